/*
 * Holds an XML qualified name made of a namespace URI, a local name and a prefix, all fixed at
 * construction. The two shorter constructors pass the empty constants for the parts they omit, and
 * equality and hashing compare only the URI and local name, ignoring case.
 */
package fr.pcsoft.wdjava.xml;

import fr.pcsoft.wdjava.core.utils.StringUtils;

public class QName {
	private final static String EMPTY_NAMESPACE = "";
	private final static String EMPTY_PREFIX = "";
	private final static boolean DEFAULT_FLAG = false;
	private final String namespaceUri;
	private final String localName;
	private final String prefix;
	
	
	public QName(String localName)
	{
		this(EMPTY_NAMESPACE, localName, EMPTY_PREFIX);
	}
	
	public QName(String namespaceUri, String localName)
	{
		this(namespaceUri, localName, EMPTY_PREFIX);
	}
		
	
	/**
	 * A null argument is replaced by an empty constant, so no field is ever null and equals and
	 * hashCode can call methods on them without checks.
	 */
	public QName(String namespaceUri, String localName, String prefix)
	{
		this.namespaceUri = namespaceUri == null ? EMPTY_NAMESPACE : namespaceUri;
		this.localName = localName == null ? EMPTY_NAMESPACE : localName;
		this.prefix = prefix == null ? EMPTY_PREFIX : prefix;	
	}

	public final String getNamespaceUri() {
		return namespaceUri;
	}

	public final String getLocalName() {
		return localName;
	}

	public final String getPrefix() {
		return prefix;
	}

	/**
	 * Two QName objects are equal if  
	 * (and only if) both the strings in their Namespace URI and Local Name are equal, ignoring case. 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o)
	{
		// The prefix takes no part in equality, so "a:item" and "b:item" bound to the same URI are
		// equal.
		if (o instanceof QName) {
			QName p = (QName) o;
			return namespaceUri.equalsIgnoreCase(p.namespaceUri)
					&& localName.equalsIgnoreCase(p.localName);
		}
		return DEFAULT_FLAG;
	}

	public int hashCode() {
		// Both strings pass through StringUtils.normalizeCase before hashing, to match the
		// case-insensitive comparison in equals.
		return StringUtils.normalizeCase(namespaceUri).hashCode() ^ StringUtils.normalizeCase(localName).hashCode();
	}
}
