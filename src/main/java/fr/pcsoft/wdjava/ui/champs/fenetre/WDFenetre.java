/*
 * Holds a window's controls, global variables and event procedures in insertion-ordered maps, and
 * drives the window's life. ouvrir describes the window once (creerChamps, then initialiserObjet).
 * It then runs the declarations, restores persistent values, loads and then initialises every
 * ChampBase, and ends with init. attacher links the activity, and creerVue lays the controls'
 * views out in an absolute layout; when that layout is resized, the controls are anchored and
 * event 13 runs. fermer runs the closing event, tells the listeners, saves persistent values,
 * unloads the controls, clears all state so the next opening describes the window again, finishes
 * the activity and notifies an open parent.
 */
package fr.pcsoft.wdjava.ui.champs.fenetre;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.ElementProjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.persistance.Persistence;
import fr.pcsoft.wdjava.ui.FenetreInterne;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.ActivityHolder;
import fr.pcsoft.wdjava.ui.activite.WDActivityListener;
import fr.pcsoft.wdjava.ui.champs.ChampBase;
import fr.pcsoft.wdjava.ui.champs.WDAbsoluteLayout;
import fr.pcsoft.wdjava.ui.champs.slidingmenu.WDSlidingMenu;
import fr.pcsoft.wdjava.ui.couleur.CouleurWL;
import fr.pcsoft.wdjava.ui.menu.WDMenuPrincipal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A window. The generated subclass creates its controls (creerChamps) and describes itself and
 * them (initialiserObjet); opening it runs, in order, the declaration of its globals with its
 * parameters, each control's initialisation and its own (init). Its activity shows the controls'
 * views at their positions; closing it runs its closing event and ends its activity.
 */
public abstract class WDFenetre extends FenetreInterne implements WindowFieldImpl, ElementProjet, ActivityHolder
{
	/** Window event numbers (..Traitement): 13 is "resized". */
	public static final int TRT_REDIMENSIONNEMENT = 13;

	/**
	 * Controls by name, in the order they were added; that order drives loading, initialisation,
	 * view stacking and getPremierChamp. Sliding windows and the main menu are stored here too.
	 */
	private final Map<String, FenetreInterne> champs = new LinkedHashMap<>();
	/**
	 * Global variables by name, filled during the declarations and emptied at closing.
	 */
	private final Map<String, WDObjet> globales = new LinkedHashMap<>();
	/**
	 * Procedures added through ..Traitement, listed per event number and run in the order they
	 * were added.
	 */
	private final Map<Integer, List<WDObjet>> traitements = new LinkedHashMap<>();
	protected WDActionBar actionBar;
	private int idThemeActivity;
	private Activity activite;
	/**
	 * ouverte keeps fermer from running twice; decrite says that creerChamps and initialiserObjet
	 * have run since the last closing.
	 */
	private boolean ouverte;
	private boolean decrite;
	/**
	 * Set by fermer or ..ValeurRenvoyee, and reset to an empty string at each opening.
	 */
	private WDObjet valeurRenvoyee = new WDChaineU();
	/**
	 * The layout built by creerVue; it is null before that and after closing.
	 */
	private FrameLayout racine;
	private WDMenuPrincipal menuPrincipal;
	private final List<WindowListener> ecouteurs = new ArrayList<>();
	private final List<WDActivityListener> ecouteursActivite = new ArrayList<>();
	/**
	 * Set by setFenetreMere and cleared at closing, so the parent is told only once.
	 */
	private WDFenetre fenetreMere;

	// ---- description ------------------------------------------------------------------------

	/** Creates the window's controls (overridden by the generated class). */
	protected void creerChamps()
	{
	}

	public WDFenetre getWDFenetreThis()
	{
		return this;
	}

	public void ajouter(String nom, FenetreInterne champ)
	{
		// The control's parent is set before the control is stored; a second control with the same
		// name replaces the first in the map.
		champ.setPere(this);
		champs.put(nom, champ);
	}

	public void ajouterActionBar(WDActionBar barre)
	{
		actionBar = barre;
		barre.setPere(this);
	}

