/*
 * Describes, as a clause tree, a single-file query that returns eleven PreparationCh columns for
 * the rows whose PCH_IDDevis equals the pIDDevis parameter, sorted on PCH_DateCreation. initArbre
 * builds the SELECT, FROM, WHERE and ORDER BY clauses and returns the Requete. The other overrides
 * report the file at each FROM position, the matching query text and the raw resource of the
 * compiled query.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRRqListePrepaCh extends WDDescRequeteWDR
{
	/**
	 * Each call builds a new tree. Every leaf is added to its expression, and each clause is
	 * attached to rqt only after it is filled.
	 */
	@Override
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
	{
		Requete rqt  = new Requete(1);

		/*** SELECT ***/

		Select selectClause = new Select();
		selectClause.setType(1);
		{
			// Columns are added in result order. Their positions count from 0, which the ORDER BY
			// index relies on.
			Rubrique rub = new Rubrique();
			rub.setNom("IDPreparationCh");
			rub.setAlias("IDPreparationCh");
			rub.setNomFichier("PreparationCh");
			rub.setAliasFichier("PreparationCh");
			selectClause.ajouterElement(rub);
		}
		{
			Rubrique rub = new Rubrique();
			rub.setNom("PCH_IDDevis");
			rub.setAlias("PCH_IDDevis");
			rub.setNomFichier("PreparationCh");
			rub.setAliasFichier("PreparationCh");
			selectClause.ajouterElement(rub);
		}
		{
			Rubrique rub = new Rubrique();
			rub.setNom("PCH_DateCreation");
			rub.setAlias("PCH_DateCreation");
			rub.setNomFichier("PreparationCh");
			rub.setAliasFichier("PreparationCh");
			selectClause.ajouterElement(rub);
		}
		{
			Rubrique rub = new Rubrique();
			rub.setNom("PCH_DateIntervention");
			rub.setAlias("PCH_DateIntervention");
			rub.setNomFichier("PreparationCh");
			rub.setAliasFichier("PreparationCh");
			selectClause.ajouterElement(rub);
		}
		{
			Rubrique rub = new Rubrique();
			rub.setNom("PCH_NbCamions");
			rub.setAlias("PCH_NbCamions");
			rub.setNomFichier("PreparationCh");
			rub.setAliasFichier("PreparationCh");
			selectClause.ajouterElement(rub);
		}
		{
			Rubrique rub = new Rubrique();
			rub.setNom("PCH_TypeCamions");
			rub.setAlias("PCH_TypeCamions");
			rub.setNomFichier("PreparationCh");
			rub.setAliasFichier("PreparationCh");
			selectClause.ajouterElement(rub);
		}
		{
			Rubrique rub = new Rubrique();
			rub.setNom("PCH_Facturation");
			rub.setAlias("PCH_Facturation");
			rub.setNomFichier("PreparationCh");
			rub.setAliasFichier("PreparationCh");
			selectClause.ajouterElement(rub);
		}
		{
			Rubrique rub = new Rubrique();
			rub.setNom("PCH_Periode");
			rub.setAlias("PCH_Periode");
			rub.setNomFichier("PreparationCh");
			rub.setAliasFichier("PreparationCh");
			selectClause.ajouterElement(rub);
		}
		{
			Rubrique rub = new Rubrique();
			rub.setNom("PCH_ResConforme");
			rub.setAlias("PCH_ResConforme");
			rub.setNomFichier("PreparationCh");
			rub.setAliasFichier("PreparationCh");
			selectClause.ajouterElement(rub);
		}
		{
			Rubrique rub = new Rubrique();
			rub.setNom("PCH_Facturer");
			rub.setAlias("PCH_Facturer");
			rub.setNomFichier("PreparationCh");
			rub.setAliasFichier("PreparationCh");
			selectClause.ajouterElement(rub);
		}
		{
			Rubrique rub = new Rubrique();
			rub.setNom("PCH_HeureCreation");
			rub.setAlias("PCH_HeureCreation");
			rub.setNomFichier("PreparationCh");
			rub.setAliasFichier("PreparationCh");
			selectClause.ajouterElement(rub);
		}
		rqt.ajouterClause(selectClause);

		/*** FROM ***/

		From fromClause = new From();
		{
			Fichier ff = new Fichier();
			ff.setNom("PreparationCh");
			ff.setAlias("PreparationCh");
			fromClause.ajouterElement(ff);
		}
		rqt.ajouterClause(fromClause);

		/*** WHERE ***/

		Where whereClause = new Where();
		{
			// The whole filter is a single equality, column first and then the parameter, as in
			// its source text. No other condition applies, so every PreparationCh row for that
			// PCH_IDDevis is returned.
			Expression tempExpr0 = new Expression(9,"=","PreparationCh.PCH_IDDevis = {pIDDevis}");
			{
				Rubrique rub = new Rubrique();
				rub.setNom("PreparationCh.PCH_IDDevis");
				rub.setAlias("PCH_IDDevis");
				rub.setNomFichier("PreparationCh");
				rub.setAliasFichier("PreparationCh");
				tempExpr0.ajouterElement(rub);
			}
			{
				// Only the name is set, and no value is attached in this tree. The SQL text refers
				// to this parameter as pIDDevis#0.
				Parametre parametre = new Parametre();
				parametre.setNom("pIDDevis");
				tempExpr0.ajouterElement(parametre);
			}
			whereClause.ajouterElement(tempExpr0);
		}
		rqt.ajouterClause(whereClause);

		/*** ORDER BY ***/

		OrderBy orderClause = new OrderBy();
		{
			// getCodeSQLOriginal writes this sort as DESC, so a change here has to be matched
			// there.
			Rubrique rub = new Rubrique();
			rub.setNom("PCH_DateCreation");
			rub.setAlias("PCH_DateCreation");
			rub.setNomFichier("PreparationCh");
			rub.setAliasFichier("PreparationCh");
			rub.ajouterOption(EWDOptionRequete.TRI, "1");
			// PCH_DateCreation is third in the SELECT list, so its zero-based index is 2
			// (IDPreparationCh 0, PCH_IDDevis 1).
			rub.ajouterOption(EWDOptionRequete.INDEX_RUB, "2");
			orderClause.ajouterElement(rub);
		}
		rqt.ajouterClause(orderClause);

		return rqt;
	}

	/**
	 * Only position 0 exists because FROM lists one file; any other index returns null.
	 */
	@Override
	public String getAliasFichier(int p_nOccurrenceTable)
	{
		switch (p_nOccurrenceTable)
		{
			case 0 : return "PreparationCh";
		}
		return null;
	}


	/**
	 * Has to describe the same query as initArbre: the same columns, filter and sort.
	 */
	@Override
	public String getCodeSQLOriginal()
	{
		return " SELECT  PreparationCh.IDPreparationCh AS IDPreparationCh,\t PreparationCh.PCH_IDDevis AS PCH_IDDevis,\t PreparationCh.PCH_DateCreation AS PCH_DateCreation,\t PreparationCh.PCH_DateIntervention AS PCH_DateIntervention,\t PreparationCh.PCH_NbCamions AS PCH_NbCamions,\t PreparationCh.PCH_TypeCamions AS PCH_TypeCamions,\t PreparationCh.PCH_Facturation AS PCH_Facturation,\t PreparationCh.PCH_Periode AS PCH_Periode,\t PreparationCh.PCH_ResConforme AS PCH_ResConforme,\t PreparationCh.PCH_Facturer AS PCH_Facturer,\t PreparationCh.PCH_HeureCreation AS PCH_HeureCreation  FROM  PreparationCh  WHERE   PreparationCh.PCH_IDDevis = {pIDDevis#0}  ORDER BY  PCH_DateCreation DESC";
	}


	/**
	 * Returns the same name as getAliasFichier because the file has no separate alias.
	 */
	@Override
	public String getNomFichier(int p_nOccurrenceTable)
	{
		switch (p_nOccurrenceTable)
		{
			case 0 : return "PreparationCh";
		}
		return null;
	}

	/**
	 * The Android raw resource id here and the name returned by getNomFichierWDR refer to the same
	 * compiled query file.
	 */
	@Override
	public int getIdWDR()
	{
		return com.fendenex.prepa_devis.R.raw.rqlisteprepach;
	}

	@Override
	public String getNomLogique()
	{
		return "RqListePrepaCh";
	}

	@Override
	public String getNomFichierWDR()
	{
		return "rqlisteprepach";
	}
}
