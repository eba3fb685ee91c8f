/*
 * A non-fatal runtime error for web-service failures, with a system detail that is empty unless
 * one is given.
 */
package fr.pcsoft.wdjava.ws;

import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;

/** A web-service failure (WSDL unreadable, server unreachable, SOAP fault), with its system detail. */
public class WSException extends WDErreurNonFatale
{
	public WSException(String message)
	{
		this(message, "");
	}

	public WSException(String message, String messageSysteme)
	{
		super(message, messageSysteme);
	}

	public String getMesssageSysteme()
	{
		// Returns the same value as getMessageSysteme, under the name spelled with three s's.
		return getMessageSysteme();
	}
}
