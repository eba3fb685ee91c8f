/*
 * Holds its own copy of the times given, so changing the caller's array afterwards leaves them
 * unchanged.
 */
package fr.pcsoft.wdjava.ui.champs.chart.model;

/**
 * The X values (times, in milliseconds) of a chart whose X axis is continuous, by index.
 */
public class ChartData
{
	private final long[] values;

	public ChartData(long... values)
	{
		this.values = values.clone();
	}

	public int getNbValues()
	{
		return values.length;
	}

	public long getValue(int index)
	{
		return values[index];
	}
}
