/*
 * Keeps the password characters in a char array that getString never exposes, because it always
 * returns "". Equality compares the characters directly. Reset overwrites the array with zeros
 * before dropping it.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** A password held apart from ordinary text: it never shows as text. */
public class WDMotDePasseSecurise extends WDTypeBase
{
	private char[] valeur = new char[0];

	public WDMotDePasseSecurise()
	{
	}

	public WDMotDePasseSecurise(WDObjet valeur)
	{
		setValeur(valeur);
	}

	@Override
	public String getString()
	{
		return "";
	}

	@Override
	public int getTypeVar()
	{
		return 160;
	}

	@Override
	public void setValeur(WDObjet v)
	{
		WDObjet source = v.getValeur();
		// Another password's array is cloned, so the two never share storage and resetting one
		// does not blank the other.
		valeur = source instanceof WDMotDePasseSecurise ? ((WDMotDePasseSecurise) source).valeur.clone() : source.getString().toCharArray();
	}

	@Override
	public boolean opEgal(WDObjet autre, int options)
	{
		WDObjet b = autre.getValeur();
		// The other side may be plain text; Arrays.equals compares both length and content.
		char[] c = b instanceof WDMotDePasseSecurise ? ((WDMotDePasseSecurise) b).valeur : b.getString().toCharArray();
		return java.util.Arrays.equals(valeur, c);
	}

	@Override
	public void razVariable()
	{
		// Zeroes the old array first, so its characters do not stay in memory through that array.
		java.util.Arrays.fill(valeur, '\0');
		valeur = new char[0];
	}

	@Override
	public WDObjet getClone()
	{
		WDMotDePasseSecurise copie = new WDMotDePasseSecurise();
		// Cloned for the same reason: the copy and the original keep separate arrays.
		copie.valeur = valeur.clone();
		return copie;
	}
}
