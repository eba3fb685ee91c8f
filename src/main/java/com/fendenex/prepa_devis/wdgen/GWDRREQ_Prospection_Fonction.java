/*
 * Describes, as a query tree, a read of the prospection_titre file that returns each record's
 * IDprospection_titre and Titre, sorted by Titre ascending. initArbre puts SELECT and FROM on the
 * root and then ORDER BY. getCodeSQLOriginal gives the same query as SQL text, and the two must
 * stay in step. getNomFichier and getAliasFichier map index 0 to that file. getIdWDR and
 * getNomFichierWDR name the raw resource that holds the query.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Prospection_Fonction extends WDDescRequeteWDR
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


		//--- REQUETE REQ_Prospection_Fonction
		clauseSelect = new Select();
		clauseSelect.setType(1);

		// Nouvelle rubrique de la clause SELECT
		nomRubComposant = new Rubrique();
		nomRubComposant.setNom("IDprospection_titre");
		nomRubComposant.setAlias("IDprospection_titre");
		nomRubComposant.setNomFichier("prospection_titre");
		nomRubComposant.setAliasFichier("prospection_titre");
		clauseSelect.ajouterElement(nomRubComposant);

		// Nouvelle rubrique de la clause SELECT
		nomRubComposant = new Rubrique();
		nomRubComposant.setNom("Titre");
		nomRubComposant.setAlias("Titre");
		nomRubComposant.setNomFichier("prospection_titre");
		nomRubComposant.setAliasFichier("prospection_titre");
		clauseSelect.ajouterElement(nomRubComposant);

		clauseFrom = new From();

		// Description du Fichier
		fichier = new Fichier();
		fichier.setNom("prospection_titre");
		fichier.setAlias("prospection_titre");
		clauseFrom.ajouterElement(fichier);

		// The root takes the clauses in SQL order: SELECT, FROM, then ORDER BY.
		requeteRacine = new Requete(1);

		requeteRacine.ajouterClause(clauseSelect);
		requeteRacine.ajouterClause(clauseFrom);

		OrderBy orderBy = new OrderBy();
		// Nouvelle rubrique de la clause ORDER BY
		nomRubComposant2 = new Rubrique();
		nomRubComposant2.setNom("Titre");
		nomRubComposant2.setAlias("Titre");
		nomRubComposant2.setNomFichier("prospection_titre");
		nomRubComposant2.setAliasFichier("prospection_titre");
		// These options stand for "Titre ASC" in getCodeSQLOriginal, so a change to the sort must
		// be made in both places.
		nomRubComposant2.ajouterOption(EWDOptionRequete.TRI, "0");
		nomRubComposant2.ajouterOption(EWDOptionRequete.INDEX_RUB, "1");
		orderBy.ajouterElement(nomRubComposant2);
		requeteRacine.ajouterClause(orderBy);

		return requeteRacine;
	}

	@Override
	public int getIdWDR()
	{
		return com.fendenex.prepa_devis.R.raw.req_prospection_fonction;
	}

	@Override
	public String getNomFichierWDR()
	{
		return "req_prospection_fonction";
	}

	@Override
	public String getNomFichier(int indice)
	{
		String nomFichier = null;
		switch(indice)
		{
			case 0:
				nomFichier = "prospection_titre";
				break;
		}
		return nomFichier;
	}

	@Override
	public String getAliasFichier(int indice)
	{
		String aliasFichier = null;
		// With one file only index 0 maps to an alias, the same as its name; any other index
		// returns null.
		switch(indice)
		{
			case 0:
				aliasFichier = "prospection_titre";
				break;
		}
		return aliasFichier;
	}


	@Override
	public String getNomLogique()
	{
		return "REQ_Prospection_Fonction";
	}

	@Override
	public String getCodeSQLOriginal()
	{
		return " SELECT " +
 " prospection_titre.IDprospection_titre AS IDprospection_titre," +
 "\t prospection_titre.Titre AS Titre " +
 " FROM " +
 " prospection_titre " +
 " ORDER BY " +
 " Titre ASC";
	}
}
