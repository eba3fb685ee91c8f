/*
 * Converts frame descriptions given in language colours into Border objects in ARGB, working out a
 * border thickness and a single corner radius from the described kind and radii.
 */
package fr.pcsoft.wdjava.ui.cadre;

import fr.pcsoft.wdjava.ui.couleur.CouleurWL;

/** Makes the frames the generated code describes. */
public final class WDCadreFactory
{
	private WDCadreFactory()
	{
	}

	/**
	 * A frame: its kind (1 none / background only, 2 and more a drawn border), border colour,
	 * shadow colour, background colour (language colours: 0xBBGGRR, -1 default, -2 transparent),
	 * corner radii, border thickness and three style options.
	 */
	public static Border creerCadre_GEN(int type, int couleurBord, int couleurOmbre, int couleurFond, double rayonX, double rayonY, int epaisseur, int option1, int option2, Object image)
	{
		// 0x00000000, an ARGB value with zero alpha, is the fallback given to the conversion for
		// both colours.
		int fond = CouleurWL.versArgb(couleurFond, 0x00000000);
		int bord = CouleurWL.versArgb(couleurBord, 0x00000000);
		// Kind 2 or more always draws at least one pixel of border, so thickness 0 becomes 1. Kind
		// 1 or less has no border whatever the thickness: type 1 with epaisseur 3 gives 0.
		int largeur = type >= 2 ? Math.max(1, epaisseur) : 0;
		// Border keeps one radius, so the larger of the two is used: rayonX 4 and rayonY 8 give 8.
		return new Border(fond, bord, largeur, (float) Math.max(rayonX, rayonY));
	}

	/**
	 * A frame drawn from a nine-part image (its modes and margins): shown as a light frame with a
	 * thin grey border, the image being design-time art.
	 */
	public static Border creerCadre_GEN(String image, int[] modes, int[] marges, int couleurFond, int option1, int option2, Object o)
	{
		return new Border(CouleurWL.versArgb(couleurFond, 0xFFFFFFFF), 0xFFB0B0B0, 1, 4f);
	}
}
