/*
 * Describes a DELETE that removes the PreparationCh rows whose IDPreparationCh equals the
 * parameter pIDPrepaCh. getCodeSQLOriginal supplies the text form, and initArbre builds the
 * equivalent tree: a table node added straight to the Requete, then a Where clause around one
 * equality of column and parameter. getNomFichier and getAliasFichier know only index 0, which is
 * PreparationCh, and return null for every other index.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRRqSupprPrepaCh extends WDDescRequeteWDR
{
	@Override
	public String getCodeSQLOriginal()
	{
		return " DELETE FROM  PreparationCh  WHERE   PreparationCh.IDPreparationCh = {pIDPrepaCh#0}";
	}
	
	@Override
	public int getIdWDR()
	{
		return com.fendenex.prepa_devis.R.raw.rqsupprprepach;
	}
	
	@Override
	public String getNomFichierWDR()
	{
		return "rqsupprprepach";
	}

	@Override
	public String getNomLogique()
	{
		return "RqSupprPrepaCh";
	}
	
	@Override
	public String getNomFichier(int piIndex)
	{
		switch(piIndex)
		{
			case 0: return "PreparationCh";
			default: return null;
		}
	}
	
	@Override
	public String getAliasFichier(int piIndex)
	{
		switch(piIndex)
		{
			case 0: return "PreparationCh";
			default: return null;
		}
	}
	
	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		Fichier fichier;
		fichier = new Fichier();
		fichier.setNom("PreparationCh");
		fichier.setAlias("PreparationCh");
		Requete requete = new Requete(5);
		requete.ajouterClause(fichier);
		Expression expression;
		// The column node is added before the parameter node, which gives the order of the two
		// sides of the "=".
		expression = new Expression(9,"=","PreparationCh.IDPreparationCh = {pIDPrepaCh}");
		Rubrique rubrique;
		rubrique = new Rubrique();
		rubrique.setNom("PreparationCh.IDPreparationCh");
		rubrique.setAlias("IDPreparationCh");
		rubrique.setNomFichier("PreparationCh");
		rubrique.setAliasFichier("PreparationCh");
		expression.ajouterElement(rubrique);
		Parametre param = new Parametre();
		// Here the name is pIDPrepaCh, with a lower-case h, matching this query's own SQL text and
		// without its #0 suffix.
		param.setNom("pIDPrepaCh");
		expression.ajouterElement(param);
		Where where = new Where();
		where.ajouterElement(expression);
		requete.ajouterClause(where);
		return requete;
	}

}
