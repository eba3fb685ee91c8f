/*
 * Describes, as a tree of nodes, one fixed SQL query for the query engine, and returns its SQL
 * text, resource id and names on request. For one commercial and a date range, the query adds up
 * payment amounts converted to pre-tax values. It joins Factures, Utilisateurs and Reglements
 * through WHERE equalities and groups by the commercial's id, last name and first name. initArbre
 * builds the tree from its leaves upward. The table-index lookups follow the order in which
 * initArbre adds tables to FROM.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Reglement_Somme_Verification
  extends WDDescRequeteWDR
{
  /**
   * Each call builds a new tree. It creates the leaf nodes first, attaches them to their parent
   * expressions with ajouterElement, and then adds the clauses to the Requete in the order SELECT,
   * FROM, WHERE, GROUP BY. Children are appended in call order, and that order gives the operand
   * order, so swapping two ajouterElement calls on the same parent reverses the operands, for
   * example in a division or in BETWEEN.
   */
  public WDDescRequeteWDR.Requete initArbre()
    throws WDInvalidSQLException
  {
    WDDescRequeteWDR.Select localSelect1 = new WDDescRequeteWDR.Select();
    localSelect1.setType(1);

    // The three plain columns selected here must also appear in the GROUP BY built at the end,
    // because the fourth column is an aggregate.
    WDDescRequeteWDR.Rubrique localRubrique1 = new WDDescRequeteWDR.Rubrique();
    localRubrique1.setNom("FA_IDCommercial");
    localRubrique1.setAlias("FA_IDCommercial");
    localRubrique1.setNomFichier("Factures");
    localRubrique1.setAliasFichier("Factures");
    localSelect1.ajouterElement(localRubrique1);

    WDDescRequeteWDR.Rubrique localRubrique2 = new WDDescRequeteWDR.Rubrique();
    localRubrique2.setNom("UT_Nom");
    localRubrique2.setAlias("UT_Nom");
    localRubrique2.setNomFichier("Utilisateurs");
    localRubrique2.setAliasFichier("Utilisateurs");
    localSelect1.ajouterElement(localRubrique2);

    WDDescRequeteWDR.Rubrique localRubrique3 = new WDDescRequeteWDR.Rubrique();
    localRubrique3.setNom("UT_Prenom");
    localRubrique3.setAlias("UT_Prenom");
    localRubrique3.setNomFichier("Utilisateurs");
    localRubrique3.setAliasFichier("Utilisateurs");
    localSelect1.ajouterElement(localRubrique3);

    // CalculHT converts each payment to a pre-tax value rounded to 2 decimals and then sums the
    // rounded values. For example, a payment of 120 on an invoice with a rate of 20 gives
    // 120*100/120 = 100.00. A payment of 100 with a rate of 5.5 gives 10000/105.5 = 94.786...,
    // which rounds to 94.79.
    WDDescRequeteWDR.Expression localExpression1 = new WDDescRequeteWDR.Expression(28, "SUM", "SUM(round((Reglements.RG_Montant * 100) / (100 + Factures.FA_TauxTVA),2))");
    localExpression1.ajouterOption(EWDOptionRequete.SELECT, "1");

    // The nodes for CalculHT nest four deep: SUM wraps ROUND, ROUND wraps the division, and the
    // division takes the product as its numerator and the sum as its denominator.
    WDDescRequeteWDR.Expression localExpression2 = new WDDescRequeteWDR.Expression(59, "ROUND", "round((Reglements.RG_Montant * 100) / (100 + Factures.FA_TauxTVA),2)");

    WDDescRequeteWDR.Expression localExpression3 = new WDDescRequeteWDR.Expression(5, "/", "(Reglements.RG_Montant * 100) / (100 + Factures.FA_TauxTVA)");

    WDDescRequeteWDR.Expression localExpression4 = new WDDescRequeteWDR.Expression(4, "*", "(Reglements.RG_Montant * 100)");

    // RG_Montant is appended before the literal 100, so it becomes the left operand of the
    // multiplication.
    WDDescRequeteWDR.Rubrique localRubrique4 = new WDDescRequeteWDR.Rubrique();
    localRubrique4.setNom("Reglements.RG_Montant");
    localRubrique4.setAlias("RG_Montant");
    localRubrique4.setNomFichier("Reglements");
    localRubrique4.setAliasFichier("Reglements");
    localExpression4.ajouterElement(localRubrique4);

    WDDescRequeteWDR.Literal localLiteral1 = new WDDescRequeteWDR.Literal();
    localLiteral1.setValeur("100");
    localLiteral1.setTypeWL(8);
    localExpression4.ajouterElement(localLiteral1);

    localExpression3.ajouterElement(localExpression4);

    // The denominator adds the invoice's rate to 100, so each invoice's own rate applies to its
    // payments.
    WDDescRequeteWDR.Expression localExpression5 = new WDDescRequeteWDR.Expression(0, "+", "(100 + Factures.FA_TauxTVA)");

    WDDescRequeteWDR.Literal localLiteral2 = new WDDescRequeteWDR.Literal();
    localLiteral2.setValeur("100");
    localLiteral2.setTypeWL(8);
    localExpression5.ajouterElement(localLiteral2);

    WDDescRequeteWDR.Rubrique localRubrique5 = new WDDescRequeteWDR.Rubrique();
    localRubrique5.setNom("Factures.FA_TauxTVA");
    localRubrique5.setAlias("FA_TauxTVA");
    localRubrique5.setNomFichier("Factures");
    localRubrique5.setAliasFichier("Factures");
    localExpression5.ajouterElement(localRubrique5);

    localExpression3.ajouterElement(localExpression5);

    localExpression2.ajouterElement(localExpression3);

    // This literal is ROUND's second argument, the number of decimals kept. It is appended after
    // the division, so the division is the first argument.
    WDDescRequeteWDR.Literal localLiteral3 = new WDDescRequeteWDR.Literal();
    localLiteral3.setValeur("2");
    localLiteral3.setTypeWL(12);
    localExpression2.ajouterElement(localLiteral3);

    // CalculHT is the column name callers read the sum under, matching the AS CalculHT in
    // getCodeSQLOriginal.
    localExpression1.setAlias("CalculHT");
    localExpression1.ajouterElement(localExpression2);
    localSelect1.ajouterElement(localExpression1);

    // The three tables are listed with no JOIN clause, so only the WHERE equalities link their
    // rows. The order in which they are added matches indices 0 to 2 of getNomFichier and
    // getAliasFichier.
    WDDescRequeteWDR.From localFrom1 = new WDDescRequeteWDR.From();

    WDDescRequeteWDR.Fichier localFichier1 = new WDDescRequeteWDR.Fichier();
    localFichier1.setNom("Factures");
    localFichier1.setAlias("Factures");
    localFrom1.ajouterElement(localFichier1);

    WDDescRequeteWDR.Fichier localFichier2 = new WDDescRequeteWDR.Fichier();
    localFichier2.setNom("Utilisateurs");
    localFichier2.setAlias("Utilisateurs");
    localFrom1.ajouterElement(localFichier2);

    WDDescRequeteWDR.Fichier localFichier3 = new WDDescRequeteWDR.Fichier();
    localFichier3.setNom("Reglements");
    localFichier3.setAlias("Reglements");
    localFrom1.ajouterElement(localFichier3);

    WDDescRequeteWDR.Requete localRequete = new WDDescRequeteWDR.Requete(1);
    localRequete.ajouterClause(localSelect1);
    localRequete.ajouterClause(localFrom1);

    // The root AND has two children: the join conditions and the bracketed filter conditions. Each
    // AND node's text is exactly the SQL fragment its subtree covers.
    WDDescRequeteWDR.Expression localExpression6 = new WDDescRequeteWDR.Expression(24, "AND", "Reglements.RG_IDFactures = Factures.IDFactures\r\n\tAND\t\tFactures.FA_IDCommercial = Utilisateurs.IDUtilisateurs\r\n\tAND\r\n\t(\r\n\t\tReglements.RG_Date BETWEEN {pDate1} AND {pDate2}\r\n\t\tAND\tFactures.FA_ChezAvocat = 0\r\n\t\tAND\tFactures.FA_IDCommercial = {pIDCom}\r\n\t\tAND\tReglements.RG_Automatique = 1\r\n\t\tAND\tFactures.FA_IDCommercial <> 1\r\n\t)");

    WDDescRequeteWDR.Expression localExpression7 = new WDDescRequeteWDR.Expression(24, "AND", "Reglements.RG_IDFactures = Factures.IDFactures\r\n\tAND\t\tFactures.FA_IDCommercial = Utilisateurs.IDUtilisateurs");

    // Without these two equalities every payment would pair with every invoice and every user. The
    // sum would then count each payment many times.
    WDDescRequeteWDR.Expression localExpression8 = new WDDescRequeteWDR.Expression(9, "=", "Reglements.RG_IDFactures = Factures.IDFactures");

    WDDescRequeteWDR.Rubrique localRubrique6 = new WDDescRequeteWDR.Rubrique();
    localRubrique6.setNom("Reglements.RG_IDFactures");
    localRubrique6.setAlias("RG_IDFactures");
    localRubrique6.setNomFichier("Reglements");
    localRubrique6.setAliasFichier("Reglements");
    localExpression8.ajouterElement(localRubrique6);

    WDDescRequeteWDR.Rubrique localRubrique7 = new WDDescRequeteWDR.Rubrique();
    localRubrique7.setNom("Factures.IDFactures");
    localRubrique7.setAlias("IDFactures");
    localRubrique7.setNomFichier("Factures");
    localRubrique7.setAliasFichier("Factures");
    localExpression8.ajouterElement(localRubrique7);

    localExpression7.ajouterElement(localExpression8);

    WDDescRequeteWDR.Expression localExpression9 = new WDDescRequeteWDR.Expression(9, "=", "Factures.FA_IDCommercial = Utilisateurs.IDUtilisateurs");

    WDDescRequeteWDR.Rubrique localRubrique8 = new WDDescRequeteWDR.Rubrique();
    localRubrique8.setNom("Factures.FA_IDCommercial");
    localRubrique8.setAlias("FA_IDCommercial");
    localRubrique8.setNomFichier("Factures");
    localRubrique8.setAliasFichier("Factures");
    localExpression9.ajouterElement(localRubrique8);

    WDDescRequeteWDR.Rubrique localRubrique9 = new WDDescRequeteWDR.Rubrique();
    localRubrique9.setNom("Utilisateurs.IDUtilisateurs");
    localRubrique9.setAlias("IDUtilisateurs");
    localRubrique9.setNomFichier("Utilisateurs");
    localRubrique9.setAliasFichier("Utilisateurs");
    localExpression9.ajouterElement(localRubrique9);

    localExpression7.ajouterElement(localExpression9);

    localExpression6.ajouterElement(localExpression7);

    // The filters form a left-deep chain. Each AND node takes the chain before it as its first
    // child and one new condition as its second, so the node for n conditions holds the node for
    // n-1.
    WDDescRequeteWDR.Expression localExpression10 = new WDDescRequeteWDR.Expression(24, "AND", "Reglements.RG_Date BETWEEN {pDate1} AND {pDate2}\r\n\t\tAND\tFactures.FA_ChezAvocat = 0\r\n\t\tAND\tFactures.FA_IDCommercial = {pIDCom}\r\n\t\tAND\tReglements.RG_Automatique = 1\r\n\t\tAND\tFactures.FA_IDCommercial <> 1");

    WDDescRequeteWDR.Expression localExpression11 = new WDDescRequeteWDR.Expression(24, "AND", "Reglements.RG_Date BETWEEN {pDate1} AND {pDate2}\r\n\t\tAND\tFactures.FA_ChezAvocat = 0\r\n\t\tAND\tFactures.FA_IDCommercial = {pIDCom}\r\n\t\tAND\tReglements.RG_Automatique = 1");

    WDDescRequeteWDR.Expression localExpression12 = new WDDescRequeteWDR.Expression(24, "AND", "Reglements.RG_Date BETWEEN {pDate1} AND {pDate2}\r\n\t\tAND\tFactures.FA_ChezAvocat = 0\r\n\t\tAND\tFactures.FA_IDCommercial = {pIDCom}");

    WDDescRequeteWDR.Expression localExpression13 = new WDDescRequeteWDR.Expression(24, "AND", "Reglements.RG_Date BETWEEN {pDate1} AND {pDate2}\r\n\t\tAND\tFactures.FA_ChezAvocat = 0");

    // BETWEEN includes both bounds. pDate1 is appended before pDate2, so it acts as the lower
    // bound. If pDate1 is later than pDate2, no payment matches.
    WDDescRequeteWDR.Expression localExpression14 = new WDDescRequeteWDR.Expression(23, "BETWEEN", "Reglements.RG_Date BETWEEN {pDate1} AND {pDate2}");

    WDDescRequeteWDR.Rubrique localRubrique10 = new WDDescRequeteWDR.Rubrique();
    localRubrique10.setNom("Reglements.RG_Date");
    localRubrique10.setAlias("RG_Date");
    localRubrique10.setNomFichier("Reglements");
    localRubrique10.setAliasFichier("Reglements");
    localExpression14.ajouterElement(localRubrique10);

    // These parameter names match the {pDate1}, {pDate2} and {pIDCom} placeholders in the
    // expression texts. getCodeSQLOriginal numbers them #0, #1 and #2 in the same order.
    WDDescRequeteWDR.Parametre localParametre1 = new WDDescRequeteWDR.Parametre();
    localParametre1.setNom("pDate1");

    WDDescRequeteWDR.Parametre localParametre2 = new WDDescRequeteWDR.Parametre();
    localParametre2.setNom("pDate2");

    localExpression14.ajouterElement(localParametre1);
    localExpression14.ajouterElement(localParametre2);
    localExpression14.ajouterOption(EWDOptionRequete.NOT_BETWEEN, "0");

    localExpression13.ajouterElement(localExpression14);

    WDDescRequeteWDR.Expression localExpression15 = new WDDescRequeteWDR.Expression(9, "=", "Factures.FA_ChezAvocat = 0");

    WDDescRequeteWDR.Rubrique localRubrique11 = new WDDescRequeteWDR.Rubrique();
    localRubrique11.setNom("Factures.FA_ChezAvocat");
    localRubrique11.setAlias("FA_ChezAvocat");
    localRubrique11.setNomFichier("Factures");
    localRubrique11.setAliasFichier("Factures");
    localExpression15.ajouterElement(localRubrique11);

    WDDescRequeteWDR.Literal localLiteral4 = new WDDescRequeteWDR.Literal();
    localLiteral4.setValeur("0");
    localLiteral4.setTypeWL(1);
    localExpression15.ajouterElement(localLiteral4);

    localExpression13.ajouterElement(localExpression15);

    localExpression12.ajouterElement(localExpression13);

    // The query is filtered to a single commercial id and joined to that user's row. Every
    // remaining row therefore shares one id, one last name and one first name, so the query
    // returns at most one grouped row.
    WDDescRequeteWDR.Expression localExpression16 = new WDDescRequeteWDR.Expression(9, "=", "Factures.FA_IDCommercial = {pIDCom}");

    WDDescRequeteWDR.Rubrique localRubrique12 = new WDDescRequeteWDR.Rubrique();
    localRubrique12.setNom("Factures.FA_IDCommercial");
    localRubrique12.setAlias("FA_IDCommercial");
    localRubrique12.setNomFichier("Factures");
    localRubrique12.setAliasFichier("Factures");
    localExpression16.ajouterElement(localRubrique12);

    WDDescRequeteWDR.Parametre localParametre3 = new WDDescRequeteWDR.Parametre();
    localParametre3.setNom("pIDCom");

    localExpression16.ajouterElement(localParametre3);

    localExpression12.ajouterElement(localExpression16);

    localExpression11.ajouterElement(localExpression12);

    WDDescRequeteWDR.Expression localExpression17 = new WDDescRequeteWDR.Expression(9, "=", "Reglements.RG_Automatique = 1");

    WDDescRequeteWDR.Rubrique localRubrique13 = new WDDescRequeteWDR.Rubrique();
    localRubrique13.setNom("Reglements.RG_Automatique");
    localRubrique13.setAlias("RG_Automatique");
    localRubrique13.setNomFichier("Reglements");
    localRubrique13.setAliasFichier("Reglements");
    localExpression17.ajouterElement(localRubrique13);

    WDDescRequeteWDR.Literal localLiteral5 = new WDDescRequeteWDR.Literal();
    localLiteral5.setValeur("1");
    localLiteral5.setTypeWL(1);
    localExpression17.ajouterElement(localLiteral5);

    localExpression11.ajouterElement(localExpression17);

    localExpression10.ajouterElement(localExpression11);

    // This condition appears together with FA_IDCommercial = {pIDCom}. If pIDCom is 1, the two
    // cannot both hold, and the query returns no rows.
    WDDescRequeteWDR.Expression localExpression18 = new WDDescRequeteWDR.Expression(10, "<>", "Factures.FA_IDCommercial <> 1");

    WDDescRequeteWDR.Rubrique localRubrique14 = new WDDescRequeteWDR.Rubrique();
    localRubrique14.setNom("Factures.FA_IDCommercial");
    localRubrique14.setAlias("FA_IDCommercial");
    localRubrique14.setNomFichier("Factures");
    localRubrique14.setAliasFichier("Factures");
    localExpression18.ajouterElement(localRubrique14);

    WDDescRequeteWDR.Literal localLiteral6 = new WDDescRequeteWDR.Literal();
    localLiteral6.setValeur("1");
    localLiteral6.setTypeWL(8);
    localExpression18.ajouterElement(localLiteral6);

    localExpression10.ajouterElement(localExpression18);

    localExpression6.ajouterElement(localExpression10);

    WDDescRequeteWDR.Where localWhere = new WDDescRequeteWDR.Where();
    localWhere.ajouterElement(localExpression6);

    localRequete.ajouterClause(localWhere);

    // The GROUP BY repeats the three plain SELECT columns in the same order, so SUM is computed
    // once for each id, last name and first name combination.
    WDDescRequeteWDR.GroupBy localGroupBy = new WDDescRequeteWDR.GroupBy();

    WDDescRequeteWDR.Rubrique localRubrique15 = new WDDescRequeteWDR.Rubrique();
    localRubrique15.setNom("FA_IDCommercial");
    localRubrique15.setAlias("FA_IDCommercial");
    localRubrique15.setNomFichier("Factures");
    localRubrique15.setAliasFichier("Factures");
    localGroupBy.ajouterElement(localRubrique15);

    WDDescRequeteWDR.Rubrique localRubrique16 = new WDDescRequeteWDR.Rubrique();
    localRubrique16.setNom("UT_Nom");
    localRubrique16.setAlias("UT_Nom");
    localRubrique16.setNomFichier("Utilisateurs");
    localRubrique16.setAliasFichier("Utilisateurs");
    localGroupBy.ajouterElement(localRubrique16);

    WDDescRequeteWDR.Rubrique localRubrique17 = new WDDescRequeteWDR.Rubrique();
    localRubrique17.setNom("UT_Prenom");
    localRubrique17.setAlias("UT_Prenom");
    localRubrique17.setNomFichier("Utilisateurs");
    localRubrique17.setAliasFichier("Utilisateurs");
    localGroupBy.ajouterElement(localRubrique17);

    localRequete.ajouterClause(localGroupBy);

    return localRequete;
  }

  /**
   * Maps a FROM position to its alias: 0 gives Factures, 1 Utilisateurs, 2 Reglements. The switch
   * has no default, so any other index returns null.
   */
  public String getAliasFichier(int index) {
    String str = null;
    switch (index) {
      case 0:
        str = "Factures";
        break;
      case 1:
        str = "Utilisateurs";
        break;
      case 2:
        str = "Reglements";
    }

    return str;
  }

  /**
   * Returns the query as SQL text. In this text each placeholder carries its parameter's position
   * after the # sign, in the same order the parameters are added to the tree.
   */
  public String getCodeSQLOriginal() {
   return " SELECT  Factures.FA_IDCommercial AS FA_IDCommercial,	 Utilisateurs.UT_Nom AS UT_Nom,	 Utilisateurs.UT_Prenom AS UT_Prenom,	 SUM(round((Reglements.RG_Montant * 100) / (100 + Factures.FA_TauxTVA),2)) AS CalculHT  FROM  Factures,	 Utilisateurs,	 Reglements  WHERE   Reglements.RG_IDFactures = Factures.IDFactures AND  Factures.FA_IDCommercial = Utilisateurs.IDUtilisateurs  AND  ( Reglements.RG_Date BETWEEN {pDate1#0} AND {pDate2#1} AND	Factures.FA_ChezAvocat = 0 AND	Factures.FA_IDCommercial = {pIDCom#2} AND	Reglements.RG_Automatique = 1 AND	Factures.FA_IDCommercial <> 1 )  GROUP BY  Factures.FA_IDCommercial,	 Utilisateurs.UT_Nom,	 Utilisateurs.UT_Prenom";
  }

  /**
   * Returns the generated id of the raw resource named req_reglement_somme_verification. That name
   * is also the one getNomFichierWDR returns.
   */
  public int getIdWDR() {
    return com.fendenex.prepa_devis.R.raw.req_reglement_somme_verification;
  }

  /**
   * Maps a FROM position to its table name with the same indices as getAliasFichier. The results
   * are identical here because each alias equals its table name, and any index outside 0 to 2
   * returns null.
   */
  public String getNomFichier(int index) {
    String str = null;
    switch (index) {
      case 0:
        str = "Factures";
        break;
      case 1:
        str = "Utilisateurs";
        break;
      case 2:
        str = "Reglements";
    }

    return str;
  }

  public String getNomFichierWDR() {
    return "req_reglement_somme_verification";
  }

  /**
   * The logical name differs from getNomFichierWDR in letter case and in its accented final word.
   */
  public String getNomLogique() {
    return "REQ_Reglement_Somme_Vérification";
  }
}
