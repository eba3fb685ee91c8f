/*
 * Builds a maximised detail window for one call record, with an action bar, eight read-only labels
 * stacked down the page and a close button. creerChamps constructs the controls, and
 * initialiserObjet must run after it because it dereferences every control field while configuring
 * and attaching them in order. declarerGlobale takes the call id from the opening parameters and
 * sets OK as the default return value. init depends on that id: it runs the search query and
 * copies the first row's columns into the labels. The opener gets back OK, or ERREUR when no row
 * is found. The nested activity class reaches this window through a field of the project
 * singleton.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

/**
 * "Appel": a call to return (Appel_Suivi, parameter: its id). It returns "OK", or "ERREUR" when
 * the call is not found.
 */
public class GWDFFEN_Appel_Detail extends WDFenetre {
	/**
	 * Assigned by creerChamps; it stays null until creerChamps runs.
	 */
	public GWDACTB_ActionBar mWD_ACTB_ActionBar;

	class GWDACTB_ActionBar extends WDActionBar {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Appel_Detail.this.getWDFenetreThis());
			super.setNom("ACTB_ActionBar");
			super.setNote("", "");
			// Only the left bar button is enabled here; the menu window's action bar turns both
			// off.
			super.setParamBoutonGauche(true, 1, "", "");
			super.setParamBoutonDroit(false, 0, "", "");
			super.setStyleActionBar(16777215, 14785536, true, true);
			super.setImageFond("");
			super.setStyleBarreNavigation(-16777215, 8421504);
			// The bar is 56 high, the same as in the menu window.
			super.setHauteurBarre(56);
			super.terminerInitialisation();
		}
	}

	public GWDLIB_Client_Nom mWD_LIB_Client_Nom;

	class GWDLIB_Client_Nom extends WDLibelle {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Appel_Detail.this.getWDFenetreThis());
			super.setNom("LIB_Client_Nom");
			super.setType(3);
			super.setLibelle("");
			super.setNote("", "");
			// Labels sit at x = 8 with width 784, so 8 + 784 + 8 fills the 800-wide window. The
			// rows start at y = 8 and step by 36 (28 high plus an 8 gap): 8, 44, 80, 116, 152.
			super.setPositionInitiale(8, 8);
			super.setTailleInitiale(784, 28);
			super.setCadrageVertical(1);
			super.setVisibleInitial(true);
			// Same style call as the other labels except for the font size argument, -11f here
			// against -8f elsewhere, which sets the client name apart.
			super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto", -11f, 2, 0, 1f, 0f), 3, 0, 0, 0);
			super.terminerInitialisation();
		}
	}
	public GWDLIB_Date mWD_LIB_Date;

	class GWDLIB_Date extends WDLibelle {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Appel_Detail.this.getWDFenetreThis());
			super.setNom("LIB_Date");
			super.setType(3);
			super.setLibelle("");
			super.setNote("", "");
			super.setPositionInitiale(8, 44);
			super.setTailleInitiale(784, 28);
			super.setCadrageVertical(1);
			super.setVisibleInitial(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 3, 0, 0, 0);
			super.terminerInitialisation();
		}
	}
	public GWDLIB_Adresse mWD_LIB_Adresse;

	class GWDLIB_Adresse extends WDLibelle {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Appel_Detail.this.getWDFenetreThis());
			super.setNom("LIB_Adresse");
			super.setType(3);
			super.setLibelle("");
			super.setNote("", "");
			super.setPositionInitiale(8, 80);
			super.setTailleInitiale(784, 28);
			super.setCadrageVertical(1);
			super.setVisibleInitial(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 3, 0, 0, 0);
			super.terminerInitialisation();
		}
	}
	public GWDLIB_Ville mWD_LIB_Ville;

	class GWDLIB_Ville extends WDLibelle {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Appel_Detail.this.getWDFenetreThis());
			super.setNom("LIB_Ville");
			super.setType(3);
			super.setLibelle("");
			super.setNote("", "");
			// Holds both the postal code and the city, which init joins into a single text.
			super.setPositionInitiale(8, 116);
			super.setTailleInitiale(784, 28);
			super.setCadrageVertical(1);
			super.setVisibleInitial(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 3, 0, 0, 0);
			super.terminerInitialisation();
		}
	}
	public GWDLIB_Telephone mWD_LIB_Telephone;

	class GWDLIB_Telephone extends WDLibelle {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Appel_Detail.this.getWDFenetreThis());
			super.setNom("LIB_Telephone");
			super.setType(3);
			super.setLibelle("");
			super.setNote("", "");
			// Shares the y = 152 row with the email label: each is 384 wide, and the email starts
			// at x = 408, i.e. 8 + 384 + 16.
			super.setPositionInitiale(8, 152);
			super.setTailleInitiale(384, 28);
			super.setCadrageVertical(1);
			super.setVisibleInitial(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 3, 0, 0, 0);
			super.terminerInitialisation();
		}
	}
	public GWDLIB_Email mWD_LIB_Email;

	class GWDLIB_Email extends WDLibelle {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Appel_Detail.this.getWDFenetreThis());
			super.setNom("LIB_Email");
			super.setType(3);
			super.setLibelle("");
			super.setNote("", "");
			super.setPositionInitiale(408, 152);
			super.setTailleInitiale(384, 28);
			super.setCadrageVertical(1);
			super.setVisibleInitial(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 3, 0, 0, 0);
			super.terminerInitialisation();
		}
	}
	public GWDLIB_Objet mWD_LIB_Objet;

	class GWDLIB_Objet extends WDLibelle {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Appel_Detail.this.getWDFenetreThis());
			super.setNom("LIB_Objet");
			super.setType(3);
			super.setLibelle("");
			super.setNote("", "");
			// This row starts at y = 196, a 44 step instead of 36, which leaves a wider gap below
			// the telephone and email row.
			super.setPositionInitiale(8, 196);
			super.setTailleInitiale(784, 28);
			super.setCadrageVertical(1);
			super.setVisibleInitial(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 3, 0, 0, 0);
			super.terminerInitialisation();
		}
	}
	public GWDLIB_Commentaire mWD_LIB_Commentaire;

	class GWDLIB_Commentaire extends WDLibelle {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Appel_Detail.this.getWDFenetreThis());
			super.setNom("LIB_Commentaire");
			super.setType(3);
			super.setLibelle("");
			super.setNote("", "");
			super.setPositionInitiale(8, 232);
			super.setTailleInitiale(784, 28);
			super.setCadrageVertical(1);
			super.setVisibleInitial(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 3, 0, 0, 0);
			super.terminerInitialisation();
		}
	}

	public GWDBTN_Fermer mWD_BTN_Fermer;

	class GWDBTN_Fermer extends WDBouton {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Appel_Detail.this.getWDFenetreThis());
			super.setNom("BTN_Fermer");
			super.setType(4);
			super.setLibelle("Fermer");
			super.setNote("", "");
			// Placed at y = 288, under the last label (232 + 28) with a 28 gap, and 48 high like
			// the menu buttons.
			super.setPositionInitiale(8, 288);
			super.setTailleInitiale(784, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			// Calls the override below, so the click listener is registered before the control
			// finishes initialising.
			activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * The superclass handler runs first, then the window closes.
		 */
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			try {
				// Closes the current window with the same OK that declarerGlobale already set as
				// the default return value.
				WDAPIFenetre.ferme(WDContexte.getMaFenetre(), new WDChaineU("OK"));
			} catch (WDErreurNonFatale | WDException e) {
				// Errors from closing go to catch_GEN and are not passed on to the click
				// dispatcher.
				e.catch_GEN();
			}
		}

		public void activerEcoute() {
			super.activerEcouteurClic();
		}
	}

	/** Variable globale gVarAppelID, reçue en paramètre de la fenêtre. */
	public WDObjet vWD_gVarAppelID = WDVarNonAllouee.ref;

	public void declarerGlobale(WDObjet[] p) {
		super.declarerGlobale(p, 1, 1);
		// With at least one parameter, the id is taken from the first parameter's value. With p
		// null or empty, it becomes the integer 0, e.g. opening the window with no parameters
		// makes init search for id 0.
		vWD_gVarAppelID = (p != null ? p.length : 0) > 0 ? p[0].getValeur().getClone() : new WDEntier4(0);
		// Registers the variable under its WL name so the window's WL code can find it by that
		// name.
		super.ajouterVariableGlobale("gVarAppelID", vWD_gVarAppelID);
		// OK is set up front, so it is returned unless a close passes another value; only init's
		// not-found branch passes ERREUR.
		WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_VALEURRENVOYEE, "OK");
	}

	/** Shows the call; an unknown call closes the window with "ERREUR". */
	public void init() {
		super.init();
		try {
			// The call id is the query's first parameter and the other two are passed as NULL. The
			// query is looked up again by name on each access below, always under the same
			// lower-case text.
			WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("req_appel_suivi_cherche"), new WDEntier4(0), new WDObjet[]{vWD_gVarAppelID, WDObjet.NULL, WDObjet.NULL});
			// Positions the query on its first row; every label below reads from that row.
			WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("req_appel_suivi_cherche"));
			// opEgal(false, 0) is true when the read found no row, e.g. when the query returns
			// nothing for this id.
			if (WDAPIHF.hTrouve(WDAPIHF.getRequeteSansCasseNiAccent("req_appel_suivi_cherche")).opEgal(false, 0)) {
				WDAPIDialogue.erreur("Appel non trouvé.");
				WDAPIFenetre.ferme(WDContexte.getMaFenetre(), new WDChaineU("ERREUR"));
				// Returning here keeps the labels from being filled from a row that does not
				// exist.
				return;
			}
			mWD_LIB_Client_Nom.setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_appel_suivi_cherche").getRubriqueSansCasseNiAccent("client_nom"));
			// The creation date is formatted as day, month and four-digit year separated by
			// slashes, then placed after the text "Appel du ".
			mWD_LIB_Date.setValeur(new WDChaineU("Appel du ").opPlus(WDAPIDate.dateVersChaine(WDAPIHF.getFichierSansCasseNiAccent("req_appel_suivi_cherche").getRubriqueSansCasseNiAccent("date_creation"), "JJ/MM/AAAA")));
			mWD_LIB_Adresse.setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_appel_suivi_cherche").getRubriqueSansCasseNiAccent("client_adresse"));
			// Postal code, one space and the city are concatenated into the single town label.
			mWD_LIB_Ville.setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_appel_suivi_cherche").getRubriqueSansCasseNiAccent("client_code_postal").opPlus(" ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("req_appel_suivi_cherche").getRubriqueSansCasseNiAccent("client_ville")));
			mWD_LIB_Telephone.setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_appel_suivi_cherche").getRubriqueSansCasseNiAccent("client_tel"));
			mWD_LIB_Email.setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_appel_suivi_cherche").getRubriqueSansCasseNiAccent("client_email"));
			mWD_LIB_Objet.setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_appel_suivi_cherche").getRubriqueSansCasseNiAccent("appel_objet"));
			mWD_LIB_Commentaire.setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_appel_suivi_cherche").getRubriqueSansCasseNiAccent("appel_commentaire"));
		} catch (WDErreurNonFatale | WDException e) {
			// Any error raised while running or reading the query goes to catch_GEN; labels filled
			// before the failure keep their values.
			e.catch_GEN();
		}
	}

	/**
	 * Only constructs the controls. Configuration happens in initialiserObjet, which visits them
	 * in this same order.
	 */
	protected void creerChamps() {
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
		mWD_LIB_Client_Nom = new GWDLIB_Client_Nom();
		mWD_LIB_Date = new GWDLIB_Date();
		mWD_LIB_Adresse = new GWDLIB_Adresse();
		mWD_LIB_Ville = new GWDLIB_Ville();
		mWD_LIB_Telephone = new GWDLIB_Telephone();
		mWD_LIB_Email = new GWDLIB_Email();
		mWD_LIB_Objet = new GWDLIB_Objet();
		mWD_LIB_Commentaire = new GWDLIB_Commentaire();
		mWD_BTN_Fermer = new GWDBTN_Fermer();
	}

	public void initialiserObjet() {
		super.setNom("FEN_Appel_Detail");
		// Window type 1, the same type the menu window uses.
		super.setType(1);
		super.setNote("", "");
		super.setCouleurFond(16053492);
		super.setPositionInitiale(0, 0);
		// 800 wide to match the labels' 8 + 784 + 8 layout; 706 high like the menu window.
		super.setTailleInitiale(800, 706);
		super.setTitre("Appel");
		super.setVisibleInitial(true);
		// Calls the empty override below, so the window itself registers no listener.
		activerEcoute();
		// Each control is initialised before it is attached; the action bar goes through its own
		// attach method rather than ajouter.
		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);
		mWD_LIB_Client_Nom.initialiserObjet();
		super.ajouter("LIB_Client_Nom", mWD_LIB_Client_Nom);
		mWD_LIB_Date.initialiserObjet();
		super.ajouter("LIB_Date", mWD_LIB_Date);
		mWD_LIB_Adresse.initialiserObjet();
		super.ajouter("LIB_Adresse", mWD_LIB_Adresse);
		mWD_LIB_Ville.initialiserObjet();
		super.ajouter("LIB_Ville", mWD_LIB_Ville);
		mWD_LIB_Telephone.initialiserObjet();
		super.ajouter("LIB_Telephone", mWD_LIB_Telephone);
		mWD_LIB_Email.initialiserObjet();
		super.ajouter("LIB_Email", mWD_LIB_Email);
		mWD_LIB_Objet.initialiserObjet();
		super.ajouter("LIB_Objet", mWD_LIB_Objet);
		mWD_LIB_Commentaire.initialiserObjet();
		super.ajouter("LIB_Commentaire", mWD_LIB_Commentaire);
		mWD_BTN_Fermer.initialiserObjet();
		super.ajouter("BTN_Fermer", mWD_BTN_Fermer);
		// Called last, once every control has been configured and attached.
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
	 * Always opens maximised.
	 */
	public boolean isMaximisee() {
		return true;
	}

	public String getNomGabarit() {
		// Names the template the window is drawn with.
		return "210 GENFLAT#WM";
	}

	/**
	 * Activity bound to this window. It does not create the window; it returns the instance held
	 * in the project singleton's mWD_FEN_Appel_Detail field.
	 */
	public static class WDActiviteFenetre extends WDActivite {
		protected WDFenetre getFenetre() {
			return GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Appel_Detail;
		}
	}
}
