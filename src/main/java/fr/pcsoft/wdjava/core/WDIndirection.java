package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.database.hf.HfCursor;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;

/** Finds what a name given as text stands for: an item of a data file or query ("File.Item", or an item name alone). */
public final class WDIndirection
{
	private WDIndirection()
	{
	}

	/** The element named, or null when there is none. */
	public static WDObjet get2(String nom, int options)
	{
		if (nom == null)
		{
			return null;
		}
		int point = nom.indexOf('.');
		WDHF_Contexte contexte = WDHF_Contexte.getInstance();
		if (point > 0)
		{
			HfCursor f = contexte.findFile(nom.substring(0, point));
			return f != null ? f.getRubriqueByName(nom.substring(point + 1)) : null;
		}
		for (HfCursor f : contexte.getFichiers())
		{
			WDObjet r = f.getRubriqueByName2(nom);
			if (r != null)
			{
				return r;
			}
		}
		return null;
	}
}
