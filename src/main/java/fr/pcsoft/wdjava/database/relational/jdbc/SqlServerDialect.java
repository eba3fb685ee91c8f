/*
 * Produces SQL Server-specific SQL and connection setup for the JDBC layer. Row limits use TOP,
 * and paged queries work only from offset zero. Table creation returns an array: the first entry
 * is the CREATE TABLE statement, and the following entries are index statements from
 * IndexQueryBuilder, one for each field that needs one. After a successful connection the
 * isolation level drops to read uncommitted when the server supports it. Text queries go through
 * SqlServerQueryParser, and a few function identifiers map to LEN and SUBSTRING.
 */
package fr.pcsoft.wdjava.database.relational.jdbc;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.database.hf.HfCursor;
import fr.pcsoft.wdjava.database.hf.HfPosition;
import fr.pcsoft.wdjava.database.hf.IndexQueryBuilder;
import fr.pcsoft.wdjava.database.hf.SqlDialect;
import fr.pcsoft.wdjava.database.hf.requete.parsing.QueryParser;
import fr.pcsoft.wdjava.database.hf.requete.parsing.SqlServerQueryParser;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;

public class SqlServerDialect extends AbstractJdbcDatabase implements SqlDialect
{
	/**
	 * %1 receives the name compared against sysobjects and %2 the name used in DROP TABLE; xtype
	 * 'U' limits the check to user tables.
	 */
	private static final String DROP_TABLE_TEMPLATE = "IF EXISTS (SELECT name FROM sysobjects WHERE name = N'%1' AND xtype = 'U') DROP TABLE %2";

	// Conversion d'une expression date/heure en chaîne sans séparateurs
	public static String getDateTimeConversion(String pExpression, int pType)
	{
		StringBuffer vBuffer = new StringBuffer();
		// Each branch converts with a CONVERT style and strips the separators so only digits
		// remain. Style 108 gives hh:mi:ss with the colons removed, 112 is already yyyymmdd, and
		// 120 gives yyyy-mm-dd hh:mi:ss with colons, dashes and the space removed. Any type code
		// other than 11, 14 or 34 returns an empty string.
		switch (pType)
		{
			case 11:
				vBuffer.append("REPLACE(CONVERT(VARCHAR,").append(pExpression).append(", 108),':','')");
				break;
			case 14:
				vBuffer.append("CONVERT(VARCHAR,").append(pExpression).append(", 112)");
				break;
			case 34:
				vBuffer.append("REPLACE(REPLACE(REPLACE(CONVERT(VARCHAR,").append(pExpression).append(", 120),':',''),'-',''),' ','')");
				break;
		}
		return vBuffer.toString();
	}

	@Override
	public String getConnectorName()
	{
		return "WinDevJavaJDBC_SQLServer";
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

	@Override
	public boolean supportsGeneratedKeys()
	{
		return false;
	}

	public String getDriverClassName()
	{
		return "com.microsoft.jdbc.sqlserver.SQLServerDriver";
	}

	@Override
	public long getMaxValue(HfCursor pCursor, HfPosition pField)
	{
		Statement vStatement = null;
		try
		{
			// Runs the same probe as MySqlDialect: 0 when no row comes back, and -1 with errorCode
			// and errorMessage set on failure. The return in finally overrides a successful result
			// if closing the statement fails.
			StringBuffer vBuffer = new StringBuffer("SELECT MAX(");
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
				return -1L;
			}
		}
		return -1L;
	}

	@Override
	protected Object readDateTime(HfPosition pField, ResultSet pRs, int pIndex) throws SQLException
	{
		// Every date/time field is read as a java.sql.Timestamp, matching getColumnDefinition,
		// which stores types 11, 14 and 34 all as datetime.
		return pRs.getTimestamp(pIndex);
	}

	@Override
	public String getDropTableQuery(String pTableName)
	{
		// %1 : nom sans délimiteurs, %2 : nom tel quel
		String vQuoteIdentifier = getIdentifierQuote();
		String vUnquotedName = pTableName;
		// One character is removed from each end only when the name is wrapped on both sides. With
		// a quote of " the name "Client" becomes Client for the sysobjects lookup, while DROP
		// TABLE keeps "Client". The length check keeps a lone quote character from producing an
		// invalid substring range.
		if (vQuoteIdentifier != null && !vQuoteIdentifier.equals("") && pTableName.startsWith(vQuoteIdentifier) && pTableName.endsWith(vQuoteIdentifier) && pTableName.length() > 1)
		{
			vUnquotedName = pTableName.substring(1, pTableName.length() - 1);
		}
		return StringUtils.substituteParameters(DROP_TABLE_TEMPLATE, new String[]
		{ vUnquotedName, pTableName });
	}

