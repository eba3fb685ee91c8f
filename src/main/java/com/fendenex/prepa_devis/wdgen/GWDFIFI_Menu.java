package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;

/**
 * The sliding menu of FEN_Prospect, FEN_Planning and FEN_Appel_Suivi: one entry per top-level
 * window that needs no record.
 */
public class GWDFIFI_Menu extends WDFenetreInterne {
	public GWDBTN_Prospect mWD_BTN_Prospect;

	class GWDBTN_Prospect extends WDBouton {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIFI_Menu.this.getWDFenetreInterneThis());
			super.setNom("BTN_Prospect");
			super.setType(4);
			super.setLibelle("Etudes");
			super.setNote("", "");
			super.setPositionInitiale(8, 8);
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
				fWD_ouvre(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospect);
			} catch (WDErreurNonFatale | WDException e) {
				e.catch_GEN();
			}
		}

		public void activerEcoute() {
			super.activerEcouteurClic();
		}
	}

	/** Opens a window of the menu, unless it is the one showing the menu. */
	public void fWD_ouvre(WDFenetre fenetre) {
		initExecProcLocale("Ouvre");
		try {
			if (!fenetre.isOuverte()) {
				WDAPIFenetre.ouvreFille(fenetre);
			}
		} finally {
			finExecProcLocale();
		}
	}

	protected void creerChamps() {
		mWD_BTN_Prospect = new GWDBTN_Prospect();
	}

	public void initialiserObjet() {
		super.initialiserObjet();
		super.setNom("FI_Menu");
		super.setNote("", "");
		super.setTailleInitiale(250, 480);
		super.setCouleurFond(16053492);
		activerEcoute();
		mWD_BTN_Prospect.initialiserObjet();
		super.ajouter("BTN_Prospect", mWD_BTN_Prospect);
		super.terminerInitialisation();
	}

	public WDProjet getProjet() {
		return GWDPTechnisol_Commerciaux.getInstance();
	}

	public IWDEnsembleElement getEnsemble() {
		return GWDPTechnisol_Commerciaux.getInstance();
	}

	public void activerEcoute() {
	}
}
