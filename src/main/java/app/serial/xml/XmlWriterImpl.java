/*
 * Serializes an object graph to an XML document under a DOCUMENT root, writing tab-indented lines
 * into an in-memory byte buffer. serializeTo sets up the writer and lets the root object serialize
 * itself through writeElement and writeLine. It then serializes each pending object registered
 * along the way, closes the root and stores the bytes in the target. Class references are not
 * inlined: registerObject gives each distinct object an index, which writeElement emits as an
 * href, and queues the object so its body can be written after the root.
 */
package app.serial.xml;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.IWDClasse;
import fr.pcsoft.wdjava.core.poo.WDAbstractInstance;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.utils.StringUtils;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.LinkedList;

import app.serial.SerialException;
import app.serial.SerialObject;

public class XmlWriterImpl implements XmlWriter {

	// Ecrivain
	private Writer writer = null;
	// Objets
	private LinkedList objects = null;
	// Objets en attente
	private LinkedList pendingObjects = null;
	// Niveau d'indentation
	private int indentLevel = 0;
	// Encodage
	private String encoding = null;

	/**
	 * The index is the object's position in objects, found with indexOf, which compares with
	 * equals. E.g. the first object gets "0" and the second gets "1", and registering the first
	 * again returns "0" without queuing it a second time.
	 */
	@Override
	public String registerObject(WDObjet object, boolean pending) {
		if( objects == null ) {
			objects = new LinkedList();
		} else {
			int index = objects.indexOf(object);
			if( index >= 0 ) {
				return String.valueOf(index);
			}
		}
		objects.add(object);
		// Only newly added objects reach here, because a repeat has already returned above.
		if( pending ) {
			if( pendingObjects == null ) {
				pendingObjects = new LinkedList();
			}
			pendingObjects.add(object);
		}
		return String.valueOf( objects.size() - 1 );
	}

	@Override
	public final void indent() {
		indentLevel++;
	}

	/**
	 * Negative values clamp to 0.
	 */
	public final void setIndent(int indent) {
		indentLevel = Math.max(0, indent);
	}

	@Override
	public final void setEncoding(String enc) { encoding = enc; }

	@Override
	public void writeLine(String line) throws IOException {
		// Before serializeTo creates the writer, and after release, lines are silently dropped.
		if( writer != null ) {
			// Each line gets one tab per level and ends with CRLF, e.g. at level 2 it writes
			// "\t\t<x>5</x>\r\n".
			for( int i = 0; i < indentLevel; i++ ) {
				writer.write("\t");
			}
			writer.write(line);
			writer.write("\r\n");
		}
	}

	@Override
	public String defaultEncoding() {
		return "UTF-8";
	}

	@Override
	public void writeElement(String name, WDObjet output) throws IOException {
		String line = null;
		// An unallocated instance becomes an empty element <name/>.
		if( output instanceof WDAbstractInstance && !output.isAllloue() ) {
			line = StringUtils.format( "<%1/>", new String[] { name } );
		} else {
			// Class objects are written by reference: a null one as <name/>, otherwise as <name
			// href="#id3"/> when registerObject returns "3". The object is also queued for later
			// output.
			WDObjet reference = (WDObjet) output.checkType(IWDClasse.class);
			if( reference != null ) {
				if( reference.isNull() ) {
					line = StringUtils.format( "<%1/>", new String[] { name } );
				} else {
					line = StringUtils.format( "<%1 href=\"#id%2\"/>", new String[] { name, registerObject( reference, true) } );
				}
			} else {
				// Other SerialObjects write their own lines, so no line is produced here. Plain
				// values are inlined as <name>value</name> using the value's XML serialization
				// form.
				SerialObject serializable = output.checkType(SerialObject.class);
				if( serializable != null ) {
					serializable.serialize( this );
				} else {
					line = StringUtils.format( "<%1>%2</%1>", new String[] {name, output.getValeurXMLPourSerialisation() } );
				}
			}
		}
		if( line != null ) {
			writeLine(line);
		}
	}

	@Override
	public final String getEncoding() { return encoding; }

	@Override
	public final void unindent() {
		// Never drops below zero, so an extra unindent has no effect.
		if( indentLevel > 0 ) {
			indentLevel--;
		}
	}

	public final int getIndent() {
		return indentLevel;
	}

	@Override
	public void release() {
		// Dropping the registry makes the next serializeTo number objects from 0 again.
		writer = null;
		if( objects != null ) {
			objects.clear();
			objects = null;
		}
		if( pendingObjects != null ) {
			pendingObjects.clear();
			pendingObjects = null;
		}
	}

	@Override
	public void serializeTo(SerialObject serialObject, WDObjet target) throws SerialException {
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();
			// Text is encoded with defaultEncoding (UTF-8) into the in-memory buffer.
			writer = new BufferedWriter(new OutputStreamWriter( baos, defaultEncoding() ) );
			writeLine("<?xml version=\"1.0\"?>");
			writeLine("<DOCUMENT xmlns:SOAP_ENC=\"http://schemas.xmlsoap.org/soap/encoding/\">");
			serialObject.serialize(this);
			if( pendingObjects != null && pendingObjects.size() > 0 ) {
				// size() is re-read on each pass, so objects registered while a pending object
				// serializes are appended and also written.
				for( int i = 0; i < pendingObjects.size(); i++ ) {
					WDObjet instance = (WDObjet) pendingObjects.get(i);
					// Pending entries that are not SerialObjects produce no output.
					if( instance instanceof SerialObject ) {
						((SerialObject) instance).serialize(this);
					}
				}
			}
			// The indent is reset so the closing root tag starts at column zero, whatever indent
			// the serialized objects left behind.
			setIndent( 0 );
			writeLine("</DOCUMENT>");
			// Flushing is needed before reading the buffer, because BufferedWriter may still hold
			// text.
			writer.flush();
			target.setValeur( baos.toByteArray() ) ;
		} catch( WDException e) {
			// WDException messages pass through unchanged. Any other failure is wrapped with the
			// XML serialization error message.
			throw new SerialException( e.getMessage() );
		} catch( Exception e ) {
			throw new SerialException(Messages.getErrorMessage("#ERREUR_SERIALISATION_XML"), e.getMessage() );
		} finally {
			// Close errors are ignored. On success the bytes were already copied to target.
			try {
				if( writer != null ) {
					writer.close();
				}
				if( baos != null ) {
					baos.close();
				}
			} catch( IOException ignore ) {
			}
		}
	}

}
