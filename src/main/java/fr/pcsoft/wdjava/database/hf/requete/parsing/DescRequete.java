/*
 * Abstract description of a query that subclasses fill in: its names, SQL text and the files it
 * reads by index. The logical name falls back to the WDR file name.
 */
package fr.pcsoft.wdjava.database.hf.requete.parsing;

/** The description of a query: its names, its SQL text and the files it reads (in FROM order). */
public abstract class DescRequete
{
	/** The query's name in the project (its WDR file name unless given). */
	public String getNomLogique()
	{
		return getNomFichierWDR();
	}

	/** The SQL text, its parameters written {Name#N}. */
	public abstract String getCodeSQLOriginal();

	/** The name of the i-th file (from 0), null past the last. */
	public abstract String getNomFichier(int i);

	/**
	 * The alias of the i-th file, indexed like getNomFichier.
	 */
	public abstract String getAliasFichier(int i);

	/** The name of the query's WDR file (lower case), which it is registered under. */
	public abstract String getNomFichierWDR();
}
