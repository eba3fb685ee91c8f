/*
 * Holds a date and time as trimmed text whose first eight characters are the date and whose
 * remainder is the time. Every reader slices that text on demand rather than parsing it once.
 * Properties split it into WDDate and WDHeure values, and property writes splice a new part onto
 * the other part. Day or month increments go through WDDate and then reattach the original time
 * suffix. Any text is accepted and kept as given.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

import java.time.LocalDate;
import java.time.LocalDateTime;

/** A date and time, kept as text "YYYYMMDDHHMMSSCC"; a new one holds the current moment. */
public class WDDateHeure extends WDTypeBase
{
	/**
	 * Never null: both setters map null to "" and razVariable stores "". Text shorter than 8
	 * characters has no full date part.
	 */
	private String valeur;

	public WDDateHeure()
	{
		LocalDateTime t = LocalDateTime.now();
		// The date as WDDate.FORMAT writes it, followed by the 8-character time text from
		// WDHeure.formater.
		valeur = t.toLocalDate().format(WDDate.FORMAT) + WDHeure.formater(t.toLocalTime());
	}

	public WDDateHeure(String valeur)
	{
		setValeur(valeur);
	}

	public WDDateHeure(WDObjet valeur)
	{
		setValeur(valeur);
	}

	@Override
	public String getString()
	{
		return valeur;
	}

	@Override
	public int getTypeVar()
	{
		return 26;
	}

	@Override
	public void setValeur(WDObjet v)
	{
		// Goes through getValeur, so a wrapper such as a variant gives the text of the value it
		// holds.
		setValeur(v == null ? "" : v.getValeur().getString());
	}

	@Override
	public void setValeur(String v)
	{
		valeur = v == null ? "" : v.trim();
	}

	@Override
	public void razVariable()
	{
		valeur = "";
	}

	@Override
	public WDObjet getClone()
	{
		return new WDDateHeure(valeur);
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete)
		{
			case PROP_PARTIEHEURE:
				// Everything after index 8 is the time, so text of exactly 8 characters gives an
				// empty time.
				return new WDHeure(valeur.length() > 8 ? valeur.substring(8) : "");
			case PROP_DATE:
				return new WDDate(valeur.length() >= 8 ? valeur.substring(0, 8) : "");
			case PROP_JOUR:
			case PROP_MOIS:
				// Day and month are answered by a WDDate built from the first 8 characters, so
				// their rules live in WDDate.
				return new WDDate(valeur.length() >= 8 ? valeur.substring(0, 8) : "").getProp(propriete);
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet v)
	{
		String date = valeur.length() >= 8 ? valeur.substring(0, 8) : "";
		// With no time part, writing the date pads with "00000000", so an 8-character date written
		// into "" gives 16 characters.
		String heure = valeur.length() > 8 ? valeur.substring(8) : "00000000";
		switch (propriete)
		{
			case PROP_PARTIEHEURE:
				// With fewer than 8 characters the date part is empty, so the stored value becomes
				// the new time text alone.
				valeur = date + v.getString();
				return;
			case PROP_DATE:
				valeur = v.getString() + heure;
				return;
			default:
				super.setProp(propriete, v);
		}
	}

	@Override
	public void opIncProp(EWDPropriete propriete, WDObjet v)
	{
		LocalDate d = WDDate.lire(valeur);
		// Only when the text reads as a date does a day or month increment go through WDDate;
		// otherwise, and for every other property, the base class handles it.
		if (d != null && (propriete == EWDPropriete.PROP_JOUR || propriete == EWDPropriete.PROP_MOIS))
		{
			WDDate date = new WDDate(d);
			date.opIncProp(propriete, v);
			// Rebuilt from the incremented date text plus the original suffix, so adding days or
			// months leaves the time of day unchanged.
			valeur = date.getString() + (valeur.length() > 8 ? valeur.substring(8) : "");
			return;
		}
		super.opIncProp(propriete, v);
	}

	/** Takes the date and time of the calendar. */
	public void setDateTimeFromCalendar(java.util.Calendar c)
	{
		// Stores the text the helper makes from the calendar's Date, through setValeur so it is
		// trimmed.
		setValeur(fr.pcsoft.wdjava.core.ErrorCodes.convertDateTime(c.getTime()));
	}
}
