/*
 * Stand-in for the outside library "org.ksoap2" (class SoapEnvelope), which no registry serves.
 * Written for this project from its callers and the SOAP 1.1 / 1.2 specifications.
 */
package org.ksoap2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * A SOAP envelope: writes Envelope/Body around the body content and reads a response envelope,
 * turning a SOAP Fault into an IOException whose message is the fault reason.
 */
public abstract class SoapEnvelope {
    static final String ENV_11 = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String ENV_12 = "http://www.w3.org/2003/05/soap-envelope";

    /** XML Schema namespace, used to map the xsd types. */
    public String xsd = "http://www.w3.org/2001/XMLSchema";
    /** XML Schema instance namespace (xsi:type, xsi:nil). */
    protected String xsi = "http://www.w3.org/2001/XMLSchema-instance";
    /** Envelope namespace of the SOAP version. */
    protected String env;
    /** 110 for SOAP 1.1, 120 for SOAP 1.2. */
    public int version;
    /** The object written in the request body. */
    public Object bodyOut;
    /** The first element of the response body once read (null for an empty body). */
    public Object bodyIn;

    /**
     * Version 100 keeps the 2001 xsi and xsd namespaces here, while ksoap2 switches to the 1999
     * ones for it.
     */
    public SoapEnvelope(int version) {
        this.version = version;
        this.env = version >= 120 ? ENV_12 : ENV_11;
    }

    /** Writes the body content (the children of the Body element). */
    public abstract void writeBody(XmlSerializer writer) throws IOException;

    /** Reads the element the parser stands on (a START_TAG) and leaves it on its END_TAG. */
    protected abstract Object readBody(XmlPullParser parser) throws IOException, XmlPullParserException;

    /** Writes the whole envelope. */
    public void write(XmlSerializer writer) throws IOException {
        writer.setPrefix("i", xsi);
        writer.setPrefix("d", xsd);
        writer.setPrefix("v", env);
        // No Header element is written here, while ksoap2 always writes one before Body, holding
        // headerOut when set.
        writer.startTag(env, "Envelope");
        writer.startTag(env, "Body");
        writeBody(writer);
        writer.endTag(env, "Body");
        writer.endTag(env, "Envelope");
        writer.flush();
    }

    /** Reads a response envelope into bodyIn; a Fault in the body is thrown as an IOException. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        bodyIn = null;
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, null, "Envelope");
        String ns = parser.getNamespace();
        if (!ENV_11.equals(ns) && !ENV_12.equals(ns)) {
            throw new XmlPullParserException("Not a SOAP envelope: " + ns, parser, null);
        }
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            if (!ns.equals(parser.getNamespace()) || !"Body".equals(parser.getName())) {
                // The Header is dropped here; ksoap2 keeps its elements in headerIn.
                skip(parser); // Header and anything else
                continue;
            }
            while (parser.nextTag() == XmlPullParser.START_TAG) {
                if (ns.equals(parser.getNamespace()) && "Fault".equals(parser.getName())) {
                    // A Fault ends parse with an IOException here, while ksoap2's
                    // SoapSerializationEnvelope stores it in bodyIn as a SoapFault, an IOException
                    // that getResponse throws later.
                    throw readFault(parser);
                }
                if (bodyIn == null) {
                    bodyIn = readBody(parser);
                } else {
                    skip(parser);
                }
            }
        }
    }

    /**
     * SOAP 1.1 gives faultcode/faultstring, SOAP 1.2 Code/Value and Reason/Text: the reason is the
     * message, or the code when there is no reason.
     */
    private IOException readFault(XmlPullParser parser) throws IOException, XmlPullParserException {
        String code = null;
        String reason = null;
        int depth = parser.getDepth();
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            int event = parser.getEventType();
            if (event == XmlPullParser.END_TAG && parser.getDepth() == depth) {
                break;
            }
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if ("detail".equalsIgnoreCase(name)) {
                skip(parser);
            } else if (code == null && ("faultcode".equals(name) || "Value".equals(name))) {
                code = parser.nextText().trim();
            } else if (reason == null && ("faultstring".equals(name) || "Text".equals(name))) {
                reason = parser.nextText().trim();
            }
        }
        return new IOException(reason != null && reason.length() > 0 ? reason : "SOAP fault " + code);
    }

    /** Skips the element the parser stands on, children included. */
    protected static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Unexpected end of document", parser, null);
            }
        }
    }
}
