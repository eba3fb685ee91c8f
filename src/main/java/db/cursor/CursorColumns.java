package db.cursor;

import android.database.Cursor;

import log.Logger;

public class CursorColumns
{
	/**
	 * Récupère le contenu de la colonne passée en unicode.
	 * 
	 * @param c
	 *            le curseur
	 * @param columnName
	 *            le nom de la colonne
	 * @return le contenu de la colonne
	 */
	public final static String getStringColumn(Cursor c, String columnName)
	{
		final int columnIdx = c.getColumnIndex(columnName);
		// The assertion reports a missing column but does not stop execution; the fallback return
		// below still applies.
		Logger.assertAtLeast(columnIdx, 0L, "Indice de colonne invalide.");
		
		if (columnIdx<0)
		{
			// A missing column gives an empty string, while a SQL NULL in an existing column is
			// passed through as getString returns it.
			return "";
		}
		return  c.getString(columnIdx);		
	}
	

	/**
	 * Ferme un curseur.
	 * 
	 * @param c
	 *            le curseur à fermer
	 */
	public final static void closeCursor(Cursor c) {
		// Accepts null and already closed cursors, so it can be called from cleanup code in any
		// state.
		if (c != null && !c.isClosed()) {
			c.close();
		}
	}
	

	/**
	 * Récupère le contenu de la colonne passée en boolean.
	 * 
	 * @param the
	 *            le curseur
	 * @param columnName
	 *            le nom de la colonne
	 * @return le contenu de la colonne
	 */
	public final static boolean getBooleanColumn(Cursor the, String columnName)
	{
		final int columnIdx = the.getColumnIndex(columnName);
		Logger.assertAtLeast(columnIdx, 0L, "Indice de colonne invalide.");
		
		if (columnIdx<0)
		{
			// A missing column reads as false; any non-zero integer reads as true.
			return false;
		}
		return the.getInt(columnIdx)!=0;		
	}
	
	/**
	 * Récupère le contenu de la colonne passée en entier.
	 * 
	 * @param c
	 *            le curseur
	 * @param columnName
	 *            le nom de la colonne
	 * @return le contenu de la colonne
	 */
	public final static int getIntColumn(Cursor c, String columnName)
	{
		final int columnIdx = c.getColumnIndex(columnName);
		Logger.assertAtLeast(columnIdx, 0L, "Indice de colonne invalide.");
		
		if (columnIdx<0)
		{
			return 0;
		}
		return  c.getInt(columnIdx);		
	}

	/**
	 * Récupère le contenu de la colonne passée en entier long.
	 * 
	 * @param c
	 *            le curseur
	 * @param columnName
	 *            le nom de la colonne
	 * @return le contenu de la colonne
	 */
	public final static long getLongColumn(Cursor c, String columnName)
	{
		final int columnIdx = c.getColumnIndex(columnName);
		Logger.assertAtLeast(columnIdx, 0L, "Indice de colonne invalide.");
		
		if (columnIdx<0)
		{
			// A missing column gives 0, which cannot be told apart from a stored 0.
			return 0;
		}
		return  c.getLong(columnIdx);
	}
}
