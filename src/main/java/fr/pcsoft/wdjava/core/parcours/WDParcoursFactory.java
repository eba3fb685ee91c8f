/*
 * Turns a FOR EACH over a value into a KeyedCollectionTraversal. The value behind the source must
 * be an IWDCollection, or an error naming the source's type is raised.
 */
package fr.pcsoft.wdjava.core.parcours;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.parcours.collection.KeyedCollectionTraversal;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.collection.IWDCollection;

/** Starts the FOR EACH loops over collections. */
public class WDParcoursFactory
{
	/**
	 * FOR EACH element of source: variable gets each element, indice its index; limite stops after
	 * that many, filtre keeps the elements equal to it; options bit 1 browses backwards.
	 */
	public static IWDParcours pourTout(WDObjet source, WDObjet variable, WDObjet indice, WDObjet limite, WDObjet filtre, int options, int mode)
	{
		// It is the value behind source that is checked, not source itself, and checkType answers
		// null when that value is no collection.
		IWDCollection collection = source.getValeur().checkType(IWDCollection.class);
		if (collection == null)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("PARCOURS_IMPOSSIBLE", source.getNomType()));
		}
		// Only bit 1 of options is read, so options 3 browses backwards like 1, and options 2
		// browses forwards like 0; mode is passed on to nothing.
		return new KeyedCollectionTraversal(collection, variable, indice, limite, filtre, (options & 1) != 0, false);
	}

	/**
	 * The loop variable for a FOR EACH over source: none, since the loop hands out the elements
	 * themselves (getVariableParcours), by reference.
	 */
	public static WDObjet creerVariableParcours(WDObjet source)
	{
		return null;
	}
}
