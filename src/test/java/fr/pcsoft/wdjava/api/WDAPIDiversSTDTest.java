package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WDAPIDiversSTDTest
{
	/** A function of the native library this build lacks fails as a function does: false, ErreurInfo, ErreurDétectée. */
	@Test
	public void fonctionNativeSignaleSonErreur()
	{
		WDObjet resultat = WDAPIDiversSTD.france_VerifieSIREN(new WDChaineU("732829320"));

		assertFalse(resultat.getBoolean());
		assertTrue(WDObjet.ErreurDetectee.getBoolean());
		assertEquals("La fonction native n°566 (module 8) n'est pas disponible dans cette version de l'application.", WDErreurManager.getDerniereErreur());
	}
}
