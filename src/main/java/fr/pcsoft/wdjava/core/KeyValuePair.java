/*
 * Read-only access to a key and the value stored under it.
 */
package fr.pcsoft.wdjava.core;

/** A key and its value. */
public interface KeyValuePair<K, V>
{
	K getKey();

	V getValue();
}
