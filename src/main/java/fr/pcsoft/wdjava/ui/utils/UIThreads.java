/*
 * Gives work to ThreadUtils.runLater so that it runs after the current event rather than inside
 * it.
 */
package fr.pcsoft.wdjava.ui.utils;

import fr.pcsoft.wdjava.thread.ThreadUtils;

/** Runs work on the UI thread once the current event is over. */
public final class UIThreads
{
	private UIThreads()
	{
	}

	public static void invokeLater(Runnable travail)
	{
		ThreadUtils.runLater(travail);
	}
}
