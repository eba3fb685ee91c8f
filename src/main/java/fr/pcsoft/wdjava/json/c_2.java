package fr.pcsoft.wdjava.json;

import fr.pcsoft.wdjava.core.WDObjet;

/** JSON text of the language's values. */
public final class c_2
{
	private c_2()
	{
	}

	/** The JSON text a value holds (its text; a leading byte order mark is dropped). */
	public static String a(WDObjet donnees)
	{
		String texte = donnees.getValeur().getString();
		return texte.startsWith("\uFEFF") ? texte.substring(1) : texte;
	}
}
