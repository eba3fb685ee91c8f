package fr.pcsoft.wdjava.ws.soap;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Classe abstraite représentant un parent des wrappers d'objet SOAP tels les int, float, datetime, etc.
 * Cette classe contient les informations communes à ces objets.
 */
public abstract class AbstractSoapObjectValue extends SoapValue2 {
	/**
	 * La valeur sous forme d'un objet WLanguage.
	 */
	protected WDObjet value=null;
	
	/**
	 * Retourne la classe de la valeur contenue dans le Wrapper.
	 * @return La classe de la valeur contenue dans le wrapper.
	 */
	@Override
	public Class getValueClass() { return getClass(); }
	/**
	 * Converti le contenu de ce wrapper en un WDObjet.
	 * @return Le WDOjet contenant le paramètre.
	 */
	@Override
	public WDObjet toWDObject() {
		return value;
	}
	/**
	 * Réinitialise le wrapper.
	 */
	@Override
	public void reset() {
		value=null;
	}
	/**
	 * Le gestionnaire du Garbage Collector
	 */
	@Override
	public void release() {
		// The null check makes a second release a no-op. Nulling the field drops the reference
		// once the WDObjet has been released.
		if(value!=null) {
			value.release();
			value=null;
		}
	}
	@Override
	public String toString() {
		return getValue().toString();
	}

}
