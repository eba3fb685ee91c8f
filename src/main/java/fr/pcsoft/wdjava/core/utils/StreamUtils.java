/*
 * Static stream helpers: closing without failing, opening a named resource or a file, and copying
 * a stream to a file or a byte array, each copy closing its input whether or not it succeeds.
 */
package fr.pcsoft.wdjava.core.utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stream helpers of the runtime. */
public final class StreamUtils
{
	private StreamUtils()
	{
	}

	/** Closes, ignoring a failure to close. */
	public static void close(Closeable c)
	{
		if (c != null)
		{
			try
			{
				c.close();
			}
			catch (IOException e)
			{
				// nothing to do: the data was already read or written
			}
		}
	}

	/** Same as close. */
	public static void closeQuietly(Closeable c)
	{
		close(c);
	}

	/** A stream on the file named as FileUtils.getFile takes it, or on the app's resource of that name. */
	public static InputStream openInputStream(String chemin, Object options) throws IOException
	{
		InputStream ressource = resource.ResourceManager.openNamedResource(chemin);
		// A resource stream wins; the file is opened only when no resource stream comes back.
		return ressource != null ? ressource : new java.io.FileInputStream(fr.pcsoft.wdjava.file.FileUtils.getFile(chemin));
	}

	/** Copies the stream into the file, then closes the stream. */
	public static void copyToFile(InputStream in, File fichier) throws IOException
	{
		// try-with-resources closes the file stream, and finally closes the input, even when the
		// copy fails.
		try (OutputStream out = new FileOutputStream(fichier))
		{
			copy(in, out);
		}
		finally
		{
			close(in);
		}
	}

	/** Everything the stream holds, then closes it. */
	public static byte[] readAll(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try
		{
			copy(in, out);
		}
		finally
		{
			close(in);
		}
		return out.toByteArray();
	}

	private static void copy(InputStream in, OutputStream out) throws IOException
	{
		byte[] buffer = new byte[8192];
		int n;
		// Copies 8 KB at a time until read returns -1 at the end of the stream; out is neither
		// flushed nor closed here.
		while ((n = in.read(buffer)) > 0)
		{
			out.write(buffer, 0, n);
		}
	}
}
