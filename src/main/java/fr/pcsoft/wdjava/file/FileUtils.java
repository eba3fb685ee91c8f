/*
 * Turns the runtime's paths into Files. Separators are normalized, and relative paths are anchored
 * in the app's files folder (getFile) or its cache folder (prepareFile, createTempFile,
 * toCacheFile). formatName splits a path into drive, folder, name and extension, and its aliases
 * reuse it. The Bom enum and BomInputStream find a byte order mark at the start of data. getUrl
 * and readBytes build on getFile.
 */
package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.application.AppContext;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.net.MalformedURLException;
import java.net.URL;

/** File names and paths of the runtime. */
public final class FileUtils
{
	/** formatName parts: drive, folder, name, extension. */
	public static final int DISQUE = 1, REPERTOIRE = 2, NOM = 4, EXTENSION = 8;

	private FileUtils()
	{
	}

	/** A path written with '\' or '/' as it is on this system; a relative one is in the app's files. */
	public static File getFile(String chemin)
	{
		// Both separators become the system's first, so "a\b" and "a/b" give the same File.
		File f = new File(normalizePath(chemin));
		// A relative path moves into the files folder only when a context is set. Without one, the
		// path stays relative to the process's working directory.
		if (!f.isAbsolute() && AppContext.getInstance().getContext() != null)
		{
			f = new File(AppContext.getInstance().getFilesDir(), f.getPath());
		}
		return f;
	}

	/**
	 * Same as getFile.
	 */
	public static File toFile(String chemin)
	{
		return getFile(chemin);
	}

	/**
	 * Same as getFile.
	 */
	public static File resolveFile(String chemin)
	{
		return getFile(chemin);
	}

	/** A new empty file in this folder (null: the app's cache folder). */
	public static File createTempFile(String prefixe, String suffixe, File dossier) throws java.io.IOException
	{
		// File.createTempFile needs a prefix of at least three characters, so a shorter prefix
		// gets "tmp" in front of it. For example, "ab" becomes "tmpab".
		return File.createTempFile(prefixe.length() < 3 ? "tmp" + prefixe : prefixe, suffixe, dossier != null ? dossier : AppContext.getInstance().getCacheDir());
	}

	/** Parts of a path (formatName's): 8 its extension with its dot. */
	public static String getExtension(String chemin, int parties)
	{
		// Returns any parts that are asked for, not only the extension. For example, parties 8 on
		// "photo.JPG" gives ".JPG".
		return formatName(chemin, parties);
	}

	/** The full path of a file named as getFile takes it. */
	public static String resolvePath(String chemin)
	{
		return getFile(chemin).getPath();
	}

	/** The path with a separator at its end. */
	public static String appendSeparator(String chemin)
	{
		// Only File.separator is checked. Where that separator is '/', a path ending in '\' still
		// gets a '/' added.
		return chemin.endsWith(File.separator) ? chemin : chemin + File.separator;
	}

	/** The path with the system's separator. */
	public static String normalizePath(String chemin)
	{
		// Null gives "", which getFile then treats as a relative path.
		return chemin == null ? "" : chemin.replace('\\', File.separatorChar).replace('/', File.separatorChar);
	}

	/** The parts of a path asked by parties (DISQUE | REPERTOIRE | NOM | EXTENSION). */
	public static String formatName(String chemin, int parties)
	{
		// Splits on '/' on every system, so the parts come back with '/' separators even when the
		// input used '\'.
		String p = chemin.replace('\\', '/');
		// A drive is a character followed by ':' at the start. For example, "C:\dir\a.txt" gives
		// "C:", then "/dir/", "a" and ".txt".
		String disque = p.length() > 1 && p.charAt(1) == ':' ? p.substring(0, 2) : "";
		p = p.substring(disque.length());
		// With no slash, lastIndexOf returns -1, so the folder is empty and all the rest is the
		// file name.
		int slash = p.lastIndexOf('/');
		String repertoire = p.substring(0, slash + 1);
		String fichier = p.substring(slash + 1);
		// The last dot splits the name from the extension. "a.tar.gz" gives "a.tar" and ".gz", and
		// ".profile" gives an empty name and the extension ".profile".
		int point = fichier.lastIndexOf('.');
		String nom = point >= 0 ? fichier.substring(0, point) : fichier;
		String extension = point >= 0 ? fichier.substring(point) : "";
		// The parts are appended in path order, whatever order the bits come in. For example, NOM
		// | EXTENSION (12) gives "a.txt".
		StringBuilder sb = new StringBuilder();
		if ((parties & DISQUE) != 0)
		{
			sb.append(disque);
		}
		if ((parties & REPERTOIRE) != 0)
		{
			sb.append(repertoire);
		}
		if ((parties & NOM) != 0)
		{
			sb.append(nom);
		}
		if ((parties & EXTENSION) != 0)
		{
			sb.append(extension);
		}
		return sb.toString();
	}

	/** Same as formatName: the parts (DISQUE | REPERTOIRE | NOM | EXTENSION) of a path. */
	public static String extractPart(String chemin, int parties)
	{
		return formatName(chemin, parties);
	}

	/** The file of this name in the app's cache folder. */
	public static File toCacheFile(File fichier)
	{
		// Only the last name is kept, so "/x/a.txt" and "/y/a.txt" both map to the same cache
		// file.
		return new File(AppContext.getInstance().getCacheDir(), fichier.getName());
	}

