/*
 * Records the state of a building site chosen in a four-option radio selector and, after the user
 * confirms, schedules the next follow-up call for that site. declarerGlobale stores the site ID
 * passed as the first window parameter and sets a confirmation flag to 0. BTN_Valider sets the
 * flag to 1 and closes; BTN_Annuler sets it to 0 and closes. The closing handler writes only when
 * the flag is 1: it archives the existing follow-up rows returned by req_relance_devis_cherche for
 * that site and then inserts a new relancedevis row whose recall date depends on the selected
 * option. creerChamps must run before initialiserObjet, which calls initialiserObjet on every
 * control field it created.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIToast;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.groupeoptions.WDBoutonRadio;
import fr.pcsoft.wdjava.ui.champs.groupeoptions.WDSelecteur;

public class GWDFFEN_Etat_Chantier extends WDFenetre
{
	/**
	 * Site ID received as the first window parameter; it holds the unallocated reference until
	 * declarerGlobale runs, then is used both as the query parameter and as the devisid of the new
	 * row.
	 */
	public WDObjet vWD_gVarChantierID=WDVarNonAllouee.ref;
	/**
	 * Confirmation flag shared by the two buttons and the closing handler: 0 means close without
	 * writing, 1 means write the follow-up row on close.
	 */
	public WDObjet vWD_gnVarValider=WDVarNonAllouee.ref;
	
	@Override
	public void declarerGlobale(WDObjet [] tabAttributVarGlobaleFenetre)
	{
		super.declarerGlobale(tabAttributVarGlobaleFenetre, 1, 1);
		// Counts the window parameters; with a null or empty array the site ID becomes null
		// instead of failing on index 0, and the query and devisid later receive that null.
		int nIndice = (tabAttributVarGlobaleFenetre != null ? tabAttributVarGlobaleFenetre.length : 0);
		if (nIndice>0)
			vWD_gVarChantierID=tabAttributVarGlobaleFenetre[0];
		else
			vWD_gVarChantierID=null;
		// Registering the variable under its name makes it reachable by name at window level, as
		// the original source statements in the comments refer to it.
		super.ajouterVariableGlobale("gVarChantierID", vWD_gVarChantierID);
		try
		{
			// The flag starts at 0, so closing the window by any path other than Valider (for
			// example the system back action) leaves the flag at 0 and nothing is written.
			vWD_gnVarValider=new WDEntier4();
			vWD_gnVarValider.setValeur(0);
			super.ajouterVariableGlobale("gnVarValider", vWD_gnVarValider);
		}
		catch(WDErreurNonFatale excep1) { excep1.catch_GEN(); }
		catch(WDException excep2) { excep2.catch_GEN(); }
	}
	
	@Override
	public void fermetureFenetre()
	{
		// The base closing logic runs first; the save below still runs afterwards because it only
		// reads the window variables and selector value, not the closed display.
		super.fermetureFenetre();
		WDObjet vWDVarTxtNotes=new WDChaineU();
		// Holds the recall date; it starts at today and the selector switch below adds an offset
		// to it.
		WDObjet vWDVarDate1mois=new WDDate();
		try
		{
			vWDVarDate1mois.setValeur(WDAPIDate.dateDuJour());
			//SI(gnVarValider=1)
			if(vWD_gnVarValider.opEgal(1, 0))
			{
				//HExécuteRequête(req_relance_devis_cherche, gVarChantierID)
				//SI(HTrouve(req_relance_devis_cherche)=Vrai)
				WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("req_relance_devis_cherche"),new WDEntier4(8192),new WDObjet [] {vWD_gVarChantierID, new WDEntier4(0)});
				// The query runs with the site ID as parameter, and hLitPremier positions it on
				// the first result so hTrouve can report whether any follow-up row exists for this
				// site.
				WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("req_relance_devis_cherche"));
				if(WDAPIHF.hTrouve(WDAPIHF.getRequeteSansCasseNiAccent("req_relance_devis_cherche")).opEgal(true, 0))
				{
					// Notes are copied from the first matching row only, so the new follow-up row
					// carries the site notes forward.
					vWDVarTxtNotes.setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_relance_devis_cherche").getRubriqueSansCasseNiAccent("notes_chantier"));
					// The loop that follows visits each row of the query result: it sets archiver
					// to 1, writes the row with hModifie and advances with hLitSuivant until
					// hEnDehors reports the end, so every earlier follow-up for the site is
					// archived before the new one is inserted. Without hLitSuivant the loop would
					// never leave the current row.
					WDAPIHF.hModifie(WDAPIHF.getRequeteSansCasseNiAccent("req_relance_devis_cherche"));
					//TANTQUE(HEnDehors(req_relance_devis_cherche)=Faux)
					while(!(WDAPIHF.hEnDehors(WDAPIHF.getRequeteSansCasseNiAccent("req_relance_devis_cherche")).getBoolean()))
					{
						//req_relance_devis_cherche.archiver = 1
						WDAPIHF.getFichierSansCasseNiAccent("req_relance_devis_cherche").getRubriqueSansCasseNiAccent("archiver").setValeur(1);
						//HModifie(req_relance_devis_cherche)
						WDAPIHF.hModifie(WDAPIHF.getRequeteSansCasseNiAccent("req_relance_devis_cherche"));
						//HLitSuivant(req_relance_devis_cherche)
						WDAPIHF.hLitSuivant(WDAPIHF.getRequeteSansCasseNiAccent("req_relance_devis_cherche"));
					}
					//FIN
				}
				else
				{
					// With no earlier follow-up there are no notes to carry over, so the new row
					// gets an empty notes field.
					vWDVarTxtNotes.setValeur("");
				}
				//FIN
				//RelanceDevis.devisid = gVarChantierID
				WDAPIHF.getFichierSansCasseNiAccent("relancedevis").getRubriqueSansCasseNiAccent("devisid").setValeur(vWD_gVarChantierID);
				//RelanceDevis.commercial_id = gnVarUserID
				WDAPIHF.getFichierSansCasseNiAccent("relancedevis").getRubriqueSansCasseNiAccent("commercial_id").setValeur(GWDPTechnisol_Commerciaux.getInstance().vWD_gnVarUserID);
				//RelanceDevis.date_creation = DateDuJour()
				WDAPIHF.getFichierSansCasseNiAccent("relancedevis").getRubriqueSansCasseNiAccent("date_creation").setValeur(WDAPIDate.dateDuJour());
				//RelanceDevis.etat_chantier_id = SEL_Sélecteur
				WDAPIHF.getFichierSansCasseNiAccent("relancedevis").getRubriqueSansCasseNiAccent("etat_chantier_id").setValeur(this.mWD_SEL_Selecteur);
				//RelanceDevis.notes_chantier = vWDVarTxtNotes
				WDAPIHF.getFichierSansCasseNiAccent("relancedevis").getRubriqueSansCasseNiAccent("notes_chantier").setValeur(vWDVarTxtNotes);
				//RelanceDevis.appeler_le = DateDuJour()
				WDAPIHF.getFichierSansCasseNiAccent("relancedevis").getRubriqueSansCasseNiAccent("appeler_le").setValeur(WDAPIDate.dateDuJour());
				//RelanceDevis.appel_note = ""
				WDAPIHF.getFichierSansCasseNiAccent("relancedevis").getRubriqueSansCasseNiAccent("appel_note").setValeur("");
				//RelanceDevis.archiver = 0
				WDAPIHF.getFichierSansCasseNiAccent("relancedevis").getRubriqueSansCasseNiAccent("archiver").setValeur(0);
				//RelanceDevis.perdu = 0
				WDAPIHF.getFichierSansCasseNiAccent("relancedevis").getRubriqueSansCasseNiAccent("perdu").setValeur(0);
				//Selon SEL_Sélecteur
				checkSelectionCase:
				{
					// By this point the new relancedevis row holds the site ID, the current user
					// ID from the project, today's date for creation and call, empty call note and
					// archiver and perdu at 0; only a_rappeler_le depends on the selection. The
					// selector returns the strings "1" to "4" set on its options. Example from 15
					// January: option 1 gives 15 April (three months), option 2 gives 5 February
					// (21 days), option 3 gives 22 January, option 4 gives 17 January. After the
					// switch hAjoute inserts the row and a toast confirms it.
					if(this.mWD_SEL_Selecteur.opEgal(1, 0))
					{
						//vWDVarDate1mois.ajouteAuMois(3)
						vWDVarDate1mois.opIncProp(EWDPropriete.PROP_MOIS,new WDEntier4(3));
						//RelanceDevis.a_rappeler_le = vWDVarDate1mois
						WDAPIHF.getFichierSansCasseNiAccent("relancedevis").getRubriqueSansCasseNiAccent("a_rappeler_le").setValeur(vWDVarDate1mois);
						// Leaving the labelled block acts as the end of a case so later tests and
						// the default offset are not applied on top.
						break checkSelectionCase;
					}
					if(this.mWD_SEL_Selecteur.opEgal(2, 0))
					{
						//vWDVarDate1mois.ajouteAuJour(21)
						vWDVarDate1mois.opIncProp(EWDPropriete.PROP_JOUR,new WDEntier4(21));
						//RelanceDevis.a_rappeler_le = vWDVarDate1mois
						WDAPIHF.getFichierSansCasseNiAccent("relancedevis").getRubriqueSansCasseNiAccent("a_rappeler_le").setValeur(vWDVarDate1mois);
						break checkSelectionCase;
					}
					if(this.mWD_SEL_Selecteur.opEgal(3, 0))
					{
						//vWDVarDate1mois.ajouteAuJour(7)
						vWDVarDate1mois.opIncProp(EWDPropriete.PROP_JOUR,new WDEntier4(7));
						//RelanceDevis.a_rappeler_le = vWDVarDate1mois
						WDAPIHF.getFichierSansCasseNiAccent("relancedevis").getRubriqueSansCasseNiAccent("a_rappeler_le").setValeur(vWDVarDate1mois);
						break checkSelectionCase;
					}
					if(this.mWD_SEL_Selecteur.opEgal(4, 0))
					{
						//vWDVarDate1mois.ajouteAuJour(2)
						vWDVarDate1mois.opIncProp(EWDPropriete.PROP_JOUR,new WDEntier4(2));
						//RelanceDevis.a_rappeler_le = vWDVarDate1mois
						WDAPIHF.getFichierSansCasseNiAccent("relancedevis").getRubriqueSansCasseNiAccent("a_rappeler_le").setValeur(vWDVarDate1mois);
						// Any value other than 1 to 4 falls through to the default offset of two
						// days, the same as option 4.
						break checkSelectionCase;
					}
					//AUTRE CAS
					//vWDVarDate1mois.ajouteAuJour(2)
					vWDVarDate1mois.opIncProp(EWDPropriete.PROP_JOUR,new WDEntier4(2));
					//RelanceDevis.a_rappeler_le = vWDVarDate1mois
					WDAPIHF.getFichierSansCasseNiAccent("relancedevis").getRubriqueSansCasseNiAccent("a_rappeler_le").setValeur(vWDVarDate1mois);
				}
				//FIN
				//HAjoute(RelanceDevis)
				WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("relancedevis"));
				//ToastAffiche("Etat Chantier Enregistré")
				WDAPIToast.toastAffiche("Etat Chantier Enregistré",0,1,1);
			}
			//FIN
		}
		catch(WDErreurNonFatale excep1) { excep1.catch_GEN(); }
		catch(WDException excep2) { excep2.catch_GEN(); }
	}
	
	@Override
	protected void creerChamps()
	{
		// Creates every control object; initialiserObjet dereferences these fields, so calling it
		// first would fail on null.
		mWD_SEL_Selecteur=new GWDSEL_Selecteur();
		mWD_BTN_Valider=new GWDBTN_Valider();
		mWD_BTN_Annuler=new GWDBTN_Annuler();
		mWD_ACTB_ActionBar=new GWDACTB_ActionBar();
	}
	
	@Override
	public void initialiserObjet()
	{
		// Sets the window properties, then initialises each control and registers it under the
		// name used to find it at run time; terminerInitialisation comes last, after all children
		// exist.
		super.setQuid(3218692708553798574l);
		super.setChecksum("996886558");
		super.setNom("FEN_Etat_Chantier");
		super.setType(1);
		super.setBulle("");
		super.setMenuContextuelSysteme();
		super.setCurseurSouris(0);
		super.setNote("","");
		super.setCouleur(0);
		super.setCouleurFond(16053492);
		super.setPositionInitiale(0,0);
		super.setTailleInitiale(320,407);
		super.setTitre("Etat du Chantier");
		super.setTailleMin(-1,-1);
		super.setTailleMax(20000,20000);
		super.setVisibleInitial(true);
		super.setPositionFenetre(1);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("",1,0,1);
		super.setCouleurTexteAutomatique(-201326592);
		super.setCouleurBarreSysteme(-16777215);
		super.setCopieEcranAutorisee(true);
		// The window-level listener hook is empty, so the window itself reacts to no events; each
		// control enables its own listeners during its initialisation.
		activerEcoute();
		mWD_SEL_Selecteur.initialiserObjet();
		super.ajouter("SEL_Sélecteur", mWD_SEL_Selecteur);
		mWD_BTN_Valider.initialiserObjet();
		super.ajouter("BTN_Valider", mWD_BTN_Valider);
		mWD_BTN_Annuler.initialiserObjet();
		super.ajouter("BTN_Annuler", mWD_BTN_Annuler);
		mWD_ACTB_ActionBar.initialiserObjet();
		// The action bar is attached with ajouterActionBar rather than added as an ordinary named
		// control.
		super.ajouterActionBar(mWD_ACTB_ActionBar);
		super.terminerInitialisation();
	}
	

	@Override
	public int getModeActionBar()
	{
		return 1;
	}
	
	@Override
	public int getModeBarreSysteme()
	{
		return 1;
	}
	
	@Override
	public boolean isMasquageAutomatiqueActionBar()
	{
		return false;
	}
	
	@Override
	public WDProjet getProjet()
	{
		// Window and project share the single project instance, which also supplies the user ID
		// written into commercial_id.
		return com.fendenex.prepa_devis.wdgen.GWDPTechnisol_Commerciaux.getInstance();
	}
	
	@Override
	public IWDEnsembleElement getEnsemble()
	{
		return com.fendenex.prepa_devis.wdgen.GWDPTechnisol_Commerciaux.getInstance();
	}
	
	@Override
	public void activerEcoute()
	{
	}
	
	@Override
	public int getModeContexteHF()
	{
		return 1;
	}
	
	@Override
	public boolean isAvecBarreDeTitre()
	{
		return true;
	}
	
	@Override
	public boolean isAvecAscenseurAuto()
	{
		return true;
	}
	
	@Override
	public boolean isIgnoreModeNuit()
	{
		return false;
	}
	
	@Override
	public boolean isMaximisee()
	{
		return true;
	}
	
	@Override
	public boolean isGabaritSombre()
	{
		return false;
	}
	
	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}
	

	@Override
	public String getNomGabarit()
	{
		return "210 GENFLAT#WM";
	}
	

	public  GWDSEL_Selecteur mWD_SEL_Selecteur;
	/**
	 * Radio selector holding the four site states; its value is the returned string of the checked
	 * option and drives both etat_chantier_id and the recall offset.
	 */
	class GWDSEL_Selecteur extends WDSelecteur
	{
		public GWDSEL_Selecteur_Option_0 mWD_SEL_Selecteur_Option_0;
		public GWDSEL_Selecteur_Option_1 mWD_SEL_Selecteur_Option_1;
		public GWDSEL_Selecteur_Option_2 mWD_SEL_Selecteur_Option_2;
		public GWDSEL_Selecteur_Option_3 mWD_SEL_Selecteur_Option_3;
		
		/**
		 * Options are built in the constructor so they exist before initialiserSousObjets adds
		 * them.
		 */
		public GWDSEL_Selecteur()
		{
			mWD_SEL_Selecteur_Option_0=new GWDSEL_Selecteur_Option_0();
			mWD_SEL_Selecteur_Option_1=new GWDSEL_Selecteur_Option_1();
			mWD_SEL_Selecteur_Option_2=new GWDSEL_Selecteur_Option_2();
			mWD_SEL_Selecteur_Option_3=new GWDSEL_Selecteur_Option_3();
		}
		
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			// Options are added in this order, 0 to 3, before positionnerOptions lays them out;
			// positioning before adding would leave them unplaced.
			super.ajouterOption(mWD_SEL_Selecteur_Option_0);
			super.ajouterOption(mWD_SEL_Selecteur_Option_1);
			super.ajouterOption(mWD_SEL_Selecteur_Option_2);
			super.ajouterOption(mWD_SEL_Selecteur_Option_3);
			positionnerOptions();
		}
		
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Etat_Chantier.this.getWDFenetreThis());
			super.setRectCompPrincipal(0,0,304,231);
			super.setQuid(3218692742914265731l);
			super.setChecksum("993228082");
			super.setNom("SEL_Sélecteur");
			super.setType(6);
			super.setBulle("");
			super.setLibelle("&Sélecteur");
			super.setMenuContextuelSysteme();
			super.setNote("","");
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(8,8);
			super.setTailleInitiale(304,231);
			// The selector starts on the option returning "1", so confirming without touching it
			// schedules a three-month recall.
			super.setValeurInitiale("1");
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(134217727,134217727);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(8,1000,1000,1000,1000,0,false);
			super.setNumTab(1);
			super.setLettreAppel(65535);
			super.setPersistant(false);
			super.setParamOptions(false,1,false,true,0);
			super.setValeurRenvoyeeParProgrammation(true);
			super.setTauxParallaxe(0,0,false);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(0,creerPolice_GEN("Roboto",-8f,2,0,1f,0f),-1,0,8421504);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,-251658240,-218103808,-1,2d,2d,0,1,0,null),0,0,0,0);
			super.setCadreInterne(WDCadreFactory.creerCadre_GEN(1,-251658240,-218103808,-1,2d,2d,0,1,0,null));
			super.setParamAnimationChamp(42,1,200);
			super.setImageCoche("C:\\Mes Projets Mobile\\Acme-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Radio@dpi160.png?E12_8O",1);
			super.setParamSaisieObligatoire(false);
			super.setParamErreurSaisieObligatoire("",true,false,false);
			super.setOpacite(100);
			super.setStyleChampErreurSaisieObligatoire(null,255,255);
			super.setStyleLibelleErreurSaisieObligatoire(0,creerPolice_GEN("Roboto",-8f,2,0,1f,0f));
			super.setStylePictoErreurSaisieObligatoire(8,141);
			// Listener activation precedes initialiserSousObjets so the modification listener is
			// already registered when the options are attached.
			activerEcoute();
			initialiserSousObjets();
			super.terminerInitialisation();
		}
		
		/**
		 * On every change of selection the window's returned value is set to the selector, so the
		 * window's returned value follows the current choice.
		 */
		@Override
		public void modification()
		{
			super.modification();
			try
			{
				WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_VALEURRENVOYEE,this);
			}
			catch(WDErreurNonFatale excep1) { excep1.catch_GEN(); }
			catch(WDException excep2) { excep2.catch_GEN(); }
		}
		
		@Override
		public void activerEcoute()
		{
			// Enables the modification listener; without it modification() above would not be
			// called on a change.
			super.activerEcouteurModification();
		}

		class GWDSEL_Selecteur_Option_0 extends WDBoutonRadio
		{
			
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setLibelle("Sur Plan");
				super.setHauteurOption(0);
				// Returned value "1" selects the three-month recall branch of the closing handler.
				super.setValeurRenvoyee(new WDChaineU("1"));
				super.setNom("");
				super.setStyleLibelleOption(0,GWDSEL_Selecteur.this.creerPolice_GEN("Roboto",-8f,2,0,1f,0f));
				super.terminerInitialisation();
			}
			

		}

		class GWDSEL_Selecteur_Option_1 extends WDBoutonRadio
		{
			
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setLibelle("Clos Couvert");
				super.setHauteurOption(0);
				// Returned value "2" selects the 21-day recall branch.
				super.setValeurRenvoyee(new WDChaineU("2"));
				super.setNom("");
				super.setStyleLibelleOption(0,GWDSEL_Selecteur.this.creerPolice_GEN("Roboto",-8f,2,0,1f,0f));
				super.terminerInitialisation();
			}
			

		}

		class GWDSEL_Selecteur_Option_2 extends WDBoutonRadio
		{
			
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setLibelle("Aménagements Intérieurs En Cours");
				super.setHauteurOption(0);
				// Returned value "3" selects the 7-day recall branch.
				super.setValeurRenvoyee(new WDChaineU("3"));
				super.setNom("");
				super.setStyleLibelleOption(0,GWDSEL_Selecteur.this.creerPolice_GEN("Roboto",-8f,2,0,1f,0f));
				super.terminerInitialisation();
			}
			

		}

		class GWDSEL_Selecteur_Option_3 extends WDBoutonRadio
		{
			
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setLibelle("Chantier Prêt");
				super.setHauteurOption(0);
				// Returned value "4" selects the two-day recall branch.
				super.setValeurRenvoyee(new WDChaineU("4"));
				super.setNom("");
				super.setStyleLibelleOption(0,GWDSEL_Selecteur.this.creerPolice_GEN("Roboto",-8f,2,0,1f,0f));
				super.terminerInitialisation();
			}
			

		}

	}

	public  GWDBTN_Valider mWD_BTN_Valider;
	/**
	 * Confirm button: its click is the only place that sets the flag to 1, which is what makes the
	 * closing handler write.
	 */
	class GWDBTN_Valider extends WDBouton
	{
		
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Etat_Chantier.this.getWDFenetreThis());
			super.setQuid(3218693107993976995l);
			super.setChecksum("1000718359");
			super.setNom("BTN_Valider");
			super.setType(4);
			super.setBulle("");
			super.setLibelle("Valider");
			super.setMenuContextuelSysteme();
			super.setNote("","");
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(8,268);
			super.setTailleInitiale(304,48);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(5);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(2);
			super.setAncrageInitial(8,1000,1000,1000,1000,0,false);
			super.setNumTab(2);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0,0,false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(5);
			super.setPresenceLibelle(true);
			super.setImage("",0,2,1,null,null,null);
			super.setOpacite(100);
			super.setStyleLibelleRepos(9013641,creerPolice_GEN("Roboto",-16f,2,1,1f,0f),0,0);
			super.setStyleLibelleSurvol(14851328,creerPolice_GEN("Roboto",-16f,2,1,1f,0f),0,0);
			super.setStyleLibelleEnfonce(14851328,creerPolice_GEN("Roboto",-16f,2,1,1f,0f),0,0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2d,2d,1,1,0,null));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2d,2d,1,1,0,null));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2d,2d,1,1,0,null));
			super.setCadreGrise(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2d,2d,1,1,0,null));
			super.setImageFond9Images(new int[]{1,2,1,2,2,2,1,2,1},10,10,10,10);
			super.setImageFond("C:\\Mes Projets Mobile\\Acme-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Btn_Std@dpi160.png?E5_3NP_10_10_10_10",1,0,1,1);
			super.setParamAnimationChamp(41,32,300);
			super.setParamAnimationChamp(42,1,200);
			super.setMarges(3,3,2);
			activerEcoute();
			super.terminerInitialisation();
		}
		
		@Override
		public void clicSurBoutonGauche()
		{
			// The flag is set before Ferme, because closing triggers the closing handler, which
			// reads the flag; reversing the two steps would close with the flag still 0 and save
			// nothing.
			super.clicSurBoutonGauche();
			try
			{
				//gnVarValider = 1
				GWDFFEN_Etat_Chantier.this.vWD_gnVarValider.setValeur(1);
				//Ferme()
				WDAPIFenetre.ferme(WDContexte.getMaFenetre());
			}
			catch(WDErreurNonFatale excep1) { excep1.catch_GEN(); }
			catch(WDException excep2) { excep2.catch_GEN(); }
		}
		
		@Override
		public void activerEcoute()
		{
			// Without the click listener clicSurBoutonGauche would never run and the window could
			// not be confirmed.
			super.activerEcouteurClic();
		}
		
	}

	public  GWDBTN_Annuler mWD_BTN_Annuler;
	/**
	 * Cancel button: closes the window with the flag forced back to 0, so no row is archived or
	 * inserted.
	 */
	class GWDBTN_Annuler extends WDBouton
	{
		
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Etat_Chantier.this.getWDFenetreThis());
			super.setQuid(3218693387168489260l);
			super.setChecksum("1002356449");
			super.setNom("BTN_Annuler");
			super.setType(4);
			super.setBulle("");
			super.setLibelle("Annuler");
			super.setMenuContextuelSysteme();
			super.setNote("","");
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(8,351);
			super.setTailleInitiale(304,48);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(5);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(3);
			super.setAncrageInitial(8,1000,1000,1000,1000,0,false);
			super.setNumTab(3);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0,0,false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(5);
			super.setPresenceLibelle(true);
			super.setImage("",0,2,1,null,null,null);
			super.setOpacite(100);
			super.setStyleLibelleRepos(9013641,creerPolice_GEN("Roboto",-11f,2,0,1f,0f),0,0);
			super.setStyleLibelleSurvol(14851328,creerPolice_GEN("Roboto",-11f,2,0,1f,0f),0,0);
			super.setStyleLibelleEnfonce(14851328,creerPolice_GEN("Roboto",-11f,2,0,1f,0f),0,0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2d,2d,1,1,0,null));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2d,2d,1,1,0,null));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2d,2d,1,1,0,null));
			super.setCadreGrise(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2d,2d,1,1,0,null));
			super.setImageFond9Images(new int[]{1,2,1,2,2,2,1,2,1},10,10,10,10);
			super.setImageFond("C:\\Mes Projets Mobile\\Acme-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Btn_Std@dpi160.png?E5_3NP_10_10_10_10",1,0,1,1);
			super.setParamAnimationChamp(41,32,300);
			super.setParamAnimationChamp(42,1,200);
			super.setMarges(3,3,2);
			activerEcoute();
			super.terminerInitialisation();
		}
		
		@Override
		public void clicSurBoutonGauche()
		{
			// Resetting to 0 before closing keeps the closing handler from writing even if the
			// flag had been set earlier.
			super.clicSurBoutonGauche();
			try
			{
				//gnVarValider = 0
				GWDFFEN_Etat_Chantier.this.vWD_gnVarValider.setValeur(0);
				//Ferme()
				WDAPIFenetre.ferme(WDContexte.getMaFenetre());
			}
			catch(WDErreurNonFatale excep1) { excep1.catch_GEN(); }
			catch(WDException excep2) { excep2.catch_GEN(); }
		}
		
		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
		
	}

	public  GWDACTB_ActionBar mWD_ACTB_ActionBar;
	/**
	 * Title bar of the window; it is the standard bar, not a customised one, as
	 * isBarrePersonnalisee reports.
	 */
	class GWDACTB_ActionBar extends WDActionBar
	{
		
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Etat_Chantier.this.getWDFenetreThis());
			super.setNom("ACTB_ActionBar");
			super.setNote("","");
			super.setParamBoutonGauche(true,1,"","");
			super.setParamBoutonDroit(false,0,"","");
			super.setStyleActionBar(16777215,14785536,true,true);
			super.setImageFond("");
			super.setStyleBarreNavigation(-16777215,8421504);
			super.setHauteurBarre(56);
			super.terminerInitialisation();
		}
		
		@Override
		public boolean isBarrePersonnalisee()
		{
			return false;
		}
		
	}


	/**
	 * Android activity hosting this window.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			// Returns the window object held by the project instance rather than creating a new
			// one, so the activity and the project work on the same window and its variables.
			return com.fendenex.prepa_devis.wdgen.GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Etat_Chantier;
		}
	}

}
