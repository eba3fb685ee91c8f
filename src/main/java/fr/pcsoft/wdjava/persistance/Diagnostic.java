/*
 * Gives the persistence code a logger under a name of its own.
 */
package fr.pcsoft.wdjava.persistance;

/** The runtime's logger as the persistence names it. */
final class Diagnostic
{
	private Diagnostic()
	{
	}

	/**
	 * The runtime logger unchanged: it adds nothing to assertion.Logger.
	 */
	static class Logger extends assertion.Logger
	{
	}
}
