package fr.pcsoft.wdjava.core.application;

/** An application listener told only when the application ends (AppContext.registerCloseListener). */
public abstract class AppCloseListener extends AppLifecycleListener
{
}