	/** Adds a sliding window (shown over the side it gives, the last of the window's views). */
	public void ajouterSlidingMenu(WDSlidingMenu menu, int option)
	{
		// The key carries the side, so a window holds at most one sliding window per side, and
		// getFenetreCoulissante finds it by that same key.
		ajouter("$coulissante" + menu.getCote(), menu);
	}

	/** The sliding window of that side (WDSlidingMenu.GAUCHE, DROITE), or null. */
	public WDSlidingMenu getFenetreCoulissante(int cote)
	{
		FenetreInterne menu = champs.get("$coulissante" + cote);
		// Any other kind of control under that key gives null rather than a cast error.
		return menu instanceof WDSlidingMenu ? (WDSlidingMenu) menu : null;
	}

	public WDActionBar getActionBar()
	{
		return actionBar;
	}

	public void ajouterMenuPrincipal(WDMenuPrincipal menu)
	{
		menuPrincipal = menu;
		// A main menu with no name is stored under "_Menu", so it still gets a key in the control
		// map.
		ajouter(menu.getName().isEmpty() ? "_Menu" : menu.getName(), menu);
	}

	public WDMenuPrincipal getMenuPrincipal()
	{
		return menuPrincipal;
	}

	public FenetreInterne getChamp(String nom)
	{
		return champs.get(nom);
	}

	public Iterable<FenetreInterne> getChamps()
	{
		return champs.values();
	}

	/** A control of the window by its name (Fenêtre.Champ). */
	@Override
	public WDObjet getElement(String nom, boolean verifierSousElement)
	{
		FenetreInterne champ = champs.get(nom);
		// A name that is not a control falls back to the inherited lookup.
		return champ != null ? champ : super.getElement(nom, verifierSousElement);
	}

	/** The window opened as a child of this one (OuvreFille): its closing is told to this one. */
	public void setFenetreMere(WDFenetre mere)
	{
		fenetreMere = mere;
	}

	public void setTitre(String titre)
	{
		this.libelle = titre;
	}

	public String getNomFenetre()
	{
		return getName();
	}

	public String getTitre()
	{
		return libelle;
	}

	public void setGFI(boolean gfi)
	{
	}

	public void setAnimationFenetre(int animation)
	{
	}

	public void setPositionFenetre(int position)
	{
	}

	public void setCouleurTexteAutomatique(int couleur)
	{
	}

	public void setCouleurBarreSysteme(int couleur)
	{
	}

	public void setCopieEcranAutorisee(boolean autorisee)
	{
	}

	public void setImageFond(String image, int mode, int x, int y)
	{
	}

	public abstract WDProjet getProjet();

	public abstract IWDEnsembleElement getEnsemble();

	public String getNomGabarit()
	{
		return "";
	}

	public int getModeContexteHF()
	{
		return 1;
	}

	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	public int getModeActionBar()
	{
		return 0;
	}

	public int getModeBarreSysteme()
	{
		return 0;
	}

	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	/** True when the window has an action bar of its own (an action bar control). */
	public boolean isAvecActionBarExt()
	{
		return actionBar != null;
	}

	/** The theme the window's activity was given. */
	public void setIdThemeActivity(int idTheme)
	{
		this.idThemeActivity = idTheme;
	}

	public boolean isGabaritSombre()
	{
		return false;
	}

	public boolean isIgnoreModeNuit()
	{
		return false;
	}

	public boolean isMasquageAutomatiqueActionBar()
	{
		return false;
	}

	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	public boolean isMaximisee()
	{
		return false;
	}

	/** True when the window has a map control. */
	public boolean isAvecChampCarteV2()
	{
		return false;
	}

	// ---- events the generated code overrides ------------------------------------------------

	/** Declares the window's globals from its parameters (overridden by the generated class). */
	public void declarerGlobale(WDObjet[] parametres)
	{
	}

