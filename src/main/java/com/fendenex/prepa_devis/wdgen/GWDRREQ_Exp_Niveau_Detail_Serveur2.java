/*
 * Describes a parameterised query on Niveau_Detail_Serveur that returns the same nine columns as
 * the sibling query but filters by User_ID and IDNiveau_Entete. The getters expose the logical
 * name, the raw resource id and stored file name, and the single table's name and alias by index.
 * getCodeSQLOriginal holds the SQL text, while initArbre rebuilds it as a clause tree whose
 * condition refers to the parameters PCommercial_ID and ParamIDNiveau_Entete by name.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Exp_Niveau_Detail_Serveur2 extends WDDescRequeteWDR
{
	public String getNomLogique()
	{
		return "REQ_Exp_Niveau_Detail_Serveur2";
	}

	public int getIdWDR()
	{
		return com.fendenex.prepa_devis.R.raw.req_exp_niveau_detail_serveur2;
	}

	public String getNomFichierWDR()
	{
		return "req_exp_niveau_detail_serveur2";
	}

	/**
	 * Index 0 is the only table of this query; every other index returns null.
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
	 * No renaming happens in the FROM clause, so the alias equals the table name and only index 0
	 * is defined.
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
	 * Here the user parameter comes first as #0 and the header parameter second as #1, the reverse
	 * of where the user test sits in the sibling query.
	 */
	public String getCodeSQLOriginal()
	{
		return " SELECT  Niveau_Detail_Serveur.IDNiveau_Detail_Serveur AS IDNiveau_Detail_Serveur,\t Niveau_Detail_Serveur.IDNiveau_Detail AS IDNiveau_Detail,\t Niveau_Detail_Serveur.IDNiveau_Entete AS IDNiveau_Entete,\t Niveau_Detail_Serveur.prospect_id AS prospect_id,\t Niveau_Detail_Serveur.devis_id AS devis_id,\t Niveau_Detail_Serveur.Nom AS Nom,\t Niveau_Detail_Serveur.Niveau AS Niveau,\t Niveau_Detail_Serveur.User_ID AS User_ID,\t Niveau_Detail_Serveur.export AS export  FROM  Niveau_Detail_Serveur  WHERE   Niveau_Detail_Serveur.User_ID = {PCommercial_ID#0} AND\tNiveau_Detail_Serveur.IDNiveau_Entete = {ParamIDNiveau_Entete#1}";
	}

	/**
	 * A new tree is built on every call, and its columns and condition must stay in step with
	 * getCodeSQLOriginal when either changes.
	 */
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
	{
		Select select = new Select();
		select.setType(1);
		// The nine columns are added in the same order as in the SQL text; that order of
		// ajouterElement calls sets each column's position in the result.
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

		// Select and from are added before the where clause built below, in SQL order.
		Requete req = new Requete(1);
		req.ajouterClause(select);
		req.ajouterClause(from);

		// The AND node stores the full condition text, and the user test and the header test are
		// then attached to it in that order.
		Expression exp_b1 = new Expression(24, "AND",
						"Niveau_Detail_Serveur.User_ID = {PCommercial_ID}\r\n\tAND\tNiveau_Detail_Serveur.IDNiveau_Entete = {ParamIDNiveau_Entete}");
		Expression exp_b6 = new Expression(9, "=",
						"Niveau_Detail_Serveur.User_ID = {PCommercial_ID}");
		Rubrique rub_b9 = new Rubrique();
		rub_b9.setNom("Niveau_Detail_Serveur.User_ID");
		rub_b9.setAlias("User_ID");
		rub_b9.setNomFichier("Niveau_Detail_Serveur");
		rub_b9.setAliasFichier("Niveau_Detail_Serveur");
		exp_b6.ajouterElement(rub_b9);
		Parametre prm_b8 = new Parametre();
		prm_b8.setNom("PCommercial_ID");
		exp_b6.ajouterElement(prm_b8);
		exp_b1.ajouterElement(exp_b6);
		Expression exp_b9 = new Expression(9, "=",
						"Niveau_Detail_Serveur.IDNiveau_Entete = {ParamIDNiveau_Entete}");
		// This test compares the header column, again with its table-qualified name and the bare
		// column name as alias.
		Rubrique rub_b10 = new Rubrique();
		rub_b10.setNom("Niveau_Detail_Serveur.IDNiveau_Entete");
		rub_b10.setAlias("IDNiveau_Entete");
		rub_b10.setNomFichier("Niveau_Detail_Serveur");
		rub_b10.setAliasFichier("Niveau_Detail_Serveur");
		exp_b9.ajouterElement(rub_b10);
		// The parameter name keeps the Param prefix used in the SQL placeholder, and a value must
		// be bound under exactly this name.
		Parametre prm_b11 = new Parametre();
		prm_b11.setNom("ParamIDNiveau_Entete");
		exp_b9.ajouterElement(prm_b11);
		exp_b1.ajouterElement(exp_b9);

		// Both tests must hold: with PCommercial_ID 12 and ParamIDNiveau_Entete 3, only rows
		// having User_ID 12 and IDNiveau_Entete 3 are returned.
		Where wher = new Where();
		wher.ajouterElement(exp_b1);
		req.ajouterClause(wher);

		return req;
	}

}