	/** A new file in the folder (the app's cache folder for null), of this name and extension. */
	public static File createCacheFile(String nom, String extension, File dossier)
	{
		// Nothing is created on disk, and no dot is added. For example, ("a", ".txt") gives a.txt.
		return new File(dossier != null ? dossier : AppContext.getInstance().getCacheDir(), nom + extension);
	}

	/**
	 * The file of the path (a relative one in the app's cache folder), ready to be written: its
	 * folder exists, and an existing file is removed unless conserver.
	 */
	public static File prepareFile(String chemin, boolean conserver)
	{
		// Unlike getFile, a relative path here goes into the cache folder, and no context check is
		// made.
		File f = new File(normalizePath(chemin));
		if (!f.isAbsolute())
		{
			f = new File(AppContext.getInstance().getCacheDir(), f.getPath());
		}
		if (f.getParentFile() != null)
		{
			f.getParentFile().mkdirs();
		}
		// Only a regular file is removed. A folder at that path is kept, and the result of delete
		// is not checked.
		if (!conserver && f.isFile())
		{
			f.delete();
		}
		return f;
	}

	/** A byte order mark: the charset it announces and its length in bytes. */
	public enum Bom
	{
		/**
		 * detectBom returns the first mark that matches, in this order.
		 */
		UTF8("UTF-8", 0xEF, 0xBB, 0xBF), UTF16BE("UTF-16BE", 0xFE, 0xFF), UTF16LE("UTF-16LE", 0xFF, 0xFE);

		private final String charset;
		/**
		 * The mark's bytes as unsigned values from 0 to 255.
		 */
		private final int[] octets;

		Bom(String charset, int... octets)
		{
			this.charset = charset;
			this.octets = octets;
		}

		public String getCharsetName()
		{
			return charset;
		}

		public int getLength()
		{
			return octets.length;
		}

		/**
		 * False when fewer bytes than the mark's length are available, so a short input never
		 * matches.
		 */
		boolean debute(byte[] data, int longueur)
		{
			if (longueur < octets.length)
			{
				return false;
			}
			for (int i = 0; i < octets.length; i++)
			{
				// The mask makes a signed byte compare as unsigned. For example, -17 becomes 239.
				if ((data[i] & 0xFF) != octets[i])
				{
					return false;
				}
			}
			return true;
		}
	}

	/** The byte order mark data starts with, or null. */
	public static Bom detectBom(byte[] data)
	{
		// Null data gives null instead of an exception.
		return data == null ? null : detectBom(data, data.length);
	}

	/**
	 * Only the first longueur bytes count, which lets skipBom pass a buffer it filled only in
	 * part.
	 */
	private static Bom detectBom(byte[] data, int longueur)
	{
		for (Bom bom : Bom.values())
		{
			if (bom.debute(data, longueur))
			{
				return bom;
			}
		}
		return null;
	}

	/** A stream whose byte order mark, when it has one, skipBom reads and getBom tells. */
	public static class BomInputStream extends PushbackInputStream
	{
		private Bom bom;

		public BomInputStream(InputStream in)
		{
			// The pushback buffer holds 3 bytes, the most skipBom reads, so every byte it reads
			// that is not part of a mark can be pushed back.
			super(in, 3);
		}

		/**
		 * Takes the stream's first bytes, so it must run before any other read. Until it runs,
		 * getBom returns null.
		 */
		public void skipBom() throws IOException
		{
			byte[] debut = new byte[3];
			int lus = 0;
			int n;
			// read may return fewer bytes than asked, so this loops until 3 bytes are read or the
			// stream ends (read returns -1).
			while (lus < 3 && (n = read(debut, lus, 3 - lus)) > 0)
			{
				lus += n;
			}
			bom = detectBom(debut, lus);
			int longueur = bom == null ? 0 : bom.getLength();
			// Bytes after the mark are pushed back. For example, with a UTF-16LE mark and 3 bytes
			// read, longueur is 2, so the third byte is unread and the next read returns it. With
			// no mark, all the bytes read are pushed back.
			if (lus > longueur)
			{
				unread(debut, longueur, lus - longueur);
			}
		}

		public Bom getBom()
		{
			return bom;
		}
	}

	/** The URL of an address (http:, file: ...) or of a file path; null when it is neither. */
	public static URL getUrl(String adresse, URL base)
	{
		try
		{
			// A scheme needs at least two characters before ':'. "http:" is resolved against base,
			// but "C:\a" fails the pattern and is treated as a file path. An unknown scheme gives
			// null.
			return adresse.matches("^[a-zA-Z][a-zA-Z0-9+.-]+:.*") ? new URL(base, adresse) : getFile(adresse).toURI().toURL();
		}
		catch (MalformedURLException e)
		{
			return null;
		}
	}

	/** The content of a file. */
	public static byte[] readBytes(String chemin, fr.pcsoft.wdjava.core.ReadOptions options) throws WDFileException
	{
		// Any IOException or bad path becomes code 1 with the #FICHIER_INEXISTANT message and the
		// resolved path.
		File f = getFile(chemin);
		try
		{
			return java.nio.file.Files.readAllBytes(f.toPath());
		}
		catch (java.io.IOException | java.nio.file.InvalidPathException e)
		{
			throw new WDFileException(1, fr.pcsoft.wdjava.core.ressources.messages.Messages.getErrorMessage("#FICHIER_INEXISTANT", f.getPath()));
		}
	}
}
