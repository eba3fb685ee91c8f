/*
 * Describes one reporting query over the Clients, Acomptes and Devis tables to the query runtime,
 * for a single commercial (pIDCom) and a payment date range (pDate1 to pDate2), keeping only
 * Acomptes rows whose AC_ExclureCalcul is 0. initArbre builds the query as a tree of clause,
 * column, literal, parameter and expression nodes, and getCodeSQLOriginal returns the same query
 * as SQL text, so the two must describe identical columns, filters and grouping. Rows are grouped
 * per quote, client name and payment date, and each group yields the plain sum of AC_Montant and a
 * sum of rate-adjusted amounts. The table-index methods map indices 0, 1 and 2 to the tables in
 * the order the FROM clause lists them.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Reglement_Acompte_Detail extends WDDescRequeteWDR {
  /**
   * Returns a fresh tree on each call; every node is attached to its parent with ajouterElement,
   * and each clause is attached to req in SQL order: select, from, where, group by, order by.
   */
  @Override
  public Requete initArbre() throws WDInvalidSQLException {
    Requete req = new Requete(1);

    //Clause Select
    Select wClauseSelect = new Select();
    wClauseSelect.setType(1);

    // Each Rubrique names a column, its alias, and the table it belongs to; here alias and table
    // alias always equal the plain names.
    WDDescRequeteWDR.Rubrique wRub = new WDDescRequeteWDR.Rubrique();
    wRub.setNom("DV_IDCommercial");
    wRub.setAlias("DV_IDCommercial");
    wRub.setNomFichier("Devis");
    wRub.setAliasFichier("Devis");
    wClauseSelect.ajouterElement(wRub);

    wRub = new WDDescRequeteWDR.Rubrique();
    wRub.setNom("IDDevis");
    wRub.setAlias("IDDevis");
    wRub.setNomFichier("Devis");
    wRub.setAliasFichier("Devis");
    wClauseSelect.ajouterElement(wRub);

    wRub = new WDDescRequeteWDR.Rubrique();
    wRub.setNom("DV_NumDevis");
    wRub.setAlias("DV_NumDevis");
    wRub.setNomFichier("Devis");
    wRub.setAliasFichier("Devis");
    wClauseSelect.ajouterElement(wRub);

    // Created early but attached to the select clause only after CL_Nom, because the order of
    // ajouterElement calls, not of construction, sets the column order; the SQL text likewise
    // lists CL_Nom before CalculHT.
    WDDescRequeteWDR.Expression wExpr = new WDDescRequeteWDR.Expression(28, "SUM", "SUM(round(( ( Acomptes.AC_Montant *  100) / (  100+ Devis.DV_TauxTVA ) ) , 2 ))");

    wRub = new WDDescRequeteWDR.Rubrique();
    wRub.setNom("CL_Nom");
    wRub.setAlias("CL_Nom");
    wRub.setNomFichier("Clients");
    wRub.setAliasFichier("Clients");
    wClauseSelect.ajouterElement(wRub);

    wExpr.ajouterOption(EWDOptionRequete.SELECT, "1");

    // The SUM text is rebuilt bottom-up: wExpr4 multiplies by 100, wExpr5 adds 100 to the rate,
    // wExpr3 divides them, wExpr2 rounds to 2 places, and wExpr wraps it in SUM.
    WDDescRequeteWDR.Expression wExpr2 = new WDDescRequeteWDR.Expression(59, "ROUND", "round(( ( Acomptes.AC_Montant *  100) / (  100+ Devis.DV_TauxTVA ) ) , 2 )");

    WDDescRequeteWDR.Expression wExpr3 = new WDDescRequeteWDR.Expression(5, "/", "( ( Acomptes.AC_Montant *  100) / (  100+ Devis.DV_TauxTVA ) )");

    // For AC_Montant 120 and DV_TauxTVA 20 the chain gives 120*100 = 12000, 100+20 = 120,
    // 12000/120 = 100.00; for 100 at rate 5.5 it gives 10000/105.5 = 94.786..., rounded to 94.79.
    WDDescRequeteWDR.Expression wExpr4 = new WDDescRequeteWDR.Expression(4, "*", "( Acomptes.AC_Montant *  100)");

    wRub = new WDDescRequeteWDR.Rubrique();
    wRub.setNom("Acomptes.AC_Montant");
    wRub.setAlias("AC_Montant");
    wRub.setNomFichier("Acomptes");
    wRub.setAliasFichier("Acomptes");
    wExpr4.ajouterElement(wRub);

    WDDescRequeteWDR.Literal wLiteral = new WDDescRequeteWDR.Literal();
    wLiteral.setValeur("100");
    wLiteral.setTypeWL(8);
    wExpr4.ajouterElement(wLiteral);

    wExpr3.ajouterElement(wExpr4);

    WDDescRequeteWDR.Expression wExpr5 = new WDDescRequeteWDR.Expression(0, "+", "(  100+ Devis.DV_TauxTVA )");

    WDDescRequeteWDR.Literal wLiteral2 = new WDDescRequeteWDR.Literal();
    wLiteral2.setValeur("100");
    wLiteral2.setTypeWL(8);
    wExpr5.ajouterElement(wLiteral2);

    WDDescRequeteWDR.Rubrique wRub1 = new WDDescRequeteWDR.Rubrique();
    wRub1.setNom("Devis.DV_TauxTVA");
    wRub1.setAlias("DV_TauxTVA");
    wRub1.setNomFichier("Devis");
    wRub1.setAliasFichier("Devis");
    wExpr5.ajouterElement(wRub1);

    wExpr3.ajouterElement(wExpr5);

    // Rounding sits inside the SUM, so each payment is rounded before adding: two payments of 10
    // at rate 20 give 8.33 + 8.33 = 16.66, not the 16.67 that rounding the total would give.
    wExpr2.ajouterElement(wExpr3);

    WDDescRequeteWDR.Literal wLiteral3 = new WDDescRequeteWDR.Literal();
    wLiteral3.setValeur("2");
    wLiteral3.setTypeWL(12);
    wExpr2.ajouterElement(wLiteral3);

    // The alias CalculHT is the name under which callers read this summed value.
    wExpr.setAlias("CalculHT");
    wExpr.ajouterElement(wExpr2);
    wClauseSelect.ajouterElement(wExpr);

    // The plain total of payment amounts in the group, read through the alias la_somme_AC_Montant;
    // it gets its own column node instead of reusing wRub.
    WDDescRequeteWDR.Expression wExpr6 = new WDDescRequeteWDR.Expression(28, "SUM", "SUM(Acomptes.AC_Montant)");

    WDDescRequeteWDR.Rubrique wRub2 = new WDDescRequeteWDR.Rubrique();
    wRub2.setNom("Acomptes.AC_Montant");
    wRub2.setAlias("AC_Montant");
    wRub2.setNomFichier("Acomptes");
    wRub2.setAliasFichier("Acomptes");

    wExpr6.ajouterOption(EWDOptionRequete.SELECT, "1");
    wExpr6.setAlias("la_somme_AC_Montant");
    wExpr6.ajouterElement(wRub2);
    wClauseSelect.ajouterElement(wExpr6);

    WDDescRequeteWDR.Rubrique wRub3 = new WDDescRequeteWDR.Rubrique();
    wRub3.setNom("AC_Date");
    wRub3.setAlias("AC_Date");
    wRub3.setNomFichier("Acomptes");
    wRub3.setAliasFichier("Acomptes");
    wClauseSelect.ajouterElement(wRub3);

    WDDescRequeteWDR.Rubrique wRub4 = new WDDescRequeteWDR.Rubrique();
    wRub4.setNom("AC_ExclureCalcul");
    wRub4.setAlias("AC_ExclureCalcul");
    wRub4.setNomFichier("Acomptes");
    wRub4.setAliasFichier("Acomptes");
    wClauseSelect.ajouterElement(wRub4);
    // The select clause is attached only after all its columns are added, with the two aggregates
    // at positions 4 and 5 counting from 0.
    req.ajouterClause(wClauseSelect);

    //Clause From
    WDDescRequeteWDR.From wClauseFrom = new WDDescRequeteWDR.From();

    // The three tables are listed without join syntax; the joining comes from the equality tests
    // in the where clause, and without them every client would pair with every payment and quote.
    WDDescRequeteWDR.Fichier wFic = new WDDescRequeteWDR.Fichier();
    wFic.setNom("Clients");
    wFic.setAlias("Clients");
    wClauseFrom.ajouterElement(wFic);

    WDDescRequeteWDR.Fichier wFic2 = new WDDescRequeteWDR.Fichier();
    wFic2.setNom("Acomptes");
    wFic2.setAlias("Acomptes");
    wClauseFrom.ajouterElement(wFic2);

    WDDescRequeteWDR.Fichier wFic3 = new WDDescRequeteWDR.Fichier();
    wFic3.setNom("Devis");
    wFic3.setAlias("Devis");
    wClauseFrom.ajouterElement(wFic3);
    req.ajouterClause(wClauseFrom);

    //Clause Where
    WDDescRequeteWDR.Where wClauseWhere = new WDDescRequeteWDR.Where();

    // The full filter is (join tests) AND (commercial, date and exclusion tests); each AND node
    // holds its own SQL text and its two operands as child nodes.
    WDDescRequeteWDR.Expression wExpr7 = new WDDescRequeteWDR.Expression(24, "AND", "Devis.DV_IDClients = Clients.IDClients\r\n\tAND\t\tAcomptes.AC_IDDevis = Devis.IDDevis\r\n\tAND\r\n\t(\r\n\t\tDevis.DV_IDCommercial = {pIDCom}\r\n\t\tAND\tAcomptes.AC_Date BETWEEN {pDate1} AND {pDate2}\r\n\t\tAND\tAcomptes.AC_ExclureCalcul = 0\r\n\t\tAND\tAcomptes.AC_ExclureCalcul = 0\r\n\t)");

    // Join conditions: a quote's DV_IDClients matches the client, and a payment's AC_IDDevis
    // matches the quote.
    WDDescRequeteWDR.Expression wExpr8 = new WDDescRequeteWDR.Expression(24, "AND", "Devis.DV_IDClients = Clients.IDClients\r\n\tAND\t\tAcomptes.AC_IDDevis = Devis.IDDevis");

    WDDescRequeteWDR.Expression wExpr9 = new WDDescRequeteWDR.Expression(9, "=", "Devis.DV_IDClients = Clients.IDClients");

    WDDescRequeteWDR.Rubrique wRub5 = new WDDescRequeteWDR.Rubrique();
    wRub5.setNom("Devis.DV_IDClients");
    wRub5.setAlias("DV_IDClients");
    wRub5.setNomFichier("Devis");
    wRub5.setAliasFichier("Devis");
    wExpr9.ajouterElement(wRub5);

    WDDescRequeteWDR.Rubrique wRub6 = new WDDescRequeteWDR.Rubrique();
    wRub6.setNom("Clients.IDClients");
    wRub6.setAlias("IDClients");
    wRub6.setNomFichier("Clients");
    wRub6.setAliasFichier("Clients");
    wExpr9.ajouterElement(wRub6);
    wExpr8.ajouterElement(wExpr9);

    WDDescRequeteWDR.Expression wExpr10 = new WDDescRequeteWDR.Expression(9, "=", "Acomptes.AC_IDDevis = Devis.IDDevis");

    WDDescRequeteWDR.Rubrique wRub7 = new WDDescRequeteWDR.Rubrique();
    wRub7.setNom("Acomptes.AC_IDDevis");
    wRub7.setAlias("AC_IDDevis");
    wRub7.setNomFichier("Acomptes");
    wRub7.setAliasFichier("Acomptes");
    wExpr10.ajouterElement(wRub7);

    WDDescRequeteWDR.Rubrique wRub8 = new WDDescRequeteWDR.Rubrique();
    wRub8.setNom("Devis.IDDevis");
    wRub8.setAlias("IDDevis");
    wRub8.setNomFichier("Devis");
    wRub8.setAliasFichier("Devis");
    wExpr10.ajouterElement(wRub8);
    wExpr8.ajouterElement(wExpr10);
    wExpr7.ajouterElement(wExpr8);

    // The parameter tests nest leftwards: wExpr11 joins wExpr12 and wExpr17, wExpr12 joins wExpr13
    // and wExpr16, and wExpr13 joins wExpr14 and wExpr15.
    WDDescRequeteWDR.Expression wExpr11 = new WDDescRequeteWDR.Expression(24, "AND", "Devis.DV_IDCommercial = {pIDCom}\r\n\t\tAND\tAcomptes.AC_Date BETWEEN {pDate1} AND {pDate2}\r\n\t\tAND\tAcomptes.AC_ExclureCalcul = 0\r\n\t\tAND\tAcomptes.AC_ExclureCalcul = 0");

    WDDescRequeteWDR.Expression wExpr12 = new WDDescRequeteWDR.Expression(24, "AND", "Devis.DV_IDCommercial = {pIDCom}\r\n\t\tAND\tAcomptes.AC_Date BETWEEN {pDate1} AND {pDate2}\r\n\t\tAND\tAcomptes.AC_ExclureCalcul = 0");

    WDDescRequeteWDR.Expression wExpr13 = new WDDescRequeteWDR.Expression(24, "AND", "Devis.DV_IDCommercial = {pIDCom}\r\n\t\tAND\tAcomptes.AC_Date BETWEEN {pDate1} AND {pDate2}");

    WDDescRequeteWDR.Expression wExpr14 = new WDDescRequeteWDR.Expression(9, "=", "Devis.DV_IDCommercial = {pIDCom}");

    WDDescRequeteWDR.Rubrique wRub9 = new WDDescRequeteWDR.Rubrique();
    wRub9.setNom("Devis.DV_IDCommercial");
    wRub9.setAlias("DV_IDCommercial");
    wRub9.setNomFichier("Devis");
    wRub9.setAliasFichier("Devis");
    wExpr14.ajouterElement(wRub9);

    // A parameter node carries only its name, so a value supplied under pIDCom at run time fills
    // this slot.
    WDDescRequeteWDR.Parametre wParam = new WDDescRequeteWDR.Parametre();
    wParam.setNom("pIDCom");
    wExpr14.ajouterElement(wParam);
    wExpr13.ajouterElement(wExpr14);

    // In SQL, BETWEEN includes both bounds, so payments dated exactly pDate1 or pDate2 are kept;
    // the operands must be added in the order column, lower bound, upper bound.
    WDDescRequeteWDR.Expression wExpr15 = new WDDescRequeteWDR.Expression(23, "BETWEEN", "Acomptes.AC_Date BETWEEN {pDate1} AND {pDate2}");

    WDDescRequeteWDR.Rubrique wRub10 = new WDDescRequeteWDR.Rubrique();
    wRub10.setNom("Acomptes.AC_Date");
    wRub10.setAlias("AC_Date");
    wRub10.setNomFichier("Acomptes");
    wRub10.setAliasFichier("Acomptes");

    WDDescRequeteWDR.Parametre wParam4 = new WDDescRequeteWDR.Parametre();
    wParam4.setNom("pDate1");

    WDDescRequeteWDR.Parametre wParam3 = new WDDescRequeteWDR.Parametre();
    wParam3.setNom("pDate2");
    wExpr15.ajouterElement(wRub10);
    wExpr15.ajouterElement(wParam4);
    wExpr15.ajouterElement(wParam3);
    // The SQL text holds a plain BETWEEN for this test, matching the option value 0.
    wExpr15.ajouterOption(EWDOptionRequete.NOT_BETWEEN, "0");
    wExpr13.ajouterElement(wExpr15);
    wExpr12.ajouterElement(wExpr13);

    // Only payments whose AC_ExclureCalcul is 0 reach the sums, so the AC_ExclureCalcul column of
    // every result row is 0.
    WDDescRequeteWDR.Expression wExpr16 = new WDDescRequeteWDR.Expression(9, "=", "Acomptes.AC_ExclureCalcul = 0");

    WDDescRequeteWDR.Rubrique wRub11 = new WDDescRequeteWDR.Rubrique();
    wRub11.setNom("Acomptes.AC_ExclureCalcul");
    wRub11.setAlias("AC_ExclureCalcul");
    wRub11.setNomFichier("Acomptes");
    wRub11.setAliasFichier("Acomptes");
    wExpr16.ajouterElement(wRub11);

    WDDescRequeteWDR.Literal wLiteral4 = new WDDescRequeteWDR.Literal();
    wLiteral4.setValeur("0");
    wLiteral4.setTypeWL(1);
    wExpr16.ajouterElement(wLiteral4);
    wExpr12.ajouterElement(wExpr16);
    wExpr11.ajouterElement(wExpr12);

    WDDescRequeteWDR.Expression wExpr17 = new WDDescRequeteWDR.Expression(9, "=", "Acomptes.AC_ExclureCalcul = 0");

    WDDescRequeteWDR.Rubrique wRub12 = new WDDescRequeteWDR.Rubrique();
    wRub12.setNom("Acomptes.AC_ExclureCalcul");
    wRub12.setAlias("AC_ExclureCalcul");
    wRub12.setNomFichier("Acomptes");
    wRub12.setAliasFichier("Acomptes");
    wExpr17.ajouterElement(wRub12);

    WDDescRequeteWDR.Literal wLiteral5 = new WDDescRequeteWDR.Literal();
    wLiteral5.setValeur("0");
    wLiteral5.setTypeWL(1);
    wExpr17.ajouterElement(wLiteral5);
    wExpr11.ajouterElement(wExpr17);
    wExpr7.ajouterElement(wExpr11);
    wClauseWhere.ajouterElement(wExpr7);
    req.ajouterClause(wClauseWhere);

    //Clause GroupBy
    WDDescRequeteWDR.GroupBy wClauseGroupBy = new WDDescRequeteWDR.GroupBy();

    WDDescRequeteWDR.Rubrique wRub13 = new WDDescRequeteWDR.Rubrique();
    wRub13.setNom("DV_IDCommercial");
    wRub13.setAlias("DV_IDCommercial");
    wRub13.setNomFichier("Devis");
    wRub13.setAliasFichier("Devis");
    wClauseGroupBy.ajouterElement(wRub13);

    WDDescRequeteWDR.Rubrique wRub14 = new WDDescRequeteWDR.Rubrique();
    wRub14.setNom("IDDevis");
    wRub14.setAlias("IDDevis");
    wRub14.setNomFichier("Devis");
    wRub14.setAliasFichier("Devis");
    wClauseGroupBy.ajouterElement(wRub14);

    WDDescRequeteWDR.Rubrique wRub15 = new WDDescRequeteWDR.Rubrique();
    wRub15.setNom("DV_NumDevis");
    wRub15.setAlias("DV_NumDevis");
    wRub15.setNomFichier("Devis");
    wRub15.setAliasFichier("Devis");
    wClauseGroupBy.ajouterElement(wRub15);

    WDDescRequeteWDR.Rubrique wRub16 = new WDDescRequeteWDR.Rubrique();
    wRub16.setNom("AC_Date");
    wRub16.setAlias("AC_Date");
    wRub16.setNomFichier("Acomptes");
    wRub16.setAliasFichier("Acomptes");
    wClauseGroupBy.ajouterElement(wRub16);

    WDDescRequeteWDR.Rubrique wRub17 = new WDDescRequeteWDR.Rubrique();
    wRub17.setNom("CL_Nom");
    wRub17.setAlias("CL_Nom");
    wRub17.setNomFichier("Clients");
    wRub17.setAliasFichier("Clients");
    wClauseGroupBy.ajouterElement(wRub17);

    WDDescRequeteWDR.Rubrique wRub18 = new WDDescRequeteWDR.Rubrique();
    wRub18.setNom("AC_ExclureCalcul");
    wRub18.setAlias("AC_ExclureCalcul");
    wRub18.setNomFichier("Acomptes");
    wRub18.setAliasFichier("Acomptes");
    wClauseGroupBy.ajouterElement(wRub18);
    req.ajouterClause(wClauseGroupBy);

    //Clause OrderBy
    WDDescRequeteWDR.OrderBy wClauseOrderBy = new WDDescRequeteWDR.OrderBy();

    // The results are sorted by quote number alone; rows of one quote on different dates keep no
    // defined order among themselves.
    WDDescRequeteWDR.Rubrique wRub19 = new WDDescRequeteWDR.Rubrique();
    wRub19.setNom("DV_NumDevis");
    wRub19.setAlias("DV_NumDevis");
    wRub19.setNomFichier("Devis");
    wRub19.setAliasFichier("Devis");

    wRub19.ajouterOption(EWDOptionRequete.TRI, "0");
    // The value 2 equals DV_NumDevis's position counting from 0 in the select list, and the SQL
    // text sorts this key ASC.
    wRub19.ajouterOption(EWDOptionRequete.INDEX_RUB, "2");
    wClauseOrderBy.ajouterElement(wRub19);
    req.ajouterClause(wClauseOrderBy);
    return req;
  }

  /**
   * Same query as text; parameters appear as {name#n}, numbered 0, 1, 2 in order of appearance,
   * and any change to the tree must be mirrored here.
   */
  @Override
  public String getCodeSQLOriginal() {
    return " SELECT  Devis.DV_IDCommercial AS DV_IDCommercial,\t Devis.IDDevis AS IDDevis,\t Devis.DV_NumDevis AS DV_NumDevis,\t Clients.CL_Nom AS CL_Nom,\t SUM(round(( ( Acomptes.AC_Montant *  100) / (  100+ Devis.DV_TauxTVA ) ) , 2 )) AS CalculHT,\t SUM(Acomptes.AC_Montant) AS la_somme_AC_Montant,\t Acomptes.AC_Date AS AC_Date,\t Acomptes.AC_ExclureCalcul AS AC_ExclureCalcul  FROM  Clients,\t Acomptes,\t Devis  WHERE   Devis.DV_IDClients = Clients.IDClients AND  Acomptes.AC_IDDevis = Devis.IDDevis  AND  ( Devis.DV_IDCommercial = {pIDCom#0} AND\tAcomptes.AC_Date BETWEEN {pDate1#1} AND {pDate2#2} AND\tAcomptes.AC_ExclureCalcul = 0 AND\tAcomptes.AC_ExclureCalcul = 0 )  GROUP BY  Devis.DV_IDCommercial,\t Devis.IDDevis,\t Devis.DV_NumDevis,\t Acomptes.AC_Date,\t Clients.CL_Nom,\t Acomptes.AC_ExclureCalcul  ORDER BY  DV_NumDevis ASC";
  }

  /**
   * Resource name of the query, matching the raw resource entry used by getIdWDR.
   */
  @Override
  public String getNomFichierWDR() {
    return "req_reglement_acompte_detail";
  }

  /**
   * Identifier of the generated Android raw resource with the same name as getNomFichierWDR.
   */
  @Override
  public int getIdWDR() {
    return com.fendenex.prepa_devis.R.raw.req_reglement_acompte_detail;
  }

  /**
   * Name under which the rest of the program refers to this query.
   */
  @Override
  public String getNomLogique() {
    return "REQ_Reglement_Acompte_Detail";
  }

  /**
   * Indices follow the FROM clause order; any index other than 0, 1 or 2 returns null.
   */
  @Override
  public String getNomFichier(int nFichier) {
    switch (nFichier) {
      case 0: return "Clients";
      case 1: return "Acomptes";
      case 2: return "Devis";
    }
    return null;
  }

  /**
   * Aliases equal the table names here, so this returns the same values as getNomFichier,
   * including null out of range.
   */
  @Override
  public String getAliasFichier(int nFichier) {
    switch (nFichier) {
      case 0: return "Clients";
      case 1: return "Acomptes";
      case 2: return "Devis";
    }
    return null;
  }
}
