/*
 * Describes one parametered query over two files as an object tree. initArbre builds the SELECT,
 * FROM, WHERE, GROUP BY and ORDER BY clauses, and getCodeSQLOriginal returns the same query as SQL
 * text. For the Niveau_Entete rows that match a given IDNiveau_Entete and prospect_id, it returns
 * the header columns, the average and the count of the joined Niveau_Detail.Niveau values, and the
 * product article_pu * article_qte. getNomFichier and getAliasFichier resolve the FROM files by
 * position. getNomFichierWDR, getNomLogique and getIdWDR name the query and its raw resource.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

@SuppressWarnings("all")
public class GWDRREQ_Niveau_Entete_Cherche_Avec_Detail extends WDDescRequeteWDR {
	/**
	 * Maps a file's position in the FROM clause to its name: 0 is Niveau_Entete and 1 is
	 * Niveau_Detail, the left and right sides of the join built in initArbre. Any other index
	 * falls through the switch and returns null.
	 */
	@Override
	public String getNomFichier(int idFichierDansClauseFrom) {
		switch (idFichierDansClauseFrom) {
			case 0:
				return "Niveau_Entete";
			case 1:
				return "Niveau_Detail";
		}
		return null;
	}

	/**
	 * Uses the same positions as getNomFichier. Each file is aliased by its own name, so the
	 * qualified names in the SQL text, such as Niveau_Entete.Nom, use the file name itself.
	 */
	@Override
	public String getAliasFichier(int idFichierDansClauseFrom) {
		switch (idFichierDansClauseFrom) {
			case 0:
				return "Niveau_Entete";
			case 1:
				return "Niveau_Detail";
		}
		return null;
	}

	/**
	 * getIdWDR returns the R.raw resource with this same name, so renaming one means renaming the
	 * other.
	 */
	@Override
	public String getNomFichierWDR() {
		return "req_niveau_entete_cherche_avec_detail";
	}

	/**
	 * Builds each clause tree fully, then attaches it to the Requete in the order SELECT, FROM,
	 * WHERE, GROUP BY, ORDER BY, matching the SQL text of getCodeSQLOriginal. Each column is a
	 * Rubrique carrying its name, output alias, file and file alias. Computed columns are
	 * Expression nodes whose operands are added as child elements.
	 */
	@Override
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException {
WDDescRequeteWDR.Select select1 = new WDDescRequeteWDR.Select();
select1.setType(1);
// Header columns are added in the same order as in the SQL text's SELECT list, with the two
// aggregates inserted after User_ID.
WDDescRequeteWDR.Rubrique rubrique1 = new WDDescRequeteWDR.Rubrique();
rubrique1.setNom("IDNiveau_Entete");
rubrique1.setAlias("IDNiveau_Entete");
rubrique1.setNomFichier("Niveau_Entete");
rubrique1.setAliasFichier("Niveau_Entete");
select1.ajouterElement(rubrique1);
WDDescRequeteWDR.Rubrique rubrique2 = new WDDescRequeteWDR.Rubrique();
rubrique2.setNom("prospect_id");
rubrique2.setAlias("prospect_id");
rubrique2.setNomFichier("Niveau_Entete");
rubrique2.setAliasFichier("Niveau_Entete");
select1.ajouterElement(rubrique2);
WDDescRequeteWDR.Rubrique rubrique3 = new WDDescRequeteWDR.Rubrique();
rubrique3.setNom("Nom");
rubrique3.setAlias("Nom");
rubrique3.setNomFichier("Niveau_Entete");
rubrique3.setAliasFichier("Niveau_Entete");
select1.ajouterElement(rubrique3);
WDDescRequeteWDR.Rubrique rubrique4 = new WDDescRequeteWDR.Rubrique();
rubrique4.setNom("Surface");
rubrique4.setAlias("Surface");
rubrique4.setNomFichier("Niveau_Entete");
rubrique4.setAliasFichier("Niveau_Entete");
select1.ajouterElement(rubrique4);
WDDescRequeteWDR.Rubrique rubrique5 = new WDDescRequeteWDR.Rubrique();
rubrique5.setNom("Epaisseur");
rubrique5.setAlias("Epaisseur");
rubrique5.setNomFichier("Niveau_Entete");
rubrique5.setAliasFichier("Niveau_Entete");
select1.ajouterElement(rubrique5);
WDDescRequeteWDR.Rubrique rubrique6 = new WDDescRequeteWDR.Rubrique();
rubrique6.setNom("User_ID");
rubrique6.setAlias("User_ID");
rubrique6.setNomFichier("Niveau_Entete");
rubrique6.setAliasFichier("Niveau_Entete");
select1.ajouterElement(rubrique6);
// Aggregate over the joined detail rows, output as la_moyenne_Niveau: detail levels 10, 20 and 30
// give 20. Because the SQL text uses a LEFT OUTER JOIN, a header with no detail rows still
// appears, and in standard SQL the AVG of no values is NULL.
WDDescRequeteWDR.Expression expression1 = new WDDescRequeteWDR.Expression(27, "AVG", "AVG(Niveau_Detail.Niveau)" );
expression1.ajouterOption(EWDOptionRequete.SELECT, "1");
// The operand's alias is Niveau, but the SQL text outputs the result under the expression alias
// set below.
WDDescRequeteWDR.Rubrique rubrique7 = new WDDescRequeteWDR.Rubrique();
rubrique7.setNom("Niveau_Detail.Niveau");
rubrique7.setAlias("Niveau");
rubrique7.setNomFichier("Niveau_Detail");
rubrique7.setAliasFichier("Niveau_Detail");
expression1.setAlias("la_moyenne_Niveau");
expression1.ajouterElement(rubrique7);
select1.ajouterElement(expression1);
// Counts the non-null Niveau values of the joined detail rows, output as Comptage_1. This gives 3
// for the example above and 0 for a header with no matching detail, since COUNT of a column skips
// the NULLs the outer join supplies.
WDDescRequeteWDR.Expression expression2 = new WDDescRequeteWDR.Expression(31, "COUNT", "COUNT(Niveau_Detail.Niveau)" );
expression2.ajouterOption(EWDOptionRequete.SELECT, "1");
WDDescRequeteWDR.Rubrique rubrique8 = new WDDescRequeteWDR.Rubrique();
rubrique8.setNom("Niveau_Detail.Niveau");
rubrique8.setAlias("Niveau");
rubrique8.setNomFichier("Niveau_Detail");
rubrique8.setAliasFichier("Niveau_Detail");
expression2.setAlias("Comptage_1");
expression2.ajouterElement(rubrique8);
select1.ajouterElement(expression2);
WDDescRequeteWDR.Rubrique rubrique9 = new WDDescRequeteWDR.Rubrique();
rubrique9.setNom("Note");
rubrique9.setAlias("Note");
rubrique9.setNomFichier("Niveau_Entete");
rubrique9.setAliasFichier("Niveau_Entete");
select1.ajouterElement(rubrique9);
WDDescRequeteWDR.Rubrique rubrique10 = new WDDescRequeteWDR.Rubrique();
rubrique10.setNom("niveau_de_reference");
rubrique10.setAlias("niveau_de_reference");
rubrique10.setNomFichier("Niveau_Entete");
rubrique10.setAliasFichier("Niveau_Entete");
select1.ajouterElement(rubrique10);
WDDescRequeteWDR.Rubrique rubrique11 = new WDDescRequeteWDR.Rubrique();
rubrique11.setNom("article_nom");
rubrique11.setAlias("article_nom");
rubrique11.setNomFichier("Niveau_Entete");
rubrique11.setAliasFichier("Niveau_Entete");
select1.ajouterElement(rubrique11);
// Per-row product output as Total_Article: article_pu 12.5 and article_qte 4 give 50. It is not an
// aggregate, so the GROUP BY clause lists it too.
WDDescRequeteWDR.Expression expression3 = new WDDescRequeteWDR.Expression(4, "*", "Niveau_Entete.article_pu * Niveau_Entete.article_qte" );
WDDescRequeteWDR.Rubrique rubrique12 = new WDDescRequeteWDR.Rubrique();
rubrique12.setNom("Niveau_Entete.article_pu");
rubrique12.setAlias("article_pu");
rubrique12.setNomFichier("Niveau_Entete");
rubrique12.setAliasFichier("Niveau_Entete");
expression3.ajouterElement(rubrique12);
WDDescRequeteWDR.Rubrique rubrique13 = new WDDescRequeteWDR.Rubrique();
rubrique13.setNom("Niveau_Entete.article_qte");
rubrique13.setAlias("article_qte");
rubrique13.setNomFichier("Niveau_Entete");
rubrique13.setAliasFichier("Niveau_Entete");
expression3.ajouterElement(rubrique13);
expression3.setAlias("Total_Article");
select1.ajouterElement(expression3);
// Single join between the two files, with Niveau_Entete on the left. In the SQL text's LEFT OUTER
// JOIN, the left side keeps its rows when no detail matches.
WDDescRequeteWDR.From from1 = new WDDescRequeteWDR.From();
WDDescRequeteWDR.Jointure jointure1 = new WDDescRequeteWDR.Jointure();
jointure1.setType(3);
WDDescRequeteWDR.Fichier fichier1 = new WDDescRequeteWDR.Fichier();
fichier1.setNom("Niveau_Entete");
fichier1.setAlias("Niveau_Entete");
WDDescRequeteWDR.Fichier fichier2 = new WDDescRequeteWDR.Fichier();
fichier2.setNom("Niveau_Detail");
fichier2.setAlias("Niveau_Detail");
jointure1.setPartieGauche(fichier1, true);
jointure1.setPartieDroite(fichier2, true);
// A detail row is joined only when both IDNiveau_Entete and User_ID match. Detail rows carrying
// the same header ID under another User_ID are therefore left out of the average and the count.
// The two equalities are added as children of the AND node.
WDDescRequeteWDR.Expression expression4 = new WDDescRequeteWDR.Expression(24, "AND", "Niveau_Entete.IDNiveau_Entete = Niveau_Detail.IDNiveau_Entete\r\n\tAND\tNiveau_Entete.User_ID = Niveau_Detail.User_ID" );
WDDescRequeteWDR.Expression expression5 = new WDDescRequeteWDR.Expression(9, "=", "Niveau_Entete.IDNiveau_Entete = Niveau_Detail.IDNiveau_Entete" );
WDDescRequeteWDR.Rubrique rubrique14 = new WDDescRequeteWDR.Rubrique();
rubrique14.setNom("Niveau_Entete.IDNiveau_Entete");
rubrique14.setAlias("IDNiveau_Entete");
rubrique14.setNomFichier("Niveau_Entete");
rubrique14.setAliasFichier("Niveau_Entete");
expression5.ajouterElement(rubrique14);
WDDescRequeteWDR.Rubrique rubrique15 = new WDDescRequeteWDR.Rubrique();
rubrique15.setNom("Niveau_Detail.IDNiveau_Entete");
rubrique15.setAlias("IDNiveau_Entete");
rubrique15.setNomFichier("Niveau_Detail");
rubrique15.setAliasFichier("Niveau_Detail");
expression5.ajouterElement(rubrique15);
expression4.ajouterElement(expression5);
WDDescRequeteWDR.Expression expression6 = new WDDescRequeteWDR.Expression(9, "=", "Niveau_Entete.User_ID = Niveau_Detail.User_ID" );
WDDescRequeteWDR.Rubrique rubrique16 = new WDDescRequeteWDR.Rubrique();
rubrique16.setNom("Niveau_Entete.User_ID");
rubrique16.setAlias("User_ID");
rubrique16.setNomFichier("Niveau_Entete");
rubrique16.setAliasFichier("Niveau_Entete");
expression6.ajouterElement(rubrique16);
WDDescRequeteWDR.Rubrique rubrique17 = new WDDescRequeteWDR.Rubrique();
rubrique17.setNom("Niveau_Detail.User_ID");
rubrique17.setAlias("User_ID");
rubrique17.setNomFichier("Niveau_Detail");
rubrique17.setAliasFichier("Niveau_Detail");
expression6.ajouterElement(rubrique17);
expression4.ajouterElement(expression6);
jointure1.setConditionON(expression4);
from1.ajouterElement(jointure1);
// Query root; each clause is attached only after its tree is complete.
WDDescRequeteWDR.Requete requete1 = new WDDescRequeteWDR.Requete(1);
requete1.ajouterClause(select1);
requete1.ajouterClause(from1);
// Filters on two parameters, PIDNiveau_Entete and Pprospect_id, both compared with Niveau_Entete
// columns. The SQL text writes them as {PIDNiveau_Entete#0} and {Pprospect_id#1}, numbered in the
// order they occur. Only header columns are tested, so every matching detail row still reaches the
// aggregates through the join.
WDDescRequeteWDR.Expression expression7 = new WDDescRequeteWDR.Expression(24, "AND", "Niveau_Entete.IDNiveau_Entete = {PIDNiveau_Entete}\r\n\tAND\tNiveau_Entete.prospect_id = {Pprospect_id}" );
WDDescRequeteWDR.Expression expression8 = new WDDescRequeteWDR.Expression(9, "=", "Niveau_Entete.IDNiveau_Entete = {PIDNiveau_Entete}" );
WDDescRequeteWDR.Rubrique rubrique18 = new WDDescRequeteWDR.Rubrique();
rubrique18.setNom("Niveau_Entete.IDNiveau_Entete");
rubrique18.setAlias("IDNiveau_Entete");
rubrique18.setNomFichier("Niveau_Entete");
rubrique18.setAliasFichier("Niveau_Entete");
expression8.ajouterElement(rubrique18);
WDDescRequeteWDR.Parametre parametre1 = new WDDescRequeteWDR.Parametre();
parametre1.setNom("PIDNiveau_Entete");
expression8.ajouterElement(parametre1);
expression7.ajouterElement(expression8);
WDDescRequeteWDR.Expression expression9 = new WDDescRequeteWDR.Expression(9, "=", "Niveau_Entete.prospect_id = {Pprospect_id}" );
WDDescRequeteWDR.Rubrique rubrique19 = new WDDescRequeteWDR.Rubrique();
rubrique19.setNom("Niveau_Entete.prospect_id");
rubrique19.setAlias("prospect_id");
rubrique19.setNomFichier("Niveau_Entete");
rubrique19.setAliasFichier("Niveau_Entete");
expression9.ajouterElement(rubrique19);
WDDescRequeteWDR.Parametre parametre2 = new WDDescRequeteWDR.Parametre();
parametre2.setNom("Pprospect_id");
expression9.ajouterElement(parametre2);
expression7.ajouterElement(expression9);
WDDescRequeteWDR.Where where1 = new WDDescRequeteWDR.Where();
where1.ajouterElement(expression7);
requete1.ajouterClause(where1);
// Lists every non-aggregated SELECT column, as standard SQL requires when AVG and COUNT are
// selected. A plain column added to the SELECT list must also be added here.
WDDescRequeteWDR.GroupBy groupby1 = new WDDescRequeteWDR.GroupBy();
WDDescRequeteWDR.Rubrique rubrique20 = new WDDescRequeteWDR.Rubrique();
rubrique20.setNom("IDNiveau_Entete");
rubrique20.setAlias("IDNiveau_Entete");
rubrique20.setNomFichier("Niveau_Entete");
rubrique20.setAliasFichier("Niveau_Entete");
groupby1.ajouterElement(rubrique20);
WDDescRequeteWDR.Rubrique rubrique21 = new WDDescRequeteWDR.Rubrique();
rubrique21.setNom("prospect_id");
rubrique21.setAlias("prospect_id");
rubrique21.setNomFichier("Niveau_Entete");
rubrique21.setAliasFichier("Niveau_Entete");
groupby1.ajouterElement(rubrique21);
WDDescRequeteWDR.Rubrique rubrique22 = new WDDescRequeteWDR.Rubrique();
rubrique22.setNom("Nom");
rubrique22.setAlias("Nom");
rubrique22.setNomFichier("Niveau_Entete");
rubrique22.setAliasFichier("Niveau_Entete");
groupby1.ajouterElement(rubrique22);
WDDescRequeteWDR.Rubrique rubrique23 = new WDDescRequeteWDR.Rubrique();
rubrique23.setNom("Surface");
rubrique23.setAlias("Surface");
rubrique23.setNomFichier("Niveau_Entete");
rubrique23.setAliasFichier("Niveau_Entete");
groupby1.ajouterElement(rubrique23);
WDDescRequeteWDR.Rubrique rubrique24 = new WDDescRequeteWDR.Rubrique();
rubrique24.setNom("Epaisseur");
rubrique24.setAlias("Epaisseur");
rubrique24.setNomFichier("Niveau_Entete");
rubrique24.setAliasFichier("Niveau_Entete");
groupby1.ajouterElement(rubrique24);
WDDescRequeteWDR.Rubrique rubrique25 = new WDDescRequeteWDR.Rubrique();
rubrique25.setNom("User_ID");
rubrique25.setAlias("User_ID");
rubrique25.setNomFichier("Niveau_Entete");
rubrique25.setAliasFichier("Niveau_Entete");
groupby1.ajouterElement(rubrique25);
WDDescRequeteWDR.Rubrique rubrique26 = new WDDescRequeteWDR.Rubrique();
rubrique26.setNom("Note");
rubrique26.setAlias("Note");
rubrique26.setNomFichier("Niveau_Entete");
rubrique26.setAliasFichier("Niveau_Entete");
groupby1.ajouterElement(rubrique26);
WDDescRequeteWDR.Rubrique rubrique27 = new WDDescRequeteWDR.Rubrique();
rubrique27.setNom("niveau_de_reference");
rubrique27.setAlias("niveau_de_reference");
rubrique27.setNomFichier("Niveau_Entete");
rubrique27.setAliasFichier("Niveau_Entete");
groupby1.ajouterElement(rubrique27);
WDDescRequeteWDR.Rubrique rubrique28 = new WDDescRequeteWDR.Rubrique();
rubrique28.setNom("article_nom");
rubrique28.setAlias("article_nom");
rubrique28.setNomFichier("Niveau_Entete");
rubrique28.setAliasFichier("Niveau_Entete");
groupby1.ajouterElement(rubrique28);
// Total_Article is an expression alias, not a file column, so its file name and file alias are
// empty. The SQL text groups by the full product article_pu * article_qte instead.
WDDescRequeteWDR.Rubrique rubrique29 = new WDDescRequeteWDR.Rubrique();
rubrique29.setNom("Total_Article");
rubrique29.setAlias("Total_Article");
rubrique29.setNomFichier("");
rubrique29.setAliasFichier("");
groupby1.ajouterElement(rubrique29);
requete1.ajouterClause(groupby1);
// Sorts the result by Nom; the two options carry the sort settings, and the SQL text shows ORDER
// BY Nom ASC.
WDDescRequeteWDR.OrderBy orderby1 = new WDDescRequeteWDR.OrderBy();
WDDescRequeteWDR.Rubrique rubrique30 = new WDDescRequeteWDR.Rubrique();
rubrique30.setNom("Nom");
rubrique30.setAlias("Nom");
rubrique30.setNomFichier("Niveau_Entete");
rubrique30.setAliasFichier("Niveau_Entete");
rubrique30.ajouterOption(EWDOptionRequete.TRI, "0");
rubrique30.ajouterOption(EWDOptionRequete.INDEX_RUB, "2");
orderby1.ajouterElement(rubrique30);
requete1.ajouterClause(orderby1);
return requete1;
	}

	/**
	 * Logical query name; it differs from getNomFichierWDR only in letter case.
	 */
	@Override
	public String getNomLogique() {
		return "REQ_Niveau_Entete_Cherche_Avec_Detail";
	}

	/**
	 * States the same query as the tree from initArbre as one SQL string. Its parameters carry
	 * #index suffixes that the tree's expression strings lack. A change to the tree should be
	 * mirrored here.
	 */
	@Override
	public String getCodeSQLOriginal() {
				return " SELECT  Niveau_Entete.IDNiveau_Entete AS IDNiveau_Entete,	 Niveau_Entete.prospect_id AS prospect_id,	 Niveau_Entete.Nom AS Nom,	 Niveau_Entete.Surface AS Surface,	 Niveau_Entete.Epaisseur AS Epaisseur,	 Niveau_Entete.User_ID AS User_ID,	 AVG(Niveau_Detail.Niveau) AS la_moyenne_Niveau,	 COUNT(Niveau_Detail.Niveau) AS Comptage_1,	 Niveau_Entete.Note AS Note,	 Niveau_Entete.niveau_de_reference AS niveau_de_reference,	 Niveau_Entete.article_nom AS article_nom,	 Niveau_Entete.article_pu * Niveau_Entete.article_qte AS Total_Article  FROM  Niveau_Entete LEFT OUTER JOIN Niveau_Detail ON Niveau_Entete.IDNiveau_Entete = Niveau_Detail.IDNiveau_Entete AND	Niveau_Entete.User_ID = Niveau_Detail.User_ID  WHERE   ( Niveau_Entete.IDNiveau_Entete = {PIDNiveau_Entete#0} AND	Niveau_Entete.prospect_id = {Pprospect_id#1} )  GROUP BY  Niveau_Entete.IDNiveau_Entete,	 Niveau_Entete.prospect_id,	 Niveau_Entete.Nom,	 Niveau_Entete.Surface,	 Niveau_Entete.Epaisseur,	 Niveau_Entete.User_ID,	 Niveau_Entete.Note,	 Niveau_Entete.niveau_de_reference,	 Niveau_Entete.article_nom,	 Niveau_Entete.article_pu * Niveau_Entete.article_qte  ORDER BY  Nom ASC";	}

	/**
	 * Android resource ID generated in R.raw for the query file named by getNomFichierWDR.
	 */
	@Override
	public int getIdWDR() {
		return com.fendenex.prepa_devis.R.raw.req_niveau_entete_cherche_avec_detail;
	}
}
