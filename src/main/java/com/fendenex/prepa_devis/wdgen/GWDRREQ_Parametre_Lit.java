/*
 * Describes one saved query to the query runtime in two forms that must stay in step.
 * getCodeSQLOriginal gives the SQL text, and initArbre builds the same query as a tree of clause,
 * column, file, expression and parameter nodes. Both list the 22 columns of the single file
 * parametre in the same order and test the three parameters in the same order. A column or
 * condition changed in one must therefore be changed in the other at the same position. The
 * remaining methods give the file by index, the query's logical name, and its raw resource by id
 * and by file name.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * The saved query REQ_Parametre_Lit: the local parametre row of a user, found by user id, login or
 * PIN (user_password); a NULL parameter leaves its condition out. IDparametre is selected so that
 * the row can be modified through the query (mode 8192).
 */
public class GWDRREQ_Parametre_Lit extends WDDescRequeteWDR
{
/**
 * Only index 0 exists because the query reads one file; any other index gives null.
 */
public String getAliasFichier(int n)
{
switch(n)
{
case 0: return "parametre";
}
return null;
}
/**
 * The file's name equals its alias, since FROM gives it no other alias; index 0 only, null
 * otherwise.
 */
public String getNomFichier(int n)
{
switch(n)
{
case 0: return "parametre";
}
return null;
}
/**
 * Builds the SQL text piece by piece, with ",\t " between columns. Each parameter is written
 * {Name#k}, where k is its position from 0 in the order the WHERE tests them; the tree's
 * expression texts carry the bare {Name}.
 */
public String getCodeSQLOriginal()
{
StringBuilder sb = new StringBuilder();
sb.append(" SELECT  ");
sb.append("parametre.IDparametre AS IDparametre");
sb.append(",\t ");
sb.append("parametre.user_id AS user_id");
sb.append(",\t ");
sb.append("parametre.user_login AS user_login");
sb.append(",\t ");
sb.append("parametre.user_password AS user_password");
sb.append(",\t ");
sb.append("parametre.nom AS nom");
sb.append(",\t ");
sb.append("parametre.prenom AS prenom");
sb.append(",\t ");
sb.append("parametre.email AS email");
sb.append(",\t ");
sb.append("parametre.mode_manager AS mode_manager");
sb.append(",\t ");
sb.append("parametre.assistante_nom AS assistante_nom");
sb.append(",\t ");
sb.append("parametre.assistante_prenom AS assistante_prenom");
sb.append(",\t ");
sb.append("parametre.assistante_email AS assistante_email");
sb.append(",\t ");
sb.append("parametre.assistante_tel AS assistante_tel");
sb.append(",\t ");
sb.append("parametre.big_boss_nom AS big_boss_nom");
sb.append(",\t ");
sb.append("parametre.big_boss_prenom AS big_boss_prenom");
sb.append(",\t ");
sb.append("parametre.big_boss_email AS big_boss_email");
sb.append(",\t ");
sb.append("parametre.big_boss_tel AS big_boss_tel");
sb.append(",\t ");
sb.append("parametre.dir_com_nom AS dir_com_nom");
sb.append(",\t ");
sb.append("parametre.dir_com_prenom AS dir_com_prenom");
sb.append(",\t ");
sb.append("parametre.dir_com_email AS dir_com_email");
sb.append(",\t ");
sb.append("parametre.dir_com_tel AS dir_com_tel");
sb.append(",\t ");
sb.append("parametre.transfert_date AS transfert_date");
sb.append(",\t ");
sb.append("parametre.transfert_telephone AS transfert_telephone");
sb.append("  FROM  ");
sb.append("parametre");
sb.append("  WHERE   ");
// This order fixes the positions: PUser_id is #0, PUser_login #1 and PUser_password #2. Reordering
// the conditions means renumbering them and reordering the nodes under the Where node.
sb.append("parametre.user_id = {PUser_id#0} AND\tparametre.user_login = {PUser_login#1} AND\tparametre.user_password = {PUser_password#2}");
return sb.toString();
}
/**
 * Builds the tree clause by clause in SQL order (select, from, then where), adding each to the
 * Requete once it is complete. The method only returns the tree and runs nothing.
 */
public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
{
Requete requete = new Requete(1);
{
Select select = new Select();
select.setType(1);
{
// Each column node carries its name, an alias equal to it because the SQL aliases every column to
// itself, and the file's name and alias. Nodes are appended in the order of the SQL select list.
Rubrique rubrique = new Rubrique();
rubrique.setNom("IDparametre");
rubrique.setAlias("IDparametre");
rubrique.setNomFichier("parametre");
rubrique.setAliasFichier("parametre");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("user_id");
rubrique.setAlias("user_id");
rubrique.setNomFichier("parametre");
rubrique.setAliasFichier("parametre");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("user_login");
rubrique.setAlias("user_login");
rubrique.setNomFichier("parametre");
rubrique.setAliasFichier("parametre");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("user_password");
rubrique.setAlias("user_password");
rubrique.setNomFichier("parametre");
rubrique.setAliasFichier("parametre");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("nom");
rubrique.setAlias("nom");
rubrique.setNomFichier("parametre");
rubrique.setAliasFichier("parametre");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("prenom");
rubrique.setAlias("prenom");
rubrique.setNomFichier("parametre");
rubrique.setAliasFichier("parametre");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("email");
rubrique.setAlias("email");
rubrique.setNomFichier("parametre");
rubrique.setAliasFichier("parametre");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("mode_manager");
rubrique.setAlias("mode_manager");
rubrique.setNomFichier("parametre");
rubrique.setAliasFichier("parametre");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("assistante_nom");
rubrique.setAlias("assistante_nom");
rubrique.setNomFichier("parametre");
rubrique.setAliasFichier("parametre");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("assistante_prenom");
rubrique.setAlias("assistante_prenom");
rubrique.setNomFichier("parametre");
rubrique.setAliasFichier("parametre");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("assistante_email");
rubrique.setAlias("assistante_email");
rubrique.setNomFichier("parametre");
rubrique.setAliasFichier("parametre");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("assistante_tel");
rubrique.setAlias("assistante_tel");
rubrique.setNomFichier("parametre");
rubrique.setAliasFichier("parametre");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("big_boss_nom");
rubrique.setAlias("big_boss_nom");
rubrique.setNomFichier("parametre");
rubrique.setAliasFichier("parametre");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("big_boss_prenom");
rubrique.setAlias("big_boss_prenom");
rubrique.setNomFichier("parametre");
rubrique.setAliasFichier("parametre");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("big_boss_email");
rubrique.setAlias("big_boss_email");
rubrique.setNomFichier("parametre");
rubrique.setAliasFichier("parametre");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("big_boss_tel");
rubrique.setAlias("big_boss_tel");
rubrique.setNomFichier("parametre");
rubrique.setAliasFichier("parametre");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("dir_com_nom");
rubrique.setAlias("dir_com_nom");
rubrique.setNomFichier("parametre");
rubrique.setAliasFichier("parametre");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("dir_com_prenom");
rubrique.setAlias("dir_com_prenom");
rubrique.setNomFichier("parametre");
rubrique.setAliasFichier("parametre");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("dir_com_email");
rubrique.setAlias("dir_com_email");
rubrique.setNomFichier("parametre");
rubrique.setAliasFichier("parametre");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("dir_com_tel");
rubrique.setAlias("dir_com_tel");
rubrique.setNomFichier("parametre");
rubrique.setAliasFichier("parametre");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("transfert_date");
rubrique.setAlias("transfert_date");
rubrique.setNomFichier("parametre");
rubrique.setAliasFichier("parametre");
select.ajouterElement(rubrique);
}
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("transfert_telephone");
rubrique.setAlias("transfert_telephone");
rubrique.setNomFichier("parametre");
rubrique.setAliasFichier("parametre");
select.ajouterElement(rubrique);
}
// The Select node is added only after all 22 column nodes, the same count as the SQL select list.
requete.ajouterClause(select);
}
{
// A single Fichier node whose name and alias match getNomFichier(0) and getAliasFichier(0).
From from = new From();
Fichier fichier = new Fichier();
fichier.setNom("parametre");
fichier.setAlias("parametre");
from.ajouterElement(fichier);
requete.ajouterClause(from);
}
{
Where where = new Where();
// The condition is a left-nested binary tree: ((user_id = PUser_id AND user_login = PUser_login)
// AND user_password = PUser_password). Each node's text is the source of its subtree, with its
// line breaks and tabs, and children are added left before right.
Expression expression = new Expression(24, "AND", "parametre.user_id = {PUser_id}\r\n\tAND\tparametre.user_login = {PUser_login}\r\n\tAND\tparametre.user_password = {PUser_password}");
{
Expression expression_g = new Expression(24, "AND", "parametre.user_id = {PUser_id}\r\n\tAND\tparametre.user_login = {PUser_login}");
{
// A comparison leaf holds two elements, the column and then the parameter. The column's name keeps
// its file prefix, parametre.user_id, while its alias is the bare name.
Expression expression_g_g = new Expression(9, "=", "parametre.user_id = {PUser_id}");
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("parametre.user_id");
rubrique.setAlias("user_id");
rubrique.setNomFichier("parametre");
rubrique.setAliasFichier("parametre");
expression_g_g.ajouterElement(rubrique);
}
{
Parametre parametre = new Parametre();
parametre.setNom("PUser_id");
expression_g_g.ajouterElement(parametre);
}
// The left comparison is attached before the right one, expression_g_d, so element order gives
// operand order.
expression_g.ajouterElement(expression_g_g);
}
{
Expression expression_g_d = new Expression(9, "=", "parametre.user_login = {PUser_login}");
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("parametre.user_login");
rubrique.setAlias("user_login");
rubrique.setNomFichier("parametre");
rubrique.setAliasFichier("parametre");
expression_g_d.ajouterElement(rubrique);
}
{
Parametre parametre = new Parametre();
parametre.setNom("PUser_login");
expression_g_d.ajouterElement(parametre);
}
expression_g.ajouterElement(expression_g_d);
}
expression.ajouterElement(expression_g);
}
{
// The right operand of the top AND is the password comparison, added after the left subtree.
Expression expression_d = new Expression(9, "=", "parametre.user_password = {PUser_password}");
{
Rubrique rubrique = new Rubrique();
rubrique.setNom("parametre.user_password");
rubrique.setAlias("user_password");
rubrique.setNomFichier("parametre");
rubrique.setAliasFichier("parametre");
expression_d.ajouterElement(rubrique);
}
{
Parametre parametre = new Parametre();
parametre.setNom("PUser_password");
expression_d.ajouterElement(parametre);
}
expression.ajouterElement(expression_d);
}
where.ajouterElement(expression);
requete.ajouterClause(where);
}
return requete;
}
/**
 * The name code uses for the query. Its lower-case form is what getNomFichierWDR returns and the
 * name of the raw resource behind getIdWDR.
 */
public String getNomLogique()
{
return "REQ_Parametre_Lit";
}
public int getIdWDR()
{
// Android generates R.raw.req_parametre_lit from a raw resource file of that base name. This id
// and the literal in getNomFichierWDR must keep matching that file.
return com.fendenex.prepa_devis.R.raw.req_parametre_lit;
}
public String getNomFichierWDR()
{
return "req_parametre_lit";
}
}
