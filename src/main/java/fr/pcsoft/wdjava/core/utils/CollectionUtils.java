/*
 * Finds an element by identity and swaps or moves list elements, checking every index first and
 * reporting a bad one as ListIndexException, counted from 1.
 */
package fr.pcsoft.wdjava.core.utils;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.collection.IWDCollection;

import java.util.Collections;
import java.util.List;

/** Moves of the elements of a list by index (from 0), refusing an index out of the list. */
public final class CollectionUtils
{
	/** An index out of the list. */
	public static class ListIndexException extends Exception
	{
		private final int index;

		ListIndexException(int index)
		{
			// Message and getIndex give the language's count: index 4 reads as 5.
			super(String.valueOf(index + 1));
			this.index = index;
		}

		/** The faulty index as the language counts (from 1). */
		public int getIndex()
		{
			return index + 1;
		}
	}

	private CollectionUtils()
	{
	}

	/** Where this very element stands in the collection (from 0), or -1. */
	public static int indexOf(IWDCollection collection, WDObjet element)
	{
		for (int i = 0; i < collection.getNbElementTotal(); i++)
		{
			// Identity, not equals: an equal but distinct object is not found.
			if (collection.getElementByIndice(i) == element)
			{
				return i;
			}
		}
		return -1;
	}

	private static void verifier(List<?> liste, int index) throws ListIndexException
	{
		// A null list fails like an index out of range.
		if (liste == null || index < 0 || index >= liste.size())
		{
			throw new ListIndexException(index);
		}
	}

	/** Exchanges the elements at i and j. */
	public static void swap(List<?> liste, int i, int j) throws ListIndexException
	{
		verifier(liste, i);
		verifier(liste, j);
		Collections.swap(liste, i, j);
	}

	/** Moves the element at source to cible, the others following. */
	public static <T> void move(List<T> liste, int source, int cible) throws ListIndexException
	{
		verifier(liste, source);
		verifier(liste, cible);
		// cible is checked against the size before the removal: on [a, b, c, d], move(0, 2) gives
		// [b, c, a, d], and move(0, 3) puts a last.
		liste.add(cible, liste.remove(source));
	}
}
