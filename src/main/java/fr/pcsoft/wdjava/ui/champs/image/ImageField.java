/*
 * Maps rectangles between an image control's coordinates and its image's through the ImageView's
 * image matrix; getCompPrincipal must be an ImageView.
 */
package fr.pcsoft.wdjava.ui.champs.image;

import android.graphics.Matrix;
import android.widget.ImageView;

import fr.pcsoft.wdjava.ui.champs.ChampWidget;
import fr.pcsoft.wdjava.ui.utils.WDGraphicObjects.Rect;

/** An image control: converts between the control's coordinates and its image's. */
public interface ImageField extends ChampWidget
{
	/** rect, given in the control's coordinates, in the image's. */
	default void convertRectViewToImage(Rect rect)
	{
		// If the matrix cannot be inverted, inverse stays the identity and rect is left as it was.
		Matrix inverse = new Matrix();
		((ImageView) getCompPrincipal()).getImageMatrix().invert(inverse);
		inverse.mapRect(rect);
	}

	/** rect, given in the image's coordinates, in the control's. */
	default void convertRectImageToView(Rect rect)
	{
		((ImageView) getCompPrincipal()).getImageMatrix().mapRect(rect);
	}
}
