/*
 * Runs a control's event by number, reports the last error recorded by WDErreurManager, and tells
 * whether the app runs in an emulator.
 */
package fr.pcsoft.wdjava.api;

import android.os.Build;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.FenetreInterne;

/** Functions of the running code: ExécuteTraitement, ErreurInfo, EnModeEmulateurAndroid. */
public class WDAPIVM
{
	/** Runs the element's event of this number (17 modification, 18 click...). */
	public static void executeTraitement(WDObjet element, int numero)
	{
		// Only elements that are a FenetreInterne run the event; any other value does nothing,
		// silently.
		if (element instanceof FenetreInterne)
		{
			((FenetreInterne) element).appelPCode(numero);
		}
	}

	/** The last error's message. */
	public static WDObjet erreurInfo()
	{
		return new WDChaineU(WDErreurManager.getDerniereErreur());
	}

	/** Information on the last error: 1 its message, 2 its code, others its message too. */
	public static WDObjet erreurInfo(int information)
	{
		// Only 2 selects the numeric code; 1 and every other number fall back to the message. For
		// example, after a TelDialerAffiche failure, ErreurInfo(2) gives the stored code.
		return information == 2 ? new WDEntier4(WDErreurManager.getCodeDerniereErreur()) : erreurInfo();
	}

	/** True when the app runs in an emulator rather than on a device. */
	public static WDObjet enModeEmulateurAndroid()
	{
		// Any one of four substring checks is enough: the build fingerprint starts with "generic"
		// or contains "emulator", or the hardware name contains "goldfish" or "ranchu".
		return new WDBooleen(Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu"));
	}
}
