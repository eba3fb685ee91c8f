/*
 * Supplies the DB2 flavour of the JDBC dialect: the connector label, the driver class, a SELECT
 * builder that caps rows with FETCH FIRST n ROWS ONLY, and a column list of double-quoted field
 * names read from the cursor. The other hooks answer with fixed constants or null and never query
 * the database.
 */
package fr.pcsoft.wdjava.database.relational.jdbc;

import fr.pcsoft.wdjava.database.hf.HfCursor;
import fr.pcsoft.wdjava.database.hf.HfPosition;
import fr.pcsoft.wdjava.database.hf.SqlDialect;

import java.util.Iterator;

public class Db2Dialect extends AbstractJdbcDatabase implements SqlDialect
{

	@Override
	public String getConnectorName()
	{
		return "WinDevJavaJDBC_DB2";
	}

	@Override
	public boolean canDetectAutoIncrement()
	{
		return false;
	}

	@Override
	public int getFetchSize()
	{
		return 0;
	}

	public String getDriverClassName()
	{
		return "com.ibm.db2.jcc.DB2Driver";
	}

	@Override
	public long getMaxValue(HfCursor pCursor, HfPosition pField)
	{
		return 0;
	}

	@Override
	public String getDropTableQuery(String pTableName)
	{
		return null;
	}

	@Override
	public String buildSelectQuery(String columnLabels, String dataSource, String whereClause, String orderClause, int pLimitNb)
	{
		StringBuffer vBuffer = new StringBuffer("SELECT ");
		vBuffer.append(columnLabels).append(" FROM ").append(dataSource);
		// The where and order fragments are appended exactly as given, so each must bring its own
		// leading space and keyword. Any pLimitNb other than -1 adds the clause, including 0 and
		// other negative values: pLimitNb 10 ends the query with FETCH FIRST 10 ROWS ONLY.
		vBuffer.append(whereClause);
		vBuffer.append(orderClause);
		// The row cap is skipped when pLimitNb is -1, which this and other dialects treat as
		// "no limit".
		if (pLimitNb != -1)
		{
			vBuffer.append(" FETCH FIRST ");
			vBuffer.append(pLimitNb);
			vBuffer.append(" ROWS ONLY");
		}
		return vBuffer.toString();
	}

	@Override
	public String buildPagedSelectQuery(String pColumns, String pTableName, String condition, String order, long pOffsetNum, long pRowNb, String sourceName, boolean pExtractUnionSubQuery)
	{
		return null;
	}

	@Override
	public String[] getCreateTableQueries(HfCursor pCursor)
	{
		return null;
	}

	@Override
	public String getColumnList(HfCursor pCursor)
	{
		// Starts with a single space so the list can follow SELECT directly. Names are joined with
		// commas in the key order of the cursor's field map and wrapped in double quotes, so
		// fields a and b give ` "a","b"`, and an empty map gives just the space.
		StringBuffer vBuffer = new StringBuffer(" ");
		Iterator<String> i = pCursor.getLstRubriques().keySet().iterator();
		for (int vIndex = 0; i.hasNext(); vIndex++)
		{
			if (vIndex > 0)
			{
				vBuffer.append(",");
			}
			vBuffer.append("\"").append(i.next()).append("\"");
		}
		return vBuffer.toString();
	}

	@Override
	public String getColumnDefinition(HfCursor pCursor, HfPosition pField)
	{
		return null;
	}

	@Override
	public boolean isAutoIncrement(HfCursor pCursor, HfPosition pField)
	{
		return false;
	}
}
