/*
 * Collects the parameter names found in SQL text by matching brace placeholders that pair a name
 * with a number. The names come back in ascending number order, with each number counted once.
 */
package fr.pcsoft.wdjava.database.hf;

import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads the parameters of a query's SQL text: the {Name#N} placeholders. */
public final class HfParamParser
{
	private static final Pattern PARAMETRE = Pattern.compile("\\{([\\p{L}_][\\p{L}\\w]*)#(\\d+)\\}");

	private HfParamParser()
	{
	}

	/** The parameters' names in the order of their N (each once). */
	public static String[] extractParamNames(String sql)
	{
		// A TreeMap keyed by N sorts the numbers numerically, so "{Nom#2} {Ville#1} {Nom#2}"
		// yields ["Ville", "Nom"]; with putIfAbsent, the first name seen for a number wins.
		TreeMap<Integer, String> noms = new TreeMap<>();
		// Null SQL is matched as empty text and gives an empty array; digits beyond the int range
		// make Integer.valueOf throw NumberFormatException.
		Matcher m = PARAMETRE.matcher(sql == null ? "" : sql);
		while (m.find())
		{
			noms.putIfAbsent(Integer.valueOf(m.group(2)), m.group(1));
		}
		return noms.values().toArray(new String[0]);
	}
}
