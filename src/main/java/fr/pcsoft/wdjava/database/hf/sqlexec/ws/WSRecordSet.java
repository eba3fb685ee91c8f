/*
 * Holds a query result read from a web-service response in memory and exposes it as a navigable
 * SQL result set. loadFromXsd turns the tab-separated column description into column types, then
 * fills a row-by-column grid of cells from the "DataSet" element. The move methods change
 * currentRow and outOfRange, then publish the cursor and sizes to the WDAPISQL state through
 * updateApiState and copy the current row into the fields registered by bindFields. fetchNext only
 * advances the cursor, and release clears the references the record set holds.
 */
package fr.pcsoft.wdjava.database.hf.sqlexec.ws;

import fr.pcsoft.wdjava.api.WDAPISQL;
import fr.pcsoft.wdjava.core.ErrorCodes;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.collection.IWDCollection;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.database.hf.sqlexec.SqlConnection;
import fr.pcsoft.wdjava.database.hf.sqlexec.SqlException;
import fr.pcsoft.wdjava.database.hf.sqlexec.SqlRequest;
import fr.pcsoft.wdjava.ws.WDXSDEntiteJNI;

import java.lang.ref.SoftReference;

public class WSRecordSet implements SqlRequest {
	/**
	 * Column type codes kept in columnTypes; only TYPE_BINARY changes how loadFromXsd converts a
	 * cell, the other two are stored for the column.
	 */
	private static final int TYPE_TEXT = 1;

	private static final int TYPE_NUMERIC = 2;

	private static final int TYPE_BINARY = 3;

	/**
	 * Identifier set through setId and published to WDAPISQL.Requete by updateApiState.
	 */
	private int queryId = 0;

	/**
	 * Raw column description: one line per column, fields split by tabs, the first field being the
	 * title, the second "N" for numeric and the third a type code.
	 */
	private String description = null;
	
	private int columnCount = 0;

	private int rowCount = 0;

	/**
	 * Zero-based current row, -1 until a move succeeds; a failed move leaves it unchanged, so
	 * getColumnValue still returns the last valid row.
	 */
	private int currentRow = -1;

	/**
	 * True after a move past either end or on an empty result; starts true before any move.
	 */
	private boolean outOfRange = true;

	private int[] columnTypes = null;

	/**
	 * Grid indexed [row][column]; a null cell means the response had no value there.
	 */
	private WDObjet[][] cells = null;

	/**
	 * Soft references let bound fields be collected; a cleared reference is skipped by
	 * updateBoundFields.
	 */
	private SoftReference<WDObjet>[] boundFields = null;

	private String queryName;

	private WsSqlConnection connection;

	private String sql;

	public WSRecordSet(String name, WsSqlConnection conn,
			String originalSQL) {
		queryName = name;
		connection = conn;
		sql = originalSQL;
	}

	/**
	 * The row number is published through ErrorCodes.indexToNumber, and 0 is published while no
	 * row has been reached.
	 */
	private final void updateApiState() {
		
		WDAPISQL.EnDehors.setValeur(outOfRange);
		WDAPISQL.EnCours.setValeur(currentRow >= 0 ? ErrorCodes.indexToNumber( currentRow) : 0);
		
		
		WDAPISQL.EnDehors.setValeur(outOfRange);
		WDAPISQL.NbCol.setValeur(columnCount);
		WDAPISQL.NbLig.setValeur(rowCount);
		WDAPISQL.Requete.setValeur(this.getId());
	}

	@Override
	public final String getDescription(boolean raw) {
		String descr = description;
		if (descr == null) {
			descr = "";
		}

		if (raw) {
			return descr;
		}

		StringBuilder result = new StringBuilder();

		String[] descriptions = StringUtils.splitLines(descr);

		int i = 0;
		for (String description : descriptions) {
			if (i > 0) {
				result.append("\r\n");
			}
			int idx = description.indexOf("\t");
			if (idx >= 0) {
				description = description.substring(0, idx);
			}
			result.append(description);
			i++;
		}

		return result.toString();
	}

