/*
 * Rows are held as arrays with one value object per column, and a snapshot of them backs an
 * Android adapter. The row controls do not copy values: lierValeurs points each control's value at
 * the cell object of the row being bound. Building or refreshing a row's view binds the controls
 * to that row for a moment, then binds them back to the current row. vuesLignes links each row
 * array to its view, and the arrays are matched by identity, so a row keeps its view across sorts
 * and deletions. The columns and row controls must be declared, and terminerInitialisation called,
 * before rows are added, because new rows copy the defaults it sets.
 */
package fr.pcsoft.wdjava.ui.champs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDObjetProxy;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.FenetreInterne;
import fr.pcsoft.wdjava.ui.animation.ListItemAnimator;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.couleur.CouleurWL;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the list controls (looper, table): rows of values, one per column, shown in an Android
 * list view whose rows are built from the row's controls. The row controls are bound to the
 * current row: reading or assigning one reads or writes that row's value. Selecting a row, leaving
 * an edited row, sweeping a row (its swipe panel, an internal window, opens over it), pulling the
 * list down and scrolling to its end run the control's events.
 */
public abstract class ListField extends ChampBase implements ChampConteneur
{
	/** Event number of the row selection (ExécuteTraitement). */
	public static final int TRT_SELECTION = 33;
	/**
	 * How far, in MotionEvent pixels, a finger must travel for a sweep (VueLigne) or a pull
	 * (GesteTirer) to count.
	 */
	private static final int SEUIL_GESTE = 100;

	/** A column of the rows: the control and property showing it (none: a value only the code reads), and its value in a new row. */
	protected static final class Rubrique
	{
		final String nom;
		final ChampBase champ;
		final EWDPropriete propriete;
		/**
		 * Stays an empty string until terminerInitialisation sets it. ajouterLigne copies it into
		 * the cells that get no value, and lierValeurs applies it to non-value properties when no
		 * row is current.
		 */
		WDObjet defaut = new WDChaineU();
		/** The control's own value, bound when no row is current. */
		WDObjet valeurLibre;

		Rubrique(String nom, ChampBase champ, EWDPropriete propriete)
		{
			this.nom = nom;
			this.champ = champ;
			this.propriete = propriete;
		}
	}

	/**
	 * A column's position in this list is index k into every row array, so the order of the
	 * ajouterRubrique calls fixes the layout of the rows.
	 */
	protected final List<Rubrique> rubriques = new ArrayList<>();
	/**
	 * Each row view builds these controls' views in this order, and a FrameLayout draws the later
	 * children on top.
	 */
	protected final List<ChampBase> champsLigne = new ArrayList<>();
	/**
	 * Rows are matched by identity everywhere (==, indexOf on arrays, IdentityHashMap), so the
	 * same array stays the key of a row through sorts.
	 */
	private final List<WDObjet[]> lignes = new ArrayList<>();
	/**
	 * A copy of lignes taken at the last rafraichir, which the adapter reads. It keeps the
	 * adapter's count fixed until notifyDataSetChanged, so a deleted row is still in it while its
	 * fold-up animation runs.
	 */
	private List<WDObjet[]> lignesAffichees = new ArrayList<>();
	private final Map<WDObjet[], VueLigne> vuesLignes = new IdentityHashMap<>();
	/**
	 * 0-based index into lignes, or -1. supprimerLigne and trier adjust it so that it keeps naming
	 * the same array.
	 */
	private int courante = -1;
	/**
	 * A row can be current (touched or swept) without being selected. getValeur then returns -1,
	 * and the row gets no selection background.
	 */
	private boolean selectionAffichee;
	/**
	 * Set by onSaisieLigne and cleared by quitterLigne, which runs the row-exit event, or by a
	 * deletion, which runs no event.
	 */
	private boolean ligneModifiee;
	/**
	 * largeurLigne stays 0 until setTailleLigne. hauteurLigne keeps 40 when setTailleLigne is
	 * given a height of 0 or less.
	 */
	protected int largeurLigne, hauteurLigne = 40;
	private int nbColonnesAffichees = 1;
	private boolean ecouteSelection;
	private boolean tirerPourRafraichir;
	private boolean chargementSupplementaire;
	/**
	 * The adapter total at which load-more last ran, so it runs once per total. supprimerTout
	 * resets it to -1.
	 */
	private int totalCharge = -1;
	/**
	 * An empty name means that side has no panel.
	 */
	private String panneauGauche = "", panneauDroite = "";
	/**
	 * Set together with ligneBalayee in balayageUtilisateur and cleared together with it in
	 * fermerPanneau.
	 */
	private WDFenetreInterne panneau;
	private WDObjet[] ligneBalayee;
	private int couleurFondSelection = CouleurWL.DEFAUT;
	/**
	 * Both stay null until creerVue, and until then rafraichir does nothing.
	 */
	private AbsListView liste;
	private Adaptateur adaptateur;

