package com.fendenex.prepa_devis.wdgen;

import com.fendenex.prepa_devis.R;
import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Requête générée dans l'éditeur de requêtes.<br>
 * 
 */
public class GWDRREQ_Prospection_Compagnie_Liste_Cherche extends WDDescRequeteWDR
{
	/**
	 *  Initialisation de l'arbre de la requête.<br>
	 *  
	 * 
	 */
	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		// Builds the same query as getCodeSQLOriginal as a tree: five columns of
		// prospection_compagnie, filtered on PNom and PUserID, sorted by Nom, capped at 50 rows.
		Select _selectRequeteSQL;
		Rubrique _rubriqueRequeteSQL;
		From _fromRequeteSQL;
		Fichier _fichierRequeteSQL;
		Where _whereRequeteSQL;
		Requete _requeteSQL;
		Expression _expressionRequeteSQL;
		Expression _expression2RequeteSQL;
		OrderBy _orderbyRequeteSQL;
		Limit _limitRequeteSQL;

		// Création de la requête SQL
		_requeteSQL=new Requete(1);

		// Création de la clause SELECT
		_selectRequeteSQL=new Select();
		// Every SELECT, LIMIT and join in these files sets a numeric type code; keep the same
		// codes when editing by hand so the tree still matches the query text.
		_selectRequeteSQL.setType(1);

		// Création de la référence à la rubrique prospection_compagnie.IDprospection_compagnie
		_rubriqueRequeteSQL=new Rubrique();
		// Alias equals the column name, so the result columns are read as IDprospection_compagnie,
		// Nom, Code_Postal, Ville and cree_par_id; renaming an alias renames the result column.
		_rubriqueRequeteSQL.setNom("IDprospection_compagnie");
		_rubriqueRequeteSQL.setAlias("IDprospection_compagnie");
		_rubriqueRequeteSQL.setNomFichier("prospection_compagnie");
		_rubriqueRequeteSQL.setAliasFichier("prospection_compagnie");

		// Ajout de la rubrique dans la requete
		_selectRequeteSQL.ajouterElement(_rubriqueRequeteSQL);

		// Création de la référence à la rubrique prospection_compagnie.Nom
		_rubriqueRequeteSQL=new Rubrique();
		_rubriqueRequeteSQL.setNom("Nom");
		_rubriqueRequeteSQL.setAlias("Nom");
		_rubriqueRequeteSQL.setNomFichier("prospection_compagnie");
		_rubriqueRequeteSQL.setAliasFichier("prospection_compagnie");

		// Ajout de la rubrique dans la requete
		_selectRequeteSQL.ajouterElement(_rubriqueRequeteSQL);

		// Création de la référence à la rubrique prospection_compagnie.Code_Postal
		_rubriqueRequeteSQL=new Rubrique();
		_rubriqueRequeteSQL.setNom("Code_Postal");
		_rubriqueRequeteSQL.setAlias("Code_Postal");
		_rubriqueRequeteSQL.setNomFichier("prospection_compagnie");
		_rubriqueRequeteSQL.setAliasFichier("prospection_compagnie");

		// Ajout de la rubrique dans la requete
		_selectRequeteSQL.ajouterElement(_rubriqueRequeteSQL);

		// Création de la référence à la rubrique prospection_compagnie.Ville
		_rubriqueRequeteSQL=new Rubrique();
		_rubriqueRequeteSQL.setNom("Ville");
		_rubriqueRequeteSQL.setAlias("Ville");
		_rubriqueRequeteSQL.setNomFichier("prospection_compagnie");
		_rubriqueRequeteSQL.setAliasFichier("prospection_compagnie");

		// Ajout de la rubrique dans la requete
		_selectRequeteSQL.ajouterElement(_rubriqueRequeteSQL);

		// Création de la référence à la rubrique prospection_compagnie.cree_par_id
		_rubriqueRequeteSQL=new Rubrique();
		_rubriqueRequeteSQL.setNom("cree_par_id");
		_rubriqueRequeteSQL.setAlias("cree_par_id");
		_rubriqueRequeteSQL.setNomFichier("prospection_compagnie");
		_rubriqueRequeteSQL.setAliasFichier("prospection_compagnie");

		// Ajout de la rubrique dans la requete
		_selectRequeteSQL.ajouterElement(_rubriqueRequeteSQL);

		// Ajout de la clause dans la requete
		_requeteSQL.ajouterClause(_selectRequeteSQL);

		// Création d'une clause FROM
		_fromRequeteSQL=new From();

		// Création de la table prospection_compagnie
		_fichierRequeteSQL=new Fichier();
		_fichierRequeteSQL.setNom("prospection_compagnie");
		_fichierRequeteSQL.setAlias("prospection_compagnie");

		// Ajout du fichier à la clause FROM
		_fromRequeteSQL.ajouterElement(_fichierRequeteSQL);

		// Ajout de la clause dans la requete
		_requeteSQL.ajouterClause(_fromRequeteSQL);

		// Création d'une clause WHERE
		_whereRequeteSQL=new Where();

		// Création d'une expression 
		_expressionRequeteSQL=new Expression(24,"AND",
		"prospection_compagnie.Nom LIKE %{PNom}%\r\n\tAND\tprospection_compagnie.cree_par_id = {PUserID}");

		// Création d'une expression 
		_expression2RequeteSQL=new Expression(32,"LIKE",
		"prospection_compagnie.Nom LIKE %{PNom}%");

