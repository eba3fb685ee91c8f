package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.utils.StringUtils;

import java.util.Locale;

/** Conversions the runtime shares: type names, keys, indexes and names of resources. */
public final class ErrorCodes
{
	private ErrorCodes()
	{
	}

	/** The language's name of a type code (ObjectFactory's codes). */
	public static String getTypeName(int type)
	{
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
		String nom = nomFichier.replace('\\', '/');
		nom = nom.substring(nom.lastIndexOf('/') + 1);
		int point = nom.lastIndexOf('.');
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

	/** An integer read from a text (0 when it is not one). */
	public static int parseInt(String s)
	{
		return toInt(parseNumber(s));
	}

	/** The number a text reads as (0 when it is not one). */
	public static Number parseNumber(String s)
	{
		return WDObjet.lireNombre(s == null ? "" : s.trim());
	}

	/** An integer from a number or a text. */
	public static int toInt(Object o)
	{
		if (o instanceof Number)
		{
			return ((Number) o).intValue();
		}
		return o == null ? 0 : parseNumber(o.toString()).intValue();
	}

	/** The name a logical name (file, query) has in SQL: without accents. */
	public static String getPhysicalName(String nom, String defaut)
	{
		if (StringUtils.isEmpty(nom))
		{
			return defaut;
		}
		return java.text.Normalizer.normalize(nom, java.text.Normalizer.Form.NFD).replaceAll("\\p{M}", "");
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
		return new java.text.SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(d);
	}

	public static String toTime(java.util.Date d)
	{
		java.util.Calendar c = java.util.Calendar.getInstance();
		c.setTime(d);
		return String.format(Locale.ROOT, "%02d%02d%02d%02d", c.get(java.util.Calendar.HOUR_OF_DAY),
				c.get(java.util.Calendar.MINUTE), c.get(java.util.Calendar.SECOND), c.get(java.util.Calendar.MILLISECOND) / 10);
	}

	public static String toDateTime(java.util.Date d)
	{
		return toDate(d) + toTime(d);
	}
}
