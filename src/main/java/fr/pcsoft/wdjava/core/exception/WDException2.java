package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.erreur.WDException;

/** An error of the runtime raised with a ready message (version, object errors). */
public class WDException2 extends WDException
{
	public WDException2(String message)
	{
		super(message);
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
