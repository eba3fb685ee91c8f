/*
 * Shows the records returned by the query req_prospection_fonction as rows of identifier and label
 * in an editable two-column table, and writes a row back to the prospection_titre file when
 * editing of that row ends. On init the window opens the "TechnisolPerso" connection, clears the
 * table and appends one row per query record, or a single blank row with identifier 0 when the
 * query returns nothing. Leaving an edited row with a non-empty label inserts a record when the
 * row's identifier is 0, or otherwise looks up and modifies the matching record, and then may
 * append a fresh blank row. The connection is closed when the window closes, and the window is
 * reached from its Android activity through the project singleton.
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

public class GWDFFEN_Fonctions_Table extends WDFenetre {

	// Liste des champs de type TABLE
	public GWDTABLE_Prospection_etiquette mWD_TABLE_Prospection_etiquette;
	// Liste des champs de type ACTIONBAR
	public GWDACTB_ActionBar mWD_ACTB_ActionBar;

	@Override
	public void declarerGlobale(WDObjet[] parametreFenetre)
	{
		super.declarerGlobale(parametreFenetre, 0, 0);
		if(parametreFenetre != null)
		{
			if(parametreFenetre.length > 0)
			{
				
			}
		}
	}

	@Override
	public void init()
	{
		super.init();
		try
		{
			{
				// If the connection cannot be opened, the error text is shown and the table is
				// neither cleared nor filled, so it keeps whatever rows it already had.
				if(WDAPIHF.hOuvreConnexion(WDAPIHF.getConnexion("TechnisolPerso")).opEgal(false, 0))
				{
					WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
				}
				else
				{
					// The table is emptied before filling so that running init again does not
					// duplicate the rows.
					WDAPITable.tableSupprimeTout(mWD_TABLE_Prospection_etiquette);
					WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_fonction"), new WDEntier4(0));
					// The first read positions the query on its first record, and hTrouve then
					// tells an empty result apart from a non-empty one.
					WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_fonction"));
					if(WDAPIHF.hTrouve(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_fonction")).getBoolean())
					{
						// hEnDehors turns true once hLitSuivant has moved past the last record, so
						// each record is added exactly once; without the hLitSuivant call the loop
						// would never end.
						while(!WDAPIHF.hEnDehors(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_fonction")).getBoolean())
						{
							// Values are passed by position: identifier first, then title,
							// matching the column order set up in initialiserSousObjets.
							WDAPITable.tableAjouteLigne(mWD_TABLE_Prospection_etiquette, new Object[]{WDAPIHF.getFichierSansCasseNiAccent("req_prospection_fonction").getRubriqueSansCasseNiAccent("idprospection_titre"), WDAPIHF.getFichierSansCasseNiAccent("req_prospection_fonction").getRubriqueSansCasseNiAccent("titre")});
							WDAPIHF.hLitSuivant(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_fonction"));
						}
					}
					else
					{
						// Only an empty result gets this starter row; when records exist, no blank
						// row is added at load and one appears only after a save.
						WDAPITable.tableAjouteLigne(mWD_TABLE_Prospection_etiquette, new Object[]{new WDEntier4(0), ""});
					}
				}
			}
		}
		catch(WDErreurNonFatale erreurNonFatale)
		{
			// Errors are passed to catch_GEN and the method then returns normally, leaving the
			// table as far as it got.
			erreurNonFatale.catch_GEN();
		}
		catch(WDException exception)
		{
			exception.catch_GEN();
		}
	}

	@Override
	public void fermetureFenetre()
	{
		super.fermetureFenetre();
		try
		{
			// The connection is closed after the base close handling has run.
			WDAPIHF.hFermeConnexion(WDAPIHF.getConnexion("TechnisolPerso"));
		}
		catch(WDErreurNonFatale erreurNonFatale)
		{
			erreurNonFatale.catch_GEN();
		}
		catch(WDException exception)
		{
			exception.catch_GEN();
		}
	}

	@Override
	protected void creerChamps()
	{
		// initialiserObjet calls methods on both fields, so they must be created before it runs or
		// it fails on null.
		mWD_TABLE_Prospection_etiquette = new GWDTABLE_Prospection_etiquette();
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
	}

	@Override
	public void initialiserObjet()
	{
		super.setQuid(3302275164703597222L);
		super.setChecksum("1289201891");
		super.setNom("FEN_Fonctions_Table");
		super.setType(1);
		super.setBulle("");
		super.setMenuContextuelSysteme();
		super.setCurseurSouris(0);
		super.setNote("","");
		super.setCouleur(0);
		super.setCouleurFond(16053492);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(320, 407);
		super.setTitre("Fonctions Table");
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
		// Each child is initialised before it is registered with the window.
		mWD_TABLE_Prospection_etiquette.initialiserObjet();
		super.ajouter("TABLE_Prospection_etiquette", mWD_TABLE_Prospection_etiquette);
		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);
		// Initialisation is finished only after the table and the action bar are attached.
		super.terminerInitialisation();
	}

	@Override
	public WDProjet getProjet()
	{
		// getProjet and getEnsemble return the same singleton.
		return GWDPTechnisol_Commerciaux.getInstance();
	}

	@Override
	public IWDEnsembleElement getEnsemble()
	{
		return GWDPTechnisol_Commerciaux.getInstance();
	}

	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	@Override
	public String getNomGabarit()
	{
		return "210 GENFLAT#WM";
	}

	@Override
	public boolean isIgnoreModeNuit()
	{
		return false;
	}

	@Override
	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	@Override
	public boolean isMaximisee()
	{
		return true;
	}

	@Override
	public boolean isGabaritSombre()
	{
		return false;
	}

	@Override
	public boolean isAvecAscenseurAuto()
	{
		return false;
	}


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
	public boolean isMasquageAutomatiqueActionBar()
	{
		return false;
	}

	@Override
	public int getModeContexteHF()
	{
		return 1;
	}
	
	/**
	 * The editable table holding one label per row; its row-exit handler is where records are
	 * saved.
	 */
	class GWDTABLE_Prospection_etiquette extends WDTable
	{
		public GWDCOL_IDprospection_etiquette mWD_COL_IDprospection_etiquette = new GWDCOL_IDprospection_etiquette();
		public GWDCOL_Etiquettes mWD_COL_Etiquettes = new GWDCOL_Etiquettes();

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			// Binds the table to the enclosing window instance rather than to a new one.
			super.setFenetre(GWDFFEN_Fonctions_Table.this.getWDFenetreThis());
			super.setQuid(3302275164703662758L);
			super.setChecksum("1284881523");
			super.setNom("TABLE_Prospection_etiquette");
			super.setType(9);
			super.setBulle("");
			super.setLibelle("Table prospection_etiquette");
			super.setMenuContextuelSysteme();
			super.setNote("","");
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(0, 0);
			super.setTailleInitiale(320, 407);
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(2147483647, 2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setTailleCellule(41, 3, 3, 3, 3, 0);
			super.setAncrageInitial(10, 1000, 1000, 1000, 1000, 0, false);
			super.setNumTab(1);
			super.setModeAscenseur(1, 1);
			super.setModeSelection(99);
			super.setSaisieEnCascade(false);
			super.setLettreAppel(65535);
			super.setNumColonneAncree(2);
			super.setEnregistrementSortieLigne(true);
			super.setPersistant(true);
			super.setTauxParallaxe(0, 0, false);
			super.setPresenceLibelle(false);
			super.setOpacite(100);
			super.setStyleLibelle(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0.0f), -1, 0, 0);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 13947600, 5526096, -1, 2.0, 2.0, 0, 1, 0, null), 0, 0, 0, 0);
			super.setStyleSeparateurVerticaux(true, 9013641);
			super.setStyleSeparateurHorizontaux(0, 13947600);
			super.setCadreInterne(WDCadreFactory.creerCadre_GEN(2, 13947600, 5526096, 15263976, 2.0, 2.0, 1, 1, 0, null));
			super.setDessinerLigneVide(true);
			super.setCouleursLigne(0, 15263976, 0, 16053492);
			super.setStyleSelection(0, 14931644, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0.0f));
			super.setStyleEnteteColonne(28, 1, WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2.0, 2.0, 1, 1, 0, null), creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0.0f), 14851328);
			super.setStyleIconeTri(true, "C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Table_ColPict@dpi160.png", 0, 0, 0, 0, 0, 1, 1);
			super.setCadreFondLigne(WDCadreFactory.creerCadre_GEN("", new int[]{1, 2, 1, 2, 2, 2, 1, 2, 1}, new int[]{4, 4, 4, 4}, -1, 5, 0, null));
			super.setPoliceColonne(creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0.0f));
			super.setScrollRapideTable(false, null);
			super.setBtnEnrouleDeroule(true);
			super.setSwipe(0);
			super.setNbMaxLignes(0);
			super.setImagePlusMoins("C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Break_Pict@dpi160.png?E2_4O");
			super.setMargeInterneEnteteColonne(0, 0, 0, 0);
			super.setParamAnimationChamp(42, 1, 200);
			activerEcoute();
			// Columns are registered here, before terminerInitialisation, so they exist when the
			// table is finalised.
			initialiserSousObjets();
			super.terminerInitialisation();
		}

		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			// The order of these calls fixes column positions, which the Object arrays given to
			// tableAjouteLigne depend on.
			super.ajouterColonne("COL_IDprospection_etiquette", mWD_COL_IDprospection_etiquette);
			super.ajouterColonne("COL_Etiquettes", mWD_COL_Etiquettes);
			mWD_COL_IDprospection_etiquette.initialiserObjet();
			mWD_COL_Etiquettes.initialiserObjet();
		}

		@Override
		public void sortieSaisieLigne()
		{
			// The base row-exit handling runs before the row is saved.
			super.sortieSaisieLigne();
			try
			{
				// A row whose label is empty is neither saved nor followed by a new row; for
				// example, a blank row left blank stays as it is with identifier 0.
				if(!mWD_COL_Etiquettes.opEgal("", 0))
				{
					// The connection is opened again on each save; if that fails, the error is
					// shown and nothing is written.
					if(WDAPIHF.hOuvreConnexion(WDAPIHF.getConnexion("TechnisolPerso")).opEgal(false, 0))
					{
						WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
					}
					else
					{
						// ID à 0 : nouvelle étiquette, sinon mise à jour de l'existante
						if(mWD_COL_IDprospection_etiquette.opEgal(0, 0))
						{
							// Insert branch: the label goes into the file buffer, hAjoute writes
							// the record, and the identifier held by the buffer after the add is
							// copied back into the row. The next time editing of that row ends, it
							// then takes the update branch instead of adding a second record.
							WDAPIHF.getFichierSansCasseNiAccent("prospection_titre").getRubriqueSansCasseNiAccent("titre").setValeur(mWD_COL_Etiquettes);
							WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("prospection_titre"));
							mWD_COL_IDprospection_etiquette.setValeur(WDAPIHF.getFichierSansCasseNiAccent("prospection_titre").getRubriqueSansCasseNiAccent("idprospection_titre"));
						}
						else
						{
							// Update branch: the record is looked up by the row's identifier; if
							// no record matches, nothing is written and no message is shown.
							if(WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("prospection_titre"), WDAPIHF.getRubriqueSansCasseNiAccent("idprospection_titre"), mWD_COL_IDprospection_etiquette).opEgal(true, 0))
							{
								WDAPIHF.getFichierSansCasseNiAccent("prospection_titre").getRubriqueSansCasseNiAccent("titre").setValeur(mWD_COL_Etiquettes);
								WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("prospection_titre"));
							}

						}
						// A blank row with identifier 0 is appended after a non-empty save, new or
						// updated, unless the last row is one already. The user always has one
						// row to type into, and that 0 sends the next entry down the insert branch.
						if(!get(getProp(EWDPropriete.PROP_OCCURRENCE)).get("COL_IDprospection_etiquette").opEgal(0, 0))
						{
							// this is the table itself, so the blank row is added to the table
							// being edited.
							WDAPITable.tableAjouteLigne(this, new Object[]{new WDEntier4(0), ""});
						}
					}
				}
			}
			catch(WDErreurNonFatale erreurNonFatale)
			{
				erreurNonFatale.catch_GEN();
			}
			catch(WDException exception)
			{
				exception.catch_GEN();
			}
		}

		@Override
		protected final String getLibelleEnteteFromId(int parametre0)
		{
			return null;
		}

		@Override
		protected final int getIdEnteteAt(int parametre0, int parametre1)
		{
			return 0;
		}

		@Override
		public void activerEcoute()
		{
		}
		
		/**
		 * Identifier column: holds the stored record's key, with 0 marking a row not yet saved.
		 */
		class GWDCOL_IDprospection_etiquette extends WDColonneTexteSimple
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Fonctions_Table.this.getWDFenetreThis());
				super.setQuid(3302275164703728294L);
				super.setNom("COL_IDprospection_etiquette");
				super.setType(20004);
				super.setBulle("");
				super.setMenuContextuelSysteme();
				super.setNote("","");
				super.setCurseurSouris(0);
				super.setEtatInitial(0);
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
				super.setMargeCellule(0, 0, 0, 0);
				// Entry and display settings are applied before the column is finalised.
				initChampAssocie();
				super.terminerInitialisation();
			}

			@Override
			protected void initChampAssocie()
			{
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
		 * Label column: its value is what the save writes into the titre item.
		 */
		class GWDCOL_Etiquettes extends WDColonneTexteSimple
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Fonctions_Table.this.getWDFenetreThis());
				super.setQuid(3302275164703793830L);
				super.setNom("COL_Etiquettes");
				super.setType(20001);
				super.setBulle("");
				super.setMenuContextuelSysteme();
				super.setNote("","");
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
				super.setMargeCellule(0, 0, 0, 0);
				// As for the identifier column, entry settings are applied before
				// terminerInitialisation.
				initChampAssocie();
				super.terminerInitialisation();
			}

			@Override
			protected void initChampAssocie()
			{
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
	 * Configures the window's action bar; the window attaches it through ajouterActionBar during
	 * its own initialisation.
	 */
	class GWDACTB_ActionBar extends WDActionBar
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Fonctions_Table.this.getWDFenetreThis());
			super.setNom("ACTB_ActionBar");
			super.setNote("","");
			super.setParamBoutonGauche(true, 1, "", "");
			super.setParamBoutonDroit(false, 0, "", "");
			super.setStyleActionBar(16777215, 14785536, true, true);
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
	 * The activity gets its window from the field mWD_FEN_Fonctions_Table of the project
	 * singleton, so it uses the window instance that the project holds rather than creating a new
	 * one.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Fonctions_Table;
		}
	}
}
