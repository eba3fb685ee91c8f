/*
 * Entry point for function contexts. Every overload ends in creerContexte, which returns a new
 * WDContexte whatever the name and options; building it clears ErreurDétectée.
 */
package fr.pcsoft.wdjava.core.context;

/** Opens the context of a runtime function (its name, and options the functions give). */
public class ContextFactory
{
	public static WDContexte creerContexte(String nomFonction)
	{
		return creerContexte(nomFonction, 0);
	}

	public static WDContexte creerContexte(String nomFonction, int options)
	{
		return new WDContexte();
	}

	/** Same as creerContexte. */
	public static WDContexte create(String nomFonction, int options)
	{
		return creerContexte(nomFonction, options);
	}
}
