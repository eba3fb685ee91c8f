package db.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import fr.pcsoft.wdjava.core.ErrorCodes;
import fr.pcsoft.wdjava.core.ReadOptions;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.utils.SizeUtils;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.database.hf.DatabaseAccess;
import fr.pcsoft.wdjava.database.hf.HfCursor;
import fr.pcsoft.wdjava.database.hf.HfPosition;
import fr.pcsoft.wdjava.database.hf.RecordCache;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.file.WDFileException;
import logging.Logger;

import java.io.File;

/**
 * Connexion SQLite fondée sur {@link android.database.sqlite.SQLiteDatabase}
 * (natif Android, sans JDBC). La génération des requêtes et la conversion des
 * valeurs sont déléguées à {@link SqlStatements}.
 */
public class AndroidSqliteConnection extends DatabaseAccess {
	private SQLiteDatabase	database	= null;
	private Cursor		cursor	= null;
	private long		lastInsertId = 0;

	private final int errorCodeFor(SQLiteException e) {
		// Only a message starting with "no such table" maps to 70018. Every other SQLite error
		// becomes 99.
		return StringUtils.toLowerCase(e.getMessage()).startsWith("no such table") ? 70018
				: 99;
	}

	private void bindArguments(SQLiteStatement statement, Object[] args) throws SQLiteException
	{
		int nb = args.length;
		// SQLite bind indices start at 1, while args starts at 0.
		for (int i = 1; i <= nb; i++)
		{
			// Arguments that are not WDObjet are never bound, so their placeholders keep SQLite's
			// default NULL.
			if (args[i-1] instanceof WDObjet) {
				byte[] b = null;
				boolean isBlob = true;
				// A binary memo is bound as is. Otherwise the object's string is treated as a file
				// path and the file content is bound.
				if (((WDObjet) args[i-1]).isMemoBinaire()) {
					b = ((WDObjet) args[i-1]).getDonneeBinaire();
				}
				else
				{
					String fileLink = ((WDObjet) args[i-1]).getString();
					try {
						b = FileUtils.readBytes(fileLink, (ReadOptions) null);
						isBlob = true;
					}
					catch(WDFileException e)
					{
						Logger.logError("Erreur durant l'association du fichier au statement.", e);
						isBlob = false;
					}
				}
				
				if(!isBlob)
				{
					// Le fichier n'a pas pu être lu : on associe la donnée binaire de l'objet
					statement.bindBlob(i, ((WDObjet) args[i-1]).getDonneeBinaire());
				}
				else if(b==null || b.length<=0)
				{
					statement.bindNull(i);
				}
				else
				{
					statement.bindBlob(i, b);
				}
			}

		}
		
	}
	/**
	 * Conversion a l'arrache d'un champ dans le curseur
	 * 
	 * @param i
	 *            numero de la colonne a convertir
	 * @param type
	 *            type de la rubrique associée a cette colonne
	 * @return valeur de la colonne à conserver.
	 */
	private final Object readValue(int i, int type)
	{
		// NULL is checked first so that the numeric getters never turn it into 0.
		if(cursor.isNull(i))
			return null;
		switch (type) {
				case 9 :
				case 3 :
				case 4 :
				case 36 :
				case 37 :
					return new Short(cursor.getShort(i));
				case 5 :
				case 26 :
				case 38 :
					return new Integer(cursor.getInt(i));
				case 6 :
					return new Float(cursor.getFloat(i));
				case 24 :
				case 25 :
				case 27 :
					return new Long(cursor.getLong(i));
				case 7 :
				case 41 :
					return new Double(cursor.getDouble(i));
				// Types 28 and 30 carry raw bytes and are wrapped without any text decoding.
				case 28 :
				case 30 :
					return new WDBuffer(cursor.getBlob(i));
				case 99 :
				case 100 :
					return null;
				default :
					return cursor.getString(i);
		}
	}
	@Override
	public boolean isConnectionOpen() {
		return  isOpen();
	}

