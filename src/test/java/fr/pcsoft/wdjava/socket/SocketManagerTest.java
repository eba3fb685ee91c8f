/*
 * Runs a loopback round trip through SocketManager, where every socket is addressed by a name
 * string. A server socket and a client socket are created, and the server accepts the connection
 * under a name it returns. One message goes each way over that connection. The test then checks
 * that a client name still in use cannot be opened again, and closes all three sockets.
 */
package fr.pcsoft.wdjava.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaine;

import java.net.ServerSocket;

import org.junit.Test;

public class SocketManagerTest
{
	@Test
	public void aMessageGoesToTheServerAndItsAnswerComesBack() throws Exception
	{
		int port;
		// Port 0 makes the system pick a free port, and this probe socket is closed at once so the
		// server below can bind to that port.
		try (ServerSocket libre = new ServerSocket(0))
		{
			port = libre.getLocalPort();
		}
		assertTrue(SocketManager.createSocket("serveur", "127.0.0.1", port, false));
		assertTrue(SocketManager.openClientSocket("client", 0, port, "127.0.0.1", 2000));
		assertTrue(SocketManager.waitForData("serveur", 2000));
		// The accepted connection gets a name of its own, returned here and used below as the
		// server side for reading and writing.
		String accepte = SocketManager.acceptConnection("serveur");

		SocketManager.writeObject("client", new WDChaine("DEVIS 42"));
		assertEquals("DEVIS 42", new String(SocketManager.readSocket(accepte, false, 2000, 0), "UTF-8"));
		SocketManager.writeObject(accepte, new WDChaine("OK"));
		assertEquals("OK", new String(SocketManager.readSocket("client", false, 2000, 0), "UTF-8"));
		assertEquals("127.0.0.1", SocketManager.getSocketInfo(accepte, 1));

		try
		{
			// "client" is still open, so opening it again throws WDException with that French
			// message instead of returning false.
			SocketManager.openClientSocket("client", 0, port, "127.0.0.1", 2000);
			fail("a name in use");
		}
		catch (WDException e)
		{
			assertEquals("La socket client existe déjà.", e.getMessage());
		}
		for (String nom : new String[] { "client", accepte, "serveur" })
		{
			SocketManager.closeSocket(nom);
		}
		assertTrue(!SocketManager.exists("serveur"));
	}
}
