/*
 * Answers two questions about a media file from its path and name alone. The gallery check
 * compares the absolute path with Android's public media folders. The MIME type comes from the
 * extension that FileUtils extracts.
 */
package fr.pcsoft.wdjava.file;

import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/** Media files: their MIME type, and whether they already are in the device's gallery folders. */
public final class MediaFiles
{
	private MediaFiles()
	{
	}

	/** True when the file is in the public Pictures, Movies or DCIM folder. */
	public static boolean isAlreadyInGallery(File fichier)
	{
		String chemin = fichier.getAbsolutePath();
		for (String dossier : new String[] {Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_DCIM})
		{
			// The separator appended to the folder keeps a sibling such as "Pictures2" from
			// matching, and it also means the folder itself is not counted as inside.
			if (chemin.startsWith(Environment.getExternalStoragePublicDirectory(dossier).getAbsolutePath() + File.separator))
			{
				return true;
			}
		}
		return false;
	}

	/** The MIME type of the file's extension ("" when unknown). */
	public static String getMimeType(File fichier)
	{
		String extension = FileUtils.extractPart(fichier.getName(), FileUtils.EXTENSION);
		// substring(1) drops the dot that extractPart keeps, and the text is lowered first. For
		// example, "a.JPG" is looked up as "jpg".
		String type = extension.isEmpty() ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1).toLowerCase(Locale.ROOT));
		return type == null ? "" : type;
	}
}
