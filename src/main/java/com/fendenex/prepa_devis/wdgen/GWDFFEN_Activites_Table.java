/*
 * Shows the prospection activity types in a two-column table of numeric ID and label, and lets the
 * user edit them in place. On init the window opens the database connection, runs a named query
 * and copies each result row into the table, or adds one blank row when the query returns nothing.
 * When the user leaves a row, the table's row-exit handler inserts or updates the matching record
 * and writes any new ID back to the ID column. Closing the window closes the connection opened by
 * init and by each save.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPITable;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.table.WDTable;
import fr.pcsoft.wdjava.ui.champs.table.colonne.WDColonneTexteSimple;

/**
 * Window holding the table and the action bar; initialiserObjet dereferences both fields, so it
 * relies on creerChamps having created them first.
 */
public class GWDFFEN_Activites_Table extends WDFenetre {

	/**
	 * Created in creerChamps, then set up and registered with the window in initialiserObjet.
	 */
	public GWDACTB_ActionBar mWD_ACTB_ActionBar;
	public GWDTABLE_Prospection_etiquette mWD_TABLE_Prospection_etiquette;

	@Override
	public void declarerGlobale(WDObjet[] objets) {
		super.declarerGlobale(objets, 0, 0);
		if (objets != null) {
			int length = objets.length;
		}
	}

