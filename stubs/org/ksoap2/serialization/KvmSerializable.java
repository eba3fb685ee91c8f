/*
 * Stand-in for the outside library "org.ksoap2" (interface serialization.KvmSerializable), which
 * no registry serves. Written for this project from its callers.
 */
package org.ksoap2.serialization;

import java.util.Hashtable;

/** An object written and read as an XML element whose children are its indexed properties. */
public interface KvmSerializable {
    /**
     * ksoap2's KvmSerializable has only these four property methods; getNamespace is added here.
     */
    Object getProperty(int index);

    int getPropertyCount();

    void setProperty(int index, Object value);

    /** Fills info with the name, namespace, type and flags of the property at index. */
    void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);

    /** Namespace of the element that holds this object's properties, or null. */
    String getNamespace();
}
