/*
 * Builds the value of an HTTP Authorization header.
 */
package fr.pcsoft.wdjava.net;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** HTTP authentication headers. */
public final class HttpAuth
{
	private HttpAuth()
	{
	}

	/** The value of a Basic Authorization header for this user and password. */
	public static String encodeBasic(String user, String password)
	{
		// A null user or password counts as empty. For example, ("bob", null) encodes "bob:".
		String paire = (user == null ? "" : user) + ":" + (password == null ? "" : password);
		return "Basic " + Base64.getEncoder().encodeToString(paire.getBytes(StandardCharsets.UTF_8));
	}
}
