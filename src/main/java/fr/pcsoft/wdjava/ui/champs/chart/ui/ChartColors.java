/*
 * Keeps an optional colour per category index in a map; an index never set gives null, and setting
 * an index again replaces its colour.
 */
package fr.pcsoft.wdjava.ui.champs.chart.ui;

import java.util.HashMap;
import java.util.Map;

import app.color.Color;

/**
 * The colours given to some categories of a chart (a bar or slice of that index takes it).
 */
public class ChartColors
{
	/**
	 * Keyed by category index, so the indices need not be contiguous or start at zero.
	 */
	private final Map<Integer, Color> colors = new HashMap<>();

	/** The colour of the category; null when it has none of its own. */
	public Color getColorAt(int index)
	{
		return colors.get(index);
	}

	public void setColorAt(int index, Color color)
	{
		colors.put(index, color);
	}
}
