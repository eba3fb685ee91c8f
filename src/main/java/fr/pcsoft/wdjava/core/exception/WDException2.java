/*
 * Runtime errors whose getReturnValue methods give the neutral result (false, 0 or "") of a
 * failing function for each return kind, whatever the message or code.
 */
package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.erreur.WDException;

/** An error of the runtime raised with a ready message (version, object errors). */
public class WDException2 extends WDException
{
	public WDException2(String message)
	{
		super(message);
	}

	/** The runtime's message, with the system's own on a second line. */
	public WDException2(String message, String messageSysteme)
	{
		// WDException appends the system message on a new line only when it is neither null nor
		// empty.
		super(message, messageSysteme);
	}

	public WDException2(String message, int code)
	{
		super(message, code);
	}

	/** What a function that fails with this error returns when it answers a boolean. */
	public boolean getReturnValue_boolean()
	{
		return false;
	}

	/** What a function that fails with this error returns when it answers a number. */
	public double getReturnValue_double()
	{
		return 0;
	}

	/** What a function that fails with this error returns when it answers a text. */
	public String getReturnValue_String()
	{
		return "";
	}
}
