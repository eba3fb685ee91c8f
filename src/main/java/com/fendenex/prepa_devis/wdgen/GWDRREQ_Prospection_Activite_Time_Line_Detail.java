/*
 * Describes one query over five tables in two parallel forms: as SQL text, and as a tree of
 * select, from, where and order-by clauses built from column, expression, literal and parameter
 * nodes. For the activity whose id equals the PIDprospection_activite parameter, the query returns
 * its company id, creation date, type label, state label and id. It also returns the creator's and
 * assignee's first and last names, joined into Creer_Par and Attribuer_A. Two lookup methods serve
 * table names and aliases by position, following the FROM order of both forms. The class keeps no
 * state between calls, so its methods can be called in any order.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Prospection_Activite_Time_Line_Detail extends WDDescRequeteWDR
{
	/**
	 * Joins the five tables through equality tests in the WHERE clause, so an activity whose
	 * assignee, creator, type or state has no matching row is left out. Creer_Par puts two spaces
	 * between first and last name and Attribuer_A puts one; the literals in initArbre match these.
	 * The parameter here carries a #0 suffix, while the tree names it plain
	 * PIDprospection_activite.
	 */
	@Override
	public String getCodeSQLOriginal()
	{
		 return " SELECT  prospection_activite.compagnieID AS compagnieID,\t prospection_activite.cree_le AS cree_le,\t prospection_activite_type.Activite_Type AS Activite_Type,\t prospection_etat.Etat AS Etat,\t prospection_activite.IDprospection_activite AS IDprospection_activite,\t Utilisateurs.UT_Prenom + '  ' + Utilisateurs.UT_Nom AS Creer_Par,\t Utilisateur_Actif.UT_Prenom + ' ' + Utilisateur_Actif.UT_Nom AS Attribuer_A  FROM  Utilisateur_Actif,\t prospection_activite,\t prospection_etat,\t prospection_activite_type,\t Utilisateurs  WHERE   prospection_activite.assigne_a_id = Utilisateur_Actif.Utilisateur_ID AND  prospection_activite.cree_par_id = Utilisateurs.IDUtilisateurs AND  prospection_activite.Activite_Type_ID = prospection_activite_type.IDprospection_activite_type AND  prospection_activite.etat_id = prospection_etat.IDprospection_etat  AND  ( prospection_activite.IDprospection_activite = {PIDprospection_activite#0} )  ORDER BY  cree_le ASC";
	}
	
	/**
	 * Logical name of the query; getNomFichierWDR returns the same name in lower case.
	 */
	@Override
	public String getNomLogique()
	{
		return "REQ_Prospection_Activite_Time_Line_Detail";
	}
	
	/**
	 * getIdWDR returns the constant that has this same name.
	 */
	@Override
	public String getNomFichierWDR()
	{
		return "req_prospection_activite_time_line_detail";
	}
	
	@Override
	public int getIdWDR()
	{
		return com.fendenex.prepa_devis.R.raw.req_prospection_activite_time_line_detail;
	}
	
	/**
	 * Maps positions 0 to 4 to the tables in the order they appear in FROM. Any other value,
	 * negative included, falls through the switch and returns null. Example: 2 gives
	 * prospection_etat.
	 */
	@Override
	public String getNomFichier(int p_idFichierOpt)
	{
		String nomFichier = null;
		switch( p_idFichierOpt )
		{
			case 0:
				nomFichier = "Utilisateur_Actif";
				break;
			case 1:
				nomFichier = "prospection_activite";
				break;
			case 2:
				nomFichier = "prospection_etat";
				break;
			case 3:
				nomFichier = "prospection_activite_type";
				break;
			case 4:
				nomFichier = "Utilisateurs";
				break;			
		}
		return nomFichier;
	}
	
	/**
	 * Each table is aliased by its own name, so this returns the same string as getNomFichier for
	 * every position, and null outside 0 to 4.
	 */
	@Override
	public String getAliasFichier(int p_idFichierOpt)
	{
		String aliasFichier = null;
		switch( p_idFichierOpt )
		{
			case 0:
				aliasFichier = "Utilisateur_Actif";
				break;
			case 1:
				aliasFichier = "prospection_activite";
				break;
			case 2:
				aliasFichier = "prospection_etat";
				break;
			case 3:
				aliasFichier = "prospection_activite_type";
				break;
			case 4:
				aliasFichier = "Utilisateurs";
				break;			
		}
		return aliasFichier;
	}
	
	/**
	 * Rebuilds the whole tree on every call, adding clauses in SELECT, FROM, WHERE, ORDER BY
	 * order. Select items are added in the same order as the columns of the SQL text, seven in
	 * all.
	 */
	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
				
		Select select = new Select();
		select.setType( 1 );
		// The rubrique variable is pointed at a new node before each column is described, so no
		// node is shared between two parents.
		Rubrique rubrique = new Rubrique();
		rubrique.setNom( "compagnieID");
		rubrique.setAlias("compagnieID");
		rubrique.setNomFichier( "prospection_activite" );
		rubrique.setAliasFichier("prospection_activite");
		select.ajouterElement( rubrique );
		rubrique = new Rubrique();
		rubrique.setNom( "cree_le");
		rubrique.setAlias("cree_le");
		rubrique.setNomFichier( "prospection_activite" );
		rubrique.setAliasFichier("prospection_activite");
		select.ajouterElement( rubrique );
		rubrique = new Rubrique();
		rubrique.setNom( "Activite_Type");
		rubrique.setAlias("Activite_Type");
		rubrique.setNomFichier( "prospection_activite_type" );
		rubrique.setAliasFichier("prospection_activite_type");
		select.ajouterElement( rubrique );
		rubrique = new Rubrique();
		rubrique.setNom( "Etat");
		rubrique.setAlias("Etat");
		rubrique.setNomFichier( "prospection_etat" );
		rubrique.setAliasFichier("prospection_etat");
		select.ajouterElement( rubrique );
		rubrique = new Rubrique();
		rubrique.setNom( "IDprospection_activite");
		rubrique.setAlias("IDprospection_activite");
		rubrique.setNomFichier( "prospection_activite" );
		rubrique.setAliasFichier("prospection_activite");
		select.ajouterElement( rubrique );
		// Creer_Par is a left-nested sum: the outer node holds the inner node (first name plus
		// spaces) and then the last name, giving (UT_Prenom + '  ') + UT_Nom. Both nodes get their
		// text before their children are attached.
		Expression expression = new Expression( 0, "+", "Utilisateurs.UT_Prenom + '  ' + Utilisateurs.UT_Nom" );
		Expression expression1 = new Expression( 0, "+", "Utilisateurs.UT_Prenom + '  '" );
		rubrique = new Rubrique();
		rubrique.setNom( "Utilisateurs.UT_Prenom");
		// The alias UT_Prenom is also used for the Utilisateur_Actif column below; the two are
		// told apart only by their table name and table alias.
		rubrique.setAlias("UT_Prenom");
		rubrique.setNomFichier( "Utilisateurs" );
		rubrique.setAliasFichier("Utilisateurs");
		expression1.ajouterElement( rubrique );
		Literal literal = new Literal();
		literal.setValeur( "  " );
		literal.setTypeWL( 16 );
		expression1.ajouterElement( literal );
		expression.ajouterElement( expression1 );
		rubrique = new Rubrique();
		rubrique.setNom( "Utilisateurs.UT_Nom");
		rubrique.setAlias("UT_Nom");
		rubrique.setNomFichier( "Utilisateurs" );
		rubrique.setAliasFichier("Utilisateurs");
		expression.ajouterElement( rubrique );
		// The alias is set after both operands are attached and before the expression joins the
		// select list.
		expression.setAlias( "Creer_Par" );
		select.ajouterElement( expression );
		// Same shape as Creer_Par, but over Utilisateur_Actif and with a single space literal.
		expression = new Expression( 0, "+", "Utilisateur_Actif.UT_Prenom + ' ' + Utilisateur_Actif.UT_Nom" );
		expression1 = new Expression( 0, "+", "Utilisateur_Actif.UT_Prenom + ' '" );
		rubrique = new Rubrique();
		rubrique.setNom( "Utilisateur_Actif.UT_Prenom");
		rubrique.setAlias("UT_Prenom");
		rubrique.setNomFichier( "Utilisateur_Actif" );
		rubrique.setAliasFichier("Utilisateur_Actif");
		expression1.ajouterElement( rubrique );
		literal = new Literal();
		literal.setValeur( " " );
		literal.setTypeWL( 16 );
		expression1.ajouterElement( literal );
		expression.ajouterElement( expression1 );
		rubrique = new Rubrique();
		rubrique.setNom( "Utilisateur_Actif.UT_Nom");
		rubrique.setAlias("UT_Nom");
		rubrique.setNomFichier( "Utilisateur_Actif" );
		rubrique.setAliasFichier("Utilisateur_Actif");
		expression.ajouterElement( rubrique );
		expression.setAlias( "Attribuer_A" );
		select.ajouterElement( expression );
		// Five table nodes, in the same order as the positions served by getNomFichier and
		// getAliasFichier.
		From from = new From();
		Fichier fichier = new Fichier();
		fichier.setNom( "Utilisateur_Actif");
		fichier.setAlias("Utilisateur_Actif");
		from.ajouterElement( fichier );
		fichier = new Fichier();
		fichier.setNom( "prospection_activite");
		fichier.setAlias("prospection_activite");
		from.ajouterElement( fichier );
		fichier = new Fichier();
		fichier.setNom( "prospection_etat");
		fichier.setAlias("prospection_etat");
		from.ajouterElement( fichier );
		fichier = new Fichier();
		fichier.setNom( "prospection_activite_type");
		fichier.setAlias("prospection_activite_type");
		from.ajouterElement( fichier );
		fichier = new Fichier();
		fichier.setNom( "Utilisateurs");
		fichier.setAlias("Utilisateurs");
		from.ajouterElement( fichier );
		
		
		Requete arbreRequete = new Requete( 1 );
		arbreRequete.ajouterClause( select );
		arbreRequete.ajouterClause( from );
		// The four join tests and the id filter form a left-deep AND chain: 00 = (01 AND id
		// filter), 01 = (02 AND state join), 02 = (03 AND type join), 03 = (assignee join AND
		// creator join). Each level's text covers everything beneath it, so the texts of 01 to 03
		// are successive prefixes of 00's text.
		Expression expressionPrincipale00 = new Expression( 24, "AND", "prospection_activite.assigne_a_id = Utilisateur_Actif.Utilisateur_ID\r\n\tAND\t\tprospection_activite.cree_par_id = Utilisateurs.IDUtilisateurs\r\n\tAND\t\tprospection_activite.Activite_Type_ID = prospection_activite_type.IDprospection_activite_type\r\n\tAND\t\tprospection_activite.etat_id = prospection_etat.IDprospection_etat\r\n\tAND\r\n\t(\r\n\t\tprospection_activite.IDprospection_activite = {PIDprospection_activite}\r\n\t)" );
		Expression expressionPrincipale01 = new Expression( 24, "AND", "prospection_activite.assigne_a_id = Utilisateur_Actif.Utilisateur_ID\r\n\tAND\t\tprospection_activite.cree_par_id = Utilisateurs.IDUtilisateurs\r\n\tAND\t\tprospection_activite.Activite_Type_ID = prospection_activite_type.IDprospection_activite_type\r\n\tAND\t\tprospection_activite.etat_id = prospection_etat.IDprospection_etat" );
		Expression expressionPrincipale02 = new Expression( 24, "AND", "prospection_activite.assigne_a_id = Utilisateur_Actif.Utilisateur_ID\r\n\tAND\t\tprospection_activite.cree_par_id = Utilisateurs.IDUtilisateurs\r\n\tAND\t\tprospection_activite.Activite_Type_ID = prospection_activite_type.IDprospection_activite_type" );
		Expression expressionPrincipale03 = new Expression( 24, "AND", "prospection_activite.assigne_a_id = Utilisateur_Actif.Utilisateur_ID\r\n\tAND\t\tprospection_activite.cree_par_id = Utilisateurs.IDUtilisateurs" );
		// Each comparison node takes its left column first, then its right one; the AND levels are
		// then filled bottom-up, innermost first.
		Expression expressionPrincipale04 = new Expression( 9, "=", "prospection_activite.assigne_a_id = Utilisateur_Actif.Utilisateur_ID" );
		rubrique = new Rubrique();
		rubrique.setNom( "prospection_activite.assigne_a_id");
		rubrique.setAlias("assigne_a_id");
		rubrique.setNomFichier( "prospection_activite" );
		rubrique.setAliasFichier("prospection_activite");
		expressionPrincipale04.ajouterElement( rubrique );
		rubrique = new Rubrique();
		rubrique.setNom( "Utilisateur_Actif.Utilisateur_ID");
		rubrique.setAlias("Utilisateur_ID");
		rubrique.setNomFichier( "Utilisateur_Actif" );
		rubrique.setAliasFichier("Utilisateur_Actif");
		expressionPrincipale04.ajouterElement( rubrique );
		// Attaching 04 before 05 makes the assignee join the left operand of level 03 and the
		// creator join its right operand.
		expressionPrincipale03.ajouterElement( expressionPrincipale04 );
		Expression expressionPrincipale05 = new Expression( 9, "=", "prospection_activite.cree_par_id = Utilisateurs.IDUtilisateurs" );
		rubrique = new Rubrique();
		rubrique.setNom( "prospection_activite.cree_par_id");
		rubrique.setAlias("cree_par_id");
		rubrique.setNomFichier( "prospection_activite" );
		rubrique.setAliasFichier("prospection_activite");
		expressionPrincipale05.ajouterElement( rubrique );
		rubrique = new Rubrique();
		rubrique.setNom( "Utilisateurs.IDUtilisateurs");
		rubrique.setAlias("IDUtilisateurs");
		rubrique.setNomFichier( "Utilisateurs" );
		rubrique.setAliasFichier("Utilisateurs");
		expressionPrincipale05.ajouterElement( rubrique );
		expressionPrincipale03.ajouterElement( expressionPrincipale05 );
		// Level 03 becomes the left operand of 02, ahead of the type join added next.
		expressionPrincipale02.ajouterElement( expressionPrincipale03 );
		Expression expressionPrincipale06 = new Expression( 9, "=", "prospection_activite.Activite_Type_ID = prospection_activite_type.IDprospection_activite_type" );
		rubrique = new Rubrique();
		rubrique.setNom( "prospection_activite.Activite_Type_ID");
		rubrique.setAlias("Activite_Type_ID");
		rubrique.setNomFichier( "prospection_activite" );
		rubrique.setAliasFichier("prospection_activite");
		expressionPrincipale06.ajouterElement( rubrique );
		rubrique = new Rubrique();
		rubrique.setNom( "prospection_activite_type.IDprospection_activite_type");
		rubrique.setAlias("IDprospection_activite_type");
		rubrique.setNomFichier( "prospection_activite_type" );
		rubrique.setAliasFichier("prospection_activite_type");
		expressionPrincipale06.ajouterElement( rubrique );
		expressionPrincipale02.ajouterElement( expressionPrincipale06 );
		// Level 02 becomes the left operand of 01, ahead of the state join.
		expressionPrincipale01.ajouterElement( expressionPrincipale02 );
		Expression expressionPrincipale07 = new Expression( 9, "=", "prospection_activite.etat_id = prospection_etat.IDprospection_etat" );
		rubrique = new Rubrique();
		rubrique.setNom( "prospection_activite.etat_id");
		rubrique.setAlias("etat_id");
		rubrique.setNomFichier( "prospection_activite" );
		rubrique.setAliasFichier("prospection_activite");
		expressionPrincipale07.ajouterElement( rubrique );
		rubrique = new Rubrique();
		rubrique.setNom( "prospection_etat.IDprospection_etat");
		rubrique.setAlias("IDprospection_etat");
		rubrique.setNomFichier( "prospection_etat" );
		rubrique.setAliasFichier("prospection_etat");
		expressionPrincipale07.ajouterElement( rubrique );
		expressionPrincipale01.ajouterElement( expressionPrincipale07 );
		// Level 01 becomes the left operand of 00; the id filter added below is its right operand.
		expressionPrincipale00.ajouterElement( expressionPrincipale01 );
		Expression expressionPrincipale08 = new Expression( 9, "=", "prospection_activite.IDprospection_activite = {PIDprospection_activite}" );
		rubrique = new Rubrique();
		rubrique.setNom( "prospection_activite.IDprospection_activite");
		rubrique.setAlias("IDprospection_activite");
		rubrique.setNomFichier( "prospection_activite" );
		rubrique.setAliasFichier("prospection_activite");
		expressionPrincipale08.ajouterElement( rubrique );
		// The placeholder node names the parameter without braces or suffix and is the right
		// operand of the id comparison.
		Parametre parametre = new Parametre();
		parametre.setNom( "PIDprospection_activite" );
		expressionPrincipale08.ajouterElement( parametre );
		expressionPrincipale00.ajouterElement( expressionPrincipale08 );
		// Only the top node 00 is handed to the WHERE clause; every lower level reaches it through
		// the chain of attachments above.
		Where where = new Where();
		where.ajouterElement( expressionPrincipale00 );
		arbreRequete.ajouterClause( where );
		// The sort column is prospection_activite.cree_le, the same column as the second select
		// item, described by a new node rather than by reusing that item.
		OrderBy orderBy = new OrderBy();
		rubrique = new Rubrique();
		rubrique.setNom( "cree_le");
		rubrique.setAlias("cree_le");
		rubrique.setNomFichier( "prospection_activite" );
		rubrique.setAliasFichier("prospection_activite");
		// Both option values are passed as strings.
		rubrique.ajouterOption( EWDOptionRequete.TRI, "0" );
		rubrique.ajouterOption( EWDOptionRequete.INDEX_RUB, "1" );
		orderBy.ajouterElement( rubrique );
		arbreRequete.ajouterClause( orderBy );
		
		// Returns the tree with all four clauses attached; nothing is cached, so each call yields
		// a separate tree.
		return arbreRequete;
	}
}
