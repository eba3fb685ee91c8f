/*
 * Night mode comes from the app-wide setting in AppContext, masked per element: an element that
 * ignores it always gets false.
 */
package fr.pcsoft.wdjava.ui;

import fr.pcsoft.wdjava.core.application.AppContext;

/** An element of the user interface that shows in the app's theme unless it ignores night mode. */
public interface WDUIContext
{
	boolean isIgnoreModeNuit();

	/** True when the element shows in night mode. */
	default boolean isNightMode()
	{
		return !isIgnoreModeNuit() && AppContext.getInstance().isNightMode();
	}
}
