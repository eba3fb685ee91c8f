/*
 * A bare platform view; release does nothing here and exists for subclasses that hold resources.
 */
package fr.pcsoft.wdjava.ui.champs.image;

import android.content.Context;
import android.view.View;

/**
 * The view of an image control; views that draw their own content (a chart) extend it.
 */
public class ImageFieldView extends View
{
	public ImageFieldView(Context context)
	{
		super(context);
	}

	/** Lets go of what the view holds once its control is released. */
	public void release()
	{
	}
}
