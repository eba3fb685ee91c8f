/*
 * Provides an SQLExec connection whose database sits behind a SOAP web service. connect derives
 * the WSDL address and creates the client, and isOpen simply checks whether that client exists.
 * Every operation builds a request document for a named service method, copies the seven stored
 * connection settings into its Connection element, invokes the method and reads back its
 * <method>Result element. That element's Error block sets the code and message that publishToApi
 * later exposes. executeRequest switches to a second exec method when the SQL embeds binary memo
 * placeholders, sending each referenced file's bytes with the placeholder's position so the server
 * can splice them in.
 */
package fr.pcsoft.wdjava.database.hf.sqlexec.ws;

import fr.pcsoft.wdjava.api.WDAPISQL;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.ReadOptions;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDTypeBase;
import fr.pcsoft.wdjava.core.types.collection.IWDCollection;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.database.hf.sqlexec.SqlConnection;
import fr.pcsoft.wdjava.database.hf.sqlexec.SqlException;
import fr.pcsoft.wdjava.database.hf.sqlexec.SqlRequest;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.file.WDFileException;
import fr.pcsoft.wdjava.ws.WDWSClientJNI;
import fr.pcsoft.wdjava.ws.WDXSDEntiteJNI;
import fr.pcsoft.wdjava.ws.wsdl.WsdlParser;

import java.util.LinkedList;
import java.util.List;

public final class WsSqlConnection implements SqlConnection
{
	/* package */static final String ERROR_CODE = "ErrorCode";

	/* package */static final String ERROR = "Error";

	/* package */static final String NO_SYS_TABLE = "NoSysTable";

	/* package */static final String DETAILED = "Detailed";

	/* package */static final String LIST = "list";

	/* package */static final String COLUMNS = "Columns";

	/* package */static final String TABLE_NAME = "TableName";

	/* package */static final String REQUEST = "request";

	/* package */static final String FORMAT = "Format";

	/* package */static final String QUERY = "query";

	/* package */static final String SQL = "sql";

	/* package */static final String DESCRIPTION = "Description";

	/* package */static final String DATA_SET = "DataSet";

	/* package */static final String FIELD_N = "n";

	/* package */static final String FIELD_R = "r";

	/* package */static final String CONTENT = "c";

	/* package */static final String WD_MEMO = "WDMemo";

	/* package */static final String TYPE = "t";

	/* package */static final String SIZE = "s";

	/* package */static final String POSITION = "p";

	/**
	 * One binary memo placeholder found in the query: the file to send, where the placeholder sits
	 * in the sent SQL text, how many characters it spans, and how the server should treat the
	 * content.
	 */
	private static final class MemoParameter
	{
		static final String MEMO_BINARY_KEY = "wdmemobinaire";

		static final String BINARY_MEMO_KEY = "wdbinarymemo";

		static final String FILE_TYPE = "fichier";

		static final String TEXT_FILE_TYPE = "fichiertexte";

		static final String TEXT_FILE_TYPE_EN = "textfile";

		String filePath = "";

		int offset = 0;

		int length = 0;

		/**
		 * Defaults to binary file; only the two text-file types, compared case-insensitively, are
		 * sent as text.
		 */
		String type = FILE_TYPE;
	}

	/**
	 * Names of the service methods; the result element read back is each name followed by Result.
	 */
	private static final String LIST_TABLE_SERVICE = "SQLListTableWS";

	private static final String COLUMN_SERVICE = "SQLColumnWS";

	private static final String COLUMN_FORMAT_SERVICE = "SQLColumnFormatWS";

	private static final String EXEC_SERVICE = "SQLExecWS";

	private static final String EXEC_SERVICE_2 = "SQLExecWS2";

	private static final String HTTP_PREFIX = "http://";

	private static final String HTTPS_PREFIX = "https://";

	private static final String WEB_PATH = "/WDSOAPDB_WEB";

	private static final String WSDL_SUFFIX = "?wsdl";

	private static final String RAW_WSDL_PATH = "/WDSoapDB.rawws" + WSDL_SUFFIX;

	private static final String SERVICE_NAME = "WDSoapDB";

	/* package */static final String CONNECTION = "Connection";

	/* package */static final String OPTIONAL_INFORMATION = "OptionalInformation";

