/*
 * Describes, as a clause tree, a query that joins MvtMembresMA rows to their Conducteurs rows and
 * keeps only those for one machine id and position that are in effect on a given date. initArbre
 * builds the SELECT, FROM, WHERE and ORDER BY objects in that order and returns the finished
 * Requete. The other overrides answer lookups about the same query: the file name and alias at
 * each FROM position, the query text with its numbered parameters, and the raw resource holding
 * the compiled query. The tree and the SQL text describe one query and have to change together.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Every override returns fixed data, so the class keeps no state and each call to initArbre builds
 * a new, independent tree.
 */
public class GWDRRqListeMvtMembresMA extends WDDescRequeteWDR
{
	/**
	 * Builds the tree bottom-up. Each leaf (column, parameter or literal) is added to its
	 * expression before that expression is added to its parent, and a clause is attached to rqt
	 * only once it is filled. Children go in the left-to-right order of the SQL text, so in a
	 * comparison the column comes first and the value second.
	 */
	@Override
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
	{
		Requete rqt  = new Requete(1);

		/*** SELECT ***/

		Select selectClause = new Select();
		selectClause.setType(1);
		{
			// Each selected column names its field, its result alias (the same as the field) and
			// its source file. The order in which columns are added sets their order in the
			// result, which the ORDER BY index relies on.
			Rubrique rub = new Rubrique();
			rub.setNom("IDMvtMembresMA");
			rub.setAlias("IDMvtMembresMA");
			rub.setNomFichier("MvtMembresMA");
			rub.setAliasFichier("MvtMembresMA");
			selectClause.ajouterElement(rub);
		}
		{
			Rubrique rub = new Rubrique();
			rub.setNom("MMM_IDMachines");
			rub.setAlias("MMM_IDMachines");
			rub.setNomFichier("MvtMembresMA");
			rub.setAliasFichier("MvtMembresMA");
			selectClause.ajouterElement(rub);
		}
		{
			Rubrique rub = new Rubrique();
			rub.setNom("MMM_IDConducteurs");
			rub.setAlias("MMM_IDConducteurs");
			rub.setNomFichier("MvtMembresMA");
			rub.setAliasFichier("MvtMembresMA");
			selectClause.ajouterElement(rub);
		}
		{
			Rubrique rub = new Rubrique();
			rub.setNom("MMM_DateDebut");
			rub.setAlias("MMM_DateDebut");
			rub.setNomFichier("MvtMembresMA");
			rub.setAliasFichier("MvtMembresMA");
			selectClause.ajouterElement(rub);
		}
		{
			Rubrique rub = new Rubrique();
			rub.setNom("MMM_DateFin");
			rub.setAlias("MMM_DateFin");
			rub.setNomFichier("MvtMembresMA");
			rub.setAliasFichier("MvtMembresMA");
			selectClause.ajouterElement(rub);
		}
		{
			Rubrique rub = new Rubrique();
			rub.setNom("MMM_Position");
			rub.setAlias("MMM_Position");
			rub.setNomFichier("MvtMembresMA");
			rub.setAliasFichier("MvtMembresMA");
			selectClause.ajouterElement(rub);
		}
		{
			// These Conducteurs columns come from the row matched by the join condition in WHERE,
			// so each result row carries the fields for that movement's MMM_IDConducteurs.
			Rubrique rub = new Rubrique();
			rub.setNom("IDConducteurs");
			rub.setAlias("IDConducteurs");
			rub.setNomFichier("Conducteurs");
			rub.setAliasFichier("Conducteurs");
			selectClause.ajouterElement(rub);
		}
		{
			Rubrique rub = new Rubrique();
			rub.setNom("CD_Nom");
			rub.setAlias("CD_Nom");
			rub.setNomFichier("Conducteurs");
			rub.setAliasFichier("Conducteurs");
			selectClause.ajouterElement(rub);
		}
		{
			Rubrique rub = new Rubrique();
			rub.setNom("CD_Prenom");
			rub.setAlias("CD_Prenom");
			rub.setNomFichier("Conducteurs");
			rub.setAliasFichier("Conducteurs");
			selectClause.ajouterElement(rub);
		}
		rqt.ajouterClause(selectClause);

		/*** FROM ***/

		From fromClause = new From();
		{
			// The two files are listed without a join clause, so rows are paired only by the first
			// WHERE condition. Their order here fixes occurrences 0 and 1 in getNomFichier and
			// getAliasFichier.
			Fichier ff = new Fichier();
			ff.setNom("Conducteurs");
			ff.setAlias("Conducteurs");
			fromClause.ajouterElement(ff);
		}
		{
			Fichier ff = new Fichier();
			ff.setNom("MvtMembresMA");
			ff.setAlias("MvtMembresMA");
			fromClause.ajouterElement(ff);
		}
		rqt.ajouterClause(fromClause);

		/*** WHERE ***/

		Where whereClause = new Where();
		{
			// Root of the WHERE: the join condition AND a grouped filter. Each Expression carries
			// a numeric code, its operator and the exact source text of its subtree.
			Expression tempExpr0 = new Expression(24,"AND","MvtMembresMA.MMM_IDConducteurs = Conducteurs.IDConducteurs\r\n\tAND\r\n\t(\r\n\t\tMvtMembresMA.MMM_IDMachines = {pIDMA}\r\n\t\tAND\tMvtMembresMA.MMM_Position = {pPosition}\r\n\t\tAND\tMvtMembresMA.MMM_DateDebut <= {pDate}\r\n\t\tAND\t\r\n\t\t(\r\n\t\t\tMvtMembresMA.MMM_DateFin = ''\r\n\t\t\tOR\tMvtMembresMA.MMM_DateFin >= {pDate}\r\n\t\t)\r\n\t)");
			{
				Expression tempExpr1 = new Expression(9,"=","MvtMembresMA.MMM_IDConducteurs = Conducteurs.IDConducteurs");
				{
					Rubrique rub = new Rubrique();
					rub.setNom("MvtMembresMA.MMM_IDConducteurs");
					rub.setAlias("MMM_IDConducteurs");
					rub.setNomFichier("MvtMembresMA");
					rub.setAliasFichier("MvtMembresMA");
					tempExpr1.ajouterElement(rub);
				}
				{
					Rubrique rub = new Rubrique();
					rub.setNom("Conducteurs.IDConducteurs");
					rub.setAlias("IDConducteurs");
					rub.setNomFichier("Conducteurs");
					rub.setAliasFichier("Conducteurs");
					tempExpr1.ajouterElement(rub);
				}
				tempExpr0.ajouterElement(tempExpr1);
			}
			{
				// The grouped filter nests left-deep: ((machine AND position) AND start date) AND
				// the end-date alternative, matching how the AND chain in the text groups.
				Expression tempExpr2 = new Expression(24,"AND","MvtMembresMA.MMM_IDMachines = {pIDMA}\r\n\t\tAND\tMvtMembresMA.MMM_Position = {pPosition}\r\n\t\tAND\tMvtMembresMA.MMM_DateDebut <= {pDate}\r\n\t\tAND\t\r\n\t\t(\r\n\t\t\tMvtMembresMA.MMM_DateFin = ''\r\n\t\t\tOR\tMvtMembresMA.MMM_DateFin >= {pDate}\r\n\t\t)");
				{
					Expression tempExpr3 = new Expression(24,"AND","MvtMembresMA.MMM_IDMachines = {pIDMA}\r\n\t\tAND\tMvtMembresMA.MMM_Position = {pPosition}\r\n\t\tAND\tMvtMembresMA.MMM_DateDebut <= {pDate}");
					{
						Expression tempExpr4 = new Expression(24,"AND","MvtMembresMA.MMM_IDMachines = {pIDMA}\r\n\t\tAND\tMvtMembresMA.MMM_Position = {pPosition}");
						{
							Expression tempExpr5 = new Expression(9,"=","MvtMembresMA.MMM_IDMachines = {pIDMA}");
							{
								Rubrique rub = new Rubrique();
								rub.setNom("MvtMembresMA.MMM_IDMachines");
								rub.setAlias("MMM_IDMachines");
								rub.setNomFichier("MvtMembresMA");
								rub.setAliasFichier("MvtMembresMA");
								tempExpr5.ajouterElement(rub);
							}
							{
								// Only the name is set here; no value is attached in this tree.
								Parametre parametre = new Parametre();
								parametre.setNom("pIDMA");
								tempExpr5.ajouterElement(parametre);
							}
							tempExpr4.ajouterElement(tempExpr5);
						}
						{
							Expression tempExpr6 = new Expression(9,"=","MvtMembresMA.MMM_Position = {pPosition}");
							{
								Rubrique rub = new Rubrique();
								rub.setNom("MvtMembresMA.MMM_Position");
								rub.setAlias("MMM_Position");
								rub.setNomFichier("MvtMembresMA");
								rub.setAliasFichier("MvtMembresMA");
								tempExpr6.ajouterElement(rub);
							}
							{
								Parametre parametre = new Parametre();
								parametre.setNom("pPosition");
								tempExpr6.ajouterElement(parametre);
							}
							tempExpr4.ajouterElement(tempExpr6);
						}
						tempExpr3.ajouterElement(tempExpr4);
					}
					{
						// Start bound: a movement counts only if it began on or before pDate. For
						// example, with pDate on the 10th, a row starting on the 12th is excluded
						// whatever its end date.
						Expression tempExpr7 = new Expression(12,"<=","MvtMembresMA.MMM_DateDebut <= {pDate}");
						{
							Rubrique rub = new Rubrique();
							rub.setNom("MvtMembresMA.MMM_DateDebut");
							rub.setAlias("MMM_DateDebut");
							rub.setNomFichier("MvtMembresMA");
							rub.setAliasFichier("MvtMembresMA");
							tempExpr7.ajouterElement(rub);
						}
						{
							Parametre parametre = new Parametre();
							parametre.setNom("pDate");
							tempExpr7.ajouterElement(parametre);
						}
						tempExpr3.ajouterElement(tempExpr7);
					}
					tempExpr2.ajouterElement(tempExpr3);
				}
				{
					// A row passes this alternative if MMM_DateFin equals the empty literal or
					// falls on or after pDate. Combined with the start bound, a row from the 1st
					// to the 5th matches a pDate of the 3rd but not of the 8th.
					Expression tempExpr8 = new Expression(25,"OR","MvtMembresMA.MMM_DateFin = ''\r\n\t\t\tOR\tMvtMembresMA.MMM_DateFin >= {pDate}");
					{
						Expression tempExpr9 = new Expression(9,"=","MvtMembresMA.MMM_DateFin = ''");
						{
							Rubrique rub = new Rubrique();
							rub.setNom("MvtMembresMA.MMM_DateFin");
							rub.setAlias("MMM_DateFin");
							rub.setNomFichier("MvtMembresMA");
							rub.setAliasFichier("MvtMembresMA");
							tempExpr9.ajouterElement(rub);
						}
						{
							Literal literal = new Literal();
							literal.setValeur("");
							literal.setTypeWL(19);
							tempExpr9.ajouterElement(literal);
						}
						tempExpr8.ajouterElement(tempExpr9);
					}
					{
						Expression tempExpr10 = new Expression(14,">=","MvtMembresMA.MMM_DateFin >= {pDate}");
						{
							Rubrique rub = new Rubrique();
							rub.setNom("MvtMembresMA.MMM_DateFin");
							rub.setAlias("MMM_DateFin");
							rub.setNomFichier("MvtMembresMA");
							rub.setAliasFichier("MvtMembresMA");
							tempExpr10.ajouterElement(rub);
						}
						{
							Parametre parametre = new Parametre();
							// pDate is used twice in the tree, and the SQL text numbers both uses
							// #1, so a single value bounds both the start and the end.
							parametre.setNom("pDate");
							tempExpr10.ajouterElement(parametre);
						}
						tempExpr8.ajouterElement(tempExpr10);
					}
					tempExpr2.ajouterElement(tempExpr8);
				}
				tempExpr0.ajouterElement(tempExpr2);
			}
			whereClause.ajouterElement(tempExpr0);
		}
		rqt.ajouterClause(whereClause);

		/*** ORDER BY ***/

		OrderBy orderClause = new OrderBy();
		{
			// Sorts on MMM_DateDebut, which getCodeSQLOriginal writes as DESC. A change to the
			// sort has to be made in both places.
			Rubrique rub = new Rubrique();
			rub.setNom("MMM_DateDebut");
			rub.setAlias("MMM_DateDebut");
			rub.setNomFichier("MvtMembresMA");
			rub.setAliasFichier("MvtMembresMA");
			rub.ajouterOption(EWDOptionRequete.TRI, "1");
			// Matches the column's zero-based place in the SELECT list: IDMvtMembresMA 0,
			// MMM_IDMachines 1, MMM_IDConducteurs 2, MMM_DateDebut 3. The value would no longer
			// match if the SELECT columns were reordered.
			rub.ajouterOption(EWDOptionRequete.INDEX_RUB, "3");
			orderClause.ajouterElement(rub);
		}
		rqt.ajouterClause(orderClause);

		return rqt;
	}

