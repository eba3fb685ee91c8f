package fr.pcsoft.wdjava.timer;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.CallbackHandler;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowFieldImpl;

import java.util.ArrayList;

/**
 * Classe qui gère les TIMERs de l'application.
 *
 */
public class TimerManager {

	/**
	 * Id of the timer whose callback is running, or -1 when none is. It is only written from
	 * fire().
	 */
	static long                            currentId = -1L;
	static long                            idCounter = 0;
	static ArrayList<PeriodicTimer>        timers    = null;

	public static final synchronized long nextId() {
		// Pre-increment, so the first id handed out is 1.
		return ++idCounter;
	}
	/**
	 * Supprime un TIMER par son ID.
	 * @param _LEtimerId L'ID du TIMER
	 * @return PeriodicTimer
	 */
	public static final synchronized PeriodicTimer removeTimer( int _LEtimerId ) {
		if( timers!=null ) {
			int nIndex = 0;
			// Match on id, then stop the timer before removing and releasing it, so its pending
			// tick does nothing. Only the first match is removed.
			for( PeriodicTimer _lp : timers ) {
				if(_lp.getId()==_LEtimerId) {
					_lp.stop();
					// Removing by index and returning at once avoids iterating a list that has
					// been modified.
					timers.remove( nIndex);
					_lp.release();
					return _lp;
				}
				nIndex++;
			}
		}
		return null;
	}

	/**
	 * Crée un nouveau TIMER à partir d'un WDCallback qui lancera une tâche.
	 * @param _cb Le WDCallback qui contient la tâche à exécuter à l'intervalle spécifié dans le TIMER.
	 * @param _parISO L'intervalle (en milisecondes) pour l'exécution du TIMER
	 * @param _LEtimerId L'ID du TIMER 
	 * @param _started Si true, alors le TIMER est démarré immédiatement.
	 * @param _maxExecution Le nombre d'exécutions maximum autorisé.
	 * @param _params Un tableau de WDObjet qui va contenir les paramètres à transmettre au code lors de l'exécution.
	 * @return PeriodicTimer
	 */
	public static final synchronized PeriodicTimer createTimer( WDCallback _cb , int _parISO , long _LEtimerId , boolean _started , int _maxExecution , WDObjet ..._params ) {
		if( timers==null) {
			timers=new ArrayList<>();
		}
		int nIndex = 0;
		// An existing timer with the same id is stopped, and the new one is inserted at its index.
		// The old entry shifts to index+1 and stays in the list, stopped. With no match, nIndex
		// equals the size and the new timer is appended.
		for( PeriodicTimer _lp : timers ) {
			if(_lp.getId()==_LEtimerId) {
				// On arrête le timer existant de même ID.
				_lp.stop();
				break;
			}
			nIndex++;
		}
		// The owner is the current window of the calling context. When that window closes, the
		// next tick removes the timer.
		WindowFieldImpl _wdw = (WindowFieldImpl) WDAppelContexte.getContexte().getFenetreCourante();
		// The long id is narrowed to int. An id above Integer.MAX_VALUE would not match later
		// lookups by int.
		PeriodicTimer _lpNew = new PeriodicTimer( (int)_LEtimerId , _parISO , _cb , _wdw , _maxExecution);
		_lpNew.setParameters( _params);
		timers.add( nIndex, _lpNew);
		// Keeps nextId() from handing out an id already given explicitly. For example, creating id
		// 50 makes the next generated id 51.
		idCounter = Math.max( idCounter , _LEtimerId);
		if(_started)
			_lpNew.start();			
		return _lpNew;
	}

	public static final PeriodicTimer createTimerFor( CallbackHandler _wdo , int _parISO , long _LEtimerId , boolean _started , int _maxExecution ) {
		return createTimer(WDCallback.creer( _wdo , 0, true), _parISO, _LEtimerId, _started, _maxExecution);
	}
	
	/**
	 * Retourne l'ID du timer en cours d'exécution (-1 sinon).
	 * @return int
	 */
	public static final int getCurrentId() {
		return (int)currentId;
	}
}
