/*
 * Tells the chart options and each series which drawing applies to them.
 */
package fr.pcsoft.wdjava.ui.champs.chart;

/**
 * The kinds of chart, and of series in an axis chart.
 */
public enum ChartType
{
	LINE, AREA, BAR, STACKED_BAR, PIE, DONUT, RADAR
}
