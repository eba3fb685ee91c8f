/*
 * Describes a query on the CouleursDevis file that returns IDCouleursDevis, COU_Indice,
 * COU_Couleur and COU_Libelle for the rows whose COU_Indice equals the pIndice parameter, sorted
 * on COU_Indice. The query exists both as SQL text and as a clause tree of Select, From, Where and
 * OrderBy built by initArbre, and the two repeat the same columns, filter and sort. The name
 * getters and getIdWDR link the description to the rqcouleursdevis resource and the CouleursDevis
 * file.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Description de la requète <i>RqCouleursDevis</i>.<br>
 *
 * <br>Généré à partir de : <b>rqcouleursdevis.wdr</b> 
 */
public class GWDRRqCouleursDevis extends WDDescRequeteWDR {

	@Override
	public String getNomFichierWDR()	
	{
		return "rqcouleursdevis";
	}

	@Override
	public String getNomLogique()		
	{
		return "RqCouleursDevis";
	}

	@Override
	public String getNomFichier(int p_iIndice)
	{
		// Index 0 is the only file; every other index returns null.
		switch(p_iIndice)
		{
			case 0: return "CouleursDevis";
		}
		return null;
	}

	@Override
	public String getAliasFichier(int p_iIndice)
	{
		switch(p_iIndice)
		{
			case 0: return "CouleursDevis";
		}
		return null;		
	}

	@Override
	public String getCodeSQLOriginal()
	{
		// The single placeholder is numbered #0, and the ORDER BY uses the bare column name
		// COU_Indice.
		return " SELECT  CouleursDevis.IDCouleursDevis AS IDCouleursDevis,\t CouleursDevis.COU_Indice AS COU_Indice,\t CouleursDevis.COU_Couleur AS COU_Couleur,\t CouleursDevis.COU_Libelle AS COU_Libelle  FROM  CouleursDevis  WHERE   CouleursDevis.COU_Indice = {pIndice#0}  ORDER BY  COU_Indice ASC";
	}

	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		Select select=new Select();
		select.setType(1);
		// Four column nodes are added in the SQL select order, each naming CouleursDevis as both
		// file and file alias.
		Rubrique rub_IDCouleursDevis=new Rubrique();
		rub_IDCouleursDevis.setNom("IDCouleursDevis");
		rub_IDCouleursDevis.setAlias("IDCouleursDevis");
		rub_IDCouleursDevis.setNomFichier("CouleursDevis");
		rub_IDCouleursDevis.setAliasFichier("CouleursDevis");
		select.ajouterElement(rub_IDCouleursDevis);
		Rubrique rub_COU_Indice=new Rubrique();
		rub_COU_Indice.setNom("COU_Indice");
		rub_COU_Indice.setAlias("COU_Indice");
		rub_COU_Indice.setNomFichier("CouleursDevis");
		rub_COU_Indice.setAliasFichier("CouleursDevis");
		select.ajouterElement(rub_COU_Indice);
		Rubrique rub_COU_Couleur=new Rubrique();
		rub_COU_Couleur.setNom("COU_Couleur");
		rub_COU_Couleur.setAlias("COU_Couleur");
		rub_COU_Couleur.setNomFichier("CouleursDevis");
		rub_COU_Couleur.setAliasFichier("CouleursDevis");
		select.ajouterElement(rub_COU_Couleur);
		Rubrique rub_COU_Libelle=new Rubrique();
		rub_COU_Libelle.setNom("COU_Libelle");
		rub_COU_Libelle.setAlias("COU_Libelle");
		rub_COU_Libelle.setNomFichier("CouleursDevis");
		rub_COU_Libelle.setAliasFichier("CouleursDevis");
		select.ajouterElement(rub_COU_Libelle);
		From from=new From();
		Fichier file_CouleursDevis=new Fichier();
		file_CouleursDevis.setNom("CouleursDevis");
		file_CouleursDevis.setAlias("CouleursDevis");
		from.ajouterElement(file_CouleursDevis);
		Requete requete=new Requete(1);
		requete.ajouterClause(select);
		requete.ajouterClause(from);
		// With a single condition the Where clause holds this comparison directly, with no AND
		// node above it.
		Expression expression_EQ1=new Expression(9,"=","CouleursDevis.COU_Indice = {pIndice}");
		// A separate Rubrique instance is used here, with the qualified name
		// CouleursDevis.COU_Indice, rather than reusing the select-list node.
		Rubrique rub_COU_Indice1=new Rubrique();
		rub_COU_Indice1.setNom("CouleursDevis.COU_Indice");
		rub_COU_Indice1.setAlias("COU_Indice");
		rub_COU_Indice1.setNomFichier("CouleursDevis");
		rub_COU_Indice1.setAliasFichier("CouleursDevis");
		expression_EQ1.ajouterElement(rub_COU_Indice1);
		Parametre param_pIndice=new Parametre();
		param_pIndice.setNom("pIndice");
		expression_EQ1.ajouterElement(param_pIndice);
		Where where=new Where();
		where.ajouterElement(expression_EQ1);
		requete.ajouterClause(where);
		OrderBy orderby=new OrderBy();
		// The sort column is yet another Rubrique instance, named bare as in the SQL ORDER BY
		// text, and it carries the sort options.
		Rubrique rub_COU_Indice2=new Rubrique();
		rub_COU_Indice2.setNom("COU_Indice");
		rub_COU_Indice2.setAlias("COU_Indice");
		rub_COU_Indice2.setNomFichier("CouleursDevis");
		rub_COU_Indice2.setAliasFichier("CouleursDevis");
		// Both options are attached to the column node itself, with their values passed as
		// strings.
		rub_COU_Indice2.ajouterOption(EWDOptionRequete.TRI,"0");
		rub_COU_Indice2.ajouterOption(EWDOptionRequete.INDEX_RUB,"1");
		orderby.ajouterElement(rub_COU_Indice2);
		// OrderBy is added after Where, so the clauses follow the order of the SQL text.
		requete.ajouterClause(orderby);
		return requete;
	}

	@Override
	public int getIdWDR()
	{
		// Returns the id of the raw resource sharing the base name returned by getNomFichierWDR.
		return com.fendenex.prepa_devis.R.raw.rqcouleursdevis;
	}
}
