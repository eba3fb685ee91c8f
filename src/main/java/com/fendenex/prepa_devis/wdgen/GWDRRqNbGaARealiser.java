/*
 * Builds, as a tree of clause objects, a parameterized SELECT that lists the preparation lines of
 * one preparation together with their quote line and article, for the query engine behind
 * WDDescRequeteWDR to run. initArbre assembles the column list, a two-level inner join of
 * Articles, LgnDevis and LgnPrepaCh, a WHERE filter on the parameter pIDPrepCH and an ORDER BY on
 * LD_NumLigne, then returns them in one Requete. The other overrides return fixed data: the same
 * statement as SQL text, file names and aliases by index, a raw resource id and the query's names.
 * The tree and the SQL text describe one statement, so a change to one has to be matched in the
 * other.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Holds no fields, so initArbre builds a fresh tree on every call and the other methods return
 * constants.
 */
public class GWDRRqNbGaARealiser extends WDDescRequeteWDR 
{

	/**
	 * Clauses are added to the Requete in SELECT, FROM, WHERE, ORDER BY order, the same order as
	 * in the SQL text of getCodeSQLOriginal, and each clause is filled before it is added.
	 */
	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		// Several locals are reassigned many times; each reassignment starts from a new object, so
		// nodes already added are separate objects that later setter calls do not touch.
		Requete req;
		Select select;
		Rubrique selectrubrique;
		Expression expr;
		Expression exprAvecUnite;
		Expression exprAvecSurface;
		Expression exprCode;
		Rubrique exprrubrique;
		Parametre exprparametre;
		Literal exprliteral;
		From from;
		Fichier fromfichier; 
		Fichier fromfichierDroite;
		Jointure fromjointure;
		Jointure fromjointureInterne;
		Where where;
		OrderBy orderBy;

