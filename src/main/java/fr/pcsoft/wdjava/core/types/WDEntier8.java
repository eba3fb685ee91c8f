/*
 * An eight-byte integer using the whole long store; borner returns its input, so no wrapping
 * happens beyond long arithmetic itself.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** A 8-byte integer. */
public class WDEntier8 extends WDEntier
{
	public WDEntier8()
	{
	}

	public WDEntier8(long valeur)
	{
		this.valeur = borner(valeur);
	}

	public WDEntier8(WDObjet valeur)
	{
		init(valeur);
	}

	public WDEntier8(String valeur)
	{
		// The text is wrapped as a WDChaineU and read through setValeur's text path.
		init(new WDChaineU(valeur));
	}

	@Override
	protected long borner(long v)
	{
		return v;
	}

	@Override
	public int getTypeVar()
	{
		return 9;
	}

	@Override
	public WDObjet getClone()
	{
		return new WDEntier8(valeur);
	}
}
