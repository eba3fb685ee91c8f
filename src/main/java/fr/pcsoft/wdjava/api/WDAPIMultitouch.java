/*
 * Reports finger positions on the image control whose event is running, found through
 * WDContexte.getMoiMeme.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;

/** The multitouch functions: where each finger is on the image control whose touch event runs. */
public class WDAPIMultitouch
{
	/** The horizontal position of finger doigt (from 1) in the control, in pixels; -1 when it is not down. */
	public static WDObjet gestePosX(int doigt)
	{
		WDChampImage image = imageTouchee();
		// Returns -1 when the control of the running event is not an image control; otherwise the
		// finger number is passed to the control unchanged.
		return new WDEntier4(image == null ? -1 : image.getGestePosX(doigt));
	}

	/** The vertical position of finger doigt (from 1) in the control, in pixels; -1 when it is not down. */
	public static WDObjet gestePosY(int doigt)
	{
		WDChampImage image = imageTouchee();
		return new WDEntier4(image == null ? -1 : image.getGestePosY(doigt));
	}

	private static WDChampImage imageTouchee()
	{
		WDObjet moi = WDContexte.getMoiMeme();
		return moi instanceof WDChampImage ? (WDChampImage) moi : null;
	}
}
