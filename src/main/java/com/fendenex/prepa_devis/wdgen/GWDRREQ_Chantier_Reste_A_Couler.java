/*
 * Builds, as an object tree, a report query on quotes (Devis) with their quote lines (LgnDevis)
 * and a grouped subquery over Interventions and Articles. For one quote it returns the quote's
 * columns, the sum of its line bag counts (TotalDevis_Gachees) and the summed bags and count of
 * matching interventions. The query takes four named parameters: PDevisID, PListeArticle,
 * PClientID and PIdUser. initArbre assembles the clauses in SQL order (select, from, where, group
 * by) with fresh objects on each call. getCodeSQLOriginal holds the same query as text, and the
 * two index switches name the four tables it reads.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Describes a single query by overriding the naming, resource, tree and SQL-text hooks of
 * WDDescRequeteWDR; it has no fields, so each call returns the same constants or a newly built
 * tree.
 */
public class GWDRREQ_Chantier_Reste_A_Couler extends WDDescRequeteWDR
{
	@Override
	public String getNomLogique()
	{
		// Logical query name, identical to the class suffix; callers that look the query up by
		// name depend on this exact string.
		return "REQ_Chantier_Reste_A_Couler";
	}

	@Override
	public String getNomFichierWDR()
	{
		// Lowercase form of the logical name, the same spelling as the raw resource referenced in
		// getIdWDR.
		return "req_chantier_reste_a_couler";
	}

	@Override
	public int getIdWDR()
	{
		// Android raw resource identifier for the stored query description; it resolves only if a
		// resource with this name is packaged.
		return com.fendenex.prepa_devis.R.raw.req_chantier_reste_a_couler;
	}
	
	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		// These locals are reused many times. Each element gets a new instance before its setters
		// run, so objects already attached to a parent are never changed afterwards; setting
		// fields on an old instance would silently alter a clause that was already added.
		Select select;
		Rubrique rubrique;
		Expression expression;  
		From from;
		Requete requetePrinc;
		Where where;
		Fichier fichier;
		Requete sousRequeteFROM;
		Jointure jointure;
		Requete sousRequete;
		Parametre param;
		Parametre paramListe;
		Literal literal;
		GroupBy groupby;

		// Main SELECT list. Elements are added in the same order as the columns in
		// getCodeSQLOriginal, which fixes the column order of the result.
		select = new Select();
		select.setType(1);


		// --- RUBRIQUE : Devis.IDDevis 

		rubrique = new Rubrique();
		// Top-level columns give a bare column name plus the table name and table alias; aggregate
		// operands further down use the qualified "Table.Column" form instead.
		rubrique.setNom("IDDevis");
		rubrique.setAlias("IDDevis");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		
		select.ajouterElement(rubrique);



		// --- RUBRIQUE : Devis.DV_NumDevis 

		rubrique = new Rubrique();
		rubrique.setNom("DV_NumDevis");
		rubrique.setAlias("DV_NumDevis");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		
		select.ajouterElement(rubrique);



		// --- RUBRIQUE : Devis.DV_DateCreation 

		rubrique = new Rubrique();
		rubrique.setNom("DV_DateCreation");
		rubrique.setAlias("DV_DateCreation");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		
		select.ajouterElement(rubrique);



		// --- RUBRIQUE : Devis.DV_Adresse 

		rubrique = new Rubrique();
		rubrique.setNom("DV_Adresse");
		rubrique.setAlias("DV_Adresse");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		
		select.ajouterElement(rubrique);



		// --- RUBRIQUE : Devis.DV_Ville 

		rubrique = new Rubrique();
		rubrique.setNom("DV_Ville");
		rubrique.setAlias("DV_Ville");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		
		select.ajouterElement(rubrique);



		// --- RUBRIQUE : Devis.DV_RefChantier 

		rubrique = new Rubrique();
		rubrique.setNom("DV_RefChantier");
		rubrique.setAlias("DV_RefChantier");
		rubrique.setNomFichier("Devis");
		// The table alias is spelled in lowercase here, mirroring "devis.DV_RefChantier" in the
		// SQL text, while the table name stays "Devis".
		rubrique.setAliasFichier("devis");
		
		select.ajouterElement(rubrique);



		// --- RUBRIQUE : Devis.DV_TotalHT AS DV_TotalHT 

		rubrique = new Rubrique();
		rubrique.setNom("DV_TotalHT");
		rubrique.setAlias("DV_TotalHT");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		
		select.ajouterElement(rubrique);



		// --- RUBRIQUE : Devis.DV_AcompteRecu AS DV_AcompteRecu 

		rubrique = new Rubrique();
		rubrique.setNom("DV_AcompteRecu");
		rubrique.setAlias("DV_AcompteRecu");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		
		select.ajouterElement(rubrique);



		// --- RUBRIQUE : Devis.DV_RecuSigne AS DV_RecuSigne 

