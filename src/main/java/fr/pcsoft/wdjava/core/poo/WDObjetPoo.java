/*
 * Runtime objects backed by a native handle. Each class's Createur builds an object for a given
 * handle and, for the allocator interface, builds an empty one with handle 0.
 */
package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;

/** An object of the runtime that lives behind a native handle. */
public abstract class WDObjetPoo extends WDObjet
{
	/** The native handle (0: none). */
	protected long identifiantJNI;

	public long getIdentifiantJNI()
	{
		return identifiantJNI;
	}

	/** Makes the objects of one class of the runtime: empty, or for a native handle. */
	public abstract static class Createur implements IWDAllocateur
	{
		public abstract WDObjetPoo creer(long identifiantJNI);

		@Override
		public WDObjet creerInstance()
		{
			return creer(0);
		}

		@Override
		public Class getClasseWD()
		{
			// Builds a throwaway object only to learn its class, so every call runs creer(0).
			return creer(0).getClass();
		}

		@Override
		public int getTypeWL()
		{
			return 36;
		}

		@Override
		public boolean isDynamique()
		{
			return false;
		}
	}
}
