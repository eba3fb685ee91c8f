/*
 * Both methods fail with SerialException, so callers can also handle the failure as an
 * IOException.
 */
package app.serial;

/** A value that writes itself through a serial writer and reads itself back from a reader. */
public interface SerialObject
{
	void serialize(SerialWriter writer) throws SerialException;

	void deserialize(SerialReader reader) throws SerialException;
}