		// The SELECT lists 18 columns, counting InfoProduit; each plain column is a Rubrique whose
		// name equals its alias and whose file name equals its file alias, since no table is
		// renamed.
		select = new Select();
		select.setType(1);
		selectrubrique = new Rubrique();
		selectrubrique.setNom("IDLgnPrepaCh");
		selectrubrique.setAlias("IDLgnPrepaCh");
		selectrubrique.setNomFichier("LgnPrepaCh");
		selectrubrique.setAliasFichier("LgnPrepaCh"); 
		select.ajouterElement(selectrubrique); 
		selectrubrique = new Rubrique();
		selectrubrique.setNom("LPC_IDPreparationCh");
		selectrubrique.setAlias("LPC_IDPreparationCh");
		selectrubrique.setNomFichier("LgnPrepaCh");
		selectrubrique.setAliasFichier("LgnPrepaCh"); 
		select.ajouterElement(selectrubrique); 
		selectrubrique = new Rubrique();
		selectrubrique.setNom("LPC_NbGacheesACouler");
		selectrubrique.setAlias("LPC_NbGacheesACouler");
		selectrubrique.setNomFichier("LgnPrepaCh");
		selectrubrique.setAliasFichier("LgnPrepaCh"); 
		select.ajouterElement(selectrubrique); 
		selectrubrique = new Rubrique();
		selectrubrique.setNom("LPC_SurfaceARealiser");
		selectrubrique.setAlias("LPC_SurfaceARealiser");
		selectrubrique.setNomFichier("LgnPrepaCh");
		selectrubrique.setAliasFichier("LgnPrepaCh"); 
		select.ajouterElement(selectrubrique); 
		selectrubrique = new Rubrique();
		selectrubrique.setNom("LPC_IDLgnDevis");
		selectrubrique.setAlias("LPC_IDLgnDevis");
		selectrubrique.setNomFichier("LgnPrepaCh");
		selectrubrique.setAliasFichier("LgnPrepaCh"); 
		select.ajouterElement(selectrubrique); 
		selectrubrique = new Rubrique();
		selectrubrique.setNom("IDLgnDevis");
		selectrubrique.setAlias("IDLgnDevis");
		selectrubrique.setNomFichier("LgnDevis");
		selectrubrique.setAliasFichier("LgnDevis"); 
		select.ajouterElement(selectrubrique); 
		selectrubrique = new Rubrique();
		selectrubrique.setNom("LD_PUHT");
		selectrubrique.setAlias("LD_PUHT");
		selectrubrique.setNomFichier("LgnDevis");
		selectrubrique.setAliasFichier("LgnDevis"); 
		select.ajouterElement(selectrubrique); 
		selectrubrique = new Rubrique();
		selectrubrique.setNom("LD_Epaisseur");
		selectrubrique.setAlias("LD_Epaisseur");
		selectrubrique.setNomFichier("LgnDevis");
		selectrubrique.setAliasFichier("LgnDevis"); 
		select.ajouterElement(selectrubrique); 
		selectrubrique = new Rubrique();
		selectrubrique.setNom("LD_NbGachees");
		selectrubrique.setAlias("LD_NbGachees");
		selectrubrique.setNomFichier("LgnDevis");
		selectrubrique.setAliasFichier("LgnDevis"); 
		select.ajouterElement(selectrubrique); 
		selectrubrique = new Rubrique();
		selectrubrique.setNom("LD_CodeArt");
		selectrubrique.setAlias("LD_CodeArt");
		selectrubrique.setNomFichier("LgnDevis");
		selectrubrique.setAliasFichier("LgnDevis"); 
		select.ajouterElement(selectrubrique); 
		selectrubrique = new Rubrique();
		selectrubrique.setNom("LD_Surface");
		selectrubrique.setAlias("LD_Surface");
		selectrubrique.setNomFichier("LgnDevis");
		selectrubrique.setAliasFichier("LgnDevis"); 
		select.ajouterElement(selectrubrique); 
		selectrubrique = new Rubrique();
		selectrubrique.setNom("IDArticles");
		selectrubrique.setAlias("IDArticles");
		selectrubrique.setNomFichier("Articles");
		selectrubrique.setAliasFichier("Articles"); 
		select.ajouterElement(selectrubrique); 
		selectrubrique = new Rubrique();
		selectrubrique.setNom("AR_Code");
		selectrubrique.setAlias("AR_Code");
		selectrubrique.setNomFichier("Articles");
		selectrubrique.setAliasFichier("Articles"); 
		select.ajouterElement(selectrubrique); 
		// Concatenation tree for the InfoProduit column
		expr = new Expression(0,"+","( ( ( ( Articles.AR_Code +  ' / ') + LgnPrepaCh.LPC_SurfaceARealiser ) +  ' m\u00b2 / Ep : ') + LgnPrepaCh.LPC_EpReelle )");
		exprAvecUnite = new Expression(0,"+","( ( ( Articles.AR_Code +  ' / ') + LgnPrepaCh.LPC_SurfaceARealiser ) +  ' m\u00b2 / Ep : ')");
		exprAvecSurface = new Expression(0,"+","( ( Articles.AR_Code +  ' / ') + LgnPrepaCh.LPC_SurfaceARealiser )");
		exprCode = new Expression(0,"+","( Articles.AR_Code +  ' / ')");
		// Inside expressions the Rubrique name is qualified with its file, as Articles.AR_Code,
		// while the alias stays the bare column name, unlike the plain select columns where both
		// are bare.
		exprrubrique = new Rubrique();
		exprrubrique.setNom("Articles.AR_Code");
		exprrubrique.setAlias("AR_Code");
		exprrubrique.setNomFichier("Articles");
		exprrubrique.setAliasFichier("Articles"); 
		exprCode.ajouterElement(exprrubrique);
		// Both literals of the tree hold separator text and use the same setTypeWL value.
		exprliteral = new Literal(); 
		exprliteral.setValeur(" / ");
		exprliteral.setTypeWL(16);
		exprCode.ajouterElement(exprliteral);
		exprAvecSurface.ajouterElement(exprCode);
		exprrubrique = new Rubrique();
		exprrubrique.setNom("LgnPrepaCh.LPC_SurfaceARealiser");
		exprrubrique.setAlias("LPC_SurfaceARealiser");
		exprrubrique.setNomFichier("LgnPrepaCh");
		exprrubrique.setAliasFichier("LgnPrepaCh"); 
		exprAvecSurface.ajouterElement(exprrubrique);
		exprAvecUnite.ajouterElement(exprAvecSurface);
		exprliteral = new Literal(); 
		exprliteral.setValeur(" m\u00b2 / Ep : ");
		exprliteral.setTypeWL(16);
		exprAvecUnite.ajouterElement(exprliteral);
		expr.ajouterElement(exprAvecUnite);
		exprrubrique = new Rubrique();
		exprrubrique.setNom("LgnPrepaCh.LPC_EpReelle");
		exprrubrique.setAlias("LPC_EpReelle");
		exprrubrique.setNomFichier("LgnPrepaCh");
		exprrubrique.setAliasFichier("LgnPrepaCh"); 
		expr.ajouterElement(exprrubrique);
		// Only the outermost node gets an alias, InfoProduit, the name this column carries in the
		// SQL text; the inner nodes stay unnamed.
		expr.setAlias("InfoProduit");
		select.ajouterElement(expr);
		selectrubrique = new Rubrique();
		selectrubrique.setNom("LD_Commentaires");
		selectrubrique.setAlias("LD_Commentaires");
		selectrubrique.setNomFichier("LgnDevis");
		selectrubrique.setAliasFichier("LgnDevis"); 
		select.ajouterElement(selectrubrique); 
		selectrubrique = new Rubrique();
		selectrubrique.setNom("LD_NumLigne");
		selectrubrique.setAlias("LD_NumLigne");
		selectrubrique.setNomFichier("LgnDevis");
		selectrubrique.setAliasFichier("LgnDevis"); 
		select.ajouterElement(selectrubrique); 
		// LPC_EpReelle is selected again as a column of its own, besides its use inside
		// InfoProduit.
		selectrubrique = new Rubrique();
		selectrubrique.setNom("LPC_EpReelle");
		selectrubrique.setAlias("LPC_EpReelle");
		selectrubrique.setNomFichier("LgnPrepaCh");
		selectrubrique.setAliasFichier("LgnPrepaCh"); 
		select.ajouterElement(selectrubrique); 
		selectrubrique = new Rubrique();
		selectrubrique.setNom("LPC_Reste");
		selectrubrique.setAlias("LPC_Reste");
		selectrubrique.setNomFichier("LgnPrepaCh");
		selectrubrique.setAliasFichier("LgnPrepaCh"); 
		select.ajouterElement(selectrubrique);

