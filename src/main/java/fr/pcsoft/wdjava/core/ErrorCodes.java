/*
 * Shares stateless helpers across the runtime. They name type codes, derive resource names and
 * keys, and shift indexes between counting from 1 and counting from 0. They read numbers and
 * booleans from text, and turn dates and times between Java dates, the language's digit strings
 * (YYYYMMDD, HHMMSSCC) and XML Schema text. Several readers funnel into WDObjet.lireNombre or the
 * private chiffres helper, and the SOAP writers chain toSoapDate and formatTime.
 */
package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDHeure;
import fr.pcsoft.wdjava.core.utils.StringUtils;

import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Conversions the runtime shares: type names, keys, indexes and names of resources; numbers,
 * dates and times read from and written as XML Schema text.
 */
public final class ErrorCodes
{
	private ErrorCodes()
	{
	}

	/** The language's name of a type code (ObjectFactory's codes). */
	public static String getTypeName(int type)
	{
		// Signed and unsigned codes of the same width share one name, and an unknown code gives
		// "type" followed by its number.
		switch (type)
		{
			case 1: return "booléen";
			case 2: case 6: return "entier sur 1 octet";
			case 3: case 7: return "entier sur 2 octets";
			case 4: case 8: return "entier";
			case 5: case 9: case 14: return "entier sur 8 octets";
			case 10: return "monétaire";
			case 12: return "réel";
			case 13: return "numérique";
			case 16: case 81: return "chaîne Unicode";
			case 17: case 19: return "chaîne ANSI";
			case 24: return "date";
			case 25: return "heure";
			case 26: return "dateheure";
			case 27: return "durée";
			case 28: case 30: return "buffer";
			case 36: case 37: case 111: return "objet";
			case 61: return "procédure";
			case 138: return "champ";
			case 150: return "point";
			case 151: return "rectangle";
			default: return "type " + type;
		}
	}

	/** The name of a raw resource for a file name: no folder, no extension, lower case. */
	public static String resolve(String nomFichier, String defaut)
	{
		// Backslashes become slashes first, so Windows paths lose their folder too. For example,
		// "C:\img\Logo.PNG" gives "logo".
		String nom = nomFichier.replace('\\', '/');
		nom = nom.substring(nom.lastIndexOf('/') + 1);
		int point = nom.lastIndexOf('.');
		// Requiring point > 0 keeps a name that starts with a dot whole: ".config" stays
		// ".config".
		nom = (point > 0 ? nom.substring(0, point) : nom).toLowerCase(Locale.ROOT);
		return nom.isEmpty() ? defaut : nom;
	}

	/** The key an element is looked up by: its name, normalized. */
	public static String toKey(String nom)
	{
		return StringUtils.normalize(nom);
	}

	/** A language index (from 1) as a list index (from 0). */
	public static int toListIndex(int indice)
	{
		return indice - 1;
	}

	/** A list index (from 0) as a language index (from 1). */
	public static int indexToNumber(int indice)
	{
		return indice + 1;
	}

	/** The name with this prefix (fWD_ of a generated procedure), once. */
	public static String addPrefix(String nom, String prefixe)
	{
		return nom.startsWith(prefixe) ? nom : prefixe + nom;
	}

	/** A number from text, read as the language reads one ("" is 0). */
	public static int parseInt(String s)
	{
		// The long is cast to int, so values beyond the int range wrap around.
		return (int) parseLong(s);
	}

	public static long parseLong(String s)
	{
		return WDObjet.lireNombre(s == null ? "" : s.trim()).longValue();
	}

	public static double parseDouble(String s)
	{
		return WDObjet.lireNombre(s == null ? "" : s.trim()).doubleValue();
	}

	/** "true" and "1" (any case, trimmed) are true, anything else false. */
	public static boolean parseBoolean(String s)
	{
		String t = s == null ? "" : s.trim();
		// Only "true" is compared without case; "1" must match exactly, and "yes" or "2" are
		// false.
		return t.equalsIgnoreCase("true") || t.equals("1");
	}

