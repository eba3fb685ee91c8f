/*
 * Each start clears the finished flag and the error, bumps a generation counter, posts an optional
 * time-out on the UI handler, then calls onStart. Whoever gets the answer calls setResult, then
 * complete, which acts once per start and runs onFinish. waitForResult blocks in AttenteModale
 * until then and throws any error, while startAsync keeps the call-back for later reads.
 */
package fr.pcsoft.wdjava.core.utils;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.exception.WDErrorCodeException;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.thread.ThreadUtils;
import fr.pcsoft.wdjava.ui.AttenteModale;

/**
 * Waits for a result that arrives later (a position...): onStart asks for it, setResult and
 * complete give it. The caller waits for it (waitForResult, through the modal wait) or gets it in
 * a call-back (startAsync); past the time-out the wait ends with an error of code 100000.
 */
public abstract class ResultWaiter<T>
{
	/** Code of the error of a wait past its time-out. */
	public static final int CODE_TIMEOUT = 100000;

	private T result;
	private Exception error;
	private WDCallback callback;
	private long timeout;
	private boolean fini;
	private int mode;
	private String label = "";
	private int generation;

	/** Asks for the result. */
	protected abstract void onStart();

	/** The wait is over (result, error or time-out). */
	protected void onFinish()
	{
	}

	public void setTimeout(long millisecondes)
	{
		timeout = millisecondes;
	}

	/** How the caller is shown the wait (1: blocking). */
	public void setMode(int mode)
	{
		this.mode = mode;
	}

	/** What is waited for, as the wait shows it. */
	public void setLabel(String label)
	{
		this.label = label;
	}

	/** Asks for the result and waits for it; its error, if any, is thrown. */
	public void waitForResult() throws Exception
	{
		demarrer();
		AttenteModale.attendre(() -> fini);
		if (error != null)
		{
			throw error;
		}
	}

	/** Asks for the result; the call-back gets it. */
	public void startAsync(WDCallback callback)
	{
		this.callback = callback;
		demarrer();
	}

	private void demarrer()
	{
		fini = false;
		error = null;
		// The time-out compares this with the current generation, so one left from an earlier
		// start does nothing after a restart.
		final int gen = ++generation;
		// A time-out of zero or less sets no limit.
		if (timeout > 0)
		{
			ThreadUtils.getUiHandler().postDelayed(() -> {
				if (!fini && gen == generation)
				{
					// With a 5000 ms time-out and no complete within 5 s, the wait ends with this
					// error.
					error = new WDErrorCodeException(CODE_TIMEOUT, Messages.getErrorMessage("ERR_TIMEOUT"));
					complete();
				}
			}, timeout);
		}
		onStart();
	}

	public void setResult(T result)
	{
		this.result = result;
	}

	public T getResult()
	{
		return result;
	}

	/** The wait is over. */
	public void complete()
	{
		// A second complete, such as an answer arriving after the time-out, does not run onFinish
		// again.
		if (!fini)
		{
			fini = true;
			onFinish();
		}
	}

	public boolean hasError()
	{
		return error != null;
	}

	public Exception getError()
	{
		return error;
	}

	public boolean hasCallback()
	{
		return callback != null;
	}

	public WDCallback getCallback()
	{
		return callback;
	}
}
