/*
 * Configures TraceLogger with a flag set and a file path and checks that each trace becomes one
 * line of that file. Once AppContext ends the application, further traces are not written.
 */
package fr.pcsoft.wdjava.trace;

import static org.junit.Assert.assertEquals;

import fr.pcsoft.wdjava.core.application.AppContext;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TraceLoggerTest
{
	@Test
	public void aTraceIsALineOfTheTraceFileUntilTheApplicationEnds() throws Exception
	{
		File f = File.createTempFile("trace", ".txt");
		TraceLogger.configure(0x4 | 0x10, f.getPath());
		TraceLogger.trace("Devis 12 envoye");
		TraceLogger.trace("Devis 13 envoye");
		// Ending the application stops tracing, so "apres la fin" must be absent from the file
		// read below.
		AppContext.getInstance().terminer();
		TraceLogger.trace("apres la fin");
		assertEquals(Arrays.asList("Devis 12 envoye", "Devis 13 envoye"), Files.readAllLines(f.toPath()));
	}
}
