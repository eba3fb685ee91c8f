/*
 * Implements the PIN login window as a window subclass whose inner classes configure each control.
 * Digits entered in the visual PIN internal window are pushed into the masked password field
 * through a callback registered in that field's init. When the field reaches four characters, its
 * modification handler first probes the server connections, which may switch the project-wide
 * degraded-mode flag, and then identifies the user. Identification reads the local parameter file
 * in degraded mode, or calls the web service and local queries otherwise. On success it stores the
 * user id and related contact values in project globals and opens the menu window.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPISerialise;
import fr.pcsoft.wdjava.api.WDAPIToast;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProcedureInterne;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDProcedure;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDChampFenetreInterne;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;
import fr.pcsoft.wdjava.ws.WDWSClientJNI;
import fr.pcsoft.wdjava.ws.WDWSManager;

/**
 * Holds one field per control; the fields are filled by creerChamps and then initialised and
 * registered by initialiserObjet, so creerChamps must run first or initialiserObjet dereferences
 * null.
 */
public class GWDFFEN_Connexion extends WDFenetre {
	/**
	 * Header logo image; it has no listeners.
	 */
	public GWDIMG_lOGO mWD_IMG_lOGO;
	/**
	 * Masked PIN field; it receives digits from the internal window and triggers login when four
	 * characters are present.
	 */
	public GWDSAI_MotDePasse mWD_SAI_MotDePasse;
	/**
	 * Button that clears the PIN internal window; the login procedure also runs its treatment 18
	 * on every exit path that follows a lookup.
	 */
	public GWDBTN_Supprimer mWD_BTN_Supprimer;
	/**
	 * Internal window frame that hosts FI_Mobile_Saisie_Pin_Visuel, the control the user actually
	 * taps.
	 */
	public GWDCFI_SansNom1 mWD_CFI_SansNom1;
	/**
	 * Window action bar, registered with ajouterActionBar rather than ajouter.
	 */
	public GWDACTB_ActionBar mWD_ACTB_ActionBar;

	class GWDIMG_lOGO extends WDChampImage {
		/**
		 * Every control initialiser follows the same order: base initialisation first, then the
		 * property setters, then activerEcoute to attach listeners, and terminerInitialisation
		 * last to close the setup.
		 */
		public void initialiserObjet() {
			super.initialiserObjet();

			super.setFenetre(GWDFFEN_Connexion.this.getWDFenetreThis());
			super.setQuid(3145940382182184876L);
			super.setChecksum("1076839944");
			super.setNom("IMG_lOGO");
			super.setType(30001);
			super.setBulle("");
			super.setLibelle("");
			// The constant arguments below are runtime layout and style codes passed through
			// unchanged; only the name, state and position values are readable here.
			super.setMenuContextuelSysteme();
			super.setNote("", "");
			super.setCurseurSouris(0);
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(23, 8);
			super.setTailleInitiale(752, 88);
			super.setValeurInitiale("C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\TechnisolKnauf_Log_FondOr.jpg");
			super.setPlan(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(8, 1000, 1000, 1000, 1000, 0, false);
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
			super.setStyleLibelle(0, creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F), -1, 0, 0);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 2.0, 2.0, 0, 1, 0, null), 0, 0, 0, 0);
			super.setParamAnimationChamp(42, 1, 200);
			activerEcoute();

