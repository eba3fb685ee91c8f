/*
 * A bound UDP endpoint that sends and receives single datagrams of at most 65000 bytes. writeNamed
 * sends to an explicit address and port, while read waits for one datagram and records its sender,
 * so getRemoteAddress and getRemotePort describe the last message received. Stream, mode, accept
 * and object-write operations are not available and either return null or raise an error.
 */
package fr.pcsoft.wdjava.socket;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketException;

public class UdpSocket extends BaseSocket
{
    private DatagramSocket    datagramSocket = null;
    /**
     * Sender of the most recently received datagram; close resets it to empty and the port to 0.
     */
    private String            ipDistante     = "";
    private int               portDistant    = 0;

    private final static int  DATAGRAM_SIZE  = 65000;

    public UdpSocket(int pPort, String pHost) throws IOException
    {
        final InetSocketAddress sockAddr = new InetSocketAddress(pHost, pPort);
        // MulticastSocket enables address reuse before binding, so several sockets can share the
        // port; a plain DatagramSocket does not.
        if (SocketManager.reuseAddress)
        {
            datagramSocket = new MulticastSocket(sockAddr);
        }
        else
        {
            datagramSocket = new DatagramSocket(sockAddr);
        }
    }

    @Override
    public int getRemotePort()
    {
        return portDistant;
    }

    @Override
    public void setMode(int pMode, byte[] pMarque)
    {
        WDErreurManager.raiseError(Messages.getErrorMessage("#SOCKET_UDP_FONCTION_INTERDITE"));
    }

    @Override
    public void writeNamed(byte[] pDonnee, String pHote, int pPort) throws IOException
    {
        if (isValid())
        {
            // Example: a 70000-byte payload is rejected with SOCKET_TAILLE_PAQUET_UDP before
            // anything is sent.
            if (pDonnee.length <= DATAGRAM_SIZE)
            {
                DatagramPacket paquet = new DatagramPacket(pDonnee, pDonnee.length, InetAddress.getByName(pHote), pPort);
                datagramSocket.send(paquet);
            }
            else
            {
                throw new SocketException(Messages.getErrorMessage("#SOCKET_TAILLE_PAQUET_UDP"));
            }
        }
        else
        {
            throw new SocketException(Messages.getErrorMessage("#SOCKET_INVALIDE"));
        }
    }

    @Override
    public boolean waitForData(int pDelaisAttente) throws IOException
    {
        WDErreurManager.raiseError(Messages.getErrorMessage("#SOCKET_UDP_FONCTION_INTERDITE"));
        return false;
    }

    @Override
    public boolean write(WDObjet pObjet) throws IOException
    {
        WDErreurManager.raiseError(Messages.getErrorMessage("#SOCKET_UDP_SYNTAXE_INTERDITE"));
        return false;
    }

    @Override
    public byte[] read(int pDelaisAttente, int pTailleDonnees) throws IOException
    {
        byte[] retour = null;

        // A timeout of 0 makes receive block until a datagram arrives; when the timeout expires,
        // receive throws SocketTimeoutException, which readSocket in SocketManager turns into a
        // null result.
        setTimeout(pDelaisAttente);

        try
        {

            if (isValid())
            {
                final byte[] datas = new byte[DATAGRAM_SIZE];
                DatagramPacket paquet = new DatagramPacket(datas, DATAGRAM_SIZE);
                datagramSocket.receive(paquet);
                int nbMess = paquet.getLength();
                // Example: a 120-byte datagram yields a new 120-byte array, while a datagram that
                // fills the whole buffer returns the buffer itself, and receive truncates anything
                // longer.
                if (nbMess < DATAGRAM_SIZE)
                {
                    retour = new byte[nbMess];
                    System.arraycopy(paquet.getData(), 0, retour, 0, nbMess);
                }
                else
                {
                    retour = paquet.getData();
                }
                ipDistante = paquet.getAddress().getHostAddress();
                portDistant = paquet.getPort();
            }
            else
            {
                throw new SocketException(Messages.getErrorMessage("#SOCKET_INVALIDE"));
            }
        }
        finally
        {
            // Restores blocking reads so that a later call expecting no limit does not inherit
            // this call's timeout.
            if (pDelaisAttente > 0)
            {
                setTimeout(0);
            }
        }
        return retour;
    }

    @Override
    public TcpConnection acceptConnection() throws IOException
    {
        WDErreurManager.raiseError(Messages.getErrorMessage("#SOCKET_UDP_FONCTION_INTERDITE"));
        return null;
    }

    @Override
    public void setTimeout(int pTimeout) throws SocketException
    {
        if (datagramSocket != null)
        {
            datagramSocket.setSoTimeout(pTimeout);
        }
    }

    @Override
    public boolean hasPendingConnection() throws IOException
    {
        WDErreurManager.raiseError(Messages.getErrorMessage("#SOCKET_UDP_FONCTION_INTERDITE"));
        return false;
    }

    @Override
    public synchronized void close() throws IOException
    {
        super.close();

        if (datagramSocket != null)
        {
            datagramSocket.close();
        }
        ipDistante = "";
        portDistant = 0;
    }

    @Override
    public String getRemoteAddress()
    {
        return ipDistante;
    }

    @Override
    public InputStream getInputStream() throws SocketException
    {
        // UDP has no stream access; data moves only through read and writeNamed.
        return null;
    }

    @Override
    public OutputStream getOutputStream() throws SocketException
    {
        return null;
    }

    @Override
    public boolean isValid() throws IOException
    {
        // Only checks that a socket object exists, not that it is still open.
        return (datagramSocket != null);
    }

    @Override
    public void release()
    {
        super.release();
        // After release, isValid returns false, so writeNamed and read throw a SOCKET_INVALIDE
        // SocketException.
        this.datagramSocket = null;
        this.ipDistante = null;
    }

}
