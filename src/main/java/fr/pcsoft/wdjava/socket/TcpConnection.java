package fr.pcsoft.wdjava.socket;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

 /**
  * Client connection over a java.net Socket. Accept and skip are not supported.
  */
 public class TcpConnection extends fr.pcsoft.wdjava.socket.BaseSocket
{
	private Socket socket = null;

	public TcpConnection( Socket p_socket )
	{
		socket = p_socket;
	}
	
	/**
	 * Création d'une connexion client auprès d'un serveur d'écoute TCP
	 * @param p_sAdresse adresse IP de l'hôte de la cible (ou son nom DNS)
	 * @param p_lPort numéro de port de la cible
	 * @param p_lDelaiAttente délai d'attente de connexion en ms (0 si aucun)
	 * @throws IOException
	 */
	public TcpConnection ( int p_lPort, String p_sAdresse, int p_lDelaiAttente )
		throws IOException
	{
		InetSocketAddress endpoint = null;

		String sHost = p_sAdresse;
		
		// An empty address is replaced with 0.0.0.0.
		if( sHost.equals( "" ) )
		{
			// On se connecte sur le local
			sHost = "0.0.0.0";
		}
		
		socket = new Socket();

		socket.setReuseAddress(SocketManager.reuseAddress);
		
		// Nagle is controlled by the SocketManager.autoClose flag, used as given.
		socket.setTcpNoDelay(SocketManager.autoClose);
		
		endpoint = new InetSocketAddress( sHost, (int)p_lPort );
		// A delay of 0 means connect with no time limit, as defined by Socket.connect.
		socket.connect( endpoint, p_lDelaiAttente );
	}
	
	public int getPort()
	{
		return (socket != null ? socket.getPort() : -1);
	}
	
	public boolean skip( int n )
  	throws IOException
	{
  	throw new SocketException(fr.pcsoft.wdjava.core.ressources.messages.Messages.getErrorMessage("#SOCKET_INVALIDE"));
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
  	if( socket != null )
  	{
  		// setSoTimeout takes milliseconds, and 0 means block with no limit.
  		socket.setSoTimeout( p_lDelai );
  	}
  }
	
	public boolean isOpen()
		throws IOException
	{
		return true;
	}
	
	public synchronized void close()
		throws IOException
	{
		super.close();
		if( socket != null )
		{
			socket.close();
		}
	}
	
	public String getRemoteAddress()
	{
		return (socket != null ? socket.getInetAddress().getHostAddress() : "0");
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
	
	public boolean isValid() throws IOException
	{
		return socket != null;
	}
	
	/**
	 * Drops the socket reference without closing it. Call close first to release the connection.
	 */
	public void release()
	{
		super.release();
		socket = null;
	}
}
