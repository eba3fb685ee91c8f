/*
 * Builds a query, as an object tree, that totals payments for one commercial over a date range. It
 * returns both the gross sum and a pre-tax sum derived from each invoice's VAT rate. initArbre
 * adds the SELECT, FROM, WHERE and GROUP BY clauses to a single Requete in that order. The
 * remaining methods return the fixed file name, raw resource id, logical name, SQL text and table
 * names that describe the same query. The values for pDate1, pDate2 and pIDCom are not set here;
 * they stay as named Parametre nodes.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Reglement_Somme extends WDDescRequeteWDR {

	/**
	 * The tree is assembled bottom-up. Each Expression gets its operands through ajouterElement
	 * before it is attached to its parent, and the left operand is always added first, so child
	 * order must match operand order in the text.
	 */
	public Requete initArbre() throws WDInvalidSQLException {

		Requete requete = new Requete(1);

		Select select = new Select();
		select.setType(1);
		Rubrique rubrique = new Rubrique();
		rubrique.setNom("FA_IDCommercial");
		rubrique.setAlias("FA_IDCommercial");
		rubrique.setNomFichier("Factures");
		rubrique.setAliasFichier("Factures");
		select.ajouterElement(rubrique);
		// First aggregate: the gross total of all matching payments, exposed under the alias
		// la_somme_RG_Montant.
		Expression expression = new Expression(28,"SUM","SUM(Reglements.RG_Montant)");
		expression.ajouterOption(EWDOptionRequete.SELECT,"1");
		Rubrique rubrique2 = new Rubrique();
		rubrique2.setNom("Reglements.RG_Montant");
		rubrique2.setAlias("RG_Montant");
		rubrique2.setNomFichier("Reglements");
		rubrique2.setAliasFichier("Reglements");
		expression.setAlias("la_somme_RG_Montant");
		expression.ajouterElement(rubrique2);
		select.ajouterElement(expression);
		// Pre-tax total. Each payment is taken back out of its invoice's VAT rate and rounded to
		// two decimals before summing, so rounding happens per row, not on the final sum. Example:
		// a payment of 120 on an invoice with rate 20 gives 120 * 100 / (100 + 20) = 100.00. A
		// rate of 0 leaves the amount unchanged.
		Expression expression1 = new Expression(28,"SUM","SUM(round((Reglements.RG_Montant * 100) / (100 + Factures.FA_TauxTVA),2))");
		expression1.ajouterOption(EWDOptionRequete.SELECT,"1");
		Expression expression2 = new Expression(59,"ROUND","round((Reglements.RG_Montant * 100) / (100 + Factures.FA_TauxTVA),2)");
		Expression expression3 = new Expression(5,"/","(Reglements.RG_Montant * 100) / (100 + Factures.FA_TauxTVA)");
		// The numerator (payment times 100) is attached to the division first and the denominator
		// second. Swapping these two ajouterElement calls would invert the quotient.
		Expression expression4 = new Expression(4,"*","(Reglements.RG_Montant * 100)");
		Rubrique rubrique3 = new Rubrique();
		rubrique3.setNom("Reglements.RG_Montant");
		rubrique3.setAlias("RG_Montant");
		rubrique3.setNomFichier("Reglements");
		rubrique3.setAliasFichier("Reglements");
		expression4.ajouterElement(rubrique3);
		Literal literal = new Literal();
		literal.setValeur("100");
		literal.setTypeWL(8);
		expression4.ajouterElement(literal);
		expression3.ajouterElement(expression4);
		Expression expression5 = new Expression(0,"+","(100 + Factures.FA_TauxTVA)");
		Literal literal1 = new Literal();
		literal1.setValeur("100");
		literal1.setTypeWL(8);
		expression5.ajouterElement(literal1);
		Rubrique rubrique4 = new Rubrique();
		rubrique4.setNom("Factures.FA_TauxTVA");
		rubrique4.setAlias("FA_TauxTVA");
		rubrique4.setNomFichier("Factures");
		rubrique4.setAliasFichier("Factures");
		expression5.ajouterElement(rubrique4);
		expression3.ajouterElement(expression5);
		expression2.ajouterElement(expression3);
		// The second operand of round is the number of decimals kept, here 2.
		Literal literal2 = new Literal();
		literal2.setValeur("2");
		literal2.setTypeWL(12);
		expression2.ajouterElement(literal2);
		expression1.setAlias("CalculHT");
		expression1.ajouterElement(expression2);
		select.ajouterElement(expression1);
		// This column is selected without aggregation, so it also has to appear in the GROUP BY
		// clause below.
		Rubrique rubrique5 = new Rubrique();
		rubrique5.setNom("RG_ExclureCalcul");
		rubrique5.setAlias("RG_ExclureCalcul");
		rubrique5.setNomFichier("Reglements");
		rubrique5.setAliasFichier("Reglements");
		select.ajouterElement(rubrique5);
		
		requete.ajouterClause(select);

		// Both tables are listed without an explicit join. They are linked only by the
		// RG_IDFactures = IDFactures equality in the WHERE clause; without it, every payment would
		// pair with every invoice and the sums would multiply.
		From from1 = new From();
		Fichier fichier = new Fichier();
		fichier.setNom("Reglements");
		fichier.setAlias("Reglements");
		from1.ajouterElement(fichier);
		Fichier fichier1 = new Fichier();
		fichier1.setNom("Factures");
		fichier1.setAlias("Factures");
		from1.ajouterElement(fichier1);
		
		requete.ajouterClause(from1);

		Where where18 = new Where();
		// Top-level condition: the join equality AND a parenthesized filter group. The group is
		// nested left-deep. expression11 holds the date range and FA_ChezAvocat, expression10 adds
		// the commercial, expression9 adds RG_Automatique, and expression8 adds RG_ExclureCalcul.
		// Each node's text repeats the whole chain it covers.
		Expression expression6 = new Expression(24,"AND","Reglements.RG_IDFactures = Factures.IDFactures\r\n\tAND\r\n\t(\r\n\t\tReglements.RG_Date BETWEEN {pDate1} AND {pDate2}\r\n\t\tAND\tFactures.FA_ChezAvocat = 0\r\n\t\tAND\tFactures.FA_IDCommercial = {pIDCom}\r\n\t\tAND\tReglements.RG_Automatique = 0\r\n\t\tAND\tReglements.RG_ExclureCalcul = 0\r\n\t)");
		Expression expression7 = new Expression(9,"=","Reglements.RG_IDFactures = Factures.IDFactures");
		Rubrique rubrique6 = new Rubrique();
		rubrique6.setNom("Reglements.RG_IDFactures");
		rubrique6.setAlias("RG_IDFactures");
		rubrique6.setNomFichier("Reglements");
		rubrique6.setAliasFichier("Reglements");
		expression7.ajouterElement(rubrique6);
		Rubrique rubrique7 = new Rubrique();
		rubrique7.setNom("Factures.IDFactures");
		rubrique7.setAlias("IDFactures");
		rubrique7.setNomFichier("Factures");
		rubrique7.setAliasFichier("Factures");
		expression7.ajouterElement(rubrique7);
		expression6.ajouterElement(expression7);
		Expression expression8 = new Expression(24,"AND","Reglements.RG_Date BETWEEN {pDate1} AND {pDate2}\r\n\t\tAND\tFactures.FA_ChezAvocat = 0\r\n\t\tAND\tFactures.FA_IDCommercial = {pIDCom}\r\n\t\tAND\tReglements.RG_Automatique = 0\r\n\t\tAND\tReglements.RG_ExclureCalcul = 0");
		Expression expression9 = new Expression(24,"AND","Reglements.RG_Date BETWEEN {pDate1} AND {pDate2}\r\n\t\tAND\tFactures.FA_ChezAvocat = 0\r\n\t\tAND\tFactures.FA_IDCommercial = {pIDCom}\r\n\t\tAND\tReglements.RG_Automatique = 0");
		Expression expression10 = new Expression(24,"AND","Reglements.RG_Date BETWEEN {pDate1} AND {pDate2}\r\n\t\tAND\tFactures.FA_ChezAvocat = 0\r\n\t\tAND\tFactures.FA_IDCommercial = {pIDCom}");
		Expression expression11 = new Expression(24,"AND","Reglements.RG_Date BETWEEN {pDate1} AND {pDate2}\r\n\t\tAND\tFactures.FA_ChezAvocat = 0");
		Expression expression12 = new Expression(23,"BETWEEN","Reglements.RG_Date BETWEEN {pDate1} AND {pDate2}");
		Rubrique rubrique8 = new Rubrique();
		rubrique8.setNom("Reglements.RG_Date");
		rubrique8.setAlias("RG_Date");
		rubrique8.setNomFichier("Reglements");
		rubrique8.setAliasFichier("Reglements");
		expression12.ajouterElement(rubrique8);
		// Only names are stored for the parameters. In getCodeSQLOriginal they appear as pDate1#0,
		// pDate2#1 and pIDCom#2, indexed in the order they occur in the query. A BETWEEN range
		// includes both bounds.
		Parametre param = new Parametre();
		param.setNom("pDate1");
		Parametre param1 = new Parametre();
		param1.setNom("pDate2");
		expression12.ajouterElement(param);
		expression12.ajouterElement(param1);
		expression12.ajouterOption(EWDOptionRequete.NOT_BETWEEN,"0");
		expression11.ajouterElement(expression12);
		Expression expression13 = new Expression(9,"=","Factures.FA_ChezAvocat = 0");
		Rubrique rubrique9 = new Rubrique();
		rubrique9.setNom("Factures.FA_ChezAvocat");
		rubrique9.setAlias("FA_ChezAvocat");
		rubrique9.setNomFichier("Factures");
		rubrique9.setAliasFichier("Factures");
		expression13.ajouterElement(rubrique9);
		Literal literal3 = new Literal();
		literal3.setValeur("0");
		literal3.setTypeWL(1);
		expression13.ajouterElement(literal3);
		expression11.ajouterElement(expression13);
		expression10.ajouterElement(expression11);
		// Restricting FA_IDCommercial to the single pIDCom value means the FA_IDCommercial column
		// in the result can only hold that value.
		Expression expression14 = new Expression(9,"=","Factures.FA_IDCommercial = {pIDCom}");
		Rubrique rubrique10 = new Rubrique();
		rubrique10.setNom("Factures.FA_IDCommercial");
		rubrique10.setAlias("FA_IDCommercial");
		rubrique10.setNomFichier("Factures");
		rubrique10.setAliasFichier("Factures");
		expression14.ajouterElement(rubrique10);
		Parametre param2 = new Parametre();
		param2.setNom("pIDCom");
		expression14.ajouterElement(param2);
		expression10.ajouterElement(expression14);
		expression9.ajouterElement(expression10);
		Expression expression15 = new Expression(9,"=","Reglements.RG_Automatique = 0");
		Rubrique rubrique11 = new Rubrique();
		rubrique11.setNom("Reglements.RG_Automatique");
		rubrique11.setAlias("RG_Automatique");
		rubrique11.setNomFichier("Reglements");
		rubrique11.setAliasFichier("Reglements");
		expression15.ajouterElement(rubrique11);
		Literal literal4 = new Literal();
		literal4.setValeur("0");
		literal4.setTypeWL(1);
		expression15.ajouterElement(literal4);
		expression9.ajouterElement(expression15);
		expression8.ajouterElement(expression9);
		Expression expression16 = new Expression(9,"=","Reglements.RG_ExclureCalcul = 0");
		Rubrique rubrique12 = new Rubrique();
		rubrique12.setNom("Reglements.RG_ExclureCalcul");
		rubrique12.setAlias("RG_ExclureCalcul");
		rubrique12.setNomFichier("Reglements");
		rubrique12.setAliasFichier("Reglements");
		expression16.ajouterElement(rubrique12);
		Literal literal5 = new Literal();
		literal5.setValeur("0");
		literal5.setTypeWL(1);
		expression16.ajouterElement(literal5);
		expression8.ajouterElement(expression16);
		expression6.ajouterElement(expression8);
		where18.ajouterElement(expression6);
		
		requete.ajouterClause(where18);

		// Rows are grouped by commercial and by the exclusion flag. The WHERE clause already fixes
		// both to a single value, so the result has at most one row. If no payment matches,
		// standard GROUP BY semantics give zero rows rather than a row of null sums.
		GroupBy groupby7 = new GroupBy();
		Rubrique rubrique16 = new Rubrique();
		rubrique16.setNom("FA_IDCommercial");
		rubrique16.setAlias("FA_IDCommercial");
		rubrique16.setNomFichier("Factures");
		rubrique16.setAliasFichier("Factures");
		groupby7.ajouterElement(rubrique16);
		Rubrique rubrique17 = new Rubrique();
		rubrique17.setNom("RG_ExclureCalcul");
		rubrique17.setAlias("RG_ExclureCalcul");
		rubrique17.setNomFichier("Reglements");
		rubrique17.setAliasFichier("Reglements");
		groupby7.ajouterElement(rubrique17);
		
		requete.ajouterClause(groupby7);

		return requete;

	}

	/**
	 * Name of the query description file, the lower-case form of the logical name.
	 */
	public String getNomFichierWDR() {
		return "req_reglement_somme";
	}

	public int getIdWDR() {
		// Android raw resource id, generated in R, for the same query file.
		return com.fendenex.prepa_devis.R.raw.req_reglement_somme;
	}

	public String getNomLogique() {
		return "REQ_Reglement_Somme";
	}

	/**
	 * SQL text equivalent to the tree built in initArbre. If either one is edited, the other must
	 * be kept in step. Parameter placeholders here carry the #index suffix, which the tree's
	 * Parametre names do not.
	 */
	public String getCodeSQLOriginal() {
		return " SELECT  Factures.FA_IDCommercial AS FA_IDCommercial,\t SUM(Reglements.RG_Montant) AS la_somme_RG_Montant,\t SUM(round((Reglements.RG_Montant * 100) / (100 + Factures.FA_TauxTVA),2)) AS CalculHT,\t Reglements.RG_ExclureCalcul AS RG_ExclureCalcul  FROM  Reglements,\t Factures  WHERE   Reglements.RG_IDFactures = Factures.IDFactures  AND  ( Reglements.RG_Date BETWEEN {pDate1#0} AND {pDate2#1} AND\tFactures.FA_ChezAvocat = 0 AND\tFactures.FA_IDCommercial = {pIDCom#2} AND\tReglements.RG_Automatique = 0 AND\tReglements.RG_ExclureCalcul = 0 )  GROUP BY  Factures.FA_IDCommercial,\t Reglements.RG_ExclureCalcul";
	}

	/**
	 * Maps a table index to its alias in FROM order: 0 gives Reglements, 1 gives Factures, and any
	 * other index falls through to null.
	 */
	public String getAliasFichier(int fichier) {
		switch (fichier) {

		case 0: {
			
			return "Reglements";
		}

		case 1: {
			
			return "Factures";
		}

		}
		return null;
	}

	/**
	 * Same mapping as getAliasFichier, because each table's alias is identical to its name.
	 */
	public String getNomFichier(int fichier) {
		switch (fichier) {

		case 0: {
			
			return "Reglements";
		}

		case 1: {
			
			return "Factures";
		}

		}
		return null;
	}
}
