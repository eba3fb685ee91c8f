/*
 * Shows the status labels of one database table in an editable two-column grid (id, label) and
 * writes the user's edits back to that table. init opens the named connection, clears the grid and
 * copies each record returned by the stored query into a row. If the query returns nothing, it
 * adds one blank row with id 0 instead. When the user leaves a row, the grid's row-exit handler
 * inserts the label as a new record when its id is 0, or looks the record up by id and updates it.
 * fermetureFenetre closes the connection again. initialiserObjet builds the window, the grid with
 * its columns and the action bar, using the objects creerChamps created.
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

public class GWDFFEN_Activites_Etats extends WDFenetre {
    public GWDACTB_ActionBar mWD_ACTB_ActionBar;
    public GWDTABLE_Prospection_etiquette mWD_TABLE_Prospection_etiquette;

    public void declarerGlobale(WDObjet[] wdObjetArr) {
        super.declarerGlobale(wdObjetArr, 0, 0);
        if (wdObjetArr != null) {
            int length = wdObjetArr.length;
        }
    }

    /**
     * Fills the grid from the query. Every path out of this method leaves at least one row in the
     * grid, except a failed connection.
     */
    public void init() {
        super.init();
        try {
            // When the connection cannot be opened, the error text is shown and the method returns
            // before the grid is cleared, so any rows already there stay as they were.
            if (WDAPIHF.hOuvreConnexion(WDAPIHF.getConnexion("TechnisolPerso")).opEgal(false, 0)) {
                WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
                return;
            }
            // Clearing first means the grid holds only the records from this query run, not rows
            // from an earlier fill.
            WDAPITable.tableSupprimeTout(this.mWD_TABLE_Prospection_etiquette);
            WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_etat"), new WDEntier4(0));
            WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_etat"));
            // hTrouve right after hLitPremier tells whether the query produced a first record.
            // This chooses between copying records and adding the single placeholder row.
            if (WDAPIHF.hTrouve(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_etat")).getBoolean()) {
                while (!WDAPIHF.hEnDehors(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_etat")).getBoolean()) {
                    // Values are passed in column order, id first and label second, matching the
                    // order in which initialiserSousObjets registers the columns.
                    WDAPITable.tableAjouteLigne(this.mWD_TABLE_Prospection_etiquette, new Object[]{WDAPIHF.getFichierSansCasseNiAccent("req_prospection_etat").getRubriqueSansCasseNiAccent("idprospection_etat"), WDAPIHF.getFichierSansCasseNiAccent("req_prospection_etat").getRubriqueSansCasseNiAccent("etat")});
                    // Advancing the cursor here is what lets hEnDehors eventually become true.
                    // Without it, the loop would add the same record forever.
                    WDAPIHF.hLitSuivant(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_etat"));
                }
            } else {
                // With an empty result, the user still gets one row to type into. Its id 0 makes
                // the row-exit handler insert it as a new record rather than look it up.
                WDAPITable.tableAjouteLigne(this.mWD_TABLE_Prospection_etiquette, new Object[]{new WDEntier4(0), ""});
            }
        } catch (WDErreurNonFatale e) {
            e.catch_GEN();
        } catch (WDException e2) {
            e2.catch_GEN();
        }
    }

    /**
     * Closes the connection that init and the row-exit handler open. The base close runs first.
     */
    public void fermetureFenetre() {
        super.fermetureFenetre();
        try {
            WDAPIHF.hFermeConnexion(WDAPIHF.getConnexion("TechnisolPerso"));
        } catch (WDErreurNonFatale e) {
            e.catch_GEN();
        } catch (WDException e2) {
            e2.catch_GEN();
        }
    }

    /**
     * These objects must exist before initialiserObjet runs, because it calls initialiserObjet on
     * both fields directly.
     */
    protected void creerChamps() {
        this.mWD_TABLE_Prospection_etiquette = new GWDTABLE_Prospection_etiquette();
        this.mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
    }

    /**
     * Window properties are set first. Each child is then initialised before it is registered with
     * ajouter or ajouterActionBar, and terminerInitialisation comes last, once all children are
     * attached.
     */
    public void initialiserObjet() {
        super.setQuid(3302584634068833713L);
        super.setChecksum("1080964452");
        super.setNom("FEN_Activités_Etats");
        super.setType(1);
        super.setBulle("");
        super.setMenuContextuelSysteme();
        super.setCurseurSouris(0);
        super.setNote("", "");
        super.setCouleur(0);
        super.setCouleurFond(16053492);
        super.setPositionInitiale(0, 0);
        // 320 by 407 is also the grid's initial size, with the grid at position 0,0, so the grid
        // covers the whole window at start.
        super.setTailleInitiale(320, 407);
        super.setTitre("Activités Etats");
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
        this.mWD_TABLE_Prospection_etiquette.initialiserObjet();
        super.ajouter("TABLE_Prospection_etiquette", this.mWD_TABLE_Prospection_etiquette);
        this.mWD_ACTB_ActionBar.initialiserObjet();
        super.ajouterActionBar(this.mWD_ACTB_ActionBar);
        super.terminerInitialisation();
    }

    /**
     * getProjet and getEnsemble return the same project singleton, which also holds the window
     * instance used by WDActiviteFenetre.
     */
    public WDProjet getProjet() {
        return GWDPTechnisol_Commerciaux.getInstance();
    }

    public IWDEnsembleElement getEnsemble() {
        return GWDPTechnisol_Commerciaux.getInstance();
    }

    public int getModeActionBar() {
        return 1;
    }

    public int getModeBarreSysteme() {
        return 1;
    }

    public int getModeContexteHF() {
        return 1;
    }

    public String getNomGabarit() {
        return "210 GENFLAT#WM";
    }

    public boolean isAvecAscenseurAuto() {
        return false;
    }

    public boolean isAvecBarreDeTitre() {
        return true;
    }

    public boolean isGabaritSombre() {
        return false;
    }

    public boolean isIgnoreModeNuit() {
        return false;
    }

    public boolean isMasquageAutomatiqueActionBar() {
        return false;
    }

    public boolean isMaximisee() {
        return true;
    }

    public boolean isUniteAffichageLogique() {
        return false;
    }

    /**
     * The body is empty, so the call from initialiserObjet registers no listeners on the window.
     */
    public void activerEcoute() {
    }

    /**
     * Action bar of the window. It is bound to the enclosing window instance through
     * getWDFenetreThis before its styles are set.
     */
    class GWDACTB_ActionBar extends WDActionBar {
        GWDACTB_ActionBar() {
        }

        public void initialiserObjet() {
            super.initialiserObjet();
            super.setFenetre(GWDFFEN_Activites_Etats.this.getWDFenetreThis());
            super.setNom("ACTB_ActionBar");
            super.setNote("", "");
            // Only the left button is enabled. The right button is switched off with empty
            // parameters.
            super.setParamBoutonGauche(true, 1, "", "");
            super.setParamBoutonDroit(false, 0, "", "");
            super.setStyleActionBar(16777215, 14785536, true, true);
            super.setImageFond("");
            super.setStyleBarreNavigation(-16777215, 8421504);
            super.setHauteurBarre(56);
            super.terminerInitialisation();
        }

        public boolean isBarrePersonnalisee() {
            return false;
        }
    }

    /**
     * Editable grid whose row-exit handler saves the typed label to the database.
     */
    class GWDTABLE_Prospection_etiquette extends WDTable {
        public GWDCOL_IDprospection_etiquette mWD_COL_IDprospection_etiquette = null;
        public GWDCOL_Etiquettes mWD_COL_Etiquettes = null;

        /**
         * The columns are created here so that initialiserSousObjets can register and initialise
         * them. Their fields would otherwise be null.
         */
        GWDTABLE_Prospection_etiquette() {
            this.mWD_COL_IDprospection_etiquette = new GWDCOL_IDprospection_etiquette();
            this.mWD_COL_Etiquettes = new GWDCOL_Etiquettes();
        }

        /**
         * Registration order fixes the column order: id at index 0 and label at index 1, the order
         * both tableAjouteLigne calls rely on.
         */
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
            super.ajouterColonne("COL_IDprospection_etiquette", this.mWD_COL_IDprospection_etiquette);
            super.ajouterColonne("COL_Etiquettes", this.mWD_COL_Etiquettes);
            this.mWD_COL_IDprospection_etiquette.initialiserObjet();
            this.mWD_COL_Etiquettes.initialiserObjet();
        }

        public void initialiserObjet() {
            super.initialiserObjet();
            super.setFenetre(GWDFFEN_Activites_Etats.this.getWDFenetreThis());
            super.setQuid(3302584634068899249L);
            super.setChecksum("1076644084");
            super.setNom("TABLE_Prospection_etiquette");
            super.setType(9);
            super.setBulle("");
            super.setLibelle("Table prospection_etiquette");
            super.setMenuContextuelSysteme();
            super.setNote("", "");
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
            super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 13947600, 5526096, -1, 2.0d, 2.0d, 0, 1, 0, null), 0, 0, 0, 0);
            super.setStyleSeparateurVerticaux(true, 9013641);
            super.setStyleSeparateurHorizontaux(0, 13947600);
            super.setCadreInterne(WDCadreFactory.creerCadre_GEN(2, 13947600, 5526096, 15263976, 2.0d, 2.0d, 1, 1, 0, null));
            super.setDessinerLigneVide(true);
            super.setCouleursLigne(0, 15263976, 0, 16053492);
            super.setStyleSelection(0, 14931644, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0.0f));
            super.setStyleEnteteColonne(28, 1, WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2.0d, 2.0d, 1, 1, 0, null), creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0.0f), 14851328);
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
            // Columns are set up only after the grid's own properties, and terminerInitialisation
            // closes the sequence once both columns are attached.
            initialiserSousObjets();
            super.terminerInitialisation();
        }

        public void activerEcoute() {
        }

        /**
         * Runs after the base handler. It saves the current row: a row with id 0 becomes a new
         * record, and any other id updates the matching record.
         */
        public void sortieSaisieLigne() {
            super.sortieSaisieLigne();
            try {
                // An empty label skips the save and the blank-row check, so the placeholder row is
                // never written to the table.
                if (!this.mWD_COL_Etiquettes.opEgal("", 0)) {
                    // The connection is opened again on every row exit. If that fails, the error
                    // is shown and nothing is saved.
                    if (WDAPIHF.hOuvreConnexion(WDAPIHF.getConnexion("TechnisolPerso")).opEgal(false, 0)) {
                        WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
                        return;
                    } else if (this.mWD_COL_IDprospection_etiquette.opEgal(0, 0)) {
                        WDAPIHF.getFichierSansCasseNiAccent("prospection_etat").getRubriqueSansCasseNiAccent("etat").setValeur(this.mWD_COL_Etiquettes);
                        WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("prospection_etat"));
                        // After hAjoute the record buffer holds the new record's id. Copying it
                        // into the row means that leaving the same row again takes the update
                        // branch instead of inserting a duplicate. For example, a row typed as id
                        // 0 with a new label gets the assigned id, and a later edit then modifies
                        // that record.
                        this.mWD_COL_IDprospection_etiquette.setValeur(WDAPIHF.getFichierSansCasseNiAccent("prospection_etat").getRubriqueSansCasseNiAccent("idprospection_etat"));
                    } else if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("prospection_etat"), WDAPIHF.getRubriqueSansCasseNiAccent("idprospection_etat"), this.mWD_COL_IDprospection_etiquette).opEgal(true, 0)) {
                        WDAPIHF.getFichierSansCasseNiAccent("prospection_etat").getRubriqueSansCasseNiAccent("etat").setValeur(this.mWD_COL_Etiquettes);
                        WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("prospection_etat"));
                    }
                    // A blank row with ID 0 is appended after a save unless the last row is one
                    // already, so there is always one empty line to type the next label into.
                    if (!this.get(this.getProp(EWDPropriete.PROP_OCCURRENCE)).get("COL_IDprospection_etiquette").opEgal(0, 0)) {
                        // The appended row has the same id 0 and empty label as the placeholder
                        // added in init.
                        WDAPITable.tableAjouteLigne(this, new Object[]{new WDEntier4(0), ""});
                    }
                }
            } catch (WDErreurNonFatale e) {
                e.catch_GEN();
            } catch (WDException e2) {
                e2.catch_GEN();
            }
        }

        /**
         * Returns 0 for every header position, and getLibelleEnteteFromId returns null for every
         * id, so the grid defines no extra header ids or labels beyond the column titles.
         */
        protected final int getIdEnteteAt(int i, int i2) {
            return 0;
        }

        protected final String getLibelleEnteteFromId(int i) {
            return null;
        }

        /**
         * Column showing the record id. Its value drives the choice between insert and update in
         * sortieSaisieLigne.
         */
        class GWDCOL_IDprospection_etiquette extends WDColonneTexteSimple {
            GWDCOL_IDprospection_etiquette() {
            }

            public void initialiserObjet() {
                super.initialiserObjet();
                super.setFenetre(GWDFFEN_Activites_Etats.this.getWDFenetreThis());
                super.setQuid(3302584634068964785L);
                super.setNom("COL_IDprospection_etiquette");
                super.setType(20004);
                super.setBulle("");
                super.setMenuContextuelSysteme();
                super.setNote("", "");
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
                initChampAssocie();
                super.terminerInitialisation();
            }

            /**
             * Sets how the cell is edited. Automatic clearing is on here and off for the label
             * column, and spell checking is off here and on for the label column.
             */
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
         * Column holding the label text that is written to the table's etat field. Its width of
         * 278 plus the id column's 40 fills 318 of the grid's 320.
         */
        class GWDCOL_Etiquettes extends WDColonneTexteSimple {
            GWDCOL_Etiquettes() {
            }

            public void initialiserObjet() {
                super.initialiserObjet();
                super.setFenetre(GWDFFEN_Activites_Etats.this.getWDFenetreThis());
                super.setQuid(3302584634069030321L);
                super.setNom("COL_Etiquettes");
                super.setType(20001);
                super.setBulle("");
                super.setMenuContextuelSysteme();
                super.setNote("", "");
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
                initChampAssocie();
                super.terminerInitialisation();
            }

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
     * Activity wrapper whose getFenetre returns the window instance stored on the project
     * singleton, so the activity and the project share one window object.
     */
    public static class WDActiviteFenetre extends WDActivite {
        public WDActiviteFenetre() {
        }

        protected WDFenetre getFenetre() {
            return GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Activites_Etats;
        }
    }
}
