/*
 * Keeps a process-wide table of open sockets, keyed by a name the caller chooses, and exposes
 * socket operations as static calls. Each call looks up the entry by name and delegates to its
 * SocketConnection. Creation calls validate the name and port, build a TCP, UDP, TCP server or
 * native-backed connection, and register it. Later calls turn IOExceptions into SocketException2
 * with a localized message. The table is created lazily, its synchronized accessors lock on the
 * class, and a listener registered when the class loads closes every registered socket when the
 * application closes.
 */
package fr.pcsoft.wdjava.socket;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.application.AppLifecycleListener;
import fr.pcsoft.wdjava.core.CallbackHandler;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exception.WDException2;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.jni.WDJNIException;
import fr.pcsoft.wdjava.jni.WDJNIHelper;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.HashMap;

public class SocketManager
{

    /**
     * Created by the first registerSocket call; until then it stays null, which exists and
     * getSocket treat as an empty table.
     */
    private static HashMap<String, SocketConnection> mListeSocket;

    /**
     * Read by TcpServerSocket and UdpSocket at bind time, so a change only affects sockets created
     * afterwards.
     */
    public static boolean reuseAddress = true;
    public static boolean autoClose    = true;

    static
    {
        AppContext.getInstance().addListener(new AppLifecycleListener() {
            @Override
            public void onClose()
            {
                closeAll();
            }
        });
    }

    /**
     * With pTest set, a missing name raises the SOCKET_INEXISTANTE error; with pTest clear, the
     * caller just gets null.
     */
    private static synchronized SocketConnection getSocket(String pDescription, boolean pTest)
    {
        SocketConnection ret = null;
        if (mListeSocket != null)
        {
            ret = mListeSocket.get(pDescription);
        }
        if (ret == null && pTest)
        {
            WDErreurManager.raiseError(Messages.getErrorMessage("SOCKET_INEXISTANTE",
                    pDescription));
        }

        return ret;
    }

    /**
     * Removes the entry and then releases the connection object without closing it, which is why
     * closeSocket closes the socket before calling this.
     */
    public final static synchronized void removeSocket(String pDescription)
    {
        if (mListeSocket != null)
        {
            final SocketConnection socket = mListeSocket.remove(pDescription);
            if (socket != null)
            {
                socket.release();
            }
        }
    }

    public static void createJniSocketWithCallback(final String name, int mode, CallbackHandler callback, String host, int port, String login, String password) throws WDJNIException
    {
        // Raises SOCKET_EXISTANTE when the name is already registered, before any native call is
        // made.
        if (exists(name))
        {
            WDErreurManager.raiseError(Messages.getErrorMessage("SOCKET_EXISTANTE",
                    name));
        }

        // The wrapper copies the name, context and options of the created callback, so the native
        // side calls the wrapper and the caller's handler still runs through super.execute.
        WDCallback initCallback = WDCallback.create(callback, -1, true);
        final WDCallback wrapperCallback = new WDCallback(initCallback.getName(), initCallback.getContext(),
                initCallback.getOptions()) {
            @Override
            protected WDObjet execute(int nBissextile,
                    WDException2 pException,
                    WDObjet... pListeParams)
            {
                // The first parameter gives the connection state: the socket is registered or removed accordingly
                if (pListeParams.length > 0)
                {
                    // A state of 0 registers a JniConnection under the name and 2 removes it; any
                    // other value leaves the table unchanged, and in every case the parameters are
                    // marked internal before being passed on.
                    int res = pListeParams[0].getInt();
                    if (res == 0)

                    {
                        SocketManager.registerSocket(name, new JniConnection(name));
                    }
                    else if (res == 2)
                    {
                        SocketManager.removeSocket(name);
                    }
                    for (WDObjet p : pListeParams)
                    {
                        p.setInternal(true);
                    }
                }
                return super.execute(nBissextile, pException, pListeParams);
            }
        };
        // A non-zero mode selects a different native entry point that also receives the mode; mode
        // 0 leaves the mode out.
        if (mode != 0)
        {
            WDJNIHelper
                    .callBoolean(10, 483, name,
                            wrapperCallback,
                            host, port,
                            login, password, mode);
        }
        else
        {
            WDJNIHelper
                    .callBoolean(10, 482, name,
                            wrapperCallback,
                            host, port,
                            login, password);
        }
    }

    public static void connectSocket(String name, int mode, String host, String service)
            throws WDJNIException
    {
        WDJNIHelper.callVoid(10, 484,
                name, mode, host, service);
    }

