/*
 * The implementations shown move forward one element on each testParcours call and return false
 * when none is left. reset goes back to before the first element.
 */
package fr.pcsoft.wdjava.core.parcours;

import fr.pcsoft.wdjava.core.WDObjet;

/** A FOR EACH loop in progress: testParcours moves to the next element. */
public interface IWDParcours
{
	boolean testParcours();

	WDObjet getVariableParcours();

	Object getElementCourant();

	int getIndex();

	WDObjet getSource();

	void reset();

	void finParcours();

	void release();
}
