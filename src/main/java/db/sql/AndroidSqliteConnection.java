package db.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.j_2;
import fr.pcsoft.wdjava.core.o_2;
import fr.pcsoft.wdjava.core.ressources.messages.a_2;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.utils.d0_2;
import fr.pcsoft.wdjava.core.utils.z_2;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.f_2;
import fr.pcsoft.wdjava.database.hf.g_2;
import fr.pcsoft.wdjava.database.hf.k_2;
import fr.pcsoft.wdjava.database.hf.n_2;
import fr.pcsoft.wdjava.file.c_2;
import fr.pcsoft.wdjava.file.d_2;
import logging.Logger;

import java.io.File;

/**
 * Connexion SQLite fondée sur {@link android.database.sqlite.SQLiteDatabase}
 * (natif Android, sans JDBC). La génération des requêtes et la conversion des
 * valeurs sont déléguées à {@link SqlStatements}.
 */
public class AndroidSqliteConnection extends g_2 {
	private SQLiteDatabase	database	= null;
	private Cursor		cursor	= null;
	private long		lastInsertId = 0;

	private final int errorCodeFor(SQLiteException e) {
		// Only a message starting with "no such table" maps to 70018. Every other SQLite error
		// becomes 99.
		return d0_2.u(e.getMessage()).startsWith("no such table") ? 70018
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
						b = d_2.a(fileLink, (o_2) null);
						isBlob = true;
					}
					catch(c_2 e)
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
					return new WDChaine(cursor.getBlob(i));
				case 99 :
				case 100 :
					return null;
				default :
					return cursor.getString(i);
		}
	}
	@Override
	public boolean J() {
		return  I();
	}

	@Override
	public boolean a(String dbPath, String servername, String user, String bdNom, String password) {

		try {
			// Reopening closes the previous base first, so only one base is ever held.
			Logger.warnUnlessNull(database, "Connexion à une base SQLite déja ouverte.");
			if( database != null )
				database.close();

			SQLiteDatabase newBase = null;

			// With no base name, the name is derived from the APK name with ".db" appended.
			if (bdNom.equals(""))
				bdNom = j_2.e( fr.pcsoft.wdjava.core.application.f_2.h0()
						.p().getNomAPK(), null ) + ".db";

			// Si pas de chemin pour le fichier de base, on la place dans la memoire interne de l'application
			if( bdNom.equalsIgnoreCase(dbPath) || dbPath.equals("")	)
			{
				String fileName = j_2.e( bdNom, null );
				fr.pcsoft.wdjava.core.application.f_2 appContext= fr.pcsoft.wdjava.core.application.f_2.h0();
				// If a file with the j_2.e-derived name already exists in the application
				// directory, that name is opened instead of the raw one.
				if( new File( appContext.f0(), fileName ).exists() )
					bdNom = fileName;
				newBase = appContext.d0().openOrCreateDatabase( bdNom,0,null);

			}
			else
			{
				// The $MAIN_HF_DIR$ token in the path is replaced by the HF context directory
				// before the file is looked up.
				String databaseFileName = d0_2.b(dbPath,"$MAIN_HF_DIR$", d_2.c( WDHF_Contexte.B().q()) );
				File databaseFile = d_2.h( databaseFileName );
				// essai de détermination du fichier
				if( !databaseFile.exists() ) {
					// Un chemin relatif est recherché dans le repertoire de l'application
					if( databaseFileName.length()>0 && databaseFileName.charAt(0) != File.separatorChar ) {
						databaseFileName = d_2.a(fr.pcsoft.wdjava.core.application.f_2.h0().f0().getPath()) + databaseFileName;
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
						WDErreurManager.b(a_2.b("#ECHEC_CREATION_DB__SQLITE", databaseFile.getPath()));
					}
				}
				newBase = SQLiteDatabase.openDatabase( databaseFile.getPath(), null,
						SQLiteDatabase.CREATE_IF_NECESSARY
								| SQLiteDatabase.NO_LOCALIZED_COLLATORS
								| SQLiteDatabase.OPEN_READONLY );

			}

			database = newBase;
			// X is updated only after the open succeeded, since an exception jumps straight to the
			// catch.
			X = bdNom;
		} catch (SQLiteException e) {
			WDErreurManager
					.b(a_2.b("#ERREUR_HF_CONNEXION_BASE","",bdNom)+"\n"+
							a_2.b("#ERREUR_HF_MESSAGE_BASE",bdNom,
							String.valueOf(0),e.getMessage()));

		}

		return database==null?false:true;
	}
	@Override
	public boolean T()
	{	return true;}

	@Override
	public void K() {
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
			WDErreurManager.b(a_2.b("#ERREUR_HF_DECONNEXION_BASE", new String[0]) + "\n"
					+ a_2.b("#ERREUR_HF_MESSAGE_BASE", "", String.valueOf(0), e.getMessage()));
		}
	}

	@Override
	public boolean k() {
		// On libère le curseur courant
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}
		boolean b = I();
		Logger.warnUnless(b, "Tentative de fermeture d'une connexion déja fermée." );
		if (b)
			database.close();
		
		// The database reference is dropped only once isOpen() confirms it is closed.
		b =  ! database.isOpen();
		if (b)
			database = null;
		
		return b;
	}

	@Override
	public String a(String tableName) {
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
	public String a(String tableBrut,String database) {
		return tableBrut;
	}
	@Override
	public String a(String selectFields,String table,String whereClause,String orderClause, int maxRecords) {
		return SqlStatements.buildSelect(selectFields, table, whereClause, orderClause, maxRecords);
	}

	@Override
	public boolean d(k_2 myTable, n_2 hp) {
		return true;
	}

	@Override
	public String a(String selectFields, String table, String whereClause,
			String orderClause, long maxRecords, long fetchPosition, String limitSection,
			boolean subQuery)
	{
		return SqlStatements.buildPagedSelect(selectFields, table, whereClause, orderClause, maxRecords, fetchPosition, limitSection, subQuery);
	}

	@Override
	public Object a(Object val, int sqlType) {
		return SqlStatements.convertValue(val, sqlType);
	}

	@Override
	public String b(int enumName) {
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
			nomFct= super.b(enumName);
		}
		return nomFct;
	}
	@Override
	public String w() {
		return "WindevSQLite";
	}
	@Override
	public boolean E() {
		return true;
	}

	@Override
	public String B() {
		// Backslash is declared as the LIKE escape character, so generated patterns must escape
		// with it.
		return "ESCAPE '\\'";
	}

	@Override
	public String c(k_2 myCursorDefinition, n_2 ri) {
		return SqlStatements.columnDefinition(myCursorDefinition, ri);
	}

	@Override
	public String[] a(k_2 myCursor) {
		return SqlStatements.buildCreateTableStatements(myCursor);
	}


	@Override
	public long a(k_2 spec, n_2 identity) {
		SQLiteStatement stat = null;
		boolean b = I();
		Logger.warnUnless(b, "Tentative d'execution d'une requête avec une connexion fermée." );
		if (!b)
			return -1;
		long toReturn;
		try {
			// The next identity value is the current maximum plus one. For example, a maximum of
			// 41 gives 42. The method returns -1 if the connection is closed or the query fails.
			StringBuffer sb = new StringBuffer("SELECT MAX(");
			sb.append(identity.a(true, this)).append(") FROM ").append(spec.getNomPhysiqueFichier(true,this));
			stat = database.compileStatement(sb.toString());
			toReturn = stat.simpleQueryForLong();
			toReturn += 1;
		} catch (SQLiteException ex) {
			Y = errorCodeFor(ex);
			Z = ex.getLocalizedMessage();
			toReturn =  -1;
		} finally {
			if (stat != null)
				stat.close();
		}
		return toReturn;
	}

	@Override
	public boolean a(String request, int blobFieldPosition, Object[] statementValues) {
		return executeStatement(request, statementValues, blobFieldPosition, true);
	}
	@Override
	public boolean a(String request, Object[] statementValues) {
		return executeStatement(request, statementValues, 0, false);
	}

	@Override
	public boolean a(String request, int blobFieldPosition) {
		return executeStatement(request, null, blobFieldPosition,true);
	}

	public boolean executeStatement(String request, Object[] statementValues, int blobFieldPosition, boolean updateOrInsert) {
		boolean b = I();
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
			Y = errorCodeFor(ex);
			Z = ex.getLocalizedMessage();
			return false;
		} finally {
			if (stat != null)
				stat.close();
		}
		N();
		return true;
	}
	@Override
	public boolean a(String[] request) {
		for (String s : request)
		{
			// Execution stops at the first failing statement. Statements that already ran stay
			// applied unless a transaction is open.
			if (!a(s, false))
				return false;
		}
		return true;
	}


	@Override
	public boolean I() {
		return database != null && database.isOpen();
	}

	@Override
	public boolean a(String request, boolean withResult) {
		boolean b = I();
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
			Y = errorCodeFor(ex);
			Z = ex.getLocalizedMessage();
			return false;
		} finally {
			// Sans résultat attendu, le curseur ouvert pour un SELECT est refermé aussitôt
			if (withResult == false && cursor != null) {
				this.cursor = null;
				try {
					cursor.close();
				} catch (SQLiteException ex) {
					Y = errorCodeFor(ex);
					Z = ex.getLocalizedMessage();
					return false;
				}
			}
		}
		N();
		return true;
	}

	@Override
	public Object l() {
		return new Long(lastInsertId);
	}

	@Override
	public String y() {
		// Identifiers are quoted with double quotes, as SQLite expects.
		return "\"";
	}
	@Override
	public Integer a(int field,boolean close) {
		// - 1 : les colonnes du curseur commencent à 0
		int column = field - 1;
		boolean b = I();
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
			cursor.moveToNext();
			int tmp = cursor.getInt(column);
			return new Integer(tmp);

		} catch (SQLiteException ex) {
			Y = errorCodeFor(ex);
			Z = ex.getLocalizedMessage();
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
	public Object[] a(Object[] correspID,int nbrubriques,int startRow) {
		boolean b = I();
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
			// leaves i equal to startRow. The check below only rejects a cursor that ran out
			// earlier.
			for (; b && i < startRow; i++) b = cursor.moveToNext();
			if (i >= startRow) {
				Object[] vals = new Object[nbrubriques];
				// Les rubriques sans colonne dans le curseur décalent l'index des suivantes
				int nbrHyperFileAdded	=	0;
				for (int idx = 0; idx < correspID.length; idx++) {
					n_2 ri = (n_2) correspID[idx];
					if(ri.c1()) {
						nbrHyperFileAdded++;
						continue;
					}
					// A rubrique's cursor column is its own index minus the number of c1()
					// rubriques already skipped. If rubrique 1 is skipped, rubrique 2 reads column
					// 1 but is still stored in vals[2].
					int colNum			= ri.E0()-nbrHyperFileAdded;
					vals[ri.E0()]	= readValue(colNum, ri.X0());
				}
				rubVal = vals;
			}

		} catch (SQLiteException ex) {
			Y = errorCodeFor(ex);
			Z = ex.getLocalizedMessage();
			return null;
		} finally {
			// fermer
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}

		N();
		return (Object[]) rubVal;
	}

	@Override
	public int a(k_2 definitionVirtualCurseur, f_2 bctt) {
		boolean b = I();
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
				for (n_2 ri : definitionVirtualCurseur.getLstRubriques().values()) {
					if(ri.c1()) {
						nbrHyperFileAdded++;
						continue;
					}

					j = ri.E0();
					int col = j-nbrHyperFileAdded;
					switch (ri.X0()) {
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
							WDChaine blob = new WDChaine(cursor.getBlob(col));
							vals[j] = blob;
							blobSizeOctetCurr += blob.E0();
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
							blobSizeOctetCurr += z_2.a(s);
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

				bctt.a(vals, nbrAjoutes);
				nbrAjoutes++;

			} while (true);
			// The rows-per-block value is the buffer budget (f_2.ua MiB) divided by the average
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
										f_2.ua
												* 1024.0f
												* 1024.0f
												/ (blobSizeOctet / nbrAjoutes)));
				bctt.i(recordBlockSizeNew);
			}				
		} catch (IllegalStateException e) {
			WDErreurManager.b(a_2.b("#ERR_TAILLE_MEMO_ANDROID",definitionVirtualCurseur.getNomLogiqueFichier()));
			return nbrAjoutes;
		} catch (SQLiteException ex) {
			Y = errorCodeFor(ex);
			Z = ex.getLocalizedMessage();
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
	public boolean g() {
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
	public boolean U() {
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
	public boolean a() {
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
	public int q() {
		return Y;
	}
	@Override
	public void release()
	{
		super.release();
		// k() is called only while the base is open. The fields are then cleared in every case.
		if( J() )
		{
			k();
		}
		cursor = null;
		database = null;
	}

}
