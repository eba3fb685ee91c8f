package fr.pcsoft.wdjava.ws.wsdl;

import fr.pcsoft.wdjava.xml.QName;
import java.util.LinkedList;

/**
 * GÈrer une liste d'attribut d'un WSDL.
 */
public class WsdlAttributeList extends WsdlComponent2 {

	/**
	 * Liste des attributs.
	 */
	private LinkedList<WsdlAttribute> attributes = null;

	/**
	 * Permet de crÈer un nouvel objet.
	 * 
	 * @param name Nom qualifiÈ de la liste d'attributs.
	 */
	public WsdlAttributeList(QName name) {
		super(name);
	}
	
	private final void addAttribute(WsdlAttribute attribute) {
		if(this.attributes==null) {
			this.attributes = new LinkedList<WsdlAttribute>();
		}
		// Insertion order is kept and duplicate names are allowed; getAttribute returns the first
		// one added.
		this.attributes.add(attribute);
	}
	
	final WsdlAttribute createAttribute(String name) {
		final WsdlAttribute attribute = new WsdlAttribute(name);
		addAttribute(attribute);
		return attribute;
	}
	
	/**
	 * Retourne l'attribut qui possËde le nom spÈcifiÈ.
	 * 
	 * @param name Le nom de l'attribut recherchÈ.
	 * @return L'attribut de la liste.
	 */
	public final WsdlAttribute getAttribute(String name) {
		// Returns null when the list is empty or no name matches.
		if(attributes!=null && attributes.size()>0) {
			for(WsdlAttribute attribute:attributes) {
				if(attribute.getName().equals(name)) {
					return attribute;
				}
			}
		}
		return null;
	}
	
	/**
	 * Retourne le premier attribut de la liste.
	 * 
	 * @return Le premier attribut de la liste.
	 */
	public final WsdlAttribute getFirstAttribute() {
		// The first attribute is the earliest created one.
		if(attributes!=null && attributes.size()>0) {
			return attributes.get(0);
		}
		return null;
	}
	
	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ws.wsdl.WsdlComponent2#release()
	 */
	@Override
	public void release() {
		super.release();
		if(attributes!=null) {
			// Each attribute is released, which clears its name, before the list is dropped.
			for(WsdlAttribute attribute:attributes) {
				attribute.release();
			}
			attributes.clear();
			attributes = null;
		}
	}

}
