/*
 * Constants and accessors shared by animation specifications: type, duration and release.
 */
package fr.pcsoft.wdjava.ui.animation;

public interface AnimationSpec {

	int DEFAULT_STEPS = 20;
	int DEFAULT_DURATION = 5000;
	int SHORT_DURATION = 300;
	int FRAME_DELAY = 16;

	int NONE = 0;

	void release();

	int getType();

	int getDuration();

	   int LAST_TYPE = 21;

}
