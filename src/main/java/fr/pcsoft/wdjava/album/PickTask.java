/*
 * BlockingTask behind AlbumPicker.pickMedia: doWork opens the album chooser with a PickReceiver
 * bound to this task, and a launch failure is recorded through setError.
 */
package fr.pcsoft.wdjava.album;

import android.content.BroadcastReceiver;

import fr.pcsoft.wdjava.core.utils.BlockingTask;
import fr.pcsoft.wdjava.media.WDMediaException;

class PickTask extends BlockingTask
{
	final int type;

	PickTask(int type)
	{
		super();
		this.type = type;
	}

	@Override
	protected void doWork()
	{
		BroadcastReceiver receiver = new PickReceiver(this);
		try
		{
			// Ouverture de l'album Android
			AlbumPicker.launchPicker(type, receiver);
		}
		catch(WDMediaException e)
		{
			setError(e);
		}
	}
}