		rubrique = new Rubrique();
		rubrique.setNom("DV_RecuSigne");
		rubrique.setAlias("DV_RecuSigne");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		
		select.ajouterElement(rubrique);



		// --- RUBRIQUE : Devis.DV_Facture AS DV_Facture 

		rubrique = new Rubrique();
		rubrique.setNom("DV_Facture");
		rubrique.setAlias("DV_Facture");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		
		select.ajouterElement(rubrique);



		// --- RUBRIQUE : Devis.DV_DemandeOK AS DV_DemandeOK 

		rubrique = new Rubrique();
		rubrique.setNom("DV_DemandeOK");
		rubrique.setAlias("DV_DemandeOK");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		
		select.ajouterElement(rubrique);



		// --- RUBRIQUE : Devis.DV_SigneNumerique AS DV_SigneNumerique 

		rubrique = new Rubrique();
		rubrique.setNom("DV_SigneNumerique");
		rubrique.setAlias("DV_SigneNumerique");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		
		select.ajouterElement(rubrique);



		// --- RUBRIQUE : Devis.DV_AcNonObligatoire AS DV_AcNonObligatoire 

		rubrique = new Rubrique();
		rubrique.setNom("DV_AcNonObligatoire");
		rubrique.setAlias("DV_AcNonObligatoire");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		
		select.ajouterElement(rubrique);



		// --- RUBRIQUE : Devis.DV_AcPasNecessaire AS DV_AcPasNecessaire 

		rubrique = new Rubrique();
		rubrique.setNom("DV_AcPasNecessaire");
		rubrique.setAlias("DV_AcPasNecessaire");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		
		select.ajouterElement(rubrique);



		// --- RUBRIQUE : IntervGachee.Gachees_Coulees AS TotalGachees_Coulees 

		rubrique = new Rubrique();
		// Read from the subquery alias IntervGachee and renamed; because the join is a left outer
		// join, this is NULL for a quote with no matching interventions.
		rubrique.setNom("Gachees_Coulees");
		rubrique.setAlias("TotalGachees_Coulees");
		rubrique.setNomFichier("IntervGachee");
		rubrique.setAliasFichier("IntervGachee");
		
		select.ajouterElement(rubrique);



		// --- EXPRESSION : SUM(LgnDevis.LD_NbGachees) AS TotalDevis_Gachees

		expression = new Expression(28, "SUM", "SUM(LgnDevis.LD_NbGachees)");   
		// Every aggregate placed in a select list in this method, inside or outside the subquery,
		// carries this same option with the value "1".
		expression.ajouterOption(EWDOptionRequete.SELECT, "1");

		rubrique = new Rubrique();
		// The single operand of the SUM, in qualified form; the expression text passed to the
		// constructor repeats the same SQL so both must be edited together.
		rubrique.setNom("LgnDevis.LD_NbGachees");
		rubrique.setAlias("LD_NbGachees");
		rubrique.setNomFichier("LgnDevis");
		rubrique.setAliasFichier("LgnDevis");
		
		// Sums LD_NbGachees over all LgnDevis rows of the group, meaning the quote's lines whose
		// article code is in PListeArticle; for matching lines of 3 and 5 bags the value is 8.
		expression.setAlias("TotalDevis_Gachees");
		expression.ajouterElement(rubrique);
		
		select.ajouterElement(expression);



		// --- RUBRIQUE : IntervGachee.NbInterventions 

		rubrique = new Rubrique();
		// Intervention count from the subquery, also NULL when the left join finds no subquery
		// row.
		rubrique.setNom("NbInterventions");
		rubrique.setAlias("NbInterventions");
		rubrique.setNomFichier("IntervGachee");
		rubrique.setAliasFichier("IntervGachee");
		
		select.ajouterElement(rubrique);
		
		// Main FROM: LgnDevis is listed on its own, then the join of Devis with the subquery;
		// LgnDevis is tied to Devis only by the outer WHERE condition LgnDevis.LD_IDDevis =
		// Devis.IDDevis.
		from = new From();

		fichier = new Fichier();
		fichier.setNom("LgnDevis");
		fichier.setAlias("LgnDevis");
		from.ajouterElement(fichier);

		
		// --- JOINTURE : LEFT OUTER JOIN
		jointure = new Jointure();
		jointure.setType(3);

		// Devis is not added to the FROM directly; it exists only as the left side of the join
		// built below.
		Fichier fichierDevis = new Fichier();
		fichierDevis.setNom("Devis");
		fichierDevis.setAlias("Devis");

		// Sub-query IntervGachee, with its own SELECT and FROM clauses
		Select selectSousRequete = new Select();
		// Select list of the subquery, kept separate from the main select so its aggregates are
		// computed before the join.
		selectSousRequete.setType(1);
		
		
		// --- RUBRIQUE : Interventions.IV_IDDevis aS ID_Devis 

