/*
 * Copies come from Object.clone and are shallow, so objects referred to by fields are shared
 * between the original and the copy.
 */
package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.WDObjet;

/** Base of the runtime's own objects (records, batches of changes): a copy copies each field. */
public abstract class PooObject extends WDObjet implements Cloneable
{
	@Override
	public WDObjet getClone()
	{
		try
		{
			return (WDObjet) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** An object (ObjectFactory's code 36). */
	@Override
	public int getTypeVar()
	{
		return 36;
	}
}
