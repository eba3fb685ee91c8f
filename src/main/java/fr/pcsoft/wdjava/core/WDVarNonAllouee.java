/*
 * Shared placeholder, the single instance ref, held by every variable not yet allocated. Reading
 * its value or any conversion raises VARIABLE_NON_ALLOUEE, while isAllloue answers false without
 * error, so callers can test for allocation first.
 */
package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;

/** What a variable holds before it is allocated: any use of it is an error. */
public final class WDVarNonAllouee extends WDObjet
{
	public static final WDVarNonAllouee ref = new WDVarNonAllouee();

	private WDVarNonAllouee()
	{
	}

	private static WDObjet erreur()
	{
		WDErreurManager.raiseError(Messages.getErrorMessage("VARIABLE_NON_ALLOUEE"));
		return null;
	}

	@Override
	public WDObjet getValeur()
	{
		return erreur();
	}

	@Override
	public String getString()
	{
		return erreur().getString();
	}

	@Override
	public long getLong()
	{
		return erreur().getLong();
	}

	@Override
	public double getDouble()
	{
		return erreur().getDouble();
	}

	@Override
	public boolean getBoolean()
	{
		return erreur().getBoolean();
	}

	@Override
	public boolean isAllloue()
	{
		return false;
	}
}
