/*
 * execute resets result, error and the finished flag, runs doWork, waits through AttenteModale
 * until complete is called, then throws any stored error. setResult alone does not end the wait;
 * complete(result) and setError do.
 */
package fr.pcsoft.wdjava.core.utils;

import fr.pcsoft.wdjava.ui.AttenteModale;

/**
 * A task the running code waits for (album, camera...): execute starts its work (doWork), then
 * waits, through the modal wait, until the work completes with a result or an error.
 */
public abstract class BlockingTask<T>
{
	private T result;
	private Exception error;
	private boolean fini;

	/** Starts the work; it ends with complete (setResult, setError). */
	protected abstract void doWork();

	/** Starts the work and waits for it; its error, if any, is thrown. */
	public void execute() throws Exception
	{
		// Reset before doWork, since doWork may finish at once and its complete must not be
		// undone.
		fini = false;
		result = null;
		error = null;
		doWork();
		AttenteModale.attendre(() -> fini);
		if (error != null)
		{
			throw error;
		}
	}

	public T getResult()
	{
		return result;
	}

	public void setResult(T result)
	{
		this.result = result;
	}

	/** The work failed: the wait ends with this error. */
	public void setError(Exception error)
	{
		this.error = error;
		complete();
	}

	public Exception getError()
	{
		return error;
	}

	public boolean hasError()
	{
		return error != null;
	}

	/** The work is over: the wait ends. */
	public void complete()
	{
		fini = true;
	}

	/** The work is over with this result: the wait ends. */
	public void complete(T result)
	{
		setResult(result);
		complete();
	}
}
