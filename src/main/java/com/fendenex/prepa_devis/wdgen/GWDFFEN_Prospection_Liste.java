/*
 * Shows the prospect companies read through the "TechnisolPerso" connection, using a query that
 * takes the text typed in SAI_Compagnie_Nom and the project-wide vWD_gnVarUserID. fWD_proc_Affiche
 * is the only code that puts rows into ZR_Compagnie, and three events call it: init when the
 * window opens, a click on BTN_Parcourir, and fermetureFenetreFille whenever a child window
 * closes. Selecting a row opens FEN_Prospection_Detail with that row's hidden ATT_Compagnie_ID, so
 * closing the card leads straight back into a fresh read. Fields are instantiated in creerChamps
 * and only configured and registered later in initialiserObjet, which must therefore run second.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

/**
 * "Liste Prospects": the companies the user created (req_prospection_compagnie_liste_cherche on
 * TechnisolPerso), narrowed by part of their name; a row opens its card, FEN_Prospection_Detail.
 */
public class GWDFFEN_Prospection_Liste extends WDFenetre {
	public GWDACTB_ActionBar mWD_ACTB_ActionBar;

	/**
	 * Action bar of the window; it only sets appearance and has no event code here.
	 */
	class GWDACTB_ActionBar extends WDActionBar {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospection_Liste.this.getWDFenetreThis());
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

	/**
	 * Search box; the field object itself is passed as the query's first parameter, so each read
	 * uses whatever is typed at the moment fWD_proc_Affiche runs.
	 */
	public GWDSAI_Compagnie_Nom mWD_SAI_Compagnie_Nom;

