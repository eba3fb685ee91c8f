/*
 * Describes a fixed report query as a tree of query nodes, with a matching SQL text beside it. The
 * query joins four tables through equalities in its WHERE clause and filters by a payment date
 * range and one commercial ID taken from parameters. It then groups by every plain column and sums
 * a pre-tax amount per group. initArbre builds the tree, getCodeSQLOriginal returns the same query
 * as text, and the other overrides give resource names, a resource ID and per-index table names
 * that follow the FROM order.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Each override returns a fixed value, so an instance holds no state, and calls can come in any
 * order.
 */
public class GWDRREQ_Reglement_Somme_Verification_Detail extends WDDescRequeteWDR
{
	/**
	 * Builds each node bottom-up: an Expression gets its operands through ajouterElement, in
	 * operand order, before it is attached to its parent. The clauses are then added to the
	 * Requete as SELECT, FROM, WHERE, GROUP BY and ORDER BY.
	 */
	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		// SELECT
		Select sel = new Select();
		sel.setType(1);
		// Select items are added in order, and positions count: RG_Date ends up tenth, which is
		// zero-based position 9, the value the ORDER BY item carries in INDEX_RUB.
		Rubrique rub1 = new Rubrique();
		rub1.setNom("FA_IDCommercial");
		rub1.setAlias("FA_IDCommercial");
		rub1.setNomFichier("Factures");
		rub1.setAliasFichier("Factures");
		sel.ajouterElement(rub1);
		Rubrique rub2 = new Rubrique();
		rub2.setNom("UT_Nom");
		rub2.setAlias("UT_Nom");
		rub2.setNomFichier("Utilisateurs");
		rub2.setAliasFichier("Utilisateurs");
		sel.ajouterElement(rub2);
		Rubrique rub3 = new Rubrique();
		rub3.setNom("UT_Prenom");
		rub3.setAlias("UT_Prenom");
		rub3.setNomFichier("Utilisateurs");
		rub3.setAliasFichier("Utilisateurs");
		sel.ajouterElement(rub3);
		Rubrique rub4 = new Rubrique();
		rub4.setNom("CL_Nom");
		rub4.setAlias("CL_Nom");
		rub4.setNomFichier("Clients");
		rub4.setAliasFichier("Clients");
		sel.ajouterElement(rub4);
		Rubrique rub5 = new Rubrique();
		rub5.setNom("FA_NumFacture");
		rub5.setAlias("FA_NumFacture");
		rub5.setNomFichier("Factures");
		rub5.setAliasFichier("Factures");
		sel.ajouterElement(rub5);
		// CalculHT turns each payment into a pre-tax amount, rounds it to two decimals per row,
		// then sums each group. For example, RG_Montant 120 at FA_TauxTVA 20 gives 12000 / 120 =
		// 100.00, and 100 at 5.5 gives 10000 / 105.5 = 94.786…, rounded to 94.79.
		Expression exp1 = new Expression(28,"SUM","SUM(round((Reglements.RG_Montant * 100) / (100 + Factures.FA_TauxTVA),2))");
		exp1.ajouterOption(EWDOptionRequete.SELECT,"1");
		// exp2, exp3 and exp4 are declared first and filled afterwards. Numerator exp4 is added to
		// exp3 before denominator exp5, and swapping those two ajouterElement calls would invert
		// the division.
		Expression exp2 = new Expression(59,"ROUND","round((Reglements.RG_Montant * 100) / (100 + Factures.FA_TauxTVA),2)");
		Expression exp3 = new Expression(5,"/","(Reglements.RG_Montant * 100) / (100 + Factures.FA_TauxTVA)");
		Expression exp4 = new Expression(4,"*","(Reglements.RG_Montant * 100)");
		Rubrique rub6 = new Rubrique();
		rub6.setNom("Reglements.RG_Montant");
		rub6.setAlias("RG_Montant");
		rub6.setNomFichier("Reglements");
		rub6.setAliasFichier("Reglements");
		exp4.ajouterElement(rub6);
		Literal lit1 = new Literal();
		lit1.setValeur("100");
		lit1.setTypeWL(8);
		exp4.ajouterElement(lit1);
		exp3.ajouterElement(exp4);
		// The denominator adds the VAT rate to 100, so a rate of 0 divides by 100 and leaves
		// CalculHT equal to the summed RG_Montant.
		Expression exp5 = new Expression(0,"+","(100 + Factures.FA_TauxTVA)");
		Literal lit2 = new Literal();
		lit2.setValeur("100");
		lit2.setTypeWL(8);
		exp5.ajouterElement(lit2);
		Rubrique rub7 = new Rubrique();
		rub7.setNom("Factures.FA_TauxTVA");
		rub7.setAlias("FA_TauxTVA");
		rub7.setNomFichier("Factures");
		rub7.setAliasFichier("Factures");
		exp5.ajouterElement(rub7);
		exp3.ajouterElement(exp5);
		exp2.ajouterElement(exp3);
		// Second operand of round: the number of decimal places, here 2.
		Literal lit3 = new Literal();
		lit3.setValeur("2");
		lit3.setTypeWL(12);
		exp2.ajouterElement(lit3);
		// The alias sits on the outer SUM node, so the aggregated column is named CalculHT, as in
		// the SQL text's AS CalculHT.
		exp1.setAlias("CalculHT");
		exp1.ajouterElement(exp2);
		sel.ajouterElement(exp1);
		// Each remaining select column is plain, and each one also appears in the GROUP BY list
		// below.
		Rubrique rub8 = new Rubrique();
		rub8.setNom("RG_Paiement");
		rub8.setAlias("RG_Paiement");
		rub8.setNomFichier("Reglements");
		rub8.setAliasFichier("Reglements");
		sel.ajouterElement(rub8);
		Rubrique rub9 = new Rubrique();
		rub9.setNom("RG_Automatique");
		rub9.setAlias("RG_Automatique");
		rub9.setNomFichier("Reglements");
		rub9.setAliasFichier("Reglements");
		sel.ajouterElement(rub9);
		Rubrique rub10 = new Rubrique();
		rub10.setNom("RG_ExclureCalcul");
		rub10.setAlias("RG_ExclureCalcul");
		rub10.setNomFichier("Reglements");
		rub10.setAliasFichier("Reglements");
		sel.ajouterElement(rub10);
		Rubrique rub11 = new Rubrique();
		rub11.setNom("RG_Date");
		rub11.setAlias("RG_Date");
		rub11.setNomFichier("Reglements");
		rub11.setAliasFichier("Reglements");
		sel.ajouterElement(rub11);
		// FROM
		From fro = new From();
		Fichier fic1 = new Fichier();
		fic1.setNom("Clients");
		fic1.setAlias("Clients");
		fro.ajouterElement(fic1);
		Fichier fic2 = new Fichier();
		fic2.setNom("Factures");
		fic2.setAlias("Factures");
		fro.ajouterElement(fic2);
		Fichier fic3 = new Fichier();
		fic3.setNom("Utilisateurs");
		fic3.setAlias("Utilisateurs");
		fro.ajouterElement(fic3);
		Fichier fic4 = new Fichier();
		fic4.setNom("Reglements");
		fic4.setAlias("Reglements");
		fro.ajouterElement(fic4);
		Requete req = new Requete(1);
		req.ajouterClause(sel);
		req.ajouterClause(fro);
		// The WHERE tree nests to the left. exp8 joins Factures to Clients and Reglements to
		// Factures. exp7 adds the Utilisateurs join, and exp6 ANDs all of that with the filter
		// group exp12. Each AND node keeps the source text of exactly the span it covers.
		Expression exp6 = new Expression(24,"AND","Factures.FA_IDClients = Clients.IDClients\r\n\tAND\t\tReglements.RG_IDFactures = Factures.IDFactures\r\n\tAND\t\tFactures.FA_IDCommercial = Utilisateurs.IDUtilisateurs\r\n\tAND\r\n\t(\r\n\t\tReglements.RG_Date BETWEEN {pDate1} AND {pDate2}\r\n\t\tAND\tFactures.FA_ChezAvocat = 0\r\n\t\tAND\tFactures.FA_IDCommercial = {pIDCom}\r\n\t\tAND\tReglements.RG_Automatique = 0\r\n\t\tAND\tFactures.FA_IDCommercial <> 1\r\n\t)");
		Expression exp7 = new Expression(24,"AND","Factures.FA_IDClients = Clients.IDClients\r\n\tAND\t\tReglements.RG_IDFactures = Factures.IDFactures\r\n\tAND\t\tFactures.FA_IDCommercial = Utilisateurs.IDUtilisateurs");
		Expression exp8 = new Expression(24,"AND","Factures.FA_IDClients = Clients.IDClients\r\n\tAND\t\tReglements.RG_IDFactures = Factures.IDFactures");
		// Links each invoice to its client through FA_IDClients, which the SELECT needs for
		// CL_Nom.
		Expression exp9 = new Expression(9,"=","Factures.FA_IDClients = Clients.IDClients");
		Rubrique rub12 = new Rubrique();
		rub12.setNom("Factures.FA_IDClients");
		rub12.setAlias("FA_IDClients");
		rub12.setNomFichier("Factures");
		rub12.setAliasFichier("Factures");
		exp9.ajouterElement(rub12);
		Rubrique rub13 = new Rubrique();
		rub13.setNom("Clients.IDClients");
		rub13.setAlias("IDClients");
		rub13.setNomFichier("Clients");
		rub13.setAliasFichier("Clients");
		exp9.ajouterElement(rub13);
		exp8.ajouterElement(exp9);
		Expression exp10 = new Expression(9,"=","Reglements.RG_IDFactures = Factures.IDFactures");
		Rubrique rub14 = new Rubrique();
		rub14.setNom("Reglements.RG_IDFactures");
		rub14.setAlias("RG_IDFactures");
		rub14.setNomFichier("Reglements");
		rub14.setAliasFichier("Reglements");
		exp10.ajouterElement(rub14);
		Rubrique rub15 = new Rubrique();
		rub15.setNom("Factures.IDFactures");
		rub15.setAlias("IDFactures");
		rub15.setNomFichier("Factures");
		rub15.setAliasFichier("Factures");
		exp10.ajouterElement(rub15);
		exp8.ajouterElement(exp10);
		exp7.ajouterElement(exp8);
		// Links the invoice's commercial to Utilisateurs, which supplies UT_Nom and UT_Prenom.
		Expression exp11 = new Expression(9,"=","Factures.FA_IDCommercial = Utilisateurs.IDUtilisateurs");
		Rubrique rub16 = new Rubrique();
		rub16.setNom("Factures.FA_IDCommercial");
		rub16.setAlias("FA_IDCommercial");
		rub16.setNomFichier("Factures");
		rub16.setAliasFichier("Factures");
		exp11.ajouterElement(rub16);
		Rubrique rub17 = new Rubrique();
		rub17.setNom("Utilisateurs.IDUtilisateurs");
		rub17.setAlias("IDUtilisateurs");
		rub17.setNomFichier("Utilisateurs");
		rub17.setAliasFichier("Utilisateurs");
		exp11.ajouterElement(rub17);
		exp7.ajouterElement(exp11);
		exp6.ajouterElement(exp7);
		// The filter group nests the same way, from exp16 out to exp20. Because RG_Automatique
		// must equal 0 here, the grouped RG_Automatique column is 0 in every result row. Because
		// FA_IDCommercial must equal pIDCom and also differ from 1, a pIDCom of 1 returns no rows.
		Expression exp12 = new Expression(24,"AND","Reglements.RG_Date BETWEEN {pDate1} AND {pDate2}\r\n\t\tAND\tFactures.FA_ChezAvocat = 0\r\n\t\tAND\tFactures.FA_IDCommercial = {pIDCom}\r\n\t\tAND\tReglements.RG_Automatique = 0\r\n\t\tAND\tFactures.FA_IDCommercial <> 1");
		Expression exp13 = new Expression(24,"AND","Reglements.RG_Date BETWEEN {pDate1} AND {pDate2}\r\n\t\tAND\tFactures.FA_ChezAvocat = 0\r\n\t\tAND\tFactures.FA_IDCommercial = {pIDCom}\r\n\t\tAND\tReglements.RG_Automatique = 0");
		Expression exp14 = new Expression(24,"AND","Reglements.RG_Date BETWEEN {pDate1} AND {pDate2}\r\n\t\tAND\tFactures.FA_ChezAvocat = 0\r\n\t\tAND\tFactures.FA_IDCommercial = {pIDCom}");
		Expression exp15 = new Expression(24,"AND","Reglements.RG_Date BETWEEN {pDate1} AND {pDate2}\r\n\t\tAND\tFactures.FA_ChezAvocat = 0");
		// SQL BETWEEN includes both bounds, and the bounds are taken in the order added, pDate1 as
		// the lower and pDate2 as the upper. The NOT_BETWEEN value "0" goes with the plain BETWEEN
		// shown in the SQL text.
		Expression exp16 = new Expression(23,"BETWEEN","Reglements.RG_Date BETWEEN {pDate1} AND {pDate2}");
		Rubrique rub18 = new Rubrique();
		rub18.setNom("Reglements.RG_Date");
		rub18.setAlias("RG_Date");
		rub18.setNomFichier("Reglements");
		rub18.setAliasFichier("Reglements");
		exp16.ajouterElement(rub18);
		// Parameter names must match the braces placeholders. The SQL text numbers them by order
		// of appearance: pDate1#0, pDate2#1, pIDCom#2.
		Parametre par1 = new Parametre();
		par1.setNom("pDate1");
		Parametre par2 = new Parametre();
		par2.setNom("pDate2");
		exp16.ajouterElement(par1);
		exp16.ajouterElement(par2);
		exp16.ajouterOption(EWDOptionRequete.NOT_BETWEEN,"0");
		exp15.ajouterElement(exp16);
		// Keeps only invoices whose FA_ChezAvocat is 0.
		Expression exp17 = new Expression(9,"=","Factures.FA_ChezAvocat = 0");
		Rubrique rub19 = new Rubrique();
		rub19.setNom("Factures.FA_ChezAvocat");
		rub19.setAlias("FA_ChezAvocat");
		rub19.setNomFichier("Factures");
		rub19.setAliasFichier("Factures");
		exp17.ajouterElement(rub19);
		Literal lit4 = new Literal();
		lit4.setValeur("0");
		lit4.setTypeWL(1);
		exp17.ajouterElement(lit4);
		exp15.ajouterElement(exp17);
		exp14.ajouterElement(exp15);
		// Restricts rows to a single commercial, the one passed as pIDCom.
		Expression exp18 = new Expression(9,"=","Factures.FA_IDCommercial = {pIDCom}");
		Rubrique rub20 = new Rubrique();
		rub20.setNom("Factures.FA_IDCommercial");
		rub20.setAlias("FA_IDCommercial");
		rub20.setNomFichier("Factures");
		rub20.setAliasFichier("Factures");
		exp18.ajouterElement(rub20);
		Parametre par3 = new Parametre();
		par3.setNom("pIDCom");
		exp18.ajouterElement(par3);
		exp14.ajouterElement(exp18);
		exp13.ajouterElement(exp14);
		Expression exp19 = new Expression(9,"=","Reglements.RG_Automatique = 0");
		Rubrique rub21 = new Rubrique();
		rub21.setNom("Reglements.RG_Automatique");
		rub21.setAlias("RG_Automatique");
		rub21.setNomFichier("Reglements");
		rub21.setAliasFichier("Reglements");
		exp19.ajouterElement(rub21);
		Literal lit5 = new Literal();
		lit5.setValeur("0");
		lit5.setTypeWL(1);
		exp19.ajouterElement(lit5);
		exp13.ajouterElement(exp19);
		exp12.ajouterElement(exp13);
		// Drops invoices whose commercial ID is 1, even when other conditions match.
		Expression exp20 = new Expression(10,"<>","Factures.FA_IDCommercial <> 1");
		Rubrique rub22 = new Rubrique();
		rub22.setNom("Factures.FA_IDCommercial");
		rub22.setAlias("FA_IDCommercial");
		rub22.setNomFichier("Factures");
		rub22.setAliasFichier("Factures");
		exp20.ajouterElement(rub22);
		Literal lit6 = new Literal();
		lit6.setValeur("1");
		lit6.setTypeWL(8);
		exp20.ajouterElement(lit6);
		exp12.ajouterElement(exp20);
		exp6.ajouterElement(exp12);
		// The Where clause holds exp6 as its single root, so every condition above must be
		// reachable from exp6.
		Where whe1 = new Where();
		whe1.ajouterElement(exp6);
		req.ajouterClause(whe1);
		// pas de clause HAVING
		// group by
		GroupBy gro = new GroupBy();
		Rubrique rub23 = new Rubrique();
		rub23.setNom("FA_IDCommercial");
		rub23.setAlias("FA_IDCommercial");
		rub23.setNomFichier("Factures");
		rub23.setAliasFichier("Factures");
		gro.ajouterElement(rub23);
		Rubrique rub24 = new Rubrique();
		rub24.setNom("UT_Nom");
		rub24.setAlias("UT_Nom");
		rub24.setNomFichier("Utilisateurs");
		rub24.setAliasFichier("Utilisateurs");
		gro.ajouterElement(rub24);
		Rubrique rub25 = new Rubrique();
		rub25.setNom("UT_Prenom");
		rub25.setAlias("UT_Prenom");
		rub25.setNomFichier("Utilisateurs");
		rub25.setAliasFichier("Utilisateurs");
		gro.ajouterElement(rub25);
		Rubrique rub26 = new Rubrique();
		rub26.setNom("FA_NumFacture");
		rub26.setAlias("FA_NumFacture");
		rub26.setNomFichier("Factures");
		rub26.setAliasFichier("Factures");
		gro.ajouterElement(rub26);
		Rubrique rub27 = new Rubrique();
		rub27.setNom("RG_Automatique");
		rub27.setAlias("RG_Automatique");
		rub27.setNomFichier("Reglements");
		rub27.setAliasFichier("Reglements");
		gro.ajouterElement(rub27);
		Rubrique rub28 = new Rubrique();
		rub28.setNom("RG_Paiement");
		rub28.setAlias("RG_Paiement");
		rub28.setNomFichier("Reglements");
		rub28.setAliasFichier("Reglements");
		gro.ajouterElement(rub28);
		Rubrique rub29 = new Rubrique();
		rub29.setNom("RG_ExclureCalcul");
		rub29.setAlias("RG_ExclureCalcul");
		rub29.setNomFichier("Reglements");
		rub29.setAliasFichier("Reglements");
		gro.ajouterElement(rub29);
		Rubrique rub30 = new Rubrique();
		rub30.setNom("CL_Nom");
		rub30.setAlias("CL_Nom");
		rub30.setNomFichier("Clients");
		rub30.setAliasFichier("Clients");
		gro.ajouterElement(rub30);
		Rubrique rub31 = new Rubrique();
		rub31.setNom("RG_Date");
		rub31.setAlias("RG_Date");
		rub31.setNomFichier("Reglements");
		rub31.setAliasFichier("Reglements");
		gro.ajouterElement(rub31);
		req.ajouterClause(gro);
		// order by
		OrderBy ord = new OrderBy();
		Rubrique rub32 = new Rubrique();
		rub32.setNom("RG_Date");
		rub32.setAlias("RG_Date");
		rub32.setNomFichier("Reglements");
		rub32.setAliasFichier("Reglements");
		// TRI "0" matches the ASC shown in the SQL text, and INDEX_RUB "9" matches RG_Date's
		// zero-based select position.
		rub32.ajouterOption(EWDOptionRequete.TRI,"0");
		rub32.ajouterOption(EWDOptionRequete.INDEX_RUB,"9");
		ord.ajouterElement(rub32);
		req.ajouterClause(ord);
		return req;
	}
	
	/**
	 * Text form of the query the tree describes, with the parameters numbered. Any change to
	 * initArbre has to be mirrored here for the two to agree.
	 */
	@Override
	public String getCodeSQLOriginal()
	{
		return " SELECT  Factures.FA_IDCommercial AS FA_IDCommercial,\t Utilisateurs.UT_Nom AS UT_Nom,\t Utilisateurs.UT_Prenom AS UT_Prenom,\t Clients.CL_Nom AS CL_Nom,\t Factures.FA_NumFacture AS FA_NumFacture,\t SUM(round((Reglements.RG_Montant * 100) / (100 + Factures.FA_TauxTVA),2)) AS CalculHT,\t Reglements.RG_Paiement AS RG_Paiement,\t Reglements.RG_Automatique AS RG_Automatique,\t Reglements.RG_ExclureCalcul AS RG_ExclureCalcul,\t Reglements.RG_Date AS RG_Date  FROM  Clients,\t Factures,\t Utilisateurs,\t Reglements  WHERE   Factures.FA_IDClients = Clients.IDClients AND  Reglements.RG_IDFactures = Factures.IDFactures AND  Factures.FA_IDCommercial = Utilisateurs.IDUtilisateurs  AND  ( Reglements.RG_Date BETWEEN {pDate1#0} AND {pDate2#1} AND\tFactures.FA_ChezAvocat = 0 AND\tFactures.FA_IDCommercial = {pIDCom#2} AND\tReglements.RG_Automatique = 0 AND\tFactures.FA_IDCommercial <> 1 )  GROUP BY  Factures.FA_IDCommercial,\t Utilisateurs.UT_Nom,\t Utilisateurs.UT_Prenom,\t Factures.FA_NumFacture,\t Reglements.RG_Automatique,\t Reglements.RG_Paiement,\t Reglements.RG_ExclureCalcul,\t Clients.CL_Nom,\t Reglements.RG_Date  ORDER BY  RG_Date ASC";
	}
	
	/**
	 * Lowercase, unaccented resource name, matching the raw resource used by getIdWDR.
	 */
	@Override
	public String getNomFichierWDR()
	{
		return "req_reglement_somme_verification_detail";
	}
	
	/**
	 * The logical name keeps the accented é and the mixed case, so it differs from
	 * getNomFichierWDR.
	 */
	@Override
	public String getNomLogique()
	{
		return "REQ_Reglement_Somme_Vérification_Detail";
	}
	
	/**
	 * Resource ID from the app's generated R class, raw section, under the same name as
	 * getNomFichierWDR.
	 */
	@Override
	public int getIdWDR()
	{
		return com.fendenex.prepa_devis.R.raw.req_reglement_somme_verification_detail;
	}
	
	/**
	 * Maps a table index to its name in FROM order. Any index outside 0 to 3 returns null, so
	 * callers must expect null.
	 */
	@Override
	public String getNomFichier(int piFichier)
	{
		switch (piFichier)
		{
			case 0:
				return "Clients";
			case 1:
				return "Factures";
			case 2:
				return "Utilisateurs";
			case 3:
				return "Reglements";
			default:
				return null;
		}
	}
	
	/**
	 * Each table is aliased to its own name, so this returns the same values as getNomFichier,
	 * including null outside 0 to 3.
	 */
	@Override
	public String getAliasFichier(int piFichier)
	{
		switch (piFichier)
		{
			case 0:
				return "Clients";
			case 1:
				return "Factures";
			case 2:
				return "Utilisateurs";
			case 3:
				return "Reglements";
			default:
				return null;
		}
	}
}
