package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.couleur.WDCouleur;
import fr.pcsoft.wdjava.ui.font.Font;

/** A style with a font, a text colour and a background colour; what it lacks comes from its parent. */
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
	public void setInfo(int vIdInfo, Object vpInfo)
	{
		switch (vIdInfo)
		{
			case FONT_INFO:
				font = (Font) vpInfo;
				onFontChanged(font);
				break;
			case FRAME_KIND_2:
				fontColor = (WDCouleur) vpInfo;
				break;
			case COLOR_INFO:
				backgroundColor = (WDCouleur) vpInfo;
				break;
			default:
				super.setInfo(vIdInfo, vpInfo);
		}
	}

	@Override
	public Object getInfo(int vIdInfo)
	{
		switch (vIdInfo)
		{
			case FONT_INFO:
				return font;
			case FRAME_KIND_2:
				return fontColor;
			case COLOR_INFO:
				return backgroundColor;
			default:
				return super.getInfo(vIdInfo);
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
