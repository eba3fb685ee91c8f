/*
 * Describes a fixed, read-only query over the Factures table for the WDDescRequeteWDR base class.
 * The query is given in two forms that must stay in step: the literal SQL text, and an equivalent
 * tree built in code. The tree has a SELECT of forty columns, a FROM naming the single table, and
 * a limit of 100 rows from offset 0. The other overrides give the query's logical name, its raw
 * resource id and resource file name, and index-based lookups of the table name and alias, where
 * index 0 is the only table. No state is held, and every method returns a constant or a freshly
 * built object on each call.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Every method here returns a literal or builds a new object, so instances carry no fields and
 * calls can come in any order.
 */
public class GWDRREQ_Factures_Test extends WDDescRequeteWDR
  {
    /**
     * Gives the query's logical name, which differs from the resource file name below only in
     * letter case.
     */
    @Override
    public String getNomLogique()
    {
      return "REQ_Factures_Test";
    }

    /**
     * Links this descriptor to its compiled query resource through the generated R.raw constant.
     * Renaming that resource changes the constant, so this line then has to be updated too.
     */
    @Override
    public int getIdWDR()
    {
      return com.fendenex.prepa_devis.R.raw.req_factures_test;
    }

    /**
     * Gives the resource file base name in lower case; it matches the R.raw field name used by
     * getIdWDR.
     */
    @Override
    public String getNomFichierWDR()
    {
      return "req_factures_test";
    }

    /**
     * Maps a table position in the query to its physical file name. The query reads only one
     * table, so only index 0 is known: getNomFichier(0) gives "Factures", and getNomFichier(1) or
     * getNomFichier(-1) gives null.
     */
    @Override
    public String getNomFichier(int indexTable)
    {
      switch (indexTable)
      {
        case 0 :
          return "Factures";
        // Any other index falls here and returns null rather than throwing, so callers must check
        // for null when looping past the last table.
        default :
          return null;
      }
    }

    /**
     * Does the same index lookup as getNomFichier but returns the alias. The query uses no alias
     * other than the table name, so index 0 gives "Factures" here too, and every other index gives
     * null.
     */
    @Override
    public String getAliasFichier(int indexTable)
    {
      switch (indexTable)
      {
        case 0 :
          return "Factures";
        default :
          return null;
      }
    }

    /**
     * Returns the query as SQL text. Its forty columns, each aliased to its own name and joined by
     * tab characters, appear in the same order as the Rubrique objects in initArbre. TOP 100 in
     * the text is the same row cap that the Limit clause states with setNbEnregs(100), so a change
     * to the column list or the row cap must be made in both places.
     */
    @Override
    public String getCodeSQLOriginal()
    {
      return " SELECT TOP 100  Factures.IDFactures AS IDFactures,\t Factures.FA_DateFact AS FA_DateFact,\t Factures.FA_NumFacture AS FA_NumFacture,\t Factures.FA_IDClients AS FA_IDClients,\t Factures.FA_IDSocietes AS FA_IDSocietes,\t Factures.FA_Pub AS FA_Pub,\t Factures.FA_TotalHT AS FA_TotalHT,\t Factures.FA_Reglee AS FA_Reglee,\t Factures.FA_Transferee AS FA_Transferee,\t Factures.FA_ModeRglmt AS FA_ModeRglmt,\t Factures.FA_EnTete AS FA_EnTete,\t Factures.FA_DateTransfert AS FA_DateTransfert,\t Factures.FA_ParQui AS FA_ParQui,\t Factures.FA_InfoBanque AS FA_InfoBanque,\t Factures.FA_TypeFact AS FA_TypeFact,\t Factures.FA_Rubriques AS FA_Rubriques,\t Factures.FA_IDDevis AS FA_IDDevis,\t Factures.FA_TauxTVA AS FA_TauxTVA,\t Factures.FA_Acompte AS FA_Acompte,\t Factures.FA_DateEcheance AS FA_DateEcheance,\t Factures.FA_Masque AS FA_Masque,\t Factures.FA_Situation AS FA_Situation,\t Factures.FA_RetenueGarantie AS FA_RetenueGarantie,\t Factures.FA_ObjetAvoirs AS FA_ObjetAvoirs,\t Factures.FA_IDPaiement AS FA_IDPaiement,\t Factures.FA_TVA AS FA_TVA,\t Factures.FA_NbJours AS FA_NbJours,\t Factures.FA_JourPaiement AS FA_JourPaiement,\t Factures.FA_IDCommercial AS FA_IDCommercial,\t Factures.FA_Reference AS FA_Reference,\t Factures.FA_Intitule AS FA_Intitule,\t Factures.FA_SelIntitule AS FA_SelIntitule,\t Factures.FA_RGSurRglt AS FA_RGSurRglt,\t Factures.FA_SuiviRglt AS FA_SuiviRglt,\t Factures.FA_RGSurTTC AS FA_RGSurTTC,\t Factures.FA_MontantRGTTC AS FA_MontantRGTTC,\t Factures.FA_ChezAvocat AS FA_ChezAvocat,\t Factures.FA_GenParQui AS FA_GenParQui,\t Factures.FA_DateGeneration AS FA_DateGeneration,\t Factures.FA_HeureGeneration AS FA_HeureGeneration  FROM  Factures";
    }

    /**
     * Builds the parsed form of the SQL text from scratch on each call, so callers that change the
     * returned Requete do not affect later calls. The build order is SELECT, then FROM, then the
     * row limit.
     */
    @Override
    public Requete initArbre() throws WDInvalidSQLException
    {
      // The SELECT clause collects column references in the order they are added, and that order
      // is the output column order.
      Select select0 = new Select();
      select0.setType(1);
      // Each column gets the same four settings: a column name, an alias equal to that name, and a
      // table name and table alias that are both "Factures". The table alias has to match the
      // alias given to the Fichier in the FROM clause, or the column would point at a table the
      // query does not list.
      Rubrique rubrique0 = new Rubrique();
      rubrique0.setNom("IDFactures");
      rubrique0.setAlias("IDFactures");
      rubrique0.setNomFichier("Factures");
      rubrique0.setAliasFichier("Factures");
      // Each Rubrique is added right after it is set up, so the column's position in the result is
      // fixed by where its block sits in this sequence.
      select0.ajouterElement(rubrique0);
      Rubrique rubrique1 = new Rubrique();
      rubrique1.setNom("FA_DateFact");
      rubrique1.setAlias("FA_DateFact");
      rubrique1.setNomFichier("Factures");
      rubrique1.setAliasFichier("Factures");
      select0.ajouterElement(rubrique1);
      Rubrique rubrique2 = new Rubrique();
      rubrique2.setNom("FA_NumFacture");
      rubrique2.setAlias("FA_NumFacture");
      rubrique2.setNomFichier("Factures");
      rubrique2.setAliasFichier("Factures");
      select0.ajouterElement(rubrique2);
      Rubrique rubrique3 = new Rubrique();
      rubrique3.setNom("FA_IDClients");
      rubrique3.setAlias("FA_IDClients");
      rubrique3.setNomFichier("Factures");
      rubrique3.setAliasFichier("Factures");
      select0.ajouterElement(rubrique3);
      Rubrique rubrique4 = new Rubrique();
      rubrique4.setNom("FA_IDSocietes");
      rubrique4.setAlias("FA_IDSocietes");
      rubrique4.setNomFichier("Factures");
      rubrique4.setAliasFichier("Factures");
      select0.ajouterElement(rubrique4);
      Rubrique rubrique5 = new Rubrique();
      rubrique5.setNom("FA_Pub");
      rubrique5.setAlias("FA_Pub");
      rubrique5.setNomFichier("Factures");
      rubrique5.setAliasFichier("Factures");
      select0.ajouterElement(rubrique5);
      Rubrique rubrique6 = new Rubrique();
      rubrique6.setNom("FA_TotalHT");
      rubrique6.setAlias("FA_TotalHT");
      rubrique6.setNomFichier("Factures");
      rubrique6.setAliasFichier("Factures");
      select0.ajouterElement(rubrique6);
      Rubrique rubrique7 = new Rubrique();
      rubrique7.setNom("FA_Reglee");
      rubrique7.setAlias("FA_Reglee");
      rubrique7.setNomFichier("Factures");
      rubrique7.setAliasFichier("Factures");
      select0.ajouterElement(rubrique7);
      Rubrique rubrique8 = new Rubrique();
      rubrique8.setNom("FA_Transferee");
      rubrique8.setAlias("FA_Transferee");
      rubrique8.setNomFichier("Factures");
      rubrique8.setAliasFichier("Factures");
      select0.ajouterElement(rubrique8);
      Rubrique rubrique9 = new Rubrique();
      rubrique9.setNom("FA_ModeRglmt");
      rubrique9.setAlias("FA_ModeRglmt");
      rubrique9.setNomFichier("Factures");
      rubrique9.setAliasFichier("Factures");
      select0.ajouterElement(rubrique9);
      Rubrique rubrique10 = new Rubrique();
      rubrique10.setNom("FA_EnTete");
      rubrique10.setAlias("FA_EnTete");
      rubrique10.setNomFichier("Factures");
      rubrique10.setAliasFichier("Factures");
      select0.ajouterElement(rubrique10);
      Rubrique rubrique11 = new Rubrique();
      rubrique11.setNom("FA_DateTransfert");
      rubrique11.setAlias("FA_DateTransfert");
      rubrique11.setNomFichier("Factures");
      rubrique11.setAliasFichier("Factures");
      select0.ajouterElement(rubrique11);
      Rubrique rubrique12 = new Rubrique();
      rubrique12.setNom("FA_ParQui");
      rubrique12.setAlias("FA_ParQui");
      rubrique12.setNomFichier("Factures");
      rubrique12.setAliasFichier("Factures");
      select0.ajouterElement(rubrique12);
      Rubrique rubrique13 = new Rubrique();
      rubrique13.setNom("FA_InfoBanque");
      rubrique13.setAlias("FA_InfoBanque");
      rubrique13.setNomFichier("Factures");
      rubrique13.setAliasFichier("Factures");
      select0.ajouterElement(rubrique13);
      Rubrique rubrique14 = new Rubrique();
      rubrique14.setNom("FA_TypeFact");
      rubrique14.setAlias("FA_TypeFact");
      rubrique14.setNomFichier("Factures");
      rubrique14.setAliasFichier("Factures");
      select0.ajouterElement(rubrique14);
      Rubrique rubrique15 = new Rubrique();
      rubrique15.setNom("FA_Rubriques");
      rubrique15.setAlias("FA_Rubriques");
      rubrique15.setNomFichier("Factures");
      rubrique15.setAliasFichier("Factures");
      select0.ajouterElement(rubrique15);
      Rubrique rubrique16 = new Rubrique();
      rubrique16.setNom("FA_IDDevis");
      rubrique16.setAlias("FA_IDDevis");
      rubrique16.setNomFichier("Factures");
      rubrique16.setAliasFichier("Factures");
      select0.ajouterElement(rubrique16);
      Rubrique rubrique17 = new Rubrique();
      rubrique17.setNom("FA_TauxTVA");
      rubrique17.setAlias("FA_TauxTVA");
      rubrique17.setNomFichier("Factures");
      rubrique17.setAliasFichier("Factures");
      select0.ajouterElement(rubrique17);
      Rubrique rubrique18 = new Rubrique();
      rubrique18.setNom("FA_Acompte");
      rubrique18.setAlias("FA_Acompte");
      rubrique18.setNomFichier("Factures");
      rubrique18.setAliasFichier("Factures");
      select0.ajouterElement(rubrique18);
      Rubrique rubrique19 = new Rubrique();
      rubrique19.setNom("FA_DateEcheance");
      rubrique19.setAlias("FA_DateEcheance");
      rubrique19.setNomFichier("Factures");
      rubrique19.setAliasFichier("Factures");
      select0.ajouterElement(rubrique19);
      Rubrique rubrique20 = new Rubrique();
      rubrique20.setNom("FA_Masque");
      rubrique20.setAlias("FA_Masque");
      rubrique20.setNomFichier("Factures");
      rubrique20.setAliasFichier("Factures");
      select0.ajouterElement(rubrique20);
      Rubrique rubrique21 = new Rubrique();
      rubrique21.setNom("FA_Situation");
      rubrique21.setAlias("FA_Situation");
      rubrique21.setNomFichier("Factures");
      rubrique21.setAliasFichier("Factures");
      select0.ajouterElement(rubrique21);
      Rubrique rubrique22 = new Rubrique();
      rubrique22.setNom("FA_RetenueGarantie");
      rubrique22.setAlias("FA_RetenueGarantie");
      rubrique22.setNomFichier("Factures");
      rubrique22.setAliasFichier("Factures");
      select0.ajouterElement(rubrique22);
      Rubrique rubrique23 = new Rubrique();
      rubrique23.setNom("FA_ObjetAvoirs");
      rubrique23.setAlias("FA_ObjetAvoirs");
      rubrique23.setNomFichier("Factures");
      rubrique23.setAliasFichier("Factures");
      select0.ajouterElement(rubrique23);
      Rubrique rubrique24 = new Rubrique();
      rubrique24.setNom("FA_IDPaiement");
      rubrique24.setAlias("FA_IDPaiement");
      rubrique24.setNomFichier("Factures");
      rubrique24.setAliasFichier("Factures");
      select0.ajouterElement(rubrique24);
      Rubrique rubrique25 = new Rubrique();
      rubrique25.setNom("FA_TVA");
      rubrique25.setAlias("FA_TVA");
      rubrique25.setNomFichier("Factures");
      rubrique25.setAliasFichier("Factures");
      select0.ajouterElement(rubrique25);
      Rubrique rubrique26 = new Rubrique();
      rubrique26.setNom("FA_NbJours");
      rubrique26.setAlias("FA_NbJours");
      rubrique26.setNomFichier("Factures");
      rubrique26.setAliasFichier("Factures");
      select0.ajouterElement(rubrique26);
      Rubrique rubrique27 = new Rubrique();
      rubrique27.setNom("FA_JourPaiement");
      rubrique27.setAlias("FA_JourPaiement");
      rubrique27.setNomFichier("Factures");
      rubrique27.setAliasFichier("Factures");
      select0.ajouterElement(rubrique27);
      Rubrique rubrique28 = new Rubrique();
      rubrique28.setNom("FA_IDCommercial");
      rubrique28.setAlias("FA_IDCommercial");
      rubrique28.setNomFichier("Factures");
      rubrique28.setAliasFichier("Factures");
      select0.ajouterElement(rubrique28);
      Rubrique rubrique29 = new Rubrique();
      rubrique29.setNom("FA_Reference");
      rubrique29.setAlias("FA_Reference");
      rubrique29.setNomFichier("Factures");
      rubrique29.setAliasFichier("Factures");
      select0.ajouterElement(rubrique29);
      Rubrique rubrique30 = new Rubrique();
      rubrique30.setNom("FA_Intitule");
      rubrique30.setAlias("FA_Intitule");
      rubrique30.setNomFichier("Factures");
      rubrique30.setAliasFichier("Factures");
      select0.ajouterElement(rubrique30);
      Rubrique rubrique31 = new Rubrique();
      rubrique31.setNom("FA_SelIntitule");
      rubrique31.setAlias("FA_SelIntitule");
      rubrique31.setNomFichier("Factures");
      rubrique31.setAliasFichier("Factures");
      select0.ajouterElement(rubrique31);
      Rubrique rubrique32 = new Rubrique();
      rubrique32.setNom("FA_RGSurRglt");
      rubrique32.setAlias("FA_RGSurRglt");
      rubrique32.setNomFichier("Factures");
      rubrique32.setAliasFichier("Factures");
      select0.ajouterElement(rubrique32);
      Rubrique rubrique33 = new Rubrique();
      rubrique33.setNom("FA_SuiviRglt");
      rubrique33.setAlias("FA_SuiviRglt");
      rubrique33.setNomFichier("Factures");
      rubrique33.setAliasFichier("Factures");
      select0.ajouterElement(rubrique33);
      Rubrique rubrique34 = new Rubrique();
      rubrique34.setNom("FA_RGSurTTC");
      rubrique34.setAlias("FA_RGSurTTC");
      rubrique34.setNomFichier("Factures");
      rubrique34.setAliasFichier("Factures");
      select0.ajouterElement(rubrique34);
      Rubrique rubrique35 = new Rubrique();
      rubrique35.setNom("FA_MontantRGTTC");
      rubrique35.setAlias("FA_MontantRGTTC");
      rubrique35.setNomFichier("Factures");
      rubrique35.setAliasFichier("Factures");
      select0.ajouterElement(rubrique35);
      Rubrique rubrique36 = new Rubrique();
      rubrique36.setNom("FA_ChezAvocat");
      rubrique36.setAlias("FA_ChezAvocat");
      rubrique36.setNomFichier("Factures");
      rubrique36.setAliasFichier("Factures");
      select0.ajouterElement(rubrique36);
      Rubrique rubrique37 = new Rubrique();
      rubrique37.setNom("FA_GenParQui");
      rubrique37.setAlias("FA_GenParQui");
      rubrique37.setNomFichier("Factures");
      rubrique37.setAliasFichier("Factures");
      select0.ajouterElement(rubrique37);
      Rubrique rubrique38 = new Rubrique();
      rubrique38.setNom("FA_DateGeneration");
      rubrique38.setAlias("FA_DateGeneration");
      rubrique38.setNomFichier("Factures");
      rubrique38.setAliasFichier("Factures");
      select0.ajouterElement(rubrique38);
      // This is the fortieth and last column, index 39 when counting from rubrique0. It closes the
      // list in the same place as FA_HeureGeneration in the SQL text.
      Rubrique rubrique39 = new Rubrique();
      rubrique39.setNom("FA_HeureGeneration");
      rubrique39.setAlias("FA_HeureGeneration");
      rubrique39.setNomFichier("Factures");
      rubrique39.setAliasFichier("Factures");
      select0.ajouterElement(rubrique39);
      // The FROM clause lists a single Fichier. This matches index 0 being the only valid index in
      // getNomFichier and getAliasFichier.
      From from0 = new From();
      Fichier fichier0 = new Fichier();
      fichier0.setNom("Factures");
      // This alias is the name that every Rubrique's setAliasFichier refers back to. It is also
      // the value getAliasFichier(0) returns.
      fichier0.setAlias("Factures");
      from0.ajouterElement(fichier0);
      // The SELECT clause goes in before FROM, matching the order of the SQL text.
      Requete requete0 = new Requete(1);
      requete0.ajouterClause(select0);
      requete0.ajouterClause(from0);
      // The Limit clause is the tree form of TOP 100. It is added after SELECT and FROM.
      Limit limit0 = new Limit();
      limit0.setType(1);
      // The row cap of 100 equals the TOP value in getCodeSQLOriginal; with an offset of 0 the
      // first 100 rows are returned.
      limit0.setNbEnregs(100);
      // An offset of 0 skips no rows. A value of 20, for example, would make the window rows 21 to
      // 120, which TOP 100 in the SQL text alone cannot express.
      limit0.setOffset(0);
      requete0.ajouterClause(limit0);
      // The finished tree has three clauses and no WHERE or ORDER BY, like the SQL text, so which
      // 100 rows come back is not set by anything in this query.
      return requete0;
    }

  }
