/*
 * Describes one stored query in two forms that must agree: an SQL text and a tree of select items,
 * tables, a join, conditions and groupings built by initArbre. The query returns one row per quote
 * from Devis that meets several tests: it belongs to the commercial passed as PUserID, is neither
 * erroneous nor lost, has a deposit flag set, is signed, has DV_CGV at 1 and is not invoiced. Each
 * row carries the client's id and name and the sum of LD_NbGachees over the quote's LgnDevis
 * lines. A left join to a per-quote summary of Interventions, filtered on a null count, keeps only
 * quotes without any intervention. The remaining methods return the stored query's resource id and
 * names, and map file indices 0 to 3 to table names and aliases.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Each override answers the base class with a constant or a newly built tree. No fields are
 * declared, so no state carries over between calls.
 */
public class GWDRREQ_Chantier_A_Planifier_1 extends WDDescRequeteWDR {
	/**
	 * Resource id of the stored query among the raw resources. Its field name is the same string
	 * that getNomFichierWDR returns, so renaming the resource means changing both methods.
	 */
	@Override
	public int getIdWDR() {
		return com.fendenex.prepa_devis.R.raw.req_chantier_a_planifier_1;
	}
	@Override
	public String getNomFichierWDR() {
		return "req_chantier_a_planifier_1";
	}

	/**
	 * Logical name of the query; it differs from getNomFichierWDR only in letter case.
	 */
	@Override
	public String getNomLogique() {
		return "REQ_Chantier_A_Planifier_1";
	}

