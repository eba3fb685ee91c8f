/*
 * While lancer runs, this activity is briefly the current activity, so the project starts its
 * first window from an activity context. It is then taken off the stack before it finishes, so it
 * never stays as the foreground activity.
 */
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.os.Bundle;

import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.application.WDProjet;

/**
 * The activity that starts the application: initialises the project once, then opens its first
 * window and ends.
 */
public abstract class WDActiviteLanceur extends Activity
{
	/** The project this application runs. */
	protected abstract WDProjet getProjet();

	@Override
	protected void onCreate(Bundle etat)
	{
		super.onCreate(etat);
		AppContext.getInstance().setContext(this);
		ActiviteCourante.set(this);
		getProjet().lancer();
		ActiviteCourante.oublier(this);
		finish();
	}
}
