/*
 * Describes a read-only query on the Niveau_Entete table as a tree of framework objects, returning
 * sixteen columns of the rows whose IDNiveau_Entete and export both equal the values passed as
 * PIDNiveau_Entete and Pexport. getIdWDR and getNomFichierWDR link the description to a raw
 * resource. initArbre assembles the SELECT, FROM and WHERE clauses into one Requete.
 * getCodeSQLOriginal returns the same query as SQL text. The column list, table and parameter
 * names must stay identical across the tree, the SQL text and the file lookups, since each method
 * states them separately.
 */
package com.fendenex.prepa_devis.wdgen;

import com.fendenex.prepa_devis.R;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Exp_Niveau_Entete_Local extends WDDescRequeteWDR
{
	/**
	 * Returns the id of the raw resource req_exp_niveau_entete_local; it must name the same
	 * resource as the string returned by getNomFichierWDR.
	 */
	@Override
	public int getIdWDR()
	{
		return R.raw.req_exp_niveau_entete_local;
	}

	@Override
	public String getNomFichierWDR()
	{
		return "req_exp_niveau_entete_local";
	}


	/**
	 * Builds the tree from the leaves up: columns go into the Select and the table into the From,
	 * both are added to the Requete, then the condition tree is built and attached last inside a
	 * Where. The exception is only declared here; none of the shown steps throw it directly.
	 */
	public WDDescRequeteWDR.Requete initArbre()
			throws WDInvalidSQLException
	{
		// Construction du SELECT
		WDDescRequeteWDR.Select select0 = new WDDescRequeteWDR.Select();

		select0.setType(1);

		// Construction de la rubrique
		WDDescRequeteWDR.Rubrique rubrique0 = new WDDescRequeteWDR.Rubrique();
		rubrique0.setNom("IDNiveau_Entete");
		rubrique0.setAlias("IDNiveau_Entete");
		rubrique0.setNomFichier("Niveau_Entete");
		rubrique0.setAliasFichier("Niveau_Entete");
		// Each column gets the same value as name and alias and is tied to Niveau_Entete by file
		// name and file alias. The order of ajouterElement calls sets the column order, which
		// matches the order in the SQL text of getCodeSQLOriginal.
		select0.ajouterElement(rubrique0);
		// Construction de la rubrique
		WDDescRequeteWDR.Rubrique rubrique1 = new WDDescRequeteWDR.Rubrique();
		rubrique1.setNom("devis_id");
		rubrique1.setAlias("devis_id");
		rubrique1.setNomFichier("Niveau_Entete");
		rubrique1.setAliasFichier("Niveau_Entete");
		select0.ajouterElement(rubrique1);
		// Construction de la rubrique
		WDDescRequeteWDR.Rubrique rubrique2 = new WDDescRequeteWDR.Rubrique();
		rubrique2.setNom("prospect_id");
		rubrique2.setAlias("prospect_id");
		rubrique2.setNomFichier("Niveau_Entete");
		rubrique2.setAliasFichier("Niveau_Entete");
		select0.ajouterElement(rubrique2);
		// Construction de la rubrique
		WDDescRequeteWDR.Rubrique rubrique3 = new WDDescRequeteWDR.Rubrique();
		rubrique3.setNom("Nom");
		rubrique3.setAlias("Nom");
		rubrique3.setNomFichier("Niveau_Entete");
		rubrique3.setAliasFichier("Niveau_Entete");
		select0.ajouterElement(rubrique3);
		// Construction de la rubrique
		WDDescRequeteWDR.Rubrique rubrique4 = new WDDescRequeteWDR.Rubrique();
		rubrique4.setNom("Surface");
		rubrique4.setAlias("Surface");
		rubrique4.setNomFichier("Niveau_Entete");
		rubrique4.setAliasFichier("Niveau_Entete");
		select0.ajouterElement(rubrique4);
		// Construction de la rubrique
		WDDescRequeteWDR.Rubrique rubrique5 = new WDDescRequeteWDR.Rubrique();
		rubrique5.setNom("Epaisseur");
		rubrique5.setAlias("Epaisseur");
		rubrique5.setNomFichier("Niveau_Entete");
		rubrique5.setAliasFichier("Niveau_Entete");
		select0.ajouterElement(rubrique5);
		// Construction de la rubrique
		WDDescRequeteWDR.Rubrique rubrique6 = new WDDescRequeteWDR.Rubrique();
		rubrique6.setNom("Point_Qte");
		rubrique6.setAlias("Point_Qte");
		rubrique6.setNomFichier("Niveau_Entete");
		rubrique6.setAliasFichier("Niveau_Entete");
		select0.ajouterElement(rubrique6);
		// Construction de la rubrique
		WDDescRequeteWDR.Rubrique rubrique7 = new WDDescRequeteWDR.Rubrique();
		rubrique7.setNom("Note");
		rubrique7.setAlias("Note");
		rubrique7.setNomFichier("Niveau_Entete");
		rubrique7.setAliasFichier("Niveau_Entete");
		select0.ajouterElement(rubrique7);
		// Construction de la rubrique
		WDDescRequeteWDR.Rubrique rubrique8 = new WDDescRequeteWDR.Rubrique();
		rubrique8.setNom("archiver");
		rubrique8.setAlias("archiver");
		rubrique8.setNomFichier("Niveau_Entete");
		rubrique8.setAliasFichier("Niveau_Entete");
		select0.ajouterElement(rubrique8);
		// Construction de la rubrique
		WDDescRequeteWDR.Rubrique rubrique9 = new WDDescRequeteWDR.Rubrique();
		rubrique9.setNom("synchro_serveur");
		rubrique9.setAlias("synchro_serveur");
		rubrique9.setNomFichier("Niveau_Entete");
		rubrique9.setAliasFichier("Niveau_Entete");
		select0.ajouterElement(rubrique9);
		// Construction de la rubrique
		WDDescRequeteWDR.Rubrique rubrique10 = new WDDescRequeteWDR.Rubrique();
		rubrique10.setNom("niveau_de_reference");
		rubrique10.setAlias("niveau_de_reference");
		rubrique10.setNomFichier("Niveau_Entete");
		rubrique10.setAliasFichier("Niveau_Entete");
		select0.ajouterElement(rubrique10);
		// Construction de la rubrique
		WDDescRequeteWDR.Rubrique rubrique11 = new WDDescRequeteWDR.Rubrique();
		rubrique11.setNom("reservation_totale");
		rubrique11.setAlias("reservation_totale");
		rubrique11.setNomFichier("Niveau_Entete");
		rubrique11.setAliasFichier("Niveau_Entete");
		select0.ajouterElement(rubrique11);
		// Construction de la rubrique
		WDDescRequeteWDR.Rubrique rubrique12 = new WDDescRequeteWDR.Rubrique();
		rubrique12.setNom("reservation_isolant");
		rubrique12.setAlias("reservation_isolant");
		rubrique12.setNomFichier("Niveau_Entete");
		rubrique12.setAliasFichier("Niveau_Entete");
		select0.ajouterElement(rubrique12);
		// Construction de la rubrique
		WDDescRequeteWDR.Rubrique rubrique13 = new WDDescRequeteWDR.Rubrique();
		rubrique13.setNom("reservation_carrelage");
		rubrique13.setAlias("reservation_carrelage");
		rubrique13.setNomFichier("Niveau_Entete");
		rubrique13.setAliasFichier("Niveau_Entete");
		select0.ajouterElement(rubrique13);
		// Construction de la rubrique
		WDDescRequeteWDR.Rubrique rubrique14 = new WDDescRequeteWDR.Rubrique();
		rubrique14.setNom("User_ID");
		rubrique14.setAlias("User_ID");
		rubrique14.setNomFichier("Niveau_Entete");
		rubrique14.setAliasFichier("Niveau_Entete");
		select0.ajouterElement(rubrique14);
		// Construction de la rubrique
		WDDescRequeteWDR.Rubrique rubrique15 = new WDDescRequeteWDR.Rubrique();
		rubrique15.setNom("export");
		rubrique15.setAlias("export");
		rubrique15.setNomFichier("Niveau_Entete");
		rubrique15.setAliasFichier("Niveau_Entete");
		// export is both returned and filtered on, so its value in every result row equals
		// Pexport.
		select0.ajouterElement(rubrique15);

		// construction de la table
		WDDescRequeteWDR.From from0 = new WDDescRequeteWDR.From();
		// construction de la table
		WDDescRequeteWDR.Fichier fichier0 = new WDDescRequeteWDR.Fichier();
		// Name and alias are both Niveau_Entete, the same value every Rubrique passes to
		// setAliasFichier, so the columns resolve to this single table entry.
		fichier0.setNom("Niveau_Entete");
		fichier0.setAlias("Niveau_Entete");
		from0.ajouterElement(fichier0);

		// Construction de la requete
		WDDescRequeteWDR.Requete requete0 = new WDDescRequeteWDR.Requete(1);
		// SELECT is added before FROM. WHERE is added only after its whole condition tree exists.
		requete0.ajouterClause(select0);
		requete0.ajouterClause(from0);
		// construction de la condition
		WDDescRequeteWDR.Expression expression0 = new WDDescRequeteWDR.Expression(24,"AND","Niveau_Entete.IDNiveau_Entete = {PIDNiveau_Entete}\r\n\tAND\tNiveau_Entete.export = {Pexport}");
		// construction de la condition
		WDDescRequeteWDR.Expression expression1 = new WDDescRequeteWDR.Expression(9,"=","Niveau_Entete.IDNiveau_Entete = {PIDNiveau_Entete}");
		// construction de la rubrique
		WDDescRequeteWDR.Rubrique rubrique16 = new WDDescRequeteWDR.Rubrique();
		// Inside a condition the column name carries the table prefix, unlike the SELECT columns,
		// while the alias stays bare.
		rubrique16.setNom("Niveau_Entete.IDNiveau_Entete");
		rubrique16.setAlias("IDNiveau_Entete");
		rubrique16.setNomFichier("Niveau_Entete");
		rubrique16.setAliasFichier("Niveau_Entete");
		expression1.ajouterElement(rubrique16);
		// Construction du parametre
		WDDescRequeteWDR.Parametre parametre0 = new WDDescRequeteWDR.Parametre();
		// Must equal the name inside the braces of the expression text and of the SQL text,
		// without the #0 suffix. A value supplied under another name would not reach this
		// comparison.
		parametre0.setNom("PIDNiveau_Entete");
		expression1.ajouterElement(parametre0);
		// The comparison is attached to the AND node only after both of its operands, the column
		// and then the parameter, have been added.
		expression0.ajouterElement(expression1);
		// construction de la condition
		WDDescRequeteWDR.Expression expression2 = new WDDescRequeteWDR.Expression(9,"=","Niveau_Entete.export = {Pexport}");
		// construction de la rubrique
		WDDescRequeteWDR.Rubrique rubrique17 = new WDDescRequeteWDR.Rubrique();
		rubrique17.setNom("Niveau_Entete.export");
		rubrique17.setAlias("export");
		rubrique17.setNomFichier("Niveau_Entete");
		rubrique17.setAliasFichier("Niveau_Entete");
		expression2.ajouterElement(rubrique17);
		// Construction du parametre
		WDDescRequeteWDR.Parametre parametre1 = new WDDescRequeteWDR.Parametre();
		// Second parameter, numbered #1 in the SQL text because it comes second in the WHERE.
		parametre1.setNom("Pexport");
		expression2.ajouterElement(parametre1);
		expression0.ajouterElement(expression2);

		WDDescRequeteWDR.Where where0 = new WDDescRequeteWDR.Where();
		// The Where holds a single element, the AND node, which carries both comparisons.
		where0.ajouterElement(expression0);
		requete0.ajouterClause(where0);

		return requete0;
	}

	@Override
	public String getCodeSQLOriginal()
	{
		// Same query as the tree, as one string with tab-separated columns. The #n suffixes number
		// the parameters by their place in the WHERE: PIDNiveau_Entete is #0 and Pexport is #1.
		return  " SELECT  Niveau_Entete.IDNiveau_Entete AS IDNiveau_Entete,	 Niveau_Entete.devis_id AS devis_id,	 Niveau_Entete.prospect_id AS prospect_id,	 Niveau_Entete.Nom AS Nom,	 Niveau_Entete.Surface AS Surface,	 Niveau_Entete.Epaisseur AS Epaisseur,	 Niveau_Entete.Point_Qte AS Point_Qte,	 Niveau_Entete.Note AS Note,	 Niveau_Entete.archiver AS archiver,	 Niveau_Entete.synchro_serveur AS synchro_serveur,	 Niveau_Entete.niveau_de_reference AS niveau_de_reference,	 Niveau_Entete.reservation_totale AS reservation_totale,	 Niveau_Entete.reservation_isolant AS reservation_isolant,	 Niveau_Entete.reservation_carrelage AS reservation_carrelage,	 Niveau_Entete.User_ID AS User_ID,	 Niveau_Entete.export AS export  FROM  Niveau_Entete  WHERE   Niveau_Entete.IDNiveau_Entete = {PIDNiveau_Entete#0} AND	Niveau_Entete.export = {Pexport#1}";
	}

	@Override
	public String getNomFichier(final int idFichier)
	{
		// The query reads a single table, so only index 0 is mapped; any other index returns null.
		switch(idFichier)
		{
		case 0:
			return "Niveau_Entete";
		}
		return  null;
	}

	@Override
	public String getAliasFichier(final int idFichier)
	{
		// Same mapping as getNomFichier, because the table's alias equals its name.
		switch(idFichier)
		{
		case 0:
			return "Niveau_Entete";
		}
		return  null;
	}

	@Override
	public String getNomLogique()
	{
		// Logical name in upper-case form, unlike the lower-case resource name returned by
		// getNomFichierWDR.
		return "REQ_Exp_Niveau_Entete_Local";
	}

}