    public static void writeSocket(String name, int mode, byte[] datas)
    {
        SocketConnection socket = getSocket(name, true);
        // Transmission modes outside 0..3 are rejected; the connection object is locked while its
        // mode and data are replaced.
        if (mode < 0 || mode > 3)
        {
            WDErreurManager.raiseError(Messages.getErrorMessage("#SOCKET_TYPE_TRANSMISSION_INVALIDE"));

        }
        synchronized (socket)
        {
            try
            {
                socket.setMode(mode, datas);
            }
            catch (IOException e)
            {
            }
        }
    }

    public static synchronized void registerSocket(String pDescription, SocketConnection pSocket)
    {
        if (mListeSocket == null)
        {
            mListeSocket = new HashMap<String, SocketConnection>();
        }

        // A duplicate name replaces the previous entry without closing it, so callers check exists
        // first.
        mListeSocket.put(pDescription, pSocket);
    }

    public final static void sendPacket(String description, byte[] datas, String ip, int port)
            throws SocketException2
    {
        SocketConnection socket = getSocket(description, true);

        try
        {
            // UdpSocket overrides this to send one datagram to the given address and port.
            socket.writeNamed(datas, ip, port);
        }
        catch (IOException e)
        {
            throw new SocketException2(Messages.getErrorMessage("#ECHEC_ECRITURE_SOCKET",
                    description), e.getMessage());
        }
    }

    public final static boolean waitForData(String description, int timeout) throws SocketException2
    {

        SocketConnection socket = getSocket(description, true);

        try
        {
            // Negative timeouts are clamped to zero, e.g. -5 becomes 0.
            return socket.waitForData(Math.max(0, timeout));
        }
        catch (IOException e)
        {
            throw new SocketException2(Messages.getErrorMessage("#ECHEC_UTILISATION_SOCKET",
                    description), e.getMessage());
        }
    }

    public static boolean openClientSocket(String name, int mode, int port, String host, int timeout)
            throws SocketException2, WDJNIException
    {
        if (name == null || name.equals(""))
            WDErreurManager.raiseError(Messages.getErrorMessage("#NOM_SOCKET_VIDE"));

        // Example: port 0 or port 70000 raises NUM_PORT_INVALIDE.
        if (port < 1 || port > 65535)
            WDErreurManager.raiseError(Messages.getErrorMessage("#NUM_PORT_INVALIDE", String
                    .valueOf(port)));

        if (exists(name))
            WDErreurManager.raiseError(Messages.getErrorMessage("#SOCKET_EXISTANTE",
                    name));

        SocketConnection connection = null;
        // Non-zero modes go through the native layer, which opens the connection itself; the Java
        // side only keeps a JniConnection handle for the name.
        if (mode != 0)
        {
            if (WDJNIHelper.callBoolean(10, 263, name, port, host, mode, timeout))
            {
                connection = new JniConnection(name);
            }
        }
        else
        {
            try
            {
                connection = new TcpConnection(port, host, timeout);
            }
            catch (IOException e)
            {
                // A host that cannot be resolved gets its own message; any other I/O failure
                // reports a generic connection failure, and both carry the exception text.
                String message = e instanceof UnknownHostException
                        ? Messages.getErrorMessage("#SOCKET_ADRESSE_INCONNUE")
                        : Messages.getErrorMessage("#ECHEC_CONNEXION_SOCKET");
                throw new SocketException2(message, e.getMessage());
            }
        }

        if (connection != null)
        {
            SocketManager.registerSocket(name, connection);
            return true;
        }
        // Reached only when the native open returned false, in which case nothing is registered.
        return false;
    }

    public static boolean openJniSocket(final String name, int mode, String host, int port, String login,
            String password, int timeout)
            throws WDJNIException
    {
        if (exists(name))
        {
            WDErreurManager
                    .raiseError(Messages.getErrorMessage("SOCKET_EXISTANTE",
                            name));
        }

        boolean retour = false;
        if (mode != 0)
        {
            retour = WDJNIHelper.callBoolean(10, 483, name, host,
                    port, login, password, mode, timeout);
        }
        else
        {
            retour = WDJNIHelper.callBoolean(10, 482, name, host,
                    port, login, password, timeout);
        }

        // Registered only on success, so a failed native open leaves the name free for a retry.
        if (retour)
        {
            SocketManager.registerSocket(name, new JniConnection(name));
        }

        return retour;
    }

    public static boolean writeObject(String description, WDObjet obj) throws SocketException2
    {
        SocketConnection socket = getSocket(description, true);

        try
        {
            return socket.write(obj);
        }
        catch (IOException e)
        {
            throw new SocketException2(Messages.getErrorMessage("#ECHEC_ECRITURE_SOCKET"), e
                    .getMessage());
        }
    }

