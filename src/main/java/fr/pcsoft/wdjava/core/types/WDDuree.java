package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

/** A duration in milliseconds; as a number it counts milliseconds. */
public class WDDuree extends WDEntier
{
	static final long JOUR = 86400000L;

	public WDDuree()
	{
	}

	public WDDuree(long millisecondes)
	{
		valeur = millisecondes;
	}

	public WDDuree(WDObjet valeur)
	{
		init(valeur);
	}

	@Override
	protected long borner(long v)
	{
		return v;
	}

	@Override
	public int getTypeVar()
	{
		return 27;
	}

	@Override
	public WDObjet getClone()
	{
		return new WDDuree(valeur);
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		if (propriete == EWDPropriete.PROP_ENMILLISECONDES)
		{
			return new WDEntier8(valeur);
		}
		return super.getProp(propriete);
	}
}
