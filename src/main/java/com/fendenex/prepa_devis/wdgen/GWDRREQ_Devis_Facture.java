/*
 * Describes one parameterised query over the Clients, CPVille, Devis and Factures files, for the
 * WDDescRequeteWDR base class. initArbre builds the query as a tree of clause objects: a 43-column
 * select list, a nested join tree, a WHERE on the two parameters PIDDevis and PIDCommercial plus
 * two flag tests, and an ORDER BY on DV_NumDevis. getCodeSQLOriginal returns the same query as SQL
 * text, so an edit to one should be mirrored in the other. The remaining getters map the indices 0
 * to 3 to file names and give the query's logical name, resource file name and raw resource id.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_Devis_Facture extends WDDescRequeteWDR
{

	/**
	 * Builds a new tree on each call and caches nothing. Clauses are attached to requete1 in
	 * SELECT, FROM, WHERE, ORDER BY order, which is also the order of the SQL text.
	 */
	public Requete initArbre() throws WDInvalidSQLException
	{
		// Every Rubrique in the select list sets its alias equal to its column name and its file
		// alias equal to its file name. Result columns can therefore be read by bare name, such as
		// "DV_TotalHT". Elements are added in the same order as the columns in getCodeSQLOriginal.
		Select select1 = new Select();
{
	select1.setType(1);
	Rubrique wdrubrique1 = new Rubrique();
	wdrubrique1.setNom("DV_NumDevis");
	wdrubrique1.setAlias("DV_NumDevis");
	wdrubrique1.setNomFichier("Devis");
	wdrubrique1.setAliasFichier("Devis");
	select1.ajouterElement(wdrubrique1);
	Rubrique wdrubrique2 = new Rubrique();
	wdrubrique2.setNom("IDDevis");
	wdrubrique2.setAlias("IDDevis");
	wdrubrique2.setNomFichier("Devis");
	wdrubrique2.setAliasFichier("Devis");
	select1.ajouterElement(wdrubrique2);
	Rubrique wdrubrique3 = new Rubrique();
	wdrubrique3.setNom("DV_IDClients");
	wdrubrique3.setAlias("DV_IDClients");
	wdrubrique3.setNomFichier("Devis");
	wdrubrique3.setAliasFichier("Devis");
	select1.ajouterElement(wdrubrique3);
	Rubrique wdrubrique4 = new Rubrique();
	wdrubrique4.setNom("DV_IDCommercial");
	wdrubrique4.setAlias("DV_IDCommercial");
	wdrubrique4.setNomFichier("Devis");
	wdrubrique4.setAliasFichier("Devis");
	select1.ajouterElement(wdrubrique4);
	Rubrique wdrubrique5 = new Rubrique();
	wdrubrique5.setNom("DV_DateCreation");
	wdrubrique5.setAlias("DV_DateCreation");
	wdrubrique5.setNomFichier("Devis");
	wdrubrique5.setAliasFichier("Devis");
	select1.ajouterElement(wdrubrique5);
	Rubrique wdrubrique6 = new Rubrique();
	wdrubrique6.setNom("DV_Ville");
	wdrubrique6.setAlias("DV_Ville");
	wdrubrique6.setNomFichier("Devis");
	wdrubrique6.setAliasFichier("Devis");
	select1.ajouterElement(wdrubrique6);
	Rubrique wdrubrique7 = new Rubrique();
	wdrubrique7.setNom("DV_Adresse");
	wdrubrique7.setAlias("DV_Adresse");
	wdrubrique7.setNomFichier("Devis");
	wdrubrique7.setAliasFichier("Devis");
	select1.ajouterElement(wdrubrique7);
	Rubrique wdrubrique8 = new Rubrique();
	wdrubrique8.setNom("DV_GPS1");
	wdrubrique8.setAlias("DV_GPS1");
	wdrubrique8.setNomFichier("Devis");
	wdrubrique8.setAliasFichier("Devis");
	select1.ajouterElement(wdrubrique8);
	Rubrique wdrubrique9 = new Rubrique();
	wdrubrique9.setNom("DV_GPS2");
	wdrubrique9.setAlias("DV_GPS2");
	wdrubrique9.setNomFichier("Devis");
	wdrubrique9.setAliasFichier("Devis");
	select1.ajouterElement(wdrubrique9);
	Rubrique wdrubrique10 = new Rubrique();
	wdrubrique10.setNom("DV_TotalHT");
	wdrubrique10.setAlias("DV_TotalHT");
	wdrubrique10.setNomFichier("Devis");
	wdrubrique10.setAliasFichier("Devis");
	select1.ajouterElement(wdrubrique10);
	Rubrique wdrubrique11 = new Rubrique();
	wdrubrique11.setNom("DV_TauxTVA");
	wdrubrique11.setAlias("DV_TauxTVA");
	wdrubrique11.setNomFichier("Devis");
	wdrubrique11.setAliasFichier("Devis");
	select1.ajouterElement(wdrubrique11);
	// Clients columns are interleaved with Devis columns here, matching the SQL text. Keep the
	// insertion position when reordering so the two descriptions still list the columns in the
	// same order.
	Rubrique wdrubrique12 = new Rubrique();
	wdrubrique12.setNom("CL_Nom");
	wdrubrique12.setAlias("CL_Nom");
	wdrubrique12.setNomFichier("Clients");
	wdrubrique12.setAliasFichier("Clients");
	select1.ajouterElement(wdrubrique12);
	Rubrique wdrubrique13 = new Rubrique();
	wdrubrique13.setNom("DV_MontantAcompte");
	wdrubrique13.setAlias("DV_MontantAcompte");
	wdrubrique13.setNomFichier("Devis");
	wdrubrique13.setAliasFichier("Devis");
	select1.ajouterElement(wdrubrique13);
	Rubrique wdrubrique14 = new Rubrique();
	wdrubrique14.setNom("DV_AcompteRecu");
	wdrubrique14.setAlias("DV_AcompteRecu");
	wdrubrique14.setNomFichier("Devis");
	wdrubrique14.setAliasFichier("Devis");
	select1.ajouterElement(wdrubrique14);
	Rubrique wdrubrique15 = new Rubrique();
	wdrubrique15.setNom("DV_Errone");
	wdrubrique15.setAlias("DV_Errone");
	wdrubrique15.setNomFichier("Devis");
	wdrubrique15.setAliasFichier("Devis");
	select1.ajouterElement(wdrubrique15);
	Rubrique wdrubrique16 = new Rubrique();
	wdrubrique16.setNom("DV_Perdu");
	wdrubrique16.setAlias("DV_Perdu");
	wdrubrique16.setNomFichier("Devis");
	wdrubrique16.setAliasFichier("Devis");
	select1.ajouterElement(wdrubrique16);
	Rubrique wdrubrique17 = new Rubrique();
	wdrubrique17.setNom("DV_RecuSigne");
	wdrubrique17.setAlias("DV_RecuSigne");
	wdrubrique17.setNomFichier("Devis");
	wdrubrique17.setAliasFichier("Devis");
	select1.ajouterElement(wdrubrique17);
	Rubrique wdrubrique18 = new Rubrique();
	wdrubrique18.setNom("DV_Realise");
	wdrubrique18.setAlias("DV_Realise");
	wdrubrique18.setNomFichier("Devis");
	wdrubrique18.setAliasFichier("Devis");
	select1.ajouterElement(wdrubrique18);
	Rubrique wdrubrique19 = new Rubrique();
	wdrubrique19.setNom("DV_Facture");
	wdrubrique19.setAlias("DV_Facture");
	wdrubrique19.setNomFichier("Devis");
	wdrubrique19.setAliasFichier("Devis");
	select1.ajouterElement(wdrubrique19);
	Rubrique wdrubrique20 = new Rubrique();
	wdrubrique20.setNom("DV_AutorisationVoirie");
	wdrubrique20.setAlias("DV_AutorisationVoirie");
	wdrubrique20.setNomFichier("Devis");
	wdrubrique20.setAliasFichier("Devis");
	select1.ajouterElement(wdrubrique20);
	Rubrique wdrubrique21 = new Rubrique();
	wdrubrique21.setNom("DV_DemandeOK");
	wdrubrique21.setAlias("DV_DemandeOK");
	wdrubrique21.setNomFichier("Devis");
	wdrubrique21.setAliasFichier("Devis");
	select1.ajouterElement(wdrubrique21);
	Rubrique wdrubrique22 = new Rubrique();
	wdrubrique22.setNom("DV_FormTVARecuSigne");
	wdrubrique22.setAlias("DV_FormTVARecuSigne");
	wdrubrique22.setNomFichier("Devis");
	wdrubrique22.setAliasFichier("Devis");
	select1.ajouterElement(wdrubrique22);
	Rubrique wdrubrique23 = new Rubrique();
	wdrubrique23.setNom("DV_SigneNumerique");
	wdrubrique23.setAlias("DV_SigneNumerique");
	wdrubrique23.setNomFichier("Devis");
	wdrubrique23.setAliasFichier("Devis");
	select1.ajouterElement(wdrubrique23);
	Rubrique wdrubrique24 = new Rubrique();
	wdrubrique24.setNom("DV_IntAutoliquidation");
	wdrubrique24.setAlias("DV_IntAutoliquidation");
	wdrubrique24.setNomFichier("Devis");
	wdrubrique24.setAliasFichier("Devis");
	select1.ajouterElement(wdrubrique24);
	Rubrique wdrubrique25 = new Rubrique();
	wdrubrique25.setNom("CL_Email");
	wdrubrique25.setAlias("CL_Email");
	wdrubrique25.setNomFichier("Clients");
	wdrubrique25.setAliasFichier("Clients");
	select1.ajouterElement(wdrubrique25);
	Rubrique wdrubrique26 = new Rubrique();
	wdrubrique26.setNom("DV_EnvoyeMail");
	wdrubrique26.setAlias("DV_EnvoyeMail");
	wdrubrique26.setNomFichier("Devis");
	wdrubrique26.setAliasFichier("Devis");
	select1.ajouterElement(wdrubrique26);
	// The CP_CPostal and CP_Ville columns come from the CPVille row reached through the inner join
	// on Clients.CL_IDCPVilles.
	Rubrique wdrubrique27 = new Rubrique();
	wdrubrique27.setNom("CP_CPostal");
	wdrubrique27.setAlias("CP_CPostal");
	wdrubrique27.setNomFichier("CPVille");
	wdrubrique27.setAliasFichier("CPVille");
	select1.ajouterElement(wdrubrique27);
	Rubrique wdrubrique28 = new Rubrique();
	wdrubrique28.setNom("CP_Ville");
	wdrubrique28.setAlias("CP_Ville");
	wdrubrique28.setNomFichier("CPVille");
	wdrubrique28.setAliasFichier("CPVille");
	select1.ajouterElement(wdrubrique28);
	Rubrique wdrubrique29 = new Rubrique();
	wdrubrique29.setNom("CL_Tel");
	wdrubrique29.setAlias("CL_Tel");
	wdrubrique29.setNomFichier("Clients");
	wdrubrique29.setAliasFichier("Clients");
	select1.ajouterElement(wdrubrique29);
	Rubrique wdrubrique30 = new Rubrique();
	wdrubrique30.setNom("CL_Fax");
	wdrubrique30.setAlias("CL_Fax");
	wdrubrique30.setNomFichier("Clients");
	wdrubrique30.setAliasFichier("Clients");
	select1.ajouterElement(wdrubrique30);
	Rubrique wdrubrique31 = new Rubrique();
	wdrubrique31.setNom("DV_PaiementAvant");
	wdrubrique31.setAlias("DV_PaiementAvant");
	wdrubrique31.setNomFichier("Devis");
	wdrubrique31.setAliasFichier("Devis");
	select1.ajouterElement(wdrubrique31);
	Rubrique wdrubrique32 = new Rubrique();
	wdrubrique32.setNom("DV_CGV");
	wdrubrique32.setAlias("DV_CGV");
	wdrubrique32.setNomFichier("Devis");
	wdrubrique32.setAliasFichier("Devis");
	select1.ajouterElement(wdrubrique32);
	Rubrique wdrubrique33 = new Rubrique();
	wdrubrique33.setNom("DV_TVA");
	wdrubrique33.setAlias("DV_TVA");
	wdrubrique33.setNomFichier("Devis");
	wdrubrique33.setAliasFichier("Devis");
	select1.ajouterElement(wdrubrique33);
	Rubrique wdrubrique34 = new Rubrique();
	wdrubrique34.setNom("DV_AcNonObligatoire");
	wdrubrique34.setAlias("DV_AcNonObligatoire");
	wdrubrique34.setNomFichier("Devis");
	wdrubrique34.setAliasFichier("Devis");
	select1.ajouterElement(wdrubrique34);
	Rubrique wdrubrique35 = new Rubrique();
	wdrubrique35.setNom("DV_AcPasNecessaire");
	wdrubrique35.setAlias("DV_AcPasNecessaire");
	wdrubrique35.setNomFichier("Devis");
	wdrubrique35.setAliasFichier("Devis");
	select1.ajouterElement(wdrubrique35);
	Rubrique wdrubrique36 = new Rubrique();
	wdrubrique36.setNom("DV_SurPlan");
	wdrubrique36.setAlias("DV_SurPlan");
	wdrubrique36.setNomFichier("Devis");
	wdrubrique36.setAliasFichier("Devis");
	select1.ajouterElement(wdrubrique36);
	// IDFactures and FA_NumFacture come from the left-outer-joined Factures file. For a Devis with
	// no row whose FA_IDDevis matches, both columns are null, while the Devis and Clients columns
	// are still filled.
	Rubrique wdrubrique37 = new Rubrique();
	wdrubrique37.setNom("IDFactures");
	wdrubrique37.setAlias("IDFactures");
	wdrubrique37.setNomFichier("Factures");
	wdrubrique37.setAliasFichier("Factures");
	select1.ajouterElement(wdrubrique37);
	Rubrique wdrubrique38 = new Rubrique();
	wdrubrique38.setNom("FA_NumFacture");
	wdrubrique38.setAlias("FA_NumFacture");
	wdrubrique38.setNomFichier("Factures");
	wdrubrique38.setAliasFichier("Factures");
	select1.ajouterElement(wdrubrique38);
	Rubrique wdrubrique39 = new Rubrique();
	wdrubrique39.setNom("CL_NomFact");
	wdrubrique39.setAlias("CL_NomFact");
	wdrubrique39.setNomFichier("Clients");
	wdrubrique39.setAliasFichier("Clients");
	select1.ajouterElement(wdrubrique39);
	Rubrique wdrubrique40 = new Rubrique();
	wdrubrique40.setNom("CL_AdresseFact");
	wdrubrique40.setAlias("CL_AdresseFact");
	wdrubrique40.setNomFichier("Clients");
	wdrubrique40.setAliasFichier("Clients");
	select1.ajouterElement(wdrubrique40);
	Rubrique wdrubrique41 = new Rubrique();
	wdrubrique41.setNom("DV_RefChantier");
	wdrubrique41.setAlias("DV_RefChantier");
	wdrubrique41.setNomFichier("Devis");
	wdrubrique41.setAliasFichier("Devis");
	select1.ajouterElement(wdrubrique41);
	Rubrique wdrubrique42 = new Rubrique();
	wdrubrique42.setNom("DV_IDFournisseurs");
	wdrubrique42.setAlias("DV_IDFournisseurs");
	wdrubrique42.setNomFichier("Devis");
	wdrubrique42.setAliasFichier("Devis");
	select1.ajouterElement(wdrubrique42);
	// CL_Bloque is only selected. The WHERE clause never tests it, so rows for clients with any
	// CL_Bloque value are returned.
	Rubrique wdrubrique43 = new Rubrique();
	wdrubrique43.setNom("CL_Bloque");
	wdrubrique43.setAlias("CL_Bloque");
	wdrubrique43.setNomFichier("Clients");
	wdrubrique43.setAliasFichier("Clients");
	select1.ajouterElement(wdrubrique43);
}

		// The join tree is built inside out. jointure3 joins Clients to CPVille, jointure2 joins
		// that result to Devis, and jointure1 joins that to Factures. Only the outermost jointure1
		// is added to from1. This mirrors "( ( Clients INNER JOIN CPVille ) INNER JOIN Devis )
		// LEFT OUTER JOIN Factures" in the SQL text.
		From from1 = new From();
{
	Jointure jointure1 = new Jointure();
{
	jointure1.setType(3);
	Jointure jointure2 = new Jointure();
{
	jointure2.setType(0);
	Jointure jointure3 = new Jointure();
{
	jointure3.setType(0);
	Fichier fichier1 = new Fichier();
{
	fichier1.setNom("Clients");
	fichier1.setAlias("Clients");
}
	Fichier fichier2 = new Fichier();
{
	fichier2.setNom("CPVille");
	fichier2.setAlias("CPVille");
}
	// When a side is a plain Fichier, the second argument is true. When a side is a nested
	// Jointure, as in the two outer joins, it is false.
	jointure3.setPartieGauche(fichier1, true);
	jointure3.setPartieDroite(fichier2, true);

	// The expression carries its full text and operator, and then its two operand Rubriques. Each
	// operand's name is file-qualified, such as "Clients.CL_IDCPVilles", while its alias is the
	// bare column name.
	Expression expression1 = new Expression(9, "=", "Clients.CL_IDCPVilles = CPVille.IDCPVille");
{
	Rubrique wdrubrique44 = new Rubrique();
	wdrubrique44.setNom("Clients.CL_IDCPVilles");
	wdrubrique44.setAlias("CL_IDCPVilles");
	wdrubrique44.setNomFichier("Clients");
	wdrubrique44.setAliasFichier("Clients");
	expression1.ajouterElement(wdrubrique44);
	Rubrique wdrubrique45 = new Rubrique();
	wdrubrique45.setNom("CPVille.IDCPVille");
	wdrubrique45.setAlias("IDCPVille");
	wdrubrique45.setNomFichier("CPVille");
	wdrubrique45.setAliasFichier("CPVille");
	expression1.ajouterElement(wdrubrique45);
}
	jointure3.setConditionON(expression1);
}
	Fichier fichier3 = new Fichier();
{
	fichier3.setNom("Devis");
	fichier3.setAlias("Devis");
}
	// The previous join becomes the left side here, so Clients and CPVille are joined before Devis
	// is attached.
	jointure2.setPartieGauche(jointure3, false);
	jointure2.setPartieDroite(fichier3, true);

	// Both this join and the Clients-CPVille join are inner joins. A Devis is dropped when its
	// DV_IDClients matches no Clients.IDClients, or when that client's CL_IDCPVilles matches no
	// CPVille.IDCPVille.
	Expression expression2 = new Expression(9, "=", "Clients.IDClients = Devis.DV_IDClients");
{
	Rubrique wdrubrique46 = new Rubrique();
	wdrubrique46.setNom("Clients.IDClients");
	wdrubrique46.setAlias("IDClients");
	wdrubrique46.setNomFichier("Clients");
	wdrubrique46.setAliasFichier("Clients");
	expression2.ajouterElement(wdrubrique46);
	Rubrique wdrubrique47 = new Rubrique();
	wdrubrique47.setNom("Devis.DV_IDClients");
	wdrubrique47.setAlias("DV_IDClients");
	wdrubrique47.setNomFichier("Devis");
	wdrubrique47.setAliasFichier("Devis");
	expression2.ajouterElement(wdrubrique47);
}
	jointure2.setConditionON(expression2);
}
	Fichier fichier4 = new Fichier();
{
	fichier4.setNom("Factures");
	fichier4.setAlias("Factures");
}
	jointure1.setPartieGauche(jointure2, false);
	jointure1.setPartieDroite(fichier4, true);

	// This outermost join pairs with the LEFT OUTER JOIN on Factures in the SQL text, so a Devis
	// with no invoice still yields a row. If two Factures rows have the same FA_IDDevis, the Devis
	// appears twice, once with each invoice's IDFactures and FA_NumFacture.
	Expression expression3 = new Expression(9, "=", "Devis.IDDevis = Factures.FA_IDDevis");
{
	Rubrique wdrubrique48 = new Rubrique();
	wdrubrique48.setNom("Devis.IDDevis");
	wdrubrique48.setAlias("IDDevis");
	wdrubrique48.setNomFichier("Devis");
	wdrubrique48.setAliasFichier("Devis");
	expression3.ajouterElement(wdrubrique48);
	Rubrique wdrubrique49 = new Rubrique();
	wdrubrique49.setNom("Factures.FA_IDDevis");
	wdrubrique49.setAlias("FA_IDDevis");
	wdrubrique49.setNomFichier("Factures");
	wdrubrique49.setAliasFichier("Factures");
	expression3.ajouterElement(wdrubrique49);
}
	jointure1.setConditionON(expression3);
}
	from1.ajouterElement(jointure1);
}

		// The select and from clauses are attached before the WHERE is built. The WHERE and ORDER
		// BY clauses are appended after it.
		Requete requete1 = new Requete(1);
requete1.ajouterClause(select1);
requete1.ajouterClause(from1);

		Where where1 = new Where();
{
	// The WHERE is a left-nested AND tree. expression6 holds IDDevis = PIDDevis AND
	// DV_IDCommercial = PIDCommercial, expression5 adds DV_Errone = 0, and expression4 adds
	// DV_Perdu = 0. Each AND node's text is the conjunction of its children's texts. A row needs
	// all four conditions, so a matching IDDevis with another commercial's id returns no rows.
	Expression expression4 = new Expression(24, "AND", "Devis.IDDevis = {PIDDevis}\r\n" +
"	AND	Devis.DV_IDCommercial = {PIDCommercial}\r\n" +
"	AND	Devis.DV_Errone = 0\r\n" +
"	AND	Devis.DV_Perdu = 0");
{
	Expression expression5 = new Expression(24, "AND", "Devis.IDDevis = {PIDDevis}\r\n" +
"	AND	Devis.DV_IDCommercial = {PIDCommercial}\r\n" +
"	AND	Devis.DV_Errone = 0");
{
	Expression expression6 = new Expression(24, "AND", "Devis.IDDevis = {PIDDevis}\r\n" +
"	AND	Devis.DV_IDCommercial = {PIDCommercial}");
{
	// Each leaf comparison holds the column Rubrique first and the value second, a Parametre here
	// and a Literal in the flag tests.
	Expression expression7 = new Expression(9, "=", "Devis.IDDevis = {PIDDevis}");
{
	Rubrique wdrubrique50 = new Rubrique();
	wdrubrique50.setNom("Devis.IDDevis");
	wdrubrique50.setAlias("IDDevis");
	wdrubrique50.setNomFichier("Devis");
	wdrubrique50.setAliasFichier("Devis");
	expression7.ajouterElement(wdrubrique50);
	// Only the parameter name is set here. getCodeSQLOriginal shows the same parameters as
	// {PIDDevis#0} and {PIDCommercial#1}.
	Parametre parametre1 = new Parametre();
{
	parametre1.setNom("PIDDevis");
}
	expression7.ajouterElement(parametre1);
}
	expression6.ajouterElement(expression7);
	Expression expression8 = new Expression(9, "=", "Devis.DV_IDCommercial = {PIDCommercial}");
{
	Rubrique wdrubrique51 = new Rubrique();
	wdrubrique51.setNom("Devis.DV_IDCommercial");
	wdrubrique51.setAlias("DV_IDCommercial");
	wdrubrique51.setNomFichier("Devis");
	wdrubrique51.setAliasFichier("Devis");
	expression8.ajouterElement(wdrubrique51);
	Parametre parametre2 = new Parametre();
{
	parametre2.setNom("PIDCommercial");
}
	expression8.ajouterElement(parametre2);
}
	expression6.ajouterElement(expression8);
}
	expression5.ajouterElement(expression6);
	// The flag value is stored as the string "0". A Devis with DV_Errone equal to 1 is excluded
	// even when both ids match.
	Expression expression9 = new Expression(9, "=", "Devis.DV_Errone = 0");
{
	Rubrique wdrubrique52 = new Rubrique();
	wdrubrique52.setNom("Devis.DV_Errone");
	wdrubrique52.setAlias("DV_Errone");
	wdrubrique52.setNomFichier("Devis");
	wdrubrique52.setAliasFichier("Devis");
	expression9.ajouterElement(wdrubrique52);
	Literal literal1 = new Literal();
{
	literal1.setValeur("0");
	literal1.setTypeWL(1);
}
	expression9.ajouterElement(literal1);
}
	expression5.ajouterElement(expression9);
}
	expression4.ajouterElement(expression5);
	// This last condition sits at the top of the tree, beside the whole nested AND rather than
	// inside it. The result is still a plain four-way AND.
	Expression expression10 = new Expression(9, "=", "Devis.DV_Perdu = 0");
{
	Rubrique wdrubrique53 = new Rubrique();
	wdrubrique53.setNom("Devis.DV_Perdu");
	wdrubrique53.setAlias("DV_Perdu");
	wdrubrique53.setNomFichier("Devis");
	wdrubrique53.setAliasFichier("Devis");
	expression10.ajouterElement(wdrubrique53);
	Literal literal2 = new Literal();
{
	literal2.setValeur("0");
	literal2.setTypeWL(1);
}
	expression10.ajouterElement(literal2);
}
	expression4.ajouterElement(expression10);
}
	where1.ajouterElement(expression4);
}
	requete1.ajouterClause(where1);

		// The sort column is referenced by its alias, and the SQL text renders it as "ORDER BY
		// DV_NumDevis ASC". Rows with the same DV_NumDevis, such as one Devis with several
		// Factures, are left in no order fixed by this clause.
		OrderBy orderby1 = new OrderBy();
{
	Rubrique wdrubrique54 = new Rubrique();
	wdrubrique54.setNom("DV_NumDevis");
	wdrubrique54.setAlias("DV_NumDevis");
	wdrubrique54.setNomFichier("Devis");
	wdrubrique54.setAliasFichier("Devis");
	wdrubrique54.ajouterOption(EWDOptionRequete.TRI, "0");
	wdrubrique54.ajouterOption(EWDOptionRequete.INDEX_RUB, "0");
	orderby1.ajouterElement(wdrubrique54);
}
	requete1.ajouterClause(orderby1);
		return requete1;
	}

	/**
	 * Indices follow the order in which files first appear in the join tree: Clients, CPVille,
	 * Devis, Factures. Any other index, including a negative one, returns null. Because each alias
	 * equals its file name, the results match getNomFichier.
	 */
	public String getAliasFichier(int indice)
	{
		switch(indice)
		{
		case 0:
			return "Clients";
		case 1:
			return "CPVille";
		case 2:
			return "Devis";
		case 3:
			return "Factures";
		}
		return null;
	}

    /**
     * Gives the whole query as one SQL string, with columns separated by tab characters and
     * parameters written as {name#n}. It is a fixed literal and is not built from the tree
     * returned by initArbre.
     */
    public String getCodeSQLOriginal()
	{
		return " SELECT  Devis.DV_NumDevis AS DV_NumDevis,\t Devis.IDDevis AS IDDevis,\t Devis.DV_IDClients AS DV_IDClients,\t Devis.DV_IDCommercial AS DV_IDCommercial,\t Devis.DV_DateCreation AS DV_DateCreation,\t Devis.DV_Ville AS DV_Ville,\t Devis.DV_Adresse AS DV_Adresse,\t Devis.DV_GPS1 AS DV_GPS1,\t Devis.DV_GPS2 AS DV_GPS2,\t Devis.DV_TotalHT AS DV_TotalHT,\t Devis.DV_TauxTVA AS DV_TauxTVA,\t Clients.CL_Nom AS CL_Nom,\t Devis.DV_MontantAcompte AS DV_MontantAcompte,\t Devis.DV_AcompteRecu AS DV_AcompteRecu,\t Devis.DV_Errone AS DV_Errone,\t Devis.DV_Perdu AS DV_Perdu,\t Devis.DV_RecuSigne AS DV_RecuSigne,\t Devis.DV_Realise AS DV_Realise,\t Devis.DV_Facture AS DV_Facture,\t Devis.DV_AutorisationVoirie AS DV_AutorisationVoirie,\t Devis.DV_DemandeOK AS DV_DemandeOK,\t Devis.DV_FormTVARecuSigne AS DV_FormTVARecuSigne,\t Devis.DV_SigneNumerique AS DV_SigneNumerique,\t Devis.DV_IntAutoliquidation AS DV_IntAutoliquidation,\t Clients.CL_Email AS CL_Email,\t Devis.DV_EnvoyeMail AS DV_EnvoyeMail,\t CPVille.CP_CPostal AS CP_CPostal,\t CPVille.CP_Ville AS CP_Ville,\t Clients.CL_Tel AS CL_Tel,\t Clients.CL_Fax AS CL_Fax,\t Devis.DV_PaiementAvant AS DV_PaiementAvant,\t Devis.DV_CGV AS DV_CGV,\t Devis.DV_TVA AS DV_TVA,\t Devis.DV_AcNonObligatoire AS DV_AcNonObligatoire,\t Devis.DV_AcPasNecessaire AS DV_AcPasNecessaire,\t Devis.DV_SurPlan AS DV_SurPlan,\t Factures.IDFactures AS IDFactures,\t Factures.FA_NumFacture AS FA_NumFacture,\t Clients.CL_NomFact AS CL_NomFact,\t Clients.CL_AdresseFact AS CL_AdresseFact,\t Devis.DV_RefChantier AS DV_RefChantier,\t Devis.DV_IDFournisseurs AS DV_IDFournisseurs,\t Clients.CL_Bloque AS CL_Bloque  FROM  ( ( Clients INNER JOIN CPVille ON Clients.CL_IDCPVilles = CPVille.IDCPVille ) INNER JOIN Devis ON Clients.IDClients = Devis.DV_IDClients ) LEFT OUTER JOIN Factures ON Devis.IDDevis = Factures.FA_IDDevis  WHERE   ( Devis.IDDevis = {PIDDevis#0} AND	Devis.DV_IDCommercial = {PIDCommercial#1} AND	Devis.DV_Errone = 0 AND	Devis.DV_Perdu = 0 )  ORDER BY  DV_NumDevis ASC";
	}

	/**
	 * Gives the same index-to-name mapping as getAliasFichier, and also returns null for any index
	 * outside 0 to 3.
	 */
	public String getNomFichier(int indice)
	{
		switch(indice)
		{
		case 0:
			return "Clients";
		case 1:
			return "CPVille";
		case 2:
			return "Devis";
		case 3:
			return "Factures";
		}
		return null;
	}

	/**
	 * This name matches the raw resource identifier used in getIdWDR.
	 */
	public String getNomFichierWDR()
	{
		return "req_devis_facture";
	}

	public String getNomLogique()
	{
		return "REQ_Devis_Facture";
	}

    /**
     * Returns the Android raw resource id for the req_devis_facture resource from the
     * application's R class.
     */
    public int getIdWDR()
	{
		return com.fendenex.prepa_devis.R.raw.req_devis_facture;
	}

}
