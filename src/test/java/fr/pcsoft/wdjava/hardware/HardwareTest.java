/*
 * Exercises hardware wrappers against Robolectric's shadows: the battery level read from a sticky
 * broadcast, accelerometer readings routed to a procedure object, and screen brightness settings
 * that need the WRITE_SETTINGS permission. Each test first hands the application context to
 * AppContext before calling the wrappers.
 */
package fr.pcsoft.wdjava.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import fr.pcsoft.wdjava.core.CallbackHandler;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class HardwareTest
{
	@Test
	public void theBatteryLevelReadsInPercentRoundedUp()
	{
		AppContext.getInstance().setContext(RuntimeEnvironment.getApplication());
		// Level 1 out of scale 3 is 33.3 %, which must read as 34, so the percentage rounds up.
		Intent etat = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 1).putExtra("scale", 3);
		// Sent sticky so a later read of the battery state still finds it.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(etat);
		assertEquals(34, BatteryPower.getBatteryLevel());
	}

	/** A procedure of three parameters that keeps what it is given. */
	public static class Procedure implements CallbackHandler
	{
		/**
		 * Each call appends its three arguments joined by spaces.
		 */
		final List<String> recus = new ArrayList<>();

		/**
		 * Declares the three-parameter signature; in this test the calls arrive through executer.
		 */
		public void fWD_mouvement(WDObjet z, WDObjet y, WDObjet x)
		{
		}

		@Override
		public WDObjet executer(WDObjet... p)
		{
			recus.add(p[0].getString() + " " + p[1].getString() + " " + p[2].getString());
			return null;
		}

		@Override
		public String getNom()
		{
			return "mouvement";
		}
	}

	@Test
	public void theAccelerometerCallsTheProcedureWhenItsValuesChange() throws Exception
	{
		AppContext.getInstance().setContext(RuntimeEnvironment.getApplication());
		SensorManager capteurs = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager ombre = Shadows.shadowOf(capteurs);
		ombre.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		Procedure procedure = new Procedure();
		SensorFunctions.setAccelerometerCallback(procedure, 7, 1, 0.5);
		// The event carries x = 1, y = 2, z = 9, and the procedure receives them in reverse, z
		// first, recording "9 2 1".
		SensorEvent e = SensorEventBuilder.newBuilder(capteurs.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[] { 1, 2, 9 }).build();
		ombre.sendSensorEventToListeners(e);
		// The identical second event does not call the procedure again, so exactly one entry is
		// expected.
		ombre.sendSensorEventToListeners(e);
		SensorFunctions.release();
		assertEquals(List.of("9 2 1"), procedure.recus);
	}

	@Test
	public void theBrightnessIsWrittenAndReadInPercentOnceWritingSettingsIsAllowed()
	{
		AppContext.getInstance().setContext(RuntimeEnvironment.getApplication());
		// Without the permission setBrightness throws HardwareException; once it is granted, 50 %
		// reads back as 50.
		assertThrows(HardwareException.class, () -> ScreenBrightness.setBrightness(50));
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_SETTINGS);
		ScreenBrightness.setBrightness(50);
		assertEquals(50, ScreenBrightness.getBrightness());
		// Turning automatic brightness on must read back as on.
		ScreenBrightness.setAutoBrightness(true);
		assertTrue(ScreenBrightness.isAutoBrightness());
	}
}
