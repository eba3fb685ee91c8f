/*
 * Shows one week of appointments as a grid of seven day columns by one row per resource, under
 * navigation buttons and a bar that names the month, the week and the visible hours. Adding data,
 * changing the hours, the month label or the day styles all end in majVue, and majContenu rebuilds
 * the whole grid from the lists. The inner Grille takes every touch. A tap selects an appointment,
 * a drag past the touch slop drops it on another cell, and a tap on an empty cell selects that day
 * and may create an appointment. Each action updates the lists first, redraws, then runs its event
 * through appelPCode.
 */
package fr.pcsoft.wdjava.ui.champs.time.scheduler;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.pcsoft.wdjava.api.WDAPIDessin_Commun;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.core.utils.FormatUtils;
import fr.pcsoft.wdjava.core.utils.FormatUtils.Day;
import fr.pcsoft.wdjava.rdv.WDRendezVous;
import fr.pcsoft.wdjava.ui.cadre.Border;
import fr.pcsoft.wdjava.ui.champs.time.calendar.ChampCalendrier;
import fr.pcsoft.wdjava.ui.couleur.CouleurWL;
import fr.pcsoft.wdjava.ui.couleur.WDCouleur;
import fr.pcsoft.wdjava.ui.font.FontInfo;
import fr.pcsoft.wdjava.ui.font.FontPaintStyle;
import fr.pcsoft.wdjava.ui.style.Style;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * A planning: its resources (rows) and their appointments over the days of the week of the day
 * selected (columns), on the calendar of its month (the days' styles: today, week-end, holiday,
 * selected day). The user goes from week to week, chooses an appointment (selection event) and,
 * as far as editing allows, drags it to another day (move event) or resource (reassign event) or
 * taps an empty cell to create one (creation event).
 */
public class WDChampPlanning extends ChampCalendrier
{
	/** The planning's events (appelPCode). */
	public static final int TRT_CREATION = 170, TRT_SELECTION = 171, TRT_DEPLACEMENT = 172, TRT_REAFFECTATION = 173;
	/** The calendar's events: month shown, day selected, today button. */
	private static final int TRT_AFFICHAGE_MOIS = 118, TRT_SELECTION_JOUR = 120, TRT_AUJOURDHUI = 124, TRT_SELECTION_LIGNE = 33;
	private static final Border SANS_CADRE = new Border(0, 0, 0, 0);
	/**
	 * The appointment colour used when neither the appointment nor the palette supplies one.
	 */
	private static final int COULEUR_RDV = 0xFF7FA7D9;
	/**
	 * Start and end of a created appointment are written in this pattern before being set as
	 * PROP_DATEDEBUT and PROP_DATEFIN.
	 */
	private static final DateTimeFormatter FORMAT_DATE_HEURE = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

	/** A resource: the text shown, and the value appointments name it by (its gLien part, else the text). */
	private static final class Ressource
	{
		final String affichee, valeur;

		Ressource(String texte)
		{
			// Without a start marker, the whole text is both shown text and value. With both
			// markers in order, the part between them is the value, and it is cut out of the shown
			// text together with the markers. With no end marker, the shown text stops at the
			// start marker and the value is the whole text.
			int d = texte.indexOf(WDAPIDessin_Commun.DEBUT_LIEN), f = texte.indexOf(WDAPIDessin_Commun.FIN_LIEN);
			affichee = d < 0 ? texte : texte.substring(0, d) + (f < 0 ? "" : texte.substring(f + 1));
			valeur = d < 0 || f < d ? texte : texte.substring(d + 1, f);
		}

		boolean designe(String r)
		{
			// An appointment may name its resource by either form, so both match.
			return r.equals(valeur) || r.equals(affichee);
		}
	}

