/*
 * Describes a query on the Devis table that returns IDDevis and DV_IDClients for rows whose
 * IDDevis appears in the IN list filled by ParamIDDevis. It gives the engine the resource ID and
 * names, the SQL text, the table by index, and a node tree from initArbre. The text and the tree
 * describe the same query, so any change belongs in both. There is no ORDER BY, so the query
 * itself asks for no row order.
 */
package com.fendenex.prepa_devis.wdgen;

import com.fendenex.prepa_devis.R;
import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_SansNom_Technisol_Commerciaux1 extends WDDescRequeteWDR
{
	
	/**
	 * @see fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR#getIdWDR()
	 */
	public int getIdWDR()
	{
		// Refers to the raw resource whose name is the string returned by getNomFichierWDR.
		return R.raw.req_sansnom_technisol_commerciaux1;
	}
	
	/**
	 * @see fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR#getNomLogique()
	 */
	public String getNomLogique()
	{
		return "REQ_SansNom_Technisol_Commerciaux1";
	}
	
	/**
	 * @see fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR#getNomFichierWDR()
	 */
	public String getNomFichierWDR()
	{
		return "req_sansnom_technisol_commerciaux1";
	}
	
	/**
	 * @see fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR#getCodeSQLOriginal()
	 */
	public String getCodeSQLOriginal()
	{
		// A single marker, ParamIDDevis at position 0, fills the IN list. The tree below names it
		// without the position suffix.
		return " SELECT  Devis.IDDevis AS IDDevis,	 Devis.DV_IDClients AS DV_IDClients  FROM  Devis  WHERE   Devis.IDDevis IN ({ParamIDDevis#0}) ";
	}
	
	/**
	 * @see fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR#getNomFichier(int)
	 */
	public String getNomFichier(int pIndiceFichier)
	{
		// Index 0 is the Devis table, the only one in the query; any other index gives null.
		switch(pIndiceFichier)
		{
			case 0 : return "Devis";
			
		}
		return null;
	}
	
	/**
	 * @see fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR#getAliasFichier(int)
	 */
	public String getAliasFichier(int pIndiceFichier)
	{
		switch(pIndiceFichier)
		{
			// The alias equals the table name, so this returns the same value as getNomFichier for
			// every index.
			case 0 : return "Devis";
			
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
		// Both selected columns use the bare name, an alias equal to the name, and Devis as file
		// and file alias. They are added in the order of the SQL text.
		WDDescRequeteWDR.Rubrique rubriqueDevisIDDevis=new WDDescRequeteWDR.Rubrique();
		rubriqueDevisIDDevis.setNom("IDDevis");
		rubriqueDevisIDDevis.setAlias("IDDevis");
		rubriqueDevisIDDevis.setNomFichier("Devis");
		rubriqueDevisIDDevis.setAliasFichier("Devis");
		select.ajouterElement(rubriqueDevisIDDevis);
		WDDescRequeteWDR.Rubrique rubriqueDevisDVIDClients=new WDDescRequeteWDR.Rubrique();
		rubriqueDevisDVIDClients.setNom("DV_IDClients");
		rubriqueDevisDVIDClients.setAlias("DV_IDClients");
		rubriqueDevisDVIDClients.setNomFichier("Devis");
		rubriqueDevisDVIDClients.setAliasFichier("Devis");
		select.ajouterElement(rubriqueDevisDVIDClients);
		
		// Création du noeud "FROM"
		WDDescRequeteWDR.From from=new WDDescRequeteWDR.From();
		WDDescRequeteWDR.Fichier fichierDevis=new WDDescRequeteWDR.Fichier();
		fichierDevis.setNom("Devis");
		fichierDevis.setAlias("Devis");
		from.ajouterElement(fichierDevis);
		
		// Création du noeud 'Requete'
		WDDescRequeteWDR.Requete root=new WDDescRequeteWDR.Requete(1);
		root.ajouterClause(select);
		root.ajouterClause(from);
		
		// Création du noeud "WHERE"
		WDDescRequeteWDR.Expression expressionIn=new WDDescRequeteWDR.Expression(22, "IN", "Devis.IDDevis IN ({ParamIDDevis})");
		// The IN expression takes the column operand first, using its table-prefixed name, and
		// then the parameter, matching the text Devis.IDDevis IN ({ParamIDDevis}).
		WDDescRequeteWDR.Rubrique rubriqueCondIDDevis=new WDDescRequeteWDR.Rubrique();
		rubriqueCondIDDevis.setNom("Devis.IDDevis");
		rubriqueCondIDDevis.setAlias("IDDevis");
		rubriqueCondIDDevis.setNomFichier("Devis");
		rubriqueCondIDDevis.setAliasFichier("Devis");
		expressionIn.ajouterElement(rubriqueCondIDDevis);
		WDDescRequeteWDR.Parametre parametreParamIDDevis=new WDDescRequeteWDR.Parametre();
		parametreParamIDDevis.setNom("ParamIDDevis");
		expressionIn.ajouterElement(parametreParamIDDevis);
		// The list in the text holds one parameter marker, and the IN-count option is set to "1".
		// NOT_IN is given as "0" while the text uses plain IN.
		expressionIn.ajouterOption(EWDOptionRequete.NB_EXPRESSIONS_IN, "1");
		expressionIn.ajouterOption(EWDOptionRequete.NOT_IN, "0");
		WDDescRequeteWDR.Where where=new WDDescRequeteWDR.Where();
		where.ajouterElement(expressionIn);
		// WHERE is attached after SELECT and FROM and is the last clause, so the root holds three
		// clauses.
		root.ajouterClause(where);
		return root;
	}
	
}
