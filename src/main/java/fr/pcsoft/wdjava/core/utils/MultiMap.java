/*
 * Keeps one list per key in a HashMap, creating it on the key's first add.
 */
package fr.pcsoft.wdjava.core.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A map with several values a key, in the order they were added. */
public class MultiMap<K, V>
{
	private final Map<K, List<V>> valeurs = new HashMap<>();

	public void add(K cle, V valeur)
	{
		valeurs.computeIfAbsent(cle, k -> new ArrayList<>()).add(valeur);
	}

	/** The values of the key, or null when it has none. */
	public List<V> getList(K cle)
	{
		// The stored list itself, so changes made to it show in the map.
		return valeurs.get(cle);
	}
}
