/*
 * Builds, for one commercial id and a date window, a per-month summary of rows from the Devis
 * file: the number of IDDevis values and the sum of DV_TotalHT. Each row's effective date is
 * DV_DateRecuSigne when it differs from the empty literal, otherwise DV_DateSigneNum. initArbre
 * assembles the query as a tree of Select, From, Where, GroupBy and OrderBy nodes and adds those
 * clauses to one Requete in that order. The caller supplies three named parameters: PDateDebut,
 * PDateFin and PIDCommercial. The other overrides return names, the raw resource id and the SQL
 * text that the tree mirrors, so the tree and the text must be edited together.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Only initArbre builds anything, and it returns a fresh tree on each call; every other override
 * returns a constant or a fixed lookup.
 */
public class GWDRReq_Devis_Signe_Date_Cumul_Mensuel extends WDDescRequeteWDR
{

	@Override
	public int getIdWDR()
	{
		// Refers to the raw resource with the same name that getNomFichierWDR returns as a string.
		return com.fendenex.prepa_devis.R.raw.req_devis_signe_date_cumul_mensuel;
	}

	@Override
	public String getNomFichierWDR()
	{
		return "req_devis_signe_date_cumul_mensuel";
	}

	@Override
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
	{
		// PARTIE SELECT
		Select ___select = new Select();
		___select.setType(1);
		{
			// First column, aliased Mois: the month-in-letters form of the effective date. The
			// same CASE appears three times in this method (here, in MoisNumero and in the BETWEEN
			// filter), so a change to the date rule must be made in all three and in the SQL text.
			Expression ___expr1 = new Expression(73,"","wl.DateVersMoisEnLettre(CASE WHEN Devis.DV_DateRecuSigne <> '' THEN Devis.DV_DateRecuSigne ELSE Devis.DV_DateSigneNum END)");
			{
				Expression ___expr2 = new Expression(107,"CASE","CASE WHEN Devis.DV_DateRecuSigne <> '' THEN Devis.DV_DateRecuSigne ELSE Devis.DV_DateSigneNum END");
				{
					// When DV_DateRecuSigne equals the literal, the condition is false and the
					// CASE falls through to DV_DateSigneNum. For example, a row whose
					// DV_DateRecuSigne is blank is dated by DV_DateSigneNum.
					Expression ___expr3 = new Expression(10,"<>","Devis.DV_DateRecuSigne <> ''");
					{
						Rubrique ___rubrique3_1 = new Rubrique();
						___rubrique3_1.setNom("Devis.DV_DateRecuSigne");
						___rubrique3_1.setAlias("DV_DateRecuSigne");
						___rubrique3_1.setNomFichier("Devis");
						___rubrique3_1.setAliasFichier("Devis");
						___expr3.ajouterElement(___rubrique3_1);

					}
					{
						Literal ___literal3_2 = new Literal();
						___literal3_2.setValeur("");
						___literal3_2.setTypeWL(19);
						___expr3.ajouterElement(___literal3_2);

					}
					// The CASE children are added in the order of its text: condition, THEN value,
					// ELSE value.
					___expr2.ajouterElement(___expr3);

				}
				{
					Rubrique ___rubrique2_2 = new Rubrique();
					___rubrique2_2.setNom("Devis.DV_DateRecuSigne");
					___rubrique2_2.setAlias("DV_DateRecuSigne");
					___rubrique2_2.setNomFichier("Devis");
					___rubrique2_2.setAliasFichier("Devis");
					___expr2.ajouterElement(___rubrique2_2);

				}
				{
					Rubrique ___rubrique2_3 = new Rubrique();
					___rubrique2_3.setNom("Devis.DV_DateSigneNum");
					___rubrique2_3.setAlias("DV_DateSigneNum");
					___rubrique2_3.setNomFichier("Devis");
					___rubrique2_3.setAliasFichier("Devis");
					___expr2.ajouterElement(___rubrique2_3);

				}
				___expr1.ajouterElement(___expr2);

			}
			// The GROUP BY clause below refers to this alias, so renaming it means renaming it
			// there too.
			___expr1.setAlias("Mois");
			___select.ajouterElement(___expr1);

		}
		{
			// Counts the IDDevis values in each month group, returned as Comptage_1.
			Expression ___expr1 = new Expression(31,"COUNT","COUNT(Devis.IDDevis)");
			___expr1.ajouterOption(EWDOptionRequete.SELECT,"1");
			{
				Rubrique ___rubrique1_1 = new Rubrique();
				___rubrique1_1.setNom("Devis.IDDevis");
				___rubrique1_1.setAlias("IDDevis");
				___rubrique1_1.setNomFichier("Devis");
				___rubrique1_1.setAliasFichier("Devis");
				___expr1.setAlias("Comptage_1");
				___expr1.ajouterElement(___rubrique1_1);

			}
			___select.ajouterElement(___expr1);

		}
		{
			// Adds up DV_TotalHT over each month group, returned as la_somme_DV_TotalHT.
			Expression ___expr1 = new Expression(28,"SUM","SUM(Devis.DV_TotalHT)");
			___expr1.ajouterOption(EWDOptionRequete.SELECT,"1");
			{
				Rubrique ___rubrique1_1 = new Rubrique();
				___rubrique1_1.setNom("Devis.DV_TotalHT");
				___rubrique1_1.setAlias("DV_TotalHT");
				___rubrique1_1.setNomFichier("Devis");
				___rubrique1_1.setAliasFichier("Devis");
				___expr1.setAlias("la_somme_DV_TotalHT");
				___expr1.ajouterElement(___rubrique1_1);

			}
			___select.ajouterElement(___expr1);

		}
		{
			// Fourth column, aliased MoisNumero: the effective date formatted with the 'MM'
			// pattern. Ordering uses this column rather than the month name in Mois. Neither
			// grouping key holds a year, so a window covering March of two different years yields
			// a single March row whose count and sum include both.
			Expression ___expr1 = new Expression(73,"","WL.DateVersChaîne(CASE WHEN Devis.DV_DateRecuSigne <> '' THEN Devis.DV_DateRecuSigne ELSE Devis.DV_DateSigneNum END,'MM')");
			{
				Expression ___expr2 = new Expression(107,"CASE","CASE WHEN Devis.DV_DateRecuSigne <> '' THEN Devis.DV_DateRecuSigne ELSE Devis.DV_DateSigneNum END");
				{
					Expression ___expr3 = new Expression(10,"<>","Devis.DV_DateRecuSigne <> ''");
					{
						Rubrique ___rubrique3_1 = new Rubrique();
						___rubrique3_1.setNom("Devis.DV_DateRecuSigne");
						___rubrique3_1.setAlias("DV_DateRecuSigne");
						___rubrique3_1.setNomFichier("Devis");
						___rubrique3_1.setAliasFichier("Devis");
						___expr3.ajouterElement(___rubrique3_1);

					}
					{
						Literal ___literal3_2 = new Literal();
						___literal3_2.setValeur("");
						___literal3_2.setTypeWL(19);
						___expr3.ajouterElement(___literal3_2);

					}
					___expr2.ajouterElement(___expr3);

				}
				{
					Rubrique ___rubrique2_2 = new Rubrique();
					___rubrique2_2.setNom("Devis.DV_DateRecuSigne");
					___rubrique2_2.setAlias("DV_DateRecuSigne");
					___rubrique2_2.setNomFichier("Devis");
					___rubrique2_2.setAliasFichier("Devis");
					___expr2.ajouterElement(___rubrique2_2);

				}
				{
					Rubrique ___rubrique2_3 = new Rubrique();
					___rubrique2_3.setNom("Devis.DV_DateSigneNum");
					___rubrique2_3.setAlias("DV_DateSigneNum");
					___rubrique2_3.setNomFichier("Devis");
					___rubrique2_3.setAliasFichier("Devis");
					___expr2.ajouterElement(___rubrique2_3);

				}
				___expr1.ajouterElement(___expr2);

			}
			{
				// This second argument is the format pattern applied to the CASE result.
				Literal ___literal1_2 = new Literal();
				___literal1_2.setValeur("MM");
				___literal1_2.setTypeWL(16);
				___expr1.ajouterElement(___literal1_2);

			}
			___expr1.setAlias("MoisNumero");
			___select.ajouterElement(___expr1);

		}
		// PARTIE FROM
		From ___from = new From();
		{
			Fichier ___fichier = new Fichier();
			___fichier.setNom("Devis");
			___fichier.setAlias("Devis");
			___from.ajouterElement(___fichier);

		}
		// FIN de partie From

		Requete ___requete = new Requete(1);
		___requete.ajouterClause(___select);
		___requete.ajouterClause(___from);
		// PARTIE WHERE
		Where ___where = new Where();
		{
			// The filter is a left-nested chain of binary ANDs. Each inner node holds the earlier
			// conditions and its parent adds one more, with the commercial-id test outermost. A
			// row is kept only if it passes all six tests.
			Expression ___expr1 = new Expression(24,"AND","Devis.DV_Errone = 0\r\n	AND	Devis.DV_Perdu = 0\r\n	AND	Devis.DV_RecuSigne + Devis.DV_SigneNumerique = 1\r\n	AND	CASE WHEN Devis.DV_DateRecuSigne <> '' THEN Devis.DV_DateRecuSigne ELSE Devis.DV_DateSigneNum END BETWEEN {PDateDebut} AND {PDateFin}\r\n	AND	Devis.DV_AppelOffre = 0\r\n	AND	Devis.DV_IDCommercial = {PIDCommercial}");
			{
				Expression ___expr2 = new Expression(24,"AND","Devis.DV_Errone = 0\r\n	AND	Devis.DV_Perdu = 0\r\n	AND	Devis.DV_RecuSigne + Devis.DV_SigneNumerique = 1\r\n	AND	CASE WHEN Devis.DV_DateRecuSigne <> '' THEN Devis.DV_DateRecuSigne ELSE Devis.DV_DateSigneNum END BETWEEN {PDateDebut} AND {PDateFin}\r\n	AND	Devis.DV_AppelOffre = 0");
				{
					Expression ___expr3 = new Expression(24,"AND","Devis.DV_Errone = 0\r\n	AND	Devis.DV_Perdu = 0\r\n	AND	Devis.DV_RecuSigne + Devis.DV_SigneNumerique = 1\r\n	AND	CASE WHEN Devis.DV_DateRecuSigne <> '' THEN Devis.DV_DateRecuSigne ELSE Devis.DV_DateSigneNum END BETWEEN {PDateDebut} AND {PDateFin}");
					{
						Expression ___expr4 = new Expression(24,"AND","Devis.DV_Errone = 0\r\n	AND	Devis.DV_Perdu = 0\r\n	AND	Devis.DV_RecuSigne + Devis.DV_SigneNumerique = 1");
						{
							Expression ___expr5 = new Expression(24,"AND","Devis.DV_Errone = 0\r\n	AND	Devis.DV_Perdu = 0");
							{
								// Rows with DV_Errone nonzero are dropped.
								Expression ___expr6 = new Expression(9,"=","Devis.DV_Errone = 0");
								{
									Rubrique ___rubrique6_1 = new Rubrique();
									___rubrique6_1.setNom("Devis.DV_Errone");
									___rubrique6_1.setAlias("DV_Errone");
									___rubrique6_1.setNomFichier("Devis");
									___rubrique6_1.setAliasFichier("Devis");
									___expr6.ajouterElement(___rubrique6_1);

								}
								{
									Literal ___literal6_2 = new Literal();
									___literal6_2.setValeur("0");
									___literal6_2.setTypeWL(1);
									___expr6.ajouterElement(___literal6_2);

								}
								___expr5.ajouterElement(___expr6);

							}
							{
								// Rows with DV_Perdu nonzero are dropped.
								Expression ___expr6 = new Expression(9,"=","Devis.DV_Perdu = 0");
								{
									Rubrique ___rubrique6_1 = new Rubrique();
									___rubrique6_1.setNom("Devis.DV_Perdu");
									___rubrique6_1.setAlias("DV_Perdu");
									___rubrique6_1.setNomFichier("Devis");
									___rubrique6_1.setAliasFichier("Devis");
									___expr6.ajouterElement(___rubrique6_1);

								}
								{
									Literal ___literal6_2 = new Literal();
									___literal6_2.setValeur("0");
									___literal6_2.setTypeWL(1);
									___expr6.ajouterElement(___literal6_2);

								}
								___expr5.ajouterElement(___expr6);

							}
							___expr4.ajouterElement(___expr5);
						}
						{
							// The two fields are added before the comparison. If each holds 0 or
							// 1, a row passes only when exactly one is set: a sum of 0 (neither)
							// or 2 (both) is excluded.
							Expression ___expr5 = new Expression(9,"=","Devis.DV_RecuSigne + Devis.DV_SigneNumerique = 1");
							{
								Expression ___expr6 = new Expression(0,"+","Devis.DV_RecuSigne + Devis.DV_SigneNumerique");
								{
									Rubrique ___rubrique6_1 = new Rubrique();
									___rubrique6_1.setNom("Devis.DV_RecuSigne");
									___rubrique6_1.setAlias("DV_RecuSigne");
									___rubrique6_1.setNomFichier("Devis");
									___rubrique6_1.setAliasFichier("Devis");
									___expr6.ajouterElement(___rubrique6_1);

								}
								{
									Rubrique ___rubrique6_2 = new Rubrique();
									___rubrique6_2.setNom("Devis.DV_SigneNumerique");
									___rubrique6_2.setAlias("DV_SigneNumerique");
									___rubrique6_2.setNomFichier("Devis");
									___rubrique6_2.setAliasFichier("Devis");
									___expr6.ajouterElement(___rubrique6_2);

								}
								___expr5.ajouterElement(___expr6);

							}
							{
								Literal ___literal5_2 = new Literal();
								___literal5_2.setValeur("1");
								___literal5_2.setTypeWL(9);
								___expr5.ajouterElement(___literal5_2);

							}
							___expr4.ajouterElement(___expr5);
						}
						___expr3.ajouterElement(___expr4);
					}
					{
						// The date window is tested on the same effective date used for grouping,
						// so rows are counted in the month they were selected by. Both bounds come
						// from the caller through PDateDebut and PDateFin and are inclusive, as
						// SQL BETWEEN is.
						Expression ___expr4 = new Expression(23,"BETWEEN","CASE WHEN Devis.DV_DateRecuSigne <> '' THEN Devis.DV_DateRecuSigne ELSE Devis.DV_DateSigneNum END BETWEEN {PDateDebut} AND {PDateFin}");
						{
							Expression ___expr5 = new Expression(107,"CASE","CASE WHEN Devis.DV_DateRecuSigne <> '' THEN Devis.DV_DateRecuSigne ELSE Devis.DV_DateSigneNum END");
							{
								Expression ___expr6 = new Expression(10,"<>","Devis.DV_DateRecuSigne <> ''");
								{
									Rubrique ___rubrique6_1 = new Rubrique();
									___rubrique6_1.setNom("Devis.DV_DateRecuSigne");
									___rubrique6_1.setAlias("DV_DateRecuSigne");
									___rubrique6_1.setNomFichier("Devis");
									___rubrique6_1.setAliasFichier("Devis");
									___expr6.ajouterElement(___rubrique6_1);

								}
								{
									Literal ___literal6_2 = new Literal();
									___literal6_2.setValeur("");
									___literal6_2.setTypeWL(19);
									___expr6.ajouterElement(___literal6_2);

								}
								___expr5.ajouterElement(___expr6);

							}
							{
								Rubrique ___rubrique5_2 = new Rubrique();
								___rubrique5_2.setNom("Devis.DV_DateRecuSigne");
								___rubrique5_2.setAlias("DV_DateRecuSigne");
								___rubrique5_2.setNomFichier("Devis");
								___rubrique5_2.setAliasFichier("Devis");
								___expr5.ajouterElement(___rubrique5_2);

							}
							{
								Rubrique ___rubrique5_3 = new Rubrique();
								___rubrique5_3.setNom("Devis.DV_DateSigneNum");
								___rubrique5_3.setAlias("DV_DateSigneNum");
								___rubrique5_3.setNomFichier("Devis");
								___rubrique5_3.setAliasFichier("Devis");
								___expr5.ajouterElement(___rubrique5_3);

							}
							___expr4.ajouterElement(___expr5);

						}
						{
							Parametre ___parametre4_2 = new Parametre();
							___parametre4_2.setNom("PDateDebut");
							___expr4.ajouterElement(___parametre4_2);

						}
						{
							Parametre ___parametre4_3 = new Parametre();
							___parametre4_3.setNom("PDateFin");
							___expr4.ajouterElement(___parametre4_3);

						}
						// The option is set to "0", which agrees with the plain BETWEEN, not NOT
						// BETWEEN, in the SQL text.
						___expr4.ajouterOption(EWDOptionRequete.NOT_BETWEEN,"0");
						___expr3.ajouterElement(___expr4);
					}
					___expr2.ajouterElement(___expr3);
				}
				{
					// Rows with DV_AppelOffre nonzero are dropped.
					Expression ___expr3 = new Expression(9,"=","Devis.DV_AppelOffre = 0");
					{
						Rubrique ___rubrique3_1 = new Rubrique();
						___rubrique3_1.setNom("Devis.DV_AppelOffre");
						___rubrique3_1.setAlias("DV_AppelOffre");
						___rubrique3_1.setNomFichier("Devis");
						___rubrique3_1.setAliasFichier("Devis");
						___expr3.ajouterElement(___rubrique3_1);

					}
					{
						Literal ___literal3_2 = new Literal();
						___literal3_2.setValeur("0");
						___literal3_2.setTypeWL(1);
						___expr3.ajouterElement(___literal3_2);

					}
					___expr2.ajouterElement(___expr3);
				}
				___expr1.ajouterElement(___expr2);
			}
			{
				// Limits the result to the rows of a single DV_IDCommercial value, which is
				// supplied as PIDCommercial.
				Expression ___expr2 = new Expression(9,"=","Devis.DV_IDCommercial = {PIDCommercial}");
				{
					Rubrique ___rubrique2_1 = new Rubrique();
					___rubrique2_1.setNom("Devis.DV_IDCommercial");
					___rubrique2_1.setAlias("DV_IDCommercial");
					___rubrique2_1.setNomFichier("Devis");
					___rubrique2_1.setAliasFichier("Devis");
					___expr2.ajouterElement(___rubrique2_1);

				}
				{
					Parametre ___parametre2_2 = new Parametre();
					___parametre2_2.setNom("PIDCommercial");
					___expr2.ajouterElement(___parametre2_2);

				}
				___expr1.ajouterElement(___expr2);

			}
			___where.ajouterElement(___expr1);

		}
		___requete.ajouterClause(___where);
		// PARTIE Group By
		GroupBy ___groupby = new GroupBy();
		{
			// GROUP BY names the select aliases with empty file names. The SQL text instead
			// repeats the full month expressions, with the same meaning.
			Rubrique ___rubrique = new Rubrique();
			___rubrique.setNom("Mois");
			___rubrique.setAlias("Mois");
			___rubrique.setNomFichier("");
			___rubrique.setAliasFichier("");
			___groupby.ajouterElement(___rubrique);

		}
		{
			Rubrique ___rubrique = new Rubrique();
			___rubrique.setNom("MoisNumero");
			___rubrique.setAlias("MoisNumero");
			___rubrique.setNomFichier("");
			___rubrique.setAliasFichier("");
			___groupby.ajouterElement(___rubrique);

		}
		___requete.ajouterClause(___groupby);
		// PARTIE Order By
		OrderBy ___orderby = new OrderBy();
		{
			// The sort key is given only by its alias, with an empty name. INDEX_RUB "3" is
			// MoisNumero's zero-based position among the four select columns (Mois 0, Comptage_1
			// 1, la_somme_DV_TotalHT 2, MoisNumero 3), so reordering the select list means
			// updating this value. TRI "0" pairs with the ASC in the SQL text.
			Rubrique ___rubrique = new Rubrique();
			___rubrique.setNom("");
			___rubrique.setAlias("MoisNumero");
			___rubrique.setNomFichier("");
			___rubrique.setAliasFichier("");
			___rubrique.ajouterOption(EWDOptionRequete.TRI,"0");
			___rubrique.ajouterOption(EWDOptionRequete.INDEX_RUB,"3");
			___orderby.ajouterElement(___rubrique);

		}
		___requete.ajouterClause(___orderby);
		return ___requete;
	}

