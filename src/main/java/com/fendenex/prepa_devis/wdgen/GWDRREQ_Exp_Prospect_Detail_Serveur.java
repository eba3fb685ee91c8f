/*
 * Describes one fixed query on the prospect_detail_serveur table. It returns twelve columns for
 * the rows whose User_ID equals the PCommercial_ID parameter and whose IDprospect_detail equals
 * the ParamIDprospect_detail parameter. The query is given twice: as SQL text in
 * getCodeSQLOriginal, and as a tree of Select, From and Where nodes that initArbre builds from
 * WDDescRequeteWDR node classes. The other getters supply the table name and alias, a query file
 * name, a resource id and a logical name. Any change to the columns or the filter has to be made
 * in both the SQL text and the tree, because neither is derived from the other.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Exp_Prospect_Detail_Serveur extends WDDescRequeteWDR {
/**
 * Only index 0 maps to the table. Any other index, including negative ones, falls out of the
 * switch and returns null, so a caller that walks indexes upward can treat null as the end of a
 * one-table list.
 */
public String getNomFichier(int nIndex) {
switch(nIndex) {
case 0: return "prospect_detail_serveur";
}
return null;
}
/**
 * The alias is identical to the table name. Column references such as
 * prospect_detail_serveur.User_ID therefore read the same whether they are resolved by name or by
 * alias.
 */
public String getAliasFichier(int nIndex) {
switch(nIndex) {
case 0: return "prospect_detail_serveur";
}
return null;
}
public String getNomFichierWDR() {  return "req_exp_prospect_detail_serveur"; }
/**
 * Returns the int constant whose name matches the string from getNomFichierWDR. Renaming one
 * without the other breaks that pairing.
 */
public int getIdWDR() { return com.fendenex.prepa_devis.R.raw.req_exp_prospect_detail_serveur ; }
public String getNomLogique() { return "REQ_Exp_Prospect_Detail_Serveur"; }

/**
 * Each of the twelve columns is aliased to its own name. The two placeholders carry a positional
 * suffix: {PCommercial_ID#0} is the first parameter and {ParamIDprospect_detail#1} is the second.
 * The Parametre nodes built in initArbre use the same names without the suffix, so a parameter
 * renamed here must also be renamed there.
 */
public String getCodeSQLOriginal() { 
return " SELECT  prospect_detail_serveur.IDprospect_detail_serveur AS IDprospect_detail_serveur,	 prospect_detail_serveur.IDprospect_detail AS IDprospect_detail,	 prospect_detail_serveur.IDprospect_entete AS IDprospect_entete,	 prospect_detail_serveur.Nom AS Nom,	 prospect_detail_serveur.photo AS photo,	 prospect_detail_serveur.exif_longitude AS exif_longitude,	 prospect_detail_serveur.exif_latitude AS exif_latitude,	 prospect_detail_serveur.archiver AS archiver,	 prospect_detail_serveur.date_creation AS date_creation,	 prospect_detail_serveur.synchro_serveur AS synchro_serveur,	 prospect_detail_serveur.User_ID AS User_ID,	 prospect_detail_serveur.export AS export  FROM  prospect_detail_serveur  WHERE   prospect_detail_serveur.User_ID = {PCommercial_ID#0} AND	prospect_detail_serveur.IDprospect_detail = {ParamIDprospect_detail#1}"; }
/**
 * Each node is created, filled and attached inside its own brace block. The Select and From
 * clauses are finished before the Requete is created, and the Where clause is finished before it
 * is attached, so each clause is complete when it is added.
 */
