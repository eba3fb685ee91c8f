package fr.pcsoft.wdjava.socket;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;

 /**
  * Connection over an Android Bluetooth socket. Accept and skip are not supported.
  */
 public class BluetoothConnection extends fr.pcsoft.wdjava.socket.BaseSocket
{
	private BluetoothSocket socket = null;
	
  public BluetoothConnection(BluetoothSocket cnx)
  {
  	this.socket = cnx;
  }
	
	/**
	 * Création d'une connexion Bluetooth cliente
	 * @param p_sAdresse adresse de l'appareil cible
	 * @param p_sPort port cible
	 * @param p_lDelaiAttente paramètre non utilisé
	 * @throws BluetoothException
	 * @throws IOException
	 */
	public BluetoothConnection ( String p_sAdresse, String p_sPort, int p_lDelaiAttente )
		throws fr.pcsoft.wdjava.net.bluetooth.BluetoothException,IOException
	{
		socket = null;
		
		socket = fr.pcsoft.wdjava.net.bluetooth.BluetoothManager.getInstance().connect( p_sAdresse,p_sPort );
	}

	public int getPort()
	{
		// on ne peut récupérée le port d'une connexion bluetooth
		return 0;
	}

	public boolean skip( int n )
		throws IOException
	{
		throw new SocketException(fr.pcsoft.wdjava.core.ressources.messages.Messages.getErrorMessage("#SOCKET_INVALIDE"));
	}
	
	/**
	 * Bluetooth has no socket timeout, so a positive delay is emulated by polling available()
	 * before delegating to the base read.
	 */
	public byte[] read( int p_lDelaiAttente, int p_lNbOctets)
			throws IOException
	{
		if( !isValid() )
		{
			throw new SocketException(fr.pcsoft.wdjava.core.ressources.messages.Messages.getErrorMessage("#SOCKET_INVALIDE"));
		}
		
		if( p_lDelaiAttente > 0 )
		{
			// Le manager Bluetooth ne gérant pas le timeout => implémentation de la stratégie basé sur la
			// lecture du flux durant "p_lDelaiAttente" ms.
			boolean bTimedOut = false;
			InputStream inputStream = getInputStream();
			
			long startReadTime = System.currentTimeMillis();
			while( inputStream.available() == 0 )
			{
				 bTimedOut = (System.currentTimeMillis() - startReadTime) > p_lDelaiAttente;
				
				if( bTimedOut )
				{
					break;
				}
				
				try
				{
				  // Polls at most every 50 ms, so the timeout fires up to one interval late.
				  // Example: a 120 ms delay checks about 3 times before giving up.
				  Thread.sleep( Math.min(50, p_lDelaiAttente) );
				}
				catch (InterruptedException e)
				{
				}
			}
			
			if( bTimedOut )
			{
				throw new IOException(fr.pcsoft.wdjava.core.ressources.messages.Messages.getErrorMessage("#ERR_TIMEOUT"));
			}
		}

		return super.read(p_lDelaiAttente, p_lNbOctets);
	}
	
	/**
	 * Non supporté : lève toujours une SocketException
	 */
	public TcpConnection accept()
  	throws IOException
 	{
 		throw new SocketException(fr.pcsoft.wdjava.core.ressources.messages.Messages.getErrorMessage("#SOCKET_INVALIDE"));
 	}

  public void setTimeout( int p_lDelai )
  	throws SocketException
  {
  	// timeout not supported by bluetooth socket
  }
	
	public boolean isOpen() 
		throws IOException
	{
		return true;
	}
	
	/**
	 * Base streams are closed first, then the Bluetooth socket.
	 */
	public synchronized void close()
		throws IOException
	{
		super.close();
		if( this.socket != null )
		{
			socket.close();
		}
	}
	
	public String getRemoteAddress()
	{
		// "0" stands for no socket.
		return (socket != null ? socket.getRemoteDevice().getAddress() : "0");
	}

	public java.io.InputStream getInputStream()
		throws IOException
	{
		if( input == null && socket != null )
		{
			return (input = socket.getInputStream());
		}
		return input;
	}
	
	public java.io.OutputStream getOutputStream()
		throws IOException
	{
		if( output == null && socket != null )
		{
			return (output = socket.getOutputStream());
		}
		return output;
	}
	
	public boolean isValid()
		throws IOException
	{
		return socket != null;
	}
}
