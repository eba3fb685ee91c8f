/*
 * Holds a control's description, value and event wiring, and keeps one Android view in step with
 * them. The generated subclass sets the description. terminerInitialisation then creates any
 * internal window, and construireVue makes the view and attaches the listeners switched on by the
 * activerEcouteur calls. majVue pushes position, size, state and background to the view on every
 * change. User actions come back through onClicUtilisateur, onSaisieUtilisateur and the view
 * listeners to appelPCode, which maps event numbers to the overridable methods, or to named
 * procedures found by reflection. Registered ChampListener objects hear of moves, resizes,
 * visibility changes and value changes.
 */
package fr.pcsoft.wdjava.ui.champs;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.database.hf.liaison.DataBinding;
import fr.pcsoft.wdjava.database.hf.liaison.FieldBinding;
import fr.pcsoft.wdjava.ui.FenetreInterne;
import fr.pcsoft.wdjava.ui.cadre.Border;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;
import fr.pcsoft.wdjava.ui.couleur.CouleurWL;
import fr.pcsoft.wdjava.ui.font.FontInfo;

/**
 * Base of the controls: a control has a value, makes an Android view placed at its position and
 * size in its window, and runs its events (click, modification, focus) when the user acts.
 */
public abstract class ChampBase extends FenetreInterne implements ChampWidget
{
	/** Event numbers (ExécuteTraitement). */
	public static final int TRT_MODIFICATION = 17, TRT_CLIC = 18, TRT_ENTREE = 16, TRT_SORTIE = 19;
	/** Anchor flags (setAncrageInitial): moves down, grows in height, moves right, grows in width. */
	public static final int ANCRAGE_Y = 1, ANCRAGE_HAUTEUR = 2, ANCRAGE_X = 4, ANCRAGE_LARGEUR = 8;

	protected View vue;
	/**
	 * This class never replaces the field: setValeur and onSaisieUtilisateur change the object
	 * through its own setValeur, so the object getValeur returns stays the control's value.
	 */
	protected WDObjet valeur = new WDChaineU();
	protected Border cadreExterieur;
	/**
	 * These must be switched on before construireVue, which reads them once to attach the view's
	 * listeners.
	 */
	protected boolean ecouteClic, ecouteModification, ecouteFocus, ecouteDoubleTape;
	/** Set while the view is updated from the value, so the update is not taken for a user input. */
	protected boolean majEnCours;
	private DataBinding liaison;
	/** The internal window the control is made of (getFIClassName), null for the other controls. */
	protected WDFenetreInterne fenetreInterne;
	/** The background colour the description gave; null when it gave none. */
	protected Integer couleurFondDefinie;
	private final List<ChampListener> ecouteursChamp = new ArrayList<>();
	/** The procedures (by name) the generated code gives for the control's events (setCallbackPCode...), by event number. */
	protected final Map<Integer, String> procedures = new HashMap<>();
	/** Position, size and visibility last shown on the view (told to the listeners when they change). */
	private int xVue, yVue, largeurVue = -1, hauteurVue = -1;
	private boolean visibleVue = true, libere;
	private boolean modifie;
	private int ancrage;
	/**
	 * Shares in thousandths, in the order width, height, x, y; 1000 means the control takes all of
	 * the container's change.
	 */
	private int[] tauxAncrage = {1000, 1000, 1000, 1000};
	/** The container's change of size the control has taken its share of (ancrer). */
	private int dLargeurAncre, dHauteurAncre;

	// ---- description ------------------------------------------------------------------------

	public void setFenetre(WDFenetre fenetre)
	{
		pere = fenetre;
	}

	/** The internal window the control is in. */
	public void setFenetreInterne(WDFenetreInterne fenetreInterne)
	{
		pere = fenetreInterne;
	}

	public void setValeurInitiale(String valeurInitiale)
	{
		valeur.setValeur(valeurInitiale);
	}

