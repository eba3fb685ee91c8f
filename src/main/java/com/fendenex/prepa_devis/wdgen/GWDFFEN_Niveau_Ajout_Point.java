/*
 * Lets the user enter height points in millimetres for one level and prospect, either adding new
 * niveau_detail rows or changing an existing one, and keeps the niveau_entete header's average
 * thickness and point count in step. Three window globals drive everything: the detail id, where 0
 * means add mode and any other value means modification mode, plus the level id and the prospect
 * id. declarerGlobale fills them from the opening parameters, so it has to run before init and
 * before any button handler reads them. init loads the point being edited. BTN_Ajouter inserts or
 * updates a row. BTN_Dernier_Point switches to editing the latest point. fWD_proc_Total_Niveau
 * recomputes the header after each change and again when the window closes.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIMath;
import fr.pcsoft.wdjava.api.WDAPIToast;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;

/**
 * The window class itself: the nested classes are its controls, and the mWD_ fields hold their
 * single instances, created in creerChamps.
 */
public class GWDFFEN_Niveau_Ajout_Point extends WDFenetre
{
	/**
	 * Android activity host for the window; it resolves the window through the project singleton's
	 * field rather than holding its own reference.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Niveau_Ajout_Point;
		}
	}
	
	/**
	 * Entry field for the point height; its value is written to the niveau field of niveau_detail
	 * and reset to 0 after each save.
	 */
	class GWDSAI_Point_Hauteur extends WDChampSaisieSimple {
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFFEN_Niveau_Ajout_Point.this.getWDFenetreThis());
			setRectLibelle(0,0,312,21);
			setRectCompPrincipal(0,21,312,49);
			setQuid(3146814944852571653L);
			setChecksum("1031826071");
			setNom("SAI_Point_Hauteur");
			setType(20004);
			setBulle("");
			setLibelle("Hauteur Point en mm");
			setMenuContextuelSysteme();
			setNote("","");
			setCurseurSouris(0);
			setTaille(0);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(4,8);
			setTailleInitiale(312,72);
			setValeurInitiale("");
			setPlan(0);
			setCadrageHorizontal(1);
			setMotDePasse(false);
			setTypeSaisie(1);
			// The mask restricts input to a number laid out as 99 999,99, so the value stored in
			// niveau can carry two decimals.
			setMasqueSaisie(new WDChaineU("99 999,99"));
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(1);
			setAncrageInitial(8,1000,1000,1000,1000,0,false);
			setEllipse(0);
			setIndication("");
			setNumTab(1);
			setModeAscenseur(2,2);
			setEffacementAutomatique(true);
			setFinSaisieAutomatique(false);
			setLettreAppel(65535);
			setSelectionEnAffichage(true);
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(""));
			setParamBtnActionClavier(7,"");
			setMiseABlancSiZero(true);
			setVerifieOrthographe(true);
			setTauxParallaxe(0,0,false);
			setBoutonSuppression(0);
			setPresenceLibelle(true);
			setOpacite(100);
			setStyleLibelle(0,creerPolice_GEN("Roboto",-8f,2,0,1,0),3,0,0);
			setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,13947600,5526096,-1,2,2,0,1,0,null),0,0,0,0);
			setCadreInterne(WDCadreFactory.creerCadre_GEN("C:\\Mes Projets Mobile\\Exemple-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Edt@dpi160.png?E5_3NP_8_8_8_8",new int[]{1,4,1,2,2,2,1,4,1},new int[]{8,8,8,8},0xFFFFFF,5,1,null),2,0,0,0);
			setStyleSaisie(0,creerPolice_GEN("Roboto",-13f,2,0,1,0));
			setStyleTexteIndication(9737364,creerPolice_GEN("Roboto",-8f,2,0,1,0),0);
			setStyleJeton(WDCadreFactory.creerCadre_GEN(2,9013641,592137,0xFFFFFF,2,2,1,1,0,null),14851328,-16777215,"",1);
			setParamSaisieObligatoire(false,true);
			setParamErreurSaisieInvalide("",true,false,false);
			setParamErreurSaisieObligatoire("",true,false,false);
			setParamIndicationSaisieObligatoire(true,false,false);
			setVisualisationMarkdown(false);
			setStyleChampErreurSaisieInvalide(null,null,255,255);
			setStyleLibelleErreurSaisieInvalide(0,creerPolice_GEN("Roboto",-8f,2,0,1,0));
			setStylePictoErreurSaisieInvalide(21,141);
			setStyleChampErreurSaisieObligatoire(null,null,255,255);
			setStyleLibelleErreurSaisieObligatoire(0,creerPolice_GEN("Roboto",-8f,2,0,1,0));
			setStylePictoErreurSaisieObligatoire(21,141);
			setStyleChampIndicationSaisieObligatoire(null,null,255,255);
			setStyleLibelleIndicationSaisieObligatoire(0,creerPolice_GEN("Roboto",-8f,2,0,1,0));
			setStylePictoIndicationSaisieObligatoire(21,141);
			setParamAnimationChamp(42,1,200);
			activerEcoute();
			terminerInitialisation();
		}

		/**
		 * Pressing the keyboard's action key submits the value, so the user can enter points one
		 * after another without touching the button.
		 */
		@Override
		public WDObjet clicBtnActionClavier() {
			super.clicBtnActionClavier();
			try {
				// The keyboard action button triggers the click of BTN_Ajouter
				WDAPIVM.executeTraitement(mWD_BTN_Ajouter,18);
			} catch(WDErreurNonFatale | WDException e) {
				// On a runtime error, the error is handled by the runtime and its return value is
				// passed back instead of the normal WDVoid result.
				e.catch_GEN();
				return e.getValeurRetour();
			}
			return new WDVoid("clicBtnActionClavier");
		}

		/**
		 * Left empty so the field registers no listeners of its own; the keyboard action override
		 * above still runs through the base class.
		 */
		@Override
		public void activerEcoute() {
		}
	}
	
	/**
	 * Save button. Its label shows the current mode, "Ajouter" or "Modifier", and both its own
	 * handler and the other button switch that label.
	 */
	class GWDBTN_Ajouter extends WDBouton {
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFFEN_Niveau_Ajout_Point.this.getWDFenetreThis());
			setQuid(3146814944852702741L);
			setChecksum("1031911610");
			setNom("BTN_Ajouter");
			setType(4);
			setBulle("");
			setLibelle("Ajouter");
			setMenuContextuelSysteme();
			setNote("","");
			setCurseurSouris(0);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(8,88);
			setTailleInitiale(304,99);
			setPlan(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(2);
			setAncrageInitial(8,1000,1000,1000,1000,0,false);
			setNumTab(2);
			setLettreAppel(65535);
			setTypeBouton(1);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setTauxParallaxe(0,0,false);
			setLibelleVAlign(1);
			setLibelleHAlign(5);
			setPresenceLibelle(true);
			setImage("",0,2,1,null,null,null);
			setOpacite(100);
			setStyleLibelleRepos(9013641,creerPolice_GEN("Roboto",-8f,2,0,1,0),0,0);
			setStyleLibelleSurvol(14851328,creerPolice_GEN("Roboto",-8f,2,0,1,0),0,0);
			setStyleLibelleEnfonce(14851328,creerPolice_GEN("Roboto",-8f,2,0,1,0),0,0);
			setCadreRepos(WDCadreFactory.creerCadre_GEN(2,9013641,592137,0xFFFFFF,2,2,1,1,0,null));
			setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,9013641,592137,0xFFFFFF,2,2,1,1,0,null));
			setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,9013641,592137,0xFFFFFF,2,2,1,1,0,null));
			setCadreGrise(WDCadreFactory.creerCadre_GEN(2,9013641,592137,0xFFFFFF,2,2,1,1,0,null));
			setImageFond9Images(new int[]{1,2,1,2,2,2,1,2,1},10,10,10,10);
			setImageFond("C:\\Mes Projets Mobile\\Exemple-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Btn_Std@dpi160.png?E5_3NP_10_10_10_10",1,0,1,1);
			setParamAnimationChamp(41,32,300);
			setParamAnimationChamp(42,1,200);
			setMarges(3,3,2);
			activerEcoute();
			terminerInitialisation();
		}

		/**
		 * Handles both modes from the detail-id global: 0 inserts a new point, any other value
		 * updates that point and then drops back to add mode.
		 */
		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			try {
				// Add mode. The opEgal(0,0) comparison treats the global as a number, so an id of
				// 0 means no point is selected.
				if ((vWD_gVarNiveauDetailID.opEgal(0,0))) {
					// A height of 0, or an empty field, adds nothing and shows no message; the
					// click is simply ignored.
					if ((mWD_SAI_Point_Hauteur.opDiff(0))) {
						// Fills the niveau_detail record buffer field by field before hAjoute.
						// devis_id and export are forced to 0 and nom to an empty string; only the
						// level, prospect, height and user come from state.
						fr.pcsoft.wdjava.core.types.database.WDValeurRubrique vWD_niveau_detail_idniveau_entete = null;
						vWD_niveau_detail_idniveau_entete = WDAPIHF.getFichierSansCasseNiAccent("niveau_detail").getRubriqueSansCasseNiAccent("idniveau_entete");
						vWD_niveau_detail_idniveau_entete.setValeur(vWD_gVarNiveauID);
						fr.pcsoft.wdjava.core.types.database.WDValeurRubrique vWD_niveau_detail_prospect_id = null;
						vWD_niveau_detail_prospect_id = WDAPIHF.getFichierSansCasseNiAccent("niveau_detail").getRubriqueSansCasseNiAccent("prospect_id");
						vWD_niveau_detail_prospect_id.setValeur(vWD_gVarProspectID);
						fr.pcsoft.wdjava.core.types.database.WDValeurRubrique vWD_niveau_detail_devis_id = null;
						vWD_niveau_detail_devis_id = WDAPIHF.getFichierSansCasseNiAccent("niveau_detail").getRubriqueSansCasseNiAccent("devis_id");
						vWD_niveau_detail_devis_id.setValeur(0);
						fr.pcsoft.wdjava.core.types.database.WDValeurRubrique vWD_niveau_detail_nom = null;
						vWD_niveau_detail_nom = WDAPIHF.getFichierSansCasseNiAccent("niveau_detail").getRubriqueSansCasseNiAccent("nom");
						vWD_niveau_detail_nom.setValeur("");
						fr.pcsoft.wdjava.core.types.database.WDValeurRubrique vWD_niveau_detail_niveau = null;
						vWD_niveau_detail_niveau = WDAPIHF.getFichierSansCasseNiAccent("niveau_detail").getRubriqueSansCasseNiAccent("niveau");
						vWD_niveau_detail_niveau.setValeur(mWD_SAI_Point_Hauteur);
						fr.pcsoft.wdjava.core.types.database.WDValeurRubrique vWD_niveau_detail_export = null;
						vWD_niveau_detail_export = WDAPIHF.getFichierSansCasseNiAccent("niveau_detail").getRubriqueSansCasseNiAccent("export");
						vWD_niveau_detail_export.setValeur(0);
						fr.pcsoft.wdjava.core.types.database.WDValeurRubrique vWD_niveau_detail_user_id = null;
						vWD_niveau_detail_user_id = WDAPIHF.getFichierSansCasseNiAccent("niveau_detail").getRubriqueSansCasseNiAccent("user_id");
						GWDPTechnisol_Commerciaux vWD_NomElement = GWDPTechnisol_Commerciaux.getInstance();
						// The user id comes from the project-level global gnVarUserID, not from a
						// parameter of this window.
						vWD_niveau_detail_user_id.setValeur(vWD_NomElement.vWD_gnVarUserID);
						// hAjoute returns false on failure, and the database error text is then
						// shown. The steps that follow still run either way.
						if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("niveau_detail")).opEgal(false,0)) {
							WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
						}
						// Clears the field so the next point can be typed at once; the window
						// stays open for entering points in series.
						mWD_SAI_Point_Hauteur.setValeur(0);
						// Recomputes the header average straight away, so it already includes the
						// point just inserted.
						fWD_proc_Total_Niveau();
						WDAPIToast.toastAffiche("Point Ajouté",0,1,1);
						WDAPIDivers.clavierVisible(true);
						WDAPIDivers.donneFocusEtRetourUtilisateur(mWD_SAI_Point_Hauteur);
					}
				}
				else {
					// Modification mode. The row is located by its primary id before the height is
					// overwritten; if it is not found, nothing is updated, but the mode reset
					// below still happens.
					if ((WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("niveau_detail"),WDAPIHF.getRubriqueSansCasseNiAccent("idniveau_detail"),vWD_gVarNiveauDetailID).opEgal(true,0))) {
						fr.pcsoft.wdjava.core.types.database.WDValeurRubrique vWD_niveau_detail_niveau_2 = null;
						vWD_niveau_detail_niveau_2 = WDAPIHF.getFichierSansCasseNiAccent("niveau_detail").getRubriqueSansCasseNiAccent("niveau");
						vWD_niveau_detail_niveau_2.setValeur(mWD_SAI_Point_Hauteur);
						fr.pcsoft.wdjava.core.types.database.WDValeurRubrique vWD_niveau_detail_export_2 = null;
						vWD_niveau_detail_export_2 = WDAPIHF.getFichierSansCasseNiAccent("niveau_detail").getRubriqueSansCasseNiAccent("export");
						// The export flag is set back to 0 on every edit, just as on insert.
						vWD_niveau_detail_export_2.setValeur(0);
						// hModifie writes the buffer to the record that hLitRecherchePremier
						// positioned on just above.
						if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("niveau_detail")).opEgal(false,0)) {
							WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
						}
						fWD_proc_Total_Niveau();
						WDAPIToast.toastAffiche("Point Modifié",0,1,1);
					}
					// Whether or not the update happened, the window returns to add mode: id 0,
					// button label "Ajouter" and an empty field.
					vWD_gVarNiveauDetailID.setValeur(0);
					// Called on the button itself, so it relabels this button only.
					setProp(EWDPropriete.PROP_LIBELLE,"Ajouter");
					mWD_SAI_Point_Hauteur.setValeur(0);
					WDAPIDivers.donneFocusEtRetourUtilisateur(mWD_SAI_Point_Hauteur);
				}
			} catch(WDErreurNonFatale | WDException e) {
				e.catch_GEN();
			}
		}

		@Override
		public void activerEcoute() {
			super.activerEcouteurClic();
		}
	}
	
	/**
	 * Button that recalls the most recently stored point for the current level and prospect and
	 * puts the window into modification mode on it.
	 */
	class GWDBTN_Dernier_Point extends WDBouton {
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFFEN_Niveau_Ajout_Point.this.getWDFenetreThis());
			setQuid(3199825325210246302L);
			setChecksum("953988076");
			setNom("BTN_Dernier_Point");
			setType(4);
			setBulle("");
			setLibelle("Reprise Dernier Point");
			setMenuContextuelSysteme();
			setNote("","");
			setCurseurSouris(0);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(8,195);
			setTailleInitiale(304,59);
			setPlan(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(3);
			setAncrageInitial(8,1000,1000,1000,1000,0,false);
			setNumTab(3);
			setLettreAppel(65535);
			setTypeBouton(1);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setTauxParallaxe(0,0,false);
			setLibelleVAlign(1);
			setLibelleHAlign(5);
			setPresenceLibelle(true);
			setImage("",0,2,1,null,null,null);
			setOpacite(100);
			setStyleLibelleRepos(9013641,creerPolice_GEN("Roboto",-8f,2,0,1,0),0,0);
			setStyleLibelleSurvol(14851328,creerPolice_GEN("Roboto",-8f,2,0,1,0),0,0);
			setStyleLibelleEnfonce(14851328,creerPolice_GEN("Roboto",-8f,2,0,1,0),0,0);
			setCadreRepos(WDCadreFactory.creerCadre_GEN(2,9013641,592137,0xFFFFFF,2,2,1,1,0,null));
			setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,9013641,592137,0xFFFFFF,2,2,1,1,0,null));
			setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,9013641,592137,0xFFFFFF,2,2,1,1,0,null));
			setCadreGrise(WDCadreFactory.creerCadre_GEN(2,9013641,592137,0xFFFFFF,2,2,1,1,0,null));
			setImageFond9Images(new int[]{1,2,1,2,2,2,1,2,1},10,10,10,10);
			setImageFond("C:\\Mes Projets Mobile\\Exemple-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Btn_Std@dpi160.png?E5_3NP_10_10_10_10",1,0,1,1);
			setParamAnimationChamp(41,32,300);
			setParamAnimationChamp(42,1,200);
			setMarges(3,3,2);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			try {
				// Only allowed in add mode. If a point is already being edited, an error dialog is
				// shown and nothing changes.
				if ((vWD_gVarNiveauDetailID.opEgal(0,0))) {
					// Reads backwards from the highest idniveau_detail until a row of the current
					// level and prospect is found.
					WDAPIHF.hLitDernier(WDAPIHF.getFichierSansCasseNiAccent("niveau_detail"),WDAPIHF.getRubriqueSansCasseNiAccent("idniveau_detail"));
					// Walks backwards while a record is found that belongs to another level or
					// another prospect. Example: with rows 12 (level 3, prospect 7) and 13 (level
					// 4, prospect 7), and level 3 / prospect 7 current, it reads 13, skips it,
					// reads 12 and stops there.
					while (WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("niveau_detail")).getBoolean() && (WDAPIHF.getFichierSansCasseNiAccent("niveau_detail").getRubriqueSansCasseNiAccent("idniveau_entete").opDiff(vWD_gVarNiveauID) || WDAPIHF.getFichierSansCasseNiAccent("niveau_detail").getRubriqueSansCasseNiAccent("prospect_id").opDiff(vWD_gVarProspectID))) {
						WDAPIHF.hLitPrecedent(WDAPIHF.getFichierSansCasseNiAccent("niveau_detail"));
					}
					// If the walk ran past the first row, hTrouve is false and no matching point
					// exists.
					if ((WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("niveau_detail")).opEgal(true,0))) {
						fr.pcsoft.wdjava.core.types.database.WDValeurRubrique vWD_niveau_detail_idniveau_detail = null;
						vWD_niveau_detail_idniveau_detail = WDAPIHF.getFichierSansCasseNiAccent("niveau_detail").getRubriqueSansCasseNiAccent("idniveau_detail");
						// Storing the found id is what switches the next BTN_Ajouter click from
						// insert to update.
						vWD_gVarNiveauDetailID.setValeur(vWD_niveau_detail_idniveau_detail);
						mWD_BTN_Ajouter.setProp(EWDPropriete.PROP_LIBELLE,"Modifier");
						fr.pcsoft.wdjava.core.types.database.WDValeurRubrique vWD_niveau_detail_niveau = null;
						vWD_niveau_detail_niveau = WDAPIHF.getFichierSansCasseNiAccent("niveau_detail").getRubriqueSansCasseNiAccent("niveau");
						mWD_SAI_Point_Hauteur.setValeur(vWD_niveau_detail_niveau);
						WDAPIDivers.donneFocusEtRetourUtilisateur(mWD_SAI_Point_Hauteur);
					}
					else {
						// Keeps add mode consistent when nothing matched: the id stays 0 and the
						// label stays "Ajouter".
						vWD_gVarNiveauDetailID.setValeur(0);
						mWD_BTN_Ajouter.setProp(EWDPropriete.PROP_LIBELLE,"Ajouter");
						WDAPIDialogue.erreur("Point non trouvé.");
					}
				}
				else {
					WDAPIDialogue.erreur("Vous êtes déjà en modification !");
				}
			} catch(WDErreurNonFatale | WDException e) {
				e.catch_GEN();
			}
		}

		@Override
		public void activerEcoute() {
			super.activerEcouteurClic();
		}
	}
	
	/**
	 * Action bar shown above the window, with only the left button enabled.
	 */
	class GWDACTB_ActionBar extends WDActionBar
	{
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFFEN_Niveau_Ajout_Point.this.getWDFenetreThis());
			setNom("ACTB_ActionBar");
			setNote("","");
			setParamBoutonGauche(true,1,"","");
			setParamBoutonDroit(false,0,"","");
			setStyleActionBar(0xFFFFFF,14785536,true,true);
			setImageFond("");
			setStyleBarreNavigation(-16777215,0x808080);
			setHauteurBarre(56);
			terminerInitialisation();
		}

		@Override
		public boolean isBarrePersonnalisee() {
			return false;
		}
	}
	
	public GWDACTB_ActionBar mWD_ACTB_ActionBar;
	public GWDBTN_Ajouter mWD_BTN_Ajouter;
	public GWDBTN_Dernier_Point mWD_BTN_Dernier_Point;
	public GWDSAI_Point_Hauteur mWD_SAI_Point_Hauteur;
	/**
	 * Id of the niveau_detail row being edited; 0 means add mode. The Ajouter and Dernier_Point
	 * handlers both set it.
	 */
	public WDObjet vWD_gVarNiveauDetailID;
	/**
	 * Id of the level header. It filters the points and selects the niveau_entete row to update.
	 */
	public WDObjet vWD_gVarNiveauID;
	/**
	 * Prospect id. Together with the level id it decides which points belong to this window.
	 */
	public WDObjet vWD_gVarProspectID;

	public GWDFFEN_Niveau_Ajout_Point() {
		super();
		// The three globals hold the unallocated marker until declarerGlobale replaces them with
		// the opening parameters.
		vWD_gVarNiveauDetailID = WDVarNonAllouee.ref;
		vWD_gVarNiveauID = WDVarNonAllouee.ref;
		vWD_gVarProspectID = WDVarNonAllouee.ref;
	}

	// Recomputes the average thickness and the point count of the level header
	public void fWD_proc_Total_Niveau() {
		// Opens the local procedure context. The finally block closes it again, including after
		// the early return in the catch.
		initExecProcLocale("Proc_Total_Niveau");
		try {
			WDObjet vWD_TOTAL_NIVEAU = new WDReel();
			WDObjet vWD_ITERATEUR = new WDEntier4();
			try {
				vWD_TOTAL_NIVEAU.setValeur(0);
				vWD_ITERATEUR.setValeur(0);
				// Runs the query with four parameters: the level id second and the prospect id
				// third, with the first and last passed as NULL.
				WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("req_niveau_detail_cherche"),new WDEntier4(0),new WDObjet[]{WDObjet.NULL,vWD_gVarNiveauID,vWD_gVarProspectID,WDObjet.NULL});
				WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("req_niveau_detail_cherche"));
				if ((WDAPIHF.hTrouve(WDAPIHF.getRequeteSansCasseNiAccent("req_niveau_detail_cherche")).opEgal(true,0))) {
					// Reads rows until past the end; each row adds 1 to the counter and its niveau
					// to the running total.
					while (!WDAPIHF.hEnDehors(WDAPIHF.getRequeteSansCasseNiAccent("req_niveau_detail_cherche")).getBoolean()) {
						vWD_ITERATEUR.opInc();
						// The query's current row is read through the same field accessor used for
						// data files, using the query's name.
						vWD_TOTAL_NIVEAU.opPlusEgal(WDAPIHF.getFichierSansCasseNiAccent("req_niveau_detail_cherche").getRubriqueSansCasseNiAccent("niveau"));
						WDAPIHF.hLitSuivant(WDAPIHF.getRequeteSansCasseNiAccent("req_niveau_detail_cherche"));
					}
				}
				WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("niveau_entete"),WDAPIHF.getRubriqueSansCasseNiAccent("idniveau_entete"),vWD_gVarNiveauID);
				// If the header row is not found, neither field is written and the computed totals
				// are discarded.
				if ((WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("niveau_entete")).getBoolean())) {
					if ((vWD_ITERATEUR.opSup(0))) {
						fr.pcsoft.wdjava.core.types.database.WDValeurRubrique vWD_niveau_entete_epaisseur = null;
						vWD_niveau_entete_epaisseur = WDAPIHF.getFichierSansCasseNiAccent("niveau_entete").getRubriqueSansCasseNiAccent("epaisseur");
						// The average is rounded to 2 decimals. Example: heights 100, 101 and 101
						// give 302 / 3 = 100.666…, stored as 100.67.
						vWD_niveau_entete_epaisseur.setValeur(WDAPIMath.arrondi(vWD_TOTAL_NIVEAU.opDiv(vWD_ITERATEUR),2));
						fr.pcsoft.wdjava.core.types.database.WDValeurRubrique vWD_niveau_entete_point_qte = null;
						vWD_niveau_entete_point_qte = WDAPIHF.getFichierSansCasseNiAccent("niveau_entete").getRubriqueSansCasseNiAccent("point_qte");
						vWD_niveau_entete_point_qte.setValeur(vWD_ITERATEUR);
						WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("niveau_entete"));
					}
					else {
						fr.pcsoft.wdjava.core.types.database.WDValeurRubrique vWD_niveau_entete_epaisseur_2 = null;
						vWD_niveau_entete_epaisseur_2 = WDAPIHF.getFichierSansCasseNiAccent("niveau_entete").getRubriqueSansCasseNiAccent("epaisseur");
						vWD_niveau_entete_epaisseur_2.setValeur(0);
						fr.pcsoft.wdjava.core.types.database.WDValeurRubrique vWD_niveau_entete_point_qte_2 = null;
						vWD_niveau_entete_point_qte_2 = WDAPIHF.getFichierSansCasseNiAccent("niveau_entete").getRubriqueSansCasseNiAccent("point_qte");
						vWD_niveau_entete_point_qte_2.setValeur(0);
						WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("niveau_entete"));
					}
				}
			} catch(WDErreurNonFatale | WDException e) {
				e.catch_GEN();
				// On a runtime error the header is left as it was, and the finally block still
				// closes the procedure context.
				return;
			}
		} finally {
			finExecProcLocale();
		}
	}

	@Override
	public void declarerGlobale(final WDObjet[] ptabParametre) {
		// Declares three expected parameters, in the order detail id, level id, prospect id. A
		// parameter that is absent leaves its global null instead of the unallocated marker.
		super.declarerGlobale(ptabParametre, 3, 3);
		int nNbParam  = (ptabParametre != null)?ptabParametre.length:0;
		if (0 < nNbParam) {
			vWD_gVarNiveauDetailID = ptabParametre[0];
		}
		else {
			vWD_gVarNiveauDetailID = null;
		}
		if (1 < nNbParam) {
			vWD_gVarNiveauID = ptabParametre[1];
		}
		else {
			vWD_gVarNiveauID = null;
		}
		if (2 < nNbParam) {
			vWD_gVarProspectID = ptabParametre[2];
		}
		else {
			vWD_gVarProspectID = null;
		}
		// Registers the globals under their names so the runtime can resolve them by name, as the
		// handlers' code does.
		super.ajouterVariableGlobale("gVarNiveauDetailID",vWD_gVarNiveauDetailID);
		super.ajouterVariableGlobale("gVarNiveauID",vWD_gVarNiveauID);
		super.ajouterVariableGlobale("gVarProspectID",vWD_gVarProspectID);
		try {
			// Sets the window's returned value to "GO" before init runs. No other code in this
			// window changes it afterwards.
			WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_VALEURRENVOYEE,"GO");
		} catch(WDErreurNonFatale | WDException e) {
			e.catch_GEN();
		}
	}

	@Override
	public void init() {
		super.init();
		try {
			WDAPIDivers.clavierVisible(true);
			// A non-zero id opens in modification mode with the stored height preloaded; if that
			// row does not exist, an error is shown and the window closes.
			if ((vWD_gVarNiveauDetailID.opDiff(0))) {
				mWD_BTN_Ajouter.setProp(EWDPropriete.PROP_LIBELLE,"Modifier");
				if ((WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("niveau_detail"),WDAPIHF.getRubriqueSansCasseNiAccent("idniveau_detail"),vWD_gVarNiveauDetailID).opEgal(true,0))) {
					fr.pcsoft.wdjava.core.types.database.WDValeurRubrique vWD_niveau_detail_niveau = null;
					vWD_niveau_detail_niveau = WDAPIHF.getFichierSansCasseNiAccent("niveau_detail").getRubriqueSansCasseNiAccent("niveau");
					mWD_SAI_Point_Hauteur.setValeur(vWD_niveau_detail_niveau);
					WDAPIDivers.donneFocusEtRetourUtilisateur(mWD_SAI_Point_Hauteur);
				}
				else {
					WDAPIDialogue.erreur("Point non trouvé.");
					WDAPIFenetre.ferme(WDContexte.getMaFenetre());
				}
			}
			else {
				// Add mode: the label is set explicitly and focus goes to the empty height field.
				mWD_BTN_Ajouter.setProp(EWDPropriete.PROP_LIBELLE,"Ajouter");
				WDAPIDivers.donneFocusEtRetourUtilisateur(mWD_SAI_Point_Hauteur);
			}
			WDAPIDivers.clavierVisible(true);
		} catch(WDErreurNonFatale | WDException e) {
			e.catch_GEN();
		}
	}

	@Override
	public void fermetureFenetre() {
		super.fermetureFenetre();
		try {
			fWD_proc_Total_Niveau();
		} catch(WDErreurNonFatale | WDException e) {
			e.catch_GEN();
		}
	}

	/**
	 * Creates the control instances. initialiserObjet below calls methods on these fields, so this
	 * has to run first.
	 */
	@Override
	protected void creerChamps() {
		mWD_SAI_Point_Hauteur = new GWDSAI_Point_Hauteur();
		mWD_BTN_Ajouter = new GWDBTN_Ajouter();
		mWD_BTN_Dernier_Point = new GWDBTN_Dernier_Point();
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
	}

	@Override
	public boolean isAvecAscenseurAuto() {
		return false;
	}

	/**
	 * Sets up the window's own properties, then initialises each control and registers it under
	 * the same name its setNom uses, and finally attaches the action bar.
	 */
	@Override
	public void initialiserObjet() {
		setQuid(3146814837477577923L);
		setChecksum("1035607352");
		setNom("FEN_Niveau_Ajout_Point");
		setType(1);
		setBulle("");
		setMenuContextuelSysteme();
		setCurseurSouris(0);
		setNote("","");
		setCouleur(0);
		setCouleurFond(16053492);
		setPositionInitiale(0,0);
		setTailleInitiale(320,432);
		setTitre("Ajout de Point");
		setTailleMin(-1,-1);
		setTailleMax(20000,20000);
		setVisibleInitial(true);
		setPositionFenetre(3);
		setPersistant(true);
		setGFI(true);
		setAnimationFenetre(0);
		setImageFond("",1,0,1);
		setCouleurTexteAutomatique(0xF4000000);
		setCouleurBarreSysteme(-16777215);
		setCopieEcranAutorisee(true);
		activerEcoute();
		// Each control is initialised before it is added, so it already belongs to this window
		// when it is registered.
		mWD_SAI_Point_Hauteur.initialiserObjet();
		super.ajouter("SAI_Point_Hauteur",mWD_SAI_Point_Hauteur);
		mWD_BTN_Ajouter.initialiserObjet();
		super.ajouter("BTN_Ajouter",mWD_BTN_Ajouter);
		mWD_BTN_Dernier_Point.initialiserObjet();
		super.ajouter("BTN_Dernier_Point",mWD_BTN_Dernier_Point);
		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);
		super.terminerInitialisation();
	}

	/**
	 * Both the project and the element set resolve to the same project singleton that the activity
	 * uses.
	 */
	@Override
	public WDProjet getProjet() {
		return GWDPTechnisol_Commerciaux.getInstance();
	}

	@Override
	public IWDEnsembleElement getEnsemble() {
		return GWDPTechnisol_Commerciaux.getInstance();
	}

	@Override
	public void activerEcoute() {
	}

	@Override
	public boolean isGabaritSombre() {
		return false;
	}

	/**
	 * The window opens maximised, and automatic scrollbars are disabled above.
	 */
	@Override
	public boolean isMaximisee() {
		return true;
	}

	@Override
	public boolean isIgnoreModeNuit() {
		return false;
	}

	@Override
	public int getModeActionBar() {
		return 1;
	}

	@Override
	public String getNomGabarit() {
		return "210 GENFLAT#WM";
	}

	@Override
	public int getModeContexteHF() {
		return 1;
	}

	@Override
	public boolean isAvecBarreDeTitre() {
		return true;
	}

	@Override
	public int getModeBarreSysteme() {
		return 0;
	}

	@Override
	public boolean isMasquageAutomatiqueActionBar() {
		return false;
	}

	@Override
	public boolean isUniteAffichageLogique() {
		return false;
	}	
}
