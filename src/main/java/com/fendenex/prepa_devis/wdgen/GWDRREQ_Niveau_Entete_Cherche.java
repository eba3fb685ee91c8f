/*
 * Describes one parameterized query that reads rows of the Niveau_Entete file. It picks 25 columns
 * and keeps only rows whose IDNiveau_Entete, devis_id and prospect_id equal three named
 * parameters. initArbre builds the query as an object tree: a Select clause of column items, a
 * From clause naming the single file, and a Where clause whose condition nests two comparisons
 * under an inner AND inside an outer AND with the third. The remaining overrides return fixed
 * identifiers: a raw resource id, file and logical names, per-index file names and aliases, and
 * the SQL text that the tree mirrors.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Every getter returns constants, so instances carry no state of their own; initArbre builds a
 * fresh tree on each call rather than caching one.
 */
public class GWDRREQ_Niveau_Entete_Cherche extends WDDescRequeteWDR {
	/**
	 * Returns the generated raw resource id; getNomFichierWDR returns the matching resource name
	 * req_niveau_entete_cherche, so renaming the resource touches both methods.
	 */
	@Override
	public int getIdWDR() {
		return com.fendenex.prepa_devis.R.raw.req_niveau_entete_cherche;
	}

	@Override
	public String getNomFichierWDR() {
		return "req_niveau_entete_cherche";
	}

	/**
	 * The logical name differs from getNomFichierWDR only in letter case.
	 */
	@Override
	public String getNomLogique() {
		return "REQ_Niveau_Entete_Cherche";
	}

