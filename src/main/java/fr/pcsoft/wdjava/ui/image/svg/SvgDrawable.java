/*
 * Wraps an SvgImage as a drawable. Its intrinsic size is measured once, at the device's density,
 * when it is built. Each draw renders the vector image into the current bounds, so it stays sharp
 * at any size.
 */
package fr.pcsoft.wdjava.ui.image.svg;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.core.application.AppContext;

/** A vector image drawn at the size it is shown at. */
public class SvgDrawable extends Drawable
{
	private final SvgImage image;
	private final RectF taille;

	public SvgDrawable(SvgImage image)
	{
		this.image = image;
		this.taille = image.getBounds(AppContext.getInstance().getResources().getDisplayMetrics().densityDpi);
	}

	@Override
	public void draw(Canvas canvas)
	{
		image.dessiner(canvas, new RectF(getBounds()));
	}

	@Override
	public int getIntrinsicWidth()
	{
		// Rounded to whole pixels: 23.6 wide gives 24.
		return Math.round(taille.width());
	}

	@Override
	public int getIntrinsicHeight()
	{
		return Math.round(taille.height());
	}

	@Override
	public void setAlpha(int alpha)
	{
	}

	@Override
	public void setColorFilter(ColorFilter filtre)
	{
	}

	@Override
	public int getOpacity()
	{
		return PixelFormat.TRANSLUCENT;
	}
}
