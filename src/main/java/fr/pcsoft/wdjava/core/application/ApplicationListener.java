package fr.pcsoft.wdjava.core.application;

/** Told of the application's life: AppContext calls these when it ends or leaves the foreground. */
public abstract class ApplicationListener
{
	/** The application ends. */
	public void onTerminate()
	{
	}

	/** The project closes (before onTerminate). */
	public void onProjectClose()
	{
	}

	/** The application leaves the foreground: what it keeps is to be saved now. */
	public void onEvent()
	{
	}
}
