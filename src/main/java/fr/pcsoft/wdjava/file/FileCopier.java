/*
 * Copies one file onto a path and creates the destination's folders first. The Options flag
 * chooses whether an existing destination is replaced or makes the copy fail.
 */
package fr.pcsoft.wdjava.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Copies files. */
public final class FileCopier
{
	/** How a copy is made: an existing destination is replaced unless ecraser is false. */
	public static class Options
	{
		/**
		 * Defaults to true, so an Options left unchanged replaces an existing destination.
		 */
		public boolean ecraser = true;
	}

	private FileCopier()
	{
	}

	/** Copies the file to the destination (its folder is created). */
	public static void copy(File source, File destination, Options options) throws IOException
	{
		// A bare file name has a null parent and no folder to make. The result of mkdirs is
		// ignored, so a folder that cannot be made surfaces as the copy's IOException.
		if (destination.getParentFile() != null)
		{
			destination.getParentFile().mkdirs();
		}
		if (options.ecraser)
		{
			Files.copy(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		else
		{
			// Without REPLACE_EXISTING, Files.copy throws FileAlreadyExistsException when the
			// destination exists.
			Files.copy(source.toPath(), destination.toPath());
		}
	}
}
