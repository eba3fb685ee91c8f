/*
 * Does the widget's processing in a service. Each start sets the app context, initialises the
 * project, and runs the window's code for the control named in the intent. It then pushes the
 * window's views to every widget of the window's provider and stops. The provider starts it; the
 * window supplies the code, the provider class and the views.
 */
package fr.pcsoft.wdjava.widget;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.widget.ui.WDFenetreWidget;

/**
 * The home-screen widget's service (the generated window's nested ServiceWidget): it initialises
 * the project when the app was not running, runs the widget window's code (its opening, an
 * update, or the tap on the control the intent names), then shows the window in every widget of
 * its provider.
 */
public abstract class WDServiceWidget extends Service
{
	protected abstract WDFenetreWidget getFenetre();

	@Override
	public IBinder onBind(Intent intent)
	{
		// Started only, never bound: no binder is returned.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int options, int numero)
	{
		// Set before anything else, so the code run below has this service as its context.
		AppContext.getInstance().setContext(this);
		WDFenetreWidget fenetre = getFenetre();
		fenetre.getProjet().initialiserProjet();
		// A null intent, or one without the extra, gives a null name: the window's opening or an
		// update runs rather than a tap.
		fenetre.executer(intent == null ? null : intent.getStringExtra(WDWidgetProvider.EXTRA_CHAMP));
		AppWidgetManager manager = AppWidgetManager.getInstance(this);
		// All widgets of the provider get the same views, so every placed copy shows the same
		// content.
		int[] widgets = manager.getAppWidgetIds(new ComponentName(this, fenetre.getClasseWidgetProvider()));
		manager.updateAppWidget(widgets, fenetre.creerVueWidget(this));
		// stopSelf with the start id stops the service only if no later start has come in, so a
		// start received meanwhile still runs.
		stopSelf(numero);
		// START_NOT_STICKY: if the process is killed, the system does not restart the service
		// until a new start arrives.
		return START_NOT_STICKY;
	}
}