public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException {
WDDescRequeteWDR.Select selectPrincipalRequete = new WDDescRequeteWDR.Select();{
selectPrincipalRequete.setType(1);
// Every column node gets the same value for name and alias, and the table name for both file and
// file alias. Nodes are added in the order of the SELECT list, so the twelve-column result follows
// that order, from IDprospect_detail_serveur to export.
WDDescRequeteWDR.Rubrique rubRubriqueselectPrincipalRequete1 = new WDDescRequeteWDR.Rubrique();{
rubRubriqueselectPrincipalRequete1.setNom("IDprospect_detail_serveur");rubRubriqueselectPrincipalRequete1.setAlias("IDprospect_detail_serveur");rubRubriqueselectPrincipalRequete1.setNomFichier("prospect_detail_serveur");rubRubriqueselectPrincipalRequete1.setAliasFichier("prospect_detail_serveur");

selectPrincipalRequete.ajouterElement(rubRubriqueselectPrincipalRequete1);
}WDDescRequeteWDR.Rubrique rubRubriqueselectPrincipalRequete2 = new WDDescRequeteWDR.Rubrique();{
rubRubriqueselectPrincipalRequete2.setNom("IDprospect_detail");rubRubriqueselectPrincipalRequete2.setAlias("IDprospect_detail");rubRubriqueselectPrincipalRequete2.setNomFichier("prospect_detail_serveur");rubRubriqueselectPrincipalRequete2.setAliasFichier("prospect_detail_serveur");

selectPrincipalRequete.ajouterElement(rubRubriqueselectPrincipalRequete2);
}WDDescRequeteWDR.Rubrique rubRubriqueselectPrincipalRequete3 = new WDDescRequeteWDR.Rubrique();{
rubRubriqueselectPrincipalRequete3.setNom("IDprospect_entete");rubRubriqueselectPrincipalRequete3.setAlias("IDprospect_entete");rubRubriqueselectPrincipalRequete3.setNomFichier("prospect_detail_serveur");rubRubriqueselectPrincipalRequete3.setAliasFichier("prospect_detail_serveur");

selectPrincipalRequete.ajouterElement(rubRubriqueselectPrincipalRequete3);
}WDDescRequeteWDR.Rubrique rubRubriqueselectPrincipalRequete4 = new WDDescRequeteWDR.Rubrique();{
rubRubriqueselectPrincipalRequete4.setNom("Nom");rubRubriqueselectPrincipalRequete4.setAlias("Nom");rubRubriqueselectPrincipalRequete4.setNomFichier("prospect_detail_serveur");rubRubriqueselectPrincipalRequete4.setAliasFichier("prospect_detail_serveur");

selectPrincipalRequete.ajouterElement(rubRubriqueselectPrincipalRequete4);
}WDDescRequeteWDR.Rubrique rubRubriqueselectPrincipalRequete5 = new WDDescRequeteWDR.Rubrique();{
rubRubriqueselectPrincipalRequete5.setNom("photo");rubRubriqueselectPrincipalRequete5.setAlias("photo");rubRubriqueselectPrincipalRequete5.setNomFichier("prospect_detail_serveur");rubRubriqueselectPrincipalRequete5.setAliasFichier("prospect_detail_serveur");

selectPrincipalRequete.ajouterElement(rubRubriqueselectPrincipalRequete5);
}WDDescRequeteWDR.Rubrique rubRubriqueselectPrincipalRequete6 = new WDDescRequeteWDR.Rubrique();{
rubRubriqueselectPrincipalRequete6.setNom("exif_longitude");rubRubriqueselectPrincipalRequete6.setAlias("exif_longitude");rubRubriqueselectPrincipalRequete6.setNomFichier("prospect_detail_serveur");rubRubriqueselectPrincipalRequete6.setAliasFichier("prospect_detail_serveur");

selectPrincipalRequete.ajouterElement(rubRubriqueselectPrincipalRequete6);
}WDDescRequeteWDR.Rubrique rubRubriqueselectPrincipalRequete7 = new WDDescRequeteWDR.Rubrique();{
rubRubriqueselectPrincipalRequete7.setNom("exif_latitude");rubRubriqueselectPrincipalRequete7.setAlias("exif_latitude");rubRubriqueselectPrincipalRequete7.setNomFichier("prospect_detail_serveur");rubRubriqueselectPrincipalRequete7.setAliasFichier("prospect_detail_serveur");

selectPrincipalRequete.ajouterElement(rubRubriqueselectPrincipalRequete7);
}WDDescRequeteWDR.Rubrique rubRubriqueselectPrincipalRequete8 = new WDDescRequeteWDR.Rubrique();{
rubRubriqueselectPrincipalRequete8.setNom("archiver");rubRubriqueselectPrincipalRequete8.setAlias("archiver");rubRubriqueselectPrincipalRequete8.setNomFichier("prospect_detail_serveur");rubRubriqueselectPrincipalRequete8.setAliasFichier("prospect_detail_serveur");

selectPrincipalRequete.ajouterElement(rubRubriqueselectPrincipalRequete8);
}WDDescRequeteWDR.Rubrique rubRubriqueselectPrincipalRequete9 = new WDDescRequeteWDR.Rubrique();{
rubRubriqueselectPrincipalRequete9.setNom("date_creation");rubRubriqueselectPrincipalRequete9.setAlias("date_creation");rubRubriqueselectPrincipalRequete9.setNomFichier("prospect_detail_serveur");rubRubriqueselectPrincipalRequete9.setAliasFichier("prospect_detail_serveur");

selectPrincipalRequete.ajouterElement(rubRubriqueselectPrincipalRequete9);
}WDDescRequeteWDR.Rubrique rubRubriqueselectPrincipalRequete10 = new WDDescRequeteWDR.Rubrique();{
rubRubriqueselectPrincipalRequete10.setNom("synchro_serveur");rubRubriqueselectPrincipalRequete10.setAlias("synchro_serveur");rubRubriqueselectPrincipalRequete10.setNomFichier("prospect_detail_serveur");rubRubriqueselectPrincipalRequete10.setAliasFichier("prospect_detail_serveur");

selectPrincipalRequete.ajouterElement(rubRubriqueselectPrincipalRequete10);
}WDDescRequeteWDR.Rubrique rubRubriqueselectPrincipalRequete11 = new WDDescRequeteWDR.Rubrique();{
rubRubriqueselectPrincipalRequete11.setNom("User_ID");rubRubriqueselectPrincipalRequete11.setAlias("User_ID");rubRubriqueselectPrincipalRequete11.setNomFichier("prospect_detail_serveur");rubRubriqueselectPrincipalRequete11.setAliasFichier("prospect_detail_serveur");

selectPrincipalRequete.ajouterElement(rubRubriqueselectPrincipalRequete11);
}WDDescRequeteWDR.Rubrique rubRubriqueselectPrincipalRequete12 = new WDDescRequeteWDR.Rubrique();{
rubRubriqueselectPrincipalRequete12.setNom("export");rubRubriqueselectPrincipalRequete12.setAlias("export");rubRubriqueselectPrincipalRequete12.setNomFichier("prospect_detail_serveur");rubRubriqueselectPrincipalRequete12.setAliasFichier("prospect_detail_serveur");

selectPrincipalRequete.ajouterElement(rubRubriqueselectPrincipalRequete12);
}}
// The From clause holds a single Fichier whose name and alias match index 0 of getNomFichier and
// getAliasFichier.
WDDescRequeteWDR.From fromPrincipalRequete = new WDDescRequeteWDR.From();{
WDDescRequeteWDR.Fichier fichierfromPrincipalRequete1 = new WDDescRequeteWDR.Fichier();{
fichierfromPrincipalRequete1.setNom("prospect_detail_serveur"); fichierfromPrincipalRequete1.setAlias("prospect_detail_serveur");

fromPrincipalRequete.ajouterElement(fichierfromPrincipalRequete1);
}}
// Clauses are added select, then from, then where, matching their order in the SQL text.
WDDescRequeteWDR.Requete requetePrincipalRequete = new WDDescRequeteWDR.Requete(1);{
requetePrincipalRequete.ajouterClause(selectPrincipalRequete);
requetePrincipalRequete.ajouterClause(fromPrincipalRequete);
WDDescRequeteWDR.Where wherePrincipalRequete = new WDDescRequeteWDR.Where();{
// The root expression pairs the "AND" operator with the full filter text, which keeps the same
// CRLF and tab layout as the SQL string. It receives exactly two child comparisons, added in the
// order they appear in that text.
WDDescRequeteWDR.Expression expressionwherePrincipalRequete1 = new WDDescRequeteWDR.Expression(24, "AND", "prospect_detail_serveur.User_ID = {PCommercial_ID}\r\n\tAND\tprospect_detail_serveur.IDprospect_detail = {ParamIDprospect_detail}");{
// For this "=" comparison, the column node is added before the parameter node. That matches the
// left and right sides of the text User_ID = {PCommercial_ID}.
WDDescRequeteWDR.Expression expressionexpressionwherePrincipalRequete11 = new WDDescRequeteWDR.Expression(9, "=", "prospect_detail_serveur.User_ID = {PCommercial_ID}");{
WDDescRequeteWDR.Rubrique rubRubriqueexpressionexpressionwherePrincipalRequete111 = new WDDescRequeteWDR.Rubrique();{
// In the filter, the column node uses the table-qualified name with a bare alias, whereas the
// select list uses bare names for both.
rubRubriqueexpressionexpressionwherePrincipalRequete111.setNom("prospect_detail_serveur.User_ID");rubRubriqueexpressionexpressionwherePrincipalRequete111.setAlias("User_ID");rubRubriqueexpressionexpressionwherePrincipalRequete111.setNomFichier("prospect_detail_serveur");rubRubriqueexpressionexpressionwherePrincipalRequete111.setAliasFichier("prospect_detail_serveur");

expressionexpressionwherePrincipalRequete11.ajouterElement(rubRubriqueexpressionexpressionwherePrincipalRequete111);
}WDDescRequeteWDR.Parametre parametreexpressionexpressionwherePrincipalRequete112 = new WDDescRequeteWDR.Parametre();{
// Only the name is set, with no value. The value is bound elsewhere, under this name.
parametreexpressionexpressionwherePrincipalRequete112.setNom("PCommercial_ID");
expressionexpressionwherePrincipalRequete11.ajouterElement(parametreexpressionexpressionwherePrincipalRequete112);
}
expressionwherePrincipalRequete1.ajouterElement(expressionexpressionwherePrincipalRequete11);
}WDDescRequeteWDR.Expression expressionexpressionwherePrincipalRequete12 = new WDDescRequeteWDR.Expression(9, "=", "prospect_detail_serveur.IDprospect_detail = {ParamIDprospect_detail}");{
WDDescRequeteWDR.Rubrique rubRubriqueexpressionexpressionwherePrincipalRequete121 = new WDDescRequeteWDR.Rubrique();{
rubRubriqueexpressionexpressionwherePrincipalRequete121.setNom("prospect_detail_serveur.IDprospect_detail");rubRubriqueexpressionexpressionwherePrincipalRequete121.setAlias("IDprospect_detail");rubRubriqueexpressionexpressionwherePrincipalRequete121.setNomFichier("prospect_detail_serveur");rubRubriqueexpressionexpressionwherePrincipalRequete121.setAliasFichier("prospect_detail_serveur");

expressionexpressionwherePrincipalRequete12.ajouterElement(rubRubriqueexpressionexpressionwherePrincipalRequete121);
}WDDescRequeteWDR.Parametre parametreexpressionexpressionwherePrincipalRequete122 = new WDDescRequeteWDR.Parametre();{
parametreexpressionexpressionwherePrincipalRequete122.setNom("ParamIDprospect_detail");
expressionexpressionwherePrincipalRequete12.ajouterElement(parametreexpressionexpressionwherePrincipalRequete122);
}
expressionwherePrincipalRequete1.ajouterElement(expressionexpressionwherePrincipalRequete12);
}
wherePrincipalRequete.ajouterElement(expressionwherePrincipalRequete1);
}
// The Where clause is attached last, after both comparisons are inside the AND node.
requetePrincipalRequete.ajouterClause(wherePrincipalRequete);
}
}
// A new tree is built on every call. Nothing is cached in a field.
return requetePrincipalRequete; }
}
