/*
 * Appends to and shuffles a language array. Both functions check through one helper that the value
 * is a WDTableauSimple.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.core.utils.RandomUtils;

/** The array functions: TableauAjoute, TableauMélange. */
public class WDAPITableau
{
	/** Adds an element holding valeur at the end; returns its index. */
	public static int tableauAjoute(WDObjet tableau, WDObjet valeur)
	{
		return tableau(tableau).ajouter(valeur);
	}

	/** Puts the elements in a random order, from the generator InitHasard seeds. */
	public static void tableauMelange(WDObjet tableau)
	{
		// Shuffling uses the runtime's shared generator, so after the same InitHasard seed the
		// same array is shuffled into the same order.
		tableau(tableau).melanger(RandomUtils.random);
	}

	private static WDTableauSimple tableau(WDObjet t)
	{
		// The error text is built from the value's type name.
		WDTableauSimple tab = t.checkType(WDTableauSimple.class);
		if (tab == null)
		{
			WDErreurManager.raiseError(t.getNomType() + " n'est pas un tableau.");
		}
		return tab;
	}
}
