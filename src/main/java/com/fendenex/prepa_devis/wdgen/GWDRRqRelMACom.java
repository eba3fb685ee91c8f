/*
 * Describes a parameterised SELECT that joins RelMACommerciaux rows to their machine in Machines
 * and that machine's family in FamMachines. It keeps only rows whose RMC_IDCommercial equals
 * pIDCom and whose family equals pIDFamMA, and sorts them by RMC_Date descending and then by the
 * computed NomMAComplet ascending. getCodeSQLOriginal returns the query as text and initArbre
 * builds the same query as a tree of Select, From, Where and OrderBy clauses, so a change to one
 * needs the matching change in the other. getNomFichier and getAliasFichier list the three tables
 * in the order of the FROM list.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRRqRelMACom extends WDDescRequeteWDR
{
	@Override
	public String getCodeSQLOriginal()
	{
		// The suffix after # in each placeholder numbers the parameters in the order they appear
		// (pIDCom is 0, pIDFamMA is 1), while the tree built in initArbre names them without it.
		// NomMAComplet is built from three columns and two literal separators.
		return " SELECT  RelMACommerciaux.IDRelMACommerciaux AS IDRelMACommerciaux,\t RelMACommerciaux.RMC_IDMachines AS RMC_IDMachines,\t RelMACommerciaux.RMC_IDCommercial AS RMC_IDCommercial,\t RelMACommerciaux.RMC_Date AS RMC_Date,\t Machines.IDMachines AS IDMachines,\t Machines.MA_Code AS MA_Code,\t Machines.MA_Nom AS MA_Nom,\t Machines.MA_IDFamMachines AS MA_IDFamMachines,\t FamMachines.IDFamMachines AS IDFamMachines,\t FamMachines.FM_NomFamille AS FM_NomFamille,\t Machines.MA_Code+' - '+Machines.MA_Nom+' - '+FamMachines.FM_NomFamille AS NomMAComplet  FROM  FamMachines,\t Machines,\t RelMACommerciaux  WHERE   FamMachines.IDFamMachines = Machines.MA_IDFamMachines AND  Machines.IDMachines = RelMACommerciaux.RMC_IDMachines  AND  ( RelMACommerciaux.RMC_IDCommercial = {pIDCom#0} AND\tFamMachines.IDFamMachines = {pIDFamMA#1} )  ORDER BY  RMC_Date DESC,\t NomMAComplet ASC";
	}
	
	@Override
	public int getIdWDR()
	{
		return com.fendenex.prepa_devis.R.raw.rqrelmacom;
	}
	
	@Override
	public String getNomFichierWDR()
	{
		return "rqrelmacom";
	}

	@Override
	public String getNomLogique()
	{
		return "RqRelMACom";
	}
	
	@Override
	public String getNomFichier(int piIndex)
	{
		// Indexes 0 to 2 follow the FROM order, and any other index, negative ones included, gives
		// null.
		switch(piIndex)
		{
			case 0: return "FamMachines";
			case 1: return "Machines";
			case 2: return "RelMACommerciaux";
			default: return null;
		}
	}
	
	@Override
	public String getAliasFichier(int piIndex)
	{
		// Each alias equals its table name, so a lookup by alias and a lookup by name agree for
		// every index.
		switch(piIndex)
		{
			case 0: return "FamMachines";
			case 1: return "Machines";
			case 2: return "RelMACommerciaux";
			default: return null;
		}
	}
	
	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		// Columns are added in the order of the SQL column list, and that position matters: the
		// OrderBy entries below refer to columns by zero-based index, so inserting or removing a
		// column here shifts those indexes.
		Select select = new Select();
		select.setType(1);

		Rubrique rubrique;
		
		//CHAMP 1: IDRelMACommerciaux
		rubrique = new Rubrique();
		rubrique.setNom("IDRelMACommerciaux");
		rubrique.setAlias("IDRelMACommerciaux");
		rubrique.setNomFichier("RelMACommerciaux");
		rubrique.setAliasFichier("RelMACommerciaux");
		select.ajouterElement(rubrique);

		//CHAMP 2: RMC_IDMachines
		rubrique = new Rubrique();
		rubrique.setNom("RMC_IDMachines");
		rubrique.setAlias("RMC_IDMachines");
		rubrique.setNomFichier("RelMACommerciaux");
		rubrique.setAliasFichier("RelMACommerciaux");
		select.ajouterElement(rubrique);

		//CHAMP 3: RMC_IDCommercial
		rubrique = new Rubrique();
		rubrique.setNom("RMC_IDCommercial");
		rubrique.setAlias("RMC_IDCommercial");
		rubrique.setNomFichier("RelMACommerciaux");
		rubrique.setAliasFichier("RelMACommerciaux");
		select.ajouterElement(rubrique);

		//CHAMP 4: RMC_Date
		rubrique = new Rubrique();
		rubrique.setNom("RMC_Date");
		rubrique.setAlias("RMC_Date");
		rubrique.setNomFichier("RelMACommerciaux");
		rubrique.setAliasFichier("RelMACommerciaux");
		select.ajouterElement(rubrique);

		//CHAMP 5: IDMachines
		rubrique = new Rubrique();
		rubrique.setNom("IDMachines");
		rubrique.setAlias("IDMachines");
		rubrique.setNomFichier("Machines");
		rubrique.setAliasFichier("Machines");
		select.ajouterElement(rubrique);

		//CHAMP 6: MA_Code
		rubrique = new Rubrique();
		rubrique.setNom("MA_Code");
		rubrique.setAlias("MA_Code");
		rubrique.setNomFichier("Machines");
		rubrique.setAliasFichier("Machines");
		select.ajouterElement(rubrique);

		//CHAMP 7: MA_Nom
		rubrique = new Rubrique();
		rubrique.setNom("MA_Nom");
		rubrique.setAlias("MA_Nom");
		rubrique.setNomFichier("Machines");
		rubrique.setAliasFichier("Machines");
		select.ajouterElement(rubrique);

		//CHAMP 8: MA_IDFamMachines
		rubrique = new Rubrique();
		rubrique.setNom("MA_IDFamMachines");
		rubrique.setAlias("MA_IDFamMachines");
		rubrique.setNomFichier("Machines");
		rubrique.setAliasFichier("Machines");
		select.ajouterElement(rubrique);

		//CHAMP 9: IDFamMachines
		rubrique = new Rubrique();
		rubrique.setNom("IDFamMachines");
		rubrique.setAlias("IDFamMachines");
		rubrique.setNomFichier("FamMachines");
		rubrique.setAliasFichier("FamMachines");
		select.ajouterElement(rubrique);

		//CHAMP 10: FM_NomFamille
		rubrique = new Rubrique();
		rubrique.setNom("FM_NomFamille");
		rubrique.setAlias("FM_NomFamille");
		rubrique.setNomFichier("FamMachines");
		rubrique.setAliasFichier("FamMachines");
		select.ajouterElement(rubrique);

		//CHAMP 11: NomMAComplet
		Expression expression0 = new Expression(0,"+","Machines.MA_Code+' - '+Machines.MA_Nom+' - '+FamMachines.FM_NomFamille");
		
		// The concatenation is a left-nested chain of binary "+" nodes. expression3 is MA_Code + '
		// - ', expression2 is expression3 + MA_Nom, expression1 is expression2 + ' - ', and
		// expression0 is expression1 + FM_NomFamille. For example, code "X1", name "Press" and
		// family "Bending" yield "X1 - Press - Bending".
		Expression expression1 = new Expression(0,"+","Machines.MA_Code+' - '+Machines.MA_Nom+' - '");
		
		Expression expression2 = new Expression(0,"+","Machines.MA_Code+' - '+Machines.MA_Nom");
		
		Expression expression3 = new Expression(0,"+","Machines.MA_Code+' - '");
		
		rubrique = new Rubrique();
		// Inside the expression the column name carries its table prefix, while the alias is the
		// bare column name, unlike the plain select columns above.
		rubrique.setNom("Machines.MA_Code");
		rubrique.setAlias("MA_Code");
		rubrique.setNomFichier("Machines");
		rubrique.setAliasFichier("Machines");
		expression3.ajouterElement(rubrique);
		
		Literal literal = new Literal();
		literal.setValeur(" - ");
		literal.setTypeWL(16);
		expression3.ajouterElement(literal);
		
		expression2.ajouterElement(expression3);
		
		rubrique = new Rubrique();
		rubrique.setNom("Machines.MA_Nom");
		rubrique.setAlias("MA_Nom");
		rubrique.setNomFichier("Machines");
		rubrique.setAliasFichier("Machines");
		expression2.ajouterElement(rubrique);
		
		expression1.ajouterElement(expression2);
		
		// This is the second separator, placed between MA_Nom and the family name.
		literal = new Literal();
		literal.setValeur(" - ");
		literal.setTypeWL(16);
		expression1.ajouterElement(literal);
		
		
		expression0.ajouterElement(expression1);
		
		rubrique = new Rubrique();
		rubrique.setNom("FamMachines.FM_NomFamille");
		rubrique.setAlias("FM_NomFamille");
		rubrique.setNomFichier("FamMachines");
		rubrique.setAliasFichier("FamMachines");
		expression0.ajouterElement(rubrique);

		// The alias goes on the root node, and the OrderBy below refers to this computed column
		// only by this alias.
		expression0.setAlias("NomMAComplet");
		select.ajouterElement(expression0);

		
		// The three tables are listed without join syntax, and the join conditions live in the
		// Where clause.
		From from = new From();
		
		Fichier fichier;
		fichier = new Fichier();
		fichier.setNom("FamMachines");
		fichier.setAlias("FamMachines");
		from.ajouterElement(fichier);

		
		fichier = new Fichier();
		fichier.setNom("Machines");
		fichier.setAlias("Machines");
		from.ajouterElement(fichier);

		
		fichier = new Fichier();
		fichier.setNom("RelMACommerciaux");
		fichier.setAlias("RelMACommerciaux");
		from.ajouterElement(fichier);

		
		Requete requete = new Requete(1);
		requete.ajouterClause(select);
		requete.ajouterClause(from);
		
		Expression expression;
		// The root AND node gets two children, mirroring the grouping of the SQL text:
		// expression00 holds the two join equalities, and expression0 holds the two parameter
		// filters. The text argument keeps the source layout with its line breaks and tabs.
		expression = new Expression(24,"AND","FamMachines.IDFamMachines = Machines.MA_IDFamMachines\r\n\tAND\t\tMachines.IDMachines = RelMACommerciaux.RMC_IDMachines\r\n\tAND\r\n\t(\r\n\t\tRelMACommerciaux.RMC_IDCommercial = {pIDCom}\r\n\t\tAND\tFamMachines.IDFamMachines = {pIDFamMA}\r\n\t)");
		
		
		Expression expression00 = new Expression(24,"AND","FamMachines.IDFamMachines = Machines.MA_IDFamMachines\r\n\tAND\t\tMachines.IDMachines = RelMACommerciaux.RMC_IDMachines");
		
		// Reassigning expression1 leaves the node already attached to its parent in place, because
		// the tree keeps its own reference to it.
		expression1 = new Expression(9,"=","FamMachines.IDFamMachines = Machines.MA_IDFamMachines");
		
		rubrique = new Rubrique();
		rubrique.setNom("FamMachines.IDFamMachines");
		rubrique.setAlias("IDFamMachines");
		rubrique.setNomFichier("FamMachines");
		rubrique.setAliasFichier("FamMachines");
		expression1.ajouterElement(rubrique);
		
		rubrique = new Rubrique();
		rubrique.setNom("Machines.MA_IDFamMachines");
		rubrique.setAlias("MA_IDFamMachines");
		rubrique.setNomFichier("Machines");
		rubrique.setAliasFichier("Machines");
		expression1.ajouterElement(rubrique);
		
		expression00.ajouterElement(expression1);

		expression1 = new Expression(9,"=","Machines.IDMachines = RelMACommerciaux.RMC_IDMachines");
		
		rubrique = new Rubrique();
		rubrique.setNom("Machines.IDMachines");
		rubrique.setAlias("IDMachines");
		rubrique.setNomFichier("Machines");
		rubrique.setAliasFichier("Machines");
		expression1.ajouterElement(rubrique);
		
		rubrique = new Rubrique();
		rubrique.setNom("RelMACommerciaux.RMC_IDMachines");
		rubrique.setAlias("RMC_IDMachines");
		rubrique.setNomFichier("RelMACommerciaux");
		rubrique.setAliasFichier("RelMACommerciaux");
		expression1.ajouterElement(rubrique);
		
		expression00.ajouterElement(expression1);

		expression.ajouterElement(expression00);

		// expression0 is reused for the parameter filters. The concatenation node it held earlier
		// is already attached to the Select clause.
		expression0 = new Expression(24,"AND","RelMACommerciaux.RMC_IDCommercial = {pIDCom}\r\n\t\tAND\tFamMachines.IDFamMachines = {pIDFamMA}");
		
		expression1 = new Expression(9,"=","RelMACommerciaux.RMC_IDCommercial = {pIDCom}");
		
		rubrique = new Rubrique();
		rubrique.setNom("RelMACommerciaux.RMC_IDCommercial");
		rubrique.setAlias("RMC_IDCommercial");
		rubrique.setNomFichier("RelMACommerciaux");
		rubrique.setAliasFichier("RelMACommerciaux");
		expression1.ajouterElement(rubrique);
		
		// The parameter node carries only the name, without the #0 index used in the SQL text.
		Parametre param = new Parametre();
		param.setNom("pIDCom");
		expression1.ajouterElement(param);
		
		expression0.ajouterElement(expression1);

		expression1 = new Expression(9,"=","FamMachines.IDFamMachines = {pIDFamMA}");
		
		rubrique = new Rubrique();
		rubrique.setNom("FamMachines.IDFamMachines");
		rubrique.setAlias("IDFamMachines");
		rubrique.setNomFichier("FamMachines");
		rubrique.setAliasFichier("FamMachines");
		expression1.ajouterElement(rubrique);
		
		param = new Parametre();
		param.setNom("pIDFamMA");
		expression1.ajouterElement(param);
		
		expression0.ajouterElement(expression1);

		expression.ajouterElement(expression0);
		// The Where clause wraps the whole root expression, so both join equalities and both
		// filters must hold for a row to be returned.
		Where where = new Where();
		where.ajouterElement(expression);
		requete.ajouterClause(where);
		
		OrderBy orderBy = new OrderBy();
		
		// The date sort comes first, so rows with the same RMC_Date are then ordered by
		// NomMAComplet.
		rubrique = new Rubrique();
		rubrique.setNom("RMC_Date");
		rubrique.setAlias("RMC_Date");
		rubrique.setNomFichier("RelMACommerciaux");
		rubrique.setAliasFichier("RelMACommerciaux");
		// Matching the SQL text, TRI "1" goes with RMC_Date DESC and TRI "0" below goes with ASC.
		// INDEX_RUB "3" is RMC_Date's zero-based position among the eleven select columns, where
		// it is the fourth.
		rubrique.ajouterOption(EWDOptionRequete.TRI,"1");
		rubrique.ajouterOption(EWDOptionRequete.INDEX_RUB,"3");
		orderBy.ajouterElement(rubrique);
		
		rubrique = new Rubrique();
		// The name and table are empty because NomMAComplet is computed rather than stored. It is
		// found by alias and by INDEX_RUB "10", the eleventh and last select column.
		rubrique.setNom("");
		rubrique.setAlias("NomMAComplet");
		rubrique.setNomFichier("");
		rubrique.setAliasFichier("");
		rubrique.ajouterOption(EWDOptionRequete.TRI,"0");
		rubrique.ajouterOption(EWDOptionRequete.INDEX_RUB,"10");
		orderBy.ajouterElement(rubrique);
		
		
		requete.ajouterClause(orderBy);
		return requete;
	}

}