	@Override
	public String formatName(String pString, String pTableName)
	{
		// Wraps the statement so that explicit values can be written into an identity column:
		// formatName("INSERT ...", "T") gives SET IDENTITY_INSERT T ON INSERT ... SET
		// IDENTITY_INSERT T OFF.
		StringBuffer vBuffer = new StringBuffer("SET IDENTITY_INSERT ");
		vBuffer.append(pTableName).append(" ON ").append(pString).append(" SET IDENTITY_INSERT ").append(pTableName);
		vBuffer.append(" OFF");
		return vBuffer.toString();
	}

	@Override
	public String buildSelectQuery(String columnLabels, String dataSource, String whereClause, String orderClause, int pLimitNb)
	{
		StringBuffer vBuffer = new StringBuffer("");
		// TOP n goes right after SELECT, and neither branch adds a trailing space, so columnLabels
		// must start with one. A limit of 0 emits TOP 0.
		if (pLimitNb > -1)
		{
			vBuffer.append("SELECT TOP ");
			vBuffer.append(pLimitNb);
		}
		else
		{
			vBuffer.append("SELECT");
		}
		vBuffer.append(columnLabels).append(" FROM ").append(dataSource);
		vBuffer.append(whereClause);
		vBuffer.append(orderClause);
		return vBuffer.toString();
	}

	@Override
	public String buildPagedSelectQuery(String pColumns, String pTableName, String condition, String order, long pOffsetNum, long pRowNb, String sourceName, boolean pExtractUnionSubQuery)
	{
		// Only a zero offset is handled, through TOP pRowNb; any other offset yields an empty
		// string instead of a query.
		if (pOffsetNum == 0L)
		{
			return buildSelectQuery(pColumns, pTableName, condition, order, (int) pRowNb);
		}
		return "";
	}

