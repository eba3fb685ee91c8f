/*
 * A Bluetooth error that carries only a message.
 */
package fr.pcsoft.wdjava.net.bluetooth;

import fr.pcsoft.wdjava.core.exception.WDException2;

/** A Bluetooth connection could not be made (no adapter, unknown device, refused). */
public class BluetoothException extends WDException2
{
	public BluetoothException(String message)
	{
		super(message);
	}
}
