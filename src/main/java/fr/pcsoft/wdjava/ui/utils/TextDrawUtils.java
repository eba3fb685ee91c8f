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
}