		// The FROM clause holds a single element, the outer join, whose left part is the inner
		// join over Articles and LgnDevis and whose right part is LgnPrepaCh.
		from = new From();
		fromjointure = new Jointure();
		fromjointure.setType(0);
			// ( Articles INNER JOIN LgnDevis )
			fromjointureInterne = new Jointure();
			fromjointureInterne.setType(0);
			fromfichier = new Fichier();
			fromfichier.setNom("Articles");
			fromfichier.setAlias("Articles");
			fromfichierDroite = new Fichier();
			fromfichierDroite.setNom("LgnDevis");
			fromfichierDroite.setAlias("LgnDevis");
			fromjointureInterne.setPartieGauche(fromfichier, true);
			fromjointureInterne.setPartieDroite(fromfichierDroite, true);
			// An article matches a quote line when its IDArticles equals the line's LD_CodeArt;
			// with an inner join, quote lines whose code matches no article are left out of the
			// result.
			expr = new Expression(9,"=","Articles.IDArticles = LgnDevis.LD_CodeArt");
			exprrubrique = new Rubrique();
			exprrubrique.setNom("Articles.IDArticles"); 
			exprrubrique.setAlias("IDArticles");
			exprrubrique.setNomFichier("Articles"); 
			exprrubrique.setAliasFichier("Articles");
			expr.ajouterElement(exprrubrique);
			exprrubrique = new Rubrique();
			exprrubrique.setNom("LgnDevis.LD_CodeArt"); 
			exprrubrique.setAlias("LD_CodeArt");
			exprrubrique.setNomFichier("LgnDevis"); 
			exprrubrique.setAliasFichier("LgnDevis");
			expr.ajouterElement(exprrubrique);
			fromjointureInterne.setConditionON(expr);
		fromfichier = new Fichier();
		fromfichier.setNom("LgnPrepaCh");
		fromfichier.setAlias("LgnPrepaCh");
		// The nested join is passed with false, while each plain file, here and in the inner join,
		// is passed with true.
		fromjointure.setPartieGauche(fromjointureInterne, false);
		fromjointure.setPartieDroite(fromfichier, true);
		// Links each preparation line to its quote line through LPC_IDLgnDevis; preparation lines
		// with no matching quote line are dropped by the inner join.
		expr = new Expression(9,"=","LgnDevis.IDLgnDevis = LgnPrepaCh.LPC_IDLgnDevis");
		exprrubrique = new Rubrique();
		exprrubrique.setNom("LgnDevis.IDLgnDevis"); 
		exprrubrique.setAlias("IDLgnDevis");
		exprrubrique.setNomFichier("LgnDevis"); 
		exprrubrique.setAliasFichier("LgnDevis");
		expr.ajouterElement(exprrubrique);
		exprrubrique = new Rubrique();
		exprrubrique.setNom("LgnPrepaCh.LPC_IDLgnDevis"); 
		exprrubrique.setAlias("LPC_IDLgnDevis");
		exprrubrique.setNomFichier("LgnPrepaCh"); 
		exprrubrique.setAliasFichier("LgnPrepaCh");
		expr.ajouterElement(exprrubrique);
		fromjointure.setConditionON(expr);
		from.ajouterElement(fromjointure);