	// ---- description ----------------------------------------------------------------------

	/** A column shown by a property of a row control (null: no control). */
	protected int ajouterRubrique(String nom, ChampBase champ, EWDPropriete propriete)
	{
		// A null property means the column is the control's value. The result is the 0-based
		// column index that getValeurCourante, trier and chercher take.
		rubriques.add(new Rubrique(nom, champ, propriete == null ? EWDPropriete.PROP_VALEUR : propriete));
		return rubriques.size() - 1;
	}

	/** The description is complete: each column takes its control's initial value as its value in a new row. */
	@Override
	public void terminerInitialisation()
	{
		for (Rubrique r : rubriques)
		{
			if (r.champ != null)
			{
				// The control's own value object itself, not a copy, so that lierValeurs can give
				// it back whenever no row is current.
				r.valeurLibre = r.champ.valeur;
				// A clone, so that later changes to the control's value do not change the rows
				// added afterwards.
				r.defaut = r.propriete == EWDPropriete.PROP_VALEUR ? r.champ.valeur.getClone() : r.champ.getProp(r.propriete).getClone();
			}
		}
		super.terminerInitialisation();
	}

	/** A control shown in each row. */
	protected void ajouterChampLigne(ChampBase champ)
	{
		champ.setPere(this);
		champsLigne.add(champ);
	}

	/** Whether a column shows this property of the control. */
	protected boolean isLie(ChampBase champ, EWDPropriete propriete)
	{
		for (Rubrique r : rubriques)
		{
			// Both must match: one control can show several columns through different properties.
			if (r.champ == champ && r.propriete == propriete)
			{
				return true;
			}
		}
		return false;
	}

	/** Size of a row, and how many rows are shown side by side (1 for a simple list). */
	protected void setTailleLigne(int largeur, int hauteur, int nbColonnes)
	{
		largeurLigne = largeur;
		hauteurLigne = hauteur > 0 ? hauteur : hauteurLigne;
		// A count of 0 or less becomes 1. More than 1 makes creerVue build a GridView with that
		// many columns.
		nbColonnesAffichees = Math.max(1, nbColonnes);
	}

	protected void setCouleurFondSelection(int couleur)
	{
		couleurFondSelection = couleur;
	}

	public void activerEcouteurSelection()
	{
		ecouteSelection = true;
	}

	public void setPullToRefresh(String image, int option)
	{
		// Until this is called, GesteTirer.onTouch returns false at once.
		tirerPourRafraichir = true;
	}

	public void setChargementElementSupplementaire(String image, int option)
	{
		// Turns on the end-of-list check in the scroll listener set by creerVue.
		chargementSupplementaire = true;
	}

	/** The internal windows shown when a row is swept to the right (left panel) or to the left (right panel). */
	protected void setPanneauxBalayage(String gauche, String droite)
	{
		// Null becomes "", which balayageUtilisateur's isEmpty check reads as no panel.
		panneauGauche = gauche == null ? "" : gauche;
		panneauDroite = droite == null ? "" : droite;
	}

	// Settings of the tables and loopers that nothing reads.

	public void setModeSelection(int mode)
	{
	}

	public void setSaisieEnCascade(boolean cascade)
	{
	}

	public void setEnregistrementSortieLigne(boolean enregistrement)
	{
	}

	public void setBtnEnrouleDeroule(boolean bouton)
	{
	}

	public void setStyleSeparateurVerticaux(boolean visible, int couleur)
	{
	}

	public void setStyleSeparateurHorizontaux(int style, int couleur)
	{
	}

	public void setDessinerLigneVide(boolean dessiner)
	{
	}

	public void setImagePlusMoins(String image)
	{
	}

