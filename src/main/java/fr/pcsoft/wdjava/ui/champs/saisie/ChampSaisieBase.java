/*
 * Lets other code reach an edit control's main view, its end button and whether it is multi-line,
 * without knowing its class.
 */
package fr.pcsoft.wdjava.ui.champs.saisie;

import android.graphics.drawable.Drawable;
import android.view.View;

/** An edit control (WDChampSaisieSimple): its text view, its action button, single or multi-line. */
public interface ChampSaisieBase
{
	View getCompPrincipal();

	/** The button drawn at the end of the text (clearing, showing a password...), or null. */
	Drawable getActionButtonDrawable();

	boolean isChampSaisieMultiLigne();
}
