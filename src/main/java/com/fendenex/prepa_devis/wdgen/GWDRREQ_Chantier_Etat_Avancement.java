/*
 * Describes a query over the single table RelanceDevis. It reads ten columns, keeps rows where
 * five columns equal five parameters joined by AND, and sorts by Appeler_Le. initArbre builds that
 * query as a tree of Select, From, Where and OrderBy clauses, and getCodeSQLOriginal returns the
 * same query as SQL text. The position lookups map position 0 to RelanceDevis, and the remaining
 * methods name the raw resource and the logical query.
 */
package com.fendenex.prepa_devis.wdgen;

import com.fendenex.prepa_devis.R;
import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Description de la requête "REQ_Chantier_Etat_Avancement".<br>
 */
public class GWDRREQ_Chantier_Etat_Avancement extends WDDescRequeteWDR
{
	/**
	 * Adds the clauses to one Requete in SQL order: select, from, where, order by. Each clause is
	 * fully filled before it is attached, except the where tree, which is assembled first and then
	 * wrapped.
	 */
	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		Select select = new Select();
		  select.setType(1);  // Type de select
		  // One variable is reused for every column, and each new Rubrique is appended at once, so
		  // the order of these blocks is the column order of the result, from IDRelanceDevis
		  // through etat_chantier_id.
		  Rubrique rub1 = null;
		  rub1 = new Rubrique();
		  rub1.setNom("IDRelanceDevis");
		  rub1.setAlias("IDRelanceDevis");
		  rub1.setNomFichier("RelanceDevis");
		  rub1.setAliasFichier("RelanceDevis");
		  select.ajouterElement(rub1);
		  rub1 = new Rubrique();
		  rub1.setNom("DevisID");
		  rub1.setAlias("DevisID");
		  rub1.setNomFichier("RelanceDevis");
		  rub1.setAliasFichier("RelanceDevis");
		  select.ajouterElement(rub1);
		  rub1 = new Rubrique();
		  rub1.setNom("commercial_id");
		  rub1.setAlias("commercial_id");
		  rub1.setNomFichier("RelanceDevis");
		  rub1.setAliasFichier("RelanceDevis");
		  select.ajouterElement(rub1);
		  rub1 = new Rubrique();
		  rub1.setNom("Notes_Chantier");
		  rub1.setAlias("Notes_Chantier");
		  rub1.setNomFichier("RelanceDevis");
		  rub1.setAliasFichier("RelanceDevis");
		  select.ajouterElement(rub1);
		  rub1 = new Rubrique();
		  rub1.setNom("Appeler_Le");
		  rub1.setAlias("Appeler_Le");
		  rub1.setNomFichier("RelanceDevis");
		  rub1.setAliasFichier("RelanceDevis");
		  select.ajouterElement(rub1);
		  rub1 = new Rubrique();
		  rub1.setNom("Appel_Note");
		  rub1.setAlias("Appel_Note");
		  rub1.setNomFichier("RelanceDevis");
		  rub1.setAliasFichier("RelanceDevis");
		  select.ajouterElement(rub1);
		  rub1 = new Rubrique();
		  rub1.setNom("A_Rappeler_Le");
		  rub1.setAlias("A_Rappeler_Le");
		  rub1.setNomFichier("RelanceDevis");
		  rub1.setAliasFichier("RelanceDevis");
		  select.ajouterElement(rub1);
		  rub1 = new Rubrique();
		  rub1.setNom("archiver");
		  rub1.setAlias("archiver");
		  rub1.setNomFichier("RelanceDevis");
		  rub1.setAliasFichier("RelanceDevis");
		  select.ajouterElement(rub1);
		  rub1 = new Rubrique();
		  rub1.setNom("perdu");
		  rub1.setAlias("perdu");
		  rub1.setNomFichier("RelanceDevis");
		  rub1.setAliasFichier("RelanceDevis");
		  select.ajouterElement(rub1);
		  rub1 = new Rubrique();
		  rub1.setNom("etat_chantier_id");
		  rub1.setAlias("etat_chantier_id");
		  rub1.setNomFichier("RelanceDevis");
		  rub1.setAliasFichier("RelanceDevis");
		  select.ajouterElement(rub1);
		// There is only one table, and its name and alias are both RelanceDevis, which is what
		// getNomFichier and getAliasFichier return for position 0.
		From from = new From();
		  Fichier fich = null;
		  fich = new Fichier();
		  fich.setNom("RelanceDevis");
		  fich.setAlias("RelanceDevis");
		  from.ajouterElement(fich);
		// Création de la requête
		Requete requete = new Requete(1);
		requete.ajouterClause(select);
		requete.ajouterClause(from);

