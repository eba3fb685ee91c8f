/*
 * The read side every collection supports: lookup by index from 0, the element count and the
 * filter property. The changing operations are defaults that raise the not-modifiable error. A
 * read-only collection therefore needs none of them, and a modifiable one overrides what it
 * supports.
 */
package fr.pcsoft.wdjava.core.types.collection;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;

/** A collection browsed by FOR EACH: its elements by index (from 0). */
public interface IWDCollection
{
	WDObjet getElementByIndice(int indice);

	long getNbElementTotal();

	/** The property of each element a FOR EACH filter compares with, or null for the element. */
	EWDPropriete getFilterProperty();

	/** A new element of the collection's type, not added yet. */
	default WDObjet creerElement()
	{
		WDErreurManager.raiseError(Messages.getErrorMessage("COLLECTION_NON_MODIFIABLE"));
		// Reached only after the error is raised; the caller gets no element.
		return null;
	}

	/** Adds this element itself at the end; its index (from 1). */
	default WDObjet ajouter(WDObjet element, int options)
	{
		WDErreurManager.raiseError(Messages.getErrorMessage("COLLECTION_NON_MODIFIABLE"));
		// Same default as creerElement: the error is raised and no index is returned.
		return null;
	}

	/** Removes the element at this index (from 1). */
	default void supprimer(WDObjet indice)
	{
		WDErreurManager.raiseError(Messages.getErrorMessage("COLLECTION_NON_MODIFIABLE"));
	}
}
