/*
 * Adds an open state to WindowField; WDFenetre answers it from its ouverte flag.
 */
package fr.pcsoft.wdjava.ui.champs.fenetre;

/** A window as the timers see it: whether it is open. */
public interface WindowFieldImpl extends WindowField
{
	boolean estOuverte();
}
