package fr.pcsoft.wdjava.ui.font;

/** A given font (name, size, style) as styles keep it. */
public class FontPaintStyle extends FontInfo implements Font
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

	@Override
	public boolean isDynamic()
	{
		return false;
	}

	/** The same font with this style (bold, italic, underlined, struck). */
	public FontPaintStyle withStyle(int style)
	{
		return new FontPaintStyle(getName(), -getSizeF(), style);
	}
}
