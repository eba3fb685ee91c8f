/*
 * Describes one read query for the database layer of WDDescRequeteWDR. It returns 24 columns of an
 * Interventions row together with its event, its crew-leader driver, its machine and that
 * machine's family, filtered by two parameters and ordered by IV_NumOrdre. The query exists twice:
 * as a tree of Select, From, Where and OrderBy clauses built by initArbre, and as SQL text in
 * getCodeSQLOriginal. The remaining overrides map table indices 0 to 4 to names and give the
 * query's logical name, its WDR name and its raw resource id.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Holds no fields, so every method builds or returns fresh values and the instance carries no
 * state between calls.
 */
public class GWDRRqInterPrepaCH extends WDDescRequeteWDR
{
	/**
	 * Builds the whole query tree on each call and returns it. Clauses are added to the Requete in
	 * the order Select, From, Where, Order By. Each column, table and comparison is a new object,
	 * because the temporary variables are reassigned right after each element is attached.
	 */
	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		// Temporary handles are reused throughout. Reading any of them after its element has been
		// added refers to that last object, not to a copy.
		Select selectTmp;
		Rubrique rubriqueTmp;
		Jointure jointureTmp, jointureCourante;
		Fichier fichierTmp;
		Expression expression;

		Requete requete = new Requete(1);

		// Clause Select
		selectTmp = new Select();
		selectTmp.setType(1);

		// Rubrique IV_IDDevis
		rubriqueTmp = new Rubrique();
		// The order of columns added to selectTmp sets their result positions, from 0 upward. The
		// Order By option INDEX_RUB depends on IV_NumOrdre staying at position 4. Every column's
		// alias equals its column name, and every table alias equals its table name.
		rubriqueTmp.setNom("IV_IDDevis");
		rubriqueTmp.setAlias("IV_IDDevis");
		rubriqueTmp.setNomFichier("Interventions");
		rubriqueTmp.setAliasFichier("Interventions");
		selectTmp.ajouterElement(rubriqueTmp);

		// Rubrique IV_Date
		rubriqueTmp = new Rubrique();
		rubriqueTmp.setNom("IV_Date");
		rubriqueTmp.setAlias("IV_Date");
		rubriqueTmp.setNomFichier("Interventions");
		rubriqueTmp.setAliasFichier("Interventions");
		selectTmp.ajouterElement(rubriqueTmp);

		// Rubrique IV_IDMachines
		rubriqueTmp = new Rubrique();
		rubriqueTmp.setNom("IV_IDMachines");
		rubriqueTmp.setAlias("IV_IDMachines");
		rubriqueTmp.setNomFichier("Interventions");
		rubriqueTmp.setAliasFichier("Interventions");
		selectTmp.ajouterElement(rubriqueTmp);

		// Rubrique IV_IDChefEquipe
		rubriqueTmp = new Rubrique();
		rubriqueTmp.setNom("IV_IDChefEquipe");
		rubriqueTmp.setAlias("IV_IDChefEquipe");
		rubriqueTmp.setNomFichier("Interventions");
		rubriqueTmp.setAliasFichier("Interventions");
		selectTmp.ajouterElement(rubriqueTmp);

		// Rubrique IV_NumOrdre
		rubriqueTmp = new Rubrique();
		rubriqueTmp.setNom("IV_NumOrdre");
		rubriqueTmp.setAlias("IV_NumOrdre");
		rubriqueTmp.setNomFichier("Interventions");
		rubriqueTmp.setAliasFichier("Interventions");
		selectTmp.ajouterElement(rubriqueTmp);

		// Rubrique IV_NbGachees
		rubriqueTmp = new Rubrique();
		rubriqueTmp.setNom("IV_NbGachees");
		rubriqueTmp.setAlias("IV_NbGachees");
		rubriqueTmp.setNomFichier("Interventions");
		rubriqueTmp.setAliasFichier("Interventions");
		selectTmp.ajouterElement(rubriqueTmp);

