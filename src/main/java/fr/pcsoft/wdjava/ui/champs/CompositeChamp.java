/*
 * Gives the main view of a control built from several views.
 */
package fr.pcsoft.wdjava.ui.champs;

import android.view.View;

/** A control made of several views (a combo: its text and its button); its main view. */
public interface CompositeChamp
{
	View getCompPrincipal();
}
