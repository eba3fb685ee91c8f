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

	/** The integer a text reads as: its leading number ("12abc" gives 12), 0 when there is none. */
	public static int parseInt(String texte)
	{
		return WDObjet.lireNombre(texte).intValue();
	}

	/** A text's bytes in this charset (the system's when it is not known). */
	public static byte[] getBytes(String texte, String charset)
	{
		return texte.getBytes(java.nio.charset.Charset.isSupported(charset) ? java.nio.charset.Charset.forName(charset) : java.nio.charset.Charset.defaultCharset());
	}
}
