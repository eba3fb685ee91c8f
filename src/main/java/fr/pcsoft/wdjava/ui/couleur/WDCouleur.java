package fr.pcsoft.wdjava.ui.couleur;

/** A colour as the UI draws it (ARGB); the language's colour constants map to their own. */
public class WDCouleur
{
	/** What the language's -1 colour stands for: no colour at all. */
	static final WDCouleur TRANSPARENT = new WDCouleur(0x00000000);

	private static final WDCouleur DEFAUT = new WDCouleur(0xFF000000);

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

	public int getAndroidColor()
	{
		return argb;
	}

	/** The colour of what has none of its own: black. */
	public static WDCouleur getDefaultColor()
	{
		return DEFAUT;
	}

	/** The colour a constant of the language (-1: transparent) stands for; null for a plain RGB value. */
	public static WDCouleur a(int valeurWL)
	{
		return valeurWL == -1 ? TRANSPARENT : null;
	}
}
