/*
 * Draws a bitmap inside an ellipse. A clamped BitmapShader paints an oval drawn over the bounds,
 * and its matrix is rebuilt at every draw so the image follows any change of bounds.
 */
package fr.pcsoft.wdjava.ui.image.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/** An image shown in a round frame (an ellipse filling the bounds). */
public class RoundedBitmapDrawable extends Drawable
{
	private final Bitmap image;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RoundedBitmapDrawable(Bitmap image)
	{
		this.image = image;
		paint.setShader(new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
	}

	@Override
	public void draw(Canvas canvas)
	{
		RectF zone = new RectF(getBounds());
		Matrix m = new Matrix();
		// FILL scales each axis on its own, so proportions are not kept: a 100x50 image in 200x200
		// bounds is scaled by 2 across and 4 down before the oval cuts it.
		m.setRectToRect(new RectF(0, 0, image.getWidth(), image.getHeight()), zone, Matrix.ScaleToFit.FILL);
		paint.getShader().setLocalMatrix(m);
		canvas.drawOval(zone, paint);
	}

	@Override
	public int getIntrinsicWidth()
	{
		return image.getWidth();
	}

	@Override
	public int getIntrinsicHeight()
	{
		return image.getHeight();
	}

	@Override
	public void setAlpha(int alpha)
	{
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter filtre)
	{
		paint.setColorFilter(filtre);
	}

	@Override
	public int getOpacity()
	{
		// Translucent because the corners outside the oval stay transparent.
		return PixelFormat.TRANSLUCENT;
	}
}
