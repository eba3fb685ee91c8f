/*
 * A WDNumerique fixed at 6 decimals, so every value assigned through setValeur is rounded half up
 * to 6 places.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** A currency value: a decimal kept to 6 decimals. */
public class WDMonetaire extends WDNumerique
{
	public WDMonetaire()
	{
		super(24, 6);
	}

	public WDMonetaire(WDObjet valeur)
	{
		super(24, 6);
		setValeur(valeur);
	}

	public WDMonetaire(String valeur)
	{
		super(24, 6);
		setValeur(valeur);
	}

	@Override
	public int getTypeVar()
	{
		return 10;
	}

	@Override
	public WDObjet getClone()
	{
		// The copy is built through setValeur from this value, so it also rounds to 6 decimals.
		return new WDMonetaire(this);
	}
}