	/** The item of a data file the control shows (FichierVersEcran, EcranVersFichier). */
	public void setLiaisonFichier(String fichier, String rubrique)
	{
		liaison = new FieldBinding(fichier, rubrique);
	}

	/** The control's binding to an item of a data file, or null. */
	public DataBinding getLiaison()
	{
		return liaison;
	}

	public void setEtatInitial(int etat)
	{
		this.etat = etat;
	}

	public void setAltitude(int altitude)
	{
	}

	/**
	 * How the control follows its container's size (ANCRAGE_* flags), and the share (in thousandths)
	 * of the container's change it takes in width, height, x and y.
	 */
	public void setAncrageInitial(int ancrage, int tauxLargeur, int tauxHauteur, int tauxX, int tauxY, int options, boolean ancreAuContenu)
	{
		this.ancrage = ancrage;
		this.tauxAncrage = new int[] {tauxLargeur, tauxHauteur, tauxX, tauxY};
		// Resetting the applied change makes the next ancrer apply the container's whole change
		// from its initial size again.
		dLargeurAncre = dHauteurAncre = 0;
	}

	/**
	 * The container is dLargeur wider and dHauteur higher than its initial size: the control moves
	 * and grows by its share of the change since the last call.
	 */
	public void ancrer(int dLargeur, int dHauteur)
	{
		// Example with ANCRAGE_LARGEUR and share 500: ancrer(100, 0) adds 50 to the width, then
		// ancrer(160, 0) adds 80 - 50 = 30, a total of 80, half of 160.
		largeur += partAncrage(ANCRAGE_LARGEUR, 0, dLargeur, dLargeurAncre);
		hauteur += partAncrage(ANCRAGE_HAUTEUR, 1, dHauteur, dHauteurAncre);
		x += partAncrage(ANCRAGE_X, 2, dLargeur, dLargeurAncre);
		y += partAncrage(ANCRAGE_Y, 3, dHauteur, dHauteurAncre);
		// Updated only after all four parts, because width and x both read the previous horizontal
		// change, and height and y the vertical one.
		dLargeurAncre = dLargeur;
		dHauteurAncre = dHauteur;
		majVue();
	}

	private int partAncrage(int drapeau, int taux, int d, int dAvant)
	{
		// Each term is divided separately, so over several calls the sum telescopes to the last d
		// * share / 1000 with no build-up of rounding. For example, with share 333, a change of 3
		// adds 0, then a change of 6 adds 1 - 0 = 1, equal to 6 * 333 / 1000.
		return (ancrage & drapeau) == 0 ? 0 : d * tauxAncrage[taux] / 1000 - dAvant * tauxAncrage[taux] / 1000;
	}

	public void setNavigable(boolean navigable)
	{
	}

	public void setNumTab(int numero)
	{
	}

	public void setLettreAppel(int lettre)
	{
	}

	public void setPlan(int plan)
	{
	}

	public void setTauxParallaxe(int tauxX, int tauxY, boolean actif)
	{
	}

	public void setPresenceLibelle(boolean presence)
	{
	}

	public void setParamAnimationChamp(int evenement, int animation, int duree)
	{
	}

	// Settings of the inner frame, the scrolling and the required input that several controls take and nothing reads.

	public void setCadreInterne(Border cadre)
	{
	}

	public void setModeAscenseur(int horizontal, int vertical)
	{
	}

	public void setParamSaisieObligatoire(boolean obligatoire)
	{
	}

	public void setParamErreurSaisieObligatoire(String message, boolean option1, boolean option2, boolean option3)
	{
	}

	public void setParamIndicationSaisieObligatoire(boolean option1, boolean option2, boolean option3)
	{
	}

	public void setStyleChampErreurSaisieObligatoire(Border cadre, Object image, int couleur, int couleurFond)
	{
	}

	public void setStyleLibelleErreurSaisieObligatoire(int couleur, FontInfo police)
	{
	}

	public void setStylePictoErreurSaisieObligatoire(int picto, int taille)
	{
	}

