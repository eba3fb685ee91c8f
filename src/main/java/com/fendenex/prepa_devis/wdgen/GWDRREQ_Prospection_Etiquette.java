/*
 * Describes, as a query tree, a read of the prospection_etiquette file that returns each record's
 * IDprospection_etiquette and Etiquettes, sorted by Etiquettes ascending. initArbre builds the
 * tree as SELECT, then FROM, then ORDER BY. getCodeSQLOriginal returns the same query as SQL text,
 * so a change to one must be made in the other. getNomFichier and getAliasFichier answer for the
 * single file by index. getIdWDR and getNomFichierWDR point to the query's raw resource.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Prospection_Etiquette extends WDDescRequeteWDR
{
	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		Requete requeteRacine = null;
		Select clauseSelect = null;
		Rubrique nomRubComposant = null;
		From clauseFrom = null;
		Fichier fichier = null;
		Rubrique nomRubComposant2 = null;


		//--- REQUETE REQ_Prospection_Etiquette
		clauseSelect = new Select();
		clauseSelect.setType(1);

		// Nouvelle rubrique de la clause SELECT
		nomRubComposant = new Rubrique();
		nomRubComposant.setNom("IDprospection_etiquette");
		nomRubComposant.setAlias("IDprospection_etiquette");
		nomRubComposant.setNomFichier("prospection_etiquette");
		nomRubComposant.setAliasFichier("prospection_etiquette");
		clauseSelect.ajouterElement(nomRubComposant);

		// Nouvelle rubrique de la clause SELECT
		nomRubComposant = new Rubrique();
		nomRubComposant.setNom("Etiquettes");
		nomRubComposant.setAlias("Etiquettes");
		nomRubComposant.setNomFichier("prospection_etiquette");
		nomRubComposant.setAliasFichier("prospection_etiquette");
		clauseSelect.ajouterElement(nomRubComposant);

		clauseFrom = new From();

		// Description du Fichier
		fichier = new Fichier();
		fichier.setNom("prospection_etiquette");
		fichier.setAlias("prospection_etiquette");
		clauseFrom.ajouterElement(fichier);

		// SELECT and FROM are attached first and ORDER BY after, matching the clause order of the
		// SQL text.
		requeteRacine = new Requete(1);

		requeteRacine.ajouterClause(clauseSelect);
		requeteRacine.ajouterClause(clauseFrom);

		OrderBy orderBy = new OrderBy();
		// Nouvelle rubrique de la clause ORDER BY
		nomRubComposant2 = new Rubrique();
		nomRubComposant2.setNom("Etiquettes");
		nomRubComposant2.setAlias("Etiquettes");
		nomRubComposant2.setNomFichier("prospection_etiquette");
		nomRubComposant2.setAliasFichier("prospection_etiquette");
		// These sort options stand for "Etiquettes ASC" in getCodeSQLOriginal, so keep the two in
		// step when changing the sort.
		nomRubComposant2.ajouterOption(EWDOptionRequete.TRI, "0");
		nomRubComposant2.ajouterOption(EWDOptionRequete.INDEX_RUB, "1");
		orderBy.ajouterElement(nomRubComposant2);
		requeteRacine.ajouterClause(orderBy);

		return requeteRacine;
	}

	@Override
	public int getIdWDR()
	{
		return com.fendenex.prepa_devis.R.raw.req_prospection_etiquette;
	}

	@Override
	public String getNomFichierWDR()
	{
		return "req_prospection_etiquette";
	}

	@Override
	public String getNomFichier(int indice)
	{
		String nomFichier = null;
		// Only index 0 exists, because the query reads a single file; any other index, such as 1,
		// falls through and yields null.
		switch(indice)
		{
			case 0:
				nomFichier = "prospection_etiquette";
				break;
		}
		return nomFichier;
	}

	@Override
	public String getAliasFichier(int indice)
	{
		String aliasFichier = null;
		switch(indice)
		{
			case 0:
				aliasFichier = "prospection_etiquette";
				break;
		}
		return aliasFichier;
	}


	@Override
	public String getNomLogique()
	{
		return "REQ_Prospection_Etiquette";
	}

	@Override
	public String getCodeSQLOriginal()
	{
		return " SELECT " +
 " prospection_etiquette.IDprospection_etiquette AS IDprospection_etiquette," +
 "\t prospection_etiquette.Etiquettes AS Etiquettes " +
 " FROM " +
 " prospection_etiquette " +
 " ORDER BY " +
 " Etiquettes ASC";
	}
}
