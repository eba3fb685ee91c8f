package fr.pcsoft.wdjava.ws.wsdl;

import debug.Logger;
import fr.pcsoft.wdjava.ws.wsdl.xsd.XsdBuiltinType;
import fr.pcsoft.wdjava.ws.wsdl.xsd.XsdComponent;
import fr.pcsoft.wdjava.ws.wsdl.xsd.XsdElement;
import fr.pcsoft.wdjava.ws.wsdl.xsd.XsdType;
import fr.pcsoft.wdjava.ws.wsdl.xsd.XsdVoidType;
import fr.pcsoft.wdjava.xml.QName;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * An operation of a WSDL port; parameter and return types are resolved lazily from its messages
 * and cached until release.
 */
public class WsdlOperation2 implements WsdlComponent {
	/**
	 * Suffixe pour les messages de requ√™te
	 */
	private static final String REQUEST_SUFFIX = "Request"; //$NON-NLS-1$
	
	/**
	 * Suffixe pour les messages de requ√™te
	 */
	private static final String SOLICIT_SUFFIX = "Solicit"; //$NON-NLS-1$

	/**
	 * Suffixe pour les messages de r√©ponse
	 */
	private static final String RESPONSE_SUFFIX = "Response"; //$NON-NLS-1$
	
	/**
	 * Shared zero-size result: names and types stay null, so size() is 0 and getName/getType
	 * return null for any index.
	 */
	private static final Params EMPTY_PARAMS = new Params(0);
	
	/**
	 * Port auquel est associ√©e l'op√©ration
	 */
	private WsdlPortType2 port = null;
	
	/**
	 * Nom de l'op√©ration
	 */
	private String name = ""; //$NON-NLS-1$

	/**
	 * Style de l'op√©ration
	 */
	private OperationStyle style = OperationStyle.NONE;
	
	/**
	 * Message de requ√™te associ√©e 
	 */
	private RequestMessage inputMessage = null;

	/**
	 * Message de r√©ponse via l'op√©ration
	 */
	private ResponseMessage outputMessage = null;

	/**
	 * Erreurs possibles suite √† l'op√©ration
	 */
	private LinkedList<Fault> faults = null;

	/**
	 * Valeur de l'attribut sp√©cifique au SOAP indiquant 
	 * comment invoquer le service.
	 */
	private String soapAction = null;

	/**
	 * Indique si l'op√©ration est √† sens unique
	 */
	private boolean oneWay = false;
	
    /**
	 * Mise en cache des param√®tres de la m√©thode.
	 */
    private Params cachedParams = null;
    
    /**
     * Mise en cache du type de retour de la méthode.
     */
    private Object cachedReturn = null;

	public WsdlOperation2(String name) {
		// A null name becomes empty so getName() and the suffixed request/response names never
		// hold null before release.
		this.name = name == null?"":name; //$NON-NLS-1$
	}
	
	/**
	 * Retourne les param√®tres (nom / type) de la m√©thodes.
	 * 
	 * @return Les param√®tres de la m√©thode.
	 */
	public final Params getParams() {
		// Once computed, even as EMPTY_PARAMS, the result is reused; later changes to the input
		// message are not seen.
		if (cachedParams!=null) {
			return cachedParams;
		}
		
		final WsdlChildElement reqMsg = getInputMessage();
		if (reqMsg!=null) {
			final WsdlPortType portType = reqMsg.getParent();
			if (portType!=null && portType.getOperationCount()>0) {
				// The array is sized from getOperationCount() of the message's parent, and entries
				// whose XSD entity is not found are skipped, so trailing slots can stay null while
				// size() still reports the full length.
				cachedParams = new Params(portType.getOperationCount());
				
				MessagePart part;
				QName partType;
				int partNum = 0;
				XsdComponent xsdComp;
		
				for(Iterator<MessagePart> it = portType.iterator();it.hasNext();) {
					part = it.next();
					partType = part.getType();
					if(XsdBuiltinType.isXsdNamespace(partType)) {
						// C'est un type simple
						cachedParams.names[partNum] = part.getName();
						cachedParams.types[partNum++] = XsdBuiltinType.forName(partType.getLocalName());
					} else {
						// C'est un type complexe, donc un XsdElement
						xsdComp = getContext().findXsdElement((Object) partType);
						// An unresolved complex type only trips the debug assertion; the part is
						// then left out and partNum does not advance.
						Logger.assertNotNull(xsdComp, "Entité XSD non trouvée."); //$NON-NLS-1$
						if(xsdComp!=null) {
							// For an XsdElement the parameter takes the element's type name rather
							// than the part name.
							cachedParams.names[partNum] = xsdComp instanceof XsdElement?
									xsdComp.getTypeName():part.getName();
							cachedParams.types[partNum++] = xsdComp.getType();
						}
					}
				}
				return cachedParams;
			}
		}
		// With no input message, no parent or no operations, an empty result is cached so the
		// lookup runs once.
		return cachedParams=EMPTY_PARAMS;
	}
	
	final void setInputMessage(RequestMessage message) {
		this.inputMessage = message;
	}
	
	final void setStyle(OperationStyle style) {
		this.style = style;
	}
	
	final void setOutputMessage(ResponseMessage message) {
		this.outputMessage = message;
	}
	
	final void setPort(WsdlPortType2 port) {
		this.port = port;
	}
	
