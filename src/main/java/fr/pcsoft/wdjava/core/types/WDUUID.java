/*
 * Wraps a java.util.UUID; null stands for the empty value and shows as "".
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

import java.util.UUID;

/** A 128-bit UUID; a new one is random. */
public class WDUUID extends WDTypeBase
{
	private UUID valeur;

	public WDUUID()
	{
		valeur = UUID.randomUUID();
	}

	public WDUUID(UUID valeur)
	{
		this.valeur = valeur;
	}

	@Override
	public UUID getUUID()
	{
		return valeur;
	}

	@Override
	public String getString()
	{
		return valeur == null ? "" : valeur.toString();
	}

	@Override
	public int getTypeVar()
	{
		return 154;
	}

	@Override
	public void setValeur(WDObjet v)
	{
		String s = v.getValeur().getString().trim();
		// Blank text clears the value. Other text goes to UUID.fromString, which throws
		// IllegalArgumentException when the text is malformed.
		valeur = s.isEmpty() ? null : UUID.fromString(s);
	}

	@Override
	public void razVariable()
	{
		valeur = null;
	}

	@Override
	public WDObjet getClone()
	{
		// UUID instances are immutable, so the copy can hold the same object.
		return new WDUUID(valeur);
	}
}
