package fr.pcsoft.wdjava.core.utils;

import android.os.Environment;
import android.util.Log;

import annotation.AndroidSdkVersions;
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
		Log.d(TAG, String.valueOf(message));
	}

	/** True when the system is at least this version (the Android API level). */
	public static boolean isVersionAtLeast(int version)
	{
		return android.os.Build.VERSION.SDK_INT >= version;
	}

	/** True when the system is at least this version. */
	public static boolean isAtLeast(AndroidSdkVersions.ErrorInfo version)
	{
		return isVersionAtLeast(version.getLevel());
	}

	/** The external storage's state: 1 writable, 2 read only, 0 not there. */
	public static int getExternalStorageState()
	{
		String etat = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(etat) ? 1 : Environment.MEDIA_MOUNTED_READ_ONLY.equals(etat) ? 2 : 0;
	}
}
