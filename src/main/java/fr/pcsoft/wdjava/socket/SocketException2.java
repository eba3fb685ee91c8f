/*
 * Reports a socket failure with two texts: the runtime's message and the system's message.
 */
package fr.pcsoft.wdjava.socket;

import fr.pcsoft.wdjava.core.exception.WDException2;

/** A socket function failed: the runtime's message, with the system's own. */
public class SocketException2 extends WDException2
{
	private final String messageSysteme;

	public SocketException2(String message)
	{
		// With no system text, the system message is empty, never null.
		this(message, "");
	}

	public SocketException2(String message, String messageSysteme)
	{
		super(message);
		this.messageSysteme = messageSysteme;
	}

	public String getMessageSysteme()
	{
		return messageSysteme;
	}
}
