/*
 * Describes a database query that lists each sales contact (DV_IDCommercial) with the user's last
 * and first name, joining Devis to Utilisateurs and filtering quotes by creation date range,
 * commercial, signed, lost and completed flags while always excluding erroneous ones. initArbre
 * builds the query as a tree of Select, From, Where and OrderBy clauses that mirrors the SQL text
 * returned by getCodeSQLOriginal. The remaining methods map file positions 0 and 1 to Devis and
 * Utilisateurs and give the query's resource id, file name and logical name. Six named parameters
 * must be supplied before the query runs: PDateDebut, PDateFin, PIDCommercial, PRecuSigne, PPerdu
 * and PRealise.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Supplies one fixed query description to the WDDescRequeteWDR base class; the class keeps no
 * state, so every method returns the same values on each call.
 */
public class GWDRREQ_Devis_En_Attente_Cumul_Liste
  extends WDDescRequeteWDR
{
  /**
   * Builds a fresh tree on each call and adds the clauses to requete_0 in SQL order. The filter is
   * a left-nested chain: expression_34 holds the two date bounds, and each outer node (33, 32, 31,
   * 30, 29) wraps the previous one and adds one more condition. expression_27 then combines the
   * join with that chain.
   */
  public WDDescRequeteWDR.Requete initArbre()
    throws WDInvalidSQLException
  {
    // The three columns are added in the order they appear in the SELECT list, so DV_IDCommercial
    // is at position 0, UT_Nom at 1 and UT_Prenom at 2.
    WDDescRequeteWDR.Select select_0 = new WDDescRequeteWDR.Select();
    select_0.setType(0);
    
    WDDescRequeteWDR.Rubrique rubrique_0 = new WDDescRequeteWDR.Rubrique();
    rubrique_0.setNom("DV_IDCommercial");
    rubrique_0.setAlias("DV_IDCommercial");
    rubrique_0.setNomFichier("Devis");
    rubrique_0.setAliasFichier("Devis");
    select_0.ajouterElement(rubrique_0);
    
    WDDescRequeteWDR.Rubrique rubrique_1 = new WDDescRequeteWDR.Rubrique();
    rubrique_1.setNom("UT_Nom");
    rubrique_1.setAlias("UT_Nom");
    rubrique_1.setNomFichier("Utilisateurs");
    rubrique_1.setAliasFichier("Utilisateurs");
    select_0.ajouterElement(rubrique_1);
    
    WDDescRequeteWDR.Rubrique rubrique_2 = new WDDescRequeteWDR.Rubrique();
    rubrique_2.setNom("UT_Prenom");
    rubrique_2.setAlias("UT_Prenom");
    rubrique_2.setNomFichier("Utilisateurs");
    rubrique_2.setAliasFichier("Utilisateurs");
    select_0.ajouterElement(rubrique_2);
    
    // Both files are listed without a join clause; they are linked only by the equality placed
    // first in the WHERE tree.
    WDDescRequeteWDR.From from_0 = new WDDescRequeteWDR.From();
    
    Fichier fichier_0 = new WDDescRequeteWDR.Fichier();
    fichier_0.setNom("Devis");
    fichier_0.setAlias("Devis");
    from_0.ajouterElement(fichier_0);
    
    Fichier fichier_1 = new WDDescRequeteWDR.Fichier();
    fichier_1.setNom("Utilisateurs");
    fichier_1.setAlias("Utilisateurs");
    from_0.ajouterElement(fichier_1);
    
    WDDescRequeteWDR.Requete requete_0 = new WDDescRequeteWDR.Requete(1);
    requete_0.ajouterClause(select_0);
    requete_0.ajouterClause(from_0);
    
    // Root of the WHERE clause. Its text is the whole condition, and its two children are the join
    // equality and the parenthesised filter group.
    WDDescRequeteWDR.Expression expression_27 = new WDDescRequeteWDR.Expression(24, "AND", "Devis.DV_IDCommercial = Utilisateurs.IDUtilisateurs\r\n\tAND\r\n\t(\r\n\t\tDevis.DV_DateCreation >= {PDateDebut}\r\n\t\tAND\tDevis.DV_DateCreation <= {PDateFin}\r\n\t\tAND\tDevis.DV_IDCommercial = {PIDCommercial}\r\n\t\tAND\tDevis.DV_RecuSigne = {PRecuSigne}\r\n\t\tAND\tDevis.DV_Errone = 0\r\n\t\tAND\tDevis.DV_Perdu = {PPerdu}\r\n\t\tAND\tDevis.DV_Realise = {PRealise}\r\n\t)");
    
    // Join condition: a Devis row is kept only when its DV_IDCommercial matches a user's
    // IDUtilisateurs.
    WDDescRequeteWDR.Expression expression_28 = new WDDescRequeteWDR.Expression(9, "=", "Devis.DV_IDCommercial = Utilisateurs.IDUtilisateurs");
    
    WDDescRequeteWDR.Rubrique rubrique_3 = new WDDescRequeteWDR.Rubrique();
    rubrique_3.setNom("Devis.DV_IDCommercial");
    rubrique_3.setAlias("DV_IDCommercial");
    rubrique_3.setNomFichier("Devis");
    rubrique_3.setAliasFichier("Devis");
    expression_28.ajouterElement(rubrique_3);
    
    WDDescRequeteWDR.Rubrique rubrique_4 = new WDDescRequeteWDR.Rubrique();
    rubrique_4.setNom("Utilisateurs.IDUtilisateurs");
    rubrique_4.setAlias("IDUtilisateurs");
    rubrique_4.setNomFichier("Utilisateurs");
    rubrique_4.setAliasFichier("Utilisateurs");
    expression_28.ajouterElement(rubrique_4);
    expression_27.ajouterElement(expression_28);
    
    // The next five nodes each repeat the text of the node below them with one fewer trailing
    // condition. They are created outermost first but filled innermost first, further down.
    WDDescRequeteWDR.Expression expression_29 = new WDDescRequeteWDR.Expression(24, "AND", "Devis.DV_DateCreation >= {PDateDebut}\r\n\t\tAND\tDevis.DV_DateCreation <= {PDateFin}\r\n\t\tAND\tDevis.DV_IDCommercial = {PIDCommercial}\r\n\t\tAND\tDevis.DV_RecuSigne = {PRecuSigne}\r\n\t\tAND\tDevis.DV_Errone = 0\r\n\t\tAND\tDevis.DV_Perdu = {PPerdu}\r\n\t\tAND\tDevis.DV_Realise = {PRealise}");
    
    WDDescRequeteWDR.Expression expression_30 = new WDDescRequeteWDR.Expression(24, "AND", "Devis.DV_DateCreation >= {PDateDebut}\r\n\t\tAND\tDevis.DV_DateCreation <= {PDateFin}\r\n\t\tAND\tDevis.DV_IDCommercial = {PIDCommercial}\r\n\t\tAND\tDevis.DV_RecuSigne = {PRecuSigne}\r\n\t\tAND\tDevis.DV_Errone = 0\r\n\t\tAND\tDevis.DV_Perdu = {PPerdu}");
    
    WDDescRequeteWDR.Expression expression_31 = new WDDescRequeteWDR.Expression(24, "AND", "Devis.DV_DateCreation >= {PDateDebut}\r\n\t\tAND\tDevis.DV_DateCreation <= {PDateFin}\r\n\t\tAND\tDevis.DV_IDCommercial = {PIDCommercial}\r\n\t\tAND\tDevis.DV_RecuSigne = {PRecuSigne}\r\n\t\tAND\tDevis.DV_Errone = 0");
    
    WDDescRequeteWDR.Expression expression_32 = new WDDescRequeteWDR.Expression(24, "AND", "Devis.DV_DateCreation >= {PDateDebut}\r\n\t\tAND\tDevis.DV_DateCreation <= {PDateFin}\r\n\t\tAND\tDevis.DV_IDCommercial = {PIDCommercial}\r\n\t\tAND\tDevis.DV_RecuSigne = {PRecuSigne}");
    
    WDDescRequeteWDR.Expression expression_33 = new WDDescRequeteWDR.Expression(24, "AND", "Devis.DV_DateCreation >= {PDateDebut}\r\n\t\tAND\tDevis.DV_DateCreation <= {PDateFin}\r\n\t\tAND\tDevis.DV_IDCommercial = {PIDCommercial}");
    
    WDDescRequeteWDR.Expression expression_34 = new WDDescRequeteWDR.Expression(24, "AND", "Devis.DV_DateCreation >= {PDateDebut}\r\n\t\tAND\tDevis.DV_DateCreation <= {PDateFin}");
    
    // Both date bounds are inclusive, so a quote created exactly at PDateDebut or at PDateFin is
    // kept.
    WDDescRequeteWDR.Expression expression_35 = new WDDescRequeteWDR.Expression(14, ">=", "Devis.DV_DateCreation >= {PDateDebut}");
    
    WDDescRequeteWDR.Rubrique rubrique_5 = new WDDescRequeteWDR.Rubrique();
    rubrique_5.setNom("Devis.DV_DateCreation");
    rubrique_5.setAlias("DV_DateCreation");
    rubrique_5.setNomFichier("Devis");
    rubrique_5.setAliasFichier("Devis");
    expression_35.ajouterElement(rubrique_5);
    
    WDDescRequeteWDR.Parametre parametre_0 = new WDDescRequeteWDR.Parametre();
    parametre_0.setNom("PDateDebut");
    expression_35.ajouterElement(parametre_0);
    // Each leaf is attached to its parent right after being built, and each parent is attached to
    // its own parent once its last child is in place.
    expression_34.ajouterElement(expression_35);
    
    WDDescRequeteWDR.Expression expression_36 = new WDDescRequeteWDR.Expression(12, "<=", "Devis.DV_DateCreation <= {PDateFin}");
    
    WDDescRequeteWDR.Rubrique rubrique_6 = new WDDescRequeteWDR.Rubrique();
    rubrique_6.setNom("Devis.DV_DateCreation");
    rubrique_6.setAlias("DV_DateCreation");
    rubrique_6.setNomFichier("Devis");
    rubrique_6.setAliasFichier("Devis");
    expression_36.ajouterElement(rubrique_6);
    
    WDDescRequeteWDR.Parametre parametre_1 = new WDDescRequeteWDR.Parametre();
    parametre_1.setNom("PDateFin");
    expression_36.ajouterElement(parametre_1);
    expression_34.ajouterElement(expression_36);
    expression_33.ajouterElement(expression_34);
    
    WDDescRequeteWDR.Expression expression_37 = new WDDescRequeteWDR.Expression(9, "=", "Devis.DV_IDCommercial = {PIDCommercial}");
    
    WDDescRequeteWDR.Rubrique rubrique_7 = new WDDescRequeteWDR.Rubrique();
    rubrique_7.setNom("Devis.DV_IDCommercial");
    rubrique_7.setAlias("DV_IDCommercial");
    rubrique_7.setNomFichier("Devis");
    rubrique_7.setAliasFichier("Devis");
    expression_37.ajouterElement(rubrique_7);
    
    WDDescRequeteWDR.Parametre parametre_2 = new WDDescRequeteWDR.Parametre();
    parametre_2.setNom("PIDCommercial");
    expression_37.ajouterElement(parametre_2);
    expression_33.ajouterElement(expression_37);
    expression_32.ajouterElement(expression_33);
    
    WDDescRequeteWDR.Expression expression_38 = new WDDescRequeteWDR.Expression(9, "=", "Devis.DV_RecuSigne = {PRecuSigne}");
    
    WDDescRequeteWDR.Rubrique rubrique_8 = new WDDescRequeteWDR.Rubrique();
    rubrique_8.setNom("Devis.DV_RecuSigne");
    rubrique_8.setAlias("DV_RecuSigne");
    rubrique_8.setNomFichier("Devis");
    rubrique_8.setAliasFichier("Devis");
    expression_38.ajouterElement(rubrique_8);
    
    WDDescRequeteWDR.Parametre parametre_3 = new WDDescRequeteWDR.Parametre();
    parametre_3.setNom("PRecuSigne");
    expression_38.ajouterElement(parametre_3);
    expression_32.ajouterElement(expression_38);
    expression_31.ajouterElement(expression_32);
    
    // Unlike the other flags, DV_Errone is compared with a constant literal rather than a
    // parameter, so callers cannot include quotes flagged as erroneous.
    WDDescRequeteWDR.Expression expression_39 = new WDDescRequeteWDR.Expression(9, "=", "Devis.DV_Errone = 0");
    
    WDDescRequeteWDR.Rubrique rubrique_9 = new WDDescRequeteWDR.Rubrique();
    rubrique_9.setNom("Devis.DV_Errone");
    rubrique_9.setAlias("DV_Errone");
    rubrique_9.setNomFichier("Devis");
    rubrique_9.setAliasFichier("Devis");
    expression_39.ajouterElement(rubrique_9);
    
    WDDescRequeteWDR.Literal literal_0 = new WDDescRequeteWDR.Literal();
    literal_0.setValeur("0");
    literal_0.setTypeWL(1);
    expression_39.ajouterElement(literal_0);
    expression_31.ajouterElement(expression_39);
    expression_30.ajouterElement(expression_31);
    
    WDDescRequeteWDR.Expression expression_40 = new WDDescRequeteWDR.Expression(9, "=", "Devis.DV_Perdu = {PPerdu}");
    
    WDDescRequeteWDR.Rubrique rubrique_10 = new WDDescRequeteWDR.Rubrique();
    rubrique_10.setNom("Devis.DV_Perdu");
    rubrique_10.setAlias("DV_Perdu");
    rubrique_10.setNomFichier("Devis");
    rubrique_10.setAliasFichier("Devis");
    expression_40.ajouterElement(rubrique_10);
    
    WDDescRequeteWDR.Parametre parametre_4 = new WDDescRequeteWDR.Parametre();
    parametre_4.setNom("PPerdu");
    expression_40.ajouterElement(parametre_4);
    // Adding PPerdu to expression_30 closes that node, which then becomes the first child of
    // expression_29. PRealise follows as its second child.
    expression_30.ajouterElement(expression_40);
    expression_29.ajouterElement(expression_30);
    
    WDDescRequeteWDR.Expression expression_41 = new WDDescRequeteWDR.Expression(9, "=", "Devis.DV_Realise = {PRealise}");
    
    WDDescRequeteWDR.Rubrique rubrique_11 = new WDDescRequeteWDR.Rubrique();
    rubrique_11.setNom("Devis.DV_Realise");
    rubrique_11.setAlias("DV_Realise");
    rubrique_11.setNomFichier("Devis");
    rubrique_11.setAliasFichier("Devis");
    expression_41.ajouterElement(rubrique_11);
    
    WDDescRequeteWDR.Parametre parametre_5 = new WDDescRequeteWDR.Parametre();
    parametre_5.setNom("PRealise");
    expression_41.ajouterElement(parametre_5);
    expression_29.ajouterElement(expression_41);
    expression_27.ajouterElement(expression_29);
    
    // The WHERE clause holds a single element, the root expression_27, which carries the whole
    // filter.
    WDDescRequeteWDR.Where where_0 = new WDDescRequeteWDR.Where();
    where_0.ajouterElement(expression_27);
    requete_0.ajouterClause(where_0);
    
    // Sorts by last name, then first name. The INDEX_RUB values 1 and 2 line up with the
    // zero-based positions of UT_Nom and UT_Prenom in the SELECT list. The SQL text shows both
    // sorts as ascending.
    WDDescRequeteWDR.OrderBy orderBy_0 = new WDDescRequeteWDR.OrderBy();
    
    WDDescRequeteWDR.Rubrique rubrique_12 = new WDDescRequeteWDR.Rubrique();
    rubrique_12.setNom("UT_Nom");
    rubrique_12.setAlias("UT_Nom");
    rubrique_12.setNomFichier("Utilisateurs");
    rubrique_12.setAliasFichier("Utilisateurs");
    rubrique_12.ajouterOption(EWDOptionRequete.TRI, "0");
    rubrique_12.ajouterOption(EWDOptionRequete.INDEX_RUB, "1");
    orderBy_0.ajouterElement(rubrique_12);
    
    WDDescRequeteWDR.Rubrique rubrique_13 = new WDDescRequeteWDR.Rubrique();
    rubrique_13.setNom("UT_Prenom");
    rubrique_13.setAlias("UT_Prenom");
    rubrique_13.setNomFichier("Utilisateurs");
    rubrique_13.setAliasFichier("Utilisateurs");
    rubrique_13.ajouterOption(EWDOptionRequete.TRI, "0");
    rubrique_13.ajouterOption(EWDOptionRequete.INDEX_RUB, "2");
    orderBy_0.ajouterElement(rubrique_13);
    requete_0.ajouterClause(orderBy_0);
    
    return requete_0;
  }
  
  /**
   * Maps a position in the FROM list to its alias: 0 gives Devis and 1 gives Utilisateurs. Any
   * other index, such as 2 or -1, falls out of the switch and returns null.
   */
  public String getAliasFichier(int index)
  {
    switch (index)
    {
    case 0: 
      return "Devis";
    case 1: 
      return "Utilisateurs";
    }
    return null;
  }
  
  /**
   * The stored SQL includes DISTINCT, so a commercial with several matching quotes appears only
   * once. Parameters carry a #n suffix that does not follow textual order: PRealise is #4 and
   * PPerdu is #5, although PPerdu appears first.
   */
  public String getCodeSQLOriginal()
  {
    return " SELECT DISTINCT  Devis.DV_IDCommercial AS DV_IDCommercial,\t Utilisateurs.UT_Nom AS UT_Nom,\t Utilisateurs.UT_Prenom AS UT_Prenom  FROM  Devis,\t Utilisateurs  WHERE   Devis.DV_IDCommercial = Utilisateurs.IDUtilisateurs  AND  ( Devis.DV_DateCreation >= {PDateDebut#0} AND\tDevis.DV_DateCreation <= {PDateFin#1} AND\tDevis.DV_IDCommercial = {PIDCommercial#2} AND\tDevis.DV_RecuSigne = {PRecuSigne#3} AND\tDevis.DV_Errone = 0 AND\tDevis.DV_Perdu = {PPerdu#5} AND\tDevis.DV_Realise = {PRealise#4} )  ORDER BY  UT_Nom ASC,\t UT_Prenom ASC";
  }
  
  /**
   * Resource id from the generated R class for the raw query file. It must stay consistent with
   * the name returned by getNomFichierWDR.
   */
  public int getIdWDR()
  {
    return com.fendenex.prepa_devis.R.raw.req_devis_en_attente_cumul_liste;
  }
  
  /**
   * Same index mapping as getAliasFichier, because every file here uses its own name as its alias.
   * Indexes other than 0 and 1 return null.
   */
  public String getNomFichier(int index)
  {
    switch (index)
    {
    case 0: 
      return "Devis";
    case 1: 
      return "Utilisateurs";
    }
    return null;
  }
  
  /**
   * Raw resource name of the query file, in lowercase to match the R.raw field used by getIdWDR.
   */
  public String getNomFichierWDR()
  {
    return "req_devis_en_attente_cumul_liste";
  }
  
  /**
   * Logical query name, which keeps the mixed case of the class name without its GWDR prefix.
   */
  public String getNomLogique()
  {
    return "REQ_Devis_En_Attente_Cumul_Liste";
  }
}
