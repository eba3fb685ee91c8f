package fr.pcsoft.wdjava.core.utils;

import java.util.Locale;

/** Locale codes of the runtime: 5 French, 7 Spanish, 1 English. */
public final class LocaleUtils
{
	private LocaleUtils()
	{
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
		return 1;
	}
}
