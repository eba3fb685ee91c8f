/*
 * Describes one fixed, parameterised query over the prospect_entete table to the WDDescRequeteWDR
 * base class, in two forms: the SQL source as text and the same query as a tree of clause objects.
 * getCodeSQLOriginal returns the text. initArbre builds a Requete with a 55-column select, a
 * single-table from, a where of four conditions joined by AND, and an order by creation date then
 * name. getAliasFichier and getNomFichier answer for the one table by index, while getNomLogique,
 * getNomFichierWDR and getIdWDR identify the query by name and by integer id. The class holds no
 * fields, and every method builds its result from literals alone.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Its public methods give the base class fixed descriptions; nothing in this class runs the query
 * or supplies parameter values.
 */
public class GWDRREQ_Prospect_Entete_Cherche extends WDDescRequeteWDR
{
/**
 * Maps a table index to its alias. Index 0 is the only table in the query, so every other index,
 * negative ones included, falls through to null.
 */
public String getAliasFichier(int n)
{
switch(n)
{
case 0: return "prospect_entete";
}
return null;
}
/**
 * Same mapping as getAliasFichier but for the table's real name. Here alias and name are the same
 * string, as in the From clause, so the two methods return equal values for every index.
 */
public String getNomFichier(int n)
{
switch(n)
{
case 0: return "prospect_entete";
}
return null;
}
/**
 * Rebuilds the SQL text on each call by appending fragments to a StringBuilder. The result has no
 * line breaks, e.g. " SELECT  prospect_entete.IDprospect_entete AS IDprospect_entete,\t
 * prospect_entete.Nom AS Nom,\t ..." and so on through ORDER BY.
 */
public String getCodeSQLOriginal()
{
StringBuilder sb = new StringBuilder();
sb.append(" SELECT  ");
// Every column is qualified by the table name and aliased to its bare name, which is also the
// alias the matching Rubrique gets in initArbre.
sb.append("prospect_entete.IDprospect_entete AS IDprospect_entete");
// A comma-plus-tab separator follows each column except the last, DossierUUID, which runs straight
// into the FROM keyword. Adding a column therefore means adding both a separator and the column
// fragment.
sb.append(",\t ");
sb.append("prospect_entete.Nom AS Nom");
sb.append(",\t ");
sb.append("prospect_entete.Prenom AS Prenom");
sb.append(",\t ");
sb.append("prospect_entete.CodePostal AS CodePostal");
sb.append(",\t ");
sb.append("prospect_entete.Ville AS Ville");
sb.append(",\t ");
sb.append("prospect_entete.longitude AS longitude");
sb.append(",\t ");
sb.append("prospect_entete.latitude AS latitude");
sb.append(",\t ");
sb.append("prospect_entete.Email AS Email");
sb.append(",\t ");
sb.append("prospect_entete.Telephone AS Telephone");
sb.append(",\t ");
sb.append("prospect_entete.archiver AS archiver");
sb.append(",\t ");
sb.append("prospect_entete.date_creation AS date_creation");
sb.append(",\t ");
sb.append("prospect_entete.isolant_epaisseur AS isolant_epaisseur");
sb.append(",\t ");
sb.append("prospect_entete.pc_epaisseur AS pc_epaisseur");
sb.append(",\t ");
sb.append("prospect_entete.rue AS rue");
sb.append(",\t ");
sb.append("prospect_entete.ref_chantier AS ref_chantier");
sb.append(",\t ");
sb.append("prospect_entete.signature_client AS signature_client");
sb.append(",\t ");
sb.append("prospect_entete.niveau_de_reference AS niveau_de_reference");
sb.append(",\t ");
sb.append("prospect_entete.type_chape AS type_chape");
sb.append(",\t ");
sb.append("prospect_entete.Note AS Note");
sb.append(",\t ");
sb.append("prospect_entete.ordonnateur AS ordonnateur");
sb.append(",\t ");
sb.append("prospect_entete.Facturation_Nom AS Facturation_Nom");
sb.append(",\t ");
sb.append("prospect_entete.Facturation_Prenom AS Facturation_Prenom");
sb.append(",\t ");
sb.append("prospect_entete.Facturation_rue AS Facturation_rue");
sb.append(",\t ");
sb.append("prospect_entete.Facturation_Code_Postal AS Facturation_Code_Postal");
sb.append(",\t ");
sb.append("prospect_entete.Facturation_Ville AS Facturation_Ville");
sb.append(",\t ");
sb.append("prospect_entete.Type_Client AS Type_Client");
sb.append(",\t ");
sb.append("prospect_entete.Civilite AS Civilite");
sb.append(",\t ");
sb.append("prospect_entete.Forme_Juridique AS Forme_Juridique");
sb.append(",\t ");
sb.append("prospect_entete.Siret AS Siret");
sb.append(",\t ");
sb.append("prospect_entete.Naf AS Naf");
sb.append(",\t ");
sb.append("prospect_entete.IDCPVille AS IDCPVille");
sb.append(",\t ");
sb.append("prospect_entete.IDCPVilleFact AS IDCPVilleFact");
sb.append(",\t ");
sb.append("prospect_entete.IDPaiement AS IDPaiement");
sb.append(",\t ");
sb.append("prospect_entete.Sel_Echeance AS Sel_Echeance");
sb.append(",\t ");
sb.append("prospect_entete.type_chantier AS type_chantier");
sb.append(",\t ");
sb.append("prospect_entete.revetement AS revetement");
sb.append(",\t ");
sb.append("prospect_entete.plancher_chauffant AS plancher_chauffant");
sb.append(",\t ");
sb.append("prospect_entete.autorisation_voirie AS autorisation_voirie");
sb.append(",\t ");
sb.append("prospect_entete.prevu_pour_le AS prevu_pour_le");
sb.append(",\t ");
sb.append("prospect_entete.Client_ID AS Client_ID");
sb.append(",\t ");
sb.append("prospect_entete.User_ID AS User_ID");
sb.append(",\t ");
sb.append("prospect_entete.export AS export");
sb.append(",\t ");
sb.append("prospect_entete.Benne_decantation AS Benne_decantation");
sb.append(",\t ");
sb.append("prospect_entete.Type_Camion AS Type_Camion");
sb.append(",\t ");
sb.append("prospect_entete.TVAID AS TVAID");
sb.append(",\t ");
sb.append("prospect_entete.devis_sur_plan AS devis_sur_plan");
sb.append(",\t ");
sb.append("prospect_entete.Taux_Tva AS Taux_Tva");
sb.append(",\t ");
sb.append("prospect_entete.TVA_Type AS TVA_Type");
sb.append(",\t ");
sb.append("prospect_entete.devis_id AS devis_id");
sb.append(",\t ");
sb.append("prospect_entete.devis_num AS devis_num");
sb.append(",\t ");
sb.append("prospect_entete.IDprospect_enteteServeur AS IDprospect_enteteServeur");
sb.append(",\t ");
sb.append("prospect_entete.pompe_intermediaire AS pompe_intermediaire");
sb.append(",\t ");
sb.append("prospect_entete.synchro_serveur AS synchro_serveur");
sb.append(",\t ");
sb.append("prospect_entete.OrdonnateurID AS OrdonnateurID");
sb.append(",\t ");
sb.append("prospect_entete.DossierUUID AS DossierUUID");
// Keyword fragments carry their own leading and trailing spaces, which keep them apart from the
// column list and the table name.
sb.append("  FROM  ");
sb.append("prospect_entete");
sb.append("  WHERE   ");
// Four conditions joined by AND, so a row is kept only when all four hold. Each placeholder is a
// parameter name in braces, a # and a zero-based position, numbered 0 to 3 in order of appearance.
// The tree in initArbre uses the same names without the position suffix. The percent signs around
// {PNom#2} make the name test a contains match, which the LIKE options on the tree node mirror.
sb.append("prospect_entete.IDprospect_entete = {PIDprospect_entete#0} AND\tprospect_entete.archiver = {PArchiver#1} AND\tprospect_entete.Nom LIKE %{PNom#2}% AND\tprospect_entete.User_ID = {PUser_ID#3}");
sb.append("  ORDER BY  ");
// Newest rows first by date_creation, with ties broken by Nom in ascending order. The OrderBy
// clause in initArbre encodes the same two keys in the same order.
sb.append("date_creation DESC,\t Nom ASC");
return sb.toString();
}
/**
 * Builds the query from getCodeSQLOriginal as an object tree. A Requete receives, in turn, a
 * Select, a From, a Where and an OrderBy through ajouterClause. Each clause and element is built
 * inside its own brace block, so local names such as rubrique can be reused. The declared
 * WDInvalidSQLException is never caught here and goes to the caller.
 */
public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
{
Requete requete = new Requete(1);
{
Select select = new Select();
select.setType(1);
{
// Each selected column is one Rubrique with an unqualified name, an identical alias, and the
// table's name and alias. The 55 blocks follow the column order of the SQL text, so a column has
// the same position in both, e.g. IDprospect_entete 0, Nom 1, date_creation 10.
Rubrique rubrique = new Rubrique();
rubrique.setNom("IDprospect_entete");
rubrique.setAlias("IDprospect_entete");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("Nom");
rubrique.setAlias("Nom");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("Prenom");
rubrique.setAlias("Prenom");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("CodePostal");
rubrique.setAlias("CodePostal");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("Ville");
rubrique.setAlias("Ville");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("longitude");
rubrique.setAlias("longitude");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("latitude");
rubrique.setAlias("latitude");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("Email");
rubrique.setAlias("Email");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("Telephone");
rubrique.setAlias("Telephone");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("archiver");
rubrique.setAlias("archiver");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("date_creation");
rubrique.setAlias("date_creation");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("isolant_epaisseur");
rubrique.setAlias("isolant_epaisseur");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("pc_epaisseur");
rubrique.setAlias("pc_epaisseur");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("rue");
rubrique.setAlias("rue");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("ref_chantier");
rubrique.setAlias("ref_chantier");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("signature_client");
rubrique.setAlias("signature_client");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("niveau_de_reference");
rubrique.setAlias("niveau_de_reference");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("type_chape");
rubrique.setAlias("type_chape");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("Note");
rubrique.setAlias("Note");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("ordonnateur");
rubrique.setAlias("ordonnateur");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("Facturation_Nom");
rubrique.setAlias("Facturation_Nom");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("Facturation_Prenom");
rubrique.setAlias("Facturation_Prenom");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("Facturation_rue");
rubrique.setAlias("Facturation_rue");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("Facturation_Code_Postal");
rubrique.setAlias("Facturation_Code_Postal");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("Facturation_Ville");
rubrique.setAlias("Facturation_Ville");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("Type_Client");
rubrique.setAlias("Type_Client");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("Civilite");
rubrique.setAlias("Civilite");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("Forme_Juridique");
rubrique.setAlias("Forme_Juridique");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("Siret");
rubrique.setAlias("Siret");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("Naf");
rubrique.setAlias("Naf");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("IDCPVille");
rubrique.setAlias("IDCPVille");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("IDCPVilleFact");
rubrique.setAlias("IDCPVilleFact");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("IDPaiement");
rubrique.setAlias("IDPaiement");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("Sel_Echeance");
rubrique.setAlias("Sel_Echeance");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("type_chantier");
rubrique.setAlias("type_chantier");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("revetement");
rubrique.setAlias("revetement");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("plancher_chauffant");
rubrique.setAlias("plancher_chauffant");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("autorisation_voirie");
rubrique.setAlias("autorisation_voirie");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("prevu_pour_le");
rubrique.setAlias("prevu_pour_le");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("Client_ID");
rubrique.setAlias("Client_ID");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("User_ID");
rubrique.setAlias("User_ID");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("export");
rubrique.setAlias("export");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("Benne_decantation");
rubrique.setAlias("Benne_decantation");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("Type_Camion");
rubrique.setAlias("Type_Camion");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("TVAID");
rubrique.setAlias("TVAID");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("devis_sur_plan");
rubrique.setAlias("devis_sur_plan");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("Taux_Tva");
rubrique.setAlias("Taux_Tva");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("TVA_Type");
rubrique.setAlias("TVA_Type");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("devis_id");
rubrique.setAlias("devis_id");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("devis_num");
rubrique.setAlias("devis_num");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("IDprospect_enteteServeur");
rubrique.setAlias("IDprospect_enteteServeur");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("pompe_intermediaire");
rubrique.setAlias("pompe_intermediaire");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("synchro_serveur");
rubrique.setAlias("synchro_serveur");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("OrdonnateurID");
rubrique.setAlias("OrdonnateurID");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("DossierUUID");
rubrique.setAlias("DossierUUID");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
select.ajouterElement(rubrique);
}
// Clauses are attached in the same order as their keywords appear in the SQL text, and the Select
// is attached only once all 55 columns are in it.
requete.ajouterClause(select);
}
{
From from = new From();
{
// The single Fichier uses one string for both name and alias, matching what getNomFichier and
// getAliasFichier return for index 0.
Fichier fichier = new Fichier();
fichier.setNom("prospect_entete");
fichier.setAlias("prospect_entete");
from.ajouterElement(fichier);
}
requete.ajouterClause(from);
}
{
Where where = new Where();
// The where tree nests to the left. This outer AND node holds the AND of the first three
// conditions plus the User_ID test. Each node's text argument is the source of exactly the subtree
// below it, written with CR LF and tab breaks rather than the single-line text of
// getCodeSQLOriginal. For example, expression7 covers the ID and archiver tests, expression6 adds
// the Nom LIKE test, and expression5 adds User_ID.
Expression expression5 = 
new Expression(24, "AND","prospect_entete.IDprospect_entete = {PIDprospect_entete}\r\n\tAND\tprospect_entete.archiver = {PArchiver}\r\n\tAND\tprospect_entete.Nom LIKE %{PNom}%\r\n\tAND\tprospect_entete.User_ID = {PUser_ID}");
{
// Middle AND node: the ID-and-archiver pair is added as its first child, and the Nom LIKE test as
// its second.
Expression expression6 = 
new Expression(24, "AND","prospect_entete.IDprospect_entete = {PIDprospect_entete}\r\n\tAND\tprospect_entete.archiver = {PArchiver}\r\n\tAND\tprospect_entete.Nom LIKE %{PNom}%");
{
// Innermost AND node, whose two children are the equality tests on IDprospect_entete and archiver,
// added in that order.
Expression expression7 = 
new Expression(24, "AND","prospect_entete.IDprospect_entete = {PIDprospect_entete}\r\n\tAND\tprospect_entete.archiver = {PArchiver}");
{
// Equality leaf with two elements, a column and then a parameter. The name expression8 is reused
// in the sibling block below, which is legal because each declaration lives in its own brace
// scope.
Expression expression8 = 
new Expression(9, "=","prospect_entete.IDprospect_entete = {PIDprospect_entete}");
{
Rubrique rubrique = new Rubrique();
// Inside the where tree the Rubrique name is table-qualified, unlike the bare names in the Select,
// while the alias stays the bare column name.
rubrique.setNom("prospect_entete.IDprospect_entete");
rubrique.setAlias("IDprospect_entete");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
expression8.ajouterElement(rubrique);
}
{
Parametre parametre4 = new Parametre();
// Parameter name without the braces or the #0 suffix that the SQL text uses for the same
// placeholder.
parametre4.setNom("PIDprospect_entete");
expression8.ajouterElement(parametre4);
}
// Children are added in source order, so the ID test becomes the first operand of expression7 and
// the archiver test the second.
expression7.ajouterElement(expression8);
}
{
Expression expression8 = 
new Expression(9, "=","prospect_entete.archiver = {PArchiver}");
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("prospect_entete.archiver");
rubrique.setAlias("archiver");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
expression8.ajouterElement(rubrique);
}
{
Parametre parametre5 = new Parametre();
parametre5.setNom("PArchiver");
expression8.ajouterElement(parametre5);
}
expression7.ajouterElement(expression8);
}
// The finished ID-and-archiver node becomes the first operand of expression6.
expression6.ajouterElement(expression7);
}
{
// LIKE leaf for the name filter. Contains is the only flag set to 1; the case-sensitive,
// starts-with, ends-with and not-like flags are all 0, which agrees with the percent signs on both
// sides of {PNom} in the text.
Expression expression7 = 
new Expression(32, "LIKE","prospect_entete.Nom LIKE %{PNom}%");
expression7.ajouterOption(fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete.LIKE_CASE_SENSITIVE, "0");
expression7.ajouterOption(fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete.LIKE_COMMENCE_PAR, "0");
expression7.ajouterOption(fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete.LIKE_CONTIENT, "1");
expression7.ajouterOption(fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete.LIKE_FINI_PAR, "0");
expression7.ajouterOption(fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete.NOT_LIKE, "0");
// Every option value is passed as a string, this numeric one included.
expression7.ajouterOption(fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete.LIKE_CARACT_ECHAP, "92");
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("prospect_entete.Nom");
rubrique.setAlias("Nom");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
expression7.ajouterElement(rubrique);
}
{
Parametre parametre6 = new Parametre();
parametre6.setNom("PNom");
expression7.ajouterElement(parametre6);
}
// The LIKE leaf becomes the second operand of expression6, after the AND pair added above.
expression6.ajouterElement(expression7);
}
// expression6, which now holds three conditions, becomes the first operand of the outer node.
expression5.ajouterElement(expression6);
}
{
// Last equality leaf, on User_ID, built like the others and attached as the second operand of
// expression5.
Expression expression6 = 
new Expression(9, "=","prospect_entete.User_ID = {PUser_ID}");
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("prospect_entete.User_ID");
rubrique.setAlias("User_ID");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
expression6.ajouterElement(rubrique);
}
{
Parametre parametre7 = new Parametre();
parametre7.setNom("PUser_ID");
expression6.ajouterElement(parametre7);
}
expression5.ajouterElement(expression6);
}
where.ajouterElement(expression5);
// Only the outer node is added to the Where; the other three conditions reach it through the
// nesting.
requete.ajouterClause(where);
}
{
// Two sort keys are added in order, date_creation then Nom, so creation date is the primary key.
OrderBy orderBy = new OrderBy();
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("date_creation");
rubrique.setAlias("date_creation");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
// TRI is 1 here and 0 for Nom, which matches DESC and ASC in the SQL text. INDEX_RUB is 10, the
// zero-based position of date_creation in the select list: IDprospect_entete is 0, each column
// after it counts up through archiver at 9, and date_creation follows.
rubrique.ajouterOption(fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete.TRI, "1");
rubrique.ajouterOption(fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete.INDEX_RUB, "10");
orderBy.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("Nom");
rubrique.setAlias("Nom");
rubrique.setNomFichier("prospect_entete");
rubrique.setAliasFichier("prospect_entete");
rubrique.ajouterOption(fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete.TRI, "0");
// INDEX_RUB 1 is Nom's position, second in the select list. Reordering the select list changes
// which columns these position values match.
rubrique.ajouterOption(fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete.INDEX_RUB, "1");
orderBy.ajouterElement(rubrique);
}
requete.ajouterClause(orderBy);
}
return requete;
}
/**
 * Logical name of the query, written in different case from the lower-case name that
 * getNomFichierWDR returns.
 */
public String getNomLogique(){
return "REQ_Prospect_Entete_Cherche";
}
/**
 * Returns the integer constant req_prospect_entete_cherche, whose name is the same string that
 * getNomFichierWDR returns.
 */
public int getIdWDR(){
return com.fendenex.prepa_devis.R.raw.req_prospect_entete_cherche;
}
/**
 * Lower-case file name of the query, given without an extension.
 */
public String getNomFichierWDR(){
return "req_prospect_entete_cherche";
}
}
