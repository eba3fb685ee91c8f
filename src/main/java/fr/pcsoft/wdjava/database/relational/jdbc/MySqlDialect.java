/*
 * Produces MySQL-specific SQL for the JDBC layer and runs the two metadata probes that need a live
 * statement. The query builders only concatenate: callers pass fragments that carry their own
 * spacing, and row limits become LIMIT clauses. Table creation builds one CREATE TABLE statement.
 * Its column definitions come from getColumnDefinition, and its key clauses are collected in a
 * second buffer and appended after the last column. The probes use the inherited connection and,
 * on SQLException, record the driver's code and message in errorCode and errorMessage instead of
 * throwing; getFetchSize later reads that code back.
 */
package fr.pcsoft.wdjava.database.relational.jdbc;

import fr.pcsoft.wdjava.database.hf.HfCursor;
import fr.pcsoft.wdjava.database.hf.HfPosition;
import fr.pcsoft.wdjava.database.hf.SqlDialect;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;

public class MySqlDialect extends AbstractJdbcDatabase implements SqlDialect
{

	@Override
	public String getConnectorName()
	{
		return "WinDevJavaJDBC_MySQL";
	}

	@Override
	public boolean canDetectAutoIncrement()
	{
		return true;
	}

	public String getDriverClassName()
	{
		return "com.mysql.jdbc.Driver";
	}

	@Override
	public int getFetchSize()
	{
		// Maps the error code last stored by a failed probe to a fixed value; any code not listed
		// falls through to 99.
		switch (errorCode)
		{
			case 1062:
				return 1;
			case 1146:
				return 70018;
			case 1054:
				return 3;
			default:
				return 99;
		}
	}

	@Override
	public long getMaxValue(HfCursor pCursor, HfPosition pField)
	{
		// Declared outside try so the finally block can close it on every path.
		Statement vStatement = null;
		try
		{
			StringBuffer vBuffer = new StringBuffer("SELECT MAX(");
			// On an empty table MAX yields SQL NULL, which JDBC getLong reads as 0.
			vBuffer.append(pField.getSqlName(true, this)).append(") FROM ").append(pCursor.getNomPhysiqueFichier(true, this));
			vStatement = connection.createStatement();
			vStatement.executeQuery(vBuffer.toString());
			if (vStatement.getResultSet().next())
			{
				return vStatement.getResultSet().getLong(1);
			}
			return 0;
		}
		catch (SQLException e)
		{
			// The error is recorded, not thrown, and control leaves through finally to the closing
			// return of -1.
			errorCode = e.getErrorCode();
			errorMessage = e.getLocalizedMessage();
		}
		finally
		{
			try
			{
				if (vStatement != null)
					vStatement.close();
			}
			catch (SQLException e)
			{
				errorCode = e.getErrorCode();
				errorMessage = e.getLocalizedMessage();
				// A return inside finally replaces whatever the try block returned, so a failure
				// to close the statement yields -1 even after the maximum was read.
				return -1L;
			}
		}
		return -1L;
	}

	@Override
	public String getDropTableQuery(String pTableName)
	{
		return "DROP TABLE IF EXISTS " + pTableName;
	}

	@Override
	public String buildSelectQuery(String columnLabels, String dataSource, String whereClause, String orderClause, int pLimitNb)
	{
		// No space follows SELECT, so columnLabels must begin with one, as the list from
		// Db2Dialect.getColumnList does. whereClause and orderClause likewise bring their own
		// leading spaces.
		StringBuffer vBuffer = new StringBuffer("SELECT");
		vBuffer.append(columnLabels).append(" FROM ").append(dataSource);
		vBuffer.append(whereClause);
		vBuffer.append(orderClause);
		// Any value of 0 or more adds a limit, so 0 returns no rows; -1 or below leaves the query
		// unbounded.
		if (pLimitNb > -1)
		{
			vBuffer.append(" LIMIT ").append(pLimitNb);
		}
		return vBuffer.toString();
	}

	@Override
	public String buildPagedSelectQuery(String pColumns, String pTableName, String condition, String order, long pOffsetNum, long pRowNb, String sourceName, boolean pExtractUnionSubQuery)
	{
		StringBuffer vBuffer = new StringBuffer("SELECT");
		vBuffer.append(pColumns).append(" FROM ").append(pTableName);
		vBuffer.append(condition);
		vBuffer.append(order);
		// MySQL's two-argument LIMIT takes the offset first and then the count: pOffsetNum 20 and
		// pRowNb 10 skip twenty rows and return the next ten. Unlike buildSelectQuery, this method
		// always emits a limit.
		vBuffer.append(" LIMIT ").append(pOffsetNum).append(", ").append(pRowNb);
		return vBuffer.toString();
	}

