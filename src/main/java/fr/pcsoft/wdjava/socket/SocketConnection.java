package fr.pcsoft.wdjava.socket;

import java.io.IOException;

 /**
  * Common contract for the byte transports: TCP, Bluetooth and a connection driven through native
  * calls. Framing is chosen by setMode and used by both write and read.
  */
 public interface SocketConnection
{
 
  public abstract int getPort();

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

  public abstract boolean skip( int p_lNbOctetsSaute )
    
    throws IOException;
  
  public abstract TcpConnection accept()
  
    throws IOException;
  
  public abstract boolean isOpen() throws IOException;

  public abstract void close() throws IOException;
  
  public abstract String getRemoteAddress();
  
  public void release();
}
