/*
 * Parser for the SQL Server dialect; the constructor keeps nothing from the dialect.
 */
package fr.pcsoft.wdjava.database.hf.requete.parsing;

import fr.pcsoft.wdjava.database.relational.jdbc.SqlServerDialect;

/** The query text parser of SQL Server. */
public class SqlServerQueryParser extends QueryParser
{
	public SqlServerQueryParser(SqlServerDialect dialecte)
	{
	}
}
