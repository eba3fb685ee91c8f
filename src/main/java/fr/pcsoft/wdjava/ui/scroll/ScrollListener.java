/*
 * Callbacks a scroll container makes for the start of a scroll, each move as a pixel delta, the
 * end, and a change of its viewport size; each callback receives the container.
 */
package fr.pcsoft.wdjava.ui.scroll;

/** Told of a scroll container's scrolls: start, each move, end, and the size of what it shows. */
public interface ScrollListener
{
	void onScrollStart(ScrollContainer conteneur);

	/** The position moved by these deltas (pixels); programmatic when the code scrolled it. */
	void onScrollChanged(ScrollContainer conteneur, int deltaHorizontal, int deltaVertical, boolean programmatic);

	void onScrollEnd(ScrollContainer conteneur);

	void onScrollViewportSizeChanged(ScrollContainer conteneur, int largeur, int hauteur);
}
