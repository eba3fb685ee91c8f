/*
 * Names a window control and the unit its sizes are given in; implementations that do not override
 * the unit report pixels.
 */
package fr.pcsoft.wdjava.ui.champs;

import android.util.TypedValue;

/** A control of a window, as the functions that take a control name it. */
public interface ChampComponent
{
	String getName();

	/** The unit its sizes are given in (TypedValue's): the generated windows give pixels. */
	default int getDisplayUnit()
	{
		return TypedValue.COMPLEX_UNIT_PX;
	}
}
