/*
 * Describes a query on the DemandedDevis file that returns DDV_IDDevis, DDV_SelTypeDemande and
 * DDV_DemandeOK for rows matching a given pIDDevis and pType whose DDV_DemandeOK equals 2. The
 * query is given twice: once as SQL text and once as a tree of Select, From and Where clauses
 * built by initArbre. Both forms repeat the same columns and filter, so changing one without the
 * other leaves them describing different queries. The name getters and getIdWDR tie the
 * description to the rqcherchedemandes resource and the DemandedDevis file.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Description de la requète <i>RqChercheDemandes</i>.<br>
 *
 * <br>Généré à partir de : <b>rqcherchedemandes.wdr</b> 
 */
public class GWDRRqChercheDemandes extends WDDescRequeteWDR {

	@Override
	public String getNomFichierWDR()	
	{
		return "rqcherchedemandes";
	}

	@Override
	public String getNomLogique()		
	{
		return "RqChercheDemandes";
	}

	@Override
	public String getNomFichier(int p_iIndice)
	{
		// Only index 0 maps to a file, so the query uses the single file DemandedDevis; any other
		// index, negative ones included, falls through and returns null.
		switch(p_iIndice)
		{
			case 0: return "DemandedDevis";
		}
		return null;
	}

	@Override
	public String getAliasFichier(int p_iIndice)
	{
		// The alias equals the file name, so the tree's Rubrique and Fichier nodes can use the
		// same string for both.
		switch(p_iIndice)
		{
			case 0: return "DemandedDevis";
		}
		return null;		
	}

