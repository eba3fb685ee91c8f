package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;

/**
 * Stand-in for the USB serial driver library (usb-serial-for-android), which no registry reached
 * here serves: one serial port of a USB device.
 */
public interface UsbSerialPort
{
	/**
	 * Only parity none is named here; the library's interface also names the other parity,
	 * data-bit and stop-bit values.
	 */
	int PARITY_NONE = 0;

	int getPortNumber();

	UsbDevice getDevice();

	void open(UsbDeviceConnection connexion) throws IOException;

	/** Speed (bauds), data bits (5 to 8), stop bits (1, 3 for 1.5, 2), parity (0 none, 1 odd, 2 even, 3 mark, 4 space). */
	void setParameters(int vitesse, int bitsDonnees, int bitsStop, int parite) throws IOException;

	/** Bytes received within the delay (ms, 0: waits), into the buffer; how many. */
	int read(byte[] tampon, int delai) throws IOException;

	void write(byte[] donnees, int delai) throws IOException;

	void setBreak(boolean actif) throws IOException;

	void setDTR(boolean actif) throws IOException;

	void setRTS(boolean actif) throws IOException;

	void close() throws IOException;
}
