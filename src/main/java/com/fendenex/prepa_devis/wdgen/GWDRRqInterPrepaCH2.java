/*
 * Describes a saved query that reads eight columns of the Interventions file for one preparation
 * ID, sorted by IV_Date ascending and then IV_NbGaPrevision descending. The framework base class
 * asks it for file names and aliases by index, the raw SQL text, the resource id and names, and a
 * parsed tree from initArbre. That tree repeats the SQL text clause by clause: SELECT columns,
 * FROM, a WHERE comparison against the pIDPrepaCH parameter, then ORDER BY. The text and the tree
 * must be changed together or they will describe different queries.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRRqInterPrepaCH2 extends WDDescRequeteWDR {
    @Override
    public String getAliasFichier(int _iIndiceFichier) {
        // Only index 0 exists because the query reads a single file; any other index falls through
        // to null.
        switch( _iIndiceFichier ) {
            case 0: return "Interventions";
        }
        return null;
    }
    @Override
    public String getCodeSQLOriginal() {
        // The #0 suffix on pIDPrepaCH appears only in this text; the tree built in initArbre
        // refers to the parameter by its bare name.
        return " SELECT  Interventions.IV_Date AS IV_Date,\t Interventions.IV_IDPreparationCh AS IV_IDPreparationCh,\t Interventions.IV_ValRespExp AS IV_ValRespExp,\t Interventions.IV_NbGaPrevision AS IV_NbGaPrevision,\t Interventions.IV_PourcentCam AS IV_PourcentCam,\t Interventions.IV_Produits AS IV_Produits,\t Interventions.IDInterventions AS IDInterventions,\t Interventions.IV_NbGaReste AS IV_NbGaReste  FROM  Interventions  WHERE   Interventions.IV_IDPreparationCh = {pIDPrepaCH#0}  ORDER BY  IV_Date ASC,\t IV_NbGaPrevision DESC";
    }


    @Override
    public int getIdWDR() {
        // The resource name here is the same as the value returned by getNomFichierWDR.
        return com.fendenex.prepa_devis.R.raw.rqinterprepach2;
    }
    @Override
    public String getNomFichier(int _iIndiceFichier) {
        // Name and alias are identical, so this method and getAliasFichier return the same value
        // for index 0 and null for any other index.
        switch( _iIndiceFichier ) {
            case 0: return "Interventions";
        }
        return null;
    }
    @Override
    public String getNomFichierWDR() {
        return "rqinterprepach2";
    }
    @Override
    public String getNomLogique() {
        return "RqInterPrepaCH2";
    }
    @Override
    public Requete initArbre()
            throws WDInvalidSQLException {
        // Each call builds a new tree. Requete is created only after the SELECT and FROM clauses
        // are complete, and the clauses are added in SQL order.
        Requete rqRequete = null;

        Select select=new Select();
        select.setType( 1 );
        //------ Rubrique 
        Rubrique rubrique = new Rubrique();
        rubrique.setNom( "IV_Date" );
        rubrique.setAlias( "IV_Date" );
        rubrique.setNomFichier( "Interventions" );
        rubrique.setAliasFichier( "Interventions" );
        select.ajouterElement(rubrique);

        //------ Rubrique 
        rubrique = new Rubrique();
        rubrique.setNom( "IV_IDPreparationCh" );
        rubrique.setAlias( "IV_IDPreparationCh" );
        rubrique.setNomFichier( "Interventions" );
        rubrique.setAliasFichier( "Interventions" );
        select.ajouterElement(rubrique);

        //------ Rubrique 
        rubrique = new Rubrique();
        rubrique.setNom( "IV_ValRespExp" );
        rubrique.setAlias( "IV_ValRespExp" );
        rubrique.setNomFichier( "Interventions" );
        rubrique.setAliasFichier( "Interventions" );
        select.ajouterElement(rubrique);

        //------ Rubrique 
        rubrique = new Rubrique();
        rubrique.setNom( "IV_NbGaPrevision" );
        rubrique.setAlias( "IV_NbGaPrevision" );
        rubrique.setNomFichier( "Interventions" );
        rubrique.setAliasFichier( "Interventions" );
        select.ajouterElement(rubrique);

        //------ Rubrique 
        rubrique = new Rubrique();
        rubrique.setNom( "IV_PourcentCam" );
        rubrique.setAlias( "IV_PourcentCam" );
        rubrique.setNomFichier( "Interventions" );
        rubrique.setAliasFichier( "Interventions" );
        select.ajouterElement(rubrique);

        //------ Rubrique 
        rubrique = new Rubrique();
        rubrique.setNom( "IV_Produits" );
        rubrique.setAlias( "IV_Produits" );
        rubrique.setNomFichier( "Interventions" );
        rubrique.setAliasFichier( "Interventions" );
        select.ajouterElement(rubrique);

        //------ Rubrique 
        rubrique = new Rubrique();
        rubrique.setNom( "IDInterventions" );
        rubrique.setAlias( "IDInterventions" );
        rubrique.setNomFichier( "Interventions" );
        rubrique.setAliasFichier( "Interventions" );
        select.ajouterElement(rubrique);

        //------ Rubrique 
        rubrique = new Rubrique();
        rubrique.setNom( "IV_NbGaReste" );
        rubrique.setAlias( "IV_NbGaReste" );
        rubrique.setNomFichier( "Interventions" );
        rubrique.setAliasFichier( "Interventions" );
        select.ajouterElement(rubrique);

        From from=new From();
        //------ Fichier 
        Fichier fichier = new Fichier();
        fichier.setNom( "Interventions" );
        fichier.setAlias( "Interventions" );
        from.ajouterElement(fichier);

        rqRequete = new Requete( 1 );
        rqRequete.ajouterClause( select );
        rqRequete.ajouterClause( from );

        // The comparison's children are the column reference and then the parameter, in the order
        // they appear in the source text. The parameter is matched by the name pIDPrepaCH.
        Expression expression=new Expression( 9, "=", "Interventions.IV_IDPreparationCh = {pIDPrepaCH}" );
        rubrique = new Rubrique();
        rubrique.setNom( "Interventions.IV_IDPreparationCh" );
        rubrique.setAlias( "IV_IDPreparationCh" );
        rubrique.setNomFichier( "Interventions" );
        rubrique.setAliasFichier( "Interventions" );
        expression.ajouterElement(rubrique);

        //------ Parametre
        Parametre parametre = new Parametre();
        parametre.setNom( "pIDPrepaCH" );
        expression.ajouterElement(parametre);

        Where where=new Where();
        where.ajouterElement( expression );
        rqRequete.ajouterClause( where );

        OrderBy orderby=new OrderBy();
        // ---- Rubrique
        rubrique = new Rubrique();

        rubrique.setNom( "IV_Date" );
        rubrique.setAlias( "IV_Date" );
        rubrique.setNomFichier("Interventions");
        rubrique.setAliasFichier("Interventions");

        // TRI 0 pairs with the ascending IV_Date in the SQL text. INDEX_RUB 0 is IV_Date's
        // position in the select list.
        rubrique.ajouterOption(EWDOptionRequete.TRI, "0");
        rubrique.ajouterOption(EWDOptionRequete.INDEX_RUB, "0");
        orderby.ajouterElement( rubrique );

        // ---- Rubrique
        rubrique = new Rubrique();

        rubrique.setNom( "IV_NbGaPrevision" );
        rubrique.setAlias( "IV_NbGaPrevision" );
        rubrique.setNomFichier("Interventions");
        rubrique.setAliasFichier("Interventions");

        // TRI 1 pairs with DESC. INDEX_RUB 3 is IV_NbGaPrevision's zero-based select position
        // (IV_Date 0, IV_IDPreparationCh 1, IV_ValRespExp 2, IV_NbGaPrevision 3), so reordering
        // the select list means updating this value.
        rubrique.ajouterOption(EWDOptionRequete.TRI, "1");
        rubrique.ajouterOption(EWDOptionRequete.INDEX_RUB, "3");
        orderby.ajouterElement( rubrique );

        rqRequete.ajouterClause( orderby );
        return rqRequete;
    }

}
