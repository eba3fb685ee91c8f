package fr.pcsoft.wdjava.core.utils;

import android.net.Uri;

import java.io.File;

/** Helpers for handing files to other apps. */
public final class WDAppUtils
{
	private WDAppUtils()
	{
	}

	public static Uri getUriFromFile(File fichier)
	{
		return Uri.fromFile(fichier);
	}
}
