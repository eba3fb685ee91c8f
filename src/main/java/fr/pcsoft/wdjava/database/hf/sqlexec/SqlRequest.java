/*
 * Contract for a query held by SqlSessionManager: a connection creates it, the manager registers
 * it under its lowercased name with a fresh id, and the connection then executes it.
 */
package fr.pcsoft.wdjava.database.hf.sqlexec;

import fr.pcsoft.wdjava.core.WDObjet;

/** A query of an SQL connection (SQLExec): its result browsed row by row, its columns bound to variables. */
public interface SqlRequest
{
	public String getDescription(boolean raw);
	
	public void fillSQLInfo();
	
	public void setId( int value);

	public void setLine(int numLine, String sData);
	
	public void bindFields(WDObjet... fields);
	
	public WDObjet getColumnValue(int wdField);

	public boolean moveLast();

	public boolean moveFirst();
	
	public boolean moveTo(int numLine);

	public String getSQL();

	public boolean moveNext();

	public void updateBoundFields();

	public boolean fetchNext();

	public SqlConnection getConnection();

	public int getId();

	public String getName();

	public boolean movePrevious();
	
	/**
	 * SqlSessionManager calls this when the query is closed or replaced under the same name.
	 */
	public void release();
}
