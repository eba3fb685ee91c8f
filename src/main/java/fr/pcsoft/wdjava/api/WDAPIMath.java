/*
 * Provides bitwise OR on ints and decimal rounding through BigDecimal.setScale with HALF_UP. For
 * example, 2.345 rounded to 2 decimals gives 2.35, and -2.345 gives -2.35.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDNumerique;

import java.math.RoundingMode;

/** OUBinaire and Arrondi. */
public class WDAPIMath
{
	public static int ouBinaire(int a, int b)
	{
		return a | b;
	}

	/** The value rounded to n decimals (halves away from zero). */
	public static WDObjet arrondi(WDObjet valeur, int decimales)
	{
		return new WDNumerique(valeur.getValeur().getBigDecimal().setScale(decimales, RoundingMode.HALF_UP));
	}
}
