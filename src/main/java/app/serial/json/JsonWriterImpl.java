/*
 * Builds JSON text by streaming calls into one org.json JSONStringer. Each SerialObject writes
 * itself with begin calls, writeField, writeIntField or writeValue, and the matching end calls.
 * serializeTo runs the object's serialize and stores the finished text as UTF-8 bytes in the
 * target. Nested SerialObject values serialize themselves into the same stringer, so calls must
 * nest correctly, or the stringer throws and the error surfaces as a SerialException.
 */
package app.serial.json;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.ErrorCodes;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.json.JsonText;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import app.serial.SerialException;
import app.serial.SerialObject;

/**
 * Écriture JSON (org.json)
 */
public class JsonWriterImpl implements JsonWriter {

	/**
	 * Shared by every nesting level. After release sets it to null, any further write call fails.
	 */
	private JSONStringer stringer = new JSONStringer();

	/**
	 * Écriture d'un élément json
	 *
	 * @param output Valeur à écrire
	 */
	@Override
	public final void writeValue(WDObjet output) throws SerialException
	{
		try {
			// Null or unallocated values are written as JSON null.
			if (output == null || !output.isAllloue()) {
				stringer.value(JSONObject.NULL);
			} else {

				// A nested SerialObject writes its own structure at this position. Other values
				// are written from getJSONValue.
				final SerialObject serializable = output.checkType(SerialObject.class);
				if (serializable != null) {
					// Sérialisation de l'instance
					serializable.serialize(this);
				} else {
					// Sérialisation du résultat de json
					stringer.value(output.getJSONValue());
				}
			}
		} catch (JSONException e) {
			throw new SerialException(Messages.getErrorMessage("#FORMAT_SERIALISATION_INCORRECT"), e.getMessage());
		}
	}

	@Override
	public void writeIntField(String name, int value) throws SerialException {
		try {
			// key is only accepted while an object is open. JSONStringer throws JSONException
			// otherwise.
			stringer.key(name);
			stringer.value(value);
		}
		catch(JSONException e) {
			throw new SerialException(Messages.getErrorMessage("#FORMAT_SERIALISATION_INCORRECT"), e.getMessage());
		}
	}

	@Override
	public void serializeTo(SerialObject serialObject, WDObjet result) throws SerialException {
		serialObject.serialize(this);
		// The text is complete only once serialize has closed every object and array it opened.
		// The bytes are produced with the UTF-8 encoding from defaultEncoding.
		result.setValeur(ErrorCodes.getBytes(this.toString(), defaultEncoding()));
	}

	@Override
	public void endObject() throws SerialException {
		try {
			stringer.endObject();
		}
		catch(JSONException e) {
			throw new SerialException(Messages.getErrorMessage("#FORMAT_SERIALISATION_INCORRECT"), e.getMessage());
		}
	}

	@Override
	public void writeField(String name, WDObjet output) throws SerialException
	{
		try {
			stringer.key(name);
			// After the key, the value follows the same rules as writeValue: null or unallocated
			// values become JSON null, and SerialObjects write themselves.
			if (output == null || !output.isAllloue()) {
				stringer.value(JSONObject.NULL);
			} else {
				final SerialObject serializable = output.checkType(SerialObject.class);
				if (serializable != null) {
					// Sérialisation de l'instance
					serializable.serialize(this);
				} else {
					// Sérialisation du résultat de json
					stringer.value(output.getJSONValue());
				}
			}
		} catch (JSONException e) {
			throw new SerialException(Messages.getErrorMessage("#FORMAT_SERIALISATION_INCORRECT"), e.getMessage());
		}
	}

	@Override
	public void endArray() throws SerialException {
		try {
			stringer.endArray();
		} catch (JSONException e) {
			throw new SerialException(Messages.getErrorMessage("#FORMAT_SERIALISATION_INCORRECT"), e.getMessage());
		}
	}

	@Override
	public String defaultEncoding() {
		// Encoding used by serializeTo to turn the JSON text into bytes.
		return "UTF-8";
	}

	@Override
	public void beginObject() throws SerialException {
		try {
			stringer.object();
		}
		catch(JSONException e) {
			throw new SerialException(Messages.getErrorMessage("#FORMAT_SERIALISATION_INCORRECT"),e.getMessage());
		}
	}

	@Override
	public final void beginArray() throws SerialException {
		try {
			stringer.array();
		}
		catch(JSONException e) {
			throw new SerialException(Messages.getErrorMessage("#FORMAT_SERIALISATION_INCORRECT"), e.getMessage());
		}
	}

	@Override
	public void release() {
		stringer = null;
	}

	@Override
	public String toString() {
		// The stringer output passes through JsonText.unescapeSlashes before being returned.
		return JsonText.unescapeSlashes(stringer.toString());
	}

}
