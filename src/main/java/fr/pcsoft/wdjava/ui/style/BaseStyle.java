package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.couleur.WDCouleur;
import fr.pcsoft.wdjava.ui.font.DynamicFont;
import fr.pcsoft.wdjava.ui.font.Font;
import fr.pcsoft.wdjava.ui.font.FontPaintStyle;
import logging.Logger;

/**
 * Default implementation with no infos of its own: subclasses override getInfo and setInfo and
 * fall back here for unknown identifiers.
 */
public abstract class BaseStyle implements Style {

	// La font du style doit être résolue : si elle est absente, elle est cherchée dans le parent,
	// sinon c'est la font par défaut.
	// Si elle est dynamique, elle a besoin qu'on lui passe le style courant pour s'appliquer !
	private Font resolveFont(boolean vbResolveProvider)
	{
		Font pFont=getOwnFont();
		if (vbResolveProvider)
		{
			if (pFont==null)
			{
				// Aucune font dans le style : on cherche dans le parent.
				Style pParentStyle=getParentStyle();
				if ((pParentStyle!=null)&&(pParentStyle instanceof BaseStyle))
				{
					pFont=((BaseStyle)pParentStyle).resolveFont(vbResolveProvider);
				}
				else
				{
					pFont=FontPaintStyle.getDefaultFont();
				}
			}
			else if (pFont.isDynamic())
			{
				// Il faut résoudre la font !
				pFont=((DynamicFont)pFont).resolve(this);
			}
		}
		return pFont;
	}
	
	@Override
	public Style getParentStyle()
	{
		return null;
	}

	@Override
	public void setInfo(int vIdInfo, Object vpInfo)
	{
		Logger.warn("L'info de style n°"+vIdInfo+" n'est pas supporté par le style courant.");
	}

	protected void onFontChanged(Font vpNewFont)
	{
	}
	
	/**
	 * The test is > 0, so a mask holding several style bits counts as present when any one of them
	 * is set.
	 */
	@Override
	public final boolean hasFontStyle(int vvFontStyle)
	{
		boolean bReudi=false;
		// Uses the inherited font, so a style with no font of its own still answers from its
		// parent or the default font.
		FontPaintStyle pFont=(FontPaintStyle)getInfoInherited(Style.FONT, true);
		if (pFont!=null)
		{
			bReudi=((pFont.getStyle()&vvFontStyle)>0);
		}
		return bReudi;
	}
	
	/**
	 * Writes a copy of the inherited font into this style, so the change stays local and never
	 * alters the parent. Returns false only when no font is found.
	 */
	@Override
	public final boolean setFontStyle(int vvFontStyle, boolean vbActiver)
	{
		boolean bReudi=false;
		
		FontPaintStyle pFont=(FontPaintStyle)getInfoInherited(Style.FONT, true);
		if (pFont!=null)
		{
			int iStyle=pFont.getStyle();
			if (vbActiver)
			{
				iStyle|=vvFontStyle;
			}
			else
			{
				iStyle&=~vvFontStyle;
			}			
			setInfo(Style.FONT,pFont.withStyle(iStyle));
			bReudi=true;
		}
		return bReudi;
	}

	protected Font getOwnFont()
	{
		return null;
	}

	@Override
	public Object getInfo(int vIdInfo)
	{
		Logger.warn("L'info de style n°"+vIdInfo+" n'est pas supporté par le style courant.");
		return null;
	}

	@Override
	public Object getInfoOrDefault(int vIdInfo, Object vpDefault)
	{
		Object pInfo=getInfo(vIdInfo);
		if (pInfo!=null)
		{
			return pInfo;
		}
		else
		{
			return vpDefault;
		}
	}

	@Override
	public Object getInfoInherited(int vIdInfo, boolean vbRemontee)
	{
		Object pInfo=getInfo(vIdInfo);

		if (pInfo==null)
		{
			Style pParentStyle;

			if (vbRemontee)
			{
				pParentStyle=getParentStyle();
				if (pParentStyle!=null)
				{
					pInfo=pParentStyle.getInfoInherited(vIdInfo, vbRemontee);
				}
				else
				{
					if (vIdInfo==FONT)
					{
						// Si null et racine => font par défaut
						pInfo=FontPaintStyle.getDefaultFont();
					}
				}
			}
		}
		else if ((vbRemontee)&&(vIdInfo==FONT)&&(((Font)pInfo).isDynamic()))
		{
			pInfo=((DynamicFont)pInfo).resolve(this);
		}
		else if ((vbRemontee)&&(pInfo==DEFAULT_COLOR))
		{
			// Les couleurs par défaut sont reprises du parent, ou à défaut de la couleur par défaut.
			Style pParentStyle=getParentStyle();
			if (pParentStyle!=null)
			{
				pInfo=pParentStyle.getInfoInherited(vIdInfo, true);
			}
			else
			{
				pInfo=WDCouleur.getDefaultColor();
			}

		}
		return pInfo;
	}
}
