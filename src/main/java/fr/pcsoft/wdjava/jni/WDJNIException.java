package fr.pcsoft.wdjava.jni;

import fr.pcsoft.wdjava.core.erreur.WDException;

/** A call to the native engine library failed (this build has no native engine: every call does). */
public class WDJNIException extends WDException
{
	public WDJNIException(String message)
	{
		super(message);
	}
}
