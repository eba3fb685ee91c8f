package fr.pcsoft.wdjava.ui.scroll;

import fr.pcsoft.wdjava.ui.cadre.Border;
import fr.pcsoft.wdjava.ui.gesture.TouchGestureListener;

/**
 * Conteneur scrollable (vertical, horizontal ou les deux)
 */
public interface ScrollContainer  {

	/**
	 * Direction de scroll verticale (Haut / Bas)
	 */
	public final static int DIRECTION_VERTICAL = 1;
	
	/**
	 * Direction de scroll horizontale (Gauche / Droite)
	 */
	public final static int DIRECTION_HORIZONTAL = 2;

	/**
	 * Direction de scroll "double" (Horizontale + Verticale)
	 */
	public final static int DIRECTION_BOTH = 3;

	/**
	 * Draws this border under the children on every dispatchDraw; passing null removes it, since a
	 * null border draws nothing.
	 */
	void setBorder( Border cadre );

	/**
	 * Détermine si un contact tactile est actuellement en cours sur la vue
	 */
	boolean isTouchActive();

	/**
	 * True between a MOVE seen while the end detector reports scrolling and the next UP or CANCEL;
	 * the detector waits while this holds.
	 */
	boolean isFlinging();
	boolean canScrollHorizontally( int direction );
	boolean canScrollVertically( int direction );
	void setGestureDetector( TouchGestureListener triggerGesture );
	void setOnScrollListener( ScrollListener onScrollListener );
	/**
	 * Largest scroll offset in pixels, never negative; always 0 for an axis the container cannot
	 * scroll.
	 */
	int getMaxVerticalScrollDistance( );
	int getVerticalScrollPosition( );
	void setVerticalScrollPosition( int verticalScrollPosition );
	int getMaxHorizontalScrollDistance( );
	int getHorizontalScrollPosition( );
	void setHorizontalScrollPosition( int horizontalScrollPosition );
	ScrollListener getOnScrollListener( );
	/**
	 * Drops listeners, border and end detector so pending end checks stop and no callbacks reach a
	 * discarded listener.
	 */
	void release( );
	int getScrollDirection( );
	void setFillViewport( boolean fillViewport );
}
