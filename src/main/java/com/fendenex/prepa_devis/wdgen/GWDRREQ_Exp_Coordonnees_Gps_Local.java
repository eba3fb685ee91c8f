/*
 * Describes a query on the gps_coordonnees table that returns ten columns, from IDgps_coordonnees
 * to export, for rows matching both a given IDgps_coordonnees and a given export value.
 * getCodeSQLOriginal holds the SQL text, where PIDgps_coordonnees is numbered #0 and PExport #1 in
 * order of appearance. getNomFichier and getAliasFichier name the single table by index. initArbre
 * builds the same query as a tree: a Select with ten column nodes, a From with one Fichier, and a
 * Where whose AND node holds two equality conditions.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Exp_Coordonnees_Gps_Local extends WDDescRequeteWDR
{
	@Override
	public int getIdWDR()
	{
		// getIdWDR returns a raw resource from the application's R class. getNomFichierWDR returns
		// that resource's name, req_exp_coordonnees_gps_local, as a string.
		return com.fendenex.prepa_devis.R.raw.req_exp_coordonnees_gps_local;
	}
	
	@Override
	public String getNomFichierWDR()
	{
		return "req_exp_coordonnees_gps_local";
	}
	
	@Override
	public String getCodeSQLOriginal()
	{
		return " SELECT  gps_coordonnees.IDgps_coordonnees AS IDgps_coordonnees,\t gps_coordonnees.IDprospect_entete AS IDprospect_entete,\t gps_coordonnees.num_ligne AS num_ligne,\t gps_coordonnees.latitude AS latitude,\t gps_coordonnees.longitude AS longitude,\t gps_coordonnees.photo AS photo,\t gps_coordonnees.Note AS Note,\t gps_coordonnees.Adresse AS Adresse,\t gps_coordonnees.User_ID AS User_ID,\t gps_coordonnees.export AS export  FROM  gps_coordonnees  WHERE   gps_coordonnees.IDgps_coordonnees = {PIDgps_coordonnees#0} AND\tgps_coordonnees.export = {PExport#1}";
	}
	
	@Override
	public String getNomFichier(int iIndice)
	{
		// Only index 0 maps to a table. getNomFichier(0) returns "gps_coordonnees", and
		// getNomFichier(1) matches no case and returns null.
		String strRet = null;
		switch (iIndice)
		{
			case 0 : strRet="gps_coordonnees";break;
			
		}
		return strRet;
	}
	@Override
	public String getAliasFichier(int iIndice)
	{
		// The FROM clause gives no alias, so index 0 returns the table name itself and any other
		// index returns null.
		String strRet = null;
		switch (iIndice)
		{
			case 0 : strRet="gps_coordonnees";break;
			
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
		Rubrique rub3_positionnee_sur_select;
		Rubrique rub4_positionnee_sur_select;
		Rubrique rub5_positionnee_sur_select;
		Rubrique rub6_positionnee_sur_select;
		Rubrique rub7_positionnee_sur_select;
		Rubrique rub8_positionnee_sur_select;
		Rubrique rub9_positionnee_sur_select;
		From fromFrom0;
		Requete requete = new Requete(1);		
			selectSelect1 = new Select();
			selectSelect1.setType(1);
				// The ten Rubrique nodes follow, in the same order, the ten columns of the SELECT
				// list in getCodeSQLOriginal. Each node sets its column name and alias to the same
				// bare string and points to gps_coordonnees as both file name and file alias.
				rub0_positionnee_sur_select = new Rubrique();
				rub0_positionnee_sur_select.setNom("IDgps_coordonnees");
				rub0_positionnee_sur_select.setAlias("IDgps_coordonnees");
				rub0_positionnee_sur_select.setNomFichier("gps_coordonnees");
				rub0_positionnee_sur_select.setAliasFichier("gps_coordonnees");
				selectSelect1.ajouterElement(rub0_positionnee_sur_select);
				rub1_positionnee_sur_select = new Rubrique();
				rub1_positionnee_sur_select.setNom("IDprospect_entete");
				rub1_positionnee_sur_select.setAlias("IDprospect_entete");
				rub1_positionnee_sur_select.setNomFichier("gps_coordonnees");
				rub1_positionnee_sur_select.setAliasFichier("gps_coordonnees");
				selectSelect1.ajouterElement(rub1_positionnee_sur_select);
				rub2_positionnee_sur_select = new Rubrique();
				rub2_positionnee_sur_select.setNom("num_ligne");
				rub2_positionnee_sur_select.setAlias("num_ligne");
				rub2_positionnee_sur_select.setNomFichier("gps_coordonnees");
				rub2_positionnee_sur_select.setAliasFichier("gps_coordonnees");
				selectSelect1.ajouterElement(rub2_positionnee_sur_select);
				rub3_positionnee_sur_select = new Rubrique();
				rub3_positionnee_sur_select.setNom("latitude");
				rub3_positionnee_sur_select.setAlias("latitude");
				rub3_positionnee_sur_select.setNomFichier("gps_coordonnees");
				rub3_positionnee_sur_select.setAliasFichier("gps_coordonnees");
				selectSelect1.ajouterElement(rub3_positionnee_sur_select);
				rub4_positionnee_sur_select = new Rubrique();
				rub4_positionnee_sur_select.setNom("longitude");
				rub4_positionnee_sur_select.setAlias("longitude");
				rub4_positionnee_sur_select.setNomFichier("gps_coordonnees");
				rub4_positionnee_sur_select.setAliasFichier("gps_coordonnees");
				selectSelect1.ajouterElement(rub4_positionnee_sur_select);
				rub5_positionnee_sur_select = new Rubrique();
				rub5_positionnee_sur_select.setNom("photo");
				rub5_positionnee_sur_select.setAlias("photo");
				rub5_positionnee_sur_select.setNomFichier("gps_coordonnees");
				rub5_positionnee_sur_select.setAliasFichier("gps_coordonnees");
				selectSelect1.ajouterElement(rub5_positionnee_sur_select);
				rub6_positionnee_sur_select = new Rubrique();
				rub6_positionnee_sur_select.setNom("Note");
				rub6_positionnee_sur_select.setAlias("Note");
				rub6_positionnee_sur_select.setNomFichier("gps_coordonnees");
				rub6_positionnee_sur_select.setAliasFichier("gps_coordonnees");
				selectSelect1.ajouterElement(rub6_positionnee_sur_select);
				rub7_positionnee_sur_select = new Rubrique();
				rub7_positionnee_sur_select.setNom("Adresse");
				rub7_positionnee_sur_select.setAlias("Adresse");
				rub7_positionnee_sur_select.setNomFichier("gps_coordonnees");
				rub7_positionnee_sur_select.setAliasFichier("gps_coordonnees");
				selectSelect1.ajouterElement(rub7_positionnee_sur_select);
				rub8_positionnee_sur_select = new Rubrique();
				rub8_positionnee_sur_select.setNom("User_ID");
				rub8_positionnee_sur_select.setAlias("User_ID");
				rub8_positionnee_sur_select.setNomFichier("gps_coordonnees");
				rub8_positionnee_sur_select.setAliasFichier("gps_coordonnees");
				selectSelect1.ajouterElement(rub8_positionnee_sur_select);
				rub9_positionnee_sur_select = new Rubrique();
				rub9_positionnee_sur_select.setNom("export");
				rub9_positionnee_sur_select.setAlias("export");
				rub9_positionnee_sur_select.setNomFichier("gps_coordonnees");
				rub9_positionnee_sur_select.setAliasFichier("gps_coordonnees");
				selectSelect1.ajouterElement(rub9_positionnee_sur_select);
			requete.ajouterClause(selectSelect1);
			 fromFrom0 = new From();
			 // This is the only Fichier node. Its name and alias match what getNomFichier(0) and
			 // getAliasFichier(0) return.
			 Fichier fichierGpsCoordonnees = new Fichier();
			 fichierGpsCoordonnees.setNom("gps_coordonnees");
			 fichierGpsCoordonnees.setAlias("gps_coordonnees");
			 fromFrom0.ajouterElement(fichierGpsCoordonnees);
			requete.ajouterClause(fromFrom0);
			Where whereWhere2 = new Where();
				// The AND node's own text keeps a line break and tab before AND, whereas
				// getCodeSQLOriginal puts both conditions on one line. The conditions themselves
				// are the two child Expression nodes attached below.
				Expression exprExpressionSql0_positionnee_sur_where = new Expression(24, "AND" ,"gps_coordonnees.IDgps_coordonnees = {PIDgps_coordonnees}\r\n\tAND\tgps_coordonnees.export = {PExport}");
					// This is the first condition: column IDgps_coordonnees compared with "=" to
					// parameter PIDgps_coordonnees. The column node is added first and the
					// parameter second, matching the order in the SQL.
					Expression exprExpressionSql0_positionnee_sur_exprexpressionsql0 = new Expression(9, "=" ,"gps_coordonnees.IDgps_coordonnees = {PIDgps_coordonnees}");
						Rubrique rub0_positionnee_sur_exprexpressionsql0 = new Rubrique();
						// Here the column name carries the table prefix, unlike the SELECT list,
						// while its alias stays the bare column name.
						rub0_positionnee_sur_exprexpressionsql0.setNom("gps_coordonnees.IDgps_coordonnees");
						rub0_positionnee_sur_exprexpressionsql0.setAlias("IDgps_coordonnees");
						rub0_positionnee_sur_exprexpressionsql0.setNomFichier("gps_coordonnees");
						rub0_positionnee_sur_exprexpressionsql0.setAliasFichier("gps_coordonnees");
						exprExpressionSql0_positionnee_sur_exprexpressionsql0.ajouterElement(rub0_positionnee_sur_exprexpressionsql0);
						// Parameter nodes hold bare names. The "#0" and "#1" suffixes appear only
						// in the SQL text.
						Parametre PIDgps_coordonnees5 = new Parametre();
						PIDgps_coordonnees5.setNom("PIDgps_coordonnees");
						exprExpressionSql0_positionnee_sur_exprexpressionsql0.ajouterElement(PIDgps_coordonnees5);
					// The first condition is attached to the AND node before the second, keeping
					// the order of getCodeSQLOriginal, where PIDgps_coordonnees is #0.
					exprExpressionSql0_positionnee_sur_where.ajouterElement(exprExpressionSql0_positionnee_sur_exprexpressionsql0);
					// This is the second condition: column export compared with parameter PExport,
					// which the SQL text numbers #1.
					Expression exprExpressionSql1_positionnee_sur_where = new Expression(9, "=" ,"gps_coordonnees.export = {PExport}");
						Rubrique rub1_positionnee_sur_exprexpressionsql1 = new Rubrique();
						rub1_positionnee_sur_exprexpressionsql1.setNom("gps_coordonnees.export");
						rub1_positionnee_sur_exprexpressionsql1.setAlias("export");
						rub1_positionnee_sur_exprexpressionsql1.setNomFichier("gps_coordonnees");
						rub1_positionnee_sur_exprexpressionsql1.setAliasFichier("gps_coordonnees");
						exprExpressionSql1_positionnee_sur_where.ajouterElement(rub1_positionnee_sur_exprexpressionsql1);
						Parametre PExport6 = new Parametre();
						PExport6.setNom("PExport");
						exprExpressionSql1_positionnee_sur_where.ajouterElement(PExport6);
					// Both conditions sit under the one AND node, so a row is returned only when
					// both match.
					exprExpressionSql0_positionnee_sur_where.ajouterElement(exprExpressionSql1_positionnee_sur_where);
				whereWhere2.ajouterElement(exprExpressionSql0_positionnee_sur_where);
			// The Where clause is the third and last clause added, after Select and From, which
			// follows the clause order of the SQL text.
			requete.ajouterClause(whereWhere2);
		return requete;
	}
}
