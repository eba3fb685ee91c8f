/*
 * Describes a parameterised, read-only query on the RelanceDevis table to the WDDescRequeteWDR
 * base class, both as a tree of clause objects and as SQL text. initArbre builds four clauses: a
 * SELECT of eleven RelanceDevis columns, a FROM on that table, a WHERE and an ORDER BY on
 * IDRelanceDevis. The WHERE joins with AND an equality between DevisID and parameter PDevisID and
 * one between archiver and parameter PArchiver. The two file getters answer by index for the one
 * table, and the other getters return fixed names, the Android raw resource id and the SQL text.
 * No Limit clause is added and the SQL text has no TOP, so every matching row is returned.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Relance_Devis_Cherche extends WDDescRequeteWDR
{

	@Override
	public WDDescRequeteWDR.Requete initArbre()
		throws WDInvalidSQLException
	{
		WDDescRequeteWDR.Requete requete0 = new WDDescRequeteWDR.Requete(1);

		WDDescRequeteWDR.Select select1 = new WDDescRequeteWDR.Select();

		select1.setType(1);

		// SELECT columns use bare names, each aliased to itself, with RelanceDevis as both table
		// name and table alias.
		WDDescRequeteWDR.Rubrique rubrique2 = new WDDescRequeteWDR.Rubrique();
		rubrique2.setNom("IDRelanceDevis");
		rubrique2.setAlias("IDRelanceDevis");
		rubrique2.setNomFichier("RelanceDevis");
		rubrique2.setAliasFichier("RelanceDevis");
		select1.ajouterElement(rubrique2);

		WDDescRequeteWDR.Rubrique rubrique3 = new WDDescRequeteWDR.Rubrique();
		rubrique3.setNom("DevisID");
		rubrique3.setAlias("DevisID");
		rubrique3.setNomFichier("RelanceDevis");
		rubrique3.setAliasFichier("RelanceDevis");
		select1.ajouterElement(rubrique3);

		WDDescRequeteWDR.Rubrique rubrique4 = new WDDescRequeteWDR.Rubrique();
		rubrique4.setNom("commercial_id");
		rubrique4.setAlias("commercial_id");
		rubrique4.setNomFichier("RelanceDevis");
		rubrique4.setAliasFichier("RelanceDevis");
		select1.ajouterElement(rubrique4);

		WDDescRequeteWDR.Rubrique rubrique5 = new WDDescRequeteWDR.Rubrique();
		rubrique5.setNom("date_creation");
		rubrique5.setAlias("date_creation");
		rubrique5.setNomFichier("RelanceDevis");
		rubrique5.setAliasFichier("RelanceDevis");
		select1.ajouterElement(rubrique5);

		WDDescRequeteWDR.Rubrique rubrique6 = new WDDescRequeteWDR.Rubrique();
		rubrique6.setNom("etat_chantier_id");
		rubrique6.setAlias("etat_chantier_id");
		rubrique6.setNomFichier("RelanceDevis");
		rubrique6.setAliasFichier("RelanceDevis");
		select1.ajouterElement(rubrique6);

		WDDescRequeteWDR.Rubrique rubrique7 = new WDDescRequeteWDR.Rubrique();
		rubrique7.setNom("Notes_Chantier");
		rubrique7.setAlias("Notes_Chantier");
		rubrique7.setNomFichier("RelanceDevis");
		rubrique7.setAliasFichier("RelanceDevis");
		select1.ajouterElement(rubrique7);

		WDDescRequeteWDR.Rubrique rubrique8 = new WDDescRequeteWDR.Rubrique();
		rubrique8.setNom("Appeler_Le");
		rubrique8.setAlias("Appeler_Le");
		rubrique8.setNomFichier("RelanceDevis");
		rubrique8.setAliasFichier("RelanceDevis");
		select1.ajouterElement(rubrique8);

		WDDescRequeteWDR.Rubrique rubrique9 = new WDDescRequeteWDR.Rubrique();
		rubrique9.setNom("Appel_Note");
		rubrique9.setAlias("Appel_Note");
		rubrique9.setNomFichier("RelanceDevis");
		rubrique9.setAliasFichier("RelanceDevis");
		select1.ajouterElement(rubrique9);

		WDDescRequeteWDR.Rubrique rubrique10 = new WDDescRequeteWDR.Rubrique();
		rubrique10.setNom("A_Rappeler_Le");
		rubrique10.setAlias("A_Rappeler_Le");
		rubrique10.setNomFichier("RelanceDevis");
		rubrique10.setAliasFichier("RelanceDevis");
		select1.ajouterElement(rubrique10);

		WDDescRequeteWDR.Rubrique rubrique11 = new WDDescRequeteWDR.Rubrique();
		rubrique11.setNom("archiver");
		rubrique11.setAlias("archiver");
		rubrique11.setNomFichier("RelanceDevis");
		rubrique11.setAliasFichier("RelanceDevis");
		select1.ajouterElement(rubrique11);

		WDDescRequeteWDR.Rubrique rubrique12 = new WDDescRequeteWDR.Rubrique();
		rubrique12.setNom("perdu");
		rubrique12.setAlias("perdu");
		rubrique12.setNomFichier("RelanceDevis");
		rubrique12.setAliasFichier("RelanceDevis");
		select1.ajouterElement(rubrique12);

		requete0.ajouterClause(select1);

		WDDescRequeteWDR.From from13 = new WDDescRequeteWDR.From();

		WDDescRequeteWDR.Fichier fichier14 = new WDDescRequeteWDR.Fichier();
		fichier14.setNom("RelanceDevis");
		fichier14.setAlias("RelanceDevis");
		from13.ajouterElement(fichier14);

		requete0.ajouterClause(from13);

		WDDescRequeteWDR.Where where15 = new WDDescRequeteWDR.Where();

		// The outer expression carries the operator AND and the full condition text. Its two
		// children, added below in this order, are the equality tests it combines, so a row must
		// satisfy both. For example, with PDevisID 42 and PArchiver 0, only rows whose DevisID is
		// 42 and whose archiver is 0 pass.
		WDDescRequeteWDR.Expression expression16 = new WDDescRequeteWDR.Expression(
			24, 
			"AND", 
			"RelanceDevis.DevisID = {PDevisID}\r\n" + 
				"\tAND\tRelanceDevis.archiver = {PArchiver}");

		WDDescRequeteWDR.Expression expression17 = new WDDescRequeteWDR.Expression(
			9, 
			"=", 
			"RelanceDevis.DevisID = {PDevisID}");

		// Unlike the SELECT columns, this column is named with its table prefix,
		// RelanceDevis.DevisID, while its alias stays DevisID. That qualified form matches the
		// condition text passed above.
		WDDescRequeteWDR.Rubrique rubrique18 = new WDDescRequeteWDR.Rubrique();
		rubrique18.setNom("RelanceDevis.DevisID");
		rubrique18.setAlias("DevisID");
		rubrique18.setNomFichier("RelanceDevis");
		rubrique18.setAliasFichier("RelanceDevis");
		expression17.ajouterElement(rubrique18);

		// The parameter name is the brace-free form of {PDevisID} in the condition text. It is
		// added first, and getCodeSQLOriginal marks it #0.
		WDDescRequeteWDR.Parametre parametre19 = new WDDescRequeteWDR.Parametre();
		parametre19.setNom("PDevisID");
		expression17.ajouterElement(parametre19);

		expression16.ajouterElement(expression17);

		// The second child compares archiver with PArchiver. It is added after the DevisID test,
		// and getCodeSQLOriginal marks its parameter #1 to match that order.
		WDDescRequeteWDR.Expression expression20 = new WDDescRequeteWDR.Expression(
			9, 
			"=", 
			"RelanceDevis.archiver = {PArchiver}");

		WDDescRequeteWDR.Rubrique rubrique21 = new WDDescRequeteWDR.Rubrique();
		rubrique21.setNom("RelanceDevis.archiver");
		rubrique21.setAlias("archiver");
		rubrique21.setNomFichier("RelanceDevis");
		rubrique21.setAliasFichier("RelanceDevis");
		expression20.ajouterElement(rubrique21);

		WDDescRequeteWDR.Parametre parametre22 = new WDDescRequeteWDR.Parametre();
		parametre22.setNom("PArchiver");
		expression20.ajouterElement(parametre22);

		expression16.ajouterElement(expression20);

		where15.ajouterElement(expression16);

		requete0.ajouterClause(where15);

		// Sorts on IDRelanceDevis, passing both option values as strings. The SQL text shows this
		// sort as ascending on that column.
		WDDescRequeteWDR.OrderBy orderby23 = new WDDescRequeteWDR.OrderBy();

		WDDescRequeteWDR.Rubrique rubrique24 = new WDDescRequeteWDR.Rubrique();
		rubrique24.setNom("IDRelanceDevis");
		rubrique24.setAlias("IDRelanceDevis");
		rubrique24.setNomFichier("RelanceDevis");
		rubrique24.setAliasFichier("RelanceDevis");
		rubrique24.ajouterOption(EWDOptionRequete.TRI, "0");
		rubrique24.ajouterOption(EWDOptionRequete.INDEX_RUB, "0");
		orderby23.ajouterElement(rubrique24);

		requete0.ajouterClause(orderby23);
		return requete0;
	}

	@Override
	public String getAliasFichier(int p_indice)
	{
		String[] LISTE_ALIAS =
		{
		"RelanceDevis", 
		};
		if(((p_indice >=0)&&(p_indice <=0))== false) return null;
		return LISTE_ALIAS[p_indice];
	}

	@Override
	public String getNomFichier(int p_indice)
	{
		String[] LISTE_NOMFICHIER =
		{
		"RelanceDevis", 
		};
		if(((p_indice >=0)&&(p_indice <=0))== false) return null;
		return LISTE_NOMFICHIER[p_indice];
	}

	@Override
	public String getNomLogique()
	{
		return "REQ_Relance_Devis_Cherche";
	}

	@Override
	public String getNomFichierWDR()
	{
		return "req_relance_devis_cherche";
	}

	@Override
	public int getIdWDR()
	{
		// Returns the id of the Android raw resource req_relance_devis_cherche, the same name that
		// getNomFichierWDR returns.
		return com.fendenex.prepa_devis.R.raw.req_relance_devis_cherche;
	}

	@Override
	public String getCodeSQLOriginal()
	{
		// Writes the parameters as {PDevisID#0} and {PArchiver#1}, with suffixes that follow the
		// order the parameters were added to the WHERE tree. The expression texts in initArbre use
		// the plain {PDevisID} and {PArchiver} forms instead.
		return " SELECT  RelanceDevis.IDRelanceDevis AS IDRelanceDevis,\t RelanceDevis.DevisID AS DevisID,\t RelanceDevis.commercial_id AS commercial_id,\t RelanceDevis.date_creation AS date_creation,\t RelanceDevis.etat_chantier_id AS etat_chantier_id,\t RelanceDevis.Notes_Chantier AS Notes_Chantier,\t RelanceDevis.Appeler_Le AS Appeler_Le,\t RelanceDevis.Appel_Note AS Appel_Note,\t RelanceDevis.A_Rappeler_Le AS A_Rappeler_Le,\t RelanceDevis.archiver AS archiver,\t RelanceDevis.perdu AS perdu  FROM  RelanceDevis  WHERE   RelanceDevis.DevisID = {PDevisID#0} AND\tRelanceDevis.archiver = {PArchiver#1}  ORDER BY  IDRelanceDevis ASC";
	}
}
