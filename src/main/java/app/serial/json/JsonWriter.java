/*
 * Writing contract for JSON serialization: callers open and close objects and arrays around the
 * fields and values they write, matching the node-by-node structure the reader expects.
 */
package app.serial.json;

import fr.pcsoft.wdjava.core.WDObjet;

import app.serial.SerialException;
import app.serial.SerialWriter;

public interface JsonWriter extends SerialWriter {
	void writeValue(WDObjet value) throws SerialException;
	void writeIntField(String name, int value) throws SerialException;
	void endObject() throws SerialException;
	void writeField(String name, WDObjet value) throws SerialException;
	void endArray() throws SerialException;
	void beginObject() throws SerialException;
	void beginArray() throws SerialException;
}
