/*
 * Holds X and Y as two WDEntier4 fields, so each coordinate wraps to the 4-byte range on
 * assignment. Properties hand out those field objects. setValeur copies from another point or
 * reads "x,y" text, and getString writes that same form back.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

/** A point with X and Y. */
public class WDPoint extends WDTypeBase
{
	private final WDEntier4 x = new WDEntier4();
	private final WDEntier4 y = new WDEntier4();

	public WDPoint()
	{
	}

	public WDPoint(int x, int y)
	{
		this.x.setValeur(x);
		this.y.setValeur(y);
	}

	public int getX()
	{
		return x.getInt();
	}

	public int getY()
	{
		return y.getInt();
	}

	@Override
	public String getString()
	{
		return x.getString() + "," + y.getString();
	}

	@Override
	public int getTypeVar()
	{
		return 150;
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete)
		{
			case PROP_X:
				// Returns the field object itself, not a copy.
				return x;
			case PROP_Y:
				return y;
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		switch (propriete)
		{
			case PROP_X:
				x.setValeur(valeur);
				break;
			case PROP_Y:
				y.setValeur(valeur);
				break;
			default:
				super.setProp(propriete, valeur);
		}
	}

	@Override
	public void setValeur(WDObjet v)
	{
		WDObjet source = v.getValeur();
		if (source instanceof WDPoint)
		{
			x.setValeur(((WDPoint) source).getX());
			y.setValeur(((WDPoint) source).getY());
		}
		else
		{
			// "12,34" gives 12 and 34; text with no comma gives Y 0; parts after the second are
			// ignored.
			String[] xy = source.getString().split(",");
			x.setValeur(lireNombre(xy[0]).intValue());
			y.setValeur(xy.length > 1 ? lireNombre(xy[1]).intValue() : 0);
		}
	}

	@Override
	public void razVariable()
	{
		x.setValeur(0);
		y.setValeur(0);
	}

	@Override
	public WDObjet getClone()
	{
		// Builds new fields, so the copy does not share its coordinate objects with this point.
		return new WDPoint(getX(), getY());
	}
}
