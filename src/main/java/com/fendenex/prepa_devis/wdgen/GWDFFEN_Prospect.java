/*
 * Lists prospects in a repeating zone. On load, and again whenever a child window closes, it runs
 * the query req_prospect_entete_cherche for the user id held by the project singleton and copies
 * each result row into ZR_Prospect. Two menu options rerun the same query with 0 or 1 as second
 * parameter, and the search button reruns it with the text of SAI_Prospect_Nom as third parameter,
 * or NULL when the field is empty. Each reload clears the zone, walks the result with hLitPremier,
 * hEnDehors and hLitSuivant, and ends with zoneRepeteeSelectMoins. A row tap, or the Ajouter
 * option, opens FEN_Prospect_Detail_3, and creerChamps must build the controls before
 * initialiserObjet configures and attaches them.
 */
package com.fendenex.prepa_devis.wdgen;

/**
 * The controls are inner classes so their event handlers can reach the window's own fields
 * directly, such as mWD_ZR_Prospect, mWD_SAI_Prospect_Nom and vWD_VarDevisID, through
 * GWDFFEN_Prospect.this.
 */
public class GWDFFEN_Prospect extends fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre
{
	/** 
	 * Classe gérant l'activité associée à la classe <code>GWDFFEN_Prospect</code>.<br>
	 */
	public static class WDActiviteFenetre extends fr.pcsoft.wdjava.ui.activite.WDActivite
	{
		/** 
		 * Retourne la fenêtre associée à l'activité.<br>
		 * 
		 * @return WDFenetre Fenêtre associée à l'activité.
		 */
		@Override
		protected fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre getFenetre()
		{
			// Returns the window instance stored on the project singleton instead of building one,
			// so the activity and every caller going through getInstance() share one FEN_Prospect
			// object and its fields.
			return GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospect;
		}
	}

	/**
	 * Main menu of the window; its three options are created as fields of this class but only
	 * configured and registered when initialiserSousObjets runs from this menu's initialiserObjet.
	 */
	class GWDM_Menu extends fr.pcsoft.wdjava.ui.menu.WDMenuPrincipal
	{
		class GWDMOPT_Ajouter extends fr.pcsoft.wdjava.ui.menu.WDOptionMenu
		{
			public GWDMOPT_Ajouter(boolean pIsVersionFichier)
			{
				// The flag is forwarded unchanged to the base option; the three option fields of
				// the menu all pass true.
				super(pIsVersionFichier, true);
			}

			/* (non-Doc)
			 * @see fr.pcsoft.wdjava.ui.menu.WDOptionMenu#initialiserObjet()
			 */
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				// Binds the option to the enclosing window instance, which already exists because
				// the menu itself is built from the window's creerChamps.
				super.setFenetre(GWDFFEN_Prospect.this.getWDFenetreThis());
				super.setConteneurMenu(GWDM_Menu.this);
				super.setQuid(3199796282533047759l);
				super.setNom("OPT_Ajouter");
				super.setType(40001);
				super.setLibelle("Ajouter");
				super.setEtat(0);
				super.setImage("");
				super.setVisibleInitial(true);
				super.setCochee(false);
				super.setNumero(1);
				// Of the three options, only this one asks to appear in the action bar; Voir En
				// Cours and Voir Archivées pass false.
				super.setAffichageDansActionBar(true);
				super.setIconePredefinie(4);
				// The selection listener is attached last, once every property of the option has
				// been set.
				activerEcoute();
			}

			public void activerEcoute()
			{
				activerEcouteurSelectionMenu();
			}

