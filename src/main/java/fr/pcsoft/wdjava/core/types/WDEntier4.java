/*
 * A four-byte integer: every assignment, including the long constructor, passes through borner,
 * which casts to int, so values wrap into the int range.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** A 4-byte integer. */
public class WDEntier4 extends WDEntier
{
	public WDEntier4()
	{
	}

	public WDEntier4(int valeur)
	{
		this.valeur = borner(valeur);
	}

	public WDEntier4(long valeur)
	{
		this.valeur = borner(valeur);
	}

	public WDEntier4(WDObjet valeur)
	{
		init(valeur);
	}

	public WDEntier4(String valeur)
	{
		init(new WDChaineU(valeur));
	}

	@Override
	protected long borner(long v)
	{
		// Example: 2 147 483 648 becomes -2 147 483 648.
		return (int) v;
	}

	@Override
	public int getTypeVar()
	{
		return 8;
	}

	@Override
	public WDObjet getClone()
	{
		// The int cast loses nothing, because the stored value is already within int range.
		return new WDEntier4((int) valeur);
	}
}
