/*
 * Describes one fixed, parameterised query on the prospection_activite table for the WDJava query
 * runtime. initArbre builds the query as an object tree: a Select clause of eleven columns, a From
 * clause naming that one table, and a Where clause. The Where condition is a left-nested chain of
 * AND expressions over five column-equals-parameter tests. The other overrides return the same
 * query as SQL text, its logical and resource names, its raw resource id, and the table name and
 * alias by position. The class holds no fields, so each call to initArbre builds a fresh tree and
 * shares nothing between calls.
 */
package com.fendenex.prepa_devis.wdgen;

import com.fendenex.prepa_devis.R;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Activite_Cherche extends WDDescRequeteWDR
{    
	  
    /**
     * Builds the query tree in a set order: Select, then From, then Where, each added to the
     * request only once it is complete. The locals are reused, and a new Rubrique or Parametre is
     * created before each use, so every column entry and operand is its own instance.
     */
    @Override
    public Requete initArbre() 
    	throws WDInvalidSQLException
    {
        ///////////////////////////////////
        // WDR integree dans l'exe
        ///////////////////////////////////
        Requete rReq = null;
        Select rSelect = null;
        Rubrique rRubrique = null;
        From rFrom = null;
        Fichier rFichier = null;
        Where rWhere = null;
        Parametre rParam = null;
        // Nine expression nodes make up the Where tree: four AND nodes (rExp, rExp2, rExp3, rExp4)
        // and five equality leaves (rExp5 to rExp9).
        Expression rExp = null;
        Expression rExp2 = null;
        Expression rExp3 = null;
        Expression rExp4 = null;
        Expression rExp5 = null;
        Expression rExp6 = null;
        Expression rExp7 = null;
        Expression rExp8 = null;
        Expression rExp9 = null;

        // requete
        rReq = new Requete(1); 
        // select : colonnes (champ ou expression sql) de la requete
        rSelect = new Select();
        rSelect.setType(1);
        // rubrique 1
        rRubrique = new Rubrique();
        // Each column's alias equals its name and its file alias equals the file name, so result
        // columns keep the table's own column names.
        rRubrique.setNom("IDprospection_activite");            
        rRubrique.setAlias("IDprospection_activite");
        rRubrique.setNomFichier("prospection_activite");            
        rRubrique.setAliasFichier("prospection_activite");
        rSelect.ajouterElement(rRubrique);
        // rubrique 2
        rRubrique = new Rubrique();
        rRubrique.setNom("compagnieID");            
        rRubrique.setAlias("compagnieID");
        rRubrique.setNomFichier("prospection_activite");            
        rRubrique.setAliasFichier("prospection_activite");
        rSelect.ajouterElement(rRubrique);
        // rubrique 3
        rRubrique = new Rubrique();
        rRubrique.setNom("Activite_Type_ID");            
        rRubrique.setAlias("Activite_Type_ID");
        rRubrique.setNomFichier("prospection_activite");            
        rRubrique.setAliasFichier("prospection_activite");
        rSelect.ajouterElement(rRubrique);
        // rubrique 4
        rRubrique = new Rubrique();
        rRubrique.setNom("Resume");            
        rRubrique.setAlias("Resume");
        rRubrique.setNomFichier("prospection_activite");            
        rRubrique.setAliasFichier("prospection_activite");
        rSelect.ajouterElement(rRubrique);
        // rubrique 5
        rRubrique = new Rubrique();
        rRubrique.setNom("Date_Echeance");            
        rRubrique.setAlias("Date_Echeance");
        rRubrique.setNomFichier("prospection_activite");            
        rRubrique.setAliasFichier("prospection_activite");
        rSelect.ajouterElement(rRubrique);
        // rubrique 6
        rRubrique = new Rubrique();
        rRubrique.setNom("cree_le");            
        rRubrique.setAlias("cree_le");
        rRubrique.setNomFichier("prospection_activite");            
        rRubrique.setAliasFichier("prospection_activite");
        rSelect.ajouterElement(rRubrique);
        // rubrique 7
        rRubrique = new Rubrique();
        rRubrique.setNom("cree_par_id");            
        rRubrique.setAlias("cree_par_id");
        rRubrique.setNomFichier("prospection_activite");            
        rRubrique.setAliasFichier("prospection_activite");
        rSelect.ajouterElement(rRubrique);
        // rubrique 8
        rRubrique = new Rubrique();
        rRubrique.setNom("assigne_a_id");            
        rRubrique.setAlias("assigne_a_id");
        rRubrique.setNomFichier("prospection_activite");            
        rRubrique.setAliasFichier("prospection_activite");
        rSelect.ajouterElement(rRubrique);
        // rubrique 9
        rRubrique = new Rubrique();
        rRubrique.setNom("modifie_le");            
        rRubrique.setAlias("modifie_le");
        rRubrique.setNomFichier("prospection_activite");            
        rRubrique.setAliasFichier("prospection_activite");
        rSelect.ajouterElement(rRubrique);
        // rubrique 10
        rRubrique = new Rubrique();
        rRubrique.setNom("etat_id");            
        rRubrique.setAlias("etat_id");
        rRubrique.setNomFichier("prospection_activite");            
        rRubrique.setAliasFichier("prospection_activite");
        rSelect.ajouterElement(rRubrique);
        // rubrique 11
        rRubrique = new Rubrique();
        rRubrique.setNom("notes");            
        rRubrique.setAlias("notes");
        rRubrique.setNomFichier("prospection_activite");            
        rRubrique.setAliasFichier("prospection_activite");
        rSelect.ajouterElement(rRubrique);
        // The Select is attached only after all eleven columns have been appended, in the same
        // order as the column list in getCodeSQLOriginal.
        rReq.ajouterClause(rSelect);
        
        // selection 1 des fichiers
        rFrom = new From();
        // Fichier prospection_activite
        rFichier = new Fichier();
        // The name and alias match what getNomFichier and getAliasFichier return for position 0.
        rFichier.setNom("prospection_activite");
        rFichier.setAlias("prospection_activite");        
        rFrom.ajouterElement(rFichier);
        
        rReq.ajouterClause(rFrom);
        
        // where
        rWhere = new Where();
            
            // Root of the condition, combining rExp2 with rExp9. Each AND node's text repeats the
            // whole condition it covers: rExp4 covers the first two tests, rExp3 the first three,
            // rExp2 four and rExp all five. The tree therefore reads ((((id AND company) AND
            // creator) AND assignee) AND state).
            rExp = new Expression(24, "AND", "prospection_activite.IDprospection_activite = {PIDprospection_activite}\r\n\tAND\tprospection_activite.compagnieID = {PCompagnieID}\r\n\tAND\tprospection_activite.cree_par_id = {PCree_par_id}\r\n\tAND\tprospection_activite.assigne_a_id = {PAssigne_a_id}\r\n\tAND\tprospection_activite.etat_id = {PEtat_id}");
                rExp2 = new Expression(24, "AND", "prospection_activite.IDprospection_activite = {PIDprospection_activite}\r\n\tAND\tprospection_activite.compagnieID = {PCompagnieID}\r\n\tAND\tprospection_activite.cree_par_id = {PCree_par_id}\r\n\tAND\tprospection_activite.assigne_a_id = {PAssigne_a_id}");
                    rExp3 = new Expression(24, "AND", "prospection_activite.IDprospection_activite = {PIDprospection_activite}\r\n\tAND\tprospection_activite.compagnieID = {PCompagnieID}\r\n\tAND\tprospection_activite.cree_par_id = {PCree_par_id}");
                        rExp4 = new Expression(24, "AND", "prospection_activite.IDprospection_activite = {PIDprospection_activite}\r\n\tAND\tprospection_activite.compagnieID = {PCompagnieID}");
                            // Leaf test: the column is added first as the left operand, then the
                            // parameter as the right operand. The same order is used for every
                            // leaf below.
                            rExp5 = new Expression(9, "=", "prospection_activite.IDprospection_activite = {PIDprospection_activite}");
                                rRubrique = new Rubrique();
                                rRubrique.setNom("prospection_activite.IDprospection_activite");            
                                rRubrique.setAlias("IDprospection_activite");
                                rRubrique.setNomFichier("prospection_activite");            
                                rRubrique.setAliasFichier("prospection_activite");
                                rExp5.ajouterElement(rRubrique);
                                
                                rParam = new Parametre();
                                // The parameter name is the placeholder from the expression text
                                // without braces, here PIDprospection_activite for
                                // {PIDprospection_activite}.
                                rParam.setNom("PIDprospection_activite");
                                rExp5.ajouterElement(rParam);
                            // rExp5 becomes the left operand of rExp4 and rExp6 the right,
                            // matching their order in rExp4's text.
                            rExp4.ajouterElement(rExp5);
                            rExp6 = new Expression(9, "=", "prospection_activite.compagnieID = {PCompagnieID}");
                                rRubrique = new Rubrique();
                                rRubrique.setNom("prospection_activite.compagnieID");            
                                rRubrique.setAlias("compagnieID");
                                rRubrique.setNomFichier("prospection_activite");            
                                rRubrique.setAliasFichier("prospection_activite");
                                rExp6.ajouterElement(rRubrique);
                                
                                rParam = new Parametre();
                                rParam.setNom("PCompagnieID");
                                rExp6.ajouterElement(rParam);
                            rExp4.ajouterElement(rExp6);
                        // The two-test node rExp4 is attached as the left operand of rExp3 before
                        // rExp7 is built as its right operand.
                        rExp3.ajouterElement(rExp4);
                        rExp7 = new Expression(9, "=", "prospection_activite.cree_par_id = {PCree_par_id}");
                            rRubrique = new Rubrique();
                            rRubrique.setNom("prospection_activite.cree_par_id");            
                            rRubrique.setAlias("cree_par_id");
                            rRubrique.setNomFichier("prospection_activite");            
                            rRubrique.setAliasFichier("prospection_activite");
                            rExp7.ajouterElement(rRubrique);
                            
                            rParam = new Parametre();
                            rParam.setNom("PCree_par_id");
                            rExp7.ajouterElement(rParam);
                        rExp3.ajouterElement(rExp7);
                    // The same pattern repeats one level up: the three-test node rExp3 goes on the
                    // left of rExp2 and the assignee test rExp8 on the right.
                    rExp2.ajouterElement(rExp3);
                    rExp8 = new Expression(9, "=", "prospection_activite.assigne_a_id = {PAssigne_a_id}");
                        rRubrique = new Rubrique();
                        rRubrique.setNom("prospection_activite.assigne_a_id");            
                        rRubrique.setAlias("assigne_a_id");
                        rRubrique.setNomFichier("prospection_activite");            
                        rRubrique.setAliasFichier("prospection_activite");
                        rExp8.ajouterElement(rRubrique);
                        
                        rParam = new Parametre();
                        rParam.setNom("PAssigne_a_id");
                        rExp8.ajouterElement(rParam);
                    rExp2.ajouterElement(rExp8);
                // The four-test node rExp2 is attached to the root before the last leaf, the state
                // test rExp9, is added as its right side.
                rExp.ajouterElement(rExp2);
                rExp9 = new Expression(9, "=", "prospection_activite.etat_id = {PEtat_id}");
                    rRubrique = new Rubrique();
                    rRubrique.setNom("prospection_activite.etat_id");            
                    rRubrique.setAlias("etat_id");
                    rRubrique.setNomFichier("prospection_activite");            
                    rRubrique.setAliasFichier("prospection_activite");
                    rExp9.ajouterElement(rRubrique);
                    
                    rParam = new Parametre();
                    rParam.setNom("PEtat_id");
                    rExp9.ajouterElement(rParam);
                rExp.ajouterElement(rExp9);
            // The Where clause holds a single element, the root AND, so the whole filter hangs
            // from rExp.
            rWhere.ajouterElement(rExp);
        // Where is attached last, after Select and From, mirroring the clause order of the SQL
        // text.
        rReq.ajouterClause(rWhere);

        return rReq;
    }


    @Override
    public String getCodeSQLOriginal()
    {
        // The same query as text. Placeholders carry an index in order of appearance, from
        // PIDprospection_activite#0 to PEtat_id#4, and these match the five Parametre names set in
        // initArbre. Because every test is joined by AND, a row is returned only when all five of
        // its columns equal their parameter values, for example id 12, company 3, creator 5,
        // assignee 5 and state 1.
        return " SELECT  prospection_activite.IDprospection_activite AS IDprospection_activite,\t prospection_activite.compagnieID AS compagnieID,\t prospection_activite.Activite_Type_ID AS Activite_Type_ID,\t prospection_activite.Resume AS Resume,\t prospection_activite.Date_Echeance AS Date_Echeance,\t prospection_activite.cree_le AS cree_le,\t prospection_activite.cree_par_id AS cree_par_id,\t prospection_activite.assigne_a_id AS assigne_a_id,\t prospection_activite.modifie_le AS modifie_le,\t prospection_activite.etat_id AS etat_id,\t prospection_activite.notes AS notes " + " FROM  prospection_activite " + " WHERE   prospection_activite.IDprospection_activite = {PIDprospection_activite#0} AND\tprospection_activite.compagnieID = {PCompagnieID#1} AND\tprospection_activite.cree_par_id = {PCree_par_id#2} AND\tprospection_activite.assigne_a_id = {PAssigne_a_id#3} AND\tprospection_activite.etat_id = {PEtat_id#4}";
    }
    
    @Override
    public String getNomLogique() 
	{
	    // The logical name keeps the mixed case REQ_Activite_Cherche, while getNomFichierWDR
	    // returns the lower-case resource name.
	    return "REQ_Activite_Cherche";
	}
    
    @Override
    public String getNomFichierWDR() 
    {
    	return "req_activite_cherche";
    }
    @Override
    public int getIdWDR() 
    {
    	// The id comes from the generated R class and points at the raw resource whose name
    	// matches getNomFichierWDR.
    	return R.raw.req_activite_cherche;
    }

    @Override
    public String getNomFichier(int nPosition) 
    {
        // Only position 0 exists because the From clause holds one table. Any other position,
        // including a negative one, falls through and returns null.
        switch(nPosition)
    	{
    	case 0:
    		return "prospection_activite";
    	}
    	return null;
    }
    
    @Override
    public String getAliasFichier(int nPosition) 
    {
        // Mirrors getNomFichier: the alias equals the table name at position 0, and every other
        // position returns null.
        switch(nPosition)
    	{
    	case 0:
    		return "prospection_activite";
    	}
    	return null;
    }   
}
