/*
 * Opens USB serial ports found by the usb-serial prober, hands out integer ids for them, and
 * routes read, write, configure and control-line calls to the open port by id. Port names take the
 * form device name, '#', port number, as built by listPorts and parsed by findPortDriver. openPort
 * asks the user for USB permission when it is missing, opens the device at 9600 baud 8N1, and
 * records a PortEntry under the next id. The lazily created singleton registers an application
 * listener that closes every open port on destroy. Ids start at 1, so the 0 returned by a failing
 * openPort names no port, and the other methods return 0, false, an empty array or nothing for an
 * unknown id.
 */
package fr.pcsoft.wdjava.hardware;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.util.SparseArray;

import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialPort;
import com.hoho.android.usbserial.driver.UsbSerialProber;

import fr.pcsoft.wdjava.core.ErrorCodes;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.application.AppListener;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.utils.BlockingTask;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import log.Logger;

public final class UsbSerialPortManager
{
	/**
	 * The same action goes into the permission PendingIntent and the receiver's filter, so the
	 * receiver matches the permission reply.
	 */
	private static final String PERMISSION_ACTION = "fr.pcsoft.wdandroid.ACTION_USB_PERMISSION";
	/**
	 * Incremented before use, so the first id is 1 and 0 never names an open port.
	 */
	private final AtomicInteger nextPortId;
	/**
	 * Open ports keyed by the ids returned from openPort; closePort removes an entry and
	 * application destroy clears them all.
	 */
	private final SparseArray<PortEntry> ports;
	
	private static UsbSerialPortManager instance;

	private UsbSerialPortManager()
	{
		nextPortId = new AtomicInteger(0);
		ports = new SparseArray<PortEntry>();
		AppContext.getInstance().addListener(new AppListener() {
			@Override
			public void onDestroy() {
				// A failing close is logged and does not stop the loop; the map is cleared
				// afterwards.
				final int portNumber = ports.size();
				for (int i = 0; i < portNumber; i++) {
					try {
						ports.valueAt(i).close();
					} catch (IOException e) {
						Logger.logException(e);
					}
				}
				ports.clear();
			}
		});
	}
	
	private UsbSerialPort findPortDriver(final String pPortName){
		// For example, "dev#1" splits into device name "dev" and port number 1.
		final int sep = pPortName.indexOf('#');
		// Le nom du port ne contient pas #, ou est en tout début ou en toute fin
		if(!(sep > 0 && sep < pPortName.length()-1)){
			return null;
		}
		final String deviceName = pPortName.substring(0, sep);
		final int portNum = ErrorCodes.toInt(pPortName.substring(sep+1));
		final UsbManager manager = (UsbManager) AppContext.getInstance().getContext().getSystemService(Context.USB_SERVICE);
		// Every attached driver is probed again on each call; the first driver with a matching
		// device name and a port with that number wins.
		for (UsbSerialDriver driver : UsbSerialProber.getDefaultProber().findAllDrivers(manager)) {
			if(driver.getDevice().getDeviceName().equals(deviceName)) {
				for (UsbSerialPort port : driver.getPorts()) {
					if(portNum == port.getPortNumber()){
						return port;
					}
				}
			}
		}
		return null;		
	}
	
	public static UsbSerialPortManager getInstance(){
		// Created on first use, and creating it also registers the destroy listener that closes
		// the ports.
		if(instance == null) {
			synchronized (UsbSerialPortManager.class) {
				if(instance == null) {
					instance = new UsbSerialPortManager();
				}
			}
		}
		return instance;
	}
	
	public final int writePort(final int pPortID, final byte[] pData) throws HardwareException {
		final PortEntry port = ports.get(pPortID);
		if (port != null) {
			try {
				// Once the driver write returns, the whole array is reported as written; an I/O
				// failure becomes a HardwareException naming the port id.
				port.driver.write(pData, Math.max(port.readTimeout, 0));
				return pData.length;
			} catch (IOException e) {
				throw new HardwareException(Messages.getErrorMessage("ERR_ECRITURE_PORT", String.valueOf(pPortID)), e.getMessage());
			}
		}
		return 0;
	}
	
