/*
 * Describes a parameterised SELECT for the query engine. It reads 45 columns from the single table
 * prospect_entete_serveur and keeps only rows whose IDprospect_entete and User_ID equal two
 * supplied parameters. The same query is given twice: as SQL text in getCodeSQLOriginal and as a
 * node tree in initArbre, so any change to one must be made to the other. The small accessors
 * identify the query by its resource file name, its Android raw resource id and its logical name,
 * and map table position 0 to its name and alias. No state is kept between calls: every method
 * returns constants or objects it builds on the spot.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Description de la requête REQ_Exp_Prospect_Entete_Serveur.
 */
@SuppressWarnings("all")
public class GWDRREQ_Exp_Prospect_Entete_Serveur extends fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR
{
	/**
	 * Renvoie le nom externe (nom du fichier contenant la définition) de la requête.
	 */
	@Override
	public String getNomFichierWDR()
	{
		// Lower-case resource name, spelled exactly like the raw resource identifier used in
		// getIdWDR, so both designate the same packaged definition file.
		return "req_exp_prospect_entete_serveur";
	}
	
	/**
	 * Renvoie l'identifiant de la ressource de la requête.
	 */
	@Override
	public int getIdWDR()
	{
		// The id is a constant of the generated Android R class, assigned when resources are
		// compiled, so it is referenced by name rather than written as a number; the class
		// compiles only while a raw resource of this name is packaged.
		return com.fendenex.prepa_devis.R.raw.req_exp_prospect_entete_serveur;
	}
	
	/**
	 * Renvoie le nom logique de la requête.
	 */
	@Override
	public String getNomLogique()
	{
		// Same identifier as getNomFichierWDR but with its mixed case kept; only letter case
		// separates the two names.
		return "REQ_Exp_Prospect_Entete_Serveur";
	}

