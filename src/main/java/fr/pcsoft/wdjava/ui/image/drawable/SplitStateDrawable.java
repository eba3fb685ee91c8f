package fr.pcsoft.wdjava.ui.image.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.ui.utils.TextDrawUtils;
import debug.Logger;

/**
 * Cuts a horizontal strip of equal-width frames into one drawable per state and combines them into
 * a state list.
 */
public class SplitStateDrawable
		extends BitmapToDrawable
{
	/**
	 * Nombre d'états gérés par l'image.
	 */
	private int count;
	/**
	 * Objet permettant de créer une image à partir d'un élément extrait du bitmap initial.
	 */
	private BitmapToDrawable elementDrawer = null;

	/**
	 * Constructeur par défaut.
	 *
	 * @param iCount Nombre d'états gérés par l'image.
	 */
	public SplitStateDrawable( int iCount )
	{
		count = iCount;
	}

	/**
	 * Constructeur permettant de définir la classe qui sera utilisée pour la création de l'image correspondante à chaque
	 * partie du fichier image extrait.
	 *
	 * @param state       Nombre d'états géré par l'image.
	 * @param drawCreator Classe utilisée pour la création de l'image corresondant à chaque état.
	 */
	public SplitStateDrawable( int state, BitmapToDrawable drawCreator )
	{
		this( state );
		elementDrawer = drawCreator;
	}

	@Override
	public Drawable toDrawable( Bitmap bitmap )
	{
		// A count of 1 is reported as an error but not rejected; a count of 0 would throw on the
		// division below.
		Logger.assertDifferent( count, 1L, "Création d'une instance StateListDrawable à un seul état" );
		// Integer division drops leftover pixels; a 100 px strip with count 3 gives three 33 px
		// frames and ignores the last pixel.
		int elementWidth = bitmap.getWidth() / count;
		Resources res = AppContext.getInstance().getResources();
		Drawable[] drawArray = new Drawable[ count ];
		Bitmap subBitmap;
		for( int index = 0; index < count; index++ )
		{
			subBitmap = Bitmap
					.createBitmap( bitmap, index * elementWidth, 0, elementWidth, bitmap.getHeight() );
			if( elementDrawer != null )
			{
				// Each frame goes through elementDrawer when it is set, for example to apply
				// nine-patch stretching to every state.
				drawArray[ index ] = elementDrawer.toDrawable( subBitmap );
			}
			else
			{
				drawArray[ index ] = new BitmapDrawable( res, subBitmap );
			}

		}
		return TextDrawUtils.createStateListDrawable( drawArray );
	}

	@Override
	public boolean equals( Object o )
	{
		boolean equal = true;
		if( this == o )
		{
			return true;
		}
		if( !( o instanceof SplitStateDrawable ) )
		{
			return false;
		}

		SplitStateDrawable that = (SplitStateDrawable)o;

		// Equality and hashCode both depend only on count and elementDrawer.
		if( count != that.count )
		{
			return false;
		}
		if( elementDrawer != null )
		{
			equal = elementDrawer.equals( that.elementDrawer );
		}
		else if( that.elementDrawer != null )
		{
			equal = false;
		}
		return equal;
	}

	@Override
	public int hashCode()
	{
		int result = count;
		result = 31 * result + ( elementDrawer != null ? elementDrawer.hashCode() : 0 );
		return result;
	}
}
