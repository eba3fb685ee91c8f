package app.serial;

import fr.pcsoft.wdjava.core.WDObjet;

/** Reads serialized data (JSON, XML) into an object that reads its own members from the reader. */
public interface SerialReader
{
	void parse(WDObjet data, SerialObject serializable) throws SerialException;
}
