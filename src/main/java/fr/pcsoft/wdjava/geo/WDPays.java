/*
 * Stands for a country held by the native engine, and Creator builds array elements from
 * identifiers.
 */
package fr.pcsoft.wdjava.geo;

import fr.pcsoft.wdjava.core.poo.WDObjetPoo;

/** A country of the native engine's geography (PaysListe, PaysRécupère). */
public class WDPays extends WDObjetPoo
{
	public WDPays()
	{
	}

	public WDPays(long identifiantJNI)
	{
		// Sets the identifier inherited from WDObjetPoo. The no-argument constructor leaves it at
		// its default.
		this.identifiantJNI = identifiantJNI;
	}

	/** Makes the elements of an array of them. */
	public static class Creator extends WDObjetPoo.Createur
	{
		@Override
		public WDObjetPoo creer(long identifiantJNI)
		{
			return new WDPays(identifiantJNI);
		}
	}
}
