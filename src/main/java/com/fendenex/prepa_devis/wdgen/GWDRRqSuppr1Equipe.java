/*
 * Describes a DELETE that removes every Equipes row whose EQP_IDInterventions equals the parameter
 * pIDInter, which may be none or many rows. getCodeSQLOriginal returns the text form, and
 * initArbre builds the matching tree: the table is added directly as a clause and is followed by a
 * Where holding one equality. Only one table is involved, so the index lookups give "Equipes" for
 * 0 and null for anything else.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRRqSuppr1Equipe extends WDDescRequeteWDR
{
	@Override
	public String getCodeSQLOriginal()
	{
		return " DELETE FROM  Equipes  WHERE   Equipes.EQP_IDInterventions = {pIDInter#0}";
	}
	
	@Override
	public int getIdWDR()
	{
		return com.fendenex.prepa_devis.R.raw.rqsuppr1equipe;
	}
	
	@Override
	public String getNomFichierWDR()
	{
		return "rqsuppr1equipe";
	}

	@Override
	public String getNomLogique()
	{
		return "RqSuppr1Equipe";
	}
	
	@Override
	public String getNomFichier(int piIndex)
	{
		switch(piIndex)
		{
			case 0: return "Equipes";
			default: return null;
		}
	}
	
	@Override
	public String getAliasFichier(int piIndex)
	{
		switch(piIndex)
		{
			case 0: return "Equipes";
			default: return null;
		}
	}
	
	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		Fichier fichier;
		fichier = new Fichier();
		fichier.setNom("Equipes");
		fichier.setAlias("Equipes");
		// The target table is added as a clause on its own, with no From wrapper as the SELECT
		// form uses, and it must precede the Where clause.
		Requete requete = new Requete(5);
		requete.ajouterClause(fichier);
		Expression expression;
		expression = new Expression(9,"=","Equipes.EQP_IDInterventions = {pIDInter}");
		Rubrique rubrique;
		rubrique = new Rubrique();
		rubrique.setNom("Equipes.EQP_IDInterventions");
		rubrique.setAlias("EQP_IDInterventions");
		rubrique.setNomFichier("Equipes");
		rubrique.setAliasFichier("Equipes");
		expression.ajouterElement(rubrique);
		// The parameter is named pIDInter without the #0 suffix of the SQL text.
		Parametre param = new Parametre();
		param.setNom("pIDInter");
		expression.ajouterElement(param);
		Where where = new Where();
		where.ajouterElement(expression);
		requete.ajouterClause(where);
		return requete;
	}

}
