/*
 * Describes one query to the WDDescRequeteWDR base class in two forms: the SQL text from
 * getCodeSQLOriginal and a matching clause tree built by initArbre. The query returns Devis rows
 * joined to their Clients row and to per-Devis invoice totals aggregated from Factures. A row is
 * kept only when its Devis belongs to the user bound to parameter PUserID, has DV_Errone and
 * DV_Perdu at 0, has at least one deposit flag and one signature flag set, has DV_CGV at 1, and
 * has a rounded invoice total below DV_TotalHT. The name methods map file indexes 0 to 2 to
 * Clients, Devis and Factures, and getIdWDR points at the packaged query resource. No method keeps
 * state between calls, and every initArbre call builds a new tree.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Each method returns a constant or builds a fresh object, so instances carry no state and calls
 * can come in any order. The SQL text and the tree must be changed together, because each
 * describes the same query independently.
 */
public class GWDRREQ_Chantier_A_Planifier_2 extends WDDescRequeteWDR
{
	/**
	 * Returns the alias under which the query refers to the file at a given index.
	 */
	@Override
	public String getAliasFichier( int p_nIndice )
	{
		// Indexes 0, 1 and 2 follow the order Clients, Devis, Factures. The aliases match the file
		// names, so this switch and the one in getNomFichier return the same string for every
		// index. LstFactures is not listed because it names a subquery result, not a file.
		switch( p_nIndice )
		{
		case 0: return "Clients";
		case 1: return "Devis";
		case 2: return "Factures";
		}
		// Any index outside 0 to 2, negative ones included, gets null instead of an exception.
		return null;
	}

	/**
	 * Returns the full SQL text of the query. The tree built by initArbre must describe the same
	 * query, so a change here needs the matching change there.
	 */
	@Override
	public String getCodeSQLOriginal()
	{
		// The select list, the FROM with its LEFT JOIN on the LstFactures subquery, the WHERE
		// conditions and the GROUP BY list below are each rebuilt node by node in initArbre, in
		// the same order. The subquery produces one row per FA_IDDevis with FA_Reglee as a sum,
		// NbFactures as a count of FA_Reglee, and FactureTotalHT as a sum of FA_TotalHT. The main
		// GROUP BY lists every selected column, FATotalHT included by its alias.
		return "SELECT\r\n" + 
		"	Devis.IDDevis,\r\n" + 
		"	Clients.CL_Nom,\r\n" + 
		"	Clients.IDClients,\r\n" + 
		"	Devis.DV_NumDevis,\r\n" + 
		"	Devis.DV_DateCreation,\r\n" + 
		"	Devis.DV_Adresse,\r\n" + 
		"	Devis.DV_Ville,\r\n" + 
		"	Devis.DV_RefChantier,\r\n" + 
		"	Devis.DV_TotalHT AS DV_TotalHT,	\r\n" + 
		"	Round(LstFactures.FactureTotalHT,2) AS FATotalHT,\r\n" + 
		"	LstFactures.FA_Reglee,\r\n" + 
		"	LstFactures.NbFactures,\r\n" + 
		"	Devis.DV_AcompteRecu AS DV_AcompteRecu,\r\n" + 
		"	Devis.DV_AcNonObligatoire AS DV_AcNonObligatoire,	\r\n" + 
		"	Devis.DV_AcPasNecessaire AS DV_AcPasNecessaire,		\r\n" + 
		"	Devis.DV_RecuSigne AS DV_RecuSigne,	\r\n" + 
		"	Devis.DV_SigneNumerique AS DV_SigneNumerique,\r\n" + 
		"	devis.DV_CGV,\r\n" + 
		"	Devis.DV_Facture AS DV_Facture,	\r\n" + 
		"	Devis.DV_DemandeOK AS DV_DemandeOK,\r\n" + 
		"	devis.DV_PaiementAvant, \r\n" + 
		"	Devis.DV_AutorisationVoirie,\r\n" + 
		"	Devis.DV_DemandeAuto\r\n" + 
		"FROM\r\n" + 
		"	Clients,\r\n" + 
		"	Devis\r\n" + 
		"LEFT JOIN\r\n" + 
		"(	select Factures.FA_IDDevis,\r\n" + 
		"	sum(Factures.FA_Reglee) aS FA_Reglee ,\r\n" + 
		"	count(Factures.FA_Reglee) aS NbFactures ,\r\n" + 
		"	sum(factures.FA_TotalHT) AS FactureTotalHT\r\n" + 
		"	FROM Factures\r\n" + 
		"	group by\r\n" + 
		"	Factures.FA_IDDevis\r\n" + 
		")  LstFactures ON Devis.IDDevis = LstFactures.FA_IDDevis \r\n" + 
		"\r\n" + 
		"WHERE\r\n" + 
		"	clients.IDClients = devis.DV_IDClients\r\n" + 
		"	and Devis.DV_Errone = 0	\r\n" + 
		"	AND Devis.DV_Perdu = 0\r\n" + 
		"	AND Devis.DV_IDCommercial = {PUserID#0}\r\n" + 
		"	AND Devis.DV_AcNonObligatoire + Devis.DV_AcPasNecessaire + Devis.DV_AcompteRecu > 0\r\n" + 
		"	AND Devis.DV_RecuSigne + Devis.DV_SigneNumerique  > 0\r\n" + 
		"	AND Devis.DV_CGV = 1\r\n" + 
		"	and Round(LstFactures.FactureTotalHT,2) < Devis.DV_TotalHT\r\n" + 
		"	\r\n" + 
		"GROUP BY\r\n" + 
		"Devis.IDDevis,\r\n" + 
		"Devis.DV_NumDevis,\r\n" + 
		"Devis.DV_DateCreation,\r\n" + 
		"Devis.DV_Adresse,\r\n" + 
		"Devis.DV_Ville,\r\n" + 
		"Devis.DV_RefChantier,\r\n" + 
		"Devis.DV_TotalHT,	\r\n" + 
		"Devis.DV_AcompteRecu,	\r\n" + 
		"Devis.DV_RecuSigne,	\r\n" + 
		"Devis.DV_Facture,	\r\n" + 
		"Devis.DV_DemandeOK,\r\n" + 
		"Devis.DV_SigneNumerique,\r\n" + 
		"Devis.DV_AcNonObligatoire,\r\n" + 
		"Devis.DV_AcPasNecessaire,\r\n" + 
		"Devis.DV_AutorisationVoirie,\r\n" + 
		"Devis.DV_DemandeAuto,\r\n" + 
		"devis.DV_CGV,\r\n" + 
		"devis.DV_PaiementAvant,\r\n" + 
		"FATotalHT,\r\n" + 
		"LstFactures.FA_Reglee,\r\n" + 
		"LstFactures.NbFactures,\r\n" + 
		"Clients.CL_Nom,\r\n" + 
		"Clients.IDClients";
	}

