/*
 * Describes to the WinDev runtime an aggregate query over the InfoPourComm table for one user,
 * passed as the PIDUtilisateurs parameter. For each distinct combination of user, revenue
 * objective and ceiling, it returns the smallest percentage under the alias
 * le_minimum_IPC_Pourcentage. As in the other query descriptions, the SQL text and the tree built
 * in initArbre express the same SELECT, FROM, WHERE and GROUP BY, while the remaining methods
 * return fixed names.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

@SuppressWarnings("all")
public class GWDRREQ_Prime_Commercial extends WDDescRequeteWDR {
	/**
	 * The raw-resource identifier and the name from getNomFichierWDR refer to the same resource
	 * and must change together.
	 */
	@Override
	public int getIdWDR() {
		return com.fendenex.prepa_devis.R.raw.req_prime_commercial;
	}

	@Override
	public String getNomFichierWDR() {
		return "req_prime_commercial";
	}

	@Override
	public String getNomLogique() {
		return "REQ_Prime_Commercial";
	}

	/**
	 * The query reads the single table InfoPourComm, so index 0 is the only one that returns a
	 * name; every other index yields null.
	 */
	@Override
	public String getNomFichier(int nIndex) {
		if (nIndex != 0) {
			return null;
		}
		return "InfoPourComm";
	}

	@Override
	public String getAliasFichier(int nIndex) {
		if (nIndex != 0) {
			return null;
		}
		return "InfoPourComm";
	}

	/**
	 * Example: for user 7 with rows (objective 1000, ceiling 50, percentage 3), (1000, 50, 5) and
	 * (2000, 50, 4), grouping yields two rows, (7, 1000, 50, 3) and (7, 2000, 50, 4).
	 */
	@Override
	public String getCodeSQLOriginal() {
		return " SELECT  InfoPourComm.IPC_IDUtilisateurs AS IPC_IDUtilisateurs,"+
"\t InfoPourComm.IPC_ObjectifCA AS IPC_ObjectifCA,"+
"\t InfoPourComm.IPC_Plafond AS IPC_Plafond,"+
"\t MIN(InfoPourComm.IPC_Pourcentage) AS le_minimum_IPC_Pourcentage  FROM  InfoPourComm  WHERE   InfoPourComm.IPC_IDUtilisateurs = {PIDUtilisateurs#0}  GROUP BY  InfoPourComm.IPC_IDUtilisateurs,\t InfoPourComm.IPC_ObjectifCA,\t InfoPourComm.IPC_Plafond";
	}

	@Override
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException {
			WDDescRequeteWDR.Select nClauseSelect = new WDDescRequeteWDR.Select();
		nClauseSelect.setType( 1 );
				WDDescRequeteWDR.Rubrique nElement_1 = new WDDescRequeteWDR.Rubrique();
		nElement_1.setNom( "IPC_IDUtilisateurs" );
		nElement_1.setAlias( "IPC_IDUtilisateurs" );
		nElement_1.setNomFichier( "InfoPourComm" );
		nElement_1.setAliasFichier( "InfoPourComm" );
		nClauseSelect.ajouterElement( nElement_1 );

		WDDescRequeteWDR.Rubrique nElement_2 = new WDDescRequeteWDR.Rubrique();
		nElement_2.setNom( "IPC_ObjectifCA" );
		nElement_2.setAlias( "IPC_ObjectifCA" );
		nElement_2.setNomFichier( "InfoPourComm" );
		nElement_2.setAliasFichier( "InfoPourComm" );
		nClauseSelect.ajouterElement( nElement_2 );

		WDDescRequeteWDR.Rubrique nElement_3 = new WDDescRequeteWDR.Rubrique();
		nElement_3.setNom( "IPC_Plafond" );
		nElement_3.setAlias( "IPC_Plafond" );
		nElement_3.setNomFichier( "InfoPourComm" );
		nElement_3.setAliasFichier( "InfoPourComm" );
		nClauseSelect.ajouterElement( nElement_3 );

				// The MIN node gets the percentage column as its only element, and its alias must
				// match the AS name in the SQL text.
				WDDescRequeteWDR.Expression nExpres_4 = new WDDescRequeteWDR.Expression(29,"MIN","MIN(InfoPourComm.IPC_Pourcentage)");
				nExpres_4.ajouterOption( EWDOptionRequete.SELECT, "1" );
		WDDescRequeteWDR.Rubrique nElement_5 = new WDDescRequeteWDR.Rubrique();
		nElement_5.setNom( "InfoPourComm.IPC_Pourcentage" );
		nElement_5.setAlias( "IPC_Pourcentage" );
		nElement_5.setNomFichier( "InfoPourComm" );
		nElement_5.setAliasFichier( "InfoPourComm" );

		nExpres_4.setAlias( "le_minimum_IPC_Pourcentage" );
		nExpres_4.ajouterElement( nElement_5 );
		nClauseSelect.ajouterElement( nExpres_4 );

		WDDescRequeteWDR.From nClauseFrom = new WDDescRequeteWDR.From();
				WDDescRequeteWDR.Fichier nElement_6 = new WDDescRequeteWDR.Fichier();
		nElement_6.setNom( "InfoPourComm" );
		nElement_6.setAlias( "InfoPourComm" );
		nClauseFrom.ajouterElement( nElement_6 );

		WDDescRequeteWDR.Requete nRacine = new WDDescRequeteWDR.Requete(1);
		nRacine.ajouterClause(nClauseSelect);
		nRacine.ajouterClause(nClauseFrom);
				// Single equality test pairing the qualified user column with the PIDUtilisateurs
				// parameter, whose name matches the placeholder without its #0 suffix.
				WDDescRequeteWDR.Expression nExpres_9 = new WDDescRequeteWDR.Expression(9,"=","InfoPourComm.IPC_IDUtilisateurs = {PIDUtilisateurs}");
		WDDescRequeteWDR.Rubrique nElement_11 = new WDDescRequeteWDR.Rubrique();
		nElement_11.setNom( "InfoPourComm.IPC_IDUtilisateurs" );
		nElement_11.setAlias( "IPC_IDUtilisateurs" );
		nElement_11.setNomFichier( "InfoPourComm" );
		nElement_11.setAliasFichier( "InfoPourComm" );
		nExpres_9.ajouterElement( nElement_11 );

		WDDescRequeteWDR.Parametre nElement_10 = new WDDescRequeteWDR.Parametre();
		nElement_10.setNom( "PIDUtilisateurs" );
		nExpres_9.ajouterElement( nElement_10 );
		// The WHERE clause is attached before GROUP BY, following the clause order of the SQL
		// text.
		WDDescRequeteWDR.Where nClauseWhere = new WDDescRequeteWDR.Where();
		nClauseWhere.ajouterElement(nExpres_9);
		nRacine.ajouterClause(nClauseWhere);
		// The three non-aggregated select columns are all listed here, as SQL requires when MIN is
		// also selected; adding a plain column to the SELECT means adding it here too.
		WDDescRequeteWDR.GroupBy nClauseGroupBy = new WDDescRequeteWDR.GroupBy();
				WDDescRequeteWDR.Rubrique nElement_7 = new WDDescRequeteWDR.Rubrique();
		nElement_7.setNom( "IPC_IDUtilisateurs" );
		nElement_7.setAlias( "IPC_IDUtilisateurs" );
		nElement_7.setNomFichier( "InfoPourComm" );
		nElement_7.setAliasFichier( "InfoPourComm" );
		nClauseGroupBy.ajouterElement( nElement_7 );

		WDDescRequeteWDR.Rubrique nElement_8 = new WDDescRequeteWDR.Rubrique();
		nElement_8.setNom( "IPC_ObjectifCA" );
		nElement_8.setAlias( "IPC_ObjectifCA" );
		nElement_8.setNomFichier( "InfoPourComm" );
		nElement_8.setAliasFichier( "InfoPourComm" );
		nClauseGroupBy.ajouterElement( nElement_8 );

		WDDescRequeteWDR.Rubrique nElement_0 = new WDDescRequeteWDR.Rubrique();
		nElement_0.setNom( "IPC_Plafond" );
		nElement_0.setAlias( "IPC_Plafond" );
		nElement_0.setNomFichier( "InfoPourComm" );
		nElement_0.setAliasFichier( "InfoPourComm" );
		nClauseGroupBy.ajouterElement( nElement_0 );

		nRacine.ajouterClause(nClauseGroupBy);
		return nRacine;
	}

}
