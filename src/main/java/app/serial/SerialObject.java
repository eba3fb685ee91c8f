package app.serial;

/** A value that reads its own structure (its members) from a serial reader. */
public interface SerialObject
{
	void deserialize(SerialReader reader) throws SerialException;
}
