/*
 * Verifies LruCache's eviction order with room for two entries.
 */
package fr.pcsoft.wdjava.core.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class LruCacheTest
{
	@Test
	public void evictsTheLeastRecentlyUsedEntryBeyondTheSize()
	{
		final List<String> evictes = new ArrayList<>();
		LruCache<String, String> cache = new LruCache<String, String>(2)
		{
			@Override
			protected void onEvicted(String valeur)
			{
				evictes.add(valeur);
			}
		};
		cache.put("a", "A");
		cache.put("b", "B");
		// Reading "a" makes it the most recent, so adding "c" evicts "b", and onEvicted receives
		// the evicted value rather than its key.
		cache.get("a");
		cache.put("c", "C");
		assertNull(cache.get("b"));
		assertEquals("A", cache.get("a"));
		assertEquals("C", cache.get("c"));
		assertEquals(List.of("B"), evictes);
	}
}
