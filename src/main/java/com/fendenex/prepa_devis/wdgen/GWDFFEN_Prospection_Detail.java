/*
 * Builds and runs a detail screen for one prospect company, with input fields bound to columns of
 * the prospection_compagnie HF file, a layout holding a repeated contact list and an
 * internal-notes box, buttons, an action bar, a right sliding panel and a menu. declarerGlobale
 * receives the prospect id. init then fills the tag combo and, for a nonzero id, loads the record,
 * its contacts and its activity time line. The hidden LIB_ID label holds the record key that
 * fWD_sauve_Fiche, the delete button, the child windows and the reload paths all read. The record
 * is saved when a tag is picked, when the notes box loses focus, after voice input, before a new
 * contact window opens and when the window closes.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIListe;
import fr.pcsoft.wdjava.api.WDAPIReconnaissanceVocale;
import fr.pcsoft.wdjava.api.WDAPITel;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.combo.WDCombo;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.layout.WDCellule;
import fr.pcsoft.wdjava.ui.champs.layout.WDChampDisposition;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieMultiLigne;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;
import fr.pcsoft.wdjava.ui.champs.slidingmenu.WDSlidingMenu;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;
import fr.pcsoft.wdjava.ui.menu.WDMenuPrincipal;
import fr.pcsoft.wdjava.ui.menu.WDOptionMenu;

/**
 * Classe associee a la fenetre FFEN_Prospection_Detail.
 */
