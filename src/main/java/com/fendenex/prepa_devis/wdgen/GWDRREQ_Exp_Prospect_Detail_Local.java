/*
 * Describes one read query on the prospect_detail table to the query engine it extends. The query
 * selects eleven columns and keeps only rows whose IDprospect_detail equals the PIDprospect_detail
 * parameter and whose export equals the Pexport parameter. initArbre builds the query as a tree of
 * clause objects, and getCodeSQLOriginal gives the same query as SQL text with numbered
 * placeholders. The other methods return the resource id, the query's names, and the file name or
 * alias for each table index. The tree and the SQL text describe one query, so a column, table or
 * condition changed in one should be changed in the other. The class keeps no state, and each call
 * to initArbre builds a new tree.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Exp_Prospect_Detail_Local extends WDDescRequeteWDR
{
    @Override
    public int getIdWDR()
    {
        // Id of the query's raw resource in the app's R.raw table; its name matches the string
        // returned by getNomFichierWDR.
        return com.fendenex.prepa_devis.R.raw.req_exp_prospect_detail_local;
    }

    @Override
    public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
    {
        // Root of the tree; clauses are attached below in the order SELECT, FROM, WHERE, which is
        // the order they take in getCodeSQLOriginal.
        WDDescRequeteWDR.Requete arbreRequete = new WDDescRequeteWDR.Requete(1);
        // Clause SELECT
        WDDescRequeteWDR.Select optionnelSelect0 = new WDDescRequeteWDR.Select();
        optionnelSelect0.setType(1);
        // Each selected column gets the same value as name and alias, and prospect_detail as both
        // file name and file alias, so each result column keeps its table name and is tied to the
        // one table in FROM.
        WDDescRequeteWDR.Rubrique optionnelValeurOrigine1 = new WDDescRequeteWDR.Rubrique();
        optionnelValeurOrigine1.setNom("IDprospect_detail");
        optionnelValeurOrigine1.setAlias("IDprospect_detail");
        optionnelValeurOrigine1.setNomFichier("prospect_detail");
        optionnelValeurOrigine1.setAliasFichier("prospect_detail");
        optionnelSelect0.ajouterElement(optionnelValeurOrigine1);
        WDDescRequeteWDR.Rubrique optionnelValeurOrigine2 = new WDDescRequeteWDR.Rubrique();
        optionnelValeurOrigine2.setNom("IDprospect_entete");
        optionnelValeurOrigine2.setAlias("IDprospect_entete");
        optionnelValeurOrigine2.setNomFichier("prospect_detail");
        optionnelValeurOrigine2.setAliasFichier("prospect_detail");
        optionnelSelect0.ajouterElement(optionnelValeurOrigine2);
        WDDescRequeteWDR.Rubrique optionnelValeurOrigine3 = new WDDescRequeteWDR.Rubrique();
        optionnelValeurOrigine3.setNom("Nom");
        optionnelValeurOrigine3.setAlias("Nom");
        optionnelValeurOrigine3.setNomFichier("prospect_detail");
        optionnelValeurOrigine3.setAliasFichier("prospect_detail");
        optionnelSelect0.ajouterElement(optionnelValeurOrigine3);
        WDDescRequeteWDR.Rubrique optionnelValeurOrigine4 = new WDDescRequeteWDR.Rubrique();
        optionnelValeurOrigine4.setNom("photo");
        optionnelValeurOrigine4.setAlias("photo");
        optionnelValeurOrigine4.setNomFichier("prospect_detail");
        optionnelValeurOrigine4.setAliasFichier("prospect_detail");
        optionnelSelect0.ajouterElement(optionnelValeurOrigine4);
        WDDescRequeteWDR.Rubrique optionnelValeurOrigine5 = new WDDescRequeteWDR.Rubrique();
        optionnelValeurOrigine5.setNom("exif_longitude");
        optionnelValeurOrigine5.setAlias("exif_longitude");
        optionnelValeurOrigine5.setNomFichier("prospect_detail");
        optionnelValeurOrigine5.setAliasFichier("prospect_detail");
        optionnelSelect0.ajouterElement(optionnelValeurOrigine5);
        WDDescRequeteWDR.Rubrique optionnelValeurOrigine6 = new WDDescRequeteWDR.Rubrique();
        optionnelValeurOrigine6.setNom("exif_latitude");
        optionnelValeurOrigine6.setAlias("exif_latitude");
        optionnelValeurOrigine6.setNomFichier("prospect_detail");
        optionnelValeurOrigine6.setAliasFichier("prospect_detail");
        optionnelSelect0.ajouterElement(optionnelValeurOrigine6);
        WDDescRequeteWDR.Rubrique optionnelValeurOrigine7 = new WDDescRequeteWDR.Rubrique();
        optionnelValeurOrigine7.setNom("archiver");
        optionnelValeurOrigine7.setAlias("archiver");
        optionnelValeurOrigine7.setNomFichier("prospect_detail");
        optionnelValeurOrigine7.setAliasFichier("prospect_detail");
        optionnelSelect0.ajouterElement(optionnelValeurOrigine7);
        WDDescRequeteWDR.Rubrique optionnelValeurOrigine8 = new WDDescRequeteWDR.Rubrique();
        optionnelValeurOrigine8.setNom("date_creation");
        optionnelValeurOrigine8.setAlias("date_creation");
        optionnelValeurOrigine8.setNomFichier("prospect_detail");
        optionnelValeurOrigine8.setAliasFichier("prospect_detail");
        optionnelSelect0.ajouterElement(optionnelValeurOrigine8);
        WDDescRequeteWDR.Rubrique optionnelValeurOrigine9 = new WDDescRequeteWDR.Rubrique();
        optionnelValeurOrigine9.setNom("synchro_serveur");
        optionnelValeurOrigine9.setAlias("synchro_serveur");
        optionnelValeurOrigine9.setNomFichier("prospect_detail");
        optionnelValeurOrigine9.setAliasFichier("prospect_detail");
        optionnelSelect0.ajouterElement(optionnelValeurOrigine9);
        WDDescRequeteWDR.Rubrique optionnelValeurOrigine10 = new WDDescRequeteWDR.Rubrique();
        optionnelValeurOrigine10.setNom("User_ID");
        optionnelValeurOrigine10.setAlias("User_ID");
        optionnelValeurOrigine10.setNomFichier("prospect_detail");
        optionnelValeurOrigine10.setAliasFichier("prospect_detail");
        optionnelSelect0.ajouterElement(optionnelValeurOrigine10);
        // This is the eleventh and last column. ajouterElement appends, so the call order above
        // sets the column order, IDprospect_detail first through export last, matching the SQL
        // text.
        WDDescRequeteWDR.Rubrique optionnelValeurOrigine11 = new WDDescRequeteWDR.Rubrique();
        optionnelValeurOrigine11.setNom("export");
        optionnelValeurOrigine11.setAlias("export");
        optionnelValeurOrigine11.setNomFichier("prospect_detail");
        optionnelValeurOrigine11.setAliasFichier("prospect_detail");
        optionnelSelect0.ajouterElement(optionnelValeurOrigine11);
        // Clause FROM
        WDDescRequeteWDR.From obligatoireFrom1 = new WDDescRequeteWDR.From();
        // The only table in the query; its name and alias must agree with those set on every
        // column and with what getNomFichier(0) and getAliasFichier(0) return.
        WDDescRequeteWDR.Fichier obligatoireFichier2 = new WDDescRequeteWDR.Fichier();
        obligatoireFichier2.setNom("prospect_detail");
        obligatoireFichier2.setAlias("prospect_detail");
        obligatoireFrom1.ajouterElement(obligatoireFichier2);
        // SELECT and FROM are attached only after both are fully built; WHERE is built next and
        // attached last.
        arbreRequete.ajouterClause(optionnelSelect0);
        arbreRequete.ajouterClause(obligatoireFrom1);
        // Clause WHERE
        WDDescRequeteWDR.Where optionnelWhere5 = new WDDescRequeteWDR.Where();
        // Top of the condition: one AND node whose text spans both tests, split by a line break
        // and a tab. Its two equality children are appended after each block below, the left test
        // first.
        WDDescRequeteWDR.Expression expressionExpression6 = new WDDescRequeteWDR.Expression(24, "AND", "prospect_detail.IDprospect_detail = {PIDprospect_detail}\r\n\tAND\tprospect_detail.export = {Pexport}");
        // Left test, IDprospect_detail equal to PIDprospect_detail. The column is appended before
        // the parameter, giving the left and right sides of the equality.
        WDDescRequeteWDR.Expression expressionExpression7 = new WDDescRequeteWDR.Expression(9, "=", "prospect_detail.IDprospect_detail = {PIDprospect_detail}");
        WDDescRequeteWDR.Rubrique expressionValeurOrigine8 = new WDDescRequeteWDR.Rubrique();
        // Unlike the SELECT columns, the name here is qualified with the table while the alias
        // stays bare.
        expressionValeurOrigine8.setNom("prospect_detail.IDprospect_detail");
        expressionValeurOrigine8.setAlias("IDprospect_detail");
        expressionValeurOrigine8.setNomFichier("prospect_detail");
        expressionValeurOrigine8.setAliasFichier("prospect_detail");
        expressionExpression7.ajouterElement(expressionValeurOrigine8);
        WDDescRequeteWDR.Parametre expressionValeurOrigine9 = new WDDescRequeteWDR.Parametre();
        // The parameter name has no braces here; in the SQL text it appears as
        // {PIDprospect_detail#0}, index 0 because it is the first parameter in the condition.
        expressionValeurOrigine9.setNom("PIDprospect_detail");
        expressionExpression7.ajouterElement(expressionValeurOrigine9);
        expressionExpression6.ajouterElement(expressionExpression7);
        // Right test, export equal to Pexport, built the same way; as the second parameter it
        // appears as {Pexport#1} in the SQL text.
        WDDescRequeteWDR.Expression expressionExpression10 = new WDDescRequeteWDR.Expression(9, "=", "prospect_detail.export = {Pexport}");
        WDDescRequeteWDR.Rubrique expressionValeurOrigine11 = new WDDescRequeteWDR.Rubrique();
        expressionValeurOrigine11.setNom("prospect_detail.export");
        expressionValeurOrigine11.setAlias("export");
        expressionValeurOrigine11.setNomFichier("prospect_detail");
        expressionValeurOrigine11.setAliasFichier("prospect_detail");
        expressionExpression10.ajouterElement(expressionValeurOrigine11);
        WDDescRequeteWDR.Parametre expressionValeurOrigine12 = new WDDescRequeteWDR.Parametre();
        expressionValeurOrigine12.setNom("Pexport");
        expressionExpression10.ajouterElement(expressionValeurOrigine12);
        expressionExpression6.ajouterElement(expressionExpression10);
        // The WHERE clause holds only the AND node, so a row is kept only when both tests hold.
        optionnelWhere5.ajouterElement(expressionExpression6);
        arbreRequete.ajouterClause(optionnelWhere5);
        return arbreRequete;
    }

    @Override
    public String getCodeSQLOriginal()
    {
        // The same query as the tree, as one line of SQL with tabs between columns. Each
        // placeholder carries its parameter's index after #, in the order the parameters appear in
        // the WHERE tree.
        return " SELECT  prospect_detail.IDprospect_detail AS IDprospect_detail,\t prospect_detail.IDprospect_entete AS IDprospect_entete,\t prospect_detail.Nom AS Nom,\t prospect_detail.photo AS photo,\t prospect_detail.exif_longitude AS exif_longitude,\t prospect_detail.exif_latitude AS exif_latitude,\t prospect_detail.archiver AS archiver,\t prospect_detail.date_creation AS date_creation,\t prospect_detail.synchro_serveur AS synchro_serveur,\t prospect_detail.User_ID AS User_ID,\t prospect_detail.export AS export  FROM  prospect_detail  WHERE   prospect_detail.IDprospect_detail = {PIDprospect_detail#0} AND\tprospect_detail.export = {Pexport#1}";
    }

    @Override
    public String getNomLogique()
    {
        // Logical name in mixed case; getNomFichierWDR returns its lower-case form.
        return "REQ_Exp_Prospect_Detail_Local";
    }

    @Override
    public String getNomFichierWDR()
    {
        // Same string as the name of the raw resource behind getIdWDR.
        return "req_exp_prospect_detail_local";
    }

    @Override
    public String getNomFichier(final int index)
    {
        // Only index 0 exists, since FROM lists one table. getNomFichier(0) gives prospect_detail;
        // index 1 or any other value falls through to null.
        switch (index)
        {
            case 0:
            return "prospect_detail";
        }
        return null;
    }

    @Override
    public String getAliasFichier(final int index)
    {
        // Same single-table lookup for the alias, which equals the file name here; any index other
        // than 0 gives null.
        switch (index)
        {
            case 0:
            return "prospect_detail";
        }
        return null;
    }
}
