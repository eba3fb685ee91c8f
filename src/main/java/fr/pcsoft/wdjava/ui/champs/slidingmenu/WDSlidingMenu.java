/*
 * Keeps a side and an open flag for an internal-window control. Each refresh lays the view along
 * one edge at full height, and the view shows only while the control is open. setOuvert stores the
 * flag and then rebuilds the layout from it.
 */
package fr.pcsoft.wdjava.ui.champs.slidingmenu;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDChampFenetreInterne;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;

/**
 * A sliding window: an internal window of the project shown over the window's left or right
 * side, hidden until it is slid open (FenCoulissanteVisible).
 */
public class WDSlidingMenu extends WDChampFenetreInterne implements SlidingMenuField
{
	/** Sides: left, right. */
	public static final int GAUCHE = 0, DROITE = 1;

	private int cote = GAUCHE;
	private boolean ouvert;

	/** Mode, whether the user slides it with a gesture, and its side. */
	public void setParamSlidingMenu(int mode, boolean geste, int cote)
	{
		this.cote = cote;
	}

	public int getCote()
	{
		return cote;
	}

	public boolean isOuvert()
	{
		return ouvert;
	}

	/** Slides the window open or closed. */
	public void setOuvert(boolean ouvert)
	{
		this.ouvert = ouvert;
		majVue();
	}

	@Override
	protected void majVue()
	{
		super.majVue();
		// Before the view exists there is nothing to lay out, so the side and flag wait for a
		// later refresh.
		if (vue == null)
		{
			return;
		}
		WDFenetreInterne fi = getFenetreInterneAffichee();
		// The width is never under 320: an internal window 250 wide still gives 320, and one 400
		// wide gives 400.
		int largeur = fi == null ? 320 : Math.max(320, fi.getProp(EWDPropriete.PROP_LARGEUR).getInt());
		// Any side other than DROITE, including GAUCHE, anchors to the start edge.
		vue.setLayoutParams(new FrameLayout.LayoutParams(largeur, ViewGroup.LayoutParams.MATCH_PARENT, cote == DROITE ? Gravity.END : Gravity.START));
		vue.setVisibility(ouvert ? View.VISIBLE : View.GONE);
		vue.setElevation(8);
	}
}
