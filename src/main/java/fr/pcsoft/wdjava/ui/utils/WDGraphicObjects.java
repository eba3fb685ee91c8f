/*
 * Geometry types for the drawing code: a corner as an Android PointF, and a float rectangle that
 * converts to and from the language's WDRectangle. A WDRectangle holds an origin with a width and
 * height rather than four edges.
 */
package fr.pcsoft.wdjava.ui.utils;

import android.graphics.PointF;
import android.graphics.RectF;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDRectangle;

/** The geometric values the drawing functions work with. */
public final class WDGraphicObjects
{
	private WDGraphicObjects()
	{
	}

	/** A corner of a shape (a rectangle's corner, a polygon's vertex). */
	public static class GraphicCorner extends PointF
	{
		public GraphicCorner(float x, float y)
		{
			super(x, y);
		}
	}

	/** A rectangle as the drawing computes it, made from and into the language's. */
	public static class Rect extends RectF
	{
		public Rect()
		{
		}

		public Rect(int gauche, int haut, int droite, int bas)
		{
			super(gauche, haut, droite, bas);
		}

		public int getLeft()
		{
			// Edges are floats; the int getters round them to the nearest pixel.
			return Math.round(left);
		}

		public int getTop()
		{
			return Math.round(top);
		}

		public int getBottom()
		{
			return Math.round(bottom);
		}

		public static Rect createFromRectWL(WDRectangle r)
		{
			Rect rect = new Rect();
			// Width and height become edges: x 10, y 20, width 30, height 40 give left 10, top 20,
			// right 40, bottom 60.
			rect.set(r.getXCoord(), r.getYCoord(), r.getXCoord() + r.getWidth(), r.getYCoord() + r.getHeight());
			return rect;
		}

		public WDObjet toRectWL()
		{
			// The reverse conversion; width() and height() (right minus left, bottom minus top)
			// are rounded separately from the origin.
			return new WDRectangle(Math.round(left), Math.round(top), Math.round(width()), Math.round(height()));
		}
	}
}
