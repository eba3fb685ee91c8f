/*
 * Without a class, allocationAuto does nothing, so the reference stays empty until something is
 * assigned.
 */
package fr.pcsoft.wdjava.core.poo;

/** A dynamic reference: refers to no object until one is allocated or assigned. */
public class WDInstanceDynamique extends WDAbstractInstance
{
	public WDInstanceDynamique()
	{
		super(null, null);
	}

	public WDInstanceDynamique(Class<?> classe)
	{
		super(null, classe);
	}
}
