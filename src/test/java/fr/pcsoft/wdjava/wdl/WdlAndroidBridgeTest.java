/*
 * Checks that, when the Android WDL library is not loaded, WdlAndroidBridge.getInstance() returns
 * null and records the ERR_WDL_ANDROID_NON_CHARGEE message as the last error, using the
 * application context set first.
 */
package fr.pcsoft.wdjava.wdl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WdlAndroidBridgeTest
{
	@Test
	public void withoutTheAndroidLibraryTheBridgeIsNoneAndSaysWhy()
	{
		AppContext.getInstance().setContext(RuntimeEnvironment.getApplication());
		assertNull(WdlAndroidBridge.getInstance());
		assertEquals(Messages.getErrorMessage("ERR_WDL_ANDROID_NON_CHARGEE"), WDErreurManager.getDerniereErreur());
	}
}
