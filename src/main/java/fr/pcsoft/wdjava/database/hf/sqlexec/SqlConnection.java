/*
 * The SQL functions work through this contract. A query is made by createRequest, and the same
 * connection then runs it with executeRequest and keeps its result. setError and setId fill in the
 * connection's state, and publishToApi copies that state into the SQL variables.
 */
package fr.pcsoft.wdjava.database.hf.sqlexec;

/**
 * A connection of the SQL functions (SQLConnecte) to a database: it runs the queries it creates and
 * publishes its state (SQL.Erreur, SQL.MesErreur, SQL.Base, SQL.Connexion).
 */
public interface SqlConnection
{
	/** A query named nomRequete for this SQL text, not run yet. */
	public SqlRequest createRequest(String nomRequete, String requeteSQL);

	/** The columns of a table (SQLColonne), one a line. */
	public String getTableColumns(String nomTable, boolean detaille);

	/** The tables of the database (SQLTable), one a line. */
	public String getTableList(boolean detailled, boolean systemTables);

	/** Copies the connection's state into the SQL variables. */
	public void publishToApi();

	/** The connection's number (SQL.Connexion), given when it is added. */
	public void setId(int value);

	/**
	 * Records the error code and message that belong to the connection's state, which publishToApi
	 * then hands on as SQL.Erreur and SQL.MesErreur.
	 */
	public void setError(int codeErreur, String messageErreur);

	/** Runs a query created by this connection, its result kept in it: false when it can't be run. */
	public boolean executeRequest(SqlRequest requete);

	/** The format of the columns' descriptions (SQLInfoGene). */
	public String getFormat();

	public void close();

	public int getId();

	public boolean isOpen();

	public void release();
}
