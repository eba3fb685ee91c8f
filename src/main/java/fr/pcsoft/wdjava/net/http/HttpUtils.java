/*
 * Shared settings for the runtime's HTTPS requests: one timeout and SSL settings chosen by a
 * call's flags. The socket factory and the host-name verifier are given separately, so a caller
 * applies both to its connection.
 */
package fr.pcsoft.wdjava.net.http;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/** The HTTP settings the runtime's requests share: timeout and the SSL checks a call relaxes. */
public final class HttpUtils
{
	/** Connect and read timeout of a request, in milliseconds. */
	private static final int TIMEOUT = 20000;

	private HttpUtils()
	{
	}

	public static int getTimeout()
	{
		return TIMEOUT;
	}

	/** A verifier that accepts any host name (the call asked not to check it). */
	public static HostnameVerifier getHostnameVerifier()
	{
		// Returns true for every host and session.
		return (host, session) -> true;
	}

	/**
	 * The socket factory for the SSL flags of a call: any flag but the host name one (2) accepts
	 * the server's certificate without checking it; none keeps the default checks.
	 */
	public static SSLSocketFactory getSSLSocketFactory(int flags)
	{
		// Clearing bit 2 keeps the other flags. 0 or 2 give the default factory, while 1 or 3 give
		// one that accepts any certificate.
		if ((flags & ~2) == 0)
		{
			return HttpsURLConnection.getDefaultSSLSocketFactory();
		}
		try
		{
			SSLContext contexte = SSLContext.getInstance("TLS");
			// Null key managers mean no client certificate is offered.
			contexte.init(null, new TrustManager[] {new X509TrustManager()
			{
				@Override
				public void checkClientTrusted(X509Certificate[] chaine, String type)
				{
				}

				@Override
				public void checkServerTrusted(X509Certificate[] chaine, String type)
				{
				}

				@Override
				public X509Certificate[] getAcceptedIssuers()
				{
					return new X509Certificate[0];
				}
			}}, new SecureRandom());
			// Each call builds a new context.
			return contexte.getSocketFactory();
		}
		catch (java.security.GeneralSecurityException e)
		{
			// When TLS cannot be set up, the default factory is returned.
			return HttpsURLConnection.getDefaultSSLSocketFactory();
		}
	}
}
