/*
 * Shows a small internal window with two buttons: one deletes an article level record and its
 * repeated-zone row, the other only calls a repeated-zone function on the parent zone. The host
 * passes the parent repeated zone and a line number positionally to declarerGlobale, which stores
 * them as window globals. creerChamps must run before initialiserObjet, which sizes the window and
 * then initializes and registers each button. The delete button does not use these globals: it
 * reaches the ZR_Article zone of FEN_Niveau_Entete_Ajout_2 through the project singleton. The back
 * button acts only on gZRParent.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;

public class GWDFIFI_ZR_Article_Efface extends WDFenetreInterne
{
  public GWDBTN_Supprimer mWD_BTN_Supprimer;
  public GWDBTN_Retour mWD_BTN_Retour;

  /**
   * Both globals hold the unallocated-variable reference until declarerGlobale replaces them; the
   * back button's click handler reads gZRParent.
   */
  public WDObjet vWD_gZRParent = WDVarNonAllouee.ref;
  public WDObjet vWD_gnNumLigne = WDVarNonAllouee.ref;
  
  /**
   * Maps positional parameters onto globals, and a missing slot becomes null instead of throwing.
   * With p of length 1, gZRParent takes p[0] and gnNumLigne is null before normalization; with p
   * null, both globals are null.
   */
  public void declarerGlobale(WDObjet[] p)
  {
    super.declarerGlobale(p,2,2);
    int nTailleTab=p!=null? p.length:0;
    if (0<nTailleTab) {
      vWD_gZRParent = p[0];
    } else {
      vWD_gZRParent = null;
    }
    if (1<nTailleTab) {
      vWD_gnNumLigne = p[1];
    } else {
      vWD_gnNumLigne = null;
    }
    super.ajouterVariableGlobale("gZRParent",vWD_gZRParent);
    // Only gnNumLigne goes through traiterParametre, and its result is assigned back to the field
    // before registration, so the field and the registered global hold the same object.
    super.ajouterVariableGlobale("gnNumLigne",vWD_gnNumLigne=WDParametre.traiterParametre(vWD_gnNumLigne,2,false,8));
  }
  
  /**
   * Must run before initialiserObjet, which calls initialiserObjet on both button fields and would
   * fail on null fields.
   */
  protected void creerChamps() {
    mWD_BTN_Supprimer = new GWDBTN_Supprimer();
    mWD_BTN_Retour = new GWDBTN_Retour();
  }
  
  public void initialiserObjet()
  {
    super.initialiserObjet();
    super.setQuid(2594272552350285636L);
    super.setChecksum("1365470568");
    super.setNom("FI_ZR_Article_Efface");
    super.setMenuContextuelSysteme();
    super.setNote("","");
    
    super.setTailleInitiale(333, 64);
    super.setTailleMin(0, 0);
    super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
    super.setCouleurFond(0xc0);
    // The window-level activerEcoute is empty, so the window registers no listener of its own;
    // each button registers its click listener in its own initialiserObjet.
    activerEcoute();
    
    // Each button is initialized before it is registered under its name, and
    // terminerInitialisation is called only after both are added.
    mWD_BTN_Supprimer.initialiserObjet();
    super.ajouter("BTN_Supprimer" , mWD_BTN_Supprimer );
    
    mWD_BTN_Retour.initialiserObjet();
    super.ajouter("BTN_Retour" , mWD_BTN_Retour );
    super.terminerInitialisation();
  }
  
  @Override
  public WDProjet getProjet()
  {
    // The window and its element set both resolve to the same project singleton, which the delete
    // handler also uses to reach another window.
    return GWDPTechnisol_Commerciaux.getInstance();
  }
  
  @Override
  public IWDEnsembleElement getEnsemble()
  {
    return GWDPTechnisol_Commerciaux.getInstance();
  }
  
  public void activerEcoute()
  {
  }
  
  public int getModeContexteHF()
  {
    return 1;
  }
  
  public boolean isUniteAffichageLogique()
  {
    return false;
  }
  
  
  /**
   * On click, looks up the niveau_entete_article record whose key equals the level ID attribute of
   * the article zone in another window, deletes it, and removes a row from that same zone.
   */
  class GWDBTN_Supprimer extends WDBouton
  {
    public void initialiserObjet()
    {
      super.initialiserObjet();
      super.setFenetreInterne(GWDFIFI_ZR_Article_Efface.this.getWDFenetreInterneThis());
      super.setQuid(2594273892381377137L);
      super.setChecksum("1366753261");
      super.setNom("BTN_Supprimer");
      super.setType(4);
      super.setBulle("");
      super.setLibelle("");
      super.setMenuContextuelSysteme();
      super.setNote("","");
      super.setCurseurSouris(0);
      super.setNavigable(true);
      super.setEtatInitial(0);
      // Placed at x 128 and 76 wide, so it ends at x 204, before the back button starts at x 250;
      // its height of 64 matches the window's initial height.
      super.setPositionInitiale(128, 0);
      super.setTailleInitiale(76, 64);
      super.setPlan(0);
      super.setImageEtat(5);
      super.setImageFondEtat(5);
      super.setTailleMin(0, 0);
      super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
      super.setVisibleInitial(true);
      super.setAltitude(1);
      super.setAncrageInitial(5 , 1000 , 1000, 500, 500, 0, false);
      super.setNumTab(1);
      super.setLettreAppel(0xffff);
      super.setTypeBouton(0);
      super.setTypeActionPredefinie(0);
      super.setBoutonOnOff(false);
      super.setTauxParallaxe(0, 0, false);
      super.setLibelleVAlign(1);
      super.setLibelleHAlign(5);
      super.setPresenceLibelle(true);
      super.setImage("C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\delete@dpi1x.png?E5", 0, 2, 5, null, null, null);
      super.setOpacite(100);
      super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -8.000000F,  2  , 0, 1.000000F, 0.000000F), 0, 0);
      super.setStyleLibelleSurvol(14851328, creerPolice_GEN("Roboto", -8.000000F,  2  , 0, 1.000000F, 0.000000F), 0, 0);
      super.setStyleLibelleEnfonce(14851328, creerPolice_GEN("Roboto", -8.000000F,  2  , 0, 1.000000F, 0.000000F), 0, 0);
      super.setCadreRepos(WDCadreFactory.creerCadre_GEN( 2 , 9013641 , 592137 , 0xffffff , 2.000000, 2.000000, 1, 1, 0, null));
      super.setCadreSurvol(WDCadreFactory.creerCadre_GEN( 2 , 9013641 , 592137 , 0xffffff , 2.000000, 2.000000, 1, 1, 0, null));
      super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN( 2 , 9013641 , 592137 , 0xffffff , 2.000000, 2.000000, 1, 1, 0, null));
      super.setCadreGrise(WDCadreFactory.creerCadre_GEN( 2 , 9013641 , 592137 , 0xffffff , 2.000000, 2.000000, 1, 1, 0, null));
      super.setImageFond9Images(new int[] { 1, 2, 1, 2, 2, 2, 1, 2, 1 }, 10, 10, 10, 10);
      super.setImageFond("C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Btn_Std@dpi160.png?E5_3NP_10_10_10_10", 1, 0, 1, 1);
      super.setParamAnimationChamp(41, 32, 300);
      super.setParamAnimationChamp(42, 1, 200);
      super.setMarges(3, 3, 2);
      activerEcoute();
      super.terminerInitialisation();
    }
    
    public void activerEcoute()
    {
      // Without this registration, taps would not reach clicSurBoutonGauche.
      super.activerEcouteurClic();
    }
    
    public void clicSurBoutonGauche()
    {
      super.clicSurBoutonGauche();
      try {
        // The key comes from ATT_Niveau_ID of ZR_Article in FEN_Niveau_Entete_Ajout_2, not from
        // gnNumLigne or gZRParent.
        WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("niveau_entete_article"), WDAPIHF.getRubriqueSansCasseNiAccent("idniveau_entete_article"), GWDPTechnisol_Commerciaux.getInstance().getFEN_Niveau_Entete_Ajout_2().mWD_SC_Articles.mWD_ZR_Article.mWD_ATT_Niveau_ID);
        // When no record matches, nothing is deleted and the zone is left unchanged.
        if(WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("niveau_entete_article")).opEgal(true, 0))
        {
          // hSupprime returning false signals a failed delete, and the text from hErreurInfo is
          // shown in an error dialog.
          if(WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("niveau_entete_article")).opEgal(false, 0))
          {
            WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
          }
          // Runs after the error check whatever hSupprime returned, so the row leaves the zone
          // even when the record could not be deleted. No row number is passed.
          WDAPIZoneRepetee.zoneRepeteeSupprime(GWDPTechnisol_Commerciaux.getInstance().getFEN_Niveau_Entete_Ajout_2().mWD_SC_Articles.mWD_ZR_Article);
        }
        
      } catch(WDErreurNonFatale e) {
        // Both exception types go to catch_GEN, so no exception escapes the click handler.
        e.catch_GEN();
      } catch(WDException ErreurComposantLibre) {
        ErreurComposantLibre.catch_GEN();
      }
    }
  }
  
  
  /**
   * On click, calls zoneRepeteeAnnuleBalayage on the zone held in gZRParent; it reads and deletes
   * no record.
   */
  class GWDBTN_Retour extends WDBouton
  {
    public void initialiserObjet()
    {
      super.initialiserObjet();
      super.setFenetreInterne(GWDFIFI_ZR_Article_Efface.this.getWDFenetreInterneThis());
      super.setQuid(2594283916957966772L);
      super.setChecksum("1489676366");
      super.setNom("BTN_Retour");
      super.setType(4);
      super.setBulle("");
      super.setLibelle("Retour");
      super.setMenuContextuelSysteme();
      super.setNote("","");
      super.setCurseurSouris(0);
      super.setNavigable(true);
      super.setEtatInitial(0);
      // Starts at x 250 and is 76 wide, so it ends at x 326, inside the window's initial width of
      // 333.
      super.setPositionInitiale(250, 0);
      super.setTailleInitiale(76, 64);
      super.setPlan(0);
      super.setImageEtat(1);
      super.setImageFondEtat(5);
      super.setTailleMin(0, 0);
      super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
      super.setVisibleInitial(true);
      super.setAltitude(2);
      super.setAncrageInitial(5 , 1000 , 1000, 1000, 500, 0, false);
      super.setNumTab(2);
      super.setLettreAppel(0xffff);
      super.setTypeBouton(0);
      super.setTypeActionPredefinie(0);
      super.setBoutonOnOff(false);
      super.setTauxParallaxe(0, 0, false);
      super.setLibelleVAlign(1);
      super.setLibelleHAlign(5);
      super.setPresenceLibelle(true);
      super.setImage("", 0, 2, 1, null, null, null);
      super.setOpacite(100);
      super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -8.000000F,  2  , 0, 1.000000F, 0.000000F), 0, 0);
      super.setStyleLibelleSurvol(14851328, creerPolice_GEN("Roboto", -8.000000F,  2  , 0, 1.000000F, 0.000000F), 0, 0);
      super.setStyleLibelleEnfonce(14851328, creerPolice_GEN("Roboto", -8.000000F,  2  , 0, 1.000000F, 0.000000F), 0, 0);
      super.setCadreRepos(WDCadreFactory.creerCadre_GEN( 2 , 9013641 , 592137 , 0xffffff , 2.000000, 2.000000, 1, 1, 0, null));
      super.setCadreSurvol(WDCadreFactory.creerCadre_GEN( 2 , 9013641 , 592137 , 0xffffff , 2.000000, 2.000000, 1, 1, 0, null));
      super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN( 2 , 9013641 , 592137 , 0xffffff , 2.000000, 2.000000, 1, 1, 0, null));
      super.setCadreGrise(WDCadreFactory.creerCadre_GEN( 2 , 9013641 , 592137 , 0xffffff , 2.000000, 2.000000, 1, 1, 0, null));
      super.setImageFond9Images(new int[] { 1, 2, 1, 2, 2, 2, 1, 2, 1 }, 10, 10, 10, 10);
      super.setImageFond("C:\\Mes Projets Mobile\\Technisol-Commerciaux-Tablette\\Gabarits\\WM\\210 GenFlat\\GenFlat_Btn_Std@dpi160.png?E5_3NP_10_10_10_10", 1, 0, 1, 1);
      super.setParamAnimationChamp(41, 32, 300);
      super.setParamAnimationChamp(42, 1, 200);
      super.setMarges(3, 3, 2);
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
      try {
        // gZRParent is null when declarerGlobale received no parameters, and it is passed on
        // unchanged.
        WDAPIZoneRepetee.zoneRepeteeAnnuleBalayage(GWDFIFI_ZR_Article_Efface.this.vWD_gZRParent);
      } catch(WDErreurNonFatale e) {
        // Handles errors the same way as the delete button, so a failure from the zone call does
        // not leave this handler.
        e.catch_GEN();
      } catch(WDException ErreurComposantLibre) {
        ErreurComposantLibre.catch_GEN();
      }
    }
  }
  
}