	@Override
	public String getNomLogique()
	{
		// Logical query name, distinct from the lower-case resource file name above.
		return "Req_Devis_Signe_Date_Cumul_Mensuel";
	}

	@Override
	public String getNomFichier(int pi_indicePosition)
	{
		// Position 0 is the only file in the query; any other position falls through to null.
		switch(pi_indicePosition)
		{
			case 0:
				return "Devis";
		}
		return null;
	}

	@Override
	public String getAliasFichier(int pi_indicePosition)
	{
		// Same lookup as getNomFichier for the alias; because the alias equals the file name, both
		// return Devis at position 0 and null elsewhere.
		switch(pi_indicePosition)
		{
			case 0:
				return "Devis";
		}
		return null;
	}

	@Override
	public String getCodeSQLOriginal()
	{
		// The SQL text the tree mirrors. Each parameter carries a #n suffix giving its position:
		// PDateDebut 0, PDateFin 1, PIDCommercial 2. The line breaks inside the text come from the
		// tab and CRLF characters in the literal.
		return " SELECT  wl.DateVersMoisEnLettre(CASE WHEN Devis.DV_DateRecuSigne <> '' THEN Devis.DV_DateRecuSigne ELSE Devis.DV_DateSigneNum END) AS Mois,	 COUNT(Devis.IDDevis) AS Comptage_1,	 SUM(Devis.DV_TotalHT) AS la_somme_DV_TotalHT,	 WL.DateVersChaîne(CASE WHEN Devis.DV_DateRecuSigne <> '' THEN Devis.DV_DateRecuSigne ELSE Devis.DV_DateSigneNum END,'MM')\r\n AS MoisNumero  FROM  Devis  WHERE   Devis.DV_Errone = 0 AND	Devis.DV_Perdu = 0 AND	Devis.DV_RecuSigne + Devis.DV_SigneNumerique = 1 AND	CASE WHEN Devis.DV_DateRecuSigne <> '' THEN Devis.DV_DateRecuSigne ELSE Devis.DV_DateSigneNum END BETWEEN {PDateDebut#0} AND {PDateFin#1} AND	Devis.DV_AppelOffre = 0 AND	Devis.DV_IDCommercial = {PIDCommercial#2}  GROUP BY  wl.DateVersMoisEnLettre(CASE WHEN Devis.DV_DateRecuSigne <> '' THEN Devis.DV_DateRecuSigne ELSE Devis.DV_DateSigneNum END),	 WL.DateVersChaîne(CASE WHEN Devis.DV_DateRecuSigne <> '' THEN Devis.DV_DateRecuSigne ELSE Devis.DV_DateSigneNum END,'MM')\r\n  ORDER BY  MoisNumero ASC";
	}

}
