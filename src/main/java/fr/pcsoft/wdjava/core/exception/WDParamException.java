/*
 * Behaves as a message-only WDException2 with code 0, and only its type tells it apart.
 */
package fr.pcsoft.wdjava.core.exception;

/** A parameter of a function is not what the function takes (not a window, not a control...). */
public class WDParamException extends WDException2
{
	public WDParamException(String message)
	{
		super(message);
	}
}
