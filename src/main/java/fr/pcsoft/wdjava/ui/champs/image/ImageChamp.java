/*
 * Lets code loading an image ask whether the control was released.
 */
package fr.pcsoft.wdjava.ui.champs.image;

/** An image control whose image is loaded in the background (it may be freed meanwhile). */
public interface ImageChamp extends ImageField
{
	boolean isReleased();
}
