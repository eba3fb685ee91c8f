/*
 * Wraps one ARGB int that never changes, and f, getArgb and getAndroidColor all return it as is.
 * Of the two factories, fromConstant maps only -1 to the shared TRANSPARENT instance and gives
 * null for anything else, so callers build plain colours with the constructor. getDefaultColor
 * returns a new opaque black each call.
 */
package fr.pcsoft.wdjava.ui.couleur;

/** A colour as the UI draws it (ARGB); the language's colour constants map to their own. */
public class WDCouleur implements app.color.Color
{
	/** What the language's -1 colour stands for: no colour at all. */
	static final WDCouleur TRANSPARENT = new WDCouleur(0x00000000);

	private final int argb;

	public WDCouleur(int argb)
	{
		this.argb = argb;
	}

	/** The colour's ARGB value. */
	public int f()
	{
		return argb;
	}

	/** The colour's ARGB value, as Android draws it. */
	public int getArgb()
	{
		return argb;
	}

	/** The colour as Android draws it (ARGB). */
	public int getAndroidColor()
	{
		return argb;
	}

	/** The colour used where none is given: black. */
	public static WDCouleur getDefaultColor()
	{
		return new WDCouleur(0xFF000000);
	}

	/** The colour a constant of the language (-1: transparent) stands for; null for a plain RGB value. */
	public static WDCouleur fromConstant(int valeurWL)
	{
		return valeurWL == -1 ? TRANSPARENT : null;
	}
}
