/*
 * Starts and stops repeating timers through TimerManager. The number that timerSys returns is the
 * one finTimerSys expects.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.CallbackHandler;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.timer.BaseTimer;
import fr.pcsoft.wdjava.timer.TimerManager;

/** TimerSys and FinTimerSys: a procedure run again and again at an interval. */
public class WDAPITimer
{
	/** Runs the procedure every intervalle (a duration, in milliseconds); returns the timer's number. */
	public static int timerSys(CallbackHandler procedure, WDObjet intervalle)
	{
		// The interval's long value is cast to int milliseconds. A fresh number from nextId
		// identifies the timer, and the repeat flag with UNLIMITED keeps it firing until
		// finTimerSys removes it.
		return TimerManager.createTimerFor(procedure, (int) intervalle.getLong(), TimerManager.nextId(), true, BaseTimer.UNLIMITED).getId();
	}

	public static void finTimerSys(int numero)
	{
		TimerManager.removeTimer(numero);
	}
}
