package fr.pcsoft.wdjava.ui.font;

import android.graphics.Paint;
import android.view.View;

/** A font that styles measure and draw text with; the default one is Roboto, 10 points. */
public class FontPaintStyle extends FontInfo
{
	private static final FontPaintStyle DEFAUT = new FontPaintStyle("Roboto", -10, 0);

	public FontPaintStyle(String nom, float taille, int style)
	{
		super(nom, taille, style);
	}

	public static FontPaintStyle getDefault()
	{
		return DEFAUT;
	}

	public static FontPaintStyle getDefaultFont()
	{
		return DEFAUT;
	}

	/** The same font with another style (bold, italic, underlined, struck). */
	public FontPaintStyle withStyle(int style)
	{
		return new FontPaintStyle(getName(), -getSizeF(), style);
	}

	/** The width (pixels) of the text in this font on the view's screen. */
	public int measureText(String texte, View vue)
	{
		Paint p = new Paint();
		applyTo(p, vue == null ? 1 : vue.getResources().getDisplayMetrics().scaledDensity);
		return (int) Math.ceil(p.measureText(texte));
	}
}
