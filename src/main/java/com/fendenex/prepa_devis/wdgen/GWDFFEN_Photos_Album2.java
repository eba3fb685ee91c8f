/*
 * Defines a window titled "Photos" that holds a supercontrol and an action bar; the supercontrol
 * contains a multi-column repeater of thumbnails, a floating button and an array gtabImages of
 * path-and-caption structures. On opening, the window takes its first parameter as a prospect id,
 * runs the query req_prospect_detail with it and fills the repeater with one row per record; the
 * runtime's hook for a child window closing repeats that reload. The supercontrol's own init fills
 * gtabImages with a fixed list and feeds it to the repeater at most seven entries at a time
 * through fWD_chargePlusImages. The repeater's extra-element hook calls that same procedure.
 * creerChamps must build the children before initialiserObjet configures them, and the init,
 * loading and reload procedures hand caught runtime errors to catch_GEN instead of letting them
 * escape.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPINum;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.core.types.collection.WDSerie;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.champs.superchamp.WDSuperChamp;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepeteeEx;
import fr.pcsoft.wdjava.ui.dessin.WDImage;
import fr.pcsoft.wdjava.ui.style.shadow.WDShadowFactory;

public class GWDFFEN_Photos_Album2 extends WDFenetre
{
	/**
	 * Supercontrol that owns the thumbnail repeater, the floating button and gtabImages; its
	 * nested controls reach the window through GWDFFEN_Photos_Album2.this, and its paging
	 * procedure reads the repeater through the window's mWD_SC_Galerie field.
	 */
	class GWDSC_Galerie extends WDSuperChamp
	{
		/**
		 * Repeater shown as a gallery of fixed 144 by 139 cells; each row carries two attributes,
		 * and IMG_Vignette is the control drawn in every cell.
		 */
		class GWDZR_GalerieColonne extends WDZoneRepeteeEx
		{
			/**
			 * Binds the row's image attribute to the value property of IMG_Vignette, so the image
			 * stored in the row is what that cell's thumbnail shows.
			 */
			class GWDATT_Image extends WDAttributZR
			{
				@Override
				public void initialiserObjet()
				{
					super.initialiserObjet();
					super.setNom("ATT_Image");
					// mWD_IMG_Vignette already exists at this point: all three member fields are
					// constructed with the repeater, and this method runs later from
					// initialiserSousObjets.
					super.setChampAssocie(GWDZR_GalerieColonne.this.mWD_IMG_Vignette);
					super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
					GWDZR_GalerieColonne.this.activerEcoute();
					super.terminerInitialisation();
				}
			}

			/**
			 * Second row attribute, with no associated control, so the value it holds stays in the
			 * row without being bound to anything shown in the cell.
			 */
			class GWDATT_NomImage extends WDAttributZR
			{
				@Override
				public void initialiserObjet()
				{
					super.initialiserObjet();
					super.setNom("ATT_NomImage");
					super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
					GWDZR_GalerieColonne.this.activerEcoute();
					super.terminerInitialisation();
				}
			}

			/**
			 * Thumbnail control repeated in each cell; activerEcoute is empty, so no event
			 * handlers are attached to it here.
			 */
			class GWDIMG_Vignette extends WDChampImage
			{
				@Override
				public void activerEcoute()
				{
				}

				@Override
				public void initialiserObjet()
				{
					super.initialiserObjet();
					super.setFenetre(GWDFFEN_Photos_Album2.this.getWDFenetreThis());
					super.setQuid(2602439324854802367L);
					super.setChecksum("932716230");
					super.setNom("IMG_Vignette");
					super.setType(30001);
					super.setBulle("");
					super.setLibelle("");
					super.setMenuContextuelSysteme();
					super.setNote("", "");
					super.setCurseurSouris(0);
					super.setNavigable(false);
					super.setEtatInitial(0);
					// At (7,7) with size 129 by 124, the thumbnail ends at x 136 and y 131, inside
					// the 144 by 139 cell set on the repeater.
					super.setPositionInitiale(7,7);
					super.setTailleInitiale(129,124);
					super.setValeurInitiale("");
					super.setPlan(0);
					super.setTailleMin(0,0);
					super.setTailleMax(134217727,134217727);
					super.setVisibleInitial(true);
					super.setAltitude(1);
					super.setAncrageInitial(10,1000,1000,1000,1000,0,false);
					super.setTransparence(1);
					super.setParamImage(2097162,0,true,100);
					super.setSymetrie(0);
					super.setZoneClicage(true);
					super.setPCodeMultitouch(false);
					super.setChargementEnTacheDeFond(true);
					super.setOrientationExif(false);
					super.setParamAnimation(1,1,false,10,true,false);
					super.setAnimationInitiale(false);
					super.setTauxParallaxe(0,0,false);
					super.setPresenceLibelle(false);
					super.setOpacite(100);
					super.setStyleLibelle(3739653, creerPolice_GEN("Roboto",-8,2,0,1,0), -1, 0, 3739653);
					super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,-1,-1,-1,2,2,0,1,0,null),0,0,0,0);
					super.setParamAnimationChamp(42,1,200);
					activerEcoute();
					super.terminerInitialisation();
				}
			}


			public GWDATT_Image mWD_ATT_Image = new GWDATT_Image();
			public GWDATT_NomImage mWD_ATT_NomImage = new GWDATT_NomImage();
			public GWDIMG_Vignette mWD_IMG_Vignette = new GWDIMG_Vignette();

			/**
			 * Runtime hook for loading more elements. It runs the base behaviour, then delegates
			 * to fWD_chargePlusImages; if that throws, the caught error's return value is returned
			 * instead of the WDVoid result.
			 */
			@Override
			public fr.pcsoft.wdjava.core.WDObjet chargementElementSupp()
			{
				super.chargementElementSupp();
				try
				{
					fWD_chargePlusImages();
				}
				catch(WDErreurNonFatale e)
				{
					e.catch_GEN();
					return e.getValeurRetour();
				}
				catch(fr.pcsoft.wdjava.core.erreur.WDException e)
				{
					e.catch_GEN();
					return e.getValeurRetour();
				}
				return new WDVoid("chargementElementSupp");
			}

			@Override
			public void activerEcoute()
			{
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Photos_Album2.this.getWDFenetreThis());
				// Cell rectangle of 144 by 139; setParamAffichage below repeats the same size, and
				// at 302 wide the repeater has room for two such cells (288) side by side.
				super.setRectCompPrincipal(0,0,144,139);
				super.setQuid(2602439324854605759L);
				super.setChecksum("932529654");
				super.setNom("ZR_GalerieColonne");
				super.setType(30);
				super.setBulle("");
				super.setLibelle("");
				super.setMenuContextuelSysteme();
				super.setNote("", "");
				super.setCurseurSouris(0);
				super.setNavigable(true);
				super.setEtatInitial(0);
				super.setPositionInitiale(6,3);
				super.setTailleInitiale(302,395);
				super.setValeurInitiale("");
				super.setPlan(0);
				super.setTailleMin(0,0);
				super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
				super.setVisibleInitial(true);
				super.setAltitude(1);
				super.setAncrageInitial(10,1000,1000,1000,1000,0,false);
				super.setNumTab(2);
				super.setModeAscenseur(1,1);
				super.setModeSelection(99);
				super.setSaisieEnCascade(false);
				super.setLettreAppel(65535);
				super.setEnregistrementSortieLigne(true);
				super.setPersistant(false);
				super.setParamAffichage(2,3,1,144,139);
				super.setBtnEnrouleDeroule(true);
				super.setScrollRapide(false,null);
				super.setDeplacementParDnd(0);
				super.setSwipe(0,"",false,false,"",false,false);
				super.setRecyclageChamp(true);
				super.setTauxParallaxe(0,0,false);
				super.setPresenceLibelle(false);
				// Gallery mode is built around IMG_Vignette; the field exists already, but its own
				// initialiserObjet only runs later, inside initialiserSousObjets called below.
				super.setParamGalerie(mWD_IMG_Vignette,true);
				super.setStyleLibelle(3739653, creerPolice_GEN("Roboto",-8,2,0,1,0), -1, 0, 8421504);
				super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,-1,-1,-1,2,2,0,1,0,null),0,0,0,0);
				super.setStyleSeparateurVerticaux(false, -1);
				super.setStyleSeparateurHorizontaux(0, -1);
				super.setDessinerLigneVide(false);
				super.setChargementElementSupplementaire("",10000);
				super.setCouleurCellule(-1, -1, 3739653, 16642783, -1);
				super.setImagePlusMoins("C:\\Mes Projets Mobile\\Exemple-Projet\\Gabarits\\WM\\220 Lounge\\Lounge_Break_Pict@dpi1x.png?E2_4O");
				super.setParamAnimationChamp(42,1,200);
				// activerEcoute does nothing on this repeater, so initialiserSousObjets is the
				// step that must complete before terminerInitialisation.
				activerEcoute();
				initialiserSousObjets();
				super.terminerInitialisation();
			}


			/**
			 * Initialises each attribute before registering it, then the thumbnail, then lets
			 * creerAttributAuto add automatic attributes; ATT_Image is registered before
			 * ATT_NomImage, which fixes their order in the repeater.
			 */
			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
				mWD_ATT_Image.initialiserObjet();
				super.ajouterAttributZR(mWD_ATT_Image);
				mWD_ATT_NomImage.initialiserObjet();
				super.ajouterAttributZR(mWD_ATT_NomImage);
				mWD_IMG_Vignette.initialiserObjet();
				super.ajouterChamp("IMG_Vignette",mWD_IMG_Vignette);
				creerAttributAuto();
			}

			/**
			 * Returning true keeps the repeater in multi-column mode, matching the gallery cell
			 * layout configured above.
			 */
			@Override
			protected boolean isModeMultiColonne()
			{
				return true;
			}
		}
		/**
		 * Round floating button laid over the gallery; activerEcoute is empty and this class
		 * defines no click code, so pressing it runs nothing defined here.
		 */
		class GWDBTN_Flottant_Photo1 extends WDBouton
		{
			@Override
			public void activerEcoute()
			{
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Photos_Album2.this.getWDFenetreThis());
				super.setQuid(2602439324854867903L);
				super.setChecksum("932779942");
				super.setNom("BTN_Flottant_Photo1");
				super.setType(4);
				super.setBulle("");
				super.setLibelle("");
				super.setMenuContextuelSysteme();
				super.setNote("", "");
				super.setCurseurSouris(0);
				super.setNavigable(true);
				super.setEtatInitial(0);
				// x 257 plus width 54 gives 311, the supercontrol's width, so the button sits
				// flush with its right edge at the top.
				super.setPositionInitiale(257,0);
				super.setTailleInitiale(54,54);
				super.setPlan(0);
				super.setImageEtat(5);
				super.setImageFondEtat(1);
				super.setTailleMin(0,0);
				super.setTailleMax(134217727,134217727);
				super.setVisibleInitial(true);
				// Altitude 2, one above the repeater and thumbnail at 1, placing the button in a
				// higher layer than the gallery.
				super.setAltitude(2);
				super.setAncrageInitial(4,1000,1000,1000,1000,0,false);
				super.setNumTab(1);
				super.setLettreAppel(65535);
				super.setTypeBouton(0);
				super.setTypeActionPredefinie(0);
				super.setBoutonOnOff(false);
				super.setTauxParallaxe(1000,0,false);
				super.setLibelleVAlign(1);
				super.setLibelleHAlign(5);
				super.setPresenceLibelle(false);
				super.setImage("C:\\Mes Projets Mobile\\Exemple-Projet\\camera@dpi1x.png?E5",0,1,5,null,null,null);
				super.setOpacite(100);
				super.setStyleLibelleRepos(16777215, creerPolice_GEN("Roboto",-8,2,0,1,0), 0, 8421504);
				super.setStyleLibelleSurvol(16777215, creerPolice_GEN("Roboto",-8,2,0,1,0), 0, 8421504);
				super.setStyleLibelleEnfonce(14851328, creerPolice_GEN("Roboto",-8,2,0,1,0), 0, 8421504);
				// All four frames use the same shadow. Rest and greyed share one set of colours,
				// and hover and pressed share another, so the states differ only in these colour
				// arguments and in the pressed label colour.
				super.setCadreRepos(WDCadreFactory.creerCadre_GEN(31,237,109,237,2,2,1,1,0,WDShadowFactory.creerOmbre_GEN(0,4,0,45,4)));
				super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(31,204,76,204,2,2,1,1,0,WDShadowFactory.creerOmbre_GEN(0,4,0,45,4)));
				super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(31,204,76,204,2,2,1,1,0,WDShadowFactory.creerOmbre_GEN(0,4,0,45,4)));
				super.setCadreGrise(WDCadreFactory.creerCadre_GEN(31,237,109,237,2,2,1,1,0,WDShadowFactory.creerOmbre_GEN(0,4,0,45,4)));
				super.setImageFond9Images(new int[]{1,4,1,2,2,2,1,4,1},10,10,8,8);
				super.setImageFond("",1,0,1,1);
				super.setParamAnimationChamp(41,32,300);
				super.setParamAnimationChamp(42,1,200);
				super.setMarges(3,3,2);
				activerEcoute();
				super.terminerInitialisation();
			}
		}
		/**
		 * One gallery entry: a path in sChemin and a caption in sLegende, both Unicode strings.
		 * gtabImages holds these; fWD_chargePlusImages loads a bitmap from sChemin and passes
		 * sLegende as the row's second value.
		 */
		class GWDCSTImage extends WDStructure
		{
			public WDObjet mWD_sChemin = new WDChaineU();
			public WDObjet mWD_sLegende = new WDChaineU();

			@Override
			public fr.pcsoft.wdjava.core.application.WDProjet getProjet()
			{
				return GWDPTechnisol_Commerciaux.getInstance();
			}

			@Override
			public fr.pcsoft.wdjava.core.application.IWDEnsembleElement getEnsemble()
			{
				return GWDPTechnisol_Commerciaux.getInstance();
			}

			/**
			 * Name lookup matches only the exact lowercase strings schemin and slegende; any other
			 * name, including other casings, falls through to the base class.
			 */
			@Override
			protected WDObjet getMembreByName(String _strNomMembre)
			{
				if(_strNomMembre.equals("schemin"))
				{
					return mWD_sChemin;
				}
				else if(_strNomMembre.equals("slegende"))
				{
					return mWD_sLegende;
				}
				return super.getMembreByName(_strNomMembre);
			}

			/**
			 * Own members take indexes 0 and 1, and higher indexes are shifted down by two for the
			 * base class, so index 3 becomes base index 1; the result is false only when that base
			 * lookup fails.
			 */
			@Override
			protected boolean getMembreByIndex(int _nIndex,WDClasse.Membre _membre)
			{
				boolean bSuccess = true;
				switch(_nIndex)
				{
					case 0:
					{
						_membre.m_refMembre = mWD_sChemin;
						// m_strNomMembre holds the Java field name, while m_strNomMembreWL holds
						// the member's other name, which for index 1 keeps its accent.
						_membre.m_strNomMembre = "mWD_sChemin";
						_membre.m_bStatique = false;
						_membre.m_strNomMembreWL = "sChemin";
						_membre.m_bSerialisable = true;
						_membre.m_strNomSerialisation = null;
						_membre.m_strMapping = null;
						_membre.m_nOptCopie = 0;
						_membre.m_nOptCopieEltTableau = 0;
						_membre.m_bAssocie = false;
						_membre.m_bCleUnique = false;
						break;
					}
					case 1:
					{
						_membre.m_refMembre = mWD_sLegende;
						_membre.m_strNomMembre = "mWD_sLegende";
						_membre.m_bStatique = false;
						_membre.m_strNomMembreWL = "sLégende";
						_membre.m_bSerialisable = true;
						_membre.m_strNomSerialisation = null;
						_membre.m_strMapping = null;
						_membre.m_nOptCopie = 0;
						_membre.m_nOptCopieEltTableau = 0;
						_membre.m_bAssocie = false;
						_membre.m_bCleUnique = false;
						break;
					}
					default:
						bSuccess = super.getMembreByIndex(_nIndex - 2,_membre);
				}
				return bSuccess;
			}

			@Override
			public int getModeContexteHF()
			{
				return 1;
			}


		}
		public GWDZR_GalerieColonne mWD_ZR_GalerieColonne = new GWDZR_GalerieColonne();
		public GWDBTN_Flottant_Photo1 mWD_BTN_Flottant_Photo1 = new GWDBTN_Flottant_Photo1();
		/**
		 * Unallocated placeholder until declarerGlobale assigns a real array; init and
		 * fWD_chargePlusImages both need that assignment to have happened.
		 */
		public WDObjet vWD_gtabImages = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;

		@Override
		public void activerEcoute()
		{
		}

		// Adds up to 7 more images from gtabImages to the gallery, shrinking the large ones
		public void fWD_chargePlusImages()
		{
			// initExecProcLocale opens a local procedure context and the finally block closes it
			// with finExecProcLocale, so every exit, including a caught error, keeps the pair
			// balanced.
			initExecProcLocale("ChargePlusImages");
			try
			{
				WDObjet vWD_NombreElementsDejaPresent = new WDEntier4();
				try
				{
					// N is the repeater's current row count. Entries 1 to N of gtabImages are
					// treated as already shown, so loading resumes at entry N+1.
					vWD_NombreElementsDejaPresent.setValeur(mWD_SC_Galerie.mWD_ZR_GalerieColonne.getProp(EWDPropriete.PROP_OCCURRENCE));
					// The count to add is min(7, size - N). With the 24 entries from init, N of 0
					// gives 7, then 7 and 7, and N of 21 gives 3; at 24 the count is 0. If the
					// repeater holds more rows than the array, the count is negative; in either
					// case the loop does not run.
					WDReel vWD_NbElementsAjout = new WDReel(WDAPINum.min(new WDObjet[]{
									new WDEntier4(7),
									mWD_SC_Galerie.vWD_gtabImages.getProp(EWDPropriete.PROP_OCCURRENCE).opMoins(vWD_NombreElementsDejaPresent)}));
					// Real counter starting at 1 and compared with <=, so a positive count gives
					// exactly that many passes.
					WDObjet vWD_i = new WDReel(1);
					while(vWD_i.opInfEgal(vWD_NbElementsAjout))
					{
						WDObjet vWD_BitmapImage = WDVarNonAllouee.ref;
						// A fresh image instance on each pass, so every row gets its own bitmap
						// object instead of sharing one.
						vWD_BitmapImage = new WDInstance(new WDImage());
						// Reads sChemin of entry i + N; for example, the second pass of a call
						// made with 7 rows present loads entry 9.
						vWD_BitmapImage.setValeur(
							fr.pcsoft.wdjava.api.WDAPIDessin.dChargeImage(
							mWD_SC_Galerie.vWD_gtabImages.get(vWD_i.opPlus(vWD_NombreElementsDejaPresent))
							.checkType(GWDCSTImage.class).mWD_sChemin
							));
						// When ErreurDetectee is set, the row is skipped but i still advances, so
						// the failed entry is not retried within this call.
						if(!WDObjet.ErreurDetectee.getBoolean())
						{
							// Only bitmaps wider than twice the thumbnail width are resized. With
							// the initial width of 129, a 300-wide image exceeds 258 and is
							// redrawn at the thumbnail's width and height, while a 250-wide one is
							// kept as loaded.
							if(vWD_BitmapImage.getProp(EWDPropriete.PROP_LARGEUR).opSup(mWD_SC_Galerie.mWD_ZR_GalerieColonne.mWD_IMG_Vignette.getProp(EWDPropriete.PROP_LARGEUR).opMult(2)))
							{
								fr.pcsoft.wdjava.api.WDAPIDessin.dRedimensionne(
									vWD_BitmapImage,
									mWD_SC_Galerie.mWD_ZR_GalerieColonne.mWD_IMG_Vignette.getProp(EWDPropriete.PROP_LARGEUR).getInt(),
									mWD_SC_Galerie.mWD_ZR_GalerieColonne.mWD_IMG_Vignette.getProp(EWDPropriete.PROP_HAUTEUR).getInt(),
									7);
							}
							// The row receives the bitmap and the caption of the same entry, read
							// again at index i + N.
							fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_SC_Galerie.mWD_ZR_GalerieColonne,new WDObjet[]{
										vWD_BitmapImage,
												mWD_SC_Galerie.vWD_gtabImages.get(vWD_i.opPlus(vWD_NombreElementsDejaPresent)).checkType(GWDCSTImage.class).mWD_sLegende}
										);
						}
						vWD_i.opInc();
					}
				}
				catch(WDErreurNonFatale e)
				{
					e.catch_GEN();
				}
				catch(fr.pcsoft.wdjava.core.erreur.WDException e)
				{
					e.catch_GEN();
				}
			}
			finally
			{
				finExecProcLocale();
			}
		}

		@Override
		public void init()
		{
			super.init();
			try
			{
				// Each WDSerie gives a path and then a caption, matching the member order sChemin,
				// sLégende that getMembreByIndex reports; the file in this first entry is used
				// again in the eighth entry with another caption.
				fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(vWD_gtabImages,new WDSerie(new WDObjet[]{
							new WDChaineU("CM/temp/galerie/paysages/CM_italian-landscape-mountains-nature.jpg"),
									new WDChaineU("Grèce")}
							));
				fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(vWD_gtabImages,new WDSerie(new WDObjet[]{
							new WDChaineU("CM/temp/galerie/paysages/CM_mt-fuji-sea-of-clouds-sunrise-46253.jpeg"),
									new WDChaineU("Danemark")}
							));
				fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(vWD_gtabImages,new WDSerie(new WDObjet[]{
							new WDChaineU("CM/temp/galerie/paysages/CM_pexels-photo-1005417.jpeg"),
									new WDChaineU("Inde")}
							));
				fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(vWD_gtabImages,new WDSerie(new WDObjet[]{
							new WDChaineU("CM/temp/galerie/paysages/CM_pexels-photo-167699.jpeg"),
									new WDChaineU("Saint-Siège")}
							));
				fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(vWD_gtabImages,new WDSerie(new WDObjet[]{
							new WDChaineU("CM/temp/galerie/paysages/CM_pexels-photo-213875.jpeg"),
									new WDChaineU("Sahara occidental")}
							));
				fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(vWD_gtabImages,new WDSerie(new WDObjet[]{
							new WDChaineU("CM/temp/galerie/paysages/CM_pexels-photo-254770.jpeg"),
									new WDChaineU("Polynésie française")}
							));
				fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(vWD_gtabImages,new WDSerie(new WDObjet[]{
							new WDChaineU("CM/temp/galerie/paysages/CM_pexels-photo-296559.jpeg"),
									new WDChaineU("Congo")}
							));
				fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(vWD_gtabImages,new WDSerie(new WDObjet[]{
							new WDChaineU("CM/temp/galerie/paysages/CM_italian-landscape-mountains-nature.jpg"),
									new WDChaineU("Lesotho")}
							));
				fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(vWD_gtabImages,new WDSerie(new WDObjet[]{
							new WDChaineU("CM/temp/galerie/paysages/CM_pexels-photo-326235.jpeg"),
									new WDChaineU("Palestine (Etat de)")}
							));
				fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(vWD_gtabImages,new WDSerie(new WDObjet[]{
							new WDChaineU("CM/temp/galerie/paysages/CM_pexels-photo-347145.jpeg"),
									new WDChaineU("Kazakhstan")}
							));
				fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(vWD_gtabImages,new WDSerie(new WDObjet[]{
							new WDChaineU("CM/temp/galerie/paysages/CM_pexels-photo-351448.jpeg"),
									new WDChaineU("Saint-Martin (partie néerlandaise)")}
							));
				fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(vWD_gtabImages,new WDSerie(new WDObjet[]{
							new WDChaineU("CM/temp/galerie/paysages/CM_pexels-photo-355482.jpeg"),
									new WDChaineU("Pakistan")}
							));
				fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(vWD_gtabImages,new WDSerie(new WDObjet[]{
							new WDChaineU("CM/temp/galerie/paysages/CM_pexels-photo-395196.jpeg"),
									new WDChaineU("Costa Rica")}
							));
				fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(vWD_gtabImages,new WDSerie(new WDObjet[]{
							new WDChaineU("CM/temp/galerie/paysages/CM_pexels-photo-414199.jpeg"),
									new WDChaineU("Côte d'Ivoire")}
							));
				fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(vWD_gtabImages,new WDSerie(new WDObjet[]{
							new WDChaineU("CM/temp/galerie/paysages/CM_pexels-photo-417222.jpeg"),
									new WDChaineU("Iran")}
							));
				fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(vWD_gtabImages,new WDSerie(new WDObjet[]{
							new WDChaineU("CM/temp/galerie/paysages/CM_pexels-photo-442559.jpeg"),
									new WDChaineU("Congo (République démocratique du)")}
							));
				fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(vWD_gtabImages,new WDSerie(new WDObjet[]{
							new WDChaineU("CM/temp/galerie/paysages/CM_pexels-photo-516871.jpeg"),
									new WDChaineU("Malawi")}
							));
				fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(vWD_gtabImages,new WDSerie(new WDObjet[]{
							new WDChaineU("CM/temp/galerie/paysages/CM_pexels-photo-540518.jpeg"),
									new WDChaineU("Micronésie (États fédérés de)")}
							));
				fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(vWD_gtabImages,new WDSerie(new WDObjet[]{
							new WDChaineU("CM/temp/galerie/paysages/CM_pexels-photo-634791.jpeg"),
									new WDChaineU("Irak")}
							));
				fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(vWD_gtabImages,new WDSerie(new WDObjet[]{
							new WDChaineU("CM/temp/galerie/paysages/CM_pexels-photo-70219.jpeg"),
									new WDChaineU("Cook (Iles)")}
							));
				fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(vWD_gtabImages,new WDSerie(new WDObjet[]{
							new WDChaineU("CM/temp/galerie/paysages/CM_pexels-photo-730981.jpeg"),
									new WDChaineU("Ghana")}
							));
				fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(vWD_gtabImages,new WDSerie(new WDObjet[]{
							new WDChaineU("CM/temp/galerie/paysages/CM_pexels-photo-772803.jpeg"),
									new WDChaineU("Macédoine (ex-République yougoslave de)")}
							));
				fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(vWD_gtabImages,new WDSerie(new WDObjet[]{
							new WDChaineU("CM/temp/galerie/paysages/CM_pexels-photo-897717.jpeg"),
									new WDChaineU("Mauritanie")}
							));
				fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(vWD_gtabImages,new WDSerie(new WDObjet[]{
							new WDChaineU("CM/temp/galerie/paysages/CM_waterfall-scotland-isle-of-skye-lake-45880.jpeg"),
									new WDChaineU("Liechtenstein")}
							));

				// Shows the first batch of up to 7 entries; later batches come through
				// chargementElementSupp, which calls this same procedure.
				fWD_chargePlusImages();
			}
			catch(WDErreurNonFatale e)
			{
				e.catch_GEN();
			}
			catch(fr.pcsoft.wdjava.core.erreur.WDException e)
			{
				e.catch_GEN();
			}
		}

		@Override
		public void initialiserObjet()
		{
			// Places the supercontrol at (5,4) with size 311 by 403, then sets up its children
			// through initialiserSousObjets before terminerInitialisation.
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Photos_Album2.this.getWDFenetreThis());
			super.setQuid(2602439324854540223L);
			super.setChecksum("932468678");
			super.setNom("SC_Galerie");
			super.setType(40);
			super.setBulle("");
			super.setMenuContextuelSysteme();
			super.setNote("", "");
			super.setNumTab(1);
			super.setEtatInitial(0);
			super.setPositionInitiale(5,4);
			super.setTailleInitiale(311,403);
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(10,1000,1000,1000,1000,0,false);
			super.setPersistant(false);
			super.setTailleUtile(311,403);
			super.setTauxParallaxe(0,0,false);
			super.setCouleurTexteAutomatique(-16777215);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,13947600,5526096,-1,2,2,0,1,0,null),0,0,0,0);
			activerEcoute();
			initialiserSousObjets();
			super.terminerInitialisation();
		}


		@Override
		public void initialiserSousObjets()
		{
			// The repeater is initialised and added before the button, and each child is added
			// under its own name.
			super.initialiserSousObjets();
			mWD_ZR_GalerieColonne.initialiserObjet();
			super.ajouter("ZR_GalerieColonne",mWD_ZR_GalerieColonne);
			mWD_BTN_Flottant_Photo1.initialiserObjet();
			super.ajouter("BTN_Flottant_Photo1",mWD_BTN_Flottant_Photo1);
		}

		@Override
		public void declarerGlobale()
		{
			try
			{
				// The assignment inside this call replaces the unallocated placeholder with the
				// array, and the allocator creates a GWDCSTImage for each new element; the array
				// is then registered as a global named gtabImages.
				super.ajouterVariableGlobale("gtabImages",vWD_gtabImages=new WDTableauSimple(1,new int[]{0},0,new IWDAllocateur()
				{
					@Override
					public WDObjet creerInstance()
					{
						return new GWDCSTImage();
					}

					@Override
					public Class getClasseWD()
					{
						return GWDCSTImage.class;
					}

					@Override
					public int getTypeWL()
					{
						return 36;
					}

					@Override
					public boolean isDynamique()
					{
						return false;
					}
				},0));
			}
			catch(WDErreurNonFatale e)
			{
				e.catch_GEN();
			}
			catch(fr.pcsoft.wdjava.core.erreur.WDException e)
			{
				e.catch_GEN();
			}
		}

	}
	class GWDACTB_ActionBar extends WDActionBar
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Photos_Album2.this.getWDFenetreThis());
			// Action bar configured entirely here; the window adds it after the supercontrol.
			super.setNom("ACTB_ActionBar");
			super.setNote("", "");
			super.setParamBoutonGauche(true,1,"","");
			super.setParamBoutonDroit(false,0,"","");
			super.setStyleActionBar(16777215,14785536,true,true);
			super.setImageFond("");
			super.setStyleBarreNavigation(-16777215, 8421504);
			super.setHauteurBarre(56);
			super.terminerInitialisation();
		}


		@Override
		public boolean isBarrePersonnalisee()
		{
			return false;
		}
	}

	/**
	 * Prospect id taken from the window's first parameter in declarerGlobale, or null when none is
	 * given; both reload paths pass it as the query's second parameter.
	 */
	public WDObjet vWD_gVarProsPectId = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
	/**
	 * Null until creerChamps runs; initialiserObjet, init and both reload paths dereference it.
	 */
	public GWDSC_Galerie mWD_SC_Galerie;
	public GWDACTB_ActionBar mWD_ACTB_ActionBar;

	/**
	 * Activity tied to this window: getFenetre returns the instance held in the project's
	 * mWD_FEN_Photos_Album2 field, not a new window.
	 */
	public static class WDActiviteFenetre extends fr.pcsoft.wdjava.ui.activite.WDActivite
	{
		@Override
		protected fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre getFenetre()
		{
			return GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Photos_Album2;
		}
	}

	@Override
	public void activerEcoute()
	{
	}

	@Override
	protected void creerChamps()
	{
		// Only constructs the two children; their configuration waits for initialiserObjet.
		mWD_SC_Galerie = new GWDSC_Galerie();
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
	}

	@Override
	public void initialiserObjet()
	{
		super.setQuid(3445523116788454597L);
		super.setChecksum("832996931");
		super.setNom("FEN_Photos_Album2");
		super.setType(1);
		super.setBulle("");
		super.setMenuContextuelSysteme();
		super.setCurseurSouris(0);
		super.setNote("", "");
		super.setCouleur(0);
		super.setCouleurFond(16053492);
		super.setPositionInitiale(0,0);
		// 320 by 407 holds the supercontrol placed at (5,4) with size 311 by 403, which ends at x
		// 316 and y 407.
		super.setTailleInitiale(320,407);
		super.setTitre("Photos");
		super.setTailleMin(-1,-1);
		super.setTailleMax(20000,20000);
		super.setVisibleInitial(true);
		super.setPositionFenetre(1);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("",1,0,1);
		super.setCouleurTexteAutomatique(-201326592);
		super.setCouleurBarreSysteme(-16777215);
		super.setCopieEcranAutorisee(true);
		activerEcoute();
		// Both children must already exist from creerChamps; the supercontrol is initialised and
		// added before the action bar.
		mWD_SC_Galerie.initialiserObjet();
		super.ajouter("SC_Galerie",mWD_SC_Galerie);
		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);
		super.terminerInitialisation();
	}



	public void fWD_proc_Affiche_Detail( fr.pcsoft.wdjava.core.WDObjet param_vWD_CurId)
	{
		// Rebuilds the gallery for one prospect: it clears every row, runs req_prospect_detail
		// with NULL and the id as parameters, then walks the result from first to last record.
		initExecProcLocale("Proc_Affiche_Detail");
		try
		{
			fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_SC_Galerie.mWD_ZR_GalerieColonne);
			fr.pcsoft.wdjava.api.WDAPIHF.hExecuteRequete(fr.pcsoft.wdjava.api.WDAPIHF.getRequeteSansCasseNiAccent("req_prospect_detail"),new WDEntier4(0),new WDObjet[]{fr.pcsoft.wdjava.core.WDObjet.NULL,param_vWD_CurId});
			fr.pcsoft.wdjava.api.WDAPIHF.hLitPremier(fr.pcsoft.wdjava.api.WDAPIHF.getRequeteSansCasseNiAccent("req_prospect_detail"));
			// hTrouve after hLitPremier tells whether the result holds any record; with none, no
			// row is added and the repeater stays empty.
			if(fr.pcsoft.wdjava.api.WDAPIHF.hTrouve(fr.pcsoft.wdjava.api.WDAPIHF.getRequeteSansCasseNiAccent("req_prospect_detail")).opEgal(true,0))
			{
				// Loops until hEnDehors reports the cursor past the end; the hLitSuivant call at
				// the bottom moves the cursor, and without it the loop would never end.
				while(!fr.pcsoft.wdjava.api.WDAPIHF.hEnDehors(fr.pcsoft.wdjava.api.WDAPIHF.getRequeteSansCasseNiAccent("req_prospect_detail")).getBoolean())
				{
					// Each row receives the photo, nom and idprospect_detail values of the current
					// record, in that order.
					fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_SC_Galerie.mWD_ZR_GalerieColonne,new WDObjet[]{
								fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("req_prospect_detail").getRubriqueSansCasseNiAccent("photo"),
										fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("req_prospect_detail").getRubriqueSansCasseNiAccent("nom"),
										fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("req_prospect_detail").getRubriqueSansCasseNiAccent("idprospect_detail")}
									);
					fr.pcsoft.wdjava.api.WDAPIHF.hLitSuivant(fr.pcsoft.wdjava.api.WDAPIHF.getRequeteSansCasseNiAccent("req_prospect_detail"));
				}
			}
			// Clears the repeater selection whether or not any record was found.
			fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeSelectMoins(mWD_SC_Galerie.mWD_ZR_GalerieColonne);
		}
		catch(WDErreurNonFatale e)
		{
			e.catch_GEN();
		}
		catch(fr.pcsoft.wdjava.core.erreur.WDException e)
		{
			e.catch_GEN();
		}
		finally
		{
			finExecProcLocale();
		}
	}

	@Override
	public void declarerGlobale( fr.pcsoft.wdjava.core.WDObjet[] _tWD_Parametres)
	{
		// gVarProsPectId becomes the first parameter when the array is non-null and non-empty,
		// otherwise null; further parameters are not read, and the value is then registered as a
		// window global.
		super.declarerGlobale(_tWD_Parametres,1,1);
		if((_tWD_Parametres!=null?_tWD_Parametres.length:0)>0)
		{
			vWD_gVarProsPectId = _tWD_Parametres[0];
		}
		else
		{
			vWD_gVarProsPectId = null;
		}
		super.ajouterVariableGlobale("gVarProsPectId",vWD_gVarProsPectId);
	}

	@Override
	public boolean isAvecAscenseurAuto()
	{
		return false;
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
	public fr.pcsoft.wdjava.core.application.WDProjet getProjet()
	{
		return GWDPTechnisol_Commerciaux.getInstance();
	}

	@Override
	public fr.pcsoft.wdjava.core.application.IWDEnsembleElement getEnsemble()
	{
		return GWDPTechnisol_Commerciaux.getInstance();
	}

	@Override
	public String getNomGabarit()
	{
		return "210 GENFLAT#WM";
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
	public int getModeContexteHF()
	{
		return 1;
	}

	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	@Override
	public void init()
	{
		// The window opens on the prospect's photos.
		super.init();
		try
		{
			// After super.init, loads the rows for gVarProsPectId; a caught error goes to
			// catch_GEN and init returns normally.
			fWD_proc_Affiche_Detail(vWD_gVarProsPectId);
		}
		catch(WDErreurNonFatale e)
		{
			e.catch_GEN();
		}
		catch(fr.pcsoft.wdjava.core.erreur.WDException e)
		{
			e.catch_GEN();
		}
	}

	@Override
	public void fermetureFenetreFille()
	{
		// Reloads the gallery with the same query steps as fWD_proc_Affiche_Detail, using
		// gVarProsPectId; unlike that procedure, it clears the selection only when the query found
		// a record.
		super.fermetureFenetreFille();
		try
		{
			fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_SC_Galerie.mWD_ZR_GalerieColonne);
			fr.pcsoft.wdjava.api.WDAPIHF.hExecuteRequete(fr.pcsoft.wdjava.api.WDAPIHF.getRequeteSansCasseNiAccent("req_prospect_detail"),new WDEntier4(0),new WDObjet[]{fr.pcsoft.wdjava.core.WDObjet.NULL,vWD_gVarProsPectId});
			fr.pcsoft.wdjava.api.WDAPIHF.hLitPremier(fr.pcsoft.wdjava.api.WDAPIHF.getRequeteSansCasseNiAccent("req_prospect_detail"));
			if(fr.pcsoft.wdjava.api.WDAPIHF.hTrouve(fr.pcsoft.wdjava.api.WDAPIHF.getRequeteSansCasseNiAccent("req_prospect_detail")).opEgal(true,0))
			{
				while(!fr.pcsoft.wdjava.api.WDAPIHF.hEnDehors(fr.pcsoft.wdjava.api.WDAPIHF.getRequeteSansCasseNiAccent("req_prospect_detail")).getBoolean())
				{
					fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_SC_Galerie.mWD_ZR_GalerieColonne,new WDObjet[]{
								fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("req_prospect_detail").getRubriqueSansCasseNiAccent("photo"),
										fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("req_prospect_detail").getRubriqueSansCasseNiAccent("nom"),
										fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("req_prospect_detail").getRubriqueSansCasseNiAccent("idprospect_detail")}
									);
					fr.pcsoft.wdjava.api.WDAPIHF.hLitSuivant(fr.pcsoft.wdjava.api.WDAPIHF.getRequeteSansCasseNiAccent("req_prospect_detail"));
				}
				fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeSelectMoins(mWD_SC_Galerie.mWD_ZR_GalerieColonne);
			}
		}
		catch(WDErreurNonFatale e)
		{
			e.catch_GEN();
		}
		catch(fr.pcsoft.wdjava.core.erreur.WDException e)
		{
			e.catch_GEN();
		}
	}
}
