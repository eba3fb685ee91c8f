/*
 * Describes, as a tree of select, from, where and order-by nodes, a query that lists quotes (Devis
 * rows) joined with their client (Clients rows). The quotes are narrowed by eight named parameters
 * and three fixed zero flags, and sorted by DV_NumDevis. initArbre builds the tree node by node:
 * each child element is attached to its parent before the parent is attached higher up, and the
 * clauses go onto the root in select, from, where, order-by order. The other overrides return the
 * matching SQL text, the file names and aliases by index, the Android raw resource id, and the
 * resource and logical names. The tree, the SQL string and those names describe the same query, so
 * a change to one must be mirrored in the others.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Holds no fields; everything it exposes comes from overrides that build or return constant data,
 * so each call rebuilds or returns the same description.
 */
public class GWDRREQ_Relance_Devis_Liste extends WDDescRequeteWDR
{
	/**
	 * Builds a fresh tree on every call and returns its root; nothing is cached, so callers always
	 * get an independent Requete.
	 */
	@Override
	public WDDescRequeteWDR.Requete initArbre()
		throws WDInvalidSQLException
	{
		// The select list gets 25 entries in the order they are added here: twenty plain columns,
		// the computed Total_TTC, and four more columns. That order should stay aligned with the
		// column order in the SQL string returned below.
		WDDescRequeteWDR.Select select0=new WDDescRequeteWDR.Select();
		select0.setType(1);
		// Each plain column gets the same name and alias, and its file name and file alias both
		// match a file declared in the from clause further down.
		WDDescRequeteWDR.Rubrique rubrique1=new WDDescRequeteWDR.Rubrique();
		rubrique1.setNom("DV_NumDevis");
		rubrique1.setAlias("DV_NumDevis");
		rubrique1.setNomFichier("Devis");
		rubrique1.setAliasFichier("Devis");
		select0.ajouterElement(rubrique1);
		WDDescRequeteWDR.Rubrique rubrique2=new WDDescRequeteWDR.Rubrique();
		rubrique2.setNom("IDDevis");
		rubrique2.setAlias("IDDevis");
		rubrique2.setNomFichier("Devis");
		rubrique2.setAliasFichier("Devis");
		select0.ajouterElement(rubrique2);
		WDDescRequeteWDR.Rubrique rubrique3=new WDDescRequeteWDR.Rubrique();
		rubrique3.setNom("DV_IDClients");
		rubrique3.setAlias("DV_IDClients");
		rubrique3.setNomFichier("Devis");
		rubrique3.setAliasFichier("Devis");
		select0.ajouterElement(rubrique3);
		WDDescRequeteWDR.Rubrique rubrique4=new WDDescRequeteWDR.Rubrique();
		rubrique4.setNom("DV_IDCommercial");
		rubrique4.setAlias("DV_IDCommercial");
		rubrique4.setNomFichier("Devis");
		rubrique4.setAliasFichier("Devis");
		select0.ajouterElement(rubrique4);
		WDDescRequeteWDR.Rubrique rubrique5=new WDDescRequeteWDR.Rubrique();
		rubrique5.setNom("DV_DateCreation");
		rubrique5.setAlias("DV_DateCreation");
		rubrique5.setNomFichier("Devis");
		rubrique5.setAliasFichier("Devis");
		select0.ajouterElement(rubrique5);
		WDDescRequeteWDR.Rubrique rubrique6=new WDDescRequeteWDR.Rubrique();
		rubrique6.setNom("DV_Ville");
		rubrique6.setAlias("DV_Ville");
		rubrique6.setNomFichier("Devis");
		rubrique6.setAliasFichier("Devis");
		select0.ajouterElement(rubrique6);
		WDDescRequeteWDR.Rubrique rubrique7=new WDDescRequeteWDR.Rubrique();
		rubrique7.setNom("DV_Adresse");
		rubrique7.setAlias("DV_Adresse");
		rubrique7.setNomFichier("Devis");
		rubrique7.setAliasFichier("Devis");
		select0.ajouterElement(rubrique7);
		WDDescRequeteWDR.Rubrique rubrique8=new WDDescRequeteWDR.Rubrique();
		rubrique8.setNom("DV_GPS1");
		rubrique8.setAlias("DV_GPS1");
		rubrique8.setNomFichier("Devis");
		rubrique8.setAliasFichier("Devis");
		select0.ajouterElement(rubrique8);
		WDDescRequeteWDR.Rubrique rubrique9=new WDDescRequeteWDR.Rubrique();
		rubrique9.setNom("DV_GPS2");
		rubrique9.setAlias("DV_GPS2");
		rubrique9.setNomFichier("Devis");
		rubrique9.setAliasFichier("Devis");
		select0.ajouterElement(rubrique9);
		WDDescRequeteWDR.Rubrique rubrique10=new WDDescRequeteWDR.Rubrique();
		rubrique10.setNom("DV_TotalHT");
		rubrique10.setAlias("DV_TotalHT");
		rubrique10.setNomFichier("Devis");
		rubrique10.setAliasFichier("Devis");
		select0.ajouterElement(rubrique10);
		WDDescRequeteWDR.Rubrique rubrique11=new WDDescRequeteWDR.Rubrique();
		rubrique11.setNom("DV_TauxTVA");
		rubrique11.setAlias("DV_TauxTVA");
		rubrique11.setNomFichier("Devis");
		rubrique11.setAliasFichier("Devis");
		select0.ajouterElement(rubrique11);
		WDDescRequeteWDR.Rubrique rubrique12=new WDDescRequeteWDR.Rubrique();
		rubrique12.setNom("DV_Facture");
		rubrique12.setAlias("DV_Facture");
		rubrique12.setNomFichier("Devis");
		rubrique12.setAliasFichier("Devis");
		select0.ajouterElement(rubrique12);
		// CL_Nom is the first column drawn from Clients rather than Devis; it is only reachable
		// because the where clause joins the two files on the client id.
		WDDescRequeteWDR.Rubrique rubrique13=new WDDescRequeteWDR.Rubrique();
		rubrique13.setNom("CL_Nom");
		rubrique13.setAlias("CL_Nom");
		rubrique13.setNomFichier("Clients");
		rubrique13.setAliasFichier("Clients");
		select0.ajouterElement(rubrique13);
		WDDescRequeteWDR.Rubrique rubrique14=new WDDescRequeteWDR.Rubrique();
		rubrique14.setNom("DV_MontantAcompte");
		rubrique14.setAlias("DV_MontantAcompte");
		rubrique14.setNomFichier("Devis");
		rubrique14.setAliasFichier("Devis");
		select0.ajouterElement(rubrique14);
		WDDescRequeteWDR.Rubrique rubrique15=new WDDescRequeteWDR.Rubrique();
		rubrique15.setNom("DV_AcompteRecu");
		rubrique15.setAlias("DV_AcompteRecu");
		rubrique15.setNomFichier("Devis");
		rubrique15.setAliasFichier("Devis");
		select0.ajouterElement(rubrique15);
		WDDescRequeteWDR.Rubrique rubrique16=new WDDescRequeteWDR.Rubrique();
		rubrique16.setNom("DV_Errone");
		rubrique16.setAlias("DV_Errone");
		rubrique16.setNomFichier("Devis");
		rubrique16.setAliasFichier("Devis");
		select0.ajouterElement(rubrique16);
		WDDescRequeteWDR.Rubrique rubrique17=new WDDescRequeteWDR.Rubrique();
		rubrique17.setNom("DV_Perdu");
		rubrique17.setAlias("DV_Perdu");
		rubrique17.setNomFichier("Devis");
		rubrique17.setAliasFichier("Devis");
		select0.ajouterElement(rubrique17);
		WDDescRequeteWDR.Rubrique rubrique18=new WDDescRequeteWDR.Rubrique();
		rubrique18.setNom("DV_RecuSigne");
		rubrique18.setAlias("DV_RecuSigne");
		rubrique18.setNomFichier("Devis");
		rubrique18.setAliasFichier("Devis");
		select0.ajouterElement(rubrique18);
		WDDescRequeteWDR.Rubrique rubrique19=new WDDescRequeteWDR.Rubrique();
		rubrique19.setNom("DV_DateRealisation");
		rubrique19.setAlias("DV_DateRealisation");
		rubrique19.setNomFichier("Devis");
		rubrique19.setAliasFichier("Devis");
		select0.ajouterElement(rubrique19);
		WDDescRequeteWDR.Rubrique rubrique20=new WDDescRequeteWDR.Rubrique();
		rubrique20.setNom("DV_SurPlan");
		rubrique20.setAlias("DV_SurPlan");
		rubrique20.setNomFichier("Devis");
		rubrique20.setAliasFichier("Devis");
		select0.ajouterElement(rubrique20);
		// Computes a tax-inclusive total as total plus total times rate over 100. For example, a
		// DV_TotalHT of 100 with a DV_TauxTVA of 20 reads 100 + (100 * (20/100)), giving 120 when
		// the division keeps its fraction. The node's children are added in operand order: the
		// left DV_TotalHT column first, then the product expression.
		WDDescRequeteWDR.Expression expression21=new WDDescRequeteWDR.Expression(0,"+","Devis.DV_TotalHT + (Devis.DV_TotalHT * (Devis.DV_TauxTVA/100))");
		WDDescRequeteWDR.Rubrique rubrique22=new WDDescRequeteWDR.Rubrique();
		rubrique22.setNom("Devis.DV_TotalHT");
		rubrique22.setAlias("DV_TotalHT");
		rubrique22.setNomFichier("Devis");
		rubrique22.setAliasFichier("Devis");
		expression21.ajouterElement(rubrique22);
		// Right-hand operand of the addition: the product of the total and the rate fraction,
		// holding the total column and then the division node.
		WDDescRequeteWDR.Expression expression23=new WDDescRequeteWDR.Expression(4,"*","(Devis.DV_TotalHT * (Devis.DV_TauxTVA/100))");
		WDDescRequeteWDR.Rubrique rubrique24=new WDDescRequeteWDR.Rubrique();
		rubrique24.setNom("Devis.DV_TotalHT");
		rubrique24.setAlias("DV_TotalHT");
		rubrique24.setNomFichier("Devis");
		rubrique24.setAliasFichier("Devis");
		expression23.ajouterElement(rubrique24);
		// Innermost node of the total: the rate column divided by the literal 100, added as column
		// first and literal second so the operands keep their left-to-right order.
		WDDescRequeteWDR.Expression expression25=new WDDescRequeteWDR.Expression(5,"/","(Devis.DV_TauxTVA/100)");
		WDDescRequeteWDR.Rubrique rubrique26=new WDDescRequeteWDR.Rubrique();
		rubrique26.setNom("Devis.DV_TauxTVA");
		rubrique26.setAlias("DV_TauxTVA");
		rubrique26.setNomFichier("Devis");
		rubrique26.setAliasFichier("Devis");
		expression25.ajouterElement(rubrique26);
		// The literal is stored as the text "100" together with a type code, rather than as a Java
		// number.
		WDDescRequeteWDR.Literal literal27=new WDDescRequeteWDR.Literal();
		literal27.setValeur("100");
		literal27.setTypeWL(8);
		expression25.ajouterElement(literal27);
		expression23.ajouterElement(expression25);
		expression21.ajouterElement(expression23);
		// The alias is set on the outer addition node, so Total_TTC names the whole computed
		// column and not any sub-expression.
		expression21.setAlias("Total_TTC");
		select0.ajouterElement(expression21);
		// The last four select entries come after Total_TTC, so inserting a column above them
		// shifts their positions in the result.
		WDDescRequeteWDR.Rubrique rubrique28=new WDDescRequeteWDR.Rubrique();
		rubrique28.setNom("CL_Tel");
		rubrique28.setAlias("CL_Tel");
		rubrique28.setNomFichier("Clients");
		rubrique28.setAliasFichier("Clients");
		select0.ajouterElement(rubrique28);
		WDDescRequeteWDR.Rubrique rubrique29=new WDDescRequeteWDR.Rubrique();
		rubrique29.setNom("CL_Fax");
		rubrique29.setAlias("CL_Fax");
		rubrique29.setNomFichier("Clients");
		rubrique29.setAliasFichier("Clients");
		select0.ajouterElement(rubrique29);
		WDDescRequeteWDR.Rubrique rubrique30=new WDDescRequeteWDR.Rubrique();
		rubrique30.setNom("CL_Notes");
		rubrique30.setAlias("CL_Notes");
		rubrique30.setNomFichier("Clients");
		rubrique30.setAliasFichier("Clients");
		select0.ajouterElement(rubrique30);
		WDDescRequeteWDR.Rubrique rubrique31=new WDDescRequeteWDR.Rubrique();
		rubrique31.setNom("DV_EnvoyeMail");
		rubrique31.setAlias("DV_EnvoyeMail");
		rubrique31.setNomFichier("Devis");
		rubrique31.setAliasFichier("Devis");
		select0.ajouterElement(rubrique31);
		// Lists Clients first and Devis second; getNomFichier and getAliasFichier return names by
		// this same index order. The two files are combined without an explicit join clause, so
		// the pairing depends entirely on the equality condition in the where clause.
		WDDescRequeteWDR.From from32=new WDDescRequeteWDR.From();
		WDDescRequeteWDR.Fichier fichier33=new WDDescRequeteWDR.Fichier();
		fichier33.setNom("Clients");
		fichier33.setAlias("Clients");
		from32.ajouterElement(fichier33);
		WDDescRequeteWDR.Fichier fichier34=new WDDescRequeteWDR.Fichier();
		fichier34.setNom("Devis");
		fichier34.setAlias("Devis");
		from32.ajouterElement(fichier34);
		// The root receives select and from now, and receives where and order-by only after their
		// subtrees are fully built.
		WDDescRequeteWDR.Requete requeteRacine=new WDDescRequeteWDR.Requete(1);
		requeteRacine.ajouterClause(select0);
		requeteRacine.ajouterClause(from32);
		// Top of the where clause: the client-id join condition AND one grouped block of filters.
		// Its text repeats the whole condition. Every nested AND below also carries its own text
		// copy, so editing one filter means updating the text of each enclosing node, this one,
		// and the SQL string.
		WDDescRequeteWDR.Expression whereExpression40=new WDDescRequeteWDR.Expression(24,"AND","Clients.IDClients = Devis.DV_IDClients\r\n\tAND\r\n\t(\r\n\t\tDevis.IDDevis = {PIDDevis}\r\n\t\tAND\tDevis.DV_IDClients = {PIDClients}\r\n\t\tAND\tDevis.DV_IDCommercial = {PIDCommercial}\r\n\t\tAND\tDevis.DV_DateCreation >= {PDateCreation}\r\n\t\tAND\tDevis.DV_DateCreation <= {PDateFin}\r\n\t\tAND\tDevis.DV_Facture = {PDV_Facture}\r\n\t\tAND\tDevis.DV_Errone = 0\r\n\t\tAND\tDevis.DV_Perdu = 0\r\n\t\tAND\tDevis.DV_DateRealisation <= {PDateRealisation}\r\n\t\tAND\tDevis.DV_RecuSigne = 0\r\n\t\tAND\tDevis.DV_DateRealisation <> {PPasDeDate}\r\n\t)");
		// Join condition pairing each quote with the client whose IDClients equals the quote's
		// DV_IDClients. A quote with no matching client row is not returned.
		WDDescRequeteWDR.Expression expression35=new WDDescRequeteWDR.Expression(9,"=","Clients.IDClients = Devis.DV_IDClients");
		WDDescRequeteWDR.Rubrique rubrique36=new WDDescRequeteWDR.Rubrique();
		rubrique36.setNom("Clients.IDClients");
		rubrique36.setAlias("IDClients");
		rubrique36.setNomFichier("Clients");
		rubrique36.setAliasFichier("Clients");
		expression35.ajouterElement(rubrique36);
		WDDescRequeteWDR.Rubrique rubrique37=new WDDescRequeteWDR.Rubrique();
		rubrique37.setNom("Devis.DV_IDClients");
		rubrique37.setAlias("DV_IDClients");
		rubrique37.setNomFichier("Devis");
		rubrique37.setAliasFichier("Devis");
		expression35.ajouterElement(rubrique37);
		whereExpression40.ajouterElement(expression35);
		// The grouped filters form a left-leaning chain of AND nodes. Each wrapper holds the
		// previous wrapper as its left child and one more comparison as its right child. This
		// outermost link adds the DV_DateRealisation <> PPasDeDate test to everything nested
		// inside it.
		WDDescRequeteWDR.Expression expression38=new WDDescRequeteWDR.Expression(24,"AND","Devis.IDDevis = {PIDDevis}\r\n\t\tAND\tDevis.DV_IDClients = {PIDClients}\r\n\t\tAND\tDevis.DV_IDCommercial = {PIDCommercial}\r\n\t\tAND\tDevis.DV_DateCreation >= {PDateCreation}\r\n\t\tAND\tDevis.DV_DateCreation <= {PDateFin}\r\n\t\tAND\tDevis.DV_Facture = {PDV_Facture}\r\n\t\tAND\tDevis.DV_Errone = 0\r\n\t\tAND\tDevis.DV_Perdu = 0\r\n\t\tAND\tDevis.DV_DateRealisation <= {PDateRealisation}\r\n\t\tAND\tDevis.DV_RecuSigne = 0\r\n\t\tAND\tDevis.DV_DateRealisation <> {PPasDeDate}");
		WDDescRequeteWDR.Expression expression39=new WDDescRequeteWDR.Expression(24,"AND","Devis.IDDevis = {PIDDevis}\r\n\t\tAND\tDevis.DV_IDClients = {PIDClients}\r\n\t\tAND\tDevis.DV_IDCommercial = {PIDCommercial}\r\n\t\tAND\tDevis.DV_DateCreation >= {PDateCreation}\r\n\t\tAND\tDevis.DV_DateCreation <= {PDateFin}\r\n\t\tAND\tDevis.DV_Facture = {PDV_Facture}\r\n\t\tAND\tDevis.DV_Errone = 0\r\n\t\tAND\tDevis.DV_Perdu = 0\r\n\t\tAND\tDevis.DV_DateRealisation <= {PDateRealisation}\r\n\t\tAND\tDevis.DV_RecuSigne = 0");
		WDDescRequeteWDR.Expression expression41=new WDDescRequeteWDR.Expression(24,"AND","Devis.IDDevis = {PIDDevis}\r\n\t\tAND\tDevis.DV_IDClients = {PIDClients}\r\n\t\tAND\tDevis.DV_IDCommercial = {PIDCommercial}\r\n\t\tAND\tDevis.DV_DateCreation >= {PDateCreation}\r\n\t\tAND\tDevis.DV_DateCreation <= {PDateFin}\r\n\t\tAND\tDevis.DV_Facture = {PDV_Facture}\r\n\t\tAND\tDevis.DV_Errone = 0\r\n\t\tAND\tDevis.DV_Perdu = 0\r\n\t\tAND\tDevis.DV_DateRealisation <= {PDateRealisation}");
		WDDescRequeteWDR.Expression expression42=new WDDescRequeteWDR.Expression(24,"AND","Devis.IDDevis = {PIDDevis}\r\n\t\tAND\tDevis.DV_IDClients = {PIDClients}\r\n\t\tAND\tDevis.DV_IDCommercial = {PIDCommercial}\r\n\t\tAND\tDevis.DV_DateCreation >= {PDateCreation}\r\n\t\tAND\tDevis.DV_DateCreation <= {PDateFin}\r\n\t\tAND\tDevis.DV_Facture = {PDV_Facture}\r\n\t\tAND\tDevis.DV_Errone = 0\r\n\t\tAND\tDevis.DV_Perdu = 0");
		WDDescRequeteWDR.Expression expression43=new WDDescRequeteWDR.Expression(24,"AND","Devis.IDDevis = {PIDDevis}\r\n\t\tAND\tDevis.DV_IDClients = {PIDClients}\r\n\t\tAND\tDevis.DV_IDCommercial = {PIDCommercial}\r\n\t\tAND\tDevis.DV_DateCreation >= {PDateCreation}\r\n\t\tAND\tDevis.DV_DateCreation <= {PDateFin}\r\n\t\tAND\tDevis.DV_Facture = {PDV_Facture}\r\n\t\tAND\tDevis.DV_Errone = 0");
		WDDescRequeteWDR.Expression expression46=new WDDescRequeteWDR.Expression(24,"AND","Devis.IDDevis = {PIDDevis}\r\n\t\tAND\tDevis.DV_IDClients = {PIDClients}\r\n\t\tAND\tDevis.DV_IDCommercial = {PIDCommercial}\r\n\t\tAND\tDevis.DV_DateCreation >= {PDateCreation}\r\n\t\tAND\tDevis.DV_DateCreation <= {PDateFin}\r\n\t\tAND\tDevis.DV_Facture = {PDV_Facture}");
		WDDescRequeteWDR.Expression expression49=new WDDescRequeteWDR.Expression(24,"AND","Devis.IDDevis = {PIDDevis}\r\n\t\tAND\tDevis.DV_IDClients = {PIDClients}\r\n\t\tAND\tDevis.DV_IDCommercial = {PIDCommercial}\r\n\t\tAND\tDevis.DV_DateCreation >= {PDateCreation}\r\n\t\tAND\tDevis.DV_DateCreation <= {PDateFin}");
		WDDescRequeteWDR.Expression expression52=new WDDescRequeteWDR.Expression(24,"AND","Devis.IDDevis = {PIDDevis}\r\n\t\tAND\tDevis.DV_IDClients = {PIDClients}\r\n\t\tAND\tDevis.DV_IDCommercial = {PIDCommercial}\r\n\t\tAND\tDevis.DV_DateCreation >= {PDateCreation}");
		WDDescRequeteWDR.Expression expression55=new WDDescRequeteWDR.Expression(24,"AND","Devis.IDDevis = {PIDDevis}\r\n\t\tAND\tDevis.DV_IDClients = {PIDClients}\r\n\t\tAND\tDevis.DV_IDCommercial = {PIDCommercial}");
		WDDescRequeteWDR.Expression expression58=new WDDescRequeteWDR.Expression(24,"AND","Devis.IDDevis = {PIDDevis}\r\n\t\tAND\tDevis.DV_IDClients = {PIDClients}");
		// Innermost comparison of the chain. The chain is assembled from here outward: each
		// comparison is added to its wrapper right after the wrapper's left child, so conditions
		// keep the order they have in the SQL text.
		WDDescRequeteWDR.Expression expression60=new WDDescRequeteWDR.Expression(9,"=","Devis.IDDevis = {PIDDevis}");
		WDDescRequeteWDR.Rubrique rubrique61=new WDDescRequeteWDR.Rubrique();
		rubrique61.setNom("Devis.IDDevis");
		rubrique61.setAlias("IDDevis");
		rubrique61.setNomFichier("Devis");
		rubrique61.setAliasFichier("Devis");
		expression60.ajouterElement(rubrique61);
		// A parameter node carries only its name. The name must match the {PIDDevis} placeholder
		// in the expression text and in the SQL string, where it is numbered #0. The later
		// parameters follow in order up to PPasDeDate at #7.
		WDDescRequeteWDR.Parametre parametre62=new WDDescRequeteWDR.Parametre();
		parametre62.setNom("PIDDevis");
		expression60.ajouterElement(parametre62);
		expression58.ajouterElement(expression60);
		WDDescRequeteWDR.Expression expression59=new WDDescRequeteWDR.Expression(9,"=","Devis.DV_IDClients = {PIDClients}");
		WDDescRequeteWDR.Rubrique rubrique63=new WDDescRequeteWDR.Rubrique();
		rubrique63.setNom("Devis.DV_IDClients");
		rubrique63.setAlias("DV_IDClients");
		rubrique63.setNomFichier("Devis");
		rubrique63.setAliasFichier("Devis");
		expression59.ajouterElement(rubrique63);
		WDDescRequeteWDR.Parametre parametre64=new WDDescRequeteWDR.Parametre();
		parametre64.setNom("PIDClients");
		expression59.ajouterElement(parametre64);
		expression58.ajouterElement(expression59);
		expression55.ajouterElement(expression58);
		WDDescRequeteWDR.Expression expression56=new WDDescRequeteWDR.Expression(9,"=","Devis.DV_IDCommercial = {PIDCommercial}");
		WDDescRequeteWDR.Rubrique rubrique65=new WDDescRequeteWDR.Rubrique();
		rubrique65.setNom("Devis.DV_IDCommercial");
		rubrique65.setAlias("DV_IDCommercial");
		rubrique65.setNomFichier("Devis");
		rubrique65.setAliasFichier("Devis");
		expression56.ajouterElement(rubrique65);
		WDDescRequeteWDR.Parametre parametre66=new WDDescRequeteWDR.Parametre();
		parametre66.setNom("PIDCommercial");
		expression56.ajouterElement(parametre66);
		expression55.ajouterElement(expression56);
		expression52.ajouterElement(expression55);
		// Creation-date window: together with the next comparison, a quote passes only if
		// DV_DateCreation lies between PDateCreation and PDateFin, both bounds included. For
		// example, bounds of the 1st and 31st of a month keep a quote created on the 31st.
		WDDescRequeteWDR.Expression expression53=new WDDescRequeteWDR.Expression(14,">=","Devis.DV_DateCreation >= {PDateCreation}");
		WDDescRequeteWDR.Rubrique rubrique67=new WDDescRequeteWDR.Rubrique();
		rubrique67.setNom("Devis.DV_DateCreation");
		rubrique67.setAlias("DV_DateCreation");
		rubrique67.setNomFichier("Devis");
		rubrique67.setAliasFichier("Devis");
		expression53.ajouterElement(rubrique67);
		WDDescRequeteWDR.Parametre parametre68=new WDDescRequeteWDR.Parametre();
		parametre68.setNom("PDateCreation");
		expression53.ajouterElement(parametre68);
		expression52.ajouterElement(expression53);
		expression49.ajouterElement(expression52);
		// Upper bound of the creation window, compared with <= so the end date itself still
		// matches.
		WDDescRequeteWDR.Expression expression50=new WDDescRequeteWDR.Expression(12,"<=","Devis.DV_DateCreation <= {PDateFin}");
		WDDescRequeteWDR.Rubrique rubrique69=new WDDescRequeteWDR.Rubrique();
		rubrique69.setNom("Devis.DV_DateCreation");
		rubrique69.setAlias("DV_DateCreation");
		rubrique69.setNomFichier("Devis");
		rubrique69.setAliasFichier("Devis");
		expression50.ajouterElement(rubrique69);
		WDDescRequeteWDR.Parametre parametre70=new WDDescRequeteWDR.Parametre();
		parametre70.setNom("PDateFin");
		expression50.ajouterElement(parametre70);
		expression49.ajouterElement(expression50);
		expression46.ajouterElement(expression49);
		WDDescRequeteWDR.Expression expression47=new WDDescRequeteWDR.Expression(9,"=","Devis.DV_Facture = {PDV_Facture}");
		WDDescRequeteWDR.Rubrique rubrique71=new WDDescRequeteWDR.Rubrique();
		rubrique71.setNom("Devis.DV_Facture");
		rubrique71.setAlias("DV_Facture");
		rubrique71.setNomFichier("Devis");
		rubrique71.setAliasFichier("Devis");
		expression47.ajouterElement(rubrique71);
		WDDescRequeteWDR.Parametre parametre72=new WDDescRequeteWDR.Parametre();
		parametre72.setNom("PDV_Facture");
		expression47.ajouterElement(parametre72);
		expression46.ajouterElement(expression47);
		expression43.ajouterElement(expression46);
		// The first of three fixed filters. DV_Errone, DV_Perdu and DV_RecuSigne must each equal
		// the literal 0, and no parameter can relax them.
		WDDescRequeteWDR.Expression expression44=new WDDescRequeteWDR.Expression(9,"=","Devis.DV_Errone = 0");
		WDDescRequeteWDR.Rubrique rubrique73=new WDDescRequeteWDR.Rubrique();
		rubrique73.setNom("Devis.DV_Errone");
		rubrique73.setAlias("DV_Errone");
		rubrique73.setNomFichier("Devis");
		rubrique73.setAliasFichier("Devis");
		expression44.ajouterElement(rubrique73);
		// The zero literal is given a type code different from the one on the 100 in Total_TTC, so
		// each literal node keeps its own type rather than sharing one.
		WDDescRequeteWDR.Literal literal74=new WDDescRequeteWDR.Literal();
		literal74.setValeur("0");
		literal74.setTypeWL(1);
		expression44.ajouterElement(literal74);
		expression43.ajouterElement(expression44);
		expression42.ajouterElement(expression43);
		WDDescRequeteWDR.Expression expression45=new WDDescRequeteWDR.Expression(9,"=","Devis.DV_Perdu = 0");
		WDDescRequeteWDR.Rubrique rubrique75=new WDDescRequeteWDR.Rubrique();
		rubrique75.setNom("Devis.DV_Perdu");
		rubrique75.setAlias("DV_Perdu");
		rubrique75.setNomFichier("Devis");
		rubrique75.setAliasFichier("Devis");
		expression45.ajouterElement(rubrique75);
		WDDescRequeteWDR.Literal literal76=new WDDescRequeteWDR.Literal();
		literal76.setValeur("0");
		literal76.setTypeWL(1);
		expression45.ajouterElement(literal76);
		expression42.ajouterElement(expression45);
		expression41.ajouterElement(expression42);
		// Keeps quotes whose DV_DateRealisation is on or before PDateRealisation. The same column
		// is tested again at the end of the chain against PPasDeDate, so both tests must hold.
		WDDescRequeteWDR.Expression expression48=new WDDescRequeteWDR.Expression(12,"<=","Devis.DV_DateRealisation <= {PDateRealisation}");
		WDDescRequeteWDR.Rubrique rubrique77=new WDDescRequeteWDR.Rubrique();
		rubrique77.setNom("Devis.DV_DateRealisation");
		rubrique77.setAlias("DV_DateRealisation");
		rubrique77.setNomFichier("Devis");
		rubrique77.setAliasFichier("Devis");
		expression48.ajouterElement(rubrique77);
		WDDescRequeteWDR.Parametre parametre78=new WDDescRequeteWDR.Parametre();
		parametre78.setNom("PDateRealisation");
		expression48.ajouterElement(parametre78);
		expression41.ajouterElement(expression48);
		expression39.ajouterElement(expression41);
		WDDescRequeteWDR.Expression expression36=new WDDescRequeteWDR.Expression(9,"=","Devis.DV_RecuSigne = 0");
		WDDescRequeteWDR.Rubrique rubrique79=new WDDescRequeteWDR.Rubrique();
		rubrique79.setNom("Devis.DV_RecuSigne");
		rubrique79.setAlias("DV_RecuSigne");
		rubrique79.setNomFichier("Devis");
		rubrique79.setAliasFichier("Devis");
		expression36.ajouterElement(rubrique79);
		WDDescRequeteWDR.Literal literal80=new WDDescRequeteWDR.Literal();
		literal80.setValeur("0");
		literal80.setTypeWL(1);
		expression36.ajouterElement(literal80);
		expression39.ajouterElement(expression36);
		expression38.ajouterElement(expression39);
		// Last and outermost filter: it rejects quotes whose DV_DateRealisation equals PPasDeDate,
		// on top of the <= PDateRealisation bound above.
		WDDescRequeteWDR.Expression expression37=new WDDescRequeteWDR.Expression(10,"<>","Devis.DV_DateRealisation <> {PPasDeDate}");
		WDDescRequeteWDR.Rubrique rubrique81=new WDDescRequeteWDR.Rubrique();
		rubrique81.setNom("Devis.DV_DateRealisation");
		rubrique81.setAlias("DV_DateRealisation");
		rubrique81.setNomFichier("Devis");
		rubrique81.setAliasFichier("Devis");
		expression37.ajouterElement(rubrique81);
		WDDescRequeteWDR.Parametre parametre82=new WDDescRequeteWDR.Parametre();
		parametre82.setNom("PPasDeDate");
		expression37.ajouterElement(parametre82);
		expression38.ajouterElement(expression37);
		whereExpression40.ajouterElement(expression38);
		// The where clause wraps only the top AND node. The join and every filter are reached
		// through that single child, so dropping whereExpression40 would remove all of them.
		WDDescRequeteWDR.Where where83=new WDDescRequeteWDR.Where();
		where83.ajouterElement(whereExpression40);
		requeteRacine.ajouterClause(where83);
		// Orders the rows by DV_NumDevis; the SQL string states this sort as ascending.
		WDDescRequeteWDR.OrderBy orderBy84=new WDDescRequeteWDR.OrderBy();
		WDDescRequeteWDR.Rubrique rubrique85=new WDDescRequeteWDR.Rubrique();
		rubrique85.setNom("DV_NumDevis");
		rubrique85.setAlias("DV_NumDevis");
		rubrique85.setNomFichier("Devis");
		rubrique85.setAliasFichier("Devis");
		// Sort details are passed as options with string values. The "0" given for the column
		// index matches DV_NumDevis being the first entry added to the select list, so reordering
		// the select list could leave it out of step.
		rubrique85.ajouterOption(EWDOptionRequete.TRI,"0");
		rubrique85.ajouterOption(EWDOptionRequete.INDEX_RUB,"0");
		orderBy84.ajouterElement(rubrique85);
		requeteRacine.ajouterClause(orderBy84);
		// Returns the root only after all four clauses are attached; callers receive the complete
		// tree.
		return requeteRacine;
	}

