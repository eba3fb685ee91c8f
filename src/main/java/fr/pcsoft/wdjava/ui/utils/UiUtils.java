/*
 * Lets the UI thread process pending work by posting a marker task and waiting until it has run;
 * called off the UI thread, it does nothing.
 */
package fr.pcsoft.wdjava.ui.utils;

import fr.pcsoft.wdjava.thread.ThreadUtils;
import fr.pcsoft.wdjava.ui.AttenteModale;

/** The UI thread's helpers for the running code. */
public final class UiUtils
{
	private UiUtils()
	{
	}

	/** Lets the UI handle what is pending (a view just added is laid out and drawn). */
	public static void refreshUi()
	{
		if (!ThreadUtils.isUiThread())
		{
			return;
		}
		// A one-element array, because a lambda can't assign a local variable; the wait's
		// condition reads what the posted task sets.
		boolean[] fait = {false};
		ThreadUtils.runLater(() -> fait[0] = true);
		AttenteModale.attendre(() -> fait[0]);
	}
}
