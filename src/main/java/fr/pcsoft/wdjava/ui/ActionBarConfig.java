/*
 * Says how the windows' action bars are sized.
 */
package fr.pcsoft.wdjava.ui;

/** How the windows' action bars are drawn. */
public final class ActionBarConfig
{
	private ActionBarConfig()
	{
	}

	/** True when the action bars have the system's height: the project gives them no height of its own. */
	public static boolean useStandardHeight()
	{
		// Always true: no project height is ever used.
		return true;
	}
}
