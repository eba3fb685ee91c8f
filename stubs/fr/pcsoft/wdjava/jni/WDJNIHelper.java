/*
 * Each method ignores its parameters, target, buffer, mode, delay and size, and throws a
 * WDJNIException built from the module and function numbers alone, so no method here returns a
 * value.
 */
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

	public static void callVoid(int module, int fonction, Object... parametres)
	{
		throw new WDJNIException(module, fonction);
	}

	public static void invoke(int module, int fonction, String cible)
	{
		throw new WDJNIException(module, fonction);
	}

	public static void invokeWithBuffer(int module, int fonction, String cible, int mode, byte[] donnees)
	{
		throw new WDJNIException(module, fonction);
	}

	public static void invokeWithNamedBuffer(int module, int fonction, String cible, byte[] donnees, String nom, int taille)
	{
		throw new WDJNIException(module, fonction);
	}

	public static boolean invokeBooleanWithBuffer(int module, int fonction, String cible, byte[] donnees)
	{
		throw new WDJNIException(module, fonction);
	}

	public static boolean invokeBooleanWithString(int module, int fonction, String cible, String texte)
	{
		throw new WDJNIException(module, fonction);
	}

	public static byte[] invokeForBuffer(int module, int fonction, String cible, boolean bloquant, int delai, int taille)
	{
		throw new WDJNIException(module, fonction);
	}
}