	/**
	 * Builds the query tree and adds its clauses in the order Select, From, Where. Nothing in this
	 * body throws WDInvalidSQLException itself; the declaration passes on anything raised by the
	 * tree classes it calls.
	 */
	@Override
	public Requete initArbre() throws WDInvalidSQLException {
		Select objSelect=new Select();

		objSelect.setType(1);

		{
			// Each column block creates its own Rubrique whose name equals its alias, with file
			// name and file alias both Niveau_Entete. The order of the ajouterElement calls sets
			// the column order, which is the same as the column list in getCodeSQLOriginal, so a
			// column added or removed here has a counterpart in that text.
			Rubrique objRubrique=new Rubrique();
			objRubrique.setNom("IDNiveau_Entete");
			objRubrique.setAlias("IDNiveau_Entete");
			objRubrique.setNomFichier("Niveau_Entete");
			objRubrique.setAliasFichier("Niveau_Entete");
			objSelect.ajouterElement(objRubrique);
		}
		{
			Rubrique objRubrique=new Rubrique();
			objRubrique.setNom("devis_id");
			objRubrique.setAlias("devis_id");
			objRubrique.setNomFichier("Niveau_Entete");
			objRubrique.setAliasFichier("Niveau_Entete");
			objSelect.ajouterElement(objRubrique);
		}
		{
			Rubrique objRubrique=new Rubrique();
			objRubrique.setNom("prospect_id");
			objRubrique.setAlias("prospect_id");
			objRubrique.setNomFichier("Niveau_Entete");
			objRubrique.setAliasFichier("Niveau_Entete");
			objSelect.ajouterElement(objRubrique);
		}
		{
			Rubrique objRubrique=new Rubrique();
			objRubrique.setNom("Nom");
			objRubrique.setAlias("Nom");
			objRubrique.setNomFichier("Niveau_Entete");
			objRubrique.setAliasFichier("Niveau_Entete");
			objSelect.ajouterElement(objRubrique);
		}
		{
			Rubrique objRubrique=new Rubrique();
			objRubrique.setNom("Surface");
			objRubrique.setAlias("Surface");
			objRubrique.setNomFichier("Niveau_Entete");
			objRubrique.setAliasFichier("Niveau_Entete");
			objSelect.ajouterElement(objRubrique);
		}
		{
			Rubrique objRubrique=new Rubrique();
			objRubrique.setNom("Epaisseur");
			objRubrique.setAlias("Epaisseur");
			objRubrique.setNomFichier("Niveau_Entete");
			objRubrique.setAliasFichier("Niveau_Entete");
			objSelect.ajouterElement(objRubrique);
		}
		{
			Rubrique objRubrique=new Rubrique();
			objRubrique.setNom("Point_Qte");
			objRubrique.setAlias("Point_Qte");
			objRubrique.setNomFichier("Niveau_Entete");
			objRubrique.setAliasFichier("Niveau_Entete");
			objSelect.ajouterElement(objRubrique);
		}
		{
			Rubrique objRubrique=new Rubrique();
			objRubrique.setNom("Note");
			objRubrique.setAlias("Note");
			objRubrique.setNomFichier("Niveau_Entete");
			objRubrique.setAliasFichier("Niveau_Entete");
			objSelect.ajouterElement(objRubrique);
		}
		{
			Rubrique objRubrique=new Rubrique();
			objRubrique.setNom("archiver");
			objRubrique.setAlias("archiver");
			objRubrique.setNomFichier("Niveau_Entete");
			objRubrique.setAliasFichier("Niveau_Entete");
			objSelect.ajouterElement(objRubrique);
		}
		{
			Rubrique objRubrique=new Rubrique();
			objRubrique.setNom("synchro_serveur");
			objRubrique.setAlias("synchro_serveur");
			objRubrique.setNomFichier("Niveau_Entete");
			objRubrique.setAliasFichier("Niveau_Entete");
			objSelect.ajouterElement(objRubrique);
		}
		{
			Rubrique objRubrique=new Rubrique();
			objRubrique.setNom("niveau_de_reference");
			objRubrique.setAlias("niveau_de_reference");
			objRubrique.setNomFichier("Niveau_Entete");
			objRubrique.setAliasFichier("Niveau_Entete");
			objSelect.ajouterElement(objRubrique);
		}
		{
			Rubrique objRubrique=new Rubrique();
			objRubrique.setNom("reservation_totale");
			objRubrique.setAlias("reservation_totale");
			objRubrique.setNomFichier("Niveau_Entete");
			objRubrique.setAliasFichier("Niveau_Entete");
			objSelect.ajouterElement(objRubrique);
		}
		{
			Rubrique objRubrique=new Rubrique();
			objRubrique.setNom("reservation_isolant");
			objRubrique.setAlias("reservation_isolant");
			objRubrique.setNomFichier("Niveau_Entete");
			objRubrique.setAliasFichier("Niveau_Entete");
			objSelect.ajouterElement(objRubrique);
		}
		{
			Rubrique objRubrique=new Rubrique();
			objRubrique.setNom("reservation_carrelage");
			objRubrique.setAlias("reservation_carrelage");
			objRubrique.setNomFichier("Niveau_Entete");
			objRubrique.setAliasFichier("Niveau_Entete");
			objSelect.ajouterElement(objRubrique);
		}
		{
			Rubrique objRubrique=new Rubrique();
			objRubrique.setNom("export");
			objRubrique.setAlias("export");
			objRubrique.setNomFichier("Niveau_Entete");
			objRubrique.setAliasFichier("Niveau_Entete");
			objSelect.ajouterElement(objRubrique);
		}
		{
			Rubrique objRubrique=new Rubrique();
			objRubrique.setNom("User_ID");
			objRubrique.setAlias("User_ID");
			objRubrique.setNomFichier("Niveau_Entete");
			objRubrique.setAliasFichier("Niveau_Entete");
			objSelect.ajouterElement(objRubrique);
		}
		{
			Rubrique objRubrique=new Rubrique();
			objRubrique.setNom("article_id");
			objRubrique.setAlias("article_id");
			objRubrique.setNomFichier("Niveau_Entete");
			objRubrique.setAliasFichier("Niveau_Entete");
			objSelect.ajouterElement(objRubrique);
		}
		{
			Rubrique objRubrique=new Rubrique();
			objRubrique.setNom("article_nom");
			objRubrique.setAlias("article_nom");
			objRubrique.setNomFichier("Niveau_Entete");
			objRubrique.setAliasFichier("Niveau_Entete");
			objSelect.ajouterElement(objRubrique);
		}
		{
			Rubrique objRubrique=new Rubrique();
			objRubrique.setNom("article_pu");
			objRubrique.setAlias("article_pu");
			objRubrique.setNomFichier("Niveau_Entete");
			objRubrique.setAliasFichier("Niveau_Entete");
			objSelect.ajouterElement(objRubrique);
		}
		{
			Rubrique objRubrique=new Rubrique();
			objRubrique.setNom("article_qte");
			objRubrique.setAlias("article_qte");
			objRubrique.setNomFichier("Niveau_Entete");
			objRubrique.setAliasFichier("Niveau_Entete");
			objSelect.ajouterElement(objRubrique);
		}
		{
			Rubrique objRubrique=new Rubrique();
			objRubrique.setNom("article_gachee");
			objRubrique.setAlias("article_gachee");
			objRubrique.setNomFichier("Niveau_Entete");
			objRubrique.setAliasFichier("Niveau_Entete");
			objSelect.ajouterElement(objRubrique);
		}
		{
			Rubrique objRubrique=new Rubrique();
			objRubrique.setNom("reservation_ravoirage");
			objRubrique.setAlias("reservation_ravoirage");
			objRubrique.setNomFichier("Niveau_Entete");
			objRubrique.setAliasFichier("Niveau_Entete");
			objSelect.ajouterElement(objRubrique);
		}
		{
			Rubrique objRubrique=new Rubrique();
			objRubrique.setNom("epaisseur_chape_devis");
			objRubrique.setAlias("epaisseur_chape_devis");
			objRubrique.setNomFichier("Niveau_Entete");
			objRubrique.setAliasFichier("Niveau_Entete");
			objSelect.ajouterElement(objRubrique);
		}
		{
			Rubrique objRubrique=new Rubrique();
			objRubrique.setNom("epaisseur_ravoirage_devis");
			objRubrique.setAlias("epaisseur_ravoirage_devis");
			objRubrique.setNomFichier("Niveau_Entete");
			objRubrique.setAliasFichier("Niveau_Entete");
			objSelect.ajouterElement(objRubrique);
		}
		{
			// DossierUUID is the last of the 25 select items, just as it is the last column before
			// FROM in the SQL text.
			Rubrique objRubrique=new Rubrique();
			objRubrique.setNom("DossierUUID");
			objRubrique.setAlias("DossierUUID");
			objRubrique.setNomFichier("Niveau_Entete");
			objRubrique.setAliasFichier("Niveau_Entete");
			objSelect.ajouterElement(objRubrique);
		}

		// The From clause holds one Fichier, whose name and alias are the same values that
		// getNomFichier(0) and getAliasFichier(0) return.
		From objFrom=new From();

		{
			Fichier objFichier=new Fichier();
			objFichier.setNom("Niveau_Entete");
			objFichier.setAlias("Niveau_Entete");
			objFrom.ajouterElement(objFichier);
		}

		Requete objRequete=new Requete(1);

		// Clauses are attached in the same order as they appear in the SQL text; the Where clause
		// joins them later, inside the block below.
		objRequete.ajouterClause(objSelect);
		objRequete.ajouterClause(objFrom);

		{
			// The root condition is an AND whose first child is itself an AND of the
			// IDNiveau_Entete and devis_id comparisons, and whose second child is the prospect_id
			// comparison, giving ((ID = P0 AND devis = P1) AND prospect = P2). The text strings
			// keep the line breaks and tabs of the written query.
			Expression objExpressionWhere=new Expression(24,"AND","Niveau_Entete.IDNiveau_Entete = {PIDNiveau_Entete}\r\n\tAND\tNiveau_Entete.devis_id = {Pdevis_id}\r\n\tAND\tNiveau_Entete.prospect_id = {Pprospect_id}");
			{
				Expression objExpressionLogique=new Expression(24,"AND","Niveau_Entete.IDNiveau_Entete = {PIDNiveau_Entete}\r\n\tAND\tNiveau_Entete.devis_id = {Pdevis_id}");
				{
					// Each comparison node gets two children in a fixed order: the column item
					// first, then the parameter, so the column sits on the left of the equals
					// sign.
					Expression objExpressionLogique2=new Expression(9,"=","Niveau_Entete.IDNiveau_Entete = {PIDNiveau_Entete}");
					{
						Rubrique objRubrique=new Rubrique();
						// Inside conditions the column name is qualified with the file name, while
						// the alias stays bare; the select items above use the bare name for both.
						objRubrique.setNom("Niveau_Entete.IDNiveau_Entete");
						objRubrique.setAlias("IDNiveau_Entete");
						objRubrique.setNomFichier("Niveau_Entete");
						objRubrique.setAliasFichier("Niveau_Entete");
						objExpressionLogique2.ajouterElement(objRubrique);
					}
					{
						Parametre objParametre=new Parametre();
						// This parameter name matches the {PIDNiveau_Entete} placeholder in the
						// expression text; in getCodeSQLOriginal it carries the suffix #0, and
						// Pdevis_id and Pprospect_id carry #1 and #2, numbered by their order of
						// appearance.
						objParametre.setNom("PIDNiveau_Entete");
						objExpressionLogique2.ajouterElement(objParametre);
					}
					// The first comparison is attached to the inner AND before the devis_id one,
					// which keeps the children in the same order as the expression text.
					objExpressionLogique.ajouterElement(objExpressionLogique2);
				}
				{
					Expression objExpressionLogique2=new Expression(9,"=","Niveau_Entete.devis_id = {Pdevis_id}");
					{
						Rubrique objRubrique=new Rubrique();
						objRubrique.setNom("Niveau_Entete.devis_id");
						objRubrique.setAlias("devis_id");
						objRubrique.setNomFichier("Niveau_Entete");
						objRubrique.setAliasFichier("Niveau_Entete");
						objExpressionLogique2.ajouterElement(objRubrique);
					}
					{
						Parametre objParametre=new Parametre();
						objParametre.setNom("Pdevis_id");
						objExpressionLogique2.ajouterElement(objParametre);
					}
					objExpressionLogique.ajouterElement(objExpressionLogique2);
				}
				// The inner AND becomes the first child of the root only after both of its
				// comparisons are attached.
				objExpressionWhere.ajouterElement(objExpressionLogique);
			}
			{
				// The prospect_id comparison is attached straight to the root rather than to the
				// inner AND, which is what makes it the right-hand side of the outer AND.
				Expression objExpressionLogique=new Expression(9,"=","Niveau_Entete.prospect_id = {Pprospect_id}");
				{
					Rubrique objRubrique=new Rubrique();
					objRubrique.setNom("Niveau_Entete.prospect_id");
					objRubrique.setAlias("prospect_id");
					objRubrique.setNomFichier("Niveau_Entete");
					objRubrique.setAliasFichier("Niveau_Entete");
					objExpressionLogique.ajouterElement(objRubrique);
				}
				{
					Parametre objParametre=new Parametre();
					objParametre.setNom("Pprospect_id");
					objExpressionLogique.ajouterElement(objParametre);
				}
				objExpressionWhere.ajouterElement(objExpressionLogique);
			}

			// The Where clause wraps the single root expression, so all three conditions must hold
			// for a row to be returned.
			Where objWhere=new Where();
			objWhere.ajouterElement(objExpressionWhere);

			objRequete.ajouterClause(objWhere);
		}


		// The returned tree holds three clauses: Select with 25 columns, From with one file, and
		// Where with the nested conditions.
		return objRequete;
	}

