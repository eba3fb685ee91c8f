/*
 * Describes a query on the Devis and Utilisateurs tables for one commercial over a date range. It
 * counts that commercial's quotes marked received-signed and neither erroneous nor lost, and sums
 * their pre-tax and tax-inclusive totals. initArbre builds the query as a tree of select, from,
 * where, group-by and order-by clauses, each holding column, parameter, literal and nested
 * expression nodes. getCodeSQLOriginal returns the same query as SQL text, so any change to the
 * tree must be mirrored there. The remaining methods map the two table positions to names and give
 * the query's resource id and names.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Query descriptor whose tree, SQL text, table lists and names must all describe the same query,
 * since each is exposed separately to the query framework.
 */
public class GWDRREQ_Devis_Signe_Sur_Plan extends WDDescRequeteWDR
{
	/**
	 * Builds and returns a fresh query tree on each call, in the order select, from, where, group
	 * by, order by. Every column node repeats its table in both name and table alias, and the
	 * nested expression nodes carry their SQL text alongside their children.
	 */
	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		// The node variables are reused for several nodes: each one is attached to its parent
		// before the variable is reassigned, so moving an assignment above its ajouterElement call
		// would silently drop that node.
		WDDescRequeteWDR.Requete requete = null;
		WDDescRequeteWDR.Fichier fichier = null;
		WDDescRequeteWDR.From from = null;
		WDDescRequeteWDR.Literal literal = null;
		WDDescRequeteWDR.Expression expression = null;
		WDDescRequeteWDR.Parametre parametre = null;
		WDDescRequeteWDR.Rubrique rubrique = null;
		WDDescRequeteWDR.Where where = null;
		WDDescRequeteWDR.Select select = null;
		WDDescRequeteWDR.GroupBy groupBy = null;
		WDDescRequeteWDR.OrderBy orderBy = null;
		select = new WDDescRequeteWDR.Select();
		select.setType(1);
		// The seven plain columns added here are not aggregated, so each must also appear in the
		// GROUP BY built further down.
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("DV_IDCommercial");
		rubrique.setAlias("DV_IDCommercial");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		select.ajouterElement(rubrique);
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("UT_Nom");
		rubrique.setAlias("UT_Nom");
		rubrique.setNomFichier("Utilisateurs");
		rubrique.setAliasFichier("Utilisateurs");
		select.ajouterElement(rubrique);
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("UT_Prenom");
		rubrique.setAlias("UT_Prenom");
		rubrique.setNomFichier("Utilisateurs");
		rubrique.setAliasFichier("Utilisateurs");
		select.ajouterElement(rubrique);
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("UT_Email");
		rubrique.setAlias("UT_Email");
		rubrique.setNomFichier("Utilisateurs");
		rubrique.setAliasFichier("Utilisateurs");
		select.ajouterElement(rubrique);
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("UT_NomAssistante");
		rubrique.setAlias("UT_NomAssistante");
		rubrique.setNomFichier("Utilisateurs");
		rubrique.setAliasFichier("Utilisateurs");
		select.ajouterElement(rubrique);
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("UT_PrenomAssistante");
		rubrique.setAlias("UT_PrenomAssistante");
		rubrique.setNomFichier("Utilisateurs");
		rubrique.setAliasFichier("Utilisateurs");
		select.ajouterElement(rubrique);
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("UT_EmailAssistante");
		rubrique.setAlias("UT_EmailAssistante");
		rubrique.setNomFichier("Utilisateurs");
		rubrique.setAliasFichier("Utilisateurs");
		select.ajouterElement(rubrique);
		// The pre-tax sum is built as an expression wrapping a single column node, and its alias
		// la_somme_DV_TotalHT is the name the result column takes.
		expression = new WDDescRequeteWDR.Expression(28, "SUM", "SUM(Devis.DV_TotalHT)");
		expression.ajouterOption(EWDOptionRequete.SELECT, "1");
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("Devis.DV_TotalHT");
		rubrique.setAlias("DV_TotalHT");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		expression.setAlias("la_somme_DV_TotalHT");
		expression.ajouterElement(rubrique);
		select.ajouterElement(expression);
		// Tax-inclusive total per group, built as SUM over a "+" node whose right side is a "*"
		// node whose right side is a "/" node. For a row with DV_TotalHT 200 and DV_TauxTVA 20,
		// that row contributes 200 plus 200 times 20/100 to Total_TTC.
		expression = new WDDescRequeteWDR.Expression(28, "SUM", "SUM(Devis.DV_TotalHT + (Devis.DV_TotalHT * (Devis.DV_TauxTVA/100)))");
		expression.ajouterOption(EWDOptionRequete.SELECT, "1");
		WDDescRequeteWDR.Expression expression2 = null;
		expression2 = new WDDescRequeteWDR.Expression(0, "+", "Devis.DV_TotalHT + (Devis.DV_TotalHT * (Devis.DV_TauxTVA/100))");
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("Devis.DV_TotalHT");
		rubrique.setAlias("DV_TotalHT");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		// Operands are appended left to right, so the column must be added before the nested
		// product for the tree to read DV_TotalHT + (...).
		expression2.ajouterElement(rubrique);
		WDDescRequeteWDR.Expression expression3 = null;
		expression3 = new WDDescRequeteWDR.Expression(4, "*", "(Devis.DV_TotalHT * (Devis.DV_TauxTVA/100))");
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("Devis.DV_TotalHT");
		rubrique.setAlias("DV_TotalHT");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		expression3.ajouterElement(rubrique);
		WDDescRequeteWDR.Expression expression4 = null;
		expression4 = new WDDescRequeteWDR.Expression(5, "/", "(Devis.DV_TauxTVA/100)");
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("Devis.DV_TauxTVA");
		rubrique.setAlias("DV_TauxTVA");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		// The rate column goes in before the literal 100, giving DV_TauxTVA/100 rather than
		// 100/DV_TauxTVA.
		expression4.ajouterElement(rubrique);
		literal = new WDDescRequeteWDR.Literal();
		literal.setValeur("100");
		literal.setTypeWL(8);
		expression4.ajouterElement(literal);
		expression3.ajouterElement(expression4);
		expression2.ajouterElement(expression3);
		expression.setAlias("Total_TTC");
		expression.ajouterElement(expression2);
		select.ajouterElement(expression);
		// Counts quote ids in each group under the alias Comptage_1.
		expression = new WDDescRequeteWDR.Expression(31, "COUNT", "COUNT(Devis.IDDevis)");
		expression.ajouterOption(EWDOptionRequete.SELECT, "1");
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("Devis.IDDevis");
		rubrique.setAlias("IDDevis");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		expression.setAlias("Comptage_1");
		expression.ajouterElement(rubrique);
		select.ajouterElement(expression);
		// Both tables are listed with no join clause; the join to the commercial's user row is
		// made by the first condition of the WHERE.
		from = new WDDescRequeteWDR.From();
		fichier = new WDDescRequeteWDR.Fichier();
		fichier.setNom("Devis");
		fichier.setAlias("Devis");
		from.ajouterElement(fichier);
		fichier = new WDDescRequeteWDR.Fichier();
		fichier.setNom("Utilisateurs");
		fichier.setAlias("Utilisateurs");
		from.ajouterElement(fichier);
		// The query is assembled clause by clause here and in the steps below, once each clause
		// tree is complete.
		requete = new WDDescRequeteWDR.Requete(1);
		requete.ajouterClause(select);
		requete.ajouterClause(from);
		// Top of the WHERE tree: the join condition ANDed with the parenthesised filter group. The
		// filter is built as a left-deep chain of AND nodes, expression2 down to expression8, each
		// adding one condition to the chain below it.
		expression = new WDDescRequeteWDR.Expression(24, "AND", "Devis.DV_IDCommercial = Utilisateurs.IDUtilisateurs\r\n\tAND\r\n\t(\r\n\t\tDevis.DV_IDCommercial = {PIDCommercial}\r\n\t\tAND\tDevis.DV_RecuSigne = 1\r\n\t\tAND\tDevis.DV_Errone = 0\r\n\t\tAND\tDevis.DV_Perdu = 0\r\n\t\tAND\tDevis.DV_DateRecuSigne >= {PDateDebut}\r\n\t\tAND\tDevis.DV_DateRecuSigne <= {PDateFin}\r\n\t)");
		// Joins each quote to the user whose IDUtilisateurs equals the quote's DV_IDCommercial; a
		// quote with no matching user is left out.
		expression2 = new WDDescRequeteWDR.Expression(9, "=", "Devis.DV_IDCommercial = Utilisateurs.IDUtilisateurs");
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("Devis.DV_IDCommercial");
		rubrique.setAlias("DV_IDCommercial");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		expression2.ajouterElement(rubrique);
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("Utilisateurs.IDUtilisateurs");
		rubrique.setAlias("IDUtilisateurs");
		rubrique.setNomFichier("Utilisateurs");
		rubrique.setAliasFichier("Utilisateurs");
		expression2.ajouterElement(rubrique);
		expression.ajouterElement(expression2);
		expression2 = new WDDescRequeteWDR.Expression(24, "AND", "Devis.DV_IDCommercial = {PIDCommercial}\r\n\t\tAND\tDevis.DV_RecuSigne = 1\r\n\t\tAND\tDevis.DV_Errone = 0\r\n\t\tAND\tDevis.DV_Perdu = 0\r\n\t\tAND\tDevis.DV_DateRecuSigne >= {PDateDebut}\r\n\t\tAND\tDevis.DV_DateRecuSigne <= {PDateFin}");
		WDDescRequeteWDR.Expression expression5 = null;
		expression5 = new WDDescRequeteWDR.Expression(24, "AND", "Devis.DV_IDCommercial = {PIDCommercial}\r\n\t\tAND\tDevis.DV_RecuSigne = 1\r\n\t\tAND\tDevis.DV_Errone = 0\r\n\t\tAND\tDevis.DV_Perdu = 0\r\n\t\tAND\tDevis.DV_DateRecuSigne >= {PDateDebut}");
		WDDescRequeteWDR.Expression expression6 = null;
		expression6 = new WDDescRequeteWDR.Expression(24, "AND", "Devis.DV_IDCommercial = {PIDCommercial}\r\n\t\tAND\tDevis.DV_RecuSigne = 1\r\n\t\tAND\tDevis.DV_Errone = 0\r\n\t\tAND\tDevis.DV_Perdu = 0");
		WDDescRequeteWDR.Expression expression7 = null;
		expression7 = new WDDescRequeteWDR.Expression(24, "AND", "Devis.DV_IDCommercial = {PIDCommercial}\r\n\t\tAND\tDevis.DV_RecuSigne = 1\r\n\t\tAND\tDevis.DV_Errone = 0");
		WDDescRequeteWDR.Expression expression8 = null;
		expression8 = new WDDescRequeteWDR.Expression(24, "AND", "Devis.DV_IDCommercial = {PIDCommercial}\r\n\t\tAND\tDevis.DV_RecuSigne = 1");
		WDDescRequeteWDR.Expression expression9 = null;
		// Innermost condition restricts rows to the commercial passed in PIDCommercial, which must
		// be supplied when the query runs.
		expression9 = new WDDescRequeteWDR.Expression(9, "=", "Devis.DV_IDCommercial = {PIDCommercial}");
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("Devis.DV_IDCommercial");
		rubrique.setAlias("DV_IDCommercial");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		expression9.ajouterElement(rubrique);
		parametre = new WDDescRequeteWDR.Parametre();
		parametre.setNom("PIDCommercial");
		expression9.ajouterElement(parametre);
		expression8.ajouterElement(expression9);
		// expression9 is reused for the second operand of expression8, after the first has been
		// attached.
		expression9 = new WDDescRequeteWDR.Expression(9, "=", "Devis.DV_RecuSigne = 1");
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("Devis.DV_RecuSigne");
		rubrique.setAlias("DV_RecuSigne");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		expression9.ajouterElement(rubrique);
		literal = new WDDescRequeteWDR.Literal();
		literal.setValeur("1");
		literal.setTypeWL(1);
		expression9.ajouterElement(literal);
		expression8.ajouterElement(expression9);
		expression7.ajouterElement(expression8);
		// expression8 is reassigned only after being added to expression7, and now holds the
		// DV_Errone = 0 test that becomes expression7's right operand.
		expression8 = new WDDescRequeteWDR.Expression(9, "=", "Devis.DV_Errone = 0");
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("Devis.DV_Errone");
		rubrique.setAlias("DV_Errone");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		expression8.ajouterElement(rubrique);
		literal = new WDDescRequeteWDR.Literal();
		literal.setValeur("0");
		literal.setTypeWL(1);
		expression8.ajouterElement(literal);
		expression7.ajouterElement(expression8);
		expression6.ajouterElement(expression7);
		// Quotes flagged as lost are excluded by requiring DV_Perdu = 0.
		expression7 = new WDDescRequeteWDR.Expression(9, "=", "Devis.DV_Perdu = 0");
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("Devis.DV_Perdu");
		rubrique.setAlias("DV_Perdu");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		expression7.ajouterElement(rubrique);
		literal = new WDDescRequeteWDR.Literal();
		literal.setValeur("0");
		literal.setTypeWL(1);
		expression7.ajouterElement(literal);
		expression6.ajouterElement(expression7);
		expression5.ajouterElement(expression6);
		// Lower date bound, inclusive: a quote signed exactly on PDateDebut is kept.
		expression6 = new WDDescRequeteWDR.Expression(14, ">=", "Devis.DV_DateRecuSigne >= {PDateDebut}");
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("Devis.DV_DateRecuSigne");
		rubrique.setAlias("DV_DateRecuSigne");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		expression6.ajouterElement(rubrique);
		parametre = new WDDescRequeteWDR.Parametre();
		parametre.setNom("PDateDebut");
		expression6.ajouterElement(parametre);
		expression5.ajouterElement(expression6);
		expression2.ajouterElement(expression5);
		// Upper date bound, also inclusive, so the range PDateDebut to PDateFin keeps both end
		// dates; if PDateDebut is after PDateFin, no row can match.
		expression5 = new WDDescRequeteWDR.Expression(12, "<=", "Devis.DV_DateRecuSigne <= {PDateFin}");
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("Devis.DV_DateRecuSigne");
		rubrique.setAlias("DV_DateRecuSigne");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		expression5.ajouterElement(rubrique);
		parametre = new WDDescRequeteWDR.Parametre();
		parametre.setNom("PDateFin");
		expression5.ajouterElement(parametre);
		expression2.ajouterElement(expression5);
		expression.ajouterElement(expression2);
		where = new WDDescRequeteWDR.Where();
		where.ajouterElement(expression);
		// The WHERE clause holds just the one top AND expression, so all its conditions must hold
		// for a row to be counted.
		requete.ajouterClause(where);
		// Groups by the commercial id and all six user columns, the same set as the non-aggregated
		// select columns. A column added to the select list without being added here would break
		// the grouping.
		groupBy = new WDDescRequeteWDR.GroupBy();
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("DV_IDCommercial");
		rubrique.setAlias("DV_IDCommercial");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		groupBy.ajouterElement(rubrique);
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("UT_Nom");
		rubrique.setAlias("UT_Nom");
		rubrique.setNomFichier("Utilisateurs");
		rubrique.setAliasFichier("Utilisateurs");
		groupBy.ajouterElement(rubrique);
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("UT_Prenom");
		rubrique.setAlias("UT_Prenom");
		rubrique.setNomFichier("Utilisateurs");
		rubrique.setAliasFichier("Utilisateurs");
		groupBy.ajouterElement(rubrique);
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("UT_Email");
		rubrique.setAlias("UT_Email");
		rubrique.setNomFichier("Utilisateurs");
		rubrique.setAliasFichier("Utilisateurs");
		groupBy.ajouterElement(rubrique);
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("UT_NomAssistante");
		rubrique.setAlias("UT_NomAssistante");
		rubrique.setNomFichier("Utilisateurs");
		rubrique.setAliasFichier("Utilisateurs");
		groupBy.ajouterElement(rubrique);
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("UT_PrenomAssistante");
		rubrique.setAlias("UT_PrenomAssistante");
		rubrique.setNomFichier("Utilisateurs");
		rubrique.setAliasFichier("Utilisateurs");
		groupBy.ajouterElement(rubrique);
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("UT_EmailAssistante");
		rubrique.setAlias("UT_EmailAssistante");
		rubrique.setNomFichier("Utilisateurs");
		rubrique.setAliasFichier("Utilisateurs");
		groupBy.ajouterElement(rubrique);
		requete.ajouterClause(groupBy);
		// Sorts results by last name, then first name. The TRI and INDEX_RUB options are set per
		// column, and the SQL text form gives both as ascending.
		orderBy = new WDDescRequeteWDR.OrderBy();
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("UT_Nom");
		rubrique.setAlias("UT_Nom");
		rubrique.setNomFichier("Utilisateurs");
		rubrique.setAliasFichier("Utilisateurs");
		rubrique.ajouterOption(EWDOptionRequete.TRI, "0");
		rubrique.ajouterOption(EWDOptionRequete.INDEX_RUB, "1");
		orderBy.ajouterElement(rubrique);
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("UT_Prenom");
		rubrique.setAlias("UT_Prenom");
		rubrique.setNomFichier("Utilisateurs");
		rubrique.setAliasFichier("Utilisateurs");
		rubrique.ajouterOption(EWDOptionRequete.TRI, "0");
		rubrique.ajouterOption(EWDOptionRequete.INDEX_RUB, "2");
		orderBy.ajouterElement(rubrique);
		requete.ajouterClause(orderBy);
		return requete;
	}

	
	/**
	 * Returns the alias of the table at the given position in the FROM list: 0 for Devis, 1 for
	 * Utilisateurs, null for any other index.
	 */
	public String getAliasFichier(int p_indiceFichier)
	{
		switch (p_indiceFichier)
		{
			case 0:
				return "Devis";
			case 1:
				return "Utilisateurs";
		}
		return null;
	}

	
	/**
	 * SQL text of the same query, with the parameters numbered 0 to 2 in the order they appear. It
	 * must be kept identical in meaning to the tree from initArbre.
	 */
	public String getCodeSQLOriginal()
	{
		return " SELECT  Devis.DV_IDCommercial AS DV_IDCommercial,\t Utilisateurs.UT_Nom AS UT_Nom,\t Utilisateurs.UT_Prenom AS UT_Prenom,\t Utilisateurs.UT_Email AS UT_Email,\t Utilisateurs.UT_NomAssistante AS UT_NomAssistante,\t Utilisateurs.UT_PrenomAssistante AS UT_PrenomAssistante,\t Utilisateurs.UT_EmailAssistante AS UT_EmailAssistante,\t SUM(Devis.DV_TotalHT) AS la_somme_DV_TotalHT,\t SUM(Devis.DV_TotalHT + (Devis.DV_TotalHT * (Devis.DV_TauxTVA/100))) AS Total_TTC,\t COUNT(Devis.IDDevis) AS Comptage_1  FROM  Devis,\t Utilisateurs  WHERE   Devis.DV_IDCommercial = Utilisateurs.IDUtilisateurs  AND  ( Devis.DV_IDCommercial = {PIDCommercial#0} AND\tDevis.DV_RecuSigne = 1 AND\tDevis.DV_Errone = 0 AND\tDevis.DV_Perdu = 0 AND\tDevis.DV_DateRecuSigne >= {PDateDebut#1} AND\tDevis.DV_DateRecuSigne <= {PDateFin#2} )  GROUP BY  Devis.DV_IDCommercial,\t Utilisateurs.UT_Nom,\t Utilisateurs.UT_Prenom,\t Utilisateurs.UT_Email,\t Utilisateurs.UT_NomAssistante,\t Utilisateurs.UT_PrenomAssistante,\t Utilisateurs.UT_EmailAssistante  ORDER BY  UT_Nom ASC,\t UT_Prenom ASC";
	}

	
	/**
	 * Android raw resource id for the query's stored definition, taken from the application's R
	 * class.
	 */
	public int getIdWDR()
	{
		return com.fendenex.prepa_devis.R.raw.req_devis_signe_sur_plan;
	}

	
	/**
	 * Table name for a FROM position, using the same mapping as getAliasFichier because each
	 * table's alias equals its name; it returns null outside 0 and 1.
	 */
	public String getNomFichier(int p_indiceFichier)
	{
		switch (p_indiceFichier)
		{
			case 0:
				return "Devis";
			case 1:
				return "Utilisateurs";
		}
		return null;
	}

	
	/**
	 * Base name of the stored query resource, the same name as the raw resource returned by
	 * getIdWDR.
	 */
	public String getNomFichierWDR()
	{
		return "req_devis_signe_sur_plan";
	}

	
	/**
	 * Logical name under which the query is identified, differing from the resource name in letter
	 * case.
	 */
	public String getNomLogique()
	{
		return "REQ_Devis_Signe_Sur_Plan";
	}

	
}
