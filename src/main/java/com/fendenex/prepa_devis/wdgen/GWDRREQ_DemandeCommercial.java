/*
 * Describes one parameterised query over the DemandedDevis file in two forms: the SQL text
 * returned by getCodeSQLOriginal, and an equivalent clause tree built by initArbre. Both read the
 * same thirteen columns, filter on three parameters joined by AND, and sort by IDDemandedDevis
 * descending. The file-name and alias lookups answer only index 0, since the query reads a single
 * file. getIdWDR and getNomFichierWDR tie the description to a raw Android resource of the same
 * base name. Nothing in the class checks the SQL text, the tree and the lookups against one
 * another, so an edit to one must be repeated in the others by hand.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

@SuppressWarnings("unused")
public class GWDRREQ_DemandeCommercial extends WDDescRequeteWDR {
	
    /**
     * Maps a file index to the alias used in the query. Index 0 is the only file, so any other
     * index, negative or larger, falls through the switch to null.
     */
    @Override
    public String getAliasFichier(int indice) {
        switch (indice) {
        case 0:
            return "DemandedDevis";
        }
        return null;
    }

    /**
     * Returns the query as SQL text with CRLF line breaks and tabs. Parameters appear in braces
     * with a #n suffix: PDDV_IDDevis is #0, PIDClients #1 and PIDCommercial #2, in the order they
     * appear. The expression strings in initArbre name the same parameters without the suffix.
     */
    @Override
    public String getCodeSQLOriginal() {
        return "\r\nSELECT \r\n\tDemandedDevis.IDDemandedDevis AS IDDemandedDevis,\t\r\n\tDemandedDevis.DDV_IDDevis AS DDV_IDDevis,\t\r\n\tDemandedDevis.DDV_Date AS DDV_Date,\t\r\n\tDemandedDevis.DDV_IDCommercial AS DDV_IDCommercial,\t\r\n\tDemandedDevis.DDV_SelTypeDemande AS DDV_SelTypeDemande,\t\r\n\tDemandedDevis.DDV_Commentaires AS DDV_Commentaires,\t\r\n\tDemandedDevis.DDV_CommentairesAvant AS DDV_CommentairesAvant,\t\r\n\tDemandedDevis.DDV_Signature AS DDV_Signature,\t\r\n\tDemandedDevis.DDV_DemandeOK AS DDV_DemandeOK,\t\r\n\tDemandedDevis.DDV_DateOK AS DDV_DateOK,\t\r\n\tDemandedDevis.DDV_CommentairesOK AS DDV_CommentairesOK,\t\r\n\tDemandedDevis.DDV_IDUtilisateurs AS DDV_IDUtilisateurs,\t\r\n\tDemandedDevis.DDV_IDClients AS DDV_IDClients\r\nFROM \r\n\tDemandedDevis\r\nWHERE \r\n\tDemandedDevis.DDV_IDDevis = {PDDV_IDDevis#0}\r\n\tAND\tDemandedDevis.DDV_IDClients = {PIDClients#1}\r\n\tAND\tDemandedDevis.DDV_IDCommercial = {PIDCommercial#2}\r\nORDER BY \r\n\tIDDemandedDevis DESC";
    }

    /**
     * Follows the same single-file rule as getAliasFichier: the physical name and the alias are
     * both DemandedDevis, so index 0 gives that name and every other index gives null.
     */
    @Override
    public String getNomFichier(int indice) {
        switch (indice) {
        case 0:
            return "DemandedDevis";
        }
        return null;
    }

    /**
     * Logical query name, which differs from the lower-case resource name returned by
     * getNomFichierWDR.
     */
    @Override
    public String getNomLogique() {
        return "REQ_DemandeCommercial";
    }

    /**
     * Builds the query as a tree of clause objects that mirrors getCodeSQLOriginal: a SELECT list,
     * a one-file FROM, a WHERE of nested expressions and an ORDER BY, added to the result in that
     * SQL order. Each call creates new objects, so no tree is shared between calls.
     */
    @Override
    public Requete initArbre() throws WDInvalidSQLException {
        WDDescRequeteWDR.Select clauseSelect_1 = new WDDescRequeteWDR.Select();
        clauseSelect_1.setType(1);
    
        // Each selected column is a Rubrique holding the column name, an identical alias, and the
        // file name and alias it comes from. Columns are added in the SQL select order,
        // IDDemandedDevis at zero-based position 0 through DDV_IDClients at 12; the INDEX_RUB
        // option on the ORDER BY entry matches these positions.
        WDDescRequeteWDR.Rubrique elementRubrique_2 = new WDDescRequeteWDR.Rubrique();
        elementRubrique_2.setNom("IDDemandedDevis");
        elementRubrique_2.setAlias("IDDemandedDevis");
        elementRubrique_2.setNomFichier("DemandedDevis");
        elementRubrique_2.setAliasFichier("DemandedDevis");
        clauseSelect_1.ajouterElement(elementRubrique_2);
    
        WDDescRequeteWDR.Rubrique elementRubrique_3 = new WDDescRequeteWDR.Rubrique();
        elementRubrique_3.setNom("DDV_IDDevis");
        elementRubrique_3.setAlias("DDV_IDDevis");
        elementRubrique_3.setNomFichier("DemandedDevis");
        elementRubrique_3.setAliasFichier("DemandedDevis");
        clauseSelect_1.ajouterElement(elementRubrique_3);
    
        WDDescRequeteWDR.Rubrique elementRubrique_4 = new WDDescRequeteWDR.Rubrique();
        elementRubrique_4.setNom("DDV_Date");
        elementRubrique_4.setAlias("DDV_Date");
        elementRubrique_4.setNomFichier("DemandedDevis");
        elementRubrique_4.setAliasFichier("DemandedDevis");
        clauseSelect_1.ajouterElement(elementRubrique_4);
    
        WDDescRequeteWDR.Rubrique elementRubrique_5 = new WDDescRequeteWDR.Rubrique();
        elementRubrique_5.setNom("DDV_IDCommercial");
        elementRubrique_5.setAlias("DDV_IDCommercial");
        elementRubrique_5.setNomFichier("DemandedDevis");
        elementRubrique_5.setAliasFichier("DemandedDevis");
        clauseSelect_1.ajouterElement(elementRubrique_5);
    
        WDDescRequeteWDR.Rubrique elementRubrique_6 = new WDDescRequeteWDR.Rubrique();
        elementRubrique_6.setNom("DDV_SelTypeDemande");
        elementRubrique_6.setAlias("DDV_SelTypeDemande");
        elementRubrique_6.setNomFichier("DemandedDevis");
        elementRubrique_6.setAliasFichier("DemandedDevis");
        clauseSelect_1.ajouterElement(elementRubrique_6);
    
        WDDescRequeteWDR.Rubrique elementRubrique_7 = new WDDescRequeteWDR.Rubrique();
        elementRubrique_7.setNom("DDV_Commentaires");
        elementRubrique_7.setAlias("DDV_Commentaires");
        elementRubrique_7.setNomFichier("DemandedDevis");
        elementRubrique_7.setAliasFichier("DemandedDevis");
        clauseSelect_1.ajouterElement(elementRubrique_7);
    
        WDDescRequeteWDR.Rubrique elementRubrique_8 = new WDDescRequeteWDR.Rubrique();
        elementRubrique_8.setNom("DDV_CommentairesAvant");
        elementRubrique_8.setAlias("DDV_CommentairesAvant");
        elementRubrique_8.setNomFichier("DemandedDevis");
        elementRubrique_8.setAliasFichier("DemandedDevis");
        clauseSelect_1.ajouterElement(elementRubrique_8);
    
        WDDescRequeteWDR.Rubrique elementRubrique_9 = new WDDescRequeteWDR.Rubrique();
        elementRubrique_9.setNom("DDV_Signature");
        elementRubrique_9.setAlias("DDV_Signature");
        elementRubrique_9.setNomFichier("DemandedDevis");
        elementRubrique_9.setAliasFichier("DemandedDevis");
        clauseSelect_1.ajouterElement(elementRubrique_9);
    
        WDDescRequeteWDR.Rubrique elementRubrique_10 = new WDDescRequeteWDR.Rubrique();
        elementRubrique_10.setNom("DDV_DemandeOK");
        elementRubrique_10.setAlias("DDV_DemandeOK");
        elementRubrique_10.setNomFichier("DemandedDevis");
        elementRubrique_10.setAliasFichier("DemandedDevis");
        clauseSelect_1.ajouterElement(elementRubrique_10);
    
        WDDescRequeteWDR.Rubrique elementRubrique_11 = new WDDescRequeteWDR.Rubrique();
        elementRubrique_11.setNom("DDV_DateOK");
        elementRubrique_11.setAlias("DDV_DateOK");
        elementRubrique_11.setNomFichier("DemandedDevis");
        elementRubrique_11.setAliasFichier("DemandedDevis");
        clauseSelect_1.ajouterElement(elementRubrique_11);
    
        WDDescRequeteWDR.Rubrique elementRubrique_12 = new WDDescRequeteWDR.Rubrique();
        elementRubrique_12.setNom("DDV_CommentairesOK");
        elementRubrique_12.setAlias("DDV_CommentairesOK");
        elementRubrique_12.setNomFichier("DemandedDevis");
        elementRubrique_12.setAliasFichier("DemandedDevis");
        clauseSelect_1.ajouterElement(elementRubrique_12);
    
        WDDescRequeteWDR.Rubrique elementRubrique_13 = new WDDescRequeteWDR.Rubrique();
        elementRubrique_13.setNom("DDV_IDUtilisateurs");
        elementRubrique_13.setAlias("DDV_IDUtilisateurs");
        elementRubrique_13.setNomFichier("DemandedDevis");
        elementRubrique_13.setAliasFichier("DemandedDevis");
        clauseSelect_1.ajouterElement(elementRubrique_13);
    
        WDDescRequeteWDR.Rubrique elementRubrique_14 = new WDDescRequeteWDR.Rubrique();
        elementRubrique_14.setNom("DDV_IDClients");
        elementRubrique_14.setAlias("DDV_IDClients");
        elementRubrique_14.setNomFichier("DemandedDevis");
        elementRubrique_14.setAliasFichier("DemandedDevis");
        clauseSelect_1.ajouterElement(elementRubrique_14);
    
    
        // FROM holds one Fichier whose name and alias are both DemandedDevis. These are the same
        // values the SELECT columns give as their file, and the ones getNomFichier and
        // getAliasFichier return for index 0.
        WDDescRequeteWDR.From clauseFROM_15 = new WDDescRequeteWDR.From();
    
        WDDescRequeteWDR.Fichier fichier_16 = new WDDescRequeteWDR.Fichier();
        fichier_16.setNom("DemandedDevis");
        fichier_16.setAlias("DemandedDevis");
        clauseFROM_15.ajouterElement(fichier_16);
    
        // SELECT and FROM go in first; WHERE and ORDER BY are appended further down, keeping the
        // clause order of the SQL text.
        WDDescRequeteWDR.Requete requeteResultat_17 = new WDDescRequeteWDR.Requete(1);
        requeteResultat_17.ajouterClause(clauseSelect_1);
        requeteResultat_17.ajouterClause(clauseFROM_15);
    
    
        // The three AND-joined conditions of the SQL are stored as left-nested binary AND nodes:
        // expression1 is (expression2 AND the DDV_IDCommercial test), and expression2 is (the
        // DDV_IDDevis test AND the DDV_IDClients test). Each node keeps the source text it covers.
        // The code passed with "AND" is 24, and each "=" test is passed 9.
        WDDescRequeteWDR.Where clauseWHERE_20 = new WDDescRequeteWDR.Where();
    
        WDDescRequeteWDR.Expression expression1_21 = new WDDescRequeteWDR.Expression(24, "AND", "DemandedDevis.DDV_IDDevis = {PDDV_IDDevis}\r\n\tAND\tDemandedDevis.DDV_IDClients = {PIDClients}\r\n\tAND\tDemandedDevis.DDV_IDCommercial = {PIDCommercial}");
    
        WDDescRequeteWDR.Expression expression2_22 = new WDDescRequeteWDR.Expression(24, "AND", "DemandedDevis.DDV_IDDevis = {PDDV_IDDevis}\r\n\tAND\tDemandedDevis.DDV_IDClients = {PIDClients}");
    
        // Each leaf comparison holds a Rubrique for the column plus a Parametre for the value. The
        // column name is file-qualified here (DemandedDevis.DDV_IDDevis), while its alias stays
        // the bare column name used in the SELECT list.
        WDDescRequeteWDR.Expression expression3_23 = new WDDescRequeteWDR.Expression(9, "=", "DemandedDevis.DDV_IDDevis = {PDDV_IDDevis}");
    
        WDDescRequeteWDR.Rubrique elementRubrique_24 = new WDDescRequeteWDR.Rubrique();
        elementRubrique_24.setNom("DemandedDevis.DDV_IDDevis");
        elementRubrique_24.setAlias("DDV_IDDevis");
        elementRubrique_24.setNomFichier("DemandedDevis");
        elementRubrique_24.setAliasFichier("DemandedDevis");
        expression3_23.ajouterElement(elementRubrique_24);
    
        WDDescRequeteWDR.Parametre elementParametre_25 = new WDDescRequeteWDR.Parametre();
        elementParametre_25.setNom("PDDV_IDDevis");
        expression3_23.ajouterElement(elementParametre_25);
    
        // The first two leaves are attached to expression2 before expression2 is attached to
        // expression1. The inner AND is therefore complete before the third test joins at the
        // outer level.
        expression2_22.ajouterElement(expression3_23);
    
        WDDescRequeteWDR.Expression expression4_26 = new WDDescRequeteWDR.Expression(9, "=", "DemandedDevis.DDV_IDClients = {PIDClients}");
    
        WDDescRequeteWDR.Rubrique elementRubrique_27 = new WDDescRequeteWDR.Rubrique();
        elementRubrique_27.setNom("DemandedDevis.DDV_IDClients");
        elementRubrique_27.setAlias("DDV_IDClients");
        elementRubrique_27.setNomFichier("DemandedDevis");
        elementRubrique_27.setAliasFichier("DemandedDevis");
        expression4_26.ajouterElement(elementRubrique_27);
    
        WDDescRequeteWDR.Parametre elementParametre_28 = new WDDescRequeteWDR.Parametre();
        elementParametre_28.setNom("PIDClients");
        expression4_26.ajouterElement(elementParametre_28);
    
        expression2_22.ajouterElement(expression4_26);
    
        expression1_21.ajouterElement(expression2_22);
    
        // The third test, on DDV_IDCommercial with parameter PIDCommercial, is added directly
        // under the outer AND as its second operand.
        WDDescRequeteWDR.Expression expression5_29 = new WDDescRequeteWDR.Expression(9, "=", "DemandedDevis.DDV_IDCommercial = {PIDCommercial}");
    
        WDDescRequeteWDR.Rubrique elementRubrique_30 = new WDDescRequeteWDR.Rubrique();
        elementRubrique_30.setNom("DemandedDevis.DDV_IDCommercial");
        elementRubrique_30.setAlias("DDV_IDCommercial");
        elementRubrique_30.setNomFichier("DemandedDevis");
        elementRubrique_30.setAliasFichier("DemandedDevis");
        expression5_29.ajouterElement(elementRubrique_30);
    
        WDDescRequeteWDR.Parametre elementParametre_31 = new WDDescRequeteWDR.Parametre();
        elementParametre_31.setNom("PIDCommercial");
        expression5_29.ajouterElement(elementParametre_31);
    
        expression1_21.ajouterElement(expression5_29);
    
    
        // The WHERE clause holds only the outer AND node; the inner nodes hang beneath it.
        clauseWHERE_20.ajouterElement(expression1_21);
        requeteResultat_17.ajouterClause(clauseWHERE_20);
    
        // The single sort key is IDDemandedDevis. TRI is "1" here, where the SQL text sorts DESC;
        // the line-detail query, whose SQL sorts ASC, uses "0". INDEX_RUB "0" matches the column's
        // zero-based position, since IDDemandedDevis is the first column added to the SELECT list.
        WDDescRequeteWDR.OrderBy clauseORDERBY_32 = new WDDescRequeteWDR.OrderBy();
    
        WDDescRequeteWDR.Rubrique elementRubrique_33 = new WDDescRequeteWDR.Rubrique();
        elementRubrique_33.setNom("IDDemandedDevis");
        elementRubrique_33.setAlias("IDDemandedDevis");
        elementRubrique_33.setNomFichier("DemandedDevis");
        elementRubrique_33.setAliasFichier("DemandedDevis");
        elementRubrique_33.ajouterOption(EWDOptionRequete.TRI, "1");
        elementRubrique_33.ajouterOption(EWDOptionRequete.INDEX_RUB, "0");
        clauseORDERBY_32.ajouterElement(elementRubrique_33);
    
    
        requeteResultat_17.ajouterClause(clauseORDERBY_32);
    
        return requeteResultat_17;
    }

    // Identifiant de la ressource wdr
    @Override
    public int getIdWDR() {
    	// Android raw-resource id from the app's R class; its field name is the same string that
    	// getNomFichierWDR returns.
    	return com.fendenex.prepa_devis.R.raw.req_demandecommercial;
    }

    // Nom du fichier wdr
    @Override
    public String getNomFichierWDR() {
    	// Base name of the resource without extension, identical to the R.raw field name used by
    	// getIdWDR.
    	return "req_demandecommercial";
    }



}
