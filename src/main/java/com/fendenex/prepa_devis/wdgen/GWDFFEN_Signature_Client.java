/*
 * Lets a customer draw a signature with a finger on an image control, then stores that drawing in
 * the signature_client column of the prospect_entete record whose idprospect_entete equals the
 * window's first parameter. declarerGlobale takes that key and creates the two shared position
 * variables, and init then starts drawing on the image and shows any signature already stored for
 * that record. The image's press, move and release handlers share gnPositionX and gnPositionY to
 * draw a line segment between each pair of successive touch points. One button clears the drawing
 * after a yes/no prompt; the other saves it through fWD_proc_Sauve_Photo and then closes the
 * window.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIMultitouch;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.dessin.WDImage;
import fr.pcsoft.wdjava.ui.style.shadow.WDShadowFactory;

/**
 * Window class holding one image control, two buttons and an action bar as inner classes; each
 * inner class binds itself to this window through setFenetre, and the window adds them all in its
 * own initialiserObjet.
 */
public class GWDFFEN_Signature_Client extends WDFenetre {
	class GWDACTB_ActionBar extends WDActionBar {
	

		public boolean isBarrePersonnalisee() {

			return false;

		}
	
		/**
		 * setFenetre binds the bar to the enclosing window before any other setter runs, and
		 * terminerInitialisation ends the sequence, the same order every initialiserObjet in this
		 * window follows.
		 */
		public void initialiserObjet() {

			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Signature_Client.this.getWDFenetreThis());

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
	 * getFenetre does not keep its own reference: it reads mWD_FEN_Signature_Client from the
	 * project singleton, so it returns whichever instance the project holds at the time of the
	 * call.
	 */
	public static class WDActiviteFenetre extends WDActivite {
	

		protected WDFenetre getFenetre() {  

			return GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Signature_Client ;  

		}	
	}

	/**
	 * Key of the prospect_entete record to read and update; replaced in declarerGlobale by the
	 * first window parameter, or by null when none is passed.
	 */
	public WDObjet vWD_gVarProspectID = WDVarNonAllouee.ref;


	/**
	 * Last touch X seen by the image handlers; 0 together with gnPositionY means no stroke is in
	 * progress, so the next move draws nothing.
	 */
	public WDObjet vWD_gnPositionX = WDVarNonAllouee.ref;


	/**
	 * Last touch Y, paired with gnPositionX; both are set on press, advanced on move and reset to
	 * 0 on release.
	 */
	public WDObjet vWD_gnPositionY = WDVarNonAllouee.ref;


	class GWDBTN_EFFACER extends WDBouton {
	

		/**
		 * Registers the click listener without which clicSurBoutonGauche is never called;
		 * initialiserObjet calls it just before terminerInitialisation.
		 */
		public void activerEcoute() {  

			super.activerEcouteurClic();

		}
		public void clicSurBoutonGauche() {

			super.clicSurBoutonGauche();
			try {

				// Code initial pour 'clicSurBoutonGauche'
				if (WDAPIDialogue.ouiNon("Effacer la signature ?").opEgal(true, 0)) {
				{
					// Runs only when the user answers yes. Setting the value to an empty string
					// blanks the drawing on screen; no record is written here, so the stored
					// signature changes only when the save button is pressed.
					mWD_IMG_SignatureClient.setValeur("");	
				}
				
				}

			} catch (WDErreurNonFatale e) {
				// Both catch branches pass the error to the runtime's generic handler, so a
				// failure in the prompt or the clear stays inside this click event.
				e.catch_GEN();
			} catch (WDException e) {
				e.catch_GEN();
			}

		}
	

		public void initialiserObjet() {

			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Signature_Client.this.getWDFenetreThis());

