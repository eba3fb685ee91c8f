package app.serial;

import fr.pcsoft.wdjava.core.WDObjet;

/** Reading interface for deserialisation: fills an object from serialised data. */
public interface SerialReader
{
	/**
	 * Reads data (a text or a buffer) into target.
	 *
	 * @throws SerialException when the data is not in the reader's format
	 */
	void parse(WDObjet data, SerialObject target) throws SerialException;
}
