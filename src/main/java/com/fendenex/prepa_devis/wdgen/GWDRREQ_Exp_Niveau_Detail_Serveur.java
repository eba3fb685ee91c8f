/*
 * Describes a parameterised query on the single table Niveau_Detail_Serveur that returns nine
 * columns for the rows matching one IDNiveau_Detail and one User_ID. The small getters give the
 * query's logical name, the Android raw resource id and file name of its stored definition, and
 * the table name and alias by index. getCodeSQLOriginal carries the query as SQL text, and
 * initArbre rebuilds the same query as a tree of select, from and where clauses. Both forms name
 * the parameters PIDNiveau_Detail and PCommercial_ID, so values bound under those names feed the
 * filter.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Exp_Niveau_Detail_Serveur extends WDDescRequeteWDR
{
	public String getNomLogique()
	{
		return "REQ_Exp_Niveau_Detail_Serveur";
	}

	public int getIdWDR()
	{
		return com.fendenex.prepa_devis.R.raw.req_exp_niveau_detail_serveur;
	}

	public String getNomFichierWDR()
	{
		return "req_exp_niveau_detail_serveur";
	}

	/**
	 * Only index 0 maps to a table because the query reads one file; any other index, negative
	 * ones included, falls through to null.
	 */
	public String getNomFichier(int index)
	{
		switch (index)
		{
			case 0 :
				return "Niveau_Detail_Serveur";
		}
		return null;
	}

	/**
	 * The alias matches the table name because the FROM clause does not rename the table; as
	 * above, only index 0 is defined.
	 */
	public String getAliasFichier(int index)
	{
		switch (index)
		{
			case 0 :
				return "Niveau_Detail_Serveur";
		}
		return null;
	}

	/**
	 * The {Name#n} markers number the parameters in order of appearance, #0 for PIDNiveau_Detail
	 * and #1 for PCommercial_ID, and the nine columns appear in the same order as the Rubrique
	 * objects added in initArbre.
	 */
	public String getCodeSQLOriginal()
	{
		return " SELECT  Niveau_Detail_Serveur.IDNiveau_Detail_Serveur AS IDNiveau_Detail_Serveur,\t Niveau_Detail_Serveur.IDNiveau_Detail AS IDNiveau_Detail,\t Niveau_Detail_Serveur.IDNiveau_Entete AS IDNiveau_Entete,\t Niveau_Detail_Serveur.prospect_id AS prospect_id,\t Niveau_Detail_Serveur.devis_id AS devis_id,\t Niveau_Detail_Serveur.Nom AS Nom,\t Niveau_Detail_Serveur.Niveau AS Niveau,\t Niveau_Detail_Serveur.User_ID AS User_ID,\t Niveau_Detail_Serveur.export AS export  FROM  Niveau_Detail_Serveur  WHERE   Niveau_Detail_Serveur.IDNiveau_Detail = {PIDNiveau_Detail#0} AND\tNiveau_Detail_Serveur.User_ID = {PCommercial_ID#1}";
	}

	/**
	 * Builds a fresh tree on each call, so edits to the column list or the condition must be
	 * mirrored in getCodeSQLOriginal to keep the two forms in step.
	 */
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
	{
		Select select = new Select();
		select.setType(1);
		// Each selected column gets its name, result alias and owning table name and alias, and
		// the order of ajouterElement calls fixes its position: rub_b0 through rub_b8 give the
		// nine columns in SQL order.
		Rubrique rub_b0 = new Rubrique();
		rub_b0.setNom("IDNiveau_Detail_Serveur");
		rub_b0.setAlias("IDNiveau_Detail_Serveur");
		rub_b0.setNomFichier("Niveau_Detail_Serveur");
		rub_b0.setAliasFichier("Niveau_Detail_Serveur");
		select.ajouterElement(rub_b0);
		Rubrique rub_b1 = new Rubrique();
		rub_b1.setNom("IDNiveau_Detail");
		rub_b1.setAlias("IDNiveau_Detail");
		rub_b1.setNomFichier("Niveau_Detail_Serveur");
		rub_b1.setAliasFichier("Niveau_Detail_Serveur");
		select.ajouterElement(rub_b1);
		Rubrique rub_b2 = new Rubrique();
		rub_b2.setNom("IDNiveau_Entete");
		rub_b2.setAlias("IDNiveau_Entete");
		rub_b2.setNomFichier("Niveau_Detail_Serveur");
		rub_b2.setAliasFichier("Niveau_Detail_Serveur");
		select.ajouterElement(rub_b2);
		Rubrique rub_b3 = new Rubrique();
		rub_b3.setNom("prospect_id");
		rub_b3.setAlias("prospect_id");
		rub_b3.setNomFichier("Niveau_Detail_Serveur");
		rub_b3.setAliasFichier("Niveau_Detail_Serveur");
		select.ajouterElement(rub_b3);
		Rubrique rub_b4 = new Rubrique();
		rub_b4.setNom("devis_id");
		rub_b4.setAlias("devis_id");
		rub_b4.setNomFichier("Niveau_Detail_Serveur");
		rub_b4.setAliasFichier("Niveau_Detail_Serveur");
		select.ajouterElement(rub_b4);
		Rubrique rub_b5 = new Rubrique();
		rub_b5.setNom("Nom");
		rub_b5.setAlias("Nom");
		rub_b5.setNomFichier("Niveau_Detail_Serveur");
		rub_b5.setAliasFichier("Niveau_Detail_Serveur");
		select.ajouterElement(rub_b5);
		Rubrique rub_b6 = new Rubrique();
		rub_b6.setNom("Niveau");
		rub_b6.setAlias("Niveau");
		rub_b6.setNomFichier("Niveau_Detail_Serveur");
		rub_b6.setAliasFichier("Niveau_Detail_Serveur");
		select.ajouterElement(rub_b6);
		Rubrique rub_b7 = new Rubrique();
		rub_b7.setNom("User_ID");
		rub_b7.setAlias("User_ID");
		rub_b7.setNomFichier("Niveau_Detail_Serveur");
		rub_b7.setAliasFichier("Niveau_Detail_Serveur");
		select.ajouterElement(rub_b7);
		Rubrique rub_b8 = new Rubrique();
		rub_b8.setNom("export");
		rub_b8.setAlias("export");
		rub_b8.setNomFichier("Niveau_Detail_Serveur");
		rub_b8.setAliasFichier("Niveau_Detail_Serveur");
		select.ajouterElement(rub_b8);

		From from = new From();
		Fichier fic_b0 = new Fichier();
		fic_b0.setNom("Niveau_Detail_Serveur");
		fic_b0.setAlias("Niveau_Detail_Serveur");
		from.ajouterElement(fic_b0);

		// Clauses go in as select, from, then where below, following SQL order.
		Requete req = new Requete(1);
		req.ajouterClause(select);
		req.ajouterClause(from);

		// The AND node keeps the whole condition text, and its two equality tests are attached as
		// children further down.
		Expression exp_b1 = new Expression(24, "AND",
						"Niveau_Detail_Serveur.IDNiveau_Detail = {PIDNiveau_Detail}\r\n\tAND\tNiveau_Detail_Serveur.User_ID = {PCommercial_ID}");
		Expression exp_b6 = new Expression(9, "=",
						"Niveau_Detail_Serveur.IDNiveau_Detail = {PIDNiveau_Detail}");
		// In the condition the column uses its table-qualified name with the bare column name as
		// alias, unlike the entries in the select list.
		Rubrique rub_b9 = new Rubrique();
		rub_b9.setNom("Niveau_Detail_Serveur.IDNiveau_Detail");
		rub_b9.setAlias("IDNiveau_Detail");
		rub_b9.setNomFichier("Niveau_Detail_Serveur");
		rub_b9.setAliasFichier("Niveau_Detail_Serveur");
		exp_b6.ajouterElement(rub_b9);
		// The parameter is named without braces or index, and this name must match the placeholder
		// in the SQL text for a bound value to reach this comparison.
		Parametre prm_b8 = new Parametre();
		prm_b8.setNom("PIDNiveau_Detail");
		exp_b6.ajouterElement(prm_b8);
		exp_b1.ajouterElement(exp_b6);
		Expression exp_b9 = new Expression(9, "=",
						"Niveau_Detail_Serveur.User_ID = {PCommercial_ID}");
		Rubrique rub_b10 = new Rubrique();
		rub_b10.setNom("Niveau_Detail_Serveur.User_ID");
		rub_b10.setAlias("User_ID");
		rub_b10.setNomFichier("Niveau_Detail_Serveur");
		rub_b10.setAliasFichier("Niveau_Detail_Serveur");
		exp_b9.ajouterElement(rub_b10);
		Parametre prm_b11 = new Parametre();
		prm_b11.setNom("PCommercial_ID");
		exp_b9.ajouterElement(prm_b11);
		exp_b1.ajouterElement(exp_b9);

		// The where clause holds only the AND node, so a row must pass both tests: with
		// PIDNiveau_Detail 5 and PCommercial_ID 12, only rows having IDNiveau_Detail 5 and User_ID
		// 12 come back.
		Where wher = new Where();
		wher.ajouterElement(exp_b1);
		req.ajouterClause(wher);

		return req;
	}

}
