package fr.pcsoft.wdjava.ui.utils;

import android.os.Handler;
import android.os.Looper;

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
		if (Looper.myLooper() != Looper.getMainLooper())
		{
			return;
		}
		boolean[] fait = {false};
		new Handler(Looper.getMainLooper()).post(() -> fait[0] = true);
		AttenteModale.attendre(() -> fait[0]);
	}
}
