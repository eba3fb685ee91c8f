/*
 * Unchecked base for runtime errors. catch_GEN hands the error to WDErreurManager, which records
 * its message and code, sets ErreurDétectée and shows the message. A subclass can override
 * getCode, which defaults to 0, and the returned value, which defaults to a new WDVoid.
 */
package fr.pcsoft.wdjava.core.erreur;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDVoid;

/**
 * Base of the two kinds of error the generated code catches together
 * (catch (WDErreurNonFatale | WDException e)): catch_GEN reports the error (ErreurInfo,
 * ErreurDétectée, the message shown to the user); the procedure then returns getValeurRetour.
 */
public abstract class WDErreur extends RuntimeException
{
	protected WDErreur(String message)
	{
		super(message);
	}

	protected WDErreur(String message, Throwable cause)
	{
		super(message, cause);
	}

	public int getCode()
	{
		return 0;
	}

	public void catch_GEN()
	{
		WDErreurManager.traiter(this);
	}

	/** What a procedure ended by this error returns. */
	public WDObjet getValeurRetour()
	{
		return new WDVoid();
	}
}
