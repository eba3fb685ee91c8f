package fr.pcsoft.wdjava.ui.couleur;

/** The shades of a colour that are set rather than computed: no colour stays no colour. */
public final class a_2
{
	private a_2()
	{
	}

	/** The lighter shade set for this ARGB colour, or null to compute it. */
	public static WDCouleur b(int argb)
	{
		return (argb >>> 24) == 0 ? WDCouleur.TRANSPARENT : null;
	}

	/** The darker shade set for this ARGB colour, or null to compute it. */
	public static WDCouleur c(int argb)
	{
		return b(argb);
	}
}