		rubrique = new Rubrique();
		// Exposed as ID_Devis; the join condition below refers to IntervGachee.ID_Devis, so
		// renaming this alias breaks the join.
		rubrique.setNom("IV_IDDevis");
		rubrique.setAlias("ID_Devis");
		rubrique.setNomFichier("Interventions");
		rubrique.setAliasFichier("Interventions");
		
		selectSousRequete.ajouterElement(rubrique);



		// --- EXPRESSION : SUM(Interventions.IV_NbGachees) AS Gachees_Coulees

		expression = new Expression(28, "SUM", "SUM(Interventions.IV_NbGachees)");   
		// Sums IV_NbGachees over the interventions left after the subquery's WHERE; the outer
		// query reads it as Gachees_Coulees.
		expression.ajouterOption(EWDOptionRequete.SELECT, "1");

		rubrique = new Rubrique();
		rubrique.setNom("Interventions.IV_NbGachees");
		rubrique.setAlias("IV_NbGachees");
		rubrique.setNomFichier("Interventions");
		rubrique.setAliasFichier("Interventions");
		
		expression.setAlias("Gachees_Coulees");
		expression.ajouterElement(rubrique);
		
		selectSousRequete.ajouterElement(expression);



		// --- EXPRESSION : Count(Interventions.IDInterventions) AS NbInterventions

		expression = new Expression(31, "COUNT", "Count(Interventions.IDInterventions)");   
		// COUNT over IDInterventions counts the intervention rows in each group, i.e. per quote.
		expression.ajouterOption(EWDOptionRequete.SELECT, "1");

		rubrique = new Rubrique();
		rubrique.setNom("Interventions.IDInterventions");
		rubrique.setAlias("IDInterventions");
		rubrique.setNomFichier("Interventions");
		rubrique.setAliasFichier("Interventions");
		
		// Surfaced in the outer select under the same name NbInterventions.
		expression.setAlias("NbInterventions");
		expression.ajouterElement(rubrique);
		
		selectSousRequete.ajouterElement(expression);
		
		// Interventions and Articles are listed without an explicit join; the first condition of
		// the subquery WHERE acts as their join.
		From fromSousRequete = new From();

		fichier = new Fichier();
		fichier.setNom("Interventions");
		fichier.setAlias("Interventions");
		fromSousRequete.ajouterElement(fichier);

		fichier = new Fichier();
		fichier.setNom("Articles");
		fichier.setAlias("Articles");
		fromSousRequete.ajouterElement(fichier);

		
		// Both query objects are created with the same constructor argument; clauses are added in
		// SQL order: select, from, where, group by.
		sousRequeteFROM = new Requete(1);
		sousRequeteFROM.ajouterClause(selectSousRequete);
		sousRequeteFROM.ajouterClause(fromSousRequete);
		

		// --- CONDITION WHERE
		// TRIM(SPLIT_PART(Interventions.IV_Produits, '/',1)) =  Articles.AR_Code
		// AND Interventions.IV_IDDevis = {PDevisID}
		// AND Articles.IDArticles IN ({PListeArticle})
        expression = new Expression(24, "AND", "TRIM(SPLIT_PART(Interventions.IV_Produits, '/',1)) =  Articles.AR_Code\r\n\tAND Interventions.IV_IDDevis = {PDevisID}\r\n\tAND Articles.IDArticles IN ({PListeArticle})");

        // TRIM(SPLIT_PART(Interventions.IV_Produits, '/',1)) =  Articles.AR_Code
		// AND Interventions.IV_IDDevis = {PDevisID}
        Expression exprOr = new Expression(24, "AND", "TRIM(SPLIT_PART(Interventions.IV_Produits, '/',1)) =  Articles.AR_Code\r\n\tAND Interventions.IV_IDDevis = {PDevisID}");
        // The AND conditions form a left-nested tree: the first child is the conjunction of the
        // earlier conditions and the second is the next condition, so the tree reads ((A0 AND A)
        // AND IN), in the same order as the text.
        expression.ajouterElement(exprOr);

        // Interventions.IV_IDDevis = {PDevisID}
        Expression exprA = new Expression(9, "=", "Interventions.IV_IDDevis = {PDevisID}");
        // TRIM(SPLIT_PART(Interventions.IV_Produits, '/',1)) =  Articles.AR_Code
        Expression exprA0 = new Expression(9, "=", "TRIM(SPLIT_PART(Interventions.IV_Produits, '/',1)) =  Articles.AR_Code");
        
        // TRIM wraps the SPLIT_PART call, so spaces around the first product code are stripped
        // before the comparison.
        Expression exprB = new Expression(80, "TRIM", "TRIM(SPLIT_PART(Interventions.IV_Produits, '/',1))");


        // SPLIT_PART takes the column, the separator and a 1-based field number; for IV_Produits
        // "AB12 / CD34" field 1 is "AB12 ", which TRIM turns into "AB12" to compare with
        // Articles.AR_Code.
        Expression exprSplitPart = new Expression(126, "SPLIT_PART", "SPLIT_PART(Interventions.IV_Produits, '/',1)");
		
        
		// --- RUBRIQUE : Interventions.IV_Produits 

