/*
 * Defines a photo window holding an image editor, and saves the edited image as a JPEG file
 * whenever the window closes. declarerGlobale takes three parameters, namely a prospect
 * identifier, a level identifier and a prospect name, and allocates further globals that include
 * the saved path. creerChamps builds the image editor and the action bar, and initialiserObjet
 * configures and registers them. On closing, fermetureFenetre calls _Sauve_Photo, which builds a
 * folder on external storage named after the prospect and the user, creates it if it is absent,
 * and writes the editor content there under a name built from the level identifier, the date and
 * the time.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIStorage;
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

@SuppressWarnings("all")
public class GWDFFEN_Photo extends WDFenetre
{
	/**
	 * First window parameter; it forms part of the folder name in _Sauve_Photo and is null when no
	 * parameter is given.
	 */
	public WDObjet vWD_VarProspectID = WDVarNonAllouee.ref;
	/**
	 * Second window parameter; it prefixes every saved file name.
	 */
	public WDObjet vWD_gVarNiveauID = WDVarNonAllouee.ref;
	public WDObjet vWD_gVarProspectNom = WDVarNonAllouee.ref;
	public WDObjet vWD_sPhoto = WDVarNonAllouee.ref;
	public WDObjet vWD_nPoidsPhoto = WDVarNonAllouee.ref;
	/**
	 * Receives the full path of the file written by _Sauve_Photo, and is also quoted in the error
	 * message when that save fails.
	 */
	public WDObjet vWD_gsVarCheminPhoto = WDVarNonAllouee.ref;
	public WDObjet vWD_gMaPhotoProprieteMobile = WDVarNonAllouee.ref;
	class GWDACTB_ActionBar extends WDActionBar
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFFEN_Photo.this.getWDFenetreThis());
			setNom("ACTB_ActionBar");
			setNote("", "");
			
			setParamBoutonGauche(true, 
								1, 
								"", 
								"");
			setParamBoutonDroit(false, 
								0, 
								"", 
								"");
			setStyleActionBar(0x391005, 
								0xffffff, 
								true, 
								true);
			setImageFond("");
			setStyleBarreNavigation(0xff000001, 
								0x808080);
			setHauteurBarre(56);
			
			terminerInitialisation();
		}
		
		@Override
		public boolean isBarrePersonnalisee()
		{
			return false;
		}
		
	}
	/**
	 * Image editor with its toolbar and image loading enabled; its content is what _Sauve_Photo
	 * writes to disk.
	 */
	class GWDEI_Photo extends WDChampEditeurImage
	{
		@Override
		public void activerEcoute()
		{
		}
		
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Photo.this.getWDFenetreThis());
			super.setQuid(2588644074461415073L);
			super.setChecksum("807334531");
			super.setNom("EI_Photo");
			super.setType(138);
			super.setLibelle("Editeur d'image");
			super.setNote("", "");
			
			super.setPositionInitiale(8, 8);
			// Placed at 8,8 with a size of 344 by 553, which leaves a margin of 8 on every side of
			// the 360 by 569 window (8 + 344 + 8 = 360, 8 + 553 + 8 = 569).
			super.setTailleInitiale(344, 553);
			super.setPlan(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(10, 1000, 1000, 1000, 1000, 0, false);
			super.setPersistant(false);
			super.setTauxParallaxe(0, 0, false);
			super.setOptionBarreOutils(true, 
								true, 
								false);
			super.setOptionChargementImage(true);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 0xffffff , 0x7f7f7f, 0xffffff, 2D, 2D, 0, 1, 0, null), 
										  0, 
										  0, 
										  0, 
										  0);
			super.setParamAnimationChamp(42, 
								1, 
								200);
			super.setStyleBarreOutils(0x391005);
			
			activerEcoute();
			
			terminerInitialisation();
		}
		
	}
	
	public GWDEI_Photo mWD_EI_Photo;
	public GWDACTB_ActionBar mWD_ACTB_ActionBar;
	
	@Override
	public void declarerGlobale(WDObjet[] param)
	{
		super.declarerGlobale(param, 3, 3);
		
		// A null array counts as zero parameters, and each position is checked on its own, so with
		// a single parameter the level identifier and prospect name both become null.
		int taille = param != null ? param.length : 0;
		
		if (0 < taille)
		{
			vWD_VarProspectID = param[0];
		}
		else
		{
			vWD_VarProspectID = null;
		}
		
		if (1 < taille)
		{
			vWD_gVarNiveauID = param[1];
		}
		else
		{
			vWD_gVarNiveauID = null;
		}
		
		if (2 < taille)
		{
			vWD_gVarProspectNom = param[2];
		}
		else
		{
			vWD_gVarProspectNom = null;
		}
		
		ajouterVariableGlobale("VarProspectID", vWD_VarProspectID);
		ajouterVariableGlobale("gVarNiveauID", vWD_gVarNiveauID);
		ajouterVariableGlobale("gVarProspectNom", vWD_gVarProspectNom);
		
		try
		{
			WDObjet objet;
			
			// If any allocation throws, catch_GEN reports it and the globals after it stay
			// unallocated.
			objet = new WDChaineU();
			ajouterVariableGlobale("sPhoto", vWD_sPhoto = objet);
			
			objet = new WDEntier4();
			ajouterVariableGlobale("nPoidsPhoto", vWD_nPoidsPhoto = objet);
			
			objet = new WDChaineU();
			ajouterVariableGlobale("gsVarCheminPhoto", vWD_gsVarCheminPhoto = objet);
			
			objet = new GWDCSTProprietePhotoMobile();
			ajouterVariableGlobale("gMaPhotoProprieteMobile", vWD_gMaPhotoProprieteMobile = objet);
		}
		catch (WDErreurNonFatale e)
		{
			e.catch_GEN();
		}
		catch (WDException e)
		{
			e.catch_GEN();
		}
		
	}
	
	@Override
	protected void creerChamps()
	{
		mWD_EI_Photo = new GWDEI_Photo();
		
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
	}
	
	public void fWD__Envoi_Photo()
	{
		initExecProcLocale("_Envoi_Photo");
		finExecProcLocale();
	}
	
	/**
	 * Errors are shown in dialogs rather than thrown, so the caller gets no indication of whether
	 * the save succeeded.
	 */
	public void fWD__Sauve_Photo()
	{
		initExecProcLocale("_Sauve_Photo");
		try
		{
			try
			{
				WDObjet sVarCheminBase = new WDChaineU();
				// The user identifier comes from the project's global gnVarUserID. Example: with /
				// as separator, prospect 42 and user 7, this gives <external
				// dir>/PhotoDossier/42_7/Pièces/, and the trailing separator lets the file name be
				// appended directly.
				sVarCheminBase.setValeur(((WDObjet) WDAPIStorage.sysRepStockageExterne(2, 10)).opPlus(WDAPIFichier.fSep()).opPlus("PhotoDossier").opPlus(WDAPIFichier.fSep()).opPlus(vWD_VarProspectID).opPlus("_").opPlus(GWDPTechnisol_Commerciaux.getInstance().vWD_gnVarUserID).opPlus(WDAPIFichier.fSep()).opPlus("Pièces").opPlus(WDAPIFichier.fSep()));
				// The folder is created only when missing; if creation fails, an error dialog is
				// shown and execution still goes on to the save attempt.
				if ((WDAPIFichier.fRepertoireExiste(sVarCheminBase.getString())).opEgal(false, 0))
				{
					if (WDAPIFichier.fRepCree(sVarCheminBase.getString()).opEgal(false, 0))
					{
						WDAPIDialogue.erreur(new WDChaineU("Erreur de création du répertoire des photos. ").opPlus(WDAPIVM.erreurInfo(1)).getString());
					}
					
				}
				
				// Example: level 3 gives the name 3_AAAA-MM-JJ_HH-MM-SS.jpg, filled in with the
				// current date and system time, appended to the base folder.
				vWD_gsVarCheminPhoto.setValeur(sVarCheminBase.opPlus(vWD_gVarNiveauID).opPlus("_").opPlus(WDAPIDate.dateVersChaine(WDAPIDate.dateDuJour(), "AAAA-MM-JJ")).opPlus("_").opPlus(WDAPIDate.heureVersChaine(WDAPIDate.heureSys(), "HH-MM-SS")).opPlus(".jpg"));
				// On a false return, the dialog shows the attempted path and then the error detail
				// on a new line.
				if ((WDAPIDessin.dSauveImageJPEG(mWD_EI_Photo, vWD_gsVarCheminPhoto.getString())).opEgal(false, 0))
				{
					WDAPIDialogue.erreur(new WDChaineU("Erreur d'enregistrement de la photo. ").opPlus(vWD_gsVarCheminPhoto).opPlus("\r\n").opPlus(WDAPIVM.erreurInfo(1)).getString());
				}
				
			}
			catch (WDErreurNonFatale e)
			{
				e.catch_GEN();
				// Returning still runs the finally block, so finExecProcLocale stays paired with
				// initExecProcLocale.
				return;
			}
			catch (WDException e)
			{
				e.catch_GEN();
				return;
			}
			
		}
		finally
		{
			finExecProcLocale();
		}
		
	}
	
	
	/**
	 * The save runs on every close, after the parent close handling, with no check of whether the
	 * image was changed.
	 */
	@Override
	public void fermetureFenetre()
	{
		super.fermetureFenetre();
		
		try
		{
			fWD__Sauve_Photo();
		}
		catch (WDErreurNonFatale e)
		{
			e.catch_GEN();
		}
		catch (WDException e)
		{
			e.catch_GEN();
		}
		
	}
	@Override
	public void activerEcoute()
	{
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
	public int getModeContexteHF()
	{
		return 1;
	}
	@Override
	public String getNomGabarit()
	{
		return "220 LOUNGE#WM";
	}
	@Override
	public boolean isAvecAscenseurAuto()
	{
		return true;
	}
	@Override
	public boolean isAvecBarreDeTitre()
	{
		return true;
	}
	@Override
	public boolean isGabaritSombre()
	{
		return false;
	}
	@Override
	public boolean isIgnoreModeNuit()
	{
		return false;
	}
	@Override
	public boolean isMasquageAutomatiqueActionBar()
	{
		return false;
	}
	@Override
	public boolean isMaximisee()
	{
		return true;
	}
	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}
	
	/**
	 * Activity entry point that returns the project singleton's FEN_Photo window instead of
	 * building a new one.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Photo;
		}
		
	}
	
	
	@Override
	public void initialiserObjet()
	{
		super.setQuid(2588644035800344042L);
		super.setChecksum("806956236");
		super.setNom("FEN_Photo");
		super.setType(1);
		super.setBulle("");
		super.setMenuContextuelSysteme();
		super.setCurseurSouris(0);
		super.setNote("", "");
		
		super.setCouleur(0);
		super.setCouleurFond(0xffffff);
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
		super.setCouleurTexteAutomatique(0xf4000000);
		super.setCouleurBarreSysteme(0xff000001);
		super.setCopieEcranAutorisee(true);
		
		activerEcoute();
		
		// The children must already exist from creerChamps; each is initialised and then added
		// before terminerInitialisation.
		mWD_EI_Photo.initialiserObjet();
		super.ajouter("EI_Photo", mWD_EI_Photo);
		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);
		terminerInitialisation();
	}
	
	/**
	 * The project and the element set are the same singleton instance.
	 */
	@Override
	public WDProjet getProjet()
	{
		return GWDPTechnisol_Commerciaux.getInstance();
	}
	@Override
	public IWDEnsembleElement getEnsemble()
	{
		return GWDPTechnisol_Commerciaux.getInstance();
	}
}
