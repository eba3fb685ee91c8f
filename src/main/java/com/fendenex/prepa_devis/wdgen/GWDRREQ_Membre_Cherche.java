/*
 * Describes a query listing the ID, CD_Nom and CD_Prenom columns of the Conducteurs rows whose ID
 * is in the PIDConducteurs parameter. initArbre gives it as a clause tree and getCodeSQLOriginal
 * as SQL text, and the two must be kept in step by hand. The other methods give the query's
 * resource id, file name, logical name and its single table at index 0.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Membre_Cherche extends WDDescRequeteWDR {
	
	public Requete initArbre() throws WDInvalidSQLException		{
		Select filascfg1 = new Select ();
		filascfg1.setType(1);
		Rubrique rubascfg1 = new Rubrique ();
		rubascfg1.setNom("IDConducteurs");
		rubascfg1.setAlias("IDConducteurs");
		rubascfg1.setNomFichier("Conducteurs");
		rubascfg1.setAliasFichier("Conducteurs");
		filascfg1.ajouterElement(rubascfg1);
		Rubrique rubascfg2 = new Rubrique ();
		rubascfg2.setNom("CD_Nom");
		rubascfg2.setAlias("CD_Nom");
		rubascfg2.setNomFichier("Conducteurs");
		rubascfg2.setAliasFichier("Conducteurs");
		filascfg1.ajouterElement(rubascfg2);
		Rubrique rubascfg3 = new Rubrique ();
		rubascfg3.setNom("CD_Prenom");
		rubascfg3.setAlias("CD_Prenom");
		rubascfg3.setNomFichier("Conducteurs");
		rubascfg3.setAliasFichier("Conducteurs");
		filascfg1.ajouterElement(rubascfg3);
		From fclafrom1 = new From ();
		Fichier fclafichier4 = new Fichier ();
		fclafichier4.setNom("Conducteurs");
		fclafichier4.setAlias("Conducteurs");
		fclafrom1.ajouterElement(fclafichier4);
		Requete requete = new Requete (1);
		requete.ajouterClause(filascfg1);
		requete.ajouterClause(fclafrom1);
		// The IN node has the column and the PIDConducteurs parameter as its children. The two
		// options below record one expression inside the parentheses and, as the SQL text shows, a
		// plain IN rather than NOT IN.
		Expression fclawhere1 = new Expression (22,"IN", "Conducteurs.IDConducteurs IN ({PIDConducteurs})");
		Rubrique rublwhe5 = new Rubrique ();
		rublwhe5.setNom("Conducteurs.IDConducteurs");
		rublwhe5.setAlias("IDConducteurs");
		rublwhe5.setNomFichier("Conducteurs");
		rublwhe5.setAliasFichier("Conducteurs");
		fclawhere1.ajouterElement(rublwhe5);
		Parametre paramwhe6 = new Parametre ();
		paramwhe6.setNom("PIDConducteurs");
		fclawhere1.ajouterElement(paramwhe6);
		fclawhere1.ajouterOption(EWDOptionRequete.NB_EXPRESSIONS_IN,"1");
		fclawhere1.ajouterOption(EWDOptionRequete.NOT_IN,"0");
		// No ORDER BY is added, so this query does not fix the row order.
		Where fclawhere7 = new Where ();
		fclawhere7.ajouterElement(fclawhere1);
		requete.ajouterClause(fclawhere7);
		return requete;
	}

	public String getCodeSQLOriginal()		{
		// #0 numbers the only parameter, and the text ends with the WHERE clause just as the tree
		// does.
		return " SELECT  Conducteurs.IDConducteurs AS IDConducteurs,\t Conducteurs.CD_Nom AS CD_Nom,\t Conducteurs.CD_Prenom AS CD_Prenom  FROM  Conducteurs  WHERE   Conducteurs.IDConducteurs IN ({PIDConducteurs#0}) ";
	}

	public int getIdWDR()		{
		return com.fendenex.prepa_devis.R.raw.req_membre_cherche;
	}

	public String getNomFichierWDR()		{
		return "req_membre_cherche";
	}

	public String getNomLogique()		{
		return "REQ_Membre_Cherche";
	}

	/**
	 * Index 0 is the sole file; any other index returns null.
	 */
	public String getAliasFichier(int piIndiceFichier)		{
		switch(piIndiceFichier)
			{
			case 0:
				return "Conducteurs";
			default:
				return null;
			}
	}

	public String getNomFichier(int piIndiceFichier)		{
		switch(piIndiceFichier)
			{
			case 0:
				return "Conducteurs";
			default:
				return null;
			}
	}

}
