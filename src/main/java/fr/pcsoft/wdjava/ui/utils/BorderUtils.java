/*
 * Helpers for a view's size inside its padding, its size in the parent's layout, and redrawing it
 * after a frame change.
 */
package fr.pcsoft.wdjava.ui.utils;

import android.view.View;
import android.view.ViewGroup;

import fr.pcsoft.wdjava.ui.cadre.Border;

/** Sizes and frames of the runtime's views. */
public final class BorderUtils
{
	private BorderUtils()
	{
	}

	/** The width inside the view's padding. */
	public static int getContentWidth(View vue)
	{
		// Clamped at 0: a view 10 wide with 8 of padding on each side gives 0, not -6.
		return Math.max(0, vue.getWidth() - vue.getPaddingLeft() - vue.getPaddingRight());
	}

	public static int getContentHeight(View vue)
	{
		return Math.max(0, vue.getHeight() - vue.getPaddingTop() - vue.getPaddingBottom());
	}

	/** Gives the view this size (pixels) in its parent's layout. */
	public static void setSize(View vue, int largeur, int hauteur)
	{
		ViewGroup.LayoutParams p = vue.getLayoutParams();
		if (p == null)
		{
			vue.setLayoutParams(new ViewGroup.LayoutParams(largeur, hauteur));
		}
		else
		{
			p.width = largeur;
			p.height = hauteur;
			// Set back even when it is the same object, so the change is applied and a new layout
			// is requested.
			vue.setLayoutParams(p);
		}
	}

	/** The frame the view now draws (null: none): the view is drawn again with it. */
	public static Border apply(View vue, Border cadre)
	{
		// Views that skip drawing by default, such as many view groups, would never draw the frame
		// without this.
		vue.setWillNotDraw(false);
		vue.invalidate();
		return cadre;
	}
}
