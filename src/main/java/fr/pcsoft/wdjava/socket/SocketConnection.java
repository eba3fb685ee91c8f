package fr.pcsoft.wdjava.socket;

import java.io.IOException;

 /**
  * Common contract for the byte transports: TCP, Bluetooth and a connection driven through native
  * calls. Framing is chosen by setMode and used by both write and read.
  */
 public interface SocketConnection
{
 
  /** The peer's port: the stream connections answer getPort, the listening ones getRemotePort. */
  public default int getPort()
  {
    return getRemotePort();
  }

  public default int getRemotePort()
  {
    return getPort();
  }

  /**
   * Selects the framing mode (0 to 3 in the socket classes) and the end marker used by the
   * marker-based modes.
   */
  public abstract void setMode(
                               int p_lModeTrans,
                               byte[] p_tbMarqueurFinTrans )
    
    throws IOException;
  
  public abstract void writeNamed( byte[] p_abBuffer,
                                   String p_sNom,
                                   int p_lTypeTransfert )
    
    throws IOException;

  public abstract boolean write( fr.pcsoft.wdjava.core.WDObjet p_objDonneeBinaire )
    
    throws IOException;

  public abstract byte[] read( int p_lDelaiAttente,
                               int p_lNbOctets )
    
    throws IOException;

  public default boolean skip( int p_lNbOctetsSaute )
    
    throws IOException
  {
    throw new java.net.SocketException(fr.pcsoft.wdjava.core.ressources.messages.Messages.getErrorMessage("#SOCKET_INVALIDE"));
  }
  
  /** A client of a listening socket: the stream connections answer accept, the listening ones acceptConnection. */
  public default TcpConnection accept()
  
    throws IOException
  {
    return acceptConnection();
  }

  public default TcpConnection acceptConnection() throws IOException
  {
    return accept();
  }

  /** Whether data (or a client) comes within the delay (ms); a stream connection cannot tell. */
  public default boolean waitForData( int p_lDelai ) throws IOException
  {
    throw new java.net.SocketException(fr.pcsoft.wdjava.core.ressources.messages.Messages.getErrorMessage("#SOCKET_INVALIDE"));
  }

  public default boolean hasPendingConnection() throws IOException
  {
    throw new java.net.SocketException(fr.pcsoft.wdjava.core.ressources.messages.Messages.getErrorMessage("#SOCKET_INVALIDE"));
  }
  
  public default boolean isOpen() throws IOException
  {
    return true;
  }

  public abstract void close() throws IOException;
  
  public abstract String getRemoteAddress();
  
  public void release();
}
