package com.fendenex.prepa_devis.wdgen;

import com.fendenex.prepa_devis.R;
import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Requête générée dans l'éditeur de requêtes.<br>
 * 
 */
public class GWDRREQ_Prospection_Contact_Liste extends WDDescRequeteWDR
{
	/**
	 *  Initialisation de l'arbre de la requête.<br>
	 *  
	 * 
	 */
	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		// Builds the contact query: nine columns of prospection_client, plus Titre from
		// prospection_titre, for one contact of one company, sorted by Nom.
		Select _selectRequeteSQL;
		Rubrique _rubriqueRequeteSQL;
		From _fromRequeteSQL;
		Fichier _fichierRequeteSQL;
		Jointure _jointureRequeteSQL;
		Expression _expressionRequeteSQL;
		Where _whereRequeteSQL;
		Requete _requeteSQL;
		Expression _expression2RequeteSQL;
		OrderBy _orderbyRequeteSQL;

		// Création de la requête SQL
		_requeteSQL=new Requete(1);

		// Création de la clause SELECT
		_selectRequeteSQL=new Select();
		// The same select type code as in the other queries of this package.
		_selectRequeteSQL.setType(1);

		// Création de la référence à la rubrique prospection_client.IDprospection_client
		_rubriqueRequeteSQL=new Rubrique();
		_rubriqueRequeteSQL.setNom("IDprospection_client");
		_rubriqueRequeteSQL.setAlias("IDprospection_client");
		_rubriqueRequeteSQL.setNomFichier("prospection_client");
		_rubriqueRequeteSQL.setAliasFichier("prospection_client");

		// Ajout de la rubrique dans la requete
		_selectRequeteSQL.ajouterElement(_rubriqueRequeteSQL);

		// Création de la référence à la rubrique prospection_client.compagnieID
		_rubriqueRequeteSQL=new Rubrique();
		_rubriqueRequeteSQL.setNom("compagnieID");
		_rubriqueRequeteSQL.setAlias("compagnieID");
		_rubriqueRequeteSQL.setNomFichier("prospection_client");
		_rubriqueRequeteSQL.setAliasFichier("prospection_client");

		// Ajout de la rubrique dans la requete
		_selectRequeteSQL.ajouterElement(_rubriqueRequeteSQL);

		// Création de la référence à la rubrique prospection_client.Nom
		_rubriqueRequeteSQL=new Rubrique();
		_rubriqueRequeteSQL.setNom("Nom");
		_rubriqueRequeteSQL.setAlias("Nom");
		_rubriqueRequeteSQL.setNomFichier("prospection_client");
		_rubriqueRequeteSQL.setAliasFichier("prospection_client");

		// Ajout de la rubrique dans la requete
		_selectRequeteSQL.ajouterElement(_rubriqueRequeteSQL);

		// Création de la référence à la rubrique prospection_client.Prenom
		_rubriqueRequeteSQL=new Rubrique();
		_rubriqueRequeteSQL.setNom("Prenom");
		_rubriqueRequeteSQL.setAlias("Prenom");
		_rubriqueRequeteSQL.setNomFichier("prospection_client");
		_rubriqueRequeteSQL.setAliasFichier("prospection_client");

		// Ajout de la rubrique dans la requete
		_selectRequeteSQL.ajouterElement(_rubriqueRequeteSQL);

		// Création de la référence à la rubrique prospection_client.Telephone
		_rubriqueRequeteSQL=new Rubrique();
		_rubriqueRequeteSQL.setNom("Telephone");
		_rubriqueRequeteSQL.setAlias("Telephone");
		_rubriqueRequeteSQL.setNomFichier("prospection_client");
		_rubriqueRequeteSQL.setAliasFichier("prospection_client");

		// Ajout de la rubrique dans la requete
		_selectRequeteSQL.ajouterElement(_rubriqueRequeteSQL);

		// Création de la référence à la rubrique prospection_client.Mobile
		_rubriqueRequeteSQL=new Rubrique();
		_rubriqueRequeteSQL.setNom("Mobile");
		_rubriqueRequeteSQL.setAlias("Mobile");
		_rubriqueRequeteSQL.setNomFichier("prospection_client");
		_rubriqueRequeteSQL.setAliasFichier("prospection_client");

		// Ajout de la rubrique dans la requete
		_selectRequeteSQL.ajouterElement(_rubriqueRequeteSQL);

		// Création de la référence à la rubrique prospection_client.Email
		_rubriqueRequeteSQL=new Rubrique();
		_rubriqueRequeteSQL.setNom("Email");
		_rubriqueRequeteSQL.setAlias("Email");
		_rubriqueRequeteSQL.setNomFichier("prospection_client");
		_rubriqueRequeteSQL.setAliasFichier("prospection_client");

		// Ajout de la rubrique dans la requete
		_selectRequeteSQL.ajouterElement(_rubriqueRequeteSQL);

