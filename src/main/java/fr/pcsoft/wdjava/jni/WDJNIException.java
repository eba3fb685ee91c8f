/*
 * Reports a native engine call that could not be made, with a message ready for display.
 */
package fr.pcsoft.wdjava.jni;

import fr.pcsoft.wdjava.core.exception.WDException2;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;

/**
 * A call to the native engine library failed: the function is reported as not available, and the
 * caller returns the error's empty value (false, 0, "").
 */
public class WDJNIException extends WDException2
{
	public WDJNIException(String message)
	{
		super(message);
	}

	/** Function number fonction of native module module is not available. */
	public WDJNIException(int module, int fonction)
	{
		// Formats the message with the function number first, then the module number.
		this(Messages.getErrorMessage("FONCTION_NATIVE_NON_DISPO", String.valueOf(fonction), String.valueOf(module)));
	}
}
