/*
 * One shared Random, created when the class loads, for all callers.
 */
package fr.pcsoft.wdjava.core.utils;

import java.util.Random;

/** The runtime's one source of random numbers. */
public final class RandomUtils
{
	public static final Random random = new Random();

	private RandomUtils()
	{
	}
}
