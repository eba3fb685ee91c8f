/*
 * Shadow factory for the frames of controls; creerOmbre_GEN ignores every argument and always
 * returns null.
 */
package fr.pcsoft.wdjava.ui.style.shadow;

/**
 * Makes the shadows the generated code gives the frames of controls. A shadow is decoration the
 * frames do not draw: none is made.
 */
public final class WDShadowFactory
{
	private WDShadowFactory()
	{
	}

	/** A shadow: its colour, size, angle, opacity and blur. */
	public static Object creerOmbre_GEN(int couleur, int taille, int option, int angle, int flou)
	{
		return null;
	}
}
