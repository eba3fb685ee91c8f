/*
 * Describes one parameterised query over the prospect_entete file so that the database layer can
 * run it by name. initArbre builds the query as an object tree: a Select clause with 43 columns, a
 * From clause naming the single file, and a Where clause whose AND node joins two equality tests
 * against the parameters PIDprospect_entete and PExport. The other overrides answer lookups about
 * the same query: its SQL text, the file name and alias at an index, the raw resource id, the
 * resource file name and the logical name. The class has no fields or shared state, and every
 * method returns values fixed in code. The tree, the SQL text and the file lookups must therefore
 * be edited together to stay consistent.
 */
package com.fendenex.prepa_devis.wdgen;

import com.fendenex.prepa_devis.R;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Subclass of WDDescRequeteWDR that supplies one fixed query. It keeps no state, so each call to
 * initArbre builds a new set of nodes.
 */
public class GWDRREQ_Exp_Prospect_Entete_Local extends WDDescRequeteWDR {
    /**
     * Builds the query tree from scratch on each call. Clauses are attached to the Requete in the
     * order Select, From, Where. The order of result columns follows the order in which columns
     * are appended to the Select node.
     */
    @Override
    public Requete initArbre() throws WDInvalidSQLException {
        // The Select node collects every output column. It is attached to the query only later,
        // when the Requete node is created.
        WDDescRequeteWDR.Select selectPrincipal = new WDDescRequeteWDR.Select();
        selectPrincipal.setType(1);
        // Each column is described by four values: the field name, the alias it has in the result,
        // the file it is read from, and that file's alias. Every alias here equals its field name,
        // so each result column is read under its own field name. Changing an alias changes how
        // that column must be addressed.
        WDDescRequeteWDR.Rubrique selectRubrique1 = new WDDescRequeteWDR.Rubrique();
        selectRubrique1.setNom("IDprospect_entete");
        selectRubrique1.setAlias("IDprospect_entete");
        selectRubrique1.setNomFichier("prospect_entete");
        selectRubrique1.setAliasFichier("prospect_entete");
        // ajouterElement appends, so this column comes first, matching the first entry of the
        // SELECT list in getCodeSQLOriginal. A new column has to be added both here and in that
        // string, at the same position.
        selectPrincipal.ajouterElement(selectRubrique1);
        WDDescRequeteWDR.Rubrique selectRubrique2 = new WDDescRequeteWDR.Rubrique();
        selectRubrique2.setNom("Nom");
        selectRubrique2.setAlias("Nom");
        selectRubrique2.setNomFichier("prospect_entete");
        selectRubrique2.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique2);
        WDDescRequeteWDR.Rubrique selectRubrique3 = new WDDescRequeteWDR.Rubrique();
        selectRubrique3.setNom("Prenom");
        selectRubrique3.setAlias("Prenom");
        selectRubrique3.setNomFichier("prospect_entete");
        selectRubrique3.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique3);
        WDDescRequeteWDR.Rubrique selectRubrique4 = new WDDescRequeteWDR.Rubrique();
        selectRubrique4.setNom("rue");
        selectRubrique4.setAlias("rue");
        selectRubrique4.setNomFichier("prospect_entete");
        selectRubrique4.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique4);
        WDDescRequeteWDR.Rubrique selectRubrique5 = new WDDescRequeteWDR.Rubrique();
        selectRubrique5.setNom("CodePostal");
        selectRubrique5.setAlias("CodePostal");
        selectRubrique5.setNomFichier("prospect_entete");
        selectRubrique5.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique5);
        WDDescRequeteWDR.Rubrique selectRubrique6 = new WDDescRequeteWDR.Rubrique();
        selectRubrique6.setNom("Ville");
        selectRubrique6.setAlias("Ville");
        selectRubrique6.setNomFichier("prospect_entete");
        selectRubrique6.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique6);
        // longitude is appended before latitude, the same order as in the SQL text. Swapping these
        // two blocks would swap the columns in the tree but not in the text.
        WDDescRequeteWDR.Rubrique selectRubrique7 = new WDDescRequeteWDR.Rubrique();
        selectRubrique7.setNom("longitude");
        selectRubrique7.setAlias("longitude");
        selectRubrique7.setNomFichier("prospect_entete");
        selectRubrique7.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique7);
        WDDescRequeteWDR.Rubrique selectRubrique8 = new WDDescRequeteWDR.Rubrique();
        selectRubrique8.setNom("latitude");
        selectRubrique8.setAlias("latitude");
        selectRubrique8.setNomFichier("prospect_entete");
        selectRubrique8.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique8);
        WDDescRequeteWDR.Rubrique selectRubrique9 = new WDDescRequeteWDR.Rubrique();
        selectRubrique9.setNom("Email");
        selectRubrique9.setAlias("Email");
        selectRubrique9.setNomFichier("prospect_entete");
        selectRubrique9.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique9);
        WDDescRequeteWDR.Rubrique selectRubrique10 = new WDDescRequeteWDR.Rubrique();
        selectRubrique10.setNom("Telephone");
        selectRubrique10.setAlias("Telephone");
        selectRubrique10.setNomFichier("prospect_entete");
        selectRubrique10.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique10);
        WDDescRequeteWDR.Rubrique selectRubrique11 = new WDDescRequeteWDR.Rubrique();
        selectRubrique11.setNom("archiver");
        selectRubrique11.setAlias("archiver");
        selectRubrique11.setNomFichier("prospect_entete");
        selectRubrique11.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique11);
        WDDescRequeteWDR.Rubrique selectRubrique12 = new WDDescRequeteWDR.Rubrique();
        selectRubrique12.setNom("date_creation");
        selectRubrique12.setAlias("date_creation");
        selectRubrique12.setNomFichier("prospect_entete");
        selectRubrique12.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique12);
        WDDescRequeteWDR.Rubrique selectRubrique13 = new WDDescRequeteWDR.Rubrique();
        selectRubrique13.setNom("synchro_serveur");
        selectRubrique13.setAlias("synchro_serveur");
        selectRubrique13.setNomFichier("prospect_entete");
        selectRubrique13.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique13);
        // Like every column here, isolant_epaisseur carries no type information in the tree, only
        // names.
        WDDescRequeteWDR.Rubrique selectRubrique14 = new WDDescRequeteWDR.Rubrique();
        selectRubrique14.setNom("isolant_epaisseur");
        selectRubrique14.setAlias("isolant_epaisseur");
        selectRubrique14.setNomFichier("prospect_entete");
        selectRubrique14.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique14);
        WDDescRequeteWDR.Rubrique selectRubrique15 = new WDDescRequeteWDR.Rubrique();
        selectRubrique15.setNom("pc_epaisseur");
        selectRubrique15.setAlias("pc_epaisseur");
        selectRubrique15.setNomFichier("prospect_entete");
        selectRubrique15.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique15);
        WDDescRequeteWDR.Rubrique selectRubrique16 = new WDDescRequeteWDR.Rubrique();
        selectRubrique16.setNom("ref_chantier");
        selectRubrique16.setAlias("ref_chantier");
        selectRubrique16.setNomFichier("prospect_entete");
        selectRubrique16.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique16);
        WDDescRequeteWDR.Rubrique selectRubrique17 = new WDDescRequeteWDR.Rubrique();
        selectRubrique17.setNom("signature_client");
        selectRubrique17.setAlias("signature_client");
        selectRubrique17.setNomFichier("prospect_entete");
        selectRubrique17.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique17);
        WDDescRequeteWDR.Rubrique selectRubrique18 = new WDDescRequeteWDR.Rubrique();
        selectRubrique18.setNom("niveau_de_reference");
        selectRubrique18.setAlias("niveau_de_reference");
        selectRubrique18.setNomFichier("prospect_entete");
        selectRubrique18.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique18);
        WDDescRequeteWDR.Rubrique selectRubrique19 = new WDDescRequeteWDR.Rubrique();
        selectRubrique19.setNom("type_chape");
        selectRubrique19.setAlias("type_chape");
        selectRubrique19.setNomFichier("prospect_entete");
        selectRubrique19.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique19);
        WDDescRequeteWDR.Rubrique selectRubrique20 = new WDDescRequeteWDR.Rubrique();
        selectRubrique20.setNom("Note");
        selectRubrique20.setAlias("Note");
        selectRubrique20.setNomFichier("prospect_entete");
        selectRubrique20.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique20);
        WDDescRequeteWDR.Rubrique selectRubrique21 = new WDDescRequeteWDR.Rubrique();
        selectRubrique21.setNom("User_ID");
        selectRubrique21.setAlias("User_ID");
        selectRubrique21.setNomFichier("prospect_entete");
        selectRubrique21.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique21);
        // export is selected here and also tested in the Where clause against PExport, so each
        // returned row carries the value it was filtered on.
        WDDescRequeteWDR.Rubrique selectRubrique22 = new WDDescRequeteWDR.Rubrique();
        selectRubrique22.setNom("export");
        selectRubrique22.setAlias("export");
        selectRubrique22.setNomFichier("prospect_entete");
        selectRubrique22.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique22);
        WDDescRequeteWDR.Rubrique selectRubrique23 = new WDDescRequeteWDR.Rubrique();
        selectRubrique23.setNom("ordonnateur");
        selectRubrique23.setAlias("ordonnateur");
        selectRubrique23.setNomFichier("prospect_entete");
        selectRubrique23.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique23);
        // The Facturation_ columns follow the same pattern. Their file and file alias remain
        // prospect_entete because the query reads a single file.
        WDDescRequeteWDR.Rubrique selectRubrique24 = new WDDescRequeteWDR.Rubrique();
        selectRubrique24.setNom("Facturation_Nom");
        selectRubrique24.setAlias("Facturation_Nom");
        selectRubrique24.setNomFichier("prospect_entete");
        selectRubrique24.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique24);
        WDDescRequeteWDR.Rubrique selectRubrique25 = new WDDescRequeteWDR.Rubrique();
        selectRubrique25.setNom("Facturation_Prenom");
        selectRubrique25.setAlias("Facturation_Prenom");
        selectRubrique25.setNomFichier("prospect_entete");
        selectRubrique25.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique25);
        WDDescRequeteWDR.Rubrique selectRubrique26 = new WDDescRequeteWDR.Rubrique();
        selectRubrique26.setNom("Facturation_rue");
        selectRubrique26.setAlias("Facturation_rue");
        selectRubrique26.setNomFichier("prospect_entete");
        selectRubrique26.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique26);
        WDDescRequeteWDR.Rubrique selectRubrique27 = new WDDescRequeteWDR.Rubrique();
        selectRubrique27.setNom("Facturation_Code_Postal");
        selectRubrique27.setAlias("Facturation_Code_Postal");
        selectRubrique27.setNomFichier("prospect_entete");
        selectRubrique27.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique27);
        WDDescRequeteWDR.Rubrique selectRubrique28 = new WDDescRequeteWDR.Rubrique();
        selectRubrique28.setNom("Facturation_Ville");
        selectRubrique28.setAlias("Facturation_Ville");
        selectRubrique28.setNomFichier("prospect_entete");
        selectRubrique28.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique28);
        WDDescRequeteWDR.Rubrique selectRubrique29 = new WDDescRequeteWDR.Rubrique();
        selectRubrique29.setNom("Type_Client");
        selectRubrique29.setAlias("Type_Client");
        selectRubrique29.setNomFichier("prospect_entete");
        selectRubrique29.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique29);
        WDDescRequeteWDR.Rubrique selectRubrique30 = new WDDescRequeteWDR.Rubrique();
        selectRubrique30.setNom("Civilite");
        selectRubrique30.setAlias("Civilite");
        selectRubrique30.setNomFichier("prospect_entete");
        selectRubrique30.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique30);
        WDDescRequeteWDR.Rubrique selectRubrique31 = new WDDescRequeteWDR.Rubrique();
        selectRubrique31.setNom("Forme_Juridique");
        selectRubrique31.setAlias("Forme_Juridique");
        selectRubrique31.setNomFichier("prospect_entete");
        selectRubrique31.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique31);
        WDDescRequeteWDR.Rubrique selectRubrique32 = new WDDescRequeteWDR.Rubrique();
        selectRubrique32.setNom("Siret");
        selectRubrique32.setAlias("Siret");
        selectRubrique32.setNomFichier("prospect_entete");
        selectRubrique32.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique32);
        WDDescRequeteWDR.Rubrique selectRubrique33 = new WDDescRequeteWDR.Rubrique();
        selectRubrique33.setNom("Naf");
        selectRubrique33.setAlias("Naf");
        selectRubrique33.setNomFichier("prospect_entete");
        selectRubrique33.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique33);
        // IDCPVille and IDCPVilleFact are read as plain columns. The From clause lists no other
        // file, so no join takes place and only the stored values come back.
        WDDescRequeteWDR.Rubrique selectRubrique34 = new WDDescRequeteWDR.Rubrique();
        selectRubrique34.setNom("IDCPVille");
        selectRubrique34.setAlias("IDCPVille");
        selectRubrique34.setNomFichier("prospect_entete");
        selectRubrique34.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique34);
        WDDescRequeteWDR.Rubrique selectRubrique35 = new WDDescRequeteWDR.Rubrique();
        selectRubrique35.setNom("IDCPVilleFact");
        selectRubrique35.setAlias("IDCPVilleFact");
        selectRubrique35.setNomFichier("prospect_entete");
        selectRubrique35.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique35);
        WDDescRequeteWDR.Rubrique selectRubrique36 = new WDDescRequeteWDR.Rubrique();
        selectRubrique36.setNom("IDPaiement");
        selectRubrique36.setAlias("IDPaiement");
        selectRubrique36.setNomFichier("prospect_entete");
        selectRubrique36.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique36);
        // Sel_Echeance, like every other column, is copied into the result under its own name,
        // with no expression applied to it.
        WDDescRequeteWDR.Rubrique selectRubrique37 = new WDDescRequeteWDR.Rubrique();
        selectRubrique37.setNom("Sel_Echeance");
        selectRubrique37.setAlias("Sel_Echeance");
        selectRubrique37.setNomFichier("prospect_entete");
        selectRubrique37.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique37);
        WDDescRequeteWDR.Rubrique selectRubrique38 = new WDDescRequeteWDR.Rubrique();
        selectRubrique38.setNom("type_chantier");
        selectRubrique38.setAlias("type_chantier");
        selectRubrique38.setNomFichier("prospect_entete");
        selectRubrique38.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique38);
        WDDescRequeteWDR.Rubrique selectRubrique39 = new WDDescRequeteWDR.Rubrique();
        selectRubrique39.setNom("revetement");
        selectRubrique39.setAlias("revetement");
        selectRubrique39.setNomFichier("prospect_entete");
        selectRubrique39.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique39);
        WDDescRequeteWDR.Rubrique selectRubrique40 = new WDDescRequeteWDR.Rubrique();
        selectRubrique40.setNom("plancher_chauffant");
        selectRubrique40.setAlias("plancher_chauffant");
        selectRubrique40.setNomFichier("prospect_entete");
        selectRubrique40.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique40);
        WDDescRequeteWDR.Rubrique selectRubrique41 = new WDDescRequeteWDR.Rubrique();
        selectRubrique41.setNom("autorisation_voirie");
        selectRubrique41.setAlias("autorisation_voirie");
        selectRubrique41.setNomFichier("prospect_entete");
        selectRubrique41.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique41);
        WDDescRequeteWDR.Rubrique selectRubrique42 = new WDDescRequeteWDR.Rubrique();
        selectRubrique42.setNom("prevu_pour_le");
        selectRubrique42.setAlias("prevu_pour_le");
        selectRubrique42.setNomFichier("prospect_entete");
        selectRubrique42.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique42);
        // Client_ID is the forty-third and last column. The Select node therefore ends with 43
        // entries, the same count as the SELECT list in getCodeSQLOriginal.
        WDDescRequeteWDR.Rubrique selectRubrique43 = new WDDescRequeteWDR.Rubrique();
        selectRubrique43.setNom("Client_ID");
        selectRubrique43.setAlias("Client_ID");
        selectRubrique43.setNomFichier("prospect_entete");
        selectRubrique43.setAliasFichier("prospect_entete");
        selectPrincipal.ajouterElement(selectRubrique43);
        // From holds exactly one Fichier. Its name and alias must match the NomFichier and
        // AliasFichier set on every column. They must also match the values getNomFichier and
        // getAliasFichier return for index 0.
        WDDescRequeteWDR.From from1 = new WDDescRequeteWDR.From();
        WDDescRequeteWDR.Fichier fichier2 = new WDDescRequeteWDR.Fichier();
        fichier2.setNom("prospect_entete");
        fichier2.setAlias("prospect_entete");
        from1.ajouterElement(fichier2);
        // The Requete node receives Select and From here. Where is attached last, once its
        // expression subtree is complete.
        WDDescRequeteWDR.Requete requetePrincipale = new WDDescRequeteWDR.Requete(1);
        requetePrincipale.ajouterClause(selectPrincipal);
        requetePrincipale.ajouterClause(from1);
        // Root of the filter: a node built with code 24 and operator AND, whose text is both
        // comparisons joined by a line break and tabs. A row is kept only if both equalities hold.
        // Example: with PIDprospect_entete set to 15 and PExport set to 1, a row whose id is 15
        // but whose export is 0 is left out. Only rows with id 15 and export 1 are returned.
        WDDescRequeteWDR.Expression expressionPrincipale = new WDDescRequeteWDR.Expression(24, "AND", "prospect_entete.IDprospect_entete = {PIDprospect_entete}\r\n\tAND\tprospect_entete.export = {PExport}");
        // First comparison, built with code 9 and operator "=". The column is added before the
        // parameter, the same left-to-right order as in its text.
        WDDescRequeteWDR.Expression expression1 = new WDDescRequeteWDR.Expression(9, "=", "prospect_entete.IDprospect_entete = {PIDprospect_entete}");
        WDDescRequeteWDR.Rubrique rubrique1_1 = new WDDescRequeteWDR.Rubrique();
        // Here the name is qualified as prospect_entete.IDprospect_entete while the alias stays
        // unqualified. The Select columns, by contrast, use bare field names.
        rubrique1_1.setNom("prospect_entete.IDprospect_entete");
        rubrique1_1.setAlias("IDprospect_entete");
        rubrique1_1.setNomFichier("prospect_entete");
        rubrique1_1.setAliasFichier("prospect_entete");
        expression1.ajouterElement(rubrique1_1);
        // The Parametre carries only a name and no value here. It corresponds to
        // {PIDprospect_entete#0} in the SQL text.
        WDDescRequeteWDR.Parametre parametre1_2 = new WDDescRequeteWDR.Parametre();
        parametre1_2.setNom("PIDprospect_entete");
        expression1.ajouterElement(parametre1_2);
        expressionPrincipale.ajouterElement(expression1);
        // Second comparison, with the same shape as the first. It tests the export column against
        // PExport.
        WDDescRequeteWDR.Expression expression2 = new WDDescRequeteWDR.Expression(9, "=", "prospect_entete.export = {PExport}");
        WDDescRequeteWDR.Rubrique rubrique2_1 = new WDDescRequeteWDR.Rubrique();
        rubrique2_1.setNom("prospect_entete.export");
        rubrique2_1.setAlias("export");
        rubrique2_1.setNomFichier("prospect_entete");
        rubrique2_1.setAliasFichier("prospect_entete");
        expression2.ajouterElement(rubrique2_1);
        // PExport corresponds to {PExport#1} in the SQL text. The #0 and #1 suffixes number the
        // two parameters in the order they appear in the WHERE clause.
        WDDescRequeteWDR.Parametre parametre2_2 = new WDDescRequeteWDR.Parametre();
        parametre2_2.setNom("PExport");
        expression2.ajouterElement(parametre2_2);
        expressionPrincipale.ajouterElement(expression2);
        // The Where clause wraps the single AND expression. Without it, the query would return
        // every row of prospect_entete.
        WDDescRequeteWDR.Where where1 = new WDDescRequeteWDR.Where();
        where1.ajouterElement(expressionPrincipale);
        requetePrincipale.ajouterClause(where1);
        // A new tree is returned each time. Nothing is cached on this object.
        return requetePrincipale;
    }

    /**
     * Maps a file index to its alias. Only index 0 is recognised because the From clause holds a
     * single file.
     */
    @Override
    public String getAliasFichier(int p_nIndiceFichier) {
        switch (p_nIndiceFichier) {
            case 0:
                return "prospect_entete";
        }
        // Reached for every index other than 0, including negative ones, so callers receive null
        // for them.
        return null;
    }

    /**
     * Returns the same query as SQL text. Its column list, FROM file and two WHERE conditions
     * match initArbre item by item.
     */
    @Override
    public String getCodeSQLOriginal() {
        // Columns are separated by a comma and a tab, and each is aliased to its own name, as in
        // the tree. The braces hold the parameter names with their #0 and #1 indexes.
        return " SELECT  prospect_entete.IDprospect_entete AS IDprospect_entete,\t prospect_entete.Nom AS Nom,\t prospect_entete.Prenom AS Prenom,\t prospect_entete.rue AS rue,\t prospect_entete.CodePostal AS CodePostal,\t prospect_entete.Ville AS Ville,\t prospect_entete.longitude AS longitude,\t prospect_entete.latitude AS latitude,\t prospect_entete.Email AS Email,\t prospect_entete.Telephone AS Telephone,\t prospect_entete.archiver AS archiver,\t prospect_entete.date_creation AS date_creation,\t prospect_entete.synchro_serveur AS synchro_serveur,\t prospect_entete.isolant_epaisseur AS isolant_epaisseur,\t prospect_entete.pc_epaisseur AS pc_epaisseur,\t prospect_entete.ref_chantier AS ref_chantier,\t prospect_entete.signature_client AS signature_client,\t prospect_entete.niveau_de_reference AS niveau_de_reference,\t prospect_entete.type_chape AS type_chape,\t prospect_entete.Note AS Note,\t prospect_entete.User_ID AS User_ID,\t prospect_entete.export AS export,\t prospect_entete.ordonnateur AS ordonnateur,\t prospect_entete.Facturation_Nom AS Facturation_Nom,\t prospect_entete.Facturation_Prenom AS Facturation_Prenom,\t prospect_entete.Facturation_rue AS Facturation_rue,\t prospect_entete.Facturation_Code_Postal AS Facturation_Code_Postal,\t prospect_entete.Facturation_Ville AS Facturation_Ville,\t prospect_entete.Type_Client AS Type_Client,\t prospect_entete.Civilite AS Civilite,\t prospect_entete.Forme_Juridique AS Forme_Juridique,\t prospect_entete.Siret AS Siret,\t prospect_entete.Naf AS Naf,\t prospect_entete.IDCPVille AS IDCPVille,\t prospect_entete.IDCPVilleFact AS IDCPVilleFact,\t prospect_entete.IDPaiement AS IDPaiement,\t prospect_entete.Sel_Echeance AS Sel_Echeance,\t prospect_entete.type_chantier AS type_chantier,\t prospect_entete.revetement AS revetement,\t prospect_entete.plancher_chauffant AS plancher_chauffant,\t prospect_entete.autorisation_voirie AS autorisation_voirie,\t prospect_entete.prevu_pour_le AS prevu_pour_le,\t prospect_entete.Client_ID AS Client_ID  FROM  prospect_entete  WHERE   prospect_entete.IDprospect_entete = {PIDprospect_entete#0} AND\tprospect_entete.export = {PExport#1}";
    }

    /**
     * Identifies the raw resource bundled with the app that holds this query's description,
     * through the R.raw constant.
     */
    @Override
    public int getIdWDR() {
        // The resource name req_exp_prospect_entete_local is the same string that getNomFichierWDR
        // returns, so renaming the resource means changing both.
        return R.raw.req_exp_prospect_entete_local;
    }

    /**
     * Maps a file index to its file name. As in getAliasFichier, index 0 gives prospect_entete and
     * any other index gives null. Name and alias are identical because the file is not renamed in
     * the query.
     */
    @Override
    public String getNomFichier(int p_nIndiceFichier) {
        switch (p_nIndiceFichier) {
            case 0:
                return "prospect_entete";
        }
        // Reached for any index other than 0.
        return null;
    }

    /**
     * Returns the name of the resource that getIdWDR points to through R.raw.
     */
    @Override
    public String getNomFichierWDR() {
        return "req_exp_prospect_entete_local";
    }

    /**
     * Returns the logical name of the query. It has the same letters as the resource name and
     * differs only in case.
     */
    @Override
    public String getNomLogique() {
        return "REQ_Exp_Prospect_Entete_Local";
    }
}
