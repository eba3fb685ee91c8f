/*
 * Describes one parameterised report query over quotes (Devis) joined to their clients and,
 * optionally, to extended client info. For one salesperson and a date window, it counts the signed
 * quotes and sums their DV_TotalHT per client type and NafIntitule pair, sorted by client type.
 * The same query is given twice: as SQL text in getCodeSQLOriginal and as a clause tree built by
 * initArbre. If one changes, the other must change to match. The remaining getters map file
 * indexes 0 to 2 to the three joined tables and name the compiled query resource.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Each overridden method returns fixed data. The class keeps no state, so the methods can be
 * called in any order and any number of times.
 */
public class GWDRReq_Devis_Signe_Date_Type_Client extends WDDescRequeteWDR
{
	@Override
	public String getCodeSQLOriginal()
	{
		// Placeholders carry a zero-based number here ({PDateDebut#0}, {PDateFin#1},
		// {PIDCommercial#2}), while the condition texts in initArbre use bare names. BETWEEN
		// includes both bounds, so a quote signed on PDateFin itself is counted. Because
		// ClientsInfoEtendu is left-joined, a client with no matching row still counts, and
		// NafIntitule is null in that group.
		return " SELECT  COUNT(Devis.IDDevis) AS Comptage_1,\t SUM(Devis.DV_TotalHT) AS la_somme_DV_TotalHT,\t Clients.CL_TypeClient AS CL_TypeClient,\t ClientsInfoEtendu.NafIntitule AS NafIntitule  FROM  ( Devis INNER JOIN Clients ON Devis.DV_IDClients = Clients.IDClients ) LEFT OUTER JOIN ClientsInfoEtendu ON Clients.IDClients = ClientsInfoEtendu.IDClients  WHERE   ( Devis.DV_Errone = 0 AND\tDevis.DV_Perdu = 0 AND\tDevis.DV_RecuSigne + Devis.DV_SigneNumerique = 1 AND\tCASE WHEN Devis.DV_DateRecuSigne <> '' THEN Devis.DV_DateRecuSigne ELSE Devis.DV_DateSigneNum END BETWEEN {PDateDebut#0} AND {PDateFin#1} AND\tDevis.DV_AppelOffre = 0 AND\tDevis.DV_IDCommercial = {PIDCommercial#2} )  GROUP BY  Clients.CL_TypeClient,\t ClientsInfoEtendu.NafIntitule  ORDER BY  CL_TypeClient ASC";
	}

	/**
	 * Builds a new tree on each call, adding clauses in the same order as the SQL text: select,
	 * from, where, group by, order by. Each condition node gets its operand nodes in left-to-right
	 * order through ajouterElement. For BETWEEN, that order is the tested value, then the lower
	 * bound, then the upper bound.
	 */
	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		// These locals are reused: expression and tabRubCol are reassigned for each select item.
		// Each item is added to selectRoot before the variable is overwritten.
		Select selectRoot = null;
		Expression expression = null;
		Jointure jointureOut = null;
		Jointure jointureTemp = null;
		Rubrique[] tabRubCol = null;

