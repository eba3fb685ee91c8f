/*
 * Defines an internal window that holds a single radio-button selector for choosing among four
 * options, each tied to a string returned value from "1" to "4". On init, the window's returned
 * value is set to "ERREUR". Each later change of selection replaces it with the selector control
 * itself. The selector creates its four option objects as fields. initialiserObjet configures the
 * selector, turns on change listening and then adds the options in order before finishing.
 */
package com.fendenex.prepa_devis.wdgen;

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
import fr.pcsoft.wdjava.ui.champs.groupeoptions.WDBoutonRadio;
import fr.pcsoft.wdjava.ui.champs.groupeoptions.WDSelecteur;

public class GWDFIFI_Etat_Chantier extends WDFenetreInterne
{
	/**
	 * The only control in this window; it is created in creerChamps and configured in
	 * initialiserObjet.
	 */
	public com.fendenex.prepa_devis.wdgen.GWDFIFI_Etat_Chantier.GWDSEL_Selecteur mWD_SEL_Selecteur;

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
			// Acts as the default result. If modification never runs, "ERREUR" stays as the
			// window's returned value.
			WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_VALEURRENVOYEE,"ERREUR");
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
		mWD_SEL_Selecteur = new com.fendenex.prepa_devis.wdgen.GWDFIFI_Etat_Chantier.GWDSEL_Selecteur();
		return;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setQuid(3216217845224680456l);
		super.setChecksum("897987103");
		super.setNom("FI_Etat_Chantier");
		super.setMenuContextuelSysteme();
		super.setNote("","");
		super.setTailleInitiale(320,236);
		super.setTailleMin(0,0);
		// Integer.MAX_VALUE on both axes, so the window has no practical maximum size.
		super.setTailleMax(2147483647,2147483647);
		super.setCouleurFond(16777215);
		activerEcoute();
		mWD_SEL_Selecteur.initialiserObjet();
		// The name given to ajouter matches the accented name the selector sets for itself in
		// setNom, not the unaccented field name.
		super.ajouter("SEL_Sélecteur", mWD_SEL_Selecteur);
		super.terminerInitialisation();
		return;
	}

	@Override
	public void activerEcoute()
	{
		return;
	}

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


	class GWDSEL_Selecteur extends WDSelecteur
	{
		/**
		 * The options are built at field initialisation, so they already exist when
		 * initialiserObjet calls initialiserSousObjets.
		 */
		public com.fendenex.prepa_devis.wdgen.GWDFIFI_Etat_Chantier.GWDSEL_Selecteur.GWDSEL_Selecteur_Option_0 mWD_SEL_Selecteur_Option_0 = new com.fendenex.prepa_devis.wdgen.GWDFIFI_Etat_Chantier.GWDSEL_Selecteur.GWDSEL_Selecteur_Option_0();
		public com.fendenex.prepa_devis.wdgen.GWDFIFI_Etat_Chantier.GWDSEL_Selecteur.GWDSEL_Selecteur_Option_1 mWD_SEL_Selecteur_Option_1 = new com.fendenex.prepa_devis.wdgen.GWDFIFI_Etat_Chantier.GWDSEL_Selecteur.GWDSEL_Selecteur_Option_1();
		public com.fendenex.prepa_devis.wdgen.GWDFIFI_Etat_Chantier.GWDSEL_Selecteur.GWDSEL_Selecteur_Option_2 mWD_SEL_Selecteur_Option_2 = new com.fendenex.prepa_devis.wdgen.GWDFIFI_Etat_Chantier.GWDSEL_Selecteur.GWDSEL_Selecteur_Option_2();
		public com.fendenex.prepa_devis.wdgen.GWDFIFI_Etat_Chantier.GWDSEL_Selecteur.GWDSEL_Selecteur_Option_3 mWD_SEL_Selecteur_Option_3 = new com.fendenex.prepa_devis.wdgen.GWDFIFI_Etat_Chantier.GWDSEL_Selecteur.GWDSEL_Selecteur_Option_3();

		@Override
		public void modification()
		{
			super.modification();
			try {
				// Passes the selector control itself rather than a string, and runs after the base
				// modification handling on every change.
				WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_VALEURRENVOYEE,GWDSEL_Selecteur.this);
				return;
				} catch (WDErreurNonFatale err) {
					err.catch_GEN();
				} catch (WDException err) {
					err.catch_GEN();
				}
			return;
		}

		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			// Options are added in field order, so Option_0 ("Sur Plan", "1") comes first and
			// Option_3 ("Chantier Prêt", "4") last. positionnerOptions runs once all four are
			// present.
			super.ajouterOption(mWD_SEL_Selecteur_Option_0);
			super.ajouterOption(mWD_SEL_Selecteur_Option_1);
			super.ajouterOption(mWD_SEL_Selecteur_Option_2);
			super.ajouterOption(mWD_SEL_Selecteur_Option_3);
			positionnerOptions();
			return;
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(getWDFenetreInterneThis());
			super.setRectCompPrincipal(0,0,302,216);
			super.setQuid(3216220916193465163l);
			super.setChecksum("965144029");
			super.setNom("SEL_Sélecteur");
			super.setType(6);
			super.setBulle("");
			super.setLibelle("&Sélecteur");
			super.setMenuContextuelSysteme();
			super.setNote("","");
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(10,12);
			super.setTailleInitiale(302,216);
			// "1" is the same string as the returned value of Option_0, "Sur Plan".
			super.setValeurInitiale("1");
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(134217727,134217727);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(0,1000,1000,1000,1000,0,false);
			super.setNumTab(1);
			super.setLettreAppel(65535);
			super.setPersistant(false);
			super.setParamOptions(false,1,false,true,0);
			super.setValeurRenvoyeeParProgrammation(true);
			super.setTauxParallaxe(0,0,false);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(0,creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f),-1,0,8421504);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,-251658240,-218103808,-1,2.0,2.0,0,1,0,null),0,0,0,0);
			super.setCadreInterne(WDCadreFactory.creerCadre_GEN(1,-251658240,-218103808,-1,2.0,2.0,0,1,0,null));
			super.setParamAnimationChamp(42,1,200);
			super.setImageCoche("C:\\Mes Projets Mobile\\Acme-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Radio@dpi160.png?E12_8O",1);
			super.setParamSaisieObligatoire(false);
			super.setParamErreurSaisieObligatoire("",true,false,false);
			super.setOpacite(100);
			super.setStyleChampErreurSaisieObligatoire(null,255,255);
			super.setStyleLibelleErreurSaisieObligatoire(0,creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f));
			super.setStylePictoErreurSaisieObligatoire(8,141);
			// Listening is enabled before the options are added, and terminerInitialisation runs
			// only after initialiserSousObjets has attached all four.
			activerEcoute();
			initialiserSousObjets();
			super.terminerInitialisation();
			return;
		}

		@Override
		public void activerEcoute()
		{
			// Turning on change listening is what makes modification run on selection changes.
			super.activerEcouteurModification();
			return;
		}


		/**
		 * Declared first in the source but added last, since ajouterOption follows field order
		 * rather than declaration order.
		 */
		class GWDSEL_Selecteur_Option_3 extends WDBoutonRadio
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setLibelle("Chantier Prêt");
				super.setHauteurOption(0);
				// Returns "4", the highest of the four option values.
				super.setValeurRenvoyee(new WDChaineU("4"));
				super.setNom("");
				super.setStyleLibelleOption(0,creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f));
				super.terminerInitialisation();
				return;
			}
		}

		class GWDSEL_Selecteur_Option_2 extends WDBoutonRadio
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setLibelle("Aménagements Intérieurs En Cours");
				super.setHauteurOption(0);
				super.setValeurRenvoyee(new WDChaineU("3"));
				super.setNom("");
				super.setStyleLibelleOption(0,creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f));
				super.terminerInitialisation();
				return;
			}
		}

		class GWDSEL_Selecteur_Option_1 extends WDBoutonRadio
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setLibelle("Clos Couvert");
				super.setHauteurOption(0);
				super.setValeurRenvoyee(new WDChaineU("2"));
				super.setNom("");
				super.setStyleLibelleOption(0,creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f));
				super.terminerInitialisation();
				return;
			}
		}

		/**
		 * First option added and the one whose returned value "1" matches the selector's initial
		 * value.
		 */
		class GWDSEL_Selecteur_Option_0 extends WDBoutonRadio
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setLibelle("Sur Plan");
				super.setHauteurOption(0);
				super.setValeurRenvoyee(new WDChaineU("1"));
				super.setNom("");
				super.setStyleLibelleOption(0,creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f));
				super.terminerInitialisation();
				return;
			}
		}
	}

}
