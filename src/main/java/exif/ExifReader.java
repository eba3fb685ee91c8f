/*
 * Reads EXIF metadata and the orientation value from images given as a path, byte array or stream,
 * and turns an orientation value into the matching bitmap transform. Byte arrays and named
 * resources are copied to a temporary file and read back through the path-based getOrientation,
 * while plain jpg or jpeg paths go straight to ExifInterface. Orientation lookups give 0 when
 * nothing is read and -1 after a logged IOException; readExif returns null on failure.
 */
package exif;

import android.graphics.Bitmap;

import androidx.exifinterface.media.ExifInterface;

import fr.pcsoft.wdjava.core.utils.StreamUtils;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.ui.utils.TextDrawUtils;

import logging.Logger;

import resource.ResourceManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ExifReader
{
  // Copies the stream to a temporary file and reads the orientation from its path.
  private static int getOrientation(InputStream stream)
    throws IOException
  {
    File tempFile = FileUtils.createTempFile("", ".jpg", null);
    int orientation;
    // Catching Throwable removes the temp file on any failure; the rethrow still compiles with
    // only IOException declared because the try body throws no other checked exception.
    try
    {
      StreamUtils.copyToFile(stream, tempFile);
      orientation = getOrientation(tempFile.getPath());
    }
    catch (Throwable e)
    {
      if (tempFile != null && tempFile.exists())
      {
        tempFile.delete();
      }
      throw e;
    }

    if (tempFile.exists())
    {
      tempFile.delete();
    }

    return orientation;
  }

  public static int getOrientation(String path)
  {
    try
    {
      InputStream stream = ResourceManager.openNamedResource(path);
      if (stream != null)
      {
        return getOrientation(new BufferedInputStream(stream));
      }

      // A path that is not a named resource is read only when the part returned for index 1 is jpg
      // or jpeg, ignoring case; any other path gives 0 without opening the file.
      String extension = TextDrawUtils.getPathPart(path, 1);
      if (extension != null && (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg")))
      {
        // getAttributeInt returns the default 0 when the Orientation attribute is absent, the same
        // result as an unsupported extension.
        return new ExifInterface(FileUtils.resolveFile(path).getPath()).getAttributeInt("Orientation", 0);
      }

      return 0;
    }
    catch (IOException e)
    {
      Logger.logError("Impossible de récupérer l'orientation EXIF de l'image.", e);
      return -1;
    }
  }

  public static int getOrientation(byte[] data)
  {
    try
    {
      return getOrientation(new BufferedInputStream(new ByteArrayInputStream(data)));
    }
    catch (IOException e)
    {
      Logger.logError("Impossible de récupérer l'orientation EXIF de l'image.", e);
      return -1;
    }
  }

  public static Bitmap applyOrientation(Bitmap bitmap, int orientation)
  {
    // Values follow the EXIF orientation tag: 2 and 4 are mirror flips, 3, 6 and 8 rotate by 180,
    // 90 and 270 degrees, and 5 and 7 combine a flip with a rotation; 1, 0, -1 and any other value
    // return the same bitmap object.
    switch(orientation)
    {
    case 2:
      return TextDrawUtils.flipHorizontal(bitmap);
    case 3:
      return TextDrawUtils.rotate(bitmap, 180.0D, 0, 0, 0);
    case 4:
      return TextDrawUtils.flipVertical(bitmap);
    case 5:
      return TextDrawUtils.flipAndRotate(bitmap, 1, 270.0D);
    case 6:
      return TextDrawUtils.rotate(bitmap, 90.0D, 0, 0, 0);
    case 7:
      return TextDrawUtils.flipAndRotate(bitmap, 1, 90.0D);
    case 8:
      return TextDrawUtils.rotate(bitmap, 270.0D, 0, 0, 0);
    default:
      return bitmap;
    }
  }

  private static ExifInterface readExif(InputStream stream)
  {
    try
    {
      ExifInterface exif = new ExifInterface(stream);
      if (exif.hasThumbnail())
      {
        // Reads the thumbnail now; the returned bytes are not kept.
        exif.getThumbnailBytes();
      }

      return exif;
    }
    catch (IOException e)
    {
      Logger.logError("Impossible de lire les métadonnées EXIF de l'image.", e);
      return null;
    }
  }

  public static ExifInterface readExif(String path)
  {
    InputStream stream = null;
    try
    {
      stream = StreamUtils.openInputStream(path, null);
      return readExif(stream);
    }
    catch (Exception e)
    {
      Logger.logException(e);
      return null;
    }
    finally
    {
      // The stream is closed on both the success and the failure path, after the ExifInterface has
      // been built from it.
      StreamUtils.closeQuietly((Closeable)stream);
    }
  }

  public static ExifInterface readExif(byte[] data)
  {
    return readExif(new ByteArrayInputStream(data));
  }
}
