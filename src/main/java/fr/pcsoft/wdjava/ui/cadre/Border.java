/*
 * Stores a frame's background and border colours as ARGB, with its thickness and radius. It builds
 * a fresh GradientDrawable each time one is needed, either for a view's background (toDrawable) or
 * to draw directly on a canvas (drawBorder). Only the background colour can change after
 * construction.
 */
package fr.pcsoft.wdjava.ui.cadre;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.graphics.drawable.GradientDrawable;

/**
 * A control's frame: its background colour, border colour and thickness, rounded corners. Shown
 * as the background of the control's view.
 */
public class Border
{
	private int couleurFond;
	private final int couleurBord;
	private final int epaisseur;
	private final float rayon;

	public Border(int couleurFond, int couleurBord, int epaisseur, float rayon)
	{
		this.couleurFond = couleurFond;
		this.couleurBord = couleurBord;
		this.epaisseur = epaisseur;
		this.rayon = rayon;
	}

	/** True when the frame draws nothing (no background, no border). */
	public boolean isTransparent()
	{
		// Alpha is the top byte. A frame is transparent when its background alpha is 0 and its
		// border is either absent or fully transparent; for example, background 0x00FFFFFF with
		// border 0xFF000000 and thickness 2 is not transparent.
		return (couleurFond >>> 24) == 0 && (epaisseur == 0 || (couleurBord >>> 24) == 0);
	}

	/** The background takes this colour (a style's colour reported into its frame). */
	public void setBackgroundColor(int couleur)
	{
		couleurFond = couleur;
	}

	/** The frame is no longer used. */
	public void release()
	{
	}

	public int getCouleurFond()
	{
		return couleurFond;
	}

	/** The frame as a drawable, for a view's background. */
	public Drawable toDrawable()
	{
		GradientDrawable d = new GradientDrawable();
		d.setColor(couleurFond);
		if (epaisseur > 0)
		{
			d.setStroke(epaisseur, couleurBord);
		}
		d.setCornerRadius(rayon);
		return d;
	}

	/** Draws the frame on the canvas of this view, over the zone (null: the part of the view shown). */
	public void drawBorder(Canvas canvas, View vue, Rect zone)
	{
		// A new drawable for each call, so the bounds set here never affect one handed out by
		// toDrawable.
		Drawable d = toDrawable();
		if (zone == null)
		{
			// With no zone, the bounds are shifted by the scroll offset, so the frame covers the
			// visible part of a scrolled view rather than the origin of its content.
			int x = vue.getScrollX(), y = vue.getScrollY();
			d.setBounds(x, y, x + vue.getWidth(), y + vue.getHeight());
		}
		else
		{
			d.setBounds(zone);
		}
		d.draw(canvas);
	}
}
