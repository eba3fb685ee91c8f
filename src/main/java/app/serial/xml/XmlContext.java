/*
 * Extends the plain reader with what XML deserialisation needs: the cursor on the current element
 * and a lookup of the document's other objects by id. Together these let references between
 * objects be resolved while an object reads itself.
 */
package app.serial.xml;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.xml.XmlException;
import fr.pcsoft.wdjava.xml.classic.XmlCursor;

import app.serial.SerialException;
import app.serial.SerialReader;

/**
 * What an object reading itself from an XML serialisation is given: the reader on its element, and
 * the objects of the document by their id.
 */
public interface XmlContext extends SerialReader
{
	/** The object an element refers to (href="#idN"), or the element's text when it refers to none. */
	Object readReference(XmlCursor reader) throws SerialException, XmlException;

	WDObjet getObject(String id);

	XmlCursor getReader();
}
