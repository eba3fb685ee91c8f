/*
 * Turns a bitmap into a NinePatchDrawable whose stretch offsets are computed from the bitmap size
 * according to a numeric mode, with mode 3 taking them from a Rect of insets. toDrawable picks the
 * four offsets, createNinePatchChunk packs them into the chunk bytes, and the drawable is built
 * with the application resources and an empty padding Rect. equals and hashCode compare only the
 * mode and the Rect.
 */
package fr.pcsoft.wdjava.ui.image.drawable;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import fr.pcsoft.wdjava.core.application.AppContext;
import debug.Logger;

public class NinePatchStretchDrawable
		extends BitmapToDrawable
{
	private int mode;

	/**
	 * Set only in mode 3. The int constructor gives mode 3 an empty Rect, which yields offsets of
	 * 0 and the full width and height.
	 */
	private Rect stretchRect = null;

	public NinePatchStretchDrawable( int _iMode )
	{
		super();
		mode = _iMode;
		if( mode == 3 )
		{
			stretchRect = new Rect();
		}
	}

	public NinePatchStretchDrawable( Rect _stretchRect )
	{
		super();
		mode = 3;
		stretchRect = _stretchRect;
	}

	private static ByteBuffer createNinePatchChunk( int top, int left, int bottom, int right )
	{
		// 4 header bytes plus 7, 4 and 9 ints give the 84 bytes. Left and right are written before
		// top and bottom, not in parameter order.
		ByteBuffer buffer = ByteBuffer.allocate( 84 ).order( ByteOrder.nativeOrder() );

		buffer.put( (byte)0x01 );
		buffer.put( (byte)0x02 ); // number of x's
		buffer.put( (byte)0x02 ); // number of y's
		buffer.put( (byte)0x09 ); // number of colors

		buffer.putInt( 0 );
		buffer.putInt( 0 );
		buffer.putInt( 0 );
		buffer.putInt( 0 );
		buffer.putInt( 0 );
		buffer.putInt( 0 );
		buffer.putInt( 0 );

		buffer.putInt( left );
		buffer.putInt( right );
		buffer.putInt( top );
		buffer.putInt( bottom );

		buffer.putInt( 0x00000001 );
		buffer.putInt( 0x00000001 );
		buffer.putInt( 0x00000001 );
		buffer.putInt( 0x00000001 );
		buffer.putInt( 0x00000001 );
		buffer.putInt( 0x00000001 );
		buffer.putInt( 0x00000001 );
		buffer.putInt( 0x00000001 );
		buffer.putInt( 0x00000001 );
		return buffer;
	}

	@Override
	public Drawable toDrawable( Bitmap _bitmap )
	{
		// On lit les dimensions de l'image
		int fullWidth = _bitmap.getWidth();
		int fullHeight = _bitmap.getHeight();

		// Starts at 0 because mode 1 never sets it, and neither does mode 2 for heights up to 32.
		int top = 0;
		int left;
		int bottom;
		int right;

		switch( mode )
		{
			case 1 : // Conserver Centré
				if( fullWidth > 32 )
				{
					// Keeps a 16-pixel band centred: a width of 100 gives left 42 and right 58.
					// Widths up to 32 use 0 and the full width.
					left = (fullWidth - 16) / 2;
				}
				else
				{
					left = 0;
				}
				right = fullWidth - left;
				bottom = fullHeight;
				break;

			case 3 : // Etirement de l'image
				left = stretchRect.left;
				// Right and bottom are turned from insets into positions: a width of 50 with a
				// right inset of 10 gives 40.
				right = _bitmap.getWidth() - stretchRect.right;
				top = stretchRect.top;
				bottom = _bitmap.getHeight() - stretchRect.bottom;
				break;

			default :
				Logger.reportError( "Mode d'étirement invalide." );
				// Un mode invalide est traité comme le mode 2
			case 2 :
				if( fullWidth > 20 )
				{
					left = 10;
				}
				else
				{
					left = 0;
				}
				if( fullHeight > 32 )
				{
					// A height of 100 gives top 42 and bottom 58. Widths over 20 use left 10 and
					// right equal to the width minus 10.
					top = (fullHeight - 16) / 2;
				}
				bottom = fullHeight - top;
				right = fullWidth - left;
				break;
		}

		// Creation du buffer d'information ninepatch
		ByteBuffer buffer = createNinePatchChunk( top, left, bottom, right );

		return new NinePatchDrawable( AppContext.getInstance().getResources(), _bitmap, buffer.array(), new Rect(),
						null );
	}

	@Override
	public boolean equals( Object o )
	{
		boolean equal = true;
		if( this == o )
		{
			return true;
		}

		if( !( o instanceof NinePatchStretchDrawable ) )
		{
			return false;
		}

		NinePatchStretchDrawable npsd = (NinePatchStretchDrawable)o;

		if( mode != npsd.mode )
		{
			equal = false;
		}
		else if( stretchRect != null )
		{
			equal = stretchRect.equals( npsd.stretchRect );
		}
		else if( npsd.stretchRect != null )
		{
			equal = false;
		}
		return equal;
	}

	@Override
	public int hashCode()
	{
		int result = mode;
		result = 31 * result + ( stretchRect != null ? stretchRect.hashCode() : 0 );
		return result;
	}

}
