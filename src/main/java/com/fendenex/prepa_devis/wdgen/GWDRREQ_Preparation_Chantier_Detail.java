/*
 * Describes to the WinDev runtime a read-only query that fetches one preparation record from the
 * PreparationCh table, filtered on both its own identifier and its quote identifier. The class
 * gives the query two forms: a SQL string in getCodeSQLOriginal and an equivalent tree of SELECT,
 * FROM and WHERE clauses built in initArbre. Both forms name the same 21 columns, one table and
 * two parameters, PIDPreparationCh and PIDDevis. The remaining overrides supply the query's
 * resource identifier, its file and logical names, and the single table it reads, all as fixed
 * values with no shared state.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

@SuppressWarnings("all")
public class GWDRREQ_Preparation_Chantier_Detail extends WDDescRequeteWDR {
	/**
	 * Returns the Android raw-resource identifier from the app's R class; its resource name
	 * matches the string returned by getNomFichierWDR, so renaming the resource means changing
	 * both methods.
	 */
	@Override
	public int getIdWDR() {
		return com.fendenex.prepa_devis.R.raw.req_preparation_chantier_detail;
	}

	@Override
	public String getNomFichierWDR() {
		return "req_preparation_chantier_detail";
	}

	/**
	 * The logical name differs from the resource file name only in letter case.
	 */
	@Override
	public String getNomLogique() {
		return "REQ_Preparation_Chantier_Detail";
	}

	/**
	 * Only index 0 names a table, because the query reads the single table PreparationCh; any
	 * other index, negative or positive, returns null.
	 */
	@Override
	public String getNomFichier(int nIndex) {
		if (nIndex != 0) {
			return null;
		}
		return "PreparationCh";
	}

	/**
	 * The alias equals the table name, so qualified references such as
	 * PreparationCh.IDPreparationCh in the SQL and in the tree resolve to the same table under
	 * either name.
	 */
	@Override
	public String getAliasFichier(int nIndex) {
		if (nIndex != 0) {
			return null;
		}
		return "PreparationCh";
	}

	/**
	 * The same 21 columns, table and filter are spelled out again in initArbre, so changing a
	 * column or condition here without changing the tree leaves the two forms out of step; the
	 * placeholders carry #0 and #1 suffixes that the tree's expression text omits.
	 */
	@Override
	public String getCodeSQLOriginal() {
		return " SELECT  PreparationCh.IDPreparationCh AS IDPreparationCh,"+
"\t PreparationCh.PCH_IDDevis AS PCH_IDDevis,"+
"\t PreparationCh.PCH_DateCreation AS PCH_DateCreation,"+
"\t PreparationCh.PCH_DateIntervention AS PCH_DateIntervention,"+
"\t PreparationCh.PCH_NbCamions AS PCH_NbCamions,"+
"\t PreparationCh.PCH_Commentaires AS PCH_Commentaires,"+
"\t PreparationCh.PCH_Acces AS PCH_Acces,"+
"\t PreparationCh.PCH_TypeCamions AS PCH_TypeCamions,"+
"\t PreparationCh.PCH_Facturation AS PCH_Facturation,"+
"\t PreparationCh.PCH_Periode AS PCH_Periode,"+
"\t PreparationCh.PCH_ResConforme AS PCH_ResConforme,"+
"\t PreparationCh.PCH_IDEvenements AS PCH_IDEvenements,"+
"\t PreparationCh.PCH_IDUtilisateur AS PCH_IDUtilisateur,"+
"\t PreparationCh.PCH_EmplEau AS PCH_EmplEau,"+
"\t PreparationCh.PCH_EmplCles AS PCH_EmplCles,"+
"\t PreparationCh.PCH_Facturer AS PCH_Facturer,"+
"\t PreparationCh.PCH_Duree AS PCH_Duree,"+
"\t PreparationCh.PCH_NotesNC AS PCH_NotesNC,"+
"\t PreparationCh.PCH_HeureCreation AS PCH_HeureCreation,"+
"\t PreparationCh.PCH_DateModif AS PCH_DateModif,"+
"\t PreparationCh.PCH_HeureModif AS PCH_HeureModif  FROM  PreparationCh  WHERE   PreparationCh.IDPreparationCh = {PIDPreparationCh#0} AND\tPreparationCh.PCH_IDDevis = {PIDDevis#1}";
	}

	/**
	 * Builds the query tree bottom-up: the SELECT clause and its 21 columns first, then the FROM
	 * clause, then the root, then the WHERE expression tree, which is attached last so that the
	 * clauses are added to the root in SELECT, FROM, WHERE order.
	 */
	@Override
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException {
			WDDescRequeteWDR.Select nClauseSelect = new WDDescRequeteWDR.Select();
		nClauseSelect.setType( 1 );
				// Each selected column uses its bare name as both name and alias and names
				// PreparationCh as both file and file alias; the columns are added in the same
				// order as in the SQL text.
				WDDescRequeteWDR.Rubrique nElement_1 = new WDDescRequeteWDR.Rubrique();
		nElement_1.setNom( "IDPreparationCh" );
		nElement_1.setAlias( "IDPreparationCh" );
		nElement_1.setNomFichier( "PreparationCh" );
		nElement_1.setAliasFichier( "PreparationCh" );
		nClauseSelect.ajouterElement( nElement_1 );

		WDDescRequeteWDR.Rubrique nElement_2 = new WDDescRequeteWDR.Rubrique();
		nElement_2.setNom( "PCH_IDDevis" );
		nElement_2.setAlias( "PCH_IDDevis" );
		nElement_2.setNomFichier( "PreparationCh" );
		nElement_2.setAliasFichier( "PreparationCh" );
		nClauseSelect.ajouterElement( nElement_2 );

		WDDescRequeteWDR.Rubrique nElement_3 = new WDDescRequeteWDR.Rubrique();
		nElement_3.setNom( "PCH_DateCreation" );
		nElement_3.setAlias( "PCH_DateCreation" );
		nElement_3.setNomFichier( "PreparationCh" );
		nElement_3.setAliasFichier( "PreparationCh" );
		nClauseSelect.ajouterElement( nElement_3 );

		WDDescRequeteWDR.Rubrique nElement_4 = new WDDescRequeteWDR.Rubrique();
		nElement_4.setNom( "PCH_DateIntervention" );
		nElement_4.setAlias( "PCH_DateIntervention" );
		nElement_4.setNomFichier( "PreparationCh" );
		nElement_4.setAliasFichier( "PreparationCh" );
		nClauseSelect.ajouterElement( nElement_4 );

		WDDescRequeteWDR.Rubrique nElement_5 = new WDDescRequeteWDR.Rubrique();
		nElement_5.setNom( "PCH_NbCamions" );
		nElement_5.setAlias( "PCH_NbCamions" );
		nElement_5.setNomFichier( "PreparationCh" );
		nElement_5.setAliasFichier( "PreparationCh" );
		nClauseSelect.ajouterElement( nElement_5 );

		WDDescRequeteWDR.Rubrique nElement_6 = new WDDescRequeteWDR.Rubrique();
		nElement_6.setNom( "PCH_Commentaires" );
		nElement_6.setAlias( "PCH_Commentaires" );
		nElement_6.setNomFichier( "PreparationCh" );
		nElement_6.setAliasFichier( "PreparationCh" );
		nClauseSelect.ajouterElement( nElement_6 );

		WDDescRequeteWDR.Rubrique nElement_7 = new WDDescRequeteWDR.Rubrique();
		nElement_7.setNom( "PCH_Acces" );
		nElement_7.setAlias( "PCH_Acces" );
		nElement_7.setNomFichier( "PreparationCh" );
		nElement_7.setAliasFichier( "PreparationCh" );
		nClauseSelect.ajouterElement( nElement_7 );

		WDDescRequeteWDR.Rubrique nElement_8 = new WDDescRequeteWDR.Rubrique();
		nElement_8.setNom( "PCH_TypeCamions" );
		nElement_8.setAlias( "PCH_TypeCamions" );
		nElement_8.setNomFichier( "PreparationCh" );
		nElement_8.setAliasFichier( "PreparationCh" );
		nClauseSelect.ajouterElement( nElement_8 );

		WDDescRequeteWDR.Rubrique nElement_9 = new WDDescRequeteWDR.Rubrique();
		nElement_9.setNom( "PCH_Facturation" );
		nElement_9.setAlias( "PCH_Facturation" );
		nElement_9.setNomFichier( "PreparationCh" );
		nElement_9.setAliasFichier( "PreparationCh" );
		nClauseSelect.ajouterElement( nElement_9 );

		WDDescRequeteWDR.Rubrique nElement_10 = new WDDescRequeteWDR.Rubrique();
		nElement_10.setNom( "PCH_Periode" );
		nElement_10.setAlias( "PCH_Periode" );
		nElement_10.setNomFichier( "PreparationCh" );
		nElement_10.setAliasFichier( "PreparationCh" );
		nClauseSelect.ajouterElement( nElement_10 );

		WDDescRequeteWDR.Rubrique nElement_11 = new WDDescRequeteWDR.Rubrique();
		nElement_11.setNom( "PCH_ResConforme" );
		nElement_11.setAlias( "PCH_ResConforme" );
		nElement_11.setNomFichier( "PreparationCh" );
		nElement_11.setAliasFichier( "PreparationCh" );
		nClauseSelect.ajouterElement( nElement_11 );

		WDDescRequeteWDR.Rubrique nElement_12 = new WDDescRequeteWDR.Rubrique();
		nElement_12.setNom( "PCH_IDEvenements" );
		nElement_12.setAlias( "PCH_IDEvenements" );
		nElement_12.setNomFichier( "PreparationCh" );
		nElement_12.setAliasFichier( "PreparationCh" );
		nClauseSelect.ajouterElement( nElement_12 );

		WDDescRequeteWDR.Rubrique nElement_13 = new WDDescRequeteWDR.Rubrique();
		nElement_13.setNom( "PCH_IDUtilisateur" );
		nElement_13.setAlias( "PCH_IDUtilisateur" );
		nElement_13.setNomFichier( "PreparationCh" );
		nElement_13.setAliasFichier( "PreparationCh" );
		nClauseSelect.ajouterElement( nElement_13 );

		WDDescRequeteWDR.Rubrique nElement_14 = new WDDescRequeteWDR.Rubrique();
		nElement_14.setNom( "PCH_EmplEau" );
		nElement_14.setAlias( "PCH_EmplEau" );
		nElement_14.setNomFichier( "PreparationCh" );
		nElement_14.setAliasFichier( "PreparationCh" );
		nClauseSelect.ajouterElement( nElement_14 );

		WDDescRequeteWDR.Rubrique nElement_15 = new WDDescRequeteWDR.Rubrique();
		nElement_15.setNom( "PCH_EmplCles" );
		nElement_15.setAlias( "PCH_EmplCles" );
		nElement_15.setNomFichier( "PreparationCh" );
		nElement_15.setAliasFichier( "PreparationCh" );
		nClauseSelect.ajouterElement( nElement_15 );

		WDDescRequeteWDR.Rubrique nElement_16 = new WDDescRequeteWDR.Rubrique();
		nElement_16.setNom( "PCH_Facturer" );
		nElement_16.setAlias( "PCH_Facturer" );
		nElement_16.setNomFichier( "PreparationCh" );
		nElement_16.setAliasFichier( "PreparationCh" );
		nClauseSelect.ajouterElement( nElement_16 );

		WDDescRequeteWDR.Rubrique nElement_17 = new WDDescRequeteWDR.Rubrique();
		nElement_17.setNom( "PCH_Duree" );
		nElement_17.setAlias( "PCH_Duree" );
		nElement_17.setNomFichier( "PreparationCh" );
		nElement_17.setAliasFichier( "PreparationCh" );
		nClauseSelect.ajouterElement( nElement_17 );

		WDDescRequeteWDR.Rubrique nElement_18 = new WDDescRequeteWDR.Rubrique();
		nElement_18.setNom( "PCH_NotesNC" );
		nElement_18.setAlias( "PCH_NotesNC" );
		nElement_18.setNomFichier( "PreparationCh" );
		nElement_18.setAliasFichier( "PreparationCh" );
		nClauseSelect.ajouterElement( nElement_18 );

		WDDescRequeteWDR.Rubrique nElement_19 = new WDDescRequeteWDR.Rubrique();
		nElement_19.setNom( "PCH_HeureCreation" );
		nElement_19.setAlias( "PCH_HeureCreation" );
		nElement_19.setNomFichier( "PreparationCh" );
		nElement_19.setAliasFichier( "PreparationCh" );
		nClauseSelect.ajouterElement( nElement_19 );

		WDDescRequeteWDR.Rubrique nElement_20 = new WDDescRequeteWDR.Rubrique();
		nElement_20.setNom( "PCH_DateModif" );
		nElement_20.setAlias( "PCH_DateModif" );
		nElement_20.setNomFichier( "PreparationCh" );
		nElement_20.setAliasFichier( "PreparationCh" );
		nClauseSelect.ajouterElement( nElement_20 );

		WDDescRequeteWDR.Rubrique nElement_21 = new WDDescRequeteWDR.Rubrique();
		nElement_21.setNom( "PCH_HeureModif" );
		nElement_21.setAlias( "PCH_HeureModif" );
		nElement_21.setNomFichier( "PreparationCh" );
		nElement_21.setAliasFichier( "PreparationCh" );
		nClauseSelect.ajouterElement( nElement_21 );

		// The FROM clause holds a single table entry, matching the single name returned by
		// getNomFichier for index 0.
		WDDescRequeteWDR.From nClauseFrom = new WDDescRequeteWDR.From();
				WDDescRequeteWDR.Fichier nElement_22 = new WDDescRequeteWDR.Fichier();
		nElement_22.setNom( "PreparationCh" );
		nElement_22.setAlias( "PreparationCh" );
		nClauseFrom.ajouterElement( nElement_22 );

		// Root of the tree; SELECT and FROM are attached here, before the WHERE tree is built
		// below.
		WDDescRequeteWDR.Requete nRacine = new WDDescRequeteWDR.Requete(1);
		nRacine.ajouterClause(nClauseSelect);
		nRacine.ajouterClause(nClauseFrom);
				// The AND node carries the full condition text, and its two children are the
				// equality tests attached below; with PIDPreparationCh 5 and PIDDevis 12, a row
				// with identifier 5 and quote 12 is returned, while a row with identifier 5 and
				// quote 13 is excluded.
				WDDescRequeteWDR.Expression nExpres_24 = new WDDescRequeteWDR.Expression(24,"AND","PreparationCh.IDPreparationCh = {PIDPreparationCh}\r\n\tAND\tPreparationCh.PCH_IDDevis = {PIDDevis}");
				WDDescRequeteWDR.Expression nExpres_9 = new WDDescRequeteWDR.Expression(9,"=","PreparationCh.IDPreparationCh = {PIDPreparationCh}");
		// Unlike the select list, this column is named with its table prefix, as it appears in the
		// condition text.
		WDDescRequeteWDR.Rubrique nElement_26 = new WDDescRequeteWDR.Rubrique();
		nElement_26.setNom( "PreparationCh.IDPreparationCh" );
		nElement_26.setAlias( "IDPreparationCh" );
		nElement_26.setNomFichier( "PreparationCh" );
		nElement_26.setAliasFichier( "PreparationCh" );
		nExpres_9.ajouterElement( nElement_26 );

		// The parameter name matches the SQL placeholder without its #0 suffix.
		WDDescRequeteWDR.Parametre nElement_25 = new WDDescRequeteWDR.Parametre();
		nElement_25.setNom( "PIDPreparationCh" );
		nExpres_9.ajouterElement( nElement_25 );
		nExpres_24.ajouterElement( nExpres_9 );
				// The second equality test is built the same way as the first, pairing the quote
				// column with the PIDDevis parameter before being added as the AND node's second
				// child.
				WDDescRequeteWDR.Expression nExpres_9_Bis = new WDDescRequeteWDR.Expression(9,"=","PreparationCh.PCH_IDDevis = {PIDDevis}");
		WDDescRequeteWDR.Rubrique nElement_28 = new WDDescRequeteWDR.Rubrique();
		nElement_28.setNom( "PreparationCh.PCH_IDDevis" );
		nElement_28.setAlias( "PCH_IDDevis" );
		nElement_28.setNomFichier( "PreparationCh" );
		nElement_28.setAliasFichier( "PreparationCh" );
		nExpres_9_Bis.ajouterElement( nElement_28 );

		WDDescRequeteWDR.Parametre nElement_27 = new WDDescRequeteWDR.Parametre();
		nElement_27.setNom( "PIDDevis" );
		nExpres_9_Bis.ajouterElement( nElement_27 );
		nExpres_24.ajouterElement( nExpres_9_Bis );
		// The WHERE clause holds only the AND node, which carries both tests.
		WDDescRequeteWDR.Where nClauseWhere = new WDDescRequeteWDR.Where();
		nClauseWhere.ajouterElement(nExpres_24);
		nRacine.ajouterClause(nClauseWhere);
		return nRacine;
	}

}
