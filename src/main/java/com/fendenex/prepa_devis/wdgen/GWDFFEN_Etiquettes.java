/*
 * Shows a window listing each label returned by the req_prospection_etiquette query as a row with
 * an on/off switch. It pre-ticks the labels passed in by the caller and, on validation, saves the
 * ticked ones back to a prospection_compagnie record. The caller's two parameters arrive through
 * declarerGlobale and are kept in fields. init reads the first to pre-tick rows, and the Valider
 * click handler reads the second to find the record. Labels travel both ways as one string holding
 * one label per CRLF-separated line. Rows are read and written through the attribute names
 * ATT_Etiquette and ATT_InterEtiquette, which must match the setNom calls on the attribute
 * classes.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.groupeoptions.WDInterrupteurABascule;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

/**
 * Window object whose four control fields are filled by creerChamps and configured by
 * initialiserObjet; the nested classes each configure one control and reach the window instance
 * through GWDFFEN_Etiquettes.this.
 */
public class GWDFFEN_Etiquettes extends WDFenetre {
    public GWDACTB_ActionBar mWD_ACTB_ActionBar;
    public GWDBTN_Annuler mWD_BTN_Annuler;
    public GWDBTN_Valider mWD_BTN_Valider;
    public GWDZR_Etiquette mWD_ZR_Etiquette;

    /**
     * Label string from the first window parameter, one label per CRLF line; it stays
     * WDVarNonAllouee.ref until declarerGlobale runs and becomes null when the caller passed no
     * first parameter.
     */
    public WDObjet vWD_gVarEtiquetteLib = WDVarNonAllouee.ref;
    /**
     * Record key from the second window parameter; the Valider handler searches
     * prospection_compagnie by this value before writing the labels.
     */
    public WDObjet vWD_gVarProspectionID = WDVarNonAllouee.ref;

    @Override
    public void declarerGlobale(WDObjet[] objets) {
        super.declarerGlobale(objets, 2, 2);
        int length = 0;
        // A null or empty array stores null here instead of keeping the unallocated reference.
        if ((objets != null ? objets.length : 0) > 0) {
            this.vWD_gVarEtiquetteLib = objets[0];
        } else {
            this.vWD_gVarEtiquetteLib = null;
        }
        // The nested test reduces to objets.length > 1: a one-element array sets only the label
        // string and nulls the ID, while two or more elements take objets[1] and ignore anything
        // after it.
        if (1 < ((objets != null ? objets.length : 0) > 1 ? objets.length : 0)) {
            if (objets != null) {
                length = objets.length;
            }
            if (length > 1) {
                this.vWD_gVarProspectionID = objets[1];
            } else {
                this.vWD_gVarProspectionID = null;
            }
        } else {
            this.vWD_gVarProspectionID = null;
        }
        // Both values are registered as window globals under their names even when they are null.
        super.ajouterVariableGlobale("gVarEtiquetteLib", this.vWD_gVarEtiquetteLib);
        super.ajouterVariableGlobale("gVarProspectionID", this.vWD_gVarProspectionID);
    }

