package fr.pcsoft.wdjava.api;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContexteFactory;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.ui.champs.image.ImageField;
import fr.pcsoft.wdjava.ui.couleur.CouleurWL;
import fr.pcsoft.wdjava.ui.dessin.DrawingElement;
import fr.pcsoft.wdjava.ui.dessin.ImageMemoire;
import fr.pcsoft.wdjava.ui.dessin.WDImage;
import fr.pcsoft.wdjava.ui.dessin.peintre.ImagePainter;
import fr.pcsoft.wdjava.ui.font.FontInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The drawing functions of the language: they draw in the pixels of an image control or of an
 * image in memory. dDébutDessin chooses the image the functions without one draw on (dLigne);
 * dPolice the font of dTexte. Colours are the language's (0xBBGGRR).
 */
public class WDAPIDessin_Commun
{
	/** dDébutDessin option: the drawing starts from a blank image. */
	public static final int EFFACER = 2;
	/** gLien: a list element's stored value is put between these marks; the text shown is the rest. */
	public static final char DEBUT_LIEN = '\u0001', FIN_LIEN = '\u0002';

	private static final int NOIR = Color.BLACK;
	private static final int QUALITE_JPEG = 90;

	private static DrawingElement courant;
	private static FontInfo police = new FontInfo("", 10, 0);

	public static void dDebutDessin(WDObjet image)
	{
		dDebutDessin(image, 0);
	}

	/** Starts drawing on an image control or an image: from a blank image with EFFACER. */
	public static void dDebutDessin(WDObjet image, int options)
	{
		WDContexte contexte = ContexteFactory.create("D_DEBUT_DESSIN", 4);
		try
		{
			DrawingElement element = getElementDessin(image, 1);
			if ((options & EFFACER) != 0)
			{
				element.getImageDessin(true);
			}
			element.getImageMemoire(1);
			element.rafraichirDessin();
			courant = element;
		}
		finally
		{
			contexte.close();
		}
	}

	/** The font of the texts drawn next: name, size in points, style (2 underlined, 4 italic, 8 bold). */
	public static void dPolice(WDObjet nom, WDObjet taille, int style)
	{
		int s = ((style & 8) != 0 ? FontInfo.GRAS : 0) | ((style & 4) != 0 ? FontInfo.ITALIQUE : 0) | ((style & 2) != 0 ? FontInfo.SOULIGNE : 0);
		police = new FontInfo(nom.getString(), (float) taille.getDouble(), s);
	}

	/** A rectangle from (x1, y1) to (x2, y2) included, of background colour fond and border colour cadre. */
	public static void dRectangle(WDObjet image, int x1, int y1, int x2, int y2, WDObjet fond, WDObjet cadre)
	{
		WDContexte contexte = ContexteFactory.create("D_RECTANGLE", 4);
		try
		{
			getElementDessin(image, 1).getImageMemoire(1).rectangle(x1, y1, x2, y2, argb(fond, 0), argb(cadre, NOIR));
		}
		finally
		{
			contexte.close();
		}
	}