	public int openPort(final String pPortName,final int pReadTimeout,final int pWriteTimeout,final int pBitLengthMode) throws HardwareException{
		final UsbSerialPort port = findPortDriver(pPortName);
		if (port == null) {
			throw new HardwareException(Messages.getErrorMessage("PORT_SERIE_INVALIDE", new String[0]));
		} else {
			final UsbDevice device = port.getDevice();
			final UsbManager manager = (UsbManager) AppContext.getInstance().getContext().getSystemService(Context.USB_SERVICE);
			UsbDeviceConnection usbDeviceConnection;
			// doWork registers a one-time receiver and requests permission; the value passed to
			// complete() is read back through getResult() after execute().
			if (!manager.hasPermission(device)) {
				final BlockingTask<Boolean> usbDevicePermission = new BlockingTask<Boolean>() {

					@Override
					protected void doWork() {
						final Context ctx = AppContext.getInstance().getContext();
						final PendingIntent p = AppContext.createPendingIntent(ctx, 0, new Intent(PERMISSION_ACTION),
								PendingIntent.FLAG_CANCEL_CURRENT, true);
						final IntentFilter myBroadcast = new IntentFilter(PERMISSION_ACTION);
						ctx.registerReceiver(new BroadcastReceiver() {
							@Override
							public void onReceive(Context context, Intent intent) {
								final String action = intent.getAction();
								// Grants only when the reply has this action, names the same
								// device and carries the granted flag; anything else completes
								// with false.
								if (action != null && action.equals(PERMISSION_ACTION)) {
									final UsbDevice d = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
									if (d != null && d.equals(device)) {
										if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
											complete(true);
											return;
										}
									}
								}
								complete(false);
								setError(null);
							}
						}, myBroadcast);
						manager.requestPermission(device, p);
					}
				};
				try {
					usbDevicePermission.execute();
				} catch (Exception e) {
					// Failures from execute are passed to WDErreurManager, and the result is still
					// checked below.
					WDErreurManager.handleException(e);
				}
				if (!usbDevicePermission.getResult()) {
					throw new HardwareException(Messages.getErrorMessage("PERMISSION_CONNEXION_PORT_REFUSEE", new String[0]));
				}
			}
			// openDevice may return null, in which case the method falls through and returns 0
			// without throwing.
			usbDeviceConnection = manager.openDevice(device);
			if (usbDeviceConnection != null) {
				try {
					port.open(usbDeviceConnection);
					// Ports start at 9600 baud, 8 data bits, 1 stop bit and no parity until
					// configurePort changes them.
					port.setParameters(9600, 8, 1, UsbSerialPort.PARITY_NONE);
					// An id is taken only after open and setParameters succeed, so a failure logs
					// the IOException, returns 0 and uses up no id.
					final int inum = nextPortId.incrementAndGet();
					ports.put(inum, new PortEntry(port, pReadTimeout, pWriteTimeout, pBitLengthMode));
					return inum;
				} catch (IOException e) {
					Logger.logException(e);
				}
			}
		}
		return 0;
	}
	
	public final void closePort(final int pPortID) {
		final PortEntry port = ports.get(pPortID);
		if (port != null) {
			try {
				port.close();
			} catch (IOException e) {
				Logger.logError("Erreur durant la fermeture du port série.", e);
			} finally {
				// Removal sits in finally, so a failing close still frees the id.
				ports.remove(pPortID);
			}
		}
	}
	
	public final void configurePort(final int pPortID,
			final int pBaudRate,
			final int pDataBits,
			final int pStopBits,
			final int pParity) throws HardwareException {
		final PortEntry port = ports.get(pPortID);
		if (port != null) {
			try {
				// An IllegalArgumentException from the driver maps to a parameter error; any other
				// failure maps to a generic port error.
				port.driver.setParameters(pBaudRate, pDataBits, pStopBits, pParity);
			} catch (IllegalArgumentException e) {
				throw new HardwareException(Messages.getErrorMessage("ERR_PARAMETRE_INCORRECT", new String[0]), e.getMessage());
			} catch (Exception e) {
				throw new HardwareException(Messages.getErrorMessage("ERR_MANIP_PORT", new String[0]), e.getMessage());
			}
		}
	}

	public boolean setControlLine(final int pPortID, final String pSignal) throws HardwareException {
		final PortEntry port = ports.get(pPortID);
		if (port != null) {
			try {				
				// Names match case-insensitively, so "setdtr" acts like "SETDTR"; an unknown name
				// throws HardwareException, which the IOException handler does not catch.
				switch(pSignal.toUpperCase()){
				case "SETBREAK":
					port.driver.setBreak(true);
					return true;
				case "SETDTR":
					port.driver.setDTR(true);
					return true;
				case "SETRTS":
					port.driver.setRTS(true);
					return true;
				case "CLRBREAK":
					port.driver.setBreak(false);
					return true;
				case "CLRDTR":
					port.driver.setDTR(false);
					return true;
				case "CLRRTS":
					port.driver.setRTS(false);
					return true;
					default:
						throw new HardwareException(Messages.getErrorMessage("CONSTANTE_INVALIDE_2", pSignal));
				}
			} catch (IOException e) {
				throw new HardwareException(Messages.getErrorMessage("ERR_MANIP_PORT", new String[0]), e.getMessage());
			}
		}
		return false;
	}
	
	public byte[] readPort(final int pPortID, final int pNbBytesToRead) throws HardwareException {
		final PortEntry port = ports.get(pPortID);
		if (port != null) {
			// A negative count is clamped to an empty buffer.
			final byte[] buf = new byte[Math.max(0, pNbBytesToRead)];
			try {
				final int nbBytesRead = port.read(buf, Math.max(port.readTimeout, 0));
				// A full read returns the buffer itself; asking for 10 and getting 4 returns a
				// copy of exactly 4 bytes, and getting none returns an empty array.
				if (nbBytesRead == pNbBytesToRead) {
					return buf;
				} else if(nbBytesRead > 0){
					final byte[] ret = new byte[nbBytesRead];
					System.arraycopy(buf, 0, ret, 0, nbBytesRead);
					return ret;
				}else{
					return new byte[0];
				}
			} catch (IOException e) {
				throw new HardwareException(Messages.getErrorMessage("ERR_LECTURE_PORT", String.valueOf(pPortID)), e.getMessage());
			}
		}
		return new byte[0];
	}

	public final List<String> listPorts(){
		final List<String> ports = new LinkedList<String>();
		final UsbManager manager = (UsbManager) AppContext.getInstance().getContext().getSystemService(Context.USB_SERVICE);
		for (UsbSerialDriver driver : UsbSerialProber.getDefaultProber().findAllDrivers(manager)) {
			for (UsbSerialPort port : driver.getPorts()) {
				// Names use the same device#port form that findPortDriver parses.
				ports.add(driver.getDevice().getDeviceName() + "#" + port.getPortNumber());
			}
		}
		return ports;
	}
	
	/**
	 * Wraps an open driver port together with the caller's timeouts and mode, plus any bytes a
	 * driver read returned beyond what was asked.
	 */
	private static class PortEntry {
		private final UsbSerialPort driver;
		private final int mode;
		private final int readTimeout;
		private final int writeTimeout;
		/**
		 * Surplus bytes from an earlier driver read, starting at pendingOffset; the next read
		 * serves them before calling the driver.
		 */
		private byte[] pendingBuffer;
		private int pendingOffset;
		private static final int BUFFER_SIZE = 1024*16;

		PortEntry(final UsbSerialPort d, final int pReadtimeout,final int pWriteTimeout,int pBitLengthMode) {
			driver = d;
			mode = pBitLengthMode;
			readTimeout = pReadtimeout;
			writeTimeout = pWriteTimeout;
			pendingBuffer = null;
			pendingOffset = 0;
		}
		
		/**
		 * Returns the number of bytes placed in buffer, taken first from pending bytes and then
		 * from at most one driver read.
		 */
		int read(final byte[] buffer, final int timeout) throws IOException {
			if (driver == null) {
				return 0;
			}
			int toRead = buffer.length;
			int bufferOffset = 0;
			// On concatène les buffer (pendingBuffer & buffer transmis)
			if(pendingBuffer != null){	
				// When the request is larger than what is pending, all pending bytes are copied
				// and the pending buffer is emptied.
				final int pendingSize = pendingBuffer.length - pendingOffset;
				if(toRead > pendingSize){
					System.arraycopy(pendingBuffer,pendingOffset,buffer,0,pendingSize);
					toRead-=pendingSize;
					pendingBuffer = null;
					pendingOffset = 0;
				}
				else{
					System.arraycopy(pendingBuffer,pendingOffset,buffer,0,toRead);
					if(toRead == pendingSize){
						pendingBuffer = null;
						pendingOffset = 0;
					}else{
						pendingOffset += buffer.length;
					}
					toRead = 0;
				}
				bufferOffset += pendingSize;				
			}
			if(toRead>0){
				// Il reste encore des octets à lire !
				final byte[] newBuffer = new byte[Math.max(BUFFER_SIZE, toRead)];
				final int readed = driver.read(newBuffer, timeout);
				if(readed > 0){
					if(readed  > toRead){
						// Plus de données présentes que de places disponibles
						// dans le buffer de lecture : on split les données
						// en deux et on va se servir de la fin la prochaine fois !
						System.arraycopy(newBuffer, 0, buffer, bufferOffset, toRead);
						// For example, with toRead 10 and 25 bytes read, 10 go to the caller and
						// 15 are kept as pendingBuffer.
						final int remain = readed - toRead;
						pendingBuffer = new byte[remain];
						System.arraycopy(newBuffer, toRead, pendingBuffer, 0, remain);
						pendingOffset = 0;
						// On est plein !
						return buffer.length;
					}
					System.arraycopy(newBuffer, 0, buffer, bufferOffset, readed);
					return bufferOffset + readed;	
				}
				// Nothing arrived within the timeout, so only the count served from pending bytes
				// is returned.
				return bufferOffset;	
			}
			// Reached when pending bytes alone filled the whole request.
			return buffer.length;
		}

		void close() throws IOException {
			// Closing also drops any unread pending bytes.
			if (driver != null) {
				driver.close();	
				pendingBuffer = null;
				pendingOffset = 0;
			}
		}
	}
}
