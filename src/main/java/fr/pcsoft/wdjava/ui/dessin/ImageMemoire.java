/*
 * Draws onto a drawing element's bitmap through one Canvas built on it at construction, then calls
 * the element's rafraichirDessin after each operation so the element shows the change. Android
 * builds a Canvas only on a mutable bitmap, and WDImage.getImageDessin(false) supplies one by
 * copying an immutable bitmap. Shapes, blur, contrast, copy and perspective correction all write
 * in place. Blur and redresser work from a snapshot of the pixels, because they write to the same
 * bitmap they read.
 */
package fr.pcsoft.wdjava.ui.dessin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDRectangle;
import fr.pcsoft.wdjava.ui.RedressementException;
import fr.pcsoft.wdjava.ui.cadre.WDCadreWL;
import fr.pcsoft.wdjava.ui.dessin.peintre.ImagePainter;
import fr.pcsoft.wdjava.ui.utils.WDGraphicObjects.GraphicCorner;

/**
 * A memory image: the bitmap of a drawing element that the drawing functions draw on, in the
 * bitmap's pixels; the element shows it again after each drawing. Colours are ARGB here.
 */
public class ImageMemoire extends ImagePainter
{
	/**
	 * The element to notify after each drawing; it holds the bitmap.
	 */
	private final DrawingElement element;
	/**
	 * Built once on the inherited bitmap and shared by every drawing method. blur saves and
	 * restores its state around the clip it sets.
	 */
	private final Canvas canvas;

	public ImageMemoire(Bitmap bitmap, DrawingElement element)
	{
		super(bitmap);
		this.element = element;
		this.canvas = new Canvas(bitmap);
	}

	/** A rectangle from (x1, y1) to (x2, y2) included, filled with fond and edged with cadre. */
	public void rectangle(int x1, int y1, int x2, int y2, int fond, int cadre)
	{
		// The corners are sorted and the far edges extended by one so both end points are
		// included. For example, (10, 20) to (5, 5) covers x 5 to 11 and y 5 to 21, a block of 6
		// by 16 pixels.
		RectF r = new RectF(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2) + 1, Math.max(y1, y2) + 1);
		Paint paint = new Paint();
		paint.setColor(fond);
		canvas.drawRect(r, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(cadre);
		// The half-pixel inset puts the stroke on the outermost row and column of the filled block
		// instead of straddling its edge.
		r.inset(0.5f, 0.5f);
		canvas.drawRect(r, paint);
		element.rafraichirDessin();
	}

	/** A line from (x1, y1) to (x2, y2). */
	public void ligne(int x1, int y1, int x2, int y2, int couleur)
	{
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(couleur);
		paint.setStrokeCap(Paint.Cap.ROUND);
		// The half-pixel offsets centre the line on the centres of its end pixels, and the round
		// caps cover those end pixels.
		canvas.drawLine(x1 + 0.5f, y1 + 0.5f, x2 + 0.5f, y2 + 0.5f, paint);
		element.rafraichirDessin();
	}

	/** A text whose top left corner is at (x, y), in the font and colour of police. */
	public void texte(int x, int y, String texte, Paint police)
	{
		// drawText places the baseline, and ascent is negative, so subtracting it moves the
		// baseline down by the font's ascent and puts the top of the text at y.
		canvas.drawText(texte, x, y - police.getFontMetrics().ascent, police);
		element.rafraichirDessin();
	}

	/** A rectangle filled with a background and edged with a frame (each may be null). */
	public void dessinerCadre(int x, int y, int largeur, int hauteur, WDCadreWL cadre, WDFond fond)
	{
		if (fond != null)
		{
			Paint paint = new Paint();
			// fond.getArgb maps the default colour to 0, which is fully transparent, so drawing it
			// over the canvas leaves the pixels unchanged.
			paint.setColor(fond.getArgb());
			canvas.drawRect(x, y, x + largeur, y + hauteur, paint);
		}
		if (cadre != null)
		{
			Drawable bord = cadre.getBordure().toDrawable();
			bord.setBounds(x, y, x + largeur, y + hauteur);
			bord.draw(canvas);
		}
		element.rafraichirDessin();
	}

	/** Blurs the image inside the shape (a rectangle or a polygon; null: all of it) over rayon pixels. */
	public void blur(WDObjet forme, int rayon)
	{
		if (rayon < 0)
		{
			WDErreurManager.declencherErreur(new String[] {Messages.getErrorMessage("ERR_RAYON_NEGATIF")});
		}
		// The pixels are read into an array first so the blur reads the unblurred image. The
		// horizontal pass feeds the vertical one, giving a square box of 2 * rayon + 1: rayon 1
		// averages 3 by 3, and rayon 0 leaves each pixel unchanged.
		int l = bitmap.getWidth(), h = bitmap.getHeight();
		int[] pixels = new int[l * h];
		bitmap.getPixels(pixels, 0, l, 0, 0, l, h);
		pixels = moyenne(moyenne(pixels, l, h, rayon, true), l, h, rayon, false);
		canvas.save();
		if (forme != null)
		{
			// Only the inside of the shape is replaced; outside it, the canvas keeps the original
			// pixels.
			canvas.clipPath(chemin(forme));
		}
		Paint remplace = new Paint();
		// SRC mode copies the blurred pixels, alpha included, instead of blending them over the
		// old ones, so transparency is blurred as well.
		remplace.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		canvas.drawBitmap(Bitmap.createBitmap(pixels, l, h, Bitmap.Config.ARGB_8888), 0, 0, remplace);
		canvas.restore();
		element.rafraichirDessin();
	}

