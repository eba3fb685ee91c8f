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
}
