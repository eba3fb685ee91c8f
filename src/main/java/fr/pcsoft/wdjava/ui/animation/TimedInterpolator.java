/*
 * Runs its own frame loop on a Handler: startAfter records a start time and posts this Runnable
 * after a delay, and each run passes onStep the elapsed fraction of duration, reposting every
 * FRAME_DELAY until the fraction reaches 1 or onStep returns false. A nonzero startTime is the
 * running flag, cleared by reset.
 */
package fr.pcsoft.wdjava.ui.animation;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.LinearInterpolator;

import fr.pcsoft.wdjava.thread.ThreadUtils;

public abstract class TimedInterpolator
		extends LinearInterpolator
		implements
		Runnable {
	private long		startTime		= 0;
	private int			duration		= 0;
	private int			pendingDelay	= 0;
	private Handler		handler			= ThreadUtils.getHandler();

	public TimedInterpolator() {
		this(AnimationSpec.SHORT_DURATION);
	}

	public TimedInterpolator(int duration) {
		super();
		setDuration(duration);
	}

	public final int getDuration() {
		return duration;
	}

	public final void setDuration(int duration) {
		if (isRunning()) {
			stop();
		}
		this.duration = AnimationSpec2.clampDuration(duration);
	}

	protected abstract boolean onStep(float interpolatedValue);

	public final void startAfter(int delay) {
		pendingDelay = delay;
		// While running, a new call only overwrites pendingDelay.
		if (isRunning()) {
			return;
		}
		onStart();
		startTime = SystemClock.uptimeMillis();
		handler.postDelayed(this,pendingDelay);
	}

	public final boolean hasDuration() {
		return duration > 0;
	}

	public final boolean isRunning() {
		return startTime > 0;
	}

	protected void reset() {
		startTime = 0;
		pendingDelay = 0;
	}

	protected void onStart() {

	}

	public void dispose() {
		stop();
		handler = null;
	}

	public final void stop() {
		if (!isRunning()) {
			return;
		}
		handler.removeCallbacks(this);
		reset();
	}

	@Override
	public void run() {
		if (pendingDelay > 0) {
			// After a delay, the clock restarts one frame back, so the first step is already past
			// zero.
			startTime = SystemClock.uptimeMillis() - AnimationSpec.FRAME_DELAY;
			pendingDelay = 0;
		}
		// Duration 300 with 150 elapsed gives 0.5.
		final float interpolation = getInterpolation((float) (SystemClock.uptimeMillis() - startTime) / (float) duration);
		if (interpolation < 1.0 && onStep(interpolation)) {
			handler.postDelayed(this,AnimationSpec.FRAME_DELAY);
		} else {
			reset();
		}
	}
}
