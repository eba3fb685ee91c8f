/*
 * Same adapter as AppLifecycleListener, except that onTerminate is routed to the abstract
 * onDestroy.
 */
package fr.pcsoft.wdjava.core.application;

/** An application listener told only when the application ends. */
public abstract class AppListener extends ApplicationListener
{
	public abstract void onDestroy();

	@Override
	public void onTerminate()
	{
		onDestroy();
	}
}
