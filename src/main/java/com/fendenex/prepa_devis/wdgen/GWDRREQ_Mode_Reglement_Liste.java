/*
 * Describes an unfiltered query that reads the IDPaiement and PA_Nom columns of every Paiement
 * row. initArbre gives it as a clause tree and getCodeSQLOriginal as SQL text. The other methods
 * give its resource id, its names and the one table at index 0.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Mode_Reglement_Liste extends WDDescRequeteWDR {
	
	public Requete initArbre() throws WDInvalidSQLException		{
		Select filascfg1 = new Select ();
		filascfg1.setType(1);
		Rubrique rubascfg1 = new Rubrique ();
		rubascfg1.setNom("IDPaiement");
		rubascfg1.setAlias("IDPaiement");
		rubascfg1.setNomFichier("Paiement");
		rubascfg1.setAliasFichier("Paiement");
		filascfg1.ajouterElement(rubascfg1);
		Rubrique rubascfg2 = new Rubrique ();
		rubascfg2.setNom("PA_Nom");
		rubascfg2.setAlias("PA_Nom");
		rubascfg2.setNomFichier("Paiement");
		rubascfg2.setAliasFichier("Paiement");
		filascfg1.ajouterElement(rubascfg2);
		From fclafrom1 = new From ();
		Fichier fclafichier3 = new Fichier ();
		fclafichier3.setNom("Paiement");
		fclafichier3.setAlias("Paiement");
		fclafrom1.ajouterElement(fclafichier3);
		// Only SELECT and FROM are added, so with no WHERE and no parameters the query returns all
		// rows. With no ORDER BY, their order is not fixed by this query.
		Requete requete = new Requete (1);
		requete.ajouterClause(filascfg1);
		requete.ajouterClause(fclafrom1);
		return requete;
	}

	public String getCodeSQLOriginal()		{
		return " SELECT  Paiement.IDPaiement AS IDPaiement,\t Paiement.PA_Nom AS PA_Nom  FROM  Paiement";
	}

	public int getIdWDR()		{
		return com.fendenex.prepa_devis.R.raw.req_mode_reglement_liste;
	}

	public String getNomFichierWDR()		{
		return "req_mode_reglement_liste";
	}

	public String getNomLogique()		{
		return "REQ_Mode_Reglement_Liste";
	}

	/**
	 * Any index other than 0 returns null.
	 */
	public String getAliasFichier(int piIndiceFichier)		{
		switch(piIndiceFichier)
			{
			case 0:
				return "Paiement";
			default:
				return null;
			}
	}

	public String getNomFichier(int piIndiceFichier)		{
		switch(piIndiceFichier)
			{
			case 0:
				return "Paiement";
			default:
				return null;
			}
	}

}
