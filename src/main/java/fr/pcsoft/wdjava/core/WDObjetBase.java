/*
 * A proxy that also reports whether it holds a value yet and whether it is a key-value pair.
 */
package fr.pcsoft.wdjava.core;

/** A runtime object that stands for a value it may not hold yet (hasValue). */
public abstract class WDObjetBase extends WDObjetProxy
{
	public boolean hasValue()
	{
		return true;
	}

	/** True for the objects that are a key and its value. */
	public boolean isKeyValue()
	{
		return false;
	}
}
