/*
 * Implements ListeAjoute on a combo. The argument must resolve to a WDCombo, otherwise an error
 * naming its type is raised. The element goes to ajouterElement, and its result is the number
 * returned.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.ui.champs.combo.WDCombo;

/** The list and combo functions: ListeAjoute. */
public class WDAPIListe
{
	/** Adds an element (its text, with gLien for a stored value); returns its number. */
	public static int listeAjoute(WDObjet liste, String element)
	{
		WDCombo combo = liste == null ? null : liste.checkType(WDCombo.class);
		if (combo == null)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("COMMANDE_INVALIDE_LISTE", liste == null ? "" : liste.getNomType()));
		}
		return combo.ajouterElement(element);
	}
}