	class GWDSAI_Compagnie_Nom extends WDChampSaisieSimple {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospection_Liste.this.getWDFenetreThis());
			super.setRectCompPrincipal(0, 2, 680, 33);
			super.setNom("SAI_Compagnie_Nom");
			super.setType(20001);
			super.setLibelle("");
			super.setNote("", "");
			super.setPositionInitiale(8, 8);
			super.setTailleInitiale(680, 37);
			super.setAncrageInitial(8,1000,1000,1000,1000,0,false);
			// Starts empty, so the first read, run from init, goes out with an empty search text.
			super.setValeurInitiale("");
			super.setTypeSaisie(0);
			super.setIndication("Nom");
			super.setVisibleInitial(true);
			super.setStyleSaisie(0, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f));
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 13947600, 5526096, -1, 2d, 2d, 0, 1, 0, null), 0, 0, 0, 0);
			activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * Left empty, so typing triggers nothing; the list only changes on opening, on a click of
		 * Chercher, or after a child window closes.
		 */
		public void activerEcoute() {
		}
	}

	public GWDBTN_Parcourir mWD_BTN_Parcourir;

	class GWDBTN_Parcourir extends WDBouton {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospection_Liste.this.getWDFenetreThis());
			super.setNom("BTN_Parcourir");
			super.setType(4);
			super.setLibelle("Chercher");
			super.setNote("", "");
			super.setPositionInitiale(696, 7);
			super.setTailleInitiale(96, 38);
			super.setAncrageInitial(4,1000,1000,1000,1000,0,false);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * Runs the same refill as opening does; framework errors are handed to catch_GEN instead
		 * of leaving the handler.
		 */
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			try {
				fWD_proc_Affiche();
			} catch (WDErreurNonFatale | WDException e) {
				e.catch_GEN();
			}
		}

		public void activerEcoute() {
			// Called from initialiserObjet to register the click listener that drives
			// clicSurBoutonGauche.
			super.activerEcouteurClic();
		}
	}

	public GWDZR_Compagnie mWD_ZR_Compagnie;

	class GWDZR_Compagnie extends WDZoneRepetee {
		/**
		 * Bound to no label, so the company ID is held for each row without being shown;
		 * selectionLigne hands it to the card.
		 */
		class GWDATT_Compagnie_ID extends WDAttributZR {
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setNom("ATT_Compagnie_ID");
				super.terminerInitialisation();
			}
		}

		public GWDATT_Compagnie_ID mWD_ATT_Compagnie_ID = new GWDATT_Compagnie_ID();
		/**
		 * Bound to the value of LIB_Nom, so the nom column of each row appears in that label;
		 * Code_Postal and Ville follow the same pattern with their own labels.
		 */
		class GWDATT_Nom extends WDAttributZR {
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setNom("ATT_Nom");
				super.setChampAssocie(mWD_LIB_Nom);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				super.terminerInitialisation();
			}
		}

		public GWDATT_Nom mWD_ATT_Nom = new GWDATT_Nom();
		class GWDATT_Code_Postal extends WDAttributZR {
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setNom("ATT_Code_Postal");
				super.setChampAssocie(mWD_LIB_Code_Postal);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				super.terminerInitialisation();
			}
		}

		public GWDATT_Code_Postal mWD_ATT_Code_Postal = new GWDATT_Code_Postal();
		class GWDATT_Ville extends WDAttributZR {
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setNom("ATT_Ville");
				super.setChampAssocie(mWD_LIB_Ville);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				super.terminerInitialisation();
			}
		}

		public GWDATT_Ville mWD_ATT_Ville = new GWDATT_Ville();
		/**
		 * The labels are created when the zone object is built, before any attribute's
		 * initialiserObjet runs, so the setChampAssocie calls above never receive a null field.
		 */
		public GWDLIB_Nom mWD_LIB_Nom = new GWDLIB_Nom();

		/**
		 * Full-width name line at the top of each row; the second line holds the postal code at 8,
		 * 100 wide, and the city at 116, leaving an 8-pixel gap (8 + 100 + 8 = 116).
		 */
		class GWDLIB_Nom extends WDLibelle {
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Prospection_Liste.this.getWDFenetreThis());
				super.setNom("LIB_Nom");
				super.setType(3);
				super.setLibelle("");
				super.setNote("", "");
				super.setPositionInitiale(8, 8);
				super.setTailleInitiale(784, 28);
				super.setAncrageInitial(8,1000,1000,1000,1000,0,false);
				super.setCadrageVertical(1);
				super.setVisibleInitial(true);
				super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto", -11f, 2, 0, 1f, 0f), 3, 0, 0, 0);
				super.terminerInitialisation();
			}
		}
		public GWDLIB_Code_Postal mWD_LIB_Code_Postal = new GWDLIB_Code_Postal();

		class GWDLIB_Code_Postal extends WDLibelle {
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Prospection_Liste.this.getWDFenetreThis());
				super.setNom("LIB_Code_Postal");
				super.setType(3);
				super.setLibelle("");
				super.setNote("", "");
				super.setPositionInitiale(8, 40);
				super.setTailleInitiale(100, 24);
				super.setCadrageVertical(1);
				super.setVisibleInitial(true);
				super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 3, 0, 0, 0);
				super.terminerInitialisation();
			}
		}
		public GWDLIB_Ville mWD_LIB_Ville = new GWDLIB_Ville();

		class GWDLIB_Ville extends WDLibelle {
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Prospection_Liste.this.getWDFenetreThis());
				super.setNom("LIB_Ville");
				super.setType(3);
				super.setLibelle("");
				super.setNote("", "");
				super.setPositionInitiale(116, 40);
				super.setTailleInitiale(676, 24);
				super.setAncrageInitial(8,1000,1000,1000,1000,0,false);
				super.setCadrageVertical(1);
				super.setVisibleInitial(true);
				super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 3, 0, 0, 0);
				super.terminerInitialisation();
			}
		}

		/**
		 * Listeners are enabled first, then the attributes and labels are built and registered,
		 * and terminerInitialisation ends the sequence.
		 */
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospection_Liste.this.getWDFenetreThis());
			super.setNom("ZR_Compagnie");
			super.setType(30);
			super.setLibelle("Zone répétée");
			super.setNote("", "");
			super.setPositionInitiale(0, 53);
			super.setTailleInitiale(800, 653);
			super.setAncrageInitial(10,1000,1000,1000,1000,0,false);
			super.setVisibleInitial(true);
			super.setParamAffichage(0, 0, 1, 800, 72);
			super.setCouleurCellule(0xFFBF81, -1, 0x26A0FA, 0xE3D6BC, -1);
			activerEcoute();
			initialiserSousObjets();
			super.terminerInitialisation();
		}

		/**
		 * Attributes are registered as ID, Nom, Code_Postal, Ville, and fWD_proc_Affiche adds each
		 * row's values in that same order (idprospection_compagnie, nom, code_postal, ville); the
		 * two orders must stay in step or values land in the wrong columns.
		 */
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
			mWD_ATT_Compagnie_ID.initialiserObjet();
			super.ajouterAttributZR(mWD_ATT_Compagnie_ID);
			mWD_ATT_Nom.initialiserObjet();
			super.ajouterAttributZR(mWD_ATT_Nom);
			mWD_ATT_Code_Postal.initialiserObjet();
			super.ajouterAttributZR(mWD_ATT_Code_Postal);
			mWD_ATT_Ville.initialiserObjet();
			super.ajouterAttributZR(mWD_ATT_Ville);
			mWD_LIB_Nom.initialiserObjet();
			super.ajouterChamp("LIB_Nom", mWD_LIB_Nom);
			mWD_LIB_Code_Postal.initialiserObjet();
			super.ajouterChamp("LIB_Code_Postal", mWD_LIB_Code_Postal);
			mWD_LIB_Ville.initialiserObjet();
			super.ajouterChamp("LIB_Ville", mWD_LIB_Ville);
			creerAttributAuto();
		}

		/** A row opens the company's card. */
		public void selectionLigne() {
			super.selectionLigne();
			try {
				// The attribute for the selected row is passed as the card's parameter; when the
				// card closes, fermetureFenetreFille reads the list again.
				WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospection_Detail, new WDObjet[]{mWD_ATT_Compagnie_ID});
			} catch (WDErreurNonFatale | WDException e) {
				e.catch_GEN();
			}
		}

		public void activerEcoute() {
			// Enables selection events so that tapping a row reaches selectionLigne.
			super.activerEcouteurSelection();
		}
	}

	/** Fills the list with the user's companies whose name holds the searched text. */
	public void fWD_proc_Affiche() {
		// Opens the local-procedure context that the finally block always closes, including on the
		// early return after a failed connection.
		initExecProcLocale("Proc_Affiche");
		try {
			// Rows are cleared first so each read replaces the list instead of appending to it; if
			// the connection then fails, the list stays empty.
			WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_ZR_Compagnie);
			// A false result from hOuvreConnexion means no connection: the user sees an error, and
			// nothing is read or closed.
			if (WDAPIHF.hOuvreConnexion(WDAPIHF.getConnexion("TechnisolPerso")).opEgal(false, 0)) {
				WDAPIDialogue.erreur("Connexion Internet non disponible.");
				return;
			}
			// The query parameters go in order: the search field, then the current user's ID held
			// by the project.
			WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_compagnie_liste_cherche"), new WDEntier4(0), new WDObjet[]{mWD_SAI_Compagnie_Nom, GWDPTechnisol_Commerciaux.getInstance().vWD_gnVarUserID});
			// Read loop: position on the first record, then add a row and move on until hEnDehors
			// reports the cursor past the end; with no match the body never runs. Example: three
			// matching companies give three rows, in the query's order.
			WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_compagnie_liste_cherche"));
			while (!WDAPIHF.hEnDehors(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_compagnie_liste_cherche")).getBoolean()) {
				WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_ZR_Compagnie, new WDObjet[]{WDAPIHF.getFichierSansCasseNiAccent("req_prospection_compagnie_liste_cherche").getRubriqueSansCasseNiAccent("idprospection_compagnie"), WDAPIHF.getFichierSansCasseNiAccent("req_prospection_compagnie_liste_cherche").getRubriqueSansCasseNiAccent("nom"), WDAPIHF.getFichierSansCasseNiAccent("req_prospection_compagnie_liste_cherche").getRubriqueSansCasseNiAccent("code_postal"), WDAPIHF.getFichierSansCasseNiAccent("req_prospection_compagnie_liste_cherche").getRubriqueSansCasseNiAccent("ville")});
				WDAPIHF.hLitSuivant(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_compagnie_liste_cherche"));
			}
			// Closed only after the last record has been copied, since each row's values are read
			// from the query's current record.
			WDAPIHF.hFermeConnexion(WDAPIHF.getConnexion("TechnisolPerso"));
			// Runs on the rebuilt zone after the fill to deselect it.
			WDAPIZoneRepetee.zoneRepeteeSelectMoins(mWD_ZR_Compagnie);
		} catch (WDErreurNonFatale | WDException e) {
			e.catch_GEN();
		} finally {
			finExecProcLocale();
		}
	}

	/**
	 * Fills the list as soon as the window opens, while the search field is still empty.
	 */
	public void init() {
		super.init();
		try {
			fWD_proc_Affiche();
		} catch (WDErreurNonFatale | WDException e) {
			e.catch_GEN();
		}
	}

	/** The card may have changed, added or deleted a company: the list is read again. */
	public void fermetureFenetreFille() {
		// Runs after any child window closes, not only the card, and reads again with the current
		// search text.
		super.fermetureFenetreFille();
		try {
			fWD_proc_Affiche();
		} catch (WDErreurNonFatale | WDException e) {
			e.catch_GEN();
		}
	}

	/**
	 * Only instantiates the fields; initialiserObjet configures them and needs them to exist
	 * already.
	 */
	protected void creerChamps() {
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
		mWD_SAI_Compagnie_Nom = new GWDSAI_Compagnie_Nom();
		mWD_BTN_Parcourir = new GWDBTN_Parcourir();
		mWD_ZR_Compagnie = new GWDZR_Compagnie();
	}

	/**
	 * Fields are configured and registered from top to bottom: action bar, search box, button,
	 * then the list.
	 */
	public void initialiserObjet() {
		super.setNom("FEN_Prospection_Liste");
		super.setType(1);
		super.setNote("", "");
		super.setCouleurFond(16053492);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(800, 706);
		super.setTitre("Liste Prospects");
		super.setVisibleInitial(true);
		activerEcoute();
		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);
		mWD_SAI_Compagnie_Nom.initialiserObjet();
		super.ajouter("SAI_Compagnie_Nom", mWD_SAI_Compagnie_Nom);
		mWD_BTN_Parcourir.initialiserObjet();
		super.ajouter("BTN_Parcourir", mWD_BTN_Parcourir);
		mWD_ZR_Compagnie.initialiserObjet();
		super.ajouter("ZR_Compagnie", mWD_ZR_Compagnie);
		super.terminerInitialisation();
	}

	/**
	 * Both accessors return the single project instance, which also owns the child windows and the
	 * user ID used above.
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
	 * The activity gets its window from the project's mWD_FEN_Prospection_Liste field instead of
	 * creating one.
	 */
	public static class WDActiviteFenetre extends WDActivite {
		protected WDFenetre getFenetre() {
			return GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospection_Liste;
		}
	}
}
