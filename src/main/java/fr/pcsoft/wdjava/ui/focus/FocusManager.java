/*
 * Keeps a single instance, created with the class, and its private constructor allows no other.
 * setInterruptionEnabled keeps no state, so its calls need no pairing and no particular order.
 */
package fr.pcsoft.wdjava.ui.focus;

/**
 * Whether a focus change may interrupt the code that runs (a control losing the focus can stop
 * the running code); turned off while the focus is given back after an interruption. Nothing in
 * this build interrupts the running code on a focus change, so the switch has nothing to turn off.
 */
public final class FocusManager
{
	private static final FocusManager INSTANCE = new FocusManager();

	private FocusManager()
	{
	}

	public static FocusManager getInstance()
	{
		return INSTANCE;
	}

	public void setInterruptionEnabled(boolean active)
	{
	}
}
