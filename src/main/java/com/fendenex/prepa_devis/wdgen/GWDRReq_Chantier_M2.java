/*
 * Describes one parameterized aggregate query, Req_Chantier_M2, to the query runtime this class
 * extends. The query joins four files, Devis, PreparationCh, LgnPrepaCh and LgnDevis, and returns
 * three sums, a count and an average. initArbre builds the query as a tree from the bottom up:
 * Rubrique, Parametre and Literal leaves go under operator Expressions, those go under the Select,
 * From and Where clauses, and the clauses go under one Requete. The other overrides describe the
 * same query by index or by name: its SQL text, its file names and aliases, and its raw resource.
 * Any edit to the query has to be made in the tree and in the SQL text alike.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
* Requête contenue dans le fichier compilé : req_chantier_m2
*/
public class GWDRReq_Chantier_M2 extends WDDescRequeteWDR
{
	/**
	 * Returns a new tree on each call. Every node is filled and attached to its parent before the
	 * local variable holding it is reused. Children are appended in the order they appear in the
	 * SQL text, so a binary operator's first child is its left operand.
	 */
	@Override
	public fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
	{
		/**
		* Représentation interne de la requête :
		* <p>
		<pre>
			SELECT	SUM(LgnPrepaCh.LPC_SurfaceARealiser) AS la_somme_LPC_SurfaceARealiser,
					SUM(LgnPrepaCh.LPC_NbGacheesACouler) AS la_somme_LPC_NbGacheesACouler,
					SUM(LgnPrepaCh.LPC_NbGacheesCoulees) AS la_somme_LPC_NbGacheesCoulees,
					COUNT(PreparationCh.PCH_IDDevis) AS Comptage_1,
					AVG((LgnDevis.LD_PUHT *LgnDevis.LD_Quantite)/LgnDevis.LD_Surface) AS PU_Moyen
			FROM	Devis,
					PreparationCh,
					LgnPrepaCh,
					LgnDevis
			WHERE
				LgnDevis.LD_IDDevis = Devis.IDDevis
				AND		LgnPrepaCh.LPC_IDLgnDevis = LgnDevis.IDLgnDevis
				AND		PreparationCh.IDPreparationCh = LgnPrepaCh.LPC_IDPreparationCh
				AND
				(
					PreparationCh.PCH_DateIntervention >= {PDateDebut}
					AND	PreparationCh.PCH_DateIntervention <= {PDateFin}
					AND	LgnDevis.LD_CodeArt IN ({ParamLD_CodeArt}) 
					AND	LgnPrepaCh.LPC_NbGacheesCoulees <> 0
					AND	Devis.DV_IDCommercial = {PIDCommercial}
				)
		</pre>
		*/
		/*
		 *     SELECT
		 */
		Select leSelect = new Select();
		// The Select receives five aggregate expressions and there is no GROUP BY, so the whole
		// filtered join reduces to a single row of totals.
		leSelect.setType( 1 );
		/*
		 *         SUM(LgnPrepaCh.LPC_SurfaceARealiser) AS la_somme_LPC_SurfaceARealiser
		 */
		Expression expression = new Expression( 28, "SUM", "SUM(LgnPrepaCh.LPC_SurfaceARealiser)" );
		// The SELECT option is set only on the outermost expression of each output column; the
		// nested arithmetic nodes under PU_Moyen never receive it.
		expression.ajouterOption( EWDOptionRequete.SELECT , "1" );
		/*
		 *             LgnPrepaCh.LPC_SurfaceARealiser
		 */
		Rubrique rubrique = new Rubrique();
		// Each Rubrique carries the full dotted name, the short column name, and the file name
		// twice. The FROM clause gives no aliases, so the file alias always equals the file name.
		rubrique.setNom( "LgnPrepaCh.LPC_SurfaceARealiser" );
		rubrique.setAlias( "LPC_SurfaceARealiser" );
		rubrique.setNomFichier( "LgnPrepaCh" );
		rubrique.setAliasFichier( "LgnPrepaCh" );
		// This alias is the column name that the AS clause in getCodeSQLOriginal also gives, so
		// the two must be renamed together.
		expression.setAlias( "la_somme_LPC_SurfaceARealiser" );
		expression.ajouterElement( rubrique );
		leSelect.ajouterElement( expression );
		/*
		 *         SUM(LgnPrepaCh.LPC_NbGacheesACouler) AS la_somme_LPC_NbGacheesACouler
		 */
		expression = new Expression( 28, "SUM", "SUM(LgnPrepaCh.LPC_NbGacheesACouler)" );
		// The sum counts each joined row once, so a LgnPrepaCh line adds its value once for every
		// combination of Devis and LgnDevis rows it joins with.
		expression.ajouterOption( EWDOptionRequete.SELECT , "1" );
		/*
		 *             LgnPrepaCh.LPC_NbGacheesACouler
		 */
		rubrique = new Rubrique();
		rubrique.setNom( "LgnPrepaCh.LPC_NbGacheesACouler" );
		rubrique.setAlias( "LPC_NbGacheesACouler" );
		rubrique.setNomFichier( "LgnPrepaCh" );
		rubrique.setAliasFichier( "LgnPrepaCh" );
		expression.setAlias( "la_somme_LPC_NbGacheesACouler" );
		expression.ajouterElement( rubrique );
		leSelect.ajouterElement( expression );
		/*
		 *         SUM(LgnPrepaCh.LPC_NbGacheesCoulees) AS la_somme_LPC_NbGacheesCoulees
		 */
		expression = new Expression( 28, "SUM", "SUM(LgnPrepaCh.LPC_NbGacheesCoulees)" );
		expression.ajouterOption( EWDOptionRequete.SELECT , "1" );
		/*
		 *             LgnPrepaCh.LPC_NbGacheesCoulees
		 */
		rubrique = new Rubrique();
		rubrique.setNom( "LgnPrepaCh.LPC_NbGacheesCoulees" );
		rubrique.setAlias( "LPC_NbGacheesCoulees" );
		rubrique.setNomFichier( "LgnPrepaCh" );
		rubrique.setAliasFichier( "LgnPrepaCh" );
		expression.setAlias( "la_somme_LPC_NbGacheesCoulees" );
		expression.ajouterElement( rubrique );
		leSelect.ajouterElement( expression );
		/*
		 *         COUNT(PreparationCh.PCH_IDDevis) AS Comptage_1
		 */
		expression = new Expression( 31, "COUNT", "COUNT(PreparationCh.PCH_IDDevis)" );
		// COUNT on a column without DISTINCT counts joined rows, not distinct devis. A preparation
		// holding three matching lines for one devis adds 3 to Comptage_1, not 1.
		expression.ajouterOption( EWDOptionRequete.SELECT , "1" );
		/*
		 *             PreparationCh.PCH_IDDevis
		 */
		rubrique = new Rubrique();
		rubrique.setNom( "PreparationCh.PCH_IDDevis" );
		rubrique.setAlias( "PCH_IDDevis" );
		rubrique.setNomFichier( "PreparationCh" );
		rubrique.setAliasFichier( "PreparationCh" );
		expression.setAlias( "Comptage_1" );
		expression.ajouterElement( rubrique );
		leSelect.ajouterElement( expression );
		/*
		 *         AVG((LgnDevis.LD_PUHT *LgnDevis.LD_Quantite)/LgnDevis.LD_Surface) AS PU_Moyen
		 */
		expression = new Expression( 27, "AVG", "AVG((LgnDevis.LD_PUHT *LgnDevis.LD_Quantite)/LgnDevis.LD_Surface)" );
		// Averages a per-line price per unit of surface over the joined rows. For example, LD_PUHT
		// 12 and LD_Quantite 50 give 600, and 600 divided by LD_Surface 20 gives 30 for that row.
		// A devis line joined to two LgnPrepaCh rows is averaged in twice.
		expression.ajouterOption( EWDOptionRequete.SELECT , "1" );
		/*
		 *             (LgnDevis.LD_PUHT *LgnDevis.LD_Quantite)/LgnDevis.LD_Surface
		 */
		Expression smallExpression = new Expression( 5, "/", "(LgnDevis.LD_PUHT *LgnDevis.LD_Quantite)/LgnDevis.LD_Surface" );
		/*
		 *                 (LgnDevis.LD_PUHT *LgnDevis.LD_Quantite)
		 */
		Expression anotherExpression = new Expression( 4, "*", "(LgnDevis.LD_PUHT *LgnDevis.LD_Quantite)" );
		/*
		 *                     LgnDevis.LD_PUHT
		 */
		rubrique = new Rubrique();
		// The two leaves of the product are attached in the order LD_PUHT then LD_Quantite.
		// Multiplication does not depend on that order, but the division below does.
		rubrique.setNom( "LgnDevis.LD_PUHT" );
		rubrique.setAlias( "LD_PUHT" );
		rubrique.setNomFichier( "LgnDevis" );
		rubrique.setAliasFichier( "LgnDevis" );
		anotherExpression.ajouterElement( rubrique );
		/*
		 *                     LgnDevis.LD_Quantite
		 */
		rubrique = new Rubrique();
		rubrique.setNom( "LgnDevis.LD_Quantite" );
		rubrique.setAlias( "LD_Quantite" );
		rubrique.setNomFichier( "LgnDevis" );
		rubrique.setAliasFichier( "LgnDevis" );
		anotherExpression.ajouterElement( rubrique );
		// The product is attached to the division before LD_Surface, which makes it the numerator.
		// Swapping these two attach steps would divide LD_Surface by the product.
		smallExpression.ajouterElement( anotherExpression );
		/*
		 *                 LgnDevis.LD_Surface
		 */
		rubrique = new Rubrique();
		rubrique.setNom( "LgnDevis.LD_Surface" );
		rubrique.setAlias( "LD_Surface" );
		rubrique.setNomFichier( "LgnDevis" );
		rubrique.setAliasFichier( "LgnDevis" );
		smallExpression.ajouterElement( rubrique );
		expression.setAlias( "PU_Moyen" );
		// Only the division node goes under AVG; the product stays reachable through it.
		expression.ajouterElement( smallExpression );
		leSelect.ajouterElement( expression );
		/*
		 *     FROM
		 */
		From leFrom = new From();
		/*
		 *         Devis
		 */
		Fichier fichier = new Fichier();
		// Files are added in the order Devis, PreparationCh, LgnPrepaCh, LgnDevis. This is the
		// order that indices 0 to 3 follow in getNomFichier and getAliasFichier, so adding or
		// moving a file means updating both switches as well.
		fichier.setNom( "Devis" );
		fichier.setAlias( "Devis" );
		leFrom.ajouterElement( fichier );
		/*
		 *         PreparationCh
		 */
		fichier = new Fichier();
		fichier.setNom( "PreparationCh" );
		fichier.setAlias( "PreparationCh" );
		leFrom.ajouterElement( fichier );
		/*
		 *         LgnPrepaCh
		 */
		fichier = new Fichier();
		fichier.setNom( "LgnPrepaCh" );
		fichier.setAlias( "LgnPrepaCh" );
		leFrom.ajouterElement( fichier );
		/*
		 *         LgnDevis
		 */
		fichier = new Fichier();
		fichier.setNom( "LgnDevis" );
		fichier.setAlias( "LgnDevis" );
		leFrom.ajouterElement( fichier );
		// The Requete is created only once SELECT and FROM are complete. Clauses are added as
		// Select, From, then Where, which is the order of the SQL text.
		Requete requete = new Requete( 1 );
		requete.ajouterClause( leSelect );
		requete.ajouterClause( leFrom );
		/*
		 *     WHERE
		 */
		Where leWhere = new Where();
		/*
		 *         LgnDevis.LD_IDDevis = Devis.IDDevis
		 *     AND		LgnPrepaCh.LPC_IDLgnDevis = LgnDevis.IDLgnDevis
		 *     AND		PreparationCh.IDPreparationCh = LgnPrepaCh.LPC_IDPreparationCh
		 *     AND
		 *     (
		 *     	PreparationCh.PCH_DateIntervention >= {PDateDebut}
		 *     	AND	PreparationCh.PCH_DateIntervention <= {PDateFin}
		 *     	AND	LgnDevis.LD_CodeArt IN ({ParamLD_CodeArt}) 
		 *     	AND	LgnPrepaCh.LPC_NbGacheesCoulees <> 0
		 *     	AND	Devis.DV_IDCommercial = {PIDCommercial}
		 *     )
		 */
		expression = new Expression( 24, "AND", "LgnDevis.LD_IDDevis = Devis.IDDevis\r\n	AND		LgnPrepaCh.LPC_IDLgnDevis = LgnDevis.IDLgnDevis\r\n	AND		PreparationCh.IDPreparationCh = LgnPrepaCh.LPC_IDPreparationCh\r\n	AND\r\n	(\r\n		PreparationCh.PCH_DateIntervention >= {PDateDebut}\r\n		AND	PreparationCh.PCH_DateIntervention <= {PDateFin}\r\n		AND	LgnDevis.LD_CodeArt IN ({ParamLD_CodeArt}) \r\n		AND	LgnPrepaCh.LPC_NbGacheesCoulees <> 0\r\n		AND	Devis.DV_IDCommercial = {PIDCommercial}\r\n	)" );
		/*
		 *             LgnDevis.LD_IDDevis = Devis.IDDevis
		 *         AND		LgnPrepaCh.LPC_IDLgnDevis = LgnDevis.IDLgnDevis
		 *         AND		PreparationCh.IDPreparationCh = LgnPrepaCh.LPC_IDPreparationCh
		 */
		smallExpression = new Expression( 24, "AND", "LgnDevis.LD_IDDevis = Devis.IDDevis\r\n	AND		LgnPrepaCh.LPC_IDLgnDevis = LgnDevis.IDLgnDevis\r\n	AND		PreparationCh.IDPreparationCh = LgnPrepaCh.LPC_IDPreparationCh" );
		/*
		 *                 LgnDevis.LD_IDDevis = Devis.IDDevis
		 *             AND		LgnPrepaCh.LPC_IDLgnDevis = LgnDevis.IDLgnDevis
		 */
		anotherExpression = new Expression( 24, "AND", "LgnDevis.LD_IDDevis = Devis.IDDevis\r\n	AND		LgnPrepaCh.LPC_IDLgnDevis = LgnDevis.IDLgnDevis" );
		/*
		 *                     LgnDevis.LD_IDDevis = Devis.IDDevis
		 */
		Expression oneMoreExpression = new Expression( 9, "=", "LgnDevis.LD_IDDevis = Devis.IDDevis" );
		/*
		 *                         LgnDevis.LD_IDDevis
		 */
		rubrique = new Rubrique();
		// The WHERE tree nests every AND to the left with exactly two children each: ((LD_IDDevis
		// = IDDevis AND LPC_IDLgnDevis = IDLgnDevis) AND IDPreparationCh = LPC_IDPreparationCh)
		// AND ((((date >= PDateDebut AND date <= PDateFin) AND CodeArt IN) AND Coulees <> 0) AND
		// IDCommercial = PIDCommercial). The parentheses in the SQL text create no node of their
		// own; the grouping exists only through this nesting.
		rubrique.setNom( "LgnDevis.LD_IDDevis" );
		rubrique.setAlias( "LD_IDDevis" );
		rubrique.setNomFichier( "LgnDevis" );
		rubrique.setAliasFichier( "LgnDevis" );
		oneMoreExpression.ajouterElement( rubrique );
		/*
		 *                         Devis.IDDevis
		 */
		rubrique = new Rubrique();
		rubrique.setNom( "Devis.IDDevis" );
		rubrique.setAlias( "IDDevis" );
		rubrique.setNomFichier( "Devis" );
		rubrique.setAliasFichier( "Devis" );
		oneMoreExpression.ajouterElement( rubrique );
		// The first equality is attached now, before oneMoreExpression is reassigned to the second
		// one.
		anotherExpression.ajouterElement( oneMoreExpression );
		/*
		 *                     LgnPrepaCh.LPC_IDLgnDevis = LgnDevis.IDLgnDevis
		 */
		oneMoreExpression = new Expression( 9, "=", "LgnPrepaCh.LPC_IDLgnDevis = LgnDevis.IDLgnDevis" );
		/*
		 *                         LgnPrepaCh.LPC_IDLgnDevis
		 */
		rubrique = new Rubrique();
		rubrique.setNom( "LgnPrepaCh.LPC_IDLgnDevis" );
		rubrique.setAlias( "LPC_IDLgnDevis" );
		rubrique.setNomFichier( "LgnPrepaCh" );
		rubrique.setAliasFichier( "LgnPrepaCh" );
		oneMoreExpression.ajouterElement( rubrique );
		/*
		 *                         LgnDevis.IDLgnDevis
		 */
		rubrique = new Rubrique();
		rubrique.setNom( "LgnDevis.IDLgnDevis" );
		rubrique.setAlias( "IDLgnDevis" );
		rubrique.setNomFichier( "LgnDevis" );
		rubrique.setAliasFichier( "LgnDevis" );
		oneMoreExpression.ajouterElement( rubrique );
		anotherExpression.ajouterElement( oneMoreExpression );
		// The pair of join equalities becomes the left operand of the join AND, and the third
		// equality is added beside it.
		smallExpression.ajouterElement( anotherExpression );
		/*
		 *                 PreparationCh.IDPreparationCh = LgnPrepaCh.LPC_IDPreparationCh
		 */
		anotherExpression = new Expression( 9, "=", "PreparationCh.IDPreparationCh = LgnPrepaCh.LPC_IDPreparationCh" );
		/*
		 *                     PreparationCh.IDPreparationCh
		 */
		rubrique = new Rubrique();
		rubrique.setNom( "PreparationCh.IDPreparationCh" );
		rubrique.setAlias( "IDPreparationCh" );
		rubrique.setNomFichier( "PreparationCh" );
		rubrique.setAliasFichier( "PreparationCh" );
		anotherExpression.ajouterElement( rubrique );
		/*
		 *                     LgnPrepaCh.LPC_IDPreparationCh
		 */
		rubrique = new Rubrique();
		rubrique.setNom( "LgnPrepaCh.LPC_IDPreparationCh" );
		rubrique.setAlias( "LPC_IDPreparationCh" );
		rubrique.setNomFichier( "LgnPrepaCh" );
		rubrique.setAliasFichier( "LgnPrepaCh" );
		anotherExpression.ajouterElement( rubrique );
		smallExpression.ajouterElement( anotherExpression );
		// The join conditions must be attached to the root here, because smallExpression is
		// reassigned at the next step. Without this line the three join equalities would drop out
		// of the tree.
		expression.ajouterElement( smallExpression );
		/*
		 *         PreparationCh.PCH_DateIntervention >= {PDateDebut}
		 *     	AND	PreparationCh.PCH_DateIntervention <= {PDateFin}
		 *     	AND	LgnDevis.LD_CodeArt IN ({ParamLD_CodeArt}) 
		 *     	AND	LgnPrepaCh.LPC_NbGacheesCoulees <> 0
		 *     	AND	Devis.DV_IDCommercial = {PIDCommercial}
		 */
		smallExpression = new Expression( 24, "AND", "PreparationCh.PCH_DateIntervention >= {PDateDebut}\r\n		AND	PreparationCh.PCH_DateIntervention <= {PDateFin}\r\n		AND	LgnDevis.LD_CodeArt IN ({ParamLD_CodeArt}) \r\n		AND	LgnPrepaCh.LPC_NbGacheesCoulees <> 0\r\n		AND	Devis.DV_IDCommercial = {PIDCommercial}" );
		/*
		 *             PreparationCh.PCH_DateIntervention >= {PDateDebut}
		 *         	AND	PreparationCh.PCH_DateIntervention <= {PDateFin}
		 *         	AND	LgnDevis.LD_CodeArt IN ({ParamLD_CodeArt}) 
		 *         	AND	LgnPrepaCh.LPC_NbGacheesCoulees <> 0
		 */
		anotherExpression = new Expression( 24, "AND", "PreparationCh.PCH_DateIntervention >= {PDateDebut}\r\n		AND	PreparationCh.PCH_DateIntervention <= {PDateFin}\r\n		AND	LgnDevis.LD_CodeArt IN ({ParamLD_CodeArt}) \r\n		AND	LgnPrepaCh.LPC_NbGacheesCoulees <> 0" );
		/*
		 *                 PreparationCh.PCH_DateIntervention >= {PDateDebut}
		 *             	AND	PreparationCh.PCH_DateIntervention <= {PDateFin}
		 *             	AND	LgnDevis.LD_CodeArt IN ({ParamLD_CodeArt}) 
		 */
		oneMoreExpression = new Expression( 24, "AND", "PreparationCh.PCH_DateIntervention >= {PDateDebut}\r\n		AND	PreparationCh.PCH_DateIntervention <= {PDateFin}\r\n		AND	LgnDevis.LD_CodeArt IN ({ParamLD_CodeArt})" );
		/*
		 *                     PreparationCh.PCH_DateIntervention >= {PDateDebut}
		 *                 	AND	PreparationCh.PCH_DateIntervention <= {PDateFin}
		 */
		Expression dateRangeExpression = new Expression( 24, "AND", "PreparationCh.PCH_DateIntervention >= {PDateDebut}\r\n		AND	PreparationCh.PCH_DateIntervention <= {PDateFin}" );
		/*
		 *                         PreparationCh.PCH_DateIntervention >= {PDateDebut}
		 */
		Expression comparisonExpression = new Expression( 14, ">=", "PreparationCh.PCH_DateIntervention >= {PDateDebut}" );
		/*
		 *                             PreparationCh.PCH_DateIntervention
		 */
		rubrique = new Rubrique();
		rubrique.setNom( "PreparationCh.PCH_DateIntervention" );
		rubrique.setAlias( "PCH_DateIntervention" );
		rubrique.setNomFichier( "PreparationCh" );
		rubrique.setAliasFichier( "PreparationCh" );
		comparisonExpression.ajouterElement( rubrique );
		/*
		 *                                 {PDateDebut}
		 */
		Parametre parametre = new Parametre();
		// A Parametre holds only a name, and its value is supplied by name at run time. In the SQL
		// text this one is written {PDateDebut#0}, and the suffixes #0 to #3 follow the order in
		// which the parameters appear.
		parametre.setNom( "PDateDebut" );
		comparisonExpression.ajouterElement( parametre );
		// Both date bounds are inclusive, using >= here and <= next. Passing the same value for
		// PDateDebut and PDateFin therefore keeps rows whose intervention date equals that value.
		dateRangeExpression.ajouterElement( comparisonExpression );
		/*
		 *                         PreparationCh.PCH_DateIntervention <= {PDateFin}
		 */
		comparisonExpression = new Expression( 12, "<=", "PreparationCh.PCH_DateIntervention <= {PDateFin}" );
		/*
		 *                             PreparationCh.PCH_DateIntervention
		 */
		rubrique = new Rubrique();
		rubrique.setNom( "PreparationCh.PCH_DateIntervention" );
		rubrique.setAlias( "PCH_DateIntervention" );
		rubrique.setNomFichier( "PreparationCh" );
		rubrique.setAliasFichier( "PreparationCh" );
		comparisonExpression.ajouterElement( rubrique );
		/*
		 *                                 {PDateFin}
		 */
		parametre = new Parametre();
		parametre.setNom( "PDateFin" );
		comparisonExpression.ajouterElement( parametre );
		dateRangeExpression.ajouterElement( comparisonExpression );
		// The finished date-range AND becomes the left operand of the AND that also holds the IN
		// test.
		oneMoreExpression.ajouterElement( dateRangeExpression );
		/*
		 *                     LgnDevis.LD_CodeArt IN ({ParamLD_CodeArt}) 
		 */
		comparisonExpression = new Expression( 22, "IN", "LgnDevis.LD_CodeArt IN ({ParamLD_CodeArt})" );
		/*
		 *                         LgnDevis.LD_CodeArt
		 */
		rubrique = new Rubrique();
		rubrique.setNom( "LgnDevis.LD_CodeArt" );
		rubrique.setAlias( "LD_CodeArt" );
		rubrique.setNomFichier( "LgnDevis" );
		rubrique.setAliasFichier( "LgnDevis" );
		comparisonExpression.ajouterElement( rubrique );
		/*
		 *                         {ParamLD_CodeArt}
		 */
		parametre = new Parametre();
		parametre.setNom( "ParamLD_CodeArt" );
		comparisonExpression.ajouterElement( parametre );
		// The IN list holds exactly one element, the ParamLD_CodeArt parameter, and the value 1
		// matches that count. The value 0 pairs with the plain IN written in the SQL text.
		comparisonExpression.ajouterOption( EWDOptionRequete.NB_EXPRESSIONS_IN , "1" );
		comparisonExpression.ajouterOption( EWDOptionRequete.NOT_IN , "0" );
		oneMoreExpression.ajouterElement( comparisonExpression );
		anotherExpression.ajouterElement( oneMoreExpression );
		/*
		 *                     LgnPrepaCh.LPC_NbGacheesCoulees <> 0
		 */
		comparisonExpression = new Expression( 10, "<>", "LgnPrepaCh.LPC_NbGacheesCoulees <> 0" );
		/*
		 *                         LgnPrepaCh.LPC_NbGacheesCoulees
		 */
		rubrique = new Rubrique();
		rubrique.setNom( "LgnPrepaCh.LPC_NbGacheesCoulees" );
		rubrique.setAlias( "LPC_NbGacheesCoulees" );
		rubrique.setNomFichier( "LgnPrepaCh" );
		rubrique.setAliasFichier( "LgnPrepaCh" );
		comparisonExpression.ajouterElement( rubrique );
		/*
		 *                         0
		 */
		Literal literal = new Literal();
		// The filter removes lines whose poured count equals zero from every column, not only from
		// the sum of poured counts. For example, a line with LPC_SurfaceARealiser 40 but
		// LPC_NbGacheesCoulees 0 adds nothing to la_somme_LPC_SurfaceARealiser and nothing to
		// Comptage_1.
		literal.setValeur( "0" );
		literal.setTypeWL( 8 );
		comparisonExpression.ajouterElement( literal );
		anotherExpression.ajouterElement( comparisonExpression );
		// The four-condition AND is complete here and becomes the left operand of the outer filter
		// AND.
		smallExpression.ajouterElement( anotherExpression );
		/*
		 *                 Devis.DV_IDCommercial = {PIDCommercial}
		 */
		comparisonExpression = new Expression( 9, "=", "Devis.DV_IDCommercial = {PIDCommercial}" );
		/*
		 *                         Devis.DV_IDCommercial
		 */
		rubrique = new Rubrique();
		// The commercial filter tests the Devis file, so every line of a devis is kept or dropped
		// together according to the commercial on that devis.
		rubrique.setNom( "Devis.DV_IDCommercial" );
		rubrique.setAlias( "DV_IDCommercial" );
		rubrique.setNomFichier( "Devis" );
		rubrique.setAliasFichier( "Devis" );
		comparisonExpression.ajouterElement( rubrique );
		/*
		 *                         {PIDCommercial}
		 */
		parametre = new Parametre();
		parametre.setNom( "PIDCommercial" );
		comparisonExpression.ajouterElement( parametre );
		// The commercial equality is the right operand of the outermost filter AND. The filter
		// block then joins the root as its second child, beside the join conditions.
		smallExpression.ajouterElement( comparisonExpression );
		expression.ajouterElement( smallExpression );
		leWhere.ajouterElement( expression );
		// The Where clause is added last, after the Select and From clauses.
		requete.ajouterClause( leWhere );
		return requete;
	}

