/*
 * Builds a fixed query over four tables, Interventions, Machines, Devis and Clients. It returns 22
 * columns for interventions whose IV_ValRespExp and IV_OKRespExp both equal 1 and whose date falls
 * between two parameters, restricted by a PIDCommercial and a PIDClients parameter and sorted by
 * DV_IDCommercial then IV_Date. initArbre describes the query as a tree of Select, From, Where and
 * OrderBy clauses. The other methods return the query's name, resource id, table names by index
 * and the SQL text. The table order Interventions, Machines, Devis, Clients is the same in the
 * From clause, both index switches and the SQL text, so a change to one must be made in all of
 * them.
 */
package com.fendenex.prepa_devis.wdgen;

import com.fendenex.prepa_devis.R;
import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Subclass of WDDescRequeteWDR that supplies one query's description by overriding its accessors
 * and initArbre.
 */
public class GWDRREQ_Planning_Intervention_Client extends WDDescRequeteWDR {
	/**
	 * Builds a new Requete on every call by creating clause objects and adding them in the order
	 * Select, From, Where, OrderBy. Inside each clause the order of ajouterElement calls sets the
	 * order of columns, tables or operands.
	 */
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException {
		// All locals start as null and are reassigned as the tree grows. After an object is added
		// to its parent, the variable is pointed at a new object, so one name can refer to several
		// different nodes in turn.
		Select clauseSelect = null;
		Rubrique rubrique = null;
		From clauseFrom = null;
		Fichier fichier = null;
		Requete requete = new Requete(1);
		Where clauseWhere = null;
		Expression expression = null;
		OrderBy clauseOrderBy = null;
		Expression expJointure = null;
		Literal litteral = null;
		Parametre parametre = null;
		clauseSelect = new Select();
		clauseSelect.setType(1);
		// Each column is a new Rubrique with its bare name as both name and alias and its table as
		// both file name and file alias. The result has 22 columns, and their order here must
		// match the SELECT list in getCodeSQLOriginal.
		rubrique = new Rubrique();
		rubrique.setNom("IDInterventions");
		rubrique.setAlias("IDInterventions");
		rubrique.setNomFichier("Interventions");
		rubrique.setAliasFichier("Interventions");
		clauseSelect.ajouterElement(rubrique);
		rubrique = new Rubrique();
		rubrique.setNom("IV_IDDevis");
		rubrique.setAlias("IV_IDDevis");
		rubrique.setNomFichier("Interventions");
		rubrique.setAliasFichier("Interventions");
		clauseSelect.ajouterElement(rubrique);
		rubrique = new Rubrique();
		rubrique.setNom("IV_Date");
		rubrique.setAlias("IV_Date");
		rubrique.setNomFichier("Interventions");
		rubrique.setAliasFichier("Interventions");
		clauseSelect.ajouterElement(rubrique);
		rubrique = new Rubrique();
		rubrique.setNom("IV_IDMachines");
		rubrique.setAlias("IV_IDMachines");
		rubrique.setNomFichier("Interventions");
		rubrique.setAliasFichier("Interventions");
		clauseSelect.ajouterElement(rubrique);
		rubrique = new Rubrique();
		rubrique.setNom("IV_NbGachees");
		rubrique.setAlias("IV_NbGachees");
		rubrique.setNomFichier("Interventions");
		rubrique.setAliasFichier("Interventions");
		clauseSelect.ajouterElement(rubrique);
		rubrique = new Rubrique();
		rubrique.setNom("IV_NbGaPrevision");
		rubrique.setAlias("IV_NbGaPrevision");
		rubrique.setNomFichier("Interventions");
		rubrique.setAliasFichier("Interventions");
		clauseSelect.ajouterElement(rubrique);
		rubrique = new Rubrique();
		rubrique.setNom("IV_Produits");
		rubrique.setAlias("IV_Produits");
		rubrique.setNomFichier("Interventions");
		rubrique.setAliasFichier("Interventions");
		clauseSelect.ajouterElement(rubrique);
		rubrique = new Rubrique();
		rubrique.setNom("IV_Periode");
		rubrique.setAlias("IV_Periode");
		rubrique.setNomFichier("Interventions");
		rubrique.setAliasFichier("Interventions");
		clauseSelect.ajouterElement(rubrique);
		// Columns from Devis start here; CL_Nom from Clients sits between DV_RefChantier and
		// DV_Adresse, exactly as in the SQL text.
		rubrique = new Rubrique();
		rubrique.setNom("DV_IDCommercial");
		rubrique.setAlias("DV_IDCommercial");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		clauseSelect.ajouterElement(rubrique);
		rubrique = new Rubrique();
		rubrique.setNom("DV_IDClients");
		rubrique.setAlias("DV_IDClients");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		clauseSelect.ajouterElement(rubrique);
		rubrique = new Rubrique();
		rubrique.setNom("DV_RefChantier");
		rubrique.setAlias("DV_RefChantier");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		clauseSelect.ajouterElement(rubrique);
		rubrique = new Rubrique();
		rubrique.setNom("CL_Nom");
		rubrique.setAlias("CL_Nom");
		rubrique.setNomFichier("Clients");
		rubrique.setAliasFichier("Clients");
		clauseSelect.ajouterElement(rubrique);
		rubrique = new Rubrique();
		rubrique.setNom("DV_Adresse");
		rubrique.setAlias("DV_Adresse");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		clauseSelect.ajouterElement(rubrique);
		rubrique = new Rubrique();
		rubrique.setNom("DV_Ville");
		rubrique.setAlias("DV_Ville");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		clauseSelect.ajouterElement(rubrique);
		rubrique = new Rubrique();
		rubrique.setNom("DV_GPS1");
		rubrique.setAlias("DV_GPS1");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		clauseSelect.ajouterElement(rubrique);
		rubrique = new Rubrique();
		rubrique.setNom("DV_GPS2");
		rubrique.setAlias("DV_GPS2");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		clauseSelect.ajouterElement(rubrique);
		// The last six columns come from Machines, ending the list at index 21 when counted from
		// 0.
		rubrique = new Rubrique();
		rubrique.setNom("MA_IDConducteurs");
		rubrique.setAlias("MA_IDConducteurs");
		rubrique.setNomFichier("Machines");
		rubrique.setAliasFichier("Machines");
		clauseSelect.ajouterElement(rubrique);
		rubrique = new Rubrique();
		rubrique.setNom("MA_Membre1");
		rubrique.setAlias("MA_Membre1");
		rubrique.setNomFichier("Machines");
		rubrique.setAliasFichier("Machines");
		clauseSelect.ajouterElement(rubrique);
		rubrique = new Rubrique();
		rubrique.setNom("MA_Membre2");
		rubrique.setAlias("MA_Membre2");
		rubrique.setNomFichier("Machines");
		rubrique.setAliasFichier("Machines");
		clauseSelect.ajouterElement(rubrique);
		rubrique = new Rubrique();
		rubrique.setNom("MA_Membre3");
		rubrique.setAlias("MA_Membre3");
		rubrique.setNomFichier("Machines");
		rubrique.setAliasFichier("Machines");
		clauseSelect.ajouterElement(rubrique);
		rubrique = new Rubrique();
		rubrique.setNom("MA_IDFamEquip");
		rubrique.setAlias("MA_IDFamEquip");
		rubrique.setNomFichier("Machines");
		rubrique.setAliasFichier("Machines");
		clauseSelect.ajouterElement(rubrique);
		rubrique = new Rubrique();
		rubrique.setNom("MA_IDFamMachines");
		rubrique.setAlias("MA_IDFamMachines");
		rubrique.setNomFichier("Machines");
		rubrique.setAliasFichier("Machines");
		clauseSelect.ajouterElement(rubrique);
		requete.ajouterClause(clauseSelect);
		// The four tables are listed without join clauses. They are linked only by the three
		// equality conditions placed in the Where tree.
		clauseFrom = new From();
		fichier = new Fichier();
		fichier.setNom("Interventions");
		fichier.setAlias("Interventions");
		clauseFrom.ajouterElement(fichier);
		fichier = new Fichier();
		fichier.setNom("Machines");
		fichier.setAlias("Machines");
		clauseFrom.ajouterElement(fichier);
		fichier = new Fichier();
		fichier.setNom("Devis");
		fichier.setAlias("Devis");
		clauseFrom.ajouterElement(fichier);
		fichier = new Fichier();
		fichier.setNom("Clients");
		fichier.setAlias("Clients");
		clauseFrom.ajouterElement(fichier);
		requete.ajouterClause(clauseFrom);
		// The Where clause holds one root expression. Its text is the whole condition, and its
		// children split that text into nested two-operand nodes, each parent's text covering
		// exactly its children's texts.
		clauseWhere = new Where();
		// Root AND: its left child is the block of three join equalities (expression0) and its
		// right child is the bracketed block of six filters (expression2), attached below.
		expression = new Expression(24,  "AND", 
			"Devis.DV_IDClients = Clients.IDClients\r\n\t" + 
			"AND\t\tInterventions.IV_IDDevis = Devis.IDDevis\r\n\t" + 
			"AND\t\tInterventions.IV_IDMachines = Machines.IDMachines\r\n\t" + 
			"AND\r\n\t" + 
			"(\r\n\t\t" + 
			"Interventions.IV_Date >= {PDateDebut}\r\n\t\t" + 
			"AND\tInterventions.IV_Date <= {PDateFin}\r\n\t\t" + 
			"AND\tDevis.DV_IDCommercial = {PIDCommercial}\r\n\t\t" + 
			"AND\tInterventions.IV_ValRespExp = 1\r\n\t\t" + 
			"AND\tInterventions.IV_OKRespExp = 1\r\n\t\t" + 
			"AND\tDevis.DV_IDClients = {PIDClients}\r\n\t" + 
			")");
		// AND chains are nested to the left. expression0 holds three joins, its left child
		// expression1 holds the first two, and its right child is the Machines join.
		Expression expression0 = new Expression(24,  "AND", 
			"Devis.DV_IDClients = Clients.IDClients\r\n\t" + 
			"AND\t\tInterventions.IV_IDDevis = Devis.IDDevis\r\n\t" + 
			"AND\t\tInterventions.IV_IDMachines = Machines.IDMachines");
		Expression expression1 = new Expression(24,  "AND", 
			"Devis.DV_IDClients = Clients.IDClients\r\n\t" + 
			"AND\t\tInterventions.IV_IDDevis = Devis.IDDevis");
		// A join leaf has two Rubrique operands whose names are qualified as Table.Column while
		// the alias is the bare column. The left operand is added first, matching the text
		// "Devis.DV_IDClients = Clients.IDClients".
		expJointure = new Expression(9,  "=", 
			"Devis.DV_IDClients = Clients.IDClients");
		rubrique = new Rubrique();
		rubrique.setNom("Devis.DV_IDClients");
		rubrique.setAlias("DV_IDClients");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		expJointure.ajouterElement(rubrique);
		rubrique = new Rubrique();
		rubrique.setNom("Clients.IDClients");
		rubrique.setAlias("IDClients");
		rubrique.setNomFichier("Clients");
		rubrique.setAliasFichier("Clients");
		expJointure.ajouterElement(rubrique);
		expression1.ajouterElement(expJointure);
		expJointure = new Expression(9,  "=", 
			"Interventions.IV_IDDevis = Devis.IDDevis");
		rubrique = new Rubrique();
		rubrique.setNom("Interventions.IV_IDDevis");
		rubrique.setAlias("IV_IDDevis");
		rubrique.setNomFichier("Interventions");
		rubrique.setAliasFichier("Interventions");
		expJointure.ajouterElement(rubrique);
		rubrique = new Rubrique();
		rubrique.setNom("Devis.IDDevis");
		rubrique.setAlias("IDDevis");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		expJointure.ajouterElement(rubrique);
		expression1.ajouterElement(expJointure);
		// expression1 is attached only after both its leaves are added, and before the Machines
		// join leaf, so it becomes expression0's left operand.
		expression0.ajouterElement(expression1);
		expJointure = new Expression(9,  "=", 
			"Interventions.IV_IDMachines = Machines.IDMachines");
		rubrique = new Rubrique();
		rubrique.setNom("Interventions.IV_IDMachines");
		rubrique.setAlias("IV_IDMachines");
		rubrique.setNomFichier("Interventions");
		rubrique.setAliasFichier("Interventions");
		expJointure.ajouterElement(rubrique);
		rubrique = new Rubrique();
		rubrique.setNom("Machines.IDMachines");
		rubrique.setAlias("IDMachines");
		rubrique.setNomFichier("Machines");
		rubrique.setAliasFichier("Machines");
		expJointure.ajouterElement(rubrique);
		expression0.ajouterElement(expJointure);
		// The join block becomes the root's first child; the filter block is added as the second
		// child further down.
		expression.ajouterElement(expression0);
		// expression2 to expression6 are created top-down, each text dropping the last condition
		// of the one before: 6, 5, 4, 3 and 2 conditions. Leaves are then attached bottom-up,
		// starting from the date range in expression6.
		Expression expression2 = new Expression(24,  "AND", 
			"Interventions.IV_Date >= {PDateDebut}\r\n\t\t" + 
			"AND\tInterventions.IV_Date <= {PDateFin}\r\n\t\t" + 
			"AND\tDevis.DV_IDCommercial = {PIDCommercial}\r\n\t\t" + 
			"AND\tInterventions.IV_ValRespExp = 1\r\n\t\t" + 
			"AND\tInterventions.IV_OKRespExp = 1\r\n\t\t" + 
			"AND\tDevis.DV_IDClients = {PIDClients}");
		Expression expression3 = new Expression(24,  "AND", 
			"Interventions.IV_Date >= {PDateDebut}\r\n\t\t" + 
			"AND\tInterventions.IV_Date <= {PDateFin}\r\n\t\t" + 
			"AND\tDevis.DV_IDCommercial = {PIDCommercial}\r\n\t\t" + 
			"AND\tInterventions.IV_ValRespExp = 1\r\n\t\t" + 
			"AND\tInterventions.IV_OKRespExp = 1");
		Expression expression4 = new Expression(24,  "AND", 
			"Interventions.IV_Date >= {PDateDebut}\r\n\t\t" + 
			"AND\tInterventions.IV_Date <= {PDateFin}\r\n\t\t" + 
			"AND\tDevis.DV_IDCommercial = {PIDCommercial}\r\n\t\t" + 
			"AND\tInterventions.IV_ValRespExp = 1");
		Expression expression5 = new Expression(24,  "AND", 
			"Interventions.IV_Date >= {PDateDebut}\r\n\t\t" + 
			"AND\tInterventions.IV_Date <= {PDateFin}\r\n\t\t" + 
			"AND\tDevis.DV_IDCommercial = {PIDCommercial}");
		Expression expression6 = new Expression(24,  "AND", 
			"Interventions.IV_Date >= {PDateDebut}\r\n\t\t" + 
			"AND\tInterventions.IV_Date <= {PDateFin}");
		// The comparison leaf's right operand is a Parametre named PDateDebut rather than a value,
		// so the date comes from whoever runs the query. It matches {PDateDebut#0} in the SQL
		// text.
		Expression expression7 = new Expression(14,  ">=", 
			"Interventions.IV_Date >= {PDateDebut}");
		rubrique = new Rubrique();
		rubrique.setNom("Interventions.IV_Date");
		rubrique.setAlias("IV_Date");
		rubrique.setNomFichier("Interventions");
		rubrique.setAliasFichier("Interventions");
		expression7.ajouterElement(rubrique);
		parametre = new Parametre();
		parametre.setNom("PDateDebut");
		expression7.ajouterElement(parametre);
		expression6.ajouterElement(expression7);
		// expression7 is reused for the upper date bound after the lower bound was attached to
		// expression6. Both bounds are inclusive, so an intervention dated exactly PDateFin is
		// kept.
		expression7 = new Expression(12,  "<=", 
			"Interventions.IV_Date <= {PDateFin}");
		rubrique = new Rubrique();
		rubrique.setNom("Interventions.IV_Date");
		rubrique.setAlias("IV_Date");
		rubrique.setNomFichier("Interventions");
		rubrique.setAliasFichier("Interventions");
		expression7.ajouterElement(rubrique);
		parametre = new Parametre();
		parametre.setNom("PDateFin");
		expression7.ajouterElement(parametre);
		expression6.ajouterElement(expression7);
		// The finished date range becomes the left operand of expression5, whose right operand is
		// the PIDCommercial equality built next.
		expression5.ajouterElement(expression6);
		expression7 = new Expression(9,  "=", 
			"Devis.DV_IDCommercial = {PIDCommercial}");
		rubrique = new Rubrique();
		rubrique.setNom("Devis.DV_IDCommercial");
		rubrique.setAlias("DV_IDCommercial");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		expression7.ajouterElement(rubrique);
		parametre = new Parametre();
		parametre.setNom("PIDCommercial");
		expression7.ajouterElement(parametre);
		expression5.ajouterElement(expression7);
		expression4.ajouterElement(expression5);
		// From here the variable expression5 refers to the IV_ValRespExp leaf. The earlier
		// expression5 node stays in the tree through expression4, so the variable names no longer
		// match tree depth.
		expression5 = new Expression(9,  "=", 
			"Interventions.IV_ValRespExp = 1");
		rubrique = new Rubrique();
		rubrique.setNom("Interventions.IV_ValRespExp");
		rubrique.setAlias("IV_ValRespExp");
		rubrique.setNomFichier("Interventions");
		rubrique.setAliasFichier("Interventions");
		expression5.ajouterElement(rubrique);
		// A Literal "1" makes this condition fixed. No caller value can change it, unlike the four
		// Parametre operands.
		litteral = new Literal();
		litteral.setValeur("1");
		litteral.setTypeWL(1);
		expression5.ajouterElement(litteral);
		expression4.ajouterElement(expression5);
		expression3.ajouterElement(expression4);
		// expression4 is reassigned to the IV_OKRespExp leaf after its three-level subtree was
		// attached to expression3, in the same way as expression5 above.
		expression4 = new Expression(9,  "=", 
			"Interventions.IV_OKRespExp = 1");
		rubrique = new Rubrique();
		rubrique.setNom("Interventions.IV_OKRespExp");
		rubrique.setAlias("IV_OKRespExp");
		rubrique.setNomFichier("Interventions");
		rubrique.setAliasFichier("Interventions");
		expression4.ajouterElement(rubrique);
		litteral = new Literal();
		litteral.setValeur("1");
		litteral.setTypeWL(1);
		expression4.ajouterElement(litteral);
		expression3.ajouterElement(expression4);
		expression2.ajouterElement(expression3);
		// expression3 is reassigned to the PIDClients leaf, the right operand of expression2. This
		// condition repeats the DV_IDClients column already used in the Clients join.
		expression3 = new Expression(9,  "=", 
			"Devis.DV_IDClients = {PIDClients}");
		rubrique = new Rubrique();
		rubrique.setNom("Devis.DV_IDClients");
		rubrique.setAlias("DV_IDClients");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		expression3.ajouterElement(rubrique);
		parametre = new Parametre();
		parametre.setNom("PIDClients");
		expression3.ajouterElement(parametre);
		expression2.ajouterElement(expression3);
		expression.ajouterElement(expression2);
		// The Where clause is added after From, keeping the clause order Select, From, Where,
		// OrderBy in the Requete.
		clauseWhere.ajouterElement(expression);
		requete.ajouterClause(clauseWhere);
		// Two sort keys. INDEX_RUB gives each key's position in the select list counted from 0:
		// DV_IDCommercial is the 9th column, so "8", and IV_Date is the 3rd, so "2". Both carry
		// TRI "0", and the SQL text sorts both ascending.
		clauseOrderBy = new OrderBy();
		rubrique = new Rubrique();
		rubrique.setNom("DV_IDCommercial");
		rubrique.setAlias("DV_IDCommercial");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		// If columns are added or moved in the Select clause, these INDEX_RUB values must be
		// recounted, or the sort will point at another column.
		rubrique.ajouterOption(EWDOptionRequete.TRI, "0");
		rubrique.ajouterOption(EWDOptionRequete.INDEX_RUB, "8");
		clauseOrderBy.ajouterElement(rubrique);
		rubrique = new Rubrique();
		rubrique.setNom("IV_Date");
		rubrique.setAlias("IV_Date");
		rubrique.setNomFichier("Interventions");
		rubrique.setAliasFichier("Interventions");
		rubrique.ajouterOption(EWDOptionRequete.TRI, "0");
		rubrique.ajouterOption(EWDOptionRequete.INDEX_RUB, "2");
		clauseOrderBy.ajouterElement(rubrique);
		requete.ajouterClause(clauseOrderBy);
		return requete;
	}

