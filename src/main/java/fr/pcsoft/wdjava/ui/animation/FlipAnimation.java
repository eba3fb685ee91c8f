package fr.pcsoft.wdjava.ui.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;

/**
 * Rotates the target around the flagged axes, Y by default, and swaps in the new drawable halfway
 * through. It also serves as its own linear interpolator.
 */
public class FlipAnimation
		extends LinearInterpolator {
	private final static int	ROTATE_X	= 0x01,ROTATE_Y = 0x02,ROTATE_Z = 0x04;
	private final static int	REVERSE = 0x08;
	private Animation			animation	= null;
	private View				target;
	private Drawable			drawable;
	private int					flags		= 0x00;

	public FlipAnimation(int duration,View view) {
		target = view;
		animation = new FlipTransform();
		// This 10 ms floor applies only here. setFlipDuration sets the value as given.
		animation.setDuration(Math.max(10,duration));
		animation.setInterpolator(this);
		flags = ROTATE_Y;
	}

	public void cancelFlip() {
		if (animation != null) {
			animation.cancel();
		}
	}

	public final void setFlipDuration(int duration) {
		animation.setDuration(duration);
	}

	public final void flipTo(Drawable drawable) {
		this.drawable = drawable;
		if (target != null) {
			target.startAnimation(animation);
		}
	}

	public final void setListener(Animation.AnimationListener listener) {
		if (animation != null) {
			animation.setAnimationListener(listener);
		}
	}

	public final void setReverse(boolean reverse) {
		// Only the REVERSE bit changes, and the axis bits are kept.
		flags = reverse ? flags | REVERSE : flags & ~REVERSE;
	}

	public final boolean hasDuration() {
		return animation.getDuration() > 0;
	}

	protected void onMidpoint() {
	}

	public void release() {
		drawable = null;
		// After this, hasDuration and setFlipDuration would fail on the null animation.
		animation = null;
		target = null;
	}

	/**
	 * This class defines the transformation based on a set of flags (e.g. rotate Y)
	 */
	public class FlipTransform
			extends Animation {
		private Camera	camera;
		private float	pivotX;
		private float	pivotY;
		private boolean	swapped;

		public FlipTransform() {
			// Keeps the final transformation applied after the animation ends.
			setFillAfter(true);
		}

		@Override
		public void initialize(int width,int height,int parentWidth,int parentHeight) {
			super.initialize(width,height,parentWidth,parentHeight);
			swapped = false;
			camera = new Camera();
			// Integer division: a width of 101 puts the pivot at 50.
			pivotX = width / 2;
			pivotY = height / 2;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void applyTransformation(float interpolatedTime,Transformation t) {
			// Runs on every transformation step, not only at the halfway point.
			FlipAnimation.this.onMidpoint();

			// Angle around the y-axis of the rotation at the given time. It
			// is calculated both in radians and in the equivalent degrees.
			final double radians = Math.PI * (interpolatedTime);
			float degrees = (float) (180.0 * radians / Math.PI);

			// Once we reach the midpoint in the animation, we need to hide the
			// source view and show the destination view. We also need to change
			// the angle by 180 degrees so that the destination does not come
			// in flipped around.
			boolean inv = ((flags & FlipAnimation.REVERSE) == FlipAnimation.REVERSE);
			if (inv) {
				degrees *= -1;
			}
			// Forward example: 0.5 gives 90 then -90 after the shift, and 1.0 ends at 0. Reversed:
			// 0.5 gives 90 and 1.0 gives 0, so the view always ends face-on.
			if (interpolatedTime >= 0.5f) {
				if (inv) {
					degrees += 180.f;
				} else {
					degrees -= 180.f;
				}
				// The drawable is set once per run, and initialize() clears the flag for the next
				// run.
				if (!swapped) {
					swapped = true;
					if (target instanceof ImageView) {
						((ImageView) target).setImageDrawable(drawable);
					} else if (target instanceof CompoundButton){
						((CompoundButton)target).setButtonDrawable(drawable);
					}
					else if (target instanceof ImageButton) {
						((ImageButton) target).setImageDrawable(drawable);
					} else {
						target.setBackgroundDrawable(drawable);
					}
				}
			}

			final Matrix matrix = t.getMatrix();

			camera.save();
			// Pushes the view back by 150·sin(radians): 0 at both ends and 150 when edge-on at the
			// midpoint.
			camera.translate(0,0,(float) (150 * Math.sin(radians)));
			if ((flags & FlipAnimation.ROTATE_X) == FlipAnimation.ROTATE_X) {
				camera.rotateX(degrees);
			}
			if ((flags & FlipAnimation.ROTATE_Y) == FlipAnimation.ROTATE_Y) {
				camera.rotateY(degrees);
			}
			if ((flags & FlipAnimation.ROTATE_Z) == FlipAnimation.ROTATE_Z) {
				camera.rotateZ(degrees);
			}
			camera.getMatrix(matrix);
			camera.restore();

			// Shifting before and after makes the rotation turn around the view centre rather than
			// its top-left corner.
			matrix.preTranslate(-pivotX,-pivotY);
			matrix.postTranslate(pivotX,pivotY);
		}
	}

}
