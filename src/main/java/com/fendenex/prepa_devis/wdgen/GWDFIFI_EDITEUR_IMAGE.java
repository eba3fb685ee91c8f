/*
 * Implements a finger-drawing image editor: the image's press, move and release events draw line
 * segments onto it while gbCrayon is on, and four buttons switch the pencil, restore the loaded
 * image, start a blank one or load one from the album. All shared state lives in globals created
 * in declarerGlobale: the host control, the loaded image, the modified flag, the pencil flag and
 * colour, and the last touch point, which is -1 between strokes. The fWD_ procedures set or read
 * the image and the modified flag, adjust the buttons and fit the image to its host. Each one
 * wraps its body in initExecProcLocale and finExecProcLocale, with finally making sure the second
 * always runs.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPIAlbum;
import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIMultitouch;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.WDChampWL;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.dessin.WDImage;

/**
 * The internal window the image editor control (WDChampEditeurImage) is made of: the image, drawn
 * on with the finger while the pencil is on, and its tool bars: A the pencil, B the clearing of
 * the drawing (back to the image loaded), C a blank image, and the loading of an image from the
 * album. The control calls its procedures by name.
 */
public class GWDFIFI_EDITEUR_IMAGE extends WDFenetreInterne
{
	// Champ "IMG_Image"
	class GWDIMG_Image extends WDChampImage
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIFI_EDITEUR_IMAGE.this.getWDFenetreInterneThis());
			super.setNom("IMG_Image");
			super.setType(30001);
			super.setLibelle("");
			super.setNote("","");
			// The image starts at y 56, below the 48-high buttons placed at y 4, and its 497
			// height plus 56 gives the window's 553; fWD_declareChampHote uses the same 56 offset.
			super.setPositionInitiale(0, 56);
			super.setTailleInitiale(344, 497);
			super.setValeurInitiale("");
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setTransparence(1);
			super.setPresenceLibelle(false);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 2.0, 2.0, 0, 1, 0, null), 0, 0, 0, 0);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
			// Only movement listening is enabled; the press, move and release handlers below
			// depend on it.
			super.activerEcouteurMouvement();
		}

		// the finger goes down: the stroke starts here, on the editor's image
		public void appuiSurBoutonGauche()
		{
			super.appuiSurBoutonGauche();
			try
			{
				if (vWD_gbCrayon.getBoolean())
				{
					// dLigne in survolSouris names no target control, so it draws on the image
					// selected here.
					WDAPIDessin.dDebutDessin(mWD_IMG_Image);
					// Touch 1's position becomes the start of the stroke; a non-negative X is what
					// later moves check for.
					vWD_gnPositionX.setValeur(WDAPIMultitouch.gestePosX(1));
					vWD_gnPositionY.setValeur(WDAPIMultitouch.gestePosY(1));
				}
			}
			catch(WDErreurNonFatale | WDException e)
			{
				e.catch_GEN();
			}
		}

		// each move draws the segment from the last point to the new one
		public void survolSouris()
		{
			super.survolSouris();
			WDObjet vWD_nX = new WDEntier4();
			WDObjet vWD_nY = new WDEntier4();
			try
			{
				// X is -1 after a release and at declaration, so moves without a press draw
				// nothing; X and Y are always set together, so checking X alone is enough.
				if (vWD_gbCrayon.getBoolean() && vWD_gnPositionX.opSupEgal(0))
				{
					vWD_nX.setValeur(WDAPIMultitouch.gestePosX(1));
					vWD_nY.setValeur(WDAPIMultitouch.gestePosY(1));
					// For example, if the last point is (10, 20) and the finger is now at (15,
					// 26), the segment (10, 20) to (15, 26) is drawn in gCouleurCrayon, and (15,
					// 26) becomes the start of the next segment.
					WDAPIDessin.dLigne(vWD_gnPositionX, vWD_gnPositionY.getInt(), vWD_nX.getInt(), vWD_nY.getInt(), vWD_gCouleurCrayon);
					vWD_gnPositionX.setValeur(vWD_nX);
					vWD_gnPositionY.setValeur(vWD_nY);
					vWD_gbModifie.setValeur(true);
				}
			}
			catch(WDErreurNonFatale | WDException e)
			{
				e.catch_GEN();
			}
		}

		public void relacheBoutonGauche()
		{
			super.relacheBoutonGauche();
			try
			{
				// The reset happens even when the pencil is off, which ends any stroke in
				// progress.
				vWD_gnPositionX.setValeur(-1);
				vWD_gnPositionY.setValeur(-1);
			}
			catch(WDErreurNonFatale | WDException e)
			{
				e.catch_GEN();
			}
		}
	}
	public GWDIMG_Image mWD_IMG_Image;

	// Champ "BTN_Crayon" (barre d'outils A)
	class GWDBTN_Crayon extends WDBouton
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIFI_EDITEUR_IMAGE.this.getWDFenetreInterneThis());
			super.setNom("BTN_Crayon");
			super.setType(4);
			super.setLibelle("Crayon");
			super.setNote("","");
			super.setPositionInitiale(4, 4);
			super.setTailleInitiale(80, 48);
			super.setVisibleInitial(true);
			super.setAltitude(2);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

		// switches the pencil on or off
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			try
			{
				// opEgal(false, …) is true when the pencil is off, so each click switches the
				// flag.
				vWD_gbCrayon.setValeur(vWD_gbCrayon.opEgal(false, 0));
				// The caption shows a check mark while the pencil is on.
				mWD_BTN_Crayon.setProp(EWDPropriete.PROP_LIBELLE, vWD_gbCrayon.getBoolean() ? new WDChaineU("Crayon ✓") : new WDChaineU("Crayon"));
			}
			catch(WDErreurNonFatale | WDException e)
			{
				e.catch_GEN();
			}
		}
	}
	public GWDBTN_Crayon mWD_BTN_Crayon;

	// Champ "BTN_Effacer" (barre d'outils B)
	class GWDBTN_Effacer extends WDBouton
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIFI_EDITEUR_IMAGE.this.getWDFenetreInterneThis());
			super.setNom("BTN_Effacer");
			super.setType(4);
			super.setLibelle("Effacer");
			super.setNote("","");
			super.setPositionInitiale(88, 4);
			super.setTailleInitiale(80, 48);
			super.setVisibleInitial(true);
			super.setAltitude(3);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

		// the drawing is cleared: back to the image as it was loaded
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			try
			{
				// Puts gimgOrigine back in the control, which drops every stroke drawn since the
				// image was loaded; the editor is then marked modified.
				mWD_IMG_Image.setValeur(vWD_gimgOrigine);
				vWD_gbModifie.setValeur(true);
			}
			catch(WDErreurNonFatale | WDException e)
			{
				e.catch_GEN();
			}
		}
	}
	public GWDBTN_Effacer mWD_BTN_Effacer;

	// Champ "BTN_Nouveau" (barre d'outils C)
	class GWDBTN_Nouveau extends WDBouton
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIFI_EDITEUR_IMAGE.this.getWDFenetreInterneThis());
			super.setNom("BTN_Nouveau");
			super.setType(4);
			super.setLibelle("Nouveau");
			super.setNote("","");
			super.setPositionInitiale(172, 4);
			super.setTailleInitiale(80, 48);
			// Nouveau and Charger start hidden; fWD_setOptionBarreOutils and
			// fWD_setOptionChargementImage can make them visible.
			super.setVisibleInitial(false);
			super.setAltitude(4);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

		// a blank image
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			try
			{
				// fWD_setImage resets gbModifie to false, so the flag has to be set to true after
				// the call, not before it.
				fWD_setImage(new WDChaineU(""));
				vWD_gbModifie.setValeur(true);
			}
			catch(WDErreurNonFatale | WDException e)
			{
				e.catch_GEN();
			}
		}
	}
	public GWDBTN_Nouveau mWD_BTN_Nouveau;

	// Champ "BTN_Charger" (chargement d'image)
	class GWDBTN_Charger extends WDBouton
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIFI_EDITEUR_IMAGE.this.getWDFenetreInterneThis());
			super.setNom("BTN_Charger");
			super.setType(4);
			super.setLibelle("Charger");
			super.setNote("","");
			super.setPositionInitiale(256, 4);
			super.setTailleInitiale(84, 48);
			super.setVisibleInitial(false);
			super.setAltitude(5);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

		// an image chosen in the album becomes the editor's
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDObjet vWD_sFichier = new WDChaineU();
			try
			{
				// ErreurDetectee is tested right after the album call, which shows the error
				// information; an empty result leaves the image as it is.
				vWD_sFichier.setValeur(WDAPIAlbum.albumSelectionne(1));
				if (WDObjet.ErreurDetectee.getBoolean())
				{
					WDAPIDialogue.erreur(WDAPIVM.erreurInfo().getString());
				}
				else if (vWD_sFichier.opDiff(""))
				{
					fWD_setImage(WDAPIDessin.dChargeImage(vWD_sFichier));
					// As with Nouveau, the modified flag is set after fWD_setImage has cleared it.
					vWD_gbModifie.setValeur(true);
				}
			}
			catch(WDErreurNonFatale | WDException e)
			{
				e.catch_GEN();
			}
		}
	}
	public GWDBTN_Charger mWD_BTN_Charger;

	/**
	 * All seven globals keep the unallocated reference until declarerGlobale replaces them.
	 */
	public WDObjet vWD_gChampHote = WDVarNonAllouee.ref;
	public WDObjet vWD_gimgOrigine = WDVarNonAllouee.ref;
	public WDObjet vWD_gbModifie = WDVarNonAllouee.ref;
	public WDObjet vWD_gbCrayon = WDVarNonAllouee.ref;
	public WDObjet vWD_gCouleurCrayon = WDVarNonAllouee.ref;
	public WDObjet vWD_gnPositionX = WDVarNonAllouee.ref;
	public WDObjet vWD_gnPositionY = WDVarNonAllouee.ref;

	// The editor's image, as an image
	public WDObjet fWD_getImage()
	{
		initExecProcLocale("GetImage");
		try
		{
			// The image is built from the control's current content rather than from gimgOrigine,
			// so once strokes are drawn the result differs from the loaded image.
			return WDAPIDessin.dChargeImage(mWD_IMG_Image);
		}
		finally
		{
			finExecProcLocale();
		}
	}

	// The image (an image, image data or a file) becomes the editor's; drawing goes on from it
	public void fWD_setImage(WDObjet WD_vIn_Image)
	{
		initExecProcLocale("setImage");
		try
		{
			try
			{
				// The image is selected as the drawing target again, stored as the origin that
				// Effacer restores, shown, and the editor is marked unmodified.
				WDAPIDessin.dDebutDessin(mWD_IMG_Image);
				vWD_gimgOrigine.setValeur(WD_vIn_Image);
				mWD_IMG_Image.setValeur(vWD_gimgOrigine);
				vWD_gbModifie.setValeur(false);
			}
			catch(WDErreurNonFatale | WDException e)
			{
				e.catch_GEN();
			}
		}
		finally
		{
			finExecProcLocale();
		}
	}

	public WDObjet fWD_getModifie()
	{
		initExecProcLocale("GetModifie");
		try
		{
			return vWD_gbModifie;
		}
		finally
		{
			finExecProcLocale();
		}
	}

	public void fWD_setModifie(WDObjet WD_vIn_bModifie)
	{
		initExecProcLocale("SetModifie");
		try
		{
			vWD_gbModifie.setValeur(WD_vIn_bModifie);
		}
		finally
		{
			finExecProcLocale();
		}
	}

	// The colour of the tool bars' pictograms (and captions)
	public void fWD_setCouleurPicto(WDObjet WD_vIn_nCouleur)
	{
		initExecProcLocale("SetCouleurPicto");
		try
		{
			// Colour applies to all four buttons, Charger included, unlike the visibility options.
			mWD_BTN_Crayon.setProp(EWDPropriete.PROP_COULEUR, WD_vIn_nCouleur);
			mWD_BTN_Effacer.setProp(EWDPropriete.PROP_COULEUR, WD_vIn_nCouleur);
			mWD_BTN_Nouveau.setProp(EWDPropriete.PROP_COULEUR, WD_vIn_nCouleur);
			mWD_BTN_Charger.setProp(EWDPropriete.PROP_COULEUR, WD_vIn_nCouleur);
		}
		finally
		{
			finExecProcLocale();
		}
	}

	// Which tool bars are shown
	public void fWD_setOptionBarreOutils(WDObjet WD_vIn_bBarreA, WDObjet WD_vIn_bBarreB, WDObjet WD_vIn_bBarreC)
	{
		initExecProcLocale("SetOptionBarreOutils");
		try
		{
			// The three flags map A to Crayon, B to Effacer and C to Nouveau; Charger's visibility
			// is set only by fWD_setOptionChargementImage.
			mWD_BTN_Crayon.setProp(EWDPropriete.PROP_VISIBLE, WD_vIn_bBarreA);
			mWD_BTN_Effacer.setProp(EWDPropriete.PROP_VISIBLE, WD_vIn_bBarreB);
			mWD_BTN_Nouveau.setProp(EWDPropriete.PROP_VISIBLE, WD_vIn_bBarreC);
		}
		finally
		{
			finExecProcLocale();
		}
	}

	public void fWD_setOptionChargementImage(WDObjet WD_vIn_bChargement)
	{
		initExecProcLocale("SetOptionChargementImage");
		try
		{
			mWD_BTN_Charger.setProp(EWDPropriete.PROP_VISIBLE, WD_vIn_bChargement);
		}
		finally
		{
			finExecProcLocale();
		}
	}

	// The control the editor is: the image fills it under the tool bars
	public void fWD_declareChampHote(WDObjet WD_vIn_Champ)
	{
		initExecProcLocale("DeclareChampHote");
		try
		{
			try
			{
				vWD_gChampHote.setValeur(WD_vIn_Champ);
				// The image takes the host's width and its height minus the 56-pixel button strip;
				// a host 600 high gives an image 544 high.
				mWD_IMG_Image.setProp(EWDPropriete.PROP_LARGEUR, vWD_gChampHote.getProp(EWDPropriete.PROP_LARGEUR));
				mWD_IMG_Image.setProp(EWDPropriete.PROP_HAUTEUR, vWD_gChampHote.getProp(EWDPropriete.PROP_HAUTEUR).opMoins(56));
				// After the resize, the image is selected as the drawing target again.
				WDAPIDessin.dDebutDessin(mWD_IMG_Image);
			}
			catch(WDErreurNonFatale | WDException e)
			{
				e.catch_GEN();
			}
		}
		finally
		{
			finExecProcLocale();
		}
	}

	public void fWD_onChangementCouleurFond(WDObjet WD_vIn_nCouleur)
	{
		initExecProcLocale("OnChangementCouleurFond");
		try
		{
			// The colour goes to the internal window in the current context, not to the host
			// control.
			WDContexte.getMaFenetreInterne().setProp(EWDPropriete.PROP_COULEURFOND, WD_vIn_nCouleur);
		}
		finally
		{
			finExecProcLocale();
		}
	}

	@Override
	public void declarerGlobale(WDObjet[] _WD_VarParExpression)
	{
		super.declarerGlobale(_WD_VarParExpression, 0, 0);
		try
		{
			// Each global is created and registered by name in one step, so the field and the
			// window variable are the same object; the pencil colour starts at rvb(220, 0, 0) and
			// both positions start at -1, meaning no stroke.
			super.ajouterVariableGlobale("gChampHote", vWD_gChampHote = new WDChampWL());
			super.ajouterVariableGlobale("gimgOrigine", vWD_gimgOrigine = new WDInstance(new WDImage()));
			super.ajouterVariableGlobale("gbModifie", vWD_gbModifie = new WDBooleen());
			super.ajouterVariableGlobale("gbCrayon", vWD_gbCrayon = new WDBooleen());
			super.ajouterVariableGlobale("gCouleurCrayon", vWD_gCouleurCrayon = WDAPIDessin.rvb(220, 0, 0));
			super.ajouterVariableGlobale("gnPositionX", vWD_gnPositionX = new WDEntier4(-1));
			super.ajouterVariableGlobale("gnPositionY", vWD_gnPositionY = new WDEntier4(-1));
		}
		catch(WDErreurNonFatale | WDException e)
		{
			e.catch_GEN();
		}
	}

	protected void creerChamps()
	{
		// These objects must exist before initialiserObjet, which initialises and adds each of
		// them.
		mWD_IMG_Image = new GWDIMG_Image();
		mWD_BTN_Crayon = new GWDBTN_Crayon();
		mWD_BTN_Effacer = new GWDBTN_Effacer();
		mWD_BTN_Nouveau = new GWDBTN_Nouveau();
		mWD_BTN_Charger = new GWDBTN_Charger();
	}

	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setNom("FI_EDITEUR_IMAGE");
		super.setNote("","");
		super.setTailleInitiale(344, 553);
		super.setCouleurFond(0xffffff);
		activerEcoute();
		// The image is added first with altitude 1; the buttons follow with altitudes 2 to 5.
		mWD_IMG_Image.initialiserObjet();
		super.ajouter("IMG_Image", mWD_IMG_Image);
		mWD_BTN_Crayon.initialiserObjet();
		super.ajouter("BTN_Crayon", mWD_BTN_Crayon);
		mWD_BTN_Effacer.initialiserObjet();
		super.ajouter("BTN_Effacer", mWD_BTN_Effacer);
		mWD_BTN_Nouveau.initialiserObjet();
		super.ajouter("BTN_Nouveau", mWD_BTN_Nouveau);
		mWD_BTN_Charger.initialiserObjet();
		super.ajouter("BTN_Charger", mWD_BTN_Charger);
		super.terminerInitialisation();
	}

	/**
	 * getProjet and getEnsemble both return the same project singleton.
	 */
	public WDProjet getProjet()
	{
		return GWDPTechnisol_Commerciaux.getInstance();
	}

	public IWDEnsembleElement getEnsemble()
	{
		return GWDPTechnisol_Commerciaux.getInstance();
	}
}
