/*
 * Reports that a perspective correction cannot be made from the given shapes.
 */
package fr.pcsoft.wdjava.ui;

import fr.pcsoft.wdjava.core.exception.WDException2;

/** A perspective correction (dRedresse) cannot be made from the shapes given. */
public class RedressementException extends WDException2
{
	public RedressementException(String message)
	{
		super(message);
	}
}
