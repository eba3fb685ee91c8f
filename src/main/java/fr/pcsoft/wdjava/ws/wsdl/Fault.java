/*
 * Holds only a name for WsdlChildElement; WsdlParser.lirePortType sets its parent message.
 */
package fr.pcsoft.wdjava.ws.wsdl;

/** A fault message of a port type operation (its parent is the message). */
public class Fault extends WsdlChildElement
{
	public Fault(String name)
	{
		super(name);
	}
}
