/*
 * Lets the drawing functions work on any element that can hand over a bitmap. Each default method
 * starts from getImageDessin. toBuffer encodes the bitmap, and getImageMemoire wraps it together
 * with the element so every drawing ends in rafraichirDessin. setImagePeintre first asks for a new
 * blank bitmap and then draws the painter's image into it. Implementers supply the bitmap and the
 * refresh, and may override the rest.
 */
package fr.pcsoft.wdjava.ui.dessin;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.ui.dessin.peintre.ImagePainter;
import fr.pcsoft.wdjava.ui.utils.WDGraphicObjects.GraphicCorner;

/** What the drawing functions draw on: an image control or an image in memory. */
public interface DrawingElement
{
	/** The bitmap drawn on; creer: a new blank one of the element's size. Null when there is none. */
	Bitmap getImageDessin(boolean creer);

	/** The file of the element's image, or null when it shows none from a file. */
	default String getCheminImage()
	{
		return null;
	}

	/** The drawing as an image file's bytes (PNG); empty when there is none. */
	default byte[] toBuffer()
	{
		// getImageDessin(false) keeps the existing drawing rather than making a blank one; when
		// there is no bitmap, the result is an empty array, not null.
		Bitmap image = getImageDessin(false);
		java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
		if (image != null)
		{
			image.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
		return png.toByteArray();
	}

	/** The bitmap changed: show it. */
	void rafraichirDessin();

	/** The memory image to draw on; an element without one is a wrong parameter numParam. */
	default ImageMemoire getImageMemoire(int numParam)
	{
		Bitmap image = getImageDessin(false);
		if (image == null)
		{
			WDErreurManager.declencherErreur(new String[] {Messages.getErrorMessage("ERREUR_PASSAGE_PARAM", String.valueOf(numParam)), Messages.getErrorMessage("IMAGE_VIDE")});
		}
		return new ImageMemoire(image, this);
	}

	/** The element's image to work on as a whole: a copy of it when copie. */
	default ImagePainter getImagePeintre(int numParam, boolean copie)
	{
		Bitmap image = getImageMemoire(numParam).getBitmap();
		// With copie, the painter gets a mutable ARGB_8888 copy, so its changes leave the
		// element's bitmap as it was; without it, the painter works on the element's own bitmap.
		return new ImagePainter(copie ? image.copy(Bitmap.Config.ARGB_8888, true) : image);
	}

	/** The element shows this image now, fitted to its size. */
	default void setImagePeintre(ImagePainter peintre)
	{
		// Order matters here: the blank bitmap must exist before getImageMemoire wraps it, so the
		// copy lands in the new bitmap and the earlier drawing is dropped.
		getImageDessin(true);
		getImageMemoire(1).copier(peintre.getBitmap());
	}

	/** Corrects the perspective: the source quadrilateral becomes the destination one (all the image when null). */
	default void redresser(GraphicCorner[] source, GraphicCorner[] destination)
	{
		getImageMemoire(1).redresser(source, destination);
	}
}
