/*
 * Describes one parameterised query over the gps_coordonnees file in two parallel forms that the
 * base class WDDescRequeteWDR works with. initArbre builds it as a clause tree: a SELECT of eight
 * columns, a FROM, a two-condition WHERE and an ORDER BY. getCodeSQLOriginal returns the same
 * query as SQL text, and nothing in this class checks that the tree and the text agree, so the two
 * must be edited together. The remaining methods identify the query by raw resource id, file name
 * and logical name, and map file index 0 to the single table read. No state is shared: each
 * initArbre call builds a fresh tree.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Itineraire_Gps extends WDDescRequeteWDR {
	
	/**
	 * Each Rubrique names a column and its table, with name and alias both set, and is appended to
	 * its parent node. The clauses are then added to the Requete in the same order as the SQL
	 * text: SELECT, FROM, WHERE, ORDER BY.
	 */
	public Requete initArbre() throws WDInvalidSQLException		{
		Select filascfg1 = new Select ();
		filascfg1.setType(1);
		Rubrique rubascfg1 = new Rubrique ();
		rubascfg1.setNom("IDgps_coordonnees");
		rubascfg1.setAlias("IDgps_coordonnees");
		rubascfg1.setNomFichier("gps_coordonnees");
		rubascfg1.setAliasFichier("gps_coordonnees");
		filascfg1.ajouterElement(rubascfg1);
		Rubrique rubascfg2 = new Rubrique ();
		rubascfg2.setNom("IDprospect_entete");
		rubascfg2.setAlias("IDprospect_entete");
		rubascfg2.setNomFichier("gps_coordonnees");
		rubascfg2.setAliasFichier("gps_coordonnees");
		filascfg1.ajouterElement(rubascfg2);
		Rubrique rubascfg3 = new Rubrique ();
		rubascfg3.setNom("num_ligne");
		rubascfg3.setAlias("num_ligne");
		rubascfg3.setNomFichier("gps_coordonnees");
		rubascfg3.setAliasFichier("gps_coordonnees");
		filascfg1.ajouterElement(rubascfg3);
		Rubrique rubascfg4 = new Rubrique ();
		rubascfg4.setNom("latitude");
		rubascfg4.setAlias("latitude");
		rubascfg4.setNomFichier("gps_coordonnees");
		rubascfg4.setAliasFichier("gps_coordonnees");
		filascfg1.ajouterElement(rubascfg4);
		Rubrique rubascfg5 = new Rubrique ();
		rubascfg5.setNom("longitude");
		rubascfg5.setAlias("longitude");
		rubascfg5.setNomFichier("gps_coordonnees");
		rubascfg5.setAliasFichier("gps_coordonnees");
		filascfg1.ajouterElement(rubascfg5);
		Rubrique rubascfg6 = new Rubrique ();
		rubascfg6.setNom("photo");
		rubascfg6.setAlias("photo");
		rubascfg6.setNomFichier("gps_coordonnees");
		rubascfg6.setAliasFichier("gps_coordonnees");
		filascfg1.ajouterElement(rubascfg6);
		Rubrique rubascfg7 = new Rubrique ();
		rubascfg7.setNom("Note");
		rubascfg7.setAlias("Note");
		rubascfg7.setNomFichier("gps_coordonnees");
		rubascfg7.setAliasFichier("gps_coordonnees");
		filascfg1.ajouterElement(rubascfg7);
		// Adresse is the eighth and last selected column. The SELECT list here must keep the same
		// column order as getCodeSQLOriginal.
		Rubrique rubascfg8 = new Rubrique ();
		rubascfg8.setNom("Adresse");
		rubascfg8.setAlias("Adresse");
		rubascfg8.setNomFichier("gps_coordonnees");
		rubascfg8.setAliasFichier("gps_coordonnees");
		filascfg1.ajouterElement(rubascfg8);
		From fclafrom1 = new From ();
		Fichier fclafichier9 = new Fichier ();
		fclafichier9.setNom("gps_coordonnees");
		fclafichier9.setAlias("gps_coordonnees");
		fclafrom1.ajouterElement(fclafichier9);
		Requete requete = new Requete (1);
		requete.ajouterClause(filascfg1);
		requete.ajouterClause(fclafrom1);
		// The AND node holds the whole condition text, and its two children below are equality
		// tests that each compare one column with one named parameter. A row is returned only when
		// both its own ID and its prospect ID equal the values given for PIDgps_coordonnees and
		// PIDprospect_entete.
		Expression fclawhere1 = new Expression (24,"AND", "gps_coordonnees.IDgps_coordonnees = {PIDgps_coordonnees}\r\n\tAND\tgps_coordonnees.IDprospect_entete = {PIDprospect_entete}");
		Expression expwhe2 = new Expression(9,"=", "gps_coordonnees.IDgps_coordonnees = {PIDgps_coordonnees}");
		Rubrique rublwhe10 = new Rubrique ();
		rublwhe10.setNom("gps_coordonnees.IDgps_coordonnees");
		rublwhe10.setAlias("IDgps_coordonnees");
		rublwhe10.setNomFichier("gps_coordonnees");
		rublwhe10.setAliasFichier("gps_coordonnees");
		expwhe2.ajouterElement(rublwhe10);
		// A Parametre carries only its name, which must match the text in braces in the condition,
		// e.g. PIDgps_coordonnees for {PIDgps_coordonnees}. No value is set here.
		Parametre paramwhe11 = new Parametre ();
		paramwhe11.setNom("PIDgps_coordonnees");
		expwhe2.ajouterElement(paramwhe11);
		fclawhere1.ajouterElement(expwhe2);
		Expression expwhe3 = new Expression(9,"=", "gps_coordonnees.IDprospect_entete = {PIDprospect_entete}");
		Rubrique rublwhe12 = new Rubrique ();
		rublwhe12.setNom("gps_coordonnees.IDprospect_entete");
		rublwhe12.setAlias("IDprospect_entete");
		rublwhe12.setNomFichier("gps_coordonnees");
		rublwhe12.setAliasFichier("gps_coordonnees");
		expwhe3.ajouterElement(rublwhe12);
		Parametre paramwhe13 = new Parametre ();
		paramwhe13.setNom("PIDprospect_entete");
		expwhe3.ajouterElement(paramwhe13);
		fclawhere1.ajouterElement(expwhe3);
		Where fclawhere14 = new Where ();
		fclawhere14.ajouterElement(fclawhere1);
		requete.ajouterClause(fclawhere14);
		OrderBy fclaorderby1 = new OrderBy ();
		// This is the sort column for the ORDER BY, which getCodeSQLOriginal writes as
		// IDgps_coordonnees ASC.
		Rubrique fclaorderby12 = new Rubrique ();
		fclaorderby12.setNom("IDgps_coordonnees");
		fclaorderby12.setAlias("IDgps_coordonnees");
		fclaorderby12.setNomFichier("gps_coordonnees");
		fclaorderby12.setAliasFichier("gps_coordonnees");
		fclaorderby12.ajouterOption(EWDOptionRequete.TRI,"0");
		fclaorderby12.ajouterOption(EWDOptionRequete.INDEX_RUB,"0");
		fclaorderby1.ajouterElement(fclaorderby12);
		requete.ajouterClause(fclaorderby1);
		return requete;
	}

	/**
	 * In this text the placeholders carry #0 and #1 suffixes, numbered in the order the parameters
	 * appear in the WHERE clause. The tree instead uses the plain names.
	 */
	public String getCodeSQLOriginal()		{
		return " SELECT  gps_coordonnees.IDgps_coordonnees AS IDgps_coordonnees,\t gps_coordonnees.IDprospect_entete AS IDprospect_entete,\t gps_coordonnees.num_ligne AS num_ligne,\t gps_coordonnees.latitude AS latitude,\t gps_coordonnees.longitude AS longitude,\t gps_coordonnees.photo AS photo,\t gps_coordonnees.Note AS Note,\t gps_coordonnees.Adresse AS Adresse  FROM  gps_coordonnees  WHERE   gps_coordonnees.IDgps_coordonnees = {PIDgps_coordonnees#0} AND\tgps_coordonnees.IDprospect_entete = {PIDprospect_entete#1}  ORDER BY  IDgps_coordonnees ASC";
	}

	public int getIdWDR()		{
		// Android raw resource id whose name, req_itineraire_gps, is the same string that
		// getNomFichierWDR returns.
		return com.fendenex.prepa_devis.R.raw.req_itineraire_gps;
	}

	public String getNomFichierWDR()		{
		return "req_itineraire_gps";
	}

	public String getNomLogique()		{
		return "REQ_Itineraire_Gps";
	}

	/**
	 * Only index 0 is mapped because the query reads a single file. Any other index returns null,
	 * so a caller must expect null.
	 */
	public String getAliasFichier(int piIndiceFichier)		{
		switch(piIndiceFichier)
			{
			case 0:
				return "gps_coordonnees";
			default:
				return null;
			}
	}

	/**
	 * Same mapping as getAliasFichier, since the table's name and alias are identical here.
	 */
	public String getNomFichier(int piIndiceFichier)		{
		switch(piIndiceFichier)
			{
			case 0:
				return "gps_coordonnees";
			default:
				return null;
			}
	}

}
