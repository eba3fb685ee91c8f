/*
 * A double value. Text output converts it to BigDecimal and then to formater, which WDNumerique
 * also uses for its own text.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

import java.math.BigDecimal;

/** A real (double) value. */
public class WDReel extends WDTypeBase implements IWDNombre
{
	private double valeur;

	public WDReel()
	{
	}

	public WDReel(double valeur)
	{
		this.valeur = valeur;
	}

	public WDReel(WDObjet valeur)
	{
		setValeur(valeur);
	}

	public WDReel(String valeur)
	{
		this.valeur = lireNombre(valeur).doubleValue();
	}

	@Override
	public double getDouble()
	{
		return valeur;
	}

	@Override
	public long getLong()
	{
		// The cast truncates toward zero: -2.7 gives -2.
		return (long) valeur;
	}

	@Override
	public BigDecimal getBigDecimal()
	{
		// BigDecimal.valueOf goes through Double.toString, so 0.1 gives 0.1 rather than the full
		// binary expansion.
		return BigDecimal.valueOf(valeur);
	}

	@Override
	public String getString()
	{
		return formater(getBigDecimal());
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
	public int getTypeVar()
	{
		return 12;
	}

	@Override
	public void setValeur(WDObjet v)
	{
		WDObjet source = v == null ? NULL : v.getValeur();
		// Booleans are taken first as 1 or 0, then numeric values, then anything else as text
		// through lireNombre.
		valeur = source.isBooleen() ? (source.getBoolean() ? 1 : 0) : source.isNumerique() ? source.getDouble() : lireNombre(source.getString()).doubleValue();
	}

	@Override
	public void setValeur(double v)
	{
		valeur = v;
	}

	@Override
	public void setValeur(int v)
	{
		valeur = v;
	}

	@Override
	public void razVariable()
	{
		valeur = 0;
	}

	@Override
	public WDObjet getClone()
	{
		return new WDReel(valeur);
	}

	/** A number as the language writes it: no exponent, no trailing zeros, '.' as separator. */
	static String formater(BigDecimal v)
	{
		// Example: 1.500 becomes "1.5" and 1E+3 becomes "1000".
		String s = v.stripTrailingZeros().toPlainString();
		return s.equals("-0") ? "0" : s;
	}
}
