/*
 * Describes the RqLignesDevis2 query to the query classes it extends. The query selects the
 * LgnDevis rows whose LD_IDDevis equals the parameter pIDDevis, adds a computed MontantHT column
 * and sorts by LD_NumLigne. The getters return the raw resource id, the resource and logical
 * names, the single data file by index, and the SQL text. initArbre builds the same query as a
 * tree of Select, From, Where and OrderBy nodes, so any column, condition or sort change made in
 * one form has to be made in the other for the two to agree.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRRqLignesDevis2 extends WDDescRequeteWDR
{
	public GWDRRqLignesDevis2()
	{
	}

	/**
	 * Returns the Android raw resource id for the rqlignesdevis2 entry, the same name that
	 * getNomFichierWDR returns as text.
	 */
	public int getIdWDR()
	{
		return com.fendenex.prepa_devis.R.raw.rqlignesdevis2;
	}

	public String getNomFichierWDR()
	{
		return "rqlignesdevis2";
	}

	/**
	 * The logical name keeps its mixed case, unlike the lowercase resource name above.
	 */
	public String getNomLogique()
	{
		return "RqLignesDevis2";
	}

	/**
	 * Only index 0 is defined, because the query reads the one file LgnDevis; every other index,
	 * negative ones included, returns null. The alias equals the file name because the From clause
	 * does not rename the file.
	 */
	public String getAliasFichier(int _indice)
	{
		switch(_indice)
		{
			case 0:
			return "LgnDevis";
		}
		return null;
	}

	/**
	 * Uses the same single-file mapping as getAliasFichier: index 0 is LgnDevis and any other
	 * index returns null.
	 */
	public String getNomFichier(int _indice)
	{
		switch(_indice)
		{
			case 0:
			return "LgnDevis";
		}
		return null;
	}

	/**
	 * The placeholder is written {pIDDevis#0} here, while the parameter node in initArbre is named
	 * pIDDevis with no suffix; the embedded \r\n and \t are only whitespace inside the SQL.
	 */
	public String getCodeSQLOriginal()
	{
		return " SELECT  LgnDevis.IDLgnDevis AS IDLgnDevis,\t LgnDevis.LD_IDDevis AS LD_IDDevis,\t LgnDevis.LD_CodeArt AS LD_CodeArt,\t LgnDevis.LD_Designation AS LD_Designation,\t LgnDevis.LD_PUHT AS LD_PUHT,\t LgnDevis.LD_Quantite AS LD_Quantite,\t LgnDevis.LD_Remise AS LD_Remise,\t LgnDevis.LD_Commentaires AS LD_Commentaires,\t LgnDevis.LD_PUHT *\r\nLgnDevis.LD_Quantite AS MontantHT,\t LgnDevis.LD_NumLigne AS LD_NumLigne,\t LgnDevis.LD_Surface AS LD_Surface,\t LgnDevis.LD_Epaisseur AS LD_Epaisseur,\t LgnDevis.LD_NbGachees AS LD_NbGachees  FROM  LgnDevis  WHERE   LgnDevis.LD_IDDevis = {pIDDevis#0}  ORDER BY  LD_NumLigne ASC";
	}

	/**
	 * Fills each clause completely before adding it to requete, in SQL order (Select, From, Where,
	 * then OrderBy), and returns the finished tree.
	 */
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
	{	// Création de la requête dans l'arbre
		WDDescRequeteWDR.Requete requete = new WDDescRequeteWDR.Requete(1);
		// Ajout de la partie Select
		WDDescRequeteWDR.Select select = new WDDescRequeteWDR.Select();
		select.setType(1);
		// Every plain column follows one pattern: the bare column name is both name and alias, and
		// LgnDevis is both file name and file alias. The ajouterElement calls follow the column
		// order of the SQL text.
		WDDescRequeteWDR.Rubrique rubriqueSelect_1 = new WDDescRequeteWDR.Rubrique();
		rubriqueSelect_1.setNom("IDLgnDevis");
		rubriqueSelect_1.setAlias("IDLgnDevis");
		rubriqueSelect_1.setNomFichier("LgnDevis");
		rubriqueSelect_1.setAliasFichier("LgnDevis");
		select.ajouterElement(rubriqueSelect_1);
		WDDescRequeteWDR.Rubrique rubriqueSelect_2 = new WDDescRequeteWDR.Rubrique();
		rubriqueSelect_2.setNom("LD_IDDevis");
		rubriqueSelect_2.setAlias("LD_IDDevis");
		rubriqueSelect_2.setNomFichier("LgnDevis");
		rubriqueSelect_2.setAliasFichier("LgnDevis");
		select.ajouterElement(rubriqueSelect_2);
		WDDescRequeteWDR.Rubrique rubriqueSelect_3 = new WDDescRequeteWDR.Rubrique();
		rubriqueSelect_3.setNom("LD_CodeArt");
		rubriqueSelect_3.setAlias("LD_CodeArt");
		rubriqueSelect_3.setNomFichier("LgnDevis");
		rubriqueSelect_3.setAliasFichier("LgnDevis");
		select.ajouterElement(rubriqueSelect_3);
		WDDescRequeteWDR.Rubrique rubriqueSelect_4 = new WDDescRequeteWDR.Rubrique();
		rubriqueSelect_4.setNom("LD_Designation");
		rubriqueSelect_4.setAlias("LD_Designation");
		rubriqueSelect_4.setNomFichier("LgnDevis");
		rubriqueSelect_4.setAliasFichier("LgnDevis");
		select.ajouterElement(rubriqueSelect_4);
		WDDescRequeteWDR.Rubrique rubriqueSelect_5 = new WDDescRequeteWDR.Rubrique();
		rubriqueSelect_5.setNom("LD_PUHT");
		rubriqueSelect_5.setAlias("LD_PUHT");
		rubriqueSelect_5.setNomFichier("LgnDevis");
		rubriqueSelect_5.setAliasFichier("LgnDevis");
		select.ajouterElement(rubriqueSelect_5);
		WDDescRequeteWDR.Rubrique rubriqueSelect_6 = new WDDescRequeteWDR.Rubrique();
		rubriqueSelect_6.setNom("LD_Quantite");
		rubriqueSelect_6.setAlias("LD_Quantite");
		rubriqueSelect_6.setNomFichier("LgnDevis");
		rubriqueSelect_6.setAliasFichier("LgnDevis");
		select.ajouterElement(rubriqueSelect_6);
		WDDescRequeteWDR.Rubrique rubriqueSelect_7 = new WDDescRequeteWDR.Rubrique();
		rubriqueSelect_7.setNom("LD_Remise");
		rubriqueSelect_7.setAlias("LD_Remise");
		rubriqueSelect_7.setNomFichier("LgnDevis");
		rubriqueSelect_7.setAliasFichier("LgnDevis");
		select.ajouterElement(rubriqueSelect_7);
		WDDescRequeteWDR.Rubrique rubriqueSelect_8 = new WDDescRequeteWDR.Rubrique();
		rubriqueSelect_8.setNom("LD_Commentaires");
		rubriqueSelect_8.setAlias("LD_Commentaires");
		rubriqueSelect_8.setNomFichier("LgnDevis");
		rubriqueSelect_8.setAliasFichier("LgnDevis");
		select.ajouterElement(rubriqueSelect_8);
		// MontantHT is the product of the two operand columns added below; for example, LD_PUHT
		// 12.5 and LD_Quantite 4 give 50. The third argument repeats the expression text from the
		// SQL, line break included.
		WDDescRequeteWDR.Expression exp_select_10 = new WDDescRequeteWDR.Expression(4, "*", "LgnDevis.LD_PUHT *\r\nLgnDevis.LD_Quantite");
		WDDescRequeteWDR.Rubrique rubriqueexp_select_10_11 = new WDDescRequeteWDR.Rubrique();
		// Inside the expression, the operand name is qualified with its file (LgnDevis.LD_PUHT)
		// while the alias stays bare, matching the text form of the product.
		rubriqueexp_select_10_11.setNom("LgnDevis.LD_PUHT");
		rubriqueexp_select_10_11.setAlias("LD_PUHT");
		rubriqueexp_select_10_11.setNomFichier("LgnDevis");
		rubriqueexp_select_10_11.setAliasFichier("LgnDevis");
		exp_select_10.ajouterElement(rubriqueexp_select_10_11);
		WDDescRequeteWDR.Rubrique rubriqueexp_select_10_12 = new WDDescRequeteWDR.Rubrique();
		rubriqueexp_select_10_12.setNom("LgnDevis.LD_Quantite");
		rubriqueexp_select_10_12.setAlias("LD_Quantite");
		rubriqueexp_select_10_12.setNomFichier("LgnDevis");
		rubriqueexp_select_10_12.setAliasFichier("LgnDevis");
		exp_select_10.ajouterElement(rubriqueexp_select_10_12);
		// The alias is set on the expression node, not on its operands, so the computed column is
		// named MontantHT.
		exp_select_10.setAlias("MontantHT");
		select.ajouterElement(exp_select_10);
		WDDescRequeteWDR.Rubrique rubriqueSelect_13 = new WDDescRequeteWDR.Rubrique();
		rubriqueSelect_13.setNom("LD_NumLigne");
		rubriqueSelect_13.setAlias("LD_NumLigne");
		rubriqueSelect_13.setNomFichier("LgnDevis");
		rubriqueSelect_13.setAliasFichier("LgnDevis");
		select.ajouterElement(rubriqueSelect_13);
		WDDescRequeteWDR.Rubrique rubriqueSelect_14 = new WDDescRequeteWDR.Rubrique();
		rubriqueSelect_14.setNom("LD_Surface");
		rubriqueSelect_14.setAlias("LD_Surface");
		rubriqueSelect_14.setNomFichier("LgnDevis");
		rubriqueSelect_14.setAliasFichier("LgnDevis");
		select.ajouterElement(rubriqueSelect_14);
		WDDescRequeteWDR.Rubrique rubriqueSelect_15 = new WDDescRequeteWDR.Rubrique();
		rubriqueSelect_15.setNom("LD_Epaisseur");
		rubriqueSelect_15.setAlias("LD_Epaisseur");
		rubriqueSelect_15.setNomFichier("LgnDevis");
		rubriqueSelect_15.setAliasFichier("LgnDevis");
		select.ajouterElement(rubriqueSelect_15);
		WDDescRequeteWDR.Rubrique rubriqueSelect_16 = new WDDescRequeteWDR.Rubrique();
		rubriqueSelect_16.setNom("LD_NbGachees");
		rubriqueSelect_16.setAlias("LD_NbGachees");
		rubriqueSelect_16.setNomFichier("LgnDevis");
		rubriqueSelect_16.setAliasFichier("LgnDevis");
		select.ajouterElement(rubriqueSelect_16);
		requete.ajouterClause(select);
		// Ajout de la partie From
		WDDescRequeteWDR.From from = new WDDescRequeteWDR.From();
		WDDescRequeteWDR.Fichier fichier = new WDDescRequeteWDR.Fichier();
		// This is the only file in the From clause; its name and alias match index 0 of
		// getNomFichier and getAliasFichier.
		fichier.setNom("LgnDevis");
		fichier.setAlias("LgnDevis");
		from.ajouterElement(fichier);
		requete.ajouterClause(from);
		// Ajout de la partie Where
		WDDescRequeteWDR.Where where = new WDDescRequeteWDR.Where();
		// A single equality whose column operand is added first and whose parameter is added
		// second, matching the left and right sides of its text.
		WDDescRequeteWDR.Expression exp_where_17 = new WDDescRequeteWDR.Expression(9, "=", "LgnDevis.LD_IDDevis = {pIDDevis}");
		WDDescRequeteWDR.Rubrique rubriqueexp_where_17_18 = new WDDescRequeteWDR.Rubrique();
		rubriqueexp_where_17_18.setNom("LgnDevis.LD_IDDevis");
		rubriqueexp_where_17_18.setAlias("LD_IDDevis");
		rubriqueexp_where_17_18.setNomFichier("LgnDevis");
		rubriqueexp_where_17_18.setAliasFichier("LgnDevis");
		exp_where_17.ajouterElement(rubriqueexp_where_17_18);
		WDDescRequeteWDR.Parametre parametreexp_where_17_19 = new WDDescRequeteWDR.Parametre();
		parametreexp_where_17_19.setNom("pIDDevis");
		exp_where_17.ajouterElement(parametreexp_where_17_19);
		where.ajouterElement(exp_where_17);
		requete.ajouterClause(where);
		// Ajout de la partie OrderBy
		WDDescRequeteWDR.OrderBy orderby = new WDDescRequeteWDR.OrderBy();
		WDDescRequeteWDR.Rubrique rubriqueOrderBy_20 = new WDDescRequeteWDR.Rubrique();
		rubriqueOrderBy_20.setNom("LD_NumLigne");
		rubriqueOrderBy_20.setAlias("LD_NumLigne");
		rubriqueOrderBy_20.setNomFichier("LgnDevis");
		rubriqueOrderBy_20.setAliasFichier("LgnDevis");
		rubriqueOrderBy_20.ajouterOption(EWDOptionRequete.TRI, "0");
		// The value 9 matches the zero-based position of LD_NumLigne in the select list
		// (IDLgnDevis is 0, MontantHT is 8). Adding, removing or moving a select column ahead of
		// it leaves this value pointing at a different position; the ascending direction is
		// written as ASC in the SQL text.
		rubriqueOrderBy_20.ajouterOption(EWDOptionRequete.INDEX_RUB, "9");
		orderby.ajouterElement(rubriqueOrderBy_20);
		requete.ajouterClause(orderby);
		return requete;
	}

}
