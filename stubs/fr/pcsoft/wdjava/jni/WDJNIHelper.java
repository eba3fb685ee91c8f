package fr.pcsoft.wdjava.jni;

/**
 * Stand-in for the runtime's native engine library (JNI), which this build cannot have: every
 * call reports its function as not available through the runtime's own error path
 * (WDJNIException), so the calling function records the error and returns its empty value.
 */
public final class WDJNIHelper
{
	private WDJNIHelper()
	{
	}

	public static boolean callBoolean(int module, int fonction, Object... parametres)
	{
		throw new WDJNIException(module, fonction);
	}

	public static long callLong(int module, int fonction, Object... parametres)
	{
		throw new WDJNIException(module, fonction);
	}

	public static long[] callLongArray(int module, int fonction, Object... parametres)
	{
		throw new WDJNIException(module, fonction);
	}

	public static double callDouble(int module, int fonction, Object... parametres)
	{
		throw new WDJNIException(module, fonction);
	}

	public static String callString(int module, int fonction, Object... parametres)
	{
		throw new WDJNIException(module, fonction);
	}

	public static byte[] callBuffer(int module, int fonction, Object... parametres)
	{
		throw new WDJNIException(module, fonction);
	}
}
