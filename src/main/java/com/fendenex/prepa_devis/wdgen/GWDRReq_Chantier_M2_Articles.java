/*
 * Describes one fixed, parameterised query as an object tree for the WDDescRequeteWDR base,
 * together with the same query as SQL text. The query joins Devis, PreparationCh, LgnPrepaCh,
 * LgnDevis and Articles. It keeps only rows inside a PCH_DateIntervention range, with LD_CodeArt
 * in a parameter list, DV_IDCommercial equal to a parameter and LPC_NbGacheesCoulees not zero. It
 * returns one row per LD_CodeArt and AR_Code pair, with three sums, a count and an average,
 * ordered by AR_Code. initArbre assembles the SELECT, FROM, WHERE, GROUP BY and ORDER BY clauses
 * and takes the condition tree from creerArbreWhere. getNomFichier and getAliasFichier resolve
 * table positions, and getCodeSQLOriginal returns the text version, so the tree, the text and the
 * index lookups must always describe the same query.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Each override answers one question the base class asks about this query. The class declares no
 * fields, so no call depends on an earlier one, and every call to initArbre builds a brand-new
 * tree from scratch.
 */
public class GWDRReq_Chantier_M2_Articles extends WDDescRequeteWDR {

    @Override
    public String getNomLogique() {
        return "Req_Chantier_M2_Articles";
    }

    @Override
    public String getNomFichierWDR() {
        return "req_chantier_m2_articles";
    }

    @Override
    public int getIdWDR() {
        return com.fendenex.prepa_devis.R.raw.req_chantier_m2_articles;
    }

