/*
 * Robolectric test that shares a file written in the app's files directory and checks the activity
 * started for it. The send intent wrapped in that activity's intent carries a content URI and
 * grants read permission. Reading that URI back returns the file's text.
 */
package fr.pcsoft.wdjava.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import fr.pcsoft.wdjava.api.WDAPIDiversSTD;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.types.WDChaineU;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class WDAppUtilsTest
{
	/** A file is handed to the chosen app as a content URI it is granted to read, as Android 7 and later ask. */
	@Test
	public void aSharedFileIsHandedOnAsAContentUriTheAppMayRead() throws Exception
	{
		// lancePartage works from this application context, so the context is set before the call.
		AppContext.getInstance().setContext(RuntimeEnvironment.getApplication());
		File devis = new File(RuntimeEnvironment.getApplication().getFilesDir(), "devis.txt");
		Files.write(devis.toPath(), "Chape 80 m²".getBytes(StandardCharsets.UTF_8));
		assertTrue(WDAPIDiversSTD.lancePartage(new WDChaineU(devis.getPath())).getBoolean());
		// The started activity's intent wraps the send intent in EXTRA_INTENT, as a chooser does.
		Intent envoi = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		Uri uri = envoi.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", uri.getScheme());
		assertTrue((envoi.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		// Reading through the content resolver shows that the URI resolves to the bytes written
		// above.
		try (InputStream lu = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri))
		{
			assertEquals("Chape 80 m²", new String(lu.readAllBytes(), StandardCharsets.UTF_8));
		}
	}
}
