/*
 * Describes a grouped query over the Devis and Utilisateurs tables and builds it in two parallel
 * forms. The first is the SQL text from getCodeSQLOriginal. The second is the clause tree from
 * initArbre: SELECT, FROM, WHERE, GROUP BY and ORDER BY nodes made of Rubrique, Expression,
 * Parametre and Literal objects. The query filters Devis rows by a creation-date range, one
 * DV_IDCommercial, DV_Errone = 0, DV_Perdu = 0, and given DV_SurPlan and DV_RecuSigne values. It
 * sums HT and TTC totals and counts rows per commercial. getNomFichier and getAliasFichier expose
 * the two tables by index in the same order the FROM clause lists them. The class keeps no state,
 * so every method can be called any number of times in any order.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Every override returns either constants or a freshly built tree, so a change to the query must
 * be made in both getCodeSQLOriginal and initArbre to keep the text and the tree consistent.
 */
public class GWDRREQ_Devis_En_Attente_Cumul_Sur_Plan extends WDDescRequeteWDR {
    @Override
    public String getCodeSQLOriginal() {
        // Total_TTC adds the VAT share to each row before summing. For example, a row with
        // DV_TotalHT 200 and DV_TauxTVA 20 gives 200 + 200 * (20 / 100) = 240. The WHERE fixes
        // DV_IDCommercial to PIDCommercial, so every group has that one id, and several rows
        // appear only if several Utilisateurs rows share it with differing user columns. As
        // standard SQL with GROUP BY, no matching Devis row means an empty result rather than a
        // row of zero sums.
        return " SELECT  Devis.DV_IDCommercial AS DV_IDCommercial,\t Utilisateurs.UT_Nom AS UT_Nom,\t Utilisateurs.UT_Prenom AS UT_Prenom,\t Utilisateurs.UT_Email AS UT_Email,\t Utilisateurs.UT_NomAssistante AS UT_NomAssistante,\t Utilisateurs.UT_PrenomAssistante AS UT_PrenomAssistante,\t Utilisateurs.UT_EmailAssistante AS UT_EmailAssistante,\t SUM(Devis.DV_TotalHT) AS la_somme_DV_TotalHT,\t SUM(( Devis.DV_TotalHT + ( Devis.DV_TotalHT * ( Devis.DV_TauxTVA /  100) ) ) ) AS Total_TTC,\t COUNT(Devis.IDDevis) AS Comptage_1  FROM  Devis,\t Utilisateurs  WHERE   Devis.DV_IDCommercial = Utilisateurs.IDUtilisateurs  AND  ( Devis.DV_DateCreation >= {PDateDebut#0} AND\tDevis.DV_DateCreation <= {PDateFin#1} AND\tDevis.DV_IDCommercial = {PIDCommercial#2} AND\tDevis.DV_Errone = 0 AND\tDevis.DV_Perdu = 0 AND\tDevis.DV_SurPlan = {PDV_SurPlan#3} AND\tDevis.DV_RecuSigne = {PRecuSigne#4} )  GROUP BY  Devis.DV_IDCommercial,\t Utilisateurs.UT_Nom,\t Utilisateurs.UT_Prenom,\t Utilisateurs.UT_Email,\t Utilisateurs.UT_NomAssistante,\t Utilisateurs.UT_PrenomAssistante,\t Utilisateurs.UT_EmailAssistante  ORDER BY  UT_Nom ASC,\t UT_Prenom ASC";
    }

    @Override
    public int getIdWDR() {
        // Returns the generated Android raw-resource id, whose resource name is the same string
        // that getNomFichierWDR returns.
        return com.fendenex.prepa_devis.R.raw.req_devis_en_attente_cumul_sur_plan;
    }

    @Override
    public String getNomFichierWDR() {
        return "req_devis_en_attente_cumul_sur_plan";
    }

    @Override
    public String getNomLogique() {
        // The logical name matches the variable name of the root Requete built in initArbre.
        return "REQ_Devis_En_Attente_Cumul_Sur_Plan";
    }

    @Override
    public String getNomFichier( int i ) {
        switch ( i ) {
            case 0:
              return "Devis";
            case 1:
              return "Utilisateurs";
            default:
              return null;
        }
    }

