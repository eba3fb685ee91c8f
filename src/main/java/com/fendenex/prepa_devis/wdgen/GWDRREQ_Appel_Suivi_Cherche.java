/*
 * Describes one read query over the Appel_Suivi file as a tree of SELECT, FROM, WHERE and ORDER BY
 * clauses for the base class to consume. It picks the same 18 columns named in the SQL text, keeps
 * only rows whose IDAppel_Suivi, ID_Destinataire and Appel_Archiver equal the three runtime
 * parameters, and orders them by Date_Creation. initArbre builds the tree. The other overrides
 * return fixed values that must agree with it: the file name and alias for position 0, the SQL
 * text, the raw resource id, the resource file name and the logical query name.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * All state lives in the tree that initArbre returns; the class holds no fields, so every call
 * builds a fresh tree.
 */
public class GWDRREQ_Appel_Suivi_Cherche extends WDDescRequeteWDR
{

	/**
	 * Builds the tree bottom-up: each column, operand or sub-expression is filled in first, then
	 * attached to its parent with ajouterElement. The clauses are attached to the Requete in SQL
	 * order: SELECT, FROM, WHERE, ORDER BY. Any WDInvalidSQLException raised while building passes
	 * straight to the caller.
	 */
	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		{
			// Each block below adds one column with the same name as both column name and alias,
			// tied to the Appel_Suivi file. The order of additions is the column order, and it
			// must match the column list in getCodeSQLOriginal.
			Select selectTmp = new Select();
			selectTmp.setType(1);
			{
				Rubrique rubriqueTmp = new Rubrique();
				rubriqueTmp.setNom("IDAppel_Suivi");
				rubriqueTmp.setAlias("IDAppel_Suivi");
				rubriqueTmp.setNomFichier("Appel_Suivi");
				rubriqueTmp.setAliasFichier("Appel_Suivi");
				selectTmp.ajouterElement(rubriqueTmp);

			}
			{
				Rubrique rubriqueTmp = new Rubrique();
				rubriqueTmp.setNom("ID_User");
				rubriqueTmp.setAlias("ID_User");
				rubriqueTmp.setNomFichier("Appel_Suivi");
				rubriqueTmp.setAliasFichier("Appel_Suivi");
				selectTmp.ajouterElement(rubriqueTmp);

			}
			{
				Rubrique rubriqueTmp = new Rubrique();
				rubriqueTmp.setNom("ID_Destinataire");
				rubriqueTmp.setAlias("ID_Destinataire");
				rubriqueTmp.setNomFichier("Appel_Suivi");
				rubriqueTmp.setAliasFichier("Appel_Suivi");
				selectTmp.ajouterElement(rubriqueTmp);

			}
			{
				Rubrique rubriqueTmp = new Rubrique();
				rubriqueTmp.setNom("Date_Creation");
				rubriqueTmp.setAlias("Date_Creation");
				rubriqueTmp.setNomFichier("Appel_Suivi");
				rubriqueTmp.setAliasFichier("Appel_Suivi");
				selectTmp.ajouterElement(rubriqueTmp);

			}
			{
				Rubrique rubriqueTmp = new Rubrique();
				rubriqueTmp.setNom("Client_Nom");
				rubriqueTmp.setAlias("Client_Nom");
				rubriqueTmp.setNomFichier("Appel_Suivi");
				rubriqueTmp.setAliasFichier("Appel_Suivi");
				selectTmp.ajouterElement(rubriqueTmp);

			}
			{
				Rubrique rubriqueTmp = new Rubrique();
				rubriqueTmp.setNom("Client_Adresse");
				rubriqueTmp.setAlias("Client_Adresse");
				rubriqueTmp.setNomFichier("Appel_Suivi");
				rubriqueTmp.setAliasFichier("Appel_Suivi");
				selectTmp.ajouterElement(rubriqueTmp);

			}
			{
				Rubrique rubriqueTmp = new Rubrique();
				rubriqueTmp.setNom("Client_Code_Postal");
				rubriqueTmp.setAlias("Client_Code_Postal");
				rubriqueTmp.setNomFichier("Appel_Suivi");
				rubriqueTmp.setAliasFichier("Appel_Suivi");
				selectTmp.ajouterElement(rubriqueTmp);

			}
			{
				Rubrique rubriqueTmp = new Rubrique();
				rubriqueTmp.setNom("Client_Ville");
				rubriqueTmp.setAlias("Client_Ville");
				rubriqueTmp.setNomFichier("Appel_Suivi");
				rubriqueTmp.setAliasFichier("Appel_Suivi");
				selectTmp.ajouterElement(rubriqueTmp);

			}
			{
				Rubrique rubriqueTmp = new Rubrique();
				rubriqueTmp.setNom("Client_Tel");
				rubriqueTmp.setAlias("Client_Tel");
				rubriqueTmp.setNomFichier("Appel_Suivi");
				rubriqueTmp.setAliasFichier("Appel_Suivi");
				selectTmp.ajouterElement(rubriqueTmp);

			}
			{
				Rubrique rubriqueTmp = new Rubrique();
				rubriqueTmp.setNom("Client_Email");
				rubriqueTmp.setAlias("Client_Email");
				rubriqueTmp.setNomFichier("Appel_Suivi");
				rubriqueTmp.setAliasFichier("Appel_Suivi");
				selectTmp.ajouterElement(rubriqueTmp);

			}
			{
				Rubrique rubriqueTmp = new Rubrique();
				rubriqueTmp.setNom("Appel_Objet");
				rubriqueTmp.setAlias("Appel_Objet");
				rubriqueTmp.setNomFichier("Appel_Suivi");
				rubriqueTmp.setAliasFichier("Appel_Suivi");
				selectTmp.ajouterElement(rubriqueTmp);

			}
			{
				Rubrique rubriqueTmp = new Rubrique();
				rubriqueTmp.setNom("Appel_Commentaire");
				rubriqueTmp.setAlias("Appel_Commentaire");
				rubriqueTmp.setNomFichier("Appel_Suivi");
				rubriqueTmp.setAliasFichier("Appel_Suivi");
				selectTmp.ajouterElement(rubriqueTmp);

			}
			{
				Rubrique rubriqueTmp = new Rubrique();
				rubriqueTmp.setNom("Appel_A_Rappeler");
				rubriqueTmp.setAlias("Appel_A_Rappeler");
				rubriqueTmp.setNomFichier("Appel_Suivi");
				rubriqueTmp.setAliasFichier("Appel_Suivi");
				selectTmp.ajouterElement(rubriqueTmp);

			}
			{
				Rubrique rubriqueTmp = new Rubrique();
				rubriqueTmp.setNom("Appel_Reponse_Client");
				rubriqueTmp.setAlias("Appel_Reponse_Client");
				rubriqueTmp.setNomFichier("Appel_Suivi");
				rubriqueTmp.setAliasFichier("Appel_Suivi");
				selectTmp.ajouterElement(rubriqueTmp);

			}
			{
				Rubrique rubriqueTmp = new Rubrique();
				rubriqueTmp.setNom("Appel_Rappeler_le");
				rubriqueTmp.setAlias("Appel_Rappeler_le");
				rubriqueTmp.setNomFichier("Appel_Suivi");
				rubriqueTmp.setAliasFichier("Appel_Suivi");
				selectTmp.ajouterElement(rubriqueTmp);

			}
			{
				Rubrique rubriqueTmp = new Rubrique();
				rubriqueTmp.setNom("Appel_Devis");
				rubriqueTmp.setAlias("Appel_Devis");
				rubriqueTmp.setNomFichier("Appel_Suivi");
				rubriqueTmp.setAliasFichier("Appel_Suivi");
				selectTmp.ajouterElement(rubriqueTmp);

			}
			{
				Rubrique rubriqueTmp = new Rubrique();
				rubriqueTmp.setNom("Appel_Archiver");
				rubriqueTmp.setAlias("Appel_Archiver");
				rubriqueTmp.setNomFichier("Appel_Suivi");
				rubriqueTmp.setAliasFichier("Appel_Suivi");
				selectTmp.ajouterElement(rubriqueTmp);

			}
			{
				Rubrique rubriqueTmp = new Rubrique();
				rubriqueTmp.setNom("Email_Envoyer");
				rubriqueTmp.setAlias("Email_Envoyer");
				rubriqueTmp.setNomFichier("Appel_Suivi");
				rubriqueTmp.setAliasFichier("Appel_Suivi");
				selectTmp.ajouterElement(rubriqueTmp);

			}
			// Only one file is read and there are no joins, so every column and condition refers
			// to the single alias Appel_Suivi, which is also what the position-0 lookups below
			// return.
			WDDescRequeteWDR.From fromTmp = new WDDescRequeteWDR.From();
			WDDescRequeteWDR.Fichier fichierTmp = new WDDescRequeteWDR.Fichier();
			fichierTmp.setNom("Appel_Suivi");
			fichierTmp.setAlias("Appel_Suivi");
			fromTmp.ajouterElement(fichierTmp);
			// The clauses are added in the order they appear in SQL. WHERE and ORDER BY are built
			// in their own blocks and attached afterwards.
			Requete requeteTmp = new Requete(1);
			requeteTmp.ajouterClause(selectTmp);
			requeteTmp.ajouterClause(fromTmp);
			{
				WDDescRequeteWDR.Where whereTmp = new WDDescRequeteWDR.Where();
				// The three equality tests are nested as two binary ANDs, ((id = P0 AND
				// destinataire = P1) AND archiver = P2), and each node carries its own SQL
				// fragment. A row passes only if all three match; for example, with the parameters
				// 12, 5 and 0, only a row with IDAppel_Suivi 12, ID_Destinataire 5 and
				// Appel_Archiver 0 is returned.
				WDDescRequeteWDR.Expression expressionTmp = new WDDescRequeteWDR.Expression(24,
						"AND",
						"Appel_Suivi.IDAppel_Suivi = {PIDAppel_Suivi}\r\n	AND	Appel_Suivi.ID_Destinataire = {PID_Destinataire}\r\n	AND	Appel_Suivi.Appel_Archiver = {PAppel_Archiver}");
				{
					WDDescRequeteWDR.Expression expressionTmp2 = new WDDescRequeteWDR.Expression(24,
							"AND",
							"Appel_Suivi.IDAppel_Suivi = {PIDAppel_Suivi}\r\n	AND	Appel_Suivi.ID_Destinataire = {PID_Destinataire}");
					{
						WDDescRequeteWDR.Expression expressionTmp3 = new WDDescRequeteWDR.Expression(9,
								"=",
								"Appel_Suivi.IDAppel_Suivi = {PIDAppel_Suivi}");
						{
							Rubrique rubriqueTmp = new Rubrique();
							rubriqueTmp.setNom("Appel_Suivi.IDAppel_Suivi");
							rubriqueTmp.setAlias("IDAppel_Suivi");
							rubriqueTmp.setNomFichier("Appel_Suivi");
							rubriqueTmp.setAliasFichier("Appel_Suivi");
							expressionTmp3.ajouterElement(rubriqueTmp);

						}
						{
							// The parameter name must match the {PIDAppel_Suivi} placeholder in
							// the fragment text above and the #0 placeholder in
							// getCodeSQLOriginal. Otherwise the value supplied at run time has no
							// operand to bind to.
							WDDescRequeteWDR.Parametre parametreTmp = new WDDescRequeteWDR.Parametre();
							parametreTmp.setNom("PIDAppel_Suivi");
							expressionTmp3.ajouterElement(parametreTmp);
						}

						expressionTmp2.ajouterElement(expressionTmp3);
					}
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

					expressionTmp.ajouterElement(expressionTmp2);
				}
				{
					WDDescRequeteWDR.Expression expressionTmp2 = new WDDescRequeteWDR.Expression(9,
							"=",
							"Appel_Suivi.Appel_Archiver = {PAppel_Archiver}");
					{
						Rubrique rubriqueTmp = new Rubrique();
						rubriqueTmp.setNom("Appel_Suivi.Appel_Archiver");
						rubriqueTmp.setAlias("Appel_Archiver");
						rubriqueTmp.setNomFichier("Appel_Suivi");
						rubriqueTmp.setAliasFichier("Appel_Suivi");
						expressionTmp2.ajouterElement(rubriqueTmp);

					}
					{
						WDDescRequeteWDR.Parametre parametreTmp = new WDDescRequeteWDR.Parametre();
						parametreTmp.setNom("PAppel_Archiver");
						expressionTmp2.ajouterElement(parametreTmp);
					}

					expressionTmp.ajouterElement(expressionTmp2);
				}

				whereTmp.ajouterElement(expressionTmp);
				requeteTmp.ajouterClause(whereTmp);
			}
			{
				// The sort key is the same Date_Creation column already selected; the SQL text
				// gives ascending order.
				WDDescRequeteWDR.OrderBy orderByTmp = new WDDescRequeteWDR.OrderBy();
				{
					Rubrique rubriqueTmp = new Rubrique();
					rubriqueTmp.setNom("Date_Creation");
					rubriqueTmp.setAlias("Date_Creation");
					rubriqueTmp.setNomFichier("Appel_Suivi");
					rubriqueTmp.setAliasFichier("Appel_Suivi");
					rubriqueTmp.ajouterOption(EWDOptionRequete.TRI, "0");
					// Date_Creation is fourth in the SELECT list built above, zero-based position
					// 3, so this option and the column order must be kept consistent if columns
					// are inserted or reordered.
					rubriqueTmp.ajouterOption(EWDOptionRequete.INDEX_RUB, "3");
					orderByTmp.ajouterElement(rubriqueTmp);

				}

				requeteTmp.ajouterClause(orderByTmp);
			}
			return requeteTmp;
		}
	}

	@Override
	public String getAliasFichier(int position)
	{
		// Only position 0 exists because the query reads a single file; any other position falls
		// through to null.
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
		// Same single-file lookup as getAliasFichier: the file name and alias are identical, and
		// positions other than 0 give null.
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
		// This is the textual form of the tree built in initArbre. The three parameters are tagged
		// #0, #1 and #2 in the order they appear in WHERE, so any edit to the columns, conditions
		// or sort must be made in both places.
		return " SELECT  Appel_Suivi.IDAppel_Suivi AS IDAppel_Suivi,	 Appel_Suivi.ID_User AS ID_User,	 Appel_Suivi.ID_Destinataire AS ID_Destinataire,	 Appel_Suivi.Date_Creation AS Date_Creation,	 Appel_Suivi.Client_Nom AS Client_Nom,	 Appel_Suivi.Client_Adresse AS Client_Adresse,	 Appel_Suivi.Client_Code_Postal AS Client_Code_Postal,	 Appel_Suivi.Client_Ville AS Client_Ville,	 Appel_Suivi.Client_Tel AS Client_Tel,	 Appel_Suivi.Client_Email AS Client_Email,	 Appel_Suivi.Appel_Objet AS Appel_Objet,	 Appel_Suivi.Appel_Commentaire AS Appel_Commentaire,	 Appel_Suivi.Appel_A_Rappeler AS Appel_A_Rappeler,	 Appel_Suivi.Appel_Reponse_Client AS Appel_Reponse_Client,	 Appel_Suivi.Appel_Rappeler_le AS Appel_Rappeler_le,	 Appel_Suivi.Appel_Devis AS Appel_Devis,	 Appel_Suivi.Appel_Archiver AS Appel_Archiver,	 Appel_Suivi.Email_Envoyer AS Email_Envoyer  FROM  Appel_Suivi  WHERE   Appel_Suivi.IDAppel_Suivi = {PIDAppel_Suivi#0} AND	Appel_Suivi.ID_Destinataire = {PID_Destinataire#1} AND	Appel_Suivi.Appel_Archiver = {PAppel_Archiver#2}  ORDER BY  Date_Creation ASC";
	}

	@Override
	public int getIdWDR()
	{
		// Returns the Android raw resource id whose name matches the value from getNomFichierWDR;
		// the two must name the same resource.
		return com.fendenex.prepa_devis.R.raw.req_appel_suivi_cherche;
	}

	@Override
	public String getNomFichierWDR()
	{
		return "req_appel_suivi_cherche";
	}

	@Override
	public String getNomLogique()
	{
		// The logical name is the resource file name with its original capitalisation.
		return "REQ_Appel_Suivi_Cherche";
	}

}
