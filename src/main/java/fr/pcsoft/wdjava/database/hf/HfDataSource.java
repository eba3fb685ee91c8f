/*
 * Declares a single accessor that gives the logical name of a bound file or query.
 */
package fr.pcsoft.wdjava.database.hf;

/** What a control can be bound to: a data file or a query. */
public interface HfDataSource
{
	String getNomLogiqueFichier();
}
