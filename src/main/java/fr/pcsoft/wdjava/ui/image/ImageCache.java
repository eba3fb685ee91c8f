/*
 * Keyed store for loaded images, made by the subclass's createCache on first use; every image is
 * filed under its source combined with its reduction and rotation.
 */
package fr.pcsoft.wdjava.ui.image;

import fr.pcsoft.wdjava.core.cache.BoundedCache;

/** Images kept once loaded, by their source and by how they were reduced and turned. */
public abstract class ImageCache<T>
{
	private BoundedCache<String, T> cache;

	/** The store that keeps them (its bound decides what is dropped). */
	protected abstract BoundedCache<String, T> createCache();

	/**
	 * Synchronized so two threads on first use cannot each create a store.
	 */
	private synchronized BoundedCache<String, T> getCache()
	{
		if (cache == null)
		{
			cache = createCache();
		}
		return cache;
	}

	/**
	 * Joins the three parts with '|': source a.png reduced by 2 and turned 90 gives a.png|2|90, so
	 * each variant of a source gets its own entry.
	 */
	private static String cle(String source, int reduction, int rotation)
	{
		return source + "|" + reduction + "|" + rotation;
	}

	public T get(String source, int reduction, int rotation)
	{
		return getCache().get(cle(source, reduction, rotation));
	}

	public void put(String source, T image, int reduction, int rotation)
	{
		getCache().put(cle(source, reduction, rotation), image);
	}

	public void remove(String source, int reduction, int rotation)
	{
		getCache().remove(cle(source, reduction, rotation));
	}
}
