/*
 * start posts a tick on the UI handler; each tick runs onTick and, while still active, posts
 * itself again at the current delay, so setDelay applies from the next tick.
 */
package fr.pcsoft.wdjava.core.utils;

import fr.pcsoft.wdjava.thread.ThreadUtils;

/** Work repeated on the UI thread at a delay that may change between two ticks. */
public abstract class RepeatTimer
{
	private int delai;
	private boolean actif;
	private final Runnable tick = new Runnable()
	{
		@Override
		public void run()
		{
			if (actif)
			{
				onTick();
				// Checked again, so a stop inside onTick ends the chain.
				if (actif)
				{
					ThreadUtils.getUiHandler().postDelayed(this, delai);
				}
			}
		}
	};

	public RepeatTimer(int delai)
	{
		this.delai = delai;
	}

	public abstract void onTick();

	public int getDelay()
	{
		return delai;
	}

	public void setDelay(int delai)
	{
		this.delai = delai;
	}

	/** Starts: the first tick after this delay (ms), the next ones at the timer's delay. */
	public void start(int premierDelai)
	{
		// Removes any pending tick first, so a restart never runs two chains.
		stop();
		actif = true;
		ThreadUtils.getUiHandler().postDelayed(tick, premierDelai);
	}

	/** Called when a running timer is stopped. */
	protected void onCancel()
	{
	}

	public void stop()
	{
		if (actif)
		{
			onCancel();
		}
		actif = false;
		ThreadUtils.getUiHandler().removeCallbacks(tick);
	}

	public boolean isRunning()
	{
		return actif;
	}
}
