/*
 * A two-byte integer: every assignment passes through borner, which casts to short, so values wrap
 * into -32768..32767.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** A 2-byte integer. */
public class WDEntier2 extends WDEntier
{
	public WDEntier2()
	{
	}

	public WDEntier2(int valeur)
	{
		this.valeur = borner(valeur);
	}

	public WDEntier2(WDObjet valeur)
	{
		init(valeur);
	}

	public WDEntier2(String valeur)
	{
		init(new WDChaineU(valeur));
	}

	@Override
	protected long borner(long v)
	{
		// Example: 40 000 becomes -25 536 and 32 768 becomes -32 768.
		return (short) v;
	}

	@Override
	public int getTypeVar()
	{
		return 3;
	}

	@Override
	public WDObjet getClone()
	{
		return new WDEntier2((int) valeur);
	}
}