		rubrique = new Rubrique();
		rubrique.setNom("Interventions.IV_Produits");
		rubrique.setAlias("IV_Produits");
		rubrique.setNomFichier("Interventions");
		rubrique.setAliasFichier("Interventions");
		
        // Arguments are appended in call order: column first, then the separator literal, then the
        // field number.
        exprSplitPart.ajouterElement(rubrique);
        
        
		// --- LITERAL : /

		literal = new Literal();
		literal.setValeur("/");
		literal.setTypeWL(16);

        exprSplitPart.ajouterElement(literal);


		// --- LITERAL : 1

		literal = new Literal();
		literal.setValeur("1");
		literal.setTypeWL(8);

        exprSplitPart.ajouterElement(literal);
        
    	// The nested call is built from the inside out, and a finished expression is attached to
    	// its parent only after its own operands are in place.
    	exprB.ajouterElement(exprSplitPart);

    	// The trimmed product code becomes the left operand of the equality, and AR_Code the right
    	// one.
    	exprA0.ajouterElement(exprB);

    	// Articles.AR_Code
		rubrique = new Rubrique();
		rubrique.setNom("Articles.AR_Code");
		rubrique.setAlias("AR_Code");
		rubrique.setNomFichier("Articles");
		rubrique.setAliasFichier("Articles");
		
		exprA0.ajouterElement(rubrique);
	
    	// A0 is added before A so it stays the left operand, matching the order of the conditions
    	// in the SQL text.
    	exprOr.ajouterElement(exprA0);

		rubrique = new Rubrique();
		rubrique.setNom("Interventions.IV_IDDevis");
		rubrique.setAlias("IV_IDDevis");
		rubrique.setNomFichier("Interventions");
		rubrique.setAliasFichier("Interventions");

		exprA.ajouterElement(rubrique);

		// Parameters are bound by name. PDevisID is used again in the outer WHERE, and the SQL
		// text numbers both uses #0, so one value feeds both.
		param = new Parametre();
		param.setNom("PDevisID");

		exprA.ajouterElement(param);

    	exprOr.ajouterElement(exprA);
		
		// Restricts the subquery to the articles whose IDArticles appear in the PListeArticle list
		// parameter.
		Expression exprIN = new Expression(22, "IN", "Articles.IDArticles IN ({PListeArticle})");   
		rubrique = new Rubrique();
		rubrique.setNom("Articles.IDArticles");
		rubrique.setAlias("IDArticles");
		rubrique.setNomFichier("Articles");
		rubrique.setAliasFichier("Articles");
		
		exprIN.ajouterElement(rubrique);

		paramListe = new Parametre();
		paramListe.setNom("PListeArticle");
		
		exprIN.ajouterElement(paramListe);
		// The SQL text has a single item inside the IN parentheses, the list parameter, and uses
		// IN rather than NOT IN; these two option values mirror that.
		exprIN.ajouterOption(EWDOptionRequete.NB_EXPRESSIONS_IN, "1");
		exprIN.ajouterOption(EWDOptionRequete.NOT_IN, "0");
        
		expression.ajouterElement(exprIN);
		
		where = new Where();
		where.ajouterElement(expression);
		// The subquery's WHERE is added after its select and from, keeping clause order.
		sousRequeteFROM.ajouterClause(where);
		

		// Grouping by IV_IDDevis gives one row per quote; because the WHERE fixes IV_IDDevis to
		// PDevisID, the subquery returns at most one row.
		groupby = new GroupBy();

		rubrique = new Rubrique();
		rubrique.setNom("IV_IDDevis");
		rubrique.setAlias("ID_Devis");
		rubrique.setNomFichier("Interventions");
		rubrique.setAliasFichier("Interventions");
		
		groupby.ajouterElement(rubrique);

		
		sousRequeteFROM.ajouterClause(groupby);
		
		// This alias must equal the table name used by every outer reference to subquery columns
		// (select, join condition and group by), or those references no longer resolve.
		sousRequeteFROM.setAlias("IntervGachee");
		sousRequete = sousRequeteFROM;		
		
		// Devis is the preserved side of the left outer join, so a quote row is kept even when the
		// subquery is empty.
		jointure.setPartieGauche(fichierDevis, true);
		jointure.setPartieDroite(sousRequete, true);
		
		Expression expressionJoin;
		Expression exprComp;

		// --- CONDITION JOIN
		exprComp = new Expression(9, "=", "Devis.IDDevis = IntervGachee.ID_Devis");

        
		// Left operand of the ON equality, Devis.IDDevis; the right operand follows.
		rubrique = new Rubrique();
		rubrique.setNom("Devis.IDDevis");
		rubrique.setAlias("IDDevis");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		
        exprComp.ajouterElement(rubrique);


