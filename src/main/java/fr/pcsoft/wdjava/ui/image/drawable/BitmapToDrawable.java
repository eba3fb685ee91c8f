/*
 * Base for converters that turn a loaded bitmap into a drawable; callers go through convert, which
 * hands the bitmap to the subclass's toDrawable.
 */
package fr.pcsoft.wdjava.ui.image.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Makes a drawable of a loaded image (stretched as a nine-patch, split into states...). */
public abstract class BitmapToDrawable
{
	public abstract Drawable toDrawable(Bitmap bitmap);

	public Drawable convert(Bitmap bitmap)
	{
		return toDrawable(bitmap);
	}
}
