/*
 * Read-only detail of one Kanban card. declarerGlobale stores the Kanban and the card passed on
 * opening, init copies the card's title and fields of its Extra object into seven stacked labels,
 * and BTN_Fermer closes the window. Nothing in this window writes back to the card or the Kanban.
 * init depends on declarerGlobale having run first, because every label is filled from vWD_gCarte.
 * The controls are built in creerChamps and configured in initialiserObjet, with the action bar
 * added after all the other fields.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.kanban.WDKBCarte;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

/**
 * The detail of a card of the site-preparation Kanban, opened from a card of "A Réaliser": the
 * quote line it stands for and its figures. It receives the Kanban and the card.
 */
public class GWDFFI_CARTE_KANBAN_Edit extends WDFenetre
{
	/**
	 * Both hold WDVarNonAllouee.ref until declarerGlobale assigns them; init reads only
	 * vWD_gCarte.
	 */
	public WDObjet vWD_gKanban = WDVarNonAllouee.ref;
	public WDObjet vWD_gCarte = WDVarNonAllouee.ref;

	@Override
	public void declarerGlobale(WDObjet[] _aoVariableParam)
	{
		// The Kanban and its card, in that order.
		super.declarerGlobale(_aoVariableParam, 2, 2);
		// Counts the parameters received and treats a null array as zero. Example: with only the
		// Kanban passed, nIndice is 1, so vWD_gKanban is set and vWD_gCarte becomes null, which
		// init then dereferences; the card is required.
		int nIndice = (_aoVariableParam != null ? _aoVariableParam.length : 0);
		vWD_gKanban = nIndice > 0 ? WDParametre.traiterParametre(_aoVariableParam[0], 1, false, 138) : null;
		// The card parameter is taken as a WDKBCarte instance, which gives init the title and
		// Extra properties it reads.
		vWD_gCarte = nIndice > 1 ? WDParametre.traiterParametreClasse(_aoVariableParam[1], 2, false, WDKBCarte.class, 111) : null;
		// Registered under these names so the window's code can refer to them as gKanban and
		// gCarte.
		super.ajouterVariableGlobale("gKanban", vWD_gKanban);
		super.ajouterVariableGlobale("gCarte", vWD_gCarte);
	}

	@Override
	public void init()
	{
		super.init();
		// The labels are filled in display order inside one try, so a framework error on any Extra
		// key skips the labels after it, and those keep their empty initial text. Each value is
		// joined to its prefix and unit, so a surface of 40 shows as "Surface : 40 m²", while
		// LIB_Gache receives the bare value with no prefix.
		try {
			//LIB_Titre = gCarte..Titre
			mWD_LIB_Titre.setValeur(vWD_gCarte.getProp(EWDPropriete.PROP_TITRE));
			//LIB_ID = "Ligne de devis n° " + gCarte..Extra.ID
			mWD_LIB_ID.setValeur(new WDChaineU("Ligne de devis n° ").opPlus(vWD_gCarte.getProp(EWDPropriete.PROP_EXTRA).get("ID")));
			//LIB_Niveau = "Niveau : " + gCarte..Extra.niveau
			mWD_LIB_Niveau.setValeur(new WDChaineU("Niveau : ").opPlus(vWD_gCarte.getProp(EWDPropriete.PROP_EXTRA).get("niveau")));
			//LIB_Date_Planif = "Planifiée : " + gCarte..Extra.Date_Planif
			mWD_LIB_Date_Planif.setValeur(new WDChaineU("Planifiée : ").opPlus(vWD_gCarte.getProp(EWDPropriete.PROP_EXTRA).get("Date_Planif")));
			//LIB_Surface = "Surface : " + gCarte..Extra.surface + " m²"
			mWD_LIB_Surface.setValeur(new WDChaineU("Surface : ").opPlus(vWD_gCarte.getProp(EWDPropriete.PROP_EXTRA).get("surface")).opPlus(" m²"));
			//LIB_Epaisseur = "Epaisseur : " + gCarte..Extra.epaisseur + " cm"
			mWD_LIB_Epaisseur.setValeur(new WDChaineU("Epaisseur : ").opPlus(vWD_gCarte.getProp(EWDPropriete.PROP_EXTRA).get("epaisseur")).opPlus(" cm"));
			//LIB_Gache = gCarte..Extra.gache
			mWD_LIB_Gache.setValeur(vWD_gCarte.getProp(EWDPropriete.PROP_EXTRA).get("gache"));
		} catch (WDErreurNonFatale err) {
			// Both framework error types go to catch_GEN and end init at that point.
			err.catch_GEN();
		} catch (WDException err) {
			err.catch_GEN();
		}
	}

