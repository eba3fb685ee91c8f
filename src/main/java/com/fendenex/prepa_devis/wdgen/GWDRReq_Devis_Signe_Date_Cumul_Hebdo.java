/*
 * Builds a weekly summary of signed quotes from the Devis file as a query object tree. For each
 * week it returns a row count and a DV_TotalHT sum. initArbre creates one Requete and attaches the
 * SELECT, FROM, WHERE, GROUP BY and ORDER BY clauses in that order. Each clause nests Expression,
 * Rubrique, Literal and Parametre nodes whose texts match the matching parts of
 * getCodeSQLOriginal. The other overrides report Devis as the only file, at index 0, along with
 * the raw resource id and the file and logical names. The date chosen by the CASE appears four
 * times: in the select column, the WHERE range, the text's GROUP BY and the tree, so an edit to it
 * must be repeated in each place.
 */
package com.fendenex.prepa_devis.wdgen;

import com.fendenex.prepa_devis.R;
import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRReq_Devis_Signe_Date_Cumul_Hebdo extends WDDescRequeteWDR
{
	/**
	 * Returns the fully assembled tree. cExpr, cRbr and cLit are reused across blocks, but each is
	 * pointed at a new node before use, so reassigning them never alters a node already attached
	 * to a parent.
	 */
	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		Select cSelect;
		Expression cExpr;
		Expression cExprBeg;
		Rubrique cRbr;
		Literal cLit;

		Requete cReq;

		cReq = new Requete(1);
		// Le select
		{
			cSelect = new Select();
			cSelect.setType(1);
			// Le premier élément
			{
				// The first column wraps the CASE date in the WL.NuméroDeSemaine call. The CASE
				// node is attached as its child below, and its alias SemaineNumero is the name
				// that both GROUP BY and ORDER BY refer to.
				cExprBeg = new Expression(73, "", "WL.Num\u00e9roDeSemaine(CASE WHEN Devis.DV_DateRecuSigne <> '' THEN Devis.DV_DateRecuSigne ELSE Devis.DV_DateSigneNum END)");
				// Le premier élément
				{
					// Children are added in the order they appear in the text: the condition, then
					// the THEN value, then the ELSE value.
					cExpr = new Expression(107, "CASE", "CASE WHEN Devis.DV_DateRecuSigne <> '' THEN Devis.DV_DateRecuSigne ELSE Devis.DV_DateSigneNum END");
					// Le premier élément
					{
						// When DV_DateRecuSigne differs from the empty string, that column is the
						// date used. Otherwise the row falls through to DV_DateSigneNum.
						Expression cExprDiff = new Expression(10, "<>", "Devis.DV_DateRecuSigne <> ''");
						cRbr = new Rubrique();
						cRbr.setNom("Devis.DV_DateRecuSigne");
						cRbr.setAlias("DV_DateRecuSigne");
						cRbr.setNomFichier("Devis");
						cRbr.setAliasFichier("Devis");
						cExprDiff.ajouterElement(cRbr);
						cLit = new Literal();
						cLit.setValeur("");
						cLit.setTypeWL(19);
						cExprDiff.ajouterElement(cLit);
						cExpr.ajouterElement(cExprDiff);
					}
					// Le deuxième élément
					{
						cRbr = new Rubrique();
						cRbr.setNom("Devis.DV_DateRecuSigne");
						cRbr.setAlias("DV_DateRecuSigne");
						cRbr.setNomFichier("Devis");
						cRbr.setAliasFichier("Devis");
						cExpr.ajouterElement(cRbr);
					}
					// Le troisième élément
					{
						cRbr = new Rubrique();
						cRbr.setNom("Devis.DV_DateSigneNum");
						cRbr.setAlias("DV_DateSigneNum");
						cRbr.setNomFichier("Devis");
						cRbr.setAliasFichier("Devis");
						cExpr.ajouterElement(cRbr);
					}
					cExprBeg.ajouterElement(cExpr);
				}
				cExprBeg.setAlias("SemaineNumero");
				cSelect.ajouterElement(cExprBeg);
			}
			// Le deuxième élément
			{
				// COUNT of IDDevis per week group. A week with no matching rows produces no result
				// row at all, not a row with zero.
				cExprBeg = new Expression(31, "COUNT", "COUNT(Devis.IDDevis)");
				// Option(s) de l'expression
				cExprBeg.ajouterOption(EWDOptionRequete.SELECT, "1");
				cRbr = new Rubrique();
				cRbr.setNom("Devis.IDDevis");
				cRbr.setAlias("IDDevis");
				cRbr.setNomFichier("Devis");
				cRbr.setAliasFichier("Devis");
				cExprBeg.setAlias("Total_Devis_Signe");
				cExprBeg.ajouterElement(cRbr);
				cSelect.ajouterElement(cExprBeg);
			}
			// Le troisième élément
			{
				// SUM of DV_TotalHT over the same rows that are counted in the previous column.
				cExprBeg = new Expression(28, "SUM", "SUM(Devis.DV_TotalHT)");
				// Option(s) de l'expression
				cExprBeg.ajouterOption(EWDOptionRequete.SELECT, "1");
				cRbr = new Rubrique();
				cRbr.setNom("Devis.DV_TotalHT");
				cRbr.setAlias("DV_TotalHT");
				cRbr.setNomFichier("Devis");
				cRbr.setAliasFichier("Devis");
				cExprBeg.setAlias("Total_HT");
				cExprBeg.ajouterElement(cRbr);
				cSelect.ajouterElement(cExprBeg);
			}
			// Clauses are attached in SQL order, so the select list goes first.
			cReq.ajouterClause(cSelect);
		}
		// Le from
		{
			From cFrom;

			cFrom = new From();
			// Le premier élément
			{
				// Devis is the only source, aliased to its own name. This matches index 0 in
				// getNomFichier and getAliasFichier.
				Fichier cFichier = new Fichier();
				cFichier.setNom("Devis");
				cFichier.setAlias("Devis");
				cFrom.ajouterElement(cFichier);
			}
			cReq.ajouterClause(cFrom);
		}
		// Le where
		{
			Where cWhere;

			cWhere = new Where();
			// Le premier élément
			{
				// The WHERE is a left-nested chain of AND nodes. Each node holds the previous
				// chain plus one more condition, and its text covers exactly that prefix. For
				// example, cExprEt5 covers DV_Errone = 0 AND DV_Perdu = 0; cExprEt4 adds the
				// signature sum, cExprEt3 the date range, cExprEt2 DV_AppelOffre, and this node
				// the commercial.
				cExprBeg = new Expression(24, "AND", "Devis.DV_Errone = 0\r\n\tAND\tDevis.DV_Perdu = 0\r\n\tAND\tDevis.DV_RecuSigne + Devis.DV_SigneNumerique = 1\r\n\tAND\tCASE WHEN Devis.DV_DateRecuSigne <> '' THEN Devis.DV_DateRecuSigne ELSE Devis.DV_DateSigneNum END BETWEEN {PDateDebut} AND {PDateFin}\r\n\tAND\tDevis.DV_AppelOffre = 0\r\n\tAND\tDevis.DV_IDCommercial = {PIDCommercial}");
				// Le premier élément
				{
					Expression cExprEt2 = new Expression(24, "AND", "Devis.DV_Errone = 0\r\n\tAND\tDevis.DV_Perdu = 0\r\n\tAND\tDevis.DV_RecuSigne + Devis.DV_SigneNumerique = 1\r\n\tAND\tCASE WHEN Devis.DV_DateRecuSigne <> '' THEN Devis.DV_DateRecuSigne ELSE Devis.DV_DateSigneNum END BETWEEN {PDateDebut} AND {PDateFin}\r\n\tAND\tDevis.DV_AppelOffre = 0");
					// Le premier élément
					{
						Expression cExprEt3 = new Expression(24, "AND", "Devis.DV_Errone = 0\r\n\tAND\tDevis.DV_Perdu = 0\r\n\tAND\tDevis.DV_RecuSigne + Devis.DV_SigneNumerique = 1\r\n\tAND\tCASE WHEN Devis.DV_DateRecuSigne <> '' THEN Devis.DV_DateRecuSigne ELSE Devis.DV_DateSigneNum END BETWEEN {PDateDebut} AND {PDateFin}");
						// Le premier élément
						{
							Expression cExprEt4 = new Expression(24, "AND", "Devis.DV_Errone = 0\r\n\tAND\tDevis.DV_Perdu = 0\r\n\tAND\tDevis.DV_RecuSigne + Devis.DV_SigneNumerique = 1");
							// Le premier élément
							{
								Expression cExprEt5 = new Expression(24, "AND", "Devis.DV_Errone = 0\r\n\tAND\tDevis.DV_Perdu = 0");
								// Le premier élément
								{
									// Each equality node takes the column first and the compared
									// literal second.
									cExpr = new Expression(9, "=", "Devis.DV_Errone = 0");
									// Le premier élément
									{
										cRbr = new Rubrique();
										cRbr.setNom("Devis.DV_Errone");
										cRbr.setAlias("DV_Errone");
										cRbr.setNomFichier("Devis");
										cRbr.setAliasFichier("Devis");
										cExpr.ajouterElement(cRbr);
									}
									// Le deuxième élément
									{
										cLit = new Literal();
										cLit.setValeur("0");
										cLit.setTypeWL(1);
										cExpr.ajouterElement(cLit);
									}
									cExprEt5.ajouterElement(cExpr);
								}
								// Le deuxième élément
								{
									cExpr = new Expression(9, "=", "Devis.DV_Perdu = 0");
									// Le premier élément
									{
										cRbr = new Rubrique();
										cRbr.setNom("Devis.DV_Perdu");
										cRbr.setAlias("DV_Perdu");
										cRbr.setNomFichier("Devis");
										cRbr.setAliasFichier("Devis");
										cExpr.ajouterElement(cRbr);
									}
									// Le deuxième élément
									{
										cLit = new Literal();
										cLit.setValeur("0");
										cLit.setTypeWL(1);
										cExpr.ajouterElement(cLit);
									}
									cExprEt5.ajouterElement(cExpr);
								}
								cExprEt4.ajouterElement(cExprEt5);
							}
							// Le deuxième élément
							{
								// The sum of the two columns must equal 1. For example, values 1
								// and 0 sum to 1 and pass, while 1 and 1 sum to 2 and are
								// rejected, as are 0 and 0.
								cExpr = new Expression(9, "=", "Devis.DV_RecuSigne + Devis.DV_SigneNumerique = 1");
								// Le premier élément
								{
									// The addition node takes both columns as children in text
									// order, and it becomes the left side of the equality.
									Expression cExprAdd = new Expression(0, "+", "Devis.DV_RecuSigne + Devis.DV_SigneNumerique");
									// Le premier élément
									{
										cRbr = new Rubrique();
										cRbr.setNom("Devis.DV_RecuSigne");
										cRbr.setAlias("DV_RecuSigne");
										cRbr.setNomFichier("Devis");
										cRbr.setAliasFichier("Devis");
										cExprAdd.ajouterElement(cRbr);
									}
									// Le deuxième élément
									{
										cRbr = new Rubrique();
										cRbr.setNom("Devis.DV_SigneNumerique");
										cRbr.setAlias("DV_SigneNumerique");
										cRbr.setNomFichier("Devis");
										cRbr.setAliasFichier("Devis");
										cExprAdd.ajouterElement(cRbr);
									}
									cExpr.ajouterElement(cExprAdd);
								}
								// Le deuxième élément
								{
									cLit = new Literal();
									cLit.setValeur("1");
									cLit.setTypeWL(9);
									cExpr.ajouterElement(cLit);
								}
								cExprEt4.ajouterElement(cExpr);
							}
							cExprEt3.ajouterElement(cExprEt4);
						}
						// Le deuxième élément
						{
							// BETWEEN takes three children in order: the tested value, the lower
							// bound and the upper bound. Both bounds are inclusive, so a date
							// equal to PDateFin is kept.
							Expression cExprBetween = new Expression(23, "BETWEEN", "CASE WHEN Devis.DV_DateRecuSigne <> '' THEN Devis.DV_DateRecuSigne ELSE Devis.DV_DateSigneNum END BETWEEN {PDateDebut} AND {PDateFin}");
							// Le premier élément
							{
								// Rebuilds the same CASE as the select column as a separate
								// subtree rather than sharing that node.
								cExpr = new Expression(107, "CASE", "CASE WHEN Devis.DV_DateRecuSigne <> '' THEN Devis.DV_DateRecuSigne ELSE Devis.DV_DateSigneNum END");
								// Le premier élément
								{
									Expression cExprDiff = new Expression(10, "<>", "Devis.DV_DateRecuSigne <> ''");
									cRbr = new Rubrique();
									cRbr.setNom("Devis.DV_DateRecuSigne");
									cRbr.setAlias("DV_DateRecuSigne");
									cRbr.setNomFichier("Devis");
									cRbr.setAliasFichier("Devis");
									cExprDiff.ajouterElement(cRbr);
									cLit = new Literal();
									cLit.setValeur("");
									cLit.setTypeWL(19);
									cExprDiff.ajouterElement(cLit);
									cExpr.ajouterElement(cExprDiff);
								}
								// Le deuxième élément
								{
									cRbr = new Rubrique();
									cRbr.setNom("Devis.DV_DateRecuSigne");
									cRbr.setAlias("DV_DateRecuSigne");
									cRbr.setNomFichier("Devis");
									cRbr.setAliasFichier("Devis");
									cExpr.ajouterElement(cRbr);
								}
								// Le troisième élément
								{
									cRbr = new Rubrique();
									cRbr.setNom("Devis.DV_DateSigneNum");
									cRbr.setAlias("DV_DateSigneNum");
									cRbr.setNomFichier("Devis");
									cRbr.setAliasFichier("Devis");
									cExpr.ajouterElement(cRbr);
								}
								cExprBetween.ajouterElement(cExpr);
							}
							// Le deuxième élément
							{
								// Parameters are referenced by name only. In getCodeSQLOriginal
								// they appear as PDateDebut#0 and PDateFin#1.
								Parametre cParam = new Parametre();
								cParam.setNom("PDateDebut");
								cExprBetween.ajouterElement(cParam);
							}
							// Le troisième élément
							{
								Parametre cParam = new Parametre();
								cParam.setNom("PDateFin");
								cExprBetween.ajouterElement(cParam);
							}
							// Option(s) de l'expression
							cExprBetween.ajouterOption(EWDOptionRequete.NOT_BETWEEN, "0");
							cExprEt3.ajouterElement(cExprBetween);
						}
						cExprEt2.ajouterElement(cExprEt3);
					}
					// Le deuxième élément
					{
						// Excludes rows whose DV_AppelOffre is nonzero. This is the last condition
						// inside cExprEt2.
						cExpr = new Expression(9, "=", "Devis.DV_AppelOffre = 0");
						// Le premier élément
						{
							cRbr = new Rubrique();
							cRbr.setNom("Devis.DV_AppelOffre");
							cRbr.setAlias("DV_AppelOffre");
							cRbr.setNomFichier("Devis");
							cRbr.setAliasFichier("Devis");
							cExpr.ajouterElement(cRbr);
						}
						// Le deuxième élément
						{
							cLit = new Literal();
							cLit.setValeur("0");
							cLit.setTypeWL(1);
							cExpr.ajouterElement(cLit);
						}
						cExprEt2.ajouterElement(cExpr);
					}
					cExprBeg.ajouterElement(cExprEt2);
				}
				// Le deuxième élément
				{
					// Restricts the result to the commercial passed as PIDCommercial, which the
					// text marks as #2.
					cExpr = new Expression(9, "=", "Devis.DV_IDCommercial = {PIDCommercial}");
					// Le premier élément
					{
						cRbr = new Rubrique();
						cRbr.setNom("Devis.DV_IDCommercial");
						cRbr.setAlias("DV_IDCommercial");
						cRbr.setNomFichier("Devis");
						cRbr.setAliasFichier("Devis");
						cExpr.ajouterElement(cRbr);
					}
					// Le deuxième élément
					{
						// The parameter is the right-hand side of the equality, just as the
						// literal is in the other comparisons.
						Parametre cParam = new Parametre();
						cParam.setNom("PIDCommercial");
						cExpr.ajouterElement(cParam);
					}
					cExprBeg.ajouterElement(cExpr);
				}
				cWhere.ajouterElement(cExprBeg);
			}
			cReq.ajouterClause(cWhere);
		}
		// Le group by
		{
			GroupBy cGrp;

			cGrp = new GroupBy();
			// Le premier élément
			{
				// Groups by the select alias SemaineNumero, with empty file names, so it names the
				// computed column and not a Devis column. The text form repeats the full
				// expression in its GROUP BY instead.
				cRbr = new Rubrique();
				cRbr.setNom("SemaineNumero");
				cRbr.setAlias("SemaineNumero");
				cRbr.setNomFichier("");
				cRbr.setAliasFichier("");
				cGrp.ajouterElement(cRbr);
			}
			cReq.ajouterClause(cGrp);
		}
		// Le order by
		{
			OrderBy cOrd;
			Rubrique cOrdRub;

			cOrd = new OrderBy();
			// Le premier élément
			{
				// The sort key has an empty name and only the alias, so it points at the
				// SemaineNumero column. The text form sorts ascending.
				cOrdRub = new Rubrique();
				// Nom de la rubrique
				cOrdRub.setNom("");
				// Nom de l'alias
				cOrdRub.setAlias("SemaineNumero");
				cOrdRub.setNomFichier("");
				cOrdRub.setAliasFichier("");
				// Option(s) de la Rubrique
				cOrdRub.ajouterOption(EWDOptionRequete.TRI, "0");
				cOrdRub.ajouterOption(EWDOptionRequete.INDEX_RUB, "0");
				cOrd.ajouterElement(cOrdRub);
			}
			cReq.ajouterClause(cOrd);
		}
		return cReq;
	}

	/**
	 * Only index 0 is valid and yields Devis. Any other index, including a negative one, yields
	 * null.
	 */
	@Override
	public String getAliasFichier(int nIndice)
	{
		if (nIndice != 0)
		{
			return null;
		}
		return "Devis";
	}

	@Override
	public String getCodeSQLOriginal()
	{
		// Text form of the same query. Parameter markers are numbered #0 to #2 in the order they
		// appear, and the text must stay consistent with the tree built by initArbre.
		return " SELECT  WL.Num\u00e9roDeSemaine(CASE WHEN Devis.DV_DateRecuSigne <> '' THEN Devis.DV_DateRecuSigne ELSE Devis.DV_DateSigneNum END)\r\n AS SemaineNumero,\t COUNT(Devis.IDDevis) AS Total_Devis_Signe,\t SUM(Devis.DV_TotalHT) AS Total_HT  FROM  Devis  WHERE   Devis.DV_Errone = 0 AND\tDevis.DV_Perdu = 0 AND\tDevis.DV_RecuSigne + Devis.DV_SigneNumerique = 1 AND\tCASE WHEN Devis.DV_DateRecuSigne <> '' THEN Devis.DV_DateRecuSigne ELSE Devis.DV_DateSigneNum END BETWEEN {PDateDebut#0} AND {PDateFin#1} AND\tDevis.DV_AppelOffre = 0 AND\tDevis.DV_IDCommercial = {PIDCommercial#2}  GROUP BY  WL.Num\u00e9roDeSemaine(CASE WHEN Devis.DV_DateRecuSigne <> '' THEN Devis.DV_DateRecuSigne ELSE Devis.DV_DateSigneNum END)\r\n  ORDER BY  SemaineNumero ASC";
	}

	@Override
	public int getIdWDR()
	{
		// Points to the raw resource that stores the query definition.
		return R.raw.req_devis_signe_date_cumul_hebdo;
	}

	@Override
	public String getNomFichier(int nIndice)
	{
		// Same index rule as getAliasFichier, because the file and its alias share the name Devis.
		if (nIndice != 0)
		{
			return null;
		}
		return "Devis";
	}

	@Override
	public String getNomFichierWDR()
	{
		// Resource name, matching the R.raw identifier used in getIdWDR.
		return "req_devis_signe_date_cumul_hebdo";
	}

	@Override
	public String getNomLogique()
	{
		// Logical name of the query, which keeps the mixed case that the resource name drops.
		return "Req_Devis_Signe_Date_Cumul_Hebdo";
	}
	
}
