/*
 * Runs work on Android's main thread through one Handler bound to the main looper, created on
 * first use and shared by every accessor. runOnUiThread runs the work at once when already on that
 * thread and posts it otherwise. From another thread, the work may therefore run before or after
 * the caller goes on.
 */
package fr.pcsoft.wdjava.thread;

import android.os.Handler;
import android.os.Looper;

/** The UI thread's handler, to run work on it later. */
public final class ThreadUtils
{
	private static Handler uiHandler;

	private ThreadUtils()
	{
	}

	/** Checks that the code runs on the UI thread. */
	public static void checkThread()
	{
		if (!isUiThread())
		{
			throw new IllegalStateException("Cet appel doit être fait depuis le thread de l'interface.");
		}
	}

	/** Runs the work on the UI thread once the current event is over. */
	public static void runLater(Runnable travail)
	{
		getUiHandler().post(travail);
	}

	public static Handler getUiHandler()
	{
		if (uiHandler == null)
		{
			// Bound to the main looper, so posted work runs on the UI thread whichever thread
			// posts it.
			uiHandler = new Handler(Looper.getMainLooper());
		}
		return uiHandler;
	}

	/** Gives the current thread a looper (for the system's call-backs) when it has none. */
	public static void prepareLooper()
	{
		if (Looper.myLooper() == null)
		{
			// Looper.prepare throws if the thread already has a looper, hence the check.
			Looper.prepare();
		}
	}

	public static Handler getHandler()
	{
		return getUiHandler();
	}

	public static Handler getMainHandler()
	{
		return getUiHandler();
	}

	public static boolean isUiThread()
	{
		return Looper.myLooper() == Looper.getMainLooper();
	}

	/** Runs the work on the UI thread: now when called from it, else later. */
	public static void runOnUiThread(Runnable r)
	{
		if (isUiThread())
		{
			r.run();
		}
		else
		{
			runLater(r);
		}
	}
}
