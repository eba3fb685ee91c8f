/*
 * Describes a font by name, size and style, shared through one default instance. measureText sizes
 * text by applying the font to a fresh Android Paint, and withStyle builds a restyled copy;
 * FontInfo holds the values and applies them.
 */
package fr.pcsoft.wdjava.ui.font;

/** A given font (name, size, style) as styles keep it. */
public class FontPaintStyle extends FontInfo
{
	private static final FontPaintStyle DEFAUT = new FontPaintStyle("sans-serif", -10, 0);

	public FontPaintStyle(String nom, float taille, int style)
	{
		super(nom, taille, style);
	}

	/** The font of what gives none: the system's, 10 points. */
	public static FontPaintStyle getDefaultFont()
	{
		return DEFAUT;
	}

	public static FontPaintStyle getDefault()
	{
		return DEFAUT;
	}

	/** The width (pixels) of the text in this font on the view's screen. */
	public int measureText(String texte, android.view.View vue)
	{
		android.graphics.Paint p = new android.graphics.Paint();
		// The scale given to applyTo is the view's scaledDensity, or 1 when there is no view.
		applyTo(p, vue == null ? 1 : vue.getResources().getDisplayMetrics().scaledDensity);
		// Rounded up so the text never gets less room than it measures: 42.1 gives 43.
		return (int) Math.ceil(p.measureText(texte));
	}

	/** The same font with this style (bold, italic, underlined, struck). */
	public FontPaintStyle withStyle(int style)
	{
		// The size handed back is the negation of getSizeF, with the same sign convention as the
		// -10 of DEFAUT.
		return new FontPaintStyle(getName(), -getSizeF(), style);
	}
}
