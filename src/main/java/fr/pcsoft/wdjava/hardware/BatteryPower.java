/*
 * Reads battery and power-source state from the platform and keeps the app's "stay awake" state in
 * line with whether the device is charging. The two static flags hold the wanted awake state for
 * charging and for battery power. setKeepAwake updates those flags and applies the one for the
 * current power source through applyKeepAwake, which pushes the change to every open window. A
 * broadcast receiver re-applies the right flag whenever power is plugged or unplugged, but it is
 * registered only while the two flags differ. The other methods read the sticky battery intent or
 * system services once and keep no state.
 */
package fr.pcsoft.wdjava.hardware;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.provider.Settings;

import annotation.AndroidSdkVersions.ErrorInfo;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.utils.PlatformUtils;
import fr.pcsoft.wdjava.ui.activite.ActiviteCourante;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowField;

import java.util.Iterator;

public class BatteryPower {

	public static final int STATE_ONE	= 1;
	public static final int STATE_TWO	= 2;
	public static final int STATE_THREE	= 3;
	public static final int STATE_FOUR	= 4;

	/**
	 * A value of 0 opens the system list of battery optimization settings. A value of 1 opens the
	 * per-app request for this package, addressed by a "package:" URI. Any other value reports an
	 * invalid-constant error.
	 */
	public static void requestIgnoreBatteryOptimization(int utilisationPluginInitiale) {
		Intent intent = new Intent();
		Context context = ActiviteCourante.getContexte();
		String packageName = context.getPackageName();

		if (utilisationPluginInitiale == 0) {
			intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
		}
		else
		if (utilisationPluginInitiale == 1) {
			intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
			intent.setData(Uri.parse("package:"+packageName));
		}
		else {
			WDErreurManager.reportError(Messages.getErrorMessage("CONSTANTE_INVALIDE"));
		}
		//
		ActiviteCourante.startActivity(intent, context);
	}

	private final static int PAUSE_FLAG_A	= 1;
	private final static int PAUSE_FLAG_B = 2;

	/**
	 * Wanted awake state while on external power and while on battery; both start true, so the
	 * receiver is not needed until setKeepAwake makes them differ.
	 */
	private static boolean keepAwakeWhenCharging = true;
	private static boolean keepAwakeOnBattery	 = true;
	/**
	 * A single receiver instance serves both the connect and disconnect filters; null means
	 * nothing is registered.
	 */
	private static BroadcastReceiver powerReceiver	= null;

	private static final int LEVEL_MIN	 = 0;
	private static final int LEVEL_ONE	 = 1;
	private static final int LEVEL_ZERO	 = 0;
	private static final int LEVEL_UNIT	 = 1;

	private static final void registerPowerReceiver(Context context) {
		// The null guard stops a second registration, so repeated setKeepAwake calls with
		// differing flags register the receiver only once.
		if (powerReceiver == null) {
			// Connexion au source d'alimentation
			context.registerReceiver(powerReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					if (intent.getAction() == Intent.ACTION_POWER_CONNECTED || intent.getAction() == Intent.ACTION_POWER_DISCONNECTED) {
						// Re-evaluates the power source on each plug event and applies the flag
						// that matches it.
						applyKeepAwake(isCharging(context) ? keepAwakeWhenCharging : keepAwakeOnBattery);
					}
				}
			}, new IntentFilter(Intent.ACTION_POWER_CONNECTED));

