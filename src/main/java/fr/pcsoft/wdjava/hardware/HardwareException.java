package fr.pcsoft.wdjava.hardware;

import fr.pcsoft.wdjava.core.exception.WDException2;

/** A function of the device's hardware (battery, volume, brightness) failed. */
public class HardwareException extends WDException2
{
	public HardwareException(String message)
	{
		super(message);
	}
}