		// --- RUBRIQUE : IntervGachee.ID_Devis 

		rubrique = new Rubrique();
		// Refers to the subquery column by its alias ID_Devis, not by its source column
		// IV_IDDevis.
		rubrique.setNom("IntervGachee.ID_Devis");
		rubrique.setAlias("ID_Devis");
		rubrique.setNomFichier("IntervGachee");
		rubrique.setAliasFichier("IntervGachee");
		
		exprComp.ajouterElement(rubrique);

		
		expressionJoin = exprComp;


		// The ON condition holds only this one equality; the parameter filters are applied inside
		// the subquery and in the outer WHERE.
		jointure.setConditionON(expressionJoin);

		
		// Added after LgnDevis, so the FROM lists LgnDevis first and then the join, as in the SQL
		// text.
		from.ajouterElement(jointure);
		
		// Main query, assembled in the same clause order as the subquery.
		requetePrinc = new Requete(1);
		requetePrinc.ajouterClause(select);
		requetePrinc.ajouterClause(from);


		// --- CONDITION WHERE
		// LgnDevis.LD_IDDevis = {PDevisID}
		// and LgnDevis.LD_CodeArt in ({PListeArticle})
		// AND LgnDevis.LD_IDDevis = Devis.IDDevis
		// and Devis.DV_Errone = 0	
		// AND Devis.DV_Perdu = 0
		// and devis.DV_IDClients = {PClientID}
		// AND Devis.DV_IDCommercial = {PIdUser}
        expression = new Expression(24, "AND", "LgnDevis.LD_IDDevis = {PDevisID}\r\n\tand LgnDevis.LD_CodeArt in ({PListeArticle})\r\n\tAND LgnDevis.LD_IDDevis = Devis.IDDevis\r\n\tand Devis.DV_Errone = 0\t\r\n\tAND Devis.DV_Perdu = 0\r\n\tand devis.DV_IDClients = {PClientID}\r\n\tAND Devis.DV_IDCommercial = {PIdUser}");
		//LgnDevis.LD_IDDevis = {PDevisID}
		//and LgnDevis.LD_CodeArt in ({PListeArticle})
		//AND LgnDevis.LD_IDDevis = Devis.IDDevis
		//and Devis.DV_Errone = 0	
		//AND Devis.DV_Perdu = 0
		//and devis.DV_IDClients = {PClientID}
        exprOr = new Expression(24, "AND", "LgnDevis.LD_IDDevis = {PDevisID}\r\n\tand LgnDevis.LD_CodeArt in ({PListeArticle})\r\n\tAND LgnDevis.LD_IDDevis = Devis.IDDevis\r\n\tand Devis.DV_Errone = 0\t\r\n\tAND Devis.DV_Perdu = 0\r\n\tand devis.DV_IDClients = {PClientID}");
        // Outer WHERE chain of seven conditions, left-nested like the subquery's: each AND node
        // holds the previous conjunction first and one new condition second, from exprE at the
        // deepest level out to exprJ at the top.
        expression.ajouterElement(exprOr);

		// LgnDevis.LD_IDDevis = {PDevisID}
		// and LgnDevis.LD_CodeArt in ({PListeArticle})
		// AND LgnDevis.LD_IDDevis = Devis.IDDevis
		// and Devis.DV_Errone = 0	
		// AND Devis.DV_Perdu = 0
        exprA = new Expression(24, "AND", "LgnDevis.LD_IDDevis = {PDevisID}\r\n\tand LgnDevis.LD_CodeArt in ({PListeArticle})\r\n\tAND LgnDevis.LD_IDDevis = Devis.IDDevis\r\n\tand Devis.DV_Errone = 0\t\r\n\tAND Devis.DV_Perdu = 0");
        // exprA is the conjunction of the first five conditions; its right operand, DV_Perdu = 0,
        // is attached further down.
        exprOr.ajouterElement(exprA);

		
		// LgnDevis.LD_IDDevis = {PDevisID}
		// and LgnDevis.LD_CodeArt in ({PListeArticle})
		// AND LgnDevis.LD_IDDevis = Devis.IDDevis
		// and Devis.DV_Errone = 0	
        exprB = new Expression(24, "AND", "LgnDevis.LD_IDDevis = {PDevisID}\r\n\tand LgnDevis.LD_CodeArt in ({PListeArticle})\r\n\tAND LgnDevis.LD_IDDevis = Devis.IDDevis\r\n\tand Devis.DV_Errone = 0");
    	// exprB covers the first four conditions and gets DV_Errone = 0 as its second child.
    	exprA.ajouterElement(exprB);

