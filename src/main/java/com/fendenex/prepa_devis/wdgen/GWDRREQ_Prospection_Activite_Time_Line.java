/*
 * Describes one read query, both as a tree of clause objects and as SQL text, together with the
 * names the query framework asks for. initArbre builds the tree. It selects five plain columns and
 * two display names made by concatenation. It draws from five tables that are linked only through
 * equalities in WHERE, keeps the rows of one company given by the PCompagnieID parameter, and
 * sorts them by cree_le. getCodeSQLOriginal returns the same query as text, so an edit to the tree
 * has to be mirrored there. getAliasFichier and getNomFichier map table indices 0 to 4 in the
 * order the tables are added to FROM.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Prospection_Activite_Time_Line extends WDDescRequeteWDR
{
@Override
public Requete initArbre() throws WDInvalidSQLException
{
  // The root collects its clauses in the order they are attached below: SELECT, FROM, WHERE, then
  // ORDER BY.
  Requete requete = new Requete(1) ;
  
  
  // The output columns come in the order they are added: five plain columns first, then the
  // computed Creer_Par and Attribuer_A.
  Select select = new Select() ;
  select.setType(1);
  // Each Rubrique carries a column name, its output alias and its owning table. The table name and
  // the table alias are identical throughout this query because no table is renamed in FROM.
  Rubrique rub_compagnieID = new Rubrique() ;
  rub_compagnieID.setNom("compagnieID");
  rub_compagnieID.setAlias("compagnieID");
  rub_compagnieID.setNomFichier("prospection_activite");
  rub_compagnieID.setAliasFichier("prospection_activite");
  select.ajouterElement(rub_compagnieID);
  Rubrique rub_cree_le = new Rubrique() ;
  rub_cree_le.setNom("cree_le");
  rub_cree_le.setAlias("cree_le");
  rub_cree_le.setNomFichier("prospection_activite");
  rub_cree_le.setAliasFichier("prospection_activite");
  select.ajouterElement(rub_cree_le);
  // Activite_Type and Etat come from lookup tables, reached through the Activite_Type_ID and
  // etat_id equalities in WHERE.
  Rubrique rub_Activite_Type = new Rubrique() ;
  rub_Activite_Type.setNom("Activite_Type");
  rub_Activite_Type.setAlias("Activite_Type");
  rub_Activite_Type.setNomFichier("prospection_activite_type");
  rub_Activite_Type.setAliasFichier("prospection_activite_type");
  select.ajouterElement(rub_Activite_Type);
  Rubrique rub_Etat = new Rubrique() ;
  rub_Etat.setNom("Etat");
  rub_Etat.setAlias("Etat");
  rub_Etat.setNomFichier("prospection_etat");
  rub_Etat.setAliasFichier("prospection_etat");
  select.ajouterElement(rub_Etat);
  Rubrique rub_IDprospection_activite = new Rubrique() ;
  rub_IDprospection_activite.setNom("IDprospection_activite");
  rub_IDprospection_activite.setAlias("IDprospection_activite");
  rub_IDprospection_activite.setNomFichier("prospection_activite");
  rub_IDprospection_activite.setAliasFichier("prospection_activite");
  select.ajouterElement(rub_IDprospection_activite);
  // Creer_Par is a left-nested "+" tree: the inner node is (UT_Prenom + '  ') and the outer node
  // adds UT_Nom. For a first name "A" and a last name "B" the column reads "A  B", with two
  // spaces. The text argument repeats the subtree, so the text and the children must change
  // together.
  Expression expression_Creer_Par = new Expression(0, "+",
      "Utilisateurs.UT_Prenom + '  ' + Utilisateurs.UT_Nom");
  // The inner node's text covers only its own two children, the first name and the spacer.
  Expression expression_Expression1 = new Expression(0, "+",
      "Utilisateurs.UT_Prenom + '  '");
  // The alias UT_Prenom is reused for the Utilisateur_Actif first name further down. The two are
  // told apart only by their table name.
  Rubrique rub_Utilisateurs_Prenom = new Rubrique() ;
  rub_Utilisateurs_Prenom.setNom("Utilisateurs.UT_Prenom");
  rub_Utilisateurs_Prenom.setAlias("UT_Prenom");
  rub_Utilisateurs_Prenom.setNomFichier("Utilisateurs");
  rub_Utilisateurs_Prenom.setAliasFichier("Utilisateurs");
  expression_Expression1.ajouterElement(rub_Utilisateurs_Prenom);
  // The literal holds two spaces, matching the '  ' quoted in both expression texts.
  Literal lit_Chaîne = new Literal() ;
  lit_Chaîne.setValeur("  ");
  lit_Chaîne.setTypeWL(16);
  expression_Expression1.ajouterElement(lit_Chaîne);
  // The inner node is attached before UT_Nom, so the concatenation evaluates left to right as
  // written in the text.
  expression_Creer_Par.ajouterElement(expression_Expression1);
  Rubrique rub_Utilisateurs_Nom = new Rubrique() ;
  rub_Utilisateurs_Nom.setNom("Utilisateurs.UT_Nom");
  rub_Utilisateurs_Nom.setAlias("UT_Nom");
  rub_Utilisateurs_Nom.setNomFichier("Utilisateurs");
  rub_Utilisateurs_Nom.setAliasFichier("Utilisateurs");
  expression_Creer_Par.ajouterElement(rub_Utilisateurs_Nom);
  expression_Creer_Par.setAlias("Creer_Par");
  select.ajouterElement(expression_Creer_Par);
  // Attribuer_A has the same shape as Creer_Par, but it reads from Utilisateur_Actif, the row
  // joined through assigne_a_id rather than cree_par_id.
  Expression expression_Attribuer_A = new Expression(0, "+",
      "Utilisateur_Actif.UT_Prenom + '  ' + Utilisateur_Actif.UT_Nom");
  Expression expression_Expression2 = new Expression(0, "+",
      "Utilisateur_Actif.UT_Prenom + '  '");
  Rubrique rub_Utilisateur_Actif_Prenom = new Rubrique() ;
  rub_Utilisateur_Actif_Prenom.setNom("Utilisateur_Actif.UT_Prenom");
  rub_Utilisateur_Actif_Prenom.setAlias("UT_Prenom");
  rub_Utilisateur_Actif_Prenom.setNomFichier("Utilisateur_Actif");
  rub_Utilisateur_Actif_Prenom.setAliasFichier("Utilisateur_Actif");
  expression_Expression2.ajouterElement(rub_Utilisateur_Actif_Prenom);
  Literal lit_Chaîne2 = new Literal() ;
  lit_Chaîne2.setValeur("  ");
  lit_Chaîne2.setTypeWL(16);
  expression_Expression2.ajouterElement(lit_Chaîne2);
  expression_Attribuer_A.ajouterElement(expression_Expression2);
  Rubrique rub_Utilisateur_Actif_Nom = new Rubrique() ;
  rub_Utilisateur_Actif_Nom.setNom("Utilisateur_Actif.UT_Nom");
  rub_Utilisateur_Actif_Nom.setAlias("UT_Nom");
  rub_Utilisateur_Actif_Nom.setNomFichier("Utilisateur_Actif");
  rub_Utilisateur_Actif_Nom.setAliasFichier("Utilisateur_Actif");
  expression_Attribuer_A.ajouterElement(rub_Utilisateur_Actif_Nom);
  expression_Attribuer_A.setAlias("Attribuer_A");
  select.ajouterElement(expression_Attribuer_A);
  
  // The tables are listed with no JOIN keyword and are related only by the WHERE equalities.
  // Removing one of those equalities turns the listing into a cross product with that table.
  From from=new From();
  Fichier fic_Utilisateur_Actif = new Fichier() ;
  fic_Utilisateur_Actif.setNom("Utilisateur_Actif");
  fic_Utilisateur_Actif.setAlias("Utilisateur_Actif");
  from.ajouterElement(fic_Utilisateur_Actif);
  Fichier fic_prospection_activite = new Fichier() ;
  fic_prospection_activite.setNom("prospection_activite");
  fic_prospection_activite.setAlias("prospection_activite");
  from.ajouterElement(fic_prospection_activite);
  Fichier fic_prospection_etat = new Fichier() ;
  fic_prospection_etat.setNom("prospection_etat");
  fic_prospection_etat.setAlias("prospection_etat");
  from.ajouterElement(fic_prospection_etat);
  Fichier fic_prospection_activite_type = new Fichier() ;
  fic_prospection_activite_type.setNom("prospection_activite_type");
  fic_prospection_activite_type.setAlias("prospection_activite_type");
  from.ajouterElement(fic_prospection_activite_type);
  Fichier fic_Utilisateurs = new Fichier() ;
  fic_Utilisateurs.setNom("Utilisateurs");
  fic_Utilisateurs.setAlias("Utilisateurs");
  from.ajouterElement(fic_Utilisateurs);
  // SELECT and FROM are attached here, and WHERE and ORDER BY are attached after their trees are
  // complete.
  requete.ajouterClause(select);
  requete.ajouterClause(from);
  
  
  // Every AND node's text repeats the whole condition it covers. expression1 is the root and
  // covers the four join equalities plus the bracketed company filter. The tree is left-deep:
  // expression1 = AND(expression2, expression9), expression2 = AND(expression3, expression8),
  // expression3 = AND(expression4, expression7), and expression4 = AND(expression5, expression6).
  Expression expression1 = new Expression(24, "AND",
      "prospection_activite.assigne_a_id = Utilisateur_Actif.Utilisateur_ID\r\n	AND		prospection_activite.cree_par_id = Utilisateurs.IDUtilisateurs\r\n	AND		prospection_activite.Activite_Type_ID = prospection_activite_type.IDprospection_activite_type\r\n	AND		prospection_activite.etat_id = prospection_etat.IDprospection_etat\r\n	AND\r\n	(\r\n		prospection_activite.compagnieID = {PCompagnieID}\r\n	)");
  Expression expression2 = new Expression(24, "AND",
      "prospection_activite.assigne_a_id = Utilisateur_Actif.Utilisateur_ID\r\n	AND		prospection_activite.cree_par_id = Utilisateurs.IDUtilisateurs\r\n	AND		prospection_activite.Activite_Type_ID = prospection_activite_type.IDprospection_activite_type\r\n	AND		prospection_activite.etat_id = prospection_etat.IDprospection_etat");
  Expression expression3 = new Expression(24, "AND",
      "prospection_activite.assigne_a_id = Utilisateur_Actif.Utilisateur_ID\r\n	AND		prospection_activite.cree_par_id = Utilisateurs.IDUtilisateurs\r\n	AND		prospection_activite.Activite_Type_ID = prospection_activite_type.IDprospection_activite_type");
  Expression expression4 = new Expression(24, "AND",
      "prospection_activite.assigne_a_id = Utilisateur_Actif.Utilisateur_ID\r\n	AND		prospection_activite.cree_par_id = Utilisateurs.IDUtilisateurs");
  // Each equality leaf gets two Rubrique children, left operand first, in the same order as its
  // text.
  Expression expression5 = new Expression(9, "=",
      "prospection_activite.assigne_a_id = Utilisateur_Actif.Utilisateur_ID");
  Rubrique rub_prospection_activite_assigne_a_id = new Rubrique() ;
  rub_prospection_activite_assigne_a_id.setNom("prospection_activite.assigne_a_id");
  rub_prospection_activite_assigne_a_id.setAlias("assigne_a_id");
  rub_prospection_activite_assigne_a_id.setNomFichier("prospection_activite");
  rub_prospection_activite_assigne_a_id.setAliasFichier("prospection_activite");
  expression5.ajouterElement(rub_prospection_activite_assigne_a_id);
  Rubrique rub_Utilisateur_Actif_Utilisateur_ID = new Rubrique() ;
  rub_Utilisateur_Actif_Utilisateur_ID.setNom("Utilisateur_Actif.Utilisateur_ID");
  rub_Utilisateur_Actif_Utilisateur_ID.setAlias("Utilisateur_ID");
  rub_Utilisateur_Actif_Utilisateur_ID.setNomFichier("Utilisateur_Actif");
  rub_Utilisateur_Actif_Utilisateur_ID.setAliasFichier("Utilisateur_Actif");
  expression5.ajouterElement(rub_Utilisateur_Actif_Utilisateur_ID);
  // The tree is assembled bottom-up. A node is filled before it is attached to its parent, and
  // each parent receives its left subtree before its right leaf.
  expression4.ajouterElement(expression5);
  // This links the activity to its creator in Utilisateurs, which feeds Creer_Par. The assignee
  // link through Utilisateur_Actif feeds Attribuer_A.
  Expression expression6 = new Expression(9, "=",
      "prospection_activite.cree_par_id = Utilisateurs.IDUtilisateurs");
  Rubrique rub_prospection_activite_cree_par_id = new Rubrique() ;
  rub_prospection_activite_cree_par_id.setNom("prospection_activite.cree_par_id");
  rub_prospection_activite_cree_par_id.setAlias("cree_par_id");
  rub_prospection_activite_cree_par_id.setNomFichier("prospection_activite");
  rub_prospection_activite_cree_par_id.setAliasFichier("prospection_activite");
  expression6.ajouterElement(rub_prospection_activite_cree_par_id);
  Rubrique rub_Utilisateurs_IDUtilisateurs = new Rubrique() ;
  rub_Utilisateurs_IDUtilisateurs.setNom("Utilisateurs.IDUtilisateurs");
  rub_Utilisateurs_IDUtilisateurs.setAlias("IDUtilisateurs");
  rub_Utilisateurs_IDUtilisateurs.setNomFichier("Utilisateurs");
  rub_Utilisateurs_IDUtilisateurs.setAliasFichier("Utilisateurs");
  expression6.ajouterElement(rub_Utilisateurs_IDUtilisateurs);
  expression4.ajouterElement(expression6);
  expression3.ajouterElement(expression4);
  Expression expression7 = new Expression(9, "=",
      "prospection_activite.Activite_Type_ID = prospection_activite_type.IDprospection_activite_type");
  Rubrique rub_prospection_activite_Activite_Type_ID = new Rubrique() ;
  rub_prospection_activite_Activite_Type_ID.setNom("prospection_activite.Activite_Type_ID");
  rub_prospection_activite_Activite_Type_ID.setAlias("Activite_Type_ID");
  rub_prospection_activite_Activite_Type_ID.setNomFichier("prospection_activite");
  rub_prospection_activite_Activite_Type_ID.setAliasFichier("prospection_activite");
  expression7.ajouterElement(rub_prospection_activite_Activite_Type_ID);
  Rubrique rub_prospection_activite_type_IDprospection_activite_type = 
      new Rubrique() ;
  rub_prospection_activite_type_IDprospection_activite_type.setNom("prospection_activite_type.IDprospection_activite_type");
  rub_prospection_activite_type_IDprospection_activite_type.setAlias("IDprospection_activite_type");
  rub_prospection_activite_type_IDprospection_activite_type.setNomFichier("prospection_activite_type");
  rub_prospection_activite_type_IDprospection_activite_type.setAliasFichier("prospection_activite_type");
  expression7.ajouterElement(rub_prospection_activite_type_IDprospection_activite_type);
  expression3.ajouterElement(expression7);
  expression2.ajouterElement(expression3);
  // The equality on etat_id is the last join condition. Without it the Etat column would no longer
  // be tied to each activity's own state.
  Expression expression8 = new Expression(9, "=",
      "prospection_activite.etat_id = prospection_etat.IDprospection_etat");
  Rubrique rub_prospection_activite_etat_id = new Rubrique() ;
  rub_prospection_activite_etat_id.setNom("prospection_activite.etat_id");
  rub_prospection_activite_etat_id.setAlias("etat_id");
  rub_prospection_activite_etat_id.setNomFichier("prospection_activite");
  rub_prospection_activite_etat_id.setAliasFichier("prospection_activite");
  expression8.ajouterElement(rub_prospection_activite_etat_id);
  Rubrique rub_prospection_etat_IDprospection_etat = new Rubrique() ;
  rub_prospection_etat_IDprospection_etat.setNom("prospection_etat.IDprospection_etat");
  rub_prospection_etat_IDprospection_etat.setAlias("IDprospection_etat");
  rub_prospection_etat_IDprospection_etat.setNomFichier("prospection_etat");
  rub_prospection_etat_IDprospection_etat.setAliasFichier("prospection_etat");
  expression8.ajouterElement(rub_prospection_etat_IDprospection_etat);
  expression2.ajouterElement(expression8);
  expression1.ajouterElement(expression2);
  // The company filter is the right child of the root, so a row must pass all four joins and this
  // comparison. Its right operand is a Parametre rather than a literal.
  Expression expression9 = new Expression(9, "=",
      "prospection_activite.compagnieID = {PCompagnieID}");
  Rubrique rub_prospection_activite_compagnieID = new Rubrique() ;
  rub_prospection_activite_compagnieID.setNom("prospection_activite.compagnieID");
  rub_prospection_activite_compagnieID.setAlias("compagnieID");
  rub_prospection_activite_compagnieID.setNomFichier("prospection_activite");
  rub_prospection_activite_compagnieID.setAliasFichier("prospection_activite");
  expression9.ajouterElement(rub_prospection_activite_compagnieID);
  // The parameter name must match the PCompagnieID placeholder written in the expression text
  // above.
  Parametre par_PCompagnieID = new Parametre() ;
  par_PCompagnieID.setNom("PCompagnieID");
  expression9.ajouterElement(par_PCompagnieID);
  expression1.ajouterElement(expression9);
  // WHERE holds only the root node, because every condition hangs beneath it.
  Where where=new Where();
  where.ajouterElement(expression1);
  requete.ajouterClause(where);
  
  // Rows are sorted on prospection_activite.cree_le; the text form of the query states ORDER BY
  // cree_le ASC.
  OrderBy orderbyRequete = new OrderBy() ;
  // A fresh Rubrique is built here instead of reusing rub_cree_le from the SELECT list, and only
  // this instance carries the sort options.
  Rubrique rub_cree_le2 = new Rubrique() ;
  rub_cree_le2.setNom("cree_le");
  rub_cree_le2.setAlias("cree_le");
  rub_cree_le2.setNomFichier("prospection_activite");
  rub_cree_le2.setAliasFichier("prospection_activite");
  rub_cree_le2.ajouterOption(EWDOptionRequete.TRI, "0");
  rub_cree_le2.ajouterOption(EWDOptionRequete.INDEX_RUB, "1");
  orderbyRequete.ajouterElement(rub_cree_le2);
  requete.ajouterClause(orderbyRequete);
  
  
  return requete ;
}

@Override
public String getCodeSQLOriginal()
{
  // The text form writes the placeholder as {PCompagnieID#0}, while the tree's expression texts
  // write {PCompagnieID}. The conditions appear flattened on one line, but in the same order as
  // the tree.
  return " SELECT  prospection_activite.compagnieID AS compagnieID,	 prospection_activite.cree_le AS cree_le,	 prospection_activite_type.Activite_Type AS Activite_Type,	 prospection_etat.Etat AS Etat,	 prospection_activite.IDprospection_activite AS IDprospection_activite,	 Utilisateurs.UT_Prenom + '  ' + Utilisateurs.UT_Nom AS Creer_Par,	 Utilisateur_Actif.UT_Prenom + '  ' + Utilisateur_Actif.UT_Nom AS Attribuer_A  FROM  Utilisateur_Actif,	 prospection_activite,	 prospection_etat,	 prospection_activite_type,	 Utilisateurs  WHERE   prospection_activite.assigne_a_id = Utilisateur_Actif.Utilisateur_ID AND  prospection_activite.cree_par_id = Utilisateurs.IDUtilisateurs AND  prospection_activite.Activite_Type_ID = prospection_activite_type.IDprospection_activite_type AND  prospection_activite.etat_id = prospection_etat.IDprospection_etat  AND  ( prospection_activite.compagnieID = {PCompagnieID#0} )  ORDER BY  cree_le ASC" ;
}

@Override
public String getNomLogique()
{
  // This is the logical query name in mixed case. The file name returned by getNomFichierWDR is
  // its lowercase form.
  return "REQ_Prospection_Activite_Time_Line" ;
}

@Override
public String getNomFichierWDR()
{
  return "req_prospection_activite_time_line" ;
}

@Override
public String getAliasFichier(int indiceFichier)
{
  // The initial null is overwritten on every path, the default branch included.
  String sRet = null ;
  switch (indiceFichier)
  {
  case 0 :
    sRet = "Utilisateur_Actif" ;
    break ;
  case 1 :
    sRet = "prospection_activite" ;
    break ;
  case 2 :
    sRet = "prospection_etat" ;
    break ;
  case 3 :
    sRet = "prospection_activite_type" ;
    break ;
  case 4 :
    sRet = "Utilisateurs" ;
    break ;
  default :
    sRet = null;
  }
  return sRet ;
}

@Override
public String getNomFichier(int indiceFichier)
{
  String sRet = null ;
  switch (indiceFichier)
  {
  case 0 :
    sRet = "Utilisateur_Actif" ;
    break ;
  case 1 :
    sRet = "prospection_activite" ;
    break ;
  case 2 :
    sRet = "prospection_etat" ;
    break ;
  case 3 :
    sRet = "prospection_activite_type" ;
    break ;
  case 4 :
    sRet = "Utilisateurs" ;
    break ;
  default :
    sRet = null;
  }
  return sRet ;
}
@Override
public int getIdWDR()
{
  // This returns the raw resource identifier whose name matches the file name returned by
  // getNomFichierWDR.
  return com.fendenex.prepa_devis.R.raw.req_prospection_activite_time_line ;
}

}
