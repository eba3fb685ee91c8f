package fr.pcsoft.wdjava.ui.champs.time.calendar;

import app.color.ColorUtils;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.ErrorCodes;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.ElementProjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.utils.FormatUtils;
import fr.pcsoft.wdjava.core.utils.FormatUtils.Day;
import fr.pcsoft.wdjava.core.utils.RepeatTimer;
import fr.pcsoft.wdjava.thread.ThreadUtils;
import fr.pcsoft.wdjava.ui.FenetreInterne;
import fr.pcsoft.wdjava.ui.cadre.Border;
import fr.pcsoft.wdjava.ui.champs.ChampBase;
import fr.pcsoft.wdjava.ui.couleur.WDCouleur;
import fr.pcsoft.wdjava.ui.font.EditableFont;
import fr.pcsoft.wdjava.ui.font.FontInfo;
import fr.pcsoft.wdjava.ui.font.FontPaintStyle;
import fr.pcsoft.wdjava.ui.font.FontUnits;
import fr.pcsoft.wdjava.ui.masque.MasqueDate;
import fr.pcsoft.wdjava.ui.style.FrameStyle;
import fr.pcsoft.wdjava.ui.style.Style;
import fr.pcsoft.wdjava.ui.utils.UIThreads;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;

public abstract class CalendarControl
  extends ChampBase
  implements CalendarProperties,MonthChangeListener
{
  /**
   * Délai (ms) atteint entre deux changements de mois une fois le défilement
   * automatique accéléré (clic sur bouton & souris toujours appuyée).
   */
  private static final int DELAI_MAX_CHANGEMENT = 20;

  /**
   * Constante indiquant le délai par défaut entre deux changements de mois en 
   * déroulant de façon automatique (clic sur bouton & souris sur toujours 
   * appuyée).
   */
  private static final int DELAI_TIMER          = 1000;
  
  /**
   * Nombre de ligne de la grille des mois.
   */
  protected static final int NB_LIGNES_MOIS = 6;
  
  /**
   * Range 1..7, where 7 stands for the day the public API reports as 0.
   */
  protected int      premierJourSemaine      = 1;
  private   String   formatAffichageMois     = "MMMM AAAA";
  protected String   libelle		 		 = ""; // Libelle associé au calendrier
  private   String   image    		 		 = null; // Image associée au calendrier
  protected Day  borneMin    		 = null;
  protected Day  borneMax    		 = null;
  protected boolean  jourHorsMoisVisible     = true;  
  protected boolean  selectionHorsMoisAutorisee = true;
  private   boolean  jourHorsMoisCliquable   = true;
  
  /**
   * A MasqueDate code. The mask built from it is used both to parse and to format the value.
   */
  private int        formatMemorise          = 1;
  
  /**
   * Its parity picks styleLignePaire or styleLigneImpaire in the parent-style lookups.
   */
  protected int index;

  /**
   * The day the parent-style lookups classify. When it is null they fall back to the row parity.
   */
  protected Day jourSurvole = null;
  protected SelectionModel selection = new SelectionModel();

  public abstract MonthModel getModeleDonnees();
  
  public abstract void redessinerJours();
    
  /**
   * Styles spécifiques associés à certains jours.
   */
  private HashMap<Day,Style> stylesParJour = null;
  /**
   * Liste associant des jours et leurs bulles associées.
   */
  protected HashMap bullesParJour = null;

  protected int largeurMaxLibJour = 0;
  protected int largeurMaxLibMois = 0;
  protected Style		styleDefaut			= null;
  protected Style		styleLignePaire		= null;
  protected Style 		styleLigneImpaire	= null;
  protected Style 		styleSamedi			= null;
  protected Style 		styleDimanche		= null;
  protected Style 		styleJourFerie		= null;
  protected Style 		styleJourHorsBorne	= null;
  protected Style 		styleJourHorsMois	= null;
  protected Style 		styleAujourdhui		= null;
  protected Style 		styleJourSelectionne= null;
  protected Style 		styleLibJourSemaine = null;
  protected Style 		styleLibMois 		= null;
  private RepeatTimer timerChangementMois = null;
  
  protected abstract void creerComposants();
  
  /**
   * Clamps to 1..7. Unlike setNum1erJourDeLaSemaine, it accepts 7 and does not refill the grid.
   */
  protected void setPremierJourSemaine(int jour){  premierJourSemaine=Math.max(Math.min(jour, 7),1); }
  @Override
  public void setNum1erJourDeLaSemaine(int jour)
  {
    int oldPremierJour=premierJourSemaine;
    // 0 est ramené à 7, les valeurs 1 à 6 sont acceptées telles quelles
    switch (jour) {
      case 0 :
        jour=7;
        break;
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
        break;
      // Any other value, 7 included, is ignored without error.
      default :
        return;
    }
    premierJourSemaine=jour;
    // The grid is refilled directly because setMoisAnnee would skip an unchanged month.
    if (premierJourSemaine!=oldPremierJour)
    {
      getModeleDonnees().remplirGrille(premierJourSemaine);
      repeindreChamp();
    }
  }
  @Override
  public WDEntier4 getNum1erJourDeLaSemaine()
  {
    // 7 is reported as 0, the reverse of the setter.
    return new WDEntier4(premierJourSemaine==7?0:premierJourSemaine);
  }
  @Override
  public void setFormatMemorise(String formatMemorise){this.formatMemorise =  MasqueDate.getCode(formatMemorise);}
  @Override
  public void setBorneMin(WDObjet dd)
  {
    WDDate theJour=null;
    // An empty string removes the bound. An invalid date leaves the current bound unchanged. Both
    // paths repaint.
    if (!dd.getString().equals(""))
    {            
      theJour=ErrorCodes.toWDDate(dd, isFenetreCree(),true);
      if (theJour.isValid())
      {
        MonthModel mm=getModeleDonnees();
        // The bound must be stored before retirerJoursHorsBornes, which checks each day through
        // verifBorneJour.
        borneMin=new Day(theJour);                  
        // Ajustement de la sélection selon la borne
        Day jourTmp=selection.getPremierJour();
        // The first day is read before out-of-bound days are removed, then added back clamped. A
        // selection lying wholly before the bound ends up on the bound itself. The other days are
        // kept, except in MODE_AUCUN.
        if (jourTmp!=null)
        {
          selection.retirerJoursHorsBornes();
          selection.ajouterJour(verifBorneJour(jourTmp),true);
        }
        // Ajustement du mois courant si nécessaire
        if (mm.getAnnee()<borneMin.getYear()||(mm.getAnnee()==borneMin.getYear()&&mm
            .getMois()<borneMin.getMonth())) mm.setMoisAnnee(borneMin.getMonth(),borneMin
            .getYear(),premierJourSemaine);
      }
    }
    else borneMin=null;
    repeindreChamp();
  }
  protected void setBorneMin(String dd)
  {
    setBorneMin(new WDDate(dd));
  }
  @Override
  public WDObjet getBorneMin()
  {
    // No bound is reported as an empty string rather than a date.
    if (borneMin!=null) return new WDDate(borneMin.getYear(),borneMin.getMonth(),borneMin.getDayOfMonth());
    return new WDChaine();
  }
  @Override
  public void setBorneMax(WDObjet dd)
  {
    if (!dd.getString().equals(""))
    {
      MonthModel mm=getModeleDonnees();
      WDDate theJour=ErrorCodes.toWDDate(dd, isFenetreCree(),true);            
      if (theJour.isValid())
      {
        // Same order as setBorneMin: bound first, then the selection. The displayed month is
        // pulled back when it lies after the bound's month.
        borneMax=new Day(theJour);
        Day jourTmp=selection.getPremierJour();
        if (jourTmp!=null)
        {
          selection.retirerJoursHorsBornes();
          selection.ajouterJour(verifBorneJour(jourTmp),true);
        }
        if (mm.getAnnee()>borneMax.getYear()||(mm.getAnnee()==borneMax.getYear()&&mm
        .getMois()>borneMax.getMonth())) mm.setMoisAnnee(borneMax.getMonth(),borneMax
        .getYear(),premierJourSemaine);
      }
    }
    else borneMax=null;
    repeindreChamp();
  }
  protected void setBorneMax(String dd)
  {
    setBorneMax(new WDDate(dd));
  }
  @Override
  public WDObjet getBorneMax()
  {
    if (borneMax!=null) return new WDDate(borneMax.getYear(),borneMax.getMonth(),borneMax.getDayOfMonth());
    return new WDChaine();
  }
  @Override
  public boolean isCalendrier(){ return true; }
  @Override
  public void setMultiselection(boolean b) 
  { 
    boolean multi=isMultiselection();
    if (multi==b) return;
    // Turning multi-selection off switches to MODE_AUCUN, never to MODE_PERIODE.
    setModeSelection((b?SelectionModel.MODE_MULTI:SelectionModel.MODE_AUCUN));    
    if (!b&&multi) 
    {
      // Si l'on passe d'une multi à une sélection unique, alors on ne conserve qu'une seule sélection
      Day jour=selection.getPremierJour();
      if (jour!=null)
      {
        if (getNbJourSelectionne()>1)
        {
          // Keeps the earliest added day, not the earliest in calendar order. Days are redrawn
          // only when some were dropped.
          selection.ajouterJour(jour,false); 
          redessinerJours();
        }
      }
    }
  }
  @Override
  public WDBooleen getMultiselection(){ return new WDBooleen(isMultiselection());}
  public int getNbJourSelectionne(){return selection.getNombreJours();}

  protected boolean isMultiselection(){ return selection.getMode()==SelectionModel.MODE_MULTI; }
  protected void setModeSelection(int mode){ selection.setMode(mode); }
  @Override
  public void setCouleurFond(int couleur){  if (!isFenetreCree()) return; super.setCouleurFond(couleur); }

  @Override
  public void setCouleur(int couleur){  if (!isFenetreCree()) return; super.setCouleur(couleur); }

  @Override
  public void init()
  {
    super.init();
  }

  @Override
  public void setPere(FenetreInterne pere)
  {
    super.setPere(pere);
    setValeur(new WDDate());
  }

  @Override
  public String getNomType() { return Messages.getNom("#CALENDRIER"); }

  @Override
  public EWDPropriete getProprietePourAttributAuto() { return EWDPropriete.PROP_VALEUR; }

  /**
   * Méthode permettant de libérer les ressources allouées (styles ...).
   */
  @Override
  public void release() 
  {
    super.release();
    formatAffichageMois=null;
    libelle=null;
    image=null;
    borneMin=null;
    borneMax=null;
    jourSurvole=null;
    if (selection!=null) 
    {
      selection.liberer();
      selection=null;
    }
    if (styleDefaut!=null)
    {
      styleDefaut.release();
      styleDefaut=null;
    }
    if (styleLignePaire!=null)
    {
      styleLignePaire.release();
      styleLignePaire=null;
    }
    if (styleLigneImpaire!=null)
    {
      styleLigneImpaire.release();
      styleLigneImpaire=null;
    }
    if (styleSamedi!=null)
    {
      styleSamedi.release();
      styleSamedi=null;
    }
    if (styleDimanche!=null)
    {
      styleDimanche.release();
      styleDimanche=null;
    }
    if (styleJourFerie!=null)
    {
      styleJourFerie.release();
      styleJourFerie=null;
    }
    if (styleJourHorsBorne!=null)
    {
      styleJourHorsBorne.release();
      styleJourHorsBorne=null;
    }
    if (styleJourHorsMois!=null)
    {
      styleJourHorsMois.release();
      styleJourHorsMois=null;
    }
    if (styleAujourdhui!=null)
    {
      styleAujourdhui.release();
      styleAujourdhui=null;
    }
    if (styleJourSelectionne!=null)
    {
      styleJourSelectionne.release();
      styleJourSelectionne=null;
    }
    if (styleLibJourSemaine!=null)
    {
      styleLibJourSemaine.release();
      styleLibJourSemaine=null;
    }
    if (styleLibMois!=null)
    {
      styleLibMois.release();
      styleLibMois=null;
    }
    
    if (stylesParJour!=null)
    {
      // Per-day styles created by appliquerPropriete are released along with the shared ones.
      for (Style style:stylesParJour.values()) style.release();
      stylesParJour.clear();
      stylesParJour=null;
    }
    if (bullesParJour!=null)
    {
      bullesParJour.clear();
      bullesParJour=null;
    }   
    
    if (timerChangementMois!=null) 
    {
      // Stopped directly here. stoppperTimerChangementMois only stops a running timer, and does so
      // later on the UI thread.
      timerChangementMois.stop();
      timerChangementMois=null;
    }
  }
   
  private void setStyleJour(Day dd,Style style)
  {
    if (stylesParJour==null) stylesParJour=new HashMap<>();
    stylesParJour.put(dd, style);
  }
  
  private void setBulleJour(Day dd,String bulle)  
  {
    if (bullesParJour==null) bullesParJour=new HashMap<Day,String>();
    bullesParJour.put(dd, bulle);
  }
  
  @Override
  public WDObjet getValeur()
  {
    Day jour=selection.getPremierJour();
    // The earliest added day, formatted with the mask from formatMemorise. An empty string when
    // nothing is selected.
    if (jour!=null) return new WDChaine(FormatUtils.formatDate(new WDDate(jour.getYear(),jour.getMonth(),jour.getDayOfMonth()),MasqueDate.getMasque(formatMemorise)));
    return new WDChaine();
  } 

  @Override
  public void setValeur(WDObjet valeur)
  {
    // Invalid input empties the selection. A valid date is clamped, replaces the selection and
    // brings its month into view.
    WDDate theJour=ErrorCodes.toWDDate(valeur,false,false);
    if (theJour.isValid())
    {
      Day jour=verifBorneJour(new Day(theJour));
      selection.ajouterJour(jour,false);
      afficherJour(jour);
    }
    else selection.vider();
  }

  @Override
  public void setValeur(String valeur)
  {
    // Parsed with the same mask that getValeur uses for output.
    setValeur(new WDDate(ErrorCodes.toDateString(valeur,MasqueDate.getMasque(formatMemorise))));
  }

  @Override
  public WDChaine getDateDebut()
  {
    // Calendar order, so start and end are the earliest and latest days whatever the drag
    // direction. Outside period mode both are empty.
    if (selection.getMode()==SelectionModel.MODE_PERIODE) return new WDChaine(getJourSelectionne(1));
    return new WDChaine();
  }

  @Override
  public WDChaine getDateFin()
  {
    if (selection.getMode()==SelectionModel.MODE_PERIODE) return new WDChaine(getJourSelectionne(getNbJourSelectionne()));
    return new WDChaine();
  }

  @Override
  public void setDateDebut(String dateDebut)
  {
    if (selection.getMode()==SelectionModel.MODE_PERIODE)
    {
      // Replaces the selection with this single day. A later setDateFin rebuilds the period from
      // it.
      setValeur(new WDDate(ErrorCodes.toDateString(dateDebut,MasqueDate.getMasque(formatMemorise))));
    }
  }

  @Override
  public void setDateFin(String dateFin)
  {
    if (selection.getMode()==SelectionModel.MODE_PERIODE)
    {
      // The period is rebuilt from the earliest selected day in calendar order.
      Day debut=selection.getJour(1,true);
      if (debut!=null)
      {
        selection.setPeriode(debut,new Day(new WDDate(ErrorCodes.toDateString(dateFin,MasqueDate.getMasque(formatMemorise)))));
        redessinerJours();
      }
    }
  }

  public void ajouterSelection(WDDate date)
  {
    if (date.isValid())
    {
      Day jour=new Day(date);
      // A day already selected is ignored before clamping. In modes other than multi, the new day
      // replaces the selection.
      if (selection.contient(jour)) return;
      Day jourBorne=verifBorneJour(jour);
      selection.ajouterJour(jourBorne,selection.getMode()==SelectionModel.MODE_MULTI);
      afficherJour(jourBorne);
    }
  }

  public void supprimerSelection(WDDate date)
  {
    if (selection.getMode()!=SelectionModel.MODE_MULTI) return;
    if (date.isValid())
    {
      Day jour=new Day(date);
      // Repaints only when a day was removed and that day is in the visible grid.
      if (selection.retirerJour(jour)&&getModeleDonnees().grilleContient(jour)) repeindreChamp();
    }
  }

  @Override
  public String getLibelle(){ return libelle; }

  @Override
  public void setLibelle(String nom)
  {
    libelle=nom;
    appliquerLibelle(nom);
  }

  @Override
  public WDChaine getImage(){ return new WDChaine(image==null?"":image); }

  @Override
  public void setImage(String image){ this.image=image; }

  protected void setFormatAffichageMois(String format){ formatAffichageMois=format; }

  /**
   * Position du mois affiché sous la forme AAAAMM01.
   */
  public String getPosition()
  {
    // Example: year 812 and month 7 give "08120701".
    StringBuffer buffer=new StringBuffer(8);
    MonthModel mm=getModeleDonnees();
    return buffer.append(ErrorCodes.formatNumber(mm.getAnnee(),4)).append(ErrorCodes.formatNumber(mm.getMois(),2)).append("01").toString();
  }

  protected void setParamJourHorsMois(boolean visible,boolean selectionAutorisee,boolean cliquable)
  {
    jourHorsMoisVisible=visible;
    // Hidden days outside the month can never be selected.
    selectionHorsMoisAutorisee=visible?selectionAutorisee:false;
    jourHorsMoisCliquable=cliquable;
  }

  protected abstract void setLibelleMoisCourant(String nom);
  protected abstract void setParamBtnAjourdhui(boolean flagAff, String libAja);
  protected abstract void setStyleBtnAjourdhui(Border bord, int texture, int colorFond, FontInfo police);
  protected void setStyleBtnSuivPrec(Border bord, int texture, int colorFond)
  {
    setStyleBtnSuivPrec(bord,texture,colorFond,null,null);
  }
  protected abstract void setStyleBtnSuivPrec(Border bord, int texture, int colorFond, String imgPrec, String imgSuiv);
  protected void setStyleDefaut(Border bord,int texture,int colorFond,FontPaintStyle police)
  {
    // During a layout change only the font (info 4) of the existing style is replaced, so the
    // style must already exist. Otherwise a new style is built, where -1 for texture or colorFond
    // means no colour.
    if (isChangementAgencementEnCours())
    {
      styleDefaut.setInfo(4,police);
      repeindreChamp();
    }
    else
    {
      WDCouleur libCouleur=null;
      WDCouleur libFond=null;
      if (colorFond!=-1) libFond=ColorUtils.toWdColor(colorFond);
      if (texture!=-1) libCouleur=ColorUtils.toWdColor(texture);
      // A null font falls back to the default font here only. The other setters pass police
      // through as given.
      styleDefaut=new FrameStyle(bord, police==null?FontPaintStyle.getDefault():police,libFond,libCouleur);
    }
  }
  
  protected abstract void setStyleCadreCalendrier(Border bord,int texture,int colorFond,FontPaintStyle police,int alignement);
  
  protected void setStyleLibMois(Border bord,int texture,int colorFond,FontInfo police)
  {
    if (isChangementAgencementEnCours())
    {
      styleLibMois.setInfo(4,police);
      repeindreChamp();
    }
    else
    {
      WDCouleur libCouleur=null;
      WDCouleur libFond=null;
      if (colorFond!=-1) libFond=ColorUtils.toWdColor(colorFond);
      if (texture!=-1) libCouleur=ColorUtils.toWdColor(texture);
      // The parent is read from the field on every lookup, so a later replacement of styleDefaut
      // is picked up.
      styleLibMois=new FrameStyle(bord, police,libFond,libCouleur)
      {
        @Override
        public Style getParentStyle(){ return styleDefaut; }
      };
    }
  }

  protected void setStyleLibJourSemaine(Border bord,int texture,int colorFond,FontInfo policeDemandee)
  {
    if (isChangementAgencementEnCours())
    {
      styleLibJourSemaine.setInfo(4,policeDemandee);
      repeindreChamp();
    }
    else
    {
      WDCouleur libCouleur=null;
      WDCouleur libFond=null;
      if (colorFond!=-1) libFond=ColorUtils.toWdColor(colorFond);
      if (texture!=-1) libCouleur=ColorUtils.toWdColor(texture);
      styleLibJourSemaine=new FrameStyle(bord, policeDemandee,libFond,libCouleur){
        @Override
        public Style getParentStyle(){ return styleDefaut; }
      };
      // Calcul des dimensions maximales pour le libellé des jours 
      String libJour;
      String libMois;
      FontPaintStyle font;
      // The widths only grow. Values from earlier calls are kept as a floor.
      for (int i=1;i<7;i++)
      {
        libJour=FormatUtils.getDayName(i);
        libMois=FormatUtils.getDayLabel(i, false);
        font=(FontPaintStyle)styleLibJourSemaine.getInfoInherited(4,true);
        largeurMaxLibJour=Math.max(largeurMaxLibJour,font.measureText(libJour,getCompPrincipal()));
        largeurMaxLibMois=Math.max(largeurMaxLibMois,font.measureText(libMois,getCompPrincipal()));
      }

    }
  }
  
  protected void setStyleSamedi(Border bord,int texture,int colorFond,FontInfo police)
  {
    if (isChangementAgencementEnCours())
    {
      styleSamedi.setInfo(4,police);
      repeindreChamp();
    }
    else
    {
      WDCouleur libCouleur=null;
      WDCouleur libFond=null;
      if (colorFond!=-1) libFond=ColorUtils.toWdColor(colorFond);
      if (texture!=-1) libCouleur=ColorUtils.toWdColor(texture);
      styleSamedi=new FrameStyle(bord, police,libFond,libCouleur){
        @Override
        public Style getParentStyle(){ 
          // The parity of index chooses between the even and odd row styles.
          if (index % 2 == 0) return styleLignePaire;
          return styleLigneImpaire; 
        }
      };
    }
  }
  protected void setStyleDimanche(Border bord,int texture,int colorFond,FontInfo police)
  {
    if (isChangementAgencementEnCours())
    {
      styleDimanche.setInfo(4,police);
      repeindreChamp();
    }
    else
    {
      WDCouleur libCouleur=null;
      WDCouleur libFond=null;
      if (colorFond!=-1) libFond=ColorUtils.toWdColor(colorFond);
      if (texture!=-1) libCouleur=ColorUtils.toWdColor(texture);
      styleDimanche=new FrameStyle(bord, police,libFond,libCouleur){
        @Override
        public Style getParentStyle(){ 
          if (index % 2 == 0) return styleLignePaire;
          return styleLigneImpaire; 
        }
      };
    }
  }
  protected void setStyleLignePaire(Border bord,int texture,int colorFond,FontInfo police)
  {
    if (isChangementAgencementEnCours())
    {
      styleLignePaire.setInfo(4,police);
      repeindreChamp();
    }
    else
    {
      WDCouleur libCouleur=null;
      WDCouleur libFond=null;
      if (colorFond!=-1) libFond=ColorUtils.toWdColor(colorFond);
      if (texture!=-1) libCouleur=ColorUtils.toWdColor(texture);
      styleLignePaire=new FrameStyle(bord, police,libFond,libCouleur){
        @Override
        public Style getParentStyle(){ return styleDefaut; }
      };
    }
  }  
  
  protected void setStyleLigneImpaire(Border bord,int texture,int colorFond,FontInfo police)
  {
    if (isChangementAgencementEnCours())
    {
      styleLigneImpaire.setInfo(4,police);
      repeindreChamp();
    }
    else
    {
      WDCouleur libCouleur=null;
      WDCouleur libFond=null;
      if (colorFond!=-1) libFond=ColorUtils.toWdColor(colorFond);
      if (texture!=-1) libCouleur=ColorUtils.toWdColor(texture);
      styleLigneImpaire=new FrameStyle(bord,police,libFond,libCouleur){
        @Override
        public Style getParentStyle(){ return styleDefaut; }
      };
    }
  }
  
  protected void setStyleJourFerie(Border bord,int texture,int colorFond,FontInfo police)
  {
    if (isChangementAgencementEnCours())
    {
      styleJourFerie.setInfo(4,police);
      repeindreChamp();
    }
    else
    {
      WDCouleur libCouleur=null;
      WDCouleur libFond=null;
      if (colorFond!=-1) libFond=ColorUtils.toWdColor(colorFond);
      if (texture!=-1) libCouleur=ColorUtils.toWdColor(texture);
      // Each specific style's parent skips its own rule and the rules ranked above it. Only the
      // ones below it in getStyle's order are tried, then the row styles.
      styleJourFerie=new FrameStyle(bord, police,libFond,libCouleur){
          @Override
          public Style getParentStyle()
          {
            if (jourSurvole!=null) 
            {
              if (jourSurvole.isSaturday()) return styleSamedi;
              if (jourSurvole.isSunday()) return styleDimanche;
            }
            if (index % 2 == 0) return styleLignePaire;
            return styleLigneImpaire; 
          }
        };
    }
  }
  
  protected void setStyleJourHorsMois(Border bord,int texture,int colorFond,FontInfo police)
  {
    if (isChangementAgencementEnCours())
    {
      styleJourHorsMois.setInfo(4,police);
      repeindreChamp();
    }
    else
    {
      WDCouleur libCouleur=null;
      WDCouleur libFond=null;
      if (colorFond!=-1) libFond=ColorUtils.toWdColor(colorFond);
      if (texture!=-1) libCouleur=ColorUtils.toWdColor(texture);
      styleJourHorsMois=new FrameStyle(bord, police,libFond,libCouleur){ 
        @Override
        public Style getParentStyle()
        {
          if (jourSurvole!=null)
          {
            if (jourSurvole.isOutOfBounds(borneMin, borneMax)) return styleJourHorsBorne;
            if (jourSurvole.isHoliday()) return styleJourFerie;
            if (jourSurvole.isSaturday()) return styleSamedi;
            if (jourSurvole.isSunday()) return styleDimanche;                  
          }
          if (index % 2 == 0) return styleLignePaire;
          return styleLigneImpaire; 
        }
      };
    }
  }
  protected void setStyleJourHorsBorne(Border bord,int texture,int colorFond,FontInfo police)
  {
    if (isChangementAgencementEnCours())
    {
      styleJourHorsBorne.setInfo(4,police);
      repeindreChamp();
    }
    else
    {
      WDCouleur libCouleur=null;
      WDCouleur libFond=null;
      if (colorFond!=-1) libFond=ColorUtils.toWdColor(colorFond);
      if (texture!=-1) libCouleur=ColorUtils.toWdColor(texture);
      styleJourHorsBorne=new FrameStyle(bord, police,libFond,libCouleur){
        @Override
        public Style getParentStyle()
        {
          if (jourSurvole!=null) 
          {
            if (jourSurvole.isHoliday()) return styleJourFerie;
            if (jourSurvole.isSaturday()) return styleSamedi;
            if (jourSurvole.isSunday()) return styleDimanche;
          }
          if (index % 2 == 0) return styleLignePaire;
          return styleLigneImpaire; 
        }
      };
    }
  }
  
  protected void setStyleAjourdhui(Border bord,int texture,int colorFond,FontInfo police)
  {
    if (isChangementAgencementEnCours())
    {
      styleAujourdhui.setInfo(4,police);
      repeindreChamp();
    }
    else
    {
      WDCouleur libCouleur=null;
      WDCouleur libFond=null;
      if (colorFond!=-1) libFond=ColorUtils.toWdColor(colorFond);
      if (texture!=-1) libCouleur=ColorUtils.toWdColor(texture);
      styleAujourdhui=new FrameStyle(bord, police,libFond,libCouleur){
        @Override
        public Style getParentStyle()
        {
          if (jourSurvole!=null)
          {
            if (jourSurvole.getMonth()!=getModeleDonnees().getMois()) return styleJourHorsMois;
            if (jourSurvole.isOutOfBounds(borneMin, borneMax)) return styleJourHorsBorne;
            if (jourSurvole.isHoliday()) return styleJourFerie;
            if (jourSurvole.isSaturday()) return styleSamedi;
            if (jourSurvole.isSunday()) return styleDimanche;                 
          }
          if (index % 2 == 0) return styleLignePaire;
          return styleLigneImpaire; 
        }
      };
    }
  }
  
  protected void setStyleJourSelectionne(Border bord,int texture,int colorFond,FontInfo police)
  {
    if (isChangementAgencementEnCours())
    {
      styleJourSelectionne.setInfo(4,police);
      repeindreChamp();
    }
    else
    {
      WDCouleur libCouleur=null;
      WDCouleur libFond=null;
      // Couleur de remplacement lorsque seul le code couleur spécial 0xF5000000 est fourni
      if ((texture==-184549376)&&(colorFond==-1)) colorFond=-176160768;
      if (colorFond!=-1) libFond=ColorUtils.toWdColor(colorFond);
      if (texture!=-1) libCouleur=ColorUtils.toWdColor(texture);
      styleJourSelectionne = new FrameStyle(bord, police,libFond,libCouleur)
      {
        // Same order as getStyle without the selection test. A selected day therefore inherits
        // what it would show unselected, including its per-day style.
        @Override
        public Style getParentStyle()
        {
          if (jourSurvole!=null)
          {
            if (stylesParJour!=null)
            {
              Style style=stylesParJour.get(jourSurvole);
              if (style!=null) return style;
            }
            if (jourSurvole.isSameDay(Day.today())) return styleAujourdhui;
            if (jourSurvole.getMonth()!=getModeleDonnees().getMois()) return styleJourHorsMois;
            if (jourSurvole.isOutOfBounds(borneMin, borneMax)) return styleJourHorsBorne;
            if (jourSurvole.isHoliday()) return styleJourFerie;
            if (jourSurvole.isSaturday()) return styleSamedi;
            if (jourSurvole.isSunday()) return styleDimanche;              
          }
          if (index % 2 == 0) return styleLignePaire;
          return styleLigneImpaire; 
        }
      };
    }
  }
  protected void afficherJour(Day jour)
  {
    MonthModel mm=getModeleDonnees();
    // Another month goes through setMoisAnnee, whose listener relabels and repaints. The same
    // month only redraws the days.
    if (jour.getMonth()==mm.getMois()&&jour.getYear()==mm.getAnnee()) redessinerJours();
    else getModeleDonnees().setMoisAnnee(jour.getMonth(),jour.getYear(),
        premierJourSemaine);
  }
  /**
   * Déplace la sélection du nombre de jours donné, si le jour obtenu est dans les bornes.
   */
  protected void deplacement(int nbJours)
  {
    Day jour=selection.getPremierJour();
    if (jour!=null)
    {
      GregorianCalendar gc=FormatUtils.newCalendar();
      gc.set(jour.getYear(), FormatUtils.toCalendarMonth(jour.getMonth()), jour.getDayOfMonth());
      gc.add(Calendar.DAY_OF_YEAR,nbJours);
      Day nouveauJour=new Day(gc);
      // A move that would leave the bounds is dropped, not clamped. The calendar carries over
      // month ends: the last day of a month plus 1 is day 1 of the next.
      if (nouveauJour.isSameDay(verifBorneJour(nouveauJour)))
      {
        selection.ajouterJour(nouveauJour,false);
        afficherJour(nouveauJour);
      }
    }
  }
  @Override
  public WDObjet get(WDObjet wdJour)
  {
    WDDate theJour=null;  
    if (wdJour.isDate()) theJour=(WDDate)wdJour;
    else theJour=new WDDate(wdJour);
    if (theJour.isValid())
    {
      return new CalendarDayObject(new Day(theJour));    
    }
    // An invalid date index reports an error and returns null.
    WDErreurManager.afficherErreur(Messages.getMessage("#ERR_TYPE_INDICE_CALENDRIER"));
    return null;
  }
  @Override
  public WDObjet get(int index){ return get(new WDDate(index)); }

  @Override
  public WDObjet get(String param)
  {
    // A child element with this name takes precedence over reading the string as a date.
    WDObjet obj=getElement(param,false);
    if (obj!=null) return obj;
    return get(new WDDate(param));
  }
   
  /**
   * Récupération du jour sélectionné:
   * a) position = Aucune  ou 0 ==> retourne une chaîne vide
   * b) position = Unique  ===> retourne le jour sélectionné
   *    Ou Multiple        ===> retourne le jour de la sélection en mode unique 
   * c) position > 0  et mode multiple  ===> retourne le jour relatif 
   */
  public String getJourSelectionne(int position)
  {
    // Récupération d'un jour à partir d'une position dans
    // la sélection courante
    // - position entre 1 et n
    //   mode MULTIJOURS: récupération du position ième jour en ordre
    //   calendrie, indice 1 = premier jour
    //   mode JOUR: 
    //        position==1 ==> récupération du 1er jour sélectionné     
    Day jour=selection.getJour(position, true);
    if (jour!=null)
    {
      // A position outside 1..n gives an empty string.
      return jour.toDateString();
    }
    return "";  
  }

  /**
   * Style à utiliser pour dessiner un jour de la grille.
   */
  public Style getStyle(Day jour,int position)
  {
    // Precedence order: selection, per-day style, today, another month, out of bounds, holiday,
    // Saturday, Sunday, then row parity. The parent chains of the specific styles follow this same
    // order.
    if (selection.contient(jour)) return styleJourSelectionne;
    if (stylesParJour!=null)
    {
      Style style=stylesParJour.get(jour);
      if (style!=null) return style;
    }
    if (jour.isSameDay(Day.today())) return styleAujourdhui;
    if (jour.getMonth()!=getModeleDonnees().getMois()) return styleJourHorsMois;
    if (jour.isOutOfBounds(borneMin, borneMax)) return styleJourHorsBorne;
    if (jour.isHoliday()) return styleJourFerie;
    if (jour.isSaturday()) return styleSamedi;
    if (jour.isSunday()) return styleDimanche;
    if (position % 2 == 0) return styleLignePaire;
    return styleLigneImpaire;
  }
  protected abstract void appliquerLibelle(String lib);
  public abstract void fermerPopup();
  protected final void onSelectPeriode(String libPeriode)
  {
    // Sélection d'un intervalle de jours correspondant à une période prédéfinie
    Day jourDeb=null;
    Day jourFin=null;
    GregorianCalendar now=FormatUtils.newCalendar();
    now.setTimeInMillis(System.currentTimeMillis());
    // Labels are compared with the localised texts from Messages. An unknown label leaves the
    // selection unchanged and runs no handler.
    if (libPeriode.equals(Messages.getLibelle("#AUJOURDHUI"))) jourDeb=jourFin=new Day(now);
    else if (libPeriode.equals(Messages.getLibelle("#HIER")))
    {
      now.add(Calendar.DAY_OF_YEAR,-1);    
      jourDeb=jourFin=new Day(now);
    }
    else if (libPeriode.equals(Messages.getLibelle("#SEMAINE_EN_COURS")))
    {
      // Calcul du premier jour de la semaine
      jourFin=new Day(now);  
      // - le nombre de jour à soustraire dépend du numéro du jour dans la semaine
      int nbJour=FormatUtils.toWDDayOfWeek(now.get(Calendar.DAY_OF_WEEK));
      // Goes back nbJour-1 days from today. If toWDDayOfWeek gives 3, the week starts two days
      // earlier.
      now.add(Calendar.DAY_OF_YEAR,-(nbJour-1));  
      jourDeb=new Day(now);
    }
    else if (libPeriode.equals(Messages.getLibelle("#SEMAINE_FLOTTANTE")))
    {
      // Semaine flottante : les 7 derniers jours jusqu'à aujourd'hui
      jourFin=new Day(now);    
      // Six days back plus today makes seven days.
      now.add(Calendar.DAY_OF_YEAR,-6);
      jourDeb=new Day(now);
    }
    else if (libPeriode.equals(Messages.getLibelle("#SEMAINE_PRECEDENTE")))
    {
      // Calcul du premier jour de la semaine précédente 
      int numJourSemaine=now.get(Calendar.DAY_OF_WEEK);
      int nbJour=FormatUtils.toWDDayOfWeek(numJourSemaine);
      // Going back nbJour days lands on the last day of the previous week. Six more days land on
      // its first day.
      now.add(Calendar.DAY_OF_YEAR,-nbJour);
      jourFin=new Day(now);
      now.add(Calendar.DAY_OF_YEAR,-6); 
      jourDeb=new Day(now);
    }
    else if (libPeriode.equals(Messages.getLibelle("#MOIS_EN_COURS")))
    {
      // Du premier jour du mois courant à aujourd'hui
      jourFin=new Day(now);
      // - le nombre de jour à soustraire dépend du numéro du jour dans le mois
      int nbJour=now.get(Calendar.DAY_OF_MONTH); 
      // Day 17 goes back 16 days, to day 1.
      now.add(Calendar.DAY_OF_YEAR,-(nbJour-1));
      jourDeb=new Day(now);
    }
    else if (libPeriode.equals(Messages.getLibelle("#MOIS_FLOTTANT")))
    {
      // Mois flottant : recul du nombre de jours du mois courant
      jourFin=new Day(now);
      int nbJour=now.getActualMaximum(Calendar.DAY_OF_MONTH); 
      // Goes back as many days as the current month has. A 30-day month therefore gives 31 days,
      // counting both ends.
      now.add(Calendar.DAY_OF_YEAR,-nbJour);
      jourDeb=new Day(now);
    }
    else if (libPeriode.equals(Messages.getLibelle("#MOIS_PRECEDENT")))
    {
      // Calcul des premiers jour et dernier jour du mois précédent
      // - le nombre de jour à soustraire dépend du numéro du jour dans le mois    
      now.add(Calendar.DAY_OF_YEAR,-now.get(Calendar.DAY_OF_MONTH));    
      jourFin=new Day(now);
      // now is already on the last day of the previous month, so getActualMaximum reads that
      // month's length. A 31-day month goes back 30 days, to its day 1.
      int nbJour=now.getActualMaximum(Calendar.DAY_OF_MONTH); 
      now.add(Calendar.DAY_OF_YEAR,-(nbJour-1));  
      jourDeb=new Day(now);
    }
    else if (libPeriode.equals(Messages.getLibelle("#ANNEE_EN_COURS")))
    {
      // Du premier jour de l'année courante à aujourd'hui
      jourFin=new Day(now);
      int nbJour=now.get(Calendar.DAY_OF_YEAR); 
      // Day 40 of the year goes back 39 days, to day 1.
      now.add(Calendar.DAY_OF_YEAR,-(nbJour-1));
      jourDeb=new Day(now);
    }
    // Calcul des premiers jour et dernier jour dans le
    // cas d'une période flotante. Où l'on calcule tout simplement le nombre de jour
    if (libPeriode.equals(Messages.getLibelle("#ANNEE_FLOTTANTE")))
    {
      // This chain starts with if, not else if. With distinct labels at most one branch of either
      // chain matches, so now is still today when this one runs.
      jourFin=new Day(now);
      int nbJour=now.getActualMaximum(Calendar.DAY_OF_YEAR); 
      // A 365-day year goes back 364 days, giving 365 days counting both ends.
      now.add(Calendar.DAY_OF_YEAR,-(nbJour-1));
      jourDeb=new Day(now);
    }
    else if (libPeriode.equals(Messages.getLibelle("#ANNEE_PRECEDENTE")))
    {
      int nbJour=now.get(Calendar.DAY_OF_YEAR); 
      // Going back day-of-year days lands on the last day of the previous year. That year's own
      // length then takes now back to its first day.
      now.add(Calendar.DAY_OF_YEAR,-nbJour);
      jourFin=new Day(now);
      nbJour=now.getActualMaximum(Calendar.DAY_OF_YEAR); 
      now.add(Calendar.DAY_OF_YEAR,-(nbJour-1));  
      jourDeb=new Day(now);
    }
    // Définition de la sélection
    if (jourDeb!=null&&jourFin!=null)
    {    
      // Both ends are clamped before the period is built, so the period never reaches outside the
      // bounds.
      jourFin = verifBorneJour(jourFin);
      jourDeb = verifBorneJour(jourDeb);
      selection.setPeriode(jourDeb, jourFin);
      MonthModel mm=getModeleDonnees();
      // Redraws in place when the start day is in the displayed month. Otherwise it shows the
      // month of the end day.
      if (jourDeb.getMonth()==mm.getMois()&&jourDeb.getYear()==mm.getAnnee()) redessinerJours();
      else getModeleDonnees().setMoisAnnee(jourFin.getMonth(),jourFin.getYear(),
          premierJourSemaine);
      appelPCode(124);
      appelPCode(120);
    }
  }

  protected final void onClicBtnAjourdhui() 
  {
    Day jour=Day.today();
    jour = verifBorneJour(jour);
    // Today, clamped to the bounds, replaces the whole selection in every mode.
    selection.ajouterJour(jour,false);  
    MonthModel mm=getModeleDonnees();
    // Si le mois a changé alors affichage à la date du jour courant sinon
    // on met juste à jour l'affichage des "jours"
    if (jour.getMonth()==mm.getMois()&&jour.getYear()==mm.getAnnee()) redessinerJours();
    else mm.setMoisAnnee(jour.getMonth(),jour.getYear(),premierJourSemaine);
    // Appel du code clic bouton aujourd'hui
    ThreadUtils.runLater(new Runnable()
    {
			@Override
      public void run()
      {
        // Deferred through ThreadUtils.runLater, so both handlers run after the selection and
        // month update above. The order is the same as in onSelectPeriode, which calls them
        // directly.
        appelPCode(124);
        appelPCode(120); 
      }
    });
  }

  /**
   * Traitement de la sélection d'un jour selon le mode de sélection courant.
   * @param glissementEnCours Indique que la sélection est en cours de modification.
   * @param selectionEtendue Étend la sélection depuis le premier jour sélectionné (mode multiple).
   * @param selectionCumulee Ajoute ou retire le jour de la sélection (mode multiple).
   */
  protected final void onSelectJour(Day jour,boolean glissementEnCours,boolean selectionEtendue,boolean selectionCumulee)
  {
    // Days outside the bounds are ignored, not clamped. Days of another month are ignored unless
    // selectionHorsMoisAutorisee is set.
    if (jour!=null&&!jour.isOutOfBounds(borneMin, borneMax))
    {
      if (jour.getMonth()!=getModeleDonnees().getMois()&&!selectionHorsMoisAutorisee) return;
      int mode=selection.getMode();
      if (mode!=SelectionModel.MODE_MULTI)
      {
        if (mode!=SelectionModel.MODE_PERIODE)
        {
          selection.ajouterJour(jour,false);
          appelPCode(120);
          fermerPopup();
        }
        else if (selection.getNombreJours()!=1&&!glissementEnCours)
        {
          selection.ajouterJour(jour,false);
          appelPCode(120);
        }
        else
        {
          Day premierJour=selection.getPremierJour();
          // setPeriode adds its start day first, so getPremierJour keeps returning the anchor day
          // even when the period is dragged backward.
          if (premierJour!=null) selection.setPeriode(premierJour,jour);
          // The selection handler is not called during a drag. It runs on the step that is not a
          // drag.
          if (!glissementEnCours) appelPCode(120);
        }
      }
      else
      {
        if (selectionEtendue)
        {
          // Extended selection also builds a period from the anchor in multi mode. With nothing
          // selected yet, the day simply becomes the selection.
          Day premierJour=selection.getPremierJour();
          if (premierJour!=null) selection.setPeriode(premierJour,jour);
          else selection.ajouterJour(jour,false);
        }
        else if (selectionCumulee&&selection.contient(jour)) selection.retirerJour(jour);
        else selection.ajouterJour(jour,selectionCumulee);
        appelPCode(120);
      }
      afficherJour(jour);
    }
  }
  
  @Override
  public void onChangementMois()
  {
    updateLibelleMoisCourant();
    repeindreChamp();
    // The handler runs only while the parent window is open and displayed.
    if (getFenetreMere().estOuverteEtAffichee()) appelPCode(118);
  }

  protected final void updateLibelleMoisCourant()
  {
    MonthModel mm=getModeleDonnees();
    // Day 1 of the displayed month is formatted with formatAffichageMois, "MMMM AAAA" by default.
    String libMoisCourant=FormatUtils.formatDate(new WDDate(mm.getAnnee(),mm.getMois(),1),formatAffichageMois);
    setLibelleMoisCourant(libMoisCourant);
  }
  
  protected final void stoppperTimerChangementMois()
  {
    // The timer is captured in a local before the field is cleared. The deferred stop on the UI
    // thread therefore still reaches this timer even when changerMoisParTimer has already stored a
    // new one.
    final RepeatTimer timer=timerChangementMois;
    if (timer!=null&&timer.isRunning())
    {
      UIThreads.invokeLater(new Runnable()
      {
        @Override
        public void run(){
          if (timer!=null) timer.stop();
        }  
      });
    }
    // Cleared at once, even though the stop itself runs later on the UI thread.
    timerChangementMois=null;
  } 
  public void selectionJour(){}
  public void clicBtnAujourdhui(){}
  @Override
  protected void appliquerCouleurFond(int couleur)
  {
    super.appliquerCouleurFond(couleur);
    WDCouleur color=ColorUtils.toWdColor(couleur);
    // The row styles must exist before a background colour is applied.
    styleLignePaire.setInfo(3,color);
    styleLigneImpaire.setInfo(3,color);
  }
  @Override
  public boolean isSauverValeurEnFinEditionZR(){  return true; }
  @Override
  protected WDObjet executerTraitement(int traitementId)
  {
    switch (traitementId) 
    {
      case 33 :
      {
        // Transmission de la sélection au gestionnaire de code du contexte courant
        WDContexte.GestionnaireCode wc = WDAppelContexte.getContexte().getGestionnaireCode();
        if (wc!=null) wc.executerCode(120);
      }
      // pas de break : la sélection du jour est aussi traitée
      case 120 : 
        selectionJour();
        break;
      case 124:
        clicBtnAujourdhui();
        break;
      case 118:
        affichageMois();
        break;
      default:
        return super.executerTraitement(traitementId);    
    }
    // Handled ids return null. The others go to the parent class.
    return null;
  }
  public void affichageMois(){};
  protected final void changerMoisParTimer(final boolean  vers_l_avant)
  {
    // Lancement d'un timer pour atteindre les mois antérieurs ou postérieur au mois
    // courant
    stoppperTimerChangementMois();
    timerChangementMois=new RepeatTimer(DELAI_TIMER)
    {
      int tick = 0;
      @Override
      public void onTick()
      {
        if (vers_l_avant)
        {
          // Only the first tick, fired at once by start(0), gets true. Later ticks come from the
          // button being held.
          afficherMoisSuivant(tick==0);
        }
        else 
        {
          afficherMoisPrecedent(tick==0);
        }
        tick++;
        // Accélération progressive du défilement
        int delai=getDelay();
        // Starting from 1000 ms, the delay drops to 500 ms after the first tick, 250 ms after the
        // second, 125 ms after the sixth and 20 ms from the twelfth on. Other ticks keep the
        // current delay.
        switch(tick)
        {
          case 1:case 2:case 6:
            delai/=2;
            break;
          case 12:
            delai=DELAI_MAX_CHANGEMENT;
            break;
        }
        if (delai!=getDelay()) setDelay(delai);   
      }
    };
    timerChangementMois.start(0); //Immédiatement
  } 
  /**
   * Evaluation du jour courant s'il fait partie des limites et l'ajustement
   * du jour à ces limites.
   */
  protected final Day verifBorneJour(Day jour)
  {
    // Returns the argument itself when it is inside the bounds, and the borneMin or borneMax
    // instance when it is clamped. retirerJoursHorsBornes relies on that identity. Example: with
    // borneMin on day 10 of a month, day 4 of that month comes back as borneMin.
    if (borneMin!=null)
    {
      if (borneMin.isAfter(jour))
      {
        jour=borneMin;
      }
    }
    if (jour!=null&&borneMax!=null)
    {
      if (jour.isAfter(borneMax))
      {
          jour=borneMax;
      }
    }
    return jour;
  }
  protected abstract void afficherMoisPrecedent(boolean onClique);
  protected abstract void afficherMoisSuivant(boolean onClique);
  /**
   * Gestion de la liste de sélection pour le contrôle.
   */
  class SelectionModel
  {
    /**
     * Indique que la sélection ne peut comporter qu'une seule valeur.
     */
    public static final int MODE_AUCUN=0;
    /**
     * Indique que la sélection est de type multiple donc qu'on peut
     * avoir plusieurs valeurs sélectionnables.
     */
    public static final int MODE_MULTI=1;
    /**
     * Indique que la sélection est sur une période donnée.
     */
    public static final int MODE_PERIODE=2;

    /**
     * Liste de mémorisation de l'ensemble des jours sélectionnés
     * dans l'ordre d'ajout des jours à la sélection.
     */
    private LinkedHashSet jours=new LinkedHashSet();
    /**
     * Le mode de sélection demandé. 
     */
    private int mode=MODE_MULTI;
    /**
     * Ajoute une date à la sélection.
     * @param date La date à ajouter à la sélection.
     * @param multiSelection Définit si l'on autorise la multisélection ou non.
     */
    public void ajouterJour(Day date,boolean multiSelection)
    {
      // MODE_AUCUN always clears, whatever the flag, so that mode never holds more than one day.
      // Adding a day already present keeps its original place in the LinkedHashSet.
      if (mode==MODE_AUCUN||!multiSelection) jours.clear();
      jours.add(date);
    }
    /**
     * Suppression d'un jour
     * @param date La date à enlever de la sélection.
     * @return True si une suppression a été réalisée.
     */
    public boolean retirerJour(Day date)
    {
      return jours.remove(date);
    }
    /**
     * Définit le mode de sélection courant à utiliser pour la sélection.
     * @param mode Valeur parmi la liste des constantes commençant par MODE_ ...
     */
    public void setMode(int mode){ this.mode=mode; }
    /**
     * Retourne le mode de sélection courant du contrôle.
     * @return Valeur parmi la liste des constantes commençant par MODE_ ...
     */
    public int getMode(){ return mode; }
    /**
     * Indique si une date fait partie de la sélection.
     * @param date La date à vérifier si elle fait partie de la sélection.
     * @return True si c'est le cas sinon false.
     */
    public boolean contient(Day date){return jours.contains(date); }
    /**
     * Réinitialisation la sélection et la purger de ses jours.
     */
    public void vider(){jours.clear();}
    
    /**
     * Recherche du i-ème jour dans la sélection et retourne un jour si
     * celui ci a été trouvé.<br> 
     * L'ordre des i-ème jour sera soit en ordre calendrier soit
     * dans l'ordre d'ajout des jours à la sélection.
     * @param rang Le rang spécifiant l'ordre du jour à retourner. Les valeurs 
     * autorisées sont comprises entre 1 et n
     * @param solonOrdreCalendaire Permet de définir si l'on doit faire un tri
     * calendaire sinon on accède aux jours dans l'ordre de leur sélection.
     * @return Le jour recherché ou null.
     */
    public Day getJour(int rang,boolean solonOrdreCalendaire)
    {
      int sizeSelection=getNombreJours(); 
      // Rank is 1-based. Zero, negative values or a rank past the end give null.
      if (rang<=0||rang>sizeSelection) return null;
      if (sizeSelection==1) return getPremierJour();
      
      Day[] tab=new Day[sizeSelection];
      jours.toArray(tab);
      
      // Tri de la liste dans l'ordre calendaire si demandé, 
      // pour récupérer le premier jour calendaire si requis.
      if (solonOrdreCalendaire) Arrays.sort(tab);
      
      Day jour = null;
      jour = tab[rang-1]; 
      return jour;
    }

    /**
     * Retire de la sélection les jours situés hors des bornes du calendrier.
     */
    public void retirerJoursHorsBornes()
    {
      Iterator iterator=jours.iterator();
      while (iterator.hasNext())
      {
        Day jour=(Day)iterator.next();
        // Compares references on purpose. A different object from verifBorneJour means the day was
        // out of bounds. iterator.remove keeps the set from being modified behind the iterator.
        if (jour!=verifBorneJour(jour)) iterator.remove();
      }
    }

    /**
     * Récupère le premier jour saisi dans la liste.
     * @return La date ou null si la liste est vide.
     */
    public Day getPremierJour()
    {
      // This is insertion order, not calendar order: the earliest added day still present.
      if (jours.size()>0) return (Day)jours.iterator().next();
      return null;
    }
    
    /**
     * Définition d'une période spéciale.
     * Cette méthode permet de définir une période donnée demandée.
     * @param debut   La date de début de période
     * @param fin     La date de fin de période 
     */
    public void setPeriode(Day debut,Day fin)
    {
      // A period always replaces the whole selection.
      jours.clear();
      // Parcours jour par jour de la période à l'aide du calendrier
      boolean jourCroissant = true;
      // When debut is after fin the walk goes backward, so debut is still the first day inserted.
      // The loop ends because each step moves one day closer to fin.
      if (debut.isAfter(fin)) jourCroissant=false;
      GregorianCalendar gc=FormatUtils.newCalendar();
      while (true)
      {
        // Ajout du jour que l'on souhaite rajouter
        ajouterJour(debut,true);
        // On teste si l'on a fait le tour de la période et si tel est le cas
        // alors l'on sort du tour
        if (debut.isSameDay(fin)) break;
        // Sinon l'on calcule en fonction du calendrier le jour suivant
        gc.set(debut.getYear(), FormatUtils.toCalendarMonth(debut.getMonth()), debut.getDayOfMonth());
        gc.add(Calendar.DAY_OF_YEAR,(jourCroissant?1:-1));
        debut=new Day(gc);
      }
    }
    /**
     * Retourne le nombre de jours sélectionnés.
     * @return Le nombre de jours sélectionnés dans le calendrier.
     */
    public int getNombreJours(){return jours.size(); }
    /**
     * Libération des ressources allouées liées à la sélection.
     */
    public void liberer()
    {
      if (jours!=null)
      {
        jours.clear();
        jours=null;
      }
    }
  }
  
  static class MonthModel
  {
    protected int annee;
    protected int mois;
    protected Day[][] grille=new Day[NB_LIGNES_MOIS][7];
    private MonthChangeListener listener;
    MonthModel(MonthChangeListener theListener)
    {
      // -1 marks a model whose month was never set. The grid stays full of nulls until
      // remplirGrille runs.
      annee=-1;
      mois=-1;
      listener=theListener;
    }
    
    public final void liberer()
    {
      if (grille!=null)
      {
        for (int i=0, icount=grille.length;i<icount;i++)
        {
          for (int j=0, jcount=grille[i].length;j<jcount;j++)
          {
            grille[i][j]=null;
          }
        }
        grille=null;
      }
    }
    public final void remplirGrille(int premierJour)
    {
      GregorianCalendar gc=FormatUtils.newCalendar();
      
      // Calcul du premier jour du mois
      gc.set(annee,FormatUtils.toCalendarMonth(mois),1);
      // Récupération de son numéro de jour dans la semaine actuelle
      // L'on soustrait de la valeur de ce jour courant 7 jours (sachant que l'on reculera de ce décalage depuis le premier jour du mois) 
      // + le décalage entre le premier jour de la semaine désiré et le nombre de jour calculé.      
      byte numJour = FormatUtils.toWDDayOfWeek(gc.get(Calendar.DAY_OF_WEEK));
      // On détermine si le premier jour de la semaine est supérieur au premier jour écarté de l'affichage
      // (celui se trouvant avant le premier jour de la semaine) le premier jour de la ligne
      int differenceJours = 0;
      // Grid start offset. When day 1 falls on weekday numJour and the week starts on premierJour,
      // the grid starts premierJour-numJour days earlier, minus 7 if that figure would be
      // positive. With numJour 3 and premierJour 1 the offset is -2. With numJour 1 and
      // premierJour 3 it is 2-7 = -5. The offset always lies between -7 and -1, so day 1 is always
      // in the first row and that row always holds at least one day of the previous month.
      if((numJour) != premierJour)
      {
        differenceJours =  premierJour-numJour;
        if(numJour < premierJour)
        {
          differenceJours = differenceJours-7;
        }
      }
      else
      {
        // Le mois commence le premier jour de la semaine : on affiche
        // une ligne complète de la semaine précédente
        differenceJours = differenceJours -7;
      }
      gc.add(Calendar.DAY_OF_YEAR,differenceJours);
      
      // Remplissage de la grille
      for (int ligne=0;ligne<NB_LIGNES_MOIS;ligne++)
      {
        for (int col=0;col<7;col++)
        {
          grille[ligne][col]=new Day(gc);
          gc.add(Calendar.DAY_OF_YEAR,1);
        }
      }    
    }
    /**
     * Méthode permettant de passer d'un mois à un autre 
     * (mois situé une position plus bas que le mois courant).
     */
    protected void moisPrecedent(int premierJour)
    {
      int month=mois;
      int an=annee;
      // Stops at January of year 1. moisSuivant stops at December of year 9999.
      if (month==1)
      {
        if (an<=1) return;
        an--;
        month=12;
      }
      else month--;
      setMoisAnnee(month,an, premierJour);
    }
    
    /**
     * Méthode permettant de passer au mois suivant 
     * (mois situé une position plus haut que le mois courant).
     */
    protected void moisSuivant(int premierJour)
    {
      int month=mois;
      int an=annee;
      if (month==12)
      {
        if (an >= 9999) return;
        an++;
        month=1;
      }
      else month++;
      setMoisAnnee(month,an, premierJour);
    }
    
    public final MonthModel copier(MonthModel map)
    {
      annee=map.annee;
      mois=map.mois;
      for (int i=0, icount=grille.length;i<icount;i++)
      {
        for (int j=0, jcount=grille[i].length;j<jcount;j++)
        {
          // Copies Day references into this model's own arrays. The two grids do not share arrays.
          grille[i][j]=map.grille[i][j];   
        }
      }
      return this;
    }
    
    final int getAnnee(){ return annee; }
  
    final int getMois(){ return mois; }
    
    final Day getJourGrille(int ligne,int col)
    {
      // An out-of-range cell gives null instead of throwing.
      if (ligne>=0&&ligne<grille.length&&col>=0&&col<grille[ligne].length) return grille[ligne][col];
      return null;
    }
    
    protected void setMoisAnnee(int month,int an,int premierJour)
    {
      // The same month and year is a no-op, with no refill and no listener call. This is why
      // setNum1erJourDeLaSemaine calls remplirGrille directly.
      if (month==mois&&annee==an) return;      
      mois=month;
      annee=an;    
      remplirGrille(premierJour);
      // Called after the grid is refilled, so the listener sees the new month.
      if (listener!=null) listener.onChangementMois();
    }
    
    public final void setListener(MonthChangeListener mapListener){listener=mapListener; }
    
    /**
     * Vérifie si une date est dans les bornes de la grille.
     *
     * @param date La date à vérifier si elle est dans les bornes.
     * @return True si elle est dans les bornes de la grille sinon false.
     */
    public boolean grilleContient(Day date)
    {
      Day premier=grille[0][0];
      Day dernier=grille[NB_LIGNES_MOIS-1][6];
      // Null ends, as on a grid never filled, count as not containing the day.
      return (premier!=null&&!premier.isAfter(date)&&dernier!=null&&!date.isAfter(dernier));
    }

  }
  class CalendarDayObject extends FenetreInterne
  {
    private Day date;
    public CalendarDayObject(Day theDate){ date = theDate; }
    
    private void appliquerPropriete(int prty,Object valeur)
    {
      Style style=null;
      // The per-day style is created on the first property change and kept in stylesParJour. Later
      // setters change that same object.
      if (stylesParJour!=null) style=stylesParJour.get(date);
      if (style==null)
      {
        style=new FrameStyle()
        {
          @Override
          public Style getParentStyle()
          {
            // The parent is resolved from jourSurvole, the day being drawn, not from date. It
            // follows getStyle's order without the selection and per-day tests.
            if (jourSurvole.isSameDay(Day.today())) return styleAujourdhui;
            if (jourSurvole.getMonth()!=CalendarControl.this.getModeleDonnees().getMois()) return styleJourHorsMois;
            if (jourSurvole.isOutOfBounds(borneMin, borneMax)) return styleJourHorsBorne;
            if (jourSurvole.isHoliday()) return styleJourFerie;
            if (jourSurvole.isSaturday()) return styleSamedi;
            if (jourSurvole.isSunday()) return styleDimanche;      
            if (index % 2 == 0) return styleLignePaire;
            return styleLigneImpaire; 
          }
          
        };
        setStyleJour(date,style);
      }
      style.setInfo(prty,valeur);
      // Affichage du jour si nécessaire
      if (CalendarControl.this.getModeleDonnees().grilleContient(date)) CalendarControl.this.repeindreChamp();
    }

    private Object getPropriete(int prty)
    {
      Style style=null;
      if (stylesParJour!=null) style=stylesParJour.get(date);      
      // Without a per-day style every property reads as unset (null).
      if (style!=null) return style.getInfoInherited(prty,false);
      return null;
    }
    
    @Override
    public WDChaine getBulle(){
      if (bullesParJour!=null)
      {
        String txt=(String)bullesParJour.get(date);
        if (txt!=null) return new WDChaine(txt);
      }
      // Falls back to the control's own tooltip.
      return CalendarControl.this.getBulle();
    }

    @Override
    public WDEntier4 getCouleur(){
      Object objTmp=getPropriete(2);
      if (objTmp!=null)
      {
        WDCouleur c=(WDCouleur)objTmp;
        return new WDEntier4(ColorUtils.toNativeArgb(c.getArgb()));
      }
      // -1 means no colour set for this day.
      return new WDEntier4(-1);
    }
    @Override
    public WDEntier4 getCouleurFond()
    {
      Object objTmp=getPropriete(3);
      if (objTmp!=null)
      {
        WDCouleur c=(WDCouleur)objTmp;
        return new WDEntier4(ColorUtils.toNativeArgb(c.getArgb()));
      }
      return new WDEntier4(-1);
    }

    @Override
    public ElementProjet getElementProjet()
    {
      return CalendarControl.this.getElementProjet();
    }

    @Override
    public String getName()
    {
      return "";
    }

    @Override
    public String getNomType() {  return Messages.getNom("#OBJET_INTERNE"); }

    @Override
    public WDBooleen getPoliceBarree() {
      boolean ret=false;
      EditableFont font=(EditableFont)getPropriete(4);
      if (font!=null) ret=font.isStrikeThrough();
      return new WDBooleen(ret);
    }

    @Override
    public WDBooleen getPoliceGras() {
      boolean ret=false;
      EditableFont font=(EditableFont)getPropriete(4);
      if (font!=null) ret=font.isBold();
      return new WDBooleen(ret);
    }

    @Override
    public WDBooleen getPoliceItalique() {
      boolean ret=false;
      EditableFont font=(EditableFont)getPropriete(4);
      if (font!=null) ret=font.isItalic();
      return new WDBooleen(ret);
    }

    @Override
    public WDChaine getPoliceNom() {
      EditableFont font=(EditableFont)getPropriete(4);
      if (font!=null) return new WDChaine(font.getName());
      return new WDChaine(FontPaintStyle.getDefault().getName());
      
    }

    @Override
    public WDBooleen getPoliceSoulignee() {
      boolean ret=false;
      EditableFont font=(EditableFont)getPropriete(4);
      if (font!=null) ret=font.isUnderline();
      return new WDBooleen(ret);
    }

    @Override
    public WDObjet getPoliceTaille() {  
      FontInfo font=(EditableFont)getPropriete(4);
      if (font==null) font=FontPaintStyle.getDefault();
      return new WDReel(FontUnits.toDisplaySize(font.getSizeF(),font.getUnit(),CalendarControl.this)); 
    }

    @Override
    public WDObjet getValeur(){
      // A day object has no value. Reading or writing one reports an error.
      WDErreurManager.afficherErreur(Messages.getMessage("#DEMANDE_VALEUR_2", getNomType())+"\n"+Messages.getMessage("#NO_VALEUR", getNomType()));  
      return null;
    }

    @Override
    public boolean isEvaluable() { return false; }
    

    @Override
    public void setBulle(String tip){ setBulleJour(date,tip); }

    @Override
    public void setCouleur(int code){ appliquerPropriete(2,ColorUtils.toWdColor(code)); }

    @Override
    public void setCouleurFond(int code){ appliquerPropriete(3,ColorUtils.toWdColor(code));   }

    
    @Override
    public void setPoliceBarree(boolean isBarree) {
      EditableFont font=(EditableFont)getPropriete(4);
      // Without a per-day font, a new one is created carrying only this attribute.
      if (font!=null) font.setStrikeThrough(isBarree);
      else font=new EditableFont("",0,3,false,false,false,isBarree,16);
      appliquerPropriete(4,font);
    }

    @Override
    public void setPoliceGras(boolean gras) {
      EditableFont font=(EditableFont)getPropriete(4);
      if (font!=null) font.setBold(gras);
      else font=new EditableFont("",0,3,gras,false,false,false,2);
      appliquerPropriete(4,font);
    }

    @Override
    public void setPoliceItalique(boolean italique) {
      EditableFont font=(EditableFont)getPropriete(4);
      if (font!=null) font.setItalic(italique);
      else font=new EditableFont("",0,3,false,italique,false,false,4);
      appliquerPropriete(4,font);
    }

    @Override
    public void setPoliceNom(String name) {
      EditableFont font=(EditableFont)getPropriete(4);
      if (font!=null) font.setName(name);
      else
      {
        font=new EditableFont(name,0,3,false,false,false,false,1);
      }
      appliquerPropriete(4,font);
    }

    @Override
    public void setPoliceSoulignee(boolean isSoulignee) {
      EditableFont font=(EditableFont)getPropriete(4);
      if (font!=null) font.setUnderline(isSoulignee);
      else font=new EditableFont("",0,3,false,false,isSoulignee,false,8);
      appliquerPropriete(4,font);
    }

    @Override
    public void setPoliceTaille(double val){  
      EditableFont font=(EditableFont)getPropriete(4);
      // -1 is the unit passed when the day has no font yet.
      int unite=-1;
      if (font!=null) unite=font.getUnit();
      val=FontUnits.fromDisplaySize((float)val,unite,CalendarControl.this);
      if (font!=null) font.setSize((float)val);
      else
      {
        font=new EditableFont("",(float)val,unite,false,false,false,false,32);
      }
      appliquerPropriete(4,font);
    }

    @Override
    public void setValeur(WDObjet obj){
      WDErreurManager.afficherErreur(Messages.getMessage("#DEMANDE_VALEUR_3", getNomType())+"\n"+Messages.getMessage("#TYPE", getName(), getNomType())+" "+Messages.getMessage("AFFECTATION_INTERDITE_2"));  
    }
  }

}
