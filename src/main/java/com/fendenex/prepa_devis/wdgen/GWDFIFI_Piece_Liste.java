/*
 * Shows a scrolling list of room names inside an embedded window and sends the room the user taps
 * back to another window. creerChamps builds the repeated zone and initialiserObjet configures the
 * window and then the zone. The zone in turn sets up its attribute and its label, and init then
 * fills and sorts the rows. When a row is selected, selectionLigne writes that row's value into a
 * field of the header window, runs that window's save procedure and closes the current window.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

public class GWDFIFI_Piece_Liste extends WDFenetreInterne
{
	/**
	 * Built in creerChamps, configured in initialiserObjet and filled in init, so it is null until
	 * creerChamps has run.
	 */
	public GWDZR_Piece mWD_ZR_Piece;

	@Override
	public void declarerGlobale(WDObjet [] pWDParams)
	{
		super.declarerGlobale(pWDParams,0,0);
		if (pWDParams!=null)
		{
			int i=pWDParams.length;
		}
	}

	@Override
	public void init()
	{
		super.init();
		try
		{
			// Clearing first means a second call to init rebuilds the same list rather than
			// appending a duplicate set of rooms.
			WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_ZR_Piece);
			// Each call appends one row whose single value lands in ATT_Piece, the zone attribute
			// bound to the label's value, so the text appears in LIB_Piece.
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_ZR_Piece,new WDObjet []{new WDChaineU("Hall"), });
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_ZR_Piece,new WDObjet []{new WDChaineU("Salle à Manger"), });
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_ZR_Piece,new WDObjet []{new WDChaineU("Salon"), });
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_ZR_Piece,new WDObjet []{new WDChaineU("Cuisine"), });
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_ZR_Piece,new WDObjet []{new WDChaineU("Buanderie"), });
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_ZR_Piece,new WDObjet []{new WDChaineU("Dégagement"), });
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_ZR_Piece,new WDObjet []{new WDChaineU("Couloir"), });
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_ZR_Piece,new WDObjet []{new WDChaineU("Cave"), });
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_ZR_Piece,new WDObjet []{new WDChaineU("Garage"), });
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_ZR_Piece,new WDObjet []{new WDChaineU("Pool House"), });
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_ZR_Piece,new WDObjet []{new WDChaineU("Wc 1"), });
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_ZR_Piece,new WDObjet []{new WDChaineU("Wc 2"), });
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_ZR_Piece,new WDObjet []{new WDChaineU("Chambre 1"), });
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_ZR_Piece,new WDObjet []{new WDChaineU("Chambre 2"), });
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_ZR_Piece,new WDObjet []{new WDChaineU("Chambre 3"), });
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_ZR_Piece,new WDObjet []{new WDChaineU("Chambre 4"), });
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_ZR_Piece,new WDObjet []{new WDChaineU("Salle de Bain 1"), });
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_ZR_Piece,new WDObjet []{new WDChaineU("Salle de Bain 2"), });
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_ZR_Piece,new WDObjet []{new WDChaineU("Salle de Bain 3"), });
			// The leading "+" sorts ascending on ATT_Piece, so the display order is not the
			// insertion order; for example "Buanderie", "Cave" and "Chambre 1" end up ahead of
			// "Hall".
			WDAPIZoneRepetee.zoneRepeteeTrie("+ZR_Piece.ATT_Piece");

		}
		catch(@SuppressWarnings("unused") final WDErreurNonFatale e)
		{
			e.catch_GEN();
		}
		catch(@SuppressWarnings("unused") final WDException e)
		{
			e.catch_GEN();
		}
	}

	/**
	 * A repeated zone with one attribute, ATT_Piece, that holds each row's room name and one
	 * label, LIB_Piece, that displays it.
	 */
	class GWDZR_Piece extends WDZoneRepetee
	{
		public GWDATT_Piece mWD_ATT_Piece;
		public GWDLIB_Piece mWD_LIB_Piece;

		GWDZR_Piece()
		{
			super();
			// Both children are constructed here, before any initialisation, so the attribute can
			// take a reference to the label when it is initialised.
			mWD_ATT_Piece=new GWDATT_Piece();
			mWD_LIB_Piece=new GWDLIB_Piece();
		}

		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			mWD_ATT_Piece.initialiserObjet();
			// The attribute is registered before the label is initialised; it only stores the
			// label reference at this point, which is why construction order matters more than
			// initialisation order.
			super.ajouterAttributZR(mWD_ATT_Piece);
			mWD_LIB_Piece.initialiserObjet();
			super.ajouterChamp("LIB_Piece",mWD_LIB_Piece);
			// Runs after the explicit attribute is registered, so ATT_Piece is already known to
			// the zone.
			creerAttributAuto();
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIFI_Piece_Liste.this.getWDFenetreInterneThis());
			// Rows are 320 by 50 inside a zone 480 high (set below), so 480 / 50 gives room for
			// nine full rows before scrolling.
			super.setRectCompPrincipal(0,0,320,50);
			super.setQuid(3146784102519890477l);
			super.setChecksum("859256597");
			super.setNom("ZR_Piece");
			super.setType(30);
			super.setBulle("");
			super.setLibelle("Zone répétée");
			super.setMenuContextuelSysteme();
			super.setNote("","");
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(0,0);
			super.setTailleInitiale(320,480);
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(10,1000,1000,1000,1000,0,false);
			super.setNumTab(1);
			super.setModeAscenseur(1,1);
			super.setModeSelection(99);
			super.setSaisieEnCascade(false);
			super.setLettreAppel(65535);
			super.setEnregistrementSortieLigne(true);
			super.setPersistant(false);
			super.setParamAffichage(0,0,1,320,50);
			super.setBtnEnrouleDeroule(true);
			super.setScrollRapide(false,null);
			super.setDeplacementParDnd(0);
			super.setSwipe(0,"",false,false,"",false,false);
			super.setRecyclageChamp(true);
			super.setTauxParallaxe(0,0,false);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(0,creerPolice_GEN("Roboto",-8f,2,0,1f,0f),-1,0,8421504);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,-1,-1,-1,2.0,2.0,0,1,0,null),0,0,0,0);
			super.setStyleSeparateurVerticaux(false,-1);
			super.setStyleSeparateurHorizontaux(0,-1);
			super.setDessinerLigneVide(false);
			super.setCouleurCellule(16760705,-1,2531578,14931644,-1);
			super.setImagePlusMoins("C:\\Mes Projets Mobile\\Societe-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Break_Pict@dpi160.png?E2_4O");
			super.setParamAnimationChamp(42,1,200);
			// Calls the override below, which registers the selection listener; without it
			// selectionLigne would not be invoked.
			activerEcoute();
			// Sub-objects are set up after the zone's own properties and before
			// terminerInitialisation closes the setup.
			initialiserSousObjets();
			super.terminerInitialisation();
		}

		class GWDATT_Piece extends WDAttributZR
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setNom("ATT_Piece");
				// Binds the attribute to the label's value property, so a row's attribute value
				// and its displayed text stay the same.
				super.setChampAssocie(GWDZR_Piece.this.mWD_LIB_Piece);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDZR_Piece.this.activerEcoute();
				super.terminerInitialisation();
			}
		}

		class GWDLIB_Piece extends WDLibelle
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetreInterne(GWDFIFI_Piece_Liste.this.getWDFenetreInterneThis());
				super.setQuid(3146784119700157120l);
				super.setChecksum("859641748");
				super.setNom("LIB_Piece");
				super.setType(3);
				super.setBulle("");
				super.setTypeSaisie(0);
				super.setMasqueSaisie(new WDChaineU("0"));
				super.setLibelle("Libellé");
				super.setNote("","");
				super.setCurseurSouris(0);
				super.setEtatInitial(0);
				super.setPositionInitiale(8,8);
				super.setTailleInitiale(304,34);
				super.setPlan(0);
				super.setCadrageHorizontal(0);
				super.setCadrageVertical(1);
				super.setTailleMin(0,0);
				super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
				super.setVisibleInitial(true);
				super.setAltitude(1);
				super.setAncrageInitial(0,1000,1000,1000,1000,0,false);
				super.setEllipse(0);
				super.setTauxParallaxe(0,0,false);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(0,-1,creerPolice_GEN("Roboto",-13f,2,0,1f,0f),3,0,0,0);
				super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(
							1,
							13947600,
							5526096,
							-1,
							2.0,
							2.0,
							0,
							1,
							0,
							null),
						0,0,0,0);
				super.setParamAnimationChamp(42,1,200);
				super.setMiseABlancSiZero(true);
				super.setOpacite(100);
				activerEcoute();
				super.terminerInitialisation();
			}

			/**
			 * Left empty, so the activerEcoute call in initialiserObjet registers no listener for
			 * the label itself.
			 */
			@Override
			public void    activerEcoute()
			{
			}
		}

		/**
		 * Runs when a row is tapped and reads ATT_Piece for that row.
		 */
		@Override
		public void selectionLigne()
		{
			super.selectionLigne();
			try
			{
				// The name is set before the save procedure runs, so the save sees the chosen
				// room.
				GWDPTechnisol_Commerciaux.getInstance().getFEN_Niveau_Entete_Ajout().mWD_SAI_Nom.setValeur(mWD_ATT_Piece);
				GWDPTechnisol_Commerciaux.getInstance().getFEN_Niveau_Entete_Ajout().fWD_proc_Sauve();
				// Closing comes last; if the two calls above throw, the catch blocks handle the
				// error and the window stays open.
				WDAPIFenetre.ferme(WDContexte.getMaFenetre());

			}
			catch(@SuppressWarnings("unused") final WDErreurNonFatale e)
			{
				e.catch_GEN();
			}
			catch(@SuppressWarnings("unused") final WDException e)
			{
				e.catch_GEN();
			}
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurSelection();
		}
	}

	/**
	 * Must run before initialiserObjet, which dereferences mWD_ZR_Piece.
	 */
	@Override
	protected void creerChamps()
	{
		mWD_ZR_Piece=new GWDZR_Piece();
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setQuid(3146784020910512069l);
		super.setChecksum("854257706");
		super.setNom("FI_Piece_Liste");
		super.setMenuContextuelSysteme();
		super.setNote("","");
		super.setTailleInitiale(320,480);
		super.setTailleMin(0,0);
		super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
		super.setCouleurFond(-1);
		activerEcoute();
		// The zone is initialised before it is added, and it is added under the name "ZR_Piece",
		// which the sort expression in init refers to.
		mWD_ZR_Piece.initialiserObjet();
		super.ajouter("ZR_Piece",mWD_ZR_Piece);
		super.terminerInitialisation();
	}

	@Override
	public WDProjet getProjet()
	{
		// Returns the same project singleton as getEnsemble.
		return GWDPTechnisol_Commerciaux.getInstance();
	}

	@Override
	public IWDEnsembleElement getEnsemble()
	{
		return GWDPTechnisol_Commerciaux.getInstance();
	}

	/**
	 * Empty, so the window itself registers no listeners; only the zone listens for selection.
	 */
	@Override
	public void activerEcoute()
	{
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
}
