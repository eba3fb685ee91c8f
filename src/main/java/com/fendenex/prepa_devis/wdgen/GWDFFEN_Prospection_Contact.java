/*
 * Shows and edits one contact of a company, kept in prospection_client on the TechnisolPerso
 * connection. The window takes two parameters: the contact id, where 0 means a new contact, and
 * the company id. init opens the connection, fills the function combo from
 * req_prospection_fonction and loads the contact into the bound controls. The Enregistrer button
 * calls fWD_proc_Sauve, which inserts or updates the row from the controls and then closes the
 * window. fermetureFenetre closes the connection.
 */
package com.fendenex.prepa_devis.wdgen;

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
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;

/**
 * "Contact": a contact of a company (prospection_client on TechnisolPerso; parameters: its id, 0
 * for a new one, and the company's id).
 */
public class GWDFFEN_Prospection_Contact extends WDFenetre {
	public GWDACTB_ActionBar mWD_ACTB_ActionBar;

	class GWDACTB_ActionBar extends WDActionBar {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospection_Contact.this.getWDFenetreThis());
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
	 * Left half of the first row (x 8, width 384), with Prénom in the right half at x 408;
	 * Proc_Sauve refuses to save while this field is empty.
	 */
	public GWDSAI_Nom mWD_SAI_Nom;

