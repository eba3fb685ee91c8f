/*
 * run calls prepare, then call, catching any Exception into the error field; getResult throws that
 * error again or returns the result.
 */
package fr.pcsoft.wdjava.core.utils;

/** A piece of work run once (run), whose result or error is read afterwards (getResult). */
public abstract class LoadTask<T>
{
	private T resultat;
	private Exception erreur;

	/** The work itself. */
	public abstract T call() throws Exception;

	/** Before the work: what it needs set up. */
	protected void prepare()
	{
	}

	public void run()
	{
		// prepare runs outside the try, so its exceptions reach run's caller.
		prepare();
		try
		{
			resultat = call();
		}
		catch (Exception e)
		{
			erreur = e;
		}
	}

	/** The result of the work; its error is thrown again. */
	public T getResult() throws Exception
	{
		if (erreur != null)
		{
			throw erreur;
		}
		return resultat;
	}
}
