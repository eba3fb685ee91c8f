/*
 * Shows one planning intervention in four labels and offers two buttons that open a window for
 * that intervention's quote. The labels start with placeholder captions, and the content of
 * LIB_Intervention_ID is the key both buttons search on. A click looks up the first Interventions
 * record whose IDInterventions equals that label's value. Only when one is found does it open
 * FEN_Etat_Chantier or FEN_Preparation_Chantier as a child window with the record's IV_IDDevis.
 * creerChamps creates the six controls, and initialiserObjet then configures and adds them in the
 * same order.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

/**
 * Internal window of the planning's right sliding window: the intervention chosen on the planning
 * (client, article, id and team, filled by FEN_Planning), and the ways to its quote's site state and
 * site preparation.
 */
public class GWDFIFI_Planning_Detail extends WDFenetreInterne
{
	@Override
	public void declarerGlobale(WDObjet[] _aoVariableParam)
	{
		// Passes the received parameter array to the base class with two zero arguments; no
		// parameter is read anywhere in this window.
		super.declarerGlobale(_aoVariableParam, 0, 0);
	}

	@Override
	protected void creerChamps()
	{
		// Must run before initialiserObjet, which calls initialiserObjet on each of these fields
		// and would hit null fields otherwise.
		mWD_LIB_Client = new GWDLIB_Client();
		mWD_LIB_Article = new GWDLIB_Article();
		mWD_LIB_Intervention_ID = new GWDLIB_Intervention_ID();
		mWD_LIB_Equipe = new GWDLIB_Equipe();
		mWD_BTN_Etat_Chantier = new GWDBTN_Etat_Chantier();
		mWD_BTN_Preparation_Chantier = new GWDBTN_Preparation_Chantier();
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setQuid(3300000000001999872l);
		super.setNom("FI_Planning_Detail");
		super.setNote("","");
		// 320 x 362 fits the stacked controls: they span x 8 to 312 and y 8 to 354, leaving 8 px
		// on each side.
		super.setTailleInitiale(320,362);
		super.setCouleurFond(16777215);
		activerEcoute();
		mWD_LIB_Client.initialiserObjet();
		super.ajouter("LIB_Client", mWD_LIB_Client);
		mWD_LIB_Article.initialiserObjet();
		super.ajouter("LIB_Article", mWD_LIB_Article);
		mWD_LIB_Intervention_ID.initialiserObjet();
		super.ajouter("LIB_Intervention_ID", mWD_LIB_Intervention_ID);
		mWD_LIB_Equipe.initialiserObjet();
		super.ajouter("LIB_Equipe", mWD_LIB_Equipe);
		mWD_BTN_Etat_Chantier.initialiserObjet();
		super.ajouter("BTN_Etat_Chantier", mWD_BTN_Etat_Chantier);
		mWD_BTN_Preparation_Chantier.initialiserObjet();
		super.ajouter("BTN_Preparation_Chantier", mWD_BTN_Preparation_Chantier);
		// Called last, after all six controls are added.
		super.terminerInitialisation();
	}

	/**
	 * Empty: the internal window itself listens for nothing, and only the two buttons turn on
	 * click listening.
	 */
	@Override
	public void activerEcoute()
	{
	}

