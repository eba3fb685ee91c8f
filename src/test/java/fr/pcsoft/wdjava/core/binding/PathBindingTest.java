/*
 * Checks that a PathBinding resolves a variable name through the current call frame, pushes the
 * variable's value into a control, and pulls the control's edited value back into the same
 * variable object.
 */
package fr.pcsoft.wdjava.core.binding;

import static org.junit.Assert.assertEquals;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.persistance.PersistenceTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PathBindingTest
{
	@Test
	public void aControlBoundToAVariableShowsItAndWritesItBack()
	{
		// Reuses the persistence test's setup so the application context and project exist before
		// the window opens.
		new PersistenceTest().projet();
		PersistenceTest.Fenetre fenetre = new PersistenceTest.Fenetre();
		fenetre.ouvrir(null);
		WDChaineU commercial = new WDChaineU("Durand");
		fenetre.ajouterVariableGlobale("gsCommercial", commercial);
		// The window is pushed as the current frame so the name resolves among its global
		// variables; the finally pops it.
		WDAppelContexte.getContexte().empiler("test", fenetre, fenetre);
		try
		{
			PathBinding liaison = new PathBinding("gsCommercial");
			liaison.pushValue(fenetre.saisie);
			assertEquals("Durand", fenetre.saisie.getString());
			fenetre.saisie.setValeur(new WDChaineU("Martin"));
			liaison.pullValue(fenetre.saisie);
			assertEquals("Martin", commercial.getString());
		}
		finally
		{
			WDAppelContexte.getContexte().depiler();
		}
	}
}
