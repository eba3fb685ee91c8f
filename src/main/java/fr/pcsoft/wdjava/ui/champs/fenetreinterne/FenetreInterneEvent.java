/*
 * Carries the internal window that was loaded, initialised or released to each
 * FenetreInterneAdapter callback; the window is fixed when the event is built.
 */
package fr.pcsoft.wdjava.ui.champs.fenetreinterne;

/** What happened to the internal window a control is made of: which window it is. */
public class FenetreInterneEvent
{
	private final WDFenetreInterne fenetreInterne;

	public FenetreInterneEvent(WDFenetreInterne fenetreInterne)
	{
		this.fenetreInterne = fenetreInterne;
	}

	public WDFenetreInterne getFenetreInterne()
	{
		return fenetreInterne;
	}
}
