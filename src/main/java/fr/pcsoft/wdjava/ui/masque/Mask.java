/*
 * Formats numbers with a DecimalFormat pattern using French symbols: 1234.5 through #,##0.00 gets
 * a comma for decimals and a space-like group separator, as in 1 234,50.
 */
package fr.pcsoft.wdjava.ui.masque;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * A display mask for numbers, written as a decimal pattern ("#,##0.00": grouped thousands, two
 * decimals); numbers are written the French way.
 */
public class Mask
{
	private final DecimalFormat format;

	public Mask(String motif)
	{
		format = new DecimalFormat(motif, DecimalFormatSymbols.getInstance(Locale.FRANCE));
	}

	/** The number as the mask writes it. */
	public String format(double valeur)
	{
		return format.format(valeur);
	}
}
