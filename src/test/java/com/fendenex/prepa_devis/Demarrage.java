/*
 * A single JUnit test that plays the Hote actions listed in the file named by the system property
 * actions. It prints to standard output and saves screenshots under target/screens. With no
 * property, or an empty one, the action list is empty and only the start screen is shown. Running
 * out of actions while the app still waits modally counts as a normal end rather than a failure.
 */
package com.fendenex.prepa_devis;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: runs the app as its users start it, with the actions of the file named by
 * -Dactions (none: the app starts and shows its first window). See the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class Demarrage
{
	@Test
	public void lancer() throws Exception
	{
		String fichier = System.getProperty("actions", "");
		List<String> lignes = fichier.isEmpty() ? Collections.emptyList() : Files.readAllLines(new File(fichier).toPath(), StandardCharsets.UTF_8);
		Hote hote = new Hote(lignes, System.out, new File("target/screens"));
		try
		{
			hote.demarrer().executerTout();
		}
		catch (Hote.FinDesActions e)
		{
			System.out.println("(fin des actions : l'app attend l'utilisateur)");
		}
	}
}
