/*
 * Keeps a list of vertices that ImageMemoire turns into a closed clip path, and getSommets returns
 * a new array on each call. setValeur copies the vertex list of another polygon, sharing the
 * vertex objects, and any value that is not a polygon leaves the list empty.
 */
package fr.pcsoft.wdjava.ui.dessin;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDTypeBase;
import fr.pcsoft.wdjava.ui.utils.WDGraphicObjects.GraphicCorner;

import java.util.ArrayList;
import java.util.List;

/** A polygon of the language (Polygone): its vertices. */
public class WDPolygone extends WDTypeBase
{
	private final List<GraphicCorner> sommets = new ArrayList<>();

	public GraphicCorner[] getSommets()
	{
		return sommets.toArray(new GraphicCorner[0]);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		WDPolygone autre = valeur.checkType(WDPolygone.class);
		sommets.clear();
		if (autre != null)
		{
			sommets.addAll(autre.sommets);
		}
	}

	@Override
	public void razVariable()
	{
		sommets.clear();
	}
}
