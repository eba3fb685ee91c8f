/*
 * Tracks the app's live activities in a static stack, so code outside an activity can find the one
 * in the foreground and a context to start things from. Activities push themselves on create and
 * resume (set) and remove themselves on finish or destroy (oublier). The top of the stack is the
 * current one. getActivity, getCurrentActivity and getContext only forward to getActivite and
 * getContexte.
 */
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.content.Context;

import fr.pcsoft.wdjava.core.application.AppContext;

/** The activity in the foreground: the one the user sees and acts in. */
public final class ActiviteCourante
{
	/** The activities not finished, the foreground one first. */
	private static final java.util.Deque<Activity> pile = new java.util.ArrayDeque<>();

	private ActiviteCourante()
	{
	}

	static void set(Activity activite)
	{
		// Removing first keeps each activity in the stack once: an activity lower down that
		// resumes moves to the top instead of being added twice.
		pile.remove(activite);
		pile.push(activite);
	}

	/** The activity ends: the one under it comes back to the foreground. */
	static void oublier(Activity activite)
	{
		pile.remove(activite);
	}

	/** The activity in the foreground, or null when none is. */
	public static Activity getActivite()
	{
		return pile.peek();
	}

	/** Starts an activity from the context given, else from the current activity (or the app, in a new task). */
	public static void startActivity(android.content.Intent intent, android.content.Context context)
	{
		android.content.Context depart = context != null ? context : getContexte();
		// Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context that is
		// not an activity, such as the application; without it startActivity throws.
		if (!(depart instanceof Activity))
		{
			intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		depart.startActivity(intent);
	}

	/** The context to start activities and show things from: the current activity, else the app. */
	public static android.content.Context getContexte()
	{
		return !pile.isEmpty() ? pile.peek() : AppContext.getInstance().getContext();
	}

	public static Activity getActivity()
	{
		return getActivite();
	}

	public static Activity getCurrentActivity()
	{
		return getActivite();
	}

	public static Context getContext()
	{
		return getContexte();
	}
}
