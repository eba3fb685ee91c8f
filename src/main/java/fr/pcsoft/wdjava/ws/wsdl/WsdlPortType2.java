package fr.pcsoft.wdjava.ws.wsdl;

import fr.pcsoft.wdjava.xml.QName;
import java.util.HashMap;
import java.util.Map;

/**
 * Classe destinÈe ‡ gÈrer un port d'un WSDL.
 */
public class WsdlPortType2 extends WsdlComponent2 {
	
	/**
	 * Liste des opÈrations
	 */
	private Map<String, WsdlOperation2> operations = null;
		
	/**
	 * Indique si le port est reliÈ ‡ une description.
	 */
	private boolean bound = false;

	/**
	 * CrÈe un nouveau port.
	 * 
	 * @param name Le nom du port.
	 */
	public WsdlPortType2(QName name) {
		super(name);
	}
	
	private final void putOperation(WsdlOperation2 operation) {
		if(operations==null) {
			operations = new HashMap<String, WsdlOperation2>();
		}
		// Operations are keyed by name, so a second operation with the same name replaces the
		// first in the map.
		operations.put(operation.getName(), operation);
	}
	
	final WsdlOperation2 createOperation(String name) {
		final WsdlOperation2 operation = new WsdlOperation2(name);
		operation.setPort(this);
		putOperation(operation);
		return operation;
	}

	/**
	 * Returns the first operation with this name whose input and output messages match; a null
	 * input or output skips that check.
	 */
	public WsdlOperation2 findOperation(String name, OperationInput input, OperationOutput output) {
		WsdlChildElement msg;
		if(operations==null) {
			return null;
		}
		
		for(WsdlOperation2 op:operations.values()) {
			if(!op.getName().equals(name)) {
				continue;
			}
			if(input!=null) {
				msg = op.getInputMessage();
				// An input matches on the message name, or, when the message name is empty, on the
				// default request name, e.g. "AddRequest".
				if(msg==null || (!input.getName().equals(msg.getName()) &&
						(!msg.getName().equals("")?true:!input.getName().equals(op.getRequestName())))) { //$NON-NLS-1$
					continue;
				}
			}
			
			if(output!=null) {
				msg = op.getOutputMessage();
				// Same rule for the output, with the default response name, e.g. "AddResponse".
				if(msg==null || (!output.getName().equals(msg.getName()) &&
						(!msg.getName().equals("")?true:!output.getName().equals(op.getResponseName())))) { //$NON-NLS-1$
					continue;
				}
			}
			
			return op;
		}
		return null;
	}
	
	final void setBound(boolean bound) {
		this.bound = bound;
	}
	
	/**
	 * Permet d'indiquer si le port est reliÈ ‡ une description.
	 * 
	 * @return <b>true</b> si le port est reliÈ ‡ une description, <b>false</b> sinon.
	 */
	public final boolean isBound() {
		return bound;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ws.wsdl.WsdlComponent2#release()
	 */
	@Override
	public void release() {
		// Each operation is released as well, which releases its messages and faults.
		super.release();
		if(operations!=null) {
			for(WsdlOperation2 op:operations.values()) {
				op.release();
			}
			operations.clear();
			operations = null;
		}
	}

}