	/**
	 * Returns the physical file name for an index. It uses the same 0 to 2 numbering as
	 * getAliasFichier, so both switches must change together.
	 */
	@Override
	public String getNomFichier( int p_nIndice )
	{
		// Every alias returned by getAliasFichier equals the file name returned here, so the two
		// tables stay in step index by index.
		switch( p_nIndice )
		{
		case 0: return "Clients";
		case 1: return "Devis";
		case 2: return "Factures";
		}
		// Indexes outside 0 to 2 return null, as in getAliasFichier.
		return null;
	}

	/**
	 * Lower-case query name. It matches the resource name used in getIdWDR, while getNomLogique
	 * returns the mixed-case form.
	 */
	@Override
	public String getNomFichierWDR()
	{
		return "req_chantier_a_planifier_2";

	}

	/**
	 * Mixed-case form of the same query name returned by getNomFichierWDR.
	 */
	@Override
	public String getNomLogique()
	{
		return "REQ_Chantier_A_Planifier_2";
	}

	/**
	 * Returns the Android raw resource id generated for req_chantier_a_planifier_2. Renaming that
	 * resource breaks compilation of this line.
	 */
	@Override
	public int getIdWDR() 
	{
		return com.fendenex.prepa_devis.R.raw.req_chantier_a_planifier_2;
	}

