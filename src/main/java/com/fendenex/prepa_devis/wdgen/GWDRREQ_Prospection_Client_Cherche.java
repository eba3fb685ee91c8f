/*
 * Fetches prospection_client rows with their identity and contact columns, keeping only rows whose
 * client id and company id both equal the named parameters PClientID and PCompagnieID. initArbre
 * builds the SELECT, FROM, WHERE and ORDER BY clauses as a tree matching getCodeSQLOriginal. The
 * WHERE is an AND node holding two equality sub-expressions, and each one pairs a qualified column
 * with a parameter. The remaining overrides resolve the one file by number and name the query and
 * its packaged resource. Every initArbre call builds a new tree, and no state is shared.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Prospection_Client_Cherche extends WDDescRequeteWDR 
{
	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		Requete requete;
		Fichier oFichier;
		Select oSELECT;
		From oFROM;
		Where oWHERE;
		OrderBy oORDER;
		Expression oExpression, sousExpression;
		Rubrique oRubrique;
		Parametre oParametre;

		// The loop body returns on its first pass, so it runs once per call.
		for(;;)	{

		/* SELECT */
		oSELECT = new Select();
		oSELECT.setType( 1 );
			oRubrique = new Rubrique();
			oRubrique.setNom("IDprospection_client");
			oRubrique.setAlias("IDprospection_client");
			oRubrique.setNomFichier("prospection_client");
			oRubrique.setAliasFichier("prospection_client");

			oSELECT.ajouterElement(oRubrique);
			oRubrique = new Rubrique();
			oRubrique.setNom("compagnieID");
			oRubrique.setAlias("compagnieID");
			oRubrique.setNomFichier("prospection_client");
			oRubrique.setAliasFichier("prospection_client");

			oSELECT.ajouterElement(oRubrique);
			oRubrique = new Rubrique();
			oRubrique.setNom("Nom");
			oRubrique.setAlias("Nom");
			oRubrique.setNomFichier("prospection_client");
			oRubrique.setAliasFichier("prospection_client");

			oSELECT.ajouterElement(oRubrique);
			oRubrique = new Rubrique();
			oRubrique.setNom("Prenom");
			oRubrique.setAlias("Prenom");
			oRubrique.setNomFichier("prospection_client");
			oRubrique.setAliasFichier("prospection_client");

			oSELECT.ajouterElement(oRubrique);
			oRubrique = new Rubrique();
			oRubrique.setNom("Telephone");
			oRubrique.setAlias("Telephone");
			oRubrique.setNomFichier("prospection_client");
			oRubrique.setAliasFichier("prospection_client");

			oSELECT.ajouterElement(oRubrique);
			oRubrique = new Rubrique();
			oRubrique.setNom("Mobile");
			oRubrique.setAlias("Mobile");
			oRubrique.setNomFichier("prospection_client");
			oRubrique.setAliasFichier("prospection_client");

			oSELECT.ajouterElement(oRubrique);
			oRubrique = new Rubrique();
			oRubrique.setNom("Email");
			oRubrique.setAlias("Email");
			oRubrique.setNomFichier("prospection_client");
			oRubrique.setAliasFichier("prospection_client");

			oSELECT.ajouterElement(oRubrique);
			oRubrique = new Rubrique();
			oRubrique.setNom("Titre_ID");
			oRubrique.setAlias("Titre_ID");
			oRubrique.setNomFichier("prospection_client");
			oRubrique.setAliasFichier("prospection_client");

			oSELECT.ajouterElement(oRubrique);

		/* FROM */
		oFROM = new From();
			oFichier = new Fichier();
			oFichier.setNom("prospection_client");
			oFichier.setAlias("prospection_client");
			oFROM.ajouterElement(oFichier);
		// The Requete is created after SELECT and FROM are complete. Clauses are then added in the
		// order they appear in the SQL text: SELECT, FROM, WHERE, ORDER BY.
		requete = new Requete(1);
		requete.ajouterClause(oSELECT);
		requete.ajouterClause(oFROM);

		/* WHERE */
		oWHERE = new Where();
		// The outer AND node carries the full condition text. Its two children are attached below
		// in the order they appear in that text: the client id test first, then the company test.
		oExpression = new Expression(24, "AND", "prospection_client.IDprospection_client = {PClientID}\r\n\tAND\tprospection_client.compagnieID = {PCompagnieID}");
			sousExpression = new Expression(9, "=", "prospection_client.IDprospection_client = {PClientID}");
			oRubrique = new Rubrique();
			// Here the column name is qualified with the file name, as in the condition text,
			// while the alias stays bare, unlike the plain names used in the SELECT entries.
			oRubrique.setNom("prospection_client.IDprospection_client");
			oRubrique.setAlias("IDprospection_client");
			oRubrique.setNomFichier("prospection_client");
			oRubrique.setAliasFichier("prospection_client");
			sousExpression.ajouterElement(oRubrique);
			oParametre = new Parametre();
			// This name matches {PClientID} in the condition text and {PClientID#0} in
			// getCodeSQLOriginal. There, #0 and #1 follow the order in which the two parameters
			// appear.
			oParametre.setNom("PClientID");
			sousExpression.ajouterElement(oParametre);
			oExpression.ajouterElement(sousExpression);
			// The second equality is built the same way as the first, with the column as the first
			// child and the parameter as the second, mirroring the left and right sides of the
			// text.
			sousExpression = new Expression(9, "=", "prospection_client.compagnieID = {PCompagnieID}");
			oRubrique = new Rubrique();
			oRubrique.setNom("prospection_client.compagnieID");
			oRubrique.setAlias("compagnieID");
			oRubrique.setNomFichier("prospection_client");
			oRubrique.setAliasFichier("prospection_client");
			sousExpression.ajouterElement(oRubrique);
			oParametre = new Parametre();
			oParametre.setNom("PCompagnieID");
			sousExpression.ajouterElement(oParametre);
			oExpression.ajouterElement(sousExpression);
		oWHERE.ajouterElement(oExpression);
		requete.ajouterClause(oWHERE);

		/* ORDER BY */
		oORDER = new OrderBy();
			oRubrique = new Rubrique();
			oRubrique.setNom("Nom");
			oRubrique.setAlias("Nom");
			oRubrique.setNomFichier("prospection_client");
			oRubrique.setAliasFichier("prospection_client");
					oRubrique.ajouterOption(EWDOptionRequete.TRI, "0" );
					// "2" equals the zero-based position of Nom in the SELECT list:
					// IDprospection_client is 0, compagnieID is 1 and Nom is 2. Adding or moving
					// earlier columns would shift that position.
					oRubrique.ajouterOption(EWDOptionRequete.INDEX_RUB, "2" );
			oORDER.ajouterElement(oRubrique);
		requete.ajouterClause(oORDER);


		return requete;
		}
	}
	
	@Override
	public String getAliasFichier(int nNumeroFichier)
	{
		// Only file number 0 resolves because the query reads just prospection_client; any other
		// number returns null.
		switch(nNumeroFichier) {
			case 0 : return "prospection_client";
		}
		return null;
	}
	@Override
	public String getNomFichier(int nNumeroFichier)
	{
		switch(nNumeroFichier) {
			case 0 : return "prospection_client";
		}
		return null;
	}
	@Override
	public String getNomLogique()
	{
		return "REQ_Prospection_Client_Cherche";
	}
	@Override
	public int getIdWDR()
	{
		// Android raw resource identifier for the packaged query file named by getNomFichierWDR.
		return com.fendenex.prepa_devis.R.raw.req_prospection_client_cherche;
	}
	@Override
	public String getNomFichierWDR()
	{
		return "req_prospection_client_cherche";
	}
	@Override
	public String getCodeSQLOriginal()
	{
		// This text mirrors the tree built in initArbre, with the same columns, filter and
		// ordering. A change to either should be made in both so they keep matching.
		return " SELECT  prospection_client.IDprospection_client AS IDprospection_client,\t prospection_client.compagnieID AS compagnieID,\t prospection_client.Nom AS Nom,\t prospection_client.Prenom AS Prenom,\t prospection_client.Telephone AS Telephone,\t prospection_client.Mobile AS Mobile,\t prospection_client.Email AS Email,\t prospection_client.Titre_ID AS Titre_ID  FROM  prospection_client  WHERE   prospection_client.IDprospection_client = {PClientID#0} AND\tprospection_client.compagnieID = {PCompagnieID#1}  ORDER BY  Nom ASC";
	}
}
