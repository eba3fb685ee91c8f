/*
 * Stands for a continent held by the native engine. Creator lets the generic array code build an
 * element from an identifier.
 */
package fr.pcsoft.wdjava.geo;

import fr.pcsoft.wdjava.core.poo.WDObjetPoo;

/** A continent of the native engine's geography (ContinentListe, ContinentRécupère). */
public class WDContinent extends WDObjetPoo
{
	public WDContinent()
	{
	}

	public WDContinent(long identifiantJNI)
	{
		// The identifier field is inherited from WDObjetPoo. The no-argument constructor leaves it
		// at its default.
		this.identifiantJNI = identifiantJNI;
	}

	/** Makes the elements of an array of them. */
	public static class Creator extends WDObjetPoo.Createur
	{
		/**
		 * Each call returns a new WDContinent for the identifier it is given.
		 */
		@Override
		public WDObjetPoo creer(long identifiantJNI)
		{
			return new WDContinent(identifiantJNI);
		}
	}
}
