/*
 * Defines a window that shows a planning Kanban with three card lists and fills it from two web
 * service operations when the window initialises. init calls fWD__Affiche_Kanban. That method
 * clears the board and sends the gVarIDDevis global, which declarerGlobale sets from the first
 * window parameter, to both operations. It places each row of the first result in one of the lists
 * according to its realised surface, intervention event, date and poured batch counts. It then
 * adds each row of the second result that has a nonzero nIDDevis to LISTE_Devis. The inner Kanban
 * class keeps a Modifié flag that card moves update, sends cards dropped on LISTE_Deja_Realise
 * back to their own list, and opens an edit window for the details of LISTE_Devis cards.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIKanban;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.kanban.WDChampKanban;
import fr.pcsoft.wdjava.ui.champs.kanban.WDKBCarte;
import fr.pcsoft.wdjava.ui.champs.kanban.WDListeCarteKanban;
import fr.pcsoft.wdjava.ws.WDXSDEntiteJNI;

/**
 * Déclaration de la fenêtre [PCS DOC path="FFEN_Preparation_Chantier"]FEN_Preparation_Chantier[/PCS].<br>
 * Cette classe contient tous les éléments (contrôles et variables globales) de la fenêtre [PCSDOC path="FFEN_Preparation_Chantier"]FEN_Preparation_Chantier[/PCSDOC].
 */
public class GWDFFEN_Preparation_Chantier extends WDFenetre
{
	// Déclaration des variables globales
	public WDObjet vWD_gVarIDDevis = WDVarNonAllouee.ref;

	// Description de la fenêtre
	/**
	 * Déclaration du champ [PCS DOC path="KANBAN_PrepaChantier"]KANBAN_PrepaChantier[/PCS].
	 */
	public GWDKANBAN_PrepaChantier mWD_KANBAN_PrepaChantier;
	/**
	 * Déclaration de l'ActionBar [PCS DOC path="ACTB_ActionBar"]ACTB_ActionBar[/PCS] de la fenêtre.
	 */
	public GWDACTB_ActionBar mWD_ACTB_ActionBar;

