/*
 * Bitmap helpers for the UI layer: capturing a view or window as an image, recognising an image
 * format from a stream's first bytes, turning, mirroring and reducing bitmaps, drawing drawables
 * into bitmaps, and building state lists. It also draws single lines of text, placed by their top
 * edge, turned, or aligned in a rectangle, restoring the paint's alignment and the canvas state it
 * changes.
 */
package fr.pcsoft.wdjava.ui.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import fr.pcsoft.wdjava.core.exception.WDParamException;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowField;

import java.io.IOException;
import java.io.InputStream;

/** Images made from what is on the screen. */
public final class TextDrawUtils
{
	private TextDrawUtils()
	{
	}

	/** What the view shows, as an image; a view not shown (no size) cannot be captured. */
	public static Bitmap captureImage(View vue)
	{
		// A view not yet laid out has a width or height of 0, and no bitmap can be made of that
		// size, so this fails with a parameter error instead.
		if (vue == null || vue.getWidth() <= 0 || vue.getHeight() <= 0)
		{
			throw new WDParamException(Messages.getErrorMessage("CAPTURE_IMPOSSIBLE"));
		}
		Bitmap image = Bitmap.createBitmap(vue.getWidth(), vue.getHeight(), Bitmap.Config.ARGB_8888);
		vue.draw(new Canvas(image));
		return image;
	}

	/** What the window shows, as an image. */
	public static Bitmap captureImage(WindowField fenetre)
	{
		return captureImage(fenetre.getCompConteneur());
	}

	/**
	 * The image format the stream's first bytes announce (png, jpg, gif, bmp, webp), "" for none;
	 * the bytes are read, the caller resets the stream.
	 */
	public static String detectFormat(InputStream flux, int type) throws IOException
	{
		byte[] d = new byte[12];
		// A single read of up to 12 bytes; on an empty stream n is -1, every check below fails and
		// the result is empty text.
		int n = flux.read(d);
		if (n >= 8 && (d[0] & 0xFF) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G')
		{
			return "png";
		}
		if (n >= 3 && (d[0] & 0xFF) == 0xFF && (d[1] & 0xFF) == 0xD8 && (d[2] & 0xFF) == 0xFF)
		{
			return "jpg";
		}
		if (n >= 4 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F' && d[3] == '8')
		{
			return "gif";
		}
		if (n >= 2 && d[0] == 'B' && d[1] == 'M')
		{
			return "bmp";
		}
		if (n >= 12 && d[0] == 'R' && d[1] == 'I' && d[2] == 'F' && d[3] == 'F' && d[8] == 'W' && d[9] == 'E' && d[10] == 'B' && d[11] == 'P')
		{
			return "webp";
		}
		return "";
	}

	/** A part of a path: 1 its extension (without the dot), else its file name. */
	public static String getPathPart(String chemin, int partie)
	{
		// The file name is taken first, so a dot in a folder name is never read as the extension:
		// a/b.c/d with part 1 gives empty text, and a/b.tar.gz gives gz.
		String nom = new java.io.File(chemin).getName();
		if (partie == 1)
		{
			int point = nom.lastIndexOf('.');
			return point < 0 ? "" : nom.substring(point + 1);
		}
		return nom;
	}

	private static Bitmap transformer(Bitmap image, android.graphics.Matrix m)
	{
		// The result is as large as the transformed image's bounding box: a 100x50 bitmap turned
		// 90 degrees gives 50x100, and filtering smooths the resampled pixels.
		return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), m, true);
	}

	/** The image turned by this angle (degrees, clockwise); the other values are not used here. */
	public static Bitmap rotate(Bitmap image, double angle, int couleurFond, int x, int y)
	{
		android.graphics.Matrix m = new android.graphics.Matrix();
		m.postRotate((float) angle);
		return transformer(image, m);
	}

	/** The image mirrored left to right. */
	public static Bitmap flipHorizontal(Bitmap image)
	{
		android.graphics.Matrix m = new android.graphics.Matrix();
		m.preScale(-1, 1);
		return transformer(image, m);
	}

	/** The image mirrored top to bottom. */
	public static Bitmap flipVertical(Bitmap image)
	{
		android.graphics.Matrix m = new android.graphics.Matrix();
		m.preScale(1, -1);
		return transformer(image, m);
	}

	/** The image mirrored (1 left to right, else top to bottom), then turned by this angle. */
	public static Bitmap flipAndRotate(Bitmap image, int sens, double angle)
	{
		android.graphics.Matrix m = new android.graphics.Matrix();
		// Sens 1 negates x and any other value negates y; the mirror is applied before the turn.
		m.preScale(sens == 1 ? -1 : 1, sens == 1 ? 1 : -1);
		m.postRotate((float) angle);
		return transformer(image, m);
	}

	/** The image turned by this angle (degrees, clockwise). */
	public static Bitmap rotate(Bitmap image, int angle)
	{
		return rotate(image, (double) angle, 0, 0, 0);
	}

