/*
 * Listens to a sensor for an OrientationStarter task. Each reading completes the task with one
 * angle chosen by the task's orientation flag.
 */
package fr.pcsoft.wdjava.hardware;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * The orientation sensor's first reading finishes its task with the angle asked (1 the azimuth,
 * 2 the pitch, 4 the roll), in degrees.
 */
class OrientationStarterListener implements SensorEventListener
{
	private final OrientationStarter tache;

	OrientationStarterListener(OrientationStarter tache)
	{
		this.tache = tache;
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		// Maps the flag to an index in values: 4 gives 2, 2 gives 1, and any other flag gives 0.
		// For example, the roll flag 4 reads values[2].
		int axe = tache.orientation == 4 ? 2 : tache.orientation == 2 ? 1 : 0;
		// The cast truncates toward zero, so 12.9 becomes 12 and -12.9 becomes -12.
		tache.complete(Integer.valueOf((int) event.values[axe]));
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int precision)
	{
	}
}