	public void setStyleChampIndicationSaisieObligatoire(Border cadre, Object image, int couleur, int couleurFond)
	{
	}

	public void setStyleLibelleIndicationSaisieObligatoire(int couleur, FontInfo police)
	{
	}

	public void setStylePictoIndicationSaisieObligatoire(int picto, int taille)
	{
	}

	/** The caption's style: text colour, font, and three layout options. */
	public void setStyleLibelle(int couleurTexte, FontInfo police, int option1, int option2, int option3)
	{
		// The caption colour and font go into the inherited couleur and police fields; the layout
		// options are not stored.
		this.couleur = couleurTexte;
		this.police = police;
	}

	/** The caption's style: text colour, background colour, font, and four layout options. */
	public void setStyleLibelle(int couleurTexte, int couleurFondLibelle, FontInfo police, int option1, int option2, int option3, int option4)
	{
		// The caption's own background colour and fourth option are dropped; the rest is handled
		// as in the shorter form.
		setStyleLibelle(couleurTexte, police, option1, option2, option3);
	}

	public void setCadreExterieur(Border cadre, int margeGauche, int margeHaut, int margeDroite, int margeBas)
	{
		// The margins are not kept; both forms apply the frame the same way.
		appliquerCadreExterieur(cadre);
	}

	public void setCadreExterieur(Border cadre)
	{
		appliquerCadreExterieur(cadre);
	}

	/** The control's frame; an opaque background it draws becomes the control's background colour. */
	protected void appliquerCadreExterieur(Border cadre)
	{
		cadreExterieur = cadre;
		// Only a fully opaque background (alpha 0xFF) becomes the control's colour; a partly
		// transparent or transparent frame leaves couleurFond as it was.
		if (cadre != null && (cadre.getCouleurFond() >>> 24) == 0xFF)
		{
			int argb = cadre.getCouleurFond();
			// The shifts bring red, green and blue into the low byte for CouleurWL.rvb: for
			// 0xFF336699 the low bytes are 0x33, 0x66 and 0x99.
			couleurFond = CouleurWL.rvb(argb >> 16, argb >> 8, argb);
		}
		majVue();
	}

	@Override
	public void setCouleurFond(int couleur)
	{
		// The requested colour is kept even when it is transparent, while couleurFond holds what
		// is actually shown.
		couleurFondDefinie = couleur;
		if (couleur == CouleurWL.TRANSPARENT)
		{
			appliquerCouleurFondTransparent();
		}
		else
		{
			appliquerCouleurFond(couleur);
		}
	}

	/** Shows the background colour on the view. */
	protected void appliquerCouleurFond(int couleur)
	{
		couleurFond = couleur;
		majVue();
	}

	/** A transparent background. */
	protected void appliquerCouleurFondTransparent()
	{
		// DEFAUT stops majVue from painting a colour. The background is removed here only when no
		// visible frame would take its place.
		couleurFond = CouleurWL.DEFAUT;
		if (vue != null && (cadreExterieur == null || cadreExterieur.isTransparent()))
		{
			vue.setBackground(null);
		}
		majVue();
	}

	/**
	 * The class (in the project's package) of the internal window the control is made of, as the
	 * image editor is; null for the controls that are not.
	 */
	public String getFIClassName()
	{
		return null;
	}

	/** The description is complete: a control made of an internal window creates it. */
	@Override
	public void terminerInitialisation()
	{
		super.terminerInitialisation();
		String classe = getFIClassName();
		// The null check keeps a second call from creating the internal window again.
		if (classe != null && fenetreInterne == null)
		{
			fenetreInterne = WDFenetreInterne.creer(classe, this);
		}
	}

	/** The internal window the control is made of, null for the other controls. */
	public WDFenetreInterne getFenetreInterne()
	{
		return fenetreInterne;
	}

	public void setRectCompPrincipal(int x, int y, int largeur, int hauteur)
	{
	}

	/** True once the control's window is open. */
	public boolean isFenetreCree()
	{
		WDFenetre f = getFenetreMere();
		return f != null && f.isOuverte();
	}

