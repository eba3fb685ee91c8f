/*
 * Number helpers shared by the runtime.
 */
package fr.pcsoft.wdjava.math;

/**
 * Arithmetic helpers of the runtime.
 */
public final class MathUtils
{
	private MathUtils()
	{
	}

	/** The multiple of the unit nearest to the value (unit 0 or less: the value itself). */
	public static double roundToMultiple(double valeur, double unite)
	{
		// Math.round rounds halves up. For example, 7.5 with unit 5 gives round(1.5) = 2, so 10.
		return unite > 0 ? Math.round(valeur / unite) * unite : valeur;
	}
}