		// These LIKE options give a case-insensitive "contains" search, matching the %{PNom}%
		// pattern in the SQL text; setting LIKE_COMMENCE_PAR or LIKE_FINI_PAR instead would change
		// it to starts-with or ends-with.
		_expression2RequeteSQL.ajouterOption(EWDOptionRequete.LIKE_CASE_SENSITIVE, "0");
		_expression2RequeteSQL.ajouterOption(EWDOptionRequete.LIKE_COMMENCE_PAR, "0");
		_expression2RequeteSQL.ajouterOption(EWDOptionRequete.LIKE_CONTIENT, "1");
		_expression2RequeteSQL.ajouterOption(EWDOptionRequete.LIKE_FINI_PAR, "0");
		_expression2RequeteSQL.ajouterOption(EWDOptionRequete.NOT_LIKE, "0");
		// The escape character is given as a character code; it has to stay in step with the LIKE
		// options above.
		_expression2RequeteSQL.ajouterOption(EWDOptionRequete.LIKE_CARACT_ECHAP, "92");

		// Création d'une rubrique
		_rubriqueRequeteSQL=new Rubrique();
		// Inside an expression the column is qualified with its table, unlike in the SELECT list,
		// while the alias stays the bare name.
		_rubriqueRequeteSQL.setNom("prospection_compagnie.Nom");
		_rubriqueRequeteSQL.setAlias("Nom");
		_rubriqueRequeteSQL.setNomFichier("prospection_compagnie");
		_rubriqueRequeteSQL.setAliasFichier("prospection_compagnie");

		// Ajout de la rubrique à l'expression
		_expression2RequeteSQL.ajouterElement(_rubriqueRequeteSQL);

		// Création d'un paramètre 
		Parametre _parametreRequeteSQL;
		_parametreRequeteSQL=new Parametre();
		// Must match {PNom} in the SQL text, and the PNom#0 slot of getCodeSQLOriginal, so the
		// value bound by that name reaches this condition.
		_parametreRequeteSQL.setNom("PNom");

		// Ajout du paramètre à l'expression
		_expression2RequeteSQL.ajouterElement(_parametreRequeteSQL);

		// Ajout de la sous-expression dans l'expression
		_expressionRequeteSQL.ajouterElement(_expression2RequeteSQL);

		// Création d'une expression 
		_expression2RequeteSQL=new Expression(9,"=",
		"prospection_compagnie.cree_par_id = {PUserID}");

		// Création d'une rubrique
		_rubriqueRequeteSQL=new Rubrique();
		_rubriqueRequeteSQL.setNom("prospection_compagnie.cree_par_id");
		_rubriqueRequeteSQL.setAlias("cree_par_id");
		_rubriqueRequeteSQL.setNomFichier("prospection_compagnie");
		_rubriqueRequeteSQL.setAliasFichier("prospection_compagnie");

		// Ajout de la rubrique à l'expression
		_expression2RequeteSQL.ajouterElement(_rubriqueRequeteSQL);

		// Création d'un paramètre 
		_parametreRequeteSQL=new Parametre();
		// Must match {PUserID} and PUserID#1 in the SQL text; together with PNom this restricts
		// results to rows created by that user.
		_parametreRequeteSQL.setNom("PUserID");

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
		_rubriqueRequeteSQL.setNomFichier("prospection_compagnie");
		_rubriqueRequeteSQL.setAliasFichier("prospection_compagnie");

		// Sorts ascending, as "Nom ASC" in the SQL text; INDEX_RUB 1 points to Nom as the second
		// column of the SELECT list, counting from 0.
		_rubriqueRequeteSQL.ajouterOption(EWDOptionRequete.TRI, "0");
		_rubriqueRequeteSQL.ajouterOption(EWDOptionRequete.INDEX_RUB, "1");

		// Ajout de la rubrique à la clause OrderBy
		_orderbyRequeteSQL.ajouterElement(_rubriqueRequeteSQL);

		// Ajout de la clause dans la requete
		_requeteSQL.ajouterClause(_orderbyRequeteSQL);

		// Création d'une clause LIMIT
		_limitRequeteSQL=new Limit();
		_limitRequeteSQL.setType(1);
		// Matches TOP 50 in the SQL text; change both together, or the tree and the text will
		// return different row counts.
		_limitRequeteSQL.setNbEnregs(50);
		_limitRequeteSQL.setOffset(0);
		_requeteSQL.ajouterClause(_limitRequeteSQL);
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
		// Text form of the query built in initArbre; the #0 and #1 suffixes give the parameter
		// order, and this text must stay in step with the tree.
		StringBuilder requete=new StringBuilder(" SELECT TOP 50 ");
		requete.append(" prospection_compagnie.IDprospection_compagnie AS IDprospection_compagnie,");
		requete.append("\t prospection_compagnie.Nom AS Nom,");
		requete.append("\t prospection_compagnie.Code_Postal AS Code_Postal,");
		requete.append("\t prospection_compagnie.Ville AS Ville,");
		requete.append("\t prospection_compagnie.cree_par_id AS cree_par_id ");
		requete.append(" FROM ");
		requete.append(" prospection_compagnie ");
		requete.append(" WHERE ");
		requete.append("  prospection_compagnie.Nom LIKE %{PNom#0}% ");
		requete.append("AND\tprospection_compagnie.cree_par_id = {PUserID#1} ");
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
			// Index 0 is the only table in the query; any other index gives null.
			switch(idFichierP)
			{
			case 0 :
				return "prospection_compagnie";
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
			// Same index-to-table mapping as getNomFichier, since each alias equals its table
			// name.
			switch(idFichierP)
			{
			case 0 :
				return "prospection_compagnie";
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
		// Logical name of the query; it differs from getNomFichierWDR only by case.
		return "REQ_Prospection_Compagnie_Liste_Cherche";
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
		return "req_prospection_compagnie_liste_cherche";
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
		// Points to the raw resource of the same name; renaming the query means renaming that
		// resource too.
		return R.raw.req_prospection_compagnie_liste_cherche;
	}

}