	// ---- events the generated code overrides ------------------------------------------------

	public void selectionLigne()
	{
	}

	public void sortieSaisieLigne()
	{
	}

	public WDObjet raffraichissementPTR()
	{
		return new WDChaineU();
	}

	public WDObjet chargementElementSupp()
	{
		return new WDChaineU();
	}

	@Override
	public boolean appelPCode(int numero)
	{
		// The rows are shown again after the event, since its code may have changed rows or
		// values. Other event numbers go to ChampBase.
		if (numero == TRT_SELECTION)
		{
			executerEvenement(numero, "sélection de ligne", this::selectionLigne);
			rafraichir();
			return true;
		}
		return super.appelPCode(numero);
	}

	// ---- rows -----------------------------------------------------------------------------

	public int getNbLignes()
	{
		return lignes.size();
	}

	/** Adds a row of these values (a missing one takes its column's initial value); its number from 1. */
	public int ajouterLigne(Object... valeurs)
	{
		// One cell per declared column, whatever the number of values given.
		WDObjet[] ligne = new WDObjet[rubriques.size()];
		for (int k = 0; k < ligne.length; k++)
		{
			// A null array, a missing value or a null entry takes the column's default. With three
			// columns, ajouterLigne("a") fills column 0 with "a" and columns 1 and 2 with copies
			// of their defaults.
			Object v = valeurs != null && k < valeurs.length ? valeurs[k] : null;
			// Each cell is a copy, so assigning it later never changes the caller's object or the
			// column's default.
			ligne[k] = copie(v == null ? rubriques.get(k).defaut : WDObjet.versWDObjet(v));
		}
		lignes.add(ligne);
		rafraichir();
		// The row is appended, so its 1-based number is the new size.
		return lignes.size();
	}

	private static WDObjet copie(WDObjet v)
	{
		// Clones the object that getValeur gives for v. When getClone returns null, the copy is a
		// string of its text, so the result is never null.
		WDObjet valeur = v.getValeur();
		WDObjet c = valeur.getClone();
		return c != null ? c : new WDChaineU(valeur.getString());
	}

	/** Shows the rows again, from this row (from 1) (ListeAffiche). */
	public void listeAffiche(int ligne)
	{
		rafraichir();
		// The refresh comes first, so the scroll position is counted in the new rows.
		getPosition(ligne);
	}

	/** The row (from 1) is the first one shown (ListePosition). */
	public void getPosition(int ligne)
	{
		// Does nothing before the view exists or for numbers below 1. A number past the end is
		// passed on to setSelection.
		if (liste != null && ligne >= 1)
		{
			liste.setSelection(ligne - 1);
		}
	}

	/** Deletes the row (from 1); the rows after it move up. */
	public void supprimerLigne(int ligne)
	{
		// verifierLigne reports a number outside 1..count through WDErreurManager.
		int i = verifierLigne(ligne);
		WDObjet[] supprimee = lignes.remove(i);
		// When the swept row is deleted, its panel is closed first.
		if (supprimee == ligneBalayee)
		{
			fermerPanneau();
		}
		// Deleting the current row leaves no current row, and the controls get their own values
		// back. Deleting a row above it shifts the index: with row 5 current (index 4), deleting
		// row 2 makes courante 3, which still names the same row, now row 4.
		if (courante == i)
		{
			lier(-1);
			selectionAffichee = false;
		}
		else if (courante > i)
		{
			courante--;
		}
		// A pending edit is dropped without running the row-exit event.
		ligneModifiee = false;
		// animerSuppression refreshes the list, either after the fold-up or at once.
		animerSuppression(supprimee);
	}

	public void supprimerTout()
	{
		fermerPanneau();
		lignes.clear();
		lier(-1);
		selectionAffichee = false;
		ligneModifiee = false;
		// Lets load-more run again when the list is refilled and scrolled to its end.
		totalCharge = -1;
		rafraichir();
	}

	/** The current row, from 1 (-1 for none). */
	public int getLigneCourante()
	{
		return courante + 1 > 0 ? courante + 1 : -1;
	}

	/** Makes the row (from 1) the current and selected one, with no event. */
	public void selectionner(int ligne)
	{
		// Unlike selectionUtilisateur, this ignores the control's state and runs neither the
		// row-exit event nor the selection event.
		lier(verifierLigne(ligne));
		selectionAffichee = true;
		rafraichir();
	}

