/*
 * Shows a 4x4 grid of boxes inside an image control and builds a PIN from the digit boxes the user
 * taps. When the window's globals are declared, the digits 0 to 9 and the cell numbers 0 to 15 are
 * written into two arrays, shuffled and drawn, so ten random cells carry digits and six stay
 * empty. Each drawing pass records every digit's box corner in a position table indexed by digit
 * plus one. A tap is hit-tested against that table, the digit found is appended to the internal
 * window's own value, and its box is highlighted until a system timer redraws the plain grid. A
 * label placed above the visible area is used only to measure glyph sizes, and a procedure
 * supplied by the caller runs whenever the value property is assigned.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIDiversSTD;
import fr.pcsoft.wdjava.api.WDAPIMath;
import fr.pcsoft.wdjava.api.WDAPINum;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPITimer;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProcedureInterne;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.WDHeure;
import fr.pcsoft.wdjava.core.types.WDPoint;
import fr.pcsoft.wdjava.core.types.WDProcedure;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.dessin.WDCouleurWL;

/**
 * Internal window of 300 by 300 holding the drawing image and a measuring label. All drawing state
 * lives in the public vWD_g fields, which stay unallocated until declarerGlobale replaces them.
 */
public class GWDFIFI_Mobile_Saisie_Pin_Visuel extends WDFenetreInterne
{
	// créations des champs de la fenêtre interne.


