/*
 * Lays out WDCellule cells in a LinearLayout that is horizontal in mode 0 and vertical in mode 1.
 * The layout forwards anchoring, initialisation and the list of child controls to its cells, and
 * get(n) gives code access to a cell by its number.
 */
package fr.pcsoft.wdjava.ui.champs.layout;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.FenetreInterne;
import fr.pcsoft.wdjava.ui.champs.ChampBase;
import fr.pcsoft.wdjava.ui.champs.ChampConteneur;

import java.util.ArrayList;
import java.util.List;

/**
 * A layout control: cells side by side (mode 0) or one under the other (mode 1), each holding its
 * controls; a hidden cell takes no room.
 */
public class WDChampDisposition extends ChampBase implements ChampConteneur
{
	private final List<WDCellule> cellules = new ArrayList<>();
	/**
	 * 0 horizontal; any other value gives a vertical LinearLayout in creerVue.
	 */
	private int mode;

	public void ajouterCellule(WDCellule cellule)
	{
		cellule.setPere(this);
		cellules.add(cellule);
	}

	/** Mode (0 horizontal, 1 vertical) and spacing options. */
	public void setParamDisposition(int mode, int option1, int option2, int option3, boolean option4)
	{
		this.mode = mode;
	}

	public void setIndiceCelluleAncree(int indice)
	{
	}

	public int getLayoutMode()
	{
		return mode;
	}

	/** The cells are laid out again (a cell changed size). */
	public void adaptSize()
	{
		// Before the view is built there is nothing to lay out.
		if (vue != null)
		{
			vue.requestLayout();
		}
	}

	/** The layout takes its share of its container's change of size, then its cells follow it. */
	@Override
	public void ancrer(int dLargeur, int dHauteur)
	{
		// The base anchoring runs first, so the cells' getWidth and getHeight read the layout's
		// new size.
		super.ancrer(dLargeur, dHauteur);
		for (WDCellule cellule : cellules)
		{
			cellule.ancrer();
		}
	}

	/** The cell (from 1). */
	@Override
	public WDObjet get(int indice)
	{
		// Numbering starts at 1, so cell 1 is cells.get(0); 0 or a number past the last cell
		// throws IndexOutOfBoundsException.
		return cellules.get(indice - 1);
	}

	/** Its cells' controls are initialised with it. */
	@Override
	public void init()
	{
		// Each cell's controls are initialised in cell order through executerEvenement; this
		// override does not call the base init.
		for (WDCellule cellule : cellules)
		{
			for (ChampBase c : cellule.getChamps())
			{
				c.executerEvenement("initialisation", c::init);
			}
		}
	}

	@Override
	public Iterable<? extends FenetreInterne> getChampsFils()
	{
		// The list returned is flat: the controls of every cell, without the cells themselves.
		List<FenetreInterne> fils = new ArrayList<>();
		for (WDCellule cellule : cellules)
		{
			for (FenetreInterne c : cellule.getChampsFils())
			{
				fils.add(c);
			}
		}
		return fils;
	}

	@Override
	protected View creerVue(Context context)
	{
		LinearLayout disposition = new LinearLayout(context);
		disposition.setOrientation(mode == 0 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
		for (WDCellule cellule : cellules)
		{
			disposition.addView(cellule.creerVue(context));
		}
		return disposition;
	}
}
