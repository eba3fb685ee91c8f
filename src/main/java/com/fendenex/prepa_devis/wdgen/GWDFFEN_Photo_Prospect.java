/*
 * Shows an image editor control and an action bar, and when the window closes it saves the
 * editor's image as a JPEG into a folder named after a property ID and the current user ID. Setup
 * runs in stages: creerChamps builds the two control objects, initialiserObjet configures the
 * window and then each control before registering it, and declarerGlobale binds the two positional
 * parameters and allocates the other window globals. On close, fermetureFenetre calls
 * _Sauve_Photo, which reads gVarProprieteID and the project's gnVarUserID to build the folder and
 * file name, and stores the final path in gsVarCheminPhoto.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIStorage;
import fr.pcsoft.wdjava.api.WDAPISys;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.image.WDChampEditeurImage;

public class GWDFFEN_Photo_Prospect extends WDFenetre {
	// Declaration des champs
	class GWDEI_Photo extends WDChampEditeurImage
	{
		/**
		 * Binds the control to the enclosing window, applies its geometry and toolbar options, and
		 * ends with terminerInitialisation; the window's initialiserObjet calls this before adding
		 * the control under the name "EI_Photo".
		 */
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFFEN_Photo_Prospect.this.getWDFenetreThis());
			// Proprietes
			super.setQuid(2602440282645249611L);
			super.setChecksum("945515969");
			super.setNom("EI_Photo");
			super.setType(138);
			super.setLibelle("Editeur d'image");
			super.setNote("","");
			super.setPositionInitiale(8, 8);
			// Position 8,8 with size 344x553 leaves an 8-pixel margin on every side of the 360x569
			// window: 8+344+8 = 360 and 8+553+8 = 569.
			super.setTailleInitiale(344, 553);
			super.setPlan(0);
			super.setTailleMin(0, 0);
			// Integer.MAX_VALUE on both axes leaves the control's growth unbounded, while the
			// minimum of 0,0 lets it shrink fully.
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(10, 1000, 1000, 1000, 1000, 0, false);
			super.setPersistant(false);
			super.setTauxParallaxe(0,0,false);
			super.setOptionBarreOutils(true,true,false);
			super.setOptionChargementImage(true);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN( 1, 0xFFFFFF, 0x7F7F7F, 0xFFFFFF, 2, 2, 0, 1, 0x0, null), 0, 0, 0, 0);
			super.setParamAnimationChamp(42, 1, 200);
			super.setStyleBarreOutils(3739653);
			activerEcoute();
			// Fin des proprietes
			
			super.terminerInitialisation();
		}
		public void activerEcoute()
		{
		}
		
	}
	public GWDEI_Photo mWD_EI_Photo;
	class GWDACTB_ActionBar extends WDActionBar
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFFEN_Photo_Prospect.this.getWDFenetreThis());
			// Proprietes
			super.setNom("ACTB_ActionBar");
			super.setNote("","");
			super.setParamBoutonGauche(true, 1, "", "");
			super.setParamBoutonDroit(false, 0, "", "");
			super.setStyleActionBar(3739653, 16777215, true, true);
			super.setImageFond("");
			super.setStyleBarreNavigation((int)0xFF000001, (int)0x808080);
			super.setHauteurBarre(56);
			// Fin des proprietes
			
			super.terminerInitialisation();
		}
		public boolean isBarrePersonnalisee()
		{
			return false;
		}
		
	}
	public GWDACTB_ActionBar mWD_ACTB_ActionBar;
	
	/**
	 * Only constructs the controls; both fields must be set before the window's initialiserObjet
	 * runs, because that method calls initialiserObjet on each of them.
	 */
	protected void creerChamps()
	{
		mWD_EI_Photo = new GWDEI_Photo();
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
	}
	/**
	 * Window properties are set first, then each control is initialized and only afterwards added,
	 * so it is already configured when registered; terminerInitialisation comes last, after both
	 * controls are attached.
	 */
	public void initialiserObjet()
	{
		// Proprietes
		super.setQuid(2602440282645184075L);
		super.setChecksum("951437514");
		super.setNom("FEN_Photo_Prospect");
		super.setType(1);
		super.setBulle("");
		super.setMenuContextuelSysteme();
		super.setCurseurSouris(0);
		super.setNote("","");
		super.setCouleur(0x0);
		super.setCouleurFond((int)0xFFFFFF);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(360, 569);
		super.setTitre("Photo");
		super.setTailleMin(-1, -1);
		super.setTailleMax(20000, 20000);
		super.setVisibleInitial(true);
		super.setPositionFenetre(1);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("", 1, 0, 1);
		super.setCouleurTexteAutomatique((int)0xF4000000);
		super.setCouleurBarreSysteme((int)0xFF000001);
		super.setCopieEcranAutorisee(true);
		activerEcoute();
		// Fin des proprietes
		
		mWD_EI_Photo.initialiserObjet();
		super.ajouter("EI_Photo", mWD_EI_Photo);
		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);
		super.terminerInitialisation();
	}
	
	public void activerEcoute()
	{
	}
	public WDProjet getProjet()
	{
		// The same project singleton serves as both the project and the element set for this
		// window.
		return GWDPTechnisol_Commerciaux.getInstance();
	}
	public IWDEnsembleElement getEnsemble()
	{
		return GWDPTechnisol_Commerciaux.getInstance();
	}
	public String getNomGabarit()
	{
		return "220 LOUNGE#WM";
	}
	public int getModeActionBar()
	{
		return 1;
	}
	public int getModeBarreSysteme()
	{
		return 1;
	}
	public int getModeContexteHF()
	{
		return 1;
	}
	public boolean isGabaritSombre()
	{
		return false;
	}
	public boolean isIgnoreModeNuit()
	{
		return false;
	}
	public boolean isMasquageAutomatiqueActionBar()
	{
		return false;
	}
	public boolean isAvecAscenseurAuto()
	{
		return true;
	}
	public boolean isMaximisee()
	{
		return true;
	}
	public boolean isAvecBarreDeTitre()
	{
		return true;
	}
	public boolean isUniteAffichageLogique()
	{
		return false;
	}
	
	/**
	 * The activity resolves its window through the project singleton's field rather than creating
	 * a new one, so it shows the instance held by the project.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		protected WDFenetre getFenetre()
		{
			return GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Photo_Prospect;
		}
	}
	
	// Fenetre et ses variables et constantes globales
	public WDObjet vWD_gVarProprieteID = WDVarNonAllouee.ref;
	/**
	 * Every global starts as the shared unallocated reference until declarerGlobale replaces it.
	 */
	public WDObjet vWD_gProspectNom = WDVarNonAllouee.ref;
	public WDObjet vWD_sPhoto = WDVarNonAllouee.ref;
	public WDObjet vWD_nPoidsPhoto = WDVarNonAllouee.ref;
	public WDObjet vWD_gsVarCheminPhoto = WDVarNonAllouee.ref;
	public WDObjet vWD_gMaPhotoProprieteMobile = WDVarNonAllouee.ref;
	
	/**
	 * The first two occurrences map by position to gVarProprieteID and gProspectNom, and any
	 * missing one becomes null: a one-element array sets gVarProprieteID to occurences[0] and
	 * gProspectNom to null, and a null array sets both to null. The other four globals get a fresh
	 * value on each call.
	 */
	public void declarerGlobale(final WDObjet[] occurences)
	{
		super.declarerGlobale(occurences, 2, 2);
		int tailleTabOcc_ = 0;
		if((occurences!=null))
			tailleTabOcc_= occurences.length;
		else
			tailleTabOcc_= 0;
		if((tailleTabOcc_>0))
			vWD_gVarProprieteID = occurences[0];
		else
			vWD_gVarProprieteID = null;
		if((1<tailleTabOcc_))
			vWD_gProspectNom = occurences[1];
		else
			vWD_gProspectNom = null;
		super.ajouterVariableGlobale("gVarProprieteID", vWD_gVarProprieteID);
		super.ajouterVariableGlobale("gProspectNom", vWD_gProspectNom);
		try
		{
			// Utilisation de champs globaux
			super.ajouterVariableGlobale("sPhoto", vWD_sPhoto = new WDChaineU());
			super.ajouterVariableGlobale("nPoidsPhoto", vWD_nPoidsPhoto = new WDEntier4());
			super.ajouterVariableGlobale("gsVarCheminPhoto", vWD_gsVarCheminPhoto = new WDChaineU());
			super.ajouterVariableGlobale("gMaPhotoProprieteMobile", vWD_gMaPhotoProprieteMobile = new GWDCSTProprietePhotoMobileProspect());
			// Fin de l'utilisation de champs globaux
		}
		catch(final WDErreurNonFatale __WD_ErreurNonFatale)
		{
			__WD_ErreurNonFatale.catch_GEN();
		}
		catch(final WDException __WD_e)
		{
			__WD_e.catch_GEN();
		}
	}
	
	// Fenetre et ses Procedures locales
	public void fWD__Sauve_Photo()
	{
		// The matching finExecProcLocale sits in the finally block, so it runs even when an
		// exception gets past the inner catch blocks.
		initExecProcLocale("_Sauve_Photo");
		try
		{
			// Declarations des variables locales
			WDObjet vWD_smaRepertoire = new WDChaineU();
			// Fin des declarations des variables locales
			try
			{
				// On a device the folder sits under external storage, and on the emulator under
				// the storage card's DCIM. With property ID 12, user ID 5 and separator "/", both
				// branches end in PhotoDossier/12_5/ with a trailing separator, so a file name can
				// be appended directly.
				if(WDAPIVM.enModeEmulateurAndroid().opEgal(false,0))
				{
					// Pas dans l'émulateur
					vWD_smaRepertoire.setValeur(WDAPIStorage.sysRepStockageExterne(2, 10).opPlus(WDAPIFichier.fSep()).opPlus("PhotoDossier").opPlus(WDAPIFichier.fSep()).opPlus(vWD_gVarProprieteID).opPlus("_").opPlus(GWDPTechnisol_Commerciaux.getInstance().vWD_gnVarUserID).opPlus(WDAPIFichier.fSep()));
				}
				else
				{
					// Test uniquement sur l'émulateur
					vWD_smaRepertoire.setValeur(WDAPISys.sysRepCarteStockage().opPlus(WDAPIFichier.fSep()).opPlus("DCIM").opPlus(WDAPIFichier.fSep()).opPlus("PhotoDossier").opPlus(WDAPIFichier.fSep()).opPlus(vWD_gVarProprieteID).opPlus("_").opPlus(GWDPTechnisol_Commerciaux.getInstance().vWD_gnVarUserID).opPlus(WDAPIFichier.fSep()));
				}
				// Creation du repertoire si inexistant
				if(WDAPIFichier.fRepertoireExiste(vWD_smaRepertoire.getString()).opEgal(false,0))
				{
					// A failed creation only shows an error with the system error details;
					// execution then continues to the save step.
					if(WDAPIFichier.fRepCree(vWD_smaRepertoire.getString()).opEgal(false,0))
					{
						WDAPIDialogue.erreur(new WDChaineU("Erreur de cr\u00e9ation du r\u00e9pertoire des photos. ").opPlus(WDAPIVM.erreurInfo(1)).getString());
					}
				}
				// Enregistrement dans le répertoire et sous le nom souhaité de la photo
				vWD_gsVarCheminPhoto.setValeur(vWD_smaRepertoire.opPlus(vWD_gVarProprieteID).opPlus("_").opPlus(WDAPIDate.dateVersChaine(WDAPIDate.dateDuJour(), "AAAA-MM-JJ")).opPlus("_").opPlus(WDAPIDate.heureVersChaine(WDAPIDate.heureSys(), "HH-MM-SS")).opPlus(".jpg"));
				// Sauvegarde de la photo
				if(WDAPIDessin.dSauveImageJPEG(mWD_EI_Photo, vWD_gsVarCheminPhoto.getString()).opEgal(false,0))
				{
					WDAPIDialogue.erreur(new WDChaineU("Erreur d'enregistrement de la photo. ").opPlus(vWD_gsVarCheminPhoto).opPlus("\r\n").opPlus(WDAPIVM.erreurInfo(1)).getString());
				}
			}
			catch(final WDErreurNonFatale __WD_ErreurNonFatale)
			{
				__WD_ErreurNonFatale.catch_GEN();
			}
			catch(final WDException __WD_e)
			{
				__WD_e.catch_GEN();
			}
		}
		finally
		{
			finExecProcLocale();
		}
	}
	
	// Fenetre et ses Procedures locales
	public void fWD__Envoi_Photo()
	{
		initExecProcLocale("_Envoi_Photo");
		finExecProcLocale();
	}
	
	/**
	 * Runs the base close handling first and then calls _Sauve_Photo, so every close of the window
	 * tries to write a new, time-stamped JPEG; errors raised by the save are handled here and do
	 * not propagate.
	 */
	public void fermetureFenetre()
	{
		super.fermetureFenetre();
		try
		{
			fWD__Sauve_Photo();
		}
		catch(final WDErreurNonFatale __WD_ErreurNonFatale)
		{
			__WD_ErreurNonFatale.catch_GEN();
		}
		catch(final WDException __WD_e)
		{
			__WD_e.catch_GEN();
		}
	}
}
