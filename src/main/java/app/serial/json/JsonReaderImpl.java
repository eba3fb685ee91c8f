/*
 * Deserializes JSON text into platform objects by parsing it with org.json and letting each
 * SerialObject pull its own data back through this reader. parse pushes the root value on a stack,
 * and readField, readElement, readInt, size and keys all read from the node on top. When a nested
 * value targets another SerialObject, deserializeValue pushes that array or object, calls its
 * deserialize, then pops it. The top of the stack is therefore the node of the object currently
 * being filled.
 */
package app.serial.json;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDAbstractInstance;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDNull;
import fr.pcsoft.wdjava.core.types.WDTypeBase;
import fr.pcsoft.wdjava.json.JsonText;

import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import app.serial.SerialException;
import app.serial.SerialObject;

/**
 * Lecture JSON (org.json)
 */
public class JsonReaderImpl implements JsonReader {

	/**
	 * Innermost JSON node first: addFirst, removeFirst and peek all work at the head.
	 */
	private LinkedList<Object> stack = new LinkedList<Object>();

	/**
	 * Désérialisation pour le JSON
	 *
	 * @param json   Donnée JSON (String, JSONObject, JSONArray, etc.)
	 * @param output Variable de sortie
	 */
	private final void deserializeValue(Object json, WDObjet output) throws SerialException
	{
		// JSON null clears the target: a base-typed variable is reset, and anything else receives
		// the platform null value.
		if (json == JSONObject.NULL) {
			// Remise à zero de la zone
			final WDTypeBase variable = output.checkType(WDTypeBase.class);
			if (variable != null) {
				variable.razVariable();
			} else {
				output.setValeur(WDNull.A0());
			}
		} else {
			final WDAbstractInstance instance = output.checkType(WDAbstractInstance.class);
			// An unallocated instance is allocated before any value is stored into it.
			if (instance != null && !instance.isAllloue()) {
				instance.allocationAuto();
			}
			final SerialObject serialObject = output.checkType(SerialObject.class);
			// A SerialObject can only be filled from a JSON array or object, and a scalar here is
			// a format error. Values that are not SerialObjects receive the value's JSON text
			// through setJSONValue.
			if (serialObject != null) {
				// Désérialisation d'un WDSerialisable
				if (json instanceof JSONArray || json instanceof JSONObject) {
					// The push and pop around deserialize make the nested node the one that
					// peekArray and peekObject see during the nested read.
					stack.addFirst(json);
					serialObject.deserialize(this);
					stack.removeFirst();
				} else {
					throw new SerialException(Messages.getErrorMessage("#FORMAT_SERIALISATION_INCORRECT"));
				}
			} else {
				// Désérialisation d'un objet
				output.setJSONValue(json.toString());
			}
		}
	}

	@Override
	public final int size() throws SerialException {
		// Length of the array on top. Throws if the top is not an array.
		return peekArray().length();
	}

	@Override
	public int readInt(String name) throws SerialException {
		try {
			// getInt on a missing or non-numeric key throws JSONException, which is reported as a
			// format error.
			return peekObject().getInt(name);
		}
			catch(JSONException e) {
				throw new SerialException(Messages.getErrorMessage("#FORMAT_SERIALISATION_INCORRECT", e.getMessage()));
		}
	}

	@Override
	public final void readElement(int index, WDObjet output) throws SerialException {
		try {
			// An out-of-range index makes JSONArray.get throw, which becomes a format error.
			deserializeValue(peekArray().get(index), output);
		} catch (JSONException e) {
			throw new SerialException(Messages.getErrorMessage("#FORMAT_SERIALISATION_INCORRECT", e.getMessage()));
		}
	}

	@Override
	public void parse(WDObjet data, SerialObject serializable) throws SerialException
	{
		try {
			// Lecture du document JSON
			final JSONTokener tokener = new JSONTokener(JsonText.getText(data));
			// Parcours du document JSON
			stack.addFirst(tokener.nextValue());
			// The root value stays on the stack during the top-level deserialize. A root that is
			// neither an object nor an array fails at the first peek.
			serializable.deserialize(this);
		} catch (JSONException e) {
			throw new SerialException(Messages.getErrorMessage("#FORMAT_SERIALISATION_INCORRECT"), e.getMessage());
		}
	}

	@Override
	public final void readField(String name, WDObjet output) throws SerialException
	{
		try {
			final JSONObject jObject = peekObject();
			Object json = null;

			// An exact key match wins. Otherwise the first key that is equal when case is ignored
			// is used, e.g. field "Name" matches JSON key "name".
			if (jObject.has(name)) {
				json = jObject.get(name);
			} else {
				// Parcours des champs de l'objet JSON
				final Iterator<String> i = jObject.keys();
				while (i.hasNext()) {
					final String currentName = i.next();
					if (currentName.equalsIgnoreCase(name)) {
						json = jObject.get(currentName);
						break;
					}
				}
			}

			// Si le champ a été trouvé, on le lit
			if (json != null) {
				// A field absent from the JSON leaves output untouched. JSON null is
				// JSONObject.NULL, not Java null, so it still reaches deserializeValue and resets
				// the output.
				deserializeValue(json, output);
			}
		}
		catch(JSONException e) {
			throw new SerialException(Messages.getErrorMessage("#FORMAT_SERIALISATION_INCORRECT", e.getMessage()));
		}
	}

	@Override
	public Iterator<String> keys() throws SerialException {
		Iterator<String> i = null;
		// Throws when the top is not an object.
		final JSONObject jObject = peekObject();
		if( jObject != null ) {
			i = jObject.keys();
		}
		return i;
	}

	public final JSONArray peekArray() throws SerialException {
		// Both peeks look only at the head, so a caller must be inside the deserialize of the
		// matching node.
		if( stack == null || stack.isEmpty() || !( stack.peek() instanceof JSONArray ) ) {
			throw new SerialException(Messages.getErrorMessage("#ERR_JSON_PAS_TABLEAU"));
		}
		return (JSONArray) stack.peek();
	}

	public final JSONObject peekObject() throws SerialException {
		if( stack == null || stack.isEmpty() || !( stack.peek() instanceof JSONObject ) ) {
			throw new SerialException(Messages.getErrorMessage("#ERR_JSON_PAS_OBJET"));
		}
		return (JSONObject) stack.peek();
	}
}
