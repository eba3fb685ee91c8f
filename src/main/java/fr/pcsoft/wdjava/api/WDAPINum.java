/*
 * Returns the smallest or the largest of the values, by opInf or opSup, as a clone of the chosen
 * element's value. At least one value is needed. The strict comparison keeps the first of equal
 * values.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;

/** Min and Max of a list of values. */
public class WDAPINum
{
	public static WDObjet min(WDObjet[] valeurs)
	{
		WDObjet m = valeurs[0];
		for (WDObjet v : valeurs)
		{
			if (v.opInf(m))
			{
				m = v;
			}
		}
		return m.getValeur().getClone();
	}

	public static WDObjet max(WDObjet[] valeurs)
	{
		WDObjet m = valeurs[0];
		for (WDObjet v : valeurs)
		{
			if (v.opSup(m))
			{
				m = v;
			}
		}
		return m.getValeur().getClone();
	}
}
