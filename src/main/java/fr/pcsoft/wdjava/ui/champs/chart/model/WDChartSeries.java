/*
 * Holds one series' own copy of its values, where NaN marks a missing one, and a snapshot taken at
 * the last applyValues. The snapshot starts zeroed, so a new series grows from 0. Readers choose
 * how a missing value appears: getValueAtWithNull gives NEGATIVE_INFINITY and getValueAt gives 0.
 * The style getters return fixed values. A renderer can keep a DataSampler here for reuse between
 * drawings.
 */
package fr.pcsoft.wdjava.ui.champs.chart.model;

import android.graphics.drawable.Drawable;

import app.color.Color;
import fr.pcsoft.wdjava.ui.champs.chart.ChartType;
import fr.pcsoft.wdjava.ui.champs.chart.ui.ChartRenderer.LineStyle;
import fr.pcsoft.wdjava.ui.champs.chart.ui.ChartRenderer.PointStyle;

/**
 * A series of a chart: its values (NaN for a missing one), the values it had before the last
 * change (the animation grows from them), its kind, colour and label.
 */
public class WDChartSeries
{
	private final ChartType type;
	private final String label;
	private final Color color;
	private double[] values;
	private double[] previousValues;
	private DataSampler sampler = null;

	public WDChartSeries(ChartType type, String label, Color color, double... values)
	{
		this.type = type;
		this.label = label;
		this.color = color;
		// Copied, so changes to the caller's array after construction are not seen.
		this.values = values.clone();
		// Zeros of the same length, so before the first applyValues every index starts its
		// animation from 0.
		this.previousValues = new double[values.length];
	}

	public ChartType getChartType()
	{
		return type;
	}

	/** The series' name, null when it has none. */
	public String getLabel()
	{
		return label;
	}

	public Color getColor()
	{
		return color;
	}

	/** Opacity of the series' drawing (0..255). */
	public int getAlpha()
	{
		return 255;
	}

	public int getNbValues()
	{
		return values.length;
	}

	/** The value at this index; a missing one counts as 0. */
	public double getValueAt(int index)
	{
		double v = getValueAtWithNull(index);
		// Example: a stored NaN comes back as NEGATIVE_INFINITY from getValueAtWithNull and
		// becomes 0 here.
		return v == Double.NEGATIVE_INFINITY ? 0 : v;
	}

	/** The value at this index; NEGATIVE_INFINITY for a missing one. */
	public double getValueAtWithNull(int index)
	{
		double v = values[index];
		// An index outside 0..getNbValues()-1 throws ArrayIndexOutOfBoundsException.
		return Double.isNaN(v) ? Double.NEGATIVE_INFINITY : v;
	}

	/** The value at this index before the last change (0 for a new index). */
	public double getPreviousValueAt(int index)
	{
		// An index past the snapshot gives 0; a negative one throws.
		return index < previousValues.length ? previousValues[index] : 0;
	}

	/** The values become the ones the next animation starts from. */
	void applyValues()
	{
		// A copy, so the snapshot stays fixed whatever happens to the value array afterwards.
		previousValues = values.clone();
	}

	public LineStyle getLineStyle()
	{
		return LineStyle.CONTINUOUS;
	}

	public int getLineThickness()
	{
		return 2;
	}

	public boolean isLineSmoothingEnabled()
	{
		return false;
	}

	public boolean isOnSecondaryAxis()
	{
		return false;
	}

	/** The mark of each point. */
	public PointStyle getPointStyle(int index)
	{
		return PointStyle.CIRCLE;
	}

	/** The radius (pixels) of a point's mark at this zoom. */
	public int getPointSize(int index, float scale)
	{
		// Example: a scale of 1.5 gives round(4.5) = 5 pixels.
		return Math.round(3 * scale);
	}

	/** A point's own fill and border colours; null: the series' colours. */
	public Color getPointFillColor(int index)
	{
		return null;
	}

	public Color getPointBorderColor(int index)
	{
		return null;
	}

	/** A point's own tooltip text; null: the chart's format. */
	public String getPointTooltipText(int index)
	{
		return null;
	}

	/** The image bars are filled with; null: their colour. */
	public Drawable getImageBars()
	{
		return null;
	}

	/** The sampler a line keeps between drawings when it has more points than room. */
	public DataSampler getDataSampler()
	{
		return sampler;
	}

	public void setDataSampler(DataSampler sampler)
	{
		this.sampler = sampler;
	}
}
