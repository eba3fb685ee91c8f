/*
 * The value a procedure with no return value gives back: ref is a shared instance, isVoid is true,
 * and the clone is the object itself.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** What a procedure with no return value gives back. */
public class WDVoid extends WDObjet
{
	public static final WDVoid ref = new WDVoid();

	public WDVoid()
	{
	}

	/** What the procedure of this name returns. */
	public WDVoid(String nomProcedure)
	{
	}

	@Override
	public boolean isVoid()
	{
		return true;
	}

	@Override
	public WDObjet getClone()
	{
		return this;
	}
}