		// Rubrique IV_DateAppel
		rubriqueTmp = new Rubrique();
		rubriqueTmp.setNom("IV_DateAppel");
		rubriqueTmp.setAlias("IV_DateAppel");
		rubriqueTmp.setNomFichier("Interventions");
		rubriqueTmp.setAliasFichier("Interventions");
		selectTmp.ajouterElement(rubriqueTmp);

		// Rubrique IV_HeureAppel
		rubriqueTmp = new Rubrique();
		rubriqueTmp.setNom("IV_HeureAppel");
		rubriqueTmp.setAlias("IV_HeureAppel");
		rubriqueTmp.setNomFichier("Interventions");
		rubriqueTmp.setAliasFichier("Interventions");
		selectTmp.ajouterElement(rubriqueTmp);

		// Rubrique IV_IDPreparationCh
		rubriqueTmp = new Rubrique();
		rubriqueTmp.setNom("IV_IDPreparationCh");
		rubriqueTmp.setAlias("IV_IDPreparationCh");
		rubriqueTmp.setNomFichier("Interventions");
		rubriqueTmp.setAliasFichier("Interventions");
		selectTmp.ajouterElement(rubriqueTmp);

		// Rubrique IV_Commentaires
		rubriqueTmp = new Rubrique();
		rubriqueTmp.setNom("IV_Commentaires");
		rubriqueTmp.setAlias("IV_Commentaires");
		rubriqueTmp.setNomFichier("Interventions");
		rubriqueTmp.setAliasFichier("Interventions");
		selectTmp.ajouterElement(rubriqueTmp);

		// Rubrique IV_IDEvenements
		rubriqueTmp = new Rubrique();
		rubriqueTmp.setNom("IV_IDEvenements");
		rubriqueTmp.setAlias("IV_IDEvenements");
		rubriqueTmp.setNomFichier("Interventions");
		rubriqueTmp.setAliasFichier("Interventions");
		selectTmp.ajouterElement(rubriqueTmp);

		// Rubrique IDMachines
		rubriqueTmp = new Rubrique();
		// From this point the columns come from the outer-joined tables Machines, Conducteurs,
		// Evenements and FamMachines. Under outer-join rules these columns are null for an
		// intervention with no matching row.
		rubriqueTmp.setNom("IDMachines");
		rubriqueTmp.setAlias("IDMachines");
		rubriqueTmp.setNomFichier("Machines");
		rubriqueTmp.setAliasFichier("Machines");
		selectTmp.ajouterElement(rubriqueTmp);

		// Rubrique MA_Code
		rubriqueTmp = new Rubrique();
		rubriqueTmp.setNom("MA_Code");
		rubriqueTmp.setAlias("MA_Code");
		rubriqueTmp.setNomFichier("Machines");
		rubriqueTmp.setAliasFichier("Machines");
		selectTmp.ajouterElement(rubriqueTmp);

		// Rubrique MA_Nom
		rubriqueTmp = new Rubrique();
		rubriqueTmp.setNom("MA_Nom");
		rubriqueTmp.setAlias("MA_Nom");
		rubriqueTmp.setNomFichier("Machines");
		rubriqueTmp.setAliasFichier("Machines");
		selectTmp.ajouterElement(rubriqueTmp);

		// Rubrique MA_IDFamMachines
		rubriqueTmp = new Rubrique();
		rubriqueTmp.setNom("MA_IDFamMachines");
		rubriqueTmp.setAlias("MA_IDFamMachines");
		rubriqueTmp.setNomFichier("Machines");
		rubriqueTmp.setAliasFichier("Machines");
		selectTmp.ajouterElement(rubriqueTmp);

		// Rubrique IDConducteurs
		rubriqueTmp = new Rubrique();
		rubriqueTmp.setNom("IDConducteurs");
		rubriqueTmp.setAlias("IDConducteurs");
		rubriqueTmp.setNomFichier("Conducteurs");
		rubriqueTmp.setAliasFichier("Conducteurs");
		selectTmp.ajouterElement(rubriqueTmp);

