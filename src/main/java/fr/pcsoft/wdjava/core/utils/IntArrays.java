/*
 * Holds ChartValueArray, a list of ints that doubles its backing array when full.
 */
package fr.pcsoft.wdjava.core.utils;

import java.util.Arrays;

/** Growable arrays of ints. */
public final class IntArrays
{
	private IntArrays()
	{
	}

	/** The pixel coordinates or indexes a chart collects while it draws a series. */
	public static class ChartValueArray
	{
		private int[] values;
		private int size = 0;

		public ChartValueArray(int capacite)
		{
			values = new int[Math.max(1, capacite)];
		}

		public void append(int value)
		{
			if (size == values.length)
				values = Arrays.copyOf(values, size * 2);
			values[size++] = value;
		}

		public int get(int index)
		{
			// Checks against the count written, not the capacity: slots past size throw though
			// they are allocated.
			if (index >= size)
				throw new ArrayIndexOutOfBoundsException(index);
			return values[index];
		}

		public int size()
		{
			return size;
		}
	}
}