	// Fills the table with the activity types; an empty row is added when none exist
	@Override
	public void init() {
		super.init();
		try {
			// On a false result the error text from hErreurInfo is shown and init returns before
			// clearing, so the table keeps whatever rows it already had.
			if (WDAPIHF.hOuvreConnexion(WDAPIHF.getConnexion("TechnisolPerso")).opEgal(false, 0)) {
				WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
				return;
			}
			// Clearing first means a second run of init rebuilds the list instead of appending
			// duplicates.
			WDAPITable.tableSupprimeTout(mWD_TABLE_Prospection_etiquette);
			WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_activite_type"),
					new WDEntier4(0));
			// hLitPremier positions on the first result and hTrouve reports whether a record was
			// read, so an empty result takes the else branch.
			WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_activite_type"));
			if (WDAPIHF.hTrouve(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_activite_type")).getBoolean()) {
				// The loop ends once hEnDehors reports the cursor past the last record.
				while (!WDAPIHF.hEnDehors(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_activite_type"))
						.getBoolean()) {
					// Values go in as ID then label, the same order the columns are added in
					// initialiserSousObjets; swapping them would put the label in the numeric ID
					// column.
					WDAPITable.tableAjouteLigne(mWD_TABLE_Prospection_etiquette,
							new Object[] { WDAPIHF.getFichierSansCasseNiAccent("req_prospection_activite_type")
									.getRubriqueSansCasseNiAccent("idprospection_activite_type"),
									WDAPIHF.getFichierSansCasseNiAccent("req_prospection_activite_type")
											.getRubriqueSansCasseNiAccent("activite_type") });
					// Without this advance hEnDehors would never turn true and the loop would not
					// end.
					WDAPIHF.hLitSuivant(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_activite_type"));
				}
			} else {
				// The pair (0, "") is the placeholder that sortieSaisieLigne treats as a record
				// still to be inserted.
				WDAPITable.tableAjouteLigne(mWD_TABLE_Prospection_etiquette, new Object[] { new WDEntier4(0), "" });
			}

		} catch (fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale e) {
			e.catch_GEN();
		} catch (fr.pcsoft.wdjava.core.erreur.WDException e2) {
			e2.catch_GEN();
		}
	}

	@Override
	public void fermetureFenetre() {
		// The base class closes first; the connection used by init and by every row save is then
		// closed here.
		super.fermetureFenetre();
		try {
			WDAPIHF.hFermeConnexion(WDAPIHF.getConnexion("TechnisolPerso"));
		} catch (fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale e) {
			e.catch_GEN();
		} catch (fr.pcsoft.wdjava.core.erreur.WDException e2) {
			e2.catch_GEN();
		}
	}

	@Override
	protected void creerChamps() {
		// Both objects must exist before initialiserObjet runs, as it calls initialiserObjet on
		// each.
		mWD_TABLE_Prospection_etiquette = new GWDTABLE_Prospection_etiquette();
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
	}

	@Override
	public void initialiserObjet() {
		super.setQuid(3302552455902381183l);
		super.setChecksum("809486062");
		super.setNom("FEN_Activites_Table");
		super.setType(1);
		super.setBulle("");
		super.setMenuContextuelSysteme();
		super.setCurseurSouris(0);
		super.setNote("", "");
		super.setCouleur(0);
		super.setCouleurFond(16053492);
		super.setPositionInitiale(0, 0);
		// The window's 320 by 407 size matches the table's initial size set in its own
		// initialiserObjet.
		super.setTailleInitiale(320, 407);
		super.setTitre("Activit\u00e9s Table");
		super.setTailleMin(-1, -1);
		super.setTailleMax(20000, 20000);
		super.setVisibleInitial(true);
		super.setPositionFenetre(1);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("", 1, 0, 1);
		super.setCouleurTexteAutomatique(-201326592);
		super.setCouleurBarreSysteme(-16777215);
		super.setCopieEcranAutorisee(true);
		activerEcoute();
		// Each child is initialised before it is attached, and terminerInitialisation comes only
		// after both are attached.
		mWD_TABLE_Prospection_etiquette.initialiserObjet();
		super.ajouter("TABLE_Prospection_etiquette", mWD_TABLE_Prospection_etiquette);
		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);
		super.terminerInitialisation();
	}

	@Override
	public WDProjet getProjet() {
		// getProjet and getEnsemble return the same project singleton.
		return GWDPTechnisol_Commerciaux.getInstance();
	}

	@Override
	public IWDEnsembleElement getEnsemble() {
		return GWDPTechnisol_Commerciaux.getInstance();
	}

	@Override
	public void activerEcoute() {
	}

	@Override
	public int getModeActionBar() {
		return 1;
	}

	@Override
	public int getModeBarreSysteme() {
		return 1;
	}

	@Override
	public int getModeContexteHF() {
		return 1;
	}

	@Override
	public String getNomGabarit() {
		return "210 GENFLAT#WM";
	}

	@Override
	public boolean isAvecAscenseurAuto() {
		return false;
	}

	@Override
	public boolean isAvecBarreDeTitre() {
		return true;
	}

	@Override
	public boolean isGabaritSombre() {
		return false;
	}

	@Override
	public boolean isIgnoreModeNuit() {
		return false;
	}

	@Override
	public boolean isMasquageAutomatiqueActionBar() {
		return false;
	}

	@Override
	public boolean isMaximisee() {
		return true;
	}

	@Override
	public boolean isUniteAffichageLogique() {
		return false;
	}

	/**
	 * Inner, non-static class so its members can reach the enclosing window through
	 * GWDFFEN_Activites_Table.this.
	 */
	class GWDTABLE_Prospection_etiquette extends WDTable {

		public GWDCOL_IDprospection_etiquette mWD_COL_IDprospection_etiquette;
		public GWDCOL_Etiquettes mWD_COL_Etiquettes;

		{
			// The columns are built in the instance initializer, so they already exist when
			// initialiserObjet later calls initialiserSousObjets.
			mWD_COL_IDprospection_etiquette = new GWDCOL_IDprospection_etiquette();
			mWD_COL_Etiquettes = new GWDCOL_Etiquettes();
		}

		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
			// This column order, ID then label, is the order every Object array passed to
			// tableAjouteLigne must follow.
			super.ajouterColonne("COL_IDprospection_etiquette", mWD_COL_IDprospection_etiquette);
			super.ajouterColonne("COL_Etiquettes", mWD_COL_Etiquettes);
			mWD_COL_IDprospection_etiquette.initialiserObjet();
			mWD_COL_Etiquettes.initialiserObjet();

		}

		@Override
		protected final int getIdEnteteAt(int ligne, int n2) {
			return 0;
		}

		@Override
		protected final String getLibelleEnteteFromId(int idEntete) {
			return null;
		}

		@Override
		public void initialiserObjet() {

			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Activites_Table.this.getWDFenetreThis());
			super.setQuid(3302552455902446719l);
			super.setChecksum("805165694");
			super.setNom("TABLE_Prospection_etiquette");
			super.setType(9);
			super.setBulle("");
			super.setLibelle("Table prospection_etiquette");
			super.setMenuContextuelSysteme();
			super.setNote("",
					"");
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(0, 0);
			super.setTailleInitiale(320, 407);
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setTailleCellule(41, 3, 3,
					3, 3, 0);
			super.setAncrageInitial(10,
					1000, 1000,
					1000, 1000,
					0, false);
			super.setNumTab(1);
			super.setModeAscenseur(1, 1);
			super.setModeSelection(99);
			super.setSaisieEnCascade(false);
			super.setLettreAppel(65535);
			super.setNumColonneAncree(2);
			super.setEnregistrementSortieLigne(true);
			super.setPersistant(true);
			super.setTauxParallaxe(0,
					0, false);
			super.setPresenceLibelle(false);
			super.setOpacite(100);
			super.setStyleLibelle(0,
					creerPolice_GEN("Roboto", -8f, 2,
							0, 1f, 0f),
					-1, 0, 0);
			super.setCadreExterieur(
					WDCadreFactory.creerCadre_GEN(
							1, 13947600,
							5526096,
							-1, 2.0d,
							2.0d, 0, 1,
							0, null),
					0, 0, 0, 0);
			super.setStyleSeparateurVerticaux(true, 9013641);
			super.setStyleSeparateurHorizontaux(0, 13947600);
			super.setCadreInterne(WDCadreFactory.creerCadre_GEN(2, 13947600, 5526096,
					15263976, 2.0d,
					2.0d, 1, 1,
					0, null));
			super.setDessinerLigneVide(true);
			super.setCouleursLigne(0, 15263976, 0, 16053492);
			super.setStyleSelection(0, 14931644, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f));
			super.setStyleEnteteColonne(
					28, 1,
					WDCadreFactory.creerCadre_GEN(
							2, 9013641, 592137, 16777215,
							2.0d, 2.0d, 1, 1,
							0, null),
					creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 14851328);
			super.setStyleIconeTri(true,
					"C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Table_ColPict@dpi160.png",
					0, 0, 0,
					0, 0, 1,
					1);
			super.setCadreFondLigne(
					WDCadreFactory.creerCadre_GEN(
							"",
							new int[] { 1, 2, 1, 2, 2, 2, 1, 2, 1 },
							new int[] { 4, 4, 4, 4 },
							-1, 5, 0, null));
			super.setPoliceColonne(creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f));
			super.setScrollRapideTable(false, null);
			super.setBtnEnrouleDeroule(true);
			super.setSwipe(0);
			super.setNbMaxLignes(0);
			super.setImagePlusMoins(
					"C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Break_Pict@dpi160.png?E2_4O");
			super.setMargeInterneEnteteColonne(
					0, 0, 0,
					0);
			super.setParamAnimationChamp(42, 1, 200);
			// Sub-objects are initialised only after the table's own properties are set, and
			// terminerInitialisation comes last.
			activerEcoute();
			initialiserSousObjets();
			super.terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
		}

		// Saves the edited row (add when the ID is 0, otherwise update) and appends an empty row
		@Override
		public void sortieSaisieLigne() {
			// The base handler runs first; the column fields below are then read for the row being
			// left.
			super.sortieSaisieLigne();
			try {

				// A row with an empty label is never written, so leaving the blank placeholder row
				// creates no record.
				if (mWD_COL_Etiquettes.opEgal("", 0))
					return;
				// The connection is opened again on every save; if that fails the error is shown
				// and nothing is written.
				if (WDAPIHF.hOuvreConnexion(WDAPIHF.getConnexion("TechnisolPerso")).opEgal(false, 0)) {
					WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
					return;
				}
				// ID 0 marks a new row: a placeholder (0, "") edited to (0, "Salon") is added with
				// hAjoute, and the ID column then takes the ID held in the file buffer after the
				// add.
				if (mWD_COL_IDprospection_etiquette.opEgal(0, 0)) {
					WDAPIHF.getFichierSansCasseNiAccent("prospection_activite_type")
							.getRubriqueSansCasseNiAccent("activite_type").setValeur(mWD_COL_Etiquettes);
					WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("prospection_activite_type"));
					mWD_COL_IDprospection_etiquette
						.setValeur(WDAPIHF.getFichierSansCasseNiAccent("prospection_activite_type")
								.getRubriqueSansCasseNiAccent("idprospection_activite_type"));
				} else if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("prospection_activite_type"),
						WDAPIHF.getRubriqueSansCasseNiAccent("idprospection_activite_type"),
						mWD_COL_IDprospection_etiquette).opEgal(true, 0)) {
					// Reached only when the lookup by ID finds the record; its label is
					// overwritten and saved with hModifie, and an ID with no match writes nothing.
					WDAPIHF.getFichierSansCasseNiAccent("prospection_activite_type")
							.getRubriqueSansCasseNiAccent("activite_type").setValeur(mWD_COL_Etiquettes);
					WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("prospection_activite_type"));
				}
				// A save adds a fresh blank row with ID 0 unless the last row is one already, so
				// there is always one row ready for the next new label.
				if (!get(getProp(EWDPropriete.PROP_OCCURRENCE)).get("COL_IDprospection_etiquette").opEgal(0, 0))
					WDAPITable.tableAjouteLigne(this, new Object[] { new WDEntier4(0), "" });

			} catch (fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale e) {
				// Errors from the save are handed to catch_GEN, so they do not escape the row-exit
				// event.
				e.catch_GEN();
			} catch (fr.pcsoft.wdjava.core.erreur.WDException e2) {
				e2.catch_GEN();
			}
		}

		/**
		 * Narrow column carrying the record ID; 0 here is what sortieSaisieLigne reads as not yet
		 * saved.
		 */
		class GWDCOL_IDprospection_etiquette extends WDColonneTexteSimple {

			@Override
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Activites_Table.this.getWDFenetreThis());
				super.setQuid(3302552455902512255l);
				super.setNom("COL_IDprospection_etiquette");
				super.setType(20004);
				super.setBulle("");
				super.setMenuContextuelSysteme();
				super.setNote("",
						"");
				super.setCurseurSouris(0);
				super.setEtatInitial(0);
				// This width of 40 plus the label column's 278 gives 318, inside the 320-wide
				// table.
				super.setLargeurInitiale(40);
				super.setTitre("ID");
				super.setLargeurMin(14);
				super.setVisibleInitial(true);
				super.setTriable(false);
				super.setDeplacable(true);
				super.setTauxAncrageLargeur(0);
				super.setAjustable(false);
				super.setAvecRecherche(false);
				super.setDessinBandeauSelection(true);
				super.setMargeCellule(0,
						0, 0,
						0);
				initChampAssocie();
				super.terminerInitialisation();
			}

			@Override
			protected void initChampAssocie() {
				super.setCadrageHorizontal(2);
				super.setCadrageVertical(1);
				super.setMotDePasse(false);
				super.setTaille(0);
				super.setEffacementAutomatique(true);
				super.setFinSaisieAutomatique(false);
				super.setTypeSaisie(1);
				super.setMasqueSaisie(new WDChaineU("+9 999 999 999 999 999 999"));
				super.setEllipse(0);
				super.setMasqueAffichage(new WDChaineU(""));
				super.setMiseABlancSiZero(false);
				super.setVerifieOrthographe(false);
			}

		}

		/**
		 * Editable label column; its value is copied into the activite_type field on each save.
		 */
		class GWDCOL_Etiquettes extends WDColonneTexteSimple {

			@Override
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Activites_Table.this.getWDFenetreThis());
				super.setQuid(3302552455902577791l);
				super.setNom("COL_Etiquettes");
				super.setType(20001);
				super.setBulle("");
				super.setMenuContextuelSysteme();
				super.setNote("",
						"");
				super.setCurseurSouris(0);
				super.setEtatInitial(0);
				super.setLargeurInitiale(278);
				super.setTitre("Etiquettes");
				super.setLargeurMin(14);
				super.setVisibleInitial(true);
				super.setTriable(false);
				super.setDeplacable(true);
				super.setTauxAncrageLargeur(0);
				super.setAjustable(false);
				super.setAvecRecherche(false);
				super.setDessinBandeauSelection(true);
				super.setMargeCellule(0,
						0, 0,
						0);
				initChampAssocie();
				super.terminerInitialisation();
			}

			@Override
			protected void initChampAssocie() {
				super.setCadrageHorizontal(0);
				super.setCadrageVertical(1);
				super.setMotDePasse(false);
				super.setTaille(100);
				super.setEffacementAutomatique(false);
				super.setFinSaisieAutomatique(false);
				super.setTypeSaisie(0);
				super.setMasqueSaisie(new WDChaineU("2"));
				super.setEllipse(0);
				super.setMasqueAffichage(new WDChaineU(""));
				super.setMiseABlancSiZero(false);
				super.setVerifieOrthographe(true);
			}

		}

	}

	/**
	 * Action bar attached to the window in initialiserObjet after its own setup completes.
	 */
	class GWDACTB_ActionBar extends WDActionBar {

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Activites_Table.this.getWDFenetreThis());
			super.setNom("ACTB_ActionBar");
			super.setNote("", "");
			super.setParamBoutonGauche(true,
					1, "", "");
			super.setParamBoutonDroit(false,
					0, "", "");
			super.setStyleActionBar(16777215, 14785536, true, true);

			super.setImageFond("");
			super.setStyleBarreNavigation(-16777215, 8421504);
			super.setHauteurBarre(56);
			super.terminerInitialisation();
		}

		@Override
		public boolean isBarrePersonnalisee() {
			return false;
		}
	}

	/**
	 * Static activity class that reaches its window through the project singleton's field instead
	 * of holding its own instance, so that field must be set before getFenetre is used.
	 */
	public static class WDActiviteFenetre extends WDActivite {
		@Override
		protected WDFenetre getFenetre() {
			return GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Activites_Table;
		}
	}

}
