/*
 * Holds one value and forwards reads and type queries to it, so it reports the type of whatever it
 * holds. A new variant starts with an empty WDChaineU.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

import java.math.BigDecimal;

/** A variant: holds a value of any type (NULL included), taking the type of what it is given. */
public class WDVariant extends WDObjet
{
	private WDObjet valeur = new WDChaineU();

	@Override
	public WDObjet getValeur()
	{
		// Returns the held value, which is how the other types' setValeur unwrap a variant.
		return valeur;
	}

	@Override
	public void setValeur(WDObjet v)
	{
		WDObjet nouvelle = v == null ? NULL : v.getValeur();
		// NULL is stored as the shared instance; any other value is cloned, so later changes to
		// the source do not reach the variant.
		valeur = nouvelle.isNull() ? NULL : nouvelle.getClone();
	}

	@Override
	public String getString()
	{
		return valeur.getString();
	}

	@Override
	public long getLong()
	{
		return valeur.getLong();
	}

	@Override
	public double getDouble()
	{
		return valeur.getDouble();
	}

	@Override
	public BigDecimal getBigDecimal()
	{
		return valeur.getBigDecimal();
	}

	@Override
	public boolean getBoolean()
	{
		return valeur.getBoolean();
	}

	@Override
	public boolean isNull()
	{
		return valeur.isNull();
	}

	@Override
	public boolean isNumerique()
	{
		return valeur.isNumerique();
	}

	@Override
	public boolean isChaine()
	{
		return valeur.isChaine();
	}

	@Override
	public int getTypeVar()
	{
		return valeur.getTypeVar();
	}

	@Override
	public WDObjet getClone()
	{
		WDVariant copie = new WDVariant();
		// The held value is cloned, so the copy and the original change independently.
		copie.valeur = valeur.getClone();
		return copie;
	}
}
