/*
 * Holds a time of day as trimmed text "HHMMSSCC". The text is stored as given and parsed only when
 * a LocalTime is needed, for example to subtract two times into a WDDuree. formater and lire are
 * shared with WDDateHeure, which builds and splits the same time text.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

import java.time.LocalTime;
import java.time.temporal.ChronoUnit;

/** A time of day, kept as text "HHMMSSCC" (hundredths); a new time holds the current time. */
public class WDHeure extends WDTypeBase
{
	private String valeur;

	public WDHeure()
	{
		valeur = formater(LocalTime.now());
	}

	public WDHeure(String valeur)
	{
		setValeur(valeur);
	}

	public WDHeure(WDObjet valeur)
	{
		setValeur(valeur);
	}

	static String formater(LocalTime t)
	{
		// Hundredths are the nanoseconds divided by 10 000 000, so 0.456 s gives 45; %02d writes
		// hour 9 as "09".
		return String.format("%02d%02d%02d%02d", t.getHour(), t.getMinute(), t.getSecond(), t.getNano() / 10000000);
	}

	/** The time, or null when the text is not one. */
	public LocalTime getLocalTime()
	{
		return lire(valeur);
	}

	static LocalTime lire(String s)
	{
		// Requires at least HHMM and digits only, so a sign, a space or a colon gives null.
		if (s == null || s.length() < 4 || !s.matches("\\d+"))
		{
			return null;
		}
		try
		{
			int h = Integer.parseInt(s.substring(0, 2));
			int m = Integer.parseInt(s.substring(2, 4));
			// Missing seconds and hundredths default to 0, so "0930" reads as 09:30:00.
			int sec = s.length() >= 6 ? Integer.parseInt(s.substring(4, 6)) : 0;
			int cc = s.length() >= 8 ? Integer.parseInt(s.substring(6, 8)) : 0;
			return LocalTime.of(h, m, sec, cc * 10000000);
		}
		catch (RuntimeException e)
		{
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
		return 25;
	}

	@Override
	public void setValeur(WDObjet v)
	{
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
		return new WDHeure(valeur);
	}

	/** A time less a time is the duration between them. */
	@Override
	public WDObjet opMoins(WDObjet autre)
	{
		WDObjet b = autre.getValeur();
		LocalTime t = getLocalTime();
		if (t != null && b instanceof WDHeure && ((WDHeure) b).getLocalTime() != null)
		{
			// MILLIS.between(b, this) is this minus b: 10:00 minus 09:30 gives 1 800 000 ms, and
			// an earlier time minus a later one gives a negative duration.
			return new WDDuree(ChronoUnit.MILLIS.between(((WDHeure) b).getLocalTime(), t));
		}
		// Used when either side is not a readable WDHeure.
		return super.opMoins(autre);
	}

	/** Takes the time of the calendar. */
	public void setTimeFromCalendar(java.util.Calendar c)
	{
		setValeur(fr.pcsoft.wdjava.core.ErrorCodes.timeOfDate(c.getTime()));
	}
}