	@Override
	public boolean executeUpdate(String pSqlQuery, int pMaxRows)
	{
		// Only a positive cap is written into the statement text; 0 or a negative value leaves the
		// query as given. pMaxRows is still passed to the inherited executeUpdate either way.
		if (pMaxRows > 0)
		{
			pSqlQuery += " LIMIT " + pMaxRows;
		}
		return super.executeUpdate(pSqlQuery, pMaxRows);
	}

	@Override
	public String[] getCreateTableQueries(HfCursor pCursor)
	{
		StringBuffer vBuffer = new StringBuffer("CREATE TABLE ");
		vBuffer.append(pCursor.getNomPhysiqueFichier(true, this)).append("(");
		// Key clauses are kept apart from the column definitions so they can all follow the last
		// column; each one starts with a comma for that reason.
		StringBuffer vBufferKey = new StringBuffer();
		// Only one PRIMARY KEY may be emitted, and later candidates are downgraded to UNIQUE.
		boolean vPrimaryKeyDefined = false;
		// Traitement des rubriques
		HfPosition vCurrentField;
		for (Iterator<HfPosition> vListField = pCursor.getLstRubriques().values().iterator(); vListField.hasNext();)
		{
			vCurrentField = vListField.next();
			// A composite key has no column of its own and contributes only a key clause built
			// from its components.
			if (!vCurrentField.isCompositeKey())
			{
				vBuffer.append(getColumnDefinition(pCursor, vCurrentField));
				vBuffer.append(", ");
			}

			if (vCurrentField.isAutoId())
			{
				// The first auto-id field becomes the primary key, and any further auto-id field
				// gets UNIQUE.
				if (vPrimaryKeyDefined)
				{
					vBufferKey.append(", UNIQUE ");
				}
				else
				{
					vBufferKey.append(", PRIMARY KEY ");// L'Auto incrément est
														// géré comme une clé
														// primaire
					vPrimaryKeyDefined = true;
				}
			}
			else if (vCurrentField.isUniqueKey())
			{
				if (vPrimaryKeyDefined || pCursor.isAvecIdAuto()) // Une clé
																	// primaire
																	// est
																	// automatiquement
																	// créée avec
																	// les
																	// rubriques
																	// d'id
																	// automatique
				{
					vBufferKey.append(", UNIQUE ");
				}
				else
				{
					vBufferKey.append(", PRIMARY KEY ");
					vPrimaryKeyDefined = true;
				}
			}
			else if (vCurrentField.getIndexType() == 1)
			{
				// Index type 1 gives a UNIQUE clause and type 2 a plain KEY; other types add no
				// prefix.
				vBufferKey.append(", UNIQUE ");
			}
			else if (vCurrentField.getIndexType() == 2)
			{
				vBufferKey.append(", KEY ");
			}
			if (vCurrentField.isCompositeKey())
			{
				// Builds name(a, b) from the component names in map order, and the closing
				// parenthesis is added after the branch, giving for example ", UNIQUE k(a, b)".
				vBufferKey.append(vCurrentField.getSqlName(true, this)).append("(");
				// Les clés composées sont basées sur la concaténation de
				// plusieurs rubriques.
				Iterator<String> vIt = vCurrentField.getComponents().keySet().iterator();
				for (int vIdxCons = 0; vIt.hasNext(); vIdxCons++)
				{
					if (vIdxCons > 0)
					{
						vBufferKey.append(", ");
					}
					vBufferKey.append(vIt.next());
				}
			}
			else if (vCurrentField.isKey() || vCurrentField.isAutoId())
			{
				vBufferKey.append("(").append(vCurrentField.getSqlName(true, this));
				int vType = vCurrentField.getType();
				// Les chaînes longues sont indexées sur un préfixe
				if ((vType == 2 || vType == 39) && vCurrentField.getLength() > 256)
				{
					// For a length of 300 this writes (name(300)). The continue then skips the
					// shared closing parenthesis, because the double one already closes both.
					vBufferKey.append("(").append(vCurrentField.getLength()).append("))");
					continue;
				}
			}
			else
			{
				// Fields that are neither keys nor auto ids add no column list to the key buffer.
				continue;
			}
			vBufferKey.append(")");
		}
		// Removes the trailing ", " left by the last column: trimming drops the space, so the
		// comma becomes the final character and is cut off.
		int pos = vBuffer.toString().trim().lastIndexOf(',');
		String pSqlTableCreation = vBuffer.toString().trim();
		if (pos == pSqlTableCreation.length() - 1)
		{
			pSqlTableCreation = pSqlTableCreation.substring(0, pSqlTableCreation.length() - 1);
		}
		// Example, ignoring name quoting and defaults: a table t with an auto-id id of type 38 and
		// a nom field of length 50 gives CREATE TABLE t(id int NOT NULL auto_increment, nom
		// varchar(50), PRIMARY KEY (id)).
		pSqlTableCreation += vBufferKey.toString().trim();
		return new String[]
		{ pSqlTableCreation + ")" };
	}

