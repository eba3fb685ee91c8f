package db.sql;

import fr.pcsoft.wdjava.core.ErrorCodes;
import fr.pcsoft.wdjava.database.hf.IAnalysisAccess;
import fr.pcsoft.wdjava.database.hf.HfCursor;
import fr.pcsoft.wdjava.database.hf.HfPosition;
import fr.pcsoft.wdjava.database.hf.IndexQueryBuilder;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Utility class to build SQL statements for table definitions and queries.
 */

public class SqlStatements implements IAnalysisAccess
{
	/**
	 * Returns a String rapresentation of the position /table column.
	 * @param cursor the cursor.
	 * @param position the position/column to represent.
	 * @return the representation String.
	 */
	final public static String columnDefinition(HfCursor cursor, HfPosition position)
	{
		StringBuffer ret = new StringBuffer("");
		ret.append(position.getNomPhysiqueRubrique(true, null)).append(" ");

		// maps the field type to a SQLite column type; unknown types get none
		switch (position.getType())
		{
		case 3:
		case 4:
		case 5:
		case 9:
		case 25:
		case 26:
		case 27:
		case 36:
		case 37:
			ret.append("INTEGER");
			break;
		case 6:
		case 7:
		case 41:
			ret.append("REAL");
			break;
		case 28:
		case 30:
			ret.append("BLOB");
			break;
		case 2:
		case 11:
		case 12:
		case 14:
		case 17:
		case 29:
		case 34:
		case 35:
		case 39:
		case 40:
			ret.append("TEXT");
			break;
		case 24:
		case 38:
			// SQLite only accepts AUTOINCREMENT on a column declared exactly INTEGER PRIMARY KEY,
			// so this text must stay whole.
			ret.append("INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL");
			break;

		}

		if ((position.getDefaultValue() != null) && !position.isAutoId())
		{// gestion de la valeur par défaut de la rubrique
			// A default value takes precedence; when it is set, the DEFAULT NULL branch is skipped
			// even if the field allows nulls.
			ret.append(" DEFAULT ").append(cursor.getDBAccess().formatSqlValue(position, position.getDefaultValue(), 0));
		}
		else if (position.isNullable())
		{// gestion de la possibilité d'utiliser la valeur NULL
			ret.append(" DEFAULT NULL");
		}

		return ret.toString();
	}

	/**
	 * Produces the DROP TABLE statement.
	 * <p>
	 * It uses <code>IF EXISTS</code> construct
	 * </p>
	 * 
	 * @param tableName
	 *            the table name to delete.
	 * @return the statement String.
	 */
	final public static String dropTableSql(String tableName)
	{
		return "DROP TABLE IF EXISTS " + tableName;
	}

	/**
	 * Builds a SELECT statement
	 * 
	 * @param lstRubriquesForSelect list of selected field.
	 * @param nomLogiqueFichier table name to select from.
	 * @param q query selection WHERE clause.
	 * @param rqTri order by clause.
	 * @param maxRowNumber maximum row return number.
	 * @return the statement, as String representation.
	 */
	final public static String buildSelect(String lstRubriquesForSelect, String nomLogiqueFichier, String q, String rqTri, int maxRowNumber)
	{
		StringBuffer sql = new StringBuffer("SELECT");

		// No space is added after SELECT or before the WHERE and ORDER BY parts, so the field list
		// must start with a space and q and rqTri must be empty or start with a space.
		sql.append(lstRubriquesForSelect).append(" FROM ").append(nomLogiqueFichier).append(q).append(rqTri);

		// Any negative maxRowNumber means no limit; zero still emits LIMIT 0 and returns no rows.
		if (maxRowNumber > -1)
		{// LIMIT add
			sql.append(" LIMIT ").append(maxRowNumber);
		}
		return sql.toString();
	}

	/**
	 * Builds a <code>SELECT</code> statement to be used for paged record access.
	 * 
	 * @param lstRubriquesForSelect list of selected field.
	 * @param nomLogiqueFichier table name to select from.
	 * @param q query selection WHERE clause.
	 * @param rqTri order by clause.
	 * @param offset the offset from the start.
	 * @param limit the record count to return.
	 * @param additionalFields not used.
	 * @param rqTriWithStartStop not used.
	 * @return the statement, in String format representation.
	 */
	final public static String buildPagedSelect(String lstRubriquesForSelect, String nomLogiqueFichier, String q, String rqTri, long offset, long limit, String additionalFields, boolean rqTriWithStartStop)
	{
		StringBuffer sql = new StringBuffer("SELECT");

		sql.append(lstRubriquesForSelect).append(" FROM ").append(nomLogiqueFichier).append(q).append(rqTri);

		// LIMIT clause
		sql.append(" LIMIT ").append(offset).append(", ").append(limit);
		return sql.toString();
	}

	/**
	 * Returns an array of SQL create statement for a table.
	 * <p>
	 * NOTE: the array contains always at least one element in order to keep in the same structure all individual statements:
	 * <ul>
	 * <li>the CREATE TABLE statement for the table</li>
	 * <li>zero or more CREATE INDEX statements needed by index field of the table</li>
	 * </ul>
	 * </p>
	 * 
	 * @param cursor the Cursor whose structure is needed to generate the statement.
	 * @return the array with all statements, as explained in the NOTE section.
	 */
	final public static String[] buildCreateTableStatements(HfCursor cursor)
	{
		LinkedList<String> lst = new LinkedList<String>();
		StringBuffer sql = new StringBuffer("CREATE TABLE ");

		String indexSql = null;
		HfPosition p;

		// appending the name...
		sql.append(cursor.getNomPhysiqueFichier(true, null)).append("(");

		// and all cursor rubrik/field
		for (Iterator<HfPosition> iter = cursor.getLstRubriques().values().iterator(); iter.hasNext();)
		{// for all rubrique

			p = (HfPosition) iter.next();
			// Ignored fields (composite keys) get no column, but they can still produce an index
			// statement below.
			if (!p.isIgnored())
			{
				sql.append(columnDefinition(cursor, p));
				sql.append(", ");
			}

			if (p.isKey())
			{// for each index field
				// Null or empty index statements are skipped, so the array holds only statements
				// that can run.
				indexSql = IndexQueryBuilder.buildCreateIndexQuery(cursor, p);
				if ((indexSql != null) && !indexSql.equals(""))
				{
					lst.add(indexSql);
				}
			}
		}

		// remove the trailing comma
		indexSql = sql.toString().trim();
		// Strips only the comma of the last ", " separator. With no columns the text ends in "("
		// and becomes "CREATE TABLE name()".
		if (indexSql.lastIndexOf(',') == (indexSql.length() - 1))
		{
			indexSql = indexSql.substring(0, indexSql.length() - 1);
		}

		indexSql += ")";
		// The CREATE TABLE statement goes first so that it runs before the index statements that
		// depend on the table.
		lst.add(0, indexSql);

		return (String[]) lst.toArray(new String[lst.size()]);
	}

	/**
	 * Converts a value by field type; types other than 34, 11 and 14 are returned unchanged. value
	 * must not be null for the handled types.
	 */
	public static final Object convertValue(Object value, int type)
	{
		switch (type)
		{
		case 34:
			return ErrorCodes.parseDateTime(value.toString());
		case 11:
			return ErrorCodes.parseTime(value.toString());

		case 14:
			return ErrorCodes.parseDate(value.toString());
		}
		return value;
	}
}