		// Création de la référence à la rubrique prospection_client.Titre_ID
		_rubriqueRequeteSQL=new Rubrique();
		_rubriqueRequeteSQL.setNom("Titre_ID");
		_rubriqueRequeteSQL.setAlias("Titre_ID");
		_rubriqueRequeteSQL.setNomFichier("prospection_client");
		_rubriqueRequeteSQL.setAliasFichier("prospection_client");

		// Ajout de la rubrique dans la requete
		_selectRequeteSQL.ajouterElement(_rubriqueRequeteSQL);

		// Création de la référence à la rubrique prospection_titre.Titre
		_rubriqueRequeteSQL=new Rubrique();
		// This is the only column taken from prospection_titre; because the join is outer, it is
		// null for contacts that have no matching title.
		_rubriqueRequeteSQL.setNom("Titre");
		_rubriqueRequeteSQL.setAlias("Titre");
		_rubriqueRequeteSQL.setNomFichier("prospection_titre");
		_rubriqueRequeteSQL.setAliasFichier("prospection_titre");

		// Ajout de la rubrique dans la requete
		_selectRequeteSQL.ajouterElement(_rubriqueRequeteSQL);

		// Ajout de la clause dans la requete
		_requeteSQL.ajouterClause(_selectRequeteSQL);

		// Création d'une clause FROM
		_fromRequeteSQL=new From();

		// Création d'une jointure
		_jointureRequeteSQL=new Jointure();
		// Per the SQL text this is a LEFT OUTER JOIN, so contacts are kept even without a title; a
		// different join type would drop them.
		_jointureRequeteSQL.setType(3);
		_fichierRequeteSQL=new Fichier();
		_fichierRequeteSQL.setNom("prospection_client");
		_fichierRequeteSQL.setAlias("prospection_client");
		Fichier _fichier2RequeteSQL=new Fichier();
		_fichier2RequeteSQL.setNom("prospection_titre");
		_fichier2RequeteSQL.setAlias("prospection_titre");

		// prospection_client goes on the left as the table whose rows are all kept; swapping the
		// sides would keep titles instead of contacts.
		_jointureRequeteSQL.setPartieGauche(_fichierRequeteSQL,true);
		_jointureRequeteSQL.setPartieDroite(_fichier2RequeteSQL,true);

		// Création d'une expression
		_expressionRequeteSQL=new Expression(9,"=",
		"prospection_client.Titre_ID = prospection_titre.IDprospection_titre");

		// Création d'une rubrique
		_rubriqueRequeteSQL=new Rubrique();
		// Join condition is prospection_client.Titre_ID = prospection_titre.IDprospection_titre;
		// the left column comes first, as in the SQL text.
		_rubriqueRequeteSQL.setNom("prospection_client.Titre_ID");
		_rubriqueRequeteSQL.setAlias("Titre_ID");
		_rubriqueRequeteSQL.setNomFichier("prospection_client");
		_rubriqueRequeteSQL.setAliasFichier("prospection_client");

		// Ajout de la rubrique à l'expression
		_expressionRequeteSQL.ajouterElement(_rubriqueRequeteSQL);

		// Création d'une rubrique
		_rubriqueRequeteSQL=new Rubrique();
		_rubriqueRequeteSQL.setNom("prospection_titre.IDprospection_titre");
		_rubriqueRequeteSQL.setAlias("IDprospection_titre");
		_rubriqueRequeteSQL.setNomFichier("prospection_titre");
		_rubriqueRequeteSQL.setAliasFichier("prospection_titre");

		// Ajout de la rubrique à l'expression
		_expressionRequeteSQL.ajouterElement(_rubriqueRequeteSQL);

		// Ajout de l'expression
		_jointureRequeteSQL.setConditionON(_expressionRequeteSQL);

		// Ajout de la jointure dans le FROM
		_fromRequeteSQL.ajouterElement(_jointureRequeteSQL);

		// Ajout de la clause dans la requete
		_requeteSQL.ajouterClause(_fromRequeteSQL);

		// Création d'une clause WHERE
		_whereRequeteSQL=new Where();

		// Création d'une expression 
		_expressionRequeteSQL=new Expression(24,"AND",
		"prospection_client.IDprospection_client = {PContactID}\r\n\tAND\tprospection_client.compagnieID = {PCompagnieID}");

		// Création d'une expression 
		_expression2RequeteSQL=new Expression(9,"=",
		"prospection_client.IDprospection_client = {PContactID}");

		// Création d'une rubrique
		_rubriqueRequeteSQL=new Rubrique();
		// Filter on the contact ID; combined by AND with the company ID below, so at most the rows
		// for that one contact within that company are returned.
		_rubriqueRequeteSQL.setNom("prospection_client.IDprospection_client");
		_rubriqueRequeteSQL.setAlias("IDprospection_client");
		_rubriqueRequeteSQL.setNomFichier("prospection_client");
		_rubriqueRequeteSQL.setAliasFichier("prospection_client");

		// Ajout de la rubrique à l'expression
		_expression2RequeteSQL.ajouterElement(_rubriqueRequeteSQL);

