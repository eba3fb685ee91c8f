/*
 * Gives list code an animation's row position and whether it was cancelled.
 */
package fr.pcsoft.wdjava.ui.animation;

/** An animation of a list row: the row's position, and whether the animation was cancelled. */
public interface ListItemAnimatable
{
	int getPosition();

	boolean isCancelled();
}
