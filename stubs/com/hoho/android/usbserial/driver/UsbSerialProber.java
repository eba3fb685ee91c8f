package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the USB serial driver library (usb-serial-for-android), which no registry reached
 * here serves. It knows the standard class of serial devices, CDC ACM (a communication interface
 * for the line settings and a data interface with bulk endpoints): each device that has a CDC data
 * interface is one port. Chips with a protocol of their own are not driven.
 */
public final class UsbSerialProber
{
	private static final UsbSerialProber DEFAUT = new UsbSerialProber();

	private UsbSerialProber()
	{
	}

	public static UsbSerialProber getDefaultProber()
	{
		return DEFAUT;
	}

	/** The drivers of the devices attached that it can drive. */
	public List<UsbSerialDriver> findAllDrivers(UsbManager manager)
	{
		List<UsbSerialDriver> pilotes = new ArrayList<>();
		for (UsbDevice device : manager.getDeviceList().values())
		{
			for (int i = 0; i < device.getInterfaceCount(); i++)
			{
				if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA)
				{
					pilotes.add(new CdcAcm(device));
					break;
				}
			}
		}
		return pilotes;
	}

	/** A CDC ACM device: one port. */
	private static final class CdcAcm implements UsbSerialDriver, UsbSerialPort
	{
		private static final int REQUETE_CLASSE = 0x21;
		private static final int SET_LINE_CODING = 0x20, SET_CONTROL_LINE_STATE = 0x22, SEND_BREAK = 0x23;

		private final UsbDevice device;
		private UsbDeviceConnection connexion;
		private UsbInterface controle, donnees;
		private UsbEndpoint entree, sortie;
		private boolean dtr, rts;

		CdcAcm(UsbDevice device)
		{
			this.device = device;
		}

		@Override
		public UsbDevice getDevice()
		{
			return device;
		}

		@Override
		public List<UsbSerialPort> getPorts()
		{
			return Collections.singletonList(this);
		}

		@Override
		public int getPortNumber()
		{
			return 0;
		}

		@Override
		public void open(UsbDeviceConnection connexion) throws IOException
		{
			// Opening an already open port is not refused here, whereas the library's port throws
			// an IOException when opened twice.
			for (int i = 0; i < device.getInterfaceCount(); i++)
			{
				UsbInterface it = device.getInterface(i);
				if (it.getInterfaceClass() == UsbConstants.USB_CLASS_COMM && controle == null)
				{
					controle = it;
				}
				else if (it.getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA && donnees == null)
				{
					donnees = it;
				}
			}
			if (donnees == null || (controle != null && !connexion.claimInterface(controle, true)) || !connexion.claimInterface(donnees, true))
			{
				throw new IOException("Interface série USB indisponible.");
			}
			for (int i = 0; i < donnees.getEndpointCount(); i++)
			{
				UsbEndpoint e = donnees.getEndpoint(i);
				if (e.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK)
				{
					if (e.getDirection() == UsbConstants.USB_DIR_IN)
					{
						entree = e;
					}
					else
					{
						sortie = e;
					}
				}
			}
			if (entree == null || sortie == null)
			{
				throw new IOException("Points d'accès série USB introuvables.");
			}
			this.connexion = connexion;
		}

		private void commande(int requete, int valeur, byte[] donneesCommande) throws IOException
		{
			int index = controle != null ? controle.getId() : 0;
			int n = donneesCommande == null ? 0 : donneesCommande.length;
			if (connexion == null || connexion.controlTransfer(REQUETE_CLASSE, requete, valeur, index, donneesCommande, n, 5000) < 0)
			{
				throw new IOException("Commande série USB refusée.");
			}
		}

		@Override
		public void setParameters(int vitesse, int bitsDonnees, int bitsStop, int parite) throws IOException
		{
			if (vitesse <= 0 || bitsDonnees < 5 || bitsDonnees > 8 || parite < 0 || parite > 4 || (bitsStop != 1 && bitsStop != 2 && bitsStop != 3))
			{
				throw new IllegalArgumentException("Paramètres du port série invalides.");
			}
			byte stop = (byte) (bitsStop == 1 ? 0 : bitsStop == 3 ? 1 : 2);
			commande(SET_LINE_CODING, 0, new byte[] { (byte) vitesse, (byte) (vitesse >> 8), (byte) (vitesse >> 16), (byte) (vitesse >> 24), stop, (byte) parite, (byte) bitsDonnees });
		}

		@Override
		public int read(byte[] tampon, int delai) throws IOException
		{
			if (connexion == null)
			{
				throw new IOException("Port série USB fermé.");
			}
			int n = connexion.bulkTransfer(entree, tampon, tampon.length, delai);
			return Math.max(n, 0);
		}

		@Override
		public void write(byte[] donneesEcrites, int delai) throws IOException
		{
			// The whole array goes in one bulk transfer, and any count from zero up counts as
			// written; the library writes in chunks and throws when a chunk does not go through.
			if (connexion == null || connexion.bulkTransfer(sortie, donneesEcrites, donneesEcrites.length, delai) < 0)
			{
				throw new IOException("Écriture sur le port série USB impossible.");
			}
		}

		@Override
		public void setBreak(boolean actif) throws IOException
		{
			commande(SEND_BREAK, actif ? 0xFFFF : 0, null);
		}

		@Override
		public void setDTR(boolean actif) throws IOException
		{
			dtr = actif;
			commande(SET_CONTROL_LINE_STATE, (dtr ? 1 : 0) | (rts ? 2 : 0), null);
		}

		@Override
		public void setRTS(boolean actif) throws IOException
		{
			rts = actif;
			commande(SET_CONTROL_LINE_STATE, (dtr ? 1 : 0) | (rts ? 2 : 0), null);
		}

		@Override
		public void close() throws IOException
		{
			// Closing a closed port does nothing here, whereas the library throws an IOException.
			if (connexion != null)
			{
				if (controle != null)
				{
					connexion.releaseInterface(controle);
				}
				connexion.releaseInterface(donnees);
				connexion.close();
				connexion = null;
			}
		}
	}
}
