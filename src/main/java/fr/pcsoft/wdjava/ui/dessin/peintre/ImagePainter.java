/*
 * Wraps a bitmap so that operations on the whole image can run on it: changing the contrast in
 * place and saving it to a file. ImageMemoire extends it to draw on the same bitmap and to refresh
 * its element after each change.
 */
package fr.pcsoft.wdjava.ui.dessin.peintre;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;

import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.ui.UiException;

import java.io.FileOutputStream;
import java.io.IOException;

/** An image being worked on as a whole: its bitmap, and the changes made to all of it. */
public class ImagePainter
{
	protected final Bitmap bitmap;

	public ImagePainter(Bitmap bitmap)
	{
		this.bitmap = bitmap;
	}

	/** Same as getBitmap. */
	public Bitmap getImage()
	{
		return getBitmap();
	}

	public Bitmap getBitmap()
	{
		return bitmap;
	}

	/** Changes the contrast by contraste (-100: all grey, 0: as it is, 100: doubled); false if the image cannot change. */
	public boolean modifierContraste(int contraste)
	{
		if (!bitmap.isMutable())
		{
			return false;
		}
		// f scales each colour channel and t keeps mid grey 128 fixed. With contraste 50, f = 1.5
		// and t = -64, so 128 stays 128 and 200 becomes 236. With -100, f = 0 and t = 128, so
		// every pixel turns grey 128. Alpha always passes unchanged.
		float f = (100f + contraste) / 100f;
		float t = 128 * (1 - f);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[] {f, 0, 0, 0, t, 0, f, 0, 0, t, 0, 0, f, 0, t, 0, 0, 0, 1, 0})));
		// The filter reads from a copy because the bitmap is both source and target. Clearing
		// first keeps the filtered pixels from blending over the old ones.
		Bitmap source = bitmap.copy(Bitmap.Config.ARGB_8888, false);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(0, PorterDuff.Mode.CLEAR);
		canvas.drawBitmap(source, 0, 0, paint);
		return true;
	}

	/** Writes the image to the file in the format (png, jpg, webp) at the quality (0 to 100; others: 90). */
	public void saveToFile(String chemin, int options, int qualite, String format) throws UiException
	{
		// Any format other than png or webp, compared without regard to case, is written as JPEG.
		Bitmap.CompressFormat f = format.equalsIgnoreCase("png") ? Bitmap.CompressFormat.PNG : format.equalsIgnoreCase("webp") ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG;
		try (FileOutputStream sortie = new FileOutputStream(chemin))
		{
			// A false return from compress becomes an IOException, so it is reported with the same
			// error as a failed open or write.
			if (!bitmap.compress(f, qualite >= 0 && qualite <= 100 ? qualite : 90, sortie))
			{
				throw new IOException(chemin);
			}
		}
		catch (IOException e)
		{
			throw new UiException(Messages.getErrorMessage("ECRITURE_FICHIER_IMPOSSIBLE", chemin), e.getMessage());
		}
	}
}