	/**
	 * getProjet and getEnsemble both hand back the one project instance, whose window fields the
	 * buttons use to reach their target windows.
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

	@Override
	public int getModeContexteHF()
	{
		return 1;
	}

	public GWDLIB_Client mWD_LIB_Client;
	/**
	 * Label for the client; the caption "Client" is only the initial text, shown until the label
	 * is given a value.
	 */
	class GWDLIB_Client extends WDLibelle
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(getWDFenetreInterneThis());
			super.setQuid(3300000000002000000l);
			super.setNom("LIB_Client");
			super.setType(3);
			super.setBulle("");
			super.setLibelle("Client");
			super.setNote("","");
			super.setEtatInitial(0);
			super.setPositionInitiale(8,8);
			// 40 px high, ending at 48; the Article label starts 4 px lower, at 52.
			super.setTailleInitiale(304,40);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(0);
			super.setVisibleInitial(true);
			super.setEllipse(0);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto",-12f, 2, 1, 1.0f, 0.0f),3, 0,0,0);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	public GWDLIB_Article mWD_LIB_Article;
	class GWDLIB_Article extends WDLibelle
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(getWDFenetreInterneThis());
			super.setQuid(3300000000002065536l);
			super.setNom("LIB_Article");
			super.setType(3);
			super.setBulle("");
			super.setLibelle("Article");
			super.setNote("","");
			super.setEtatInitial(0);
			super.setPositionInitiale(8,52);
			// The tallest label at 120 px, ending at 172, just above LIB_Intervention_ID at 176.
			super.setTailleInitiale(304,120);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(0);
			super.setVisibleInitial(true);
			super.setEllipse(0);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto",-9f, 2, 0, 1.0f, 0.0f),3, 0,0,0);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	public GWDLIB_Intervention_ID mWD_LIB_Intervention_ID;
	/**
	 * Holds the intervention id that both buttons pass to hLitRecherchePremier; the label control
	 * itself is passed as the search value.
	 */
	class GWDLIB_Intervention_ID extends WDLibelle
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(getWDFenetreInterneThis());
			super.setQuid(3300000000002131072l);
			super.setNom("LIB_Intervention_ID");
			super.setType(3);
			super.setBulle("");
			super.setLibelle("");
			super.setNote("","");
			super.setEtatInitial(0);
			super.setPositionInitiale(8,176);
			// 22 px high, the smallest label, ending at 198 before LIB_Equipe at 202.
			super.setTailleInitiale(304,22);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(0);
			super.setVisibleInitial(true);
			super.setEllipse(0);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto",-8f, 2, 0, 1.0f, 0.0f),3, 0,0,0);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	public GWDLIB_Equipe mWD_LIB_Equipe;
	class GWDLIB_Equipe extends WDLibelle
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(getWDFenetreInterneThis());
			super.setQuid(3300000000002196608l);
			super.setNom("LIB_Equipe");
			super.setType(3);
			super.setBulle("");
			super.setLibelle("Equipe");
			super.setNote("","");
			super.setEtatInitial(0);
			super.setPositionInitiale(8,202);
			// Ends at 242; the first button starts 8 px lower, at 250.
			super.setTailleInitiale(304,40);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(0);
			super.setVisibleInitial(true);
			super.setEllipse(0);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto",-10f, 2, 0, 1.0f, 0.0f),3, 0,0,0);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	public GWDBTN_Etat_Chantier mWD_BTN_Etat_Chantier;
	class GWDBTN_Etat_Chantier extends WDBouton
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(getWDFenetreInterneThis());
			super.setQuid(3300000000002655360l);
			super.setNom("BTN_Etat_Chantier");
			super.setType(4);
			super.setBulle("");
			super.setLibelle("Etat du Chantier");
			super.setNote("","");
			super.setEtatInitial(0);
			// Buttons are 48 px high with an 8 px gap: 250 to 298 here, and 306 to 354 for
			// BTN_Preparation_Chantier.
			super.setPositionInitiale(8,250);
			super.setTailleInitiale(304,48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641,creerPolice_GEN("Roboto",-11f,2,0,1f,0f),0,0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2d,2d,1,1,0,null));
			activerEcoute();
			super.terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche()
		{
			// The base handler runs before the lookup. A WDErreurNonFatale or WDException from the
			// read or the opening is caught below and passed to catch_GEN, so the click never
			// throws.
			super.clicSurBoutonGauche();
			try
			{
				// The state of the intervention's site: the intervention's quote.
				//HLitRecherchePremier(Interventions, IDInterventions, LIB_Intervention_ID)
				WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("interventions"), WDAPIHF.getRubriqueSansCasseNiAccent("idinterventions"), mWD_LIB_Intervention_ID);
				//SI HTrouve(Interventions) ALORS OuvreFille(FEN_Etat_Chantier, Interventions.IV_IDDevis)
				if (WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("interventions")).getBoolean())
				{
					// Reached only when hTrouve reports a match. IV_IDDevis is read from the
					// record just loaded by hLitRecherchePremier and passed as the single
					// parameter. When no Interventions record has that id, the click does nothing
					// and shows nothing.
					WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Etat_Chantier, new WDObjet[] {WDAPIHF.getFichierSansCasseNiAccent("interventions").getRubriqueSansCasseNiAccent("iv_iddevis").getValeur().getClone()});
				}
			}
			catch(WDErreurNonFatale excep1) { excep1.catch_GEN(); }
			catch(WDException excep2) { excep2.catch_GEN(); }
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
	}

	/**
	 * Same flow as BTN_Etat_Chantier except for the target window. Each handler repeats the
	 * lookup, so every click reads the Interventions record afresh.
	 */
	public GWDBTN_Preparation_Chantier mWD_BTN_Preparation_Chantier;
	class GWDBTN_Preparation_Chantier extends WDBouton
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(getWDFenetreInterneThis());
			super.setQuid(3300000000002720896l);
			super.setNom("BTN_Preparation_Chantier");
			super.setType(4);
			super.setBulle("");
			super.setLibelle("Préparation de Chantier");
			super.setNote("","");
			super.setEtatInitial(0);
			super.setPositionInitiale(8,306);
			super.setTailleInitiale(304,48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641,creerPolice_GEN("Roboto",-11f,2,0,1f,0f),0,0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2d,2d,1,1,0,null));
			activerEcoute();
			super.terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche()
		{
			// The lookup replaces the current record of the Interventions file before IV_IDDevis
			// is read from it.
			super.clicSurBoutonGauche();
			try
			{
				// The preparation of the intervention's site: the Kanban of its quote's lines.
				//HLitRecherchePremier(Interventions, IDInterventions, LIB_Intervention_ID)
				WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("interventions"), WDAPIHF.getRubriqueSansCasseNiAccent("idinterventions"), mWD_LIB_Intervention_ID);
				//SI HTrouve(Interventions) ALORS OuvreFille(FEN_Preparation_Chantier, Interventions.IV_IDDevis)
				if (WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("interventions")).getBoolean())
				{
					// FEN_Preparation_Chantier receives a clone of IV_IDDevis; nothing opens when
					// hTrouve reports no match.
					WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Preparation_Chantier, new WDObjet[] {WDAPIHF.getFichierSansCasseNiAccent("interventions").getRubriqueSansCasseNiAccent("iv_iddevis").getValeur().getClone()});
				}
			}
			catch(WDErreurNonFatale excep1) { excep1.catch_GEN(); }
			catch(WDException excep2) { excep2.catch_GEN(); }
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
	}
}
