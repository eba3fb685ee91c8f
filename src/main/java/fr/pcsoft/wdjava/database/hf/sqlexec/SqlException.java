/*
 * Carries one text for the SQL layer's failures, and the second constructor joins the system's
 * message onto it.
 */
package fr.pcsoft.wdjava.database.hf.sqlexec;

/** A failure of an SQL connection's exchange with its database: its message, the system's own words on a second line. */
public class SqlException extends Exception
{
	public SqlException(String message)
	{
		super(message);
	}

	public SqlException(String message, String messageSysteme)
	{
		// A null or empty system message leaves the message alone. For example, ("Failed",
		// "timeout") gives "Failed\ntimeout", while ("Failed", "") gives "Failed".
		super(messageSysteme == null || messageSysteme.isEmpty() ? message : message + "\n" + messageSysteme);
	}
}
