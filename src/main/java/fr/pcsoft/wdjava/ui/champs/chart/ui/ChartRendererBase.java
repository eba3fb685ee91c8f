/*
 * Base of the renderers that each draw one kind of series inside an axis chart and answer hit
 * tests for those series. Each renderer keeps its owning axis chart and reads its scales and
 * origins from it. prepareLayout is meant to run before drawSeries. Both default hooks answer
 * true, so a subclass overrides only what it needs. Hit results pack two ints into one long, the
 * point in the high half and the series in the low half; for example, point 3 of series 1 is (3L
 * << 32) | 1.
 */
package fr.pcsoft.wdjava.ui.champs.chart.ui;

import android.graphics.Canvas;

import fr.pcsoft.wdjava.ui.champs.chart.ChartType;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartOptions;
import fr.pcsoft.wdjava.ui.utils.LayoutUtils.Rectangle;

/**
 * Draws the series of one kind (line, area, bars) of an axis chart, and finds what a touch hits
 * among them; the axis chart gives the scales and origins.
 */
public abstract class ChartRendererBase
{
	/** The axis chart the series are drawn in. */
	protected final AxisChartRenderer owner;

	/**
	 * The owner is kept for the renderer's whole life, since the field is final.
	 */
	protected ChartRendererBase(AxisChartRenderer owner)
	{
		this.owner = owner;
	}

	/** The kind of series drawn. */
	protected abstract ChartType getChartType();

	/** Works out what depends on the layout of the axes, before the series are drawn. */
	public boolean prepareLayout(ChartOptions options)
	{
		// By default there is no layout work to do, and the method reports success.
		return true;
	}

	/** Whether series of this kind can be drawn with these options. */
	public boolean isDrawable(ChartOptions options)
	{
		// By default every set of options is accepted.
		return true;
	}

	/** Draws the series at this index (among all series). */
	public abstract void drawSeries(Canvas canvas, int seriesIndex, ChartOptions options);

	/**
	 * The pixel position of this value of the series: x in the high 32 bits, y in the low 32 bits.
	 */
	protected abstract long toPixelCoords(double value, double yOrigin, int seriesIndex, int pointIndex, boolean secondaryAxis);

	/** The index of the point under x (and y); -1 for none. */
	public abstract int getIndexAtX(int x, int y);

	/**
	 * What the point hits: point index in the high 32 bits, series index in the low 32 bits (-1:
	 * nothing). checkRadius: only within reach.
	 */
	public abstract long findNearestPoint(int x, int y, boolean checkRadius);

	/** The index of the series the point hits; -1 for none. */
	public abstract int findNearestSeries(int x, int y);

	/** Places the tooltip of this point; false: none. */
	public abstract boolean positionTooltip(Rectangle tooltip, int pointIndex, int seriesIndex, ChartOptions options);
}
