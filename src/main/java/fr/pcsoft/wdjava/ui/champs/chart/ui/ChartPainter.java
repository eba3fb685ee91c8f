package fr.pcsoft.wdjava.ui.champs.chart.ui;

import android.graphics.Canvas;

import fr.pcsoft.wdjava.ui.champs.chart.model.ChartOptions;
import fr.pcsoft.wdjava.ui.utils.LayoutUtils.Rectangle;

/**
 * What a chart's renderer does for its view: draw the chart and its tooltip, and find what a
 * touch hits.
 */
public interface ChartPainter
{
	/** Draws the whole chart in a width x height area. */
	void drawChart(Canvas canvas, int width, int height);

	/** Draws the tooltip of what the point (x, y) hits, if anything. */
	void drawTooltip(Canvas canvas, int x, int y, ChartOptions options);

	/**
	 * What the point hits: the point index in the high 32 bits, the series index in the low 32
	 * bits, -1 in a half for nothing. nearest: only within reach of the point.
	 */
	long findSeriesAndPointAt(int x, int y, boolean nearest);

	/** The index of the series the point hits; -1 for none. */
	int findSeriesAt(int x, int y);

	/** The index of the point (category) the point hits; -1 for none. */
	int hitTestIndex(int x, int y);

	/**
	 * Places the tooltip (its size set, its left and top at the touch) for this point of this
	 * series; false: no tooltip.
	 */
	boolean positionTooltip(Rectangle tooltip, int pointIndex, int seriesIndex, ChartOptions options);

	/** Lets go of what the renderer holds. */
	void release();
}
