/*
 * Opens the phone's dialer with a number already filled in and reports success as a boolean. The
 * call runs inside a named runtime context that is always closed.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContextFactory;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;

import phone.CodedException;
import phone.PhoneDialer;

/** The telephone functions: TelDialerAffiche. */
public class WDAPITel
{
	/** Shows the phone's dialer with the number typed in (nothing is called); false with the error on failure. */
	public static WDObjet telDialerAffiche(String numero)
	{
		WDContexte contexte = ContextFactory.creerContexte("TEL_DIALER_AFFICHE");
		try
		{
			// The false argument asks only for the dialer to be shown; no call is placed.
			PhoneDialer.dialNumber(numero, false);
			return new WDBooleen(true);
		}
		catch (CodedException e)
		{
			// The message is both signalled and stored with its code, so ErreurInfo(2) returns the
			// code of this failure afterwards.
			WDErreurManager.signalerErreur(e.getMessage());
			WDErreurManager.setDerniereErreur(e.getMessage(), e.getCodeErreur());
			return new WDBooleen(false);
		}
		finally
		{
			contexte.close();
		}
	}
}
