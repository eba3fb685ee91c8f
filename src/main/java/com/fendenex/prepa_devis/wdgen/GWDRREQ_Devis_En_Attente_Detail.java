/*
 * Describes one parameterised query over the Devis, Utilisateurs, Clients and CPVille files,
 * left-joined to a filtered subquery on RelanceDevis, in two forms: as a tree of library nodes and
 * as SQL text. initArbre builds four clause nodes in turn (select list, join tree, filter, sort)
 * and then adds them to a root Requete in that same order. getCodeSQLOriginal returns the same
 * query as one SQL string, with markers for three parameters. The other methods map field-file
 * indices to file names, and name the raw resource and the logical query.
 */
package com.fendenex.prepa_devis.wdgen;

import com.fendenex.prepa_devis.R;
import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/**
 * Subclass of the library's query description that fills in the hooks for one stored query. It
 * holds no fields, so each call to initArbre builds a new, independent tree.
 */
public class GWDRREQ_Devis_En_Attente_Detail extends WDDescRequeteWDR
{
	/**
	 * Builds the full query tree. Each node is made inside its own brace block under a temporary
	 * WLArbosN name, then stored in an outer WL variable, so the same temporary names can be
	 * reused block after block without clashing. The select, from, where and order-by nodes are
	 * finished first and attached to the root only at the end. WDInvalidSQLException is declared,
	 * but the body has no throw statement of its own, so it can arise only from the library
	 * constructors and setters called here.
	 */
	@Override
	public WDDescRequeteWDR.Requete initArbre() throws WDInvalidSQLException
	{
		// Receives the finished select clause: 37 result columns, added in the order they should
		// appear.
		WDDescRequeteWDR.Select WL1;
		{
			WDDescRequeteWDR.Select WLArbos1 = new WDDescRequeteWDR.Select();
			// The subquery's select below is given the same type value.
			WLArbos1.setType(1);

			WDDescRequeteWDR.Rubrique WL3;
			{
				// Each plain column entry follows one pattern: field name, result alias, source
				// file name and file alias. Name and alias are equal here, so the result column
				// keeps the field's own name. The file alias ties the column to the Devis node of
				// the join tree, which also carries the alias Devis.
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				WLArbos3.setNom("IDDevis");
				WLArbos3.setAlias("IDDevis");
				WLArbos3.setNomFichier("Devis");
				WLArbos3.setAliasFichier("Devis");
				WL3 = WLArbos3;
			}
			// The order of ajouterElement calls fixes the zero-based column positions. IDDevis is
			// position 0, and the sort entries further down refer to columns by these positions.
			WLArbos1.ajouterElement(WL3);
			WDDescRequeteWDR.Rubrique WL3bis;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				WLArbos3.setNom("DV_IDClients");
				WLArbos3.setAlias("DV_IDClients");
				WLArbos3.setNomFichier("Devis");
				WLArbos3.setAliasFichier("Devis");
				WL3bis = WLArbos3;
			}
			WLArbos1.ajouterElement(WL3bis);
			WDDescRequeteWDR.Rubrique WL3bis2;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				WLArbos3.setNom("DV_IDCommercial");
				WLArbos3.setAlias("DV_IDCommercial");
				WLArbos3.setNomFichier("Devis");
				WLArbos3.setAliasFichier("Devis");
				WL3bis2 = WLArbos3;
			}
			WLArbos1.ajouterElement(WL3bis2);
			WDDescRequeteWDR.Rubrique WL3bis3;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				WLArbos3.setNom("DV_DateCreation");
				WLArbos3.setAlias("DV_DateCreation");
				WLArbos3.setNomFichier("Devis");
				WLArbos3.setAliasFichier("Devis");
				WL3bis3 = WLArbos3;
			}
			// DV_DateCreation lands at position 3, the value the third sort entry gives as its
			// INDEX_RUB.
			WLArbos1.ajouterElement(WL3bis3);
			WDDescRequeteWDR.Rubrique WL3bis4;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				WLArbos3.setNom("DV_EnvoyeMail");
				WLArbos3.setAlias("DV_EnvoyeMail");
				WLArbos3.setNomFichier("Devis");
				WLArbos3.setAliasFichier("Devis");
				WL3bis4 = WLArbos3;
			}
			WLArbos1.ajouterElement(WL3bis4);
			WDDescRequeteWDR.Rubrique WL3bis5;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				WLArbos3.setNom("DV_RecuSigne");
				WLArbos3.setAlias("DV_RecuSigne");
				WLArbos3.setNomFichier("Devis");
				WLArbos3.setAliasFichier("Devis");
				WL3bis5 = WLArbos3;
			}
			// The filter requires DV_RecuSigne = 0, so every row that comes back carries 0 in this
			// column.
			WLArbos1.ajouterElement(WL3bis5);
			WDDescRequeteWDR.Rubrique WL3bis6;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				WLArbos3.setNom("DV_TotalHT");
				WLArbos3.setAlias("DV_TotalHT");
				WLArbos3.setNomFichier("Devis");
				WLArbos3.setAliasFichier("Devis");
				WL3bis6 = WLArbos3;
			}
			WLArbos1.ajouterElement(WL3bis6);
			WDDescRequeteWDR.Rubrique WL3bis7;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				WLArbos3.setNom("DV_TauxTVA");
				WLArbos3.setAlias("DV_TauxTVA");
				WLArbos3.setNomFichier("Devis");
				WLArbos3.setAliasFichier("Devis");
				WL3bis7 = WLArbos3;
			}
			WLArbos1.ajouterElement(WL3bis7);
			WDDescRequeteWDR.Rubrique WL3bis8;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				WLArbos3.setNom("DV_Realise");
				WLArbos3.setAlias("DV_Realise");
				WLArbos3.setNomFichier("Devis");
				WLArbos3.setAliasFichier("Devis");
				WL3bis8 = WLArbos3;
			}
			// The same applies here: the filter keeps only DV_Realise = 0, so the returned value
			// is 0 on every row.
			WLArbos1.ajouterElement(WL3bis8);
			WDDescRequeteWDR.Rubrique WL3bis9;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				WLArbos3.setNom("DV_Facture");
				WLArbos3.setAlias("DV_Facture");
				WLArbos3.setNomFichier("Devis");
				WLArbos3.setAliasFichier("Devis");
				WL3bis9 = WLArbos3;
			}
			WLArbos1.ajouterElement(WL3bis9);
			WDDescRequeteWDR.Rubrique WL3bis10;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				WLArbos3.setNom("DV_NumDevis");
				WLArbos3.setAlias("DV_NumDevis");
				WLArbos3.setNomFichier("Devis");
				WLArbos3.setAliasFichier("Devis");
				WL3bis10 = WLArbos3;
			}
			WLArbos1.ajouterElement(WL3bis10);
			WDDescRequeteWDR.Rubrique WL3bis11;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				WLArbos3.setNom("DV_Errone");
				WLArbos3.setAlias("DV_Errone");
				WLArbos3.setNomFichier("Devis");
				WLArbos3.setAliasFichier("Devis");
				WL3bis11 = WLArbos3;
			}
			// DV_Errone is filtered to 0 as well, so this column holds 0 in every result row.
			WLArbos1.ajouterElement(WL3bis11);
			WDDescRequeteWDR.Rubrique WL3bis12;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				// The columns now switch to the Clients file. Its values come from the client row
				// matched by the ON condition Devis.DV_IDClients = Clients.IDClients.
				WLArbos3.setNom("CL_Nom");
				WLArbos3.setAlias("CL_Nom");
				WLArbos3.setNomFichier("Clients");
				WLArbos3.setAliasFichier("Clients");
				WL3bis12 = WLArbos3;
			}
			WLArbos1.ajouterElement(WL3bis12);
			WDDescRequeteWDR.Rubrique WL3bis13;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				WLArbos3.setNom("CL_NomFact");
				WLArbos3.setAlias("CL_NomFact");
				WLArbos3.setNomFichier("Clients");
				WLArbos3.setAliasFichier("Clients");
				WL3bis13 = WLArbos3;
			}
			WLArbos1.ajouterElement(WL3bis13);
			WDDescRequeteWDR.Rubrique WL3bis14;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				WLArbos3.setNom("CL_Adresse");
				WLArbos3.setAlias("CL_Adresse");
				WLArbos3.setNomFichier("Clients");
				WLArbos3.setAliasFichier("Clients");
				WL3bis14 = WLArbos3;
			}
			WLArbos1.ajouterElement(WL3bis14);
			WDDescRequeteWDR.Rubrique WL3bis15;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				WLArbos3.setNom("CL_IDCPVilles");
				WLArbos3.setAlias("CL_IDCPVilles");
				WLArbos3.setNomFichier("Clients");
				WLArbos3.setAliasFichier("Clients");
				WL3bis15 = WLArbos3;
			}
			WLArbos1.ajouterElement(WL3bis15);
			WDDescRequeteWDR.Rubrique WL3bis16;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				WLArbos3.setNom("CP_CPostal");
				WLArbos3.setAlias("CP_CPostal");
				// CP_CPostal and CP_Ville are read from the CPVille file, which is the right side
				// of the third join in the tree.
				WLArbos3.setNomFichier("CPVille");
				WLArbos3.setAliasFichier("CPVille");
				WL3bis16 = WLArbos3;
			}
			WLArbos1.ajouterElement(WL3bis16);
			WDDescRequeteWDR.Rubrique WL3bis17;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				WLArbos3.setNom("CP_Ville");
				WLArbos3.setAlias("CP_Ville");
				WLArbos3.setNomFichier("CPVille");
				WLArbos3.setAliasFichier("CPVille");
				WL3bis17 = WLArbos3;
			}
			WLArbos1.ajouterElement(WL3bis17);
			WDDescRequeteWDR.Rubrique WL3bis18;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				WLArbos3.setNom("CL_Tel");
				WLArbos3.setAlias("CL_Tel");
				WLArbos3.setNomFichier("Clients");
				WLArbos3.setAliasFichier("Clients");
				WL3bis18 = WLArbos3;
			}
			WLArbos1.ajouterElement(WL3bis18);
			WDDescRequeteWDR.Rubrique WL3bis19;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				WLArbos3.setNom("CL_Fax");
				WLArbos3.setAlias("CL_Fax");
				WLArbos3.setNomFichier("Clients");
				WLArbos3.setAliasFichier("Clients");
				WL3bis19 = WLArbos3;
			}
			WLArbos1.ajouterElement(WL3bis19);
			WDDescRequeteWDR.Rubrique WL3bis20;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				WLArbos3.setNom("CL_Email");
				WLArbos3.setAlias("CL_Email");
				WLArbos3.setNomFichier("Clients");
				WLArbos3.setAliasFichier("Clients");
				WL3bis20 = WLArbos3;
			}
			WLArbos1.ajouterElement(WL3bis20);
			WDDescRequeteWDR.Rubrique WL3bis21;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				// The list goes back to Devis fields here. Column order follows the SQL text
				// rather than grouping columns by file, so positions cannot be worked out from the
				// file alone.
				WLArbos3.setNom("DV_EnvoyePoste");
				WLArbos3.setAlias("DV_EnvoyePoste");
				WLArbos3.setNomFichier("Devis");
				WLArbos3.setAliasFichier("Devis");
				WL3bis21 = WLArbos3;
			}
			WLArbos1.ajouterElement(WL3bis21);
			WDDescRequeteWDR.Rubrique WL3bis22;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				WLArbos3.setNom("DV_RefChantier");
				WLArbos3.setAlias("DV_RefChantier");
				WLArbos3.setNomFichier("Devis");
				WLArbos3.setAliasFichier("Devis");
				WL3bis22 = WLArbos3;
			}
			WLArbos1.ajouterElement(WL3bis22);
			WDDescRequeteWDR.Rubrique WL3bis23;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				// UT_Nom sits at position 23 (IDDevis 0 … DV_RefChantier 22). That is the
				// INDEX_RUB value of the first sort entry.
				WLArbos3.setNom("UT_Nom");
				WLArbos3.setAlias("UT_Nom");
				WLArbos3.setNomFichier("Utilisateurs");
				WLArbos3.setAliasFichier("Utilisateurs");
				WL3bis23 = WLArbos3;
			}
			WLArbos1.ajouterElement(WL3bis23);
			WDDescRequeteWDR.Rubrique WL3bis24;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				// UT_Prenom is position 24, which matches the second sort entry's INDEX_RUB.
				WLArbos3.setNom("UT_Prenom");
				WLArbos3.setAlias("UT_Prenom");
				WLArbos3.setNomFichier("Utilisateurs");
				WLArbos3.setAliasFichier("Utilisateurs");
				WL3bis24 = WLArbos3;
			}
			WLArbos1.ajouterElement(WL3bis24);
			WDDescRequeteWDR.Rubrique WL3bis25;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				WLArbos3.setNom("UT_Email");
				WLArbos3.setAlias("UT_Email");
				WLArbos3.setNomFichier("Utilisateurs");
				WLArbos3.setAliasFichier("Utilisateurs");
				WL3bis25 = WLArbos3;
			}
			WLArbos1.ajouterElement(WL3bis25);
			WDDescRequeteWDR.Rubrique WL3bis26;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				// These three fields come from the same Utilisateurs row as UT_Nom: the one joined
				// through Devis.DV_IDCommercial.
				WLArbos3.setNom("UT_NomAssistante");
				WLArbos3.setAlias("UT_NomAssistante");
				WLArbos3.setNomFichier("Utilisateurs");
				WLArbos3.setAliasFichier("Utilisateurs");
				WL3bis26 = WLArbos3;
			}
			WLArbos1.ajouterElement(WL3bis26);
			WDDescRequeteWDR.Rubrique WL3bis27;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				WLArbos3.setNom("UT_PrenomAssistante");
				WLArbos3.setAlias("UT_PrenomAssistante");
				WLArbos3.setNomFichier("Utilisateurs");
				WLArbos3.setAliasFichier("Utilisateurs");
				WL3bis27 = WLArbos3;
			}
			WLArbos1.ajouterElement(WL3bis27);
			WDDescRequeteWDR.Rubrique WL3bis28;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				WLArbos3.setNom("UT_EmailAssistante");
				WLArbos3.setAlias("UT_EmailAssistante");
				WLArbos3.setNomFichier("Utilisateurs");
				WLArbos3.setAliasFichier("Utilisateurs");
				WL3bis28 = WLArbos3;
			}
			WLArbos1.ajouterElement(WL3bis28);
			WDDescRequeteWDR.Rubrique WL3bis29;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				WLArbos3.setNom("DV_SurPlan");
				WLArbos3.setAlias("DV_SurPlan");
				WLArbos3.setNomFichier("Devis");
				WLArbos3.setAliasFichier("Devis");
				WL3bis29 = WLArbos3;
			}
			WLArbos1.ajouterElement(WL3bis29);
			WDDescRequeteWDR.Rubrique WL3bis30;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				// The filter requires DV_AppelOffre = 0, so this column is 0 in every returned
				// row.
				WLArbos3.setNom("DV_AppelOffre");
				WLArbos3.setAlias("DV_AppelOffre");
				WLArbos3.setNomFichier("Devis");
				WLArbos3.setAliasFichier("Devis");
				WL3bis30 = WLArbos3;
			}
			WLArbos1.ajouterElement(WL3bis30);
			WDDescRequeteWDR.Expression WL3bis31;
			{
				// Computed column, position 31. Its tree mirrors the text: a "+" node whose
				// children are DV_TotalHT and a "*" node, which in turn holds DV_TotalHT and a "/"
				// node over DV_TauxTVA and the literal 100. Worked example: TotalHT 1000 with
				// TauxTVA 20 gives 1000 + 1000 × (20 / 100) = 1200.
				WDDescRequeteWDR.Expression WLArbos3 = new WDDescRequeteWDR.Expression(0, "+", "Devis.DV_TotalHT + (Devis.DV_TotalHT*(Devis.DV_TauxTVA/100))");
				WDDescRequeteWDR.Rubrique WL4;
				{
					WDDescRequeteWDR.Rubrique WLArbos4 = new WDDescRequeteWDR.Rubrique();
					// Inside expressions the field name carries its file prefix
					// ("Devis.DV_TotalHT"), while the alias stays bare. The top-level entries
					// above use bare names only.
					WLArbos4.setNom("Devis.DV_TotalHT");
					WLArbos4.setAlias("DV_TotalHT");
					WLArbos4.setNomFichier("Devis");
					WLArbos4.setAliasFichier("Devis");
					WL4 = WLArbos4;
				}
				WLArbos3.ajouterElement(WL4);
				WDDescRequeteWDR.Expression WL4bis;
				{
					// The multiplication node is the second child of the addition, so the TVA
					// amount is worked out before it is added to TotalHT, matching the brackets in
					// the text.
					WDDescRequeteWDR.Expression WLArbos4 = new WDDescRequeteWDR.Expression(4, "*", "(Devis.DV_TotalHT*(Devis.DV_TauxTVA/100))");
					WDDescRequeteWDR.Rubrique WL5;
					{
						WDDescRequeteWDR.Rubrique WLArbos5 = new WDDescRequeteWDR.Rubrique();
						WLArbos5.setNom("Devis.DV_TotalHT");
						WLArbos5.setAlias("DV_TotalHT");
						WLArbos5.setNomFichier("Devis");
						WLArbos5.setAliasFichier("Devis");
						WL5 = WLArbos5;
					}
					WLArbos4.ajouterElement(WL5);
					WDDescRequeteWDR.Expression WL5bis;
					{
						// The division node turns the rate into a fraction. For example, a stored
						// rate of 5.5 becomes 0.055 before it multiplies TotalHT.
						WDDescRequeteWDR.Expression WLArbos5 = new WDDescRequeteWDR.Expression(5, "/", "(Devis.DV_TauxTVA/100)");
						WDDescRequeteWDR.Rubrique WL6;
						{
							WDDescRequeteWDR.Rubrique WLArbos6 = new WDDescRequeteWDR.Rubrique();
							WLArbos6.setNom("Devis.DV_TauxTVA");
							WLArbos6.setAlias("DV_TauxTVA");
							WLArbos6.setNomFichier("Devis");
							WLArbos6.setAliasFichier("Devis");
							WL6 = WLArbos6;
						}
						WLArbos5.ajouterElement(WL6);
						// The literal stores its value as the string "100" with a type code, not
						// as a Java number. It is the second child, so it is the divisor.
						WDDescRequeteWDR.Literal WLArbos6Bis = new WDDescRequeteWDR.Literal();
						WLArbos6Bis.setValeur("100");
						WLArbos6Bis.setTypeWL(8);
						WLArbos5.ajouterElement(WLArbos6Bis);
						WL5bis = WLArbos5;
					}
					WLArbos4.ajouterElement(WL5bis);
					WL4bis = WLArbos4;
				}
				WLArbos3.ajouterElement(WL4bis);
				// The alias is set only after all children are attached. It gives the computed
				// column its result name, Total_TTC, since it has no field name of its own.
				WLArbos3.setAlias("Total_TTC");
				WL3bis31 = WLArbos3;
			}
			WLArbos1.ajouterElement(WL3bis31);
			WDDescRequeteWDR.Rubrique WL3bis32;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				WLArbos3.setNom("DV_DateRealisation");
				WLArbos3.setAlias("DV_DateRealisation");
				WLArbos3.setNomFichier("Devis");
				WLArbos3.setAliasFichier("Devis");
				WL3bis32 = WLArbos3;
			}
			WLArbos1.ajouterElement(WL3bis32);
			WDDescRequeteWDR.Rubrique WL3bis33;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				WLArbos3.setNom("DV_IDFournisseurs");
				WLArbos3.setAlias("DV_IDFournisseurs");
				WLArbos3.setNomFichier("Devis");
				WLArbos3.setAliasFichier("Devis");
				WL3bis33 = WLArbos3;
			}
			WLArbos1.ajouterElement(WL3bis33);
			WDDescRequeteWDR.Rubrique WL3bis34;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				// These last three columns take their file name and file alias from
				// LstRelanceDevis, the alias of the subquery, not from RelanceDevis itself.
				// Because that side is outer-joined, a devis with no matching relance row still
				// appears, with these three values empty (SQL NULL).
				WLArbos3.setNom("IDRelanceDevis");
				WLArbos3.setAlias("IDRelanceDevis");
				WLArbos3.setNomFichier("LstRelanceDevis");
				WLArbos3.setAliasFichier("LstRelanceDevis");
				WL3bis34 = WLArbos3;
			}
			WLArbos1.ajouterElement(WL3bis34);
			WDDescRequeteWDR.Rubrique WL3bis35;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				WLArbos3.setNom("etat_chantier_id");
				WLArbos3.setAlias("etat_chantier_id");
				WLArbos3.setNomFichier("LstRelanceDevis");
				WLArbos3.setAliasFichier("LstRelanceDevis");
				WL3bis35 = WLArbos3;
			}
			WLArbos1.ajouterElement(WL3bis35);
			WDDescRequeteWDR.Rubrique WL3bis36;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				WLArbos3.setNom("A_Rappeler_Le");
				WLArbos3.setAlias("A_Rappeler_Le");
				WLArbos3.setNomFichier("LstRelanceDevis");
				WLArbos3.setAliasFichier("LstRelanceDevis");
				WL3bis36 = WLArbos3;
			}
			WLArbos1.ajouterElement(WL3bis36);
			// The select clause is complete: 37 columns, positions 0 to 36, with A_Rappeler_Le
			// last.
			WL1 = WLArbos1;
		}

		WDDescRequeteWDR.From WL2;
		{
			// The FROM clause holds a single element: the outermost join. The joins nest from the
			// inside out: Devis with Utilisateurs, that result with Clients, then with CPVille,
			// then with the RelanceDevis subquery.
			WDDescRequeteWDR.From WLArbos2 = new WDDescRequeteWDR.From();
			WDDescRequeteWDR.Jointure WL3;
			{
				WDDescRequeteWDR.Jointure WLArbos3 = new WDDescRequeteWDR.Jointure();
				// The outermost join gets a type value different from the 0 given to the three
				// inner joins. In the SQL text this step is the LEFT OUTER JOIN, while the other
				// three are INNER JOIN.
				WLArbos3.setType(3);
				WDDescRequeteWDR.Jointure WL4;
				{
					WDDescRequeteWDR.Jointure WLArbos4 = new WDDescRequeteWDR.Jointure();
					WLArbos4.setType(0);
					WDDescRequeteWDR.Jointure WL5;
					{
						WDDescRequeteWDR.Jointure WLArbos5 = new WDDescRequeteWDR.Jointure();
						WLArbos5.setType(0);
						WDDescRequeteWDR.Jointure WL6;
						{
							// Innermost join. Its left side is Devis and its right side is
							// Utilisateurs, so every row starts from one devis.
							WDDescRequeteWDR.Jointure WLArbos6 = new WDDescRequeteWDR.Jointure();
							WLArbos6.setType(0);
							WDDescRequeteWDR.Fichier WL7;
							{
								WDDescRequeteWDR.Fichier WLArbos7 = new WDDescRequeteWDR.Fichier();
								WLArbos7.setNom("Devis");
								WLArbos7.setAlias("Devis");
								WL7 = WLArbos7;
							}
							// Each side is attached together with a boolean flag. In the tree,
							// every plain file side and the subquery receive true, while each
							// nested join used as a left side receives false.
							boolean WBNul = true;
							boolean WBNul2 = true;
							WLArbos6.setPartieGauche(WL7, WBNul);
							WDDescRequeteWDR.Fichier WL7bis;
							{
								WDDescRequeteWDR.Fichier WLArbos7 = new WDDescRequeteWDR.Fichier();
								WLArbos7.setNom("Utilisateurs");
								WLArbos7.setAlias("Utilisateurs");
								WL7bis = WLArbos7;
							}
							WLArbos6.setPartieDroite(WL7bis, WBNul2);
							WDDescRequeteWDR.Expression WL7bis2;
							{
								// The ON condition is an "=" expression with two field children,
								// the Devis side first. Under the INNER JOIN of the SQL text, a
								// devis whose DV_IDCommercial matches no IDUtilisateurs is dropped
								// from the result.
								WDDescRequeteWDR.Expression WLArbos7 = new WDDescRequeteWDR.Expression(9, "=", "Devis.DV_IDCommercial = Utilisateurs.IDUtilisateurs");
								WDDescRequeteWDR.Rubrique WL8;
								{
									WDDescRequeteWDR.Rubrique WLArbos8 = new WDDescRequeteWDR.Rubrique();
									WLArbos8.setNom("Devis.DV_IDCommercial");
									WLArbos8.setAlias("DV_IDCommercial");
									WLArbos8.setNomFichier("Devis");
									WLArbos8.setAliasFichier("Devis");
									WL8 = WLArbos8;
								}
								WLArbos7.ajouterElement(WL8);
								WDDescRequeteWDR.Rubrique WL8bis;
								{
									WDDescRequeteWDR.Rubrique WLArbos8 = new WDDescRequeteWDR.Rubrique();
									WLArbos8.setNom("Utilisateurs.IDUtilisateurs");
									WLArbos8.setAlias("IDUtilisateurs");
									WLArbos8.setNomFichier("Utilisateurs");
									WLArbos8.setAliasFichier("Utilisateurs");
									WL8bis = WLArbos8;
								}
								WLArbos7.ajouterElement(WL8bis);
								WL7bis2 = WLArbos7;
							}
							WLArbos6.setConditionON(WL7bis2);
							WL6 = WLArbos6;
						}
						boolean WBNul3 = false;
						// The Devis–Utilisateurs join becomes the left side here, so Clients is
						// joined against rows that already carry their user.
						WLArbos5.setPartieGauche(WL6, WBNul3);
						WDDescRequeteWDR.Fichier WL7bis3;
						{
							WDDescRequeteWDR.Fichier WLArbos7 = new WDDescRequeteWDR.Fichier();
							WLArbos7.setNom("Clients");
							WLArbos7.setAlias("Clients");
							WL7bis3 = WLArbos7;
						}
						boolean WBNul4 = true;
						WLArbos5.setPartieDroite(WL7bis3, WBNul4);
						WDDescRequeteWDR.Expression WL7bis4;
						{
							// A devis whose DV_IDClients has no matching Clients row is removed at
							// this step, because the SQL text makes this an INNER JOIN too.
							WDDescRequeteWDR.Expression WLArbos7 = new WDDescRequeteWDR.Expression(9, "=", "Devis.DV_IDClients = Clients.IDClients");
							WDDescRequeteWDR.Rubrique WL8;
							{
								WDDescRequeteWDR.Rubrique WLArbos8 = new WDDescRequeteWDR.Rubrique();
								WLArbos8.setNom("Devis.DV_IDClients");
								WLArbos8.setAlias("DV_IDClients");
								WLArbos8.setNomFichier("Devis");
								WLArbos8.setAliasFichier("Devis");
								WL8 = WLArbos8;
							}
							WLArbos7.ajouterElement(WL8);
							WDDescRequeteWDR.Rubrique WL8bis;
							{
								WDDescRequeteWDR.Rubrique WLArbos8 = new WDDescRequeteWDR.Rubrique();
								WLArbos8.setNom("Clients.IDClients");
								WLArbos8.setAlias("IDClients");
								WLArbos8.setNomFichier("Clients");
								WLArbos8.setAliasFichier("Clients");
								WL8bis = WLArbos8;
							}
							WLArbos7.ajouterElement(WL8bis);
							WL7bis4 = WLArbos7;
						}
						WLArbos5.setConditionON(WL7bis4);
						WL5 = WLArbos5;
					}
					boolean WBNul5 = false;
					// Third level: the Devis–Utilisateurs–Clients chain becomes the left side of
					// the join with CPVille.
					WLArbos4.setPartieGauche(WL5, WBNul5);
					WDDescRequeteWDR.Fichier WL6bis;
					{
						WDDescRequeteWDR.Fichier WLArbos6 = new WDDescRequeteWDR.Fichier();
						WLArbos6.setNom("CPVille");
						WLArbos6.setAlias("CPVille");
						WL6bis = WLArbos6;
					}
					boolean WBNul6 = true;
					WLArbos4.setPartieDroite(WL6bis, WBNul6);
					WDDescRequeteWDR.Expression WL6bis2;
					{
						WDDescRequeteWDR.Expression WLArbos6 = new WDDescRequeteWDR.Expression(9, "=", "Devis.DV_IDCPVilles = CPVille.IDCPVille");
						WDDescRequeteWDR.Rubrique WL7bis5;
						{
							WDDescRequeteWDR.Rubrique WLArbos7 = new WDDescRequeteWDR.Rubrique();
							WLArbos7.setNom("Devis.DV_IDCPVilles");
							WLArbos7.setAlias("DV_IDCPVilles");
							WLArbos7.setNomFichier("Devis");
							WLArbos7.setAliasFichier("Devis");
							WL7bis5 = WLArbos7;
						}
						WLArbos6.ajouterElement(WL7bis5);
						WDDescRequeteWDR.Rubrique WL7bis6;
						{
							WDDescRequeteWDR.Rubrique WLArbos7 = new WDDescRequeteWDR.Rubrique();
							WLArbos7.setNom("CPVille.IDCPVille");
							WLArbos7.setAlias("IDCPVille");
							WLArbos7.setNomFichier("CPVille");
							WLArbos7.setAliasFichier("CPVille");
							WL7bis6 = WLArbos7;
						}
						WLArbos6.ajouterElement(WL7bis6);
						WL6bis2 = WLArbos6;
					}
					WLArbos4.setConditionON(WL6bis2);
					WL4 = WLArbos4;
				}
				boolean WBNul7 = false;
				// The three-join chain is the left, preserved side of the outer join. Every devis
				// that passed the inner joins is kept whether or not it has relance rows.
				WLArbos3.setPartieGauche(WL4, WBNul7);
				WDDescRequeteWDR.Requete WL4bis;
				{
					// Nested query used as a derived table. It gets its own select, from and where
					// clauses, attached with ajouterClause in the same order as the root query.
					WDDescRequeteWDR.Requete WLArbos4 = new WDDescRequeteWDR.Requete(1);
					WDDescRequeteWDR.Select WL5;
					{
						WDDescRequeteWDR.Select WLArbos5 = new WDDescRequeteWDR.Select();
						WLArbos5.setType(1);
						// The subquery's select lists ten RelanceDevis fields. DevisID is used by
						// the outer ON condition, and IDRelanceDevis, etat_chantier_id and
						// A_Rappeler_Le are read by the outer select through the alias. All four
						// appear in this list.
						WDDescRequeteWDR.Rubrique WL6;
						{
							WDDescRequeteWDR.Rubrique WLArbos6 = new WDDescRequeteWDR.Rubrique();
							WLArbos6.setNom("IDRelanceDevis");
							WLArbos6.setAlias("IDRelanceDevis");
							WLArbos6.setNomFichier("RelanceDevis");
							WLArbos6.setAliasFichier("RelanceDevis");
							WL6 = WLArbos6;
						}
						WLArbos5.ajouterElement(WL6);
						WDDescRequeteWDR.Rubrique WL6bis;
						{
							WDDescRequeteWDR.Rubrique WLArbos6 = new WDDescRequeteWDR.Rubrique();
							WLArbos6.setNom("DevisID");
							WLArbos6.setAlias("DevisID");
							WLArbos6.setNomFichier("RelanceDevis");
							WLArbos6.setAliasFichier("RelanceDevis");
							WL6bis = WLArbos6;
						}
						WLArbos5.ajouterElement(WL6bis);
						WDDescRequeteWDR.Rubrique WL6bis2;
						{
							WDDescRequeteWDR.Rubrique WLArbos6 = new WDDescRequeteWDR.Rubrique();
							WLArbos6.setNom("commercial_id");
							WLArbos6.setAlias("commercial_id");
							WLArbos6.setNomFichier("RelanceDevis");
							WLArbos6.setAliasFichier("RelanceDevis");
							WL6bis2 = WLArbos6;
						}
						WLArbos5.ajouterElement(WL6bis2);
						WDDescRequeteWDR.Rubrique WL6bis3;
						{
							WDDescRequeteWDR.Rubrique WLArbos6 = new WDDescRequeteWDR.Rubrique();
							WLArbos6.setNom("date_creation");
							WLArbos6.setAlias("date_creation");
							WLArbos6.setNomFichier("RelanceDevis");
							WLArbos6.setAliasFichier("RelanceDevis");
							WL6bis3 = WLArbos6;
						}
						WLArbos5.ajouterElement(WL6bis3);
						WDDescRequeteWDR.Rubrique WL6bis4;
						{
							WDDescRequeteWDR.Rubrique WLArbos6 = new WDDescRequeteWDR.Rubrique();
							WLArbos6.setNom("etat_chantier_id");
							WLArbos6.setAlias("etat_chantier_id");
							WLArbos6.setNomFichier("RelanceDevis");
							WLArbos6.setAliasFichier("RelanceDevis");
							WL6bis4 = WLArbos6;
						}
						WLArbos5.ajouterElement(WL6bis4);
						WDDescRequeteWDR.Rubrique WL6bis5;
						{
							WDDescRequeteWDR.Rubrique WLArbos6 = new WDDescRequeteWDR.Rubrique();
							WLArbos6.setNom("Notes_Chantier");
							WLArbos6.setAlias("Notes_Chantier");
							WLArbos6.setNomFichier("RelanceDevis");
							WLArbos6.setAliasFichier("RelanceDevis");
							WL6bis5 = WLArbos6;
						}
						WLArbos5.ajouterElement(WL6bis5);
						WDDescRequeteWDR.Rubrique WL6bis6;
						{
							WDDescRequeteWDR.Rubrique WLArbos6 = new WDDescRequeteWDR.Rubrique();
							WLArbos6.setNom("Appeler_Le");
							WLArbos6.setAlias("Appeler_Le");
							WLArbos6.setNomFichier("RelanceDevis");
							WLArbos6.setAliasFichier("RelanceDevis");
							WL6bis6 = WLArbos6;
						}
						WLArbos5.ajouterElement(WL6bis6);
						WDDescRequeteWDR.Rubrique WL6bis7;
						{
							WDDescRequeteWDR.Rubrique WLArbos6 = new WDDescRequeteWDR.Rubrique();
							WLArbos6.setNom("Appel_Note");
							WLArbos6.setAlias("Appel_Note");
							WLArbos6.setNomFichier("RelanceDevis");
							WLArbos6.setAliasFichier("RelanceDevis");
							WL6bis7 = WLArbos6;
						}
						WLArbos5.ajouterElement(WL6bis7);
						WDDescRequeteWDR.Rubrique WL6bis8;
						{
							WDDescRequeteWDR.Rubrique WLArbos6 = new WDDescRequeteWDR.Rubrique();
							WLArbos6.setNom("A_Rappeler_Le");
							WLArbos6.setAlias("A_Rappeler_Le");
							WLArbos6.setNomFichier("RelanceDevis");
							WLArbos6.setAliasFichier("RelanceDevis");
							WL6bis8 = WLArbos6;
						}
						WLArbos5.ajouterElement(WL6bis8);
						WDDescRequeteWDR.Rubrique WL6bis9;
						{
							WDDescRequeteWDR.Rubrique WLArbos6 = new WDDescRequeteWDR.Rubrique();
							WLArbos6.setNom("archiver");
							WLArbos6.setAlias("archiver");
							WLArbos6.setNomFichier("RelanceDevis");
							WLArbos6.setAliasFichier("RelanceDevis");
							WL6bis9 = WLArbos6;
						}
						WLArbos5.ajouterElement(WL6bis9);
						WDDescRequeteWDR.Rubrique WL6bis10;
						{
							WDDescRequeteWDR.Rubrique WLArbos6 = new WDDescRequeteWDR.Rubrique();
							WLArbos6.setNom("perdu");
							WLArbos6.setAlias("perdu");
							WLArbos6.setNomFichier("RelanceDevis");
							WLArbos6.setAliasFichier("RelanceDevis");
							WL6bis10 = WLArbos6;
						}
						WLArbos5.ajouterElement(WL6bis10);
						WL5 = WLArbos5;
					}
					WLArbos4.ajouterClause(WL5);
					WDDescRequeteWDR.From WL5bis;
					{
						WDDescRequeteWDR.From WLArbos5 = new WDDescRequeteWDR.From();
						// The subquery reads a single file, RelanceDevis, added straight into its
						// FROM clause with no join.
						WDDescRequeteWDR.Fichier WLArbos5Bis = new WDDescRequeteWDR.Fichier();
						WLArbos5Bis.setNom("RelanceDevis");
						WLArbos5Bis.setAlias("RelanceDevis");
						WLArbos5.ajouterElement(WLArbos5Bis);
						WL5bis = WLArbos5;
					}
					WLArbos4.ajouterClause(WL5bis);
					WDDescRequeteWDR.Where WL5bisbis;
					{
						// The archiver and perdu filters sit inside the subquery, before the outer
						// join. Archived or lost relance rows therefore never match, and their
						// devis still come back with empty relance columns. If these tests were in
						// the outer WHERE instead, the empty rows the left join produces would
						// fail them, and those devis would be dropped.
						WDDescRequeteWDR.Where WLArbos5 = new WDDescRequeteWDR.Where();
						WDDescRequeteWDR.Expression WLArbos5Bis;
						{
							// The AND node holds both comparisons as children in textual order:
							// archiver first, then perdu.
							WDDescRequeteWDR.Expression WLArbos5Expr = new WDDescRequeteWDR.Expression(24, "AND", "relanceDevis.archiver = 0\r\nAND	RelanceDevis.perdu = 0");
							WDDescRequeteWDR.Expression WL6;
							{
								WDDescRequeteWDR.Expression WLArbos6 = new WDDescRequeteWDR.Expression(9, "=", "relanceDevis.archiver = 0");
								WDDescRequeteWDR.Rubrique WL7;
								{
									WDDescRequeteWDR.Rubrique WLArbos7 = new WDDescRequeteWDR.Rubrique();
									WLArbos7.setNom("RelanceDevis.archiver");
									WLArbos7.setAlias("archiver");
									WLArbos7.setNomFichier("RelanceDevis");
									WLArbos7.setAliasFichier("relanceDevis");
									WL7 = WLArbos7;
								}
								WLArbos6.ajouterElement(WL7);
								WDDescRequeteWDR.Literal WLArbos7Bis = new WDDescRequeteWDR.Literal();
								WLArbos7Bis.setValeur("0");
								WLArbos7Bis.setTypeWL(8);
								WLArbos6.ajouterElement(WLArbos7Bis);
								WL6 = WLArbos6;
							}
							WLArbos5Expr.ajouterElement(WL6);
							WDDescRequeteWDR.Expression WL6bis;
							{
								WDDescRequeteWDR.Expression WLArbos6 = new WDDescRequeteWDR.Expression(9, "=", "RelanceDevis.perdu = 0");
								WDDescRequeteWDR.Rubrique WL7;
								{
									WDDescRequeteWDR.Rubrique WLArbos7 = new WDDescRequeteWDR.Rubrique();
									WLArbos7.setNom("RelanceDevis.perdu");
									WLArbos7.setAlias("perdu");
									WLArbos7.setNomFichier("RelanceDevis");
									WLArbos7.setAliasFichier("RelanceDevis");
									WL7 = WLArbos7;
								}
								WLArbos6.ajouterElement(WL7);
								WDDescRequeteWDR.Literal WL7bis;
								{
									WDDescRequeteWDR.Literal WLArbos7 = new WDDescRequeteWDR.Literal();
									WLArbos7.setValeur("0");
									WLArbos7.setTypeWL(8);
									WL7bis = WLArbos7;
								}
								WLArbos6.ajouterElement(WL7bis);
								WL6bis = WLArbos6;
							}
							WLArbos5Expr.ajouterElement(WL6bis);
							WLArbos5Bis = WLArbos5Expr;
						}
						WLArbos5.ajouterElement(WLArbos5Bis);
						WL5bisbis = WLArbos5;
					}
					WLArbos4.ajouterClause(WL5bisbis);
					// The alias names the derived table. The outer ON condition and the last three
					// select entries refer to it as LstRelanceDevis.
					WLArbos4.setAlias("LstRelanceDevis");
					WL4bis = WLArbos4;
				}
				boolean WBNul9 = true;
				// The subquery is the right side of the outer join, the side whose columns may be
				// empty.
				WLArbos3.setPartieDroite(WL4bis, WBNul9);
				WDDescRequeteWDR.Expression WL4bisbis;
				{
					// Links each devis to its relance rows. If the subquery returns two rows with
					// the same DevisID, that devis appears twice in the result, once per relance
					// row. If it returns none, the devis appears once with empty relance columns.
					WDDescRequeteWDR.Expression WLArbos4 = new WDDescRequeteWDR.Expression(9, "=", "Devis.IDDevis = LstRelanceDevis.DevisID");
					WDDescRequeteWDR.Rubrique WL5;
					{
						WDDescRequeteWDR.Rubrique WLArbos5 = new WDDescRequeteWDR.Rubrique();
						WLArbos5.setNom("Devis.IDDevis");
						WLArbos5.setAlias("IDDevis");
						WLArbos5.setNomFichier("Devis");
						WLArbos5.setAliasFichier("Devis");
						WL5 = WLArbos5;
					}
					WLArbos4.ajouterElement(WL5);
					WDDescRequeteWDR.Rubrique WL5bis;
					{
						WDDescRequeteWDR.Rubrique WLArbos5 = new WDDescRequeteWDR.Rubrique();
						WLArbos5.setNom("LstRelanceDevis.DevisID");
						WLArbos5.setAlias("DevisID");
						WLArbos5.setNomFichier("LstRelanceDevis");
						WLArbos5.setAliasFichier("LstRelanceDevis");
						WL5bis = WLArbos5;
					}
					WLArbos4.ajouterElement(WL5bis);
					WL4bisbis = WLArbos4;
				}
				WLArbos3.setConditionON(WL4bisbis);
				WL3 = WLArbos3;
			}
			// The FROM clause receives only the outermost join; the files and the subquery are
			// reached through its nested sides.
			WLArbos2.ajouterElement(WL3);
			WL2 = WLArbos2;
		}

		WDDescRequeteWDR.Where WL2bis;
		{
			// WHERE clause, built as a left-deep chain of AND nodes. Each node's text is the full
			// condition minus its last term, and its second child is that last term.
			WDDescRequeteWDR.Where WLArbos2 = new WDDescRequeteWDR.Where();
			WDDescRequeteWDR.Expression WL3;
			{
				// The outermost AND covers all eight terms. Its first child holds the first seven
				// and its second child is the DV_AppelOffre test. Going down, each nested node
				// drops one more term, until the innermost node holds only the two date bounds.
				WDDescRequeteWDR.Expression WLArbos3 = new WDDescRequeteWDR.Expression(24, "AND", "Devis.DV_DateCreation >= {PDateDebut}\r\n	AND	Devis.DV_DateCreation <= {PDateFin}\r\n	AND	Devis.DV_IDCommercial = {PIDCommercial}\r\n	AND	Devis.DV_RecuSigne = 0\r\n	AND	Devis.DV_Errone = 0\r\n	AND	Devis.DV_Perdu = 0\r\n	AND	Devis.DV_Realise = 0\r\n	AND	Devis.DV_AppelOffre = 0");
				WDDescRequeteWDR.Expression WL4;
				{
					WDDescRequeteWDR.Expression WLArbos4 = new WDDescRequeteWDR.Expression(24, "AND", "Devis.DV_DateCreation >= {PDateDebut}\r\n	AND	Devis.DV_DateCreation <= {PDateFin}\r\n	AND	Devis.DV_IDCommercial = {PIDCommercial}\r\n	AND	Devis.DV_RecuSigne = 0\r\n	AND	Devis.DV_Errone = 0\r\n	AND	Devis.DV_Perdu = 0\r\n	AND	Devis.DV_Realise = 0");
					WDDescRequeteWDR.Expression WL5;
					{
						WDDescRequeteWDR.Expression WLArbos5 = new WDDescRequeteWDR.Expression(24, "AND", "Devis.DV_DateCreation >= {PDateDebut}\r\n	AND	Devis.DV_DateCreation <= {PDateFin}\r\n	AND	Devis.DV_IDCommercial = {PIDCommercial}\r\n	AND	Devis.DV_RecuSigne = 0\r\n	AND	Devis.DV_Errone = 0\r\n	AND	Devis.DV_Perdu = 0");
						WDDescRequeteWDR.Expression WL6;
						{
							WDDescRequeteWDR.Expression WLArbos6 = new WDDescRequeteWDR.Expression(24, "AND", "Devis.DV_DateCreation >= {PDateDebut}\r\n	AND	Devis.DV_DateCreation <= {PDateFin}\r\n	AND	Devis.DV_IDCommercial = {PIDCommercial}\r\n	AND	Devis.DV_RecuSigne = 0\r\n	AND	Devis.DV_Errone = 0");
							WDDescRequeteWDR.Expression WL7;
							{
								WDDescRequeteWDR.Expression WLArbos7 = new WDDescRequeteWDR.Expression(24, "AND", "Devis.DV_DateCreation >= {PDateDebut}\r\n	AND	Devis.DV_DateCreation <= {PDateFin}\r\n	AND	Devis.DV_IDCommercial = {PIDCommercial}\r\n	AND	Devis.DV_RecuSigne = 0");
								WDDescRequeteWDR.Expression WL8;
								{
									WDDescRequeteWDR.Expression WLArbos8 = new WDDescRequeteWDR.Expression(24, "AND", "Devis.DV_DateCreation >= {PDateDebut}\r\n	AND	Devis.DV_DateCreation <= {PDateFin}\r\n	AND	Devis.DV_IDCommercial = {PIDCommercial}");
									WDDescRequeteWDR.Expression WL9;
									{
										WDDescRequeteWDR.Expression WLArbos9 = new WDDescRequeteWDR.Expression(24, "AND", "Devis.DV_DateCreation >= {PDateDebut}\r\n	AND	Devis.DV_DateCreation <= {PDateFin}");
										WDDescRequeteWDR.Expression WL10;
										{
											// Lower bound on the creation date, inclusive (>=).
											// Together with the inclusive upper bound below, a
											// devis created exactly on either boundary is kept. If
											// PDateDebut is later than PDateFin, no row can pass
											// both tests.
											WDDescRequeteWDR.Expression WLArbos10 = new WDDescRequeteWDR.Expression(14, ">=", "Devis.DV_DateCreation >= {PDateDebut}");
											WDDescRequeteWDR.Rubrique WL11;
											{
												WDDescRequeteWDR.Rubrique WLArbos11 = new WDDescRequeteWDR.Rubrique();
												WLArbos11.setNom("Devis.DV_DateCreation");
												WLArbos11.setAlias("DV_DateCreation");
												WLArbos11.setNomFichier("Devis");
												WLArbos11.setAliasFichier("Devis");
												WL11 = WLArbos11;
											}
											WLArbos10.ajouterElement(WL11);
											WDDescRequeteWDR.Parametre WL11bis;
											{
												// A parameter node records only a name and holds no
												// value. In the SQL text, the three parameters
												// appear as {PDateDebut#0}, {PDateFin#1} and
												// {PIDCommercial#2}.
												WDDescRequeteWDR.Parametre WLArbos11 = new WDDescRequeteWDR.Parametre();
												WLArbos11.setNom("PDateDebut");
												WL11bis = WLArbos11;
											}
											WLArbos10.ajouterElement(WL11bis);
											WL10 = WLArbos10;
										}
										WLArbos9.ajouterElement(WL10);
										WDDescRequeteWDR.Expression WL10bis;
										{
											WDDescRequeteWDR.Expression WLArbos10 = new WDDescRequeteWDR.Expression(12, "<=", "Devis.DV_DateCreation <= {PDateFin}");
											WDDescRequeteWDR.Rubrique WL11;
											{
												WDDescRequeteWDR.Rubrique WLArbos11 = new WDDescRequeteWDR.Rubrique();
												WLArbos11.setNom("Devis.DV_DateCreation");
												WLArbos11.setAlias("DV_DateCreation");
												WLArbos11.setNomFichier("Devis");
												WLArbos11.setAliasFichier("Devis");
												WL11 = WLArbos11;
											}
											WLArbos10.ajouterElement(WL11);
											WDDescRequeteWDR.Parametre WLArbos11Bis = new WDDescRequeteWDR.Parametre();
											WLArbos11Bis.setNom("PDateFin");
											WLArbos10.ajouterElement(WLArbos11Bis);
											WL10bis = WLArbos10;
										}
										WLArbos9.ajouterElement(WL10bis);
										WL9 = WLArbos9;
									}
									WLArbos8.ajouterElement(WL9);
									WDDescRequeteWDR.Expression WL9bis;
									{
										// Only one commercial's devis pass this test. The same
										// devis are joined on DV_IDCommercial = IDUtilisateurs, so
										// when IDUtilisateurs is unique every row carries the same
										// UT_Nom and UT_Prenom. The first two sort keys then tie,
										// and rows effectively come out in DV_DateCreation order.
										WDDescRequeteWDR.Expression WLArbos9 = new WDDescRequeteWDR.Expression(9, "=", "Devis.DV_IDCommercial = {PIDCommercial}");
										WDDescRequeteWDR.Rubrique WL10;
										{
											WDDescRequeteWDR.Rubrique WLArbos10 = new WDDescRequeteWDR.Rubrique();
											WLArbos10.setNom("Devis.DV_IDCommercial");
											WLArbos10.setAlias("DV_IDCommercial");
											WLArbos10.setNomFichier("Devis");
											WLArbos10.setAliasFichier("Devis");
											WL10 = WLArbos10;
										}
										WLArbos9.ajouterElement(WL10);
										WDDescRequeteWDR.Parametre WL10bis;
										{
											WDDescRequeteWDR.Parametre WLArbos10 = new WDDescRequeteWDR.Parametre();
											WLArbos10.setNom("PIDCommercial");
											WL10bis = WLArbos10;
										}
										WLArbos9.ajouterElement(WL10bis);
										WL9bis = WLArbos9;
									}
									WLArbos8.ajouterElement(WL9bis);
									WL8 = WLArbos8;
								}
								WLArbos7.ajouterElement(WL8);
								WDDescRequeteWDR.Expression WL8bis;
								{
									// Each flag test compares against the literal "0", so any
									// devis with a non-zero value in DV_RecuSigne, DV_Errone,
									// DV_Perdu, DV_Realise or DV_AppelOffre is excluded.
									WDDescRequeteWDR.Expression WLArbos8 = new WDDescRequeteWDR.Expression(9, "=", "Devis.DV_RecuSigne = 0");
									WDDescRequeteWDR.Rubrique WL9;
									{
										WDDescRequeteWDR.Rubrique WLArbos9 = new WDDescRequeteWDR.Rubrique();
										WLArbos9.setNom("Devis.DV_RecuSigne");
										WLArbos9.setAlias("DV_RecuSigne");
										WLArbos9.setNomFichier("Devis");
										WLArbos9.setAliasFichier("Devis");
										WL9 = WLArbos9;
									}
									WLArbos8.ajouterElement(WL9);
									WDDescRequeteWDR.Literal WL9bis;
									{
										WDDescRequeteWDR.Literal WLArbos9 = new WDDescRequeteWDR.Literal();
										WLArbos9.setValeur("0");
										WLArbos9.setTypeWL(1);
										WL9bis = WLArbos9;
									}
									WLArbos8.ajouterElement(WL9bis);
									WL8bis = WLArbos8;
								}
								WLArbos7.ajouterElement(WL8bis);
								WL7 = WLArbos7;
							}
							WLArbos6.ajouterElement(WL7);
							WDDescRequeteWDR.Expression WL7bis;
							{
								WDDescRequeteWDR.Expression WLArbos7 = new WDDescRequeteWDR.Expression(9, "=", "Devis.DV_Errone = 0");
								WDDescRequeteWDR.Rubrique WL8;
								{
									WDDescRequeteWDR.Rubrique WLArbos8 = new WDDescRequeteWDR.Rubrique();
									WLArbos8.setNom("Devis.DV_Errone");
									WLArbos8.setAlias("DV_Errone");
									WLArbos8.setNomFichier("Devis");
									WLArbos8.setAliasFichier("Devis");
									WL8 = WLArbos8;
								}
								WLArbos7.ajouterElement(WL8);
								WDDescRequeteWDR.Literal WL8bis;
								{
									WDDescRequeteWDR.Literal WLArbos8 = new WDDescRequeteWDR.Literal();
									WLArbos8.setValeur("0");
									WLArbos8.setTypeWL(1);
									WL8bis = WLArbos8;
								}
								WLArbos7.ajouterElement(WL8bis);
								WL7bis = WLArbos7;
							}
							WLArbos6.ajouterElement(WL7bis);
							WL6 = WLArbos6;
						}
						WLArbos5.ajouterElement(WL6);
						WDDescRequeteWDR.Expression WL6bis;
						{
							// DV_Perdu is filtered here but is not one of the 37 selected columns,
							// so callers cannot see its value in the result.
							WDDescRequeteWDR.Expression WLArbos6 = new WDDescRequeteWDR.Expression(9, "=", "Devis.DV_Perdu = 0");
							WDDescRequeteWDR.Rubrique WL7;
							{
								WDDescRequeteWDR.Rubrique WLArbos7 = new WDDescRequeteWDR.Rubrique();
								WLArbos7.setNom("Devis.DV_Perdu");
								WLArbos7.setAlias("DV_Perdu");
								WLArbos7.setNomFichier("Devis");
								WLArbos7.setAliasFichier("Devis");
								WL7 = WLArbos7;
							}
							WLArbos6.ajouterElement(WL7);
							WDDescRequeteWDR.Literal WL7bis;
							{
								WDDescRequeteWDR.Literal WLArbos7 = new WDDescRequeteWDR.Literal();
								WLArbos7.setValeur("0");
								WLArbos7.setTypeWL(1);
								WL7bis = WLArbos7;
							}
							WLArbos6.ajouterElement(WL7bis);
							WL6bis = WLArbos6;
						}
						WLArbos5.ajouterElement(WL6bis);
						WL5 = WLArbos5;
					}
					WLArbos4.ajouterElement(WL5);
					WDDescRequeteWDR.Expression WL5bis;
					{
						WDDescRequeteWDR.Expression WLArbos5 = new WDDescRequeteWDR.Expression(9, "=", "Devis.DV_Realise = 0");
						WDDescRequeteWDR.Rubrique WL6;
						{
							WDDescRequeteWDR.Rubrique WLArbos6 = new WDDescRequeteWDR.Rubrique();
							WLArbos6.setNom("Devis.DV_Realise");
							WLArbos6.setAlias("DV_Realise");
							WLArbos6.setNomFichier("Devis");
							WLArbos6.setAliasFichier("Devis");
							WL6 = WLArbos6;
						}
						WLArbos5.ajouterElement(WL6);
						WDDescRequeteWDR.Literal WL6bis;
						{
							WDDescRequeteWDR.Literal WLArbos6 = new WDDescRequeteWDR.Literal();
							WLArbos6.setValeur("0");
							WLArbos6.setTypeWL(1);
							WL6bis = WLArbos6;
						}
						WLArbos5.ajouterElement(WL6bis);
						WL5bis = WLArbos5;
					}
					WLArbos4.ajouterElement(WL5bis);
					WL4 = WLArbos4;
				}
				WLArbos3.ajouterElement(WL4);
				WDDescRequeteWDR.Expression WL4bis;
				{
					// This is the last term in the text, which is why it is the second child of
					// the outermost AND node.
					WDDescRequeteWDR.Expression WLArbos4 = new WDDescRequeteWDR.Expression(9, "=", "Devis.DV_AppelOffre = 0");
					WDDescRequeteWDR.Rubrique WL5;
					{
						WDDescRequeteWDR.Rubrique WLArbos5 = new WDDescRequeteWDR.Rubrique();
						WLArbos5.setNom("Devis.DV_AppelOffre");
						WLArbos5.setAlias("DV_AppelOffre");
						WLArbos5.setNomFichier("Devis");
						WLArbos5.setAliasFichier("Devis");
						WL5 = WLArbos5;
					}
					WLArbos4.ajouterElement(WL5);
					WDDescRequeteWDR.Literal WL5bis;
					{
						WDDescRequeteWDR.Literal WLArbos5 = new WDDescRequeteWDR.Literal();
						WLArbos5.setValeur("0");
						WLArbos5.setTypeWL(1);
						WL5bis = WLArbos5;
					}
					WLArbos4.ajouterElement(WL5bis);
					WL4bis = WLArbos4;
				}
				WLArbos3.ajouterElement(WL4bis);
				WL3 = WLArbos3;
			}
			WLArbos2.ajouterElement(WL3);
			WL2bis = WLArbos2;
		}

		WDDescRequeteWDR.OrderBy WL2bisbis;
		{
			// The sort keys are applied in the order they are added: UT_Nom, then UT_Prenom, then
			// DV_DateCreation. The SQL text sorts all three ascending.
			WDDescRequeteWDR.OrderBy WLArbos2 = new WDDescRequeteWDR.OrderBy();
			WDDescRequeteWDR.Rubrique WL3;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				WLArbos3.setNom("UT_Nom");
				WLArbos3.setAlias("UT_Nom");
				WLArbos3.setNomFichier("Utilisateurs");
				WLArbos3.setAliasFichier("Utilisateurs");
				WLArbos3.ajouterOption(EWDOptionRequete.TRI, "0");
				// INDEX_RUB gives the key's zero-based position in the select list; UT_Nom is the
				// 24th column, index 23. If columns are inserted or reordered in the select
				// clause, these numbers still point at the old positions unless they are updated
				// too.
				WLArbos3.ajouterOption(EWDOptionRequete.INDEX_RUB, "23");
				WL3 = WLArbos3;
			}
			WLArbos2.ajouterElement(WL3);
			WDDescRequeteWDR.Rubrique WL3bis;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				WLArbos3.setNom("UT_Prenom");
				WLArbos3.setAlias("UT_Prenom");
				WLArbos3.setNomFichier("Utilisateurs");
				WLArbos3.setAliasFichier("Utilisateurs");
				WLArbos3.ajouterOption(EWDOptionRequete.TRI, "0");
				WLArbos3.ajouterOption(EWDOptionRequete.INDEX_RUB, "24");
				WL3bis = WLArbos3;
			}
			WLArbos2.ajouterElement(WL3bis);
			WDDescRequeteWDR.Rubrique WL3bis2;
			{
				WDDescRequeteWDR.Rubrique WLArbos3 = new WDDescRequeteWDR.Rubrique();
				WLArbos3.setNom("DV_DateCreation");
				WLArbos3.setAlias("DV_DateCreation");
				WLArbos3.setNomFichier("Devis");
				WLArbos3.setAliasFichier("Devis");
				WLArbos3.ajouterOption(EWDOptionRequete.TRI, "0");
				WLArbos3.ajouterOption(EWDOptionRequete.INDEX_RUB, "3");
				WL3bis2 = WLArbos3;
			}
			WLArbos2.ajouterElement(WL3bis2);
			WL2bisbis = WLArbos2;
		}

		WDDescRequeteWDR.Requete WL0;
		{
			// The root query receives its clauses in SQL order: select, from, where, order by.
			WDDescRequeteWDR.Requete WLArbos0 = new WDDescRequeteWDR.Requete(1);
			WLArbos0.ajouterClause(WL1);
			WLArbos0.ajouterClause(WL2);
			WLArbos0.ajouterClause(WL2bis);
			WLArbos0.ajouterClause(WL2bisbis);
			WL0 = WLArbos0;
		}
		return WL0;
	}


	/**
	 * Maps a file index to its alias: 0 Devis, 1 Utilisateurs, 2 Clients, 3 CPVille, 4
	 * RelanceDevis, which is the order in which these files first appear in the join tree. Index 4
	 * returns the underlying file name, not the subquery alias LstRelanceDevis.
	 */
	public String getAliasFichier(int iIndiceRubrique)
	{

		switch(iIndiceRubrique)
		{
			case 0:
			{
				return "Devis";
			}
			case 1:
			{
				return "Utilisateurs";
			}
			case 2:
			{
				return "Clients";
			}
			case 3:
			{
				return "CPVille";
			}
			case 4:
			{
				return "RelanceDevis";
			}

		}
		// Any index outside 0 to 4, negative values included, falls through the switch and returns
		// null.
		return null;
	}

	/**
	 * Returns the query as one SQL string with CRLF line breaks. Parameters are written as
	 * {Name#n}, where n runs from 0 to 2 in the order the parameters first appear. This text and
	 * the node tree from initArbre are separate literals, so an edit to one is not carried over to
	 * the other.
	 */
	public String getCodeSQLOriginal()
	{
		return "SELECT \r\n	Devis.IDDevis AS IDDevis,	\r\n	Devis.DV_IDClients AS DV_IDClients,	\r\n	Devis.DV_IDCommercial AS DV_IDCommercial,	\r\n	Devis.DV_DateCreation AS DV_DateCreation,	\r\n	Devis.DV_EnvoyeMail AS DV_EnvoyeMail,	\r\n	Devis.DV_RecuSigne AS DV_RecuSigne,	\r\n	Devis.DV_TotalHT AS DV_TotalHT,	\r\n	Devis.DV_TauxTVA AS DV_TauxTVA,	\r\n	Devis.DV_Realise AS DV_Realise,	\r\n	Devis.DV_Facture AS DV_Facture,	\r\n	Devis.DV_NumDevis AS DV_NumDevis,	\r\n	Devis.DV_Errone AS DV_Errone,	\r\n	Clients.CL_Nom AS CL_Nom,	\r\n	Clients.CL_NomFact AS CL_NomFact,	\r\n	Clients.CL_Adresse AS CL_Adresse,	\r\n	Clients.CL_IDCPVilles AS CL_IDCPVilles,	\r\n	CPVille.CP_CPostal AS CP_CPostal,	\r\n	CPVille.CP_Ville AS CP_Ville,	\r\n	Clients.CL_Tel AS CL_Tel,	\r\n	Clients.CL_Fax AS CL_Fax,	\r\n	Clients.CL_Email AS CL_Email,	\r\n	Devis.DV_EnvoyePoste AS DV_EnvoyePoste,\r\n	Devis.DV_RefChantier AS DV_RefChantier,		\r\n	Utilisateurs.UT_Nom AS UT_Nom,	\r\n	Utilisateurs.UT_Prenom AS UT_Prenom,	\r\n	Utilisateurs.UT_Email AS UT_Email,	\r\n	Utilisateurs.UT_NomAssistante AS UT_NomAssistante,	\r\n	Utilisateurs.UT_PrenomAssistante AS UT_PrenomAssistante,	\r\n	Utilisateurs.UT_EmailAssistante AS UT_EmailAssistante,	\r\n	Devis.DV_SurPlan AS DV_SurPlan,	\r\n	Devis.DV_AppelOffre AS DV_AppelOffre,	\r\n	Devis.DV_TotalHT + (Devis.DV_TotalHT*(Devis.DV_TauxTVA/100)) AS Total_TTC,	\r\n	Devis.DV_DateRealisation AS DV_DateRealisation,	\r\n	Devis.DV_IDFournisseurs AS DV_IDFournisseurs,\r\n	LstRelanceDevis.IDRelanceDevis AS IDRelanceDevis,	\r\n	LstRelanceDevis.etat_chantier_id AS etat_chantier_id,\r\n	LstRelanceDevis.A_Rappeler_Le AS A_Rappeler_Le\r\nFROM \r\n	(\r\n		(\r\n			(\r\n				Devis\r\n				INNER JOIN\r\n				Utilisateurs\r\n				ON Devis.DV_IDCommercial = Utilisateurs.IDUtilisateurs\r\n			)\r\n			INNER JOIN\r\n			Clients\r\n			ON Devis.DV_IDClients = Clients.IDClients\r\n		)\r\n		INNER JOIN\r\n		CPVille\r\n		ON Devis.DV_IDCPVilles = CPVille.IDCPVille\r\n	)\r\n	LEFT OUTER JOIN\r\n(SELECT * FROM RelanceDevis WHERE relanceDevis.archiver = 0\r\nAND	RelanceDevis.perdu = 0) AS LstRelanceDevis\r\n	ON Devis.IDDevis = LstRelanceDevis.DevisID\r\nWHERE \r\n	(\r\n	Devis.DV_DateCreation >= {PDateDebut#0}\r\n	AND	Devis.DV_DateCreation <= {PDateFin#1}\r\n	AND	Devis.DV_IDCommercial = {PIDCommercial#2}\r\n	AND	Devis.DV_RecuSigne = 0\r\n	AND	Devis.DV_Errone = 0\r\n	AND	Devis.DV_Perdu = 0\r\n	AND	Devis.DV_Realise = 0\r\n	AND	Devis.DV_AppelOffre = 0\r\n	\r\n)\r\nORDER BY \r\n	UT_Nom ASC,	\r\n	UT_Prenom ASC,	\r\n	DV_DateCreation ASC";

	}

	/**
	 * Returns the generated Android resource identifier of the raw query resource, whose name
	 * matches getNomFichierWDR.
	 */
	public int getIdWDR()
	{

		return R.raw.req_devis_en_attente_detail;
	}

	/**
	 * Same index-to-name table as getAliasFichier. Each file here carries an alias equal to its
	 * own name, so the two methods return identical strings, with null for indices outside 0 to 4.
	 */
	public String getNomFichier(int iIndiceRubrique)
	{

		switch(iIndiceRubrique)
		{
			case 0:
			{
				return "Devis";
			}
			case 1:
			{
				return "Utilisateurs";
			}
			case 2:
			{
				return "Clients";
			}
			case 3:
			{
				return "CPVille";
			}
			case 4:
			{
				return "RelanceDevis";
			}

		}
		return null;
	}

	public String getNomFichierWDR()
	{
		// Matches the resource name behind R.raw.req_devis_en_attente_detail returned by getIdWDR.
		return "req_devis_en_attente_detail";
	}

	public String getNomLogique()
	{
		// Logical query name, spelled like the class name without its GWDR prefix and with
		// different casing from the resource name.
		return "REQ_Devis_En_Attente_Detail";
	}


}