    @Override
    public Requete initArbre() throws WDInvalidSQLException {
         // Root node of the query. The clauses below are attached to it one by one, and it is the
         // value this method returns.
         Requete reqWLDEV = new Requete(1);
        WDDescRequeteWDR.Select selectN1;
        {
            // The select list gets seven items in the same order as the columns in the SQL text:
            // two plain columns first, then three SUMs, one COUNT and one AVG.
            selectN1 = new Select();
            selectN1.setType(1);
            {
                WDDescRequeteWDR.Rubrique rubriqueN2;
                {
                    // In the select list and GROUP BY this column uses its bare name, with the
                    // table set separately. The WHERE tree uses the qualified form
                    // "LgnDevis.LD_CodeArt" for the same column.
                    rubriqueN2 = new WDDescRequeteWDR.Rubrique();
                    rubriqueN2.setNom("LD_CodeArt");
                    rubriqueN2.setAlias("LD_CodeArt");
                    rubriqueN2.setNomFichier("LgnDevis");
                    rubriqueN2.setAliasFichier("LgnDevis");
                }
                // Because of the join condition LD_CodeArt = Articles.IDArticles, this first
                // result column carries the article's IDArticles value, not its AR_Code.
                selectN1.ajouterElement(rubriqueN2);
            }
            {
                WDDescRequeteWDR.Rubrique rubriqueN2;
                {
                    rubriqueN2 = new WDDescRequeteWDR.Rubrique();
                    // AR_Code is the readable article column. It is selected without an aggregate,
                    // so it also appears in GROUP BY and is the sort key in ORDER BY.
                    rubriqueN2.setNom("AR_Code");
                    rubriqueN2.setAlias("AR_Code");
                    rubriqueN2.setNomFichier("Articles");
                    rubriqueN2.setAliasFichier("Articles");
                }
                selectN1.ajouterElement(rubriqueN2);
            }
            {
                WDDescRequeteWDR.Expression expressionN2;
                {
                    // Sums LPC_SurfaceARealiser over every joined row in the group. For example,
                    // two LgnPrepaCh rows of 40 and 60 for the same article give 100. The node's
                    // text repeats the SQL fragment, and its single child is the column being
                    // summed.
                    expressionN2 = new WDDescRequeteWDR.Expression(28, "SUM", "SUM(LgnPrepaCh.LPC_SurfaceARealiser)");
                    expressionN2.ajouterOption(EWDOptionRequete.SELECT, "1");
                    {
                        WDDescRequeteWDR.Rubrique rubriqueN3;
                        {
                            rubriqueN3 = new WDDescRequeteWDR.Rubrique();
                            rubriqueN3.setNom("LgnPrepaCh.LPC_SurfaceARealiser");
                            rubriqueN3.setAlias("LPC_SurfaceARealiser");
                            rubriqueN3.setNomFichier("LgnPrepaCh");
                            rubriqueN3.setAliasFichier("LgnPrepaCh");
                        }
                        // The alias becomes the output column name, shown as "AS
                        // la_somme_LPC_SurfaceARealiser" in the SQL text. Code that reads result
                        // columns by name depends on it staying the same in both places.
                        expressionN2.setAlias("la_somme_LPC_SurfaceARealiser");
                        expressionN2.ajouterElement(rubriqueN3);
                    }
                }
                selectN1.ajouterElement(expressionN2);
            }
            {
                WDDescRequeteWDR.Expression expressionN2;
                {
                    // Same pattern as the previous SUM, applied to LPC_NbGacheesACouler. The WHERE
                    // filter on LPC_NbGacheesCoulees still decides which rows reach this sum.
                    expressionN2 = new WDDescRequeteWDR.Expression(28, "SUM", "SUM(LgnPrepaCh.LPC_NbGacheesACouler)");
                    expressionN2.ajouterOption(EWDOptionRequete.SELECT, "1");
                    {
                        WDDescRequeteWDR.Rubrique rubriqueN3;
                        {
                            rubriqueN3 = new WDDescRequeteWDR.Rubrique();
                            rubriqueN3.setNom("LgnPrepaCh.LPC_NbGacheesACouler");
                            rubriqueN3.setAlias("LPC_NbGacheesACouler");
                            rubriqueN3.setNomFichier("LgnPrepaCh");
                            rubriqueN3.setAliasFichier("LgnPrepaCh");
                        }
                        expressionN2.setAlias("la_somme_LPC_NbGacheesACouler");
                        expressionN2.ajouterElement(rubriqueN3);
                    }
                }
                selectN1.ajouterElement(expressionN2);
            }
            {
                WDDescRequeteWDR.Expression expressionN2;
                {
                    // Only rows where LPC_NbGacheesCoulees is not zero pass the WHERE tree, so
                    // every value added here is non-zero. For example, rows of 3 and 5 give 8.
                    expressionN2 = new WDDescRequeteWDR.Expression(28, "SUM", "SUM(LgnPrepaCh.LPC_NbGacheesCoulees)");
                    expressionN2.ajouterOption(EWDOptionRequete.SELECT, "1");
                    {
                        WDDescRequeteWDR.Rubrique rubriqueN3;
                        {
                            rubriqueN3 = new WDDescRequeteWDR.Rubrique();
                            rubriqueN3.setNom("LgnPrepaCh.LPC_NbGacheesCoulees");
                            rubriqueN3.setAlias("LPC_NbGacheesCoulees");
                            rubriqueN3.setNomFichier("LgnPrepaCh");
                            rubriqueN3.setAliasFichier("LgnPrepaCh");
                        }
                        expressionN2.setAlias("la_somme_LPC_NbGacheesCoulees");
                        expressionN2.ajouterElement(rubriqueN3);
                    }
                }
                selectN1.ajouterElement(expressionN2);
            }
            {
                WDDescRequeteWDR.Expression expressionN2;
                {
                    // COUNT counts the joined rows that have a PCH_IDDevis value, not distinct
                    // quotes. For example, one preparation with three LgnPrepaCh lines for the
                    // same article adds 3 to Comptage_1.
                    expressionN2 = new WDDescRequeteWDR.Expression(31, "COUNT", "COUNT(PreparationCh.PCH_IDDevis)");
                    expressionN2.ajouterOption(EWDOptionRequete.SELECT, "1");
                    {
                        WDDescRequeteWDR.Rubrique rubriqueN3;
                        {
                            rubriqueN3 = new WDDescRequeteWDR.Rubrique();
                            rubriqueN3.setNom("PreparationCh.PCH_IDDevis");
                            rubriqueN3.setAlias("PCH_IDDevis");
                            rubriqueN3.setNomFichier("PreparationCh");
                            rubriqueN3.setAliasFichier("PreparationCh");
                        }
                        expressionN2.setAlias("Comptage_1");
                        expressionN2.ajouterElement(rubriqueN3);
                    }
                }
                selectN1.ajouterElement(expressionN2);
            }
            {
                WDDescRequeteWDR.Expression expressionN2;
                {
                    // Averages, over the joined rows of the group, the quote line amount divided
                    // by its surface. For example, LD_PUHT 12 times LD_Quantite 50 is 600, and
                    // divided by LD_Surface 100 gives 6; a second row giving 8 yields a PU_Moyen
                    // of 7. A LgnDevis line joined to several LgnPrepaCh rows enters the average
                    // once per joined row. The tree nests three levels: AVG, then division, then
                    // multiplication.
                    expressionN2 = new WDDescRequeteWDR.Expression(27, "AVG", "AVG((LgnDevis.LD_PUHT *LgnDevis.LD_Quantite)/LgnDevis.LD_Surface)");
                    expressionN2.ajouterOption(EWDOptionRequete.SELECT, "1");
                    {
                        WDDescRequeteWDR.Expression expressionN3;
                        {
                            // The division node has two children, added in the order they appear
                            // in its text. The product subtree comes first as the numerator, then
                            // LD_Surface as the denominator.
                            expressionN3 = new WDDescRequeteWDR.Expression(5, "/", "(LgnDevis.LD_PUHT *LgnDevis.LD_Quantite)/LgnDevis.LD_Surface");
                            {
                                WDDescRequeteWDR.Expression expressionN4;
                                {
                                    // The multiplication node holds both operands, LD_PUHT and
                                    // LD_Quantite, as column leaves.
                                    expressionN4 = new WDDescRequeteWDR.Expression(4, "*", "(LgnDevis.LD_PUHT *LgnDevis.LD_Quantite)");
                                    {
                                        WDDescRequeteWDR.Rubrique rubriqueN5;
                                        {
                                            rubriqueN5 = new WDDescRequeteWDR.Rubrique();
                                            rubriqueN5.setNom("LgnDevis.LD_PUHT");
                                            rubriqueN5.setAlias("LD_PUHT");
                                            rubriqueN5.setNomFichier("LgnDevis");
                                            rubriqueN5.setAliasFichier("LgnDevis");
                                        }
                                        expressionN4.ajouterElement(rubriqueN5);
                                    }
                                    {
                                        WDDescRequeteWDR.Rubrique rubriqueN5;
                                        {
                                            rubriqueN5 = new WDDescRequeteWDR.Rubrique();
                                            rubriqueN5.setNom("LgnDevis.LD_Quantite");
                                            rubriqueN5.setAlias("LD_Quantite");
                                            rubriqueN5.setNomFichier("LgnDevis");
                                            rubriqueN5.setAliasFichier("LgnDevis");
                                        }
                                        expressionN4.ajouterElement(rubriqueN5);
                                    }
                                }
                                expressionN3.ajouterElement(expressionN4);
                            }
                            {
                                WDDescRequeteWDR.Rubrique rubriqueN4;
                                {
                                    rubriqueN4 = new WDDescRequeteWDR.Rubrique();
                                    rubriqueN4.setNom("LgnDevis.LD_Surface");
                                    rubriqueN4.setAlias("LD_Surface");
                                    rubriqueN4.setNomFichier("LgnDevis");
                                    rubriqueN4.setAliasFichier("LgnDevis");
                                }
                                expressionN3.ajouterElement(rubriqueN4);
                            }
                        }
                        // PU_Moyen is the output column name for the average, matching "AS
                        // PU_Moyen" in the SQL text.
                        expressionN2.setAlias("PU_Moyen");
                        expressionN2.ajouterElement(expressionN3);
                    }
                }
                selectN1.ajouterElement(expressionN2);
            }
        }
        // The select clause is attached first, matching the SQL text order.
        reqWLDEV.ajouterClause(selectN1);
        WDDescRequeteWDR.From fromN1;
        {
            // FROM lists the five tables with no JOIN syntax; the equalities built in
            // creerArbreWhere link them. The order here, Devis, PreparationCh, LgnPrepaCh,
            // LgnDevis, Articles, is the same as indices 0 to 4 in getNomFichier and
            // getAliasFichier, so adding, removing or reordering a table means changing all three
            // places.
            fromN1 = new WDDescRequeteWDR.From();
            {
                WDDescRequeteWDR.Fichier fichierN2;
                {
                    fichierN2 = new WDDescRequeteWDR.Fichier();
                    fichierN2.setNom("Devis");
                    fichierN2.setAlias("Devis");
                }
                fromN1.ajouterElement(fichierN2);
            }
            {
                WDDescRequeteWDR.Fichier fichierN2;
                {
                    fichierN2 = new WDDescRequeteWDR.Fichier();
                    fichierN2.setNom("PreparationCh");
                    fichierN2.setAlias("PreparationCh");
                }
                fromN1.ajouterElement(fichierN2);
            }
            {
                WDDescRequeteWDR.Fichier fichierN2;
                {
                    fichierN2 = new WDDescRequeteWDR.Fichier();
                    fichierN2.setNom("LgnPrepaCh");
                    fichierN2.setAlias("LgnPrepaCh");
                }
                fromN1.ajouterElement(fichierN2);
            }
            {
                WDDescRequeteWDR.Fichier fichierN2;
                {
                    fichierN2 = new WDDescRequeteWDR.Fichier();
                    fichierN2.setNom("LgnDevis");
                    fichierN2.setAlias("LgnDevis");
                }
                fromN1.ajouterElement(fichierN2);
            }
            {
                WDDescRequeteWDR.Fichier fichierN2;
                {
                    fichierN2 = new WDDescRequeteWDR.Fichier();
                    fichierN2.setNom("Articles");
                    fichierN2.setAlias("Articles");
                }
                fromN1.ajouterElement(fichierN2);
            }
        }
        reqWLDEV.ajouterClause(fromN1);
        WDDescRequeteWDR.Where whereWLDEV;
        {
            whereWLDEV = new WDDescRequeteWDR.Where();
            // The whole condition comes from creerArbreWhere as a single root expression, which is
            // the only element of this clause.
            whereWLDEV.ajouterElement(creerArbreWhere());
        }
        reqWLDEV.ajouterClause(whereWLDEV);
        WDDescRequeteWDR.GroupBy groupByWLDEV;
        {
            // GROUP BY repeats both plain select columns in the same bare-name form. Every other
            // select item is an aggregate, so each result row covers one LD_CodeArt and AR_Code
            // pair.
            groupByWLDEV = new WDDescRequeteWDR.GroupBy();
            {
                WDDescRequeteWDR.Rubrique rubriqueN2;
                {
                    rubriqueN2 = new WDDescRequeteWDR.Rubrique();
                    rubriqueN2.setNom("LD_CodeArt");
                    rubriqueN2.setAlias("LD_CodeArt");
                    rubriqueN2.setNomFichier("LgnDevis");
                    rubriqueN2.setAliasFichier("LgnDevis");
                }
                groupByWLDEV.ajouterElement(rubriqueN2);
            }
            {
                WDDescRequeteWDR.Rubrique rubriqueN2;
                {
                    rubriqueN2 = new WDDescRequeteWDR.Rubrique();
                    rubriqueN2.setNom("AR_Code");
                    rubriqueN2.setAlias("AR_Code");
                    rubriqueN2.setNomFichier("Articles");
                    rubriqueN2.setAliasFichier("Articles");
                }
                groupByWLDEV.ajouterElement(rubriqueN2);
            }
        }
        reqWLDEV.ajouterClause(groupByWLDEV);
        WDDescRequeteWDR.OrderBy orderByWLDEV;
        {
            // ORDER BY holds one column, AR_Code. The SQL text gives ASC for it, so rows come back
            // in rising AR_Code order.
            orderByWLDEV = new WDDescRequeteWDR.OrderBy();
            {
                WDDescRequeteWDR.Rubrique rubriqueN2;
                {
                    rubriqueN2 = new WDDescRequeteWDR.Rubrique();
                    rubriqueN2.setNom("AR_Code");
                    rubriqueN2.setAlias("AR_Code");
                    rubriqueN2.setNomFichier("Articles");
                    rubriqueN2.setAliasFichier("Articles");
                    rubriqueN2.ajouterOption(EWDOptionRequete.TRI, "0");
                    rubriqueN2.ajouterOption(EWDOptionRequete.INDEX_RUB, "1");
                }
                orderByWLDEV.ajouterElement(rubriqueN2);
            }
        }
        reqWLDEV.ajouterClause(orderByWLDEV);
        return reqWLDEV;
    }

