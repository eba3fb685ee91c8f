/*
 * Holds an animation type and a duration kept between 20 and 5000; a zero duration given to the
 * constructor becomes SHORT_DURATION before clamping.
 */
package fr.pcsoft.wdjava.ui.animation;

public class AnimationSpec2 implements AnimationSpec {
	private int	duration	= SHORT_DURATION;
	private int	type			= NONE;

	public AnimationSpec2(int type,int duration) {
		duration = duration == 0 ? SHORT_DURATION : duration;
		this.duration = clampDuration(duration);
		this.type = type;
	}

	/**
	 * Zero is returned unchanged, so TimedInterpolator.hasDuration stays false for it; -5 becomes
	 * 20 and 9000 becomes 5000.
	 */
	public final static int clampDuration(int duration) {
		if (duration == 0) {
			return duration;
		}
		if (duration < 20) {
			duration = 20;
		} else if (duration > 5000) {
			duration = 5000;
		}
		return duration;
	}

	@Override
	public int getDuration() {
		return duration;
	}

	@Override
	public int getType() {
		return type;
	}

	@Override
	public void release() {

	}

}