	/**
	 * Builds the clause tree one clause at a time: the select list, then FROM with the Clients
	 * file and the Devis-to-subquery join, then the nested WHERE expression, then the GROUP BY
	 * list. The clauses are attached to the Requete in the same order as in the SQL text. A
	 * WDInvalidSQLException may come from the library constructors, since nothing in this method
	 * throws one itself.
	 */
	@Override
	public Requete initArbre() throws WDInvalidSQLException 
	{

		// PP_INSTRUCTIONS_AVANT_VALIDATION: NE PAS MODIFIER - DEBUT
		Select l_selectPrincipal = new Select( ); 
		// Fills the main select list. Each block below adds one column in the same order as the
		// SQL text, so a new column must be added in both places at the same position.
		l_selectPrincipal.setType( 1 ); 
		{
			// A column node holds the column name, its result alias and the file it comes from,
			// given both by name and by alias.
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "IDDevis" ); 
			l_rubrique_1.setAlias( "IDDevis" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "Devis" ); 
			l_selectPrincipal.ajouterElement( l_rubrique_1 ); 
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "CL_Nom" ); 
			l_rubrique_1.setAlias( "CL_Nom" ); 
			l_rubrique_1.setNomFichier( "Clients" ); 
			l_rubrique_1.setAliasFichier( "Clients" ); 
			l_selectPrincipal.ajouterElement( l_rubrique_1 ); 
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "IDClients" ); 
			l_rubrique_1.setAlias( "IDClients" ); 
			l_rubrique_1.setNomFichier( "Clients" ); 
			l_rubrique_1.setAliasFichier( "Clients" ); 
			l_selectPrincipal.ajouterElement( l_rubrique_1 ); 
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "DV_NumDevis" ); 
			l_rubrique_1.setAlias( "DV_NumDevis" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "Devis" ); 
			l_selectPrincipal.ajouterElement( l_rubrique_1 ); 
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "DV_DateCreation" ); 
			l_rubrique_1.setAlias( "DV_DateCreation" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "Devis" ); 
			l_selectPrincipal.ajouterElement( l_rubrique_1 ); 
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "DV_Adresse" ); 
			l_rubrique_1.setAlias( "DV_Adresse" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "Devis" ); 
			l_selectPrincipal.ajouterElement( l_rubrique_1 ); 
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "DV_Ville" ); 
			l_rubrique_1.setAlias( "DV_Ville" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "Devis" ); 
			l_selectPrincipal.ajouterElement( l_rubrique_1 ); 
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "DV_RefChantier" ); 
			l_rubrique_1.setAlias( "DV_RefChantier" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "Devis" ); 
			l_selectPrincipal.ajouterElement( l_rubrique_1 ); 
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "DV_TotalHT" ); 
			l_rubrique_1.setAlias( "DV_TotalHT" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "Devis" ); 
			l_selectPrincipal.ajouterElement( l_rubrique_1 ); 
		}
		{
			// The FATotalHT column is an expression node, not a plain column. Its children are the
			// subquery column FactureTotalHT and the literal 2, giving ROUND(FactureTotalHT, 2).
			// For example, a total of 666.666 becomes 666.67.
			Expression l_expression_1 = new Expression( 59, "ROUND", "Round(LstFactures.FactureTotalHT,2)" ); 
			{
				Rubrique l_rubrique_1 = new Rubrique(); 
				l_rubrique_1.setNom( "LstFactures.FactureTotalHT" ); 
				l_rubrique_1.setAlias( "FactureTotalHT" ); 
				l_rubrique_1.setNomFichier( "LstFactures" ); 
				l_rubrique_1.setAliasFichier( "LstFactures" ); 
				l_expression_1.ajouterElement( l_rubrique_1 ); 
			}
			{
				// The literal 2 is the rounding precision. The same literal appears again in the
				// WHERE comparison further down.
				Literal l_literal_1 = new Literal(); 
				l_literal_1.setValeur( "2" ); 
				l_literal_1.setTypeWL( 10 ); 
				l_expression_1.ajouterElement( l_literal_1 ); 
			}
			// The alias is set after both children are added, and it is the name the GROUP BY list
			// uses later for this expression.
			l_expression_1.setAlias( "FATotalHT" ); 
			l_selectPrincipal.ajouterElement( l_expression_1 ); 
		}
		{
			// FA_Reglee and NbFactures are read from the LstFactures subquery under the aliases it
			// gives its aggregates, not from Factures directly.
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "FA_Reglee" ); 
			l_rubrique_1.setAlias( "FA_Reglee" ); 
			l_rubrique_1.setNomFichier( "LstFactures" ); 
			l_rubrique_1.setAliasFichier( "LstFactures" ); 
			l_selectPrincipal.ajouterElement( l_rubrique_1 ); 
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "NbFactures" ); 
			l_rubrique_1.setAlias( "NbFactures" ); 
			l_rubrique_1.setNomFichier( "LstFactures" ); 
			l_rubrique_1.setAliasFichier( "LstFactures" ); 
			l_selectPrincipal.ajouterElement( l_rubrique_1 ); 
		}
		{
			// The three deposit columns DV_AcompteRecu, DV_AcNonObligatoire and DV_AcPasNecessaire
			// are returned here and are also summed in the WHERE clause.
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "DV_AcompteRecu" ); 
			l_rubrique_1.setAlias( "DV_AcompteRecu" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "Devis" ); 
			l_selectPrincipal.ajouterElement( l_rubrique_1 ); 
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "DV_AcNonObligatoire" ); 
			l_rubrique_1.setAlias( "DV_AcNonObligatoire" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "Devis" ); 
			l_selectPrincipal.ajouterElement( l_rubrique_1 ); 
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "DV_AcPasNecessaire" ); 
			l_rubrique_1.setAlias( "DV_AcPasNecessaire" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "Devis" ); 
			l_selectPrincipal.ajouterElement( l_rubrique_1 ); 
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "DV_RecuSigne" ); 
			l_rubrique_1.setAlias( "DV_RecuSigne" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "Devis" ); 
			l_selectPrincipal.ajouterElement( l_rubrique_1 ); 
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "DV_SigneNumerique" ); 
			l_rubrique_1.setAlias( "DV_SigneNumerique" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "Devis" ); 
			l_selectPrincipal.ajouterElement( l_rubrique_1 ); 
		}
		{
			// Here the file alias is lower-case devis, because the SQL text spells this column
			// devis.DV_CGV. The file name itself stays Devis.
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "DV_CGV" ); 
			l_rubrique_1.setAlias( "DV_CGV" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "devis" ); 
			l_selectPrincipal.ajouterElement( l_rubrique_1 ); 
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "DV_Facture" ); 
			l_rubrique_1.setAlias( "DV_Facture" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "Devis" ); 
			l_selectPrincipal.ajouterElement( l_rubrique_1 ); 
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "DV_DemandeOK" ); 
			l_rubrique_1.setAlias( "DV_DemandeOK" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "Devis" ); 
			l_selectPrincipal.ajouterElement( l_rubrique_1 ); 
		}
		{
			// Like DV_CGV, this column keeps the lower-case devis alias used in the SQL text.
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "DV_PaiementAvant" ); 
			l_rubrique_1.setAlias( "DV_PaiementAvant" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "devis" ); 
			l_selectPrincipal.ajouterElement( l_rubrique_1 ); 
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "DV_AutorisationVoirie" ); 
			l_rubrique_1.setAlias( "DV_AutorisationVoirie" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "Devis" ); 
			l_selectPrincipal.ajouterElement( l_rubrique_1 ); 
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "DV_DemandeAuto" ); 
			l_rubrique_1.setAlias( "DV_DemandeAuto" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "Devis" ); 
			l_selectPrincipal.ajouterElement( l_rubrique_1 ); 
		}

		// The FROM clause has two elements: the Clients file and a join node. Clients is linked to
		// Devis only by the equality in the WHERE clause, not by a join condition.
		From l_fromPrincipal = new From( ); 
		{
			Fichier l_fichier_1 = new Fichier(); 
			l_fichier_1.setNom( "Clients" ); 
			l_fichier_1.setAlias( "Clients" ); 
			l_fromPrincipal.ajouterElement( l_fichier_1 ); 
		}
		{
			// The join node pairs the Devis file on the left with the LstFactures subquery on the
			// right. This mirrors the LEFT JOIN in the SQL text.
			Jointure l_jointure_1 = new Jointure(); 
			l_jointure_1.setType( 3 ); 
			{
				// This file node becomes the left side of the join only after the subquery is
				// built, when setPartieGauche is called.
				Fichier l_fichier_1 = new Fichier(); 
				l_fichier_1.setNom( "Devis" ); 
				l_fichier_1.setAlias( "Devis" ); 
			
			{
				// Builds the LstFactures subquery. It selects FA_IDDevis plus three aggregates
				// over Factures, and groups the result by FA_IDDevis so that each Devis gets at
				// most one row.
				Select l_selectSousRequete_1 = new Select( ); 
				l_selectSousRequete_1.setType( 1 ); 
				{
					// FA_IDDevis is both selected and grouped on. The join condition matches it
					// against Devis.IDDevis.
					Rubrique l_rubrique_1 = new Rubrique(); 
					l_rubrique_1.setNom( "FA_IDDevis" ); 
					l_rubrique_1.setAlias( "FA_IDDevis" ); 
					l_rubrique_1.setNomFichier( "Factures" ); 
					l_rubrique_1.setAliasFichier( "Factures" ); 
					l_selectSousRequete_1.ajouterElement( l_rubrique_1 ); 
				}
				{
					// Sums FA_Reglee over each Devis group. For example, three invoices whose
					// FA_Reglee values are 1, 0 and 1 give FA_Reglee 2.
					Expression l_expression_1 = new Expression( 28, "SUM", "sum(Factures.FA_Reglee)" ); 
					l_expression_1.ajouterOption( EWDOptionRequete.SELECT, "1" ); 
					{
						Rubrique l_rubrique_1 = new Rubrique(); 
						l_rubrique_1.setNom( "Factures.FA_Reglee" ); 
						l_rubrique_1.setAlias( "FA_Reglee" ); 
						l_rubrique_1.setNomFichier( "Factures" ); 
						l_rubrique_1.setAliasFichier( "Factures" ); 
						l_expression_1.setAlias( "FA_Reglee" ); 
						l_expression_1.ajouterElement( l_rubrique_1 ); 
					}
					l_selectSousRequete_1.ajouterElement( l_expression_1 ); 
				}
				{
					// Counts FA_Reglee values in each group and names the result NbFactures. With
					// the three invoices of the previous example, NbFactures is 3.
					Expression l_expression_1 = new Expression( 31, "COUNT", "count(Factures.FA_Reglee)" ); 
					l_expression_1.ajouterOption( EWDOptionRequete.SELECT, "1" ); 
					{
						Rubrique l_rubrique_1 = new Rubrique(); 
						l_rubrique_1.setNom( "Factures.FA_Reglee" ); 
						l_rubrique_1.setAlias( "FA_Reglee" ); 
						l_rubrique_1.setNomFichier( "Factures" ); 
						l_rubrique_1.setAliasFichier( "Factures" ); 
						l_expression_1.setAlias( "NbFactures" ); 
						l_expression_1.ajouterElement( l_rubrique_1 ); 
					}
					l_selectSousRequete_1.ajouterElement( l_expression_1 ); 
				}
				{
					// Sums FA_TotalHT per Devis into FactureTotalHT. The outer query rounds this
					// value and compares it with DV_TotalHT.
					Expression l_expression_1 = new Expression( 28, "SUM", "sum(factures.FA_TotalHT)" ); 
					l_expression_1.ajouterOption( EWDOptionRequete.SELECT, "1" ); 
					{
						Rubrique l_rubrique_1 = new Rubrique(); 
						l_rubrique_1.setNom( "Factures.FA_TotalHT" ); 
						l_rubrique_1.setAlias( "FA_TotalHT" ); 
						l_rubrique_1.setNomFichier( "Factures" ); 
						l_rubrique_1.setAliasFichier( "factures" ); 
						l_expression_1.setAlias( "FactureTotalHT" ); 
						l_expression_1.ajouterElement( l_rubrique_1 ); 
					}
					l_selectSousRequete_1.ajouterElement( l_expression_1 ); 
				}

				// The subquery reads only the Factures file.
				From l_fromSousRequete = new From( ); 
				{
					Fichier l_fichier_2 = new Fichier(); 
					l_fichier_2.setNom( "Factures" ); 
					l_fichier_2.setAlias( "Factures" ); 
					l_fromSousRequete.ajouterElement( l_fichier_2 ); 
				}

				// The subquery's clauses are attached in SQL order: select, from, then group by.
				Requete l_requeteSousRequete = new Requete(1); 
				l_requeteSousRequete .ajouterClause( l_selectSousRequete_1 ); 
				l_requeteSousRequete .ajouterClause( l_fromSousRequete ); 
				// Grouping on FA_IDDevis alone makes each subquery row one Devis. That keeps the
				// join from multiplying Devis rows.
				GroupBy l_groupBySousRequete = new GroupBy( ); 
				{
					Rubrique l_rubrique_1 = new Rubrique(); 
					l_rubrique_1.setNom( "FA_IDDevis" ); 
					l_rubrique_1.setAlias( "FA_IDDevis" ); 
					l_rubrique_1.setNomFichier( "Factures" ); 
					l_rubrique_1.setAliasFichier( "Factures" ); 
					l_groupBySousRequete.ajouterElement( l_rubrique_1 );
				}
				l_requeteSousRequete.ajouterClause( l_groupBySousRequete );
				// The alias LstFactures is the name every outer reference to the subquery's
				// columns uses, in the select list, the ON condition, WHERE and GROUP BY.
				l_requeteSousRequete.setAlias( "LstFactures" ); 
				// Both sides of the join are set only here, once the subquery is complete, so this
				// step has to come after the GroupBy clause is added.
				l_jointure_1.setPartieGauche( l_fichier_1, true ); 
				l_jointure_1.setPartieDroite( l_requeteSousRequete, true ); 
			}
			}
			{
				// The ON condition matches Devis.IDDevis with LstFactures.FA_IDDevis, which links
				// each Devis to its aggregated invoice row.
				Expression l_expressionON_1 = new Expression( 9, "=", "Devis.IDDevis = LstFactures.FA_IDDevis" ); 
				{
					Rubrique l_rubrique_1 = new Rubrique(); 
					l_rubrique_1.setNom( "Devis.IDDevis" ); 
					l_rubrique_1.setAlias( "IDDevis" ); 
					l_rubrique_1.setNomFichier( "Devis" ); 
					l_rubrique_1.setAliasFichier( "Devis" ); 
					l_expressionON_1.ajouterElement( l_rubrique_1 ); 
				}
				{
					Rubrique l_rubrique_1 = new Rubrique(); 
					l_rubrique_1.setNom( "LstFactures.FA_IDDevis" ); 
					l_rubrique_1.setAlias( "FA_IDDevis" ); 
					l_rubrique_1.setNomFichier( "LstFactures" ); 
					l_rubrique_1.setAliasFichier( "LstFactures" ); 
					l_expressionON_1.ajouterElement( l_rubrique_1 ); 
				}
				l_jointure_1.setConditionON( l_expressionON_1 ); 
			}
			// The join goes into FROM after Clients, matching the order "Clients, Devis LEFT JOIN
			// ..." in the SQL text.
			l_fromPrincipal.ajouterElement( l_jointure_1 ); 
		}

		// Builds the main query with the same constructor argument as the subquery, and attaches
		// select and from first.
		Requete l_requetePrincipale = new Requete(1); 
		l_requetePrincipale .ajouterClause( l_selectPrincipal ); 
		l_requetePrincipale .ajouterClause( l_fromPrincipal ); 
		// The WHERE clause holds a single root expression. The eight conditions are chained as
		// binary ANDs, each node joining everything before it with the next condition, so the
		// outermost node pairs the first seven with the rounded-total comparison.
		Where l_wherePrincipal = new Where(); 
		{
			// The root AND node's left child is the AND of the first seven conditions, and its
			// right child is the FATotalHT < DV_TotalHT comparison added at the end of this block.
			Expression l_expression_1 = new Expression( 24, "AND", "clients.IDClients = devis.DV_IDClients\r\n" + 
					"	and Devis.DV_Errone = 0	\r\n" + 
					"	AND Devis.DV_Perdu = 0\r\n" + 
					"	AND Devis.DV_IDCommercial = {PUserID}\r\n" + 
					"	AND Devis.DV_AcNonObligatoire + Devis.DV_AcPasNecessaire + Devis.DV_AcompteRecu > 0\r\n" + 
					"	AND Devis.DV_RecuSigne + Devis.DV_SigneNumerique  > 0\r\n" + 
					"	AND Devis.DV_CGV = 1\r\n" + 
					"	and Round(LstFactures.FactureTotalHT,2) < Devis.DV_TotalHT" ); 
			{
				// This AND node combines the first six conditions with DV_CGV = 1.
				Expression l_expression_2 = new Expression( 24, "AND", "clients.IDClients = devis.DV_IDClients\r\n" + 
						"	and Devis.DV_Errone = 0	\r\n" + 
						"	AND Devis.DV_Perdu = 0\r\n" + 
						"	AND Devis.DV_IDCommercial = {PUserID}\r\n" + 
						"	AND Devis.DV_AcNonObligatoire + Devis.DV_AcPasNecessaire + Devis.DV_AcompteRecu > 0\r\n" + 
						"	AND Devis.DV_RecuSigne + Devis.DV_SigneNumerique  > 0\r\n" + 
						"	AND Devis.DV_CGV = 1" ); 
				{
					// This AND node combines the first five conditions with the signature test.
					Expression l_expression_3 = new Expression( 24, "AND", "clients.IDClients = devis.DV_IDClients\r\n" + 
							"	and Devis.DV_Errone = 0	\r\n" + 
							"	AND Devis.DV_Perdu = 0\r\n" + 
							"	AND Devis.DV_IDCommercial = {PUserID}\r\n" + 
							"	AND Devis.DV_AcNonObligatoire + Devis.DV_AcPasNecessaire + Devis.DV_AcompteRecu > 0\r\n" + 
							"	AND Devis.DV_RecuSigne + Devis.DV_SigneNumerique  > 0" ); 
					{
						// This AND node combines the first four conditions with the deposit test.
						Expression l_expression_4 = new Expression( 24, "AND", "clients.IDClients = devis.DV_IDClients\r\n" + 
								"	and Devis.DV_Errone = 0	\r\n" + 
								"	AND Devis.DV_Perdu = 0\r\n" + 
								"	AND Devis.DV_IDCommercial = {PUserID}\r\n" + 
								"	AND Devis.DV_AcNonObligatoire + Devis.DV_AcPasNecessaire + Devis.DV_AcompteRecu > 0" ); 
						{
							// This AND node combines the first three conditions with the ownership
							// test on DV_IDCommercial.
							Expression l_expression_5 = new Expression( 24, "AND", "clients.IDClients = devis.DV_IDClients\r\n" + 
									"	and Devis.DV_Errone = 0	\r\n" + 
									"	AND Devis.DV_Perdu = 0\r\n" + 
									"	AND Devis.DV_IDCommercial = {PUserID}" ); 
							{
								// This AND node combines the first two conditions with DV_Perdu =
								// 0.
								Expression l_expression_6 = new Expression( 24, "AND", "clients.IDClients = devis.DV_IDClients\r\n" + 
										"	and Devis.DV_Errone = 0	\r\n" + 
										"	AND Devis.DV_Perdu = 0" ); 
								{
									// The innermost AND joins the first two conditions: the
									// Clients–Devis link and DV_Errone = 0.
									Expression l_expression_7 = new Expression( 24, "AND", "clients.IDClients = devis.DV_IDClients\r\n" + 
											"	and Devis.DV_Errone = 0" ); 
									{
										// This equality pairs each Devis with its client through
										// DV_IDClients and takes the place of a join between
										// Clients and Devis.
										Expression l_expression_8 = new Expression( 9, "=", "clients.IDClients = devis.DV_IDClients" ); 
										{
											Rubrique l_rubrique_1 = new Rubrique(); 
											l_rubrique_1.setNom( "Clients.IDClients" ); 
											l_rubrique_1.setAlias( "IDClients" ); 
											l_rubrique_1.setNomFichier( "Clients" ); 
											l_rubrique_1.setAliasFichier( "clients" ); 
											l_expression_8.ajouterElement( l_rubrique_1 ); 
										}
										{
											Rubrique l_rubrique_1 = new Rubrique(); 
											l_rubrique_1.setNom( "Devis.DV_IDClients" ); 
											l_rubrique_1.setAlias( "DV_IDClients" ); 
											l_rubrique_1.setNomFichier( "Devis" ); 
											l_rubrique_1.setAliasFichier( "devis" ); 
											l_expression_8.ajouterElement( l_rubrique_1 ); 
										}
										l_expression_7.ajouterElement( l_expression_8 ); 
									}
									{
										// Excludes Devis rows whose DV_Errone is not 0.
										Expression l_expression_8 = new Expression( 9, "=", "Devis.DV_Errone = 0" ); 
										{
											Rubrique l_rubrique_1 = new Rubrique(); 
											l_rubrique_1.setNom( "Devis.DV_Errone" ); 
											l_rubrique_1.setAlias( "DV_Errone" ); 
											l_rubrique_1.setNomFichier( "Devis" ); 
											l_rubrique_1.setAliasFichier( "Devis" ); 
											l_expression_8.ajouterElement( l_rubrique_1 ); 
										}
										{
											Literal l_literal_1 = new Literal(); 
											l_literal_1.setValeur( "0" ); 
											l_literal_1.setTypeWL( 1 ); 
											l_expression_8.ajouterElement( l_literal_1 ); 
										}
										l_expression_7.ajouterElement( l_expression_8 ); 
									}
									l_expression_6.ajouterElement( l_expression_7 ); 
								}
								{
									// Excludes Devis rows whose DV_Perdu is not 0.
									Expression l_expression_7 = new Expression( 9, "=", "Devis.DV_Perdu = 0" ); 
									{
										Rubrique l_rubrique_1 = new Rubrique(); 
										l_rubrique_1.setNom( "Devis.DV_Perdu" ); 
										l_rubrique_1.setAlias( "DV_Perdu" ); 
										l_rubrique_1.setNomFichier( "Devis" ); 
										l_rubrique_1.setAliasFichier( "Devis" ); 
										l_expression_7.ajouterElement( l_rubrique_1 ); 
									}
									{
										Literal l_literal_1 = new Literal(); 
										l_literal_1.setValeur( "0" ); 
										l_literal_1.setTypeWL( 1 ); 
										l_expression_7.ajouterElement( l_literal_1 ); 
									}
									l_expression_6.ajouterElement( l_expression_7 ); 
								}
								l_expression_5.ajouterElement( l_expression_6 ); 
							}
							{
								// Keeps only Devis rows whose DV_IDCommercial equals the value
								// bound to PUserID, so the result depends on which user the caller
								// supplies.
								Expression l_expression_6 = new Expression( 9, "=", "Devis.DV_IDCommercial = {PUserID}" ); 
								{
									Rubrique l_rubrique_1 = new Rubrique(); 
									l_rubrique_1.setNom( "Devis.DV_IDCommercial" ); 
									l_rubrique_1.setAlias( "DV_IDCommercial" ); 
									l_rubrique_1.setNomFichier( "Devis" ); 
									l_rubrique_1.setAliasFichier( "Devis" ); 
									l_expression_6.ajouterElement( l_rubrique_1 ); 
								}
								{
									// The parameter node carries only a name. Its value is
									// supplied when the query runs, not here.
									Parametre l_parametre = new Parametre(); 
									l_parametre.setNom( "PUserID" ); 
									l_expression_6.ajouterElement( l_parametre ); 
								}
								l_expression_5.ajouterElement( l_expression_6 ); 
							}
							l_expression_4.ajouterElement( l_expression_5 ); 
						}
						{
							// At least one deposit flag must be non-zero. For example,
							// DV_AcNonObligatoire 0, DV_AcPasNecessaire 0 and DV_AcompteRecu 1
							// give a sum of 1, so the row is kept, while all three at 0 give 0 and
							// the row is dropped.
							Expression l_expression_5 = new Expression( 13, ">", "Devis.DV_AcNonObligatoire + Devis.DV_AcPasNecessaire + Devis.DV_AcompteRecu > 0" ); 
							{
								// The three-term sum is built as ((DV_AcNonObligatoire +
								// DV_AcPasNecessaire) + DV_AcompteRecu), a nested pair of
								// two-operand additions.
								Expression l_expression_6 = new Expression( 0, "+", "Devis.DV_AcNonObligatoire + Devis.DV_AcPasNecessaire + Devis.DV_AcompteRecu" ); 
								{
									Expression l_expression_7 = new Expression( 0, "+", "Devis.DV_AcNonObligatoire + Devis.DV_AcPasNecessaire" ); 
									{
										Rubrique l_rubrique_1 = new Rubrique(); 
										l_rubrique_1.setNom( "Devis.DV_AcNonObligatoire" ); 
										l_rubrique_1.setAlias( "DV_AcNonObligatoire" ); 
										l_rubrique_1.setNomFichier( "Devis" ); 
										l_rubrique_1.setAliasFichier( "Devis" ); 
										l_expression_7.ajouterElement( l_rubrique_1 ); 
									}
									{
										Rubrique l_rubrique_1 = new Rubrique(); 
										l_rubrique_1.setNom( "Devis.DV_AcPasNecessaire" ); 
										l_rubrique_1.setAlias( "DV_AcPasNecessaire" ); 
										l_rubrique_1.setNomFichier( "Devis" ); 
										l_rubrique_1.setAliasFichier( "Devis" ); 
										l_expression_7.ajouterElement( l_rubrique_1 ); 
									}
									l_expression_6.ajouterElement( l_expression_7 ); 
								}
								{
									Rubrique l_rubrique_1 = new Rubrique(); 
									l_rubrique_1.setNom( "Devis.DV_AcompteRecu" ); 
									l_rubrique_1.setAlias( "DV_AcompteRecu" ); 
									l_rubrique_1.setNomFichier( "Devis" ); 
									l_rubrique_1.setAliasFichier( "Devis" ); 
									l_expression_6.ajouterElement( l_rubrique_1 ); 
								}
								l_expression_5.ajouterElement( l_expression_6 ); 
							}
							{
								Literal l_literal_1 = new Literal(); 
								l_literal_1.setValeur( "0" ); 
								l_literal_1.setTypeWL( 9 ); 
								l_expression_5.ajouterElement( l_literal_1 ); 
							}
							l_expression_4.ajouterElement( l_expression_5 ); 
						}
						l_expression_3.ajouterElement( l_expression_4 ); 
					}
					{
						// At least one signature flag must be non-zero. DV_RecuSigne 0 with
						// DV_SigneNumerique 1 sums to 1 and the row passes, while both at 0 fail.
						Expression l_expression_4 = new Expression( 13, ">", "Devis.DV_RecuSigne + Devis.DV_SigneNumerique  > 0" ); 
						{
							Expression l_expression_5 = new Expression( 0, "+", "Devis.DV_RecuSigne + Devis.DV_SigneNumerique" ); 
							{
								Rubrique l_rubrique_1 = new Rubrique(); 
								l_rubrique_1.setNom( "Devis.DV_RecuSigne" ); 
								l_rubrique_1.setAlias( "DV_RecuSigne" ); 
								l_rubrique_1.setNomFichier( "Devis" ); 
								l_rubrique_1.setAliasFichier( "Devis" ); 
								l_expression_5.ajouterElement( l_rubrique_1 ); 
							}
							{
								Rubrique l_rubrique_1 = new Rubrique(); 
								l_rubrique_1.setNom( "Devis.DV_SigneNumerique" ); 
								l_rubrique_1.setAlias( "DV_SigneNumerique" ); 
								l_rubrique_1.setNomFichier( "Devis" ); 
								l_rubrique_1.setAliasFichier( "Devis" ); 
								l_expression_5.ajouterElement( l_rubrique_1 ); 
							}
							l_expression_4.ajouterElement( l_expression_5 ); 
						}
						{
							Literal l_literal_1 = new Literal(); 
							l_literal_1.setValeur( "0" ); 
							l_literal_1.setTypeWL( 9 ); 
							l_expression_4.ajouterElement( l_literal_1 ); 
						}
						l_expression_3.ajouterElement( l_expression_4 ); 
					}
					l_expression_2.ajouterElement( l_expression_3 ); 
				}
				{
					// Only Devis rows with DV_CGV exactly 1 pass. Any other value, 2 included, is
					// rejected.
					Expression l_expression_3 = new Expression( 9, "=", "Devis.DV_CGV = 1" ); 
					{
						Rubrique l_rubrique_1 = new Rubrique(); 
						l_rubrique_1.setNom( "Devis.DV_CGV" ); 
						l_rubrique_1.setAlias( "DV_CGV" ); 
						l_rubrique_1.setNomFichier( "Devis" ); 
						l_rubrique_1.setAliasFichier( "Devis" ); 
						l_expression_3.ajouterElement( l_rubrique_1 ); 
					}
					{
						Literal l_literal_1 = new Literal(); 
						l_literal_1.setValeur( "1" ); 
						l_literal_1.setTypeWL( 1 ); 
						l_expression_3.ajouterElement( l_literal_1 ); 
					}
					l_expression_2.ajouterElement( l_expression_3 ); 
				}
				l_expression_1.ajouterElement( l_expression_2 ); 
			}
			{
				// Keeps Devis rows whose invoices add up to less than DV_TotalHT after rounding to
				// two decimals. With DV_TotalHT 1000 and invoices summing to 999.999, the rounded
				// value is 1000.00, which is not below 1000, so the row is dropped. Invoices
				// summing to 666.666 round to 666.67 and the row is kept.
				Expression l_expression_2 = new Expression( 11, "<", "Round(LstFactures.FactureTotalHT,2) < Devis.DV_TotalHT" ); 
				{
					// This rounding expression repeats the one built for the FATotalHT column. It
					// is a separate object, so a change to the precision has to be made in both
					// places.
					Expression l_expression_3 = new Expression( 59, "ROUND", "Round(LstFactures.FactureTotalHT,2)" ); 
					{
						Rubrique l_rubrique_1 = new Rubrique(); 
						l_rubrique_1.setNom( "LstFactures.FactureTotalHT" ); 
						l_rubrique_1.setAlias( "FactureTotalHT" ); 
						l_rubrique_1.setNomFichier( "LstFactures" ); 
						l_rubrique_1.setAliasFichier( "LstFactures" ); 
						l_expression_3.ajouterElement( l_rubrique_1 ); 
					}
					{
						Literal l_literal_1 = new Literal(); 
						l_literal_1.setValeur( "2" ); 
						l_literal_1.setTypeWL( 10 ); 
						l_expression_3.ajouterElement( l_literal_1 ); 
					}
					l_expression_2.ajouterElement( l_expression_3 ); 
				}
				{
					// The right operand is the Devis total itself, with no rounding applied.
					Rubrique l_rubrique_1 = new Rubrique(); 
					l_rubrique_1.setNom( "Devis.DV_TotalHT" ); 
					l_rubrique_1.setAlias( "DV_TotalHT" ); 
					l_rubrique_1.setNomFichier( "Devis" ); 
					l_rubrique_1.setAliasFichier( "Devis" ); 
					l_expression_2.ajouterElement( l_rubrique_1 ); 
				}
				l_expression_1.ajouterElement( l_expression_2 ); 
			}
			l_wherePrincipal.ajouterElement( l_expression_1 ); 
		}
		// The WHERE clause is attached after select and from and before GROUP BY, in the order the
		// clauses appear in the SQL text.
		l_requetePrincipale.ajouterClause( l_wherePrincipal ); 
		// The main GROUP BY lists every selected column, so each Devis and client pair yields one
		// row. The entries follow the SQL text's GROUP BY order, which differs from the select
		// order.
		GroupBy l_groupByPrincipal = new GroupBy( ); 
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "IDDevis" ); 
			l_rubrique_1.setAlias( "IDDevis" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "Devis" ); 
			l_groupByPrincipal.ajouterElement( l_rubrique_1 );
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "DV_NumDevis" ); 
			l_rubrique_1.setAlias( "DV_NumDevis" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "Devis" ); 
			l_groupByPrincipal.ajouterElement( l_rubrique_1 );
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "DV_DateCreation" ); 
			l_rubrique_1.setAlias( "DV_DateCreation" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "Devis" ); 
			l_groupByPrincipal.ajouterElement( l_rubrique_1 );
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "DV_Adresse" ); 
			l_rubrique_1.setAlias( "DV_Adresse" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "Devis" ); 
			l_groupByPrincipal.ajouterElement( l_rubrique_1 );
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "DV_Ville" ); 
			l_rubrique_1.setAlias( "DV_Ville" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "Devis" ); 
			l_groupByPrincipal.ajouterElement( l_rubrique_1 );
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "DV_RefChantier" ); 
			l_rubrique_1.setAlias( "DV_RefChantier" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "Devis" ); 
			l_groupByPrincipal.ajouterElement( l_rubrique_1 );
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "DV_TotalHT" ); 
			l_rubrique_1.setAlias( "DV_TotalHT" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "Devis" ); 
			l_groupByPrincipal.ajouterElement( l_rubrique_1 );
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "DV_AcompteRecu" ); 
			l_rubrique_1.setAlias( "DV_AcompteRecu" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "Devis" ); 
			l_groupByPrincipal.ajouterElement( l_rubrique_1 );
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "DV_RecuSigne" ); 
			l_rubrique_1.setAlias( "DV_RecuSigne" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "Devis" ); 
			l_groupByPrincipal.ajouterElement( l_rubrique_1 );
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "DV_Facture" ); 
			l_rubrique_1.setAlias( "DV_Facture" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "Devis" ); 
			l_groupByPrincipal.ajouterElement( l_rubrique_1 );
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "DV_DemandeOK" ); 
			l_rubrique_1.setAlias( "DV_DemandeOK" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "Devis" ); 
			l_groupByPrincipal.ajouterElement( l_rubrique_1 );
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "DV_SigneNumerique" ); 
			l_rubrique_1.setAlias( "DV_SigneNumerique" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "Devis" ); 
			l_groupByPrincipal.ajouterElement( l_rubrique_1 );
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "DV_AcNonObligatoire" ); 
			l_rubrique_1.setAlias( "DV_AcNonObligatoire" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "Devis" ); 
			l_groupByPrincipal.ajouterElement( l_rubrique_1 );
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "DV_AcPasNecessaire" ); 
			l_rubrique_1.setAlias( "DV_AcPasNecessaire" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "Devis" ); 
			l_groupByPrincipal.ajouterElement( l_rubrique_1 );
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "DV_AutorisationVoirie" ); 
			l_rubrique_1.setAlias( "DV_AutorisationVoirie" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "Devis" ); 
			l_groupByPrincipal.ajouterElement( l_rubrique_1 );
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "DV_DemandeAuto" ); 
			l_rubrique_1.setAlias( "DV_DemandeAuto" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "Devis" ); 
			l_groupByPrincipal.ajouterElement( l_rubrique_1 );
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "DV_CGV" ); 
			l_rubrique_1.setAlias( "DV_CGV" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "devis" ); 
			l_groupByPrincipal.ajouterElement( l_rubrique_1 );
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "DV_PaiementAvant" ); 
			l_rubrique_1.setAlias( "DV_PaiementAvant" ); 
			l_rubrique_1.setNomFichier( "Devis" ); 
			l_rubrique_1.setAliasFichier( "devis" ); 
			l_groupByPrincipal.ajouterElement( l_rubrique_1 );
		}
		{
			// FATotalHT is grouped by its select alias, not as a file column, so its file name and
			// file alias are both empty strings.
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "FATotalHT" ); 
			l_rubrique_1.setAlias( "FATotalHT" ); 
			l_rubrique_1.setNomFichier( "" ); 
			l_rubrique_1.setAliasFichier( "" ); 
			l_groupByPrincipal.ajouterElement( l_rubrique_1 );
		}
		{
			// The subquery's FA_Reglee and NbFactures are grouped as columns of LstFactures, the
			// same way the select list reads them.
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "FA_Reglee" ); 
			l_rubrique_1.setAlias( "FA_Reglee" ); 
			l_rubrique_1.setNomFichier( "LstFactures" ); 
			l_rubrique_1.setAliasFichier( "LstFactures" ); 
			l_groupByPrincipal.ajouterElement( l_rubrique_1 );
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "NbFactures" ); 
			l_rubrique_1.setAlias( "NbFactures" ); 
			l_rubrique_1.setNomFichier( "LstFactures" ); 
			l_rubrique_1.setAliasFichier( "LstFactures" ); 
			l_groupByPrincipal.ajouterElement( l_rubrique_1 );
		}
		{
			// The two Clients columns come last in the grouping, as they do in the SQL text.
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "CL_Nom" ); 
			l_rubrique_1.setAlias( "CL_Nom" ); 
			l_rubrique_1.setNomFichier( "Clients" ); 
			l_rubrique_1.setAliasFichier( "Clients" ); 
			l_groupByPrincipal.ajouterElement( l_rubrique_1 );
		}
		{
			Rubrique l_rubrique_1 = new Rubrique(); 
			l_rubrique_1.setNom( "IDClients" ); 
			l_rubrique_1.setAlias( "IDClients" ); 
			l_rubrique_1.setNomFichier( "Clients" ); 
			l_rubrique_1.setAliasFichier( "Clients" ); 
			l_groupByPrincipal.ajouterElement( l_rubrique_1 );
		}

		// The GROUP BY clause is attached last, which completes the main query.
		l_requetePrincipale.ajouterClause( l_groupByPrincipal );

		// Returns the newly built tree. No reference is kept, so each call produces an independent
		// copy.
		return l_requetePrincipale; 

		// PP_INSTRUCTIONS_AVANT_VALIDATION: NE PAS MODIFIER - FIN
	}
}
