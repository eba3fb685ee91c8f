/*
 * Describes a saved query for the pcsoft query engine as a tree of clause objects. The query joins
 * Interventions rows to their PreparationCh row and keeps only PreparationCh rows with
 * PCH_Facturer equal to 1 whose PCH_DateCreation is on or after a date parameter. It groups by six
 * PreparationCh columns and sums two intervention counts per group. getIdWDR and getNomFichierWDR
 * identify the query resource, and getNomFichier and getAliasFichier resolve table indexes 0 and
 * 1. initArbre builds the parsed tree, and getCodeSQLOriginal returns the SQL text that the tree
 * mirrors, so both must be changed together.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Each overridden method answers one question the WDDescRequeteWDR base asks about this query;
 * none of them keeps state, and initArbre builds a fresh tree on every call.
 */
public class GWDRREQ_Preparation_Chantier_Cherche extends WDDescRequeteWDR
{
	@Override
	public int getIdWDR()
	{
		// Generated raw resource id for the stored query description; it pairs with the resource
		// name returned by getNomFichierWDR.
		return com.fendenex.prepa_devis.R.raw.req_preparation_chantier_cherche;	
	}
	
	@Override
	public String getNomFichierWDR()
	{
		return "req_preparation_chantier_cherche";		
	}
	
	@Override
	public String getNomFichier( int nIndice )
	{
	    String sNomPhysique = null;
		// Index 0 is Interventions and index 1 is PreparationCh, the same order in which initArbre
		// adds them to the FROM clause; any other index falls through and returns null.
		switch( nIndice )
		{
			case 0	:
				sNomPhysique = "Interventions";
				break;
			case 1	:
				sNomPhysique = "PreparationCh";
				break;
		}
	    return sNomPhysique;
	}
	
	@Override
	public String getAliasFichier( int nIndice )
	{
	    String sAliasFichier = null;
		// Aliases match the physical names here, so the two switches must be edited together if a
		// table is renamed or aliased differently.
		switch( nIndice )
		{
			case 0	:
				sAliasFichier = "Interventions";
				break;
			case 1	:
				sAliasFichier = "PreparationCh";
				break;
		}
	    return sAliasFichier;
	}
	
	@Override
	public String getNomLogique()
	{
		return "REQ_Preparation_Chantier_Cherche";
	}

	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		/* Colonnes */
		Select		clauseSelect;					
		// The six Rubrique variables for PreparationCh columns are assigned twice, once for SELECT
		// and again for GROUP BY, each time to a new object.
		Rubrique	rubriqueIdDevis;						
		
		/* Tables */
		From		clauseFrom;
		Fichier		fichierInterventions;
		
		/* Operations */
		Where						clauseWhere;
		Expression					expressionWhere;
		Expression					expressionSommeGachees;
		Rubrique					rubriqueNbGachees;
		Rubrique					rubriqueNbGaPrevision;
		Expression					expressionFiltre;
		Expression					expressionSommeGaPrevision;
		Rubrique					rubriqueIdPreparationCh;
		Parametre					parametreDateCreation;
		Expression					expressionEgalite;
		Fichier						fichierPreparationCh;
		Expression					expressionDateCreation;
		Literal						literalFacturer;
		Rubrique					rubriqueIvIdPreparationCh;
		Rubrique					rubriqueDateCreationFiltre;
		Rubrique					rubriqueFacturerFiltre;
		GroupBy						clauseGroupBy;				
		Rubrique					rubriqueDateCreation;						
		Rubrique					rubriqueDateIntervention;						
		Rubrique					rubriqueFacturation;						
		Rubrique					rubriqueIdUtilisateur;						
		Rubrique					rubriqueFacturer;						
		
