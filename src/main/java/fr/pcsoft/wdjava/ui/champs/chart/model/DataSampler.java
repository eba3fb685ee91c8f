/*
 * setRange must run before nextIndex: it fixes the range and count and seeds the previous height
 * from the first index. nextIndex is then called with n from 1 up to count, each call comparing
 * against the height picked by the call before, so calling out of order changes the picks.
 */
package fr.pcsoft.wdjava.ui.champs.chart.model;

/**
 * Picks the points a line draws when it has more than fit: the range is cut into as many buckets
 * as points drawn, and each bucket gives the point whose height (the low 32 bits of
 * {@link #computeValue}) is farthest from the point picked before it, so peaks are kept. The first
 * and last points are always kept.
 */
public abstract class DataSampler
{
	/** The series sampled. */
	protected final int seriesIndex;
	private int first = 0, last = -1, count = 0;
	/**
	 * The y of the last point picked; the next bucket is compared against it.
	 */
	private int previousY = 0;

	public DataSampler(int seriesIndex)
	{
		this.seriesIndex = seriesIndex;
	}

	/** The pixel position of the value at this index: x in the high 32 bits, y in the low ones. */
	protected abstract long computeValue(int index);

	/** Samples indexes first..last into count points. */
	public void setRange(int first, int last, int count)
	{
		this.first = first;
		this.last = last;
		// A count of 0 or less becomes 1.
		this.count = Math.max(1, count);
		this.previousY = (int) computeValue(first);
	}

	/** The index of the n-th point drawn (1: the first index). */
	public int nextIndex(int n)
	{
		if (n <= 1)
			return first;
		if (n >= count)
			return last;
		// Example: for 0..9 with a count of 4, each bucket is 2.5 indexes wide. n=2 scans 2..4 and
		// n=3 scans 5..6, while n=1 and n=4 give 0 and 9.
		double bucket = (double) (last - first + 1) / count;
		int from = first + (int) Math.floor((n - 1) * bucket);
		int to = Math.min(last, first + (int) Math.floor(n * bucket) - 1);
		int best = from;
		long bestGap = -1;
		for (int i = from; i <= to; i++)
		{
			int y = (int) computeValue(i);
			// Widened to long, so the difference of two extreme ints cannot overflow.
			long gap = Math.abs((long) y - previousY);
			if (gap > bestGap)
			{
				bestGap = gap;
				best = i;
			}
		}
		// Stored for the next call's comparison.
		previousY = (int) computeValue(best);
		return best;
	}
}