	/** Shows the control again as it is now. */
	public void repeindreChamp()
	{
		majVue();
	}

	/** The controls are laid out once: no layout change is ever in progress. */
	public boolean isChangementAgencementEnCours()
	{
		return false;
	}

	/** The control's own handling of the event of this number; null when it has none. */
	protected WDObjet executerTraitement(int numero)
	{
		return null;
	}

	// ---- events the generated code overrides ------------------------------------------------

	/** The window opens: what the control loads before any control's initialisation runs (its internal window). */
	public void charger()
	{
		if (fenetreInterne != null)
		{
			fenetreInterne.charger();
		}
	}

	/** The window closes: what the control loaded is closed with it. */
	public void decharger()
	{
		// isReleased reads this flag; this class never clears it.
		libere = true;
		if (fenetreInterne != null)
		{
			fenetreInterne.liberer();
		}
	}

	/** Initialisation of the control, when its window opens. */
	public void init()
	{
	}

	/** Adds the control's sub-objects: options, cells, lists, row controls (overridden by the generated class). */
	public void initialiserSousObjets()
	{
	}

	public void clicSurBoutonGauche()
	{
	}

	public void modification()
	{
	}

	public void entreeChamp()
	{
	}

	public void sortieChamp()
	{
	}

	/** A double tap on the control (overridden by the generated class). */
	public void doubleClicSurBoutonGauche()
	{
	}

	public void activerEcouteurDoubleTape()
	{
		ecouteDoubleTape = true;
	}

	public void activerEcouteurClic()
	{
		ecouteClic = true;
	}

	public void activerEcouteurModification()
	{
		ecouteModification = true;
	}

	public void activerEcouteurFocus()
	{
		ecouteFocus = true;
	}

	@Override
	public boolean appelPCode(int numero)
	{
		switch (numero)
		{
			case TRT_MODIFICATION:
				// Each known number runs its overridable method through executerEvenement; any
				// other number returns false, so the caller knows it was not handled.
				executerEvenement(numero, "modification", this::modification);
				return true;
			case TRT_CLIC:
				executerEvenement(numero, "clic", this::clicSurBoutonGauche);
				return true;
			case TRT_ENTREE:
				executerEvenement(numero, "entrée", this::entreeChamp);
				return true;
			case TRT_SORTIE:
				executerEvenement(numero, "sortie", this::sortieChamp);
				return true;
			default:
				return false;
		}
	}