	/**
	 * Returns the logical name with capitals, while getNomFichierWDR returns the same words in
	 * lower case.
	 */
	@Override
	public String getNomLogique()
	{
		return "Req_Chantier_M2";
	}

	/**
	 * Returns the same query as the tree, as a single string with the parameters numbered #0 to
	 * #3. Neither form is derived from the other, so a change to one must be copied into the other
	 * by hand.
	 */
	@Override
	public String getCodeSQLOriginal()
	{
		return " SELECT  SUM(LgnPrepaCh.LPC_SurfaceARealiser) AS la_somme_LPC_SurfaceARealiser,	 SUM(LgnPrepaCh.LPC_NbGacheesACouler) AS la_somme_LPC_NbGacheesACouler,	 SUM(LgnPrepaCh.LPC_NbGacheesCoulees) AS la_somme_LPC_NbGacheesCoulees,	 COUNT(PreparationCh.PCH_IDDevis) AS Comptage_1,	 AVG((LgnDevis.LD_PUHT *LgnDevis.LD_Quantite)/LgnDevis.LD_Surface) AS PU_Moyen  FROM  Devis,	 PreparationCh,	 LgnPrepaCh,	 LgnDevis  WHERE   LgnDevis.LD_IDDevis = Devis.IDDevis AND  LgnPrepaCh.LPC_IDLgnDevis = LgnDevis.IDLgnDevis AND  PreparationCh.IDPreparationCh = LgnPrepaCh.LPC_IDPreparationCh  AND  ( PreparationCh.PCH_DateIntervention >= {PDateDebut#0} AND	PreparationCh.PCH_DateIntervention <= {PDateFin#1} AND	LgnDevis.LD_CodeArt IN ({ParamLD_CodeArt#2})  AND	LgnPrepaCh.LPC_NbGacheesCoulees <> 0 AND	Devis.DV_IDCommercial = {PIDCommercial#3} )";
	}

