/*
 * A BigDecimal value with an optional count of decimals. When the count is 0 or more, setValeur
 * and razVariable round to that many places, half up. When the count is -1, values keep their own
 * scale. getString writes the value through WDReel.formater.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** A decimal value with a number of digits and of decimals (Numérique (digits, decimals)). */
public class WDNumerique extends WDTypeBase implements IWDNombre
{
	protected BigDecimal valeur = BigDecimal.ZERO;
	/**
	 * -1 means no rounding. The BigDecimal and String constructors store their value without
	 * arrondir.
	 */
	private int nbDecimales = -1;

	public WDNumerique()
	{
	}

	public WDNumerique(int nbChiffres, int nbDecimales)
	{
		this.nbDecimales = nbDecimales;
	}

	public WDNumerique(BigDecimal valeur)
	{
		this.valeur = valeur;
	}

	public WDNumerique(WDObjet valeur)
	{
		setValeur(valeur);
	}

	public WDNumerique(String valeur)
	{
		this.valeur = lireNombre(valeur);
	}

	protected BigDecimal arrondir(BigDecimal v)
	{
		// With 2 decimals 1.005 becomes 1.01; with 0 decimals 2.5 becomes 3.
		return nbDecimales >= 0 ? v.setScale(nbDecimales, RoundingMode.HALF_UP) : v;
	}

	@Override
	public BigDecimal getBigDecimal()
	{
		return valeur;
	}

	@Override
	public double getDouble()
	{
		return valeur.doubleValue();
	}

	@Override
	public long getLong()
	{
		return valeur.longValue();
	}

	@Override
	public String getString()
	{
		return WDReel.formater(valeur);
	}

	@Override
	public boolean getBoolean()
	{
		return valeur.signum() != 0;
	}

	@Override
	public boolean isNumerique()
	{
		return true;
	}

	@Override
	public int getTypeVar()
	{
		return 13;
	}

	@Override
	public void setValeur(WDObjet v)
	{
		WDObjet source = v == null ? NULL : v.getValeur();
		// Numeric values are taken first, then booleans as 1 or 0, then anything else as text
		// through lireNombre.
		valeur = arrondir(source.isNumerique() ? source.getBigDecimal() : source.isBooleen() ? BigDecimal.valueOf(source.getBoolean() ? 1 : 0) : lireNombre(source.getString()));
	}

	@Override
	public void razVariable()
	{
		valeur = arrondir(BigDecimal.ZERO);
	}

	@Override
	public WDObjet getClone()
	{
		WDNumerique clone = new WDNumerique(valeur);
		// The clone keeps the decimal count, so later assignments to the copy round the same way.
		clone.nbDecimales = nbDecimales;
		return clone;
	}
}
