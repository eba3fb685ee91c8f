/*
 * Base for int value animators: each frame's value goes to applyValue, and the frame equal to
 * endValue posts endAction to the UI handler; range holds the absolute distance for subclasses.
 */
package fr.pcsoft.wdjava.ui.animation;

import android.animation.ValueAnimator;
import android.view.View;

import fr.pcsoft.wdjava.thread.ThreadUtils;

public abstract class SizeAnimator
		extends ValueAnimator
		implements
		ValueAnimator.AnimatorUpdateListener {
	protected int				endValue;
	protected int				startValue;
	private final Runnable		endAction;
	protected int				range;
	protected View				view;

	public SizeAnimator(View v,int duration,int startValue,int endValue,Runnable endAction) {
		this.view = v;
		setDuration(duration);
		setIntValues(startValue,endValue);
		this.startValue = startValue;
		this.endValue = endValue;
		this.endAction = endAction;
		this.range = Math.abs(endValue - startValue);
		addUpdateListener(this);
	}

	public final int getEndValue() {
		return endValue;
	}

	protected abstract void applyValue(int value);

	@Override
	public void cancel() {
		end();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		final int animatedValue = (Integer) animation.getAnimatedValue();
		applyValue(animatedValue);
		if (animatedValue == endValue) {
			ThreadUtils.getUiHandler().post(endAction);
		}
	}

	public void release() {
		view = null;
	}

	@Override
	public void start() {
		// With no view, never set or released, the animator ends at once instead of running.
		if (view == null) {
			end();
		} else {
			super.start();
		}
	}

}
