/*
 * Shows a message as an Android toast on the current activity's context.
 */
package fr.pcsoft.wdjava.api;

import android.widget.Toast;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.activite.ActiviteCourante;

/** ToastAffiche: a short message shown over the app for a moment. */
public class WDAPIToast
{
	public static void toastAffiche(WDObjet message)
	{
		// The one-argument form uses a short duration (0) and positions 1 and 1.
		toastAffiche(message.getString(), 0, 1, 1);
	}

	/** The message, its duration (0 short, 1 long) and its position (horizontal, vertical). */
	public static void toastAffiche(String message, int duree, int cadrageH, int cadrageV)
	{
		// A duration of 1 gives LENGTH_LONG; every other value gives LENGTH_SHORT.
		Toast.makeText(ActiviteCourante.getContexte(), message, duree == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
}
