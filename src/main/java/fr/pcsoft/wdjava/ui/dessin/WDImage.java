/*
 * Holds an optional bitmap as the language's Image value and lets the drawing functions draw on
 * it. Values come in through lire or setValeur. These copy another image's bitmap, or else try the
 * value as a file path and then as raw image bytes. Data goes out as PNG through toBuffer.
 * getImageDessin swaps the held bitmap for a mutable or blank one before drawing, and
 * rafraichirDessin has nothing to do.
 */
package fr.pcsoft.wdjava.ui.dessin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.ui.dessin.peintre.ImagePainter;

import java.io.File;

/** An image in memory (the language's Image): a bitmap, none for an empty image. Its data is PNG. */
public class WDImage extends WDObjet implements DrawingElement
{
	private Bitmap bitmap;

	public WDImage()
	{
	}

	public WDImage(Bitmap bitmap)
	{
		this.bitmap = bitmap;
	}

	/** The bitmap a value gives: an image, image data (PNG, JPEG...), or an image file's path; null for none. */
	public static Bitmap lire(WDObjet valeur)
	{
		WDImage image = valeur.checkType(WDImage.class);
		if (image != null)
		{
			// Another image's bitmap is returned as it is, not copied; setValeur makes its own
			// copy.
			return image.bitmap;
		}
		String chemin = valeur.getString();
		// A string is tried as a path only when it is non-empty, shorter than 1024 characters and
		// free of NUL characters. A string that names no file falls through to being decoded as
		// bytes.
		if (!chemin.isEmpty() && chemin.length() < 1024 && chemin.indexOf('\0') < 0)
		{
			File fichier = FileUtils.getFile(chemin);
			if (fichier.isFile())
			{
				return BitmapFactory.decodeFile(fichier.getPath());
			}
		}
		byte[] donnees = valeur.getDonneeBinaire();
		// Bytes that BitmapFactory cannot decode give null, the same as having no data.
		return donnees == null || donnees.length == 0 ? null : BitmapFactory.decodeByteArray(donnees, 0, donnees.length);
	}

	@Override
	public Bitmap getImageDessin(boolean creer)
	{
		// With creer, a new blank ARGB_8888 bitmap of the same size is swapped in. Without it, an
		// immutable bitmap is replaced by a mutable copy so a Canvas can draw on it. An empty
		// image stays null either way, so creer cannot make a bitmap from nothing.
		if (bitmap != null && (creer || !bitmap.isMutable()))
		{
			bitmap = creer ? Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888) : bitmap.copy(Bitmap.Config.ARGB_8888, true);
		}
		return bitmap;
	}

	@Override
	public void rafraichirDessin()
	{
	}

	/** The image becomes the painter's, at the painter's size. */
	@Override
	public void setImagePeintre(ImagePainter peintre)
	{
		// The painter's bitmap is taken over as it is, neither copied nor fitted, so the image
		// takes on the painter's size.
		bitmap = peintre.getBitmap();
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete)
		{
			case PROP_LARGEUR:
				return new WDEntier4(bitmap == null ? 0 : bitmap.getWidth());
			case PROP_HAUTEUR:
				return new WDEntier4(bitmap == null ? 0 : bitmap.getHeight());
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		WDImage image = valeur.checkType(WDImage.class);
		if (image == null)
		{
			bitmap = lire(valeur);
		}
		else
		{
			// The copy is immutable; the next call to getImageDessin(false) makes a mutable one
			// before any drawing.
			bitmap = image.bitmap == null ? null : image.bitmap.copy(Bitmap.Config.ARGB_8888, false);
		}
	}

	@Override
	public byte[] getDonneeBinaire()
	{
		return toBuffer();
	}

	@Override
	public WDObjet getClone()
	{
		return new WDImage(bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false));
	}

	@Override
	public String getNomType()
	{
		return "Image";
	}
}
