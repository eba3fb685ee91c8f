/*
 * Subclasses supply getElement and getCount. seek walks the indexes in either direction from a
 * start point, keeps index and current on the first element the filter accepts, and stops at the
 * inherited limit. onMatch then copies that element into the loop variable and its index into the
 * key variable.
 */
package fr.pcsoft.wdjava.core.parcours.collection;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.collection.IWDCollection;

/**
 * A traversal by index over getCount elements: skips those the filter rejects, stops at the
 * limit, and gives each element to the loop variable and its index (from 1) to the key variable.
 */
public abstract class TraversalBase extends CollectionTraversal
{
	protected int index;
	protected WDObjet current;

	protected TraversalBase(IWDCollection collection, WDObjet variable, WDObjet keyVariable, WDObjet limit, WDObjet filterValue, boolean reverse, boolean skipFirst)
	{
		super(collection, variable, keyVariable, limit, filterValue, reverse, skipFirst);
	}

	public abstract WDObjet getElement(int index);

	public abstract int getCount();

	@Override
	protected void init()
	{
	}

	@Override
	protected void prepare()
	{
		// -1 marks that no element has been found yet, which the skipFirst test in seek depends
		// on.
		index = -1;
		current = null;
	}

	private boolean seek(int from, int step)
	{
		// The skip applies only to the very first search. With skipFirst, seekFirst starts at 1
		// instead of 0, and seekLast starts one before the last index.
		int first = skipFirst && traversedCount == 0 && index < 0 ? from + step : from;
		// The bounds end the walk at either end, so seekPrevious from index 0 starts at -1 and
		// returns false at once.
		for (int i = first; i >= 0 && i < getCount(); i += step)
		{
			// The limit is checked before each candidate: with a limit of 2 and traversedCount
			// already at 2, no element is returned even when some remain.
			if (limit != null && traversedCount >= limit.getLong())
			{
				return false;
			}
			WDObjet element = getElement(i);
			if (!hasFilter() || matches(element))
			{
				index = i;
				current = element;
				return true;
			}
		}
		return false;
	}

	@Override
	protected boolean seekFirst()
	{
		return seek(0, 1);
	}

	@Override
	protected boolean seekNext()
	{
		return seek(index + 1, 1);
	}

	@Override
	protected boolean seekLast()
	{
		return seek(getCount() - 1, -1);
	}

	@Override
	protected boolean seekPrevious()
	{
		return seek(index - 1, -1);
	}

	@Override
	protected void onMatch()
	{
		assignCurrent();
	}

	/** The element to the loop variable, its index (from 1) to the key variable. */
	protected void assignCurrent()
	{
		if (variable != null)
		{
			variable.setValeur(current);
		}
		if (keyVariable != null)
		{
			// The key variable gets the index from 1, so element 0 reports 1.
			keyVariable.setValeur(index + 1);
		}
	}

	@Override
	public int getIndex()
	{
		return index + 1;
	}

	@Override
	public WDObjet getVariableParcours()
	{
		return current;
	}

	@Override
	public Object getElementCourant()
	{
		return current;
	}

	@Override
	public void finParcours()
	{
		release();
	}
}
