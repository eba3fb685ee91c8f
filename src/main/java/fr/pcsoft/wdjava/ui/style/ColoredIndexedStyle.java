/*
 * Style holding a font and a text colour. Of its info keys it answers only the font itself, passes
 * other keys to BaseStyle, and reports a font change through onFontChanged.
 */
package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.couleur.WDCouleur;
import fr.pcsoft.wdjava.ui.font.Font;

/** A style with a font and a text colour whose background is an image of a set, by its index. */
public class ColoredIndexedStyle extends BaseStyle
{
	private Font font;
	private WDCouleur fontColor;

	public ColoredIndexedStyle()
	{
	}

	public ColoredIndexedStyle(Font font, WDCouleur fontColor, int background, int index)
	{
		this.font = font;
		this.fontColor = fontColor;
	}

	@Override
	protected Font getOwnFont()
	{
		return font;
	}

	@Override
	public void setInfo(int info, Object valeur)
	{
		if (info == Style.FONT_INFO)
		{
			font = (Font) valeur;
			onFontChanged(font);
		}
		else
		{
			super.setInfo(info, valeur);
		}
	}

	@Override
	public Object getInfo(int info)
	{
		return info == Style.FONT_INFO ? font : super.getInfo(info);
	}

	@Override
	public void release()
	{
		// Clears the font and colour; after this, getInfo for the font returns null.
		font = null;
		fontColor = null;
	}
}
