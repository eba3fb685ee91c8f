/*
 * Jelly Bean overrides that read the SeekBar thumb through its public getter instead of the base
 * class's reflective field access. They also enable or disable single LayoutTransition types,
 * which the base class ignores.
 */
package fr.pcsoft.wdjava.android.version;

import android.animation.LayoutTransition;
import android.graphics.drawable.Drawable;
import android.widget.SeekBar;

public class JellyBeanCompat
		extends IceCreamSandwichCompat
{
	@Override
	public Drawable getSeekBarThumb( SeekBar seekBar )
	{
		return seekBar.getThumb();
	}

	@Override
	public void disableTransitionType( LayoutTransition layoutTransition, int transitionType )
	{
		layoutTransition.disableTransitionType( transitionType );
	}

	@Override
	public void enableTransitionType( LayoutTransition layoutTransition, int transitionType )
	{
		layoutTransition.enableTransitionType( transitionType );
	}

}
