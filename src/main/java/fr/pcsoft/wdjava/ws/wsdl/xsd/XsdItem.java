/*
 * Maps an attribute name to a qualified value; WsdlParser stores ref here and, when it is given,
 * the encoded array type under ATTR_ARRAY_TYPE.
 */
package fr.pcsoft.wdjava.ws.wsdl.xsd;

import fr.pcsoft.wdjava.xml.QName;

import java.util.HashMap;
import java.util.Map;

/** An attribute declaration of a model group, with its attributes' values as qualified names. */
public class XsdItem implements XsdReleasable
{
	private final Map<String, QName> attributes = new HashMap<>();

	public final void setAttribute(String name, QName value)
	{
		attributes.put(name, value);
	}

	/**
	 * Returns null for a name that was never set.
	 */
	public final QName getAttribute(String name)
	{
		return attributes.get(name);
	}

	@Override
	public void release()
	{
		attributes.clear();
	}
}
