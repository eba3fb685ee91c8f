/*
 * Stand-in for the outside library "org.ksoap2" (class transport.HttpTransportSE), which no
 * registry serves. Written for this project from its callers and the SOAP 1.1 / 1.2 HTTP bindings.
 */
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * Posts a SOAP envelope to one URL with java.net.HttpURLConnection and reads the answer envelope
 * into the envelope's bodyIn. A SOAP Fault, or an HTTP error without an envelope, is an IOException.
 */
public class HttpTransportSE {
    private final String url;
    private final int timeout;
    private String userAgent;
    private String xmlVersionTag = "";
    /** The last request sent, as text. */
    protected String requestDump;

    /** timeout: connect and read timeout in milliseconds (0: none). */
    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /** Text written before the envelope, e.g. the XML declaration. */
    public void setXmlVersionTag(String tag) {
        xmlVersionTag = tag != null ? tag : "";
    }

    /** The URL requests are posted to. */
    public String getPath() {
        return url;
    }

    protected ServiceConnection getServiceConnection() throws IOException {
        // ksoap2 returns a ServiceConnectionSE here, its ServiceConnection being an interface.
        return new ServiceConnection(url, timeout);
    }

    /**
     * Sends envelope.bodyOut and fills envelope.bodyIn. soapAction null sends an empty SOAPAction
     * (the request URL states the intent). Returns the response HTTP headers as HeaderProperty.
     */
    public List call(String soapAction, SoapEnvelope envelope, List headers) throws IOException, XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        buffer.write(xmlVersionTag.getBytes(StandardCharsets.UTF_8));
        XmlSerializer writer = factory.newSerializer();
        writer.setOutput(buffer, "UTF-8");
        envelope.write(writer);
        byte[] request = buffer.toByteArray();
        // The request text is kept on every call here, while ksoap2 fills requestDump only when
        // its debug flag is set.
        requestDump = new String(request, StandardCharsets.UTF_8);

        HttpURLConnection connection = getServiceConnection().open();
        try {
            String action = soapAction != null ? soapAction : "";
            if (envelope.version >= 120) {
                connection.setRequestProperty("Content-Type", "application/soap+xml;charset=utf-8"
                        + (action.length() > 0 ? ";action=\"" + action + "\"" : ""));
            } else {
                connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
                // Quotes are put around every action here, while ksoap2 sends a given action as it
                // is and only a null one as two quotes.
                connection.setRequestProperty("SOAPAction", "\"" + action + "\"");
            }
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            if (headers != null) {
                for (Object header : headers) {
                    HeaderProperty property = (HeaderProperty) header;
                    connection.setRequestProperty(property.getKey(), property.getValue());
                }
            }
            connection.setFixedLengthStreamingMode(request.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request);
            }

            int status = connection.getResponseCode();
            List<HeaderProperty> answerHeaders = new ArrayList<>();
            for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                if (entry.getKey() != null) {
                    for (String value : entry.getValue()) {
                        answerHeaders.add(new HeaderProperty(entry.getKey(), value));
                    }
                }
            }
            String type = connection.getContentType();
            boolean xml = type != null && type.toLowerCase().contains("xml");
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            envelope.bodyIn = null;
            if (in == null || (status >= 400 && !xml)) {
                if (in != null) {
                    in.close();
                }
                if (status >= 400) {
                    // A failing status is a plain IOException here, with the code only in its
                    // message, while ksoap2 throws HttpResponseException, which carries the status
                    // code.
                    throw new IOException("HTTP " + status + " " + connection.getResponseMessage());
                }
                return answerHeaders;
            }
            try {
                if (status == HttpURLConnection.HTTP_ACCEPTED || status == HttpURLConnection.HTTP_NO_CONTENT
                        || connection.getContentLength() == 0) {
                    return answerHeaders; // one-way operation: no envelope back
                }
                XmlPullParser parser = factory.newPullParser();
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
                parser.setInput(in, null);
                envelope.parse(parser);
            } finally {
                in.close();
            }
            if (status >= 400) {
                throw new IOException("HTTP " + status + " " + connection.getResponseMessage());
            }
            return answerHeaders;
        } finally {
            connection.disconnect();
        }
    }
}
