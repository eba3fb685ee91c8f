/*
 * Describes a lookup on the Utilisateurs table that returns IDUtilisateurs, UT_Nom and UT_Prenom
 * for rows whose IDUtilisateurs equals the PIdUser parameter. It supplies the engine with the
 * resource ID, the logical and resource names, the SQL text, the table by index, and a node tree
 * from initArbre. The SQL text and the tree state the same query, so a change to one needs the
 * same change in the other. The result has no ORDER BY.
 */
package com.fendenex.prepa_devis.wdgen;

import com.fendenex.prepa_devis.R;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Time_Line_User_Cherche extends WDDescRequeteWDR
{
	
	/**
	 * @see fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR#getIdWDR()
	 */
	public int getIdWDR()
	{
		// Refers to the raw resource whose name is the string returned by getNomFichierWDR.
		return R.raw.req_time_line_user_cherche;
	}
	
	/**
	 * @see fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR#getNomLogique()
	 */
	public String getNomLogique()
	{
		return "REQ_Time_Line_User_Cherche";
	}
	
	/**
	 * @see fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR#getNomFichierWDR()
	 */
	public String getNomFichierWDR()
	{
		return "req_time_line_user_cherche";
	}
	
	/**
	 * @see fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR#getCodeSQLOriginal()
	 */
	public String getCodeSQLOriginal()
	{
		// PIdUser is the only parameter, at position 0. For example, with PIdUser set to 12, the
		// rows with IDUtilisateurs 12 are returned together with their UT_Nom and UT_Prenom.
		return " SELECT  Utilisateurs.IDUtilisateurs AS IDUtilisateurs,	 Utilisateurs.UT_Nom AS UT_Nom,	 Utilisateurs.UT_Prenom AS UT_Prenom  FROM  Utilisateurs  WHERE   Utilisateurs.IDUtilisateurs = {PIdUser#0}";
	}
	
	/**
	 * @see fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR#getNomFichier(int)
	 */
	public String getNomFichier(int pIndiceFichier)
	{
		// Index 0 is the Utilisateurs table, the only one in the query; any other index gives
		// null.
		switch(pIndiceFichier)
		{
			case 0 : return "Utilisateurs";
			
		}
		return null;
	}
	
	/**
	 * @see fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR#getAliasFichier(int)
	 */
	public String getAliasFichier(int pIndiceFichier)
	{
		// The alias equals the table name, so this returns the same value as getNomFichier for
		// every index.
		switch(pIndiceFichier)
		{
			case 0 : return "Utilisateurs";
			
		}
		return null;
	}
	
	/**
	 * @see fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR#initArbre()
	 */
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
	{
		// Création du noeud "SELECT"
		WDDescRequeteWDR.Select select=new WDDescRequeteWDR.Select();
		select.setType(1);
		// The three columns use bare names, aliases equal to those names, and Utilisateurs as file
		// and file alias. They are appended in SQL-text order.
		WDDescRequeteWDR.Rubrique rubriqueUtilisateursIDUtilisateurs=new WDDescRequeteWDR.Rubrique();
		rubriqueUtilisateursIDUtilisateurs.setNom("IDUtilisateurs");
		rubriqueUtilisateursIDUtilisateurs.setAlias("IDUtilisateurs");
		rubriqueUtilisateursIDUtilisateurs.setNomFichier("Utilisateurs");
		rubriqueUtilisateursIDUtilisateurs.setAliasFichier("Utilisateurs");
		select.ajouterElement(rubriqueUtilisateursIDUtilisateurs);
		WDDescRequeteWDR.Rubrique rubriqueUtilisateursUTNom=new WDDescRequeteWDR.Rubrique();
		rubriqueUtilisateursUTNom.setNom("UT_Nom");
		rubriqueUtilisateursUTNom.setAlias("UT_Nom");
		rubriqueUtilisateursUTNom.setNomFichier("Utilisateurs");
		rubriqueUtilisateursUTNom.setAliasFichier("Utilisateurs");
		select.ajouterElement(rubriqueUtilisateursUTNom);
		WDDescRequeteWDR.Rubrique rubriqueUtilisateursUTPrenom=new WDDescRequeteWDR.Rubrique();
		rubriqueUtilisateursUTPrenom.setNom("UT_Prenom");
		rubriqueUtilisateursUTPrenom.setAlias("UT_Prenom");
		rubriqueUtilisateursUTPrenom.setNomFichier("Utilisateurs");
		rubriqueUtilisateursUTPrenom.setAliasFichier("Utilisateurs");
		select.ajouterElement(rubriqueUtilisateursUTPrenom);
		
		// Création du noeud "FROM"
		WDDescRequeteWDR.From from=new WDDescRequeteWDR.From();
		// FROM lists only Utilisateurs, aliased to itself, as getAliasFichier reports for index 0.
		WDDescRequeteWDR.Fichier fichierUtilisateurs=new WDDescRequeteWDR.Fichier();
		fichierUtilisateurs.setNom("Utilisateurs");
		fichierUtilisateurs.setAlias("Utilisateurs");
		from.ajouterElement(fichierUtilisateurs);
		
		// Création du noeud 'Requete'
		WDDescRequeteWDR.Requete root=new WDDescRequeteWDR.Requete(1);
		// SELECT and FROM go on the root before WHERE, following the clause order of the SQL text.
		root.ajouterClause(select);
		root.ajouterClause(from);
		
		// Création du noeud "WHERE"
		WDDescRequeteWDR.Expression expressionIDUtilisateurs=new WDDescRequeteWDR.Expression(9, "=", "Utilisateurs.IDUtilisateurs = {PIdUser}");
		// In the condition the column carries the table prefix while its alias keeps the bare
		// name. The column operand is added before the parameter, as in the text.
		WDDescRequeteWDR.Rubrique rubriqueCondIDUtilisateurs=new WDDescRequeteWDR.Rubrique();
		rubriqueCondIDUtilisateurs.setNom("Utilisateurs.IDUtilisateurs");
		rubriqueCondIDUtilisateurs.setAlias("IDUtilisateurs");
		rubriqueCondIDUtilisateurs.setNomFichier("Utilisateurs");
		rubriqueCondIDUtilisateurs.setAliasFichier("Utilisateurs");
		expressionIDUtilisateurs.ajouterElement(rubriqueCondIDUtilisateurs);
		// The parameter node holds only the name PIdUser, without the position suffix the SQL text
		// uses.
		WDDescRequeteWDR.Parametre parametrePIdUser=new WDDescRequeteWDR.Parametre();
		parametrePIdUser.setNom("PIdUser");
		expressionIDUtilisateurs.ajouterElement(parametrePIdUser);
		WDDescRequeteWDR.Where where=new WDDescRequeteWDR.Where();
		where.ajouterElement(expressionIDUtilisateurs);
		root.ajouterClause(where);
		// The returned root holds three clauses: SELECT, FROM and WHERE.
		return root;
	}
	
}
