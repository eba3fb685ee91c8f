/*
 * A bar renderer that reports the stacked-bar chart type and switches the inherited bar drawing
 * into stacked mode; all drawing and hit testing come from BarSeriesRenderer.
 */
package fr.pcsoft.wdjava.ui.champs.chart.ui;

import fr.pcsoft.wdjava.ui.champs.chart.ChartType;

/**
 * Draws stacked bar series: the bars of an index pile up, each series on the ones before it.
 */
public class StackedBarRenderer extends BarSeriesRenderer
{
	public StackedBarRenderer(AxisChartRenderer owner)
	{
		super(owner);
	}

	@Override
	protected ChartType getChartType()
	{
		return ChartType.STACKED_BAR;
	}

	@Override
	protected boolean isStackedMode()
	{
		return true;
	}
}