	/**
	 * Runs the control's procedure given for the event of this number (setCallbackPCode...) with
	 * its parameters in the control's call frame; what it returns, or null when none is given or the
	 * control has no procedure of that name.
	 */
	public WDObjet appelPCode(int numero, WDObjet... parametres)
	{
		String procedure = procedures.get(numero);
		if (procedure == null)
		{
			return null;
		}
		// The procedure must be a public method of the runtime class taking exactly one WDObjet
		// per parameter: two parameters look up name(WDObjet, WDObjet).
		Class<?>[] types = new Class<?>[parametres.length];
		java.util.Arrays.fill(types, WDObjet.class);
		java.lang.reflect.Method m;
		try
		{
			m = getClass().getMethod(procedure, types);
			m.setAccessible(true);
		}
		catch (NoSuchMethodException e)
		{
			return null;
		}
		// A one-element array lets the lambda hand its result out, since a lambda cannot assign a
		// local variable.
		WDObjet[] resultat = new WDObjet[1];
		executerEvenement("traitement " + numero, () -> {
			try
			{
				resultat[0] = (WDObjet) m.invoke(this, (Object[]) parametres);
			}
			catch (java.lang.reflect.InvocationTargetException e)
			{
				// The procedure's own exception is rethrown unwrapped, so callers see what it
				// threw rather than the reflection wrapper; a checked one is wrapped in
				// IllegalStateException.
				if (e.getCause() instanceof RuntimeException)
				{
					throw (RuntimeException) e.getCause();
				}
				if (e.getCause() instanceof Error)
				{
					throw (Error) e.getCause();
				}
				throw new IllegalStateException(e.getCause());
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
		});
		return resultat[0];
	}

	/** The user chose the row (from 1) of a list control. */
	public void selectionUtilisateur(int ligne)
	{
		// List controls override this; on any other control a selection is an error carrying the
		// control's name.
		throw new UnsupportedOperationException(nom + " n'a pas de lignes à choisir");
	}

	/** The user swept the row (from 1) of a list control to the left or to the right. */
	public void balayageUtilisateur(int ligne, boolean versLaGauche)
	{
		throw new UnsupportedOperationException(nom + " n'a pas de lignes à balayer");
	}

	/** The user clicked the control. */
	public void onClicUtilisateur()
	{
		// A click is dropped in any state other than ACTIF.
		if (etat == ACTIF)
		{
			appelPCode(TRT_CLIC);
		}
	}

	// ---- the view -----------------------------------------------------------------------------

	/** Makes the control's view: the view of the internal window it is made of, when it is. */
	protected View creerVue(Context context)
	{
		// Always a FrameLayout here, left empty when there is no internal window.
		FrameLayout cadre = new FrameLayout(context);
		if (fenetreInterne != null)
		{
			cadre.addView(fenetreInterne.creerVue(context));
		}
		return cadre;
	}

	/** The control's view in its parent, at its position and size. */
	public View construireVue(Context context)
	{
		// Each call replaces the view, and listeners are attached only to the new one.
		vue = creerVue(context);
		if (ecouteClic)
		{
			vue.setOnClickListener(v -> onClicUtilisateur());
		}
		if (ecouteFocus)
		{
			// Gaining focus runs the entry event; losing it runs the exit event.
			vue.setOnFocusChangeListener((v, focus) -> appelPCode(focus ? TRT_ENTREE : TRT_SORTIE));
		}
		if (ecouteDoubleTape)
		{
			GestureDetector detecteur = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
			{
				@Override
				public boolean onDoubleTap(MotionEvent e)
				{
					executerEvenement("double clic", ChampBase.this::doubleClicSurBoutonGauche);
					return true;
				}
			});
			// The touch listener returns the detector's answer, so a touch the detector consumes
			// is not passed on to the view's own handling.
			vue.setOnTouchListener((v, e) -> detecteur.onTouchEvent(e));
		}
		// The state is applied now, so the view is already placed and sized when it is returned.
		majVue();
		return vue;
	}

	public View getCompPrincipal()
	{
		return vue;
	}

	/** The control leaves its view as it is: a later change of the control no longer shows on it. */
	public void detacherVue()
	{
		// Only the reference is dropped: majVue then returns early, and the view keeps its last
		// layout and listeners.
		vue = null;
	}

	@Override
	public void prendreFocus()
	{
		if (vue != null)
		{
			vue.requestFocus();
		}
	}

