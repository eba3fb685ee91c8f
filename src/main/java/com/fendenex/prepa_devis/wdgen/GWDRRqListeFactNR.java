/*
 * Describes one parameterised SQL query as a tree of node objects for the query runtime, and also
 * as plain SQL text. initArbre builds the SELECT, FROM, WHERE and ORDER BY clauses in that order
 * and returns the root node. getCodeSQLOriginal returns the same query as a string. The query
 * lists rows of Factures joined to Clients and, optionally, to Devis, filtered by five named
 * parameters and sorted by FA_NumFacture. The index lookups, storage name, logical name and
 * resource id let callers map the tree back to its files and to the stored query resource; nothing
 * here checks that the tree and the text agree, so both must be edited together.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Query descriptor with no fields: every method returns a fixed value or builds a new tree, so
 * each call to initArbre yields a fresh, independent tree that callers can keep or change without
 * affecting later calls.
 */
public class GWDRRqListeFactNR extends WDDescRequeteWDR
{

  /**
   * Builds the tree bottom-up. Each leaf (column, literal or parameter) is created and filled,
   * then attached to its parent expression with ajouterElement, and each finished clause is
   * attached to the root with ajouterClause. Local variables are reused many times. Reassigning
   * one after its node is attached leaves that node in the tree, because every reuse starts with a
   * new object. Only the order of attachment decides where a node ends up.
   */
  @Override
  public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException {
    // All node variables are declared up front and several are later bound to more than one node,
    // so a variable name does not identify a single column or condition.
    WDDescRequeteWDR.Select select;
    WDDescRequeteWDR.Rubrique rubrique;
    WDDescRequeteWDR.Expression expression;
    WDDescRequeteWDR.Literal literal;
    WDDescRequeteWDR.From from;
    WDDescRequeteWDR.Jointure jointure;
    WDDescRequeteWDR.Jointure jointure1;
    WDDescRequeteWDR.Fichier fichier;
    WDDescRequeteWDR.Fichier fichier1;
    WDDescRequeteWDR.Expression expression1;
    WDDescRequeteWDR.Rubrique rubrique1;
    WDDescRequeteWDR.Fichier fichier2;
    WDDescRequeteWDR.Expression expression2;
    WDDescRequeteWDR.Rubrique rubrique2;
    WDDescRequeteWDR.Rubrique rubrique3;
    WDDescRequeteWDR.Requete requete;
    WDDescRequeteWDR.Where where;
    WDDescRequeteWDR.Expression expression3;
    WDDescRequeteWDR.Expression expression4;
    WDDescRequeteWDR.Expression expression5;
    WDDescRequeteWDR.Expression expression6;
    WDDescRequeteWDR.Expression expression7;
    WDDescRequeteWDR.Expression expression8;
    WDDescRequeteWDR.Expression expression9;
    WDDescRequeteWDR.Rubrique rubrique4;
    WDDescRequeteWDR.Literal literal1;
    WDDescRequeteWDR.Expression expression10;
    WDDescRequeteWDR.Rubrique rubrique5;
    WDDescRequeteWDR.Parametre parametre;
    WDDescRequeteWDR.Expression expression11;
    WDDescRequeteWDR.Rubrique rubrique6;
    WDDescRequeteWDR.Parametre parametre1;
    WDDescRequeteWDR.Expression expression12;
    WDDescRequeteWDR.Rubrique rubrique7;
    WDDescRequeteWDR.Parametre parametre2;
    WDDescRequeteWDR.Expression expression13;
    WDDescRequeteWDR.Rubrique rubrique8;
    WDDescRequeteWDR.Literal literal2;
    WDDescRequeteWDR.Expression expression14;
    WDDescRequeteWDR.Rubrique rubrique9;
    WDDescRequeteWDR.Parametre parametre3;
    WDDescRequeteWDR.OrderBy orderBy;
    WDDescRequeteWDR.Rubrique rubrique10;
    requete = new WDDescRequeteWDR.Requete(1);
    // SELECT items are added in output order, and that order fixes each column's zero-based
    // position, which the ORDER BY option further down refers to. For these plain columns the name
    // and alias are the same bare column name; columns inside expressions instead use a qualified
    // name such as Factures.FA_TotalHT, with the bare name as alias.
    select = new WDDescRequeteWDR.Select();
    select.setType(1);
    rubrique = new WDDescRequeteWDR.Rubrique();
    rubrique.setNom("FA_IDClients");
    rubrique.setAlias("FA_IDClients");
    rubrique.setNomFichier("Factures");
    rubrique.setAliasFichier("Factures");
    select.ajouterElement(rubrique);
    rubrique = new WDDescRequeteWDR.Rubrique();
    rubrique.setNom("FA_Reglee");
    rubrique.setAlias("FA_Reglee");
    rubrique.setNomFichier("Factures");
    rubrique.setAliasFichier("Factures");
    select.ajouterElement(rubrique);
    rubrique = new WDDescRequeteWDR.Rubrique();
    rubrique.setNom("FA_DateEcheance");
    rubrique.setAlias("FA_DateEcheance");
    rubrique.setNomFichier("Factures");
    rubrique.setAliasFichier("Factures");
    select.ajouterElement(rubrique);
    rubrique = new WDDescRequeteWDR.Rubrique();
    rubrique.setNom("FA_IDDevis");
    rubrique.setAlias("FA_IDDevis");
    rubrique.setNomFichier("Factures");
    rubrique.setAliasFichier("Factures");
    select.ajouterElement(rubrique);
    rubrique = new WDDescRequeteWDR.Rubrique();
    rubrique.setNom("FA_TotalHT");
    rubrique.setAlias("FA_TotalHT");
    rubrique.setNomFichier("Factures");
    rubrique.setAliasFichier("Factures");
    select.ajouterElement(rubrique);
    rubrique = new WDDescRequeteWDR.Rubrique();
    // IDDevis and the DV_ columns come from Devis, which is joined with LEFT OUTER JOIN, so they
    // hold no value for rows that have no matching Devis row.
    rubrique.setNom("IDDevis");
    rubrique.setAlias("IDDevis");
    rubrique.setNomFichier("Devis");
    rubrique.setAliasFichier("Devis");
    select.ajouterElement(rubrique);
    rubrique = new WDDescRequeteWDR.Rubrique();
    rubrique.setNom("DV_IDCommercial");
    rubrique.setAlias("DV_IDCommercial");
    rubrique.setNomFichier("Devis");
    rubrique.setAliasFichier("Devis");
    select.ajouterElement(rubrique);
    rubrique = new WDDescRequeteWDR.Rubrique();
    rubrique.setNom("FA_DateFact");
    rubrique.setAlias("FA_DateFact");
    rubrique.setNomFichier("Factures");
    rubrique.setAliasFichier("Factures");
    select.ajouterElement(rubrique);
    rubrique = new WDDescRequeteWDR.Rubrique();
    rubrique.setNom("FA_NumFacture");
    rubrique.setAlias("FA_NumFacture");
    rubrique.setNomFichier("Factures");
    rubrique.setAliasFichier("Factures");
    select.ajouterElement(rubrique);
    rubrique = new WDDescRequeteWDR.Rubrique();
    rubrique.setNom("FA_TauxTVA");
    rubrique.setAlias("FA_TauxTVA");
    rubrique.setNomFichier("Factures");
    rubrique.setAliasFichier("Factures");
    select.ajouterElement(rubrique);
    rubrique = new WDDescRequeteWDR.Rubrique();
    rubrique.setNom("FA_Acompte");
    rubrique.setAlias("FA_Acompte");
    rubrique.setNomFichier("Factures");
    rubrique.setAliasFichier("Factures");
    select.ajouterElement(rubrique);
    rubrique = new WDDescRequeteWDR.Rubrique();
    // The Clients columns come through an inner join, so every returned row has a matching Clients
    // row.
    rubrique.setNom("IDClients");
    rubrique.setAlias("IDClients");
    rubrique.setNomFichier("Clients");
    rubrique.setAliasFichier("Clients");
    select.ajouterElement(rubrique);
    rubrique = new WDDescRequeteWDR.Rubrique();
    rubrique.setNom("CL_Nom");
    rubrique.setAlias("CL_Nom");
    rubrique.setNomFichier("Clients");
    rubrique.setAliasFichier("Clients");
    select.ajouterElement(rubrique);
    rubrique = new WDDescRequeteWDR.Rubrique();
    rubrique.setNom("IDFactures");
    rubrique.setAlias("IDFactures");
    rubrique.setNomFichier("Factures");
    rubrique.setAliasFichier("Factures");
    select.ajouterElement(rubrique);
    // Computed column TotalTTC = FA_TotalHT + (FA_TotalHT * FA_TauxTVA) / 100. It is built as a
    // "+" node whose children are the FA_TotalHT column and a nested "/" node, which in turn holds
    // a "*" node and the literal 100. Each node's third argument repeats its own subexpression as
    // text. Example: FA_TotalHT 1000 and FA_TauxTVA 20 give 1000 * 20 = 20000, then / 100 = 200,
    // then + 1000 = 1200.
    expression = new WDDescRequeteWDR.Expression(0, "+", "( Factures.FA_TotalHT + ( ( Factures.FA_TotalHT * Factures.FA_TauxTVA ) /  100) )");
    rubrique1 = new WDDescRequeteWDR.Rubrique();
    rubrique1.setNom("Factures.FA_TotalHT");
    rubrique1.setAlias("FA_TotalHT");
    rubrique1.setNomFichier("Factures");
    rubrique1.setAliasFichier("Factures");
    expression.ajouterElement(rubrique1);
    expression1 = new WDDescRequeteWDR.Expression(5, "/", "( ( Factures.FA_TotalHT * Factures.FA_TauxTVA ) /  100)");
    expression2 = new WDDescRequeteWDR.Expression(4, "*", "( Factures.FA_TotalHT * Factures.FA_TauxTVA )");
    rubrique2 = new WDDescRequeteWDR.Rubrique();
    rubrique2.setNom("Factures.FA_TotalHT");
    rubrique2.setAlias("FA_TotalHT");
    rubrique2.setNomFichier("Factures");
    rubrique2.setAliasFichier("Factures");
    expression2.ajouterElement(rubrique2);
    rubrique3 = new WDDescRequeteWDR.Rubrique();
    rubrique3.setNom("Factures.FA_TauxTVA");
    rubrique3.setAlias("FA_TauxTVA");
    rubrique3.setNomFichier("Factures");
    rubrique3.setAliasFichier("Factures");
    expression2.ajouterElement(rubrique3);
    expression1.ajouterElement(expression2);
    literal = new WDDescRequeteWDR.Literal();
    literal.setValeur("100");
    literal.setTypeWL(8);
    expression1.ajouterElement(literal);
    expression.ajouterElement(expression1);
    expression.setAlias("TotalTTC");
    select.ajouterElement(expression);
    // TotalTVA repeats the "/" subtree of TotalTTC with new node objects instead of sharing them.
    // With the same example it yields 200, so TotalTTC equals FA_TotalHT + TotalTVA for every row.
    expression = new WDDescRequeteWDR.Expression(5, "/", "( ( Factures.FA_TotalHT * Factures.FA_TauxTVA ) /  100)");
    expression1 = new WDDescRequeteWDR.Expression(4, "*", "( Factures.FA_TotalHT * Factures.FA_TauxTVA )");
    rubrique3 = new WDDescRequeteWDR.Rubrique();
    rubrique3.setNom("Factures.FA_TotalHT");
    rubrique3.setAlias("FA_TotalHT");
    rubrique3.setNomFichier("Factures");
    rubrique3.setAliasFichier("Factures");
    expression1.ajouterElement(rubrique3);
    rubrique4 = new WDDescRequeteWDR.Rubrique();
    rubrique4.setNom("Factures.FA_TauxTVA");
    rubrique4.setAlias("FA_TauxTVA");
    rubrique4.setNomFichier("Factures");
    rubrique4.setAliasFichier("Factures");
    expression1.ajouterElement(rubrique4);
    expression.ajouterElement(expression1);
    literal1 = new WDDescRequeteWDR.Literal();
    literal1.setValeur("100");
    literal1.setTypeWL(8);
    expression.ajouterElement(literal1);
    expression.setAlias("TotalTVA");
    select.ajouterElement(expression);
    // Plain columns follow the two computed ones. rubrique4, rubrique1, rubrique3 and rubrique2
    // are reassigned here, while their earlier nodes stay attached inside the expressions above.
    rubrique4 = new WDDescRequeteWDR.Rubrique();
    rubrique4.setNom("FA_RGSurRglt");
    rubrique4.setAlias("FA_RGSurRglt");
    rubrique4.setNomFichier("Factures");
    rubrique4.setAliasFichier("Factures");
    select.ajouterElement(rubrique4);
    rubrique1 = new WDDescRequeteWDR.Rubrique();
    rubrique1.setNom("FA_ChezAvocat");
    rubrique1.setAlias("FA_ChezAvocat");
    rubrique1.setNomFichier("Factures");
    rubrique1.setAliasFichier("Factures");
    select.ajouterElement(rubrique1);
    rubrique3 = new WDDescRequeteWDR.Rubrique();
    rubrique3.setNom("FA_SuiviRglt");
    rubrique3.setAlias("FA_SuiviRglt");
    rubrique3.setNomFichier("Factures");
    rubrique3.setAliasFichier("Factures");
    select.ajouterElement(rubrique3);
    rubrique2 = new WDDescRequeteWDR.Rubrique();
    rubrique2.setNom("DV_IDFournisseurs");
    rubrique2.setAlias("DV_IDFournisseurs");
    rubrique2.setNomFichier("Devis");
    rubrique2.setAliasFichier("Devis");
    select.ajouterElement(rubrique2);
    rubrique6 = new WDDescRequeteWDR.Rubrique();
    rubrique6.setNom("FA_IDCommercial");
    rubrique6.setAlias("FA_IDCommercial");
    rubrique6.setNomFichier("Factures");
    rubrique6.setAliasFichier("Factures");
    select.ajouterElement(rubrique6);
    rubrique7 = new WDDescRequeteWDR.Rubrique();
    rubrique7.setNom("DV_RefChantier");
    rubrique7.setAlias("DV_RefChantier");
    rubrique7.setNomFichier("Devis");
    rubrique7.setAliasFichier("Devis");
    select.ajouterElement(rubrique7);
    rubrique5 = new WDDescRequeteWDR.Rubrique();
    rubrique5.setNom("CL_ProchainDVOK");
    rubrique5.setAlias("CL_ProchainDVOK");
    rubrique5.setNomFichier("Clients");
    rubrique5.setAliasFichier("Clients");
    select.ajouterElement(rubrique5);
    // SELECT is the first clause attached, matching the order of the SQL text.
    requete.ajouterClause(select);
    // FROM holds one element, the outer join, whose left side is the nested inner join. This
    // mirrors "( Factures INNER JOIN Clients ON ... ) LEFT OUTER JOIN Devis ON ..." in the SQL
    // text.
    from = new WDDescRequeteWDR.From();
    // Join type 3 is set where the SQL text has LEFT OUTER JOIN, and type 0 where it has INNER
    // JOIN. Rows of the Factures-Clients join with no Devis match are kept, with the Devis columns
    // empty.
    jointure = new WDDescRequeteWDR.Jointure();
    jointure.setType(3);
    jointure1 = new WDDescRequeteWDR.Jointure();
    jointure1.setType(0);
    fichier = new WDDescRequeteWDR.Fichier();
    fichier.setNom("Factures");
    fichier.setAlias("Factures");
    fichier1 = new WDDescRequeteWDR.Fichier();
    fichier1.setNom("Clients");
    fichier1.setAlias("Clients");
    // The flag passed with each side is true wherever that side is a file and false where the
    // outer join's left side is the nested join.
    jointure1.setPartieGauche(fichier, true);
    jointure1.setPartieDroite(fichier1, true);
    // Inner join condition Factures.FA_IDClients = Clients.IDClients, so Factures rows with no
    // matching Clients row are dropped. The leading 9 is the code paired with "=" everywhere in
    // this tree, just as each other code here appears alongside one operator string.
    expression1 = new WDDescRequeteWDR.Expression(9, "=", "Factures.FA_IDClients = Clients.IDClients");
    rubrique1 = new WDDescRequeteWDR.Rubrique();
    rubrique1.setNom("Factures.FA_IDClients");
    rubrique1.setAlias("FA_IDClients");
    rubrique1.setNomFichier("Factures");
    rubrique1.setAliasFichier("Factures");
    expression1.ajouterElement(rubrique1);
    rubrique3 = new WDDescRequeteWDR.Rubrique();
    rubrique3.setNom("Clients.IDClients");
    rubrique3.setAlias("IDClients");
    rubrique3.setNomFichier("Clients");
    rubrique3.setAliasFichier("Clients");
    expression1.ajouterElement(rubrique3);
    jointure1.setConditionON(expression1);
    // The inner join is nested as the outer join's left part, so Factures and Clients are joined
    // first and Devis is joined onto that result.
    jointure.setPartieGauche(jointure1, false);
    fichier2 = new WDDescRequeteWDR.Fichier();
    fichier2.setNom("Devis");
    fichier2.setAlias("Devis");
    // Devis is the outer join's right side, matched on FA_IDDevis by the condition built next.
    jointure.setPartieDroite(fichier2, true);
    expression2 = new WDDescRequeteWDR.Expression(9, "=", "Factures.FA_IDDevis = Devis.IDDevis");
    rubrique = new WDDescRequeteWDR.Rubrique();
    rubrique.setNom("Factures.FA_IDDevis");
    rubrique.setAlias("FA_IDDevis");
    rubrique.setNomFichier("Factures");
    rubrique.setAliasFichier("Factures");
    expression2.ajouterElement(rubrique);
    rubrique2 = new WDDescRequeteWDR.Rubrique();
    rubrique2.setNom("Devis.IDDevis");
    rubrique2.setAlias("IDDevis");
    rubrique2.setNomFichier("Devis");
    rubrique2.setAliasFichier("Devis");
    expression2.ajouterElement(rubrique2);
    jointure.setConditionON(expression2);
    // FROM receives only the outer join, since it already contains the other two files.
    from.ajouterElement(jointure);
    requete.ajouterClause(from);
    where = new WDDescRequeteWDR.Where();
    // WHERE is a left-deep chain of binary AND nodes. expression3 joins expression4 with the
    // FA_IDCommercial test, expression4 joins expression5 with the FA_RGSurRglt test, and so on
    // down to expression8, which joins FA_Reglee = 0 with the FA_IDClients test. Each AND node's
    // text is the whole condition beneath it, so the six texts shrink by one condition each.
    // Adding or removing a condition means rebuilding the chain and the text of every AND node
    // above it.
    expression3 = new WDDescRequeteWDR.Expression(24, "AND", "Factures.FA_Reglee = 0\r\n\tAND\tFactures.FA_IDClients = {pIDCL}\r\n\tAND\tFactures.FA_DateEcheance < {pDateEch}\r\n\tAND\tFactures.FA_IDDevis <> {pIDDE}\r\n\tAND\tFactures.FA_TotalHT > 0\r\n\tAND\tFactures.FA_RGSurRglt = {pRGRglt}\r\n\tAND\tFactures.FA_IDCommercial = {pIDCom}");
    expression4 = new WDDescRequeteWDR.Expression(24, "AND", "Factures.FA_Reglee = 0\r\n\tAND\tFactures.FA_IDClients = {pIDCL}\r\n\tAND\tFactures.FA_DateEcheance < {pDateEch}\r\n\tAND\tFactures.FA_IDDevis <> {pIDDE}\r\n\tAND\tFactures.FA_TotalHT > 0\r\n\tAND\tFactures.FA_RGSurRglt = {pRGRglt}");
    expression5 = new WDDescRequeteWDR.Expression(24, "AND", "Factures.FA_Reglee = 0\r\n\tAND\tFactures.FA_IDClients = {pIDCL}\r\n\tAND\tFactures.FA_DateEcheance < {pDateEch}\r\n\tAND\tFactures.FA_IDDevis <> {pIDDE}\r\n\tAND\tFactures.FA_TotalHT > 0");
    expression6 = new WDDescRequeteWDR.Expression(24, "AND", "Factures.FA_Reglee = 0\r\n\tAND\tFactures.FA_IDClients = {pIDCL}\r\n\tAND\tFactures.FA_DateEcheance < {pDateEch}\r\n\tAND\tFactures.FA_IDDevis <> {pIDDE}");
    expression7 = new WDDescRequeteWDR.Expression(24, "AND", "Factures.FA_Reglee = 0\r\n\tAND\tFactures.FA_IDClients = {pIDCL}\r\n\tAND\tFactures.FA_DateEcheance < {pDateEch}");
    expression8 = new WDDescRequeteWDR.Expression(24, "AND", "Factures.FA_Reglee = 0\r\n\tAND\tFactures.FA_IDClients = {pIDCL}");
    // Innermost test: the FA_Reglee column compared with the literal 0.
    expression9 = new WDDescRequeteWDR.Expression(9, "=", "Factures.FA_Reglee = 0");
    rubrique4 = new WDDescRequeteWDR.Rubrique();
    rubrique4.setNom("Factures.FA_Reglee");
    rubrique4.setAlias("FA_Reglee");
    rubrique4.setNomFichier("Factures");
    rubrique4.setAliasFichier("Factures");
    expression9.ajouterElement(rubrique4);
    literal1 = new WDDescRequeteWDR.Literal();
    literal1.setValeur("0");
    literal1.setTypeWL(1);
    expression9.ajouterElement(literal1);
    expression8.ajouterElement(expression9);
    // Parameter nodes carry only a name, and the value is bound at run time under that name. In
    // the SQL text the five parameters are numbered 0 to 4 in the order they appear here: pIDCL,
    // pDateEch, pIDDE, pRGRglt, pIDCom.
    expression10 = new WDDescRequeteWDR.Expression(9, "=", "Factures.FA_IDClients = {pIDCL}");
    rubrique5 = new WDDescRequeteWDR.Rubrique();
    rubrique5.setNom("Factures.FA_IDClients");
    rubrique5.setAlias("FA_IDClients");
    rubrique5.setNomFichier("Factures");
    rubrique5.setAliasFichier("Factures");
    expression10.ajouterElement(rubrique5);
    parametre = new WDDescRequeteWDR.Parametre();
    parametre.setNom("pIDCL");
    expression10.ajouterElement(parametre);
    expression8.ajouterElement(expression10);
    expression7.ajouterElement(expression8);
    // Strict less-than: a row whose FA_DateEcheance equals pDateEch is excluded.
    expression11 = new WDDescRequeteWDR.Expression(11, "<", "Factures.FA_DateEcheance < {pDateEch}");
    rubrique6 = new WDDescRequeteWDR.Rubrique();
    rubrique6.setNom("Factures.FA_DateEcheance");
    rubrique6.setAlias("FA_DateEcheance");
    rubrique6.setNomFichier("Factures");
    rubrique6.setAliasFichier("Factures");
    expression11.ajouterElement(rubrique6);
    parametre1 = new WDDescRequeteWDR.Parametre();
    parametre1.setNom("pDateEch");
    expression11.ajouterElement(parametre1);
    expression7.ajouterElement(expression11);
    expression6.ajouterElement(expression7);
    // Excludes rows whose FA_IDDevis equals the pIDDE parameter.
    expression12 = new WDDescRequeteWDR.Expression(10, "<>", "Factures.FA_IDDevis <> {pIDDE}");
    rubrique7 = new WDDescRequeteWDR.Rubrique();
    rubrique7.setNom("Factures.FA_IDDevis");
    rubrique7.setAlias("FA_IDDevis");
    rubrique7.setNomFichier("Factures");
    rubrique7.setAliasFichier("Factures");
    expression12.ajouterElement(rubrique7);
    parametre2 = new WDDescRequeteWDR.Parametre();
    parametre2.setNom("pIDDE");
    expression12.ajouterElement(parametre2);
    expression6.ajouterElement(expression12);
    expression5.ajouterElement(expression6);
    // Keeps only rows with FA_TotalHT strictly above 0; zero and negative totals are dropped.
    expression13 = new WDDescRequeteWDR.Expression(13, ">", "Factures.FA_TotalHT > 0");
    rubrique8 = new WDDescRequeteWDR.Rubrique();
    rubrique8.setNom("Factures.FA_TotalHT");
    rubrique8.setAlias("FA_TotalHT");
    rubrique8.setNomFichier("Factures");
    rubrique8.setAliasFichier("Factures");
    expression13.ajouterElement(rubrique8);
    literal2 = new WDDescRequeteWDR.Literal();
    literal2.setValeur("0");
    literal2.setTypeWL(10);
    expression13.ajouterElement(literal2);
    expression5.ajouterElement(expression13);
    expression4.ajouterElement(expression5);
    // FA_RGSurRglt must equal pRGRglt exactly; rows with any other value are filtered out.
    expression14 = new WDDescRequeteWDR.Expression(9, "=", "Factures.FA_RGSurRglt = {pRGRglt}");
    rubrique9 = new WDDescRequeteWDR.Rubrique();
    rubrique9.setNom("Factures.FA_RGSurRglt");
    rubrique9.setAlias("FA_RGSurRglt");
    rubrique9.setNomFichier("Factures");
    rubrique9.setAliasFichier("Factures");
    expression14.ajouterElement(rubrique9);
    parametre3 = new WDDescRequeteWDR.Parametre();
    parametre3.setNom("pRGRglt");
    expression14.ajouterElement(parametre3);
    expression4.ajouterElement(expression14);
    expression3.ajouterElement(expression4);
    // Last condition in the chain. expression1, rubrique1 and parametre are reused here, while
    // their earlier nodes stay attached to the join condition and to the pIDCL test.
    expression1 = new WDDescRequeteWDR.Expression(9, "=", "Factures.FA_IDCommercial = {pIDCom}");
    rubrique1 = new WDDescRequeteWDR.Rubrique();
    rubrique1.setNom("Factures.FA_IDCommercial");
    rubrique1.setAlias("FA_IDCommercial");
    rubrique1.setNomFichier("Factures");
    rubrique1.setAliasFichier("Factures");
    expression1.ajouterElement(rubrique1);
    parametre = new WDDescRequeteWDR.Parametre();
    parametre.setNom("pIDCom");
    expression1.ajouterElement(parametre);
    expression3.ajouterElement(expression1);
    where.ajouterElement(expression3);
    // WHERE is attached third, after FROM, keeping the clause order of the SQL text.
    requete.ajouterClause(where);
    // Single sort key FA_NumFacture; the SQL text sorts it ASC.
    orderBy = new WDDescRequeteWDR.OrderBy();
    rubrique10 = new WDDescRequeteWDR.Rubrique();
    rubrique10.setNom("FA_NumFacture");
    rubrique10.setAlias("FA_NumFacture");
    rubrique10.setNomFichier("Factures");
    rubrique10.setAliasFichier("Factures");
    rubrique10.ajouterOption(EWDOptionRequete.TRI, "0");
    // INDEX_RUB "8" matches FA_NumFacture's zero-based position in the SELECT list, where it is
    // the ninth item after FA_IDClients, FA_Reglee, FA_DateEcheance, FA_IDDevis, FA_TotalHT,
    // IDDevis, DV_IDCommercial and FA_DateFact. Keep this value in step if columns before it are
    // moved, added or removed.
    rubrique10.ajouterOption(EWDOptionRequete.INDEX_RUB, "8");
    orderBy.ajouterElement(rubrique10);
    // ORDER BY is the last clause, so the root now holds four clauses in SQL order.
    requete.ajouterClause(orderBy);
    return requete;
  }

