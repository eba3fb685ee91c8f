/*
 * A fatal runtime error with an integer code that defaults to 0. The constructor that takes a
 * system message does not store it apart: it folds it into the message text.
 */
package fr.pcsoft.wdjava.core.erreur;

/** A fatal error of the running code. */
public class WDException extends WDErreur
{
	private final int code;

	public WDException(String message)
	{
		this(message, 0);
	}

	/** The runtime's message, with the system's own on a second line. */
	public WDException(String message, String messageSysteme)
	{
		// ("Échec", "disk full") gives the message "Échec\ndisk full", while a null or empty
		// system message leaves the message unchanged.
		this(messageSysteme == null || messageSysteme.isEmpty() ? message : message + "\n" + messageSysteme, 0);
	}

	public WDException(String message, int code)
	{
		super(message);
		this.code = code;
	}

	public WDException(String message, Throwable cause)
	{
		super(message, cause);
		this.code = 0;
	}

	@Override
	public int getCode()
	{
		return code;
	}
}
