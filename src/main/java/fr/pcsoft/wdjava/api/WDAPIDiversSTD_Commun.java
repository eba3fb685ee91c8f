/*
 * Reseeds the runtime's shared random generator. elapsedRealtimeNanos counts nanoseconds since
 * boot, so each call seeds a different series.
 */
package fr.pcsoft.wdjava.api;

import android.os.SystemClock;

import fr.pcsoft.wdjava.core.utils.RandomUtils;

/** Miscellaneous functions of the language that need no native code. */
public class WDAPIDiversSTD_Commun
{
	/** InitHasard: a new series of random numbers (the one generator of the runtime, RandomUtils). */
	public static void initHasard()
	{
		RandomUtils.random.setSeed(SystemClock.elapsedRealtimeNanos());
	}
}
