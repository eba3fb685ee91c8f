/*
 * Describes one fixed query as an in-memory tree for the WDDescRequeteWDR base class. initArbre
 * builds the SELECT, FROM, WHERE and ORDER BY clauses from Rubrique, Expression, Literal,
 * Parametre and Fichier nodes. The other overrides supply the table names by index, the SQL text
 * the tree mirrors, the raw resource id and file name, and the logical query name. The query lists
 * activities joined to their company, type, state, creator and assignee, keeps only rows where
 * assigne_a_id equals the PAssigne_a_id parameter and etat_id is 1, and sorts them by cree_le. The
 * tree, the index switches and the SQL string describe the same query, so a change to one must be
 * repeated in the others.
 */
package com.fendenex.prepa_devis.wdgen;

import com.fendenex.prepa_devis.R;
import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Holds no state; every answer is built or returned fresh from constants on each call.
 */
public class GWDRREQ_Prospection_Activite_Time_Line_Detail_User extends WDDescRequeteWDR
{
	/**
	 * Builds a new tree on each call. The select, from, where and order-by clauses are added to
	 * the Requete in that order, matching the clause order of getCodeSQLOriginal.
	 */
	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		// These locals are reused for several nodes. A node is always attached to its parent
		// before its variable is reassigned, so moving a reassignment above its ajouterElement
		// call would lose that node.
		Select select;
		Rubrique rubrique;
		Expression expression;
		Expression expression2;
		Expression expression3;
		Literal literal;
		From from;
		Fichier fichier;
		OrderBy orderBy;
		Rubrique rubrique2;
		Requete requete = new Requete(1);
	
		// Columns are added in the same order as the SELECT list of getCodeSQLOriginal:
		// compagnieID first, cree_le second, and so on through Mobile.
		select = new Select();
		select.setType(1);
		rubrique = new Rubrique();
		rubrique.setNom("compagnieID");
		rubrique.setAlias("compagnieID");
		rubrique.setNomFichier("prospection_activite");
		rubrique.setAliasFichier("prospection_activite");
		select.ajouterElement(rubrique);
	
		rubrique = new Rubrique();
		rubrique.setNom("cree_le");
		rubrique.setAlias("cree_le");
		rubrique.setNomFichier("prospection_activite");
		rubrique.setAliasFichier("prospection_activite");
		select.ajouterElement(rubrique);
	
		rubrique = new Rubrique();
		rubrique.setNom("Activite_Type");
		rubrique.setAlias("Activite_Type");
		rubrique.setNomFichier("prospection_activite_type");
		rubrique.setAliasFichier("prospection_activite_type");
		select.ajouterElement(rubrique);
	
		rubrique = new Rubrique();
		rubrique.setNom("Etat");
		rubrique.setAlias("Etat");
		rubrique.setNomFichier("prospection_etat");
		rubrique.setAliasFichier("prospection_etat");
		select.ajouterElement(rubrique);
	
		// rubrique2 and rubrique are interchangeable here; each Rubrique is a new object, so
		// alternating the variable has no effect on the result.
		rubrique2 = new Rubrique();
		rubrique2.setNom("IDprospection_activite");
		rubrique2.setAlias("IDprospection_activite");
		rubrique2.setNomFichier("prospection_activite");
		rubrique2.setAliasFichier("prospection_activite");
		select.ajouterElement(rubrique2);
	
		// The computed column Creer_Par is a two-level tree. The outer "+" node holds the inner
		// node for prenom plus separator, then UT_Nom. Each node's text is the exact SQL fragment
		// it covers.
		expression3 = new Expression(0, "+", "Utilisateurs.UT_Prenom + '  ' + Utilisateurs.UT_Nom");
		expression = new Expression(0, "+", "Utilisateurs.UT_Prenom + '  '");
		rubrique2 = new Rubrique();
		rubrique2.setNom("Utilisateurs.UT_Prenom");
		rubrique2.setAlias("UT_Prenom");
		rubrique2.setNomFichier("Utilisateurs");
		rubrique2.setAliasFichier("Utilisateurs");
		expression.ajouterElement(rubrique2);
	