	/** No row is selected any more. */
	public void deselectionner()
	{
		lier(-1);
		selectionAffichee = false;
		rafraichir();
	}

	private int verifierLigne(int ligne)
	{
		if (ligne < 1 || ligne > lignes.size())
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("VALEUR_VALIDE_CHAMP_2", String.valueOf(ligne), nom, "1", String.valueOf(lignes.size())));
		}
		return ligne - 1;
	}

	public int indiceRubrique(String nomRubrique)
	{
		for (int k = 0; k < rubriques.size(); k++)
		{
			// Names are compared ignoring case, and the first matching column wins. An unknown
			// name gives -1.
			if (rubriques.get(k).nom.equalsIgnoreCase(nomRubrique))
			{
				return k;
			}
		}
		return -1;
	}

	/** The value of column k in the current row (the control's own value when no row is current). */
	public WDObjet getValeurCourante(int k)
	{
		// Returns the stored object itself, not a copy, so setValeur on it changes the row. With
		// no current row, a column that was never given its own value falls back to its default.
		return courante >= 0 ? lignes.get(courante)[k] : rubriques.get(k).valeurLibre != null ? rubriques.get(k).valeurLibre : rubriques.get(k).defaut;
	}

	/** Assigns column k of the current row and shows it. */
	public void setValeurCourante(int k, WDObjet valeur)
	{
		// With no row current and no own value, a copy of the default becomes the own value.
		// Otherwise the assignment would write into the default that new rows copy.
		if (courante < 0 && rubriques.get(k).valeurLibre == null)
		{
			rubriques.get(k).valeurLibre = copie(rubriques.get(k).defaut);
		}
		getValeurCourante(k).setValeur(valeur);
		if (courante >= 0)
		{
			// Only the current row's view is redrawn; values written with no row current change no
			// row.
			majLigne(lignes.get(courante));
		}
	}

	/** The first row (from 1) from depuis on whose column k equals the value (exact, or starts with it), -1 for none. */
	public int chercher(int k, WDObjet valeur, boolean exact, int depuis)
	{
		String cherche = valeur.getString();
		// depuis is 1-based, and values below 1 start at the first row.
		for (int i = Math.max(0, depuis - 1); i < lignes.size(); i++)
		{
			WDObjet v = lignes.get(i)[k];
			// The prefix test lowercases both sides, so "Du" finds "dupont". The exact test uses
			// opEgal with option 0.
			if (exact ? v.opEgal(valeur, 0) : v.getString().toLowerCase().startsWith(cherche.toLowerCase()))
			{
				return i + 1;
			}
		}
		return -1;
	}

	/** Sorts the rows on column k; the current row stays current. */
	public void trier(int k, boolean croissant)
	{
		WDObjet[] actuelle = courante >= 0 ? lignes.get(courante) : null;
		// Collections.sort is stable, so rows with equal keys keep their order. Descending order
		// swaps the operands instead of negating the result.
		Collections.sort(lignes, (a, b) -> croissant ? a[k].compare(b[k], 0) : b[k].compare(a[k], 0));
		if (actuelle != null)
		{
			// indexOf compares arrays by identity, so courante follows the same row. If row 3 of 5
			// sorts to the top, courante becomes 0.
			courante = lignes.indexOf(actuelle);
		}
		rafraichir();
	}

	/** Each row as text (its shown values), for whoever prints the screen. */
	public List<String> getTextesLignes()
	{
		List<String> textes = new ArrayList<>();
		for (int i = 0; i < lignes.size(); i++)
		{
			List<String> valeurs = new ArrayList<>();
			WDObjet[] ligne = lignes.get(i);
			for (int k = 0; k < ligne.length; k++)
			{
				Rubrique r = rubriques.get(k);
				// Only visible controls showing a column through its value appear in the text.
				if (r.champ != null && r.propriete == EWDPropriete.PROP_VALEUR && r.champ.isVisible())
				{
					String texte = r.champ instanceof WDLibelle ? ((WDLibelle) r.champ).getTexteAffiche(ligne[k]) : ligne[k].getString();
					// An image column whose text holds a control character other than a tab is
					// written as "[image]".
					valeurs.add(r.champ instanceof WDChampImage && texte.chars().anyMatch(c -> c < 0x20 && c != '\t') ? "[image]" : texte);
				}
			}
			// A selected row with values "a" and "b" gives "> a | b", and an unselected one gives
			// "  a | b", so the columns line up.
			textes.add((selectionAffichee && i == courante ? "> " : "  ") + String.join(" | ", valeurs));
		}
		return textes;
	}

	// ---- binding of the row controls --------------------------------------------------------

	/** Binds the row controls to row i (-1: to their own values) and to its views if shown. */
	private void lier(int i)
	{
		courante = i;
		// lierValeurs detaches every control's view first; the loop below reattaches this row's
		// views.
		lierValeurs(i < 0 ? null : lignes.get(i));
		VueLigne vl = i < 0 ? null : vuesLignes.get(lignes.get(i));
		for (ChampBase c : champsLigne)
		{
			// A row with no built view (off screen) leaves the controls with no view.
			c.vue = vl == null ? null : vl.vues.get(c);
		}
	}

	private void lierValeurs(WDObjet[] ligne)
	{
		for (ChampBase c : champsLigne)
		{
			// Views are detached before the values change. lier or majLigne reattaches the views
			// of the row actually bound.
			c.vue = null;
		}
		for (int k = 0; k < rubriques.size(); k++)
		{
			Rubrique r = rubriques.get(k);
			if (r.champ == null)
			{
				continue;
			}
			WDObjet v = ligne == null ? null : ligne[k];
			if (r.propriete == EWDPropriete.PROP_VALEUR)
			{
				// The control's value becomes the row's cell object itself, so reading or
				// assigning the control reads or writes that row.
				r.champ.valeur = v == null ? r.valeurLibre : v;
			}
			else
			{
				// Other properties are set from the cell, not shared with it. With no row bound
				// they take the column's default.
				r.champ.setProp(r.propriete, v == null ? r.defaut : v);
			}
		}
	}

	/** The user typed in a row control. */
	void onSaisieLigne(ChampBase champ)
	{
		// Typing while no row is current marks nothing.
		if (courante >= 0)
		{
			ligneModifiee = true;
		}
	}

	// ---- what the user does ------------------------------------------------------------------

	/** The user chose the row (from 1): the edited row is left, the row is selected and its event runs. */
	@Override
	public void selectionUtilisateur(int ligne)
	{
		int i = verifierLigne(ligne);
		// The row number is checked even when the control is not active.
		if (etat != ACTIF)
		{
			return;
		}
		// The row-exit event runs while the edited row is still bound, so it reads that row's
		// values.
		quitterLigne(i);
		lier(i);
		selectionAffichee = true;
		rafraichir();
		// The selection event runs only after activerEcouteurSelection.
		if (ecouteSelection)
		{
			appelPCode(TRT_SELECTION);
		}
	}

	/** Leaving the current row for row i: its row-exit event runs if it was edited. */
	private void quitterLigne(int i)
	{
		// Choosing the same row again does not leave it. The flag is cleared before the event, so
		// the event runs once even if it leads back here.
		if (ligneModifiee && courante >= 0 && courante != i)
		{
			ligneModifiee = false;
			executerEvenement("sortie de ligne", this::sortieSaisieLigne);
		}
	}

	/** The user swept the row (from 1): the panel of that side opens over it, the row being current. */
	@Override
	public void balayageUtilisateur(int ligne, boolean versLaGauche)
	{
		int i = verifierLigne(ligne);
		// Sweeping to the left opens the right panel, and sweeping to the right opens the left
		// one.
		String nomPanneau = versLaGauche ? panneauDroite : panneauGauche;
		if (nomPanneau.isEmpty())
		{
			return;
		}
		// Only one panel is open at a time: any open one is closed before the new row is bound.
		fermerPanneau();
		quitterLigne(i);
		lier(i);
		WDFenetreInterne p = (WDFenetreInterne) AppContext.getInstance().getProjet().getElementProjet(nomPanneau);
		if (p == null)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("ELEMENT_INCONNU", nomPanneau));
		}
		panneau = p;
		ligneBalayee = lignes.get(i);
		p.setPere(this);
		// The panel receives the list and the row's 1-based number as its parameters.
		p.ouvrir(new WDObjet[]{this, new WDEntier4(ligne)});
		// The refresh lets creerVueLigne add the panel's view over the swept row.
		rafraichir();
	}

	/** Closes the swipe panel (ZoneRépétéeAnnuleBalayage). */
	public void fermerPanneau()
	{
		if (panneau != null)
		{
			// The fields are cleared before fermer, so a call back into fermerPanneau during the
			// close finds no panel open.
			WDFenetreInterne p = panneau;
			panneau = null;
			ligneBalayee = null;
			p.fermer(null);
			rafraichir();
		}
	}

	private void tirer()
	{
		// The rows are refreshed after the event so that its changes show.
		executerEvenement("rafraîchissement", this::raffraichissementPTR);
		rafraichir();
	}

	private void chargerSuite()
	{
		// No refresh is needed here, because each ajouterLigne inside the event refreshes.
		executerEvenement("chargement d'éléments supplémentaires", this::chargementElementSupp);
	}

	@Override
	public Iterable<? extends FenetreInterne> getChampsFils()
	{
		// The open panel is listed with the row controls, so name lookups reach its controls.
		List<FenetreInterne> fils = new ArrayList<>(champsLigne);
		if (panneau != null)
		{
			fils.add(panneau);
		}
		return fils;
	}

	// ---- value and properties -------------------------------------------------------------------

	/** The value of a list is the number of its selected row (-1 for none). */
	@Override
	public WDObjet getValeur()
	{
		// A row that is current but not selected still gives -1.
		return new WDEntier4(selectionAffichee ? getLigneCourante() : -1);
	}

	@Override
	public String getString()
	{
		return getValeur().getString();
	}

	@Override
	public void setValeur(WDObjet v)
	{
		// A number in range selects that row without running any event. Any other number, 0
		// included, deselects.
		int ligne = v.getInt();
		if (ligne >= 1 && ligne <= lignes.size())
		{
			selectionner(ligne);
		}
		else
		{
			deselectionner();
		}
	}

	/** The row (from 1): its columns by name. */
	@Override
	public WDObjet get(int ligne)
	{
		// Wraps the row array itself, so its Cellules write into the row.
		return new Ligne(lignes.get(verifierLigne(ligne)));
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		// The number of rows.
		if (propriete == EWDPropriete.PROP_OCCURRENCE)
		{
			return new WDEntier4(lignes.size());
		}
		return super.getProp(propriete);
	}

	/** A row of the list, whose elements are its columns. */
	private class Ligne extends WDObjet
	{
		private final WDObjet[] valeurs;

		Ligne(WDObjet[] valeurs)
		{
			this.valeurs = valeurs;
		}

		@Override
		public WDObjet get(String nomRubrique)
		{
			int k = indiceRubrique(nomRubrique);
			if (k < 0)
			{
				WDErreurManager.raiseError(Messages.getErrorMessage("ELEMENT_INCONNU", nomRubrique));
			}
			// Each lookup makes a new Cellule bound to the array and column, so it always reads
			// the cell's present object.
			return new Cellule(valeurs, k);
		}

		@Override
		public String getString()
		{
			// A row's text is its first column's text, or "" when there are no columns.
			return valeurs.length > 0 ? valeurs[0].getString() : "";
		}
	}

	/** One value of a row: assigning it shows it. */
	private class Cellule extends WDObjetProxy
	{
		private final WDObjet[] valeurs;
		private final int colonne;

		Cellule(WDObjet[] valeurs, int colonne)
		{
			this.valeurs = valeurs;
			this.colonne = colonne;
		}

		@Override
		public WDObjet getRefProxy()
		{
			return valeurs[colonne];
		}

		@Override
		public boolean isNumerique()
		{
			return valeurs[colonne].isNumerique();
		}

		@Override
		public void setValeur(WDObjet v)
		{
			// The cell object is changed in place, so a row control bound to it sees the new
			// value.
			valeurs[colonne].setValeur(v);
			// When the row is current, binding it again re-applies columns shown by a property
			// other than the value, because those are set by copy.
			if (courante >= 0 && lignes.get(courante) == valeurs)
			{
				lier(courante);
			}
			majLigne(valeurs);
		}
	}

	// ---- the views --------------------------------------------------------------------------------

	@Override
	protected View creerVue(Context context)
	{
		liste = nbColonnesAffichees > 1 ? new GridView(context) : new ListView(context);
		if (liste instanceof GridView)
		{
			((GridView) liste).setNumColumns(nbColonnesAffichees);
		}
		else
		{
			((ListView) liste).setDividerHeight(0);
		}
		adaptateur = new Adaptateur();
		lignesAffichees = new ArrayList<>(lignes);
		liste.setAdapter(adaptateur);
		// Item positions are 0-based, and row numbers start at 1.
		liste.setOnItemClickListener((parent, v, position, id) -> selectionUtilisateur(position + 1));
		liste.setOnTouchListener(new GesteTirer());
		liste.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(AbsListView vue, int etat)
			{
			}

			@Override
			public void onScroll(AbsListView vue, int premier, int nbVisibles, int total)
			{
				// Runs when the last visible item reaches the end, for a total not yet handled,
				// and only if the adapter is up to date with lignes. With 20 rows, 15 first and 5
				// visible gives 20 >= 20, so it runs and totalCharge becomes 20; it runs again
				// only after rows are added.
				if (chargementSupplementaire && premier + nbVisibles >= total && total != totalCharge && total == lignes.size())
				{
					totalCharge = total;
					// Posted so that the event runs after this scroll callback rather than inside
					// it.
					vue.post(ListField.this::chargerSuite);
				}
			}
		});
		return enveloppe(context, liste);
	}

	/** The view holding the list (a table adds its header above it). */
	protected View enveloppe(Context context, AbsListView vueListe)
	{
		return vueListe;
	}

	@Override
	protected void majContenu()
	{
		rafraichir();
	}

	/** The rows changed: the list shows them again. */
	protected void rafraichir()
	{
		if (adaptateur != null)
		{
			// A new snapshot for the adapter, then the views of deleted rows are forgotten;
			// contains compares arrays by identity.
			lignesAffichees = new ArrayList<>(lignes);
			vuesLignes.keySet().removeIf(l -> !lignes.contains(l));
			adaptateur.notifyDataSetChanged();
		}
	}

	/** A row's values changed: its view shows them again. */
	private void majLigne(WDObjet[] ligne)
	{
		VueLigne vl = vuesLignes.get(ligne);
		if (vl == null)
		{
			return;
		}
		// Binds the controls to this row with its views attached, redraws them, then binds the
		// saved current row back, so the controls still read the current row afterwards.
		int c = courante;
		lierValeurs(ligne);
		for (ChampBase champ : champsLigne)
		{
			champ.vue = vl.vues.get(champ);
			champ.majVue();
		}
		lier(c);
	}

	/** The deleted row's view folds up (ListItemAnimator) before the list shows the rows left. */
	private void animerSuppression(WDObjet[] supprimee)
	{
		// Found in the snapshot, which still holds the deleted row because nothing has refreshed
		// it yet.
		int position = lignesAffichees.indexOf(supprimee);
		// With no list, no view for the row, or the list not attached to a window, the rows are
		// shown again at once with no animation.
		if (liste == null || position < 0 || vuesLignes.get(supprimee) == null || !liste.isAttachedToWindow())
		{
			rafraichir();
			return;
		}
		ListItemAnimator animation = ListItemAnimator.create(liste, position);
		animation.addListener(new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationEnd(Animator a)
			{
				// The animator is released before the refresh that drops the row from the adapter.
				animation.release();
				rafraichir();
			}
		});
		animation.start();
	}

	/**
	 * The views of a row, built from the row controls bound to its values; they take their share
	 * (their anchor) of the difference between the list's rows and their initial width.
	 */
	private View creerVueLigne(int position, ViewGroup liste)
	{
		Context context = liste.getContext();
		WDObjet[] ligne = lignesAffichees.get(position);
		VueLigne vl = new VueLigne(context, ligne);
		// The same save and restore as in majLigne: the controls build this row's views, then go
		// back to the current row.
		int c = courante;
		lierValeurs(ligne);
		// The room each side-by-side item gets, minus the designed row width. A 1080-pixel list
		// with 2 columns and largeurLigne 500 gives 40. It is 0 before the list has been laid out.
		int dLargeur = liste.getWidth() > 0 ? liste.getWidth() / nbColonnesAffichees - largeurLigne : 0;
		for (ChampBase champ : champsLigne)
		{
			champ.ancrer(dLargeur, 0);
			View v = champ.construireVue(context);
			vl.addView(v);
			vl.vues.put(champ, v);
		}
		if (ligne == ligneBalayee && panneau != null)
		{
			View p = panneau.creerVue(context);
			// The panel keeps its own width capped at the row's width, and the left margin puts it
			// against the row's right edge: a 400-pixel row with a 150-pixel panel gives a margin
			// of 250.
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Math.min(panneau.getProp(EWDPropriete.PROP_LARGEUR).getInt(), largeurLigne), ViewGroup.LayoutParams.MATCH_PARENT);
			lp.leftMargin = Math.max(0, largeurLigne - lp.width);
			vl.addView(p, lp);
		}
		// Only a selected row gets the selection background, and c is range-checked before
		// indexing.
		boolean choisie = selectionAffichee && c >= 0 && c < lignes.size() && lignes.get(c) == ligne;
		vl.setBackgroundColor(choisie ? CouleurWL.versArgb(couleurFondSelection, 0xFFE3D6BC) : Color.TRANSPARENT);
		vl.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, hauteurLigne));
		// Recorded so that majLigne and lier can find this row's views later; a rebuilt view
		// replaces the earlier one.
		vuesLignes.put(ligne, vl);
		lier(c);
		return vl;
	}

	private class Adaptateur extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return lignesAffichees.size();
		}

		@Override
		public Object getItem(int position)
		{
			return lignesAffichees.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View recyclee, ViewGroup parent)
		{
			return creerVueLigne(position, parent);
		}
	}

	/** A row's view: touching it makes its row current; a horizontal sweep runs the swipe. */
	private class VueLigne extends FrameLayout
	{
		final WDObjet[] ligne;
		final Map<ChampBase, View> vues = new IdentityHashMap<>();
		private float xBas, yBas;

		VueLigne(Context context, WDObjet[] ligne)
		{
			super(context);
			this.ligne = ligne;
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent e)
		{
			// The index is looked up on every event, since sorts and deletions move the row.
			int i = lignes.indexOf(ligne);
			if (e.getActionMasked() == MotionEvent.ACTION_DOWN)
			{
				xBas = e.getX();
				yBas = e.getY();
				// Pressing another row makes it current, after the edited row's exit event, so
				// that the row controls handle the touch bound to this row.
				if (i >= 0 && i != courante)
				{
					quitterLigne(i);
					lier(i);
				}
			}
			else if (e.getActionMasked() == MotionEvent.ACTION_UP && i >= 0)
			{
				float dx = e.getX() - xBas;
				// A sweep needs more than 100 pixels sideways and more than twice the vertical
				// travel. dx -150 with dy 40 is a sweep to the left, which opens the right panel.
				if (Math.abs(dx) > SEUIL_GESTE && Math.abs(dx) > 2 * Math.abs(e.getY() - yBas))
				{
					// Posted so that the swipe runs after this touch has been dispatched.
					post(() -> balayageUtilisateur(i + 1, dx < 0));
				}
			}
			// The touch is still passed on, so the row's controls and the list's click get it too.
			return super.dispatchTouchEvent(e);
		}
	}

	/** Pulling the list down from its top runs the pull-to-refresh event. */
	private class GesteTirer implements View.OnTouchListener
	{
		private float yBas = -1;

		@Override
		public boolean onTouch(View v, MotionEvent e)
		{
			if (!tirerPourRafraichir)
			{
				return false;
			}
			if (e.getActionMasked() == MotionEvent.ACTION_DOWN)
			{
				// At the top means the first item is shown and not scrolled above the list's edge;
				// an empty list counts as at the top.
				boolean enHaut = liste.getFirstVisiblePosition() == 0 && (liste.getChildCount() == 0 || liste.getChildAt(0).getTop() >= 0);
				// -1 marks a gesture that did not start at the top, so its release is ignored.
				yBas = enHaut ? e.getY() : -1;
			}
			else if (e.getActionMasked() == MotionEvent.ACTION_UP && yBas >= 0)
			{
				if (e.getY() - yBas > SEUIL_GESTE)
				{
					v.post(ListField.this::tirer);
				}
				yBas = -1;
			}
			// Always false, so the list still scrolls and clicks normally.
			return false;
		}
	}
}
