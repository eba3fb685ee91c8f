/*
 * Describes a query on the Factures file that returns ten invoice columns for one commercial whose
 * invoice number contains a given fragment, sorted by due date. The getIdWDR and getNomFichierWDR
 * overrides name the compiled query resource, and getNomFichier and getAliasFichier map occurrence
 * 0 to the single source file. initArbre builds the clause tree (SELECT, FROM, WHERE, ORDER BY)
 * that matches the SQL text from getCodeSQLOriginal. The tree and the text describe the same
 * query, so column order and parameter names must stay in step between them.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Holds no fields, and each call to initArbre builds a new tree from fresh objects, so callers
 * never share nodes.
 */
public class GWDRREQ_Facture_Cherche extends WDDescRequeteWDR {
	@Override
	public int getIdWDR() {
		// Refers to the raw resource whose name matches the string returned by getNomFichierWDR.
		return com.fendenex.prepa_devis.R.raw.req_facture_cherche;
	}

	@Override
	public String getNomFichier(int occ) {
		// Only occurrence 0 exists because the query reads one file. Any other index, including a
		// negative one, yields null.
		switch (occ) {
		case 0: return "Factures";
		default:
			return null;
		}
	}

	@Override
	public String getAliasFichier(int occ) {
		// The alias equals the file name because the FROM clause declares no separate alias.
		switch (occ) {
		case 0: return "Factures";
		default:
			return null;
		}
	}

