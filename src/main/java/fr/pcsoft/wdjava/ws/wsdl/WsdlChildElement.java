/*
 * Base for a named element owned by a WsdlPortType: the name is never null after construction or
 * setName (null becomes ""), and the document is reached through the parent, giving null while no
 * parent is set. release clears both name and parent.
 */
package fr.pcsoft.wdjava.ws.wsdl;

public abstract class WsdlChildElement implements WsdlComponent {
	private String name         = null;
	private WsdlPortType parent = null;

    final void setParent(WsdlPortType _parent) {
        parent = _parent;
    }

    public final String getName() {
        return name;
    }

    final void setName(String _name) {
        name = (_name!=null ? _name : "");
    }

    @Override
    public WsdlDocument getDocument() {
        return parent!=null ? parent.getDocument() : null;
    }

    public WsdlChildElement(String _name) {
        setName(_name);

    }

    public WsdlPortType getParent() {
        return parent;
    }

    @Override
    public void release() {
        name = null;
        parent = null;
    }
}
