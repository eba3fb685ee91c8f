/*
 * Shows the current user's call follow-up records as rows of a repeated zone. Each row holds a
 * hidden id, the client name, the creation date, its time part, the city, and a green or red
 * picture chosen by how old the creation date is. Every fill runs query req_appel_suivi_cherche
 * with three parameters: NULL, the project's user id, and 0 or 1. It walks the result from first
 * to last, adds one row per record, and then clears the zone selection. That same refill appears
 * four times: on opening, after a row's detail window closes without returning "ERREUR", on
 * pull-to-refresh, and from the Voir Archivés menu option, which alone passes 1.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.database.hf.requete.WDRequete;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.slidingmenu.WDSlidingMenu;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;
import fr.pcsoft.wdjava.ui.menu.WDMenuPrincipal;
import fr.pcsoft.wdjava.ui.menu.WDOptionMenu;

/**
 * Window holding the repeated zone, an action bar, a left sliding menu and a main menu.
 * creerChamps instantiates the four parts and initialiserObjet configures and registers them in
 * that order.
 */
public class GWDFFEN_Appel_Suivi extends WDFenetre {

	/**
	 * Repeated zone whose attributes bind row values to the value property of the row's controls.
	 * Its selection handler and pull-to-refresh handler both rebuild the rows from the query.
	 */
	class GWDZR_Appel_Suivi extends WDZoneRepetee{		
		/**
		 * Binds the record id to the hidden LIB_ID control. selectionLigne passes this attribute
		 * to the detail window.
		 */
		class GWDATT_ID extends WDAttributZR{
			public void initialiserObjet(){
				super.initialiserObjet();
				super.setNom("ATT_ID");
				// mWD_LIB_ID already exists here, because the zone's field initializers ran at
				// construction, but it is only configured later in initialiserSousObjets.
				super.setChampAssocie(mWD_LIB_ID);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				// Calls the zone's own activerEcoute, which registers the row-selection listener,
				// not the attribute's.
				GWDZR_Appel_Suivi.this.activerEcoute();
				super.terminerInitialisation();
			}
		}
		
		class GWDATT_Client_Nom extends WDAttributZR{
			public void initialiserObjet(){
				super.initialiserObjet();
				super.setNom("ATT_Client_Nom");
				super.setChampAssocie(mWD_LIB_Client_Nom);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDZR_Appel_Suivi.this.activerEcoute();
				super.terminerInitialisation();
			}
		}
		
		class GWDATT_Date extends WDAttributZR{
			public void initialiserObjet(){
				super.initialiserObjet();
				super.setNom("ATT_Date");
				super.setChampAssocie(mWD_LIB_Date_Appel);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDZR_Appel_Suivi.this.activerEcoute();
				super.terminerInitialisation();
			}
		}