	/**
	 * Renvoie la requête SQL original analysée.
	 */
	@Override
	public String getCodeSQLOriginal()
	{
		// Every column is aliased to its own name, so result columns keep the table's column
		// names, and the select-list order here is the order of the Rubrique nodes built in
		// initArbre. The two placeholders carry "#0" and "#1" suffixes numbering them in the order
		// they appear, while the tree in initArbre names them PIDprospect_entete and
		// PCommercial_ID without suffix. Because the conditions are joined by AND, a row is
		// returned only when it matches both the prospect id and the user id; the tabs and doubled
		// spaces are plain whitespace.
		return " SELECT  prospect_entete_serveur.IDprospect_entete_serveur AS IDprospect_entete_serveur,\t "+
				"prospect_entete_serveur.IDprospect_entete AS IDprospect_entete,\t "+
				"prospect_entete_serveur.Nom AS Nom,\t "+
				"prospect_entete_serveur.Prenom AS Prenom,\t "+
				"prospect_entete_serveur.rue AS rue,\t "+
				"prospect_entete_serveur.CodePostal AS CodePostal,\t "+
				"prospect_entete_serveur.Ville AS Ville,\t "+
				"prospect_entete_serveur.longitude AS longitude,\t "+
				"prospect_entete_serveur.latitude AS latitude,\t "+
				"prospect_entete_serveur.Email AS Email,\t "+
				"prospect_entete_serveur.Telephone AS Telephone,\t "+
				"prospect_entete_serveur.archiver AS archiver,\t "+
				"prospect_entete_serveur.date_creation AS date_creation,\t "+
				"prospect_entete_serveur.synchro_serveur AS synchro_serveur,\t "+
				"prospect_entete_serveur.isolant_epaisseur AS isolant_epaisseur,\t "+
				"prospect_entete_serveur.pc_epaisseur AS pc_epaisseur,\t "+
				"prospect_entete_serveur.ref_chantier AS ref_chantier,\t "+
				"prospect_entete_serveur.signature_client AS signature_client,\t "+
				"prospect_entete_serveur.niveau_de_reference AS niveau_de_reference,\t "+
				"prospect_entete_serveur.type_chape AS type_chape,\t "+
				"prospect_entete_serveur.Note AS Note,\t "+
				"prospect_entete_serveur.User_ID AS User_ID,\t "+
				"prospect_entete_serveur.export AS export,\t "+
				"prospect_entete_serveur.ordonnateur AS ordonnateur,\t "+
				"prospect_entete_serveur.Facturation_Nom AS Facturation_Nom,\t "+
				"prospect_entete_serveur.Facturation_Prenom AS Facturation_Prenom,\t "+
				"prospect_entete_serveur.Facturation_Code_Postal AS Facturation_Code_Postal,\t "+
				"prospect_entete_serveur.Facturation_Ville AS Facturation_Ville,\t "+
				"prospect_entete_serveur.Type_Client AS Type_Client,\t "+
				"prospect_entete_serveur.Civilite AS Civilite,\t "+
				"prospect_entete_serveur.Forme_Juridique AS Forme_Juridique,\t "+
				"prospect_entete_serveur.Siret AS Siret,\t "+
				"prospect_entete_serveur.Naf AS Naf,\t "+
				"prospect_entete_serveur.IDCPVille AS IDCPVille,\t "+
				"prospect_entete_serveur.IDCPVilleFact AS IDCPVilleFact,\t "+
				"prospect_entete_serveur.IDPaiement AS IDPaiement,\t "+
				"prospect_entete_serveur.Sel_Echeance AS Sel_Echeance,\t "+
				"prospect_entete_serveur.Facturation_rue AS Facturation_rue,\t "+
				"prospect_entete_serveur.type_chantier AS type_chantier,\t "+
				"prospect_entete_serveur.revetement AS revetement,\t "+
				"prospect_entete_serveur.plancher_chauffant AS plancher_chauffant,\t "+
				"prospect_entete_serveur.prevu_pour_le AS prevu_pour_le,\t "+
				"prospect_entete_serveur.autorisation_voirie AS autorisation_voirie,\t "+
				"prospect_entete_serveur.idclient AS idclient,\t "+
				"prospect_entete_serveur.photo AS photo  "+
				"FROM  prospect_entete_serveur  "+
				"WHERE   prospect_entete_serveur.IDprospect_entete = {PIDprospect_entete#0} AND\t"+
				"prospect_entete_serveur.User_ID = {PCommercial_ID#1}";
	}
	
	/**
	 * Retourne le nom du fichier dont la position est passée en paramètre.
	 * @return le nom du fichier, ou null si la requête ne contient pas de fichier pour la position précisée.
	 */
	@Override
	public String getNomFichier(int position)
	{
		// Starts as null so that any position without a case, such as 1 or -1, falls through the
		// switch unchanged and returns null.
		String nomFichier = null;
		switch(position)
		{
			// The FROM clause holds exactly one table, so 0 is the only position that yields a
			// name.
			case 0 :
				nomFichier = "prospect_entete_serveur";
				break;
		}
		return nomFichier;
	}

	/**
	 * Retourne l'alias du fichier dont la position est passée en paramètre.
	 * @return l'alias du fichier, ou null si la requête ne contient pas de fichier pour la position précisée.
	 */
	@Override
	public String getAliasFichier(int position)
	{
		// Same null fallback as getNomFichier: position 0 gives a value, and every other position
		// returns null.
		String alias = null;
		switch(position)
		{
			case 0 :
				// The SQL declares no table alias, so the alias is the table name itself; it must
				// stay equal to the file alias set on every Rubrique and on the Fichier node in
				// initArbre.
				alias = "prospect_entete_serveur";
				break;
		}
		return alias;
	}

