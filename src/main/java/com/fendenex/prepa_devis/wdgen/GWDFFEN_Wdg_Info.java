/*
 * Defines a home-screen widget window with a text label and two image controls, wired to the
 * platform through the nested WidgetProvider and ServiceWidget classes. creerChamps builds the
 * three controls, then initialiserObjet configures each one and registers it by name. The refresh
 * image's click handler runs a query keyed on the current user id and puts either a count or a
 * fallback message in the label. The same stored processing of that image runs both at init and on
 * every widget update. The provider, the service and the project singleton all resolve the same
 * window instance.
 */
package com.fendenex.prepa_devis.wdgen;

import com.fendenex.prepa_devis.R;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.database.hf.requete.WDRequete;
import fr.pcsoft.wdjava.widget.WDServiceWidget;
import fr.pcsoft.wdjava.widget.WDWidgetProvider;
import fr.pcsoft.wdjava.widget.ui.WDChampImageWidget;
import fr.pcsoft.wdjava.widget.ui.WDFenetreWidget;
import fr.pcsoft.wdjava.widget.ui.WDLibelleWidget;

public class GWDFFEN_Wdg_Info extends WDFenetreWidget
{
	/**
	 * Label whose text is replaced by the refresh image's click handler, with either the query
	 * count or the fallback message.
	 */
	public com.fendenex.prepa_devis.wdgen.GWDFFEN_Wdg_Info.GWDLIB_Client_A_Appeler mWD_LIB_Client_A_Appeler;
	/**
	 * Image control that holds the click handler; init and trtMiseAJourWidget both run a
	 * processing on it through the VM.
	 */
	public com.fendenex.prepa_devis.wdgen.GWDFFEN_Wdg_Info.GWDIMG_Actualiser mWD_IMG_Actualiser;
	public com.fendenex.prepa_devis.wdgen.GWDFFEN_Wdg_Info.GWDIMG_SansNom1 mWD_IMG_SansNom1;

	@Override
	public void declarerGlobale(WDObjet[] _aoVariableParam)
	{
		super.declarerGlobale(_aoVariableParam, 0, 0);
		int i0=0;
		if (_aoVariableParam != null)
			i0 = _aoVariableParam.length;
		return;
	}

	@Override
	public void init()
	{
		super.init();
		try {
			// Runs processing code 18 of the refresh image through the VM, so the same work
			// happens at start-up as on each update. A WDErreurNonFatale or WDException goes to
			// catch_GEN, and init still returns normally.
			WDAPIVM.executeTraitement(mWD_IMG_Actualiser, 18);
			return;
			} catch (WDErreurNonFatale err) {
				err.catch_GEN();
			} catch (WDException err) {
				err.catch_GEN();
			}
		return;
	}

	@Override
	public void trtMiseAJourWidget()
	{
		super.trtMiseAJourWidget();
		try {
			// Same call as in init, made after the base class has done its own update step.
			WDAPIVM.executeTraitement(mWD_IMG_Actualiser, 18);
			return;
			} catch (WDErreurNonFatale err) {
				err.catch_GEN();
			} catch (WDException err) {
				err.catch_GEN();
			}
		return;
	}

	@Override
	protected void creerChamps()
	{
		// Only instantiates the controls. initialiserObjet dereferences these fields, so this
		// method must have run before it.
		mWD_LIB_Client_A_Appeler = new com.fendenex.prepa_devis.wdgen.GWDFFEN_Wdg_Info.GWDLIB_Client_A_Appeler();
		mWD_IMG_Actualiser = new com.fendenex.prepa_devis.wdgen.GWDFFEN_Wdg_Info.GWDIMG_Actualiser();
		mWD_IMG_SansNom1 = new com.fendenex.prepa_devis.wdgen.GWDFFEN_Wdg_Info.GWDIMG_SansNom1();
		return;
	}

