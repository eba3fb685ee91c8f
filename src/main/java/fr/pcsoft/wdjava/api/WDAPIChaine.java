/*
 * String functions over WDObjet values: each reads its argument's string, computes with standard
 * String methods and wraps the result as a new WDChaineU or WDEntier4.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;

import java.util.Locale;

/** The string functions: Taille, Majuscule, SansEspace, ExtraitChaîne, Remplace, Gauche, Droite. */
public class WDAPIChaine
{
	public static WDObjet taille(WDObjet chaine)
	{
		return new WDEntier4(chaine.getString().length());
	}

	public static WDObjet majuscule(WDObjet chaine)
	{
		// Uses the French locale, so the result does not depend on the device's locale.
		return new WDChaineU(chaine.getString().toUpperCase(Locale.FRENCH));
	}

	/** Without the spaces, tabs and line breaks at the start and end. */
	public static WDObjet sansEspace(WDObjet chaine)
	{
		// Only spaces, tabs, CR and LF at the ends are removed; inner ones stay, so " a b\n" gives
		// "a b".
		return new WDChaineU(chaine.getString().replaceAll("^[ \\t\\r\\n]+|[ \\t\\r\\n]+$", ""));
	}

	/**
	 * The rang-th piece (from 1) of the text cut at separateur; "" past the last piece (EOT is not
	 * modelled). sens 0 counts from the start.
	 */
	public static WDObjet extraitChaine(WDObjet chaine, int rang, WDObjet separateur, int sens)
	{
		// The separator is quoted so regex characters match literally, and limit -1 keeps trailing
		// empty pieces. For example "a;b;" gives 3 pieces, so rang 3 returns "".
		String[] morceaux = chaine.getString().split(java.util.regex.Pattern.quote(separateur.getString()), -1);
		if (sens == 1)
		{
			// The list view writes through to the array, so sens 1 makes rang 1 the last piece;
			// any other sens counts from the start.
			java.util.Collections.reverse(java.util.Arrays.asList(morceaux));
		}
		return new WDChaineU(rang >= 1 && rang <= morceaux.length ? morceaux[rang - 1] : "");
	}

	public static WDObjet remplace(WDObjet chaine, WDObjet ancien, WDObjet nouveau)
	{
		String a = ancien.getString();
		// An empty ancien leaves the text unchanged instead of inserting nouveau between every
		// character.
		return new WDChaineU(a.isEmpty() ? chaine.getString() : chaine.getString().replace(a, nouveau.getString()));
	}

	/** The first n characters. */
	public static WDObjet gauche(WDObjet chaine, int n)
	{
		String s = chaine.getString();
		// n is clamped to 0..length: "abc" with 5 gives "abc", and with -1 gives "".
		return new WDChaineU(s.substring(0, Math.max(0, Math.min(n, s.length()))));
	}

	/** The last n characters. */
	public static WDObjet droite(WDObjet chaine, int n)
	{
		String s = chaine.getString();
		// The start index is length minus the clamped n: "abcde" with 2 takes substring(3), "de".
		return new WDChaineU(s.substring(s.length() - Math.max(0, Math.min(n, s.length()))));
	}
}
