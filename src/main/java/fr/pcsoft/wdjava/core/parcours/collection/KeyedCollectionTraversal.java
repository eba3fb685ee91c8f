/*
 * Adapts an indexed collection for the base traversal, reading elements by zero-based index; when
 * the loop variable is a KeyedObject and a key variable was given, it writes each element's key
 * into that variable.
 */
package fr.pcsoft.wdjava.core.parcours.collection;

import fr.pcsoft.wdjava.core.KeyedObject;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.collection.IWDCollection;

public class KeyedCollectionTraversal
		extends
		TraversalBase
{
	private final boolean	keyed;

	public KeyedCollectionTraversal(IWDCollection collection, WDObjet variable, WDObjet keyVariable, WDObjet limit,
			WDObjet filterValue, boolean reverse, boolean skipFirst)
	{
		super(collection, variable, keyVariable, limit, filterValue, reverse, skipFirst);
		// Set only after the superclass constructor returns, so any override called from that
		// constructor sees false.
		keyed = variable != null
				&& KeyedObject.class.isAssignableFrom(variable.getClass());
	}

	@Override
	public WDObjet getElement(int index)
	{
		return index >= 0 && index < getCount() ? collection.getElementByIndice(index)
				: null;
	}

	@Override
	public final WDObjet getSource()
	{
		return (WDObjet) collection;
	}

	@Override
	public int getCount()
	{
		return (int) collection.getNbElementTotal();
	}

	@Override
	protected void assignCurrent()
	{
		// In the keyed case the superclass assignment is skipped entirely.
		if(keyVariable != null && keyed == true)
		{
			keyVariable.setValeur(((KeyedObject) current).getKey());
		}
		else
		{
			super.assignCurrent();
		}
	}

}
