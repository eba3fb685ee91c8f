/*
 * Round-trips a small object graph through the JSON and XML serialisers: a contact with text,
 * integer and boolean members and a nested address. Members come from ClasseTest subclasses whose
 * getMembreByIndex supplies each member's value, language name and serialisable flag, so the
 * written keys follow those names and that index order. The XML test installs a Projet as the
 * application for its duration and always removes it afterwards.
 */
package app.serial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.serial.json.JsonReaderImpl;
import app.serial.json.JsonWriterImpl;
import app.serial.xml.XmlSerializer;
import app.serial.xml.XmlWriterImpl;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.application.ApplicationConfig;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SerialisationTest
{
	/** Serialises a contact with each writer, and reads the text back into a new one. */
	private static GWDCContact relu(SerialWriter writer, SerialReader reader, GWDCContact contact, StringBuilder texte) throws SerialException
	{
		WDBuffer donnees = new WDBuffer();
		// The writer fills a buffer, and its text is kept for the assertions on the exact output.
		writer.serializeTo(contact, donnees);
		texte.append(donnees.getString());
		GWDCContact relu = new GWDCContact();
		// Reading into a fresh contact ensures every checked value came from the text rather than
		// from the original.
		reader.parse(donnees, relu);
		return relu;
	}

	private static GWDCContact contact()
	{
		GWDCContact c = new GWDCContact();
		// The ampersand and slash exercise escaping: JSON keeps both as they are, while XML writes
		// &amp;.
		c.mWD_Nom.setValeur("Dupont & fils");
		c.mWD_Age.setValeur(42);
		c.mWD_Actif.setValeur(true);
		c.mWD_Domicile.mWD_Ville.setValeur("Lyon/Nord");
		return c;
	}

	@Test
	public void aStructureGoesToJsonAndBack() throws SerialException
	{
		StringBuilder json = new StringBuilder();
		GWDCContact c = relu(new JsonWriterImpl(), new JsonReaderImpl(), contact(), json);
		// Keys appear in member index order, and the nested address is written inline as an
		// object.
		assertEquals("{\"Nom\":\"Dupont & fils\",\"Age\":42,\"Actif\":true,\"Domicile\":{\"Ville\":\"Lyon/Nord\"}}", json.toString());
		assertEquals("Dupont & fils", c.mWD_Nom.getString());
		assertEquals(42, c.mWD_Age.getInt());
		assertTrue(c.mWD_Actif.getBoolean());
		assertEquals("Lyon/Nord", c.mWD_Domicile.mWD_Ville.getString());
	}

	@Test
	public void jsonFieldsMatchIgnoringCaseAndBadJsonIsRefused() throws SerialException
	{
		GWDCContact c = contact();
		// The keys differ from the member names only in case; Age is absent, so the contact keeps
		// its 42.
		new JsonReaderImpl().parse(new WDChaineU("{\"nom\":\"Martin\",\"ACTIF\":false,\"domicile\":{\"ville\":\"Nice\"}}"), c);
		assertEquals("Martin", c.mWD_Nom.getString());
		assertEquals(42, c.mWD_Age.getInt());
		assertFalse(c.mWD_Actif.getBoolean());
		assertEquals("Nice", c.mWD_Domicile.mWD_Ville.getString());
		// Truncated input raises SerialException.
		assertThrows(SerialException.class, () -> new JsonReaderImpl().parse(new WDChaineU("{\"Nom\":"), new GWDCContact()));
	}

	@Test
	public void aClassGoesToXmlAndBackWithTheObjectsItRefersTo() throws SerialException
	{
		// The XML reader needs an application to be set; the finally block below clears it so that
		// later tests start without one.
		AppContext.getInstance().setApplication(new Projet());
		try
		{
			StringBuilder xml = new StringBuilder();
			GWDCContact c = relu(new XmlWriterImpl(), new XmlSerializer(), contact(), xml);
			assertTrue(xml.toString(), xml.toString().contains("<Nom>Dupont &amp; fils</Nom>"));
			// The nested address is written as a reference to id1 rather than inline, and the
			// reader resolves that reference back into the Domicile member.
			assertTrue(xml.toString(), xml.toString().contains("<Domicile href=\"#id1\"/>"));
			assertEquals("Dupont & fils", c.mWD_Nom.getString());
			assertEquals(42, c.mWD_Age.getInt());
			assertTrue(c.mWD_Actif.getBoolean());
			assertEquals("Lyon/Nord", c.mWD_Domicile.mWD_Ville.getString());
		}
		finally
		{
			AppContext.getInstance().setApplication(null);
		}
	}

	/** The project, beside which the classes are found by name. */
	static class Projet implements ApplicationConfig
	{
		public int getLocaleCode()
		{
			return 0;
		}

		public ProjectInfo getProjectInfo()
		{
			return () -> "";
		}

		public void onLocaleChanged(int codeLocale)
		{
		}
	}
}

/** Base of the test's generated-style classes: each member is serialisable under its language name. */
abstract class ClasseTest extends WDStructure
{
	/**
	 * Fills one member descriptor and returns true to say that the index exists; subclasses call
	 * it for their own indices.
	 */
	protected boolean membre(WDClasse.Membre membre, WDObjet valeur, String nom)
	{
		membre.m_refMembre = valeur;
		membre.m_strNomMembreWL = nom;
		membre.m_bSerialisable = true;
		return true;
	}

	public int getModeContexteHF()
	{
		return 1;
	}

	public WDProjet getProjet()
	{
		return null;
	}

	public IWDEnsembleElement getEnsemble()
	{
		return null;
	}
}

class GWDCAdresse extends ClasseTest
{
	WDObjet mWD_Ville = new WDChaineU();

	@Override
	protected boolean getMembreByIndex(int i, WDClasse.Membre membre)
	{
		// Index 0 is Ville; higher indices are shifted down by one and passed to the base class,
		// so index 1 asks super for its index 0.
		return i == 0 ? membre(membre, mWD_Ville, "Ville") : super.getMembreByIndex(i - 1, membre);
	}
}

class GWDCContact extends ClasseTest
{
	WDObjet mWD_Nom = new WDChaineU();
	WDObjet mWD_Age = new WDEntier4();
	WDObjet mWD_Actif = new WDBooleen();
	/**
	 * The address object itself is the member value, so its own members are written nested under
	 * Domicile.
	 */
	GWDCAdresse mWD_Domicile = new GWDCAdresse();

	@Override
	protected boolean getMembreByIndex(int i, WDClasse.Membre membre)
	{
		// Indices 0 to 3 map to the four members in serialised order; index 4 and above go to
		// super minus four, so 5 becomes 1.
		switch (i)
		{
			case 0: return membre(membre, mWD_Nom, "Nom");
			case 1: return membre(membre, mWD_Age, "Age");
			case 2: return membre(membre, mWD_Actif, "Actif");
			case 3: return membre(membre, mWD_Domicile, "Domicile");
			default: return super.getMembreByIndex(i - 4, membre);
		}
	}
}
