/*
 * Builds a column of eight navigation buttons inside an internal window and sends each button's
 * click to one window of the project. creerChamps creates the button objects. initialiserObjet
 * then sets up the internal window and initialises and registers each button in turn, so
 * creerChamps must have run first or the fields are still null. Every click goes through
 * fWD_ouvre, which reaches the target window through the project singleton and opens it as a child
 * window only when it is not open yet. Each button's handler catches errors raised while opening
 * and passes them to catch_GEN, so a click never throws out of the menu.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;

/**
 * The sliding menu of FEN_Prospect, FEN_Planning and FEN_Appel_Suivi: one entry per top-level
 * window that needs no record.
 */
public class GWDFIFI_Menu extends WDFenetreInterne {
	/**
	 * Field assigned by creerChamps and read by initialiserObjet; each of the eight button fields
	 * follows this same pattern.
	 */
	public GWDBTN_Prospect mWD_BTN_Prospect;

	/**
	 * Button that opens FEN_Prospect and sets the layout the other seven buttons share: x is
	 * always 8, width 234 and height 48. Only the y position, name, caption and target window
	 * change from button to button.
	 */
	class GWDBTN_Prospect extends WDBouton {
		public void initialiserObjet() {
			super.initialiserObjet();
			// Attaches the button to the enclosing menu instance, reached through
			// GWDFIFI_Menu.this because this inner class has its own this.
			super.setFenetreInterne(GWDFIFI_Menu.this.getWDFenetreInterneThis());
			super.setNom("BTN_Prospect");
			super.setType(4);
			super.setLibelle("Etudes");
			super.setNote("", "");
			// First slot. The y positions step by 56 (the 48 px height plus an 8 px gap), so the
			// buttons sit at 8, 64, 120, 176, 232, 288, 344 and 400.
			super.setPositionInitiale(8, 8);
			// At x = 8, a width of 234 ends at 242, leaving the same 8 px margin on the right of
			// the 250 px wide menu.
			super.setTailleInitiale(234, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -11f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			// Turns on the click listener before terminerInitialisation closes the button's setup.
			activerEcoute();
			super.terminerInitialisation();
		}

		public void clicSurBoutonGauche() {
			// The base handler runs first, then the window is opened. Any WDErreurNonFatale or
			// WDException from fWD_ouvre is caught below and handed to catch_GEN instead of
			// leaving the click handler.
			super.clicSurBoutonGauche();
			try {
				// Passes no parameters, so fWD_ouvre forwards an empty array to ouvreFille.
				fWD_ouvre(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospect);
			} catch (WDErreurNonFatale | WDException e) {
				e.catch_GEN();
			}
		}

		public void activerEcoute() {
			super.activerEcouteurClic();
		}
	}
	public GWDBTN_Appel_Suivi mWD_BTN_Appel_Suivi;

	class GWDBTN_Appel_Suivi extends WDBouton {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIFI_Menu.this.getWDFenetreInterneThis());
			super.setNom("BTN_Appel_Suivi");
			super.setType(4);
			super.setLibelle("Suivi des Appels");
			super.setNote("", "");
			super.setPositionInitiale(8, 64);
			super.setTailleInitiale(234, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -11f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			activerEcoute();
			super.terminerInitialisation();
		}

		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			try {
				fWD_ouvre(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Appel_Suivi);
			} catch (WDErreurNonFatale | WDException e) {
				e.catch_GEN();
			}
		}

