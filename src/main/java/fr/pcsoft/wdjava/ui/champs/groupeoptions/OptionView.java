/*
 * Every button an option creates must implement it, since AbstractOptionGroup and WDSelecteur cast
 * their buttons to this type to draw, dispatch events and check them.
 */
package fr.pcsoft.wdjava.ui.champs.groupeoptions;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * The view of an option (radio button, check box): it hands its drawing, its check and its events
 * to its option, which calls back these plain platform versions.
 */
public interface OptionView
{
	void drawOption(Canvas canvas);

	void setCheckedOption(boolean checked);

	boolean dispatchKeyEventSuper(KeyEvent event);

	boolean dispatchTouchEventSuper(MotionEvent event);
}
