/*
 * Models one operation of a WSDL binding: its SOAP action, input and output message references,
 * its parts and an optional style that overrides the binding's. WsdlBinding.createOperation sets
 * the binding back-reference, which getBindingStyle needs when no override was set. release
 * releases the messages and parts it holds.
 */
package fr.pcsoft.wdjava.ws.wsdl;

import fr.pcsoft.wdjava.ws.wsdl.WsdlBinding.BindingStyle;
import debug.Logger;

import java.util.Collection;
import java.util.LinkedList;

public class WsdlOperation implements WsdlComponent {
	private WsdlOperation2	service			= null;
	private WsdlBinding   binding         = null;
	private String         name            = "";
	private String         soapAction      = null;
	private WsdlMessageRef       					inputMessage        = null;
	private WsdlFaultRef        					outputMessage       = null;
	private LinkedList<WsdlPart> parts       = null;
	private BindingStyle  bindingStyle    = null;

	public final String getSoapAction() {
		return soapAction;
	}

	final void setBinding(WsdlBinding _binding) {
		binding = _binding;
	}

	final void setInputMessage(WsdlMessageRef _inputMessage) {
		inputMessage = _inputMessage;
	}

	final void setOutputMessage(WsdlFaultRef _outputMessage) {
		outputMessage = _outputMessage;
	}

	final void setService(WsdlOperation2 _model) {
		service = _model;
	}

	final void setSoapAction(String _action) {
		soapAction = _action;
	}

	/**
	 * The parts are copied into a new list, so later changes to the caller's collection do not
	 * show here.
	 */
	final void setParts(Collection<WsdlPart> _parts) {
		parts = new LinkedList<WsdlPart>(_parts);
	}

	@Override
	public WsdlDocument getDocument() {
		// The document is found through the service, so it is null until setService is called.
		return service!=null ? service.getContext() : null;
	}

	/**
	 * Same matching as WsdlBinding.setStyle; null leaves any earlier override unchanged.
	 */
	final void setBindingStyle(String _styleName) {
		if(_styleName!=null) {
			BindingStyle newStyle;
			if(_styleName.equalsIgnoreCase(WsdlBinding.STYLE_DOCUMENT)) {
				newStyle = BindingStyle.DOCUMENT;
			} else {
				Logger.assertTrue(_styleName.equalsIgnoreCase(WsdlBinding.STYLE_RPC),"Le type de binding n'est ni RPC, ni document.");
				newStyle = BindingStyle.RPC;
			}

			bindingStyle = newStyle;
		}
	}

	public final WsdlBinding getBinding() {
		return binding;
	}

	public final WsdlMessageRef getInputMessage() {
		return inputMessage;
	}

	public final String getName() {
		return name;
	}

	public final WsdlFaultRef getOutputMessage() {
		return outputMessage;
	}

	public final WsdlOperation2 getService() {
		return service;
	}

	public BindingStyle getBindingStyle() {
		// Example: with no override and a document-style binding this gives DOCUMENT; after
		// setBindingStyle("rpc") it gives RPC whatever the binding says.
		return bindingStyle==null ? binding.getStyle() : bindingStyle;
	}

	public WsdlOperation(String _name) {
		name = _name!=null ? _name : "";

	}

	@Override
	public void release() {
		service = null;
		name = null;

		if(inputMessage!=null) {
			inputMessage.release();
			inputMessage = null;
		}

		if(outputMessage!=null) {
			outputMessage.release();
			outputMessage = null;
		}

		if(parts!=null) {
			for(WsdlPart part : parts)
				part.release();

			parts.clear();
			parts = null;
		}
	}
}
