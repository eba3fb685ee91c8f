package fr.pcsoft.wdjava.core.types.collection;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

/** A collection browsed by FOR EACH: its elements by index (from 0). */
public interface IWDCollection
{
	WDObjet getElementByIndice(int indice);

	long getNbElementTotal();

	/** The property of each element a FOR EACH filter compares with, or null for the element. */
	EWDPropriete getFilterProperty();
}
