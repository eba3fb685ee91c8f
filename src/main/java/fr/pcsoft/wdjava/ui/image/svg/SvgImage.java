/*
 * Loads SVG documents from a path, a raw resource or bytes, and turns them into bitmaps at a
 * chosen or natural size, or into SvgDrawables. Every loader goes through lire, which parses the
 * stream, always closes it and turns any failure into null, so callers test for null rather than
 * catching. The natural size comes from getBounds, which first sets the document's render density.
 */
package fr.pcsoft.wdjava.ui.image.svg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.caverock.androidsvg.SVG;

import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.utils.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/** A vector image (SVG), read and drawn by the androidsvg library. */
public final class SvgImage
{
	private final SVG svg;

	private SvgImage(SVG svg)
	{
		this.svg = svg;
	}

	private static SvgImage lire(InputStream flux)
	{
		try
		{
			return new SvgImage(SVG.getFromInputStream(flux));
		}
		catch (Exception e)
		{
			return null;
		}
		finally
		{
			// Runs on success and on a parse failure alike, so no loader leaves its stream open.
			StreamUtils.close(flux);
		}
	}

	/** The image of the file or resource named, or null when it is not an SVG image. */
	public static SvgImage load(String chemin)
	{
		try
		{
			// Opening the path can fail before lire runs; that failure also becomes null.
			return lire(StreamUtils.openInputStream(chemin, null));
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/** Its size at this density (dpi). */
	public RectF getBounds(float dpi)
	{
		// Changes the density on the shared document, and it stays set for later renders.
		svg.setRenderDPI(dpi);
		float largeur = svg.getDocumentWidth();
		float hauteur = svg.getDocumentHeight();
		RectF vue = svg.getDocumentViewBox();
		// When the document gives no usable width or height, the viewBox size is used: no width
		// and a viewBox of 0 0 24 24 give 24x24.
		if ((largeur <= 0 || hauteur <= 0) && vue != null)
		{
			largeur = vue.width();
			hauteur = vue.height();
		}
		// Never under 1 pixel each way, so a bitmap built from it always has a valid size.
		return new RectF(0, 0, Math.max(1, largeur), Math.max(1, hauteur));
	}

	/** The image drawn in a bitmap of this size (-1: its own). */
	public static Bitmap render(SvgImage image, int largeur, int hauteur)
	{
		RectF taille = image.getBounds(AppContext.getInstance().getResources().getDisplayMetrics().densityDpi);
		// A width or height of 0 or below takes the natural size, so -1 keeps it; the image is
		// then rendered over the whole bitmap.
		int l = largeur > 0 ? largeur : Math.round(taille.width());
		int h = hauteur > 0 ? hauteur : Math.round(taille.height());
		Bitmap b = Bitmap.createBitmap(l, h, Bitmap.Config.ARGB_8888);
		image.svg.renderToCanvas(new Canvas(b), new RectF(0, 0, l, h));
		return b;
	}

	/** The image drawn at this size (-1: its own). */
	public Drawable toDrawable(int largeur, int hauteur)
	{
		return new BitmapDrawable(AppContext.getInstance().getResources(), render(this, largeur, hauteur));
	}

	/** The image of the raw resource drawn at this size. */
	public static Bitmap render(int id, int largeur, int hauteur)
	{
		return bitmapFromResource(id, largeur, hauteur);
	}

	public static Bitmap bitmapFromPath(String chemin, int largeur, int hauteur)
	{
		SvgImage image = load(chemin);
		return image == null ? null : render(image, largeur, hauteur);
	}

	public static Bitmap bitmapFromResource(int id, int largeur, int hauteur)
	{
		SvgImage image = fromResource(id);
		return image == null ? null : render(image, largeur, hauteur);
	}

	private static SvgImage fromResource(int id)
	{
		try
		{
			return lire(AppContext.getInstance().getResources().openRawResource(id));
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public static Drawable drawableFromResource(int id)
	{
		SvgImage image = fromResource(id);
		return image == null ? null : new SvgDrawable(image);
	}

	public static Drawable drawableFromBytes(byte[] octets)
	{
		SvgImage image = lire(new ByteArrayInputStream(octets));
		return image == null ? null : new SvgDrawable(image);
	}

	void dessiner(Canvas canvas, RectF zone)
	{
		svg.renderToCanvas(canvas, zone);
	}
}