		// The separator for Creer_Par is two spaces, while Attribuer_A below uses one space, as in
		// the SQL text.
		literal = new Literal();
		literal.setValeur("  ");
		literal.setTypeWL(16);
		expression.ajouterElement(literal);
	
		// The inner node is attached only after both of its children, so the outer node receives a
		// complete first operand before UT_Nom is appended.
		expression3.ajouterElement(expression);
		rubrique2 = new Rubrique();
		rubrique2.setNom("Utilisateurs.UT_Nom");
		rubrique2.setAlias("UT_Nom");
		rubrique2.setNomFichier("Utilisateurs");
		rubrique2.setAliasFichier("Utilisateurs");
		expression3.ajouterElement(rubrique2);
	
		// The alias is set on the outer node, so it names the whole concatenation, not the prenom
		// part.
		expression3.setAlias("Creer_Par");
		select.ajouterElement(expression3);
	
		// Same shape as Creer_Par, but read from Utilisateur_Actif, the table joined on
		// assigne_a_id, so this column shows the assignee rather than the creator.
		expression3 = new Expression(0, "+", "Utilisateur_Actif.UT_Prenom + ' ' + Utilisateur_Actif.UT_Nom");
		expression = new Expression(0, "+", "Utilisateur_Actif.UT_Prenom + ' '");
		rubrique2 = new Rubrique();
		rubrique2.setNom("Utilisateur_Actif.UT_Prenom");
		rubrique2.setAlias("UT_Prenom");
		rubrique2.setNomFichier("Utilisateur_Actif");
		rubrique2.setAliasFichier("Utilisateur_Actif");
		expression.ajouterElement(rubrique2);
	
		literal = new Literal();
		literal.setValeur(" ");
		literal.setTypeWL(16);
		expression.ajouterElement(literal);
	
		expression3.ajouterElement(expression);
		rubrique2 = new Rubrique();
		rubrique2.setNom("Utilisateur_Actif.UT_Nom");
		rubrique2.setAlias("UT_Nom");
		rubrique2.setNomFichier("Utilisateur_Actif");
		rubrique2.setAliasFichier("Utilisateur_Actif");
		expression3.ajouterElement(rubrique2);
	
		expression3.setAlias("Attribuer_A");
		select.ajouterElement(expression3);
	
		rubrique = new Rubrique();
		rubrique.setNom("assigne_a_id");
		rubrique.setAlias("assigne_a_id");
		rubrique.setNomFichier("prospection_activite");
		rubrique.setAliasFichier("prospection_activite");
		select.ajouterElement(rubrique);
	
		rubrique2 = new Rubrique();
		rubrique2.setNom("etat_id");
		rubrique2.setAlias("etat_id");
		rubrique2.setNomFichier("prospection_activite");
		rubrique2.setAliasFichier("prospection_activite");
		select.ajouterElement(rubrique2);
	
		rubrique = new Rubrique();
		rubrique.setNom("Nom");
		rubrique.setAlias("Nom");
		rubrique.setNomFichier("prospection_compagnie");
		rubrique.setAliasFichier("prospection_compagnie");
		select.ajouterElement(rubrique);
	
		rubrique2 = new Rubrique();
		rubrique2.setNom("Telephone");
		rubrique2.setAlias("Telephone");
		rubrique2.setNomFichier("prospection_compagnie");
		rubrique2.setAliasFichier("prospection_compagnie");
		select.ajouterElement(rubrique2);
	
		rubrique = new Rubrique();
		rubrique.setNom("Mobile");
		rubrique.setAlias("Mobile");
		rubrique.setNomFichier("prospection_compagnie");
		rubrique.setAliasFichier("prospection_compagnie");
		select.ajouterElement(rubrique);
	
		// The select clause is complete here. Columns added to select after this call would still
		// land in this clause, since the same object is held.
		requete.ajouterClause(select);
	
		// Tables are listed in the order prospection_compagnie, prospection_activite,
		// Utilisateur_Actif, prospection_activite_type, prospection_etat, Utilisateurs.
		// getAliasFichier and getNomFichier use these positions 0 to 5 as their indices.
		from = new From();
		fichier = new Fichier();
		fichier.setNom("prospection_compagnie");
		fichier.setAlias("prospection_compagnie");
		from.ajouterElement(fichier);
	
