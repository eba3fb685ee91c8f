/*
 * Stand-in for the outside library "org.ksoap2" (interface serialization.Marshal), which no
 * registry serves. Written for this project from its callers.
 */
package org.ksoap2.serialization;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/** Reads and writes the content of elements of one XML type; registered on an envelope. */
public interface Marshal {
    /** Reads the element the parser stands on (START_TAG), leaving the parser on its END_TAG. */
    Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
            throws IOException, XmlPullParserException;

    /** Writes the content of the element already opened for instance. */
    void writeInstance(XmlSerializer writer, Object instance) throws IOException;

    /** Registers the mappings of this marshal with addMapping. */
    void register(SoapSerializationEnvelope envelope);
}
