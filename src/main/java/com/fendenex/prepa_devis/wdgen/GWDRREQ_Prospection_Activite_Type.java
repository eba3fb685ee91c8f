/*
 * Describes a read-only query over prospection_activite_type that returns each type's id and label
 * sorted by label. initArbre assembles SELECT, FROM and ORDER BY clauses into a tree that mirrors
 * the SQL text from getCodeSQLOriginal. The other overrides resolve the single file by number and
 * give the query's logical name and packaged resource. Every initArbre call builds a fresh tree,
 * and no state is kept between calls.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Prospection_Activite_Type extends WDDescRequeteWDR 
{
	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		Requete requete;
		Fichier oFichier;
		Select oSELECT;
		From oFROM;
		OrderBy oORDER;
		Rubrique oRubrique;

		// The loop body returns on its first pass, so the tree is built exactly once per call.
		for(;;)	{

		/* SELECT */
		oSELECT = new Select();
		oSELECT.setType( 1 );
			oRubrique = new Rubrique();
			oRubrique.setNom("IDprospection_activite_type");
			oRubrique.setAlias("IDprospection_activite_type");
			oRubrique.setNomFichier("prospection_activite_type");
			oRubrique.setAliasFichier("prospection_activite_type");

			oSELECT.ajouterElement(oRubrique);
			oRubrique = new Rubrique();
			oRubrique.setNom("Activite_Type");
			oRubrique.setAlias("Activite_Type");
			oRubrique.setNomFichier("prospection_activite_type");
			oRubrique.setAliasFichier("prospection_activite_type");

			oSELECT.ajouterElement(oRubrique);

		/* FROM */
		oFROM = new From();
			oFichier = new Fichier();
			oFichier.setNom("prospection_activite_type");
			oFichier.setAlias("prospection_activite_type");
			oFROM.ajouterElement(oFichier);
		// The Requete is created only after SELECT and FROM are filled. Clauses are then added in
		// SQL order: SELECT, FROM, then ORDER BY.
		requete = new Requete(1);
		requete.ajouterClause(oSELECT);
		requete.ajouterClause(oFROM);

		/* ORDER BY */
		oORDER = new OrderBy();
			oRubrique = new Rubrique();
			oRubrique.setNom("Activite_Type");
			oRubrique.setAlias("Activite_Type");
			oRubrique.setNomFichier("prospection_activite_type");
			oRubrique.setAliasFichier("prospection_activite_type");
					oRubrique.ajouterOption(EWDOptionRequete.TRI, "0" );
					// "1" equals the zero-based position of Activite_Type in the SELECT list
					// above, where IDprospection_activite_type is 0. Reordering those columns
					// would put the two out of step.
					oRubrique.ajouterOption(EWDOptionRequete.INDEX_RUB, "1" );
			oORDER.ajouterElement(oRubrique);
		requete.ajouterClause(oORDER);


		return requete;
		}
	}
	
	@Override
	public String getAliasFichier(int nNumeroFichier)
	{
		// Only file number 0 resolves because the query reads a single file; any other number
		// falls through to null.
		switch(nNumeroFichier) {
			case 0 : return "prospection_activite_type";
		}
		return null;
	}
	@Override
	public String getNomFichier(int nNumeroFichier)
	{
		switch(nNumeroFichier) {
			case 0 : return "prospection_activite_type";
		}
		return null;
	}
	@Override
	public String getNomLogique()
	{
		return "REQ_Prospection_Activite_Type";
	}
	@Override
	public int getIdWDR()
	{
		// Android raw resource identifier for the packaged query file whose name getNomFichierWDR
		// returns.
		return com.fendenex.prepa_devis.R.raw.req_prospection_activite_type;
	}
	@Override
	public String getNomFichierWDR()
	{
		return "req_prospection_activite_type";
	}
	@Override
	public String getCodeSQLOriginal()
	{
		return " SELECT  prospection_activite_type.IDprospection_activite_type AS IDprospection_activite_type,\t prospection_activite_type.Activite_Type AS Activite_Type  FROM  prospection_activite_type  ORDER BY  Activite_Type ASC";
	}
}
