package fr.pcsoft.wdjava.ws.soap;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.ErrorCodes;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Wrapper pour les attributs booléens.
 */
public class SoapBooleanValue extends SoapValue2 {
	/**
	 * La valeur booléenne de l'attribut.
	 */
	private boolean value=false;

	/**
	 * Assignation de la valeur WLanguage à cet attribut.
	 * @param value La valeur du WLanguage à assigner au Wrapper.
	 */
	@Override
	public void assignFromWD(WDObjet value) {
		super.assignFromWD(value);
		this.value=value.getBoolean();
	}

	/**
	 * Assignation de la valeur du String donnée en paramètre à l'attribut boolean.
	 * @param value La valeur Java à assigner à ce wrapper. Ce peut être une chaîne de caractères ou un objet SoapObject.
	 * @return <i>vrai</i>.
	 */
	@Override
	public boolean assign(Object value) {
		super.assign(value);
		if (value instanceof Boolean) this.value=((Boolean)value).booleanValue();
		// An empty SoapObject (no properties) and null both give false. Anything else is parsed
		// from its text form by ErrorCodes.parseBoolean.
		this.value = (value instanceof SoapObject && ((SoapObject)value).getPropertyCount()==0 || value==null) ? false : ErrorCodes.parseBoolean(value.toString());
		return true;
	}

	/**
	 * Retourne le modèle utilisé par ce type d'attribut pour la soumission par le module KSoap.
	 * @return PropertyInfo.BOOLEAN_CLASS
	 */
	@Override
	public Class getValueClass() { return PropertyInfo.BOOLEAN_CLASS; }

	/**
	 * Converti le contenu de ce wrapper en un WDObjet.
	 * @return Le WDOjet contenant le paramètre.
	 */
	@Override
	public WDObjet toWDObject() {
		// A fresh WDBooleen is created on each call, so callers never share state with the
		// wrapper.
		return new WDBooleen(value);
	}

	/**
	 * Réinitialise le wrapper.
	 */
	@Override
	public void reset() {
		value=false;
	}

	/**
	 * Retourne la valeur booléenne.
	 */
	@Override
	public Object getValue() {
		return value;
	}

	/**
	 * Le gestionnaire du Garbage Collector
	 */
	@Override
	public void release() {
	}

	/**
	 * Convertit le boolean en chaîne de texte.
	 * @return La représentation textuelle du boolean.
	 */
	@Override
	public String toString() { 
		return String.valueOf(value);
	}
}
