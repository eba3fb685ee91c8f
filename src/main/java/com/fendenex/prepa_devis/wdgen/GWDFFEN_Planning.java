/*
 * Builds a maximised window around a scheduler control, with an action bar and two sliding side
 * menus. creerChamps creates the control objects, and initialiserObjet then configures and
 * attaches each of them. init clears the scheduler, adds three resources and turns each row of the
 * req_planning_intervention query into one appointment; each appointment keeps its three member
 * fields in its note, joined by semicolons. When an appointment is selected, the scheduler's
 * handler copies its title, content and ID into labels of the right sliding window. It then looks
 * up the members from that note with req_membre_cherche and shows the sliding window.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIPlanning;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.rdv.WDRendezVous;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.slidingmenu.WDSlidingMenu;
import fr.pcsoft.wdjava.ui.champs.time.scheduler.WDChampPlanning;

public class GWDFFEN_Planning extends WDFenetre
{

	/**
	 * Each control field stays null until creerChamps runs, and initialiserObjet dereferences all
	 * four, so creerChamps has to be called first.
	 */
	public GWDPLN_Planning mWD_PLN_Planning = null;
	public GWDACTB_ActionBar mWD_ACTB_ActionBar = null;
	public GWDFEN_Planning_LeftSliding mWD_FEN_Planning_LeftSliding = null;
	public GWDFEN_Planning_RightSliding mWD_FEN_Planning_RightSliding = null;

	/**
	 * The registration methods give the platform a handler as a method-name string, and each fWD_
	 * method receives the appointment as its single parameter.
	 */
	class GWDPLN_Planning extends WDChampPlanning
	{
		/**
		 * Registers the handler by name, so this string, the name in the returned void object and
		 * the method name below must stay identical when renaming.
		 */
		public WDObjet creationRendezVous()
		{
			setCallbackPCodeCreationRendezVous("fWD_creationRendezVous");
			return new WDVoid("fWD_creationRendezVous");
		}

		public WDObjet fWD_creationRendezVous(WDObjet param)
		{
			// Only checks and converts the parameter to a WDRendezVous; no other work is done when
			// an appointment is created.
			WDParametre.traiterParametreClasse(param, 1, false, WDRendezVous.class, 111);
			return new WDVoid("fWD_creationRendezVous");
		}

		public void selectionRendezVous()
		{
			setCallbackPCodeSelectionRendezVous("fWD_selectionRendezVous");
		}

		/**
		 * Runs on selection of an appointment: it fills labels of the right sliding window, builds
		 * the team text, then shows the window. The note read here is the semicolon-joined member
		 * list that init stores in PROP_NOTE.
		 */
		public void fWD_selectionRendezVous(WDObjet param)
		{
			//variable locale no 1
			WDObjet pl_equipe = new WDChaineU();
			//parametre local no 1
			WDObjet pl_unRV = WDParametre.traiterParametreClasse(param, 1, false, WDRendezVous.class, 111);
			try
			{
				// Labels are looked up by name in the context's right sliding window, so renaming
				// a label there means changing these strings too.
				WDAppelContexte.getContexte().getMaFenetreCoulissanteDroite().get("LIB_Client")
						.setValeur(pl_unRV.getProp(EWDPropriete.PROP_TITRE));
				WDAppelContexte.getContexte().getMaFenetreCoulissanteDroite().get("LIB_Article")
						.setValeur(pl_unRV.getProp(EWDPropriete.PROP_CONTENU));
				WDAppelContexte.getContexte().getMaFenetreCoulissanteDroite().get("LIB_Intervention_ID")
						.setValeur(pl_unRV.getProp(EWDPropriete.PROP_ID));
				// The appointment's note is the only query parameter; for a row whose three member
				// fields are a, b and c, init stored "a;b;c".
				WDAPIHF.hExecuteRequete(
						WDAPIHF.getRequeteSansCasseNiAccent("req_membre_cherche"),
						new WDEntier4(0),
						new WDObjet[] {pl_unRV.getProp(EWDPropriete.PROP_NOTE)});

				//trouver le premier enregistrement

				WDAPIHF.hLitPremier(
						WDAPIHF.getRequeteSansCasseNiAccent("req_membre_cherche"));

				// The first record is read before hTrouve is tested, so an empty result skips the
				// loop entirely.
				if (WDAPIHF.hTrouve(WDAPIHF.getRequeteSansCasseNiAccent("req_membre_cherche"))
						.opEgal(true, 0))
				{
					// Loops until hEnDehors reports the read position past the last record; the
					// hLitSuivant at the end of the body is what advances it.
					while (!WDAPIHF.hEnDehors(WDAPIHF.getRequeteSansCasseNiAccent("req_membre_cherche"))
							.getBoolean())
					{

						// Appends each first name followed by the separator, so records with A and
						// B give "A / B / ", trailing separator included.
						pl_equipe.opPlusEgal(
								((WDObjet) WDAPIHF
										.getFichierSansCasseNiAccent("req_membre_cherche")
										.getRubriqueSansCasseNiAccent("cd_prenom")).opPlus(" / "));
						//passer a l'enregistrement suivant

						WDAPIHF.hLitSuivant(
								WDAPIHF.getRequeteSansCasseNiAccent("req_membre_cherche"));
					}
				} else
				{
					// No matching record gives an empty team label.
					pl_equipe.setValeur("");
				}

				WDAppelContexte.getContexte().getMaFenetreCoulissanteDroite().get("LIB_Equipe")
						.setValeur(pl_equipe);

				// Shows the sliding window numbered 1 only after all four labels are filled, so it
				// opens with the selected appointment's values; true is passed as its integer
				// form.
				WDAPIFenetre.fenCoulissanteVisible(
						1,
						new WDBooleen(true).getInt());
			} catch (WDErreurNonFatale | WDException e)
			{
				// Errors from the query or label updates go to the generic handler instead of
				// propagating out of the selection callback.
				e.catch_GEN();
			}
		}

		public void deplacementRendezVous()
		{
			setCallbackPCodeDeplacementRendezVous("fWD_deplacementRendezVous");
		}

		public void fWD_deplacementRendezVous(WDObjet param)
		{
			// Only converts the parameter; moving an appointment runs no further logic here.
			WDParametre.traiterParametreClasse(param, 1, false, WDRendezVous.class, 111);
		}

		public void reaffectationRendezVous()
		{
			setCallbackPCodeReaffectationRendezVous("fWD_reaffectationRendezVous");
		}

		public void fWD_reaffectationRendezVous(WDObjet param)
		{
			// Only converts the parameter; reassigning an appointment runs no further logic here.
			WDParametre.traiterParametreClasse(param, 1, false, WDRendezVous.class, 111);
		}

		/**
		 * Configures the scheduler's properties and styles; activerEcoute and
		 * terminerInitialisation come last, so new settings belong before those two calls.
		 */
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFFEN_Planning.this.getWDFenetreThis());
			setQuid(3292635247753343472L);
			setChecksum("989269218");
			setNom("PLN_Planning");
			setType(80);
			setBulle("");
			setLibelle("Planning");
			setMenuContextuelSysteme();
			setCurseurSouris(32512);
			setNote("", "");
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(0, 0);
			setTailleInitiale(320, 500);
			setPlan(0);
			setAncrageInitial(10, 1000, 1000, 1000, 1000, 0, false);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(1);
			setPresenceLibelle(false);
			setNumTab(1);
			setTailleRessources(-1, 100, true);
			setMasquesAffichage("JJJJ JJ MMMM AAAA", null, null, false, true);
			// Visible and working hour ranges are both given as the same pair of four-digit
			// strings.
			setPlageHoraireVisible("0800", "1000");
			setPlageHoraireOuvrable("0800", "1000");
			setFenetreInterneRDV("");
			setPeriodeInitiale(0, 3, false, 208.0);
			setParamAffichageRDV(0, 720, 720, false);
			setParamEditionRDV(false, false, false, false);
			setTauxParallaxe(0, 0, false);
			setOpacite(100);
			setStyleLibelle(0, creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F), -1, 0,
					0);
			setCadreExterieur(
					WDCadreFactory.creerCadre_GEN(2, 13947600, 5526096, 16053492, 2.0, 2.0, 1, 1, 0,
							null),
					0, 0, 0, 0);
			setStyleDefaut(
					WDCadreFactory.creerCadre_GEN(13, 13947600, 5526096, 16053492, 0.0, 0.0, 1, 1, 0,
							null),
					16053492, 0, creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F));
			setStyleSamedi(-1, -1, null);
			setStyleDimanche(-1, -1, null);
			setStyleJourFerie(3556340, 0, null);
			setStyleAujourdhui(
					WDCadreFactory.creerCadre_GEN(1, -1, -1, 16774623, 2.0, 2.0, 0, 1, 0, null),
					16774623, 0, null);
			setStyleHoraireOuvrable(-1, -1, null);
			setStyleHoraireNonOuvrable(15263976, 0, null);
			setStyleHoraireSelectionne(14931644, 0, null);
			// The last argument is an array of eleven integer values passed along with the
			// appointment style.
			setStyleRendezVous(
					WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 2.0, 2.0, 0, 1, 0, null),
					-16777215, null, 0, false, new int[] {
							3754721, 2531578, 7191649, 8759296, 13806676, 13206059, 11099384, 12084626,
							12012126, 6639172, 10855829
					});
			setStyleRendezVousSelectionne(
					WDCadreFactory.creerCadre_GEN(2, 13947600, 5526096, -1, 2.0, 2.0, 1, 1, 0,
							null),
					-16777215, null);
			setStyleEnteteJourSemaine(
					WDCadreFactory.creerCadre_GEN(2, 13947600, 5526096, -1, 2.0, 2.0, 1, 1, 0, null),
					-1, -1, creerPolice_GEN("", -8.0F, 2, 0, 1.0F, 0.0F, 32), 1, 0);
			setStyleRessources(
					WDCadreFactory.creerCadre_GEN(2, 13947600, 5526096, -1, 2.0, 2.0, 1, 1, 0, null),
					-1, -1, null, 1);
			setStylePlageHoraire(
					WDCadreFactory.creerCadre_GEN(13, -1, -1, -1, 0.0, 0.0, 1, 1, 0, null),
					-1, -1, null);
			setStyleEnteteMois(
					WDCadreFactory.creerCadre_GEN(2, 13947600, 5526096, -1, 2.0, 2.0, 1, 1, 0, null),
					-1, -1, creerPolice_GEN("", -8.0F, 2, 0, 1.0F, 0.0F, 32), 0);
			setStyleEnteteNumSemaine(
					WDCadreFactory.creerCadre_GEN(2, 13947600, 5526096, -1, 2.0, 2.0, 1, 1, 0, null),
					-1, -1, creerPolice_GEN("", -8.0F, 2, 0, 1.0F, 0.0F, 32), 0);
			setParamAnimationChamp(42, 1, 200);
			activerEcoute();
			terminerInitialisation();
		}

		public void activerEcoute()
		{
		}
	}

	/**
	 * Gestionnaire Action Bar
	 */
	class GWDACTB_ActionBar extends WDActionBar
	{
		public boolean isBarrePersonnalisee()
		{
			return false;
		}

		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFFEN_Planning.this.getWDFenetreThis());
			setNom("ACTB_ActionBar");
			setNote("", "");
			// Only the left button is enabled; the right one is passed false.
			setParamBoutonGauche(true, 3, "", "");
			setParamBoutonDroit(false, 0, "", "");
			setStyleActionBar(16777215, 14785536, true, true);
			setImageFond("");
			setStyleBarreNavigation(-16777215, 8421504);
			setHauteurBarre(56);
			terminerInitialisation();
		}
	}

	/**
	 * Gestionnaire Side Menu
	 */
	class GWDFEN_Planning_LeftSliding extends WDSlidingMenu
	{
		/**
		 * Attaches FI_Menu as this menu's internal window; the right menu follows the same steps
		 * with another internal window and 1 instead of 0 as last argument of setParamSlidingMenu.
		 */
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFFEN_Planning.this.getWDFenetreThis());
			setFenetreInterne("FI_Menu");
			setParamSlidingMenu(0, true, 0);
			terminerInitialisation();
		}
	}

	/**
	 * Gestionnaire Side Menu
	 */
	class GWDFEN_Planning_RightSliding extends WDSlidingMenu
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFFEN_Planning.this.getWDFenetreThis());
			// FI_Planning_Detail is the internal window of this menu.
			setFenetreInterne("FI_Planning_Detail");
			setParamSlidingMenu(0, true, 1);
			terminerInitialisation();
		}
	}

	public void activerEcoute()
	{
	}

	public IWDEnsembleElement getEnsemble()
	{
		// getEnsemble and getProjet both return the same project singleton.
		return GWDPTechnisol_Commerciaux.getInstance();
	}

	public int getModeBarreSysteme()
	{
		return 1;
	}

	public String getNomGabarit()
	{
		return "210 GENFLAT#WM";
	}

	public boolean isMaximisee()
	{
		return true;
	}

	public boolean isIgnoreModeNuit()
	{
		return false;
	}

	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	public boolean isGabaritSombre()
	{
		return false;
	}

	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	public WDProjet getProjet()
	{
		return GWDPTechnisol_Commerciaux.getInstance();
	}

	public int getModeActionBar()
	{
		return 1;
	}

	public int getModeContexteHF()
	{
		return 1;
	}

	public boolean isMasquageAutomatiqueActionBar()
	{
		return false;
	}

	/**
	 * Creates the four control objects without configuring them; initialiserObjet configures and
	 * attaches them afterwards.
	 */
	protected void creerChamps()
	{
		mWD_PLN_Planning = new GWDPLN_Planning();
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
		mWD_FEN_Planning_LeftSliding = new GWDFEN_Planning_LeftSliding();
		mWD_FEN_Planning_RightSliding = new GWDFEN_Planning_RightSliding();
	}

	/**
	 * Window properties are set first, each control is initialised just before it is attached, and
	 * terminerInitialisation is called last.
	 */
	public void initialiserObjet()
	{
		setQuid(3292634805353848783L);
		setChecksum("976688897");
		setNom("FEN_Planning");
		setType(1);
		setBulle("");
		setMenuContextuelSysteme();
		setCurseurSouris(0);
		setNote("", "");
		setCouleur(0);
		setCouleurFond(16053492);
		setPositionInitiale(0, 0);
		setTailleInitiale(320, 500);
		setTitre("Planning");
		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);
		setVisibleInitial(true);
		setPositionFenetre(1);
		setPersistant(true);
		setGFI(true);
		setAnimationFenetre(0);
		setImageFond("", 1, 0, 1);
		setCouleurTexteAutomatique(-201326592);
		setCouleurBarreSysteme(-16777215);
		setCopieEcranAutorisee(true);
		activerEcoute();
		mWD_PLN_Planning.initialiserObjet();
		ajouter("PLN_Planning", mWD_PLN_Planning);
		mWD_ACTB_ActionBar.initialiserObjet();
		ajouterActionBar(mWD_ACTB_ActionBar);
		mWD_FEN_Planning_LeftSliding.initialiserObjet();
		ajouterSlidingMenu(mWD_FEN_Planning_LeftSliding, 0);
		mWD_FEN_Planning_RightSliding.initialiserObjet();
		// Both menus are attached with the same second argument; only their own
		// setParamSlidingMenu calls differ.
		ajouterSlidingMenu(mWD_FEN_Planning_RightSliding, 0);
		terminerInitialisation();
	}

	/**
	 * Loads the scheduler when the window starts: old content is cleared, three resources are
	 * added, then one appointment per query row.
	 */
	public void init()
	{
		super.init();

		//constante locale no 1
		final WDObjet lc_plane = new WDChaineU("Matin");
		//constante locale no 2
		final WDObjet lc_plant = new WDChaineU("Après Midi");
		//constante locale no 3
		final WDObjet lc_plann = new WDChaineU("Journée");
		//variable locale no 1
		WDObjet pl_debut = new WDDate();
		//variable locale no 2
		WDObjet pl_fin = new WDDate();
		//variable locale no 3
		WDObjet pl_unRV = WDVarNonAllouee.ref;

		try
		{
			// Week start and end are both computed from today's date.
			pl_debut.setValeur(
					WDAPIDate.premierJourDeLaSemaine(WDAPIDate.dateDuJour()));
			pl_fin.setValeur(
					WDAPIDate.dernierJourDeLaSemaine(WDAPIDate.dateDuJour()));

			// Clears the scheduler before resources and appointments are added again.
			WDAPIPlanning.planningSupprimeTout(mWD_PLN_Planning);

			// Each resource label is a constant followed by the string gLien returns, for 2, 3 and
			// 5 respectively.
			WDAPIPlanning.planningAjouteRessource(mWD_PLN_Planning,
					((WDObjet) lc_plane.opPlus(
							WDAPIDessin.gLien(new WDEntier4(2).getString()))).getString());

			WDAPIPlanning.planningAjouteRessource(mWD_PLN_Planning,
					((WDObjet) lc_plant.opPlus(
							WDAPIDessin.gLien(new WDEntier4(3).getString()))).getString());

			WDAPIPlanning.planningAjouteRessource(mWD_PLN_Planning,
					((WDObjet) lc_plann.opPlus(
							WDAPIDessin.gLien(new WDEntier4(5).getString()))).getString());

			// One appointment instance is created once and reused; every row reassigns each of its
			// properties before it is passed to planningAjouteRendezVous.
			pl_unRV = new WDInstance(new WDRendezVous());

			// The week bounds are widened to whole months: a week running from the 29th of one
			// month to the 4th of the next queries from the 1st of the first month to the last day
			// of the second. The project's user ID is the third parameter.
			WDAPIHF.hExecuteRequete(
					WDAPIHF.getRequeteSansCasseNiAccent("req_planning_intervention"),
					new WDEntier4(0),
					new WDObjet[] {
							WDAPIDate.premierJourDuMois(pl_debut),
							WDAPIDate.dernierJourDuMois(pl_fin),
							GWDPTechnisol_Commerciaux.getInstance().vWD_gnVarUserID
					});


			WDAPIHF.hLitPremier(
					WDAPIHF.getRequeteSansCasseNiAccent("req_planning_intervention"));

			// hTrouve after hLitPremier guards the traversal, so an empty result adds no
			// appointment.
			if (WDAPIHF.hTrouve(WDAPIHF.getRequeteSansCasseNiAccent("req_planning_intervention"))
					.getBoolean())
			{

				IWDParcours wl_parcoursHF = null;
				try
				{
					// The finally block ends this traversal even when building an appointment
					// throws.
					wl_parcoursHF = WDParcoursFichier
							.pourTout(WDAPIHF.getRequeteSansCasseNiAccent("req_planning_intervention"),
									null, true);

					// Each row yields one appointment; the two branches differ only in background
					// colour, chosen by whether iv_valrespexp equals 1.
					while (wl_parcoursHF.testParcours())
					{
						//analyse des rubriques et assigation des valeurs
						if (WDAPIHF.getFichierSansCasseNiAccent("req_planning_intervention")
								.getRubriqueSansCasseNiAccent("iv_valrespexp")
								.opEgal(1, 0))
						{
							// Start and end both take iv_date.
							pl_unRV.setProp(EWDPropriete.PROP_DATEDEBUT,
									WDAPIHF.getFichierSansCasseNiAccent("req_planning_intervention")
											.getRubriqueSansCasseNiAccent("iv_date"));
							pl_unRV.setProp(EWDPropriete.PROP_COULEURFOND, 10092441);
							pl_unRV.setProp(EWDPropriete.PROP_DATEFIN,
									WDAPIHF.getFichierSansCasseNiAccent("req_planning_intervention")
											.getRubriqueSansCasseNiAccent("iv_date"));
							// Title is dv_refchantier and cl_nom separated by " / "; the selection
							// handler copies it into LIB_Client.
							pl_unRV.setProp(EWDPropriete.PROP_TITRE,
									((WDObjet) ((WDObjet) (
											(WDObjet) WDAPIHF.getFichierSansCasseNiAccent("req_planning_intervention")
													.getRubriqueSansCasseNiAccent("dv_refchantier")).opPlus(
											" / "))
											.opPlus(WDAPIHF
													.getFichierSansCasseNiAccent("req_planning_intervention")
													.getRubriqueSansCasseNiAccent("cl_nom"))));
							// Content is iv_produits, " / Gachées : " and iv_nbgaprevision, then a
							// blank line, then dv_adresse and dv_ville on separate lines;
							// selection copies it into LIB_Article.
							pl_unRV.setProp(EWDPropriete.PROP_CONTENU,
									((WDObjet) ((WDObjet) ((WDObjet) ((WDObjet) (
											(WDObjet) ((WDObjet) ((WDObjet) WDAPIHF
													.getFichierSansCasseNiAccent("req_planning_intervention")
													.getRubriqueSansCasseNiAccent("iv_produits")).opPlus(
													" / Gachées : "))
													.opPlus(WDAPIHF
															.getFichierSansCasseNiAccent("req_planning_intervention")
															.getRubriqueSansCasseNiAccent("iv_nbgaprevision")))
													.opPlus("\r\n")).opPlus("\r\n")).opPlus(WDAPIHF
											.getFichierSansCasseNiAccent("req_planning_intervention")
											.getRubriqueSansCasseNiAccent("dv_adresse")))
											.opPlus("\r\n")).opPlus(WDAPIHF
											.getFichierSansCasseNiAccent("req_planning_intervention")
											.getRubriqueSansCasseNiAccent("dv_ville")));
							// The idinterventions value becomes the appointment ID, shown in
							// LIB_Intervention_ID on selection.
							pl_unRV.setProp(EWDPropriete.PROP_ID,
									WDAPIHF.getFichierSansCasseNiAccent("req_planning_intervention")
											.getRubriqueSansCasseNiAccent("idinterventions"));
							// iv_periode is used as the appointment's resource.
							pl_unRV.setProp(EWDPropriete.PROP_RESSOURCE,
									WDAPIHF.getFichierSansCasseNiAccent("req_planning_intervention")
											.getRubriqueSansCasseNiAccent("iv_periode"));
							// The three member fields joined by semicolons become the note, which
							// fWD_selectionRendezVous later passes to req_membre_cherche.
							pl_unRV.setProp(EWDPropriete.PROP_NOTE,
									(((WDObjet) ((WDObjet) ((WDObjet) WDAPIHF
											.getFichierSansCasseNiAccent("req_planning_intervention")
											.getRubriqueSansCasseNiAccent("ma_membre1")).opPlus(";"))
											.opPlus(WDAPIHF.getFichierSansCasseNiAccent("req_planning_intervention")
													.getRubriqueSansCasseNiAccent("ma_membre2"))).opPlus(";"))
											.opPlus(WDAPIHF.getFichierSansCasseNiAccent("req_planning_intervention")
													.getRubriqueSansCasseNiAccent("ma_membre3")));
						} else
						{
							// Same assignments as the branch above, except for the background
							// colour.
							pl_unRV.setProp(EWDPropriete.PROP_DATEDEBUT,
									WDAPIHF.getFichierSansCasseNiAccent("req_planning_intervention")
											.getRubriqueSansCasseNiAccent("iv_date"));
							pl_unRV.setProp(EWDPropriete.PROP_COULEURFOND, 10066431);
							pl_unRV.setProp(EWDPropriete.PROP_DATEFIN,
									WDAPIHF.getFichierSansCasseNiAccent("req_planning_intervention")
											.getRubriqueSansCasseNiAccent("iv_date"));
							pl_unRV.setProp(EWDPropriete.PROP_TITRE,
									((WDObjet) ((WDObjet) (
											(WDObjet) WDAPIHF.getFichierSansCasseNiAccent("req_planning_intervention")
													.getRubriqueSansCasseNiAccent("dv_refchantier")).opPlus(
											" / "))
											.opPlus(WDAPIHF
													.getFichierSansCasseNiAccent("req_planning_intervention")
													.getRubriqueSansCasseNiAccent("cl_nom"))));
							pl_unRV.setProp(EWDPropriete.PROP_CONTENU,
									((WDObjet) ((WDObjet) ((WDObjet) ((WDObjet) (
											(WDObjet) ((WDObjet) ((WDObjet) WDAPIHF
													.getFichierSansCasseNiAccent("req_planning_intervention")
													.getRubriqueSansCasseNiAccent("iv_produits")).opPlus(
													" / Gachées : "))
													.opPlus(WDAPIHF
															.getFichierSansCasseNiAccent("req_planning_intervention")
															.getRubriqueSansCasseNiAccent("iv_nbgaprevision")))
													.opPlus("\r\n")).opPlus("\r\n")).opPlus(WDAPIHF
											.getFichierSansCasseNiAccent("req_planning_intervention")
											.getRubriqueSansCasseNiAccent("dv_adresse")))
											.opPlus("\r\n")).opPlus(WDAPIHF
											.getFichierSansCasseNiAccent("req_planning_intervention")
											.getRubriqueSansCasseNiAccent("dv_ville")));
							pl_unRV.setProp(EWDPropriete.PROP_ID,
									WDAPIHF.getFichierSansCasseNiAccent("req_planning_intervention")
											.getRubriqueSansCasseNiAccent("idinterventions"));
							pl_unRV.setProp(EWDPropriete.PROP_RESSOURCE,
									WDAPIHF.getFichierSansCasseNiAccent("req_planning_intervention")
											.getRubriqueSansCasseNiAccent("iv_periode"));
							pl_unRV.setProp(EWDPropriete.PROP_NOTE,
									(((WDObjet) ((WDObjet) ((WDObjet) WDAPIHF
											.getFichierSansCasseNiAccent("req_planning_intervention")
											.getRubriqueSansCasseNiAccent("ma_membre1")).opPlus(";"))
											.opPlus(WDAPIHF.getFichierSansCasseNiAccent("req_planning_intervention")
													.getRubriqueSansCasseNiAccent("ma_membre2"))).opPlus(";"))
											.opPlus(WDAPIHF.getFichierSansCasseNiAccent("req_planning_intervention")
													.getRubriqueSansCasseNiAccent("ma_membre3")));
						}

						// Adds the appointment built from the current row.
						WDAPIPlanning.planningAjouteRendezVous(mWD_PLN_Planning, pl_unRV);
					}
				} finally
				{
					// The traversal stays null if pourTout threw, hence the check before ending
					// it.
					if (wl_parcoursHF != null)
					{
						wl_parcoursHF.finParcours();
					}
				}
			}
		} catch (WDErreurNonFatale | WDException e)
		{
			// Any failure during loading goes to the generic handler; appointments already added
			// stay in the scheduler.
			e.catch_GEN();
		}
	}

	public void declarerGlobale(WDObjet[] param)
	{
		super.declarerGlobale(param, 0, 0);

		if (param != null)
		{
			int l_i;
			l_i = param.length;
		}
	}

	/**
	 * getFenetre returns the project singleton's mWD_FEN_Planning field.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		protected WDFenetre getFenetre()
		{
			return GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Planning;
		}
	}
}
