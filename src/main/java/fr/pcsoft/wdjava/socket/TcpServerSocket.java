/*
 * Listens for TCP connections on a bound, non-blocking server channel whose accept readiness is
 * watched by a selector. It can act as a server that hands out separate TcpConnection objects:
 * waitForData selects, and acceptConnection consumes the selected keys. It can also act as a
 * one-client socket, where isValid accepts a single client into the socket field that the stream,
 * address and port methods then use. The timeout is shared between the select in isValid and the
 * client's read timeout, and release drops every reference after close.
 */
package fr.pcsoft.wdjava.socket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.util.Iterator;
import java.util.Set;

import logging.Logger;

public class TcpServerSocket extends BaseSocket
{

    private ServerSocket serverSocket;
    private Selector     selector;

    private Socket       socket = null;
    private int          timeout = 0;

    public TcpServerSocket(int port, String hote) throws IOException
    {
        // Non-blocking mode is required before the channel can be registered with a selector.
        ServerSocketChannel channel = ServerSocketChannel.open();
        channel.configureBlocking(false);
        InetAddress adr = InetAddress.getByName(hote);
        InetSocketAddress sockAddres = new InetSocketAddress(adr, port);
        serverSocket = channel.socket();
        // Address reuse must be set before bind to take effect.
        serverSocket.setReuseAddress(SocketManager.reuseAddress);
        serverSocket.bind(sockAddres);
        selector = Selector.open();
        channel.register(selector, SelectionKey.OP_ACCEPT);
    }

    @Override
    public int getRemotePort()
    {
        if (socket != null)
        {
            return socket.getPort();
        }
        return -1;
    }

    @Override
    public boolean waitForData(int timeout) throws IOException
    {
        // Selector.select(0) blocks until a key is ready, so a zero timeout waits with no limit;
        // the method returns false when the wait ends with nothing selected.
        if (selector != null && selector.select(timeout) > 0)
        {
            return true;
        }
        return false;
    }

    @Override
    public TcpConnection acceptConnection() throws IOException
    {
        if (selector != null && serverSocket != null)
        {
            // Does not select by itself: it relies on keys selected by an earlier waitForData or
            // isValid call, and returns null when none are pending.
            Set<SelectionKey> keys = selector.selectedKeys();
            if (keys != null && keys.size() > 0)
            {
                Iterator<SelectionKey> iterator = keys.iterator();
                while (iterator.hasNext())
                {
                    SelectionKey key = iterator.next();
                    // The selector never clears its selected-key set, so each key is removed here
                    // or it would be reported again after the next select.
                    iterator.remove();

                    if (key.isAcceptable())
                    {
                        Socket client = serverSocket.accept();
                        if (client != null)
                        {
                            final TcpConnection connection = new TcpConnection(client);
                            // The new connection takes on this server's transmission mode and
                            // marker.
                            connection.setMode(mode, marker);
                            return connection;
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void setTimeout(int timeout) throws SocketException
    {
        // Stored for the select in isValid, and applied as the read timeout of a client that is
        // already accepted.
        this.timeout = timeout;
        if (socket != null)
        {
            socket.setSoTimeout(timeout);
        }
    }

    @Override
    public boolean hasPendingConnection() throws IOException
    {
        if (selector != null && serverSocket != null)
        {
            selector.selectNow();
            Set<SelectionKey> keys = selector.selectedKeys();
            if (keys != null && keys.size() > 0)
            {
                Iterator<SelectionKey> iterator = keys.iterator();
                while (iterator.hasNext())
                {
                    SelectionKey key = iterator.next();
                    iterator.remove();

                    if (key.isAcceptable())
                    {
                        Socket client = serverSocket.accept();
                        client.close();
                    }
                }
            }
        }
        return true;
    }

    @Override
    public synchronized void close() throws IOException
    {
        super.close();
        
        if (serverSocket != null)
        {
            // Closing the channel as well as the socket also cancels its registration with the
            // selector.
            if (serverSocket.getChannel() != null)
            {
                serverSocket.getChannel().close();
            }
            serverSocket.close();
        }

        if (selector != null)
        {
            try
            {
                selector.close();
            }
            catch (NullPointerException e)
            {
                Logger.logError("NPE en fermeture du sélecteur de socket.", e);
            }
        }
        if (socket != null)
        {
            socket.close();
        }
    }

    @Override
    public String getRemoteAddress()
    {
        if (socket != null)
            return socket.getInetAddress().getHostAddress();
        return "0";
    }

    @Override
    public InputStream getInputStream() throws IOException
    {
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
        if (socket != null)
        {
            // A client that has disconnected is dropped along with its streams and this call
            // returns false; the next call goes back to waiting for a new client.
            if (socket.isClosed() || !socket.isConnected())
            {
                if (input != null)
                {
                    input.close();
                    input = null;
                }
                if (output != null)
                {
                    output.close();
                    output = null;
                }
                socket.close();
                socket = null;
            }
        }
        else
        {
            if (selector != null && serverSocket != null)
            {
                // Without a positive timeout the select blocks until a connection arrives.
                if (timeout > 0)
                {
                    selector.select(timeout);
                }
                else
                {
                    selector.select();
                }

                Set<SelectionKey> keys = selector.selectedKeys();
                if (keys != null && keys.size() > 0)
                {
                    Iterator<SelectionKey> iterator = keys.iterator();
                    while (iterator.hasNext())
                    {
                        SelectionKey key = (SelectionKey) iterator.next();
                        iterator.remove();

                        if (key.isAcceptable())
                        {
                            socket = serverSocket.accept();
                        }
                    }
                }
            }
        }
        return (socket != null);
    }

    @Override
    public void release()
    {
        super.release();
        // After release every guard sees null, so for example isValid and waitForData return false
        // instead of failing.
        this.serverSocket = null;
        this.selector = null;
        this.socket = null;
    }
}