			super.terminerInitialisation();
		}

		/**
		 * Left empty because the logo reacts to no event.
		 */
		public void activerEcoute() {
		}
	}

	class GWDSAI_MotDePasse extends WDChampSaisieSimple {
		public void initialiserObjet() {
			super.initialiserObjet();

			super.setFenetre(GWDFFEN_Connexion.this.getWDFenetreThis());
			// Sets the rectangle of the control's main component inside its 719-by-48 bounds,
			// leaving room for the label declared below.
			super.setRectCompPrincipal(0, 2, 719, 44);
			super.setQuid(2563113826922928712L);
			super.setChecksum("942940321");
			super.setNom("SAI_MotDePasse");
			super.setType(20001);
			// The tooltip tells the user to enter the PIN through the image digits rather than the
			// keyboard, which matches entreeChamp moving focus away from this field.
			super.setBulle("Cliquez sur les chiffres dans l\'image pour saisir votre code PIN personnel");
			super.setLibelle("Mot de passe");
			super.setMenuContextuelSysteme();
			super.setNote("", "");
			super.setCurseurSouris(0x7F00);
			super.setTaille(0);
			super.setNavigable(false);
			super.setEtatInitial(1);
			super.setPositionInitiale(23, 151);
			super.setTailleInitiale(719, 48);
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setCadrageHorizontal(1);
			// Masks the typed characters; the value itself still holds the digits that
			// modification measures and that the login queries receive.
			super.setMotDePasse(true);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			super.setTailleMin(0, 0);
			super.setTailleMax(134217727, 134217727);
			super.setVisibleInitial(true);
			super.setAltitude(2);
			super.setAncrageInitial(8, 1000, 1000, 1000, 1000, 0, false);
			super.setEllipse(0);
			// Placeholder text shown while the field is empty.
			super.setIndication("Composez votre code");
			super.setNumTab(-1);
			super.setModeAscenseur(2, 2);
			super.setEffacementAutomatique(true);
			super.setFinSaisieAutomatique(false);
			super.setLettreAppel(65535);
			super.setSelectionEnAffichage(true);
			super.setPersistant(false);
			super.setClavierEnSaisie(true);
			super.setMasqueAffichage(new WDChaineU(""));
			super.setParamBtnActionClavier(0, "");
			super.setMiseABlancSiZero(false);
			super.setVerifieOrthographe(false);
			super.setTauxParallaxe(0, 0, false);
			super.setBoutonSuppression(0);
			super.setPresenceLibelle(true);
			super.setOpacite(100);
			super.setStyleLibelle(0, creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F), -2, 0, 0x808080);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 2.0, 2.0, 0, 1, 0, null), 0, 0, 0, 0);
			super.setCadreInterne(WDCadreFactory.creerCadre_GEN("C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Edt@dpi160.png?E5_3NP_8_8_8_8", new int[] { 1, 2, 1, 2, 2, 2, 1, 2, 1 }, new int[] { 8, 8, 8, 8 }, -1, 5, 1, null), 2, 0, 0, 0);
			super.setStyleSaisie(0, creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F));
			super.setStyleTexteIndication(0x808080, creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F), 0);
			super.setStyleJeton(WDCadreFactory.creerCadre_GEN(27, 0xFF8000, 0xFF8000, 0xFF8000, 4.0, 4.0, 1, 1, 0, null), 0xFFFFFF, -16777215, "", 1);
			// Marks the field as mandatory; the error and indication styles set below apply when
			// that rule or the input mask is not met.
			super.setParamSaisieObligatoire(true, true);
			super.setParamErreurSaisieInvalide("", true, false, false);
			super.setParamErreurSaisieObligatoire("", true, false, false);
			super.setParamIndicationSaisieObligatoire(true, false, false);
			super.setVisualisationMarkdown(false);
			super.setStyleChampErreurSaisieInvalide(null, null, 255, 255);
			super.setStyleLibelleErreurSaisieInvalide(0, creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F));
			super.setStylePictoErreurSaisieInvalide(21, 141);
			super.setStyleChampErreurSaisieObligatoire(null, null, 255, 255);
			super.setStyleLibelleErreurSaisieObligatoire(0, creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F));
			super.setStylePictoErreurSaisieObligatoire(21, 141);
			super.setStyleChampIndicationSaisieObligatoire(null, null, 255, 255);
			super.setStyleLibelleIndicationSaisieObligatoire(0, creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F));
			super.setStylePictoIndicationSaisieObligatoire(21, 141);
			super.setParamAnimationChamp(42, 1, 200);
			activerEcoute();

			super.terminerInitialisation();
		}

		/**
		 * Wires the PIN internal window to this field: a one-argument internal procedure is built,
		 * declared in the current call context, wrapped in a WDProcedure and handed to the
		 * internal window's fWD_aChaqueModification, which calls it with each new value.
		 */
		public void init() {
			super.init();
			// The array holds a single anonymous procedure; only element 0 is ever declared or
			// registered.
			WDProcedureInterne[] tabProc = new WDProcedureInterne[] { new WDProcedureInterne() {
				public void executer_void(WDObjet... p)
				{
					// The runtime calls executer_void with a variadic array, so the count is
					// checked to be exactly one before p[0] is read.
					verifNbParametres(p.length, 1);
					fWD_procedureAChaqueModification(p[0]);
				}
				// Copies the value received from the internal window into the password field and
				// then runs treatment 17 on that field; initExecProcInterne and finExecProcInterne
				// bracket the work, and the finally block keeps them paired when an error is
				// caught.
				public void fWD_procedureAChaqueModification(WDObjet pWD_nouvelleValeur)
				{
					initExecProcInterne();
					try
					{
						GWDFFEN_Connexion.this.mWD_SAI_MotDePasse.setValeur(pWD_nouvelleValeur);
						WDAPIVM.executeTraitement(GWDFFEN_Connexion.this.mWD_SAI_MotDePasse, 17);
					} catch(WDErreurNonFatale | WDException _erreur)
					{
						// Runtime errors are handed to catch_GEN instead of propagating out of the
						// callback.
						_erreur.catch_GEN();
					} finally
					{
						finExecProcInterne();
					}
				}
				public String getNom() {
					return "procedureAChaqueModification";
				}
			}
 };
			// The procedure is declared in the active call context before it is wrapped and passed
			// on.
			WDAppelContexte.getContexte().declarerProcedureInterne(tabProc[0]);
			try
				{
				// Registration goes through the project singleton's internal window instance, so
				// the callback reaches the window that GWDCFI_SansNom1 displays.
				GWDPTechnisol_Commerciaux.getInstance().getFI_Mobile_Saisie_Pin_Visuel().fWD_aChaqueModification(new WDProcedure(tabProc[0]));
			} catch(WDErreurNonFatale | WDException _erreur)
				{
				_erreur.catch_GEN();
			} finally
				{
			}
		}

		/**
		 * Attaches focus and modification listeners, which lead the runtime to call entreeChamp
		 * and modification.
		 */
		public void activerEcoute() {
			super.activerEcouteurFocus();
			super.activerEcouteurModification();

		}

		/**
		 * When the password field gains focus, focus is sent straight to the project's PIN
		 * internal window, so input always goes through the visual keypad.
		 */
		public void entreeChamp() {
			super.entreeChamp();
			try
				{
				WDAPIDivers.donneFocus(GWDPTechnisol_Commerciaux.getInstance().mWD_FI_Mobile_Saisie_Pin_Visuel);
			} catch(WDErreurNonFatale | WDException _erreur)
				{
				_erreur.catch_GEN();
			} finally
				{
			}
		}

		/**
		 * Runs after each change to the field's value, including changes pushed by the internal
		 * window callback.
		 */
		public void modification() {
			super.modification();
			try
				{
				// getMoiMeme is the current control, this field; only an exact length of 4 starts
				// login. For example, entering 1, 2, 3 gives lengths 1 to 3 and nothing happens,
				// while the fourth digit gives length 4, so the server test runs and then user
				// identification.
				if (WDAPIChaine.taille(WDContexte.getMoiMeme()).opEgal(4, 0))
				{
					// The server test must run first because it may set the degraded-mode flag
					// that fWD__Connexion_Utilisateur reads to choose between local and web
					// service identification.
					GWDFFEN_Connexion.this.fWD__Test_Connexion_Serveur();
					GWDFFEN_Connexion.this.fWD__Connexion_Utilisateur();
				}
			} catch(WDErreurNonFatale | WDException _erreur)
				{
				_erreur.catch_GEN();
			} finally
				{
			}
		}

	}

	/**
	 * Clear button for the entered PIN.
	 */
	class GWDBTN_Supprimer extends WDBouton {
		public void initialiserObjet() {
			super.initialiserObjet();

			super.setFenetre(GWDFFEN_Connexion.this.getWDFenetreThis());
			super.setQuid(2563113826923059799L);
			super.setChecksum("943072233");
			super.setNom("BTN_Supprimer");
			super.setType(4);
			super.setBulle("Effacer le code PIN saisi");
			super.setLibelle("Supprimer");
			super.setMenuContextuelSysteme();
			super.setNote("", "");
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(754, 157);
			super.setTailleInitiale(36, 36);
			super.setPlan(0);
			super.setImageEtat(5);
			super.setImageFondEtat(5);
			super.setTailleMin(0, 0);
			super.setTailleMax(134217727, 134217727);
			super.setVisibleInitial(true);
			super.setAltitude(3);
			super.setAncrageInitial(4, 1000, 1000, 1000, 1000, 0, false);
			super.setNumTab(1);
			// Shortcut and tab settings let the button be reached without touching the keypad.
			super.setLettreAppel(46);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0, 0, false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(2);
			super.setPresenceLibelle(false);
			super.setImage("C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Pict_Cancel_16_5@dpi160.png?E5", 0, 1, 5, null, null, null);
			super.setOpacite(100);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F), 0, 0);
			super.setStyleLibelleSurvol(14851328, creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F), 0, 0);
			super.setStyleLibelleEnfonce(14851328, creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2.0, 2.0, 1, 1, 0, null));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 15255216, 2.0, 2.0, 1, 1, 0, null));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 14931644, 2.0, 2.0, 1, 1, 0, null));
			super.setCadreGrise(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2.0, 2.0, 1, 1, 0, null));
			super.setImageFond9Images(new int[] { 1, 2, 1, 2, 2, 2, 1, 2, 1 }, 8, 8, 8, 8);
			super.setImageFond("C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Btn_Brw@dpi160.png?E5_3NP_8_8_8_8", 1, 0, 1, 1);
			super.setParamAnimationChamp(41, 32, 300);
			super.setParamAnimationChamp(42, 1, 200);
			super.setMarges(3, 3, 2);
			activerEcoute();

			super.terminerInitialisation();
		}

		/**
		 * Only a click listener is attached, which routes clicks to clicSurBoutonGauche.
		 */
		public void activerEcoute() {
			super.activerEcouteurClic();

		}

		/**
		 * Empties the PIN internal window's value rather than the password field directly; the
		 * internal window reports changes through the callback registered in the password field's
		 * init.
		 */
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			try
				{
				GWDPTechnisol_Commerciaux.getInstance().mWD_FI_Mobile_Saisie_Pin_Visuel.setValeur("");
			} catch(WDErreurNonFatale | WDException _erreur)
				{
				_erreur.catch_GEN();
			} finally
				{
			}
		}

	}

	/**
	 * Frame that embeds the FI_Mobile_Saisie_Pin_Visuel internal window below the password field.
	 */
	class GWDCFI_SansNom1 extends WDChampFenetreInterne {
		public void initialiserObjet() {
			super.initialiserObjet();

			super.setFenetre(GWDFFEN_Connexion.this.getWDFenetreThis());
			super.setQuid(2563113826923190887L);
			super.setChecksum("943215633");
			super.setNom("CFI_SansNom1");
			super.setType(31);
			super.setLibelle("");
			super.setNote("", "");
			super.setPositionInitiale(9, 207);
			super.setTailleInitiale(780, 300);
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setNumTab(2);
			super.setAltitude(4);
			super.setAncrageInitial(8, 1000, 1000, 1000, 1000, 0, false);
			super.setPersistant(false);
			// Binds the frame to the internal window by name; the password field looks up the same
			// internal window through the project singleton.
			super.setFenetreInterne("FI_Mobile_Saisie_Pin_Visuel");
			super.setTauxParallaxe(0, 0, false);
			super.setCouleurTexteAutomatique(-16777215);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, -251658240, -218103808, -1, 2.0, 2.0, 0, 1, 0, null), 0, 0, 0, 0);
			super.setParamAnimationChamp(25, 26, 300);
			super.setParamAnimationChamp(42, 1, 200);
			activerEcoute();

			super.terminerInitialisation();
		}

		public void activerEcoute() {
		}

		/**
		 * Both overrides return false, so this frame neither scrolls automatically nor swipes
		 * vertically, while the window itself enables automatic scrolling in isAvecAscenseurAuto.
		 */
		protected boolean isAvecAscenseurAuto() {
			return false;
		}

		protected boolean isBalayageVertical() {
			return false;
		}

	}

	/**
	 * Action bar with a left button only; the right button is disabled by the false flag.
	 */
	class GWDACTB_ActionBar extends WDActionBar {
		public void initialiserObjet() {
			super.initialiserObjet();

			super.setFenetre(GWDFFEN_Connexion.this.getWDFenetreThis());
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

		/**
		 * Returns false, so the action bar is not a custom bar.
		 */
		public boolean isBarrePersonnalisee() {
			return false;
		}

	}

	/**
	 * Passes 0 and 0 to the base declaration, so the window declares no globals of its own from p.
	 */
	public void declarerGlobale(WDObjet[] p) {
		super.declarerGlobale(p, 0, 0);
		int arraySize = p == null ? 0 : p.length;
	}

	/**
	 * Only instantiates the controls; their properties are applied later in initialiserObjet.
	 */
	protected void creerChamps() {
		mWD_IMG_lOGO = new GWDIMG_lOGO();
		mWD_SAI_MotDePasse = new GWDSAI_MotDePasse();
		mWD_BTN_Supprimer = new GWDBTN_Supprimer();
		mWD_CFI_SansNom1 = new GWDCFI_SansNom1();
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
	}

	/**
	 * Configures the window itself, then initialises each control and registers it under the same
	 * name it gave itself with setNom; the action bar is registered last through its dedicated
	 * method before the window finishes initialisation.
	 */
	public void initialiserObjet() {
		super.setQuid(3145939682095864715L);
		super.setChecksum("1078045229");
		super.setNom("FEN_Connexion");
		super.setType(1);
		super.setBulle("");
		super.setMenuContextuelSysteme();
		super.setCurseurSouris(0);
		super.setNote("", "");
		super.setCouleur(0);
		super.setCouleurFond(16053492);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(800, 706);
		super.setTitre("Connexion");
		super.setTailleMin(-1, -1);
		super.setTailleMax(20000, 20000);
		super.setVisibleInitial(true);
		super.setPositionFenetre(1);
		// The window is persistent and maximised (see isMaximisee).
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\IMG_3325.JPG", 3, 0, 1);
		super.setCouleurTexteAutomatique(-201326592);
		super.setCouleurBarreSysteme(-16777215);
		super.setCopieEcranAutorisee(true);
		activerEcoute();

		mWD_IMG_lOGO.initialiserObjet();
		super.ajouter("IMG_lOGO", mWD_IMG_lOGO);
		mWD_SAI_MotDePasse.initialiserObjet();
		super.ajouter("SAI_MotDePasse", mWD_SAI_MotDePasse);
		mWD_BTN_Supprimer.initialiserObjet();
		super.ajouter("BTN_Supprimer", mWD_BTN_Supprimer);
		mWD_CFI_SansNom1.initialiserObjet();
		super.ajouter("CFI_SansNom1", mWD_CFI_SansNom1);
		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);

		super.terminerInitialisation();
	}

	/**
	 * getProjet and getEnsemble both return the same project singleton, which also holds the
	 * globals, connections and other windows used below.
	 */
	public WDProjet getProjet() {
		return GWDPTechnisol_Commerciaux.getInstance();
	}

	public IWDEnsembleElement getEnsemble() {
		return GWDPTechnisol_Commerciaux.getInstance();
	}

	/**
	 * Template name used for the control styles.
	 */
	public String getNomGabarit() {
		return "210 GENFLAT#WM";
	}

	/**
	 * These overrides return fixed runtime mode codes, passed through as they are.
	 */
	public int getModeContexteHF() {
		return 1;
	}

	public void activerEcoute() {
	}

	public boolean isUniteAffichageLogique() {
		return false;
	}

	public int getModeActionBar() {
		return 2;
	}

	public int getModeBarreSysteme() {
		return 2;
	}

	public boolean isAvecAscenseurAuto() {
		return true;
	}

	public boolean isGabaritSombre() {
		return false;
	}

	public boolean isIgnoreModeNuit() {
		return false;
	}

	public boolean isMasquageAutomatiqueActionBar() {
		return false;
	}

	public boolean isAvecBarreDeTitre() {
		return true;
	}

	public boolean isMaximisee() {
		return true;
	}

	/**
	 * Opens the main server connection and then the TechnisolPerso connection; a failure of either
	 * sets the project's nVarModeDegrade to 1, and only a failure of the first shows a toast.
	 * Nothing here sets the flag back to 0, so once raised it stays raised for later calls unless
	 * other code resets it.
	 */
	public void fWD__Test_Connexion_Serveur() {
		// Paired with finExecProcLocale in the finally block, which also runs when an error is
		// caught.
		initExecProcLocale("_Test_Connexion_Serveur");
		try {
			if (WDAPIHF.hOuvreConnexion(GWDPTechnisol_Commerciaux.getInstance().vWD_ConnexionServeur).opEgal(false, 0)) {
				WDAPIToast.toastAffiche(new WDChaineU("Mode autonome activé !"));
				GWDPTechnisol_Commerciaux.getInstance().vWD_nVarModeDegrade.setValeur(1);
			}
			// This is tried even when the first connection has failed, so both connections are
			// always attempted.
			if (WDAPIHF.hOuvreConnexion(WDAPIHF.getConnexion("TechnisolPerso")).opEgal(false, 0)) {
				GWDPTechnisol_Commerciaux.getInstance().vWD_nVarModeDegrade.setValeur(1);
			}
		} catch(WDErreurNonFatale | WDException _erreur) {
			_erreur.catch_GEN();
		} finally {
			finExecProcLocale();
		}
	}

	/**
	 * Identifies the user from the PIN in the password field and ends on one of three outcomes:
	 * error dialog, not-found toast, or menu opened. In degraded mode only the local parameter
	 * query is used; otherwise the web service is called first, then the local user query, and the
	 * local parameter row is updated or created. Every return runs through finally, so
	 * finExecProcLocale always runs.
	 */
	public void fWD__Connexion_Utilisateur() {
		initExecProcLocale("_Connexion_Utilisateur");
		try {

			// Receives the raw web service result before deserialisation.
			WDObjet wDVAR_vLocalResultat = new WDChaineA();
			GWDCUserIdentificationMobile wDVAR_LocalUtilisateur = new GWDCUserIdentificationMobile();

			// Degraded mode: identify the user from the local parameter file
			if (!GWDPTechnisol_Commerciaux.getInstance().vWD_nVarModeDegrade.opEgal(0, 0)) {
				// Looks up the parameter row by PIN: the PIN is the third query parameter and the
				// first two are NULL. The first record is then read so that hTrouve can report
				// whether one exists.
				WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("req_parametre_lit"), new WDEntier4(8192), new WDObjet[] { WDObjet.NULL, WDObjet.NULL, mWD_SAI_MotDePasse });
				WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("req_parametre_lit"));

				if (WDAPIHF.hTrouve(WDAPIHF.getRequeteSansCasseNiAccent("req_parametre_lit")).opEgal(true, 0)) {
					// Copies the stored assistant fields and user id into project globals;
					// gnVarUserID is the value that init checks on a later opening of this window.
					GWDPTechnisol_Commerciaux.getInstance().vWD_gsVarEmailAssistante.setValeur( WDAPIHF.getFichierSansCasseNiAccent("req_parametre_lit").getRubriqueSansCasseNiAccent("assistante_email"));
					GWDPTechnisol_Commerciaux.getInstance().vWD_gsVarNomAssistance.setValeur( WDAPIHF.getFichierSansCasseNiAccent("req_parametre_lit").getRubriqueSansCasseNiAccent("assistante_prenom"));
					GWDPTechnisol_Commerciaux.getInstance().vWD_gsVarTelAssistante.setValeur( WDAPIHF.getFichierSansCasseNiAccent("req_parametre_lit").getRubriqueSansCasseNiAccent("assistante_tel"));
					GWDPTechnisol_Commerciaux.getInstance().vWD_gnVarUserID.setValeur( WDAPIHF.getFichierSansCasseNiAccent("req_parametre_lit").getRubriqueSansCasseNiAccent("user_id"));

					// An empty transfer date is replaced by a fixed early default, so the age
					// check below always compares against a date.
					if (WDAPIHF.getFichierSansCasseNiAccent("req_parametre_lit").getRubriqueSansCasseNiAccent("transfert_date").opEgal("", 0))
						WDAPIHF.getFichierSansCasseNiAccent("req_parametre_lit").getRubriqueSansCasseNiAccent("transfert_date").setValeur("19700101");

					// If seven or more days separate the stored transfer date from today,
					// transfert_telephone is reset to 0; for example, 9 days gives 9 >= 7 and
					// resets it, while 3 days leaves it unchanged.
					if (WDAPIDate.dateDifference(WDAPIHF.getFichierSansCasseNiAccent("req_parametre_lit").getRubriqueSansCasseNiAccent("transfert_date"), WDAPIDate.dateDuJour()).opSupEgal(7)) {
						WDAPIHF.getFichierSansCasseNiAccent("req_parametre_lit").getRubriqueSansCasseNiAccent("transfert_telephone").setValeur(0);
					}

					// Writes the row back, including any defaulted date and reset flag.
					WDAPIHF.hModifie(WDAPIHF.getRequeteSansCasseNiAccent("req_parametre_lit"));
				} else {
					WDAPIToast.toastAffiche("Utilisateur non trouvé.", 0, 1, 1);
					// On a miss the clear button's treatment 18 runs before returning, so the
					// window stays open and the menu is not shown.
					WDAPIVM.executeTraitement(mWD_BTN_Supprimer, 18);
					return;
				}
				WDAPIVM.executeTraitement(mWD_BTN_Supprimer, 18);
				// Opens the menu with utilise, while init uses ouvreFille.
				WDAPIFenetre.utilise(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Menu);
				return;
			}

			// Web service path, taken only when the degraded flag is 0.
			WDWSClientJNI vWD_InvoquerService = WDWSManager.getClientWS( "Technisol_WebService", "Technisol_WebService_Commerciaux");
			// Sends the PIN field and the project's gsVarCleSecurite as the two arguments.
			wDVAR_vLocalResultat.setValeur(vWD_InvoquerService.invoquerMethode( "Proc_User_Identification1", new WDObjet[] { mWD_SAI_MotDePasse, GWDPTechnisol_Commerciaux.getInstance().vWD_gsVarCleSecurite }));

			// The result is deserialised into a user object; ErreurDetectee is checked immediately
			// afterwards so that a bad response stops the login before any local query runs.
			WDAPISerialise.deserialise( wDVAR_LocalUtilisateur, wDVAR_vLocalResultat, 1024);
			if (WDObjet.ErreurDetectee.getBoolean()) {
				WDAPIDialogue.erreur( ((WDObjet) new WDChaineU("Erreur : ")).opPlus(WDAPIVM.erreurInfo()).getString());
				return;
			}

			// Looks up the user by PIN, passed as the second of three parameters. A failure to run
			// the query shows the data-layer error and returns, unlike a query that simply returns
			// no row, which is handled further down.
			if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("req_utilisateur_cherche"), new WDEntier4(0), new WDObjet[] { WDObjet.NULL, mWD_SAI_MotDePasse, WDObjet.NULL }).opEgal(false, 0)) {
				WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
				return;
			}
			WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("req_utilisateur_cherche"));

			if (WDAPIHF.hTrouve(WDAPIHF.getRequeteSansCasseNiAccent("req_utilisateur_cherche")).opEgal(true, 0)) {

				// Finds the local parameter row by the user's idutilisateurs, the first parameter,
				// so a row is matched by id here while the degraded path matches by PIN.
				WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("req_parametre_lit"), new WDEntier4(8192), new WDObjet[] { WDAPIHF.getFichierSansCasseNiAccent("req_utilisateur_cherche").getRubriqueSansCasseNiAccent("idutilisateurs"), WDObjet.NULL, WDObjet.NULL });
				WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("req_parametre_lit"));

				// An existing row is updated with hModifie; when none exists, a new parameter
				// record is built and added with hAjoute. Both branches then fall through to the
				// shared success steps.
				if (WDAPIHF.hTrouve(WDAPIHF.getRequeteSansCasseNiAccent("req_parametre_lit")).opEgal(true, 0))
				{
					// The nom global takes the assistant's first-name column in both branches.
					GWDPTechnisol_Commerciaux.getInstance().vWD_gsVarEmailAssistante.setValeur( WDAPIHF.getFichierSansCasseNiAccent("req_utilisateur_cherche").getRubriqueSansCasseNiAccent("ut_emailassistante"));
					GWDPTechnisol_Commerciaux.getInstance().vWD_gsVarNomAssistance.setValeur( WDAPIHF.getFichierSansCasseNiAccent("req_utilisateur_cherche").getRubriqueSansCasseNiAccent("ut_prenomassistante"));
					GWDPTechnisol_Commerciaux.getInstance().vWD_gsVarTelAssistante.setValeur( WDAPIHF.getFichierSansCasseNiAccent("req_utilisateur_cherche").getRubriqueSansCasseNiAccent("ut_telassistante"));

					WDAPIHF.getFichierSansCasseNiAccent("req_parametre_lit").getRubriqueSansCasseNiAccent("assistante_email").setValeur( WDAPIHF.getFichierSansCasseNiAccent("req_utilisateur_cherche").getRubriqueSansCasseNiAccent("ut_emailassistante"));
					WDAPIHF.getFichierSansCasseNiAccent("req_parametre_lit").getRubriqueSansCasseNiAccent("assistante_nom").setValeur( WDAPIHF.getFichierSansCasseNiAccent("req_utilisateur_cherche").getRubriqueSansCasseNiAccent("ut_nomassistante"));
					WDAPIHF.getFichierSansCasseNiAccent("req_parametre_lit").getRubriqueSansCasseNiAccent("assistante_prenom").setValeur( WDAPIHF.getFichierSansCasseNiAccent("req_utilisateur_cherche").getRubriqueSansCasseNiAccent("ut_prenomassistante"));
					WDAPIHF.getFichierSansCasseNiAccent("req_parametre_lit").getRubriqueSansCasseNiAccent("assistante_tel").setValeur( WDAPIHF.getFichierSansCasseNiAccent("req_utilisateur_cherche").getRubriqueSansCasseNiAccent("ut_telassistante"));
					// The big_boss and dir_com contact groups are filled from literals rather than
					// from the user query.
					WDAPIHF.getFichierSansCasseNiAccent("req_parametre_lit").getRubriqueSansCasseNiAccent("big_boss_email").setValeur( "paul.durand@societe.example");
					WDAPIHF.getFichierSansCasseNiAccent("req_parametre_lit").getRubriqueSansCasseNiAccent("big_boss_nom").setValeur( "Durand");
					WDAPIHF.getFichierSansCasseNiAccent("req_parametre_lit").getRubriqueSansCasseNiAccent("big_boss_prenom").setValeur( "Paul");
					WDAPIHF.getFichierSansCasseNiAccent("req_parametre_lit").getRubriqueSansCasseNiAccent("big_boss_tel").setValeur( "0600000001");

					WDAPIHF.getFichierSansCasseNiAccent("req_parametre_lit").getRubriqueSansCasseNiAccent("dir_com_email").setValeur("claire.lefort@societe.example");
					WDAPIHF.getFichierSansCasseNiAccent("req_parametre_lit").getRubriqueSansCasseNiAccent("dir_com_nom").setValeur("Lefort");
					WDAPIHF.getFichierSansCasseNiAccent("req_parametre_lit").getRubriqueSansCasseNiAccent("dir_com_prenom").setValeur("Claire");
					WDAPIHF.getFichierSansCasseNiAccent("req_parametre_lit").getRubriqueSansCasseNiAccent("dir_com_tel").setValeur( "0600000002");

					WDAPIHF.getFichierSansCasseNiAccent("req_parametre_lit").getRubriqueSansCasseNiAccent("email").setValeur( WDAPIHF.getFichierSansCasseNiAccent("req_utilisateur_cherche").getRubriqueSansCasseNiAccent("ut_email"));
					WDAPIHF.getFichierSansCasseNiAccent("req_parametre_lit").getRubriqueSansCasseNiAccent("mode_manager").setValeur( WDAPIHF.getFichierSansCasseNiAccent("req_utilisateur_cherche").getRubriqueSansCasseNiAccent("ut_dircom"));
					WDAPIHF.getFichierSansCasseNiAccent("req_parametre_lit").getRubriqueSansCasseNiAccent("nom").setValeur( WDAPIHF.getFichierSansCasseNiAccent("req_utilisateur_cherche").getRubriqueSansCasseNiAccent("ut_nom"));
					WDAPIHF.getFichierSansCasseNiAccent("req_parametre_lit").getRubriqueSansCasseNiAccent("prenom").setValeur( WDAPIHF.getFichierSansCasseNiAccent("req_utilisateur_cherche").getRubriqueSansCasseNiAccent("ut_prenom"));
					WDAPIHF.getFichierSansCasseNiAccent("req_parametre_lit").getRubriqueSansCasseNiAccent("user_id").setValeur( WDAPIHF.getFichierSansCasseNiAccent("req_utilisateur_cherche").getRubriqueSansCasseNiAccent("idutilisateurs"));
					WDAPIHF.getFichierSansCasseNiAccent("req_parametre_lit").getRubriqueSansCasseNiAccent("user_login").setValeur( WDAPIHF.getFichierSansCasseNiAccent("req_utilisateur_cherche").getRubriqueSansCasseNiAccent("ut_login"));
					// Stores the user's login and password columns in the local row, which the
					// degraded path later reads without the server.
					WDAPIHF.getFichierSansCasseNiAccent("req_parametre_lit").getRubriqueSansCasseNiAccent("user_password").setValeur( WDAPIHF.getFichierSansCasseNiAccent("req_utilisateur_cherche").getRubriqueSansCasseNiAccent("ut_password"));

					// Same default-date and seven-day reset rule as in the degraded path, applied
					// before the row is written back.
					if (WDAPIHF.getFichierSansCasseNiAccent("req_parametre_lit").getRubriqueSansCasseNiAccent("transfert_date").opEgal("", 0))
						WDAPIHF.getFichierSansCasseNiAccent("req_parametre_lit").getRubriqueSansCasseNiAccent("transfert_date").setValeur( "19700101");

					if (WDAPIDate.dateDifference(WDAPIHF.getFichierSansCasseNiAccent("req_parametre_lit").getRubriqueSansCasseNiAccent("transfert_date"), WDAPIDate.dateDuJour()).opSupEgal(7))
						WDAPIHF.getFichierSansCasseNiAccent("req_parametre_lit").getRubriqueSansCasseNiAccent("transfert_telephone").setValeur( 0);

					WDAPIHF.hModifie(WDAPIHF.getRequeteSansCasseNiAccent("req_parametre_lit"));
				}
				else
				{
					GWDPTechnisol_Commerciaux.getInstance().vWD_gsVarEmailAssistante.setValeur( WDAPIHF.getFichierSansCasseNiAccent("req_utilisateur_cherche").getRubriqueSansCasseNiAccent("ut_emailassistante"));
					GWDPTechnisol_Commerciaux.getInstance().vWD_gsVarNomAssistance.setValeur( WDAPIHF.getFichierSansCasseNiAccent("req_utilisateur_cherche").getRubriqueSansCasseNiAccent("ut_prenomassistante"));
					GWDPTechnisol_Commerciaux.getInstance().vWD_gsVarTelAssistante.setValeur( WDAPIHF.getFichierSansCasseNiAccent("req_utilisateur_cherche").getRubriqueSansCasseNiAccent("ut_telassistante"));

					// Fills the file buffer of parametre directly, not the query, because no row
					// exists yet to modify.
					WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("user_id").setValeur( WDAPIHF.getFichierSansCasseNiAccent("req_utilisateur_cherche").getRubriqueSansCasseNiAccent("idutilisateurs"));
					WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("nom").setValeur( WDAPIHF.getFichierSansCasseNiAccent("req_utilisateur_cherche").getRubriqueSansCasseNiAccent("ut_nom"));
					WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("prenom").setValeur( WDAPIHF.getFichierSansCasseNiAccent("req_utilisateur_cherche").getRubriqueSansCasseNiAccent("ut_prenom"));
					WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("email").setValeur( WDAPIHF.getFichierSansCasseNiAccent("req_utilisateur_cherche").getRubriqueSansCasseNiAccent("ut_email"));
					WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("assistante_nom").setValeur( WDAPIHF.getFichierSansCasseNiAccent("req_utilisateur_cherche").getRubriqueSansCasseNiAccent("ut_nomassistante"));
					WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("assistante_prenom").setValeur( WDAPIHF.getFichierSansCasseNiAccent("req_utilisateur_cherche").getRubriqueSansCasseNiAccent("ut_prenomassistante"));
					WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("assistante_email").setValeur( WDAPIHF.getFichierSansCasseNiAccent("req_utilisateur_cherche").getRubriqueSansCasseNiAccent("ut_emailassistante"));
					WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("assistante_tel").setValeur( WDAPIHF.getFichierSansCasseNiAccent("req_utilisateur_cherche").getRubriqueSansCasseNiAccent("ut_telassistante"));
					WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("dir_com_nom").setValeur( "Lefort");
					WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("dir_com_prenom").setValeur( "Claire");
					WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("dir_com_email").setValeur( "claire.lefort@societe.example");
					WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("dir_com_tel").setValeur( "0600000002");
					WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("big_boss_nom").setValeur( "Durand");
					WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("big_boss_prenom").setValeur( "Paul");
					WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("big_boss_email").setValeur( "paul.durand@societe.example");
					WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("big_boss_tel").setValeur( "0600000001");
					WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("user_login").setValeur( WDAPIHF.getFichierSansCasseNiAccent("req_utilisateur_cherche").getRubriqueSansCasseNiAccent("ut_login"));
					WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("user_password").setValeur( WDAPIHF.getFichierSansCasseNiAccent("req_utilisateur_cherche").getRubriqueSansCasseNiAccent("ut_password"));
					WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("mode_manager").setValeur( WDAPIHF.getFichierSansCasseNiAccent("req_utilisateur_cherche").getRubriqueSansCasseNiAccent("ut_dircom"));
					// A new row starts with transfert_telephone at 0 and the default transfer
					// date, so the next age check always finds a date.
					WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("transfert_telephone").setValeur( 0);
					WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("transfert_date").setValeur( "19700101");

					// Adds the buffer as a new record of parametre.
					WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("parametre"));
				}

				// Set in both branches; a non-zero value makes init skip the PIN screen and go to
				// the menu next time the window opens.
				GWDPTechnisol_Commerciaux.getInstance().vWD_gnVarUserID.setValeur( WDAPIHF.getFichierSansCasseNiAccent("req_utilisateur_cherche").getRubriqueSansCasseNiAccent("idutilisateurs"));

				WDAPIVM.executeTraitement(mWD_BTN_Supprimer, 18);
				WDAPIFenetre.utilise(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Menu);
				return;
			}

			// Reached when the web service succeeds but the user query returns no row.
			WDAPIToast.toastAffiche("Utilisateur non trouvé.", 0, 1, 1);
			WDAPIVM.executeTraitement(mWD_BTN_Supprimer, 18);
			return;
		} catch(WDErreurNonFatale _erreur) {
			_erreur.catch_GEN();
		} catch(WDException _exception) {
			_exception.catch_GEN();
		} finally {
			finExecProcLocale();
		}
	}

	/**
	 * When the window opens and the project already holds a non-zero user id, it reconnects to the
	 * server and opens the menu as a child window; if that connection fails, a toast is shown and
	 * the login screen stays. A user id of 0 leaves the PIN entry in place.
	 */
	public void init() {
		super.init();
		try {
			if (GWDPTechnisol_Commerciaux.getInstance().vWD_gnVarUserID.opDiff(0)) {
				if (WDAPIHF.hOuvreConnexion(GWDPTechnisol_Commerciaux.getInstance().vWD_ConnexionServeur).opEgal(false, 0)) {
					WDAPIToast.toastAffiche(new WDChaineU("Erreur de connexion au serveur"));
					return;
				}
				WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Menu);
			}
		} catch(WDErreurNonFatale _erreur) {
			_erreur.catch_GEN();
		} catch(WDException _exception) {
			_exception.catch_GEN();
		}
	}

	/**
	 * Android activity wrapper that resolves its window to the project's FEN_Connexion instance.
	 */
	public static class WDActiviteFenetre extends WDActivite {
		protected WDFenetre getFenetre() {
			return GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Connexion;
		}

	}

}
