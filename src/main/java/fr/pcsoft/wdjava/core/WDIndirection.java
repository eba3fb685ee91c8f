/*
 * Resolves a name given as text to the object it designates. A dotted name is looked up only as an
 * item of the named data file. A plain name is tried as an item of each data file in turn, then in
 * the current window, then as a public member of the project. The first match wins, and null means
 * none matched.
 */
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
	public static WDObjet get(String nom, int options)
	{
		if (nom == null)
		{
			return null;
		}
		int point = nom.indexOf('.');
		WDHF_Contexte contexte = WDHF_Contexte.getInstance();
		// "Client.Nom" splits at index 6 into file and item, while ".Nom" (dot at 0) is handled as
		// a plain name.
		if (point > 0)
		{
			HfCursor f = contexte.findFile(nom.substring(0, point));
			return f != null ? f.getRubriqueByName(nom.substring(point + 1)) : null;
		}
		for (HfCursor f : contexte.getFichiers())
		{
			WDObjet r = f.getRubriqueExacte(nom);
			if (r != null)
			{
				return r;
			}
		}
		return variable(nom);
	}

	/** A global variable or a control of the current window, else a global variable or a window of the project. */
	private static WDObjet variable(String nom)
	{
		WDObjet fenetre = fr.pcsoft.wdjava.core.context.WDAppelContexte.getContexte().getFenetreCourante();
		if (fenetre instanceof fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre)
		{
			fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre f = (fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre) fenetre;
			WDObjet v = f.getVariableGlobale(nom);
			if (v == null)
			{
				v = f.getChamp(nom);
			}
			if (v != null)
			{
				return v;
			}
		}
		fr.pcsoft.wdjava.core.application.WDProjet projet = fr.pcsoft.wdjava.core.application.AppContext.getInstance().getProjet();
		// Looks up the public field vWD_ plus the name, then mWD_ plus the name, e.g. vWD_Total
		// before mWD_Total; a missing field or a value that is not a WDObjet moves on.
		for (String prefixe : new String[] { "vWD_", "mWD_" })
		{
			try
			{
				Object o = projet == null ? null : projet.getClass().getField(prefixe + nom).get(projet);
				if (o instanceof WDObjet)
				{
					return (WDObjet) o;
				}
			}
			catch (ReflectiveOperationException e)
			{
				// not a member of the project
			}
		}
		return null;
	}

	/** The element of this name in the container (a member, a control of a window), or null. */
	public static WDObjet rechercherVariableDans(String nom, WDObjet conteneur, int options)
	{
		try
		{
			// Passing false skips the sub-element check; a WDErreur from the lookup becomes null.
			return conteneur.getElement(nom, false);
		}
		catch (fr.pcsoft.wdjava.core.erreur.WDErreur e)
		{
			return null;
		}
	}
}