		// Conditions du where : opérateurs AND imbriqués, le plus externe en premier
		Expression exprAnd5 = new Expression(24,"AND","RelanceDevis.DevisID = {PDevisID}\r\n\tAND\tRelanceDevis.commercial_id = {PCommercial_id}\r\n\tAND\tRelanceDevis.archiver = {PArchiver}\r\n\tAND\tRelanceDevis.perdu = {PPerdu}\r\n\tAND\tRelanceDevis.IDRelanceDevis = {PIDRelanceDevis}");
		// The AND nodes are created outermost first but filled innermost first, giving a left-deep
		// tree ((((DevisID AND commercial_id) AND archiver) AND perdu) AND IDRelanceDevis). Each
		// node's text is the prefix of the full condition that it covers.
		Expression exprAnd4 = new Expression(24,"AND","RelanceDevis.DevisID = {PDevisID}\r\n\tAND\tRelanceDevis.commercial_id = {PCommercial_id}\r\n\tAND\tRelanceDevis.archiver = {PArchiver}\r\n\tAND\tRelanceDevis.perdu = {PPerdu}");
		Expression exprAnd3 = new Expression(24,"AND","RelanceDevis.DevisID = {PDevisID}\r\n\tAND\tRelanceDevis.commercial_id = {PCommercial_id}\r\n\tAND\tRelanceDevis.archiver = {PArchiver}");
		Expression exprAnd2 = new Expression(24,"AND","RelanceDevis.DevisID = {PDevisID}\r\n\tAND\tRelanceDevis.commercial_id = {PCommercial_id}");
		  // Expression comparaison
		  Expression exprComp = new Expression(9,"=","RelanceDevis.DevisID = {PDevisID}");
		    // Rubrique
		    Rubrique rub = new Rubrique();
		    rub.setNom("RelanceDevis.DevisID");
		    rub.setNomFichier("RelanceDevis");
		    rub.setAliasFichier("RelanceDevis");
		    rub.setAlias("DevisID");
		    // The column is added before the parameter in every comparison, so the column is
		    // always the left operand.
		    exprComp.ajouterElement(rub);
		    // Parametre
		    Parametre param = new Parametre();
		    // Parameter names carry no #n suffix here, while getCodeSQLOriginal numbers the same
		    // five parameters #0 to #4 in the order they appear in the WHERE text.
		    param.setNom("PDevisID");
		    exprComp.ajouterElement(param);
		  // exprAnd2 is the only node holding two plain comparisons; each later node holds the
		  // previous AND node first and one new comparison second.
		  exprAnd2.ajouterElement(exprComp);
		  // Expression comparaison
		  exprComp = new Expression(9,"=","RelanceDevis.commercial_id = {PCommercial_id}");
		    // Rubrique
		    rub = new Rubrique();
		    rub.setNom("RelanceDevis.commercial_id");
		    rub.setNomFichier("RelanceDevis");
		    rub.setAliasFichier("RelanceDevis");
		    rub.setAlias("commercial_id");
		    exprComp.ajouterElement(rub);
		    // Parametre
		    param = new Parametre();
		    param.setNom("PCommercial_id");
		    exprComp.ajouterElement(param);
		  exprAnd2.ajouterElement(exprComp);
		// Nesting exprAnd2 under exprAnd3 here, before exprAnd3 gets its own comparison, keeps the
		// nested group as the left operand.
		exprAnd3.ajouterElement(exprAnd2);
		  // Expression comparaison
		  exprComp = new Expression(9,"=","RelanceDevis.archiver = {PArchiver}");
		    // Rubrique
		    rub = new Rubrique();
		    rub.setNom("RelanceDevis.archiver");
		    rub.setNomFichier("RelanceDevis");
		    rub.setAliasFichier("RelanceDevis");
		    rub.setAlias("archiver");
		    exprComp.ajouterElement(rub);
		    // Parametre
		    param = new Parametre();
		    param.setNom("PArchiver");
		    exprComp.ajouterElement(param);
		  exprAnd3.ajouterElement(exprComp);
		exprAnd4.ajouterElement(exprAnd3);
		  // Expression comparaison
		  exprComp = new Expression(9,"=","RelanceDevis.perdu = {PPerdu}");
		    // Rubrique
		    rub = new Rubrique();
		    rub.setNom("RelanceDevis.perdu");
		    rub.setNomFichier("RelanceDevis");
		    rub.setAliasFichier("RelanceDevis");
		    rub.setAlias("perdu");
		    exprComp.ajouterElement(rub);
		    // Parametre
		    param = new Parametre();
		    param.setNom("PPerdu");
		    exprComp.ajouterElement(param);
		  exprAnd4.ajouterElement(exprComp);
		// exprAnd5 is now the root and covers all five comparisons.
		exprAnd5.ajouterElement(exprAnd4);
		  // Expression comparaison
		  exprComp = new Expression(9,"=","RelanceDevis.IDRelanceDevis = {PIDRelanceDevis}");
		    // Rubrique
		    rub = new Rubrique();
		    rub.setNom("RelanceDevis.IDRelanceDevis");
		    rub.setNomFichier("RelanceDevis");
		    rub.setAliasFichier("RelanceDevis");
		    rub.setAlias("IDRelanceDevis");
		    exprComp.ajouterElement(rub);
		    // Parametre
		    param = new Parametre();
		    param.setNom("PIDRelanceDevis");
		    exprComp.ajouterElement(param);
		  exprAnd5.ajouterElement(exprComp);
		// Where
		Where where = new Where();
		where.ajouterElement(exprAnd5);
		// The Where clause receives only the root node, because the nested nodes already reach
		// every comparison.
		requete.ajouterClause(where);

