/*
 * Lets the runtime call a procedure with any number of values, get back its result, and read its
 * name.
 */
package fr.pcsoft.wdjava.core;

/** Something the runtime can call back with values: a procedure or a procedure variable. */
public interface CallbackHandler
{
	WDObjet executer(WDObjet... parametres);

	String getNom();
}
