/*
 * A hardware error built on WDException2, with a message, a system message or a code.
 */
package fr.pcsoft.wdjava.hardware;

import fr.pcsoft.wdjava.core.exception.WDException2;

/** A function of the device's hardware (battery, volume, brightness) failed. */
public class HardwareException extends WDException2
{
	public HardwareException(String message)
	{
		super(message);
	}

	/** The runtime's message, with the system's own on a second line. */
	public HardwareException(String message, String messageSysteme)
	{
		super(message, messageSysteme);
	}

	/** An error of this code (a refused permission) with its message. */
	public HardwareException(int code, String message)
	{
		// The order flips here: WDException2 takes the message first, then the code.
		super(message, code);
	}
}