		public void activerEcoute() {
			super.activerEcouteurClic();
		}
	}
	public GWDBTN_Planning mWD_BTN_Planning;

	class GWDBTN_Planning extends WDBouton {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIFI_Menu.this.getWDFenetreInterneThis());
			super.setNom("BTN_Planning");
			super.setType(4);
			super.setLibelle("Planning");
			super.setNote("", "");
			super.setPositionInitiale(8, 120);
			super.setTailleInitiale(234, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -11f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			activerEcoute();
			super.terminerInitialisation();
		}

		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			try {
				fWD_ouvre(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Planning);
			} catch (WDErreurNonFatale | WDException e) {
				e.catch_GEN();
			}
		}

		public void activerEcoute() {
			super.activerEcouteurClic();
		}
	}
	public GWDBTN_Outils mWD_BTN_Outils;

	class GWDBTN_Outils extends WDBouton {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIFI_Menu.this.getWDFenetreInterneThis());
			super.setNom("BTN_Outils");
			super.setType(4);
			super.setLibelle("Outils");
			super.setNote("", "");
			super.setPositionInitiale(8, 176);
			super.setTailleInitiale(234, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -11f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			activerEcoute();
			super.terminerInitialisation();
		}

		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			try {
				fWD_ouvre(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Outils);
			} catch (WDErreurNonFatale | WDException e) {
				e.catch_GEN();
			}
		}

		public void activerEcoute() {
			super.activerEcouteurClic();
		}
	}
	public GWDBTN_Prospection mWD_BTN_Prospection;

	class GWDBTN_Prospection extends WDBouton {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIFI_Menu.this.getWDFenetreInterneThis());
			super.setNom("BTN_Prospection");
			super.setType(4);
			super.setLibelle("Nouveau Prospect");
			super.setNote("", "");
			super.setPositionInitiale(8, 232);
			super.setTailleInitiale(234, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -11f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			activerEcoute();
			super.terminerInitialisation();
		}

		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			try {
				// The only button that passes a parameter: a single WDEntier4 holding 0, which
				// fWD_ouvre forwards unchanged to FEN_Prospection_Detail.
				fWD_ouvre(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospection_Detail, new WDObjet[]{new WDEntier4(0)});
			} catch (WDErreurNonFatale | WDException e) {
				e.catch_GEN();
			}
		}

		public void activerEcoute() {
			super.activerEcouteurClic();
		}
	}
	public GWDBTN_Prospection_Liste mWD_BTN_Prospection_Liste;

	class GWDBTN_Prospection_Liste extends WDBouton {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIFI_Menu.this.getWDFenetreInterneThis());
			super.setNom("BTN_Prospection_Liste");
			super.setType(4);
			super.setLibelle("Prospects");
			super.setNote("", "");
			// Declared sixth but placed in the last slot at y = 400, so the on-screen order
			// differs from the declaration order. It ends at 448, within the menu's 480 px height.
			super.setPositionInitiale(8, 400);
			super.setTailleInitiale(234, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -11f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			activerEcoute();
			super.terminerInitialisation();
		}

		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			try {
				fWD_ouvre(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospection_Liste);
			} catch (WDErreurNonFatale | WDException e) {
				e.catch_GEN();
			}
		}

		public void activerEcoute() {
			super.activerEcouteurClic();
		}
	}
	public GWDBTN_ChampPlanning mWD_BTN_ChampPlanning;

	class GWDBTN_ChampPlanning extends WDBouton {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIFI_Menu.this.getWDFenetreInterneThis());
			super.setNom("BTN_ChampPlanning");
			super.setType(4);
			super.setLibelle("Champ Planning");
			super.setNote("", "");
			// Seventh slot, y = 288, between BTN_Prospection at 232 and BTN_Devis_Creation at 344.
			super.setPositionInitiale(8, 288);
			super.setTailleInitiale(234, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -11f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			activerEcoute();
			super.terminerInitialisation();
		}

		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			try {
				fWD_ouvre(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_ChampPlanning);
			} catch (WDErreurNonFatale | WDException e) {
				e.catch_GEN();
			}
		}

		public void activerEcoute() {
			super.activerEcouteurClic();
		}
	}
	public GWDBTN_Devis_Creation mWD_BTN_Devis_Creation;

	class GWDBTN_Devis_Creation extends WDBouton {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIFI_Menu.this.getWDFenetreInterneThis());
			super.setNom("BTN_Devis_Creation");
			super.setType(4);
			super.setLibelle("Nouveau Devis");
			super.setNote("", "");
			super.setPositionInitiale(8, 344);
			super.setTailleInitiale(234, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -11f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			activerEcoute();
			super.terminerInitialisation();
		}

		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			try {
				fWD_ouvre(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Devis_Creation);
			} catch (WDErreurNonFatale | WDException e) {
				e.catch_GEN();
			}
		}

		public void activerEcoute() {
			super.activerEcouteurClic();
		}
	}

	/** Opens a window of the menu, unless it is already open. */
	public void fWD_ouvre(WDFenetre fenetre, WDObjet... parametres) {
		// Opens the local-procedure context. The finally block closes it with finExecProcLocale
		// even when ouvreFille throws, so every call leaves the context balanced.
		initExecProcLocale("Ouvre");
		try {
			// An already-open window is left as it is. A second click on the same button opens
			// nothing and passes no new parameters, so FEN_Prospection_Detail keeps whatever it
			// was first opened with.
			if (!fenetre.isOuverte()) {
				WDAPIFenetre.ouvreFille(fenetre, parametres);
			}
		} finally {
			finExecProcLocale();
		}
	}

	/**
	 * Only creates the eight button objects; their properties are set later, when initialiserObjet
	 * calls each button's initialiserObjet.
	 */
	protected void creerChamps() {
		mWD_BTN_Prospect = new GWDBTN_Prospect();
		mWD_BTN_Appel_Suivi = new GWDBTN_Appel_Suivi();
		mWD_BTN_Planning = new GWDBTN_Planning();
		mWD_BTN_Outils = new GWDBTN_Outils();
		mWD_BTN_Prospection = new GWDBTN_Prospection();
		mWD_BTN_Prospection_Liste = new GWDBTN_Prospection_Liste();
		mWD_BTN_ChampPlanning = new GWDBTN_ChampPlanning();
		mWD_BTN_Devis_Creation = new GWDBTN_Devis_Creation();
	}

	public void initialiserObjet() {
		super.initialiserObjet();
		super.setNom("FI_Menu");
		super.setNote("", "");
		// 250 x 480 holds the column of buttons: the lowest, at y = 400 with height 48, ends at
		// 448.
		super.setTailleInitiale(250, 480);
		super.setCouleurFond(16053492);
		// The menu's own activerEcoute is empty, so only the buttons listen for clicks.
		activerEcoute();
		// Each button is initialised before ajouter registers it. The name given to ajouter
		// matches the one each button sets with setNom.
		mWD_BTN_Prospect.initialiserObjet();
		super.ajouter("BTN_Prospect", mWD_BTN_Prospect);
		mWD_BTN_Appel_Suivi.initialiserObjet();
		super.ajouter("BTN_Appel_Suivi", mWD_BTN_Appel_Suivi);
		mWD_BTN_Planning.initialiserObjet();
		super.ajouter("BTN_Planning", mWD_BTN_Planning);
		mWD_BTN_Outils.initialiserObjet();
		super.ajouter("BTN_Outils", mWD_BTN_Outils);
		mWD_BTN_Prospection.initialiserObjet();
		super.ajouter("BTN_Prospection", mWD_BTN_Prospection);
		mWD_BTN_Prospection_Liste.initialiserObjet();
		super.ajouter("BTN_Prospection_Liste", mWD_BTN_Prospection_Liste);
		mWD_BTN_ChampPlanning.initialiserObjet();
		super.ajouter("BTN_ChampPlanning", mWD_BTN_ChampPlanning);
		mWD_BTN_Devis_Creation.initialiserObjet();
		super.ajouter("BTN_Devis_Creation", mWD_BTN_Devis_Creation);
		// Called once all eight buttons are added, closing the menu's setup.
		super.terminerInitialisation();
	}

	/**
	 * getProjet and getEnsemble both return the same lazily created project singleton.
	 */
	public WDProjet getProjet() {
		return GWDPTechnisol_Commerciaux.getInstance();
	}

	public IWDEnsembleElement getEnsemble() {
		return GWDPTechnisol_Commerciaux.getInstance();
	}

	public void activerEcoute() {
	}
}