	/** The text in Unicode composed form ("" for null). */
	public static String normalizeString(String s)
	{
		return s == null ? "" : Normalizer.normalize(s, Normalizer.Form.NFC);
	}

	/** A number written on at least this many digits, with leading zeros. */
	public static String formatNumber(int n, int chiffres)
	{
		// The width is a minimum: formatNumber(7, 3) gives "007", and formatNumber(1234, 2) gives
		// "1234" untruncated.
		return String.format(Locale.ROOT, "%0" + chiffres + "d", n);
	}

	private static String format(Date date, String motif)
	{
		// SimpleDateFormat uses the default time zone, so the digits are local time.
		return new SimpleDateFormat(motif, Locale.ROOT).format(date);
	}

	/** The date (YYYYMMDD) of a Java date. */
	public static String convertDate(Date date)
	{
		return format(date, "yyyyMMdd");
	}

	/** The date and time (YYYYMMDDHHMMSSCC) of a Java date. */
	public static String convertDateTime(Date date)
	{
		return convertDate(date) + timeOfDate(date);
	}

	/** The time of day (HHMMSSCC) of a Java date. */
	public static String timeOfDate(Date date)
	{
		// The millisecond part is brought into 0..999 even for dates before 1970, then divided by
		// 10 into centiseconds. For example, 1234 ms gives 234 and then "23".
		return format(date, "HHmmss") + formatNumber((int) (date.getTime() % 1000 + 1000) % 1000 / 10, 2);
	}

	/**
	 * A date written with a mask (AAAA, AA, MM, JJ; other characters as they are) as YYYYMMDD;
	 * the text itself when it does not follow the mask.
	 */
	public static String toDateString(String valeur, String masque)
	{
		// Walks the mask in runs of the same letter (case ignored) and moves through the value by
		// the same length. Characters that are not A, M or J are skipped by position only. For
		// example, mask "JJ/MM/AAAA" with "05/03/2024" gives "20240305", and "AA" with "24" gives
		// the year "2024".
		String a = "", m = "", j = "";
		int i = 0, k = 0;
		while (i < masque.length() && k <= valeur.length())
		{
			char c = Character.toUpperCase(masque.charAt(i));
			int n = 1;
			while (i + n < masque.length() && Character.toUpperCase(masque.charAt(i + n)) == c)
			{
				n++;
			}
			if ((c == 'A' || c == 'M' || c == 'J') && k + n <= valeur.length())
			{
				String chiffres = valeur.substring(k, k + n);
				// A field that holds anything other than digits stops the read, and the text is
				// returned unchanged.
				if (!chiffres.chars().allMatch(Character::isDigit))
				{
					return valeur;
				}
				if (c == 'A')
				{
					a = n == 2 ? "20" + chiffres : chiffres;
				}
				else if (c == 'M')
				{
					m = chiffres;
				}
				else
				{
					j = chiffres;
				}
			}
			k += n;
			i += n;
		}
		// All three parts must be complete; a value too short for the mask falls through to the
		// text itself.
		return a.length() == 4 && m.length() == 2 && j.length() == 2 ? a + m + j : valeur;
	}

	/** A value as a date: itself when it is one, else its text read as YYYYMMDD. */
	public static WDDate toWDDate(WDObjet valeur, boolean vide, boolean erreur)
	{
		// A value of any other type is handed to the WDDate constructor to read.
		WDDate date = valeur.checkType(WDDate.class);
		return date != null ? date : new WDDate(valeur);
	}

	public static WDDateHeure toWDDateHeure(WDObjet valeur, boolean vide, boolean erreur)
	{
		WDDateHeure dh = valeur.checkType(WDDateHeure.class);
		return dh != null ? dh : new WDDateHeure(valeur);
	}

	public static WDHeure toTime(WDObjet valeur, boolean erreur)
	{
		WDHeure heure = valeur.checkType(WDHeure.class);
		return heure != null ? heure : new WDHeure(valeur);
	}

