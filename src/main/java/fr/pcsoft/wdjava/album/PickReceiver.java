/*
 * A one-shot receiver: on a broadcast it extracts a result for the task's type and records it, or
 * records the exception thrown instead. Then it always unregisters itself and completes the task,
 * so the waiter is woken on success and failure alike.
 */
package fr.pcsoft.wdjava.album;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives the album's answer (the broadcast of its activity result) and gives it to the waiting task. */
class PickReceiver extends BroadcastReceiver
{
	private final PickTask task;

	PickReceiver(PickTask task)
	{
		this.task = task;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onReceive(Context context, Intent intent)
	{
		try
		{
			task.setResult(AlbumPicker.extractResult(intent, task.type));
		}
		catch (Exception e)
		{
			task.setError(e);
		}
		finally
		{
			context.unregisterReceiver(this);
			task.complete();
		}
	}
}
