/*
 * Converts the language's colour integers to Android ARGB and builds them from components, using
 * plain static arithmetic with no state.
 */
package fr.pcsoft.wdjava.ui.couleur;

/**
 * The language's colours as Android colours. A language colour is 0xBBGGRR (as RGB() builds it),
 * with an alpha in its high byte when one is given (0 meaning opaque); -1 is "default" and -2
 * "transparent", which the controls apply themselves: versArgb gives the caller's default for
 * both, as for the system colours (negative, high byte 0xFF).
 */
public final class CouleurWL
{
	public static final int DEFAUT = -1;
	public static final int TRANSPARENT = -2;

	private CouleurWL()
	{
	}

	/** The ARGB colour of a language colour; defaut for the default colour (-1). */
	public static int versArgb(int couleurWL, int defaut)
	{
		if (couleurWL == DEFAUT)
		{
			return defaut;
		}
		int alpha = (couleurWL >>> 24) & 0xFF;
		if (couleurWL < 0 && alpha == 0xFF)
		{
			// -16777215 and the like: a system colour index, shown as the default
			return defaut;
		}
		// The channels swap places: red sits in the low byte of a language colour and moves to
		// bits 16 to 23 of the ARGB result.
		int b = (couleurWL >> 16) & 0xFF;
		int g = (couleurWL >> 8) & 0xFF;
		int r = couleurWL & 0xFF;
		// The high byte is a transparency, not an opacity. A value of 0 gives opaque 0xFF, and any
		// other value is subtracted from 0xFF. For example, 0x40FF0000 (blue 0xFF, transparency
		// 0x40) becomes 0xBF0000FF.
		int a = alpha == 0 ? 0xFF : 0xFF - alpha;
		return (a << 24) | (r << 16) | (g << 8) | b;
	}

	/** The language colour (0xBBGGRR) of red, green, blue. */
	public static int rvb(int rouge, int vert, int bleu)
	{
		// Each component is masked to one byte, so 256 wraps to 0 and -1 to 255; rvb(255, 0, 0)
		// gives 0x0000FF.
		return (bleu & 0xFF) << 16 | (vert & 0xFF) << 8 | (rouge & 0xFF);
	}
}