	@Override
	public boolean connect(String dbPath, String servername, String user, String bdNom, String password) {

		try {
			// Reopening closes the previous base first, so only one base is ever held.
			Logger.warnUnlessNull(database, "Connexion à une base SQLite déja ouverte.");
			if( database != null ) {
				database.close();
				database = null;
			}

			SQLiteDatabase newBase = null;

			// With no base name, the name is derived from the APK name with ".db" appended.
			if (bdNom.equals(""))
				bdNom = AppContext.getInstance().getPackageName() + ".db";

			// Si pas de chemin pour le fichier de base, on la place dans la memoire interne de l'application
			if( bdNom.equalsIgnoreCase(dbPath) || dbPath.equals("")	)
			{
				String fileName = ErrorCodes.resolve( bdNom, null );
				AppContext appContext= AppContext.getInstance();
				// If a file with the resolved name already exists in the application
				// directory, that name is opened instead of the raw one.
				if( new File( appContext.getFilesDir(), fileName ).exists() )
					bdNom = fileName;
				newBase = appContext.getContext().openOrCreateDatabase( bdNom,0,null);

			}
			else
			{
				// The $MAIN_HF_DIR$ token in the path is replaced by the HF context directory
				// before the file is looked up.
				String databaseFileName = StringUtils.replace(dbPath,"$MAIN_HF_DIR$", FileUtils.normalizePath( WDHF_Contexte.getInstance().getRepertoireDefaut()) );
				File databaseFile = FileUtils.getFile( databaseFileName );
				// essai de détermination du fichier
				if( !databaseFile.exists() ) {
					// Un chemin relatif est recherché dans le repertoire de l'application
					if( databaseFileName.length()>0 && databaseFileName.charAt(0) != File.separatorChar ) {
						databaseFileName = AppContext.getInstance().getFilesDir().getPath() + File.separator + databaseFileName;
						databaseFile = new File(databaseFileName);
					}
				}
				if( !databaseFile.exists() )
				{
					boolean status;

					try
					{
						// Parent directories must exist before createNewFile can succeed. A
						// failure is reported, but opening is still attempted below.
						File f = databaseFile.getParentFile();
						f.mkdirs();
						status = databaseFile.createNewFile();
					}
					catch(Exception e){
						status = false;
						Logger.logError("Exception durant la création du fichier de la base de données SQLite pour Android", e );
					}

					if (!status) {
						WDErreurManager.signalError(Messages.getErrorMessage("#ECHEC_CREATION_DB__SQLITE", databaseFile.getPath()));
					}
				}
				newBase = SQLiteDatabase.openDatabase( databaseFile.getPath(), null,
						SQLiteDatabase.CREATE_IF_NECESSARY
								| SQLiteDatabase.NO_LOCALIZED_COLLATORS
								| SQLiteDatabase.OPEN_READWRITE );

			}

			database = newBase;
			// The connection name is updated only after the open succeeded, since an exception
			// jumps straight to the catch.
			connectionName = bdNom;
		} catch (SQLiteException e) {
			WDErreurManager
					.signalError(Messages.getErrorMessage("#ERREUR_HF_CONNEXION_BASE","",bdNom)+"\n"+
							Messages.getErrorMessage("#ERREUR_HF_MESSAGE_BASE",bdNom,
							String.valueOf(0),e.getMessage()));

		}

		return database==null?false:true;
	}
	@Override
	public boolean supportsTransactions()
	{	return true;}

	@Override
	public void closeConnection() {
		try {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
			if (database != null) {
				database.close();
				database = null;
			}
		} catch (SQLiteException e) {
			WDErreurManager.signalError(Messages.getErrorMessage("#ERREUR_HF_DECONNEXION_BASE", new String[0]) + "\n"
					+ Messages.getErrorMessage("#ERREUR_HF_MESSAGE_BASE", "", String.valueOf(0), e.getMessage()));
		}
	}

	@Override
	public boolean disconnect() {
		// On libère le curseur courant
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}
		boolean b = isOpen();
		Logger.warnUnless(b, "Tentative de fermeture d'une connexion déja fermée." );
		if (b)
			database.close();
		
		// The database reference is dropped only once isOpen() confirms it is closed.
		b = database == null || ! database.isOpen();
		if (b)
			database = null;
		
