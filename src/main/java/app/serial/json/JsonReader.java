/*
 * Reading contract for JSON deserialization: a serializable object pulls array sizes, elements,
 * integer fields, other fields and key names from the JSON node it is reading.
 */
package app.serial.json;

import fr.pcsoft.wdjava.core.WDObjet;

import java.util.Iterator;

import app.serial.SerialException;
import app.serial.SerialReader;

public interface JsonReader extends SerialReader {
	int size() throws SerialException;
	int readInt(String name) throws SerialException;
	void readElement(int index, WDObjet output) throws SerialException;
	void readField(String name, WDObjet output) throws SerialException;
	Iterator<String> keys() throws SerialException;
}
