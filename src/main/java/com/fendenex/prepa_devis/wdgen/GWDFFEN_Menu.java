/*
 * Builds the maximised main menu: an action bar with both buttons off, and eight buttons laid out
 * in a two-column grid. Each button opens a child window held in a field of the project singleton.
 * creerChamps constructs the controls, and initialiserObjet must run after it because it
 * configures and attaches each control field in the same order. Only the new-prospect button
 * passes a parameter to the window it opens. When the window opens, init activates push
 * notifications with a callback into the push procedure collection. The window declares no globals
 * of its own.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.notification.push.WDNotifPush;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * The main menu, opened after logging in: one entry per top-level window that needs no record.
 */
public class GWDFFEN_Menu extends WDFenetre {
	public GWDACTB_ActionBar mWD_ACTB_ActionBar;

	class GWDACTB_ActionBar extends WDActionBar {
		public void initialiserObjet() {
			super.initialiserObjet();

			super.setFenetre(GWDFFEN_Menu.this.getWDFenetreThis());
			super.setNom("ACTB_ActionBar");
			super.setNote("", "");
			// Both bar buttons are turned off here, unlike the call detail window, which turns on
			// the left one.
			super.setParamBoutonGauche(false, 0, "", "");
			super.setParamBoutonDroit(false, 0, "", "");
			super.setStyleActionBar(16777215, 14785536, true, true);
			super.setImageFond("");
			super.setStyleBarreNavigation(-16777215, 8421504);
			super.setHauteurBarre(56);

			super.terminerInitialisation();
		}
	}

	public GWDBTN_Planning mWD_BTN_Planning;

