package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.WDObjet;

/** What a function that failed returns: its empty value, with the error that made it fail. */
public class WDObjetErreur extends WDObjet
{
	private final WDObjet valeur;
	private final Exception erreur;

	public WDObjetErreur(WDObjet valeur, Exception erreur)
	{
		this.valeur = valeur;
		this.erreur = erreur;
	}

	public Exception getErreur()
	{
		return erreur;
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
