/*
 * Builds a frame animation in which every frame lasts the same time, either from separate
 * drawables or by copying the frames of an existing AnimationDrawable, with optional fading
 * between frames.
 */
package fr.pcsoft.wdjava.ui.image.drawable;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

/** An image made of frames shown one after another (an animated image, a strip of frames). */
public class FrameAnimationDrawable extends AnimationDrawable
{
	/** The frames, each shown duree ms; once (oneShot) or in a loop; smooth: fading from one to the next. */
	public FrameAnimationDrawable(Drawable[] images, int duree, boolean garderProportions, boolean uneFois, boolean fondu)
	{
		for (Drawable image : images)
		{
			addFrame(image, duree);
		}
		setOneShot(uneFois);
		if (fondu)
		{
			// Each fade takes half a frame's time: duree 200 gives 100 ms in and 100 ms out;
			// integer division makes duree 1 give no fade.
			setEnterFadeDuration(duree / 2);
			setExitFadeDuration(duree / 2);
		}
	}

	/** The frames of an animation of the resources, shown the way given. */
	public static FrameAnimationDrawable fromAnimation(AnimationDrawable animation, int duree, boolean garderProportions, boolean uneFois, boolean fondu)
	{
		Drawable[] images = new Drawable[animation.getNumberOfFrames()];
		for (int i = 0; i < images.length; i++)
		{
			images[i] = animation.getFrame(i);
		}
		// A positive duree wins; otherwise the duration of the source's first frame is used for
		// every frame.
		return new FrameAnimationDrawable(images, duree > 0 ? duree : animation.getDuration(0), garderProportions, uneFois, fondu);
	}
}