	/* package */static final String OLEDB_PROVIDER = "OLEDBProvider";

	/* package */static final String DATABASE_TYPE = "DatabaseType";

	/* package */static final String PASSWORD = "Password";

	/* package */static final String USER = "User";

	/* package */static final String DATABASE_NAME = "DatabaseName";

	/* package */static final String SOURCE = "Source";

	/* package */static final String ERROR_MSG = "ErrorMsg";

	/**
	 * Assigned by SqlSessionManager.addConnection through setId; 0 until then.
	 */
	private int connectionId = 0;

	/**
	 * Null before connect succeeds and after release; isOpen and every service call depend on it.
	 */
	private WDWSClientJNI client = null;

	/**
	 * Updated from the service's Error block, by setError or by a failed connect; release sets it
	 * to null.
	 */
	private String errorCode = "";

	private String errorMessage = "";

	private String source;

	private String user;

	private String password;

	private String databaseName;

	private String databaseType;

	private String oledbProvider;

	private String optionalInformation;

	public WsSqlConnection( String source,
			String user,
			String password,
			String databaseName,
			String databaseType,
			String oledbProvider,
			String optionalInformation)
	{
		this.source = source;
		this.user = user;
		this.password = password;
		this.databaseName = databaseName;
		this.databaseType = databaseType;
		this.oledbProvider = oledbProvider;
		this.optionalInformation = optionalInformation;
	}

	private final WDXSDEntiteJNI invokeService(String nomService, WDXSDEntiteJNI... parametres) throws SqlException
	{
		// A failure raised during the call is left pending in the call context; it is turned into
		// an SqlException here so callers report it through their usual catch.
		WDXSDEntiteJNI table = (WDXSDEntiteJNI) client.invoquerMethode(nomService, parametres);
		if (WDAppelContexte.getContexte().hasPendingError(false))
		{
			WDErreurNonFatale ex = WDAppelContexte.getContexte().getNonFatalError();
			if (ex != null)
			{
				throw new SqlException(ex.getMessage(), ex.getMessageSysteme());
			}
		}
		if (table != null)
		{
			WDXSDEntiteJNI resultat = table.getElement(nomService + "Result");
			if (resultat != null)
			{
				WDXSDEntiteJNI fields = resultat.getElement(ERROR);
				if (fields != null)
				{
					errorCode = getElementString(fields, ERROR_CODE);
					errorMessage = getElementString(fields, ERROR_MSG);
					// The error fields are only overwritten when the Error element is present; a
					// non-empty code means the call failed and the caller gets null.
					if (!StringUtils.isEmpty(errorCode))
					{
						return null;
					}
				}
			}
			return resultat;
		}
		return null;
	}
	
	private static final String buildServiceUrl(String strUrl)
	{
		StringBuilder url = new StringBuilder( strUrl.length() + WEB_PATH.length() + RAW_WSDL_PATH.length() + HTTPS_PREFIX.length());
		String path = FileUtils.normalizePath( strUrl );
		url.append(path);
		String pathInt = StringUtils.toLowerCase( path );
		// The scheme check ignores case, but the path keeps its original casing in the URL.
		if (!pathInt.startsWith(HTTP_PREFIX) && !pathInt.startsWith(HTTPS_PREFIX) )
		{
			url.insert(0, HTTP_PREFIX);
		}
		if (pathInt.lastIndexOf('/') <= HTTPS_PREFIX.length())
		{
			url.append(WEB_PATH);
		}
		url.append(RAW_WSDL_PATH);
		return url.toString();
	}

	private final void writeConnectionParams(WDXSDEntiteJNI xml) throws SqlException
	{
		// Each of the seven tags must exist in the service's schema, otherwise the request is
		// abandoned with an SqlException.
		WDXSDEntiteJNI connection = xml.getElement(CONNECTION);
		if (connection == null)
		{
			throw new SqlException(Messages.getErrorMessage("#ELEMENT_INCONNU", CONNECTION));
		}
		setElementString(connection, SOURCE, source);
		setElementString(connection, DATABASE_NAME, databaseName);
		setElementString(connection, USER, user);
		setElementString(connection, PASSWORD, password);
		setElementString(connection, DATABASE_TYPE, databaseType);
		setElementString(connection, OLEDB_PROVIDER, oledbProvider);
		setElementString(connection, OPTIONAL_INFORMATION, optionalInformation);
	}

