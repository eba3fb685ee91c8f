/*
 * A checked exception that carries only its message, so code building SQL from a query's
 * description must declare it or catch it.
 */
package fr.pcsoft.wdjava.database.hf.requete.parsing;

/** A query's description cannot be built into SQL. */
public class WDInvalidSQLException extends Exception
{
	public WDInvalidSQLException(String message)
	{
		super(message);
	}
}
