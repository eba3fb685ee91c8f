/*
 * ChartModel creates each axis with its id and sets its range. The id alone decides the axis
 * direction, whether it carries categories or values, and whether it lies opposite. The renderer
 * stores the origin it lays the axis out at. The methods that take ChartOptions read the step and
 * other settings back from the options.
 */
package fr.pcsoft.wdjava.ui.champs.chart.model;

import fr.pcsoft.wdjava.ui.champs.chart.ChartType;
import fr.pcsoft.wdjava.ui.champs.chart.ui.DataKind;

/**
 * An axis of a chart: which one it is, the range of the values it carries (set by
 * {@link ChartModel#initAxisData()}) and the origin its renderer puts it at.
 */
public class ChartAxis
{
	/** The axes: categories (X, X2 opposite), values (Y, Y2 for the secondary series), the radar's. */
	public enum AxisId
	{
		X, X2, Y, Y2, RADAR
	}

	public enum AxisDirection
	{
		HORIZONTAL, VERTICAL
	}

	private final ChartModel model;
	private final AxisId id;
	/**
	 * Both bounds stay 0 until the model calls setRange.
	 */
	private double min = 0, max = 0;
	private double origin = 0;
	private boolean decimals = false;

	ChartAxis(ChartModel model, AxisId id)
	{
		this.model = model;
		this.id = id;
	}

	public ChartModel getModel()
	{
		return model;
	}

	public AxisId getId()
	{
		return id;
	}

	public AxisDirection getDirection()
	{
		// Only X and X2 are horizontal. Y, Y2 and RADAR are vertical, so the radar axis counts as
		// a value axis everywhere below.
		return id == AxisId.X || id == AxisId.X2 ? AxisDirection.HORIZONTAL : AxisDirection.VERTICAL;
	}

	/** Smallest and largest value (for a category axis: first and last index). */
	public double getMin()
	{
		return min;
	}

	public double getMax()
	{
		return max;
	}

	/** The first category (index) shown: the start of a category axis, 0 for the others (a radar's first point). */
	public double getStartIndex()
	{
		// For X with a range of 0..4 this gives 0. Every value axis, the radar's included, also
		// starts at index 0.
		return isCategoryAxis() ? min : 0;
	}

	void setRange(double min, double max, boolean decimals)
	{
		this.min = min;
		this.max = max;
		this.decimals = decimals;
	}

	/** The value at the axis' start, as its renderer lays it out. */
	public double getOrigin()
	{
		return origin;
	}

	public void setOrigin(double origin)
	{
		this.origin = origin;
	}

	/** The kind of the X values of a continuous axis; null for categories and numbers. */
	public DataKind getDataKind()
	{
		return null;
	}

	/** The time mask of a continuous axis; null for categories and numbers. */
	public String getFormat()
	{
		return null;
	}

	/** True for the axes of categories (indexes), false for those of values. */
	public boolean isCategoryAxis()
	{
		return getDirection() == AxisDirection.HORIZONTAL;
	}

	/** True for the value axis of a chart with bars. */
	public boolean isBarAxis()
	{
		// The model is asked each time, so a bar series added later counts too. Example: one BAR
		// and two LINE series make Y a bar axis; X never is one.
		return !isCategoryAxis() && (model.getSeriesCount(ChartType.BAR) + model.getSeriesCount(ChartType.STACKED_BAR)) > 0;
	}

	/** True when some value is not whole, so steps and labels keep decimals. */
	public boolean hasDecimals(ChartOptions options)
	{
		return decimals;
	}

	public boolean hasGraduationLabels()
	{
		return true;
	}

	/** True when the options' value mask writes the labels (value axes). */
	public boolean isMasked()
	{
		return !isCategoryAxis();
	}

	/** The axes on the other side of the plot (X2 on top, Y2 on the right). */
	public boolean isOpposite()
	{
		return isSecondary();
	}

	public boolean isSecondary()
	{
		return id == AxisId.X2 || id == AxisId.Y2;
	}

	/** True when the options give the step (no automatic one). */
	public boolean isStepFixed(ChartOptions options)
	{
		// -2E9 is the options' marker for an automatic step; any other value is a step fixed by
		// the options.
		return options.getGraduationStep(this) != -2E9;
	}
}
