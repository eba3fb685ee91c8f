/*
 * The contract between file or query objects and a database access: run SQL with or without bound
 * parameters, format a value as SQL text, and give the identifier quote. The default methods route
 * to the abstract ones.
 */
package fr.pcsoft.wdjava.database.hf;

/** What queries and files ask of a database access: run SQL, format a value, quote a name. */
public interface DBAccess
{
	boolean executeQuery(String sql, boolean curseur);

	/** Runs sql with its ? bound in order to valeurs (Long, Double, String, byte[], null). */
	boolean executeQuery(String sql, boolean curseur, Object[] valeurs);

	String formatSqlValue(HfPosition rubrique, Object valeur, int mode);

	String getIdentifierQuote();

	default boolean execute(String sql, boolean curseur, Object[] valeurs)
	{
		// A null or empty values array uses the two-argument form, so a statement without
		// parameters skips binding.
		return valeurs == null || valeurs.length == 0 ? executeQuery(sql, curseur) : executeQuery(sql, curseur, valeurs);
	}

	default String formatValue(HfPosition rubrique, Object valeur, int mode)
	{
		return formatSqlValue(rubrique, valeur, mode);
	}
}
