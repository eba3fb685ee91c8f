/*
 * Describes one fixed search query as an object tree: initArbre builds SELECT, FROM, WHERE, ORDER
 * BY and LIMIT clauses into a Requete, while the other overrides return metadata for that same
 * query. The query joins Clients to CPVille on the billing city key and filters on six named
 * parameters, five by substring LIKE and the client id by equality. getNomFichier and
 * getAliasFichier index the two files in the order they are added to the FROM clause.
 * getCodeSQLOriginal holds the same query as SQL text.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Declares no fields: each call to initArbre builds a fresh tree and every other override returns
 * a constant, so instances keep no state between calls.
 */
public class GWDRREQ_Client_Cherche extends WDDescRequeteWDR
{
	
	/**
	 * Builds the clauses in SQL order and returns the finished Requete; it is declared to throw
	 * WDInvalidSQLException. Each Rubrique names a column, its output alias, and the file and file
	 * alias it belongs to.
	 */
	@Override
	public Requete initArbre() throws WDInvalidSQLException
	{
		// Construction de la clause SELECT
		Select select = new Select();
		select.setType(1);
		// SELECT columns carry the bare column name plus the owning file, unlike the operands in
		// the WHERE tree, which carry the qualified name such as Clients.CL_Nom with a bare alias.
		// Thirteen columns come from Clients, added in the order they appear in
		// getCodeSQLOriginal.
		Rubrique rubriqueIDClients = new Rubrique();
		rubriqueIDClients.setNom("IDClients");
		rubriqueIDClients.setAlias("IDClients");
		rubriqueIDClients.setNomFichier("Clients");
		rubriqueIDClients.setAliasFichier("Clients");
		select.ajouterElement(rubriqueIDClients);
		
		Rubrique rubriqueCLCode = new Rubrique();
		rubriqueCLCode.setNom("CL_Code");
		rubriqueCLCode.setAlias("CL_Code");
		rubriqueCLCode.setNomFichier("Clients");
		rubriqueCLCode.setAliasFichier("Clients");
		select.ajouterElement(rubriqueCLCode);
		
		Rubrique rubriqueCLNom = new Rubrique();
		rubriqueCLNom.setNom("CL_Nom");
		rubriqueCLNom.setAlias("CL_Nom");
		rubriqueCLNom.setNomFichier("Clients");
		rubriqueCLNom.setAliasFichier("Clients");
		select.ajouterElement(rubriqueCLNom);
		
		Rubrique rubriqueCLNomFact = new Rubrique();
		rubriqueCLNomFact.setNom("CL_NomFact");
		rubriqueCLNomFact.setAlias("CL_NomFact");
		rubriqueCLNomFact.setNomFichier("Clients");
		rubriqueCLNomFact.setAliasFichier("Clients");
		select.ajouterElement(rubriqueCLNomFact);
		
		Rubrique rubriqueCLAdresse = new Rubrique();
		rubriqueCLAdresse.setNom("CL_Adresse");
		rubriqueCLAdresse.setAlias("CL_Adresse");
		rubriqueCLAdresse.setNomFichier("Clients");
		rubriqueCLAdresse.setAliasFichier("Clients");
		select.ajouterElement(rubriqueCLAdresse);
		
		// This column is only returned; the join further down matches on CL_IDCPVillesFact, not on
		// CL_IDCPVilles.
		Rubrique rubriqueCLIDCPVilles = new Rubrique();
		rubriqueCLIDCPVilles.setNom("CL_IDCPVilles");
		rubriqueCLIDCPVilles.setAlias("CL_IDCPVilles");
		rubriqueCLIDCPVilles.setNomFichier("Clients");
		rubriqueCLIDCPVilles.setAliasFichier("Clients");
		select.ajouterElement(rubriqueCLIDCPVilles);
		
		Rubrique rubriqueCLTel = new Rubrique();
		rubriqueCLTel.setNom("CL_Tel");
		rubriqueCLTel.setAlias("CL_Tel");
		rubriqueCLTel.setNomFichier("Clients");
		rubriqueCLTel.setAliasFichier("Clients");
		select.ajouterElement(rubriqueCLTel);
		
		Rubrique rubriqueCLFax = new Rubrique();
		rubriqueCLFax.setNom("CL_Fax");
		rubriqueCLFax.setAlias("CL_Fax");
		rubriqueCLFax.setNomFichier("Clients");
		rubriqueCLFax.setAliasFichier("Clients");
		select.ajouterElement(rubriqueCLFax);
		
		Rubrique rubriqueCLNotes = new Rubrique();
		rubriqueCLNotes.setNom("CL_Notes");
		rubriqueCLNotes.setAlias("CL_Notes");
		rubriqueCLNotes.setNomFichier("Clients");
		rubriqueCLNotes.setAliasFichier("Clients");
		select.ajouterElement(rubriqueCLNotes);
		
		Rubrique rubriqueCLNomAbrege = new Rubrique();
		rubriqueCLNomAbrege.setNom("CL_NomAbrege");
		rubriqueCLNomAbrege.setAlias("CL_NomAbrege");
		rubriqueCLNomAbrege.setNomFichier("Clients");
		rubriqueCLNomAbrege.setAliasFichier("Clients");
		select.ajouterElement(rubriqueCLNomAbrege);
		
		Rubrique rubriqueCLEmail = new Rubrique();
		rubriqueCLEmail.setNom("CL_Email");
		rubriqueCLEmail.setAlias("CL_Email");
		rubriqueCLEmail.setNomFichier("Clients");
		rubriqueCLEmail.setAliasFichier("Clients");
		select.ajouterElement(rubriqueCLEmail);
		
		Rubrique rubriqueCLTypeClient = new Rubrique();
		rubriqueCLTypeClient.setNom("CL_TypeClient");
		rubriqueCLTypeClient.setAlias("CL_TypeClient");
		rubriqueCLTypeClient.setNomFichier("Clients");
		rubriqueCLTypeClient.setAliasFichier("Clients");
		select.ajouterElement(rubriqueCLTypeClient);
		
		Rubrique rubriqueCLIDFormeJuridique = new Rubrique();
		rubriqueCLIDFormeJuridique.setNom("CL_IDFormeJuridique");
		rubriqueCLIDFormeJuridique.setAlias("CL_IDFormeJuridique");
		rubriqueCLIDFormeJuridique.setNomFichier("Clients");
		rubriqueCLIDFormeJuridique.setAliasFichier("Clients");
		select.ajouterElement(rubriqueCLIDFormeJuridique);
		
		// The last two columns come from CPVille, so a result row gets them only through the join
		// condition in the WHERE clause.
		Rubrique rubriqueCPCPostal = new Rubrique();
		rubriqueCPCPostal.setNom("CP_CPostal");
		rubriqueCPCPostal.setAlias("CP_CPostal");
		rubriqueCPCPostal.setNomFichier("CPVille");
		rubriqueCPCPostal.setAliasFichier("CPVille");
		select.ajouterElement(rubriqueCPCPostal);
		
		Rubrique rubriqueCPVille = new Rubrique();
		rubriqueCPVille.setNom("CP_Ville");
		rubriqueCPVille.setAlias("CP_Ville");
		rubriqueCPVille.setNomFichier("CPVille");
		rubriqueCPVille.setAliasFichier("CPVille");
		select.ajouterElement(rubriqueCPVille);
		
		
		// Files are added CPVille first, then Clients; getNomFichier and getAliasFichier answer by
		// this position, 0 and 1.
		From from = new From();
		Fichier fichierCPVille = new Fichier();
		fichierCPVille.setNom("CPVille");
		fichierCPVille.setAlias("CPVille");
		from.ajouterElement(fichierCPVille);
		
		Fichier fichierClients = new Fichier();
		fichierClients.setNom("Clients");
		fichierClients.setAlias("Clients");
		from.ajouterElement(fichierClients);
		
		// SELECT and FROM are attached now; the WHERE clause is attached only after its whole
		// expression tree is complete.
		Requete requete = new Requete(1);
		requete.ajouterClause(select);
		requete.ajouterClause(from);
		
		
		// Root of the WHERE tree: a binary AND whose first operand is the join equality and whose
		// second is the parenthesised parameter filter. Each Expression takes an operator code,
		// its keyword and the text of the whole subtree it covers, so this text repeats everything
		// built below.
		Expression expressionRacine = new Expression(24 /* AND */, "AND", "Clients.CL_IDCPVillesFact = CPVille.IDCPVille\r\n\tAND\r\n\t(\r\n\t\tClients.CL_Nom LIKE %{PCL_Nom}%\r\n\t\tAND\tClients.CL_Email LIKE %{PCL_Email}%\r\n\t\tAND\tCPVille.CP_CPostal LIKE %{PCP_CPostal}%\r\n\t\tAND\tCPVille.CP_Ville LIKE %{PCP_Ville}%\r\n\t\tAND\tClients.IDClients = {PIDClients}\r\n\t\tAND\tClients.CL_Tel LIKE %{PCL_Tel}%\r\n\t)");
		
		// Join condition with two Rubrique operands added left then right, as in its text; it
		// links each client row to one CPVille row.
		Expression expressionJointure = new Expression(9 /* égal (=) */, "=", "Clients.CL_IDCPVillesFact = CPVille.IDCPVille");
		
		Rubrique rubriqueJointureRub0 = new Rubrique();
		rubriqueJointureRub0.setNom("Clients.CL_IDCPVillesFact");
		rubriqueJointureRub0.setAlias("CL_IDCPVillesFact");
		rubriqueJointureRub0.setNomFichier("Clients");
		rubriqueJointureRub0.setAliasFichier("Clients");
		expressionJointure.ajouterElement(rubriqueJointureRub0);

		Rubrique rubriqueJointureRub1 = new Rubrique();
		rubriqueJointureRub1.setNom("CPVille.IDCPVille");
		rubriqueJointureRub1.setAlias("IDCPVille");
		rubriqueJointureRub1.setNomFichier("CPVille");
		rubriqueJointureRub1.setAliasFichier("CPVille");
		expressionJointure.ajouterElement(rubriqueJointureRub1);

		expressionRacine.ajouterElement(expressionJointure);

		// The six-term filter is a left-deep chain of binary ANDs: each level holds the level
		// below as its left operand and one more condition as its right. For example grouperRub0
		// is (five earlier terms) AND CL_Tel LIKE, grouperRub0Rub0 is (four terms) AND IDClients
		// =, down to grouperRub0Rub0Rub0Rub0Rub0, which is CL_Nom LIKE AND CL_Email LIKE. The
		// levels are created outermost first but filled innermost first.
		Expression grouperRub0 = new Expression(24 /* AND */, "AND", "Clients.CL_Nom LIKE %{PCL_Nom}%\r\n\t\tAND\tClients.CL_Email LIKE %{PCL_Email}%\r\n\t\tAND\tCPVille.CP_CPostal LIKE %{PCP_CPostal}%\r\n\t\tAND\tCPVille.CP_Ville LIKE %{PCP_Ville}%\r\n\t\tAND\tClients.IDClients = {PIDClients}\r\n\t\tAND\tClients.CL_Tel LIKE %{PCL_Tel}%");
		Expression grouperRub0Rub0 = new Expression(24 /* AND */, "AND", "Clients.CL_Nom LIKE %{PCL_Nom}%\r\n\t\tAND\tClients.CL_Email LIKE %{PCL_Email}%\r\n\t\tAND\tCPVille.CP_CPostal LIKE %{PCP_CPostal}%\r\n\t\tAND\tCPVille.CP_Ville LIKE %{PCP_Ville}%\r\n\t\tAND\tClients.IDClients = {PIDClients}");
		Expression grouperRub0Rub0Rub0 = new Expression(24 /* AND */, "AND", "Clients.CL_Nom LIKE %{PCL_Nom}%\r\n\t\tAND\tClients.CL_Email LIKE %{PCL_Email}%\r\n\t\tAND\tCPVille.CP_CPostal LIKE %{PCP_CPostal}%\r\n\t\tAND\tCPVille.CP_Ville LIKE %{PCP_Ville}%");
		Expression grouperRub0Rub0Rub0Rub0 = new Expression(24 /* AND */, "AND", "Clients.CL_Nom LIKE %{PCL_Nom}%\r\n\t\tAND\tClients.CL_Email LIKE %{PCL_Email}%\r\n\t\tAND\tCPVille.CP_CPostal LIKE %{PCP_CPostal}%");
		Expression grouperRub0Rub0Rub0Rub0Rub0 = new Expression(24 /* AND */, "AND", "Clients.CL_Nom LIKE %{PCL_Nom}%\r\n\t\tAND\tClients.CL_Email LIKE %{PCL_Email}%");
		Expression likeRub0Rub0Rub0Rub0Rub0Rub0 = new Expression(32 /* LIKE */, "LIKE", "Clients.CL_Nom LIKE %{PCL_Nom}%");
		
		// Match options for CL_Nom: only LIKE_CONTIENT is "1", in line with the % on both sides of
		// the parameter in the text. The same six options, with the same values, recur on each
		// LIKE below.
		likeRub0Rub0Rub0Rub0Rub0Rub0.ajouterOption(EWDOptionRequete.LIKE_CASE_SENSITIVE, "0");
		likeRub0Rub0Rub0Rub0Rub0Rub0.ajouterOption(EWDOptionRequete.LIKE_COMMENCE_PAR, "0");
		likeRub0Rub0Rub0Rub0Rub0Rub0.ajouterOption(EWDOptionRequete.LIKE_CONTIENT, "1");
		likeRub0Rub0Rub0Rub0Rub0Rub0.ajouterOption(EWDOptionRequete.LIKE_FINI_PAR, "0");
		likeRub0Rub0Rub0Rub0Rub0Rub0.ajouterOption(EWDOptionRequete.NOT_LIKE, "0");
		likeRub0Rub0Rub0Rub0Rub0Rub0.ajouterOption(EWDOptionRequete.LIKE_CARACT_ECHAP, "92");

		Rubrique rubriqueLikeRub0 = new Rubrique();
		rubriqueLikeRub0.setNom("Clients.CL_Nom");
		rubriqueLikeRub0.setAlias("CL_Nom");
		rubriqueLikeRub0.setNomFichier("Clients");
		rubriqueLikeRub0.setAliasFichier("Clients");
		likeRub0Rub0Rub0Rub0Rub0Rub0.ajouterElement(rubriqueLikeRub0);

		// The parameter carries only its name, PCL_Nom, which must match the {PCL_Nom} placeholder
		// in the texts; the column is added before the parameter, left before right.
		Parametre paramLikeRub0 = new Parametre();
		paramLikeRub0.setNom("PCL_Nom");
		likeRub0Rub0Rub0Rub0Rub0Rub0.ajouterElement(paramLikeRub0);

		// The CL_Nom test becomes the left operand of the innermost AND.
		grouperRub0Rub0Rub0Rub0Rub0.ajouterElement(likeRub0Rub0Rub0Rub0Rub0Rub0);

		Expression likeRub0Rub0Rub0Rub0Rub0Rub1 = new Expression(32 /* LIKE */, "LIKE", "Clients.CL_Email LIKE %{PCL_Email}%");
		
		likeRub0Rub0Rub0Rub0Rub0Rub1.ajouterOption(EWDOptionRequete.LIKE_CASE_SENSITIVE, "0");
		likeRub0Rub0Rub0Rub0Rub0Rub1.ajouterOption(EWDOptionRequete.LIKE_COMMENCE_PAR, "0");
		likeRub0Rub0Rub0Rub0Rub0Rub1.ajouterOption(EWDOptionRequete.LIKE_CONTIENT, "1");
		likeRub0Rub0Rub0Rub0Rub0Rub1.ajouterOption(EWDOptionRequete.LIKE_FINI_PAR, "0");
		likeRub0Rub0Rub0Rub0Rub0Rub1.ajouterOption(EWDOptionRequete.NOT_LIKE, "0");
		likeRub0Rub0Rub0Rub0Rub0Rub1.ajouterOption(EWDOptionRequete.LIKE_CARACT_ECHAP, "92");

		Rubrique rubriqueLikeRub1 = new Rubrique();
		rubriqueLikeRub1.setNom("Clients.CL_Email");
		rubriqueLikeRub1.setAlias("CL_Email");
		rubriqueLikeRub1.setNomFichier("Clients");
		rubriqueLikeRub1.setAliasFichier("Clients");
		likeRub0Rub0Rub0Rub0Rub0Rub1.ajouterElement(rubriqueLikeRub1);

		Parametre paramLikeRub1 = new Parametre();
		paramLikeRub1.setNom("PCL_Email");
		likeRub0Rub0Rub0Rub0Rub0Rub1.ajouterElement(paramLikeRub1);

		// The CL_Email test is the right operand of the innermost AND, which is now complete.
		grouperRub0Rub0Rub0Rub0Rub0.ajouterElement(likeRub0Rub0Rub0Rub0Rub0Rub1);

		// From here the code alternates: attach the finished level as the left operand of its
		// parent, then build that parent's right operand.
		grouperRub0Rub0Rub0Rub0.ajouterElement(grouperRub0Rub0Rub0Rub0Rub0);
		Expression likeRub0Rub0Rub0Rub0Rub1 = new Expression(32 /* LIKE */, "LIKE", "CPVille.CP_CPostal LIKE %{PCP_CPostal}%");
		
		likeRub0Rub0Rub0Rub0Rub1.ajouterOption(EWDOptionRequete.LIKE_CASE_SENSITIVE, "0");
		likeRub0Rub0Rub0Rub0Rub1.ajouterOption(EWDOptionRequete.LIKE_COMMENCE_PAR, "0");
		likeRub0Rub0Rub0Rub0Rub1.ajouterOption(EWDOptionRequete.LIKE_CONTIENT, "1");
		likeRub0Rub0Rub0Rub0Rub1.ajouterOption(EWDOptionRequete.LIKE_FINI_PAR, "0");
		likeRub0Rub0Rub0Rub0Rub1.ajouterOption(EWDOptionRequete.NOT_LIKE, "0");
		likeRub0Rub0Rub0Rub0Rub1.ajouterOption(EWDOptionRequete.LIKE_CARACT_ECHAP, "92");

		Rubrique rubriqueLikeRub2 = new Rubrique();
		rubriqueLikeRub2.setNom("CPVille.CP_CPostal");
		rubriqueLikeRub2.setAlias("CP_CPostal");
		rubriqueLikeRub2.setNomFichier("CPVille");
		rubriqueLikeRub2.setAliasFichier("CPVille");
		likeRub0Rub0Rub0Rub0Rub1.ajouterElement(rubriqueLikeRub2);

		Parametre paramLikeRub2 = new Parametre();
		paramLikeRub2.setNom("PCP_CPostal");
		likeRub0Rub0Rub0Rub0Rub1.ajouterElement(paramLikeRub2);

		// The postal code test completes the third level from the inside.
		grouperRub0Rub0Rub0Rub0.ajouterElement(likeRub0Rub0Rub0Rub0Rub1);

		grouperRub0Rub0Rub0.ajouterElement(grouperRub0Rub0Rub0Rub0);
		Expression likeRub0Rub0Rub0Rub1 = new Expression(32 /* LIKE */, "LIKE", "CPVille.CP_Ville LIKE %{PCP_Ville}%");
		
		likeRub0Rub0Rub0Rub1.ajouterOption(EWDOptionRequete.LIKE_CASE_SENSITIVE, "0");
		likeRub0Rub0Rub0Rub1.ajouterOption(EWDOptionRequete.LIKE_COMMENCE_PAR, "0");
		likeRub0Rub0Rub0Rub1.ajouterOption(EWDOptionRequete.LIKE_CONTIENT, "1");
		likeRub0Rub0Rub0Rub1.ajouterOption(EWDOptionRequete.LIKE_FINI_PAR, "0");
		likeRub0Rub0Rub0Rub1.ajouterOption(EWDOptionRequete.NOT_LIKE, "0");
		likeRub0Rub0Rub0Rub1.ajouterOption(EWDOptionRequete.LIKE_CARACT_ECHAP, "92");

		Rubrique rubriqueLikeRub3 = new Rubrique();
		rubriqueLikeRub3.setNom("CPVille.CP_Ville");
		rubriqueLikeRub3.setAlias("CP_Ville");
		rubriqueLikeRub3.setNomFichier("CPVille");
		rubriqueLikeRub3.setAliasFichier("CPVille");
		likeRub0Rub0Rub0Rub1.ajouterElement(rubriqueLikeRub3);

		Parametre paramLikeRub3 = new Parametre();
		paramLikeRub3.setNom("PCP_Ville");
		likeRub0Rub0Rub0Rub1.ajouterElement(paramLikeRub3);

		grouperRub0Rub0Rub0.ajouterElement(likeRub0Rub0Rub0Rub1);

		grouperRub0Rub0.ajouterElement(grouperRub0Rub0Rub0);
		// The only non-LIKE filter: IDClients is compared with = to PIDClients, so it gets no LIKE
		// options.
		Expression egalRub0Rub0Rub1 = new Expression(9 /* égal (=) */, "=", "Clients.IDClients = {PIDClients}");
		
		Rubrique rubriqueEgalRub0 = new Rubrique();
		rubriqueEgalRub0.setNom("Clients.IDClients");
		rubriqueEgalRub0.setAlias("IDClients");
		rubriqueEgalRub0.setNomFichier("Clients");
		rubriqueEgalRub0.setAliasFichier("Clients");
		egalRub0Rub0Rub1.ajouterElement(rubriqueEgalRub0);

		Parametre paramEgalRub0 = new Parametre();
		paramEgalRub0.setNom("PIDClients");
		egalRub0Rub0Rub1.ajouterElement(paramEgalRub0);

		grouperRub0Rub0.ajouterElement(egalRub0Rub0Rub1);

		grouperRub0.ajouterElement(grouperRub0Rub0);
		// Last condition of the chain, the right operand of grouperRub0, with the same substring
		// options as the other LIKE tests.
		Expression likeRub0Rub1 = new Expression(32 /* LIKE */, "LIKE", "Clients.CL_Tel LIKE %{PCL_Tel}%");
		
		likeRub0Rub1.ajouterOption(EWDOptionRequete.LIKE_CASE_SENSITIVE, "0");
		likeRub0Rub1.ajouterOption(EWDOptionRequete.LIKE_COMMENCE_PAR, "0");
		likeRub0Rub1.ajouterOption(EWDOptionRequete.LIKE_CONTIENT, "1");
		likeRub0Rub1.ajouterOption(EWDOptionRequete.LIKE_FINI_PAR, "0");
		likeRub0Rub1.ajouterOption(EWDOptionRequete.NOT_LIKE, "0");
		likeRub0Rub1.ajouterOption(EWDOptionRequete.LIKE_CARACT_ECHAP, "92");

		Rubrique rubriqueLikeRub4 = new Rubrique();
		rubriqueLikeRub4.setNom("Clients.CL_Tel");
		rubriqueLikeRub4.setAlias("CL_Tel");
		rubriqueLikeRub4.setNomFichier("Clients");
		rubriqueLikeRub4.setAliasFichier("Clients");
		likeRub0Rub1.ajouterElement(rubriqueLikeRub4);

		Parametre paramLikeRub4 = new Parametre();
		paramLikeRub4.setNom("PCL_Tel");
		likeRub0Rub1.ajouterElement(paramLikeRub4);

		grouperRub0.ajouterElement(likeRub0Rub1);

		// The finished filter chain becomes the root's second operand, after the join, matching
		// the order in the root's text.
		expressionRacine.ajouterElement(grouperRub0);

		Where where = new Where();
		where.ajouterElement(expressionRacine);
		// The Where holds the single root expression, so the whole condition arrives in one
		// element.
		requete.ajouterClause(where);
		
		// Construction de la clause ORDER BY
		OrderBy orderBy = new OrderBy();
		
		// Sorts by CL_Nom. INDEX_RUB "2" equals CL_Nom's zero-based position in the SELECT list
		// (IDClients 0, CL_Code 1, CL_Nom 2), so reordering those columns would leave this value
		// out of step with them.
		Rubrique oBRub0 = new Rubrique();
		oBRub0.setNom("CL_Nom");
		oBRub0.setAlias("CL_Nom");
		oBRub0.setNomFichier("Clients");
		oBRub0.setAliasFichier("Clients");
		oBRub0.ajouterOption(EWDOptionRequete.TRI, "0");
		oBRub0.ajouterOption(EWDOptionRequete.INDEX_RUB, "2");
		orderBy.ajouterElement(oBRub0);
		requete.ajouterClause(orderBy);
		
		
		// Construction de la clause LIMIT
		Limit limit = new Limit();
		limit.setType(1);
		// At most 50 rows starting at offset 0, the same cap as TOP 50 in getCodeSQLOriginal.
		limit.setNbEnregs(50);
		limit.setOffset(0);
		requete.ajouterClause(limit);
		return requete;
	}

