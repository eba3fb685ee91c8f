/*
 * The only instance gets the default adapter on every call. It fails with BluetoothException when
 * the adapter is missing or off, and it opens RFCOMM sockets whose service is named by a UUID
 * string.
 */
package fr.pcsoft.wdjava.net.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import fr.pcsoft.wdjava.core.ressources.messages.Messages;

import java.io.IOException;
import java.util.UUID;

/** The device's Bluetooth: RFCOMM client connections and listening sockets, by service UUID. */
public final class BluetoothManager
{
	/**
	 * Created when the class loads, and shared by every caller.
	 */
	private static final BluetoothManager INSTANCE = new BluetoothManager();

	private BluetoothManager()
	{
	}

	public static BluetoothManager getInstance()
	{
		return INSTANCE;
	}

	private BluetoothAdapter getAdapter() throws BluetoothException
	{
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// A missing adapter and one that is switched off give the same error.
		if (adapter == null || !adapter.isEnabled())
		{
			throw new BluetoothException(Messages.getErrorMessage("BLUETOOTH_NON_DISPO"));
		}
		return adapter;
	}

	/** A connection to the service (its UUID) of the device at this address. */
	public BluetoothSocket connect(String adresse, String service) throws BluetoothException, IOException
	{
		BluetoothAdapter adapter = getAdapter();
		// Discovery is stopped first because a running discovery slows down a connection attempt.
		adapter.cancelDiscovery();
		// A malformed UUID or address makes fromString or getRemoteDevice throw
		// IllegalArgumentException.
		BluetoothSocket socket = adapter.getRemoteDevice(adresse).createRfcommSocketToServiceRecord(UUID.fromString(service));
		// Blocks until the connection is made or fails. The caller owns the returned socket and
		// closes it.
		socket.connect();
		return socket;
	}

	/** A socket listening for clients of the service of this name and UUID. */
	public BluetoothServerSocket createServerSocket(String nom, String identifiant) throws BluetoothException, IOException
	{
		// The caller accepts clients on the returned socket and closes it.
		return getAdapter().listenUsingRfcommWithServiceRecord(nom, UUID.fromString(identifiant));
	}
}
