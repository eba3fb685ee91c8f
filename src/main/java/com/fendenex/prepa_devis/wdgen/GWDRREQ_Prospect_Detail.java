/*
 * Describes one fixed, parameterised query over the prospect_detail table in two forms.
 * getCodeSQLOriginal gives the SQL text, and initArbre rebuilds the same statement as a tree of
 * Select, From and Where clause objects from the WDDescRequeteWDR base class. The query reads
 * seven columns from the rows whose IDprospect_detail and IDprospect_entete both equal supplied
 * parameters. The other methods return the query's logical name, its packaged raw resource and its
 * table name and alias by position. The text, the tree and the lookups repeat the same table,
 * column and parameter names, so a change to one must be mirrored in the others.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Prospect_Detail extends WDDescRequeteWDR
{

	/**
	 * Placeholders take the form {name#index}: PIDprospect_detail is index 0 and
	 * PIDprospect_entete is index 1, in the order they appear in the WHERE text. Each column is
	 * aliased to its own name and separated from the next by a tab.
	 */
	public String getCodeSQLOriginal()
	{
		return " SELECT  prospect_detail.IDprospect_detail AS IDprospect_detail,\t prospect_detail.IDprospect_entete AS IDprospect_entete,\t prospect_detail.Nom AS Nom,\t prospect_detail.photo AS photo,\t prospect_detail.exif_longitude AS exif_longitude,\t prospect_detail.exif_latitude AS exif_latitude,\t prospect_detail.archiver AS archiver  FROM  prospect_detail  WHERE   prospect_detail.IDprospect_detail = {PIDprospect_detail#0} AND\tprospect_detail.IDprospect_entete = {PIDprospect_entete#1}";
	}

	/**
	 * Refers to the raw Android resource req_prospect_detail, the same name that getNomFichierWDR
	 * returns as a string.
	 */
	public int getIdWDR()
	{
		return com.fendenex.prepa_devis.R.raw.req_prospect_detail;
	}

	/**
	 * Builds a new tree from local objects on each call, since the class has no fields. Clauses
	 * are added to the Requete in SELECT, FROM, WHERE order, matching the SQL text.
	 */
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
	{
		// Eléments pour la construction de la clause SELECT (rubriques du 'select or columns').
		WDDescRequeteWDR.Select select=new WDDescRequeteWDR.Select();
		select.setType(1);
		// Every column gets the same four settings: the bare column name, an alias equal to that
		// name, and a table name and table alias that are both prospect_detail. The seven columns
		// are appended in the order of the SQL column list, so reordering these blocks would put
		// the tree out of step with the text.
		WDDescRequeteWDR.Rubrique rubrique_prospect_detail_IDprospect_detail=new WDDescRequeteWDR.Rubrique();
		rubrique_prospect_detail_IDprospect_detail.setNom("IDprospect_detail");
		rubrique_prospect_detail_IDprospect_detail.setAlias("IDprospect_detail");
		rubrique_prospect_detail_IDprospect_detail.setNomFichier("prospect_detail");
		rubrique_prospect_detail_IDprospect_detail.setAliasFichier("prospect_detail");
		select.ajouterElement(rubrique_prospect_detail_IDprospect_detail);
		WDDescRequeteWDR.Rubrique rubrique_prospect_detail_IDprospect_entete=new WDDescRequeteWDR.Rubrique();
		rubrique_prospect_detail_IDprospect_entete.setNom("IDprospect_entete");
		rubrique_prospect_detail_IDprospect_entete.setAlias("IDprospect_entete");
		rubrique_prospect_detail_IDprospect_entete.setNomFichier("prospect_detail");
		rubrique_prospect_detail_IDprospect_entete.setAliasFichier("prospect_detail");
		select.ajouterElement(rubrique_prospect_detail_IDprospect_entete);
		WDDescRequeteWDR.Rubrique rubrique_prospect_detail_Nom=new WDDescRequeteWDR.Rubrique();
		rubrique_prospect_detail_Nom.setNom("Nom");
		rubrique_prospect_detail_Nom.setAlias("Nom");
		rubrique_prospect_detail_Nom.setNomFichier("prospect_detail");
		rubrique_prospect_detail_Nom.setAliasFichier("prospect_detail");
		select.ajouterElement(rubrique_prospect_detail_Nom);
		WDDescRequeteWDR.Rubrique rubrique_prospect_detail_photo=new WDDescRequeteWDR.Rubrique();
		rubrique_prospect_detail_photo.setNom("photo");
		rubrique_prospect_detail_photo.setAlias("photo");
		rubrique_prospect_detail_photo.setNomFichier("prospect_detail");
		rubrique_prospect_detail_photo.setAliasFichier("prospect_detail");
		select.ajouterElement(rubrique_prospect_detail_photo);
		WDDescRequeteWDR.Rubrique rubrique_prospect_detail_exif_longitude=new WDDescRequeteWDR.Rubrique();
		rubrique_prospect_detail_exif_longitude.setNom("exif_longitude");
		rubrique_prospect_detail_exif_longitude.setAlias("exif_longitude");
		rubrique_prospect_detail_exif_longitude.setNomFichier("prospect_detail");
		rubrique_prospect_detail_exif_longitude.setAliasFichier("prospect_detail");
		select.ajouterElement(rubrique_prospect_detail_exif_longitude);
		WDDescRequeteWDR.Rubrique rubrique_prospect_detail_exif_latitude=new WDDescRequeteWDR.Rubrique();
		rubrique_prospect_detail_exif_latitude.setNom("exif_latitude");
		rubrique_prospect_detail_exif_latitude.setAlias("exif_latitude");
		rubrique_prospect_detail_exif_latitude.setNomFichier("prospect_detail");
		rubrique_prospect_detail_exif_latitude.setAliasFichier("prospect_detail");
		select.ajouterElement(rubrique_prospect_detail_exif_latitude);
		WDDescRequeteWDR.Rubrique rubrique_prospect_detail_archiver=new WDDescRequeteWDR.Rubrique();
		rubrique_prospect_detail_archiver.setNom("archiver");
		rubrique_prospect_detail_archiver.setAlias("archiver");
		rubrique_prospect_detail_archiver.setNomFichier("prospect_detail");
		rubrique_prospect_detail_archiver.setAliasFichier("prospect_detail");
		select.ajouterElement(rubrique_prospect_detail_archiver);
		// Eléments pour la construction de la clause FROM (fichiers).
		WDDescRequeteWDR.From from=new WDDescRequeteWDR.From();
		// This is the only table, and its alias matches the table alias set on every column above
		// and the value returned by getAliasFichier(0).
		WDDescRequeteWDR.Fichier fichier_prospect_detail=new WDDescRequeteWDR.Fichier();
		fichier_prospect_detail.setNom("prospect_detail");
		fichier_prospect_detail.setAlias("prospect_detail");
		from.ajouterElement(fichier_prospect_detail);
		// Eléments pour la construction de la clause WHERE (relations entre fichiers et conditions entre les fichiers).
		WDDescRequeteWDR.Requete requete=new WDDescRequeteWDR.Requete(1);
		requete.ajouterClause(select);
		requete.ajouterClause(from);
		// The root condition is an AND expression holding two child "=" expressions, each made of
		// a column and a parameter. The numeric code passed with each operator is kept as given.
		// The expression text drops the #index suffixes that getCodeSQLOriginal uses.
		WDDescRequeteWDR.Expression expressionWhere_1=new WDDescRequeteWDR.Expression(24,"AND","prospect_detail.IDprospect_detail = {PIDprospect_detail}\r\n\tAND\tprospect_detail.IDprospect_entete = {PIDprospect_entete}");
		WDDescRequeteWDR.Expression expressionWhere_1_1=new WDDescRequeteWDR.Expression(9,"=","prospect_detail.IDprospect_detail = {PIDprospect_detail}");
		WDDescRequeteWDR.Rubrique where_rubrique_prospect_detail_IDprospect_detail=new WDDescRequeteWDR.Rubrique();
		// Unlike the SELECT columns, the WHERE column name is qualified with the table name, while
		// its alias stays bare.
		where_rubrique_prospect_detail_IDprospect_detail.setNom("prospect_detail.IDprospect_detail");
		where_rubrique_prospect_detail_IDprospect_detail.setAlias("IDprospect_detail");
		where_rubrique_prospect_detail_IDprospect_detail.setNomFichier("prospect_detail");
		where_rubrique_prospect_detail_IDprospect_detail.setAliasFichier("prospect_detail");
		expressionWhere_1_1.ajouterElement(where_rubrique_prospect_detail_IDprospect_detail);
		WDDescRequeteWDR.Parametre where_rubrique_prospect_detail_IDprospect_detail_param=new WDDescRequeteWDR.Parametre();
		// The parameter name matches the placeholder in the SQL text without the braces or #index,
		// and the two must stay in step.
		where_rubrique_prospect_detail_IDprospect_detail_param.setNom("PIDprospect_detail");
		expressionWhere_1_1.ajouterElement(where_rubrique_prospect_detail_IDprospect_detail_param);
		expressionWhere_1.ajouterElement(expressionWhere_1_1);
		WDDescRequeteWDR.Expression expressionWhere_1_2=new WDDescRequeteWDR.Expression(9,"=","prospect_detail.IDprospect_entete = {PIDprospect_entete}");
		WDDescRequeteWDR.Rubrique where_rubrique_prospect_detail_IDprospect_entete=new WDDescRequeteWDR.Rubrique();
		where_rubrique_prospect_detail_IDprospect_entete.setNom("prospect_detail.IDprospect_entete");
		where_rubrique_prospect_detail_IDprospect_entete.setAlias("IDprospect_entete");
		where_rubrique_prospect_detail_IDprospect_entete.setNomFichier("prospect_detail");
		where_rubrique_prospect_detail_IDprospect_entete.setAliasFichier("prospect_detail");
		expressionWhere_1_2.ajouterElement(where_rubrique_prospect_detail_IDprospect_entete);
		WDDescRequeteWDR.Parametre where_rubrique_prospect_detail_IDprospect_entete_param=new WDDescRequeteWDR.Parametre();
		where_rubrique_prospect_detail_IDprospect_entete_param.setNom("PIDprospect_entete");
		expressionWhere_1_2.ajouterElement(where_rubrique_prospect_detail_IDprospect_entete_param);
		// The second condition is appended after the first, keeping the left-to-right order of the
		// text.
		expressionWhere_1.ajouterElement(expressionWhere_1_2);
		WDDescRequeteWDR.Where where=new WDDescRequeteWDR.Where();
		where.ajouterElement(expressionWhere_1);
		requete.ajouterClause(where);
		return requete;
	}

	public String getNomLogique()
	{
		return "REQ_Prospect_Detail";
	}

	public String getNomFichierWDR()
	{
		return "req_prospect_detail";
	}
	
	/**
	 * Maps a table position to its name. Position 0 gives prospect_detail, and any other value,
	 * such as 1 or -1, falls through the switch and returns null.
	 */
	public String getNomFichier(int _iPosition)
	{
		switch(_iPosition)
		{
		case 0:
			return "prospect_detail";
		}
		return null;
	}

	/**
	 * Works like getNomFichier but returns the table alias, which here is the same as the name.
	 */
	public String getAliasFichier(int _iPosition)
	{
		switch(_iPosition)
		{
		case 0:
			return "prospect_detail";
		}
		return null;
	}

}