	/**
	 * Maps a FROM position to a file alias: 0 gives CPVille and 1 gives Clients. Any other index,
	 * including a negative one, falls through the switch and returns null.
	 */
	@Override
	public String getAliasFichier(int indexFichier)
	{
		switch(indexFichier)
		{
			case 0: return "CPVille";
			case 1: return "Clients";
		}
		return null;
	}

	/**
	 * Returns the query as one SQL string with TOP 50 and ORDER BY CL_Nom ASC. Here each parameter
	 * placeholder carries a #n suffix numbering its appearance, from PCL_Nom#0 to PCL_Tel#5, which
	 * the expression texts in the tree do not have.
	 */
	@Override
	public String getCodeSQLOriginal()
	{
		return " SELECT TOP 50  Clients.IDClients AS IDClients,\t Clients.CL_Code AS CL_Code,\t Clients.CL_Nom AS CL_Nom,\t Clients.CL_NomFact AS CL_NomFact,\t Clients.CL_Adresse AS CL_Adresse,\t Clients.CL_IDCPVilles AS CL_IDCPVilles,\t Clients.CL_Tel AS CL_Tel,\t Clients.CL_Fax AS CL_Fax,\t Clients.CL_Notes AS CL_Notes,\t Clients.CL_NomAbrege AS CL_NomAbrege,\t Clients.CL_Email AS CL_Email,\t Clients.CL_TypeClient AS CL_TypeClient,\t Clients.CL_IDFormeJuridique AS CL_IDFormeJuridique,\t CPVille.CP_CPostal AS CP_CPostal,\t CPVille.CP_Ville AS CP_Ville  FROM  CPVille,\t Clients  WHERE   Clients.CL_IDCPVillesFact = CPVille.IDCPVille  AND  ( Clients.CL_Nom LIKE %{PCL_Nom#0}% AND\tClients.CL_Email LIKE %{PCL_Email#1}% AND\tCPVille.CP_CPostal LIKE %{PCP_CPostal#2}% AND\tCPVille.CP_Ville LIKE %{PCP_Ville#3}% AND\tClients.IDClients = {PIDClients#4} AND\tClients.CL_Tel LIKE %{PCL_Tel#5}% )  ORDER BY  CL_Nom ASC";
	}

	/**
	 * Android resource id of the raw resource req_client_cherche, the same name getNomFichierWDR
	 * returns.
	 */
	@Override
	public int getIdWDR()
	{
		return com.fendenex.prepa_devis.R.raw.req_client_cherche;
	}

	/**
	 * Same index mapping as getAliasFichier; because each file's alias equals its name, the two
	 * methods return identical strings for every index.
	 */
	@Override
	public String getNomFichier(int indexFichier)
	{
		switch(indexFichier)
		{
			case 0: return "CPVille";
			case 1: return "Clients";
		}
		return null;
	}

	/**
	 * Name of the raw resource, matching the resource used by getIdWDR.
	 */
	@Override
	public String getNomFichierWDR()
	{
		return "req_client_cherche" ;
	}

	/**
	 * The logical name differs from the resource name in getNomFichierWDR only in letter case.
	 */
	@Override
	public String getNomLogique()
	{
		return "REQ_Client_Cherche" ;
	}
}
