package fr.pcsoft.wdjava.hardware;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import fr.pcsoft.wdjava.core.application.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HardwareTest
{
	@Test
	public void theBatteryLevelReadsInPercentRoundedUp()
	{
		AppContext.getInstance().setContext(RuntimeEnvironment.getApplication());
		Intent etat = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 1).putExtra("scale", 3);
		RuntimeEnvironment.getApplication().sendStickyBroadcast(etat);
		assertEquals(34, BatteryPower.getBatteryLevel());
	}
}
