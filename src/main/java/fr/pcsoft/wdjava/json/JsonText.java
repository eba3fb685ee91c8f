/*
 * Moves JSON text between language values and strings. getText decodes a binary memo using its
 * byte order mark, and unescapeSlashes undoes only the escaping of '/'.
 */
package fr.pcsoft.wdjava.json;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.file.FileUtils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** JSON text in and out of the language's values. */
public final class JsonText
{
	private JsonText()
	{
	}

	/** The JSON text a value holds: a buffer's bytes read in the charset of its byte order mark (UTF-8 without one), else its text. */
	public static String getText(WDObjet donnees)
	{
		WDObjet valeur = donnees.getValeur();
		// Anything that is not a binary memo is taken as text.
		if (!valeur.isMemoBinaire())
		{
			return valeur.getString();
		}
		byte[] octets = valeur.getDonneeBinaire();
		FileUtils.Bom bom = FileUtils.detectBom(octets);
		// The mark's bytes are skipped so they do not show up as a character at the start of the
		// text.
		int debut = bom == null ? 0 : bom.getLength();
		Charset charset = bom == null ? StandardCharsets.UTF_8 : Charset.forName(bom.getCharsetName());
		return new String(octets, debut, octets.length - debut, charset);
	}

	/** JSON text as the builder wrote it, with its escaped slashes ("\/") written back as "/". */
	public static String unescapeSlashes(String json)
	{
		StringBuilder sb = new StringBuilder(json.length());
		for (int i = 0; i < json.length(); i++)
		{
			char c = json.charAt(i);
			// Each backslash consumes the next character, so an escaped backslash stays. For
			// example, "\\/" is unchanged, while "\/" becomes "/". A backslash at the end is kept.
			if (c == '\\' && i + 1 < json.length())
			{
				char suivant = json.charAt(++i);
				if (suivant != '/')
				{
					sb.append(c);
				}
				sb.append(suivant);
			}
			else
			{
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
