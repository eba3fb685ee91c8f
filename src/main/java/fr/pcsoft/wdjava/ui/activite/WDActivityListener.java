package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;

/** Told of what happens to a window's activity (WDFenetre.ajouterEcouteurActivite). */
public abstract class WDActivityListener
{
	/** The activity goes to the background. */
	public void onPause(Activity activite)
	{
	}

	/** The activity finishes (its closing transition is chosen now). */
	public void onFinish(Activity activite)
	{
	}
}