		// Création d'un paramètre 
		Parametre _parametreRequeteSQL;
		_parametreRequeteSQL=new Parametre();
		// Must match {PContactID} and PContactID#0 in the SQL text.
		_parametreRequeteSQL.setNom("PContactID");

		// Ajout du paramètre à l'expression
		_expression2RequeteSQL.ajouterElement(_parametreRequeteSQL);

		// Ajout de la sous-expression dans l'expression
		_expressionRequeteSQL.ajouterElement(_expression2RequeteSQL);

		// Création d'une expression 
		_expression2RequeteSQL=new Expression(9,"=",
		"prospection_client.compagnieID = {PCompagnieID}");

		// Création d'une rubrique
		_rubriqueRequeteSQL=new Rubrique();
		_rubriqueRequeteSQL.setNom("prospection_client.compagnieID");
		_rubriqueRequeteSQL.setAlias("compagnieID");
		_rubriqueRequeteSQL.setNomFichier("prospection_client");
		_rubriqueRequeteSQL.setAliasFichier("prospection_client");

		// Ajout de la rubrique à l'expression
		_expression2RequeteSQL.ajouterElement(_rubriqueRequeteSQL);

		// Création d'un paramètre 
		_parametreRequeteSQL=new Parametre();
		// Must match {PCompagnieID} and PCompagnieID#1 in the SQL text; a contact ID that belongs
		// to another company returns no rows.
		_parametreRequeteSQL.setNom("PCompagnieID");

		// Ajout du paramètre à l'expression
		_expression2RequeteSQL.ajouterElement(_parametreRequeteSQL);

		// Ajout de la sous-expression dans l'expression
		_expressionRequeteSQL.ajouterElement(_expression2RequeteSQL);

		// Ajout de l'expression dans la clause WHERE
		_whereRequeteSQL.ajouterElement(_expressionRequeteSQL);

		// Ajout de la clause dans la requete
		_requeteSQL.ajouterClause(_whereRequeteSQL);

		// Création d'une clause ORDER BY
		_orderbyRequeteSQL=new OrderBy();

		// Création d'une rubrique
		_rubriqueRequeteSQL=new Rubrique();
		_rubriqueRequeteSQL.setNom("Nom");
		_rubriqueRequeteSQL.setAlias("Nom");
		_rubriqueRequeteSQL.setNomFichier("prospection_client");
		_rubriqueRequeteSQL.setAliasFichier("prospection_client");

		// Ascending sort on Nom; INDEX_RUB 2 points to Nom as the third column of the SELECT list,
		// counting from 0 (after IDprospection_client and compagnieID).
		_rubriqueRequeteSQL.ajouterOption(EWDOptionRequete.TRI, "0");
		_rubriqueRequeteSQL.ajouterOption(EWDOptionRequete.INDEX_RUB, "2");

		// Ajout de la rubrique à la clause OrderBy
		_orderbyRequeteSQL.ajouterElement(_rubriqueRequeteSQL);

		// Ajout de la clause dans la requete
		_requeteSQL.ajouterClause(_orderbyRequeteSQL);
		// No LIMIT clause here, unlike the company search; every matching row is returned.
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
		// Text form of the tree in initArbre; the JOIN, WHERE and parameter order must stay
		// aligned with it.
		StringBuilder requete=new StringBuilder(" SELECT ");
		requete.append(" prospection_client.IDprospection_client AS IDprospection_client,");
		requete.append("\t prospection_client.compagnieID AS compagnieID,");
		requete.append("\t prospection_client.Nom AS Nom,");
		requete.append("\t prospection_client.Prenom AS Prenom,");
		requete.append("\t prospection_client.Telephone AS Telephone,");
		requete.append("\t prospection_client.Mobile AS Mobile,");
		requete.append("\t prospection_client.Email AS Email,");
		requete.append("\t prospection_client.Titre_ID AS Titre_ID,");
		requete.append("\t prospection_titre.Titre AS Titre ");
		requete.append(" FROM ");
		requete.append(" prospection_client ");
		requete.append("LEFT OUTER JOIN prospection_titre ON ");
		requete.append("prospection_client.Titre_ID = prospection_titre.IDprospection_titre ");
		requete.append(" WHERE ");
		requete.append("  ( prospection_client.IDprospection_client = {PContactID#0} ");
		requete.append("AND\tprospection_client.compagnieID = {PCompagnieID#1} ) ");
		requete.append(" ORDER BY ");
		requete.append(" Nom ASC");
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
			// Indexes follow the join order: 0 is the left table and 1 is the right table; any
			// other index gives null.
			switch(idFichierP)
			{
			case 0 :
				return "prospection_client";
			case 1 :
				return "prospection_titre";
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
			// Aliases equal the table names, so this mapping is the same as in getNomFichier.
			switch(idFichierP)
			{
			case 0 :
				return "prospection_client";
			case 1 :
				return "prospection_titre";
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
		return "REQ_Prospection_Contact_Liste";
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
		return "req_prospection_contact_liste";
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
		return R.raw.req_prospection_contact_liste;
	}

}
