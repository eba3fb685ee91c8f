package fr.pcsoft.wdjava.ws.soap;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.core.ErrorCodes;
import app.soap.marshal.Base64Marshal;

/**
 * Wrapper contenant un attribut binaire.
 */
public class SoapBinaryValue extends SoapValue2 {
	/**
	 * La donnée binaire contenue dans le wrapper.
	 */
	private byte[] bytes=null;
	
	/**
	 * Procédure d'assignation de la valeur du wrapper à partir d'un WDObjet.
	 * @param value La valeur à assigner à ce wrapper.
	 */
	@Override
	public void assignFromWD(WDObjet value) {
		super.assignFromWD(value);
		bytes=value.getDonneeBinaire();
	}
	/**
	 * Assigne une valeur Java au wrapper.
	 * @param value Soit une chaîne de caractères, soit un tableau de byte.
	 * @return <i>vrai</i>.
	 */
	@Override
	public boolean assign(Object value) {
		// On doit traiter les cas des Strings et des tableaux de byte.
		super.assign(value);
		// A byte array is kept as is, without copying. Any other non-null value is converted
		// through its string form, and null becomes an empty array rather than null.
		if (value instanceof byte[]) {
			// On a un classique tableau de byte.
			this.bytes=(byte[])value;
		}else {
			if (value!=null) {
				this.bytes=StringUtils.toBytes(ErrorCodes.normalizeString(value.toString()));
			}else {
				this.bytes=new byte[0];
			}
		}
		return true;
	}
	/**
	 * Returns the type of the value for the marshalling process.
	 * @return {@link Base64Marshal#byteArrayClass}
	 */
	@Override
	public Class getValueClass() { return Base64Marshal.byteArrayClass; }
	/**
	 * Converti le contenu de ce wrapper en un WDObjet.
	 * @return Le WDOjet contenant le paramètre.
	 */
	@Override
	public WDObjet toWDObject() {
		// The byte array is wrapped directly. After reset or release it is null.
		return new WDBuffer(bytes);
	}
	/**
	 * Réinitialise le wrapper.
	 */
	@Override
	public void reset() {
		bytes=null;
	}
	/**
	 * Retourne le tableau de byte.
	 */
	@Override
	public Object getValue() {
		return bytes;
	}
	/**
	 * Le gestionnaire du Garbage Collector
	 */
	@Override
	public void release() {
		bytes=null;
	}

	/**
	 * @return une chaîne vide.
	 */
	@Override
	public String toString() {
		// This returns an empty string so that binary content is never rendered as text.
		return "";
	}
}