	/**
	 * Maps a FROM position to its alias, which equals the file name. 0 gives Conducteurs, 1 gives
	 * MvtMembresMA, and any other index falls through to null.
	 */
	@Override
	public String getAliasFichier(int p_nOccurrenceTable)
	{
		switch (p_nOccurrenceTable)
		{
			case 0 : return "Conducteurs";
			case 1 : return "MvtMembresMA";
		}
		return null;
	}


	/**
	 * Parameters appear as {name#n}. The numbers do not follow reading order (pIDMA#0,
	 * pPosition#2, pDate#1), and each name keeps the same number at every use.
	 */
	@Override
	public String getCodeSQLOriginal()
	{
		return " SELECT  MvtMembresMA.IDMvtMembresMA AS IDMvtMembresMA,\t MvtMembresMA.MMM_IDMachines AS MMM_IDMachines,\t MvtMembresMA.MMM_IDConducteurs AS MMM_IDConducteurs,\t MvtMembresMA.MMM_DateDebut AS MMM_DateDebut,\t MvtMembresMA.MMM_DateFin AS MMM_DateFin,\t MvtMembresMA.MMM_Position AS MMM_Position,\t Conducteurs.IDConducteurs AS IDConducteurs,\t Conducteurs.CD_Nom AS CD_Nom,\t Conducteurs.CD_Prenom AS CD_Prenom  FROM  Conducteurs,\t MvtMembresMA  WHERE   MvtMembresMA.MMM_IDConducteurs = Conducteurs.IDConducteurs  AND  ( MvtMembresMA.MMM_IDMachines = {pIDMA#0} AND\tMvtMembresMA.MMM_Position = {pPosition#2} AND\tMvtMembresMA.MMM_DateDebut <= {pDate#1} AND\t ( MvtMembresMA.MMM_DateFin = '' OR\tMvtMembresMA.MMM_DateFin >= {pDate#1} ) )  ORDER BY  MMM_DateDebut DESC";
	}


	/**
	 * Gives the same results as getAliasFichier because no file has an alias that differs from its
	 * name.
	 */
	@Override
	public String getNomFichier(int p_nOccurrenceTable)
	{
		switch (p_nOccurrenceTable)
		{
			case 0 : return "Conducteurs";
			case 1 : return "MvtMembresMA";
		}
		return null;
	}

	/**
	 * Refers to the compiled query stored as an Android raw resource. getNomFichierWDR returns the
	 * same resource name as a string.
	 */
	@Override
	public int getIdWDR()
	{
		return com.fendenex.prepa_devis.R.raw.rqlistemvtmembresma;
	}

	@Override
	public String getNomLogique()
	{
		return "RqListeMvtMembresMA";
	}

	@Override
	public String getNomFichierWDR()
	{
		return "rqlistemvtmembresma";
	}
}
