/*
 * Keeps the runtime's message and a separate system message. The one-argument constructor passes
 * "", and the two-argument one turns null into "", so getMessageSysteme never returns null.
 */
package fr.pcsoft.wdjava.core.erreur;

/** A non-fatal error: reported the same way, it lets ErreurDétectée tell the code it happened. */
public class WDErreurNonFatale extends WDErreur
{
	private final String messageSysteme;

	public WDErreurNonFatale(String message)
	{
		this(message, "");
	}

	public WDErreurNonFatale(String message, String messageSysteme)
	{
		super(message);
		this.messageSysteme = messageSysteme == null ? "" : messageSysteme;
	}

	/** The system's own words about the error ("" when none). */
	public String getMessageSysteme()
	{
		return messageSysteme;
	}
}
