/*
 * Base for one synced row: rowId holds the row's _ID, with -1 meaning no row, and persisted
 * records whether an id was present when marked. Clones and resets return to the no-row state, so
 * they are treated as new.
 */
package fr.pcsoft.wdjava.core.poo.sync;

import android.content.ContentProviderOperation;
import android.database.Cursor;

import db.cursor.CursorColumns;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.poo.PooObject;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;

public abstract class SyncRecord<T extends SyncBatchElement>
		extends
		PooObject
{
	protected long	rowId		= -1;

	protected boolean		persisted	= false;

	public SyncRecord()
	{
	}

	public SyncRecord(Cursor cursor)
	{
		super();
		// Reads the Contacts _ID column of the cursor's current row, so the cursor must already be
		// positioned on a row.
		this.rowId = CursorColumns.getLongColumn(cursor
				, android.provider.ContactsContract.Contacts._ID);
	}

	public abstract ContentProviderOperation.Builder buildDelete();

	public abstract ContentProviderOperation.Builder buildUpdate();

	public final boolean isPersisted()
	{
		return persisted;
	}

	public final void resetRowState()
	{
		rowId = -1;
		persisted = false;
	}

	protected void markPersisted(SyncRecord record)
	{
		// True only when a row id exists; a record with rowId -1 stays unpersisted.
		persisted = rowId >= 0 ? true : false;
	}

	public abstract ContentProviderOperation.Builder buildForId(long contactId);

	@Override
	public WDObjet getClone()
	{
		SyncRecord v = (SyncRecord) super.getClone();
		// A clone describes no stored row, so removing it from a collection queues no delete.
		v.rowId = -1;
		v.persisted = false;
		return v;
	}

	@Override
	public WDObjet getValeur()
	{
		WDErreurManager.raiseError(Messages.getErrorMessage("#NO_VALEUR"
				, getNomType()));
		return null;
	}

	@Override
	public boolean isEvaluable()
	{
		return false;
	}

	@Override
	public void razVariable()
	{
		resetRowState();
	}

	public final long getRowId()
	{
		return rowId;
	}

}