	@Override
	public String getCodeSQLOriginal()
	{
		// The placeholders are numbered in order of appearance, {pIDDevis#0} then {pType#1}, while
		// the third condition compares with the fixed value 2 and needs no parameter.
		return " SELECT  DemandedDevis.DDV_IDDevis AS DDV_IDDevis,\t DemandedDevis.DDV_SelTypeDemande AS DDV_SelTypeDemande,\t DemandedDevis.DDV_DemandeOK AS DDV_DemandeOK  FROM  DemandedDevis  WHERE   DemandedDevis.DDV_IDDevis = {pIDDevis#0} AND\tDemandedDevis.DDV_SelTypeDemande = {pType#1} AND\tDemandedDevis.DDV_DemandeOK = 2";
	}

	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		Select select=new Select();
		select.setType(1);
		// Each selected column records its bare name, its alias and the file it comes from, one
		// node per column in the same order as the SQL select list.
		Rubrique rub_DDV_IDDevis=new Rubrique();
		rub_DDV_IDDevis.setNom("DDV_IDDevis");
		rub_DDV_IDDevis.setAlias("DDV_IDDevis");
		rub_DDV_IDDevis.setNomFichier("DemandedDevis");
		rub_DDV_IDDevis.setAliasFichier("DemandedDevis");
		select.ajouterElement(rub_DDV_IDDevis);
		Rubrique rub_DDV_SelTypeDemande=new Rubrique();
		rub_DDV_SelTypeDemande.setNom("DDV_SelTypeDemande");
		rub_DDV_SelTypeDemande.setAlias("DDV_SelTypeDemande");
		rub_DDV_SelTypeDemande.setNomFichier("DemandedDevis");
		rub_DDV_SelTypeDemande.setAliasFichier("DemandedDevis");
		select.ajouterElement(rub_DDV_SelTypeDemande);
		Rubrique rub_DDV_DemandeOK=new Rubrique();
		rub_DDV_DemandeOK.setNom("DDV_DemandeOK");
		rub_DDV_DemandeOK.setAlias("DDV_DemandeOK");
		rub_DDV_DemandeOK.setNomFichier("DemandedDevis");
		rub_DDV_DemandeOK.setAliasFichier("DemandedDevis");
		select.ajouterElement(rub_DDV_DemandeOK);
		From from=new From();
		Fichier file_DemandedDevis=new Fichier();
		file_DemandedDevis.setNom("DemandedDevis");
		file_DemandedDevis.setAlias("DemandedDevis");
		from.ajouterElement(file_DemandedDevis);
		// The clauses are added Select, then From, and the Where clause is only attached at the
		// end, after its expression tree is complete.
		Requete requete=new Requete(1);
		requete.ajouterClause(select);
		requete.ajouterClause(from);
		// The three conditions form a nested tree: the root AND takes expression_AND1 (IDDevis =
		// pIDDevis AND SelTypeDemande = pType) as its first operand and the DemandeOK = 2 test as
		// its second, in the order ajouterElement is called.
		Expression expression_Root=new Expression(24,"AND","DemandedDevis.DDV_IDDevis = {pIDDevis}\r\n\tAND\tDemandedDevis.DDV_SelTypeDemande = {pType}\r\n\tAND\tDemandedDevis.DDV_DemandeOK = 2");
		Expression expression_AND1=new Expression(24,"AND","DemandedDevis.DDV_IDDevis = {pIDDevis}\r\n\tAND\tDemandedDevis.DDV_SelTypeDemande = {pType}");
		Expression expression_EQ1=new Expression(9,"=","DemandedDevis.DDV_IDDevis = {pIDDevis}");
		// Inside the filter the column name is qualified with the file name, unlike the select
		// list, while the alias stays bare.
		Rubrique rub_DDV_IDDevis1=new Rubrique();
		rub_DDV_IDDevis1.setNom("DemandedDevis.DDV_IDDevis");
		rub_DDV_IDDevis1.setAlias("DDV_IDDevis");
		rub_DDV_IDDevis1.setNomFichier("DemandedDevis");
		rub_DDV_IDDevis1.setAliasFichier("DemandedDevis");
		expression_EQ1.ajouterElement(rub_DDV_IDDevis1);
		// The parameter node carries only a name; its value is not set here.
		Parametre param_pIDDevis=new Parametre();
		param_pIDDevis.setNom("pIDDevis");
		expression_EQ1.ajouterElement(param_pIDDevis);
		expression_AND1.ajouterElement(expression_EQ1);
		Expression expression_EQ2=new Expression(9,"=","DemandedDevis.DDV_SelTypeDemande = {pType}");
		Rubrique rub_DDV_SelTypeDemande1=new Rubrique();
		rub_DDV_SelTypeDemande1.setNom("DemandedDevis.DDV_SelTypeDemande");
		rub_DDV_SelTypeDemande1.setAlias("DDV_SelTypeDemande");
		rub_DDV_SelTypeDemande1.setNomFichier("DemandedDevis");
		rub_DDV_SelTypeDemande1.setAliasFichier("DemandedDevis");
		expression_EQ2.ajouterElement(rub_DDV_SelTypeDemande1);
		Parametre param_pType=new Parametre();
		param_pType.setNom("pType");
		expression_EQ2.ajouterElement(param_pType);
		expression_AND1.ajouterElement(expression_EQ2);
		expression_Root.ajouterElement(expression_AND1);
		Expression expression_EQ3=new Expression(9,"=","DemandedDevis.DDV_DemandeOK = 2");
		Rubrique rub_DDV_DemandeOK1=new Rubrique();
		rub_DDV_DemandeOK1.setNom("DemandedDevis.DDV_DemandeOK");
		rub_DDV_DemandeOK1.setAlias("DDV_DemandeOK");
		rub_DDV_DemandeOK1.setNomFichier("DemandedDevis");
		rub_DDV_DemandeOK1.setAliasFichier("DemandedDevis");
		expression_EQ3.ajouterElement(rub_DDV_DemandeOK1);
		// The constant 2 is stored as the string "2" together with a type code rather than as a
		// number.
		Literal literal_2=new Literal();
		literal_2.setValeur("2");
		literal_2.setTypeWL(8);
		expression_EQ3.ajouterElement(literal_2);
		expression_Root.ajouterElement(expression_EQ3);
		// Where receives only the root expression; the other conditions are reached through its
		// children.
		Where where=new Where();
		where.ajouterElement(expression_Root);
		requete.ajouterClause(where);
		return requete;
	}

	@Override
	public int getIdWDR()
	{
		// Points at the raw resource with the same base name that getNomFichierWDR returns.
		return com.fendenex.prepa_devis.R.raw.rqcherchedemandes;
	}
}
