/*
 * Runs a callback repeatedly on the UI handler. start() posts this runnable, and each run() fires
 * the callback through the base class, then reposts itself after the period while the running flag
 * is still set.
 */
package fr.pcsoft.wdjava.timer;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.thread.ThreadUtils;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowFieldImpl;

public class PeriodicTimer extends BaseTimer implements Runnable {
	
	private boolean isRunning=false;
	private int delay = 0;
	private int period = 0;
	
	public PeriodicTimer( int _nId , int _nIntervalInMilliseconds , WDCallback _cb , WindowFieldImpl _wdw , int _maxExecutions ) {
		super( _nId , _nIntervalInMilliseconds , _cb , _wdw , _maxExecutions);
		// The delay and the period start out equal. setDelay() changes both, so the repost
		// interval follows the new value.
		delay = period = _nIntervalInMilliseconds;
	}
	
	@Override
	public void stop() {
		isRunning = false;
		if( listener!=null ) {
			listener.onStop( timerId);
		}
	}

	@Override
	public void setDelay( int _nNewDelay ) {
		delay = period = _nNewDelay;
	}
	
	@Override
	public void start() {
		isRunning = true;
		if( listener!=null ) {
			listener.onStart( timerId);
		}
		if(delay>0)
			ThreadUtils.getUiHandler().postDelayed(this,period);
		else
			 run();		
	}
	
	@Override
	public void release() {
		super.release();
	}
	
	@Override
	public void run() {
		if(isRunning) {
			fire( callback);
		}
		// The flag is checked again because fire() can remove the timer through TimerManager,
		// which calls stop() and clears it. A stopped timer drops its window reference instead of
		// reposting.
		if(isRunning) {
			ThreadUtils.getUiHandler().postDelayed(this,period);
		} else {
			ownerWindow = null;
		}
	}	
}
