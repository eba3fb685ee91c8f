/*
 * A shared NULL value whose isNull is true. getClone returns the same object, so copying NULL
 * never creates a new instance.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** The NULL value: empty as text, 0 as a number. */
public class WDNull extends WDObjet
{
	private static final WDNull INSTANCE = new WDNull();

	/** The shared NULL value. */
	public static WDNull A0()
	{
		return INSTANCE;
	}

	@Override
	public boolean isNull()
	{
		return true;
	}

	@Override
	public WDObjet getClone()
	{
		return this;
	}
}
