/*
 * Describes a parameterized query joining LgnDevis and LgnPrepaCh for the WDDescRequeteWDR base
 * class, in two forms. initArbre builds it as a tree of Select, From, Where and OrderBy clause
 * objects, and getCodeSQLOriginal returns the same query as SQL text. The other overrides identify
 * the query: its Android raw resource id, its resource file name, its logical name, and each
 * table's name and alias by position. The tree, the SQL text and the table lookups list the same
 * columns, tables and parameter, so changing one needs matching changes in the others.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRRqLgnPrepaCh extends WDDescRequeteWDR
{

	public GWDRRqLgnPrepaCh()
	{
		super();
	}

	@Override
	public int getIdWDR()
	{
		return com.fendenex.prepa_devis.R.raw.rqlgnprepach;
	}

	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		// Each column becomes a Rubrique with its bare column name, an identical alias and its
		// owning table. The order in which they are added gives the select-list order, and the
		// ORDER BY index further down depends on that order.
		Select select = new Select();
		select.setType(1);
		Rubrique r = new Rubrique();
		r.setNom("LPC_IDPreparationCh");
		r.setAlias("LPC_IDPreparationCh");
		r.setNomFichier("LgnPrepaCh");
		r.setAliasFichier("LgnPrepaCh");
		select.ajouterElement(r);
		r = new Rubrique();
		r.setNom("LPC_SurfaceARealiser");
		r.setAlias("LPC_SurfaceARealiser");
		r.setNomFichier("LgnPrepaCh");
		r.setAliasFichier("LgnPrepaCh");
		select.ajouterElement(r);
		r = new Rubrique();
		r.setNom("LPC_SurfaceRealisee");
		r.setAlias("LPC_SurfaceRealisee");
		r.setNomFichier("LgnPrepaCh");
		r.setAliasFichier("LgnPrepaCh");
		select.ajouterElement(r);
		r = new Rubrique();
		r.setNom("LPC_NbGacheesACouler");
		r.setAlias("LPC_NbGacheesACouler");
		r.setNomFichier("LgnPrepaCh");
		r.setAliasFichier("LgnPrepaCh");
		select.ajouterElement(r);
		r = new Rubrique();
		r.setNom("LPC_NbGacheesCoulees");
		r.setAlias("LPC_NbGacheesCoulees");
		r.setNomFichier("LgnPrepaCh");
		r.setAliasFichier("LgnPrepaCh");
		select.ajouterElement(r);
		r = new Rubrique();
		r.setNom("LPC_IDLgnDevis");
		r.setAlias("LPC_IDLgnDevis");
		r.setNomFichier("LgnPrepaCh");
		r.setAliasFichier("LgnPrepaCh");
		select.ajouterElement(r);
		// The next three columns come from LgnDevis rather than LgnPrepaCh. LD_NumLigne, the third
		// of them, lands at zero-based position 8 of the select list.
		r = new Rubrique();
		r.setNom("IDLgnDevis");
		r.setAlias("IDLgnDevis");
		r.setNomFichier("LgnDevis");
		r.setAliasFichier("LgnDevis");
		select.ajouterElement(r);
		r = new Rubrique();
		r.setNom("LD_Designation");
		r.setAlias("LD_Designation");
		r.setNomFichier("LgnDevis");
		r.setAliasFichier("LgnDevis");
		select.ajouterElement(r);
		r = new Rubrique();
		r.setNom("LD_NumLigne");
		r.setAlias("LD_NumLigne");
		r.setNomFichier("LgnDevis");
		r.setAliasFichier("LgnDevis");
		select.ajouterElement(r);
		r = new Rubrique();
		r.setNom("IDLgnPrepaCh");
		r.setAlias("IDLgnPrepaCh");
		r.setNomFichier("LgnPrepaCh");
		r.setAliasFichier("LgnPrepaCh");
		select.ajouterElement(r);
		r = new Rubrique();
		r.setNom("LPC_IDFacture");
		r.setAlias("LPC_IDFacture");
		r.setNomFichier("LgnPrepaCh");
		r.setAliasFichier("LgnPrepaCh");
		select.ajouterElement(r);
		r = new Rubrique();
		r.setNom("LD_Epaisseur");
		r.setAlias("LD_Epaisseur");
		r.setNomFichier("LgnDevis");
		r.setAliasFichier("LgnDevis");
		select.ajouterElement(r);
		r = new Rubrique();
		r.setNom("LPC_EpReelle");
		r.setAlias("LPC_EpReelle");
		r.setNomFichier("LgnPrepaCh");
		r.setAliasFichier("LgnPrepaCh");
		select.ajouterElement(r);
		r = new Rubrique();
		r.setNom("LPC_Reste");
		r.setAlias("LPC_Reste");
		r.setNomFichier("LgnPrepaCh");
		r.setAliasFichier("LgnPrepaCh");
		select.ajouterElement(r);
		// Tables are added as LgnDevis then LgnPrepaCh, the order that getNomFichier and
		// getAliasFichier answer as indices 0 and 1. The join between the two tables is written
		// only as a condition in the WHERE clause.
		From from = new From();
		Fichier f = new Fichier();
		f.setNom("LgnDevis");
		f.setAlias("LgnDevis");
		from.ajouterElement(f);
		f = new Fichier();
		f.setNom("LgnPrepaCh");
		f.setAlias("LgnPrepaCh");
		from.ajouterElement(f);
		Requete r1 = new Requete(1);
		r1.ajouterClause(select);
		r1.ajouterClause(from);
		// The WHERE condition is one AND node whose text covers the whole condition. Its two
		// children, added below, are the join equality and the parameter filter. Each child holds
		// a qualified column Rubrique followed by its right-hand operand.
		Expression expression1 = new Expression(24, "AND",
				"LgnDevis.IDLgnDevis = LgnPrepaCh.LPC_IDLgnDevis\r\n\tAND\r\n\t(\r\n\t\tLgnPrepaCh.LPC_IDPreparationCh = {pIDPrepaCH}\r\n\t)");
		Expression expression2 = new Expression(9, "=",
				"LgnDevis.IDLgnDevis = LgnPrepaCh.LPC_IDLgnDevis");
		r = new Rubrique();
		// Inside expressions the Rubrique name is qualified with its table, while the alias stays
		// the bare column name.
		r.setNom("LgnDevis.IDLgnDevis");
		r.setAlias("IDLgnDevis");
		r.setNomFichier("LgnDevis");
		r.setAliasFichier("LgnDevis");
		expression2.ajouterElement(r);
		r = new Rubrique();
		r.setNom("LgnPrepaCh.LPC_IDLgnDevis");
		r.setAlias("LPC_IDLgnDevis");
		r.setNomFichier("LgnPrepaCh");
		r.setAliasFichier("LgnPrepaCh");
		expression2.ajouterElement(r);
		expression1.ajouterElement(expression2);
		expression2 = new Expression(9, "=", "LgnPrepaCh.LPC_IDPreparationCh = {pIDPrepaCH}");
		r = new Rubrique();
		r.setNom("LgnPrepaCh.LPC_IDPreparationCh");
		r.setAlias("LPC_IDPreparationCh");
		r.setNomFichier("LgnPrepaCh");
		r.setAliasFichier("LgnPrepaCh");
		expression2.ajouterElement(r);
		// The parameter is named pIDPrepaCH here and in the SQL text of getCodeSQLOriginal, where
		// it appears as {pIDPrepaCH#0}.
		Parametre param = new Parametre();
		param.setNom("pIDPrepaCH");
		expression2.ajouterElement(param);
		expression1.ajouterElement(expression2);
		Where where = new Where();
		where.ajouterElement(expression1);
		r1.ajouterClause(where);
		OrderBy orderby = new OrderBy();
		r = new Rubrique();
		r.setNom("LD_NumLigne");
		r.setAlias("LD_NumLigne");
		r.setNomFichier("LgnDevis");
		r.setAliasFichier("LgnDevis");
		// The INDEX_RUB value 8 matches LD_NumLigne's zero-based position in the select list built
		// above. Adding or removing a column before it there means updating this value.
		r.ajouterOption(EWDOptionRequete.TRI, "0");
		r.ajouterOption(EWDOptionRequete.INDEX_RUB, "8");
		orderby.ajouterElement(r);
		r1.ajouterClause(orderby);
		return r1;
	}

	@Override
	public String getCodeSQLOriginal()
	{
		// The same query as the tree, as one SQL string: an implicit join through the two-table
		// FROM, the parameter filter, and an ascending sort on LD_NumLigne.
		return " SELECT  LgnPrepaCh.LPC_IDPreparationCh AS LPC_IDPreparationCh,\t LgnPrepaCh.LPC_SurfaceARealiser AS LPC_SurfaceARealiser,\t "
				+ "LgnPrepaCh.LPC_SurfaceRealisee AS LPC_SurfaceRealisee,\t LgnPrepaCh.LPC_NbGacheesACouler AS LPC_NbGacheesACouler,\t "
				+ "LgnPrepaCh.LPC_NbGacheesCoulees AS LPC_NbGacheesCoulees,\t LgnPrepaCh.LPC_IDLgnDevis AS LPC_IDLgnDevis,\t "
				+ "LgnDevis.IDLgnDevis AS IDLgnDevis,\t LgnDevis.LD_Designation AS LD_Designation,\t LgnDevis.LD_NumLigne AS LD_NumLigne,\t "
				+ "LgnPrepaCh.IDLgnPrepaCh AS IDLgnPrepaCh,\t LgnPrepaCh.LPC_IDFacture AS LPC_IDFacture,\t LgnDevis.LD_Epaisseur AS LD_Epaisseur,\t "
				+ "LgnPrepaCh.LPC_EpReelle AS LPC_EpReelle,\t LgnPrepaCh.LPC_Reste AS LPC_Reste  FROM  LgnDevis,\t LgnPrepaCh  WHERE   LgnDevis.IDLgnDevis = LgnPrepaCh.LPC_IDLgnDevis "
				+ " AND  ( LgnPrepaCh.LPC_IDPreparationCh = {pIDPrepaCH#0} ) "
				+ " ORDER BY  LD_NumLigne ASC";
	}

	@Override
	public String getNomFichier(int indiceTable)
	{
		// The index follows the From order in initArbre, and any index other than 0 or 1 gives
		// null.
		switch (indiceTable)
		{
		case 0:
			return "LgnDevis";
		case 1:
			return "LgnPrepaCh";
		}

		return null;
	}

	@Override
	public String getAliasFichier(int indiceTable)
	{
		// Aliases equal the table names, so this mirrors getNomFichier, including null for unknown
		// indices.
		switch (indiceTable)
		{
		case 0:
			return "LgnDevis";
		case 1:
			return "LgnPrepaCh";
		}

		return null;
	}

	@Override
	public String getNomFichierWDR()
	{
		// Matches the lowercase resource name behind R.raw.rqlgnprepach, which getIdWDR returns.
		return "rqlgnprepach";
	}

	@Override
	public String getNomLogique()
	{
		return "RqLgnPrepaCh";
	}
}
