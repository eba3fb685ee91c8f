package fr.pcsoft.wdjava.ws.soap;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.ErrorCodes;

import org.ksoap2.serialization.SoapObject;

/**
 * Wrapper pour les attributs de types float, double ou decimal.
 * Ce wrapper converti les données en valeur double (64 bits).
 */
public class SoapDoubleValue extends SoapValue2 {
	/**
	 * La valeur sous forme double.
	 */
	private double number=0;

	/**
	 * Assignation de la valeur WLanguage à cet attribut.
	 * @param value La valeur du WLanguage à assigner au Wrapper.
	 */
	@Override
	public void assignFromWD(WDObjet value) {
		super.assignFromWD(value);
		this.number=value.getDouble();
	}
	/**
	 * Assignation de la valeur du double à ce wrapper via un nombre Java ou via une chaîne de caractères.
	 * @param value Une valeur Java. Soit un Number soit une chaîne de caractères contenant une représentation numérique.
	 * @return <i>vrai</i>.
	 */
	@Override
	public boolean assign(Object value) {
		super.assign(value);
		if (value instanceof Number) this.number=((Number)value).doubleValue();
		// An empty SoapObject (no properties) or null gives 0. Otherwise the text form is parsed
		// with ErrorCodes.parseDouble.
		this.number = (value instanceof SoapObject && ((SoapObject)value).getPropertyCount()==0 || value==null) ? 0 : ErrorCodes.parseDouble(value.toString());
		return true;
	}

	/**
	 * Retourne la classe Java associée à ce type.
	 * @return Double.class.
	 */
	@Override
	public Class getValueClass() { return Double.class; }

	/**
	 * Converti le contenu de ce wrapper en un WDObjet.
	 * @return Le WDOjet contenant le paramètre.
	 */
	@Override
	public WDObjet toWDObject() {
		// Float and decimal inputs all come back as a 64-bit WDReel.
		return new WDReel(number);
	}

	/**
	 * Réinitialise le wrapper.
	 */
	@Override
	public void reset() {
		number=0;
	}

	/**
	 * Retourne la valeur double.
	 */
	@Override
	public Object getValue() {
		return number;
	}

	/**
	 * Le gestionnaire du Garbage Collector
	 */
	@Override
	public void release() {
	}
	
	/**
	 * Retourne une valeur texte du nombre.
	 * @return Une chaîne de caractères contenant le nombre.
	 */
	@Override
	public String toString() { 
		return String.valueOf(number);
	}
}