		// Rubrique CD_Nom
		rubriqueTmp = new Rubrique();
		rubriqueTmp.setNom("CD_Nom");
		rubriqueTmp.setAlias("CD_Nom");
		rubriqueTmp.setNomFichier("Conducteurs");
		rubriqueTmp.setAliasFichier("Conducteurs");
		selectTmp.ajouterElement(rubriqueTmp);

		// Rubrique CD_Prenom
		rubriqueTmp = new Rubrique();
		rubriqueTmp.setNom("CD_Prenom");
		rubriqueTmp.setAlias("CD_Prenom");
		rubriqueTmp.setNomFichier("Conducteurs");
		rubriqueTmp.setAliasFichier("Conducteurs");
		selectTmp.ajouterElement(rubriqueTmp);

		// Rubrique IDEvenements
		rubriqueTmp = new Rubrique();
		rubriqueTmp.setNom("IDEvenements");
		rubriqueTmp.setAlias("IDEvenements");
		rubriqueTmp.setNomFichier("Evenements");
		rubriqueTmp.setAliasFichier("Evenements");
		selectTmp.ajouterElement(rubriqueTmp);

		// Rubrique EV_Nom
		rubriqueTmp = new Rubrique();
		rubriqueTmp.setNom("EV_Nom");
		rubriqueTmp.setAlias("EV_Nom");
		rubriqueTmp.setNomFichier("Evenements");
		rubriqueTmp.setAliasFichier("Evenements");
		selectTmp.ajouterElement(rubriqueTmp);

		// Rubrique IDFamMachines
		rubriqueTmp = new Rubrique();
		rubriqueTmp.setNom("IDFamMachines");
		rubriqueTmp.setAlias("IDFamMachines");
		rubriqueTmp.setNomFichier("FamMachines");
		rubriqueTmp.setAliasFichier("FamMachines");
		selectTmp.ajouterElement(rubriqueTmp);

		// Rubrique FM_NomFamille
		rubriqueTmp = new Rubrique();
		rubriqueTmp.setNom("FM_NomFamille");
		rubriqueTmp.setAlias("FM_NomFamille");
		rubriqueTmp.setNomFichier("FamMachines");
		rubriqueTmp.setAliasFichier("FamMachines");
		selectTmp.ajouterElement(rubriqueTmp);

		// Rubrique IV_ValRespExp
		rubriqueTmp = new Rubrique();
		// Two more Interventions columns close the list. Appending here shifts no earlier
		// position, so the index 4 used for sorting stays valid.
		rubriqueTmp.setNom("IV_ValRespExp");
		rubriqueTmp.setAlias("IV_ValRespExp");
		rubriqueTmp.setNomFichier("Interventions");
		rubriqueTmp.setAliasFichier("Interventions");
		selectTmp.ajouterElement(rubriqueTmp);

		// Rubrique IV_NotesEV
		rubriqueTmp = new Rubrique();
		rubriqueTmp.setNom("IV_NotesEV");
		rubriqueTmp.setAlias("IV_NotesEV");
		rubriqueTmp.setNomFichier("Interventions");
		rubriqueTmp.setAliasFichier("Interventions");
		selectTmp.ajouterElement(rubriqueTmp);
		// The Select clause is attached only after all 24 columns are in it.
		requete.ajouterClause(selectTmp);

		// Clause From
		From fromTmp = new From();