	class GWDSAI_Nom extends WDChampSaisieSimple {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospection_Contact.this.getWDFenetreThis());
			super.setRectLibelle(0, 0, 384, 21);
			super.setRectCompPrincipal(0, 21, 384, 33);
			super.setNom("SAI_Nom");
			super.setType(20001);
			super.setLibelle("Nom");
			super.setNote("", "");
			super.setPositionInitiale(8, 8);
			super.setTailleInitiale(384, 54);
			super.setValeurInitiale("");
			// Bound to nom, so fichierVersEcran fills it in init and ecranVersFichier writes it
			// back in Proc_Sauve.
			super.setLiaisonFichier("prospection_client", "nom");
			super.setTypeSaisie(0);
			super.setIndication("Nom");
			super.setVisibleInitial(true);
			super.setStyleSaisie(0, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f));
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 13947600, 5526096, -1, 2d, 2d, 0, 1, 0, null), 0, 0, 0, 0);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute() {
		}
	}
	public GWDSAI_Prenom mWD_SAI_Prenom;

	class GWDSAI_Prenom extends WDChampSaisieSimple {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospection_Contact.this.getWDFenetreThis());
			super.setRectLibelle(0, 0, 384, 21);
			super.setRectCompPrincipal(0, 21, 384, 33);
			super.setNom("SAI_Prenom");
			super.setType(20001);
			super.setLibelle("Prénom");
			super.setNote("", "");
			super.setPositionInitiale(408, 8);
			super.setTailleInitiale(384, 54);
			super.setValeurInitiale("");
			super.setLiaisonFichier("prospection_client", "prenom");
			super.setTypeSaisie(0);
			super.setIndication("Prénom");
			super.setVisibleInitial(true);
			super.setStyleSaisie(0, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f));
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 13947600, 5526096, -1, 2d, 2d, 0, 1, 0, null), 0, 0, 0, 0);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute() {
		}
	}
	public GWDSAI_Telephone mWD_SAI_Telephone;

	class GWDSAI_Telephone extends WDChampSaisieSimple {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospection_Contact.this.getWDFenetreThis());
			super.setRectLibelle(0, 0, 384, 21);
			super.setRectCompPrincipal(0, 21, 384, 33);
			super.setNom("SAI_Telephone");
			super.setType(20001);
			super.setLibelle("Téléphone");
			super.setNote("", "");
			super.setPositionInitiale(8, 70);
			super.setTailleInitiale(384, 54);
			super.setValeurInitiale("");
			// Free text entry (setTypeSaisie(0)); before saving, only the name is checked, so the
			// number is stored as typed.
			super.setLiaisonFichier("prospection_client", "telephone");
			super.setTypeSaisie(0);
			super.setIndication("Téléphone");
			super.setVisibleInitial(true);
			super.setStyleSaisie(0, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f));
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 13947600, 5526096, -1, 2d, 2d, 0, 1, 0, null), 0, 0, 0, 0);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute() {
		}
	}
	public GWDSAI_Mobile mWD_SAI_Mobile;

	class GWDSAI_Mobile extends WDChampSaisieSimple {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospection_Contact.this.getWDFenetreThis());
			super.setRectLibelle(0, 0, 384, 21);
			super.setRectCompPrincipal(0, 21, 384, 33);
			super.setNom("SAI_Mobile");
			super.setType(20001);
			super.setLibelle("Mobile");
			super.setNote("", "");
			super.setPositionInitiale(408, 70);
			super.setTailleInitiale(384, 54);
			super.setValeurInitiale("");
			super.setLiaisonFichier("prospection_client", "mobile");
			super.setTypeSaisie(0);
			super.setIndication("Mobile");
			super.setVisibleInitial(true);
			super.setStyleSaisie(0, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f));
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 13947600, 5526096, -1, 2d, 2d, 0, 1, 0, null), 0, 0, 0, 0);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute() {
		}
	}
	public GWDSAI_Email mWD_SAI_Email;

	/**
	 * Spans the full width, 784 = 2 × 384 + 16, on its own row at y 132 = 70 + 54 + 8.
	 */
	class GWDSAI_Email extends WDChampSaisieSimple {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospection_Contact.this.getWDFenetreThis());
			super.setRectLibelle(0, 0, 784, 21);
			super.setRectCompPrincipal(0, 21, 784, 33);
			super.setNom("SAI_Email");
			super.setType(20001);
			super.setLibelle("Email");
			super.setNote("", "");
			super.setPositionInitiale(8, 132);
			super.setTailleInitiale(784, 54);
			super.setValeurInitiale("");
			super.setLiaisonFichier("prospection_client", "email");
			super.setTypeSaisie(0);
			super.setIndication("Email");
			super.setVisibleInitial(true);
			super.setStyleSaisie(0, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f));
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 13947600, 5526096, -1, 2d, 2d, 0, 1, 0, null), 0, 0, 0, 0);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute() {
		}
	}
	public GWDCOMBO_Fonction mWD_COMBO_Fonction;

	/**
	 * Bound to titre_id but filled from req_prospection_fonction. Each entry's value is the
	 * idprospection_titre attached with gLien, and setRetourneValeurProgrammation(true) makes the
	 * combo return that value instead of its label.
	 */
	class GWDCOMBO_Fonction extends WDCombo {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospection_Contact.this.getWDFenetreThis());
			super.setRectCompPrincipal(0, 2, 784, 40);
			super.setNom("COMBO_Fonction");
			super.setType(10002);
			super.setLibelle("Fonction");
			super.setNote("", "");
			super.setPositionInitiale(8, 194);
			super.setTailleInitiale(784, 44);
			super.setValeurInitiale("");
			super.setLiaisonFichier("prospection_client", "titre_id");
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
	 * Hidden label bound to idprospection_client, so the loaded key goes through the
	 * screen-to-file copies without being shown.
	 */
	class GWDLIB_ID extends WDLibelle {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospection_Contact.this.getWDFenetreThis());
			super.setNom("LIB_ID");
			super.setType(3);
			super.setLibelle("");
			super.setNote("", "");
			super.setPositionInitiale(736, 8);
			super.setTailleInitiale(56, 19);
			super.setCadrageVertical(1);
			super.setLiaisonFichier("prospection_client", "idprospection_client");
			super.setVisibleInitial(false);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 3, 0, 0, 0);
			super.terminerInitialisation();
		}
	}
	public GWDBTN_Enregistrer mWD_BTN_Enregistrer;

	class GWDBTN_Enregistrer extends WDBouton {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospection_Contact.this.getWDFenetreThis());
			super.setNom("BTN_Enregistrer");
			super.setType(4);
			super.setLibelle("Enregistrer");
			super.setNote("", "");
			// Placed below the combo: 194 + 44 + 8 = 246.
			super.setPositionInitiale(8, 246);
			super.setTailleInitiale(784, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * Calls the save procedure after the base click handling; framework errors inside are
		 * handled by catch_GEN rather than propagating.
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
	public WDObjet vWD_gVarContactID = WDVarNonAllouee.ref;
	/**
	 * Company of the contact; Proc_Sauve writes it into compagnieid only on insert.
	 */
	public WDObjet vWD_gVarCompagnieID = WDVarNonAllouee.ref;

	/**
	 * Parameter 1 is the contact id and parameter 2 the company id, and each defaults to an
	 * integer 0 when absent. With p = [15, 3] the window edits contact 15 of company 3; with no
	 * parameters it creates a contact for company 0.
	 */
	public void declarerGlobale(WDObjet[] p) {
		super.declarerGlobale(p, 2, 2);
		int nNbParam = p != null ? p.length : 0;
		vWD_gVarContactID = WDParametre.traiterParametre(nNbParam > 0 ? p[0] : new WDEntier4(0), 1, true, 8);
		super.ajouterVariableGlobale("gVarContactID", vWD_gVarContactID);
		vWD_gVarCompagnieID = WDParametre.traiterParametre(nNbParam > 1 ? p[1] : new WDEntier4(0), 2, true, 8);
		super.ajouterVariableGlobale("gVarCompagnieID", vWD_gVarCompagnieID);
	}

	/** On TechnisolPerso: the lists of choices, then the record. */
	public void init() {
		super.init();
		try {
			// On a failed connection the window is closed at once and nothing is loaded.
			if (WDAPIHF.hOuvreConnexion(WDAPIHF.getConnexion("TechnisolPerso")).opEgal(false, 0)) {
				WDAPIDialogue.erreur("Connexion Internet non disponible.");
				WDAPIFenetre.ferme(WDContexte.getMaFenetre());
				return;
			}
			// Reads the query from its first row until hEnDehors reports the position past the
			// end; with no rows the combo stays empty.
			WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_fonction"), new WDEntier4(0));
			WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_fonction"));
			while (!WDAPIHF.hEnDehors(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_fonction")).getBoolean()) {
				// The displayed text is the titre column, and the id attached through gLien is
				// what the combo yields for titre_id.
				WDAPIListe.listeAjoute(mWD_COMBO_Fonction, WDAPIHF.getFichierSansCasseNiAccent("req_prospection_fonction").getRubriqueSansCasseNiAccent("titre").opPlus(WDAPIDessin.gLien(WDAPIHF.getFichierSansCasseNiAccent("req_prospection_fonction").getRubriqueSansCasseNiAccent("idprospection_titre").getString())).getString());
				WDAPIHF.hLitSuivant(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_fonction"));
			}
			// The combo is filled before the row is read so that fichierVersEcran can select the
			// stored function; with id 0 the controls stay empty.
			if (vWD_gVarContactID.opDiff(0)) {
				if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("prospection_client"), WDAPIHF.getRubriqueSansCasseNiAccent("idprospection_client"), vWD_gVarContactID).getBoolean()) {
					// Copies the row just found into the bound controls of the window instance
					// that the project holds.
					WDAPIFenetre.fichierVersEcran(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospection_Contact, WDAPIHF.getFichierSansCasseNiAccent("prospection_client"));
				} else {
					// The controls stay empty; a later save takes the modification branch and
					// reports the same missing row.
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
		// Paired with finExecProcLocale in finally, so each early return still ends the procedure
		// context.
		initExecProcLocale("Proc_Sauve");
		try {
			// The name is the only mandatory field; when it is empty, saving stops before touching
			// the database.
			if (mWD_SAI_Nom.opEgal("", 0)) {
				WDAPIDialogue.erreur("Nom : la saisie est obligatoire.");
				return;
			}
			// Id 0 means an insert: hRAZ empties the buffer so that values from the last read row
			// are not carried into the new one, and the controls are copied in afterwards.
			if (vWD_gVarContactID.opEgal(0, 0)) {
				WDAPIHF.hRAZ(WDAPIHF.getFichierSansCasseNiAccent("prospection_client"));
				WDAPIFenetre.ecranVersFichier(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospection_Contact, WDAPIHF.getFichierSansCasseNiAccent("prospection_client"));
				// The company is the only column set by hand, since it has no control; no creation
				// date or user is recorded for a contact.
				WDAPIHF.getFichierSansCasseNiAccent("prospection_client").getRubriqueSansCasseNiAccent("compagnieid").setValeur(vWD_gVarCompagnieID);
				// On failure hErreurInfo's text is shown and the window stays open with the input
				// intact.
				if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("prospection_client")).opEgal(false, 0)) {
					WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
					return;
				}
			} else {
				// Re-reading positions the buffer on this contact so that hModifie updates it
				// rather than whatever row was read last.
				if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("prospection_client"), WDAPIHF.getRubriqueSansCasseNiAccent("idprospection_client"), vWD_gVarContactID).opEgal(false, 0)) {
					WDAPIDialogue.erreur("Fiche non trouvée.");
					return;
				}
				// Overwrites the bound columns from the controls; compagnieid is not bound to any
				// control, so it keeps its stored value.
				WDAPIFenetre.ecranVersFichier(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospection_Contact, WDAPIHF.getFichierSansCasseNiAccent("prospection_client"));
				if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("prospection_client")).opEgal(false, 0)) {
					WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
					return;
				}
			}
			// Reached only after a successful insert or update.
			WDAPIFenetre.ferme(WDContexte.getMaFenetre());
		} catch (WDErreurNonFatale | WDException e) {
			e.catch_GEN();
		} finally {
			finExecProcLocale();
		}
	}

	/**
	 * Creates the control objects only; initialiserObjet dereferences these fields, so it depends
	 * on this having run first.
	 */
	protected void creerChamps() {
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
		mWD_SAI_Nom = new GWDSAI_Nom();
		mWD_SAI_Prenom = new GWDSAI_Prenom();
		mWD_SAI_Telephone = new GWDSAI_Telephone();
		mWD_SAI_Mobile = new GWDSAI_Mobile();
		mWD_SAI_Email = new GWDSAI_Email();
		mWD_COMBO_Fonction = new GWDCOMBO_Fonction();
		mWD_LIB_ID = new GWDLIB_ID();
		mWD_BTN_Enregistrer = new GWDBTN_Enregistrer();
	}

	/**
	 * Sets up the window, then initialises each control before registering it with ajouter under
	 * the name it gives itself in setNom.
	 */
	public void initialiserObjet() {
		super.setNom("FEN_Prospection_Contact");
		super.setType(1);
		super.setNote("", "");
		super.setCouleurFond(16053492);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(800, 706);
		super.setTitre("Contact");
		super.setVisibleInitial(true);
		activerEcoute();
		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);
		mWD_SAI_Nom.initialiserObjet();
		super.ajouter("SAI_Nom", mWD_SAI_Nom);
		mWD_SAI_Prenom.initialiserObjet();
		super.ajouter("SAI_Prenom", mWD_SAI_Prenom);
		mWD_SAI_Telephone.initialiserObjet();
		super.ajouter("SAI_Telephone", mWD_SAI_Telephone);
		mWD_SAI_Mobile.initialiserObjet();
		super.ajouter("SAI_Mobile", mWD_SAI_Mobile);
		mWD_SAI_Email.initialiserObjet();
		super.ajouter("SAI_Email", mWD_SAI_Email);
		mWD_COMBO_Fonction.initialiserObjet();
		super.ajouter("COMBO_Fonction", mWD_COMBO_Fonction);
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
	 * Hosting activity; it returns the project's window instance, the same one that init and
	 * Proc_Sauve pass to fichierVersEcran and ecranVersFichier.
	 */
	public static class WDActiviteFenetre extends WDActivite {
		protected WDFenetre getFenetre() {
			return GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospection_Contact;
		}
	}
}
