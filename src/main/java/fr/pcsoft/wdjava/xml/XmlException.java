/*
 * Carries a user message and an optional parser message; the one-argument constructor leaves the
 * latter null, so callers must allow for that.
 */
package fr.pcsoft.wdjava.xml;

/** An XML document that cannot be read: its message, and the parser's own words when it gave some. */
public class XmlException extends Exception
{
	private final String messageSysteme;

	public XmlException(String message)
	{
		this(message, null);
	}

	public XmlException(String message, String messageSysteme)
	{
		super(message);
		this.messageSysteme = messageSysteme;
	}

	public String getMessageSysteme()
	{
		return messageSysteme;
	}
}
