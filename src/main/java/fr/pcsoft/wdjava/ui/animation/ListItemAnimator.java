/*
 * Collapses a list row: the row's measured height is the start value and 0 the end, applied
 * through layout params each frame. Once the value hits 0, the start height is put back in a task
 * posted to the UI handler, and no end action runs.
 */
package fr.pcsoft.wdjava.ui.animation;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import fr.pcsoft.wdjava.thread.ThreadUtils;

public class ListItemAnimator
		extends SizeAnimator
		implements
		ListItemAnimatable {
	private int			position;
	private boolean		cancelled	= false;
	private AbsListView	listView;

	private ListItemAnimator(View targetview,int duration,int endValue,AbsListView listView,int position) {
		// The parameter named endValue is passed as the start value; the end is always 0.
		super(targetview,duration,endValue,0,null);
		this.listView = listView;
		this.position = position;
	}

	public static ListItemAnimator create(AbsListView listView,int position) {
		// Children are indexed from the first visible row: position 12 with row 10 first visible
		// is child 2; an offscreen row gives null.
		final View view = listView.getChildAt(position - listView.getFirstVisiblePosition());
		int height = -1;
		if (view != null) {
			height = view.getHeight();
		}
		return new ListItemAnimator(view,AnimationSpec.SHORT_DURATION,height,listView,position);
	}

	private void setViewHeight(int height) {
		if (view != null && view.getParent() != null) {
			final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			layoutParams.height = height;
			view.setLayoutParams(layoutParams);
		}
	}

	@Override
	public final int getPosition() {
		return position;
	}

	@Override
	protected void applyValue(int value) {
		setViewHeight(value);
	}

	@Override
	public void cancel() {
		cancelled = true;
		end();
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		final int animatedValue = (Integer) animation.getAnimatedValue();
		applyValue(animatedValue);
		if (animatedValue == 0) {
			ThreadUtils.getUiHandler().post(new Runnable() {
				@Override
				public void run() {
					ListItemAnimator.this.setViewHeight(startValue);
				}
			});
		}
	}

	@Override
	public final void release() {
		super.release();
		listView = null;
	}

	@Override
	public void start() {
		// A missing view or the list's last row skips the animation and ends at once.
		if (view == null || position == listView.getCount() - 1) {
			end();
		} else {
			super.start();
		}

	}
}
