/*
 * Describes a query on the article_local table that returns five columns for the rows whose
 * ArticleID is one of ten fixed values, sorted by AR_Designation. initArbre builds the query as a
 * tree of select, from, where and order-by clauses, and getCodeSQLOriginal returns the same query
 * as SQL text. The query takes no parameters. The value list appears in the IN expression text, in
 * the ten Literal nodes and in the SQL string, together with the NB_EXPRESSIONS_IN count, so all
 * four must change together. The other overrides report the logical name, the single table by
 * index, and the name and resource id of the stored definition.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Articles_Complementaires extends WDDescRequeteWDR
{
	/**
	 * Builds and returns the query tree. Clauses are added to the root in the order select, from,
	 * where, order by.
	 */
	@Override
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
	{
		WDDescRequeteWDR.Requete req11;
		WDDescRequeteWDR.Where whe12;
		WDDescRequeteWDR.Expression exp13;
		WDDescRequeteWDR.Rubrique rub14;
		WDDescRequeteWDR.Literal lit15;
		WDDescRequeteWDR.Literal lit16;
		WDDescRequeteWDR.Literal lit17;
		WDDescRequeteWDR.Literal lit18;
		WDDescRequeteWDR.Literal lit19;
		WDDescRequeteWDR.Literal lit110;
		WDDescRequeteWDR.Literal lit111;
		WDDescRequeteWDR.Literal lit112;
		WDDescRequeteWDR.Literal lit113;
		WDDescRequeteWDR.Literal lit114;
		WDDescRequeteWDR.OrderBy ord115;
		WDDescRequeteWDR.Rubrique rub116;
		WDDescRequeteWDR.Select sel117;
		WDDescRequeteWDR.From fro118;
		WDDescRequeteWDR.Fichier fic119;
		WDDescRequeteWDR.Rubrique rub120;
		WDDescRequeteWDR.Rubrique rub121;
		WDDescRequeteWDR.Rubrique rub122;
		WDDescRequeteWDR.Rubrique rub123;
		WDDescRequeteWDR.Rubrique rub124;
		req11 = new WDDescRequeteWDR.Requete(1);
		// The select positions, counted from 0, are: IDarticle_local 0, ArticleID 1, AR_Code 2,
		// AR_Designation 3, AR_PUHT 4.
		sel117 = new WDDescRequeteWDR.Select();
		sel117.setType(1);
		rub120 = new WDDescRequeteWDR.Rubrique();
		rub120.setNom("IDarticle_local");
		rub120.setAlias("IDarticle_local");
		rub120.setNomFichier("article_local");
		rub120.setAliasFichier("article_local");
		sel117.ajouterElement(rub120);
		rub121 = new WDDescRequeteWDR.Rubrique();
		rub121.setNom("ArticleID");
		rub121.setAlias("ArticleID");
		rub121.setNomFichier("article_local");
		rub121.setAliasFichier("article_local");
		sel117.ajouterElement(rub121);
		rub122 = new WDDescRequeteWDR.Rubrique();
		rub122.setNom("AR_Code");
		rub122.setAlias("AR_Code");
		rub122.setNomFichier("article_local");
		rub122.setAliasFichier("article_local");
		sel117.ajouterElement(rub122);
		rub123 = new WDDescRequeteWDR.Rubrique();
		rub123.setNom("AR_Designation");
		rub123.setAlias("AR_Designation");
		rub123.setNomFichier("article_local");
		rub123.setAliasFichier("article_local");
		sel117.ajouterElement(rub123);
		rub124 = new WDDescRequeteWDR.Rubrique();
		rub124.setNom("AR_PUHT");
		rub124.setAlias("AR_PUHT");
		rub124.setNomFichier("article_local");
		rub124.setAliasFichier("article_local");
		sel117.ajouterElement(rub124);
		req11.ajouterClause(sel117);
		fro118 = new WDDescRequeteWDR.From();
		fic119 = new WDDescRequeteWDR.Fichier();
		fic119.setNom("article_local");
		fic119.setAlias("article_local");
		fro118.ajouterElement(fic119);
		req11.ajouterClause(fro118);
		whe12 = new WDDescRequeteWDR.Where();
		// The IN node takes the column as its first child, then one Literal per value in the order
		// of its text. All ten Literal nodes are given the same setTypeWL value.
		exp13 = new WDDescRequeteWDR.Expression(22,"IN","article_local.ArticleID IN (62, 65, 41, 42, 38, 66, 36, 34, 37, 39)");
		rub14 = new WDDescRequeteWDR.Rubrique();
		rub14.setNom("article_local.ArticleID");
		rub14.setAlias("ArticleID");
		rub14.setNomFichier("article_local");
		rub14.setAliasFichier("article_local");
		exp13.ajouterElement(rub14);
		lit15 = new WDDescRequeteWDR.Literal();
		lit15.setValeur("62");
		lit15.setTypeWL(8);
		exp13.ajouterElement(lit15);
		lit16 = new WDDescRequeteWDR.Literal();
		lit16.setValeur("65");
		lit16.setTypeWL(8);
		exp13.ajouterElement(lit16);
		lit17 = new WDDescRequeteWDR.Literal();
		lit17.setValeur("41");
		lit17.setTypeWL(8);
		exp13.ajouterElement(lit17);
		lit18 = new WDDescRequeteWDR.Literal();
		lit18.setValeur("42");
		lit18.setTypeWL(8);
		exp13.ajouterElement(lit18);
		lit19 = new WDDescRequeteWDR.Literal();
		lit19.setValeur("38");
		lit19.setTypeWL(8);
		exp13.ajouterElement(lit19);
		lit110 = new WDDescRequeteWDR.Literal();
		lit110.setValeur("66");
		lit110.setTypeWL(8);
		exp13.ajouterElement(lit110);
		lit111 = new WDDescRequeteWDR.Literal();
		lit111.setValeur("36");
		lit111.setTypeWL(8);
		exp13.ajouterElement(lit111);
		lit112 = new WDDescRequeteWDR.Literal();
		lit112.setValeur("34");
		lit112.setTypeWL(8);
		exp13.ajouterElement(lit112);
		lit113 = new WDDescRequeteWDR.Literal();
		lit113.setValeur("37");
		lit113.setTypeWL(8);
		exp13.ajouterElement(lit113);
		lit114 = new WDDescRequeteWDR.Literal();
		lit114.setValeur("39");
		lit114.setTypeWL(8);
		exp13.ajouterElement(lit114);
		// The count "10" must equal the number of Literal children added above. Adding or removing
		// a value without updating it leaves the tree inconsistent with itself. The SQL text uses
		// a plain IN.
		exp13.ajouterOption(EWDOptionRequete.NB_EXPRESSIONS_IN,"10");
		exp13.ajouterOption(EWDOptionRequete.NOT_IN,"0");
		whe12.ajouterElement(exp13);
		req11.ajouterClause(whe12);
		ord115 = new WDDescRequeteWDR.OrderBy();
		rub116 = new WDDescRequeteWDR.Rubrique();
		rub116.setNom("AR_Designation");
		rub116.setAlias("AR_Designation");
		rub116.setNomFichier("article_local");
		rub116.setAliasFichier("article_local");
		rub116.ajouterOption(EWDOptionRequete.TRI,"0");
		// INDEX_RUB "3" points at AR_Designation, the fourth select column counted from 0.
		// Reordering the select list means updating this index.
		rub116.ajouterOption(EWDOptionRequete.INDEX_RUB,"3");
		ord115.ajouterElement(rub116);
		req11.ajouterClause(ord115);
		return(req11);
	}
	/**
	 * The text contains no placeholders, so every call returns the same query and the filter
	 * cannot vary at run time. The ten listed values contain no duplicates.
	 */
	@Override
	public String getCodeSQLOriginal()
	{
		String sRet;
		sRet = " SELECT  article_local.IDarticle_local AS IDarticle_local,\t article_local.ArticleID AS ArticleID,\t article_local.AR_Code AS AR_Code,\t article_local.AR_Designation AS AR_Designation,\t article_local.AR_PUHT AS AR_PUHT  FROM  article_local  WHERE   article_local.ArticleID IN (62, 65, 41, 42, 38, 66, 36, 34, 37, 39)   ORDER BY  AR_Designation ASC";
		return(sRet);
	}
	@Override
	public String getNomLogique()
	{
		return("REQ_Articles_Complementaires");
	}
	/**
	 * The FROM clause has one table, so only index 0 gives a value. Any other index returns null.
	 */
	@Override
	public String getAliasFichier(int indice)
	{
		switch (indice) {
		case 0:
			return("article_local");
		default:
			return(null);
		}
	}
	/**
	 * The table name equals its alias, so this matches getAliasFichier for every index.
	 */
	@Override
	public String getNomFichier(int indice)
	{
		switch (indice) {
		case 0:
			return("article_local");
		default:
			return(null);
		}
	}
	/**
	 * Returns the lowercase form of the logical name, which is also the resource name used by
	 * getIdWDR.
	 */
	@Override
	public String getNomFichierWDR()
	{
		return("req_articles_complementaires");
	}
	/**
	 * Returns the id of the raw resource named req_articles_complementaires. The class does not
	 * compile unless that resource exists.
	 */
	@Override
	public int getIdWDR()
	{
		return(com.fendenex.prepa_devis.R.raw.req_articles_complementaires);
	}
}
