/*
 * Shows and edits one prospection activity of a company, kept in prospection_activite on the
 * TechnisolPerso connection. declarerGlobale stores the activity id and the company id. init then
 * opens the connection, fills the type and state combos from two queries and, when the id is not
 * 0, loads the row into the controls. The Enregistrer button runs fWD_proc_Sauve, which adds or
 * modifies the row from the controls and then closes the window. fermetureFenetre closes the
 * connection. Each input control names its column through setLiaisonFichier, and fichierVersEcran
 * and ecranVersFichier use that mapping to copy values between the row buffer and the screen.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIListe;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.combo.WDCombo;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieMultiLigne;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;

/**
 * "Activité": an activity of a company (prospection_activite on TechnisolPerso; parameters: its
 * id, 0 for a new one, and the company's id), created by and assigned to the user.
 */
public class GWDFFEN_Prospection_Activites extends WDFenetre {
	/**
	 * Navigation bar of the window; initialiserObjet attaches it with ajouterActionBar, not with
	 * ajouter like the input controls.
	 */
	public GWDACTB_ActionBar mWD_ACTB_ActionBar;

	class GWDACTB_ActionBar extends WDActionBar {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospection_Activites.this.getWDFenetreThis());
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

	public GWDSAI_Resume mWD_SAI_Resume;

