/*
 * Adds no behaviour: a message-only WDException2 whose code is 0.
 */
package fr.pcsoft.wdjava.core.exception;

/** A value names no element of the user interface that the function can work on. */
public class WDLayoutException extends WDException2
{
	public WDLayoutException(String message)
	{
		super(message);
	}
}
