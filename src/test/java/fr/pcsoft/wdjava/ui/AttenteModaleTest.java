package fr.pcsoft.wdjava.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fendenex.prepa_devis.Hote;
import com.fendenex.prepa_devis.wdgen.GWDPTechnisol_Commerciaux;

import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AttenteModaleTest
{
	private static final PrintStream SILENCE = new PrintStream(new java.io.ByteArrayOutputStream());

	@Test
	public void aDialogReturnsTheButtonTheUserPressed()
	{
		new Hote(Arrays.asList("answer Non", "answer Oui"), SILENCE, null).demarrer();
		assertFalse(WDAPIDialogue.ouiNon("Effacer la signature ?").getBoolean());
		assertTrue(WDAPIDialogue.ouiNon("Effacer la signature ?").getBoolean());
	}

	@Test
	public void aModalWindowReturnsTheValueItWasClosedWith()
	{
		Hote hote = new Hote(Arrays.asList(), SILENCE, null).demarrer();
		WDFenetre menu = GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Menu;
		AttenteModale.setAttente(fini -> {
			hote.stabiliser();
			assertEquals(menu, hote.fenetreCourante());
			WDAPIFenetre.ferme(menu, new WDChaineU("Choisi"));
			hote.stabiliser();
		});
		assertEquals("Choisi", WDAPIFenetre.ouvre(menu).getString());
		assertFalse(menu.isOuverte());
	}
}