		/* Arbre de la requete */
		clauseSelect = new Select();
		clauseSelect.setType( 1 );
		// Plain columns use the bare column name with the table given separately, while the
		// columns inside expressions below use the qualified Table.Column form as their name.
		rubriqueIdDevis = new Rubrique();
		rubriqueIdDevis.setNom( "PCH_IDDevis" );
		rubriqueIdDevis.setAlias( "PCH_IDDevis" );
		rubriqueIdDevis.setNomFichier( "PreparationCh" );
		rubriqueIdDevis.setAliasFichier( "PreparationCh" );
		clauseSelect.ajouterElement( rubriqueIdDevis );
		rubriqueDateCreation = new Rubrique();
		rubriqueDateCreation.setNom( "PCH_DateCreation" );
		rubriqueDateCreation.setAlias( "PCH_DateCreation" );
		rubriqueDateCreation.setNomFichier( "PreparationCh" );
		rubriqueDateCreation.setAliasFichier( "PreparationCh" );
		clauseSelect.ajouterElement( rubriqueDateCreation );
		rubriqueDateIntervention = new Rubrique();
		rubriqueDateIntervention.setNom( "PCH_DateIntervention" );
		rubriqueDateIntervention.setAlias( "PCH_DateIntervention" );
		rubriqueDateIntervention.setNomFichier( "PreparationCh" );
		rubriqueDateIntervention.setAliasFichier( "PreparationCh" );
		clauseSelect.ajouterElement( rubriqueDateIntervention );
		rubriqueFacturation = new Rubrique();
		rubriqueFacturation.setNom( "PCH_Facturation" );
		rubriqueFacturation.setAlias( "PCH_Facturation" );
		rubriqueFacturation.setNomFichier( "PreparationCh" );
		rubriqueFacturation.setAliasFichier( "PreparationCh" );
		clauseSelect.ajouterElement( rubriqueFacturation );
		rubriqueIdUtilisateur = new Rubrique();
		rubriqueIdUtilisateur.setNom( "PCH_IDUtilisateur" );
		rubriqueIdUtilisateur.setAlias( "PCH_IDUtilisateur" );
		rubriqueIdUtilisateur.setNomFichier( "PreparationCh" );
		rubriqueIdUtilisateur.setAliasFichier( "PreparationCh" );
		clauseSelect.ajouterElement( rubriqueIdUtilisateur );
		rubriqueFacturer = new Rubrique();
		rubriqueFacturer.setNom( "PCH_Facturer" );
		rubriqueFacturer.setAlias( "PCH_Facturer" );
		rubriqueFacturer.setNomFichier( "PreparationCh" );
		rubriqueFacturer.setAliasFichier( "PreparationCh" );
		clauseSelect.ajouterElement( rubriqueFacturer );
		// Each SUM wraps one Interventions column and takes an alias, la_somme_ plus the column
		// name, that becomes the result column name. For example, three interventions with
		// IV_NbGachees of 2, 0 and 5 on one PreparationCh row give la_somme_IV_NbGachees = 7.
		expressionSommeGachees = new Expression( 28, "SUM", "SUM(Interventions.IV_NbGachees)" );
		expressionSommeGachees.ajouterOption( EWDOptionRequete.SELECT, "1" );
		rubriqueNbGachees = new Rubrique();
		rubriqueNbGachees.setNom( "Interventions.IV_NbGachees" );
		rubriqueNbGachees.setAlias( "IV_NbGachees" );
		rubriqueNbGachees.setNomFichier( "Interventions" );
		rubriqueNbGachees.setAliasFichier( "Interventions" );
		expressionSommeGachees.setAlias( "la_somme_IV_NbGachees" );
		expressionSommeGachees.ajouterElement( rubriqueNbGachees );
		clauseSelect.ajouterElement( expressionSommeGachees );
		// Same pattern as the previous sum, for IV_NbGaPrevision; the SUM text must name the same
		// column as the Rubrique added under it.
		expressionSommeGaPrevision = new Expression( 28, "SUM", "SUM(Interventions.IV_NbGaPrevision)" );
		expressionSommeGaPrevision.ajouterOption( EWDOptionRequete.SELECT, "1" );
		rubriqueNbGaPrevision = new Rubrique();
		rubriqueNbGaPrevision.setNom( "Interventions.IV_NbGaPrevision" );
		rubriqueNbGaPrevision.setAlias( "IV_NbGaPrevision" );
		rubriqueNbGaPrevision.setNomFichier( "Interventions" );
		rubriqueNbGaPrevision.setAliasFichier( "Interventions" );
		expressionSommeGaPrevision.setAlias( "la_somme_IV_NbGaPrevision" );
		expressionSommeGaPrevision.ajouterElement( rubriqueNbGaPrevision );
		clauseSelect.ajouterElement( expressionSommeGaPrevision );
		
		// Both tables are listed without a join clause; the pairing comes only from the equality
		// in WHERE, so dropping that equality would pair every intervention with every
		// PreparationCh row.
		clauseFrom = new From();
		fichierInterventions = new Fichier();
		fichierInterventions.setNom( "Interventions" );
		fichierInterventions.setAlias( "Interventions" );
		clauseFrom.ajouterElement( fichierInterventions );
		fichierPreparationCh = new Fichier();
		fichierPreparationCh.setNom( "PreparationCh" );
		fichierPreparationCh.setAlias( "PreparationCh" );
		clauseFrom.ajouterElement( fichierPreparationCh );
		
