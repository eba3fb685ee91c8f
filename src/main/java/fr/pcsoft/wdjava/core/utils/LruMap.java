/*
 * LinkedHashMap asks removeEldestEntry after each insertion; once the size passes the capacity,
 * the eldest entry goes, either the first inserted or, with accessOrder, the least recently read.
 */
package fr.pcsoft.wdjava.core.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/** A map by name that keeps its order and holds at most a given number of entries (the eldest go). */
public class LruMap<V> extends LinkedHashMap<String, V>
{
	private final int capacite;
	private final boolean accessOrder;

	public LruMap(int capacite)
	{
		this(capacite, 0.75f, false);
	}

	public LruMap(int capacite, float facteur, boolean accessOrder)
	{
		super(Math.max(capacite, 1), facteur, accessOrder);
		// A capacity below 1 still keeps one entry.
		this.capacite = Math.max(capacite, 1);
		this.accessOrder = accessOrder;
	}

	/** True when reading an entry makes it the most recent. */
	public boolean isAccessOrder()
	{
		return accessOrder;
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry<String, V> eldest)
	{
		return size() > capacite;
	}
}
