/*
 * Behaves exactly as a WDInstance bound to the given object, with that object's runtime class as
 * declared class.
 */
package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.WDObjet;

/** An object that could not be filled (a position that could not be had); nothing reads the error it is given. */
public class WDExceptionInstance extends WDInstance
{
	public WDExceptionInstance(WDObjet objet, Exception exception)
	{
		super(objet);
	}
}
