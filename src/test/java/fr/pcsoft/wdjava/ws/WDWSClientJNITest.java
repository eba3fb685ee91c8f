package fr.pcsoft.wdjava.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fendenex.prepa_devis.wdgen.GWDCUserIdentificationMobile;

import fr.pcsoft.wdjava.api.WDAPISerialise;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.application.Reglages;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import technisol.ServeurServicesWeb;

/**
 * The web-service operations through the app's client against the stand-in server and its rows;
 * the identification answer deserialized as the login window does.
 */
@RunWith(RobolectricTestRunner.class)
public class WDWSClientJNITest
{
	private File base;
	private ServeurServicesWeb serveur;

	@Before
	public void demarrer() throws Exception
	{
		AppContext.getInstance().setContext(RuntimeEnvironment.getApplication());
		base = File.createTempFile("serveur", ".db");
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + base); Statement st = c.createStatement())
		{
			for (String sql : new String[] {
					"CREATE TABLE Utilisateurs (IDUtilisateurs INTEGER PRIMARY KEY, UT_Login TEXT, UT_Password TEXT, UT_Nom TEXT, UT_Prenom TEXT,"
							+ " UT_Email TEXT, UT_DirCom INTEGER, UT_NomAssistante TEXT, UT_PrenomAssistante TEXT, UT_EmailAssistante TEXT, UT_TelAssistante TEXT)",
					"INSERT INTO Utilisateurs VALUES (12, 'jmartin', '4711', 'Martin', 'Jean', 'jm@societe.example', 1, 'Petit', 'Anne', 'ap@societe.example', '0600000003')"})
			{
				st.execute(sql);
			}
		}
		serveur = ServeurServicesWeb.demarrer(0, base);
		System.setProperty(Reglages.WS_URL, "http://127.0.0.1:" + serveur.getPort());
	}

	@After
	public void arreter()
	{
		System.clearProperty(Reglages.WS_URL);
		serveur.arreter();
		base.delete();
	}

	@Test
	public void identificationAnswersTheUserOfThePin()
	{
		WDObjet resultat = new WDChaineA();
		resultat.setValeur(WDWSManager.getClientWS("Technisol_WebService", "Technisol_WebService_Commerciaux")
				.invoquerMethode("Proc_User_Identification1", new WDObjet[] {new WDChaineU("4711"), new WDChaineU("cle")}));
		assertTrue(resultat.getString(), resultat.getString().startsWith("{\"IDUtilisateurs\":12,\"UT_Login\":\"jmartin\",\"UT_Nom\":\"Martin\""));
		GWDCUserIdentificationMobile utilisateur = new GWDCUserIdentificationMobile();
		WDAPISerialise.deserialise(utilisateur, resultat, 1024);
		assertFalse(WDObjet.ErreurDetectee.getBoolean());
		assertEquals(12, utilisateur.mWD_IDUtilisateurs.getLong());
		assertEquals("Anne", utilisateur.mWD_UT_PrenomAssistante.getString());
		assertTrue(utilisateur.mWD_UT_DirCom.getBoolean());
		WDAPISerialise.deserialise(utilisateur, new WDChaineU("<non>"), 1024);
		assertTrue(WDObjet.ErreurDetectee.getBoolean());
		resultat.setValeur(WDWSManager.getClientWS("Technisol_WebService", "Technisol_WebService_Commerciaux")
				.invoquerMethode("Proc_User_Identification1", new WDObjet[] {new WDChaineU("0000"), new WDChaineU("cle")}));
		assertEquals("{}", resultat.getString());
	}

	@Test
	public void pushStoresTheDeviceIdOfTheUser() throws Exception
	{
		WDWSManager.getClientWS("Technisol_Push", "Technisol_Push").setProp(EWDPropriete.PROP_IGNOREERREUR, 24);
		WDWSClientJNI client = WDWSManager.getClientWS("Technisol_Push", "Technisol_Push");
		client.invoquerMethode("AjouteIdentifiantAndroid", new WDObjet[] {new WDChaineA("appareil-1"), new WDEntier4(12)});
		assertFalse(WDObjet.ErreurDetectee.getBoolean());
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + base);
				ResultSet rs = c.createStatement().executeQuery("SELECT Identifiant FROM IdentifiantsAndroid WHERE IDUtilisateurs = 12"))
		{
			assertTrue(rs.next());
			assertEquals("appareil-1", rs.getString(1));
		}

		// a SOAP fault: the server knows no such user
		client.invoquerMethode("AjouteIdentifiantAndroid", new WDObjet[] {new WDChaineA("appareil-2"), new WDEntier4(99)});
		assertTrue(WDObjet.ErreurDetectee.getBoolean());
		assertTrue(WDErreurManager.getDerniereErreur(), WDErreurManager.getDerniereErreur().contains("Utilisateur inconnu : 99"));
	}

	@Test
	public void anUnreachableServerIsAnError()
	{
		System.setProperty(Reglages.WS_URL, "http://127.0.0.1:" + serveur.getPort());
		serveur.arreter();
		WDWSClientJNI push = WDWSManager.getClientWS("Technisol_Push", "Technisol_Push");
		push.setProp(EWDPropriete.PROP_IGNOREERREUR, 24);
		assertEquals(WDObjet.NULL, push.invoquerMethode("AjouteIdentifiantAndroid", new WDObjet[] {new WDChaineA("x"), new WDEntier4(12)}));
		assertTrue(WDObjet.ErreurDetectee.getBoolean());
		try
		{
			WDWSManager.getClientWS("Technisol_WebService", "Technisol_WebService_Commerciaux").invoquerMethode("Proc_Planification_Surface_Restante", new WDEntier4(7));
			fail();
		}
		catch (WSException e)
		{
			assertTrue(e.getMessage(), e.getMessage().startsWith("Message du serveur : "));
		}
	}
}