	/**
	 * Initialise l'arbre du descriptif de la requête.
	 * @return la description de la requête, sous la forme Arbre de noeuds 
	 * (par la classe "Requete"). 
	 * @throws WDInvalidSQLException si la requête SQL n'est pas valide.
	 */
	@Override
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
	{
		// Builds the SELECT clause node; the value passed to setType is kept as given. One
		// Rubrique per selected column is appended below in the same order as the select list of
		// getCodeSQLOriginal, so the 1st node is IDprospect_entete_serveur and the 45th is photo.
		WDDescRequeteWDR.Select majSelect = new WDDescRequeteWDR.Select();
		majSelect.setType(1);

		// Each column node repeats the same four settings: the column name, the alias from the SQL
		// "AS" (identical to the name here), and the table name and table alias, both
		// prospect_entete_serveur because the query reads one table only.
		WDDescRequeteWDR.Rubrique majRubrique = new WDDescRequeteWDR.Rubrique();
		majRubrique.setNom("IDprospect_entete_serveur");
		majRubrique.setAlias("IDprospect_entete_serveur");
		majRubrique.setNomFichier("prospect_entete_serveur");
		majRubrique.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique);

		// IDprospect_entete is both returned here and tested in the WHERE clause, where a second,
		// separate Rubrique is created for it with a table-qualified name.
		WDDescRequeteWDR.Rubrique majRubrique2 = new WDDescRequeteWDR.Rubrique();
		majRubrique2.setNom("IDprospect_entete");
		majRubrique2.setAlias("IDprospect_entete");
		majRubrique2.setNomFichier("prospect_entete_serveur");
		majRubrique2.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique2);

		WDDescRequeteWDR.Rubrique majRubrique3 = new WDDescRequeteWDR.Rubrique();
		majRubrique3.setNom("Nom");
		majRubrique3.setAlias("Nom");
		majRubrique3.setNomFichier("prospect_entete_serveur");
		majRubrique3.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique3);

		WDDescRequeteWDR.Rubrique majRubrique4 = new WDDescRequeteWDR.Rubrique();
		majRubrique4.setNom("Prenom");
		majRubrique4.setAlias("Prenom");
		majRubrique4.setNomFichier("prospect_entete_serveur");
		majRubrique4.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique4);

		WDDescRequeteWDR.Rubrique majRubrique5 = new WDDescRequeteWDR.Rubrique();
		majRubrique5.setNom("rue");
		majRubrique5.setAlias("rue");
		majRubrique5.setNomFichier("prospect_entete_serveur");
		majRubrique5.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique5);

		WDDescRequeteWDR.Rubrique majRubrique6 = new WDDescRequeteWDR.Rubrique();
		majRubrique6.setNom("CodePostal");
		majRubrique6.setAlias("CodePostal");
		majRubrique6.setNomFichier("prospect_entete_serveur");
		majRubrique6.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique6);

		WDDescRequeteWDR.Rubrique majRubrique7 = new WDDescRequeteWDR.Rubrique();
		majRubrique7.setNom("Ville");
		majRubrique7.setAlias("Ville");
		majRubrique7.setNomFichier("prospect_entete_serveur");
		majRubrique7.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique7);

		// longitude and latitude are two independent columns, appended one after the other exactly
		// as in the SQL text.
		WDDescRequeteWDR.Rubrique majRubrique8 = new WDDescRequeteWDR.Rubrique();
		majRubrique8.setNom("longitude");
		majRubrique8.setAlias("longitude");
		majRubrique8.setNomFichier("prospect_entete_serveur");
		majRubrique8.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique8);

		WDDescRequeteWDR.Rubrique majRubrique9 = new WDDescRequeteWDR.Rubrique();
		majRubrique9.setNom("latitude");
		majRubrique9.setAlias("latitude");
		majRubrique9.setNomFichier("prospect_entete_serveur");
		majRubrique9.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique9);

		WDDescRequeteWDR.Rubrique majRubrique10 = new WDDescRequeteWDR.Rubrique();
		majRubrique10.setNom("Email");
		majRubrique10.setAlias("Email");
		majRubrique10.setNomFichier("prospect_entete_serveur");
		majRubrique10.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique10);

		WDDescRequeteWDR.Rubrique majRubrique11 = new WDDescRequeteWDR.Rubrique();
		majRubrique11.setNom("Telephone");
		majRubrique11.setAlias("Telephone");
		majRubrique11.setNomFichier("prospect_entete_serveur");
		majRubrique11.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique11);

		WDDescRequeteWDR.Rubrique majRubrique12 = new WDDescRequeteWDR.Rubrique();
		majRubrique12.setNom("archiver");
		majRubrique12.setAlias("archiver");
		majRubrique12.setNomFichier("prospect_entete_serveur");
		majRubrique12.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique12);

		WDDescRequeteWDR.Rubrique majRubrique13 = new WDDescRequeteWDR.Rubrique();
		majRubrique13.setNom("date_creation");
		majRubrique13.setAlias("date_creation");
		majRubrique13.setNomFichier("prospect_entete_serveur");
		majRubrique13.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique13);

		WDDescRequeteWDR.Rubrique majRubrique14 = new WDDescRequeteWDR.Rubrique();
		majRubrique14.setNom("synchro_serveur");
		majRubrique14.setAlias("synchro_serveur");
		majRubrique14.setNomFichier("prospect_entete_serveur");
		majRubrique14.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique14);

		WDDescRequeteWDR.Rubrique majRubrique15 = new WDDescRequeteWDR.Rubrique();
		majRubrique15.setNom("isolant_epaisseur");
		majRubrique15.setAlias("isolant_epaisseur");
		majRubrique15.setNomFichier("prospect_entete_serveur");
		majRubrique15.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique15);

		WDDescRequeteWDR.Rubrique majRubrique16 = new WDDescRequeteWDR.Rubrique();
		majRubrique16.setNom("pc_epaisseur");
		majRubrique16.setAlias("pc_epaisseur");
		majRubrique16.setNomFichier("prospect_entete_serveur");
		majRubrique16.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique16);

		WDDescRequeteWDR.Rubrique majRubrique17 = new WDDescRequeteWDR.Rubrique();
		majRubrique17.setNom("ref_chantier");
		majRubrique17.setAlias("ref_chantier");
		majRubrique17.setNomFichier("prospect_entete_serveur");
		majRubrique17.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique17);

		WDDescRequeteWDR.Rubrique majRubrique18 = new WDDescRequeteWDR.Rubrique();
		majRubrique18.setNom("signature_client");
		majRubrique18.setAlias("signature_client");
		majRubrique18.setNomFichier("prospect_entete_serveur");
		majRubrique18.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique18);

		WDDescRequeteWDR.Rubrique majRubrique19 = new WDDescRequeteWDR.Rubrique();
		majRubrique19.setNom("niveau_de_reference");
		majRubrique19.setAlias("niveau_de_reference");
		majRubrique19.setNomFichier("prospect_entete_serveur");
		majRubrique19.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique19);

		WDDescRequeteWDR.Rubrique majRubrique20 = new WDDescRequeteWDR.Rubrique();
		majRubrique20.setNom("type_chape");
		majRubrique20.setAlias("type_chape");
		majRubrique20.setNomFichier("prospect_entete_serveur");
		majRubrique20.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique20);

		WDDescRequeteWDR.Rubrique majRubrique21 = new WDDescRequeteWDR.Rubrique();
		majRubrique21.setNom("Note");
		majRubrique21.setAlias("Note");
		majRubrique21.setNomFichier("prospect_entete_serveur");
		majRubrique21.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique21);

		// User_ID is the second filtered column; like IDprospect_entete it is selected here as a
		// plain column and described again under the WHERE expression.
		WDDescRequeteWDR.Rubrique majRubrique22 = new WDDescRequeteWDR.Rubrique();
		majRubrique22.setNom("User_ID");
		majRubrique22.setAlias("User_ID");
		majRubrique22.setNomFichier("prospect_entete_serveur");
		majRubrique22.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique22);

		WDDescRequeteWDR.Rubrique majRubrique23 = new WDDescRequeteWDR.Rubrique();
		majRubrique23.setNom("export");
		majRubrique23.setAlias("export");
		majRubrique23.setNomFichier("prospect_entete_serveur");
		majRubrique23.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique23);

		WDDescRequeteWDR.Rubrique majRubrique24 = new WDDescRequeteWDR.Rubrique();
		majRubrique24.setNom("ordonnateur");
		majRubrique24.setAlias("ordonnateur");
		majRubrique24.setNomFichier("prospect_entete_serveur");
		majRubrique24.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique24);

		// The billing columns are not contiguous: Facturation_rue comes much later, after
		// Sel_Echeance, and the node order follows that same layout rather than grouping them.
		WDDescRequeteWDR.Rubrique majRubrique25 = new WDDescRequeteWDR.Rubrique();
		majRubrique25.setNom("Facturation_Nom");
		majRubrique25.setAlias("Facturation_Nom");
		majRubrique25.setNomFichier("prospect_entete_serveur");
		majRubrique25.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique25);

		WDDescRequeteWDR.Rubrique majRubrique26 = new WDDescRequeteWDR.Rubrique();
		majRubrique26.setNom("Facturation_Prenom");
		majRubrique26.setAlias("Facturation_Prenom");
		majRubrique26.setNomFichier("prospect_entete_serveur");
		majRubrique26.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique26);

		WDDescRequeteWDR.Rubrique majRubrique27 = new WDDescRequeteWDR.Rubrique();
		majRubrique27.setNom("Facturation_Code_Postal");
		majRubrique27.setAlias("Facturation_Code_Postal");
		majRubrique27.setNomFichier("prospect_entete_serveur");
		majRubrique27.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique27);

		WDDescRequeteWDR.Rubrique majRubrique28 = new WDDescRequeteWDR.Rubrique();
		majRubrique28.setNom("Facturation_Ville");
		majRubrique28.setAlias("Facturation_Ville");
		majRubrique28.setNomFichier("prospect_entete_serveur");
		majRubrique28.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique28);

		WDDescRequeteWDR.Rubrique majRubrique29 = new WDDescRequeteWDR.Rubrique();
		majRubrique29.setNom("Type_Client");
		majRubrique29.setAlias("Type_Client");
		majRubrique29.setNomFichier("prospect_entete_serveur");
		majRubrique29.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique29);

		WDDescRequeteWDR.Rubrique majRubrique30 = new WDDescRequeteWDR.Rubrique();
		majRubrique30.setNom("Civilite");
		majRubrique30.setAlias("Civilite");
		majRubrique30.setNomFichier("prospect_entete_serveur");
		majRubrique30.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique30);

		WDDescRequeteWDR.Rubrique majRubrique31 = new WDDescRequeteWDR.Rubrique();
		majRubrique31.setNom("Forme_Juridique");
		majRubrique31.setAlias("Forme_Juridique");
		majRubrique31.setNomFichier("prospect_entete_serveur");
		majRubrique31.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique31);

		WDDescRequeteWDR.Rubrique majRubrique32 = new WDDescRequeteWDR.Rubrique();
		majRubrique32.setNom("Siret");
		majRubrique32.setAlias("Siret");
		majRubrique32.setNomFichier("prospect_entete_serveur");
		majRubrique32.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique32);

		WDDescRequeteWDR.Rubrique majRubrique33 = new WDDescRequeteWDR.Rubrique();
		majRubrique33.setNom("Naf");
		majRubrique33.setAlias("Naf");
		majRubrique33.setNomFichier("prospect_entete_serveur");
		majRubrique33.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique33);

		// IDCPVille and IDCPVilleFact are distinct columns, each with its own node; the names must
		// match the SQL letter for letter since nothing here derives one from the other.
		WDDescRequeteWDR.Rubrique majRubrique34 = new WDDescRequeteWDR.Rubrique();
		majRubrique34.setNom("IDCPVille");
		majRubrique34.setAlias("IDCPVille");
		majRubrique34.setNomFichier("prospect_entete_serveur");
		majRubrique34.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique34);

		WDDescRequeteWDR.Rubrique majRubrique35 = new WDDescRequeteWDR.Rubrique();
		majRubrique35.setNom("IDCPVilleFact");
		majRubrique35.setAlias("IDCPVilleFact");
		majRubrique35.setNomFichier("prospect_entete_serveur");
		majRubrique35.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique35);

		WDDescRequeteWDR.Rubrique majRubrique36 = new WDDescRequeteWDR.Rubrique();
		majRubrique36.setNom("IDPaiement");
		majRubrique36.setAlias("IDPaiement");
		majRubrique36.setNomFichier("prospect_entete_serveur");
		majRubrique36.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique36);

		WDDescRequeteWDR.Rubrique majRubrique37 = new WDDescRequeteWDR.Rubrique();
		majRubrique37.setNom("Sel_Echeance");
		majRubrique37.setAlias("Sel_Echeance");
		majRubrique37.setNomFichier("prospect_entete_serveur");
		majRubrique37.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique37);

		WDDescRequeteWDR.Rubrique majRubrique38 = new WDDescRequeteWDR.Rubrique();
		majRubrique38.setNom("Facturation_rue");
		majRubrique38.setAlias("Facturation_rue");
		majRubrique38.setNomFichier("prospect_entete_serveur");
		majRubrique38.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique38);

		WDDescRequeteWDR.Rubrique majRubrique39 = new WDDescRequeteWDR.Rubrique();
		majRubrique39.setNom("type_chantier");
		majRubrique39.setAlias("type_chantier");
		majRubrique39.setNomFichier("prospect_entete_serveur");
		majRubrique39.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique39);

		WDDescRequeteWDR.Rubrique majRubrique40 = new WDDescRequeteWDR.Rubrique();
		majRubrique40.setNom("revetement");
		majRubrique40.setAlias("revetement");
		majRubrique40.setNomFichier("prospect_entete_serveur");
		majRubrique40.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique40);

		WDDescRequeteWDR.Rubrique majRubrique41 = new WDDescRequeteWDR.Rubrique();
		majRubrique41.setNom("plancher_chauffant");
		majRubrique41.setAlias("plancher_chauffant");
		majRubrique41.setNomFichier("prospect_entete_serveur");
		majRubrique41.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique41);

		WDDescRequeteWDR.Rubrique majRubrique42 = new WDDescRequeteWDR.Rubrique();
		majRubrique42.setNom("prevu_pour_le");
		majRubrique42.setAlias("prevu_pour_le");
		majRubrique42.setNomFichier("prospect_entete_serveur");
		majRubrique42.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique42);

		WDDescRequeteWDR.Rubrique majRubrique43 = new WDDescRequeteWDR.Rubrique();
		majRubrique43.setNom("autorisation_voirie");
		majRubrique43.setAlias("autorisation_voirie");
		majRubrique43.setNomFichier("prospect_entete_serveur");
		majRubrique43.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique43);

		WDDescRequeteWDR.Rubrique majRubrique44 = new WDDescRequeteWDR.Rubrique();
		majRubrique44.setNom("idclient");
		majRubrique44.setAlias("idclient");
		majRubrique44.setNomFichier("prospect_entete_serveur");
		majRubrique44.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique44);

		// photo is the last of the 45 selected columns; a column added to the SQL select list
		// needs a matching block appended here, before the FROM clause is built, to keep both
		// orders aligned.
		WDDescRequeteWDR.Rubrique majRubrique45 = new WDDescRequeteWDR.Rubrique();
		majRubrique45.setNom("photo");
		majRubrique45.setAlias("photo");
		majRubrique45.setNomFichier("prospect_entete_serveur");
		majRubrique45.setAliasFichier("prospect_entete_serveur");
		majSelect.ajouterElement(majRubrique45);
		// The FROM clause holds a single Fichier whose name and alias are the values returned by
		// getNomFichier(0) and getAliasFichier(0).
		WDDescRequeteWDR.From majFrom = new WDDescRequeteWDR.From();
		WDDescRequeteWDR.Fichier majFichier = new WDDescRequeteWDR.Fichier();
		majFichier.setNom("prospect_entete_serveur");
		majFichier.setAlias("prospect_entete_serveur");
		majFrom.ajouterElement(majFichier);
		// Clauses are attached in SELECT then FROM order, and the WHERE clause is attached only at
		// the end, once its expression tree is complete; the constructor argument is kept as
		// given.
		WDDescRequeteWDR.Requete majRequete = new WDDescRequeteWDR.Requete(1);
		majRequete.ajouterClause(majSelect);
		majRequete.ajouterClause(majFrom);

		// Root of the WHERE condition, with operator text "AND" and a stored text spanning both
		// tests; in that text the parameters appear without their "#" suffix and a line break plus
		// tab stands where the SQL has a tab. Its two children, added below, are the two equality
		// tests in left-to-right order.
		WDDescRequeteWDR.Expression majExpression = new WDDescRequeteWDR.Expression(24, "AND", "prospect_entete_serveur.IDprospect_entete = {PIDprospect_entete}\r\n\tAND\tprospect_entete_serveur.User_ID = {PCommercial_ID}");

		// Left operand of the AND: an "=" node whose children are added column first, then
		// parameter, in the order they appear in its text.
		WDDescRequeteWDR.Expression majExpression2 = new WDDescRequeteWDR.Expression(9, "=", "prospect_entete_serveur.IDprospect_entete = {PIDprospect_entete}");
		// Unlike the select-list nodes, this column node uses the table-qualified name and keeps
		// the short column name as its alias.
		WDDescRequeteWDR.Rubrique majRubrique46 = new WDDescRequeteWDR.Rubrique();
		majRubrique46.setNom("prospect_entete_serveur.IDprospect_entete");
		majRubrique46.setAlias("IDprospect_entete");
		majRubrique46.setNomFichier("prospect_entete_serveur");
		majRubrique46.setAliasFichier("prospect_entete_serveur");
		majExpression2.ajouterElement(majRubrique46);
		// Named without braces or the "#0" suffix, so the name equals the SQL placeholder stripped
		// of those decorations.
		WDDescRequeteWDR.Parametre majParametre = new WDDescRequeteWDR.Parametre();
		majParametre.setNom("PIDprospect_entete");
		majExpression2.ajouterElement(majParametre);
		// Attached only after both its children are in place, making it the first child of the AND
		// node.
		majExpression.ajouterElement(majExpression2);

		// Right operand of the AND, built the same way for the User_ID test against
		// PCommercial_ID.
		WDDescRequeteWDR.Expression majExpression3 = new WDDescRequeteWDR.Expression(9, "=", "prospect_entete_serveur.User_ID = {PCommercial_ID}");
		WDDescRequeteWDR.Rubrique majRubrique47 = new WDDescRequeteWDR.Rubrique();
		majRubrique47.setNom("prospect_entete_serveur.User_ID");
		majRubrique47.setAlias("User_ID");
		majRubrique47.setNomFichier("prospect_entete_serveur");
		majRubrique47.setAliasFichier("prospect_entete_serveur");
		majExpression3.ajouterElement(majRubrique47);
		// Named PCommercial_ID to match the "{PCommercial_ID#1}" placeholder without its suffix;
		// the parameter name differs from the User_ID column it is compared to.
		WDDescRequeteWDR.Parametre majParametre2 = new WDDescRequeteWDR.Parametre();
		majParametre2.setNom("PCommercial_ID");
		majExpression3.ajouterElement(majParametre2);
		majExpression.ajouterElement(majExpression3);
		// The Where clause wraps the single AND root, so both tests sit under one expression node.
		WDDescRequeteWDR.Where majWhere = new WDDescRequeteWDR.Where();
		majWhere.ajouterElement(majExpression);
		majRequete.ajouterClause(majWhere);

		// A new tree is built on every call, so each caller receives independent objects and
		// nothing is cached between calls.
		return majRequete;
	}
}
