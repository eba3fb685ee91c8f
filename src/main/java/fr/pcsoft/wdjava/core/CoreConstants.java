package fr.pcsoft.wdjava.core;

/**
 * Constants the runtime shares between its parts.
 */
public final class CoreConstants
{
	private CoreConstants()
	{
	}

	/** Brackets a series' number at the start of a chart tooltip's line (the line then shows the series' colour). */
	public static final String SERIES_MARKER = "\u0001";
}