		fichier = new Fichier();
		fichier.setNom("prospection_activite");
		fichier.setAlias("prospection_activite");
		from.ajouterElement(fichier);
	
		fichier = new Fichier();
		fichier.setNom("Utilisateur_Actif");
		fichier.setAlias("Utilisateur_Actif");
		from.ajouterElement(fichier);
	
		fichier = new Fichier();
		fichier.setNom("prospection_activite_type");
		fichier.setAlias("prospection_activite_type");
		from.ajouterElement(fichier);
	
		fichier = new Fichier();
		fichier.setNom("prospection_etat");
		fichier.setAlias("prospection_etat");
		from.ajouterElement(fichier);
	
		fichier = new Fichier();
		fichier.setNom("Utilisateurs");
		fichier.setAlias("Utilisateurs");
		from.ajouterElement(fichier);
	
		requete.ajouterClause(from);
	
		// The WHERE tree is left-deep. Each AND node holds the previous AND node as its first
		// child and one equality as its second. The full condition is the root, expression2.
		Where where = new Where();
	
		// The root text covers all five join equalities plus the bracketed filter. The tab
		// characters and CRLFs only copy the layout of the source text; the SQL string returned
		// below uses plain spaces instead.
		expression2 = new Expression(24, "AND", "prospection_activite.compagnieID = prospection_compagnie.IDprospection_compagnie\r\n"+((char)0x09)+"AND\t\tprospection_activite.cree_par_id = Utilisateurs.IDUtilisateurs\r\n"+((char)0x09)+"AND\t\tprospection_activite.etat_id = prospection_etat.IDprospection_etat\r\n"+((char)0x09)+"AND\t\tprospection_activite.Activite_Type_ID = prospection_activite_type.IDprospection_activite_type\r\n"+((char)0x09)+"AND\t\tprospection_activite.assigne_a_id = Utilisateur_Actif.Utilisateur_ID\r\n"+((char)0x09)+"AND\r\n"+((char)0x09)+"(\r\n"+((char)0x09)+((char)0x09)+"prospection_activite.assigne_a_id = {PAssigne_a_id}\r\n"+((char)0x09)+((char)0x09)+"AND\tprospection_activite.etat_id = 1\r\n"+((char)0x09)+")");
		expression = new Expression(24, "AND", "prospection_activite.compagnieID = prospection_compagnie.IDprospection_compagnie\r\n"+((char)0x09)+"AND\t\tprospection_activite.cree_par_id = Utilisateurs.IDUtilisateurs\r\n"+((char)0x09)+"AND\t\tprospection_activite.etat_id = prospection_etat.IDprospection_etat\r\n"+((char)0x09)+"AND\t\tprospection_activite.Activite_Type_ID = prospection_activite_type.IDprospection_activite_type\r\n"+((char)0x09)+"AND\t\tprospection_activite.assigne_a_id = Utilisateur_Actif.Utilisateur_ID");
		Expression expression6 = new Expression(24, "AND", "prospection_activite.compagnieID = prospection_compagnie.IDprospection_compagnie\r\n"+((char)0x09)+"AND\t\tprospection_activite.cree_par_id = Utilisateurs.IDUtilisateurs\r\n"+((char)0x09)+"AND\t\tprospection_activite.etat_id = prospection_etat.IDprospection_etat\r\n"+((char)0x09)+"AND\t\tprospection_activite.Activite_Type_ID = prospection_activite_type.IDprospection_activite_type");
		Expression expression4 = new Expression(24, "AND", "prospection_activite.compagnieID = prospection_compagnie.IDprospection_compagnie\r\n"+((char)0x09)+"AND\t\tprospection_activite.cree_par_id = Utilisateurs.IDUtilisateurs\r\n"+((char)0x09)+"AND\t\tprospection_activite.etat_id = prospection_etat.IDprospection_etat");
		expression3 = new Expression(24, "AND", "prospection_activite.compagnieID = prospection_compagnie.IDprospection_compagnie\r\n"+((char)0x09)+"AND\t\tprospection_activite.cree_par_id = Utilisateurs.IDUtilisateurs");
		// Nodes from expression5 up to expression2 cover one, two, three, four, five and all six
		// conditions. They are created outermost first but filled innermost first.
		Expression expression5 = new Expression(9, "=", "prospection_activite.compagnieID = prospection_compagnie.IDprospection_compagnie");
	
