/*
 * Holds two doubles as a language value. They can be read and written through the latitude and
 * longitude properties, and setValeur and getClone copy them from position to position.
 */
package fr.pcsoft.wdjava.geo;

import android.location.Location;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDReel;

/** A position on Earth (geoPosition): latitude and longitude in degrees. */
public class WDGeoPosition extends WDObjet
{
	/**
	 * Both are 0 for a position built with no argument.
	 */
	private double latitude, longitude;

	public WDGeoPosition()
	{
	}

	/** The position a location provider gave. */
	public WDGeoPosition(Location position)
	{
		latitude = position.getLatitude();
		longitude = position.getLongitude();
	}

	public double getLatitude()
	{
		return latitude;
	}

	public double getLongitude()
	{
		return longitude;
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete)
		{
			case PROP_LATITUDE:
				// Returns a new WDReel built from the double, so changing it leaves this position
				// unchanged.
				return new WDReel(latitude);
			case PROP_LONGITUDE:
				return new WDReel(longitude);
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		switch (propriete)
		{
			case PROP_LATITUDE:
				// Takes the value's double without any range check.
				latitude = valeur.getDouble();
				break;
			case PROP_LONGITUDE:
				longitude = valeur.getDouble();
				break;
			default:
				super.setProp(propriete, valeur);
		}
	}

	/** Takes the coordinates of another position. */
	@Override
	public void setValeur(WDObjet valeur)
	{
		// When checkType returns null, the call changes nothing, so values of other types are
		// ignored.
		WDGeoPosition p = valeur.checkType(WDGeoPosition.class);
		if (p != null)
		{
			latitude = p.latitude;
			longitude = p.longitude;
		}
	}

	@Override
	public WDObjet getClone()
	{
		WDGeoPosition copie = new WDGeoPosition();
		// The clone copies its fields through setValeur, so the two stay in step.
		copie.setValeur(this);
		return copie;
	}

	@Override
	public String getString()
	{
		// Prints the doubles in Java's form, separated by a space. For example, 48.85 and 2.35
		// give "48.85 2.35".
		return latitude + " " + longitude;
	}

	@Override
	public String getNomType()
	{
		return "geoPosition";
	}
}
