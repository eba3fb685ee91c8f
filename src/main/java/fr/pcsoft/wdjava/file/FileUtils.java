package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.application.AppContext;

import java.io.File;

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
		File f = new File(normalizePath(chemin));
		if (!f.isAbsolute() && AppContext.getInstance().getContext() != null)
		{
			f = new File(AppContext.getInstance().getFilesDir(), f.getPath());
		}
		return f;
	}

	public static File toFile(String chemin)
	{
		return getFile(chemin);
	}

	/** The path with the system's separator. */
	public static String normalizePath(String chemin)
	{
		return chemin == null ? "" : chemin.replace('\\', File.separatorChar).replace('/', File.separatorChar);
	}

	/** The parts of a path asked by parties (DISQUE | REPERTOIRE | NOM | EXTENSION). */
	public static String formatName(String chemin, int parties)
	{
		String p = chemin.replace('\\', '/');
		String disque = p.length() > 1 && p.charAt(1) == ':' ? p.substring(0, 2) : "";
		p = p.substring(disque.length());
		int slash = p.lastIndexOf('/');
		String repertoire = p.substring(0, slash + 1);
		String fichier = p.substring(slash + 1);
		int point = fichier.lastIndexOf('.');
		String nom = point >= 0 ? fichier.substring(0, point) : fichier;
		String extension = point >= 0 ? fichier.substring(point) : "";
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

	/** The content of a file. */
	public static byte[] readBytes(String chemin, fr.pcsoft.wdjava.core.ReadOptions options) throws WDFileException
	{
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
