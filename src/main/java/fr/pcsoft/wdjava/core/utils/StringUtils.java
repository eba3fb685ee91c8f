/*
 * Static text helpers for the runtime: emptiness tests that accept null, name sanitizing and
 * normalization, %n placeholder substitution, UTF-8 and Base64 conversion, regular expressions
 * built from wildcards or literals, and splitting on ';', line breaks or tabs. The name helpers
 * form one chain. normalizeName and normalize(String) go through normalize(s, options, reserve),
 * which trims, strips accents with normalizeForAndroid and lower-cases with Locale.ROOT. compare
 * reuses that chain, so names match the same way wherever they are compared. Most helpers turn
 * null into "" instead of failing.
 */
package fr.pcsoft.wdjava.core.utils;

import java.text.Normalizer;
import java.util.Locale;

/** Text helpers of the runtime. */
public final class StringUtils
{
	/** normalize option: lower case. */
	public static final int MINUSCULE = 4;
	/** normalize option: no accents. */
	public static final int SANS_ACCENT = 16;

	/**
	 * Only static members; the private constructor prevents instances.
	 */
	private StringUtils()
	{
	}

	public static boolean isEmpty(String s)
	{
		return s == null || s.isEmpty();
	}

	public static boolean isNullOrEmpty(String s)
	{
		return isEmpty(s);
	}

	/** A name usable as a persistence node or key: blanks and the INI delimiters become '_'. */
	public static String sanitizeName(String s)
	{
		// Trimming comes first, so outer blanks disappear instead of turning into '_'. Each inner
		// whitespace, '[', ']', '=', ';' or '"' becomes one '_': "a b=c" gives "a_b_c".
		return s == null ? "" : s.trim().replaceAll("[\\s\\[\\]=;\"]", "_");
	}

	/** A sanitized name as the preferences keep it (they take any text: it stays as it is). */
	public static String restoreName(String s)
	{
		return s;
	}

	public static boolean hasContent(String s)
	{
		return !isEmpty(s);
	}

	/** n random letters and digits. */
	public static String randomString(int n)
	{
		String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
		// A new SecureRandom on each call. nextInt(62) picks evenly among the 62 alphabet
		// characters. An n of 0 gives "".
		java.util.Random r = new java.security.SecureRandom();
		StringBuilder sb = new StringBuilder(n);
		for (int i = 0; i < n; i++)
		{
			sb.append(alphabet.charAt(r.nextInt(alphabet.length())));
		}
		return sb.toString();
	}

	/** s brought to longueur characters by putting remplissage before it as often as needed. */
	public static String completer(String s, int longueur, String remplissage)
	{
		StringBuilder sb = new StringBuilder();
		// The whole filler is prepended on each pass, so the result can pass longueur:
		// completer("7", 4, "ab") gives "abab7". An empty filler ends the loop at once, and s
		// already at least longueur long comes back unchanged.
		while (!remplissage.isEmpty() && sb.length() + s.length() < longueur)
		{
			sb.append(remplissage);
		}
		return sb.append(s).toString();
	}