    	// LgnDevis.LD_IDDevis = {PDevisID}
		// and LgnDevis.LD_CodeArt in ({PListeArticle})
		// AND LgnDevis.LD_IDDevis = Devis.IDDevis
        Expression exprC = new Expression(24, "AND", "LgnDevis.LD_IDDevis = {PDevisID}\r\n\tand LgnDevis.LD_CodeArt in ({PListeArticle})\r\n\tAND LgnDevis.LD_IDDevis = Devis.IDDevis");
    	// exprC covers the first three conditions and gets the LgnDevis-to-Devis link as its
    	// second child.
    	exprB.ajouterElement(exprC);

    	// LgnDevis.LD_IDDevis = {PDevisID}
		// and LgnDevis.LD_CodeArt in ({PListeArticle})
        Expression exprD = new Expression(24, "AND", "LgnDevis.LD_IDDevis = {PDevisID}\r\n\tand LgnDevis.LD_CodeArt in ({PListeArticle})");
    	// exprD is the innermost AND, holding the PDevisID filter and then the article IN filter.
    	exprC.ajouterElement(exprD);
    	
    	// LgnDevis.LD_IDDevis = {PDevisID}
        Expression exprE = new Expression(9, "=", "LgnDevis.LD_IDDevis = {PDevisID}");
    	

		// Quote lines are limited to the requested quote id.
		rubrique = new Rubrique();
		rubrique.setNom("LgnDevis.LD_IDDevis");
		rubrique.setAlias("LD_IDDevis");
		rubrique.setNomFichier("LgnDevis");
		rubrique.setAliasFichier("LgnDevis");
		
		exprE.ajouterElement(rubrique);


		// A separate Parametre object with the same name as in the subquery; binding is by name,
		// so one PDevisID value serves both places.
		param = new Parametre();
		param.setNom("PDevisID");
        
		exprE.ajouterElement(param);
        
        exprD.ajouterElement(exprE);

        // and LgnDevis.LD_CodeArt in ({PListeArticle})
        exprIN = new Expression(22, "IN", "LgnDevis.LD_CodeArt in ({PListeArticle})");   
		// The IN filter here tests LD_CodeArt against PListeArticle, while the subquery tests
		// Articles.IDArticles against the same list.
		rubrique = new Rubrique();
		rubrique.setNom("LgnDevis.LD_CodeArt");
		rubrique.setAlias("LD_CodeArt");
		rubrique.setNomFichier("LgnDevis");
		rubrique.setAliasFichier("LgnDevis");
		
		exprIN.ajouterElement(rubrique);
		paramListe = new Parametre();
		paramListe.setNom("PListeArticle");
		
		exprIN.ajouterElement(paramListe);
		exprIN.ajouterOption(EWDOptionRequete.NB_EXPRESSIONS_IN, "1");
		exprIN.ajouterOption(EWDOptionRequete.NOT_IN, "0");
        
		exprD.ajouterElement(exprIN);

        // AND LgnDevis.LD_IDDevis = Devis.IDDevis
        Expression exprF = new Expression(9, "=", "LgnDevis.LD_IDDevis = Devis.IDDevis");
		

		// This equality joins LgnDevis to Devis; without it every quote line matching the filters
		// would pair with every Devis row.
		rubrique = new Rubrique();
		rubrique.setNom("LgnDevis.LD_IDDevis");
		rubrique.setAlias("LD_IDDevis");
		rubrique.setNomFichier("LgnDevis");
		rubrique.setAliasFichier("LgnDevis");
		
		exprF.ajouterElement(rubrique);

		rubrique = new Rubrique();
		rubrique.setNom("Devis.IDDevis");
		rubrique.setAlias("IDDevis");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		
		exprF.ajouterElement(rubrique);

        // Attached after exprD, so it is the second operand of exprC.
        exprC.ajouterElement(exprF);

        // and Devis.DV_Errone = 0
        Expression exprG = new Expression(9, "=", "Devis.DV_Errone = 0");
		
		// Quotes with DV_Errone other than 0 are excluded.
		rubrique = new Rubrique();
		rubrique.setNom("Devis.DV_Errone");
		rubrique.setAlias("DV_Errone");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		
		exprG.ajouterElement(rubrique);
		literal = new Literal();
		literal.setValeur("0");
		literal.setTypeWL(1);

        
		exprG.ajouterElement(literal);
		
		// Second operand of exprB, after exprC.
		exprB.ajouterElement(exprG);

		// AND Devis.DV_Perdu = 0
        Expression exprH = new Expression(9, "=", "Devis.DV_Perdu = 0");
		
		// Quotes with DV_Perdu other than 0 are excluded as well.
		rubrique = new Rubrique();
		rubrique.setNom("Devis.DV_Perdu");
		rubrique.setAlias("DV_Perdu");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		
		exprH.ajouterElement(rubrique);
		literal = new Literal();
		literal.setValeur("0");
		literal.setTypeWL(1);

        
		exprH.ajouterElement(literal);
        
		// Second operand of exprA, after exprB.
		exprA.ajouterElement(exprH);

		// and devis.DV_IDClients = {PClientID}
        Expression exprI = new Expression(9, "=", "devis.DV_IDClients = {PClientID}");
		
