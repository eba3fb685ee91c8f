/*
 * Builds a tools window of stacked buttons and one label, whose click handlers run maintenance on
 * local HF data files: emptying them, clearing the parametre file, importing records from
 * server-side queries, reindexing, copying the working directory to external storage, and opening
 * child windows. creerChamps constructs one object per control, and initialiserObjet then sets the
 * window's own properties, initialises each control and registers it under its name, so
 * creerChamps has to run first. Each inner control class binds itself to the enclosing window
 * instance through setFenetre and ends its setup with terminerInitialisation. The handlers keep no
 * state between clicks; they act on data files, queries and the local connection reached through
 * WDAPIHF and the project object returned by getInstance().
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIStorage;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import java.util.HashMap;

public class GWDFFEN_Outils extends WDFenetre
{
  /**
   * Controls are public fields, so code outside this class can reach them; each one stays null
   * until creerChamps has run, and initialiserObjet dereferences all of them.
   */
  public GWDACTB_ActionBar mWD_ACTB_ActionBar;
  public GWDBTN_Activite mWD_BTN_Activite;
  public GWDBTN_Chemin_application mWD_BTN_Chemin_application;
  public GWDBTN_Database_Import mWD_BTN_Database_Import;
  public GWDBTN_Database_RAZ mWD_BTN_Database_RAZ;
  public GWDBTN_Database_Update mWD_BTN_Database_Update;
  public GWDBTN_Etiquettes mWD_BTN_Etiquettes;
  public GWDBTN_Fonction mWD_BTN_Fonction;
  public GWDBTN_Param_RAZ mWD_BTN_Param_RAZ;
  public GWDBTN_Reindex mWD_BTN_Reindex;
  public GWDBTN_Tables mWD_BTN_Tables;
  public GWDBTN_Transfert_Carte_SD mWD_BTN_Transfert_Carte_SD;
  /**
   * Label control whose caption starts empty; no handler in this window writes to it.
   */
  public GWDLIB_Info mWD_LIB_Info;

  /**
   * Forwards the parameter array to the base class with two zero arguments; nothing inside the
   * null check reads the parameters, so this window takes no values from the code that opens it.
   */
  public void declarerGlobale(WDObjet[] p) {
	 super.declarerGlobale(p,0,0) ;	
    if (p!=null) {
    	
    	
    }
  }
  
  /**
   * Only constructs the control objects and sets no properties; initialiserObjet must be called
   * afterwards, and calling it first would hit null fields.
   */
  protected void creerChamps()
  {
    mWD_BTN_Database_RAZ = new GWDBTN_Database_RAZ();
    mWD_BTN_Param_RAZ = new GWDBTN_Param_RAZ();
    mWD_BTN_Chemin_application = new GWDBTN_Chemin_application();
    mWD_BTN_Database_Import = new GWDBTN_Database_Import();
    mWD_BTN_Database_Update = new GWDBTN_Database_Update();
    mWD_LIB_Info = new GWDLIB_Info();
    mWD_BTN_Etiquettes = new GWDBTN_Etiquettes();
    mWD_BTN_Fonction = new GWDBTN_Fonction();
    mWD_BTN_Activite = new GWDBTN_Activite();
    mWD_BTN_Tables = new GWDBTN_Tables();
    mWD_BTN_Reindex = new GWDBTN_Reindex();
    mWD_BTN_Transfert_Carte_SD = new GWDBTN_Transfert_Carte_SD();
    mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
  }
  
  /**
   * Window properties are set first, then each control is initialised and registered, and
   * terminerInitialisation closes the sequence once every child exists. The registration order
   * here follows the construction order in creerChamps, and the altitudes the controls give
   * themselves (1 to 12) follow the same order.
   */
  public void initialiserObjet()
  {
    super.setQuid(3146410904325833356L);
    super.setChecksum("970482945");
    super.setNom("FEN_Outils");
    super.setType(1);
    super.setBulle("");
    super.setMenuContextuelSysteme();
    super.setCurseurSouris(0);
    super.setNote("","");
    super.setCouleur(0);
    super.setCouleurFond(16053492);
    super.setPositionInitiale(0,0);
    // The 320 by 678 size fits the layout below: each button sits at x 8 with width 304, leaving 8
    // on each side (8 + 304 + 8 = 320), and the lowest button ends at y 582 + 48 = 630, inside the
    // 678 height.
    super.setTailleInitiale(320,678);
    super.setTitre("Outils");
    super.setTailleMin(-1,-1);
    super.setTailleMax(20000,20000);
    super.setVisibleInitial(true);
    super.setPositionFenetre(1);
    super.setPersistant(true);
    super.setGFI(true);
    super.setAnimationFenetre(0);
    super.setImageFond("",1,0,1);
    super.setCouleurTexteAutomatique(-201326592);
    super.setCouleurBarreSysteme(-16777215);
    super.setCopieEcranAutorisee(true);
    // Called before any control is added; at window level it registers nothing, because this
    // class's activerEcoute is empty.
    activerEcoute();
    // Each control's initialiserObjet runs before ajouter registers it, and the string passed to
    // ajouter repeats the one the control passes to setNom; keep the two equal when renaming a
    // control.
    mWD_BTN_Database_RAZ.initialiserObjet();
    super.ajouter("BTN_Database_RAZ",mWD_BTN_Database_RAZ);
    mWD_BTN_Param_RAZ.initialiserObjet();
    super.ajouter("BTN_Param_RAZ",mWD_BTN_Param_RAZ);
    mWD_BTN_Chemin_application.initialiserObjet();
    super.ajouter("BTN_Chemin_application",mWD_BTN_Chemin_application);
    mWD_BTN_Database_Import.initialiserObjet();
    super.ajouter("BTN_Database_Import",mWD_BTN_Database_Import);
    mWD_BTN_Database_Update.initialiserObjet();
    super.ajouter("BTN_Database_Update",mWD_BTN_Database_Update);
    mWD_LIB_Info.initialiserObjet();
    super.ajouter("LIB_Info",mWD_LIB_Info);
    mWD_BTN_Etiquettes.initialiserObjet();
    super.ajouter("BTN_Etiquettes",mWD_BTN_Etiquettes);
    mWD_BTN_Fonction.initialiserObjet();
    super.ajouter("BTN_Fonction",mWD_BTN_Fonction);
    mWD_BTN_Activite.initialiserObjet();
    super.ajouter("BTN_Activite",mWD_BTN_Activite);
    mWD_BTN_Tables.initialiserObjet();
    super.ajouter("BTN_Tables",mWD_BTN_Tables);
    mWD_BTN_Reindex.initialiserObjet();
    super.ajouter("BTN_Reindex",mWD_BTN_Reindex);
    mWD_BTN_Transfert_Carte_SD.initialiserObjet();
    super.ajouter("BTN_Transfert_Carte_SD",mWD_BTN_Transfert_Carte_SD);
    // The action bar is attached through ajouterActionBar rather than ajouter, so it is not in the
    // list of named controls built above.
    mWD_ACTB_ActionBar.initialiserObjet();
    super.ajouterActionBar(mWD_ACTB_ActionBar);
    // Runs only after every child is initialised and attached, so the base class finishes the
    // window with its full set of controls.
    super.terminerInitialisation();
  }
  
  /**
   * getProjet and getEnsemble both return the same object from getInstance(), so the window's
   * project and its element set are one instance.
   */
  public WDProjet getProjet()
  {
    return GWDPTechnisol_Commerciaux.getInstance();
  }
  

  public IWDEnsembleElement getEnsemble()
  {
    return GWDPTechnisol_Commerciaux.getInstance();
  }
  

  /**
   * This override and the ones after it each return a literal, so these window options are fixed
   * for every instance and cannot change at run time; editing the returned literal is the only way
   * to change one.
   */
  public boolean isAvecBarreDeTitre()
  {
    return true;
  }
  

  public int getModeBarreSysteme()
  {
    return 1;
  }
  

  /**
   * Template name as a fixed string; it is not read from any setting.
   */
  public String getNomGabarit()
  {
    return "210 GENFLAT#WM";
  }
  

  public boolean isGabaritSombre()
  {
    return false;
  }
  

  public boolean isIgnoreModeNuit()
  {
    return false;
  }
  

  public boolean isAvecAscenseurAuto()
  {
    return true;
  }
  

  public int getModeActionBar()
  {
    return 1;
  }
  

  public boolean isMasquageAutomatiqueActionBar()
  {
    return false;
  }
  

  public int getModeContexteHF()
  {
    return 1;
  }
  

  public boolean isMaximisee()
  {
    return true;
  }
  

  public boolean isUniteAffichageLogique()
  {
    return false;
  }
  
  /**
   * Empty at window level, so the window itself listens to no events; each button registers its
   * own click listener in its own activerEcoute.
   */
  public void activerEcoute() {}
  
  /**
   * Button that, after two confirmations, recreates the five data files that the import button
   * also recreates and fills.
   */
  class GWDBTN_Database_RAZ extends WDBouton
  {
    GWDBTN_Database_RAZ() {}
    
    /**
     * The base initialiserObjet is called first and terminerInitialisation last; every setter in
     * between configures this button before the base class completes it, and the same order holds
     * in every control class of this window.
     */
    public void initialiserObjet()
    {
      super.initialiserObjet();
      // As an inner (non-static) class, the button reaches its enclosing window through
      // GWDFFEN_Outils.this, so each button is bound to the window instance that created it.
      super.setFenetre(GWDFFEN_Outils.this.getWDFenetreThis());
      super.setQuid(3146410925801198866L);
      super.setChecksum("963913795");
      super.setNom("BTN_Database_RAZ");
      super.setType(4);
      super.setBulle("");
      super.setLibelle("RAZ Prospects");
      super.setMenuContextuelSysteme();
      super.setNote("","");
      super.setCurseurSouris(0);
      super.setNavigable(true);
      super.setEtatInitial(0);
      // Buttons are stacked at x 8 in 56-pixel steps, a 48-pixel height plus an 8-pixel gap: this
      // one at y 22, then 78, 134, 190, 246, 302, 358, 414, 470, 526 and 582.
      super.setPositionInitiale(8,22);
      super.setTailleInitiale(304,48);
      super.setPlan(0);
      super.setImageEtat(1);
      super.setImageFondEtat(5);
      super.setTailleMin(0,0);
      super.setTailleMax(2147483647,2147483647);
      super.setVisibleInitial(true);
      // Altitude follows creation order: this button is 1 and the controls after it count up to 12
      // for the SD transfer button.
      super.setAltitude(1);
      super.setAncrageInitial(8,1000,1000,1000,1000,0,false);
      // Tab order follows the vertical position rather than creation order: this button (y 22) is
      // 1, Param_RAZ (y 78) is 2, Database_Update (y 134) is 3, Database_Import (y 190) is 4 and
      // Chemin_application (y 246) is 5.
      super.setNumTab(1);
      super.setLettreAppel(65535);
      super.setTypeBouton(0);
      super.setTypeActionPredefinie(0);
      super.setBoutonOnOff(false);
      super.setTauxParallaxe(0,0,false);
      super.setLibelleVAlign(1);
      super.setLibelleHAlign(5);
      super.setPresenceLibelle(true);
      super.setImage("",0,2,1,null,null,null);
      super.setOpacite(100);
      // The label styles, frames and background image from here down are identical in every button
      // of this window, so a visual change has to be repeated in each button's initialiserObjet.
      super.setStyleLibelleRepos(9013641,creerPolice_GEN("Roboto",-8,2,0,1,0),0,0);
      super.setStyleLibelleSurvol(14851328,creerPolice_GEN("Roboto",-8,2,0,1,0),0,0);
      super.setStyleLibelleEnfonce(14851328,creerPolice_GEN("Roboto",-8,2,0,1,0),0,0);
      super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setCadreGrise(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setImageFond9Images(new int[] { 1,2,1,2,2,2,1,2,1 },10,10,10,10);
      super.setImageFond("C:\\Mes Projets Mobile\\Projet-Demo-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Btn_Std@dpi160.png?E5_3NP_10_10_10_10",1,0,1,1);
      super.setParamAnimationChamp(41,32,300);
      super.setParamAnimationChamp(42,1,200);
      super.setMarges(3,3,2);
      activerEcoute();
      super.terminerInitialisation();
    }
    
    /**
     * Registers the click listener through the base class; the label's activerEcoute is empty, so
     * it registers none.
     */
    public void activerEcoute()
    {
      super.activerEcouteurClic();
    }
    

    /**
     * The base handler runs before this handler's own work, here and in every button of this
     * window.
     */
    public void clicSurBoutonGauche()
    {
      super.clicSurBoutonGauche();
      try
      {
        // Two nested yes/no questions guard the wipe; answering No to either one leaves every file
        // untouched and shows no message.
        if (WDAPIDialogue.ouiNon("Supprimer toutes les données du programme ?").opEgal(true,0))
        {
          if (WDAPIDialogue.ouiNon("Etes vous sûr de vouloir effacer toutes les données ?").opEgal(true,0))
          {
            // The five files are emptied by recreating them with hCreation, one after another; an
            // error on any of them leaves the files after it as they were and skips the completion
            // message.
            WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("prospect_entete"));
            WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("prospect_detail"));
            WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("niveau_entete"));
            WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("niveau_detail"));
            WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("gps_coordonnees"));
            WDAPIDivers.sablier(new WDBooleen(true).getInt());
            WDAPIDivers.sablier(new WDBooleen(false).getInt());
            // Reached only when all five hCreation calls have returned without raising an error.
            WDAPIDialogue.info("Traitement terminé");
          }
        }
      }
      catch (WDErreurNonFatale e)
      {
        // Any error raised in the try block stops the remaining steps and is handed to catch_GEN;
        // each handler in this window uses the same pair of catch blocks.
        e.catch_GEN();
      }
      catch (WDException e)
      {
        e.catch_GEN();
      }
    }
  }
  
  /**
   * Button that deletes every record of the parametre file after one confirmation.
   */
  class GWDBTN_Param_RAZ extends WDBouton
  {
    GWDBTN_Param_RAZ() {}
    
    public void initialiserObjet()
    {
      super.initialiserObjet();
      super.setFenetre(GWDFFEN_Outils.this.getWDFenetreThis());
      super.setQuid(3146411557161997099L);
      super.setChecksum("964519663");
      super.setNom("BTN_Param_RAZ");
      super.setType(4);
      super.setBulle("");
      super.setLibelle("RAZ Paramètre");
      super.setMenuContextuelSysteme();
      super.setNote("","");
      super.setCurseurSouris(0);
      super.setNavigable(true);
      super.setEtatInitial(0);
      // Second in the stack at y 78 (22 + 56) and second in tab order.
      super.setPositionInitiale(8,78);
      super.setTailleInitiale(304,48);
      super.setPlan(0);
      super.setImageEtat(1);
      super.setImageFondEtat(5);
      super.setTailleMin(0,0);
      super.setTailleMax(2147483647,2147483647);
      super.setVisibleInitial(true);
      super.setAltitude(2);
      super.setAncrageInitial(8,1000,1000,1000,1000,0,false);
      super.setNumTab(2);
      super.setLettreAppel(65535);
      super.setTypeBouton(0);
      super.setTypeActionPredefinie(0);
      super.setBoutonOnOff(false);
      super.setTauxParallaxe(0,0,false);
      super.setLibelleVAlign(1);
      super.setLibelleHAlign(5);
      super.setPresenceLibelle(true);
      super.setImage("",0,2,1,null,null,null);
      super.setOpacite(100);
      super.setStyleLibelleRepos(9013641,creerPolice_GEN("Roboto",-8,2,0,1,0),0,0);
      super.setStyleLibelleSurvol(14851328,creerPolice_GEN("Roboto",-8,2,0,1,0),0,0);
      super.setStyleLibelleEnfonce(14851328,creerPolice_GEN("Roboto",-8,2,0,1,0),0,0);
      super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setCadreGrise(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setImageFond9Images(new int[] { 1,2,1,2,2,2,1,2,1 },10,10,10,10);
      super.setImageFond("C:\\Mes Projets Mobile\\Projet-Demo-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Btn_Std@dpi160.png?E5_3NP_10_10_10_10",1,0,1,1);
      super.setParamAnimationChamp(41,32,300);
      super.setParamAnimationChamp(42,1,200);
      super.setMarges(3,3,2);
      activerEcoute();
      super.terminerInitialisation();
    }
    
    public void activerEcoute()
    {
      super.activerEcouteurClic();
    }
    

    /**
     * Only the parametre file is touched; the prospect, niveau and GPS files are left as they are.
     */
    public void clicSurBoutonGauche()
    {
      super.clicSurBoutonGauche();
      try
      {
        // A single confirmation, unlike the two asked by the prospect wipe; answering No exits
        // without a message.
        if (WDAPIDialogue.ouiNon("Supprimer la table des Paramètres ?").opEgal(true,0))
        {
          // hSupprimeTout removes the records but keeps the file itself, whereas the prospect wipe
          // recreates its files with hCreation.
          WDAPIHF.hSupprimeTout(WDAPIHF.getFichierSansCasseNiAccent("parametre"));
          WDAPIDialogue.info("Traitement terminé");
        }
      }
      catch (WDErreurNonFatale e)
      {
        e.catch_GEN();
      }
      catch (WDException e)
      {
        e.catch_GEN();
      }
    }
  }
  
  /**
   * Button whose click delegates to a global procedure.
   */
  class GWDBTN_Chemin_application extends WDBouton
  {
    GWDBTN_Chemin_application() {}
    
    public void initialiserObjet()
    {
      super.initialiserObjet();
      super.setFenetre(GWDFFEN_Outils.this.getWDFenetreThis());
      super.setQuid(3287763019697343358L);
      super.setChecksum("1012551082");
      super.setNom("BTN_Chemin_application");
      super.setType(4);
      super.setBulle("");
      super.setLibelle("Chemin d'application");
      super.setMenuContextuelSysteme();
      super.setNote("","");
      super.setCurseurSouris(0);
      super.setNavigable(true);
      super.setEtatInitial(0);
      // Fifth in the stack at y 246 and fifth in tab order.
      super.setPositionInitiale(8,246);
      super.setTailleInitiale(304,48);
      super.setPlan(0);
      super.setImageEtat(1);
      super.setImageFondEtat(5);
      super.setTailleMin(0,0);
      super.setTailleMax(2147483647,2147483647);
      super.setVisibleInitial(true);
      super.setAltitude(3);
      super.setAncrageInitial(8,1000,1000,1000,1000,0,false);
      super.setNumTab(5);
      super.setLettreAppel(65535);
      super.setTypeBouton(0);
      super.setTypeActionPredefinie(0);
      super.setBoutonOnOff(false);
      super.setTauxParallaxe(0,0,false);
      super.setLibelleVAlign(1);
      super.setLibelleHAlign(5);
      super.setPresenceLibelle(true);
      super.setImage("",0,2,1,null,null,null);
      super.setOpacite(100);
      super.setStyleLibelleRepos(9013641,creerPolice_GEN("Roboto",-8,2,0,1,0),0,0);
      super.setStyleLibelleSurvol(14851328,creerPolice_GEN("Roboto",-8,2,0,1,0),0,0);
      super.setStyleLibelleEnfonce(14851328,creerPolice_GEN("Roboto",-8,2,0,1,0),0,0);
      super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setCadreGrise(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setImageFond9Images(new int[] { 1,2,1,2,2,2,1,2,1 },10,10,10,10);
      super.setImageFond("C:\\Mes Projets Mobile\\Projet-Demo-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Btn_Std@dpi160.png?E5_3NP_10_10_10_10",1,0,1,1);
      super.setParamAnimationChamp(41,32,300);
      super.setParamAnimationChamp(42,1,200);
      super.setMarges(3,3,2);
      activerEcoute();
      super.terminerInitialisation();
    }
    
    public void activerEcoute()
    {
      super.activerEcouteurClic();
    }
    

    /**
     * No confirmation is asked; the click goes straight to the procedure.
     */
    public void clicSurBoutonGauche()
    {
      super.clicSurBoutonGauche();
      try
      {
        // All the work is done by fWD_notification_Test; any error it raises ends up in the catch
        // blocks below.
        GWDCPCOL_ProceduresGlobales.fWD_notification_Test();
      }
      catch (WDErreurNonFatale e)
      {
        e.catch_GEN();
      }
      catch (WDException e)
      {
        e.catch_GEN();
      }
    }
  }
  
  /**
   * Button that recreates the five local data files and refills them from server queries, linking
   * child rows to the keys the local inserts produce.
   */
  class GWDBTN_Database_Import extends WDBouton
  {
    GWDBTN_Database_Import() {}
    
    public void initialiserObjet()
    {
      super.initialiserObjet();
      super.setFenetre(GWDFFEN_Outils.this.getWDFenetreThis());
      super.setQuid(3290413757511193295L);
      super.setChecksum("976043984");
      super.setNom("BTN_Database_Import");
      super.setType(4);
      super.setBulle("");
      super.setLibelle("Import Données Serveur");
      super.setMenuContextuelSysteme();
      super.setNote("","");
      super.setCurseurSouris(0);
      super.setNavigable(true);
      super.setEtatInitial(0);
      // Fourth in the stack at y 190 and fourth in tab order, below Database_Update at y 134.
      super.setPositionInitiale(8,190);
      super.setTailleInitiale(304,48);
      super.setPlan(0);
      super.setImageEtat(1);
      super.setImageFondEtat(5);
      super.setTailleMin(0,0);
      super.setTailleMax(2147483647,2147483647);
      super.setVisibleInitial(true);
      super.setAltitude(4);
      super.setAncrageInitial(8,1000,1000,1000,1000,0,false);
      super.setNumTab(4);
      super.setLettreAppel(65535);
      super.setTypeBouton(0);
      super.setTypeActionPredefinie(0);
      super.setBoutonOnOff(false);
      super.setTauxParallaxe(0,0,false);
      super.setLibelleVAlign(1);
      super.setLibelleHAlign(5);
      super.setPresenceLibelle(true);
      super.setImage("",0,2,1,null,null,null);
      super.setOpacite(100);
      super.setStyleLibelleRepos(9013641,creerPolice_GEN("Roboto",-8,2,0,1,0),0,0);
      super.setStyleLibelleSurvol(14851328,creerPolice_GEN("Roboto",-8,2,0,1,0),0,0);
      super.setStyleLibelleEnfonce(14851328,creerPolice_GEN("Roboto",-8,2,0,1,0),0,0);
      super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setCadreGrise(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setImageFond9Images(new int[] { 1,2,1,2,2,2,1,2,1 },10,10,10,10);
      super.setImageFond("C:\\Mes Projets Mobile\\Projet-Demo-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Btn_Std@dpi160.png?E5_3NP_10_10_10_10",1,0,1,1);
      super.setParamAnimationChamp(41,32,300);
      super.setParamAnimationChamp(42,1,200);
      super.setMarges(3,3,2);
      activerEcoute();
      super.terminerInitialisation();
    }
    
    public void activerEcoute()
    {
      super.activerEcouteurClic();
    }
    

    /**
     * Imports in three nested levels per prospect header: its prospect details, its niveau headers
     * and, for each niveau header, its niveau details; the GPS rows are imported afterwards in a
     * separate pass. Every child row gets the local key read back after its parent's hAjoute
     * instead of the server's key, so parents must always be added before their children. Every
     * imported row has export set to 1.
     */
    public void clicSurBoutonGauche()
    {
      super.clicSurBoutonGauche();
      // A single holder reused for the current header's local key; every header iteration
      // overwrites it with setValeur, and the detail and niveau rows added during that iteration
      // read it.
      WDObjet vL_idprospect_entete = new WDEntier8();
      
      // Holder for the current niveau header's local key, overwritten for each niveau header and
      // read by that header's niveau_detail rows.
      WDObjet vL_idniveau_entete = new WDEntier8();
      
      // Local header key for each server header key, used to link the GPS rows.
      HashMap<String,WDObjet> vL_cles_prospect = new HashMap<String,WDObjet>();
      
      try
      {
        // Answering No skips the whole import, including the recreation of the files.
        if (WDAPIDialogue.ouiNon("Importer toutes les données du serveur ?").opEgal(true,0))
        {
          // The hourglass turned on here is turned off only at the end of the try block.
          WDAPIDivers.sablier(new WDBooleen(true).getInt());
          // A failure to recreate prospect_entete shows the HF error text and the import carries
          // on; the four hCreation calls that follow have no such check.
          if (WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("prospect_entete")).opEgal(false,0))
          {
            WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
          }
          WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("prospect_detail"));
          WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("niveau_entete"));
          WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("niveau_detail"));
          WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("gps_coordonnees"));
          
          // Outer query over the server prospect headers, run with NULL as its first parameter and
          // the project's user id as its second.
          WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("req_exp_prospect_entete_serveur"),new WDEntier4(8192),new WDObjet[] {WDObjet.NULL, 
            GWDPTechnisol_Commerciaux.getInstance().vWD_gnVarUserID });
          
          // Every query in this handler is read with the same pattern: hLitPremier, then hTrouve
          // to skip empty results, then a loop until hEnDehors, with hLitSuivant at the end of
          // each pass.
          WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("req_exp_prospect_entete_serveur"));
          if (WDAPIHF.hTrouve(WDAPIHF.getRequeteSansCasseNiAccent("req_exp_prospect_entete_serveur")).opEgal(true,0))
          {
            // Loop over server headers; each pass adds one local header and then all of that
            // header's children before moving on.
            while (!WDAPIHF.hEnDehors(WDAPIHF.getRequeteSansCasseNiAccent("req_exp_prospect_entete_serveur")).getBoolean())
            {

              // The query is addressed through getFichierSansCasseNiAccent so its current row's
              // columns can be read like fields, and each value is copied into the prospect_entete
              // record buffer under the same column name.
              WDAPIHF.getFichierSansCasseNiAccent("prospect_entete").getRubriqueSansCasseNiAccent("nom").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_prospect_entete_serveur").getRubriqueSansCasseNiAccent("nom"));
              WDAPIHF.getFichierSansCasseNiAccent("prospect_entete").getRubriqueSansCasseNiAccent("prenom").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_prospect_entete_serveur").getRubriqueSansCasseNiAccent("prenom"));
              WDAPIHF.getFichierSansCasseNiAccent("prospect_entete").getRubriqueSansCasseNiAccent("rue").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_prospect_entete_serveur").getRubriqueSansCasseNiAccent("rue"));
              WDAPIHF.getFichierSansCasseNiAccent("prospect_entete").getRubriqueSansCasseNiAccent("codepostal").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_prospect_entete_serveur").getRubriqueSansCasseNiAccent("codepostal"));
              WDAPIHF.getFichierSansCasseNiAccent("prospect_entete").getRubriqueSansCasseNiAccent("ville").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_prospect_entete_serveur").getRubriqueSansCasseNiAccent("ville"));
              WDAPIHF.getFichierSansCasseNiAccent("prospect_entete").getRubriqueSansCasseNiAccent("longitude").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_prospect_entete_serveur").getRubriqueSansCasseNiAccent("longitude"));
              WDAPIHF.getFichierSansCasseNiAccent("prospect_entete").getRubriqueSansCasseNiAccent("latitude").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_prospect_entete_serveur").getRubriqueSansCasseNiAccent("latitude"));
              WDAPIHF.getFichierSansCasseNiAccent("prospect_entete").getRubriqueSansCasseNiAccent("email").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_prospect_entete_serveur").getRubriqueSansCasseNiAccent("email"));
              WDAPIHF.getFichierSansCasseNiAccent("prospect_entete").getRubriqueSansCasseNiAccent("telephone").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_prospect_entete_serveur").getRubriqueSansCasseNiAccent("telephone"));
              WDAPIHF.getFichierSansCasseNiAccent("prospect_entete").getRubriqueSansCasseNiAccent("archiver").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_prospect_entete_serveur").getRubriqueSansCasseNiAccent("archiver"));
              WDAPIHF.getFichierSansCasseNiAccent("prospect_entete").getRubriqueSansCasseNiAccent("date_creation").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_prospect_entete_serveur").getRubriqueSansCasseNiAccent("date_creation"));
              WDAPIHF.getFichierSansCasseNiAccent("prospect_entete").getRubriqueSansCasseNiAccent("synchro_serveur").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_prospect_entete_serveur").getRubriqueSansCasseNiAccent("synchro_serveur"));
              WDAPIHF.getFichierSansCasseNiAccent("prospect_entete").getRubriqueSansCasseNiAccent("isolant_epaisseur").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_prospect_entete_serveur").getRubriqueSansCasseNiAccent("isolant_epaisseur"));
              WDAPIHF.getFichierSansCasseNiAccent("prospect_entete").getRubriqueSansCasseNiAccent("pc_epaisseur").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_prospect_entete_serveur").getRubriqueSansCasseNiAccent("pc_epaisseur"));
              WDAPIHF.getFichierSansCasseNiAccent("prospect_entete").getRubriqueSansCasseNiAccent("ref_chantier").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_prospect_entete_serveur").getRubriqueSansCasseNiAccent("ref_chantier"));
              WDAPIHF.getFichierSansCasseNiAccent("prospect_entete").getRubriqueSansCasseNiAccent("signature_client").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_prospect_entete_serveur").getRubriqueSansCasseNiAccent("signature_client"));
              WDAPIHF.getFichierSansCasseNiAccent("prospect_entete").getRubriqueSansCasseNiAccent("niveau_de_reference").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_prospect_entete_serveur").getRubriqueSansCasseNiAccent("niveau_de_reference"));
              WDAPIHF.getFichierSansCasseNiAccent("prospect_entete").getRubriqueSansCasseNiAccent("type_chape").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_prospect_entete_serveur").getRubriqueSansCasseNiAccent("type_chape"));
              WDAPIHF.getFichierSansCasseNiAccent("prospect_entete").getRubriqueSansCasseNiAccent("note").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_prospect_entete_serveur").getRubriqueSansCasseNiAccent("note"));
              WDAPIHF.getFichierSansCasseNiAccent("prospect_entete").getRubriqueSansCasseNiAccent("user_id").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_prospect_entete_serveur").getRubriqueSansCasseNiAccent("user_id"));
              // export is forced to 1 rather than copied, here and for every other imported row.
              WDAPIHF.getFichierSansCasseNiAccent("prospect_entete").getRubriqueSansCasseNiAccent("export").setValeur(1);
              WDAPIHF.getFichierSansCasseNiAccent("prospect_entete").getRubriqueSansCasseNiAccent("ordonnateur").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_prospect_entete_serveur").getRubriqueSansCasseNiAccent("ordonnateur"));
              


              // The key is not copied from the server: the local key is taken from the buffer
              // after this insert and used for all children of this header.
              WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("prospect_entete"));
              
              // Read after hAjoute so the holder gets the key of the row just added.
              vL_idprospect_entete.setValeur(WDAPIHF.getFichierSansCasseNiAccent("prospect_entete").getRubriqueSansCasseNiAccent("idprospect_entete"));
              // A fresh object per header is needed because vL_idprospect_entete is one mutable
              // object overwritten each pass; storing it in the map directly would leave every
              // entry showing the last header's key.
              WDObjet vL_cle_locale = new WDEntier8();
              vL_cle_locale.setValeur(vL_idprospect_entete);
              // The map key is the server key as a string, e.g. server key 57 added locally as key
              // 3 gives the entry "57" → 3; a duplicate server key replaces the earlier entry.
              vL_cles_prospect.put(WDAPIHF.getFichierSansCasseNiAccent("req_exp_prospect_entete_serveur").getRubriqueSansCasseNiAccent("idprospect_entete").getString(), vL_cle_locale);
              

              // The detail query is run again for each header with the user id and the server
              // header key, so it has to run while the header query is still on this row.
              WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("req_exp_prospect_detail_serveur2"),new WDEntier4(0),new WDObjet[] {GWDPTechnisol_Commerciaux.getInstance().vWD_gnVarUserID, 
                WDAPIHF.getFichierSansCasseNiAccent("req_exp_prospect_entete_serveur").getRubriqueSansCasseNiAccent("idprospect_entete") });
              


              // An empty result skips the detail loop; the header stays added with no detail rows.
              WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("req_exp_prospect_detail_serveur2"));
              if (WDAPIHF.hTrouve(WDAPIHF.getRequeteSansCasseNiAccent("req_exp_prospect_detail_serveur2")).getBoolean())
              {
                while (!WDAPIHF.hEnDehors(WDAPIHF.getRequeteSansCasseNiAccent("req_exp_prospect_detail_serveur2")).getBoolean())
                {

                  // Links the detail row to the local header key from the holder, not to the
                  // server header key.
                  WDAPIHF.getFichierSansCasseNiAccent("prospect_detail").getRubriqueSansCasseNiAccent("idprospect_entete").setValeur(vL_idprospect_entete);
                  WDAPIHF.getFichierSansCasseNiAccent("prospect_detail").getRubriqueSansCasseNiAccent("nom").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_prospect_detail_serveur2").getRubriqueSansCasseNiAccent("nom"));
                  WDAPIHF.getFichierSansCasseNiAccent("prospect_detail").getRubriqueSansCasseNiAccent("photo").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_prospect_detail_serveur2").getRubriqueSansCasseNiAccent("photo"));
                  WDAPIHF.getFichierSansCasseNiAccent("prospect_detail").getRubriqueSansCasseNiAccent("exif_longitude").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_prospect_detail_serveur2").getRubriqueSansCasseNiAccent("exif_longitude"));
                  WDAPIHF.getFichierSansCasseNiAccent("prospect_detail").getRubriqueSansCasseNiAccent("exif_latitude").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_prospect_detail_serveur2").getRubriqueSansCasseNiAccent("exif_latitude"));
                  WDAPIHF.getFichierSansCasseNiAccent("prospect_detail").getRubriqueSansCasseNiAccent("archiver").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_prospect_detail_serveur2").getRubriqueSansCasseNiAccent("archiver"));
                  WDAPIHF.getFichierSansCasseNiAccent("prospect_detail").getRubriqueSansCasseNiAccent("date_creation").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_prospect_detail_serveur2").getRubriqueSansCasseNiAccent("date_creation"));
                  WDAPIHF.getFichierSansCasseNiAccent("prospect_detail").getRubriqueSansCasseNiAccent("synchro_serveur").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_prospect_detail_serveur2").getRubriqueSansCasseNiAccent("synchro_serveur"));
                  WDAPIHF.getFichierSansCasseNiAccent("prospect_detail").getRubriqueSansCasseNiAccent("user_id").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_prospect_detail_serveur2").getRubriqueSansCasseNiAccent("user_id"));
                  WDAPIHF.getFichierSansCasseNiAccent("prospect_detail").getRubriqueSansCasseNiAccent("export").setValeur(1);
                  WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("prospect_detail"));
                  // Advances the detail query; without it hEnDehors would never turn true and the
                  // loop would not end.
                  WDAPIHF.hLitSuivant(WDAPIHF.getRequeteSansCasseNiAccent("req_exp_prospect_detail_serveur2"));
                }
              }
              // Niveau headers are fetched per prospect header with the same two parameters as the
              // detail query.
              WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("req_exp_niveau_entete_serveur2"),new WDEntier4(0),new WDObjet[] {GWDPTechnisol_Commerciaux.getInstance().vWD_gnVarUserID, 
                WDAPIHF.getFichierSansCasseNiAccent("req_exp_prospect_entete_serveur").getRubriqueSansCasseNiAccent("idprospect_entete") });
              


              WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("req_exp_niveau_entete_serveur2"));
              if (WDAPIHF.hTrouve(WDAPIHF.getRequeteSansCasseNiAccent("req_exp_niveau_entete_serveur2")).getBoolean())
              {
                while (!WDAPIHF.hEnDehors(WDAPIHF.getRequeteSansCasseNiAccent("req_exp_niveau_entete_serveur2")).getBoolean())
                {

                  // devis_id is copied unchanged from the server row, while prospect_id below is
                  // set to the local header key.
                  WDAPIHF.getFichierSansCasseNiAccent("niveau_entete").getRubriqueSansCasseNiAccent("devis_id").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_niveau_entete_serveur2").getRubriqueSansCasseNiAccent("devis_id"));
                  WDAPIHF.getFichierSansCasseNiAccent("niveau_entete").getRubriqueSansCasseNiAccent("prospect_id").setValeur(vL_idprospect_entete);
                  WDAPIHF.getFichierSansCasseNiAccent("niveau_entete").getRubriqueSansCasseNiAccent("nom").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_niveau_entete_serveur2").getRubriqueSansCasseNiAccent("nom"));
                  WDAPIHF.getFichierSansCasseNiAccent("niveau_entete").getRubriqueSansCasseNiAccent("surface").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_niveau_entete_serveur2").getRubriqueSansCasseNiAccent("surface"));
                  WDAPIHF.getFichierSansCasseNiAccent("niveau_entete").getRubriqueSansCasseNiAccent("epaisseur").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_niveau_entete_serveur2").getRubriqueSansCasseNiAccent("epaisseur"));
                  WDAPIHF.getFichierSansCasseNiAccent("niveau_entete").getRubriqueSansCasseNiAccent("point_qte").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_niveau_entete_serveur2").getRubriqueSansCasseNiAccent("point_qte"));
                  WDAPIHF.getFichierSansCasseNiAccent("niveau_entete").getRubriqueSansCasseNiAccent("note").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_niveau_entete_serveur2").getRubriqueSansCasseNiAccent("note"));
                  WDAPIHF.getFichierSansCasseNiAccent("niveau_entete").getRubriqueSansCasseNiAccent("archiver").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_niveau_entete_serveur2").getRubriqueSansCasseNiAccent("archiver"));
                  WDAPIHF.getFichierSansCasseNiAccent("niveau_entete").getRubriqueSansCasseNiAccent("synchro_serveur").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_niveau_entete_serveur2").getRubriqueSansCasseNiAccent("synchro_serveur"));
                  WDAPIHF.getFichierSansCasseNiAccent("niveau_entete").getRubriqueSansCasseNiAccent("niveau_de_reference").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_niveau_entete_serveur2").getRubriqueSansCasseNiAccent("niveau_de_reference"));
                  WDAPIHF.getFichierSansCasseNiAccent("niveau_entete").getRubriqueSansCasseNiAccent("reservation_totale").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_niveau_entete_serveur2").getRubriqueSansCasseNiAccent("reservation_totale"));
                  WDAPIHF.getFichierSansCasseNiAccent("niveau_entete").getRubriqueSansCasseNiAccent("reservation_isolant").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_niveau_entete_serveur2").getRubriqueSansCasseNiAccent("reservation_isolant"));
                  WDAPIHF.getFichierSansCasseNiAccent("niveau_entete").getRubriqueSansCasseNiAccent("reservation_carrelage").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_niveau_entete_serveur2").getRubriqueSansCasseNiAccent("reservation_carrelage"));
                  WDAPIHF.getFichierSansCasseNiAccent("niveau_entete").getRubriqueSansCasseNiAccent("user_id").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_niveau_entete_serveur2").getRubriqueSansCasseNiAccent("user_id"));
                  WDAPIHF.getFichierSansCasseNiAccent("niveau_entete").getRubriqueSansCasseNiAccent("export").setValeur(1);
                  


                  // Added before any of its niveau_detail rows, whose link uses the key read back
                  // next.
                  WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("niveau_entete"));
                  
                  // Read after hAjoute so the niveau_detail rows of this niveau header link to its
                  // local key.
                  vL_idniveau_entete.setValeur(WDAPIHF.getFichierSansCasseNiAccent("niveau_entete").getRubriqueSansCasseNiAccent("idniveau_entete"));
                  

                  // The niveau_detail query takes the server key of the current niveau header, so
                  // it must run inside this loop before hLitSuivant moves that query on; a failure
                  // shows the HF error and reading still goes on.
                  if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("req_exp_niveau_detail_serveur2"),new WDEntier4(0),new WDObjet[] {GWDPTechnisol_Commerciaux.getInstance().vWD_gnVarUserID, 
                    WDAPIHF.getFichierSansCasseNiAccent("req_exp_niveau_entete_serveur2").getRubriqueSansCasseNiAccent("idniveau_entete") }).opEgal(false,0))
                  {
                    WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
                  }
                  
                  WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("req_exp_niveau_detail_serveur2"));
                  // An empty result skips the loop, leaving the niveau header added without
                  // niveau_detail rows.
                  if (WDAPIHF.hTrouve(WDAPIHF.getRequeteSansCasseNiAccent("req_exp_niveau_detail_serveur2")).opEgal(true,0))
                  {
                    while (!WDAPIHF.hEnDehors(WDAPIHF.getRequeteSansCasseNiAccent("req_exp_niveau_detail_serveur2")).getBoolean())
                    {

                      // Each niveau_detail row carries two local keys: its niveau header's and its
                      // prospect header's.
                      WDAPIHF.getFichierSansCasseNiAccent("niveau_detail").getRubriqueSansCasseNiAccent("idniveau_entete").setValeur(vL_idniveau_entete);
                      WDAPIHF.getFichierSansCasseNiAccent("niveau_detail").getRubriqueSansCasseNiAccent("prospect_id").setValeur(vL_idprospect_entete);
                      WDAPIHF.getFichierSansCasseNiAccent("niveau_detail").getRubriqueSansCasseNiAccent("devis_id").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_niveau_detail_serveur2").getRubriqueSansCasseNiAccent("devis_id"));
                      WDAPIHF.getFichierSansCasseNiAccent("niveau_detail").getRubriqueSansCasseNiAccent("nom").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_niveau_detail_serveur2").getRubriqueSansCasseNiAccent("nom"));
                      WDAPIHF.getFichierSansCasseNiAccent("niveau_detail").getRubriqueSansCasseNiAccent("niveau").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_niveau_detail_serveur2").getRubriqueSansCasseNiAccent("niveau"));
                      WDAPIHF.getFichierSansCasseNiAccent("niveau_detail").getRubriqueSansCasseNiAccent("user_id").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_niveau_detail_serveur2").getRubriqueSansCasseNiAccent("user_id"));
                      WDAPIHF.getFichierSansCasseNiAccent("niveau_detail").getRubriqueSansCasseNiAccent("export").setValeur(1);
                      
                      // A failed insert shows the HF error text and the loop continues with the
                      // next row, so one bad row does not stop the import.
                      if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("niveau_detail")).opEgal(false,0))
                      {
                        WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
                      }
                      // Advances the niveau_detail query so its loop can end.
                      WDAPIHF.hLitSuivant(WDAPIHF.getRequeteSansCasseNiAccent("req_exp_niveau_detail_serveur2"));
                    }
                  }
                  // Advances the niveau header query only after all that header's niveau_detail
                  // rows have been added.
                  WDAPIHF.hLitSuivant(WDAPIHF.getRequeteSansCasseNiAccent("req_exp_niveau_entete_serveur2"));
                }
              }
              // The header query advances last, after every child query that read its current row
              // has finished.
              WDAPIHF.hLitSuivant(WDAPIHF.getRequeteSansCasseNiAccent("req_exp_prospect_entete_serveur"));
            }
          }
          // GPS rows are read after the header loop, so the map already holds every imported
          // header when the lookups below run; the query gets NULL and the user id, as the header
          // query does.
          WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("req_exp_coordonnees_gps_serveur"),new WDEntier4(0),new WDObjet[] {WDObjet.NULL, 
            GWDPTechnisol_Commerciaux.getInstance().vWD_gnVarUserID });
          
          WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("req_exp_coordonnees_gps_serveur"));
          if (WDAPIHF.hTrouve(WDAPIHF.getRequeteSansCasseNiAccent("req_exp_coordonnees_gps_serveur")).getBoolean())
          {
            while (!WDAPIHF.hEnDehors(WDAPIHF.getRequeteSansCasseNiAccent("req_exp_coordonnees_gps_serveur")).getBoolean())
            {

              // GPS rows keep the server's own key, but idprospect_entete is remapped to the local
              // header key assigned earlier in this import.
              WDAPIHF.getFichierSansCasseNiAccent("gps_coordonnees").getRubriqueSansCasseNiAccent("idgps_coordonnees").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_coordonnees_gps_serveur").getRubriqueSansCasseNiAccent("idgps_coordonnees"));
              // Looked up with the same getString form used when the map was filled, so server key
              // 57 finds the local key 3 stored for it.
              WDObjet vL_cle_gps = vL_cles_prospect.get(WDAPIHF.getFichierSansCasseNiAccent("req_exp_coordonnees_gps_serveur").getRubriqueSansCasseNiAccent("idprospect_entete").getString());
              // When no header was imported for that server key, e.g. a GPS row pointing at 99,
              // the server value 99 is kept unchanged.
              WDAPIHF.getFichierSansCasseNiAccent("gps_coordonnees").getRubriqueSansCasseNiAccent("idprospect_entete").setValeur(vL_cle_gps != null ? vL_cle_gps : WDAPIHF.getFichierSansCasseNiAccent("req_exp_coordonnees_gps_serveur").getRubriqueSansCasseNiAccent("idprospect_entete"));
              WDAPIHF.getFichierSansCasseNiAccent("gps_coordonnees").getRubriqueSansCasseNiAccent("num_ligne").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_coordonnees_gps_serveur").getRubriqueSansCasseNiAccent("num_ligne"));
              WDAPIHF.getFichierSansCasseNiAccent("gps_coordonnees").getRubriqueSansCasseNiAccent("latitude").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_coordonnees_gps_serveur").getRubriqueSansCasseNiAccent("latitude"));
              WDAPIHF.getFichierSansCasseNiAccent("gps_coordonnees").getRubriqueSansCasseNiAccent("longitude").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_coordonnees_gps_serveur").getRubriqueSansCasseNiAccent("longitude"));
              WDAPIHF.getFichierSansCasseNiAccent("gps_coordonnees").getRubriqueSansCasseNiAccent("photo").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_coordonnees_gps_serveur").getRubriqueSansCasseNiAccent("photo"));
              WDAPIHF.getFichierSansCasseNiAccent("gps_coordonnees").getRubriqueSansCasseNiAccent("note").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_coordonnees_gps_serveur").getRubriqueSansCasseNiAccent("note"));
              WDAPIHF.getFichierSansCasseNiAccent("gps_coordonnees").getRubriqueSansCasseNiAccent("adresse").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_coordonnees_gps_serveur").getRubriqueSansCasseNiAccent("adresse"));
              WDAPIHF.getFichierSansCasseNiAccent("gps_coordonnees").getRubriqueSansCasseNiAccent("user_id").setValeur(WDAPIHF.getFichierSansCasseNiAccent("req_exp_coordonnees_gps_serveur").getRubriqueSansCasseNiAccent("user_id"));
              // Like the other imported rows, GPS rows are marked with export 1.
              WDAPIHF.getFichierSansCasseNiAccent("gps_coordonnees").getRubriqueSansCasseNiAccent("export").setValeur(1);
              WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("gps_coordonnees"));
              WDAPIHF.hLitSuivant(WDAPIHF.getRequeteSansCasseNiAccent("req_exp_coordonnees_gps_serveur"));
            }
          }
          // All five files are reindexed after the inserts, each with 4 as its second argument.
          WDAPIHF.hReindexe(WDAPIHF.getFichierSansCasseNiAccent("prospect_entete"),4);
          WDAPIHF.hReindexe(WDAPIHF.getFichierSansCasseNiAccent("prospect_detail"),4);
          WDAPIHF.hReindexe(WDAPIHF.getFichierSansCasseNiAccent("niveau_entete"),4);
          WDAPIHF.hReindexe(WDAPIHF.getFichierSansCasseNiAccent("niveau_detail"),4);
          WDAPIHF.hReindexe(WDAPIHF.getFichierSansCasseNiAccent("gps_coordonnees"),4);
          // Reached only when no error interrupted the import; the completion message follows.
          WDAPIDivers.sablier(new WDBooleen(false).getInt());
          WDAPIDialogue.info("Traitement terminé");
        }
      }
      catch (WDErreurNonFatale e)
      {
        e.catch_GEN();
      }
      catch (WDException e)
      {
        e.catch_GEN();
      }
    }
  }
  
  /**
   * Button that asks for confirmation and shows the completion message.
   */
  class GWDBTN_Database_Update extends WDBouton
  {
    GWDBTN_Database_Update() {}
    
    public void initialiserObjet()
    {
      super.initialiserObjet();
      super.setFenetre(GWDFFEN_Outils.this.getWDFenetreThis());
      super.setQuid(3290435747747033837L);
      super.setChecksum("979334126");
      super.setNom("BTN_Database_Update");
      super.setType(4);
      super.setBulle("");
      super.setLibelle("Mise à jour Programme");
      super.setMenuContextuelSysteme();
      super.setNote("","");
      super.setCurseurSouris(0);
      super.setNavigable(true);
      super.setEtatInitial(0);
      // Third in the stack at y 134 and third in tab order, between Param_RAZ and Database_Import.
      super.setPositionInitiale(8,134);
      super.setTailleInitiale(304,48);
      super.setPlan(0);
      super.setImageEtat(1);
      super.setImageFondEtat(5);
      super.setTailleMin(0,0);
      super.setTailleMax(2147483647,2147483647);
      super.setVisibleInitial(true);
      super.setAltitude(5);
      super.setAncrageInitial(8,1000,1000,1000,1000,0,false);
      super.setNumTab(3);
      super.setLettreAppel(65535);
      super.setTypeBouton(0);
      super.setTypeActionPredefinie(0);
      super.setBoutonOnOff(false);
      super.setTauxParallaxe(0,0,false);
      super.setLibelleVAlign(1);
      super.setLibelleHAlign(5);
      super.setPresenceLibelle(true);
      super.setImage("",0,2,1,null,null,null);
      super.setOpacite(100);
      super.setStyleLibelleRepos(9013641,creerPolice_GEN("Roboto",-8,2,0,1,0),0,0);
      super.setStyleLibelleSurvol(14851328,creerPolice_GEN("Roboto",-8,2,0,1,0),0,0);
      super.setStyleLibelleEnfonce(14851328,creerPolice_GEN("Roboto",-8,2,0,1,0),0,0);
      super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setCadreGrise(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setImageFond9Images(new int[] { 1,2,1,2,2,2,1,2,1 },10,10,10,10);
      super.setImageFond("C:\\Mes Projets Mobile\\Projet-Demo-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Btn_Std@dpi160.png?E5_3NP_10_10_10_10",1,0,1,1);
      super.setParamAnimationChamp(41,32,300);
      super.setParamAnimationChamp(42,1,200);
      super.setMarges(3,3,2);
      activerEcoute();
      super.terminerInitialisation();
    }
    
    public void activerEcoute()
    {
      super.activerEcouteurClic();
    }
    

    public void clicSurBoutonGauche()
    {
      super.clicSurBoutonGauche();
      try
      {
        if (WDAPIDialogue.ouiNon("Mettre à jour le programme ?").opEgal(true,0))
        {
          WDAPIDialogue.info("Traitement terminé");
        }
      }
      catch (WDErreurNonFatale e)
      {
        e.catch_GEN();
      }
      catch (WDException e)
      {
        e.catch_GEN();
      }
    }
  }
  
  /**
   * Label control with no listener; its caption starts empty and no code in this window changes
   * it.
   */
  class GWDLIB_Info extends WDLibelle
  {
    GWDLIB_Info() {}
    
    public void initialiserObjet()
    {
      super.initialiserObjet();
      super.setFenetre(GWDFFEN_Outils.this.getWDFenetreThis());
      super.setQuid(3297383943806596262L);
      super.setChecksum("812507960");
      super.setNom("LIB_Info");
      super.setType(3);
      super.setBulle("");
      super.setTypeSaisie(0);
      super.setMasqueSaisie(new WDChaineU("0"));
      super.setLibelle("");
      super.setNote("","");
      super.setCurseurSouris(0);
      super.setEtatInitial(0);
      // The initial x of -438 with width 304 puts the label's right edge at -438 + 304 = -134,
      // left of x 0; its height of 471 is taller than any button.
      super.setPositionInitiale(-438,114);
      super.setTailleInitiale(304,471);
      super.setPlan(0);
      super.setCadrageHorizontal(1);
      super.setCadrageVertical(1);
      super.setTailleMin(0,0);
      super.setTailleMax(2147483647,2147483647);
      super.setVisibleInitial(true);
      super.setAltitude(6);
      super.setAncrageInitial(2,1000,1000,1000,1000,0,false);
      super.setEllipse(0);
      super.setTauxParallaxe(0,0,false);
      super.setPresenceLibelle(true);
      super.setStyleLibelle(255,-1,creerPolice_GEN("Roboto",-9,2,0,1,0),3,0,0,0);
      super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,13947600,5526096,-1,2,2,0,1,0,null),0,0,0,0);
      super.setParamAnimationChamp(42,1,200);
      super.setMiseABlancSiZero(true);
      super.setOpacite(100);
      activerEcoute();
      super.terminerInitialisation();
    }
    
    /**
     * Empty, so the label registers no listener.
     */
    public void activerEcoute() {}
  }
  
  /**
   * Button that opens a child window held by the project object.
   */
  class GWDBTN_Etiquettes extends WDBouton
  {
    GWDBTN_Etiquettes() {}
    
    public void initialiserObjet()
    {
      super.initialiserObjet();
      super.setFenetre(GWDFFEN_Outils.this.getWDFenetreThis());
      super.setQuid(3302227052153910783L);
      super.setChecksum("958765857");
      super.setNom("BTN_Etiquettes");
      super.setType(4);
      super.setBulle("");
      super.setLibelle("Étiquettes");
      super.setMenuContextuelSysteme();
      super.setNote("","");
      super.setCurseurSouris(0);
      super.setNavigable(true);
      super.setEtatInitial(0);
      // Sixth in the stack at y 302 and sixth in tab order.
      super.setPositionInitiale(8,302);
      super.setTailleInitiale(304,48);
      super.setPlan(0);
      super.setImageEtat(1);
      super.setImageFondEtat(5);
      super.setTailleMin(0,0);
      super.setTailleMax(2147483647,2147483647);
      super.setVisibleInitial(true);
      super.setAltitude(7);
      super.setAncrageInitial(8,1000,1000,1000,1000,0,false);
      super.setNumTab(6);
      super.setLettreAppel(65535);
      super.setTypeBouton(0);
      super.setTypeActionPredefinie(0);
      super.setBoutonOnOff(false);
      super.setTauxParallaxe(0,0,false);
      super.setLibelleVAlign(1);
      super.setLibelleHAlign(5);
      super.setPresenceLibelle(true);
      super.setImage("",0,2,1,null,null,null);
      super.setOpacite(100);
      super.setStyleLibelleRepos(9013641,creerPolice_GEN("Roboto",-8,2,0,1,0),0,0);
      super.setStyleLibelleSurvol(14851328,creerPolice_GEN("Roboto",-8,2,0,1,0),0,0);
      super.setStyleLibelleEnfonce(14851328,creerPolice_GEN("Roboto",-8,2,0,1,0),0,0);
      super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setCadreGrise(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setImageFond9Images(new int[] { 1,2,1,2,2,2,1,2,1 },10,10,10,10);
      super.setImageFond("C:\\Mes Projets Mobile\\Projet-Demo-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Btn_Std@dpi160.png?E5_3NP_10_10_10_10",1,0,1,1);
      super.setParamAnimationChamp(41,32,300);
      super.setParamAnimationChamp(42,1,200);
      super.setMarges(3,3,2);
      activerEcoute();
      super.terminerInitialisation();
    }
    
    public void activerEcoute()
    {
      super.activerEcouteurClic();
    }
    

    public void clicSurBoutonGauche()
    {
      super.clicSurBoutonGauche();
      try
      {
        // Opens the window held in the project field mWD_FEN_Etiquettes_Table as a child window.
        WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Etiquettes_Table);
      }
      catch (WDErreurNonFatale e)
      {
        e.catch_GEN();
      }
      catch (WDException e)
      {
        e.catch_GEN();
      }
    }
  }
  
  /**
   * Button that opens a child window held by the project object.
   */
  class GWDBTN_Fonction extends WDBouton
  {
    GWDBTN_Fonction() {}
    
    public void initialiserObjet()
    {
      super.initialiserObjet();
      super.setFenetre(GWDFFEN_Outils.this.getWDFenetreThis());
      super.setQuid(3302275005787869320L);
      super.setChecksum("1282875719");
      super.setNom("BTN_Fonction");
      super.setType(4);
      super.setBulle("");
      super.setLibelle("Fonctions");
      super.setMenuContextuelSysteme();
      super.setNote("","");
      super.setCurseurSouris(0);
      super.setNavigable(true);
      super.setEtatInitial(0);
      // Seventh in the stack at y 358 and seventh in tab order.
      super.setPositionInitiale(8,358);
      super.setTailleInitiale(304,48);
      super.setPlan(0);
      super.setImageEtat(1);
      super.setImageFondEtat(5);
      super.setTailleMin(0,0);
      super.setTailleMax(2147483647,2147483647);
      super.setVisibleInitial(true);
      super.setAltitude(8);
      super.setAncrageInitial(8,1000,1000,1000,1000,0,false);
      super.setNumTab(7);
      super.setLettreAppel(65535);
      super.setTypeBouton(0);
      super.setTypeActionPredefinie(0);
      super.setBoutonOnOff(false);
      super.setTauxParallaxe(0,0,false);
      super.setLibelleVAlign(1);
      super.setLibelleHAlign(5);
      super.setPresenceLibelle(true);
      super.setImage("",0,2,1,null,null,null);
      super.setOpacite(100);
      super.setStyleLibelleRepos(9013641,creerPolice_GEN("Roboto",-8,2,0,1,0),0,0);
      super.setStyleLibelleSurvol(14851328,creerPolice_GEN("Roboto",-8,2,0,1,0),0,0);
      super.setStyleLibelleEnfonce(14851328,creerPolice_GEN("Roboto",-8,2,0,1,0),0,0);
      super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setCadreGrise(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setImageFond9Images(new int[] { 1,2,1,2,2,2,1,2,1 },10,10,10,10);
      super.setImageFond("C:\\Mes Projets Mobile\\Projet-Demo-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Btn_Std@dpi160.png?E5_3NP_10_10_10_10",1,0,1,1);
      super.setParamAnimationChamp(41,32,300);
      super.setParamAnimationChamp(42,1,200);
      super.setMarges(3,3,2);
      activerEcoute();
      super.terminerInitialisation();
    }
    
    public void activerEcoute()
    {
      super.activerEcouteurClic();
    }
    

    public void clicSurBoutonGauche()
    {
      super.clicSurBoutonGauche();
      try
      {
        // Opens the same project window field as the labels button, mWD_FEN_Etiquettes_Table.
        WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Etiquettes_Table);
      }
      catch (WDErreurNonFatale e)
      {
        e.catch_GEN();
      }
      catch (WDException e)
      {
        e.catch_GEN();
      }
    }
  }
  
  /**
   * Button that opens a child window held by the project object.
   */
  class GWDBTN_Activite extends WDBouton
  {
    GWDBTN_Activite() {}
    
    public void initialiserObjet()
    {
      super.initialiserObjet();
      super.setFenetre(GWDFFEN_Outils.this.getWDFenetreThis());
      super.setQuid(3302552258331939648L);
      super.setChecksum("803151912");
      super.setNom("BTN_Activite");
      super.setType(4);
      super.setBulle("");
      super.setLibelle("Activités");
      super.setMenuContextuelSysteme();
      super.setNote("","");
      super.setCurseurSouris(0);
      super.setNavigable(true);
      super.setEtatInitial(0);
      // Eighth in the stack at y 414 and eighth in tab order.
      super.setPositionInitiale(8,414);
      super.setTailleInitiale(304,48);
      super.setPlan(0);
      super.setImageEtat(1);
      super.setImageFondEtat(5);
      super.setTailleMin(0,0);
      super.setTailleMax(2147483647,2147483647);
      super.setVisibleInitial(true);
      super.setAltitude(9);
      super.setAncrageInitial(8,1000,1000,1000,1000,0,false);
      super.setNumTab(8);
      super.setLettreAppel(65535);
      super.setTypeBouton(0);
      super.setTypeActionPredefinie(0);
      super.setBoutonOnOff(false);
      super.setTauxParallaxe(0,0,false);
      super.setLibelleVAlign(1);
      super.setLibelleHAlign(5);
      super.setPresenceLibelle(true);
      super.setImage("",0,2,1,null,null,null);
      super.setOpacite(100);
      super.setStyleLibelleRepos(9013641,creerPolice_GEN("Roboto",-8,2,0,1,0),0,0);
      super.setStyleLibelleSurvol(14851328,creerPolice_GEN("Roboto",-8,2,0,1,0),0,0);
      super.setStyleLibelleEnfonce(14851328,creerPolice_GEN("Roboto",-8,2,0,1,0),0,0);
      super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setCadreGrise(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setImageFond9Images(new int[] { 1,2,1,2,2,2,1,2,1 },10,10,10,10);
      super.setImageFond("C:\\Mes Projets Mobile\\Projet-Demo-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Btn_Std@dpi160.png?E5_3NP_10_10_10_10",1,0,1,1);
      super.setParamAnimationChamp(41,32,300);
      super.setParamAnimationChamp(42,1,200);
      super.setMarges(3,3,2);
      activerEcoute();
      super.terminerInitialisation();
    }
    
    public void activerEcoute()
    {
      super.activerEcouteurClic();
    }
    

    public void clicSurBoutonGauche()
    {
      super.clicSurBoutonGauche();
      try
      {
        // Also opens mWD_FEN_Etiquettes_Table, the same field used by the two buttons above it.
        WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Etiquettes_Table);
      }
      catch (WDErreurNonFatale e)
      {
        e.catch_GEN();
      }
      catch (WDException e)
      {
        e.catch_GEN();
      }
    }
  }
  
  /**
   * Button that opens the project's tables window as a child window.
   */
  class GWDBTN_Tables extends WDBouton
  {
    GWDBTN_Tables() {}
    
    public void initialiserObjet()
    {
      super.initialiserObjet();
      super.setFenetre(GWDFFEN_Outils.this.getWDFenetreThis());
      super.setQuid(2341197342095574169L);
      super.setChecksum("892315213");
      super.setNom("BTN_Tables");
      super.setType(4);
      super.setBulle("");
      super.setLibelle("Tables");
      super.setMenuContextuelSysteme();
      super.setNote("","");
      super.setCurseurSouris(0);
      super.setNavigable(true);
      super.setEtatInitial(0);
      // Ninth in the stack at y 470 and ninth in tab order.
      super.setPositionInitiale(8,470);
      super.setTailleInitiale(304,48);
      super.setPlan(0);
      super.setImageEtat(1);
      super.setImageFondEtat(5);
      super.setTailleMin(0,0);
      super.setTailleMax(2147483647,2147483647);
      super.setVisibleInitial(true);
      super.setAltitude(10);
      super.setAncrageInitial(8,1000,1000,1000,1000,0,false);
      super.setNumTab(9);
      super.setLettreAppel(65535);
      super.setTypeBouton(0);
      super.setTypeActionPredefinie(0);
      super.setBoutonOnOff(false);
      super.setTauxParallaxe(0,0,false);
      super.setLibelleVAlign(1);
      super.setLibelleHAlign(5);
      super.setPresenceLibelle(true);
      super.setImage("",0,2,1,null,null,null);
      super.setOpacite(100);
      super.setStyleLibelleRepos(9013641,creerPolice_GEN("Roboto",-8,2,0,1,0),0,0);
      super.setStyleLibelleSurvol(14851328,creerPolice_GEN("Roboto",-8,2,0,1,0),0,0);
      super.setStyleLibelleEnfonce(14851328,creerPolice_GEN("Roboto",-8,2,0,1,0),0,0);
      super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setCadreGrise(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setImageFond9Images(new int[] { 1,2,1,2,2,2,1,2,1 },10,10,10,10);
      super.setImageFond("C:\\Mes Projets Mobile\\Projet-Demo-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Btn_Std@dpi160.png?E5_3NP_10_10_10_10",1,0,1,1);
      super.setParamAnimationChamp(41,32,300);
      super.setParamAnimationChamp(42,1,200);
      super.setMarges(3,3,2);
      activerEcoute();
      super.terminerInitialisation();
    }
    
    public void activerEcoute()
    {
      super.activerEcouteurClic();
    }
    

    public void clicSurBoutonGauche()
    {
      super.clicSurBoutonGauche();
      try
      {
        // Opens the window held in the project field mWD_FEN_Tables.
        WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Tables);
      }
      catch (WDErreurNonFatale e)
      {
        e.catch_GEN();
      }
      catch (WDException e)
      {
        e.catch_GEN();
      }
    }
  }
  
  /**
   * Button that reindexes four data files at once, with no confirmation and no completion message.
   */
  class GWDBTN_Reindex extends WDBouton
  {
    GWDBTN_Reindex() {}
    
    public void initialiserObjet()
    {
      super.initialiserObjet();
      super.setFenetre(GWDFFEN_Outils.this.getWDFenetreThis());
      super.setQuid(2420335550198340694L);
      super.setChecksum("610870738");
      super.setNom("BTN_Reindex");
      super.setType(4);
      super.setBulle("");
      super.setLibelle("Réindexation");
      super.setMenuContextuelSysteme();
      super.setNote("","");
      super.setCurseurSouris(0);
      super.setNavigable(true);
      super.setEtatInitial(0);
      // Tenth in the stack at y 526 and tenth in tab order.
      super.setPositionInitiale(8,526);
      super.setTailleInitiale(304,48);
      super.setPlan(0);
      super.setImageEtat(1);
      super.setImageFondEtat(5);
      super.setTailleMin(0,0);
      super.setTailleMax(2147483647,2147483647);
      super.setVisibleInitial(true);
      super.setAltitude(11);
      super.setAncrageInitial(8,1000,1000,1000,1000,0,false);
      super.setNumTab(10);
      super.setLettreAppel(65535);
      super.setTypeBouton(0);
      super.setTypeActionPredefinie(0);
      super.setBoutonOnOff(false);
      super.setTauxParallaxe(0,0,false);
      super.setLibelleVAlign(1);
      super.setLibelleHAlign(5);
      super.setPresenceLibelle(true);
      super.setImage("",0,2,1,null,null,null);
      super.setOpacite(100);
      super.setStyleLibelleRepos(9013641,creerPolice_GEN("Roboto",-8,2,0,1,0),0,0);
      super.setStyleLibelleSurvol(14851328,creerPolice_GEN("Roboto",-8,2,0,1,0),0,0);
      super.setStyleLibelleEnfonce(14851328,creerPolice_GEN("Roboto",-8,2,0,1,0),0,0);
      super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setCadreGrise(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setImageFond9Images(new int[] { 1,2,1,2,2,2,1,2,1 },10,10,10,10);
      super.setImageFond("C:\\Mes Projets Mobile\\Projet-Demo-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Btn_Std@dpi160.png?E5_3NP_10_10_10_10",1,0,1,1);
      super.setParamAnimationChamp(41,32,300);
      super.setParamAnimationChamp(42,1,200);
      super.setMarges(3,3,2);
      activerEcoute();
      super.terminerInitialisation();
    }
    
    public void activerEcoute()
    {
      super.activerEcouteurClic();
    }
    

    public void clicSurBoutonGauche()
    {
      super.clicSurBoutonGauche();
      try
      {
        // Called with no mode argument, unlike the import, which passes 4; an error on one file
        // skips the files after it.
        WDAPIHF.hReindexe(WDAPIHF.getFichierSansCasseNiAccent("prospect_entete"));
        WDAPIHF.hReindexe(WDAPIHF.getFichierSansCasseNiAccent("prospect_detail"));
        WDAPIHF.hReindexe(WDAPIHF.getFichierSansCasseNiAccent("niveau_entete"));
        WDAPIHF.hReindexe(WDAPIHF.getFichierSansCasseNiAccent("niveau_detail"));
      }
      catch (WDErreurNonFatale e)
      {
        e.catch_GEN();
      }
      catch (WDException e)
      {
        e.catch_GEN();
      }
    }
  }
  
  /**
   * Button that copies the current working directory to a PrepaDevis folder on external storage
   * and then reopens the local connection.
   */
  class GWDBTN_Transfert_Carte_SD extends WDBouton
  {
    GWDBTN_Transfert_Carte_SD() {}
    
    public void initialiserObjet()
    {
      super.initialiserObjet();
      super.setFenetre(GWDFFEN_Outils.this.getWDFenetreThis());
      super.setQuid(2605039446416410359L);
      super.setChecksum("833536938");
      super.setNom("BTN_Transfert_Carte_SD");
      super.setType(4);
      super.setBulle("");
      super.setLibelle("Transfert des données sur carte SD");
      super.setMenuContextuelSysteme();
      super.setNote("","");
      super.setCurseurSouris(0);
      super.setNavigable(true);
      super.setEtatInitial(0);
      // Last in the stack at y 582 and eleventh in tab order.
      super.setPositionInitiale(8,582);
      super.setTailleInitiale(304,48);
      super.setPlan(0);
      super.setImageEtat(1);
      super.setImageFondEtat(5);
      super.setTailleMin(0,0);
      super.setTailleMax(2147483647,2147483647);
      super.setVisibleInitial(true);
      super.setAltitude(12);
      // The first anchoring argument is 0 here, where every other button passes 8.
      super.setAncrageInitial(0,1000,1000,1000,1000,0,false);
      super.setNumTab(11);
      super.setLettreAppel(65535);
      super.setTypeBouton(0);
      super.setTypeActionPredefinie(0);
      super.setBoutonOnOff(false);
      super.setTauxParallaxe(0,0,false);
      super.setLibelleVAlign(1);
      super.setLibelleHAlign(5);
      super.setPresenceLibelle(true);
      super.setImage("",0,2,1,null,null,null);
      super.setOpacite(100);
      super.setStyleLibelleRepos(9013641,creerPolice_GEN("Roboto",-8,2,0,1,0),0,0);
      super.setStyleLibelleSurvol(14851328,creerPolice_GEN("Roboto",-8,2,0,1,0),0,0);
      super.setStyleLibelleEnfonce(14851328,creerPolice_GEN("Roboto",-8,2,0,1,0),0,0);
      super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setCadreGrise(WDCadreFactory.creerCadre_GEN(2,9013641,592137,16777215,2,2,1,1,0,null));
      super.setImageFond9Images(new int[] { 1,2,1,2,2,2,1,2,1 },10,10,10,10);
      super.setImageFond("C:\\Mes Projets Mobile\\Projet-Demo-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Btn_Std@dpi160.png?E5_3NP_10_10_10_10",1,0,1,1);
      super.setParamAnimationChamp(41,32,300);
      super.setParamAnimationChamp(42,1,200);
      super.setMarges(3,3,2);
      activerEcoute();
      super.terminerInitialisation();
    }
    
    public void activerEcoute()
    {
      super.activerEcouteurClic();
    }
    

    public void clicSurBoutonGauche()
    {
      super.clicSurBoutonGauche();
      try
      {
        // The hourglass is turned on before the copy and turned off after the connection is
        // reopened.
        WDAPIDivers.sablier(new WDBooleen(true).getInt());
        // The destination is the external storage directory, the platform separator and
        // "PrepaDevis" joined together; a storage root of /storage/x with separator / gives
        // /storage/x/PrepaDevis.
        if (WDAPIFichier.fRepCopie(WDAPIFichier.fRepEnCours().getString(),((WDObjet)WDAPIStorage.sysRepStockageExterne(2,12)).opPlus(WDAPIFichier.fSep()).opPlus("PrepaDevis").getString(),new WDEntier4(1)).opEgal(false,0))
        {
          // erreurInfo rather than hErreurInfo reports this error, because fRepCopie is a
          // file-system call rather than an HF one.
          WDAPIDialogue.erreur(WDAPIVM.erreurInfo().getString());
        }
        // The local connection is closed and reopened whether or not the copy succeeded, since the
        // failure branch above only shows a message.
        WDAPIHF.hFermeConnexion(GWDPTechnisol_Commerciaux.getInstance().vWD_ConnexionLocale);
        WDAPIHF.hOuvreConnexion(GWDPTechnisol_Commerciaux.getInstance().vWD_ConnexionLocale);
        WDAPIDivers.sablier(new WDBooleen(false).getInt());
      }
      catch (WDErreurNonFatale e)
      {
        e.catch_GEN();
      }
      catch (WDException e)
      {
        e.catch_GEN();
      }
    }
  }
  
  /**
   * Action bar of this window, configured entirely by literals.
   */
  class GWDACTB_ActionBar extends WDActionBar
  {
    GWDACTB_ActionBar() {}
    
    public void initialiserObjet()
    {
      super.initialiserObjet();
      super.setFenetre(GWDFFEN_Outils.this.getWDFenetreThis());
      super.setNom("ACTB_ActionBar");
      super.setNote("","");
      // The left button is enabled (first argument true) and the right one disabled (false), both
      // with empty strings.
      super.setParamBoutonGauche(true,1,"","");
      super.setParamBoutonDroit(false,0,"","");
      super.setStyleActionBar(16777215,14785536,true,true);
      super.setImageFond("");
      super.setStyleBarreNavigation(-16777215,8421504);
      // Fixed bar height of 56.
      super.setHauteurBarre(56);
      super.terminerInitialisation();
    }
    
    /**
     * Returns false, so this action bar is declared as not customised.
     */
    public boolean isBarrePersonnalisee()
    {
      return false;
    }
  }
  
  /**
   * Static activity class that holds no window of its own; it resolves its window through the
   * project object each time it asks.
   */
  public static class WDActiviteFenetre extends WDActivite
  {
	    /**
	     * Returns whatever instance the project's mWD_FEN_Outils field holds when called, not a
	     * window created by this class.
	     */
	    @Override
	  protected WDFenetre getFenetre()
	           {
	      return GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Outils;
	      }
	  }
}
