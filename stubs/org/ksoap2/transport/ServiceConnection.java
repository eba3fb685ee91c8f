/*
 * Stand-in for the outside library "org.ksoap2" (class transport.ServiceConnection), which no
 * registry serves. Written for this project from its callers.
 */
package org.ksoap2.transport;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * The HTTP settings of one service URL (timeout, and for https a hostname verifier and an SSL
 * socket factory). It can be kept: each request opens a fresh HttpURLConnection with them.
 */
public class ServiceConnection {
    /**
     * This is a class holding settings here, while in ksoap2 ServiceConnection is an interface
     * whose implementations wrap one open connection.
     */
    private final URL url;
    private final int timeout;
    private HostnameVerifier hostnameVerifier;
    private SSLSocketFactory sslSocketFactory;

    ServiceConnection(String url, int timeout) throws IOException {
        this.url = new URL(url);
        this.timeout = timeout;
    }

    public void setHostnameVerifier(HostnameVerifier verifier) {
        hostnameVerifier = verifier;
    }

    public void setSSLSocketFactory(SSLSocketFactory factory) {
        sslSocketFactory = factory;
    }

    /** Opens a POST connection to the URL with these settings. */
    HttpURLConnection open() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        if (connection instanceof HttpsURLConnection) {
            if (hostnameVerifier != null) {
                ((HttpsURLConnection) connection).setHostnameVerifier(hostnameVerifier);
            }
            if (sslSocketFactory != null) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
            }
        }
        if (timeout > 0) {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
        }
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        return connection;
    }
}
