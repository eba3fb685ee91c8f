/*
 * Wraps file errors in a WDException. Each constructor passes its parts on unchanged, and
 * readBytes raises this exception with code 1.
 */
package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.erreur.WDException;

/** A file error: its code (1 missing, 2 bad format), message and system detail. */
public class WDFileException extends WDException
{
	public WDFileException(String message)
	{
		super(message);
	}

	public WDFileException(int code, String message)
	{
		// The order flips here: WDException takes the message first, then the code.
		super(message, code);
	}

	public WDFileException(String message, String detail)
	{
		super(message, detail);
	}

	/** The system's message behind the error: none apart (a detail given is the message's second line). */
	public String getMesssageSysteme()
	{
		return "";
	}
}