	@Override
	public Requete initArbre() throws WDInvalidSQLException {
		Select select = new Select();
		select.setType(1);
		// Select columns use bare names, while WHERE nodes use names qualified with "Factures.".
		// Their order here matches the SQL text, and ORDER BY refers to FA_DateEcheance by its
		// position.
		Rubrique rubrique_FA_NumFacture = new Rubrique();
		rubrique_FA_NumFacture.setNom("FA_NumFacture");
		rubrique_FA_NumFacture.setAlias("FA_NumFacture");
		rubrique_FA_NumFacture.setNomFichier("Factures");
		rubrique_FA_NumFacture.setAliasFichier("Factures");
		select.ajouterElement(rubrique_FA_NumFacture);
		Rubrique rubrique_IDFactures = new Rubrique();
		rubrique_IDFactures.setNom("IDFactures");
		rubrique_IDFactures.setAlias("IDFactures");
		rubrique_IDFactures.setNomFichier("Factures");
		rubrique_IDFactures.setAliasFichier("Factures");
		select.ajouterElement(rubrique_IDFactures);
		Rubrique rubrique_FA_DateFact = new Rubrique();
		rubrique_FA_DateFact.setNom("FA_DateFact");
		rubrique_FA_DateFact.setAlias("FA_DateFact");
		rubrique_FA_DateFact.setNomFichier("Factures");
		rubrique_FA_DateFact.setAliasFichier("Factures");
		select.ajouterElement(rubrique_FA_DateFact);
		Rubrique rubrique_FA_IDCommercial = new Rubrique();
		rubrique_FA_IDCommercial.setNom("FA_IDCommercial");
		rubrique_FA_IDCommercial.setAlias("FA_IDCommercial");
		rubrique_FA_IDCommercial.setNomFichier("Factures");
		rubrique_FA_IDCommercial.setAliasFichier("Factures");
		select.ajouterElement(rubrique_FA_IDCommercial);
		Rubrique rubrique_FA_ChezAvocat = new Rubrique();
		rubrique_FA_ChezAvocat.setNom("FA_ChezAvocat");
		rubrique_FA_ChezAvocat.setAlias("FA_ChezAvocat");
		rubrique_FA_ChezAvocat.setNomFichier("Factures");
		rubrique_FA_ChezAvocat.setAliasFichier("Factures");
		select.ajouterElement(rubrique_FA_ChezAvocat);
		Rubrique rubrique_FA_DateEcheance = new Rubrique();
		rubrique_FA_DateEcheance.setNom("FA_DateEcheance");
		rubrique_FA_DateEcheance.setAlias("FA_DateEcheance");
		rubrique_FA_DateEcheance.setNomFichier("Factures");
		rubrique_FA_DateEcheance.setAliasFichier("Factures");
		select.ajouterElement(rubrique_FA_DateEcheance);
		Rubrique rubrique_FA_TotalHT = new Rubrique();
		rubrique_FA_TotalHT.setNom("FA_TotalHT");
		rubrique_FA_TotalHT.setAlias("FA_TotalHT");
		rubrique_FA_TotalHT.setNomFichier("Factures");
		rubrique_FA_TotalHT.setAliasFichier("Factures");
		select.ajouterElement(rubrique_FA_TotalHT);
		Rubrique rubrique_FA_Acompte = new Rubrique();
		rubrique_FA_Acompte.setNom("FA_Acompte");
		rubrique_FA_Acompte.setAlias("FA_Acompte");
		rubrique_FA_Acompte.setNomFichier("Factures");
		rubrique_FA_Acompte.setAliasFichier("Factures");
		select.ajouterElement(rubrique_FA_Acompte);
		Rubrique rubrique_FA_TauxTVA = new Rubrique();
		rubrique_FA_TauxTVA.setNom("FA_TauxTVA");
		rubrique_FA_TauxTVA.setAlias("FA_TauxTVA");
		rubrique_FA_TauxTVA.setNomFichier("Factures");
		rubrique_FA_TauxTVA.setAliasFichier("Factures");
		select.ajouterElement(rubrique_FA_TauxTVA);
		Rubrique rubrique_FA_Reglee = new Rubrique();
		rubrique_FA_Reglee.setNom("FA_Reglee");
		rubrique_FA_Reglee.setAlias("FA_Reglee");
		rubrique_FA_Reglee.setNomFichier("Factures");
		rubrique_FA_Reglee.setAliasFichier("Factures");
		select.ajouterElement(rubrique_FA_Reglee);
		// The single Fichier has the same name and alias that getNomFichier(0) and
		// getAliasFichier(0) return.
		From from = new From();
		Fichier fichier = new Fichier();
		fichier.setNom("Factures");
		fichier.setAlias("Factures");
		from.ajouterElement(fichier);
		Requete requete = new Requete(1);
		requete.ajouterClause(select);
		requete.ajouterClause(from);
		// This is the root conjunction, so a row is kept only when both child conditions hold: the
		// commercial equality and the number match.
		Expression expression = new Expression(24,"AND","Factures.FA_IDCommercial = {PIDCommercial}\r\n\tAND	Factures.FA_NumFacture LIKE %{ParamFA_NumFacture}%");
		Expression expression_1 = new Expression(9,"=","Factures.FA_IDCommercial = {PIDCommercial}");
		Rubrique rubrique = new Rubrique();
		rubrique.setNom("Factures.FA_IDCommercial");
		rubrique.setAlias("FA_IDCommercial");
		rubrique.setNomFichier("Factures");
		rubrique.setAliasFichier("Factures");
		expression_1.ajouterElement(rubrique);
		// The parameter carries only a name, which must equal the {PIDCommercial} placeholder in
		// both expression texts and in the SQL string.
		Parametre parametre = new Parametre();
		parametre.setNom("PIDCommercial");
		expression_1.ajouterElement(parametre);
		expression.ajouterElement(expression_1);
		Expression expression_2 = new Expression(32,"LIKE","Factures.FA_NumFacture LIKE %{ParamFA_NumFacture}%");
		// Of the LIKE flags, only LIKE_CONTIENT is 1. That agrees with the % signs on both sides
		// of the placeholder, so the fragment may appear anywhere in FA_NumFacture.
		expression_2.ajouterOption(EWDOptionRequete.LIKE_CASE_SENSITIVE,"0");
		expression_2.ajouterOption(EWDOptionRequete.LIKE_COMMENCE_PAR,"0");
		expression_2.ajouterOption(EWDOptionRequete.LIKE_CONTIENT,"1");
		expression_2.ajouterOption(EWDOptionRequete.LIKE_FINI_PAR,"0");
		expression_2.ajouterOption(EWDOptionRequete.NOT_LIKE,"0");
		expression_2.ajouterOption(EWDOptionRequete.LIKE_CARACT_ECHAP,"92");
		Rubrique rubrique_2 = new Rubrique();
		rubrique_2.setNom("Factures.FA_NumFacture");
		rubrique_2.setAlias("FA_NumFacture");
		rubrique_2.setNomFichier("Factures");
		rubrique_2.setAliasFichier("Factures");
		expression_2.ajouterElement(rubrique_2);
		Parametre parametre_1 = new Parametre();
		parametre_1.setNom("ParamFA_NumFacture");
		expression_2.ajouterElement(parametre_1);
		expression.ajouterElement(expression_2);
		// WHERE holds only the root AND node, and both conditions are reached through it.
		Where where = new Where();
		where.ajouterElement(expression);
		requete.ajouterClause(where);
		OrderBy orderby = new OrderBy();
		Rubrique rubrique_3 = new Rubrique();
		rubrique_3.setNom("FA_DateEcheance");
		rubrique_3.setAlias("FA_DateEcheance");
		rubrique_3.setNomFichier("Factures");
		rubrique_3.setAliasFichier("Factures");
		// TRI "0" pairs with ASC in the SQL text. INDEX_RUB "5" is the zero-based select position
		// of FA_DateEcheance: FA_NumFacture 0, IDFactures 1, FA_DateFact 2, FA_IDCommercial 3,
		// FA_ChezAvocat 4, FA_DateEcheance 5. Adding or moving a column ahead of it changes that
		// number.
		rubrique_3.ajouterOption(EWDOptionRequete.TRI,"0");
		rubrique_3.ajouterOption(EWDOptionRequete.INDEX_RUB,"5");
		orderby.ajouterElement(rubrique_3);
		requete.ajouterClause(orderby);
		return requete;
	}

	@Override
	public String getCodeSQLOriginal() {
		// The suffixes #0 and #1 number the parameters by order of appearance in WHERE, so
		// PIDCommercial is 0 and ParamFA_NumFacture is 1.
		return " SELECT  Factures.FA_NumFacture AS FA_NumFacture,	 Factures.IDFactures AS IDFactures,	 Factures.FA_DateFact AS FA_DateFact,	 Factures.FA_IDCommercial AS FA_IDCommercial,	 Factures.FA_ChezAvocat AS FA_ChezAvocat,	 Factures.FA_DateEcheance AS FA_DateEcheance,	 Factures.FA_TotalHT AS FA_TotalHT,	 Factures.FA_Acompte AS FA_Acompte,	 Factures.FA_TauxTVA AS FA_TauxTVA,	 Factures.FA_Reglee AS FA_Reglee  FROM  Factures  WHERE   Factures.FA_IDCommercial = {PIDCommercial#0} AND	Factures.FA_NumFacture LIKE %{ParamFA_NumFacture#1}%  ORDER BY  FA_DateEcheance ASC";
	}

	@Override
	public String getNomFichierWDR() {
		return "req_facture_cherche";
	}

	@Override
	public String getNomLogique() {
		return "REQ_Facture_Cherche";
	}

}
