/*
 * Builds, as a tree of query objects, a query over four tables (PreparationCh, Devis, Clients,
 * LgnPrepaCh) for one user, given by PIDUtilisateur. It keeps rows where PCH_Facturation equals 1
 * and the intervention date is on or before PDateIntervention, sums LPC_NbGacheesCoulees per
 * preparation, keeps only positive sums and sorts by intervention date. initArbre builds each
 * clause separately and attaches them to one Requete in SQL order. The other overrides return
 * fixed names, the same query as SQL text, and an Android raw resource id, and these must stay
 * consistent with the tree.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Intervention_A_Facturer extends WDDescRequeteWDR
{
	// Initialisation de la requête et de sa structure.
	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		// Several of these locals are reassigned to fresh objects later (rubrique, rubrique3,
		// rubrique4, rubrique9, rubrique11, fichier3), so objects already attached to the tree are
		// never modified by a later reassignment.
		Select select;
		WDDescRequeteWDR.Rubrique rubrique;
		Expression expression;
		From from;
		Fichier fichier;
		Jointure jointure;
		Jointure jointure2;
		Fichier fichier2;
		Fichier fichier3;
		Jointure jointure3;
		Expression expression2;
		Expression expression3;
		Rubrique rubrique3;
		Rubrique rubrique4;
		Expression expression4;
		Rubrique rubrique5;
		Rubrique rubrique6;
		Requete requete;
		Where where;
		Expression expression6;
		Expression expression7;
		Expression expression8;
		Literal literal;
		Parametre parametre;
		Expression expression9;
		Rubrique rubrique9;
		Expression expression10;
		Rubrique rubrique10;
		Parametre parametre2;
		GroupBy groupBy;
		Having having;
		Expression expression12;
		Expression expression13;
		Rubrique rubrique11;
		Literal literal2;
		OrderBy orderBy;
		Rubrique select1;
		
		// The select list receives twelve plain columns and then one SUM expression, in the same
		// order as the SELECT in getCodeSQLOriginal.
		select=new Select();
		select.setType(1);
		
		// For plain columns, Nom holds the bare column name and NomFichier/AliasFichier hold the
		// owning table; alias equals the column name, so result columns keep their table-free
		// names.
		rubrique=new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("IDPreparationCh");
		rubrique.setAlias("IDPreparationCh");
		rubrique.setNomFichier("PreparationCh");
		rubrique.setAliasFichier("PreparationCh");
		select.ajouterElement(rubrique);
		
		rubrique=new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("PCH_IDDevis");
		rubrique.setAlias("PCH_IDDevis");
		rubrique.setNomFichier("PreparationCh");
		rubrique.setAliasFichier("PreparationCh");
		select.ajouterElement(rubrique);
		
		// The client id is read from Clients rather than Devis.DV_IDClients; the Devis–Clients
		// join condition makes the two values equal on every returned row.
		rubrique=new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("IDClients");
		rubrique.setAlias("IDClients");
		rubrique.setNomFichier("Clients");
		rubrique.setAliasFichier("Clients");
		select.ajouterElement(rubrique);
		
		rubrique=new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("DV_NumDevis");
		rubrique.setAlias("DV_NumDevis");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		select.ajouterElement(rubrique);
		
		rubrique=new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("PCH_DateCreation");
		rubrique.setAlias("PCH_DateCreation");
		rubrique.setNomFichier("PreparationCh");
		rubrique.setAliasFichier("PreparationCh");
		select.ajouterElement(rubrique);
		
		rubrique=new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("PCH_DateIntervention");
		rubrique.setAlias("PCH_DateIntervention");
		rubrique.setNomFichier("PreparationCh");
		rubrique.setAliasFichier("PreparationCh");
		select.ajouterElement(rubrique);
		
		rubrique=new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("PCH_IDUtilisateur");
		rubrique.setAlias("PCH_IDUtilisateur");
		rubrique.setNomFichier("PreparationCh");
		rubrique.setAliasFichier("PreparationCh");
		select.ajouterElement(rubrique);
		
		rubrique=new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("PCH_Facturation");
		rubrique.setAlias("PCH_Facturation");
		rubrique.setNomFichier("PreparationCh");
		rubrique.setAliasFichier("PreparationCh");
		select.ajouterElement(rubrique);
		
		rubrique=new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("CL_Nom");
		rubrique.setAlias("CL_Nom");
		rubrique.setNomFichier("Clients");
		rubrique.setAliasFichier("Clients");
		select.ajouterElement(rubrique);
		
		rubrique=new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("DV_Adresse");
		rubrique.setAlias("DV_Adresse");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		select.ajouterElement(rubrique);
		
		rubrique=new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("DV_Ville");
		rubrique.setAlias("DV_Ville");
		rubrique.setNomFichier("Devis");
		rubrique.setAliasFichier("Devis");
		select.ajouterElement(rubrique);
		
		rubrique=new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("PCH_IDEvenements");
		rubrique.setAlias("PCH_IDEvenements");
		rubrique.setNomFichier("PreparationCh");
		rubrique.setAliasFichier("PreparationCh");
		select.ajouterElement(rubrique);
		
		// The aggregate node carries its operator name and full SQL text; its operand is a
		// Rubrique whose Nom is table-qualified, unlike the plain select columns above.
		expression=new WDDescRequeteWDR.Expression(28,"SUM","SUM(LgnPrepaCh.LPC_NbGacheesCoulees)");
		expression.ajouterOption(EWDOptionRequete.SELECT,"1");
		
		rubrique=new WDDescRequeteWDR.Rubrique();
		rubrique.setNom("LgnPrepaCh.LPC_NbGacheesCoulees");
		rubrique.setAlias("LPC_NbGacheesCoulees");
		rubrique.setNomFichier("LgnPrepaCh");
		rubrique.setAliasFichier("LgnPrepaCh");
		
		// The alias is the name under which the summed value appears in the result, matching "AS
		// la_somme_LPC_NbGacheesCoulees" in the SQL text.
		expression.setAlias("la_somme_LPC_NbGacheesCoulees");
		expression.ajouterElement(rubrique);
		
		select.ajouterElement(expression);
		
		// The FROM tree is built from the inside out: jointure3 joins Devis to Clients, jointure2
		// joins PreparationCh to jointure3, and jointure joins jointure2 to LgnPrepaCh, giving the
		// nesting shown in getCodeSQLOriginal.
		from=new WDDescRequeteWDR.From();
		
		// The SQL text shows INNER JOIN for all three joins, so a preparation with no matching
		// quote, client or LgnPrepaCh line is left out of the result entirely.
		jointure=new WDDescRequeteWDR.Jointure();
		jointure.setType(0);
		
		jointure2=new WDDescRequeteWDR.Jointure();
		jointure2.setType(0);
		
		fichier=new WDDescRequeteWDR.Fichier();
		fichier.setNom("PreparationCh");
		fichier.setAlias("PreparationCh");
		
		jointure3=new WDDescRequeteWDR.Jointure();
		jointure3.setType(0);
		
		fichier2=new WDDescRequeteWDR.Fichier();
		fichier2.setNom("Devis");
		fichier2.setAlias("Devis");
		
		fichier3=new WDDescRequeteWDR.Fichier();
		fichier3.setNom("Clients");
		fichier3.setAlias("Clients");
		
		// Throughout this method the boolean passed with each side is true when that side is a
		// Fichier and false when it is a nested Jointure.
		jointure3.setPartieGauche(fichier2,true);
		jointure3.setPartieDroite(fichier3,true);
		
		// A comparison node holds its SQL text plus its two operands, added left then right, in
		// the same order as they appear in the text.
		expression2=new WDDescRequeteWDR.Expression(9,"=","Devis.DV_IDClients = Clients.IDClients");
		
		rubrique3=new WDDescRequeteWDR.Rubrique();
		rubrique3.setNom("Devis.DV_IDClients");
		rubrique3.setAlias("DV_IDClients");
		rubrique3.setNomFichier("Devis");
		rubrique3.setAliasFichier("Devis");
		
		expression2.ajouterElement(rubrique3);
		
		rubrique4=new WDDescRequeteWDR.Rubrique();
		rubrique4.setNom("Clients.IDClients");
		rubrique4.setAlias("IDClients");
		rubrique4.setNomFichier("Clients");
		rubrique4.setAliasFichier("Clients");
		
		expression2.ajouterElement(rubrique4);
		
		jointure3.setConditionON(expression2);
		
		// The right side of jointure2 is the whole Devis–Clients join, not a single table, which
		// is why false is passed here.
		jointure2.setPartieGauche(fichier,true);
		jointure2.setPartieDroite(jointure3,false);
		
		expression3=new WDDescRequeteWDR.Expression(9,"=","PreparationCh.PCH_IDDevis = Devis.IDDevis");
		
		rubrique3=new WDDescRequeteWDR.Rubrique();
		rubrique3.setNom("PreparationCh.PCH_IDDevis");
		rubrique3.setAlias("PCH_IDDevis");
		rubrique3.setNomFichier("PreparationCh");
		rubrique3.setAliasFichier("PreparationCh");
		
		expression3.ajouterElement(rubrique3);
		
		rubrique4=new WDDescRequeteWDR.Rubrique();
		rubrique4.setNom("Devis.IDDevis");
		rubrique4.setAlias("IDDevis");
		rubrique4.setNomFichier("Devis");
		rubrique4.setAliasFichier("Devis");
		
		expression3.ajouterElement(rubrique4);
		
		jointure2.setConditionON(expression3);
		
		// fichier3 now points to a new Fichier for LgnPrepaCh; the Clients Fichier already
		// attached to jointure3 stays where it is.
		fichier3=new WDDescRequeteWDR.Fichier();
		fichier3.setNom("LgnPrepaCh");
		fichier3.setAlias("LgnPrepaCh");
		
		// The outermost join takes the PreparationCh–Devis–Clients join as its left side and the
		// line table as its right side.
		jointure.setPartieGauche(jointure2,false);
		jointure.setPartieDroite(fichier3,true);
		
		expression4=new WDDescRequeteWDR.Expression(9,"=","LgnPrepaCh.LPC_IDPreparationCh = PreparationCh.IDPreparationCh");
		
		rubrique5=new WDDescRequeteWDR.Rubrique();
		rubrique5.setNom("LgnPrepaCh.LPC_IDPreparationCh");
		rubrique5.setAlias("LPC_IDPreparationCh");
		rubrique5.setNomFichier("LgnPrepaCh");
		rubrique5.setAliasFichier("LgnPrepaCh");
		
		expression4.ajouterElement(rubrique5);
		
		rubrique6=new WDDescRequeteWDR.Rubrique();
		rubrique6.setNom("PreparationCh.IDPreparationCh");
		rubrique6.setAlias("IDPreparationCh");
		rubrique6.setNomFichier("PreparationCh");
		rubrique6.setAliasFichier("PreparationCh");
		
		expression4.ajouterElement(rubrique6);
		
		jointure.setConditionON(expression4);
		
		// Only the outermost join is added to FROM, because the other two are reached through it.
		from.ajouterElement(jointure);
		
		// Clauses are attached in the order SELECT, FROM, WHERE, GROUP BY, HAVING, ORDER BY,
		// matching the SQL text.
		requete=new Requete(1);
		
		requete.ajouterClause(select);
		requete.ajouterClause(from);
		
		where=new Where();
		
		// The WHERE tree is (expression8 AND expression9) AND expression10, with expression7 as
		// the inner AND; each AND node repeats the full text of its subtree, so changing one
		// condition means updating the text at every enclosing level and in getCodeSQLOriginal.
		expression6=new WDDescRequeteWDR.Expression(24,"AND","PreparationCh.PCH_IDUtilisateur = {PIDUtilisateur}\r\n\tAND\tPreparationCh.PCH_Facturation = 1\r\n\tAND\tPreparationCh.PCH_DateIntervention <= {PDateIntervention}");
		
		expression7=new WDDescRequeteWDR.Expression(24,"AND","PreparationCh.PCH_IDUtilisateur = {PIDUtilisateur}\r\n\tAND\tPreparationCh.PCH_Facturation = 1");
		
		expression8=new WDDescRequeteWDR.Expression(9,"=","PreparationCh.PCH_IDUtilisateur = {PIDUtilisateur}");
		
		rubrique9=new WDDescRequeteWDR.Rubrique();
		rubrique9.setNom("PreparationCh.PCH_IDUtilisateur");
		rubrique9.setAlias("PCH_IDUtilisateur");
		rubrique9.setNomFichier("PreparationCh");
		rubrique9.setAliasFichier("PreparationCh");
		
		expression8.ajouterElement(rubrique9);
		
		// The parameter is named without braces, while the expression text writes
		// {PIDUtilisateur}; the SQL text adds a position suffix, #0 here and #1 for
		// PDateIntervention.
		parametre=new WDDescRequeteWDR.Parametre();
		parametre.setNom("PIDUtilisateur");
		expression8.ajouterElement(parametre);
		
		expression7.ajouterElement(expression8);
		
		expression9=new WDDescRequeteWDR.Expression(9,"=","PreparationCh.PCH_Facturation = 1");
		
		rubrique9=new WDDescRequeteWDR.Rubrique();
		rubrique9.setNom("PreparationCh.PCH_Facturation");
		rubrique9.setAlias("PCH_Facturation");
		rubrique9.setNomFichier("PreparationCh");
		rubrique9.setAliasFichier("PreparationCh");
		
		expression9.ajouterElement(rubrique9);
		
		// Literals carry their value as a string plus a type code; this "1" and the "0" used in
		// HAVING are given different codes.
		literal=new WDDescRequeteWDR.Literal();
		literal.setValeur("1");
		literal.setTypeWL(8);
		
		expression9.ajouterElement(literal);
		
		expression7.ajouterElement(expression9);
		
		expression6.ajouterElement(expression7);
		
		// The comparison is inclusive, so for a PDateIntervention of D a preparation whose
		// intervention date equals D is kept, along with every earlier one.
		expression10=new WDDescRequeteWDR.Expression(12,"<=","PreparationCh.PCH_DateIntervention <= {PDateIntervention}");
		
		rubrique10=new WDDescRequeteWDR.Rubrique();
		rubrique10.setNom("PreparationCh.PCH_DateIntervention");
		rubrique10.setAlias("PCH_DateIntervention");
		rubrique10.setNomFichier("PreparationCh");
		rubrique10.setAliasFichier("PreparationCh");
		
		expression10.ajouterElement(rubrique10);
		
		parametre2=new WDDescRequeteWDR.Parametre();
		parametre2.setNom("PDateIntervention");
		expression10.ajouterElement(parametre2);
		
		expression6.ajouterElement(expression10);
		
		where.ajouterElement(expression6);
		
		requete.ajouterClause(where);
		
		// GROUP BY repeats exactly the twelve non-aggregate select columns in the same order; a
		// column added to the select list without being added here would fall outside the grouping
		// that SUM relies on.
		groupBy=new GroupBy();
		
		rubrique11=new WDDescRequeteWDR.Rubrique();
		rubrique11.setNom("IDPreparationCh");
		rubrique11.setAlias("IDPreparationCh");
		rubrique11.setNomFichier("PreparationCh");
		rubrique11.setAliasFichier("PreparationCh");
		groupBy.ajouterElement(rubrique11);
		
		rubrique11=new WDDescRequeteWDR.Rubrique();
		rubrique11.setNom("PCH_IDDevis");
		rubrique11.setAlias("PCH_IDDevis");
		rubrique11.setNomFichier("PreparationCh");
		rubrique11.setAliasFichier("PreparationCh");
		groupBy.ajouterElement(rubrique11);
		
		rubrique11=new WDDescRequeteWDR.Rubrique();
		rubrique11.setNom("IDClients");
		rubrique11.setAlias("IDClients");
		rubrique11.setNomFichier("Clients");
		rubrique11.setAliasFichier("Clients");
		groupBy.ajouterElement(rubrique11);
		
		rubrique11=new WDDescRequeteWDR.Rubrique();
		rubrique11.setNom("DV_NumDevis");
		rubrique11.setAlias("DV_NumDevis");
		rubrique11.setNomFichier("Devis");
		rubrique11.setAliasFichier("Devis");
		groupBy.ajouterElement(rubrique11);
		
		rubrique11=new WDDescRequeteWDR.Rubrique();
		rubrique11.setNom("PCH_DateCreation");
		rubrique11.setAlias("PCH_DateCreation");
		rubrique11.setNomFichier("PreparationCh");
		rubrique11.setAliasFichier("PreparationCh");
		groupBy.ajouterElement(rubrique11);
		
		rubrique11=new WDDescRequeteWDR.Rubrique();
		rubrique11.setNom("PCH_DateIntervention");
		rubrique11.setAlias("PCH_DateIntervention");
		rubrique11.setNomFichier("PreparationCh");
		rubrique11.setAliasFichier("PreparationCh");
		groupBy.ajouterElement(rubrique11);
		
		rubrique11=new WDDescRequeteWDR.Rubrique();
		rubrique11.setNom("PCH_IDUtilisateur");
		rubrique11.setAlias("PCH_IDUtilisateur");
		rubrique11.setNomFichier("PreparationCh");
		rubrique11.setAliasFichier("PreparationCh");
		groupBy.ajouterElement(rubrique11);
		
		rubrique11=new WDDescRequeteWDR.Rubrique();
		rubrique11.setNom("PCH_Facturation");
		rubrique11.setAlias("PCH_Facturation");
		rubrique11.setNomFichier("PreparationCh");
		rubrique11.setAliasFichier("PreparationCh");
		groupBy.ajouterElement(rubrique11);
		
		rubrique11=new WDDescRequeteWDR.Rubrique();
		rubrique11.setNom("CL_Nom");
		rubrique11.setAlias("CL_Nom");
		rubrique11.setNomFichier("Clients");
		rubrique11.setAliasFichier("Clients");
		groupBy.ajouterElement(rubrique11);
		
		rubrique11=new WDDescRequeteWDR.Rubrique();
		rubrique11.setNom("DV_Adresse");
		rubrique11.setAlias("DV_Adresse");
		rubrique11.setNomFichier("Devis");
		rubrique11.setAliasFichier("Devis");
		groupBy.ajouterElement(rubrique11);
		
		rubrique11=new WDDescRequeteWDR.Rubrique();
		rubrique11.setNom("DV_Ville");
		rubrique11.setAlias("DV_Ville");
		rubrique11.setNomFichier("Devis");
		rubrique11.setAliasFichier("Devis");
		groupBy.ajouterElement(rubrique11);
		
		rubrique11=new WDDescRequeteWDR.Rubrique();
		rubrique11.setNom("PCH_IDEvenements");
		rubrique11.setAlias("PCH_IDEvenements");
		rubrique11.setNomFichier("PreparationCh");
		rubrique11.setAliasFichier("PreparationCh");
		groupBy.ajouterElement(rubrique11);
		
		// The GROUP BY is attached before HAVING is built, keeping the clause order given to the
		// Requete.
		requete.ajouterClause(groupBy);
		
		// HAVING rebuilds the SUM as a new expression with its own Rubrique instead of reusing the
		// select-list node. It keeps a preparation only if its line total is above 0: lines with 2
		// and 0 give 2 and are kept, while lines with 0 and 0 give 0 and are dropped.
		having=new Having();
		
		expression12=new WDDescRequeteWDR.Expression(13,">","SUM(LgnPrepaCh.LPC_NbGacheesCoulees) > 0");
		
		expression13=new WDDescRequeteWDR.Expression(28,"SUM","SUM(LgnPrepaCh.LPC_NbGacheesCoulees)");
		
		rubrique11=new WDDescRequeteWDR.Rubrique();
		rubrique11.setNom("LgnPrepaCh.LPC_NbGacheesCoulees");
		rubrique11.setAlias("LPC_NbGacheesCoulees");
		rubrique11.setNomFichier("LgnPrepaCh");
		rubrique11.setAliasFichier("LgnPrepaCh");
		
		expression13.ajouterElement(rubrique11);
		
		expression12.ajouterElement(expression13);
		
		literal2=new WDDescRequeteWDR.Literal();
		literal2.setValeur("0");
		literal2.setTypeWL(9);
		
		expression12.ajouterElement(literal2);
		
		having.ajouterElement(expression12);
		
		requete.ajouterClause(having);
		
		// The ORDER BY has a single column, PCH_DateIntervention, and the SQL text shows it sorted
		// ASC.
		orderBy=new OrderBy();
		
		select1=new WDDescRequeteWDR.Rubrique();
		select1.setNom("PCH_DateIntervention");
		select1.setAlias("PCH_DateIntervention");
		select1.setNomFichier("PreparationCh");
		select1.setAliasFichier("PreparationCh");
		
		select1.ajouterOption(EWDOptionRequete.TRI,"0");
		select1.ajouterOption(EWDOptionRequete.INDEX_RUB,"5");
		
		orderBy.ajouterElement(select1);
		
		requete.ajouterClause(orderBy);
		
		// The returned Requete owns every node created above; nothing is stored in fields, so each
		// call builds a new tree.
		return requete;
	}

	// Retourne le nom du fichier décrit dans la structure.
	@Override
	public String getAliasFichier(int position_p ) 
	{
		// Positions 0 to 3 follow the table order PreparationCh, Devis, Clients, LgnPrepaCh; since
		// every alias equals its table name, this returns the same values as getNomFichier.
		switch (position_p)
		{
			case 0:
				return "PreparationCh";
			case 1:
				return "Devis";
			case 2:
				return "Clients";
			case 3:
				return "LgnPrepaCh";
		}
		// Any position outside 0–3, negative ones included, falls through the switch and yields
		// null.
		return null;
	}

	/**
	 * Returns the same query as one SQL string, including the {name#index} parameter markers; any
	 * change to the tree in initArbre must be mirrored here.
	 */
	@Override
	public String getCodeSQLOriginal() 
	{ 
		// The WHERE conditions are wrapped in parentheses and joined by AND, which matches the
		// nested AND nodes of the tree.
		return " SELECT  PreparationCh.IDPreparationCh AS IDPreparationCh,\t PreparationCh.PCH_IDDevis AS PCH_IDDevis,\t Clients.IDClients AS IDClients,\t Devis.DV_NumDevis AS DV_NumDevis,\t PreparationCh.PCH_DateCreation AS PCH_DateCreation,\t PreparationCh.PCH_DateIntervention AS PCH_DateIntervention,\t PreparationCh.PCH_IDUtilisateur AS PCH_IDUtilisateur,\t PreparationCh.PCH_Facturation AS PCH_Facturation,\t Clients.CL_Nom AS CL_Nom,\t Devis.DV_Adresse AS DV_Adresse,\t Devis.DV_Ville AS DV_Ville,\t PreparationCh.PCH_IDEvenements AS PCH_IDEvenements,\t SUM(LgnPrepaCh.LPC_NbGacheesCoulees) AS la_somme_LPC_NbGacheesCoulees  FROM  ( PreparationCh INNER JOIN ( Devis INNER JOIN Clients ON Devis.DV_IDClients = Clients.IDClients ) ON PreparationCh.PCH_IDDevis = Devis.IDDevis ) INNER JOIN LgnPrepaCh ON LgnPrepaCh.LPC_IDPreparationCh = PreparationCh.IDPreparationCh  WHERE   ( PreparationCh.PCH_IDUtilisateur = {PIDUtilisateur#0} AND\tPreparationCh.PCH_Facturation = 1 AND\tPreparationCh.PCH_DateIntervention <= {PDateIntervention#1} )  GROUP BY  PreparationCh.IDPreparationCh,\t PreparationCh.PCH_IDDevis,\t Clients.IDClients,\t Devis.DV_NumDevis,\t PreparationCh.PCH_DateCreation,\t PreparationCh.PCH_DateIntervention,\t PreparationCh.PCH_IDUtilisateur,\t PreparationCh.PCH_Facturation,\t Clients.CL_Nom,\t Devis.DV_Adresse,\t Devis.DV_Ville,\t PreparationCh.PCH_IDEvenements  HAVING   SUM(LgnPrepaCh.LPC_NbGacheesCoulees) > 0  ORDER BY  PCH_DateIntervention ASC"; 
	}

	/**
	 * Returns the id of the raw resource from the Android R class, whose name equals the one
	 * returned by getNomFichierWDR.
	 */
	@Override
	public int getIdWDR()
	{
		// The resource req_intervention_a_facturer must exist among the app's raw resources, or
		// this reference will not compile.
		return com.fendenex.prepa_devis.R.raw.req_intervention_a_facturer;
	}

	// Retourne le nom du fichier décrit dans la structure.
	@Override
	public String getNomFichier(int position_p ) 
	{
		// Works the same way as getAliasFichier: positions 0–3 map to the four table names, and
		// anything else returns null.
		switch (position_p)
		{
			case 0:
				return "PreparationCh";
			case 1:
				return "Devis";
			case 2:
				return "Clients";
			case 3:
				return "LgnPrepaCh";
		}
		return null;
	}

	/**
	 * Returns the lowercase resource name, which differs from the mixed-case logical name returned
	 * by getNomLogique.
	 */
	@Override
	public String getNomFichierWDR() 
	{
		return "req_intervention_a_facturer"; 
	}

	// Retourne le nom de la requête.
	@Override
	public String getNomLogique() 
	{
		return "REQ_Intervention_A_Facturer"; 
	}

}
