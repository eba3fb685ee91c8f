/*
 * Holds every window and internal window of the application as fields of one lazily created
 * instance, so other code reaches a window through getInstance() followed by the window field. All
 * these window objects are built when that instance is constructed, so the first getInstance call
 * creates them all. Startup uses initialiser, which sets up the data layer, queries, connections
 * and push reception, and ouvrirPremiereFenetre, which opens FEN_Connexion. WDLanceur is the entry
 * activity that supplies this instance to the framework.
 */
package com.fendenex.prepa_devis.wdgen;

import com.fendenex.prepa_devis.R;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.notification.push.WDNotifPush;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.activite.WDActiviteLanceur;

/**
 * The project: its windows, its global variables, and what starting the application does (load
 * the analysis, set up the connections and queries, open FEN_Connexion).
 */
public class GWDPTechnisol_Commerciaux extends WDProjet {
	/**
	 * Set on the first getInstance call and never reset, so every later call returns the same
	 * object.
	 */
	private static GWDPTechnisol_Commerciaux ms_instance;

	// Windows
	public GWDFFEN_Connexion mWD_FEN_Connexion = new GWDFFEN_Connexion();
	public GWDFFEN_Menu mWD_FEN_Menu = new GWDFFEN_Menu();
	public GWDFFEN_Prospect mWD_FEN_Prospect = new GWDFFEN_Prospect();
	public GWDFFEN_Prospect_Detail_3 mWD_FEN_Prospect_Detail_3 = new GWDFFEN_Prospect_Detail_3();
	public GWDFFEN_Niveau_Entete_Ajout mWD_FEN_Niveau_Entete_Ajout = new GWDFFEN_Niveau_Entete_Ajout();
	public GWDFFEN_Niveau_Entete_Ajout_2 mWD_FEN_Niveau_Entete_Ajout_2 = new GWDFFEN_Niveau_Entete_Ajout_2();
	public GWDFFEN_Niveau_Ajout_Point mWD_FEN_Niveau_Ajout_Point = new GWDFFEN_Niveau_Ajout_Point();
	public GWDFFEN_Piece_Liste mWD_FEN_Piece_Liste = new GWDFFEN_Piece_Liste();
	public GWDFFEN_Appel_Detail mWD_FEN_Appel_Detail = new GWDFFEN_Appel_Detail();
	public GWDFFEN_Prospection_Contact mWD_FEN_Prospection_Contact = new GWDFFEN_Prospection_Contact();
	public GWDFFEN_Prospection_Activites mWD_FEN_Prospection_Activites = new GWDFFEN_Prospection_Activites();
	public GWDFFEN_Etiquettes mWD_FEN_Etiquettes = new GWDFFEN_Etiquettes();
	public GWDFFEN_Tables mWD_FEN_Tables = new GWDFFEN_Tables();
	public GWDFFEN_Etiquettes_Table mWD_FEN_Etiquettes_Table = new GWDFFEN_Etiquettes_Table();
	public GWDFFEN_Fonctions_Table mWD_FEN_Fonctions_Table = new GWDFFEN_Fonctions_Table();
	public GWDFFEN_Activites_Table mWD_FEN_Activites_Table = new GWDFFEN_Activites_Table();
	public GWDFFEN_Activites_Etats mWD_FEN_Activites_Etats = new GWDFFEN_Activites_Etats();
	public GWDFFEN_Appel_Suivi mWD_FEN_Appel_Suivi = new GWDFFEN_Appel_Suivi();
	public GWDFFEN_Prospection_Detail mWD_FEN_Prospection_Detail = new GWDFFEN_Prospection_Detail();
	public GWDFFEN_Prospection_Liste mWD_FEN_Prospection_Liste = new GWDFFEN_Prospection_Liste();
	public GWDFFEN_Outils mWD_FEN_Outils = new GWDFFEN_Outils();
	public GWDFFEN_Photos_Album2 mWD_FEN_Photos_Album2 = new GWDFFEN_Photos_Album2();

	// Internal windows
	public GWDFIFI_Menu mWD_FI_Menu = new GWDFIFI_Menu();
	/**
	 * Other code reaches these objects through the public fields, as the menu buttons do with
	 * mWD_FEN_Prospect and the others.
	 */
	public GWDFIFI_Piece_Liste mWD_FI_Piece_Liste = new GWDFIFI_Piece_Liste();
	public GWDFIFI_ZR_Article_Efface mWD_FI_ZR_Article_Efface = new GWDFIFI_ZR_Article_Efface();
	public GWDFIFI_Activite_TimeLine mWD_FI_Activite_TimeLine = new GWDFIFI_Activite_TimeLine();
	public GWDFFEN_Photo mWD_FEN_Photo = new GWDFFEN_Photo();
	public GWDFFEN_Photo_Prospect mWD_FEN_Photo_Prospect = new GWDFFEN_Photo_Prospect();
	public GWDFFEN_Signature_Client mWD_FEN_Signature_Client = new GWDFFEN_Signature_Client();
	public GWDFFEN_Maps_Google mWD_FEN_Maps_Google = new GWDFFEN_Maps_Google();
	public GWDFFEN_Wdg_Info mWD_FEN_Wdg_Info = new GWDFFEN_Wdg_Info();
	public GWDFFEN_Preparation_Chantier mWD_FEN_Preparation_Chantier = new GWDFFEN_Preparation_Chantier();
	public GWDFFI_CARTE_KANBAN_Edit mWD_FI_CARTE_KANBAN_Edit = new GWDFFI_CARTE_KANBAN_Edit();
	public GWDFFEN_Planning mWD_FEN_Planning = new GWDFFEN_Planning();
	public GWDFFEN_Etat_Chantier mWD_FEN_Etat_Chantier = new GWDFFEN_Etat_Chantier();
	public GWDFFEN_ChampPlanning mWD_FEN_ChampPlanning = new GWDFFEN_ChampPlanning();
	public GWDFFEN_Devis_Creation mWD_FEN_Devis_Creation = new GWDFFEN_Devis_Creation();

