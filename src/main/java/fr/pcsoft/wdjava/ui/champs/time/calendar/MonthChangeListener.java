/*
 * One callback, run when the calendar's shown month changes.
 */
package fr.pcsoft.wdjava.ui.champs.time.calendar;

/** Told when a calendar shows another month. */
public interface MonthChangeListener
{
	void onChangementMois();
}
