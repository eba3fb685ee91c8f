/*
 * Answers false to isCentered, so each value of this axis sits on a tick; an axis of bars
 * overrides it.
 */
package fr.pcsoft.wdjava.ui.champs.chart.ui;

/**
 * The layout of an axis of an axis chart; values sit on the ticks (an axis of bars, which puts
 * them between the ticks, overrides {@link #isCentered()}).
 */
class ChartAxisLayout extends AxisRenderer
{
	@Override
	public boolean isCentered()
	{
		return false;
	}
}
