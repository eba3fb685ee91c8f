/*
 * WsdlParser.lireParticules adds here each element it reads from a sequence, all or choice.
 */
package fr.pcsoft.wdjava.ws.wsdl.xsd;

/** A schema node that holds the elements declared in it (a complex type, a model group). */
public interface XsdContainer
{
	void addElement(XsdElement element);
}
