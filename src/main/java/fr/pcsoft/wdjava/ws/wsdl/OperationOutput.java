/*
 * Holds only a name for WsdlChildElement; WsdlFaultRef extends it for binding outputs.
 */
package fr.pcsoft.wdjava.ws.wsdl;

/** The output of a binding operation, by name. */
public class OperationOutput extends WsdlChildElement
{
	public OperationOutput(String name)
	{
		super(name);
	}
}