	/** Puts values in a text: %1 is the first value, %2 the second, and so on. */
	public static String format(String texte, String... valeurs)
	{
		if (texte == null)
		{
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < texte.length(); i++)
		{
			char c = texte.charAt(i);
			// j moves past the digits that directly follow a '%'. For any other character the loop
			// never runs and j stays i + 1.
			int j = i + 1;
			while (c == '%' && j < texte.length() && Character.isDigit(texte.charAt(j)))
			{
				j++;
			}
			// Every digit that follows forms one number, so "%12" is value 12, not value 1
			// followed by '2'. A number of 0 or above valeurs.length gives "", and i = j - 1 makes
			// the loop's i++ resume at the first non-digit. format("%1-%3", "a") gives "a-". A '%'
			// with no digit after it is copied as it is. A digit run beyond int range makes
			// parseInt throw NumberFormatException.
			if (j > i + 1)
			{
				int n = Integer.parseInt(texte.substring(i + 1, j));
				sb.append(n >= 1 && n <= valeurs.length ? valeurs[n - 1] : "");
				i = j - 1;
			}
			else
			{
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/** Same as format, values given as an array. */
	public static String formatMessage(String texte, String[] valeurs)
	{
		return format(texte, valeurs);
	}

	/** The text in one case, so that names differing only in case compare equal. */
	public static String normalizeCase(String s)
	{
		return toLowerCase(s);
	}

	/** The UTF-8 bytes of a text ("" for null). */
	public static byte[] toBytes(String s)
	{
		return (s == null ? "" : s).getBytes(java.nio.charset.StandardCharsets.UTF_8);
	}

	/** The text of UTF-8 bytes. */
	public static String decode(byte[] octets)
	{
		return new String(octets, java.nio.charset.StandardCharsets.UTF_8);
	}

	/** Base64 text (as bytes) of binary data. */
	public static byte[] encodeBase64(byte[] octets)
	{
		return java.util.Base64.getEncoder().encode(octets);
	}

	/** The binary data of Base64 text (as bytes); line breaks and spaces are ignored. */
	public static byte[] decodeBase64(byte[] texte)
	{
		return java.util.Base64.getMimeDecoder().decode(texte);
	}

	/** A name as it is compared: trimmed, lower case, without accents. */
	public static String normalize(String s)
	{
		return normalize(s, MINUSCULE | SANS_ACCENT, 0);
	}

	/** Trimmed, then lower case (MINUSCULE) and without accents (SANS_ACCENT) as asked. */
	public static String normalize(String s, int options, int reserve)
	{
		// Null gives "", so callers compare results without null checks.
		if (s == null)
		{
			return "";
		}
		String r = s.trim();
		// Accents are removed before lower-casing, and both steps work on the trimmed text.
		if ((options & SANS_ACCENT) != 0)
		{
			r = normalizeForAndroid(r);
		}
		if ((options & MINUSCULE) != 0)
		{
			r = r.toLowerCase(Locale.ROOT);
		}
		return r;
	}

	/**
	 * Compares two texts (negative, 0 or positive), after MINUSCULE and SANS_ACCENT as the options
	 * ask; with neither, the texts compare as they are.
	 */
	public static int compare(String a, String b, int options)
	{
		// With neither option the texts are compared untrimmed, null counting as "". With an
		// option both sides are also trimmed. compare("É", "e", SANS_ACCENT) is -1 because case
		// still counts ("E" < "e"); with MINUSCULE | SANS_ACCENT it is 0.
		if ((options & (MINUSCULE | SANS_ACCENT)) != 0)
		{
			a = normalize(a, options, 0);
			b = normalize(b, options, 0);
		}
		return Integer.signum((a == null ? "" : a).compareTo(b == null ? "" : b));
	}

	/** The text without its accents, letter for letter ("é" gives "e"). */
	public static String normalizeForAndroid(String s)
	{
		// NFD splits an accented letter into its base letter and combining marks, and \p{M}
		// deletes the marks: "é" becomes "e" + U+0301, then "e".
		return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
	}

	/** s with prefixe, when it starts with it, replaced by remplacement. */
	public static String replacePrefix(String s, String prefixe, String remplacement)
	{
		// s and prefixe must not be null. An empty prefix always matches, so remplacement is put
		// in front of s.
		return s.startsWith(prefixe) ? remplacement + s.substring(prefixe.length()) : s;
	}

	/** The texts joined with the separator between them ("" for none). */
	public static String join(String[] textes, String separateur)
	{
		return textes == null ? "" : String.join(separateur, textes);
	}

	/** The expressions of a list separated by ';', trimmed, empty ones left out. */
	public static String[] split(String s)
	{
		java.util.List<String> parties = new java.util.ArrayList<>();
		// String.split drops trailing empty parts and the trim test drops blank ones, so "a; ;b;"
		// gives ["a", "b"].
		for (String p : (s == null ? "" : s).split(";"))
		{
			if (!p.trim().isEmpty())
			{
				parties.add(p.trim());
			}
		}
		return parties.toArray(new String[0]);
	}

	/** A regular expression for a pattern with * and ? wildcards, matching all of the text if entier. */
	public static String toRegex(String motif, boolean entier)
	{
		StringBuilder sb = new StringBuilder(entier ? "^" : "");
		// Each ordinary character is quoted on its own with \Q...\E, so regex metacharacters such
		// as '.' match literally. Only '*' (any run) and '?' (one character) act as wildcards.
		for (char c : motif.toCharArray())
		{
			if (c == '*')
			{
				sb.append(".*");
			}
			else if (c == '?')
			{
				sb.append('.');
			}
			else
			{
				sb.append(java.util.regex.Pattern.quote(String.valueOf(c)));
			}
		}
		return sb.append(entier ? "$" : "").toString();
	}

	/** A name without the quotes, brackets or spaces around it. */
	public static String cleanName(String s)
	{
		String r = s == null ? "" : s.trim();
		// One enclosing pair is stripped per pass and the rest re-trimmed: "[ 'Nom' ]" gives
		// "'Nom'", then "Nom". The opening and closing marks need not match, so "\"x]" is stripped
		// too. The length test keeps a lone quote.
		while (r.length() > 1 && "\"'`[".indexOf(r.charAt(0)) >= 0 && "\"'`]".indexOf(r.charAt(r.length() - 1)) >= 0)
		{
			r = r.substring(1, r.length() - 1).trim();
		}
		return r;
	}

	/** A name as names are compared (same as normalize). */
	public static String normalizeName(String s)
	{
		return normalize(s);
	}

	/** Lower case only. */
	public static String toLowerCase(String s)
	{
		return s == null ? "" : s.toLowerCase(Locale.ROOT);
	}

	/** True for a character that cannot be part of a name. */
	public static boolean isSeparator(int c)
	{
		// Names are made of letters, digits and '_'; every other character, including '$' and
		// space, counts as a separator.
		return !Character.isLetterOrDigit(c) && c != '_';
	}

	/** A regular expression matching s literally. */
	public static String quoteRegex(String s, boolean entier)
	{
		String q = java.util.regex.Pattern.quote(s);
		return entier ? "^" + q + "$" : q;
	}

	/** s with every occurrence of ancien replaced by nouveau. */
	public static String replace(String s, String ancien, String nouveau)
	{
		// A null or empty ancien returns s unchanged, because String.replace with an empty target
		// would insert nouveau between every character. A null nouveau deletes the occurrences.
		return s == null || ancien == null || ancien.isEmpty() ? s : s.replace(ancien, nouveau == null ? "" : nouveau);
	}

	/** As replace; options MINUSCULE ignores case. */
	public static String replace(String s, String ancien, String nouveau, int options)
	{
		if ((options & MINUSCULE) == 0 || s == null || ancien == null || ancien.isEmpty())
		{
			return replace(s, ancien, nouveau);
		}
		// ancien is quoted so its characters match literally, and quoteReplacement stops '$' and
		// '\' in nouveau from being read as group references. CASE_INSENSITIVE without
		// UNICODE_CASE folds ASCII letters only.
		return java.util.regex.Pattern.compile(java.util.regex.Pattern.quote(ancien), java.util.regex.Pattern.CASE_INSENSITIVE)
				.matcher(s).replaceAll(java.util.regex.Matcher.quoteReplacement(nouveau == null ? "" : nouveau));
	}

	/** True when the whole text reads as a number. */
	public static boolean isNumeric(String s)
	{
		return fr.pcsoft.wdjava.core.WDObjet.lireNombreStrict(s) != null;
	}

	/** The lines of a text (CR LF, LF or CR). */
	public static String[] splitLines(String s)
	{
		// The -1 limit keeps trailing empty lines, so "a\n" gives ["a", ""]. "\r\n" is tried
		// first, so it counts as one break, not two.
		return (s == null ? "" : s).split("\r\n|\n|\r", -1);
	}

	/** The fields of a line separated by tabs. */
	public static String[] splitTabs(String s)
	{
		// The -1 limit keeps empty trailing fields, so "a\t" gives two fields.
		return (s == null ? "" : s).split("\t", -1);
	}

	/** Where the join condition (the word ON) starts in s from debut, or -1. */
	public static int indexOfCondition(String s, int debut)
	{
		// ON must stand alone: after the start, whitespace or ')', and before whitespace, '(' or
		// the end, in any case. Adding group 1's length points the result at 'O'. In "a JOIN b ON
		// x" the match starts at the space at 8, so the result is 9. "MONTH" does not match.
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)(^|\\s|\\))ON(\\s|\\(|$)").matcher(s);
		return m.find(debut) ? m.start() + m.group(1).length() : -1;
	}

	/** Same as format: %1, %2... replaced by the values. */
	public static String substituteParameters(String texte, String[] valeurs)
	{
		return format(texte, valeurs);
	}
}
