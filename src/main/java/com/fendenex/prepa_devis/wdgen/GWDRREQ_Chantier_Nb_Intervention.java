/*
 * Describes one parameterised query for the database layer. For a single quote it returns the
 * quote's header columns, the sum of gachées over its lines, and the sum of gachées and the count
 * of its interventions. initArbre builds that query as a tree of Requete, Select, From, Jointure,
 * Where and GroupBy nodes, and getCodeSQLOriginal returns the same query as SQL text. The other
 * getters give the query's logical name, its raw resource id and resource name, and the table
 * names by index. The tree and the text share the parameters PDevisID, PClientID and PIdUser, and
 * the class holds no fields, so each initArbre call builds a fresh tree.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Holds no state; every method either returns a constant or, for initArbre, builds a new query
 * tree.
 */
public class GWDRREQ_Chantier_Nb_Intervention extends WDDescRequeteWDR
{
	
	/**
	 * Points at the raw resource whose name getNomFichierWDR returns as a string, so the two must
	 * name the same resource.
	 */
	@Override
	public int getIdWDR()
	{
		return com.fendenex.prepa_devis.R.raw.req_chantier_nb_intervention;
	}
	
	/**
	 * Builds the tree in the order the clauses appear in the SQL text: the outer SELECT, then FROM
	 * with the join to the grouped subquery, then WHERE, then GROUP BY. Each node is filled
	 * completely before ajouterClause or ajouterElement attaches it. The result for one quote is a
	 * single row, or none when the filters reject it.
	 */
	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		// Outer query. Its SELECT list is built first, and every column in it is either aggregated
		// or listed again in the GROUP BY built at the end.
		Requete l_Requete1=new Requete(1);
		Select l_Select1=new Select();
		l_Select1.setType(1);
		Rubrique l_Rubrique1=new Rubrique();
		l_Rubrique1.setNom("IDDevis");
		l_Rubrique1.setAlias("IDDevis");
		l_Rubrique1.setNomFichier("Devis");
		l_Rubrique1.setAliasFichier("Devis");
		l_Select1.ajouterElement(l_Rubrique1);
		Rubrique l_Rubrique2=new Rubrique();
		l_Rubrique2.setNom("DV_NumDevis");
		l_Rubrique2.setAlias("DV_NumDevis");
		l_Rubrique2.setNomFichier("Devis");
		l_Rubrique2.setAliasFichier("Devis");
		l_Select1.ajouterElement(l_Rubrique2);
		Rubrique l_Rubrique3=new Rubrique();
		l_Rubrique3.setNom("DV_DateCreation");
		l_Rubrique3.setAlias("DV_DateCreation");
		l_Rubrique3.setNomFichier("Devis");
		l_Rubrique3.setAliasFichier("Devis");
		l_Select1.ajouterElement(l_Rubrique3);
		Rubrique l_Rubrique4=new Rubrique();
		l_Rubrique4.setNom("DV_Adresse");
		l_Rubrique4.setAlias("DV_Adresse");
		l_Rubrique4.setNomFichier("Devis");
		l_Rubrique4.setAliasFichier("Devis");
		l_Select1.ajouterElement(l_Rubrique4);
		Rubrique l_Rubrique5=new Rubrique();
		l_Rubrique5.setNom("DV_Ville");
		l_Rubrique5.setAlias("DV_Ville");
		l_Rubrique5.setNomFichier("Devis");
		l_Rubrique5.setAliasFichier("Devis");
		l_Select1.ajouterElement(l_Rubrique5);
		Rubrique l_Rubrique6=new Rubrique();
		l_Rubrique6.setNom("DV_RefChantier");
		l_Rubrique6.setAlias("DV_RefChantier");
		l_Rubrique6.setNomFichier("Devis");
		l_Rubrique6.setAliasFichier("devis");
		l_Select1.ajouterElement(l_Rubrique6);
		Rubrique l_Rubrique7=new Rubrique();
		l_Rubrique7.setNom("DV_TotalHT");
		l_Rubrique7.setAlias("DV_TotalHT");
		l_Rubrique7.setNomFichier("Devis");
		l_Rubrique7.setAliasFichier("Devis");
		l_Select1.ajouterElement(l_Rubrique7);
		Rubrique l_Rubrique8=new Rubrique();
		l_Rubrique8.setNom("DV_AcompteRecu");
		l_Rubrique8.setAlias("DV_AcompteRecu");
		l_Rubrique8.setNomFichier("Devis");
		l_Rubrique8.setAliasFichier("Devis");
		l_Select1.ajouterElement(l_Rubrique8);
		Rubrique l_Rubrique9=new Rubrique();
		l_Rubrique9.setNom("DV_RecuSigne");
		l_Rubrique9.setAlias("DV_RecuSigne");
		l_Rubrique9.setNomFichier("Devis");
		l_Rubrique9.setAliasFichier("Devis");
		l_Select1.ajouterElement(l_Rubrique9);
		Rubrique l_Rubrique10=new Rubrique();
		l_Rubrique10.setNom("DV_Facture");
		l_Rubrique10.setAlias("DV_Facture");
		l_Rubrique10.setNomFichier("Devis");
		l_Rubrique10.setAliasFichier("Devis");
		l_Select1.ajouterElement(l_Rubrique10);
		Rubrique l_Rubrique11=new Rubrique();
		l_Rubrique11.setNom("DV_DemandeOK");
		l_Rubrique11.setAlias("DV_DemandeOK");
		l_Rubrique11.setNomFichier("Devis");
		l_Rubrique11.setAliasFichier("Devis");
		l_Select1.ajouterElement(l_Rubrique11);
		Rubrique l_Rubrique12=new Rubrique();
		l_Rubrique12.setNom("DV_SigneNumerique");
		l_Rubrique12.setAlias("DV_SigneNumerique");
		l_Rubrique12.setNomFichier("Devis");
		l_Rubrique12.setAliasFichier("Devis");
		l_Select1.ajouterElement(l_Rubrique12);
		Rubrique l_Rubrique13=new Rubrique();
		l_Rubrique13.setNom("DV_AcNonObligatoire");
		l_Rubrique13.setAlias("DV_AcNonObligatoire");
		l_Rubrique13.setNomFichier("Devis");
		l_Rubrique13.setAliasFichier("Devis");
		l_Select1.ajouterElement(l_Rubrique13);
		Rubrique l_Rubrique14=new Rubrique();
		l_Rubrique14.setNom("DV_AcPasNecessaire");
		l_Rubrique14.setAlias("DV_AcPasNecessaire");
		l_Rubrique14.setNomFichier("Devis");
		l_Rubrique14.setAliasFichier("Devis");
		l_Select1.ajouterElement(l_Rubrique14);
		// Reads the subquery's Gachees_Coulees column from the IntervGachee alias but exposes it
		// as TotalGachees_Coulees. The GROUP BY later refers to it by this alias, so renaming one
		// side means renaming the other.
		Rubrique l_Rubrique15=new Rubrique();
		l_Rubrique15.setNom("Gachees_Coulees");
		l_Rubrique15.setAlias("TotalGachees_Coulees");
		l_Rubrique15.setNomFichier("IntervGachee");
		l_Rubrique15.setAliasFichier("IntervGachee");
		l_Select1.ajouterElement(l_Rubrique15);
		// The only aggregate in the outer select. It adds LD_NbGachees over all lines of the
		// quote. Example: lines with 2, 5 and 1 gachées give TotalDevis_Gachees = 8.
		Expression l_Expression1=new Expression(28,"SUM","SUM(LgnDevis.LD_NbGachees)");
		l_Expression1.ajouterOption(EWDOptionRequete.SELECT,"1");
		Rubrique l_Rubrique16=new Rubrique();
		l_Rubrique16.setNom("LgnDevis.LD_NbGachees");
		l_Rubrique16.setAlias("LD_NbGachees");
		l_Rubrique16.setNomFichier("LgnDevis");
		l_Rubrique16.setAliasFichier("LgnDevis");
		l_Expression1.setAlias("TotalDevis_Gachees");
		l_Expression1.ajouterElement(l_Rubrique16);
		l_Select1.ajouterElement(l_Expression1);
		// Count of interventions taken from the subquery. It keeps the same name there, so no
		// alias change is needed.
		Rubrique l_Rubrique17=new Rubrique();
		l_Rubrique17.setNom("NbInterventions");
		l_Rubrique17.setAlias("NbInterventions");
		l_Rubrique17.setNomFichier("IntervGachee");
		l_Rubrique17.setAliasFichier("IntervGachee");
		l_Select1.ajouterElement(l_Rubrique17);
		l_Requete1.ajouterClause(l_Select1);
		// LgnDevis is listed first and Devis second, through the join below. The two are linked
		// only by the LD_IDDevis = IDDevis condition in the outer WHERE, not by an ON clause.
		From l_From1=new From();
		Fichier l_Fichier1=new Fichier();
		l_Fichier1.setNom("LgnDevis");
		l_Fichier1.setAlias("LgnDevis");
		l_From1.ajouterElement(l_Fichier1);
		// Joins Devis on the left with the grouped subquery on the right. The SQL text writes this
		// as a left outer join, so a quote with no interventions still yields a row, with null
		// TotalGachees_Coulees and NbInterventions.
		Jointure l_Jointure1=new Jointure();
		l_Jointure1.setType(3);
		Fichier l_Fichier2=new Fichier();
		l_Fichier2.setNom("Devis");
		l_Fichier2.setAlias("Devis");
		l_Jointure1.setPartieGauche(l_Fichier2,true);
		// Interventions are summed in their own grouped subquery before they meet LgnDevis. A
		// direct join would repeat each line once per intervention: 3 lines and 2 interventions
		// would give 6 rows and double TotalDevis_Gachees.
		Requete l_Requete2=new Requete(1);
		Select l_Select2=new Select();
		l_Select2.setType(1);
		Rubrique l_Rubrique18=new Rubrique();
		l_Rubrique18.setNom("IV_IDDevis");
		l_Rubrique18.setAlias("ID_Devis");
		l_Rubrique18.setNomFichier("Interventions");
		l_Rubrique18.setAliasFichier("Interventions");
		l_Select2.ajouterElement(l_Rubrique18);
		// Adds IV_NbGachees over the quote's interventions. Example: interventions with 3 and 4
		// gachées give Gachees_Coulees = 7.
		Expression l_Expression2=new Expression(28,"SUM","SUM(Interventions.IV_NbGachees)");
		l_Expression2.ajouterOption(EWDOptionRequete.SELECT,"1");
		Rubrique l_Rubrique19=new Rubrique();
		l_Rubrique19.setNom("Interventions.IV_NbGachees");
		l_Rubrique19.setAlias("IV_NbGachees");
		l_Rubrique19.setNomFichier("Interventions");
		l_Rubrique19.setAliasFichier("Interventions");
		l_Expression2.setAlias("Gachees_Coulees");
		l_Expression2.ajouterElement(l_Rubrique19);
		l_Select2.ajouterElement(l_Expression2);
		// Counts IDInterventions per quote. With the two interventions above, NbInterventions = 2.
		Expression l_Expression3=new Expression(31,"COUNT","Count(Interventions.IDInterventions)");
		l_Expression3.ajouterOption(EWDOptionRequete.SELECT,"1");
		Rubrique l_Rubrique20=new Rubrique();
		l_Rubrique20.setNom("Interventions.IDInterventions");
		l_Rubrique20.setAlias("IDInterventions");
		l_Rubrique20.setNomFichier("Interventions");
		l_Rubrique20.setAliasFichier("Interventions");
		l_Expression3.setAlias("NbInterventions");
		l_Expression3.ajouterElement(l_Rubrique20);
		l_Select2.ajouterElement(l_Expression3);
		l_Requete2.ajouterClause(l_Select2);
		From l_From2=new From();
		Fichier l_Fichier3=new Fichier();
		l_Fichier3.setNom("Interventions");
		l_Fichier3.setAlias("Interventions");
		l_From2.ajouterElement(l_Fichier3);
		l_Requete2.ajouterClause(l_From2);
		// Limits the subquery to the requested quote with the same PDevisID as the outer WHERE, so
		// it yields at most one group.
		Where l_Where1=new Where();
		Expression l_Expression4=new Expression(9,"=","Interventions.IV_IDDevis = {PDevisID}");
		Rubrique l_Rubrique21=new Rubrique();
		l_Rubrique21.setNom("Interventions.IV_IDDevis");
		l_Rubrique21.setAlias("IV_IDDevis");
		l_Rubrique21.setNomFichier("Interventions");
		l_Rubrique21.setAliasFichier("Interventions");
		l_Expression4.ajouterElement(l_Rubrique21);
		Parametre l_Parametre1=new Parametre();
		l_Parametre1.setNom("PDevisID");
		l_Expression4.ajouterElement(l_Parametre1);
		l_Where1.ajouterElement(l_Expression4);
		l_Requete2.ajouterClause(l_Where1);
		// Groups by IV_IDDevis under its ID_Devis alias, giving one row per quote id. That single
		// row keeps the outer join from multiplying the quote's lines.
		GroupBy l_GroupBy1=new GroupBy();
		Rubrique l_Rubrique22=new Rubrique();
		l_Rubrique22.setNom("IV_IDDevis");
		l_Rubrique22.setAlias("ID_Devis");
		l_Rubrique22.setNomFichier("Interventions");
		l_Rubrique22.setAliasFichier("Interventions");
		l_GroupBy1.ajouterElement(l_Rubrique22);
		l_Requete2.ajouterClause(l_GroupBy1);
		// The alias is the name by which the outer SELECT, the ON condition and the outer GROUP BY
		// refer to the subquery's columns.
		l_Requete2.setAlias("IntervGachee");
		l_Jointure1.setPartieDroite(l_Requete2,true);
		// Matches each quote to its intervention totals by id through the subquery's ID_Devis
		// alias.
		Expression l_Expression5=new Expression(9,"=","Devis.IDDevis = IntervGachee.ID_Devis");
		Rubrique l_Rubrique23=new Rubrique();
		l_Rubrique23.setNom("Devis.IDDevis");
		l_Rubrique23.setAlias("IDDevis");
		l_Rubrique23.setNomFichier("Devis");
		l_Rubrique23.setAliasFichier("Devis");
		l_Expression5.ajouterElement(l_Rubrique23);
		Rubrique l_Rubrique24=new Rubrique();
		l_Rubrique24.setNom("IntervGachee.ID_Devis");
		l_Rubrique24.setAlias("ID_Devis");
		l_Rubrique24.setNomFichier("IntervGachee");
		l_Rubrique24.setAliasFichier("IntervGachee");
		l_Expression5.ajouterElement(l_Rubrique24);
		l_Jointure1.setConditionON(l_Expression5);
		l_From1.ajouterElement(l_Jointure1);
		l_Requete1.ajouterClause(l_From1);
		// The outer WHERE is a left-deep chain of AND nodes. Each node stores the SQL text of its
		// whole subtree, and the nodes are created from the widest to the narrowest before being
		// filled from the innermost outward.
		Where l_Where2=new Where();
		// Root AND node, holding the five earlier conditions (through Expression7) and the
		// commercial filter. A row must meet all six conditions to be kept.
		Expression l_Expression6=new Expression(24,"AND","LgnDevis.LD_IDDevis = {PDevisID}\r\n\tAND LgnDevis.LD_IDDevis = Devis.IDDevis\r\n\tand Devis.DV_Errone = 0\t\r\n\tAND Devis.DV_Perdu = 0\r\n\tand devis.DV_IDClients = {PClientID}\r\n\tAND Devis.DV_IDCommercial = {PIdUser}");
		Expression l_Expression7=new Expression(24,"AND","LgnDevis.LD_IDDevis = {PDevisID}\r\n\tAND LgnDevis.LD_IDDevis = Devis.IDDevis\r\n\tand Devis.DV_Errone = 0\t\r\n\tAND Devis.DV_Perdu = 0\r\n\tand devis.DV_IDClients = {PClientID}");
		Expression l_Expression8=new Expression(24,"AND","LgnDevis.LD_IDDevis = {PDevisID}\r\n\tAND LgnDevis.LD_IDDevis = Devis.IDDevis\r\n\tand Devis.DV_Errone = 0\t\r\n\tAND Devis.DV_Perdu = 0");
		Expression l_Expression9=new Expression(24,"AND","LgnDevis.LD_IDDevis = {PDevisID}\r\n\tAND LgnDevis.LD_IDDevis = Devis.IDDevis\r\n\tand Devis.DV_Errone = 0");
		Expression l_Expression10=new Expression(24,"AND","LgnDevis.LD_IDDevis = {PDevisID}\r\n\tAND LgnDevis.LD_IDDevis = Devis.IDDevis");
		// Innermost condition, pinning the lines to the requested quote. A quote with no lines
		// therefore returns no row at all, even when it has interventions.
		Expression l_Expression11=new Expression(9,"=","LgnDevis.LD_IDDevis = {PDevisID}");
		Rubrique l_Rubrique25=new Rubrique();
		l_Rubrique25.setNom("LgnDevis.LD_IDDevis");
		l_Rubrique25.setAlias("LD_IDDevis");
		l_Rubrique25.setNomFichier("LgnDevis");
		l_Rubrique25.setAliasFichier("LgnDevis");
		l_Expression11.ajouterElement(l_Rubrique25);
		Parametre l_Parametre2=new Parametre();
		l_Parametre2.setNom("PDevisID");
		l_Expression11.ajouterElement(l_Parametre2);
		l_Expression10.ajouterElement(l_Expression11);
		// Turns the comma-listed LgnDevis and Devis into an inner match between a line and its own
		// quote.
		Expression l_Expression12=new Expression(9,"=","LgnDevis.LD_IDDevis = Devis.IDDevis");
		Rubrique l_Rubrique26=new Rubrique();
		l_Rubrique26.setNom("LgnDevis.LD_IDDevis");
		l_Rubrique26.setAlias("LD_IDDevis");
		l_Rubrique26.setNomFichier("LgnDevis");
		l_Rubrique26.setAliasFichier("LgnDevis");
		l_Expression12.ajouterElement(l_Rubrique26);
		Rubrique l_Rubrique27=new Rubrique();
		l_Rubrique27.setNom("Devis.IDDevis");
		l_Rubrique27.setAlias("IDDevis");
		l_Rubrique27.setNomFichier("Devis");
		l_Rubrique27.setAliasFichier("Devis");
		l_Expression12.ajouterElement(l_Rubrique27);
		l_Expression10.ajouterElement(l_Expression12);
		l_Expression9.ajouterElement(l_Expression10);
		// Rows with a non-zero DV_Errone or DV_Perdu, added just below, are dropped, so flagged
		// quotes return nothing.
		Expression l_Expression13=new Expression(9,"=","Devis.DV_Errone = 0");
		Rubrique l_Rubrique28=new Rubrique();
		l_Rubrique28.setNom("Devis.DV_Errone");
		l_Rubrique28.setAlias("DV_Errone");
		l_Rubrique28.setNomFichier("Devis");
		l_Rubrique28.setAliasFichier("Devis");
		l_Expression13.ajouterElement(l_Rubrique28);
		Literal l_Literal1=new Literal();
		l_Literal1.setValeur("0");
		l_Literal1.setTypeWL(1);
		l_Expression13.ajouterElement(l_Literal1);
		l_Expression9.ajouterElement(l_Expression13);
		l_Expression8.ajouterElement(l_Expression9);
		Expression l_Expression14=new Expression(9,"=","Devis.DV_Perdu = 0");
		Rubrique l_Rubrique29=new Rubrique();
		l_Rubrique29.setNom("Devis.DV_Perdu");
		l_Rubrique29.setAlias("DV_Perdu");
		l_Rubrique29.setNomFichier("Devis");
		l_Rubrique29.setAliasFichier("Devis");
		l_Expression14.ajouterElement(l_Rubrique29);
		Literal l_Literal2=new Literal();
		l_Literal2.setValeur("0");
		l_Literal2.setTypeWL(1);
		l_Expression14.ajouterElement(l_Literal2);
		l_Expression8.ajouterElement(l_Expression14);
		l_Expression7.ajouterElement(l_Expression8);
		// Requires the quote to belong to the client given in PClientID. A quote of another client
		// yields an empty result, not an error.
		Expression l_Expression15=new Expression(9,"=","devis.DV_IDClients = {PClientID}");
		Rubrique l_Rubrique30=new Rubrique();
		l_Rubrique30.setNom("Devis.DV_IDClients");
		l_Rubrique30.setAlias("DV_IDClients");
		l_Rubrique30.setNomFichier("Devis");
		l_Rubrique30.setAliasFichier("devis");
		l_Expression15.ajouterElement(l_Rubrique30);
		Parametre l_Parametre3=new Parametre();
		l_Parametre3.setNom("PClientID");
		l_Expression15.ajouterElement(l_Parametre3);
		l_Expression7.ajouterElement(l_Expression15);
		l_Expression6.ajouterElement(l_Expression7);
		// Outermost test, requiring the quote's DV_IDCommercial to equal PIdUser. All three
		// parameters take part in filtering, so each one must be set before the query runs.
		Expression l_Expression16=new Expression(9,"=","Devis.DV_IDCommercial = {PIdUser}");
		Rubrique l_Rubrique31=new Rubrique();
		l_Rubrique31.setNom("Devis.DV_IDCommercial");
		l_Rubrique31.setAlias("DV_IDCommercial");
		l_Rubrique31.setNomFichier("Devis");
		l_Rubrique31.setAliasFichier("Devis");
		l_Expression16.ajouterElement(l_Rubrique31);
		Parametre l_Parametre4=new Parametre();
		l_Parametre4.setNom("PIdUser");
		l_Expression16.ajouterElement(l_Parametre4);
		l_Expression6.ajouterElement(l_Expression16);
		// The WHERE clause receives only the root node, and the nested AND nodes carry the other
		// conditions beneath it.
		l_Where2.ajouterElement(l_Expression6);
		l_Requete1.ajouterClause(l_Where2);
		// Lists every non-aggregated column of the outer SELECT, including the two columns from
		// the subquery. The sum over LgnDevis therefore folds to one row per quote. A new plain
		// column added to the SELECT must be added here too.
		GroupBy l_GroupBy2=new GroupBy();
		Rubrique l_Rubrique32=new Rubrique();
		l_Rubrique32.setNom("IDDevis");
		l_Rubrique32.setAlias("IDDevis");
		l_Rubrique32.setNomFichier("Devis");
		l_Rubrique32.setAliasFichier("Devis");
		l_GroupBy2.ajouterElement(l_Rubrique32);
		// Refers to the subquery column by its select alias TotalGachees_Coulees rather than by
		// Gachees_Coulees, as the GROUP BY in the SQL text does.
		Rubrique l_Rubrique33=new Rubrique();
		l_Rubrique33.setNom("TotalGachees_Coulees");
		l_Rubrique33.setAlias("TotalGachees_Coulees");
		l_Rubrique33.setNomFichier("IntervGachee");
		l_Rubrique33.setAliasFichier("IntervGachee");
		l_GroupBy2.ajouterElement(l_Rubrique33);
		Rubrique l_Rubrique34=new Rubrique();
		l_Rubrique34.setNom("NbInterventions");
		l_Rubrique34.setAlias("NbInterventions");
		l_Rubrique34.setNomFichier("IntervGachee");
		l_Rubrique34.setAliasFichier("IntervGachee");
		l_GroupBy2.ajouterElement(l_Rubrique34);
		Rubrique l_Rubrique35=new Rubrique();
		l_Rubrique35.setNom("DV_NumDevis");
		l_Rubrique35.setAlias("DV_NumDevis");
		l_Rubrique35.setNomFichier("Devis");
		l_Rubrique35.setAliasFichier("Devis");
		l_GroupBy2.ajouterElement(l_Rubrique35);
		Rubrique l_Rubrique36=new Rubrique();
		l_Rubrique36.setNom("DV_DateCreation");
		l_Rubrique36.setAlias("DV_DateCreation");
		l_Rubrique36.setNomFichier("Devis");
		l_Rubrique36.setAliasFichier("Devis");
		l_GroupBy2.ajouterElement(l_Rubrique36);
		Rubrique l_Rubrique37=new Rubrique();
		l_Rubrique37.setNom("DV_Adresse");
		l_Rubrique37.setAlias("DV_Adresse");
		l_Rubrique37.setNomFichier("Devis");
		l_Rubrique37.setAliasFichier("Devis");
		l_GroupBy2.ajouterElement(l_Rubrique37);
		Rubrique l_Rubrique38=new Rubrique();
		l_Rubrique38.setNom("DV_Ville");
		l_Rubrique38.setAlias("DV_Ville");
		l_Rubrique38.setNomFichier("Devis");
		l_Rubrique38.setAliasFichier("Devis");
		l_GroupBy2.ajouterElement(l_Rubrique38);
		Rubrique l_Rubrique39=new Rubrique();
		l_Rubrique39.setNom("DV_RefChantier");
		l_Rubrique39.setAlias("DV_RefChantier");
		l_Rubrique39.setNomFichier("Devis");
		l_Rubrique39.setAliasFichier("Devis");
		l_GroupBy2.ajouterElement(l_Rubrique39);
		Rubrique l_Rubrique40=new Rubrique();
		l_Rubrique40.setNom("DV_TotalHT");
		l_Rubrique40.setAlias("DV_TotalHT");
		l_Rubrique40.setNomFichier("Devis");
		l_Rubrique40.setAliasFichier("Devis");
		l_GroupBy2.ajouterElement(l_Rubrique40);
		Rubrique l_Rubrique41=new Rubrique();
		l_Rubrique41.setNom("DV_AcompteRecu");
		l_Rubrique41.setAlias("DV_AcompteRecu");
		l_Rubrique41.setNomFichier("Devis");
		l_Rubrique41.setAliasFichier("Devis");
		l_GroupBy2.ajouterElement(l_Rubrique41);
		Rubrique l_Rubrique42=new Rubrique();
		l_Rubrique42.setNom("DV_RecuSigne");
		l_Rubrique42.setAlias("DV_RecuSigne");
		l_Rubrique42.setNomFichier("Devis");
		l_Rubrique42.setAliasFichier("Devis");
		l_GroupBy2.ajouterElement(l_Rubrique42);
		Rubrique l_Rubrique43=new Rubrique();
		l_Rubrique43.setNom("DV_Facture");
		l_Rubrique43.setAlias("DV_Facture");
		l_Rubrique43.setNomFichier("Devis");
		l_Rubrique43.setAliasFichier("Devis");
		l_GroupBy2.ajouterElement(l_Rubrique43);
		Rubrique l_Rubrique44=new Rubrique();
		l_Rubrique44.setNom("DV_DemandeOK");
		l_Rubrique44.setAlias("DV_DemandeOK");
		l_Rubrique44.setNomFichier("Devis");
		l_Rubrique44.setAliasFichier("Devis");
		l_GroupBy2.ajouterElement(l_Rubrique44);
		Rubrique l_Rubrique45=new Rubrique();
		l_Rubrique45.setNom("DV_SigneNumerique");
		l_Rubrique45.setAlias("DV_SigneNumerique");
		l_Rubrique45.setNomFichier("Devis");
		l_Rubrique45.setAliasFichier("Devis");
		l_GroupBy2.ajouterElement(l_Rubrique45);
		Rubrique l_Rubrique46=new Rubrique();
		l_Rubrique46.setNom("DV_AcNonObligatoire");
		l_Rubrique46.setAlias("DV_AcNonObligatoire");
		l_Rubrique46.setNomFichier("Devis");
		l_Rubrique46.setAliasFichier("Devis");
		l_GroupBy2.ajouterElement(l_Rubrique46);
		Rubrique l_Rubrique47=new Rubrique();
		l_Rubrique47.setNom("DV_AcPasNecessaire");
		l_Rubrique47.setAlias("DV_AcPasNecessaire");
		l_Rubrique47.setNomFichier("Devis");
		l_Rubrique47.setAliasFichier("Devis");
		l_GroupBy2.ajouterElement(l_Rubrique47);
		// GROUP BY is attached last, after SELECT, FROM and WHERE, matching the clause order of
		// the SQL text.
		l_Requete1.ajouterClause(l_GroupBy2);
		return l_Requete1;
	}
	
	/**
	 * Logical name of the query, distinct from the lower-case resource name that getNomFichierWDR
	 * returns.
	 */
	@Override
	public String getNomLogique()
	{
		return "REQ_Chantier_Nb_Intervention";
	}
	
	@Override
	public String getNomFichierWDR()
	{
		return "req_chantier_nb_intervention";
	}
	
	/**
	 * Maps a table index to its name in FROM order: 0 is LgnDevis, 1 is Devis and 2 is
	 * Interventions, the subquery's table. Any other index, negative ones included, falls through
	 * to null, so callers must handle null.
	 */
	@Override
	public String getNomFichier(int p_iNoRubrique)
	{
		switch (p_iNoRubrique)
		{
			case 0:return "LgnDevis";
			case 1:return "Devis";
			case 2:return "Interventions";
		}
		return null;
	}
	
	/**
	 * Same index mapping as getNomFichier, because every table here uses its own name as its
	 * alias.
	 */
	@Override
	public String getAliasFichier(int p_iNoRubrique)
	{
		switch (p_iNoRubrique)
		{
			case 0:return "LgnDevis";
			case 1:return "Devis";
			case 2:return "Interventions";
		}
		return null;
	}
	
	/**
	 * SQL text of the same query that initArbre builds as a tree. The #0, #1 and #2 suffixes
	 * number PDevisID, PClientID and PIdUser, and PDevisID keeps #0 in both places it appears. The
	 * tree and this text describe one query, so an edit to one should be carried into the other.
	 */
	@Override
	public String getCodeSQLOriginal()
	{
		return "SELECT\r\n\tDevis.IDDevis,\r\n\tDevis.DV_NumDevis,\r\n\tDevis.DV_DateCreation,\r\n\tDevis.DV_Adresse,\r\n\tDevis.DV_Ville,\r\n\tdevis.DV_RefChantier,\r\n\tDevis.DV_TotalHT AS DV_TotalHT,\t\r\n\tDevis.DV_AcompteRecu AS DV_AcompteRecu,\t\r\n\tDevis.DV_RecuSigne AS DV_RecuSigne,\t\r\n\tDevis.DV_Facture AS DV_Facture,\t\r\n\tDevis.DV_DemandeOK AS DV_DemandeOK,\r\n\tDevis.DV_SigneNumerique AS DV_SigneNumerique,\r\n\tDevis.DV_AcNonObligatoire AS DV_AcNonObligatoire,\t\r\n\tDevis.DV_AcPasNecessaire AS DV_AcPasNecessaire,\t\r\n\tIntervGachee.Gachees_Coulees AS TotalGachees_Coulees,\r\n\tSUM(LgnDevis.LD_NbGachees) AS TotalDevis_Gachees,\r\n\tIntervGachee.NbInterventions\r\nFROM\r\n\t\r\n\tLgnDevis,\r\n\tDevis\r\nleft outer JOIN\r\n(\tSELECT Interventions.IV_IDDevis aS ID_Devis,\r\n\tSUM(Interventions.IV_NbGachees) AS Gachees_Coulees,\r\n\tCount(Interventions.IDInterventions) AS NbInterventions\r\n\tFROM Interventions\r\n\tWHERE \r\n\tInterventions.IV_IDDevis = {PDevisID#0}\r\n\tgroup by\r\n\tInterventions.IV_IDDevis\r\n\r\n)  IntervGachee ON Devis.IDDevis = IntervGachee.ID_Devis \r\n\r\nWHERE\r\n\tLgnDevis.LD_IDDevis = {PDevisID#0}\r\n\tAND LgnDevis.LD_IDDevis = Devis.IDDevis\r\n\tand Devis.DV_Errone = 0\t\r\n\tAND Devis.DV_Perdu = 0\r\n\tand devis.DV_IDClients = {PClientID#1}\r\n\tAND Devis.DV_IDCommercial = {PIdUser#2}\r\n\t\r\ngroup by\r\nDevis.IDDevis,\r\nTotalGachees_Coulees,\r\nIntervGachee.NbInterventions,\r\nDevis.DV_NumDevis,\r\nDevis.DV_DateCreation,\r\nDevis.DV_Adresse,\r\nDevis.DV_Ville,\r\nDevis.DV_RefChantier,\r\nDevis.DV_TotalHT,\t\r\nDevis.DV_AcompteRecu,\t\r\nDevis.DV_RecuSigne,\t\r\nDevis.DV_Facture,\t\r\nDevis.DV_DemandeOK,\r\nDevis.DV_SigneNumerique,\r\nDevis.DV_AcNonObligatoire,\t\r\nDevis.DV_AcPasNecessaire\r\n";
	}
	
}
