/*
 * The SQL a driver-specific connector generates: dropping a table, creating one from a file's
 * items, column definitions, plain and paged selects. It also reports its driver name, transaction
 * support, whether an item is auto-increment, and an item's largest value.
 */
package fr.pcsoft.wdjava.database.hf;

/** A database access that writes its own SQL for tables and selections (the SQLite connector). */
public interface DatabaseConnector
{
	String getDriverName();

	boolean supportsTransactions();

	String dropTableSql(String table);

	String buildSelect(String colonnes, String source, String where, String orderBy, int nbMax);

	String buildPagedSelect(String colonnes, String source, String where, String orderBy, long debut, long nb, String prefixe, boolean sousRequete);

	String[] buildCreateTableStatements(HfCursor fichier);

	String columnDefinition(HfCursor fichier, HfPosition rubrique);

	long getMaxValue(HfCursor fichier, HfPosition rubrique);

	boolean isAutoIncrement(HfCursor fichier, HfPosition rubrique);
}
