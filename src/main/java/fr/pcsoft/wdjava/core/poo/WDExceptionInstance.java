package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.WDObjet;

/** An object given with the error that kept it from being filled (a position that could not be had). */
public class WDExceptionInstance extends WDInstance
{
	private final Exception exception;

	public WDExceptionInstance(WDObjet objet, Exception exception)
	{
		super(objet);
		this.exception = exception;
	}

	public Exception getException()
	{
		return exception;
	}
}