		return b;
	}

	@Override
	public String dropTableSql(String tableName) {
		return SqlStatements.dropTableSql(tableName);
	}
	
	
	/**
	 * Préfixe la table s'il y a lieu suivant le driver : avec SQLite, aucun
	 * préfixe n'est ajouté.
	 * 
	 * @param tableBrut
	 *            nom de la table sans le préfixe
	 * @param database
	 *            nom de la base
	 * @return nom complet de la table prêt pour une requete
	 */
	@Override
	public String formatName(String tableBrut,String database) {
		return tableBrut;
	}
	@Override
	public String buildSelectQuery(String selectFields,String table,String whereClause,String orderClause, int maxRecords) {
		return SqlStatements.buildSelect(selectFields, table, whereClause, orderClause, maxRecords);
	}

	@Override
	public boolean isAutoIncrement(HfCursor myTable, HfPosition hp) {
		return true;
	}

	@Override
	public String buildPagedSelect(String selectFields, String table, String whereClause,
			String orderClause, long maxRecords, long fetchPosition, String limitSection,
			boolean subQuery)
	{
		return SqlStatements.buildPagedSelect(selectFields, table, whereClause, orderClause, maxRecords, fetchPosition, limitSection, subQuery);
	}

	@Override
	public Object convertValue(Object val, int sqlType) {
		return SqlStatements.convertValue(val, sqlType);
	}

	@Override
	public String getFunctionName(int enumName) {
		String nomFct;
		switch (enumName) {
		// Codes 42 and 44 both map to SUBSTR, since SQLite has a single substring function for
		// both.
		case 42:
			nomFct = "SUBSTR";
			break;
		case 44:
			nomFct = "SUBSTR";
			break;
		case 97:
			nomFct = "DATETIME('now')";
			break;
		
		default:
			nomFct= super.getFunctionName(enumName);
		}
		return nomFct;
	}
	@Override
	public String getDriverName() {
		return "WindevSQLite";
	}
	@Override
	public boolean supportsGeneratedKeys() {
		return true;
	}

	@Override
	public String getEscapeClause() {
		// Backslash is declared as the LIKE escape character, so generated patterns must escape
		// with it.
		return "ESCAPE '\\'";
	}

	@Override
	public String columnDefinition(HfCursor myCursorDefinition, HfPosition ri) {
		return SqlStatements.columnDefinition(myCursorDefinition, ri);
	}

	@Override
	public String[] buildCreateTableStatements(HfCursor myCursor) {
		return SqlStatements.buildCreateTableStatements(myCursor);
	}


	@Override
	public long getMaxValue(HfCursor spec, HfPosition identity) {
		SQLiteStatement stat = null;
		boolean b = isOpen();
		Logger.warnUnless(b, "Tentative d'execution d'une requête avec une connexion fermée." );
		if (!b)
			return -1;
		long toReturn;
		try {
			// The next identity value is the current maximum plus one. For example, a maximum of
			// 41 gives 42. The method returns -1 if the connection is closed or the query fails.
			StringBuffer sb = new StringBuffer("SELECT MAX(");
			sb.append(identity.getNomPhysiqueRubrique(true, this)).append(") FROM ").append(spec.getNomPhysiqueFichier(true,this));
			stat = database.compileStatement(sb.toString());
			toReturn = stat.simpleQueryForLong();
			toReturn += 1;
		} catch (SQLiteException ex) {
			errorCode = errorCodeFor(ex);
			errorMessage = ex.getLocalizedMessage();
			toReturn =  -1;
		} finally {
			if (stat != null)
				stat.close();
		}
		return toReturn;
	}

	@Override
	public boolean executePreparedUpdate(String request, int blobFieldPosition, Object[] statementValues) {
		return executeStatement(request, statementValues, blobFieldPosition, true);
	}
	@Override
	public boolean executePreparedQuery(String request, Object[] statementValues) {
		return executeStatement(request, statementValues, 0, false);
	}

	@Override
	public boolean executeUpdate(String request, int blobFieldPosition) {
		return executeStatement(request, null, blobFieldPosition,true);
	}

	public boolean executeStatement(String request, Object[] statementValues, int blobFieldPosition, boolean updateOrInsert) {
		boolean b = isOpen();
		Logger.warnUnless(b, "Tentative d'execution d'une requête avec une connexion fermée." );
		if (!b)
			return false;
		SQLiteStatement stat = null;
		try {
			stat = database.compileStatement(request);
			if (statementValues!=null && statementValues.length > 0) {
				bindArguments(stat, statementValues);
			}
			// true runs a plain execute. false uses executeInsert and keeps the new row id for
			// l().
			if (updateOrInsert) {
				stat.execute();
			} else {
				lastInsertId  = stat.executeInsert();
			}
		} catch (SQLiteException ex) {
			errorCode = errorCodeFor(ex);
			errorMessage = ex.getLocalizedMessage();
			return false;
		} finally {
			if (stat != null)
				stat.close();
		}
		onSuccess();
		return true;
	}
	@Override
	public boolean executeBatch(String[] request) {
		for (String s : request)
		{
			// Execution stops at the first failing statement. Statements that already ran stay
			// applied unless a transaction is open.
			if (!executeQuery(s, false))
				return false;
		}
		return true;
	}


	@Override
	public boolean isOpen() {
		return database != null && database.isOpen();
	}

	@Override
	public boolean executeQuery(String request, boolean withResult) {
		boolean b = isOpen();
		Logger.warnUnless(b, "Tentative d'execution d'une requête avec une connexion fermée." );
		if (!b)
			return false;
		Cursor cursor = null;
		try {
			// Text starting with SELECT always goes through rawQuery, even when withResult is
			// false, so that execSQL is never given a query.
			if (withResult || request.trim().toUpperCase()
					.startsWith("SELECT")) {
				cursor = database.rawQuery(request, null);
				this.cursor = cursor;
			} else
				database.execSQL(request);
		} catch (SQLiteException ex) {
			errorCode = errorCodeFor(ex);
			errorMessage = ex.getLocalizedMessage();
			return false;
		} finally {
			// Sans résultat attendu, le curseur ouvert pour un SELECT est refermé aussitôt
			if (withResult == false && cursor != null) {
				this.cursor = null;
				try {
					cursor.close();
				} catch (SQLiteException ex) {
					errorCode = errorCodeFor(ex);
					errorMessage = ex.getLocalizedMessage();
					return false;
				}
			}
		}
		onSuccess();
		return true;
	}

	/**
	 * Runs a statement with its ? bound to the values (Long, Double, String, byte[], null): with a
	 * result the cursor is kept for fetchRows; an insert keeps its new row id.
	 */
	@Override
	public boolean executeQuery(String request, boolean withResult, final Object[] values) {
		boolean b = isOpen();
		Logger.warnUnless(b, "Tentative d'execution d'une requête avec une connexion fermée." );
		if (!b)
			return false;
		try {
			if (withResult || request.trim().toUpperCase().startsWith("SELECT")) {
				Cursor c = database.rawQueryWithFactory((db, driver, table, query) -> {
					bindValues(query, values);
					return new SQLiteCursor(driver, table, query);
				}, request, null, null);
				if (withResult)
					this.cursor = c;
				else
					c.close();
			} else {
				SQLiteStatement stat = database.compileStatement(request);
				try {
					bindValues(stat, values);
					if (request.trim().toUpperCase().startsWith("INSERT"))
						lastInsertId = stat.executeInsert();
					else
						stat.executeUpdateDelete();
				} finally {
					stat.close();
				}
			}
		} catch (SQLiteException ex) {
			errorCode = errorCodeFor(ex);
			errorMessage = ex.getLocalizedMessage();
			return false;
		}
		onSuccess();
		return true;
	}

	private static void bindValues(SQLiteProgram program, Object[] values) {
		for (int i = 0; values != null && i < values.length; i++) {
			Object v = values[i];
			if (v == null)
				program.bindNull(i + 1);
			else if (v instanceof Long || v instanceof Integer || v instanceof Short)
				program.bindLong(i + 1, ((Number) v).longValue());
			else if (v instanceof Number)
				program.bindDouble(i + 1, ((Number) v).doubleValue());
			else if (v instanceof byte[])
				program.bindBlob(i + 1, (byte[]) v);
			else
				program.bindString(i + 1, v.toString());
		}
	}

	@Override
	public Object getGeneratedKey() {
		return new Long(lastInsertId);
	}

	@Override
	public String getIdentifierQuote() {
		// Identifiers are quoted with double quotes, as SQLite expects.
		return "\"";
	}
	@Override
	public Integer fetchInteger(int field,boolean close) {
		// - 1 : les colonnes du curseur commencent à 0
		int column = field - 1;
		boolean b = isOpen();
		Logger.warnUnless(b, "Tentative de lecture dans le curseur courant avec une connexion fermée." );
		if (!b)
			return new Integer(0);

		// Pas de lecture si pas de donnée en cours
		b = (cursor == null || cursor.isClosed());
		Logger.warnIf(b, "Tentative de lecteur dans un curseur fermé ou inexistant." );
		if (b)
			return new Integer(0);

		try {
			// On se positionne sur l'enregistrement suivant
			if (!cursor.moveToNext())
				return new Integer(0);
			int tmp = cursor.getInt(column);
			return new Integer(tmp);

		} catch (SQLiteException ex) {
			errorCode = errorCodeFor(ex);
			errorMessage = ex.getLocalizedMessage();
			return null;
		}
		finally
		{
			// With close set, the cursor is released even when the read failed.
			if(close && cursor!=null) {
				cursor.close();
				cursor = null;
			}
		}
	}

	@Override
	public Object[] fetchRecords(Object[] correspID,int nbrubriques,int startRow) {
		boolean b = isOpen();
		Logger.warnUnless(b, "Tentative de lecture dans le curseur courant avec une connexion fermée." );
		if (!b)
			return null;

		// Pas de lecture si pas de donnée en cours
		b = (cursor == null || cursor.isClosed());
		Logger.warnIf(b, "Tentative de lecteur dans un curseur fermé ou inexistant." );
		if (b)
			return null;
		Object rubVal = null;
		try {
			// On avance jusqu'à la ligne demandée
			int i = 0;
			b = true;
			// i is incremented even after a failed move, so a failure on the last step still
			// leaves i equal to startRow. The check below therefore also requires the last
			// move to have succeeded.
			for (; b && i < startRow; i++) b = cursor.moveToNext();
			if (b && i >= startRow) {
				Object[] vals = new Object[nbrubriques];
				// Les rubriques sans colonne dans le curseur décalent l'index des suivantes
				int nbrHyperFileAdded	=	0;
				for (int idx = 0; idx < correspID.length; idx++) {
					HfPosition ri = (HfPosition) correspID[idx];
					if(ri.isIgnored()) {
						nbrHyperFileAdded++;
						continue;
					}
					// A rubrique's cursor column is its own index minus the number of ignored
					// rubriques already skipped. If rubrique 1 is skipped, rubrique 2 reads column
					// 1 but is still stored in vals[2].
					int colNum			= ri.getColumnIndex()-nbrHyperFileAdded;
					vals[ri.getColumnIndex()]	= readValue(colNum, ri.getType());
				}
				rubVal = vals;
			}

		} catch (SQLiteException ex) {
			errorCode = errorCodeFor(ex);
			errorMessage = ex.getLocalizedMessage();
			return null;
		} finally {
			// fermer
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}

		onSuccess();
		return (Object[]) rubVal;
	}

	@Override
	public int fetchRows(HfCursor definitionVirtualCurseur, RecordCache bctt) {
		boolean b = isOpen();
		Logger.warnUnless(b, "Tentative de remplissage du buffer avec une connexion fermée." );
		if (!b)
			return 0;

		// Pas de remplissage si pas de donnée en cours
		b = (cursor == null || cursor.isClosed());
		Logger.warnIf(b, "Tentative de remplissage du buffer avec un Cursor inexistant ou fermé." );
		if (b)
			return 0;
		int nbrAjoutes = 0;
		int blobSizeOctet = 0;
		try {
			int j;
			do {
				// On s'arrete quand la position a dépassé le dernier record
				// ou qu'il y avait pas de position au début.
				if (!cursor.moveToNext())
					break;
				// Taille estimée de la ligne courante
				int blobSizeOctetCurr = 0;
				// Valeur des colonnes
				Object[] vals = new Object[definitionVirtualCurseur.getLstRubriques().size()];

				// Les rubriques sans colonne dans le curseur décalent l'index des suivantes
				int nbrHyperFileAdded	=	0;
				for (HfPosition ri : definitionVirtualCurseur.getLstRubriques().values()) {
					if(ri.isIgnored()) {
						nbrHyperFileAdded++;
						continue;
					}

					j = ri.getColumnIndex();
					int col = j-nbrHyperFileAdded;
					switch (ri.getType()) {
						case 9 :
						case 3 :
						case 4 :
						case 36 :
						case 37 :
							vals[j] = new Short(
									cursor.getShort(col));
							// Numeric columns are counted at a flat 16 bytes in the size estimate.
							// Blobs and strings are counted by their real length.
							blobSizeOctetCurr += 16;
							break;
						case 28 :
						case 30 :
							WDChaine blob = new WDBuffer(cursor.getBlob(col));
							vals[j] = blob;
							blobSizeOctetCurr += blob.getDonneeBinaire().length;
							break;
						case 5 :
						case 26 :
						case 38 :
							vals[j] = new Integer(cursor.getInt(col));
							blobSizeOctetCurr += 16;
							break;
						case 6 :
							vals[j] = new Float(cursor.getFloat(col));
							blobSizeOctetCurr += 16;
							break;
						case 24 :
						case 25 :
						case 27 :
							vals[j] = new Long(cursor.getLong(col));
							blobSizeOctetCurr += 16;
							break;
						case 7 :
						case 41 :
						case 100 :
							vals[j] = new Double(cursor.getDouble(col));
							blobSizeOctetCurr += 16;
							break;
						case 99 :
							break;
						default :
							String s = cursor.getString(col);
							vals[j] = s;
							blobSizeOctetCurr += SizeUtils.getSize(s);
							break;
					}
					// NULL is tested after the typed read, so the typed getter has already run on
					// a NULL column. The stored value is then replaced by null.
					if (cursor.isNull(col)) {
						vals[j] = null;
						// on compte rien de plus pour le Blob si ca vaut nul
						blobSizeOctetCurr = 0;
					}
				}

				blobSizeOctet += blobSizeOctetCurr;

				bctt.addRecord(vals, nbrAjoutes);
				nbrAjoutes++;

			} while (true);
			// The rows-per-block value is the buffer budget (RecordCache.memoryMb MiB) divided by the average
			// row size, clamped to 10..500. For example, a 2 MiB budget with 3200 estimated bytes
			// over 100 rows gives 2097152 / 32 = 65536, which is clamped to 500. The average uses
			// integer division, so it can become 0; the float division then yields Infinity, which
			// also clamps to 500.
			if (blobSizeOctet != 0 && nbrAjoutes != 0) {
				// Mise a jour du nombre d'enregistrements par bloc au vu de la taille
				// moyenne d'enregistrement
				int recordBlockSizeNew = (int) Math
						.min(500.0f,
								Math.max(
										10,
										// taille Maxi des tampons divise par la
										// taille
										// moyennes d'une ligne
										RecordCache.memoryMb
												* 1024.0f
												* 1024.0f
												/ (blobSizeOctet / nbrAjoutes)));
				bctt.setCapacity(recordBlockSizeNew);
			}				
		} catch (IllegalStateException e) {
			WDErreurManager.signalError(Messages.getErrorMessage("#ERR_TAILLE_MEMO_ANDROID",definitionVirtualCurseur.getNomLogiqueFichier()));
			return nbrAjoutes;
		} catch (SQLiteException ex) {
			errorCode = errorCodeFor(ex);
			errorMessage = ex.getLocalizedMessage();
			// A SQL error returns -1, which callers can tell apart from 0 rows, the value returned
			// when the connection or cursor is unavailable.
			return -1;
		} finally {
			// fermer
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
		return nbrAjoutes;
	}

	@Override
	public boolean beginTransaction() {
		try
		{
			database.beginTransaction();
			return true;
		}
		catch(IllegalStateException e)
		{
			Logger.logError("Transaction invalide.",e);
			return false;
		}
	}

	@Override
	public boolean commit() {
		if( database.inTransaction() )
		{
			try
			{
				// setTransactionSuccessful must come before endTransaction for the changes to be
				// committed.
				database.setTransactionSuccessful();
				database.endTransaction();
				return true;
			}
			catch(IllegalStateException e)
			{
				Logger.logError("Transaction invalide.",e);
				return false;
			}
		}
		else
		{
			return false;
		}
	}

	@Override
	public boolean rollback() {
		if( database.inTransaction() )
		{
			try
			{
				// Ending without setTransactionSuccessful rolls back the transaction. Without an
				// open transaction, both commit and rollback return false.
				database.endTransaction();
				return true;
			}
			catch(IllegalStateException e)
			{
				Logger.logError("Transaction invalide.",e);
				return false;
			}
		}
		else
		{
			return false;
		}
	}

	@Override
	public int getFetchSize() {
		return errorCode;
	}
	@Override
	public void release()
	{
		super.release();
		// disconnect() is called only while the base is open. The fields are then cleared in every case.
		if( isConnectionOpen() )
		{
			disconnect();
		}
		cursor = null;
		database = null;
	}

}
