/*
 * Describes a DELETE that removes every LgnPrepaCh row whose LPC_IDPreparationCh equals the
 * parameter pIDPrepaCH, which may be none or many rows. getCodeSQLOriginal gives the query text
 * and initArbre rebuilds it as a tree: the table node comes first, then a Where wrapping one
 * equality between the column and the parameter. With a single table, the index lookups give
 * "LgnPrepaCh" for 0 and null otherwise.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRRqSupprLgnPrepaCh extends WDDescRequeteWDR
{
	@Override
	public String getCodeSQLOriginal()
	{
		return " DELETE FROM  LgnPrepaCh  WHERE   LgnPrepaCh.LPC_IDPreparationCh = {pIDPrepaCH#0}";
	}
	
	@Override
	public int getIdWDR()
	{
		return com.fendenex.prepa_devis.R.raw.rqsupprlgnprepach;
	}
	
	@Override
	public String getNomFichierWDR()
	{
		return "rqsupprlgnprepach";
	}

	@Override
	public String getNomLogique()
	{
		return "RqSupprLgnPrepaCh";
	}
	
	@Override
	public String getNomFichier(int piIndex)
	{
		switch(piIndex)
		{
			case 0: return "LgnPrepaCh";
			default: return null;
		}
	}
	
	@Override
	public String getAliasFichier(int piIndex)
	{
		switch(piIndex)
		{
			case 0: return "LgnPrepaCh";
			default: return null;
		}
	}
	
	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		Fichier fichier;
		fichier = new Fichier();
		fichier.setNom("LgnPrepaCh");
		fichier.setAlias("LgnPrepaCh");
		Requete requete = new Requete(5);
		requete.ajouterClause(fichier);
		Expression expression;
		// The equality has exactly two children, added in order: the column on the left and then
		// the parameter.
		expression = new Expression(9,"=","LgnPrepaCh.LPC_IDPreparationCh = {pIDPrepaCH}");
		Rubrique rubrique;
		rubrique = new Rubrique();
		rubrique.setNom("LgnPrepaCh.LPC_IDPreparationCh");
		rubrique.setAlias("LPC_IDPreparationCh");
		rubrique.setNomFichier("LgnPrepaCh");
		rubrique.setAliasFichier("LgnPrepaCh");
		expression.ajouterElement(rubrique);
		Parametre param = new Parametre();
		// The name is spelled pIDPrepaCH, with an upper-case H, as in the SQL text, and it carries
		// no #0 suffix.
		param.setNom("pIDPrepaCH");
		expression.ajouterElement(param);
		Where where = new Where();
		where.ajouterElement(expression);
		requete.ajouterClause(where);
		return requete;
	}

}
