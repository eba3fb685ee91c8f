/*
 * A window that shows label records in a two-column editable table (id, label) and saves each
 * edited row back to the `prospection_etiquette` file. On `init` it opens the `TechnisolPerso`
 * connection, clears the table and runs `req_prospection_etiquette`. It then adds one row per
 * result, or a single blank row with id 0 when the query returns nothing. When the user leaves a
 * row, `sortieSaisieLigne` adds a new record for an id-0 row, or modifies the record with that id.
 * Closing the window closes the same connection; `creerChamps` must run before `initialiserObjet`,
 * which dereferences the child fields.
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

public class GWDFFEN_Etiquettes_Table extends WDFenetre
{
	/**
	 * Action bar for this window: the left button is enabled (first argument true) and the right
	 * one disabled; `isBarrePersonnalisee` returning false keeps the standard bar instead of a
	 * custom one.
	 */
	class GWDACTB_ActionBar extends WDActionBar
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			// Binds the bar to the enclosing window instance before its settings are applied and
			// finished.
			setFenetre(GWDFFEN_Etiquettes_Table.this.getWDFenetreThis());
			setNom( "ACTB_ActionBar" );
			setNote( "", "" );
			setParamBoutonGauche(true, 1, "", "");
			setParamBoutonDroit(false, 0, "", "");
			setStyleActionBar((int)16777215,
				(int)14785536,true,
				true);
			setImageFond("");
			setStyleBarreNavigation((int)-16777215,
				(int)8421504);
			setHauteurBarre(56);
			terminerInitialisation();
		}
		@Override
		public boolean isBarrePersonnalisee()
		{
			return false;
		}
	}

    /* Déclaration de(s) globale(s) */
    public void declarerGlobale(WDObjet ...param)
    {
    	super.declarerGlobale(param,0,0);        
    	
        //DECL_GLOBALE_DEBUT
        //DECL_GLOBALE_FIN
    }

    /**
     * Fills the two child fields that `initialiserObjet` calls into; until this runs they are null
     * and `initialiserObjet` would throw a `NullPointerException`.
     */
    protected void creerChamps() 
    {
        //CREER_CHAMP_DEBUT
        mWD_TABLE_Prospection_etiquette = new GWDTABLE_Prospection_etiquette() ;
        mWD_ACTB_ActionBar = new GWDACTB_ActionBar() ;
        //CREER_CHAMP_FIN
    }

    /**
     * Sets the window's own properties first, then initialises each child and registers it (the
     * table by name, the bar as action bar), and calls `terminerInitialisation` last, after all
     * children are attached.
     */
    public void initialiserObjet() 
    {
        // INIT_DEBUT
        super.setQuid(3302222456518172794L) ;
        super.setChecksum("942421703") ;
        super.setNom("FEN_Etiquettes_Table") ;
        super.setType(1) ;
        super.setBulle("") ;
        super.setMenuContextuelSysteme() ;
        super.setCurseurSouris(0) ;
        super.setNote("", "") ;
        super.setCouleur(0) ;
        super.setCouleurFond((int)16053492) ;
        super.setPositionInitiale((int)0, (int)0) ;
        // 320 x 407 matches the table's initial size, so the table covers the whole window area.
        super.setTailleInitiale((int)320, (int)407) ;
        super.setTitre("Etiquettes Table") ;
        super.setTailleMin((int)-1, (int)-1) ;
        super.setTailleMax((int)20000, (int)20000) ;
        super.setVisibleInitial(true) ;
        super.setPositionFenetre(1) ;
        super.setPersistant(true) ;
        super.setGFI(true) ;
        super.setAnimationFenetre(0) ;
        super.setImageFond("", 1, 0, 1) ;
        super.setCouleurTexteAutomatique((int)-201326592) ;
        super.setCouleurBarreSysteme((int)-16777215) ;
        super.setCopieEcranAutorisee(true);
        // The listener hook has an empty body in this window, so this call currently registers
        // nothing.
        activerEcoute();
        mWD_TABLE_Prospection_etiquette.initialiserObjet() ;
        super.ajouter( "TABLE_Prospection_etiquette", mWD_TABLE_Prospection_etiquette) ;
        mWD_ACTB_ActionBar.initialiserObjet() ;
        super.ajouterActionBar( mWD_ACTB_ActionBar) ;
        super.terminerInitialisation() ;
        // INIT_FIN
    }

    /**
     * Both `getProjet` and `getEnsemble` return the same project singleton.
     */
    public WDProjet getProjet()
    {
        return( GWDPTechnisol_Commerciaux.getInstance() );
    }

    public IWDEnsembleElement getEnsemble()
    {
        return( GWDPTechnisol_Commerciaux.getInstance() );
    }
    
	public void activerEcoute()
	{
		// ACTIVERECOUTE_DEBUT
		// ACTIVERECOUTE_FIN
	}
	
	@Override
	public void init()
	{
		// The superclass `init` runs first; the loading below assumes the window and table are
		// already set up.
		super.init();
		/***DEBUT_WINDEV***/
		
		// INIT_DEBUT

		try	{
			// If the connection cannot be opened, the database error text is shown and the method
			// returns before clearing, so the table keeps whatever rows it had.
			if (WDAPIHF.hOuvreConnexion(WDAPIHF.getConnexion("TechnisolPerso")).opEgal(false,0)){
				WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
				return;
				}

			// Clearing first means a second `init` rebuilds the list instead of appending
			// duplicate rows.
			WDAPITable.tableSupprimeTout(mWD_TABLE_Prospection_etiquette);
			WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_etiquette"),new WDEntier4(0));
			// Positions the cursor on the first result; `hTrouve` is false when the query returned
			// no rows, which selects the `else` branch.
			WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_etiquette"));
			if (WDAPIHF.hTrouve(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_etiquette")).getBoolean()){
				// Loops until the cursor moves past the last record; each pass appends the current
				// record.
				while (WDAPIHF.hEnDehors(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_etiquette")).getBoolean()==false){
					// Array order (id, then label) follows the column order registered in
					// `initialiserSousObjets`.
					WDAPITable.tableAjouteLigne(mWD_TABLE_Prospection_etiquette,new Object[]{WDAPIHF.getFichierSansCasseNiAccent("req_prospection_etiquette").getRubriqueSansCasseNiAccent("idprospection_etiquette")
										,WDAPIHF.getFichierSansCasseNiAccent("req_prospection_etiquette").getRubriqueSansCasseNiAccent("etiquettes")
									});
				// Advancing is what moves `hEnDehors` towards true; without it the loop would add
				// the first record forever.
				WDAPIHF.hLitSuivant(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_etiquette"));
						}
				}
			else
				WDAPITable.tableAjouteLigne(mWD_TABLE_Prospection_etiquette,new Object[]{new WDEntier4(0)
									,""});
			}
		catch(WDErreurNonFatale | WDException e){
			// Both non-fatal and fatal database errors are passed to the framework's generic
			// handler instead of escaping `init`.
			e.catch_GEN();
		}
		
		// INIT_FIN
		/***FIN_WINDEV***/
	}

	/**
	 * Closes the connection that `init` and every row save open by name; it runs after the
	 * superclass close handling.
	 */
	public void fermetureFenetre()
	{
		super.fermetureFenetre();
		/***DEBUT_WINDEV***/
		
		// FIN_FENETRE_DEBUT

		try	{
			WDAPIHF.hFermeConnexion(WDAPIHF.getConnexion("TechnisolPerso"));
			}
		catch(WDErreurNonFatale | WDException e){
			e.catch_GEN();
		}
		
		// FIN_FENETRE_FIN
		/***FIN_WINDEV***/
	}

    /**
     * Fixed window options read by the framework: title bar shown, maximised, manual night-mode
     * handling, no auto scrollbar and a non-dark template.
     */
    public boolean isAvecBarreDeTitre()
    {
        return( true );
    }

    public int getModeActionBar()
    {
        return( 1 );
    }

    public boolean isIgnoreModeNuit()
    {
        return( false );
    }

    /**
     * Name of the style template whose assets the table's icon paths point to.
     */
    public String getNomGabarit()
    {
        return( "210 GENFLAT#WM" );
    }

    public boolean isMaximisee()
    {
        return( true );
    }

    public int getModeContexteHF()
    {
        return( 1 );
    }

    public int getModeBarreSysteme()
    {
        return( 1 );
    }

    public boolean isUniteAffichageLogique()
    {
        return( false );
    }

    public boolean isAvecAscenseurAuto()
    {
        return( false );
    }

    public boolean isGabaritSombre()
    {
        return( false );
    }

    public boolean isMasquageAutomatiqueActionBar()
    {
        return( false );
    }

    /**
     * Editable table bound to no data file; rows are filled by hand in `init` and saved by hand in
     * `sortieSaisieLigne`.
     */
    class GWDTABLE_Prospection_etiquette extends WDTable
    {
        /**
         * Column holding the record id; it is numeric input (type 1, digit mask) and spell
         * checking is off.
         */
        class GWDCOL_IDprospection_etiquette extends WDColonneTexteSimple
        {
            protected void initChampAssocie()
            {
                super.setCadrageHorizontal(2);
                super.setCadrageVertical(1);
                super.setMotDePasse(false);
                super.setTaille(0);
                super.setEffacementAutomatique(true);
                super.setFinSaisieAutomatique(false);
                super.setTypeSaisie(1);
                // Mask of signed digit groups, so only integer ids can be typed here.
                super.setMasqueSaisie(new WDChaineU("+9 999 999 999 999 999 999"));
                super.setEllipse(0);
                super.setMasqueAffichage(new WDChaineU(""));
                super.setMiseABlancSiZero(false);

				super.setVerifieOrthographe(false);
			}

            public void initialiserObjet() 
            {
                super.initialiserObjet();
                super.setFenetre(GWDFFEN_Etiquettes_Table.this.getWDFenetreThis());
                super.setQuid(3302222563899064475L) ;
                super.setNom("COL_IDprospection_etiquette") ;
                super.setType(20004) ;
                super.setBulle("") ;
                super.setMenuContextuelSysteme() ;
                super.setNote("", "") ;
                super.setCurseurSouris(0) ;
                super.setEtatInitial(0) ;
                // 40 px here plus 278 px for the label column gives 318 px, which fits the 320 px
                // table width.
                super.setLargeurInitiale((int)40) ;
                super.setTitre("ID") ;
                super.setLargeurMin((int)14) ;
                super.setVisibleInitial(true) ;
                super.setTriable(false) ;
                super.setDeplacable(true) ;
                super.setTauxAncrageLargeur(0) ;
                super.setAjustable(false) ;
                super.setAvecRecherche(false) ;
                super.setDessinBandeauSelection(true) ;
                super.setMargeCellule((int)0, (int)0, (int)0, (int)0) ;

							initChampAssocie();
                super.terminerInitialisation() ;
                // INIT_FIN
            }

        }

        class GWDCOL_Etiquettes extends WDColonneTexteSimple
        {
            /**
             * Text column for the label; free text input with spell checking on.
             */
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

            public void initialiserObjet() 
            {
                super.initialiserObjet();
                super.setFenetre(GWDFFEN_Etiquettes_Table.this.getWDFenetreThis());
                super.setQuid(3302222563899195563L) ;
                super.setNom("COL_Etiquettes") ;
                super.setType(20001) ;
                super.setBulle("") ;
                super.setMenuContextuelSysteme() ;
                super.setNote("", "") ;
                super.setCurseurSouris(0) ;
                super.setEtatInitial(0) ;
                super.setLargeurInitiale((int)278) ;
                super.setTitre("Etiquettes") ;
                super.setLargeurMin((int)14) ;
                super.setVisibleInitial(true) ;
                super.setTriable(false) ;
                super.setDeplacable(true) ;
                super.setTauxAncrageLargeur(0) ;
                super.setAjustable(false) ;
                super.setAvecRecherche(false) ;
                super.setDessinBandeauSelection(true) ;
                super.setMargeCellule((int)0, (int)0, (int)0, (int)0) ;

							initChampAssocie();
                super.terminerInitialisation() ;
                // INIT_FIN
            }

        }

        /**
         * Columns are built when the table object is built, so they already exist when
         * `initialiserSousObjets` registers them.
         */
        public GWDCOL_IDprospection_etiquette mWD_COL_IDprospection_etiquette = new GWDCOL_IDprospection_etiquette() ;
        public GWDCOL_Etiquettes mWD_COL_Etiquettes = new GWDCOL_Etiquettes() ;

        /**
         * Runs when the user leaves a row, after the superclass handling.
         */
        public void sortieSaisieLigne()
        {
            super.sortieSaisieLigne();
    		/***DEBUT_WINDEV***/
    		
    		// INIT_DEBUT

    		try	{
    			// An empty label stores nothing and adds no new blank row.
    			if (mWD_COL_Etiquettes.opEgal("",0))
    				return;

    			// The connection is opened on every save; on failure the error is shown and the
    			// row is not stored.
    			if (WDAPIHF.hOuvreConnexion(WDAPIHF.getConnexion("TechnisolPerso")).opEgal(false,0)) 		{
    				WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
    				return;
    				}

    			// Id 0 marks a row not yet in the file: the placeholder from `init` or the blank
    			// row appended below.
    			if (mWD_COL_IDprospection_etiquette.opEgal(0,0)) 		{
    				WDAPIHF.getFichierSansCasseNiAccent("prospection_etiquette").getRubriqueSansCasseNiAccent("etiquettes").setValeur(mWD_COL_Etiquettes);
    				// `hAjoute` writes a new record from the label just assigned; the key is read
    				// back from the file buffer on the next line.
    				WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("prospection_etiquette"));
    				// Writing the new key into the row makes a later exit from the same row take
    				// the modify branch. For example, typing "VIP" in the id-0 row adds a record;
    				// if it gets id 12, the row shows 12, and editing it again updates record 12
    				// instead of adding a copy.
    				mWD_COL_IDprospection_etiquette.setValeur(WDAPIHF.getFichierSansCasseNiAccent("prospection_etiquette").getRubriqueSansCasseNiAccent("idprospection_etiquette"));
    				}
    			else {
    				// Searches the file by key for the row's id; only when it is found is the
    				// label copied and the record modified, and otherwise the edit is not written.
    				if	(WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("prospection_etiquette"), WDAPIHF.getRubriqueSansCasseNiAccent("idprospection_etiquette")
    					,mWD_COL_IDprospection_etiquette).opEgal(true,0)) 			{
    					WDAPIHF.getFichierSansCasseNiAccent("prospection_etiquette").getRubriqueSansCasseNiAccent("etiquettes").setValeur(mWD_COL_Etiquettes);
    					WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("prospection_etiquette"));
    					}
    				}
    			// A blank row with id 0 is appended after a save unless the last row is one
    			// already, so there is always one empty row to type the next label into.
    			if (!get(getProp(EWDPropriete.PROP_OCCURRENCE)).get("COL_IDprospection_etiquette").opEgal(0, 0))
    				WDAPITable.tableAjouteLigne(this,new Object[]{new WDEntier4(0)
    									,""});
    			}
    		catch(WDErreurNonFatale | WDException e){
    			e.catch_GEN();
    		}
    		
    		// INIT_FIN
    		/***FIN_WINDEV***/
        }

        /**
         * Columns are registered before being initialised; registration order sets the value order
         * used by `tableAjouteLigne` arrays.
         */
        public void initialiserSousObjets()
        {
            super.initialiserSousObjets();
            super.ajouterColonne( "COL_IDprospection_etiquette", mWD_COL_IDprospection_etiquette);
            super.ajouterColonne( "COL_Etiquettes", mWD_COL_Etiquettes);
            mWD_COL_IDprospection_etiquette.initialiserObjet() ;
            mWD_COL_Etiquettes.initialiserObjet() ;
        }

        public void initialiserObjet() 
        {
            super.initialiserObjet();
            super.setFenetre(GWDFFEN_Etiquettes_Table.this.getWDFenetreThis());
            super.setQuid(3302222563898867852L) ;
            super.setChecksum("944548482") ;
            super.setNom("TABLE_Prospection_etiquette") ;
            super.setType(9) ;
            super.setBulle("") ;
            super.setLibelle("Table prospection_etiquette") ;
            super.setMenuContextuelSysteme() ;
            super.setNote("", "") ;
            super.setCurseurSouris(0) ;
            super.setNavigable(true) ;
            super.setEtatInitial(0) ;
            super.setPositionInitiale((int)0, (int)0) ;
            // Same 320 x 407 size as the window.
            super.setTailleInitiale((int)320, (int)407) ;
            super.setValeurInitiale("") ;
            super.setPlan(0) ;
            super.setTailleMin((int)0, (int)0) ;
            super.setTailleMax((int)Integer.MAX_VALUE, (int)Integer.MAX_VALUE) ;
            super.setVisibleInitial(true) ;
            super.setAltitude(1) ;
            super.setTailleCellule(41, (int)3, (int)3, (int)3, (int)3, 0);
            super.setAncrageInitial((int)10, (int)1000, (int)1000, (int)1000, (int)1000, (int)0, false) ;
            super.setNumTab(1) ;
            super.setModeAscenseur(1, 1) ;
            super.setModeSelection(99) ;
            super.setSaisieEnCascade(false) ;
            super.setLettreAppel((int)65535) ;
            super.setNumColonneAncree((int)2) ;
            super.setEnregistrementSortieLigne(true) ;
            super.setPersistant(true) ;
            super.setTauxParallaxe((int)0, (int)0, false) ;
            super.setPresenceLibelle(false) ;
            super.setOpacite((int)100) ;
            super.setStyleLibelle(0, creerPolice_GEN("Roboto", (float)-8, 2, 0, (float)1, (float)0), (int)-1, (int)0,(int)0) ;
            super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, (int)13947600, (int)5526096, (int)-1, (double)2, (double)2, (int)0, (int)1, 0, null), 0, 0, 0, 0)
								 ;
            super.setStyleSeparateurVerticaux(true, (int)9013641) ;
            super.setStyleSeparateurHorizontaux(0, 13947600) ;
            super.setCadreInterne(WDCadreFactory.creerCadre_GEN(2, 13947600, 5526096, 15263976, 2.0, 2.0, 1, 1, 0, null))
								;
            super.setDessinerLigneVide(true) ;
            super.setCouleursLigne(0, (int)15263976,0, (int)16053492) ;
            super.setStyleSelection(0, (int)14931644, creerPolice_GEN("Roboto", (float)-8, 2, 0, (float)1, (float)0)) ;
            super.setStyleEnteteColonne((int)28,1, WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2.0, 2.0, 1, 1, 0, null),
					creerPolice_GEN("Roboto", (float)-8, 2, 0, (float)1, (float)0), (int)14851328)
					 ;
            super.setStyleIconeTri(true,"C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Table_ColPict@dpi160.png"
											, (int)0, (int)0, (int)0, (int)0, 0, 1, 1) ;
            super.setCadreFondLigne(WDCadreFactory.creerCadre_GEN("", new int[]{1,2,1,2,2,2,1,2,1}, new int[]{4,4,4,4}, -1, 5, 0, null))
								;
            super.setPoliceColonne(creerPolice_GEN("Roboto", (float)-8, 2, 0, (float)1, (float)0)) ;
            super.setScrollRapideTable(false,null) ;
            super.setBtnEnrouleDeroule(true) ;
            super.setSwipe(0) ;
            super.setNbMaxLignes((int)0) ;
            super.setImagePlusMoins("C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Break_Pict@dpi160.png?E2_4O"
						) ;
            super.setMargeInterneEnteteColonne((int)0,(int)0,(int)0,(int)0) ;
            super.setParamAnimationChamp((int)42, 1, (int)200) ;
            activerEcoute();
            // Columns are set up after the table's own properties and before
            // `terminerInitialisation` closes the table's setup.
            initialiserSousObjets();
            super.terminerInitialisation() ;
            // INIT_FIN
        }

        public void activerEcoute()
        {
            // ACTIVERECOUTE_DEBUT
            // ACTIVERECOUTE_FIN
        }

       /**
        * Header lookups return 0 and null, so no custom column header ids or labels are supplied.
        */
       protected final int getIdEnteteAt(int param1, int param2)
        {
            return( 0 );
        }

        protected final String getLibelleEnteteFromId(int param1)
        {
            return( null );
        }

    }
	/**
	 * Activity wrapper that returns the window instance held by the project singleton, so the
	 * activity and the project share one window object.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Etiquettes_Table;
		}
	}
    /**
     * Set in `creerChamps` and null before it runs.
     */
    public GWDTABLE_Prospection_etiquette mWD_TABLE_Prospection_etiquette ;
    public GWDACTB_ActionBar mWD_ACTB_ActionBar ;
}