	/**
	 * La méthode [PCS DOC path="_Affiche_Kanban"]_Affiche_Kanban[/PCS].<br>
	*/
	public void fWD__Affiche_Kanban()
	{
		// Paired with finExecProcLocale in the finally block at the end of the method, so the
		// local procedure context is closed on every exit, including exits through a caught error.
		initExecProcLocale("_Affiche_Kanban");

		
		// Both service calls and both loops are inside this try, so an error in the first call or
		// loop also skips the second call.
		try {
			// Variables locales
			WDVarNonAllouee vWD_Champ_Kanban = WDVarNonAllouee.ref;

			// Déclarations
			WDObjet vWD_Surface_Restante = new WDReel();
			// This is declared once, outside both loops, and is emptied at the start of each row
			// before the row's comment, if any, is copied into it.
			WDObjet vWD_Commentaires = new WDChaineU();
			//[PCSDOC 532]// Déclaration des variables[PCSDOC /]
			WDObjet vWD_Carte = WDVarNonAllouee.ref;
			WDVarNonAllouee vWD_Liste = WDVarNonAllouee.ref;
			// One card instance is created here and reused for every row of both loops. Every
			// branch that adds a card first writes its ID, title, permissions and all extra keys
			// (niveau, Date_Planif, ValidOK, EvenementInter, surface, epaisseur, gache), so no
			// value from an earlier row is left on the card when it is added.
			vWD_Carte = new WDInstance(new fr.pcsoft.wdjava.ui.champs.kanban.WDKBCarte());

			//[PCSDOC 607]// Vide le contenu du Kanban[PCSDOC /]
			WDAPIKanban.kanbanSupprimeToutCarte(mWD_KANBAN_PrepaChantier);
			//[PCSDOC 653]// Pour chaque ligne qui correspond au devis afficher[PCSDOC /]
			WDObjet vWD_WDXMLElemcommerciaux = new WDInstance(new WDXSDEntiteJNI("Technisol_WebService", "urn:Technisol_WebService_Commerciaux", null, "Proc_Planification_Devis_Affiche_2Response"));
			WDObjet vWD_WDXMLElemcommerciaux1 = new WDInstance(new WDXSDEntiteJNI("Technisol_WebService", "urn:Technisol_WebService_Commerciaux", null, "Proc_Planification_Surface_RestanteResponse"));
			// Appel du WebService et récupération de sa réponse
			vWD_WDXMLElemcommerciaux.setValeur(fr.pcsoft.wdjava.ws.WDWSManager.getClientWS("Technisol_WebService", "Technisol_WebService_Commerciaux").invoquerMethode("Proc_Planification_Devis_Affiche_2", vWD_gVarIDDevis));
			{
				IWDParcours vWD_boucle_Lignes = null;
				try {
					// The rows of the first operation's result. Each row is read by field name
					// (rSurfaceRestante, sCommentaires, nIDLgnDevis and so on), so these names
					// must match the service's row structure.
					WDObjet vWD_liste = vWD_WDXMLElemcommerciaux.get("Proc_Planification_Devis_Affiche_2Result");
					// Builds an iterator over the result list together with a loop variable that
					// holds the current row; testParcours advances it, and finParcours in the
					// finally block releases it.
					vWD_boucle_Lignes = fr.pcsoft.wdjava.core.parcours.WDParcoursFactory.pourTout(vWD_liste, WDParcoursFactory.creerVariableParcours(vWD_liste),null,null,null,0,2);
				
					while (vWD_boucle_Lignes.testParcours())
					{
						// This value is only read in the last branch, where it decides whether a
						// row that matched no earlier case still gets a card.
						vWD_Surface_Restante.setValeur(vWD_boucle_Lignes.getVariableParcours().get("rSurfaceRestante"));
						vWD_Commentaires.setValeur("");
						// Si le commentaire n'est pas vide alors afficher sur le Kanban - échange par le WebService!
						if (vWD_boucle_Lignes.getVariableParcours().get("sCommentaires").opDiff(""))
						{
							// An empty comment leaves the value emptied above, so the
							// row shows no comment.
							vWD_Commentaires.setValeur(vWD_boucle_Lignes.getVariableParcours().get("sCommentaires"));
						}
						
						// The row's nIDLgnDevis is stored in the card's extra data under ID. This
						// is the only identifier the card carries.
						vWD_Carte.getProp(EWDPropriete.PROP_EXTRA).get("ID").setValeur(vWD_boucle_Lignes.getVariableParcours().get("nIDLgnDevis"));
						
						// Default permissions for a card that can still be planned: it may change
						// list, move and show details, but it cannot be deleted. The branches for
						// finished work turn all four off; the LISTE_Planfier and LISTE_Devis
						// branches keep these defaults.
						vWD_Carte.getProp(EWDPropriete.PROP_ACTIONAUTORISEE).setProp(EWDPropriete.PROP_CHANGERLISTE, true);
						vWD_Carte.getProp(EWDPropriete.PROP_ACTIONAUTORISEE).setProp(EWDPropriete.PROP_DEPLACER, true);
						vWD_Carte.getProp(EWDPropriete.PROP_ACTIONAUTORISEE).setProp(EWDPropriete.PROP_SUPPRIMER, false);
						vWD_Carte.getProp(EWDPropriete.PROP_ACTIONAUTORISEE).setProp(EWDPropriete.PROP_AFFICHERDETAIL, true);
						vWD_Carte.setProp(EWDPropriete.PROP_TITRE, vWD_boucle_Lignes.getVariableParcours().get("sDesignation"));
						// The row's comment, or an empty text, is shown through the niveau extra
						// key.
						vWD_Carte.getProp(EWDPropriete.PROP_EXTRA).get("niveau").setValeur(vWD_Commentaires);
						vWD_Carte.getProp(EWDPropriete.PROP_EXTRA).get("Date_Planif").setValeur(vWD_boucle_Lignes.getVariableParcours().get("sDateInter"));
						// Joins the two counts with a slash, for example nVALRespExp 2 and
						// nOKRespExp 5 give "2/5".
						vWD_Carte.getProp(EWDPropriete.PROP_EXTRA).get("ValidOK").setValeur(vWD_boucle_Lignes.getVariableParcours().get("nVALRespExp").opPlus("/").opPlus(vWD_boucle_Lignes.getVariableParcours().get("nOKRespExp")));
						vWD_Carte.getProp(EWDPropriete.PROP_EXTRA).get("EvenementInter").setValeur(vWD_boucle_Lignes.getVariableParcours().get("nEvenementInter"));
						//[PCSDOC 748]// Vérification dossier Chantier Realisé[PCSDOC /]
						if (vWD_boucle_Lignes.getVariableParcours().get("rSurfaceRealisee").opSup(0))
						{
							// Reached when rSurfaceRealisee is greater than zero. The card shows
							// the realised surface and the poured batch count, for example 4 gives
							// "Nombre de Gachées: 4". It is locked and added to
							// LISTE_Deja_Realise.
							vWD_Carte.getProp(EWDPropriete.PROP_EXTRA).get("surface").setValeur(vWD_boucle_Lignes.getVariableParcours().get("rSurfaceRealisee"));
							vWD_Carte.getProp(EWDPropriete.PROP_EXTRA).get("epaisseur").setValeur(vWD_boucle_Lignes.getVariableParcours().get("rEpaisseur"));
							vWD_Carte.getProp(EWDPropriete.PROP_EXTRA).get("gache").setValeur(new WDChaineU(("Nombre de Gachées: ")).opPlus(vWD_boucle_Lignes.getVariableParcours().get("rGacheesCoulees")));
							vWD_Carte.getProp(EWDPropriete.PROP_ACTIONAUTORISEE).setProp(EWDPropriete.PROP_CHANGERLISTE, false);
							vWD_Carte.getProp(EWDPropriete.PROP_ACTIONAUTORISEE).setProp(EWDPropriete.PROP_DEPLACER, false);
							vWD_Carte.getProp(EWDPropriete.PROP_ACTIONAUTORISEE).setProp(EWDPropriete.PROP_SUPPRIMER, false);
							vWD_Carte.getProp(EWDPropriete.PROP_ACTIONAUTORISEE).setProp(EWDPropriete.PROP_AFFICHERDETAIL, false);
							WDAPIKanban.kanbanAjouteCarte(mWD_KANBAN_PrepaChantier, mWD_KANBAN_PrepaChantier.mWD_LISTE_Deja_Realise, vWD_Carte);
						} 
					
						else 
						{
							//[PCSDOC 784]// vérification dossier réalisable si la surface en TEC est nulle[PCSDOC /]
							//[PCSDOC 824]// Vérification dossier Chantier Realisable[PCSDOC /]
							if (vWD_boucle_Lignes.getVariableParcours().get("rSurfaceRealisee").opEgal(0,0) && vWD_boucle_Lignes.getVariableParcours().get("nEvenementInter").opEgal(2,0))
							{
								// Reached when rSurfaceRealisee is zero and nEvenementInter is 2.
								// The card is treated as finished even though nothing is realised:
								// the batch text is fixed at 0, every action is off, and the card
								// goes to LISTE_Deja_Realise.
								vWD_Carte.getProp(EWDPropriete.PROP_EXTRA).get("surface").setValeur(vWD_boucle_Lignes.getVariableParcours().get("rSurfaceRealisee"));
								vWD_Carte.getProp(EWDPropriete.PROP_EXTRA).get("epaisseur").setValeur(vWD_boucle_Lignes.getVariableParcours().get("rEpaisseur"));
								vWD_Carte.getProp(EWDPropriete.PROP_EXTRA).get("gache").setValeur("Nombre de Gachées: 0");
								vWD_Carte.getProp(EWDPropriete.PROP_ACTIONAUTORISEE).setProp(EWDPropriete.PROP_CHANGERLISTE, false);
								vWD_Carte.getProp(EWDPropriete.PROP_ACTIONAUTORISEE).setProp(EWDPropriete.PROP_DEPLACER, false);
								vWD_Carte.getProp(EWDPropriete.PROP_ACTIONAUTORISEE).setProp(EWDPropriete.PROP_SUPPRIMER, false);
								vWD_Carte.getProp(EWDPropriete.PROP_ACTIONAUTORISEE).setProp(EWDPropriete.PROP_AFFICHERDETAIL, false);
								WDAPIKanban.kanbanAjouteCarte(mWD_KANBAN_PrepaChantier, mWD_KANBAN_PrepaChantier.mWD_LISTE_Deja_Realise, vWD_Carte);
							} 
						
							else 
							{
								//[PCSDOC 853]// Vérification dossier Chantier à Planifier, à réalisé et réalisé partiellement[PCSDOC /]
								if (vWD_boucle_Lignes.getVariableParcours().get("rSurfaceRealisee").opEgal(0,0) && vWD_boucle_Lignes.getVariableParcours().get("nEvenementInter").opEgal(0,0) && vWD_boucle_Lignes.getVariableParcours().get("sDateInter").opDiff(""))
								{
									//[PCSDOC 1011]// Vérification si les travaux TEC ont été réalisé partiellement[PCSDOC /]
									if (vWD_boucle_Lignes.getVariableParcours().get("rGacheesCoulees").opSup(0))
									{
										// Reached when rSurfaceRealisee is zero, nEvenementInter
										// is 0, sDateInter is not empty and rGacheesCoulees is
										// above zero. Work that is only partly poured is locked
										// and goes to LISTE_Deja_Realise, just like realised work.
										vWD_Carte.getProp(EWDPropriete.PROP_EXTRA).get("surface").setValeur(vWD_boucle_Lignes.getVariableParcours().get("rSurfaceRealisee"));
										vWD_Carte.getProp(EWDPropriete.PROP_EXTRA).get("epaisseur").setValeur(vWD_boucle_Lignes.getVariableParcours().get("rEpaisseur"));
										vWD_Carte.getProp(EWDPropriete.PROP_EXTRA).get("gache").setValeur(new WDChaineU("Nombre de Gachées: ").opPlus(vWD_boucle_Lignes.getVariableParcours().get("rGacheesCoulees")));
										vWD_Carte.getProp(EWDPropriete.PROP_ACTIONAUTORISEE).setProp(EWDPropriete.PROP_CHANGERLISTE, false);
										vWD_Carte.getProp(EWDPropriete.PROP_ACTIONAUTORISEE).setProp(EWDPropriete.PROP_DEPLACER, false);
										vWD_Carte.getProp(EWDPropriete.PROP_ACTIONAUTORISEE).setProp(EWDPropriete.PROP_SUPPRIMER, false);
										vWD_Carte.getProp(EWDPropriete.PROP_ACTIONAUTORISEE).setProp(EWDPropriete.PROP_AFFICHERDETAIL, false);
										WDAPIKanban.kanbanAjouteCarte(mWD_KANBAN_PrepaChantier, mWD_KANBAN_PrepaChantier.mWD_LISTE_Deja_Realise, vWD_Carte);
									} 
								
									else 
									{
										// Same conditions, but nothing has been poured yet. The
										// card shows the surface and batches still to be done
										// (rSurfaceARealisee, rGacheeACoulees), keeps the movable
										// defaults, and goes to LISTE_Planfier.
										vWD_Carte.getProp(EWDPropriete.PROP_EXTRA).get("surface").setValeur(vWD_boucle_Lignes.getVariableParcours().get("rSurfaceARealisee"));
										vWD_Carte.getProp(EWDPropriete.PROP_EXTRA).get("epaisseur").setValeur(vWD_boucle_Lignes.getVariableParcours().get("rEpaisseur"));
										vWD_Carte.getProp(EWDPropriete.PROP_EXTRA).get("gache").setValeur(new WDChaineU("Nombre de Gachées: ").opPlus(vWD_boucle_Lignes.getVariableParcours().get("rGacheeACoulees")));
										WDAPIKanban.kanbanAjouteCarte(mWD_KANBAN_PrepaChantier, mWD_KANBAN_PrepaChantier.mWD_LISTE_Planfier, vWD_Carte);
									}
								} 
							
								else 
								{
									//[PCSDOC 1956]// Vérification dossier Chantier A Planifier[PCSDOC /]
									if (vWD_Surface_Restante.opEgal(999999999,0))
									{
										// Reached by every other row, such as a row with no
										// sDateInter, a nEvenementInter other than 0 or 2, or a
										// negative rSurfaceRealisee. A card is added to
										// LISTE_Devis with the full rSurface and nNbGachees only
										// when the row's rSurfaceRestante equals 999999999; any
										// other value adds no card for the row.
										vWD_Carte.getProp(EWDPropriete.PROP_EXTRA).get("surface").setValeur(vWD_boucle_Lignes.getVariableParcours().get("rSurface"));
										vWD_Carte.getProp(EWDPropriete.PROP_EXTRA).get("epaisseur").setValeur(vWD_boucle_Lignes.getVariableParcours().get("rEpaisseur"));
										vWD_Carte.getProp(EWDPropriete.PROP_EXTRA).get("gache").setValeur(new WDChaineU("Nombre de Gachées: ").opPlus(vWD_boucle_Lignes.getVariableParcours().get("nNbGachees")));
										WDAPIKanban.kanbanAjouteCarte(mWD_KANBAN_PrepaChantier, mWD_KANBAN_PrepaChantier.mWD_LISTE_Devis, vWD_Carte);
									}
								
								}
							
							}
						
						}
					
						
					}
				}
				finally {
					// The iterator is still null if reading the result or building the iterator
					// threw, so it is only closed if it was created.
					if (vWD_boucle_Lignes != null) {
						vWD_boucle_Lignes.finParcours();
				
					}
				}
			}
			// The second operation is called only after the first loop has finished, with the same
			// gVarIDDevis, so its cards are added to LISTE_Devis after any cards the first loop
			// put there.
			vWD_WDXMLElemcommerciaux1.setValeur(fr.pcsoft.wdjava.ws.WDWSManager.getClientWS("Technisol_WebService", "Technisol_WebService_Commerciaux").invoquerMethode("Proc_Planification_Surface_Restante", vWD_gVarIDDevis));
			{
				IWDParcours vWD_boucle_Lignes = null;
				try {
					WDObjet vWD_liste = vWD_WDXMLElemcommerciaux1.get("Proc_Planification_Surface_RestanteResult");
					vWD_boucle_Lignes = fr.pcsoft.wdjava.core.parcours.WDParcoursFactory.pourTout(vWD_liste, WDParcoursFactory.creerVariableParcours(vWD_liste),null,null,null,0,2);
				
					while (vWD_boucle_Lignes.testParcours())
					{
						// Rows whose nIDDevis is 0 are skipped and produce no card.
						if (vWD_boucle_Lignes.getVariableParcours().get("nIDDevis").opDiff(0))
						{
							// Cleared for each accepted row, so a row with an empty comment never
							// shows the comment of the row before it.
							vWD_Commentaires.setValeur("");
							if (vWD_boucle_Lignes.getVariableParcours().get("sCommentaires").opDiff(""))
							{
								vWD_Commentaires.setValeur(vWD_boucle_Lignes.getVariableParcours().get("sCommentaires"));
							}
							
							vWD_Carte.getProp(EWDPropriete.PROP_EXTRA).get("ID").setValeur(vWD_boucle_Lignes.getVariableParcours().get("nIDLgnDevis"));
							vWD_Carte.getProp(EWDPropriete.PROP_ACTIONAUTORISEE).setProp(EWDPropriete.PROP_CHANGERLISTE, true);
							vWD_Carte.getProp(EWDPropriete.PROP_ACTIONAUTORISEE).setProp(EWDPropriete.PROP_DEPLACER, true);
							vWD_Carte.getProp(EWDPropriete.PROP_ACTIONAUTORISEE).setProp(EWDPropriete.PROP_SUPPRIMER, false);
							vWD_Carte.getProp(EWDPropriete.PROP_ACTIONAUTORISEE).setProp(EWDPropriete.PROP_AFFICHERDETAIL, true);
							vWD_Carte.setProp(EWDPropriete.PROP_TITRE, vWD_boucle_Lignes.getVariableParcours().get("sDesignation"));
							vWD_Carte.getProp(EWDPropriete.PROP_EXTRA).get("niveau").setValeur(vWD_Commentaires);
							// These cards always get an empty Date_Planif, unlike the first loop,
							// which copies sDateInter.
							vWD_Carte.getProp(EWDPropriete.PROP_EXTRA).get("Date_Planif").setValeur("");
							vWD_Carte.getProp(EWDPropriete.PROP_EXTRA).get("ValidOK").setValeur(vWD_boucle_Lignes.getVariableParcours().get("nVALRespExp").opPlus("/").opPlus(vWD_boucle_Lignes.getVariableParcours().get("nOKRespExp")));
							vWD_Carte.getProp(EWDPropriete.PROP_EXTRA).get("EvenementInter").setValeur(vWD_boucle_Lignes.getVariableParcours().get("nEvenementInter"));
							// Shows the remaining surface rather than the realised or total
							// surface, with the batches still to pour in the gache text below.
							vWD_Carte.getProp(EWDPropriete.PROP_EXTRA).get("surface").setValeur(vWD_boucle_Lignes.getVariableParcours().get("rSurfaceRestante"));
							vWD_Carte.getProp(EWDPropriete.PROP_EXTRA).get("epaisseur").setValeur(vWD_boucle_Lignes.getVariableParcours().get("rEpaisseur"));
							vWD_Carte.getProp(EWDPropriete.PROP_EXTRA).get("gache").setValeur(new WDChaineU("Nombre de Gachées: ").opPlus(vWD_boucle_Lignes.getVariableParcours().get("rGacheeACoulees")));
							// Every accepted row of this loop lands in LISTE_Devis with the
							// movable defaults set just above.
							WDAPIKanban.kanbanAjouteCarte(mWD_KANBAN_PrepaChantier, mWD_KANBAN_PrepaChantier.mWD_LISTE_Devis, vWD_Carte);
						} 
						
					}
				}
				finally {
					if (vWD_boucle_Lignes != null) {
						vWD_boucle_Lignes.finParcours();
				
					}
				}
			}
			
		}
		catch(WDErreurNonFatale e_itf) {
			// Errors are handled by catch_GEN here and the method returns normally, so init goes
			// on even if the board could not be filled.
			e_itf.catch_GEN();
			}
		catch(WDException e_itf) {
			e_itf.catch_GEN();
			}

		finally {
			finExecProcLocale();
		}
	}
	/**
	 * Affectation des variables globales de la classe.
	 * @param poParams WDObjet[] Valeurs des variables globales.
	 */
	@Override
	public void declarerGlobale(WDObjet[] poParams) {
		// The two numeric arguments are passed through to the base class unchanged.
		super.declarerGlobale(poParams, 1, 1);
		int nIndexParam = 0;
		// A null or empty parameter array leaves gVarIDDevis null, and the service calls then
		// receive null as the quote identifier. Otherwise the first element is used and any
		// further elements are ignored.
		if (nIndexParam < (poParams != null ? poParams.length : 0)) {
			vWD_gVarIDDevis = poParams[nIndexParam++];
		}
		else vWD_gVarIDDevis = null;
		// The global is registered under the name gVarIDDevis after it has been assigned, so the
		// registered value is the one just chosen.
		super.ajouterVariableGlobale("gVarIDDevis", vWD_gVarIDDevis);
	}
	/**
	 * Evènement Initialisation de la fenêtre : 
	* [APP DOC path="FFEN_Preparation_Chantier/HFEN_GERER_LeClic"]//[PCSDOC 32]// Permet de lancer le Kanban à l'affichage de la fenêtre[PCSDOC /][/APP]<br>
	 * [APP DOC path="FFEN_Preparation_Chantier/HFEN_GERER_LeClic"]::_Affiche_Kanban()[/APP]<br>
	 * 
	 */
	@Override
	public void init()
	{
		// The base initialisation runs before the board is filled, so the Kanban and its lists
		// already exist when cards are added.
		super.init();
		try {
			// The Kanban is filled only here, once per initialisation; no other code here
			// refreshes it after a card is edited or moved.
			fWD__Affiche_Kanban();
		}
		catch(WDErreurNonFatale e_itf) {
			e_itf.catch_GEN();
		}
		catch(WDException e_itf) {
			e_itf.catch_GEN();
		}
	}
	/**
	 * Evènement Fermeture de la fenêtre fille.
	 */
	@Override
	public void fermetureFenetreFille()
	{
		// After the base handling, an information box with a fixed text is shown.
		super.fermetureFenetreFille();
		try {
			WDAPIDialogue.info("coucou");
		}
		catch(WDErreurNonFatale e_itf) {
			e_itf.catch_GEN();
		}
		catch(WDException e_itf) {
			e_itf.catch_GEN();
		}
	}
	/**
	 * Création des champs de la fenêtre.<br>
	 */
	@Override
	protected void creerChamps()
	{
		// Both controls must exist before initialiserObjet runs, because that method calls
		// initialiserObjet on these fields and would fail on a null field.
		mWD_KANBAN_PrepaChantier = new GWDKANBAN_PrepaChantier();
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
	}
	/**
	 * Description de la fenêtre.<br>
	 */
	@Override
	public void initialiserObjet()
	{
		// The window's identifier and checksum values are passed to the framework unchanged.
		super.setQuid(2607237404518613004L);
		super.setChecksum("841136928");
		super.setNom("FEN_Preparation_Chantier");
		super.setType(1);
		super.setBulle("");
		super.setMenuContextuelSysteme();
		super.setCurseurSouris(0);
		super.setNote("","");
		super.setCouleur(0);
		super.setCouleurFond(16053492);
		super.setPositionInitiale(0, 0);
		// Initial size of 1280 by 727; the Kanban below is placed at 8,8 with a size of 1264 by
		// 711, inside this area.
		super.setTailleInitiale(1280, 727);
		super.setTitre("Préparation de Chantier");
		super.setTailleMin(-1, -1);
		super.setTailleMax(20000, 20000);
		super.setVisibleInitial(true);
		super.setPositionFenetre(1);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("", 1, 0, 1);
		super.setCouleurTexteAutomatique(-201326592);
		super.setCouleurBarreSysteme(-16777215);
		super.setCopieEcranAutorisee(true);
		// activerEcoute is overridden with an empty body in this class, so this call has no effect
		// here.
		activerEcoute();
		// Each control is initialised before it is added, and terminerInitialisation runs last,
		// after the Kanban and the action bar are both attached.
		mWD_KANBAN_PrepaChantier.initialiserObjet();
		super.ajouter("KANBAN_PrepaChantier", mWD_KANBAN_PrepaChantier);
		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);
		super.terminerInitialisation();
	}

	@Override
	public WDProjet getProjet()
	{
		// Both this method and getEnsemble return the same project singleton.
		return GWDPTechnisol_Commerciaux.getInstance();
	}
	@Override
	public IWDEnsembleElement getEnsemble()
	{
		return GWDPTechnisol_Commerciaux.getInstance();
	}
	@Override
	public void activerEcoute()
	{
	}
	@Override
	public int getModeActionBar()
	{
		return 1;
	}
	@Override
	public int getModeBarreSysteme()
	{
		return 1;
	}
	@Override
	public int getModeContexteHF()
	{
		return 1;
	}
	@Override
	public boolean isAvecAscenseurAuto()
	{
		return true;
	}
	@Override
	public boolean isAvecBarreDeTitre()
	{
		return true;
	}
	@Override
	public boolean isGabaritSombre()
	{
		return false;
	}
	@Override
	public boolean isIgnoreModeNuit()
	{
		return false;
	}
	@Override
	public boolean isMasquageAutomatiqueActionBar()
	{
		return false;
	}
	@Override
	public boolean isMaximisee()
	{
		return true;
	}
	@Override
	public String getNomGabarit()
	{
		return "210 GENFLAT#WM";
	}
	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	/**
	 * Déclaration du champ [PCSDOC path="KANBAN_PrepaChantier"]KANBAN_PrepaChantier[/PCSDOC].
	 */
	class GWDKANBAN_PrepaChantier extends WDChampKanban
	{
		// Déclaration des variables globales
		public WDObjet vWD_Modifie = WDVarNonAllouee.ref;

		// Description du champ
		/**
		 * Déclaration de la liste [PCSDOC path="LISTE_Devis"]LISTE_Devis[/PCSDOC].
		 */
		public GWDLISTE_Devis mWD_LISTE_Devis = new GWDLISTE_Devis();
		/**
		 * The list whose cards come from the default branch of the first loop and from every
		 * accepted row of the second loop. The detail handler opens the edit window only for cards
		 * in this list.
		 */
		class GWDLISTE_Devis extends WDListeCarteKanban
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				// Links the list to the outer window instance, which this inner class reaches
				// through GWDFFEN_Preparation_Chantier.this.
				super.setFenetre(GWDFFEN_Preparation_Chantier.this.getWDFenetreThis());
				super.setQuid(2607237610714315910L);
				super.setNom("LISTE_Devis");
				super.setVisibleInitial(true);
				// The list title given as a template string.
				super.setParamListe("A Réaliser (%NbCartes%)",-1);
				super.terminerInitialisation();
			}
		}
		/**
		 * Déclaration de la liste [PCSDOC path="LISTE_Planfier"]LISTE_Planfier[/PCSDOC].
		 */
		public GWDLISTE_Planfier mWD_LISTE_Planfier = new GWDLISTE_Planfier();
		/**
		 * Receives cards whose planned work has a date set but nothing realised or poured yet;
		 * these cards can still be moved.
		 */
		class GWDLISTE_Planfier extends WDListeCarteKanban
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Preparation_Chantier.this.getWDFenetreThis());
				super.setQuid(2607237610714381446L);
				super.setNom("LISTE_Planfier");
				super.setVisibleInitial(true);
				super.setParamListe("Planifiées (%NbCartes%)",-1);
				super.terminerInitialisation();
			}
		}
		/**
		 * Déclaration de la liste [PCSDOC path="LISTE_Deja_Realise"]LISTE_Deja_Realise[/PCSDOC].
		 */
		public GWDLISTE_Deja_Realise mWD_LISTE_Deja_Realise = new GWDLISTE_Deja_Realise();
		/**
		 * Receives every finished or partly poured card, each locked at creation. The end-of-move
		 * handler refuses drops onto this list.
		 */
		class GWDLISTE_Deja_Realise extends WDListeCarteKanban
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Preparation_Chantier.this.getWDFenetreThis());
				super.setQuid(2607237610714446982L);
				super.setNom("LISTE_Deja_Realise");
				super.setVisibleInitial(true);
				super.setParamListe("Déjà Réalisées (%NbCartes%)",-1);
				super.terminerInitialisation();
			}
		}

		@Override
		public void initialiserSousObjets()
		{
			// Each list is initialised and then registered under a name. Those names are the
			// strings fWD_trtFinDeplacementCarte and fWD_trtAffichageDetailCarte compare against,
			// so renaming a list here breaks those checks.
			super.initialiserSousObjets();
			mWD_LISTE_Devis.initialiserObjet();
			super.ajouterListe("LISTE_Devis", mWD_LISTE_Devis);
			mWD_LISTE_Planfier.initialiserObjet();
			super.ajouterListe("LISTE_Planfier", mWD_LISTE_Planfier);
			mWD_LISTE_Deja_Realise.initialiserObjet();
			super.ajouterListe("LISTE_Deja_Realise", mWD_LISTE_Deja_Realise);
		}
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Preparation_Chantier.this.getWDFenetreThis());
			super.setQuid(2607237610714250374L);
			super.setChecksum("869857969");
			super.setNom("KANBAN_PrepaChantier");
			super.setType(140);
			super.setBulle("");
			super.setNote("","");
			super.setMenuContextuelSysteme();
			super.setNavigable(true);
			super.setCurseurSouris(0);
			super.setEtatInitial(0);
			super.setPositionInitiale(8, 8);
			super.setTailleInitiale(1264, 711);
			super.setPlan(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(2147483647, 2147483647);
			super.setAncrageInitial(10, 1000, 1000, 1000, 1000, 0, false);
			super.setVisibleInitial(true);
			super.setNumTab(1);
			super.setAltitude(1);
			super.setTauxParallaxe(0, 0, false);
			// Display parameters are passed to the framework as given.
			super.setParamAffichage(0, 405, 2147483647, 60, false);
			super.setFenetresInternes("FI_CARTE_KANBAN","");
			// The frames for the control, the card lists, the cards and the list titles are built
			// from raw colour and size values passed straight to the factory.
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 9013641, 592137, -1, 2.0, 2.0, 0, 1, 0, null), 0, 0, 0, 0);
			super.setCadreListeCarte(WDCadreFactory.creerCadre_GEN(27, 13947600, 5526096, 16777215, 7.5, 7.5, 1, 1, 8, null));
			super.setCadreCarte(WDCadreFactory.creerCadre_GEN(27, 13947600, 5526096, 16777215, 7.5, 7.5, 1, 1, 0, null), 3, 3, 3, 3);
			super.setCadreTitreListeCarte(WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 2.0, 2.0, 0, 1, 0, null), 0, 0, 0, 0);
			super.setStyleTitreListeCarte(creerPolice_GEN("Roboto", 14.00f,0,0,1.00f,0.00f), 0, 1, 1);
			super.setStyleTitreCarte(creerPolice_GEN("Roboto", 10.00f,0,1,1.00f,0.00f), 0);
			super.setStyleTexteCarte(creerPolice_GEN("Roboto", 10.00f,0,0,1.00f,0.00f), 0);
			super.setStyleTexteSecondaireCarte(creerPolice_GEN("Roboto", 8.00f,0,0,1.00f,0.00f), 0);
			super.setMarges(6, 8, 2);
			super.setStyleTexteZoneAjout(creerPolice_GEN("Roboto", 10.00f,0,0,1.00f,0.00f), 0);
			activerEcoute();
			// The sub-lists are initialised only here, inside initialiserObjet and before
			// terminerInitialisation, so they exist once the Kanban is fully initialised.
			initialiserSousObjets();
			super.terminerInitialisation();
		}

		@Override
		public void init()
		{
			super.init();
			try {
				// The flag is created as a boolean set to false and registered as the Kanban
				// global Modifié. The move handlers below write it and nothing here reads it.
				vWD_Modifie = new WDBooleen();
				vWD_Modifie.setValeur(false);
				super.ajouterVariableGlobale("Modifié", vWD_Modifie);
			}
			catch(WDErreurNonFatale e_itf) {
				e_itf.catch_GEN();
				}
			catch(WDException e_itf) {
				e_itf.catch_GEN();
				}

		}

		@Override
		public void activerEcoute()
		{
		}
		/**
		 * Déclaration de traitement : Début déplacement d'une carte.<br>
		 * Permet de savoir si le status de la liste est à jour ou non.
		 * 
		 */
		@Override
		public WDObjet trtDebutDeplacementCarte()
		{
			// Registers the handler below by its method name as the start-of-move callback and
			// returns an empty result.
			setCallbackPCodeDebutDeplacementCarte("fWD_trtDebutDeplacementCarte");
			return new WDVoid("fWD_trtDebutDeplacementCarte");
		}
		public WDObjet fWD_trtDebutDeplacementCarte(WDObjet pParamCarte)
		{
			// Paramètre(s) de la procédure
			WDParametre.traiterParametreClasse(pParamCarte, 1, false, WDKBCarte.class, 111);

			try {
				// Set to true as soon as any drag starts, before the target list is known. The
				// end-of-move handler sets it back to false if the drop is refused.
				vWD_Modifie.setValeur(true);
			}
			catch(WDErreurNonFatale e_itf) {
				e_itf.catch_GEN();
				return e_itf.getValeurRetour();
				}
			catch(WDException e_itf) {
				e_itf.catch_GEN();
				return e_itf.getValeurRetour();
				}

			return new WDVoid("fWD_trtDebutDeplacementCarte");
		}
		/**
		 * Déclaration de traitement : Pendant déplacement d'une carte.<br>
		 * 
		 */
		@Override
		public WDObjet trtPendantDeplacementCarte()
		{
			// Registers the during-move handler by name; that handler only checks its parameters
			// and does nothing else.
			setCallbackPCodePendantDeplacementCarte("fWD_trtPendantDeplacementCarte");
			return new WDVoid("fWD_trtPendantDeplacementCarte");
		}
		public WDObjet fWD_trtPendantDeplacementCarte(WDObjet pParamCarte, WDObjet pParamListeCible, WDObjet pParamPosition)
		{
			// Paramètre(s) de la procédure
			WDParametre.traiterParametreClasse(pParamCarte, 1, false, WDKBCarte.class, 111);
			// The target list and position are validated with type codes passed to the framework,
			// but they are not used.
			WDParametre.traiterParametre(pParamListeCible, 2, false, 138);
			WDParametre.traiterParametre(pParamPosition, 3, false, 8);

			return new WDVoid("fWD_trtPendantDeplacementCarte");
		}
		/**
		 * Déclaration de traitement : Fin de déplacement d'une carte.<br>
		 * Si les cartes ont été déplacé dans deja réalisé alors je bloque l'action et je remets la carte dans la liste d'origine!
		 * Sinon je passe juste mon bouléen à vrai.
		 * 
		 */
		@Override
		public WDObjet trtFinDeplacementCarte()
		{
			// Registers the end-of-move handler below by its method name.
			setCallbackPCodeFinDeplacementCarte("fWD_trtFinDeplacementCarte");
			return new WDVoid("fWD_trtFinDeplacementCarte");
		}
		public WDObjet fWD_trtFinDeplacementCarte(WDObjet pParamCarte, WDObjet pParamListeCible, WDObjet pParamPosition)
		{
			// Paramètre(s) de la procédure
			WDObjet vWD_Carte = WDParametre.traiterParametreClasse(pParamCarte, 1, false, WDKBCarte.class, 111);
			// The target list is used as a name and compared with the string LISTE_Deja_Realise
			// below; the position is read but not used.
			WDObjet vWD_ListeCible = WDParametre.traiterParametre(pParamListeCible, 2, false, 138);
			WDObjet vWD_Position = WDParametre.traiterParametre(pParamPosition, 3, false, 8);

			try {
				// The card is still in its own list when the move ends. A card dropped on
				// LISTE_Deja_Realise is put back at its place in its own list with
				// kanbanDeplaceCarte, a toast is shown, and Modifié is set back to false.
				if (vWD_ListeCible.opEgal("LISTE_Deja_Realise", 0))
				{
					// The card's own list is looked up by the list name stored on the card, and it
					// is placed back at the index stored on the card, so it returns to where it
					// was.
					WDAPIKanban.kanbanDeplaceCarte(this, vWD_Carte, getCardListByName(vWD_Carte.getProp(EWDPropriete.PROP_NOMLISTE).getString(), false), vWD_Carte.getProp(EWDPropriete.PROP_INDICE).getInt());
					// A toast shows the refusal text.
					fr.pcsoft.wdjava.api.WDAPIToast.toastAffiche(new WDChaineU("Action non autorisée. !"));
					vWD_Modifie.setValeur(false);
				} 
				else 
				{
					// Any drop onto LISTE_Devis or LISTE_Planfier is accepted and marks the board
					// as changed.
					vWD_Modifie.setValeur(true);
				}
			}
			catch(WDErreurNonFatale e_itf) {
				e_itf.catch_GEN();
				return e_itf.getValeurRetour();
				}
			catch(WDException e_itf) {
				e_itf.catch_GEN();
				return e_itf.getValeurRetour();
				}

			return new WDVoid("fWD_trtFinDeplacementCarte");
		}
		/**
		 * Déclaration de traitement : Suppression de carte.<br>
		 * 
		 */
		@Override
		public WDObjet trtSuppressionCarte()
		{
			// Registers the deletion handler by name; the handler only checks its parameter. The
			// cards created here never allow deletion.
			setCallbackPCodeSuppressionCarte("fWD_trtSuppressionCarte");
			return new WDVoid("fWD_trtSuppressionCarte");
		}
		public WDObjet fWD_trtSuppressionCarte(WDObjet pParamCarte)
		{
			// Paramètre(s) de la procédure
			WDParametre.traiterParametreClasse(pParamCarte, 1, false, WDKBCarte.class, 111);

			return new WDVoid("fWD_trtSuppressionCarte");
		}
		/**
		 * Déclaration de traitement : Ajout carte.<br>
		 * 
		 */
		@Override
		public WDObjet trtAjoutCarte()
		{
			// Registers the add handler by name; the handler only checks its card and list
			// parameters.
			setCallbackPCodeAjoutCarte("fWD_trtAjoutCarte");
			return new WDVoid("fWD_trtAjoutCarte");
		}
		public WDObjet fWD_trtAjoutCarte(WDObjet pParamCarte, WDObjet pParamListe)
		{
			// Paramètre(s) de la procédure
			WDParametre.traiterParametreClasse(pParamCarte, 1, false, WDKBCarte.class, 111);
			WDParametre.traiterParametre(pParamListe, 2, false, 138);

			return new WDVoid("fWD_trtAjoutCarte");
		}
		/**
		 * Déclaration de traitement : Affichage detail carte.<br>
		 * Ouvre la fenêtre d'édition pour les cartes de la liste LISTE_Devis.
		 * 
		 */
		@Override
		public void trtAffichageDetailCarte()
		{
			// Registers the detail handler below by its method name; this override returns
			// nothing.
			setCallbackPCodeAffichageDetailCarte("fWD_trtAffichageDetailCarte");
		}
		public void fWD_trtAffichageDetailCarte(WDObjet pParamCarte)
		{
			// The card's list name is copied into this text so it can be compared below.
			WDObjet vWD_Liste = new WDChaineA();
			// Paramètre(s) de la procédure
			WDObjet vWD_Carte = WDParametre.traiterParametreClasse(pParamCarte, 1, false, WDKBCarte.class, 111);

			try {
				// The list name comes from the card itself, so it is the list the card is in when
				// the details are requested.
				vWD_Liste.setValeur(vWD_Carte.getProp(EWDPropriete.PROP_NOMLISTE));
				// Cards in LISTE_Planfier also allow details but reach no action here;
				// LISTE_Deja_Realise cards never allow details, since all their actions are turned
				// off when they are created.
				if (vWD_Liste.opEgal("LISTE_Devis", 0))
				{
					// Opens the edit window as a child window and passes it this Kanban control
					// and the selected card, in that order.
					fr.pcsoft.wdjava.api.WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FI_CARTE_KANBAN_Edit, new WDObjet[]{this, vWD_Carte});
				}
			}
			catch(WDErreurNonFatale e_itf) {
				e_itf.catch_GEN();
			}
			catch(WDException e_itf) {
				e_itf.catch_GEN();
			}

		}
	}

	/**
	 * Déclaration de [PCSDOC path="ACTB_ActionBar"]ACTB_ActionBar[/PCSDOC].
	 */
	class GWDACTB_ActionBar extends WDActionBar
	{
		@Override
		public boolean isBarrePersonnalisee()
		{
			// Uses the standard action bar rather than a customised one.
			return false;
		}
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Preparation_Chantier.this.getWDFenetreThis());
			super.setNom("ACTB_ActionBar");
			super.setNote("","");
			// Shows the left button and hides the right one; the numeric style values are passed
			// to the framework as given.
			super.setParamBoutonGauche(true, 1, "", "");
			super.setParamBoutonDroit(false, 0, "", "");
			super.setStyleActionBar(16777215, 14785536, true, true);
			super.setImageFond("");
			super.setStyleBarreNavigation(-16777215, 8421504);
			super.setHauteurBarre(56);
			super.terminerInitialisation();
		}
	}

	/**
	 * Activité associée à la fenêtre [PCS DOC path="FFEN_Preparation_Chantier"]FEN_Preparation_Chantier[/PCS].
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			// The activity always returns the window instance held by the project singleton, so
			// every activity of this class shares one window object.
			return GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Preparation_Chantier;
		}
	}
}
