package com.fendenex.prepa_devis.wdgen;

import com.fendenex.prepa_devis.R;
import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Requête générée dans l'éditeur de requêtes.<br>
 * 
 */
public class GWDRREQ_Prospection_Etat extends WDDescRequeteWDR
{
	/**
	 *  Initialisation de l'arbre de la requête.<br>
	 *  
	 * 
	 */
	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		// Lists every row of prospection_etat, with no filter and no limit, sorted by its ID.
		Select _selectRequeteSQL;
		Rubrique _rubriqueRequeteSQL;
		From _fromRequeteSQL;
		Fichier _fichierRequeteSQL;
		Requete _requeteSQL;
		OrderBy _orderbyRequeteSQL;

		// Création de la requête SQL
		_requeteSQL=new Requete(1);

		// Création de la clause SELECT
		_selectRequeteSQL=new Select();
		_selectRequeteSQL.setType(1);

		// Création de la référence à la rubrique prospection_etat.IDprospection_etat
		_rubriqueRequeteSQL=new Rubrique();
		// The result columns are IDprospection_etat, Etat, Delai and unite, under these aliases;
		// callers read them by these names.
		_rubriqueRequeteSQL.setNom("IDprospection_etat");
		_rubriqueRequeteSQL.setAlias("IDprospection_etat");
		_rubriqueRequeteSQL.setNomFichier("prospection_etat");
		_rubriqueRequeteSQL.setAliasFichier("prospection_etat");

		// Ajout de la rubrique dans la requete
		_selectRequeteSQL.ajouterElement(_rubriqueRequeteSQL);

		// Création de la référence à la rubrique prospection_etat.Etat
		_rubriqueRequeteSQL=new Rubrique();
		_rubriqueRequeteSQL.setNom("Etat");
		_rubriqueRequeteSQL.setAlias("Etat");
		_rubriqueRequeteSQL.setNomFichier("prospection_etat");
		_rubriqueRequeteSQL.setAliasFichier("prospection_etat");

		// Ajout de la rubrique dans la requete
		_selectRequeteSQL.ajouterElement(_rubriqueRequeteSQL);

		// Création de la référence à la rubrique prospection_etat.Delai
		_rubriqueRequeteSQL=new Rubrique();
		_rubriqueRequeteSQL.setNom("Delai");
		_rubriqueRequeteSQL.setAlias("Delai");
		_rubriqueRequeteSQL.setNomFichier("prospection_etat");
		_rubriqueRequeteSQL.setAliasFichier("prospection_etat");

		// Ajout de la rubrique dans la requete
		_selectRequeteSQL.ajouterElement(_rubriqueRequeteSQL);

		// Création de la référence à la rubrique prospection_etat.unite
		_rubriqueRequeteSQL=new Rubrique();
		_rubriqueRequeteSQL.setNom("unite");
		_rubriqueRequeteSQL.setAlias("unite");
		_rubriqueRequeteSQL.setNomFichier("prospection_etat");
		_rubriqueRequeteSQL.setAliasFichier("prospection_etat");

		// Ajout de la rubrique dans la requete
		_selectRequeteSQL.ajouterElement(_rubriqueRequeteSQL);

		// Ajout de la clause dans la requete
		_requeteSQL.ajouterClause(_selectRequeteSQL);

		// Création d'une clause FROM
		_fromRequeteSQL=new From();

		// Création de la table prospection_etat
		_fichierRequeteSQL=new Fichier();
		_fichierRequeteSQL.setNom("prospection_etat");
		_fichierRequeteSQL.setAlias("prospection_etat");

		// Ajout du fichier à la clause FROM
		_fromRequeteSQL.ajouterElement(_fichierRequeteSQL);

		// Ajout de la clause dans la requete
		_requeteSQL.ajouterClause(_fromRequeteSQL);

		// Création d'une clause ORDER BY
		_orderbyRequeteSQL=new OrderBy();

		// Création d'une rubrique
		_rubriqueRequeteSQL=new Rubrique();
		// Sorts on the ID rather than on Etat, so rows come back in ID order, not alphabetical
		// order.
		_rubriqueRequeteSQL.setNom("IDprospection_etat");
		_rubriqueRequeteSQL.setAlias("IDprospection_etat");
		_rubriqueRequeteSQL.setNomFichier("prospection_etat");
		_rubriqueRequeteSQL.setAliasFichier("prospection_etat");

		_rubriqueRequeteSQL.ajouterOption(EWDOptionRequete.TRI, "0");
		// Ascending sort; INDEX_RUB 0 points to IDprospection_etat as the first column of the
		// SELECT list.
		_rubriqueRequeteSQL.ajouterOption(EWDOptionRequete.INDEX_RUB, "0");

		// Ajout de la rubrique à la clause OrderBy
		_orderbyRequeteSQL.ajouterElement(_rubriqueRequeteSQL);

		// Ajout de la clause dans la requete
		_requeteSQL.ajouterClause(_orderbyRequeteSQL);
		return _requeteSQL;
	}

	/**
	 *  Retourne la requête SQL d'origine sous la forme d'une chaîne de caractères.<br>
	 *  
	 *  @return la requête SQL d'origine sous la forme d'une chaîne de caractères.<br>
	 * 
	 */
	@Override
	public String getCodeSQLOriginal()
	{
		// Text form of the tree in initArbre; it has no parameters, so there are no #n slots.
		StringBuilder requete=new StringBuilder(" SELECT ");
		requete.append(" prospection_etat.IDprospection_etat AS IDprospection_etat,");
		requete.append("\t prospection_etat.Etat AS Etat,");
		requete.append("\t prospection_etat.Delai AS Delai,");
		requete.append("\t prospection_etat.unite AS unite ");
		requete.append(" FROM ");
		requete.append(" prospection_etat ");
		requete.append(" ORDER BY ");
		requete.append(" IDprospection_etat ASC");
		return requete.toString();
	}

	/**
	 *  Retourne le nom du fichier passé en paramètre.<br>
	 *  
	 *  @param idFichierP index du fichier<br>
	 *  @return Nom du fichier passé en paramètre.<br>
	 * 
	 */
	@Override
	public String getNomFichier(int idFichierP)
	{
			// Index 0 is the only table in the query; any other index gives null.
			switch(idFichierP)
			{
			case 0 :
				return "prospection_etat";
			}
		return null;
		}

	/**
	 *  Retourne l'alias du fichier passé en paramètre.<br>
	 *  
	 *  @param idFichierP index du fichier<br>
	 *  @return Alias du fichier passé en paramètre ou null.<br>
	 * 
	 */
	@Override
	public String getAliasFichier(int idFichierP)
	{
			switch(idFichierP)
			{
			case 0 :
				return "prospection_etat";
			}
		return null;
		}

	/**
	 *  Description de la requête.<br>
	 *  
	 *  @return Nom de la requête.<br>
	 * 
	 */
	@Override
	public String getNomLogique()
	{
		return "REQ_Prospection_Etat";
	}

	/**
	 *  Description de la requête.<br>
	 *  
	 *  @return Nom du fichier de la requête.<br>
	 * 
	 */
	@Override
	public String getNomFichierWDR()
	{
		return "req_prospection_etat";
	}

	/**
	 *  Description de la requête.<br>
	 *  
	 *  @return Id de la requête.<br>
	 * 
	 */
	@Override
	public int getIdWDR()
	{
		// Points to the raw resource named like getNomFichierWDR; rename both together.
		return R.raw.req_prospection_etat;
	}

}