		rubrique = new Rubrique();
		// The column name is qualified with "Devis" while the table alias is the lowercase
		// "devis", copying the spelling of this condition in the SQL text.
		rubrique.setNom("Devis.DV_IDClients");
		rubrique.setAlias("DV_IDClients");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("devis");
		exprI.ajouterElement(rubrique);


		param = new Parametre();
		param.setNom("PClientID");
        exprI.ajouterElement(param);
        
		// Second operand of exprOr, after exprA; only quotes of the client PClientID are kept.
		exprOr.ajouterElement(exprI);
		
		// AND Devis.DV_IDCommercial = {PIdUser}
		Expression exprJ = new Expression(9, "=", "Devis.DV_IDCommercial = {PIdUser}");
		
		// Limits results to quotes whose DV_IDCommercial equals PIdUser.
		rubrique = new Rubrique();
		rubrique.setNom("Devis.DV_IDCommercial");
		rubrique.setAlias("DV_IDCommercial");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		
		exprJ.ajouterElement(rubrique);

        // {PIdUser}
        param = new Parametre();
		param.setNom("PIdUser");
        exprJ.ajouterElement(param);
        
        // Right operand of the outermost AND, which completes the seven-condition chain.
        expression.ajouterElement(exprJ);
        
		where = new Where();
		where.ajouterElement(expression);
		// The main WHERE comes after select and from, before the group by.
		requetePrinc.ajouterClause(where);


		// SUM in the select list needs every other selected column in the GROUP BY. The result is
		// one row per quote, and since LD_IDDevis is fixed to PDevisID and linked to
		// Devis.IDDevis, at most one row is returned.
		groupby = new GroupBy();

		rubrique = new Rubrique();
		rubrique.setNom("IDDevis");
		rubrique.setAlias("IDDevis");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		groupby.ajouterElement(rubrique);


		rubrique = new Rubrique();
		// Grouped by the output alias TotalGachees_Coulees, as in the SQL text's group by list,
		// not by the subquery column Gachees_Coulees.
		rubrique.setNom("TotalGachees_Coulees");
		rubrique.setAlias("TotalGachees_Coulees");
		rubrique.setNomFichier("IntervGachee");
		rubrique.setAliasFichier("IntervGachee");
		groupby.ajouterElement(rubrique);


		rubrique = new Rubrique();
		rubrique.setNom("NbInterventions");
		rubrique.setAlias("NbInterventions");
		rubrique.setNomFichier("IntervGachee");
		rubrique.setAliasFichier("IntervGachee");
		groupby.ajouterElement(rubrique);


		rubrique = new Rubrique();
		rubrique.setNom("DV_NumDevis");
		rubrique.setAlias("DV_NumDevis");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		groupby.ajouterElement(rubrique);


		rubrique = new Rubrique();
		rubrique.setNom("DV_DateCreation");
		rubrique.setAlias("DV_DateCreation");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		groupby.ajouterElement(rubrique);


		rubrique = new Rubrique();
		rubrique.setNom("DV_Adresse");
		rubrique.setAlias("DV_Adresse");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		groupby.ajouterElement(rubrique);


		rubrique = new Rubrique();
		rubrique.setNom("DV_Ville");
		rubrique.setAlias("DV_Ville");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		groupby.ajouterElement(rubrique);


		rubrique = new Rubrique();
		rubrique.setNom("DV_RefChantier");
		rubrique.setAlias("DV_RefChantier");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		groupby.ajouterElement(rubrique);


		rubrique = new Rubrique();
		rubrique.setNom("DV_TotalHT");
		rubrique.setAlias("DV_TotalHT");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		groupby.ajouterElement(rubrique);


		rubrique = new Rubrique();
		rubrique.setNom("DV_AcompteRecu");
		rubrique.setAlias("DV_AcompteRecu");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		groupby.ajouterElement(rubrique);


		rubrique = new Rubrique();
		rubrique.setNom("DV_RecuSigne");
		rubrique.setAlias("DV_RecuSigne");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		groupby.ajouterElement(rubrique);


		rubrique = new Rubrique();
		rubrique.setNom("DV_Facture");
		rubrique.setAlias("DV_Facture");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		groupby.ajouterElement(rubrique);


		rubrique = new Rubrique();
		rubrique.setNom("DV_DemandeOK");
		rubrique.setAlias("DV_DemandeOK");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		groupby.ajouterElement(rubrique);


		rubrique = new Rubrique();
		rubrique.setNom("DV_SigneNumerique");
		rubrique.setAlias("DV_SigneNumerique");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		groupby.ajouterElement(rubrique);


		rubrique = new Rubrique();
		rubrique.setNom("DV_AcNonObligatoire");
		rubrique.setAlias("DV_AcNonObligatoire");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		groupby.ajouterElement(rubrique);


