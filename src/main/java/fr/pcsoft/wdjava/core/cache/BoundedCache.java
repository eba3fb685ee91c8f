/*
 * A map-like contract in which get may miss a key that was put earlier, because entries can be
 * dropped.
 */
package fr.pcsoft.wdjava.core.cache;

/** A cache of values by key that may drop entries on its own (by size or by memory). */
public interface BoundedCache<C, V>
{
	V get(C cle);

	V put(C cle, V valeur);

	V remove(C cle);

	void clear();
}
