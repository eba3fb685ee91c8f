/*
 * Creates or edits one row of the niveau_entete file for a prospect, and gives access to that
 * level's points, articles and photo. The window takes the prospect id and the level id as
 * parameters, and a level id of 0 means the level is new. init fills the name and totals of an
 * existing level. The Save button runs fWD_proc_Sauve, which inserts the row and copies its new
 * key into gVarNiveauID, or reads the existing row and modifies it. Every other button reads that
 * shared gVarNiveauID and acts only once it is non-zero, so a level must be saved before anything
 * can be attached to it.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIToast;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDChampFenetreInterne;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;

/**
 * "Niveau": a floor level of a prospect (parameters: the prospect's id, the level's, 0 for a new
 * one), named from the room list (FI_Piece_Liste), with its survey points and its articles.
 */
public class GWDFFEN_Niveau_Entete_Ajout extends WDFenetre {
	public GWDACTB_ActionBar mWD_ACTB_ActionBar;

	class GWDACTB_ActionBar extends WDActionBar {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Niveau_Entete_Ajout.this.getWDFenetreThis());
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
	 * Holds the level name. fWD_proc_Sauve refuses an empty value before writing anything, and
	 * init fills it only when an existing row is found.
	 */
	public GWDSAI_Nom mWD_SAI_Nom;

