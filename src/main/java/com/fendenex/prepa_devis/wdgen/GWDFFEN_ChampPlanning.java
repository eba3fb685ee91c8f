/*
 * Defines a window that holds one planning control and an action bar, and fills the planning with
 * two resources and three appointments on the current date. creerChamps only allocates the two
 * child objects. initialiserObjet then sets the window's properties, initialises each child and
 * registers it with the window. declarerGlobale runs fWD_initialisePlanning, which sets the shown
 * hours and the duration granularity, then adds the resources and appointments. The planning's
 * inner class sets its styles and ties four appointment events to handler methods that only check
 * their argument, and a static activity class reaches the window through the project singleton.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIPlanning;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.rdv.WDRendezVous;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.time.scheduler.WDChampPlanning;

public class GWDFFEN_ChampPlanning extends WDFenetre
{

	//-------------------------------------------------------------------------
	// Liste des methodes Locales de la Fenetre
	//-------------------------------------------------------------------------
//$$GEN_OUVERTURE_LOCALES$$
	public void fWD_initialisePlanning()
	{
		// Opens a local execution frame under this procedure's name; the outer try/finally pairs
		// it with finExecProcLocale even when an exception escapes the inner catches.
		initExecProcLocale("InitialisePlanning");
		try
		{
			// Déclaration des variables locales
			WDObjet wl_ressource1=new WDChaineU();
			// The resource variables hold the names passed to planningAjouteRessource, and the
			// same variables are later set as PROP_RESSOURCE, so each appointment names a resource
			// already added to the planning.
			WDObjet wl_ressource2=new WDChaineU();
			WDObjet wl_categorie=new WDChaineU();
			// Starts as the unallocated-variable reference and is replaced by a WDRendezVous
			// instance before any property is set on it.
			WDObjet wl_rdv=WDVarNonAllouee.ref;
			try
			{
				wl_ressource1.setValeur("Anne Moreau");
				wl_ressource2.setValeur("Luc Bernard");
				
								
				wl_categorie.setValeur("Travail");
					
				//RENDEZ-VOUS 1
				wl_rdv=new WDInstance(new WDRendezVous());
				// Sets the duration granularity to 240 on the planning before any appointment is
				// added.
				mWD_PLN_RDV.setProp(EWDPropriete.PROP_GRANULARITEDUREE,240);
					
				// affichage de la plage horaire choisie
				WDAPIPlanning.planningHeureAffichee(mWD_PLN_RDV,"0800","1000");

				// ajout des ressources
				WDAPIPlanning.planningAjouteRessource(mWD_PLN_RDV,wl_ressource1.getString());
				WDAPIPlanning.planningAjouteRessource(mWD_PLN_RDV,wl_ressource2.getString());

				// gestion du rdv - tache
				wl_rdv.setProp(EWDPropriete.PROP_DATEDEBUT,WDAPIDate.dateSys().opPlus("090000"));
				wl_rdv.setProp(EWDPropriete.PROP_DATEFIN,WDAPIDate.dateSys().opPlus("090000"));
				// All three appointments share the one category variable, so they all carry the
				// same category.
				wl_rdv.setProp(EWDPropriete.PROP_CATEGORIE,wl_categorie);
				wl_rdv.setProp(EWDPropriete.PROP_TITRE,"Projet SYL-1005");
				wl_rdv.setProp(EWDPropriete.PROP_RESSOURCE,wl_ressource1);
				wl_rdv.setProp(EWDPropriete.PROP_CONTENU,"Etude du besoin auprès des utilisateurs finaux");
				// The next two blocks reuse this same wl_rdv instance and rewrite every property
				// before each add, instead of allocating a new appointment.
				WDAPIPlanning.planningAjouteRendezVous(mWD_PLN_RDV,wl_rdv);
				
				// Second appointment: the system date plus "140000" and plus "180000" gives a
				// start and a later end on the current date, under the first resource.
				wl_rdv.setProp(EWDPropriete.PROP_DATEDEBUT,WDAPIDate.dateSys().opPlus("140000"));
				wl_rdv.setProp(EWDPropriete.PROP_DATEFIN,WDAPIDate.dateSys().opPlus("180000"));
				wl_rdv.setProp(EWDPropriete.PROP_CATEGORIE,wl_categorie);
				wl_rdv.setProp(EWDPropriete.PROP_TITRE,"Projet SYL-1005");
				wl_rdv.setProp(EWDPropriete.PROP_RESSOURCE,wl_ressource1);
				wl_rdv.setProp(EWDPropriete.PROP_CONTENU,"Rédaction du cahier des charges");
				WDAPIPlanning.planningAjouteRendezVous(mWD_PLN_RDV,wl_rdv);
				
				// Third appointment spans "100000" to "160000" on the current date, which overlaps
				// the second one in time but sits under the second resource.
				wl_rdv.setProp(EWDPropriete.PROP_DATEDEBUT,WDAPIDate.dateSys().opPlus("100000"));
				wl_rdv.setProp(EWDPropriete.PROP_DATEFIN,WDAPIDate.dateSys().opPlus("160000"));
				wl_rdv.setProp(EWDPropriete.PROP_CATEGORIE,wl_categorie);
				wl_rdv.setProp(EWDPropriete.PROP_TITRE,"Projet LTR-007");
				wl_rdv.setProp(EWDPropriete.PROP_RESSOURCE,wl_ressource2);
				wl_rdv.setProp(EWDPropriete.PROP_CONTENU,"Migration des données vers le nouveau site de production");
				WDAPIPlanning.planningAjouteRendezVous(mWD_PLN_RDV,wl_rdv);

			}
			catch (WDErreurNonFatale e0)
			{
				// Each error type is handed to catch_GEN. The method then leaves through the
				// finally block, so one failing add skips the rest of the seeding but still closes
				// the frame.
				e0.catch_GEN();
			}
			catch (WDException e1)
			{
				e1.catch_GEN();
			}
		}
		finally
		{
			finExecProcLocale();
		}
	}


	//-------------------------------------------------------------------------
	// Declaration des variables globales de la fenetre (champs de la fenetre)
	//-------------------------------------------------------------------------
//$$GEN_OUVERTURE_DECLARATION_VARIABLES$$
	
	
	public GWDPLN_RDV mWD_PLN_RDV;

	//-------------------------------------------------------------------------
	// Declaration des variables globales de la fenetre (Actionbars de la fenetre)
	//-------------------------------------------------------------------------
//$$GEN_OUVERTURE_DECLARATION_VARIABLES_ACTIONBAR$$
	
	
	public GWDACTB_ActionBar mWD_ACTB_ActionBar;

	//-------------------------------------------------------------------------
	// Declaration de la classe pour les actionbars de la fenetre
	//-------------------------------------------------------------------------
//$$GEN_OUVERTURE_CLASSE_ACTIONBAR$$
	
	
	class GWDACTB_ActionBar extends WDActionBar
	{
		//-------------------------------------------------------------------------
		// Constructeur par defaut
		//-------------------------------------------------------------------------
		public GWDACTB_ActionBar()
		{
			super();
		}

		//-------------------------------------------------------------------------
		// Code appele juste apres la creation de l'objet
		//-------------------------------------------------------------------------
//$$GEN_OUVERTURE_CAPTIONACTIONBAR$$
		@Override
		public void initialiserObjet() 
		{
			// The base initialisation runs first so the setters below act on a prepared bar.
			super.initialiserObjet();
			// The inner, non-static class reaches its enclosing window through
			// GWDFFEN_ChampPlanning.this and attaches itself to it.
			super.setFenetre(GWDFFEN_ChampPlanning.this.getWDFenetreThis());

            super.setNom("ACTB_ActionBar");
			super.setNote("", "");					
			// Only the left button is enabled; the right button is turned off with zero and empty
			// values.
			super.setParamBoutonGauche(true,1,"","");
			super.setParamBoutonDroit(false,0,"","");					
			super.setStyleActionBar(2960685,15198183,false,true);
			super.setImageFond("");
            super.setStyleBarreNavigation(-16777215,8421504);
            super.setHauteurBarre(56);

            // Finalises the bar after every setter above, so it is finished with its complete
            // configuration.
            super.terminerInitialisation();
		}


		//-------------------------------------------------------------------------
		// Retourne si le descendant est une action bar personnalise.
		//-------------------------------------------------------------------------
		@Override
		public boolean isBarrePersonnalisee()
		{
			// Returning false marks this bar as the standard kind rather than a custom one.
			return false;			
		}



//$$GEN_OUVERTURE_POST_CAPTIONACTIONBAR$$
	}


	//-------------------------------------------------------------------------
	// Constructeur par defaut
	//-------------------------------------------------------------------------
	public GWDFFEN_ChampPlanning()
	{
		super();
	}


	//-------------------------------------------------------------------------
	// Code appele juste apres la creation de l'objet
	//-------------------------------------------------------------------------
//$$GEN_OUVERTURE_CAPTION$$
	@Override
	public void initialiserObjet() 
	{
		// These identity and checksum values are fixed constants tied to this window and are kept
		// as they stand.
		super.setQuid(3294044327741359628L);
		super.setChecksum("994956642");
        super.setNom("FEN_ChampPlanning");
		super.setType(1);
		super.setBulle("");
		super.setMenuContextuelSysteme();
		super.setCurseurSouris(0);
		super.setNote("", "");					
		super.setCouleur(0);
		super.setCouleurFond(16053492);
		super.setPositionInitiale(0, 0);
		// The window's initial size of 480 by 247 equals the planning control's initial size, so
		// at start the planning covers the whole window from position 0, 0.
		super.setTailleInitiale(480, 247);
		super.setTitre("Champ Planning");
		super.setTailleMin(-1, -1);
		super.setTailleMax(20000, 20000);
		super.setVisibleInitial(true);
		super.setPositionFenetre(1);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("", 1, 0, 1);
		super.setCouleurTexteAutomatique(-201326592);
		super.setCouleurBarreSysteme(-16777215);
		super.setCopieEcranAutorisee(true);

		// Cette partie gère les différents écouteurs déclarés dans le code
		activerEcoute();

		// Initialisation des champs
		mWD_PLN_RDV.initialiserObjet();
		// The child is initialised on the line above before it is registered, and the name
		// "PLN_RDV" matches the name the control gives itself in its own initialiserObjet.
		super.ajouter("PLN_RDV", mWD_PLN_RDV);

		// Initialisation des Actionbars
		mWD_ACTB_ActionBar.initialiserObjet();
		// The action bar follows the same order: it is initialised first, then attached to the
		// window.
		super.ajouterActionBar(mWD_ACTB_ActionBar);

            // Called last, once every property, child and action bar is in place.
            super.terminerInitialisation();
	}


//$$GEN_OUVERTURE_POST_CAPTION$$

	//-------------------------------------------------------------------------
	// Fonction qui retourne la reference au projet
	//-------------------------------------------------------------------------
	@Override
	public WDProjet getProjet()
	{
		// Both this method and getEnsemble return the same project singleton, which serves as the
		// project and as the set that contains the window.
		return GWDPTechnisol_Commerciaux.getInstance();
	}


	//-------------------------------------------------------------------------
	// Fonction qui retourne la reference à l'ensemble qui contient la fenetre
	//-------------------------------------------------------------------------
	@Override
	public IWDEnsembleElement getEnsemble()
	{
		return GWDPTechnisol_Commerciaux.getInstance();
	}


	//-------------------------------------------------------------------------
	// Creation de l'ensemble des champs de la fenetre.
	//-------------------------------------------------------------------------
	@Override
	protected void creerChamps()
	{

		// Only allocation happens here. initialiserObjet and fWD_initialisePlanning dereference
		// these fields, so this method must run before them or they throw NullPointerException.
		mWD_PLN_RDV = new GWDPLN_RDV();
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
	}


	//-------------------------------------------------------------------------
	// Cette partie gère les différents écouteurs déclarés dans le code
	//-------------------------------------------------------------------------
	@Override
	public void activerEcoute()
	{
	}


	//-------------------------------------------------------------------------
	// Modes d'affichage de la fenetre
	//-------------------------------------------------------------------------
	public int getModeContexteHF()
	{
		// Constant mode value; this window never varies its display mode at run time.
		return 1;
	}


	//-------------------------------------------------------------------------
	// Mode d'affichage de la barre systeme.
	//-------------------------------------------------------------------------
	public int getModeBarreSysteme()
	{
		// Constant mode for the system bar, matching the other two mode getters.
		return 1;
	}


	//-------------------------------------------------------------------------
	// Mode d'affichage de l'action bar.
	//-------------------------------------------------------------------------
	public int getModeActionBar()
	{
		// Constant mode for the action bar.
		return 1;
	}


	//-------------------------------------------------------------------------
	// Retourne le modele utilise par l'ecran
	//-------------------------------------------------------------------------
	public String getNomGabarit()
	{
		// Names the template whose look the window uses; the value is a fixed string.
		return "190 GENSTEEL#WM";
	}


	//-------------------------------------------------------------------------
	// Retourne si le decalage automatique selon SIP/Clavier est active
	//-------------------------------------------------------------------------
	public boolean isAvecAscenseurAuto()
	{
		// False: the window is not shifted automatically when the on-screen keyboard appears.
		return false;
	}


	//-------------------------------------------------------------------------
	// Retourne si l'ecran est avec la barre de titre
	//-------------------------------------------------------------------------
	public boolean isAvecBarreDeTitre()
	{
		// True: the window is shown with a title bar, which carries the title "Champ Planning".
		return true;
	}


	//-------------------------------------------------------------------------
	// Retourne si le gabarit présente un fond sombre.
	//-------------------------------------------------------------------------
	public boolean isGabaritSombre()
	{
		return false;			
	}


	//-------------------------------------------------------------------------
	// Retourne s'il faut ignorer le paramétrage du mode de nuit
	//-------------------------------------------------------------------------
	public boolean isIgnoreModeNuit()
	{
		return false;			
	}


	//-------------------------------------------------------------------------
	// Retourne si la fenetre est une fenetre maximisee.
	//-------------------------------------------------------------------------
	public boolean isMaximisee()
	{
		// True: the window opens maximised rather than at its 480 by 247 initial size.
		return true;
	}


	//-------------------------------------------------------------------------
	// Retourne si les positions et tailles de cet écran sont exprimées en
	// unité d'affichage logique.
	//-------------------------------------------------------------------------
	public boolean isUniteAffichageLogique()
	{
		// False: positions and sizes here are not in logical display units.
		return false;			
	}


	//-------------------------------------------------------------------------
	// Retourne si l'action bar est masquee lors du clic sur un element.
	//-------------------------------------------------------------------------
	public boolean isMasquageAutomatiqueActionBar()
	{
		// False: the action bar stays visible when an element is clicked.
		return false;			
	}


	//-------------------------------------------------------------------------
	// Code appele avant la creation de la fenetre.
	//-------------------------------------------------------------------------
//$$GEN_OUVERTURE_DECLARATION_GLOBALES$$
	@Override
	public void declarerGlobale(WDObjet [] tab)		
	{
		 // The base call receives zeros for both counts; this window declares no parameters of its
		 // own.
		 super.declarerGlobale(tab, 0, 0);
		 // The null check only guards the length read; the length is not used afterwards.
		 if (tab != null)
		 {
			int tailleTableauParametre=tab.length;
		}
//$$GEN_OUVERTURE_PRE_DECLARATION_GLOBALES$$

		try
		{
			// Seeding happens on every call of this method. The procedure has its own catches, so
			// these outer handlers only see exceptions raised outside its inner try, such as from
			// opening or closing the frame.
			fWD_initialisePlanning();
		}
		catch (WDErreurNonFatale e0)
		{
			e0.catch_GEN();
		}
		catch (WDException e1)
		{
			e1.catch_GEN();
		}
//$$GEN_OUVERTURE_POST_DECLARATION_GLOBALES$$

	}


	//-------------------------------------------------------------------------
	// Tableau des champs et des libelles de la fenetre
	//-------------------------------------------------------------------------
//$$GEN_OUVERTURE_CHAMPS$$
	//-------------------------------------------------------------------------
	// Classe decrivant l'objet 'PLN_RDV' (Planning)
	//-------------------------------------------------------------------------
	class GWDPLN_RDV extends WDChampPlanning
	{

		//-------------------------------------------------------------------------
		// Constructeur par defaut
		//-------------------------------------------------------------------------
		public GWDPLN_RDV()
		{
			// Plain constructor; all configuration waits for initialiserObjet.
			super();
		}


	//-------------------------------------------------------------------------
	// Code appele juste apres la creation de l'objet
	//-------------------------------------------------------------------------
//$$GEN_OUVERTURE_CAPTION$$
		@Override
		public void initialiserObjet() 
		{
			// The base initialisation runs before the setters, then the control attaches itself to
			// the enclosing window instance.
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_ChampPlanning.this.getWDFenetreThis());

			super.setQuid(3294044327741425164L);
			super.setChecksum("992109195");
            super.setNom("PLN_RDV");
			// The type code and the name set above identify this control to the window that
			// registers it.
			super.setType(80);
			super.setBulle("");
			super.setLibelle("Planning");
			super.setMenuContextuelSysteme();
			super.setCurseurSouris(32512);
			super.setNote("", "");					
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(0, 0);
			super.setTailleInitiale(480, 247);
			super.setPlan(0);
			super.setAncrageInitial(10, 1000, 1000, 1000, 1000, 0, false);
			super.setTailleMin(0, 0);
			// The maximum size uses Integer.MAX_VALUE in both directions, so it sets no practical
			// upper bound.
			super.setTailleMax(2147483647, 2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setPresenceLibelle(false);
			super.setNumTab(1);
			super.setTailleRessources(72, 90, true);
			// Sets the display masks used for dates in the planning; the remaining arguments keep
			// their fixed values.
			super.setMasquesAffichage("Jjjj JJ Mmmm AAAA", "", null, false, true);
			// Visible and working hours both run from "0800" to "1800". fWD_initialisePlanning
			// later calls planningHeureAffichee on this same control with "0800" to "1000".
			super.setPlageHoraireVisible("0800", "1800");
			super.setPlageHoraireOuvrable("0800", "1800");
			super.setFenetreInterneRDV("");
			super.setPeriodeInitiale(0, 3, false, 400);
			super.setParamAffichageRDV(0, 60, 60, false);
			super.setParamEditionRDV(true, true, true, true);
			super.setTauxParallaxe(0, 0, false);
			super.setOpacite(100);
			super.setStyleLibelle(0, creerPolice_GEN("MS Shell Dlg", -11, 2,0,1, 0),-1,0,0);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(2,-251658240,-218103808,-1,2, 2,1,1,0,null),0,0,0,0);
			super.setStyleDefaut(WDCadreFactory.creerCadre_GEN(13,15066597,6645093,16777215,0, 0,1,1,0,null), 16777215,0,creerPolice_GEN("MS Shell Dlg", -13, 2,0,1, 0));
			// Saturday and Sunday get identical colours and fonts, which are also the same as the
			// style for non-working hours.
			super.setStyleSamedi(16314087,12632256,creerPolice_GEN("", -11, 2,2,1, 0,4));
			super.setStyleDimanche(16314087,12632256,creerPolice_GEN("", -11, 2,2,1, 0,4));
			super.setStyleJourFerie(11337689,-1,null);
			super.setStyleAujourdhui(WDCadreFactory.creerCadre_GEN(1,1151726,4718,-1,2, 2,0,1,0,null), -1,-1,null);
			super.setStyleHoraireOuvrable(-251658240,-1,null);
			super.setStyleHoraireNonOuvrable(16314087,12632256,creerPolice_GEN("", -11, 2,2,1, 0,4));
			super.setStyleHoraireSelectionne(-184549376,-1,null);
			super.setStyleRendezVous(WDCadreFactory.creerCadre_GEN(1,1973790,0,-1,2, 2,0,1,0,null), 16777215,creerPolice_GEN("", -9, 2,0,1, 0,32),0,true,null);
			// The selected-appointment style uses its own frame so a chosen appointment stands out
			// from the normal appointment style set above.
			super.setStyleRendezVousSelectionne(WDCadreFactory.creerCadre_GEN(28,-184549376,12540160,-1,4, 4,1,1,0,null), -16777215,null);
			super.setStyleEnteteJourSemaine(WDCadreFactory.creerCadre_GEN(1,15066597,6645093,-1,2, 2,0,1,0,null), -1,0,creerPolice_GEN("", -8, 2,0,1, 0,32),0,0);
			super.setStyleRessources(WDCadreFactory.creerCadre_GEN(1,-251658240,-218103808,-1,2, 2,0,1,0,null), -1,7500402,creerPolice_GEN("", -9, 2,0,1, 0,32),1);
			super.setStylePlageHoraire(WDCadreFactory.creerCadre_GEN(13,-1,-1,15066597,0, 0,1,1,0,null), 15066597,7500402,creerPolice_GEN("", -9, 2,0,1, 0,32));
			super.setStyleEnteteMois(WDCadreFactory.creerCadre_GEN(1,15066597,6645093,-1,2, 2,0,1,0,null), -1,0,creerPolice_GEN("", -8, 2,0,1, 0,32),0);
			super.setStyleEnteteNumSemaine(WDCadreFactory.creerCadre_GEN(1,15066597,6645093,-1,2, 2,0,1,0,null), -1,0,creerPolice_GEN("", -8, 2,0,1, 0,32),0);
			super.setParamAnimationChamp(42,1, 200);

            // Cette partie gère les différents écouteurs déclarés dans le code
			activerEcoute();
			// Called after activerEcoute so the control is finished with its complete
			// configuration.
			super.terminerInitialisation();
		}


		//-------------------------------------------------------------------------
		// Cette partie gère les différents écouteurs déclarés dans le code général
		//-------------------------------------------------------------------------
		@Override
		public void activerEcoute()
		{
		}


//$$GEN_OUVERTURE_POST_CAPTION$$




		//-------------------------------------------------------------------------------------------
		//-- Evènement : Création rendez-vous
		//-------------------------------------------------------------------------------------------
		@Override
		public WDObjet creationRendezVous()
		{		
//$$GEN_OUVERTURE_PROCEDURE_CREATION_RENDEZ_VOUS_PLN_RDV$$
			
			
			setCallbackPCodeCreationRendezVous("fWD_creationRendezVous");
			
			// Registers the handler by name. The string must stay identical to the method name
			// below, or the link breaks when that method is renamed.
			return new WDVoid("fWD_creationRendezVous");
		}

		/**
		 * Only validates its single argument as a WDRendezVous through traiterParametreClasse,
		 * then returns a WDVoid carrying its own name; it makes no other change.
		 */
		public WDObjet fWD_creationRendezVous(WDObjet pParam0)
		{

			
			// Checks that parameter 1 is of class WDRendezVous before anything else could use it.
			WDParametre.traiterParametreClasse(pParam0, 1, false, WDRendezVous.class, 111);
			
			return new WDVoid("fWD_creationRendezVous");
		}





		//-------------------------------------------------------------------------------------------
		//-- Evènement : Sélection rendez-vous
		//-------------------------------------------------------------------------------------------
		@Override
		public void selectionRendezVous()
		{		
//$$GEN_OUVERTURE_PROCEDURE_SELECTION_RENDEZ_VOUS_PLN_RDV$$
			
			
			setCallbackPCodeSelectionRendezVous("fWD_selectionRendezVous");
			
		}

		/**
		 * Selection handler registered by the method above; it only checks that its argument is an
		 * appointment and returns nothing.
		 */
		public void fWD_selectionRendezVous(WDObjet pParam0)
		{

			
			WDParametre.traiterParametreClasse(pParam0, 1, false, WDRendezVous.class, 111);
			
		}





		//-------------------------------------------------------------------------------------------
		//-- Evènement : Déplacement rendez-vous
		//-------------------------------------------------------------------------------------------
		@Override
		public void deplacementRendezVous()
		{		
//$$GEN_OUVERTURE_PROCEDURE_DEPLACEMENT_RENDEZ_VOUS_PLN_RDV$$
			
			
			setCallbackPCodeDeplacementRendezVous("fWD_deplacementRendezVous");
			
		}

		/**
		 * Move handler; it performs the same single WDRendezVous parameter check and has no
		 * further effect.
		 */
		public void fWD_deplacementRendezVous(WDObjet pParam0)
		{

			
			WDParametre.traiterParametreClasse(pParam0, 1, false, WDRendezVous.class, 111);
			
		}





		//-------------------------------------------------------------------------------------------
		//-- Evènement : Réaffectation rendez-vous
		//-------------------------------------------------------------------------------------------
		@Override
		public void reaffectationRendezVous()
		{		
//$$GEN_OUVERTURE_PROCEDURE_REAFFECTATION_RENDEZ_VOUS_PLN_RDV$$
			
			
			setCallbackPCodeReaffectationRendezVous("fWD_reaffectationRendezVous");
			
		}

		/**
		 * Reassignment handler; like the other three, it only checks its argument, so adding
		 * behaviour for this event belongs after that check.
		 */
		public void fWD_reaffectationRendezVous(WDObjet pParam0)
		{

			
			WDParametre.traiterParametreClasse(pParam0, 1, false, WDRendezVous.class, 111);
			
		}
	}

	//-------------------------------------------------------------------------
	// Activite principale de la fenetre.
	//-------------------------------------------------------------------------
	public static class WDActiviteFenetre extends WDActivite
	{
		//-------------------------------------------------------------------------
		// Constructeur de l'act associee a la fenetre FEN_ChampPlanning
		//-------------------------------------------------------------------------
		public  WDActiviteFenetre ()
		{
			// Plain constructor; the activity finds its window only through getFenetre.
			super();
		}

		//-------------------------------------------------------------------------
		// Retourne la référence à la fenetre associee
		//-------------------------------------------------------------------------
		@Override
		protected WDFenetre getFenetre()
		{
			// Because this class is static it has no enclosing window instance, so it reads the
			// window field from the project singleton.
			return GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_ChampPlanning;
		}
	}
}
// #Fin_Region_Fenetre