		/**
		 * Row control for the record id. It is never shown but is still filled so ATT_ID has a
		 * value to read.
		 */
		class GWDLIB_ID extends WDLibelle{
			public void initialiserObjet(){
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Appel_Suivi.this.getWDFenetreThis());
				super.setQuid(3170922639027814396L);
				super.setChecksum("830514859");
				super.setNom("LIB_ID");
				super.setType(3);
				super.setBulle("");
				super.setTypeSaisie(1);
				// Display mask of five groups of three digits, so ids up to fifteen digits fit.
				super.setMasqueSaisie(new WDChaineU("999 999 999 999 999"));
				super.setLibelle("");
				super.setNote("","");
				super.setCurseurSouris(0);
				super.setEtatInitial(0);
				super.setPositionInitiale(147,35);
				super.setTailleInitiale(23,19);
				super.setPlan(0);
				super.setCadrageHorizontal(2);
				super.setCadrageVertical(0);
				super.setTailleMin(0, 0);
				super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
				// Hidden from the start. Making it visible would put the raw id on every row.
				super.setVisibleInitial(false);
				super.setAltitude(3);
				super.setAncrageInitial(0,1000,1000,1000,1000,0, false);
				super.setEllipse(0);
				super.setTauxParallaxe(0, 0, false);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto",-8f, 2, 0, 1.0f, 0.0f),3, 0,0,0);
				super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 13947600, 5526096, -1, 2 , 2,0 , 1, 0, null),0, 0, 0, 0);
				super.setParamAnimationChamp(42,1,200);
				super.setMiseABlancSiZero(true);
				super.setOpacite(100);
				activerEcoute();
				super.terminerInitialisation();
			}

			public void activerEcoute(){
			}
		}
		
		/**
		 * Binds the time part of date_creation, which is the fifth value of each added row, to
		 * LIB_Heure.
		 */
		class GWDATT_Heure extends WDAttributZR{
			public void initialiserObjet(){
				super.initialiserObjet();
				super.setNom("ATT_Heure");
				super.setChampAssocie(mWD_LIB_Heure);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDZR_Appel_Suivi.this.activerEcoute();
				super.terminerInitialisation();
			}
		}
		
		/**
		 * Binds client_ville, the sixth and last value of each added row, to LIB_Ville.
		 */
		class GWDATT_Ville extends WDAttributZR{
			public void initialiserObjet(){
				super.initialiserObjet();
				super.setNom("ATT_Ville");
				super.setChampAssocie(mWD_LIB_Ville);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDZR_Appel_Suivi.this.activerEcoute();
				super.terminerInitialisation();
			}
		}
		
		/**
		 * Binds the picture path chosen by fWD_table_Couleur_Etat, the fourth value of each row,
		 * to IMG_Appel.
		 */
		class GWDATT_Image_Appel extends WDAttributZR{
			public void initialiserObjet(){
				super.initialiserObjet();
				super.setNom("ATT_Image_Appel");
				super.setChampAssocie(mWD_IMG_Appel);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDZR_Appel_Suivi.this.activerEcoute();
				super.terminerInitialisation();
			}
		}		
		
		/**
		 * Client name label placed at the top left of the row template, 162 wide.
		 */
		class GWDLIB_Client_Nom extends WDLibelle{
			public void initialiserObjet(){
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Appel_Suivi.this.getWDFenetreThis());
				super.setQuid(3170922153695021418L);
				super.setChecksum("829026216");
				super.setNom("LIB_Client_Nom");
				super.setType(3);
				super.setBulle("");
				super.setTypeSaisie(0);
				super.setMasqueSaisie(new WDChaineU("0"));
				super.setLibelle("Client");
				super.setNote("","");
				super.setCurseurSouris(0);
				super.setEtatInitial(0);
				super.setPositionInitiale(8,8);
				super.setTailleInitiale(162,19);
				super.setPlan(0);
				super.setCadrageHorizontal(0);
				super.setCadrageVertical(0);
				super.setTailleMin(0, 0);
				super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
				super.setVisibleInitial(true);
				super.setAltitude(1);
				super.setAncrageInitial(0,1000,1000,1000,1000,0, false);
				super.setEllipse(0);
				super.setTauxParallaxe(0, 0, false);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto",-8f, 2, 0, 1.0f, 0.0f),3, 0,0,0);
				super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 13947600, 5526096, -1, 2 , 2,0 , 1, 0, null),0, 0, 0, 0);
				super.setParamAnimationChamp(42,1,200);
				super.setMiseABlancSiZero(true);
				super.setOpacite(100);
				activerEcoute();
				super.terminerInitialisation();
			}

			public void activerEcoute(){
			}
		}		
		
		/**
		 * Row control for the creation date of the call.
		 */
		class GWDLIB_Date_Appel extends WDLibelle{
			public void initialiserObjet(){
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Appel_Suivi.this.getWDFenetreThis());
				super.setQuid(3170922291134530425L);
				super.setChecksum("829581783");
				super.setNom("LIB_Date_Appel");
				super.setType(3);
				super.setBulle("");
				super.setTypeSaisie(2);
				// The stored format keeps year, month, day, hours, minutes and seconds, while the
				// mask below displays only day/month/year. The time is shown separately by
				// LIB_Heure.
				super.setFormatMemorise("AAAAMMJJHHmmSS");
				super.setMasqueSaisie(new WDChaineU("JJ/MM/AAAA"));
				super.setLibelle("Date");
				super.setNote("","");
				super.setCurseurSouris(0);
				super.setEtatInitial(0);
				super.setPositionInitiale(8,43);
				super.setTailleInitiale(86,19);
				super.setPlan(0);
				super.setCadrageHorizontal(0);
				super.setCadrageVertical(1);
				super.setTailleMin(0, 0);
				super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
				super.setVisibleInitial(true);
				super.setAltitude(2);
				super.setAncrageInitial(0,1000,1000,1000,1000,0, false);
				super.setEllipse(0);
				super.setTauxParallaxe(0, 0, false);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto",-8f, 2, 0, 1.0f, 0.0f),3, 0,0,0);
				super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 13947600, 5526096, -1, 2 , 2,0 , 1, 0, null),0, 0, 0, 0);
				super.setParamAnimationChamp(42,1,200);
				super.setMiseABlancSiZero(true);
				super.setOpacite(100);
				activerEcoute();
				super.terminerInitialisation();
			}

			public void activerEcoute(){
			}
		}
		
		/**
		 * City label at x 178. With width 61 it ends at 239, just left of the picture at 247.
		 */
		class GWDLIB_Ville extends WDLibelle{
			public void initialiserObjet(){
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Appel_Suivi.this.getWDFenetreThis());
				super.setQuid(3175328055769479083L);
				super.setChecksum("898221326");
				super.setNom("LIB_Ville");
				super.setType(3);
				super.setBulle("");
				super.setTypeSaisie(0);
				super.setMasqueSaisie(new WDChaineU("0"));
				super.setLibelle("Ville");
				super.setNote("","");
				super.setCurseurSouris(0);
				super.setEtatInitial(0);
				super.setPositionInitiale(178,8);
				super.setTailleInitiale(61,19);
				super.setPlan(0);
				super.setCadrageHorizontal(0);
				super.setCadrageVertical(0);
				super.setTailleMin(0, 0);
				super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
				super.setVisibleInitial(true);
				super.setAltitude(6);
				super.setAncrageInitial(8,1000,1000,1000,1000,0, false);
				super.setEllipse(0);
				super.setTauxParallaxe(0, 0, false);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto",-8f, 2, 0, 1.0f, 0.0f),3, 0,0,0);
				super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 13947600, 5526096, -1, 2 , 2,0 , 1, 0, null),0, 0, 0, 0);
				super.setParamAnimationChamp(42,1,200);
				super.setMiseABlancSiZero(true);
				super.setOpacite(100);
				activerEcoute();
				super.terminerInitialisation();
			}

			public void activerEcoute(){
			}
		}		
		
		/**
		 * Row control for the time part of the creation date.
		 */
		class GWDLIB_Heure extends WDLibelle{
			public void initialiserObjet(){
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Appel_Suivi.this.getWDFenetreThis());
				super.setQuid(3175326642719339148L);
				super.setChecksum("892321446");
				super.setNom("LIB_Heure");
				super.setType(3);
				super.setBulle("");
				super.setTypeSaisie(3);
				// Stored as hours-minutes-seconds and displayed with colons by the mask on the
				// next line.
				super.setFormatMemorise("HHMMSS");
				super.setMasqueSaisie(new WDChaineU("HH:MM:SS"));
				super.setLibelle("Date");
				super.setNote("","");
				super.setCurseurSouris(0);
				super.setEtatInitial(0);
				super.setPositionInitiale(89,43);
				super.setTailleInitiale(86,19);
				super.setPlan(0);
				super.setCadrageHorizontal(2);
				super.setCadrageVertical(1);
				super.setTailleMin(0, 0);
				super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
				super.setVisibleInitial(true);
				super.setAltitude(5);
				super.setAncrageInitial(0,1000,1000,1000,1000,0, false);
				super.setEllipse(0);
				super.setTauxParallaxe(0, 0, false);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto",-8f, 2, 0, 1.0f, 0.0f),3, 0,0,0);
				super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 13947600, 5526096, -1, 2 , 2,0 , 1, 0, null),0, 0, 0, 0);
				super.setParamAnimationChamp(42,1,200);
				super.setMiseABlancSiZero(true);
				super.setOpacite(100);
				activerEcoute();
				super.terminerInitialisation();
			}

			public void activerEcoute(){
			}
		}
		
		/**
		 * Picture at the right of each row showing the green or red status image.
		 */
		class GWDIMG_Appel extends WDChampImage{
			public void initialiserObjet(){
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Appel_Suivi.this.getWDFenetreThis());
				super.setQuid(3170922776467848690L);
				super.setChecksum("831597993");
				super.setNom("IMG_Appel");
				super.setType(30001);
				super.setBulle("");
				super.setLibelle("");
				super.setMenuContextuelSysteme();
				super.setNote("","");
				super.setCurseurSouris(0);
				super.setNavigable(false);
				super.setEtatInitial(0);
				// At 247,8 with size 65x62 the picture ends at 312,70, inside the 320x78 row
				// template.
				super.setPositionInitiale(247,8);
				super.setTailleInitiale(65,62);
				super.setValeurInitiale("");
				super.setPlan(0);
				super.setTailleMin(0, 0);
				super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
				super.setVisibleInitial(true);
				super.setAltitude(4);
				super.setAncrageInitial(4,1000,1000,1000,1000,0, false);
				super.setTransparence(1);
				super.setParamImage(2097158,0,true,100);
				super.setSymetrie(0);
				super.setZoneClicage(true);
				super.setPCodeMultitouch(false);
				super.setChargementEnTacheDeFond(false);
				super.setOrientationExif(false);
				super.setParamAnimation(1,1,false,300,true,false);
				super.setAnimationInitiale(false);
				super.setTauxParallaxe(0, 0, false);
				super.setPresenceLibelle(false);
				super.setOpacite(100);
				super.setStyleLibelle(0, creerPolice_GEN("Roboto",-8f, 2, 0, 1.0f, 0.0f),-1,0,0);
				super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 2 , 2,0 , 1, 0, null),0, 0, 0, 0);
				super.setParamAnimationChamp(42,1,200);
				activerEcoute();
				super.terminerInitialisation();
			}

			/**
			 * Registers the click listener so that clicSurBoutonGauche runs on a tap.
			 */
			public void activerEcoute(){
				super.activerEcouteurClic();
			}
			public void clicSurBoutonGauche(){
				super.clicSurBoutonGauche();
				try{
					// Hands the click to WDAPIVM.executeTraitement with the zone and process
					// number 33. Both runtime error kinds are reported through catch_GEN and go no
					// further.
					WDAPIVM.executeTraitement(mWD_ZR_Appel_Suivi, 33);
				}	catch(WDErreurNonFatale e){
					e.catch_GEN();
				}	catch(WDException e){
					e.catch_GEN();
				}
			}
		}		
		

		/**
		 * Configures the zone, registers its selection listener, then builds attributes and row
		 * controls before finishing. initialiserSousObjets must run before terminerInitialisation
		 * so the zone is complete when it is finalized.
		 */
		public void initialiserObjet(){
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Appel_Suivi.this.getWDFenetreThis());
			// Row template of 320x78, repeated down a zone 320 wide and 407 high.
			// setParamAffichage below uses the same 320x78.
			super.setRectCompPrincipal(0,0,320,78);
			super.setQuid(3170921384892877657L);
			super.setChecksum("826040572");
			super.setNom("ZR_Appel_Suivi");
			super.setType(30);
			super.setBulle("");
			super.setLibelle("Zone répétée");
			super.setMenuContextuelSysteme();
			super.setNote("","");
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(0,0);
			super.setTailleInitiale(320,407);
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(10,1000,1000,1000,1000,0, false);
			super.setNumTab(1);
			super.setModeAscenseur(1, 1);
			super.setModeSelection(99);
			super.setSaisieEnCascade(false);
			super.setLettreAppel(65535);
			super.setEnregistrementSortieLigne(true);
			super.setPersistant(false);
			super.setParamAffichage(0,0,1,320,78);
			super.setBtnEnrouleDeroule(true);
			super.setScrollRapide(false,null);
			super.setDeplacementParDnd(0);
			super.setSwipe(0,"",false, false,"",false, false);
			super.setRecyclageChamp(true);
			super.setTauxParallaxe(0, 0, false);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(0, creerPolice_GEN("Roboto",-8f, 2, 0, 1.0f, 0.0f),-1,0,8421504);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 2 , 2,0 , 1, 0, null),0, 0, 0, 0);
			super.setStyleSeparateurVerticaux(false, -1);
			super.setStyleSeparateurHorizontaux(0, -1);
			super.setDessinerLigneVide(false);
			super.setPullToRefresh("",-1);
			super.setCouleurCellule(14931644, 15269887, 0, 14931644,-1);
			super.setImagePlusMoins("C:\\Mes Projets Mobile\\Exemple-Appli\\Gabarits\\WM\\210 GenFlat\\GenFlat_Break_Pict@dpi160.png?E2_4O");
			super.setParamAnimationChamp(42,1,200);
			activerEcoute();
			initialiserSousObjets();
			super.terminerInitialisation();
		}

		/**
		 * Registers the six attributes, then the six row controls, then automatic attributes.
		 */
		public void initialiserSousObjets(){
			super.initialiserSousObjets();
			// The attribute order here (ID, client name, date, picture, time, city) matches the
			// order of the six values every zoneRepeteeAjouteLigne call passes. Keep both in step
			// when adding or moving an attribute.
			mWD_ATT_ID.initialiserObjet();
			super.ajouterAttributZR(mWD_ATT_ID);
			mWD_ATT_Client_Nom.initialiserObjet();
			super.ajouterAttributZR(mWD_ATT_Client_Nom);
			mWD_ATT_Date.initialiserObjet();
			super.ajouterAttributZR(mWD_ATT_Date);
			mWD_ATT_Image_Appel.initialiserObjet();
			super.ajouterAttributZR(mWD_ATT_Image_Appel);
			mWD_ATT_Heure.initialiserObjet();
			super.ajouterAttributZR(mWD_ATT_Heure);
			mWD_ATT_Ville.initialiserObjet();
			super.ajouterAttributZR(mWD_ATT_Ville);	
			
			mWD_LIB_Client_Nom.initialiserObjet();
			super.ajouterChamp("LIB_Client_Nom",mWD_LIB_Client_Nom);
			mWD_LIB_Date_Appel.initialiserObjet();
			super.ajouterChamp("LIB_Date_Appel",mWD_LIB_Date_Appel);
			mWD_LIB_ID.initialiserObjet();
			super.ajouterChamp("LIB_ID",mWD_LIB_ID);
			mWD_IMG_Appel.initialiserObjet();
			super.ajouterChamp("IMG_Appel",mWD_IMG_Appel);
			mWD_LIB_Heure.initialiserObjet();
			super.ajouterChamp("LIB_Heure",mWD_LIB_Heure);
			mWD_LIB_Ville.initialiserObjet();
			super.ajouterChamp("LIB_Ville",mWD_LIB_Ville);
			
			// Runs last, after the named attributes and controls have been added.
			creerAttributAuto();
		}

		public void activerEcoute(){
			// Makes the runtime call selectionLigne when a row is chosen.
			super.activerEcouteurSelection();
		}
		/**
		 * All attribute and control objects are created with the zone, before any of their
		 * initialiserObjet methods run.
		 */
		public GWDATT_ID mWD_ATT_ID	= new GWDATT_ID();

		public GWDATT_Client_Nom mWD_ATT_Client_Nom	= new GWDATT_Client_Nom();

		public GWDATT_Date mWD_ATT_Date	= new GWDATT_Date();

		public GWDATT_Image_Appel mWD_ATT_Image_Appel	= new GWDATT_Image_Appel();

		public GWDATT_Heure mWD_ATT_Heure	= new GWDATT_Heure();

		public GWDATT_Ville mWD_ATT_Ville	= new GWDATT_Ville();

		public GWDLIB_Client_Nom mWD_LIB_Client_Nom	= new GWDLIB_Client_Nom();

		public GWDLIB_Date_Appel mWD_LIB_Date_Appel	= new GWDLIB_Date_Appel();

		public GWDLIB_ID mWD_LIB_ID	= new GWDLIB_ID();

		public GWDIMG_Appel mWD_IMG_Appel	= new GWDIMG_Appel();

		public GWDLIB_Heure mWD_LIB_Heure	= new GWDLIB_Heure();

		public GWDLIB_Ville mWD_LIB_Ville	= new GWDLIB_Ville();		

		/**
		 * On row selection, opens the detail window with the row's id and stores what it returns.
		 * Unless that value is "ERREUR", the rows are rebuilt with the third query parameter set
		 * to 0.
		 */
		public void selectionLigne(){
			super.selectionLigne();
			WDObjet retourDetail = new WDChaineU();
			WDObjet picto = new WDChaineU();
			try{
				// The detail window comes from the project singleton and receives ATT_ID as its
				// only parameter.
				retourDetail.setValeur(WDAPIFenetre.ouvre(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Appel_Detail, new WDObjet[] {mWD_ATT_ID}));
				// Recharge la liste seulement si la fiche détail n'a pas renvoyé "ERREUR"
				if (retourDetail.opDiff("ERREUR")){
					// Removes every row before refilling so records are not listed twice.
					WDAPIZoneRepetee.zoneRepeteeSupprimeTout(this);
					WDRequete requeteSansCasseNiAccent = WDAPIHF.getRequeteSansCasseNiAccent("req_appel_suivi_cherche");
					WDEntier4 modeExecution = new WDEntier4(0);
					// Parameters in query order: NULL first, then the global user id, then 0. The
					// menu option passes 1 as the third instead.
					WDObjet[] parametres = new WDObjet[3];
					parametres[0] = WDObjet.NULL;
					parametres[1] = GWDPTechnisol_Commerciaux.getInstance().vWD_gnVarUserID;
					parametres[2] = new WDEntier4(0);
					WDAPIHF.hExecuteRequete(requeteSansCasseNiAccent, modeExecution, parametres );
					// Positions on the first record. hTrouve then tells whether one exists, so an
					// empty result adds no rows but still clears the selection below.
					WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("req_appel_suivi_cherche"));
					if (WDAPIHF.hTrouve(WDAPIHF.getRequeteSansCasseNiAccent("req_appel_suivi_cherche")).opEgal(true, 0)){
						// Loops until the cursor leaves the result. With three records, it adds
						// rows 1, 2 and 3, and the third hLitSuivant puts it out of range.
						while (!WDAPIHF.hEnDehors(WDAPIHF.getRequeteSansCasseNiAccent("req_appel_suivi_cherche")).getBoolean() ){
							// fWD_table_Couleur_Etat returns "OK" for a creation date at most one
							// day before today, which selects the green picture. Anything else
							// gets red.
							if(fWD_table_Couleur_Etat((WDObjet) (WDAPIHF.getFichierSansCasseNiAccent("req_appel_suivi_cherche").getRubriqueSansCasseNiAccent("date_creation"))).opEgal("OK",0)){
								// Builds an absolute path by appending the file name to the
								// executable directory from fRepExe.
								picto.setValeur(((WDObjet) WDAPIFichier.fRepExe()).opPlus("\\picto_vert.png"));
							} else {
								picto.setValeur(((WDObjet) WDAPIFichier.fRepExe()).opPlus("\\picto_rouge.png"));
							}						
							// Six values in attribute order: id, client name, creation date,
							// picture path, time part of the creation date, city.
							WDAPIZoneRepetee.zoneRepeteeAjouteLigne(this, new WDObjet[] {(WDObjet) (WDAPIHF.getFichierSansCasseNiAccent("req_appel_suivi_cherche").getRubriqueSansCasseNiAccent("idappel_suivi")),(WDObjet) (WDAPIHF.getFichierSansCasseNiAccent("req_appel_suivi_cherche").getRubriqueSansCasseNiAccent("client_nom")),(WDObjet) (WDAPIHF.getFichierSansCasseNiAccent("req_appel_suivi_cherche").getRubriqueSansCasseNiAccent("date_creation")),picto,(WDObjet) (WDAPIHF.getFichierSansCasseNiAccent("req_appel_suivi_cherche").getRubriqueSansCasseNiAccent("date_creation").getProp(EWDPropriete.PROP_PARTIEHEURE)),(WDObjet) (WDAPIHF.getFichierSansCasseNiAccent("req_appel_suivi_cherche").getRubriqueSansCasseNiAccent("client_ville"))});
							// Advancing the cursor is what lets hEnDehors turn true. Without it
							// the loop would add the same record forever.
							WDAPIHF.hLitSuivant(WDAPIHF.getRequeteSansCasseNiAccent("req_appel_suivi_cherche"));
						}
					}
					// Leaves the rebuilt zone with no selected row.
					WDAPIZoneRepetee.zoneRepeteeSelectMoins(this);
				}
			} catch (WDErreurNonFatale e){
				e.catch_GEN();
				return;
			} catch (WDException e){
				e.catch_GEN();
				return;
			}
		}
		/**
		 * Pull-to-refresh handler rebuilding the list with the third parameter at 0, the same as
		 * on opening. It returns a WDVoid on success or the error's return value when an error is
		 * caught.
		 */
		public WDObjet raffraichissementPTR(){
			super.raffraichissementPTR();
			WDObjet picto = new WDChaineU();
			try{
				// Clearing first keeps a refresh from appending a second copy of every record.
				WDAPIZoneRepetee.zoneRepeteeSupprimeTout(this);
				WDRequete requeteSansCasseNiAccent = WDAPIHF.getRequeteSansCasseNiAccent("req_appel_suivi_cherche");
				WDEntier4 modeExecution = new WDEntier4(0);
				WDObjet[] parametres = new WDObjet[3];
				parametres[0] = WDObjet.NULL;
				parametres[1] = GWDPTechnisol_Commerciaux.getInstance().vWD_gnVarUserID;
				parametres[2] = new WDEntier4(0);
				WDAPIHF.hExecuteRequete(requeteSansCasseNiAccent, modeExecution, parametres );
				WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("req_appel_suivi_cherche"));
				if (WDAPIHF.hTrouve(WDAPIHF.getRequeteSansCasseNiAccent("req_appel_suivi_cherche")).opEgal(true, 0)){
					while (!WDAPIHF.hEnDehors(WDAPIHF.getRequeteSansCasseNiAccent("req_appel_suivi_cherche")).getBoolean() ){
						// The same status test as the other refills: "OK" gives the green picture,
						// anything else red.
						if(fWD_table_Couleur_Etat((WDObjet) (WDAPIHF.getFichierSansCasseNiAccent("req_appel_suivi_cherche").getRubriqueSansCasseNiAccent("date_creation"))).opEgal("OK",0)){
							picto.setValeur(((WDObjet) WDAPIFichier.fRepExe()).opPlus("\\picto_vert.png"));
						} else {
							picto.setValeur(((WDObjet) WDAPIFichier.fRepExe()).opPlus("\\picto_rouge.png"));
						}						
						WDAPIZoneRepetee.zoneRepeteeAjouteLigne(this, new WDObjet[] {(WDObjet) (WDAPIHF.getFichierSansCasseNiAccent("req_appel_suivi_cherche").getRubriqueSansCasseNiAccent("idappel_suivi")),(WDObjet) (WDAPIHF.getFichierSansCasseNiAccent("req_appel_suivi_cherche").getRubriqueSansCasseNiAccent("client_nom")),(WDObjet) (WDAPIHF.getFichierSansCasseNiAccent("req_appel_suivi_cherche").getRubriqueSansCasseNiAccent("date_creation")),picto,(WDObjet) (WDAPIHF.getFichierSansCasseNiAccent("req_appel_suivi_cherche").getRubriqueSansCasseNiAccent("date_creation").getProp(EWDPropriete.PROP_PARTIEHEURE)),(WDObjet) (WDAPIHF.getFichierSansCasseNiAccent("req_appel_suivi_cherche").getRubriqueSansCasseNiAccent("client_ville"))});
						WDAPIHF.hLitSuivant(WDAPIHF.getRequeteSansCasseNiAccent("req_appel_suivi_cherche"));
					}
				}
				// Refresh also ends with no row selected.
				WDAPIZoneRepetee.zoneRepeteeSelectMoins(this);
			} catch (WDErreurNonFatale e){
				e.catch_GEN();
				return e.getValeurRetour();
			} catch (WDException e){
				e.catch_GEN();
				return e.getValeurRetour();
			}
			return new WDVoid("raffraichissementPTR");
		}

	}	



	/**
	 * Action bar of the window, created in creerChamps and set up in initialiserObjet.
	 */
	public GWDACTB_ActionBar mWD_ACTB_ActionBar;

	class GWDACTB_ActionBar extends WDActionBar{

		public void initialiserObjet(){
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Appel_Suivi.this.getWDFenetreThis());
			super.setNom("ACTB_ActionBar");
			super.setNote("","");
			super.setParamBoutonGauche(true,3,"","");
			super.setParamBoutonDroit(false,0,"","");
			super.setStyleActionBar(16777215, 14785536, true, true);
			super.setImageFond("");
			super.setStyleBarreNavigation(-16777215, 8421504);
			// Bar height of 56.
			super.setHauteurBarre(56);
			super.terminerInitialisation();
		}


		/**
		 * Reports that the bar is not a customised one.
		 */
		public boolean isBarrePersonnalisee(){ return false; }
	}

	/**
	 * The repeated zone. The menu option and init address it through this field rather than
	 * through this.
	 */
	public GWDZR_Appel_Suivi mWD_ZR_Appel_Suivi;


	/**
	 * Returns "OK" when the creation date is at most one day before today, otherwise "ALERTE". For
	 * example, a call created yesterday gives a difference of 1 and returns "OK", while one
	 * created three days ago gives 3 and returns "ALERTE". A date later than today gives a
	 * negative difference and also returns "OK".
	 */
	public WDObjet fWD_table_Couleur_Etat(WDObjet _wd_paramdate_creation){
		initExecProcLocale("Table_Couleur_Etat");
		WDObjet wd_paramdate_creation = new WDDate();
		try{
			WDObjet wd_dayActu;
			// Copies the incoming value into a WDDate before comparing.
			wd_paramdate_creation.setValeur(_wd_paramdate_creation);
			wd_dayActu = new WDDate();
			wd_dayActu.setValeur(WDAPIDate.dateDuJour());
			// dateDifference counts from the creation date to today, so older calls give larger
			// numbers.
			if (WDAPIDate.dateDifference(wd_paramdate_creation, wd_dayActu).opInfEgal(1)){
				return new WDChaineU("OK");
			} else {
				return new WDChaineU("ALERTE");
			}
		}	catch(WDErreurNonFatale e){
			// On a runtime error the error's return value is returned instead of "OK" or "ALERTE".
			// Callers comparing to "OK" then choose the red picture.
			e.catch_GEN();
			return e.getValeurRetour();
		}	catch(WDException e){
			e.catch_GEN();
			return e.getValeurRetour();
		}
		finally{
			// Runs on every exit path, including both returns, so the procedure context opened at
			// the start is always closed.
			finExecProcLocale();
		}
	}

	/**
	 * Only enters and leaves the Sauve_Fiche procedure context; calling it has no other effect.
	 */
	public void fWD_sauve_Fiche(){
		initExecProcLocale("Sauve_Fiche");
		finExecProcLocale();
	}

	/**
	 * Left sliding menu whose content is the internal window FI_Menu.
	 */
	class GWDFEN_Appel_Suivi_LeftSliding extends WDSlidingMenu{

		public void initialiserObjet(){
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Appel_Suivi.this.getWDFenetreThis());
			super.setFenetreInterne("FI_Menu");
			super.setParamSlidingMenu(0,true,0);
			super.terminerInitialisation();
		}

	}

	public GWDFEN_Appel_Suivi_LeftSliding mWD_FEN_Appel_Suivi_LeftSliding;


	/**
	 * Main menu holding one option, shown in the action bar.
	 */
	class GWDM_Menu extends WDMenuPrincipal{

		public void initialiserObjet(){
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Appel_Suivi.this.getWDFenetreThis());
			super.setQuid(3024189436375393722L);
			super.setNom("_Menu");
			super.setType(40001);
			super.setStyleOptionRepos(-150994944, -16777215, GWDFFEN_Appel_Suivi.this.creerPolice_GEN("Tahoma",-11f, 2, 0, 1.0f, 0.0f));
			super.setStyleOptionSurvol(-150994944, -16777215, GWDFFEN_Appel_Suivi.this.creerPolice_GEN("Tahoma",-11f, 2, 0, 1.0f, 0.0f));
			// Calls the window's activerEcoute, not the menu's.
			GWDFFEN_Appel_Suivi.this.activerEcoute();
			// Builds and adds the single option after the menu styles are set.
			initialiserSousObjets();
		}

		public void initialiserSousObjets(){
			mWD_OPT_Voir_Archives.initialiserObjet();
			super.ajouterMenu(mWD_OPT_Voir_Archives);
		}

		/**
		 * Option labelled Voir Archivés. Choosing it rebuilds the zone with the third query
		 * parameter set to 1.
		 */
		class GWDMOPT_Voir_Archives extends WDOptionMenu{

			public GWDMOPT_Voir_Archives(boolean _spacement){
				// Passes the spacing flag from the caller along with true to the base option.
				super(_spacement,true);
			}
			public void initialiserObjet(){
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Appel_Suivi.this.getWDFenetreThis());
				super.setConteneurMenu(GWDM_Menu.this);
				super.setQuid(3170941786074269502L);
				super.setNom("OPT_Voir_Archivés");
				super.setType(40001);
				super.setLibelle("Voir Archivés");
				super.setEtat(0);
				super.setImage("");
				super.setVisibleInitial(true);
				super.setCochee(false);
				super.setNumero(1);
				// Shows the option in the action bar.
				super.setAffichageDansActionBar(true);
				super.setIconePredefinie(-1);
				activerEcoute();
			}

			public void activerEcoute(){
				// Makes the runtime call selectionOptionMenu when the option is chosen.
				super.activerEcouteurSelectionMenu();

			}
			/**
			 * Refills the outer window's zone with the third parameter at 1. Any later row
			 * selection, pull-to-refresh or reopening refills with 0, so the list returns to the
			 * default set. For example, choosing this option and then pulling to refresh shows the
			 * parameter-0 records again.
			 */
			public void selectionOptionMenu(){
				super.selectionOptionMenu();
				WDObjet picto = new WDChaineU();
				try{
					// Clears the zone first so the two result sets never mix in one list.
					WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_ZR_Appel_Suivi);
					WDRequete requeteSansCasseNiAccent = WDAPIHF.getRequeteSansCasseNiAccent("req_appel_suivi_cherche");
					WDEntier4 modeExecution = new WDEntier4(0);
					WDObjet[] parametres = new WDObjet[3];
					parametres[0] = WDObjet.NULL;
					parametres[1] = GWDPTechnisol_Commerciaux.getInstance().vWD_gnVarUserID;
					// This third parameter is the only difference from the other refills.
					parametres[2] = new WDEntier4(1);
					WDAPIHF.hExecuteRequete(requeteSansCasseNiAccent, modeExecution, parametres );
					WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("req_appel_suivi_cherche"));
					if (WDAPIHF.hTrouve(WDAPIHF.getRequeteSansCasseNiAccent("req_appel_suivi_cherche")).opEgal(true, 0)){
						while (!WDAPIHF.hEnDehors(WDAPIHF.getRequeteSansCasseNiAccent("req_appel_suivi_cherche")).getBoolean() ){
							if(fWD_table_Couleur_Etat((WDObjet) (WDAPIHF.getFichierSansCasseNiAccent("req_appel_suivi_cherche").getRubriqueSansCasseNiAccent("date_creation"))).opEgal("OK",0)){
								picto.setValeur(((WDObjet) WDAPIFichier.fRepExe()).opPlus("\\picto_vert.png"));
							} else {
								picto.setValeur(((WDObjet) WDAPIFichier.fRepExe()).opPlus("\\picto_rouge.png"));
							}							
							WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_ZR_Appel_Suivi, new WDObjet[] {(WDObjet) (WDAPIHF.getFichierSansCasseNiAccent("req_appel_suivi_cherche").getRubriqueSansCasseNiAccent("idappel_suivi")),(WDObjet) (WDAPIHF.getFichierSansCasseNiAccent("req_appel_suivi_cherche").getRubriqueSansCasseNiAccent("client_nom")),(WDObjet) (WDAPIHF.getFichierSansCasseNiAccent("req_appel_suivi_cherche").getRubriqueSansCasseNiAccent("date_creation")),picto,(WDObjet) (WDAPIHF.getFichierSansCasseNiAccent("req_appel_suivi_cherche").getRubriqueSansCasseNiAccent("date_creation").getProp(EWDPropriete.PROP_PARTIEHEURE)),(WDObjet) (WDAPIHF.getFichierSansCasseNiAccent("req_appel_suivi_cherche").getRubriqueSansCasseNiAccent("client_ville"))});
							WDAPIHF.hLitSuivant(WDAPIHF.getRequeteSansCasseNiAccent("req_appel_suivi_cherche"));
						}
					}
					// Ends with no row selected, as the other refills do.
					WDAPIZoneRepetee.zoneRepeteeSelectMoins(mWD_ZR_Appel_Suivi);
				} catch (WDErreurNonFatale e){
					e.catch_GEN();
					return;
				} catch (WDException e){
					e.catch_GEN();
					return;
				}
			}
		}

		/**
		 * Created with spacing set to true when the menu object is built.
		 */
		public GWDMOPT_Voir_Archives mWD_OPT_Voir_Archives	= new GWDMOPT_Voir_Archives(true);

	}

	public GWDM_Menu mWD__Menu;


	/**
	 * Passes the opening parameters to the base class with both counts at 0; the window reads none
	 * of them.
	 */
	public void declarerGlobale(WDObjet[] tabWDObjetOuvrantProjet){
		super.declarerGlobale(tabWDObjetOuvrantProjet, 0, 0);
		for (int v=0;tabWDObjetOuvrantProjet!=null && v<tabWDObjetOuvrantProjet.length;v++){
		}
	}

	/**
	 * Opening handler that fills the zone with the third parameter at 0.
	 */
	public void init(){
		super.init();
		WDObjet picto = new WDChaineU();
		try{
			WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_ZR_Appel_Suivi);
			WDRequete requeteSansCasseNiAccent = WDAPIHF.getRequeteSansCasseNiAccent("req_appel_suivi_cherche");
			WDEntier4 modeExecution = new WDEntier4(0);
			WDObjet[] parametres = new WDObjet[3];
			parametres[0] = WDObjet.NULL;
			parametres[1] = GWDPTechnisol_Commerciaux.getInstance().vWD_gnVarUserID;
			parametres[2] = new WDEntier4(0);
			WDAPIHF.hExecuteRequete(requeteSansCasseNiAccent, modeExecution, parametres );
			WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("req_appel_suivi_cherche"));
			if (WDAPIHF.hTrouve(WDAPIHF.getRequeteSansCasseNiAccent("req_appel_suivi_cherche")).opEgal(true, 0)){
				while (!WDAPIHF.hEnDehors(WDAPIHF.getRequeteSansCasseNiAccent("req_appel_suivi_cherche")).getBoolean() ){
					// Same "OK" test as the other refills.
					if(fWD_table_Couleur_Etat((WDObjet) (WDAPIHF.getFichierSansCasseNiAccent("req_appel_suivi_cherche").getRubriqueSansCasseNiAccent("date_creation"))).opEgal("OK",0)){
						// Stores the bare file name, while the other three refills prefix the
						// executable directory from fRepExe.
						picto.setValeur("picto_vert.png");
					} else {
						picto.setValeur("picto_rouge.png");
					}						
					WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_ZR_Appel_Suivi, new WDObjet[] {(WDObjet) (WDAPIHF.getFichierSansCasseNiAccent("req_appel_suivi_cherche").getRubriqueSansCasseNiAccent("idappel_suivi")),(WDObjet) (WDAPIHF.getFichierSansCasseNiAccent("req_appel_suivi_cherche").getRubriqueSansCasseNiAccent("client_nom")),(WDObjet) (WDAPIHF.getFichierSansCasseNiAccent("req_appel_suivi_cherche").getRubriqueSansCasseNiAccent("date_creation")),picto,(WDObjet) (WDAPIHF.getFichierSansCasseNiAccent("req_appel_suivi_cherche").getRubriqueSansCasseNiAccent("date_creation").getProp(EWDPropriete.PROP_PARTIEHEURE)),(WDObjet) (WDAPIHF.getFichierSansCasseNiAccent("req_appel_suivi_cherche").getRubriqueSansCasseNiAccent("client_ville"))});
					WDAPIHF.hLitSuivant(WDAPIHF.getRequeteSansCasseNiAccent("req_appel_suivi_cherche"));
				}
			}
			// The first display starts with no row selected.
			WDAPIZoneRepetee.zoneRepeteeSelectMoins(mWD_ZR_Appel_Suivi);
		} catch (WDErreurNonFatale e){
			e.catch_GEN();
			return;
		} catch (WDException e){
			e.catch_GEN();
			return;
		}
	}

    /**
     * initialiserObjet dereferences these four fields, so they must be created before it runs.
     */
    protected void creerChamps(){
    	this.mWD_ZR_Appel_Suivi=new GWDZR_Appel_Suivi();
    	this.mWD_ACTB_ActionBar=new GWDACTB_ActionBar();
    	this.mWD_FEN_Appel_Suivi_LeftSliding=new GWDFEN_Appel_Suivi_LeftSliding();
    	this.mWD__Menu=new GWDM_Menu();
    }
    
    /**
     * Sets window properties, then initializes each part before adding it: zone, action bar,
     * sliding menu, main menu. The window is 320x407, the same as the zone.
     */
    public void initialiserObjet(){
    	super.setQuid(3170921036996055569L);
    	super.setChecksum("825945708");
    	super.setNom("FEN_Appel_Suivi");
    	super.setType(1);
    	super.setBulle("");
    	super.setMenuContextuelSysteme();
    	super.setCurseurSouris(0);
    	super.setNote("","");
    	super.setCouleur(0);
    	super.setCouleurFond(16053492);
    	super.setPositionInitiale(0,0);
    	super.setTailleInitiale(320,407);
    	super.setTitre("Suivi des Appels");
    	super.setTailleMin(-1, -1);
    	super.setTailleMax(20000,20000);
    	super.setVisibleInitial(true);
    	super.setPositionFenetre(2);
    	super.setPersistant(true);
    	super.setGFI(true);
    	super.setAnimationFenetre(0);
    	super.setImageFond("",1,0,1);
    	super.setCouleurTexteAutomatique(-201326592);
    	super.setCouleurBarreSysteme(-16777215);
    	super.setCopieEcranAutorisee(true);
    	activerEcoute();
    	// The zone is initialized before being added, so its attributes and row controls exist
    	// when the window registers it.
    	mWD_ZR_Appel_Suivi.initialiserObjet();
    	super.ajouter ("ZR_Appel_Suivi",mWD_ZR_Appel_Suivi);
    	mWD_ACTB_ActionBar.initialiserObjet();
    	super.ajouterActionBar(mWD_ACTB_ActionBar);
    	mWD_FEN_Appel_Suivi_LeftSliding.initialiserObjet();
    	// Registers the sliding menu at index 0.
    	super.ajouterSlidingMenu(mWD_FEN_Appel_Suivi_LeftSliding,0);
    	mWD__Menu.initialiserObjet();
    	ajouterMenuPrincipal(mWD__Menu);
    	super.terminerInitialisation();
    }
    public void activerEcoute(){
    }


    /**
     * Both the project and the element set are the same project singleton.
     */
    public WDProjet getProjet(){
    	return GWDPTechnisol_Commerciaux.getInstance();
    }
    public IWDEnsembleElement getEnsemble(){
    	return GWDPTechnisol_Commerciaux.getInstance();
    }
	/**
	 * Activity whose window is the instance held by the project singleton, not a new window.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		protected WDFenetre getFenetre()
		{
			return GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Appel_Suivi;
		}
	}


	/**
	 * Fixed answers for display options. Each override returns a constant and does not depend on
	 * window state.
	 */
	public int getModeBarreSysteme(){ return 1; }

	public boolean isGabaritSombre(){ return false; }
	public int getModeContexteHF(){ return 1; }
	public boolean isAvecAscenseurAuto(){ return false; }

	public boolean isUniteAffichageLogique(){ return false; }

	public boolean isMaximisee(){ return true; }

	public boolean isAvecBarreDeTitre(){ return true; }
	public int getModeActionBar(){ return 1; }
	public boolean isMasquageAutomatiqueActionBar(){ return false; }

	public String getNomGabarit(){ return "210 GENFLAT#WM"; }
	public boolean isIgnoreModeNuit(){ return false; }

}
