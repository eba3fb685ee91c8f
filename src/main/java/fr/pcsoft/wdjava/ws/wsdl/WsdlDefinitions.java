/*
 * Holds one WSDL definitions block: its target namespace, at most one types registry and maps from
 * QName to port types, messages, bindings and services. Each create method builds the element,
 * links it back to this block with setDefinitions and registers it under its QName, and the
 * matching find method looks it up. The Named variants qualify the local name with the current
 * target namespace, so setTargetNamespace must come before them. release releases every held
 * element and empties the maps.
 */
package fr.pcsoft.wdjava.ws.wsdl;

import fr.pcsoft.wdjava.xml.QName;
import debug.Logger;

import java.util.HashMap;
import java.util.Map;

public class WsdlDefinitions implements WsdlComponent {
	private WsdlDocument document = null;
	private String targetNamespace = "";
	private XsdSchemaRegistry types = null;
	/**
	 * Each map is created on its first insertion; until then the matching find method returns
	 * null.
	 */
	private Map<QName,WsdlPortType>       portTypes       = null;
	private Map<QName,WsdlPortType2>       messages        = null;
	private Map<QName,WsdlBinding>        bindings        = null;
	private Map<QName,WsdlAttributeList>       services        = null;

    private final void addBinding(WsdlBinding _binding) {
        if(bindings==null)
            bindings = new HashMap<QName,WsdlBinding>();

        // HashMap.put replaces an element already stored under the same QName, here and in the
        // other add methods, so the last one created under a name wins.
        bindings.put(_binding.getQName(),_binding);
    }

    private final void addPortType(WsdlPortType _model) {
        if(portTypes==null)
            portTypes = new HashMap<QName,WsdlPortType>();

        portTypes.put(_model.getQName(),_model);
    }

    private final void addMessage(WsdlPortType2 _model) {
        if(messages==null)
            messages = new HashMap<QName,WsdlPortType2>();

        messages.put(_model.getQName(),_model);
    }

    private final void addService(WsdlAttributeList _service) {
        if(services==null)
            services = new HashMap<QName,WsdlAttributeList>();

        services.put(_service.getQName(),_service);
    }

    private final void setTypes(XsdSchemaRegistry _types) {
        // A second types element only fails the assertion; the first registry is kept.
        Logger.assertNull(types,"Un élément Types a déjà été déclaré.");

        if(types==null)
            types = _types;
    }

    final WsdlBinding createBinding(QName _qname) {
        WsdlBinding bb = new WsdlBinding(_qname);

        bb.setDefinitions(this);
        addBinding(bb);

        return bb;
    }

    final WsdlBinding createBindingNamed(String _bindingName) {
        // Example: with target namespace urn:a, "B" becomes {urn:a}B; before setTargetNamespace is
        // called the namespace is "".
        return createBinding(new QName(targetNamespace,_bindingName));
    }

    /**
     * The new registry is returned even when setTypes kept an earlier one instead.
     */
    final XsdSchemaRegistry createTypes() {
        XsdSchemaRegistry typesElt = new XsdSchemaRegistry();

        typesElt.setDefinitions(this);
        setTypes(typesElt);

        return typesElt;
    }

    final void setDocument(WsdlDocument _doc) {
        // A definitions block belongs to one document; a second call fails the assertion but still
        // replaces the document.
        Logger.assertNull(document,"L'élément est déjà associé à un document WSDL");

        document = _doc;
    }

    @Override
    public final WsdlDocument getDocument() {
        return document;
    }

    final WsdlPortType createPortType(QName _name) {
        WsdlPortType model = new WsdlPortType(_name);

        model.setDefinitions(this);
        addPortType(model);

        return model;
    }

    /**
     * Unlike the other Named methods, a null name is turned into "" here.
     */
    final WsdlPortType createPortTypeNamed(String _name) {
        return createPortType(new QName(targetNamespace,_name!=null ? _name : ""));
    }

    final WsdlPortType2 createMessage(QName _qname) {
        WsdlPortType2 message = new WsdlPortType2(_qname);

        message.setDefinitions(this);
        addMessage(message);

        return message;
    }

    final WsdlPortType2 createMessageNamed(String _messageName) {
        return createMessage(new QName(targetNamespace,_messageName));
    }

    public String getTargetNamespace() {
        return targetNamespace;
    }

    public final XsdSchemaRegistry getTypes() {
        return types;
    }

    final WsdlAttributeList createService(String _serviceName) {
        WsdlAttributeList service = new WsdlAttributeList(new QName(targetNamespace,_serviceName));

        service.setDefinitions(this);
        addService(service);

        return service;
    }

    /**
     * Lookup is by exact QName, so both namespace and local name must match.
     */
    final WsdlBinding findBinding(QName _qname) {
        if(bindings==null)
            return null;

        return bindings.get(_qname);
    }

    final void setTargetNamespace(String _namespace) {
        // Null is stored as "" so QNames built by the Named methods get an empty namespace instead
        // of null.
        targetNamespace = _namespace!=null ? _namespace : "";

    }

    final WsdlPortType findPortType(QName _qname) {
        if(portTypes==null)
            return null;

        return portTypes.get(_qname);
    }

    final WsdlPortType2 findMessage(QName _qname) {
        if(messages==null)
            return null;

        return messages.get(_qname);
    }

    final WsdlAttributeList findService(QName _qname) {
        if(services==null)
            return null;

        return services.get(_qname);
    }

    @Override
    public void release() {
        document = null;
        targetNamespace = null;

        if(types!=null) {
            types.release();
            types = null;
        }

        if(portTypes!=null) {
            for(WsdlPortType model : portTypes.values())
                model.release();

            portTypes.clear();
            portTypes = null;
        }

        if(messages!=null) {
            for(WsdlPortType2 op : messages.values())
                op.release();

            messages.clear();
            messages = null;
        }

        if(bindings!=null) {
            for(WsdlBinding binding : bindings.values())
                binding.release();

            bindings.clear();
            bindings = null;
        }

        if(services!=null) {
            for(WsdlAttributeList service: services.values())
                service.release();

            services.clear();
            services = null;
        }
    }

}