    /**
     * Builds the WHERE condition as a binary AND tree whose left side holds the four join
     * equalities and whose right side holds the five filters. Each AND node has exactly two
     * children, so a chain of n conditions is nested left-first: ((a AND b) AND c) AND d. Every
     * node also stores the source text of the part it covers. Adding a condition means adding a
     * new AND level, with its text extended, and updating the same line in getCodeSQLOriginal.
     */
    private WDDescRequeteWDR.Expression creerArbreWhere() {
        WDDescRequeteWDR.Expression expressionN1;
        {
            // Root AND node. Its first child covers the four join equalities, and its second
            // covers the bracketed filter group; a row must satisfy both.
            expressionN1 = new WDDescRequeteWDR.Expression(24, "AND", "Devis.IDDevis = LgnDevis.LD_IDDevis\r\n\tAND\t\tLgnDevis.LD_CodeArt = Articles.IDArticles\r\n\tAND\t\tLgnPrepaCh.LPC_IDLgnDevis = LgnDevis.IDLgnDevis\r\n\tAND\t\tPreparationCh.IDPreparationCh = LgnPrepaCh.LPC_IDPreparationCh\r\n\tAND\r\n\t(\r\n\t\tPreparationCh.PCH_DateIntervention >= {PDateDebut}\r\n\t\tAND\tPreparationCh.PCH_DateIntervention <= {PDateFin}\r\n\t\tAND\tLgnDevis.LD_CodeArt IN ({ParamLD_CodeArt}) \r\n\t\tAND\tLgnPrepaCh.LPC_NbGacheesCoulees <> 0\r\n\t\tAND\tDevis.DV_IDCommercial = {PDV_IDCommercial}\r\n\t)");
            {
                WDDescRequeteWDR.Expression expressionN2;
                {
                    // Join chain, nested left-first: the first three equalities sit in a deeper
                    // AND, and the PreparationCh link is added as the right operand at this level.
                    expressionN2 = new WDDescRequeteWDR.Expression(24, "AND", "Devis.IDDevis = LgnDevis.LD_IDDevis\r\n\tAND\t\tLgnDevis.LD_CodeArt = Articles.IDArticles\r\n\tAND\t\tLgnPrepaCh.LPC_IDLgnDevis = LgnDevis.IDLgnDevis\r\n\tAND\t\tPreparationCh.IDPreparationCh = LgnPrepaCh.LPC_IDPreparationCh");
                    {
                        WDDescRequeteWDR.Expression expressionN3;
                        {
                            expressionN3 = new WDDescRequeteWDR.Expression(24, "AND", "Devis.IDDevis = LgnDevis.LD_IDDevis\r\n\tAND\t\tLgnDevis.LD_CodeArt = Articles.IDArticles\r\n\tAND\t\tLgnPrepaCh.LPC_IDLgnDevis = LgnDevis.IDLgnDevis");
                            {
                                WDDescRequeteWDR.Expression expressionN4;
                                {
                                    expressionN4 = new WDDescRequeteWDR.Expression(24, "AND", "Devis.IDDevis = LgnDevis.LD_IDDevis\r\n\tAND\t\tLgnDevis.LD_CodeArt = Articles.IDArticles");
                                    {
                                        WDDescRequeteWDR.Expression expressionN5;
                                        {
                                            // Links each LgnDevis row to its Devis row. Without
                                            // it, every quote line would pair with every quote.
                                            expressionN5 = new WDDescRequeteWDR.Expression(9, "=", "Devis.IDDevis = LgnDevis.LD_IDDevis");
                                            {
                                                WDDescRequeteWDR.Rubrique rubriqueN6;
                                                {
                                                    rubriqueN6 = new WDDescRequeteWDR.Rubrique();
                                                    rubriqueN6.setNom("Devis.IDDevis");
                                                    rubriqueN6.setAlias("IDDevis");
                                                    rubriqueN6.setNomFichier("Devis");
                                                    rubriqueN6.setAliasFichier("Devis");
                                                }
                                                expressionN5.ajouterElement(rubriqueN6);
                                            }
                                            {
                                                WDDescRequeteWDR.Rubrique rubriqueN6;
                                                {
                                                    rubriqueN6 = new WDDescRequeteWDR.Rubrique();
                                                    rubriqueN6.setNom("LgnDevis.LD_IDDevis");
                                                    rubriqueN6.setAlias("LD_IDDevis");
                                                    rubriqueN6.setNomFichier("LgnDevis");
                                                    rubriqueN6.setAliasFichier("LgnDevis");
                                                }
                                                expressionN5.ajouterElement(rubriqueN6);
                                            }
                                        }
                                        expressionN4.ajouterElement(expressionN5);
                                    }
                                    {
                                        WDDescRequeteWDR.Expression expressionN5;
                                        {
                                            // Links the quote line to its article. This equality
                                            // is why LD_CodeArt holds an IDArticles value and why
                                            // AR_Code can be selected alongside it.
                                            expressionN5 = new WDDescRequeteWDR.Expression(9, "=", "LgnDevis.LD_CodeArt = Articles.IDArticles");
                                            {
                                                WDDescRequeteWDR.Rubrique rubriqueN6;
                                                {
                                                    rubriqueN6 = new WDDescRequeteWDR.Rubrique();
                                                    rubriqueN6.setNom("LgnDevis.LD_CodeArt");
                                                    rubriqueN6.setAlias("LD_CodeArt");
                                                    rubriqueN6.setNomFichier("LgnDevis");
                                                    rubriqueN6.setAliasFichier("LgnDevis");
                                                }
                                                expressionN5.ajouterElement(rubriqueN6);
                                            }
                                            {
                                                WDDescRequeteWDR.Rubrique rubriqueN6;
                                                {
                                                    rubriqueN6 = new WDDescRequeteWDR.Rubrique();
                                                    rubriqueN6.setNom("Articles.IDArticles");
                                                    rubriqueN6.setAlias("IDArticles");
                                                    rubriqueN6.setNomFichier("Articles");
                                                    rubriqueN6.setAliasFichier("Articles");
                                                }
                                                expressionN5.ajouterElement(rubriqueN6);
                                            }
                                        }
                                        expressionN4.ajouterElement(expressionN5);
                                    }
                                }
                                expressionN3.ajouterElement(expressionN4);
                            }
                            {
                                WDDescRequeteWDR.Expression expressionN4;
                                {
                                    // Links each LgnPrepaCh row to the LgnDevis line it refers to.
                                    // A quote line with no LgnPrepaCh row drops out of the result.
                                    expressionN4 = new WDDescRequeteWDR.Expression(9, "=", "LgnPrepaCh.LPC_IDLgnDevis = LgnDevis.IDLgnDevis");
                                    {
                                        WDDescRequeteWDR.Rubrique rubriqueN5;
                                        {
                                            rubriqueN5 = new WDDescRequeteWDR.Rubrique();
                                            rubriqueN5.setNom("LgnPrepaCh.LPC_IDLgnDevis");
                                            rubriqueN5.setAlias("LPC_IDLgnDevis");
                                            rubriqueN5.setNomFichier("LgnPrepaCh");
                                            rubriqueN5.setAliasFichier("LgnPrepaCh");
                                        }
                                        expressionN4.ajouterElement(rubriqueN5);
                                    }
                                    {
                                        WDDescRequeteWDR.Rubrique rubriqueN5;
                                        {
                                            rubriqueN5 = new WDDescRequeteWDR.Rubrique();
                                            rubriqueN5.setNom("LgnDevis.IDLgnDevis");
                                            rubriqueN5.setAlias("IDLgnDevis");
                                            rubriqueN5.setNomFichier("LgnDevis");
                                            rubriqueN5.setAliasFichier("LgnDevis");
                                        }
                                        expressionN4.ajouterElement(rubriqueN5);
                                    }
                                }
                                expressionN3.ajouterElement(expressionN4);
                            }
                        }
                        expressionN2.ajouterElement(expressionN3);
                    }
                    {
                        WDDescRequeteWDR.Expression expressionN3;
                        {
                            // Links each LgnPrepaCh row to its PreparationCh header, which carries
                            // the intervention date that the filters use.
                            expressionN3 = new WDDescRequeteWDR.Expression(9, "=", "PreparationCh.IDPreparationCh = LgnPrepaCh.LPC_IDPreparationCh");
                            {
                                WDDescRequeteWDR.Rubrique rubriqueN4;
                                {
                                    rubriqueN4 = new WDDescRequeteWDR.Rubrique();
                                    rubriqueN4.setNom("PreparationCh.IDPreparationCh");
                                    rubriqueN4.setAlias("IDPreparationCh");
                                    rubriqueN4.setNomFichier("PreparationCh");
                                    rubriqueN4.setAliasFichier("PreparationCh");
                                }
                                expressionN3.ajouterElement(rubriqueN4);
                            }
                            {
                                WDDescRequeteWDR.Rubrique rubriqueN4;
                                {
                                    rubriqueN4 = new WDDescRequeteWDR.Rubrique();
                                    rubriqueN4.setNom("LgnPrepaCh.LPC_IDPreparationCh");
                                    rubriqueN4.setAlias("LPC_IDPreparationCh");
                                    rubriqueN4.setNomFichier("LgnPrepaCh");
                                    rubriqueN4.setAliasFichier("LgnPrepaCh");
                                }
                                expressionN3.ajouterElement(rubriqueN4);
                            }
                        }
                        expressionN2.ajouterElement(expressionN3);
                    }
                }
                expressionN1.ajouterElement(expressionN2);
            }
            {
                WDDescRequeteWDR.Expression expressionN2;
                {
                    // Filter group, matching the parenthesised block in the SQL text. It ANDs five
                    // tests, nested left-first, so a row must pass the date range, the article
                    // list, the non-zero poured count and the commercial match.
                    expressionN2 = new WDDescRequeteWDR.Expression(24, "AND", "PreparationCh.PCH_DateIntervention >= {PDateDebut}\r\n\t\tAND\tPreparationCh.PCH_DateIntervention <= {PDateFin}\r\n\t\tAND\tLgnDevis.LD_CodeArt IN ({ParamLD_CodeArt}) \r\n\t\tAND\tLgnPrepaCh.LPC_NbGacheesCoulees <> 0\r\n\t\tAND\tDevis.DV_IDCommercial = {PDV_IDCommercial}");
                    {
                        WDDescRequeteWDR.Expression expressionN3;
                        {
                            expressionN3 = new WDDescRequeteWDR.Expression(24, "AND", "PreparationCh.PCH_DateIntervention >= {PDateDebut}\r\n\t\tAND\tPreparationCh.PCH_DateIntervention <= {PDateFin}\r\n\t\tAND\tLgnDevis.LD_CodeArt IN ({ParamLD_CodeArt}) \r\n\t\tAND\tLgnPrepaCh.LPC_NbGacheesCoulees <> 0");
                            {
                                WDDescRequeteWDR.Expression expressionN4;
                                {
                                    expressionN4 = new WDDescRequeteWDR.Expression(24, "AND", "PreparationCh.PCH_DateIntervention >= {PDateDebut}\r\n\t\tAND\tPreparationCh.PCH_DateIntervention <= {PDateFin}\r\n\t\tAND\tLgnDevis.LD_CodeArt IN ({ParamLD_CodeArt})");
                                    {
                                        WDDescRequeteWDR.Expression expressionN5;
                                        {
                                            expressionN5 = new WDDescRequeteWDR.Expression(24, "AND", "PreparationCh.PCH_DateIntervention >= {PDateDebut}\r\n\t\tAND\tPreparationCh.PCH_DateIntervention <= {PDateFin}");
                                            {
                                                WDDescRequeteWDR.Expression expressionN6;
                                                {
                                                    // Lower bound of the date window, inclusive: an
                                                    // intervention dated exactly PDateDebut is kept.
                                                    expressionN6 = new WDDescRequeteWDR.Expression(14, ">=", "PreparationCh.PCH_DateIntervention >= {PDateDebut}");
                                                    {
                                                        WDDescRequeteWDR.Rubrique rubriqueN7;
                                                        {
                                                            rubriqueN7 = new WDDescRequeteWDR.Rubrique();
                                                            rubriqueN7.setNom("PreparationCh.PCH_DateIntervention");
                                                            rubriqueN7.setAlias("PCH_DateIntervention");
                                                            rubriqueN7.setNomFichier("PreparationCh");
                                                            rubriqueN7.setAliasFichier("PreparationCh");
                                                        }
                                                        expressionN6.ajouterElement(rubriqueN7);
                                                    }
                                                    {
                                                        WDDescRequeteWDR.Parametre parametreN7;
                                                        {
                                                            parametreN7 = new WDDescRequeteWDR.Parametre();
                                                            // A Parametre node holds only a name. That name must
                                                            // match the {PDateDebut} placeholder in the
                                                            // expression text and the PDateDebut#0 placeholder
                                                            // in getCodeSQLOriginal, and callers supply its
                                                            // value by that name.
                                                            parametreN7.setNom("PDateDebut");
                                                        }
                                                        expressionN6.ajouterElement(parametreN7);
                                                    }
                                                }
                                                expressionN5.ajouterElement(expressionN6);
                                            }
                                            {
                                                WDDescRequeteWDR.Expression expressionN6;
                                                {
                                                    // Upper bound, also inclusive. With PDateDebut and
                                                    // PDateFin set to the same value, only interventions
                                                    // with exactly that PCH_DateIntervention pass.
                                                    expressionN6 = new WDDescRequeteWDR.Expression(12, "<=", "PreparationCh.PCH_DateIntervention <= {PDateFin}");
                                                    {
                                                        WDDescRequeteWDR.Rubrique rubriqueN7;
                                                        {
                                                            rubriqueN7 = new WDDescRequeteWDR.Rubrique();
                                                            rubriqueN7.setNom("PreparationCh.PCH_DateIntervention");
                                                            rubriqueN7.setAlias("PCH_DateIntervention");
                                                            rubriqueN7.setNomFichier("PreparationCh");
                                                            rubriqueN7.setAliasFichier("PreparationCh");
                                                        }
                                                        expressionN6.ajouterElement(rubriqueN7);
                                                    }
                                                    {
                                                        WDDescRequeteWDR.Parametre parametreN7;
                                                        {
                                                            parametreN7 = new WDDescRequeteWDR.Parametre();
                                                            parametreN7.setNom("PDateFin");
                                                        }
                                                        expressionN6.ajouterElement(parametreN7);
                                                    }
                                                }
                                                expressionN5.ajouterElement(expressionN6);
                                            }
                                        }
                                        expressionN4.ajouterElement(expressionN5);
                                    }
                                    {
                                        WDDescRequeteWDR.Expression expressionN5;
                                        {
                                            // IN test whose value list is the single parameter
                                            // ParamLD_CodeArt, so the caller passes the whole set
                                            // of article codes through that one parameter.
                                            expressionN5 = new WDDescRequeteWDR.Expression(22, "IN", "LgnDevis.LD_CodeArt IN ({ParamLD_CodeArt})");
                                            {
                                                WDDescRequeteWDR.Rubrique rubriqueN6;
                                                {
                                                    rubriqueN6 = new WDDescRequeteWDR.Rubrique();
                                                    rubriqueN6.setNom("LgnDevis.LD_CodeArt");
                                                    rubriqueN6.setAlias("LD_CodeArt");
                                                    rubriqueN6.setNomFichier("LgnDevis");
                                                    rubriqueN6.setAliasFichier("LgnDevis");
                                                }
                                                expressionN5.ajouterElement(rubriqueN6);
                                            }
                                            {
                                                WDDescRequeteWDR.Parametre parametreN6;
                                                {
                                                    parametreN6 = new WDDescRequeteWDR.Parametre();
                                                    parametreN6.setNom("ParamLD_CodeArt");
                                                }
                                                expressionN5.ajouterElement(parametreN6);
                                            }
                                            // These options go with the single parameter child
                                            // above, and the SQL text renders the test as a plain
                                            // IN rather than NOT IN.
                                            expressionN5.ajouterOption(EWDOptionRequete.NB_EXPRESSIONS_IN, "1");
                                            expressionN5.ajouterOption(EWDOptionRequete.NOT_IN, "0");
                                        }
                                        expressionN4.ajouterElement(expressionN5);
                                    }
                                }
                                expressionN3.ajouterElement(expressionN4);
                            }
                            {
                                WDDescRequeteWDR.Expression expressionN4;
                                {
                                    // Drops LgnPrepaCh rows whose LPC_NbGacheesCoulees is 0. This
                                    // affects every aggregate, so the three sums, the count and
                                    // the average cover only rows with a non-zero value.
                                    expressionN4 = new WDDescRequeteWDR.Expression(10, "<>", "LgnPrepaCh.LPC_NbGacheesCoulees <> 0");
                                    {
                                        WDDescRequeteWDR.Rubrique rubriqueN5;
                                        {
                                            rubriqueN5 = new WDDescRequeteWDR.Rubrique();
                                            rubriqueN5.setNom("LgnPrepaCh.LPC_NbGacheesCoulees");
                                            rubriqueN5.setAlias("LPC_NbGacheesCoulees");
                                            rubriqueN5.setNomFichier("LgnPrepaCh");
                                            rubriqueN5.setAliasFichier("LgnPrepaCh");
                                        }
                                        expressionN4.ajouterElement(rubriqueN5);
                                    }
                                    {
                                        WDDescRequeteWDR.Literal literalN5;
                                        {
                                            // The right-hand side is a constant leaf whose text
                                            // value is "0", not a parameter, so callers cannot
                                            // change it.
                                            literalN5 = new WDDescRequeteWDR.Literal();
                                            literalN5.setValeur("0");
                                            literalN5.setTypeWL(8);
                                        }
                                        expressionN4.ajouterElement(literalN5);
                                    }
                                }
                                expressionN3.ajouterElement(expressionN4);
                            }
                        }
                        expressionN2.ajouterElement(expressionN3);
                    }
                    {
                        WDDescRequeteWDR.Expression expressionN3;
                        {
                            // Equality on DV_IDCommercial, so each run covers the quotes of one
                            // PDV_IDCommercial value. It is the last AND at this level, added as
                            // the right operand beside the four-test chain.
                            expressionN3 = new WDDescRequeteWDR.Expression(9, "=", "Devis.DV_IDCommercial = {PDV_IDCommercial}");
                            {
                                WDDescRequeteWDR.Rubrique rubriqueN4;
                                {
                                    rubriqueN4 = new WDDescRequeteWDR.Rubrique();
                                    rubriqueN4.setNom("Devis.DV_IDCommercial");
                                    rubriqueN4.setAlias("DV_IDCommercial");
                                    rubriqueN4.setNomFichier("Devis");
                                    rubriqueN4.setAliasFichier("Devis");
                                }
                                expressionN3.ajouterElement(rubriqueN4);
                            }
                            {
                                WDDescRequeteWDR.Parametre parametreN4;
                                {
                                    parametreN4 = new WDDescRequeteWDR.Parametre();
                                    parametreN4.setNom("PDV_IDCommercial");
                                }
                                expressionN3.ajouterElement(parametreN4);
                            }
                        }
                        expressionN2.ajouterElement(expressionN3);
                    }
                }
                expressionN1.ajouterElement(expressionN2);
            }
        }
        // The caller places this root under the Where clause as its only element.
        return expressionN1;
    }