	/** A text whose top left corner is at (x, y), in the font of dPolice. */
	public static void dTexte(WDObjet image, int x, WDObjet y, WDObjet texte, WDObjet couleur)
	{
		WDContexte contexte = ContexteFactory.create("D_TEXTE", 4);
		try
		{
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			// the size in points as a label shows it, so that a text measured on a label fits
			police.applyTo(paint, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 0.75f, Resources.getSystem().getDisplayMetrics()));
			paint.setColor(argb(couleur, NOIR));
			getElementDessin(image, 1).getImageMemoire(1).texte(x, y.getInt(), texte.getString(), paint);
		}
		finally
		{
			contexte.close();
		}
	}

	/** A line from (x1, y1) to (x2, y2) on the image of dDébutDessin. */
	public static void dLigne(WDObjet x1, int y1, int x2, int y2, WDObjet couleur)
	{
		WDContexte contexte = ContexteFactory.create("D_LIGNE", 4);
		try
		{
			ImageMemoire image = getImageMemoireCourante();
			if (image == null)
			{
				WDErreurManager.declencherErreur(new String[] {Messages.getErrorMessage("AUCUN_DESSIN_EN_COURS")});
			}
			image.ligne(x1.getInt(), y1, x2, y2, argb(couleur, NOIR));
		}
		finally
		{
			contexte.close();
		}
	}

	/** The language colour of red, green, blue (0 to 255 each). */
	public static WDObjet rvb(int rouge, int vert, int bleu)
	{
		return new WDEntier4(CouleurWL.rvb(rouge, vert, bleu));
	}

	/**
	 * The image of a control, of an image, of image data or of a file, as a new image; an empty
	 * image when there is none (the error is reported and ErreurDétectée set).
	 */
	public static WDObjet dChargeImage(WDObjet source)
	{
		WDContexte contexte = ContexteFactory.create("D_CHARGE_IMAGE", 4);
		try
		{
			DrawingElement element = source.checkType(DrawingElement.class);
			Bitmap image = element != null ? element.getImageDessin(false) : WDImage.lire(source);
			if (image == null)
			{
				boolean absent = element == null && !FileUtils.getFile(source.getString()).exists();
				WDErreurManager.signalerErreur(absent ? Messages.getErrorMessage("FICHIER_INEXISTANT", source.getString()) : Messages.getErrorMessage("ERR_FICHIER_NON_IMAGE"));
				return new WDImage();
			}
			return new WDImage(image.copy(Bitmap.Config.ARGB_8888, true));
		}
		finally
		{
			contexte.close();
		}
	}

	/** Saves the image (of a control or an image) as a JPEG file, on white; false with the error on failure. */
	public static WDObjet dSauveImageJPEG(WDObjet image, String chemin)
	{
		WDContexte contexte = ContexteFactory.create("D_SAUVE_IMAGE_JPEG", 4);
		try
		{
			Bitmap source = getElementDessin(image, 1).getImageDessin(false);
			if (source == null)
			{
				WDErreurManager.signalerErreur(Messages.getErrorMessage("IMAGE_VIDE"));
				return new WDBooleen(false);
			}
			Bitmap opaque = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(opaque);
			canvas.drawColor(Color.WHITE);
			canvas.drawBitmap(source, 0, 0, null);
			File fichier = FileUtils.getFile(chemin);
			try (FileOutputStream sortie = new FileOutputStream(fichier))
			{
				return new WDBooleen(opaque.compress(Bitmap.CompressFormat.JPEG, QUALITE_JPEG, sortie));
			}
			catch (IOException e)
			{
				WDErreurManager.signalerErreur(Messages.getErrorMessage("ECRITURE_FICHIER_IMPOSSIBLE", chemin) + "\n" + e.getMessage());
				return new WDBooleen(false);
			}
		}
		finally
		{
			contexte.close();
		}
	}

	/** Resizes the image to largeur x hauteur pixels (mode: how a control fits it, not used here). */
	public static void dRedimensionne(WDObjet image, int largeur, int hauteur, int mode)
	{
		WDContexte contexte = ContexteFactory.create("D_REDIMENSIONNE", 4);
		try
		{
			DrawingElement element = getElementDessin(image, 1);
			if (largeur <= 0 || hauteur <= 0)
			{
				WDErreurManager.declencherErreur(new String[] {Messages.getErrorMessage("ERREUR_PASSAGE_PARAM", largeur <= 0 ? "2" : "3")});
			}
			Bitmap source = element.getImageMemoire(1).getBitmap();
			element.setImagePeintre(new ImagePainter(Bitmap.createScaledBitmap(source, largeur, hauteur, true)));
		}
		finally
		{
			contexte.close();
		}
	}

	/** The text that gives a list element its stored value (added after the text shown). */
	public static WDObjet gLien(String valeur)
	{
		return new WDChaineU(DEBUT_LIEN + valeur + FIN_LIEN);
	}

	/** The image control a parameter gives; raises the error of parameter numParam otherwise. */
	public static ImageField getChampImage(WDObjet champ, int numParam)
	{
		ImageField resultat = champ == null ? null : champ.checkType(ImageField.class);
		if (resultat == null)
		{
			erreurParametre(champ, numParam);
		}
		return resultat;
	}

	/** The image control or image a parameter gives (image data or a file's path make an image). */
	public static DrawingElement getElementDessin(WDObjet objet, int numParam)
	{
		DrawingElement resultat = objet == null ? null : objet.checkType(DrawingElement.class);
		if (resultat == null && objet != null)
		{
			Bitmap image = WDImage.lire(objet);
			resultat = image == null ? null : new WDImage(image);
		}
		if (resultat == null)
		{
			erreurParametre(objet, numParam);
		}
		return resultat;
	}

	/** The memory image of dDébutDessin; null before it. */
	public static ImageMemoire getImageMemoireCourante()
	{
		return courant == null ? null : courant.getImageMemoire(1);
	}

	private static int argb(WDObjet couleur, int defaut)
	{
		return couleur == null ? defaut : CouleurWL.versArgb(couleur.getInt(), defaut);
	}

	private static void erreurParametre(WDObjet valeur, int numParam)
	{
		WDErreurManager.declencherErreur(new String[] {Messages.getErrorMessage("ERREUR_PASSAGE_PARAM", String.valueOf(numParam)),
				Messages.getErrorMessage("CONVERSION_IMPOSSIBLE", valeur == null ? "" : valeur.getNomType(), Messages.getTypeMessage("IMAGE"))});
	}
}
