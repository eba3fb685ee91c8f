/*
 * Created by WsdlParser.lireBinding for each wsdl:input and passed on to findOperation.
 */
package fr.pcsoft.wdjava.ws.wsdl;

/** The input of a binding operation, as the operation keeps it. */
public class WsdlMessageRef extends OperationInput
{
	public WsdlMessageRef(String name)
	{
		super(name);
	}
}