	@Override
	public boolean connect(String pDriverClassName, String pURL, String pUrlPart, String pLogin, String pPassword)
	{
		boolean vResult = super.connect(pDriverClassName, pURL, pUrlPart, pLogin, pPassword);
		// Isolation is changed only after a successful connection. A failure here is reported
		// through WDErreurManager but does not change the returned result.
		if (vResult && connection != null)
		{
			try
			{
				// Read uncommitted lets reads go ahead without waiting on other transactions'
				// locks, at the cost of seeing uncommitted data.
				if (connection.getMetaData().supportsTransactionIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED))
				{
					connection.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
				}
			}
			catch (SQLException e)
			{
				WDErreurManager.reportError(Messages.getErrorMessage("#ERREUR_HF_CONNEXION_BASE", pDriverClassName, pLogin) + "\n" + Messages.getErrorMessage("#ERREUR_HF_MESSAGE_BASE", pLogin, String.valueOf(e.getErrorCode()), e.getMessage()));
			}
		}
		return vResult;
	}

	@Override
	public boolean executePreparedQuery(String pSqlQuery, Object[] pValues)
	{
		return super.executePreparedQuery(pSqlQuery, pValues);
	}

	@Override
	public String[] getCreateTableQueries(HfCursor pCursor)
	{
		ArrayList<String> vArrayResult = new ArrayList<String>();
		StringBuffer vBuffer = new StringBuffer("CREATE TABLE ");
		vBuffer.append(pCursor.getNomPhysiqueFichier(true, this)).append("(");
		// Traitement des rubriques
		String vCreation;
		for (Iterator<HfPosition> vListField = pCursor.getLstRubriques().values().iterator(); vListField.hasNext();)
		{
			HfPosition f = vListField.next();
			// A composite key has no column of its own and contributes only through its index
			// statement.
			if (!f.isCompositeKey())
			{
				vBuffer.append(getColumnDefinition(pCursor, f));
				vBuffer.append(", ");
			}
			// Sous SQL Server, les clés sont gérées en tant qu'index
			vCreation = IndexQueryBuilder.buildCreateIndexQuery(pCursor, f);
			// A field that needs no index yields null or an empty string and is skipped, so the
			// array may hold only the table statement.
			if (vCreation != null && !vCreation.equals(""))
			{
				vArrayResult.add(vCreation);
			}
		}
		String pSqlTableCreation = vBuffer.toString().trim();
		// Trimming makes the comma of the last ", " the final character so that it can be cut off.
		int pos = pSqlTableCreation.lastIndexOf(',');
		if (pos == pSqlTableCreation.length() - 1)
		{
			pSqlTableCreation = pSqlTableCreation.substring(0, pSqlTableCreation.length() - 1);
		}
		// Inserted at index 0 so that, when the statements run in array order, the table exists
		// before its indexes are created.
		vArrayResult.add(0, pSqlTableCreation + ")");
		vArrayResult.trimToSize();
		String[] vResult = new String[vArrayResult.size()];
		Iterator<String> vIt = vArrayResult.iterator();
		for (int vIdx = 0; vIt.hasNext();)
		{
			vResult[vIdx++] = vIt.next();
		}
		return vResult;
	}

	/**
	 * Instancie le parser de texte spécifique à la base
	 */
	@Override
	public QueryParser createParser()
	{
		return new SqlServerQueryParser(this);
	}

	@Override
	public String getFunctionName(int pIdentifier)
	{
		// Identifiers 54 and 55 map to LEN and 50 and 51 to SUBSTRING; any other identifier falls
		// back to the inherited name.
		switch (pIdentifier)
		{
			case 54:
			case 55:
			{
				return "LEN";
			}
			case 50:
			case 51:
			{
				return "SUBSTRING";
			}
		}
		return super.getFunctionName(pIdentifier);
	}

	@Override
	public String getColumnDefinition(HfCursor pCursor, HfPosition pField)
	{
		StringBuffer vBuffer = new StringBuffer("");
		vBuffer.append(pField.getSqlName(true, this)).append(" ");
		// Unlisted type codes add no type and leave only the name. Unlike MySqlDialect, types 11
		// and 14 are both stored as datetime here. Types 38 and 24 carry IDENTITY(1,1), which
		// starts at 1 and steps by 1.
		switch (pField.getType())
		{
		// Gestion des types numérique
			case 6:
				vBuffer.append("real");
				break;
			case 7:
			case 41:
				vBuffer.append("float");
				break;
			case 17:
				vBuffer.append("money");
				break;
			case 3:
			case 9:
				vBuffer.append("numeric(5,0)");
				break;
			case 4:
				vBuffer.append("numeric(3,0)");
				break;
			case 5:
				vBuffer.append("numeric(10,0)");
				break;
			case 38:
				vBuffer.append("int IDENTITY(1,1)");
				break;
			case 24:
				vBuffer.append("numeric(19,0) IDENTITY(1,1)");
				break;
			case 26:
				vBuffer.append("numeric(10,0)");
				break;
			case 25:
			case 27:
				vBuffer.append("numeric(19,0)");
				break;
			case 36:
				vBuffer.append("tinyint");
				break;
			case 35:
				vBuffer.append("numeric(19,0)");
				break;
			case 37:
				vBuffer.append("bit");
				break;
			// Gestion des types date et heure
			case 34:
			case 11:
			case 14:
				vBuffer.append("datetime");
				break;
			// Gestion des types caractères
			case 12:
				vBuffer.append("char(1)");
				break;
			case 2:
			case 39:
				vBuffer.append("varchar(").append(pField.getLength());
				vBuffer.append(")");
				break;
			case 28:
				vBuffer.append("varbinary(").append(pField.getLength());
				vBuffer.append(")");
				break;
			case 29:
			case 40:
				vBuffer.append("text");
				break;
			// Gestion des types binaires
			case 30:
				vBuffer.append("image");
				break;
		}
		// Auto-id fields never get a default, even when one is set; every other field gets its
		// default written whenever it has one.
		if (pField.getDefaultValue() != null && !pField.isAutoId())
		{
			vBuffer.append(" DEFAULT ").append(formatSqlValue(pField, pField.getDefaultValue(), 0));
		}
		// NOT NULL is added only when the field is neither nullable nor optional; otherwise no
		// nullability clause is written.
		if (!pField.isNullable() && !pField.isOptional())
		{
			vBuffer.append(" NOT NULL");
		}
		return vBuffer.toString();
	}

	@Override
	public boolean isAutoIncrement(HfCursor pCursor, HfPosition pField)
	{
		return false;
	}

	@Override
	public Object getGeneratedKey()
	{
		return null;
	}
}
