/*
 * Describes a query on the Utilisateurs table that returns IDUtilisateurs, UT_Nom and UT_Prenom
 * for rows whose IDUtilisateurs is in the list passed as PIDUtilisateurs. getCodeSQLOriginal gives
 * the query as SQL text, getNomFichier and getAliasFichier name its single table by index, and
 * initArbre builds the same query again as a tree of Select, From and Where clauses.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Equipe_Cherche extends WDDescRequeteWDR
{
	@Override
	public int getIdWDR()
	{
		return com.fendenex.prepa_devis.R.raw.req_equipe_cherche;
	}
	
	@Override
	public String getNomFichierWDR()
	{
		return "req_equipe_cherche";
	}
	
	@Override
	public String getCodeSQLOriginal()
	{
		return " SELECT  Utilisateurs.IDUtilisateurs AS IDUtilisateurs,\t Utilisateurs.UT_Nom AS UT_Nom,\t Utilisateurs.UT_Prenom AS UT_Prenom  FROM  Utilisateurs  WHERE   Utilisateurs.IDUtilisateurs IN ({PIDUtilisateurs#0}) ";
	}
	
	@Override
	public String getNomFichier(int iIndice)
	{
		// Only index 0 is mapped. For example, getNomFichier(0) returns "Utilisateurs", while
		// getNomFichier(1) or any negative index matches no case and returns null.
		String strRet = null;
		switch (iIndice)
		{
			case 0 : strRet="Utilisateurs";break;
			
		}
		return strRet;
	}
	@Override
	public String getAliasFichier(int iIndice)
	{
		// The FROM clause gives the table no alias, so index 0 returns the table name itself and
		// other indexes return null.
		String strRet = null;
		switch (iIndice)
		{
			case 0 : strRet="Utilisateurs";break;
			
		}
		return strRet;
	}
	
	@Override
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
	{
		Select selectSelect1;
		Rubrique rub0_positionnee_sur_select;
		Rubrique rub1_positionnee_sur_select;
		Rubrique rub2_positionnee_sur_select;
		From fromFrom0;
		Requete requete = new Requete(1);		
			selectSelect1 = new Select();
			selectSelect1.setType(1);
				// The three Rubrique nodes list, in the same order, the three columns of the
				// SELECT in getCodeSQLOriginal.
				rub0_positionnee_sur_select = new Rubrique();
				rub0_positionnee_sur_select.setNom("IDUtilisateurs");
				rub0_positionnee_sur_select.setAlias("IDUtilisateurs");
				rub0_positionnee_sur_select.setNomFichier("Utilisateurs");
				rub0_positionnee_sur_select.setAliasFichier("Utilisateurs");
				selectSelect1.ajouterElement(rub0_positionnee_sur_select);
				rub1_positionnee_sur_select = new Rubrique();
				rub1_positionnee_sur_select.setNom("UT_Nom");
				rub1_positionnee_sur_select.setAlias("UT_Nom");
				rub1_positionnee_sur_select.setNomFichier("Utilisateurs");
				rub1_positionnee_sur_select.setAliasFichier("Utilisateurs");
				selectSelect1.ajouterElement(rub1_positionnee_sur_select);
				rub2_positionnee_sur_select = new Rubrique();
				rub2_positionnee_sur_select.setNom("UT_Prenom");
				rub2_positionnee_sur_select.setAlias("UT_Prenom");
				rub2_positionnee_sur_select.setNomFichier("Utilisateurs");
				rub2_positionnee_sur_select.setAliasFichier("Utilisateurs");
				selectSelect1.ajouterElement(rub2_positionnee_sur_select);
			requete.ajouterClause(selectSelect1);
			 fromFrom0 = new From();
			 Fichier fichierUtilisateurs = new Fichier();
			 fichierUtilisateurs.setNom("Utilisateurs");
			 fichierUtilisateurs.setAlias("Utilisateurs");
			 fromFrom0.ajouterElement(fichierUtilisateurs);
			requete.ajouterClause(fromFrom0);
			Where whereWhere2 = new Where();
				Expression exprExpressionSql0_positionnee_sur_where = new Expression(22, "IN" ,"Utilisateurs.IDUtilisateurs IN ({PIDUtilisateurs})");
					// In the WHERE, the column name carries its table prefix,
					// "Utilisateurs.IDUtilisateurs", but its alias stays bare, as in the SELECT
					// list.
					Rubrique rub0_positionnee_sur_exprexpressionsql0 = new Rubrique();
					rub0_positionnee_sur_exprexpressionsql0.setNom("Utilisateurs.IDUtilisateurs");
					rub0_positionnee_sur_exprexpressionsql0.setAlias("IDUtilisateurs");
					rub0_positionnee_sur_exprexpressionsql0.setNomFichier("Utilisateurs");
					rub0_positionnee_sur_exprexpressionsql0.setAliasFichier("Utilisateurs");
					exprExpressionSql0_positionnee_sur_where.ajouterElement(rub0_positionnee_sur_exprexpressionsql0);
					// The parameter node holds the bare name PIDUtilisateurs, without the "#0"
					// suffix used in the SQL text.
					Parametre PIDUtilisateurs4 = new Parametre();
					PIDUtilisateurs4.setNom("PIDUtilisateurs");
					exprExpressionSql0_positionnee_sur_where.ajouterElement(PIDUtilisateurs4);
					// NB_EXPRESSIONS_IN is "1", which matches the single Parametre inside the
					// parentheses. The SQL uses IN rather than NOT IN, and NOT_IN is given "0".
					exprExpressionSql0_positionnee_sur_where.ajouterOption(EWDOptionRequete.NB_EXPRESSIONS_IN, "1");
					exprExpressionSql0_positionnee_sur_where.ajouterOption(EWDOptionRequete.NOT_IN, "0");
				whereWhere2.ajouterElement(exprExpressionSql0_positionnee_sur_where);
			requete.ajouterClause(whereWhere2);
		return requete;
	}
}
