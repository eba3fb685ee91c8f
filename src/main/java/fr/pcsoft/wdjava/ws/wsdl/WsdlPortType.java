/*
 * Keeps an ordered list of MessagePart operations plus a one-way flag under a QName.
 * createOperation sets the part's parent to this port type before appending it, and release
 * releases each part.
 */
package fr.pcsoft.wdjava.ws.wsdl;

import fr.pcsoft.wdjava.xml.QName;

import java.util.Iterator;
import java.util.LinkedList;

public class WsdlPortType extends WsdlComponent2 {
	private LinkedList<MessagePart> operations    = null;
	private boolean oneWay        = false;

    private final void addOperation(MessagePart _operation) {
        if(operations==null)
            operations = new LinkedList<MessagePart>();

        operations.add(_operation);
    }

    /**
     * Out-of-range indexes and an empty port type give null instead of throwing; with two
     * operations, index 2 or -1 returns null.
     */
    public final MessagePart getOperation(int _index) {
        if(operations!=null && _index>=0 && _index<operations.size())
            return operations.get(_index);

        return null;
    }

    final MessagePart createOperation(String _name) {
        MessagePart operation = new MessagePart(_name);

        operation.setParent(this);
        addOperation(operation);

        return operation;
    }

    final void setOneWay(boolean _oneWay) {
        oneWay = _oneWay;
    }

    /**
     * Returns null, not an empty iterator, before the first createOperation; getOperationCount
     * gives 0 then.
     */
    public Iterator<MessagePart> iterator() {
        return operations!=null ? operations.iterator() : null;
    }

    public final int getOperationCount() {
        return operations!=null ? operations.size() : 0;
    }

    public final boolean isOneWay() {
        return oneWay;
    }

    public WsdlPortType(QName _name) {
        super(_name);

    }

    @Override
    public void release() {
        super.release();

        if(operations!=null) {
            for(MessagePart model : operations)
                model.release();

            operations.clear();
            operations = null;
        }
    }
}
