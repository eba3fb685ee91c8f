/*
 * Describes a query on the Factures file that returns the same ten invoice columns for one
 * commercial, kept only where FA_Reglee equals the literal 0, sorted by due date. The overrides
 * give the raw resource id, the single source file and its alias, the logical name, and a clause
 * tree from initArbre that matches the SQL text of getCodeSQLOriginal. Unlike the search query,
 * this one takes a single parameter, and its first condition compares against a fixed literal.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Keeps no state, so each initArbre call returns an independent tree.
 */
public class GWDRREQ_Facture_Liste extends WDDescRequeteWDR {
	@Override
	public int getIdWDR() {
		return com.fendenex.prepa_devis.R.raw.req_facture_liste;
	}

	@Override
	public String getNomFichier(int occ) {
		// Occurrence 0 is the only file, and every other index returns null.
		switch (occ) {
		case 0: return "Factures";
		default:
			return null;
		}
	}

	@Override
	public String getAliasFichier(int occ) {
		// The alias and the file name are the same string, as in the FROM clause.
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
		// The column order matches the select list of the SQL text, and the ORDER BY index below
		// depends on it.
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
		// FROM names one Fichier, whose name and alias agree with getNomFichier(0) and
		// getAliasFichier(0).
		From from = new From();
		Fichier fichier = new Fichier();
		fichier.setNom("Factures");
		fichier.setAlias("Factures");
		from.ajouterElement(fichier);
		Requete requete = new Requete(1);
		requete.ajouterClause(select);
		requete.ajouterClause(from);
		// Both children must hold, so only rows that have FA_Reglee at 0 and the given commercial
		// pass.
		Expression expression = new Expression(24,"AND","Factures.FA_Reglee = 0\r\n\tAND	Factures.FA_IDCommercial = {PIDCommercial}");
		Expression expression_1 = new Expression(9,"=","Factures.FA_Reglee = 0");
		Rubrique rubrique = new Rubrique();
		rubrique.setNom("Factures.FA_Reglee");
		rubrique.setAlias("FA_Reglee");
		rubrique.setNomFichier("Factures");
		rubrique.setAliasFichier("Factures");
		expression_1.ajouterElement(rubrique);
		// The value is a fixed literal stored as the string "0", not a parameter, so callers
		// cannot change it. It matches the "= 0" in the SQL text.
		Literal literal = new Literal();
		literal.setValeur("0");
		literal.setTypeWL(1);
		expression_1.ajouterElement(literal);
		expression.ajouterElement(expression_1);
		Expression expression_2 = new Expression(9,"=","Factures.FA_IDCommercial = {PIDCommercial}");
		Rubrique rubrique_1 = new Rubrique();
		rubrique_1.setNom("Factures.FA_IDCommercial");
		rubrique_1.setAlias("FA_IDCommercial");
		rubrique_1.setNomFichier("Factures");
		rubrique_1.setAliasFichier("Factures");
		expression_2.ajouterElement(rubrique_1);
		// The name must equal the {PIDCommercial} placeholder, which is the only parameter of this
		// query.
		Parametre parametre = new Parametre();
		parametre.setNom("PIDCommercial");
		expression_2.ajouterElement(parametre);
		expression.ajouterElement(expression_2);
		// The root AND is the sole WHERE element, and both comparisons hang under it.
		Where where = new Where();
		where.ajouterElement(expression);
		requete.ajouterClause(where);
		OrderBy orderby = new OrderBy();
		Rubrique rubrique_2 = new Rubrique();
		rubrique_2.setNom("FA_DateEcheance");
		rubrique_2.setAlias("FA_DateEcheance");
		rubrique_2.setNomFichier("Factures");
		rubrique_2.setAliasFichier("Factures");
		// TRI "0" corresponds to ASC in the SQL text. INDEX_RUB "5" is the zero-based place of
		// FA_DateEcheance among the ten select columns, after FA_NumFacture, IDFactures,
		// FA_DateFact, FA_IDCommercial and FA_ChezAvocat.
		rubrique_2.ajouterOption(EWDOptionRequete.TRI,"0");
		rubrique_2.ajouterOption(EWDOptionRequete.INDEX_RUB,"5");
		orderby.ajouterElement(rubrique_2);
		requete.ajouterClause(orderby);
		return requete;
	}

	@Override
	public String getCodeSQLOriginal() {
		// The literal 0 needs no number, so the lone parameter is PIDCommercial#0.
		return " SELECT  Factures.FA_NumFacture AS FA_NumFacture,	 Factures.IDFactures AS IDFactures,	 Factures.FA_DateFact AS FA_DateFact,	 Factures.FA_IDCommercial AS FA_IDCommercial,	 Factures.FA_ChezAvocat AS FA_ChezAvocat,	 Factures.FA_DateEcheance AS FA_DateEcheance,	 Factures.FA_TotalHT AS FA_TotalHT,	 Factures.FA_Acompte AS FA_Acompte,	 Factures.FA_TauxTVA AS FA_TauxTVA,	 Factures.FA_Reglee AS FA_Reglee  FROM  Factures  WHERE   Factures.FA_Reglee = 0 AND	Factures.FA_IDCommercial = {PIDCommercial#0}  ORDER BY  FA_DateEcheance ASC";
	}

	@Override
	public String getNomFichierWDR() {
		// Matches the R.raw field name used by getIdWDR.
		return "req_facture_liste";
	}

	@Override
	public String getNomLogique() {
		return "REQ_Facture_Liste";
	}

}
