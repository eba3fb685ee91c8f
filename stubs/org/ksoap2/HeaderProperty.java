/*
 * Stand-in for the outside library "org.ksoap2" (class HeaderProperty), which no registry serves.
 * Written for this project from its callers.
 */
package org.ksoap2;

/** One HTTP header (name and value) sent with a SOAP request or received with its answer. */
public class HeaderProperty {
    /**
     * The fields are final here; ksoap2's HeaderProperty also has setKey and setValue.
     */
    private final String key;
    private final String value;

    public HeaderProperty(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
