/*
 * WsdlParser sets one as an operation's input and parents it to the named message.
 */
package fr.pcsoft.wdjava.ws.wsdl;

/** The input message of a port type operation (its parent is the message). */
public class RequestMessage extends WsdlChildElement
{
	public RequestMessage(String name)
	{
		super(name);
	}
}