			super.setQuid(3199863099514212211L);
			super.setChecksum("1020594460");
			super.setNom("BTN_EFFACER");
			super.setType(4);
			super.setBulle("");
			super.setLibelle("-");
			super.setMenuContextuelSysteme();
			super.setNote("", "");
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			// Sits at (258,70), directly below the save button at (258,8); both are 54x54 and
			// overlap the right side of the image, which spans x=8 to 312.
			super.setPositionInitiale(258, 70);
			super.setTailleInitiale(54, 54);
			super.setPlan(0);
			super.setImageEtat(5);
			super.setImageFondEtat(1);
			super.setTailleMin(0, 0);
			super.setTailleMax(134217727, 134217727);
			super.setVisibleInitial(true);
			super.setAltitude(3);
			super.setAncrageInitial(4, 1000, 1000, 1000, 1000, 0, false);
			// Tab order 2 places this button after the save button, which has tab number 1.
			super.setNumTab(2);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(1000, 0, false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(5);
			super.setPresenceLibelle(false);
			super.setImage("C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\annuler.png?E5", 0, 1, 5, null, null, null);
			super.setOpacite(100);
			super.setStyleLibelleRepos(16777215, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0.0f), 0, 8421504);
			super.setStyleLibelleSurvol(16777215, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0.0f), 0, 8421504);
			super.setStyleLibelleEnfonce(14851328, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0.0f), 0, 8421504);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(31, 14851328, 6429952, 14851328, 2.0, 2.0, 1, 1, 0, WDShadowFactory.creerOmbre_GEN(0, 4, 0, 45, 4)));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(31, 14851328, 6429952, 14851328, 2.0, 2.0, 1, 1, 0, WDShadowFactory.creerOmbre_GEN(0, 4, 0, 45, 4)));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(31, 14931644, 6510140, 14931644, 2.0, 2.0, 1, 1, 0, WDShadowFactory.creerOmbre_GEN(0, 4, 0, 45, 4)));
			super.setCadreGrise(WDCadreFactory.creerCadre_GEN(31, 14851328, 6429952, 14851328, 2.0, 2.0, 1, 1, 0, WDShadowFactory.creerOmbre_GEN(0, 4, 0, 45, 4)));
			super.setImageFond9Images(new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 8, 8);
			super.setImageFond("", 1, 0, 1, 1);
			super.setParamAnimationChamp(41, 32, 300);
			super.setParamAnimationChamp(42, 1, 200);
			super.setMarges(3, 3, 2);

			activerEcoute();

			super.terminerInitialisation();

		}
	}

	class GWDBTN_FLOTTANT extends WDBouton {
	

		public void activerEcoute() {  

			super.activerEcouteurClic();

		}
		public void clicSurBoutonGauche() {

			super.clicSurBoutonGauche();
			try {

				// Code initial pour 'clicSurBoutonGauche'
				{
					// Saving must come first: fWD_proc_Sauve_Photo reads the drawing from the
					// image control, and the window with that control is closed on the next line.
					fWD_proc_Sauve_Photo();
					WDAPIFenetre.ferme(WDContexte.getMaFenetre());
				}

			} catch (WDErreurNonFatale e) {
				e.catch_GEN();
			} catch (WDException e) {
				e.catch_GEN();
			}

		}
	

		public void initialiserObjet() {

			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Signature_Client.this.getWDFenetreThis());

			super.setQuid(3199858491001958561L);
			super.setChecksum("1008248345");
			super.setNom("BTN_FLOTTANT");
			super.setType(4);
			super.setBulle("");
			super.setLibelle("+");
			super.setMenuContextuelSysteme();
			super.setNote("", "");
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(258, 8);
			super.setTailleInitiale(54, 54);
			super.setPlan(0);
			super.setImageEtat(5);
			super.setImageFondEtat(1);
			super.setTailleMin(0, 0);
			super.setTailleMax(134217727, 134217727);
			super.setVisibleInitial(true);
			super.setAltitude(2);
			super.setAncrageInitial(4, 1000, 1000, 1000, 1000, 0, false);
			super.setNumTab(1);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(1000, 0, false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(5);
			super.setPresenceLibelle(false);
			super.setImage("C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\valider.png?E5", 0, 1, 5, null, null, null);
			super.setOpacite(100);
			super.setStyleLibelleRepos(16777215, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0.0f), 0, 8421504);
			super.setStyleLibelleSurvol(16777215, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0.0f), 0, 8421504);
			super.setStyleLibelleEnfonce(14851328, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0.0f), 0, 8421504);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(31, 14851328, 6429952, 14851328, 2.0, 2.0, 1, 1, 0, WDShadowFactory.creerOmbre_GEN(0, 4, 0, 45, 4)));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(31, 14851328, 6429952, 14851328, 2.0, 2.0, 1, 1, 0, WDShadowFactory.creerOmbre_GEN(0, 4, 0, 45, 4)));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(31, 14931644, 6510140, 14931644, 2.0, 2.0, 1, 1, 0, WDShadowFactory.creerOmbre_GEN(0, 4, 0, 45, 4)));
			super.setCadreGrise(WDCadreFactory.creerCadre_GEN(31, 14851328, 6429952, 14851328, 2.0, 2.0, 1, 1, 0, WDShadowFactory.creerOmbre_GEN(0, 4, 0, 45, 4)));
			super.setImageFond9Images(new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 8, 8);
			super.setImageFond("", 1, 0, 1, 1);
			super.setParamAnimationChamp(41, 32, 300);
			super.setParamAnimationChamp(42, 1, 200);
			super.setMarges(3, 3, 2);

			activerEcoute();

			super.terminerInitialisation();

		}
	}

	class GWDIMG_SignatureClient extends WDChampImage {
	

		/**
		 * Besides clicks, the movement listener is needed so that survolSouris fires while a
		 * finger slides; without it presses would register but no line would be drawn.
		 */
		public void activerEcoute() {  

			super.activerEcouteurClic();
			super.activerEcouteurMouvement();

			
		}
		public void appuiSurBoutonGauche() {

			super.appuiSurBoutonGauche();
			try {

				// Code initial pour 'appuiSurBoutonGauche'
				{
					// Stores the position of touch point 1 as the start of a new stroke;
					// survolSouris draws from this point on the next move.
					vWD_gnPositionX.setValeur(WDAPIMultitouch.gestePosX(1));
					vWD_gnPositionY.setValeur(WDAPIMultitouch.gestePosY(1));
				}

			} catch (WDErreurNonFatale e) {
				e.catch_GEN();
			} catch (WDException e) {
				e.catch_GEN();
			}

		}
		public void relacheBoutonGauche() {

			super.relacheBoutonGauche();
			try {

				// Code initial pour 'relacheBoutonGauche'
				{
					// Resetting both to 0 ends the stroke, so later moves fail the nonzero test in
					// survolSouris and draw no stray segment.
					vWD_gnPositionX.setValeur(0);
					vWD_gnPositionY.setValeur(0);
				}

			} catch (WDErreurNonFatale e) {
				e.catch_GEN();
			} catch (WDException e) {
				e.catch_GEN();
			}

		}
		public void survolSouris() {

			super.survolSouris();

			// Locals for the current touch position, kept apart from the shared fields so the
			// previous point is still available as the line's start.
			WDObjet xpc_nNewPositionX = new WDEntier4();

			WDObjet xpc_nNewPositionY = new WDEntier4();
			try {

				// Code initial pour 'survolSouris'
				{
					xpc_nNewPositionX.setValeur(WDAPIMultitouch.gestePosX(1));
					xpc_nNewPositionY.setValeur(WDAPIMultitouch.gestePosY(1));
					// Draws only while both stored coordinates are nonzero. Example: a press at
					// (40,60), then a move to (45,62), draws from (40,60) to (45,62) and stores
					// (45,62); a move to (50,65) then draws from (45,62). After release both are 0
					// and stay 0, because the update below lies inside this test. A press landing
					// at x=0 or y=0 likewise starts no stroke.
					if (vWD_gnPositionX.opDiff(0)&&vWD_gnPositionY.opDiff(0)) {
					{
					
							WDAPIDessin.dLigne(vWD_gnPositionX, vWD_gnPositionY.getInt(), xpc_nNewPositionX.getInt(), xpc_nNewPositionY.getInt(), new WDEntier4(0));	
					}
					
					// Advancing the stored point after each segment chains the segments into one
					// continuous line instead of rays from the press point.
					vWD_gnPositionX.setValeur(xpc_nNewPositionX);
					vWD_gnPositionY.setValeur(xpc_nNewPositionY);
					}
				}

			} catch (WDErreurNonFatale e) {
				e.catch_GEN();
			} catch (WDException e) {
				e.catch_GEN();
			}

		}
	

		public void initialiserObjet() {

			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Signature_Client.this.getWDFenetreThis());

			super.setQuid(3199853040676704703L);
			super.setChecksum("996493666");
			super.setNom("IMG_SignatureClient");
			super.setType(30001);
			super.setBulle("");
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("", "");
			super.setCurseurSouris(0);
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(8, 8);
			// 304x391 at (8,8) leaves an 8-pixel margin on each side of the 320x407 window:
			// 8+304+8=320 and 8+391+8=407.
			super.setTailleInitiale(304, 391);
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(10, 1000, 1000, 1000, 1000, 0, false);
			super.setTransparence(1);
			super.setParamImage(2097158, 0, true, 100);
			super.setSymetrie(0);
			super.setZoneClicage(true);
			super.setPCodeMultitouch(false);
			super.setChargementEnTacheDeFond(false);
			super.setOrientationExif(false);
			super.setParamAnimation(1, 1, false, 300, true, false);
			super.setAnimationInitiale(false);
			super.setTauxParallaxe(0, 0, false);
			super.setPresenceLibelle(false);
			super.setOpacite(100);
			super.setStyleLibelle(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0.0f), -1, 0, 0);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 2.0, 2.0, 0, 1, 0, null), 0, 0, 0, 0);
			super.setParamAnimationChamp(42, 1, 200);
			
			activerEcoute();

			super.terminerInitialisation();

		}
	}

	/**
	 * Created in creerChamps and configured and added in the window's initialiserObjet; handlers
	 * and fWD_proc_Sauve_Photo reach the controls through these fields.
	 */
	public GWDIMG_SignatureClient mWD_IMG_SignatureClient;

	public GWDBTN_FLOTTANT mWD_BTN_FLOTTANT;
	public GWDBTN_EFFACER mWD_BTN_EFFACER;

	public GWDACTB_ActionBar mWD_ACTB_ActionBar;


	public void fWD_proc_Sauve_Photo() {

		// Opens the local procedure context; the finally block calls finExecProcLocale so the
		// context is closed even when an exception escapes the inner catches.
		initExecProcLocale("Proc_Sauve_Photo");

		try {

			// Déclaration des variables locales
			WDObjet xl_imgPhoto = WDVarNonAllouee.ref;
			try {

				// Code initial pour 'fWD_proc_Sauve_Photo'
				
				{
					{
						// A fresh image object receives the capture, so the column is given an
						// image value rather than the control itself.
						xl_imgPhoto = new WDInstance(new WDImage()) ;
					}		
					// dChargeImage copies what is currently drawn in the signature image,
					// including strokes made since the window opened.
					xl_imgPhoto.setValeur(WDAPIDessin.dChargeImage(mWD_IMG_SignatureClient));
					// Looks up the record whose idprospect_entete equals gVarProspectID; when the
					// search call returns false, the error text from hErreurInfo is shown.
					if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("prospect_entete"), WDAPIHF.getRubriqueSansCasseNiAccent("idprospect_entete"), vWD_gVarProspectID).opEgal(false, 0)) {
						WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
					}
					
					
					// hTrouve decides whether to write: when a record was found, the image goes
					// into signature_client and hModifie writes the current record back; otherwise
					// the error text is shown and nothing is saved.
					if (WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("prospect_entete")).opEgal(true, 0)) {
						
						WDAPIHF.getFichierSansCasseNiAccent("prospect_entete").getRubriqueSansCasseNiAccent("signature_client").setValeur(xl_imgPhoto);
						WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("prospect_entete") );	
					} else {
					
						WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
					}
				
				}

			} catch (WDErreurNonFatale e) {
				e.catch_GEN();
			} catch (WDException e) {
				e.catch_GEN();
			}

		}

		finally {			

			// Fin processus locale.
			finExecProcLocale();

		}

	}



	/**
	 * Receives the window parameters: the first becomes gVarProspectID, and the two position
	 * variables are then created and registered as window globals under the names the handlers
	 * rely on.
	 */
	public void declarerGlobale(WDObjet [] valeurs) {

		super.declarerGlobale(valeurs, 1, 1);

		int i = 0;

		i = 0;		

		// Récupération des paramètres (s'il y a lieu).
		if ((valeurs!=null?valeurs.length:0 )> i) {

			// Une valeur a été transmise en paramètre.
				vWD_gVarProspectID = valeurs[i];

		} else {

			// La paramètre n'a pas été transmis, il est nul.
			vWD_gVarProspectID = null;

		}

		// Registered even when null, so with no parameter the lookups in init and
		// fWD_proc_Sauve_Photo search with a null key.
		super.ajouterVariableGlobale("gVarProspectID", vWD_gVarProspectID);
		try {

			i++;
			// Replaces the unallocated placeholder with a real integer; the touch handlers call
			// setValeur and opDiff on these fields, so this must run before any touch event.
			super.ajouterVariableGlobale("gnPositionX", vWD_gnPositionX = new WDEntier4());

			i++;
			super.ajouterVariableGlobale("gnPositionY", vWD_gnPositionY = new WDEntier4());
		} catch (WDErreurNonFatale e) {
			e.catch_GEN();
		} catch (WDException e) {
			e.catch_GEN();
		}

	}

	/**
	 *
	 * Surcharge de la méthode d'initialisation d'une nouvelle instance de la fenêtre :
	 * prépare le dessin dans l'image et charge la signature du prospect s'il est trouvé.
	 *
	 */
	public void init() {

		// The base init runs first so the window and its controls are set up before drawing starts
		// or the file is read.
		super.init();

		try {

			// Code initial pour 'init'
			{
				// Starts drawing on the signature image; the dLigne calls in survolSouris draw on
				// the image opened here.
				WDAPIDessin.dDebutDessin(mWD_IMG_SignatureClient);
				// The return value is ignored; whether a record was found is taken from hTrouve on
				// the next line.
				WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("prospect_entete"), WDAPIHF.getRubriqueSansCasseNiAccent("idprospect_entete"), vWD_gVarProspectID);
				if (WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("prospect_entete")).getBoolean()) {
					// Shows the stored signature of the matching record; when none is found, the
					// image keeps its initial empty value.
					mWD_IMG_SignatureClient.setValeur(WDAPIHF.getFichierSansCasseNiAccent("prospect_entete").getRubriqueSansCasseNiAccent("signature_client"));	
				}
				
			}

		} catch (WDErreurNonFatale e) {
			e.catch_GEN();
		} catch (WDException e) {
			e.catch_GEN();
		}

	}

	/**
	 * Builds the control objects; they must exist before the window's initialiserObjet runs, since
	 * it calls initialiserObjet on each of them.
	 */
	protected void creerChamps() {

		mWD_IMG_SignatureClient = new GWDIMG_SignatureClient();

		mWD_BTN_FLOTTANT = new GWDBTN_FLOTTANT();
		mWD_BTN_EFFACER = new GWDBTN_EFFACER();

		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();

	}
	public void initialiserObjet() {

		super.setQuid(3199842951797684820L);
		super.setChecksum("1000036099");
		super.setNom("FEN_Signature_Client");
		super.setType(1);
		super.setBulle("");
		super.setMenuContextuelSysteme();
		super.setCurseurSouris(0);
		super.setNote("", "");
		super.setCouleur(0);
		super.setCouleurFond(16053492);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(320, 407);
		super.setTitre("Signature Client");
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

		// Calls the window-level activerEcoute, which is empty here; the listeners that do work
		// are registered by each control.
		activerEcoute();

		// Initialisation des champs de la fenêtre.
		mWD_IMG_SignatureClient.initialiserObjet();
		// Each control is configured before it is added, and the names passed here match those set
		// by setNom inside the controls.
		super.ajouter("IMG_SignatureClient", mWD_IMG_SignatureClient);
		
		mWD_BTN_FLOTTANT.initialiserObjet();
		super.ajouter("BTN_FLOTTANT", mWD_BTN_FLOTTANT);
		mWD_BTN_EFFACER.initialiserObjet();
		super.ajouter("BTN_EFFACER", mWD_BTN_EFFACER);

		mWD_ACTB_ActionBar.initialiserObjet();
		// The action bar is attached with ajouterActionBar instead of ajouter, and
		// terminerInitialisation follows only after every control is in place.
		super.ajouterActionBar(mWD_ACTB_ActionBar);
			

		super.terminerInitialisation();

	}

	/**
	 *
	 * Permet la récupération de l'instance du projet attaché à la fenêtre en cours.
	 *
	 * @return Instance du projet attaché à la fenêtre en cours.
	 * 
	 */
	public WDProjet getProjet() {  

		// Returns the project singleton; getEnsemble returns the same object, typed as the screen
		// set.
		return GWDPTechnisol_Commerciaux.getInstance();

	}

	/**
	 *
	 * Permet la récupération de l'instance de l'ensemble d'écrans attaché à la fenêtre en cours.
	 *
	 * @return Instance de l'ensemble d'écrans attaché à la fenêtre en cours.
	 * 
	 */
	public IWDEnsembleElement getEnsemble() {  

		return GWDPTechnisol_Commerciaux.getInstance();

	}

	/**
	 *
	 * Retourne si la fenêtre est avec ou sans ActionBar.
	 *
	 * @return Mode d'utilisation du champ ActionBar
	 * 
	 */
	public int getModeActionBar() {  

		return 1;

	}

	/**
	 *
	 * Retourne si la fenêtre est avec ou sans Barre Système.
	 *
	 * @return Mode d'utilisation de la Barre Système
	 * 
	 */
	public int getModeBarreSysteme() {  

		return 1;

	}

	/**
	 *
	 * Retourne le mode d'utilisation des contextes HFSQL de la fenêtre.
	 *
	 * @return Mode d'utilisation des contextes HFSQL
	 * 
	 */
	public int getModeContexteHF() {  

		return 1;

	}

	/**
	 *
	 * Permet la récupération du nom logique du gabarit de la fenêtre en cours.
	 *
	 * @return Nom logique du gabarit de la fenêtre.
	 * 
	 */
	public String getNomGabarit() {  

		return "210 GENFLAT#WM";

	}

	/**
	 *
	 * Indique si des ascenseurs sont associés par défaut à la fenêtre quand sa taille est inférieure à celle de son contenu.
	 *
	 * @return <code>true</code> si des ascenseurs sont associés par défaut à la fenêtre.
	 * 
	 */
	public boolean isAvecAscenseurAuto() {  

		return true;

	}

	/**
	 *
	 * Indique si l'écran possède une barre de titre.
	 *
	 * @return <code>true</code> si la fenêtre en cours possède une barre de titre.
	 * 
	 */
	public boolean isAvecBarreDeTitre() {  

		return true;

	}

	/**
	 *
	 * Permet de déterminer si la fenêtre utilise un gabarit sombre.
	 *
	 * @return un booléen pour déterminer si la fenêtre utilise un gabarit sombre.
	 * 
	 */
	public boolean isGabaritSombre() {  

		return false;

	}

	/**
	 *
	 * Indique si la fenêtre ignore le mode nuit.
	 *
	 */
	public boolean isIgnoreModeNuit() {  

		return false;

	}

	/**
	 *
	 * Indique si l'ActionBar est masquée automatiquement.
	 *
	 */
	public boolean isMasquageAutomatiqueActionBar() {  

		return false;

	}

	/**
	 *
	 * Permet de déterminer si la fenêtre est maximisée ou non lors de son affichage.
	 *
	 * @return <code>false</code> si la fenêtre n'est pas maximisée, dans le cas contraire <code>true</code>.
	 * 
	 */
	public boolean isMaximisee() {  

		return true;

	}

	/**
	 *
	 * Indique si la fenêtre utilise des unités d'affichage logiques.
	 *
	 */
	public boolean isUniteAffichageLogique() {  

		return false;

	}

	/**
	 * Empty at window level: the window registers no listeners of its own, though initialiserObjet
	 * still calls it.
	 */
	public void activerEcoute() {  



	}

}