	@Override
	public final void fillSQLInfo() {

		// Publishes the cursor first, then rebuilds TitreCol with one title per description line,
		// numbered from 1.
		updateApiState();

		WDAPISQL.TitreCol.supprimerTout();
		if (description != null) {
			int idx, i = 1;
			for (String description : StringUtils.splitLines(description)) {
				idx = description.indexOf("\t");

				WDAPISQL.TitreCol.get(i++)
						.setValeur((idx >= 0) ? description.substring(0, idx)
								: description);
			}
		}

		connection.publishToApi();
	}

	@Override
	public final void setId(int wdQuery) {
		queryId = wdQuery;
	}

	/**
	 * Overwrites the cells of an existing row from a tab-separated string; extra values beyond
	 * columnCount are ignored and missing ones leave cells unchanged. A cell the loaded response
	 * lacked gets the value as text.
	 */
	@Override
	public void setLine(int numLine, String sData) {
		if (numLine<0 || numLine>=rowCount) {
			// The message gives the valid range as 1 to rowCount while numLine is checked as a
			// zero-based index.
			WDErreurManager.raiseError(Messages.getErrorMessage("#NUMERO_LIGNE_REQUETE_INVALIDE",	String.valueOf(numLine), queryName, "1",
					String.valueOf(rowCount)));
			return;
		}
		
		String[] parts = StringUtils.splitTabs(sData);
		
		int nLgMax = Math.min(columnCount, parts.length);
		for (int i=0;i<nLgMax;i++) {
			if (cells[numLine][i] == null) {
				cells[numLine][i] = new WDChaineU(parts[i]);
			}
			else {
				cells[numLine][i].setValeur(parts[i]);
			}
		}
	}

	/**
	 * The description is stored before any parsing, so getDescription works even without a
	 * DataSet; if it is empty, columnCount stays 0 and the grid rows have no columns.
	 */
	void loadFromXsd(WDXSDEntiteJNI xsd) throws SqlException {
		WDXSDEntiteJNI entite;
		
		description = connection.getElementString(xsd,"Description");
		if (!StringUtils.isEmpty(description)) {
			String[] descriptions = StringUtils.splitLines(description);
			columnCount = descriptions.length;
			columnTypes = new int[columnCount];
			int i=0;
			for (String descCol:descriptions) {
				String[] parts = StringUtils.splitTabs(descCol);
				// A line with fewer than three fields leaves that column's type at 0, which the
				// cell loop treats like text.
				if (parts.length>=3) {
					int type = ErrorCodes.parseInt(parts[2]);
					// types 4, 5 and 6 hold binary data
					if (type==4 || type==5
						|| type==6) {
						columnTypes[i] = TYPE_BINARY;
					}
					else if (parts[1].equals("N")) {
						columnTypes[i] = TYPE_NUMERIC;
					}
					else {
						columnTypes[i] = TYPE_TEXT;
					}
				}
				i++;
			}			
		}
		entite = xsd.getChild("DataSet");
		if (entite!=null) {
			// The grid is sized from the "n" element before any row is read, not from the number
			// of "r" entries.
			rowCount = ErrorCodes.parseInt(connection.getElementString(entite,"n"));
			cells = new WDObjet[rowCount][columnCount];
			entite = entite.getChild("r");
			// The instanceof test is also false for null.
			if (entite!=null && entite instanceof IWDCollection) {
				IWDCollection collection = (IWDCollection) entite;
				WDXSDEntiteJNI ligne;
				WDObjet cell;
				debug.Logger.assertEquals(rowCount, collection.getNbElementTotal(),"Nombre d'enregistrements invalide");
				
				for (int i=0;i<rowCount;i++) {
					ligne = (WDXSDEntiteJNI) collection.getElementByIndice(i);
					// A missing row, or one with no "c" collection, keeps all its cells null.
					if (ligne==null) {
						continue;
					}
					entite = ligne.getChild("c");
					if (entite==null || !(entite instanceof IWDCollection)) {
						continue;
					}
					IWDCollection colonnes = (IWDCollection) entite;
					
					debug.Logger.assertEquals(columnCount, colonnes.getNbElementTotal(),"Nombre de colonnes invalide");
					for (int j=0;j<columnCount;j++) {
						cell = colonnes.getElementByIndice(j);
						if (cell==null) {
							cells[i][j] = null;
							continue;
						}
						if (columnTypes[j] == TYPE_BINARY) {
							// Binary cells: the text is turned into ISO-8859-1 bytes, passed
							// through StringUtils.decode and wrapped in a WDBuffer; other cells
							// keep the value object from the response.
							cells[i][j] = new WDBuffer(StringUtils.decode(ErrorCodes.getBytes(cell.getString(), "iso8859-1")));
						}
						else {
							cells[i][j] = cell.getValeur();
						}
					}
				}				
			}
		}
	}

