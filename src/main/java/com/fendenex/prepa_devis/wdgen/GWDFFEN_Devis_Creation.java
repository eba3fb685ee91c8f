package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Window for a new quote that has no controls, only an action bar; its setup mirrors the planning
 * window.
 */
public class GWDFFEN_Devis_Creation extends WDFenetre
{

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
			super.initialiserObjet();
			// Links the action bar to this window's instance before its settings are applied.
			super.setFenetre(GWDFFEN_Devis_Creation.this.getWDFenetreThis());

            super.setNom("ACTB_ActionBar");
			super.setNote("", "");					
			super.setParamBoutonGauche(true,1,"","");
			super.setParamBoutonDroit(false,0,"","");					
			// Colours and flags differ from the planning window's action bar; each window sets its
			// own.
			super.setStyleActionBar(16777215,14785536,true,true);
			super.setImageFond("");
            super.setStyleBarreNavigation(-16777215,8421504);
            super.setHauteurBarre(56);

            // Finishes the action bar's setup once every setter above has been called.
            super.terminerInitialisation();
		}


		//-------------------------------------------------------------------------
		// Retourne si le descendant est une action bar personnalise.
		//-------------------------------------------------------------------------
		@Override
		public boolean isBarrePersonnalisee()
		{
			// Uses the standard action bar rather than a custom one.
			return false;			
		}



//$$GEN_OUVERTURE_POST_CAPTIONACTIONBAR$$
	}


	//-------------------------------------------------------------------------
	// Constructeur par defaut
	//-------------------------------------------------------------------------
	public GWDFFEN_Devis_Creation()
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
		// Identity values tied to the window name just below; they are kept together with it.
		super.setQuid(2583873317398964758L);
		super.setChecksum("-1067043194");
        super.setNom("FEN_Devis_Creation");
		super.setType(1);
		super.setBulle("");
		super.setMenuContextuelSysteme();
		super.setCurseurSouris(0);
		super.setNote("", "");					
		super.setCouleur(0);
		super.setCouleurFond(16053492);
		super.setPositionInitiale(0, 0);
		// Initial size 360 by 577, though the window is shown maximised.
		super.setTailleInitiale(360, 577);
		super.setTitre("Nouveau Devis");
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

		// Initialisation des Actionbars
		mWD_ACTB_ActionBar.initialiserObjet();
		// Added only after its own initialisation has run.
		super.ajouterActionBar(mWD_ACTB_ActionBar);

            // Last step, after the action bar has been added.
            super.terminerInitialisation();
	}


//$$GEN_OUVERTURE_POST_CAPTION$$

	//-------------------------------------------------------------------------
	// Fonction qui retourne la reference au projet
	//-------------------------------------------------------------------------
	@Override
	public WDProjet getProjet()
	{
		// Both the project and the containing set are the same singleton instance.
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
		// The only object this window creates; there are no controls to build.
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
		return 1;
	}


	//-------------------------------------------------------------------------
	// Mode d'affichage de la barre systeme.
	//-------------------------------------------------------------------------
	public int getModeBarreSysteme()
	{
		return 1;
	}


	//-------------------------------------------------------------------------
	// Mode d'affichage de l'action bar.
	//-------------------------------------------------------------------------
	public int getModeActionBar()
	{
		return 1;
	}


	//-------------------------------------------------------------------------
	// Retourne le modele utilise par l'ecran
	//-------------------------------------------------------------------------
	public String getNomGabarit()
	{
		// Uses a different template name from the planning window.
		return "210 GENFLAT#WM";
	}


	//-------------------------------------------------------------------------
	// Retourne si le decalage automatique selon SIP/Clavier est active
	//-------------------------------------------------------------------------
	public boolean isAvecAscenseurAuto()
	{
		// Unlike the planning window, automatic shifting for the on-screen keyboard is on here.
		return true;
	}


	//-------------------------------------------------------------------------
	// Retourne si l'ecran est avec la barre de titre
	//-------------------------------------------------------------------------
	public boolean isAvecBarreDeTitre()
	{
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
		// Maximised, so the initial size is not what is shown.
		return true;
	}


	//-------------------------------------------------------------------------
	// Retourne si les positions et tailles de cet écran sont exprimées en
	// unité d'affichage logique.
	//-------------------------------------------------------------------------
	public boolean isUniteAffichageLogique()
	{
		return false;			
	}


	//-------------------------------------------------------------------------
	// Retourne si l'action bar est masquee lors du clic sur un element.
	//-------------------------------------------------------------------------
	public boolean isMasquageAutomatiqueActionBar()
	{
		return false;			
	}


	//-------------------------------------------------------------------------
	// Code appele avant la creation de la fenetre.
	//-------------------------------------------------------------------------
//$$GEN_OUVERTURE_DECLARATION_GLOBALES$$
	@Override
	public void declarerGlobale(WDObjet [] tab)		
	{
		 // No declared parameters: the window takes zero to zero arguments.
		 super.declarerGlobale(tab, 0, 0);
		 if (tab != null)
		 {
			// The argument count is read only when an array is given; a null array is allowed.
			int tailleTableauParametre=tab.length;
		}
//$$GEN_OUVERTURE_PRE_DECLARATION_GLOBALES$$

//$$GEN_OUVERTURE_POST_DECLARATION_GLOBALES$$

	}


	//-------------------------------------------------------------------------
	// Activite principale de la fenetre.
	//-------------------------------------------------------------------------
	public static class WDActiviteFenetre extends WDActivite
	{
		//-------------------------------------------------------------------------
		// Constructeur de l'act associee a la fenetre FEN_Devis_Creation
		//-------------------------------------------------------------------------
		public  WDActiviteFenetre ()
		{
			super();
		}

		//-------------------------------------------------------------------------
		// Retourne la référence à la fenetre associee
		//-------------------------------------------------------------------------
		@Override
		protected WDFenetre getFenetre()
		{
			// Returns the project singleton's field for this window, which must be set before the
			// activity uses it.
			return GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Devis_Creation;
		}
	}
}
// #Fin_Region_Fenetre
