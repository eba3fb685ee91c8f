/*
 * Value and text are delegated to the wrapped empty value, through its getValeur, so the wrapped
 * value must not be null.
 */
package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.WDObjet;

/** What a function that failed returns: its empty value (nothing reads the error it is given). */
public class WDObjetErreur extends WDObjet
{
	private final WDObjet valeur;

	public WDObjetErreur(WDObjet valeur, Exception erreur)
	{
		this.valeur = valeur;
	}

	@Override
	public WDObjet getValeur()
	{
		return valeur.getValeur();
	}

	@Override
	public String getString()
	{
		return valeur.getString();
	}
}
