/*
 * Describes a font registered under a name and loads its Typeface lazily on the first request,
 * then caches it.
 */
package fr.pcsoft.wdjava.ui.font;

import android.graphics.Typeface;

import fr.pcsoft.wdjava.file.FileUtils;

import java.io.File;

/** A font the app registers under a name: a font file, or a system font when the file is not one. */
public class FontEntry
{
	private final String nom;
	private final String chemin;
	private final int style;
	private Typeface typeface;

	public FontEntry(String nom, String chemin, int style)
	{
		this.nom = nom;
		this.chemin = chemin;
		this.style = style;
	}

	/** A font of the system (no file of the app's). */
	public boolean isSystemFont()
	{
		return chemin == null || chemin.isEmpty();
	}

	/** The loaded font, or null when it cannot be loaded. */
	public Typeface getTypeface()
	{
		// The cache is filled on the first call. A font file that does not exist leaves it null,
		// so each later call tries again.
		if (typeface == null)
		{
			if (isSystemFont())
			{
				typeface = Typeface.create(nom, style);
			}
			else
			{
				File f = FileUtils.getFile(chemin);
				// A file font is loaded plain and then given the entry's style, so the style
				// applies to both kinds of entry.
				typeface = f.exists() ? Typeface.create(Typeface.createFromFile(f), style) : null;
			}
		}
		return typeface;
	}
}
