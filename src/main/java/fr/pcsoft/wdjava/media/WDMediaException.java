/*
 * A media error that passes each constructor's parts unchanged to WDException.
 */
package fr.pcsoft.wdjava.media;

import fr.pcsoft.wdjava.core.erreur.WDException;

/** An error of the media functions (album, camera, voice): its message, code and system detail. */
public class WDMediaException extends WDException
{
	public WDMediaException(String message)
	{
		super(message);
	}

	public WDMediaException(String message, int code)
	{
		super(message, code);
	}

	public WDMediaException(String message, String detail)
	{
		super(message, detail);
	}
}
