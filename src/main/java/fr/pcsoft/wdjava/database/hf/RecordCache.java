/*
 * Stores records by their rank. When a rank is written past the end, the list first grows with
 * null slots. Reading a padded slot returns null, and reading beyond the size throws
 * IndexOutOfBoundsException.
 */
package fr.pcsoft.wdjava.database.hf;

import java.util.ArrayList;
import java.util.List;

/** The records of a data file or query read from the database, in the order they were read. */
public class RecordCache
{
	/** Memory (MB) the records of one read may take: the block size is sized from it. */
	public static float memoryMb = 2f;

	private final List<Object[]> records = new ArrayList<>();
	private int capacity = 500;

	/** Stores the record of rank index (from 0). */
	public void addRecord(Object[] record, int index)
	{
		// Storing rank 3 in an empty cache first adds four nulls, then sets index 3, so ranks 0 to
		// 2 stay null until they are stored.
		while (records.size() <= index)
		{
			records.add(null);
		}
		records.set(index, record);
	}

	/** Records per block, as sized from their average size. */
	public void setCapacity(int capacity)
	{
		this.capacity = capacity;
	}

	public Object[] getRecord(int index)
	{
		return records.get(index);
	}

	public int size()
	{
		return records.size();
	}
}
