/*
 * Builds the parent's EditText, then turns it into a multi-line text field with text starting at
 * the top.
 */
package fr.pcsoft.wdjava.ui.champs.saisie;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

/** A multi-line edit control. */
public class WDChampSaisieMultiLigne extends WDChampSaisieSimple
{
	@Override
	public boolean isChampSaisieMultiLigne()
	{
		return true;
	}

	@Override
	protected View creerVue(Context context)
	{
		EditText e = (EditText) super.creerVue(context);
		e.setSingleLine(false);
		// Replaces the input type that the parent set, so a number or password type chosen there
		// does not hold here.
		e.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		e.setGravity(Gravity.TOP | Gravity.START);
		return e;
	}
}
