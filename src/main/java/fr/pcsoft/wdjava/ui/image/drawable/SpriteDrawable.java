/*
 * Shows one rectangle of a larger bitmap, scaled into the drawable's bounds. The rectangle starts
 * as the whole sheet, and setSourceRect moves it, so one sheet can show successive cells.
 */
package fr.pcsoft.wdjava.ui.image.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** One cell of a sheet of images (a sprite): the source rectangle of the bitmap, drawn in the bounds. */
public class SpriteDrawable extends Drawable
{
	private final Bitmap planche;
	private final Rect source = new Rect();
	private final Paint pinceau = new Paint(Paint.FILTER_BITMAP_FLAG);

	public SpriteDrawable(Bitmap planche)
	{
		this.planche = planche;
		source.set(0, 0, planche.getWidth(), planche.getHeight());
	}

	public void setSourceRect(int gauche, int haut, int droite, int bas)
	{
		source.set(gauche, haut, droite, bas);
		// A redraw request is needed here because the bounds do not change when only the cell
		// does.
		invalidateSelf();
	}

	/** How much the cell is enlarged where it is drawn (bounds' width to the cell's). */
	public float getScale()
	{
		// Width ratio only: bounds 64 wide showing a 32-wide cell give 2; empty bounds or a
		// zero-wide cell give 1 instead of dividing by zero.
		return getBounds().isEmpty() || source.width() == 0 ? 1f : (float) getBounds().width() / source.width();
	}

	@Override
	public void draw(Canvas canvas)
	{
		canvas.drawBitmap(planche, source, getBounds(), pinceau);
	}

	@Override
	public int getIntrinsicWidth()
	{
		// The cell's size, not the sheet's, so layouts size the drawable to one cell.
		return source.width();
	}

	@Override
	public int getIntrinsicHeight()
	{
		return source.height();
	}

	@Override
	public void setAlpha(int alpha)
	{
		pinceau.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter filtre)
	{
		pinceau.setColorFilter(filtre);
	}

	@Override
	public int getOpacity()
	{
		return PixelFormat.TRANSLUCENT;
	}
}
