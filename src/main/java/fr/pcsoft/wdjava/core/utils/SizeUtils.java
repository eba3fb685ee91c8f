/*
 * Estimates a text's memory size in bytes.
 */
package fr.pcsoft.wdjava.core.utils;

/** Memory sizes the caches estimate rows with. */
public final class SizeUtils
{
	private SizeUtils()
	{
	}

	/** The bytes a text takes in memory (two a character). */
	public static int getSize(String s)
	{
		// Null counts 0; "abc" gives 6.
		return s == null ? 0 : s.length() * 2;
	}
}
