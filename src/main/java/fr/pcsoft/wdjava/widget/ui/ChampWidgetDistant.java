/*
 * The two things the widget's window needs from a control to fill the layout and wire its taps.
 */
package fr.pcsoft.wdjava.widget.ui;

/** A control of a home-screen widget: its view in the widget's layout, and whether it takes taps. */
interface ChampWidgetDistant
{
	int getViewId();

	boolean isCliquable();
}