	@Override
	protected void majVue()
	{
		// Without a view (before construireVue or after detacherVue), nothing is shown and
		// listeners are not told, so the last-shown values stay as they were.
		if (vue == null)
		{
			return;
		}
		// The flag brackets the update, so an input callback set off by majContenu is ignored by
		// onSaisieUtilisateur; finally clears it even if the update throws.
		majEnCours = true;
		try
		{
			ViewGroup.LayoutParams lp = vue.getLayoutParams();
			// Existing FrameLayout params are reused; any other kind is replaced, because the view
			// is placed by leftMargin and topMargin.
			FrameLayout.LayoutParams p = lp instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) lp : new FrameLayout.LayoutParams(largeur, hauteur);
			p.width = largeur;
			p.height = hauteur;
			p.leftMargin = x;
			p.topMargin = y;
			vue.setLayoutParams(p);
			// GONE rather than INVISIBLE, so a hidden control takes no space.
			vue.setVisibility(visible ? View.VISIBLE : View.GONE);
			// Only GRISE disables the view; other states leave it enabled.
			vue.setEnabled(etat != GRISE);
			// opacite is a percentage: 50 gives an alpha of 0.5.
			vue.setAlpha(opacite / 100f);
			// A visible frame takes priority over the plain colour; with neither, the view's
			// background is left as it was.
			if (cadreExterieur != null && !cadreExterieur.isTransparent())
			{
				vue.setBackground(cadreExterieur.toDrawable());
			}
			else if (couleurFond != CouleurWL.DEFAUT)
			{
				vue.setBackgroundColor(CouleurWL.versArgb(couleurFond, 0));
			}
			majContenu();
		}
		finally
		{
			majEnCours = false;
		}
		// The list is copied so a listener can add or remove listeners while being told. Every
		// listener is compared with the same last-shown values, which are updated only after the
		// loop.
		for (ChampListener e : new ArrayList<>(ecouteursChamp))
		{
			if (x != xVue || y != yVue)
			{
				e.onPositionChanged(this, x, y, 0);
			}
			if (largeur != largeurVue || hauteur != hauteurVue)
			{
				e.onSizeChanged(this, largeur, hauteur, 0);
			}
			if (visible != visibleVue)
			{
				e.onVisibilityChanged(this, visible);
			}
		}
		// Updated even when there is no listener, so a listener added later hears only of changes
		// made after that.
		xVue = x;
		yVue = y;
		largeurVue = largeur;
		hauteurVue = hauteur;
		visibleVue = visible;
	}

	@Override
	public void addChampListener(ChampListener ecouteur)
	{
		ecouteursChamp.add(ecouteur);
	}

	@Override
	public void removeChampLister(ChampListener ecouteur)
	{
		ecouteursChamp.remove(ecouteur);
	}

	@Override
	public boolean isReleased()
	{
		return libere;
	}

	@Override
	public boolean isVisibleExt()
	{
		// Visible on screen only if this control and every parent up the pere chain are visible.
		for (FenetreInterne e = this; e != null; e = e.getPere())
		{
			if (!e.isVisible())
			{
				return false;
			}
		}
		return true;
	}

	/** Shows the control's value and caption on its view. */
	protected void majContenu()
	{
	}

	// ---- value --------------------------------------------------------------------------------

	@Override
	public WDObjet getValeur()
	{
		return valeur;
	}

	@Override
	public String getString()
	{
		return valeur.getString();
	}

	@Override
	public void setValeur(WDObjet v)
	{
		// Listeners hear of every setValeur, even one that stores the same value, and only after
		// the view has been updated.
		valeur.setValeur(v);
		majVue();
		for (ChampListener e : new ArrayList<>(ecouteursChamp))
		{
			e.onModification(this);
		}
	}

	/** True when the user changed the value since the last setModifie(false) (..Modifié). */
	public WDBooleen getModifie()
	{
		// A new WDBooleen on each call, a snapshot of the flag at that moment.
		return new WDBooleen(modifie);
	}

	public void setModifie(boolean modifie)
	{
		this.modifie = modifie;
	}

	/** The user changed the value on the view. */
	protected void onSaisieUtilisateur(String texte)
	{
		// Changes made by majVue are not user input: they neither mark the control modified nor
		// run its event.
		if (majEnCours)
		{
			return;
		}
		modifie = true;
		valeur.setValeur(texte);
		// A control inside a list row tells the list before its own modification event runs.
		if (pere instanceof ListField)
		{
			((ListField) pere).onSaisieLigne(this);
		}
		if (ecouteModification)
		{
			appelPCode(TRT_MODIFICATION);
		}
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete)
		{
			case PROP_VALEUR:
				return valeur;
			case PROP_VIDE:
				// Empty means the value's text is empty.
				return new WDBooleen(valeur.getString().isEmpty());
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet v)
	{
		if (propriete == EWDPropriete.PROP_VALEUR)
		{
			// Setting the value goes through setValeur, so the view and the listeners follow.
			setValeur(v);
			return;
		}
		super.setProp(propriete, v);
	}
}
