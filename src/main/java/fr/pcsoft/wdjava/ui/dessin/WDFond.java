/*
 * Holds a language colour and converts it to ARGB on demand for ImageMemoire.dessinerCadre. The
 * default of 0 makes the default and system colours fill with fully transparent 0.
 */
package fr.pcsoft.wdjava.ui.dessin;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.couleur.CouleurWL;

/** A background of the language (Fond): the colour the drawing functions fill a rectangle with. */
public class WDFond extends WDObjet
{
	private final int couleur;

	public WDFond(int couleurWL)
	{
		this.couleur = couleurWL;
	}

	/** The colour as Android draws it (transparent for the default colour). */
	public int getArgb()
	{
		return CouleurWL.versArgb(couleur, 0);
	}
}