    @Override
    public String getAliasFichier(int index) {
        switch(index) {
            case 0:
                {
                    return "Devis";
                }
            case 1:
                {
                    return "PreparationCh";
                }
            case 2:
                {
                    return "LgnPrepaCh";
                }
            case 3:
                {
                    return "LgnDevis";
                }
            case 4:
                {
                    return "Articles";
                }
        }
        return null;
    }

    @Override
    public String getNomFichier(int index) {
        switch(index) {
            case 0:
                {
                    return "Devis";
                }
            case 1:
                {
                    return "PreparationCh";
                }
            case 2:
                {
                    return "LgnPrepaCh";
                }
            case 3:
                {
                    return "LgnDevis";
                }
            case 4:
                {
                    return "Articles";
                }
        }
        return null;
    }

    @Override
    public String getCodeSQLOriginal() {
        return " SELECT  LgnDevis.LD_CodeArt AS LD_CodeArt,\t Articles.AR_Code AS AR_Code,\t SUM(LgnPrepaCh.LPC_SurfaceARealiser) AS la_somme_LPC_SurfaceARealiser,\t SUM(LgnPrepaCh.LPC_NbGacheesACouler) AS la_somme_LPC_NbGacheesACouler,\t SUM(LgnPrepaCh.LPC_NbGacheesCoulees) AS la_somme_LPC_NbGacheesCoulees,\t COUNT(PreparationCh.PCH_IDDevis) AS Comptage_1,\t AVG((LgnDevis.LD_PUHT *LgnDevis.LD_Quantite)/LgnDevis.LD_Surface) AS PU_Moyen  FROM  Devis,\t PreparationCh,\t LgnPrepaCh,\t LgnDevis,\t Articles  WHERE   Devis.IDDevis = LgnDevis.LD_IDDevis AND  LgnDevis.LD_CodeArt = Articles.IDArticles AND  LgnPrepaCh.LPC_IDLgnDevis = LgnDevis.IDLgnDevis AND  PreparationCh.IDPreparationCh = LgnPrepaCh.LPC_IDPreparationCh  AND  ( PreparationCh.PCH_DateIntervention >= {PDateDebut#0} AND\tPreparationCh.PCH_DateIntervention <= {PDateFin#1} AND\tLgnDevis.LD_CodeArt IN ({ParamLD_CodeArt#2})  AND\tLgnPrepaCh.LPC_NbGacheesCoulees <> 0 AND\tDevis.DV_IDCommercial = {PDV_IDCommercial#3} )  GROUP BY  LgnDevis.LD_CodeArt,\t Articles.AR_Code  ORDER BY  AR_Code ASC";
    }
}