		// Construction de la jointure
		jointureCourante = new Jointure();
		// The first join pairs Evenements with Interventions. The SQL text renders this type 2
		// join as RIGHT OUTER JOIN, so every intervention is kept even when it has no event.
		jointureCourante.setType(2);
		fichierTmp = new Fichier();
		fichierTmp.setNom("Evenements");
		fichierTmp.setAlias("Evenements");
		// In every setPartieGauche and setPartieDroite call here, the flag is true when the side
		// is a plain table and false when it is a nested join.
		jointureCourante.setPartieGauche(fichierTmp, true);
		fichierTmp = new Fichier();
		fichierTmp.setNom("Interventions");
		fichierTmp.setAlias("Interventions");
		jointureCourante.setPartieDroite(fichierTmp, true);
		// Each ON condition carries its SQL text plus two Rubrique operands, listed in the order
		// they appear in that text.
		expression = new Expression(9, "=", "Evenements.IDEvenements = Interventions.IV_IDEvenements");
		rubriqueTmp = new Rubrique();
		rubriqueTmp.setNom("Evenements.IDEvenements");
		rubriqueTmp.setAlias("IDEvenements");
		rubriqueTmp.setNomFichier("Evenements");
		rubriqueTmp.setAliasFichier("Evenements");
		expression.ajouterElement(rubriqueTmp);
		rubriqueTmp = new Rubrique();
		rubriqueTmp.setNom("Interventions.IV_IDEvenements");
		rubriqueTmp.setAlias("IV_IDEvenements");
		rubriqueTmp.setNomFichier("Interventions");
		rubriqueTmp.setAliasFichier("Interventions");
		expression.ajouterElement(rubriqueTmp);
		jointureCourante.setConditionON(expression);
		// Wraps the previous join as the left side and adds Machines. The SQL text renders this
		// type 3 join as LEFT OUTER JOIN, so interventions without a machine are kept.
		jointureTmp = new Jointure();
		jointureTmp.setType(3);
		jointureTmp.setPartieGauche(jointureCourante, false);
		fichierTmp = new Fichier();
		fichierTmp.setNom("Machines");
		fichierTmp.setAlias("Machines");
		jointureTmp.setPartieDroite(fichierTmp, true);
		expression = new Expression(9, "=", "Interventions.IV_IDMachines = Machines.IDMachines");
		rubriqueTmp = new Rubrique();
		rubriqueTmp.setNom("Interventions.IV_IDMachines");
		rubriqueTmp.setAlias("IV_IDMachines");
		rubriqueTmp.setNomFichier("Interventions");
		rubriqueTmp.setAliasFichier("Interventions");
		expression.ajouterElement(rubriqueTmp);
		rubriqueTmp = new Rubrique();
		rubriqueTmp.setNom("Machines.IDMachines");
		rubriqueTmp.setAlias("IDMachines");
		rubriqueTmp.setNomFichier("Machines");
		rubriqueTmp.setAliasFichier("Machines");
		expression.ajouterElement(rubriqueTmp);
		jointureTmp.setConditionON(expression);
		// jointureCourante always holds the join built so far. Each new Jointure nests it as one
		// side, so the tree grows from the innermost pair outward.
		jointureCourante = jointureTmp;
		// Conducteurs is the left side here and the accumulated join is the right side. This
		// matches "Conducteurs RIGHT OUTER JOIN (...)" in the SQL text and links the driver
		// through IV_IDChefEquipe.
		jointureTmp = new Jointure();
		jointureTmp.setType(2);
		fichierTmp = new Fichier();
		fichierTmp.setNom("Conducteurs");
		fichierTmp.setAlias("Conducteurs");
		jointureTmp.setPartieGauche(fichierTmp, true);
		jointureTmp.setPartieDroite(jointureCourante, false);
		expression = new Expression(9, "=", "Conducteurs.IDConducteurs = Interventions.IV_IDChefEquipe");
		rubriqueTmp = new Rubrique();
		rubriqueTmp.setNom("Conducteurs.IDConducteurs");
		rubriqueTmp.setAlias("IDConducteurs");
		rubriqueTmp.setNomFichier("Conducteurs");
		rubriqueTmp.setAliasFichier("Conducteurs");
		expression.ajouterElement(rubriqueTmp);
		rubriqueTmp = new Rubrique();
		rubriqueTmp.setNom("Interventions.IV_IDChefEquipe");
		rubriqueTmp.setAlias("IV_IDChefEquipe");
		rubriqueTmp.setNomFichier("Interventions");
		rubriqueTmp.setAliasFichier("Interventions");
		expression.ajouterElement(rubriqueTmp);
		jointureTmp.setConditionON(expression);
		jointureCourante = jointureTmp;
		// FamMachines must be joined last. Its ON condition reads Machines.MA_IDFamMachines, which
		// exists only once Machines has been joined inside the left side.
		jointureTmp = new Jointure();
		jointureTmp.setType(3);
		jointureTmp.setPartieGauche(jointureCourante, false);
		fichierTmp = new Fichier();
		fichierTmp.setNom("FamMachines");
		fichierTmp.setAlias("FamMachines");
		jointureTmp.setPartieDroite(fichierTmp, true);
		expression = new Expression(9, "=", "FamMachines.IDFamMachines = Machines.MA_IDFamMachines");
		rubriqueTmp = new Rubrique();
		rubriqueTmp.setNom("FamMachines.IDFamMachines");
		rubriqueTmp.setAlias("IDFamMachines");
		rubriqueTmp.setNomFichier("FamMachines");
		rubriqueTmp.setAliasFichier("FamMachines");
		expression.ajouterElement(rubriqueTmp);
		rubriqueTmp = new Rubrique();
		rubriqueTmp.setNom("Machines.MA_IDFamMachines");
		rubriqueTmp.setAlias("MA_IDFamMachines");
		rubriqueTmp.setNomFichier("Machines");
		rubriqueTmp.setAliasFichier("Machines");
		expression.ajouterElement(rubriqueTmp);
		jointureTmp.setConditionON(expression);

