/*
 * Keeps one WDGeoPosition for its whole life. Setting the position, or copying another marker,
 * copies the coordinates into that object instead of replacing it.
 */
package fr.pcsoft.wdjava.geo.map;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.geo.WDGeoPosition;

/** A marker of a map (Marqueur): where it is (a copy of the position given). */
public class WDMarqueur extends WDObjet
{
	/**
	 * Final, so getPosition and the position property always return this same object.
	 */
	private final WDGeoPosition position = new WDGeoPosition();

	public WDGeoPosition getPosition()
	{
		return position;
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		// Returns the field itself, so setting the latitude on the returned position moves the
		// marker.
		return propriete == EWDPropriete.PROP_POSITION ? position : super.getProp(propriete);
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		if (propriete == EWDPropriete.PROP_POSITION)
		{
			// Copies the coordinates, so the caller's position stays independent of the marker.
			position.setValeur(valeur);
		}
		else
		{
			super.setProp(propriete, valeur);
		}
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		WDMarqueur m = valeur.checkType(WDMarqueur.class);
		if (m != null)
		{
			// Copies the other marker's coordinates. The two markers keep their own position
			// objects.
			position.setValeur(m.position);
		}
	}

	@Override
	public WDObjet getClone()
	{
		WDMarqueur copie = new WDMarqueur();
		copie.setValeur(this);
		return copie;
	}

	@Override
	public String getNomType()
	{
		return "Marqueur";
	}
}
