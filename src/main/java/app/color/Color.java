/*
 * Defines a colour by its ARGB int and decides transparency from the top byte alone; the red,
 * green and blue bytes are ignored.
 */
package app.color;

/**
 * A colour as the drawing code reads it: its ARGB value. {@link fr.pcsoft.wdjava.ui.couleur.WDCouleur} is one.
 */
public interface Color
{
	/** The colour's ARGB value. */
	int getArgb();

	/** True when the colour is fully transparent (alpha 0). */
	default boolean isTransparent()
	{
		return (getArgb() >>> 24) == 0;
	}
}