    @Override
    public void init() {
        super.init();
        // Holds the row index returned for each preselected label, where -1 means the label is not
        // in the zone.
        WDObjet ligne = new WDEntier4();
        try {
            // If the connection cannot be opened, the error text is shown and init returns at
            // once, leaving the zone empty and no row ticked.
            if (WDAPIHF.hOuvreConnexion(WDAPIHF.getConnexion("TechnisolPerso")).opEgal(false, 0)) {
                WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
                return;
            }
            // The query is run once and then read sequentially from its first row; the same query
            // name is passed to each read call.
            WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_etiquette"), new WDEntier4(0));
            WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_etiquette"));
            // When the first read finds nothing, the loop is skipped and the zone stays empty, so
            // no later search can match.
            if (WDAPIHF.hTrouve(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_etiquette")).getBoolean()) {
                while (!WDAPIHF.hEnDehors(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_etiquette")).getBoolean()) {
                    // Each row gets its label and the switch value 0 (off), in the same order as
                    // the zone registers ATT_Etiquette and then ATT_InterEtiquette.
                    WDAPIZoneRepetee.zoneRepeteeAjouteLigne(this.mWD_ZR_Etiquette, new WDObjet[]{WDAPIHF.getFichierSansCasseNiAccent("req_prospection_etiquette").getRubriqueSansCasseNiAccent("etiquettes"), new WDEntier4(0)});
                    WDAPIHF.hLitSuivant(WDAPIHF.getRequeteSansCasseNiAccent("req_prospection_etiquette"));
                }
            }
            // The connection is closed once all rows are copied; the pre-ticking below works only
            // on the zone's contents.
            WDAPIHF.hFermeConnexion(WDAPIHF.getConnexion("TechnisolPerso"));
            // Splits the label string on CRLF: for example "A\r\nC" against rows A, B, C ticks
            // rows 1 and 3 and leaves B off.
            IWDParcours parcours = WDParcoursSousChaine.pourTout(new WDChaineU(), null, null, this.vWD_gVarEtiquetteLib, "\r\n", 2);
            try {
                while (parcours.testParcours()) {
                    WDObjet variableParcours = parcours.getVariableParcours();
                    // Searches the ATT_Etiquette column of the zone for the current substring and
                    // keeps the matching row index.
                    ligne.setValeur(WDAPIZoneRepetee.zoneRepeteeCherche(this.mWD_ZR_Etiquette.mWD_ATT_Etiquette, variableParcours.getString(), 1, 1));
                    // A label with no matching row gives -1 and is skipped, so it is not ticked
                    // and will not be in the string the Valider handler saves.
                    if (ligne.opDiff(-1)) {
                        // Setting the attribute turns that row's switch on; the Valider handler
                        // keeps the row when the switch value equals 1.
                        this.mWD_ZR_Etiquette.get(ligne).get("ATT_InterEtiquette").setValeur(true);
                    }
                }
            } finally {
                // finParcours runs even when a search throws, so the substring iteration is always
                // ended.
                if (parcours != null) {
                    parcours.finParcours();
                }
            }
        } catch (WDErreurNonFatale | WDException  e) {
            // Framework errors raised anywhere in init go to catch_GEN; rows already added stay in
            // the zone.
            e.catch_GEN();
        }
    }

    @Override
    protected void creerChamps() {
        // Creates the controls that initialiserObjet then configures; initialiserObjet
        // dereferences all four fields, so it needs these objects to exist first.
        this.mWD_ZR_Etiquette = new GWDZR_Etiquette();
        this.mWD_BTN_Valider = new GWDBTN_Valider();
        this.mWD_BTN_Annuler = new GWDBTN_Annuler();
        this.mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
    }

    @Override
    public void initialiserObjet() {
        super.setQuid(3301964389026400306L);
        super.setChecksum("856305585");
        super.setNom("FEN_Etiquettes");
        super.setType(1);
        super.setBulle("");
        super.setMenuContextuelSysteme();
        super.setCurseurSouris(0);
        super.setNote("", "");
        super.setCouleur(0);
        super.setCouleurFond(16053492);
        super.setPositionInitiale(0, 0);
        super.setTailleInitiale(349, 481);
        super.setTitre("Etiquettes");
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
        // Each control is initialised and then added under its name, with the action bar attached
        // separately; terminerInitialisation comes only after every child is in place.
        this.mWD_ZR_Etiquette.initialiserObjet();
        super.ajouter("ZR_Etiquette", this.mWD_ZR_Etiquette);
        this.mWD_BTN_Valider.initialiserObjet();
        super.ajouter("BTN_Valider", this.mWD_BTN_Valider);
        this.mWD_BTN_Annuler.initialiserObjet();
        super.ajouter("BTN_Annuler", this.mWD_BTN_Annuler);
        this.mWD_ACTB_ActionBar.initialiserObjet();
        super.ajouterActionBar(this.mWD_ACTB_ActionBar);
        super.terminerInitialisation();
    }

    @Override
    public WDProjet getProjet() {
        // The project and the element set both resolve to the same GWDPTechnisol_Commerciaux
        // singleton.
        return GWDPTechnisol_Commerciaux.getInstance();
    }

    @Override
    public IWDEnsembleElement getEnsemble() {
        return GWDPTechnisol_Commerciaux.getInstance();
    }

    /**
     * The window registers no listeners of its own; in this window, only BTN_Valider enables click
     * handling.
     */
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
     * Configures the window's action bar, bound to this window instance and reported as not custom
     * by isBarrePersonnalisee.
     */
    class GWDACTB_ActionBar extends fr.pcsoft.wdjava.ui.actionbar.WDActionBar {
        @Override
        public void initialiserObjet() {
            super.initialiserObjet();
            super.setFenetre(GWDFFEN_Etiquettes.this.getWDFenetreThis());
            super.setNom("ACTB_ActionBar");
            super.setNote("", "");
            super.setParamBoutonGauche(true, 1, "", "");
            super.setParamBoutonDroit(false, 0, "", "");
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
     * Repeated zone holding one row per label; each row shows LIB_Etiquette and
     * INT_InterEtiquette, whose values are exposed as the attributes ATT_Etiquette and
     * ATT_InterEtiquette.
     */
    class GWDZR_Etiquette extends WDZoneRepetee {
        public GWDATT_Etiquette mWD_ATT_Etiquette = new GWDATT_Etiquette();
        public GWDATT_InterEtiquette mWD_ATT_InterEtiquette = new GWDATT_InterEtiquette();
        public GWDINT_InterEtiquette mWD_INT_InterEtiquette = new GWDINT_InterEtiquette();
        public GWDLIB_Etiquette mWD_LIB_Etiquette = new GWDLIB_Etiquette();

        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
            this.mWD_ATT_Etiquette.initialiserObjet();
            super.ajouterAttributZR(this.mWD_ATT_Etiquette);
            this.mWD_ATT_InterEtiquette.initialiserObjet();
            super.ajouterAttributZR(this.mWD_ATT_InterEtiquette);
            this.mWD_INT_InterEtiquette.initialiserObjet();
            super.ajouterChamp("INT_InterEtiquette", this.mWD_INT_InterEtiquette);
            this.mWD_LIB_Etiquette.initialiserObjet();
            super.ajouterChamp("LIB_Etiquette", this.mWD_LIB_Etiquette);
            creerAttributAuto();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();
            super.setFenetre(GWDFFEN_Etiquettes.this.getWDFenetreThis());
            super.setRectCompPrincipal(0, 0, 344, 64);
            super.setQuid(3301964401912485264L);
            super.setChecksum("852343329");
            super.setNom("ZR_Etiquette");
            super.setType(30);
            super.setBulle("");
            super.setLibelle("Zone répétée");
            super.setMenuContextuelSysteme();
            super.setNote("", "");
            super.setCurseurSouris(0);
            super.setNavigable(true);
            super.setEtatInitial(0);
            super.setPositionInitiale(5, 4);
            super.setTailleInitiale(344, 413);
            super.setValeurInitiale("");
            super.setPlan(0);
            super.setTailleMin(0, 0);
            super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
            super.setVisibleInitial(true);
            super.setAltitude(1);
            super.setAncrageInitial(10, 1000, 1000, 1000, 1000, 0, false);
            super.setNumTab(1);
            super.setModeAscenseur(1, 1);
            super.setModeSelection(99);
            super.setSaisieEnCascade(false);
            super.setLettreAppel(65535);
            super.setEnregistrementSortieLigne(true);
            super.setPersistant(false);
            super.setParamAffichage(0, 0, 1, 344, 64);
            super.setBtnEnrouleDeroule(true);
            super.setScrollRapide(false, null);
            super.setDeplacementParDnd(0);
            super.setSwipe(0, "", false, false, "", false, false);
            super.setRecyclageChamp(true);
            super.setTauxParallaxe(0, 0, false);
            super.setPresenceLibelle(false);
            super.setStyleLibelle(0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0.0f), -1, 0, 8421504);
            super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 2.0d, 2.0d, 0, 1, 0, null), 0, 0, 0, 0);
            super.setStyleSeparateurVerticaux(false, -1);
            super.setStyleSeparateurHorizontaux(0, -1);
            super.setDessinerLigneVide(false);
            super.setCouleurCellule(14851328, -1, 0, 14931644, -1);
            super.setImagePlusMoins("C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Break_Pict@dpi160.png?E2_4O");
            super.setParamAnimationChamp(42, 1, 200);
            activerEcoute();
            // Sub-objects are set up only after the zone's own settings and before
            // terminerInitialisation, so attributes and row controls join a configured zone.
            initialiserSousObjets();
            super.terminerInitialisation();
        }

        @Override
        public void activerEcoute() {
        }

        class GWDATT_Etiquette extends WDAttributZR {
            @Override
            public void initialiserObjet() {
                super.initialiserObjet();
                super.setNom("ATT_Etiquette");
                // ATT_Etiquette follows the value of LIB_Etiquette in each row, which is what the
                // search in init and the string building in the Valider handler read.
                super.setChampAssocie(GWDZR_Etiquette.this.mWD_LIB_Etiquette);
                super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
                GWDZR_Etiquette.this.activerEcoute();
                super.terminerInitialisation();
            }
        }

        class GWDATT_InterEtiquette extends WDAttributZR {
            @Override
            public void initialiserObjet() {
                super.initialiserObjet();
                super.setNom("ATT_InterEtiquette");
                // ATT_InterEtiquette follows the switch value, and its name is the string used by
                // get in both init and the Valider handler.
                super.setChampAssocie(GWDZR_Etiquette.this.mWD_INT_InterEtiquette);
                super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
                GWDZR_Etiquette.this.activerEcoute();
                super.terminerInitialisation();
            }
        }

        /**
         * Per-row on/off switch that marks a label as selected.
         */
        class GWDINT_InterEtiquette extends WDInterrupteurABascule {
            @Override
            public void initialiserSousObjets() {
                super.initialiserSousObjets();
            }

            @Override
            public void initialiserObjet() {
                super.initialiserObjet();
                super.setFenetre(GWDFFEN_Etiquettes.this.getWDFenetreThis());
                super.setQuid(3301964401912616336L);
                super.setChecksum("852520913");
                super.setNom("INT_InterEtiquette");
                super.setType(132);
                super.setBulle("");
                super.setMenuContextuelSysteme();
                super.setNote("", "");
                super.setCurseurSouris(0);
                super.setNavigable(true);
                super.setEtatInitial(0);
                super.setPositionInitiale(241, 8);
                super.setTailleInitiale(92, 48);
                // Starts off, so a freshly added row reads 0 until init or the user turns it on.
                super.setValeurInitiale("0");
                super.setPlan(0);
                super.setTailleMin(0, 0);
                super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
                super.setVisibleInitial(true);
                super.setAltitude(1);
                super.setAncrageInitial(0, 1000, 1000, 1000, 1000, 0, false);
                super.setNumTab(1);
                super.setLettreAppel(0);
                super.setTauxParallaxe(0, 0, false);
                super.setModeAffichage(0, 2, false);
                // With these ON/OFF values a ticked row reads 1 and an unticked one 0; the Valider
                // handler compares against 1.
                super.setOptionOnOff("ON", "1", "OFF", "0");
                super.setOpacite(100);
                super.setStyleGlissiere("", WDCadreFactory.creerCadre_GEN(27, 13947600, 5526096, 49152, 16.0d, 16.0d, 1, 1, 0, null), WDCadreFactory.creerCadre_GEN(27, 13947600, 5526096, 49152, 16.0d, 16.0d, 1, 1, 0, null), WDCadreFactory.creerCadre_GEN(27, 13947600, 5526096, 49152, 16.0d, 16.0d, 1, 1, 0, null), WDCadreFactory.creerCadre_GEN(27, 13947600, 5526096, 49152, 16.0d, 16.0d, 1, 1, 0, null), WDCadreFactory.creerCadre_GEN(27, 13947600, 5526096, 49152, 16.0d, 16.0d, 1, 1, 0, null), "", WDCadreFactory.creerCadre_GEN(27, 13947600, 5526096, 16777215, 16.0d, 16.0d, 1, 1, 0, null), WDCadreFactory.creerCadre_GEN(27, 13947600, 5526096, 16777215, 16.0d, 16.0d, 1, 1, 0, null), WDCadreFactory.creerCadre_GEN(27, 13947600, 5526096, 16777215, 16.0d, 16.0d, 1, 1, 0, null), WDCadreFactory.creerCadre_GEN(27, 13947600, 5526096, 16777215, 16.0d, 16.0d, 1, 1, 0, null), WDCadreFactory.creerCadre_GEN(27, 13947600, 5526096, 16777215, 16.0d, 16.0d, 1, 1, 0, null), 0, 0, 56, 28, 6);
                super.setStyleCurseur("", WDCadreFactory.creerCadre_GEN(27, 13947600, 5526096, 16053492, 12.0d, 12.0d, 1, 1, 0, null), WDCadreFactory.creerCadre_GEN(27, 13947600, 5526096, 16053492, 12.0d, 12.0d, 1, 1, 0, null), WDCadreFactory.creerCadre_GEN(27, 13947600, 5526096, 16053492, 12.0d, 12.0d, 1, 1, 0, null), WDCadreFactory.creerCadre_GEN(27, 13947600, 5526096, 16053492, 12.0d, 12.0d, 1, 1, 0, null), WDCadreFactory.creerCadre_GEN(27, 13947600, 5526096, 16053492, 12.0d, 12.0d, 1, 1, 0, null), "", WDCadreFactory.creerCadre_GEN(27, 13947600, 5526096, 16053492, 12.0d, 12.0d, 1, 1, 0, null), WDCadreFactory.creerCadre_GEN(27, 13947600, 5526096, 16053492, 12.0d, 12.0d, 1, 1, 0, null), WDCadreFactory.creerCadre_GEN(27, 13947600, 5526096, 16053492, 12.0d, 12.0d, 1, 1, 0, null), WDCadreFactory.creerCadre_GEN(27, 13947600, 5526096, 16053492, 12.0d, 12.0d, 1, 1, 0, null), WDCadreFactory.creerCadre_GEN(27, 13947600, 5526096, 16053492, 12.0d, 12.0d, 1, 1, 0, null), 24, 24, -2);
                super.setStyleLibelleOn(0, 14851328, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0.0f));
                super.setStyleLibelleOff(0, 0, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0.0f));
                super.setParamAnimationChamp(40, 1202, 100);
                super.setParamAnimationChamp(42, 1, 200);
                activerEcoute();
                initialiserSousObjets();
                super.terminerInitialisation();
            }

