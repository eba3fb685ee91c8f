/*
 * Robolectric tests of how control values are kept. A small window with one persistent edit
 * control is opened, closed and reopened to check that its value comes back. The same control also
 * serves as the key for values written to INI and XML stores, next to values stored under plain
 * paths.
 */
package fr.pcsoft.wdjava.persistance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fendenex.prepa_devis.wdgen.GWDPTechnisol_Commerciaux;

import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersistenceTest
{
	/** A window with one persistent edit control. */
	public static class Fenetre extends WDFenetre
	{
		public WDChampSaisieSimple saisie;

		/**
		 * The quid and checksum set here tie stored values to this control. The INI test changes
		 * the checksum and then gets null back.
		 */
		@Override
		protected void creerChamps()
		{
			saisie = new WDChampSaisieSimple();
			saisie.setNom("SAI_Commercial");
			saisie.setQuid(42);
			saisie.setChecksum("7");
			saisie.setPersistant(true);
			ajouter("SAI_Commercial", saisie);
		}

		@Override
		public void initialiserObjet()
		{
			setNom("FEN_Test");
		}

		@Override
		public WDProjet getProjet()
		{
			return null;
		}

		@Override
		public IWDEnsembleElement getEnsemble()
		{
			return null;
		}
	}

	@Before
	public void projet()
	{
		// The context and the project instance are set up before any window opens.
		AppContext.getInstance().setContext(RuntimeEnvironment.getApplication());
		GWDPTechnisol_Commerciaux.getInstance();
	}

	@Test
	public void aPersistentControlGetsItsValueBackWhenItsWindowOpensAgain()
	{
		Fenetre f = new Fenetre();
		f.ouvrir(null);
		f.saisie.setValeur(new WDChaineU("Martin"));
		f.fermer(null);
		// Reopening the same window object brings back the value typed before it was closed.
		f.ouvrir(null);
		assertEquals("Martin", f.saisie.getString());
	}

	@Test
	public void theIniFileKeepsAValueForTheDescriptionItWasWrittenFor() throws Exception
	{
		File ini = File.createTempFile("persistance", ".ini");
		IniPersistence p = new IniPersistence(ini.getPath());
		Fenetre f = new Fenetre();
		f.ouvrir(null);
		p.writeDefaultValue(f.saisie, "ligne 1\nligne 2");
		p.writeValueByPath("Options/Mode", "autonome");
		p.writeValueByPath("Options/Dossier", "C:\\nouveau\\rapports\\");
		// A second instance on the same file reads the two-line value, so it reached the file
		// intact.
		assertEquals("ligne 1\nligne 2", new IniPersistence(ini.getPath()).readDefaultValue(f.saisie));
		// A key written with "/" is read back with ".", and the backslashes are kept as they were.
		assertEquals("C:\\nouveau\\rapports\\", p.readValueByPath("Options.Dossier"));
		assertEquals("autonome", p.readValueByPath("Options.Mode"));
		f.saisie.setChecksum("8");
		// With checksum "8", the value written under "7" is not returned.
		assertNull(p.readDefaultValue(f.saisie));
		p.remove("Options/Mode");
		assertNull(p.readValueByPath("Options.Mode"));
	}

	@Test
	public void theXmlFileKeepsWhatWasWrittenOnceSaved() throws Exception
	{
		File xml = File.createTempFile("persistance", ".xml");
		// Only the name is kept; the file starts absent.
		xml.delete();
		XmlPersistence p = new XmlPersistence(xml.getPath(), XmlPersistence.MODE_FILE);
		p.writeValueByPath("Options/Mode", "autonome");
		// This event runs before a second store reads the file, which is when the written value is
		// expected to be there.
		AppContext.getInstance().evenement();
		assertEquals("autonome", new XmlPersistence(xml.getPath(), XmlPersistence.MODE_FILE).readValueByPath("Options/Mode"));
		Fenetre f = new Fenetre();
		f.ouvrir(null);
		// Writes 240 as the width with the other state fields empty, and passes the control's
		// current checksum, to which stored values are tied.
		p.writeChampState(p.getNodePath(f.saisie), "240", "", "", "", "", "", f.saisie.getChecksum(), false);
		assertEquals(240, p.getWidth(f.saisie).getInt());
	}
}