		// Clause order by
		OrderBy orderby = new OrderBy();
		// The sort uses a single key, Appeler_Le from RelanceDevis. The SQL text ends with ORDER
		// BY Appeler_Le ASC, so a change to the sort must be made in both places.
		Rubrique rubOrder = null;
		  rubOrder = new Rubrique();
		  rubOrder.setNom("Appeler_Le");
		  rubOrder.setAlias("Appeler_Le");
		  rubOrder.setNomFichier("RelanceDevis");
		  rubOrder.setAliasFichier("RelanceDevis");
		  rubOrder.ajouterOption(EWDOptionRequete.TRI, "0");
		  rubOrder.ajouterOption(EWDOptionRequete.INDEX_RUB, "4");
		  orderby.ajouterElement(rubOrder);
		requete.ajouterClause(orderby);

		return requete;
	}

	/**
	 * @return le code SQL original utilisé dans la requête.
	 */
	public String getCodeSQLOriginal()
	{
		// This text mirrors the tree built by initArbre, with the same ten aliased columns, five
		// equality tests and sort. Editing only one of the two leaves them out of step.
		return " SELECT  RelanceDevis.IDRelanceDevis AS IDRelanceDevis,\t RelanceDevis.DevisID AS DevisID,\t RelanceDevis.commercial_id AS commercial_id,\t RelanceDevis.Notes_Chantier AS Notes_Chantier,\t RelanceDevis.Appeler_Le AS Appeler_Le,\t RelanceDevis.Appel_Note AS Appel_Note,\t RelanceDevis.A_Rappeler_Le AS A_Rappeler_Le,\t RelanceDevis.archiver AS archiver,\t RelanceDevis.perdu AS perdu,\t RelanceDevis.etat_chantier_id AS etat_chantier_id  FROM  RelanceDevis  WHERE   RelanceDevis.DevisID = {PDevisID#0} AND\tRelanceDevis.commercial_id = {PCommercial_id#1} AND\tRelanceDevis.archiver = {PArchiver#2} AND\tRelanceDevis.perdu = {PPerdu#3} AND\tRelanceDevis.IDRelanceDevis = {PIDRelanceDevis#4}  ORDER BY  Appeler_Le ASC";
	}

	/**
	 * @return le nom de la requête.
	 */
	public String getNomLogique()
	{
		// Matches the query name given in the class description.
		return "REQ_Chantier_Etat_Avancement";
	}

	/**
	 * @return id du fichier WDR de la requête.
	 */
	@Override
	public int getIdWDR()
	{
		// The resource id comes from the generated R class for the raw file named by
		// getNomFichierWDR, so renaming the file changes both.
		return R.raw.req_chantier_etat_avancement;
	}

	@Override
	public String getAliasFichier(int nPosition)
	{
		// Only position 0 exists because the query reads one table; any other position falls
		// through to null.
		switch (nPosition)
		{
			case 0:
				return "RelanceDevis";
		}
		return null;
	}

	@Override
	public String getNomFichier(int nPosition)
	{
		// Same lookup as getAliasFichier, because the table's name and alias are identical.
		switch (nPosition)
		{
			case 0:
				return "RelanceDevis";
		}
		return null;
	}

	@Override
	public String getNomFichierWDR()
	{
		// This is the raw resource name that backs the id returned by getIdWDR.
		return "req_chantier_etat_avancement";
	}
}