		// Fin de construction de la jointure
		fromTmp.ajouterElement(jointureTmp);
		requete.ajouterClause(fromTmp);

		// Clause Where
		Where whereTmp = new Where();
		// The Where tree is AND(AND(IV_IDDevis = pIDDevis, IV_IDPreparationCh = pIDPrepaCH),
		// IV_ValRespExp = 1). For example, with pIDDevis 12 and pIDPrepaCH 3, a row with
		// IV_IDDevis 12, IV_IDPreparationCh 3 and IV_ValRespExp 1 is returned. The same row with
		// IV_ValRespExp 0 is not. Each condition tests only Interventions columns, so null columns
		// from the outer joins never drop a row.
		expression = new Expression(24, "AND", "Interventions.IV_IDDevis = {pIDDevis}\r\n\tAND\tInterventions.IV_IDPreparationCh = {pIDPrepaCH}\r\n\tAND\tInterventions.IV_ValRespExp = 1");
		Expression expressionCourante1;
		// The inner AND groups the two parameter comparisons. It is added as the first operand of
		// the outer AND, before the IV_ValRespExp test.
		expressionCourante1 = new Expression(24, "AND",
				"Interventions.IV_IDDevis = {pIDDevis}\r\n\tAND\tInterventions.IV_IDPreparationCh = {pIDPrepaCH}");
		Expression expressionCourante2;
		expressionCourante2 = new Expression(9, "=",
				"Interventions.IV_IDDevis = {pIDDevis}");
		Rubrique rubriqueCourante1;
		rubriqueCourante1 = new Rubrique();
		rubriqueCourante1.setNom("Interventions.IV_IDDevis");
		rubriqueCourante1.setAlias("IV_IDDevis");
		rubriqueCourante1.setNomFichier("Interventions");
		rubriqueCourante1.setAliasFichier("Interventions");
		expressionCourante2.ajouterElement(rubriqueCourante1);
		Parametre parametreCourant1;
		// Named parameters are linked by name only. The SQL text numbers them pIDDevis#0 and
		// pIDPrepaCH#1, so the names must match between the two forms.
		parametreCourant1 = new Parametre();
		parametreCourant1.setNom("pIDDevis");
		expressionCourante2.ajouterElement(parametreCourant1);
		expressionCourante1.ajouterElement(expressionCourante2);
		// expressionCourante2 is reused for the second comparison after the first has already been
		// attached to the inner AND.
		expressionCourante2 = new Expression(9, "=",
				"Interventions.IV_IDPreparationCh = {pIDPrepaCH}");
		rubriqueCourante1 = new Rubrique();
		rubriqueCourante1.setNom("Interventions.IV_IDPreparationCh");
		rubriqueCourante1.setAlias("IV_IDPreparationCh");
		rubriqueCourante1.setNomFichier("Interventions");
		rubriqueCourante1.setAliasFichier("Interventions");
		expressionCourante2.ajouterElement(rubriqueCourante1);
		parametreCourant1 = new Parametre();
		parametreCourant1.setNom("pIDPrepaCH");
		expressionCourante2.ajouterElement(parametreCourant1);
		expressionCourante1.ajouterElement(expressionCourante2);
		expression.ajouterElement(expressionCourante1);
		// expressionCourante1 is reused for the third comparison after the inner AND has already
		// been added to the outer expression.
		expressionCourante1 = new Expression(9, "=",
				"Interventions.IV_ValRespExp = 1");
		rubriqueCourante1 = new Rubrique();
		rubriqueCourante1.setNom("Interventions.IV_ValRespExp");
		rubriqueCourante1.setAlias("IV_ValRespExp");
		rubriqueCourante1.setNomFichier("Interventions");
		rubriqueCourante1.setAliasFichier("Interventions");
		expressionCourante1.ajouterElement(rubriqueCourante1);
		Literal literalCourant;
		// Compares IV_ValRespExp with the constant "1" instead of a parameter, so this filter
		// cannot be changed by the caller.
		literalCourant = new Literal();
		literalCourant.setValeur("1");
		literalCourant.setTypeWL(1);
		expressionCourante1.ajouterElement(literalCourant);
		expression.ajouterElement(expressionCourante1);
		// The Where clause receives just the single outer AND expression, which holds all three
		// comparisons.
		whereTmp.ajouterElement(expression);
		requete.ajouterClause(whereTmp);

