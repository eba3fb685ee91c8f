/*
 * What code that reaches a window by its name needs from it: the view that holds its content, and
 * a way to stop listening to it.
 */
package fr.pcsoft.wdjava.ui.champs.fenetre;

import android.view.View;

import fr.pcsoft.wdjava.ui.WDUIContext;

/** A window, as the functions that take a window name it: its view holds its content. */
public interface WindowField extends WDUIContext
{
	View getCompConteneur();

	void supprimerEcouteurFenetre(WindowListener ecouteur);
}
