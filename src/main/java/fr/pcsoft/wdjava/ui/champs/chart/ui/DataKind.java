/*
 * The four kinds a continuous axis's X values can take, from calendar dates to durations.
 */
package fr.pcsoft.wdjava.ui.champs.chart.ui;

/**
 * The kind of the X values of a continuous (time) axis.
 */
public enum DataKind
{
	DATE, DATETIME, TIME, DURATION
}
