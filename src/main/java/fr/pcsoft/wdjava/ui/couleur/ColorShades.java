/*
 * Gives set shades only for colours whose alpha byte is zero, and those stay transparent. Every
 * other colour returns null, so the caller computes its shade. getDarker applies the same rule as
 * getLighter.
 */
package fr.pcsoft.wdjava.ui.couleur;

/** The shades of a colour that are set rather than computed: no colour stays no colour. */
public final class ColorShades
{
	private ColorShades()
	{
	}

	/** The lighter shade set for this ARGB colour, or null to compute it. */
	public static WDCouleur getLighter(int argb)
	{
		return (argb >>> 24) == 0 ? WDCouleur.TRANSPARENT : null;
	}

	/** The darker shade set for this ARGB colour, or null to compute it. */
	public static WDCouleur getDarker(int argb)
	{
		return getLighter(argb);
	}
}
