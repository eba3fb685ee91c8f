/*
 * Wraps Android's ScrollView as the vertical ScrollContainer: horizontal queries return 0 or false
 * and the horizontal setter does nothing. Touch handling passes each event to an optional gesture
 * listener before the platform, and records finger contact and fling state for the
 * ScrollEndDetector. onScrollChanged turns offsets into deltas against lastScrollY and forwards
 * them to the ScrollListener, marking moves made through setVerticalScrollPosition as
 * programmatic. The first user-driven delta starts the detector, which polls the position and
 * calls onScrollStart and onScrollEnd. ignoreScrollRequests, set only inside requestChildFocus,
 * turns scrollTo and scrollBy into no-ops so that focusing certain fields does not move the
 * content.
 */
package fr.pcsoft.wdjava.ui.scroll;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import fr.pcsoft.wdjava.ui.cadre.Border;
import fr.pcsoft.wdjava.ui.champs.ChampWidget;
import fr.pcsoft.wdjava.ui.gesture.TouchGestureListener;
import fr.pcsoft.wdjava.ui.utils.BorderUtils;

/**
 * <p>Conteneur scrollable permettant le défilement vertical des widgets enfants
 * </p>
 * 
 */
public class VerticalScrollContainer extends ScrollView implements ScrollContainer {
	private ScrollListener scrollListener = null;
	private boolean programmaticScroll = false;
	private TouchGestureListener gestureListener = null;
	/**
	 * Previous vertical offset; the delta in onScrollChanged is measured from it.
	 */
	private int lastScrollY=0;
	/**
	 * While true, scrollTo and scrollBy return without moving; only requestChildFocus sets it.
	 */
	private boolean ignoreScrollRequests = false;
	private Border cadre=null;
	private ScrollEndDetector scrollEndDetector=null;
	/**
	 * Read by the ScrollEndDetector through isFlinging; as long as it is true, the end of the
	 * scroll is not reported.
	 */
	private boolean jetEnCours=false;
	/**
	 * Reflects finger contact: set by down or move, cleared by up or cancel.
	 */
	private boolean scrollEnCours=false;
	private ChampWidget champ=null;

