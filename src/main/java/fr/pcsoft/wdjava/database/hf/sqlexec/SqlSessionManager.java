/*
 * Keeps the process-wide SQLExec state in static fields: the open connections, the queries by
 * name, and which connection is current. Adding a connection numbers it and makes it current.
 * Opening a query releases any query stored under the same name, registers the new one and hands
 * it to its connection to run. Parameterised stored queries are first turned into literal SQL
 * text, then follow that same path. Closing the current connection closes its queries first, then
 * falls back to the most recently added remaining connection.
 */
package fr.pcsoft.wdjava.database.hf.sqlexec;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.application.ApplicationListener;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.database.hf.HfParamParser;
import fr.pcsoft.wdjava.database.hf.requete.parsing.DescRequete;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public final class SqlSessionManager
{
	/**
	 * Created on the first addConnection and null until then, which every reader checks.
	 */
	private static LinkedList<SqlConnection> connections;
	/**
	 * Keys are lowercased query names, so lookups ignore case; the map is created on the first
	 * openRequest.
	 */
	private static HashMap<String, SqlRequest> requests;
	private static SqlConnection currentConnection;
	/**
	 * Last ids handed out. They are pre-incremented, so the first connection and the first query
	 * both get id 1, and ids are never reused.
	 */
	private static int connectionId;
	private static int requestId;

	static
	{
		// Registered once, when the class is first used, so connections still open when the
		// application ends get closed.
		AppContext.getInstance().addListener(new ApplicationListener()
		{
			@Override
			public void onTerminate()
			{
				SqlSessionManager.closeAllConnections();
			}
		});
	}

	public final static SqlConnection getCurrentConnection(boolean erreurSiVide)
	{
		if (currentConnection == null && erreurSiVide )
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("#NO_CONNEXION_COURANTE"));
		}
		return currentConnection;
	}

	public final static SqlRequest getRequest(String nomRequete, boolean erreurSiVide)
	{
		SqlRequest request = (requests != null) ? requests.get(StringUtils.toLowerCase(nomRequete)) : null;
		if (request == null && erreurSiVide)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("#REQUETE_INEXISTANTE",nomRequete));
		}
		return request;
	}

	/**
	 * Closes each connection but leaves the list and the current connection as they are, and does
	 * not release queries.
	 */
	public final static void closeAllConnections()
	{
		if (connections != null)
		{
			for (SqlConnection sCon : connections)
			{
				sCon.close();
			}
		}
	}

	public final static void addConnection(SqlConnection uneConnection)
	{
		if (connections == null)
		{
			connections = new LinkedList<SqlConnection>();
		}
		uneConnection.setId(++connectionId);
		connections.add(uneConnection);
		currentConnection = uneConnection;
	}
	
	public final static void closeRequest(String nomRequete)
	{
		SqlRequest request = (requests != null) ? requests.remove(StringUtils.toLowerCase(nomRequete)) : null;
		if (request != null)
		{
			request.release();
		}
	}

	public final static boolean activateConnection(int codeConnection)
	{
		SqlConnection connection = getConnectionById(codeConnection);
		// An unknown id or a connection that is no longer open leaves the current connection
		// unchanged.
		if (connection == null || !connection.isOpen())
		{
			return false;
		}
		currentConnection = connection;
		return true;
	}

	public final static boolean openRequest(SqlConnection connection, String nomRequete, String requeteSQL)
	{
		// A query already registered under this name is released before being replaced; the new
		// one is registered and given an id even if execution then fails.
		SqlRequest request = getRequest(nomRequete, false);
		if (request != null)
		{
			request.release();
		}
		request = connection.createRequest(nomRequete, requeteSQL);
		if (requests == null)
		{
			requests = new HashMap<String, SqlRequest>();
		}
		requests.put(StringUtils.toLowerCase(nomRequete), request);
		request.setId(++requestId);
		return connection.executeRequest(request);
	}

	public final static boolean openRequestWithParams(SqlConnection connection, String nomRequete, WDObjet... params)
	{
		DescRequete requete = WDAppelContexte.getContexte().getProject().getRequeteWDR(nomRequete);
		if (requete == null)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("#REQUETE_INEXISTANTE",nomRequete));
		}
		String requeteAExecuter = requete.getCodeSQLOriginal();
		// Placeholders have the form {name#i}, where i is the parameter's position. With fewer
		// arguments than names, the error is recorded on the connection and only the leading
		// arguments are substituted.
		String paramNames[] = HfParamParser.extractParamNames(requeteAExecuter);
		int paramCount = ((paramNames == null) ? 0 : paramNames.length);
		if (paramCount > 0)
		{
			if (params != null && params.length >= paramCount)
			{
				paramCount = Math.min(params.length, paramNames.length);
			}
			else
			{
				connection.setError(0, Messages.getErrorMessage("#PARAMETRE_REQUETE_NON_RENSEIGNE"));
				paramCount = (params == null) ? 0 : Math.min(params.length, paramCount);
			}
		}
		for (int i = 0; i < paramCount; i++)
		{
			String nomParam = paramNames[i];
			if (nomParam == null || params == null || params[i] == null)
			{
				continue;
			}
			// Example: for argument l'eau given for name nom at position 0, %{nom#0}% becomes
			// '%l''eau%', while a bare {nom#0} becomes 'l''eau', or the raw text when the argument
			// is numeric.
			String oldValue = "{" + nomParam + "#" + i + "}";
			String newValue = params[i].getString();
			if (newValue != null)
			{
				// Doublement des apostrophes pour que la valeur reste dans la chaîne SQL
				newValue = newValue.replace("'", "''");
			}
			// The most specific pattern wins: % on both sides, then a leading %, then a trailing
			// %, then the bare placeholder. The matched % signs are replaced too, which moves them
			// inside the quotes.
			String currentStr = "%" + oldValue + "%";
			if (requeteAExecuter.indexOf(currentStr) != -1)
			{
				newValue = "'%" + newValue + "%'";
			}
			else
			{
				currentStr = "%" + oldValue;
				if (requeteAExecuter.indexOf(currentStr) != -1)
				{
					newValue = "'%" + newValue + "'";
				}
				else
				{
					currentStr = oldValue + "%";
					if (requeteAExecuter.indexOf(currentStr) != -1)
					{
						newValue = "'" + newValue + "%'";
					}
					else
					{
						if (!params[i].isNumerique())
						{
							newValue = "'" + newValue + "'";
						}
						currentStr = oldValue;
					}
					
				}
			}
			requeteAExecuter = StringUtils.replace(requeteAExecuter, currentStr, newValue, 0);
		}
		return openRequest(connection,nomRequete, requeteAExecuter);
	}

	public final static SqlConnection getConnectionById(int codeConnection)
	{
		if (connections != null)
		{
			for (SqlConnection sCon : connections)
			{
				if (sCon.getId() == codeConnection)
				{
					return sCon;
				}
			}
		}
		return null;
	}

	public final static void closeCurrentConnection()
	{
		SqlConnection conActuelle = getCurrentConnection(false);
		if (conActuelle != null)
		{
			if (requests != null)
			{
				// Copie : closeRequest retire les requêtes de la table
				for (SqlRequest req : new ArrayList<SqlRequest>(requests.values()))
				{
					// The comparison is by identity, so only queries created on this exact
					// connection object are closed.
					if (req.getConnection() == conActuelle)
					{
						closeRequest(req.getName());
					}
				}
				
			}
			conActuelle.close();
			connections.remove(conActuelle);
			if (!connections.isEmpty())
			{
				// The most recently added remaining connection becomes current, which is not
				// necessarily the one that was active before.
				currentConnection = connections.getLast();				
			}
			else
			{
				currentConnection = null;
			}
		}
	}
}
