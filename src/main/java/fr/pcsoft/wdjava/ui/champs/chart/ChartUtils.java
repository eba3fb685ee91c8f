/*
 * Static helpers the chart renderers share: the line height of a font, a value written as a label,
 * and linear interpolation between two values.
 */
package fr.pcsoft.wdjava.ui.champs.chart;

import android.graphics.Paint;

import fr.pcsoft.wdjava.ui.masque.Mask;

/**
 * Measures and formats for the chart renderers.
 */
public final class ChartUtils
{
	private ChartUtils()
	{
	}

	/** The height (pixels) of a line of text in the paint's font, ascent to descent. */
	public static int getTextHeight(Paint paint)
	{
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		// The ascent is negative, lying above the baseline, so subtracting it adds its height to
		// the descent.
		return fm.descent - fm.ascent;
	}

	/**
	 * The value as a label: through the mask when there is one, else with its decimals (up to 6,
	 * trailing zeros dropped) or rounded to a whole number.
	 */
	public static String formatValue(double value, Mask mask, boolean decimales)
	{
		if (mask != null)
			return mask.format(value);
		// Math.round rounds halves up: 2.5 gives "3" and -2.5 gives "-2". A whole value gives no
		// decimals even when they are asked for.
		if (!decimales || value == Math.rint(value))
			return Long.toString(Math.round(value));
		// new BigDecimal(double) takes the exact binary value. Rounding to 6 places brings 0.1
		// back to 0.100000, and stripping zeros then gives "0,1" after the comma swap.
		String s = new java.math.BigDecimal(value).setScale(6, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
		return s.replace('.', ',');
	}

	/** The value at this fraction of the way from one value to the other (0: from, 1: to). */
	public static double interpolate(double from, double to, float fraction)
	{
		return from + (to - from) * fraction;
	}
}