	/**
	 * Full SQL text, with CRLF line ends. The parameter is written {PUserID#0} here, while the
	 * expression texts in initArbre write {PUserID} and the parameter node is named PUserID.
	 * initArbre builds the same clauses as a tree, so any change to this text has to be repeated
	 * there, and the reverse.
	 */
	@Override
	public String getCodeSQLOriginal() {
		return "SELECT\r\n"+
			"	Devis.IDDevis,\r\n"+
			"	Clients.IDClients,\r\n"+
			"	clients.CL_Nom,\r\n"+
			"	Devis.DV_NumDevis,\r\n"+
			"	Devis.DV_DateCreation,\r\n"+
			"	Devis.DV_Adresse,\r\n"+
			"	Devis.DV_Ville,\r\n"+
			"	Devis.DV_RefChantier,\r\n"+
			"	Devis.DV_TotalHT AS DV_TotalHT,\r\n"+
			"	Devis.DV_AcompteRecu AS DV_AcompteRecu,\r\n"+
			"	Devis.DV_AcNonObligatoire AS DV_AcNonObligatoire,\r\n"+
			"	Devis.DV_AcPasNecessaire AS DV_AcPasNecessaire,\r\n"+
			"	Devis.DV_RecuSigne AS DV_RecuSigne,\r\n"+
			"	Devis.DV_SigneNumerique AS DV_SigneNumerique,\r\n"+
			"	devis.DV_CGV,\r\n"+
			"	Devis.DV_Facture AS DV_Facture,\r\n"+
			"	Devis.DV_DemandeOK AS DV_DemandeOK,\r\n"+
			"	Devis.DV_AutorisationVoirie,\r\n"+
			"	Devis.DV_DemandeAuto,\r\n"+
			"	devis.DV_PaiementAvant,\r\n"+
			"	IntervGachee.Gachees_Coulees AS TotalGachees_Coulees,\r\n"+
			"	SUM(LgnDevis.LD_NbGachees) AS TotalDevis_Gachees,\r\n"+
			"	IntervGachee.NbInterventions\r\n"+
			"FROM\r\n"+
			"	Clients,\r\n"+
			"	LgnDevis,\r\n"+
			"	Devis\r\n"+
			"	LEFT OUTER JOIN\r\n"+
			"	( SELECT\r\n"+
			"		Interventions.IV_IDDevis AS ID_Devis,\r\n"+
			"		SUM(Interventions.IV_NbGachees) AS Gachees_Coulees,\r\n"+
			"		COUNT(Interventions.IDInterventions) AS NbInterventions\r\n"+
			"	FROM\r\n"+
			"		Interventions\r\n"+
			"	GROUP BY\r\n"+
			"		Interventions.IV_IDDevis\r\n"+
			"	) IntervGachee\r\n"+
			"	ON Devis.IDDevis = IntervGachee.ID_Devis\r\n"+
			"WHERE\r\n"+
			"	LgnDevis.LD_IDDevis = Devis.IDDevis\r\n"+
			"	and\r\n"+
			"	clients.IDClients = devis.DV_IDClients\r\n"+
			"	AND\r\n"+
			"	Devis.DV_Errone = 0\r\n"+
			"	AND\r\n"+
			"	Devis.DV_Perdu = 0\r\n"+
			"	AND\r\n"+
			"	Devis.DV_IDCommercial = {PUserID#0}\r\n"+
			"	AND\r\n"+
			"	Devis.DV_AcNonObligatoire + Devis.DV_AcPasNecessaire + Devis.DV_AcompteRecu > 0\r\n"+
			"	AND\r\n"+
			"	Devis.DV_RecuSigne + Devis.DV_SigneNumerique > 0\r\n"+
			"	AND\r\n"+
			"	Devis.DV_CGV = 1\r\n"+
			"	and \r\n"+
			"	devis.DV_Facture = 0\r\n"+
			"	AND\r\n"+
			"	IntervGachee.NbInterventions is null\r\n"+
			"GROUP BY\r\n"+
			"	Devis.IDDevis,\r\n"+
			"	TotalGachees_Coulees,\r\n"+
			"	IntervGachee.NbInterventions,\r\n"+
			"	Devis.DV_NumDevis,\r\n"+
			"	Devis.DV_DateCreation,\r\n"+
			"	Devis.DV_Adresse,\r\n"+
			"	Devis.DV_Ville,\r\n"+
			"	Devis.DV_RefChantier,\r\n"+
			"	Devis.DV_TotalHT,\r\n"+
			"	Devis.DV_AcompteRecu,\r\n"+
			"	Devis.DV_RecuSigne,\r\n"+
			"	Devis.DV_Facture,\r\n"+
			"	Devis.DV_DemandeOK,\r\n"+
			"	Devis.DV_SigneNumerique,\r\n"+
			"	Devis.DV_AcNonObligatoire,\r\n"+
			"	Devis.DV_AcPasNecessaire,\r\n"+
			"	Devis.DV_AutorisationVoirie,\r\n"+
			"	Devis.DV_DemandeAuto,\r\n"+
			"	devis.DV_CGV,\r\n"+
			"	Devis.DV_PaiementAvant,\r\n"+
			"	Clients.IDClients,\r\n"+
			"	Clients.CL_Nom\r\n"
		;
	}
	/**
	 * Builds the query tree and returns its root; every call creates all nodes anew with new.
	 * Children are built first and then attached to their parent, so each AND, comparison or
	 * function node receives finished operands.
	 */
	@Override
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException {
		// These locals are reused across blocks. rubrique, fichier and literal are reassigned for
		// every node, and requete first holds the subquery and later the outer query. The order of
		// the blocks below therefore matters.
		WDDescRequeteWDR.Select select;
		WDDescRequeteWDR.Rubrique rubrique;
		WDDescRequeteWDR.From from;
		WDDescRequeteWDR.GroupBy groupBy;
		WDDescRequeteWDR.Requete requete;
		WDDescRequeteWDR.Where where;
		WDDescRequeteWDR.Jointure join;
		WDDescRequeteWDR.Fichier fichier;
		// expression through expression9 become the chain of nine AND nodes that join the ten
		// WHERE conditions. expression10 through expression22 are the comparisons themselves and
		// the sums inside them.
		WDDescRequeteWDR.Expression expression;
		WDDescRequeteWDR.Expression expression2;
		WDDescRequeteWDR.Expression expression3;
		WDDescRequeteWDR.Expression expression4;
		WDDescRequeteWDR.Expression expression5;
		WDDescRequeteWDR.Expression expression6;
		WDDescRequeteWDR.Expression expression7;
		WDDescRequeteWDR.Expression expression8;
		WDDescRequeteWDR.Expression expression9;
		WDDescRequeteWDR.Expression expression10;
		WDDescRequeteWDR.Expression expression11;
		WDDescRequeteWDR.Expression expression12;
		WDDescRequeteWDR.Expression expression13;
		WDDescRequeteWDR.Expression expression14;
		WDDescRequeteWDR.Expression expression15;
		WDDescRequeteWDR.Expression expression16;
		WDDescRequeteWDR.Expression expression17;
		WDDescRequeteWDR.Expression expression18;
		WDDescRequeteWDR.Expression expression19;
		WDDescRequeteWDR.Expression expression20;
		WDDescRequeteWDR.Expression expression21;
		WDDescRequeteWDR.Expression expression22;
		WDDescRequeteWDR.Parametre parametre;
		WDDescRequeteWDR.Literal literal;
		// Outer select list, filled in the same order as the columns of the SQL text.
		select = new WDDescRequeteWDR.Select();
		select.setType(1);
		{
			// Each select item is a fresh Rubrique holding the field, its output alias, the table
			// and the table alias as spelled in the SQL text. Here name and alias agree because
			// the text has no AS for this column.
			rubrique = new WDDescRequeteWDR.Rubrique();
			rubrique.setNom("IDDevis");
			rubrique.setAlias("IDDevis");
			rubrique.setNomFichier("Devis");
			rubrique.setAliasFichier("Devis");
			select.ajouterElement(rubrique);
		}
		{
			rubrique = new WDDescRequeteWDR.Rubrique();
			rubrique.setNom("IDClients");
			rubrique.setAlias("IDClients");
			rubrique.setNomFichier("Clients");
			rubrique.setAliasFichier("Clients");
			select.ajouterElement(rubrique);
		}
		{
			rubrique = new WDDescRequeteWDR.Rubrique();
			rubrique.setNom("CL_Nom");
			rubrique.setAlias("CL_Nom");
			rubrique.setNomFichier("Clients");
			// The file alias keeps the lower-case spelling of clients.CL_Nom in the SQL text,
			// while the file name stays Clients. The same pattern applies wherever devis appears
			// in lower case.
			rubrique.setAliasFichier("clients");
			select.ajouterElement(rubrique);
		}
		{
			rubrique = new WDDescRequeteWDR.Rubrique();
			rubrique.setNom("DV_NumDevis");
			rubrique.setAlias("DV_NumDevis");
			rubrique.setNomFichier("Devis");
			rubrique.setAliasFichier("Devis");
			select.ajouterElement(rubrique);
		}
		{
			rubrique = new WDDescRequeteWDR.Rubrique();
			rubrique.setNom("DV_DateCreation");
			rubrique.setAlias("DV_DateCreation");
			rubrique.setNomFichier("Devis");
			rubrique.setAliasFichier("Devis");
			select.ajouterElement(rubrique);
		}
		{
			rubrique = new WDDescRequeteWDR.Rubrique();
			rubrique.setNom("DV_Adresse");
			rubrique.setAlias("DV_Adresse");
			rubrique.setNomFichier("Devis");
			rubrique.setAliasFichier("Devis");
			select.ajouterElement(rubrique);
		}
		{
			rubrique = new WDDescRequeteWDR.Rubrique();
			rubrique.setNom("DV_Ville");
			rubrique.setAlias("DV_Ville");
			rubrique.setNomFichier("Devis");
			rubrique.setAliasFichier("Devis");
			select.ajouterElement(rubrique);
		}
		{
			rubrique = new WDDescRequeteWDR.Rubrique();
			rubrique.setNom("DV_RefChantier");
			rubrique.setAlias("DV_RefChantier");
			rubrique.setNomFichier("Devis");
			rubrique.setAliasFichier("Devis");
			select.ajouterElement(rubrique);
		}
		{
			rubrique = new WDDescRequeteWDR.Rubrique();
			rubrique.setNom("DV_TotalHT");
			rubrique.setAlias("DV_TotalHT");
			rubrique.setNomFichier("Devis");
			rubrique.setAliasFichier("Devis");
			select.ajouterElement(rubrique);
		}
		{
			rubrique = new WDDescRequeteWDR.Rubrique();
			rubrique.setNom("DV_AcompteRecu");
			rubrique.setAlias("DV_AcompteRecu");
			rubrique.setNomFichier("Devis");
			rubrique.setAliasFichier("Devis");
			select.ajouterElement(rubrique);
		}
		{
			rubrique = new WDDescRequeteWDR.Rubrique();
			rubrique.setNom("DV_AcNonObligatoire");
			rubrique.setAlias("DV_AcNonObligatoire");
			rubrique.setNomFichier("Devis");
			rubrique.setAliasFichier("Devis");
			select.ajouterElement(rubrique);
		}
		{
			rubrique = new WDDescRequeteWDR.Rubrique();
			rubrique.setNom("DV_AcPasNecessaire");
			rubrique.setAlias("DV_AcPasNecessaire");
			rubrique.setNomFichier("Devis");
			rubrique.setAliasFichier("Devis");
			select.ajouterElement(rubrique);
		}
		{
			rubrique = new WDDescRequeteWDR.Rubrique();
			rubrique.setNom("DV_RecuSigne");
			rubrique.setAlias("DV_RecuSigne");
			rubrique.setNomFichier("Devis");
			rubrique.setAliasFichier("Devis");
			select.ajouterElement(rubrique);
		}
		{
			rubrique = new WDDescRequeteWDR.Rubrique();
			rubrique.setNom("DV_SigneNumerique");
			rubrique.setAlias("DV_SigneNumerique");
			rubrique.setNomFichier("Devis");
			rubrique.setAliasFichier("Devis");
			select.ajouterElement(rubrique);
		}
		{
			rubrique = new WDDescRequeteWDR.Rubrique();
			rubrique.setNom("DV_CGV");
			rubrique.setAlias("DV_CGV");
			rubrique.setNomFichier("Devis");
			rubrique.setAliasFichier("devis");
			select.ajouterElement(rubrique);
		}
		{
			rubrique = new WDDescRequeteWDR.Rubrique();
			rubrique.setNom("DV_Facture");
			rubrique.setAlias("DV_Facture");
			rubrique.setNomFichier("Devis");
			rubrique.setAliasFichier("Devis");
			select.ajouterElement(rubrique);
		}
		{
			rubrique = new WDDescRequeteWDR.Rubrique();
			rubrique.setNom("DV_DemandeOK");
			rubrique.setAlias("DV_DemandeOK");
			rubrique.setNomFichier("Devis");
			rubrique.setAliasFichier("Devis");
			select.ajouterElement(rubrique);
		}
		{
			rubrique = new WDDescRequeteWDR.Rubrique();
			rubrique.setNom("DV_AutorisationVoirie");
			rubrique.setAlias("DV_AutorisationVoirie");
			rubrique.setNomFichier("Devis");
			rubrique.setAliasFichier("Devis");
			select.ajouterElement(rubrique);
		}
		{
			rubrique = new WDDescRequeteWDR.Rubrique();
			rubrique.setNom("DV_DemandeAuto");
			rubrique.setAlias("DV_DemandeAuto");
			rubrique.setNomFichier("Devis");
			rubrique.setAliasFichier("Devis");
			select.ajouterElement(rubrique);
		}
		{
			rubrique = new WDDescRequeteWDR.Rubrique();
			rubrique.setNom("DV_PaiementAvant");
			rubrique.setAlias("DV_PaiementAvant");
			rubrique.setNomFichier("Devis");
			rubrique.setAliasFichier("devis");
			select.ajouterElement(rubrique);
		}
		{
			// Reads a column of the IntervGachee subquery and renames it. The subquery's
			// Gachees_Coulees comes out as TotalGachees_Coulees, and the outer GROUP BY uses that
			// output name.
			rubrique = new WDDescRequeteWDR.Rubrique();
			rubrique.setNom("Gachees_Coulees");
			rubrique.setAlias("TotalGachees_Coulees");
			rubrique.setNomFichier("IntervGachee");
			rubrique.setAliasFichier("IntervGachee");
			select.ajouterElement(rubrique);
		}
		{
			WDDescRequeteWDR.Expression fonction;
			// Aggregate item: the function node wraps the LD_NbGachees field, and its alias
			// TotalDevis_Gachees names the result column. Because the outer GROUP BY holds one
			// quote per group, this adds up the quote's lines. Lines of 2, 0 and 5 give 7.
			fonction = new WDDescRequeteWDR.Expression(28,"SUM","SUM(LgnDevis.LD_NbGachees)");
			fonction.ajouterOption(EWDOptionRequete.SELECT,"1");
			rubrique = new WDDescRequeteWDR.Rubrique();
			rubrique.setNom("LgnDevis.LD_NbGachees");
			rubrique.setAlias("LD_NbGachees");
			rubrique.setNomFichier("LgnDevis");
			rubrique.setAliasFichier("LgnDevis");
			fonction.setAlias("TotalDevis_Gachees");
			fonction.ajouterElement(rubrique);
			select.ajouterElement(fonction);
		}
		{
			// Count of interventions from the subquery. The WHERE keeps only rows where this is
			// null.
			rubrique = new WDDescRequeteWDR.Rubrique();
			rubrique.setNom("NbInterventions");
			rubrique.setAlias("NbInterventions");
			rubrique.setNomFichier("IntervGachee");
			rubrique.setAliasFichier("IntervGachee");
			select.ajouterElement(rubrique);
		}
		// The FROM lists Clients and LgnDevis as plain files and then the join node. Devis enters
		// only as the join's left side, so it is not added here on its own.
		from = new WDDescRequeteWDR.From();
		{
			fichier = new WDDescRequeteWDR.Fichier();
			fichier.setNom("Clients");
			fichier.setAlias("Clients");
			from.ajouterElement(fichier);
		}
		{
			fichier = new WDDescRequeteWDR.Fichier();
			fichier.setNom("LgnDevis");
			fichier.setAlias("LgnDevis");
			from.ajouterElement(fichier);
		}
		{
			// Join node for the LEFT OUTER JOIN of the SQL text. Devis is the left part, the
			// grouped Interventions subquery is the right part, and the condition is IDDevis =
			// ID_Devis.
			join = new WDDescRequeteWDR.Jointure();
			join.setType(3);
			{
				// This Devis file node is kept in fichier and attached only later by
				// setPartieGauche, once the subquery is complete.
				fichier = new WDDescRequeteWDR.Fichier();
				fichier.setNom("Devis");
				fichier.setAlias("Devis");
				{
					WDDescRequeteWDR.Select select2;
					WDDescRequeteWDR.From from2;
					// Select list of the subquery: the quote id, the summed IV_NbGachees and the
					// number of interventions, one row per IV_IDDevis.
					select2 = new WDDescRequeteWDR.Select();
					select2.setType(1);
					{
						// The quote id of each intervention is renamed ID_Devis, the name the ON
						// condition compares with Devis.IDDevis.
						rubrique = new WDDescRequeteWDR.Rubrique();
						rubrique.setNom("IV_IDDevis");
						rubrique.setAlias("ID_Devis");
						rubrique.setNomFichier("Interventions");
						rubrique.setAliasFichier("Interventions");
						select2.ajouterElement(rubrique);
					}
					{
						WDDescRequeteWDR.Expression fonction;
						// Sum of IV_NbGachees over the interventions of one quote, aliased
						// Gachees_Coulees for the outer select.
						fonction = new WDDescRequeteWDR.Expression(28,"SUM","SUM(Interventions.IV_NbGachees)");
						fonction.ajouterOption(EWDOptionRequete.SELECT,"1");
						rubrique = new WDDescRequeteWDR.Rubrique();
						rubrique.setNom("Interventions.IV_NbGachees");
						rubrique.setAlias("IV_NbGachees");
						rubrique.setNomFichier("Interventions");
						rubrique.setAliasFichier("Interventions");
						fonction.setAlias("Gachees_Coulees");
						fonction.ajouterElement(rubrique);
						select2.ajouterElement(fonction);
					}
					{
						WDDescRequeteWDR.Expression fonction;
						// Count of intervention ids per quote. Any quote that has a row in the
						// subquery has at least 1 here. A null NbInterventions in the outer query
						// can therefore only come from a quote with no matching row.
						fonction = new WDDescRequeteWDR.Expression(31,"COUNT","COUNT(Interventions.IDInterventions)");
						fonction.ajouterOption(EWDOptionRequete.SELECT,"1");
						rubrique = new WDDescRequeteWDR.Rubrique();
						rubrique.setNom("Interventions.IDInterventions");
						rubrique.setAlias("IDInterventions");
						rubrique.setNomFichier("Interventions");
						rubrique.setAliasFichier("Interventions");
						fonction.setAlias("NbInterventions");
						fonction.ajouterElement(rubrique);
						select2.ajouterElement(fonction);
					}
					from2 = new WDDescRequeteWDR.From();
					{
						// A separate local holds the Interventions file, so fichier still refers
						// to Devis when it is passed to setPartieGauche.
						WDDescRequeteWDR.Fichier fichierInterventions;
						fichierInterventions = new WDDescRequeteWDR.Fichier();
						fichierInterventions.setNom("Interventions");
						fichierInterventions.setAlias("Interventions");
						from2.ajouterElement(fichierInterventions);
					}
					// requete holds the subquery here. It must be attached to the join before the
					// variable is reassigned to the outer query further down.
					requete = new WDDescRequeteWDR.Requete(1);
					requete.ajouterClause(select2);
					requete.ajouterClause(from2);
					{
						// Grouping on IV_IDDevis splits SUM and COUNT by quote, which gives the
						// subquery one row per quote id.
						groupBy = new WDDescRequeteWDR.GroupBy();
						{
							rubrique = new WDDescRequeteWDR.Rubrique();
							rubrique.setNom("IV_IDDevis");
							rubrique.setAlias("ID_Devis");
							rubrique.setNomFichier("Interventions");
							rubrique.setAliasFichier("Interventions");
							groupBy.ajouterElement(rubrique);
						}
						requete.ajouterClause(groupBy);
					}
					// IntervGachee is the name the outer select, ON condition, WHERE and GROUP BY
					// use for the subquery's columns.
					requete.setAlias("IntervGachee");
					{
						join.setPartieGauche(fichier,true);
						join.setPartieDroite(requete,true);
						{
							// The subquery has one row per IV_IDDevis, so each Devis row matches
							// at most one of its rows. An unmatched quote keeps its row, with
							// nulls in every IntervGachee column.
							expression = new WDDescRequeteWDR.Expression(9,"=","Devis.IDDevis = IntervGachee.ID_Devis");
							{
								rubrique = new WDDescRequeteWDR.Rubrique();
								rubrique.setNom("Devis.IDDevis");
								rubrique.setAlias("IDDevis");
								rubrique.setNomFichier("Devis");
								rubrique.setAliasFichier("Devis");
								expression.ajouterElement(rubrique);
							}
							{
								rubrique = new WDDescRequeteWDR.Rubrique();
								rubrique.setNom("IntervGachee.ID_Devis");
								rubrique.setAlias("ID_Devis");
								rubrique.setNomFichier("IntervGachee");
								rubrique.setAliasFichier("IntervGachee");
								expression.ajouterElement(rubrique);
							}
							join.setConditionON(expression);
						}
						// Adding the join places Devis and the subquery in the FROM after Clients
						// and LgnDevis, the same order as the SQL text.
						from.ajouterElement(join);
					}
				}
			}
			// Outer query, assembled in the order select, from, where, group by, as in the SQL
			// text.
			requete = new WDDescRequeteWDR.Requete(1);
			requete.ajouterClause(select);
			requete.ajouterClause(from);
			{
				where = new WDDescRequeteWDR.Where();
				{
					// The WHERE is a left-deep chain of binary AND nodes. Each node's text spans
					// the conditions it covers. Its first child is the chain of all earlier
					// conditions and its second child is the next condition. This top node joins
					// all earlier conditions with the final is-null test.
					expression = new WDDescRequeteWDR.Expression(24,"AND","LgnDevis.LD_IDDevis = Devis.IDDevis\r\n"+
						"	and\r\n"+
						"	clients.IDClients = devis.DV_IDClients\r\n"+
						"	AND\r\n"+
						"	Devis.DV_Errone = 0\r\n"+
						"	AND\r\n"+
						"	Devis.DV_Perdu = 0\r\n"+
						"	AND\r\n"+
						"	Devis.DV_IDCommercial = {PUserID}\r\n"+
						"	AND\r\n"+
						"	Devis.DV_AcNonObligatoire + Devis.DV_AcPasNecessaire + Devis.DV_AcompteRecu > 0\r\n"+
						"	AND\r\n"+
						"	Devis.DV_RecuSigne + Devis.DV_SigneNumerique > 0\r\n"+
						"	AND\r\n"+
						"	Devis.DV_CGV = 1\r\n"+
						"	and \r\n"+
						"	devis.DV_Facture = 0\r\n"+
						"	AND\r\n"+
						"	IntervGachee.NbInterventions is null");
					{
						// Covers the conditions up to devis.DV_Facture = 0; its second child is
						// that test.
						expression2 = new WDDescRequeteWDR.Expression(24,"AND","LgnDevis.LD_IDDevis = Devis.IDDevis\r\n"+
							"	and\r\n"+
							"	clients.IDClients = devis.DV_IDClients\r\n"+
							"	AND\r\n"+
							"	Devis.DV_Errone = 0\r\n"+
							"	AND\r\n"+
							"	Devis.DV_Perdu = 0\r\n"+
							"	AND\r\n"+
							"	Devis.DV_IDCommercial = {PUserID}\r\n"+
							"	AND\r\n"+
							"	Devis.DV_AcNonObligatoire + Devis.DV_AcPasNecessaire + Devis.DV_AcompteRecu > 0\r\n"+
							"	AND\r\n"+
							"	Devis.DV_RecuSigne + Devis.DV_SigneNumerique > 0\r\n"+
							"	AND\r\n"+
							"	Devis.DV_CGV = 1\r\n"+
							"	and \r\n"+
							"	devis.DV_Facture = 0");
						{
							// Covers the conditions up to Devis.DV_CGV = 1.
							expression3 = new WDDescRequeteWDR.Expression(24,"AND","LgnDevis.LD_IDDevis = Devis.IDDevis\r\n"+
								"	and\r\n"+
								"	clients.IDClients = devis.DV_IDClients\r\n"+
								"	AND\r\n"+
								"	Devis.DV_Errone = 0\r\n"+
								"	AND\r\n"+
								"	Devis.DV_Perdu = 0\r\n"+
								"	AND\r\n"+
								"	Devis.DV_IDCommercial = {PUserID}\r\n"+
								"	AND\r\n"+
								"	Devis.DV_AcNonObligatoire + Devis.DV_AcPasNecessaire + Devis.DV_AcompteRecu > 0\r\n"+
								"	AND\r\n"+
								"	Devis.DV_RecuSigne + Devis.DV_SigneNumerique > 0\r\n"+
								"	AND\r\n"+
								"	Devis.DV_CGV = 1");
							{
								// Covers the conditions up to the signature-sum test.
								expression4 = new WDDescRequeteWDR.Expression(24,"AND","LgnDevis.LD_IDDevis = Devis.IDDevis\r\n"+
									"	and\r\n"+
									"	clients.IDClients = devis.DV_IDClients\r\n"+
									"	AND\r\n"+
									"	Devis.DV_Errone = 0\r\n"+
									"	AND\r\n"+
									"	Devis.DV_Perdu = 0\r\n"+
									"	AND\r\n"+
									"	Devis.DV_IDCommercial = {PUserID}\r\n"+
									"	AND\r\n"+
									"	Devis.DV_AcNonObligatoire + Devis.DV_AcPasNecessaire + Devis.DV_AcompteRecu > 0\r\n"+
									"	AND\r\n"+
									"	Devis.DV_RecuSigne + Devis.DV_SigneNumerique > 0");
								{
									// Covers the conditions up to the deposit-sum test.
									expression5 = new WDDescRequeteWDR.Expression(24,"AND","LgnDevis.LD_IDDevis = Devis.IDDevis\r\n"+
										"	and\r\n"+
										"	clients.IDClients = devis.DV_IDClients\r\n"+
										"	AND\r\n"+
										"	Devis.DV_Errone = 0\r\n"+
										"	AND\r\n"+
										"	Devis.DV_Perdu = 0\r\n"+
										"	AND\r\n"+
										"	Devis.DV_IDCommercial = {PUserID}\r\n"+
										"	AND\r\n"+
										"	Devis.DV_AcNonObligatoire + Devis.DV_AcPasNecessaire + Devis.DV_AcompteRecu > 0");
									{
										// Covers the conditions up to the commercial filter on
										// PUserID.
										expression6 = new WDDescRequeteWDR.Expression(24,"AND","LgnDevis.LD_IDDevis = Devis.IDDevis\r\n"+
											"	and\r\n"+
											"	clients.IDClients = devis.DV_IDClients\r\n"+
											"	AND\r\n"+
											"	Devis.DV_Errone = 0\r\n"+
											"	AND\r\n"+
											"	Devis.DV_Perdu = 0\r\n"+
											"	AND\r\n"+
											"	Devis.DV_IDCommercial = {PUserID}");
										{
											// Covers the conditions up to Devis.DV_Perdu = 0.
											expression7 = new WDDescRequeteWDR.Expression(24,"AND","LgnDevis.LD_IDDevis = Devis.IDDevis\r\n"+
												"	and\r\n"+
												"	clients.IDClients = devis.DV_IDClients\r\n"+
												"	AND\r\n"+
												"	Devis.DV_Errone = 0\r\n"+
												"	AND\r\n"+
												"	Devis.DV_Perdu = 0");
											{
												// Covers the conditions up to Devis.DV_Errone = 0.
												expression8 = new WDDescRequeteWDR.Expression(24,"AND","LgnDevis.LD_IDDevis = Devis.IDDevis\r\n"+
													"	and\r\n"+
													"	clients.IDClients = devis.DV_IDClients\r\n"+
													"	AND\r\n"+
													"	Devis.DV_Errone = 0");
												{
													// Innermost AND, holding the two conditions that
													// link LgnDevis and Clients to Devis. A condition
													// added at the end of the WHERE needs a new top AND
													// node with this whole chain as its first child.
													expression9 = new WDDescRequeteWDR.Expression(24,"AND","LgnDevis.LD_IDDevis = Devis.IDDevis\r\n"+
														"	and\r\n"+
														"	clients.IDClients = devis.DV_IDClients");
													{
														// Ties each line to its quote. This is a plain
														// condition, not an outer join, so a quote with no
														// LgnDevis line yields no row at all.
														expression10 = new WDDescRequeteWDR.Expression(9,"=","LgnDevis.LD_IDDevis = Devis.IDDevis");
														{
															rubrique = new WDDescRequeteWDR.Rubrique();
															rubrique.setNom("LgnDevis.LD_IDDevis");
															rubrique.setAlias("LD_IDDevis");
															rubrique.setNomFichier("LgnDevis");
															rubrique.setAliasFichier("LgnDevis");
															expression10.ajouterElement(rubrique);
														}
														{
															rubrique = new WDDescRequeteWDR.Rubrique();
															rubrique.setNom("Devis.IDDevis");
															rubrique.setAlias("IDDevis");
															rubrique.setNomFichier("Devis");
															rubrique.setAliasFichier("Devis");
															expression10.ajouterElement(rubrique);
														}
														expression9.ajouterElement(expression10);
													}
													{
														{
															// Ties each quote to its client through
															// DV_IDClients. The SQL text writes the table names
															// in lower case, which shows up only in the file
															// aliases.
															expression11 = new WDDescRequeteWDR.Expression(9,"=","clients.IDClients = devis.DV_IDClients");
															{
																rubrique = new WDDescRequeteWDR.Rubrique();
																rubrique.setNom("Clients.IDClients");
																rubrique.setAlias("IDClients");
																rubrique.setNomFichier("Clients");
																rubrique.setAliasFichier("clients");
																expression11.ajouterElement(rubrique);
															}
															{
																rubrique = new WDDescRequeteWDR.Rubrique();
																rubrique.setNom("Devis.DV_IDClients");
																rubrique.setAlias("DV_IDClients");
																rubrique.setNomFichier("Devis");
																rubrique.setAliasFichier("devis");
																expression11.ajouterElement(rubrique);
															}
															expression9.ajouterElement(expression11);
														}
													}
													expression8.ajouterElement(expression9);
												}
												{
													{
														// Drops every quote whose DV_Errone is not 0.
														expression12 = new WDDescRequeteWDR.Expression(9,"=","Devis.DV_Errone = 0");
														{
															rubrique = new WDDescRequeteWDR.Rubrique();
															rubrique.setNom("Devis.DV_Errone");
															rubrique.setAlias("DV_Errone");
															rubrique.setNomFichier("Devis");
															rubrique.setAliasFichier("Devis");
															expression12.ajouterElement(rubrique);
														}
														{
															// Literal operand 0 for the comparison, held as the
															// text "0".
															literal = new WDDescRequeteWDR.Literal();
															literal.setValeur("0");
															literal.setTypeWL(1);
															expression12.ajouterElement(literal);
														}
														expression8.ajouterElement(expression12);
													}
												}
												expression7.ajouterElement(expression8);
											}
											{
												{
													// Drops every quote whose DV_Perdu is not 0.
													expression13 = new WDDescRequeteWDR.Expression(9,"=","Devis.DV_Perdu = 0");
													{
														rubrique = new WDDescRequeteWDR.Rubrique();
														rubrique.setNom("Devis.DV_Perdu");
														rubrique.setAlias("DV_Perdu");
														rubrique.setNomFichier("Devis");
														rubrique.setAliasFichier("Devis");
														expression13.ajouterElement(rubrique);
													}
													{
														literal = new WDDescRequeteWDR.Literal();
														literal.setValeur("0");
														literal.setTypeWL(1);
														expression13.ajouterElement(literal);
													}
													expression7.ajouterElement(expression13);
												}
											}
											expression6.ajouterElement(expression7);
										}
										{
											{
												// The right operand is a parameter node named
												// PUserID, so only quotes whose DV_IDCommercial
												// equals the value supplied for PUserID are
												// returned.
												expression14 = new WDDescRequeteWDR.Expression(9,"=","Devis.DV_IDCommercial = {PUserID}");
												{
													rubrique = new WDDescRequeteWDR.Rubrique();
													rubrique.setNom("Devis.DV_IDCommercial");
													rubrique.setAlias("DV_IDCommercial");
													rubrique.setNomFichier("Devis");
													rubrique.setAliasFichier("Devis");
													expression14.ajouterElement(rubrique);
												}
												{
													parametre = new WDDescRequeteWDR.Parametre();
													parametre.setNom("PUserID");
													expression14.ajouterElement(parametre);
												}
												expression6.ajouterElement(expression14);
											}
										}
										expression5.ajouterElement(expression6);
									}
									{
										{
											// Deposit test built as (DV_AcNonObligatoire +
											// DV_AcPasNecessaire) + DV_AcompteRecu > 0, a
											// greater-than node over a nested sum. With values 0,
											// 0 and 1 the sum is 1 and the quote is kept. With all
											// three at 0 the quote is dropped.
											expression15 = new WDDescRequeteWDR.Expression(13,">","Devis.DV_AcNonObligatoire + Devis.DV_AcPasNecessaire + Devis.DV_AcompteRecu > 0");
											{
												expression16 = new WDDescRequeteWDR.Expression(0,"+","Devis.DV_AcNonObligatoire + Devis.DV_AcPasNecessaire + Devis.DV_AcompteRecu");
												{
													// Inner sum of the first two fields. The outer sum
													// takes it as its first child and DV_AcompteRecu as
													// its second, following the left-to-right order of
													// the text.
													expression17 = new WDDescRequeteWDR.Expression(0,"+","Devis.DV_AcNonObligatoire + Devis.DV_AcPasNecessaire");
													{
														rubrique = new WDDescRequeteWDR.Rubrique();
														rubrique.setNom("Devis.DV_AcNonObligatoire");
														rubrique.setAlias("DV_AcNonObligatoire");
														rubrique.setNomFichier("Devis");
														rubrique.setAliasFichier("Devis");
														expression17.ajouterElement(rubrique);
													}
													{
														rubrique = new WDDescRequeteWDR.Rubrique();
														rubrique.setNom("Devis.DV_AcPasNecessaire");
														rubrique.setAlias("DV_AcPasNecessaire");
														rubrique.setNomFichier("Devis");
														rubrique.setAliasFichier("Devis");
														expression17.ajouterElement(rubrique);
													}
													expression16.ajouterElement(expression17);
												}
												{
													rubrique = new WDDescRequeteWDR.Rubrique();
													rubrique.setNom("Devis.DV_AcompteRecu");
													rubrique.setAlias("DV_AcompteRecu");
													rubrique.setNomFichier("Devis");
													rubrique.setAliasFichier("Devis");
													expression16.ajouterElement(rubrique);
												}
												expression15.ajouterElement(expression16);
											}
											{
												literal = new WDDescRequeteWDR.Literal();
												literal.setValeur("0");
												literal.setTypeWL(9);
												expression15.ajouterElement(literal);
											}
											expression5.ajouterElement(expression15);
										}
									}
									expression4.ajouterElement(expression5);
								}
								{
									{
										// Signature test: the quote passes when DV_RecuSigne +
										// DV_SigneNumerique is above 0. For example, 1 + 0 gives 1
										// and passes, while 0 + 0 fails.
										expression18 = new WDDescRequeteWDR.Expression(13,">","Devis.DV_RecuSigne + Devis.DV_SigneNumerique > 0");
										{
											expression19 = new WDDescRequeteWDR.Expression(0,"+","Devis.DV_RecuSigne + Devis.DV_SigneNumerique");
											{
												rubrique = new WDDescRequeteWDR.Rubrique();
												rubrique.setNom("Devis.DV_RecuSigne");
												rubrique.setAlias("DV_RecuSigne");
												rubrique.setNomFichier("Devis");
												rubrique.setAliasFichier("Devis");
												expression19.ajouterElement(rubrique);
											}
											{
												rubrique = new WDDescRequeteWDR.Rubrique();
												rubrique.setNom("Devis.DV_SigneNumerique");
												rubrique.setAlias("DV_SigneNumerique");
												rubrique.setNomFichier("Devis");
												rubrique.setAliasFichier("Devis");
												expression19.ajouterElement(rubrique);
											}
											expression18.ajouterElement(expression19);
										}
										{
											literal = new WDDescRequeteWDR.Literal();
											literal.setValeur("0");
											literal.setTypeWL(9);
											expression18.ajouterElement(literal);
										}
										expression4.ajouterElement(expression18);
									}
								}
								expression3.ajouterElement(expression4);
							}
							{
								{
									// Unlike the sum tests, this requires DV_CGV to equal exactly
									// 1; a value of 2 would fail.
									expression20 = new WDDescRequeteWDR.Expression(9,"=","Devis.DV_CGV = 1");
									{
										rubrique = new WDDescRequeteWDR.Rubrique();
										rubrique.setNom("Devis.DV_CGV");
										rubrique.setAlias("DV_CGV");
										rubrique.setNomFichier("Devis");
										rubrique.setAliasFichier("Devis");
										expression20.ajouterElement(rubrique);
									}
									{
										literal = new WDDescRequeteWDR.Literal();
										literal.setValeur("1");
										literal.setTypeWL(1);
										expression20.ajouterElement(literal);
									}
									expression3.ajouterElement(expression20);
								}
							}
							expression2.ajouterElement(expression3);
						}
						{
							{
								// Drops every quote whose DV_Facture is not 0.
								expression21 = new WDDescRequeteWDR.Expression(9,"=","devis.DV_Facture = 0");
								{
									rubrique = new WDDescRequeteWDR.Rubrique();
									rubrique.setNom("Devis.DV_Facture");
									rubrique.setAlias("DV_Facture");
									rubrique.setNomFichier("Devis");
									rubrique.setAliasFichier("devis");
									expression21.ajouterElement(rubrique);
								}
								{
									literal = new WDDescRequeteWDR.Literal();
									literal.setValeur("0");
									literal.setTypeWL(1);
									expression21.ajouterElement(literal);
								}
								expression2.ajouterElement(expression21);
							}
						}
						expression.ajouterElement(expression2);
					}
					{
						{
							// Last condition: keeps only quotes with no row in Interventions.
							// COUNT is at least 1 wherever the subquery has a row, so
							// NbInterventions is null only when the left join found no match. As a
							// result, TotalGachees_Coulees and NbInterventions are null in every
							// returned row. A quote with one intervention has NbInterventions 1
							// and is excluded.
							expression22 = new WDDescRequeteWDR.Expression(33,"NULL","IntervGachee.NbInterventions is null");
							expression22.ajouterOption(EWDOptionRequete.NOT_NULL,"0");
							{
								rubrique = new WDDescRequeteWDR.Rubrique();
								rubrique.setNom("IntervGachee.NbInterventions");
								rubrique.setAlias("NbInterventions");
								rubrique.setNomFichier("IntervGachee");
								rubrique.setAliasFichier("IntervGachee");
								expression22.ajouterElement(rubrique);
							}
							expression.ajouterElement(expression22);
						}
					}
					where.ajouterElement(expression);
				}
				// The WHERE is added after FROM and before GROUP BY, matching the clause order of
				// the SQL text.
				requete.ajouterClause(where);
			}
			{
				// Groups on all 22 non-aggregated columns of the select list, including the two
				// subquery columns, so that SUM(LD_NbGachees) totals per quote. Any column added
				// to the select list without an aggregate must be added here as well.
				groupBy = new WDDescRequeteWDR.GroupBy();
				{
					rubrique = new WDDescRequeteWDR.Rubrique();
					rubrique.setNom("IDDevis");
					rubrique.setAlias("IDDevis");
					rubrique.setNomFichier("Devis");
					rubrique.setAliasFichier("Devis");
					groupBy.ajouterElement(rubrique);
				}
				{
					rubrique = new WDDescRequeteWDR.Rubrique();
					// Grouped by the output name TotalGachees_Coulees from the select list, not by
					// the subquery's own Gachees_Coulees.
					rubrique.setNom("TotalGachees_Coulees");
					rubrique.setAlias("TotalGachees_Coulees");
					rubrique.setNomFichier("IntervGachee");
					rubrique.setAliasFichier("IntervGachee");
					groupBy.ajouterElement(rubrique);
				}
				{
					rubrique = new WDDescRequeteWDR.Rubrique();
					rubrique.setNom("NbInterventions");
					rubrique.setAlias("NbInterventions");
					rubrique.setNomFichier("IntervGachee");
					rubrique.setAliasFichier("IntervGachee");
					groupBy.ajouterElement(rubrique);
				}
				{
					rubrique = new WDDescRequeteWDR.Rubrique();
					rubrique.setNom("DV_NumDevis");
					rubrique.setAlias("DV_NumDevis");
					rubrique.setNomFichier("Devis");
					rubrique.setAliasFichier("Devis");
					groupBy.ajouterElement(rubrique);
				}
				{
					rubrique = new WDDescRequeteWDR.Rubrique();
					rubrique.setNom("DV_DateCreation");
					rubrique.setAlias("DV_DateCreation");
					rubrique.setNomFichier("Devis");
					rubrique.setAliasFichier("Devis");
					groupBy.ajouterElement(rubrique);
				}
				{
					rubrique = new WDDescRequeteWDR.Rubrique();
					rubrique.setNom("DV_Adresse");
					rubrique.setAlias("DV_Adresse");
					rubrique.setNomFichier("Devis");
					rubrique.setAliasFichier("Devis");
					groupBy.ajouterElement(rubrique);
				}
				{
					rubrique = new WDDescRequeteWDR.Rubrique();
					rubrique.setNom("DV_Ville");
					rubrique.setAlias("DV_Ville");
					rubrique.setNomFichier("Devis");
					rubrique.setAliasFichier("Devis");
					groupBy.ajouterElement(rubrique);
				}
				{
					rubrique = new WDDescRequeteWDR.Rubrique();
					rubrique.setNom("DV_RefChantier");
					rubrique.setAlias("DV_RefChantier");
					rubrique.setNomFichier("Devis");
					rubrique.setAliasFichier("Devis");
					groupBy.ajouterElement(rubrique);
				}
				{
					rubrique = new WDDescRequeteWDR.Rubrique();
					rubrique.setNom("DV_TotalHT");
					rubrique.setAlias("DV_TotalHT");
					rubrique.setNomFichier("Devis");
					rubrique.setAliasFichier("Devis");
					groupBy.ajouterElement(rubrique);
				}
				{
					rubrique = new WDDescRequeteWDR.Rubrique();
					rubrique.setNom("DV_AcompteRecu");
					rubrique.setAlias("DV_AcompteRecu");
					rubrique.setNomFichier("Devis");
					rubrique.setAliasFichier("Devis");
					groupBy.ajouterElement(rubrique);
				}
				{
					rubrique = new WDDescRequeteWDR.Rubrique();
					rubrique.setNom("DV_RecuSigne");
					rubrique.setAlias("DV_RecuSigne");
					rubrique.setNomFichier("Devis");
					rubrique.setAliasFichier("Devis");
					groupBy.ajouterElement(rubrique);
				}
				{
					rubrique = new WDDescRequeteWDR.Rubrique();
					rubrique.setNom("DV_Facture");
					rubrique.setAlias("DV_Facture");
					rubrique.setNomFichier("Devis");
					rubrique.setAliasFichier("Devis");
					groupBy.ajouterElement(rubrique);
				}
				{
					rubrique = new WDDescRequeteWDR.Rubrique();
					rubrique.setNom("DV_DemandeOK");
					rubrique.setAlias("DV_DemandeOK");
					rubrique.setNomFichier("Devis");
					rubrique.setAliasFichier("Devis");
					groupBy.ajouterElement(rubrique);
				}
				{
					rubrique = new WDDescRequeteWDR.Rubrique();
					rubrique.setNom("DV_SigneNumerique");
					rubrique.setAlias("DV_SigneNumerique");
					rubrique.setNomFichier("Devis");
					rubrique.setAliasFichier("Devis");
					groupBy.ajouterElement(rubrique);
				}
				{
					rubrique = new WDDescRequeteWDR.Rubrique();
					rubrique.setNom("DV_AcNonObligatoire");
					rubrique.setAlias("DV_AcNonObligatoire");
					rubrique.setNomFichier("Devis");
					rubrique.setAliasFichier("Devis");
					groupBy.ajouterElement(rubrique);
				}
				{
					rubrique = new WDDescRequeteWDR.Rubrique();
					rubrique.setNom("DV_AcPasNecessaire");
					rubrique.setAlias("DV_AcPasNecessaire");
					rubrique.setNomFichier("Devis");
					rubrique.setAliasFichier("Devis");
					groupBy.ajouterElement(rubrique);
				}
				{
					rubrique = new WDDescRequeteWDR.Rubrique();
					rubrique.setNom("DV_AutorisationVoirie");
					rubrique.setAlias("DV_AutorisationVoirie");
					rubrique.setNomFichier("Devis");
					rubrique.setAliasFichier("Devis");
					groupBy.ajouterElement(rubrique);
				}
				{
					rubrique = new WDDescRequeteWDR.Rubrique();
					rubrique.setNom("DV_DemandeAuto");
					rubrique.setAlias("DV_DemandeAuto");
					rubrique.setNomFichier("Devis");
					rubrique.setAliasFichier("Devis");
					groupBy.ajouterElement(rubrique);
				}
				{
					rubrique = new WDDescRequeteWDR.Rubrique();
					rubrique.setNom("DV_CGV");
					rubrique.setAlias("DV_CGV");
					rubrique.setNomFichier("Devis");
					rubrique.setAliasFichier("devis");
					groupBy.ajouterElement(rubrique);
				}
				{
					rubrique = new WDDescRequeteWDR.Rubrique();
					rubrique.setNom("DV_PaiementAvant");
					rubrique.setAlias("DV_PaiementAvant");
					rubrique.setNomFichier("Devis");
					rubrique.setAliasFichier("Devis");
					groupBy.ajouterElement(rubrique);
				}
				{
					rubrique = new WDDescRequeteWDR.Rubrique();
					rubrique.setNom("IDClients");
					rubrique.setAlias("IDClients");
					rubrique.setNomFichier("Clients");
					rubrique.setAliasFichier("Clients");
					groupBy.ajouterElement(rubrique);
				}
				{
					rubrique = new WDDescRequeteWDR.Rubrique();
					rubrique.setNom("CL_Nom");
					rubrique.setAlias("CL_Nom");
					rubrique.setNomFichier("Clients");
					rubrique.setAliasFichier("Clients");
					groupBy.ajouterElement(rubrique);
				}
				// GROUP BY is the last clause attached to the outer query.
				requete.ajouterClause(groupBy);
			}
		}
		// Returns the outer query. The subquery can be reached only through the join inside its
		// FROM.
		return requete;
	}
	/**
	 * Maps a file index to a table name: 0 is Clients, 1 is LgnDevis, 2 is Devis and 3 is
	 * Interventions, the order in which the SQL text names them. Any other index, negative ones
	 * included, falls through the switch and returns null.
	 */
	@Override
	public String getNomFichier(int indiceFichier) {
		String nomFichier=null;
		switch(indiceFichier)
		{
			case 0:
			{
				nomFichier="Clients";
			}
			break;
			case 1:
			{
				nomFichier="LgnDevis";
			}
			break;
			case 2:
			{
				nomFichier="Devis";
			}
			break;
			case 3:
			{
				nomFichier="Interventions";
			}
			break;
		}
		return nomFichier;
	}
	/**
	 * Uses the same indices as getNomFichier, and each alias equals its table name. The two
	 * switches must stay in step if a table is added or reordered. An index outside 0 to 3 returns
	 * null.
	 */
	@Override
	public String getAliasFichier(int indiceFichier) {
		String aliasFichier=null;
		switch(indiceFichier)
		{
			case 0:
			{
				aliasFichier="Clients";
			}
			break;
			case 1:
			{
				aliasFichier="LgnDevis";
			}
			break;
			case 2:
			{
				aliasFichier="Devis";
			}
			break;
			case 3:
			{
				aliasFichier="Interventions";
			}
			break;
		}
		return aliasFichier;
	}
}
