/*
 * WsdlParser sets one as an operation's output and parents it to the named message.
 */
package fr.pcsoft.wdjava.ws.wsdl;

/** The output message of a port type operation (its parent is the message). */
public class ResponseMessage extends WsdlChildElement
{
	public ResponseMessage(String name)
	{
		super(name);
	}
}
