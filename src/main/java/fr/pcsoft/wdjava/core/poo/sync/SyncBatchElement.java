/*
 * Keeps a lazily created list of content provider operations that other code, such as the
 * cursor-backed collections, appends to, and leaves applyOperations to subclasses. Resetting and
 * releasing both drop the list, so the next getOperations call starts a new one.
 */
package fr.pcsoft.wdjava.core.poo.sync;

import android.content.ContentProviderOperation;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.PooObject;

import java.util.ArrayList;

public abstract class SyncBatchElement
		extends
		PooObject
{
	private ArrayList<ContentProviderOperation>	operations	= null;

	public ArrayList<ContentProviderOperation> getOperations()
	{
		// Created on first access, so callers always get a non-null list to append to.
		if(operations == null)
		{
			operations = new ArrayList<ContentProviderOperation>();
		}
		return operations;
	}

	protected abstract void applyOperations();

	@Override
	public WDObjet getClone()
	{
		SyncBatchElement object = (SyncBatchElement) super.getClone();

		if(operations != null)
		{
			// Nouvelle liste contenant les mêmes opérations.
			object.operations = new ArrayList<ContentProviderOperation>(operations);
		}
		return object;
	}

	@Override
	public void razVariable()
	{
		clearOperations();
	}

	@Override
	public void release()
	{
		super.release();
		if(operations != null)
		{
			operations.clear();
			operations = null;
		}
	}

	protected final void clearOperations()
	{
		if(operations != null)
		{
			operations.clear();
			operations = null;
		}

	}

}