		// Clause Order By
		OrderBy orderByTmp = new OrderBy();
		rubriqueTmp = new Rubrique();
		rubriqueTmp.setNom("IV_NumOrdre");
		rubriqueTmp.setAlias("IV_NumOrdre");
		rubriqueTmp.setNomFichier("Interventions");
		rubriqueTmp.setAliasFichier("Interventions");
		// The sort direction option "0" goes with the ASC shown in the SQL text.
		rubriqueTmp.ajouterOption(EWDOptionRequete.TRI, "0");
		// The value 4 is the 0-based position of IV_NumOrdre in the Select list: IV_IDDevis 0,
		// IV_Date 1, IV_IDMachines 2, IV_IDChefEquipe 3, IV_NumOrdre 4.
		rubriqueTmp.ajouterOption(EWDOptionRequete.INDEX_RUB, "4");
		orderByTmp.ajouterElement(rubriqueTmp);
		requete.ajouterClause(orderByTmp);
		return requete;
	}

	/**
	 * Maps a table index to its alias using the same order as getNomFichier. Because each alias
	 * equals its table name, the two methods return identical strings for indices 0 to 4.
	 */
	@Override
	public String getAliasFichier(int indice)
	{
		String nomFichier = null;
		// Any index outside 0 to 4, including a negative one, matches no case and leaves the
		// result null.
		switch (indice)
		{
			case 0 :
				nomFichier = "Conducteurs";
				break;
			case 1 :
				nomFichier = "Evenements";
				break;
			case 2 :
				nomFichier = "Interventions";
				break;
			case 3 :
				nomFichier = "Machines";
				break;
			case 4 :
				nomFichier = "FamMachines";
				break;
		}
		return nomFichier;
	}

	/**
	 * Returns the text form of the same query that initArbre builds as a tree. An edit to columns,
	 * joins, filters or sort in one form should be mirrored in the other.
	 */
	@Override
	public String getCodeSQLOriginal()
	{
		// Lists the same 24 columns, with the same aliases and in the same order, as the Select
		// clause built in initArbre.
		String sql =
				" SELECT  Interventions.IV_IDDevis AS IV_IDDevis,\t Interventions.IV_Date AS IV_Date,\t Interventions.IV_IDMachines AS IV_IDMachines,\t Interventions.IV_IDChefEquipe AS IV_IDChefEquipe,\t Interventions.IV_NumOrdre AS IV_NumOrdre,\t Interventions.IV_NbGachees AS IV_NbGachees,\t Interventions.IV_DateAppel AS IV_DateAppel,\t Interventions.IV_HeureAppel AS IV_HeureAppel,\t Interventions.IV_IDPreparationCh AS IV_IDPreparationCh,\t Interventions.IV_Commentaires AS IV_Commentaires,\t Interventions.IV_IDEvenements AS IV_IDEvenements,\t Machines.IDMachines AS IDMachines,\t Machines.MA_Code AS MA_Code,\t Machines.MA_Nom AS MA_Nom,\t Machines.MA_IDFamMachines AS MA_IDFamMachines,\t Conducteurs.IDConducteurs AS IDConducteurs,\t Conducteurs.CD_Nom AS CD_Nom,\t Conducteurs.CD_Prenom AS CD_Prenom,\t Evenements.IDEvenements AS IDEvenements,\t Evenements.EV_Nom AS EV_Nom,\t FamMachines.IDFamMachines AS IDFamMachines,\t FamMachines.FM_NomFamille AS FM_NomFamille,\t Interventions.IV_ValRespExp AS IV_ValRespExp,\t Interventions.IV_NotesEV AS IV_NotesEV";
		// The parentheses show the nesting built in initArbre: Evenements with Interventions
		// innermost, then Machines, then Conducteurs, then FamMachines outermost.
		sql +=
				"  FROM  ( Conducteurs RIGHT OUTER JOIN ( ( Evenements RIGHT OUTER JOIN Interventions ON Evenements.IDEvenements = Interventions.IV_IDEvenements ) LEFT OUTER JOIN Machines ON Interventions.IV_IDMachines = Machines.IDMachines ) ON Conducteurs.IDConducteurs = Interventions.IV_IDChefEquipe ) LEFT OUTER JOIN FamMachines ON FamMachines.IDFamMachines = Machines.MA_IDFamMachines";
		// Parameters appear as {name#n}, numbered in the order they occur: pIDDevis is #0 and
		// pIDPrepaCH is #1.
		sql += "  WHERE   ( Interventions.IV_IDDevis = {pIDDevis#0} AND\tInterventions.IV_IDPreparationCh = {pIDPrepaCH#1} AND\tInterventions.IV_ValRespExp = 1 )";
		// Sorts by the alias IV_NumOrdre, which resolves to the Interventions column of that name.
		sql += "  ORDER BY  IV_NumOrdre ASC";
		return sql;
	}

	/**
	 * Returns the Android raw resource id that R generates for rqinterprepach, the same base name
	 * that getNomFichierWDR returns.
	 */
	@Override
	public int getIdWDR()
	{
		return com.fendenex.prepa_devis.R.raw.rqinterprepach;
	}

	/**
	 * Maps indices 0 to 4 to the five table names. Conducteurs, Evenements, Interventions,
	 * Machines and FamMachines are listed in that fixed order, which getAliasFichier repeats.
	 */
	@Override
	public String getNomFichier(int indice)
	{
		String nomFichier = null;
		switch (indice)
		{
			case 0 :
				nomFichier = "Conducteurs";
				break;
			case 1 :
				nomFichier = "Evenements";
				break;
			case 2 :
				nomFichier = "Interventions";
				break;
			case 3 :
				nomFichier = "Machines";
				break;
			case 4 :
				nomFichier = "FamMachines";
				break;
		}
		return nomFichier;
	}

	/**
	 * Gives the WDR name as a plain string. It matches the name of the raw resource that getIdWDR
	 * refers to.
	 */
	@Override
	public String getNomFichierWDR()
	{
		return "rqinterprepach";
	}

	@Override
	public String getNomLogique()
	{
		return "RqInterPrepaCH";
	}
}
