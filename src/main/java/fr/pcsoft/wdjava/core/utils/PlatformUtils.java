/*
 * Static gateway to Android: it names the platform, reads the API level, the device model and the
 * external storage, and writes to the system log. Version checks chain from isAtLeast to
 * isSdkAtLeast to isVersionAtLeast, which compares Build.VERSION.SDK_INT with the level.
 */
package fr.pcsoft.wdjava.core.utils;

import android.os.Environment;
import android.util.Log;

import fr.pcsoft.wdjava.core.application.ApplicationPlatform;

import java.io.File;

/** What the runtime needs to know of the platform it runs on. */
public final class PlatformUtils
{
	private static final String TAG = "WDJava";

	private PlatformUtils()
	{
	}

	public static ApplicationPlatform getPlatform()
	{
		// Always Android in this runtime.
		return ApplicationPlatform.ANDROID;
	}

	public static File getSdCardDir()
	{
		return Environment.getExternalStorageDirectory();
	}

	public static void log(String message)
	{
		Log.i(TAG, message);
	}

	public static void logDebug(String message)
	{
		// String.valueOf turns a null message into the text "null".
		Log.d(TAG, String.valueOf(message));
	}

	public static boolean isAtLeast(annotation.AndroidSdkVersions.ErrorInfo version)
	{
		return isSdkAtLeast(version);
	}

	/** True when the system is at least this Android version. */
	public static boolean isSdkAtLeast(annotation.AndroidSdkVersions.ErrorInfo version)
	{
		return isVersionAtLeast(version.getLevel());
	}

	/** Device models some functions must treat apart. */
	public enum DeviceModel
	{
		NEXUS_5("Nexus 5");

		private final String modele;

		DeviceModel(String modele)
		{
			this.modele = modele;
		}
	}

	/** True when the app runs on this model. */
	public static boolean isDevice(DeviceModel modele)
	{
		// The whole model name must match, case ignored: "nexus 5" matches, "Nexus 5X" does not.
		return modele.modele.equalsIgnoreCase(android.os.Build.MODEL);
	}

	/** The system's Android API level. */
	public static int getSdkVersion()
	{
		return android.os.Build.VERSION.SDK_INT;
	}

	/** True when the system is at least this version (the Android API level). */
	public static boolean isVersionAtLeast(int version)
	{
		return android.os.Build.VERSION.SDK_INT >= version;
	}

	/** The external storage's state: 1 writable, 2 read only, 0 not there. */
	public static int getExternalStorageState()
	{
		String etat = Environment.getExternalStorageState();
		// Any other state, such as removed or unmounted, gives 0.
		return Environment.MEDIA_MOUNTED.equals(etat) ? 1 : Environment.MEDIA_MOUNTED_READ_ONLY.equals(etat) ? 2 : 0;
	}
}