		clauseWhere = new Where();
		// Root of the condition: an AND whose text holds the whole WHERE. Its two children, added
		// below, are the join equality and a nested AND holding the date and PCH_Facturer filters.
		expressionWhere = new Expression( 24, "AND", "Interventions.IV_IDPreparationCh = PreparationCh.IDPreparationCh\r\n\tAND\r\n\t(\r\n\t\tPreparationCh.PCH_DateCreation >= {ParamPCH_DateCreation}\r\n\t\tAND\tPreparationCh.PCH_Facturer = 1\r\n\t)" );
		// Join condition linking each intervention to its PreparationCh row through
		// IV_IDPreparationCh; interventions whose key has no match are left out of every group.
		expressionEgalite = new Expression( 9, "=", "Interventions.IV_IDPreparationCh = PreparationCh.IDPreparationCh" );
		rubriqueIvIdPreparationCh = new Rubrique();
		rubriqueIvIdPreparationCh.setNom( "Interventions.IV_IDPreparationCh" );
		rubriqueIvIdPreparationCh.setAlias( "IV_IDPreparationCh" );
		rubriqueIvIdPreparationCh.setNomFichier( "Interventions" );
		rubriqueIvIdPreparationCh.setAliasFichier( "Interventions" );
		expressionEgalite.ajouterElement( rubriqueIvIdPreparationCh );
		rubriqueIdPreparationCh = new Rubrique();
		rubriqueIdPreparationCh.setNom( "PreparationCh.IDPreparationCh" );
		rubriqueIdPreparationCh.setAlias( "IDPreparationCh" );
		rubriqueIdPreparationCh.setNomFichier( "PreparationCh" );
		rubriqueIdPreparationCh.setAliasFichier( "PreparationCh" );
		expressionEgalite.ajouterElement( rubriqueIdPreparationCh );
		expressionWhere.ajouterElement( expressionEgalite );
		// Nested AND; a row passes only if both tests hold. For example, with the parameter set to
		// the first of a month, a row created that same day with PCH_Facturer 1 is kept because
		// the test is >=, while one with PCH_Facturer 0 is dropped.
		expressionFiltre = new Expression( 24, "AND", "PreparationCh.PCH_DateCreation >= {ParamPCH_DateCreation}\r\n\t\tAND\tPreparationCh.PCH_Facturer = 1" );
		expressionDateCreation = new Expression( 14, ">=", "PreparationCh.PCH_DateCreation >= {ParamPCH_DateCreation}" );
		rubriqueDateCreationFiltre = new Rubrique();
		rubriqueDateCreationFiltre.setNom( "PreparationCh.PCH_DateCreation" );
		rubriqueDateCreationFiltre.setAlias( "PCH_DateCreation" );
		rubriqueDateCreationFiltre.setNomFichier( "PreparationCh" );
		rubriqueDateCreationFiltre.setAliasFichier( "PreparationCh" );
		expressionDateCreation.ajouterElement( rubriqueDateCreationFiltre );
		// The parameter name must stay identical to the {ParamPCH_DateCreation} placeholder in the
		// expression texts and the SQL string; the caller supplies its value before running the
		// query.
		parametreDateCreation = new Parametre();
		parametreDateCreation.setNom( "ParamPCH_DateCreation" );
		expressionDateCreation.ajouterElement( parametreDateCreation );
		expressionFiltre.ajouterElement( expressionDateCreation );
		// Reusing expressionEgalite is harmless because the join equality was already attached to
		// expressionWhere above; this assignment creates a new, separate node.
		expressionEgalite = new Expression( 9, "=", "PreparationCh.PCH_Facturer = 1" );
		rubriqueFacturerFiltre = new Rubrique();
		rubriqueFacturerFiltre.setNom( "PreparationCh.PCH_Facturer" );
		rubriqueFacturerFiltre.setAlias( "PCH_Facturer" );
		rubriqueFacturerFiltre.setNomFichier( "PreparationCh" );
		rubriqueFacturerFiltre.setAliasFichier( "PreparationCh" );
		expressionEgalite.ajouterElement( rubriqueFacturerFiltre );
		// The literal 1 is stored as text with its type code set next, and it is compared against
		// PCH_Facturer.
		literalFacturer = new Literal();
		literalFacturer.setValeur( "1" );
		literalFacturer.setTypeWL( 8 );
		expressionEgalite.ajouterElement( literalFacturer );
		expressionFiltre.ajouterElement( expressionEgalite );
		expressionWhere.ajouterElement( expressionFiltre );
		clauseWhere.ajouterElement( expressionWhere );

