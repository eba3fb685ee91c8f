/*
 * Reports a failure to serialise or read back as an IOException, with an optional detail joined to
 * the message.
 */
package app.serial;

import java.io.IOException;

/**
 * A value that cannot be serialised or read back. It is an IOException so that an object writing
 * itself through an XML writer's lines reports both the same way.
 */
public class SerialException extends IOException
{
	public SerialException(String message)
	{
		super(message);
	}

	/** The message, then the detail the parser or builder gave. */
	public SerialException(String message, String detail)
	{
		super(detail == null || detail.isEmpty() ? message : message + "\n" + detail);
	}
}
