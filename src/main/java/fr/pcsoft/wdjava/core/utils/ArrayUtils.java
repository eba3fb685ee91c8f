/*
 * Static helpers for arrays, plus DoubleBuffer, an array of doubles that grows to any index
 * written.
 */
package fr.pcsoft.wdjava.core.utils;

/** Array helpers of the runtime. */
public final class ArrayUtils
{
	private ArrayUtils()
	{
	}

	public static boolean isEmpty(Object[] tableau)
	{
		// Null counts as empty.
		return tableau == null || tableau.length == 0;
	}

	/**
	 * The array at this length: the same one when it already is, else a copy keeping the elements
	 * that fit (copy: false lets them go).
	 */
	public static <T> T[] resize(T[] tableau, int taille, boolean copier)
	{
		// At the same length the array comes back as is, even with copier false.
		if (tableau.length == taille)
			return tableau;
		// copyOf truncates or pads with null: 3 elements resized to 5 keep all three plus two
		// nulls, resized to 2 keep the first two.
		T[] t = java.util.Arrays.copyOf(tableau, taille);
		if (!copier)
			java.util.Arrays.fill(t, null);
		return t;
	}

	/** A growable array of doubles (0 where nothing was set). */
	public static class DoubleBuffer
	{
		private double[] values;
		private int size = 0;

		public DoubleBuffer(int capacite)
		{
			// At least 1, so doubling in set always grows the array.
			values = new double[Math.max(1, capacite)];
		}

		/** Sets the value at this index, growing the buffer to it. */
		public void set(double value, int index)
		{
			if (index >= values.length)
				values = java.util.Arrays.copyOf(values, Math.max(index + 1, values.length * 2));
			values[index] = value;
			// Size is one past the highest index set; skipped slots read 0.
			size = Math.max(size, index + 1);
		}

		public double get(int index)
		{
			return values[index];
		}

		public int size()
		{
			return size;
		}
	}
}
