/*
 * Describes a query that reads the LgnDevis rows whose LD_IDDevis equals the parameter PIDDevis,
 * returning nine columns sorted by LD_NumLigne ascending. getCodeSQLOriginal gives the SQL text
 * and initArbre builds the matching clause tree. The name lookups answer only index 0, and the two
 * WDR methods link the description to a raw resource of the same base name.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

@SuppressWarnings("unused")
public class GWDRREQ_Devis_Detail_Cherche extends WDDescRequeteWDR {
	
    /**
     * Only index 0 exists because the query reads one file. It answers LgnDevis, and any other
     * index returns null.
     */
    @Override
    public String getAliasFichier(int indice) {
        switch (indice) {
        case 0:
            return "LgnDevis";
        }
        return null;
    }

    /**
     * The SQL text sits on one line, with spaces and tabs in place of line breaks. The lone
     * parameter is written {PIDDevis#0}; the #0 suffix does not appear in the expression string
     * built in initArbre.
     */
    @Override
    public String getCodeSQLOriginal() {
        return " SELECT  LgnDevis.IDLgnDevis AS IDLgnDevis,\t LgnDevis.LD_IDDevis AS LD_IDDevis,\t LgnDevis.LD_NumLigne AS LD_NumLigne,\t LgnDevis.LD_Designation AS LD_Designation,\t LgnDevis.LD_PUHT AS LD_PUHT,\t LgnDevis.LD_Quantite AS LD_Quantite,\t LgnDevis.LD_Remise AS LD_Remise,\t LgnDevis.LD_Surface AS LD_Surface,\t LgnDevis.LD_Epaisseur AS LD_Epaisseur  FROM  LgnDevis  WHERE   LgnDevis.LD_IDDevis = {PIDDevis#0}  ORDER BY  LD_NumLigne ASC";
    }

    /**
     * Physical file name for index 0, the same value as the alias; every other index gives null.
     */
    @Override
    public String getNomFichier(int indice) {
        switch (indice) {
        case 0:
            return "LgnDevis";
        }
        return null;
    }

    @Override
    public String getNomLogique() {
        return "REQ_Devis_Detail_Cherche";
    }

    /**
     * Builds the clause-tree equivalent of getCodeSQLOriginal: a SELECT with nine columns, a
     * one-file FROM, a WHERE with a single equality and an ORDER BY, appended in that order. Each
     * call makes a new tree.
     */
    @Override
    public Requete initArbre() throws WDInvalidSQLException {
        WDDescRequeteWDR.Select clauseSelect_1 = new WDDescRequeteWDR.Select();
        clauseSelect_1.setType(1);
    
        // Columns are added in the SQL select order: IDLgnDevis is position 0, LD_IDDevis 1 and
        // LD_NumLigne 2. Position 2 is the index the ORDER BY entry records.
        WDDescRequeteWDR.Rubrique elementRubrique_2 = new WDDescRequeteWDR.Rubrique();
        elementRubrique_2.setNom("IDLgnDevis");
        elementRubrique_2.setAlias("IDLgnDevis");
        elementRubrique_2.setNomFichier("LgnDevis");
        elementRubrique_2.setAliasFichier("LgnDevis");
        clauseSelect_1.ajouterElement(elementRubrique_2);
    
        WDDescRequeteWDR.Rubrique elementRubrique_3 = new WDDescRequeteWDR.Rubrique();
        elementRubrique_3.setNom("LD_IDDevis");
        elementRubrique_3.setAlias("LD_IDDevis");
        elementRubrique_3.setNomFichier("LgnDevis");
        elementRubrique_3.setAliasFichier("LgnDevis");
        clauseSelect_1.ajouterElement(elementRubrique_3);
    
        WDDescRequeteWDR.Rubrique elementRubrique_4 = new WDDescRequeteWDR.Rubrique();
        elementRubrique_4.setNom("LD_NumLigne");
        elementRubrique_4.setAlias("LD_NumLigne");
        elementRubrique_4.setNomFichier("LgnDevis");
        elementRubrique_4.setAliasFichier("LgnDevis");
        clauseSelect_1.ajouterElement(elementRubrique_4);
    
        WDDescRequeteWDR.Rubrique elementRubrique_5 = new WDDescRequeteWDR.Rubrique();
        elementRubrique_5.setNom("LD_Designation");
        elementRubrique_5.setAlias("LD_Designation");
        elementRubrique_5.setNomFichier("LgnDevis");
        elementRubrique_5.setAliasFichier("LgnDevis");
        clauseSelect_1.ajouterElement(elementRubrique_5);
    
        WDDescRequeteWDR.Rubrique elementRubrique_6 = new WDDescRequeteWDR.Rubrique();
        elementRubrique_6.setNom("LD_PUHT");
        elementRubrique_6.setAlias("LD_PUHT");
        elementRubrique_6.setNomFichier("LgnDevis");
        elementRubrique_6.setAliasFichier("LgnDevis");
        clauseSelect_1.ajouterElement(elementRubrique_6);
    
        WDDescRequeteWDR.Rubrique elementRubrique_7 = new WDDescRequeteWDR.Rubrique();
        elementRubrique_7.setNom("LD_Quantite");
        elementRubrique_7.setAlias("LD_Quantite");
        elementRubrique_7.setNomFichier("LgnDevis");
        elementRubrique_7.setAliasFichier("LgnDevis");
        clauseSelect_1.ajouterElement(elementRubrique_7);
    
        WDDescRequeteWDR.Rubrique elementRubrique_8 = new WDDescRequeteWDR.Rubrique();
        elementRubrique_8.setNom("LD_Remise");
        elementRubrique_8.setAlias("LD_Remise");
        elementRubrique_8.setNomFichier("LgnDevis");
        elementRubrique_8.setAliasFichier("LgnDevis");
        clauseSelect_1.ajouterElement(elementRubrique_8);
    
        WDDescRequeteWDR.Rubrique elementRubrique_9 = new WDDescRequeteWDR.Rubrique();
        elementRubrique_9.setNom("LD_Surface");
        elementRubrique_9.setAlias("LD_Surface");
        elementRubrique_9.setNomFichier("LgnDevis");
        elementRubrique_9.setAliasFichier("LgnDevis");
        clauseSelect_1.ajouterElement(elementRubrique_9);
    
        WDDescRequeteWDR.Rubrique elementRubrique_10 = new WDDescRequeteWDR.Rubrique();
        elementRubrique_10.setNom("LD_Epaisseur");
        elementRubrique_10.setAlias("LD_Epaisseur");
        elementRubrique_10.setNomFichier("LgnDevis");
        elementRubrique_10.setAliasFichier("LgnDevis");
        clauseSelect_1.ajouterElement(elementRubrique_10);
    
    
        WDDescRequeteWDR.From clauseFROM_11 = new WDDescRequeteWDR.From();
    
        WDDescRequeteWDR.Fichier fichier_12 = new WDDescRequeteWDR.Fichier();
        fichier_12.setNom("LgnDevis");
        fichier_12.setAlias("LgnDevis");
        clauseFROM_11.ajouterElement(fichier_12);
    
        WDDescRequeteWDR.Requete requeteResultat_13 = new WDDescRequeteWDR.Requete(1);
        requeteResultat_13.ajouterClause(clauseSelect_1);
        requeteResultat_13.ajouterClause(clauseFROM_11);
    
    
        WDDescRequeteWDR.Where clauseWHERE_16 = new WDDescRequeteWDR.Where();
    
        // With only one condition, the WHERE holds the "=" expression directly, with no AND node.
        // It compares the file-qualified column LgnDevis.LD_IDDevis with parameter PIDDevis, while
        // the alias stays the bare column name from the SELECT list.
        WDDescRequeteWDR.Expression expression1_17 = new WDDescRequeteWDR.Expression(9, "=", "LgnDevis.LD_IDDevis = {PIDDevis}");
    
        WDDescRequeteWDR.Rubrique elementRubrique_18 = new WDDescRequeteWDR.Rubrique();
        elementRubrique_18.setNom("LgnDevis.LD_IDDevis");
        elementRubrique_18.setAlias("LD_IDDevis");
        elementRubrique_18.setNomFichier("LgnDevis");
        elementRubrique_18.setAliasFichier("LgnDevis");
        expression1_17.ajouterElement(elementRubrique_18);
    
        WDDescRequeteWDR.Parametre elementParametre_19 = new WDDescRequeteWDR.Parametre();
        elementParametre_19.setNom("PIDDevis");
        expression1_17.ajouterElement(elementParametre_19);
    
        clauseWHERE_16.ajouterElement(expression1_17);
        requeteResultat_13.ajouterClause(clauseWHERE_16);
    
        // Sorts on LD_NumLigne. TRI "0" goes with the ASC of the SQL text, where the descending
        // REQ_DemandeCommercial query uses "1". INDEX_RUB "2" is LD_NumLigne's zero-based position
        // in the SELECT list.
        WDDescRequeteWDR.OrderBy clauseORDERBY_20 = new WDDescRequeteWDR.OrderBy();
    
        WDDescRequeteWDR.Rubrique elementRubrique_21 = new WDDescRequeteWDR.Rubrique();
        elementRubrique_21.setNom("LD_NumLigne");
        elementRubrique_21.setAlias("LD_NumLigne");
        elementRubrique_21.setNomFichier("LgnDevis");
        elementRubrique_21.setAliasFichier("LgnDevis");
        elementRubrique_21.ajouterOption(EWDOptionRequete.TRI, "0");
        elementRubrique_21.ajouterOption(EWDOptionRequete.INDEX_RUB, "2");
        clauseORDERBY_20.ajouterElement(elementRubrique_21);
    
    
        requeteResultat_13.ajouterClause(clauseORDERBY_20);
    
        return requeteResultat_13;
    }

    // Identifiant de la ressource wdr
    @Override
    public int getIdWDR() {
    	// Android R.raw id whose field name equals the string returned by getNomFichierWDR.
    	return com.fendenex.prepa_devis.R.raw.req_devis_detail_cherche;
    }

    // Nom du fichier wdr
    @Override
    public String getNomFichierWDR() {
    	// Lower-case resource base name, distinct from the logical name REQ_Devis_Detail_Cherche.
    	return "req_devis_detail_cherche";
    }



}