	@Override
	public String getColumnDefinition(HfCursor pCursor, HfPosition pField)
	{
		StringBuffer vBuffer = new StringBuffer("");
		vBuffer.append(pField.getSqlName(true, this)).append(" ");
		boolean vSetDefautValue = true;
		// A type code not listed below adds no type, which leaves only the name and a space.
		switch (pField.getType())
		{
		// Gestion des types numérique
			case 6:
				vBuffer.append("float");
				break;
			case 7:
				vBuffer.append("double");
				break;
			case 17:
			case 41:
				vBuffer.append("decimal(18,6)");
				break;
			case 3:
				vBuffer.append("smallint");
				break;
			case 5:
			case 35:
				vBuffer.append("int");
				break;
			case 38:
				vBuffer.append("int NOT NULL auto_increment");
				vSetDefautValue = false; // Un champ auto incrément ne peut pas
											// avoir de valeur par défaut.
				break;
			case 25:
				vBuffer.append("bigint");
				break;
			case 24:
				vBuffer.append("bigint NOT NULL auto_increment");
				vSetDefautValue = false; // Un champ auto incrément ne peut pas
											// avoir de valeur par défaut.
				break;
			case 4:
				vBuffer.append("tinyint");
				break;
			case 37:
				vBuffer.append("tinyint");
				break;
			case 36:
				vBuffer.append("tinyint UNSIGNED");
				break;
			case 9:
				vBuffer.append("smallint UNSIGNED");
				break;
			case 26:
				vBuffer.append("int UNSIGNED");
				break;
			case 27:
				vBuffer.append("bigint UNSIGNED");
				break;
			// Gestion des types date et heure
			case 34:
				vBuffer.append("datetime");
				break;
			case 14:
				vBuffer.append("date");
				break;
			case 11:
				vBuffer.append("time");
				break;
			// Gestion des types caractères
			case 12:
				vBuffer.append("char");
				break;
			case 29:
			case 40:
				vBuffer.append("longtext");
				break;
			case 2:
			case 39:
				// A string of up to 256 characters stays varchar(n); a length of 300 becomes text,
				// which cannot take a default. This is the same 256 threshold that
				// getCreateTableQueries uses to index long strings on a prefix.
				int vLen = pField.getLength();
				if (vLen <= 256)
				{
					vBuffer.append("varchar(").append(vLen);
					vBuffer.append(")");
				}
				else
				{
					vBuffer.append("text");
					vSetDefautValue = false; // Un champ text ne peut pas avoir
												// de valeur par défaut.
				}
				break;
			case 28:
				vBuffer.append("varchar(").append(pField.getLength());
				vBuffer.append(")");
				break;
			// Gestion des types binaires
			case 30:
				vBuffer.append("longblob");
				break;
		}

		// An explicit default is used when the type allows one. Otherwise a nullable column gets
		// DEFAULT NULL and a non-nullable column gets no clause.
		if (pField.getDefaultValue() != null && vSetDefautValue)
		{
			vBuffer.append(" DEFAULT ").append(formatSqlValue(pField, pField.getDefaultValue(), 0));
		}
		else if (pField.isNullable())
		{
			vBuffer.append(" DEFAULT NULL");
		}
		return vBuffer.toString();
	}

	@Override
	public boolean isAutoIncrement(HfCursor pCursor, HfPosition pField)
	{
		Statement vStatement = null;
		try
		{
			StringBuffer vBuffer = new StringBuffer("SELECT ");
			// LIMIT 0 returns no rows but still yields result-set metadata, and column 1 of that
			// metadata is the requested field.
			vBuffer.append(pField.getSqlName(true, this)).append(" FROM ").append(pCursor.getNomPhysiqueFichier(true, this)).append(" LIMIT 0");
			vStatement = connection.createStatement();
			vStatement.executeQuery(vBuffer.toString());
			return vStatement.getResultSet().getMetaData().isAutoIncrement(1);
		}
		catch (SQLException e)
		{
			// On failure the error is recorded and control falls through to return false.
			errorCode = e.getErrorCode();
			errorMessage = e.getLocalizedMessage();
		}
		finally
		{
			try
			{
				if (vStatement != null)
					vStatement.close();
			}
			catch (SQLException e)
			{
				errorCode = e.getErrorCode();
				errorMessage = e.getLocalizedMessage();
			}
		}
		return false;
	}

}
