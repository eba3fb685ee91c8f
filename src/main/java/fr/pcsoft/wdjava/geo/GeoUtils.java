/*
 * Holds one helper that reads the device's default locale.
 */
package fr.pcsoft.wdjava.geo;

import java.util.Locale;

/** What the geographic functions hand on about the device. */
public final class GeoUtils
{
	private GeoUtils()
	{
	}

	/** The language the device's user reads (e.g. "fr"), that addresses are given in. */
	public static String getLocaleCode()
	{
		// Returns the language only, without the country. For example, a Canadian French locale
		// gives "fr".
		return Locale.getDefault().getLanguage();
	}
}
