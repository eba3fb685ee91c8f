/*
 * Created by WsdlParser.lireBinding for each wsdl:output and passed on to findOperation.
 */
package fr.pcsoft.wdjava.ws.wsdl;

/** The output of a binding operation, as the operation keeps it. */
public class WsdlFaultRef extends OperationOutput
{
	public WsdlFaultRef(String name)
	{
		super(name);
	}
}
