/*
 * Shows a label control in a widget's RemoteViews: its text goes in its view, which is GONE when
 * the control isn't visible. It is clickable when it listens to taps.
 */
package fr.pcsoft.wdjava.widget.ui;

import android.view.View;
import android.widget.RemoteViews;

import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

/** A label of a home-screen widget: its text shown in its view of the widget's layout. */
public abstract class WDLibelleWidget extends WDLibelle implements ChampWidgetDistant
{
	@Override
	public boolean isCliquable()
	{
		return ecouteClic;
	}

	void afficher(RemoteViews vues)
	{
		vues.setTextViewText(getViewId(), getString());
		vues.setViewVisibility(getViewId(), isVisible() ? View.VISIBLE : View.GONE);
	}
}
