/*
 * Counts, for one recipient given as a parameter, the Appel_Suivi rows that are neither archived
 * nor emailed (Appel_Archiver = 0 and Email_Envoyer = 0), as a grouped COUNT query. initArbre
 * builds the SELECT, FROM, WHERE and GROUP BY clauses in that order. The other overrides return
 * the matching single-file lookups, the SQL text, and the resource and logical names. Because
 * WHERE fixes ID_Destinataire to one value, the grouping can produce at most one row.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Appel_Suivi_Compte_Notification extends WDDescRequeteWDR
{

	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		{
			Select selectTmp = new Select();
			selectTmp.setType(1);
			{
				Rubrique rubriqueTmp = new Rubrique();
				rubriqueTmp.setNom("ID_Destinataire");
				rubriqueTmp.setAlias("ID_Destinataire");
				rubriqueTmp.setNomFichier("Appel_Suivi");
				rubriqueTmp.setAliasFichier("Appel_Suivi");
				selectTmp.ajouterElement(rubriqueTmp);

			}
			{
				// The aggregate is a separate expression whose operand is the key column
				// IDAppel_Suivi. It sits next to the plain ID_Destinataire column, which must also
				// appear in GROUP BY.
				WDDescRequeteWDR.Expression expressionTmp = new WDDescRequeteWDR.Expression(31,
						"COUNT",
						"COUNT(Appel_Suivi.IDAppel_Suivi)");
				expressionTmp.ajouterOption(EWDOptionRequete.SELECT, "1");
				{
					Rubrique rubriqueTmp = new Rubrique();
					rubriqueTmp.setNom("Appel_Suivi.IDAppel_Suivi");
					rubriqueTmp.setAlias("IDAppel_Suivi");
					rubriqueTmp.setNomFichier("Appel_Suivi");
					rubriqueTmp.setAliasFichier("Appel_Suivi");
					// The alias is set on the COUNT expression, not on the column, so callers read
					// the count under Comptage_1, as in the SQL text.
					expressionTmp.setAlias("Comptage_1");
					expressionTmp.ajouterElement(rubriqueTmp);

				}

				selectTmp.ajouterElement(expressionTmp);
			}
			WDDescRequeteWDR.From fromTmp = new WDDescRequeteWDR.From();
			WDDescRequeteWDR.Fichier fichierTmp = new WDDescRequeteWDR.Fichier();
			fichierTmp.setNom("Appel_Suivi");
			fichierTmp.setAlias("Appel_Suivi");
			fromTmp.ajouterElement(fichierTmp);
			Requete requeteTmp = new Requete(1);
			requeteTmp.ajouterClause(selectTmp);
			requeteTmp.ajouterClause(fromTmp);
			{
				WDDescRequeteWDR.Where whereTmp = new WDDescRequeteWDR.Where();
				// The same left-nested AND shape as in the search query: ((destinataire = P0 AND
				// archiver = 0) AND email = 0). Only the first test takes a runtime parameter; the
				// other two compare against fixed literals.
				WDDescRequeteWDR.Expression expressionTmp = new WDDescRequeteWDR.Expression(24,
						"AND",
						"Appel_Suivi.ID_Destinataire = {PID_Destinataire}\r\n	AND	Appel_Suivi.Appel_Archiver = 0\r\n	AND	Appel_Suivi.Email_Envoyer = 0");
				{
					WDDescRequeteWDR.Expression expressionTmp2 = new WDDescRequeteWDR.Expression(24,
							"AND",
							"Appel_Suivi.ID_Destinataire = {PID_Destinataire}\r\n	AND	Appel_Suivi.Appel_Archiver = 0");
					{
						WDDescRequeteWDR.Expression expressionTmp3 = new WDDescRequeteWDR.Expression(9,
								"=",
								"Appel_Suivi.ID_Destinataire = {PID_Destinataire}");
						{
							Rubrique rubriqueTmp = new Rubrique();
							rubriqueTmp.setNom("Appel_Suivi.ID_Destinataire");
							rubriqueTmp.setAlias("ID_Destinataire");
							rubriqueTmp.setNomFichier("Appel_Suivi");
							rubriqueTmp.setAliasFichier("Appel_Suivi");
							expressionTmp3.ajouterElement(rubriqueTmp);

						}
						{
							WDDescRequeteWDR.Parametre parametreTmp = new WDDescRequeteWDR.Parametre();
							parametreTmp.setNom("PID_Destinataire");
							expressionTmp3.ajouterElement(parametreTmp);
						}

						expressionTmp2.ajouterElement(expressionTmp3);
					}
					{
						WDDescRequeteWDR.Expression expressionTmp3 = new WDDescRequeteWDR.Expression(9,
								"=",
								"Appel_Suivi.Appel_Archiver = 0");
						{
							Rubrique rubriqueTmp = new Rubrique();
							rubriqueTmp.setNom("Appel_Suivi.Appel_Archiver");
							rubriqueTmp.setAlias("Appel_Archiver");
							rubriqueTmp.setNomFichier("Appel_Suivi");
							rubriqueTmp.setAliasFichier("Appel_Suivi");
							expressionTmp3.ajouterElement(rubriqueTmp);

						}
						{
							// A constant operand replaces a parameter here, so no value is bound
							// at run time for this test; the same literal pattern is repeated for
							// Email_Envoyer below.
							WDDescRequeteWDR.Literal litteralTmp = new WDDescRequeteWDR.Literal();
							litteralTmp.setValeur("0");
							litteralTmp.setTypeWL(8);
							expressionTmp3.ajouterElement(litteralTmp);
						}

						expressionTmp2.ajouterElement(expressionTmp3);
					}

					expressionTmp.ajouterElement(expressionTmp2);
				}
				{
					WDDescRequeteWDR.Expression expressionTmp2 = new WDDescRequeteWDR.Expression(9,
							"=",
							"Appel_Suivi.Email_Envoyer = 0");
					{
						Rubrique rubriqueTmp = new Rubrique();
						rubriqueTmp.setNom("Appel_Suivi.Email_Envoyer");
						rubriqueTmp.setAlias("Email_Envoyer");
						rubriqueTmp.setNomFichier("Appel_Suivi");
						rubriqueTmp.setAliasFichier("Appel_Suivi");
						expressionTmp2.ajouterElement(rubriqueTmp);

					}
					{
						WDDescRequeteWDR.Literal litteralTmp = new WDDescRequeteWDR.Literal();
						litteralTmp.setValeur("0");
						litteralTmp.setTypeWL(8);
						expressionTmp2.ajouterElement(litteralTmp);
					}

					expressionTmp.ajouterElement(expressionTmp2);
				}

				whereTmp.ajouterElement(expressionTmp);
				requeteTmp.ajouterClause(whereTmp);
			}
			{
				// Grouping by the column that WHERE already fixes gives one group or none. For
				// example, if recipient 7 has three rows that are unarchived and not emailed, the
				// result is the single row (7, 3). If no row matches, standard SQL grouping
				// returns no row at all rather than a count of 0.
				WDDescRequeteWDR.GroupBy groupByTmp = new WDDescRequeteWDR.GroupBy();
				{
					Rubrique rubriqueTmp = new Rubrique();
					rubriqueTmp.setNom("ID_Destinataire");
					rubriqueTmp.setAlias("ID_Destinataire");
					rubriqueTmp.setNomFichier("Appel_Suivi");
					rubriqueTmp.setAliasFichier("Appel_Suivi");
					groupByTmp.ajouterElement(rubriqueTmp);

				}

				requeteTmp.ajouterClause(groupByTmp);
			}
			return requeteTmp;
		}
	}

	@Override
	public String getAliasFichier(int position)
	{
		// Single-file query: only position 0 resolves, and any other position returns null.
		switch (position)
		{
			case 0:
				return "Appel_Suivi";
		}
		return null;
	}

	@Override
	public String getNomFichier(int position)
	{
		switch (position)
		{
			case 0:
				return "Appel_Suivi";
		}
		return null;
	}

	@Override
	public String getCodeSQLOriginal()
	{
		// The textual form of the tree above. Only one parameter appears, tagged #0, and the two
		// zero tests are written inline, matching the literals in initArbre.
		return " SELECT  Appel_Suivi.ID_Destinataire AS ID_Destinataire,	 COUNT(Appel_Suivi.IDAppel_Suivi) AS Comptage_1  FROM  Appel_Suivi  WHERE   Appel_Suivi.ID_Destinataire = {PID_Destinataire#0} AND	Appel_Suivi.Appel_Archiver = 0 AND	Appel_Suivi.Email_Envoyer = 0  GROUP BY  Appel_Suivi.ID_Destinataire";
	}

	@Override
	public int getIdWDR()
	{
		return com.fendenex.prepa_devis.R.raw.req_appel_suivi_compte_notification;
	}

	@Override
	public String getNomFichierWDR()
	{
		return "req_appel_suivi_compte_notification";
	}

	@Override
	public String getNomLogique()
	{
		return "REQ_Appel_Suivi_Compte_Notification";
	}

}
