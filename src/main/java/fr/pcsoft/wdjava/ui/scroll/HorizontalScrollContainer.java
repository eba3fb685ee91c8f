/*
 * Wraps Android's HorizontalScrollView as a one-direction ScrollContainer: vertical queries return
 * 0 or false and the vertical setter does nothing. Touch events go first to an optional gesture
 * listener and only reach the platform if it declines them, while onTouchEvent tracks whether a
 * finger is down and whether a fling is under way. Each scroll change becomes a delta against
 * lastScrollX, which is passed to the ScrollListener along with a flag for programmatic moves. The
 * first user-driven delta starts a ScrollEndDetector, which polls the position to report scroll
 * start and end. requestChildFocus and the scrollTo/scrollBy overrides share ignoreScrollRequests
 * to block the automatic scroll on focus for fields that ask for it.
 */
package fr.pcsoft.wdjava.ui.scroll;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import fr.pcsoft.wdjava.ui.cadre.Border;
import fr.pcsoft.wdjava.ui.champs.ChampWidget;
import fr.pcsoft.wdjava.ui.gesture.TouchGestureListener;
import fr.pcsoft.wdjava.ui.utils.BorderUtils;

/**
 * <p>Conteneur scrollable permettant le défilement horizontal des widgets enfants 
 * </p>
 *
 */
public class HorizontalScrollContainer extends HorizontalScrollView implements ScrollContainer {
	private ScrollListener scrollListener = null;
	private boolean programmaticScroll = false;
	private TouchGestureListener gestureListener = null;
	/**
	 * Offset seen at the previous onScrollChanged; every delta is computed against it, so it is
	 * rewritten at the end of each call.
	 */
	int lastScrollX = 0;
	/**
	 * True only while requestChildFocus runs for a field that must not cause scrolling; while set,
	 * scrollTo and scrollBy do nothing.
	 */
	private boolean ignoreScrollRequests = false;
	private Border cadre = null;
	private ScrollEndDetector scrollEndDetector = null;
	/**
	 * Set by an accepted move while the detector is polling, cleared on up or cancel; the detector
	 * does not report the end while it is true.
	 */
	private boolean jetEnCours = false;
	/**
	 * True from a down or move until the next up or cancel.
	 */
	private boolean scrollEnCours = false;
	private ChampWidget champ = null;

