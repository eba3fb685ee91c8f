/*
 * Date and time functions: each converts its argument through WDDate or WDHeure into a java.time
 * value, computes with java.time and wraps the result back. When the conversion gives null, the
 * result is 0, an empty string or an empty date rather than an error.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDHeure;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;

/** The date and time functions. Dates are "YYYYMMDD", times "HHMMSSCC". */
public class WDAPIDate
{
	public static WDObjet dateDuJour()
	{
		// dateDuJour and dateSys both build WDDate with its no-argument constructor.
		return new WDDate();
	}

	public static WDObjet dateSys()
	{
		return new WDDate();
	}

	public static WDObjet heureSys()
	{
		return new WDHeure();
	}

	/** The number of days from debut to fin (negative when fin is before). */
	public static WDObjet dateDifference(WDObjet debut, WDObjet fin)
	{
		LocalDate d = lire(debut);
		LocalDate f = lire(fin);
		// Counts whole days, so the 1st to the 31st of a month gives 30. The long is cast to int,
		// and an unreadable date gives 0, the same as equal dates.
		return new WDEntier4(d == null || f == null ? 0 : (int) ChronoUnit.DAYS.between(d, f));
	}

	/** The date written with a format (AAAA year, MM month, JJ day). */
	public static WDObjet dateVersChaine(WDObjet date, String format)
	{
		LocalDate d = lire(date);
		if (d == null)
		{
			return new WDChaineU("");
		}
		// Replaces AAAA, then MM, then JJ. The inserted digits contain no letters, so a later
		// replacement cannot alter an earlier one; the year is padded to 4 digits, and month and
		// day to 2 (day 5 gives 05).
		return new WDChaineU(format.replace("AAAA", String.format("%04d", d.getYear())).replace("MM", String.format("%02d", d.getMonthValue())).replace("JJ", String.format("%02d", d.getDayOfMonth())));
	}

	/** The time written with a format (HH hours, MM minutes, SS seconds). */
	public static WDObjet heureVersChaine(WDObjet heure, String format)
	{
		// Here MM stands for minutes; hundredths are never written.
		LocalTime t = new WDHeure(heure).getLocalTime();
		if (t == null)
		{
			return new WDChaineU("");
		}
		return new WDChaineU(format.replace("HH", String.format("%02d", t.getHour())).replace("MM", String.format("%02d", t.getMinute())).replace("SS", String.format("%02d", t.getSecond())));
	}

	public static WDObjet premierJourDuMois(WDObjet date)
	{
		return ajuster(date, d -> d.withDayOfMonth(1));
	}

	public static WDObjet dernierJourDuMois(WDObjet date)
	{
		return ajuster(date, d -> d.with(TemporalAdjusters.lastDayOfMonth()));
	}

	public static WDObjet premierJourDeLaSemaine(WDObjet date)
	{
		// Weeks run Monday to Sunday; previousOrSame keeps the date when it is already a Monday,
		// as nextOrSame does for Sunday.
		return ajuster(date, d -> d.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)));
	}

	public static WDObjet dernierJourDeLaSemaine(WDObjet date)
	{
		return ajuster(date, d -> d.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY)));
	}

	/**
	 * Shared by the four month and week functions: an unreadable date gives WDDate(""), otherwise
	 * the adjusted date.
	 */
	private static WDObjet ajuster(WDObjet date, java.util.function.UnaryOperator<LocalDate> f)
	{
		LocalDate d = lire(date);
		return d == null ? new WDDate("") : new WDDate(f.apply(d));
	}

	/**
	 * Null when WDDate cannot read the value as a date.
	 */
	private static LocalDate lire(WDObjet date)
	{
		return new WDDate(date).getLocalDate();
	}
}
