package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.content.Context;

import fr.pcsoft.wdjava.core.application.AppContext;

/** The activity in the foreground: the one the user sees and acts in. */
public final class ActiviteCourante
{
	private static Activity courante;

	private ActiviteCourante()
	{
	}

	static void set(Activity activite)
	{
		courante = activite;
	}

	static void oublier(Activity activite)
	{
		if (courante == activite)
		{
			courante = null;
		}
	}

	/** The activity in the foreground, or null when none is. */
	public static Activity getActivite()
	{
		return courante;
	}

	/** Starts an activity from the context given, else from the current activity (or the app, in a new task). */
	public static void startActivity(android.content.Intent intent, android.content.Context context)
	{
		android.content.Context depart = context != null ? context : getContexte();
		if (!(depart instanceof Activity))
		{
			intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		depart.startActivity(intent);
	}

	/** The context to start activities and show things from: the current activity, else the app. */
	public static android.content.Context getContexte()
	{
		return courante != null ? courante : AppContext.getInstance().getContext();
	}

	public static Activity getActivity()
	{
		return courante;
	}

	public static Activity getCurrentActivity()
	{
		return courante;
	}

	public static Context getContext()
	{
		return getContexte();
	}
}
