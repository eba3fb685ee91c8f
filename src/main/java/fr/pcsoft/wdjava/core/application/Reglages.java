/*
 * Reads installation settings from a Java system property first, then from the matching
 * environment variable, and folds blank values into null so that callers only test for null.
 */
package fr.pcsoft.wdjava.core.application;

/**
 * The settings of this installation, read in this one place: each is a Java system property, or
 * else the environment variable named after it (upper case, '.' as '_').
 * <ul>
 * <li>prepa_devis.serveur.db: the folder of the company server's database (the server connections
 * open the file named after the connection's database in it); unset: the server is unreachable.</li>
 * <li>prepa_devis.ws.url: the address the web services are called at (e.g. http://127.0.0.1:8080);
 * unset: the address written in each service's WSDL.</li>
 * </ul>
 */
public final class Reglages
{
	public static final String SERVEUR_DB = "prepa_devis.serveur.db";
	public static final String WS_URL = "prepa_devis.ws.url";

	private Reglages()
	{
	}

	/** The setting's value, or null when it is not set. */
	public static String get(String nom)
	{
		String v = System.getProperty(nom);
		// Only a missing property falls back to the environment; a property set to blanks yields
		// null without the environment being consulted.
		if (v == null)
		{
			// For example prepa_devis.ws.url is looked up as PREPA_DEVIS_WS_URL; Locale.ROOT keeps
			// the upper-casing independent of the default locale.
			v = System.getenv(nom.toUpperCase(java.util.Locale.ROOT).replace('.', '_'));
		}
		// A set value comes back trimmed, so " x " gives "x".
		return v == null || v.trim().isEmpty() ? null : v.trim();
	}
}
