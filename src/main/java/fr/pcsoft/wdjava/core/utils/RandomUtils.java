package fr.pcsoft.wdjava.core.utils;

import java.util.Random;

/** The runtime's random generator (Hasard, TableauMélange), seeded again by InitHasard. */
public final class RandomUtils
{
	public static final Random random = new Random();

	private RandomUtils()
	{
	}
}
