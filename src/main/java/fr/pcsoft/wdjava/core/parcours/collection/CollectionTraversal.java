package fr.pcsoft.wdjava.core.parcours.collection;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.types.collection.IWDCollection;
import debug.Logger;

/**
 * Walks a collection one element per testParcours call, forward or backward, counting the elements
 * the cursor lands on.
 */
public abstract class CollectionTraversal
		implements
		IWDParcours
{
	protected IWDCollection	collection;

	protected WDObjet		variable;

	protected WDObjet		keyVariable;

	protected WDObjet		limit;

	protected boolean		reverse;

	protected boolean		skipFirst;

	protected WDObjet		filterValue;

	protected long			traversedCount	= 0;

	private boolean			started			= false;

	protected CollectionTraversal(IWDCollection collection, WDObjet variable, WDObjet keyVariable, WDObjet limit,
			WDObjet filterValue, boolean reverse, boolean skipFirst)
	{
		this.collection = collection;
		this.variable = variable;
		this.keyVariable = keyVariable;
		this.limit = limit;
		this.reverse = reverse;
		this.skipFirst = skipFirst;
		this.filterValue = filterValue;
		// init runs before prepare, and both run inside the constructor, so subclass fields set in
		// their own constructors are still unset here.
		init();
		prepare();

	}

	protected abstract void init();

	/**
	 * Precondition: a filter value is set. When the collection names a filter property, that
	 * property of the value is compared instead of the value itself.
	 */
	public final boolean matches(WDObjet value)
	{
		Logger.assertTrue(hasFilter(), "Aucun filtre de parcours n'a été posé.");
		EWDPropriete key = collection != null ? collection.getFilterProperty() : null;
		WDObjet element = key != null ? value.getProp(key) : value;
		return element.opEgal(filterValue);
	}

	/**
	 * Fixe le curseur sur le premier élément de la collection.
	 * 
	 * @return <code>true</code> si ok, <code>false</code> sinon.
	 */
	protected abstract boolean seekFirst();

	public final boolean hasFilter()
	{
		return filterValue != null ? true : false;
	}

	protected abstract void prepare();

	/**
	 * Cette méthode permet de traiter ce qu'il faut faire sur l'élément courant
	 * si le dernier seek est ok.
	 */
	protected abstract void onMatch();

	/**
	 * Fixe le curseur sur l'élément suivant de la collection.
	 * 
	 * @return <code>true</code> si ok, <code>false</code> sinon.
	 */
	protected abstract boolean seekNext();

	/**
	 * Fixe le curseur sur le dernier élément de la collection.
	 * 
	 * @return <code>true</code> si ok, <code>false</code> sinon.
	 */
	protected abstract boolean seekLast();

	/**
	 * Fixe le curseur sur l'élément précédent de la collection.
	 * 
	 * @return <code>true</code> si ok, <code>false</code> sinon.
	 */
	protected abstract boolean seekPrevious();

	@Override
	public int getIndex()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void release()
	{
		collection = null;
		variable = null;
		keyVariable = null;
		limit = null;
	}

	@Override
	public void reset()
	{
		traversedCount = 0;
		started = false;
		// Only the counter and start flag are reset; release clears the collection, so reset after
		// release cannot work.
		prepare();
	}

	@Override
	public boolean testParcours()
	{
		boolean ret = false;
		// The first call positions on the first element (or on the last when reverse is set);
		// later calls step from there.
		if(!started)
		{
			started = true;
			if(reverse)
			{
				ret = seekLast();
			}
			else
			{
				ret = seekFirst();
			}
		}
		else
		{
			if(reverse)
			{
				ret = seekPrevious();
			}
			else
			{
				ret = seekNext();
			}
		}

		// The count grows only on a successful seek, so after a forward walk of 3 elements it is 3
		// and the fourth call returns false.
		if(ret == true)
		{
			traversedCount++;
			onMatch();
		}
		return ret;
	}

}
