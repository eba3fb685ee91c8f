/*
 * Describes the RqListArticles query. It selects the Articles rows that match three parameters at
 * once: pFamArt on AR_IDFamArticles, pIDSociete on AR_IDSocietes and pDevis on AR_PourDevis. It
 * also adds a NomComplet column joining code and designation, and sorts by AR_Code. The getters
 * give the raw resource id, the names, the single data file by index and the SQL text, while
 * initArbre rebuilds the same query as a node tree, so both forms need the same change whenever
 * the query is edited.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRRqListArticles extends WDDescRequeteWDR
{
	public GWDRRqListArticles()
	{
	}

	/**
	 * Returns the Android raw resource id for the rqlistarticles entry, the name that
	 * getNomFichierWDR returns as text.
	 */
	public int getIdWDR()
	{
		return com.fendenex.prepa_devis.R.raw.rqlistarticles;
	}

	public String getNomFichierWDR()
	{
		return "rqlistarticles";
	}

	public String getNomLogique()
	{
		return "RqListArticles";
	}

	/**
	 * Only index 0, the Articles file, is defined; every other index returns null, and the alias
	 * equals the file name because the From clause does not rename it.
	 */
	public String getAliasFichier(int _indice)
	{
		switch(_indice)
		{
			case 0:
			return "Articles";
		}
		return null;
	}

	/**
	 * Uses the same one-file mapping as getAliasFichier: index 0 gives Articles and any other
	 * index gives null.
	 */
	public String getNomFichier(int _indice)
	{
		switch(_indice)
		{
			case 0:
			return "Articles";
		}
		return null;
	}

	/**
	 * The three conditions are joined by AND, so a row is returned only when all three parameters
	 * match. The #1, #0 and #2 suffixes on the placeholders appear only in this text, not on the
	 * parameter nodes built in initArbre.
	 */
	public String getCodeSQLOriginal()
	{
		return " SELECT  Articles.IDArticles AS IDArticles,\t Articles.AR_Code AS AR_Code,\t Articles.AR_Designation AS AR_Designation,\t Articles.AR_PUHT AS AR_PUHT,\t Articles.AR_Code + ' - '+ Articles.AR_Designation AS NomComplet,\t Articles.AR_IDFamArticles AS AR_IDFamArticles,\t Articles.AR_IDSocietes AS AR_IDSocietes,\t Articles.AR_PourDevis AS AR_PourDevis  FROM  Articles  WHERE   Articles.AR_IDFamArticles = {pFamArt#1} AND\tArticles.AR_IDSocietes = {pIDSociete#0} AND\tArticles.AR_PourDevis = {pDevis#2}  ORDER BY  AR_Code ASC";
	}

	/**
	 * Builds Select, From, Where and OrderBy in that order, filling each clause before it is added
	 * to requete, and returns the finished tree.
	 */
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
	{	// Création de la requête dans l'arbre
		WDDescRequeteWDR.Requete requete = new WDDescRequeteWDR.Requete(1);
		// Ajout de la partie Select
		WDDescRequeteWDR.Select select = new WDDescRequeteWDR.Select();
		select.setType(1);
		WDDescRequeteWDR.Rubrique rubriqueSelect_1 = new WDDescRequeteWDR.Rubrique();
		rubriqueSelect_1.setNom("IDArticles");
		rubriqueSelect_1.setAlias("IDArticles");
		rubriqueSelect_1.setNomFichier("Articles");
		rubriqueSelect_1.setAliasFichier("Articles");
		select.ajouterElement(rubriqueSelect_1);
		WDDescRequeteWDR.Rubrique rubriqueSelect_2 = new WDDescRequeteWDR.Rubrique();
		rubriqueSelect_2.setNom("AR_Code");
		rubriqueSelect_2.setAlias("AR_Code");
		rubriqueSelect_2.setNomFichier("Articles");
		rubriqueSelect_2.setAliasFichier("Articles");
		select.ajouterElement(rubriqueSelect_2);
		WDDescRequeteWDR.Rubrique rubriqueSelect_3 = new WDDescRequeteWDR.Rubrique();
		rubriqueSelect_3.setNom("AR_Designation");
		rubriqueSelect_3.setAlias("AR_Designation");
		rubriqueSelect_3.setNomFichier("Articles");
		rubriqueSelect_3.setAliasFichier("Articles");
		select.ajouterElement(rubriqueSelect_3);
		WDDescRequeteWDR.Rubrique rubriqueSelect_4 = new WDDescRequeteWDR.Rubrique();
		rubriqueSelect_4.setNom("AR_PUHT");
		rubriqueSelect_4.setAlias("AR_PUHT");
		rubriqueSelect_4.setNomFichier("Articles");
		rubriqueSelect_4.setAliasFichier("Articles");
		select.ajouterElement(rubriqueSelect_4);
		// NomComplet is built as (AR_Code + ' - ') + AR_Designation. exp_select_6 holds the left
		// pair and becomes the first operand of exp_select_5, which matches left-to-right
		// evaluation of the two plus signs. For AR_Code "A12" and AR_Designation "Bloc", the
		// column reads "A12 - Bloc".
		WDDescRequeteWDR.Expression exp_select_5 = new WDDescRequeteWDR.Expression(0, "+", "Articles.AR_Code + ' - '+ Articles.AR_Designation");
		WDDescRequeteWDR.Expression exp_select_6 = new WDDescRequeteWDR.Expression(0, "+", "Articles.AR_Code + ' - '");
		WDDescRequeteWDR.Rubrique rubriqueexp_select_6_7 = new WDDescRequeteWDR.Rubrique();
		rubriqueexp_select_6_7.setNom("Articles.AR_Code");
		rubriqueexp_select_6_7.setAlias("AR_Code");
		rubriqueexp_select_6_7.setNomFichier("Articles");
		rubriqueexp_select_6_7.setAliasFichier("Articles");
		exp_select_6.ajouterElement(rubriqueexp_select_6_7);
		// This literal is the space-dash-space separator; the order of the ajouterElement calls
		// places it after the code operand and before the designation.
		WDDescRequeteWDR.Literal literalexp_select_6_8 = new WDDescRequeteWDR.Literal();
		literalexp_select_6_8.setValeur(" - ");
		literalexp_select_6_8.setTypeWL(16);
		exp_select_6.ajouterElement(literalexp_select_6_8);
		exp_select_5.ajouterElement(exp_select_6);
		WDDescRequeteWDR.Rubrique rubriqueexp_select_5_9 = new WDDescRequeteWDR.Rubrique();
		rubriqueexp_select_5_9.setNom("Articles.AR_Designation");
		rubriqueexp_select_5_9.setAlias("AR_Designation");
		rubriqueexp_select_5_9.setNomFichier("Articles");
		rubriqueexp_select_5_9.setAliasFichier("Articles");
		exp_select_5.ajouterElement(rubriqueexp_select_5_9);
		// The alias is set on the outer expression only, so the whole concatenation is named
		// NomComplet.
		exp_select_5.setAlias("NomComplet");
		select.ajouterElement(exp_select_5);
		// The last three columns are the ones the Where clause filters on, so each returned row
		// carries the values it was matched against.
		WDDescRequeteWDR.Rubrique rubriqueSelect_10 = new WDDescRequeteWDR.Rubrique();
		rubriqueSelect_10.setNom("AR_IDFamArticles");
		rubriqueSelect_10.setAlias("AR_IDFamArticles");
		rubriqueSelect_10.setNomFichier("Articles");
		rubriqueSelect_10.setAliasFichier("Articles");
		select.ajouterElement(rubriqueSelect_10);
		WDDescRequeteWDR.Rubrique rubriqueSelect_11 = new WDDescRequeteWDR.Rubrique();
		rubriqueSelect_11.setNom("AR_IDSocietes");
		rubriqueSelect_11.setAlias("AR_IDSocietes");
		rubriqueSelect_11.setNomFichier("Articles");
		rubriqueSelect_11.setAliasFichier("Articles");
		select.ajouterElement(rubriqueSelect_11);
		WDDescRequeteWDR.Rubrique rubriqueSelect_12 = new WDDescRequeteWDR.Rubrique();
		rubriqueSelect_12.setNom("AR_PourDevis");
		rubriqueSelect_12.setAlias("AR_PourDevis");
		rubriqueSelect_12.setNomFichier("Articles");
		rubriqueSelect_12.setAliasFichier("Articles");
		select.ajouterElement(rubriqueSelect_12);
		requete.ajouterClause(select);
		// Ajout de la partie From
		WDDescRequeteWDR.From from = new WDDescRequeteWDR.From();
		WDDescRequeteWDR.Fichier fichier = new WDDescRequeteWDR.Fichier();
		fichier.setNom("Articles");
		fichier.setAlias("Articles");
		from.ajouterElement(fichier);
		requete.ajouterClause(from);
		// Ajout de la partie Where
		WDDescRequeteWDR.Where where = new WDDescRequeteWDR.Where();
		// The three conditions nest to the left. exp_where_13 is (exp_where_14 AND the pDevis
		// test), and exp_where_14 is (the pFamArt test AND the pIDSociete test); the text of each
		// node is the slice of the SQL that it covers.
		WDDescRequeteWDR.Expression exp_where_13 = new WDDescRequeteWDR.Expression(24, "AND", "Articles.AR_IDFamArticles = {pFamArt}\r\n\tAND\tArticles.AR_IDSocietes = {pIDSociete}\r\n\tAND\tArticles.AR_PourDevis = {pDevis}");
		WDDescRequeteWDR.Expression exp_where_14 = new WDDescRequeteWDR.Expression(24, "AND", "Articles.AR_IDFamArticles = {pFamArt}\r\n\tAND\tArticles.AR_IDSocietes = {pIDSociete}");
		// Each equality gets its column operand first and its parameter second, in the same order
		// as its text.
		WDDescRequeteWDR.Expression exp_where_15 = new WDDescRequeteWDR.Expression(9, "=", "Articles.AR_IDFamArticles = {pFamArt}");
		WDDescRequeteWDR.Rubrique rubriqueexp_where_15_16 = new WDDescRequeteWDR.Rubrique();
		rubriqueexp_where_15_16.setNom("Articles.AR_IDFamArticles");
		rubriqueexp_where_15_16.setAlias("AR_IDFamArticles");
		rubriqueexp_where_15_16.setNomFichier("Articles");
		rubriqueexp_where_15_16.setAliasFichier("Articles");
		exp_where_15.ajouterElement(rubriqueexp_where_15_16);
		WDDescRequeteWDR.Parametre parametreexp_where_15_17 = new WDDescRequeteWDR.Parametre();
		// The parameter names here carry no # suffix, unlike the placeholders in
		// getCodeSQLOriginal.
		parametreexp_where_15_17.setNom("pFamArt");
		exp_where_15.ajouterElement(parametreexp_where_15_17);
		exp_where_14.ajouterElement(exp_where_15);
		WDDescRequeteWDR.Expression exp_where_18 = new WDDescRequeteWDR.Expression(9, "=", "Articles.AR_IDSocietes = {pIDSociete}");
		WDDescRequeteWDR.Rubrique rubriqueexp_where_18_19 = new WDDescRequeteWDR.Rubrique();
		rubriqueexp_where_18_19.setNom("Articles.AR_IDSocietes");
		rubriqueexp_where_18_19.setAlias("AR_IDSocietes");
		rubriqueexp_where_18_19.setNomFichier("Articles");
		rubriqueexp_where_18_19.setAliasFichier("Articles");
		exp_where_18.ajouterElement(rubriqueexp_where_18_19);
		WDDescRequeteWDR.Parametre parametreexp_where_18_20 = new WDDescRequeteWDR.Parametre();
		parametreexp_where_18_20.setNom("pIDSociete");
		exp_where_18.ajouterElement(parametreexp_where_18_20);
		exp_where_14.ajouterElement(exp_where_18);
		exp_where_13.ajouterElement(exp_where_14);
		WDDescRequeteWDR.Expression exp_where_21 = new WDDescRequeteWDR.Expression(9, "=", "Articles.AR_PourDevis = {pDevis}");
		WDDescRequeteWDR.Rubrique rubriqueexp_where_21_22 = new WDDescRequeteWDR.Rubrique();
		rubriqueexp_where_21_22.setNom("Articles.AR_PourDevis");
		rubriqueexp_where_21_22.setAlias("AR_PourDevis");
		rubriqueexp_where_21_22.setNomFichier("Articles");
		rubriqueexp_where_21_22.setAliasFichier("Articles");
		exp_where_21.ajouterElement(rubriqueexp_where_21_22);
		WDDescRequeteWDR.Parametre parametreexp_where_21_23 = new WDDescRequeteWDR.Parametre();
		parametreexp_where_21_23.setNom("pDevis");
		exp_where_21.ajouterElement(parametreexp_where_21_23);
		// It is added after exp_where_14, so the pDevis test becomes the right operand of the
		// outer AND.
		exp_where_13.ajouterElement(exp_where_21);
		where.ajouterElement(exp_where_13);
		requete.ajouterClause(where);
		// Ajout de la partie OrderBy
		WDDescRequeteWDR.OrderBy orderby = new WDDescRequeteWDR.OrderBy();
		WDDescRequeteWDR.Rubrique rubriqueOrderBy_24 = new WDDescRequeteWDR.Rubrique();
		rubriqueOrderBy_24.setNom("AR_Code");
		rubriqueOrderBy_24.setAlias("AR_Code");
		rubriqueOrderBy_24.setNomFichier("Articles");
		rubriqueOrderBy_24.setAliasFichier("Articles");
		rubriqueOrderBy_24.ajouterOption(EWDOptionRequete.TRI, "0");
		// The value 1 matches the zero-based position of AR_Code in the select list, right after
		// IDArticles at 0. Inserting or moving a column ahead of AR_Code leaves this value
		// pointing at a different position.
		rubriqueOrderBy_24.ajouterOption(EWDOptionRequete.INDEX_RUB, "1");
		orderby.ajouterElement(rubriqueOrderBy_24);
		requete.ajouterClause(orderby);
		return requete;
	}

}
