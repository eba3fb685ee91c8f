/*
 * Reports an interface error with the runtime's message and the system's detail, which is never
 * null.
 */
package fr.pcsoft.wdjava.ui;

import fr.pcsoft.wdjava.core.erreur.WDException;

/** An error of the user interface (an image that cannot be written...), with the system's detail. */
public class UiException extends WDException
{
	private final String messageSysteme;

	public UiException(String message, String messageSysteme)
	{
		super(message);
		// A null system text becomes empty, so the getter never returns null.
		this.messageSysteme = messageSysteme == null ? "" : messageSysteme;
	}

	public String getMesssageSysteme()
	{
		return messageSysteme;
	}
}