	/** Each pixel, the mean of the pixels within rayon of it along its row (or column). */
	private static int[] moyenne(int[] pixels, int l, int h, int rayon, boolean ligne)
	{
		int[] resultat = new int[pixels.length];
		// nb is the number of lines to walk and longueur their length: rows of l pixels when
		// ligne, otherwise columns of h pixels. The index n * l + k walks along a row, and k * l +
		// n down a column.
		int nb = ligne ? h : l, longueur = ligne ? l : h;
		for (int n = 0; n < nb; n++)
		{
			for (int i = 0; i < longueur; i++)
			{
				long a = 0, r = 0, v = 0, b = 0, c = 0;
				// Near the edges the window is cut short, and c counts only the pixels actually in
				// it, so edge pixels average fewer neighbours rather than padding. With rayon 2,
				// pixel 0 averages pixels 0 to 2, with c = 3.
				for (int k = Math.max(0, i - rayon); k <= Math.min(longueur - 1, i + rayon); k++, c++)
				{
					int p = pixels[ligne ? n * l + k : k * l + n];
					a += p >>> 24;
					r += (p >> 16) & 0xFF;
					v += (p >> 8) & 0xFF;
					b += p & 0xFF;
				}
				// Each channel is averaged on its own and packed back. The sums are long so long
				// windows cannot overflow, and each quotient stays within 0 to 255 so the shifted
				// channels never overlap.
				resultat[ligne ? n * l + i : i * l + n] = (int) (a / c << 24 | r / c << 16 | v / c << 8 | b / c);
			}
		}
		return resultat;
	}

	private static Path chemin(WDObjet forme)
	{
		Path chemin = new Path();
		WDRectangle rect = forme.checkType(WDRectangle.class);
		WDPolygone polygone = forme.checkType(WDPolygone.class);
		if (rect == null && polygone == null)
		{
			WDErreurManager.declencherErreur(new String[] {Messages.getErrorMessage("CONVERSION_IMPOSSIBLE", forme.getNomType(), Messages.getTypeMessage("RECTANGLE"))});
		}
		// A rectangle supplies its corners and a polygon its vertices; any other object has
		// already raised the conversion error.
		GraphicCorner[] sommets = rect != null ? rect.getCoins() : polygone.getSommets();
		// The first vertex starts the path and the rest join it in order; close then adds the edge
		// back to the first vertex.
		for (int i = 0; i < sommets.length; i++)
		{
			if (i == 0)
			{
				chemin.moveTo(sommets[i].x, sommets[i].y);
			}
			else
			{
				chemin.lineTo(sommets[i].x, sommets[i].y);
			}
		}
		chemin.close();
		return chemin;
	}

	@Override
	public boolean modifierContraste(int contraste)
	{
		// The element is refreshed even when the bitmap was immutable and nothing changed.
		boolean modifie = super.modifierContraste(contraste);
		element.rafraichirDessin();
		return modifie;
	}

	/** Replaces the image by this one, fitted to its size and centred. */
	public void copier(Bitmap image)
	{
		Matrix m = new Matrix();
		// CENTER keeps the image's proportions. A 200 by 100 image on a 100 by 100 bitmap is
		// scaled by 0.5 to 100 by 50 and placed at y 25.
		m.setRectToRect(new RectF(0, 0, image.getWidth(), image.getHeight()), new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), Matrix.ScaleToFit.CENTER);
		// Clearing first leaves the margins transparent instead of showing the old drawing through
		// them.
		canvas.drawColor(0, PorterDuff.Mode.CLEAR);
		canvas.drawBitmap(image, m, new Paint(Paint.FILTER_BITMAP_FLAG));
		element.rafraichirDessin();
	}

	/** Corrects the perspective: the source quadrilateral becomes the destination one (all the image when null). */
	public void redresser(GraphicCorner[] source, GraphicCorner[] destination)
	{
		int l = bitmap.getWidth(), h = bitmap.getHeight();
		// With no destination, the corners of a rectangle built at the origin from the bitmap's
		// width and height are used, so the source is mapped onto the whole image.
		GraphicCorner[] dest = destination != null ? destination : new WDRectangle(0, 0, l, h).getCoins();
		Matrix m = new Matrix();
		// With four points, setPolyToPoly computes a perspective mapping and returns false when it
		// cannot find one. Any other corner count, or a false result, is reported as a correction
		// that cannot be done.
		if (source.length != 4 || dest.length != 4 || !m.setPolyToPoly(points(source), 0, points(dest), 0, 4))
		{
			throw new RedressementException(Messages.getErrorMessage("REDRESSEMENT_IMPOSSIBLE"));
		}
		// An immutable copy of the current pixels is the source, because the canvas clears and
		// redraws the very bitmap being read.
		Bitmap avant = bitmap.copy(Bitmap.Config.ARGB_8888, false);
		canvas.drawColor(0, PorterDuff.Mode.CLEAR);
		canvas.drawBitmap(avant, m, new Paint(Paint.FILTER_BITMAP_FLAG));
		element.rafraichirDessin();
	}

	private static float[] points(GraphicCorner[] coins)
	{
		// Flattens the corners into x, y pairs, with corner i at indexes 2i and 2i+1, the layout
		// setPolyToPoly reads.
		float[] p = new float[coins.length * 2];
		for (int i = 0; i < coins.length; i++)
		{
			p[2 * i] = coins[i].x;
			p[2 * i + 1] = coins[i].y;
		}
		return p;
	}
}
