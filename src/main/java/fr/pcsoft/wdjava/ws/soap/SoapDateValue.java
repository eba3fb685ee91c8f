package fr.pcsoft.wdjava.ws.soap;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.ErrorCodes;

import java.util.Date;

import org.ksoap2.serialization.SoapObject;

/**
 * Wrapper pour les attributs de types date.
 */
public class SoapDateValue extends AbstractSoapObjectValue {

	/**
	 * Assignation de la valeur WLanguage à cet attribut.
	 * @param value La valeur du WLanguage à assigner au Wrapper.
	 */
	@Override
	public void assignFromWD(WDObjet value) {
		super.assignFromWD(value);
		WDDate valeur=value.checkType(WDDate.class);
		// An existing WDDate is cloned so that later changes to the source do not affect the
		// wrapper. Other types are converted through ErrorCodes.toWDDate.
		this.value=valeur==null ? ErrorCodes.toWDDate(value, true, true) : valeur.getClone();
	}

	/**
	 * Assignation de la valeur de la date donnée au wrapper.
	 * @param value La valeur Java à assigner à ce wrapper. Ce peut être un objet Date ou dans un cas très spécifique un objet SoapObject Java/Android ou une chaîne de caractères.
	 * @return <i>vrai</i>.
	 */
	@Override
	public boolean assign(Object value) {
		super.assign(value);
		// An empty SoapObject gives a default WDDate. Null is parsed as an empty string, with a
		// default WDDate as the fallback.
		if (value instanceof Date) this.value=new WDDate(ErrorCodes.convertDate((Date)value));
		else this.value=(value instanceof SoapObject && ((SoapObject)value).getPropertyCount()==0) ? new WDDate()
			: ErrorCodes.parseDate(value!=null ? value.toString() : "", new WDDate());
		return true;
	}
	
	/**
	 * Retourne la valeur de l'attribut.
	 * @return Consulter la description de la méthode {@link ErrorCodes#toSoapDate(WDDate)}.
	 */
	@Override
	public Object getValue() { return value!=null ? ErrorCodes.toSoapDate((WDDate)value) : ""; }
}
