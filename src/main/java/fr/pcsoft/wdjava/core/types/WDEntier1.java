/*
 * A one-byte integer: every assignment passes through borner, which casts to byte, so values wrap
 * into -128..127.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** A 1-byte integer. */
public class WDEntier1 extends WDEntier
{
	public WDEntier1()
	{
	}

	public WDEntier1(int valeur)
	{
		this.valeur = borner(valeur);
	}

	public WDEntier1(WDObjet valeur)
	{
		init(valeur);
	}

	public WDEntier1(String valeur)
	{
		init(new WDChaineU(valeur));
	}

	@Override
	protected long borner(long v)
	{
		// Example: 200 becomes -56 and 256 becomes 0.
		return (byte) v;
	}

	@Override
	public int getTypeVar()
	{
		return 2;
	}

	@Override
	public WDObjet getClone()
	{
		return new WDEntier1((int) valeur);
	}
}
