/*
 * Lays text columns side by side into a row template for the list, binds each column's value to a
 * row field under its name, and wraps the list under a header of titles. Columns must be added
 * before terminerInitialisation, which fixes their X and the row width. enveloppe then places each
 * title at its column's X, using the header height and colour from setStyleEnteteColonne.
 */
package fr.pcsoft.wdjava.ui.champs.table;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.ui.cadre.Border;
import fr.pcsoft.wdjava.ui.champs.ListField;
import fr.pcsoft.wdjava.ui.champs.table.colonne.WDColonneTexteSimple;
import fr.pcsoft.wdjava.ui.couleur.CouleurWL;
import fr.pcsoft.wdjava.ui.font.FontInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A table: rows whose cells are its columns, under a header of the columns' titles. Leaving a row
 * the user edited runs the row-exit event.
 */
public class WDTable extends ListField
{
	/**
	 * The order in which columns are added is their left-to-right order, both in the rows and in
	 * the header.
	 */
	private final List<WDColonneTexteSimple> colonnes = new ArrayList<>();
	/**
	 * Header height in pixels: 28 until setStyleEnteteColonne sets it.
	 */
	private int hauteurEntete = 28;
	private int couleurFondEntete = CouleurWL.DEFAUT;

	/** Adds a column: the next value of each row. */
	public void ajouterColonne(String nomColonne, WDColonneTexteSimple colonne)
	{
		colonne.setPere(this);
		colonnes.add(colonne);
		// The column becomes part of every row, and its PROP_VALEUR is the value stored under
		// nomColonne.
		ajouterChampLigne(colonne);
		ajouterRubrique(nomColonne, colonne, EWDPropriete.PROP_VALEUR);
	}

	/** The columns side by side, each at its width. */
	@Override
	public void terminerInitialisation()
	{
		int x = 0;
		for (WDColonneTexteSimple c : colonnes)
		{
			c.placer(x, hauteurLigne);
			// A hidden column is placed at the current X but takes no width: widths 100, 50
			// (hidden) and 80 put the columns at 0, 100 and 100, for 180 in all.
			x += c.isVisible() ? c.getLargeur() : 0;
		}
		// The row is never narrower than the table itself.
		setTailleLigne(Math.max(x, largeur), hauteurLigne, 1);
		super.terminerInitialisation();
	}

	/** A row's height, and its margins. */
	public void setTailleCellule(int hauteur, int margeGauche, int margeHaut, int margeDroite, int margeBas, int option)
	{
		// Only the height is kept; terminerInitialisation later gives it to every column.
		hauteurLigne = hauteur;
	}

	public void setStyleSelection(int couleurTexte, int couleurFond, FontInfo police)
	{
		setCouleurFondSelection(couleurFond);
	}

	public void setStyleEnteteColonne(int hauteur, int option, Border cadre, FontInfo police, int couleurFond)
	{
		hauteurEntete = hauteur;
		couleurFondEntete = couleurFond;
	}

	public void setNumColonneAncree(int numero)
	{
	}

	public void setCouleursLigne(int texte, int fond, int texteAlterne, int fondAlterne)
	{
	}

	public void setStyleIconeTri(boolean visible, String image, int x, int y, int largeur, int hauteur, int option1, int option2, int option3)
	{
	}

	public void setCadreFondLigne(Border cadre)
	{
	}

	public void setPoliceColonne(FontInfo police)
	{
	}

	public void setScrollRapideTable(boolean rapide, Object image)
	{
	}

	public void setSwipe(int mode)
	{
	}

	public void setNbMaxLignes(int nombre)
	{
	}

	public void setMargeInterneEnteteColonne(int gauche, int haut, int droite, int bas)
	{
	}

	/** The id of the header grouping the column at this place (0: none; overridden by the generated class). */
	protected int getIdEnteteAt(int ligne, int colonne)
	{
		return 0;
	}

	/** The caption of a header grouping columns (overridden by the generated class). */
	protected String getLibelleEnteteFromId(int idEntete)
	{
		return null;
	}

	/** The header of the columns' titles above the rows. */
	@Override
	protected View enveloppe(Context context, AbsListView vueListe)
	{
		LinearLayout table = new LinearLayout(context);
		table.setOrientation(LinearLayout.VERTICAL);
		FrameLayout entete = new FrameLayout(context);
		// When no header colour is set, the header falls back to light grey.
		entete.setBackgroundColor(CouleurWL.versArgb(couleurFondEntete, Color.LTGRAY));
		for (WDColonneTexteSimple c : colonnes)
		{
			// Hidden columns get no title, which matches the zero width they take in the row.
			if (!c.isVisible())
			{
				continue;
			}
			TextView titre = new TextView(context);
			titre.setText(c.getTitre());
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(c.getLargeur(), hauteurEntete);
			// Each title sits at its column's X in the header frame, so it lines up with the cells
			// below.
			lp.leftMargin = c.getProp(EWDPropriete.PROP_X).getInt();
			entete.addView(titre, lp);
		}
		table.addView(entete, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, hauteurEntete));
		// A height of 0 with weight 1 lets the list take all the height the header leaves.
		table.addView(vueListe, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		return table;
	}
}
