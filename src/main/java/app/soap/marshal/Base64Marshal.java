package app.soap.marshal;

import fr.pcsoft.wdjava.core.utils.StringUtils;

import java.io.IOException;

import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Maps XSD binary types to Java byte arrays, so a byte[] property is written as text and read back
 * as byte[]. The encoding work is done by StringUtils calls.
 */
public class Base64Marshal implements Marshal
{
    // The class we are to serialize
    public static Class byteArrayClass = byte[].class;

    @Override
    public void register(SoapSerializationEnvelope cm)
    {
        // Both XSD names go to the same class and marshal, so an incoming value typed "base64" or
        // "base64Binary" is handled the same way.
        cm.addMapping(cm.xsd, "base64", byteArrayClass, this);
        cm.addMapping(cm.xsd, "base64Binary", byteArrayClass, this);
    }

    @Override
    public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected) throws IOException, XmlPullParserException
    {
        // Reading applies toBytes and then decodeBase64 to the element text. Writing runs the reverse
        // pair, so the two steps must stay in matching order.
        return StringUtils.decodeBase64(StringUtils.toBytes(parser.nextText()));
    }

    @Override
    public void writeInstance(XmlSerializer writer, Object instance) throws IOException
    {
        // The cast fails for any instance that is not a byte[]. The mapping in register is what
        // makes sure only byte arrays reach here.
        writer.text(StringUtils.decode(StringUtils.encodeBase64((byte[]) instance)));
    }
}
