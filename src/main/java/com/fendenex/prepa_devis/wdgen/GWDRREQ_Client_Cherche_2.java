/*
 * Describes one fixed search query over the Clients and CPVille tables for the WDJava query
 * engine. initArbre builds it as a tree, clause by clause: a select list, a two-table FROM, a
 * WHERE that joins the tables and filters with three LIKE parameters, an ORDER BY and a 50-row
 * limit. getCodeSQLOriginal returns the same query as SQL text. The table indexes 0 and 1 used by
 * getNomFichier and getAliasFichier follow the FROM order, CPVille then Clients. Every tree node
 * is a new object attached to its parent before the shared local variable is reassigned.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Client_Cherche_2 extends fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR
{
	/**
	 * Maps a table index to its alias. Index 0 gives CPVille and 1 gives Clients, in the order the
	 * tables are added to FROM in initArbre. Any other index, negative included, gives null. Each
	 * alias here equals its table name, so the result matches getNomFichier.
	 */
	public String getAliasFichier(int idFichier)
	{
		String nomFic = null;
		switch (idFichier)
		{
			case 0:
				nomFic = "CPVille";
				break;
			case 1:
				nomFic = "Clients";
				break;
			default:
				nomFic = null;
				break;
		}
		return nomFic;
	}

	/**
	 * Adds the Select, From, Where, OrderBy and Limit clauses with ajouterClause, in that order.
	 * This matches the SELECT … FROM … WHERE … ORDER BY order of getCodeSQLOriginal, where the
	 * limit shows as TOP 50 at the start.
	 */
	public fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
	{
		WDDescRequeteWDR.Requete requete = new WDDescRequeteWDR.Requete( 1 );
		WDDescRequeteWDR.Select clauseSelect = new WDDescRequeteWDR.Select();
		clauseSelect.setType( 1 );
		// Each selected column is a Rubrique holding its column name, its output alias, and its
		// table name and alias. The fifteen columns below run in the same order as the SQL text,
		// and that order sets the zero-based position used by the ORDER BY entry.
		WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom( "IDClients" );
		rubrique.setAlias( "IDClients" );
		rubrique.setNomFichier( "Clients" );
		rubrique.setAliasFichier( "Clients" );
		clauseSelect.ajouterElement( rubrique );
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom( "CL_Code" );
		rubrique.setAlias( "CL_Code" );
		rubrique.setNomFichier( "Clients" );
		rubrique.setAliasFichier( "Clients" );
		clauseSelect.ajouterElement( rubrique );
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom( "CL_Nom" );
		rubrique.setAlias( "CL_Nom" );
		rubrique.setNomFichier( "Clients" );
		rubrique.setAliasFichier( "Clients" );
		clauseSelect.ajouterElement( rubrique );
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom( "CL_NomFact" );
		rubrique.setAlias( "CL_NomFact" );
		rubrique.setNomFichier( "Clients" );
		rubrique.setAliasFichier( "Clients" );
		clauseSelect.ajouterElement( rubrique );
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom( "CL_Adresse" );
		rubrique.setAlias( "CL_Adresse" );
		rubrique.setNomFichier( "Clients" );
		rubrique.setAliasFichier( "Clients" );
		clauseSelect.ajouterElement( rubrique );
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom( "CL_IDCPVilles" );
		rubrique.setAlias( "CL_IDCPVilles" );
		rubrique.setNomFichier( "Clients" );
		rubrique.setAliasFichier( "Clients" );
		clauseSelect.ajouterElement( rubrique );
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom( "CL_Tel" );
		rubrique.setAlias( "CL_Tel" );
		rubrique.setNomFichier( "Clients" );
		rubrique.setAliasFichier( "Clients" );
		clauseSelect.ajouterElement( rubrique );
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom( "CL_Fax" );
		rubrique.setAlias( "CL_Fax" );
		rubrique.setNomFichier( "Clients" );
		rubrique.setAliasFichier( "Clients" );
		clauseSelect.ajouterElement( rubrique );
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom( "CL_Notes" );
		rubrique.setAlias( "CL_Notes" );
		rubrique.setNomFichier( "Clients" );
		rubrique.setAliasFichier( "Clients" );
		clauseSelect.ajouterElement( rubrique );
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom( "CL_NomAbrege" );
		rubrique.setAlias( "CL_NomAbrege" );
		rubrique.setNomFichier( "Clients" );
		rubrique.setAliasFichier( "Clients" );
		clauseSelect.ajouterElement( rubrique );
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom( "CL_Email" );
		rubrique.setAlias( "CL_Email" );
		rubrique.setNomFichier( "Clients" );
		rubrique.setAliasFichier( "Clients" );
		clauseSelect.ajouterElement( rubrique );
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom( "CL_TypeClient" );
		rubrique.setAlias( "CL_TypeClient" );
		rubrique.setNomFichier( "Clients" );
		rubrique.setAliasFichier( "Clients" );
		clauseSelect.ajouterElement( rubrique );
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom( "CL_IDFormeJuridique" );
		rubrique.setAlias( "CL_IDFormeJuridique" );
		rubrique.setNomFichier( "Clients" );
		rubrique.setAliasFichier( "Clients" );
		clauseSelect.ajouterElement( rubrique );
		// The last two columns come from CPVille, not Clients, so their table name and alias
		// differ from the ones above.
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom( "CP_CPostal" );
		rubrique.setAlias( "CP_CPostal" );
		rubrique.setNomFichier( "CPVille" );
		rubrique.setAliasFichier( "CPVille" );
		clauseSelect.ajouterElement( rubrique );
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom( "CP_Ville" );
		rubrique.setAlias( "CP_Ville" );
		rubrique.setNomFichier( "CPVille" );
		rubrique.setAliasFichier( "CPVille" );
		clauseSelect.ajouterElement( rubrique );
		requete.ajouterClause( clauseSelect );
		// CPVille is added first and Clients second. This is the order the indexes 0 and 1 in
		// getNomFichier and getAliasFichier refer to, so keep those switches in step if the tables
		// are reordered.
		WDDescRequeteWDR.From clauseFrom = new WDDescRequeteWDR.From();
		WDDescRequeteWDR.Fichier table = new WDDescRequeteWDR.Fichier();
		table.setNom( "CPVille" );
		table.setAlias( "CPVille" );
		clauseFrom.ajouterElement( table );
		table = new WDDescRequeteWDR.Fichier();
		table.setNom( "Clients" );
		table.setAlias( "Clients" );
		clauseFrom.ajouterElement( table );
		requete.ajouterClause( clauseFrom );
		// Root of the WHERE condition: an AND node whose text spans the whole condition. Its two
		// children, added below in order, are the join equality and the nested AND of the three
		// LIKE filters.
		WDDescRequeteWDR.Expression op = new WDDescRequeteWDR.Expression( 24, "AND", "Clients.CL_IDCPVillesFact = CPVille.IDCPVille\r\n\tAND\r\n\t(\r\n\t\tClients.CL_Nom LIKE %{PCL_Nom}%\r\n\t\tAND\tCPVille.CP_CPostal LIKE %{PCP_CPostal}%\r\n\t\tAND\tCPVille.CP_Ville LIKE %{PCP_Ville}%\r\n\t)" );
		// Equality node with two column operands, Clients.CL_IDCPVillesFact first and
		// CPVille.IDCPVille second, linking each client row to a CPVille row.
		WDDescRequeteWDR.Expression expression = new WDDescRequeteWDR.Expression( 9, "=", "Clients.CL_IDCPVillesFact = CPVille.IDCPVille" );
		rubrique = new WDDescRequeteWDR.Rubrique();
		// Inside expressions the name is qualified with the table while the alias is the bare
		// column name, unlike the select list, where both are bare.
		rubrique.setNom( "Clients.CL_IDCPVillesFact" );
		rubrique.setAlias( "CL_IDCPVillesFact" );
		rubrique.setNomFichier( "Clients" );
		rubrique.setAliasFichier( "Clients" );
		expression.ajouterElement( rubrique );
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom( "CPVille.IDCPVille" );
		rubrique.setAlias( "IDCPVille" );
		rubrique.setNomFichier( "CPVille" );
		rubrique.setAliasFichier( "CPVille" );
		expression.ajouterElement( rubrique );
		op.ajouterElement( expression );
		// The three filters nest as two binary ANDs. expression holds expression2 (name AND postal
		// code) and then the city LIKE, giving ((CL_Nom LIKE …) AND (CP_CPostal LIKE …)) AND
		// (CP_Ville LIKE …). Each node's text is the slice of the condition it covers.
		expression = new WDDescRequeteWDR.Expression( 24, "AND", "Clients.CL_Nom LIKE %{PCL_Nom}%\r\n\t\tAND\tCPVille.CP_CPostal LIKE %{PCP_CPostal}%\r\n\t\tAND\tCPVille.CP_Ville LIKE %{PCP_Ville}%" );
		WDDescRequeteWDR.Expression expression2 = new WDDescRequeteWDR.Expression( 24, "AND", "Clients.CL_Nom LIKE %{PCL_Nom}%\r\n\t\tAND\tCPVille.CP_CPostal LIKE %{PCP_CPostal}%" );
		WDDescRequeteWDR.Expression like = new WDDescRequeteWDR.Expression( 32, "LIKE", "Clients.CL_Nom LIKE %{PCL_Nom}%" );
		// Every LIKE node gets the same six options. Only LIKE_CONTIENT is "1", consistent with
		// the % on both sides of the parameter in the expression text.
		like.ajouterOption( EWDOptionRequete.LIKE_CASE_SENSITIVE, "0" );
		like.ajouterOption( EWDOptionRequete.LIKE_COMMENCE_PAR, "0" );
		like.ajouterOption( EWDOptionRequete.LIKE_CONTIENT, "1" );
		like.ajouterOption( EWDOptionRequete.LIKE_FINI_PAR, "0" );
		like.ajouterOption( EWDOptionRequete.NOT_LIKE, "0" );
		like.ajouterOption( EWDOptionRequete.LIKE_CARACT_ECHAP, "92" );
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom( "Clients.CL_Nom" );
		rubrique.setAlias( "CL_Nom" );
		rubrique.setNomFichier( "Clients" );
		rubrique.setAliasFichier( "Clients" );
		like.ajouterElement( rubrique );
		// A LIKE node takes the column first, then a Parametre named as in the braces of its text.
		// PCL_Nom shows as {PCL_Nom#0} in getCodeSQLOriginal, the first of the three numbered
		// parameters.
		WDDescRequeteWDR.Parametre p = new WDDescRequeteWDR.Parametre();
		p.setNom( "PCL_Nom" );
		like.ajouterElement( p );
		expression2.ajouterElement( like );
		// Reassigning like, rubrique and p is harmless here because the earlier nodes are already
		// attached to expression2.
		like = new WDDescRequeteWDR.Expression( 32, "LIKE", "CPVille.CP_CPostal LIKE %{PCP_CPostal}%" );
		like.ajouterOption( EWDOptionRequete.LIKE_CASE_SENSITIVE, "0" );
		like.ajouterOption( EWDOptionRequete.LIKE_COMMENCE_PAR, "0" );
		like.ajouterOption( EWDOptionRequete.LIKE_CONTIENT, "1" );
		like.ajouterOption( EWDOptionRequete.LIKE_FINI_PAR, "0" );
		like.ajouterOption( EWDOptionRequete.NOT_LIKE, "0" );
		like.ajouterOption( EWDOptionRequete.LIKE_CARACT_ECHAP, "92" );
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom( "CPVille.CP_CPostal" );
		rubrique.setAlias( "CP_CPostal" );
		rubrique.setNomFichier( "CPVille" );
		rubrique.setAliasFichier( "CPVille" );
		like.ajouterElement( rubrique );
		p = new WDDescRequeteWDR.Parametre();
		p.setNom( "PCP_CPostal" );
		like.ajouterElement( p );
		expression2.ajouterElement( like );
		// expression2 is attached only after both its LIKE children and before the city LIKE,
		// which makes it the first operand of expression.
		expression.ajouterElement( expression2 );
		like = new WDDescRequeteWDR.Expression( 32, "LIKE", "CPVille.CP_Ville LIKE %{PCP_Ville}%" );
		like.ajouterOption( EWDOptionRequete.LIKE_CASE_SENSITIVE, "0" );
		like.ajouterOption( EWDOptionRequete.LIKE_COMMENCE_PAR, "0" );
		like.ajouterOption( EWDOptionRequete.LIKE_CONTIENT, "1" );
		like.ajouterOption( EWDOptionRequete.LIKE_FINI_PAR, "0" );
		like.ajouterOption( EWDOptionRequete.NOT_LIKE, "0" );
		like.ajouterOption( EWDOptionRequete.LIKE_CARACT_ECHAP, "92" );
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom( "CPVille.CP_Ville" );
		rubrique.setAlias( "CP_Ville" );
		rubrique.setNomFichier( "CPVille" );
		rubrique.setAliasFichier( "CPVille" );
		like.ajouterElement( rubrique );
		p = new WDDescRequeteWDR.Parametre();
		p.setNom( "PCP_Ville" );
		like.ajouterElement( p );
		expression.ajouterElement( like );
		// expression becomes the second child of op, after the join equality, so the text order of
		// the condition is kept.
		op.ajouterElement( expression );
		WDDescRequeteWDR.Where clauseWhere = new WDDescRequeteWDR.Where();
		clauseWhere.ajouterElement( op );
		requete.ajouterClause( clauseWhere );
		// Sort entry on CL_Nom, which getCodeSQLOriginal renders as ASC.
		WDDescRequeteWDR.OrderBy clauseOrderBy = new WDDescRequeteWDR.OrderBy();
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom( "CL_Nom" );
		rubrique.setAlias( "CL_Nom" );
		rubrique.setNomFichier( "Clients" );
		rubrique.setAliasFichier( "Clients" );
		rubrique.ajouterOption( EWDOptionRequete.TRI, "0" );
		// "2" equals CL_Nom's zero-based position in the select list (IDClients 0, CL_Code 1,
		// CL_Nom 2). Keep it in step if the select order changes.
		rubrique.ajouterOption( EWDOptionRequete.INDEX_RUB, "2" );
		clauseOrderBy.ajouterElement( rubrique );
		requete.ajouterClause( clauseOrderBy );
		// Caps the result at 50 rows from offset 0, shown as TOP 50 in the SQL text.
		WDDescRequeteWDR.Limit clauseLimit = new WDDescRequeteWDR.Limit();
		clauseLimit.setType( 1 );
		clauseLimit.setNbEnregs( 50 );
		clauseLimit.setOffset( 0 );
		requete.ajouterClause( clauseLimit );
		return requete;
	}

	/**
	 * Returns the query as one SQL string, kept in step with the tree from initArbre: same columns
	 * and order, same tables, and ORDER BY CL_Nom ASC. The three parameters are tagged #0 to #2 in
	 * order of appearance. The tree is not derived from this string, so edits must be made in
	 * both.
	 */
	public String getCodeSQLOriginal()
	{
		return " SELECT TOP 50  Clients.IDClients AS IDClients,\t Clients.CL_Code AS CL_Code,\t Clients.CL_Nom AS CL_Nom,\t Clients.CL_NomFact AS CL_NomFact,\t Clients.CL_Adresse AS CL_Adresse,\t Clients.CL_IDCPVilles AS CL_IDCPVilles,\t Clients.CL_Tel AS CL_Tel,\t Clients.CL_Fax AS CL_Fax,\t Clients.CL_Notes AS CL_Notes,\t Clients.CL_NomAbrege AS CL_NomAbrege,\t Clients.CL_Email AS CL_Email,\t Clients.CL_TypeClient AS CL_TypeClient,\t Clients.CL_IDFormeJuridique AS CL_IDFormeJuridique,\t CPVille.CP_CPostal AS CP_CPostal,\t CPVille.CP_Ville AS CP_Ville  FROM  CPVille,\t Clients  WHERE   Clients.CL_IDCPVillesFact = CPVille.IDCPVille  AND  ( Clients.CL_Nom LIKE %{PCL_Nom#0}% AND\tCPVille.CP_CPostal LIKE %{PCP_CPostal#1}% AND\tCPVille.CP_Ville LIKE %{PCP_Ville#2}% )  ORDER BY  CL_Nom ASC";
	}

	/**
	 * Android raw resource identifier from the generated R class. getNomFichierWDR returns the
	 * matching resource name as text.
	 */
	public int getIdWDR()
	{
		return com.fendenex.prepa_devis.R.raw.req_client_cherche_2;
	}

	/**
	 * Same index-to-name mapping as getAliasFichier, since every alias equals its table name.
	 */
	public String getNomFichier(int idFichier)
	{
		String nomFic = null;
		switch (idFichier)
		{
			case 0:
				nomFic = "CPVille";
				break;
			case 1:
				nomFic = "Clients";
				break;
			default:
				nomFic = null;
				break;
		}
		return nomFic;
	}

	public String getNomFichierWDR()
	{
		return "req_client_cherche_2";
	}

	/**
	 * Logical query name, which differs from getNomFichierWDR only in letter case.
	 */
	public String getNomLogique()
	{
		return "REQ_Client_Cherche_2";
	}
}