	/**
	 * Row order: a row's index in the grid is its index here, which deposer and toucherCellule
	 * rely on.
	 */
	private final List<Ressource> ressources = new ArrayList<>();
	private final List<WDRendezVous> rendezVous = new ArrayList<>();
	/**
	 * The appointment drawn with a black outline. Choosing, dropping or creating sets it; only
	 * supprimerTout clears it.
	 */
	private WDRendezVous selectionne;
	/**
	 * HHMM strings, read through heure(). heureDebut is also the start time of created
	 * appointments.
	 */
	private String heureDebut = "0800", heureFin = "1800";
	/**
	 * WRAP_CONTENT is negative and makes remplir measure the names. granularite is in minutes and
	 * sets the length of a created appointment.
	 */
	private int largeurRessources = ViewGroup.LayoutParams.WRAP_CONTENT, granularite = 60;
	/**
	 * All three are false until setParamEditionRDV, so by default a drag never starts and a tap on
	 * an empty cell creates nothing.
	 */
	private boolean creation, deplacement, reaffectation;
	private int couleurTexteRdv = CouleurWL.DEFAUT;
	private FontInfo policeRdv;
	/**
	 * Category colours. When this is null or empty, every appointment without its own colour gets
	 * COULEUR_RDV.
	 */
	private int[] palette;
	private String libelleMois = "";
	/**
	 * Both stay null until creerVue, which is why majContenu returns early before then.
	 */
	private TextView barre;
	private Grille grille;

	// ---- description ------------------------------------------------------------------------

