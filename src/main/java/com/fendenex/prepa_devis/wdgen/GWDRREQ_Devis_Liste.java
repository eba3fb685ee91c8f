/*
 * Describes one parameterized query over three tables (CPVille, Clients, Devis) for the fr.pcsoft
 * query framework, in two parallel forms: the raw SQL text returned by getCodeSQLOriginal, and a
 * node tree that initArbre builds from Requete, Select, From, Where and OrderBy clauses. The tree
 * has 36 output columns, two join equalities, seven named parameters, two fixed zero filters and a
 * contains-match on the client name, sorted by quote number. getNomFichier and getAliasFichier
 * expose the FROM tables by position. getIdWDR and getNomFichierWDR tie the descriptor to a
 * packaged raw resource. The class declares no fields, and each method returns either constants or
 * a freshly built tree.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Descripteur de la requête REQ_Devis_Liste.
 */
public class GWDRREQ_Devis_Liste
extends WDDescRequeteWDR
{
  /**
   * Returns the Android raw-resource identifier generated for req_devis_liste. The string returned
   * by getNomFichierWDR is that resource's base name, so renaming one without the other leaves the
   * two out of step.
   */
  @Override
  public int getIdWDR()
  {
    return com.fendenex.prepa_devis.R.raw.req_devis_liste;
  }

  @Override
  public String getNomFichierWDR()
  {
    return "req_devis_liste";
  }

  /**
   * Returns the query as one line of SQL, with tab separators and placeholders written as
   * {Name#n}, where n numbers the seven parameters 0 to 6 in the order they appear. The tree built
   * by initArbre uses the same names without the #n suffix.
   */
  @Override
  public String getCodeSQLOriginal()
  {
    // The WHERE clause joins the tables with two equalities, then adds a bracketed group of nine
    // conditions. Devis.DV_Errone = 0 and Devis.DV_Perdu = 0 are fixed in the text, so rows whose
    // DV_Errone or DV_Perdu is non-zero never appear, whatever parameter values are passed.
    return " SELECT  Devis.DV_NumDevis AS DV_NumDevis,\t Devis.IDDevis AS IDDevis,\t Devis.DV_IDClients AS DV_IDClients,\t Devis.DV_IDCommercial AS DV_IDCommercial,\t Devis.DV_DateCreation AS DV_DateCreation,\t Devis.DV_Ville AS DV_Ville,\t Devis.DV_Adresse AS DV_Adresse,\t Devis.DV_GPS1 AS DV_GPS1,\t Devis.DV_GPS2 AS DV_GPS2,\t Devis.DV_TotalHT AS DV_TotalHT,\t Devis.DV_TauxTVA AS DV_TauxTVA,\t Clients.CL_Nom AS CL_Nom,\t Devis.DV_MontantAcompte AS DV_MontantAcompte,\t Devis.DV_AcompteRecu AS DV_AcompteRecu,\t Devis.DV_Errone AS DV_Errone,\t Devis.DV_Perdu AS DV_Perdu,\t Devis.DV_RecuSigne AS DV_RecuSigne,\t Devis.DV_Realise AS DV_Realise,\t Devis.DV_Facture AS DV_Facture,\t Devis.DV_AutorisationVoirie AS DV_AutorisationVoirie,\t Devis.DV_DemandeOK AS DV_DemandeOK,\t Devis.DV_FormTVARecuSigne AS DV_FormTVARecuSigne,\t Devis.DV_SigneNumerique AS DV_SigneNumerique,\t Devis.DV_IntAutoliquidation AS DV_IntAutoliquidation,\t Clients.CL_Email AS CL_Email,\t Devis.DV_EnvoyeMail AS DV_EnvoyeMail,\t CPVille.CP_CPostal AS CP_CPostal,\t CPVille.CP_Ville AS CP_Ville,\t Clients.CL_Tel AS CL_Tel,\t Clients.CL_Fax AS CL_Fax,\t Devis.DV_PaiementAvant AS DV_PaiementAvant,\t Devis.DV_CGV AS DV_CGV,\t Devis.DV_TVA AS DV_TVA,\t Devis.DV_AcNonObligatoire AS DV_AcNonObligatoire,\t Devis.DV_AcPasNecessaire AS DV_AcPasNecessaire,\t Devis.DV_SurPlan AS DV_SurPlan  FROM  CPVille,\t Clients,\t Devis  WHERE   Clients.CL_IDCPVilles = CPVille.IDCPVille AND  Clients.IDClients = Devis.DV_IDClients  AND  ( Devis.IDDevis = {PIDDevis#0} AND\tDevis.DV_IDClients = {PIDClients#1} AND\tDevis.DV_IDCommercial = {PIDCommercial#2} AND\tDevis.DV_DateCreation >= {PDateCreation#3} AND\tDevis.DV_DateCreation <= {PDateFin#4} AND\tDevis.DV_Facture = {PDV_Facture#5} AND\tDevis.DV_Errone = 0 AND\tDevis.DV_Perdu = 0 AND\tClients.CL_Nom LIKE %{PCL_Nom#6}% )  ORDER BY  DV_NumDevis ASC";
  }

  /**
   * Returns the logical query name, which differs from the value of getNomFichierWDR only in
   * letter case.
   */
  @Override
  public String getNomLogique()
  {
    return "REQ_Devis_Liste";
  }

  /**
   * Builds the parsed form of the same query as a tree and returns a new tree on each call.
   * Clauses are added to the Requete in the order SELECT, FROM, WHERE, ORDER BY, and each clause
   * receives its elements in the order they appear in the SQL text.
   */
  @Override
  public Requete initArbre() 
    throws WDInvalidSQLException 
  {
    Requete req = new Requete(1);
    // The SELECT clause lists its columns in the same order as the select list of
    // getCodeSQLOriginal. Each Rubrique names a column, its output alias, and the table and table
    // alias it is read from.
    Select select = new Select();
    select.setType(1);
    {
      // Each column sits in its own brace block so the local name ru can be reused. Name and alias
      // are identical here, so the result keeps the table's column names unchanged.
      Rubrique ru = new Rubrique();
      ru.setNom("DV_NumDevis");
      ru.setAlias("DV_NumDevis");
      ru.setNomFichier("Devis");
      ru.setAliasFichier("Devis");
      select.ajouterElement(ru);
    }

    {
      Rubrique ru = new Rubrique();
      ru.setNom("IDDevis");
      ru.setAlias("IDDevis");
      ru.setNomFichier("Devis");
      ru.setAliasFichier("Devis");
      select.ajouterElement(ru);
    }

    {
      Rubrique ru = new Rubrique();
      ru.setNom("DV_IDClients");
      ru.setAlias("DV_IDClients");
      ru.setNomFichier("Devis");
      ru.setAliasFichier("Devis");
      select.ajouterElement(ru);
    }

    {
      Rubrique ru = new Rubrique();
      ru.setNom("DV_IDCommercial");
      ru.setAlias("DV_IDCommercial");
      ru.setNomFichier("Devis");
      ru.setAliasFichier("Devis");
      select.ajouterElement(ru);
    }

    {
      Rubrique ru = new Rubrique();
      ru.setNom("DV_DateCreation");
      ru.setAlias("DV_DateCreation");
      ru.setNomFichier("Devis");
      ru.setAliasFichier("Devis");
      select.ajouterElement(ru);
    }

    {
      Rubrique ru = new Rubrique();
      ru.setNom("DV_Ville");
      ru.setAlias("DV_Ville");
      ru.setNomFichier("Devis");
      ru.setAliasFichier("Devis");
      select.ajouterElement(ru);
    }

    {
      Rubrique ru = new Rubrique();
      ru.setNom("DV_Adresse");
      ru.setAlias("DV_Adresse");
      ru.setNomFichier("Devis");
      ru.setAliasFichier("Devis");
      select.ajouterElement(ru);
    }

    {
      Rubrique ru = new Rubrique();
      ru.setNom("DV_GPS1");
      ru.setAlias("DV_GPS1");
      ru.setNomFichier("Devis");
      ru.setAliasFichier("Devis");
      select.ajouterElement(ru);
    }

    {
      Rubrique ru = new Rubrique();
      ru.setNom("DV_GPS2");
      ru.setAlias("DV_GPS2");
      ru.setNomFichier("Devis");
      ru.setAliasFichier("Devis");
      select.ajouterElement(ru);
    }

    {
      Rubrique ru = new Rubrique();
      ru.setNom("DV_TotalHT");
      ru.setAlias("DV_TotalHT");
      ru.setNomFichier("Devis");
      ru.setAliasFichier("Devis");
      select.ajouterElement(ru);
    }

    {
      Rubrique ru = new Rubrique();
      ru.setNom("DV_TauxTVA");
      ru.setAlias("DV_TauxTVA");
      ru.setNomFichier("Devis");
      ru.setAliasFichier("Devis");
      select.ajouterElement(ru);
    }

    {
      // CL_Nom is read from Clients, the table reached through Clients.IDClients =
      // Devis.DV_IDClients, so its table name and alias are Clients rather than Devis.
      Rubrique ru = new Rubrique();
      ru.setNom("CL_Nom");
      ru.setAlias("CL_Nom");
      ru.setNomFichier("Clients");
      ru.setAliasFichier("Clients");
      select.ajouterElement(ru);
    }

    {
      Rubrique ru = new Rubrique();
      ru.setNom("DV_MontantAcompte");
      ru.setAlias("DV_MontantAcompte");
      ru.setNomFichier("Devis");
      ru.setAliasFichier("Devis");
      select.ajouterElement(ru);
    }

    {
      Rubrique ru = new Rubrique();
      ru.setNom("DV_AcompteRecu");
      ru.setAlias("DV_AcompteRecu");
      ru.setNomFichier("Devis");
      ru.setAliasFichier("Devis");
      select.ajouterElement(ru);
    }

    {
      Rubrique ru = new Rubrique();
      ru.setNom("DV_Errone");
      ru.setAlias("DV_Errone");
      ru.setNomFichier("Devis");
      ru.setAliasFichier("Devis");
      select.ajouterElement(ru);
    }

    {
      Rubrique ru = new Rubrique();
      ru.setNom("DV_Perdu");
      ru.setAlias("DV_Perdu");
      ru.setNomFichier("Devis");
      ru.setAliasFichier("Devis");
      select.ajouterElement(ru);
    }

    {
      Rubrique ru = new Rubrique();
      ru.setNom("DV_RecuSigne");
      ru.setAlias("DV_RecuSigne");
      ru.setNomFichier("Devis");
      ru.setAliasFichier("Devis");
      select.ajouterElement(ru);
    }

    {
      Rubrique ru = new Rubrique();
      ru.setNom("DV_Realise");
      ru.setAlias("DV_Realise");
      ru.setNomFichier("Devis");
      ru.setAliasFichier("Devis");
      select.ajouterElement(ru);
    }

    {
      Rubrique ru = new Rubrique();
      ru.setNom("DV_Facture");
      ru.setAlias("DV_Facture");
      ru.setNomFichier("Devis");
      ru.setAliasFichier("Devis");
      select.ajouterElement(ru);
    }

    {
      Rubrique ru = new Rubrique();
      ru.setNom("DV_AutorisationVoirie");
      ru.setAlias("DV_AutorisationVoirie");
      ru.setNomFichier("Devis");
      ru.setAliasFichier("Devis");
      select.ajouterElement(ru);
    }

    {
      Rubrique ru = new Rubrique();
      ru.setNom("DV_DemandeOK");
      ru.setAlias("DV_DemandeOK");
      ru.setNomFichier("Devis");
      ru.setAliasFichier("Devis");
      select.ajouterElement(ru);
    }

    {
      Rubrique ru = new Rubrique();
      ru.setNom("DV_FormTVARecuSigne");
      ru.setAlias("DV_FormTVARecuSigne");
      ru.setNomFichier("Devis");
      ru.setAliasFichier("Devis");
      select.ajouterElement(ru);
    }

    {
      Rubrique ru = new Rubrique();
      ru.setNom("DV_SigneNumerique");
      ru.setAlias("DV_SigneNumerique");
      ru.setNomFichier("Devis");
      ru.setAliasFichier("Devis");
      select.ajouterElement(ru);
    }

    {
      Rubrique ru = new Rubrique();
      ru.setNom("DV_IntAutoliquidation");
      ru.setAlias("DV_IntAutoliquidation");
      ru.setNomFichier("Devis");
      ru.setAliasFichier("Devis");
      select.ajouterElement(ru);
    }

    {
      Rubrique ru = new Rubrique();
      ru.setNom("CL_Email");
      ru.setAlias("CL_Email");
      ru.setNomFichier("Clients");
      ru.setAliasFichier("Clients");
      select.ajouterElement(ru);
    }

    {
      Rubrique ru = new Rubrique();
      ru.setNom("DV_EnvoyeMail");
      ru.setAlias("DV_EnvoyeMail");
      ru.setNomFichier("Devis");
      ru.setAliasFichier("Devis");
      select.ajouterElement(ru);
    }

    {
      // The two CPVille columns reach the result only through the join Clients.CL_IDCPVilles =
      // CPVille.IDCPVille. Because this is an inner join, a client without a matching CPVille row
      // drops all of its quotes from the list.
      Rubrique ru = new Rubrique();
      ru.setNom("CP_CPostal");
      ru.setAlias("CP_CPostal");
      ru.setNomFichier("CPVille");
      ru.setAliasFichier("CPVille");
      select.ajouterElement(ru);
    }

    {
      Rubrique ru = new Rubrique();
      ru.setNom("CP_Ville");
      ru.setAlias("CP_Ville");
      ru.setNomFichier("CPVille");
      ru.setAliasFichier("CPVille");
      select.ajouterElement(ru);
    }

    {
      Rubrique ru = new Rubrique();
      ru.setNom("CL_Tel");
      ru.setAlias("CL_Tel");
      ru.setNomFichier("Clients");
      ru.setAliasFichier("Clients");
      select.ajouterElement(ru);
    }

    {
      Rubrique ru = new Rubrique();
      ru.setNom("CL_Fax");
      ru.setAlias("CL_Fax");
      ru.setNomFichier("Clients");
      ru.setAliasFichier("Clients");
      select.ajouterElement(ru);
    }

    {
      Rubrique ru = new Rubrique();
      ru.setNom("DV_PaiementAvant");
      ru.setAlias("DV_PaiementAvant");
      ru.setNomFichier("Devis");
      ru.setAliasFichier("Devis");
      select.ajouterElement(ru);
    }

    {
      Rubrique ru = new Rubrique();
      ru.setNom("DV_CGV");
      ru.setAlias("DV_CGV");
      ru.setNomFichier("Devis");
      ru.setAliasFichier("Devis");
      select.ajouterElement(ru);
    }

    {
      Rubrique ru = new Rubrique();
      ru.setNom("DV_TVA");
      ru.setAlias("DV_TVA");
      ru.setNomFichier("Devis");
      ru.setAliasFichier("Devis");
      select.ajouterElement(ru);
    }

    {
      Rubrique ru = new Rubrique();
      ru.setNom("DV_AcNonObligatoire");
      ru.setAlias("DV_AcNonObligatoire");
      ru.setNomFichier("Devis");
      ru.setAliasFichier("Devis");
      select.ajouterElement(ru);
    }

    {
      Rubrique ru = new Rubrique();
      ru.setNom("DV_AcPasNecessaire");
      ru.setAlias("DV_AcPasNecessaire");
      ru.setNomFichier("Devis");
      ru.setAliasFichier("Devis");
      select.ajouterElement(ru);
    }

    {
      Rubrique ru = new Rubrique();
      ru.setNom("DV_SurPlan");
      ru.setAlias("DV_SurPlan");
      ru.setNomFichier("Devis");
      ru.setAliasFichier("Devis");
      select.ajouterElement(ru);
    }

    req.ajouterClause(select);
  
    // Tables enter FROM in the order CPVille, Clients, Devis, and getNomFichier and
    // getAliasFichier return them by this same position (0, 1, 2). The join between them is
    // expressed only in the WHERE clause, not in FROM.
    From from = new From();
    {
      Fichier fi = new Fichier();
      fi.setNom("CPVille");
      fi.setAlias("CPVille");
      from.ajouterElement(fi);
    }

    {
      Fichier fi = new Fichier();
      fi.setNom("Clients");
      fi.setAlias("Clients");
      from.ajouterElement(fi);
    }

    {
      Fichier fi = new Fichier();
      fi.setNom("Devis");
      fi.setAlias("Devis");
      from.ajouterElement(fi);
    }

    req.ajouterClause(from);
  
    // The WHERE tree mirrors the SQL condition with binary nodes. Each Expression gets an operator
    // code, the operator text and the source fragment it covers. Operands are attached with
    // ajouterElement in left-to-right order.
    Where where = new Where();
    {
      // Root AND node: its first child holds the join equalities and its second holds the
      // bracketed filter group. Its text keeps the source line breaks and uses the parameter names
      // without the #n suffix.
      Expression and = new Expression(24, "AND", "Clients.CL_IDCPVilles = CPVille.IDCPVille\r\n\tAND\t\tClients.IDClients = Devis.DV_IDClients\r\n\tAND\r\n\t(\r\n\t\tDevis.IDDevis = {PIDDevis}\r\n\t\tAND\tDevis.DV_IDClients = {PIDClients}\r\n\t\tAND\tDevis.DV_IDCommercial = {PIDCommercial}\r\n\t\tAND\tDevis.DV_DateCreation >= {PDateCreation}\r\n\t\tAND\tDevis.DV_DateCreation <= {PDateFin}\r\n\t\tAND\tDevis.DV_Facture = {PDV_Facture}\r\n\t\tAND\tDevis.DV_Errone = 0\r\n\t\tAND\tDevis.DV_Perdu = 0\r\n\t\tAND\tClients.CL_Nom LIKE %{PCL_Nom}%\r\n\t)");
      where.ajouterElement(and);
      
      // Left operand of the root: the two join equalities, each with a column on both sides.
      Expression and_1 = new Expression(24, "AND", "Clients.CL_IDCPVilles = CPVille.IDCPVille\r\n\tAND\t\tClients.IDClients = Devis.DV_IDClients");
      and.ajouterElement(and_1);
      
      // First join test: each client row is paired with the CPVille row whose IDCPVille equals its
      // CL_IDCPVilles.
      Expression eg = new Expression(9, "=", "Clients.CL_IDCPVilles = CPVille.IDCPVille");
      and_1.ajouterElement(eg);
      
      // Inside WHERE, a column's name is qualified by its table (Clients.CL_IDCPVilles) while its
      // alias is the bare column name. The SELECT entries differ: they use the bare name for both.
      Rubrique ru = new Rubrique();
      ru.setNom("Clients.CL_IDCPVilles");
      ru.setAlias("CL_IDCPVilles");
      ru.setNomFichier("Clients");
      ru.setAliasFichier("Clients");
      eg.ajouterElement(ru);
      Rubrique ru_1 = new Rubrique();
      ru_1.setNom("CPVille.IDCPVille");
      ru_1.setAlias("IDCPVille");
      ru_1.setNomFichier("CPVille");
      ru_1.setAliasFichier("CPVille");
      eg.ajouterElement(ru_1);
      // Second join test: each quote is paired with its client through Clients.IDClients =
      // Devis.DV_IDClients, so a quote whose DV_IDClients has no Clients row is left out.
      Expression eg_1 = new Expression(9, "=", "Clients.IDClients = Devis.DV_IDClients");
      and_1.ajouterElement(eg_1);
      
      Rubrique ru_2 = new Rubrique();
      ru_2.setNom("Clients.IDClients");
      ru_2.setAlias("IDClients");
      ru_2.setNomFichier("Clients");
      ru_2.setAliasFichier("Clients");
      eg_1.ajouterElement(ru_2);
      Rubrique ru_3 = new Rubrique();
      ru_3.setNom("Devis.DV_IDClients");
      ru_3.setAlias("DV_IDClients");
      ru_3.setNomFichier("Devis");
      ru_3.setAliasFichier("Devis");
      eg_1.ajouterElement(ru_3);
      // The nine bracketed conditions form a left-nested chain: each AND node takes the shorter
      // chain as its first child and one more condition as its second. Tracing from and_2: its
      // first child, and_3, covers eight conditions and its second is the LIKE; and_3 splits into
      // and_4 and DV_Perdu = 0; this continues down to and_9, which joins the first two
      // equalities.
      Expression and_2 = new Expression(24, "AND", "Devis.IDDevis = {PIDDevis}\r\n\t\tAND\tDevis.DV_IDClients = {PIDClients}\r\n\t\tAND\tDevis.DV_IDCommercial = {PIDCommercial}\r\n\t\tAND\tDevis.DV_DateCreation >= {PDateCreation}\r\n\t\tAND\tDevis.DV_DateCreation <= {PDateFin}\r\n\t\tAND\tDevis.DV_Facture = {PDV_Facture}\r\n\t\tAND\tDevis.DV_Errone = 0\r\n\t\tAND\tDevis.DV_Perdu = 0\r\n\t\tAND\tClients.CL_Nom LIKE %{PCL_Nom}%");
      and.ajouterElement(and_2);
      
      // Each chain node is attached to its parent before its sibling condition is built further
      // down. That keeps the child order the same as the SQL order; for and_3, this node comes
      // first and the DV_Perdu test second.
      Expression and_3 = new Expression(24, "AND", "Devis.IDDevis = {PIDDevis}\r\n\t\tAND\tDevis.DV_IDClients = {PIDClients}\r\n\t\tAND\tDevis.DV_IDCommercial = {PIDCommercial}\r\n\t\tAND\tDevis.DV_DateCreation >= {PDateCreation}\r\n\t\tAND\tDevis.DV_DateCreation <= {PDateFin}\r\n\t\tAND\tDevis.DV_Facture = {PDV_Facture}\r\n\t\tAND\tDevis.DV_Errone = 0\r\n\t\tAND\tDevis.DV_Perdu = 0");
      and_2.ajouterElement(and_3);
      
      Expression and_4 = new Expression(24, "AND", "Devis.IDDevis = {PIDDevis}\r\n\t\tAND\tDevis.DV_IDClients = {PIDClients}\r\n\t\tAND\tDevis.DV_IDCommercial = {PIDCommercial}\r\n\t\tAND\tDevis.DV_DateCreation >= {PDateCreation}\r\n\t\tAND\tDevis.DV_DateCreation <= {PDateFin}\r\n\t\tAND\tDevis.DV_Facture = {PDV_Facture}\r\n\t\tAND\tDevis.DV_Errone = 0");
      and_3.ajouterElement(and_4);
      
      Expression and_5 = new Expression(24, "AND", "Devis.IDDevis = {PIDDevis}\r\n\t\tAND\tDevis.DV_IDClients = {PIDClients}\r\n\t\tAND\tDevis.DV_IDCommercial = {PIDCommercial}\r\n\t\tAND\tDevis.DV_DateCreation >= {PDateCreation}\r\n\t\tAND\tDevis.DV_DateCreation <= {PDateFin}\r\n\t\tAND\tDevis.DV_Facture = {PDV_Facture}");
      and_4.ajouterElement(and_5);
      
      Expression and_6 = new Expression(24, "AND", "Devis.IDDevis = {PIDDevis}\r\n\t\tAND\tDevis.DV_IDClients = {PIDClients}\r\n\t\tAND\tDevis.DV_IDCommercial = {PIDCommercial}\r\n\t\tAND\tDevis.DV_DateCreation >= {PDateCreation}\r\n\t\tAND\tDevis.DV_DateCreation <= {PDateFin}");
      and_5.ajouterElement(and_6);
      
      Expression and_7 = new Expression(24, "AND", "Devis.IDDevis = {PIDDevis}\r\n\t\tAND\tDevis.DV_IDClients = {PIDClients}\r\n\t\tAND\tDevis.DV_IDCommercial = {PIDCommercial}\r\n\t\tAND\tDevis.DV_DateCreation >= {PDateCreation}");
      and_6.ajouterElement(and_7);
      
      Expression and_8 = new Expression(24, "AND", "Devis.IDDevis = {PIDDevis}\r\n\t\tAND\tDevis.DV_IDClients = {PIDClients}\r\n\t\tAND\tDevis.DV_IDCommercial = {PIDCommercial}");
      and_7.ajouterElement(and_8);
      
      Expression and_9 = new Expression(24, "AND", "Devis.IDDevis = {PIDDevis}\r\n\t\tAND\tDevis.DV_IDClients = {PIDClients}");
      and_8.ajouterElement(and_9);
      
      // Innermost comparisons: each equality receives the column first, then a Parametre whose
      // name agrees with a placeholder in getCodeSQLOriginal.
      Expression eg_2 = new Expression(9, "=", "Devis.IDDevis = {PIDDevis}");
      and_9.ajouterElement(eg_2);
      
      Rubrique ru_4 = new Rubrique();
      ru_4.setNom("Devis.IDDevis");
      ru_4.setAlias("IDDevis");
      ru_4.setNomFichier("Devis");
      ru_4.setAliasFichier("Devis");
      eg_2.ajouterElement(ru_4);
      // A Parametre here carries only its name; no value is given to it in this class.
      Parametre param = new Parametre();
      param.setNom("PIDDevis");
      eg_2.ajouterElement(param);
      Expression eg_3 = new Expression(9, "=", "Devis.DV_IDClients = {PIDClients}");
      and_9.ajouterElement(eg_3);
      
      Rubrique ru_5 = new Rubrique();
      ru_5.setNom("Devis.DV_IDClients");
      ru_5.setAlias("DV_IDClients");
      ru_5.setNomFichier("Devis");
      ru_5.setAliasFichier("Devis");
      eg_3.ajouterElement(ru_5);
      Parametre param_1 = new Parametre();
      param_1.setNom("PIDClients");
      eg_3.ajouterElement(param_1);
      // eg_4 is the second operand of and_8, which makes the PIDCommercial test the third
      // condition of the group.
      Expression eg_4 = new Expression(9, "=", "Devis.DV_IDCommercial = {PIDCommercial}");
      and_8.ajouterElement(eg_4);
      
      Rubrique ru_6 = new Rubrique();
      ru_6.setNom("Devis.DV_IDCommercial");
      ru_6.setAlias("DV_IDCommercial");
      ru_6.setNomFichier("Devis");
      ru_6.setAliasFichier("Devis");
      eg_4.ajouterElement(ru_6);
      Parametre param_2 = new Parametre();
      param_2.setNom("PIDCommercial");
      eg_4.ajouterElement(param_2);
      // The date window uses >= for PDateCreation and, just below, <= for PDateFin. Both bounds
      // are therefore inclusive: a quote whose DV_DateCreation equals either bound is kept.
      Expression sup = new Expression(14, ">=", "Devis.DV_DateCreation >= {PDateCreation}");
      and_7.ajouterElement(sup);
      
      Rubrique ru_7 = new Rubrique();
      ru_7.setNom("Devis.DV_DateCreation");
      ru_7.setAlias("DV_DateCreation");
      ru_7.setNomFichier("Devis");
      ru_7.setAliasFichier("Devis");
      sup.ajouterElement(ru_7);
      Parametre param_3 = new Parametre();
      param_3.setNom("PDateCreation");
      sup.ajouterElement(param_3);
      Expression inf = new Expression(12, "<=", "Devis.DV_DateCreation <= {PDateFin}");
      and_6.ajouterElement(inf);
      
      Rubrique ru_8 = new Rubrique();
      ru_8.setNom("Devis.DV_DateCreation");
      ru_8.setAlias("DV_DateCreation");
      ru_8.setNomFichier("Devis");
      ru_8.setAliasFichier("Devis");
      inf.ajouterElement(ru_8);
      Parametre param_4 = new Parametre();
      param_4.setNom("PDateFin");
      inf.ajouterElement(param_4);
      // Equality between DV_Facture and the PDV_Facture parameter; as the second operand of and_5,
      // it is the sixth condition of the group.
      Expression eg_5 = new Expression(9, "=", "Devis.DV_Facture = {PDV_Facture}");
      and_5.ajouterElement(eg_5);
      
      Rubrique ru_9 = new Rubrique();
      ru_9.setNom("Devis.DV_Facture");
      ru_9.setAlias("DV_Facture");
      ru_9.setNomFichier("Devis");
      ru_9.setAliasFichier("Devis");
      eg_5.ajouterElement(ru_9);
      Parametre param_5 = new Parametre();
      param_5.setNom("PDV_Facture");
      eg_5.ajouterElement(param_5);
      // Unlike the other tests, DV_Errone is compared with a Literal holding "0" rather than a
      // Parametre, so the caller cannot change this filter.
      Expression eg_6 = new Expression(9, "=", "Devis.DV_Errone = 0");
      and_4.ajouterElement(eg_6);
      
      Rubrique ru_10 = new Rubrique();
      ru_10.setNom("Devis.DV_Errone");
      ru_10.setAlias("DV_Errone");
      ru_10.setNomFichier("Devis");
      ru_10.setAliasFichier("Devis");
      eg_6.ajouterElement(ru_10);
      // The literal stores its value as the string "0" together with a type set through setTypeWL.
      // The DV_Perdu test below repeats both settings.
      Literal memo = new Literal();
      memo.setValeur("0");
      memo.setTypeWL(1);
      eg_6.ajouterElement(memo);
      Expression eg_7 = new Expression(9, "=", "Devis.DV_Perdu = 0");
      and_3.ajouterElement(eg_7);
      
      Rubrique ru_11 = new Rubrique();
      ru_11.setNom("Devis.DV_Perdu");
      ru_11.setAlias("DV_Perdu");
      ru_11.setNomFichier("Devis");
      ru_11.setAliasFichier("Devis");
      eg_7.ajouterElement(ru_11);
      Literal memo_1 = new Literal();
      memo_1.setValeur("0");
      memo_1.setTypeWL(1);
      eg_7.ajouterElement(memo_1);
      // The LIKE node wraps %{PCL_Nom}%, so the parameter value is matched anywhere inside
      // Clients.CL_Nom. For example, a PCL_Nom of "dur" keeps any name that contains "dur" at any
      // position.
      Expression like = new Expression(32, "LIKE", "Clients.CL_Nom LIKE %{PCL_Nom}%");
      
      // The match kind is given as string options. Of LIKE_COMMENCE_PAR, LIKE_CONTIENT and
      // LIKE_FINI_PAR, only LIKE_CONTIENT is "1", which agrees with the % on both sides of the
      // placeholder. NOT_LIKE is "0", matching the SQL, which uses LIKE and not NOT LIKE.
      like.ajouterOption(EWDOptionRequete.LIKE_CASE_SENSITIVE, "0");
      like.ajouterOption(EWDOptionRequete.LIKE_COMMENCE_PAR, "0");
      like.ajouterOption(EWDOptionRequete.LIKE_CONTIENT, "1");
      like.ajouterOption(EWDOptionRequete.LIKE_FINI_PAR, "0");
      like.ajouterOption(EWDOptionRequete.NOT_LIKE, "0");
      like.ajouterOption(EWDOptionRequete.LIKE_CARACT_ECHAP, "92");
      // As the second operand of and_2, the LIKE is the last condition of the bracketed group,
      // after the DV_Perdu test.
      and_2.ajouterElement(like);
      
      // As in the equalities, the column operand is added before the parameter operand.
      Rubrique ru_12 = new Rubrique();
      ru_12.setNom("Clients.CL_Nom");
      ru_12.setAlias("CL_Nom");
      ru_12.setNomFichier("Clients");
      ru_12.setAliasFichier("Clients");
      like.ajouterElement(ru_12);
      Parametre param_6 = new Parametre();
      param_6.setNom("PCL_Nom");
      like.ajouterElement(param_6);
    }
    // The WHERE clause is added only after its whole condition tree is built, which keeps the
    // clause order SELECT, FROM, WHERE, ORDER BY.
    req.ajouterClause(where);
    
    // Sorts on DV_NumDevis, matching ORDER BY DV_NumDevis ASC in the SQL text. The options TRI and
    // INDEX_RUB are both given as "0".
    OrderBy order = new OrderBy();
    {
      Rubrique ru = new Rubrique();
      ru.setNom("DV_NumDevis");
      ru.setAlias("DV_NumDevis");
      ru.setNomFichier("Devis");
      ru.setAliasFichier("Devis");
      ru.ajouterOption(EWDOptionRequete.TRI, "0");
      ru.ajouterOption(EWDOptionRequete.INDEX_RUB, "0");
      order.ajouterElement(ru);
    }

    req.ajouterClause(order);
  
    // The caller receives the complete tree; nothing here keeps a reference to it.
    return req;
  }

  /**
   * Maps a table's position in FROM to its name: 0 gives CPVille, 1 Clients, 2 Devis. Any other
   * index, including a negative one, gives null.
   */
  @Override
  public String getNomFichier(int i)
  {
    switch(i)
    {
      case 0 : return "CPVille";
      case 1 : return "Clients";
      case 2 : return "Devis";
      default:return null;
    }
  }

  /**
   * Same mapping for table aliases. Every FROM entry uses its name as its alias, so for each index
   * this method and getNomFichier return equal values.
   */
  @Override
  public String getAliasFichier(int i)
  {
    switch(i)
    {
      case 0 : return "CPVille";
      case 1 : return "Clients";
      case 2 : return "Devis";
      default:return null;
    }
  }
}