	/**
	 * Returns the query as one SQL string, with the same 25 columns, the same two files, the same
	 * conditions and the same sort as the tree.
	 */
	@Override
	public String getCodeSQLOriginal()
	{
		// Placeholders here carry an index after "#", from PIDDevis#0 to PPasDeDate#7, in the
		// order they appear in the where clause. The fixed zero flags appear inline and have no
		// index.
		return " SELECT  Devis.DV_NumDevis AS DV_NumDevis,\t Devis.IDDevis AS IDDevis,\t Devis.DV_IDClients AS DV_IDClients,\t Devis.DV_IDCommercial AS DV_IDCommercial,\t Devis.DV_DateCreation AS DV_DateCreation,\t Devis.DV_Ville AS DV_Ville,\t Devis.DV_Adresse AS DV_Adresse,\t Devis.DV_GPS1 AS DV_GPS1,\t Devis.DV_GPS2 AS DV_GPS2,\t Devis.DV_TotalHT AS DV_TotalHT,\t Devis.DV_TauxTVA AS DV_TauxTVA,\t Devis.DV_Facture AS DV_Facture,\t Clients.CL_Nom AS CL_Nom,\t Devis.DV_MontantAcompte AS DV_MontantAcompte,\t Devis.DV_AcompteRecu AS DV_AcompteRecu,\t Devis.DV_Errone AS DV_Errone,\t Devis.DV_Perdu AS DV_Perdu,\t Devis.DV_RecuSigne AS DV_RecuSigne,\t Devis.DV_DateRealisation AS DV_DateRealisation,\t Devis.DV_SurPlan AS DV_SurPlan,\t Devis.DV_TotalHT + (Devis.DV_TotalHT * (Devis.DV_TauxTVA/100)) AS Total_TTC,\t Clients.CL_Tel AS CL_Tel,\t Clients.CL_Fax AS CL_Fax,\t Clients.CL_Notes AS CL_Notes,\t Devis.DV_EnvoyeMail AS DV_EnvoyeMail  FROM  Clients,\t Devis  WHERE   Clients.IDClients = Devis.DV_IDClients  AND  ( Devis.IDDevis = {PIDDevis#0} AND\tDevis.DV_IDClients = {PIDClients#1} AND\tDevis.DV_IDCommercial = {PIDCommercial#2} AND\tDevis.DV_DateCreation >= {PDateCreation#3} AND\tDevis.DV_DateCreation <= {PDateFin#4} AND\tDevis.DV_Facture = {PDV_Facture#5} AND\tDevis.DV_Errone = 0 AND\tDevis.DV_Perdu = 0 AND\tDevis.DV_DateRealisation <= {PDateRealisation#6} AND\tDevis.DV_RecuSigne = 0 AND\tDevis.DV_DateRealisation <> {PPasDeDate#7} )  ORDER BY  DV_NumDevis ASC";
	}