	/**
	 * Holds no state of its own; all query data comes from the overridden methods and initArbre.
	 */
	public GWDRREQ_Planning_Intervention_Client() {
		super();
	}

	/**
	 * The logical query name. It matches, apart from case, the resource name returned by
	 * getNomFichierWDR.
	 */
	public String getNomLogique() {
		return "REQ_Planning_Intervention_Client";
	}

	/**
	 * Maps table indexes 0 to 3 in From order to aliases. Any other index, including a negative
	 * one, falls through to null. Aliases equal table names because no table is aliased.
	 */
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
		return null;
	}

	/**
	 * The id of the raw Android resource from the generated R class whose name is returned by
	 * getNomFichierWDR.
	 */
	public int getIdWDR() {
		return R.raw.req_planning_intervention_client;
	}

	/**
	 * Same index mapping as getAliasFichier, returning the table name; indexes outside 0 to 3 give
	 * null.
	 */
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

	public String getNomFichierWDR() {
		return "req_planning_intervention_client";
	}

	/**
	 * The query as SQL text, which must be kept in step with the tree in initArbre. The parameters
	 * are numbered in order of appearance: PDateDebut#0, PDateFin#1, PIDCommercial#2,
	 * PIDClients#3.
	 */
	public String getCodeSQLOriginal() {
		return " SELECT  Interventions.IDInterventions AS IDInterventions,\t Interventions.IV_IDDevis AS IV_IDDevis,\t Interventions.IV_Date AS IV_Date,\t Interventions.IV_IDMachines AS IV_IDMachines,\t Interventions.IV_NbGachees AS IV_NbGachees,\t Interventions.IV_NbGaPrevision AS IV_NbGaPrevision,\t Interventions.IV_Produits AS IV_Produits,\t Interventions.IV_Periode AS IV_Periode,\t Devis.DV_IDCommercial AS DV_IDCommercial,\t Devis.DV_IDClients AS DV_IDClients,\t Devis.DV_RefChantier AS DV_RefChantier,\t Clients.CL_Nom AS CL_Nom,\t Devis.DV_Adresse AS DV_Adresse,\t Devis.DV_Ville AS DV_Ville,\t Devis.DV_GPS1 AS DV_GPS1,\t Devis.DV_GPS2 AS DV_GPS2,\t Machines.MA_IDConducteurs AS MA_IDConducteurs,\t Machines.MA_Membre1 AS MA_Membre1,\t Machines.MA_Membre2 AS MA_Membre2,\t Machines.MA_Membre3 AS MA_Membre3,\t Machines.MA_IDFamEquip AS MA_IDFamEquip,\t Machines.MA_IDFamMachines AS MA_IDFamMachines  FROM  Interventions,\t Machines,\t Devis,\t Clients  WHERE   Devis.DV_IDClients = Clients.IDClients AND  Interventions.IV_IDDevis = Devis.IDDevis AND  Interventions.IV_IDMachines = Machines.IDMachines  AND  ( Interventions.IV_Date >= {PDateDebut#0} AND\tInterventions.IV_Date <= {PDateFin#1} AND\tDevis.DV_IDCommercial = {PIDCommercial#2} AND\tInterventions.IV_ValRespExp = 1 AND\tInterventions.IV_OKRespExp = 1 AND\tDevis.DV_IDClients = {PIDClients#3} )  ORDER BY  DV_IDCommercial ASC,\t IV_Date ASC";
	}
}