		selectRoot = new Select();
		selectRoot.setType( 1 );
		// First select item, the COUNT aggregate. Its single column operand is Devis.IDDevis,
		// aliased Comptage_1 to match the SQL text.
		expression = new Expression( 31, "COUNT", "COUNT(Devis.IDDevis)" );
		expression.ajouterOption( EWDOptionRequete.SELECT, "1" );
		tabRubCol = new Rubrique[1];
		tabRubCol[0] = new Rubrique();
		tabRubCol[0].setNom( "Devis.IDDevis" );
		tabRubCol[0].setAlias( "IDDevis" );
		tabRubCol[0].setNomFichier( "Devis" );
		tabRubCol[0].setAliasFichier( "Devis" );
		expression.setAlias("Comptage_1");
		expression.ajouterElement(tabRubCol[0]);
		selectRoot.ajouterElement(expression);
		// Second select item, the SUM of Devis.DV_TotalHT, aliased la_somme_DV_TotalHT. It is
		// built the same way as the COUNT item.
		expression = new Expression( 28, "SUM", "SUM(Devis.DV_TotalHT" + ")" );
		expression.ajouterOption( EWDOptionRequete.SELECT, "1" );
		tabRubCol = new Rubrique[1];
		tabRubCol[0] = new Rubrique();
		tabRubCol[0].setNom( "Devis.DV_TotalHT" );
		tabRubCol[0].setAlias( "DV_TotalHT" );
		tabRubCol[0].setNomFichier( "Devis" );
		tabRubCol[0].setAliasFichier( "Devis" );
		expression.setAlias("la_somme_DV_TotalHT");
		expression.ajouterElement(tabRubCol[0]);
		selectRoot.ajouterElement(expression);
		// Plain column items take an unqualified name. The table they belong to is given
		// separately through setNomFichier and setAliasFichier.
		tabRubCol = new Rubrique[1];
		tabRubCol[0] = new Rubrique();
		tabRubCol[0].setNom( "CL_TypeClient" );
		tabRubCol[0].setAlias( "CL_TypeClient" );
		tabRubCol[0].setNomFichier( "Clients" );
		tabRubCol[0].setAliasFichier( "Clients" );
		selectRoot.ajouterElement(tabRubCol[0]);
		tabRubCol = new Rubrique[1];
		tabRubCol[0] = new Rubrique();
		tabRubCol[0].setNom( "NafIntitule" );
		tabRubCol[0].setAlias( "NafIntitule" );
		tabRubCol[0].setNomFichier( "ClientsInfoEtendu" );
		tabRubCol[0].setAliasFichier( "ClientsInfoEtendu" );
		selectRoot.ajouterElement(tabRubCol[0]);
		// The FROM clause holds a single root, the outer join. The inner join is nested as that
		// join's left side.
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.From tempFROM0 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.From();
		// This join corresponds to the LEFT OUTER JOIN with ClientsInfoEtendu. Its type and ON
		// condition are filled in below, after its inner part is built.
		jointureOut = new Jointure();
		jointureOut.setType( 3 );
		// This join corresponds to the INNER JOIN of Devis with Clients, so a quote with no
		// matching client is dropped before grouping.
		jointureTemp = new Jointure();
		jointureTemp.setType( 0 );
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier tempFICHIER2 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier();
		tempFICHIER2.setNom( "Devis" );
		tempFICHIER2.setAlias( "Devis" );
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier tempFICHIER3 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier();
		tempFICHIER3.setNom( "Clients" );
		tempFICHIER3.setAlias( "Clients" );
		// The second argument to setPartieGauche and setPartieDroite is true where the side is a
		// table and false where it is the nested join.
		jointureTemp.setPartieGauche( tempFICHIER2, true );
		jointureTemp.setPartieDroite( tempFICHIER3, true );
		// The ON condition for the inner join compares the quote's client key with the client's
		// primary key.
		Expression conditionOnClients = new Expression(9, "=", "Devis.DV_IDClients = Clients.IDClients");
		Rubrique rubDevisIdClients = new Rubrique();
		rubDevisIdClients.setNom( "Devis.DV_IDClients" );
		rubDevisIdClients.setAlias( "DV_IDClients" );
		rubDevisIdClients.setNomFichier( "Devis" );
		rubDevisIdClients.setAliasFichier( "Devis" );
		conditionOnClients.ajouterElement(rubDevisIdClients);
		Rubrique rubClientsId = new Rubrique();
		rubClientsId.setNom( "Clients.IDClients" );
		rubClientsId.setAlias( "IDClients" );
		rubClientsId.setNomFichier( "Clients" );
		rubClientsId.setAliasFichier( "Clients" );
		conditionOnClients.ajouterElement(rubClientsId);
		jointureTemp.setConditionON( conditionOnClients );
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier tempFICHIER6 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Fichier();
		tempFICHIER6.setNom( "ClientsInfoEtendu" );
		tempFICHIER6.setAlias( "ClientsInfoEtendu" );
		jointureOut.setPartieGauche( jointureTemp, false );
		jointureOut.setPartieDroite( tempFICHIER6, true );
		// The ON condition for the outer join matches on IDClients. Separate Rubrique objects are
		// created for Clients.IDClients rather than reusing rubClientsId.
		Expression conditionOnInfoEtendu = new Expression(9, "=", "Clients.IDClients = ClientsInfoEtendu.IDClients");
		Rubrique rubClientsIdInfo = new Rubrique();
		rubClientsIdInfo.setNom( "Clients.IDClients" );
		rubClientsIdInfo.setAlias( "IDClients" );
		rubClientsIdInfo.setNomFichier( "Clients" );
		rubClientsIdInfo.setAliasFichier( "Clients" );
		conditionOnInfoEtendu.ajouterElement(rubClientsIdInfo);
		Rubrique rubInfoEtenduIdClients = new Rubrique();
		rubInfoEtenduIdClients.setNom( "ClientsInfoEtendu.IDClients" );
		rubInfoEtenduIdClients.setAlias( "IDClients" );
		rubInfoEtenduIdClients.setNomFichier( "ClientsInfoEtendu" );
		rubInfoEtenduIdClients.setAliasFichier( "ClientsInfoEtendu" );
		conditionOnInfoEtendu.ajouterElement(rubInfoEtenduIdClients);
		jointureOut.setConditionON( conditionOnInfoEtendu );
		tempFROM0.ajouterElement(jointureOut);
		// The clauses are added below in SQL order. The WHERE tree is attached only after it is
		// fully built.
		Requete requete = new Requete( 1 );
		requete.ajouterClause( selectRoot );
		requete.ajouterClause(tempFROM0);
		// The WHERE clause is a left-deep chain of AND nodes. tempEXPRESSION8 joins
		// tempEXPRESSION9 with the salesperson test, 9 joins 10 with the call-for-tender test, and
		// so on down to tempEXPRESSION12. Each node's text is the prefix of the full condition up
		// to its right operand.
		Where tempWhere7 = new Where();
		Expression tempEXPRESSION8 = new Expression(24, "AND", "Devis.DV_Errone = 0\r\n\tAND\tDevis.DV_Perdu = 0\r\n\tAND\tDevis.DV_RecuSigne + Devis.DV_SigneNumerique = 1\r\n\tAND\tCASE WHEN Devis.DV_DateRecuSigne <> '' THEN Devis.DV_DateRecuSigne ELSE Devis.DV_DateSigneNum END BETWEEN {PDateDebut} AND {PDateFin}\r\n\tAND\tDevis.DV_AppelOffre = 0\r\n\tAND\tDevis.DV_IDCommercial = {PIDCommercial}");
		Expression tempEXPRESSION9 = new Expression(24, "AND", "Devis.DV_Errone = 0\r\n\tAND\tDevis.DV_Perdu = 0\r\n\tAND\tDevis.DV_RecuSigne + Devis.DV_SigneNumerique = 1\r\n\tAND\tCASE WHEN Devis.DV_DateRecuSigne <> '' THEN Devis.DV_DateRecuSigne ELSE Devis.DV_DateSigneNum END BETWEEN {PDateDebut} AND {PDateFin}\r\n\tAND\tDevis.DV_AppelOffre = 0");
		Expression tempEXPRESSION10 = new Expression(24, "AND", "Devis.DV_Errone = 0\r\n\tAND\tDevis.DV_Perdu = 0\r\n\tAND\tDevis.DV_RecuSigne + Devis.DV_SigneNumerique = 1\r\n\tAND\tCASE WHEN Devis.DV_DateRecuSigne <> '' THEN Devis.DV_DateRecuSigne ELSE Devis.DV_DateSigneNum END BETWEEN {PDateDebut} AND {PDateFin}");
		Expression tempEXPRESSION11 = new Expression(24, "AND", "Devis.DV_Errone = 0\r\n\tAND\tDevis.DV_Perdu = 0\r\n\tAND\tDevis.DV_RecuSigne + Devis.DV_SigneNumerique = 1");
		Expression tempEXPRESSION12 = new Expression(24, "AND", "Devis.DV_Errone = 0\r\n\tAND\tDevis.DV_Perdu = 0");
		// The leftmost leaf, DV_Errone equal to the literal 0, is attached first to
		// tempEXPRESSION12.
		Expression tempEXPRESSION13 = new Expression(9, "=", "Devis.DV_Errone = 0");
		Rubrique tempRUBRIQUE14 = new Rubrique();
		tempRUBRIQUE14.setNom( "Devis.DV_Errone" );
		tempRUBRIQUE14.setAlias( "DV_Errone" );
		tempRUBRIQUE14.setNomFichier( "Devis" );
		tempRUBRIQUE14.setAliasFichier( "Devis" );
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Literal tempLITTERAL15 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Literal();
		tempLITTERAL15.setValeur( "0" );
		tempLITTERAL15.setTypeWL( 1 );
		// This second variable points at the same Literal object, not a copy. The same pattern is
		// repeated for every literal below.
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Literal tempLITTERAL16 = tempLITTERAL15;
		tempEXPRESSION13.ajouterElement(tempRUBRIQUE14);
		tempEXPRESSION13.ajouterElement(tempLITTERAL16);
		tempEXPRESSION12.ajouterElement(tempEXPRESSION13);
		Expression tempEXPRESSION17 = new Expression(9, "=", "Devis.DV_Perdu = 0");
		Rubrique tempRUBRIQUE18 = new Rubrique();
		tempRUBRIQUE18.setNom( "Devis.DV_Perdu" );
		tempRUBRIQUE18.setAlias( "DV_Perdu" );
		tempRUBRIQUE18.setNomFichier( "Devis" );
		tempRUBRIQUE18.setAliasFichier( "Devis" );
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Literal tempLITTERAL19 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Literal();
		tempLITTERAL19.setValeur( "0" );
		tempLITTERAL19.setTypeWL( 1 );
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Literal tempLITTERAL20 = tempLITTERAL19;
		tempEXPRESSION17.ajouterElement(tempRUBRIQUE18);
		tempEXPRESSION17.ajouterElement(tempLITTERAL20);
		tempEXPRESSION12.ajouterElement(tempEXPRESSION17);
		tempEXPRESSION11.ajouterElement(tempEXPRESSION12);
		// Requires exactly one of the two signature flags to sum to 1. For example, 1 and 0 give 1
		// and the quote passes, while 1 and 1 give 2 and 0 and 0 give 0, so those quotes are
		// excluded.
		Expression tempEXPRESSION21 = new Expression(9, "=", "Devis.DV_RecuSigne + Devis.DV_SigneNumerique = 1");
		Expression tempEXPRESSION22 = new Expression(0, "+", "Devis.DV_RecuSigne + Devis.DV_SigneNumerique");
		Rubrique tempRUBRIQUE23 = new Rubrique();
		tempRUBRIQUE23.setNom( "Devis.DV_RecuSigne" );
		tempRUBRIQUE23.setAlias( "DV_RecuSigne" );
		tempRUBRIQUE23.setNomFichier( "Devis" );
		tempRUBRIQUE23.setAliasFichier( "Devis" );
		Rubrique tempRUBRIQUE24 = new Rubrique();
		tempRUBRIQUE24.setNom( "Devis.DV_SigneNumerique" );
		tempRUBRIQUE24.setAlias( "DV_SigneNumerique" );
		tempRUBRIQUE24.setNomFichier( "Devis" );
		tempRUBRIQUE24.setAliasFichier( "Devis" );
		tempEXPRESSION22.ajouterElement(tempRUBRIQUE23);
		tempEXPRESSION22.ajouterElement(tempRUBRIQUE24);
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Literal tempLITTERAL25 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Literal();
		tempLITTERAL25.setValeur( "1" );
		tempLITTERAL25.setTypeWL( 9 );
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Literal tempLITTERAL26 = tempLITTERAL25;
		tempEXPRESSION21.ajouterElement(tempEXPRESSION22);
		tempEXPRESSION21.ajouterElement(tempLITTERAL26);
		tempEXPRESSION11.ajouterElement(tempEXPRESSION21);
		tempEXPRESSION10.ajouterElement(tempEXPRESSION11);
		// The signature date is the received-signed date when it differs from an empty string,
		// otherwise the digital-signature date. That chosen value must lie between PDateDebut and
		// PDateFin.
		Expression tempEXPRESSION27 = new Expression(23, "BETWEEN", "CASE WHEN Devis.DV_DateRecuSigne <> '' THEN Devis.DV_DateRecuSigne ELSE Devis.DV_DateSigneNum END BETWEEN {PDateDebut} AND {PDateFin}");
		// The CASE node takes three operands in this order: the WHEN test, the THEN column, and
		// the ELSE column.
		Expression tempEXPRESSION28 = new Expression(107, "CASE", "CASE WHEN Devis.DV_DateRecuSigne <> '' THEN Devis.DV_DateRecuSigne ELSE Devis.DV_DateSigneNum END");
		// A fresh Rubrique is built for DV_DateRecuSigne in the test and again for the THEN
		// branch, so the two nodes are not shared.
		Expression tempEXPRESSION29 = new Expression(10, "<>", "Devis.DV_DateRecuSigne <> ''");
		Rubrique tempRUBRIQUE30 = new Rubrique();
		tempRUBRIQUE30.setNom( "Devis.DV_DateRecuSigne" );
		tempRUBRIQUE30.setAlias( "DV_DateRecuSigne" );
		tempRUBRIQUE30.setNomFichier( "Devis" );
		tempRUBRIQUE30.setAliasFichier( "Devis" );
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Literal tempLITTERAL31 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Literal();
		tempLITTERAL31.setValeur( "" );
		tempLITTERAL31.setTypeWL( 19 );
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Literal tempLITTERAL32 = tempLITTERAL31;
		tempEXPRESSION29.ajouterElement(tempRUBRIQUE30);
		tempEXPRESSION29.ajouterElement(tempLITTERAL32);
		tempEXPRESSION28.ajouterElement(tempEXPRESSION29);
		Rubrique tempRUBRIQUE33 = new Rubrique();
		tempRUBRIQUE33.setNom( "Devis.DV_DateRecuSigne" );
		tempRUBRIQUE33.setAlias( "DV_DateRecuSigne" );
		tempRUBRIQUE33.setNomFichier( "Devis" );
		tempRUBRIQUE33.setAliasFichier( "Devis" );
		Rubrique tempRUBRIQUE34 = new Rubrique();
		tempRUBRIQUE34.setNom( "Devis.DV_DateSigneNum" );
		tempRUBRIQUE34.setAlias( "DV_DateSigneNum" );
		tempRUBRIQUE34.setNomFichier( "Devis" );
		tempRUBRIQUE34.setAliasFichier( "Devis" );
		tempEXPRESSION28.ajouterElement(tempRUBRIQUE33);
		tempEXPRESSION28.ajouterElement(tempRUBRIQUE34);
		// Parametre nodes are identified by name only. These names must match the bare names in
		// the condition texts and the numbered placeholders in getCodeSQLOriginal.
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre tempPARAMETRE35 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre();
		tempPARAMETRE35.setNom( "PDateDebut" );
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre tempPARAMETRE36 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre();
		tempPARAMETRE36.setNom( "PDateFin" );
		tempEXPRESSION27.ajouterElement(tempEXPRESSION28);
		tempEXPRESSION27.ajouterElement(tempPARAMETRE35);
		tempEXPRESSION27.ajouterElement(tempPARAMETRE36);
		tempEXPRESSION27.ajouterOption(EWDOptionRequete.NOT_BETWEEN, "0");
		tempEXPRESSION10.ajouterElement(tempEXPRESSION27);
		tempEXPRESSION9.ajouterElement(tempEXPRESSION10);
		// This test excludes quotes where DV_AppelOffre is not 0. It is the right operand of
		// tempEXPRESSION9.
		Expression tempEXPRESSION37 = new Expression(9, "=", "Devis.DV_AppelOffre = 0");
		Rubrique tempRUBRIQUE38 = new Rubrique();
		tempRUBRIQUE38.setNom( "Devis.DV_AppelOffre" );
		tempRUBRIQUE38.setAlias( "DV_AppelOffre" );
		tempRUBRIQUE38.setNomFichier( "Devis" );
		tempRUBRIQUE38.setAliasFichier( "Devis" );
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Literal tempLITTERAL39 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Literal();
		tempLITTERAL39.setValeur( "0" );
		tempLITTERAL39.setTypeWL( 1 );
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Literal tempLITTERAL40 = tempLITTERAL39;
		tempEXPRESSION37.ajouterElement(tempRUBRIQUE38);
		tempEXPRESSION37.ajouterElement(tempLITTERAL40);
		tempEXPRESSION9.ajouterElement(tempEXPRESSION37);
		tempEXPRESSION8.ajouterElement(tempEXPRESSION9);
		// The outermost AND's right operand restricts the rows to one salesperson. Its value comes
		// from the PIDCommercial parameter, not from a literal.
		Expression tempEXPRESSION41 = new Expression(9, "=", "Devis.DV_IDCommercial = {PIDCommercial}");
		Rubrique tempRUBRIQUE42 = new Rubrique();
		tempRUBRIQUE42.setNom( "Devis.DV_IDCommercial" );
		tempRUBRIQUE42.setAlias( "DV_IDCommercial" );
		tempRUBRIQUE42.setNomFichier( "Devis" );
		tempRUBRIQUE42.setAliasFichier( "Devis" );
		fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre tempPARAMETRE43 = new fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR.Parametre();
		tempPARAMETRE43.setNom( "PIDCommercial" );
		tempEXPRESSION41.ajouterElement(tempRUBRIQUE42);
		tempEXPRESSION41.ajouterElement(tempPARAMETRE43);
		tempEXPRESSION8.ajouterElement(tempEXPRESSION41);
		// Only the root of the AND chain is added to the WHERE clause. Every other condition is
		// reached through it.
		tempWhere7.ajouterElement(tempEXPRESSION8);
		requete.ajouterClause(tempWhere7);
		// The grouping columns match the two non-aggregate select items. One output row is
		// produced per distinct CL_TypeClient and NafIntitule pair.
		GroupBy tempGroupBy44 = new GroupBy();
		Rubrique tempRUBRIQUE45 = new Rubrique();
		tempRUBRIQUE45.setNom( "CL_TypeClient" );
		tempRUBRIQUE45.setAlias( "CL_TypeClient" );
		tempRUBRIQUE45.setNomFichier( "Clients" );
		tempRUBRIQUE45.setAliasFichier( "Clients" );
		Rubrique tempRUBRIQUE46 = new Rubrique();
		tempRUBRIQUE46.setNom( "NafIntitule" );
		tempRUBRIQUE46.setAlias( "NafIntitule" );
		tempRUBRIQUE46.setNomFichier( "ClientsInfoEtendu" );
		tempRUBRIQUE46.setAliasFichier( "ClientsInfoEtendu" );
		tempGroupBy44.ajouterElement(tempRUBRIQUE45);
		tempGroupBy44.ajouterElement(tempRUBRIQUE46);
		requete.ajouterClause(tempGroupBy44);
		// The sort uses the CL_TypeClient column, carrying the same table link as in the select
		// list and GROUP BY.
		OrderBy tempOrderBy47 = new OrderBy();
		Rubrique tempRUBRIQUE48 = new Rubrique();
		tempRUBRIQUE48.setNom( "CL_TypeClient" );
		tempRUBRIQUE48.setAlias( "CL_TypeClient" );
		tempRUBRIQUE48.setNomFichier( "Clients" );
		tempRUBRIQUE48.setAliasFichier( "Clients" );
		tempRUBRIQUE48.ajouterOption(EWDOptionRequete.TRI, "0");
		// The value 2 matches CL_TypeClient's zero-based position among the four select items.
		// Reordering the select list would need this kept in step.
		tempRUBRIQUE48.ajouterOption(EWDOptionRequete.INDEX_RUB, "2");
		tempOrderBy47.ajouterElement(tempRUBRIQUE48);
		requete.ajouterClause(tempOrderBy47);
		return requete;
	}

	/**
	 * The indexes follow the join order Devis, Clients, ClientsInfoEtendu. Any index outside 0 to
	 * 2 falls through to null.
	 */
	@Override
	public String getAliasFichier( int index )
	{
		switch( index )
		{
			case 0 :
				return "Devis";
			case 1 :
				return "Clients";
			case 2 :
				return "ClientsInfoEtendu";
		}
		return null;
	}

	/**
	 * Uses the same index mapping as getAliasFichier. The alias and the table name are identical
	 * for all three tables in this query.
	 */
	@Override
	public String getNomFichier( int index )
	{
		switch( index )
		{
			case 0 :
				return "Devis";
			case 1 :
				return "Clients";
			case 2 :
				return "ClientsInfoEtendu";
		}
		return null;
	}

	/**
	 * Returns the Android raw resource id of the compiled query file named by getNomFichierWDR.
	 */
	@Override
	public int getIdWDR()
	{
		return com.fendenex.prepa_devis.R.raw.req_devis_signe_date_type_client;
	}

	/**
	 * Returns the logical query name, which keeps the same spelling as the class name minus its
	 * prefix.
	 */
	@Override
	public String getNomLogique()
	{
		return "Req_Devis_Signe_Date_Type_Client";
	}

	/**
	 * Returns the lower-case resource file name, which matches the R.raw identifier used in
	 * getIdWDR.
	 */
	@Override
	public String getNomFichierWDR()
	{
		return "req_devis_signe_date_type_client";
	}
}