		// SELECT and FROM go in once the join tree is complete; WHERE and ORDER BY are built and
		// added afterwards.
		req = new Requete(1);
		req.ajouterClause(select);
		req.ajouterClause(from);

		// Only lines of one preparation are returned: LPC_IDPreparationCh must equal the value
		// bound to pIDPrepCH when the query runs.
		expr = new Expression(9,"=","LgnPrepaCh.LPC_IDPreparationCh = {pIDPrepCH}");
		exprrubrique = new Rubrique();
		exprrubrique.setNom("LgnPrepaCh.LPC_IDPreparationCh"); 
		exprrubrique.setAlias("LPC_IDPreparationCh");
		exprrubrique.setNomFichier("LgnPrepaCh"); 
		exprrubrique.setAliasFichier("LgnPrepaCh");
		expr.ajouterElement(exprrubrique);
		// The Parametre carries only its name; no value is set here.
		exprparametre = new Parametre();
		exprparametre.setNom("pIDPrepCH");
		expr.ajouterElement(exprparametre);
		where = new Where();
		where.ajouterElement(expr);
		req.ajouterClause(where);

		// The sort key is a new Rubrique rather than the LD_NumLigne node of the select list, and
		// it states its position through options.
		orderBy = new OrderBy();
		selectrubrique = new Rubrique();
		selectrubrique.setNom("LD_NumLigne");
		selectrubrique.setAlias("LD_NumLigne");
		selectrubrique.setNomFichier("LgnDevis");
		selectrubrique.setAliasFichier("LgnDevis");
		// The SQL text sorts LD_NumLigne in ascending order.
		selectrubrique.ajouterOption(EWDOptionRequete.TRI,"0");
		// 15 is the zero-based position of LD_NumLigne in the SELECT list: IDLgnPrepaCh is 0,
		// InfoProduit 13, LD_Commentaires 14 and LD_NumLigne 15, so inserting or removing a column
		// before it shifts this value.
		selectrubrique.ajouterOption(EWDOptionRequete.INDEX_RUB,"15");
		orderBy.ajouterElement(selectrubrique);
		req.ajouterClause(orderBy);

