/*
 * Holds only a name, which it passes to WsdlChildElement's constructor.
 */
package fr.pcsoft.wdjava.ws.wsdl;

/** A message part a binding operation names in its soap:body. */
public class WsdlPart extends WsdlChildElement
{
	public WsdlPart(String name)
	{
		super(name);
	}
}