  /*
  * Retourne le SQL original de la requête
  */
  @Override
  public String getCodeSQLOriginal() {
    // Text form of the query built by initArbre, on one line with tabs between items. Parameters
    // appear as {name#n}, where n is the order of first appearance in the WHERE condition. Any
    // change to the tree must be made here too.
    String sSQL = " SELECT  Factures.FA_IDClients AS FA_IDClients,\t Factures.FA_Reglee AS FA_Reglee,\t Factures.FA_DateEcheance AS FA_DateEcheance,\t Factures.FA_IDDevis AS FA_IDDevis,\t Factures.FA_TotalHT AS FA_TotalHT,\t Devis.IDDevis AS IDDevis,\t Devis.DV_IDCommercial AS DV_IDCommercial,\t Factures.FA_DateFact AS FA_DateFact,\t Factures.FA_NumFacture AS FA_NumFacture,\t Factures.FA_TauxTVA AS FA_TauxTVA,\t Factures.FA_Acompte AS FA_Acompte,\t Clients.IDClients AS IDClients,\t Clients.CL_Nom AS CL_Nom,\t Factures.IDFactures AS IDFactures,\t ( Factures.FA_TotalHT + ( ( Factures.FA_TotalHT * Factures.FA_TauxTVA ) /  100) )  AS TotalTTC,\t ( ( Factures.FA_TotalHT * Factures.FA_TauxTVA ) /  100)  AS TotalTVA,\t Factures.FA_RGSurRglt AS FA_RGSurRglt,\t Factures.FA_ChezAvocat AS FA_ChezAvocat,\t Factures.FA_SuiviRglt AS FA_SuiviRglt,\t Devis.DV_IDFournisseurs AS DV_IDFournisseurs,\t Factures.FA_IDCommercial AS FA_IDCommercial,\t Devis.DV_RefChantier AS DV_RefChantier,\t Clients.CL_ProchainDVOK AS CL_ProchainDVOK  FROM  ( Factures INNER JOIN Clients ON Factures.FA_IDClients = Clients.IDClients ) LEFT OUTER JOIN Devis ON Factures.FA_IDDevis = Devis.IDDevis  WHERE   ( Factures.FA_Reglee = 0 AND\tFactures.FA_IDClients = {pIDCL#0} AND\tFactures.FA_DateEcheance < {pDateEch#1} AND\tFactures.FA_IDDevis <> {pIDDE#2} AND\tFactures.FA_TotalHT > 0 AND\tFactures.FA_RGSurRglt = {pRGRglt#3} AND\tFactures.FA_IDCommercial = {pIDCom#4} )  ORDER BY  FA_NumFacture ASC";
    return sSQL;
  }

