/*
 * Reads the whole file into a list of lines, finds the section's header and key lines in it, and
 * for a change rewrites every line. Both methods lock on the class, so a read and a write made in
 * this process never interleave.
 */
package fr.pcsoft.wdjava.ini;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.file.FileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * INI files: "[section]" lines, each followed by its "key=value" lines. Sections and keys are
 * found whatever their case; the file is read at each call and written back at each change.
 */
public final class IniFile
{
	private IniFile()
	{
	}

	/** The value of the key in the section of the file, else defaut. */
	public static synchronized String getValue(String section, String cle, String defaut, String fichier)
	{
		List<String> lignes = lire(fichier);
		// An unreadable file gives null and the default. A missing file reads as an empty list,
		// which also gives the default.
		int debut = lignes == null ? -1 : chercherSection(lignes, section);
		if (debut >= 0)
		{
			// Scans only up to the next header. The first key that matches wins.
			for (int i = debut + 1; i < lignes.size() && !isSection(lignes.get(i)); i++)
			{
				String l = lignes.get(i);
				int egal = l.indexOf('=');
				// egal > 0 skips lines that start with '='. The key is trimmed, but the value is
				// returned exactly as written, so "k = v" gives " v".
				if (egal > 0 && l.substring(0, egal).trim().equalsIgnoreCase(cle))
				{
					return l.substring(egal + 1);
				}
			}
		}
		return defaut;
	}

	/**
	 * Writes the value of the key in the section (both made when missing). A NULL value deletes the
	 * key, a NULL key the whole section. False when there was nothing to delete or the file
	 * cannot be written.
	 */
	public static synchronized boolean setValue(String section, WDObjet cle, WDObjet valeur, String fichier)
	{
		List<String> lignes = lire(fichier);
		if (lignes == null)
		{
			return false;
		}
		// fin moves to the section's last line, which is the header itself when the section is
		// empty. It stays at -1 when the section is missing.
		int debut = chercherSection(lignes, section);
		int fin = debut;
		while (debut >= 0 && fin + 1 < lignes.size() && !isSection(lignes.get(fin + 1)))
		{
			fin++;
		}
		if (cle.isNull())
		{
			if (debut < 0)
			{
				return false;
			}
			// Removes the header and all its lines, from debut through fin.
			lignes.subList(debut, fin + 1).clear();
			return ecrire(lignes, fichier);
		}
		String nom = cle.getString();
		// When the section is missing, debut is -1 and the loop does not run.
		for (int i = debut + 1; debut >= 0 && i <= fin; i++)
		{
			String l = lignes.get(i);
			int egal = l.indexOf('=');
			if (egal > 0 && l.substring(0, egal).trim().equalsIgnoreCase(nom))
			{
				if (valeur.isNull())
				{
					lignes.remove(i);
				}
				else
				{
					// Rewrites the line with the caller's spelling of the key and no spaces around
					// '='.
					lignes.set(i, nom + "=" + valeur.getString());
				}
				return ecrire(lignes, fichier);
			}
		}
		if (valeur.isNull())
		{
			return false;
		}
		if (debut < 0)
		{
			// A new section goes at the end of the file. fin then points at its header, so the key
			// lands just below it.
			lignes.add("[" + section + "]");
			fin = lignes.size() - 1;
		}
		lignes.add(fin + 1, nom + "=" + valeur.getString());
		return ecrire(lignes, fichier);
	}

	private static boolean isSection(String ligne)
	{
		String l = ligne.trim();
		return l.startsWith("[") && l.endsWith("]");
	}

	private static int chercherSection(List<String> lignes, String section)
	{
		for (int i = 0; i < lignes.size(); i++)
		{
			String l = lignes.get(i).trim();
			// The name between the brackets is trimmed and compared ignoring case, so "[ Main ]"
			// matches "main".
			if (isSection(l) && l.substring(1, l.length() - 1).trim().equalsIgnoreCase(section))
			{
				return i;
			}
		}
		return -1;
	}

	private static List<String> lire(String fichier)
	{
		File f = FileUtils.getFile(fichier);
		try
		{
			// Copied into an ArrayList so that setValue can insert and remove lines.
			return f.isFile() ? new ArrayList<>(Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) : new ArrayList<>();
		}
		catch (IOException e)
		{
			return null;
		}
	}

	private static boolean ecrire(List<String> lignes, String fichier)
	{
		try
		{
			// Writes back every line. A missing folder or a write error returns false.
			Files.write(FileUtils.getFile(fichier).toPath(), lignes, StandardCharsets.UTF_8);
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}
}