		rubrique = new Rubrique();
		rubrique.setNom("prospection_activite.compagnieID");
		rubrique.setAlias("compagnieID");
		rubrique.setNomFichier("prospection_activite");
		rubrique.setAliasFichier("prospection_activite");
		expression5.ajouterElement(rubrique);
	
		rubrique2 = new Rubrique();
		rubrique2.setNom("prospection_compagnie.IDprospection_compagnie");
		rubrique2.setAlias("IDprospection_compagnie");
		rubrique2.setNomFichier("prospection_compagnie");
		rubrique2.setAliasFichier("prospection_compagnie");
		expression5.ajouterElement(rubrique2);
	
		// The two-condition node gets compagnieID = IDprospection_compagnie now and the creator
		// join next, in the order the text lists them.
		expression3.ajouterElement(expression5);
	
		expression5 = new Expression(9, "=", "prospection_activite.cree_par_id = Utilisateurs.IDUtilisateurs");
	
		rubrique = new Rubrique();
		rubrique.setNom("prospection_activite.cree_par_id");
		rubrique.setAlias("cree_par_id");
		rubrique.setNomFichier("prospection_activite");
		rubrique.setAliasFichier("prospection_activite");
		expression5.ajouterElement(rubrique);
	
		rubrique = new Rubrique();
		rubrique.setNom("Utilisateurs.IDUtilisateurs");
		rubrique.setAlias("IDUtilisateurs");
		rubrique.setNomFichier("Utilisateurs");
		rubrique.setAliasFichier("Utilisateurs");
		expression5.ajouterElement(rubrique);
	
		expression3.ajouterElement(expression5);
	
		// expression4 now holds the two-condition node as its first child. expression3 is free to
		// be reused for the etat join.
		expression4.ajouterElement(expression3);
	
		// Joins each activity to its state row, which supplies the Etat column.
		expression3 = new Expression(9, "=", "prospection_activite.etat_id = prospection_etat.IDprospection_etat");
	
		rubrique = new Rubrique();
		rubrique.setNom("prospection_activite.etat_id");
		rubrique.setAlias("etat_id");
		rubrique.setNomFichier("prospection_activite");
		rubrique.setAliasFichier("prospection_activite");
		expression3.ajouterElement(rubrique);
	
		rubrique = new Rubrique();
		rubrique.setNom("prospection_etat.IDprospection_etat");
		rubrique.setAlias("IDprospection_etat");
		rubrique.setNomFichier("prospection_etat");
		rubrique.setAliasFichier("prospection_etat");
		expression3.ajouterElement(rubrique);
	
		expression4.ajouterElement(expression3);
	
		// The four-condition node receives the three-condition node, then the activity type join.
		expression6.ajouterElement(expression4);
	
		expression4 = new Expression(9, "=", "prospection_activite.Activite_Type_ID = prospection_activite_type.IDprospection_activite_type");
	
		rubrique = new Rubrique();
		rubrique.setNom("prospection_activite.Activite_Type_ID");
		rubrique.setAlias("Activite_Type_ID");
		rubrique.setNomFichier("prospection_activite");
		rubrique.setAliasFichier("prospection_activite");
		expression4.ajouterElement(rubrique);
	
		rubrique = new Rubrique();
		rubrique.setNom("prospection_activite_type.IDprospection_activite_type");
		rubrique.setAlias("IDprospection_activite_type");
		rubrique.setNomFichier("prospection_activite_type");
		rubrique.setAliasFichier("prospection_activite_type");
		expression4.ajouterElement(rubrique);
	
		expression6.ajouterElement(expression4);
	
		// The five-condition node receives the four-condition node. The assignee join is the last
		// equality at this level.
		expression.ajouterElement(expression6);
	