  /*
  * Retourne le nom du fichier associé à l'index passé en paramètre
  */
  @Override
  public String getNomFichier(int nIndexFichier) {
    // Indexes 0, 1 and 2 follow the order in which the files appear in FROM: Factures, Clients,
    // then Devis.
    switch(nIndexFichier) {
      case 0:

        return "Factures";

      case 1:

        return "Clients";

      case 2:

        return "Devis";

    }
    // Any index other than 0, 1 or 2, including negative ones, falls through the switch to null,
    // so callers must handle a null result.
    return null;
  }

  /*
  * Retourne l'alias du fichier associé à l'index passé en paramètre
  */
  @Override
  public String getAliasFichier(int nIndexFichier) {
    // Same mapping as getNomFichier, because no file in this query is given an alias different
    // from its name.
    switch(nIndexFichier) {
      case 0:

        return "Factures";

      case 1:

        return "Clients";

      case 2:

        return "Devis";

    }
    return null;
  }

  /*
  * Retourne le nom du fichier du fichier de requêtes dans lequel est stockée la requête.
  */
  @Override
  public String getNomFichierWDR() {
    // Lower-case storage name, the same as the raw resource name that getIdWDR refers to.
    return "rqlistefactnr";
  }

  /*
  * Retourne le nom logique de la requête (nom interne au projet).
  */
  @Override
  public String getNomLogique() {
    // Name used inside the project, with the mixed case of the class name.
    return "RqListeFactNR";
  }

  /*
  * Retourne l'id de la requête (id de la ressource du fichier WDR)
  */
  @Override
  public int getIdWDR() {
    // Looked up from the Android resource class R, so a raw resource named rqlistefactnr must
    // exist in the app for this to compile.
    return com.fendenex.prepa_devis.R.raw.rqlistefactnr;
  }

}
