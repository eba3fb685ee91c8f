/*
 * Shares one long store among the integer sizes. Each subclass supplies borner, and every
 * assignment except a boolean passes through it. A value outside the size therefore wraps as a
 * Java narrowing cast would. Reading the value back never re-checks the range.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

import java.math.BigDecimal;

/** An integer value; each size keeps what is assigned to it within its range. */
public abstract class WDEntier extends WDTypeBase implements IWDNombre
{
	protected long valeur;

	protected WDEntier()
	{
	}

	/** Brings a value into this type's range, as a cast to it would. */
	protected abstract long borner(long v);

	/**
	 * Lets subclass constructors assign through setValeur, so the subclass's own borner applies.
	 */
	protected final void init(WDObjet v)
	{
		setValeur(v);
	}

	@Override
	public long getLong()
	{
		return valeur;
	}

	@Override
	public double getDouble()
	{
		return valeur;
	}

	@Override
	public BigDecimal getBigDecimal()
	{
		return BigDecimal.valueOf(valeur);
	}

	@Override
	public String getString()
	{
		return Long.toString(valeur);
	}

	@Override
	public boolean getBoolean()
	{
		return valeur != 0;
	}

	@Override
	public boolean isNumerique()
	{
		return true;
	}

	@Override
	public boolean isEntier()
	{
		return true;
	}

	@Override
	public void setValeur(WDObjet v)
	{
		WDObjet source = v == null ? NULL : v.getValeur();
		// Booleans are tested first: true gives 1 and false gives 0, without borner.
		if (source.isBooleen())
		{
			valeur = source.getBoolean() ? 1 : 0;
		}
		else if (source.isNumerique())
		{
			// BigDecimal.longValue drops the fraction before clamping, e.g. 3.9 becomes 3 and -3.9
			// becomes -3.
			valeur = borner(source.getBigDecimal().longValue());
		}
		else
		{
			// Any other value is read as text by lireNombre, then truncated and clamped the same
			// way.
			valeur = borner(lireNombre(source.getString()).longValue());
		}
	}

	@Override
	public void setValeur(int v)
	{
		valeur = borner(v);
	}

	@Override
	public void setValeur(long v)
	{
		valeur = borner(v);
	}

	@Override
	public void setValeur(boolean v)
	{
		valeur = v ? 1 : 0;
	}

	@Override
	public void razVariable()
	{
		valeur = 0;
	}
}