		// GROUP BY repeats, in the same order, every non-aggregated SELECT column, so each output
		// row is one distinct combination of those six PreparationCh values with its two sums.
		clauseGroupBy = new GroupBy();
		rubriqueIdDevis = new Rubrique();
		rubriqueIdDevis.setNom( "PCH_IDDevis" );
		rubriqueIdDevis.setAlias( "PCH_IDDevis" );
		rubriqueIdDevis.setNomFichier( "PreparationCh" );
		rubriqueIdDevis.setAliasFichier( "PreparationCh" );
		clauseGroupBy.ajouterElement( rubriqueIdDevis );
		rubriqueDateCreation = new Rubrique();
		rubriqueDateCreation.setNom( "PCH_DateCreation" );
		rubriqueDateCreation.setAlias( "PCH_DateCreation" );
		rubriqueDateCreation.setNomFichier( "PreparationCh" );
		rubriqueDateCreation.setAliasFichier( "PreparationCh" );
		clauseGroupBy.ajouterElement( rubriqueDateCreation );
		rubriqueDateIntervention = new Rubrique();
		rubriqueDateIntervention.setNom( "PCH_DateIntervention" );
		rubriqueDateIntervention.setAlias( "PCH_DateIntervention" );
		rubriqueDateIntervention.setNomFichier( "PreparationCh" );
		rubriqueDateIntervention.setAliasFichier( "PreparationCh" );
		clauseGroupBy.ajouterElement( rubriqueDateIntervention );
		rubriqueFacturation = new Rubrique();
		rubriqueFacturation.setNom( "PCH_Facturation" );
		rubriqueFacturation.setAlias( "PCH_Facturation" );
		rubriqueFacturation.setNomFichier( "PreparationCh" );
		rubriqueFacturation.setAliasFichier( "PreparationCh" );
		clauseGroupBy.ajouterElement( rubriqueFacturation );
		rubriqueIdUtilisateur = new Rubrique();
		rubriqueIdUtilisateur.setNom( "PCH_IDUtilisateur" );
		rubriqueIdUtilisateur.setAlias( "PCH_IDUtilisateur" );
		rubriqueIdUtilisateur.setNomFichier( "PreparationCh" );
		rubriqueIdUtilisateur.setAliasFichier( "PreparationCh" );
		clauseGroupBy.ajouterElement( rubriqueIdUtilisateur );
		rubriqueFacturer = new Rubrique();
		rubriqueFacturer.setNom( "PCH_Facturer" );
		rubriqueFacturer.setAlias( "PCH_Facturer" );
		rubriqueFacturer.setNomFichier( "PreparationCh" );
		rubriqueFacturer.setAliasFichier( "PreparationCh" );
		clauseGroupBy.ajouterElement( rubriqueFacturer );

		// Clauses are added in SQL order: select, from, where, then group by.
		Requete arbreRequete = new Requete( 1 );
		arbreRequete.ajouterClause( clauseSelect );
		arbreRequete.ajouterClause( clauseFrom );
		arbreRequete.ajouterClause( clauseWhere );
		arbreRequete.ajouterClause( clauseGroupBy );
		
		
		return arbreRequete;
	}
	
	@Override
	public String getCodeSQLOriginal()
	{  
		// Text form of the same query, in which the parameter appears as
		// {ParamPCH_DateCreation#0}; any change to the tree in initArbre needs the matching change
		// here.
		return " SELECT  PreparationCh.PCH_IDDevis AS PCH_IDDevis,\t PreparationCh.PCH_DateCreation AS PCH_DateCreation,\t PreparationCh.PCH_DateIntervention AS PCH_DateIntervention,\t PreparationCh.PCH_Facturation AS PCH_Facturation,\t PreparationCh.PCH_IDUtilisateur AS PCH_IDUtilisateur,\t PreparationCh.PCH_Facturer AS PCH_Facturer,\t SUM(Interventions.IV_NbGachees) AS la_somme_IV_NbGachees,\t SUM(Interventions.IV_NbGaPrevision) AS la_somme_IV_NbGaPrevision  FROM  Interventions,\t PreparationCh  WHERE   Interventions.IV_IDPreparationCh = PreparationCh.IDPreparationCh  AND  ( PreparationCh.PCH_DateCreation >= {ParamPCH_DateCreation#0} AND\tPreparationCh.PCH_Facturer = 1 )  GROUP BY  PreparationCh.PCH_IDDevis,\t PreparationCh.PCH_DateCreation,\t PreparationCh.PCH_DateIntervention,\t PreparationCh.PCH_Facturation,\t PreparationCh.PCH_IDUtilisateur,\t PreparationCh.PCH_Facturer";	
	}
	
}
