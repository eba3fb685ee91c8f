/*
 * Receives the system's widget broadcasts and hands all work to the widget's service. An update
 * starts the service with no control named. A tap broadcast, sent by the PendingIntents the window
 * sets on its controls, starts it with the tapped control's name.
 */
package fr.pcsoft.wdjava.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.widget.ui.WDFenetreWidget;

/**
 * The home-screen widget's provider (the generated window's nested WidgetProvider): an update
 * of the widgets, or a tap on one of its controls, starts the widget's service, which runs the
 * window's code and shows it in the widgets.
 */
public abstract class WDWidgetProvider extends AppWidgetProvider
{
	/** A tap on a control of the widget; EXTRA_CHAMP names the control. */
	public static final String ACTION_CLIC = "fr.pcsoft.wdandroid.ACTION_CLIC_WIDGET";
	public static final String EXTRA_CHAMP = "fr.pcsoft.wdandroid.EXTRA_CHAMP_WIDGET";

	protected abstract WDFenetreWidget getFenetre();

	public abstract Class<? extends WDProjet> getClasseProjet();

	protected abstract Class getClasseServiceWidget();

	@Override
	public void onUpdate(Context context, AppWidgetManager manager, int[] widgets)
	{
		// No control name is passed, so the service runs the window's opening or its update code.
		// The widget ids given are not used, since the service updates all of them.
		context.startService(new Intent(context, getClasseServiceWidget()));
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (ACTION_CLIC.equals(intent.getAction()))
		{
			// The control name is copied from the broadcast into the service's intent; returning
			// here keeps the base class from handling this action.
			context.startService(new Intent(context, getClasseServiceWidget()).putExtra(EXTRA_CHAMP, intent.getStringExtra(EXTRA_CHAMP)));
			return;
		}
		// Other actions go to AppWidgetProvider, which dispatches them to onUpdate and its other
		// callbacks.
		super.onReceive(context, intent);
	}
}
