/*
 * Holds only a name for WsdlChildElement; WsdlMessageRef extends it for binding inputs.
 */
package fr.pcsoft.wdjava.ws.wsdl;

/** The input of a binding operation, by name. */
public class OperationInput extends WsdlChildElement
{
	public OperationInput(String name)
	{
		super(name);
	}
}
