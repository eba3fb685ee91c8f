/*
 * Holds a parsed WSDL as a list of definitions blocks and answers lookups across them. parse
 * builds a document through WsdlParser and reports failures instead of throwing them. Each find
 * method walks the blocks in insertion order and returns the first match, or null when none
 * matches; lookups by plain name qualify it with each block's own target namespace.
 */
package fr.pcsoft.wdjava.ws.wsdl;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.ws.WSException;
import fr.pcsoft.wdjava.ws.wsdl.xsd.XsdBuiltinType;
import fr.pcsoft.wdjava.ws.wsdl.xsd.XsdComponent;
import fr.pcsoft.wdjava.ws.wsdl.xsd.XsdType;
import fr.pcsoft.wdjava.xml.QName;

import java.util.LinkedList;

public class WsdlDocument {
	private LinkedList<WsdlDefinitions>	definitions = new LinkedList<WsdlDefinitions>();
	private String name = "";

	/**
	 * On a WSException the error is reported with the URL and the method returns null, so callers
	 * must check the result.
	 */
	public static final WsdlDocument parse(String _wsdlUrl) {
		WsdlParser parser = new WsdlParser();
		
		try {
			return parser.parse(_wsdlUrl);
		} catch(WSException _e) {
			WDErreurManager.reportError(_e.getMesssageSysteme(),new String[] {Messages.getErrorMessage("#ECHEC_CHARGEMENT_WSDL",_wsdlUrl),_e.getMessage()});
		}
		
		return null;
	};

    private final void addDefinitions(WsdlDefinitions _definitions) {
        definitions.add(_definitions);
    }

    final WsdlBinding findBinding(Object _id) {
        for(WsdlDefinitions def : definitions) {
            // A QName is used as given; any other id is turned into a local name by toString and
            // qualified per block. Example: "B" is tried as {urn:a}B in the first block, then as
            // {urn:b}B in the second.
            WsdlBinding elt = def.findBinding(_id instanceof QName ? (QName)_id : new QName(def.getTargetNamespace(),_id.toString()));

            if(elt!=null)
                return elt;
        }

        return null;
    }

    final WsdlDefinitions createDefinitions() {
        WsdlDefinitions def = new WsdlDefinitions();

        def.setDocument(this);
        addDefinitions(def);

        return def;
    }

    final WsdlPortType findPortType(QName _fullyQualifiedName) {
        for(WsdlDefinitions def : definitions) {
            WsdlPortType elt = def.findPortType(_fullyQualifiedName);

            if(elt!=null)
                return elt;
        }

        return null;
    }

    final WsdlPortType findPortTypeNamed(String _name) {
        for(WsdlDefinitions def : definitions) {
            // A name missing from an earlier block can still resolve in a later block that has a
            // different target namespace.
            WsdlPortType elt = def.findPortType(new QName(def.getTargetNamespace(),_name));

            if(elt!=null)
                return elt;
        }

        return null;
    }

    /**
     * Built-in XSD types are resolved first, by local name only. A block without a types element
     * makes getTypes return null and is skipped here.
     */
    public final XsdType resolveType(QName _fullName) {
        if(XsdBuiltinType.isXsdNamespace(_fullName))
            return XsdBuiltinType.forName(_fullName.getLocalName());

        for(WsdlDefinitions def : definitions) {
            if(def.getTypes()==null)
                continue;
            XsdType type = def.getTypes().resolveType(_fullName);
            if(type!=null)
                return type;
        }

        return null;
    }

    /**
     * Same rule: a definitions block without a types element is skipped.
     */
    public final XsdComponent findXsdElement(Object _fullName) {
        // The id is handed to each registry unchanged, so a QName or any other form resolveElement
        // accepts works here.
        for(WsdlDefinitions def : definitions) {
            if(def.getTypes()==null)
                continue;
            XsdComponent elt = def.getTypes().resolveElement(_fullName);

            if(elt!=null)
                return elt;
        }

        return null;
    }

	public final String getName() {
		return name;
	}

    final WsdlPortType2 findMessage(Object _id) {
        for(WsdlDefinitions def : definitions) {
            // Qualified like findBinding: a non-QName id gets the target namespace of the block
            // being searched.
            WsdlPortType2 elt = def.findMessage(_id instanceof QName ? (QName)_id : new QName(def.getTargetNamespace(),_id.toString()));

            if(elt!=null)
                return elt;
        }

        return null;
    }

    public final WsdlAttributeList findService(String _name) {
        for(WsdlDefinitions def : definitions) {
            // Services are looked up by local name only, qualified with each block's target
            // namespace.
            WsdlAttributeList elt = def.findService(new QName(def.getTargetNamespace(),_name));

            if(elt!=null)
                return elt;
        }

        return null;
    }

    public void release() {
    	name = null;
    	
        // release must be the last call on the document, since it leaves the list null.
        if(definitions!=null) {
            for(WsdlDefinitions def : definitions)
                def.release();

            definitions.clear();
            definitions = null;
        }
    }

	/**
	 * Package-private, so documents are only created inside this package.
	 */
	WsdlDocument() {

	}

    public final void setName(String _name) {
        name = _name;
    }

    @Override
    public String toString() {
        return name;
    }
}
