/*
 * Places each child view at a pixel position by turning its x and y into the left and top margins
 * of a FrameLayout child, sized with the given width and height.
 */
package fr.pcsoft.wdjava.ui.champs;

import android.content.Context;
import android.widget.FrameLayout;

/** The layout of a window's controls: each view at its x, y (in pixels) with its size. */
public class WDAbsoluteLayout extends FrameLayout
{
	public WDAbsoluteLayout(Context context)
	{
		super(context);
	}

	/** A view's place: x, y, width, height. */
	public static class LayoutParams extends FrameLayout.LayoutParams
	{
		public LayoutParams(int x, int y, int largeur, int hauteur)
		{
			super(largeur, hauteur);
			// With no gravity set, FrameLayout puts a child at its top left corner, so these two
			// margins become its offset from that corner.
			leftMargin = x;
			topMargin = y;
		}
	}
}
