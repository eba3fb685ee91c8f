package fr.pcsoft.wdjava.core.erreur;

/** A non-fatal error: reported the same way, it lets ErreurDétectée tell the code it happened. */
public class WDErreurNonFatale extends WDErreur
{
	public WDErreurNonFatale(String message)
	{
		super(message);
	}
}