	/**
	 * Maps a FROM position to its file name: 0 to Devis, 1 to PreparationCh, 2 to LgnPrepaCh, 3 to
	 * LgnDevis. There is no default case, so any other index, negative ones included, returns
	 * null.
	 */
	@Override
	public String getNomFichier(int indiceFichier)
	{
		String nomFichier = null;
		switch( indiceFichier )
		{
			case 0:
				nomFichier = "Devis";
				break;
			case 1:
				nomFichier = "PreparationCh";
				break;
			case 2:
				nomFichier = "LgnPrepaCh";
				break;
			case 3:
				nomFichier = "LgnDevis";
				break;
		}
		return nomFichier;
	}

	/**
	 * Follows the same index mapping as getNomFichier. Because the query gives no aliases, each
	 * alias equals its file name, and out-of-range indices also return null.
	 */
	@Override
	public String getAliasFichier(int indiceFichier)
	{
		String aliasFichier = null;
		switch( indiceFichier )
		{
			case 0:
				aliasFichier = "Devis";
				break;
			case 1:
				aliasFichier = "PreparationCh";
				break;
			case 2:
				aliasFichier = "LgnPrepaCh";
				break;
			case 3:
				aliasFichier = "LgnDevis";
				break;
		}
		return aliasFichier;
	}

	/**
	 * Returns the Android raw resource id whose resource name is the string returned by
	 * getNomFichierWDR; the two must be renamed together.
	 */
	@Override
	public int getIdWDR()
	{
		return com.fendenex.prepa_devis.R.raw.req_chantier_m2;
	}

	/**
	 * Returns the resource name, without extension, that matches R.raw.req_chantier_m2 above.
	 */
	@Override
	public String getNomFichierWDR()
	{
		return "req_chantier_m2";
	}

}
