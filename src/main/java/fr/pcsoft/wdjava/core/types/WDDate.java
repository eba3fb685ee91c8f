/*
 * Keeps the date as its text. getLocalDate parses the first eight characters as YYYYMMDD and gives
 * null when they are no date. Every operation tests that first and falls back to the parent's
 * behaviour for an empty or invalid date. Day and month properties are read, set and added through
 * LocalDate, and subtracting one date from another gives a duration in whole days.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

/**
 * A date, kept as text "YYYYMMDD"; "" is the empty date. A new date holds today. A number added
 * to it counts days; text added to it is concatenated.
 */
public class WDDate extends WDTypeBase
{
	static final DateTimeFormatter FORMAT = DateTimeFormatter.BASIC_ISO_DATE;

	private String valeur;

	public WDDate()
	{
		valeur = LocalDate.now().format(FORMAT);
	}

	public WDDate(String valeur)
	{
		setValeur(valeur);
	}

	public WDDate(WDObjet valeur)
	{
		setValeur(valeur);
	}

	public WDDate(LocalDate date)
	{
		valeur = date.format(FORMAT);
	}

	/** The date of this year, month (1 to 12) and day. */
	public WDDate(int annee, int mois, int jour)
	{
		this(LocalDate.of(annee, mois, jour));
	}

	/** The date written as the number YYYYMMDD. */
	public WDDate(int date)
	{
		this(String.valueOf(date));
	}

	/** True when the date is one (not empty, not a text that is no date). */
	public boolean isValid()
	{
		return getLocalDate() != null;
	}

	@Override
	public boolean isDate()
	{
		return true;
	}

	/** The date, or null for the empty date or a text that is not one. */
	public LocalDate getLocalDate()
	{
		return lire(valeur);
	}

	static LocalDate lire(String s)
	{
		// Fewer than eight characters, the empty date included, is no date. Longer text is judged
		// on its first eight only, so anything after them is ignored.
		if (s == null || s.length() < 8)
		{
			return null;
		}
		try
		{
			return LocalDate.parse(s.substring(0, 8), FORMAT);
		}
		catch (RuntimeException e)
		{
			// Any parse failure, such as month 13, gives null instead of an error.
			return null;
		}
	}

	@Override
	public String getString()
	{
		return valeur;
	}

	@Override
	public int getTypeVar()
	{
		return 24;
	}

	@Override
	public void setValeur(WDObjet v)
	{
		setValeur(v == null ? "" : v.getValeur().getString());
	}

	@Override
	public void setValeur(String v)
	{
		String s = v == null ? "" : v.trim();
		// Trims first. When the first eight of a longer text form a date, only they are kept, so a
		// date followed by a time keeps just the date; text that is no date is stored whole.
		valeur = s.length() > 8 && lire(s) != null ? s.substring(0, 8) : s;
	}

	@Override
	public void razVariable()
	{
		valeur = "";
	}

	@Override
	public WDObjet getClone()
	{
		return new WDDate(valeur);
	}

	@Override
	public WDObjet opPlus(WDObjet autre)
	{
		LocalDate d = getLocalDate();
		WDObjet b = autre.getValeur();
		// A number adds days, and so does a non-string value for which lireNombreStrict gives a
		// result. Anything else, numeric text in a WDChaine included, goes to the parent.
		if (d != null && (b.isNumerique() || lireNombreStrict(b.getString()) != null && !(b instanceof WDChaine)))
		{
			return new WDDate(d.plusDays(b.getLong()));
		}
		return super.opPlus(autre);
	}

	@Override
	public WDObjet opMoins(WDObjet autre)
	{
		LocalDate d = getLocalDate();
		WDObjet b = autre.getValeur();
		if (d != null && b instanceof WDDate && ((WDDate) b).getLocalDate() != null)
		{
			// ChronoUnit.DAYS.between counts from b to this date, so a later date minus an earlier
			// one is positive. The count of days is multiplied by WDDuree.JOUR, and the reverse
			// order gives a negative duration.
			return new WDDuree(ChronoUnit.DAYS.between(((WDDate) b).getLocalDate(), d) * WDDuree.JOUR);
		}
		if (d != null && b.isNumerique())
		{
			return new WDDate(d.minusDays(b.getLong()));
		}
		return super.opMoins(autre);
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		LocalDate d = getLocalDate();
		if (d != null)
		{
			switch (propriete)
			{
				case PROP_JOUR:
					return new WDEntier4(d.getDayOfMonth());
				case PROP_MOIS:
					return new WDEntier4(d.getMonthValue());
				default:
					break;
			}
		}
		return super.getProp(propriete);
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet v)
	{
		LocalDate d = getLocalDate();
		if (d != null && (propriete == EWDPropriete.PROP_JOUR || propriete == EWDPropriete.PROP_MOIS))
		{
			// An out-of-range day or month carries over to the next month or year.
			LocalDate debut = d.withDayOfMonth(1);
			// Setting day 32 in a 31-day month gives the 1st of the next month, and day 0 gives
			// the last day of the month before. From the 31st, setting month 2 gives the last day
			// of February, because plusMonths clamps the day.
			d = propriete == EWDPropriete.PROP_JOUR ? debut.plusDays(v.getLong() - 1)
				: d.withMonth(1).plusMonths(v.getLong() - 1);
			valeur = d.format(FORMAT);
			return;
		}
		super.setProp(propriete, v);
	}

	@Override
	public void opIncProp(EWDPropriete propriete, WDObjet v)
	{
		LocalDate d = getLocalDate();
		if (d != null && propriete == EWDPropriete.PROP_JOUR)
		{
			// Whole calendar units: adding a month to a 31st, when the next month has 30 days,
			// ends on the 30th.
			valeur = d.plusDays(v.getLong()).format(FORMAT);
		}
		else if (d != null && propriete == EWDPropriete.PROP_MOIS)
		{
			valeur = d.plusMonths(v.getLong()).format(FORMAT);
		}
		else
		{
			super.opIncProp(propriete, v);
		}
	}

	/** Takes the date of the calendar. */
	public void setDateFromCalendar(java.util.Calendar c)
	{
		setValeur(fr.pcsoft.wdjava.core.ErrorCodes.convertDate(c.getTime()));
	}
}