	final void setSoapAction(String actionUri) {
		this.soapAction = actionUri;
	}
	
	final void setFaults(Collection<Fault> fault) {
		faults = new LinkedList<Fault>(fault);
	}
	
	final void setOneWay(boolean oneWay) {
		this.oneWay = oneWay;
	}
		
	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ws.wsdl.WsdlComponent#getContext()
	 */
	@Override
	public WsdlDocument getContext() {
		// Without a port there is no document; getParams and getReturnValue then fail with a null
		// context on complex types.
		return port!=null?port.getContext():null;
	}
		
	/**
	 * Retourne la valeur de retour de la m√©thode.
	 * 
	 * @return La valeur de retour de la m√©thode.
	 */
	public final Object getReturnValue() {
		// A null resolution is not cached, so a missing complex type is looked up again on every
		// call.
		if(cachedReturn!=null) {
			return cachedReturn;
		}
		
		final WsdlChildElement regMsg = getOutputMessage();
		WsdlPortType portType;
		MessagePart part;
		
		if (regMsg!=null) {
			portType = regMsg.getParent();
			if (portType!=null) {
				// Only the first entry of the output message's parent is used as the return type.
				part = portType.getOperation(0);
				if (part!=null) {
					final QName partType = part.getType();
					if(XsdBuiltinType.isXsdNamespace(partType)) {
						// C'est un type simple
						cachedReturn = XsdBuiltinType.forName(partType.getLocalName());
					} else { // C'est un type complexe, donc un XsdElement
						cachedReturn = getContext().findXsdElement((Object) partType);
						Logger.assertNotNull(cachedReturn, "Entité XSD non trouvée."); //$NON-NLS-1$
 					}
					return cachedReturn;
				}
			}
		}
		// No output message or part means the method returns void, and that result is cached.
		return cachedReturn=XsdVoidType.INSTANCE;
	}
	
	/**
	 * Retourne le message de requÍte de l'opÈration.
	 * 
	 * @return Le message de requÍte de l'opÈration.
	 */
	public final RequestMessage getInputMessage() {
		return inputMessage;
	}
	
	/**
	 * Retourne le nom de la mÈthode.
	 * 
	 * @return Le nom de la mÈthode.
	 */
	public final String getName() {
		return name;
	}
	
	/**
	 * Example: an operation "Add" in REQUEST_RESPONSE style gives "AddRequest"; SOLICIT_RESPONSE
	 * gives "AddSolicit"; other styles give "Add".
	 */
	final String getRequestName() {
		switch(style) {
			case REQUEST_RESPONSE:
				return name+REQUEST_SUFFIX;
			case SOLICIT_RESPONSE:
				return name+SOLICIT_SUFFIX;
			default:
				return name;
		}
	}
	
	/**
	 * Both two-way styles give name + "Response", e.g. "AddResponse"; other styles give the bare
	 * name.
	 */
	final String getResponseName() {
		switch(style) {
			case REQUEST_RESPONSE:
			case SOLICIT_RESPONSE:
				return name+RESPONSE_SUFFIX;
			default:
				return name;
		}
	}
	
	/**
	 * Retourne le message de r√©ponse de l'op√©ration.
	 * 
	 * @return Le message de r√©ponse de l'op√©ration.
	 */
	public final ResponseMessage getOutputMessage() {
		return outputMessage;
	}
	
	/**
	 * Retourne le port associ√© √† l'op√©ration.
	 * 
	 * @return Le port associ√© √† l'op√©ration.
	 */
	public final WsdlPortType2 getPort() {
		return port;
	}
	
	/**
	 * Retourne le style de l'opÈration.
	 * 
	 * @return Le style de l'op√©ration.
	 */
	public final OperationStyle getStyle() {
		return style;
	}
	
	/**
	 * Permet d'indiquer si l'op√©ration est unidirectionnelle.
	 * 
	 * @return <b>true</b> si l'op√©ration est unidirectionnelle, <b>false</b> sinon.
	 */
	public final boolean isOneWay() {
		return oneWay;
	}
	
	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ws.wsdl.WsdlComponent#release()
	 */
	@Override
	public void release() {
		// After release the name is null, so getRequestName and getResponseName would yield
		// strings starting with "null".
		port = null;
		name = null;
		if(inputMessage!=null) {
			inputMessage.release();
			inputMessage = null;
		}
		if(outputMessage!=null) {
			outputMessage.release();
			outputMessage = null;
		}
		if(faults!=null) {
			for(Fault f:faults) {
				f.release();
			}
			faults.clear();
			faults = null;
		}
	}
		
    /**
     * Parallel arrays: names[i] and types[i] describe the same parameter; both are null when the
     * size is 0.
     */
    public static class Params {
    	
    	String[] names;
    	
    	XsdType[] types;
    	
    	public Params(int size) {
    		if(size>0) {
    			names = new String[size];
    			types = new XsdType[size];
    		}
    	}
    	
    	public int size() {
    		return names!=null?names.length:0;
    	}
    	
    	public final String getName(int index) {
    		return names!=null?names[index]:null;
    	}
    	
    	public final XsdType getType(int index) {
    		return types!=null?types[index]:null;
    	}
    }
    
	enum OperationStyle {
		NONE,
		ONE_WAY,
		REQUEST_RESPONSE,
		SOLICIT_RESPONSE,
		NOTIFICATION
	}
}
