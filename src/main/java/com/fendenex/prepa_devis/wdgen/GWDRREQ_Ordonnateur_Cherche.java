/*
 * Describes a one-file query returning the Fournisseurs rows whose IDFournisseurs equals the
 * parameter PIDFournisseurs. initArbre builds the SELECT, FROM and WHERE clauses as an object
 * tree, and getCodeSQLOriginal returns the same query as SQL text. getNomFichier and
 * getAliasFichier resolve the only FROM file, at position 0. getNomFichierWDR, getNomLogique and
 * getIdWDR name the query and its raw resource.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

@SuppressWarnings("all")
public class GWDRREQ_Ordonnateur_Cherche extends WDDescRequeteWDR {
	/**
	 * Only position 0 exists, since the FROM clause holds just Fournisseurs; any other index
	 * returns null.
	 */
	@Override
	public String getNomFichier(int idFichierDansClauseFrom) {
		switch (idFichierDansClauseFrom) {
			case 0:
				return "Fournisseurs";
		}
		return null;
	}

	@Override
	public String getAliasFichier(int idFichierDansClauseFrom) {
		switch (idFichierDansClauseFrom) {
			case 0:
				return "Fournisseurs";
		}
		return null;
	}

	@Override
	public String getNomFichierWDR() {
		return "req_ordonnateur_cherche";
	}

	/**
	 * Selects IDFournisseurs, FR_Nom, FR_Prenom, FR_Tel and FR_Mobile in the order of the SQL
	 * text. With no GROUP BY or ORDER BY, this query sets no row order.
	 */
	@Override
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException {
WDDescRequeteWDR.Select select1 = new WDDescRequeteWDR.Select();
select1.setType(1);
WDDescRequeteWDR.Rubrique rubrique1 = new WDDescRequeteWDR.Rubrique();
rubrique1.setNom("IDFournisseurs");
rubrique1.setAlias("IDFournisseurs");
rubrique1.setNomFichier("Fournisseurs");
rubrique1.setAliasFichier("Fournisseurs");
select1.ajouterElement(rubrique1);
WDDescRequeteWDR.Rubrique rubrique2 = new WDDescRequeteWDR.Rubrique();
rubrique2.setNom("FR_Nom");
rubrique2.setAlias("FR_Nom");
rubrique2.setNomFichier("Fournisseurs");
rubrique2.setAliasFichier("Fournisseurs");
select1.ajouterElement(rubrique2);
WDDescRequeteWDR.Rubrique rubrique3 = new WDDescRequeteWDR.Rubrique();
rubrique3.setNom("FR_Prenom");
rubrique3.setAlias("FR_Prenom");
rubrique3.setNomFichier("Fournisseurs");
rubrique3.setAliasFichier("Fournisseurs");
select1.ajouterElement(rubrique3);
WDDescRequeteWDR.Rubrique rubrique5 = new WDDescRequeteWDR.Rubrique();
rubrique5.setNom("FR_Tel");
rubrique5.setAlias("FR_Tel");
rubrique5.setNomFichier("Fournisseurs");
rubrique5.setAliasFichier("Fournisseurs");
select1.ajouterElement(rubrique5);
WDDescRequeteWDR.Rubrique rubrique6 = new WDDescRequeteWDR.Rubrique();
rubrique6.setNom("FR_Mobile");
rubrique6.setAlias("FR_Mobile");
rubrique6.setNomFichier("Fournisseurs");
rubrique6.setAliasFichier("Fournisseurs");
select1.ajouterElement(rubrique6);
// Plain FROM with a single Fichier and no join, so getNomFichier needs only index 0.
WDDescRequeteWDR.From from1 = new WDDescRequeteWDR.From();
WDDescRequeteWDR.Fichier fichier1 = new WDDescRequeteWDR.Fichier();
fichier1.setNom("Fournisseurs");
fichier1.setAlias("Fournisseurs");
from1.ajouterElement(fichier1);
WDDescRequeteWDR.Requete requete1 = new WDDescRequeteWDR.Requete(1);
requete1.ajouterClause(select1);
requete1.ajouterClause(from1);
// Single equality, with no AND node, against the parameter PIDFournisseurs, which the SQL text
// writes as {PIDFournisseurs#0}. An ID that matches no record yields an empty result.
WDDescRequeteWDR.Expression expression1 = new WDDescRequeteWDR.Expression(9, "=", "Fournisseurs.IDFournisseurs = {PIDFournisseurs}" );
WDDescRequeteWDR.Rubrique rubrique7 = new WDDescRequeteWDR.Rubrique();
rubrique7.setNom("Fournisseurs.IDFournisseurs");
rubrique7.setAlias("IDFournisseurs");
rubrique7.setNomFichier("Fournisseurs");
rubrique7.setAliasFichier("Fournisseurs");
expression1.ajouterElement(rubrique7);
WDDescRequeteWDR.Parametre parametre1 = new WDDescRequeteWDR.Parametre();
parametre1.setNom("PIDFournisseurs");
expression1.ajouterElement(parametre1);
WDDescRequeteWDR.Where where1 = new WDDescRequeteWDR.Where();
where1.ajouterElement(expression1);
requete1.ajouterClause(where1);
return requete1;
	}

	@Override
	public String getNomLogique() {
		return "REQ_Ordonnateur_Cherche";
	}

	/**
	 * SQL text of the same query; it lists the same columns and filter as the tree from initArbre.
	 */
	@Override
	public String getCodeSQLOriginal() {
				return " SELECT  Fournisseurs.IDFournisseurs AS IDFournisseurs,	 Fournisseurs.FR_Nom AS FR_Nom,	 Fournisseurs.FR_Prenom AS FR_Prenom,	 Fournisseurs.FR_Tel AS FR_Tel,	 Fournisseurs.FR_Mobile AS FR_Mobile  FROM  Fournisseurs  WHERE   Fournisseurs.IDFournisseurs = {PIDFournisseurs#0}";	}

	/**
	 * R.raw resource ID matching the name returned by getNomFichierWDR.
	 */
	@Override
	public int getIdWDR() {
		return com.fendenex.prepa_devis.R.raw.req_ordonnateur_cherche;
	}
}
