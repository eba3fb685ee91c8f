package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.erreur.WDException;

/** An error of the runtime raised with a ready message (version, object errors). */
public class WDException2 extends WDException
{
	public WDException2(String message)
	{
		super(message);
	}
}
