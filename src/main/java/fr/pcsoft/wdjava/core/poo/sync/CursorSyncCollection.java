/*
 * Holds sync records loaded from a cursor that the subclass queries for a batch object, and turns
 * removals into delete operations queued on that batch. The constructor calls queryCursor, then
 * createElement once per row. After that, inserts, swaps, moves, shuffles and reversals only edit
 * the in-memory list. deleteElement and supprimerTout also append a delete to the batch for each
 * removed record that has a row id. Generic method calls and actions report a not-available error.
 */
package fr.pcsoft.wdjava.core.poo.sync;

import android.database.Cursor;

import db.cursor.CursorColumns;
import fr.pcsoft.wdjava.core.CallbackHandler;
import fr.pcsoft.wdjava.core.ErrorCodes;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.collection.KeyedCollectionTraversal;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.CollectionBase;
import fr.pcsoft.wdjava.core.utils.CollectionUtils;
import fr.pcsoft.wdjava.core.utils.RandomUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public abstract class CursorSyncCollection<T extends SyncBatchElement, E extends SyncRecord>
		extends
		CollectionBase
{
	private T					batch;

	protected ArrayList<E>		elements	= null;

	protected CursorSyncCollection(T batch)
	{
		this.batch = batch;
		// Runs from the constructor, so subclass overrides of queryCursor and createElement
		// execute before the subclass's own fields are initialized.
		loadCursor(queryCursor(batch));
	}

	private final void loadCursor(Cursor cr)
	{
		// A null cursor leaves elements null, which the rest of the class reads as an empty
		// collection.
		if(cr != null)
		{
			try
			{
				elements = new ArrayList<E>(cr.getCount());
				for(cr.moveToFirst(); !cr.isAfterLast(); cr.moveToNext())
				{
					elements.add(createElement(cr));
				}
			}
			finally
			{
				// Closing in finally releases the cursor even when createElement fails mid-loop.
				CursorColumns.closeCursor(cr);
			}
		}
	}

	@Override
	public boolean supportsSync()
	{
		return true;
	}

	@Override
	public int invokeMethod(int methodId, WDObjet[] parameters)
	{
		WDErreurManager.raiseError(Messages.getErrorMessage("#FONCTION_NON_DISPO"
				, getNomType()));
		return 0;
	}

	@Override
	public int deleteElement(WDObjet nMaxElements)
	{
		// The argument is a one-based position despite its name; for example 3 removes list index
		// 2.
		int index = nMaxElements.getInt() - 1;

		final long nbElement = getNbElementTotal();
		if(index < 0)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("#ERR_INDICE_SOUS_ELEMENT", new String[0]));
		}

		if(index >= nbElement)
		{
			String message = Messages.getErrorMessage("#ERR_INDICE_SOUS_ELEMENT_2"
					, String.valueOf(index + 1)
					, String.valueOf(nbElement));
			WDErreurManager.raiseError(message);
		}

		final E v = elements.remove(index);
		// Seuls les éléments ayant un identifiant de ligne génèrent une suppression.
		if(v != null && v.getRowId() >= 0)
		{
			batch.getOperations()
					.add(v.buildDelete()
							.build());
		}

		return 1;
	}

	@Override
	public int invokeMethodContext(CallbackHandler handler, int context, int methodId, WDObjet[] parameters)
	{
		WDErreurManager.raiseError(Messages.getErrorMessage("#FONCTION_NON_DISPO"
				, getNomType()));
		return 0;
	}

	protected abstract Cursor queryCursor(T batch2);

	@Override
	public WDObjet addElement(WDObjet element, int options)
	{
		// Position count+1 becomes index count after the one-based conversion in insertElement, so
		// the element is appended.
		insertElement(element
				, new WDEntier4(getNbElementTotal() + 1)
				, options);
		return new WDEntier4(0);
	}

	@Override
	public WDObjet getByName(String name, boolean version)
	{
		return get(ErrorCodes.toKey(name));
	}

	@Override
	public IWDParcours createTraversal(WDObjet variable, WDObjet variableCle, WDObjet countVariable,
			WDObjet filter, boolean impactResultat, boolean fromEnd)
	{
		// The traversal runs from the end when asked, and rejects a loop variable whose type
		// differs from the element type of the collection.
		return new KeyedCollectionTraversal(this, variable, variableCle, countVariable, filter, fromEnd, false)
		{
			@Override
			protected void init()
			{
				super.init();
				if(variable.getTypeVar() != CursorSyncCollection.this.getTypeElement())
				{
					WDErreurManager.raiseError(Messages.getErrorMessage("#VARIABLE_PARCOURS_INVALIDE"
							, variable.getNomType()
							, ErrorCodes.getTypeName(CursorSyncCollection.this.getTypeElement())));
				}
			}
		};
	}

	protected abstract E createElement(Cursor cr);

	@Override
	public void executeAction(int action, CallbackHandler handler)
	{
		WDErreurManager.raiseError(Messages.getErrorMessage("#FONCTION_NON_DISPO"
				, getNomType()));
	}

	@Override
	public void insertElement(WDObjet value, WDObjet index, int options)
	{
		// checkType yields the value typed as the collection's record class, or null for any other
		// value, which takes the error branch.
		E v = value.checkType(getClasseType());
		if(v != null)
		{
			if(elements == null)
			{
				elements = new ArrayList<E>();
			}
			// Converts the one-based index and clamps it to 0..count, so with 3 elements an index
			// of 10 gives 3 (append) and 0 gives 0 (front).
			int ind = (int) Math.max(0
					, Math.min(index.getInt() - 1
							, getNbElementTotal()));
			ArrayList<E> elt = elements;
			// With option bit 1 the given object itself is stored; otherwise a clone is, and
			// SyncRecord clones carry no row id, so removing one later queues no delete.
			if((options & 1) > 0)
			{
				elt.add(ind
						, v);
			}
			else
			{
				elt.add(ind
						, (E) v.getClone());
			}
		}
		else
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("#FONCTION_NON_DISPO"
					, value.getNomType()));
		}

	}

	@Override
	public void swapElements(int index1, int index2)
	{
		try
		{
			CollectionUtils.swap(elements
					, ErrorCodes.toListIndex(index1)
					, ErrorCodes.toListIndex(index2));
		}
		catch(CollectionUtils.ListIndexException e)
		{
			// Reports the valid range as 1 to the element count, along with the index that failed
			// conversion.
			WDErreurManager.raiseErrorCode(2304, new String[] { Messages.getErrorMessage("INDICE_TABLEAU_INVALIDE"
					, "1"
					, String.valueOf(getNbElementTotal())
					, String.valueOf(e.getIndex())) });
		}
	}

	@Override
	public void shiftElements(final int sourceIndex, final int targetIndex)
	{
		try
		{
			CollectionUtils.move(elements
					, ErrorCodes.toListIndex(sourceIndex)
					, ErrorCodes.toListIndex(targetIndex));
		}
		catch(CollectionUtils.ListIndexException e)
		{
			WDErreurManager.raiseErrorCode(2304, new String[] { Messages.getErrorMessage("INDICE_TABLEAU_INVALIDE"
					, "1"
					, String.valueOf(getNbElementTotal())
					, String.valueOf(e.getIndex())) });
		}
	}

	@Override
	public void shuffle()
	{
		Collections.shuffle(elements
				, RandomUtils.random);
	}

	public void clear()
	{
		if(elements != null)
		{
			// Unlike supprimerTout, this empties the list without queuing any delete operation.
			elements.clear();
		}
	}

	@Override
	public void reverseElements()
	{
		Collections.reverse(elements);
	}

	@Override
	public abstract Class<E> getClasseType();

	@Override
	public WDObjet getElementByIndice(long index)
	{
		// Zero-based index; positions outside 0..count-1 give null instead of an exception.
		return index >= 0 && index < getNbElementTotal() ? elements.get((int) index)
				: null;
	}

	@Override
	public long getNbElementTotal()
	{
		return elements != null ? (long) elements.size() : 0;
	}

	@Override
	public void razVariable()
	{
		// Aucune réinitialisation pour cette collection.
	}

	@Override
	public void release()
	{
		super.release();
		if(elements != null)
		{
			for(E hm : elements)
			{
				// Each record is released before the list is dropped; no delete operations are
				// queued.
				hm.release();
			}
			elements.clear();
			elements = null;
		}
	}

	@Override
	public void supprimerTout()
	{
		if(elements != null)
		{
			// Removing from the tail avoids shifting the ArrayList on each removal; each record
			// with a row id adds one delete to the batch, and the list is then set to null.
			for(int i = elements.size() - 1; i >= 0; i--)
			{
				final E v = elements.remove(i);
				// Seuls les éléments ayant un identifiant de ligne génèrent une suppression.
				if(v != null && v.getRowId() >= 0)
				{
					batch.getOperations()
							.add(v.buildDelete()
									.build());
				}
			}
			elements = null;
		}
	}

	public final Iterator<E> elementIterator()
	{
		// Returns null, not an empty iterator, when no list exists.
		return elements != null ? elements.iterator() : null;
	}

}