	@Override
	protected void creerChamps()
	{
		// Only instantiates the nine fields; initialiserObjet needs them to exist before it
		// configures them.
		mWD_LIB_Titre = new GWDLIB_Titre();
		mWD_LIB_ID = new GWDLIB_ID();
		mWD_LIB_Niveau = new GWDLIB_Niveau();
		mWD_LIB_Date_Planif = new GWDLIB_Date_Planif();
		mWD_LIB_Surface = new GWDLIB_Surface();
		mWD_LIB_Epaisseur = new GWDLIB_Epaisseur();
		mWD_LIB_Gache = new GWDLIB_Gache();
		mWD_BTN_Fermer = new GWDBTN_Fermer();
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
	}

	@Override
	public void initialiserObjet()
	{
		super.setQuid(3300000000000999936l);
		super.setNom("FI_CARTE_KANBAN_Edit");
		super.setType(1);
		super.setNote("","");
		super.setCouleurFond(16053492);
		super.setPositionInitiale(0,0);
		// 480 wide fits the 464-wide labels and button with an 8-pixel margin on each side (8 +
		// 464 + 8 = 480).
		super.setTailleInitiale(480,300);
		super.setTitre("Ligne de devis");
		super.setVisibleInitial(true);
		activerEcoute();
		// Labels are registered top to bottom, then the button, and the action bar last.
		mWD_LIB_Titre.initialiserObjet();
		super.ajouter("LIB_Titre", mWD_LIB_Titre);
		mWD_LIB_ID.initialiserObjet();
		super.ajouter("LIB_ID", mWD_LIB_ID);
		mWD_LIB_Niveau.initialiserObjet();
		super.ajouter("LIB_Niveau", mWD_LIB_Niveau);
		mWD_LIB_Date_Planif.initialiserObjet();
		super.ajouter("LIB_Date_Planif", mWD_LIB_Date_Planif);
		mWD_LIB_Surface.initialiserObjet();
		super.ajouter("LIB_Surface", mWD_LIB_Surface);
		mWD_LIB_Epaisseur.initialiserObjet();
		super.ajouter("LIB_Epaisseur", mWD_LIB_Epaisseur);
		mWD_LIB_Gache.initialiserObjet();
		super.ajouter("LIB_Gache", mWD_LIB_Gache);
		mWD_BTN_Fermer.initialiserObjet();
		super.ajouter("BTN_Fermer", mWD_BTN_Fermer);
		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);
		super.terminerInitialisation();
	}

	@Override
	public void activerEcoute()
	{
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
	public int getModeActionBar()
	{
		return 1;
	}

	@Override
	public boolean isMaximisee()
	{
		return true;
	}

	@Override
	public String getNomGabarit()
	{
		return "210 GENFLAT#WM";
	}

	/**
	 * Title line at 8, 28 high; the six detail labels below it are each 22 high and start 26 apart
	 * (44, 70, 96, 122, 148, 174), which leaves a 4-pixel gap between them.
	 */
	public GWDLIB_Titre mWD_LIB_Titre;
	class GWDLIB_Titre extends WDLibelle
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFI_CARTE_KANBAN_Edit.this.getWDFenetreThis());
			super.setQuid(3300000000001000000l);
			super.setNom("LIB_Titre");
			super.setType(3);
			super.setBulle("");
			super.setLibelle("");
			super.setNote("","");
			super.setEtatInitial(0);
			super.setPositionInitiale(8,8);
			super.setTailleInitiale(464,28);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(1);
			super.setVisibleInitial(true);
			super.setEllipse(1);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto",-14f, 2, 1, 1.0f, 0.0f),3, 0,0,0);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	public GWDLIB_ID mWD_LIB_ID;
	class GWDLIB_ID extends WDLibelle
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFI_CARTE_KANBAN_Edit.this.getWDFenetreThis());
			super.setQuid(3300000000001065536l);
			super.setNom("LIB_ID");
			super.setType(3);
			super.setBulle("");
			super.setLibelle("");
			super.setNote("","");
			super.setEtatInitial(0);
			super.setPositionInitiale(8,44);
			super.setTailleInitiale(464,22);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(1);
			super.setVisibleInitial(true);
			super.setEllipse(1);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto",-10f, 2, 0, 1.0f, 0.0f),3, 0,0,0);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	public GWDLIB_Niveau mWD_LIB_Niveau;
	class GWDLIB_Niveau extends WDLibelle
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFI_CARTE_KANBAN_Edit.this.getWDFenetreThis());
			super.setQuid(3300000000001131072l);
			super.setNom("LIB_Niveau");
			super.setType(3);
			super.setBulle("");
			super.setLibelle("");
			super.setNote("","");
			super.setEtatInitial(0);
			super.setPositionInitiale(8,70);
			super.setTailleInitiale(464,22);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(1);
			super.setVisibleInitial(true);
			super.setEllipse(1);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto",-10f, 2, 0, 1.0f, 0.0f),3, 0,0,0);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	public GWDLIB_Date_Planif mWD_LIB_Date_Planif;
	class GWDLIB_Date_Planif extends WDLibelle
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFI_CARTE_KANBAN_Edit.this.getWDFenetreThis());
			super.setQuid(3300000000001196608l);
			super.setNom("LIB_Date_Planif");
			super.setType(3);
			super.setBulle("");
			super.setLibelle("");
			super.setNote("","");
			super.setEtatInitial(0);
			super.setPositionInitiale(8,96);
			super.setTailleInitiale(464,22);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(1);
			super.setVisibleInitial(true);
			super.setEllipse(1);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto",-10f, 2, 0, 1.0f, 0.0f),3, 0,0,0);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	public GWDLIB_Surface mWD_LIB_Surface;
	class GWDLIB_Surface extends WDLibelle
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFI_CARTE_KANBAN_Edit.this.getWDFenetreThis());
			super.setQuid(3300000000001262144l);
			super.setNom("LIB_Surface");
			super.setType(3);
			super.setBulle("");
			super.setLibelle("");
			super.setNote("","");
			super.setEtatInitial(0);
			super.setPositionInitiale(8,122);
			super.setTailleInitiale(464,22);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(1);
			super.setVisibleInitial(true);
			super.setEllipse(1);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto",-10f, 2, 0, 1.0f, 0.0f),3, 0,0,0);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	public GWDLIB_Epaisseur mWD_LIB_Epaisseur;
	class GWDLIB_Epaisseur extends WDLibelle
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFI_CARTE_KANBAN_Edit.this.getWDFenetreThis());
			super.setQuid(3300000000001327680l);
			super.setNom("LIB_Epaisseur");
			super.setType(3);
			super.setBulle("");
			super.setLibelle("");
			super.setNote("","");
			super.setEtatInitial(0);
			super.setPositionInitiale(8,148);
			super.setTailleInitiale(464,22);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(1);
			super.setVisibleInitial(true);
			super.setEllipse(1);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto",-10f, 2, 0, 1.0f, 0.0f),3, 0,0,0);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	public GWDLIB_Gache mWD_LIB_Gache;
	class GWDLIB_Gache extends WDLibelle
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFI_CARTE_KANBAN_Edit.this.getWDFenetreThis());
			super.setQuid(3300000000001393216l);
			super.setNom("LIB_Gache");
			super.setType(3);
			super.setBulle("");
			super.setLibelle("");
			super.setNote("","");
			super.setEtatInitial(0);
			super.setPositionInitiale(8,174);
			super.setTailleInitiale(464,22);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(1);
			super.setVisibleInitial(true);
			super.setEllipse(1);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto",-10f, 2, 0, 1.0f, 0.0f),3, 0,0,0);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	/**
	 * Full-width button at 212 and 48 high, so it ends at 260, inside the 300-high window.
	 */
	public GWDBTN_Fermer mWD_BTN_Fermer;
	class GWDBTN_Fermer extends WDBouton
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFI_CARTE_KANBAN_Edit.this.getWDFenetreThis());
			super.setQuid(3300000000001458752l);
			super.setNom("BTN_Fermer");
			super.setType(4);
			super.setBulle("");
			super.setLibelle("Fermer");
			super.setNote("","");
			super.setEtatInitial(0);
			super.setPositionInitiale(8,212);
			super.setTailleInitiale(464,48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641,creerPolice_GEN("Roboto",-11f,2,0,1f,0f),0,0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2d,2d,1,1,0,null));
			activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * Closes the current window, which is this detail, leaving the card as it was.
		 */
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			try
			{
				//Ferme()
				WDAPIFenetre.ferme(WDContexte.getMaFenetre());
			}
			catch(WDErreurNonFatale excep1) { excep1.catch_GEN(); }
			catch(WDException excep2) { excep2.catch_GEN(); }
		}

		/**
		 * Called from initialiserObjet to register the click listener behind clicSurBoutonGauche.
		 */
		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
	}

	public GWDACTB_ActionBar mWD_ACTB_ActionBar;
	class GWDACTB_ActionBar extends WDActionBar
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFI_CARTE_KANBAN_Edit.this.getWDFenetreThis());
			super.setNom("ACTB_ActionBar");
			super.setNote("","");
			super.setParamBoutonGauche(true,1,"","");
			super.setParamBoutonDroit(false,0,"","");
			super.setStyleActionBar(16777215,14785536,true,true);
			super.setImageFond("");
			super.setStyleBarreNavigation(-16777215,8421504);
			super.setHauteurBarre(56);
			super.terminerInitialisation();
		}

		/**
		 * Reports the action bar as not customized.
		 */
		@Override
		public boolean isBarrePersonnalisee()
		{
			return false;
		}
	}

	/**
	 * The activity gets its window from the project's mWD_FI_CARTE_KANBAN_Edit field.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPTechnisol_Commerciaux.getInstance().mWD_FI_CARTE_KANBAN_Edit;
		}
	}
}
