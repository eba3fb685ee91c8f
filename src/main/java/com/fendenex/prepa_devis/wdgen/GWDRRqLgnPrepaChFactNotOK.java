/*
 * Describes a one-table query on LgnPrepaCh. It returns LPC_IDPreparationCh and LPC_IDFacture for
 * rows whose LPC_IDFacture is not 0 and whose LPC_IDPreparationCh equals the parameter pIDPrepaCh.
 * initArbre builds it as Select, From and Where clause objects, and getCodeSQLOriginal gives the
 * same query as SQL text. The other overrides name the resource, the logical query and the single
 * table. Apart from its names, it differs from the FactOK query only in the <> comparison on
 * LPC_IDFacture.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRRqLgnPrepaChFactNotOK extends WDDescRequeteWDR
{

	public GWDRRqLgnPrepaChFactNotOK()
	{
		super();
	}

	@Override
	public int getIdWDR()
	{
		return com.fendenex.prepa_devis.R.raw.rqlgnprepachfactnotok;
	}

	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		Select select = new Select();
		select.setType(1);
		Rubrique r = new Rubrique();
		r.setNom("LPC_IDPreparationCh");
		r.setAlias("LPC_IDPreparationCh");
		r.setNomFichier("LgnPrepaCh");
		r.setAliasFichier("LgnPrepaCh");
		select.ajouterElement(r);
		r = new Rubrique();
		r.setNom("LPC_IDFacture");
		r.setAlias("LPC_IDFacture");
		r.setNomFichier("LgnPrepaCh");
		r.setAliasFichier("LgnPrepaCh");
		select.ajouterElement(r);
		From from = new From();
		Fichier f = new Fichier();
		f.setNom("LgnPrepaCh");
		f.setAlias("LgnPrepaCh");
		from.ajouterElement(f);
		Requete r1 = new Requete(1);
		r1.ajouterClause(select);
		r1.ajouterClause(from);
		// The AND node holds two children, added in order: the comparison of LPC_IDFacture with a
		// literal, then the parameter filter.
		Expression expression1 = new Expression(24, "AND",
				"LgnPrepaCh.LPC_IDFacture <> 0\r" + "\n" + "\tAND\tLgnPrepaCh.LPC_IDPreparationCh = {pIDPrepaCh}");
		Expression expression2 = new Expression(10, "<>",
				"LgnPrepaCh.LPC_IDFacture <> 0");
		r = new Rubrique();
		r.setNom("LgnPrepaCh.LPC_IDFacture");
		r.setAlias("LPC_IDFacture");
		r.setNomFichier("LgnPrepaCh");
		r.setAliasFichier("LgnPrepaCh");
		expression2.ajouterElement(r);
		// The right operand of the inequality is a Literal holding the text 0 rather than a column
		// or a parameter.
		Literal literal = new Literal();
		literal.setValeur("0");
		literal.setTypeWL(8);
		expression2.ajouterElement(literal);
		expression1.ajouterElement(expression2);
		expression2 = new Expression(9, "=", "LgnPrepaCh.LPC_IDPreparationCh = {pIDPrepaCh}");
		r = new Rubrique();
		r.setNom("LgnPrepaCh.LPC_IDPreparationCh");
		r.setAlias("LPC_IDPreparationCh");
		r.setNomFichier("LgnPrepaCh");
		r.setAliasFichier("LgnPrepaCh");
		expression2.ajouterElement(r);
		Parametre param = new Parametre();
		// Spelled pIDPrepaCh, matching {pIDPrepaCh#0} in getCodeSQLOriginal.
		param.setNom("pIDPrepaCh");
		expression2.ajouterElement(param);
		expression1.ajouterElement(expression2);
		Where where = new Where();
		where.ajouterElement(expression1);
		r1.ajouterClause(where);
		return r1;
	}

	@Override
	public String getCodeSQLOriginal()
	{
		// The SQL text repeats the tree's two columns, one table and two ANDed conditions, so any
		// edit there must be repeated here.
		return " SELECT  LgnPrepaCh.LPC_IDPreparationCh AS LPC_IDPreparationCh,\t LgnPrepaCh.LPC_IDFacture AS LPC_IDFacture  "
				+ "FROM  LgnPrepaCh  WHERE   LgnPrepaCh.LPC_IDFacture <> 0 AND\tLgnPrepaCh.LPC_IDPreparationCh = {pIDPrepaCh#0}";
	}

	@Override
	public String getNomFichier(int indiceTable)
	{
		// Only index 0 exists because the FROM clause has one table, and any other index gives
		// null.
		switch (indiceTable)
		{
		case 0:
			return "LgnPrepaCh";
		}

		return null;
	}

	@Override
	public String getAliasFichier(int indiceTable)
	{
		switch (indiceTable)
		{
		case 0:
			return "LgnPrepaCh";
		}

		return null;
	}

	@Override
	public String getNomFichierWDR()
	{
		return "rqlgnprepachfactnotok";
	}

	@Override
	public String getNomLogique()
	{
		return "RqLgnPrepaChFactNotOK";
	}
}
