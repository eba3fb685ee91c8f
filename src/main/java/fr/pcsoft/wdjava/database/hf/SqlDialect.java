/*
 * Gathers the operations that vary with the database server: naming the connector, building DROP,
 * SELECT and paged SELECT text, the CREATE TABLE statements and column definitions, and handling
 * auto-increment and maximum values. Two defaults let an implementation select every column and
 * skip query-text adaptation.
 */
package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.database.hf.requete.parsing.QueryParser;

/** The SQL of one database server (MySQL, SQL Server, DB2): tables, selections, keys. */
public interface SqlDialect
{
	String getConnectorName();

	boolean canDetectAutoIncrement();

	String getDropTableQuery(String table);

	String buildSelectQuery(String colonnes, String source, String where, String orderBy, int nbMax);

	String buildPagedSelectQuery(String colonnes, String source, String where, String orderBy, long debut, long nb, String prefixe, boolean sousRequete);

	String[] getCreateTableQueries(HfCursor fichier);

	String getColumnDefinition(HfCursor fichier, HfPosition rubrique);

	long getMaxValue(HfCursor fichier, HfPosition rubrique);

	boolean isAutoIncrement(HfCursor fichier, HfPosition rubrique);

	/** The columns of a file for a selection (" *" unless the dialect lists them). */
	default String getColumnList(HfCursor fichier)
	{
		// The text starts with a space before the asterisk, and it is used unless a dialect
		// overrides this method.
		return " *";
	}

	/** The parser that adapts query text to this dialect (none by default). */
	default QueryParser createParser()
	{
		// A caller gets null here unless the dialect overrides this method.
		return null;
	}
}
