/*
 * Delegates drawing and every overridden setting to an inner drawable, so the inner one can be
 * swapped through setWrapped while callers keep holding the same Drawable. Each override checks
 * for a null inner drawable first: with none set, nothing is drawn, intrinsic sizes report -1 and
 * opacity reports transparent.
 */
package fr.pcsoft.wdjava.ui.image.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawableWrapper
		extends Drawable
{
	private Drawable wrapped;
	private boolean mutated;

	public DrawableWrapper( Drawable _wrapped )
	{
		super();
		wrapped = _wrapped;
	}

	public Drawable getWrapped()
	{
		return wrapped;
	}

	public void setWrapped( Drawable _wrapped )
	{
		// Refusing itself as the inner drawable keeps draw and the setters from calling back into
		// this object forever.
		if( _wrapped != this )
		{
			wrapped = _wrapped;
		}
	}

	@Override
	public void draw( Canvas _Canvas )
	{
		if( wrapped != null )
		{
			wrapped.draw( _Canvas );
		}
	}

	@Override
	public int getIntrinsicHeight()
	{
		return wrapped != null ? wrapped.getIntrinsicHeight() : -1;
	}

	@Override
	public int getIntrinsicWidth()
	{
		return wrapped != null ? wrapped.getIntrinsicWidth() : -1;
	}

	@Override
	public int getOpacity()
	{
		return wrapped != null ? wrapped.getOpacity() : PixelFormat.TRANSPARENT;
	}

	@Override
	public Drawable mutate()
	{
		// The mutated flag makes this run once, and the inner drawable is mutated only when the
		// base mutate returns this object, so the wrapper and the inner drawable stop sharing
		// state together.
		if( wrapped != null && !mutated )
		{
			if( super.mutate() == this )
			{
				wrapped.mutate();
				mutated = true;
			}
		}
		return this;
	}

	@Override
	protected void onBoundsChange( Rect _rBounds )
	{
		// Bounds given to the wrapper are copied to the inner drawable so it draws over the same
		// area.
		if( wrapped != null )
		{
			wrapped.setBounds( _rBounds );
		}
	}

	@Override
	public void setAlpha( int _iAlpha )
	{
		if( wrapped != null )
		{
			wrapped.setAlpha( _iAlpha );
		}
	}

	@Override
	public void setColorFilter( ColorFilter _ColorFilter )
	{
		if( wrapped != null )
		{
			wrapped.setColorFilter( _ColorFilter );
		}
	}

	@Override
	public void setDither( boolean _bDither )
	{
		if( wrapped != null )
		{
			wrapped.setDither( _bDither );
		}
	}

	@Override
	public void setFilterBitmap( boolean filter )
	{
		if( wrapped != null )
		{
			wrapped.setFilterBitmap( filter );
		}
	}

	@Override
	public void setTint( int tintColor )
	{
		if( wrapped != null )
		{
			wrapped.setTint( tintColor );
		}
	}

}
