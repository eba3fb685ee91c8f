/*
 * execute clears the finished flag, runs doInBackground, then waits on the flag, through
 * AttenteModale on the UI thread and Object.wait elsewhere; complete and cancel set it and wake
 * the waiters. The default doInBackground calls complete itself, so execute only waits when an
 * override leaves complete for later.
 */
package fr.pcsoft.wdjava.core.utils;

import fr.pcsoft.wdjava.thread.ThreadUtils;
import fr.pcsoft.wdjava.ui.AttenteModale;

/**
 * A task started now and finished later by what it waits for (a sensor's first reading...):
 * execute starts it and returns once it is finished (complete), with its result. On the UI
 * thread the wait lets the UI run (AttenteModale), so the answer can come.
 */
public abstract class BackgroundTask<T>
{
	private T resultat;
	/**
	 * volatile: set under the lock by complete or cancel, read without it by the UI-thread wait.
	 */
	private volatile boolean fini;

	/** Starts the work; the code it starts calls complete. By default: doWork, at once. */
	protected void doInBackground() throws Exception
	{
		doWork();
		complete(null);
	}

	/** Work done at once on the caller's thread (a task that is not finished later). */
	protected void doWork()
	{
	}

	public final void execute() throws Exception
	{
		// Cleared before the work starts, so a complete called during doInBackground is not lost.
		fini = false;
		doInBackground();
		if (ThreadUtils.isUiThread())
		{
			AttenteModale.attendre(() -> fini);
		}
		else
		{
			synchronized (this)
			{
				// A loop, so a spurious wakeup does not end the wait.
				while (!fini)
				{
					wait();
				}
			}
		}
	}

	/** The task is finished with this result. */
	public final synchronized void complete(T resultat)
	{
		this.resultat = resultat;
		fini = true;
		notifyAll();
	}

	/** The task is given up: its wait ends without a result. */
	public final synchronized void cancel()
	{
		fini = true;
		notifyAll();
	}

	public T getResult()
	{
		return resultat;
	}
}