		// This join restricts Utilisateur_Actif to the assignee's row, through Utilisateur_ID
		// rather than IDUtilisateurs as in the creator join.
		expression4 = new Expression(9, "=", "prospection_activite.assigne_a_id = Utilisateur_Actif.Utilisateur_ID");
	
		rubrique = new Rubrique();
		rubrique.setNom("prospection_activite.assigne_a_id");
		rubrique.setAlias("assigne_a_id");
		rubrique.setNomFichier("prospection_activite");
		rubrique.setAliasFichier("prospection_activite");
		expression4.ajouterElement(rubrique);
	
		rubrique = new Rubrique();
		rubrique.setNom("Utilisateur_Actif.Utilisateur_ID");
		rubrique.setAlias("Utilisateur_ID");
		rubrique.setNomFichier("Utilisateur_Actif");
		rubrique.setAliasFichier("Utilisateur_Actif");
		expression4.ajouterElement(rubrique);
	
		expression.ajouterElement(expression4);
	
		// The root now has its first child, the whole join chain. Its second child is the
		// bracketed filter built next.
		expression2.ajouterElement(expression);
	
		// This AND node is the parenthesised group of the SQL text. It combines the parameter test
		// and the fixed etat_id test.
		expression = new Expression(24, "AND", "prospection_activite.assigne_a_id = {PAssigne_a_id}\r\n"+((char)0x09)+((char)0x09)+"AND\tprospection_activite.etat_id = 1");
		expression3 = new Expression(9, "=", "prospection_activite.assigne_a_id = {PAssigne_a_id}");
	
		rubrique = new Rubrique();
		rubrique.setNom("prospection_activite.assigne_a_id");
		rubrique.setAlias("assigne_a_id");
		rubrique.setNomFichier("prospection_activite");
		rubrique.setAliasFichier("prospection_activite");
		expression3.ajouterElement(rubrique);
	
		// The parameter node carries only a name. Its value must be supplied under PAssigne_a_id
		// before the query runs, and the SQL text refers to it as {PAssigne_a_id#0}.
		Parametre parametre = new Parametre();
		parametre.setNom("PAssigne_a_id");
		expression3.ajouterElement(parametre);
	
		expression.ajouterElement(expression3);
	
		expression3 = new Expression(9, "=", "prospection_activite.etat_id = 1");
	
		rubrique = new Rubrique();
		rubrique.setNom("prospection_activite.etat_id");
		rubrique.setAlias("etat_id");
		rubrique.setNomFichier("prospection_activite");
		rubrique.setAliasFichier("prospection_activite");
		expression3.ajouterElement(rubrique);
	
		// The constant 1 is stored as text with its own type code. Changing the filtered state
		// means changing this value and both SQL texts that contain etat_id = 1.
		literal = new Literal();
		literal.setValeur("1");
		literal.setTypeWL(8);
		expression3.ajouterElement(literal);
	
		expression.ajouterElement(expression3);
	
		// The root is complete: join chain AND filter group. Each operator node above it has
		// exactly two children.
		expression2.ajouterElement(expression);
	
		where.ajouterElement(expression2);
	
		requete.ajouterClause(where);
	
		// Sorts on cree_le only. The SQL text shows ascending order, so rows with the same cree_le
		// have no order defined by this clause.
		orderBy = new OrderBy();
	
		rubrique = new Rubrique();
		rubrique.setNom("cree_le");
		rubrique.setAlias("cree_le");
		rubrique.setNomFichier("prospection_activite");
		rubrique.setAliasFichier("prospection_activite");
		// The INDEX_RUB value "1" equals cree_le's zero-based position in the select list, where
		// compagnieID is 0. Reordering the columns would break that match.
		rubrique.ajouterOption(EWDOptionRequete.TRI, "0");
		rubrique.ajouterOption(EWDOptionRequete.INDEX_RUB, "1");
		orderBy.ajouterElement(rubrique);
	
		requete.ajouterClause(orderBy);
	
