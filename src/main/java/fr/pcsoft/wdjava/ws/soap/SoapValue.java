package fr.pcsoft.wdjava.ws.soap;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Interface décrivant les Wrapper servant à contenir les valeurs de paramètres examinée par le décodeur SOAP.
 */
public interface SoapValue {
	/**
	 * Retourne le type XML de la donnée du paramètre SOAP.
	 * 
	 * @return Le type XML du paramètre.
	 */
	public abstract String getXmlType();

	/**
	 * Assigne la valeur du paramètre par celle du WDObjet donné.
	 * @param value La valeur à assigner à cet objet.
	 */
	public void assignFromWD(WDObjet value);

	/**
	 * Copie la valeur de l'objet donné dans la variable interne du wrapper.
	 * @param value La valeur à affecter.
	 * @return <i>vrai</i> si l'assignation s'est bien passée, <i>faux</i> sinon.
	 */
	public abstract boolean assign(Object value);

	/**
	 * Détermine si la donnée attachée au wrapper est dans son état par défaut.
	 * @return <i>vrai</i> si la donnée est par défaut et <i>faux</i> sinon.
	 */
	public abstract boolean isEmpty();

	/**
	 * Retourne la classe du type de donnée attaché au wrapper.
	 * @return La classe associée à la donnée SOAP contenu dans le wrapper.
	 */
	public abstract Class getValueClass();

	/**
	 * Retourne une copie de cette valeur.
	 * @return Une copie du wrapper.
	 */
	public abstract SoapValue getClone();

	/**
	 * Retourne l'URI du namespace du type de donnée wrappée.
	 * @return Une URI représentant le namespace du type de donnée wrappée.
	 */
	public abstract String getNamespace();

	/**
	 * Définition du nom du paramètre.
	 * @param nom Le nom à affecter à ce paramètre.
	 */
	public void setNom(String nom);
	
	/**
	 * Retourne l'information indiquant si le paramètre est optionnel ou non.
	 * @return <i>vrai</i> si le paramètre est optionnel et <i>faux</i> sinon.
	 */
	public abstract boolean isOptional();

	/**
	 * Retourne <i>vrai</i> si le type de donnée de l'attribut est "nillable". Cela signifie que l'élément peut être <i>null</i>.
	 * @return <i>vrai</i> si le paramètre est nillable et <i>faux</i> sinon.
	 */
	public abstract boolean isNillable();
	
	/**
	 * Converti le contenu de ce wrapper en un WDObjet.
	 * @return Le WDOjet contenant le paramètre.
	 */
	public abstract WDObjet toWDObject();

	/**
	 * Réinitialise le wrapper.
	 */
	public abstract void reset();

	/**
	 * Retourne la valeur Java contenue dans le wrapper.
	 */
	public abstract Object getValue();

	/**
	 * Le gestionnaire du Garbage Collector
	 */
	public abstract void release();

	/** The element name the value is written under. */
	public String getXmlName();

	/** True for a leaf value, false for a complex one. */
	public boolean isSimple();

	/** True when a complex value has not been filled since it was built. */
	public boolean isModified();

	/** The Java class the serializer maps the value with (same as getValueClass). */
	public Class getJavaClass();

	/** The value as a WDObjet (same as toWDObject). */
	public WDObjet toWDObjet();
}