    @Override
    public String getAliasFichier( int i ) {
        switch ( i ) {
            case 0:
              return "Devis";
            case 1:
              return "Utilisateurs";
            default:
              return null;
        }
    }

    @Override
    public Requete initArbre() throws WDInvalidSQLException {
        Select SELECT_1 = new Select();
        SELECT_1.setType( 1 );

        // Each selected column gets its own Rubrique holding the column name, its alias, and the
        // table it belongs to. Select-list nodes use the bare column name, while nodes inside
        // expressions use the table-qualified name such as Devis.DV_TotalHT.
        Rubrique DV_IDCommercial = new Rubrique();
        DV_IDCommercial.setNom( "DV_IDCommercial" );
        DV_IDCommercial.setAlias( "DV_IDCommercial" );
        DV_IDCommercial.setNomFichier( "Devis" );
        DV_IDCommercial.setAliasFichier( "Devis" );
        SELECT_1.ajouterElement( DV_IDCommercial );

        Rubrique UT_Nom = new Rubrique();
        UT_Nom.setNom( "UT_Nom" );
        UT_Nom.setAlias( "UT_Nom" );
        UT_Nom.setNomFichier( "Utilisateurs" );
        UT_Nom.setAliasFichier( "Utilisateurs" );
        SELECT_1.ajouterElement( UT_Nom );

        Rubrique UT_Prenom = new Rubrique();
        UT_Prenom.setNom( "UT_Prenom" );
        UT_Prenom.setAlias( "UT_Prenom" );
        UT_Prenom.setNomFichier( "Utilisateurs" );
        UT_Prenom.setAliasFichier( "Utilisateurs" );
        SELECT_1.ajouterElement( UT_Prenom );

        Rubrique UT_Email = new Rubrique();
        UT_Email.setNom( "UT_Email" );
        UT_Email.setAlias( "UT_Email" );
        UT_Email.setNomFichier( "Utilisateurs" );
        UT_Email.setAliasFichier( "Utilisateurs" );
        SELECT_1.ajouterElement( UT_Email );

        Rubrique UT_NomAssistante = new Rubrique();
        UT_NomAssistante.setNom( "UT_NomAssistante" );
        UT_NomAssistante.setAlias( "UT_NomAssistante" );
        UT_NomAssistante.setNomFichier( "Utilisateurs" );
        UT_NomAssistante.setAliasFichier( "Utilisateurs" );
        SELECT_1.ajouterElement( UT_NomAssistante );

        Rubrique UT_PrenomAssistante = new Rubrique();
        UT_PrenomAssistante.setNom( "UT_PrenomAssistante" );
        UT_PrenomAssistante.setAlias( "UT_PrenomAssistante" );
        UT_PrenomAssistante.setNomFichier( "Utilisateurs" );
        UT_PrenomAssistante.setAliasFichier( "Utilisateurs" );
        SELECT_1.ajouterElement( UT_PrenomAssistante );

        Rubrique UT_EmailAssistante = new Rubrique();
        UT_EmailAssistante.setNom( "UT_EmailAssistante" );
        UT_EmailAssistante.setAlias( "UT_EmailAssistante" );
        UT_EmailAssistante.setNomFichier( "Utilisateurs" );
        UT_EmailAssistante.setAliasFichier( "Utilisateurs" );
        SELECT_1.ajouterElement( UT_EmailAssistante );

        // An aggregate is an Expression that carries the SELECT option and its alias, and has the
        // summed column as its single child. The numeric first argument differs per operator: 28
        // for SUM, 31 for COUNT, 9 for =, and so on.
        Expression la_somme_DV_TotalHT = new Expression( 28, "SUM", "SUM(Devis.DV_TotalHT)" );
        la_somme_DV_TotalHT.ajouterOption( EWDOptionRequete.SELECT, "1" );

        // A separate Rubrique object is created for each occurrence of DV_TotalHT (this one,
        // Devis_DV_TotalHT1 and Devis_DV_TotalHT2) rather than reusing one instance across the
        // tree.
        Rubrique Devis_DV_TotalHT = new Rubrique();
        Devis_DV_TotalHT.setNom( "Devis.DV_TotalHT" );
        Devis_DV_TotalHT.setAlias( "DV_TotalHT" );
        Devis_DV_TotalHT.setNomFichier( "Devis" );
        Devis_DV_TotalHT.setAliasFichier( "Devis" );
        la_somme_DV_TotalHT.setAlias( "la_somme_DV_TotalHT" );
        la_somme_DV_TotalHT.ajouterElement( Devis_DV_TotalHT );
        SELECT_1.ajouterElement( la_somme_DV_TotalHT );

        // Total_TTC is built as a nested tree: SUM holds the +, which holds DV_TotalHT and the *,
        // which holds DV_TotalHT and the /, which holds DV_TauxTVA and the literal 100. Each inner
        // node is filled before it is added to its parent.
        Expression Total_TTC = new Expression( 28, "SUM", "SUM(( Devis.DV_TotalHT + ( Devis.DV_TotalHT * ( Devis.DV_TauxTVA /  100) ) ) )" );
        Total_TTC.ajouterOption( EWDOptionRequete.SELECT, "1" );

        Expression EXP_INTERNE_avec_addition = new Expression( 0, "+", "( Devis.DV_TotalHT + ( Devis.DV_TotalHT * ( Devis.DV_TauxTVA /  100) ) )" );

        Rubrique Devis_DV_TotalHT1 = new Rubrique();
        Devis_DV_TotalHT1.setNom( "Devis.DV_TotalHT" );
        Devis_DV_TotalHT1.setAlias( "DV_TotalHT" );
        Devis_DV_TotalHT1.setNomFichier( "Devis" );
        Devis_DV_TotalHT1.setAliasFichier( "Devis" );
        EXP_INTERNE_avec_addition.ajouterElement( Devis_DV_TotalHT1 );

        Expression EXP_INTERNE_avec_multiplication = new Expression( 4, "*", "( Devis.DV_TotalHT * ( Devis.DV_TauxTVA /  100) )" );

        Rubrique Devis_DV_TotalHT2 = new Rubrique();
        Devis_DV_TotalHT2.setNom( "Devis.DV_TotalHT" );
        Devis_DV_TotalHT2.setAlias( "DV_TotalHT" );
        Devis_DV_TotalHT2.setNomFichier( "Devis" );
        Devis_DV_TotalHT2.setAliasFichier( "Devis" );
        EXP_INTERNE_avec_multiplication.ajouterElement( Devis_DV_TotalHT2 );

        Expression EXP_INTERNE_avec_division = new Expression( 5, "/", "( Devis.DV_TauxTVA /  100)" );

        Rubrique Devis_DV_TauxTVA = new Rubrique();
        Devis_DV_TauxTVA.setNom( "Devis.DV_TauxTVA" );
        Devis_DV_TauxTVA.setAlias( "DV_TauxTVA" );
        Devis_DV_TauxTVA.setNomFichier( "Devis" );
        Devis_DV_TauxTVA.setAliasFichier( "Devis" );
        EXP_INTERNE_avec_division.ajouterElement( Devis_DV_TauxTVA );

        // The divisor is a Literal node with the value kept as the string "100". Its setTypeWL
        // code differs from the one given to the 0 literals in the WHERE clause.
        Literal _100_ = new Literal();
        _100_.setValeur( "100" );
        _100_.setTypeWL( 8 );
        EXP_INTERNE_avec_division.ajouterElement( _100_ );

        // These two calls close the nesting from the inside out: the division goes under the
        // multiplication, which then goes under the addition, matching the parentheses in the SQL
        // text.
        EXP_INTERNE_avec_multiplication.ajouterElement( EXP_INTERNE_avec_division );
        EXP_INTERNE_avec_addition.ajouterElement( EXP_INTERNE_avec_multiplication );

        Total_TTC.setAlias( "Total_TTC" );
        Total_TTC.ajouterElement( EXP_INTERNE_avec_addition );
        SELECT_1.ajouterElement( Total_TTC );

        Expression Comptage_1 = new Expression( 31, "COUNT", "COUNT(Devis.IDDevis)" );
        Comptage_1.ajouterOption( EWDOptionRequete.SELECT, "1" );

        Rubrique Devis_IDDevis = new Rubrique();
        Devis_IDDevis.setNom( "Devis.IDDevis" );
        Devis_IDDevis.setAlias( "IDDevis" );
        Devis_IDDevis.setNomFichier( "Devis" );
        Devis_IDDevis.setAliasFichier( "Devis" );
        Comptage_1.setAlias( "Comptage_1" );
        Comptage_1.ajouterElement( Devis_IDDevis );
        SELECT_1.ajouterElement( Comptage_1 );

        From FROM_PRINCIPAL = new From();

        Fichier Devis = new Fichier();
        Devis.setNom( "Devis" );
        Devis.setAlias( "Devis" );
        FROM_PRINCIPAL.ajouterElement( Devis );

        Fichier Utilisateurs = new Fichier();
        Utilisateurs.setNom( "Utilisateurs" );
        Utilisateurs.setAlias( "Utilisateurs" );
        FROM_PRINCIPAL.ajouterElement( Utilisateurs );

        // The root is created only after SELECT_1 and FROM_PRINCIPAL are complete, so both clauses
        // are attached in one step. The later clauses are attached as each one is finished.
        Requete REQ_Devis_En_Attente_Cumul_Sur_Plan = new Requete( 1 );
        REQ_Devis_En_Attente_Cumul_Sur_Plan.ajouterClause( SELECT_1 );
        REQ_Devis_En_Attente_Cumul_Sur_Plan.ajouterClause( FROM_PRINCIPAL );

        // The WHERE tree is one AND holding the join comparison and AUTRES_ELEMENTS.
        // AUTRES_ELEMENTS is a left-nested chain: AUTRES_ELEMENTS5 holds the two date tests, and
        // each outer AUTRES_ELEMENTSn adds one more condition, up to AUTRES_ELEMENTS, which adds
        // DV_RecuSigne. Each node's text is the prefix of the conditions it covers.
        Expression EXP_INTERNE_avec_ET_logique = new Expression( 24, "AND", "Devis.DV_IDCommercial = Utilisateurs.IDUtilisateurs\r\n\tAND\r\n\t(\r\n\t\tDevis.DV_DateCreation >= {PDateDebut}\r\n\t\tAND\tDevis.DV_DateCreation <= {PDateFin}\r\n\t\tAND\tDevis.DV_IDCommercial = {PIDCommercial}\r\n\t\tAND\tDevis.DV_Errone = 0\r\n\t\tAND\tDevis.DV_Perdu = 0\r\n\t\tAND\tDevis.DV_SurPlan = {PDV_SurPlan}\r\n\t\tAND\tDevis.DV_RecuSigne = {PRecuSigne}\r\n\t)" );

        // The join condition pairs Devis.DV_IDCommercial with Utilisateurs.IDUtilisateurs. Without
        // it, the FROM of two tables would pair every Devis row with every Utilisateurs row.
        Expression EXP_INTERNE_avec_comparaison = new Expression( 9, "=", "Devis.DV_IDCommercial = Utilisateurs.IDUtilisateurs" );

        Rubrique Devis_DV_IDCommercial = new Rubrique();
        Devis_DV_IDCommercial.setNom( "Devis.DV_IDCommercial" );
        Devis_DV_IDCommercial.setAlias( "DV_IDCommercial" );
        Devis_DV_IDCommercial.setNomFichier( "Devis" );
        Devis_DV_IDCommercial.setAliasFichier( "Devis" );
        EXP_INTERNE_avec_comparaison.ajouterElement( Devis_DV_IDCommercial );

        Rubrique Utilisateurs_IDUtilisateurs = new Rubrique();
        Utilisateurs_IDUtilisateurs.setNom( "Utilisateurs.IDUtilisateurs" );
        Utilisateurs_IDUtilisateurs.setAlias( "IDUtilisateurs" );
        Utilisateurs_IDUtilisateurs.setNomFichier( "Utilisateurs" );
        Utilisateurs_IDUtilisateurs.setAliasFichier( "Utilisateurs" );
        EXP_INTERNE_avec_comparaison.ajouterElement( Utilisateurs_IDUtilisateurs );

        EXP_INTERNE_avec_ET_logique.ajouterElement( EXP_INTERNE_avec_comparaison );

        // All six chain nodes are created before any is filled. Each one then gets its left child
        // only after that child has received its own two operands, so the adds below run innermost
        // first.
        Expression AUTRES_ELEMENTS = new Expression( 24, "AND", "Devis.DV_DateCreation >= {PDateDebut}\r\n\t\tAND\tDevis.DV_DateCreation <= {PDateFin}\r\n\t\tAND\tDevis.DV_IDCommercial = {PIDCommercial}\r\n\t\tAND\tDevis.DV_Errone = 0\r\n\t\tAND\tDevis.DV_Perdu = 0\r\n\t\tAND\tDevis.DV_SurPlan = {PDV_SurPlan}\r\n\t\tAND\tDevis.DV_RecuSigne = {PRecuSigne}" );

        Expression AUTRES_ELEMENTS1 = new Expression( 24, "AND", "Devis.DV_DateCreation >= {PDateDebut}\r\n\t\tAND\tDevis.DV_DateCreation <= {PDateFin}\r\n\t\tAND\tDevis.DV_IDCommercial = {PIDCommercial}\r\n\t\tAND\tDevis.DV_Errone = 0\r\n\t\tAND\tDevis.DV_Perdu = 0\r\n\t\tAND\tDevis.DV_SurPlan = {PDV_SurPlan}" );

        Expression AUTRES_ELEMENTS2 = new Expression( 24, "AND", "Devis.DV_DateCreation >= {PDateDebut}\r\n\t\tAND\tDevis.DV_DateCreation <= {PDateFin}\r\n\t\tAND\tDevis.DV_IDCommercial = {PIDCommercial}\r\n\t\tAND\tDevis.DV_Errone = 0\r\n\t\tAND\tDevis.DV_Perdu = 0" );

        Expression AUTRES_ELEMENTS3 = new Expression( 24, "AND", "Devis.DV_DateCreation >= {PDateDebut}\r\n\t\tAND\tDevis.DV_DateCreation <= {PDateFin}\r\n\t\tAND\tDevis.DV_IDCommercial = {PIDCommercial}\r\n\t\tAND\tDevis.DV_Errone = 0" );

        Expression AUTRES_ELEMENTS4 = new Expression( 24, "AND", "Devis.DV_DateCreation >= {PDateDebut}\r\n\t\tAND\tDevis.DV_DateCreation <= {PDateFin}\r\n\t\tAND\tDevis.DV_IDCommercial = {PIDCommercial}" );

        Expression AUTRES_ELEMENTS5 = new Expression( 24, "AND", "Devis.DV_DateCreation >= {PDateDebut}\r\n\t\tAND\tDevis.DV_DateCreation <= {PDateFin}" );

        // The range is inclusive at both ends: a Devis created exactly on PDateDebut or on
        // PDateFin is kept. If PDateDebut is later than PDateFin, no row passes both tests and the
        // result is empty.
        Expression EXP_INTERNE_avec_superieur_ou_egal = new Expression( 14, ">=", "Devis.DV_DateCreation >= {PDateDebut}" );

        Rubrique Devis_DV_DateCreation = new Rubrique();
        Devis_DV_DateCreation.setNom( "Devis.DV_DateCreation" );
        Devis_DV_DateCreation.setAlias( "DV_DateCreation" );
        Devis_DV_DateCreation.setNomFichier( "Devis" );
        Devis_DV_DateCreation.setAliasFichier( "Devis" );
        EXP_INTERNE_avec_superieur_ou_egal.ajouterElement( Devis_DV_DateCreation );

        // A Parametre node holds only its name. The value is bound elsewhere, under the name
        // without the #0 suffix used in the SQL text.
        Parametre PDateDebut = new Parametre();
        PDateDebut.setNom( "PDateDebut" );
        EXP_INTERNE_avec_superieur_ou_egal.ajouterElement( PDateDebut );
        AUTRES_ELEMENTS5.ajouterElement( EXP_INTERNE_avec_superieur_ou_egal );

        Expression EXP_INTERNE_avec_inferieur_ou_egal = new Expression( 12, "<=", "Devis.DV_DateCreation <= {PDateFin}" );

        Rubrique Devis_DV_DateCreation1 = new Rubrique();
        Devis_DV_DateCreation1.setNom( "Devis.DV_DateCreation" );
        Devis_DV_DateCreation1.setAlias( "DV_DateCreation" );
        Devis_DV_DateCreation1.setNomFichier( "Devis" );
        Devis_DV_DateCreation1.setAliasFichier( "Devis" );
        EXP_INTERNE_avec_inferieur_ou_egal.ajouterElement( Devis_DV_DateCreation1 );

        Parametre PDateFin = new Parametre();
        PDateFin.setNom( "PDateFin" );
        EXP_INTERNE_avec_inferieur_ou_egal.ajouterElement( PDateFin );
        AUTRES_ELEMENTS5.ajouterElement( EXP_INTERNE_avec_inferieur_ou_egal );
        // Completing AUTRES_ELEMENTS5 here lets it become the left operand of AUTRES_ELEMENTS4,
        // whose right operand is the commercial test built next.
        AUTRES_ELEMENTS4.ajouterElement( AUTRES_ELEMENTS5 );

        Expression EXP_INTERNE_avec_comparaison1 = new Expression( 9, "=", "Devis.DV_IDCommercial = {PIDCommercial}" );

        Rubrique Devis_DV_IDCommercial1 = new Rubrique();
        Devis_DV_IDCommercial1.setNom( "Devis.DV_IDCommercial" );
        Devis_DV_IDCommercial1.setAlias( "DV_IDCommercial" );
        Devis_DV_IDCommercial1.setNomFichier( "Devis" );
        Devis_DV_IDCommercial1.setAliasFichier( "Devis" );
        EXP_INTERNE_avec_comparaison1.ajouterElement( Devis_DV_IDCommercial1 );

        // This comparison repeats the commercial filter on Devis rather than on Utilisateurs.
        // Through the join, it also restricts the user row to the one whose IDUtilisateurs equals
        // PIDCommercial.
        Parametre PIDCommercial = new Parametre();
        PIDCommercial.setNom( "PIDCommercial" );
        EXP_INTERNE_avec_comparaison1.ajouterElement( PIDCommercial );
        AUTRES_ELEMENTS4.ajouterElement( EXP_INTERNE_avec_comparaison1 );
        AUTRES_ELEMENTS3.ajouterElement( AUTRES_ELEMENTS4 );

        Expression EXP_INTERNE_avec_comparaison2 = new Expression( 9, "=", "Devis.DV_Errone = 0" );

        Rubrique Devis_DV_Errone = new Rubrique();
        Devis_DV_Errone.setNom( "Devis.DV_Errone" );
        Devis_DV_Errone.setAlias( "DV_Errone" );
        Devis_DV_Errone.setNomFichier( "Devis" );
        Devis_DV_Errone.setAliasFichier( "Devis" );
        EXP_INTERNE_avec_comparaison2.ajouterElement( Devis_DV_Errone );

        // The DV_Errone and DV_Perdu tests each get their own Literal "0" object (_0_ and _0_1)
        // instead of sharing one node.
        Literal _0_ = new Literal();
        _0_.setValeur( "0" );
        _0_.setTypeWL( 1 );
        EXP_INTERNE_avec_comparaison2.ajouterElement( _0_ );
        AUTRES_ELEMENTS3.ajouterElement( EXP_INTERNE_avec_comparaison2 );
        AUTRES_ELEMENTS2.ajouterElement( AUTRES_ELEMENTS3 );

        Expression EXP_INTERNE_avec_comparaison3 = new Expression( 9, "=", "Devis.DV_Perdu = 0" );

        Rubrique Devis_DV_Perdu = new Rubrique();
        Devis_DV_Perdu.setNom( "Devis.DV_Perdu" );
        Devis_DV_Perdu.setAlias( "DV_Perdu" );
        Devis_DV_Perdu.setNomFichier( "Devis" );
        Devis_DV_Perdu.setAliasFichier( "Devis" );
        EXP_INTERNE_avec_comparaison3.ajouterElement( Devis_DV_Perdu );

        Literal _0_1 = new Literal();
        _0_1.setValeur( "0" );
        _0_1.setTypeWL( 1 );
        EXP_INTERNE_avec_comparaison3.ajouterElement( _0_1 );
        AUTRES_ELEMENTS2.ajouterElement( EXP_INTERNE_avec_comparaison3 );
        AUTRES_ELEMENTS1.ajouterElement( AUTRES_ELEMENTS2 );

        // DV_SurPlan is compared for equality with the caller's PDV_SurPlan rather than with a
        // fixed value, so one query serves both states of that column.
        Expression EXP_INTERNE_avec_comparaison4 = new Expression( 9, "=", "Devis.DV_SurPlan = {PDV_SurPlan}" );

        Rubrique Devis_DV_SurPlan = new Rubrique();
        Devis_DV_SurPlan.setNom( "Devis.DV_SurPlan" );
        Devis_DV_SurPlan.setAlias( "DV_SurPlan" );
        Devis_DV_SurPlan.setNomFichier( "Devis" );
        Devis_DV_SurPlan.setAliasFichier( "Devis" );
        EXP_INTERNE_avec_comparaison4.ajouterElement( Devis_DV_SurPlan );

        Parametre PDV_SurPlan = new Parametre();
        PDV_SurPlan.setNom( "PDV_SurPlan" );
        EXP_INTERNE_avec_comparaison4.ajouterElement( PDV_SurPlan );
        AUTRES_ELEMENTS1.ajouterElement( EXP_INTERNE_avec_comparaison4 );
        AUTRES_ELEMENTS.ajouterElement( AUTRES_ELEMENTS1 );

        // DV_RecuSigne is likewise matched against PRecuSigne, and this comparison is the right
        // operand of the outermost link AUTRES_ELEMENTS.
        Expression EXP_INTERNE_avec_comparaison5 = new Expression( 9, "=", "Devis.DV_RecuSigne = {PRecuSigne}" );

        Rubrique Devis_DV_RecuSigne = new Rubrique();
        Devis_DV_RecuSigne.setNom( "Devis.DV_RecuSigne" );
        Devis_DV_RecuSigne.setAlias( "DV_RecuSigne" );
        Devis_DV_RecuSigne.setNomFichier( "Devis" );
        Devis_DV_RecuSigne.setAliasFichier( "Devis" );
        EXP_INTERNE_avec_comparaison5.ajouterElement( Devis_DV_RecuSigne );

        Parametre PRecuSigne = new Parametre();
        PRecuSigne.setNom( "PRecuSigne" );
        EXP_INTERNE_avec_comparaison5.ajouterElement( PRecuSigne );
        AUTRES_ELEMENTS.ajouterElement( EXP_INTERNE_avec_comparaison5 );
        // Adding AUTRES_ELEMENTS as the second child means the top AND combines the join test with
        // the full filter chain, as the parentheses in the SQL text do.
        EXP_INTERNE_avec_ET_logique.ajouterElement( AUTRES_ELEMENTS );

        // The WHERE clause wraps only the single top AND expression; all conditions sit inside
        // that one tree.
        Where WHERE_1 = new Where();
        WHERE_1.ajouterElement( EXP_INTERNE_avec_ET_logique );
        REQ_Devis_En_Attente_Cumul_Sur_Plan.ajouterClause( WHERE_1 );

        // GROUP BY lists all seven non-aggregated select columns, in the same order as SELECT_1.
        // Under standard SQL grouping, every selected column that is not inside SUM or COUNT must
        // appear here.
        GroupBy GROUP_BY_1 = new GroupBy();

        Rubrique DV_IDCommercial1 = new Rubrique();
        DV_IDCommercial1.setNom( "DV_IDCommercial" );
        DV_IDCommercial1.setAlias( "DV_IDCommercial" );
        DV_IDCommercial1.setNomFichier( "Devis" );
        DV_IDCommercial1.setAliasFichier( "Devis" );
        GROUP_BY_1.ajouterElement( DV_IDCommercial1 );

        Rubrique UT_Nom1 = new Rubrique();
        UT_Nom1.setNom( "UT_Nom" );
        UT_Nom1.setAlias( "UT_Nom" );
        UT_Nom1.setNomFichier( "Utilisateurs" );
        UT_Nom1.setAliasFichier( "Utilisateurs" );
        GROUP_BY_1.ajouterElement( UT_Nom1 );

        Rubrique UT_Prenom1 = new Rubrique();
        UT_Prenom1.setNom( "UT_Prenom" );
        UT_Prenom1.setAlias( "UT_Prenom" );
        UT_Prenom1.setNomFichier( "Utilisateurs" );
        UT_Prenom1.setAliasFichier( "Utilisateurs" );
        GROUP_BY_1.ajouterElement( UT_Prenom1 );

        Rubrique UT_Email1 = new Rubrique();
        UT_Email1.setNom( "UT_Email" );
        UT_Email1.setAlias( "UT_Email" );
        UT_Email1.setNomFichier( "Utilisateurs" );
        UT_Email1.setAliasFichier( "Utilisateurs" );
        GROUP_BY_1.ajouterElement( UT_Email1 );

        Rubrique UT_NomAssistante1 = new Rubrique();
        UT_NomAssistante1.setNom( "UT_NomAssistante" );
        UT_NomAssistante1.setAlias( "UT_NomAssistante" );
        UT_NomAssistante1.setNomFichier( "Utilisateurs" );
        UT_NomAssistante1.setAliasFichier( "Utilisateurs" );
        GROUP_BY_1.ajouterElement( UT_NomAssistante1 );

        Rubrique UT_PrenomAssistante1 = new Rubrique();
        UT_PrenomAssistante1.setNom( "UT_PrenomAssistante" );
        UT_PrenomAssistante1.setAlias( "UT_PrenomAssistante" );
        UT_PrenomAssistante1.setNomFichier( "Utilisateurs" );
        UT_PrenomAssistante1.setAliasFichier( "Utilisateurs" );
        GROUP_BY_1.ajouterElement( UT_PrenomAssistante1 );

        Rubrique UT_EmailAssistante1 = new Rubrique();
        UT_EmailAssistante1.setNom( "UT_EmailAssistante" );
        UT_EmailAssistante1.setAlias( "UT_EmailAssistante" );
        UT_EmailAssistante1.setNomFichier( "Utilisateurs" );
        UT_EmailAssistante1.setAliasFichier( "Utilisateurs" );
        GROUP_BY_1.ajouterElement( UT_EmailAssistante1 );
        REQ_Devis_En_Attente_Cumul_Sur_Plan.ajouterClause( GROUP_BY_1 );

        // Sorting is by UT_Nom, then UT_Prenom. Both nodes carry TRI "0", and the SQL text sorts
        // both ASC. Their INDEX_RUB values 1 and 2 equal the zero-based positions of UT_Nom and
        // UT_Prenom among SELECT_1's elements, after DV_IDCommercial at position 0.
        OrderBy ORDER_BY_1 = new OrderBy();

        Rubrique UT_Nom2 = new Rubrique();
        UT_Nom2.setNom( "UT_Nom" );
        UT_Nom2.setAlias( "UT_Nom" );
        UT_Nom2.setNomFichier( "Utilisateurs" );
        UT_Nom2.setAliasFichier( "Utilisateurs" );
        UT_Nom2.ajouterOption( EWDOptionRequete.TRI, "0" );
        UT_Nom2.ajouterOption( EWDOptionRequete.INDEX_RUB, "1" );
        ORDER_BY_1.ajouterElement( UT_Nom2 );

        Rubrique UT_Prenom2 = new Rubrique();
        UT_Prenom2.setNom( "UT_Prenom" );
        UT_Prenom2.setAlias( "UT_Prenom" );
        UT_Prenom2.setNomFichier( "Utilisateurs" );
        UT_Prenom2.setAliasFichier( "Utilisateurs" );
        UT_Prenom2.ajouterOption( EWDOptionRequete.TRI, "0" );
        UT_Prenom2.ajouterOption( EWDOptionRequete.INDEX_RUB, "2" );
        ORDER_BY_1.ajouterElement( UT_Prenom2 );
        REQ_Devis_En_Attente_Cumul_Sur_Plan.ajouterClause( ORDER_BY_1 );
        // Returns the root with all five clauses attached. Because nothing is cached, each caller
        // receives a separate tree.
        return REQ_Devis_En_Attente_Cumul_Sur_Plan;
    }
}
