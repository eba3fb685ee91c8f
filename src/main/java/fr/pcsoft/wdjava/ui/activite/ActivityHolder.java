/*
 * Lets code reach, from one object, both the window shown and the activity showing it.
 */
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/** What shows in an activity: its window and the activity (WDFenetre). */
public interface ActivityHolder
{
	WDFenetre getFenetre();

	Activity getActivite();
}