	@Override
	public void initialiserObjet()
	{
		super.setQuid(3294031837895501032l);
		super.setChecksum("911989906");
		super.setNom("FEN_Wdg_Info");
		super.setType(1);
		super.setNote("","");
		super.setTitre("Wdg_Info");
		// The window's own activerEcoute is empty. Of the three controls, only the refresh image
		// enables a listener, for clicks.
		activerEcoute();
		// Each control is configured before it is added under its name. terminerInitialisation
		// comes last, once all three are registered.
		mWD_LIB_Client_A_Appeler.initialiserObjet();
		super.ajouter("LIB_Client_A_Appeler", mWD_LIB_Client_A_Appeler);
		mWD_IMG_Actualiser.initialiserObjet();
		super.ajouter("IMG_Actualiser", mWD_IMG_Actualiser);
		mWD_IMG_SansNom1.initialiserObjet();
		super.ajouter("IMG_SansNom1", mWD_IMG_SansNom1);
		super.terminerInitialisation();
		return;
	}

	@Override
	public void activerEcoute()
	{
		return;
	}

	@Override
	public int getViewId()
	{
		return R.id.FEN_Wdg_Info_layout_id4;
	}

	@Override
	public WDProjet getProjet()
	{
		// getProjet and getEnsemble return the same project singleton.
		return GWDPTechnisol_Commerciaux.getInstance();
	}

	@Override
	public IWDEnsembleElement getEnsemble()
	{
		return GWDPTechnisol_Commerciaux.getInstance();
	}

	@Override
	public int getModeContexteHF()
	{
		return 1;
	}

	@Override
	public Class getClasseWidgetProvider()
	{
		// Points the platform to the nested provider, which in turn names ServiceWidget as its
		// service class.
		return com.fendenex.prepa_devis.wdgen.GWDFFEN_Wdg_Info.WidgetProvider.class;
	}

	@Override
	protected int getLibErreurId()
	{
		return R.id.FEN_Wdg_Info_libErreur_id5;
	}

	@Override
	protected int getJaugeId()
	{
		return R.id.FEN_Wdg_Info_jauge_id6;
	}

	@Override
	protected int getFenetreLayoutId()
	{
		return R.id.FEN_Wdg_Info_fenLayout_id7;
	}

	@Override
	protected int getWidgetLayoutId()
	{
		return R.layout.layoutgwdffen_wdg_info_103;
	}