	private final WDXSDEntiteJNI createRequestElement(String nomMethode, String nomField) throws SqlException
	{
		// The document is built from the client's WSDL definition, so connect must have succeeded;
		// public callers check isOpen first.
		WDXSDEntiteJNI wsDocument = new WDXSDEntiteJNI(client.getDefinition(), nomMethode);
		WDXSDEntiteJNI wsElement = wsDocument.getElement(nomField);
		if (wsElement == null)
		{
			throw new SqlException(Messages.getErrorMessage("#ELEMENT_INCONNU",CONNECTION ));
		}
		writeConnectionParams(wsElement);
		return wsElement;
	}

	private final List<MemoParameter> findMemoParameters(String requeteTransformee,String memoKey) throws SqlException
	{
		List<MemoParameter> result = null;
		final String requeteTransformeeLower = StringUtils.toLowerCase(requeteTransformee);
		// The greedy .* lets this first pattern accept the two-argument form as well; the second
		// pattern then tells the two forms apart.
		final String findMemoRegex = "^\\{" + memoKey + "\\("
				+ "[ ]*'.*'[ ]*\\)\\}$";
		final String paramParseRegex = "^\\{" + memoKey + "\\("
				+ "[ ]*'.*'[ ]*(,[ ]*'.*'){1}[ ]*\\)\\}$";
		// Searching the lowercased copy lets the key match in any case. Positions are the same in
		// both strings, so the file path and type are cut from the original text with their case
		// kept.
		int memoBinaryStartIndex = requeteTransformeeLower.indexOf("{"+memoKey);
		while (memoBinaryStartIndex >= 0)
		{
			int memoBinaryEndIndex = requeteTransformeeLower.indexOf('}',memoBinaryStartIndex);
			if (memoBinaryEndIndex == -1)
			{
				break;
			}
			String binaryParamMatchString = requeteTransformeeLower.substring(
					memoBinaryStartIndex, memoBinaryEndIndex + 1);
			if (binaryParamMatchString.matches(findMemoRegex))
			{
				int start = requeteTransformeeLower.indexOf("'",memoBinaryStartIndex);
				int end = requeteTransformeeLower.indexOf("'",start+1);
				if (start >= 0 && end >= 0)
				{
					MemoParameter parameter = new MemoParameter();
					parameter.filePath = requeteTransformee.substring(
							start + 1, end);
					// Offsets refer to the CRLF-flattened text that executeRequest also sends as
					// the SQL, so they line up on the server. Example:
					// {wdmemobinaire('a.txt','fichiertexte')} starting at index 30 gives offset
					// 30, length 39, path a.txt and type fichiertexte.
					parameter.offset = memoBinaryStartIndex;
					parameter.length = memoBinaryEndIndex - memoBinaryStartIndex + 1;
					if (binaryParamMatchString.matches(paramParseRegex))
					{
						start = requeteTransformeeLower.indexOf("'",end + 1);
						int end2 = requeteTransformeeLower.indexOf("'",start+1);
						if (start < memoBinaryEndIndex)
						{
							parameter.type = requeteTransformee.substring(
									start + 1, end2);
						}
					}
					if (result == null)
					{
						result = new LinkedList<MemoParameter>();
					}
					result.add(parameter);
				}
			}
			// The next search starts at the closing brace, so a token that failed the patterns is
			// skipped rather than rescanned.
			memoBinaryStartIndex = requeteTransformeeLower.indexOf("{" + memoKey, memoBinaryEndIndex);
		}
		return result;
	}
	
	/**
	 * Called at the start of the metadata queries so a previous failure is not reported again;
	 * executeRequest does not call it.
	 */
	private final void resetErrors()
	{
		errorCode = "";
		errorMessage = "";
	}

	@Override
	public SqlRequest createRequest(String nomRequete, String requeteSQL)
	{
		return new WSRecordSet( nomRequete, this, requeteSQL);
	}

