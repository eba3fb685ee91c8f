/*
 * Retrieves prospection_compagnie rows by company id, returning each company's name, three address
 * lines, postcode, town, phone numbers, email, website, tags, linked client, creator, creation and
 * modification stamps, and internal notes. initArbre builds SELECT, FROM, a single-equality WHERE
 * on PIDprospection_compagnie and a LIMIT clause, in that order, as a tree mirroring
 * getCodeSQLOriginal. The other overrides resolve the only file by number and give the query's
 * logical name and packaged resource. Each call to initArbre builds a new tree with no shared
 * state.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Prospection_Compagnie_Cherche extends WDDescRequeteWDR 
{
	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		Requete requete;
		Fichier oFichier;
		Select oSELECT;
		From oFROM;
		Where oWHERE;
		Limit oLIMIT;
		Expression oExpression;
		Rubrique oRubrique;
		Parametre oParametre;

		// The loop body returns on its first pass, so the tree is built once per call.
		for(;;)	{

		/* SELECT */
		oSELECT = new Select();
		oSELECT.setType( 1 );
			// Each column entry sets name, alias, file and file alias. The SELECT receives
			// seventeen such entries, in the same order as the column list in getCodeSQLOriginal.
			oRubrique = new Rubrique();
			oRubrique.setNom("IDprospection_compagnie");
			oRubrique.setAlias("IDprospection_compagnie");
			oRubrique.setNomFichier("prospection_compagnie");
			oRubrique.setAliasFichier("prospection_compagnie");

			oSELECT.ajouterElement(oRubrique);
			oRubrique = new Rubrique();
			oRubrique.setNom("Nom");
			oRubrique.setAlias("Nom");
			oRubrique.setNomFichier("prospection_compagnie");
			oRubrique.setAliasFichier("prospection_compagnie");

			oSELECT.ajouterElement(oRubrique);
			oRubrique = new Rubrique();
			oRubrique.setNom("Adresse_1");
			oRubrique.setAlias("Adresse_1");
			oRubrique.setNomFichier("prospection_compagnie");
			oRubrique.setAliasFichier("prospection_compagnie");

			oSELECT.ajouterElement(oRubrique);
			oRubrique = new Rubrique();
			oRubrique.setNom("Adresse_2");
			oRubrique.setAlias("Adresse_2");
			oRubrique.setNomFichier("prospection_compagnie");
			oRubrique.setAliasFichier("prospection_compagnie");

			oSELECT.ajouterElement(oRubrique);
			oRubrique = new Rubrique();
			oRubrique.setNom("Adresse_3");
			oRubrique.setAlias("Adresse_3");
			oRubrique.setNomFichier("prospection_compagnie");
			oRubrique.setAliasFichier("prospection_compagnie");

			oSELECT.ajouterElement(oRubrique);
			oRubrique = new Rubrique();
			oRubrique.setNom("Code_Postal");
			oRubrique.setAlias("Code_Postal");
			oRubrique.setNomFichier("prospection_compagnie");
			oRubrique.setAliasFichier("prospection_compagnie");

			oSELECT.ajouterElement(oRubrique);
			oRubrique = new Rubrique();
			oRubrique.setNom("Ville");
			oRubrique.setAlias("Ville");
			oRubrique.setNomFichier("prospection_compagnie");
			oRubrique.setAliasFichier("prospection_compagnie");

			oSELECT.ajouterElement(oRubrique);
			oRubrique = new Rubrique();
			oRubrique.setNom("Telephone");
			oRubrique.setAlias("Telephone");
			oRubrique.setNomFichier("prospection_compagnie");
			oRubrique.setAliasFichier("prospection_compagnie");

			oSELECT.ajouterElement(oRubrique);
			oRubrique = new Rubrique();
			oRubrique.setNom("Mobile");
			oRubrique.setAlias("Mobile");
			oRubrique.setNomFichier("prospection_compagnie");
			oRubrique.setAliasFichier("prospection_compagnie");

			oSELECT.ajouterElement(oRubrique);
			oRubrique = new Rubrique();
			oRubrique.setNom("Email");
			oRubrique.setAlias("Email");
			oRubrique.setNomFichier("prospection_compagnie");
			oRubrique.setAliasFichier("prospection_compagnie");

			oSELECT.ajouterElement(oRubrique);
			oRubrique = new Rubrique();
			oRubrique.setNom("Site_Web");
			oRubrique.setAlias("Site_Web");
			oRubrique.setNomFichier("prospection_compagnie");
			oRubrique.setAliasFichier("prospection_compagnie");

			oSELECT.ajouterElement(oRubrique);
			oRubrique = new Rubrique();
			oRubrique.setNom("Etiquettes");
			oRubrique.setAlias("Etiquettes");
			oRubrique.setNomFichier("prospection_compagnie");
			oRubrique.setAliasFichier("prospection_compagnie");

			oSELECT.ajouterElement(oRubrique);
			oRubrique = new Rubrique();
			oRubrique.setNom("Client_ID");
			oRubrique.setAlias("Client_ID");
			oRubrique.setNomFichier("prospection_compagnie");
			oRubrique.setAliasFichier("prospection_compagnie");

			oSELECT.ajouterElement(oRubrique);
			oRubrique = new Rubrique();
			oRubrique.setNom("cree_par_id");
			oRubrique.setAlias("cree_par_id");
			oRubrique.setNomFichier("prospection_compagnie");
			oRubrique.setAliasFichier("prospection_compagnie");

			oSELECT.ajouterElement(oRubrique);
			oRubrique = new Rubrique();
			oRubrique.setNom("cree_le");
			oRubrique.setAlias("cree_le");
			oRubrique.setNomFichier("prospection_compagnie");
			oRubrique.setAliasFichier("prospection_compagnie");

			oSELECT.ajouterElement(oRubrique);
			oRubrique = new Rubrique();
			oRubrique.setNom("modifie_le");
			oRubrique.setAlias("modifie_le");
			oRubrique.setNomFichier("prospection_compagnie");
			oRubrique.setAliasFichier("prospection_compagnie");

			oSELECT.ajouterElement(oRubrique);
			oRubrique = new Rubrique();
			oRubrique.setNom("notes_Internes");
			oRubrique.setAlias("notes_Internes");
			oRubrique.setNomFichier("prospection_compagnie");
			oRubrique.setAliasFichier("prospection_compagnie");

			oSELECT.ajouterElement(oRubrique);

		/* FROM */
		oFROM = new From();
			oFichier = new Fichier();
			oFichier.setNom("prospection_compagnie");
			oFichier.setAlias("prospection_compagnie");
			oFROM.ajouterElement(oFichier);
		// The Requete is created only once SELECT and FROM are complete. WHERE and LIMIT are added
		// after them, matching the order of the SQL text.
		requete = new Requete(1);
		requete.ajouterClause(oSELECT);
		requete.ajouterClause(oFROM);

		/* WHERE */
		oWHERE = new Where();
		// With only one condition, the equality node goes straight into the WHERE, without the AND
		// wrapper a two-condition filter would need. Its children are the column first and the
		// parameter second, matching the left and right sides of the condition text.
		oExpression = new Expression(9, "=", "prospection_compagnie.IDprospection_compagnie = {PIDprospection_compagnie}");
			oRubrique = new Rubrique();
			// Here the column name is qualified with the file name, as in the condition text,
			// while the alias stays the bare column name.
			oRubrique.setNom("prospection_compagnie.IDprospection_compagnie");
			oRubrique.setAlias("IDprospection_compagnie");
			oRubrique.setNomFichier("prospection_compagnie");
			oRubrique.setAliasFichier("prospection_compagnie");
			oExpression.ajouterElement(oRubrique);
			oParametre = new Parametre();
			// This is the query's only parameter, so getCodeSQLOriginal numbers it #0 in
			// {PIDprospection_compagnie#0}.
			oParametre.setNom("PIDprospection_compagnie");
			oExpression.ajouterElement(oParametre);
		oWHERE.ajouterElement(oExpression);
		requete.ajouterClause(oWHERE);

		/* LIMIT */
		oLIMIT = new Limit();
		oLIMIT.setType( 1 );
		oLIMIT.setNbEnregs(50);
		oLIMIT.setOffset(0);
		requete.ajouterClause(oLIMIT);


		return requete;
		}
	}
	
	@Override
	public String getAliasFichier(int nNumeroFichier)
	{
		// Only file number 0 resolves because the query reads just prospection_compagnie; any
		// other number returns null.
		switch(nNumeroFichier) {
			case 0 : return "prospection_compagnie";
		}
		return null;
	}
	@Override
	public String getNomFichier(int nNumeroFichier)
	{
		switch(nNumeroFichier) {
			case 0 : return "prospection_compagnie";
		}
		return null;
	}
	@Override
	public String getNomLogique()
	{
		return "REQ_Prospection_Compagnie_Cherche";
	}
	@Override
	public int getIdWDR()
	{
		// Android raw resource identifier for the packaged query file named by getNomFichierWDR.
		return com.fendenex.prepa_devis.R.raw.req_prospection_compagnie_cherche;
	}
	@Override
	public String getNomFichierWDR()
	{
		return "req_prospection_compagnie_cherche";
	}
	@Override
	public String getCodeSQLOriginal()
	{
		// This text mirrors the tree from initArbre: seventeen columns, the single id filter, and
		// TOP 50 in place of the LIMIT clause. Edits to one should be carried over to the other.
		return " SELECT TOP 50  prospection_compagnie.IDprospection_compagnie AS IDprospection_compagnie,\t prospection_compagnie.Nom AS Nom,\t prospection_compagnie.Adresse_1 AS Adresse_1,\t prospection_compagnie.Adresse_2 AS Adresse_2,\t prospection_compagnie.Adresse_3 AS Adresse_3,\t prospection_compagnie.Code_Postal AS Code_Postal,\t prospection_compagnie.Ville AS Ville,\t prospection_compagnie.Telephone AS Telephone,\t prospection_compagnie.Mobile AS Mobile,\t prospection_compagnie.Email AS Email,\t prospection_compagnie.Site_Web AS Site_Web,\t prospection_compagnie.Etiquettes AS Etiquettes,\t prospection_compagnie.Client_ID AS Client_ID,\t prospection_compagnie.cree_par_id AS cree_par_id,\t prospection_compagnie.cree_le AS cree_le,\t prospection_compagnie.modifie_le AS modifie_le,\t prospection_compagnie.notes_Internes AS notes_Internes  FROM  prospection_compagnie  WHERE   prospection_compagnie.IDprospection_compagnie = {PIDprospection_compagnie#0}";
	}
}