	class GWDSAI_Resume extends WDChampSaisieSimple {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospection_Activites.this.getWDFenetreThis());
			// The caption rectangle (21 high) sits above the entry rectangle, which starts at 21
			// and is 33 high, so 21 + 33 = 54 matches the initial height set below.
			super.setRectLibelle(0, 0, 784, 21);
			super.setRectCompPrincipal(0, 21, 784, 33);
			super.setNom("SAI_Resume");
			super.setType(20001);
			super.setLibelle("Résumé");
			super.setNote("", "");
			super.setPositionInitiale(8, 8);
			super.setTailleInitiale(784, 54);
			super.setValeurInitiale("");
			// Bound to resume, so fichierVersEcran fills it from the row buffer and
			// ecranVersFichier writes it back; Proc_Sauve also refuses to save while it is empty.
			super.setLiaisonFichier("prospection_activite", "resume");
			super.setTypeSaisie(0);
			super.setIndication("Résumé");
			super.setVisibleInitial(true);
			super.setStyleSaisie(0, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f));
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 13947600, 5526096, -1, 2d, 2d, 0, 1, 0, null), 0, 0, 0, 0);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute() {
		}
	}
	public GWDSAI_Echeance mWD_SAI_Echeance;

	class GWDSAI_Echeance extends WDChampSaisieSimple {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospection_Activites.this.getWDFenetreThis());
			super.setRectLibelle(0, 0, 384, 21);
			super.setRectCompPrincipal(0, 21, 384, 33);
			super.setNom("SAI_Echeance");
			super.setType(20001);
			super.setLibelle("Echéance (AAAAMMJJ)");
			super.setNote("", "");
			super.setPositionInitiale(8, 194);
			super.setTailleInitiale(384, 54);
			super.setValeurInitiale("");
			// The entry takes free text (setTypeSaisie(0)) and only the summary is checked before
			// saving, so whatever is typed here reaches date_echeance as entered.
			super.setLiaisonFichier("prospection_activite", "date_echeance");
			super.setTypeSaisie(0);
			super.setIndication("Echéance (AAAAMMJJ)");
			super.setVisibleInitial(true);
			super.setStyleSaisie(0, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f));
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 13947600, 5526096, -1, 2d, 2d, 0, 1, 0, null), 0, 0, 0, 0);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute() {
		}
	}
	public GWDSAI_Notes mWD_SAI_Notes;

	/**
	 * Multi-line entry: caption 21 plus entry 99 give its 120 height, and placed at y 256 it ends
	 * at 376, just above the button at 384.
	 */
	class GWDSAI_Notes extends WDChampSaisieMultiLigne {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospection_Activites.this.getWDFenetreThis());
			super.setRectLibelle(0, 0, 784, 21);
			super.setRectCompPrincipal(0, 21, 784, 99);
			super.setNom("SAI_Notes");
			super.setType(20001);
			super.setLibelle("Notes");
			super.setNote("", "");
			super.setPositionInitiale(8, 256);
			super.setTailleInitiale(784, 120);
			super.setValeurInitiale("");
			super.setLiaisonFichier("prospection_activite", "notes");
			super.setTypeSaisie(0);
			super.setIndication("Notes");
			super.setVisibleInitial(true);
			super.setStyleSaisie(0, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f));
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 13947600, 5526096, -1, 2d, 2d, 0, 1, 0, null), 0, 0, 0, 0);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute() {
		}
	}
	public GWDCOMBO_Type mWD_COMBO_Type;

	/**
	 * Starts empty (setContenuInitial("")) and is filled in init from
	 * req_prospection_activite_type; each entry carries its type id through gLien, and
	 * setRetourneValeurProgrammation(true) makes the combo hand back that id, so the value bound
	 * to activite_type_id is the id rather than the label.
	 */
	class GWDCOMBO_Type extends WDCombo {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospection_Activites.this.getWDFenetreThis());
			super.setRectCompPrincipal(0, 2, 384, 40);
			super.setNom("COMBO_Type");
			super.setType(10002);
			super.setLibelle("Type d'activité");
			super.setNote("", "");
			super.setPositionInitiale(8, 70);
			super.setTailleInitiale(384, 44);
			super.setValeurInitiale("");
			super.setLiaisonFichier("prospection_activite", "activite_type_id");
			super.setContenuInitial("");
			super.setRetourneValeurProgrammation(true);
			super.setVisibleInitial(true);
			super.setStyleElement(0, 0xffffffff, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 40);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute() {
			// Registers the selection listener; this class overrides no selection handler, so
			// choosing an entry only changes the combo's value.
			super.activerEcouteurSelection();
		}
	}
	public GWDCOMBO_Etat mWD_COMBO_Etat;

	/**
	 * Same pattern as COMBO_Type, filled from req_prospection_etat and bound to etat_id; it sits
	 * on the same row at x 408 = 8 + 384 + 16.
	 */
	class GWDCOMBO_Etat extends WDCombo {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospection_Activites.this.getWDFenetreThis());
			super.setRectCompPrincipal(0, 2, 384, 40);
			super.setNom("COMBO_Etat");
			super.setType(10002);
			super.setLibelle("Etat");
			super.setNote("", "");
			super.setPositionInitiale(408, 70);
			super.setTailleInitiale(384, 44);
			super.setValeurInitiale("");
			super.setLiaisonFichier("prospection_activite", "etat_id");
			super.setContenuInitial("");
			super.setRetourneValeurProgrammation(true);
			super.setVisibleInitial(true);
			super.setStyleElement(0, 0xffffffff, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 40);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute() {
			super.activerEcouteurSelection();
		}
	}
	public GWDLIB_ID mWD_LIB_ID;

	/**
	 * Hidden label bound to the row's key, so the loaded id goes through fichierVersEcran and
	 * ecranVersFichier with the other bound values without being shown.
	 */
	class GWDLIB_ID extends WDLibelle {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospection_Activites.this.getWDFenetreThis());
			super.setNom("LIB_ID");
			super.setType(3);
			super.setLibelle("");
			super.setNote("", "");
			super.setPositionInitiale(736, 8);
			super.setTailleInitiale(56, 19);
			super.setCadrageVertical(1);
			super.setLiaisonFichier("prospection_activite", "idprospection_activite");
			super.setVisibleInitial(false);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 3, 0, 0, 0);
			super.terminerInitialisation();
		}
	}
	public GWDBTN_Enregistrer mWD_BTN_Enregistrer;

	class GWDBTN_Enregistrer extends WDBouton {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospection_Activites.this.getWDFenetreThis());
			super.setNom("BTN_Enregistrer");
			super.setType(4);
			super.setLibelle("Enregistrer");
			super.setNote("", "");
			super.setPositionInitiale(8, 384);
			super.setTailleInitiale(784, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * After the base click handling, runs the save procedure; framework errors raised inside
		 * go to catch_GEN instead of propagating out of the event.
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

	/** Variables globales reçues en paramètres de la fenêtre (identifiant 0 : nouvelle fiche). */
	public WDObjet vWD_gVarActiviteID = WDVarNonAllouee.ref;
	/**
	 * Company the activity belongs to; Proc_Sauve writes it into compagnieid only when adding a
	 * new row, never when modifying one.
	 */
	public WDObjet vWD_gVarCompagnieID = WDVarNonAllouee.ref;

	/**
	 * Reads the window parameters by position: 1 is the activity id and 2 the company id, and a
	 * missing one defaults to an integer 0. With p = null both are 0, which means a new activity
	 * with company 0; with p = [42, 7] the window edits activity 42 of company 7. Both are also
	 * registered by name as window globals.
	 */
	public void declarerGlobale(WDObjet[] p) {
		super.declarerGlobale(p, 2, 2);
		int nNbParam = p != null ? p.length : 0;
		vWD_gVarActiviteID = WDParametre.traiterParametre(nNbParam > 0 ? p[0] : new WDEntier4(0), 1, true, 8);
		super.ajouterVariableGlobale("gVarActiviteID", vWD_gVarActiviteID);
		vWD_gVarCompagnieID = WDParametre.traiterParametre(nNbParam > 1 ? p[1] : new WDEntier4(0), 2, true, 8);
		super.ajouterVariableGlobale("gVarCompagnieID", vWD_gVarCompagnieID);
	}

	/** On TechnisolPerso: the lists of choices, then the record. */
	public void init() {
		super.init();
		try {
			// If the connection cannot be opened, the window is closed and the method returns
			// before loading anything, so the combos stay empty.
			if (WDAPIHF.hOuvreConnexion(WDAPIHF.getConnexion("TechnisolPerso")).opEgal(false, 0)) {
				WDAPIDialogue.erreur("Connexion Internet non disponible.");
				WDAPIFenetre.ferme(WDContexte.getMaFenetre());
				return;
			}
			// Each loop reads the query from its first row and adds entries until hEnDehors
			// reports that the position is past the end; an empty result adds nothing.
			WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_activite_type"), new WDEntier4(0));
			WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_activite_type"));
			while (!WDAPIHF.hEnDehors(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_activite_type")).getBoolean()) {
				// The entry is the activite_type text followed by gLien of
				// idprospection_activite_type, so the label is what is shown and the id is the
				// value kept for the bound column.
				WDAPIListe.listeAjoute(mWD_COMBO_Type, WDAPIHF.getFichierSansCasseNiAccent("req_prospection_activite_type").getRubriqueSansCasseNiAccent("activite_type").opPlus(WDAPIDessin.gLien(WDAPIHF.getFichierSansCasseNiAccent("req_prospection_activite_type").getRubriqueSansCasseNiAccent("idprospection_activite_type").getString())).getString());
				WDAPIHF.hLitSuivant(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_activite_type"));
			}
			WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_etat"), new WDEntier4(0));
			WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_etat"));
			while (!WDAPIHF.hEnDehors(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_etat")).getBoolean()) {
				WDAPIListe.listeAjoute(mWD_COMBO_Etat, WDAPIHF.getFichierSansCasseNiAccent("req_prospection_etat").getRubriqueSansCasseNiAccent("etat").opPlus(WDAPIDessin.gLien(WDAPIHF.getFichierSansCasseNiAccent("req_prospection_etat").getRubriqueSansCasseNiAccent("idprospection_etat").getString())).getString());
				WDAPIHF.hLitSuivant(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_etat"));
			}
			// The lists are filled before the row is read so that fichierVersEcran can select the
			// stored type and state in the combos; with id 0 the controls keep their empty initial
			// values.
			if (vWD_gVarActiviteID.opDiff(0)) {
				if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("prospection_activite"), WDAPIHF.getRubriqueSansCasseNiAccent("idprospection_activite"), vWD_gVarActiviteID).getBoolean()) {
					// hLitRecherchePremier leaves the found row in the prospection_activite
					// buffer, and fichierVersEcran copies it into every control bound to that file
					// on the window instance that the project holds.
					WDAPIFenetre.fichierVersEcran(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospection_Activites, WDAPIHF.getFichierSansCasseNiAccent("prospection_activite"));
				} else {
					// The window stays open with empty controls; a later save goes through the
					// modification branch, finds no row again and shows the same message.
					WDAPIDialogue.erreur("Fiche non trouvée.");
				}
			}
		} catch (WDErreurNonFatale | WDException e) {
			e.catch_GEN();
		}
	}

	/**
	 * Closes the TechnisolPerso connection that init opens.
	 */
	public void fermetureFenetre() {
		super.fermetureFenetre();
		try {
			WDAPIHF.hFermeConnexion(WDAPIHF.getConnexion("TechnisolPerso"));
		} catch (WDErreurNonFatale | WDException e) {
			e.catch_GEN();
		}
	}

	/** Saves the record on TechnisolPerso (a new one is added), then closes the window. */
	public void fWD_proc_Sauve() {
		// initExecProcLocale is paired with finExecProcLocale in the finally block, so every
		// return below, including the early validation returns, ends the procedure context.
		initExecProcLocale("Proc_Sauve");
		try {
			// The summary is the only mandatory field; when it is empty, saving stops before any
			// database access.
			if (mWD_SAI_Resume.opEgal("", 0)) {
				WDAPIDialogue.erreur("Résumé : la saisie est obligatoire.");
				return;
			}
			// Id 0 means a new activity: hRAZ clears the buffer first so that no value from a
			// previously read row leaks into the insert, and the screen values are then copied
			// over it.
			if (vWD_gVarActiviteID.opEgal(0, 0)) {
				WDAPIHF.hRAZ(WDAPIHF.getFichierSansCasseNiAccent("prospection_activite"));
				WDAPIFenetre.ecranVersFichier(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospection_Activites, WDAPIHF.getFichierSansCasseNiAccent("prospection_activite"));
				// Columns with no control are set by hand after ecranVersFichier: the company
				// comes from the parameter, cree_le and modifie_le both get today's date, and the
				// current user held by the project becomes both the creator and the assignee.
				WDAPIHF.getFichierSansCasseNiAccent("prospection_activite").getRubriqueSansCasseNiAccent("compagnieid").setValeur(vWD_gVarCompagnieID);
				WDAPIHF.getFichierSansCasseNiAccent("prospection_activite").getRubriqueSansCasseNiAccent("cree_le").setValeur(WDAPIDate.dateDuJour());
				WDAPIHF.getFichierSansCasseNiAccent("prospection_activite").getRubriqueSansCasseNiAccent("cree_par_id").setValeur(GWDPTechnisol_Commerciaux.getInstance().vWD_gnVarUserID);
				WDAPIHF.getFichierSansCasseNiAccent("prospection_activite").getRubriqueSansCasseNiAccent("assigne_a_id").setValeur(GWDPTechnisol_Commerciaux.getInstance().vWD_gnVarUserID);
				WDAPIHF.getFichierSansCasseNiAccent("prospection_activite").getRubriqueSansCasseNiAccent("modifie_le").setValeur(WDAPIDate.dateDuJour());
				// On failure the text from hErreurInfo is shown and the window stays open, so the
				// input is kept for another attempt.
				if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("prospection_activite")).opEgal(false, 0)) {
					WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
					return;
				}
			} else {
				// The row is read again before writing so that the buffer is positioned on it;
				// hModifie updates the current row, so without this read it would target whatever
				// row was read last.
				if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("prospection_activite"), WDAPIHF.getRubriqueSansCasseNiAccent("idprospection_activite"), vWD_gVarActiviteID).opEgal(false, 0)) {
					WDAPIDialogue.erreur("Fiche non trouvée.");
					return;
				}
				// Only the bound columns and modifie_le change; compagnieid, cree_le, cree_par_id
				// and assigne_a_id keep their stored values.
				WDAPIFenetre.ecranVersFichier(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospection_Activites, WDAPIHF.getFichierSansCasseNiAccent("prospection_activite"));
				WDAPIHF.getFichierSansCasseNiAccent("prospection_activite").getRubriqueSansCasseNiAccent("modifie_le").setValeur(WDAPIDate.dateDuJour());
				if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("prospection_activite")).opEgal(false, 0)) {
					WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
					return;
				}
			}
			// Reached only after a successful add or modify; every failure above returns first and
			// leaves the window open.
			WDAPIFenetre.ferme(WDContexte.getMaFenetre());
		} catch (WDErreurNonFatale | WDException e) {
			e.catch_GEN();
		} finally {
			finExecProcLocale();
		}
	}

	/**
	 * Only creates the control objects; initialiserObjet dereferences each of these fields, so it
	 * depends on this having run first.
	 */
	protected void creerChamps() {
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
		mWD_SAI_Resume = new GWDSAI_Resume();
		mWD_SAI_Echeance = new GWDSAI_Echeance();
		mWD_SAI_Notes = new GWDSAI_Notes();
		mWD_COMBO_Type = new GWDCOMBO_Type();
		mWD_COMBO_Etat = new GWDCOMBO_Etat();
		mWD_LIB_ID = new GWDLIB_ID();
		mWD_BTN_Enregistrer = new GWDBTN_Enregistrer();
	}

	/**
	 * Configures the window, then initialises each control and registers it with ajouter under the
	 * same name the control gives itself in setNom.
	 */
	public void initialiserObjet() {
		super.setNom("FEN_Prospection_Activites");
		super.setType(1);
		super.setNote("", "");
		super.setCouleurFond(16053492);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(800, 706);
		super.setTitre("Activité");
		super.setVisibleInitial(true);
		activerEcoute();
		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);
		mWD_SAI_Resume.initialiserObjet();
		super.ajouter("SAI_Resume", mWD_SAI_Resume);
		mWD_SAI_Echeance.initialiserObjet();
		super.ajouter("SAI_Echeance", mWD_SAI_Echeance);
		mWD_SAI_Notes.initialiserObjet();
		super.ajouter("SAI_Notes", mWD_SAI_Notes);
		mWD_COMBO_Type.initialiserObjet();
		super.ajouter("COMBO_Type", mWD_COMBO_Type);
		mWD_COMBO_Etat.initialiserObjet();
		super.ajouter("COMBO_Etat", mWD_COMBO_Etat);
		mWD_LIB_ID.initialiserObjet();
		super.ajouter("LIB_ID", mWD_LIB_ID);
		mWD_BTN_Enregistrer.initialiserObjet();
		super.ajouter("BTN_Enregistrer", mWD_BTN_Enregistrer);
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
	 * The window always opens maximized.
	 */
	public boolean isMaximisee() {
		return true;
	}

	public String getNomGabarit() {
		return "210 GENFLAT#WM";
	}

	/**
	 * Hosting activity; it returns the window instance held by the project singleton, the same
	 * instance that init and Proc_Sauve pass to fichierVersEcran and ecranVersFichier.
	 */
	public static class WDActiviteFenetre extends WDActivite {
		protected WDFenetre getFenetre() {
			return GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospection_Activites;
		}
	}
}
