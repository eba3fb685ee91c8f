/*
 * Forwards each socket operation to native code through WDJNIHelper, keyed by the target string
 * given to the constructor, and rethrows any WDJNIException as an IOException carrying its
 * message. The methods write, read, setMode, writeNamed and close each make a single helper call.
 * getPort, isOpen and getRemoteAddress return fixed values, and skip and accept always throw.
 * release clears the target, so any helper call made after it receives null.
 */
package fr.pcsoft.wdjava.socket;

import java.io.IOException;
import java.net.SocketException;

 public class JniConnection
	implements fr.pcsoft.wdjava.socket.SocketConnection
{
	private String target = null;

	public JniConnection( String p_nomSitePHP )
	{
		target = p_nomSitePHP;
	}

	public int getPort()
	{
		return 0;
	}

	public void setMode( int p_lModeTrans, byte[] p_tbMarqueurFinTrans )
		throws IOException
	{
		try
		{
			fr.pcsoft.wdjava.jni.WDJNIHelper.invokeWithBuffer( 10, 87, target, p_lModeTrans, p_tbMarqueurFinTrans );
		}
		catch (fr.pcsoft.wdjava.jni.WDJNIException e)
		{
			throw (new IOException(e.getMessage()));
		}
	}

	public void writeNamed( byte[] p_abBuffer, String p_sNom, int p_lTaillePrefixe )
		throws IOException
	{
		try
		{
			fr.pcsoft.wdjava.jni.WDJNIHelper.invokeWithNamedBuffer( 10,78, target, p_abBuffer, p_sNom, p_lTaillePrefixe );
		}
		catch (fr.pcsoft.wdjava.jni.WDJNIException e)
		{
			throw (new IOException(e.getMessage()));
		}
	}

	public boolean skip( int n )
  	throws IOException
	{
  	throw new SocketException(fr.pcsoft.wdjava.core.ressources.messages.Messages.getErrorMessage("SOCKET_INVALIDE"));
	}
  
	public boolean write(fr.pcsoft.wdjava.core.WDObjet p_objDonneeBinaire)
		throws IOException
	{
		try
		{
			boolean rc = false;
			
			// Binary memos are sent as raw bytes and any other value as its string, both with the
			// same two leading codes that writeNamed uses.
			if( p_objDonneeBinaire.isMemoBinaire() )
			{
				rc = fr.pcsoft.wdjava.jni.WDJNIHelper.invokeBooleanWithBuffer( 10,78, target, p_objDonneeBinaire.getDonneeBinaire() );
			}
			else
			{
				rc = fr.pcsoft.wdjava.jni.WDJNIHelper.invokeBooleanWithString( 10,78, target, p_objDonneeBinaire.getString() );
			}
			
			return rc;
		}
		catch (fr.pcsoft.wdjava.jni.WDJNIException e)
		{
			throw (new IOException(e.getMessage()));
		}
	}

	public byte[] read(int p_lDelaiAttente, int p_lNbOctets)
		throws IOException
	{
		try
		{
			// The boolean is true only when the delay is 0; the delay and byte count are passed on
			// unchanged.
			return fr.pcsoft.wdjava.jni.WDJNIHelper.invokeForBuffer( 10, 79, target, p_lDelaiAttente == 0, p_lDelaiAttente, p_lNbOctets );
		}
		catch (fr.pcsoft.wdjava.jni.WDJNIException e)
		{
			throw (new IOException(e.getMessage()));
		}
	}

	public TcpConnection accept()
  	throws IOException
 	{
 		throw new SocketException(fr.pcsoft.wdjava.core.ressources.messages.Messages.getErrorMessage("SOCKET_INVALIDE"));
 	}

	public boolean isOpen()
		throws IOException
	{
		return true;
	}

	public void close() throws IOException
	{
		try
		{
			fr.pcsoft.wdjava.jni.WDJNIHelper.invoke( 10, 80, target );
		}
		catch (fr.pcsoft.wdjava.jni.WDJNIException e)
		{
			throw (new IOException(e.getMessage()));
		}
		
	}
	
	public String getRemoteAddress()
	{
		return "";
	}
	
	public void release()
	{
		target = null;
	}

}
