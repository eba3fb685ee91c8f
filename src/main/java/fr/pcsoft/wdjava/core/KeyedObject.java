/*
 * Lets an entry report the key it is stored under.
 */
package fr.pcsoft.wdjava.core;

/** An element that carries its own key (an associative array's entry). */
public interface KeyedObject
{
	WDObjet getKey();
}