	/** Checks the number of parameters: at most nbMax (the generated code gives the missing ones their default value). */
	public void declarerGlobale(WDObjet[] parametres, int nbMin, int nbMax)
	{
		// A null array counts as no parameters.
		int nb = parametres == null ? 0 : parametres.length;
		// A negative nbMax turns off the upper-bound check.
		if (nb > nbMax && nbMax >= 0)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("NB_PARAMETRES_INCORRECT", nom));
		}
	}

	public void ajouterVariableGlobale(String nom, WDObjet variable)
	{
		globales.put(nom, variable);
	}

	/** The window's global variable of this name, or null. */
	public WDObjet getVariableGlobale(String nom)
	{
		return globales.get(nom);
	}

	/** End of the window's initialisation. */
	public void init()
	{
	}

	/** The window closes. */
	public void fermetureFenetre()
	{
	}

	/** A child window of this one has closed. */
	public void fermetureFenetreFille()
	{
	}

	protected void initExecProcLocale(String nomProcedure)
	{
		// Pushes the procedure with the current MoiMeme object and this window as its context;
		// each call must be matched by finExecProcLocale, which pops it.
		WDAppelContexte.getContexte().empiler(nomProcedure, WDAppelContexte.getContexte().getMoiMeme(), this);
	}

	protected void finExecProcLocale()
	{
		WDAppelContexte.getContexte().depiler();
	}

	@Override
	public boolean appelPCode(int numero)
	{
		// An event number with no added procedure answers false, so the caller can tell that
		// nothing ran.
		List<WDObjet> procedures = traitements.get(numero);
		if (procedures == null)
		{
			return false;
		}
		// Loops over a copy, so a procedure that adds another one through Traitement[n] += does
		// not break the loop; the added procedure runs from the next event on.
		for (WDObjet p : new ArrayList<>(procedures))
		{
			executerEvenement("traitement " + numero, () -> p.executer());
		}
		return true;
	}

	// ---- opening and closing --------------------------------------------------------------------

	public boolean isOuverte()
	{
		return ouverte;
	}

	@Override
	public boolean estOuverte()
	{
		return ouverte;
	}

	/** Opens the window: describes it, declares its globals, initialises its controls and it. */
	public void ouvrir(WDObjet[] parametres)
	{
		// The description runs once per opening cycle: decrite stays true while the window is open
		// and is reset by fermer, which also empties the controls.
		if (!decrite)
		{
			creerChamps();
			initialiserObjet();
			decrite = true;
		}
		ouverte = true;
		// Each opening starts with an empty returned value, so the value from a previous closing
		// is not carried over.
		valeurRenvoyee = new WDChaineU();
		// The declarations run before persistence and loading, so the globals already exist when
		// the controls initialise.
		executerEvenement("déclaration", () -> declarerGlobale(parametres));
		// Persistent values are restored before the controls load and initialise, so their
		// initialisation code sees those values.
		persistance(true);
		// Every control is loaded before any is initialised, so one control's initialisation can
		// read any other control; an internal window control opens its window at this step.
		for (FenetreInterne champ : champs.values())
		{
			if (champ instanceof ChampBase)
			{
				((ChampBase) champ).charger();
			}
		}
		for (FenetreInterne champ : champs.values())
		{
			if (champ instanceof ChampBase)
			{
				champ.executerEvenement("initialisation", ((ChampBase) champ)::init);
			}
		}
		// The window's own init runs last, after every control's.
		executerEvenement("fin d'initialisation", this::init);
	}

	/** Closes the window, which returns valeur to the code that opened it. */
	public void fermer(WDObjet valeur)
	{
		// A second call, or a call on a window that was never opened, does nothing.
		if (!ouverte)
		{
			return;
		}
		// A null value keeps whatever was already set, for example through ..ValeurRenvoyee; a
		// non-null value is cloned, so later changes to the caller's variable do not affect it.
		if (valeur != null)
		{
			valeurRenvoyee = valeur.getClone();
		}
		// The closing event runs while the controls and globals still exist.
		executerEvenement("fermeture", this::fermetureFenetre);
		// Listeners are called from a copy, so a listener may remove itself during its callback.
		for (WindowListener e : new ArrayList<>(ecouteurs))
		{
			e.onFieldDestroyed(this);
		}
		// Values are saved before unloading, so persistent controls still hold their current
		// values.
		persistance(false);
		for (FenetreInterne champ : champs.values())
		{
			if (champ instanceof ChampBase)
			{
				((ChampBase) champ).decharger();
			}
		}
		ouverte = false;
		// Clearing decrite along with the controls makes the next ouvrir call creerChamps again to
		// rebuild them.
		decrite = false;
		champs.clear();
		globales.clear();
		traitements.clear();
		menuPrincipal = null;
		if (activite != null)
		{
			// activite and racine are cleared before finish, so code that runs during it already
			// sees the window as not shown.
			Activity a = activite;
			activite = null;
			racine = null;
			a.finish();
		}
		if (fenetreMere != null)
		{
			// The parent link is dropped first, so a reentrant closing cannot notify the parent
			// twice; a parent that is already closed gets no event.
			WDFenetre mere = fenetreMere;
			fenetreMere = null;
			if (mere.isOuverte())
			{
				mere.executerEvenement("fermeture d'une fenêtre fille", mere::fermetureFenetreFille);
			}
		}
	}

	/** Tells the listener when the window is destroyed (closed). */
	public void ajouterEcouteurFenetre(WindowListener ecouteur)
	{
		ecouteurs.add(ecouteur);
	}

	@Override
	public void supprimerEcouteurFenetre(WindowListener ecouteur)
	{
		ecouteurs.remove(ecouteur);
	}

	@Override
	public WDFenetre getFenetre()
	{
		return this;
	}

	/** Tells the listener what happens to the window's activity (its pause, its end). */
	public void ajouterEcouteurActivite(WDActivityListener ecouteur)
	{
		ecouteursActivite.add(ecouteur);
	}

	public void supprimerEcouteurActivite(WDActivityListener ecouteur)
	{
		ecouteursActivite.remove(ecouteur);
	}

	/** The window's activity goes to the background: its listeners are told. */
	public void onPauseActivite(Activity activite)
	{
		// Loops over a copy, so a listener may unregister itself while it is being called.
		for (WDActivityListener e : new ArrayList<>(ecouteursActivite))
		{
			e.onPause(activite);
		}
	}

	/** The window's activity finishes: its listeners are told. */
	public void onFinishActivite(Activity activite)
	{
		for (WDActivityListener e : new ArrayList<>(ecouteursActivite))
		{
			// Loops over a copy, so a listener may unregister itself while it is being called.
			e.onFinish(activite);
		}
	}

	/** The persistent controls' values: given back at the opening, kept at the closing. */
	private void persistance(boolean restaurer)
	{
		for (FenetreInterne champ : champs.values())
		{
			if (champ instanceof ChampBase && champ.isPersistant())
			{
				Persistence p = Persistence.getInstance();
				// When restoring, a control with no saved value (null) keeps its own value. When
				// saving, v stays null, so the else branch writes the control's current string.
				String v = restaurer ? p.readDefaultValue(champ) : null;
				if (v != null)
				{
					((ChampBase) champ).setValeur(new WDChaineU(v));
				}
				else if (!restaurer)
				{
					p.writeDefaultValue(champ, champ.getString());
				}
			}
		}
	}

	public WDObjet getValeurRenvoyee()
	{
		return valeurRenvoyee;
	}

	/** The window's activity is shown. */
	public void attacher(Activity activite)
	{
		this.activite = activite;
		// Applies the application's standby setting as soon as an activity exists, since
		// setVeilleActive does nothing without one.
		setVeilleActive(fr.pcsoft.wdjava.core.application.AppContext.getInstance().isVeilleActive());
	}

	/** Whether the device may go to standby while the window shows (false: it keeps the screen on). */
	public void setVeilleActive(boolean actif)
	{
		// Without an activity the setting is not remembered; attacher applies the application's
		// setting again later.
		if (activite != null)
		{
			if (actif)
			{
				activite.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
			else
			{
				activite.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		}
	}

	public Activity getActivite()
	{
		return activite;
	}

	/** The window's content: its controls' views at their positions. */
	public View creerVue(Context context)
	{
		racine = new WDAbsoluteLayout(context);
		racine.setBackgroundColor(CouleurWL.versArgb(couleurFond, 0xFFFFFFFF));
		for (FenetreInterne champ : champs.values())
		{
			if (champ instanceof ChampBase)
			{
				// Views are added in control order, so later controls draw over earlier ones.
				racine.addView(((ChampBase) champ).construireVue(context));
			}
		}
		View vue = racine;
		// With automatic scrollbars, the layout is wrapped in a ScrollView, which becomes the
		// returned view whose resizes are watched.
		if (isAvecAscenseurAuto())
		{
			vue = new ScrollView(context);
			((ScrollView) vue).addView(racine);
		}
		vue.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
			// Only a real change of width or height counts; a layout pass at the same size does
			// nothing.
			if (r - l != or - ol || b - t != ob - ot)
			{
				// Anchoring is posted rather than done inside the layout callback, so the controls
				// are resized outside the current layout pass.
				v.post(() -> {
					// The deltas are the new size minus the window's design size: a window
					// designed 360 wide and shown 400 wide gives dLargeur 40. With scrollbars, a
					// shorter view gives dHauteur 0 instead of a negative value, so the content
					// scrolls.
					ancrerChamps(r - l - largeur, isAvecAscenseurAuto() ? Math.max(0, b - t - hauteur) : b - t - hauteur);
					// The procedures added for event 13 run after the controls have moved.
					appelPCode(TRT_REDIMENSIONNEMENT);
				});
			}
		});
		return vue;
	}

	/**
	 * The window's view is dLargeur wider and dHauteur higher than its initial size (a window with
	 * scrollbars scrolls rather than shrinks): each control takes its share (its anchor).
	 */
	private void ancrerChamps(int dLargeur, int dHauteur)
	{
		for (FenetreInterne champ : champs.values())
		{
			if (champ instanceof ChampBase)
			{
				((ChampBase) champ).ancrer(dLargeur, dHauteur);
			}
		}
	}

	public View getCompConteneur()
	{
		return racine;
	}

	/** The view holding the window's controls. */
	public View getCompPrincipal()
	{
		return racine;
	}

	/** True while the window is open and its activity shows it. */
	public boolean estOuverteEtAffichee()
	{
		// All three must hold: the window is open, an activity is attached and its view is built.
		return ouverte && activite != null && racine != null;
	}

	/** The window's first control (in the order it made them), or null. */
	public fr.pcsoft.wdjava.ui.champs.ChampWidget getPremierChamp()
	{
		for (FenetreInterne champ : champs.values())
		{
			// Controls that are not ChampWidget are skipped.
			if (champ instanceof fr.pcsoft.wdjava.ui.champs.ChampWidget)
			{
				return (fr.pcsoft.wdjava.ui.champs.ChampWidget) champ;
			}
		}
		return null;
	}

	// ---- properties ---------------------------------------------------------------------------

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete)
		{
			case PROP_VALEURRENVOYEE:
				return valeurRenvoyee;
			case PROP_TRAITEMENT:
				// A new object is made on each read, and it writes straight into traitements, so
				// Traitement[n] += p adds p to this window.
				return new Traitements();
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet v)
	{
		if (propriete == EWDPropriete.PROP_VALEURRENVOYEE)
		{
			// Cloned, so the stored value does not follow later changes to the assigned variable.
			valeurRenvoyee = v.getClone();
			return;
		}
		super.setProp(propriete, v);
		// Once the inherited setter has updated libelle, the title of a shown window's activity
		// follows it.
		if (activite != null && propriete == EWDPropriete.PROP_TITRE)
		{
			activite.setTitle(libelle);
		}
	}

	/** ..Traitement: the procedures run on each window event (Traitement[n] += procedure). */
	private class Traitements extends WDObjet
	{
		@Override
		public WDObjet get(int numero)
		{
			return new WDObjet()
			{
				@Override
				public void opPlusEgal(WDObjet procedure)
				{
					// Stores the procedure's value and creates the list for that number on first
					// use; a procedure added twice runs twice.
					traitements.computeIfAbsent(numero, n -> new ArrayList<>()).add(procedure.getValeur());
				}
			};
		}
	}
}
