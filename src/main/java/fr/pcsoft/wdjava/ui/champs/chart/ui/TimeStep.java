/*
 * Time units for chart axis steps, in increasing order. Each unit carries an approximate length in
 * milliseconds (a month counts as 31 days and a year as 365), candidate step multipliers and a
 * Calendar field.
 */
package fr.pcsoft.wdjava.ui.champs.chart.ui;

import java.util.Calendar;

import logging.Logger;

public enum TimeStep {	
	MILLISECOND(1, new int[]{1, 5, 10, 50, 100, 500}, Calendar.MILLISECOND),
	SECOND(1000, new int[]{1, 5, 10, 30}, Calendar.SECOND),
	MINUTE(60 * 1000, new int[]{1, 5, 10, 15, 30}, Calendar.MINUTE),
	HOUR(60 * 60 * 1000, new int[]{1, 3, 6, 12}, Calendar.HOUR),
	DAY_OF_MONTH(24 * 60 * 60 * 1000, new int[]{1, 3, 5, 7, 15}, Calendar.DAY_OF_MONTH),
	MONTH((long) (31 * 24 * 60 * 60 * 1000L), new int[]{1, 3, 4, 6}, Calendar.MONTH),
	YEAR((long) (365 * 24 * 60 * 60 * 1000L), new int[]{1, 5, 10, 100, 500, 1000, 10000, 100000, 1000000}, Calendar.YEAR);

	private final long millis;
	private final int[] steps;
	private int calendarField;
	
	private TimeStep(long millis, int[] steps, int calendarField) {
		this.millis = millis;
		this.steps = steps;
		this.calendarField = calendarField;
	}
	
	/**
	 * Indices 0 to 6 map in declaration order. Any other index is logged and yields HOUR.
	 */
	public static final TimeStep fromIndex(int i) {
		switch(i) {
			case 0: return MILLISECOND;
			case 1: return SECOND;
			case 2: return MINUTE;
			case 3: return HOUR;
			case 4: return DAY_OF_MONTH;
			case 5: return MONTH;
			case 6: return YEAR;
			default:
				Logger.debug("Constante invalide.");
				return HOUR;
		}
	}

	public final int getCalendarField() {
		return calendarField;
	}

	public final long getMillis() {
		return millis;
	}
	
	public final int[] getSteps() {
		return steps;
	}
	
	/**
	 * Returns the next larger unit, and YEAR returns itself.
	 */
	public TimeStep next() {
		TimeStep[] values = TimeStep.values();
        int nextIndex = ordinal() + 1;
        return (nextIndex < values.length) ? values[nextIndex] : this;
    }
}