            @Override
            public void activerEcoute() {
            }
        }

        /**
         * Row text control that displays one label from the query.
         */
        class GWDLIB_Etiquette extends WDLibelle {
            @Override
            public void initialiserObjet() {
                super.initialiserObjet();
                super.setFenetre(GWDFFEN_Etiquettes.this.getWDFenetreThis());
                super.setQuid(3301964401912812944L);
                super.setChecksum("852658697");
                super.setNom("LIB_Etiquette");
                super.setType(3);
                super.setBulle("");
                super.setTypeSaisie(0);
                super.setMasqueSaisie(new WDChaineU("0"));
                super.setLibelle("Libellé");
                super.setNote("", "");
                super.setCurseurSouris(0);
                super.setEtatInitial(0);
                super.setPositionInitiale(8, 8);
                super.setTailleInitiale(225, 48);
                super.setPlan(0);
                super.setCadrageHorizontal(0);
                super.setCadrageVertical(1);
                super.setTailleMin(0, 0);
                super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
                super.setVisibleInitial(true);
                super.setAltitude(2);
                super.setAncrageInitial(0, 1000, 1000, 1000, 1000, 0, false);
                super.setEllipse(0);
                super.setTauxParallaxe(0, 0, false);
                super.setPresenceLibelle(true);
                super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0.0f), 3, 0, 0, 0);
                super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 13947600, 5526096, -1, 2.0d, 2.0d, 0, 1, 0, null), 0, 0, 0, 0);
                super.setParamAnimationChamp(42, 1, 200);
                super.setMiseABlancSiZero(true);
                super.setOpacite(100);
                activerEcoute();
                super.terminerInitialisation();
            }

            @Override
            public void activerEcoute() {
            }
        }
    }

    /**
     * Validation button whose click handler saves the ticked labels and closes the window.
     */
    class GWDBTN_Valider extends WDBouton {


        @Override
        public void initialiserObjet() {
            super.initialiserObjet();
            super.setFenetre(GWDFFEN_Etiquettes.this.getWDFenetreThis());
            super.setQuid(3301964401913206176L);
            super.setChecksum("853052385");
            super.setNom("BTN_Valider");
            super.setType(4);
            super.setBulle("");
            super.setLibelle("Valider");
            super.setMenuContextuelSysteme();
            super.setNote("", "");
            super.setCurseurSouris(0);
            super.setNavigable(true);
            super.setEtatInitial(0);
            super.setPositionInitiale(175, 425);
            super.setTailleInitiale(166, 48);
            super.setPlan(0);
            super.setImageEtat(5);
            super.setImageFondEtat(5);
            super.setTailleMin(0, 0);
            super.setTailleMax(134217727, 134217727);
            super.setVisibleInitial(true);
            super.setAltitude(2);
            super.setAncrageInitial(9, 1000, 1000, 1000, 1000, 0, false);
            super.setNumTab(3);
            super.setLettreAppel(65535);
            super.setTypeBouton(1);
            super.setTypeActionPredefinie(0);
            super.setBoutonOnOff(false);
            super.setTauxParallaxe(0, 0, false);
            super.setLibelleVAlign(1);
            super.setLibelleHAlign(5);
            super.setPresenceLibelle(true);
            super.setImage("C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Pict_Save_16_5@dpi160.png?E5", 0, 1, 5, null, null, null);
            super.setOpacite(100);
            super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0.0f), 0, 0);
            super.setStyleLibelleSurvol(14851328, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0.0f), 0, 0);
            super.setStyleLibelleEnfonce(14851328, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0.0f), 0, 0);
            super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2.0d, 2.0d, 1, 1, 0, null));
            super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 15255216, 2.0d, 2.0d, 1, 1, 0, null));
            super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 14931644, 2.0d, 2.0d, 1, 1, 0, null));
            super.setCadreGrise(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2.0d, 2.0d, 1, 1, 0, null));
            super.setImageFond9Images(new int[]{1, 2, 1, 2, 2, 2, 1, 2, 1}, 10, 10, 10, 10);
            super.setImageFond("C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Btn_Std@dpi160.png?E5_3NP_10_10_10_10", 1, 0, 1, 1);
            super.setParamAnimationChamp(41, 32, 300);
            super.setParamAnimationChamp(42, 1, 200);
            super.setMarges(3, 3, 2);
            activerEcoute();
            super.terminerInitialisation();
        }

        @Override
        public void clicSurBoutonGauche() {
            super.clicSurBoutonGauche();
            // Starts empty; if no row is ticked, the value written to the record and returned
            // stays an empty string.
            WDObjet etiquettes = new WDChaineU();
            try {
                // The row count is taken once before the loop; rows are numbered from 1, so the
                // loop covers 1 to occurrences inclusive and does nothing for an empty zone.
                WDObjet occurrences = new WDEntier4(WDAPIZoneRepetee.zoneRepeteeOccurrence(GWDFFEN_Etiquettes.this.mWD_ZR_Etiquette));
                WDObjet ligne = new WDEntier4(1);
                while (ligne.opInfEgal(occurrences)) {
                    // Only rows whose switch value equals 1 add their label; unticked rows leave
                    // the string unchanged.
                    if (GWDFFEN_Etiquettes.this.mWD_ZR_Etiquette.get(ligne).get("ATT_InterEtiquette").opEgal(1, 0)) {
                        // Labels are joined with CRLF, so three ticked rows "A", "B", "C" give one
                        // label per line, the same form that init splits.
                        if (!etiquettes.getString().isEmpty()) {
                            etiquettes.opPlusEgal(new WDChaineU("\r\n"));
                        }
                        // The label goes after any separator, so the result has no leading or
                        // trailing CRLF.
                        etiquettes.opPlusEgal(GWDFFEN_Etiquettes.this.mWD_ZR_Etiquette.get(ligne).get("ATT_Etiquette"));
                    }
                    ligne.opInc();
                }
                // Reads the first prospection_compagnie record whose idprospection_compagnie
                // equals the ID from the second window parameter.
                WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("prospection_compagnie"), WDAPIHF.getRubriqueSansCasseNiAccent("idprospection_compagnie"), GWDFFEN_Etiquettes.this.vWD_gVarProspectionID);
                // When no record matches, nothing is written, but the window still closes and
                // returns the string.
                if (WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("prospection_compagnie")).opEgal(true, 0)) {
                    WDAPIHF.getFichierSansCasseNiAccent("prospection_compagnie").getRubriqueSansCasseNiAccent("etiquettes").setValeur(etiquettes);
                    // hModifie writes the changed etiquettes field back to the record just read.
                    WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("prospection_compagnie"));
                }
                // Closes the project's singleton window instance and hands the label string back
                // to the caller; an exception earlier in the block skips this call and leaves the
                // window open.
                WDAPIFenetre.ferme(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Etiquettes,etiquettes);
            } catch (WDErreurNonFatale | WDException e) {
                e.catch_GEN();
            }
        }

        @Override
        public void activerEcoute() {
            super.activerEcouteurClic();
        }
    }

    /**
     * Configures the Annuler button; its activerEcoute is empty and no click handler is defined on
     * it here.
     */
    class GWDBTN_Annuler extends WDBouton {
        @Override
        public void initialiserObjet() {
            super.initialiserObjet();
            super.setFenetre(GWDFFEN_Etiquettes.this.getWDFenetreThis());
            super.setQuid(3301964401913337248L);
            super.setChecksum("853183457");
            super.setNom("BTN_Annuler");
            super.setType(4);
            super.setBulle("");
            super.setLibelle("Annuler");
            super.setMenuContextuelSysteme();
            super.setNote("", "");
            super.setCurseurSouris(0);
            super.setNavigable(true);
            super.setEtatInitial(0);
            super.setPositionInitiale(8, 425);
            super.setTailleInitiale(162, 48);
            super.setPlan(0);
            super.setImageEtat(5);
            super.setImageFondEtat(5);
            super.setTailleMin(0, 0);
            super.setTailleMax(134217727, 134217727);
            super.setVisibleInitial(true);
            super.setAltitude(3);
            super.setAncrageInitial(1, 1000, 1000, 1000, 1000, 0, false);
            super.setNumTab(2);
            super.setLettreAppel(65535);
            super.setTypeBouton(1);
            super.setTypeActionPredefinie(0);
            super.setBoutonOnOff(false);
            super.setTauxParallaxe(0, 0, false);
            super.setLibelleVAlign(1);
            super.setLibelleHAlign(5);
            super.setPresenceLibelle(true);
            super.setImage("", 0, 1, 5, null, null, null);
            super.setOpacite(100);
            super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0.0f), 0, 0);
            super.setStyleLibelleSurvol(14851328, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0.0f), 0, 0);
            super.setStyleLibelleEnfonce(14851328, creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0.0f), 0, 0);
            super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2.0d, 2.0d, 1, 1, 0, null));
            super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 15255216, 2.0d, 2.0d, 1, 1, 0, null));
            super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 14931644, 2.0d, 2.0d, 1, 1, 0, null));
            super.setCadreGrise(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2.0d, 2.0d, 1, 1, 0, null));
            super.setImageFond9Images(new int[]{1, 2, 1, 2, 2, 2, 1, 2, 1}, 10, 10, 10, 10);
            super.setImageFond("", 1, 0, 1, 1);
            super.setParamAnimationChamp(41, 32, 300);
            super.setParamAnimationChamp(42, 1, 200);
            super.setMarges(3, 3, 2);
            activerEcoute();
            super.terminerInitialisation();
        }

        @Override
        public void activerEcoute() {
        }
    }

    /**
     * Activity class that hosts the window by returning the project's singleton FEN_Etiquettes
     * instance, the same one the Valider handler closes.
     */
    public static class WDActiviteFenetre extends WDActivite {
        @Override
        protected WDFenetre getFenetre() {
            return GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Etiquettes;
        }
    }
}
