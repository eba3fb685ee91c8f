package fr.pcsoft.wdjava.database.relational.jdbc;

import db.sql.SqlStatements;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.database.hf.DatabaseConnector;
import fr.pcsoft.wdjava.database.hf.HfCursor;
import fr.pcsoft.wdjava.database.hf.HfPosition;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Connecteur JDBC dédié à SQLite.
 */
public class SqliteJdbcConnector extends AbstractJdbcDatabase implements DatabaseConnector
{
	/**
	 * Builds a JDBC URL when none is given: an empty id falls back to the application name plus
	 * ".db", and an id without a dot gets ".db" appended, so "clients" becomes
	 * "jdbc:sqlite:clients.db".
	 */
	@Override
	public boolean connect(String pUrl,String pLogin,String pPassword,String pId,String pQualifiant) {
		if( pUrl.equals("")) {
			if( pId.equals("")) pId = AppContext.getInstance().getPackageName()+".db";
			if( pId.indexOf('.')==-1) pId+=".db";
			pUrl = "jdbc:sqlite:"+pId;
		} else if(!StringUtils.normalize(pUrl).startsWith("jdbc:")) {
			pUrl = "jdbc:sqlite:"+pUrl;
		}
		return super.connect(pUrl,pLogin,pPassword,pId,pQualifiant);
	}
	
	@Override
	public boolean supportsTransactions() {
		return true;
	}
	
	@Override
	public boolean useBinaryStreams() {
		return false;
	}

	@Override
	public boolean returnsGeneratedKeys() {
		return false;
	}

	@Override
	protected int getErrorCode(SQLException pException) {
		String sMessage = StringUtils.normalize(pException.getMessage());
		if( sMessage.startsWith("no such table"))
			return 70018;
		if( sMessage.indexOf("must be unique")>=0)
			return 1;
		return 99;
	}
	
	@Override
	public long getMaxValue(HfCursor pFichier,HfPosition pRubrique) {
		Statement st = null;
		try {
			StringBuffer request  = new StringBuffer("SELECT MAX(");
			request.append(pRubrique.getNomPhysiqueRubrique(true,this));
			request.append(") FROM ").append(pFichier.getNomPhysiqueFichier(true,this));
			st = connection.createStatement();
			st.executeQuery(request.toString());
			// MAX on an empty table returns one row holding NULL, and getLong reads that as 0.
			return st.getResultSet().next() ? st.getResultSet().getLong(1) : 0;
		} catch (SQLException e) {
			errorCode = getErrorCode(e);
			errorMessage = e.getLocalizedMessage();
		} finally {
			try { if(st!=null) st.close(); } catch (SQLException e) {
				errorCode = getErrorCode(e);
				errorMessage = e.getLocalizedMessage();
				// Un échec de fermeture invalide le résultat.
				return -1;
			}
		}
		return -1;
	}

	@Override
	public Object convertValue(Object pValue,int pHType) {
		return SqlStatements.convertValue(pValue,pHType);
	}

	@Override
	public String dropTableSql(String pName) {
		return SqlStatements.dropTableSql(pName);
	}

	@Override
	public String buildSelect(String pFields,String pFiles,String pWhere,String pOrderBy,int pFetchSize) {
		return SqlStatements.buildSelect(pFields,pFiles,pWhere,pOrderBy,pFetchSize);
	}

	@Override
	public String buildPagedSelect(String pFields,String pFiles,String pWhere,String pOrderBy,long pTotalRows,long pPageIndex,String pColPrefixe,boolean pStartWithRecordZero) {
		return SqlStatements.buildPagedSelect(pFields,pFiles,pWhere,pOrderBy,pTotalRows,pPageIndex,pColPrefixe,pStartWithRecordZero);
	}

	@Override
	public String[] buildCreateTableStatements(HfCursor pFichier) {
		return SqlStatements.buildCreateTableStatements(pFichier);
	}
	
	@Override
	protected String getFunctionName(int pFunction) {
		switch (pFunction) {
		case 42:
		case 44:
			return "SUBSTR";
		}
		return super.getFunctionName(pFunction);
	}
	
	@Override
	public String columnDefinition(HfCursor pFichier,HfPosition pColonne) {
		return SqlStatements.columnDefinition(pFichier,pColonne);
	}
	
	@Override
	public boolean isAutoIncrement(HfCursor pFichier, HfPosition pRubrique) {
		Statement st = null;
		try {
			StringBuffer request  = new StringBuffer("SELECT ");
			request	.append(pRubrique.getNomPhysiqueRubrique(true,this))
					.append(" FROM ")
					.append(pFichier.getNomPhysiqueFichier(true,this))
					// LIMIT 0 : seules les métadonnées des colonnes sont nécessaires.
					.append(" LIMIT 0");
			st = connection.createStatement();
			st.executeQuery(request.toString());
			ResultSetMetaData metaData = st.getResultSet().getMetaData();
			return metaData.isAutoIncrement(1);
		} catch (SQLException e) {
			errorCode = getErrorCode(e);
			errorMessage = e.getLocalizedMessage();
		} finally {
			try { if(st!=null) st.close(); } catch (SQLException e) {
				errorCode = getErrorCode(e);
				errorMessage = e.getLocalizedMessage();
			}
		}
		return false;
	}
	
	@Override
	public int getFetchSize() {
		return errorCode;
	}
	
	@Override
	public String getDriverName() {
		return "WinDevJavaJDBC_SQLite";
	}
}