	/**
	 * Constructeur de la classe VerticalScrollContainer
	 * @param  context 
	 * @param champ
	 */
	public VerticalScrollContainer(Context context, ChampWidget champ) {
		super(context);
		this.champ = champ;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.scroll.ScrollContainer#isTouchActive()
	 */
	@Override
	public boolean isTouchActive() {
		return scrollEnCours;
	}
	
	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.scroll.ScrollContainer#isFlinging()
	 */
	@Override
	public boolean isFlinging() {
		return jetEnCours;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean canScrollHorizontally( int direction ) {
		return false;
	}
	
	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.scroll.ScrollContainer#canScrollVertically(int)
	 */
	@Override
	public boolean canScrollVertically( int direction ) {
		final int offset = this.getScrollY();
		final int child = getChildCount();
		if(child == 0 ) {
			return false;
		}
		// Total content height is the child height plus top and bottom padding. Example: child
		// 800, padding 0, view 400 gives a maximum offset of 400, so direction > 0 holds for
		// offsets below 400 and direction < 0 holds above 0.
		final int width = getChildAt(0).getHeight( )+ getPaddingTop( ) + getPaddingBottom( );
		return direction > 0 ? offset < width -getHeight( ) : (direction < 0 ? offset > 0 : false);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void dispatchDraw( Canvas canvas ) {
		// Painting the border first keeps the child content on top of it.
		if( this.cadre != null )  {
			this.cadre.drawBorder( canvas, this, null );
		}
		super.dispatchDraw( canvas );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean dispatchTouchEvent( MotionEvent ev ) {
		// An event consumed by the gesture listener is reported as handled and is never given to
		// ScrollView.
		if( this.gestureListener == null || !this.gestureListener.handleTouchEvent( this, ev ) ) {
			return super.dispatchTouchEvent( ev );
		}
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	public int getHorizontalScrollPosition( ) {
		return 0;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public int getMaxHorizontalScrollDistance( ) {
		return 0;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public int getMaxVerticalScrollDistance( ) {
		// Requires a child at index 0. Example: child 800, view 400, padding 20 and 20 gives 800 -
		// 360 = 440, and content shorter than the viewport gives 0.
		final int height = Math.max( 0, getChildAt( 0 ).getHeight( ) - (getHeight( ) - getPaddingTop( ) - getPaddingBottom( )) );
		return height;
	}
	
	/**
	 * {@inheritDoc} 
	 */
	public ScrollListener getOnScrollListener( ) {
		return this.scrollListener;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public int getScrollDirection( ) {
		return ScrollContainer.DIRECTION_VERTICAL;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public int getVerticalScrollPosition( ) {
		// Clamped to 0, so a negative offset reads as the top.
		return Math.max( 0, getScrollY( ) );
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onDetachedFromWindow( ) {
		super.onDetachedFromWindow( );
		// Clears the field reference when the view is detached from its window.
		champ = null;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean onInterceptTouchEvent( MotionEvent ev ) {
		// Dans le cas ou c'est la premier position de scroll et qu'aucun scroll n'est possible, 
		// on désactive l'envoie des evenements tactile via cette méthode, ceci permet de ne pas 
		// bloquer un scroll dans les colonnes de grilles
		if( getScrollY( ) == 0 && !canScrollVertically(1)) {
			return false;
		}
		// Unlike the horizontal container, a disabled view also refuses to intercept.
		return isEnabled()&&super.onInterceptTouchEvent( ev );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onLayout( boolean changed, int l, int t, int r, int b ) {
		super.onLayout( changed, l, t, r, b );
		// Fires only when the bounds changed, passing the new width and height.
		if( changed == true && this.scrollListener != null ) {
			this.scrollListener.onScrollViewportSizeChanged( this, r - l, b - t );
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onScrollChanged( int l, int t, int oldl, int oldt ) {
		super.onScrollChanged( l, t, oldl, oldt );
		int currentOffY = getScrollY( );
		final int deltaY = currentOffY - this.lastScrollY;
		// Nothing is reported when the offset did not actually move.
		if( deltaY != 0 ) {
			if( this.scrollEndDetector == null ) {
				this.scrollEndDetector = new ScrollEndDetector( this );
			}// if
			// Programmatic moves never start the detector, and a detector already polling is not
			// restarted, because it tracks the offset itself every 100 ms.
			if( this.scrollEndDetector.isScrolling( ) == false && this.programmaticScroll == false ) { //un evenement scroll
				this.scrollEndDetector.start( 0, deltaY );
			} // if
			if( this.scrollListener != null ) {
				// Listeners receive only a vertical delta, with the programmatic flag set during
				// setVerticalScrollPosition.
				this.scrollListener.onScrollChanged( this, 0, deltaY, this.programmaticScroll );
			} // if
		}
		// Updated even for a zero delta, so the next change is measured from the current offset.
		this.lastScrollY = currentOffY;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean onTouchEvent( MotionEvent ev ) {
		final int action = ev.getAction( );
		switch( action ) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				this.jetEnCours = false;
				this.scrollEnCours = false;
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_DOWN:
				this.scrollEnCours = true;
				break;
		}
		// When disabled, super never sees the event and false is returned.
		boolean accepted = isEnabled() && super.onTouchEvent( ev );
		if( accepted && action == MotionEvent.ACTION_MOVE ) {
			// Un défilement est-il en cours ?
			if( this.scrollEndDetector != null && this.scrollEndDetector.isScrolling( ) ) {
				// Marks a continuing drag while the detector polls, so that a brief pause with the
				// finger down is not taken for the end of the scroll.
				this.jetEnCours = true;
			}
		}
		return accepted;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void release( ) {
		this.scrollListener=null;
		if( this.gestureListener != null ) {
			this.gestureListener.release( );
			this.gestureListener = null;
		}// if
		this.cadre = null;
		if( this.scrollEndDetector != null ) {
			// Detaching stops the detector from calling back into this view on its next delayed
			// run.
			this.scrollEndDetector.detach();
			this.scrollEndDetector=null;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void requestChildFocus( View child, View focused ) {
		Object l = focused.getTag( );
		// Only a focused view whose tag is a ChampWidget requesting no scroll on focus takes the
		// blocking path; any other tag uses the default behaviour.
		if( l instanceof ChampWidget && ((ChampWidget) l).isParentDoNotScrollOnFocusGained( ) ) {
			// Restoring the saved value in finally keeps the flag correct even if focus handling
			// throws or re-enters.
			final boolean ignoreScrollRequestsBackup = this.ignoreScrollRequests;
			this.ignoreScrollRequests = true;
			try {
				super.requestChildFocus( child, focused );
			} finally {
				this.ignoreScrollRequests = ignoreScrollRequestsBackup;
			}
		} else {
			super.requestChildFocus( child, focused );
		}

	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void scrollBy( int x, int y ) {
		if( this.ignoreScrollRequests == true ) {
			return;
		}
		super.scrollBy( x, y );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void scrollTo( int x, int y ) {
		if( this.ignoreScrollRequests == true ) {
			return;
		}
		super.scrollTo( x, y );
	}

	/**
	 * {@inheritDoc}
	 */
	public final void setBorder( Border cadre ) {
		// Keeps the border returned by BorderUtils.apply for later painting in dispatchDraw.
		this.cadre =  BorderUtils.apply( this, cadre );
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void setGestureDetector( TouchGestureListener triggerGesture ) {
		this.gestureListener = triggerGesture;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setHorizontalScrollPosition( int horizontalScrollPosition ) {
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setOnScrollListener( ScrollListener onScrollListener ) {
		this.scrollListener = onScrollListener;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setVerticalScrollPosition( int verticalScrollPosition ) {
		// Setting programmaticScroll around scrollTo makes the resulting onScrollChanged skip the
		// detector and flag the move to the listener. The prior value is restored so nested calls
		// keep their state. A blocked scrollTo moves nothing.
		boolean lastValue = this.programmaticScroll;
		this.programmaticScroll = true;
		try    {
			scrollTo( 0, verticalScrollPosition );
		} finally {
			this.programmaticScroll = lastValue;
		}
	}
}
