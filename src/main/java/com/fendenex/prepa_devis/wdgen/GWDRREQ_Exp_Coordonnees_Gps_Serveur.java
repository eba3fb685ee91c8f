/*
 * Describes one parameterised query over the gps_coordonnees_serveur file in two forms: a SQL text
 * and a tree of clause objects that initArbre builds for the base class. The accessors give the
 * query's logical name, its Android raw resource id and resource file name, and the name and alias
 * of its single source file by index. The query returns eleven columns for rows that match both a
 * coordinate id and a user id, each passed as a named parameter. The SQL text and the tree carry
 * the same columns, file and parameters, so a change to one needs the same change to the other.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public	class GWDRREQ_Exp_Coordonnees_Gps_Serveur extends WDDescRequeteWDR
{

	public String getNomLogique()
	{
		return "REQ_Exp_Coordonnees_Gps_Serveur";
	}

	public int getIdWDR()
	{
		// Points to the raw resource whose base name is the string returned by getNomFichierWDR,
		// so the two must be renamed together.
		return com.fendenex.prepa_devis.R.raw.req_exp_coordonnees_gps_serveur;
	}

	public String getNomFichierWDR()
	{
		return "req_exp_coordonnees_gps_serveur";
	}

	public String getAliasFichier(int indice)
	{
		String sAlias;

		// Only index 0 exists because the query reads one file; any other index, negative or
		// larger, falls to the default and returns null, so getAliasFichier(0) gives
		// "gps_coordonnees_serveur" and getAliasFichier(1) gives null.
		switch (indice)
			{
				case 0 : 
					sAlias = "gps_coordonnees_serveur";
					break;

				default :
					sAlias = null;  
			}

		return (sAlias);
	}

	public String getNomFichier(int indice)
	{
		String sNom;

		// Mirrors getAliasFichier case for case, and here the file name and its alias are the same
		// string; adding a second source file would need a new case in both methods.
		switch (indice)
			{
				case 0 : 
					sNom = "gps_coordonnees_serveur";
					break;

				default :
					sNom = null;  
			}

		return (sNom);
	}

	public String getCodeSQLOriginal()
	{
		// Each string piece starts or ends with whitespace so that keywords and names stay apart
		// after concatenation, for example "AND" followed by the tab before the User_ID condition.
		// Placeholders take the form {Name#n}, where n is the parameter's position:
		// PIDgps_coordonnees is 0 and PCommercial_ID is 1, the same order in which initArbre
		// attaches the two parameters.
		String sCodeSQL = " SELECT " + 
							" gps_coordonnees_serveur.IDgps_coordonnees_Serveur AS IDgps_coordonnees_Serveur," + 
							"	 gps_coordonnees_serveur.IDgps_coordonnees AS IDgps_coordonnees," + 
							"	 gps_coordonnees_serveur.IDprospect_entete AS IDprospect_entete," + 
							"	 gps_coordonnees_serveur.num_ligne AS num_ligne," + 
							"	 gps_coordonnees_serveur.latitude AS latitude," + 
							"	 gps_coordonnees_serveur.longitude AS longitude," + 
							"	 gps_coordonnees_serveur.photo AS photo," + 
							"	 gps_coordonnees_serveur.Note AS Note," + 
							"	 gps_coordonnees_serveur.Adresse AS Adresse," + 
							"	 gps_coordonnees_serveur.User_ID AS User_ID," + 
							"	 gps_coordonnees_serveur.export AS export " + 
							" FROM " + 
							" gps_coordonnees_serveur " + 
							" WHERE  " + 
							" gps_coordonnees_serveur.IDgps_coordonnees = {PIDgps_coordonnees#0} AND" + 
							"	gps_coordonnees_serveur.User_ID = {PCommercial_ID#1}";
		return (sCodeSQL);
	}

	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
	{

		// Clause SELECT
		WDDescRequeteWDR.Select objClauseSELECT = new WDDescRequeteWDR.Select();
		objClauseSELECT.setType(1);
		// Rubrique : gps_coordonnees_serveur.IDgps_coordonnees_Serveur
		WDDescRequeteWDR.Rubrique objRubrique0 = new WDDescRequeteWDR.Rubrique();
		objRubrique0.setNom("IDgps_coordonnees_Serveur");
		objRubrique0.setAlias("IDgps_coordonnees_Serveur");
		objRubrique0.setNomFichier("gps_coordonnees_serveur");
		objRubrique0.setAliasFichier("gps_coordonnees_serveur");
		objClauseSELECT.ajouterElement(objRubrique0);
		// Rubrique : gps_coordonnees_serveur.IDgps_coordonnees
		WDDescRequeteWDR.Rubrique objRubrique1 = new WDDescRequeteWDR.Rubrique();
		objRubrique1.setNom("IDgps_coordonnees");
		objRubrique1.setAlias("IDgps_coordonnees");
		objRubrique1.setNomFichier("gps_coordonnees_serveur");
		objRubrique1.setAliasFichier("gps_coordonnees_serveur");
		objClauseSELECT.ajouterElement(objRubrique1);
		// Rubrique : gps_coordonnees_serveur.IDprospect_entete
		WDDescRequeteWDR.Rubrique objRubrique2 = new WDDescRequeteWDR.Rubrique();
		objRubrique2.setNom("IDprospect_entete");
		objRubrique2.setAlias("IDprospect_entete");
		objRubrique2.setNomFichier("gps_coordonnees_serveur");
		objRubrique2.setAliasFichier("gps_coordonnees_serveur");
		objClauseSELECT.ajouterElement(objRubrique2);
		// Rubrique : gps_coordonnees_serveur.num_ligne
		WDDescRequeteWDR.Rubrique objRubrique3 = new WDDescRequeteWDR.Rubrique();
		objRubrique3.setNom("num_ligne");
		objRubrique3.setAlias("num_ligne");
		objRubrique3.setNomFichier("gps_coordonnees_serveur");
		objRubrique3.setAliasFichier("gps_coordonnees_serveur");
		objClauseSELECT.ajouterElement(objRubrique3);
		// Rubrique : gps_coordonnees_serveur.latitude
		WDDescRequeteWDR.Rubrique objRubrique4 = new WDDescRequeteWDR.Rubrique();
		objRubrique4.setNom("latitude");
		objRubrique4.setAlias("latitude");
		objRubrique4.setNomFichier("gps_coordonnees_serveur");
		objRubrique4.setAliasFichier("gps_coordonnees_serveur");
		objClauseSELECT.ajouterElement(objRubrique4);
		// Rubrique : gps_coordonnees_serveur.longitude
		WDDescRequeteWDR.Rubrique objRubrique5 = new WDDescRequeteWDR.Rubrique();
		objRubrique5.setNom("longitude");
		objRubrique5.setAlias("longitude");
		objRubrique5.setNomFichier("gps_coordonnees_serveur");
		objRubrique5.setAliasFichier("gps_coordonnees_serveur");
		objClauseSELECT.ajouterElement(objRubrique5);
		// Rubrique : gps_coordonnees_serveur.photo
		WDDescRequeteWDR.Rubrique objRubrique6 = new WDDescRequeteWDR.Rubrique();
		objRubrique6.setNom("photo");
		objRubrique6.setAlias("photo");
		objRubrique6.setNomFichier("gps_coordonnees_serveur");
		objRubrique6.setAliasFichier("gps_coordonnees_serveur");
		objClauseSELECT.ajouterElement(objRubrique6);
		// Rubrique : gps_coordonnees_serveur.Note
		WDDescRequeteWDR.Rubrique objRubrique7 = new WDDescRequeteWDR.Rubrique();
		objRubrique7.setNom("Note");
		objRubrique7.setAlias("Note");
		objRubrique7.setNomFichier("gps_coordonnees_serveur");
		objRubrique7.setAliasFichier("gps_coordonnees_serveur");
		objClauseSELECT.ajouterElement(objRubrique7);
		// Rubrique : gps_coordonnees_serveur.Adresse
		WDDescRequeteWDR.Rubrique objRubrique8 = new WDDescRequeteWDR.Rubrique();
		objRubrique8.setNom("Adresse");
		objRubrique8.setAlias("Adresse");
		objRubrique8.setNomFichier("gps_coordonnees_serveur");
		objRubrique8.setAliasFichier("gps_coordonnees_serveur");
		objClauseSELECT.ajouterElement(objRubrique8);
		// Rubrique : gps_coordonnees_serveur.User_ID
		WDDescRequeteWDR.Rubrique objRubrique9 = new WDDescRequeteWDR.Rubrique();
		objRubrique9.setNom("User_ID");
		objRubrique9.setAlias("User_ID");
		objRubrique9.setNomFichier("gps_coordonnees_serveur");
		objRubrique9.setAliasFichier("gps_coordonnees_serveur");
		objClauseSELECT.ajouterElement(objRubrique9);
		// Rubrique : gps_coordonnees_serveur.export
		WDDescRequeteWDR.Rubrique objRubrique10 = new WDDescRequeteWDR.Rubrique();
		objRubrique10.setNom("export");
		objRubrique10.setAlias("export");
		objRubrique10.setNomFichier("gps_coordonnees_serveur");
		objRubrique10.setAliasFichier("gps_coordonnees_serveur");
		objClauseSELECT.ajouterElement(objRubrique10);

		// Clause FROM
		WDDescRequeteWDR.From objClauseFROM = new WDDescRequeteWDR.From();
		// Fichier : gps_coordonnees_serveur
		WDDescRequeteWDR.Fichier objFichier0 = new WDDescRequeteWDR.Fichier();
		objFichier0.setNom("gps_coordonnees_serveur");
		objFichier0.setAlias("gps_coordonnees_serveur");
		objClauseFROM.ajouterElement(objFichier0);

		// Requête
		WDDescRequeteWDR.Requete objRequete = new WDDescRequeteWDR.Requete(1);
		objRequete.ajouterClause(objClauseSELECT);
		objRequete.ajouterClause(objClauseFROM);
		// Clause WHERE
		// Expression de type : 24
		WDDescRequeteWDR.Expression objExpression2 = new WDDescRequeteWDR.Expression(24, "AND","gps_coordonnees_serveur.IDgps_coordonnees = {PIDgps_coordonnees}" + "\r\n	AND	gps_coordonnees_serveur.User_ID = {PCommercial_ID}");
		// Expression de type : 9
		WDDescRequeteWDR.Expression objExpression0 = new WDDescRequeteWDR.Expression(9, "=","gps_coordonnees_serveur.IDgps_coordonnees = {PIDgps_coordonnees}");
		// Rubrique [gps_coordonnees_serveur.IDgps_coordonnees] gérée par une expression
		WDDescRequeteWDR.Rubrique objRubrique21 = new WDDescRequeteWDR.Rubrique();
		// Inside a condition the column is named with its file prefix, while the alias stays the
		// bare name used in the SELECT list.
		objRubrique21.setNom("gps_coordonnees_serveur.IDgps_coordonnees");
		objRubrique21.setAlias("IDgps_coordonnees");
		objRubrique21.setNomFichier("gps_coordonnees_serveur");
		objRubrique21.setAliasFichier("gps_coordonnees_serveur");
		objExpression0.ajouterElement(objRubrique21);
		// Paramètre
		WDDescRequeteWDR.Parametre objParametre0 = new WDDescRequeteWDR.Parametre();
		// The parameter is attached after the column, giving the two sides of the equality; its
		// name must match the placeholder in both query texts.
		objParametre0.setNom("PIDgps_coordonnees");
		objExpression0.ajouterElement(objParametre0);
		objExpression2.ajouterElement(objExpression0);
		// Expression de type : 9
		WDDescRequeteWDR.Expression objExpression1 = new WDDescRequeteWDR.Expression(9, "=","gps_coordonnees_serveur.User_ID = {PCommercial_ID}");
		// Rubrique [gps_coordonnees_serveur.User_ID] gérée par une expression
		WDDescRequeteWDR.Rubrique objRubrique22 = new WDDescRequeteWDR.Rubrique();
		objRubrique22.setNom("gps_coordonnees_serveur.User_ID");
		objRubrique22.setAlias("User_ID");
		objRubrique22.setNomFichier("gps_coordonnees_serveur");
		objRubrique22.setAliasFichier("gps_coordonnees_serveur");
		objExpression1.ajouterElement(objRubrique22);
		// Paramètre
		WDDescRequeteWDR.Parametre objParametre1 = new WDDescRequeteWDR.Parametre();
		objParametre1.setNom("PCommercial_ID");
		objExpression1.ajouterElement(objParametre1);
		// With both equalities attached, a row matches only when both hold: with
		// PIDgps_coordonnees 5 and PCommercial_ID 12, only rows whose IDgps_coordonnees is 5 and
		// whose User_ID is 12 are returned.
		objExpression2.ajouterElement(objExpression1);
		WDDescRequeteWDR.Where objClauseWHERE = new WDDescRequeteWDR.Where();
		objClauseWHERE.ajouterElement(objExpression2);
		objRequete.ajouterClause(objClauseWHERE);

		// Each call builds and returns a new tree; nothing is kept between calls.
		return (objRequete);
	}
}
