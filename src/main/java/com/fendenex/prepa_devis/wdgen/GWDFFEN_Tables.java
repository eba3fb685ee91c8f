/*
 * Menu window with four buttons, each opening one child window: the editors for Etiquettes,
 * Fonctions and Activités, and the Etats des Activités window. All of these are fields of the
 * project singleton, so this window holds no data and no state of its own beyond its controls. It
 * takes no opening parameters. Creation follows the same two steps as the other windows:
 * creerChamps builds the fields, then initialiserObjet configures and registers them.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/** "Tables": the editors of the reference tables of the company CRM. */
public class GWDFFEN_Tables extends WDFenetre {
	public GWDACTB_ActionBar mWD_ACTB_ActionBar;

	/**
	 * Action bar with appearance settings only; no event code is attached.
	 */
	class GWDACTB_ActionBar extends WDActionBar {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Tables.this.getWDFenetreThis());
			super.setNom("ACTB_ActionBar");
			super.setNote("", "");
			super.setParamBoutonGauche(true, 1, "", "");
			super.setParamBoutonDroit(false, 0, "", "");
			super.setStyleActionBar(16777215, 14785536, true, true);
			super.setImageFond("");
			super.setStyleBarreNavigation(-16777215, 8421504);
			super.setHauteurBarre(56);
			super.terminerInitialisation();
		}
	}

	public GWDBTN_Etiquettes mWD_BTN_Etiquettes;

	/**
	 * First of four full-width buttons stacked down the window; each is 48 high and starts 56
	 * below the one before it (8, 64, 120, 176), which leaves an 8-pixel gap between them.
	 */
	class GWDBTN_Etiquettes extends WDBouton {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Tables.this.getWDFenetreThis());
			super.setNom("BTN_Etiquettes");
			super.setType(4);
			super.setLibelle("Etiquettes");
			super.setNote("", "");
			super.setPositionInitiale(8, 8);
			super.setTailleInitiale(784, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * Opens FEN_Etiquettes_Table as a child; errors go to catch_GEN, so none leaves the click
		 * handler.
		 */
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			try {
				WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Etiquettes_Table);
			} catch (WDErreurNonFatale | WDException e) {
				e.catch_GEN();
			}
		}

		/**
		 * Called from initialiserObjet to register the click listener that drives
		 * clicSurBoutonGauche; the other three buttons do the same.
		 */
		public void activerEcoute() {
			super.activerEcouteurClic();
		}
	}
	public GWDBTN_Fonctions mWD_BTN_Fonctions;

	/**
	 * Same size and style as BTN_Etiquettes, in the second slot at 64.
	 */
	class GWDBTN_Fonctions extends WDBouton {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Tables.this.getWDFenetreThis());
			super.setNom("BTN_Fonctions");
			super.setType(4);
			super.setLibelle("Fonctions");
			super.setNote("", "");
			super.setPositionInitiale(8, 64);
			super.setTailleInitiale(784, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * Opens FEN_Fonctions_Table, found on the project singleton.
		 */
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			try {
				WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Fonctions_Table);
			} catch (WDErreurNonFatale | WDException e) {
				e.catch_GEN();
			}
		}

		public void activerEcoute() {
			super.activerEcouteurClic();
		}
	}
	public GWDBTN_Activites mWD_BTN_Activites;

	/**
	 * Third slot, at 120.
	 */
	class GWDBTN_Activites extends WDBouton {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Tables.this.getWDFenetreThis());
			super.setNom("BTN_Activites");
			super.setType(4);
			super.setLibelle("Activités");
			super.setNote("", "");
			super.setPositionInitiale(8, 120);
			super.setTailleInitiale(784, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * Opens FEN_Activites_Table, found on the project singleton.
		 */
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			try {
				WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Activites_Table);
			} catch (WDErreurNonFatale | WDException e) {
				e.catch_GEN();
			}
		}

		public void activerEcoute() {
			super.activerEcouteurClic();
		}
	}
	public GWDBTN_Etats mWD_BTN_Etats;

	/**
	 * Last slot, at 176, so the button column ends at 224.
	 */
	class GWDBTN_Etats extends WDBouton {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Tables.this.getWDFenetreThis());
			super.setNom("BTN_Etats");
			super.setType(4);
			super.setLibelle("Etats des Activités");
			super.setNote("", "");
			super.setPositionInitiale(8, 176);
			super.setTailleInitiale(784, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * Opens FEN_Activites_Etats, found on the project singleton.
		 */
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			try {
				WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Activites_Etats);
			} catch (WDErreurNonFatale | WDException e) {
				e.catch_GEN();
			}
		}

		public void activerEcoute() {
			super.activerEcouteurClic();
		}
	}

	/**
	 * Reads nothing from the opening parameters, and no global variables are declared for this
	 * window.
	 */
	public void declarerGlobale(WDObjet[] p) {
		super.declarerGlobale(p, 0, 0);
	}

	/**
	 * Builds the controls only; initialiserObjet must run afterwards to configure them.
	 */
	protected void creerChamps() {
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
		mWD_BTN_Etiquettes = new GWDBTN_Etiquettes();
		mWD_BTN_Fonctions = new GWDBTN_Fonctions();
		mWD_BTN_Activites = new GWDBTN_Activites();
		mWD_BTN_Etats = new GWDBTN_Etats();
	}

	/**
	 * Registers the action bar, then the buttons in their top-to-bottom order.
	 */
	public void initialiserObjet() {
		super.setNom("FEN_Tables");
		super.setType(1);
		super.setNote("", "");
		super.setCouleurFond(16053492);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(800, 706);
		super.setTitre("Tables");
		super.setVisibleInitial(true);
		activerEcoute();
		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);
		mWD_BTN_Etiquettes.initialiserObjet();
		super.ajouter("BTN_Etiquettes", mWD_BTN_Etiquettes);
		mWD_BTN_Fonctions.initialiserObjet();
		super.ajouter("BTN_Fonctions", mWD_BTN_Fonctions);
		mWD_BTN_Activites.initialiserObjet();
		super.ajouter("BTN_Activites", mWD_BTN_Activites);
		mWD_BTN_Etats.initialiserObjet();
		super.ajouter("BTN_Etats", mWD_BTN_Etats);
		super.terminerInitialisation();
	}

	/**
	 * Both accessors return the project singleton that owns the windows opened above.
	 */
	public WDProjet getProjet() {
		return GWDPTechnisol_Commerciaux.getInstance();
	}

	public IWDEnsembleElement getEnsemble() {
		return GWDPTechnisol_Commerciaux.getInstance();
	}

	public void activerEcoute() {
	}

	public boolean isMaximisee() {
		return true;
	}

	public String getNomGabarit() {
		return "210 GENFLAT#WM";
	}

	/**
	 * The activity gets its window from the project's mWD_FEN_Tables field.
	 */
	public static class WDActiviteFenetre extends WDActivite {
		protected WDFenetre getFenetre() {
			return GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Tables;
		}
	}
}