	/** The image made facteur times smaller. */
	public static Bitmap reduce(Bitmap image, int facteur)
	{
		// Integer division with a floor of 1 pixel: 5x3 reduced by 4 gives 1x1; facteur must not
		// be 0, which would divide by zero.
		return Bitmap.createScaledBitmap(image, Math.max(1, image.getWidth() / facteur), Math.max(1, image.getHeight() / facteur), true);
	}

	/** The image, or a copy of it that can be drawn on. */
	public static Bitmap toMutable(Bitmap image)
	{
		// A mutable image is returned as it is, so drawing on the result also changes the caller's
		// bitmap.
		return image.isMutable() ? image : image.copy(Bitmap.Config.ARGB_8888, true);
	}

	/** The drawable drawn in a bitmap of this size (-1: its own); null when it has no size. */
	public static Bitmap toBitmap(android.graphics.drawable.Drawable d, int largeur, int hauteur)
	{
		int l = largeur > 0 ? largeur : d.getIntrinsicWidth();
		int h = hauteur > 0 ? hauteur : d.getIntrinsicHeight();
		// Drawables with no intrinsic size report -1 or 0, so without an explicit size there is
		// nothing to draw.
		if (l <= 0 || h <= 0)
		{
			return null;
		}
		Bitmap b = Bitmap.createBitmap(l, h, Bitmap.Config.ARGB_8888);
		android.graphics.Rect avant = new android.graphics.Rect(d.getBounds());
		d.setBounds(0, 0, l, h);
		d.draw(new Canvas(b));
		// Restores the old bounds so a drawable also shown elsewhere keeps its place.
		d.setBounds(avant);
		return b;
	}

	/** The images of a control's states: normal, pressed, grayed, focused (as many as given). */
	public static android.graphics.drawable.StateListDrawable createStateListDrawable(android.graphics.drawable.Drawable[] images)
	{
		int[][] etats = { { android.R.attr.state_pressed }, { -android.R.attr.state_enabled }, { android.R.attr.state_focused } };
		android.graphics.drawable.StateListDrawable liste = new android.graphics.drawable.StateListDrawable();
		// images[1] to images[3] take the pressed, disabled and focused states; any images past
		// the fourth are ignored.
		for (int i = 1; i < images.length && i <= etats.length; i++)
		{
			liste.addState(etats[i - 1], images[i]);
		}
		// Added last because a state list uses the first matching entry and an empty set matches
		// any state; images must hold at least one image.
		liste.addState(new int[0], images[0]);
		return liste;
	}

	/**
	 * Draws a line of text whose top is at y; align says whether x is its left, centre or right.
	 */
	public static void drawText(Canvas canvas, String texte, int x, int y, android.graphics.Paint.Align align, android.graphics.Paint paint)
	{
		android.graphics.Paint.Align ancien = paint.getTextAlign();
		paint.setTextAlign(align);
		// ascent is negative, so y - ascent puts the baseline below y and the top of the text at
		// y.
		canvas.drawText(texte, x, y - paint.getFontMetrics().ascent, paint);
		paint.setTextAlign(ancien);
	}

	/**
	 * Draws a line of text turned a quarter left (read upwards); (x, y) is the left of its top
	 * before turning, align places y along the text.
	 */
	public static void drawRotatedText(Canvas canvas, String texte, int x, int y, android.graphics.Paint.Align align, android.graphics.Paint paint)
	{
		canvas.save();
		// Turned -90 degrees about (x, y), so that point stays fixed and the text runs upwards
		// from it.
		canvas.rotate(-90, x, y);
		drawText(canvas, texte, x, y, align, paint);
		canvas.restore();
	}

	/**
	 * Draws a line of text in a rectangle, turned by angle degrees; horizontally and vertically
	 * 0 at the start, 1 centred, 2 at the end; clip: nothing drawn out of the rectangle.
	 */
	public static void drawText(Canvas canvas, String texte, android.graphics.Rect r, int angle, int horizontal, int vertical, android.graphics.Paint paint, boolean clip)
	{
		android.graphics.Paint.FontMetrics fm = paint.getFontMetrics();
		float largeur = paint.measureText(texte), hauteur = fm.descent - fm.ascent;
		// horizontal multiplies half the free width: a rectangle with left 0 and width 100, text
		// 40 wide and horizontal 1 give x 30; vertical works the same way on the height.
		float x = r.left + (r.width() - largeur) * horizontal / 2f;
		float y = r.top + (r.height() - hauteur) * vertical / 2f - fm.ascent;
		canvas.save();
		if (clip)
			canvas.clipRect(r);
		canvas.rotate(angle, r.exactCenterX(), r.exactCenterY());
		android.graphics.Paint.Align ancien = paint.getTextAlign();
		// LEFT because x was computed as the text's left edge; the caller's alignment is restored
		// afterwards.
		paint.setTextAlign(android.graphics.Paint.Align.LEFT);
		canvas.drawText(texte, x, y, paint);
		paint.setTextAlign(ancien);
		canvas.restore();
	}
}
