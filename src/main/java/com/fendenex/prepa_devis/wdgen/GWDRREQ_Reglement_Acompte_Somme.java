/*
 * Describes a grouped query for the framework's query engine over the Acomptes and Devis files.
 * For each DV_IDCommercial it returns two sums: each AC_Montant converted to a net-of-tax amount
 * and rounded to 2 decimals, and the raw AC_Montant. Only payments whose AC_Date lies between
 * pDate1 and pDate2 and whose AC_ExclureCalcul is 0 are counted. initArbre builds the query as a
 * tree of clause and expression nodes, each carrying its own SQL text and its operands.
 * getCodeSQLOriginal returns the same query as a single SQL string.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Reglement_Acompte_Somme extends WDDescRequeteWDR {
  @Override
  public String getAliasFichier(int rang) {
    // Rank 0 is Acomptes and rank 1 is Devis, the same order in which initArbre adds the files to
    // the FROM clause; any other rank yields null.
    switch (rang) {
      case 0: return "Acomptes";
      case 1: return "Devis";
    }
    return null;
  }

  @Override
  public int getIdWDR() {
    // Android raw resource identifier generated for the req_reglement_acompte_somme query
    // description.
    return com.fendenex.prepa_devis.R.raw.req_reglement_acompte_somme;
  }

  @Override
  public String getNomFichier(int rang) {
    // Same mapping as getAliasFichier, because the query gives neither file an alias that differs
    // from its name.
    switch (rang) {
      case 0: return "Acomptes";
      case 1: return "Devis";
    }
    return null;
  }

  @Override
  public String getNomFichierWDR() {
    return "req_reglement_acompte_somme";
  }

  @Override
  public String getNomLogique() {
    return "REQ_Reglement_Acompte_Somme";
  }

  @Override
  public Requete initArbre() throws WDInvalidSQLException {
    // The SELECT list holds the grouping field followed by two aggregate columns.
    Select sSelect1 = new Select();
    sSelect1.setType(1);
    Rubrique rRubrique1 = new Rubrique();
    rRubrique1.setNom("DV_IDCommercial");
    rRubrique1.setAlias("DV_IDCommercial");
    rRubrique1.setNomFichier("Devis");
    rRubrique1.setAliasFichier("Devis");
    sSelect1.ajouterElement(rRubrique1);
    // Children are attached from the inside out: the product and the sum go into the division, the
    // division and the literal 2 go into ROUND, and ROUND goes into SUM. Example: AC_Montant 120
    // with DV_TauxTVA 20 gives 12000 / 120 = 100.00. Each row is rounded before summing, so the
    // total can differ from rounding the summed amount.
    Expression eExpression1 = new Expression(28, "SUM", "SUM(round(( ( Acomptes.AC_Montant *  100) / (  100+ Devis.DV_TauxTVA ) ) , 2 ))");
    eExpression1.ajouterOption(EWDOptionRequete.SELECT, "1");
    Expression eExpression2 = new Expression(59, "ROUND", "round(( ( Acomptes.AC_Montant *  100) / (  100+ Devis.DV_TauxTVA ) ) , 2 )");
    Expression eExpression3 = new Expression(5, "/", "( ( Acomptes.AC_Montant *  100) / (  100+ Devis.DV_TauxTVA ) )");
    Expression eExpression4 = new Expression(4, "*", "( Acomptes.AC_Montant *  100)");
    Rubrique rRubrique2 = new Rubrique();
    rRubrique2.setNom("Acomptes.AC_Montant");
    rRubrique2.setAlias("AC_Montant");
    rRubrique2.setNomFichier("Acomptes");
    rRubrique2.setAliasFichier("Acomptes");
    eExpression4.ajouterElement(rRubrique2);
    Literal lLiteral1 = new Literal();
    lLiteral1.setValeur("100");
    lLiteral1.setTypeWL(8);
    eExpression4.ajouterElement(lLiteral1);
    eExpression3.ajouterElement(eExpression4);
    Expression eExpression5 = new Expression(0, "+", "(  100+ Devis.DV_TauxTVA )");
    Literal lLiteral2 = new Literal();
    lLiteral2.setValeur("100");
    lLiteral2.setTypeWL(8);
    eExpression5.ajouterElement(lLiteral2);
    Rubrique rRubrique3 = new Rubrique();
    rRubrique3.setNom("Devis.DV_TauxTVA");
    rRubrique3.setAlias("DV_TauxTVA");
    rRubrique3.setNomFichier("Devis");
    rRubrique3.setAliasFichier("Devis");
    eExpression5.ajouterElement(rRubrique3);
    eExpression3.ajouterElement(eExpression5);
    eExpression2.ajouterElement(eExpression3);
    Literal lLiteral3 = new Literal();
    lLiteral3.setValeur("2");
    lLiteral3.setTypeWL(12);
    eExpression2.ajouterElement(lLiteral3);
    // CalculHT is the column name under which the net total is exposed.
    eExpression1.setAlias("CalculHT");
    eExpression1.ajouterElement(eExpression2);
    sSelect1.ajouterElement(eExpression1);
    // Gross total of the same payments, with no tax conversion, exposed as la_somme_AC_Montant.
    Expression eExpression6 = new Expression(28, "SUM", "SUM(Acomptes.AC_Montant)");
    eExpression6.ajouterOption(EWDOptionRequete.SELECT, "1");
    Rubrique rRubrique4 = new Rubrique();
    rRubrique4.setNom("Acomptes.AC_Montant");
    rRubrique4.setAlias("AC_Montant");
    rRubrique4.setNomFichier("Acomptes");
    rRubrique4.setAliasFichier("Acomptes");
    eExpression6.setAlias("la_somme_AC_Montant");
    eExpression6.ajouterElement(rRubrique4);
    sSelect1.ajouterElement(eExpression6);
    // Both files are listed without a JOIN, so the equality on AC_IDDevis in the WHERE tree is the
    // only link between them. Without it every payment would pair with every quote.
    From fFrom1 = new From();
    Fichier fFichier1 = new Fichier();
    fFichier1.setNom("Acomptes");
    fFichier1.setAlias("Acomptes");
    fFrom1.ajouterElement(fFichier1);
    Fichier fFichier2 = new Fichier();
    fFichier2.setNom("Devis");
    fFichier2.setAlias("Devis");
    fFrom1.ajouterElement(fFichier2);
    // SELECT and FROM are attached here; WHERE and GROUP BY are appended later, after their trees
    // are built.
    Requete rRequete1 = new Requete(1);
    rRequete1.ajouterClause(sSelect1);
    rRequete1.ajouterClause(fFrom1);
    // The top AND joins the link condition to the parenthesised filters. Those filters nest as
    // ((commercial AND date range) AND exclusion flag), and each node's text keeps the line breaks
    // and tabs as typed.
    Expression eExpression7 = new Expression(24, "AND", "Acomptes.AC_IDDevis = Devis.IDDevis\r\n\tAND\r\n\t(\r\n\t\tDevis.DV_IDCommercial = {pIDCom}\r\n\t\tAND\tAcomptes.AC_Date BETWEEN {pDate1} AND {pDate2}\r\n\t\tAND\tAcomptes.AC_ExclureCalcul = 0\r\n\t)");
    Expression eExpression8 = new Expression(9, "=", "Acomptes.AC_IDDevis = Devis.IDDevis");
    Rubrique rRubrique5 = new Rubrique();
    rRubrique5.setNom("Acomptes.AC_IDDevis");
    rRubrique5.setAlias("AC_IDDevis");
    rRubrique5.setNomFichier("Acomptes");
    rRubrique5.setAliasFichier("Acomptes");
    eExpression8.ajouterElement(rRubrique5);
    Rubrique rRubrique6 = new Rubrique();
    rRubrique6.setNom("Devis.IDDevis");
    rRubrique6.setAlias("IDDevis");
    rRubrique6.setNomFichier("Devis");
    rRubrique6.setAliasFichier("Devis");
    eExpression8.ajouterElement(rRubrique6);
    eExpression7.ajouterElement(eExpression8);
    Expression eExpression9 = new Expression(24, "AND", "Devis.DV_IDCommercial = {pIDCom}\r\n\t\tAND\tAcomptes.AC_Date BETWEEN {pDate1} AND {pDate2}\r\n\t\tAND\tAcomptes.AC_ExclureCalcul = 0");
    Expression eExpression10 = new Expression(24, "AND", "Devis.DV_IDCommercial = {pIDCom}\r\n\t\tAND\tAcomptes.AC_Date BETWEEN {pDate1} AND {pDate2}");
    Expression eExpression11 = new Expression(9, "=", "Devis.DV_IDCommercial = {pIDCom}");
    Rubrique rRubrique7 = new Rubrique();
    rRubrique7.setNom("Devis.DV_IDCommercial");
    rRubrique7.setAlias("DV_IDCommercial");
    rRubrique7.setNomFichier("Devis");
    rRubrique7.setAliasFichier("Devis");
    eExpression11.ajouterElement(rRubrique7);
    Parametre pParametre1 = new Parametre();
    pParametre1.setNom("pIDCom");
    eExpression11.ajouterElement(pParametre1);
    eExpression10.ajouterElement(eExpression11);
    // Operands are added as field, lower bound pDate1, then upper bound pDate2. In SQL a BETWEEN
    // includes both bounds.
    Expression eExpression12 = new Expression(23, "BETWEEN", "Acomptes.AC_Date BETWEEN {pDate1} AND {pDate2}");
    Rubrique rRubrique8 = new Rubrique();
    rRubrique8.setNom("Acomptes.AC_Date");
    rRubrique8.setAlias("AC_Date");
    rRubrique8.setNomFichier("Acomptes");
    rRubrique8.setAliasFichier("Acomptes");
    eExpression12.ajouterElement(rRubrique8);
    Parametre pParametre2 = new Parametre();
    pParametre2.setNom("pDate1");
    Parametre pParametre3 = new Parametre();
    pParametre3.setNom("pDate2");
    eExpression12.ajouterElement(pParametre2);
    eExpression12.ajouterElement(pParametre3);
    eExpression12.ajouterOption(EWDOptionRequete.NOT_BETWEEN, "0");
    eExpression10.ajouterElement(eExpression12);
    eExpression9.ajouterElement(eExpression10);
    // Payments whose AC_ExclureCalcul is anything other than 0 are left out of both sums.
    Expression eExpression13 = new Expression(9, "=", "Acomptes.AC_ExclureCalcul = 0");
    Rubrique rRubrique9 = new Rubrique();
    rRubrique9.setNom("Acomptes.AC_ExclureCalcul");
    rRubrique9.setAlias("AC_ExclureCalcul");
    rRubrique9.setNomFichier("Acomptes");
    rRubrique9.setAliasFichier("Acomptes");
    eExpression13.ajouterElement(rRubrique9);
    Literal lLiteral4 = new Literal();
    lLiteral4.setValeur("0");
    lLiteral4.setTypeWL(1);
    eExpression13.ajouterElement(lLiteral4);
    eExpression9.ajouterElement(eExpression13);
    eExpression7.ajouterElement(eExpression9);
    Where wWhere1 = new Where();
    wWhere1.ajouterElement(eExpression7);
    rRequete1.ajouterClause(wWhere1);
    // Grouping on DV_IDCommercial while the WHERE fixes it to pIDCom yields at most one result
    // row.
    GroupBy gGroupBy1 = new GroupBy();
    Rubrique rRubrique10 = new Rubrique();
    rRubrique10.setNom("DV_IDCommercial");
    rRubrique10.setAlias("DV_IDCommercial");
    rRubrique10.setNomFichier("Devis");
    rRubrique10.setAliasFichier("Devis");
    gGroupBy1.ajouterElement(rRubrique10);
    rRequete1.ajouterClause(gGroupBy1);
    return rRequete1;
  }

  @Override
  public String getCodeSQLOriginal() {
    // Parameters appear here as {name#n}, numbered 0 to 2 in the order they occur in the query.
    return " SELECT  Devis.DV_IDCommercial AS DV_IDCommercial,\t SUM(round(( ( Acomptes.AC_Montant *  100) / (  100+ Devis.DV_TauxTVA ) ) , 2 )) AS CalculHT,\t SUM(Acomptes.AC_Montant) AS la_somme_AC_Montant  FROM  Acomptes,\t Devis  WHERE   Acomptes.AC_IDDevis = Devis.IDDevis  AND  ( Devis.DV_IDCommercial = {pIDCom#0} AND\tAcomptes.AC_Date BETWEEN {pDate1#1} AND {pDate2#2} AND\tAcomptes.AC_ExclureCalcul = 0 )  GROUP BY  Devis.DV_IDCommercial";
  }
}
