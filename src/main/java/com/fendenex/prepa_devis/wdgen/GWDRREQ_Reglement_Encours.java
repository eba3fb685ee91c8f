/*
 * Describes one parameterised aggregate query to the database layer in two forms: a parse tree and
 * its SQL text. For one commercial ID (pIDCom) and a payment date range from pDate1 to pDate2, the
 * query totals payment amounts, deposit amounts and tax-inclusive invoice totals, grouped by
 * FA_IDCommercial. initArbre builds the tree clause by clause, in SELECT, FROM, WHERE, GROUP BY
 * order, and getCodeSQLOriginal holds the same query as text, so an edit to one needs the same
 * edit to the other. getNomFichier and getAliasFichier return the three tables by index, in the
 * order they appear in the FROM clause.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Reglement_Encours extends WDDescRequeteWDR {
 /**
  * Returns the Android raw resource identifier for the query; its resource name,
  * req_reglement_encours, is also what getNomFichierWDR returns.
  */
 @Override
 public int getIdWDR() {
  return com.fendenex.prepa_devis.R.raw.req_reglement_encours;
 }

 /**
  * Builds a new tree on each call and returns it, keeping nothing in fields. Each node is created,
  * filled, then attached to its parent before the shared local holding it is reassigned, so moving
  * an ajouterElement call after the next assignment would attach the wrong node.
  */
 @Override
 public Requete initArbre() throws WDInvalidSQLException {
  // These locals are reused for many nodes, and several of the block-scoped expressionN variables
  // below are also nulled and reassigned once their first node has been attached.
  Requete requete = null;
  Clause clause = null;
  Expression expression = null;
  Rubrique rubrique = null;
  Fichier fichier = null;
  Jointure jointure = null;
  Literal literal = null;
  Parametre parametre = null;
  requete = new Requete(1);
  // The order in which elements are added here fixes the output column order: FA_IDCommercial,
  // la_somme_RG_Montant, la_somme_AC_Montant, Total_TTC, as in the SQL text.
  clause = new Select();
  ((Select) clause).setType(1);
  rubrique = new Rubrique();
  rubrique.setNom("FA_IDCommercial");
  rubrique.setAlias("FA_IDCommercial");
  rubrique.setNomFichier("Factures");
  rubrique.setAliasFichier("Factures");
  ((Select) clause).ajouterElement(rubrique);
  // Each aggregate is an Expression built with code 28 and function name SUM, marked with the
  // SELECT option and given the summed value as its only child; the alias set inside the block
  // names the result column.
  expression = new Expression(28, "SUM", "SUM(Reglements.RG_Montant)");
  expression.ajouterOption(EWDOptionRequete.SELECT, "1");
  {
   rubrique = new Rubrique();
   rubrique.setNom("Reglements.RG_Montant");
   rubrique.setAlias("RG_Montant");
   rubrique.setNomFichier("Reglements");
   rubrique.setAliasFichier("Reglements");
   expression.setAlias("la_somme_RG_Montant");
   expression.ajouterElement(rubrique);
  }
  ((Select) clause).ajouterElement(expression);
  expression = new Expression(28, "SUM", "SUM(Acomptes.AC_Montant)");
  expression.ajouterOption(EWDOptionRequete.SELECT, "1");
  {
   rubrique = new Rubrique();
   rubrique.setNom("Acomptes.AC_Montant");
   rubrique.setAlias("AC_Montant");
   rubrique.setNomFichier("Acomptes");
   rubrique.setAliasFichier("Acomptes");
   expression.setAlias("la_somme_AC_Montant");
   expression.ajouterElement(rubrique);
  }
  ((Select) clause).ajouterElement(expression);
  // Sums each row's tax-inclusive amount, TotalHT times (1 + TauxTVA/100). For a row with
  // FA_TotalHT 200 and FA_TauxTVA 20, the tree computes 20/100 = 0.2, then 1 + 0.2 = 1.2, then 200
  // × 1.2 = 240 added to the sum; a rate of 0 leaves the amount unchanged.
  expression = new Expression(28, "SUM", "SUM(Factures.FA_TotalHT * (1+(Factures.FA_TauxTVA/100)))");
  expression.ajouterOption(EWDOptionRequete.SELECT, "1");
  {
   {
    Expression expression2 = null;
    // Nested innermost-first in evaluation order: expression4 divides, expression3 adds 1 to that,
    // expression2 multiplies, and the SUM wraps expression2; each operator gets its left operand
    // first, then its right.
    expression2 = new Expression(4, "*", "Factures.FA_TotalHT * (1+(Factures.FA_TauxTVA/100))");
    {
     rubrique = new Rubrique();
     rubrique.setNom("Factures.FA_TotalHT");
     rubrique.setAlias("FA_TotalHT");
     rubrique.setNomFichier("Factures");
     rubrique.setAliasFichier("Factures");
     expression2.ajouterElement(rubrique);
    }
    {
     {
      Expression expression3 = null;
      expression3 = new Expression(0, "+", "(1+(Factures.FA_TauxTVA/100))");
      {
       Literal literal2 = null;
       literal2 = new Literal();
       literal2.setValeur("1");
       // Both arithmetic literals, 1 and 100, use type 8, while the literals compared in WHERE use
       // 1 or 7.
       literal2.setTypeWL(8);
       expression3.ajouterElement(literal2);
      }
      {
       {
        Expression expression4 = null;
        expression4 = new Expression(5, "/", "(Factures.FA_TauxTVA/100)");
        {
         rubrique = new Rubrique();
         rubrique.setNom("Factures.FA_TauxTVA");
         rubrique.setAlias("FA_TauxTVA");
         rubrique.setNomFichier("Factures");
         rubrique.setAliasFichier("Factures");
         expression4.ajouterElement(rubrique);
        }
        {
         Literal literal2 = null;
         literal2 = new Literal();
         literal2.setValeur("100");
         literal2.setTypeWL(8);
         expression4.ajouterElement(literal2);
        }
        expression3.ajouterElement(expression4);
       }
       expression2.ajouterElement(expression3);
      }
      // The alias goes on the outer SUM node, not on expression2, even though the call sits deep
      // inside the nested blocks; it names the Total_TTC column.
      expression.setAlias("Total_TTC");
      expression.ajouterElement(expression2);
     }
    }
   }
  }
  ((Select) clause).ajouterElement(expression);
  requete.ajouterClause(clause);
  // FROM holds one root join, (Reglements joined to Factures) joined to Acomptes, matching the
  // parenthesised join in the SQL text. The root's left side is the nested jointure2, its right
  // side is the Acomptes file, and each level gets its own ON condition.
  clause = new From();
  {
   {
    jointure = new Jointure();
    jointure.setType(3);
    {
     {
      {
       Jointure jointure2 = null;
       jointure2 = new Jointure();
       jointure2.setType(2);
       {
        fichier = new Fichier();
        fichier.setNom("Reglements");
        fichier.setAlias("Reglements");;
        // Every plain file side in this join tree is added with true, while the nested join on the
        // root's left is added with false.
        jointure2.setPartieGauche(fichier,true);;
        fichier = new Fichier();
        fichier.setNom("Factures");
        fichier.setAlias("Factures");;
        jointure2.setPartieDroite(fichier,true);;
       }
       {
        {
         Expression expression5 = null;
         expression5 = new Expression(9, "=", "Reglements.RG_IDFactures = Factures.IDFactures");
         {
          rubrique = new Rubrique();
          rubrique.setNom("Reglements.RG_IDFactures");
          rubrique.setAlias("RG_IDFactures");
          rubrique.setNomFichier("Reglements");
          rubrique.setAliasFichier("Reglements");
          expression5.ajouterElement(rubrique);
         }
         {
          rubrique = new Rubrique();
          rubrique.setNom("Factures.IDFactures");
          rubrique.setAlias("IDFactures");
          rubrique.setNomFichier("Factures");
          rubrique.setAliasFichier("Factures");
          expression5.ajouterElement(rubrique);
         }
         // Links each payment to its invoice by invoice ID.
         jointure2.setConditionON(expression5);
        }
       }
       // The whole Reglements–Factures join becomes the left operand, so Acomptes is joined to
       // that result rather than to a single table.
       jointure.setPartieGauche(jointure2, false);
      }
     }
    }
    {
     fichier = new Fichier();
     fichier.setNom("Acomptes");
     fichier.setAlias("Acomptes");;
     jointure.setPartieDroite(fichier,true);;
    }
    {
     {
      Expression expression5 = null;
      // Deposits are matched through the invoice's FA_IDDevis, not through the invoice ID, so a
      // deposit row attaches to every invoice that shares its FA_IDDevis value.
      expression5 = new Expression(9, "=", "Factures.FA_IDDevis = Acomptes.AC_IDDevis");
      {
       rubrique = new Rubrique();
       rubrique.setNom("Factures.FA_IDDevis");
       rubrique.setAlias("FA_IDDevis");
       rubrique.setNomFichier("Factures");
       rubrique.setAliasFichier("Factures");
       expression5.ajouterElement(rubrique);
      }
      {
       rubrique = new Rubrique();
       rubrique.setNom("Acomptes.AC_IDDevis");
       rubrique.setAlias("AC_IDDevis");
       rubrique.setNomFichier("Acomptes");
       rubrique.setAliasFichier("Acomptes");
       expression5.ajouterElement(rubrique);
      }
      jointure.setConditionON(expression5);
     }
    }
   }
  }
  ((From)clause).ajouterElement(jointure);
  requete.ajouterClause(clause);
  // WHERE is one left-deep AND chain of seven conditions: each AND node's first child is the chain
  // so far and its second child is the next condition. The root expression carries the full text,
  // expression2 to expression6 each carry one condition fewer, and expression6 pairs the BETWEEN
  // with FA_ChezAvocat = 0. Adding a condition means wrapping the root in a new AND node and
  // extending the text strings at each level.
  clause = new Where();
  {
   {
    expression = new Expression(24, "AND", "Reglements.RG_Date BETWEEN {pDate1} AND {pDate2}\r\n\tAND\tFactures.FA_ChezAvocat = 0\r\n\tAND\tFactures.FA_IDCommercial = {pIDCom}\r\n\tAND\tReglements.RG_Automatique = 0\r\n\tAND\tReglements.RG_ExclureCalcul = 0\r\n\tAND\tReglements.RG_Paiement = 1\r\n\tAND\tFactures.FA_Reglee = 0");
    {
     {
      Expression expression2 = null;
      expression2 = new Expression(24, "AND", "Reglements.RG_Date BETWEEN {pDate1} AND {pDate2}\r\n\tAND\tFactures.FA_ChezAvocat = 0\r\n\tAND\tFactures.FA_IDCommercial = {pIDCom}\r\n\tAND\tReglements.RG_Automatique = 0\r\n\tAND\tReglements.RG_ExclureCalcul = 0\r\n\tAND\tReglements.RG_Paiement = 1");
      {
       {
        Expression expression3 = null;
        expression3 = new Expression(24, "AND", "Reglements.RG_Date BETWEEN {pDate1} AND {pDate2}\r\n\tAND\tFactures.FA_ChezAvocat = 0\r\n\tAND\tFactures.FA_IDCommercial = {pIDCom}\r\n\tAND\tReglements.RG_Automatique = 0\r\n\tAND\tReglements.RG_ExclureCalcul = 0");
        {
         {
          Expression expression4 = null;
          expression4 = new Expression(24, "AND", "Reglements.RG_Date BETWEEN {pDate1} AND {pDate2}\r\n\tAND\tFactures.FA_ChezAvocat = 0\r\n\tAND\tFactures.FA_IDCommercial = {pIDCom}\r\n\tAND\tReglements.RG_Automatique = 0");
          {
           {
            Expression expression5 = null;
            expression5 = new Expression(24, "AND", "Reglements.RG_Date BETWEEN {pDate1} AND {pDate2}\r\n\tAND\tFactures.FA_ChezAvocat = 0\r\n\tAND\tFactures.FA_IDCommercial = {pIDCom}");
            {
             {
              Expression expression6 = null;
              expression6 = new Expression(24, "AND", "Reglements.RG_Date BETWEEN {pDate1} AND {pDate2}\r\n\tAND\tFactures.FA_ChezAvocat = 0");
              {
               {
                Expression expression7 = null;
                // Children in order: the column, then the lower bound pDate1, then the upper bound
                // pDate2, so swapping the parameter blocks would swap the bounds. The SQL text
                // numbers them pDate1#0 and pDate2#1, with pIDCom#2.
                expression7 = new Expression(23, "BETWEEN", "Reglements.RG_Date BETWEEN {pDate1} AND {pDate2}");
                {
                 rubrique = new Rubrique();
                 rubrique.setNom("Reglements.RG_Date");
                 rubrique.setAlias("RG_Date");
                 rubrique.setNomFichier("Reglements");
                 rubrique.setAliasFichier("Reglements");
                 expression7.ajouterElement(rubrique);
                }
                {
                 parametre = new Parametre();
                 parametre.setNom("pDate1");
                 expression7.ajouterElement(parametre);
                }
                {
                 parametre = new Parametre();
                 parametre.setNom("pDate2");
                 expression7.ajouterElement(parametre);
                }
                // The option value 0 matches the plain BETWEEN in the SQL text, which has no NOT.
                expression7.ajouterOption(EWDOptionRequete.NOT_BETWEEN, "0");
                expression6.ajouterElement(expression7);
               }
               {
                {
                 Expression expression7 = null;
                 expression7 = new Expression(9, "=", "Factures.FA_ChezAvocat = 0");
                 {
                  rubrique = new Rubrique();
                  rubrique.setNom("Factures.FA_ChezAvocat");
                  rubrique.setAlias("FA_ChezAvocat");
                  rubrique.setNomFichier("Factures");
                  rubrique.setAliasFichier("Factures");
                  expression7.ajouterElement(rubrique);
                 }
                 {
                  literal = new Literal();
                  literal.setValeur("0");
                  literal.setTypeWL(1);
                  expression7.ajouterElement(literal);
                 }
                 expression6.ajouterElement(expression7);
                }
               }
               expression5.ajouterElement(expression6);
              }
              {
               {
                // expression6 is reset and reused for the third condition, after its first node
                // was attached to expression5 above.
                expression6 = null;
                expression6 = new Expression(9, "=", "Factures.FA_IDCommercial = {pIDCom}");
                {
                 rubrique = new Rubrique();
                 rubrique.setNom("Factures.FA_IDCommercial");
                 rubrique.setAlias("FA_IDCommercial");
                 rubrique.setNomFichier("Factures");
                 rubrique.setAliasFichier("Factures");
                 expression6.ajouterElement(rubrique);
                }
                {
                 parametre = new Parametre();
                 parametre.setNom("pIDCom");
                 expression6.ajouterElement(parametre);
                }
                // expression5 now holds (BETWEEN AND ChezAvocat) AND IDCommercial and becomes the
                // left child of expression4.
                expression5.ajouterElement(expression6);
               }
              }
              expression4.ajouterElement(expression5);
             }
             {
              {
               Expression expression6 = null;
               expression6 = new Expression(9, "=", "Reglements.RG_Automatique = 0");
               {
                rubrique = new Rubrique();
                rubrique.setNom("Reglements.RG_Automatique");
                rubrique.setAlias("RG_Automatique");
                rubrique.setNomFichier("Reglements");
                rubrique.setAliasFichier("Reglements");
                expression6.ajouterElement(rubrique);
               }
               {
                literal = new Literal();
                literal.setValeur("0");
                literal.setTypeWL(1);
                expression6.ajouterElement(literal);
               }
               expression4.ajouterElement(expression6);
              }
             }
             expression3.ajouterElement(expression4);
            }
            {
             {
              // The outer expression5 variable is reused for RG_ExclureCalcul; the node it held
              // before was already attached to expression4.
              expression5 = null;
              expression5 = new Expression(9, "=", "Reglements.RG_ExclureCalcul = 0");
              {
               rubrique = new Rubrique();
               rubrique.setNom("Reglements.RG_ExclureCalcul");
               rubrique.setAlias("RG_ExclureCalcul");
               rubrique.setNomFichier("Reglements");
               rubrique.setAliasFichier("Reglements");
               expression5.ajouterElement(rubrique);
              }
              {
               literal = new Literal();
               literal.setValeur("0");
               literal.setTypeWL(1);
               expression5.ajouterElement(literal);
              }
              expression3.ajouterElement(expression5);
             }
            }
            expression2.ajouterElement(expression3);
           }
           {
            {
             expression4 = null;
             expression4 = new Expression(9, "=", "Reglements.RG_Paiement = 1");
             {
              rubrique = new Rubrique();
              rubrique.setNom("Reglements.RG_Paiement");
              rubrique.setAlias("RG_Paiement");
              rubrique.setNomFichier("Reglements");
              rubrique.setAliasFichier("Reglements");
              expression4.ajouterElement(rubrique);
             }
             {
              literal = new Literal();
              literal.setValeur("1");
              // This literal 1 uses type 7, unlike the type 1 given to the 0 literals in the other
              // flag tests.
              literal.setTypeWL(7);
              expression4.ajouterElement(literal);
             }
             expression2.ajouterElement(expression4);
            }
           }
           // expression2 now holds the first six conditions; FA_Reglee = 0 is added next as the
           // root's right child, which makes it the last condition.
           expression.ajouterElement(expression2);
          }
          {
           {
            expression3 = null;
            expression3 = new Expression(9, "=", "Factures.FA_Reglee = 0");
            {
             rubrique = new Rubrique();
             rubrique.setNom("Factures.FA_Reglee");
             rubrique.setAlias("FA_Reglee");
             rubrique.setNomFichier("Factures");
             rubrique.setAliasFichier("Factures");
             expression3.ajouterElement(rubrique);
            }
            {
             literal = new Literal();
             literal.setValeur("0");
             literal.setTypeWL(1);
             expression3.ajouterElement(literal);
            }
            expression.ajouterElement(expression3);
           }
          }
          ((Where) clause).ajouterElement(expression);
         }
        }
       }
      }
     }
    }
   }
  }
  // The WHERE clause is added only after its root holds the complete chain.
  requete.ajouterClause(clause);
  // Groups by the same column the SELECT returns first, so there is one row per FA_IDCommercial;
  // since WHERE fixes that column to pIDCom, at most one row comes back.
  clause = new GroupBy();
  {
   {
    rubrique = new Rubrique();
    // The column name is unqualified here, as in the first SELECT column, and its table is given
    // through setNomFichier.
    rubrique.setNom("FA_IDCommercial");
    rubrique.setAlias("FA_IDCommercial");
    rubrique.setNomFichier("Factures");
    rubrique.setAliasFichier("Factures");
    ((GroupBy) clause).ajouterElement(rubrique);
   }
  }
  requete.ajouterClause(clause);
  return requete;
 }

 /**
  * Returns the same query as SQL text; parameters appear as {name#index}, numbered 0 to 2 in the
  * order they are added to the tree.
  */
 @Override
 public String getCodeSQLOriginal() {
  return " SELECT  Factures.FA_IDCommercial AS FA_IDCommercial,\t SUM(Reglements.RG_Montant) AS la_somme_RG_Montant,\t SUM(Acomptes.AC_Montant) AS la_somme_AC_Montant,\t SUM(Factures.FA_TotalHT * (1+(Factures.FA_TauxTVA/100))) AS Total_TTC  FROM  ( Reglements RIGHT OUTER JOIN Factures ON Reglements.RG_IDFactures = Factures.IDFactures ) LEFT OUTER JOIN Acomptes ON Factures.FA_IDDevis = Acomptes.AC_IDDevis  WHERE   ( Reglements.RG_Date BETWEEN {pDate1#0} AND {pDate2#1} AND\tFactures.FA_ChezAvocat = 0 AND\tFactures.FA_IDCommercial = {pIDCom#2} AND\tReglements.RG_Automatique = 0 AND\tReglements.RG_ExclureCalcul = 0 AND\tReglements.RG_Paiement = 1 AND\tFactures.FA_Reglee = 0 )  GROUP BY  Factures.FA_IDCommercial";
 }

 /**
  * The lowercase form of the logical name returned by getNomLogique, and the same name as the raw
  * resource returned by getIdWDR.
  */
 @Override
 public String getNomFichierWDR() {
  return "req_reglement_encours";
 }

 @Override
 public String getNomLogique() {
  return "REQ_Reglement_Encours";
 }

 /**
  * Maps a table index to its name: 0 is Reglements, 1 is Factures and 2 is Acomptes, the order in
  * which the tables appear in the FROM clause.
  */
 @Override
 public String getNomFichier(int idxFichier) {
  switch (idxFichier) {
   case 0 : {
    return "Reglements";
   }
   case 1 : {
    return "Factures";
   }
   case 2 : {
    return "Acomptes";
   }
  }
  // Any other index, such as 3 or -1, falls through the switch and yields null.
  return null;
 }

 /**
  * Same mapping as getNomFichier, because each table's alias equals its name; while that holds, a
  * change to one mapping needs the same change to the other.
  */
 @Override
 public String getAliasFichier(int idxFichier) {
  switch (idxFichier) {
   case 0 : {
    return "Reglements";
   }
   case 1 : {
    return "Factures";
   }
   case 2 : {
    return "Acomptes";
   }
  }
  return null;
 }
}
