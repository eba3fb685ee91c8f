/*
 * Maps the XSD duration type to SoapDurationValue in a ksoap2 envelope, reading the element text
 * back and writing the value's toString text.
 */
package app.soap.marshal;

import fr.pcsoft.wdjava.ws.soap.SoapDurationValue;

import java.io.IOException;

import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class DurationMarshal implements Marshal
{
    @Override
    public void register(SoapSerializationEnvelope cm)
    {
        cm.addMapping(cm.xsd, "duration", SoapDurationValue.class, this);
    }

    @Override
    public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected) throws IOException, XmlPullParserException
    {
        // Returns the element text as a String, unparsed, even though SoapDurationValue is the registered class.
        return parser.nextText();
    }

    @Override
    public void writeInstance(XmlSerializer writer, Object instance) throws IOException
    {
        // The element text comes from toString. Because reading yields a plain String, a value
        // that was read and is then written back is emitted with its text unchanged.
        writer.text(instance.toString());
    }
}
