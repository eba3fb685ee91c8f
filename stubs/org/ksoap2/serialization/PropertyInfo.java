/*
 * Stand-in for the outside library "org.ksoap2" (class serialization.PropertyInfo), which no
 * registry serves. Written for this project from its callers.
 */
package org.ksoap2.serialization;

/**
 * Describes one property of a KvmSerializable: its element name, namespace (null: none of its own),
 * Java type, and flags (bit 0x01: nillable, the element is written as xsi:nil).
 */
public class PropertyInfo {
    public static final Class OBJECT_CLASS = Object.class;
    public static final Class STRING_CLASS = String.class;
    public static final Class INTEGER_CLASS = Integer.class;
    public static final Class LONG_CLASS = Long.class;
    public static final Class BOOLEAN_CLASS = Boolean.class;

    public String name;
    public String namespace;
    public Object type = OBJECT_CLASS;
    /**
     * Bit 0x01 writes xsi:nil here, while in ksoap2 it is TRANSIENT, which leaves the property out
     * of the written element.
     */
    public int flags;

    public PropertyInfo() {
    }

    public String getName() {
        return name;
    }
}
