/*
 * Describes an unfiltered query that reads eleven columns from every row of the
 * prospection_activite table, in two forms. getCodeSQLOriginal gives the SQL text, and initArbre
 * rebuilds it as a tree of Select and From clause objects. There are no parameters and no WHERE
 * clause, so the tree has only two clauses. The other methods return the query's logical name, its
 * packaged raw resource and its table name and alias by position. Table and column names are
 * repeated across the text, the tree and the lookups, so they must be changed together.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Prospection_Activite extends WDDescRequeteWDR
{

	public String getCodeSQLOriginal()
	{
		// The text has no placeholders, so the query takes no parameters. Each column is aliased
		// to its own name and separated from the next by a tab.
		return " SELECT  prospection_activite.IDprospection_activite AS IDprospection_activite,\t prospection_activite.compagnieID AS compagnieID,\t prospection_activite.Activite_Type_ID AS Activite_Type_ID,\t prospection_activite.Resume AS Resume,\t prospection_activite.Date_Echeance AS Date_Echeance,\t prospection_activite.cree_le AS cree_le,\t prospection_activite.cree_par_id AS cree_par_id,\t prospection_activite.assigne_a_id AS assigne_a_id,\t prospection_activite.modifie_le AS modifie_le,\t prospection_activite.etat_id AS etat_id,\t prospection_activite.notes AS notes  FROM  prospection_activite";
	}

	public int getIdWDR()
	{
		// Refers to the raw Android resource req_prospection_activite, the same name that
		// getNomFichierWDR returns.
		return com.fendenex.prepa_devis.R.raw.req_prospection_activite;
	}

	/**
	 * Each call builds a new tree from local objects. Only SELECT and FROM clauses are added,
	 * matching the SQL text, which ends at the table name.
	 */
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
	{
		// Eléments pour la construction de la clause SELECT (rubriques du 'select or columns').
		WDDescRequeteWDR.Select select=new WDDescRequeteWDR.Select();
		// The select type code is set to the same value as in the prospect_detail query and is
		// kept as given.
		select.setType(1);
		// Every column follows one pattern: the bare column name, an alias equal to that name, and
		// a table name and alias that are both prospection_activite. The eleven blocks are
		// appended in the column order of the SQL text, so adding or moving a column here means
		// editing the string in getCodeSQLOriginal the same way.
		WDDescRequeteWDR.Rubrique rubrique_prospection_activite_IDprospection_activite=new WDDescRequeteWDR.Rubrique();
		rubrique_prospection_activite_IDprospection_activite.setNom("IDprospection_activite");
		rubrique_prospection_activite_IDprospection_activite.setAlias("IDprospection_activite");
		rubrique_prospection_activite_IDprospection_activite.setNomFichier("prospection_activite");
		rubrique_prospection_activite_IDprospection_activite.setAliasFichier("prospection_activite");
		select.ajouterElement(rubrique_prospection_activite_IDprospection_activite);
		WDDescRequeteWDR.Rubrique rubrique_prospection_activite_compagnieID=new WDDescRequeteWDR.Rubrique();
		rubrique_prospection_activite_compagnieID.setNom("compagnieID");
		rubrique_prospection_activite_compagnieID.setAlias("compagnieID");
		rubrique_prospection_activite_compagnieID.setNomFichier("prospection_activite");
		rubrique_prospection_activite_compagnieID.setAliasFichier("prospection_activite");
		select.ajouterElement(rubrique_prospection_activite_compagnieID);
		WDDescRequeteWDR.Rubrique rubrique_prospection_activite_Activite_Type_ID=new WDDescRequeteWDR.Rubrique();
		rubrique_prospection_activite_Activite_Type_ID.setNom("Activite_Type_ID");
		rubrique_prospection_activite_Activite_Type_ID.setAlias("Activite_Type_ID");
		rubrique_prospection_activite_Activite_Type_ID.setNomFichier("prospection_activite");
		rubrique_prospection_activite_Activite_Type_ID.setAliasFichier("prospection_activite");
		select.ajouterElement(rubrique_prospection_activite_Activite_Type_ID);
		WDDescRequeteWDR.Rubrique rubrique_prospection_activite_Resume=new WDDescRequeteWDR.Rubrique();
		rubrique_prospection_activite_Resume.setNom("Resume");
		rubrique_prospection_activite_Resume.setAlias("Resume");
		rubrique_prospection_activite_Resume.setNomFichier("prospection_activite");
		rubrique_prospection_activite_Resume.setAliasFichier("prospection_activite");
		select.ajouterElement(rubrique_prospection_activite_Resume);
		WDDescRequeteWDR.Rubrique rubrique_prospection_activite_Date_Echeance=new WDDescRequeteWDR.Rubrique();
		rubrique_prospection_activite_Date_Echeance.setNom("Date_Echeance");
		rubrique_prospection_activite_Date_Echeance.setAlias("Date_Echeance");
		rubrique_prospection_activite_Date_Echeance.setNomFichier("prospection_activite");
		rubrique_prospection_activite_Date_Echeance.setAliasFichier("prospection_activite");
		select.ajouterElement(rubrique_prospection_activite_Date_Echeance);
		WDDescRequeteWDR.Rubrique rubrique_prospection_activite_cree_le=new WDDescRequeteWDR.Rubrique();
		rubrique_prospection_activite_cree_le.setNom("cree_le");
		rubrique_prospection_activite_cree_le.setAlias("cree_le");
		rubrique_prospection_activite_cree_le.setNomFichier("prospection_activite");
		rubrique_prospection_activite_cree_le.setAliasFichier("prospection_activite");
		select.ajouterElement(rubrique_prospection_activite_cree_le);
		WDDescRequeteWDR.Rubrique rubrique_prospection_activite_cree_par_id=new WDDescRequeteWDR.Rubrique();
		rubrique_prospection_activite_cree_par_id.setNom("cree_par_id");
		rubrique_prospection_activite_cree_par_id.setAlias("cree_par_id");
		rubrique_prospection_activite_cree_par_id.setNomFichier("prospection_activite");
		rubrique_prospection_activite_cree_par_id.setAliasFichier("prospection_activite");
		select.ajouterElement(rubrique_prospection_activite_cree_par_id);
		WDDescRequeteWDR.Rubrique rubrique_prospection_activite_assigne_a_id=new WDDescRequeteWDR.Rubrique();
		rubrique_prospection_activite_assigne_a_id.setNom("assigne_a_id");
		rubrique_prospection_activite_assigne_a_id.setAlias("assigne_a_id");
		rubrique_prospection_activite_assigne_a_id.setNomFichier("prospection_activite");
		rubrique_prospection_activite_assigne_a_id.setAliasFichier("prospection_activite");
		select.ajouterElement(rubrique_prospection_activite_assigne_a_id);
		WDDescRequeteWDR.Rubrique rubrique_prospection_activite_modifie_le=new WDDescRequeteWDR.Rubrique();
		rubrique_prospection_activite_modifie_le.setNom("modifie_le");
		rubrique_prospection_activite_modifie_le.setAlias("modifie_le");
		rubrique_prospection_activite_modifie_le.setNomFichier("prospection_activite");
		rubrique_prospection_activite_modifie_le.setAliasFichier("prospection_activite");
		select.ajouterElement(rubrique_prospection_activite_modifie_le);
		WDDescRequeteWDR.Rubrique rubrique_prospection_activite_etat_id=new WDDescRequeteWDR.Rubrique();
		rubrique_prospection_activite_etat_id.setNom("etat_id");
		rubrique_prospection_activite_etat_id.setAlias("etat_id");
		rubrique_prospection_activite_etat_id.setNomFichier("prospection_activite");
		rubrique_prospection_activite_etat_id.setAliasFichier("prospection_activite");
		select.ajouterElement(rubrique_prospection_activite_etat_id);
		WDDescRequeteWDR.Rubrique rubrique_prospection_activite_notes=new WDDescRequeteWDR.Rubrique();
		rubrique_prospection_activite_notes.setNom("notes");
		rubrique_prospection_activite_notes.setAlias("notes");
		rubrique_prospection_activite_notes.setNomFichier("prospection_activite");
		rubrique_prospection_activite_notes.setAliasFichier("prospection_activite");
		select.ajouterElement(rubrique_prospection_activite_notes);
		// Eléments pour la construction de la clause FROM (fichiers).
		WDDescRequeteWDR.From from=new WDDescRequeteWDR.From();
		// This is the only table, and its alias matches the one set on every column and returned
		// by getAliasFichier(0).
		WDDescRequeteWDR.Fichier fichier_prospection_activite=new WDDescRequeteWDR.Fichier();
		fichier_prospection_activite.setNom("prospection_activite");
		fichier_prospection_activite.setAlias("prospection_activite");
		from.ajouterElement(fichier_prospection_activite);
		// Clauses go in SELECT then FROM order. No Where object is created, so the tree carries no
		// filter and matches every row.
		WDDescRequeteWDR.Requete requete=new WDDescRequeteWDR.Requete(1);
		requete.ajouterClause(select);
		requete.ajouterClause(from);
		// The finished tree goes straight to the caller, and no field of this class keeps it.
		return requete;
	}

	public String getNomLogique()
	{
		return "REQ_Prospection_Activite";
	}

	public String getNomFichierWDR()
	{
		return "req_prospection_activite";
	}
	
	/**
	 * Only position 0 is known and returns prospection_activite. Any other position, such as 1,
	 * falls through the switch and returns null.
	 */
	public String getNomFichier(int _iPosition)
	{
		switch(_iPosition)
		{
		case 0:
			return "prospection_activite";
		}
		return null;
	}

	/**
	 * Works like getNomFichier but returns the alias, which for this one table is the same as the
	 * name.
	 */
	public String getAliasFichier(int _iPosition)
	{
		switch(_iPosition)
		{
		case 0:
			return "prospection_activite";
		}
		return null;
	}

}
