/*
 * Always starts with no object and keeps the interface type as its declared class.
 */
package fr.pcsoft.wdjava.core.poo;

/** A reference typed by an interface: refers to any object that implements it. */
public class WDInterface extends WDAbstractInstance
{
	public WDInterface(Class<?> interfaceWD)
	{
		super(null, interfaceWD);
	}
}
