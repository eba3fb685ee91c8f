/*
 * Describes a grouped query over LgnPrepaCh that totals LPC_SurfaceRealisee for each pair of
 * LPC_IDDevis and LPC_IDLgnDevis. It keeps rows whose LPC_IDDevis equals pIDDevis and whose
 * LPC_IDPreparationCh differs from pIDPrepaCh. The framework reads file names and aliases by
 * index, the SQL text, the resource id and names, and the tree from initArbre. That tree repeats
 * the SQL clause by clause, adding an AND-joined WHERE and a GROUP BY.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRRqLgnDevisDejaRealise extends WDDescRequeteWDR {
    @Override
    public String getAliasFichier(int _iIndiceFichier) {
        // The query reads one file, so only index 0 resolves; any other index returns null.
        switch( _iIndiceFichier ) {
            case 0: return "LgnPrepaCh";
        }
        return null;
    }
    @Override
    public String getCodeSQLOriginal() {
        // The #0 and #1 tags for pIDPrepaCh and pIDDevis follow the order in which the two
        // comparisons are added under the WHERE tree. Example: with pIDPrepaCh 5 and pIDDevis 12,
        // lines of preparations 3 and 7 on devis 12 that share an LPC_IDLgnDevis add into one row,
        // while lines of preparation 5 are skipped.
        return " SELECT  LgnPrepaCh.LPC_IDDevis AS LPC_IDDevis,\t LgnPrepaCh.LPC_IDLgnDevis AS LPC_IDLgnDevis,\t SUM(LgnPrepaCh.LPC_SurfaceRealisee) AS la_somme_LPC_SurfaceRealisee  FROM  LgnPrepaCh  WHERE   LgnPrepaCh.LPC_IDPreparationCh <> {pIDPrepaCh#0} AND\tLgnPrepaCh.LPC_IDDevis = {pIDDevis#1}  GROUP BY  LgnPrepaCh.LPC_IDDevis,\t LgnPrepaCh.LPC_IDLgnDevis";
    }


    @Override
    public int getIdWDR() {
        return com.fendenex.prepa_devis.R.raw.rqlgndevisdejarealise;
    }
    @Override
    public String getNomFichier(int _iIndiceFichier) {
        switch( _iIndiceFichier ) {
            case 0: return "LgnPrepaCh";
        }
        return null;
    }
    @Override
    public String getNomFichierWDR() {
        return "rqlgndevisdejarealise";
    }
    @Override
    public String getNomLogique() {
        return "RqLgnDevisDejaRealise";
    }
    @Override
    public Requete initArbre()
            throws WDInvalidSQLException {
        Requete rqRequete = null;

        Select select=new Select();
        select.setType( 1 );
        //------ Rubrique 
        Rubrique rubrique = new Rubrique();
        rubrique.setNom( "LPC_IDDevis" );
        rubrique.setAlias( "LPC_IDDevis" );
        rubrique.setNomFichier( "LgnPrepaCh" );
        rubrique.setAliasFichier( "LgnPrepaCh" );
        select.ajouterElement(rubrique);

        //------ Rubrique 
        rubrique = new Rubrique();
        rubrique.setNom( "LPC_IDLgnDevis" );
        rubrique.setAlias( "LPC_IDLgnDevis" );
        rubrique.setNomFichier( "LgnPrepaCh" );
        rubrique.setAliasFichier( "LgnPrepaCh" );
        select.ajouterElement(rubrique);

        //------ Expression 
        Expression expression=new Expression( 28, "SUM", "SUM(LgnPrepaCh.LPC_SurfaceRealisee)" );
        expression.ajouterOption(EWDOptionRequete.SELECT, "1");
        rubrique = new Rubrique();
        rubrique.setNom( "LgnPrepaCh.LPC_SurfaceRealisee" );
        rubrique.setAlias( "LPC_SurfaceRealisee" );
        rubrique.setNomFichier( "LgnPrepaCh" );
        rubrique.setAliasFichier( "LgnPrepaCh" );
        expression.setAlias( "la_somme_LPC_SurfaceRealisee" );
        expression.ajouterElement(rubrique);
        select.ajouterElement(expression);

        From from=new From();
        //------ Fichier 
        Fichier fichier = new Fichier();
        fichier.setNom( "LgnPrepaCh" );
        fichier.setAlias( "LgnPrepaCh" );
        from.ajouterElement(fichier);

        rqRequete = new Requete( 1 );
        rqRequete.ajouterClause( select );
        rqRequete.ajouterClause( from );

        // The WHERE root joins two comparisons, each holding the column and then the parameter.
        // Its source text keeps the line breaks and tabs, unlike the single-line text from
        // getCodeSQLOriginal.
        expression=new Expression( 24, "AND", "LgnPrepaCh.LPC_IDPreparationCh <> {pIDPrepaCh}\r\n\tAND\tLgnPrepaCh.LPC_IDDevis = {pIDDevis}" );
        Expression expression1 = new Expression( 10, "<>", "LgnPrepaCh.LPC_IDPreparationCh <> {pIDPrepaCh}" );
        rubrique = new Rubrique();
        rubrique.setNom( "LgnPrepaCh.LPC_IDPreparationCh" );
        rubrique.setAlias( "LPC_IDPreparationCh" );
        rubrique.setNomFichier( "LgnPrepaCh" );
        rubrique.setAliasFichier( "LgnPrepaCh" );
        expression1.ajouterElement(rubrique);

        //------ Parametre
        Parametre parametre = new Parametre();
        parametre.setNom( "pIDPrepaCh" );
        expression1.ajouterElement(parametre);

        expression.ajouterElement(expression1);
        // expression1 is reassigned only after the first comparison has been attached to the AND
        // root, so that first comparison stays in the tree.
        expression1 = new Expression( 9, "=", "LgnPrepaCh.LPC_IDDevis = {pIDDevis}" );
        rubrique = new Rubrique();
        rubrique.setNom( "LgnPrepaCh.LPC_IDDevis" );
        rubrique.setAlias( "LPC_IDDevis" );
        rubrique.setNomFichier( "LgnPrepaCh" );
        rubrique.setAliasFichier( "LgnPrepaCh" );
        expression1.ajouterElement(rubrique);

        //------ Parametre
        parametre = new Parametre();
        parametre.setNom( "pIDDevis" );
        expression1.ajouterElement(parametre);

        expression.ajouterElement(expression1);
        Where where=new Where();
        where.ajouterElement( expression );
        rqRequete.ajouterClause( where );

        // GROUP BY lists both non-aggregated select columns in the same order as the SQL text. A
        // plain column added to the select list without being added here would no longer match
        // that grouping.
        GroupBy groupby=new GroupBy();
        rubrique = new Rubrique();
        rubrique.setNom( "LPC_IDDevis" );
        rubrique.setAlias( "LPC_IDDevis" );
        rubrique.setNomFichier( "LgnPrepaCh" );
        rubrique.setAliasFichier( "LgnPrepaCh" );
        groupby.ajouterElement( rubrique );

        rubrique = new Rubrique();
        rubrique.setNom( "LPC_IDLgnDevis" );
        rubrique.setAlias( "LPC_IDLgnDevis" );
        rubrique.setNomFichier( "LgnPrepaCh" );
        rubrique.setAliasFichier( "LgnPrepaCh" );
        groupby.ajouterElement( rubrique );

        rqRequete.ajouterClause( groupby );
        return rqRequete;
    }

}
