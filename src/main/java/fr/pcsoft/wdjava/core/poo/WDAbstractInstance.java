package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;

/**
 * A variable that refers to an object: every use goes to the object it refers to; assigning
 * another object makes it refer to that one.
 */
public abstract class WDAbstractInstance extends WDObjet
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
	public WDObjet getValeur()
	{
		if (objet == null)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("OBJET_NON_ALLOUE", classe == null ? "" : classe.getSimpleName()));
		}
		return objet.getValeur();
	}

	@Override
	public boolean isNull()
	{
		return objet == null;
	}

	@Override
	public String getString()
	{
		return getValeur().getString();
	}

	@Override
	public WDObjet get(String nom)
	{
		return getValeur().get(nom);
	}

	@Override
	public WDObjet get(int indice)
	{
		return getValeur().get(indice);
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		return getValeur().getProp(propriete);
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		getValeur().setProp(propriete, valeur);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		objet = valeur == null || valeur.isNull() ? null : valeur.getValeur();
	}
}