	class GWDSAI_Nom extends WDChampSaisieSimple {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Niveau_Entete_Ajout.this.getWDFenetreThis());
			super.setRectLibelle(0, 0, 784, 21);
			super.setRectCompPrincipal(0, 21, 784, 33);
			super.setNom("SAI_Nom");
			super.setType(20001);
			super.setLibelle("Nom du Niveau");
			super.setNote("", "");
			super.setPositionInitiale(8, 8);
			super.setTailleInitiale(784, 54);
			super.setValeurInitiale("");
			super.setTypeSaisie(0);
			super.setIndication("Nom du Niveau");
			super.setVisibleInitial(true);
			super.setStyleSaisie(0, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f));
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 13947600, 5526096, -1, 2d, 2d, 0, 1, 0, null), 0, 0, 0, 0);
			// activerEcoute is empty here, so no event handler is attached to the name field.
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute() {
		}
	}

	/**
	 * Starts empty and is filled only by fWD_proc_Totaux, which clears it on every call.
	 */
	public GWDLIB_Totaux mWD_LIB_Totaux;

	class GWDLIB_Totaux extends WDLibelle {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Niveau_Entete_Ajout.this.getWDFenetreThis());
			super.setNom("LIB_Totaux");
			super.setType(3);
			super.setLibelle("");
			super.setNote("", "");
			super.setPositionInitiale(8, 70);
			super.setTailleInitiale(784, 28);
			super.setCadrageVertical(1);
			super.setVisibleInitial(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 3, 0, 0, 0);
			super.terminerInitialisation();
		}
	}

	public GWDBTN_Enregistrer mWD_BTN_Enregistrer;

	class GWDBTN_Enregistrer extends WDBouton {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Niveau_Entete_Ajout.this.getWDFenetreThis());
			super.setNom("BTN_Enregistrer");
			super.setType(4);
			super.setLibelle("Enregistrer");
			super.setNote("", "");
			super.setPositionInitiale(8, 106);
			super.setTailleInitiale(254, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * The save runs inside try/catch so that a database or runtime error is handed to
		 * catch_GEN instead of leaving the click handler.
		 */
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			try {
				fWD_proc_Sauve();
			} catch (WDErreurNonFatale | WDException e) {
				e.catch_GEN();
			}
		}

		public void activerEcoute() {
			super.activerEcouteurClic();
		}
	}

	public GWDBTN_Points mWD_BTN_Points;

	class GWDBTN_Points extends WDBouton {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Niveau_Entete_Ajout.this.getWDFenetreThis());
			super.setNom("BTN_Points");
			super.setType(4);
			super.setLibelle("Points");
			super.setNote("", "");
			super.setPositionInitiale(270, 106);
			super.setTailleInitiale(254, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			activerEcoute();
			super.terminerInitialisation();
		}

		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			try {
				// The points need the level's id: a new level is saved first.
				if (vWD_gVarNiveauID.opEgal(0, 0)) {
					fWD_proc_Sauve();
				}
				// This is tested again rather than using else: if fWD_proc_Sauve returned early
				// because the name was empty or hAjoute failed, the id is still 0 and the points
				// window is not opened.
				if (vWD_gVarNiveauID.opDiff(0)) {
					// The parameters are, in order, a literal 0, the level id and the prospect id.
					WDAPIFenetre.ouvre(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Niveau_Ajout_Point, new WDObjet[]{new WDEntier4(0), vWD_gVarNiveauID, vWD_gVarProspectID});
					// This runs only after ouvre returns, so the totals label re-reads the row
					// after the points window has had its chance to change epaisseur and
					// point_qte.
					fWD_proc_Totaux();
				}
			} catch (WDErreurNonFatale | WDException e) {
				e.catch_GEN();
			}
		}

		public void activerEcoute() {
			super.activerEcouteurClic();
		}
	}

	public GWDBTN_Articles mWD_BTN_Articles;

	class GWDBTN_Articles extends WDBouton {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Niveau_Entete_Ajout.this.getWDFenetreThis());
			super.setNom("BTN_Articles");
			super.setType(4);
			super.setLibelle("Articles");
			super.setNote("", "");
			super.setPositionInitiale(532, 106);
			super.setTailleInitiale(260, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			activerEcoute();
			super.terminerInitialisation();
		}

		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			try {
				// Unlike Points, this does not save first: while the level is new (id 0), the
				// click does nothing.
				if (vWD_gVarNiveauID.opDiff(0)) {
					// The articles window receives only the level id and opens with ouvreFille,
					// and this handler does not refresh anything afterwards.
					WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Niveau_Entete_Ajout_2, new WDObjet[]{vWD_gVarNiveauID});
				}
			} catch (WDErreurNonFatale | WDException e) {
				e.catch_GEN();
			}
		}

		public void activerEcoute() {
			super.activerEcouteurClic();
		}
	}

	public GWDBTN_Photo mWD_BTN_Photo;

	class GWDBTN_Photo extends WDBouton {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Niveau_Entete_Ajout.this.getWDFenetreThis());
			super.setNom("BTN_Photo");
			super.setType(4);
			super.setLibelle("Photo");
			super.setNote("", "");
			super.setPositionInitiale(8, 642);
			super.setTailleInitiale(784, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			activerEcoute();
			super.terminerInitialisation();
		}

		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			try {
				// The photo window also stays closed until the level has an id.
				if (vWD_gVarNiveauID.opDiff(0)) {
					// The photo window receives the prospect id, the level id and the name field
					// itself, in that order.
					WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Photo, new WDObjet[]{vWD_gVarProspectID, vWD_gVarNiveauID, mWD_SAI_Nom});
				}
			} catch (WDErreurNonFatale | WDException e) {
				e.catch_GEN();
			}
		}

		public void activerEcoute() {
			super.activerEcouteurClic();
		}
	}

	public GWDCFI_Piece mWD_CFI_Piece;

	class GWDCFI_Piece extends WDChampFenetreInterne {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Niveau_Entete_Ajout.this.getWDFenetreThis());
			super.setNom("CFI_Piece");
			super.setType(31);
			super.setNote("", "");
			super.setPositionInitiale(0, 162);
			super.setTailleInitiale(320, 480);
			super.setVisibleInitial(true);
			// The room list is an internal window placed below the buttons, and no code in this
			// class reads from it or writes to it.
			super.setFenetreInterne("FI_Piece_Liste");
			super.terminerInitialisation();
		}
	}

	/** Variables globales gVarProspectID et gVarNiveauID, reçues en paramètres de la fenêtre (niveau 0 : nouveau niveau). */
	public WDObjet vWD_gVarProspectID = WDVarNonAllouee.ref;
	public WDObjet vWD_gVarNiveauID = WDVarNonAllouee.ref;

	/**
	 * A parameter that is missing falls back to a WDEntier4(0). For example, opening with the
	 * single value 42 gives prospect 42 and level 0, so the window works in new-level mode.
	 */
	public void declarerGlobale(WDObjet[] p) {
		super.declarerGlobale(p, 1, 2);
		int nNbParam = p != null ? p.length : 0;
		vWD_gVarProspectID = WDParametre.traiterParametre(nNbParam > 0 ? p[0] : new WDEntier4(0), 1, true, 8);
		vWD_gVarNiveauID = WDParametre.traiterParametre(nNbParam > 1 ? p[1] : new WDEntier4(0), 2, true, 8);
		// Registered under these names so that the parameters can be reached as the window's
		// global variables.
		super.ajouterVariableGlobale("gVarProspectID", vWD_gVarProspectID);
		super.ajouterVariableGlobale("gVarNiveauID", vWD_gVarNiveauID);
	}

	/** An existing level shows its name and totals; a new one waits for its room. */
	public void init() {
		super.init();
		try {
			// A level id of 0 skips the read, so the name stays empty for a new level. An id with
			// no matching row also leaves it empty, without any error.
			if (vWD_gVarNiveauID.opDiff(0)) {
				if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("niveau_entete"), WDAPIHF.getRubriqueSansCasseNiAccent("idniveau_entete"), vWD_gVarNiveauID).getBoolean()) {
					mWD_SAI_Nom.setValeur(WDAPIHF.getFichierSansCasseNiAccent("niveau_entete").getRubriqueSansCasseNiAccent("nom"));
				}
			}
			// Called in both cases. For a new level it only clears the totals label.
			fWD_proc_Totaux();
		} catch (WDErreurNonFatale | WDException e) {
			e.catch_GEN();
		}
	}

	/** Saves the level of the prospect under the name typed or chosen. */
	public void fWD_proc_Sauve() {
		// Every initExecProcLocale is paired with the finExecProcLocale in the finally block,
		// which also runs on the early returns below.
		initExecProcLocale("Proc_Sauve");
		try {
			// An empty name stops the save before any record buffer is touched, and gVarNiveauID
			// stays unchanged.
			if (mWD_SAI_Nom.opEgal("", 0)) {
				WDAPIDialogue.erreur("Le nom du niveau est obligatoire.");
				return;
			}
			// Insert when the level is new, otherwise update the row found by its key.
			if (vWD_gVarNiveauID.opEgal(0, 0)) {
				// hRAZ clears the record buffer, so values left over from a row read earlier (by
				// init or fWD_proc_Totaux) cannot be carried into the new row.
				WDAPIHF.hRAZ(WDAPIHF.getFichierSansCasseNiAccent("niveau_entete"));
				WDAPIHF.getFichierSansCasseNiAccent("niveau_entete").getRubriqueSansCasseNiAccent("prospect_id").setValeur(vWD_gVarProspectID);
				// devis_id and export are written as 0. export is also reset to 0 in the update
				// branch, so every save sets it back to 0.
				WDAPIHF.getFichierSansCasseNiAccent("niveau_entete").getRubriqueSansCasseNiAccent("devis_id").setValeur(0);
				WDAPIHF.getFichierSansCasseNiAccent("niveau_entete").getRubriqueSansCasseNiAccent("nom").setValeur(mWD_SAI_Nom);
				WDAPIHF.getFichierSansCasseNiAccent("niveau_entete").getRubriqueSansCasseNiAccent("export").setValeur(0);
				// The owner is taken from the project-wide user id, not from a parameter of this
				// window.
				WDAPIHF.getFichierSansCasseNiAccent("niveau_entete").getRubriqueSansCasseNiAccent("user_id").setValeur(GWDPTechnisol_Commerciaux.getInstance().vWD_gnVarUserID);
				// On failure the error text from hErreurInfo is shown and the id stays 0, so the
				// Points button will not open its window.
				if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("niveau_entete")).opEgal(false, 0)) {
					WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
					return;
				}
				// The key assigned by hAjoute is read back from the buffer into gVarNiveauID. For
				// example, if the new row gets 57, the next click on Save takes the update branch
				// for 57, and Points, Articles and Photo start working.
				vWD_gVarNiveauID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("niveau_entete").getRubriqueSansCasseNiAccent("idniveau_entete"));
			} else {
				// The row is re-read first so that the buffer holds this level, because hModifie
				// writes back whatever is currently in the buffer.
				if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("niveau_entete"), WDAPIHF.getRubriqueSansCasseNiAccent("idniveau_entete"), vWD_gVarNiveauID).opEgal(false, 0)) {
					WDAPIDialogue.erreur("Niveau non trouvé.");
					return;
				}
				WDAPIHF.getFichierSansCasseNiAccent("niveau_entete").getRubriqueSansCasseNiAccent("nom").setValeur(mWD_SAI_Nom);
				WDAPIHF.getFichierSansCasseNiAccent("niveau_entete").getRubriqueSansCasseNiAccent("export").setValeur(0);
				WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("niveau_entete"));
			}
			// Shown after either branch completes. The early returns above skip it.
			WDAPIToast.toastAffiche("Niveau enregistré", 0, 1, 1);
		} catch (WDErreurNonFatale | WDException e) {
			e.catch_GEN();
		} finally {
			finExecProcLocale();
		}
	}

	/** The level's totals, as FEN_Niveau_Ajout_Point writes them: average thickness and number of points. */
	public void fWD_proc_Totaux() {
		initExecProcLocale("Proc_Totaux");
		try {
			// Cleared first so that stale totals disappear when the id is 0 or the row cannot be
			// found.
			mWD_LIB_Totaux.setValeur("");
			// The && short-circuits, so no read is made while the id is 0. The read also moves the
			// niveau_entete buffer onto this level's row.
			if (vWD_gVarNiveauID.opDiff(0) && WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("niveau_entete"), WDAPIHF.getRubriqueSansCasseNiAccent("idniveau_entete"), vWD_gVarNiveauID).getBoolean()) {
				// With epaisseur 12 and point_qte 5 this gives "Epaisseur moyenne : 12 mm   Points
				// : 5". Both values are shown as stored, without any calculation here.
				mWD_LIB_Totaux.setValeur(new WDChaineU("Epaisseur moyenne : ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("niveau_entete").getRubriqueSansCasseNiAccent("epaisseur")).opPlus(" mm   Points : ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("niveau_entete").getRubriqueSansCasseNiAccent("point_qte")));
			}
		} catch (WDErreurNonFatale | WDException e) {
			e.catch_GEN();
		} finally {
			finExecProcLocale();
		}
	}

	/**
	 * The fields must be built here before initialiserObjet runs, because that method calls
	 * initialiserObjet on each of them.
	 */
	protected void creerChamps() {
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
		mWD_SAI_Nom = new GWDSAI_Nom();
		mWD_LIB_Totaux = new GWDLIB_Totaux();
		mWD_BTN_Enregistrer = new GWDBTN_Enregistrer();
		mWD_BTN_Points = new GWDBTN_Points();
		mWD_BTN_Articles = new GWDBTN_Articles();
		mWD_CFI_Piece = new GWDCFI_Piece();
		mWD_BTN_Photo = new GWDBTN_Photo();
	}

	/**
	 * Each control is initialised before it is added with ajouter, and terminerInitialisation
	 * comes last, after all controls have been added.
	 */
	public void initialiserObjet() {
		super.setNom("FEN_Niveau_Entete_Ajout");
		super.setType(1);
		super.setNote("", "");
		super.setCouleurFond(16053492);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(800, 706);
		super.setTitre("Niveau");
		super.setVisibleInitial(true);
		activerEcoute();
		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);
		mWD_SAI_Nom.initialiserObjet();
		super.ajouter("SAI_Nom", mWD_SAI_Nom);
		mWD_LIB_Totaux.initialiserObjet();
		super.ajouter("LIB_Totaux", mWD_LIB_Totaux);
		mWD_BTN_Enregistrer.initialiserObjet();
		super.ajouter("BTN_Enregistrer", mWD_BTN_Enregistrer);
		mWD_BTN_Points.initialiserObjet();
		super.ajouter("BTN_Points", mWD_BTN_Points);
		mWD_BTN_Articles.initialiserObjet();
		super.ajouter("BTN_Articles", mWD_BTN_Articles);
		mWD_CFI_Piece.initialiserObjet();
		super.ajouter("CFI_Piece", mWD_CFI_Piece);
		mWD_BTN_Photo.initialiserObjet();
		super.ajouter("BTN_Photo", mWD_BTN_Photo);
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

	/**
	 * Returns true, so the window is always maximised.
	 */
	public boolean isMaximisee() {
		return true;
	}

	public String getNomGabarit() {
		return "210 GENFLAT#WM";
	}

	/**
	 * The activity hands back the window instance held by the project singleton, the same one that
	 * other windows pass to ouvre.
	 */
	public static class WDActiviteFenetre extends WDActivite {
		protected WDFenetre getFenetre() {
			return GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Niveau_Entete_Ajout;
		}
	}
}
