/*
 * Stand-in for the outside library "org.ksoap2" (class serialization.SoapSerializationEnvelope),
 * which no registry serves. Written for this project from its callers and the SOAP 1.1 / 1.2 and
 * XML Schema specifications.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Envelope that writes SoapObject / KvmSerializable trees, with a Marshal per registered XML type,
 * and reads the response body back into SoapObjects (elements with children), Strings (text
 * content), marshal results (registered xsi:type) or null (xsi:nil).
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
    /** .NET services expect qualified elements: an element with no namespace of its own takes its parent's. */
    public boolean dotNet;
    /** When false, each written element carries its xsi:type. */
    public boolean implicitTypes;

    private final Map<Class, Object[]> byClass = new HashMap<>();
    private final Map<String, Object[]> byType = new HashMap<>();

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** Maps the XML type namespace:name to clazz, written and read by marshal. A later mapping of a class wins. */
    public void addMapping(String namespace, String name, Class clazz, Marshal marshal) {
        Object[] info = new Object[] {namespace, name, clazz, marshal};
        byClass.put(clazz, info);
        byType.put(namespace + "}" + name, info);
    }

    /**
     * There is no getResponse here, while in ksoap2 it returns the answer taken from bodyIn and
     * throws a stored SoapFault.
     */
    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /**
     * Returns {type namespace, type name, class, marshal or null} for the class given as type, or
     * else for the class of instance.
     */
    protected Object[] getInfo(Object type, Object instance) {
        Class clazz = type instanceof Class ? (Class) type : instance != null ? instance.getClass() : null;
        Object[] info = byClass.get(clazz);
        if (info == null && instance != null) {
            info = byClass.get(instance.getClass());
        }
        if (info != null) {
            return info;
        }
        if (instance instanceof SoapObject) {
            return new Object[] {((SoapObject) instance).namespace, ((SoapObject) instance).name, null, null};
        }
        String name = clazz == String.class ? "string" : clazz == Integer.class ? "int" : clazz == Long.class ? "long"
                : clazz == Boolean.class ? "boolean" : clazz == Double.class ? "double" : clazz == Float.class ? "float"
                : clazz == byte[].class ? "base64Binary" : "anyType";
        return new Object[] {xsd, name, clazz, null};
    }

    /** RPC style: the body object is written as one element holding its properties. */
    @Override
    public void writeBody(XmlSerializer writer) throws IOException {
        if (bodyOut == null) {
            return;
        }
        Object[] info = getInfo(null, bodyOut);
        String namespace = bodyOut instanceof KvmSerializable ? ((KvmSerializable) bodyOut).getNamespace() : null;
        PropertyInfo element = new PropertyInfo();
        element.name = bodyOut instanceof SoapObject ? ((SoapObject) bodyOut).name : (String) info[1];
        element.namespace = namespace != null ? namespace : (String) info[0];
        writeElement(writer, bodyOut, element, "");
    }

    /** Writes each property of obj as a child element. */
    protected void writeObjectBody(XmlSerializer writer, KvmSerializable obj) throws IOException {
        String namespace = obj.getNamespace();
        writeChildren(writer, obj, namespace != null ? namespace : "");
    }

    private void writeChildren(XmlSerializer writer, KvmSerializable obj, String parentNamespace) throws IOException {
        for (int i = 0, count = obj.getPropertyCount(); i < count; i++) {
            PropertyInfo info = new PropertyInfo();
            obj.getPropertyInfo(i, null, info);
            writeElement(writer, obj.getProperty(i), info, parentNamespace);
        }
    }

    private void writeElement(XmlSerializer writer, Object value, PropertyInfo info, String parentNamespace)
            throws IOException {
        String namespace = info.namespace;
        if (namespace == null && value instanceof KvmSerializable) {
            namespace = ((KvmSerializable) value).getNamespace();
        }
        if (namespace == null) {
            namespace = dotNet ? parentNamespace : "";
        }
        Object[] type = value != null ? getInfo(info.type instanceof Class && info.type != PropertyInfo.OBJECT_CLASS
                ? info.type : null, value) : null;
        // Only a mapped class or an xsd primitive has a type name to write.
        boolean explicitType = !implicitTypes && type != null && type[2] != null && !"anyType".equals(type[1])
                && (type[3] != null || !(value instanceof KvmSerializable));
        if (explicitType && writer.getPrefix((String) type[0], false) == null) {
            writer.setPrefix("t" + writer.getDepth(), (String) type[0]);
        }
        writer.startTag(namespace, info.name);
        if (value == null || (info.flags & 0x01) != 0) {
            // The attribute is always xsi:nil here, while ksoap2 writes xsi:null below SOAP 1.2
            // and xsi:nil only from 1.2.
            writer.attribute(xsi, "nil", "true");
        } else {
            if (explicitType) {
                writer.attribute(xsi, "type", writer.getPrefix((String) type[0], false) + ":" + type[1]);
            }
            if (type[3] != null) {
                ((Marshal) type[3]).writeInstance(writer, value);
            } else if (value instanceof KvmSerializable) {
                writeChildren(writer, (KvmSerializable) value, namespace);
            } else {
                writer.text(value.toString());
            }
        }
        writer.endTag(namespace, info.name);
    }

    @Override
    protected Object readBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        return readElement(parser);
    }

    private Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        String namespace = parser.getNamespace();
        String name = parser.getName();
        String nil = parser.getAttributeValue(xsi, "nil");
        if ("true".equals(nil) || "1".equals(nil)) {
            skip(parser);
            return null;
        }
        // Only types mapped with addMapping are looked up here, so xsd:int, xsd:long or
        // xsd:boolean come back as text, whereas ksoap2's built-in marshal reads them as Integer,
        // Long and Boolean.
        String xsiType = parser.getAttributeValue(xsi, "type");
        if (xsiType != null) {
            int colon = xsiType.indexOf(':');
            String typeNamespace = parser.getNamespace(colon > 0 ? xsiType.substring(0, colon) : null);
            Object[] info = byType.get(typeNamespace + "}" + xsiType.substring(colon + 1));
            if (info != null && info[3] != null) {
                PropertyInfo expected = new PropertyInfo();
                expected.name = name;
                expected.namespace = namespace;
                expected.type = info[2];
                return ((Marshal) info[3]).readInstance(parser, namespace, name, expected);
            }
        }
        SoapObject object = null;
        StringBuilder text = new StringBuilder();
        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(namespace, name);
                }
                String childNamespace = parser.getNamespace();
                String childName = parser.getName();
                object.addProperty(childNamespace, childName, readElement(parser));
            } else if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT
                    || event == XmlPullParser.ENTITY_REF) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_TAG) {
                break;
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Unexpected end of document", parser, null);
            }
        }
        if (object != null) {
            return object;
        }
        // An element with neither children nor text is an empty object; callers read it as "no value".
        return text.length() > 0 ? text.toString() : new SoapObject(namespace, name);
    }
}
