/*
 * Describes a single-table query on DevisCoulagePrevu for the WDJava query engine. initArbre
 * builds its tree: six selected columns, a WHERE equality against the parameter PDevisID, and an
 * ORDER BY on DateCréation. getCodeSQLOriginal gives the same query as SQL text. No Limit clause
 * is added, so the text has no TOP cap. Only index 0 names a table in getNomFichier and
 * getAliasFichier.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_CoulageDevisInfo extends fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR
{
	/**
	 * Only index 0 maps to DevisCoulagePrevu, the one table in FROM. Any other index, negative
	 * included, returns null.
	 */
	public String getAliasFichier(int idFichier)
	{
		String nomFic = null;
		if( idFichier == 0 )
		{
			nomFic = "DevisCoulagePrevu";
		}
		else
		{
			nomFic = null;
		}
		return nomFic;
	}

	public fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
	{
		WDDescRequeteWDR.Requete requete = new WDDescRequeteWDR.Requete( 1 );
		WDDescRequeteWDR.Select clauseSelect = new WDDescRequeteWDR.Select();
		clauseSelect.setType( 1 );
		// All six columns come from DevisCoulagePrevu. Their order fixes the positions used by
		// INDEX_RUB below, with DateCréation sixth, at index 5.
		WDDescRequeteWDR.Rubrique rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom( "IDDevisCoulagePrevu" );
		rubrique.setAlias( "IDDevisCoulagePrevu" );
		rubrique.setNomFichier( "DevisCoulagePrevu" );
		rubrique.setAliasFichier( "DevisCoulagePrevu" );
		clauseSelect.ajouterElement( rubrique );
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom( "DevisID" );
		rubrique.setAlias( "DevisID" );
		rubrique.setNomFichier( "DevisCoulagePrevu" );
		rubrique.setAliasFichier( "DevisCoulagePrevu" );
		clauseSelect.ajouterElement( rubrique );
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom( "User_ID" );
		rubrique.setAlias( "User_ID" );
		rubrique.setNomFichier( "DevisCoulagePrevu" );
		rubrique.setAliasFichier( "DevisCoulagePrevu" );
		clauseSelect.ajouterElement( rubrique );
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom( "DateCoulagePrevu" );
		rubrique.setAlias( "DateCoulagePrevu" );
		rubrique.setNomFichier( "DevisCoulagePrevu" );
		rubrique.setAliasFichier( "DevisCoulagePrevu" );
		clauseSelect.ajouterElement( rubrique );
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom( "NoteChantier" );
		rubrique.setAlias( "NoteChantier" );
		rubrique.setNomFichier( "DevisCoulagePrevu" );
		rubrique.setAliasFichier( "DevisCoulagePrevu" );
		clauseSelect.ajouterElement( rubrique );
		rubrique = new WDDescRequeteWDR.Rubrique();
		// The name contains the non-ASCII letter é and is repeated in the ORDER BY entry and the
		// SQL text, so keep all three spellings identical when editing.
		rubrique.setNom( "DateCréation" );
		rubrique.setAlias( "DateCréation" );
		rubrique.setNomFichier( "DevisCoulagePrevu" );
		rubrique.setAliasFichier( "DevisCoulagePrevu" );
		clauseSelect.ajouterElement( rubrique );
		requete.ajouterClause( clauseSelect );
		WDDescRequeteWDR.From clauseFrom = new WDDescRequeteWDR.From();
		WDDescRequeteWDR.Fichier table = new WDDescRequeteWDR.Fichier();
		table.setNom( "DevisCoulagePrevu" );
		table.setAlias( "DevisCoulagePrevu" );
		clauseFrom.ajouterElement( table );
		requete.ajouterClause( clauseFrom );
		// Equality node: first operand the DevisID column, second the parameter PDevisID. It
		// renders as {PDevisID#0} in the SQL text and is the only parameter.
		WDDescRequeteWDR.Expression op = new WDDescRequeteWDR.Expression( 9, "=", "DevisCoulagePrevu.DevisID = {PDevisID}" );
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom( "DevisCoulagePrevu.DevisID" );
		rubrique.setAlias( "DevisID" );
		rubrique.setNomFichier( "DevisCoulagePrevu" );
		rubrique.setAliasFichier( "DevisCoulagePrevu" );
		op.ajouterElement( rubrique );
		WDDescRequeteWDR.Parametre p = new WDDescRequeteWDR.Parametre();
		p.setNom( "PDevisID" );
		op.ajouterElement( p );
		WDDescRequeteWDR.Where clauseWhere = new WDDescRequeteWDR.Where();
		clauseWhere.ajouterElement( op );
		requete.ajouterClause( clauseWhere );
		WDDescRequeteWDR.OrderBy clauseOrderBy = new WDDescRequeteWDR.OrderBy();
		rubrique = new WDDescRequeteWDR.Rubrique();
		rubrique.setNom( "DateCréation" );
		rubrique.setAlias( "DateCréation" );
		rubrique.setNomFichier( "DevisCoulagePrevu" );
		rubrique.setAliasFichier( "DevisCoulagePrevu" );
		// getCodeSQLOriginal renders this sort as DESC. INDEX_RUB "5" is DateCréation's zero-based
		// position in the select list.
		rubrique.ajouterOption( EWDOptionRequete.TRI, "1" );
		rubrique.ajouterOption( EWDOptionRequete.INDEX_RUB, "5" );
		clauseOrderBy.ajouterElement( rubrique );
		requete.ajouterClause( clauseOrderBy );
		return requete;
	}

	/**
	 * SQL text matching the tree from initArbre, with one parameter tagged #0 and DateCréation
	 * sorted DESC. Edit both together.
	 */
	public String getCodeSQLOriginal()
	{
		return " SELECT  DevisCoulagePrevu.IDDevisCoulagePrevu AS IDDevisCoulagePrevu,\t DevisCoulagePrevu.DevisID AS DevisID,\t DevisCoulagePrevu.User_ID AS User_ID,\t DevisCoulagePrevu.DateCoulagePrevu AS DateCoulagePrevu,\t DevisCoulagePrevu.NoteChantier AS NoteChantier,\t DevisCoulagePrevu.DateCréation AS DateCréation  FROM  DevisCoulagePrevu  WHERE   DevisCoulagePrevu.DevisID = {PDevisID#0}  ORDER BY  DateCréation DESC";
	}

	/**
	 * Android raw resource identifier from the generated R class, paired with the name returned by
	 * getNomFichierWDR.
	 */
	public int getIdWDR()
	{
		return com.fendenex.prepa_devis.R.raw.req_coulagedevisinfo;
	}

	public String getNomFichier(int idFichier)
	{
		String nomFic = null;
		if( idFichier == 0 )
		{
			nomFic = "DevisCoulagePrevu";
		}
		else
		{
			nomFic = null;
		}
		return nomFic;
	}

	public String getNomFichierWDR()
	{
		return "req_coulagedevisinfo";
	}

	/**
	 * Logical query name, which differs from getNomFichierWDR only in letter case.
	 */
	public String getNomLogique()
	{
		return "REQ_CoulageDevisInfo";
	}
}