	@Override
	public void bindFields(WDObjet... fields) {
		if (fields==null) {
			boundFields = null;
			return;
		}

		int nLgMax = Math.min(fields.length, columnCount);
		boundFields = new SoftReference[nLgMax];

		for (int i=0;i<nLgMax;i++) {
			boundFields[i] = new SoftReference<>(fields[i]);
		}

	}

	@Override
	public WDObjet getColumnValue(int wdField) {
		// Returns null for a bad column index or when no row is current, which updateBoundFields
		// then writes into the bound field.
		if (wdField < 0 || wdField >= columnCount || currentRow < 0
				|| currentRow >= rowCount) {
			return null;
		}
		return cells[currentRow][wdField];
	}

	@Override
	public boolean moveLast() {
		// Always returns true; on an empty result only outOfRange changes and currentRow keeps its
		// value.
		if (rowCount>0) {
			currentRow = rowCount-1;
			outOfRange = false;
		}
		else {
			outOfRange = true;
		}
		updateApiState();
		updateBoundFields();
		return true;
	}

	@Override
	public boolean moveFirst() {
		if (rowCount>0) {
			currentRow = 0;
			outOfRange = false;
		}
		else {
			outOfRange = true;
		}
		updateApiState();
		updateBoundFields();
		return true;
	}

	@Override
	public boolean moveTo(int numLine) {
		// Out of range sets outOfRange but keeps currentRow, so bound fields are refreshed with
		// the previous row again.
		if (numLine<0 || numLine>(rowCount-1)) {
			outOfRange = true;
		}
		else {
			currentRow = numLine;
			outOfRange = false;
		}
		updateApiState();
		updateBoundFields();
		return true;
	}

	@Override
	public final String getSQL() {
		return sql;
	}

	@Override
	public boolean moveNext() {
		// From -1 the first call reaches row 0; at the last row it sets outOfRange without moving.
		if (currentRow < (rowCount - 1)) {
			currentRow++;
			outOfRange = false;
		} else {
			outOfRange = true;
		}
		updateApiState();
		updateBoundFields();
		return true;
	}

	@Override
	public void updateBoundFields() {
		// With no current row the bound fields keep their values.
		if (currentRow <0 || currentRow>=rowCount) {
			return;
		}
		
		if (boundFields==null) {
			return;
		}
		
		int nLgMax = boundFields.length;
		
		WDObjet obj;
		for (int i=0;i<nLgMax;i++) {
			obj = boundFields[i].get();
			if (obj!=null) {
				obj.setValeur(getColumnValue(i));
			}
		}
	}

	@Override
	public boolean fetchNext() {
		// Returns false at the last row or on an empty result; unlike the move methods it neither
		// publishes state nor refreshes bound fields.
		if (rowCount<=0 || currentRow>=(rowCount-1)) {
			return false;
		}
		currentRow++;
		return true;
	}

	@Override
	public SqlConnection getConnection() {
		return connection;
	}

	@Override
	public final int getId() {
		return queryId;
	}

	@Override
	public String getName() {
		return queryName;
	}

	@Override
	public boolean movePrevious() {
		// At row 0, or before any move, sets outOfRange without moving.
		if (currentRow > 0) {
			currentRow--;
			outOfRange = false;
		} else {
			outOfRange = true;
		}
		updateApiState();
		updateBoundFields();
		return true;
	}

	@Override
	public void release() {
		queryName = null;
		connection = null;
		sql = null;
		description = null;
		columnTypes = null;
		cells = null;
		boundFields = null;
	}
}
