/*
 * Formats dates, times and durations for display in French, and models calendar days. Masks are
 * read run by run: a run of one letter, in any case, picks a field and its width, and any other
 * run is copied. formatDateTime first writes the time with heures, taking M as minutes only after
 * H or ':', then gives the rest to formatDate.
 */
package fr.pcsoft.wdjava.core.utils;

import fr.pcsoft.wdjava.core.types.WDDate;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Dates as the interface shows them: calendars, the language's day numbers (1 Monday to 7
 * Sunday), date masks (AAAA, AA, MMMM, MMM, MM, JJJJ, JJJ, JJ; "Mmmm" or "Jjjj" starts the name
 * with a capital), and days of a calendar grid (Day).
 */
public final class FormatUtils
{
	private static final Locale FRANCAIS = Locale.FRENCH;

	private FormatUtils()
	{
	}

	public static GregorianCalendar newCalendar()
	{
		return new GregorianCalendar(FRANCAIS);
	}

	/** The Calendar month (from 0) of a month from 1. */
	public static int toCalendarMonth(int mois)
	{
		return mois - 1;
	}

	/** The language's day number (1 Monday to 7 Sunday) of a Calendar day of week. */
	public static byte toWDDayOfWeek(int jourCalendar)
	{
		// Calendar counts from Sunday = 1: SUNDAY gives 7, MONDAY (2) gives 1, SATURDAY (7) gives
		// 6.
		return (byte) (jourCalendar == Calendar.SUNDAY ? 7 : jourCalendar - 1);
	}

	/** The name of the day (1 Monday to 7 Sunday). */
	public static String getDayName(int jour)
	{
		return DayOfWeek.of(jour).getDisplayName(TextStyle.FULL, FRANCAIS);
	}

	/** The short name of the day (1 Monday to 7 Sunday); its first letter only when asked. */
	public static String getDayLabel(int jour, boolean initiale)
	{
		String s = DayOfWeek.of(jour).getDisplayName(TextStyle.SHORT, FRANCAIS);
		// initiale keeps only the short name's first character.
		return initiale ? s.substring(0, 1) : s;
	}

	/** The date written with the mask; "" for an empty or invalid date. */
	public static String formatDate(WDDate date, String masque)
	{
		LocalDate d = date.getLocalDate();
		if (d == null)
		{
			return "";
		}
		StringBuilder sb = new StringBuilder();
		int i = 0;
		// For 31 March 2024 the mask "Jjjj JJ MMMM AAAA" gives "Dimanche 31 mars 2024".
		while (i < masque.length())
		{
			char c = Character.toUpperCase(masque.charAt(i));
			int n = 1;
			while (i + n < masque.length() && Character.toUpperCase(masque.charAt(i + n)) == c)
			{
				n++;
			}
			// The run's first two characters decide: uppercase then lowercase asks for a capital
			// initial, so "Mmmm" and "mmmm" are one run of four, and only "Mmmm" capitalises.
			boolean capitale = n > 1 && Character.isUpperCase(masque.charAt(i)) && Character.isLowerCase(masque.charAt(i + 1));
			if (c == 'A')
			{
				// Four or more A give the full year, fewer the last two digits: 2024 gives "24"
				// for A or AA.
				sb.append(n >= 4 ? String.format("%04d", d.getYear()) : String.format("%02d", d.getYear() % 100));
			}
			else if (c == 'M')
			{
				// MMM is the short month name, four or more M the full name, MM two digits and M
				// no padding: March gives "03" or "3".
				sb.append(n >= 3 ? nom(d.getMonth().getDisplayName(n == 3 ? TextStyle.SHORT : TextStyle.FULL, FRANCAIS), capitale) : n == 2 ? String.format("%02d", d.getMonthValue()) : String.valueOf(d.getMonthValue()));
			}
			else if (c == 'J')
			{
				// Same widths for J, but three or more give the weekday's name rather than the day
				// of month.
				sb.append(n >= 3 ? nom(d.getDayOfWeek().getDisplayName(n == 3 ? TextStyle.SHORT : TextStyle.FULL, FRANCAIS), capitale) : n == 2 ? String.format("%02d", d.getDayOfMonth()) : String.valueOf(d.getDayOfMonth()));
			}
			else
			{
				sb.append(masque, i, i + n);
			}
			i += n;
		}
		return sb.toString();
	}

	private static String nom(String s, boolean capitale)
	{
		return capitale ? Character.toUpperCase(s.charAt(0)) + s.substring(1) : s;
	}

	/** A day of a calendar: its year, month (1 to 12) and day of month. */
	public static final class Day implements Comparable<Day>
	{
		private final LocalDate date;

		public Day(WDDate date)
		{
			this.date = date.getLocalDate();
		}

		public Day(GregorianCalendar gc)
		{
			this.date = LocalDate.of(gc.get(Calendar.YEAR), gc.get(Calendar.MONTH) + 1, gc.get(Calendar.DAY_OF_MONTH));
		}

		public static Day today()
		{
			return new Day(new WDDate());
		}

		public int getYear()
		{
			return date.getYear();
		}

		public int getMonth()
		{
			return date.getMonthValue();
		}

		public int getDayOfMonth()
		{
			return date.getDayOfMonth();
		}

		public boolean isSaturday()
		{
			return date.getDayOfWeek() == DayOfWeek.SATURDAY;
		}

		public boolean isSunday()
		{
			return date.getDayOfWeek() == DayOfWeek.SUNDAY;
		}

