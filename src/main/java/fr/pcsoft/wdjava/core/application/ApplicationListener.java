package fr.pcsoft.wdjava.core.application;

/** Listens to the application: told when its project closes. */
public abstract class ApplicationListener
{
	public void onProjectClose()
	{
	}
}
