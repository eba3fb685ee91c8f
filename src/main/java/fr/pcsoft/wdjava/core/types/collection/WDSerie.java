/*
 * Presents a fixed array of values, held as given, as a collection: its length answers
 * getNbElementTotal and the occurrence property, and its elements are read by position.
 */
package fr.pcsoft.wdjava.core.types.collection;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier4;

/** A literal list of values [a, b, c]: assigned to a structure, it fills its members in order. */
public class WDSerie extends WDObjet implements IWDCollection
{
	private final WDObjet[] valeurs;

	public WDSerie(WDObjet[] valeurs)
	{
		this.valeurs = valeurs;
	}

	@Override
	public WDObjet getElementByIndice(int indice)
	{
		return valeurs[indice];
	}

	@Override
	public long getNbElementTotal()
	{
		return valeurs.length;
	}

	@Override
	public EWDPropriete getFilterProperty()
	{
		return null;
	}

	/**
	 * Counts from 1, so get(1) returns valeurs[0], while getElementByIndice counts from 0; a
	 * position out of range throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	public WDObjet get(int indice)
	{
		return valeurs[indice - 1];
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		return propriete == EWDPropriete.PROP_OCCURRENCE ? new WDEntier4(valeurs.length) : super.getProp(propriete);
	}
}