	@Override
	public String getNomGabarit()
	{
		return "210 GENFLAT#WM";
	}

	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}


	public  static class WidgetProvider extends WDWidgetProvider
	{
		@Override
		protected WDFenetreWidget getFenetre() {
			// The provider and the service both fetch the window from the singleton's
			// mWD_FEN_Wdg_Info field rather than building one, so they act on a single shared
			// instance.
			return GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Wdg_Info;
		}

		public Class<? extends WDProjet> getClasseProjet()
		{
			return GWDPTechnisol_Commerciaux.class;
		}

		@Override
		protected Class getClasseServiceWidget()
		{
			return com.fendenex.prepa_devis.wdgen.GWDFFEN_Wdg_Info.ServiceWidget.class;
		}
	}

	public  static class ServiceWidget extends WDServiceWidget
	{
		@Override
		protected WDFenetreWidget getFenetre() {
			return GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Wdg_Info;
		}
	}


	class GWDIMG_SansNom1 extends WDChampImageWidget
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(getWDFenetreThis());
			super.setQuid(3294469233268202705l);
			super.setChecksum("1109391713");
			super.setNom("IMG_SansNom1");
			super.setType(30001);
			super.setNote("","");
			super.setNavigable(false);
			super.setTailleInitiale(56,50);
			super.setValeurInitiale("C:\\Mes Projets Mobile\\Acme-Commerciaux-Tablette\\FLS01050b.png");
			super.setPlan(0);
			super.setVisibleInitial(true);
			super.setAltitude(3);
			super.setAncrageInitial(0,1000,1000,1000,1000,0,false);
			super.setZoneClicage(true);
			activerEcoute();
			super.terminerInitialisation();
			return;
		}

		@Override
		public void activerEcoute()
		{
			return;
		}

		@Override
		public int getViewId()
		{
			return R.id.FEN_Wdg_Info_IMG_SansNom1_id3;
		}

	}

	class GWDLIB_Client_A_Appeler extends WDLibelleWidget
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(getWDFenetreThis());
			super.setQuid(3294031863665507485l);
			super.setChecksum("911245948");
			super.setNom("LIB_Client_A_Appeler");
			super.setType(3);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			super.setLibelle("Client à Appeler");
			super.setNote("","");
			super.setPlan(0);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(0,1000,1000,1000,1000,0,false);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(0,-1,creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f),3,0,0,0);
			activerEcoute();
			super.terminerInitialisation();
			return;
		}

		@Override
		public void activerEcoute()
		{
			return;
		}

		@Override
		public int getViewId()
		{
			return R.id.FEN_Wdg_Info_LIB_Client_A_Appeler_id1;
		}

	}

	class GWDIMG_Actualiser extends WDChampImageWidget
	{
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			try {
				// Looks the query up by name and runs it with a zero integer argument and one
				// parameter: the current user id held in the singleton's vWD_gnVarUserID.
				WDRequete lReq0=WDAPIHF.getRequeteSansCasseNiAccent("req_appel_suivi_compte_notification");
				WDEntier4 lE1=new WDEntier4(0);
				WDObjet[] aoParam2;
				WDObjet[] aoParamTmp2 = new WDObjet[1];
				aoParamTmp2[0]=GWDPTechnisol_Commerciaux.getInstance().vWD_gnVarUserID;
				aoParam2 = aoParamTmp2;
				WDAPIHF.hExecuteRequete(lReq0,lE1,aoParam2);
				// Moves to the first result row. The query is looked up again by name here and for
				// hTrouve instead of reusing lReq0.
				WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("req_appel_suivi_compte_notification"));
				// When a row was found, the label shows that row's comptage_1 column with "
				// Clients à rappeler" appended via opPlus. When the result is empty, it shows the
				// fixed text "Pas de Client à rappeler".
				if (WDAPIHF.hTrouve(WDAPIHF.getRequeteSansCasseNiAccent("req_appel_suivi_compte_notification")).opEgal(true,0) )
				{
					mWD_LIB_Client_A_Appeler.setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_appel_suivi_compte_notification").getRubriqueSansCasseNiAccent("comptage_1").opPlus(" Clients à rappeler"));
				}
				else
				{
					mWD_LIB_Client_A_Appeler.setValeur("Pas de Client à rappeler");
				}
				return;
				} catch (WDErreurNonFatale err2) {
					err2.catch_GEN();
				} catch (WDException err2) {
					err2.catch_GEN();
				}
			return;
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(getWDFenetreThis());
			super.setQuid(3294032662555562266l);
			super.setChecksum("937386139");
			super.setNom("IMG_Actualiser");
			super.setType(30001);
			super.setNote("","");
			super.setNavigable(false);
			super.setTailleInitiale(54,36);
			super.setValeurInitiale("C:\\Mes Projets Mobile\\Acme-Commerciaux-Tablette\\IMG-Chargement-16.svg");
			super.setPlan(0);
			super.setVisibleInitial(true);
			super.setAltitude(2);
			super.setAncrageInitial(4,1000,1000,1000,1000,0,false);
			super.setZoneClicage(true);
			activerEcoute();
			super.terminerInitialisation();
			return;
		}

		@Override
		public void activerEcoute()
		{
			// Enabling the click listener is what lets clicSurBoutonGauche run; the other two
			// controls enable none.
			super.activerEcouteurClic();
			return;
		}

		@Override
		public int getViewId()
		{
			return R.id.FEN_Wdg_Info_IMG_Actualiser_id2;
		}

	}

}