	// Internal windows
	public GWDFIFI_CARTE_KANBAN mWD_FI_CARTE_KANBAN = new GWDFIFI_CARTE_KANBAN();
	public GWDFIFI_Etat_Chantier mWD_FI_Etat_Chantier = new GWDFIFI_Etat_Chantier();
	public GWDFIFI_Planning_Detail mWD_FI_Planning_Detail = new GWDFIFI_Planning_Detail();
	public GWDFIFI_Mobile_Saisie_Pin_Visuel mWD_FI_Mobile_Saisie_Pin_Visuel = new GWDFIFI_Mobile_Saisie_Pin_Visuel();

	// Global variables
	public WDObjet vWD_gnVarUserID = new WDEntier4();
	/**
	 * Project-wide state held by the singleton: integers start as WDEntier4 objects and strings as
	 * WDChaineU objects, read and written through the instance.
	 */
	public WDObjet vWD_nVarModeDegrade = new WDEntier4();
	public WDObjet vWD_gsVarCleSecurite = new WDChaineU();
	public WDObjet vWD_gsVarEmailAssistante = new WDChaineU();
	public WDObjet vWD_gsVarNomAssistance = new WDChaineU();
	public WDObjet vWD_gsVarTelAssistante = new WDChaineU();
	/**
	 * Null until initialiser assigns them from getConnexion, so they must not be used before the
	 * project has been initialised.
	 */
	public WDObjet vWD_ConnexionLocale;
	public WDObjet vWD_ConnexionServeur;

	/**
	 * Creates the instance, and with it every window field, on the first call only.
	 */
	public static GWDPTechnisol_Commerciaux getInstance() {
		if (ms_instance == null) {
			ms_instance = new GWDPTechnisol_Commerciaux();
		}
		return ms_instance;
	}

	public String getNomProjet() {
		return "Technisol_Commerciaux";
	}

	/**
	 * Only these four windows have typed accessors; the rest are read straight from the public
	 * fields.
	 */
	public GWDFFEN_Niveau_Entete_Ajout getFEN_Niveau_Entete_Ajout() {
		return mWD_FEN_Niveau_Entete_Ajout;
	}

	public GWDFFEN_Niveau_Entete_Ajout_2 getFEN_Niveau_Entete_Ajout_2() {
		return mWD_FEN_Niveau_Entete_Ajout_2;
	}

	public GWDFIFI_Activite_TimeLine getFI_Activite_TimeLine() {
		return mWD_FI_Activite_TimeLine;
	}

	public GWDFIFI_Mobile_Saisie_Pin_Visuel getFI_Mobile_Saisie_Pin_Visuel() {
		return mWD_FI_Mobile_Saisie_Pin_Visuel;
	}

	/** Loads the analysis (creating the local data files), registers the queries, sets the connections. */
	protected void initialiser() {
		// Comes first: the analysis resource R.raw.analyse is loaded before the queries from
		// ListeRequetes are added and the two named connections are looked up.
		WDHF_Manager.init(AppContext.getInstance().getContext(), R.raw.analyse);
		WDHF_Manager.ajouterRequetes(ListeRequetes.creer());
		vWD_ConnexionLocale = WDAPIHF.getConnexion("ConnexionLocale");
		vWD_ConnexionServeur = WDAPIHF.getConnexion("ConnexionServeur");
		// Push notifications: those received go to COL_Push; the device's registration once logged in (FEN_Menu)
		GWDCPCOL_Push.init();
		// Registered after GWDCPCOL_Push.init. Each received notification is handed to
		// fWD_receptionNotifPush on the instance returned by GWDCPCOL_Push.getInstance().
		WDNotifPush.setProcedureReception(WDCallback.create(GWDCPCOL_Push.getInstance(), "fWD_receptionNotifPush", 1));
	}

	protected void ouvrirPremiereFenetre() {
		WDAPIFenetre.utilise(mWD_FEN_Connexion);
	}

	/** The launcher activity: starts the application. */
	public static class WDLanceur extends WDActiviteLanceur {
		/**
		 * The launcher and every window's getProjet return the same singleton, so the application
		 * and its windows share one project instance.
		 */
		protected WDProjet getProjet() {
			return GWDPTechnisol_Commerciaux.getInstance();
		}
	}
}
