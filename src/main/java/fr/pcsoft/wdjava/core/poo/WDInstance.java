/*
 * A bound instance takes objet.getClass() as its declared class, so objet must not be null. The
 * Class constructor starts unbound.
 */
package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.WDObjet;

/** A reference to an object of a class of the project or of the runtime. */
public class WDInstance extends WDAbstractInstance
{
	public WDInstance(WDObjet objet)
	{
		super(objet, objet.getClass());
	}

	/** A reference of this class that refers to no object yet. */
	public WDInstance(Class<?> classe)
	{
		super(null, classe);
	}
}