	class GWDBTN_Planning extends WDBouton {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Menu.this.getWDFenetreThis());
			super.setNom("BTN_Planning");
			super.setType(4);
			super.setLibelle("Planning");
			super.setNote("", "");
			// Grid layout: the left column is at x = 8 and the right one at x = 408, each button
			// is 384 wide and 48 high, and the rows are at y = 8, 64, 120 and 176, a 56 step. This
			// button takes the first row of the right column.
			super.setPositionInitiale(408, 8);
			super.setTailleInitiale(384, 48);
			super.setVisibleInitial(true);
			// Every menu button uses font size argument -11f and the same colours and frame.
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -11f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			// Registers the click listener through the override below, before the control finishes
			// initialising.
			activerEcoute();
			super.terminerInitialisation();
		}

		public void clicSurBoutonGauche() {
			// The superclass handler runs first, then the child window opens.
			super.clicSurBoutonGauche();
			try {
				// Opens, as a child, the window object stored in the project singleton's field, so
				// that field must already hold the window.
				WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Planning);
			} catch (WDErreurNonFatale | WDException e) {
				// Errors from opening go to catch_GEN and are not passed on to the click
				// dispatcher.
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
			super.setFenetre(GWDFFEN_Menu.this.getWDFenetreThis());
			super.setNom("BTN_ChampPlanning");
			super.setType(4);
			super.setLibelle("Champ Planning");
			super.setNote("", "");
			// Second row of the right column, directly below the planning button.
			super.setPositionInitiale(408, 64);
			super.setTailleInitiale(384, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -11f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			activerEcoute();
			super.terminerInitialisation();
		}

		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			try {
				// Opens the planning-field window, a separate window from the one the planning
				// button opens.
				WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_ChampPlanning);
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
			super.setFenetre(GWDFFEN_Menu.this.getWDFenetreThis());
			super.setNom("BTN_Devis_Creation");
			super.setType(4);
			super.setLibelle("Nouveau Devis");
			super.setNote("", "");
			// Third row of the right column.
			super.setPositionInitiale(408, 120);
			super.setTailleInitiale(384, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -11f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			activerEcoute();
			super.terminerInitialisation();
		}

		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			try {
				// Opens the quote-creation window without any parameter.
				WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Devis_Creation);
			} catch (WDErreurNonFatale | WDException e) {
				e.catch_GEN();
			}
		}

		public void activerEcoute() {
			super.activerEcouteurClic();
		}
	}

	public GWDBTN_Prospect mWD_BTN_Prospect;

	class GWDBTN_Prospect extends WDBouton {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Menu.this.getWDFenetreThis());
			super.setNom("BTN_Prospect");
			super.setType(4);
			// The button reads "Etudes" but opens FEN_Prospect, while the button labelled
			// "Prospects" opens FEN_Prospection_Liste.
			super.setLibelle("Etudes");
			super.setNote("", "");
			// First row of the left column, the grid's top-left cell.
			super.setPositionInitiale(8, 8);
			super.setTailleInitiale(384, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -11f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			activerEcoute();
			super.terminerInitialisation();
		}

		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			try {
				WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospect);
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
			super.setFenetre(GWDFFEN_Menu.this.getWDFenetreThis());
			super.setNom("BTN_Appel_Suivi");
			super.setType(4);
			super.setLibelle("Suivi des Appels");
			super.setNote("", "");
			// Second row of the left column.
			super.setPositionInitiale(8, 64);
			super.setTailleInitiale(384, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -11f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			activerEcoute();
			super.terminerInitialisation();
		}

		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			try {
				// Opens the call-tracking window with no parameter.
				WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Appel_Suivi);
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
			super.setFenetre(GWDFFEN_Menu.this.getWDFenetreThis());
			super.setNom("BTN_Outils");
			super.setType(4);
			super.setLibelle("Outils");
			super.setNote("", "");
			// Third row of the left column.
			super.setPositionInitiale(8, 120);
			super.setTailleInitiale(384, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -11f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			activerEcoute();
			super.terminerInitialisation();
		}

		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			try {
				WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Outils);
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
			super.setFenetre(GWDFFEN_Menu.this.getWDFenetreThis());
			super.setNom("BTN_Prospection");
			super.setType(4);
			super.setLibelle("Nouveau Prospect");
			super.setNote("", "");
			// Fourth row of the left column, the grid's bottom-left cell.
			super.setPositionInitiale(8, 176);
			super.setTailleInitiale(384, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -11f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			activerEcoute();
			super.terminerInitialisation();
		}

		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			try {
				// The only button that passes a parameter: the integer 0 as the window's single
				// parameter.
				WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospection_Detail, new WDObjet[]{new WDEntier4(0)});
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
			super.setFenetre(GWDFFEN_Menu.this.getWDFenetreThis());
			super.setNom("BTN_Prospection_Liste");
			super.setType(4);
			super.setLibelle("Prospects");
			super.setNote("", "");
			// Fourth row of the right column, next to the new-prospect button.
			super.setPositionInitiale(408, 176);
			super.setTailleInitiale(384, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -11f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			activerEcoute();
			super.terminerInitialisation();
		}

		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			try {
				// Opens the prospect list window, which is reached here and not through the
				// "Etudes" button.
				WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospection_Liste);
			} catch (WDErreurNonFatale | WDException e) {
				e.catch_GEN();
			}
		}

		public void activerEcoute() {
			super.activerEcouteurClic();
		}
	}

	public void declarerGlobale(WDObjet[] p) {
		// No globals are declared; the parameter array is only handed to the superclass.
		super.declarerGlobale(p, 0, 0);
	}

	/**
	 * The creation order differs from the on-screen grid order, but initialiserObjet visits the
	 * controls in this same order.
	 */
	protected void creerChamps() {
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
		mWD_BTN_Prospection = new GWDBTN_Prospection();
		mWD_BTN_Prospection_Liste = new GWDBTN_Prospection_Liste();
		mWD_BTN_Outils = new GWDBTN_Outils();
		mWD_BTN_Appel_Suivi = new GWDBTN_Appel_Suivi();
		mWD_BTN_Prospect = new GWDBTN_Prospect();
		mWD_BTN_Planning = new GWDBTN_Planning();
		mWD_BTN_ChampPlanning = new GWDBTN_ChampPlanning();
		mWD_BTN_Devis_Creation = new GWDBTN_Devis_Creation();
	}

	public void initialiserObjet() {
		super.setNom("FEN_Menu");
		// Window type 1, the same type the call detail window uses.
		super.setType(1);
		super.setNote("", "");
		super.setCouleurFond(16053492);
		super.setPositionInitiale(0, 0);
		// 800 wide, so the right column ends at 408 + 384 = 792, leaving an 8 margin.
		super.setTailleInitiale(800, 706);
		super.setTitre("Menu");
		super.setVisibleInitial(true);
		activerEcoute();

		// Each control is initialised before it is attached; the action bar goes through its own
		// attach method rather than ajouter.
		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);
		mWD_BTN_Prospection.initialiserObjet();
		super.ajouter("BTN_Prospection", mWD_BTN_Prospection);
		mWD_BTN_Prospection_Liste.initialiserObjet();
		super.ajouter("BTN_Prospection_Liste", mWD_BTN_Prospection_Liste);
		mWD_BTN_Outils.initialiserObjet();
		super.ajouter("BTN_Outils", mWD_BTN_Outils);
		mWD_BTN_Appel_Suivi.initialiserObjet();
		super.ajouter("BTN_Appel_Suivi", mWD_BTN_Appel_Suivi);
		mWD_BTN_Prospect.initialiserObjet();
		super.ajouter("BTN_Prospect", mWD_BTN_Prospect);
		mWD_BTN_Planning.initialiserObjet();
		super.ajouter("BTN_Planning", mWD_BTN_Planning);
		mWD_BTN_ChampPlanning.initialiserObjet();
		super.ajouter("BTN_ChampPlanning", mWD_BTN_ChampPlanning);
		mWD_BTN_Devis_Creation.initialiserObjet();
		super.ajouter("BTN_Devis_Creation", mWD_BTN_Devis_Creation);

		// Called last, once all nine controls have been configured and attached.
		super.terminerInitialisation();
	}

	/** Opening, once the user is known: push is activated, so that the device's identifier is sent with the user's id. */
	public void init() {
		super.init();
		// The procedure is named by a string on the push collection's singleton, so renaming
		// fWD_activationNotifPush there without changing this text breaks the link. Activation
		// runs every time the menu opens, after the superclass's init.
		WDNotifPush.activer(WDCallback.create(GWDCPCOL_Push.getInstance(), "fWD_activationNotifPush", 2));
	}

	public WDProjet getProjet() {
		return GWDPTechnisol_Commerciaux.getInstance();
	}

	public IWDEnsembleElement getEnsemble() {
		return GWDPTechnisol_Commerciaux.getInstance();
	}

	/**
	 * Always opens maximised, like the call detail window.
	 */
	public boolean isMaximisee() {
		return true;
	}

	/**
	 * Activity bound to this window. It returns the instance held in the project singleton's
	 * mWD_FEN_Menu field and does not create a new one.
	 */
	public static class WDActiviteFenetre extends WDActivite {
		protected WDFenetre getFenetre() {
			return GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Menu;
		}
	}
}
