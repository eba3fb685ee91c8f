/*
 * For one IDNiveau_Entete value, totals quantity times unit price over its niveau_entete_article
 * rows and returns the ID together with that sum as Total_HT. initArbre builds the query as a
 * clause tree, getCodeSQLOriginal returns it as text, and the two must agree. The other methods
 * give its resource id, names and single table.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Niveau_Article_Total_HT extends WDDescRequeteWDR {
	
	public Requete initArbre() throws WDInvalidSQLException		{
		Select filascfg1 = new Select ();
		filascfg1.setType(1);
		Rubrique rubascfg1 = new Rubrique ();
		rubascfg1.setNom("IDNiveau_Entete");
		rubascfg1.setAlias("IDNiveau_Entete");
		rubascfg1.setNomFichier("niveau_entete_article");
		rubascfg1.setAliasFichier("niveau_entete_article");
		filascfg1.ajouterElement(rubascfg1);
		// The SUM node is a select item whose only child is the product node built next, so the
		// sum runs over each row's article_qte times article_pu. For example, rows (2, 10.5) and
		// (3, 4) give 2*10.5 + 3*4 = 33.
		Expression expascfg2 = new Expression (28,"SUM", "SUM(niveau_entete_article.article_qte * niveau_entete_article.article_pu)");
		expascfg2.ajouterOption(EWDOptionRequete.SELECT, "1");
		Expression expexp8 = new Expression(4,"*", "niveau_entete_article.article_qte * niveau_entete_article.article_pu");
		Rubrique rublexp9 = new Rubrique ();
		rublexp9.setNom("niveau_entete_article.article_qte");
		rublexp9.setAlias("article_qte");
		rublexp9.setNomFichier("niveau_entete_article");
		rublexp9.setAliasFichier("niveau_entete_article");
		expexp8.ajouterElement(rublexp9);
		Rubrique rublexp10 = new Rubrique ();
		rublexp10.setNom("niveau_entete_article.article_pu");
		rublexp10.setAlias("article_pu");
		rublexp10.setNomFichier("niveau_entete_article");
		rublexp10.setAliasFichier("niveau_entete_article");
		expexp8.ajouterElement(rublexp10);
		// The alias goes on the SUM node, not on the product, because the result column named
		// Total_HT is the sum.
		expascfg2.setAlias("Total_HT");
		expascfg2.ajouterElement(expexp8);
		filascfg1.ajouterElement(expascfg2);
		From fclafrom1 = new From ();
		Fichier fclafichier11 = new Fichier ();
		fclafichier11.setNom("niveau_entete_article");
		fclafichier11.setAlias("niveau_entete_article");
		fclafrom1.ajouterElement(fclafichier11);
		Requete requete = new Requete (1);
		requete.ajouterClause(filascfg1);
		requete.ajouterClause(fclafrom1);
		// The filter is a single equality test, so no AND node wraps it, unlike a filter with
		// several conditions.
		Expression fclawhere1 = new Expression (9,"=", "niveau_entete_article.IDNiveau_Entete = {PIDNiveau_Entete}");
		Rubrique rublwhe12 = new Rubrique ();
		rublwhe12.setNom("niveau_entete_article.IDNiveau_Entete");
		rublwhe12.setAlias("IDNiveau_Entete");
		rublwhe12.setNomFichier("niveau_entete_article");
		rublwhe12.setAliasFichier("niveau_entete_article");
		fclawhere1.ajouterElement(rublwhe12);
		Parametre paramwhe13 = new Parametre ();
		paramwhe13.setNom("PIDNiveau_Entete");
		fclawhere1.ajouterElement(paramwhe13);
		Where fclawhere14 = new Where ();
		fclawhere14.ajouterElement(fclawhere1);
		requete.ajouterClause(fclawhere14);
		// GROUP BY is on the same column as the WHERE filter, and every row kept shares that one
		// ID. So the query yields one row when any rows match and no row at all when none match,
		// rather than a row with a null total.
		GroupBy fclagroupby1 = new GroupBy ();
		Rubrique fclagroupby15 = new Rubrique ();
		fclagroupby15.setNom("IDNiveau_Entete");
		fclagroupby15.setAlias("IDNiveau_Entete");
		fclagroupby15.setNomFichier("niveau_entete_article");
		fclagroupby15.setAliasFichier("niveau_entete_article");
		fclagroupby1.ajouterElement(fclagroupby15);
		requete.ajouterClause(fclagroupby1);
		return requete;
	}

	public String getCodeSQLOriginal()		{
		// In this text the GROUP BY column is qualified with its table, while the tree uses the
		// bare name with its file set separately.
		return " SELECT  niveau_entete_article.IDNiveau_Entete AS IDNiveau_Entete,\t SUM(niveau_entete_article.article_qte * niveau_entete_article.article_pu) AS Total_HT  FROM  niveau_entete_article  WHERE   niveau_entete_article.IDNiveau_Entete = {PIDNiveau_Entete#0}  GROUP BY  niveau_entete_article.IDNiveau_Entete";
	}

	public int getIdWDR()		{
		return com.fendenex.prepa_devis.R.raw.req_niveau_article_total_ht;
	}

	public String getNomFichierWDR()		{
		return "req_niveau_article_total_ht";
	}

	public String getNomLogique()		{
		return "REQ_Niveau_Article_Total_HT";
	}

	/**
	 * Index 0 is the only file; any other index returns null.
	 */
	public String getAliasFichier(int piIndiceFichier)		{
		switch(piIndiceFichier)
			{
			case 0:
				return "niveau_entete_article";
			default:
				return null;
			}
	}

	public String getNomFichier(int piIndiceFichier)		{
		switch(piIndiceFichier)
			{
			case 0:
				return "niveau_entete_article";
			default:
				return null;
			}
	}

}
