/*
 * Converts between the size a font is given in and the size shown; both directions return the size
 * unchanged, whatever the unit and owner passed.
 */
package fr.pcsoft.wdjava.ui.font;

/**
 * Font sizes as the code reads and writes them (..PoliceTaille): fonts keep their size in points,
 * which is the size shown, whatever the unit they were given in.
 */
public final class FontUnits
{
	private FontUnits()
	{
	}

	public static float toDisplaySize(float taille, int unite, Object proprietaire)
	{
		return taille;
	}

	public static float fromDisplaySize(float taille, int unite, Object proprietaire)
	{
		return taille;
	}
}
