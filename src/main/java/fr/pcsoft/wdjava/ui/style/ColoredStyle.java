/*
 * Style holding a font, a text colour and a background colour, read and written by key through
 * getInfo and setInfo; keys it does not know go to BaseStyle.
 */
package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.couleur.WDCouleur;
import fr.pcsoft.wdjava.ui.font.Font;

/** A style with a font, a text colour and a background colour. */
public class ColoredStyle extends BaseStyle
{
	private Font font;
	private WDCouleur fontColor;
	protected WDCouleur backgroundColor;

	public ColoredStyle()
	{
	}

	public ColoredStyle(Font font, WDCouleur fontColor, WDCouleur backgroundColor)
	{
		this.font = font;
		this.fontColor = fontColor;
		this.backgroundColor = backgroundColor;
	}

	@Override
	protected Font getOwnFont()
	{
		return font;
	}

	@Override
	public void setInfo(int info, Object valeur)
	{
		switch (info)
		{
			// Only a font change is reported to onFontChanged, while colour changes are just
			// stored; a value of the wrong type fails with a ClassCastException.
			case Style.FONT_INFO:
				font = (Font) valeur;
				onFontChanged(font);
				break;
			// FRAME_KIND_2 is the key this style files its text colour under.
			case Style.FRAME_KIND_2:
				fontColor = (WDCouleur) valeur;
				break;
			case Style.COLOR_INFO:
				backgroundColor = (WDCouleur) valeur;
				break;
			default:
				super.setInfo(info, valeur);
		}
	}

	@Override
	public Object getInfo(int info)
	{
		switch (info)
		{
			case Style.FONT_INFO:
				return font;
			case Style.FRAME_KIND_2:
				return fontColor;
			case Style.COLOR_INFO:
				return backgroundColor;
			default:
				return super.getInfo(info);
		}
	}

	@Override
	public void release()
	{
		font = null;
		fontColor = null;
		backgroundColor = null;
	}
}
