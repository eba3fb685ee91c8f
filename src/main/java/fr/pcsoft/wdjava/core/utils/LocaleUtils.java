/*
 * Looks countries up by name or code and maps a Locale's language to the runtime's language code.
 */
package fr.pcsoft.wdjava.core.utils;

import java.util.Locale;

/** Locale codes of the runtime: 5 French, 7 Spanish, 1 English. */
public final class LocaleUtils
{
	private LocaleUtils()
	{
	}

	/**
	 * The country of this name (in French or English, any case) or ISO code: its ISO code and its
	 * French name; null when no country has it.
	 */
	public static String[] findCountry(String nom)
	{
		String n = nom == null ? "" : nom.trim();
		for (String iso : Locale.getISOCountries())
		{
			Locale pays = new Locale("", iso);
			// Accepts the two- or three-letter ISO code or the French or English name, ignoring
			// case; the first country in ISO order that matches wins.
			if (n.equalsIgnoreCase(iso) || n.equalsIgnoreCase(pays.getISO3Country()) || n.equalsIgnoreCase(pays.getDisplayCountry(Locale.FRENCH)) || n.equalsIgnoreCase(pays.getDisplayCountry(Locale.ENGLISH)))
			{
				return new String[] { iso, pays.getDisplayCountry(Locale.FRENCH) };
			}
		}
		return null;
	}

	public static int toLocaleCode(Locale locale)
	{
		String langue = locale.getLanguage();
		if (langue.equals(Locale.FRENCH.getLanguage()))
		{
			return 5;
		}
		if (langue.equals("es"))
		{
			return 7;
		}
		// Any other language, English included, gives 1.
		return 1;
	}
}
