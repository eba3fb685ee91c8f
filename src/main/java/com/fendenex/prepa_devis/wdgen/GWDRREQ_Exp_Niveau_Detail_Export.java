/*
 * Describes one parameterised query over the Niveau_Detail file, once as SQL text and once as a
 * tree of clause objects built by initArbre. The accessors return the logical name, the Android
 * raw resource id and its file name, and the name and alias of the single source file by index.
 * The query selects eight columns from rows whose IDNiveau_Detail equals PIDNiveau_Detail and
 * whose export equals Pexport. The columns, file and parameters must stay the same in the SQL text
 * and the tree.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public	class GWDRREQ_Exp_Niveau_Detail_Export extends WDDescRequeteWDR
{

	public String getNomLogique()
	{
		return "REQ_Exp_Niveau_Detail_Export";
	}

	public int getIdWDR()
	{
		// The raw resource referenced here has the base name returned by getNomFichierWDR, so both
		// change together.
		return com.fendenex.prepa_devis.R.raw.req_exp_niveau_detail_export;
	}

	public String getNomFichierWDR()
	{
		return "req_exp_niveau_detail_export";
	}

	public String getAliasFichier(int indice)
	{
		String sAlias;

		// Index 0 maps to Niveau_Detail; every other index returns null, since the query reads a
		// single file.
		switch (indice)
			{
				case 0 : 
					sAlias = "Niveau_Detail";
					break;

				default :
					sAlias = null;  
			}

		return (sAlias);
	}

	public String getNomFichier(int indice)
	{
		String sNom;

		// Must stay aligned case for case with getAliasFichier, which returns the same string for
		// index 0.
		switch (indice)
			{
				case 0 : 
					sNom = "Niveau_Detail";
					break;

				default :
					sNom = null;  
			}

		return (sNom);
	}

	public String getCodeSQLOriginal()
	{
		// In {PIDNiveau_Detail#0} and {Pexport#1}, the number after # is the parameter's position,
		// matching the order in which initArbre attaches the two parameters. Each piece carries
		// its own leading or trailing whitespace so tokens do not run together once joined.
		String sCodeSQL = " SELECT " + 
							" Niveau_Detail.IDNiveau_Detail AS IDNiveau_Detail," + 
							"	 Niveau_Detail.IDNiveau_Entete AS IDNiveau_Entete," + 
							"	 Niveau_Detail.prospect_id AS prospect_id," + 
							"	 Niveau_Detail.devis_id AS devis_id," + 
							"	 Niveau_Detail.Nom AS Nom," + 
							"	 Niveau_Detail.Niveau AS Niveau," + 
							"	 Niveau_Detail.User_ID AS User_ID," + 
							"	 Niveau_Detail.export AS export " + 
							" FROM " + 
							" Niveau_Detail " + 
							" WHERE  " + 
							" Niveau_Detail.IDNiveau_Detail = {PIDNiveau_Detail#0} AND" + 
							"	Niveau_Detail.export = {Pexport#1}";
		return (sCodeSQL);
	}

	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
	{

		// Clause SELECT
		WDDescRequeteWDR.Select objClauseSELECT = new WDDescRequeteWDR.Select();
		objClauseSELECT.setType(1);
		// Rubrique : Niveau_Detail.IDNiveau_Detail
		WDDescRequeteWDR.Rubrique objRubrique0 = new WDDescRequeteWDR.Rubrique();
		objRubrique0.setNom("IDNiveau_Detail");
		objRubrique0.setAlias("IDNiveau_Detail");
		objRubrique0.setNomFichier("Niveau_Detail");
		objRubrique0.setAliasFichier("Niveau_Detail");
		objClauseSELECT.ajouterElement(objRubrique0);
		// Rubrique : Niveau_Detail.IDNiveau_Entete
		WDDescRequeteWDR.Rubrique objRubrique1 = new WDDescRequeteWDR.Rubrique();
		objRubrique1.setNom("IDNiveau_Entete");
		objRubrique1.setAlias("IDNiveau_Entete");
		objRubrique1.setNomFichier("Niveau_Detail");
		objRubrique1.setAliasFichier("Niveau_Detail");
		objClauseSELECT.ajouterElement(objRubrique1);
		// Rubrique : Niveau_Detail.prospect_id
		WDDescRequeteWDR.Rubrique objRubrique2 = new WDDescRequeteWDR.Rubrique();
		objRubrique2.setNom("prospect_id");
		objRubrique2.setAlias("prospect_id");
		objRubrique2.setNomFichier("Niveau_Detail");
		objRubrique2.setAliasFichier("Niveau_Detail");
		objClauseSELECT.ajouterElement(objRubrique2);
		// Rubrique : Niveau_Detail.devis_id
		WDDescRequeteWDR.Rubrique objRubrique3 = new WDDescRequeteWDR.Rubrique();
		objRubrique3.setNom("devis_id");
		objRubrique3.setAlias("devis_id");
		objRubrique3.setNomFichier("Niveau_Detail");
		objRubrique3.setAliasFichier("Niveau_Detail");
		objClauseSELECT.ajouterElement(objRubrique3);
		// Rubrique : Niveau_Detail.Nom
		WDDescRequeteWDR.Rubrique objRubrique4 = new WDDescRequeteWDR.Rubrique();
		objRubrique4.setNom("Nom");
		objRubrique4.setAlias("Nom");
		objRubrique4.setNomFichier("Niveau_Detail");
		objRubrique4.setAliasFichier("Niveau_Detail");
		objClauseSELECT.ajouterElement(objRubrique4);
		// Rubrique : Niveau_Detail.Niveau
		WDDescRequeteWDR.Rubrique objRubrique5 = new WDDescRequeteWDR.Rubrique();
		objRubrique5.setNom("Niveau");
		objRubrique5.setAlias("Niveau");
		objRubrique5.setNomFichier("Niveau_Detail");
		objRubrique5.setAliasFichier("Niveau_Detail");
		objClauseSELECT.ajouterElement(objRubrique5);
		// Rubrique : Niveau_Detail.User_ID
		WDDescRequeteWDR.Rubrique objRubrique6 = new WDDescRequeteWDR.Rubrique();
		objRubrique6.setNom("User_ID");
		objRubrique6.setAlias("User_ID");
		objRubrique6.setNomFichier("Niveau_Detail");
		objRubrique6.setAliasFichier("Niveau_Detail");
		objClauseSELECT.ajouterElement(objRubrique6);
		// Rubrique : Niveau_Detail.export
		WDDescRequeteWDR.Rubrique objRubrique7 = new WDDescRequeteWDR.Rubrique();
		objRubrique7.setNom("export");
		objRubrique7.setAlias("export");
		objRubrique7.setNomFichier("Niveau_Detail");
		objRubrique7.setAliasFichier("Niveau_Detail");
		objClauseSELECT.ajouterElement(objRubrique7);

		// Clause FROM
		WDDescRequeteWDR.From objClauseFROM = new WDDescRequeteWDR.From();
		// Fichier : Niveau_Detail
		WDDescRequeteWDR.Fichier objFichier0 = new WDDescRequeteWDR.Fichier();
		objFichier0.setNom("Niveau_Detail");
		objFichier0.setAlias("Niveau_Detail");
		objClauseFROM.ajouterElement(objFichier0);

		// Requête
		WDDescRequeteWDR.Requete objRequete = new WDDescRequeteWDR.Requete(1);
		objRequete.ajouterClause(objClauseSELECT);
		objRequete.ajouterClause(objClauseFROM);
		// Clause WHERE
		// Expression de type : 24
		WDDescRequeteWDR.Expression objExpression1 = new WDDescRequeteWDR.Expression(24, "AND","Niveau_Detail.IDNiveau_Detail = {PIDNiveau_Detail}" + "\r\n	AND	Niveau_Detail.export = {Pexport}");
		// Expression de type : 9
		WDDescRequeteWDR.Expression objExpression0 = new WDDescRequeteWDR.Expression(9, "=","Niveau_Detail.IDNiveau_Detail = {PIDNiveau_Detail}");
		// Rubrique [Niveau_Detail.IDNiveau_Detail] gérée par une expression
		WDDescRequeteWDR.Rubrique objRubrique9 = new WDDescRequeteWDR.Rubrique();
		// Condition columns use the file-qualified name, while the alias stays the bare column
		// name.
		objRubrique9.setNom("Niveau_Detail.IDNiveau_Detail");
		objRubrique9.setAlias("IDNiveau_Detail");
		objRubrique9.setNomFichier("Niveau_Detail");
		objRubrique9.setAliasFichier("Niveau_Detail");
		objExpression0.ajouterElement(objRubrique9);
		// Paramètre
		WDDescRequeteWDR.Parametre objParametre0 = new WDDescRequeteWDR.Parametre();
		objParametre0.setNom("PIDNiveau_Detail");
		// Attaching the column and then the parameter gives the two sides of the equality; the
		// parameter name must match its placeholder in both texts.
		objExpression0.ajouterElement(objParametre0);
		objExpression1.ajouterElement(objExpression0);
		// Expression de type : 9
		WDDescRequeteWDR.Expression objExpression2 = new WDDescRequeteWDR.Expression(9, "=","Niveau_Detail.export = {Pexport}");
		// Rubrique [Niveau_Detail.export] gérée par une expression
		WDDescRequeteWDR.Rubrique objRubrique10 = new WDDescRequeteWDR.Rubrique();
		objRubrique10.setNom("Niveau_Detail.export");
		objRubrique10.setAlias("export");
		objRubrique10.setNomFichier("Niveau_Detail");
		objRubrique10.setAliasFichier("Niveau_Detail");
		objExpression2.ajouterElement(objRubrique10);
		// Paramètre
		WDDescRequeteWDR.Parametre objParametre1 = new WDDescRequeteWDR.Parametre();
		objParametre1.setNom("Pexport");
		objExpression2.ajouterElement(objParametre1);
		// Both tests must hold: with PIDNiveau_Detail 7 and Pexport 1, a row matches only if its
		// IDNiveau_Detail is 7 and its export is 1.
		objExpression1.ajouterElement(objExpression2);
		WDDescRequeteWDR.Where objClauseWHERE = new WDDescRequeteWDR.Where();
		objClauseWHERE.ajouterElement(objExpression1);
		objRequete.ajouterClause(objClauseWHERE);

		// A new tree is built on every call to initArbre.
		return (objRequete);
	}
}
