/*
 * Builds a server database in a fresh temporary folder from the analysis, the example rows and the
 * caller's own rows. It then starts the local web services on that database and points the app's
 * settings at both. close stops the services and clears the settings, so each test must close what
 * it opened.
 */
package com.fendenex.prepa_devis;

import fr.pcsoft.wdjava.core.application.Reglages;

import java.io.File;
import java.io.FileInputStream;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import serveur.BaseServeur;
import technisol.ServeurServicesWeb;

/**
 * The company's servers on this machine, for a test: the server database (made by the stand-in tool
 * from the app's analysis, with the example data and the test's own rows) and the web services'
 * stand-in, with the settings pointing at them.
 */
public final class Serveurs implements AutoCloseable
{
	private final ServeurServicesWeb services;

	public Serveurs(String donneesEnPlus) throws Exception
	{
		File dossier = Files.createTempDirectory("serveur").toFile();
		String donnees = new String(Files.readAllBytes(new File("exemple/serveur.txt").toPath()), StandardCharsets.UTF_8) + "\n" + donneesEnPlus;
		try (FileInputStream analyse = new FileInputStream("src/main/res/raw/analyse.xml"); Reader d = new StringReader(donnees))
		{
			BaseServeur.creer(dossier, analyse, d);
		}
		// Port 0 lets the services pick a free port, which is read back below for the URL.
		services = ServeurServicesWeb.demarrer(0, new File(dossier, ServeurServicesWeb.FICHIER_BASE));
		System.setProperty(Reglages.SERVEUR_DB, dossier.getAbsolutePath());
		System.setProperty(Reglages.WS_URL, "http://127.0.0.1:" + services.getPort());
	}

	@Override
	public void close()
	{
		services.arreter();
		System.clearProperty(Reglages.SERVEUR_DB);
		System.clearProperty(Reglages.WS_URL);
	}
}
