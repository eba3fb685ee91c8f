/*
 * Wraps an Android Bluetooth listening socket as a BaseSocket that serves a single client. The
 * constructor obtains the listening socket from the shared BluetoothManager. The first isValid
 * call then waits for one client and keeps it, and the stream getters and getRemoteAddress only
 * work once that client exists. The polling and accepting operations of a server raise an error
 * instead of acting, and close shuts both the listening socket and the client socket.
 */
package fr.pcsoft.wdjava.socket;

import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.net.bluetooth.BluetoothException;
import fr.pcsoft.wdjava.net.bluetooth.BluetoothManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;

public class BluetoothServerConnection extends BaseSocket
{
    private android.bluetooth.BluetoothServerSocket serverSocket = null;
    private android.bluetooth.BluetoothSocket       socket       = null;
    /**
     * Accept wait in milliseconds, read only by isValid; zero or negative means wait with no
     * limit.
     */
    private int                                     timeout      = 0;

    public BluetoothServerConnection(String pNomServeur, String pIdentifiant) throws BluetoothException,
            IOException
    {
        serverSocket = BluetoothManager.getInstance().createServerSocket(pNomServeur, pIdentifiant);
    }

    @Override
    public int getRemotePort()
    {
        // Bluetooth connections carry no port number here, so the port is always reported as 0.
        return 0;
    }

    @Override
    public boolean waitForData(int pDelais) throws IOException
    {
        WDErreurManager.raiseError(Messages.getErrorMessage("SOCKET_BLUETOOTH_FONCTION_INTERDITE"));
        return false;
    }

    @Override
    public TcpConnection acceptConnection() throws IOException
    {
        WDErreurManager
                .raiseError(Messages.getErrorMessage("#SOCKET_BLUETOOTH_FONCTION_INTERDITE"));
        return null;
    }

    @Override
    public void setTimeout(int pDelais) throws SocketException
    {
        // Only stored: it takes effect at the next accept in isValid and has no effect on a client
        // that is already connected.
        timeout = pDelais;
    }

    @Override
    public boolean hasPendingConnection() throws IOException
    {
        WDErreurManager
                .raiseError(Messages.getErrorMessage("#SOCKET_BLUETOOTH_FONCTION_INTERDITE"));
        return false;
    }

    @Override
    public synchronized void close() throws IOException
    {
        // Each close failure is ignored separately, so an error on the listening socket does not
        // keep the client socket open.
        super.close();
        if (serverSocket != null)
        {
            try
            {
                serverSocket.close();
            }
            catch (IOException e)
            {
            }
        }
        if (socket != null)
        {
            try
            {
                socket.close();
            }
            catch (IOException e)
            {
            }
        }
    }

    @Override
    public String getRemoteAddress()
    {
        if (socket != null)
            return socket.getRemoteDevice().getAddress();
        // Until a client has been accepted, the address reads as the string "0".
        return "0";
    }

    @Override
    public InputStream getInputStream() throws IOException
    {
        // Stays null until isValid has accepted a client; after that the stream is cached in the
        // inherited field and reused.
        if (input == null && socket != null)
        {
            input = socket.getInputStream();
        }
        return input;
    }

    @Override
    public OutputStream getOutputStream() throws IOException
    {
        if (output == null && socket != null)
        {
            output = socket.getOutputStream();
        }
        return output;
    }

    @Override
    public boolean isValid() throws IOException
    {
        // Accepts at most once: after a client is stored, later calls return true without checking
        // that the link is still up.
        if (socket == null)
        {
            if (serverSocket != null)
            {
                // Example: timeout 3000 waits up to 3000 ms, while timeout 0 passes -1, which
                // Android treats as blocking until a client connects.
                socket = serverSocket.accept(timeout > 0 ? timeout : -1);
            }
        }
        return (socket != null);
    }
}