	public HorizontalScrollContainer(Context context, ChampWidget champ) {
		super( context );
		this.champ = champ;
		setHorizontalFadingEdgeEnabled( true );
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isTouchActive() {
		return scrollEnCours;
	}
	
	/**
	 * {@inheritDoc}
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
		final int offset = getScrollX();
		final int child = getChildCount( );
		if( child == 0 ) {
			return false;
		}
		// Content width is the child width plus padding. Example: child 500, padding 10 and 10,
		// view 300 gives 520, so direction > 0 is true while offset < 220, and direction 0 always
		// gives false.
		final int width = getChildAt( 0 ).getWidth( )+ getPaddingLeft( ) + getPaddingRight( );
		return direction > 0 ? offset < width - getWidth( ) : (direction < 0 ? offset > 0 : false);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean canScrollVertically( int direction ) {
		return false;
	}

	@Override
	protected void dispatchDraw( Canvas canvas ) {
		// The border is drawn before the children, so children paint over it.
		if( cadre != null ) {
			cadre.drawBorder( canvas, this, null );
		}
		super.dispatchDraw( canvas );
	}

	@Override
	public boolean dispatchTouchEvent( MotionEvent ev ) {
		// If the gesture listener consumes the event, the platform never sees it and no scroll
		// happens.
		if( gestureListener == null || !gestureListener.handleTouchEvent( this, ev ) ) {
			return super.dispatchTouchEvent( ev );
		}
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	public int getHorizontalScrollPosition( ) {
		return Math.max( 0, getScrollX( ) );
	}

	/**
	 * {@inheritDoc}
	 */
	public int getMaxHorizontalScrollDistance( ) {
		// Expects a child at index 0. Example: child 500, view 300, padding 10 and 10 gives 500 -
		// 280 = 220. A child narrower than the viewport gives 0.
		final int width = Math.max( 0, getChildAt( 0 ).getWidth( ) - (getWidth( ) - getPaddingLeft( ) - getPaddingRight( )) );
		return width;
	}

	/**
	 * {@inheritDoc}
	 */
	public int getMaxVerticalScrollDistance( ) {
		return 0;
	}

	/**
	 * {@inheritDoc}
	 */
	public ScrollListener getOnScrollListener( ) {
		return scrollListener;
	}

	/**
	 * {@inheritDoc}
	 */
	public int getScrollDirection( ) {
		return ScrollContainer.DIRECTION_HORIZONTAL;
	}

	/**
	 * {@inheritDoc}
	 */
	public int getVerticalScrollPosition( ) {
		return 0;
	}

	@Override
	protected void onDetachedFromWindow( ) {
		super.onDetachedFromWindow( );
		// Drops the field reference once the view leaves the window.
		champ = null;
	}

	@Override
	public boolean onInterceptTouchEvent( MotionEvent ev ) {
		// Dans le cas ou c'est la premier position de scroll et qu'aucun scroll n'est possible,
		// on désactive l'envoie des evenements tactil via cette méthode, ceci permet de ne pas
		// bloquer un scroll dans les colonnes de grilles
		if( getScrollX( ) == 0 && !canScrollHorizontally( 1 ) ) {
			return false;
		}
		return super.onInterceptTouchEvent( ev );
	}

	@Override
	protected void onLayout( boolean changed, int l, int t, int r, int b ) {
		super.onLayout( changed, l, t, r, b );
		// The viewport size is reported only when the layout bounds actually changed.
		if( changed == true && scrollListener != null ) {
			scrollListener.onScrollViewportSizeChanged( this, r - l, b - t );
		}
	}

	@Override
	protected void onScrollChanged( int l, int t, int oldl, int oldt ) {
		super.onScrollChanged( l, t, oldl, oldt );
		int currentOffX = getScrollX( );
		// A zero delta, such as a repeated callback at the same offset, reaches neither the
		// detector nor the listener.
		final int deltaX = currentOffX - lastScrollX;
		if( deltaX != 0 ) {
			if( scrollEndDetector == null ) {
				scrollEndDetector = new ScrollEndDetector( this );
			}
			// The detector starts only for user-driven moves and only when it is not already
			// polling; once started, it follows the position by itself.
			if( scrollEndDetector.isScrolling( ) == false && programmaticScroll == false ) {
				scrollEndDetector.start( deltaX, 0 );
			}
			if( scrollListener != null ) {
				// The last argument is true while setHorizontalScrollPosition is running.
				scrollListener.onScrollChanged( this, deltaX, 0, programmaticScroll );
			}
		}
		this.lastScrollX = currentOffX;
	}

	@Override
	public boolean onTouchEvent( MotionEvent ev ) {
		final int action = ev.getAction( );
		switch( action ) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				jetEnCours = false;
				scrollEnCours = false;
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_DOWN:
				scrollEnCours = true;
				break;
		}
		// A disabled view returns false without calling super, so it neither scrolls nor consumes
		// the gesture.
		boolean accepted = isEnabled( ) && super.onTouchEvent( ev );
		if( accepted && action == MotionEvent.ACTION_MOVE ) {
			// Un défilement est-il en cours ?
			if( scrollEndDetector != null && scrollEndDetector.isScrolling( ) ) {
				// A move accepted while the detector reports scrolling keeps the end of the scroll
				// from being signalled until the finger lifts.
				jetEnCours = true;
			}
		}
		return accepted;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void release( ) {
		scrollListener = null;
		if( gestureListener != null ) {
			gestureListener.release( );
			gestureListener = null;
		}
		cadre = null;
		if( scrollEndDetector != null ) {
			// Once detached, any pending detector run returns at once instead of calling the
			// listener.
			scrollEndDetector.detach( );
			scrollEndDetector = null;
		}
	}

	@Override
	public void requestChildFocus( View child, View focused ) {
		Object l = focused.getTag( );
		if( l instanceof ChampWidget && ((ChampWidget) l).isParentDoNotScrollOnFocusGained( ) ) {
			// The previous value is saved and restored in finally, so a nested call or an
			// exception cannot leave scrolling blocked.
			final boolean ignoreScrollRequestsBackup = ignoreScrollRequests;
			ignoreScrollRequests = true;
			try {
				super.requestChildFocus( child, focused );
			} finally {
				ignoreScrollRequests = ignoreScrollRequestsBackup;
			}
		} else {
			super.requestChildFocus( child, focused );
		}

	}

	@Override
	public void scrollBy( int x, int y ) {
		if( ignoreScrollRequests ) {
			return;
		}
		super.scrollBy( x, y );
	}

	@Override
	public void scrollTo( int x, int y ) {
		if( ignoreScrollRequests ) {
			return;
		}
		super.scrollTo( x, y );
	}

	public final void setBorder( Border cadre ) {
		// Stores whatever BorderUtils.apply returns; dispatchDraw paints it when it is non-null.
		this.cadre = BorderUtils.apply( this, cadre );
	}

	public void setGestureDetector( TouchGestureListener triggerGesture ) {
		gestureListener = triggerGesture;
	}

	public void setHorizontalScrollPosition( int horizontalScrollPosition ) {
		// The flag stays true while scrollTo runs, so the onScrollChanged it triggers skips the
		// detector and tells the listener the move is programmatic. The old value is restored
		// afterwards.
		boolean lastValue = programmaticScroll;
		programmaticScroll = true;
		try    {
			scrollTo( horizontalScrollPosition, 0 );
		} finally {
			programmaticScroll = lastValue;
		}
	}

	@Override
	public void setOnScrollListener( ScrollListener onScrollListener ) {
		this.scrollListener = onScrollListener;
	}

	/**
	 * Has no effect, because this container only scrolls horizontally.
	 */
	public void setVerticalScrollPosition( int verticalScrollPosition ) {}
}
