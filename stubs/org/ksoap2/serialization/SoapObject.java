/*
 * Stand-in for the outside library "org.ksoap2" (class serialization.SoapObject), which no
 * registry serves. Written for this project from its callers.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * A generic XML element: a namespace, a name and named properties in document order (a name may
 * repeat). Request bodies are built from it and response elements with children are read into it.
 */
public class SoapObject implements KvmSerializable {
    final String namespace;
    final String name;
    /**
     * No attributes are kept, unlike ksoap2's SoapObject, which also stores the attributes of an
     * element it reads.
     */
    private final List<PropertyInfo> infos = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    /** Adds a property with no namespace of its own. */
    public SoapObject addProperty(String name, Object value) {
        return addProperty(null, name, value);
    }

    SoapObject addProperty(String namespace, String name, Object value) {
        PropertyInfo info = new PropertyInfo();
        info.name = name;
        info.namespace = namespace;
        info.type = value != null ? value.getClass() : PropertyInfo.OBJECT_CLASS;
        infos.add(info);
        values.add(value);
        return this;
    }

    @Override
    public String getNamespace() {
        return namespace;
    }

    /**
     * ksoap2's SoapObject also finds a property by name through getProperty(String); only index
     * lookup exists here.
     */
    @Override
    public Object getProperty(int index) {
        return values.get(index);
    }

    @Override
    public int getPropertyCount() {
        return values.size();
    }

    @Override
    public void setProperty(int index, Object value) {
        values.set(index, value);
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        PropertyInfo own = infos.get(index);
        info.name = own.name;
        info.namespace = own.namespace;
        info.type = own.type;
        info.flags = own.flags;
    }
}
