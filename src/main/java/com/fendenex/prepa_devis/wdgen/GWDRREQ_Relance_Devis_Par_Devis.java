/*
 * Describes one parameterised query on the RelanceDevis table to the query engine it extends. It
 * supplies the query's resource ID, its logical and resource file names, the SQL text, the table
 * name and alias by index, and a node tree built by initArbre. The SQL text and the tree state the
 * same query twice, so any change to the selected columns, the WHERE condition or the sort must be
 * made in both. The query returns eleven RelanceDevis columns for rows whose DevisID equals
 * PDevisID and whose archiver equals PArchiver, ordered by IDRelanceDevis ascending.
 */
package com.fendenex.prepa_devis.wdgen;

import com.fendenex.prepa_devis.R;
import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Relance_Devis_Par_Devis extends WDDescRequeteWDR
{
	
	/**
	 * @see fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR#getIdWDR()
	 */
	public int getIdWDR()
	{
		// Refers to the raw resource whose name is the string returned by getNomFichierWDR.
		return R.raw.req_relance_devis_par_devis;
	}
	
	/**
	 * @see fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR#getNomLogique()
	 */
	public String getNomLogique()
	{
		return "REQ_Relance_Devis_Par_Devis";
	}
	
	/**
	 * @see fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR#getNomFichierWDR()
	 */
	public String getNomFichierWDR()
	{
		return "req_relance_devis_par_devis";
	}
	
	/**
	 * @see fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR#getCodeSQLOriginal()
	 */
	public String getCodeSQLOriginal()
	{
		// The {PDevisID#0} and {PArchiver#1} markers give each parameter its position, while the
		// tree in initArbre names the same parameters without that suffix. For example, with
		// PDevisID set to 42, only RelanceDevis rows with DevisID 42 whose archiver equals
		// PArchiver are returned, sorted by IDRelanceDevis ascending, such as 3, 7, 12.
		return " SELECT  RelanceDevis.IDRelanceDevis AS IDRelanceDevis,	 RelanceDevis.DevisID AS DevisID,	 RelanceDevis.commercial_id AS commercial_id,	 RelanceDevis.date_creation AS date_creation,	 RelanceDevis.etat_chantier_id AS etat_chantier_id,	 RelanceDevis.Notes_Chantier AS Notes_Chantier,	 RelanceDevis.Appeler_Le AS Appeler_Le,	 RelanceDevis.Appel_Note AS Appel_Note,	 RelanceDevis.A_Rappeler_Le AS A_Rappeler_Le,	 RelanceDevis.archiver AS archiver,	 RelanceDevis.perdu AS perdu  FROM  RelanceDevis  WHERE   RelanceDevis.DevisID = {PDevisID#0} AND	RelanceDevis.archiver = {PArchiver#1}  ORDER BY  IDRelanceDevis ASC";
	}
	
	/**
	 * @see fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR#getNomFichier(int)
	 */
	public String getNomFichier(int pIndiceFichier)
	{
		// Index 0 is the only table in the query, so any other index, including a negative one,
		// falls through to null.
		switch(pIndiceFichier)
		{
			case 0 : return "RelanceDevis";
			
		}
		return null;
	}
	
	/**
	 * @see fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR#getAliasFichier(int)
	 */
	public String getAliasFichier(int pIndiceFichier)
	{
		// Same mapping as getNomFichier, because the table is used under its own name as its
		// alias: both methods return "RelanceDevis" for index 0 and null otherwise.
		switch(pIndiceFichier)
		{
			case 0 : return "RelanceDevis";
			
		}
		return null;
	}
	
	/**
	 * @see fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR#initArbre()
	 */
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
	{
		// Création du noeud "SELECT"
		WDDescRequeteWDR.Select select=new WDDescRequeteWDR.Select();
		select.setType(1);
		// Each of the eleven selected columns follows the same pattern: the bare column name, an
		// alias equal to that name, and the table as both file name and file alias. They are
		// appended in the order the SQL text lists them.
		WDDescRequeteWDR.Rubrique rubriqueRelanceDevisIDRelanceDevis=new WDDescRequeteWDR.Rubrique();
		rubriqueRelanceDevisIDRelanceDevis.setNom("IDRelanceDevis");
		rubriqueRelanceDevisIDRelanceDevis.setAlias("IDRelanceDevis");
		rubriqueRelanceDevisIDRelanceDevis.setNomFichier("RelanceDevis");
		rubriqueRelanceDevisIDRelanceDevis.setAliasFichier("RelanceDevis");
		select.ajouterElement(rubriqueRelanceDevisIDRelanceDevis);
		WDDescRequeteWDR.Rubrique rubriqueRelanceDevisDevisID=new WDDescRequeteWDR.Rubrique();
		rubriqueRelanceDevisDevisID.setNom("DevisID");
		rubriqueRelanceDevisDevisID.setAlias("DevisID");
		rubriqueRelanceDevisDevisID.setNomFichier("RelanceDevis");
		rubriqueRelanceDevisDevisID.setAliasFichier("RelanceDevis");
		select.ajouterElement(rubriqueRelanceDevisDevisID);
		WDDescRequeteWDR.Rubrique rubriqueRelanceDeviscommercialId=new WDDescRequeteWDR.Rubrique();
		rubriqueRelanceDeviscommercialId.setNom("commercial_id");
		rubriqueRelanceDeviscommercialId.setAlias("commercial_id");
		rubriqueRelanceDeviscommercialId.setNomFichier("RelanceDevis");
		rubriqueRelanceDeviscommercialId.setAliasFichier("RelanceDevis");
		select.ajouterElement(rubriqueRelanceDeviscommercialId);
		WDDescRequeteWDR.Rubrique rubriqueRelanceDevisdateCreation=new WDDescRequeteWDR.Rubrique();
		rubriqueRelanceDevisdateCreation.setNom("date_creation");
		rubriqueRelanceDevisdateCreation.setAlias("date_creation");
		rubriqueRelanceDevisdateCreation.setNomFichier("RelanceDevis");
		rubriqueRelanceDevisdateCreation.setAliasFichier("RelanceDevis");
		select.ajouterElement(rubriqueRelanceDevisdateCreation);
		WDDescRequeteWDR.Rubrique rubriqueRelanceDevisetatChantierId=new WDDescRequeteWDR.Rubrique();
		rubriqueRelanceDevisetatChantierId.setNom("etat_chantier_id");
		rubriqueRelanceDevisetatChantierId.setAlias("etat_chantier_id");
		rubriqueRelanceDevisetatChantierId.setNomFichier("RelanceDevis");
		rubriqueRelanceDevisetatChantierId.setAliasFichier("RelanceDevis");
		select.ajouterElement(rubriqueRelanceDevisetatChantierId);
		WDDescRequeteWDR.Rubrique rubriqueRelanceDevisNotesChantier=new WDDescRequeteWDR.Rubrique();
		rubriqueRelanceDevisNotesChantier.setNom("Notes_Chantier");
		rubriqueRelanceDevisNotesChantier.setAlias("Notes_Chantier");
		rubriqueRelanceDevisNotesChantier.setNomFichier("RelanceDevis");
		rubriqueRelanceDevisNotesChantier.setAliasFichier("RelanceDevis");
		select.ajouterElement(rubriqueRelanceDevisNotesChantier);
		WDDescRequeteWDR.Rubrique rubriqueRelanceDevisAppelerLe=new WDDescRequeteWDR.Rubrique();
		rubriqueRelanceDevisAppelerLe.setNom("Appeler_Le");
		rubriqueRelanceDevisAppelerLe.setAlias("Appeler_Le");
		rubriqueRelanceDevisAppelerLe.setNomFichier("RelanceDevis");
		rubriqueRelanceDevisAppelerLe.setAliasFichier("RelanceDevis");
		select.ajouterElement(rubriqueRelanceDevisAppelerLe);
		WDDescRequeteWDR.Rubrique rubriqueRelanceDevisAppelNote=new WDDescRequeteWDR.Rubrique();
		rubriqueRelanceDevisAppelNote.setNom("Appel_Note");
		rubriqueRelanceDevisAppelNote.setAlias("Appel_Note");
		rubriqueRelanceDevisAppelNote.setNomFichier("RelanceDevis");
		rubriqueRelanceDevisAppelNote.setAliasFichier("RelanceDevis");
		select.ajouterElement(rubriqueRelanceDevisAppelNote);
		WDDescRequeteWDR.Rubrique rubriqueRelanceDevisARappelerLe=new WDDescRequeteWDR.Rubrique();
		rubriqueRelanceDevisARappelerLe.setNom("A_Rappeler_Le");
		rubriqueRelanceDevisARappelerLe.setAlias("A_Rappeler_Le");
		rubriqueRelanceDevisARappelerLe.setNomFichier("RelanceDevis");
		rubriqueRelanceDevisARappelerLe.setAliasFichier("RelanceDevis");
		select.ajouterElement(rubriqueRelanceDevisARappelerLe);
		WDDescRequeteWDR.Rubrique rubriqueRelanceDevisarchiver=new WDDescRequeteWDR.Rubrique();
		rubriqueRelanceDevisarchiver.setNom("archiver");
		rubriqueRelanceDevisarchiver.setAlias("archiver");
		rubriqueRelanceDevisarchiver.setNomFichier("RelanceDevis");
		rubriqueRelanceDevisarchiver.setAliasFichier("RelanceDevis");
		select.ajouterElement(rubriqueRelanceDevisarchiver);
		WDDescRequeteWDR.Rubrique rubriqueRelanceDevisperdu=new WDDescRequeteWDR.Rubrique();
		rubriqueRelanceDevisperdu.setNom("perdu");
		rubriqueRelanceDevisperdu.setAlias("perdu");
		rubriqueRelanceDevisperdu.setNomFichier("RelanceDevis");
		rubriqueRelanceDevisperdu.setAliasFichier("RelanceDevis");
		select.ajouterElement(rubriqueRelanceDevisperdu);
		
		// Création du noeud "FROM"
		WDDescRequeteWDR.From from=new WDDescRequeteWDR.From();
		// The single FROM entry uses the table name as its alias, matching what getNomFichier and
		// getAliasFichier return for index 0.
		WDDescRequeteWDR.Fichier fichierRelanceDevis=new WDDescRequeteWDR.Fichier();
		fichierRelanceDevis.setNom("RelanceDevis");
		fichierRelanceDevis.setAlias("RelanceDevis");
		from.ajouterElement(fichierRelanceDevis);
		
		// Création du noeud 'Requete'
		WDDescRequeteWDR.Requete root=new WDDescRequeteWDR.Requete(1);
		// SELECT and FROM are attached to the root first, then WHERE and ORDER BY, following the
		// clause order of the SQL text.
		root.ajouterClause(select);
		root.ajouterClause(from);
		
		// Création du noeud "WHERE"
		WDDescRequeteWDR.Expression expressionDevisEtArchiver=new WDDescRequeteWDR.Expression(24, "AND", "RelanceDevis.DevisID = {PDevisID}\r\n\tAND\tRelanceDevis.archiver = {PArchiver}");
		// The enclosing AND expression built just above keeps the whole condition text, with its
		// line break and tab, and gets two equality children. This first child covers the DevisID
		// test.
		WDDescRequeteWDR.Expression expressionDevisID=new WDDescRequeteWDR.Expression(9, "=", "RelanceDevis.DevisID = {PDevisID}");
		WDDescRequeteWDR.Rubrique rubriqueCondDevisID=new WDDescRequeteWDR.Rubrique();
		// In conditions the column is named with its table prefix, while the alias keeps the bare
		// name used in SELECT.
		rubriqueCondDevisID.setNom("RelanceDevis.DevisID");
		rubriqueCondDevisID.setAlias("DevisID");
		rubriqueCondDevisID.setNomFichier("RelanceDevis");
		rubriqueCondDevisID.setAliasFichier("RelanceDevis");
		expressionDevisID.ajouterElement(rubriqueCondDevisID);
		// A parameter node holds only its name, which must match a marker in the SQL text; here
		// that is PDevisID, which the text places at position 0.
		WDDescRequeteWDR.Parametre parametrePDevisID=new WDDescRequeteWDR.Parametre();
		parametrePDevisID.setNom("PDevisID");
		expressionDevisID.ajouterElement(parametrePDevisID);
		// Children go into the AND node in the order the tests appear in the text: DevisID first,
		// then archiver.
		expressionDevisEtArchiver.ajouterElement(expressionDevisID);
		// The second test is built the same way as the first, but on archiver and PArchiver, which
		// is position 1 in the SQL text.
		WDDescRequeteWDR.Expression expressionArchiver=new WDDescRequeteWDR.Expression(9, "=", "RelanceDevis.archiver = {PArchiver}");
		WDDescRequeteWDR.Rubrique rubriqueCondArchiver=new WDDescRequeteWDR.Rubrique();
		rubriqueCondArchiver.setNom("RelanceDevis.archiver");
		rubriqueCondArchiver.setAlias("archiver");
		rubriqueCondArchiver.setNomFichier("RelanceDevis");
		rubriqueCondArchiver.setAliasFichier("RelanceDevis");
		// Within each equality the column operand is added before the parameter, the same
		// left-to-right order as in the text.
		expressionArchiver.ajouterElement(rubriqueCondArchiver);
		WDDescRequeteWDR.Parametre parametrePArchiver=new WDDescRequeteWDR.Parametre();
		parametrePArchiver.setNom("PArchiver");
		expressionArchiver.ajouterElement(parametrePArchiver);
		expressionDevisEtArchiver.ajouterElement(expressionArchiver);
		// The WHERE node wraps the single AND expression and is attached to the root only after
		// both of its children are in place.
		WDDescRequeteWDR.Where where=new WDDescRequeteWDR.Where();
		where.ajouterElement(expressionDevisEtArchiver);
		root.ajouterClause(where);
		
		// Création du noeud "ORDERBY"
		WDDescRequeteWDR.OrderBy orderBy=new WDDescRequeteWDR.OrderBy();
		// ORDER BY holds one column, IDRelanceDevis, which SELECT also lists first; the SQL text
		// sorts it ascending.
		WDDescRequeteWDR.Rubrique rubriqueIDRelanceDevis=new WDDescRequeteWDR.Rubrique();
		rubriqueIDRelanceDevis.setNom("IDRelanceDevis");
		rubriqueIDRelanceDevis.setAlias("IDRelanceDevis");
		rubriqueIDRelanceDevis.setNomFichier("RelanceDevis");
		rubriqueIDRelanceDevis.setAliasFichier("RelanceDevis");
		// Sort options are attached to the column node itself, not to the ORDER BY node, and are
		// passed as strings.
		rubriqueIDRelanceDevis.ajouterOption(EWDOptionRequete.TRI, "0");
		rubriqueIDRelanceDevis.ajouterOption(EWDOptionRequete.INDEX_RUB, "0");
		orderBy.ajouterElement(rubriqueIDRelanceDevis);
		root.ajouterClause(orderBy);
		// The returned root holds four clauses in this order: SELECT, FROM, WHERE and ORDER BY.
		return root;
	}
	
}
