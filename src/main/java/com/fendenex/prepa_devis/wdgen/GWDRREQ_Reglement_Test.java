/*
 * Describes a fixed, read-only query on the Reglements table to the WDDescRequeteWDR base class in
 * two forms: a tree of clause objects and SQL text. initArbre builds a Requete with three clauses:
 * a SELECT of fourteen Reglements columns, a FROM on that one table, and a limit of 100 rows. The
 * two file getters answer by table index for that single table. The other getters return the
 * query's logical name, its resource name, its Android raw resource id and its SQL text. Every
 * method rebuilds or returns constants on each call, so no state is shared between calls.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Reglement_Test extends WDDescRequeteWDR
{

	@Override
	public WDDescRequeteWDR.Requete initArbre()
		throws WDInvalidSQLException
	{
		WDDescRequeteWDR.Requete requete0 = new WDDescRequeteWDR.Requete(1);

		WDDescRequeteWDR.Select select1 = new WDDescRequeteWDR.Select();

		select1.setType(1);

		// Because each column is aliased to its own name, result columns keep the table's column
		// names. The table name and table alias given here must match the single From entry below.
		WDDescRequeteWDR.Rubrique rubrique2 = new WDDescRequeteWDR.Rubrique();
		rubrique2.setNom("IDReglements");
		rubrique2.setAlias("IDReglements");
		rubrique2.setNomFichier("Reglements");
		rubrique2.setAliasFichier("Reglements");
		select1.ajouterElement(rubrique2);

		WDDescRequeteWDR.Rubrique rubrique3 = new WDDescRequeteWDR.Rubrique();
		rubrique3.setNom("RG_Date");
		rubrique3.setAlias("RG_Date");
		rubrique3.setNomFichier("Reglements");
		rubrique3.setAliasFichier("Reglements");
		select1.ajouterElement(rubrique3);

		WDDescRequeteWDR.Rubrique rubrique4 = new WDDescRequeteWDR.Rubrique();
		rubrique4.setNom("RG_IDClients");
		rubrique4.setAlias("RG_IDClients");
		rubrique4.setNomFichier("Reglements");
		rubrique4.setAliasFichier("Reglements");
		select1.ajouterElement(rubrique4);

		WDDescRequeteWDR.Rubrique rubrique5 = new WDDescRequeteWDR.Rubrique();
		rubrique5.setNom("RG_IDFactures");
		rubrique5.setAlias("RG_IDFactures");
		rubrique5.setNomFichier("Reglements");
		rubrique5.setAliasFichier("Reglements");
		select1.ajouterElement(rubrique5);

		WDDescRequeteWDR.Rubrique rubrique6 = new WDDescRequeteWDR.Rubrique();
		rubrique6.setNom("RG_Paiement");
		rubrique6.setAlias("RG_Paiement");
		rubrique6.setNomFichier("Reglements");
		rubrique6.setAliasFichier("Reglements");
		select1.ajouterElement(rubrique6);

		WDDescRequeteWDR.Rubrique rubrique7 = new WDDescRequeteWDR.Rubrique();
		rubrique7.setNom("RG_Commentaires");
		rubrique7.setAlias("RG_Commentaires");
		rubrique7.setNomFichier("Reglements");
		rubrique7.setAliasFichier("Reglements");
		select1.ajouterElement(rubrique7);

		WDDescRequeteWDR.Rubrique rubrique8 = new WDDescRequeteWDR.Rubrique();
		rubrique8.setNom("RG_Montant");
		rubrique8.setAlias("RG_Montant");
		rubrique8.setNomFichier("Reglements");
		rubrique8.setAliasFichier("Reglements");
		select1.ajouterElement(rubrique8);

		WDDescRequeteWDR.Rubrique rubrique9 = new WDDescRequeteWDR.Rubrique();
		rubrique9.setNom("RG_NumBanque");
		rubrique9.setAlias("RG_NumBanque");
		rubrique9.setNomFichier("Reglements");
		rubrique9.setAliasFichier("Reglements");
		select1.ajouterElement(rubrique9);

		WDDescRequeteWDR.Rubrique rubrique10 = new WDDescRequeteWDR.Rubrique();
		rubrique10.setNom("RG_Transfere");
		rubrique10.setAlias("RG_Transfere");
		rubrique10.setNomFichier("Reglements");
		rubrique10.setAliasFichier("Reglements");
		select1.ajouterElement(rubrique10);

		WDDescRequeteWDR.Rubrique rubrique11 = new WDDescRequeteWDR.Rubrique();
		rubrique11.setNom("RG_IDBanques");
		rubrique11.setAlias("RG_IDBanques");
		rubrique11.setNomFichier("Reglements");
		rubrique11.setAliasFichier("Reglements");
		select1.ajouterElement(rubrique11);

		WDDescRequeteWDR.Rubrique rubrique12 = new WDDescRequeteWDR.Rubrique();
		rubrique12.setNom("RG_ATransferer");
		rubrique12.setAlias("RG_ATransferer");
		rubrique12.setNomFichier("Reglements");
		rubrique12.setAliasFichier("Reglements");
		select1.ajouterElement(rubrique12);

		WDDescRequeteWDR.Rubrique rubrique13 = new WDDescRequeteWDR.Rubrique();
		rubrique13.setNom("RG_Automatique");
		rubrique13.setAlias("RG_Automatique");
		rubrique13.setNomFichier("Reglements");
		rubrique13.setAliasFichier("Reglements");
		select1.ajouterElement(rubrique13);

		WDDescRequeteWDR.Rubrique rubrique14 = new WDDescRequeteWDR.Rubrique();
		rubrique14.setNom("RG_DateTransfert");
		rubrique14.setAlias("RG_DateTransfert");
		rubrique14.setNomFichier("Reglements");
		rubrique14.setAliasFichier("Reglements");
		select1.ajouterElement(rubrique14);

		WDDescRequeteWDR.Rubrique rubrique15 = new WDDescRequeteWDR.Rubrique();
		rubrique15.setNom("RG_ExclureCalcul");
		rubrique15.setAlias("RG_ExclureCalcul");
		rubrique15.setNomFichier("Reglements");
		rubrique15.setAliasFichier("Reglements");
		select1.ajouterElement(rubrique15);

		requete0.ajouterClause(select1);

		WDDescRequeteWDR.From from16 = new WDDescRequeteWDR.From();

		// Only one table is read, and no WHERE or join is added, so every Reglements row qualifies
		// before the limit is applied.
		WDDescRequeteWDR.Fichier fichier17 = new WDDescRequeteWDR.Fichier();
		fichier17.setNom("Reglements");
		fichier17.setAlias("Reglements");
		from16.ajouterElement(fichier17);

		requete0.ajouterClause(from16);

		// Caps the result at 100 rows starting at offset 0, which matches TOP 100 in
		// getCodeSQLOriginal. Changing the count here without changing the text, or the reverse,
		// leaves the tree and the text describing different queries.
		WDDescRequeteWDR.Limit limit18 = new WDDescRequeteWDR.Limit();
		limit18.setType(1);
		limit18.setNbEnregs(100);
		limit18.setOffset(0);
		requete0.ajouterClause(limit18);
		return requete0;
	}

	@Override
	public String getAliasFichier(int p_indice)
	{
		String[] LISTE_ALIAS =
		{
		"Reglements", 
		};
		if(((p_indice >=0)&&(p_indice <=0))== false) return null;
		return LISTE_ALIAS[p_indice];
	}

	@Override
	public String getNomFichier(int p_indice)
	{
		String[] LISTE_NOMFICHIER =
		{
		"Reglements", 
		};
		if(((p_indice >=0)&&(p_indice <=0))== false) return null;
		return LISTE_NOMFICHIER[p_indice];
	}

	@Override
	public String getNomLogique()
	{
		return "REQ_Reglement_Test";
	}

	@Override
	public String getNomFichierWDR()
	{
		return "req_reglement_test";
	}

	@Override
	public int getIdWDR()
	{
		// Points at the Android raw resource req_reglement_test, the same name that
		// getNomFichierWDR returns, so the two need to be renamed together.
		return com.fendenex.prepa_devis.R.raw.req_reglement_test;
	}

	@Override
	public String getCodeSQLOriginal()
	{
		// Lists the columns in the same order as the Select in initArbre, separated by tab
		// characters. TOP 100 corresponds to the Limit clause built there.
		return " SELECT TOP 100  Reglements.IDReglements AS IDReglements,\t Reglements.RG_Date AS RG_Date,\t Reglements.RG_IDClients AS RG_IDClients,\t Reglements.RG_IDFactures AS RG_IDFactures,\t Reglements.RG_Paiement AS RG_Paiement,\t Reglements.RG_Commentaires AS RG_Commentaires,\t Reglements.RG_Montant AS RG_Montant,\t Reglements.RG_NumBanque AS RG_NumBanque,\t Reglements.RG_Transfere AS RG_Transfere,\t Reglements.RG_IDBanques AS RG_IDBanques,\t Reglements.RG_ATransferer AS RG_ATransferer,\t Reglements.RG_Automatique AS RG_Automatique,\t Reglements.RG_DateTransfert AS RG_DateTransfert,\t Reglements.RG_ExclureCalcul AS RG_ExclureCalcul  FROM  Reglements";
	}
}
