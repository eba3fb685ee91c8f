/*
 * Defines a full-screen map window that plots one marker per row of a route query, filtered by the
 * prospect identifier it receives as its single parameter. declarerGlobale stores that parameter
 * and allocates a shared position and a shared marker as window globals. creerChamps builds the
 * map control and the action bar, and initialiserObjet then configures the window and initialises
 * and registers each of them. Once the window is initialised, init runs _Affiche_Itineraire, which
 * reads each query row, writes its latitude and longitude into the shared position, attaches that
 * position to the shared marker and adds the marker to the map, then sets the map zoom.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPICarte;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.geo.WDGeoPosition;
import fr.pcsoft.wdjava.geo.map.WDMarqueur;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.carte.WDChampCarteV2;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

@SuppressWarnings("all")
public class GWDFFEN_Maps_Google extends WDFenetre
{
	/**
	 * Prospect identifier taken from the window's first parameter; it is null when the window
	 * opens without one, and it is the second query parameter in _Affiche_Itineraire.
	 */
	public WDObjet vWD_gVarProspectID = WDVarNonAllouee.ref;
	/**
	 * Position and marker reused for every query row; declarerGlobale replaces both with allocated
	 * instances, so nothing may read them before it runs.
	 */
	public WDObjet vWD_MaPosition = WDVarNonAllouee.ref;
	public WDObjet vWD_MonMarqueur = WDVarNonAllouee.ref;
	/**
	 * Action bar with the left button enabled and the right one disabled, bound to this window
	 * through getWDFenetreThis.
	 */
	class GWDACTB_ActionBar extends WDActionBar
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFFEN_Maps_Google.this.getWDFenetreThis());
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
			setStyleActionBar(0xffffff, 
								0xe19c00, 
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
	 * Map control whose cluster-update hook registers fWD_trtMiseAJourCluster as its callback.
	 */
	class GWDCARTE_Google extends WDChampCarteV2
	{
		@Override
		public WDObjet trtMiseAJourCluster()
		{
			// The callback is identified only by this string, so it must match the method name
			// declared below.
			this.setCallbackPCodeMajCluster("fWD_trtMiseAJourCluster");
			return new WDVoid("fWD_trtMiseAJourCluster");
		}
		
		public WDObjet fWD_trtMiseAJourCluster(WDObjet marqueurs)
		{
			// Processes the incoming argument as an array parameter typed with WDMarqueur; no
			// other work follows, so a cluster update changes nothing in this window.
			WDParametre.traiterParametreTableau(marqueurs, 1, false, new int[]{0}, 111, WDMarqueur.class);
			return new WDVoid("fWD_trtMiseAJourCluster");
		}
		
		@Override
		public void activerEcoute()
		{
		}
		
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Maps_Google.this.getWDFenetreThis());
			super.setQuid(2605040953984033842L);
			super.setChecksum("867680004");
			super.setNom("CARTE_Google");
			super.setType(30001);
			super.setBulle("");
			super.setLibelle("Carte");
			super.setMenuContextuelSysteme();
			super.setNote("", "");
			
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(0, 0);
			// Matches the window's own initial size of 800 by 727 set in the outer
			// initialiserObjet.
			super.setTailleInitiale(800, 727);
			super.setPlan(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(10, 1000, 1000, 1000, 1000, 0, false);
			super.setPersistant(false);
			super.setImageMarqueur("");
			super.setParamGesture(true, 
								true, 
								true, 
								true);
			super.setParamAffichage(2, 
								true, 
								true, 
								false);
			super.setTauxParallaxe(0, 0, false);
			super.setFenetreInternePopup("");
			super.setPresenceLibelle(false);
			super.setStyleLibelle(0, 
								creerPolice_GEN("Roboto", 
											-8f, 
											2, 
											0, 1f, 0f),
									0xffffffff, 
									0, 
									0);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 0xd4d2d0 , 0x545250, 0xffffffff, 2D, 2D, 0, 1, 0, null), 
										  0, 
										  0, 
										  0, 
										  0);
			super.setParamAnimationChamp(42, 
								1, 
								200);
			
			// activerEcoute is an empty override here, so no listeners are attached at this point.
			activerEcoute();
			
			terminerInitialisation();
		}
		
	}
	
	/**
	 * Both fields stay null until creerChamps runs, which must happen before initialiserObjet
	 * dereferences them.
	 */
	public GWDCARTE_Google mWD_CARTE_Google;
	public GWDACTB_ActionBar mWD_ACTB_ActionBar;
	
	@Override
	public void declarerGlobale(WDObjet[] param)
	{
		super.declarerGlobale(param, 1, 1);
		
		// A null parameter array counts as zero parameters, so the missing prospect identifier
		// becomes null instead of raising an exception.
		int taille = param != null ? param.length : 0;
		
		if (0 < taille)
		{
			vWD_gVarProspectID = param[0];
		}
		else
		{
			vWD_gVarProspectID = null;
		}
		
		ajouterVariableGlobale("gVarProspectID", vWD_gVarProspectID);
		
		try
		{
			WDObjet objet;
			
			// If an allocation throws, catch_GEN reports it and any globals after it are skipped,
			// leaving them as unallocated references.
			objet = new WDInstance(new WDGeoPosition());
			ajouterVariableGlobale("MaPosition", vWD_MaPosition = objet);
			
			objet = new WDInstance(new WDMarqueur());
			ajouterVariableGlobale("MonMarqueur", vWD_MonMarqueur = objet);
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
		mWD_CARTE_Google = new GWDCARTE_Google();
		
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
	}
	
	/**
	 * Runs req_itineraire_gps for the prospect, then walks its rows from the first until hEnDehors
	 * reports the position is past the end.
	 */
	public void fWD__Affiche_Itineraire()
	{
		initExecProcLocale("_Affiche_Itineraire");
		try
		{
			try
			{
				
				WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("req_itineraire_gps"), new WDEntier4(0), new WDObjet[]{WDObjet.NULL, vWD_gVarProspectID});
				
				WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("req_itineraire_gps"));
				// If the first read finds no row, the loop is skipped and only the zoom is
				// applied.
				if ((WDAPIHF.hTrouve(WDAPIHF.getRequeteSansCasseNiAccent("req_itineraire_gps")).opEgal(true, 0)))
				{
					while ((WDAPIHF.hEnDehors(WDAPIHF.getRequeteSansCasseNiAccent("req_itineraire_gps")).getBoolean()) == false)
					{
						
						// Example: a row with latitude 48.85 and longitude 2.35 sets those values
						// on MaPosition, which then becomes the marker's position before the
						// marker is added to the map.
						vWD_MaPosition.setProp(EWDPropriete.PROP_LATITUDE, WDAPIHF.getFichierSansCasseNiAccent("req_itineraire_gps").getRubriqueSansCasseNiAccent("latitude"));
						vWD_MaPosition.setProp(EWDPropriete.PROP_LONGITUDE, WDAPIHF.getFichierSansCasseNiAccent("req_itineraire_gps").getRubriqueSansCasseNiAccent("longitude"));
						vWD_MonMarqueur.setProp(EWDPropriete.PROP_POSITION, vWD_MaPosition);
						
						WDAPICarte.carteAjouteMarqueur(mWD_CARTE_Google, vWD_MonMarqueur);
						// Advancing only after the marker is added is what ends the loop; without
						// hLitSuivant the same row would be added over and over.
						WDAPIHF.hLitSuivant(WDAPIHF.getRequeteSansCasseNiAccent("req_itineraire_gps"));
					}
					
				}
				
				
				// Applied after the loop whether or not any rows were found, but skipped when an
				// error is caught above.
				mWD_CARTE_Google.setProp(EWDPropriete.PROP_ZOOM, (-2));
			}
			catch (WDErreurNonFatale e)
			{
				e.catch_GEN();
				// Returning here still runs the finally block, so finExecProcLocale stays paired
				// with initExecProcLocale.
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
	
	
	@Override
	public void init()
	{
		// Parent initialisation completes before any markers are loaded into the map.
		super.init();
		
		try
		{
			fWD__Affiche_Itineraire();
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
	
	/**
	 * Empty, so the window registers no listeners when initialiserObjet calls it.
	 */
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
	public boolean isAvecChampCarteV2()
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
	 * Activity entry point that returns the window held in the project singleton's FEN_Maps_Google
	 * field rather than creating a new one.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Maps_Google;
		}
		
	}
	
	
	@Override
	public void initialiserObjet()
	{
		super.setQuid(2605040889555970771L);
		super.setChecksum("872154415");
		super.setNom("FEN_Maps_Google");
		super.setType(1);
		super.setBulle("");
		super.setMenuContextuelSysteme();
		super.setCurseurSouris(0);
		super.setNote("", "");
		
		super.setCouleur(0);
		super.setCouleurFond(0xf4f4f4);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(800, 727);
		super.setTitre("Carte");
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
		
		// Each child is initialised before it is added; the map goes in as a named control and the
		// action bar through ajouterActionBar, before terminerInitialisation closes the setup.
		mWD_CARTE_Google.initialiserObjet();
		super.ajouter("CARTE_Google", mWD_CARTE_Google);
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
