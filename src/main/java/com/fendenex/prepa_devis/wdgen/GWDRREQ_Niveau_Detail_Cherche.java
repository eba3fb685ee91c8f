/*
 * Describes one parameterised query for the query framework: it selects six columns of
 * Niveau_Detail, filtering on four of them, each compared with a named parameter. The SQL text,
 * the file names and aliases, and the parse tree built by initArbre all describe the same query,
 * so a change to one must be matched in the others. The tree is built top-down: a SELECT clause,
 * then a FROM clause, then a WHERE clause made of nested binary AND nodes.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Each method overrides a WDDescRequeteWDR accessor; the class holds no state, so every call
 * rebuilds or returns the same fixed values.
 */
public class GWDRREQ_Niveau_Detail_Cherche extends WDDescRequeteWDR {
	/**
	 * The {Name#n} placeholders carry indices 0 to 3 in the same order as the four parameters
	 * added to the WHERE tree below.
	 */
	public String getCodeSQLOriginal() {
		return " SELECT  Niveau_Detail.IDNiveau_Detail AS IDNiveau_Detail,	 Niveau_Detail.IDNiveau_Entete AS IDNiveau_Entete,	 Niveau_Detail.prospect_id AS prospect_id,	 Niveau_Detail.devis_id AS devis_id,	 Niveau_Detail.Nom AS Nom,	 Niveau_Detail.Niveau AS Niveau  FROM  Niveau_Detail  WHERE   Niveau_Detail.IDNiveau_Detail = {PIDNiveau_Detail#0} AND	Niveau_Detail.IDNiveau_Entete = {PIDNiveau_Entete#1} AND	Niveau_Detail.prospect_id = {Pprospect_id#2} AND	Niveau_Detail.devis_id = {Pdevis_id#3}";
	}
	public String getNomFichierWDR() {
		return "req_niveau_detail_cherche";
	}
	/**
	 * Returns the identifier of the raw resource named like getNomFichierWDR, taken from the
	 * application's generated R class.
	 */
	public int getIdWDR() {
		return com.fendenex.prepa_devis.R.raw.req_niveau_detail_cherche;
	}
	/**
	 * Only index 0 is known, since the query reads one file; any other index returns null, as does
	 * getNomFichier.
	 */
	public String getAliasFichier(int _indice) {
		switch(_indice) {
		case 0: return "Niveau_Detail";
		}
		return null;
	}
	public String getNomFichier(int _indice) {
		switch(_indice) {
		case 0: return "Niveau_Detail";
		}
		return null;
	}
	public String getNomLogique() {
		return "REQ_Niveau_Detail_Cherche";
	}
	/**
	 * Builds a fresh tree on each call, reusing the local variables rubrique, expression and param
	 * as scratch holders for each node before it is attached.
	 */
	public Requete initArbre() throws WDInvalidSQLException {
		WDDescRequeteWDR.Rubrique rubrique;
		WDDescRequeteWDR.Expression expression;
		// phrase 00
		WDDescRequeteWDR.Select phraseSelect0 = new WDDescRequeteWDR.Select();
		phraseSelect0.setType(1);
		// Each selected column repeats the name both as field and alias, and names Niveau_Detail
		// as file and file alias, matching the SELECT list of the SQL text.
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("IDNiveau_Detail");
		rubrique.setAlias("IDNiveau_Detail");
		rubrique.setNomFichier("Niveau_Detail");
		rubrique.setAliasFichier("Niveau_Detail");
		phraseSelect0.ajouterElement(rubrique);
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("IDNiveau_Entete");
		rubrique.setAlias("IDNiveau_Entete");
		rubrique.setNomFichier("Niveau_Detail");
		rubrique.setAliasFichier("Niveau_Detail");
		phraseSelect0.ajouterElement(rubrique);
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("prospect_id");
		rubrique.setAlias("prospect_id");
		rubrique.setNomFichier("Niveau_Detail");
		rubrique.setAliasFichier("Niveau_Detail");
		phraseSelect0.ajouterElement(rubrique);
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("devis_id");
		rubrique.setAlias("devis_id");
		rubrique.setNomFichier("Niveau_Detail");
		rubrique.setAliasFichier("Niveau_Detail");
		phraseSelect0.ajouterElement(rubrique);
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("Nom");
		rubrique.setAlias("Nom");
		rubrique.setNomFichier("Niveau_Detail");
		rubrique.setAliasFichier("Niveau_Detail");
		phraseSelect0.ajouterElement(rubrique);
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("Niveau");
		rubrique.setAlias("Niveau");
		rubrique.setNomFichier("Niveau_Detail");
		rubrique.setAliasFichier("Niveau_Detail");
		phraseSelect0.ajouterElement(rubrique);
		// phrase 01
		WDDescRequeteWDR.From phraseFrom1 = new WDDescRequeteWDR.From();
		WDDescRequeteWDR.Fichier fichier;
		fichier = new WDDescRequeteWDR.Fichier();
		fichier.setNom("Niveau_Detail");
		fichier.setAlias("Niveau_Detail");
		phraseFrom1.ajouterElement(fichier);
		// requete
		WDDescRequeteWDR.Requete requete = new WDDescRequeteWDR.Requete( 1 );
		requete.ajouterClause(phraseSelect0);
		requete.ajouterClause(phraseFrom1);
		// phrase 02
		WDDescRequeteWDR.Parametre param;
		// The root AND node covers all four conditions; the three nodes below it cover the first
		// three, the first two and the first one, giving a left-nested chain of binary ANDs.
		expression = new WDDescRequeteWDR.Expression (24,"AND","Niveau_Detail.IDNiveau_Detail = {PIDNiveau_Detail}"+'\r'+'\n'+"	AND	Niveau_Detail.IDNiveau_Entete = {PIDNiveau_Entete}"+'\r'+'\n'+"	AND	Niveau_Detail.prospect_id = {Pprospect_id}"+'\r'+'\n'+"	AND	Niveau_Detail.devis_id = {Pdevis_id}");
		WDDescRequeteWDR.Expression _expIF0 =  new WDDescRequeteWDR.Expression (24,"AND","Niveau_Detail.IDNiveau_Detail = {PIDNiveau_Detail}"+'\r'+'\n'+"	AND	Niveau_Detail.IDNiveau_Entete = {PIDNiveau_Entete}"+'\r'+'\n'+"	AND	Niveau_Detail.prospect_id = {Pprospect_id}");
		WDDescRequeteWDR.Expression _expIF1 =  new WDDescRequeteWDR.Expression (24,"AND","Niveau_Detail.IDNiveau_Detail = {PIDNiveau_Detail}"+'\r'+'\n'+"	AND	Niveau_Detail.IDNiveau_Entete = {PIDNiveau_Entete}");
		// Equality nodes take type code 9 and AND nodes 24; each equality holds a column reference
		// followed by a parameter, in that order.
		WDDescRequeteWDR.Expression _expIF2 =  new WDDescRequeteWDR.Expression (9,"=","Niveau_Detail.IDNiveau_Detail = {PIDNiveau_Detail}");
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("Niveau_Detail.IDNiveau_Detail");
		rubrique.setAlias("IDNiveau_Detail");
		rubrique.setNomFichier("Niveau_Detail");
		rubrique.setAliasFichier("Niveau_Detail");
		_expIF2.ajouterElement(rubrique);
		param = new WDDescRequeteWDR.Parametre();
		param.setNom("PIDNiveau_Detail");
		_expIF2.ajouterElement(param);
		// _expIF2 is attached before being reassigned at the next step; reversing the order would
		// drop the IDNiveau_Detail condition from the tree.
		_expIF1.ajouterElement(_expIF2);
		_expIF2 = new WDDescRequeteWDR.Expression (9,"=","Niveau_Detail.IDNiveau_Entete = {PIDNiveau_Entete}");
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("Niveau_Detail.IDNiveau_Entete");
		rubrique.setAlias("IDNiveau_Entete");
		rubrique.setNomFichier("Niveau_Detail");
		rubrique.setAliasFichier("Niveau_Detail");
		_expIF2.ajouterElement(rubrique);
		param = new WDDescRequeteWDR.Parametre();
		param.setNom("PIDNiveau_Entete");
		_expIF2.ajouterElement(param);
		_expIF1.ajouterElement(_expIF2);
		// With both first conditions attached, _expIF1 joins _expIF0, and _expIF1 is then free to
		// hold the prospect_id equality.
		_expIF0.ajouterElement(_expIF1);
		_expIF1 =  new WDDescRequeteWDR.Expression (9,"=","Niveau_Detail.prospect_id = {Pprospect_id}");
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("Niveau_Detail.prospect_id");
		rubrique.setAlias("prospect_id");
		rubrique.setNomFichier("Niveau_Detail");
		rubrique.setAliasFichier("Niveau_Detail");
		_expIF1.ajouterElement(rubrique);
		param = new WDDescRequeteWDR.Parametre();
		param.setNom("Pprospect_id");
		_expIF1.ajouterElement(param);
		_expIF0.ajouterElement(_expIF1);
		// _expIF0 now holds the first three conditions and becomes the left child of the root
		// before being reused for the devis_id equality.
		expression.ajouterElement(_expIF0);
		_expIF0 =  new WDDescRequeteWDR.Expression (9,"=","Niveau_Detail.devis_id = {Pdevis_id}");
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("Niveau_Detail.devis_id");
		rubrique.setAlias("devis_id");
		rubrique.setNomFichier("Niveau_Detail");
		rubrique.setAliasFichier("Niveau_Detail");
		_expIF0.ajouterElement(rubrique);
		param = new WDDescRequeteWDR.Parametre();
		param.setNom("Pdevis_id");
		_expIF0.ajouterElement(param);
		expression.ajouterElement(_expIF0);
		// The WHERE clause wraps only the root expression, which reaches every other condition
		// through its children.
		WDDescRequeteWDR.Where phraseWhere2 = new WDDescRequeteWDR.Where();
		phraseWhere2.ajouterElement(expression);
		requete.ajouterClause(phraseWhere2);
		return requete;
	}
}