			// Déconnexion  du source d'alimentation
			context.registerReceiver(powerReceiver, new IntentFilter(Intent.ACTION_POWER_DISCONNECTED));
		}
	}

	// ----------------------------------------------------------------------------------
	public final static void setKeepAwake(boolean veille, int utilisationPluginInitiale) {
		// Bit 2 targets the charging flag and bit 1 the battery flag, so 3 sets both. For example,
		// veille=false with mask 1 leaves charging true and battery false, the flags differ, and
		// the receiver gets registered.
		if ((utilisationPluginInitiale & PAUSE_FLAG_B) > 0) {
			keepAwakeWhenCharging = veille;
		}
		if ((utilisationPluginInitiale & PAUSE_FLAG_A) > 0) {
			keepAwakeOnBattery = veille;
		}
		//
		Context context = AppContext.getInstance().getContext();
		applyKeepAwake(isCharging(context) ? keepAwakeWhenCharging : keepAwakeOnBattery);
		// Equal flags give the same state on either power source, so there is nothing to watch and
		// the receiver is dropped.
		if (keepAwakeWhenCharging != keepAwakeOnBattery) {
			registerPowerReceiver(context);
		}
		else {
			unregisterPowerReceiver(context);
		}
	}

	private static final void unregisterPowerReceiver(Context context) {
		if (powerReceiver != null) {
			// One unregister call removes the receiver from both filters it was registered with;
			// resetting the field lets a later call register it again.
			context.unregisterReceiver(powerReceiver);
			powerReceiver = null;
		}
	}

	private static final void applyKeepAwake(boolean actif) {
		AppContext contexte = AppContext.getInstance();
		// Skips the work when the app state already matches, so repeated plug events with no
		// change leave the windows untouched.
		if (actif != contexte.isVeilleActive()) {
			for (Iterator<WindowField> it = contexte.getWindows(); it.hasNext();) {
				WDFenetre fenetre = ((WDFenetre) it.next());
				fenetre.setVeilleActive(actif);
			}
			// The app-level state is recorded after every window has been updated.
			contexte.setVeilleActive(actif);
		}
	}
	
	// --------------------------------------------------------------------------------
	public final static int getBatteryLevel() throws HardwareException {
		Context context = AppContext.getInstance().getContext();
		//
		Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		// Registering a null receiver returns the current sticky battery intent. Missing extras
		// fall back to -1, which fails the check below and throws.
		int nLevel=intent.getIntExtra("level",-1);
		int nScale=intent.getIntExtra("scale",-1);

		// The level is rounded up as a percentage of scale: level 1 with scale 3 gives 33.3,
		// returned as 34.
		if (nLevel<LEVEL_MIN || nScale<=LEVEL_ZERO) {
			throw new HardwareException("");
		}
		// Alignement sur la borne supérieure;
		return (int) Math.ceil(nLevel/(float)nScale*100);
	}

	/**
	 *
	 * @param context Le contexte Android pour utiliser BroadcastReceiver.
	 * @return vrai si la batterie est en charge.
	 */
	public static boolean isCharging(Context context) {
		boolean isCharging = false;

		// From Marshmallow on, BatteryManager answers directly; a missing service leaves the
		// result false.
		if (PlatformUtils.isSdkAtLeast(ErrorInfo.MARSHMALLOW)) {
			BatteryManager bm = context.getSystemService(BatteryManager.class);
			if (bm != null) {
				isCharging = bm.isCharging();
			}
		}
		else {
			// BatteryManager.isCharging() did not exist on older platforms.
			IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			Intent intent       = context.registerReceiver(null, filter);
			// Reads the plug source from the sticky battery intent, with -1 when it is absent.
			int plugged         = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

			// Traced through both branches, the result is true only when the plug value is exactly
			// USB or exactly AC; wireless or a missing value give false.
			isCharging = plugged == BatteryManager.BATTERY_PLUGGED_USB;

			if (isCharging) {
				int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC);
				isCharging = chargePlug != (BatteryManager.BATTERY_PLUGGED_AC | BatteryManager.BATTERY_PLUGGED_USB) &&
				             chargePlug != BatteryManager.BATTERY_PLUGGED_WIRELESS;
			}
			else {
				isCharging = plugged == BatteryManager.BATTERY_PLUGGED_AC;
			}
		}
		return isCharging;
	}

	public static int getBatteryOptimizationState() {
		Context context = AppContext.getInstance().getContext();
		String packageName = context.getPackageName();
		PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		// Returns 0 when the package is exempt from battery optimization and 1 otherwise.
		return powerManager.isIgnoringBatteryOptimizations(packageName) ? 0 : 1;
	}

	public final static boolean isOnAcPower() {
		Context context = AppContext.getInstance().getContext();
		Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		// Only an AC source counts; USB, wireless or a missing value give false.
		return intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) == BatteryManager.BATTERY_PLUGGED_AC;
	}
}
