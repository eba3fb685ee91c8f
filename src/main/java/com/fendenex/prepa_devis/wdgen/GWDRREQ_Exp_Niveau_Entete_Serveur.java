/*
 * Describes one SELECT over the single table Niveau_Entete_serveur in two forms for the
 * WDDescRequeteWDR base class: as SQL text and as a clause tree. getCodeSQLOriginal returns the
 * query as a string with indexed placeholders. initArbre rebuilds the same query as Select, From
 * and Where nodes, adding each field and parameter as a child element. The name accessors answer
 * only for index 0, since the query reads one table. The text and the tree are separate literals,
 * so any change to columns or filters has to be made in both.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Holds no fields. Every method returns a constant or builds new objects on each call, so an
 * instance carries nothing from one call to the next.
 */
public class GWDRREQ_Exp_Niveau_Entete_Serveur extends WDDescRequeteWDR
{
/**
 * Logical query name. It keeps the mixed capitalisation that the lower-case name from
 * getNomFichierWDR drops.
 */
public String getNomLogique()
{
return  "REQ_Exp_Niveau_Entete_Serveur";
}// getNomLogique

/**
 * Lower-case name that matches the raw resource field read by getIdWDR.
 */
public String getNomFichierWDR()
{
return "req_exp_niveau_entete_serveur";
}// getNomFichierWDR

/**
 * Index 0 is the only table. Any other index, such as 1 or -1, yields null.
 */
public String getNomFichier(int indice)
{
if (indice != 0) return null;
return "Niveau_Entete_serveur";
}// getNomFichier

/**
 * The alias equals the table name because the FROM clause declares no separate alias. The index
 * rule is the same as in getNomFichier.
 */
public String getAliasFichier(int indice)
{
if (indice != 0) return null;
return "Niveau_Entete_serveur";
}// getAliasFichier

/**
 * Each placeholder carries its position after '#': PIDNiveau_Entete is #0 and PCommercialID is #1.
 * The tree in initArbre names the same parameters without these suffixes. Every column is returned
 * under an alias identical to its field name.
 */
public String getCodeSQLOriginal()
{
return " SELECT  Niveau_Entete_serveur.IDNiveau_Entete_Serveur AS IDNiveau_Entete_Serveur,\t Niveau_Entete_serveur.IDNiveau_Entete AS IDNiveau_Entete,\t Niveau_Entete_serveur.devis_id AS devis_id,\t Niveau_Entete_serveur.prospect_id AS prospect_id,\t Niveau_Entete_serveur.Nom AS Nom,\t Niveau_Entete_serveur.Surface AS Surface,\t Niveau_Entete_serveur.Epaisseur AS Epaisseur,\t Niveau_Entete_serveur.Point_Qte AS Point_Qte,\t Niveau_Entete_serveur.Note AS Note,\t Niveau_Entete_serveur.archiver AS archiver,\t Niveau_Entete_serveur.synchro_serveur AS synchro_serveur,\t Niveau_Entete_serveur.niveau_de_reference AS niveau_de_reference,\t Niveau_Entete_serveur.reservation_totale AS reservation_totale,\t Niveau_Entete_serveur.reservation_isolant AS reservation_isolant,\t Niveau_Entete_serveur.reservation_carrelage AS reservation_carrelage,\t Niveau_Entete_serveur.User_ID AS User_ID,\t Niveau_Entete_serveur.export AS export  FROM  Niveau_Entete_serveur  WHERE   Niveau_Entete_serveur.IDNiveau_Entete = {PIDNiveau_Entete#0} AND\tNiveau_Entete_serveur.User_ID = {PCommercialID#1}";
}// getCodeSQLOriginal

/**
 * Android resource id generated for the raw resource req_exp_niveau_entete_serveur, the same name
 * that getNomFichierWDR returns. Renaming one of them without the other leaves the two out of
 * step.
 */
public int getIdWDR()
{
return com.fendenex.prepa_devis.R.raw.req_exp_niveau_entete_serveur;
}// getIdWDR

/**
 * Builds a new tree on every call. Clauses are added in SELECT, FROM, WHERE order, matching the
 * order in getCodeSQLOriginal.
 */
public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
{
WDDescRequeteWDR.Requete requete = new WDDescRequeteWDR.Requete(1);

WDDescRequeteWDR.Select select000 = new WDDescRequeteWDR.Select();
select000.setType(1);
// Each block from here to the end of the select list adds one Rubrique naming the field, its alias
// and its table. There are 17 blocks in all, in the same order as the columns in the SQL text.
Rubrique rubrique001 = new Rubrique();
rubrique001.setNom("IDNiveau_Entete_Serveur");
rubrique001.setAlias("IDNiveau_Entete_Serveur");
rubrique001.setNomFichier("Niveau_Entete_serveur");
rubrique001.setAliasFichier("Niveau_Entete_serveur");
select000.ajouterElement(rubrique001);
Rubrique rubrique002 = new Rubrique();
rubrique002.setNom("IDNiveau_Entete");
rubrique002.setAlias("IDNiveau_Entete");
rubrique002.setNomFichier("Niveau_Entete_serveur");
rubrique002.setAliasFichier("Niveau_Entete_serveur");
select000.ajouterElement(rubrique002);
Rubrique rubrique003 = new Rubrique();
rubrique003.setNom("devis_id");
rubrique003.setAlias("devis_id");
rubrique003.setNomFichier("Niveau_Entete_serveur");
rubrique003.setAliasFichier("Niveau_Entete_serveur");
select000.ajouterElement(rubrique003);
Rubrique rubrique004 = new Rubrique();
rubrique004.setNom("prospect_id");
rubrique004.setAlias("prospect_id");
rubrique004.setNomFichier("Niveau_Entete_serveur");
rubrique004.setAliasFichier("Niveau_Entete_serveur");
select000.ajouterElement(rubrique004);
Rubrique rubrique005 = new Rubrique();
rubrique005.setNom("Nom");
rubrique005.setAlias("Nom");
rubrique005.setNomFichier("Niveau_Entete_serveur");
rubrique005.setAliasFichier("Niveau_Entete_serveur");
select000.ajouterElement(rubrique005);
Rubrique rubrique006 = new Rubrique();
rubrique006.setNom("Surface");
rubrique006.setAlias("Surface");
rubrique006.setNomFichier("Niveau_Entete_serveur");
rubrique006.setAliasFichier("Niveau_Entete_serveur");
select000.ajouterElement(rubrique006);
Rubrique rubrique007 = new Rubrique();
rubrique007.setNom("Epaisseur");
rubrique007.setAlias("Epaisseur");
rubrique007.setNomFichier("Niveau_Entete_serveur");
rubrique007.setAliasFichier("Niveau_Entete_serveur");
select000.ajouterElement(rubrique007);
Rubrique rubrique008 = new Rubrique();
rubrique008.setNom("Point_Qte");
rubrique008.setAlias("Point_Qte");
rubrique008.setNomFichier("Niveau_Entete_serveur");
rubrique008.setAliasFichier("Niveau_Entete_serveur");
select000.ajouterElement(rubrique008);
Rubrique rubrique009 = new Rubrique();
rubrique009.setNom("Note");
rubrique009.setAlias("Note");
rubrique009.setNomFichier("Niveau_Entete_serveur");
rubrique009.setAliasFichier("Niveau_Entete_serveur");
select000.ajouterElement(rubrique009);
Rubrique rubrique010 = new Rubrique();
rubrique010.setNom("archiver");
rubrique010.setAlias("archiver");
rubrique010.setNomFichier("Niveau_Entete_serveur");
rubrique010.setAliasFichier("Niveau_Entete_serveur");
select000.ajouterElement(rubrique010);
Rubrique rubrique011 = new Rubrique();
rubrique011.setNom("synchro_serveur");
rubrique011.setAlias("synchro_serveur");
rubrique011.setNomFichier("Niveau_Entete_serveur");
rubrique011.setAliasFichier("Niveau_Entete_serveur");
select000.ajouterElement(rubrique011);
Rubrique rubrique012 = new Rubrique();
rubrique012.setNom("niveau_de_reference");
rubrique012.setAlias("niveau_de_reference");
rubrique012.setNomFichier("Niveau_Entete_serveur");
rubrique012.setAliasFichier("Niveau_Entete_serveur");
select000.ajouterElement(rubrique012);
Rubrique rubrique013 = new Rubrique();
rubrique013.setNom("reservation_totale");
rubrique013.setAlias("reservation_totale");
rubrique013.setNomFichier("Niveau_Entete_serveur");
rubrique013.setAliasFichier("Niveau_Entete_serveur");
select000.ajouterElement(rubrique013);
Rubrique rubrique014 = new Rubrique();
rubrique014.setNom("reservation_isolant");
rubrique014.setAlias("reservation_isolant");
rubrique014.setNomFichier("Niveau_Entete_serveur");
rubrique014.setAliasFichier("Niveau_Entete_serveur");
select000.ajouterElement(rubrique014);
Rubrique rubrique015 = new Rubrique();
rubrique015.setNom("reservation_carrelage");
rubrique015.setAlias("reservation_carrelage");
rubrique015.setNomFichier("Niveau_Entete_serveur");
rubrique015.setAliasFichier("Niveau_Entete_serveur");
select000.ajouterElement(rubrique015);
Rubrique rubrique016 = new Rubrique();
rubrique016.setNom("User_ID");
rubrique016.setAlias("User_ID");
rubrique016.setNomFichier("Niveau_Entete_serveur");
rubrique016.setAliasFichier("Niveau_Entete_serveur");
select000.ajouterElement(rubrique016);
Rubrique rubrique017 = new Rubrique();
rubrique017.setNom("export");
rubrique017.setAlias("export");
rubrique017.setNomFichier("Niveau_Entete_serveur");
rubrique017.setAliasFichier("Niveau_Entete_serveur");
select000.ajouterElement(rubrique017);
requete.ajouterClause(select000);

// A single Fichier entry, matching the one table that getNomFichier reports at index 0.
WDDescRequeteWDR.From from018 = new WDDescRequeteWDR.From();
Fichier fichier019 = new Fichier();
fichier019.setNom("Niveau_Entete_serveur");
fichier019.setAlias("Niveau_Entete_serveur");
from018.ajouterElement(fichier019);
requete.ajouterClause(from018);

// Root of the filter: an "AND" node holding the full condition text, with each side built below as
// its own "=" node. A row passes only if both tests hold.
WDDescRequeteWDR.Expression exp020 = new WDDescRequeteWDR.Expression(24, "AND","Niveau_Entete_serveur.IDNiveau_Entete = {PIDNiveau_Entete}\r\n\tAND\tNiveau_Entete_serveur.User_ID = {PCommercialID}");
// Left test. Unlike the select fields, the field is given by its table-qualified name with the
// bare name as alias. The Parametre carries the placeholder name without its '#0' index.
Expression exp021 = new WDDescRequeteWDR.Expression(9, "=","Niveau_Entete_serveur.IDNiveau_Entete = {PIDNiveau_Entete}");
Rubrique rubrique022 = new Rubrique();
rubrique022.setNom("Niveau_Entete_serveur.IDNiveau_Entete");
rubrique022.setAlias("IDNiveau_Entete");
rubrique022.setNomFichier("Niveau_Entete_serveur");
rubrique022.setAliasFichier("Niveau_Entete_serveur");
exp021.ajouterElement(rubrique022);
Parametre parametre023 = new Parametre();
parametre023.setNom("PIDNiveau_Entete");
exp021.ajouterElement(parametre023);
exp020.ajouterElement(exp021);
// Right test, built the same way, comparing User_ID with PCommercialID.
Expression exp024 = new WDDescRequeteWDR.Expression(9, "=","Niveau_Entete_serveur.User_ID = {PCommercialID}");
Rubrique rubrique025 = new Rubrique();
rubrique025.setNom("Niveau_Entete_serveur.User_ID");
rubrique025.setAlias("User_ID");
rubrique025.setNomFichier("Niveau_Entete_serveur");
rubrique025.setAliasFichier("Niveau_Entete_serveur");
exp024.ajouterElement(rubrique025);
Parametre parametre026 = new Parametre();
parametre026.setNom("PCommercialID");
exp024.ajouterElement(parametre026);
exp020.ajouterElement(exp024);

// The AND node is wrapped in a Where clause only after both children are attached, so the clause
// added to the request is already complete.
WDDescRequeteWDR.Where where027 = new WDDescRequeteWDR.Where();
where027.ajouterElement(exp020);
requete.ajouterClause(where027);

// The caller receives a fully assembled tree with three clauses; nothing is cached in the
// instance.
return requete;
}// initArbre
}
