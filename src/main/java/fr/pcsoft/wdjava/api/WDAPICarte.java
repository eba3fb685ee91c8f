/*
 * Checks the runtime types of both arguments before adding the marker to the map control, and
 * wraps the identifier it returns as a WDEntier4.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.geo.map.WDMarqueur;
import fr.pcsoft.wdjava.ui.champs.carte.WDChampCarteV2;

/** The map functions: CarteAjouteMarqueur. */
public class WDAPICarte
{
	/** Adds the marker to the map control; returns its identifier. */
	public static WDObjet carteAjouteMarqueur(WDObjet carte, WDObjet marqueur)
	{
		WDChampCarteV2 champ = carte.checkType(WDChampCarteV2.class);
		WDMarqueur m = marqueur.checkType(WDMarqueur.class);
		if (champ == null || m == null)
		{
			// The message names the first bad parameter: 1 when the map is not a map control,
			// otherwise 2. When both are bad, it still reports 1.
			WDErreurManager.declencherErreur(new String[] {Messages.getErrorMessage("ERREUR_PASSAGE_PARAM", champ == null ? "1" : "2")});
		}
		return new WDEntier4(champ.ajouterMarqueur(m));
	}
}