	// Champ "IMG_PIN"
	class GWDIMG_PIN extends WDChampImage
	{
		/**
		 * Configures the image that receives both the drawing and the taps; it fills the whole
		 * window from (0,0). The closing activerEcoute call is what turns on the left-click
		 * handler below.
		 */
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIFI_Mobile_Saisie_Pin_Visuel.this.getWDFenetreInterneThis());
			super.setQuid(3422460546852969633L);
			super.setChecksum("812970141");
			super.setNom("IMG_PIN");
			super.setType(30001);		
			super.setBulle("");
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("","");
			super.setCurseurSouris(0);
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(0, 0);
			super.setTailleInitiale(300, 300);
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(134217727, 134217727);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(10, 1000, 1000, 1000, 1000, 0, false);
			super.setTransparence(1);
			super.setParamImage(2097162, 0, true, 100);
			super.setSymetrie(0);
			super.setZoneClicage(true);
			super.setPCodeMultitouch(false);
			super.setChargementEnTacheDeFond(false);
			super.setOrientationExif(false);
			super.setParamAnimation(1, 1, false, 10, true, false);
			super.setAnimationInitiale(false);
			super.setTauxParallaxe(0, 0, false);
			super.setPresenceLibelle(false);
			super.setOpacite(100);
			super.setStyleLibelle(0, creerPolice_GEN("Roboto", -16.0F, 2, 0, 1.0F, 0.0F), -1, 0, 0);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 2.0, 2.0, 0, 1, 0, null), 0, 0, 0, 0);
			super.setParamAnimationChamp(42, 1, 200);
			activerEcoute();
			super.terminerInitialisation();

		}

		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// The value is left alone once it holds six characters. Otherwise the pointer position
			// is converted from screen coordinates and passed to fWD_litChiffre, and its result is
			// appended. A tap that misses every box returns an empty string, so the length only
			// grows on a hit: a value of "12" plus a tap on the 7 box gives "127".
			WDObjet vWD_Locale_nXEditeur= new WDEntier4();
			WDObjet vWD_Locale_nYEditeur= new WDEntier4();
			try
			{
				// l'utilisateur a déjà cliqué sur les 6 chiffres, on ne fait plus rien.
				if (!(WDAPIChaine.taille(WDContexte.getMaFenetreInterne()).opSup(0) && WDAPIChaine.taille(WDContexte.getMaFenetreInterne()).opEgal(6, 0)))
				{
					// conversion en coordonnées éditeur
					vWD_Locale_nXEditeur= WDAPIDivers.coordonneeEcranVersEditeur(WDAPIDivers.sourisPosX().getInt()).inferCopie();
					vWD_Locale_nYEditeur= WDAPIDivers.coordonneeEcranVersEditeur(WDAPIDivers.sourisPosY().getInt()).inferCopie();
					// On appelle GWDFIFI_Mobile_Saisie_Pin_Visuel.LitChiffre. Si un chiffre a été touché
					// La fonction retourne un chiffre entre 0 et 9, sinon, elle retourne une chaine vide
					WDContexte.getMaFenetreInterne().opPlusEgal(fWD_litChiffre(vWD_Locale_nXEditeur,vWD_Locale_nYEditeur));
				}

			}
			catch(WDErreurNonFatale | WDException e)
			{
				e.catch_GEN();
			}
		}

		/**
		 * Registers the click listener; without this call clicSurBoutonGauche would not be
		 * invoked.
		 */
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
	}
	/**
	 * Image drawn by fWD_dessine and hit-tested through fWD_litChiffre; it is created in
	 * creerChamps.
	 */
	public GWDIMG_PIN mWD_IMG_PIN;

	// Champ "LIB_Texte"
	class GWDLIB_Texte extends WDLibelle
	{
		/**
		 * Places the label at (0,-34) with height 18, so it lies wholly above the window's top
		 * edge. fWD_dessine changes its font size, measures "0" with it, and reads its strike,
		 * bold, italic and underline flags to build the drawing style.
		 */
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIFI_Mobile_Saisie_Pin_Visuel.this.getWDFenetreInterneThis());
			super.setQuid(3422483843108479353L);
			super.setChecksum("1165869501");
			super.setNom("LIB_Texte");
			super.setType(3);		
			super.setBulle("");
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new fr.pcsoft.wdjava.core.types.WDChaineU("0"));
			super.setLibelle("Libellé");
			super.setNote("","");
			super.setCurseurSouris(0);
			super.setEtatInitial(0);
			super.setPositionInitiale(0, -34);
			super.setTailleInitiale(120, 18);
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(2147483647, 2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(2);
			super.setAncrageInitial(0, 1000, 1000, 1000, 1000, 0, false);
			super.setEllipse(0);
			super.setTauxParallaxe(0, 0, false);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto", -16.0F, 2, 0, 1.0F, 0.0F), 3, 0, 0, 0);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 13947600, 5526096, -1, 2.0, 2.0, 0, 1, 0, null), 0, 0, 0, 0);
			super.setParamAnimationChamp(42, 1, 200);
			super.setMiseABlancSiZero(true);
			super.setOpacite(100);
			activerEcoute();
			super.terminerInitialisation();

		}

		public void activerEcoute()
		{
		}
	}
	/**
	 * Measuring label, used only by the font-fitting loop in fWD_dessine.
	 */
	public GWDLIB_Texte mWD_LIB_Texte;
	/**
	 * Fill colour of unselected boxes; all four colour globals become colour instances in
	 * declarerGlobale.
	 */
	public WDObjet vWD_gCouleurFond=WDVarNonAllouee.ref;
	/**
	 * Serves both as the colour of the digit text and as the outline of unselected boxes.
	 */
	public WDObjet vWD_gCouleurTexte=WDVarNonAllouee.ref;
	public WDObjet vWD_gCouleurSelectionFond=WDVarNonAllouee.ref;
	public WDObjet vWD_gCouleurSelectionCadre=WDVarNonAllouee.ref;
	/**
	 * Image sizes that fWD_dessine compares against to decide whether a non-forced call redraws; a
	 * stored value of 0 also triggers a redraw.
	 */
	public WDObjet vWD_gnLargeur=WDVarNonAllouee.ref;
	public WDObjet vWD_gnHauteur=WDVarNonAllouee.ref;
	/**
	 * Ten entries holding the digits 0 to 9 in shuffled order. Entry i is the digit drawn in the
	 * cell named by entry i of gtabGrille.
	 */
	public WDObjet vWD_gtabChiffres=WDVarNonAllouee.ref;
	/**
	 * Sixteen entries holding the cell numbers 0 to 15 in shuffled order. Only the first ten
	 * receive a digit; the other six are drawn as empty boxes.
	 */
	public WDObjet vWD_gtabGrille=WDVarNonAllouee.ref;
	/**
	 * Ten points indexed by digit plus one, each the top-left corner of that digit's box as last
	 * drawn. fWD_litChiffre walks this table, so the index it finds minus one is the digit.
	 */
	public WDObjet vWD_gtabPositionChiffres=WDVarNonAllouee.ref;
	/**
	 * Box side length from the last drawing pass, shared with the hit test so that both use the
	 * same bounds.
	 */
	public WDObjet vWD_gnTailleChiffre=WDVarNonAllouee.ref;
	/**
	 * Callback stored by fWD_aChaqueModification and run by affectationProprieteValeur.
	 */
	public WDObjet vWD_gProcedureChaqueModification=WDVarNonAllouee.ref;

	/**
	 * Each shorter overload forwards to the four-parameter version. Missing arguments become: no
	 * forced redraw, no shuffle, and nTouche -1, which highlights no box.
	 */
	public void fWD_dessine()
	{
		fWD_dessine(new WDBooleen(false),new WDBooleen(false),new WDEntier4(-1));
	}


	public void fWD_dessine(WDObjet WD_vIn_bForce)
	{
		fWD_dessine(WD_vIn_bForce,new WDBooleen(false),new WDEntier4(-1));
	}


	public void fWD_dessine(WDObjet WD_vIn_bForce, WDObjet WD_vIn_bMelange)
	{
		fWD_dessine(WD_vIn_bForce,WD_vIn_bMelange,new WDEntier4(-1));
	}


	/**
	 * Layout is recomputed from the current image size on every pass. The positions written to
	 * gtabPositionChiffres and gnTailleChiffre are what later taps are tested against, so a tap is
	 * always read against the most recently drawn layout.
	 */
	public void fWD_dessine(WDObjet WD_vIn_bForce, WDObjet WD_vIn_bMelange, WDObjet WD_vIn_nTouche)
	{
	/*
	Dessine la grille du PIN et surligne le chiffre sélectionné si besoin.

	gtabChiffres		: les 10 chiffres, mélangés
	gtabGrille			: les 16 cases de la grille 4x4, mélangées
	gCouleurFond, gCouleurTexte, gCouleurSélectionFond et gCouleurSélectionCadre définissent les couleurs des cases

	PARAMETRES
	-----------
	bForce				: booléen de redessin forcé.
	bMelange			: booléen de mélange des 2 tableaux.
	nTouche				: chiffre qui doit être surligné s'il ne vaut pas -1.
	*/
		initExecProcLocale("Dessine");
		try
		{
			// Déclarations implicites
			WDObjet vWD_Locale_nUnite= new WDEntier4();
			WDObjet vWD_Locale_nMarge= new WDEntier4();
			WDObjet vWD_Locale_nTailleChiffre= new WDEntier4();
			WDObjet vWD_Locale_nPas= new WDEntier4();
			WDObjet vWD_Locale_nDecalageX= new WDEntier4();
			WDObjet vWD_Locale_nDecalageY= new WDEntier4();
			WDObjet vWD_Locale_nHauteurTexte= new WDEntier4();
			WDObjet vWD_Locale_nLargeur= new WDEntier4();
			WDObjet vWD_Locale_nTaillePolice= new WDEntier4();
			WDObjet vWD_Locale_nStyle= new WDEntier4();


			try
			{

				// Without force, drawing happens only when the image width or height differs from
				// gnLargeur or gnHauteur, or when either stored value is 0. When the pass is
				// skipped, the positions from the previous pass stay in effect.
				if (WD_vIn_bForce.getBoolean() || mWD_IMG_PIN.getProp(EWDPropriete.PROP_LARGEUR).opDiff(vWD_gnLargeur) || vWD_gnLargeur.opEgal(0, 0) || mWD_IMG_PIN.getProp(EWDPropriete.PROP_HAUTEUR).opDiff(vWD_gnHauteur) || vWD_gnHauteur.opEgal(0, 0))
				{
					// SI le paramètre bMelange est à vrai, on mélange les tableaux déclarés comme attributs.
					if (WD_vIn_bMelange.getBoolean())
					{
						// The two arrays are shuffled independently. The digits get a new order,
						// and the ten digit-bearing cells become a new random subset of the
						// sixteen.
						WDAPITableau.tableauMelange(vWD_gtabChiffres);
						WDAPITableau.tableauMelange(vWD_gtabGrille);
					}

					// découpe la grille de 4 cases sur 4 dans l'image
					// on prend le minimum entre la hauteur et la largeur de l'image, puis on divise par 8.
					vWD_Locale_nUnite.setValeur(WDAPINum.min(new WDObjet[]{mWD_IMG_PIN.getProp(EWDPropriete.PROP_LARGEUR),mWD_IMG_PIN.getProp(EWDPropriete.PROP_HAUTEUR)}).opDiv(8));
					// For a 320 by 320 image: unit is 320/8 = 40, margin is 40*0.1 = 4, and box
					// side is 40+40-4 = 76. The grid width is 4*76+3*4 = 316, and each offset is
					// 320/2-316/2 = 2, which centres the grid.
					vWD_Locale_nMarge.setValeur(vWD_Locale_nUnite.opMult(0.1));
					vWD_Locale_nTailleChiffre.setValeur(vWD_Locale_nUnite.opPlus(vWD_Locale_nUnite).opMoins(vWD_Locale_nMarge));
					// taille totale de la grille : 4 cases et 3 marges
					vWD_Locale_nPas.setValeur(vWD_Locale_nTailleChiffre.opMult(4).opPlus(vWD_Locale_nMarge.opMult(3)));
					// pour deviner les décalages x et y, on fait la moitié de la largeur (ou hauteur) ==> centre
					// puis, on enlève la moitié de la taille de la grille
					vWD_Locale_nDecalageX.setValeur(mWD_IMG_PIN.getProp(EWDPropriete.PROP_LARGEUR).opDiv(2).opMoins(vWD_Locale_nPas.opDiv(2)));
					vWD_Locale_nDecalageY.setValeur(mWD_IMG_PIN.getProp(EWDPropriete.PROP_HAUTEUR).opDiv(2).opMoins(vWD_Locale_nPas.opDiv(2)));

					// On démarre le dessin dans le champ image.
					WDAPIDessin.dDebutDessin(mWD_IMG_PIN,2);
					// Stored before any box is drawn, because the rectangle corners below add
					// gnTailleChiffre and fWD_litChiffre uses the same value for its bounds.
					vWD_gnTailleChiffre.setValeur(vWD_Locale_nTailleChiffre);
					// on définit la police à utiliser. On fait ici une boucle pour définir une police qui peut s'adapter
					// à la taille d'un chiffre.
					vWD_Locale_nTaillePolice.setValeur(1);
					// The font size starts at 1 and the text height at 0, and the size grows one
					// step per pass on the measuring label. The loop stops once "0" is at least
					// three quarters of the box side tall; for a 76-pixel box, that is the first
					// size giving 57 pixels or more. The last measured width is reused to centre
					// the digits. If the box side is 0, the loop never runs and the width stays 0.
					while(vWD_Locale_nHauteurTexte.opInf(vWD_Locale_nTailleChiffre.opMult(0.75)))
					{
						vWD_Locale_nTaillePolice.opInc();
						mWD_LIB_Texte.setProp(EWDPropriete.PROP_POLICETAILLE,vWD_Locale_nTaillePolice);
						vWD_Locale_nLargeur.setValeur(WDAPIDivers.texteLargeur(mWD_LIB_Texte,"0"));
						vWD_Locale_nHauteurTexte.setValeur(WDAPIDivers.texteHauteur(mWD_LIB_Texte,"0"));
					}
					// style de la police à utiliser
					vWD_Locale_nStyle.setValeur(1);
					// The style starts at 1, and extra bits are ORed in from the label's strike,
					// bold, italic and underline flags.
					if (mWD_LIB_Texte.getProp(EWDPropriete.PROP_POLICEBARREE).getBoolean())
					{
						vWD_Locale_nStyle.setValeur(WDAPIMath.ouBinaire(vWD_Locale_nStyle.getInt(),2));
					}

					if (mWD_LIB_Texte.getProp(EWDPropriete.PROP_POLICEGRAS).getBoolean())
					{
						vWD_Locale_nStyle.setValeur(WDAPIMath.ouBinaire(vWD_Locale_nStyle.getInt(),8));
					}

					if (mWD_LIB_Texte.getProp(EWDPropriete.PROP_POLICEITALIQUE).getBoolean())
					{
						vWD_Locale_nStyle.setValeur(WDAPIMath.ouBinaire(vWD_Locale_nStyle.getInt(),4));
					}

					if (mWD_LIB_Texte.getProp(EWDPropriete.PROP_POLICESOULIGNEE).getBoolean())
					{
						vWD_Locale_nStyle.setValeur(WDAPIMath.ouBinaire(vWD_Locale_nStyle.getInt(),2));
					}

					// The typeface is fixed to Arial, while the size is taken back from the label
					// after the fitting loop.
					WDAPIDessin.dPolice(new WDChaineU("Arial"),mWD_LIB_Texte.getProp(EWDPropriete.PROP_POLICETAILLE),vWD_Locale_nStyle.getInt());

					WDEntier4 vWD_Locale_nNbCases= new WDEntier4(vWD_gtabGrille.getProp(EWDPropriete.PROP_OCCURRENCE));
					// Visits all sixteen grid slots. Each slot's cell number decides where its box
					// goes, and only slots 1 to 10 also carry a digit.
					for (WDObjet vWD_Locale_nIndiceGrille= new WDEntier4(1); vWD_Locale_nIndiceGrille.opInfEgal(vWD_Locale_nNbCases); vWD_Locale_nIndiceGrille.opInc())
					{
						WDObjet vWD_Locale_nLargeurCaseTableau= new WDEntier4();
						vWD_Locale_nLargeurCaseTableau.setValeur(vWD_gtabGrille.get(vWD_Locale_nIndiceGrille));
						// position dans la grille 4x4 : x = case modulo 4, y = (case - x) / 4
						WDObjet vWD_Locale_pPosition= new WDPoint();
						// Cell number to column and row: cell 6 gives column 6 mod 4 = 2 and row
						// (6-2)/4 = 1.
						vWD_Locale_pPosition.setProp(EWDPropriete.PROP_X,vWD_Locale_nLargeurCaseTableau.opMod(4));
						vWD_Locale_pPosition.setProp(EWDPropriete.PROP_Y,vWD_Locale_nLargeurCaseTableau.opMoins(vWD_Locale_pPosition.getProp(EWDPropriete.PROP_X)).opDiv(4));
						// conversion en coordonnées dans l'image
						vWD_Locale_pPosition.setProp(EWDPropriete.PROP_X,vWD_Locale_nDecalageX.opPlus(vWD_Locale_pPosition.getProp(EWDPropriete.PROP_X).opMult(vWD_Locale_nTailleChiffre)).opPlus(vWD_Locale_pPosition.getProp(EWDPropriete.PROP_X).opMult(vWD_Locale_nMarge)));
						// Column and row become pixels as offset plus index times (box side plus
						// margin). In the 320 example, cell 6 lands at x = 2+2*76+2*4 = 162 and y
						// = 2+76+4 = 82.
						vWD_Locale_pPosition.setProp(EWDPropriete.PROP_Y,vWD_Locale_nDecalageY.opPlus(vWD_Locale_pPosition.getProp(EWDPropriete.PROP_Y).opMult(vWD_Locale_nTailleChiffre)).opPlus(vWD_Locale_pPosition.getProp(EWDPropriete.PROP_Y).opMult(vWD_Locale_nMarge)));
						WDObjet vWD_Locale_bDoitEtreSelectionne= new WDBooleen();
						// A box is highlighted only when its slot carries a digit equal to
						// nTouche. The default -1 never matches, and slots 11 to 16 are never
						// highlighted.
						vWD_Locale_bDoitEtreSelectionne.setValeur(vWD_Locale_nIndiceGrille.opInfEgal(vWD_gtabChiffres.getProp(EWDPropriete.PROP_OCCURRENCE)) && WD_vIn_nTouche.opEgal(vWD_gtabChiffres.get(vWD_Locale_nIndiceGrille), 0));
						// Highlighted boxes use the selection fill and frame colours; the others
						// use the plain fill colour with the text colour as outline.
						WDAPIDessin.dRectangle(mWD_IMG_PIN,vWD_Locale_pPosition.getProp(EWDPropriete.PROP_X).getInt(),vWD_Locale_pPosition.getProp(EWDPropriete.PROP_Y).getInt(),vWD_Locale_pPosition.getProp(EWDPropriete.PROP_X).opPlus(vWD_gnTailleChiffre).getInt(),vWD_Locale_pPosition.getProp(EWDPropriete.PROP_Y).opPlus(vWD_gnTailleChiffre).getInt(),vWD_Locale_bDoitEtreSelectionne.getBoolean() ? vWD_gCouleurSelectionFond : vWD_gCouleurFond,vWD_Locale_bDoitEtreSelectionne.getBoolean() ? vWD_gCouleurSelectionCadre : vWD_gCouleurTexte);
						// traitement des chiffres
						//
						// mémorise la position du chiffre, utilisée par LitChiffre.
						if (vWD_Locale_nIndiceGrille.opInfEgal(vWD_gtabChiffres.getProp(EWDPropriete.PROP_OCCURRENCE)))
						{
							// Stores the box corner at index digit plus one, so digit 0 goes to
							// entry 1 and digit 9 to entry 10. Because gtabChiffres is a
							// permutation of 0 to 9, each full pass rewrites all ten entries. The
							// digit is then centred by adding half the box side and subtracting
							// half the measured glyph width and height.
							vWD_gtabPositionChiffres.get(vWD_gtabChiffres.get(vWD_Locale_nIndiceGrille).opPlus(1)).setValeur(vWD_Locale_pPosition);
							// dessine le chiffre au milieu de la case.
							WDAPIDessin.dTexte(mWD_IMG_PIN,vWD_Locale_pPosition.getProp(EWDPropriete.PROP_X).opPlus(vWD_Locale_nTailleChiffre.opDiv(2)).opMoins(vWD_Locale_nLargeur.opDiv(2)).getInt(),vWD_Locale_pPosition.getProp(EWDPropriete.PROP_Y).opPlus(vWD_Locale_nTailleChiffre.opDiv(2)).opMoins(vWD_Locale_nHauteurTexte.opDiv(2)),vWD_gtabChiffres.get(vWD_Locale_nIndiceGrille),vWD_gCouleurTexte);
						}

					}

				}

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

	public WDObjet fWD_litChiffre(WDObjet WD_vIn_nX, WDObjet WD_vIn_nY)
	{
		// Hit-tests a point against the stored digit boxes. On a hit, it highlights that box,
		// starts a timer to clear the highlight, and returns the digit; otherwise it returns an
		// empty string.
		initExecProcLocale("LitChiffre");
		try
		{
	/*
	Retourne le chiffre situé aux coordonnées données (chaîne vide si aucun)
	et lance l'animation du cadre de la case touchée.
	*/
			// Déclarations implicites
			WDObjet vWD_Appel_nTouche;
			// The traversal writes each stored point into pPositionTrouvee and its 1-based index
			// into nIndice. nIndice is preset to -1, so it names a digit only when bTrouve is
			// true.
			WDPoint vWD_Locale_pPositionTrouvee= new WDPoint();
			WDObjet vWD_Locale_nIndice= new WDEntier4();
			WDObjet vWD_Locale_bTrouve= new WDBooleen();
			WDObjet vWD_Locale_nTimerAnimation= new WDEntier4();
			WDObjet vWD_Locale_hDepart= new WDHeure();

			//
			// procédure interne animationCadre.
			class GWDChaneLitChiffre___animationCadre extends WDProcedureInterne
			{
				/**
				 * Runs on each tick of the system timer and reads nTimerAnimation and hDepart from
				 * the enclosing call. The timer number is written into that same object by
				 * setValeur after timerSys returns, so the tick stops the right timer.
				 */
				public String getNom() { return "animationCadre"; }
				public void executer_void(WDObjet...WD_vIn_Param)
				{
					verifNbParametres(WD_vIn_Param.length, 0);
					fWD_animationCadre();
				}
				public void fWD_animationCadre()
				{
					initExecProcInterne();
					try
					{
						// Déclarations implicites
						WDObjet vWD_Locale_hPresent= new WDHeure();
						WDObjet vWD_Locale_dDuree= new WDDuree();
						WDObjet vWD_Locale_rRatio= new WDReel();

						try
						{
							// Progress is elapsed milliseconds divided by 150, clamped to 0..1: 75
							// ms gives 0.5, and 200 ms gives 1.33, clamped to 1. Only at 1 does
							// the timer stop and the grid redraw, forced and with no highlight,
							// because nTouche defaults to -1.
							vWD_Locale_dDuree.setValeur(vWD_Locale_hPresent.opMoins(vWD_Locale_hDepart));
							// calcule le ratio d'avancement de l'animation (durée de 150 ms) et borne entre 0 et 1
							vWD_Locale_rRatio= WDAPINum.min(new WDObjet[]{new WDEntier4(1),WDAPINum.max(new WDObjet[]{new WDEntier4(0),vWD_Locale_dDuree.getProp(EWDPropriete.PROP_ENMILLISECONDES).opDiv(150)})});
							// si l'animation est terminée, arrêt du timer, puis appel de la procédure Dessine avec
							// redessin forcé, sans case sélectionnée.
							if (vWD_Locale_rRatio.inferCopie().opEgal(1, 0))
							{
								WDAPITimer.finTimerSys(vWD_Locale_nTimerAnimation.getInt());
								fWD_dessine(new WDBooleen(true),new WDBooleen(false));
							}
						}
						catch(WDErreurNonFatale | WDException e)
						{
							e.catch_GEN();
						}
					}
					finally
					{
						finExecProcInterne();
					}

				}

			}
			// The internal procedure is declared in the current call context and later handed to
			// timerSys as the tick callback.
			WDProcedureInterne WD_vLoc_animationCadre= new GWDChaneLitChiffre___animationCadre();
			WDAppelContexte.getContexte().declarerProcedureInterne(WD_vLoc_animationCadre);


			try
			{

				vWD_Locale_nIndice.setValeur(-1);
				vWD_Locale_bTrouve.setValeur(false);
				IWDParcours vWD_Parcours = null;
				try
				{
					vWD_Parcours = WDParcoursFactory.pourTout(vWD_gtabPositionChiffres,vWD_Locale_pPositionTrouvee,vWD_Locale_nIndice,null,null,0,2);
					// Bounds are inclusive on every side, so a point exactly on a box's right or
					// bottom edge (corner plus gnTailleChiffre) still counts. The first matching
					// box wins, and the break leaves nIndice on that entry.
					while (vWD_Parcours.testParcours())
					{
						// Si la position du clic de souris correspond à l'un des chiffre, on a trouvé le chiffre correspondant
						if (!(WD_vIn_nX.opInf(vWD_Parcours.getVariableParcours().getProp(EWDPropriete.PROP_X)) || WD_vIn_nY.opInf(vWD_Parcours.getVariableParcours().getProp(EWDPropriete.PROP_Y)) || WD_vIn_nX.opSup(vWD_Parcours.getVariableParcours().getProp(EWDPropriete.PROP_X).opPlus(vWD_gnTailleChiffre)) || WD_vIn_nY.opSup(vWD_Parcours.getVariableParcours().getProp(EWDPropriete.PROP_Y).opPlus(vWD_gnTailleChiffre))))
						{
							vWD_Locale_bTrouve.setValeur(true);
							break;
						}

					}
				}
				finally
				{
					// finParcours runs whether the loop ends normally, by break, or by an error.
					if (vWD_Parcours != null)
					{
						vWD_Parcours.finParcours();
					}
				}

				// si aucun chiffre n'est trouvé, on retourne une chaîne vide
				if (!vWD_Locale_bTrouve.getBoolean())
				{
					// No box contains the point, so no timer starts and no redraw occurs. The
					// click handler then appends this empty string, which leaves the value
					// unchanged.
					return new WDChaineU("");
				}
				// mise en place du timer et appel de la procédure interne animationCadre.
				vWD_Locale_nTimerAnimation.setValeur(WDAPITimer.timerSys(WD_vLoc_animationCadre,new WDDuree("0000000010")));
				// The forced redraw, without shuffle, highlights the touched digit. For example,
				// finding entry 8 gives nTouche 7, which matches the slot whose gtabChiffres value
				// is 7.
				fWD_dessine(new WDBooleen(true),new WDBooleen(false),vWD_Locale_nIndice.opMoins(1));
				// l'indice va de 1 à 10 : le chiffre touché vaut indice - 1, entre 0 et 9
				vWD_Appel_nTouche= vWD_Locale_nIndice.opMoins(1);

			}
			catch(WDErreurNonFatale | WDException e)
			{
				e.catch_GEN();
				// On an error, the value supplied by the caught exception is returned instead of a
				// digit.
				return e.getValeurRetour();
			}

		return vWD_Appel_nTouche;
		}
		finally
		{
			finExecProcLocale();
		}
	}

	/**
	 * Keeps a procedure for affectationProprieteValeur to run later; calling this again replaces
	 * the previous one.
	 */
	public void fWD_aChaqueModification(WDObjet WD_vIn_procedure)
	{
		initExecProcLocale("AChaqueModification");
		try
		{
	/*
	Mémorise la procédure à appeler à chaque modification de la valeur.
	*/
			//___________________________________________________________________________________________________________
			// PARAMETRES
			WDObjet vWD_Par_procedure= WDParametre.traiterParametre(WD_vIn_procedure,0x1,false,61);

			//___________________________________________________________________________________________________________
			// CODE

			try
			{
				vWD_gProcedureChaqueModification.setValeur(vWD_Par_procedure);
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

	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// TRAITEMENTS ASSOCIES A LA FENETRE


	@Override
	public void declarerGlobale(WDObjet[] _WD_VarParExpression)
	{
		// Builds the shared state: colours, layout sizes, and the digit, cell and position arrays.
		// Each is registered under its name so that window code can reach it.
		super.declarerGlobale(_WD_VarParExpression,0,0);

		if (_WD_VarParExpression != null)
		{
			int _WD_NBPE = _WD_VarParExpression.length;
		}
		// The redraw procedure is created and declared here, then attached to the window only
		// after the first drawing is done.
		WDProcedureInterne vWD_Loc_Procedure_0= new GWDChaneGlobale___Redessine();
		WDAppelContexte.getContexte().declarerProcedureInterne(vWD_Loc_Procedure_0);
		try
		{
			(vWD_gCouleurFond=new WDInstance(new WDCouleurWL())).setValeur(WDAPIDessin.rvb(110,126,219));
			super.ajouterVariableGlobale("gCouleurFond",vWD_gCouleurFond);
			(vWD_gCouleurTexte=new WDInstance(new WDCouleurWL())).setValeur(0xffffff);
			super.ajouterVariableGlobale("gCouleurTexte",vWD_gCouleurTexte);
			(vWD_gCouleurSelectionFond=new WDInstance(new WDCouleurWL())).setValeur(WDAPIDessin.rvb(168,177,233));
			super.ajouterVariableGlobale("gCouleurSélectionFond",vWD_gCouleurSelectionFond);
			(vWD_gCouleurSelectionCadre=new WDInstance(new WDCouleurWL())).setValeur(WDAPIDessin.rvb(255,153,51));
			super.ajouterVariableGlobale("gCouleurSélectionCadre",vWD_gCouleurSelectionCadre);
			super.ajouterVariableGlobale("gnLargeur",vWD_gnLargeur=new WDEntier4());
			super.ajouterVariableGlobale("gnHauteur",vWD_gnHauteur=new WDEntier4());
			// The arrays are 1-based with fixed sizes: 10 digits, 16 cells, and 10 points for the
			// positions.
			super.ajouterVariableGlobale("gtabChiffres",vWD_gtabChiffres=new WDTableauSimple(1,new int[]{10},0,8,0));
			super.ajouterVariableGlobale("gtabGrille",vWD_gtabGrille=new WDTableauSimple(1,new int[]{16},0,8,0));
			super.ajouterVariableGlobale("gtabPositionChiffres",vWD_gtabPositionChiffres=new WDTableauSimple(1,new int[]{10},0,150,0));
			super.ajouterVariableGlobale("gnTailleChiffre",vWD_gnTailleChiffre=new WDEntier4());
			super.ajouterVariableGlobale("gProcedureChaqueModification",vWD_gProcedureChaqueModification=new WDProcedure());

			// les chiffres valent 0 à 9, les cases de la grille 0 à 15
			WDEntier4 vWD_Locale_nNbChiffres= new WDEntier4(10);
			// Entry i receives i-1, giving digits 0 to 9 here and cells 0 to 15 below, before any
			// shuffle.
			for (WDObjet vWD_Locale_nIndiceChiffre= new WDEntier4(1); vWD_Locale_nIndiceChiffre.opInfEgal(vWD_Locale_nNbChiffres); vWD_Locale_nIndiceChiffre.opInc())
			{
				vWD_gtabChiffres.get(vWD_Locale_nIndiceChiffre).setValeur(vWD_Locale_nIndiceChiffre.opMoins(1));
			}

			WDEntier8 vWD_Locale_nNbCases= new WDEntier8(16);
			for (WDObjet vWD_Locale_nIndice= new WDEntier8(1); vWD_Locale_nIndice.opInfEgal(vWD_Locale_nNbCases); vWD_Locale_nIndice.opInc())
			{
				vWD_gtabGrille.get(vWD_Locale_nIndice).setValeur(vWD_Locale_nIndice.opMoins(1));
			}

			// The random generator is initialised before the first shuffle so the order varies.
			// The forced, shuffling draw that follows fills gtabPositionChiffres before any tap
			// can be tested.
			WDAPIDiversSTD.initHasard();
			// dessiner la grille avec nTouche = -1 => aucune touche du pavé numérique sélectionnée.
			fWD_dessine(new WDBooleen(true),new WDBooleen(true));
			// la grille est redessinée par le traitement 13 de la fenêtre
			WDContexte.getMaFenetre().getProp(EWDPropriete.PROP_TRAITEMENT).get(13).opPlusEgal(new WDProcedure(vWD_Loc_Procedure_0));

		}
		catch(WDErreurNonFatale | WDException e)
		{
			e.catch_GEN();
		}

	}


	/**
	 * Redraw hook appended to the window's handlers. It calls fWD_dessine without force or
	 * shuffle, so the layout and digit positions are kept and redrawing depends on the size test
	 * in fWD_dessine.
	 */
	class GWDChaneGlobale___Redessine extends WDProcedureInterne
	{
		public String getNom() { return "__anonymous__procedure__48__42__"; }
		public void executer_void(WDObjet...WD_vIn_Param)
		{
			verifNbParametres(WD_vIn_Param.length, 0);
			fWD_redessine();
		}
		public void fWD_redessine()
		{
			initExecProcInterne();
			try
			{
				fWD_dessine(new WDBooleen(false),new WDBooleen(false));
			}
			catch(WDErreurNonFatale | WDException e)
			{
				e.catch_GEN();
			}
			finally
			{
				finExecProcInterne();
			}
		}

	}

	/**
	 * After the base class assigns the value, runs the procedure stored through
	 * fWD_aChaqueModification, passing the current object.
	 */
	public void affectationProprieteValeur()
	{
		super.affectationProprieteValeur();
		try
		{
			vWD_gProcedureChaqueModification.executer(WDContexte.getMoiMeme());
		}
		catch(WDErreurNonFatale | WDException e)
		{
			e.catch_GEN();
		}
	}



	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Initialisations


	protected void creerChamps()
	{
		// Both controls must exist before initialiserObjet configures them and adds them.
		mWD_IMG_PIN=new GWDIMG_PIN();
		mWD_LIB_Texte=new GWDLIB_Texte();
	}

	/**
	 * Gives the window the same 300 by 300 size as the image, then initialises each control and
	 * adds it under its name. terminerInitialisation comes last, once both controls are attached.
	 */
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setQuid(3422432836148030013L);
		super.setChecksum("1237028805");
		super.setNom("FI_Mobile_Saisie_Pin_Visuel");
		super.setMenuContextuelSysteme();
		super.setNote("","");
		super.setTailleInitiale(300, 300);
		super.setTailleMin(0, 0);
		super.setTailleMax(2147483647, 2147483647);
		super.setCouleurFond(-1);

		activerEcoute();
		mWD_IMG_PIN.initialiserObjet();
		super.ajouter("IMG_PIN",mWD_IMG_PIN);
		mWD_LIB_Texte.initialiserObjet();
		super.ajouter("LIB_Texte",mWD_LIB_Texte);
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
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Initialisation des traitements des champs


	public void activerEcoute()
	{
	}


	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Modes d'ouverture de la fenêtre


	public int getModeContexteHF()
	{
		return 1;
	}


	public boolean isUniteAffichageLogique()
	{
		return true;
	}	
}
