/*
 * Describes one saved query on the single file Utilisateurs to the query runtime twice over: as
 * SQL text, and as a tree of select, from and where nodes. The tree must match the text column for
 * column and condition for condition. The 11 columns come in the same order in both, and the WHERE
 * tests the id, then UT_Password, then UT_Login, the order that numbers the parameters. The other
 * methods give the file by index, the query's logical name and its raw resource.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * The saved query REQ_Utilisateur_Cherche: a user of the server, found by id, PIN (UT_Password) or
 * login; a NULL parameter leaves its condition out.
 */
public class GWDRREQ_Utilisateur_Cherche extends WDDescRequeteWDR
{
/**
 * Index 0 only, for the one file read; any other index gives null.
 */
public String getAliasFichier(int n)
{
switch(n)
{
case 0: return "Utilisateurs";
}
return null;
}
/**
 * Same as the alias, since FROM names the file without another alias.
 */
public String getNomFichier(int n)
{
switch(n)
{
case 0: return "Utilisateurs";
}
return null;
}
/**
 * Parameters in the text are tagged #0 to #2 in WHERE order: PIDUtilisateurs is #0, PUT_Password
 * #1 and PUT_Login #2. The tree's texts keep the bare {Name}.
 */
public String getCodeSQLOriginal()
{
StringBuilder sb = new StringBuilder();
sb.append(" SELECT  ");
sb.append("Utilisateurs.IDUtilisateurs AS IDUtilisateurs");
sb.append(",\t ");
sb.append("Utilisateurs.UT_Nom AS UT_Nom");
sb.append(",\t ");
sb.append("Utilisateurs.UT_Prenom AS UT_Prenom");
sb.append(",\t ");
sb.append("Utilisateurs.UT_Email AS UT_Email");
sb.append(",\t ");
sb.append("Utilisateurs.UT_Login AS UT_Login");
sb.append(",\t ");
sb.append("Utilisateurs.UT_Password AS UT_Password");
sb.append(",\t ");
sb.append("Utilisateurs.UT_DirCom AS UT_DirCom");
sb.append(",\t ");
sb.append("Utilisateurs.UT_NomAssistante AS UT_NomAssistante");
sb.append(",\t ");
sb.append("Utilisateurs.UT_PrenomAssistante AS UT_PrenomAssistante");
sb.append(",\t ");
sb.append("Utilisateurs.UT_EmailAssistante AS UT_EmailAssistante");
sb.append(",\t ");
sb.append("Utilisateurs.UT_TelAssistante AS UT_TelAssistante");
sb.append("  FROM  ");
sb.append("Utilisateurs");
sb.append("  WHERE   ");
// Here the password test comes before the login. Changing the order means renumbering the tags and
// moving the matching nodes under the Where node.
sb.append("Utilisateurs.IDUtilisateurs = {PIDUtilisateurs#0} AND\tUtilisateurs.UT_Password = {PUT_Password#1} AND\tUtilisateurs.UT_Login = {PUT_Login#2}");
return sb.toString();
}
/**
 * Assembles Select, From and Where in SQL order. Each Select column node has its name and alias
 * equal, as in the SQL's self-aliasing, and carries the file's name and alias, Utilisateurs.
 */
public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
{
Requete requete = new Requete(1);
{
Select select = new Select();
select.setType(1);
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("IDUtilisateurs");
rubrique.setAlias("IDUtilisateurs");
rubrique.setNomFichier("Utilisateurs");
rubrique.setAliasFichier("Utilisateurs");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("UT_Nom");
rubrique.setAlias("UT_Nom");
rubrique.setNomFichier("Utilisateurs");
rubrique.setAliasFichier("Utilisateurs");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("UT_Prenom");
rubrique.setAlias("UT_Prenom");
rubrique.setNomFichier("Utilisateurs");
rubrique.setAliasFichier("Utilisateurs");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("UT_Email");
rubrique.setAlias("UT_Email");
rubrique.setNomFichier("Utilisateurs");
rubrique.setAliasFichier("Utilisateurs");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("UT_Login");
rubrique.setAlias("UT_Login");
rubrique.setNomFichier("Utilisateurs");
rubrique.setAliasFichier("Utilisateurs");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("UT_Password");
rubrique.setAlias("UT_Password");
rubrique.setNomFichier("Utilisateurs");
rubrique.setAliasFichier("Utilisateurs");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("UT_DirCom");
rubrique.setAlias("UT_DirCom");
rubrique.setNomFichier("Utilisateurs");
rubrique.setAliasFichier("Utilisateurs");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("UT_NomAssistante");
rubrique.setAlias("UT_NomAssistante");
rubrique.setNomFichier("Utilisateurs");
rubrique.setAliasFichier("Utilisateurs");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("UT_PrenomAssistante");
rubrique.setAlias("UT_PrenomAssistante");
rubrique.setNomFichier("Utilisateurs");
rubrique.setAliasFichier("Utilisateurs");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("UT_EmailAssistante");
rubrique.setAlias("UT_EmailAssistante");
rubrique.setNomFichier("Utilisateurs");
rubrique.setAliasFichier("Utilisateurs");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("UT_TelAssistante");
rubrique.setAlias("UT_TelAssistante");
rubrique.setNomFichier("Utilisateurs");
rubrique.setAliasFichier("Utilisateurs");
select.ajouterElement(rubrique);
}
// Added after its 11 column nodes, matching the count of the SQL list.
requete.ajouterClause(select);
}
{
From from = new From();
Fichier fichier = new Fichier();
fichier.setNom("Utilisateurs");
fichier.setAlias("Utilisateurs");
from.ajouterElement(fichier);
requete.ajouterClause(from);
}
{
Where where = new Where();
// A left-nested tree: ((IDUtilisateurs = PIDUtilisateurs AND UT_Password = PUT_Password) AND
// UT_Login = PUT_Login). Each node's text repeats its subtree's source, line breaks included.
Expression expression = new Expression(24, "AND", "Utilisateurs.IDUtilisateurs = {PIDUtilisateurs}\r\n\tAND\tUtilisateurs.UT_Password = {PUT_Password}\r\n\tAND\tUtilisateurs.UT_Login = {PUT_Login}");
{
Expression expression_g = new Expression(24, "AND", "Utilisateurs.IDUtilisateurs = {PIDUtilisateurs}\r\n\tAND\tUtilisateurs.UT_Password = {PUT_Password}");
{
// In this leaf comparison the column, named with its file prefix, is added before its parameter,
// which gives the operand order.
Expression expression_g_g = new Expression(9, "=", "Utilisateurs.IDUtilisateurs = {PIDUtilisateurs}");
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("Utilisateurs.IDUtilisateurs");
rubrique.setAlias("IDUtilisateurs");
rubrique.setNomFichier("Utilisateurs");
rubrique.setAliasFichier("Utilisateurs");
expression_g_g.ajouterElement(rubrique);
}
{
Parametre parametre = new Parametre();
parametre.setNom("PIDUtilisateurs");
expression_g_g.ajouterElement(parametre);
}
expression_g.ajouterElement(expression_g_g);
}
{
Expression expression_g_d = new Expression(9, "=", "Utilisateurs.UT_Password = {PUT_Password}");
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("Utilisateurs.UT_Password");
rubrique.setAlias("UT_Password");
rubrique.setNomFichier("Utilisateurs");
rubrique.setAliasFichier("Utilisateurs");
expression_g_d.ajouterElement(rubrique);
}
{
Parametre parametre = new Parametre();
parametre.setNom("PUT_Password");
expression_g_d.ajouterElement(parametre);
}
expression_g.ajouterElement(expression_g_d);
}
// The left AND subtree is attached before the login comparison, which is its right operand.
expression.ajouterElement(expression_g);
}
{
Expression expression_d = new Expression(9, "=", "Utilisateurs.UT_Login = {PUT_Login}");
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("Utilisateurs.UT_Login");
rubrique.setAlias("UT_Login");
rubrique.setNomFichier("Utilisateurs");
rubrique.setAliasFichier("Utilisateurs");
expression_d.ajouterElement(rubrique);
}
{
Parametre parametre = new Parametre();
parametre.setNom("PUT_Login");
expression_d.ajouterElement(parametre);
}
expression.ajouterElement(expression_d);
}
where.ajouterElement(expression);
requete.ajouterClause(where);
}
return requete;
}
public String getNomLogique()
{
// The logical name. Its lower-case form is what getNomFichierWDR returns and the base name behind
// the raw resource id that getIdWDR returns.
return "REQ_Utilisateur_Cherche";
}
public int getIdWDR()
{
return com.fendenex.prepa_devis.R.raw.req_utilisateur_cherche;
}
public String getNomFichierWDR()
{
return "req_utilisateur_cherche";
}
}
