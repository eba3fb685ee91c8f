/*
 * Extends the serial writer with the state an XML output needs: the current indentation, the
 * declared encoding and a numbering of referenced objects. Lines are emitted one at a time.
 */
package app.serial.xml;

import fr.pcsoft.wdjava.core.WDObjet;

import java.io.IOException;

import app.serial.SerialWriter;

/**
 * Writes the XML document of a serialisation line by line: objects referred to are numbered
 * (registerObject) and written after the root one.
 */
public interface XmlWriter extends SerialWriter
{
	/** The number of an object in the document; with pending, it is written at the end. */
	String registerObject(WDObjet object, boolean pending);

	void indent();

	void unindent();

	void setEncoding(String encoding);

	String getEncoding();

	/**
	 * Declared to throw IOException, so a SerialException raised while an object writes itself
	 * passes through unchanged.
	 */
	void writeLine(String line) throws IOException;

	/** Writes a value as the element name; an object as a reference or as its own elements. */
	void writeElement(String name, WDObjet value) throws IOException;
}