	/** The width of the resources' column (-1: as wide as their names) and the rows' height. */
	public void setTailleRessources(int largeur, int hauteur, boolean option)
	{
		// Zero and negative widths both become WRAP_CONTENT, so the column fits the names.
		largeurRessources = largeur > 0 ? largeur : ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	public void setMasquesAffichage(String masqueJour, String masqueHeure, String masqueDuree, boolean option1, boolean option2)
	{
	}

	/** The hours shown (HHMM). */
	public void setPlageHoraireVisible(String debut, String fin)
	{
		heureDebut = debut;
		heureFin = fin;
		majVue();
	}

	public void setPlageHoraireOuvrable(String debut, String fin)
	{
	}

	public void setFenetreInterneRDV(String fenetreInterne)
	{
	}

	public void setPeriodeInitiale(int mode, int nbJours, boolean option, double largeur)
	{
	}

	public void setParamAffichageRDV(int mode, int dureeMin, int dureeMax, boolean option)
	{
	}

	/** What the user may do with the appointments: create, move, change the length, reassign. */
	public void setParamEditionRDV(boolean creation, boolean deplacement, boolean duree, boolean reaffectation)
	{
		this.creation = creation;
		this.deplacement = deplacement;
		this.reaffectation = reaffectation;
	}

	public void setStyleDefaut(Border cadre, int couleurFond, int couleurTexte, FontInfo police)
	{
		// Negative colours become -1, and the font becomes a FontPaintStyle before reaching the
		// calendar's style setters.
		setStyleDefaut(cadre, couleur(couleurFond), couleur(couleurTexte), peinture(police));
	}

	public void setStyleSamedi(int couleurFond, int couleurTexte, FontInfo police)
	{
		setStyleSamedi(SANS_CADRE, couleur(couleurFond), couleur(couleurTexte), peinture(police));
	}

	public void setStyleDimanche(int couleurFond, int couleurTexte, FontInfo police)
	{
		setStyleDimanche(SANS_CADRE, couleur(couleurFond), couleur(couleurTexte), peinture(police));
	}

	public void setStyleJourFerie(int couleurFond, int couleurTexte, FontInfo police)
	{
		setStyleJourFerie(SANS_CADRE, couleur(couleurFond), couleur(couleurTexte), peinture(police));
	}

	public void setStyleAujourdhui(Border cadre, int couleurFond, int couleurTexte, FontInfo police)
	{
		setStyleAjourdhui(cadre, couleur(couleurFond), couleur(couleurTexte), peinture(police));
	}

	public void setStyleHoraireOuvrable(int couleurFond, int couleurTexte, FontInfo police)
	{
		// The same style goes to even and odd rows, so both parities share it.
		setStyleLignePaire(SANS_CADRE, couleur(couleurFond), couleur(couleurTexte), peinture(police));
		setStyleLigneImpaire(SANS_CADRE, couleur(couleurFond), couleur(couleurTexte), peinture(police));
	}

	public void setStyleHoraireNonOuvrable(int couleurFond, int couleurTexte, FontInfo police)
	{
	}

	public void setStyleHoraireSelectionne(int couleurFond, int couleurTexte, FontInfo police)
	{
		setStyleJourSelectionne(SANS_CADRE, couleur(couleurFond), couleur(couleurTexte), peinture(police));
	}

	/** The appointments' frame, text colour, font, and the colours of their categories. */
	public void setStyleRendezVous(Border cadre, int couleurTexte, FontInfo police, int option1, boolean option2, int[] couleurs)
	{
		couleurTexteRdv = couleur(couleurTexte);
		policeRdv = police;
		palette = couleurs;
	}

	public void setStyleRendezVousSelectionne(Border cadre, int couleurTexte, FontInfo police)
	{
	}

	public void setStyleEnteteJourSemaine(Border cadre, int couleurFond, int couleurTexte, FontInfo police, int option1, int option2)
	{
		setStyleLibJourSemaine(cadre, couleur(couleurFond), couleur(couleurTexte), peinture(police));
	}

	public void setStyleRessources(Border cadre, int couleurFond, int couleurTexte, FontInfo police, int option)
	{
	}

	public void setStylePlageHoraire(Border cadre, int couleurFond, int couleurTexte, FontInfo police)
	{
	}

	public void setStyleEnteteMois(Border cadre, int couleurFond, int couleurTexte, FontInfo police, int option)
	{
		setStyleLibMois(cadre, couleur(couleurFond), couleur(couleurTexte), peinture(police));
	}

	public void setStyleEnteteNumSemaine(Border cadre, int couleurFond, int couleurTexte, FontInfo police, int option)
	{
	}

	/** A colour for the calendar's styles: the system colours (negative) stand for none. */
	private static int couleur(int c)
	{
		// -1 is the value the calendar's styles take for no colour: for example, -5 becomes -1 and
		// 255 stays 255.
		return c < 0 ? -1 : c;
	}

	private static FontPaintStyle peinture(FontInfo police)
	{
		// A null font passes through and a FontPaintStyle is reused. Any other font is rebuilt
		// from its name, style and negated size.
		return police == null || police instanceof FontPaintStyle ? (FontPaintStyle) police : new FontPaintStyle(police.getName(), -police.getSizeF(), police.getStyle());
	}

	// ---- resources and appointments ----------------------------------------------------------

	public void ajouterRessource(String ressource)
	{
		ressources.add(new Ressource(ressource));
		// Each addition redraws the whole grid, so adding many items rebuilds it once per call.
		majVue();
	}

	public void ajouterRendezVous(WDRendezVous rdv)
	{
		rendezVous.add(rdv);
		majVue();
	}

	public void supprimerTout()
	{
		ressources.clear();
		rendezVous.clear();
		selectionne = null;
		majVue();
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		// Granularity is kept only here, with a default of 60; every other property goes to the
		// base class.
		return propriete == EWDPropriete.PROP_GRANULARITEDUREE ? new WDEntier4(granularite) : super.getProp(propriete);
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet v)
	{
		if (propriete == EWDPropriete.PROP_GRANULARITEDUREE)
		{
			// The value is read as an int and becomes the number of minutes between start and end
			// of a created appointment.
			granularite = v.getInt();
			return;
		}
		super.setProp(propriete, v);
	}

	// ---- events: the generated class names its procedures -----------------------------------

	@Override
	public void terminerInitialisation()
	{
		// Runs the four event methods once, after the base initialisation. They do nothing here,
		// so any registration of procedures comes from overrides.
		super.terminerInitialisation();
		creationRendezVous();
		selectionRendezVous();
		deplacementRendezVous();
		reaffectationRendezVous();
	}

	public WDObjet creationRendezVous()
	{
		return new WDVoid("");
	}

	public void selectionRendezVous()
	{
	}

	public void deplacementRendezVous()
	{
	}

	public void reaffectationRendezVous()
	{
	}

	public void setCallbackPCodeCreationRendezVous(String procedure)
	{
		// Procedure names are kept by event number, and appelPCode reports whether one exists.
		procedures.put(TRT_CREATION, procedure);
	}

	public void setCallbackPCodeSelectionRendezVous(String procedure)
	{
		procedures.put(TRT_SELECTION, procedure);
	}

	public void setCallbackPCodeDeplacementRendezVous(String procedure)
	{
		procedures.put(TRT_DEPLACEMENT, procedure);
	}

	public void setCallbackPCodeReaffectationRendezVous(String procedure)
	{
		procedures.put(TRT_REAFFECTATION, procedure);
	}

	@Override
	public boolean appelPCode(int numero)
	{
		switch (numero)
		{
			case TRT_AFFICHAGE_MOIS:
			case TRT_SELECTION_JOUR:
			case TRT_AUJOURDHUI:
			case TRT_SELECTION_LIGNE:
				// Calendar events run their processing wrapped as an event and always count as
				// handled.
				executerEvenement(numero, "traitement " + numero, () -> executerTraitement(numero));
				return true;
			case TRT_CREATION:
			case TRT_SELECTION:
			case TRT_DEPLACEMENT:
			case TRT_REAFFECTATION:
				// This reads as (a selection and a non-null call) or a registered procedure. With
				// a selection, the event actually runs here with it; without one, the result only
				// tells whether a procedure is registered.
				return selectionne != null && appelPCode(numero, selectionne) != null || procedures.containsKey(numero);
			default:
				return super.appelPCode(numero);
		}
	}

	// ---- what the user does ------------------------------------------------------------------

	/** The user chooses the appointment: its week is shown and the selection event runs. */
	private void choisir(WDRendezVous rdv)
	{
		// The selection is stored before the redraw, so vueRdv outlines it.
		selectionne = rdv;
		LocalDateTime d = rdv.getDebut();
		if (d != null)
		{
			// An appointment without a start leaves the value unchanged.
			setValeur(new WDDate(d.toLocalDate()));
		}
		majVue();
		appelPCode(TRT_SELECTION, rdv);
	}

	/** The user dropped the appointment on the cell of this resource (-1: none) and day. */
	private void deposer(WDRendezVous rdv, int ligne, LocalDate jour)
	{
		LocalDateTime d = rdv.getDebut();
		// A move needs moving to be allowed, a known start and a different day. A reassignment
		// needs reassigning to be allowed, a real row, and a resource the appointment does not
		// already name.
		boolean autreJour = deplacement && d != null && !d.toLocalDate().equals(jour);
		boolean autreRessource = reaffectation && ligne >= 0 && !ressources.get(ligne).designe(rdv.getRessource());
		if (autreJour)
		{
			// The time of day is kept: a 10:30 appointment dropped two days later still starts at
			// 10:30.
			rdv.deplacer(LocalDateTime.of(jour, d.toLocalTime()));
		}
		if (autreRessource)
		{
			rdv.setRessource(ressources.get(ligne).valeur);
		}
		selectionne = rdv;
		// Both changes and the redraw happen before either event, so the procedures see the new
		// day, resource and outline. When both change, the move event runs first.
		majVue();
		if (autreJour)
		{
			appelPCode(TRT_DEPLACEMENT, rdv);
		}
		if (autreRessource)
		{
			appelPCode(TRT_REAFFECTATION, rdv);
		}
	}

	/** The user tapped an empty cell: its day is selected, and an appointment made when creating is allowed. */
	private void toucherCellule(int ligne, LocalDate jour)
	{
		// The day is selected even when creating is not allowed.
		onSelectJour(new Day(new WDDate(jour)), false, false, false);
		if (creation)
		{
			WDRendezVous rdv = new WDRendezVous();
			LocalDateTime debut = LocalDateTime.of(jour, heure(heureDebut));
			rdv.setProp(EWDPropriete.PROP_DATEDEBUT, new WDChaineU(debut.format(FORMAT_DATE_HEURE)));
			// With heureDebut 0800 and granularite 60, the new appointment runs from 08:00 to
			// 09:00 on the tapped day.
			rdv.setProp(EWDPropriete.PROP_DATEFIN, new WDChaineU(debut.plusMinutes(granularite).format(FORMAT_DATE_HEURE)));
			// A row of -1 means the grid has no resources, so the appointment gets none.
			if (ligne >= 0)
			{
				rdv.setRessource(ressources.get(ligne).valeur);
			}
			rendezVous.add(rdv);
			selectionne = rdv;
			majVue();
			appelPCode(TRT_CREATION, rdv);
		}
	}

	/** The user chose the appointment of this number (from 1, in the order they were added). */
	@Override
	public void selectionUtilisateur(int ligne)
	{
		// Numbers start at 1: with three appointments, 1 to 3 are valid, and 0 or 4 throw.
		if (ligne < 1 || ligne > rendezVous.size())
		{
			throw new IllegalArgumentException(nom + " n'a pas de rendez-vous " + ligne);
		}
		choisir(rendezVous.get(ligne - 1));
	}

	private static LocalTime heure(String hhmm)
	{
		// Non-digits are dropped and the rest is padded to four digits, so "18h00" gives 1800.
		String s = (hhmm.replaceAll("[^0-9]", "") + "0000").substring(0, 4);
		// Hour and minute are capped at 23 and 59, so "2500" reads as 23:00.
		return LocalTime.of(Math.min(23, Integer.parseInt(s.substring(0, 2))), Math.min(59, Integer.parseInt(s.substring(2))));
	}

	// ---- the calendar ------------------------------------------------------------------------

	@Override
	protected void setLibelleMoisCourant(String nom)
	{
		// The label is kept for the bar above the grid instead of being applied to a label view.
		libelleMois = nom;
		majVue();
	}

	@Override
	protected void appliquerLibelle(String lib)
	{
	}

	@Override
	public void redessinerJours()
	{
		majVue();
	}

	/** The first day of the week shown: the week of the day selected (today when none is). */
	private LocalDate premierJour()
	{
		Day d = getPremierJourSelectionne();
		// With no selected day, the week shown is today's.
		LocalDate j = d == null ? LocalDate.now() : LocalDate.of(d.getYear(), d.getMonth(), d.getDayOfMonth());
		int decalage = (j.getDayOfWeek().getValue() - getNum1erJourDeLaSemaine().getInt() + 7) % 7;
		// A first-day number of 0 means Sunday-first. Other numbers are compared with ISO day
		// numbers, Monday 1 to Sunday 7. On a Wednesday (3) with 1, decalage is 2 and the week
		// starts on Monday; with 0, it goes back 3 days to Sunday.
		return j.minusDays(getNum1erJourDeLaSemaine().getInt() == 0 ? (j.getDayOfWeek().getValue() % 7) : decalage);
	}

	// ---- the view ----------------------------------------------------------------------------

	@Override
	protected View creerVue(Context context)
	{
		LinearLayout racine = new LinearLayout(context);
		racine.setOrientation(LinearLayout.VERTICAL);
		LinearLayout haut = new LinearLayout(context);
		haut.addView(bouton(context, "<", v -> deplacement(-7)));
		haut.addView(bouton(context, Messages.getLibelle("AUJOURDHUI"), v -> onClicBtnAjourdhui()));
		haut.addView(bouton(context, ">", v -> deplacement(7)));
		racine.addView(haut);
		barre = new TextView(context);
		barre.setTextColor(Color.BLACK);
		barre.setPadding(4, 0, 4, 4);
		racine.addView(barre);
		grille = new Grille(context);
		// A height of 0 with weight 1 gives the grid all the height left under the buttons and
		// bar.
		racine.addView(grille, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		return racine;
	}

	private static Button bouton(Context context, String texte, View.OnClickListener action)
	{
		Button b = new Button(context);
		b.setText(texte);
		b.setAllCaps(false);
		b.setMinWidth(0);
		b.setMinimumWidth(0);
		b.setOnClickListener(action);
		return b;
	}

	@Override
	protected void majContenu()
	{
		if (grille == null)
		{
			return;
		}
		LocalDate lundi = premierJour();
		// LocalTime prints as HH:mm, so the default range reads 08:00 à 18:00.
		barre.setText(libelleMois + ", semaine du " + FormatUtils.formatDate(new WDDate(lundi), "JJ/MM") + ", " + heure(heureDebut) + " à " + heure(heureFin));
		grille.remplir(lundi);
	}

	/** The background and text colours (ARGB) a style gives, with these when it gives none. */
	private static int[] couleurs(Style style, int fond, int texte)
	{
		// The given colour is used when the value is missing, is not a WDCouleur, or is the
		// DEFAULT_COLOR instance itself (compared by identity).
		Object f = style == null ? null : style.getInfoInherited(Style.COLOR_INFO, true);
		Object t = style == null ? null : style.getInfoInherited(Style.FRAME_KIND_2, true);
		return new int[]{f instanceof WDCouleur && f != Style.DEFAULT_COLOR ? ((WDCouleur) f).getArgb() : fond,
			t instanceof WDCouleur && t != Style.DEFAULT_COLOR ? ((WDCouleur) t).getArgb() : texte};
	}

	/** The grid: a row of days, then a row per resource; it takes every touch on the appointments and cells. */
	private class Grille extends LinearLayout
	{
		/**
		 * Parallel lists: entry i of vuesRdv shows entry i of rdvDesVues. An appointment spanning
		 * several days has one view per day, all mapped to it.
		 */
		private final List<View> vuesRdv = new ArrayList<>();
		private final List<WDRendezVous> rdvDesVues = new ArrayList<>();
		/**
		 * Also parallel: each cell's positions entry is {row, column 0 to 6}, with row -1 when
		 * there are no resources.
		 */
		private final List<View> cellules = new ArrayList<>();
		private final List<int[]> positions = new ArrayList<>();
		private final int seuil;
		/**
		 * The first day of the week last drawn, used to turn a column back into a date.
		 */
		private LocalDate lundi;
		private WDRendezVous touche;
		private boolean glissement;
		private float xDepart, yDepart;

		Grille(Context context)
		{
			super(context);
			setOrientation(VERTICAL);
			// The platform touch slop: movement within it still counts as a tap.
			seuil = ViewConfiguration.get(context).getScaledTouchSlop();
		}

		void remplir(LocalDate lundi)
		{
			this.lundi = lundi;
			// Every view and list is rebuilt from scratch, so indices from an earlier drawing
			// never mix with new ones.
			removeAllViews();
			vuesRdv.clear();
			rdvDesVues.clear();
			cellules.clear();
			positions.clear();
			Context c = getContext();
			int largeurNoms = largeurRessources;
			// WRAP_CONTENT is -2, so the measuring starts below any real width. Names are measured
			// in bold, plus 4 pixels; with no resources the width ends at 0.
			if (largeurNoms < 0)
			{
				TextView mesure = new TextView(c);
				mesure.setTypeface(Typeface.DEFAULT_BOLD);
				for (Ressource r : ressources)
				{
					largeurNoms = Math.max(largeurNoms, (int) Math.ceil(mesure.getPaint().measureText(r.affichee)) + 4);
				}
				largeurNoms = Math.max(largeurNoms, 0);
			}
			LinearLayout entete = new LinearLayout(c);
			// An empty cell as wide as the names keeps the day titles above the day columns.
			entete.addView(new TextView(c), new LayoutParams(largeurNoms, ViewGroup.LayoutParams.WRAP_CONTENT));
			for (int i = 0; i < 7; i++)
			{
				LocalDate jour = lundi.plusDays(i);
				TextView t = new TextView(c);
				t.setText(FormatUtils.formatDate(new WDDate(jour), "Jjj JJ"));
				t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
				int[] cl = couleurs(styleLibJourSemaine, 0xFFE0E0E0, Color.BLACK);
				t.setBackgroundColor(cl[0]);
				t.setTextColor(cl[1]);
				entete.addView(t, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			}
			addView(entete);
			// There is always at least one row: with no resources, a single unnamed row shows
			// every appointment.
			int nbLignes = Math.max(1, ressources.size());
			for (int ligne = 0; ligne < nbLignes; ligne++)
			{
				LinearLayout rangee = new LinearLayout(c);
				TextView nom = new TextView(c);
				nom.setPadding(0, 0, 4, 0);
				nom.setText(ressources.isEmpty() ? "" : ressources.get(ligne).affichee);
				nom.setTextColor(Color.BLACK);
				nom.setTypeface(Typeface.DEFAULT_BOLD);
				rangee.addView(nom, new LayoutParams(largeurNoms, ViewGroup.LayoutParams.MATCH_PARENT));
				for (int i = 0; i < 7; i++)
				{
					LocalDate jour = lundi.plusDays(i);
					LinearLayout cellule = new LinearLayout(c);
					cellule.setOrientation(VERTICAL);
					cellule.setPadding(2, 2, 2, 2);
					// The day style for this day and row sets the background, or white when the
					// style sets none.
					cellule.setBackgroundColor(couleurs(getStyle(new Day(new WDDate(jour)), ligne), Color.WHITE, Color.BLACK)[0]);
					for (WDRendezVous rdv : rendezVous)
					{
						if (dans(rdv, ligne, jour))
						{
							View v = vueRdv(c, rdv);
							cellule.addView(v);
							vuesRdv.add(v);
							rdvDesVues.add(rdv);
						}
					}
					rangee.addView(cellule, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
					cellules.add(cellule);
					// Cells are added row by row, then day by day, so with resources cell 9 is row
					// 1, column 2.
					positions.add(new int[]{ressources.isEmpty() ? -1 : ligne, i});
				}
				addView(rangee, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			}
		}

		/** True when the appointment is on that day and, with resources, names that row's one. */
		private boolean dans(WDRendezVous rdv, int ligne, LocalDate jour)
		{
			LocalDateTime d = rdv.getDebut(), f = rdv.getFin();
			// An appointment shows on every day from its start day to its end day inclusive; one
			// with no start shows nowhere.
			if (d == null || jour.isBefore(d.toLocalDate()) || jour.isAfter(f.toLocalDate()))
			{
				return false;
			}
			return ressources.isEmpty() || ressources.get(ligne).designe(rdv.getRessource());
		}

		private View vueRdv(Context c, WDRendezVous rdv)
		{
			TextView t = new TextView(c);
			LocalDateTime d = rdv.getDebut();
			// A midnight start shows the title alone; otherwise the time comes first, as in "09:30
			// Meeting".
			t.setText((d.toLocalTime().equals(LocalTime.MIDNIGHT) ? "" : d.toLocalTime() + " ") + rdv.getTitre());
			t.setTextColor(CouleurWL.versArgb(couleurTexteRdv, Color.BLACK));
			t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
			if (policeRdv != null)
			{
				policeRdv.applyTo(t);
			}
			GradientDrawable fond = new GradientDrawable();
			// floorMod keeps the index in range even for a negative hash, so each category always
			// gets the same palette colour.
			int couleurPalette = palette == null || palette.length == 0 ? COULEUR_RDV
				: CouleurWL.versArgb(palette[Math.floorMod(rdv.getCategorie().hashCode(), palette.length)], COULEUR_RDV);
			// The appointment's own colour wins; the palette colour, or COULEUR_RDV, only fills in
			// when it has none.
			fond.setColor(CouleurWL.versArgb(rdv.getCouleurFond(), couleurPalette));
			fond.setCornerRadius(4);
			if (rdv == selectionne)
			{
				fond.setStroke(3, Color.BLACK);
			}
			t.setBackground(fond);
			t.setPadding(4, 2, 4, 2);
			LayoutParams p = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			p.bottomMargin = 2;
			t.setLayoutParams(p);
			return t;
		}

		/** The index of the view (of the list) under the point, or -1. */
		private int indiceEn(List<View> vues, float x, float y)
		{
			Rect r = new Rect();
			for (int i = 0; i < vues.size(); i++)
			{
				vues.get(i).getDrawingRect(r);
				// Drawing rects are local to each view. This moves them into the grid's
				// coordinates so they can be compared with the touch point, and the first hit
				// wins.
				offsetDescendantRectToMyCoords(vues.get(i), r);
				if (r.contains((int) x, (int) y))
				{
					return i;
				}
			}
			return -1;
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev)
		{
			// Taking every touch keeps children from consuming them, so the gesture code below
			// sees the whole sequence.
			return true;
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev)
		{
			switch (ev.getActionMasked())
			{
				case MotionEvent.ACTION_DOWN:
					int i = indiceEn(vuesRdv, ev.getX(), ev.getY());
					// A touch that goes down outside every appointment leaves touche null, and the
					// release then counts as a tap on a cell.
					touche = i < 0 ? null : rdvDesVues.get(i);
					glissement = false;
					xDepart = ev.getX();
					yDepart = ev.getY();
					return true;
				case MotionEvent.ACTION_MOVE:
					// A drag starts only on an appointment, only when moving or reassigning is
					// allowed, and only once the finger passes the slop. After that it stays a
					// drag.
					if (touche != null && (deplacement || reaffectation) && Math.hypot(ev.getX() - xDepart, ev.getY() - yDepart) > seuil)
					{
						glissement = true;
					}
					return true;
				case MotionEvent.ACTION_UP:
					int c = indiceEn(cellules, ev.getX(), ev.getY());
					WDRendezVous rdv = touche;
					// Cleared first, so the next gesture never reuses this appointment.
					touche = null;
					if (rdv != null && glissement)
					{
						// A drag released outside every cell does nothing.
						if (c >= 0)
						{
							int depart = indiceEn(cellules, xDepart, yDepart);
							LocalDateTime debutRdv = rdv.getDebut();
							LocalDate jour = lundi.plusDays(positions.get(c)[1]);
							if (depart >= 0 && debutRdv != null)
							{
								// The column offset between start and drop is added to the
								// appointment's start. In a week starting Monday, an appointment
								// starting Monday and dragged from its Wednesday cell (column 2)
								// to Friday (column 4) moves to Wednesday.
								jour = debutRdv.toLocalDate().plusDays(positions.get(c)[1] - positions.get(depart)[1]);
							}
							deposer(rdv, positions.get(c)[0], jour);
						}
					}
					else if (rdv != null)
					{
						choisir(rdv);
					}
					else if (c >= 0)
					{
						// A touch that started off every appointment and ends on a cell taps that
						// cell, even if the finger moved.
						toucherCellule(positions.get(c)[0], lundi.plusDays(positions.get(c)[1]));
					}
					return true;
				default:
					return true;
			}
		}
	}
}