		/** A French public holiday (fixed days, Easter Monday, Ascension, Whit Monday). */
		public boolean isHoliday()
		{
			int m = getMonth(), j = getDayOfMonth();
			if (m == 1 && j == 1 || m == 5 && (j == 1 || j == 8) || m == 7 && j == 14 || m == 8 && j == 15 || m == 11 && (j == 1 || j == 11) || m == 12 && j == 25)
			{
				return true;
			}
			LocalDate paques = paques(getYear());
			// Easter Monday, Ascension and Whit Monday fall 1, 39 and 50 days after Easter Sunday:
			// in 2024, 1 April, 9 May and 20 May.
			return date.equals(paques.plusDays(1)) || date.equals(paques.plusDays(39)) || date.equals(paques.plusDays(50));
		}

		/** Easter Sunday of the year (Gregorian computus). */
		private static LocalDate paques(int a)
		{
			// For 2024: b = 10, c = 20, d = 24, e = 4, f = 5, g = 0, so month 123 / 31 = 3 and day
			// 123 % 31 + 1 = 31, giving 31 March.
			int b = a % 19, c = a / 100, d = a % 100, e = (19 * b + c - c / 4 - (c - (c + 8) / 25 + 1) / 3 + 15) % 30;
			int f = (32 + 2 * (c % 4) + 2 * (d / 4) - e - d % 4) % 7, g = (b + 11 * e + 22 * f) / 451;
			int mois = (e + f - 7 * g + 114) / 31, jour = (e + f - 7 * g + 114) % 31 + 1;
			return LocalDate.of(a, mois, jour);
		}

		public boolean isAfter(Day autre)
		{
			return date.isAfter(autre.date);
		}

		public boolean isSameDay(Day autre)
		{
			return autre != null && date.equals(autre.date);
		}

		/** True when the day is before min or after max (a null bound sets no limit). */
		public boolean isOutOfBounds(Day min, Day max)
		{
			// The bounds are inclusive: a day equal to min or max is inside.
			return min != null && min.isAfter(this) || max != null && isAfter(max);
		}

		/** The day as a date text YYYYMMDD. */
		public String toDateString()
		{
			return new WDDate(date).getString();
		}

		@Override
		public int compareTo(Day autre)
		{
			return date.compareTo(autre.date);
		}

		@Override
		public boolean equals(Object o)
		{
			return o instanceof Day && ((Day) o).date.equals(date);
		}

		@Override
		public int hashCode()
		{
			return date.hashCode();
		}
	}

	/** The time (HHMMSSCC) written with the mask (H hours, M minutes, S seconds, C hundredths or milliseconds). */
	public static String formatTime(fr.pcsoft.wdjava.core.types.WDHeure heure, String masque, boolean duree)
	{
		String s = heure.getString();
		if (s.length() < 8)
			return "";
		// Hundredths times 10 become milliseconds: "14053025" gives 14 h, 5 min, 30 s, 250 ms.
		return heures(masque, Integer.parseInt(s.substring(0, 2)), Integer.parseInt(s.substring(2, 4)), Integer.parseInt(s.substring(4, 6)), Integer.parseInt(s.substring(6, 8)) * 10, true);
	}

	/** The date and time (YYYYMMDDHHMMSSCC) written with the mask; M after H or ':' stands for minutes. */
	public static String formatDateTime(fr.pcsoft.wdjava.core.types.WDDateHeure dh, String masque)
	{
		String s = dh.getString();
		if (s.length() < 16)
			return "";
		// With 14:05, "JJ/MM/AAAA HH:MM" becomes "JJ/MM/AAAA 14:05", whose date runs formatDate
		// then writes as "31/03/2024 14:05".
		String m = heures(masque, Integer.parseInt(s.substring(8, 10)), Integer.parseInt(s.substring(10, 12)), Integer.parseInt(s.substring(12, 14)), Integer.parseInt(s.substring(14, 16)) * 10, false);
		return formatDate(new WDDate(s.substring(0, 8)), m);
	}

	/** The duration written with the mask (H hours, M minutes, S seconds, C milliseconds). */
	public static String formatDuration(fr.pcsoft.wdjava.core.types.WDDuree duree, String masque)
	{
		long ms = duree.getLong();
		// Hours are not wrapped at 24: 3723004 ms gives 1 h, 2 min, 3 s and 4 ms.
		return heures(masque, (int) (ms / 3600000), (int) (ms / 60000 % 60), (int) (ms / 1000 % 60), (int) (ms % 1000), true);
	}

	/** Writes the H, S, C runs of the mask, and its M runs that stand for minutes (all of them, or those after H or ':'). */
	private static String heures(String masque, int h, int mn, int s, int ms, boolean mToutes)
	{
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < masque.length())
		{
			char c = Character.toUpperCase(masque.charAt(i));
			int n = 1;
			while (i + n < masque.length() && Character.toUpperCase(masque.charAt(i + n)) == c)
				n++;
			// The character before the run, so in "HH:MM" the MM run follows ':' and means
			// minutes.
			char avant = i > 0 ? Character.toUpperCase(masque.charAt(i - 1)) : ' ';
			if (c == 'H')
				sb.append(String.format(Locale.ROOT, "%0" + n + "d", h));
			else if (c == 'M' && (mToutes || avant == ':' || avant == 'H'))
				sb.append(String.format(Locale.ROOT, "%0" + n + "d", mn));
			else if (c == 'S')
				sb.append(String.format(Locale.ROOT, "%0" + n + "d", s));
			else if (c == 'C')
				sb.append(String.format(Locale.ROOT, "%0" + n + "d", n >= 3 ? ms : ms / 10));
			else
				sb.append(masque, i, i + n);
			i += n;
		}
		return sb.toString();
	}
}