	/**
	 * Maps a from-clause index to a file name: 0 gives Clients and 1 gives Devis, the same order
	 * the files were added in initArbre.
	 */
	@Override
	public String getNomFichier(int nIndex)
	{
		switch(nIndex)
		{
			case 0:
				return "Clients";
			case 1:
				return "Devis";
		}
		// Any index other than 0 or 1, negative ones included, falls through the switch and yields
		// null, so callers must handle a missing name.
		return null;
	}

	/**
	 * Mirrors getNomFichier because each file's alias equals its name. If an alias is ever changed
	 * in the from clause, only this method and the tree should change.
	 */
	@Override
	public String getAliasFichier(int nIndex)
	{
		switch(nIndex)
		{
			case 0:
				return "Clients";
			case 1:
				return "Devis";
		}
		return null;
	}

	/**
	 * Points to the Android raw resource for this query through the app's generated R class.
	 * Renaming that resource breaks this reference at compile time.
	 */
	@Override
	public int getIdWDR()
	{
		return com.fendenex.prepa_devis.R.raw.req_relance_devis_liste;
	}

	/**
	 * Resource name as a plain string; it should stay equal to the raw resource name referenced in
	 * getIdWDR.
	 */
	@Override
	public String getNomFichierWDR()
	{
		return "req_relance_devis_liste";
	}

	/**
	 * Logical query name. It differs from the resource name only in letter case, so lookups that
	 * compare names exactly must use the right one.
	 */
	@Override
	public String getNomLogique()
	{
		return "REQ_Relance_Devis_Liste";
	}

}
