package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

import java.util.List;

/**
 * Stand-in for the USB serial driver library (usb-serial-for-android), which no registry reached
 * here serves: a USB device driven as serial ports.
 */
public interface UsbSerialDriver
{
	UsbDevice getDevice();

	List<UsbSerialPort> getPorts();
}