		// The caller receives a tree with four clauses. A new tree is built each time, so a caller
		// may change it without affecting later calls.
		return requete;
	}
	
	/**
	 * Maps a table index to its alias, following the FROM order in initArbre. Any index outside 0
	 * to 5, negative ones included, returns null.
	 */
	@Override
	public String getAliasFichier(int indice)
	{
		// Stays null when no case matches, which is how an unknown index is reported.
		String chaine = null;
		switch (indice)
		{
			case 0:
				chaine = "prospection_compagnie";
				break;
			case 1:
				chaine = "prospection_activite";
				break;
			case 2:
				chaine = "Utilisateur_Actif";
				break;
			case 3:
				chaine = "prospection_activite_type";
				break;
			case 4:
				chaine = "prospection_etat";
				break;
			case 5:
				chaine = "Utilisateurs";
				break;
			default:
				break;
		}
		return chaine;
	}
	
	
	/**
	 * Gives the same answers as getAliasFichier, because every table is aliased to its own name.
	 * The two methods diverge only if an alias is changed.
	 */
	@Override
	public String getNomFichier(int indice)
	{
		String chaine = null;
		switch (indice)
		{
			case 0:
				chaine = "prospection_compagnie";
				break;
			case 1:
				chaine = "prospection_activite";
				break;
			case 2:
				chaine = "Utilisateur_Actif";
				break;
			case 3:
				chaine = "prospection_activite_type";
				break;
			case 4:
				chaine = "prospection_etat";
				break;
			case 5:
				chaine = "Utilisateurs";
				break;
			default:
				break;
		}
		return chaine;
	}
	
	
	/**
	 * Returns the SQL text that the tree from initArbre mirrors: same columns, tables, conditions
	 * and sort. The parameter appears as {PAssigne_a_id#0}, not as a value, so this string cannot
	 * be run as is.
	 */
	@Override
	public String getCodeSQLOriginal()
	{
		return " SELECT  prospection_activite.compagnieID AS compagnieID,\t prospection_activite.cree_le AS cree_le,\t prospection_activite_type.Activite_Type AS Activite_Type,\t prospection_etat.Etat AS Etat,\t prospection_activite.IDprospection_activite AS IDprospection_activite,\t Utilisateurs.UT_Prenom + '  ' + Utilisateurs.UT_Nom AS Creer_Par,\t Utilisateur_Actif.UT_Prenom + ' ' + Utilisateur_Actif.UT_Nom AS Attribuer_A,\t prospection_activite.assigne_a_id AS assigne_a_id,\t prospection_activite.etat_id AS etat_id,\t prospection_compagnie.Nom AS Nom,\t prospection_compagnie.Telephone AS Telephone,\t prospection_compagnie.Mobile AS Mobile  FROM  prospection_compagnie,\t prospection_activite,\t Utilisateur_Actif,\t prospection_activite_type,\t prospection_etat,\t Utilisateurs  WHERE   prospection_activite.compagnieID = prospection_compagnie.IDprospection_compagnie AND  prospection_activite.cree_par_id = Utilisateurs.IDUtilisateurs AND  prospection_activite.etat_id = prospection_etat.IDprospection_etat AND  prospection_activite.Activite_Type_ID = prospection_activite_type.IDprospection_activite_type AND  prospection_activite.assigne_a_id = Utilisateur_Actif.Utilisateur_ID  AND  ( prospection_activite.assigne_a_id = {PAssigne_a_id#0} AND\tprospection_activite.etat_id = 1 )  ORDER BY  cree_le ASC";
	}
	
	/**
	 * Points to the raw resource compiled into the app's R class. Renaming the resource without
	 * updating this line and getNomFichierWDR breaks the lookup.
	 */
	@Override
	public int getIdWDR()
	{
		return R.raw.req_prospection_activite_time_line_detail_user;
	}
	
	/**
	 * Returns the raw resource name, which matches the R.raw field used by getIdWDR.
	 */
	@Override
	public String getNomFichierWDR()
	{
		return "req_prospection_activite_time_line_detail_user";
	}
	
	/**
	 * Returns the query's logical name, written in mixed case unlike the lowercase resource name.
	 */
	@Override
	public String getNomLogique()
	{
		return "REQ_Prospection_Activite_Time_Line_Detail_User";
	}
	
}
