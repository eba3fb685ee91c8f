package fr.pcsoft.wdjava.database.relational.jdbc;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.ErrorCodes;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ReadOptions;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.utils.SizeUtils;
import fr.pcsoft.wdjava.database.hf.RecordCache;
import fr.pcsoft.wdjava.database.hf.DatabaseAccess;
import fr.pcsoft.wdjava.database.hf.HfCursor;
import fr.pcsoft.wdjava.database.hf.HfPosition;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.file.WDFileException;
import logging.Logger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Iterator;

/**
 * Implémentation de l'accès à une base de données via le driver JDBC.
 */
public abstract class AbstractJdbcDatabase
  extends DatabaseAccess
{
  /**
   * The live JDBC connection, set by connect and used by every query method; when it is null the
   * execute methods return false at once. closeConnection and release set it back to null.
   */
  protected Connection connection = null;

  /**
   * Holds at most one statement whose results are still pending. Only the query methods that keep
   * their statement assign it, and the readers close it and reset it to null, so results must be
   * read before the next kept query replaces it.
   */
  private Statement statement = null;

  /**
   * {@inheritDoc}
   */
  @Override
  public void release()
  {
    // The parent is released first. The connection is then closed through disconnect only while it
    // is still open, and both fields are cleared afterwards so later calls see no connection.
    super.release();
    if (isConnectionOpen())
    {
      disconnect();
    }
    connection = null;
    statement = null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int getFetchSize()
  {
    return 0;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isOpen()
  {
    try
    {
      // A SQLException from isClosed is swallowed and the method falls through to false, so a
      // connection in an unknown state counts as closed.
      return (connection != null && !connection.isClosed());
    }
    catch (SQLException e)
    {
    }
    return false;
  }

  /**
   * Indique si la connexion est active.
   * 
   * @return le test booléen.
   */
  @Override
  public boolean isConnectionOpen()
  {
    try
    {
      // Same test as isOpen: a null connection or a failing isClosed call both give false.
      return (connection != null && !connection.isClosed());
    }
    catch (SQLException e)
    {
    }
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void closeConnection()
  {
    try
    {
      // The pending statement is closed before the connection, and each field is cleared only
      // after its own close succeeds; a SQLException skips the rest and is reported through
      // WDErreurManager, not stored in errorCode.
      if (statement != null)
      {
        statement.close();
        statement = null;
      }

      if (connection != null && !connection.isClosed())
      {
        connection.close();
        connection = null;
      }
    }
    catch (SQLException e)
    {
      WDErreurManager.signalError(Messages.getErrorMessage("#ERREUR_HF_DECONNEXION_BASE")
          + "\n"
          + Messages.getErrorMessage("#ERREUR_HF_MESSAGE_BASE", "", String.valueOf(e.getErrorCode()),
              e.getMessage()));
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean commit()
  {
    try
    {
      // Acts only inside a transaction opened by beginTransaction, that is, with auto-commit off;
      // it commits and then turns auto-commit back on, so later statements commit one by one
      // again. With no connection or with auto-commit already on, it returns true without doing
      // anything.
      if (connection != null && !connection.getAutoCommit())
      {
        connection.commit();
        connection.setAutoCommit(true);
      }
      return true;
    }
    catch (SQLException e)
    {
      errorCode = getErrorCode(e);
      errorMessage = e.getLocalizedMessage();
    }
    return false;
  }

  /**
   * Indique si les données binaires sont transmises par flux.
   */
  public boolean useBinaryStreams()
  {
    // Overridable switch read by readString, bindParameters and bindBytes: true moves binary data
    // through InputStreams, false through byte arrays, in which case bindBytes cuts in-memory data
    // to 4 KB.
    return true;
  }

  /**
   * Overridable switch: when true, executePreparedQuery and the value-bound executeQuery without a
   * kept cursor prepare with RETURN_GENERATED_KEYS and keep the statement so getGeneratedKey can
   * read the key.
   */
  public boolean returnsGeneratedKeys()
  {
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int fetchRows(HfCursor cur, RecordCache cache)
  {
    // Reads the statement left by a kept query; when none is pending, nothing is added and 0 is
    // returned. On success the result is the number of rows added, on SQLException it is -1, and
    // in every case the finally block closes and clears the statement.
    if (statement == null)
    {
      return 0;
    }
    int nb = 0;
    try
    {
      ResultSet res = statement.getResultSet();
      int rowLength = 0;
      int rowValueLength = 0;
      while (res.next())
      {
        // Each row array has one slot per cursor position, filled at the position's column index;
        // ignored positions leave their slot null.
        Object[] oneVal = new Object[cur.getLstRubriques().size()];
        rowValueLength = 0;
        int nbind = 0;
        for (Iterator<HfPosition> iter = cur.getLstRubriques().values().iterator(); iter.hasNext();)
        {
          HfPosition p = iter.next();
          if (p.isIgnored())
          {
            // An ignored position has no column in the result set, so it shifts every later JDBC
            // index one to the left.
            nbind++;
          }
          else
          {
            int colBlenNum = p.getColumnIndex();
            // JDBC columns count from 1. Example: positions at indexes 0, 1 and 2 with index 1
            // ignored; index 0 maps to column 1, and index 2 sees nbind 1 and maps to 2 - 1 + 1 =
            // 2.
            int jdbcColIndex = colBlenNum - nbind + 1;
            // The value is read with the getter that matches the SQL type reported by the
            // result-set metadata. A byte estimate is also added for cache sizing: string or byte
            // length for text and binary columns, fixed amounts for the others.
            int typ = res.getMetaData().getColumnType(jdbcColIndex);
            switch (typ)
            {
            case Types.NULL:
              oneVal[colBlenNum] = null;
              break;
            case Types.CHAR:
            case Types.VARCHAR:
            case Types.LONGVARCHAR:
              String str = res.getString(jdbcColIndex);
              oneVal[colBlenNum] = str;
              rowValueLength += SizeUtils.getSize(str);
              break;
            case Types.BIT:
              oneVal[colBlenNum] = new Byte(res.getByte(jdbcColIndex));
              rowValueLength += 12;
              break;
            case Types.BOOLEAN:
              oneVal[colBlenNum] = new Boolean(res.getBoolean(jdbcColIndex));
              rowValueLength += 16;
              break;
            case Types.INTEGER:
              oneVal[colBlenNum] = new Integer(res.getInt(jdbcColIndex));
              rowValueLength += 16;
              break;
            case Types.SMALLINT:
              oneVal[colBlenNum] = new Short(res.getShort(jdbcColIndex));
              rowValueLength += 16;
              break;
            case Types.NUMERIC:
            case Types.BIGINT:
              oneVal[colBlenNum] = new Long(res.getLong(jdbcColIndex));
              rowValueLength += 16;
              break;
            case Types.DECIMAL:
            case Types.DOUBLE:
              oneVal[colBlenNum] = new Double(res.getDouble(jdbcColIndex));
              rowValueLength += 16;
              break;
            case Types.FLOAT:
              oneVal[colBlenNum] = new Float(res.getFloat(jdbcColIndex));
              rowValueLength += 16;
              break;
            case Types.BINARY:
            case Types.VARBINARY:
            case Types.LONGVARBINARY:
            case Types.BLOB:
              // Binary columns are read in full through readString, which wraps the bytes in a
              // WDBuffer; their byte count feeds the size estimate.
              WDChaine b = readString(res, jdbcColIndex);
              oneVal[colBlenNum] = b;
              rowValueLength += b.getDonneeBinaire().length;
              break;
            case Types.JAVA_OBJECT:
              oneVal[colBlenNum] = res.getObject(jdbcColIndex);
              rowValueLength += 8;
              break;
            case Types.CLOB:
              str = "";
              // The CLOB is read whole with getSubString from position 1, since JDBC positions are
              // 1-based; a null CLOB gives an empty string.
              Clob blob = res.getClob(jdbcColIndex);
              if (blob != null)
              {
                str = blob.getSubString(1, (int) blob.length());
              }
              oneVal[colBlenNum] = str;
              rowValueLength += SizeUtils.getSize(str);
              break;
            case Types.DATE:
              oneVal[colBlenNum] = res.getDate(jdbcColIndex);
              rowValueLength += 24;
              break;
            case Types.TIME:
              oneVal[colBlenNum] = res.getTime(jdbcColIndex);
              rowValueLength += 24;
              break;
            case Types.TIMESTAMP:
              // TIMESTAMP columns go through readDateTime, which picks Time, Date or Timestamp
              // from the position's type.
              oneVal[colBlenNum] = readDateTime(p, res, jdbcColIndex);
              rowValueLength += 24;
              break;
            default:
              str = res.getString(jdbcColIndex);
              oneVal[colBlenNum] = str;
              rowValueLength += SizeUtils.getSize(str);
              break;
            }
            // wasNull refers to the last getter called, so a SQL NULL replaces whatever the switch
            // stored with null.
            if (res.wasNull())
            {
              oneVal[colBlenNum] = null;
              rowValueLength = 0;
            }
          }
        }
        rowLength += rowValueLength;

        // Rows are added with 0-based indexes in read order, and nb doubles as the count that is
        // returned.
        cache.addRecord(oneVal, nb++);
      }

      // Ajuste la taille du cache en fonction de la taille de la ligne
      if (rowLength != 0 && nb != 0)
      {
        // Cache capacity comes from the average row estimate: integer division gives the average,
        // and the float division gives how many such rows fit in RecordCache.memoryMb megabytes,
        // clamped to 10..500. Example: 10 rows totalling 2000 bytes average 200; with memoryMb 1
        // that is 1048576 / 200 = 5242.88, so capacity becomes 500. An average that truncates to 0
        // makes the quotient infinite, which also yields 500.
        float ss = RecordCache.memoryMb * 1024.0F * 1024.0F / (rowLength / nb);
        cache.setCapacity((int) Math.min(500.0F, Math.max(10.0F, ss)));
      }
      res.close();
    }
    catch (SQLException e)
    {
      errorCode = getErrorCode(e);
      errorMessage = e.getLocalizedMessage();
      nb = -1;
    }
    finally
    {
      if (statement != null)
      {
        try
        {
          // Close failures are ignored here so they cannot replace the error or count already set.
          statement.close();
        }
        catch (SQLException e)
        {
        }
        // on supprime tout maintenant.
        statement = null;
      }
    }
    return nb;
  }

  /**
   * Hook for the code stored in errorCode; by default it is the driver's vendor code from the
   * exception, and subclasses may map it differently.
   */
  protected int getErrorCode(SQLException e)
  {
    return e.getErrorCode();
  }

  public WDChaine readString(ResultSet res, int index)
      throws SQLException
  {
    // In stream mode the whole stream is read into memory; a null stream, which JDBC returns for
    // SQL NULL, produces a WDBuffer built from null.
    if (useBinaryStreams())
    {
      InputStream in = res.getBinaryStream(index);
      try
      {
        return new WDBuffer(in == null ? null : in.readAllBytes());
      }
      catch (IOException e)
      {
        // The IOException is wrapped so callers only handle SQLException, which fetchRows turns
        // into errorCode and -1.
        throw new SQLException(e);
      }
    }
    // Without streams the bytes come straight from getBytes.
    return new WDBuffer(res.getBytes(index));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Integer fetchInteger(int index, boolean releaseAfterCall)
  {
    // Needs a statement kept by a previous query, and returns null without one. The first row is
    // selected and the int at the 1-based column index is boxed.
    if (statement == null)
    {
      return null;
    }
    ResultSet res = null;
    Integer result = null;
    try
    {
      res = statement.getResultSet();
      res.next();
      int value = res.getInt(index);
      result = new Integer(value);
    }
    catch (SQLException e)
    {
      errorCode = getErrorCode(e);
      errorMessage = e.getLocalizedMessage();
      result = null;
    }
    finally
    {
      // The result set and statement are closed and cleared only when releaseAfterCall is set;
      // otherwise they stay open in the field for later reads. Close failures are ignored.
      if (releaseAfterCall)
      {
        if (statement != null)
        {
          try
          {
            if (res != null)
            {
              res.close();
            }
            statement.close();
            statement = null;
          }
          catch (SQLException e)
          {
          }
        }
      }
    }
    return result;
  }

  protected Object readDateTime(HfPosition pos, ResultSet res, int jdbcColIndex)
      throws SQLException
  {
    // The target position's type overrides the column's TIMESTAMP type: code 11 (time) reads a
    // Time, code 14 (date) reads a Date, and any other code reads the full Timestamp.
    switch (pos.getType())
    {
    // heure
    case 11:
      return res.getTime(jdbcColIndex);
    // date
    case 14:
      return res.getDate(jdbcColIndex);
    }
    return res.getTimestamp(jdbcColIndex);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object convertValue(Object val, int typ)
  {
    // Converts values from fetchRows or fetchRecords with the ErrorCodes helpers for the codes
    // labelled date-time, date and time. A value of any other class falls back to its toString
    // text, and every other type code returns the value untouched.
    switch (typ)
    {
    // date-heure
    case 34:
      // Example: a java.sql.Date read from a DATE column into a date-time field skips this test
      // and is converted by toDateTime(Date) below.
      if (val instanceof Timestamp)
      {
        return ErrorCodes.toDateTime((Timestamp) val);
      }
      if (val instanceof Date)
      {
        return ErrorCodes.toDateTime((Date) val);
      }
      if (val instanceof Time)
      {
        return ErrorCodes.toDateTime((Time) val);
      }
      return val.toString();
    // date
    case 14:
      if (val instanceof Date)
      {
        return ErrorCodes.toDate((Date) val);
      }
      if (val instanceof Timestamp)
      {
        return ErrorCodes.toDate((Timestamp) val);
      }
      return val.toString();
    // heure
    case 11:
      if (val instanceof Time)
      {
        return ErrorCodes.toTime((Time) val);
      }
      if (val instanceof Timestamp)
      {
        return ErrorCodes.toTime((Timestamp) val);
      }
      return val.toString();
    default:
      return val;
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String formatName(String s, String id)
  {
    // Names are returned as given, with no quoting.
    return s;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String buildSelectQuery(String limit, String table, String join, String order, int mode)
  {
    // Pieces are joined with no separators except around FROM, so limit, join and order must carry
    // their own leading spaces. Example: limit ' *', table 'T', join '' and order ' ORDER BY a'
    // give 'SELECT * FROM T ORDER BY a'.
    StringBuffer buf = new StringBuffer("SELECT");

    buf.append(limit).append(" FROM ").append(table).append(join).append(order);

    return buf.toString();
  }

  /**
   * Charge le driver JDBC.
   * 
   * @param driverClass
   *          Nom du driver.
   * @param alias
   *          Alias de la connexion.
   * @param driver
   *          Chaîne de connexion.
   */
  public void loadDriver(String driverClass, String alias, String driver)
  {
    try
    {
      // Class.forName loads and initialises the driver class, which lets it register with
      // DriverManager before connect calls getConnection. A missing class is reported through
      // WDErreurManager and not thrown, so connect still goes on to try the connection.
      Class.forName(driverClass);
    }
    catch (NoClassDefFoundError e)
    {
      WDErreurManager.signalError(Messages.getErrorMessage("#ERREUR_HF_CONNEXION_BASE", alias, driver)
          + "\n"
          + Messages.getErrorMessage("#DRIVER_JDBC_INTROUVABLE", driverClass));
    }
    catch (ClassNotFoundException e)
    {
      WDErreurManager.signalError(Messages.getErrorMessage("#ERREUR_HF_CONNEXION_BASE", alias, driver)
          + "\n"
          + Messages.getErrorMessage("#DRIVER_JDBC_INTROUVABLE", driverClass));
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean rollback()
  {
    try
    {
      // Mirror of commit: it rolls back only when auto-commit is off, then restores auto-commit,
      // and returns true when there is nothing to roll back.
      if (connection != null && !connection.getAutoCommit())
      {
        connection.rollback();
        connection.setAutoCommit(true);
      }
      return true;
    }
    catch (SQLException e)
    {
      errorCode = getErrorCode(e);
      errorMessage = e.getLocalizedMessage();
    }
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean executeUpdate(String sql, int mode)
  {
    // Runs one statement on its own short-lived Statement, so the pending shared statement is left
    // as it is.
    if (connection == null)
    {
      return false;
    }
    Statement stmt = null;
    try
    {
      stmt = connection.createStatement();
      stmt.executeUpdate(sql);
    }
    catch (SQLException e)
    {
      errorCode = getErrorCode(e);
      errorMessage = e.getLocalizedMessage();
      return false;
    }
    finally
    {
      try
      {
        if (stmt != null)
        {
          stmt.close();
        }
      }
      catch (SQLException e1)
      {
        // A close failure makes the result false even though the update has already run, and
        // onSuccess is then not called.
        errorCode = getErrorCode(e1);
        errorMessage = e1.getLocalizedMessage();
        return false;
      }
    }
    onSuccess();
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean executePreparedUpdate(String sql, int index, Object[] data)
  {
    if (connection == null)
    {
      return false;
    }

    PreparedStatement stmt = null;
    InputStream[] streams = null;

    try
    {
      // Parameters are bound by bindParameters, which may open file or byte streams; they are kept
      // in streams so the finally block can close them once execution is over.
      stmt = connection.prepareStatement(sql);
      streams = bindParameters(stmt, data);

      stmt.executeUpdate();
    }
    catch (SQLException e)
    {
      errorCode = getErrorCode(e);
      errorMessage = e.getLocalizedMessage();
      return false;
    }
    finally
    {
      // Streams are closed whether the update succeeded or not, and close errors are ignored.
      if (streams != null)
      {
        for (int i = 0; i < streams.length; i++)
        {
          if (streams[i] != null)
          {
            try
            {
              streams[i].close();
            }
            catch (IOException e)
            {
            }
          }
        }
      }

      try
      {
        if (stmt != null)
        {
          stmt.close();
        }
      }
      catch (SQLException e1)
      {
        errorCode = getErrorCode(e1);
        errorMessage = e1.getLocalizedMessage();
        return false;
      }
    }
    onSuccess();
    return true;
  }

  /**
   * Binds data[i-1] to parameter i, counted from 1. Only WDObjet values are bound, and any other
   * element leaves its parameter unset. The returned array holds, at the same index, each stream
   * opened for binding, for the caller to close.
   */
  private InputStream[] bindParameters(PreparedStatement stmt, Object[] data)
      throws SQLException
  {
    // Ouverture automatique des fichiers contenu dans les rubriques binaires.
    InputStream[] streams = new InputStream[data.length];
    File fb;
    for (int i = 1; i <= data.length; i++)
    {
      Object o = data[i - 1];
      if (o instanceof WDObjet)
      {
        boolean newVal = false;
        // A value that is not a binary memo is read as a file name; if that file exists, its
        // content is bound instead of the value itself.
        if (!((WDObjet) o).isMemoBinaire())
        {
          String fichier = ((WDObjet) data[i - 1]).getString();
          fb = FileUtils.getFile(fichier);
          if (fb.exists())
          {
            try
            {
              // In stream mode the open file is bound with its length cast to int. Otherwise the
              // file is read whole into bytes, and the FileInputStream is still stored so the
              // caller closes it.
              FileInputStream fis = new FileInputStream(fb);
              newVal = true;
              streams[i - 1] = fis;

              if (useBinaryStreams())
              {
                stmt.setBinaryStream(i, streams[i - 1], (int) fb.length());
              }
              else
              {
                try
                {
                  stmt.setBytes(i, FileUtils.readBytes(fb.getPath(), (ReadOptions) null));
                }
                catch (WDFileException e)
                {
                  newVal = false;
                }
              }
            }
            catch (FileNotFoundException e)
            {
              newVal = false;
            }
          }
        }
        else
        {
          // A binary memo is bound from its own bytes directly.
          bindBytes(stmt, i, ((WDObjet) data[i - 1]).getDonneeBinaire(), streams);
          newVal = true;
        }
        // Fallback for a missing, unopenable or unreadable file: the WDObjet's binary data is
        // bound instead.
        if (!newVal)
        {
          bindBytes(stmt, i, ((WDObjet) data[i - 1]).getDonneeBinaire(), streams);
        }
      }
    }
    return streams;
  }

  private final void bindBytes(PreparedStatement stmt, int index, byte[] buf, InputStream[] streams)
      throws SQLException
  {
    // Stream mode wraps the bytes and records the stream at index - 1 so the caller closes it with
    // the others.
    if (useBinaryStreams())
    {
      ByteArrayInputStream is = new ByteArrayInputStream(buf);
      streams[index - 1] = is;
      stmt.setBinaryStream(index, streams[index - 1], buf.length);
    }
    else
    {
      // limite la taille à 4 Ko
      byte[] nbuf;
      int size = buf.length;
      // Without streams, at most the first 4096 bytes are bound. Example: a 10000-byte buffer is
      // copied into a 4096-byte array and the remaining 5904 bytes are dropped, while a buffer of
      // 4096 bytes or less is bound as is.
      if (size > 4 * 1024)
      {
        nbuf = new byte[4 * 1024];
        System.arraycopy(buf, 0, nbuf, 0, nbuf.length);
      }
      else
      {
        nbuf = buf;
      }
      stmt.setBytes(index, nbuf);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean connect(String odbcName, String user, String password, String alias, String driver)
  {
    // chargement du driver
    String msg;
    // The driver is loaded first so DriverManager can find it; a missing driver is only reported,
    // and getConnection still runs.
    loadDriver(driver, alias, odbcName);

    // odbcName is passed to DriverManager as the JDBC URL, together with the user and password.
    try
    {
      // Connexion à la base de données
      connection = DriverManager.getConnection(odbcName, user, password);
    }
    catch (SQLException e)
    {
      // A SQLException and any other exception are both reported through WDErreurManager and not
      // thrown; the SQL case adds the driver's code and message.
      msg = Messages.getErrorMessage("#ERREUR_HF_CONNEXION_BASE", odbcName, alias) + "\n"
          + Messages.getErrorMessage("#ERREUR_HF_MESSAGE_BASE", alias, String.valueOf(e.getErrorCode()), e.getMessage());
      WDErreurManager.signalError(msg);
    }
    catch (Exception e)
    {
      msg = Messages.getErrorMessage("#ERREUR_HF_CONNEXION_BASE", odbcName, alias);
      WDErreurManager.signalError(msg);
    }
    // The alias is recorded as the connection name even when connecting failed; the return value
    // tells success from failure.
    connectionName = alias;
    return (connection != null);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean executeQuery(String sql, boolean noScrollableCursor)
  {
    if (connection == null)
    {
      return false;
    }
    Statement stmt = null;
    try
    {
      // The SQL runs on a new Statement. With noScrollableCursor the statement is kept in the
      // shared field for fetchRows or fetchRecords; without it, the statement is closed at once
      // and nothing can be fetched.
      stmt = connection.createStatement();
      stmt.execute(sql);
      statement = stmt;
    }
    catch (SQLException e)
    {
      errorCode = getErrorCode(e);
      errorMessage = e.getLocalizedMessage();
      // On a SQL error the statement is closed and the field cleared, and a close failure
      // overwrites the error already stored.
      if (stmt != null)
      {
        statement = null;
        try
        {
          stmt.close();
        }
        catch (SQLException e1)
        {
          errorCode = getErrorCode(e1);
          errorMessage = e1.getLocalizedMessage();
          return false;
        }
      }
      return false;
    }
    catch (RuntimeException | Error e)
    {
      // Runtime exceptions and errors are rethrown unchanged, after the statement is closed only
      // in the case where it would not have been kept.
      if (!noScrollableCursor && stmt != null)
      {
        statement = null;
        try
        {
          stmt.close();
        }
        catch (SQLException e1)
        {
          errorCode = getErrorCode(e1);
          errorMessage = e1.getLocalizedMessage();
          return false;
        }
      }
      throw e;
    }
    // Without noScrollableCursor the statement is not kept: it is closed here, and a close failure
    // turns the result into false.
    if (!noScrollableCursor)
    {
      statement = null;
      try
      {
        stmt.close();
      }
      catch (SQLException e)
      {
        errorCode = getErrorCode(e);
        errorMessage = e.getLocalizedMessage();
        return false;
      }
    }
    onSuccess();
    return true;
  }

  /**
   * Runs sql with its ? bound to the values (Long, Double, String, byte[], null); with
   * noScrollableCursor the statement is kept for fetchRows, as executeQuery does.
   */
  @Override
  public boolean executeQuery(String sql, boolean noScrollableCursor, Object[] values)
  {
    if (connection == null)
    {
      return false;
    }
    PreparedStatement stmt = null;
    try
    {
      // Generated keys are requested only when the cursor is not kept and the backend supports
      // them; in that case the statement is kept anyway so getGeneratedKey can read the key.
      boolean keys = !noScrollableCursor && returnsGeneratedKeys();
      stmt = keys ? connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS) : connection.prepareStatement(sql);
      for (int i = 0; values != null && i < values.length; i++)
      {
        // Values bind by position to parameters 1..n through setObject, and a null values array
        // binds nothing.
        stmt.setObject(i + 1, values[i]);
      }
      stmt.execute();
      if (noScrollableCursor || keys)
      {
        statement = stmt;
      }
      else
      {
        // Nothing will read from this statement, so it is closed here.
        stmt.close();
      }
    }
    catch (SQLException e)
    {
      errorCode = getErrorCode(e);
      errorMessage = e.getLocalizedMessage();
      // Close errors after a failed execution are ignored so the first error stays stored.
      try
      {
        if (stmt != null)
        {
          stmt.close();
        }
      }
      catch (SQLException e1)
      {
      }
      return false;
    }
    onSuccess();
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean executePreparedQuery(String sql, Object[] bindParams)
  {
    if (connection == null)
    {
      return false;
    }
    PreparedStatement preparedStatement = null;
    InputStream[] streams = null;
    try
    {
      // The statement is always kept after executeUpdate so getGeneratedKey can read back an
      // auto-increment key; keys are requested only when returnsGeneratedKeys is true.
      if (returnsGeneratedKeys())
      {
        preparedStatement = connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
      }
      else
      {
        preparedStatement = connection.prepareStatement(sql);
      }
      streams = bindParameters(preparedStatement, bindParams);
      preparedStatement.executeUpdate();

      statement = preparedStatement;
    }
    catch (SQLException e)
    {
      errorCode = getErrorCode(e);
      errorMessage = e.getLocalizedMessage();
      if (preparedStatement != null)
      {
        try
        {
          preparedStatement.close();
        }
        catch (SQLException e1)
        {
          errorCode = getErrorCode(e);
          errorMessage = e.getLocalizedMessage();
        }
      }
      return false;
    }
    finally
    {
      // Bound streams are closed after execution or failure, while on success the statement itself
      // stays open in the field.
      if (streams != null)
      {
        for (int i = 0; i < streams.length; i++)
        {
          if (streams[i] != null)
          {
            try
            {
              streams[i].close();
            }
            catch (IOException e)
            {
            }
          }
        }
      }
    }
    onSuccess();
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean executeBatch(String[] statements)
  {
    if (connection == null)
    {
      return false;
    }
    Statement stmt = null;
    try
    {
      stmt = connection.createStatement();
      // Statements run in array order on one Statement. The first failure stops the loop and
      // returns false, and statements already run stay applied unless a transaction is open.
      for (int i = 0; i < statements.length; i++)
      {
        stmt.execute(statements[i]);
      }
    }
    catch (SQLException e)
    {
      errorCode = getErrorCode(e);
      errorMessage = e.getLocalizedMessage();
      return false;
    }
    finally
    {
      // The shared statement field is also cleared here, and a close failure makes the result
      // false.
      if (stmt != null)
      {
        statement = null;
        try
        {
          stmt.close();
        }
        catch (SQLException e)
        {
          errorCode = getErrorCode(e);
          errorMessage = e.getLocalizedMessage();
          return false;
        }
      }
    }
    onSuccess();
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object[] fetchRecords(Object[] rubriques, int nbColonnes, int raw)
  {
    // Reads one row of the pending result, picked by raw counted from 1, into an array of
    // nbColonnes slots ordered by position column index. Returns null when no statement is
    // pending, on error, and also when the result has fewer than raw rows.
    Object[] oneVal = null;
    if (statement == null)
    {
      return null;
    }
    try
    {
      ResultSet res = statement.getResultSet();
      boolean fin = true;
      int nb = 0;
      // This skips forward so the cursor lands on row number raw, counted from 1. If the result
      // set ends first, fin becomes false and no row is read.
      while (fin && nb < raw)
      {
        fin = res.next();
        nb++;
      }
      if (fin && nb >= raw)
      {
        oneVal = new Object[nbColonnes];
        int nbind = 0;
        for (int i = 0; i < rubriques.length; i++)
        {
          HfPosition p = (HfPosition) rubriques[i];
          if (p.isIgnored())
          {
            nbind++;
          }
          else
          {
            int colBlenNum = p.getColumnIndex();
            // Same index mapping as in fetchRows: each ignored position seen earlier lowers the
            // JDBC column by one.
            int jdbcColIndex = colBlenNum - nbind + 1;
            // Column types map to the same Java types as in fetchRows, except that TIMESTAMP is
            // always read with getTimestamp and no size estimate is kept.
            int typ = res.getMetaData().getColumnType(jdbcColIndex);
            switch (typ)
            {
            case Types.NULL:
              oneVal[colBlenNum] = null;
              break;
            case Types.CHAR:
            case Types.VARCHAR:
            case Types.LONGVARCHAR:
              String str = res.getString(jdbcColIndex);
              oneVal[colBlenNum] = str;
              break;
            case Types.BIT:
              oneVal[colBlenNum] = new Byte(res.getByte(jdbcColIndex));
              break;
            case Types.BOOLEAN:
              oneVal[colBlenNum] = new Boolean(res.getBoolean(jdbcColIndex));
              break;
            case Types.INTEGER:
              int valInt = res.getInt(jdbcColIndex);
              oneVal[colBlenNum] = new Integer(valInt);

              break;
            case Types.SMALLINT:
              oneVal[colBlenNum] = new Short(res.getShort(jdbcColIndex));
              break;
            case Types.NUMERIC:
            case Types.BIGINT:
              oneVal[colBlenNum] = new Long(res.getLong(jdbcColIndex));
              break;
            case Types.DECIMAL:
            case Types.DOUBLE:
              oneVal[colBlenNum] = new Double(res.getDouble(jdbcColIndex));
              break;
            case Types.FLOAT:
              oneVal[colBlenNum] = new Float(res.getFloat(jdbcColIndex));
              break;
            case Types.BINARY:
            case Types.VARBINARY:
            case Types.LONGVARBINARY:
            case Types.BLOB:
              // les données binaires ne sont pas lues ici
              oneVal[colBlenNum] = null;
              break;
            case Types.JAVA_OBJECT:
              oneVal[colBlenNum] = res.getObject(jdbcColIndex);
              break;
            case Types.CLOB:
              str = "";
              Clob blob = res.getClob(jdbcColIndex);
              if (blob != null)
              {
                str = blob.getSubString(1, (int) blob.length());
              }
              oneVal[colBlenNum] = str;
              break;
            case Types.DATE:
              oneVal[colBlenNum] = res.getDate(jdbcColIndex);
              break;
            case Types.TIME:
              oneVal[colBlenNum] = res.getTime(jdbcColIndex);
              break;
            case Types.TIMESTAMP:
              oneVal[colBlenNum] = res.getTimestamp(jdbcColIndex);
              break;
            default:
              oneVal[colBlenNum] = res.getString(jdbcColIndex);
              break;
            }
            // As in fetchRows, a SQL NULL seen by the last getter replaces the stored value with
            // null.
            if (res.wasNull())
            {
              oneVal[colBlenNum] = null;
            }
          } // else
        }
      }
    }
    catch (SQLException e)
    {
      errorCode = getErrorCode(e);
      errorMessage = e.getLocalizedMessage();
      return null;
    }
    finally
    {
      // Whatever the outcome, the result set and statement are closed and the field cleared, so
      // each pending result yields at most one record; a close failure makes the method return
      // null.
      if (statement != null)
      {
        try
        {
          if (statement.getResultSet() != null)
          {
            statement.getResultSet().close();
          }
          statement.close();
        }
        catch (SQLException e)
        {
          errorCode = getErrorCode(e);
          errorMessage = e.getLocalizedMessage();
          return null;
        }
        // on supprime tout.
        statement = null;
      }
    }
    // onSuccess also runs when no row was found at position raw, so a null result does not by
    // itself mean an error.
    onSuccess();
    return oneVal;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean beginTransaction()
  {
    try
    {
      // Switches auto-commit off so later statements wait for commit or rollback. Calling it again
      // inside a transaction changes nothing, and with no connection it returns true.
      if (connection != null && connection.getAutoCommit())
      {
        connection.setAutoCommit(false);
      }
    }
    catch (SQLException e)
    {
      errorCode = getErrorCode(e);
      errorMessage = e.getLocalizedMessage();
      return false;
    }
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean disconnect()
  {
    try
    {
      // The pending statement is closed first with its errors ignored, and a failure closing the
      // connection is reported through WDErreurManager. Neither field is cleared here (release
      // clears them after calling this), and true is returned in every case.
      if (statement != null)
      {
        try
        {
          statement.close();
        }
        catch (SQLException e)
        {
        }
      }
      if (connection != null)
      {
        connection.close();
      }
    }
    catch (SQLException e)
    {
      WDErreurManager.signalError(Messages.getErrorMessage("#ERREUR_HF_DECONNEXION_BASE")
          + "\n"
          + Messages.getErrorMessage("#ERREUR_HF_MESSAGE_BASE", "", String.valueOf(e.getErrorCode()),
              e.getMessage()));
    }
    return true;
  }

  /**
   * Retourne la clé d'une ligne après un insert dans une table avec auto-increment.
   * 
   * @return la clé générée.
   */
  @Override
  public Object getGeneratedKey()
  {
    // Needs the statement kept by executePreparedQuery or by the value-bound executeQuery with
    // keys requested; without one, null is returned.
    Object key = null;
    if (statement != null)
    {
      ResultSet rs = null;
      try
      {
        rs = statement.getGeneratedKeys();
        // seule la première clé est lue.
        if (rs.next())
        {
          // Column 1 is returned as whatever object type the driver gives, and an empty key set
          // leaves the key null.
          key = rs.getObject(1);
        }
      }
      catch (SQLException e)
      {
        errorCode = getErrorCode(e);
        errorMessage = e.getLocalizedMessage();
      }
      finally
      {
        if (rs != null)
        {
          try
          {
            rs.close();
          }
          catch (SQLException e)
          {
          }
        }
        // The statement is closed and cleared afterwards, so the key can be read only once per
        // execution; a close failure returns null even if a key was read.
        try
        {
          statement.close();
          statement = null;
        }
        catch (SQLException e)
        {
          errorCode = getErrorCode(e);
          errorMessage = e.getLocalizedMessage();
          return null;
        }
      }
    }
    return key;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isStreamingSupported()
  {
    return true;
  }
  
  /**
   * Retourne le séparateur des noms de fichiers.
   * <p>
   * Si une erreur est survenue lors de la récupération via les métadatas JDBC, alors <code>""</code> sera cette valeur.
   * </p>
   * @return Le séparateur utilisé.
   */
  @Override
  public String getIdentifierQuote()
  {
    // The quote string is fetched from the connection metadata once and cached in identifierQuote.
    // After a failure the empty string is cached, so the lookup is not retried; with no connection
    // nothing is cached and an empty string is returned.
    if (identifierQuote == null && connection != null)
    {
      try
      {
        identifierQuote = connection.getMetaData().getIdentifierQuoteString();
      }
      catch (SQLException e)
      {
        identifierQuote = "";
        Logger.logError("Impossible de récupérer le séparateur de nom de fichier dans les metadata de la connexion.", e);
      }
    }
    return identifierQuote != null ? identifierQuote : "";
  }
  
  /**
   * Retourne le code d'échappement des chaines.
   * 
   * @return Le code d'échappement.
   */
  @Override
  public String getEscapeClause()
  {
   // JDBC escape syntax that, placed after a LIKE pattern, declares the backslash as that
   // pattern's escape character.
   return "{escape '\\'}"; 
  }
}
