/*
 * WDException stores the error code, and getCodeErreur reads it back. The message-only constructor
 * leaves the code at 0.
 */
package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.erreur.WDException;

/** An error that carries the code of what failed (ErreurInfo(errCode)). */
public class WDErrorCodeException extends WDException
{
	public WDErrorCodeException(String message)
	{
		super(message);
	}

	public WDErrorCodeException(int code, String message)
	{
		super(message, code);
	}

	public int getCodeErreur()
	{
		return getCode();
	}
}
