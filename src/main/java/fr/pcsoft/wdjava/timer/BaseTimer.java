package fr.pcsoft.wdjava.timer;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.exception.FocusInterruptError;
import fr.pcsoft.wdjava.core.exception.InterruptError;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowFieldImpl;

/**
 * Gestion des TIMERS de WD
 *
 */
public abstract class BaseTimer {

	public static final int UNLIMITED = Integer.MAX_VALUE;

	protected int executionCount = 0;
	protected WDCallback callback = null;
	protected WindowFieldImpl ownerWindow = null;
	protected int timerId = -1;
	protected int maxExecutions = UNLIMITED;
	private WDObjet params[] = null;
	protected TimerListener listener = null;

	public BaseTimer( int _nId , int _nIntervalInMilliseconds , WDCallback _callBack , WindowFieldImpl _wdw , int _maxExecutions ) {
		timerId = _nId;
		ownerWindow = _wdw;
		maxExecutions = _maxExecutions;
		callback = _callBack;
	}

	public abstract void stop();
	public abstract void setDelay( int _nNewDelay );

	/**
	 * Runs one tick. If the owning window has closed, the timer unregisters itself instead of
	 * running. Once maxExecutions is reached, the next tick removes it.
	 */
	protected void fire( WDCallback _cb ) {
		// Si la fenêtre s'est fermée
		if( ownerWindow!=null && !ownerWindow.estOuverte()) {
			TimerManager.removeTimer( timerId );
		} else {
			// With UNLIMITED (Integer.MAX_VALUE) the count is not checked, so executionCount can
			// grow without a limit being enforced.
			if( maxExecutions==UNLIMITED || executionCount <maxExecutions ) {
				// The id is published during the callback so code run by it can read it through
				// TimerManager.getCurrentId(). It is reset to -1 in finally, even when the
				// callback throws.
				TimerManager.currentId = timerId;
				try {
					if(params==null || params.length==0 ) {
						// With no parameters the callback gets an empty array through the (int,
						// WDObjet[]) overload.
						_cb.execute(1,new WDObjet[0]);
					} else {
						_cb.execute(params);
					}
					// Only a callback that returns normally counts toward maxExecutions. An
					// interrupted run does not count.
					executionCount++;
				} catch( InterruptError ie) {

				} catch( FocusInterruptError e) {
					// The focus interruption is absorbed here so the timer keeps going on later
					// ticks.
					e.clearComponent();
				} finally {
					TimerManager.currentId = -1L;
				}						
			} else {
				TimerManager.removeTimer( timerId);
			}
		}
	}

	/**
	 * Affecte un listener sur des événements liés au TIMER.
	 * @param _listener Le EventListener
	 */
	public final void setListener( TimerListener _listener ) {
		listener = _listener;
	}

	/**
	 * Change les paramètres du TIMER. 
	 * Ce qui sera transmis au code lors de l'exécution. 
	 * @param _params Un tableau de WDObjet
	 */
	public final void setParameters( WDObjet ..._params ) {
		// A null or empty array is accepted; fire() then calls the callback with no arguments.
		params = _params;
		if(params!=null) {
			WDParametre.traiterParametreTraitementNonBloquant(params);
		}
	}
	/**
	 * Démarre le TIMER.
	 */
	public abstract void start();

	/**
	 * Retourne la tâche callback associé au TIMER.
	 * @return WDCallback
	 */
	public WDCallback getCallback() {
		return callback;
	}
	/**
	 * Retourne l'ID du timer.
	 * @return int
	 */
	public int getId() {
		return timerId;
	}

	/**
	 * Libère les ressources associés
	 */
	public void release() {
		// The listener is told before the fields are cleared. Callers must not use this timer
		// after release().
		if (listener != null)
			listener.onRelease( timerId);
		if (callback!=null)
			callback.liberer();
		ownerWindow = null;
		params = null;
		listener = null;		
	}


	/**
	 * Écouteur des événements d'un TIMER.
	 */
	public interface TimerListener  {
		/**
		 * Appelée quand un TIMER est démarré.
		 * @param _nId L'ID du TIMER
		 */
		void onStart( int _nId );
		/**
		 * Appelée quand un TIMER est arrêté
		 * @param _nId L'ID du TIMER
		 */
		void onStop( int _nId );
		/**
		 * Appelée quand un TIMER est libéré
		 * @param _nId L'ID du TIMER
		 */
		void onRelease( int _nId );
	}

	
}
