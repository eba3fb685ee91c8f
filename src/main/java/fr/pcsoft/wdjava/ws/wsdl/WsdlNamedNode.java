/*
 * Base for a named node under a WsdlPortType, keeping a non-null name like WsdlChildElement but
 * with getDocument always returning null and release clearing only the name, so the parent link
 * survives release.
 */
package fr.pcsoft.wdjava.ws.wsdl;

public abstract class WsdlNamedNode implements WsdlComponent {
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
        return null;
    }

    public WsdlNamedNode(String _name) {
        setName(_name);

    }

    public WsdlPortType getParent() {
        return parent;
    }

    @Override
    public void release() {
        name = null;
    }

}
