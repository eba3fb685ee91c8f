/*
 * Forwards reads, element access and property access to the object getRefProxy returns. It calls
 * getRefProxy on every use, so the target can change between calls. Members not overridden here,
 * such as getInt or the operators, reach the target through getValeur or the forwarded getters.
 */
package fr.pcsoft.wdjava.core;

/**
 * A value that stands for another, found anew at each use (getRefProxy): reading and writing it
 * reads and writes that one.
 */
public abstract class WDObjetProxy extends WDObjet
{
	/** The value this one stands for now. */
	public abstract WDObjet getRefProxy();

	@Override
	public WDObjet getValeur()
	{
		return getRefProxy().getValeur();
	}

	@Override
	public String getString()
	{
		return getValeur().getString();
	}

	@Override
	public long getLong()
	{
		return getValeur().getLong();
	}

	@Override
	public double getDouble()
	{
		return getValeur().getDouble();
	}

	@Override
	public boolean getBoolean()
	{
		return getValeur().getBoolean();
	}

	@Override
	public boolean isNull()
	{
		return getValeur().isNull();
	}

	@Override
	public WDObjet get(String nom)
	{
		return getValeur().get(nom);
	}

	@Override
	public WDObjet get(int indice)
	{
		return getValeur().get(indice);
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		return getValeur().getProp(propriete);
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		getValeur().setProp(propriete, valeur);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// Writes go to getRefProxy(), not getValeur(), so the assignment lands on the referenced
		// object itself, which may forward it again, rather than on a value it resolved to.
		getRefProxy().setValeur(valeur);
	}
}