	/* package */final String getElementString(WDXSDEntiteJNI elt, String nomTag) throws SqlException
	{
		// A tag absent from the schema raises SqlException instead of returning null, and every
		// caller relies on that.
		WDTypeBase tag = elt.getElement(nomTag);
		if (tag == null)
		{
			throw new SqlException(Messages.getErrorMessage("#ELEMENT_INCONNU", nomTag));
		}
		return tag.getString();
	}

	@Override
	public String getTableColumns(String nomTable, boolean detaille)
	{
		// When the connection is not open, the result is an empty string with cleared errors. An
		// error reported by the service also gives an empty string, while a thrown SqlException is
		// raised, and null is returned only if raiseError returns.
		resetErrors();
		if (!isOpen())
		{
			return "";
		}
		try
		{
			WDXSDEntiteJNI parameters = createRequestElement(COLUMN_SERVICE, REQUEST);
			setElementString(parameters, TABLE_NAME, nomTable);
			// Boolean options travel as the strings 1 and 0.
			setElementString(parameters, DETAILED, detaille ? "1" : "0");
			WDXSDEntiteJNI table = invokeService(COLUMN_SERVICE, parameters);
			return (table != null) ? getElementString(table, COLUMNS) : "";
		}
		catch (SqlException e)
		{
			WDErreurManager.raiseError(e.getMessage());
		}
		return null;
	}

	@Override
	public String getTableList( boolean detailled, boolean systemTables)
	{
		resetErrors();
		if (!isOpen())
		{
			return "";
		}
		try
		{
			WDXSDEntiteJNI parameters = createRequestElement(LIST_TABLE_SERVICE, REQUEST);
			setElementString(parameters, DETAILED, detailled ? "1" : "0");
			setElementString(parameters, NO_SYS_TABLE, systemTables ? "1" : "0");
			WDXSDEntiteJNI table = invokeService(LIST_TABLE_SERVICE, parameters);
			return (table != null) ? getElementString(table, LIST) : "";
		}
		catch (SqlException e)
		{
			WDErreurManager.raiseError(e.getMessage());
		}
		return null;
	}

	@Override
	public void publishToApi()
	{
		WDAPISQL.MesErreur.setValeur(errorMessage);
		WDAPISQL.Erreur.setValeur(errorCode);
		WDAPISQL.Base.setValeur(databaseName);
		WDAPISQL.Connexion.setValeur(getId());
	}

	@Override
	public void setId(int value)
	{
		connectionId = value;
	}

	@Override
	public void setError(int codeErreur, String messageErreur)
	{
		// The code is stored as its decimal text, so setError(0, ...) makes the published error
		// code the string 0.
		errorCode = String.valueOf(codeErreur);
		errorMessage = messageErreur;
	}

	/* package */final void setElementObject(WDXSDEntiteJNI element, String nomTag, WDObjet valeur) throws SqlException
	{
		WDXSDEntiteJNI tag = element.getElement(nomTag);
		if (tag == null)
		{
			throw new SqlException(Messages.getErrorMessage("#ELEMENT_INCONNU", nomTag));
		}
		tag.setValeur(valeur);
	}

	/* package */final void setElementString(WDXSDEntiteJNI element, String nomTag, String valeur) throws SqlException
	{
		WDObjet tag = element.getElement(nomTag);
		if (tag == null)
		{
			throw new SqlException(Messages.getErrorMessage("#ELEMENT_INCONNU", nomTag));
		}
		tag.setValeur(valeur);
	}

