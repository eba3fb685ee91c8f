/*
 * Shows a full-screen window listing fixed room names in a one-column repeated zone, and closes as
 * soon as a row is picked. The constructor only builds the zone through creerChamps.
 * initialiserObjet then configures the window and initialises the zone, which in turn initialises
 * its attribute and then its label. Each time the window opens, init clears the zone, adds twenty
 * names and sorts them by the attribute. Selecting a row closes the window and returns that row's
 * attribute value; otherwise the value preset in init is what comes back.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

public class GWDFFEN_Piece_Liste extends WDFenetre {
    /**
     * Repeated zone holding one attribute and one label per row, both created in its constructor
     * and configured later by initialiserSousObjets.
     */
    class GWDZR_Piece extends WDZoneRepetee {
        /**
         * Row attribute that stores each row's room name and mirrors it into the label.
         */
        class GWDATT_Piece extends WDAttributZR {
            public GWDATT_Piece() {
                super();
            }

            @Override
            public void initialiserObjet() {
                super.initialiserObjet();
                // The name "ATT_Piece" is also used by the sort expression in init, so both must
                // change together.
                super.setNom("ATT_Piece");
                // Binds the attribute to the label's value, so a string stored in the attribute is
                // what the row displays; mWD_LIB_Piece already exists because the zone constructor
                // creates it.
                super.setChampAssocie(mWD_LIB_Piece);
                super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
                // Turns on the enclosing zone's selection listener, which makes selectionLigne run
                // when a row is tapped.
                GWDZR_Piece.this.activerEcoute();
                super.terminerInitialisation();
            }
        }

        /**
         * Label that displays the room name inside each row.
         */
        class GWDLIB_Piece extends WDLibelle {
            public GWDLIB_Piece() {
                super();
            }

            @Override
            public void initialiserObjet() {
                super.initialiserObjet();
                super.setFenetre(GWDFFEN_Piece_Liste.this.getWDFenetreThis());
                super.setQuid(3146811736471736369L);
                super.setChecksum("991514147");
                super.setNom("LIB_Piece");
                super.setType(3);
                super.setBulle("");
                super.setTypeSaisie(0);
                super.setMasqueSaisie(new WDChaineU("0"));
                super.setLibelle("Libellé");
                super.setNote("", "");
                super.setCurseurSouris(0);
                super.setEtatInitial(0);
                // The label sits at (8, 8) and is 304 by 34 within a 320 by 50 row, which leaves 8
                // pixels on the left and right (8 + 304 + 8 = 320) and 8 below (50 − 8 − 34 = 8).
                super.setPositionInitiale(8, 8);
                super.setTailleInitiale(304, 34);
                super.setPlan(0);
                super.setCadrageHorizontal(0);
                super.setCadrageVertical(1);
                super.setTailleMin(0, 0);
                // Integer.MAX_VALUE in both directions puts no upper limit on the label's size.
                super.setTailleMax(2147483647, 2147483647);
                super.setVisibleInitial(true);
                super.setAltitude(1);
                super.setAncrageInitial(0, 1000, 1000, 1000, 1000, 0, false);
                super.setEllipse(0);
                super.setTauxParallaxe(0, 0, false);
                super.setPresenceLibelle(true);
                super.setStyleLibelle(0, -1, super.creerPolice_GEN("Roboto", -13, 2, 0, 1, 0), 3, 0, 0, 0);
                super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 13947600, 5526096, -1, 2, 2, 0, 1, 0, null), 0, 0, 0, 0);
                super.setParamAnimationChamp(42, 1, 200);
                super.setMiseABlancSiZero(true);
                super.setOpacite(100);
                this.activerEcoute();
                super.terminerInitialisation();
            }

            /**
             * Left empty because the label handles no events of its own; row taps are handled by
             * the zone's selection listener.
             */
            public void activerEcoute() {
            }
        }

        public GWDATT_Piece mWD_ATT_Piece;

        public GWDLIB_Piece mWD_LIB_Piece;

        /**
         * Both children are created here, before any initialisation, so the attribute's binding to
         * the label has an object to refer to.
         */
        public GWDZR_Piece() {
            super();
            this.mWD_ATT_Piece = new GWDATT_Piece();
            this.mWD_LIB_Piece = new GWDLIB_Piece();
        }

        public void activerEcoute() {
            super.activerEcouteurSelection();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();
            super.setFenetre(GWDFFEN_Piece_Liste.this.getWDFenetreThis());
            // Each row is 320 wide and 50 high, the same values that are passed to
            // setParamAffichage below.
            super.setRectCompPrincipal(0, 0, 320, 50);
            super.setQuid(3146811736471605297L);
            super.setChecksum("991395387");
            super.setNom("ZR_Piece");
            super.setType(30);
            super.setBulle("");
            super.setLibelle("Zone répétée");
            super.setMenuContextuelSysteme();
            super.setNote("", "");
            super.setCurseurSouris(0);
            super.setNavigable(true);
            super.setEtatInitial(0);
            super.setPositionInitiale(0, 0);
            // The zone is 320 by 455, the same size as the window, so it fills the window.
            super.setTailleInitiale(320, 455);
            super.setValeurInitiale("");
            super.setPlan(0);
            super.setTailleMin(0, 0);
            super.setTailleMax(2147483647, 2147483647);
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
            super.setParamAffichage(0, 0, 1, 320, 50);
            super.setBtnEnrouleDeroule(true);
            super.setScrollRapide(false, null);
            super.setDeplacementParDnd(0);
            super.setSwipe(0, "", false, false, "", false, false);
            super.setRecyclageChamp(true);
            super.setTauxParallaxe(0, 0, false);
            super.setPresenceLibelle(false);
            super.setStyleLibelle(0, super.creerPolice_GEN("Roboto", -8, 2, 0, 1, 0), -1, 0, 8421504);
            super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 2, 2, 0, 1, 0, null), 0, 0, 0, 0);
            super.setStyleSeparateurVerticaux(false, -1);
            super.setStyleSeparateurHorizontaux(0, -1);
            super.setDessinerLigneVide(false);
            super.setCouleurCellule(16760705, -1, 2531578, 14931644, -1);
            super.setImagePlusMoins("C:\\Mes Projets Mobile\\Exemple-Projet\\Gabarits\\WM\\210 GenFlat\\GenFlat_Break_Pict@dpi160.png?E2_4O");
            super.setParamAnimationChamp(42, 1, 200);
            // The listener is activated and the row children are set up before
            // terminerInitialisation completes the zone.
            this.activerEcoute();
            this.initialiserSousObjets();
            super.terminerInitialisation();
        }

        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
            // The attribute is initialised and registered before the label is initialised; its
            // binding points at the label object, not at a configured label.
            this.mWD_ATT_Piece.initialiserObjet();
            super.ajouterAttributZR(this.mWD_ATT_Piece);
            this.mWD_LIB_Piece.initialiserObjet();
            // The name "LIB_Piece" matches the one the label gives itself in its own
            // initialiserObjet.
            super.ajouterChamp("LIB_Piece", this.mWD_LIB_Piece);
            this.creerAttributAuto();
        }

        /**
         * Runs when a row is selected, after the zone's default selection handling.
         */
        @Override
        public void selectionLigne() {
            super.selectionLigne();
            try {
                // Closes the current window and passes the selected row's attribute as the
                // returned value, which replaces the "Erreur" set in init.
                WDAPIFenetre.ferme(WDContexte.getMaFenetre(), this.mWD_ATT_Piece);
            } catch (WDErreurNonFatale exception) {
                // Both handlers pass the error to catch_GEN instead of letting it propagate out of
                // the selection handler.
                exception.catch_GEN();
            } catch (WDException exception) {
                exception.catch_GEN();
            }
        }
    }

    /**
     * Activity that displays the single window instance held by the project object, so it never
     * creates a new window of its own.
     */
    public static class WDActiviteFenetre extends WDActivite {
        @Override
        protected WDFenetre getFenetre() {
            return GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Piece_Liste;
        }
    }
    public GWDZR_Piece mWD_ZR_Piece;

    public GWDFFEN_Piece_Liste() {
        super();
    }

    @Override
    protected void creerChamps() {
        // Only constructs the zone here; its properties are set later in initialiserObjet.
        this.mWD_ZR_Piece = new GWDZR_Piece();
    }

    @Override
    public void declarerGlobale(WDObjet[] params) {
        super.declarerGlobale(params, 0, 0);
        // With no parameters there is nothing else to declare, so the method returns early.
        if (params == null) {
            return;
        }
        int nNbParam = params.length;
    }

    @Override
    public void activerEcoute() {
    }

    @Override
    public int getModeActionBar() {
        return 0;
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

    /**
     * getProjet and getEnsemble both return the same project singleton.
     */
    @Override
    public WDProjet getProjet() {
        return GWDPTechnisol_Commerciaux.getInstance();
    }

    @Override
    public IWDEnsembleElement getEnsemble() {
        return GWDPTechnisol_Commerciaux.getInstance();
    }

    @Override
    public void init() {
        super.init();
        try {
            // Presets the window's returned value to "Erreur", so a close that does not go through
            // selectionLigne returns this string.
            WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_VALEURRENVOYEE, "Erreur");
            // Clearing first means each run of init starts empty and leaves exactly twenty rows,
            // never a duplicated list.
            WDAPIZoneRepetee.zoneRepeteeSupprimeTout(this.mWD_ZR_Piece);
            // Each call adds one row whose single value fills ATT_Piece, and through its binding
            // the label, e.g. "Hall" becomes the text of the second row added.
            WDAPIZoneRepetee.zoneRepeteeAjouteLigne(this.mWD_ZR_Piece, new WDChaineU("Générale"));
            WDAPIZoneRepetee.zoneRepeteeAjouteLigne(this.mWD_ZR_Piece, new WDChaineU("Hall"));
            WDAPIZoneRepetee.zoneRepeteeAjouteLigne(this.mWD_ZR_Piece, new WDChaineU("Salle à Manger"));
            WDAPIZoneRepetee.zoneRepeteeAjouteLigne(this.mWD_ZR_Piece, new WDChaineU("Salon"));
            WDAPIZoneRepetee.zoneRepeteeAjouteLigne(this.mWD_ZR_Piece, new WDChaineU("Cuisine"));
            WDAPIZoneRepetee.zoneRepeteeAjouteLigne(this.mWD_ZR_Piece, new WDChaineU("Buanderie"));
            WDAPIZoneRepetee.zoneRepeteeAjouteLigne(this.mWD_ZR_Piece, new WDChaineU("Dégagement"));
            WDAPIZoneRepetee.zoneRepeteeAjouteLigne(this.mWD_ZR_Piece, new WDChaineU("Couloir"));
            WDAPIZoneRepetee.zoneRepeteeAjouteLigne(this.mWD_ZR_Piece, new WDChaineU("Cave"));
            WDAPIZoneRepetee.zoneRepeteeAjouteLigne(this.mWD_ZR_Piece, new WDChaineU("Garage"));
            WDAPIZoneRepetee.zoneRepeteeAjouteLigne(this.mWD_ZR_Piece, new WDChaineU("Pool House"));
            WDAPIZoneRepetee.zoneRepeteeAjouteLigne(this.mWD_ZR_Piece, new WDChaineU("Wc 1"));
            WDAPIZoneRepetee.zoneRepeteeAjouteLigne(this.mWD_ZR_Piece, new WDChaineU("Wc 2"));
            WDAPIZoneRepetee.zoneRepeteeAjouteLigne(this.mWD_ZR_Piece, new WDChaineU("Chambre 1"));
            WDAPIZoneRepetee.zoneRepeteeAjouteLigne(this.mWD_ZR_Piece, new WDChaineU("Chambre 2"));
            WDAPIZoneRepetee.zoneRepeteeAjouteLigne(this.mWD_ZR_Piece, new WDChaineU("Chambre 3"));
            WDAPIZoneRepetee.zoneRepeteeAjouteLigne(this.mWD_ZR_Piece, new WDChaineU("Chambre 4"));
            WDAPIZoneRepetee.zoneRepeteeAjouteLigne(this.mWD_ZR_Piece, new WDChaineU("Salle de Bain 1"));
            WDAPIZoneRepetee.zoneRepeteeAjouteLigne(this.mWD_ZR_Piece, new WDChaineU("Salle de Bain 2"));
            WDAPIZoneRepetee.zoneRepeteeAjouteLigne(this.mWD_ZR_Piece, new WDChaineU("Salle de Bain 3"));


            // The leading "+" asks for ascending order on the attribute, so the insertion order is
            // lost; for example "Générale", added first, ends up after "Buanderie".
            WDAPIZoneRepetee.zoneRepeteeTrie("+ZR_Piece.ATT_Piece");
        } catch (WDErreurNonFatale e) {
            e.catch_GEN();
        } catch (WDException e) {
            e.catch_GEN();
        }
    }

    /**
     * Sets the window's properties first, then initialises the zone and registers it under
     * "ZR_Piece", the name the sort expression in init refers to.
     */
    @Override
    public void initialiserObjet() {
        super.setQuid(3146811672046098340L);
        super.setChecksum("995254184");
        super.setNom("FEN_Piece_Liste");
        super.setType(1);
        super.setBulle("");
        super.setMenuContextuelSysteme();
        super.setCurseurSouris(0);
        super.setNote("", "");
        super.setCouleur(0);
        super.setCouleurFond(16053492);
        super.setPositionInitiale(0, 0);
        // The window is 320 by 455, matching the zone so there is no space around the list.
        super.setTailleInitiale(320, 455);
        super.setTitre("Piece_Liste");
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
        this.activerEcoute();
        this.mWD_ZR_Piece.initialiserObjet();
        // The zone is fully initialised before it is added, so it is already configured when the
        // window registers it.
        super.ajouter("ZR_Piece", this.mWD_ZR_Piece);
        super.terminerInitialisation();
    }

    @Override
    public boolean isAvecAscenseurAuto() {
        return false;
    }

    @Override
    public boolean isAvecBarreDeTitre() {
        return false;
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

    /**
     * Opens maximised, with no title bar and no automatic scrollbar, leaving scrolling to the
     * repeated zone.
     */
    @Override
    public boolean isMaximisee() {
        return true;
    }

    @Override
    public boolean isUniteAffichageLogique() {
        return false;
    }
}