public class GWDFFEN_Prospection_Detail extends WDFenetre
{
	/**
	 * Classe associée au champ SAI_Nom.
	 */
	class GWDSAI_Nom extends WDChampSaisieSimple
	{
		/**
		 * Sets every property of the name field: super.initialiserObjet runs first, then the
		 * setters, then activerEcoute, and terminerInitialisation runs last. Every field class in
		 * this window follows that order. This field also gates saving, because fWD_sauve_Fiche
		 * returns at once while it is empty.
		 */
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			// Attaches the field to the enclosing window instance reached through
			// getWDFenetreThis, as every field and label here does before setting its own
			// properties.
			setFenetre(getWDFenetreThis());
			// The component rectangle is 288 wide and 40 high, inside a field that
			// setTailleInitiale makes 288 by 44.
			setRectCompPrincipal(0, 2, 288, 40);
			setQuid(3297830225344684259l);
			setChecksum("888906641");
			setNom("SAI_Nom");
			setType(20001);
			setBulle("");
			setLibelle("Nom");
			setMenuContextuelSysteme();
			setNote("", "");
			setCurseurSouris(0);
			setTaille(255);
			setNavigable(true);
			setEtatInitial(0);
			// Puts the field at x=16, y=20, the top of a column of 44-high inputs that step down
			// by 50 units per row.
			setPositionInitiale(16, 20);
			setTailleInitiale(288, 44);
			setValeurInitiale("");
			setPlan(0);
			setCadrageHorizontal(0);
			setMotDePasse(false);
			// Binds the field to the nom column of prospection_compagnie. fichierVersEcran fills
			// it from the current record, and ecranVersFichier copies it back before hAjoute or
			// hModifie. Every input on this screen has a binding of this kind to its own column.
			setLiaisonFichier("prospection_compagnie", "nom");
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU("2"));
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(10);
			setAncrageInitial(8, 1000, 1000, 1000, 1000, 0, false);
			setEllipse(0);
			setIndication("Nom");
			// Keyboard order runs from 1 on this field to 10 on SAI_Site_Web, top to bottom.
			// setAltitude counts the other way, from 10 here down to 1 on the website field.
			setNumTab(1);
			setModeAscenseur(2, 2);
			setEffacementAutomatique(false);
			setFinSaisieAutomatique(false);
			setLettreAppel(65535);
			setSelectionEnAffichage(false);
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(""));
			setParamBtnActionClavier(0, "");
			setMiseABlancSiZero(true);
			setVerifieOrthographe(true);
			setTauxParallaxe(0, 0, false);
			setBoutonSuppression(0);
			setPresenceLibelle(false);
			setOpacite(100);
			setStyleLibelle(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 0xffffffff, 0, 0);
			setCadreExterieur(
					WDCadreFactory.creerCadre_GEN(1, 0xd4d2d0, 0x545250, 0xffffffff, 2.0, 2.0, 0, 1, 0, null),
					0, 0, 0, 0);
			// The inner frame is a nine-slice image with 8-unit margins on each side; the same
			// call, with the same arguments, styles every single-line input in this window.
			setCadreInterne(WDCadreFactory.creerCadre_GEN(
					"C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Edt@dpi160.png?E5_3NP_8_8_8_8",
					new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 }, new int[] { 8, 8, 8, 8 }, 0xffffff, 5, 1, null), 2, 0, 0, 0);
			setStyleSaisie(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStyleTexteIndication(0x949494, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 0);
			setStyleJeton(
					WDCadreFactory.creerCadre_GEN(2, 0x898989, 0x090909, 0xffffff, 2.0, 2.0, 1, 1, 0, null),
					0xe29d00, 0xff000001, "", 1);
			setParamSaisieObligatoire(false, true);
			setParamErreurSaisieInvalide("", true, false, false);
			setParamErreurSaisieObligatoire("", true, false, false);
			setParamIndicationSaisieObligatoire(true, false, false);
			setVisualisationMarkdown(false);
			setStyleChampErreurSaisieInvalide(null, null, 255, 255);
			setStyleLibelleErreurSaisieInvalide(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStylePictoErreurSaisieInvalide(21, 141);
			setStyleChampErreurSaisieObligatoire(null, null, 255, 255);
			setStyleLibelleErreurSaisieObligatoire(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStylePictoErreurSaisieObligatoire(21, 141);
			setStyleChampIndicationSaisieObligatoire(null, null, 255, 255);
			setStyleLibelleIndicationSaisieObligatoire(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStylePictoIndicationSaisieObligatoire(21, 141);
			setParamAnimationChamp(42, 1, 200);
			// activerEcoute is called before terminerInitialisation. For this field it registers
			// nothing, so the field handles no events of its own.
			activerEcoute();
			terminerInitialisation();
		}
		
		/**
		 * Registers no listener, because this field overrides no event handler. SAI_Telephone,
		 * SAI_Mobile and SAI_Site_Web instead call activerEcouteurDoubleTape here.
		 */
		@Override
		public void activerEcoute()
		{
		}
		
		/**
		 * Every input field in this window returns 1 here.
		 */
		@Override
		public int getModeSaisieAssistee()
		{
			return 1;
		}
	}
	/**
	 * Classe associée au champ SAI_Adresse_1.
	 */
	class GWDSAI_Adresse_1 extends WDChampSaisieSimple
	{
		/**
		 * Configured like SAI_Nom except for the bound column adresse_1, a setTaille value of 150,
		 * position y=70 and tab number 2.
		 */
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setRectCompPrincipal(0, 2, 288, 40);
			setQuid(3297830225344618723l);
			setChecksum("888841105");
			setNom("SAI_Adresse_1");
			setType(20001);
			setBulle("");
			setLibelle("Adresse 1");
			setMenuContextuelSysteme();
			setNote("", "");
			setCurseurSouris(0);
			setTaille(150);
			setNavigable(true);
			setEtatInitial(0);
			// The y=70 is the second row: 20 plus a 44-high field plus a 6-unit gap.
			setPositionInitiale(16, 70);
			setTailleInitiale(288, 44);
			setValeurInitiale("");
			setPlan(0);
			setCadrageHorizontal(0);
			setMotDePasse(false);
			// Besides the file binding, the voice menu option writes the spoken address into this
			// column's field, upper-cased and trimmed.
			setLiaisonFichier("prospection_compagnie", "adresse_1");
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU("2"));
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(9);
			setAncrageInitial(8, 1000, 1000, 1000, 1000, 0, false);
			setEllipse(0);
			setIndication("Adresse 1");
			// Tab position 2, directly after the name field.
			setNumTab(2);
			setModeAscenseur(2, 2);
			setEffacementAutomatique(false);
			setFinSaisieAutomatique(false);
			setLettreAppel(65535);
			setSelectionEnAffichage(false);
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(""));
			setParamBtnActionClavier(0, "");
			setMiseABlancSiZero(true);
			setVerifieOrthographe(true);
			setTauxParallaxe(0, 0, false);
			setBoutonSuppression(0);
			setPresenceLibelle(false);
			setOpacite(100);
			setStyleLibelle(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 0xffffffff, 0, 0);
			setCadreExterieur(
					WDCadreFactory.creerCadre_GEN(1, 0xd4d2d0, 0x545250, 0xffffffff, 2.0, 2.0, 0, 1, 0, null),
					0, 0, 0, 0);
			setCadreInterne(WDCadreFactory.creerCadre_GEN(
					"C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Edt@dpi160.png?E5_3NP_8_8_8_8",
					new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 }, new int[] { 8, 8, 8, 8 }, 0xffffff, 5, 1, null), 2, 0, 0, 0);
			setStyleSaisie(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStyleTexteIndication(0x949494, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 0);
			setStyleJeton(
					WDCadreFactory.creerCadre_GEN(2, 0x898989, 0x090909, 0xffffff, 2.0, 2.0, 1, 1, 0, null),
					0xe29d00, 0xff000001, "", 1);
			setParamSaisieObligatoire(false, true);
			setParamErreurSaisieInvalide("", true, false, false);
			setParamErreurSaisieObligatoire("", true, false, false);
			setParamIndicationSaisieObligatoire(true, false, false);
			setVisualisationMarkdown(false);
			setStyleChampErreurSaisieInvalide(null, null, 255, 255);
			setStyleLibelleErreurSaisieInvalide(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStylePictoErreurSaisieInvalide(21, 141);
			setStyleChampErreurSaisieObligatoire(null, null, 255, 255);
			setStyleLibelleErreurSaisieObligatoire(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStylePictoErreurSaisieObligatoire(21, 141);
			setStyleChampIndicationSaisieObligatoire(null, null, 255, 255);
			setStyleLibelleIndicationSaisieObligatoire(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStylePictoIndicationSaisieObligatoire(21, 141);
			setParamAnimationChamp(42, 1, 200);
			activerEcoute();
			terminerInitialisation();
		}
		
		@Override
		public void activerEcoute()
		{
		}
		
		@Override
		public int getModeSaisieAssistee()
		{
			return 1;
		}
	}
	/**
	 * Classe associée au champ SAI_Adresse_2.
	 */
	class GWDSAI_Adresse_2 extends WDChampSaisieSimple
	{
		/**
		 * Third address line, bound to adresse_2. No code in this window writes to it, so it
		 * changes only through fichierVersEcran and user input.
		 */
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setRectCompPrincipal(0, 2, 288, 40);
			setQuid(3297830225344553187l);
			setChecksum("888775569");
			setNom("SAI_Adresse_2");
			setType(20001);
			setBulle("");
			setLibelle("Adresse_2");
			setMenuContextuelSysteme();
			setNote("", "");
			setCurseurSouris(0);
			setTaille(150);
			setNavigable(true);
			setEtatInitial(0);
			// The rows sit 50 units apart (y=20, 70, 120, 170, 220); this field is the third.
			setPositionInitiale(16, 120);
			setTailleInitiale(288, 44);
			setValeurInitiale("");
			setPlan(0);
			setCadrageHorizontal(0);
			setMotDePasse(false);
			// The column adresse_2 is both read by fichierVersEcran and written by
			// ecranVersFichier in fWD_sauve_Fiche.
			setLiaisonFichier("prospection_compagnie", "adresse_2");
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU("2"));
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(8);
			setAncrageInitial(8, 1000, 1000, 1000, 1000, 0, false);
			setEllipse(0);
			setIndication("Adresse 2");
			setNumTab(3);
			setModeAscenseur(2, 2);
			setEffacementAutomatique(false);
			setFinSaisieAutomatique(false);
			setLettreAppel(65535);
			setSelectionEnAffichage(false);
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(""));
			setParamBtnActionClavier(0, "");
			setMiseABlancSiZero(true);
			setVerifieOrthographe(true);
			setTauxParallaxe(0, 0, false);
			setBoutonSuppression(0);
			setPresenceLibelle(false);
			setOpacite(100);
			setStyleLibelle(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 0xffffffff, 0, 0);
			setCadreExterieur(
					WDCadreFactory.creerCadre_GEN(1, 0xd4d2d0, 0x545250, 0xffffffff, 2.0, 2.0, 0, 1, 0, null),
					0, 0, 0, 0);
			setCadreInterne(WDCadreFactory.creerCadre_GEN(
					"C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Edt@dpi160.png?E5_3NP_8_8_8_8",
					new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 }, new int[] { 8, 8, 8, 8 }, 0xffffff, 5, 1, null), 2, 0, 0, 0);
			setStyleSaisie(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStyleTexteIndication(0x949494, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 0);
			setStyleJeton(
					WDCadreFactory.creerCadre_GEN(2, 0x898989, 0x090909, 0xffffff, 2.0, 2.0, 1, 1, 0, null),
					0xe29d00, 0xff000001, "", 1);
			setParamSaisieObligatoire(false, true);
			setParamErreurSaisieInvalide("", true, false, false);
			setParamErreurSaisieObligatoire("", true, false, false);
			setParamIndicationSaisieObligatoire(true, false, false);
			setVisualisationMarkdown(false);
			setStyleChampErreurSaisieInvalide(null, null, 255, 255);
			setStyleLibelleErreurSaisieInvalide(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStylePictoErreurSaisieInvalide(21, 141);
			setStyleChampErreurSaisieObligatoire(null, null, 255, 255);
			setStyleLibelleErreurSaisieObligatoire(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStylePictoErreurSaisieObligatoire(21, 141);
			setStyleChampIndicationSaisieObligatoire(null, null, 255, 255);
			setStyleLibelleIndicationSaisieObligatoire(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStylePictoIndicationSaisieObligatoire(21, 141);
			setParamAnimationChamp(42, 1, 200);
			activerEcoute();
			terminerInitialisation();
		}
		
		@Override
		public void activerEcoute()
		{
		}
		
		@Override
		public int getModeSaisieAssistee()
		{
			return 1;
		}
	}
	/**
	 * Classe associée au champ SAI_Adresse_3.
	 */
	class GWDSAI_Adresse_3 extends WDChampSaisieSimple
	{
		/**
		 * Fourth address row, bound to adresse_3, with tab number 4. Like SAI_Adresse_2, it is
		 * never set by code in this window.
		 */
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setRectCompPrincipal(0, 2, 288, 40);
			setQuid(3297830225344487651l);
			setChecksum("888710033");
			setNom("SAI_Adresse_3");
			setType(20001);
			setBulle("");
			setLibelle("Adresse_3");
			setMenuContextuelSysteme();
			setNote("", "");
			setCurseurSouris(0);
			setTaille(150);
			setNavigable(true);
			setEtatInitial(0);
			// Position y=170 is the fourth 50-unit step from the top row at y=20.
			setPositionInitiale(16, 170);
			setTailleInitiale(288, 44);
			setValeurInitiale("");
			setPlan(0);
			setCadrageHorizontal(0);
			setMotDePasse(false);
			// Reaches the database only as part of a whole-record save through ecranVersFichier.
			setLiaisonFichier("prospection_compagnie", "adresse_3");
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU("2"));
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(7);
			setAncrageInitial(8, 1000, 1000, 1000, 1000, 0, false);
			setEllipse(0);
			setIndication("Adresse 3");
			setNumTab(4);
			setModeAscenseur(2, 2);
			setEffacementAutomatique(false);
			setFinSaisieAutomatique(false);
			setLettreAppel(65535);
			setSelectionEnAffichage(false);
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(""));
			setParamBtnActionClavier(0, "");
			setMiseABlancSiZero(true);
			setVerifieOrthographe(true);
			setTauxParallaxe(0, 0, false);
			setBoutonSuppression(0);
			setPresenceLibelle(false);
			setOpacite(100);
			setStyleLibelle(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 0xffffffff, 0, 0);
			setCadreExterieur(
					WDCadreFactory.creerCadre_GEN(1, 0xd4d2d0, 0x545250, 0xffffffff, 2.0, 2.0, 0, 1, 0, null),
					0, 0, 0, 0);
			setCadreInterne(WDCadreFactory.creerCadre_GEN(
					"C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Edt@dpi160.png?E5_3NP_8_8_8_8",
					new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 }, new int[] { 8, 8, 8, 8 }, 0xffffff, 5, 1, null), 2, 0, 0, 0);
			setStyleSaisie(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStyleTexteIndication(0x949494, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 0);
			setStyleJeton(
					WDCadreFactory.creerCadre_GEN(2, 0x898989, 0x090909, 0xffffff, 2.0, 2.0, 1, 1, 0, null),
					0xe29d00, 0xff000001, "", 1);
			setParamSaisieObligatoire(false, true);
			setParamErreurSaisieInvalide("", true, false, false);
			setParamErreurSaisieObligatoire("", true, false, false);
			setParamIndicationSaisieObligatoire(true, false, false);
			setVisualisationMarkdown(false);
			setStyleChampErreurSaisieInvalide(null, null, 255, 255);
			setStyleLibelleErreurSaisieInvalide(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStylePictoErreurSaisieInvalide(21, 141);
			setStyleChampErreurSaisieObligatoire(null, null, 255, 255);
			setStyleLibelleErreurSaisieObligatoire(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStylePictoErreurSaisieObligatoire(21, 141);
			setStyleChampIndicationSaisieObligatoire(null, null, 255, 255);
			setStyleLibelleIndicationSaisieObligatoire(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStylePictoIndicationSaisieObligatoire(21, 141);
			setParamAnimationChamp(42, 1, 200);
			activerEcoute();
			terminerInitialisation();
		}
		
		@Override
		public void activerEcoute()
		{
		}
		
		@Override
		public int getModeSaisieAssistee()
		{
			return 1;
		}
	}
	/**
	 * Classe associée au champ SAI_Code_Postal.
	 */
	class GWDSAI_Code_Postal extends WDChampSaisieSimple
	{
		/**
		 * Postal-code input on the same row as SAI_Ville. It is narrow (68 wide) with a setTaille
		 * value of 5, and is bound to code_postal.
		 */
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			// The component rectangle is only 68 wide, matching the field width set below.
			setRectCompPrincipal(0, 2, 68, 40);
			setQuid(3297830225344422115l);
			setChecksum("888644497");
			setNom("SAI_Code_Postal");
			setType(20001);
			setBulle("");
			setLibelle("Code_Postal");
			setMenuContextuelSysteme();
			setNote("", "");
			setCurseurSouris(0);
			setTaille(5);
			setNavigable(true);
			setEtatInitial(0);
			// At x=16 and 68 wide, the field ends at x=84. SAI_Ville starts at x=92 on the same
			// row, y=220, which leaves an 8-unit gap.
			setPositionInitiale(16, 220);
			setTailleInitiale(68, 44);
			setValeurInitiale("");
			setPlan(0);
			setCadrageHorizontal(0);
			setMotDePasse(false);
			// The voice option fills this field with up to six characters taken after the spoken
			// keyword and trimmed of spaces, so a typical five-digit code fits.
			setLiaisonFichier("prospection_compagnie", "code_postal");
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU("29"));
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(6);
			setAncrageInitial(0, 1000, 1000, 1000, 1000, 0, false);
			setEllipse(0);
			setIndication("C Postal");
			setNumTab(5);
			setModeAscenseur(2, 2);
			// Unlike the other inputs, this one sets setEffacementAutomatique and
			// setSelectionEnAffichage to true.
			setEffacementAutomatique(true);
			setFinSaisieAutomatique(false);
			setLettreAppel(65535);
			setSelectionEnAffichage(true);
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(""));
			setParamBtnActionClavier(0, "");
			setMiseABlancSiZero(true);
			setVerifieOrthographe(true);
			setTauxParallaxe(0, 0, false);
			setBoutonSuppression(0);
			setPresenceLibelle(false);
			setOpacite(100);
			setStyleLibelle(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 0xffffffff, 0, 0);
			setCadreExterieur(
					WDCadreFactory.creerCadre_GEN(1, 0xd4d2d0, 0x545250, 0xffffffff, 2.0, 2.0, 0, 1, 0, null),
					0, 0, 0, 0);
			setCadreInterne(WDCadreFactory.creerCadre_GEN(
					"C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Edt@dpi160.png?E5_3NP_8_8_8_8",
					new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 }, new int[] { 8, 8, 8, 8 }, 0xffffff, 5, 1, null), 2, 0, 0, 0);
			setStyleSaisie(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStyleTexteIndication(0x949494, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 0);
			setStyleJeton(
					WDCadreFactory.creerCadre_GEN(2, 0x898989, 0x090909, 0xffffff, 2.0, 2.0, 1, 1, 0, null),
					0xe29d00, 0xff000001, "", 1);
			setParamSaisieObligatoire(false, true);
			setParamErreurSaisieInvalide("", true, false, false);
			setParamErreurSaisieObligatoire("", true, false, false);
			setParamIndicationSaisieObligatoire(true, false, false);
			setVisualisationMarkdown(false);
			setStyleChampErreurSaisieInvalide(null, null, 255, 255);
			setStyleLibelleErreurSaisieInvalide(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStylePictoErreurSaisieInvalide(21, 141);
			setStyleChampErreurSaisieObligatoire(null, null, 255, 255);
			setStyleLibelleErreurSaisieObligatoire(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStylePictoErreurSaisieObligatoire(21, 141);
			setStyleChampIndicationSaisieObligatoire(null, null, 255, 255);
			setStyleLibelleIndicationSaisieObligatoire(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStylePictoIndicationSaisieObligatoire(21, 141);
			setParamAnimationChamp(42, 1, 200);
			activerEcoute();
			terminerInitialisation();
		}
		
		@Override
		public void activerEcoute()
		{
		}
		
		@Override
		public int getModeSaisieAssistee()
		{
			return 1;
		}
	}
	/**
	 * Classe associée au champ SAI_Ville.
	 */
	class GWDSAI_Ville extends WDChampSaisieSimple
	{
		/**
		 * City input, right of the postal code, bound to the ville column.
		 */
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setRectCompPrincipal(0, 2, 209, 40);
			setQuid(3297830225344356579l);
			setChecksum("888578961");
			setNom("SAI_Ville");
			setType(20001);
			setBulle("");
			setLibelle("Ville");
			setMenuContextuelSysteme();
			setNote("", "");
			setCurseurSouris(0);
			setTaille(100);
			setNavigable(true);
			setEtatInitial(0);
			// Position x=92 plus width 209 ends at x=301, close to the 304 right edge of the
			// fields above.
			setPositionInitiale(92, 220);
			setTailleInitiale(209, 44);
			setValeurInitiale("");
			setPlan(0);
			setCadrageHorizontal(0);
			setMotDePasse(false);
			// The voice option writes an upper-cased city name here after cutting it out of the
			// dictation.
			setLiaisonFichier("prospection_compagnie", "ville");
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU("2"));
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(5);
			setAncrageInitial(8, 1000, 1000, 1000, 1000, 0, false);
			setEllipse(0);
			setIndication("Ville");
			// Tab number 6 follows the postal code (5), so the keyboard moves left to right along
			// the row.
			setNumTab(6);
			setModeAscenseur(2, 2);
			setEffacementAutomatique(false);
			setFinSaisieAutomatique(false);
			setLettreAppel(65535);
			setSelectionEnAffichage(false);
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(""));
			setParamBtnActionClavier(0, "");
			setMiseABlancSiZero(true);
			setVerifieOrthographe(true);
			setTauxParallaxe(0, 0, false);
			setBoutonSuppression(0);
			setPresenceLibelle(false);
			setOpacite(100);
			setStyleLibelle(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 0xffffffff, 0, 0);
			setCadreExterieur(
					WDCadreFactory.creerCadre_GEN(1, 0xd4d2d0, 0x545250, 0xffffffff, 2.0, 2.0, 0, 1, 0, null),
					0, 0, 0, 0);
			setCadreInterne(WDCadreFactory.creerCadre_GEN(
					"C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Edt@dpi160.png?E5_3NP_8_8_8_8",
					new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 }, new int[] { 8, 8, 8, 8 }, 0xffffff, 5, 1, null), 2, 0, 0, 0);
			setStyleSaisie(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStyleTexteIndication(0x949494, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 0);
			setStyleJeton(
					WDCadreFactory.creerCadre_GEN(2, 0x898989, 0x090909, 0xffffff, 2.0, 2.0, 1, 1, 0, null),
					0xe29d00, 0xff000001, "", 1);
			setParamSaisieObligatoire(false, true);
			setParamErreurSaisieInvalide("", true, false, false);
			setParamErreurSaisieObligatoire("", true, false, false);
			setParamIndicationSaisieObligatoire(true, false, false);
			setVisualisationMarkdown(false);
			setStyleChampErreurSaisieInvalide(null, null, 255, 255);
			setStyleLibelleErreurSaisieInvalide(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStylePictoErreurSaisieInvalide(21, 141);
			setStyleChampErreurSaisieObligatoire(null, null, 255, 255);
			setStyleLibelleErreurSaisieObligatoire(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStylePictoErreurSaisieObligatoire(21, 141);
			setStyleChampIndicationSaisieObligatoire(null, null, 255, 255);
			setStyleLibelleIndicationSaisieObligatoire(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStylePictoIndicationSaisieObligatoire(21, 141);
			setParamAnimationChamp(42, 1, 200);
			activerEcoute();
			terminerInitialisation();
		}
		
		@Override
		public void activerEcoute()
		{
		}
		
		@Override
		public int getModeSaisieAssistee()
		{
			return 1;
		}
	}
	/**
	 * Classe associée au champ SAI_Telephone.
	 */
	class GWDSAI_Telephone extends WDChampSaisieSimple
	{
		/**
		 * Landline input bound to telephone, sharing row y=272 with SAI_Mobile. A double-tap dials
		 * the number it holds.
		 */
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setRectCompPrincipal(0, 2, 144, 40);
			setQuid(3297830225344291043l);
			setChecksum("888513425");
			setNom("SAI_Telephone");
			setType(20001);
			setBulle("");
			setLibelle("Téléphone");
			setMenuContextuelSysteme();
			setNote("", "");
			setCurseurSouris(0);
			setTaille(50);
			setNavigable(true);
			setEtatInitial(0);
			// At x=12 and 144 wide, the field ends at x=156. SAI_Mobile starts at x=164, 8 units
			// to the right.
			setPositionInitiale(12, 272);
			setTailleInitiale(144, 44);
			setValeurInitiale("");
			setPlan(0);
			setCadrageHorizontal(0);
			setMotDePasse(false);
			// The voice option sets this field from whatever follows the spoken word for phone.
			// SAI_Mobile is never filled that way.
			setLiaisonFichier("prospection_compagnie", "telephone");
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU("9"));
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(4);
			setAncrageInitial(0, 1000, 1000, 1000, 1000, 0, false);
			setEllipse(0);
			setIndication("Téléphone");
			setNumTab(7);
			setModeAscenseur(2, 2);
			setEffacementAutomatique(false);
			setFinSaisieAutomatique(false);
			setLettreAppel(65535);
			setSelectionEnAffichage(false);
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(""));
			setParamBtnActionClavier(0, "");
			setMiseABlancSiZero(true);
			setVerifieOrthographe(true);
			setTauxParallaxe(0, 0, false);
			setBoutonSuppression(0);
			setPresenceLibelle(false);
			setOpacite(100);
			setStyleLibelle(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 0xffffffff, 0, 0);
			setCadreExterieur(
					WDCadreFactory.creerCadre_GEN(1, 0xd4d2d0, 0x545250, 0xffffffff, 2.0, 2.0, 0, 1, 0, null),
					0, 0, 0, 0);
			setCadreInterne(WDCadreFactory.creerCadre_GEN(
					"C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Edt@dpi160.png?E5_3NP_8_8_8_8",
					new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 }, new int[] { 8, 8, 8, 8 }, 0xffffff, 5, 1, null), 2, 0, 0, 0);
			setStyleSaisie(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStyleTexteIndication(0x949494, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 0);
			setStyleJeton(
					WDCadreFactory.creerCadre_GEN(2, 0x898989, 0x090909, 0xffffff, 2.0, 2.0, 1, 1, 0, null),
					0xe29d00, 0xff000001, "", 1);
			setParamSaisieObligatoire(false, true);
			setParamErreurSaisieInvalide("", true, false, false);
			setParamErreurSaisieObligatoire("", true, false, false);
			setParamIndicationSaisieObligatoire(true, false, false);
			setVisualisationMarkdown(false);
			setStyleChampErreurSaisieInvalide(null, null, 255, 255);
			setStyleLibelleErreurSaisieInvalide(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStylePictoErreurSaisieInvalide(21, 141);
			setStyleChampErreurSaisieObligatoire(null, null, 255, 255);
			setStyleLibelleErreurSaisieObligatoire(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStylePictoErreurSaisieObligatoire(21, 141);
			setStyleChampIndicationSaisieObligatoire(null, null, 255, 255);
			setStyleLibelleIndicationSaisieObligatoire(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStylePictoIndicationSaisieObligatoire(21, 141);
			setParamAnimationChamp(42, 1, 200);
			activerEcoute();
			terminerInitialisation();
		}
		
		/**
		 * A double-tap dials the number in this field. The handler builds a cleaned local copy,
		 * hands it to the phone dialer, and shows the runtime's last error text if
		 * telDialerAffiche answers false. The field's own text is left as typed, because only the
		 * copy is stripped.
		 */
		@Override
		public void doubleClicSurBoutonGauche()
		{
			super.doubleClicSurBoutonGauche();
			// The local string holds the cleaned number, so the field itself is not modified.
			WDObjet vLocalVarTel = new WDChaineU();
			try
			{
				// Retire points et espaces avant de lancer le composeur
				vLocalVarTel.setValeur(WDAPIChaine.remplace(this, new WDChaineU("."), new WDChaineU("")));
				// The second pass removes spaces from the already dot-free copy. For example,
				// '01.23 45' becomes '0123 45' after the first pass and '012345' after this one.
				vLocalVarTel.setValeur(WDAPIChaine.remplace(vLocalVarTel, new WDChaineU(" "), new WDChaineU("")));
				// opEgal(false, 0) compares the dialer's result with false. On that path
				// erreurInfo supplies the message shown to the user, and the handler returns
				// without retrying.
				if(WDAPITel.telDialerAffiche(vLocalVarTel.getString()).opEgal(false, 0))
				{
					WDAPIDialogue.erreur(WDAPIVM.erreurInfo().getString());
					return;
				}
				return;
			}
			catch(final WDErreurNonFatale erreur)
			{
				// Both catch blocks hand the error to catch_GEN and return, so a failure never
				// leaves the event handler. Every handler and procedure in this window ends with
				// the same two-catch shape.
				erreur.catch_GEN();
				return;
			}
			catch(final WDException erreur2)
			{
				erreur2.catch_GEN();
				return;
			}
		}
		
		/**
		 * Connects double-tap events on this field to doubleClicSurBoutonGauche above. Fields with
		 * an empty activerEcoute override no handler.
		 */
		@Override
		public void activerEcoute()
		{
			activerEcouteurDoubleTape();
		}
		
		@Override
		public int getModeSaisieAssistee()
		{
			return 1;
		}
	}
	/**
	 * Classe associée au champ SAI_Mobile.
	 */
	class GWDSAI_Mobile extends WDChampSaisieSimple
	{
		/**
		 * Mobile input bound to the mobile column. It shares SAI_Telephone's dial-on-double-tap
		 * handler line for line.
		 */
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setRectCompPrincipal(0, 2, 137, 40);
			setQuid(3297830225344225507l);
			setChecksum("888447889");
			setNom("SAI_Mobile");
			setType(20001);
			setBulle("");
			setLibelle("mobile");
			setMenuContextuelSysteme();
			setNote("", "");
			setCurseurSouris(0);
			setTaille(50);
			setNavigable(true);
			setEtatInitial(0);
			// x=164 with width 137 ends at x=301, the same right edge as SAI_Ville.
			setPositionInitiale(164, 272);
			setTailleInitiale(137, 44);
			setValeurInitiale("");
			setPlan(0);
			setCadrageHorizontal(0);
			setMotDePasse(false);
			setLiaisonFichier("prospection_compagnie", "mobile");
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU("9"));
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(3);
			// Anchored with 8 like most inputs here, while SAI_Telephone on the same row uses 0.
			setAncrageInitial(8, 1000, 1000, 1000, 1000, 0, false);
			setEllipse(0);
			setIndication("Mobile");
			setNumTab(8);
			setModeAscenseur(2, 2);
			setEffacementAutomatique(false);
			setFinSaisieAutomatique(false);
			setLettreAppel(65535);
			setSelectionEnAffichage(false);
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(""));
			setParamBtnActionClavier(0, "");
			setMiseABlancSiZero(true);
			setVerifieOrthographe(true);
			setTauxParallaxe(0, 0, false);
			setBoutonSuppression(0);
			setPresenceLibelle(false);
			setOpacite(100);
			setStyleLibelle(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 0xffffffff, 0, 0);
			setCadreExterieur(
					WDCadreFactory.creerCadre_GEN(1, 0xd4d2d0, 0x545250, 0xffffffff, 2.0, 2.0, 0, 1, 0, null),
					0, 0, 0, 0);
			setCadreInterne(WDCadreFactory.creerCadre_GEN(
					"C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Edt@dpi160.png?E5_3NP_8_8_8_8",
					new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 }, new int[] { 8, 8, 8, 8 }, 0xffffff, 5, 1, null), 2, 0, 0, 0);
			setStyleSaisie(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStyleTexteIndication(0x949494, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 0);
			setStyleJeton(
					WDCadreFactory.creerCadre_GEN(2, 0x898989, 0x090909, 0xffffff, 2.0, 2.0, 1, 1, 0, null),
					0xe29d00, 0xff000001, "", 1);
			setParamSaisieObligatoire(false, true);
			setParamErreurSaisieInvalide("", true, false, false);
			setParamErreurSaisieObligatoire("", true, false, false);
			setParamIndicationSaisieObligatoire(true, false, false);
			setVisualisationMarkdown(false);
			setStyleChampErreurSaisieInvalide(null, null, 255, 255);
			setStyleLibelleErreurSaisieInvalide(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStylePictoErreurSaisieInvalide(21, 141);
			setStyleChampErreurSaisieObligatoire(null, null, 255, 255);
			setStyleLibelleErreurSaisieObligatoire(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStylePictoErreurSaisieObligatoire(21, 141);
			setStyleChampIndicationSaisieObligatoire(null, null, 255, 255);
			setStyleLibelleIndicationSaisieObligatoire(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStylePictoIndicationSaisieObligatoire(21, 141);
			setParamAnimationChamp(42, 1, 200);
			activerEcoute();
			terminerInitialisation();
		}
		
		/**
		 * Same cleaning and dialing as SAI_Telephone: dots, then spaces, are removed from a copy
		 * before telDialerAffiche. A change to one of these two handlers applies equally to the
		 * other.
		 */
		@Override
		public void doubleClicSurBoutonGauche()
		{
			super.doubleClicSurBoutonGauche();
			WDObjet vLocalVarTel = new WDChaineU();
			try
			{
				// Retire points et espaces avant de lancer le composeur
				vLocalVarTel.setValeur(WDAPIChaine.remplace(this, new WDChaineU("."), new WDChaineU("")));
				vLocalVarTel.setValeur(WDAPIChaine.remplace(vLocalVarTel, new WDChaineU(" "), new WDChaineU("")));
				// When the dialer returns false, the runtime error text is shown and nothing else
				// happens. The field value stays as it was.
				if(WDAPITel.telDialerAffiche(vLocalVarTel.getString()).opEgal(false, 0))
				{
					WDAPIDialogue.erreur(WDAPIVM.erreurInfo().getString());
					return;
				}
				return;
			}
			catch(final WDErreurNonFatale erreur)
			{
				erreur.catch_GEN();
				return;
			}
			catch(final WDException erreur2)
			{
				erreur2.catch_GEN();
				return;
			}
		}
		
		@Override
		public void activerEcoute()
		{
			// Connects double-taps to the dialing handler above, as SAI_Telephone does.
			activerEcouteurDoubleTape();
		}
		
		@Override
		public int getModeSaisieAssistee()
		{
			return 1;
		}
	}
	/**
	 * Classe associée au champ SAI_Email.
	 */
	class GWDSAI_Email extends WDChampSaisieSimple
	{
		/**
		 * Email input bound to the email column, with tab number 9. It has no handler of its own.
		 */
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setRectCompPrincipal(0, 2, 288, 40);
			setQuid(3297830225344159971l);
			setChecksum("888382353");
			setNom("SAI_Email");
			setType(20001);
			setBulle("");
			setLibelle("Email");
			setMenuContextuelSysteme();
			setNote("", "");
			setCurseurSouris(0);
			setTaille(100);
			setNavigable(true);
			setEtatInitial(0);
			// The lower rows step by 52 rather than 50: 272, 324, 376.
			setPositionInitiale(12, 324);
			setTailleInitiale(288, 44);
			setValeurInitiale("");
			setPlan(0);
			setCadrageHorizontal(0);
			setMotDePasse(false);
			// Written to the database only through a whole-record save, like the address lines.
			setLiaisonFichier("prospection_compagnie", "email");
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU("62"));
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(2);
			setAncrageInitial(8, 1000, 1000, 1000, 1000, 0, false);
			setEllipse(0);
			setIndication("Email");
			setNumTab(9);
			setModeAscenseur(2, 2);
			setEffacementAutomatique(false);
			setFinSaisieAutomatique(false);
			setLettreAppel(65535);
			setSelectionEnAffichage(false);
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(""));
			setParamBtnActionClavier(0, "");
			setMiseABlancSiZero(true);
			setVerifieOrthographe(true);
			setTauxParallaxe(0, 0, false);
			setBoutonSuppression(0);
			setPresenceLibelle(false);
			setOpacite(100);
			setStyleLibelle(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 0xffffffff, 0, 0);
			setCadreExterieur(
					WDCadreFactory.creerCadre_GEN(1, 0xd4d2d0, 0x545250, 0xffffffff, 2.0, 2.0, 0, 1, 0, null),
					0, 0, 0, 0);
			setCadreInterne(WDCadreFactory.creerCadre_GEN(
					"C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Edt@dpi160.png?E5_3NP_8_8_8_8",
					new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 }, new int[] { 8, 8, 8, 8 }, 0xffffff, 5, 1, null), 2, 0, 0, 0);
			setStyleSaisie(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStyleTexteIndication(0x949494, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 0);
			setStyleJeton(
					WDCadreFactory.creerCadre_GEN(2, 0x898989, 0x090909, 0xffffff, 2.0, 2.0, 1, 1, 0, null),
					0xe29d00, 0xff000001, "", 1);
			setParamSaisieObligatoire(false, true);
			setParamErreurSaisieInvalide("", true, false, false);
			setParamErreurSaisieObligatoire("", true, false, false);
			setParamIndicationSaisieObligatoire(true, false, false);
			setVisualisationMarkdown(false);
			setStyleChampErreurSaisieInvalide(null, null, 255, 255);
			setStyleLibelleErreurSaisieInvalide(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStylePictoErreurSaisieInvalide(21, 141);
			setStyleChampErreurSaisieObligatoire(null, null, 255, 255);
			setStyleLibelleErreurSaisieObligatoire(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStylePictoErreurSaisieObligatoire(21, 141);
			setStyleChampIndicationSaisieObligatoire(null, null, 255, 255);
			setStyleLibelleIndicationSaisieObligatoire(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStylePictoIndicationSaisieObligatoire(21, 141);
			setParamAnimationChamp(42, 1, 200);
			activerEcoute();
			terminerInitialisation();
		}
		
		@Override
		public void activerEcoute()
		{
		}
		
		@Override
		public int getModeSaisieAssistee()
		{
			return 1;
		}
	}
	/**
	 * Classe associée au champ SAI_Site_Web.
	 */
	class GWDSAI_Site_Web extends WDChampSaisieSimple
	{
		/**
		 * Website input bound to site_web, with tab number 10. A double-tap opens its content in
		 * the browser.
		 */
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setRectCompPrincipal(0, 2, 288, 40);
			setQuid(3297830225344094435l);
			setChecksum("888316817");
			setNom("SAI_Site_Web");
			setType(20001);
			setBulle("");
			setLibelle("Site_Web");
			setMenuContextuelSysteme();
			setNote("", "");
			setCurseurSouris(0);
			setTaille(150);
			setNavigable(true);
			setEtatInitial(0);
			// Shares row y=376 with the hidden LIB_ID label at x=214.
			setPositionInitiale(12, 376);
			setTailleInitiale(288, 44);
			setValeurInitiale("");
			setPlan(0);
			setCadrageHorizontal(0);
			setMotDePasse(false);
			setLiaisonFichier("prospection_compagnie", "site_web");
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU("64"));
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(1);
			setAncrageInitial(8, 1000, 1000, 1000, 1000, 0, false);
			setEllipse(0);
			setIndication("Site Web");
			setNumTab(10);
			setModeAscenseur(2, 2);
			setEffacementAutomatique(false);
			setFinSaisieAutomatique(false);
			setLettreAppel(65535);
			setSelectionEnAffichage(false);
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(""));
			setParamBtnActionClavier(0, "");
			setMiseABlancSiZero(true);
			setVerifieOrthographe(true);
			setTauxParallaxe(0, 0, false);
			setBoutonSuppression(0);
			setPresenceLibelle(false);
			setOpacite(100);
			setStyleLibelle(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 0xffffffff, 0, 0);
			setCadreExterieur(
					WDCadreFactory.creerCadre_GEN(1, 0xd4d2d0, 0x545250, 0xffffffff, 2.0, 2.0, 0, 1, 0, null),
					0, 0, 0, 0);
			setCadreInterne(WDCadreFactory.creerCadre_GEN(
					"C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Edt@dpi160.png?E5_3NP_8_8_8_8",
					new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 }, new int[] { 8, 8, 8, 8 }, 0xffffff, 5, 1, null), 2, 0, 0, 0);
			setStyleSaisie(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStyleTexteIndication(0x949494, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 0);
			setStyleJeton(
					WDCadreFactory.creerCadre_GEN(2, 0x898989, 0x090909, 0xffffff, 2.0, 2.0, 1, 1, 0, null),
					0xe29d00, 0xff000001, "", 1);
			setParamSaisieObligatoire(false, true);
			setParamErreurSaisieInvalide("", true, false, false);
			setParamErreurSaisieObligatoire("", true, false, false);
			setParamIndicationSaisieObligatoire(true, false, false);
			setVisualisationMarkdown(false);
			setStyleChampErreurSaisieInvalide(null, null, 255, 255);
			setStyleLibelleErreurSaisieInvalide(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStylePictoErreurSaisieInvalide(21, 141);
			setStyleChampErreurSaisieObligatoire(null, null, 255, 255);
			setStyleLibelleErreurSaisieObligatoire(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStylePictoErreurSaisieObligatoire(21, 141);
			setStyleChampIndicationSaisieObligatoire(null, null, 255, 255);
			setStyleLibelleIndicationSaisieObligatoire(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStylePictoIndicationSaisieObligatoire(21, 141);
			setParamAnimationChamp(42, 1, 200);
			activerEcoute();
			terminerInitialisation();
		}
		
		/**
		 * Passes the field's current text to navigateurLanceAppli exactly as typed. There is no
		 * cleaning like the phone fields apply, so whatever the user entered is what the browser
		 * receives.
		 */
		@Override
		public void doubleClicSurBoutonGauche()
		{
			super.doubleClicSurBoutonGauche();
			try
			{
				WDAPIDivers.navigateurLanceAppli(getString());
				return;
			}
			catch(final WDErreurNonFatale erreur)
			{
				erreur.catch_GEN();
				return;
			}
			catch(final WDException erreur2)
			{
				erreur2.catch_GEN();
				return;
			}
		}
		
		@Override
		public void activerEcoute()
		{
			// Connects double-taps to the browser-launch handler above.
			activerEcouteurDoubleTape();
		}
		
		@Override
		public int getModeSaisieAssistee()
		{
			return 1;
		}
	}
	/**
	 * Classe associée au champ LIB_ID.
	 */
	class GWDLIB_ID extends WDLibelle
	{
		/**
		 * Hidden label bound to idprospection_compagnie. fichierVersEcran writes the record key
		 * into it. Every lookup in this window searches by its value: save, delete, reload, time
		 * line and both queries. It is also the second parameter given to the contact and activity
		 * child windows.
		 */
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setQuid(3297830225346322659l);
			setChecksum("890545497");
			setNom("LIB_ID");
			setType(3);
			setBulle("");
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU("0"));
			setLibelle("ID");
			setNote("", "");
			setCurseurSouris(0);
			setEtatInitial(0);
			setPositionInitiale(214, 376);
			setTailleInitiale(104, 19);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			// Binding the key column means that reading a record, including the one just added by
			// fWD_sauve_Fiche, refreshes this value.
			setLiaisonFichier("prospection_compagnie", "idprospection_compagnie");
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			// Stays invisible, but it still carries the key because the file binding works whether
			// or not the label is shown.
			setVisibleInitial(false);
			setAltitude(13);
			setAncrageInitial(4, 1000, 1000, 1000, 1000, 0, false);
			setEllipse(0);
			setTauxParallaxe(0, 0, false);
			setPresenceLibelle(true);
			setStyleLibelle(0, 0xffffffff, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 3, 0, 0, 0);
			setCadreExterieur(
					WDCadreFactory.creerCadre_GEN(1, 0xd4d2d0, 0x545250, 0xffffffff, 2.0, 2.0, 0, 1, 0, null),
					0, 0, 0, 0);
			setParamAnimationChamp(42, 1, 200);
			setMiseABlancSiZero(true);
			setOpacite(100);
			activerEcoute();
			terminerInitialisation();
		}
		
		@Override
		public void activerEcoute()
		{
		}
	}
	/**
	 * Classe associée au champ COMBO_Etiquette.
	 */
	class GWDCOMBO_Etiquette extends WDCombo
	{
		/**
		 * Tag combo bound to the etiquettes column. setContenuInitial leaves it empty here, and
		 * init adds its seven entries.
		 */
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setRectCompPrincipal(0, 2, 288, 40);
			setQuid(3302251825493030715l);
			setChecksum("940356801");
			setNom("COMBO_Etiquette");
			setType(10002);
			setBulle("");
			setLibelle("");
			setMenuContextuelSysteme();
			setNote("", "");
			setCurseurSouris(0);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(12, 432);
			setTailleInitiale(288, 44);
			setValeurInitiale("");
			setPlan(0);
			setCadrageHorizontal(0);
			// The chosen tag travels to the database through ecranVersFichier during
			// fWD_sauve_Fiche, like the other bound fields.
			setLiaisonFichier("prospection_compagnie", "etiquettes");
			setContenuInitial("");
			setTriee(false);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(16);
			setAncrageInitial(8, 1000, 1000, 1000, 1000, 0, false);
			setNumTab(16);
			setLettreAppel(65535);
			setRetourneValeurProgrammation(true);
			setPersistant(false);
			setTauxParallaxe(0, 0, false);
			setPresenceLibelle(true);
			setOpacite(100);
			setStyleLibelle(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 0xfffffffe, 0, 0x808080);
			setCadreExterieur(
					WDCadreFactory.creerCadre_GEN(1, 0xf1000000, 0xf3000000, 0xffffffff, 2.0, 2.0, 0, 1, 0, null),
					0, 0, 0, 0);
			setCadreInterne(WDCadreFactory.creerCadre_GEN(
					"C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Combo@dpi160.png?E5_3NP_30_8_26_8",
					new int[] { 1, 2, 1, 4, 2, 4, 1, 2, 1 }, new int[] { 8, 26, 8, 30 }, 0xffffffff, 5, 1, null));
			setStyleElement(0, 0xffffffff, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 40);
			setStyleSelection(0, 0xe3d6bc, creerPolice_GEN("Roboto", -11.0f, 2, 0, 1.0f, 0));
			setStyleBouton(WDCadreFactory.creerCadre_GEN(1, 0xffffffff, 0xffffffff, 0xffffffff, 2.0, 2.0, 0, 1, 0, null),
					0xffffffff);
			setParamSaisieObligatoire(false);
			setParamErreurSaisieObligatoire("", true, false, false);
			setParamIndicationSaisieObligatoire(true, false, false);
			setStyleChampErreurSaisieObligatoire(null, null, 255, 255);
			setStyleLibelleErreurSaisieObligatoire(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStylePictoErreurSaisieObligatoire(21, 141);
			setStyleChampIndicationSaisieObligatoire(null, null, 255, 255);
			setStyleLibelleIndicationSaisieObligatoire(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
			setStylePictoIndicationSaisieObligatoire(21, 141);
			setParamAnimationChamp(42, 1, 200);
			activerEcoute();
			terminerInitialisation();
		}
		
		/**
		 * Each time the user picks a tag, the whole record is saved through fWD_sauve_Fiche, so
		 * the etiquettes column is written at once instead of on window close. Nothing is written
		 * while SAI_Nom is empty.
		 */
		@Override
		public void selectionLigne()
		{
			super.selectionLigne();
			try
			{
				fWD_sauve_Fiche();
				return;
			}
			catch(final WDErreurNonFatale erreur)
			{
				erreur.catch_GEN();
				return;
			}
			catch(final WDException erreur2)
			{
				erreur2.catch_GEN();
				return;
			}
		}
		
		@Override
		public void activerEcoute()
		{
			// Selection listener that routes picks in the list to selectionLigne above.
			activerEcouteurSelection();
		}
	}
	/**
	 * Classe "layout" associee au champ DISP_BAS_DE_PAGE.
	 */
	class GWDDISP_BAS_DE_PAGE extends WDChampDisposition
	{
		/**
		 * Classe associée au champ ZR_Contact.
		 */
		class GWDZR_Contact extends WDZoneRepetee
		{
			/**
			 * Classe associée à l'attribut ATT_Nom.
			 */
			class GWDATT_Nom extends WDAttributZR
			{
				/**
				 * Each attribute links one column of the repeated zone to the value (PROP_VALEUR)
				 * of one label. This one feeds LIB_Contact_Nom, which receives the 'nom prenom'
				 * text built in init and fermetureFenetreFille.
				 */
				@Override
				public void initialiserObjet()
				{
					super.initialiserObjet();
					setNom("ATT_Nom");
					// setChampAssocie reads mWD_LIB_Contact_Nom when initialiserObjet runs, not
					// when the attribute is constructed. By then the label exists, because
					// GWDZR_Contact's field initializers have all run before initialiserSousObjets
					// calls this.
					setChampAssocie(mWD_LIB_Contact_Nom);
					setProprieteAssocie(EWDPropriete.PROP_VALEUR);
					activerEcoute();
					terminerInitialisation();
				}
			}
			/**
			 * Classe associée à l'attribut ATT_Email.
			 */
			class GWDATT_Email extends WDAttributZR
			{
				@Override
				public void initialiserObjet()
				{
					super.initialiserObjet();
					setNom("ATT_Email");
					// Second column of each contact row: the email value goes to
					// LIB_Contact_Email.
					setChampAssocie(mWD_LIB_Contact_Email);
					setProprieteAssocie(EWDPropriete.PROP_VALEUR);
					activerEcoute();
					terminerInitialisation();
				}
			}
			/**
			 * Classe associée à l'attribut ATT_Fonction.
			 */
			class GWDATT_Fonction extends WDAttributZR
			{
				@Override
				public void initialiserObjet()
				{
					super.initialiserObjet();
					setNom("ATT_Fonction");
					// Third column: the query's titre column is shown through
					// LIB_Contact_Fonction.
					setChampAssocie(mWD_LIB_Contact_Fonction);
					setProprieteAssocie(EWDPropriete.PROP_VALEUR);
					activerEcoute();
					terminerInitialisation();
				}
			}
			/**
			 * Classe associée à l'attribut ATT_Telephone.
			 */
			class GWDATT_Telephone extends WDAttributZR
			{
				@Override
				public void initialiserObjet()
				{
					super.initialiserObjet();
					setNom("ATT_Telephone");
					// Fourth column: the contact's landline goes to LIB_Contact_Telephone.
					setChampAssocie(mWD_LIB_Contact_Telephone);
					setProprieteAssocie(EWDPropriete.PROP_VALEUR);
					activerEcoute();
					terminerInitialisation();
				}
			}
			/**
			 * Classe associée à l'attribut ATT_Contact_ID.
			 */
			class GWDATT_Contact_ID extends WDAttributZR
			{
				@Override
				public void initialiserObjet()
				{
					super.initialiserObjet();
					setNom("ATT_Contact_ID");
					// Fifth column: idprospection_client from the contact query lands in the
					// hidden LIB_Contact_ID. selectionLigne passes this attribute to the contact
					// window as the id to open.
					setChampAssocie(mWD_LIB_Contact_ID);
					setProprieteAssocie(EWDPropriete.PROP_VALEUR);
					activerEcoute();
					terminerInitialisation();
				}
			}
			/**
			 * Classe associée à l'attribut ATT_Mobile.
			 */
			class GWDATT_Mobile extends WDAttributZR
			{
				@Override
				public void initialiserObjet()
				{
					super.initialiserObjet();
					setNom("ATT_Mobile");
					// Sixth and last column: the mobile value goes to LIB_Contact_Mobile.
					setChampAssocie(mWD_LIB_Contact_Mobile);
					setProprieteAssocie(EWDPropriete.PROP_VALEUR);
					activerEcoute();
					terminerInitialisation();
				}
			}
			/**
			 * Classe associée au champ LIB_Contact_Nom.
			 */
			class GWDLIB_Contact_Nom extends WDLibelle
			{
				/**
				 * Contact name label, first line of each row, 287 wide.
				 */
				@Override
				public void initialiserObjet()
				{
					super.initialiserObjet();
					setFenetre(getWDFenetreThis());
					setQuid(3297830225345274083l);
					setChecksum("889496921");
					setNom("LIB_Contact_Nom");
					setType(3);
					setBulle("");
					setTypeSaisie(0);
					setMasqueSaisie(new WDChaineU("0"));
					setLibelle("Nom Prénom");
					setNote("", "");
					setCurseurSouris(0);
					setEtatInitial(0);
					// Labels stack 27 units apart inside each row (y=8, 35, 62, 89): a 19-high
					// label plus 8 of spacing. The telephone and mobile labels share y=62, side by
					// side.
					setPositionInitiale(8, 8);
					setTailleInitiale(287, 19);
					setPlan(0);
					setCadrageHorizontal(0);
					setCadrageVertical(0);
					setTailleMin(0, 0);
					setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
					setVisibleInitial(true);
					setAltitude(1);
					setAncrageInitial(8, 1000, 1000, 1000, 1000, 0, false);
					setEllipse(0);
					setTauxParallaxe(0, 0, false);
					setPresenceLibelle(true);
					setStyleLibelle(0, 0xffffffff, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 3, 0, 0, 0);
					setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 0xd4d2d0, 0x545250, 0xffffffff, 2.0,
							2.0, 0, 1, 0, null), 0, 0, 0, 0);
					setParamAnimationChamp(42, 1, 200);
					setMiseABlancSiZero(true);
					setOpacite(100);
					activerEcoute();
					terminerInitialisation();
				}
				
				@Override
				public void activerEcoute()
				{
				}
			}
			/**
			 * Classe associée au champ LIB_Contact_Email.
			 */
			class GWDLIB_Contact_Email extends WDLibelle
			{
				/**
				 * Contact email label on the second line of each row.
				 */
				@Override
				public void initialiserObjet()
				{
					super.initialiserObjet();
					setFenetre(getWDFenetreThis());
					setQuid(3297830225345339619l);
					setChecksum("889562457");
					setNom("LIB_Contact_Email");
					setType(3);
					setBulle("");
					setTypeSaisie(0);
					setMasqueSaisie(new WDChaineU("0"));
					setLibelle("Email");
					setNote("", "");
					setCurseurSouris(0);
					setEtatInitial(0);
					setPositionInitiale(8, 35);
					setTailleInitiale(287, 19);
					setPlan(0);
					setCadrageHorizontal(0);
					setCadrageVertical(0);
					setTailleMin(0, 0);
					setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
					setVisibleInitial(true);
					setAltitude(2);
					setAncrageInitial(8, 1000, 1000, 1000, 1000, 0, false);
					setEllipse(0);
					setTauxParallaxe(0, 0, false);
					setPresenceLibelle(true);
					setStyleLibelle(0, 0xffffffff, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 3, 0, 0, 0);
					setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 0xd4d2d0, 0x545250, 0xffffffff, 2.0,
							2.0, 0, 1, 0, null), 0, 0, 0, 0);
					setParamAnimationChamp(42, 1, 200);
					setMiseABlancSiZero(true);
					setOpacite(100);
					activerEcoute();
					terminerInitialisation();
				}
				
				@Override
				public void activerEcoute()
				{
				}
			}
			/**
			 * Classe associée au champ LIB_Contact_Telephone.
			 */
			class GWDLIB_Contact_Telephone extends WDLibelle
			{
				/**
				 * Contact landline label on the third line, left half.
				 */
				@Override
				public void initialiserObjet()
				{
					super.initialiserObjet();
					setFenetre(getWDFenetreThis());
					setQuid(3297830225345405155l);
					setChecksum("889627993");
					setNom("LIB_Contact_Telephone");
					setType(3);
					setBulle("");
					setTypeSaisie(0);
					setMasqueSaisie(new WDChaineU("0"));
					setLibelle("Téléphone");
					setNote("", "");
					setCurseurSouris(0);
					setEtatInitial(0);
					setPositionInitiale(8, 62);
					// Width 131 from x=8 ends at x=139. LIB_Contact_Mobile starts at x=147 on the
					// same line.
					setTailleInitiale(131, 19);
					setPlan(0);
					setCadrageHorizontal(0);
					setCadrageVertical(0);
					setTailleMin(0, 0);
					setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
					setVisibleInitial(true);
					setAltitude(3);
					setAncrageInitial(8, 1000, 1000, 1000, 1000, 0, false);
					setEllipse(0);
					setTauxParallaxe(0, 0, false);
					setPresenceLibelle(true);
					setStyleLibelle(0, 0xffffffff, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 3, 0, 0, 0);
					setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 0xd4d2d0, 0x545250, 0xffffffff, 2.0,
							2.0, 0, 1, 0, null), 0, 0, 0, 0);
					setParamAnimationChamp(42, 1, 200);
					setMiseABlancSiZero(true);
					setOpacite(100);
					activerEcoute();
					terminerInitialisation();
				}
				
				@Override
				public void activerEcoute()
				{
				}
			}
			/**
			 * Classe associée au champ LIB_Contact_Fonction.
			 */
			class GWDLIB_Contact_Fonction extends WDLibelle
			{
				/**
				 * Shows the contact's title from the titre column, on the fourth line.
				 */
				@Override
				public void initialiserObjet()
				{
					super.initialiserObjet();
					setFenetre(getWDFenetreThis());
					setQuid(3297830225345470691l);
					setChecksum("889693529");
					setNom("LIB_Contact_Fonction");
					setType(3);
					setBulle("");
					setTypeSaisie(0);
					setMasqueSaisie(new WDChaineU("0"));
					setLibelle("Fonction");
					setNote("", "");
					setCurseurSouris(0);
					setEtatInitial(0);
					setPositionInitiale(8, 89);
					setTailleInitiale(287, 19);
					setPlan(0);
					setCadrageHorizontal(0);
					setCadrageVertical(0);
					setTailleMin(0, 0);
					setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
					setVisibleInitial(true);
					setAltitude(4);
					setAncrageInitial(8, 1000, 1000, 1000, 1000, 0, false);
					setEllipse(0);
					setTauxParallaxe(0, 0, false);
					setPresenceLibelle(true);
					setStyleLibelle(0, 0xffffffff, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 3, 0, 0, 0);
					setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 0xd4d2d0, 0x545250, 0xffffffff, 2.0,
							2.0, 0, 1, 0, null), 0, 0, 0, 0);
					setParamAnimationChamp(42, 1, 200);
					setMiseABlancSiZero(true);
					setOpacite(100);
					activerEcoute();
					terminerInitialisation();
				}
				
				@Override
				public void activerEcoute()
				{
				}
			}
			/**
			 * Classe associée au champ LIB_Contact_ID.
			 */
			class GWDLIB_Contact_ID extends WDLibelle
			{
				/**
				 * Hidden label holding the contact id for its row. It sits at x=175 on the first
				 * line, over the end of the name label, and is never displayed.
				 */
				@Override
				public void initialiserObjet()
				{
					super.initialiserObjet();
					setFenetre(getWDFenetreThis());
					setQuid(3297837724430304329l);
					setChecksum("961630097");
					setNom("LIB_Contact_ID");
					setType(3);
					setBulle("");
					setTypeSaisie(0);
					setMasqueSaisie(new WDChaineU("0"));
					setLibelle("Libellé");
					setNote("", "");
					setCurseurSouris(0);
					setEtatInitial(0);
					setPositionInitiale(175, 8);
					setTailleInitiale(104, 19);
					setPlan(0);
					setCadrageHorizontal(0);
					setCadrageVertical(0);
					setTailleMin(0, 0);
					setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
					// Invisible, yet its value is still set per row and read on selection through
					// ATT_Contact_ID.
					setVisibleInitial(false);
					setAltitude(5);
					setAncrageInitial(0, 1000, 1000, 1000, 1000, 0, false);
					setEllipse(0);
					setTauxParallaxe(0, 0, false);
					setPresenceLibelle(true);
					setStyleLibelle(0, 0xffffffff, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 3, 0, 0, 0);
					setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 0xd4d2d0, 0x545250, 0xffffffff, 2.0,
							2.0, 0, 1, 0, null), 0, 0, 0, 0);
					setParamAnimationChamp(42, 1, 200);
					setMiseABlancSiZero(true);
					setOpacite(100);
					activerEcoute();
					terminerInitialisation();
				}
				
				@Override
				public void activerEcoute()
				{
				}
			}
			/**
			 * Classe associée au champ LIB_Contact_Mobile.
			 */
			class GWDLIB_Contact_Mobile extends WDLibelle
			{
				/**
				 * Right half of the third line. Its initial text is the same as
				 * LIB_Contact_Telephone's, and ATT_Mobile replaces the value per row with the
				 * mobile column.
				 */
				@Override
				public void initialiserObjet()
				{
					super.initialiserObjet();
					setFenetre(getWDFenetreThis());
					setQuid(3302273279134396163l);
					setChecksum("1206254696");
					setNom("LIB_Contact_Mobile");
					setType(3);
					setBulle("");
					setTypeSaisie(0);
					setMasqueSaisie(new WDChaineU("0"));
					setLibelle("Téléphone");
					setNote("", "");
					setCurseurSouris(0);
					setEtatInitial(0);
					setPositionInitiale(147, 62);
					setTailleInitiale(131, 19);
					setPlan(0);
					setCadrageHorizontal(0);
					setCadrageVertical(0);
					setTailleMin(0, 0);
					setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
					setVisibleInitial(true);
					setAltitude(6);
					setAncrageInitial(4, 1000, 1000, 1000, 1000, 0, false);
					setEllipse(0);
					setTauxParallaxe(0, 0, false);
					setPresenceLibelle(true);
					setStyleLibelle(0, 0xffffffff, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 3, 0, 0, 0);
					setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 0xd4d2d0, 0x545250, 0xffffffff, 2.0,
							2.0, 0, 1, 0, null), 0, 0, 0, 0);
					setParamAnimationChamp(42, 1, 200);
					setMiseABlancSiZero(true);
					setOpacite(100);
					activerEcoute();
					terminerInitialisation();
				}
				
				@Override
				public void activerEcoute()
				{
				}
			}
			
			/**
			 * Initializes and registers the six attributes first, then the six labels. The
			 * attribute order (name, email, title, phone, contact id, mobile) is the order of the
			 * six values that both zoneRepeteeAjouteLigne calls pass, so the two must change
			 * together. creerAttributAuto runs last, after every explicit attribute and label is
			 * in place.
			 */
			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
				mWD_ATT_Nom.initialiserObjet();
				ajouterAttributZR(mWD_ATT_Nom);
				mWD_ATT_Email.initialiserObjet();
				ajouterAttributZR(mWD_ATT_Email);
				mWD_ATT_Fonction.initialiserObjet();
				ajouterAttributZR(mWD_ATT_Fonction);
				mWD_ATT_Telephone.initialiserObjet();
				ajouterAttributZR(mWD_ATT_Telephone);
				mWD_ATT_Contact_ID.initialiserObjet();
				ajouterAttributZR(mWD_ATT_Contact_ID);
				mWD_ATT_Mobile.initialiserObjet();
				ajouterAttributZR(mWD_ATT_Mobile);
				mWD_LIB_Contact_Nom.initialiserObjet();
				ajouterChamp("LIB_Contact_Nom", mWD_LIB_Contact_Nom);
				mWD_LIB_Contact_Email.initialiserObjet();
				ajouterChamp("LIB_Contact_Email", mWD_LIB_Contact_Email);
				mWD_LIB_Contact_Telephone.initialiserObjet();
				ajouterChamp("LIB_Contact_Telephone", mWD_LIB_Contact_Telephone);
				mWD_LIB_Contact_Fonction.initialiserObjet();
				ajouterChamp("LIB_Contact_Fonction", mWD_LIB_Contact_Fonction);
				mWD_LIB_Contact_ID.initialiserObjet();
				ajouterChamp("LIB_Contact_ID", mWD_LIB_Contact_ID);
				mWD_LIB_Contact_Mobile.initialiserObjet();
				ajouterChamp("LIB_Contact_Mobile", mWD_LIB_Contact_Mobile);
				creerAttributAuto();
			}
			
			/**
			 * Configures the zone and registers the selection listener. It then builds attributes
			 * and labels through initialiserSousObjets and finishes with terminerInitialisation,
			 * the same sequence the layout and its cells use.
			 */
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(getWDFenetreThis());
				// A row's main rectangle is 306 by 116, enough for the four 27-unit label lines.
				setRectCompPrincipal(0, 0, 306, 116);
				setQuid(3297830225344946403l);
				setChecksum("889181553");
				setNom("ZR_Contact");
				setType(30);
				setBulle("");
				setLibelle("Zone répétée");
				setMenuContextuelSysteme();
				setNote("", "");
				setCurseurSouris(0);
				setNavigable(true);
				setEtatInitial(0);
				// The zone sits at (8,35) inside cell 1, below the 'Contact' heading placed at
				// y=4.
				setPositionInitiale(8, 35);
				setTailleInitiale(306, 112);
				setValeurInitiale("");
				setPlan(0);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(1);
				setAncrageInitial(10, 1000, 1000, 1000, 1000, 0, false);
				setNumTab(1);
				setModeAscenseur(1, 1);
				setModeSelection(99);
				setSaisieEnCascade(false);
				setLettreAppel(65535);
				setEnregistrementSortieLigne(true);
				setPersistant(false);
				setParamAffichage(0, 0, 1, 306, 116);
				setBtnEnrouleDeroule(true);
				setScrollRapide(false, null);
				setDeplacementParDnd(0);
				setSwipe(0, "", false, false, "", false, false);
				setRecyclageChamp(true);
				setTauxParallaxe(0, 0, false);
				setPresenceLibelle(false);
				setStyleLibelle(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 0xffffffff, 0, 0x808080);
				setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 0xffffffff, 0xffffffff, 0xffffffff, 2.0, 2.0,
						0, 1, 0, null), 0, 0, 0, 0);
				setStyleSeparateurVerticaux(false, 0xffffffff);
				setStyleSeparateurHorizontaux(0, 0xffffffff);
				setDessinerLigneVide(false);
				setCouleurCellule(0xd2ac54, 0xffffffff, 0, 0xe3d6bc, 0xffffffff);
				setImagePlusMoins(
						"C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Break_Pict@dpi160.png?E2_4O");
				setParamAnimationChamp(42, 1, 200);
				activerEcoute();
				// Children are initialized only after the zone's own properties are set, and
				// before terminerInitialisation.
				initialiserSousObjets();
				terminerInitialisation();
			}
			
			/**
			 * Tapping a contact row opens the contact child window with two parameters: the row's
			 * contact id from ATT_Contact_ID and the prospect key in LIB_ID. BTN_Nouveau opens the
			 * same window with 0 in the first slot instead.
			 */
			@Override
			public void selectionLigne()
			{
				super.selectionLigne();
				try
				{
					// The child window instance comes from the project singleton, so this window
					// does not create it.
					WDAPIFenetre.ouvreFille(
							GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospection_Contact,
							new WDObjet[] { mWD_ATT_Contact_ID, mWD_LIB_ID });
					return;
				}
				catch(final WDErreurNonFatale erreur)
				{
					erreur.catch_GEN();
					return;
				}
				catch(final WDException erreur2)
				{
					erreur2.catch_GEN();
					return;
				}
			}
			
			@Override
			public void activerEcoute()
			{
				// Connects row selection to selectionLigne above.
				activerEcouteurSelection();
			}
			
			/**
			 * The field initializers create every attribute and label when GWDZR_Contact is
			 * constructed. initialiserSousObjets initializes and registers them later.
			 */
			public GWDATT_Nom mWD_ATT_Nom = new GWDATT_Nom();
			public GWDATT_Email mWD_ATT_Email = new GWDATT_Email();
			public GWDATT_Fonction mWD_ATT_Fonction = new GWDATT_Fonction();
			public GWDATT_Telephone mWD_ATT_Telephone = new GWDATT_Telephone();
			public GWDATT_Contact_ID mWD_ATT_Contact_ID = new GWDATT_Contact_ID();
			public GWDATT_Mobile mWD_ATT_Mobile = new GWDATT_Mobile();
			public GWDLIB_Contact_Nom mWD_LIB_Contact_Nom = new GWDLIB_Contact_Nom();
			public GWDLIB_Contact_Email mWD_LIB_Contact_Email = new GWDLIB_Contact_Email();
			public GWDLIB_Contact_Telephone mWD_LIB_Contact_Telephone =
					new GWDLIB_Contact_Telephone();
			public GWDLIB_Contact_Fonction mWD_LIB_Contact_Fonction = new GWDLIB_Contact_Fonction();
			public GWDLIB_Contact_ID mWD_LIB_Contact_ID = new GWDLIB_Contact_ID();
			public GWDLIB_Contact_Mobile mWD_LIB_Contact_Mobile = new GWDLIB_Contact_Mobile();
		}
		/**
		 * Classe associée au champ LIB_Contact.
		 */
		class GWDLIB_Contact extends WDLibelle
		{
			/**
			 * Static 'Contact' heading above the contact zone, in cell 1 at (8,4).
			 */
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(getWDFenetreThis());
				setQuid(3297830225345536227l);
				setChecksum("889759065");
				setNom("LIB_Contact");
				setType(3);
				setBulle("");
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU("0"));
				setLibelle("Contact");
				setNote("", "");
				setCurseurSouris(0);
				setEtatInitial(0);
				setPositionInitiale(8, 4);
				setTailleInitiale(104, 19);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(2);
				setAncrageInitial(0, 1000, 1000, 1000, 1000, 0, false);
				setEllipse(0);
				setTauxParallaxe(0, 0, false);
				setPresenceLibelle(true);
				setStyleLibelle(0, 0xffffffff, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 3, 0, 0, 0);
				setCadreExterieur(
						WDCadreFactory.creerCadre_GEN(1, 0xd4d2d0, 0x545250, 0xffffffff, 2.0, 2.0, 0, 1, 0, null),
						0, 0, 0, 0);
				setParamAnimationChamp(42, 1, 200);
				setMiseABlancSiZero(true);
				setOpacite(100);
				activerEcoute();
				terminerInitialisation();
			}
			
			@Override
			public void activerEcoute()
			{
			}
		}
		
		/**
		 * Classe d'accès à la cellule CELL1 de DISP_BAS_DE_PAGE.
		 */
		class GWDDISP_BAS_DE_PAGE_Cell1 extends WDCellule
		{
			/**
			 * A 316 by 162 cell holding the contact zone and its heading. init and
			 * fermetureFenetreFille reach it through get(1) to hide or show it depending on
			 * whether the prospect has contacts.
			 */
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setTailleInitiale(316, 162);
				setVisibleInitial(true);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				// Sub-objects are built between the cell's own setters and terminerInitialisation.
				initialiserSousObjets();
				terminerInitialisation();
			}
			
			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
				// The zone is added before its heading label, and both are added after their own
				// initialiserObjet has run.
				mWD_ZR_Contact.initialiserObjet();
				ajouterChamp(mWD_ZR_Contact);
				mWD_LIB_Contact.initialiserObjet();
				ajouterChamp(mWD_LIB_Contact);
			}
		}
		/**
		 * Classe associée au champ SAI_Notes_Internes.
		 */
		class GWDSAI_Notes_Internes extends WDChampSaisieMultiLigne
		{
			/**
			 * Multi-line notes box bound to notes_internes. It is the only field here that saves
			 * when it loses focus.
			 */
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(getWDFenetreThis());
				setRectCompPrincipal(0, 2, 304, 110);
				setQuid(3297830225345667299l);
				setChecksum("889897539");
				setNom("SAI_Notes_Internes");
				setType(20001);
				setBulle("");
				setLibelle("Notes Internes");
				setMenuContextuelSysteme();
				setNote("", "");
				setCurseurSouris(0);
				setTaille(0);
				setNavigable(true);
				setEtatInitial(0);
				setPositionInitiale(6, 0);
				setTailleInitiale(304, 114);
				setValeurInitiale("");
				setPlan(0);
				setCadrageHorizontal(0);
				setMotDePasse(false);
				// The notes reach the database through the same ecranVersFichier call as every
				// other bound field, so any save writes them.
				setLiaisonFichier("prospection_compagnie", "notes_internes");
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU("0"));
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(1);
				setAncrageInitial(8, 1000, 1000, 1000, 1000, 0, false);
				setEllipse(0);
				setIndication("Notes Internes");
				setNumTab(15);
				setModeAscenseur(2, 0);
				setEffacementAutomatique(false);
				setFinSaisieAutomatique(false);
				setLettreAppel(65535);
				setSelectionEnAffichage(false);
				setPersistant(false);
				setClavierEnSaisie(true);
				setMasqueAffichage(new WDChaineU(""));
				setParamBtnActionClavier(0, "");
				setMiseABlancSiZero(true);
				setVerifieOrthographe(true);
				setTauxParallaxe(0, 0, false);
				setBoutonSuppression(0);
				setPresenceLibelle(false);
				setOpacite(100);
				setStyleLibelle(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 0xffffffff, 0, 0);
				setCadreExterieur(
						WDCadreFactory.creerCadre_GEN(1, 0xd4d2d0, 0x545250, 0xffffffff, 2.0, 2.0, 0, 1, 0, null),
						0, 0, 0, 0);
				setCadreInterne(WDCadreFactory.creerCadre_GEN(
						"C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Edt@dpi160.png?E5_3NP_8_8_8_8",
						new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 }, new int[] { 8, 8, 8, 8 }, 0xffffff, 5, 1, null), 2, 0, 0, 0);
				setStyleSaisie(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
				setStyleTexteIndication(0x949494, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 0);
				setStyleJeton(
						WDCadreFactory.creerCadre_GEN(2, 0x898989, 0x090909, 0xffffff, 2.0, 2.0, 1, 1, 0, null),
						0xe29d00, 0xff000001, "", 1);
				setParamSaisieObligatoire(false, true);
				setParamErreurSaisieInvalide("", true, false, false);
				setParamErreurSaisieObligatoire("", true, false, false);
				setParamIndicationSaisieObligatoire(true, false, false);
				setVisualisationMarkdown(false);
				setStyleChampErreurSaisieInvalide(null, null, 255, 255);
				setStyleLibelleErreurSaisieInvalide(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
				setStylePictoErreurSaisieInvalide(21, 141);
				setStyleChampErreurSaisieObligatoire(null, null, 255, 255);
				setStyleLibelleErreurSaisieObligatoire(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
				setStylePictoErreurSaisieObligatoire(21, 141);
				setStyleChampIndicationSaisieObligatoire(null, null, 255, 255);
				setStyleLibelleIndicationSaisieObligatoire(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0));
				setStylePictoIndicationSaisieObligatoire(21, 141);
				setParamAnimationChamp(42, 1, 200);
				activerEcoute();
				terminerInitialisation();
			}
			
			/**
			 * Leaving the notes box saves the whole record, so notes typed here are written
			 * without waiting for the window to close. An empty SAI_Nom still turns that save into
			 * a no-op.
			 */
			@Override
			public void sortieChamp()
			{
				super.sortieChamp();
				try
				{
					fWD_sauve_Fiche();
					return;
				}
				catch(final WDErreurNonFatale erreur)
				{
					erreur.catch_GEN();
					return;
				}
				catch(final WDException erreur2)
				{
					erreur2.catch_GEN();
					return;
				}
			}
			
			@Override
			public void activerEcoute()
			{
				// Registers focus events, which the sortieChamp handler above relies on.
				activerEcouteurFocus();
			}
		}
		
		/**
		 * Classe d'accès à la cellule CELL2 de DISP_BAS_DE_PAGE.
		 */
		class GWDDISP_BAS_DE_PAGE_Cell2 extends WDCellule
		{
			/**
			 * A 316 by 114 cell that holds only the notes box.
			 */
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setTailleInitiale(316, 114);
				setVisibleInitial(true);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				initialiserSousObjets();
				terminerInitialisation();
			}
			
			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
				mWD_SAI_Notes_Internes.initialiserObjet();
				ajouterChamp(mWD_SAI_Notes_Internes);
			}
		}
		
		/**
		 * Cells are initialized and added in index order: cell 1 (contacts) before cell 2 (notes).
		 * The get(1) calls in init and fermetureFenetreFille assume this order.
		 */
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			mWD_DISP_BAS_DE_PAGE_Cell1.initialiserObjet();
			ajouterCellule(mWD_DISP_BAS_DE_PAGE_Cell1);
			mWD_DISP_BAS_DE_PAGE_Cell2.initialiserObjet();
			ajouterCellule(mWD_DISP_BAS_DE_PAGE_Cell2);
		}
		
		/**
		 * The layout sits at (2,531), 316 by 296, below BTN_Nouveau. Its cells are built by
		 * initialiserSousObjets after the layout's own properties and listeners.
		 */
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setQuid(3297830225344815331l);
			setChecksum("889094257");
			setNom("DISP_BAS_DE_PAGE");
			setType(126);
			setBulle("");
			setNote("", "");
			setMenuContextuelSysteme();
			setEtatInitial(0);
			// Starts at y=531, just under BTN_Nouveau, which spans y=489 to 523.
			setPositionInitiale(2, 531);
			setTailleInitiale(316, 296);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setPlan(0);
			setAltitude(11);
			setAncrageInitial(8, 1000, 1000, 1000, 1000, 0, false);
			setNumTab(12);
			setTauxParallaxe(0, 0, false);
			setParamDisposition(1, 0, 3, 6, false);
			setIndiceCelluleAncree(0);
			setOpacite(100);
			setCadreExterieur(
					WDCadreFactory.creerCadre_GEN(1, 0xf1000000, 0xf3000000, 0xffffffff, 2.0, 2.0, 0, 1, 0, null),
					0, 0, 0, 0);
			setParamAnimationChamp(43, 1201, 200);
			setParamAnimationChamp(44, 1201, 200);
			setParamAnimationChamp(42, 1, 200);
			activerEcoute();
			initialiserSousObjets();
			terminerInitialisation();
		}
		
		@Override
		public void activerEcoute()
		{
		}
		
		/**
		 * Field initializers create the zone, heading, notes box and both cells when the layout is
		 * constructed. The cells' initialiserSousObjets then reach these objects through the
		 * enclosing instance.
		 */
		public GWDZR_Contact mWD_ZR_Contact = new GWDZR_Contact();
		public GWDLIB_Contact mWD_LIB_Contact = new GWDLIB_Contact();
		public GWDDISP_BAS_DE_PAGE_Cell1 mWD_DISP_BAS_DE_PAGE_Cell1 =
				new GWDDISP_BAS_DE_PAGE_Cell1();
		public GWDSAI_Notes_Internes mWD_SAI_Notes_Internes = new GWDSAI_Notes_Internes();
		public GWDDISP_BAS_DE_PAGE_Cell2 mWD_DISP_BAS_DE_PAGE_Cell2 =
				new GWDDISP_BAS_DE_PAGE_Cell2();
	}
	/**
	 * Classe associée au champ BTN_Nouveau.
	 */
	class GWDBTN_Nouveau extends WDBouton
	{
		/**
		 * Full-width button at (8,489) that opens the contact window for a new contact.
		 */
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setQuid(3297830225346257123l);
			setChecksum("890480417");
			setNom("BTN_Nouveau");
			setType(4);
			setBulle("");
			setLibelle("Nouveau Contact");
			setMenuContextuelSysteme();
			setNote("", "");
			setCurseurSouris(0);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(8, 489);
			setTailleInitiale(292, 34);
			setPlan(0);
			setImageEtat(5);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(134217727, 134217727);
			setVisibleInitial(true);
			setAltitude(12);
			setAncrageInitial(4, 1000, 1000, 500, 1000, 0, false);
			setNumTab(13);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setTauxParallaxe(0, 0, false);
			setLibelleVAlign(1);
			setLibelleHAlign(5);
			setPresenceLibelle(true);
			setImage(
					"C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Pict_Add_16_5@dpi160.png?E5",
					0, 1, 5, null, null, null);
			setOpacite(100);
			setStyleLibelleRepos(0x898989, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 0, 0);
			setStyleLibelleSurvol(0xe29d00, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 0, 0);
			setStyleLibelleEnfonce(0xe29d00, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 0, 0);
			setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 0x898989, 0x090909, 0xffffff, 2.0, 2.0, 1, 1, 0, null));
			setCadreSurvol(
					WDCadreFactory.creerCadre_GEN(2, 0x898989, 0x090909, 0xe8c6b0, 2.0, 2.0, 1, 1, 0, null));
			setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2, 0x898989, 0x090909, 0xe3d6bc, 2.0, 2.0, 1, 1, 0, null));
			setCadreGrise(WDCadreFactory.creerCadre_GEN(2, 0x898989, 0x090909, 0xffffff, 2.0, 2.0, 1, 1, 0, null));
			setImageFond9Images(new int[] { 1, 2, 1, 2, 2, 2, 1, 2, 1 }, 10, 10, 10, 10);
			setImageFond(
					"C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Btn_Std@dpi160.png?E5_3NP_10_10_10_10",
					1, 0, 1, 1);
			setParamAnimationChamp(41, 32, 300);
			setParamAnimationChamp(42, 1, 200);
			setMarges(3, 3, 2);
			activerEcoute();
			terminerInitialisation();
		}
		
		/**
		 * Saves before opening, so a prospect not yet in the database is added first. Its new key
		 * then lands in LIB_ID through the fichierVersEcran that follows hAjoute. The contact
		 * window gets 0 as the contact id and that key. If SAI_Nom is empty, the save does nothing
		 * and LIB_ID keeps whatever it held.
		 */
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			try
			{
				fWD_sauve_Fiche();
				WDAPIFenetre.ouvreFille(
						GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospection_Contact,
						new WDObjet[] { new WDEntier4(0), mWD_LIB_ID });
				return;
			}
			catch(final WDErreurNonFatale erreur)
			{
				erreur.catch_GEN();
				return;
			}
			catch(final WDException erreur2)
			{
				erreur2.catch_GEN();
				return;
			}
		}
		
		@Override
		public void activerEcoute()
		{
			// Connects clicks to clicSurBoutonGauche above.
			activerEcouteurClic();
		}
	}
	/**
	 * Classe associée au champ BTN_Supprime.
	 */
	class GWDBTN_Supprime extends WDBouton
	{
		/**
		 * Delete button that starts hidden and is placed at x=-219, outside the 320-wide window.
		 */
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setQuid(3297865465891230823l);
			setChecksum("1228798642");
			setNom("BTN_Supprime");
			setType(4);
			setBulle("");
			setLibelle("Supprimer");
			setMenuContextuelSysteme();
			setNote("", "");
			setCurseurSouris(0);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(-219, 489);
			setTailleInitiale(126, 34);
			setPlan(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(14);
			setAncrageInitial(0, 1000, 1000, 1000, 1000, 0, false);
			setNumTab(14);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setTauxParallaxe(0, 0, false);
			setLibelleVAlign(1);
			setLibelleHAlign(5);
			setPresenceLibelle(true);
			setImage("", 0, 2, 1, null, null, null);
			setOpacite(100);
			setStyleLibelleRepos(0x898989, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 0, 0);
			setStyleLibelleSurvol(0xe29d00, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 0, 0);
			setStyleLibelleEnfonce(0xe29d00, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 0, 0);
			setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 0x898989, 0x090909, 0xffffff, 2.0, 2.0, 1, 1, 0, null));
			setCadreSurvol(WDCadreFactory.creerCadre_GEN(2, 0x898989, 0x090909, 0xffffff, 2.0, 2.0, 1, 1, 0, null));
			setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2, 0x898989, 0x090909, 0xffffff, 2.0, 2.0, 1, 1, 0, null));
			setCadreGrise(WDCadreFactory.creerCadre_GEN(2, 0x898989, 0x090909, 0xffffff, 2.0, 2.0, 1, 1, 0, null));
			setImageFond9Images(new int[] { 1, 2, 1, 2, 2, 2, 1, 2, 1 }, 10, 10, 10, 10);
			setImageFond(
					"C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Btn_Std@dpi160.png?E5_3NP_10_10_10_10",
					1, 0, 1, 1);
			setParamAnimationChamp(41, 32, 300);
			setParamAnimationChamp(42, 1, 200);
			setMarges(3, 3, 2);
			activerEcoute();
			terminerInitialisation();
		}
		
		/**
		 * Deletes the record whose key is in LIB_ID. It searches, and only when hTrouve is true it
		 * calls hSupprime, blanks the name and closes the window. When nothing matches, the
		 * handler returns and the window stays open.
		 */
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			try
			{
				// The lookup uses the same file and key column as every other search in this
				// window.
				WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("prospection_compagnie"),
						WDAPIHF.getRubriqueSansCasseNiAccent("idprospection_compagnie"), mWD_LIB_ID);
				if(WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("prospection_compagnie")).opEgal(true, 0))
				{
					WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("prospection_compagnie"));
					// An empty name keeps the closing save from adding the deleted company again.
					mWD_SAI_Nom.setValeur("");
					// getMaFenetre returns the window running this code, so this closes the detail
					// screen itself.
					WDAPIFenetre.ferme(WDContexte.getMaFenetre());
				}
				return;
			}
			catch(final WDErreurNonFatale erreur)
			{
				erreur.catch_GEN();
				return;
			}
			catch(final WDException erreur2)
			{
				erreur2.catch_GEN();
				return;
			}
		}
		
		@Override
		public void activerEcoute()
		{
			// Connects clicks to the delete handler above.
			activerEcouteurClic();
		}
	}
	/**
	 * Classe associée au champ BTN_Parcourir.
	 */
	class GWDBTN_Parcourir extends WDBouton
	{
		/**
		 * Hidden button at x=-164, outside the window. It overrides no click handler, and
		 * activerEcoute registers no listener for it.
		 */
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setQuid(3301970075602041890l);
			setChecksum("890091404");
			setNom("BTN_Parcourir");
			setType(4);
			setBulle("");
			setLibelle("...");
			setMenuContextuelSysteme();
			setNote("", "");
			setCurseurSouris(0);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(-164, 389);
			setTailleInitiale(40, 48);
			setPlan(0);
			setImageEtat(5);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(134217727, 134217727);
			setVisibleInitial(false);
			setAltitude(15);
			setAncrageInitial(0, 1000, 1000, 1000, 1000, 0, false);
			setNumTab(15);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setTauxParallaxe(0, 0, false);
			setLibelleVAlign(1);
			setLibelleHAlign(4);
			setPresenceLibelle(false);
			setImage(
					"C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Pict_Browse_16_5@dpi160.png?E5",
					0, 1, 5, null, null, null);
			setOpacite(100);
			setStyleLibelleRepos(0x898989, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 0, 0);
			setStyleLibelleSurvol(0xe29d00, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 0, 0);
			setStyleLibelleEnfonce(0xe29d00, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0), 0, 0);
			setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 0x898989, 0x090909, 0xffffff, 2.0, 2.0, 1, 1, 0, null));
			setCadreSurvol(
					WDCadreFactory.creerCadre_GEN(2, 0x898989, 0x090909, 0xe8c6b0, 2.0, 2.0, 1, 1, 0, null));
			setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2, 0x898989, 0x090909, 0xe3d6bc, 2.0, 2.0, 1, 1, 0, null));
			setCadreGrise(WDCadreFactory.creerCadre_GEN(2, 0x898989, 0x090909, 0xffffff, 2.0, 2.0, 1, 1, 0, null));
			setImageFond9Images(new int[] { 1, 2, 1, 2, 2, 2, 1, 2, 1 }, 8, 8, 8, 8);
			setImageFond(
					"C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Btn_Brw@dpi160.png?E5_3NP_8_8_8_8",
					1, 0, 1, 1);
			setParamAnimationChamp(41, 32, 300);
			setParamAnimationChamp(42, 1, 200);
			setMarges(3, 3, 2);
			activerEcoute();
			terminerInitialisation();
		}
		
		@Override
		public void activerEcoute()
		{
		}
	}
	/**
	 * Classe associée à la barre d'actions de la fenêtre.
	 */
	class GWDACTB_ActionBar extends WDActionBar
	{
		/**
		 * Action bar with the left button enabled, the right button disabled and a height of 56.
		 */
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setNom("ACTB_ActionBar");
			setNote("", "");
			setParamBoutonGauche(true, 1, "", "");
			setParamBoutonDroit(false, 0, "", "");
			setStyleActionBar(0xffffff, 0xe19c00, true, true);
			setImageFond("");
			setStyleBarreNavigation(0xff000001, 0x808080);
			setHauteurBarre(56);
			terminerInitialisation();
		}
		
		@Override
		public boolean isBarrePersonnalisee()
		{
			// Returns false, so the bar is not a custom one.
			return false;
		}
	}
	/**
	 * Classe associée au menu coulissant de droite de la fenêtre.
	 */
	class GWDFEN_Prospection_Detail_RightSliding extends WDSlidingMenu
	{
		/**
		 * Right sliding panel hosting the internal window FI_Activite_TimeLine.
		 * fWD_time_Line_Affiche fills that window's ZR_TimeLine, reached through the project
		 * singleton's getFI_Activite_TimeLine.
		 */
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setFenetreInterne("FI_Activite_TimeLine");
			setParamSlidingMenu(0, true, 1);
			terminerInitialisation();
		}
	}
	/**
	 * Classe associée au menu principal de la fenêtre.
	 */
	class GWDMMENU__Menu extends WDMenuPrincipal
	{
		/**
		 * Classe associée à l'option de menu OPT_Activite.
		 */
		class GWDMOPT_Activite extends WDOptionMenu
		{
			/**
			 * Passes the caller's drawn flag to the base option along with true.
			 */
			public GWDMOPT_Activite(boolean isEstDessinee)
			{
				super(isEstDessinee, true);
			}
			
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(getWDFenetreThis());
				// Links the option to its enclosing menu instance, which initialiserSousObjets
				// then passes to ajouterMenu.
				setConteneurMenu(GWDMMENU__Menu.this);
				setQuid(3297830225346453731l);
				setNom("OPT_Activite");
				setType(40001);
				setLibelle("Créer Activité");
				setEtat(0);
				setImage("");
				setVisibleInitial(true);
				setCochee(false);
				setNumero(1);
				setAffichageDansActionBar(false);
				setIconePredefinie(-1);
				activerEcoute();
			}
			
			/**
			 * Opens the activity child window with 0 as the first parameter and the prospect key
			 * from LIB_ID. This mirrors how BTN_Nouveau opens the contact window, except that no
			 * save runs beforehand.
			 */
			@Override
			public void selectionOptionMenu()
			{
				super.selectionOptionMenu();
				try
				{
					WDAPIFenetre.ouvreFille(
							GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospection_Activites,
							new WDObjet[] { new WDEntier4(0), mWD_LIB_ID });
					return;
				}
				catch(final WDErreurNonFatale erreur)
				{
					erreur.catch_GEN();
					return;
				}
				catch(final WDException erreur2)
				{
					erreur2.catch_GEN();
					return;
				}
			}
			
			public void activerEcoute()
			{
				// Menu selection listener that routes this option to selectionOptionMenu.
				activerEcouteurSelectionMenu();
			}
		}
		/**
		 * Classe associée à l'option de menu OPT_Suivre.
		 */
		class GWDMOPT_Suivre extends WDOptionMenu
		{
			public GWDMOPT_Suivre(boolean isEstDessinee)
			{
				super(isEstDessinee, true);
			}
			
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(getWDFenetreThis());
				setConteneurMenu(GWDMMENU__Menu.this);
				setQuid(3297876731808619478l);
				setNom("OPT_Suivre");
				setType(40001);
				setLibelle("Vocal");
				setEtat(0);
				setImage("");
				setVisibleInitial(true);
				setCochee(false);
				setNumero(2);
				setAffichageDansActionBar(false);
				setIconePredefinie(-1);
				activerEcoute();
			}
			
			/**
			 * Fills header fields from speech. One recognition result is split on CRLF into
			 * paragraphs, and each paragraph is cut on the spoken keywords to get the name,
			 * address, postal code, city and phone. Any part that comes out blank leaves its field
			 * untouched, and the record is saved after each paragraph.
			 */
			@Override
			public void selectionOptionMenu()
			{
				super.selectionOptionMenu();
				// Six local strings hold, in order, the raw pieces and the cleaned name, address,
				// code, city, phone and full dictation.
				WDObjet vLocalVarNom = new WDChaineU();
				WDObjet vLocalVarAdresse = new WDChaineU();
				WDObjet vLocalVarCP = new WDChaineU();
				WDObjet vLocalVarVille = new WDChaineU();
				WDObjet vLocalVarTelephone = new WDChaineU();
				WDObjet vLocalVarVocal = new WDChaineU();
				try
				{
					// Dictée vocale découpée par les mots-clés "adresse", "code postal" et "téléphone"
					vLocalVarVocal.setValeur(WDAPIReconnaissanceVocale
							.reconnaissanceVocaleDeclenche("Je vous écoute ..."));
					// Parsing happens only when the recognition call raised no error, as tested
					// through WDObjet.ErreurDetectee. Otherwise the handler just returns.
					if(WDObjet.ErreurDetectee.opEgal(false, 0))
					{
						IWDParcours vLocalTCDParcoursParagraphe2_1 = null;
						try
						{
							// Iterates over the substrings of the dictation separated by CRLF. The
							// finally block below ends the walk with finParcours, even when a step
							// throws.
							vLocalTCDParcoursParagraphe2_1 = WDParcoursSousChaine.pourTout(
									new WDChaineU(), null, null, vLocalVarVocal, "\r\n", 2);
							while(vLocalTCDParcoursParagraphe2_1.testParcours())
							{
								// The name is whatever precedes the first 'adresse', trimmed and
								// upper-cased. For 'dupont adresse 3 rue x code postal 75001 paris
								// téléphone 0102', it is 'DUPONT'.
								vLocalVarNom.setValeur(
									WDAPIChaine.majuscule(
									WDAPIChaine.sansEspace(
									WDAPIChaine.extraitChaine(
											vLocalTCDParcoursParagraphe2_1.getVariableParcours(),
											1,
											new WDChaineU("adresse"),
											0))));
								// The blank test uses a trimmed copy, so a part made only of
								// spaces also leaves SAI_Nom unchanged.
								if(WDAPIChaine.sansEspace(vLocalVarNom).opDiff(""))
								{
									mWD_SAI_Nom.setValeur(vLocalVarNom);
								}
								// The address takes two cuts: first the text before 'code postal',
								// then the part after 'adresse' within it. In the example, that is
								// 'dupont adresse 3 rue x ' and then ' 3 rue x ', which is stored
								// as '3 RUE X'.
								vLocalVarAdresse.setValeur(
									WDAPIChaine.extraitChaine(
									vLocalTCDParcoursParagraphe2_1.getVariableParcours(),
									1,
									new WDChaineU("code postal"),
									0));
								vLocalVarAdresse.setValeur(
									WDAPIChaine.extraitChaine(
											vLocalVarAdresse,
											2,
											new WDChaineU("adresse"),
											0));
								// An empty address segment, for instance when 'adresse' is said
								// right before 'code postal', leaves SAI_Adresse_1 as it was.
								if(WDAPIChaine.sansEspace(vLocalVarAdresse).opDiff(""))
								{
									mWD_SAI_Adresse_1.setValeur(
										WDAPIChaine.majuscule(
												WDAPIChaine.sansEspace(vLocalVarAdresse)));
								}
								// The postal code is the first six characters after 'code postal',
								// trimmed. ' 75001 paris …' gives ' 75001' and then '75001'. The
								// sixth character covers the space spoken after the keyword.
								vLocalVarCP.setValeur(
									WDAPIChaine.sansEspace(
									WDAPIChaine.gauche(
									WDAPIChaine.extraitChaine(
											vLocalTCDParcoursParagraphe2_1
											.getVariableParcours(),
											2,
											new WDChaineU("code postal"),
											0),
											6)));
								if(WDAPIChaine.sansEspace(vLocalVarCP).opDiff(""))
								{
									mWD_SAI_Code_Postal.setValeur(vLocalVarCP);
								}
								// The city starts from the same text after 'code postal' and keeps
								// only what precedes 'téléphone': ' 75001 paris '.
								vLocalVarVille.setValeur(
									WDAPIChaine.extraitChaine(
									vLocalTCDParcoursParagraphe2_1.getVariableParcours(),
									2,
									new WDChaineU("code postal"),
									0));
								vLocalVarVille.setValeur(
									WDAPIChaine.extraitChaine(
											vLocalVarVille,
											1,
											new WDChaineU("téléphone"),
											0));
								// Dropping the first six characters removes the leading space and
								// a five-digit code. ' 75001 paris ' has 13 characters, so droite
								// keeps 13 - 6 = 7, giving ' paris ', which trims and upper-cases
								// to 'PARIS'. A shorter code or a missing space shifts this cut.
								vLocalVarVille.setValeur(
									WDAPIChaine.majuscule(
									WDAPIChaine.sansEspace(
									WDAPIChaine.droite(
											vLocalVarVille,
											((WDObjet)WDAPIChaine.taille(vLocalVarVille))
											.opMoins(6)
											.getInt()))));
								if(WDAPIChaine.sansEspace(vLocalVarVille).opDiff(""))
								{
									mWD_SAI_Ville.setValeur(vLocalVarVille);
								}
								// The phone is everything after 'téléphone', trimmed: ' 0102'
								// becomes '0102'. It goes to SAI_Telephone only, and SAI_Mobile is
								// never filled here.
								vLocalVarTelephone.setValeur(
									WDAPIChaine.sansEspace(
									WDAPIChaine.extraitChaine(
										vLocalTCDParcoursParagraphe2_1.getVariableParcours(),
										2,
										new WDChaineU("téléphone"),
										0)));
								if(WDAPIChaine.sansEspace(vLocalVarTelephone).opDiff(""))
								{
									mWD_SAI_Telephone.setValeur(vLocalVarTelephone);
								}
								// Saving inside the loop writes each paragraph's values before the
								// next paragraph can overwrite the fields. On the first pass,
								// fWD_sauve_Fiche adds the record when LIB_ID matches nothing.
								// Later passes modify it, since the creator id just stored is the
								// current user's.
								fWD_sauve_Fiche();
							}
						}
						finally
						{
							// The walker can still be null if pourTout itself failed, hence the
							// check before finParcours.
							if(vLocalTCDParcoursParagraphe2_1 != null)
							{
								vLocalTCDParcoursParagraphe2_1.finParcours();
							}
						}
					}
					return;
				}
				catch(final WDErreurNonFatale erreur)
				{
					erreur.catch_GEN();
					return;
				}
				catch(final WDException erreur2)
				{
					erreur2.catch_GEN();
					return;
				}
			}
			
			public void activerEcoute()
			{
				// Menu selection listener for the voice option.
				activerEcouteurSelectionMenu();
			}
		}
		
		/**
		 * Options are initialized and added in numbering order: Créer Activité (1), then Vocal
		 * (2).
		 */
		@Override
		public void initialiserSousObjets()
		{
			mWD_OPT_Activite.initialiserObjet();
			ajouterMenu(mWD_OPT_Activite);
			mWD_OPT_Suivre.initialiserObjet();
			ajouterMenu(mWD_OPT_Suivre);
		}
		
		/**
		 * Sets the menu's identity and option styles, then builds its two options through
		 * initialiserSousObjets.
		 */
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setQuid(3297830225346388195l);
			setNom("MENU__Menu");
			setType(40001);
			setStyleOptionRepos(0xf7000000, 0xff000001, creerPolice_GEN("Tahoma", -11.0f, 2, 0, 1.0f, 0));
			setStyleOptionSurvol(0xf7000000, 0xff000001, creerPolice_GEN("Tahoma", -11.0f, 2, 0, 1.0f, 0));
			GWDFFEN_Prospection_Detail.this.activerEcoute();
			initialiserSousObjets();
		}
		
		/**
		 * Both options are constructed with the drawn flag set to true when the menu object is
		 * created.
		 */
		public GWDMOPT_Activite mWD_OPT_Activite = new GWDMOPT_Activite(true);
		public GWDMOPT_Suivre mWD_OPT_Suivre = new GWDMOPT_Suivre(true);
	}
	
	/**
	 * Receives the window's parameters. The first one becomes gVarProspectID, the prospect key
	 * that init uses; with no parameters it is set to null. gsVarLibEtiquette starts as an empty
	 * string. Both are registered by name with ajouterVariableGlobale.
	 */
	@Override
	public void declarerGlobale(WDObjet[] parametres)
	{
		super.declarerGlobale(parametres, 1, 1);
		int npos = 0;
		int ntaille = 0;
		// A null array counts as zero parameters, so the else branch applies.
		ntaille = parametres != null ? parametres.length : 0;
		if(ntaille > 0)
		{
			// Only parameter 0 is read, and any further parameters are ignored.
			vWD_gVarProspectID = parametres[npos];
		}
		else
		{
			vWD_gVarProspectID = null;
		}
		super.ajouterVariableGlobale("gVarProspectID", vWD_gVarProspectID);
		try
		{
			vWD_gsVarLibEtiquette = new WDChaineU();
			super.ajouterVariableGlobale("gsVarLibEtiquette", vWD_gsVarLibEtiquette);
			return;
		}
		catch(final WDErreurNonFatale erreur)
		{
			erreur.catch_GEN();
			return;
		}
		catch(final WDException erreur2)
		{
			erreur2.catch_GEN();
			return;
		}
	}
	
	/**
	 * Runs after the fields exist. It fills the tag combo, then for a nonzero prospect id opens
	 * the connection, loads the record into the fields, rebuilds the contact zone and the time
	 * line, and closes the connection. For id 0 it only hides the contact cell.
	 */
	@Override
	public void init()
	{
		super.init();
		try
		{
			// Adds the seven tag choices. Each shown label is paired through gLien with the same
			// text.
			WDAPIListe.listeAjoute(mWD_COMBO_Etiquette,
					(((WDObjet)new WDChaineU("PARTICULIER")).opPlus(WDAPIDessin.gLien("PARTICULIER")))
					.getString());
			WDAPIListe.listeAjoute(mWD_COMBO_Etiquette,
					(((WDObjet)new WDChaineU("ARCHITECTE")).opPlus(WDAPIDessin.gLien("ARCHITECTE")))
					.getString());
			WDAPIListe.listeAjoute(mWD_COMBO_Etiquette,
					(((WDObjet)new WDChaineU("BUREAU D ETUDE")).opPlus(
					WDAPIDessin.gLien("BUREAU D ETUDE"))).getString());
			WDAPIListe.listeAjoute(mWD_COMBO_Etiquette,
					(((WDObjet)new WDChaineU("CARRELEUR")).opPlus(
					WDAPIDessin.gLien("CARRELEUR"))).getString());
			WDAPIListe.listeAjoute(mWD_COMBO_Etiquette,
					(((WDObjet)new WDChaineU("CONSTRUCTEUR")).opPlus(
					WDAPIDessin.gLien("CONSTRUCTEUR"))).getString());
			WDAPIListe.listeAjoute(mWD_COMBO_Etiquette,
					(((WDObjet)new WDChaineU("MAÇON")).opPlus(WDAPIDessin.gLien("MAÇON")))
					.getString());
			WDAPIListe.listeAjoute(mWD_COMBO_Etiquette,
					(((WDObjet)new WDChaineU("PLOMBIER")).opPlus(WDAPIDessin.gLien("PLOMBIER")))
					.getString());
			// A nonzero id means an existing prospect to load. 0 means a blank form, handled at
			// the end by hiding the contact cell.
			if(vWD_gVarProspectID.opDiff(0))
			{
				// If the connection cannot be opened, the user gets an error and init stops with
				// the fields empty. The hourglass has not been shown yet at that point.
				if(WDAPIHF.hOuvreConnexion(WDAPIHF.getConnexion("TechnisolPerso")).opEgal(false, 0))
				{
					WDAPIDialogue.erreur("Connexion Internet non disponible.");
					return;
				}
				WDAPIDivers.sablier(new WDBooleen(true).getInt());
				// Loads the record by its key. On success, fichierVersEcran copies it into every
				// bound field, including the hidden LIB_ID.
				WDAPIHF.hLitRecherchePremier(
						WDAPIHF.getFichierSansCasseNiAccent("prospection_compagnie"),
						WDAPIHF.getRubriqueSansCasseNiAccent("idprospection_compagnie"), vWD_gVarProspectID);
				if(WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("prospection_compagnie")).opEgal(true, 0))
				{
					WDAPIFenetre.fichierVersEcran(
							GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospection_Detail,
							WDAPIHF.getFichierSansCasseNiAccent("prospection_compagnie"));
					// Contacts are reloaded from scratch: the zone is emptied first so that
					// repeated loads do not duplicate rows.
					WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_DISP_BAS_DE_PAGE.mWD_ZR_Contact);
					// The query's parameters are NULL, then LIB_ID. LIB_ID has just been filled by
					// fichierVersEcran, so this step must stay after it.
					WDAPIHF.hExecuteRequete(
							WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_contact_liste"),
							new WDEntier4(0), new WDObjet[] { WDObjet.NULL, mWD_LIB_ID });
					WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_contact_liste"));
					if(WDAPIHF.hTrouve(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_contact_liste"))
						.opEgal(true, 0))
					{
						// Walks the query result with hLitSuivant until hEnDehors reports the end,
						// adding one row per contact. The first value is 'nom prenom', joined by
						// one space.
						while(!(WDAPIHF.hEnDehors(
							WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_contact_liste"))
							.getBoolean()))
						{
							WDAPIZoneRepetee.zoneRepeteeAjouteLigne(
								mWD_DISP_BAS_DE_PAGE.mWD_ZR_Contact,
								new WDObjet[] {
										(((WDObjet)WDAPIHF.getFichierSansCasseNiAccent(
										"req_prospection_contact_liste").getRubriqueSansCasseNiAccent("nom"))
											.opPlus(" ")).opPlus(
										WDAPIHF.getFichierSansCasseNiAccent(
											"req_prospection_contact_liste").getRubriqueSansCasseNiAccent("prenom")),
										WDAPIHF.getFichierSansCasseNiAccent(
											"req_prospection_contact_liste").getRubriqueSansCasseNiAccent("email"),
										WDAPIHF.getFichierSansCasseNiAccent(
											"req_prospection_contact_liste").getRubriqueSansCasseNiAccent("titre"),
										WDAPIHF.getFichierSansCasseNiAccent(
											"req_prospection_contact_liste").getRubriqueSansCasseNiAccent("telephone"),
										WDAPIHF.getFichierSansCasseNiAccent(
											"req_prospection_contact_liste").getRubriqueSansCasseNiAccent("idprospection_client"),
										WDAPIHF.getFichierSansCasseNiAccent(
											"req_prospection_contact_liste").getRubriqueSansCasseNiAccent("mobile") });
							WDAPIHF.hLitSuivant(
								WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_contact_liste"));
						}
						
					}
					else
					{
						// No contacts: cell 1 of the layout, holding the contact zone, is hidden.
						mWD_DISP_BAS_DE_PAGE.get(1).setProp(EWDPropriete.PROP_VISIBLE, false);
					}
					// The time line is built while the connection is still open, because
					// fWD_time_Line_Affiche opens none itself. The hourglass is switched off
					// afterwards.
					fWD_time_Line_Affiche();
					WDAPIDivers.sablier(new WDBooleen(false).getInt());
				}
				else
				{
					// Unknown id: an error message is shown, and the connection is still closed
					// just below.
					WDAPIDialogue.erreur("Fiche non trouvée.");
				}
				WDAPIHF.hFermeConnexion(WDAPIHF.getConnexion("TechnisolPerso"));
				return;
			}
			// New-prospect path for id 0: the contact cell is hidden, and the tag combo stays
			// filled.
			mWD_DISP_BAS_DE_PAGE.get(1).setProp(EWDPropriete.PROP_VISIBLE, false);
			return;
		}
		catch(final WDErreurNonFatale erreur)
		{
			erreur.catch_GEN();
			return;
		}
		catch(final WDException erreur2)
		{
			erreur2.catch_GEN();
			return;
		}
	}
	
	/**
	 * Enregistre la fiche : ajout si elle n'existe pas encore, sinon modification
	 * uniquement si l'utilisateur courant en est le créateur.
	 */
	public void fWD_sauve_Fiche()
	{
		// initExecProcLocale and finExecProcLocale bracket the procedure. The finally block makes
		// sure the closing call runs on every exit, including the early return just below.
		initExecProcLocale("Sauve_Fiche");
		try
		{
			// Returns before touching the database while SAI_Nom is empty, whichever caller
			// triggered the save.
			if(!mWD_SAI_Nom.opDiff("")) return;
			// The ! negates opEgal(false, 0), so this block runs when the connection opened.
			if(!WDAPIHF.hOuvreConnexion(WDAPIHF.getConnexion("TechnisolPerso"))
				.opEgal(false, 0))
			{
				// Looks up the current key in LIB_ID. For a new form, LIB_ID matches no record and
				// the add branch runs.
				WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("prospection_compagnie"),
					WDAPIHF.getRubriqueSansCasseNiAccent("idprospection_compagnie"), mWD_LIB_ID);
				if(WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("prospection_compagnie")).opEgal(
					false, 0))
				{
					// Screen values are copied into the file buffer before the creator column is
					// set. The creator id, taken from the project-wide user id, is what the modify
					// branch compares later.
					WDAPIFenetre.ecranVersFichier(
						GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospection_Detail,
						WDAPIHF.getFichierSansCasseNiAccent("prospection_compagnie"));
					((WDObjet)WDAPIHF.getFichierSansCasseNiAccent("prospection_compagnie")
							.getRubriqueSansCasseNiAccent("cree_par_id"))
					.setValeur(GWDPTechnisol_Commerciaux.getInstance().vWD_gnVarUserID);
					// After hAjoute, the record is read back into the screen, which puts the key
					// assigned on insert into LIB_ID. The next save then finds the record and
					// modifies it instead of adding a duplicate.
					WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("prospection_compagnie"));
					WDAPIFenetre.fichierVersEcran(
						GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospection_Detail,
						WDAPIHF.getFichierSansCasseNiAccent("prospection_compagnie"));
				}
				else
				{
					// Only the creator's saves are written. A record created by another user is
					// left unchanged, and no message is shown.
					if(((WDObjet)WDAPIHF.getFichierSansCasseNiAccent("prospection_compagnie")
							.getRubriqueSansCasseNiAccent("cree_par_id")).opEgal(
						GWDPTechnisol_Commerciaux.getInstance().vWD_gnVarUserID, 0))
					{
						WDAPIFenetre.ecranVersFichier(
							GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospection_Detail,
							WDAPIHF.getFichierSansCasseNiAccent("prospection_compagnie"));
						WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("prospection_compagnie"));
					}
				}
				// The connection is closed on the normal path of both branches.
				WDAPIHF.hFermeConnexion(WDAPIHF.getConnexion("TechnisolPerso"));
			}
			else
			{
				// Connection failure: the user sees an error, and nothing is saved.
				WDAPIDialogue.erreur("Connexion Internet non disponible.");
			}
			return;
		}
		catch(final WDErreurNonFatale erreur)
		{
			erreur.catch_GEN();
		}
		catch(final WDException erreur2)
		{
			erreur2.catch_GEN();
		}
		finally
		{
			finExecProcLocale();
		}
	}
	
	/**
	 * Returns 'prenom nom' for a user id through req_time_line_user_cherche; for example, first
	 * name 'A' and last name 'B' give 'A B'. It returns 'Utilisateur inconnu' when the query finds
	 * no row. On a caught error, it returns the value that error carries. Like the time line, it
	 * opens no connection of its own.
	 */
	public WDObjet fWD_user_Cherche(WDObjet init_pUTID)
	{
		initExecProcLocale("User_Cherche");
		try
		{
			// The user id is the only query parameter.
			WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("req_time_line_user_cherche"),
				new WDEntier4(0), new WDObjet[] { init_pUTID });
			WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("req_time_line_user_cherche"));
			if(WDAPIHF.hTrouve(WDAPIHF.getRequeteSansCasseNiAccent("req_time_line_user_cherche"))
				.opEgal(true, 0))
			{
				return ((WDObjet)((WDObjet)WDAPIHF.getFichierSansCasseNiAccent("req_time_line_user_cherche")
						.getRubriqueSansCasseNiAccent("ut_prenom"))
						.opPlus(" ")).opPlus(
					WDAPIHF.getFichierSansCasseNiAccent("req_time_line_user_cherche")
					.getRubriqueSansCasseNiAccent("ut_nom"));
			}
			return new WDChaineU("Utilisateur inconnu");
		}
		catch(final WDErreurNonFatale erreur)
		{
			erreur.catch_GEN();
			return erreur.getValeurRetour();
		}
		catch(final WDException erreur2)
		{
			erreur2.catch_GEN();
			return erreur2.getValeurRetour();
		}
		finally
		{
			finExecProcLocale();
		}
	}
	
	/**
	 * Rebuilds the activity time line in the sliding panel. It clears ZR_TimeLine, adds a first
	 * row for the prospect's creation, then adds one row per activity from
	 * req_prospection_activite_time_line. Each row has five values: date, author text, type,
	 * activity id and state. The creation row uses 0 and an empty string for the last two.
	 */
	public void fWD_time_Line_Affiche()
	{
		initExecProcLocale("Time_Line_Affiche");
		try
		{
			WDAPIZoneRepetee.zoneRepeteeSupprimeTout(
				GWDPTechnisol_Commerciaux.getInstance().getFI_Activite_TimeLine().mWD_ZR_TimeLine);
			// Reads the prospect by LIB_ID, so a record created in this session is found as well.
			WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("prospection_compagnie"),
				WDAPIHF.getRubriqueSansCasseNiAccent("idprospection_compagnie"), mWD_LIB_ID);
			// Without the prospect record, the time line stays empty, since the zone was already
			// cleared above.
			if(!(WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("prospection_compagnie"))
				.opEgal(true, 0)))
			{
				return;
			}
			// The creation row's author is cree_par_id resolved to a display name by
			// fWD_user_Cherche. The other rows show creer_par from the activity query directly.
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(
				GWDPTechnisol_Commerciaux.getInstance().getFI_Activite_TimeLine().mWD_ZR_TimeLine,
				new WDObjet[] { WDAPIHF.getFichierSansCasseNiAccent("prospection_compagnie")
						.getRubriqueSansCasseNiAccent("cree_le"),
						fWD_user_Cherche(((WDObjet)WDAPIHF
								.getFichierSansCasseNiAccent("prospection_compagnie")
								.getRubriqueSansCasseNiAccent("cree_par_id"))), new WDChaineU("Création du Prospect"),
						new WDEntier4(0), new WDChaineU("") });
			// Activities are selected by the prospect key in LIB_ID.
			WDAPIHF.hExecuteRequete(
				WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_activite_time_line"),
				new WDEntier4(0), new WDObjet[] { mWD_LIB_ID });
			WDAPIHF.hLitPremier(
				WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_activite_time_line"));
			// A result with no rows adds nothing beyond the creation row.
			if(WDAPIHF.hTrouve(
				WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_activite_time_line")).getBoolean())
			{
				while(!(WDAPIHF.hEnDehors(
					WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_activite_time_line"))
					.getBoolean()))
				{
					// When creator and assignee are equal, the author column shows just creer_par.
					// Otherwise it shows both joined by ' -> ', for example 'A -> B'.
					if(WDAPIHF
						.getFichierSansCasseNiAccent("req_prospection_activite_time_line")
						.getRubriqueSansCasseNiAccent("creer_par")
						.opEgal(
							WDAPIHF.getFichierSansCasseNiAccent("req_prospection_activite_time_line")
							.getRubriqueSansCasseNiAccent("attribuer_a"), 0))
					{
						WDAPIZoneRepetee.zoneRepeteeAjouteLigne(
							GWDPTechnisol_Commerciaux.getInstance().getFI_Activite_TimeLine().mWD_ZR_TimeLine,
							new WDObjet[] {
									WDAPIHF.getFichierSansCasseNiAccent(
										"req_prospection_activite_time_line").getRubriqueSansCasseNiAccent("cree_le"),
									WDAPIHF.getFichierSansCasseNiAccent(
										"req_prospection_activite_time_line").getRubriqueSansCasseNiAccent("creer_par"),
									WDAPIHF.getFichierSansCasseNiAccent(
										"req_prospection_activite_time_line").getRubriqueSansCasseNiAccent("activite_type"),
									WDAPIHF.getFichierSansCasseNiAccent(
										"req_prospection_activite_time_line").getRubriqueSansCasseNiAccent("idprospection_activite"),
									WDAPIHF.getFichierSansCasseNiAccent(
										"req_prospection_activite_time_line").getRubriqueSansCasseNiAccent("etat") });
					}
					else
					{
						WDAPIZoneRepetee.zoneRepeteeAjouteLigne(
							GWDPTechnisol_Commerciaux.getInstance().getFI_Activite_TimeLine().mWD_ZR_TimeLine,
							new WDObjet[] {
									WDAPIHF.getFichierSansCasseNiAccent(
											"req_prospection_activite_time_line").getRubriqueSansCasseNiAccent("cree_le"),
									(((WDObjet)WDAPIHF.getFichierSansCasseNiAccent(
													"req_prospection_activite_time_line").getRubriqueSansCasseNiAccent("creer_par"))
											.opPlus(" -> ")).opPlus(
										WDAPIHF.getFichierSansCasseNiAccent(
												"req_prospection_activite_time_line").getRubriqueSansCasseNiAccent("attribuer_a")),
									WDAPIHF.getFichierSansCasseNiAccent(
										"req_prospection_activite_time_line").getRubriqueSansCasseNiAccent("activite_type"),
									WDAPIHF.getFichierSansCasseNiAccent(
										"req_prospection_activite_time_line").getRubriqueSansCasseNiAccent("idprospection_activite"),
									WDAPIHF.getFichierSansCasseNiAccent(
										"req_prospection_activite_time_line").getRubriqueSansCasseNiAccent("etat") });
					}
					// Advances the cursor; the loop ends once hEnDehors reports that it has passed
					// the last row.
					WDAPIHF.hLitSuivant(
						WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_activite_time_line"));
				}
			}
			return;
		}
		catch(final WDErreurNonFatale erreur)
		{
			erreur.catch_GEN();
		}
		catch(final WDException erreur2)
		{
			erreur2.catch_GEN();
		}
		finally
		{
			finExecProcLocale();
		}
	}
	
	/**
	 * Refreshes the screen from the database: the prospect record into the fields when found, then
	 * the contact zone and the time line. Unlike init, it shows cell 1 again when contacts exist.
	 * It runs under its own connection, opened here and closed at the end.
	 */
	@Override
	public void fermetureFenetreFille()
	{
		super.fermetureFenetreFille();
		try
		{
			// If the connection fails, the screen keeps its current contents and only an error is
			// shown.
			if(WDAPIHF.hOuvreConnexion(WDAPIHF.getConnexion("TechnisolPerso")).opEgal(false, 0))
			{
				WDAPIDialogue.erreur("Connexion Internet non disponible.");
				return;
			}
			WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("prospection_compagnie"),
				WDAPIHF.getRubriqueSansCasseNiAccent("idprospection_compagnie"), mWD_LIB_ID);
			if(WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("prospection_compagnie")).opEgal(
				true, 0))
			{
				// If the record is missing, the fields keep their current values, and the contact
				// query still runs with the LIB_ID they hold.
				WDAPIFenetre.fichierVersEcran(
					GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospection_Detail,
					WDAPIHF.getFichierSansCasseNiAccent("prospection_compagnie"));
			}
			// Emptying the zone before re-adding rows keeps a reload from duplicating contacts
			// already shown.
			WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_DISP_BAS_DE_PAGE.mWD_ZR_Contact);
			WDAPIHF.hExecuteRequete(
				WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_contact_liste"),
				new WDEntier4(0), new WDObjet[] { WDObjet.NULL, mWD_LIB_ID });
			WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_contact_liste"));
			if(WDAPIHF.hTrouve(
				WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_contact_liste")).opEgal(true, 0))
			{
				// Showing the cell before adding rows undoes a hide applied by init or by an
				// earlier reload.
				mWD_DISP_BAS_DE_PAGE.get(1).setProp(EWDPropriete.PROP_VISIBLE, true);
				while(!(WDAPIHF.hEnDehors(
					WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_contact_liste"))
					.getBoolean()))
				{
					WDAPIZoneRepetee.zoneRepeteeAjouteLigne(
						mWD_DISP_BAS_DE_PAGE.mWD_ZR_Contact,
						new WDObjet[] {
								(((WDObjet)WDAPIHF.getFichierSansCasseNiAccent(
										"req_prospection_contact_liste").getRubriqueSansCasseNiAccent("nom"))
										.opPlus(" ")).opPlus(
									WDAPIHF.getFichierSansCasseNiAccent(
										"req_prospection_contact_liste").getRubriqueSansCasseNiAccent("prenom")),
								WDAPIHF.getFichierSansCasseNiAccent(
										"req_prospection_contact_liste").getRubriqueSansCasseNiAccent("email"),
								WDAPIHF.getFichierSansCasseNiAccent(
										"req_prospection_contact_liste").getRubriqueSansCasseNiAccent("titre"),
								WDAPIHF.getFichierSansCasseNiAccent(
										"req_prospection_contact_liste").getRubriqueSansCasseNiAccent("telephone"),
								WDAPIHF.getFichierSansCasseNiAccent(
										"req_prospection_contact_liste").getRubriqueSansCasseNiAccent("idprospection_client"),
								WDAPIHF.getFichierSansCasseNiAccent(
										"req_prospection_contact_liste").getRubriqueSansCasseNiAccent("mobile") });
					WDAPIHF.hLitSuivant(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_contact_liste"));
				}
			}
			else
			{
				// Hides the contact cell when there are no contacts; it is shown again once
				// contacts exist.
				mWD_DISP_BAS_DE_PAGE.get(1).setProp(EWDPropriete.PROP_VISIBLE, false);
			}
			// The time line is rebuilt while the connection opened above is still open.
			fWD_time_Line_Affiche();
			WDAPIHF.hFermeConnexion(WDAPIHF.getConnexion("TechnisolPerso"));
			return;
		}
		catch(final WDErreurNonFatale erreur)
		{
			erreur.catch_GEN();
			return;
		}
		catch(final WDException erreur2)
		{
			erreur2.catch_GEN();
			return;
		}
	}
	
	/**
	 * Final save when the window closes, through fWD_sauve_Fiche with its usual empty-name and
	 * creator checks.
	 */
	@Override
	public void fermetureFenetre()
	{
		super.fermetureFenetre();
		try
		{
			fWD_sauve_Fiche();
			return;
		}
		catch(final WDErreurNonFatale erreur)
		{
			erreur.catch_GEN();
			return;
		}
		catch(final WDException erreur2)
		{
			erreur2.catch_GEN();
			return;
		}
	}
	
	/**
	 * Creates every top-level field object. initialiserObjet then initializes and registers them
	 * in this same order, so a field added here needs a matching pair of calls there. Until this
	 * runs, the mWD_ fields are null.
	 */
	@Override
	protected void creerChamps()
	{
		mWD_SAI_Site_Web = new GWDSAI_Site_Web();
		mWD_SAI_Email = new GWDSAI_Email();
		mWD_SAI_Mobile = new GWDSAI_Mobile();
		mWD_SAI_Telephone = new GWDSAI_Telephone();
		mWD_SAI_Ville = new GWDSAI_Ville();
		mWD_SAI_Code_Postal = new GWDSAI_Code_Postal();
		mWD_SAI_Adresse_3 = new GWDSAI_Adresse_3();
		mWD_SAI_Adresse_2 = new GWDSAI_Adresse_2();
		mWD_SAI_Adresse_1 = new GWDSAI_Adresse_1();
		mWD_SAI_Nom = new GWDSAI_Nom();
		mWD_DISP_BAS_DE_PAGE = new GWDDISP_BAS_DE_PAGE();
		mWD_BTN_Nouveau = new GWDBTN_Nouveau();
		mWD_LIB_ID = new GWDLIB_ID();
		mWD_BTN_Supprime = new GWDBTN_Supprime();
		mWD_BTN_Parcourir = new GWDBTN_Parcourir();
		mWD_COMBO_Etiquette = new GWDCOMBO_Etiquette();
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
		mWD_FEN_Prospection_Detail_RightSliding = new GWDFEN_Prospection_Detail_RightSliding();
		mWD_MENU__Menu = new GWDMMENU__Menu();
	}
	
	/**
	 * Sets the window's own properties (320 by 834, title 'Prospect') and calls activerEcoute. It
	 * then initializes each field and adds it by name. The action bar, sliding menu and main menu
	 * use their own registration calls, and terminerInitialisation comes last, after all children
	 * exist.
	 */
	@Override
	public void initialiserObjet()
	{
		super.setQuid(3297830225343635683l);
		super.setChecksum("896517162");
		super.setNom("FEN_Prospection_Detail");
		super.setType(1);
		super.setBulle("");
		super.setMenuContextuelSysteme();
		super.setCurseurSouris(0);
		super.setNote("", "");
		super.setCouleur(0);
		super.setCouleurFond(16053492);
		super.setPositionInitiale(0, 0);
		// The window is 320 wide, the width that every field position and size here fits within,
		// and 834 high, enough for the layout ending at y=827.
		super.setTailleInitiale(320, 834);
		super.setTitre("Prospect");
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
		activerEcoute();
		// Each child is initialized before ajouter registers it under its field name.
		mWD_SAI_Site_Web.initialiserObjet();
		super.ajouter("SAI_Site_Web", mWD_SAI_Site_Web);
		mWD_SAI_Email.initialiserObjet();
		super.ajouter("SAI_Email", mWD_SAI_Email);
		mWD_SAI_Mobile.initialiserObjet();
		super.ajouter("SAI_Mobile", mWD_SAI_Mobile);
		mWD_SAI_Telephone.initialiserObjet();
		super.ajouter("SAI_Telephone", mWD_SAI_Telephone);
		mWD_SAI_Ville.initialiserObjet();
		super.ajouter("SAI_Ville", mWD_SAI_Ville);
		mWD_SAI_Code_Postal.initialiserObjet();
		super.ajouter("SAI_Code_Postal", mWD_SAI_Code_Postal);
		mWD_SAI_Adresse_3.initialiserObjet();
		super.ajouter("SAI_Adresse_3", mWD_SAI_Adresse_3);
		mWD_SAI_Adresse_2.initialiserObjet();
		super.ajouter("SAI_Adresse_2", mWD_SAI_Adresse_2);
		mWD_SAI_Adresse_1.initialiserObjet();
		super.ajouter("SAI_Adresse_1", mWD_SAI_Adresse_1);
		mWD_SAI_Nom.initialiserObjet();
		super.ajouter("SAI_Nom", mWD_SAI_Nom);
		mWD_DISP_BAS_DE_PAGE.initialiserObjet();
		super.ajouter("DISP_BAS_DE_PAGE", mWD_DISP_BAS_DE_PAGE);
		mWD_BTN_Nouveau.initialiserObjet();
		super.ajouter("BTN_Nouveau", mWD_BTN_Nouveau);
		mWD_LIB_ID.initialiserObjet();
		super.ajouter("LIB_ID", mWD_LIB_ID);
		mWD_BTN_Supprime.initialiserObjet();
		super.ajouter("BTN_Supprime", mWD_BTN_Supprime);
		mWD_BTN_Parcourir.initialiserObjet();
		super.ajouter("BTN_Parcourir", mWD_BTN_Parcourir);
		mWD_COMBO_Etiquette.initialiserObjet();
		super.ajouter("COMBO_Etiquette", mWD_COMBO_Etiquette);
		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);
		mWD_FEN_Prospection_Detail_RightSliding.initialiserObjet();
		// The sliding menu is registered in slot 0, the same value passed as the first argument of
		// setParamSlidingMenu.
		super.ajouterSlidingMenu(mWD_FEN_Prospection_Detail_RightSliding, 0);
		mWD_MENU__Menu.initialiserObjet();
		ajouterMenuPrincipal(mWD_MENU__Menu);
		super.terminerInitialisation();
	}
	
	@Override
	public WDProjet getProjet()
	{
		// Both getters return the project singleton, which also holds the user id, the child
		// windows and this window's instance.
		return GWDPTechnisol_Commerciaux.getInstance();
	}
	
	@Override
	public IWDEnsembleElement getEnsemble()
	{
		return GWDPTechnisol_Commerciaux.getInstance();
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
		// Template name for the window's skin.
		return "210 GENFLAT#WM";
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
	 * Classe d'activité associée à la fenêtre.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		/**
		 * Static activity class that resolves its window through the project singleton instead of
		 * holding a reference.
		 */
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospection_Detail;
		}
	}
	
	/**
	 * Holds WDVarNonAllouee.ref until declarerGlobale assigns the first window parameter or null.
	 * init compares it with 0 to choose between loading and a blank form.
	 */
	public WDObjet vWD_gVarProspectID = WDVarNonAllouee.ref;
	/**
	 * Replaced with an empty string by declarerGlobale and registered under the name
	 * gsVarLibEtiquette.
	 */
	public WDObjet vWD_gsVarLibEtiquette = WDVarNonAllouee.ref;
	public GWDSAI_Site_Web mWD_SAI_Site_Web;
	public GWDSAI_Email mWD_SAI_Email;
	public GWDSAI_Mobile mWD_SAI_Mobile;
	public GWDSAI_Telephone mWD_SAI_Telephone;
	public GWDSAI_Ville mWD_SAI_Ville;
	public GWDSAI_Code_Postal mWD_SAI_Code_Postal;
	public GWDSAI_Adresse_3 mWD_SAI_Adresse_3;
	public GWDSAI_Adresse_2 mWD_SAI_Adresse_2;
	public GWDSAI_Adresse_1 mWD_SAI_Adresse_1;
	public GWDSAI_Nom mWD_SAI_Nom;
	public GWDDISP_BAS_DE_PAGE mWD_DISP_BAS_DE_PAGE;
	public GWDBTN_Nouveau mWD_BTN_Nouveau;
	/**
	 * The key field shared by saves, deletes, reloads, queries and child-window parameters.
	 */
	public GWDLIB_ID mWD_LIB_ID;
	public GWDBTN_Supprime mWD_BTN_Supprime;
	public GWDBTN_Parcourir mWD_BTN_Parcourir;
	public GWDCOMBO_Etiquette mWD_COMBO_Etiquette;
	public GWDACTB_ActionBar mWD_ACTB_ActionBar;
	public GWDFEN_Prospection_Detail_RightSliding mWD_FEN_Prospection_Detail_RightSliding;
	public GWDMMENU__Menu mWD_MENU__Menu;
}
