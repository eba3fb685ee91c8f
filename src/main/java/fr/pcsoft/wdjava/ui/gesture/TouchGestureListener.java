package fr.pcsoft.wdjava.ui.gesture;

import android.view.MotionEvent;
import android.view.View;

/** Watches a container's touch events for a gesture; the events it consumes go no further. */
public interface TouchGestureListener
{
	/** True when the event was consumed by the gesture. */
	boolean handleTouchEvent(View vue, MotionEvent evenement);

	/** The container no longer uses it. */
	void release();
}
