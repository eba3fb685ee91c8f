/*
 * Describes one stored query to the base query class. The query sums Interventions.IV_NbGachees
 * over rows joined with Articles and Devis, filtered by a call-date range, a list of article ids
 * and a sales-user id. getCodeSQLOriginal gives the SQL text with numbered parameters. initArbre
 * builds the same query as a tree of clause, expression, column, literal and parameter nodes,
 * attaching children before each parent is attached to its own parent. getNomFichier and
 * getAliasFichier resolve indexes 0 to 2 in the same order the FROM clause lists the three tables.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRReq_Chantier_Gache_Coule extends WDDescRequeteWDR
{
	
	@Override
	public int getIdWDR()
	{
	 		// Resource id of the packaged query file; getNomFichierWDR returns that resource's
	 		// name.
	 		return com.fendenex.prepa_devis.R.raw.req_chantier_gache_coule;
	}
	
	@Override
	public String getNomFichierWDR()
	{
 		return "req_chantier_gache_coule";
	}
	
	@Override
	public String getNomLogique()
	{
 		return "Req_Chantier_Gache_Coule";
	}
	
	@Override
	public String getCodeSQLOriginal()
	{
 		// Parameters appear as {Name#n}, numbered 0 to 3 in order of use; the tree texts in
 		// initArbre drop the #n. The tables are joined only through WHERE equalities, not JOIN
 		// syntax. Under standard SQL, SUM yields NULL, not 0, when no row matches.
 		return "SELECT \r\n\tSUM(Interventions.IV_NbGachees) AS la_somme_IV_NbGachees\r\n\t\r\n" +
		"FROM \r\n\tArticles,\t\r\n\tInterventions,\r\n\tDevis\r\n" +
		"WHERE \r\n\tInterventions.IV_DateAppel BETWEEN {PDateDebut#0} AND {PDateFin#1}\r\n\tAND trim(SPLIT_PART(Interventions.IV_Produits, \'/\',1)) = articles.AR_Code\r\n" +
		"\tand articles.IDArticles in ({PListeArticle#2})\r\n\tAND Interventions.IV_IDDevis = devis.IDDevis\r\n" +
		"\tAnd devis.DV_IDCommercial = {PUserID#3}\r\n";
	}
	
	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		// Some of these variables are reassigned to new nodes once their earlier node has been
		// attached. Examples are fichierFrom, expressionExpression7, expressionExpression8 and
		// rubriqueExpression8. Reassigning before the ajouterElement call would drop that node
		// from the tree.
		Requete arbreRequete=null;
		Select selectVector=null;
		Expression expressionSelect=null;
		Rubrique rubriqueExpression=null;
		From fromVector=null;
		Fichier fichierFrom=null;
		Where whereVector=null;
		Expression expression=null;
		Parametre parametreFiltre=null;
		Parametre parametreFiltre1=null;
		Expression expressionExpression1=null;
		Expression expressionExpression2=null;
		Expression expressionClause=null;
		Rubrique rubriqueExpression1=null;
		Expression expressionExpression5=null;
		Literal literalExpression=null;
		Literal literalExpression1=null;
		Expression expressionExpression6=null;
		Rubrique rubriqueExpression5=null;
		Parametre parametreFiltre2=null;
		Expression expressionExpression7=null;
		Rubrique rubriqueExpression6=null;
		Rubrique rubriqueExpression7=null;
		Expression expressionExpression8=null;
		Rubrique rubriqueExpression8=null;
		Parametre parametreFiltre3=null;
		
		selectVector=new Select();
		selectVector.setType(1);
		// The select item is a SUM node with one child column and the output alias
		// la_somme_IV_NbGachees.
		expressionSelect=new Expression(28,"SUM","SUM(Interventions.IV_NbGachees)");
		expressionSelect.ajouterOption(EWDOptionRequete.SELECT,"1");
		rubriqueExpression=new Rubrique();
		rubriqueExpression.setNom("Interventions.IV_NbGachees");
		rubriqueExpression.setAlias("IV_NbGachees");
		rubriqueExpression.setNomFichier("Interventions");
		rubriqueExpression.setAliasFichier("Interventions");
		expressionSelect.setAlias("la_somme_IV_NbGachees");
		expressionSelect.ajouterElement(rubriqueExpression);
		selectVector.ajouterElement(expressionSelect);
		// Tables are added in the order Articles, Interventions, Devis. This order must match
		// indexes 0, 1 and 2 in getNomFichier and getAliasFichier.
		fromVector=new From();
		fichierFrom=new Fichier();
		fichierFrom.setNom("Articles");
		fichierFrom.setAlias("Articles");
		fromVector.ajouterElement(fichierFrom);
		fichierFrom=new Fichier();
		fichierFrom.setNom("Interventions");
		fichierFrom.setAlias("Interventions");
		fromVector.ajouterElement(fichierFrom);
		fichierFrom=new Fichier();
		fichierFrom.setNom("Devis");
		fichierFrom.setAlias("Devis");
		fromVector.ajouterElement(fichierFrom);
		arbreRequete=new Requete(1);
		arbreRequete.ajouterClause(selectVector);
		arbreRequete.ajouterClause(fromVector);
		// The WHERE condition is a left-nested chain of AND nodes, and each node's text is a
		// prefix of the full condition. The root is ((((BETWEEN AND code match) AND IN) AND devis
		// join) AND user filter). Each AND receives its nested left operand first, then its right
		// condition.
		expression=new Expression(24,"AND","Interventions.IV_DateAppel BETWEEN {PDateDebut} AND {PDateFin}\r\n\tAND trim(SPLIT_PART(Interventions.IV_Produits, \'/\',1)) = articles.AR_Code\r\n" +
		"\tand articles.IDArticles in ({PListeArticle})\r\n\tAND Interventions.IV_IDDevis = devis.IDDevis\r\n" +
		"\tAnd devis.DV_IDCommercial = {PUserID}");
		expressionExpression1=new Expression(24,"AND","Interventions.IV_DateAppel BETWEEN {PDateDebut} AND {PDateFin}\r\n\tAND trim(SPLIT_PART(Interventions.IV_Produits, \'/\',1)) = articles.AR_Code\r\n" +
		"\tand articles.IDArticles in ({PListeArticle})\r\n\tAND Interventions.IV_IDDevis = devis.IDDevis");
		expressionExpression2=new Expression(24,"AND","Interventions.IV_DateAppel BETWEEN {PDateDebut} AND {PDateFin}\r\n\tAND trim(SPLIT_PART(Interventions.IV_Produits, \'/\',1)) = articles.AR_Code\r\n" +
		"\tand articles.IDArticles in ({PListeArticle})");
		expressionClause=new Expression(24,"AND","Interventions.IV_DateAppel BETWEEN {PDateDebut} AND {PDateFin}\r\n\tAND trim(SPLIT_PART(Interventions.IV_Produits, \'/\',1)) = articles.AR_Code");
		// Children are added in operand order: the column, then the lower bound PDateDebut, then
		// the upper bound PDateFin. Swapping the two parameters would invert the range.
		expressionExpression5=new Expression(23,"BETWEEN","Interventions.IV_DateAppel BETWEEN {PDateDebut} AND {PDateFin}");
		rubriqueExpression1=new Rubrique();
		rubriqueExpression1.setNom("Interventions.IV_DateAppel");
		rubriqueExpression1.setAlias("IV_DateAppel");
		rubriqueExpression1.setNomFichier("Interventions");
		rubriqueExpression1.setAliasFichier("Interventions");
		expressionExpression5.ajouterElement(rubriqueExpression1);
		parametreFiltre=new Parametre();
		parametreFiltre.setNom("PDateDebut");
		parametreFiltre1=new Parametre();
		parametreFiltre1.setNom("PDateFin");
		expressionExpression5.ajouterElement(parametreFiltre);
		expressionExpression5.ajouterElement(parametreFiltre1);
		expressionExpression5.ajouterOption(EWDOptionRequete.NOT_BETWEEN,"0");
		expressionClause.ajouterElement(expressionExpression5);
		// The left side takes the first '/'-separated segment of IV_Produits and trims it. For
		// example, "ABC / 12" gives "ABC " from SPLIT_PART and "ABC" after trim, which matches
		// AR_Code "ABC". A value with no '/' is compared whole.
		expressionExpression6=new Expression(9,"=","trim(SPLIT_PART(Interventions.IV_Produits, \'/\',1)) = articles.AR_Code");
		expressionExpression7=new Expression(80,"TRIM","trim(SPLIT_PART(Interventions.IV_Produits, \'/\',1))");
		expressionExpression8=new Expression(126,"SPLIT_PART","SPLIT_PART(Interventions.IV_Produits, \'/\',1)");
		rubriqueExpression5=new Rubrique();
		rubriqueExpression5.setNom("Interventions.IV_Produits");
		rubriqueExpression5.setAlias("IV_Produits");
		rubriqueExpression5.setNomFichier("Interventions");
		rubriqueExpression5.setAliasFichier("Interventions");
		expressionExpression8.ajouterElement(rubriqueExpression5);
		// The literals follow the column in SPLIT_PART argument order: the separator "/", then the
		// part index 1.
		literalExpression=new Literal();
		literalExpression.setValeur("/");
		literalExpression.setTypeWL(16);
		expressionExpression8.ajouterElement(literalExpression);
		literalExpression1=new Literal();
		literalExpression1.setValeur("1");
		literalExpression1.setTypeWL(8);
		expressionExpression8.ajouterElement(literalExpression1);
		expressionExpression7.ajouterElement(expressionExpression8);
		expressionExpression6.ajouterElement(expressionExpression7);
		rubriqueExpression6=new Rubrique();
		rubriqueExpression6.setNom("Articles.AR_Code");
		rubriqueExpression6.setAlias("AR_Code");
		rubriqueExpression6.setNomFichier("Articles");
		// The file alias uses the lowercase spelling found in the condition text, not the
		// "Articles" alias set in the FROM clause.
		rubriqueExpression6.setAliasFichier("articles");
		expressionExpression6.ajouterElement(rubriqueExpression6);
		expressionClause.ajouterElement(expressionExpression6);
		expressionExpression2.ajouterElement(expressionClause);
		// expressionExpression7 is reused for the IN node; the TRIM node it held was already
		// attached at 138.
		expressionExpression7=new Expression(22,"IN","articles.IDArticles in ({PListeArticle})");
		rubriqueExpression7=new Rubrique();
		rubriqueExpression7.setNom("Articles.IDArticles");
		rubriqueExpression7.setAlias("IDArticles");
		rubriqueExpression7.setNomFichier("Articles");
		rubriqueExpression7.setAliasFichier("articles");
		expressionExpression7.ajouterElement(rubriqueExpression7);
		parametreFiltre2=new Parametre();
		parametreFiltre2.setNom("PListeArticle");
		expressionExpression7.ajouterElement(parametreFiltre2);
		// Only one expression sits inside the IN list, because the single parameter PListeArticle
		// supplies the whole list.
		expressionExpression7.ajouterOption(EWDOptionRequete.NB_EXPRESSIONS_IN,"1");
		expressionExpression7.ajouterOption(EWDOptionRequete.NOT_IN,"0");
		expressionExpression2.ajouterElement(expressionExpression7);
		expressionExpression1.ajouterElement(expressionExpression2);
		// This join node and both its column children reuse variables. Each earlier node was
		// attached before its variable was overwritten.
		expressionExpression8=new Expression(9,"=","Interventions.IV_IDDevis = devis.IDDevis");
		rubriqueExpression8=new Rubrique();
		rubriqueExpression8.setNom("Interventions.IV_IDDevis");
		rubriqueExpression8.setAlias("IV_IDDevis");
		rubriqueExpression8.setNomFichier("Interventions");
		rubriqueExpression8.setAliasFichier("Interventions");
		expressionExpression8.ajouterElement(rubriqueExpression8);
		rubriqueExpression8=new Rubrique();
		rubriqueExpression8.setNom("Devis.IDDevis");
		rubriqueExpression8.setAlias("IDDevis");
		rubriqueExpression8.setNomFichier("Devis");
		rubriqueExpression8.setAliasFichier("devis");
		expressionExpression8.ajouterElement(rubriqueExpression8);
		expressionExpression1.ajouterElement(expressionExpression8);
		expression.ajouterElement(expressionExpression1);
		// The user filter is the right operand of the root AND, so it constrains every joined row.
		expressionExpression8=new Expression(9,"=","devis.DV_IDCommercial = {PUserID}");
		rubriqueExpression8=new Rubrique();
		rubriqueExpression8.setNom("Devis.DV_IDCommercial");
		rubriqueExpression8.setAlias("DV_IDCommercial");
		rubriqueExpression8.setNomFichier("Devis");
		rubriqueExpression8.setAliasFichier("devis");
		expressionExpression8.ajouterElement(rubriqueExpression8);
		parametreFiltre3=new Parametre();
		parametreFiltre3.setNom("PUserID");
		expressionExpression8.ajouterElement(parametreFiltre3);
		expression.ajouterElement(expressionExpression8);
		// The WHERE clause is added last, after its whole condition tree is complete, following
		// the SELECT and FROM clauses added at 95 and 96.
		whereVector=new Where();
		whereVector.ajouterElement(expression);
		arbreRequete.ajouterClause(whereVector);
		return arbreRequete;
	}
	
	@Override
	public String getNomFichier(int index)
	{
		// Index 0 is Articles, 1 is Interventions and 2 is Devis. Any other index, including a
		// negative one, returns null.
		switch(index)
		{
		case 0:
			 return "Articles";
		case 1:
			 return "Interventions";
		case 2:
			 return "Devis";
		default:
			 return null;
		}
	}
	
	@Override
	public String getAliasFichier(int index)
	{
		// The aliases match the table names here, with the same index order and the same null
		// result outside 0 to 2.
		switch(index)
		{
		case 0:
			 return "Articles";
		case 1:
			 return "Interventions";
		case 2:
			 return "Devis";
		default:
			 return null;
		}
	}
}
