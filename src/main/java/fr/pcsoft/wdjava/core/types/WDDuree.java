/*
 * Keeps a signed count of milliseconds in the inherited long, with no range clamping. The getters
 * split the absolute value into days, hours, minutes, seconds and milliseconds, and isNegative
 * carries the sign. A duration can be built from parts, from a raw count, from another value, or
 * from a digit string read from the right.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

/** A duration in milliseconds; as a number it counts milliseconds. */
public class WDDuree extends WDEntier
{
	/**
	 * Milliseconds in a day: 24 × 3 600 000.
	 */
	static final long JOUR = 86400000L;

	public WDDuree()
	{
	}

	public WDDuree(long millisecondes)
	{
		valeur = millisecondes;
	}

	public WDDuree(WDObjet valeur)
	{
		init(valeur);
	}

	/** A duration of these days, hours, minutes, seconds and milliseconds, negative if signe < 0. */
	public WDDuree(int jours, int heures, int minutes, int secondes, int millisecondes, int signe)
	{
		// The sign applies to the whole sum, and JOUR being long keeps the product in long; e.g.
		// (1, 2, 0, 0, 5, -1) gives -(86 400 000 + 7 200 000 + 5) = -93 600 005.
		valeur = (signe < 0 ? -1L : 1L) * (jours * JOUR + heures * 3600000L + minutes * 60000L + secondes * 1000L + millisecondes);
	}

	public int getDays()
	{
		return (int) (Math.abs(valeur) / JOUR);
	}

	public int getHours()
	{
		// Remainder within the day, then whole hours: 93 600 005 % 86 400 000 = 7 200 005, / 3 600
		// 000 = 2.
		return (int) (Math.abs(valeur) % JOUR / 3600000L);
	}

	public int getMinutes()
	{
		return (int) (Math.abs(valeur) % 3600000L / 60000L);
	}

	public int getSeconds()
	{
		return (int) (Math.abs(valeur) % 60000L / 1000L);
	}

	public int getMilliseconds()
	{
		return (int) (Math.abs(valeur) % 1000L);
	}

	public boolean isNegative()
	{
		return valeur < 0;
	}

	/**
	 * A duration written as digits: the last three are milliseconds, then two of seconds, two of
	 * minutes, two of hours, the rest days ("0000000010" is 10 ms).
	 */
	public WDDuree(String texte)
	{
		String t = texte.trim();
		long[] unites = {1, 1000, 60000, 3600000, 86400000L};
		// Widths per unit from the right; 99 for days lets the last group take all remaining
		// digits.
		int[] largeurs = {3, 2, 2, 2, 99};
		int fin = t.length();
		for (int i = 0; i < unites.length && fin > 0; i++)
		{
			int debut = Math.max(0, fin - largeurs[i]);
			// Trace "1234567": "567" ms, then "34" s, then "12" min gives 567 + 34 000 + 720 000 =
			// 754 567. The loop stops once fin reaches 0.
			valeur += Long.parseLong(t.substring(debut, fin)) * unites[i];
			fin = debut;
		}
	}

	@Override
	protected long borner(long v)
	{
		// No clamping, so any long assigned is kept whole.
		return v;
	}

	@Override
	public int getTypeVar()
	{
		return 27;
	}

	@Override
	public WDObjet getClone()
	{
		return new WDDuree(valeur);
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		if (propriete == EWDPropriete.PROP_ENMILLISECONDES)
		{
			// The raw millisecond count as an 8-byte integer.
			return new WDEntier8(valeur);
		}
		return super.getProp(propriete);
	}
}
