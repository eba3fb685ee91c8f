package fr.pcsoft.wdjava.ui.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import fr.pcsoft.wdjava.core.exception.WDParamException;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowField;

/** Images made from what is on the screen. */
public final class TextDrawUtils
{
	private TextDrawUtils()
	{
	}

	/** What the view shows, as an image; a view not shown (no size) cannot be captured. */
	public static Bitmap captureImage(View vue)
	{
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

	/** A part of a path: 1 its extension (without the dot), else its file name. */
	public static String getPathPart(String chemin, int partie)
	{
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
		m.preScale(sens == 1 ? -1 : 1, sens == 1 ? 1 : -1);
		m.postRotate((float) angle);
		return transformer(image, m);
	}
}
