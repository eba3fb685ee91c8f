/*
 * Maps BlockingTask's work onto onPrepare; the answer handler stores a result with setTaskResult
 * and must then call onFinished, since storing alone leaves execute waiting.
 */
package fr.pcsoft.wdjava.core.utils;

/**
 * A task that starts an activity for its result and waits for it (speech recognition...):
 * onPrepare starts the activity and listens for its answer, which gives the result
 * (setTaskResult) or an error (setError) and then ends the wait (onFinished).
 */
public abstract class ActivityResultTask extends BlockingTask<Object>
{
	/** Starts the activity and listens for its answer. */
	protected abstract void onPrepare();

	@Override
	protected void doWork()
	{
		onPrepare();
	}

	/** The activity's answer gave this result. */
	public void setTaskResult(Object resultat)
	{
		// Stores only; the wait goes on until onFinished or setError.
		setResult(resultat);
	}

	/** The answer has been handled: the wait ends. */
	public void onFinished()
	{
		complete();
	}
}