	@Override
	public boolean executeRequest(SqlRequest requete)
	{
		// Only queries created by createRequest here can be run, because the result is loaded into
		// the WSRecordSet.
		if (!(requete instanceof WSRecordSet) )
		{
			return false;
		}
		if (!isOpen())
		{
			return false;
		}
		try
		{
			// CRLF pairs become single spaces; lone line feeds are left as they are.
			String requeteTransformee = StringUtils.replace(requete.getSQL(), "\r\n", " ");
			List<MemoParameter> memoParams = findMemoParameters(requeteTransformee, MemoParameter.MEMO_BINARY_KEY);
			if (memoParams == null)
			{
				// The second spelling is searched only when the first finds nothing.
				memoParams = findMemoParameters(requeteTransformee, MemoParameter.BINARY_MEMO_KEY);
			}
			WDXSDEntiteJNI result;
			if (memoParams != null && !memoParams.isEmpty())
			{
				WDXSDEntiteJNI requete2 = createRequestElement( EXEC_SERVICE_2, QUERY);
				setElementString(requete2, SQL, requeteTransformee);
				// WDMemo items are addressed from 1, one per placeholder in the order found; the
				// index advances even when WDMemo is missing.
				int dataIndex = 1;
				for (MemoParameter memoParam : memoParams)
				{
					byte[] data;
					try
					{
						// A file that cannot be read aborts the whole execution through the
						// SqlException catch below.
						data = FileUtils.readBytes( memoParam.filePath,(ReadOptions) null );
					}
					catch (WDFileException e)
					{
						throw new SqlException(e.getMessage(), e.getMesssageSysteme());
					}
					WDObjet wdMemo = requete2.getElement(WD_MEMO);
					if (wdMemo != null && wdMemo instanceof IWDCollection)
					{
						WDXSDEntiteJNI data2 = (WDXSDEntiteJNI) wdMemo.get( dataIndex);
						setElementObject(data2, CONTENT, new WDBuffer( data));
						setElementString(data2, POSITION,String.valueOf(memoParam.offset));
						setElementString(data2, SIZE,String.valueOf(memoParam.length));
						// Type 2 marks the two text-file types in either language; any other type,
						// including the default fichier, is sent as 0.
						setElementString(data2, TYPE,(memoParam.type.equalsIgnoreCase(MemoParameter.TEXT_FILE_TYPE) || memoParam.type.equalsIgnoreCase(MemoParameter.TEXT_FILE_TYPE_EN)) ? "2": "0");
					}
					dataIndex++;
				}
				result = invokeService( EXEC_SERVICE_2, requete2);
			}
			else
			{
				WDXSDEntiteJNI req = createRequestElement(EXEC_SERVICE, QUERY);
				setElementString(req, SQL, requeteTransformee);
				result = invokeService(EXEC_SERVICE, req);
			}
			// A null result covers both a service-reported error and a missing Result element;
			// false is then returned, with the error fields as invokeService left them.
			if (result != null)
			{
				((WSRecordSet) requete).loadFromXsd( result);
				return true;
			}
		}
		catch (SqlException e)
		{
			WDErreurManager.raiseError(e.getMessage());
		}
		return false;
	}

	@Override
	public String getFormat()
	{
		resetErrors();
		if (!isOpen())
		{
			return "";
		}
		try
		{
			WDXSDEntiteJNI requete = createRequestElement( COLUMN_FORMAT_SERVICE, REQUEST);
			requete = invokeService(COLUMN_FORMAT_SERVICE,requete);
			return (requete != null) ? getElementString( requete, FORMAT) : "";
		}
		catch (SqlException e)
		{
			WDErreurManager.raiseError(e.getMessage());
		}
		return null;
	}

	public final boolean connect(String strUrl)
	{
		String url = buildServiceUrl(strUrl);
		try
		{
			client = new WDWSClientJNI( new WsdlParser().parse(url), SERVICE_NAME);
			// buildServiceUrl always ends with WSDL_SUFFIX, so the endpoint address becomes the
			// URL cut at that suffix.
			int pos = url.indexOf(WSDL_SUFFIX);
			if (pos >= 0)
			{
				// On suppose que l'URL finit par ?WSDL
				client.setProp(EWDPropriete.PROP_ADRESSE, url.substring(0,pos));
			}
		}
		catch (Exception e)
		{
			// Any exception is turned into this error code and message for publishToApi; the
			// return value then depends only on whether client was set.
			errorCode = "76005";
			errorMessage = Messages.getErrorMessage("#ERR_SERVEUR_SQL_WS",strUrl);
		}
		return isOpen();
	}

	@Override
	public final void close()
	{
		release();
	}

	@Override
	public int getId()
	{
		return connectionId;
	}

	@Override
	public boolean isOpen()
	{
		return client != null;
	}

	@Override
	public final void release()
	{
		// Clears every setting, including the error fields, so publishToApi then publishes nulls
		// and any later request would send null settings.
		source = null;
		user = null;
		password = null;
		databaseName = null;
		databaseType = null;
		oledbProvider = null;
		optionalInformation = null;
		errorCode = null;
		errorMessage = null;
		if (client != null)
		{
			client.release();
			client = null;
		}
	}
}