	public static WDDuree toWDDuree(WDObjet valeur)
	{
		WDDuree duree = valeur.checkType(WDDuree.class);
		return duree != null ? duree : new WDDuree(valeur);
	}

	/** An xsd:date (YYYY-MM-DD, a time or zone after it ignored) as a date; defaut if it is none. */
	public static WDDate parseDate(String s, WDDate defaut)
	{
		String t = s.trim();
		// Only the first ten characters count. For example, "2024-03-05+01:00" gives the date
		// "20240305".
		return t.matches("\\d{4}-\\d{2}-\\d{2}.*") ? new WDDate(t.substring(0, 10).replace("-", "")) : defaut;
	}

	/** An xsd:dateTime (YYYY-MM-DDTHH:MM:SS[.fff]) as a date and time; defaut if it is none. */
	public static WDDateHeure parseDateTime(String s, WDDateHeure defaut)
	{
		String t = s.trim();
		if (!t.matches("\\d{4}-\\d{2}-\\d{2}T.*"))
		{
			return defaut;
		}
		// The time is read after the 'T'. If the time part cannot be read, the whole value gives
		// defaut, not a date alone.
		WDHeure heure = parseTime(t.substring(11), null);
		return heure == null ? defaut : new WDDateHeure(t.substring(0, 10).replace("-", "") + heure.getString());
	}