		rubrique = new Rubrique();
		rubrique.setNom("DV_AcPasNecessaire");
		rubrique.setAlias("DV_AcPasNecessaire");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		groupby.ajouterElement(rubrique);

		
		// Group by is the last clause added, matching the end of the SQL text.
		requetePrinc.ajouterClause(groupby);
		
		// Returns the newly built tree; nothing is cached, so each call allocates a new copy.
		return requetePrinc;
	}

	@Override
	public String getAliasFichier(int indice)
	{
		// Maps a table index to its alias in the order LgnDevis, Devis, Interventions, Articles;
		// any other index, such as 4 or -1, gives null.
		switch(indice)
		{
			case 0:
				return "LgnDevis";
			case 1:
				return "Devis";
			case 2:
				return "Interventions";
			case 3:
				return "Articles";
		}
		return null;
	}

	@Override
	public String getNomFichier(int indice)
	{
		// Same index order as getAliasFichier; names and aliases are identical here, so both
		// switches must change together if a table is added or renamed.
		switch(indice)
		{
			case 0:
				return "LgnDevis";
			case 1:
				return "Devis";
			case 2:
				return "Interventions";
			case 3:
				return "Articles";
		}
		return null;
	}

	@Override
	public String getCodeSQLOriginal()
	{
		// SQL text equivalent to the tree built in initArbre. Placeholders carry parameter
		// numbers: PDevisID#0 and PListeArticle#1 each appear twice, PClientID#2 and PIdUser#3
		// once, so editing the query means keeping this text and the tree in step.
		return "SELECT\r\n\tDevis.IDDevis,\r\n\tDevis.DV_NumDevis,\r\n\tDevis.DV_DateCreation,\r\n\tDevis.DV_Adresse,\r\n\tDevis.DV_Ville,\r\n\tdevis.DV_RefChantier,\r\n\tDevis.DV_TotalHT AS DV_TotalHT,\t\r\n\tDevis.DV_AcompteRecu AS DV_AcompteRecu,\t\r\n\tDevis.DV_RecuSigne AS DV_RecuSigne,\t\r\n\tDevis.DV_Facture AS DV_Facture,\t\r\n\tDevis.DV_DemandeOK AS DV_DemandeOK,\r\n\tDevis.DV_SigneNumerique AS DV_SigneNumerique,\r\n\tDevis.DV_AcNonObligatoire AS DV_AcNonObligatoire,\t\r\n\tDevis.DV_AcPasNecessaire AS DV_AcPasNecessaire,\t\r\n\tIntervGachee.Gachees_Coulees AS TotalGachees_Coulees,\r\n\tSUM(LgnDevis.LD_NbGachees) AS TotalDevis_Gachees,\r\n\tIntervGachee.NbInterventions\r\nFROM\r\n\t\r\n\tLgnDevis,\r\n\tDevis\r\nleft outer JOIN\r\n(\tSELECT Interventions.IV_IDDevis aS ID_Devis,\r\n\tSUM(Interventions.IV_NbGachees) AS Gachees_Coulees,\r\n\tCount(Interventions.IDInterventions) AS NbInterventions\r\n\tFROM Interventions,\r\n\tArticles\r\n\tWHERE \r\n\tTRIM(SPLIT_PART(Interventions.IV_Produits, '/',1)) =  Articles.AR_Code\r\n\tAND Interventions.IV_IDDevis = {PDevisID#0}\r\n\tAND Articles.IDArticles IN ({PListeArticle#1})\r\n\tgroup by\r\n\tInterventions.IV_IDDevis\r\n\r\n)  IntervGachee ON Devis.IDDevis = IntervGachee.ID_Devis \r\n\r\nWHERE\r\n\tLgnDevis.LD_IDDevis = {PDevisID#0}\r\n\tand LgnDevis.LD_CodeArt in ({PListeArticle#1})\r\n\tAND LgnDevis.LD_IDDevis = Devis.IDDevis\r\n\tand Devis.DV_Errone = 0\t\r\n\tAND Devis.DV_Perdu = 0\r\n\tand devis.DV_IDClients = {PClientID#2}\r\n\tAND Devis.DV_IDCommercial = {PIdUser#3}\r\n\t\r\ngroup by\r\nDevis.IDDevis,\r\nTotalGachees_Coulees,\r\nIntervGachee.NbInterventions,\r\nDevis.DV_NumDevis,\r\nDevis.DV_DateCreation,\r\nDevis.DV_Adresse,\r\nDevis.DV_Ville,\r\nDevis.DV_RefChantier,\r\nDevis.DV_TotalHT,\t\r\nDevis.DV_AcompteRecu,\t\r\nDevis.DV_RecuSigne,\t\r\nDevis.DV_Facture,\t\r\nDevis.DV_DemandeOK,\r\nDevis.DV_SigneNumerique,\r\nDevis.DV_AcNonObligatoire,\t\r\nDevis.DV_AcPasNecessaire\r\n";
	}

}
