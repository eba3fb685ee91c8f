/*
 * Holds the object referred to in objet. getRefProxy hands it out and raises an error when there
 * is none. allocationAuto builds one from the declared class through its no-argument constructor.
 * setValeur rebinds the reference and copies nothing.
 */
package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDObjetProxy;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;

/**
 * A variable that refers to an object: every use goes to the object it refers to; assigning
 * another object makes it refer to that one.
 */
public abstract class WDAbstractInstance extends WDObjetProxy
{
	protected WDObjet objet;
	protected final Class<?> classe;

	protected WDAbstractInstance(WDObjet objet, Class<?> classe)
	{
		this.objet = objet;
		this.classe = classe;
	}

	/** Allocates the object now (a dynamic reference allocated on declaration). */
	public void allocationAuto()
	{
		// Nothing is allocated when an object is already held or when no class is declared.
		if (objet == null && classe != null)
		{
			try
			{
				objet = (WDObjet) classe.getDeclaredConstructor().newInstance();
			}
			catch (ReflectiveOperationException e)
			{
				WDErreurManager.raiseError(Messages.getErrorMessage("OBJET_NON_ALLOUE", classe.getSimpleName()));
			}
		}
	}

	@Override
	public boolean isAllloue()
	{
		return objet != null;
	}

	@Override
	public WDObjet getRefProxy()
	{
		if (objet == null)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("OBJET_NON_ALLOUE", classe == null ? "" : classe.getSimpleName()));
		}
		return objet;
	}

	@Override
	public boolean isNull()
	{
		return objet == null;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// A null source, or one whose isNull is true, clears the reference. Otherwise the
		// reference keeps what the source's getValeur returns, without copying it.
		objet = valeur == null || valeur.isNull() ? null : valeur.getValeur();
	}
}