	/** An xsd:time (HH:MM[:SS[.fff]]) as a time of day; defaut if it is none. */
	public static WDHeure parseTime(String s, WDHeure defaut)
	{
		// The seconds and a one- or two-digit fraction are optional, and anything after them is
		// ignored.
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{2}):(\\d{2})(?::(\\d{2})(?:[.,](\\d{1,2}))?)?.*").matcher(s.trim());
		if (!m.matches())
		{
			return defaut;
		}
		// A one-digit fraction is tenths, so it is padded: ".5" gives "50" centiseconds. In
		// "14:07:09.123", the group takes "12" and ".*" absorbs the "3".
		String cc = m.group(4) == null ? "00" : (m.group(4) + "0").substring(0, 2);
		return new WDHeure(m.group(1) + m.group(2) + (m.group(3) == null ? "00" : m.group(3)) + cc);
	}

	/** A date as xsd:date (YYYY-MM-DD), "" for the empty date. */
	public static String toSoapDate(WDDate date)
	{
		String d = date.getString();
		// A text shorter than 8 characters counts as the empty date.
		return d.length() < 8 ? "" : d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6, 8);
	}

	/** A date and time as xsd:dateTime (YYYY-MM-DDTHH:MM:SS), "" when empty. */
	public static String toSoapDateTime(WDDateHeure dh)
	{
		String d = dh.getString();
		// When only a date is stored, the time is midnight.
		return d.length() < 8 ? "" : toSoapDate(new WDDate(d.substring(0, 8))) + "T" + formatTime(new WDHeure(d.length() > 8 ? d.substring(8) : "000000"));
	}

	/** A time of day as xsd:time (HH:MM:SS). */
	public static String formatTime(WDHeure heure)
	{
		// The text is padded to six digits and the centiseconds are dropped. For example, "1407"
		// gives "14:07:00".
		String h = (heure.getString() + "000000").substring(0, 6);
		return h.substring(0, 2) + ":" + h.substring(2, 4) + ":" + h.substring(4, 6);
	}

	/** A text's bytes in this charset (the system's when it is not known). */
	public static byte[] getBytes(String texte, String charset)
	{
		// An unsupported charset name falls back to the platform's default charset.
		return texte.getBytes(java.nio.charset.Charset.isSupported(charset) ? java.nio.charset.Charset.forName(charset) : java.nio.charset.Charset.defaultCharset());
	}

	/** A text's bytes as the runtime sends them. */
	public static byte[] toBytes(String texte)
	{
		return fr.pcsoft.wdjava.core.utils.StringUtils.toBytes(texte);
	}

	/** The bytes written in hexadecimal, two digits each. */
	public static String toHexString(byte[] octets)
	{
		StringBuilder sb = new StringBuilder(octets.length * 2);
		for (byte b : octets)
		{
			// Masking with 0xFF keeps negative bytes to two digits: (byte) -1 gives "FF".
			sb.append(String.format("%02X", b & 0xFF));
		}
		return sb.toString();
	}

	/** The number a text reads as (0 when it is not one). */
	public static Number parseNumber(String s)
	{
		return WDObjet.lireNombre(s == null ? "" : s.trim());
	}

	/** An integer from a number or a text. */
	public static int toInt(Object o)
	{
		// A Number is truncated by intValue; anything else is read from its text, and null is 0.
		if (o instanceof Number)
		{
			return ((Number) o).intValue();
		}
		return o == null ? 0 : parseNumber(o.toString()).intValue();
	}

	/** The name a logical name (file, query) has in SQL: without accents. */
	public static String getPhysicalName(String nom, String defaut)
	{
		// An empty name gives defaut; any other name goes through normalizeForAndroid.
		if (StringUtils.isEmpty(nom))
		{
			return defaut;
		}
		return StringUtils.normalizeForAndroid(nom);
	}

	/** A date as the language keeps it ("YYYYMMDD") from a text "YYYYMMDD" or "YYYY-MM-DD...". */
	public static String parseDate(String s)
	{
		return chiffres(s, 8);
	}

	/** A time ("HHMMSSCC") from a text "HHMMSS[CC]" or "HH:MM:SS[.mmm]". */
	public static String parseTime(String s)
	{
		return chiffres(s, 8);
	}

	/** A date-time ("YYYYMMDDHHMMSSCC") from a text in the language's form or "YYYY-MM-DD HH:MM:SS". */
	public static String parseDateTime(String s)
	{
		return chiffres(s, 16);
	}

	/**
	 * Keeps the first taille digits and drops every separator, then pads with zeros. For example,
	 * "2024-03-05 14:07" with 16 gives "2024030514070000". "14:07:09.123" with 8 gives "14070912",
	 * so milliseconds are cut to centiseconds. Text with no digit at all, or null, gives "".
	 */
	private static String chiffres(String s, int taille)
	{
		if (s == null)
		{
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length() && sb.length() < taille; i++)
		{
			if (Character.isDigit(s.charAt(i)))
			{
				sb.append(s.charAt(i));
			}
		}
		if (sb.length() == 0)
		{
			return "";
		}
		while (sb.length() < taille)
		{
			sb.append('0');
		}
		return sb.toString();
	}

	/** A date, time or date-time read from the database, in the language's text forms. */
	public static String toDate(java.util.Date d)
	{
		// These three delegate to the writers above, so database values share the local time zone
		// and the centisecond rule.
		return convertDate(d);
	}

	public static String toTime(java.util.Date d)
	{
		return timeOfDate(d);
	}

	public static String toDateTime(java.util.Date d)
	{
		return convertDateTime(d);
	}

	/** The whole number the text writes (a series' number in a chart's tooltip); -1 when it writes none. */
	public static int parseIndex(String s)
	{
		try
		{
			// Surrounding spaces are trimmed. Null and text that is not a whole number both give
			// -1 through the catch.
			return Integer.parseInt(s.trim());
		}
		catch (NumberFormatException | NullPointerException e)
		{
			return -1;
		}
	}

	/** A number with at most this many decimals, trailing zeros dropped, French decimal comma. */
	public static String formatNumber(double n, int decimales)
	{
		// new BigDecimal(double) keeps the exact binary value before rounding half up, so 2.675
		// with 2 decimals gives "2,67". toPlainString avoids an exponent: 1200.0 with 0 gives
		// "1200", and 2.50 with 2 gives "2,5".
		return new java.math.BigDecimal(n).setScale(decimales, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString().replace('.', ',');
	}
}
