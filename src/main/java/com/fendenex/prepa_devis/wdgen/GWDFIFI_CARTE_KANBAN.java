/*
 * Shows one Kanban card inside an internal window: declarerGlobale stores the card passed as first
 * parameter in the global gCarte, and init copies its title and its Extra values into seven
 * labels, adding fixed text before or after some of them. creerChamps constructs the labels and
 * initialiserObjet sets them up and adds them, which must happen before init writes to them. Any
 * exception during init stops the remaining assignments and goes to the runtime's error handler.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;
import fr.pcsoft.wdjava.ui.champs.kanban.WDKBCarte;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

/**
 * Internal window that shows a card of the site-preparation Kanban: its title and the extra
 * values the Kanban gives it (level, planned date, VAL/OK, surface, thickness, batches).
 */
public class GWDFIFI_CARTE_KANBAN extends WDFenetreInterne
{
	/**
	 * Keeps the unallocated reference until declarerGlobale receives a parameter; without one,
	 * init reads its properties from that unallocated reference.
	 */
	public WDObjet vWD_gCarte = WDVarNonAllouee.ref;

	@Override
	public void declarerGlobale(WDObjet[] _aoVariableParam)
	{
		// The Kanban passes the card it shows.
		super.declarerGlobale(_aoVariableParam, 1, 1);
		// A null or empty parameter array leaves gCarte at its unallocated default.
		if (_aoVariableParam != null && _aoVariableParam.length > 0)
			vWD_gCarte = WDParametre.traiterParametreClasse(_aoVariableParam[0], 1, false, WDKBCarte.class, 111);
		// gCarte is registered by name even when no card was passed, so it always exists as a
		// window global.
		super.ajouterVariableGlobale("gCarte", vWD_gCarte);
	}

	@Override
	public void init()
	{
		super.init();
		// PROP_EXTRA is read again for each label; the labels are filled in order, so an exception
		// part-way leaves the later ones unchanged.
		try {
			//LIB_Titre = gCarte..Titre
			mWD_LIB_Titre.setValeur(vWD_gCarte.getProp(EWDPropriete.PROP_TITRE));
			//LIB_Niveau = gCarte..Extra.niveau
			mWD_LIB_Niveau.setValeur(vWD_gCarte.getProp(EWDPropriete.PROP_EXTRA).get("niveau"));
			//LIB_Date_Planif = "Planifiée : " + gCarte..Extra.Date_Planif
			mWD_LIB_Date_Planif.setValeur(new WDChaineU("Planifiée : ").opPlus(vWD_gCarte.getProp(EWDPropriete.PROP_EXTRA).get("Date_Planif")));
			//LIB_ValidOK = "VAL/OK : " + gCarte..Extra.ValidOK
			mWD_LIB_ValidOK.setValeur(new WDChaineU("VAL/OK : ").opPlus(vWD_gCarte.getProp(EWDPropriete.PROP_EXTRA).get("ValidOK")));
			//LIB_Surface = "Surface : " + gCarte..Extra.surface + " m²"
			mWD_LIB_Surface.setValeur(new WDChaineU("Surface : ").opPlus(vWD_gCarte.getProp(EWDPropriete.PROP_EXTRA).get("surface")).opPlus(" m²"));
			//LIB_Epaisseur = "Epaisseur : " + gCarte..Extra.epaisseur + " cm"
			mWD_LIB_Epaisseur.setValeur(new WDChaineU("Epaisseur : ").opPlus(vWD_gCarte.getProp(EWDPropriete.PROP_EXTRA).get("epaisseur")).opPlus(" cm"));
			//LIB_Gache = gCarte..Extra.gache
			mWD_LIB_Gache.setValeur(vWD_gCarte.getProp(EWDPropriete.PROP_EXTRA).get("gache"));
		} catch (WDErreurNonFatale err) {
			// Both catches do the same thing; they are split only by exception type.
			err.catch_GEN();
		} catch (WDException err) {
			err.catch_GEN();
		}
	}

