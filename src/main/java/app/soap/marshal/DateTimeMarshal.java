/*
 * Lets a ksoap2 envelope carry XSD dateTime, time and date elements: register maps each XSD name
 * to its value class with this one marshal, readInstance parses the element text with IsoDate, and
 * writeInstance writes the value's toString text.
 */
package app.soap.marshal;

import fr.pcsoft.wdjava.ws.soap.SoapDateValue;
import fr.pcsoft.wdjava.ws.soap.SoapDateTimeValue;
import fr.pcsoft.wdjava.ws.soap.TimeProperty;

import java.io.IOException;

import org.kobjects.isodate.IsoDate;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class DateTimeMarshal implements Marshal
{
    @Override
    public void register(SoapSerializationEnvelope cm)
    {
        cm.addMapping(cm.xsd, "dateTime", SoapDateTimeValue.class, this);
        cm.addMapping(cm.xsd, "time", TimeProperty.class, this);
        cm.addMapping(cm.xsd, "date", SoapDateValue.class, this);
    }

    @Override
    public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected) throws IOException, XmlPullParserException
    {
        // All three registered types go through this same IsoDate call with the same second
        // argument, so date and time elements are parsed alike.
        return IsoDate.stringToDate(parser.nextText(), 3);
    }

    @Override
    public void writeInstance(XmlSerializer writer, Object instance) throws IOException
    {
        writer.text(instance.toString());
    }
}
