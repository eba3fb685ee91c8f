/*
 * A geolocation error built on WDErrorCodeException, with or without a code.
 */
package fr.pcsoft.wdjava.geo;

import fr.pcsoft.wdjava.core.exception.WDErrorCodeException;

/** An error of geolocation (no provider, permission refused, no position...), with its code. */
public class GeoException extends WDErrorCodeException
{
	public GeoException(String message)
	{
		super(message);
	}

	public GeoException(int code, String message)
	{
		// Passes the code before the message, in the same order the parent takes them.
		super(code, message);
	}
}
