package fr.pcsoft.wdjava.ws.wsdl;

/**
 * Permet de gÈrer un attribut WSDL.
 */
public class WsdlAttribute implements WsdlComponent {

	/**
	 * Objet propriétaire de l'attribut
	 */
	private WsdlBinding owner = null;
	
	/**
	 * Nom de l'attribut
	 */
	private String name = ""; //$NON-NLS-1$

	/**
	 * Valeur de l'attribut.
	 */
	private String value = ""; //$NON-NLS-1$
	
	/**
	 * CrÈe une nouvelle instance.
	 * 
	 * @param name Nom de l'attribut.
	 */
	public WsdlAttribute(String name) {
		// A null name becomes empty so lookups by name in WsdlAttributeList can call equals on it.
		this.name = name == null?"":name; //$NON-NLS-1$
	}
	
	/**
	 * Retourne la valeur de l'attribut.
	 * 
	 * @return La valeur de l'attribut.
	 */
	public final String getValue() {
		return value;
	}

	final void setOwner(WsdlBinding owner) {
		this.owner = owner;
	}

	final void setValue(String value) {
		this.value = value;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ws.wsdl.WsdlComponent#getContext()
	 */
	@Override
	public WsdlDocument getContext() {
		// Null while no owner is set or after release.
		return owner!=null?owner.getContext():null;
	}
	
	/**
	 * Retourne l'objet parent de l'attribut.
	 * 
	 * @return L'objet parent de l'attribut.
	 */
	public final WsdlBinding getOwner() {
		return owner;
	}
	
	/**
	 * Retourne le nom de l'attribut.
	 * 
	 * @return Le nom de l'attribut.
	 */
	public final String getName() {
		return name;
	}
	
	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ws.wsdl.WsdlComponent#release()
	 */
	@Override
	public void release() {
		// The name is nulled too, so getAttribute on a list still holding this attribute would
		// throw.
		owner = null;
		name = null;
	}

}
