/*
 * Four ints hold the position and size. The text form "x,y,width,height" is what getString writes
 * and what setValeur reads back. The corners are computed from these fields.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.utils.WDGraphicObjects.GraphicCorner;

/** A rectangle: position and size. */
public class WDRectangle extends WDTypeBase
{
	private int x, y, largeur, hauteur;

	public WDRectangle()
	{
	}

	public WDRectangle(int x, int y, int largeur, int hauteur)
	{
		this.x = x;
		this.y = y;
		this.largeur = largeur;
		this.hauteur = hauteur;
	}

	public int getXCoord()
	{
		return x;
	}

	public int getYCoord()
	{
		return y;
	}

	public int getWidth()
	{
		return largeur;
	}

	public int getHeight()
	{
		return hauteur;
	}

	/** Its corners: top left, top right, bottom right, bottom left. */
	public GraphicCorner[] getCoins()
	{
		// Example: (10, 20, 30, 40) gives (10,20), (40,20), (40,60), (10,60).
		return new GraphicCorner[] {new GraphicCorner(x, y), new GraphicCorner(x + largeur, y), new GraphicCorner(x + largeur, y + hauteur), new GraphicCorner(x, y + hauteur)};
	}

	@Override
	public String getString()
	{
		return x + "," + y + "," + largeur + "," + hauteur;
	}

	@Override
	public int getTypeVar()
	{
		return 151;
	}

	@Override
	public void setValeur(WDObjet v)
	{
		WDObjet source = v.getValeur();
		if (source instanceof WDRectangle)
		{
			WDRectangle r = (WDRectangle) source;
			x = r.x;
			y = r.y;
			largeur = r.largeur;
			hauteur = r.hauteur;
		}
		else
		{
			// Appending ",,," and splitting with limit -1 always gives at least four fields, so
			// "5,6" sets x 5 and y 6, and the missing fields reach lireNombre as empty strings.
			String[] p = (source.getString() + ",,,").split(",", -1);
			x = lireNombre(p[0]).intValue();
			y = lireNombre(p[1]).intValue();
			largeur = lireNombre(p[2]).intValue();
			hauteur = lireNombre(p[3]).intValue();
		}
	}

	@Override
	public void razVariable()
	{
		x = y = largeur = hauteur = 0;
	}

	@Override
	public WDObjet getClone()
	{
		return new WDRectangle(x, y, largeur, hauteur);
	}
}
