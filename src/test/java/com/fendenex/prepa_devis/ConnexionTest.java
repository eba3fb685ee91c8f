/*
 * Drives the app's start and PIN login through Hote, which starts the app and prints what it shows
 * into a buffer. Serveurs, opened in try-with-resources, provides the server database and web
 * services; the tests that open none check the offline path. Each test starts its own Hote,
 * composes PINs, then checks the current window, fields, toasts, globals and the local "parametre"
 * rows.
 */
package com.fendenex.prepa_devis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fendenex.prepa_devis.wdgen.GWDPTechnisol_Commerciaux;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.Reglages;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ws.WDWSClientJNI;
import fr.pcsoft.wdjava.ws.WDWSManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 to 3: the start, logging in on the PIN pad with the server reachable or not. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ConnexionTest
{
	/**
	 * Collects Hote's printed output, so tests can search it and pass it as the failure message of
	 * an assertion.
	 */
	private final ByteArrayOutputStream ecran = new ByteArrayOutputStream();

	private Hote demarrer()
	{
		// No scripted actions: each test then drives the app itself with composer and executer.
		return new Hote(Collections.emptyList(), new PrintStream(ecran), null).demarrer();
	}

	@Test
	public void theAppStartsOnTheLoginWindowWithItsPinPad()
	{
		Hote hote = demarrer();
		assertEquals("FEN_Connexion", hote.fenetreCourante().getName());
		assertEquals("", hote.champ("SAI_MotDePasse").getString());
		assertTrue(GWDPTechnisol_Commerciaux.getInstance().mWD_FI_Mobile_Saisie_Pin_Visuel.vWD_gnTailleChiffre.getInt() > 0);
	}

	/** With the runtime's checks on (a failed one throws), as -Dwdjava.debug.assert.mode=2 sets them. */
	@Test
	public void aKnownPinLogsInThroughTheServerAndIsKeptForOfflineUse() throws Exception
	{
		// The logger's static "mode" field is set by reflection; the finally block puts it back to
		// 0 so later tests in the same run do not throw on checks.
		Field controles = assertion.Logger.class.getDeclaredField("mode");
		controles.setAccessible(true);
		controles.setInt(null, 2);
		try (Serveurs serveurs = new Serveurs(""))
		{
			Hote hote = demarrer();
			// Two digits followed by the delete key must leave the PIN entry empty.
			hote.composer("99");
			hote.executer("tap BTN_Supprimer");
			assertEquals("", hote.champ("SAI_MotDePasse").getString());
			// An unknown PIN is refused with a toast, and the entry is cleared for the next try.
			hote.composer("9999");
			assertEquals("Utilisateur non trouvé.", ShadowToast.getTextOfLatestToast());
			assertEquals("", hote.champ("SAI_MotDePasse").getString());
			hote.composer("1234");
			assertEquals(ecran.toString(), "FEN_Menu", hote.fenetreCourante().getName());
			// The user id global comes from the server's answer for PIN 1234, which is 7.
			assertEquals(7, GWDPTechnisol_Commerciaux.getInstance().vWD_gnVarUserID.getInt());
			// After the login, the local parametre row of user 7 holds the PIN, which is what a
			// login without the server compares against.
			WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("parametre"), WDAPIHF.getRubriqueSansCasseNiAccent("user_id"), new WDEntier4(7));
			assertEquals("1234", WDAPIHF.getFichierSansCasseNiAccent("parametre").getRubriqueSansCasseNiAccent("user_password").getString());
		}
		finally
		{
			controles.setInt(null, 0);
		}
	}

	/** A web service that can't be reached: the call raises its error, or under IgnoreErreur returns NULL with ErreurDétectée. */
	@Test
	public void anUnreachableWebServiceIsAnError() throws Exception
	{
		// Port 0 gets a free local port; closing the socket right after leaves the web service URL
		// pointing at a port nothing listens on.
		try (Serveurs serveurs = new Serveurs(""); ServerSocket ferme = new ServerSocket(0))
		{
			System.setProperty(Reglages.WS_URL, "http://127.0.0.1:" + ferme.getLocalPort());
			ferme.close();
			Hote hote = demarrer();
			hote.composer("1234");
			assertEquals("FEN_Connexion", hote.fenetreCourante().getName());
			assertTrue(ecran.toString(), ecran.toString().contains("! erreur : Message du serveur : "));
			WDWSClientJNI push = WDWSManager.getClientWS("Technisol_Push", "Technisol_Push");
			// With IgnoreErreur set on this client, the failed call gives NULL and sets
			// ErreurDetectee instead of raising the error.
			push.setProp(EWDPropriete.PROP_IGNOREERREUR, 24);
			assertEquals(WDObjet.NULL, push.invoquerMethode("AjouteIdentifiantAndroid", new WDChaineA("x"), new WDEntier4(7)));
			assertTrue(WDObjet.ErreurDetectee.getBoolean());
		}
	}

	@Test
	public void eachMenuEntryOpensItsWindow() throws Exception
	{
		try (Serveurs serveurs = new Serveurs(""))
		{
			Hote hote = demarrer();
			hote.composer("1234");
			// Button and expected window pairs; back after each must return to FEN_Menu, so the
			// next tap starts from the menu.
			String[][] entrees = {{"BTN_Prospect", "FEN_Prospect"}, {"BTN_Appel_Suivi", "FEN_Appel_Suivi"}, {"BTN_Planning", "FEN_Planning"},
				{"BTN_Outils", "FEN_Outils"}, {"BTN_Prospection", "FEN_Prospection_Detail"}, {"BTN_Prospection_Liste", "FEN_Prospection_Liste"},
				{"BTN_ChampPlanning", "FEN_ChampPlanning"}, {"BTN_Devis_Creation", "FEN_Devis_Creation"}};
			for (String[] e : entrees)
			{
				hote.executer("tap " + e[0]);
				assertEquals(ecran.toString(), e[1], hote.fenetreCourante().getName());
				hote.executer("back");
				assertEquals("FEN_Menu", hote.fenetreCourante().getName());
			}
		}
	}

	@Test
	public void withoutTheServerThePinIsCheckedAgainstTheLocalParameters()
	{
		Hote hote = demarrer();
		// With no server open, a local row for user 5 with PIN 4321 is the only data the login can
		// succeed against.
		fr.pcsoft.wdjava.database.hf.HfCursor parametre = WDAPIHF.getFichierSansCasseNiAccent("parametre");
		parametre.getRubriqueSansCasseNiAccent("user_id").setValeur(5);
		parametre.getRubriqueSansCasseNiAccent("user_password").setValeur("4321");
		WDAPIHF.hAjoute(parametre);
		hote.composer("4321");
		assertEquals(ecran.toString(), "FEN_Menu", hote.fenetreCourante().getName());
		assertEquals(5, GWDPTechnisol_Commerciaux.getInstance().vWD_gnVarUserID.getInt());
		assertTrue(ecran.toString().contains("Mode autonome activé !"));
	}
}
