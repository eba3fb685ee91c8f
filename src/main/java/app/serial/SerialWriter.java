package app.serial;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Interface d'écriture pour la serialisation
 */
public interface SerialWriter {
	/**
	 * Fonction permettant de serialiser un objet dans une variable cible passée en argument
	 *
	 * @param serialObject Objet à serialiser
	 * @param output       Données serialisée
	 * @throws SerialException Exception de serialisation
	 */
	void serializeTo(SerialObject serialObject, WDObjet output) throws SerialException;

	/**
	 * Names the encoding the writer uses when it turns its text output into the value stored by
	 * serializeTo.
	 */
	String defaultEncoding();

	/**
	 * Drops the writer's internal state; the writer is not meant to be used after this call.
	 */
	void release();
}
