/*
 * Turns the generic end-of-application callback onTerminate into the single abstract onClose that
 * a subclass implements.
 */
package fr.pcsoft.wdjava.core.application;

/** An application listener told only when the application ends. */
public abstract class AppLifecycleListener extends ApplicationListener
{
	public abstract void onClose();

	@Override
	public void onTerminate()
	{
		onClose();
	}
}
