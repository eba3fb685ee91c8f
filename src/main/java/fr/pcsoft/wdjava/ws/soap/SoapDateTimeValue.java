package fr.pcsoft.wdjava.ws.soap;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.ErrorCodes;

import java.util.Date;

import org.ksoap2.serialization.SoapObject;

/**
 * Wrapper pour les attributs de types Date heure. Ce wrapper contient une valeur du type WDDateHeure.
 */
public class SoapDateTimeValue extends AbstractSoapObjectValue {

	/**
	 * Assignation de la valeur WLanguage à cet attribut.
	 * @param value La valeur du WLanguage à assigner au Wrapper.
	 */
	@Override
	public void assignFromWD(WDObjet value) {
		super.assignFromWD(value);
		WDDateHeure valeur=value.checkType(WDDateHeure.class);
		// WDDateHeure values are cloned, and other types are converted through
		// ErrorCodes.toWDDateHeure.
		this.value=valeur==null ? ErrorCodes.toWDDateHeure(value, true, true) : valeur.getClone();
	}
	/**
	 * Assignation de la valeur du WDDateHeure à ce wrapper via une valeur Java.
	 * @param value Une valeur Java au format :
	 * <ul>
	 * <li>Une chaîne de caractères.</li>
	 * <li>Un objet Date Java.</li>
	 * <li>Un objet SoapObject Java/Android.</li>
	 * </ul>
	 * @return <i>vrai</i>.
	 */
	@Override
	public boolean assign(Object value) {
		super.assign(value);
		// Unlike SoapDateValue, null leaves the value null. getValue then returns an empty string.
		if (value==null) this.value=null;
		else if (value instanceof Date) this.value=new WDDateHeure(ErrorCodes.convertDateTime((Date)value));
		else this.value=(value instanceof SoapObject && ((SoapObject)value).getPropertyCount()==0) ? new WDDateHeure()
			: ErrorCodes.parseDateTime(value.toString(), new WDDateHeure());
		return true;
	}
	/**
	 * Retourne la valeur associée au WDDateHeure.
	 * @return Consulter {@link ErrorCodes#toSoapDateTime(WDDateHeure)}.
	 */
	@Override
	public Object getValue() { return value!=null ? ErrorCodes.toSoapDateTime((WDDateHeure)value) : ""; }
}
