/*
 * Each default getter returns the other's result, so every implementation overrides at least one
 * of the two; release frees the component together with its document.
 */
package fr.pcsoft.wdjava.ws.wsdl;

/**
 * A part of a parsed WSDL: it knows its document, under either of the two names its
 * implementations give that (getDocument, getContext), and is released with it.
 */
public interface WsdlComponent
{
	default WsdlDocument getDocument()
	{
		return getContext();
	}

	default WsdlDocument getContext()
	{
		return getDocument();
	}

	void release();
}
