/*
 * Base for components identified by a QName and owned by a WsdlDefinitions block; getDocument goes
 * through that block, so setDefinitions must be called before it, and release clears both the
 * block and the name.
 */
package fr.pcsoft.wdjava.ws.wsdl;

import fr.pcsoft.wdjava.xml.QName;

public abstract class WsdlComponent2 implements WsdlComponent {
	private WsdlDefinitions definitions = null;
	private QName qname;

    final void setDefinitions(WsdlDefinitions _definitions) {
        definitions = _definitions;
    }

    @Override
    public WsdlDocument getDocument() {
        return definitions.getDocument();
    }

    public final QName getQName() {
        return qname;
    }

    public WsdlDefinitions getDefinitions() {
        return definitions;
    }

    public WsdlComponent2(QName _name) {
        qname = _name;

    }

    @Override
    public void release() {
        definitions = null;
        qname = null;
    }
}
