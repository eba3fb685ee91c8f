/*
 * Collects a chart's series and categories, then derives its axes from them. initAxisData builds
 * the X and Y axes, or the radar axis, from the current values. addSeries marks them out of date,
 * so callers check isAxisDataInitialized and rebuild before reading the axes. Series are found
 * either by overall index or by rank within their kind. Category colours fall back to the standard
 * palette. applyValues snapshots every series as the start of the next animation.
 */
package fr.pcsoft.wdjava.ui.champs.chart.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.color.Color;
import app.color.ColorUtils;
import fr.pcsoft.wdjava.ui.champs.chart.ChartType;
import fr.pcsoft.wdjava.ui.champs.chart.ui.ChartColors;
import fr.pcsoft.wdjava.ui.couleur.WDCouleur;

/**
 * What a chart shows: its options, its series, the label and colour of each category (index), the
 * X values of a continuous axis, and its axes with the range of the values they carry.
 */
public class ChartModel
{
	private final ChartOptions options;
	private final List<WDChartSeries> series = new ArrayList<>();
	private final String[] categories;
	private final ChartColors categoryColors = new ChartColors();
	private final ChartData data = new ChartData();
	private final List<ChartAxis> axes = new ArrayList<>();
	private boolean axisDataInitialized = false;

	public ChartModel(ChartOptions options, String... categories)
	{
		this.options = options;
		// Copied, so later changes to the caller's array do not rename the categories.
		this.categories = categories.clone();
	}

	public ChartOptions getOptions()
	{
		return options;
	}

	/** Adds a series; the axes are worked out again on the next initAxisData. */
	public void addSeries(WDChartSeries s)
	{
		series.add(s);
		axisDataInitialized = false;
	}

	public int getSeriesCount()
	{
		return series.size();
	}

	/** The number of series of this kind. */
	public int getSeriesCount(ChartType type)
	{
		int n = 0;
		for (WDChartSeries s : series)
			if (s.getChartType() == type)
				n++;
		return n;
	}

	/** The series at this index; null when there is none. */
	public WDChartSeries getSeries(int index, boolean creer)
	{
		// Any index outside 0..size-1, negative ones included, gives null. This is also the result
		// of the by-kind lookup when getSeriesIndex gives -1.
		return index >= 0 && index < series.size() ? series.get(index) : null;
	}

	/** The n-th series of this kind. */
	public WDChartSeries getSeries(int indexInType, ChartType type, boolean creer)
	{
		return getSeries(getSeriesIndex(indexInType, type), creer);
	}

	/** The index among all series of the n-th series of this kind; -1 when there is none. */
	public int getSeriesIndex(int indexInType, ChartType type)
	{
		// n counts only series of the kind, since n++ runs only after the type test passes.
		// Example: with LINE, BAR, LINE, the second LINE (indexInType 1) is at index 2.
		for (int i = 0, n = 0; i < series.size(); i++)
			if (series.get(i).getChartType() == type && n++ == indexInType)
				return i;
		return -1;
	}

	/** The rank among the series of its kind of the series at this index. */
	public int getIndexInType(int index, ChartType type)
	{
		int n = 0;
		// Example: with LINE, BAR, LINE, index 2 and LINE give 1, the number of LINE series before
		// it. An index past the end counts every series of the kind.
		for (int i = 0; i < index && i < series.size(); i++)
			if (series.get(i).getChartType() == type)
				n++;
		return n;
	}

	/** The label of a category; "" when it has none. */
	public String getCategoryLabel(int index)
	{
		return index >= 0 && index < categories.length && categories[index] != null ? categories[index] : "";
	}

	/** The colours given to categories (bars, slices). */
	public ChartColors getCategoryColors()
	{
		return categoryColors;
	}

	/** The colour of a category: its own, else the palette's. */
	public Color getColor(int index)
	{
		Color c = categoryColors.getColorAt(index);
		// The palette is asked for entry index + 1, so category 0 takes entry 1.
		return c != null ? c : new WDCouleur(ColorUtils.getPaletteColor(index + 1, ColorUtils.STANDARD_PALETTE_A));
	}

	/** The most points (categories, or values of a series) the chart has. */
	public int getMaxPointCount()
	{
		// Example: 3 categories and series of 5 and 2 values give 5. With no series, the result is
		// the number of categories.
		int n = categories.length;
		for (WDChartSeries s : series)
			n = Math.max(n, s.getNbValues());
		return n;
	}

	/** The X values of a continuous axis. */
	public ChartData getData()
	{
		return data;
	}

	/** The index of the last X value at or before this time (0 when none is). */
	public int toTimeIndex(long time)
	{
		int i = 0;
		// The scan stops at the first later value past the time, so it relies on the X values
		// being in ascending order. With values 0, 1000, 2000 and a time of 1500, the result is 1.
		// A time before the second value, or an empty list, gives 0.
		while (i + 1 < data.getNbValues() && data.getValue(i + 1) <= time)
			i++;
		return i;
	}

	/** The current values become the ones the next animation starts from. */
	public void applyValues()
	{
		for (WDChartSeries s : series)
			s.applyValues();
	}

	public boolean isAxisDataInitialized()
	{
		return axisDataInitialized;
	}

	/**
	 * Makes the axes from the series: the radar's one, or X (categories) and Y ranging over the
	 * values and 0 (no series is on a secondary axis).
	 */
	public void initAxisData()
	{
		// Axes from an earlier call are dropped, so the list reflects only the series present now.
		axes.clear();
		if (options.getChartType() == ChartType.RADAR)
			axes.add(valueAxis(ChartAxis.AxisId.RADAR));
		else
		{
			ChartAxis x = new ChartAxis(this, ChartAxis.AxisId.X);
			// With 5 points, X runs from 0 to 4; with none, it runs from 0 to 0 rather than to -1.
			x.setRange(0, Math.max(0, getMaxPointCount() - 1), false);
			axes.add(x);
			axes.add(valueAxis(ChartAxis.AxisId.Y));
		}
		axisDataInitialized = true;
	}

	private ChartAxis valueAxis(ChartAxis.AxisId id)
	{
		// Both bounds start at 0, so the range always includes 0: values between 3 and 7 give a
		// range of 0..7.
		double min = 0, max = 0;
		boolean decimals = false;
		// Stacked bars reach the running total of their index, above or below 0.
		double[] above = new double[getMaxPointCount()], below = new double[above.length];
		for (WDChartSeries s : series)
			for (int i = 0; i < s.getNbValues(); i++)
			{
				double v = s.getValueAtWithNull(i);
				// A missing value (NaN stored) comes back as NEGATIVE_INFINITY and is skipped, so
				// it neither widens the range nor counts as a decimal.
				if (v == Double.NEGATIVE_INFINITY)
					continue;
				decimals |= v != Math.rint(v);
				if (s.getChartType() == ChartType.STACKED_BAR)
					v = v > 0 ? (above[i] += v) : (below[i] += v);
				min = Math.min(min, v);
				max = Math.max(max, v);
			}
		ChartAxis axis = new ChartAxis(this, id);
		axis.setRange(min, max, decimals);
		return axis;
	}

	public Iterator<ChartAxis> getAxes()
	{
		return axes.iterator();
	}

	public int getAxisCount()
	{
		return axes.size();
	}

	/** The axis with this id; null when the chart has none. */
	public ChartAxis getAxis(ChartAxis.AxisId id)
	{
		// Before the first initAxisData, the list is empty and every id gives null. For a radar
		// chart, only RADAR is found.
		for (ChartAxis a : axes)
			if (a.getId() == id)
				return a;
		return null;
	}
}
