package app.serial;

/** A failure to serialize or deserialize a value: its message and the system's detail. */
public class SerialException extends Exception
{
	private final String detail;

	public SerialException(String message)
	{
		this(message, null);
	}

	public SerialException(String message, String detail)
	{
		super(message);
		this.detail = detail;
	}

	/** The message, followed by the system's detail when there is one. */
	public String getMessageComplet()
	{
		return detail == null || detail.isEmpty() ? getMessage() : getMessage() + "\n" + detail;
	}
}
