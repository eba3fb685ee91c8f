/*
 * Holds a single primitive flag: numbers read it as 1 or 0. Assignment takes the getBoolean of any
 * value, and null gives false.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** A boolean value; as text it is "1" or "0". */
public class WDBooleen extends WDTypeBase
{
	private boolean valeur;

	public WDBooleen()
	{
	}

	public WDBooleen(boolean valeur)
	{
		this.valeur = valeur;
	}

	public WDBooleen(WDObjet valeur)
	{
		setValeur(valeur);
	}

	public WDBooleen(String valeur)
	{
		// Text is wrapped in a Unicode string, so its truth is whatever that string's getBoolean
		// gives.
		setValeur(new WDChaineU(valeur));
	}

	@Override
	public boolean getBoolean()
	{
		return valeur;
	}

	@Override
	public long getLong()
	{
		return valeur ? 1 : 0;
	}

	@Override
	public double getDouble()
	{
		return getLong();
	}

	@Override
	public String getString()
	{
		return valeur ? "1" : "0";
	}

	@Override
	public boolean isBooleen()
	{
		return true;
	}

	@Override
	public int getTypeVar()
	{
		return 1;
	}

	@Override
	public void setValeur(WDObjet v)
	{
		// getValeur resolves a reference first, so the truth assigned is that of the value it
		// holds.
		valeur = v != null && v.getValeur().getBoolean();
	}

	@Override
	public void setValeur(boolean v)
	{
		valeur = v;
	}

	@Override
	public void razVariable()
	{
		valeur = false;
	}

	@Override
	public WDObjet getClone()
	{
		return new WDBooleen(valeur);
	}
}
