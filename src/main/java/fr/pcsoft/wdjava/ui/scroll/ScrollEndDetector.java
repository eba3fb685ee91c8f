package fr.pcsoft.wdjava.ui.scroll;

import fr.pcsoft.wdjava.thread.ThreadUtils;

/**
 * <p>Classe permettant de détecter la fin d'un scroll (lorsqu'un scroll change la position
 * on lui attribue un délai, ainsi si aucun autre scroll n'est demandé le 
 * traitement de fin de scroll est appelé sinon le délai est à nouveau positionné avant d'arriver
 * à échéance). Le délai étant très faible l'utilisateur ne le percoit pas 
 * </p>
 *
 */
class ScrollEndDetector implements Runnable {
	/**
	 * Null after detach, which turns any pending run into a no-op.
	 */
	private ScrollContainer target;
	private int lastHorizontal;
	private int lastVertical;
	private boolean scrolling;

	ScrollEndDetector(ScrollContainer target) {
		this.target 	= target;
		this.lastHorizontal	= 0;
		this.lastVertical	= 0; 
		this.scrolling = false;
	}

	public final void start(int deltaHorizontal, int deltaVertical) {
		this.lastHorizontal = deltaHorizontal;
		this.lastVertical   = deltaVertical; 
		// Runs at once: the first call only sets scrolling and fires onScrollStart, since it is
		// not yet scrolling.
		run();
	}

	public final boolean isScrolling() {
		return this.scrolling;
	}

	public final void detach() {
		this.target = null;
	}

	@Override
	public void run() {
		if( this.target == null ) {
			//  Plus de cible à qui renseigner l'état de scrolling
			return;
		}
	  
		ScrollListener l = this.target.getOnScrollListener();
		int currentHorizontal = this.target.getHorizontalScrollPosition();
		int currentVertical	  = this.target.getVerticalScrollPosition();
		// End is declared only when the position held still over a whole 100 ms tick and no fling
		// or drag holds it open.
		if( scrolling && currentHorizontal == lastHorizontal && currentVertical == lastVertical && !this.target.isFlinging( ) ) {
			scrolling = false; // this is call when scrolling is finished
			if( l != null ) {
				l.onScrollEnd( this.target );
			}
		} else {
			if( !scrolling ) {
				scrolling = true; // this is call when scrolling starts
				if( l != null ) {
					l.onScrollStart( this.target );
				}
			}
			lastHorizontal 	 = currentHorizontal;
			lastVertical = currentVertical;
			// Removing first keeps at most one check pending on the main handler, so repeated runs
			// only postpone the end.
			ThreadUtils.getMainHandler().removeCallbacks( this );
			// Polls every 100 ms until two samples match; each change resets the wait.
			ThreadUtils.getMainHandler().postDelayed( this, 100 );
		} // if
	}
}
