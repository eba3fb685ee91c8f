package fr.pcsoft.wdjava.ws.wsdl;

import debug.Logger;
import fr.pcsoft.wdjava.xml.QName;

/**
 * Permet de gÈrer une partie d'un message du WSDL.
 */
public class MessagePart implements WsdlComponent {
	
	/**
	 * Parent de la partie de message.
	 */
	private WsdlPortType parent = null;

	/**
	 * Nom de la partie de message.
	 */
	private String name = ""; //$NON-NLS-1$

	/**
	 * Type de la partie de message.
	 */
	private QName type = null;
			
	/**
	 * CrÈe une nouvelle partie de message. 
	 * 
	 * @param name Nom de la partie de message.
	 */
	public MessagePart(String name) {
		this.name = name == null?"":name; //$NON-NLS-1$
	}
	
	/**
	 * Retourne le parent de la partie de message.
	 * 
	 * @return Le parent de la partie de message.
	 */
	public final WsdlPortType getParent() {
		return parent;
	}
	
	/**
	 * The parent is required by getContext(), which does not check it for null.
	 */
	final void setParent(WsdlPortType parent) {
		this.parent = parent;
	}
	
	final void setType(QName type) {
		// The type can be set once; a second call is ignored apart from the debug assertion.
		Logger.assertNull(this.type, "Le type de l'élément a déjà été spécifié.");			 //$NON-NLS-1$
		if(this.type==null) {
			this.type = type;
		}
	}
	
	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ws.wsdl.WsdlComponent#getContext()
	 */
	@Override
	public WsdlDocument getContext() {
		// Throws if called before setParent or after release, since parent is then null.
		return parent.getContext();
	}
	
	/**
	 * Retourne le nom de la partie de message.
	 * 
	 * @return Le nom de la partie de message.
	 */
	public final String getName() {
		return name;
	}
	
	/**
	 * Retourne le type de la partie de message.
	 * 
	 * @return Le type de la partie de message.
	 */
	public final QName getType() {
		return type;
	}
	
	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ws.wsdl.WsdlComponent#release()
	 */
	@Override
	public void release() {
		parent = null;
		name = null;
	}

}