	@Override
	public String getAliasFichier(int nIndice) {
		switch(nIndice) {
			case 0: return "Niveau_Entete";
		}
		return null;
	}
	@Override
	public String getNomFichier(int nIndice) {
		// Mirrors getAliasFichier: index 0 gives Niveau_Entete and every other index gives null,
		// since the file name and its alias are identical here.
		switch(nIndice) {
			case 0: return "Niveau_Entete";
		}
		return null;
	}
	@Override
	public String getCodeSQLOriginal() {
		return " SELECT  Niveau_Entete.IDNiveau_Entete AS IDNiveau_Entete,\t Niveau_Entete.devis_id AS devis_id,\t Niveau_Entete.prospect_id AS prospect_id,\t Niveau_Entete.Nom AS Nom,\t Niveau_Entete.Surface AS Surface,\t Niveau_Entete.Epaisseur AS Epaisseur,\t Niveau_Entete.Point_Qte AS Point_Qte,\t Niveau_Entete.Note AS Note,\t Niveau_Entete.archiver AS archiver,\t Niveau_Entete.synchro_serveur AS synchro_serveur,\t Niveau_Entete.niveau_de_reference AS niveau_de_reference,\t Niveau_Entete.reservation_totale AS reservation_totale,\t Niveau_Entete.reservation_isolant AS reservation_isolant,\t Niveau_Entete.reservation_carrelage AS reservation_carrelage,\t Niveau_Entete.export AS export,\t Niveau_Entete.User_ID AS User_ID,\t Niveau_Entete.article_id AS article_id,\t Niveau_Entete.article_nom AS article_nom,\t Niveau_Entete.article_pu AS article_pu,\t Niveau_Entete.article_qte AS article_qte,\t Niveau_Entete.article_gachee AS article_gachee,\t Niveau_Entete.reservation_ravoirage AS reservation_ravoirage,\t Niveau_Entete.epaisseur_chape_devis AS epaisseur_chape_devis,\t Niveau_Entete.epaisseur_ravoirage_devis AS epaisseur_ravoirage_devis,\t Niveau_Entete.DossierUUID AS DossierUUID  FROM  Niveau_Entete  WHERE   Niveau_Entete.IDNiveau_Entete = {PIDNiveau_Entete#0} AND\tNiveau_Entete.devis_id = {Pdevis_id#1} AND\tNiveau_Entete.prospect_id = {Pprospect_id#2}";
	}
}
