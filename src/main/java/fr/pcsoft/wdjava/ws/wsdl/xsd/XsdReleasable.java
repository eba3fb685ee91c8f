/*
 * XsdContent and XsdItem implement it by releasing their children and clearing their collections.
 */
package fr.pcsoft.wdjava.ws.wsdl.xsd;

/** A part of the schema tree that drops its references when the WSDL is released. */
public interface XsdReleasable
{
	void release();
}