    /**
     * Synchronized on the class, so the exists check and the registration cannot interleave with
     * the other synchronized table operations.
     */
    public final static synchronized boolean createSocket(String name, String ip, int port, boolean udp)
            throws SocketException2
    {
        if (name == null || name.equals(""))
            WDErreurManager.raiseError(Messages.getErrorMessage("#NOM_SOCKET_VIDE"));

        if (port < 1 || port > 65535)
            WDErreurManager.raiseError(Messages.getErrorMessage("#NUM_PORT_INVALIDE", String
                    .valueOf(port)));

        if (exists(name))
            WDErreurManager.raiseError(Messages.getErrorMessage("#SOCKET_EXISTANTE",
                    name));

        try
        {
            SocketConnection connection = null;
            if (udp)
            {
                connection = new UdpSocket(port, ip);
            }
            else
            {
                connection = new TcpServerSocket(port, ip);
            }
            SocketManager.registerSocket(name, connection);
        }
        catch (IOException e)
        {
            String message = Messages.getErrorMessage("#ECHEC_CREATION_SOCKET", name);
            if (e instanceof UnknownHostException)
            {
                // When the address cannot be resolved, the message also names the port and the
                // address that could not be bound.
                message += "\n"+Messages.getErrorMessage("#ECHEC_ASSOCIATION_SOCKET", String.valueOf(port), ip);
            }
            throw new SocketException2(message, e.getMessage());
        }
        return true;
    }

    public static byte[] readSocket(String description, boolean hasBlocage, int timeout, int sizeData)
            throws SocketException2
    {
        byte rr[] = null;
        // Blocking mode passes 0, which UdpSocket treats as no time limit; otherwise the absolute
        // value is used, e.g. -2000 becomes 2000.
        int delais = hasBlocage ? 0 : Math.abs(timeout);
        SocketConnection socket = getSocket(description, true);

        try
        {
            rr = socket.read(delais, sizeData);
        }
        catch (SocketTimeoutException e)
        {
            rr = null;
        }
        catch (IOException e)
        {
            throw new SocketException2(Messages.getErrorMessage("#ECHEC_LECTURE_SOCKET"), e
                    .getMessage());
        }
        return rr;
    }

    public final static String acceptConnection(String name) throws SocketException2
    {
        SocketConnection socket = getSocket(name, true);
        try
        {
            TcpConnection socketConnection = socket.acceptConnection();
            if (socketConnection == null)
            {
                throw new SocketException2(Messages.getErrorMessage("#AUCUNE_DEMANDE_CONNEXION", name));
            }
            // The accepted client is registered under a random 16-character name, which the caller
            // then uses to address the new socket in later calls.
            String uid = StringUtils.randomString(16);
            registerSocket(uid, socketConnection);
            return uid;

        }
        catch (IOException e)
        {
            throw new SocketException2(Messages.getErrorMessage("#ECHEC_UTILISATION_SOCKET", name),
                    e.getMessage());
        }
    }

    public static String getSocketInfo(String description, int infoType)
    {
        SocketConnection connection = getSocket(description, true);

        synchronized (connection)
        {
            // 1: remote address, 2: remote port
            if (infoType == 1)
            {
                return connection.getRemoteAddress();
            }
            else if (infoType == 2)
            {
                // TcpServerSocket reports -1 when it has no client, which falls through to the
                // empty-string result.
                int i = connection.getRemotePort();
                if (i >= 0)
                {
                    return String.valueOf(i);
                }
            }
            else
            {
                WDErreurManager.raiseError(Messages
                        .getErrorMessage("#PARAM_INVALIDE_SOCKET_CLIENT_INFO"));
            }
        }
        return "";
    }

    private final static synchronized void closeAll()
    {
        if (mListeSocket == null)
            return;

        // Entries are closed but left in the table, and close failures are ignored so that one
        // broken socket does not stop the rest from closing.
        Collection<SocketConnection> col = mListeSocket.values();
        for (SocketConnection connect : col)
        {
            try
            {
                connect.close();
            }
            catch (Exception e)
            {
            }
        }
    }

    public final static void closeSocket(String description) throws SocketException2
    {
        SocketConnection socket = getSocket(description, true);

        try
        {
            // If close throws, removeSocket is skipped and the entry stays registered.
            socket.close();
            removeSocket(description);
        }
        catch (IOException e)
        {
            throw new SocketException2(Messages.getErrorMessage("#ECHEC_UTILISATION_SOCKET",
                    description), e.getMessage());
        }
    }

    public final static boolean hasPendingConnection(String description)
            throws SocketException2
    {
        boolean retour = false;
        SocketConnection socket = getSocket(description, true);

        try
        {
            retour = socket.hasPendingConnection();
        }
        catch (IOException e)
        {
            throw new SocketException2(Messages.getErrorMessage("#ECHEC_UTILISATION_SOCKET",
                    description), e.getMessage());
        }

        return retour;
    }

    public static synchronized boolean exists(String description)
    {
        if (mListeSocket == null)
            return false;

        return mListeSocket.containsKey(description);
    }

}