			@Override
			public void selectionOptionMenu()
			{
				super.selectionOptionMenu();
				// Opens the detail window as a child with 0 as its single parameter, whereas a row
				// tap passes the prospect id of that row; when the child closes,
				// fermetureFenetreFille reloads the list through fWD_proc_Affiche.
				try { fr.pcsoft.wdjava.api.WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospect_Detail_3,new fr.pcsoft.wdjava.core.WDObjet[]{new fr.pcsoft.wdjava.core.types.WDEntier4(0)});
				} catch(fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale err) { err.catch_GEN();
				} catch(fr.pcsoft.wdjava.core.erreur.WDException err) { err.catch_GEN(); }
			}
		}

		class GWDMOPT_Voir_En_Cours extends fr.pcsoft.wdjava.ui.menu.WDOptionMenu
		{
			public GWDMOPT_Voir_En_Cours(boolean pIsVersionFichier)
			{
				super(pIsVersionFichier, true);
			}

			/* (non-Doc)
			 * @see fr.pcsoft.wdjava.ui.menu.WDOptionMenu#initialiserObjet()
			 */
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Prospect.this.getWDFenetreThis());
				super.setConteneurMenu(GWDM_Menu.this);
				super.setQuid(3200160174417527742l);
				super.setNom("OPT_Voir_En_Cours");
				super.setType(40001);
				super.setLibelle("Voir En Cours");
				super.setEtat(0);
				super.setImage("");
				super.setVisibleInitial(true);
				super.setCochee(false);
				super.setNumero(3);
				super.setAffichageDansActionBar(false);
				super.setIconePredefinie(-1);
				activerEcoute();
			}

			public void activerEcoute()
			{
				activerEcouteurSelectionMenu();
			}

			@Override
			public void selectionOptionMenu()
			{
				super.selectionOptionMenu();
				// Holds the 0 or 1 flag of the current row; one object per selection, overwritten
				// on each loop pass before the row is added.
				fr.pcsoft.wdjava.core.WDObjet prm_enServeur = new fr.pcsoft.wdjava.core.types.WDEntier4();
				// Errors raised by the query or list calls are handed to catch_GEN instead of
				// propagating, so a failure in the middle of the loop leaves the zone holding the
				// rows added up to that point.
				try {
					// The zone is emptied first so that running the option replaces the previous
					// rows rather than appending to them.
					fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_ZR_Prospect);
					fr.pcsoft.wdjava.database.hf.requete.WDRequete hfRequeteEnCours = fr.pcsoft.wdjava.api.WDAPIHF.getRequeteSansCasseNiAccent("req_prospect_entete_cherche");
					fr.pcsoft.wdjava.core.types.WDEntier4 hfIntPassageModeObjet = new fr.pcsoft.wdjava.core.types.WDEntier4(0);
					// Four query parameters, in order: NULL, the value 0 that sets this option
					// apart from Voir Archivées (which passes 1), NULL for the search text, and
					// the user id held by the project singleton. These are the same values
					// fWD_proc_Affiche passes, so the rows match the initial load; only the name
					// column differs, since here it joins nom and prenom.
					fr.pcsoft.wdjava.core.WDObjet[] hfTabParamValeur = new fr.pcsoft.wdjava.core.WDObjet[]{fr.pcsoft.wdjava.core.WDObjet.NULL,new fr.pcsoft.wdjava.core.types.WDEntier4(0),fr.pcsoft.wdjava.core.WDObjet.NULL,GWDPTechnisol_Commerciaux.getInstance().vWD_gnVarUserID};
					fr.pcsoft.wdjava.api.WDAPIHF.hExecuteRequete(hfRequeteEnCours,hfIntPassageModeObjet,hfTabParamValeur);
					// Moves to the first result row; hTrouve then tells whether one exists, so an
					// empty result skips the loop and leaves the zone empty.
					fr.pcsoft.wdjava.api.WDAPIHF.hLitPremier(fr.pcsoft.wdjava.api.WDAPIHF.getRequeteSansCasseNiAccent("req_prospect_entete_cherche"));
					if (fr.pcsoft.wdjava.api.WDAPIHF.hTrouve(fr.pcsoft.wdjava.api.WDAPIHF.getRequeteSansCasseNiAccent("req_prospect_entete_cherche")).getBoolean()) {
						// Loops until the cursor moves past the last row; the hLitSuivant call at
						// the end of the body is what advances it, and without that call the
						// condition would never change.
						while (!fr.pcsoft.wdjava.api.WDAPIHF.hEnDehors(fr.pcsoft.wdjava.api.WDAPIHF.getRequeteSansCasseNiAccent("req_prospect_entete_cherche")).getBoolean()) {
							// A nonzero idprospect_enteteserveur gives flag 1 and zero gives 0;
							// for example 42 yields 1, which through ATT_DossierEnvoye makes
							// IMG_DossierEnvoye visible on that row.
							if (fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("req_prospect_entete_cherche").getRubriqueSansCasseNiAccent("idprospect_enteteserveur").opDiff(0)) {
								prm_enServeur.setValeur(1);
							} else {
								prm_enServeur.setValeur(0);
							}
							// Six values in the order the zone's attributes are added: id, name,
							// postal code, town, creation date and flag. The name is nom, a space,
							// then prenom; with nom NOM and prenom PRENOM the label shows "NOM
							// PRENOM", and an empty prenom leaves a trailing space.
							fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_ZR_Prospect,new fr.pcsoft.wdjava.core.WDObjet[]{fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("req_prospect_entete_cherche").getRubriqueSansCasseNiAccent("idprospect_entete"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("req_prospect_entete_cherche").getRubriqueSansCasseNiAccent("nom").opPlus(" ").opPlus(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("req_prospect_entete_cherche").getRubriqueSansCasseNiAccent("prenom")),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("req_prospect_entete_cherche").getRubriqueSansCasseNiAccent("codepostal"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("req_prospect_entete_cherche").getRubriqueSansCasseNiAccent("ville"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("req_prospect_entete_cherche").getRubriqueSansCasseNiAccent("date_creation"),prm_enServeur});
							fr.pcsoft.wdjava.api.WDAPIHF.hLitSuivant(fr.pcsoft.wdjava.api.WDAPIHF.getRequeteSansCasseNiAccent("req_prospect_entete_cherche"));
						}
					}
					// Runs after the loop whether or not any row was added, deselecting the zone
					// once it has been refilled.
					fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeSelectMoins(mWD_ZR_Prospect);
				} catch(fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale err) { err.catch_GEN();
				} catch(fr.pcsoft.wdjava.core.erreur.WDException err) { err.catch_GEN(); }
			}
		}

		class GWDMOPT_Voir_Archivees extends fr.pcsoft.wdjava.ui.menu.WDOptionMenu
		{
			public GWDMOPT_Voir_Archivees(boolean pIsVersionFichier)
			{
				super(pIsVersionFichier, true);
			}

			/* (non-Doc)
			 * @see fr.pcsoft.wdjava.ui.menu.WDOptionMenu#initialiserObjet()
			 */
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Prospect.this.getWDFenetreThis());
				super.setConteneurMenu(GWDM_Menu.this);
				super.setQuid(3200159869473730559l);
				super.setNom("OPT_Voir_Archivées");
				super.setType(40001);
				super.setLibelle("Voir Archivées");
				super.setEtat(0);
				super.setImage("");
				super.setVisibleInitial(true);
				super.setCochee(false);
				super.setNumero(2);
				super.setAffichageDansActionBar(false);
				super.setIconePredefinie(-1);
				activerEcoute();
			}

			public void activerEcoute()
			{
				activerEcouteurSelectionMenu();
			}

			@Override
			public void selectionOptionMenu()
			{
				super.selectionOptionMenu();
				fr.pcsoft.wdjava.core.WDObjet prm_enServeur = new fr.pcsoft.wdjava.core.types.WDEntier4();
				try {
					// Clears whatever rows the previous load, option or search put in the zone.
					fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_ZR_Prospect);
					fr.pcsoft.wdjava.database.hf.requete.WDRequete hfRequeteEnCours = fr.pcsoft.wdjava.api.WDAPIHF.getRequeteSansCasseNiAccent("req_prospect_entete_cherche");
					fr.pcsoft.wdjava.core.types.WDEntier4 hfIntPassageModeObjet = new fr.pcsoft.wdjava.core.types.WDEntier4(0);
					// Same parameters as Voir En Cours except the second, which is 1 here; every
					// step after the query call matches that option, so a change to the row layout
					// must also be made in Voir En Cours, BTN_Parcourir and fWD_proc_Affiche.
					fr.pcsoft.wdjava.core.WDObjet[] hfTabParamValeur = new fr.pcsoft.wdjava.core.WDObjet[]{fr.pcsoft.wdjava.core.WDObjet.NULL,new fr.pcsoft.wdjava.core.types.WDEntier4(1),fr.pcsoft.wdjava.core.WDObjet.NULL,GWDPTechnisol_Commerciaux.getInstance().vWD_gnVarUserID};
					fr.pcsoft.wdjava.api.WDAPIHF.hExecuteRequete(hfRequeteEnCours,hfIntPassageModeObjet,hfTabParamValeur);
					fr.pcsoft.wdjava.api.WDAPIHF.hLitPremier(fr.pcsoft.wdjava.api.WDAPIHF.getRequeteSansCasseNiAccent("req_prospect_entete_cherche"));
					// If hLitPremier finds no row for the parameter 1, the loop is skipped and the
					// zone stays empty before the deselect below.
					if (fr.pcsoft.wdjava.api.WDAPIHF.hTrouve(fr.pcsoft.wdjava.api.WDAPIHF.getRequeteSansCasseNiAccent("req_prospect_entete_cherche")).getBoolean()) {
						while (!fr.pcsoft.wdjava.api.WDAPIHF.hEnDehors(fr.pcsoft.wdjava.api.WDAPIHF.getRequeteSansCasseNiAccent("req_prospect_entete_cherche")).getBoolean()) {
							// Same flag rule as the other loaders: nonzero
							// idprospect_enteteserveur gives 1, zero gives 0.
							if (fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("req_prospect_entete_cherche").getRubriqueSansCasseNiAccent("idprospect_enteteserveur").opDiff(0)) {
								prm_enServeur.setValeur(1);
							} else {
								prm_enServeur.setValeur(0);
							}
							// Same six values and the same nom, space, prenom name as the Voir En
							// Cours option.
							fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_ZR_Prospect,new fr.pcsoft.wdjava.core.WDObjet[]{fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("req_prospect_entete_cherche").getRubriqueSansCasseNiAccent("idprospect_entete"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("req_prospect_entete_cherche").getRubriqueSansCasseNiAccent("nom").opPlus(" ").opPlus(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("req_prospect_entete_cherche").getRubriqueSansCasseNiAccent("prenom")),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("req_prospect_entete_cherche").getRubriqueSansCasseNiAccent("codepostal"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("req_prospect_entete_cherche").getRubriqueSansCasseNiAccent("ville"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("req_prospect_entete_cherche").getRubriqueSansCasseNiAccent("date_creation"),prm_enServeur});
							fr.pcsoft.wdjava.api.WDAPIHF.hLitSuivant(fr.pcsoft.wdjava.api.WDAPIHF.getRequeteSansCasseNiAccent("req_prospect_entete_cherche"));
						}
					}
					fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeSelectMoins(mWD_ZR_Prospect);
				} catch(fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale err) { err.catch_GEN();
				} catch(fr.pcsoft.wdjava.core.erreur.WDException err) { err.catch_GEN(); }
			}
		}

		public GWDM_Menu()
		{
			super();
		}

		/**
		 * The option objects are constructed with the menu but stay unconfigured, with no label or
		 * listener, until initialiserSousObjets initialises them.
		 */
		public GWDMOPT_Ajouter mWD_OPT_Ajouter = new GWDM_Menu.GWDMOPT_Ajouter(true);
		public GWDMOPT_Voir_En_Cours mWD_OPT_Voir_En_Cours = new GWDM_Menu.GWDMOPT_Voir_En_Cours(true);
		public GWDMOPT_Voir_Archivees mWD_OPT_Voir_Archivees = new GWDM_Menu.GWDMOPT_Voir_Archivees(true);

		/* (non-Doc)
		 * @see fr.pcsoft.wdjava.ui.menu.WDMenuPrincipal#initialiserObjet()
		 */
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospect.this.getWDFenetreThis());
			super.setQuid(3024189436375393722l);
			super.setNom("_Menu");
			super.setType(40001);
			// Rest and hover styles are built with identical colours and font, so the menu options
			// look the same whether hovered or not.
			super.setStyleOptionRepos(0xF7000000,0xFF000001,GWDFFEN_Prospect.this.creerPolice_GEN("Tahoma",-11.0f,2,0,1.0f,0.0f));
			super.setStyleOptionSurvol(0xF7000000,0xFF000001,GWDFFEN_Prospect.this.creerPolice_GEN("Tahoma",-11.0f,2,0,1.0f,0.0f));
			// Calls the window's activerEcoute, which is empty in this class, so nothing is
			// registered here; each option attaches its own listener in its initialiserObjet.
			GWDFFEN_Prospect.this.activerEcoute();
			// The options are set up only after the menu's window and styles are in place.
			initialiserSousObjets();
		}

		@Override
		public void initialiserSousObjets()
		{
			// Each option is initialised before ajouterMenu adds it, so it joins the menu with its
			// label, number and listener set. They are added in the order Ajouter, Voir En Cours,
			// Voir Archivées, independent of the values 1, 3 and 2 each one passes to setNumero.
			mWD_OPT_Ajouter.initialiserObjet();
			super.ajouterMenu(mWD_OPT_Ajouter);
			mWD_OPT_Voir_En_Cours.initialiserObjet();
			super.ajouterMenu(mWD_OPT_Voir_En_Cours);
			mWD_OPT_Voir_Archivees.initialiserObjet();
			super.ajouterMenu(mWD_OPT_Voir_Archivees);
		}
	}

	/**
	 * Action bar of the window; isBarrePersonnalisee returning false reports it as not customised,
	 * and it is attached by ajouterActionBar in the window's initialiserObjet.
	 */
	class GWDACTB_ActionBar extends fr.pcsoft.wdjava.ui.actionbar.WDActionBar
	{
		public GWDACTB_ActionBar()
		{
			super();
		}

		/* (non-Doc)
		 * @see fr.pcsoft.wdjava.ui.actionbar.WDActionBar#initialiserObjet()
		 */
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospect.this.getWDFenetreThis());
			super.setNom("ACTB_ActionBar");
			super.setNote("","");
			super.setParamBoutonGauche(true,3,"","");
			super.setParamBoutonDroit(false,0,"","");
			super.setStyleActionBar(0xFFFFFF,0xE19C00,true,true);
			super.setImageFond("");
			super.setStyleBarreNavigation(0xFF000001,0x808080);
			super.setHauteurBarre(56);
			// Called after every setter so the bar is finalised with its complete configuration.
			super.terminerInitialisation();
		}

		@Override
		public boolean isBarrePersonnalisee()
		{
			return false;
		}
	}

	/**
	 * Sliding menu whose content is the internal window FI_Menu; the window attaches it with
	 * ajouterSlidingMenu during its initialiserObjet.
	 */
	class GWDFEN_Prospect_LeftSliding extends fr.pcsoft.wdjava.ui.champs.slidingmenu.WDSlidingMenu
	{
		public GWDFEN_Prospect_LeftSliding()
		{
			super();
		}

		/* (non-Doc)
		 * @see fr.pcsoft.wdjava.ui.champs.slidingmenu.WDSlidingMenu#initialiserObjet()
		 */
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospect.this.getWDFenetreThis());
			super.setFenetreInterne("FI_Menu");
			super.setParamSlidingMenu(0,true,0);
			super.terminerInitialisation();
		}
	}

	/**
	 * Search button: a click reloads the zone using the text typed in SAI_Prospect_Nom as the
	 * search value.
	 */
	class GWDBTN_Parcourir extends fr.pcsoft.wdjava.ui.champs.bouton.WDBouton
	{
		public GWDBTN_Parcourir()
		{
			super();
		}

		@Override
		public void activerEcoute()
		{
			// Attaches the click listener that routes taps to clicSurBoutonGauche;
			// initialiserObjet calls it just before terminerInitialisation.
			super.activerEcouteurClic();
		}

		/* (non-Doc)
		 * @see fr.pcsoft.wdjava.ui.champs.bouton.WDBouton#initialiserObjet()
		 */
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospect.this.getWDFenetreThis());
			super.setQuid(3240573496712294722l);
			super.setChecksum("957205711");
			super.setNom("BTN_Parcourir");
			super.setType(4);
			super.setBulle("");
			super.setLibelle("...");
			super.setMenuContextuelSysteme();
			super.setNote("","");
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(752,7);
			super.setTailleInitiale(40,38);
			super.setPlan(0);
			super.setImageEtat(5);
			super.setImageFondEtat(5);
			super.setTailleMin(0,0);
			super.setTailleMax(134217727,134217727);
			super.setVisibleInitial(true);
			super.setAltitude(3);
			super.setAncrageInitial(4,1000,1000,1000,1000,0,false);
			super.setNumTab(1);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0,0,false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(4);
			super.setPresenceLibelle(false);
			super.setImage("C:\\Mes Projets Mobile\\Appli-Demo\\Gabarits\\WM\\210 GenFlat\\GenFlat_Pict_Browse_16_5@dpi160.png?E5",0,1,5,null,null,null);
			super.setOpacite(100);
			super.setStyleLibelleRepos(0x898989,GWDFFEN_Prospect.this.creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f),0,0x0);
			super.setStyleLibelleSurvol(0xE29D00,GWDFFEN_Prospect.this.creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f),0,0x0);
			super.setStyleLibelleEnfonce(0xE29D00,GWDFFEN_Prospect.this.creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f),0,0x0);
			super.setCadreRepos(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2,0x898989,0x090909,0xFFFFFF,2.0,2.0,1,1,0,null));
			super.setCadreSurvol(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2,0x898989,0x090909,0xE8C6B0,2.0,2.0,1,1,0,null));
			super.setCadreEnfonce(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2,0x898989,0x090909,0xE3D6BC,2.0,2.0,1,1,0,null));
			super.setCadreGrise(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2,0x898989,0x090909,0xFFFFFF,2.0,2.0,1,1,0,null));
			super.setImageFond9Images(new int[] { 1,2,1,2,2,2,1,2,1 },8,8,8,8);
			super.setImageFond("C:\\Mes Projets Mobile\\Appli-Demo\\Gabarits\\WM\\210 GenFlat\\GenFlat_Btn_Brw@dpi160.png?E5_3NP_8_8_8_8",1,0,1,1);
			super.setParamAnimationChamp(41,32,300);
			super.setParamAnimationChamp(42,1,200);
			super.setMarges(3,3,2);
			activerEcoute();
			super.terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// A variant so it can hold either NULL or the search field, depending on whether
			// anything was typed.
			fr.pcsoft.wdjava.core.WDObjet prm_Recherche = new fr.pcsoft.wdjava.core.types.WDVariant();
			// Per-row 0 or 1 flag, overwritten before each row is added, as in the menu options.
			fr.pcsoft.wdjava.core.WDObjet prm_enServeur = new fr.pcsoft.wdjava.core.types.WDEntier4();
			try {
				// An empty field sends NULL as the search parameter, which HFSQL parameterised
				// queries treat as leaving that condition out, so the rows match the other three
				// parameters alone; otherwise the field itself is passed as the parameter.
				if (mWD_SAI_Prospect_Nom.opEgal("",0)) {
					prm_Recherche.setValeur(fr.pcsoft.wdjava.core.WDObjet.NULL);
				} else {
					prm_Recherche.setValeur(mWD_SAI_Prospect_Nom);
				}
				// Emptied before the query so a search with no match ends with an empty zone
				// rather than the previous rows.
				fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_ZR_Prospect);
				fr.pcsoft.wdjava.database.hf.requete.WDRequete hfRequeteEnCours = fr.pcsoft.wdjava.api.WDAPIHF.getRequeteSansCasseNiAccent("req_prospect_entete_cherche");
				fr.pcsoft.wdjava.core.types.WDEntier4 hfIntPassageModeObjet = new fr.pcsoft.wdjava.core.types.WDEntier4(0);
				// Same parameters as the Voir En Cours option except the third, which carries the
				// search value; the second is 0 here too, so the search never uses the value 1
				// that Voir Archivées passes.
				fr.pcsoft.wdjava.core.WDObjet[] hfTabParamValeur = new fr.pcsoft.wdjava.core.WDObjet[]{fr.pcsoft.wdjava.core.WDObjet.NULL,new fr.pcsoft.wdjava.core.types.WDEntier4(0),prm_Recherche,GWDPTechnisol_Commerciaux.getInstance().vWD_gnVarUserID};
				fr.pcsoft.wdjava.api.WDAPIHF.hExecuteRequete(hfRequeteEnCours,hfIntPassageModeObjet,hfTabParamValeur);
				fr.pcsoft.wdjava.api.WDAPIHF.hLitPremier(fr.pcsoft.wdjava.api.WDAPIHF.getRequeteSansCasseNiAccent("req_prospect_entete_cherche"));
				if (fr.pcsoft.wdjava.api.WDAPIHF.hTrouve(fr.pcsoft.wdjava.api.WDAPIHF.getRequeteSansCasseNiAccent("req_prospect_entete_cherche")).getBoolean()) {
					// Loop and row layout are the same as the menu options: flag from
					// idprospect_enteteserveur, name as nom, space, prenom.
					while (!fr.pcsoft.wdjava.api.WDAPIHF.hEnDehors(fr.pcsoft.wdjava.api.WDAPIHF.getRequeteSansCasseNiAccent("req_prospect_entete_cherche")).getBoolean()) {
						if (fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("req_prospect_entete_cherche").getRubriqueSansCasseNiAccent("idprospect_enteteserveur").opDiff(0)) {
							prm_enServeur.setValeur(1);
						} else {
							prm_enServeur.setValeur(0);
						}
						fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_ZR_Prospect,new fr.pcsoft.wdjava.core.WDObjet[]{fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("req_prospect_entete_cherche").getRubriqueSansCasseNiAccent("idprospect_entete"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("req_prospect_entete_cherche").getRubriqueSansCasseNiAccent("nom").opPlus(" ").opPlus(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("req_prospect_entete_cherche").getRubriqueSansCasseNiAccent("prenom")),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("req_prospect_entete_cherche").getRubriqueSansCasseNiAccent("codepostal"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("req_prospect_entete_cherche").getRubriqueSansCasseNiAccent("ville"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("req_prospect_entete_cherche").getRubriqueSansCasseNiAccent("date_creation"),prm_enServeur});
						fr.pcsoft.wdjava.api.WDAPIHF.hLitSuivant(fr.pcsoft.wdjava.api.WDAPIHF.getRequeteSansCasseNiAccent("req_prospect_entete_cherche"));
					}
				}
				fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeSelectMoins(mWD_ZR_Prospect);
			} catch(fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale err) { err.catch_GEN();
			} catch(fr.pcsoft.wdjava.core.erreur.WDException err) { err.catch_GEN(); }
		}
	}

	/**
	 * Search text field with no events of its own, since activerEcoute is empty; its value is read
	 * only by BTN_Parcourir when clicked.
	 */
	class GWDSAI_Prospect_Nom extends fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple
	{
		public GWDSAI_Prospect_Nom()
		{
			super();
		}

		@Override
		public void activerEcoute()
		{
		}

		/* (non-Doc)
		 * @see fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple#initialiserObjet()
		 */
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospect.this.getWDFenetreThis());
			super.setRectCompPrincipal(0,2,736,33);
			super.setQuid(3240573208932052082l);
			super.setChecksum("939770924");
			super.setNom("SAI_Prospect_Nom");
			super.setType(20001);
			super.setBulle("");
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("","");
			super.setCurseurSouris(0);
			super.setTaille(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(8,8);
			super.setTailleInitiale(736,37);
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setMotDePasse(false);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new fr.pcsoft.wdjava.core.types.WDChaineU("0"));
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(2);
			super.setAncrageInitial(8,1000,1000,1000,1000,0,false);
			super.setEllipse(0);
			// Placeholder text shown while the field is empty; the value itself starts as the
			// empty string, which the search button turns into NULL.
			super.setIndication("Client");
			super.setNumTab(2);
			super.setModeAscenseur(2,2);
			super.setEffacementAutomatique(true);
			super.setFinSaisieAutomatique(false);
			super.setLettreAppel(65535);
			super.setSelectionEnAffichage(true);
			// Persistence is off, so the field does not keep a stored value between openings of
			// the window.
			super.setPersistant(false);
			super.setClavierEnSaisie(true);
			super.setMasqueAffichage(new fr.pcsoft.wdjava.core.types.WDChaineU(""));
			super.setParamBtnActionClavier(0,"");
			super.setMiseABlancSiZero(true);
			super.setVerifieOrthographe(true);
			super.setTauxParallaxe(0,0,false);
			super.setBoutonSuppression(0);
			super.setPresenceLibelle(false);
			super.setOpacite(100);
			super.setStyleLibelle(0,GWDFFEN_Prospect.this.creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f),0xFFFFFFFF,0,0);
			super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1,0xD4D2D0,0x545250,0xFFFFFFFF,2.0,2.0,0,1,0,null),0,0,0,0);
			super.setCadreInterne(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN("C:\\Mes Projets Mobile\\Appli-Demo\\Gabarits\\WM\\210 GenFlat\\GenFlat_Edt@dpi160.png?E5_3NP_8_8_8_8",new int[] { 1,4,1,2,2,2,1,4,1 },new int[] { 8,8,8,8 },16777215,5,1,null),2,0,0,0);
			super.setStyleSaisie(0,GWDFFEN_Prospect.this.creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f));
			super.setStyleTexteIndication(0x949494,GWDFFEN_Prospect.this.creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f),0);
			super.setStyleJeton(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2,0x898989,0x090909,0xFFFFFF,2.0,2.0,1,1,0,null),0xE29D00,0xFF000001,"",1);
			super.setParamSaisieObligatoire(false,true);
			super.setParamErreurSaisieInvalide("",true,false,false);
			super.setParamErreurSaisieObligatoire("",true,false,false);
			super.setParamIndicationSaisieObligatoire(true,false,false);
			super.setVisualisationMarkdown(false);
			super.setStyleChampErreurSaisieInvalide(null,null,255,255);
			super.setStyleLibelleErreurSaisieInvalide(0,GWDFFEN_Prospect.this.creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f));
			super.setStylePictoErreurSaisieInvalide(21,141);
			super.setStyleChampErreurSaisieObligatoire(null,null,255,255);
			super.setStyleLibelleErreurSaisieObligatoire(0,GWDFFEN_Prospect.this.creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f));
			super.setStylePictoErreurSaisieObligatoire(21,141);
			super.setStyleChampIndicationSaisieObligatoire(null,null,255,255);
			super.setStyleLibelleIndicationSaisieObligatoire(0,GWDFFEN_Prospect.this.creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f));
			super.setStylePictoIndicationSaisieObligatoire(21,141);
			super.setParamAnimationChamp(42,1,200);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	/**
	 * Repeating zone listing the prospects; each row holds six attributes tied to controls in the
	 * row, and selecting a row opens the detail window while VarDevisID is 0.
	 */
	class GWDZR_Prospect extends fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee
	{
		class GWDATT_Prospect_ID extends fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR
		{
			public GWDATT_Prospect_ID()
			{
				super();
			}

			/* (non-Doc)
			 * @see fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR#initialiserObjet()
			 */
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setNom("ATT_Prospect_ID");
				// Binds this attribute to the value of the hidden LIB_Prospect_ID label; the label
				// field already exists because the zone's field initialisers run in its
				// constructor, before initialiserSousObjets calls this method.
				super.setChampAssocie(mWD_LIB_Prospect_ID);
				super.setProprieteAssocie(fr.pcsoft.wdjava.core.EWDPropriete.PROP_VALEUR);
				// Enables the zone's selection listener; each attribute makes this call, as does
				// the zone's own initialiserObjet.
				GWDZR_Prospect.this.activerEcoute();
				super.terminerInitialisation();
			}
		}
		class GWDATT_Client extends fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR
		{
			public GWDATT_Client()
			{
				super();
			}

			/* (non-Doc)
			 * @see fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR#initialiserObjet()
			 */
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setNom("ATT_Client");
				// Receives the second value of each added row, the displayed name.
				super.setChampAssocie(mWD_LIB_Client);
				super.setProprieteAssocie(fr.pcsoft.wdjava.core.EWDPropriete.PROP_VALEUR);
				GWDZR_Prospect.this.activerEcoute();
				super.terminerInitialisation();
			}
		}
		class GWDATT_CodePostal extends fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR
		{
			public GWDATT_CodePostal()
			{
				super();
			}

			/* (non-Doc)
			 * @see fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR#initialiserObjet()
			 */
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setNom("ATT_CodePostal");
				// Receives the third value of each row, the postal code.
				super.setChampAssocie(mWD_LIB_Code_Postal);
				super.setProprieteAssocie(fr.pcsoft.wdjava.core.EWDPropriete.PROP_VALEUR);
				GWDZR_Prospect.this.activerEcoute();
				super.terminerInitialisation();
			}
		}
		class GWDATT_Ville extends fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR
		{
			public GWDATT_Ville()
			{
				super();
			}

			/* (non-Doc)
			 * @see fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR#initialiserObjet()
			 */
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setNom("ATT_Ville");
				// Receives the fourth value of each row, the town.
				super.setChampAssocie(mWD_LIB_Ville);
				super.setProprieteAssocie(fr.pcsoft.wdjava.core.EWDPropriete.PROP_VALEUR);
				GWDZR_Prospect.this.activerEcoute();
				super.terminerInitialisation();
			}
		}
		class GWDATT_Date extends fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR
		{
			public GWDATT_Date()
			{
				super();
			}

			/* (non-Doc)
			 * @see fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR#initialiserObjet()
			 */
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setNom("ATT_Date");
				// Receives the fifth value of each row, the creation date.
				super.setChampAssocie(mWD_LIB_Date);
				super.setProprieteAssocie(fr.pcsoft.wdjava.core.EWDPropriete.PROP_VALEUR);
				GWDZR_Prospect.this.activerEcoute();
				super.terminerInitialisation();
			}
		}
		class GWDATT_DossierEnvoye extends fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR
		{
			public GWDATT_DossierEnvoye()
			{
				super();
			}

			/* (non-Doc)
			 * @see fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR#initialiserObjet()
			 */
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setNom("ATT_DossierEnvoye");
				super.setChampAssocie(mWD_IMG_DossierEnvoye);
				// Unlike the other attributes, this one drives the visibility of its control
				// instead of its value, so the 0 or 1 flag of each row hides or shows
				// IMG_DossierEnvoye.
				super.setProprieteAssocie(fr.pcsoft.wdjava.core.EWDPropriete.PROP_VISIBLE);
				GWDZR_Prospect.this.activerEcoute();
				super.terminerInitialisation();
			}
		}

		/**
		 * Attributes are declared before the row controls they point to; that order is harmless
		 * because the attributes read those fields only inside initialiserObjet, after every field
		 * has been assigned.
		 */
		public GWDATT_Prospect_ID mWD_ATT_Prospect_ID = new GWDATT_Prospect_ID();
		public GWDATT_Client mWD_ATT_Client = new GWDATT_Client();
		public GWDATT_CodePostal mWD_ATT_CodePostal = new GWDATT_CodePostal();
		public GWDATT_Ville mWD_ATT_Ville = new GWDATT_Ville();
		public GWDATT_Date mWD_ATT_Date = new GWDATT_Date();
		public GWDATT_DossierEnvoye mWD_ATT_DossierEnvoye = new GWDATT_DossierEnvoye();
		public GWDLIB_Date mWD_LIB_Date = new GWDLIB_Date();
		public GWDLIB_Client mWD_LIB_Client = new GWDLIB_Client();
		public GWDLIB_Code_Postal mWD_LIB_Code_Postal = new GWDLIB_Code_Postal();
		public GWDLIB_Ville mWD_LIB_Ville = new GWDLIB_Ville();
		public GWDLIB_Prospect_ID mWD_LIB_Prospect_ID = new GWDLIB_Prospect_ID();
		public GWDIMG_DossierEnvoye mWD_IMG_DossierEnvoye = new GWDIMG_DossierEnvoye();

		public GWDZR_Prospect()
		{
			super();
		}

		@Override
		public void activerEcoute()
		{
			// Attaches the selection listener that makes a row tap call selectionLigne.
			super.activerEcouteurSelection();
		}

		/* (non-Doc)
		 * @see fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee#initialiserObjet()
		 */
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospect.this.getWDFenetreThis());
			super.setRectCompPrincipal(0,0,800,72);
			super.setQuid(3146304470579585420l);
			super.setChecksum("801686075");
			super.setNom("ZR_Prospect");
			super.setType(30);
			super.setBulle("");
			super.setLibelle("Zone répétée");
			super.setMenuContextuelSysteme();
			super.setNote("","");
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(0,53);
			super.setTailleInitiale(800,526);
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(10,1000,1000,1000,1000,0,false);
			super.setNumTab(3);
			super.setModeAscenseur(1,1);
			super.setModeSelection(99);
			super.setSaisieEnCascade(false);
			super.setLettreAppel(65535);
			super.setEnregistrementSortieLigne(true);
			super.setPersistant(false);
			super.setParamAffichage(0,0,1,800,72);
			super.setBtnEnrouleDeroule(true);
			super.setScrollRapide(false,null);
			super.setDeplacementParDnd(0);
			super.setSwipe(0,"",false,false,"",false,false);
			super.setRecyclageChamp(true);
			super.setTauxParallaxe(0,0,false);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(0,creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f),0xFFFFFFFF,0,0x808080);
			super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1,0xFFFFFFFF,0xFFFFFFFF,0xFFFFFFFF,2.0,2.0,0,1,0,null),0,0,0,0);
			super.setStyleSeparateurVerticaux(false,0xFFFFFFFF);
			super.setStyleSeparateurHorizontaux(0,0xFFFFFFFF);
			super.setDessinerLigneVide(false);
			super.setCouleurCellule(0xFFBF81,0xFFFFFFFF,0x26A0FA,0xE3D6BC,0xFFFFFFFF);
			super.setImagePlusMoins("C:\\Mes Projets Mobile\\Appli-Demo\\Gabarits\\WM\\210 GenFlat\\GenFlat_Break_Pict@dpi160.png?E2_4O");
			super.setParamAnimationChamp(42,1,200);
			activerEcoute();
			// Attributes and row controls are set up after the zone's own properties and listener
			// and before terminerInitialisation.
			initialiserSousObjets();
			super.terminerInitialisation();
		}

		@Override
		public void initialiserSousObjets()
		{
			// Attributes are initialised and added in the order id, client, postal code, town,
			// date and sent flag; every loader passes its six values to zoneRepeteeAjouteLigne in
			// this same order, so reordering one side without the others would put values under
			// the wrong attribute.
			super.initialiserSousObjets();
			mWD_ATT_Prospect_ID.initialiserObjet();
			super.ajouterAttributZR(mWD_ATT_Prospect_ID);
			mWD_ATT_Client.initialiserObjet();
			super.ajouterAttributZR(mWD_ATT_Client);
			mWD_ATT_CodePostal.initialiserObjet();
			super.ajouterAttributZR(mWD_ATT_CodePostal);
			mWD_ATT_Ville.initialiserObjet();
			super.ajouterAttributZR(mWD_ATT_Ville);
			mWD_ATT_Date.initialiserObjet();
			super.ajouterAttributZR(mWD_ATT_Date);
			mWD_ATT_DossierEnvoye.initialiserObjet();
			super.ajouterAttributZR(mWD_ATT_DossierEnvoye);
			mWD_LIB_Date.initialiserObjet();
			// Each row control is registered under the same name it gives itself with setNom.
			super.ajouterChamp("LIB_Date",mWD_LIB_Date);
			mWD_LIB_Client.initialiserObjet();
			super.ajouterChamp("LIB_Client",mWD_LIB_Client);
			mWD_LIB_Code_Postal.initialiserObjet();
			super.ajouterChamp("LIB_Code_Postal",mWD_LIB_Code_Postal);
			mWD_LIB_Ville.initialiserObjet();
			super.ajouterChamp("LIB_Ville",mWD_LIB_Ville);
			mWD_LIB_Prospect_ID.initialiserObjet();
			super.ajouterChamp("LIB_Prospect_ID",mWD_LIB_Prospect_ID);
			mWD_IMG_DossierEnvoye.initialiserObjet();
			super.ajouterChamp("IMG_DossierEnvoye",mWD_IMG_DossierEnvoye);
			creerAttributAuto();
		}

		@Override
		public void selectionLigne()
		{
			super.selectionLigne();
			try {
				// The detail opens only while VarDevisID is 0, the default declarerGlobale sets
				// when the window receives no parameter; with a nonzero value, for example 12, a
				// tap only selects the row.
				if (vWD_VarDevisID.opEgal(0,0)) {
					// Passes the row's id attribute as the child's parameter, where the Ajouter
					// option passes 0; closing the child triggers fermetureFenetreFille, which
					// reloads the zone.
					fr.pcsoft.wdjava.api.WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospect_Detail_3,new fr.pcsoft.wdjava.core.WDObjet[]{mWD_ATT_Prospect_ID});
				}
			} catch(fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale err) { err.catch_GEN();
			} catch(fr.pcsoft.wdjava.core.erreur.WDException err) { err.catch_GEN(); }
		}

		/**
		 * Per-row image that the sent flag shows or hides through ATT_DossierEnvoye.
		 */
		class GWDIMG_DossierEnvoye extends fr.pcsoft.wdjava.ui.champs.image.WDChampImage
		{
			public GWDIMG_DossierEnvoye()
			{
				super();
			}

			@Override
			public void activerEcoute()
			{
			}

			/* (non-Doc)
			 * @see fr.pcsoft.wdjava.ui.champs.image.WDChampImage#initialiserObjet()
			 */
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Prospect.this.getWDFenetreThis());
				super.setQuid(2639855979272684540l);
				super.setChecksum("-211814078");
				super.setNom("IMG_DossierEnvoye");
				super.setType(30001);
				super.setBulle("Dossier Envoyé");
				super.setLibelle("");
				super.setMenuContextuelSysteme();
				super.setNote("","");
				super.setCurseurSouris(0);
				super.setNavigable(false);
				super.setEtatInitial(0);
				super.setPositionInitiale(740,14);
				super.setTailleInitiale(48,45);
				super.setValeurInitiale("C:\\Mes Projets Mobile\\Appli-Demo\\envoyer@dpi1x.png");
				super.setPlan(0);
				super.setTailleMin(0,0);
				super.setTailleMax(2147483647,2147483647);
				// Starts hidden, so a row whose flag is 0 keeps it hidden and only rows with flag
				// 1 show it.
				super.setVisibleInitial(false);
				super.setAltitude(6);
				super.setAncrageInitial(4,1000,1000,1000,1000,0,false);
				super.setTransparence(1);
				super.setParamImage(2097152|6,0,true,100);
				super.setSymetrie(0);
				super.setZoneClicage(true);
				super.setPCodeMultitouch(false);
				super.setChargementEnTacheDeFond(false);
				super.setOrientationExif(true);
				super.setParamAnimation(1,1,false,300,true,false);
				super.setAnimationInitiale(false);
				super.setTauxParallaxe(0,0,false);
				super.setPresenceLibelle(false);
				super.setOpacite(100);
				super.setStyleLibelle(0,creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f),0xFFFFFFFF,0,0);
				super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1,0xFFFFFFFF,0xFFFFFFFF,0xFFFFFFFF,2.0,2.0,0,1,0,null),0,0,0,0);
				super.setParamAnimationChamp(42,1,200);
				activerEcoute();
				super.terminerInitialisation();
			}
		}
		/**
		 * Label for the postal code, under the date on the left of the row.
		 */
		class GWDLIB_Code_Postal extends fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle
		{
			public GWDLIB_Code_Postal()
			{
				super();
			}

			@Override
			public void activerEcoute()
			{
			}

			/* (non-Doc)
			 * @see fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle#initialiserObjet()
			 */
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Prospect.this.getWDFenetreThis());
				super.setQuid(3146304921558006791l);
				super.setChecksum("808529159");
				super.setNom("LIB_Code_Postal");
				super.setType(3);
				super.setBulle("");
				super.setTypeSaisie(0);
				super.setMasqueSaisie(new fr.pcsoft.wdjava.core.types.WDChaineU("0"));
				super.setLibelle("Libellé");
				super.setNote("","");
				super.setCurseurSouris(0);
				super.setEtatInitial(0);
				super.setPositionInitiale(8,44);
				super.setTailleInitiale(56,19);
				super.setPlan(0);
				super.setCadrageHorizontal(0);
				super.setCadrageVertical(0);
				super.setTailleMin(0,0);
				super.setTailleMax(2147483647,2147483647);
				super.setVisibleInitial(true);
				super.setAltitude(3);
				super.setAncrageInitial(0,1000,1000,1000,1000,0,false);
				super.setEllipse(0);
				super.setTauxParallaxe(0,0,false);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(0,0xFFFFFFFF,creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f),3,0,0,0);
				super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1,0xD4D2D0,0x545250,0xFFFFFFFF,2.0,2.0,0,1,0,null),0,0,0,0);
				super.setParamAnimationChamp(42,1,200);
				super.setMiseABlancSiZero(true);
				super.setOpacite(100);
				activerEcoute();
				super.terminerInitialisation();
			}
		}
		/**
		 * Label for the creation date at the top left of each row.
		 */
		class GWDLIB_Date extends fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle
		{
			public GWDLIB_Date()
			{
				super();
			}

			@Override
			public void activerEcoute()
			{
			}

			/* (non-Doc)
			 * @see fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle#initialiserObjet()
			 */
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Prospect.this.getWDFenetreThis());
				super.setQuid(3146304590839681187l);
				super.setChecksum("802685270");
				super.setNom("LIB_Date");
				super.setType(3);
				super.setBulle("");
				super.setTypeSaisie(2);
				// The stored value uses the AAAAMMJJ year, month and day format, while display
				// goes through the system date mask.
				super.setFormatMemorise("AAAAMMJJ");
				super.setMasqueSaisie(new fr.pcsoft.wdjava.core.types.WDChaineU("UseSystemMask"));
				super.setLibelle("Libellé");
				super.setNote("","");
				super.setCurseurSouris(0);
				super.setEtatInitial(0);
				super.setPositionInitiale(8,8);
				super.setTailleInitiale(106,28);
				super.setPlan(0);
				super.setCadrageHorizontal(0);
				super.setCadrageVertical(1);
				super.setTailleMin(0,0);
				super.setTailleMax(2147483647,2147483647);
				super.setVisibleInitial(true);
				super.setAltitude(1);
				super.setAncrageInitial(0,1000,1000,1000,1000,0,false);
				super.setEllipse(0);
				super.setTauxParallaxe(0,0,false);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(0,0xFFFFFFFF,creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f),3,0,0,0);
				super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1,0xD4D2D0,0x545250,0xFFFFFFFF,2.0,2.0,0,1,0,null),0,0,0,0);
				super.setParamAnimationChamp(42,1,200);
				super.setMiseABlancSiZero(true);
				super.setOpacite(100);
				activerEcoute();
				super.terminerInitialisation();
			}
		}
		/**
		 * Label for the name; on each row it shows nom and prenom, or nom alone after a load from
		 * fWD_proc_Affiche.
		 */
		class GWDLIB_Client extends fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle
		{
			public GWDLIB_Client()
			{
				super();
			}

			@Override
			public void activerEcoute()
			{
			}

			/* (non-Doc)
			 * @see fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle#initialiserObjet()
			 */
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Prospect.this.getWDFenetreThis());
				super.setQuid(3146304814183078519l);
				super.setChecksum("807783262");
				super.setNom("LIB_Client");
				super.setType(3);
				super.setBulle("");
				super.setTypeSaisie(0);
				super.setMasqueSaisie(new fr.pcsoft.wdjava.core.types.WDChaineU("0"));
				super.setLibelle("Libellé");
				super.setNote("","");
				super.setCurseurSouris(0);
				super.setEtatInitial(0);
				super.setPositionInitiale(122,8);
				super.setTailleInitiale(670,28);
				super.setPlan(0);
				super.setCadrageHorizontal(0);
				super.setCadrageVertical(1);
				super.setTailleMin(0,0);
				super.setTailleMax(2147483647,2147483647);
				super.setVisibleInitial(true);
				super.setAltitude(2);
				super.setAncrageInitial(8,1000,1000,1000,1000,0,false);
				super.setEllipse(0);
				super.setTauxParallaxe(0,0,false);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(0,0xFFFFFFFF,creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f),3,0,0,0);
				super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1,0xD4D2D0,0x545250,0xFFFFFFFF,2.0,2.0,0,1,0,null),0,0,0,0);
				super.setParamAnimationChamp(42,1,200);
				super.setMiseABlancSiZero(true);
				super.setOpacite(100);
				activerEcoute();
				super.terminerInitialisation();
			}
		}
		/**
		 * Label for the town, beside the postal code.
		 */
		class GWDLIB_Ville extends fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle
		{
			public GWDLIB_Ville()
			{
				super();
			}

			@Override
			public void activerEcoute()
			{
			}

			/* (non-Doc)
			 * @see fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle#initialiserObjet()
			 */
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Prospect.this.getWDFenetreThis());
				super.setQuid(3146304921558137878l);
				super.setChecksum("808660246");
				super.setNom("LIB_Ville");
				super.setType(3);
				super.setBulle("");
				super.setTypeSaisie(0);
				super.setMasqueSaisie(new fr.pcsoft.wdjava.core.types.WDChaineU("0"));
				super.setLibelle("Libellé");
				super.setNote("","");
				super.setCurseurSouris(0);
				super.setEtatInitial(0);
				super.setPositionInitiale(72,44);
				super.setTailleInitiale(720,19);
				super.setPlan(0);
				super.setCadrageHorizontal(0);
				super.setCadrageVertical(0);
				super.setTailleMin(0,0);
				super.setTailleMax(2147483647,2147483647);
				super.setVisibleInitial(true);
				super.setAltitude(4);
				super.setAncrageInitial(8,1000,1000,1000,1000,0,false);
				super.setEllipse(0);
				super.setTauxParallaxe(0,0,false);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(0,0xFFFFFFFF,creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f),3,0,0,0);
				super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1,0xD4D2D0,0x545250,0xFFFFFFFF,2.0,2.0,0,1,0,null),0,0,0,0);
				super.setParamAnimationChamp(42,1,200);
				super.setMiseABlancSiZero(true);
				super.setOpacite(100);
				activerEcoute();
				super.terminerInitialisation();
			}
		}
		/**
		 * Hidden label carrying the prospect id of its row; selectionLigne reads it through
		 * ATT_Prospect_ID.
		 */
		class GWDLIB_Prospect_ID extends fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle
		{
			public GWDLIB_Prospect_ID()
			{
				super();
			}

			@Override
			public void activerEcoute()
			{
			}

			/* (non-Doc)
			 * @see fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle#initialiserObjet()
			 */
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Prospect.this.getWDFenetreThis());
				super.setQuid(3146304921558268966l);
				super.setChecksum("808791334");
				super.setNom("LIB_Prospect_ID");
				super.setType(3);
				super.setBulle("");
				super.setTypeSaisie(1);
				super.setMasqueSaisie(new fr.pcsoft.wdjava.core.types.WDChaineU("999 999 999 999 999"));
				super.setLibelle("");
				super.setNote("","");
				super.setCurseurSouris(0);
				super.setEtatInitial(0);
				super.setPositionInitiale(279,8);
				super.setTailleInitiale(23,19);
				super.setPlan(0);
				super.setCadrageHorizontal(2);
				super.setCadrageVertical(0);
				super.setTailleMin(0,0);
				super.setTailleMax(2147483647,2147483647);
				// Hidden, so the id reaches the row through ATT_Prospect_ID without ever being
				// displayed.
				super.setVisibleInitial(false);
				super.setAltitude(5);
				super.setAncrageInitial(0,1000,1000,1000,1000,0,false);
				super.setEllipse(0);
				super.setTauxParallaxe(0,0,false);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(0,0xFFFFFFFF,creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f),3,0,0,0);
				super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1,0xD4D2D0,0x545250,0xFFFFFFFF,2.0,2.0,0,1,0,null),0,0,0,0);
				super.setParamAnimationChamp(42,1,200);
				super.setMiseABlancSiZero(true);
				super.setOpacite(100);
				activerEcoute();
				super.terminerInitialisation();
			}
		}
	}

	/**
	 * Variable globale VarDevisID, reçue en paramètre de la fenêtre.<br>
	 */
	public fr.pcsoft.wdjava.core.WDObjet vWD_VarDevisID = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;

	/**
	 * These control fields stay null until creerChamps assigns them, and initialiserObjet
	 * dereferences them, so creerChamps has to run first.
	 */
	public GWDZR_Prospect mWD_ZR_Prospect;
	public GWDSAI_Prospect_Nom mWD_SAI_Prospect_Nom;
	public GWDBTN_Parcourir mWD_BTN_Parcourir;
	public GWDACTB_ActionBar mWD_ACTB_ActionBar;
	public GWDFEN_Prospect_LeftSliding mWD_FEN_Prospect_LeftSliding;
	public GWDM_Menu mWD__Menu;

	/**
	 * Déclaration de la procédure locale : "Proc_Affiche".<br>.<br>
	 * 
	 */
	public void fWD_proc_Affiche()
	{
		// initExecProcLocale and finExecProcLocale bracket the procedure; the finally block closes
		// the pair even when an error is caught.
		initExecProcLocale("Proc_Affiche");
		
		try {
			// Row flag reused for every row, set to 1 or 0 before each add.
			final fr.pcsoft.wdjava.core.WDObjet vDTP_InEnServeur = new fr.pcsoft.wdjava.core.types.WDEntier4();
			
			
			// Clears the zone so each reload, including the one after a child window closes,
			// starts from an empty list.
			fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_ZR_Prospect);
			
			fr.pcsoft.wdjava.database.hf.requete.WDRequete hfRequeteEnCours = fr.pcsoft.wdjava.api.WDAPIHF.getRequeteSansCasseNiAccent("req_prospect_entete_cherche");
			fr.pcsoft.wdjava.core.types.WDEntier4 hfIntPassageModeObjet = new fr.pcsoft.wdjava.core.types.WDEntier4(0);
			// Same parameters as the Voir En Cours option: NULL, 0, NULL for the search text and
			// the user id from the project singleton.
			fr.pcsoft.wdjava.core.WDObjet[] hfTabParamValeur = new fr.pcsoft.wdjava.core.WDObjet[]{fr.pcsoft.wdjava.core.WDObjet.NULL,new fr.pcsoft.wdjava.core.types.WDEntier4(0),fr.pcsoft.wdjava.core.WDObjet.NULL,GWDPTechnisol_Commerciaux.getInstance().vWD_gnVarUserID};
			fr.pcsoft.wdjava.api.WDAPIHF.hExecuteRequete(hfRequeteEnCours,hfIntPassageModeObjet,hfTabParamValeur);
			// Lecture premiere ligne
			fr.pcsoft.wdjava.api.WDAPIHF.hLitPremier(fr.pcsoft.wdjava.api.WDAPIHF.getRequeteSansCasseNiAccent("req_prospect_entete_cherche"));
			// Parses as (!hTrouve(...)) == false, which is true exactly when hTrouve is true, so
			// the loop runs only when hLitPremier found a first row.
			if (!fr.pcsoft.wdjava.api.WDAPIHF.hTrouve(fr.pcsoft.wdjava.api.WDAPIHF.getRequeteSansCasseNiAccent("req_prospect_entete_cherche")).getBoolean()==false) {
				// Advances with the hLitSuivant at the end of the body until hEnDehors reports the
				// cursor past the last row.
				while (!fr.pcsoft.wdjava.api.WDAPIHF.hEnDehors(fr.pcsoft.wdjava.api.WDAPIHF.getRequeteSansCasseNiAccent("req_prospect_entete_cherche")).getBoolean()) {
					// Nonzero idprospect_enteteserveur gives 1, zero gives 0, as in the other
					// loaders.
					if (fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("req_prospect_entete_cherche").getRubriqueSansCasseNiAccent("idprospect_enteteserveur").opDiff(0)) {
						vDTP_InEnServeur.setValeur(1);
						
					} else {
						vDTP_InEnServeur.setValeur(0);
						
					}
					// Same six values as the other loaders, except the name column gets nom alone,
					// without prenom; after the first load or a child window closing, names show
					// without first names until a menu option or search reloads the zone.
					fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_ZR_Prospect,new fr.pcsoft.wdjava.core.WDObjet[]{fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("req_prospect_entete_cherche").getRubriqueSansCasseNiAccent("idprospect_entete"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("req_prospect_entete_cherche").getRubriqueSansCasseNiAccent("nom"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("req_prospect_entete_cherche").getRubriqueSansCasseNiAccent("codepostal"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("req_prospect_entete_cherche").getRubriqueSansCasseNiAccent("ville"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("req_prospect_entete_cherche").getRubriqueSansCasseNiAccent("date_creation"),vDTP_InEnServeur});
					
					// Lecture ligne suivante
					fr.pcsoft.wdjava.api.WDAPIHF.hLitSuivant(fr.pcsoft.wdjava.api.WDAPIHF.getRequeteSansCasseNiAccent("req_prospect_entete_cherche"));
					
				}
			}
			// Deselects after refilling, whether or not any row was added.
			fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeSelectMoins(mWD_ZR_Prospect);
			
		} catch(fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale err) {err.catch_GEN();
		} catch(fr.pcsoft.wdjava.core.erreur.WDException err) {err.catch_GEN();
		}finally{
			finExecProcLocale();
		}
	}

	/**
	 * Déclaration de la procédure locale : "_Attache_Devis".<br>.<br>
	 * 
	 */
	public void fWD__Attache_Devis()
	{
		initExecProcLocale("_Attache_Devis");
		
		
		finExecProcLocale();
	}

	@Override
	public void declarerGlobale(fr.pcsoft.wdjava.core.WDObjet[] prmA)
	{
		// The base class receives the parameters before the first one is read below.
		super.declarerGlobale(prmA,0,1);
		// The first parameter becomes VarDevisID; a null or empty array yields a new integer 0.
		// Opening with no parameter thus gives 0, which lets row taps open the detail, while
		// opening with 5 makes taps only select the row.
		if ((prmA!=null?prmA.length:0)>0) {vWD_VarDevisID = prmA[0];} else {vWD_VarDevisID = new fr.pcsoft.wdjava.core.types.WDEntier4(0);};
		// Registers the variable as the window global named VarDevisID.
		super.ajouterVariableGlobale("VarDevisID",vWD_VarDevisID);
	}

	/**
	 * Evenement  : Au chargement de la page ou du controle<br>
	 * 
	 */
	@Override
	public void init()
	{
		super.init();
		try {
			// Fills the zone once when the window loads, with the default parameters and no search
			// text.
			fWD_proc_Affiche();
		} catch(fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale err) { err.catch_GEN();
		} catch(fr.pcsoft.wdjava.core.erreur.WDException err) { err.catch_GEN(); }
	}

	/**
	 * Evenement  : A la fermeture de fenêtre fille<br>
	 * 
	 */
	@Override
	public void fermetureFenetreFille()
	{
		super.fermetureFenetreFille();
		try {
			// Reloads after any child window closes, so changes made in the detail window show up;
			// the reload uses fWD_proc_Affiche's parameters, so an active search text or the
			// archived view is replaced by the default list.
			fWD_proc_Affiche();
		} catch(fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale err) { err.catch_GEN();
		} catch(fr.pcsoft.wdjava.core.erreur.WDException err) { err.catch_GEN(); }
	}

	@Override
	protected void creerChamps()
	{
		// Only constructs the controls; none is configured or attached until initialiserObjet
		// runs.
		mWD_ZR_Prospect = new GWDZR_Prospect();
		mWD_SAI_Prospect_Nom = new GWDSAI_Prospect_Nom();
		mWD_BTN_Parcourir = new GWDBTN_Parcourir();
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
		mWD_FEN_Prospect_LeftSliding = new GWDFEN_Prospect_LeftSliding();
		mWD__Menu = new GWDM_Menu();
	}

	@Override
	public void initialiserObjet()
	{
		super.setQuid(3146304199993372108l);
		super.setChecksum("804988677");
		super.setNom("FEN_Prospect");
		super.setType(1);
		super.setBulle("");
		super.setMenuContextuelSysteme();
		super.setCurseurSouris(0);
		super.setNote("","");
		super.setCouleur(0);
		super.setCouleurFond(0xF4F4F4);
		super.setPositionInitiale(0,0);
		super.setTailleInitiale(800,579);
		super.setTitre("Liste Etudes");
		super.setTailleMin(-1,-1);
		super.setTailleMax(20000,20000);
		super.setVisibleInitial(true);
		super.setPositionFenetre(1);
		// The window itself is persistent, whereas SAI_Prospect_Nom and ZR_Prospect turn
		// persistence off.
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("",1,0,1);
		super.setCouleurTexteAutomatique(0xF4000000);
		super.setCouleurBarreSysteme(0xFF000001);
		super.setCopieEcranAutorisee(true);
		// Empty activerEcoute, so the window registers no listener of its own.
		activerEcoute();
		// Each control is configured before being added, in the order zone, search field, button,
		// action bar, sliding menu and main menu.
		mWD_ZR_Prospect.initialiserObjet();
		super.ajouter("ZR_Prospect",mWD_ZR_Prospect);
		mWD_SAI_Prospect_Nom.initialiserObjet();
		super.ajouter("SAI_Prospect_Nom",mWD_SAI_Prospect_Nom);
		mWD_BTN_Parcourir.initialiserObjet();
		super.ajouter("BTN_Parcourir",mWD_BTN_Parcourir);
		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);
		mWD_FEN_Prospect_LeftSliding.initialiserObjet();
		super.ajouterSlidingMenu(mWD_FEN_Prospect_LeftSliding,0);
		mWD__Menu.initialiserObjet();
		// The main menu is attached after the action bar, in which the Ajouter option asks to
		// appear.
		ajouterMenuPrincipal(mWD__Menu);
		super.terminerInitialisation();
	}

	/* (non-Doc)
	 * @see fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre#getModeContexteHF()
	 */
	@Override
	public int getModeContexteHF()
	{
		return 1;
	}

	/* (non-Doc)
	 * @see fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre#getModeBarreSysteme()
	 */
	@Override
	public int getModeBarreSysteme()
	{
		return 1;
	}

	/* (non-Doc)
	 * @see fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre#isAvecBarreDeTitre()
	 */
	@Override
	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	/* (non-Doc)
	 * @see fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre#getNomGabarit()
	 */
	@Override
	public String getNomGabarit()
	{
		return "210 GENFLAT#WM";
	}

	/* (non-Doc)
	 * @see fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre#isAvecAscenseurAuto()
	 */
	@Override
	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	/* (non-Doc)
	 * @see fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre#getModeActionBar()
	 */
	@Override
	public int getModeActionBar()
	{
		return 1;
	}

	/* (non-Doc)
	 * @see fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre#isGabaritSombre()
	 */
	@Override
	public boolean isGabaritSombre()
	{
		return false;
	}

	/* (non-Doc)
	 * @see fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre#isIgnoreModeNuit()
	 */
	@Override
	public boolean isIgnoreModeNuit()
	{
		return false;
	}

	/* (non-Doc)
	 * @see fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre#isMaximisee()
	 */
	@Override
	public boolean isMaximisee()
	{
		return true;
	}

	/* (non-Doc)
	 * @see fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre#isUniteAffichageLogique()
	 */
	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	/* (non-Doc)
	 * @see fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre#isMasquageAutomatiqueActionBar()
	 */
	@Override
	public boolean isMasquageAutomatiqueActionBar()
	{
		return false;
	}

	/* (non-Doc)
	 * @see fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre#getEnsemble()
	 */
	@Override
	public fr.pcsoft.wdjava.core.application.IWDEnsembleElement getEnsemble()
	{
		// Returns the same project singleton as getProjet, the one that holds this window and the
		// user id used by every query.
		return GWDPTechnisol_Commerciaux.getInstance();
	}

	/* (non-Doc)
	 * @see fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre#getProjet()
	 */
	@Override
	public fr.pcsoft.wdjava.core.application.WDProjet getProjet()
	{
		return GWDPTechnisol_Commerciaux.getInstance();
	}

	@Override
	public void activerEcoute()
	{
	}
}