	@Override
	protected void creerChamps()
	{
		// These objects must exist before initialiserObjet runs, since it calls initialiserObjet
		// on each of them.
		mWD_LIB_Titre = new GWDLIB_Titre();
		mWD_LIB_Niveau = new GWDLIB_Niveau();
		mWD_LIB_Date_Planif = new GWDLIB_Date_Planif();
		mWD_LIB_ValidOK = new GWDLIB_ValidOK();
		mWD_LIB_Surface = new GWDLIB_Surface();
		mWD_LIB_Epaisseur = new GWDLIB_Epaisseur();
		mWD_LIB_Gache = new GWDLIB_Gache();
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setQuid(3299999999999934464l);
		super.setNom("FI_CARTE_KANBAN");
		super.setNote("","");
		// The labels fill the 389 x 100 card: title y 2 to 25, level 25 to 43, date and VAL/OK 43
		// to 61, surface and thickness 61 to 79, batches 79 to 97.
		super.setTailleInitiale(389,100);
		super.setCouleurFond(16777215);
		activerEcoute();
		mWD_LIB_Titre.initialiserObjet();
		super.ajouter("LIB_Titre", mWD_LIB_Titre);
		mWD_LIB_Niveau.initialiserObjet();
		super.ajouter("LIB_Niveau", mWD_LIB_Niveau);
		mWD_LIB_Date_Planif.initialiserObjet();
		super.ajouter("LIB_Date_Planif", mWD_LIB_Date_Planif);
		mWD_LIB_ValidOK.initialiserObjet();
		super.ajouter("LIB_ValidOK", mWD_LIB_ValidOK);
		mWD_LIB_Surface.initialiserObjet();
		super.ajouter("LIB_Surface", mWD_LIB_Surface);
		mWD_LIB_Epaisseur.initialiserObjet();
		super.ajouter("LIB_Epaisseur", mWD_LIB_Epaisseur);
		mWD_LIB_Gache.initialiserObjet();
		super.ajouter("LIB_Gache", mWD_LIB_Gache);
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

	/**
	 * Receives gCarte's title in init.
	 */
	public GWDLIB_Titre mWD_LIB_Titre;
	class GWDLIB_Titre extends WDLibelle
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(getWDFenetreInterneThis());
			super.setQuid(3300000000000000000l);
			super.setNom("LIB_Titre");
			super.setType(3);
			super.setBulle("");
			super.setLibelle("");
			super.setNote("","");
			super.setEtatInitial(0);
			super.setPositionInitiale(4,2);
			super.setTailleInitiale(381,23);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(1);
			super.setVisibleInitial(true);
			super.setEllipse(1);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto",-10f, 2, 1, 1.0f, 0.0f),3, 0,0,0);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	/**
	 * Shows the raw niveau extra value, with no prefix.
	 */
	public GWDLIB_Niveau mWD_LIB_Niveau;
	class GWDLIB_Niveau extends WDLibelle
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(getWDFenetreInterneThis());
			super.setQuid(3300000000000065536l);
			super.setNom("LIB_Niveau");
			super.setType(3);
			super.setBulle("");
			super.setLibelle("");
			super.setNote("","");
			super.setEtatInitial(0);
			super.setPositionInitiale(4,25);
			super.setTailleInitiale(381,18);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(1);
			super.setVisibleInitial(true);
			super.setEllipse(1);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto",-8f, 2, 0, 1.0f, 0.0f),3, 0,0,0);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	/**
	 * Shows "Planifiée : " followed by the Date_Planif extra value.
	 */
	public GWDLIB_Date_Planif mWD_LIB_Date_Planif;
	class GWDLIB_Date_Planif extends WDLibelle
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(getWDFenetreInterneThis());
			super.setQuid(3300000000000131072l);
			super.setNom("LIB_Date_Planif");
			super.setType(3);
			super.setBulle("");
			super.setLibelle("");
			super.setNote("","");
			super.setEtatInitial(0);
			super.setPositionInitiale(4,43);
			// The left column runs from x 4 to 189 (width 185) and the right column from x 196 to
			// 385, the same right edge as the full-width labels (4 + 381).
			super.setTailleInitiale(185,18);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(1);
			super.setVisibleInitial(true);
			super.setEllipse(1);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto",-8f, 2, 0, 1.0f, 0.0f),3, 0,0,0);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	/**
	 * Shows "VAL/OK : " followed by the ValidOK extra value.
	 */
	public GWDLIB_ValidOK mWD_LIB_ValidOK;
	class GWDLIB_ValidOK extends WDLibelle
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(getWDFenetreInterneThis());
			super.setQuid(3300000000000196608l);
			super.setNom("LIB_ValidOK");
			super.setType(3);
			super.setBulle("");
			super.setLibelle("");
			super.setNote("","");
			super.setEtatInitial(0);
			super.setPositionInitiale(196,43);
			super.setTailleInitiale(189,18);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(1);
			super.setVisibleInitial(true);
			super.setEllipse(1);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto",-8f, 2, 0, 1.0f, 0.0f),3, 0,0,0);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	/**
	 * For a surface extra of 120, init writes "Surface : 120 m²".
	 */
	public GWDLIB_Surface mWD_LIB_Surface;
	class GWDLIB_Surface extends WDLibelle
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(getWDFenetreInterneThis());
			super.setQuid(3300000000000262144l);
			super.setNom("LIB_Surface");
			super.setType(3);
			super.setBulle("");
			super.setLibelle("");
			super.setNote("","");
			super.setEtatInitial(0);
			super.setPositionInitiale(4,61);
			super.setTailleInitiale(185,18);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(1);
			super.setVisibleInitial(true);
			super.setEllipse(1);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto",-8f, 2, 0, 1.0f, 0.0f),3, 0,0,0);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	/**
	 * For an epaisseur extra of 12, init writes "Epaisseur : 12 cm".
	 */
	public GWDLIB_Epaisseur mWD_LIB_Epaisseur;
	class GWDLIB_Epaisseur extends WDLibelle
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(getWDFenetreInterneThis());
			super.setQuid(3300000000000327680l);
			super.setNom("LIB_Epaisseur");
			super.setType(3);
			super.setBulle("");
			super.setLibelle("");
			super.setNote("","");
			super.setEtatInitial(0);
			super.setPositionInitiale(196,61);
			super.setTailleInitiale(189,18);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(1);
			super.setVisibleInitial(true);
			super.setEllipse(1);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto",-8f, 2, 0, 1.0f, 0.0f),3, 0,0,0);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	/**
	 * Shows the raw gache extra value on the last full-width line, like the level.
	 */
	public GWDLIB_Gache mWD_LIB_Gache;
	class GWDLIB_Gache extends WDLibelle
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetreInterne(getWDFenetreInterneThis());
			super.setQuid(3300000000000393216l);
			super.setNom("LIB_Gache");
			super.setType(3);
			super.setBulle("");
			super.setLibelle("");
			super.setNote("","");
			super.setEtatInitial(0);
			// At y 79 with height 18 this label ends at 97, inside the card's 100 height.
			super.setPositionInitiale(4,79);
			super.setTailleInitiale(381,18);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(1);
			super.setVisibleInitial(true);
			super.setEllipse(1);
			super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto",-8f, 2, 0, 1.0f, 0.0f),3, 0,0,0);
			activerEcoute();
			super.terminerInitialisation();
		}
	}
}
