/*
 * Describes a query on the niveau_entete_article table that returns eleven columns for the rows
 * matching both a given IDNiveau_Entete and a given article_id, sorted by IDniveau_entete_article.
 * initArbre builds the query as a tree of clause objects: select list, from, where and order by,
 * each added to one Requete in that order. getCodeSQLOriginal returns the same query as SQL text.
 * Nothing in the class compares the two forms, so any change must be made in both. The other
 * overrides report the logical name, the single table by index, and the name and resource id of
 * the stored definition.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Articles_Complementaire_Niveau_Entete extends WDDescRequeteWDR
{
	/**
	 * Builds the query tree and returns it. Each Rubrique carries a column name, an alias, a table
	 * name and a table alias. In the select list the alias equals the column name and the table
	 * alias equals the table name.
	 */
	@Override
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
	{
		WDDescRequeteWDR.Requete req11;
		WDDescRequeteWDR.Where whe12;
		WDDescRequeteWDR.Expression exp13;
		WDDescRequeteWDR.Expression exp14;
		WDDescRequeteWDR.Rubrique rub15;
		WDDescRequeteWDR.Parametre par16;
		WDDescRequeteWDR.Expression exp17;
		WDDescRequeteWDR.Rubrique rub18;
		WDDescRequeteWDR.Parametre par19;
		WDDescRequeteWDR.OrderBy ord110;
		WDDescRequeteWDR.Rubrique rub111;
		WDDescRequeteWDR.Select sel112;
		WDDescRequeteWDR.From fro113;
		WDDescRequeteWDR.Fichier fic114;
		WDDescRequeteWDR.Rubrique rub115;
		WDDescRequeteWDR.Rubrique rub116;
		WDDescRequeteWDR.Rubrique rub117;
		WDDescRequeteWDR.Rubrique rub118;
		WDDescRequeteWDR.Rubrique rub119;
		WDDescRequeteWDR.Rubrique rub120;
		WDDescRequeteWDR.Rubrique rub121;
		WDDescRequeteWDR.Rubrique rub122;
		WDDescRequeteWDR.Rubrique rub123;
		WDDescRequeteWDR.Rubrique rub124;
		WDDescRequeteWDR.Rubrique rub125;
		// Root node that takes the four clauses through ajouterClause, in the same order as the
		// SQL text.
		req11 = new WDDescRequeteWDR.Requete(1);
		sel112 = new WDDescRequeteWDR.Select();
		sel112.setType(1);
		rub115 = new WDDescRequeteWDR.Rubrique();
		rub115.setNom("IDniveau_entete_article");
		rub115.setAlias("IDniveau_entete_article");
		rub115.setNomFichier("niveau_entete_article");
		rub115.setAliasFichier("niveau_entete_article");
		// The columns go into the select list in the same order as in getCodeSQLOriginal. That
		// order fixes the positions that INDEX_RUB refers to in the order-by clause below.
		sel112.ajouterElement(rub115);
		rub116 = new WDDescRequeteWDR.Rubrique();
		rub116.setNom("IDNiveau_Entete");
		rub116.setAlias("IDNiveau_Entete");
		rub116.setNomFichier("niveau_entete_article");
		rub116.setAliasFichier("niveau_entete_article");
		sel112.ajouterElement(rub116);
		rub117 = new WDDescRequeteWDR.Rubrique();
		rub117.setNom("article_id");
		rub117.setAlias("article_id");
		rub117.setNomFichier("niveau_entete_article");
		rub117.setAliasFichier("niveau_entete_article");
		sel112.ajouterElement(rub117);
		rub118 = new WDDescRequeteWDR.Rubrique();
		rub118.setNom("article_nom");
		rub118.setAlias("article_nom");
		rub118.setNomFichier("niveau_entete_article");
		rub118.setAliasFichier("niveau_entete_article");
		sel112.ajouterElement(rub118);
		rub119 = new WDDescRequeteWDR.Rubrique();
		rub119.setNom("article_pu");
		rub119.setAlias("article_pu");
		rub119.setNomFichier("niveau_entete_article");
		rub119.setAliasFichier("niveau_entete_article");
		sel112.ajouterElement(rub119);
		rub120 = new WDDescRequeteWDR.Rubrique();
		rub120.setNom("article_qte");
		rub120.setAlias("article_qte");
		rub120.setNomFichier("niveau_entete_article");
		rub120.setAliasFichier("niveau_entete_article");
		sel112.ajouterElement(rub120);
		rub121 = new WDDescRequeteWDR.Rubrique();
		rub121.setNom("article_code");
		rub121.setAlias("article_code");
		rub121.setNomFichier("niveau_entete_article");
		rub121.setAliasFichier("niveau_entete_article");
		sel112.ajouterElement(rub121);
		rub122 = new WDDescRequeteWDR.Rubrique();
		rub122.setNom("epaisseur_chape_devis");
		rub122.setAlias("epaisseur_chape_devis");
		rub122.setNomFichier("niveau_entete_article");
		rub122.setAliasFichier("niveau_entete_article");
		sel112.ajouterElement(rub122);
		rub123 = new WDDescRequeteWDR.Rubrique();
		rub123.setNom("article_Total_HT");
		rub123.setAlias("article_Total_HT");
		rub123.setNomFichier("niveau_entete_article");
		rub123.setAliasFichier("niveau_entete_article");
		sel112.ajouterElement(rub123);
		rub124 = new WDDescRequeteWDR.Rubrique();
		rub124.setNom("article_surface");
		rub124.setAlias("article_surface");
		rub124.setNomFichier("niveau_entete_article");
		rub124.setAliasFichier("niveau_entete_article");
		sel112.ajouterElement(rub124);
		rub125 = new WDDescRequeteWDR.Rubrique();
		rub125.setNom("DossierUUID");
		rub125.setAlias("DossierUUID");
		rub125.setNomFichier("niveau_entete_article");
		rub125.setAliasFichier("niveau_entete_article");
		sel112.ajouterElement(rub125);
		req11.ajouterClause(sel112);
		fro113 = new WDDescRequeteWDR.From();
		fic114 = new WDDescRequeteWDR.Fichier();
		fic114.setNom("niveau_entete_article");
		fic114.setAlias("niveau_entete_article");
		fro113.ajouterElement(fic114);
		req11.ajouterClause(fro113);
		whe12 = new WDDescRequeteWDR.Where();
		// The AND node holds the full condition text, with parameters written without the #index
		// suffix used in getCodeSQLOriginal. Its two children, the equality on IDNiveau_Entete and
		// then the equality on article_id, are attached in that order.
		exp13 = new WDDescRequeteWDR.Expression(24,"AND","niveau_entete_article.IDNiveau_Entete = {PIDNiveau_Entete}\r\n\tAND\tniveau_entete_article.article_id = {PArticle_id}");
		// Each equality node receives the column first and the parameter second, matching "column
		// = {parameter}" in its text.
		exp14 = new WDDescRequeteWDR.Expression(9,"=","niveau_entete_article.IDNiveau_Entete = {PIDNiveau_Entete}");
		rub15 = new WDDescRequeteWDR.Rubrique();
		// Unlike the select list, the column name here is qualified with the table, while the
		// alias stays the bare column name.
		rub15.setNom("niveau_entete_article.IDNiveau_Entete");
		rub15.setAlias("IDNiveau_Entete");
		rub15.setNomFichier("niveau_entete_article");
		rub15.setAliasFichier("niveau_entete_article");
		exp14.ajouterElement(rub15);
		par16 = new WDDescRequeteWDR.Parametre();
		par16.setNom("PIDNiveau_Entete");
		exp14.ajouterElement(par16);
		exp13.ajouterElement(exp14);
		// The second equality compares article_id with PArticle_id and has the same shape as the
		// first one.
		exp17 = new WDDescRequeteWDR.Expression(9,"=","niveau_entete_article.article_id = {PArticle_id}");
		rub18 = new WDDescRequeteWDR.Rubrique();
		rub18.setNom("niveau_entete_article.article_id");
		rub18.setAlias("article_id");
		rub18.setNomFichier("niveau_entete_article");
		rub18.setAliasFichier("niveau_entete_article");
		exp17.ajouterElement(rub18);
		par19 = new WDDescRequeteWDR.Parametre();
		par19.setNom("PArticle_id");
		exp17.ajouterElement(par19);
		exp13.ajouterElement(exp17);
		whe12.ajouterElement(exp13);
		req11.ajouterClause(whe12);
		// The sort column is IDniveau_entete_article, and INDEX_RUB "0" is its position in the
		// select list, where it is the first of the eleven columns. Reordering the select list
		// means updating this index.
		ord110 = new WDDescRequeteWDR.OrderBy();
		rub111 = new WDDescRequeteWDR.Rubrique();
		rub111.setNom("IDniveau_entete_article");
		rub111.setAlias("IDniveau_entete_article");
		rub111.setNomFichier("niveau_entete_article");
		rub111.setAliasFichier("niveau_entete_article");
		rub111.ajouterOption(EWDOptionRequete.TRI,"0");
		rub111.ajouterOption(EWDOptionRequete.INDEX_RUB,"0");
		ord110.ajouterElement(rub111);
		req11.ajouterClause(ord110);
		return(req11);
	}
	/**
	 * The text uses {PIDNiveau_Entete#0} and {PArticle_id#1}, so the parameters are numbered 0 and
	 * 1 in the order they appear. A row is returned only when both equalities hold. For example,
	 * with PIDNiveau_Entete 5 and PArticle_id 7, only rows that store 5 and 7 in those two columns
	 * are returned.
	 */
	@Override
	public String getCodeSQLOriginal()
	{
		String sRet;
		sRet = " SELECT  niveau_entete_article.IDniveau_entete_article AS IDniveau_entete_article,\t niveau_entete_article.IDNiveau_Entete AS IDNiveau_Entete,\t niveau_entete_article.article_id AS article_id,\t niveau_entete_article.article_nom AS article_nom,\t niveau_entete_article.article_pu AS article_pu,\t niveau_entete_article.article_qte AS article_qte,\t niveau_entete_article.article_code AS article_code,\t niveau_entete_article.epaisseur_chape_devis AS epaisseur_chape_devis,\t niveau_entete_article.article_Total_HT AS article_Total_HT,\t niveau_entete_article.article_surface AS article_surface,\t niveau_entete_article.DossierUUID AS DossierUUID  FROM  niveau_entete_article  WHERE   niveau_entete_article.IDNiveau_Entete = {PIDNiveau_Entete#0} AND\tniveau_entete_article.article_id = {PArticle_id#1}  ORDER BY  IDniveau_entete_article ASC";
		return(sRet);
	}
	@Override
	public String getNomLogique()
	{
		return("REQ_Articles_Complementaire_Niveau_Entete");
	}
	/**
	 * The FROM clause has one table, so only index 0 gives a value. Every other index, negatives
	 * included, returns null.
	 */
	@Override
	public String getAliasFichier(int indice)
	{
		switch (indice) {
		case 0:
			return("niveau_entete_article");
		default:
			return(null);
		}
	}
	/**
	 * The table name equals its alias, so this returns the same results as getAliasFichier for
	 * every index.
	 */
	@Override
	public String getNomFichier(int indice)
	{
		switch (indice) {
		case 0:
			return("niveau_entete_article");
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
		return("req_articles_complementaire_niveau_entete");
	}
	/**
	 * Returns the id of the raw resource named req_articles_complementaire_niveau_entete. The
	 * class does not compile unless that resource exists.
	 */
	@Override
	public int getIdWDR()
	{
		return(com.fendenex.prepa_devis.R.raw.req_articles_complementaire_niveau_entete);
	}
}
