/*
 * Reads the runtime's typed switches from system properties whose names are built from the
 * lower-cased category and the key, falling back to the caller's default when a property is
 * missing or unparsable.
 */
package fr.pcsoft.wdjava.core.application;

/**
 * The runtime's own configuration values, read from system properties named
 * "wdjava.<category>.<key>" (e.g. -Dwdjava.debug.assert.mode=1).
 */
public final class RuntimeSettings
{
	/** Configuration categories. */
	public enum Category
	{
		DEBUG
	}

	private RuntimeSettings()
	{
	}

	private static String lire(Category categorie, String cle)
	{
		return System.getProperty("wdjava." + categorie.name().toLowerCase(java.util.Locale.ROOT) + "." + cle);
	}

	public static int getInt(Category categorie, String cle, int defaut)
	{
		String v = lire(categorie, cle);
		try
		{
			// " 2 " parses to 2 after trimming, while "abc" lands in the catch and yields the
			// default.
			return v == null ? defaut : Integer.parseInt(v.trim());
		}
		catch (NumberFormatException e)
		{
			return defaut;
		}
	}

	public static boolean getBoolean(Category categorie, String cle, boolean defaut)
	{
		String v = lire(categorie, cle);
		// "1" counts as true alongside "true" in any case; any other set value, such as "0" or
		// "yes", gives false rather than the default.
		return v == null ? defaut : Boolean.parseBoolean(v.trim()) || v.trim().equals("1");
	}
}
