/*
 * Models a WSDL binding: its port type, SOAP version (1.1 by default), encoded flag, RPC or
 * document style (RPC by default) and its operations. createOperation links each new operation
 * back to this binding, which lets the operation fall back to the binding's style. release
 * releases every operation but only drops the port type reference.
 */
package fr.pcsoft.wdjava.ws.wsdl;

import fr.pcsoft.wdjava.ws.soap.SoapRequest.SoapVersion;
import fr.pcsoft.wdjava.xml.QName;
import debug.Logger;

import java.util.Iterator;
import java.util.LinkedList;

public class WsdlBinding extends WsdlComponent2 {
    public static final String    STYLE_RPC       = "rpc";
    public static final String    STYLE_DOCUMENT  = "document";
    private WsdlPortType2   portType  = null;
    /**
     * Created on the first createOperation; keeps the operations in creation order.
     */
    private LinkedList<WsdlOperation> operations     = null;
    private boolean              encoded         = false;
    private SoapVersion           soapVersion     = SoapVersion.VERSION_11;
    private BindingStyle       style           = BindingStyle.RPC;

    private final void addOperation(WsdlOperation _operation) {
        if(operations==null) {
            operations = new LinkedList<WsdlOperation>();
        }

        operations.add(_operation);
    }

    final WsdlOperation createOperation(String _operationName) {
        WsdlOperation operation = new WsdlOperation(_operationName);

        operation.setBinding(this);
        addOperation(operation);

        return operation;
    }

    final void setSoapVersion(SoapVersion _version) {
        soapVersion = _version;
    }

    final void setPortType(WsdlPortType2 _portType) {
        portType = _portType;
    }

    final void setEncoded(boolean _encoded) {
        encoded = _encoded;
    }

    /**
     * Matching ignores case: "Document" gives DOCUMENT, "rpc" gives RPC, and any other text fails
     * the assertion and is treated as RPC. Null keeps the current style.
     */
    final void setStyle(String _styleName) {
        if(_styleName!=null) {
            BindingStyle newStyle;
            if(_styleName.equalsIgnoreCase(STYLE_DOCUMENT)) {
                newStyle = BindingStyle.DOCUMENT;
            } else {
                Logger.assertTrue(_styleName.equalsIgnoreCase(STYLE_RPC),"Le type de binding n'est ni RPC, ni document.");
                newStyle = BindingStyle.RPC;
            }

            style = newStyle;
        }
    }

    /**
     * Returns null, not an empty iterator, when no operation was created, so callers must check
     * it.
     */
    public final Iterator<WsdlOperation> getOperations() {
        return operations!=null ? operations.iterator() : null;
    }

    public final WsdlPortType2 getPortType() {
        return portType;
    }

    public BindingStyle getStyle() {
        return style;
    }

    public final SoapVersion getSoapVersion() {
        return soapVersion;
    }

    public final boolean isEncoded() {
        return encoded;
    }

    public WsdlBinding(QName _name) {
        super(_name);

    }

    @Override
    public void release() {
        super.release();
        // Only the reference is dropped; the port type is not released from here.
        portType = null;

        if(operations!=null) {
            for(WsdlOperation model : operations)
                model.release();

            operations.clear();
            operations = null;
        }
    }

    public static enum BindingStyle {
        RPC, DOCUMENT
    }
}
