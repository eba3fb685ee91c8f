/*
 * Builds an internal window with a tags button above a repeated zone of time-line rows, and turns
 * a click on either into a child window opened with the detail window's LIB_ID label. Each row
 * carries five attributes: four are bound to the value of a label inside the row, and ATT_ID holds
 * data only. creerChamps constructs the two top-level controls, then initialiserObjet configures
 * each one and adds it to the window, so creerChamps must have run first. Both event handlers
 * reach the detail window's LIB_ID through the project instance, so they depend on that field.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

/**
 * The right sliding window of FEN_Prospection_Detail: the company's time line (its creation, then
 * its activities: date, who, what, id, state), and the way to its tags.
 */
public class GWDFIFI_Activite_TimeLine extends WDFenetreInterne {
	/**
	 * Stays null until creerChamps builds it, and initialiserObjet dereferences it.
	 */
	public GWDBTN_Etiquettes mWD_BTN_Etiquettes;

	class GWDBTN_Etiquettes extends WDBouton {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIFI_Activite_TimeLine.this.getWDFenetreInterneThis());
			super.setNom("BTN_Etiquettes");
			super.setType(4);
			super.setLibelle("Etiquettes");
			super.setNote("", "");
			super.setPositionInitiale(8, 8);
			super.setTailleInitiale(304, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			// activerEcoute here only enables click listening, which is what lets
			// clicSurBoutonGauche receive clicks.
			activerEcoute();
			super.terminerInitialisation();
		}

		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			try {
				// Passes two parameters to the tags window: the etiquettes item of
				// prospection_compagnie, looked up by name through the case- and
				// accent-insensitive lookups, and the detail window's ID label.
				WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Etiquettes, new WDObjet[]{WDAPIHF.getFichierSansCasseNiAccent("prospection_compagnie").getRubriqueSansCasseNiAccent("etiquettes"), GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospection_Detail.mWD_LIB_ID});
			} catch (WDErreurNonFatale | WDException e) {
				// Both error kinds go to the runtime handler, so a failure here never propagates
				// out of the click event.
				e.catch_GEN();
			}
		}

		public void activerEcoute() {
			super.activerEcouteurClic();
		}
	}

	public GWDZR_TimeLine mWD_ZR_TimeLine;

	/**
	 * Each row shows date and state on one line, then who, then the text below them.
	 */
	class GWDZR_TimeLine extends WDZoneRepetee {
		class GWDATT_Date extends WDAttributZR {
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setNom("ATT_Date");
				// Binding the attribute to PROP_VALEUR means setting ATT_Date for a row shows that
				// value in the row's LIB_Date.
				super.setChampAssocie(mWD_LIB_Date);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				super.terminerInitialisation();
			}
		}

		/**
		 * The attributes are built as field initialisers, but their initialiserObjet runs only
		 * from initialiserSousObjets, when the label fields they bind to are already constructed.
		 */
		public GWDATT_Date mWD_ATT_Date = new GWDATT_Date();
		class GWDATT_Qui extends WDAttributZR {
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setNom("ATT_Qui");
				super.setChampAssocie(mWD_LIB_Qui);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				super.terminerInitialisation();
			}
		}

		public GWDATT_Qui mWD_ATT_Qui = new GWDATT_Qui();
		class GWDATT_Texte extends WDAttributZR {
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setNom("ATT_Texte");
				super.setChampAssocie(mWD_LIB_Texte);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				super.terminerInitialisation();
			}
		}

		public GWDATT_Texte mWD_ATT_Texte = new GWDATT_Texte();
		class GWDATT_ID extends WDAttributZR {
			public void initialiserObjet() {
				super.initialiserObjet();
				// No associated control: ATT_ID keeps the activity's ID for the row without
				// showing it, and selectionLigne reads it.
				super.setNom("ATT_ID");
				super.terminerInitialisation();
			}
		}

		public GWDATT_ID mWD_ATT_ID = new GWDATT_ID();
		class GWDATT_Etat extends WDAttributZR {
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setNom("ATT_Etat");
				super.setChampAssocie(mWD_LIB_Etat);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				super.terminerInitialisation();
			}
		}

		public GWDATT_Etat mWD_ATT_Etat = new GWDATT_Etat();
		public GWDLIB_Date mWD_LIB_Date = new GWDLIB_Date();

		class GWDLIB_Date extends WDLibelle {
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setFenetreInterne(GWDFIFI_Activite_TimeLine.this.getWDFenetreInterneThis());
				super.setNom("LIB_Date");
				super.setType(3);
				super.setLibelle("");
				super.setNote("", "");
				// Date (x 8, width 150) and Etat (x 166, width 146) share the line at y 8; Qui
				// sits at y 36 and Texte at y 64, each 28 high, so a row's content spans y 8 to
				// 92.
				super.setPositionInitiale(8, 8);
				super.setTailleInitiale(150, 28);
				super.setCadrageVertical(1);
				super.setVisibleInitial(true);
				super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 3, 0, 0, 0);
				super.terminerInitialisation();
			}
		}
		public GWDLIB_Etat mWD_LIB_Etat = new GWDLIB_Etat();

		class GWDLIB_Etat extends WDLibelle {
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setFenetreInterne(GWDFIFI_Activite_TimeLine.this.getWDFenetreInterneThis());
				super.setNom("LIB_Etat");
				super.setType(3);
				super.setLibelle("");
				super.setNote("", "");
				super.setPositionInitiale(166, 8);
				super.setTailleInitiale(146, 28);
				super.setCadrageVertical(1);
				super.setVisibleInitial(true);
				super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 3, 0, 0, 0);
				super.terminerInitialisation();
			}
		}
		public GWDLIB_Qui mWD_LIB_Qui = new GWDLIB_Qui();

		class GWDLIB_Qui extends WDLibelle {
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setFenetreInterne(GWDFIFI_Activite_TimeLine.this.getWDFenetreInterneThis());
				super.setNom("LIB_Qui");
				super.setType(3);
				super.setLibelle("");
				super.setNote("", "");
				super.setPositionInitiale(8, 36);
				super.setTailleInitiale(304, 28);
				super.setCadrageVertical(1);
				super.setVisibleInitial(true);
				super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 3, 0, 0, 0);
				super.terminerInitialisation();
			}
		}
		public GWDLIB_Texte mWD_LIB_Texte = new GWDLIB_Texte();

		class GWDLIB_Texte extends WDLibelle {
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setFenetreInterne(GWDFIFI_Activite_TimeLine.this.getWDFenetreInterneThis());
				super.setNom("LIB_Texte");
				super.setType(3);
				super.setLibelle("");
				super.setNote("", "");
				super.setPositionInitiale(8, 64);
				super.setTailleInitiale(304, 28);
				super.setCadrageVertical(1);
				super.setVisibleInitial(true);
				super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto", -11f, 2, 0, 1f, 0f), 3, 0, 0, 0);
				super.terminerInitialisation();
			}
		}

		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIFI_Activite_TimeLine.this.getWDFenetreInterneThis());
			super.setNom("ZR_TimeLine");
			super.setType(30);
			super.setLibelle("Time Line");
			super.setNote("", "");
			// The zone starts at y 64, just below the button (y 8 + 48 = 56), and its 600 height
			// plus 64 gives the window's 664.
			super.setPositionInitiale(0, 64);
			super.setTailleInitiale(320, 600);
			super.setVisibleInitial(true);
			super.setParamAffichage(0, 0, 1, 320, 100);
			super.setCouleurCellule(0xFFBF81, -1, 0x26A0FA, 0xE3D6BC, -1);
			// Listening is enabled before the sub-objects exist, then initialiserSousObjets fills
			// the zone.
			activerEcoute();
			initialiserSousObjets();
			super.terminerInitialisation();
		}

		/**
		 * Attributes are registered first, then the row labels under the names the attributes bind
		 * to; creerAttributAuto runs last, once every control is in place.
		 */
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
			mWD_ATT_Date.initialiserObjet();
			super.ajouterAttributZR(mWD_ATT_Date);
			mWD_ATT_Qui.initialiserObjet();
			super.ajouterAttributZR(mWD_ATT_Qui);
			mWD_ATT_Texte.initialiserObjet();
			super.ajouterAttributZR(mWD_ATT_Texte);
			mWD_ATT_ID.initialiserObjet();
			super.ajouterAttributZR(mWD_ATT_ID);
			mWD_ATT_Etat.initialiserObjet();
			super.ajouterAttributZR(mWD_ATT_Etat);
			mWD_LIB_Date.initialiserObjet();
			super.ajouterChamp("LIB_Date", mWD_LIB_Date);
			mWD_LIB_Etat.initialiserObjet();
			super.ajouterChamp("LIB_Etat", mWD_LIB_Etat);
			mWD_LIB_Qui.initialiserObjet();
			super.ajouterChamp("LIB_Qui", mWD_LIB_Qui);
			mWD_LIB_Texte.initialiserObjet();
			super.ajouterChamp("LIB_Texte", mWD_LIB_Texte);
			creerAttributAuto();
		}

		/** An activity of the time line opens in its card (the first row, the company's creation, is none). */
		public void selectionLigne() {
			super.selectionLigne();
			try {
				// For example, a row whose ATT_ID is 42 opens the activities window with (42, the
				// company's ID label); a row holding 0 opens nothing.
				if (mWD_ATT_ID.opDiff(0)) {
					WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospection_Activites, new WDObjet[]{mWD_ATT_ID, GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospection_Detail.mWD_LIB_ID});
				}
			} catch (WDErreurNonFatale | WDException e) {
				e.catch_GEN();
			}
		}

		public void activerEcoute() {
			super.activerEcouteurSelection();
		}
	}

	/**
	 * Only the two top-level controls are created here; the zone's attributes and labels come from
	 * its own field initialisers.
	 */
	protected void creerChamps() {
		mWD_BTN_Etiquettes = new GWDBTN_Etiquettes();
		mWD_ZR_TimeLine = new GWDZR_TimeLine();
	}

	/**
	 * The 320 x 664 size matches the zone's width and its bottom edge.
	 */
	public void initialiserObjet() {
		super.initialiserObjet();
		super.setNom("FI_Activite_TimeLine");
		super.setNote("", "");
		super.setTailleInitiale(320, 664);
		super.setCouleurFond(16053492);
		// The window-level activerEcoute is empty, so the window itself registers no listener;
		// only its controls do.
		activerEcoute();
		mWD_BTN_Etiquettes.initialiserObjet();
		super.ajouter("BTN_Etiquettes", mWD_BTN_Etiquettes);
		mWD_ZR_TimeLine.initialiserObjet();
		super.ajouter("ZR_TimeLine", mWD_ZR_TimeLine);
		super.terminerInitialisation();
	}

	/**
	 * getProjet and getEnsemble both return the same project singleton.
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
