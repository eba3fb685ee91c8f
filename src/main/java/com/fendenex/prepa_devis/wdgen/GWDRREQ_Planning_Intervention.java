/*
 * Describes one fixed read query as an object tree instead of SQL text. It lists each intervention
 * whose date falls in a given range and whose quote belongs to a given commercial, with fields
 * from its machine, quote and client, sorted by commercial and then by date. initArbre builds the
 * tree in clause order: select list, join tree, filter and sort. The remaining overrides return
 * facts about the same query: file names and aliases by index, the equivalent SQL text, a resource
 * id and two names. The tree and the SQL text must be changed together or they will disagree.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Planning_Intervention extends WDDescRequeteWDR {
	/**
	 * Builds and returns a new tree on each call and keeps no state in the instance. Its 24
	 * selected columns come from four files, joined through Interventions.
	 */
	@Override
	public Requete initArbre() throws WDInvalidSQLException {
		Select oSelect;
		Rubrique oRubrique;
		From oFrom;
		Jointure oJointure;
		Expression oExpression;
		Parametre oParametre;
		Requete oRequete;
		Where oWhere;
		// The select clause receives the columns in the order they are added. That order is what
		// the INDEX_RUB options further down count against.
		oSelect = new Select();
		oSelect.setType(1);
		// oRubrique is reused for every column. Each new Rubrique is added to oSelect before the
		// variable is reassigned, so no column is lost. In the select list, name, alias, file name
		// and file alias are plain unqualified values, and each alias equals its column name.
		oRubrique = new Rubrique();
		oRubrique.setNom("IDInterventions");
		oRubrique.setAlias("IDInterventions");
		oRubrique.setNomFichier("Interventions");
		oRubrique.setAliasFichier("Interventions");
		oSelect.ajouterElement(oRubrique);
		oRubrique = new Rubrique();
		oRubrique.setNom("IV_IDDevis");
		oRubrique.setAlias("IV_IDDevis");
		oRubrique.setNomFichier("Interventions");
		oRubrique.setAliasFichier("Interventions");
		oSelect.ajouterElement(oRubrique);
		oRubrique = new Rubrique();
		oRubrique.setNom("IV_Date");
		oRubrique.setAlias("IV_Date");
		oRubrique.setNomFichier("Interventions");
		oRubrique.setAliasFichier("Interventions");
		oSelect.ajouterElement(oRubrique);
		oRubrique = new Rubrique();
		oRubrique.setNom("IV_IDMachines");
		oRubrique.setAlias("IV_IDMachines");
		oRubrique.setNomFichier("Interventions");
		oRubrique.setAliasFichier("Interventions");
		oSelect.ajouterElement(oRubrique);
		oRubrique = new Rubrique();
		oRubrique.setNom("IV_NbGachees");
		oRubrique.setAlias("IV_NbGachees");
		oRubrique.setNomFichier("Interventions");
		oRubrique.setAliasFichier("Interventions");
		oSelect.ajouterElement(oRubrique);
		oRubrique = new Rubrique();
		oRubrique.setNom("IV_NbGaPrevision");
		oRubrique.setAlias("IV_NbGaPrevision");
		oRubrique.setNomFichier("Interventions");
		oRubrique.setAliasFichier("Interventions");
		oSelect.ajouterElement(oRubrique);
		oRubrique = new Rubrique();
		oRubrique.setNom("IV_Produits");
		oRubrique.setAlias("IV_Produits");
		oRubrique.setNomFichier("Interventions");
		oRubrique.setAliasFichier("Interventions");
		oSelect.ajouterElement(oRubrique);
		oRubrique = new Rubrique();
		oRubrique.setNom("IV_Periode");
		oRubrique.setAlias("IV_Periode");
		oRubrique.setNomFichier("Interventions");
		oRubrique.setAliasFichier("Interventions");
		oSelect.ajouterElement(oRubrique);
		// Columns from here to DV_GPS2 come from Devis, apart from CL_Nom, which comes from
		// Clients. Both files are joined by matching ids further down.
		oRubrique = new Rubrique();
		oRubrique.setNom("DV_IDCommercial");
		oRubrique.setAlias("DV_IDCommercial");
		oRubrique.setNomFichier("Devis");
		oRubrique.setAliasFichier("Devis");
		oSelect.ajouterElement(oRubrique);
		oRubrique = new Rubrique();
		oRubrique.setNom("DV_IDClients");
		oRubrique.setAlias("DV_IDClients");
		oRubrique.setNomFichier("Devis");
		oRubrique.setAliasFichier("Devis");
		oSelect.ajouterElement(oRubrique);
		oRubrique = new Rubrique();
		oRubrique.setNom("DV_RefChantier");
		oRubrique.setAlias("DV_RefChantier");
		oRubrique.setNomFichier("Devis");
		oRubrique.setAliasFichier("Devis");
		oSelect.ajouterElement(oRubrique);
		oRubrique = new Rubrique();
		oRubrique.setNom("CL_Nom");
		oRubrique.setAlias("CL_Nom");
		oRubrique.setNomFichier("Clients");
		oRubrique.setAliasFichier("Clients");
		oSelect.ajouterElement(oRubrique);
		oRubrique = new Rubrique();
		oRubrique.setNom("DV_Adresse");
		oRubrique.setAlias("DV_Adresse");
		oRubrique.setNomFichier("Devis");
		oRubrique.setAliasFichier("Devis");
		oSelect.ajouterElement(oRubrique);
		oRubrique = new Rubrique();
		oRubrique.setNom("DV_Ville");
		oRubrique.setAlias("DV_Ville");
		oRubrique.setNomFichier("Devis");
		oRubrique.setAliasFichier("Devis");
		oSelect.ajouterElement(oRubrique);
		oRubrique = new Rubrique();
		oRubrique.setNom("DV_GPS1");
		oRubrique.setAlias("DV_GPS1");
		oRubrique.setNomFichier("Devis");
		oRubrique.setAliasFichier("Devis");
		oSelect.ajouterElement(oRubrique);
		oRubrique = new Rubrique();
		oRubrique.setNom("DV_GPS2");
		oRubrique.setAlias("DV_GPS2");
		oRubrique.setNomFichier("Devis");
		oRubrique.setAliasFichier("Devis");
		oSelect.ajouterElement(oRubrique);
		// The Machines columns come through the join that the SQL text calls LEFT OUTER. For an
		// intervention with no matching machine, these columns have no value instead of the row
		// being dropped.
		oRubrique = new Rubrique();
		oRubrique.setNom("MA_IDConducteurs");
		oRubrique.setAlias("MA_IDConducteurs");
		oRubrique.setNomFichier("Machines");
		oRubrique.setAliasFichier("Machines");
		oSelect.ajouterElement(oRubrique);
		oRubrique = new Rubrique();
		oRubrique.setNom("MA_Membre1");
		oRubrique.setAlias("MA_Membre1");
		oRubrique.setNomFichier("Machines");
		oRubrique.setAliasFichier("Machines");
		oSelect.ajouterElement(oRubrique);
		oRubrique = new Rubrique();
		oRubrique.setNom("MA_Membre2");
		oRubrique.setAlias("MA_Membre2");
		oRubrique.setNomFichier("Machines");
		oRubrique.setAliasFichier("Machines");
		oSelect.ajouterElement(oRubrique);
		oRubrique = new Rubrique();
		oRubrique.setNom("MA_Membre3");
		oRubrique.setAlias("MA_Membre3");
		oRubrique.setNomFichier("Machines");
		oRubrique.setAliasFichier("Machines");
		oSelect.ajouterElement(oRubrique);
		oRubrique = new Rubrique();
		oRubrique.setNom("MA_IDFamEquip");
		oRubrique.setAlias("MA_IDFamEquip");
		oRubrique.setNomFichier("Machines");
		oRubrique.setAliasFichier("Machines");
		oSelect.ajouterElement(oRubrique);
		oRubrique = new Rubrique();
		oRubrique.setNom("MA_IDFamMachines");
		oRubrique.setAlias("MA_IDFamMachines");
		oRubrique.setNomFichier("Machines");
		oRubrique.setAliasFichier("Machines");
		oSelect.ajouterElement(oRubrique);
		oRubrique = new Rubrique();
		oRubrique.setNom("IV_ValRespExp");
		oRubrique.setAlias("IV_ValRespExp");
		oRubrique.setNomFichier("Interventions");
		oRubrique.setAliasFichier("Interventions");
		oSelect.ajouterElement(oRubrique);
		oRubrique = new Rubrique();
		oRubrique.setNom("IV_OKRespExp");
		oRubrique.setAlias("IV_OKRespExp");
		oRubrique.setNomFichier("Interventions");
		oRubrique.setAliasFichier("Interventions");
		oSelect.ajouterElement(oRubrique);
		// The FROM clause is one nested join. It is built from the innermost pair outwards:
		// Interventions with Machines, then that result with Devis, then that result with Clients.
		oFrom = new From();
		oJointure = new Jointure();
		oJointure.setType(0);
		{
			Jointure oJointure_1 = new Jointure();
			oJointure_1.setType(0);
			{
				// The SQL text gives this innermost join as a LEFT OUTER JOIN, whereas the two
				// enclosing ones are INNER JOINs.
				Jointure oJointure_3 = new Jointure();
				oJointure_3.setType(3);
				{
					Fichier oFichier_1 = new Fichier();
					oFichier_1.setNom("Interventions");
					oFichier_1.setAlias("Interventions");
					Fichier oFichier_2 = new Fichier();
					oFichier_2.setNom("Machines");
					oFichier_2.setAlias("Machines");
					oJointure_3.setPartieGauche(oFichier_1, true);
					oJointure_3.setPartieDroite(oFichier_2, true);
					{
						// Inside ON conditions each Rubrique name is written as File.Column and
						// the alias is the bare column. This differs from the select list, where
						// the name is unqualified.
						Expression oExpression_2 = new Expression(9, "=",
								"Interventions.IV_IDMachines = Machines.IDMachines");
						Rubrique oRubrique_1 = new Rubrique();
						oRubrique_1.setNom("Interventions.IV_IDMachines");
						oRubrique_1.setAlias("IV_IDMachines");
						oRubrique_1.setNomFichier("Interventions");
						oRubrique_1.setAliasFichier("Interventions");
						oExpression_2.ajouterElement(oRubrique_1);
						Rubrique oRubrique_2 = new Rubrique();
						oRubrique_2.setNom("Machines.IDMachines");
						oRubrique_2.setAlias("IDMachines");
						oRubrique_2.setNomFichier("Machines");
						oRubrique_2.setAliasFichier("Machines");
						oExpression_2.ajouterElement(oRubrique_2);
						oJointure_3.setConditionON(oExpression_2);
					}
				}
				Fichier oFichier_3 = new Fichier();
				oFichier_3.setNom("Devis");
				oFichier_3.setAlias("Devis");
				// The left side here is the Interventions/Machines join, not a file. An
				// intervention with no matching quote is dropped at this step.
				oJointure_1.setPartieGauche(oJointure_3, false);
				oJointure_1.setPartieDroite(oFichier_3, true);
				{
					Expression oExpression_3 = new Expression(9, "=",
							"Interventions.IV_IDDevis = Devis.IDDevis");
					Rubrique oRubrique_3 = new Rubrique();
					oRubrique_3.setNom("Interventions.IV_IDDevis");
					oRubrique_3.setAlias("IV_IDDevis");
					oRubrique_3.setNomFichier("Interventions");
					oRubrique_3.setAliasFichier("Interventions");
					oExpression_3.ajouterElement(oRubrique_3);
					Rubrique oRubrique_4 = new Rubrique();
					oRubrique_4.setNom("Devis.IDDevis");
					oRubrique_4.setAlias("IDDevis");
					oRubrique_4.setNomFichier("Devis");
					oRubrique_4.setAliasFichier("Devis");
					oExpression_3.ajouterElement(oRubrique_4);
					oJointure_1.setConditionON(oExpression_3);
				}
			}
			Fichier oFichier_4 = new Fichier();
			oFichier_4.setNom("Clients");
			oFichier_4.setAlias("Clients");
			// This join must stay outermost, because its ON condition reads Devis.DV_IDClients,
			// which is only available once Devis has been joined at the level below.
			oJointure.setPartieGauche(oJointure_1, false);
			oJointure.setPartieDroite(oFichier_4, true);
			{
				Expression oExpression_4 = new Expression(9, "=",
						"Devis.DV_IDClients = Clients.IDClients");
				Rubrique oRubrique_5 = new Rubrique();
				oRubrique_5.setNom("Devis.DV_IDClients");
				oRubrique_5.setAlias("DV_IDClients");
				oRubrique_5.setNomFichier("Devis");
				oRubrique_5.setAliasFichier("Devis");
				oExpression_4.ajouterElement(oRubrique_5);
				Rubrique oRubrique_6 = new Rubrique();
				oRubrique_6.setNom("Clients.IDClients");
				oRubrique_6.setAlias("IDClients");
				oRubrique_6.setNomFichier("Clients");
				oRubrique_6.setAliasFichier("Clients");
				oExpression_4.ajouterElement(oRubrique_6);
				oJointure.setConditionON(oExpression_4);
			}
		}
		// Only the outermost join is added to the FROM clause. The inner joins and files are
		// reached through its left part.
		oFrom.ajouterElement(oJointure);
		// Clauses are added in SQL order: select, from, where, then order by.
		oRequete = new Requete(1);
		oRequete.ajouterClause(oSelect);
		oRequete.ajouterClause(oFrom);
		oWhere = new Where();
		// The filter is an AND with two children: an inner AND holding both date bounds, and the
		// commercial equality. Each node keeps its own text of the part it covers.
		oExpression = new Expression(24, "AND",
				"Interventions.IV_Date >= {PDateDebut}\r\n\tAND\tInterventions.IV_Date <= {PDateFin}\r\n\tAND\tDevis.DV_IDCommercial = {PIDCommercial}");
		{
			Expression oExpression_5 = new Expression(24, "AND",
					"Interventions.IV_Date >= {PDateDebut}\r\n\tAND\tInterventions.IV_Date <= {PDateFin}");
			{
				// Both date bounds are inclusive. For example, if PDateDebut and PDateFin are the
				// same date, only interventions on exactly that date pass. If PDateDebut is later
				// than PDateFin, no row can pass.
				Expression oExpression_6 = new Expression(14, ">=",
						"Interventions.IV_Date >= {PDateDebut}");
				oRubrique = new Rubrique();
				oRubrique.setNom("Interventions.IV_Date");
				oRubrique.setAlias("IV_Date");
				oRubrique.setNomFichier("Interventions");
				oRubrique.setAliasFichier("Interventions");
				oExpression_6.ajouterElement(oRubrique);
				// Parameters are referred to by name only. In the SQL text they appear as
				// {PDateDebut#0}, {PDateFin#1} and {PIDCommercial#2}, in the order they are added
				// to the tree.
				oParametre = new Parametre();
				oParametre.setNom("PDateDebut");
				oExpression_6.ajouterElement(oParametre);
				oExpression_5.ajouterElement(oExpression_6);
			}
			{
				Expression oExpression_7 = new Expression(12, "<=",
						"Interventions.IV_Date <= {PDateFin}");
				oRubrique = new Rubrique();
				oRubrique.setNom("Interventions.IV_Date");
				oRubrique.setAlias("IV_Date");
				oRubrique.setNomFichier("Interventions");
				oRubrique.setAliasFichier("Interventions");
				oExpression_7.ajouterElement(oRubrique);
				oParametre = new Parametre();
				oParametre.setNom("PDateFin");
				oExpression_7.ajouterElement(oParametre);
				oExpression_5.ajouterElement(oExpression_7);
			}
			oExpression.ajouterElement(oExpression_5);
			{
				// Keeps only interventions whose quote's DV_IDCommercial equals PIDCommercial, so
				// a call returns a single commercial's planning.
				Expression oExpression_8 = new Expression(9, "=",
						"Devis.DV_IDCommercial = {PIDCommercial}");
				oRubrique = new Rubrique();
				oRubrique.setNom("Devis.DV_IDCommercial");
				oRubrique.setAlias("DV_IDCommercial");
				oRubrique.setNomFichier("Devis");
				oRubrique.setAliasFichier("Devis");
				oExpression_8.ajouterElement(oRubrique);
				oParametre = new Parametre();
				oParametre.setNom("PIDCommercial");
				oExpression_8.ajouterElement(oParametre);
				oExpression.ajouterElement(oExpression_8);
			}
		}
		oWhere.ajouterElement(oExpression);
		oRequete.ajouterClause(oWhere);
		// The sort key order matters: rows are grouped by commercial first and, within each
		// commercial, ordered by date. The SQL text gives both keys as ascending.
		OrderBy oOrderBy = new OrderBy();
		Rubrique oRubRubrique = new Rubrique();
		oRubRubrique.setNom("DV_IDCommercial");
		oRubRubrique.setAlias("DV_IDCommercial");
		oRubRubrique.setNomFichier("Devis");
		oRubRubrique.setAliasFichier("Devis");
		oRubRubrique.ajouterOption(EWDOptionRequete.TRI, "0");
		// 8 equals the zero-based position of DV_IDCommercial in the select list (IDInterventions
		// 0, IV_IDDevis 1, IV_Date 2, … IV_Periode 7, DV_IDCommercial 8). Inserting or removing an
		// earlier column would leave it counting the wrong column.
		oRubRubrique.ajouterOption(EWDOptionRequete.INDEX_RUB, "8");
		oOrderBy.ajouterElement(oRubRubrique);
		Rubrique oRubRubrique_1 = new Rubrique();
		oRubRubrique_1.setNom("IV_Date");
		oRubRubrique_1.setAlias("IV_Date");
		oRubRubrique_1.setNomFichier("Interventions");
		oRubRubrique_1.setAliasFichier("Interventions");
		oRubRubrique_1.ajouterOption(EWDOptionRequete.TRI, "0");
		// 2 is the zero-based position of IV_Date in the select list, after IDInterventions and
		// IV_IDDevis.
		oRubRubrique_1.ajouterOption(EWDOptionRequete.INDEX_RUB, "2");
		oOrderBy.ajouterElement(oRubRubrique_1);
		oRequete.ajouterClause(oOrderBy);
		return oRequete;
	}
	/**
	 * Maps file indices 0 to 3 to aliases in the order the files enter the join tree:
	 * Interventions, Machines, Devis, Clients.
	 */
	@Override
	public String getAliasFichier(int indiceFichier) {
		switch (indiceFichier) {
		case 0:
			return "Interventions";
		case 1:
			return "Machines";
		case 2:
			return "Devis";
		case 3:
			return "Clients";
		}
		// Any other index, such as 4 or -1, yields null rather than an exception.
		return null;
	}
	/**
	 * Gives the same query as SQL text. Parameters carry #0 to #2 suffixes, and sort keys refer to
	 * the column aliases DV_IDCommercial and IV_Date.
	 */
	@Override
	public String getCodeSQLOriginal() {
		return " SELECT  Interventions.IDInterventions AS IDInterventions,\t Interventions.IV_IDDevis AS IV_IDDevis,\t Interventions.IV_Date AS IV_Date,\t Interventions.IV_IDMachines AS IV_IDMachines,\t Interventions.IV_NbGachees AS IV_NbGachees,\t Interventions.IV_NbGaPrevision AS IV_NbGaPrevision,\t Interventions.IV_Produits AS IV_Produits,\t Interventions.IV_Periode AS IV_Periode,\t Devis.DV_IDCommercial AS DV_IDCommercial,\t Devis.DV_IDClients AS DV_IDClients,\t Devis.DV_RefChantier AS DV_RefChantier,\t Clients.CL_Nom AS CL_Nom,\t Devis.DV_Adresse AS DV_Adresse,\t Devis.DV_Ville AS DV_Ville,\t Devis.DV_GPS1 AS DV_GPS1,\t Devis.DV_GPS2 AS DV_GPS2,\t Machines.MA_IDConducteurs AS MA_IDConducteurs,\t Machines.MA_Membre1 AS MA_Membre1,\t Machines.MA_Membre2 AS MA_Membre2,\t Machines.MA_Membre3 AS MA_Membre3,\t Machines.MA_IDFamEquip AS MA_IDFamEquip,\t Machines.MA_IDFamMachines AS MA_IDFamMachines,\t Interventions.IV_ValRespExp AS IV_ValRespExp,\t Interventions.IV_OKRespExp AS IV_OKRespExp  FROM  ( ( Interventions LEFT OUTER JOIN Machines ON Interventions.IV_IDMachines = Machines.IDMachines ) INNER JOIN Devis ON Interventions.IV_IDDevis = Devis.IDDevis ) INNER JOIN Clients ON Devis.DV_IDClients = Clients.IDClients  WHERE   ( Interventions.IV_Date >= {PDateDebut#0} AND\tInterventions.IV_Date <= {PDateFin#1} AND\tDevis.DV_IDCommercial = {PIDCommercial#2} )  ORDER BY  DV_IDCommercial ASC,\t IV_Date ASC";
	}
	/**
	 * Returns the Android raw resource id for req_planning_intervention. It has the same name that
	 * getNomFichierWDR returns.
	 */
	@Override
	public int getIdWDR() {
		return com.fendenex.prepa_devis.R.raw.req_planning_intervention;
	}
	/**
	 * Uses the same index order as getAliasFichier and returns the same strings, because each file
	 * in this query is aliased by its own name. Other indices give null here too.
	 */
	@Override
	public String getNomFichier(int indiceFichier) {
		switch (indiceFichier) {
		case 0:
			return "Interventions";
		case 1:
			return "Machines";
		case 2:
			return "Devis";
		case 3:
			return "Clients";
		}
		return null;
	}
	/**
	 * Name of the query's resource file, without extension.
	 */
	@Override
	public String getNomFichierWDR() {
		return "req_planning_intervention";
	}
	/**
	 * Logical name of the query. It differs from the resource file name only in letter case.
	 */
	@Override
	public String getNomLogique() {
		return "REQ_Planning_Intervention";
	}
}