		return req;
	}
	@Override
	public String getAliasFichier(int piIndice)
	{
		// Indices 0 to 2 follow the left-to-right order of the files in the FROM clause; any other
		// index returns null.
		switch(piIndice)
		{
			case 0 :
				return "Articles";
			case 1 :
				return "LgnDevis";
			case 2 :
				return "LgnPrepaCh";
			default :
				return null;
		}
	}
	@Override
	public String getCodeSQLOriginal()
	{
		// Same statement as the tree from initArbre, written as SQL with tab-separated columns;
		// the parameter appears as {pIDPrepCH#0} where the tree names it pIDPrepCH.
		return " SELECT  LgnPrepaCh.IDLgnPrepaCh AS IDLgnPrepaCh,\t LgnPrepaCh.LPC_IDPreparationCh AS LPC_IDPreparationCh,\t LgnPrepaCh.LPC_NbGacheesACouler AS LPC_NbGacheesACouler,\t LgnPrepaCh.LPC_SurfaceARealiser AS LPC_SurfaceARealiser,\t LgnPrepaCh.LPC_IDLgnDevis AS LPC_IDLgnDevis,\t LgnDevis.IDLgnDevis AS IDLgnDevis,\t LgnDevis.LD_PUHT AS LD_PUHT,\t LgnDevis.LD_Epaisseur AS LD_Epaisseur,\t LgnDevis.LD_NbGachees AS LD_NbGachees,\t LgnDevis.LD_CodeArt AS LD_CodeArt,\t LgnDevis.LD_Surface AS LD_Surface,\t Articles.IDArticles AS IDArticles,\t Articles.AR_Code AS AR_Code,\t ( ( ( ( Articles.AR_Code +  ' / ') + LgnPrepaCh.LPC_SurfaceARealiser ) +  ' m\u00b2 / Ep : ') + LgnPrepaCh.LPC_EpReelle )  AS InfoProduit,\t LgnDevis.LD_Commentaires AS LD_Commentaires,\t LgnDevis.LD_NumLigne AS LD_NumLigne,\t LgnPrepaCh.LPC_EpReelle AS LPC_EpReelle,\t LgnPrepaCh.LPC_Reste AS LPC_Reste  FROM  ( Articles INNER JOIN LgnDevis ON Articles.IDArticles = LgnDevis.LD_CodeArt ) INNER JOIN LgnPrepaCh ON LgnDevis.IDLgnDevis = LgnPrepaCh.LPC_IDLgnDevis  WHERE   ( LgnPrepaCh.LPC_IDPreparationCh = {pIDPrepCH#0} )  ORDER BY  LD_NumLigne ASC";
	}
	@Override
	public int getIdWDR()
	{
		// Android raw resource id generated in R.raw under the name rqnbgaarealiser, the same name
		// getNomFichierWDR returns.
		return com.fendenex.prepa_devis.R.raw.rqnbgaarealiser;
	}
	@Override
	public String getNomFichier(int piIndice)
	{
		// Same index-to-file mapping as getAliasFichier, because each file's name equals its
		// alias; callers get null past index 2.
		switch(piIndice)
		{
			case 0 :
				return "Articles";
			case 1 :
				return "LgnDevis";
			case 2 :
				return "LgnPrepaCh";
			default :
				return null;
		}
	}
	@Override
	public String getNomFichierWDR()
	{
		return "rqnbgaarealiser";
	}
	@Override
	public String getNomLogique()
	{
		// Logical name of the query, the class name without its GWDR prefix.
		return "RqNbGaARealiser";
	}
}
