/*
 * Wraps a Border in a language object so drawing code can pass a frame around as a value and read
 * it back.
 */
package fr.pcsoft.wdjava.ui.cadre;

import fr.pcsoft.wdjava.core.WDObjet;

/** A frame of the language (Cadre): the border the drawing functions draw around a rectangle. */
public class WDCadreWL extends WDObjet
{
	private final Border bordure;

	public WDCadreWL(Border bordure)
	{
		this.bordure = bordure;
	}

	public Border getBordure()
	{
		return bordure;
	}
}
